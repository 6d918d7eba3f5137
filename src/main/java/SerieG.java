/*
 * Keeps a cumulative ranking of players over a series of tournaments, shown in an internal frame
 * and stored next to the tournament files. Two parallel Vectors hold the state: turniere has a
 * settings record at index 0 and one record per tournament after it, and ergebnisse has one Vector
 * per player number whose element 0 holds weighted sums and element k the result for tournament k.
 * The constructors load the series with lade or lade_alt, or create it with speicher. getdaten
 * merges the open tournament's match points, getrangfolge recomputes weights, sums and expiry, and
 * showserie builds the sortable table whose model maps logical columns to model columns through
 * posi and invers. The Exit button writes the series back with speicher when seriechange is set,
 * while export and drucke/print render the sorted ranking as HTML or on paper.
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
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements Printable so that drucke can hand this frame to the PrinterJob; print reads the
 * sorted table and the rank array platz.
 */
class SerieG extends JInternalFrame implements Printable {
	/**
	 * Index 0 is a nine-field settings record: name, creation date, deletion threshold, weighting
	 * flag, maximum tournament count, version number, selection mode, month count and start month.
	 * Entries from 1 on have the five fields listed below, and field 2 holds the weight that
	 * getdaten and getrangfolge recompute.
	 */
	Vector turniere;			//Liste der Turniere
	// Vector[i]
	// 0:Turnierdateiname
	// 1:Turnierdatum
	// 2:maximaler Fakor für Rangliste
	// 3:Top
	// 4:Turnierfaktor
	
	Vector turniernamen;		//Liste der Turniere
	/**
	 * Index 0 is a header record. Index n is the Vector for the player whose address entry has
	 * index n, so getdaten fills gaps for unseen player numbers with zero rows. Element 0 of each
	 * player Vector is the start vector of sums, and element k is the three-field result for
	 * tournament k of turniere.
	 */
	Vector ergebnisse;			//Liste der Ergebnisse
	// Vector[j(tnr)][i]
	// 0.Matchpunkte (mal Top)
	// 1.Topzahl
	// 2.Anzahl der gespielten Partien
	// 3. Index
	
	// Startvector
	// -------------
	// 0.Matchpunkte (mal Top) Summe 
	// 1.Topzahl Summe
	// 2.Anzahl Turniere gespielt
	
	Merlin mer;
	TurnierFenster tf;
	Turnier turnier;
	File file;

	String errorstring;			//Fehlermeldung
	Container contpane;
	Vector namen;
	String namlist;
	/**
	 * Holds the result of the load or initial save in the constructor; true means success.
	 */
	boolean error = true;
	AdressListe adrl;

	SerienModel serieModel;
	TableSorter seriesorter;
	JTable serietabelle;
	int anzturniere = 0;		//Anzahl der gespielten Turniere

	/**
	 * Formats tournament dates in headers and edit dialogs; mf below formats and parses the start
	 * month of selection mode 1.
	 */
	SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
	SimpleDateFormat mf = new SimpleDateFormat("MM.yy");
	/**
	 * Two decimals, used for averages and for the tournament factor appended to the top and factor
	 * strings.
	 */
	DecimalFormat dezf = new DecimalFormat("#0.00");
	HeaderRenderer tabheader;
	Dimension deskdim;		//Abmessung des Desktops
	/**
	 * Row r of the table shows adrl.namen element indexes[r]; reversindex below is the inverse of
	 * this array.
	 */
	int[] indexes;			//Sortierindex Adressliste
	Date heute;				//aktuelles Datum
	int[] breite;
	int[] spalten;
	int[] invers;
	String[][] serienkopf;
	Vector tabkopf;
	/**
	 * Filled by the SerienModel constructors: posi[j] is the model column that shows logical
	 * column j (0 name, 1 average, 2 count, 3 and up tournaments, newest first), and invers maps a
	 * model column back to its logical column.
	 */
	int[] posi;
	/**
	 * Default deletion threshold written to settings field 2. getrangfolge removes tournaments
	 * whose weight falls below it, so the default -3 keeps entries down to weight -3.
	 */
	int killab = -3;			//Löschindex
	/**
	 * Set by every edit that changes turniere or ergebnisse; the Exit button saves only when it is
	 * set.
	 */
	boolean seriechange = false;
	boolean gewicht;
	boolean anzeigemodus;		//PR oder MP anzeigen
	/**
	 * Header-line switches for screen, HTML and print, in that order, indexed 0 file name, 1 date,
	 * 2 weight, 3 top, 4 factor. HeaderRenderer reads only kopfmod1.
	 */
	boolean[] kopfmod1;
	boolean[] kopfmod2;
	boolean[] kopfmod3;
	/**
	 * Set by the result editor in showdaten when a value actually changes, so that OK recomputes
	 * only then.
	 */
	boolean datchange;			//Datenänderung
	/**
	 * Number of pages for print; it starts at 1 and grows whenever print finds rows that do not
	 * fit.
	 */
	int maxseiten = 1;
	Font f1, f2;
	/**
	 * Its sign flips on each print call; page state advances only on positive values.
	 */
	int drlauf;
	/**
	 * First table row and line counter of the page being printed.
	 */
	int startnr, startpos;
	/**
	 * True prints all entries; false prints only entries whose status is above 0.
	 */
	boolean anzeigemodus2 = false;
	int[] reversindex;
	/**
	 * Rank per model row, taken from the sort order right after showserie sorts by the average.
	 */
	int[] platz;
	JTable rowView;
	
	/**
	 * Builds the series for an open tournament window. Fonts and desktop size come from the
	 * window, the address list is loaded, and the settings and header records are preset before
	 * lade or speicher may replace them.
	 */
	SerieG(TurnierFenster m, String name) {
		super("Gesamtstand " + name, true, true, true, true);
		kopfmod1 = new boolean[5];
		kopfmod2 = new boolean[5];
		kopfmod3 = new boolean[5];
		tf = m;
		mer = tf.mer;
		heute = new Date();
		f1 = new Font(mer.fname[5], mer.fstil[5], mer.fgros[5]);
		f2 = new Font(mer.fname[7], mer.fstil[7], mer.fgros[7]);
		deskdim = tf.desk.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;
		adrl = new AdressListe(mer, true);		//Adressliste importieren
		// The remaining set-up runs only when the address sorter has an index array; without it
		// turniere and ergebnisse are never assigned.
		if (adrl != null && adrl.adresssorter.indexes != null) {
			indexes = adrl.adresssorter.indexes;
			// Inverse of the address sort order: if indexes is {2, 0, 1}, reversindex becomes {1,
			// 2, 0}.
			reversindex = new int[adrl.indexes.length];
			for (int i = 0; i < indexes.length; i++)
				reversindex[indexes[i]] = i;
			
			turnier = tf.turnier;
			namlist = name;
			turniere = new Vector();
			turniernamen = new Vector();
			errorstring = "";
			
			//Foprmat der Turnierverwaltung: 9 Felder
			Object[] ob = new Object[9];
			ob[0] = "Turnierliste " + name;
			ob[1] = new Date();
			// Field 2 is the deletion threshold, 3 turns weighting on, 4 allows at most 36
			// tournaments, 5 is the version as versiona*10+versionb, 6 is selection mode 0, 7 is
			// twelve months, and 8 is the start month for mode 1.
			ob[2] = new Integer(killab);
			ob[3] = new Boolean(true);
			ob[4] = new Integer(36);
			ob[5] = new Integer(mer.versiona * 10 + mer.versionb);
			ob[6] = new Integer(0);
			ob[7] = new Integer(12);
			ob[8] = new Date();
			turniere.add(ob);
			gewicht = true;

			ergebnisse = new Vector();
			// Format Ergebnisliste: 3 Spalten
			//Vector: 0.Matchpunkte (mal Top) 1.Topzahl 2.Anzahl der gespielten Partien
			//3. Index in Adresslist (Eigenschaft der SpielerIn mitgeführt: Sicherheit)
			ob = new Object[3];
			ob[0] = ("Gesamtergebnisliste " + name);
			ob[1] = new Date();
			ob[2] = new Date();
			ergebnisse.add(ob);
			file = new File(mer.home + mer.turnierordner + "/" + name + ".ser");
			File file2 = new File(mer.home + mer.turnierordner + "/" + name + ".ser2");
			// A new series is written at once, so the .ser2 file exists afterwards; otherwise lade
			// reads .ser2 and falls back to lade_alt for the serialized .ser file.
			if (!file.exists() && !file2.exists())
				error = speicher();
			else
				error = lade();
			turniernamen.add("");		//Wegen laufendem Index
			// Collects the file names after loading, so turniernamen lines up with turniere.
			for (int i = 1; i < turniere.size(); i++) {
				ob = (Object[]) turniere.elementAt(i);
				turniernamen.add((String) ob[0]);
			}
		}
	}

	/**
	 * Opens the series without a tournament window, for viewing and editing. tf and turnier stay
	 * null here, and getdaten reads both.
	 */
	SerieG(Merlin m, String name) {
		super("Gesamtstand " + name, true, true, true, true);
		kopfmod1 = new boolean[5];
		kopfmod2 = new boolean[5];
		kopfmod3 = new boolean[5];
		tf = null;
		mer = m;
		f1 = new Font(mer.fname[5], mer.fstil[5], mer.fgros[5]);
		f2 = new Font(mer.fname[7], mer.fstil[7], mer.fgros[7]);
		deskdim = mer.desktop.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;
		adrl = new AdressListe(mer, true);
		indexes = adrl.adresssorter.indexes;
		reversindex = new int[adrl.indexes.length];
		for (int i = 0; i < adrl.adresssorter.indexes.length; i++)
			reversindex[adrl.adresssorter.indexes[i]] = i;
		
		turnier = null;
		namlist = name;
		turniere = new Vector();
		turniernamen = new Vector();
		errorstring = "";

		Object[] ob = new Object[9];
		ob[0] = "Turnierliste " + name;
		ob[1] = new Date();
		ob[2] = new Integer(killab);
		ob[3] = new Boolean(true);
		ob[4] = new Integer(36);
		ob[5] = new Integer(mer.versiona * 10 + mer.versionb);
		ob[6] = new Integer(0);
		ob[7] = new Integer(12);
		ob[8] = new Date();
		turniere.add(ob);
		gewicht = true;

		ergebnisse = new Vector();
		ob = new Object[3];
		ob[0] = ("Gesamtergebnisliste " + name);
		ob[1] = new Date();
		ob[2] = new Date();
		ergebnisse.add(ob);
		file = new File(mer.home + mer.turnierordner + "/" + name + ".ser");
		File file2 = new File(mer.home + mer.turnierordner + "/" + name + ".ser2");
		//etwas anders als in TurnierFenster
		if (file2.exists())
			error = lade();
			else if (file.exists())
				error = lade_alt();
			else
				error = speicher();
		turniernamen.add("");		//Wegen laufendem Index
		for (int i = 1; i < turniere.size(); i++) {
			ob = (Object[]) turniere.elementAt(i);
			turniernamen.add((String) ob[0]);
		}
		// getrangfolge measures tournament ages against this moment.
		heute = new Date();
	}

	/**
	 * Reads the line-based .ser2 file written by speicher. It has an "#Einstellungen" section with
	 * the settings record, a "#Turniere" section of five lines per tournament, and "#Ergebnisse"
	 * followed, for each player, by a "#n" line and three numbers per entry. Returns false with
	 * errorstring set on an I/O error, and hands over to lade_alt when the file is absent.
	 */
	public boolean lade() {
		// Untersuchen auf zweite Datei
		if (new File(mer.home + mer.turnierordner + "/" + namlist + ".ser2").exists()) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new FileReader(new File(mer.home + mer.turnierordner + "/" + namlist + ".ser2")));
				// The first line is the "#Einstellungen" marker; the second is the first settings
				// value.
				String str = in.readLine();
				str = in.readLine();
				// Defaults for any settings field that the file leaves out.
				Object[] ob = new Object[9];
				ob[0] = "";
				ob[1] = "";
				ob[2] = new Integer(killab);
				ob[3] = new Boolean(true);
				ob[4] = new Integer(36);
				ob[5] = new Integer(16);
				ob[6] = new Integer(0);
				ob[7] = new Integer(12);
				ob[8] = new Date();

				int hindex = 0;
				while (true) {
					// Fields 1 and 8 are dates in milliseconds, field 3 is a boolean, field 0 is
					// the name, and every other field is an integer.
					switch (hindex) {
						case 0 :
							ob[0] = str;
							break;
						case 1 :
							ob[1] = new Date(Long.parseLong(str));
							break;
						case 3 :
							ob[3] = new Boolean(str);
							break;
						case 8 :
							ob[8] = new Date(Long.parseLong(str));
							break;
						default :
							ob[hindex] = Integer.valueOf(str);
					}
					hindex++;
					str = in.readLine();
					// The loop ends on the "#Turniere" marker, which is consumed here.
					if (str != null && str.indexOf("#") >= 0)
					break;
				}
				// The settings record just read replaces the one preset by the constructor.
				turniere.clear();
				turniere.add(ob);

				// Tournament entries follow as groups of five lines: file name, date in
				// milliseconds, weight, top and factor. An entry is added only after its fifth
				// line. A list without tournaments has the "#Ergebnisse" marker here.
				str = in.readLine();
				hindex = 0;
				while (str != null && str.indexOf("#") < 0) {
					if (str.indexOf("#") < 0) {
						switch (hindex % 5) {
							case 0 :
								ob = new Object[5];
								ob[hindex % 5] = str;
								break;
							case 1 :
								ob[hindex % 5] = new Date(Long.parseLong(str));
								break;
							case 2 :
								ob[hindex % 5] = Integer.valueOf(str);
								break;
							default :
								ob[hindex % 5] = str;
								break;
						}

						if ((hindex % 5) == 4) {
							turniere.add(ob);
						}
						hindex++;
					}
					str = in.readLine();
					if (str != null && str.indexOf("#") >= 0)
						break;
				}

				// ergebnisse is rebuilt from scratch, and its index-0 header becomes three zero
				// Integers.
				ergebnisse.clear();
				ob = new Object[3];
				ob[0] = new Integer(0);
				ob[1] = new Integer(0);
				ob[2] = new Integer(0);
				ergebnisse.add(ob);

				Vector punkte = new Vector();
				hindex = 0;
				// The loop above already consumed the "#Ergebnisse" marker, so these two reads
				// skip the "#1" line of the first player and fetch its first number.
				str = in.readLine();
				str = in.readLine();
				// a list without players ends here
				while (str != null) {
					// Numbers fill three-field entries in order, so the first entry of each player
					// becomes its sums record. A "#" line closes the current player and starts the
					// next one.
					if (str.indexOf("#") < 0) {
					if (hindex % 3 == 0)
						ob = new Object[3];
						ob[hindex % 3] = Integer.valueOf(str);
						if (hindex % 3 == 2)
						punkte.add(ob);
						hindex = (hindex + 1) % 3;
					} else {
						// Players are appended in file order, so the n-th block lands at index n,
						// as speicher numbered it.
						ergebnisse.add(punkte);
						punkte = new Vector();
					}
					str = in.readLine();
					if (str == null)
							break;
				}
				// The last player has no closing marker and is added here, unless its block is
				// empty.
				if (!punkte.isEmpty()) ergebnisse.add(punkte);
				in.close();

			} catch (IOException ioe) {
				errorstring = ("lade Turniere Gesamtwertung: IO_Error: " + ioe.getMessage());
				return false;
			} finally {
				if (in != null)
					try { in.close(); } catch (IOException e) {}
			}

			//Turniere mit Datum vor 1900 löschen
			Date dat = new Date();
			// Date.getYear counts from 1900, so a negative value means an earlier year. Walking
			// down from the end keeps the indices of unvisited entries valid while each player's
			// matching entry is removed.
			for (int i = turniere.size() - 1; i > 0; i--) {
				Object[] turob = (Object[]) turniere.elementAt(i);
				if (((Date) turob[1]).getYear() < 0) {
					turniere.removeElementAt(i);
					for (int j = 1; j < ergebnisse.size(); j++) {
						((Vector) ergebnisse.elementAt(j)).removeElementAt(i);
					}
				}
			}

			//Ergänzungen der Datenstrukturen
			Object[] turob = (Object[]) turniere.elementAt(0);
			// Older settings records with fewer fields are widened first to six and then to nine
			// fields, with the constructor's defaults in the new fields.
			if (turob.length < 6) {
				Object[] ob = new Object[6];
				ob[0] = turob[0];
				ob[1] = turob[1];
				ob[2] = new Integer(killab);
				ob[3] = new Boolean(true);
				ob[4] = new Integer(36);
				ob[5] = new Integer(16);
				turniere.setElementAt(ob, 0);
			}
			turob = (Object[]) turniere.elementAt(0);
			if (turob.length < 9) {
				Object[] ob = new Object[9];
				for (int i = 0; i < 6; i++) {
					ob[i] = turob[i];
				}
				ob[6] = new Integer(0);
				ob[7] = new Integer(12);
				ob[8] = new Date();
				turniere.setElementAt(ob, 0);
			}

			return true;
		} else
			return lade_alt();
	}

	/**
	 * Reads the serialized .ser file: two Java-serialized Vectors, turniere then ergebnisse, which
	 * replace the preset fields directly. Any I/O or class error sets errorstring and returns
	 * false. After a successful read, the same pre-1900 cleanup and settings widening as in lade
	 * run.
	 */
	public boolean lade_alt() {
		Date cudat = new Date();
		FileInputStream serienfile = null;
		try {
			serienfile = new FileInputStream(file);
			ObjectInputStream in = new ObjectInputStream(serienfile);
			turniere = (Vector) in.readObject();
			try {
				ergebnisse = (Vector) in.readObject();
			} catch (IOException ioe) {
				errorstring = ("lade Ergebnisse Gesamtwertung: IO_Error: " + ioe.getMessage());
				return false;
			}

			in.close();
		} catch (IOException ioe) {
			errorstring = ("lade Turniere Gesamtwertung: IO_Error: " + ioe.getMessage());
			return false;
		} catch (ClassNotFoundException ioe) {
			errorstring = ("lade gesamtwertung: ClassNotFound: " + ioe.getMessage());
			return false;
		} finally {
			if (serienfile != null)
				try { serienfile.close(); } catch (IOException e) {}
		}

		//Turniere mit Datum vor 1900 löschen
		Date dat = new Date();
		for (int i = turniere.size() - 1; i > 0; i--) {
			Object[] turob = (Object[]) turniere.elementAt(i);
			if (((Date) turob[1]).getYear() < 0) {
				turniere.removeElementAt(i);
				for (int j = 1; j < ergebnisse.size(); j++) {
					((Vector) ergebnisse.elementAt(j)).removeElementAt(i);
				}
			}
		}

		//Ergänzungen der Datenstrukturen
		Object[] turob = (Object[]) turniere.elementAt(0);
		if (turob.length < 6) {
			Object[] ob = new Object[6];
			ob[0] = turob[0];
			ob[1] = turob[1];
			ob[2] = new Integer(killab);
			ob[3] = new Boolean(true);
			ob[4] = new Integer(36);
			ob[5] = new Integer(16);
			turniere.setElementAt(ob, 0);
		}
		turob = (Object[]) turniere.elementAt(0);
		if (turob.length < 9) {
			Object[] ob = new Object[9];
			for (int i = 0; i < 6; i++) {
				ob[i] = turob[i];
			}
			ob[6] = new Integer(0);
			ob[7] = new Integer(12);
			ob[8] = new Date();
			turniere.setElementAt(ob, 0);
		}

		return true;
	}

	/**
	 * Writes both Vectors as serialized objects to .ser. The previous file is first renamed to
	 * .ser.bak, and that copy is deleted once writing finishes.
	 */
	public boolean speicher_alt() {
		try {
			Date davor = new Date();
			file.renameTo(new File(mer.home + mer.turnierordner + "/" + namlist + ".ser.bak"));
			FileOutputStream serienfile = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(serienfile);
			out.writeObject(turniere);
			out.writeObject(ergebnisse);
			out.close();
			new File(mer.home + mer.turnierordner + "/" + namlist + ".ser.bak").delete();
			Date danach = new Date();
		} catch (IOException ioe) {
			errorstring = ("Fehler beim speichern: " + ioe.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Writes the series in the text format that lade reads: every field on its own line, Date
	 * fields as milliseconds and everything else in its string form. Only three fields of each
	 * result entry are written, so the player-number field of sums records created by getdaten is
	 * not kept. Errors set errorstring and return false.
	 */
	public boolean speicher() {
		try {
			Date davor = new Date();
			PrintWriter out = new PrintWriter(new File(mer.home + mer.turnierordner + "/" + namlist + ".ser2"), "UTF-8");
			out.println("#Einstellungen");
			Object[] ob = (Object[]) turniere.get(0);
			for (int j = 0; j < ob.length; j++) {
				// Compares exact classes, so only plain java.util.Date values are written as
				// milliseconds.
				if (ob[j].getClass() == (new Date()).getClass()) {
					out.println(((Date) ob[j]).getTime());
				} else
					out.println(ob[j]);
			}
			out.println("#Turniere");
			for (int i = 1; i < turniere.size(); i++) {
				ob = (Object[]) turniere.get(i);
				for (int j = 0; j < ob.length; j++) {
					if (ob[j].getClass() == (new Date()).getClass()) {
						out.println(((Date) ob[j]).getTime());
					} else
						out.println(ob[j]);
				}
			}
			out.println("#Ergebnisse");
			for (int i = 1; i < ergebnisse.size(); i++) {
				Vector punkte = (Vector) ergebnisse.elementAt(i);
				// Each player block starts with "#" and its index, which lade treats only as a
				// separator.
				out.println("#" + i);
				for (int k = 0; k < punkte.size(); k++) {
					ob = (Object[]) punkte.get(k);
					for (int j = 0; j < 3; j++) {
						out.println(ob[j]);
					}
				}
			}
			out.close();
			Date danach = new Date();
		} catch (IOException ioe) {
			errorstring = ("Fehler beim speichern: " + ioe.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Merges the current tournament of tf into the series and recomputes every player's sums.
	 * Returns false with errorstring set when a class is not ready, and false on any exception.
	 * The tournament is found by file name: a new one is inserted in date order with a zero entry
	 * for every player, and an existing one has its entries zeroed before the new values are
	 * written.
	 */
	public boolean getdaten(boolean modus) {
		// boolean modus:	true->Daten wurden übernommen
		try {
			Date davor = new Date();
			boolean bret = true;

			//Zahlenformat
			DecimalFormat sformat = new DecimalFormat("#0.0 ");
			sformat.setMaximumFractionDigits(1);
			sformat.setMinimumFractionDigits(1);
			DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
			fs.setGroupingSeparator(' ');
			fs.setDecimalSeparator(',');
			sformat.setDecimalFormatSymbols(fs);

			String turstr = new File(tf.dateiname).getName();
			// Index 0 of turniernamen is the empty placeholder, so any result below 1 means the
			// tournament was not found.
			int turniernr1 = turniernamen.indexOf(turstr);
			boolean neu = false;
			if (turniernr1 < 1) {
				// Turnier neu in Liste: Neuer Eintrag in Turnierliste
				neu = true;
				int i = 1;
				// Suche nach altem bzw. jüngerem Turnier; einsortieren
				while (i < turniere.size()) {
					Object[] ob = (Object[]) turniere.elementAt(i);
					if (((Date) ob[1]).before(turnier.datum)) {
						i++;
					} else {
						break;
					}
				}
				// i is the first position whose date is not before the new tournament's date, or
				// the end of the list. With three tournaments and the new one dated between the
				// second and the third, i is 3.
				turniernr1 = i;
				// Alle nach dem einsortieren fehlenden Ergebnisse ergänzen
				for (int j = 1; j < ergebnisse.size(); j++) {
					Vector punkte = (Vector) ergebnisse.elementAt(j);
					// Each player Vector is first padded to the current length, so the insert at i
					// shifts the later tournaments in step with turniere.
					for (int k = punkte.size(); k < turniere.size(); k++) {
						Object[] ob = new Object[3];
						ob[0] = new Integer(0);
						ob[1] = new Integer(0);
						ob[2] = new Integer(0);
						punkte.add(ob);
					}
					Object[] ob = new Object[3];
					ob[0] = new Integer(0);
					ob[1] = new Integer(0);
					ob[2] = new Integer(0);
					punkte.insertElementAt(ob, i);
				}
				// A blank five-field record is inserted here and filled below.
				Object[] turob = new Object[5];
				turniernamen.insertElementAt(turstr, i);
				turniere.insertElementAt(turob, i);
			} else {
				//Neue Berechnungen: Alte Daten ungültig: Löschen
				for (int l = 1; l < ergebnisse.size(); l++) {
					Vector vec = (Vector) ergebnisse.elementAt(l);
					Object[] ob = (Object[]) vec.elementAt(turniernr1);
					ob[0] = new Integer(0);
					ob[1] = new Integer(0);
					ob[2] = new Integer(0);
				}
			}

			// Entries shorter than five fields are replaced by an empty five-field record before
			// the fields are written.
			Object[] turob = (Object[]) turniere.elementAt(turniernr1);
			if (turob.length < 5) {
				Object[] turo = new Object[5];
				turniere.setElementAt(turo, turniernr1);
				turob = (Object[]) turniere.elementAt(turniernr1);
			}
			turob[0] = turstr; // Dateiname
			turob[1] = turnier.datum; // Turnierdatum
			// The top and factor strings are rebuilt below, one part per class, joined by "/".
			turob[3] = ""; // Topzahlen
			turob[4] = ""; // Faktoren

			//Anzahl der Monate errechnen

			Object[] turob0 = (Object[]) turniere.lastElement();
			GregorianCalendar gc0 = new GregorianCalendar();
			GregorianCalendar gc1 = new GregorianCalendar();
			gc0.setTime((Date) turob0[1]);
			for (int i = 1; i < turniere.size(); i++) {
				Object[] turob1 = (Object[]) turniere.elementAt(i);
				// Entries shorter than five fields are widened, keeping fields 0 to 2 and field 3
				// where present.
				if (turob1.length < 5) {
					//Fehlende Indexfelder füllen
					Object[] turo = new Object[5];
					turo[0] = turob1[0];
					turo[1] = turob1[1];
					turo[2] = turob1[2];
					turo[3] = "";
					if (turob1.length > 3)
						turo[3] = turob1[3];
					turo[4] = "";
					turniere.setElementAt(turo, i);
					turob1 = (Object[]) turniere.elementAt(i);
				}

				//Gewichtung berechnen
				gc1.setTime((Date) turob1[1]);
				int mon = -1;
				//Monate rechnen
				do {
					// mon ends one below the number of month steps
					// needed to reach or pass the newest date. The same date gives 0, and the 15th
					// to the 20th two months later gives 2, so weights 12 and 10.
					gc1.add(GregorianCalendar.MONTH, 1);
					mon++;
				} while (gc1.before(gc0));

				if (turob1.length < 3) {
					//Fehlende Indexfelder füllen
					Object[] turobn = new Object[3];
					turobn[0] = turob1[0];
					turobn[1] = turob1[1];
					turniere.setElementAt(turobn, i);
					turob1 = (Object[]) turniere.elementAt(i);
				}
				// A tournament 4 month steps before the newest gets weight 8; old enough
				// tournaments get zero or negative weights.
				turob1[2] = new Integer(12 - mon);
			}

			Vector gespielt = new Vector();

			//MP-Berechnung der Klassen prüfen
			int ii = 1;
			while(ii <= turnier.maxKlasse) {
					// Classes are stored in tf.klasse from minKlasse on, so class ii sits at ii -
					// minKlasse.
					KlasseNeu klasse = (KlasseNeu) tf.klasse.elementAt(ii - turnier.minKlasse);
					
					PaarDurchgangNeu pd = (PaarDurchgangNeu) klasse.paardurchgang.elementAt(klasse.durchgaenge);
					if ((!((Boolean) klasse.dummyvector.elementAt(2)).booleanValue() && !modus) || pd.listestat) {
						ii++;
						continue;
					}
					if (modus) {
						if (!pd.listestat) {
							errorstring = "Für die " + klasse.bezeichnung + " sind noch keine MP berechnet!";
							return false;
						}
						errorstring = "Keine Übernahme angewählt!";
						return false;
					}
					errorstring = "";
					return false;
			}

			//MP-Daten Klassenweise in die Matrix
			ii = 1;
			// Writes one result per player for every class that has dummyvector element 2 set, or
			// for every class when modus is true.
			while(ii <= turnier.maxKlasse) {
					KlasseNeu klasse = (KlasseNeu) tf.klasse.elementAt(ii - turnier.minKlasse);
					if (ii != 1) {
						turob[3] += "/";
						turob[4] += "/";
					}
					//Für erste Klasse: TopZahl und Turnierfaktor
					boolean setzetop = true;
					//Daten werden übernommen
					if (((Boolean) klasse.dummyvector.elementAt(2)).booleanValue() || modus) {
						// The default factor is 100, plus 5 for each class above the first, minus
						// 10 for each step down from class 1. With maxKlasse 3 it is 110, 100 and
						// 90 for classes 1 to 3. A non-zero dummyvector element 1 replaces it.
						int factor =
							 (turnier.maxKlasse - 1) * 5 - (ii - 1) * 10 + 100;
						if (((Integer) klasse.dummyvector.elementAt(1)).intValue() != 0)
							factor = Math.round(((Integer) klasse.dummyvector.elementAt(1)).intValue());
						for (int i = 0; i < klasse.namen.size(); i++) {
							Vector hv = (Vector) klasse.namen.elementAt(i);
							//Freilose nicht geben; Index beginnt mit 1
							for (int j = 1; j < hv.size(); j++) {
								NameListe pl = (NameListe) hv.elementAt(j);
								for (int k = 0; k < pl.anzspieler; k++) {
									// Only positive indices are taken. The player number is the
									// index divided by 100 with integer division, so 1203 gives
									// 12.
									if (pl.index[k] > 0) {
										int index = pl.index[k] / 100;
										// Players found here go into gespielt, so the cleanup
										// below can zero this tournament for everyone else.
										gespielt.add(new Integer(index));
										//auffüllen, wenn neue Spieler gespielt haben
										for (int l = ergebnisse.size(); l <= index; l++) {
											Vector vec = new Vector();
											Object[] obh=new Object[4];
											obh[0] = new Integer(0);
											obh[1] = new Integer(0);
											obh[2] = new Integer(0);
											obh[3] = new Integer(l);
											vec.add(obh);
											for (int ll = 1; ll <= turniernr1; ll++) {
												Object[] ob = new Object[3];
												ob[0] = new Integer(0);
												ob[1] = new Integer(0);
												ob[2] = new Integer(0);
												vec.add(ob);
											}
											ergebnisse.add(vec);
										}
										if (index < ergebnisse.size()) {
											Vector punkte = (Vector) ergebnisse.elementAt(index);
											//Vorsichtshalber evtl.. Listen auffüllen
											for (int l = punkte.size(); l <= turniernr1; l++) {
												Object ob[] = new Object[3];
												ob[0] = new Integer(0);
												ob[1] = new Integer(0);
												ob[2] = new Integer(0);
												punkte.add(ob);
											}
											//Name in Turnierliste
											Object ob[]; 
											ob =
												 new Object[3];
											// Stores the match points from field 3 of the class's
											// last pass record, scaled by the factor in percent
											// with integer division: 850 with factor 110 gives
											// 935. Field 1 gets the top from field 4, and field 2
											// marks one tournament played.
											ob[0] =
												 new Integer(
													((Integer) ((Object[]) pl
														.punkte
														.elementAt(
															klasse.durchgaenge))[3])
														.intValue()
														* factor
														/ 100);
											ob[1] =
												 new Integer(
													((Integer) ((Object[]) pl
														.punkte
														.elementAt(
															klasse.durchgaenge))[4])
														.intValue());
											ob[2] = new Integer(1);
											punkte.set(turniernr1, ob);
											// Only the first stored player of a class appends its
											// top, and its factor divided by 100 with two
											// decimals, to the tournament strings, giving for
											// example "24/20" for the tops over two classes.
											if (setzetop) {
												turob[3] += "" + ob[1];
												turob[4] += "" + dezf.format(factor / 100.0F);
												setzetop = false;
											}
											//Ende setzetop
										}//Ende index in Ergebnisse
									} // Ende index >	0
								} //Ende Spieler k 
							} //Ende Paarung j 
						} //Ende Liste i
					}
			ii++;
			} //Ende Klasse

			//Alle Ergebnisse durchgehen und errechnen
			Object[] turob00 = (Object[]) turniere.elementAt(0);
			boolean gewicht = ((Boolean) turob00[3]).booleanValue();
			int maxgewicht = 12;
			int maxanztur = 0;
			if (!gewicht)
				maxanztur = ((Integer) turob00[4]).intValue();

			int i = 1;
			while (i < ergebnisse.size()) {
				Vector punkte = (Vector) ergebnisse.elementAt(i);
				
				//Versuch: Cleanup
				if (!gespielt.contains(new Integer(i))) {
					Object ob[] = (Object[]) punkte.elementAt(turniernr1);
					ob[0] = new Integer(0);
					ob[1] = new Integer(0);
					ob[2] = new Integer(0);
				}
				
				Object[] ob0 = (Object[]) punkte.elementAt(0);
				ob0[0] = new Integer(0);
				ob0[1] = new Integer(0);
				ob0[2] = new Integer(0);
				// The walk starts at the player's last entry, which is the newest tournament when
				// the Vector is as long as turniere.
				int wert = (punkte.size() - 1);
				maxgewicht = 12;
				int anzt = 0;
				while (true) {
					Object[] turob1 = (Object[]) turniere.elementAt(wert);

					//Gewichtung berechnen
					gc1.setTime((Date) turob1[1]);
					int mon = -1;
					//Monate rechnen
					do {
						gc1.add(GregorianCalendar.MONTH, 1);
						mon++;
					} while (gc1.before(gc0));
					
					// Weighted sums multiply each tournament by 12 minus its month distance to the
					// newest; unweighted sums use 1.
					if (gewicht)
						maxgewicht = 12 - mon;
					else
						maxgewicht = 1;
					Object[] obl = (Object[]) punkte.elementAt(wert);
					ob0[0] = new Integer(((Integer) ob0[0]).intValue() + ((Integer) obl[0]).intValue() * maxgewicht);
					ob0[1] = new Integer(((Integer) ob0[1]).intValue() + ((Integer) obl[1]).intValue() * maxgewicht);
					// Field 2 counts tournaments played and is never weighted.
					ob0[2] = new Integer(((Integer) ob0[2]).intValue() + ((Integer) obl[2]).intValue());
					wert--;
					anzt++;
					// The walk ends once wert drops to maxanztur, or after an entry with weight 0
					// or less, which is still added. maxanztur is 0 when weighting is on, so the
					// walk then reaches column 1. With maxanztur 3 and nine tournament columns,
					// columns 9 down to 4 are summed.
					if (wert <= maxanztur || maxgewicht <= 0)
						break;
				}
				i++;
			}

			Date danach = new Date();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Opens a dialog that lists, in address order, every player who has a result Vector, each with
	 * an editable points field for tournament tnr. An edit is written into the result entry when
	 * its field loses focus, so edits are in place before OK. OK recomputes and rebuilds the table
	 * only if something changed.
	 */
	public void showdaten(int tnr) {
		datchange = false;
		JPanel hp = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		hp.setLayout(gridbag);
		c.gridx = 0;
		c.gridy = 0;
		JLabel nl0 = new JLabel("Name");
		gridbag.setConstraints(nl0, c);
		hp.add(nl0);
		c.gridx = 1;
		JLabel nl1 = new JLabel("Punkte");
		gridbag.setConstraints(nl1, c);
		hp.add(nl1);
		Object[] ob = (Object[])turniere.elementAt(tnr);
		// Field 3 may hold a "/"-separated list of class tops; the first one is used.
		int top = Integer.parseInt(((String)ob[3]).split("/")[0]);
		// Rows follow the address sort order; players whose index lies beyond ergebnisse get no
		// row.
		for (int i = 0; i < adrl.adresssorter.indexes.length; i++) {
			int in=adrl.adresssorter.indexes[i];
			Adressenneu n1 = (Adressenneu) adrl.namen.elementAt(in);
			if (n1.index < ergebnisse.size()) {
				Vector pkt = (Vector) ergebnisse.elementAt(n1.index);
				final Object[] ob1 = (Object[]) pkt.elementAt(tnr);
				JLabel nl = new JLabel(n1.anrede+" "+n1.titel+" "+n1.vorname+" "+n1.name, JLabel.LEFT);
				final DezimalField nf = new DezimalField(((Integer) ob1[0]).intValue(), 6, 20);
				nf.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent fe) {
						int hi = nf.getValue();
						// A positive value marks the tournament as played with its top. Zero or
						// less clears the top and the played flag, so the entry no longer counts
						// in averages.
						if (hi != ((Integer) ob1[0]).intValue()) {
							if (hi > 0) {
								datchange = true;
								ob1[0] = new Integer(hi);
								ob1[1] = new Integer(top);
								ob1[2] = new Integer(1);
							} else {
								datchange = true;
								ob1[0] = new Integer(hi);
								ob1[1] = new Integer(0);
								ob1[2] = new Integer(0);
							}
						}
					}
				});
				c.gridx = 0;
				c.gridy = i + 1;
				c.anchor=GridBagConstraints.WEST;
				gridbag.setConstraints(nl, c);
				hp.add(nl);
				c.gridx = 1;
				c.anchor=GridBagConstraints.EAST;
				gridbag.setConstraints(nf, c);
				hp.add(nf);
			}
		}
		final JOptionPane op = new JOptionPane();
		final JDialog dia = op.createDialog(this, "Ergebniseingabe");
		JPanel gp = new JPanel();
		gp.setLayout(new BoxLayout(gp, BoxLayout.Y_AXIS));
		gp.add(new JScrollPane(hp));
		JPanel bp = new JPanel();
		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				// Recomputing and rebuilding the whole content pane refreshes columns and headers,
				// because both depend on the weights.
				if (datchange) {
					seriechange = true;
					getrangfolge();
					contpane.removeAll();
					showserie(false);
					pack();
					contpane.validate();
					contpane.repaint();
				}
				toFront();
				serietabelle.requestFocus();
			}
		});
		
		bp.add(bu.okbutton);
		gp.add(bp);
		dia.setContentPane(gp);
		Dimension dim = getPreferredSize();
		Dimension dim2 = dia.getPreferredSize();
		// The dialog is limited to 40 pixels less than this frame's height and gets 20 extra
		// pixels of width.
		dim2.height = Math.min(dim2.height, dim.height-40);
		dim2.width += 20;
		gp.setPreferredSize(dim2);
		dia.pack();
		Point p = dia.getLocation();
		p.y = 40;
		dia.setLocation(p);
		dia.show();
	}

	/**
	 * Builds the whole content pane: the popup menu of edit actions, the sorted table with its
	 * rank row header, and the button bar. With mod true, the column layout and display flags are
	 * first read from ini/serieG.ein, with defaults for a missing file or key. Callers pass false
	 * after an edit to keep the current settings.
	 */
	public boolean showserie(boolean mod) {
		// boolean mod: true -> Einstellungen laden

		//Einstellungen laden
		if (mod) {
			Properties prop = new Properties();
			try {
				// A read error, including a missing file, leaves the properties empty, so every
				// default below applies.
				FileInputStream stream = new FileInputStream("ini/serieG.ein");
				prop.load(stream);
				stream.close();
			} catch (IOException e) {
			}

			// Einstellungen aktualisieren wenn Fenster geschlossen wird
			breite = new int[4];
			spalten = new int[4];
			for (int i = 0; i < 4; i++) {
				// The default width is 75 and the default position equals the logical column.
				breite[i] = Integer.parseInt(prop.getProperty("breite" + i, "75"));
				spalten[i] = Integer.parseInt(prop.getProperty("spalte" + i, "" + i));
			}

			// anzeigemodus true shows percentages in tournament columns; false shows match points.
			anzeigemodus = (new Boolean(prop.getProperty("anzeige", "true"))).booleanValue();

			kopfmod1[0] = (new Boolean(prop.getProperty("kopf1_0", "false"))).booleanValue();
			kopfmod1[1] = (new Boolean(prop.getProperty("kopf1_1", "true"))).booleanValue();
			kopfmod1[2] = (new Boolean(prop.getProperty("kopf1_2", "true"))).booleanValue();
			kopfmod1[3] = (new Boolean(prop.getProperty("kopf1_3", "false"))).booleanValue();
			kopfmod1[4] = (new Boolean(prop.getProperty("kopf1_4", "false"))).booleanValue();

			kopfmod2[0] = (new Boolean(prop.getProperty("kopf2_0", "false"))).booleanValue();
			kopfmod2[1] = (new Boolean(prop.getProperty("kopf2_1", "true"))).booleanValue();
			kopfmod2[2] = (new Boolean(prop.getProperty("kopf2_2", "false"))).booleanValue();
			kopfmod2[3] = (new Boolean(prop.getProperty("kopf2_3", "false"))).booleanValue();
			kopfmod2[4] = (new Boolean(prop.getProperty("kopf2_4", "false"))).booleanValue();

			kopfmod3[0] = (new Boolean(prop.getProperty("kopf3_0", "false"))).booleanValue();
			kopfmod3[1] = (new Boolean(prop.getProperty("kopf3_1", "true"))).booleanValue();
			kopfmod3[2] = (new Boolean(prop.getProperty("kopf3_2", "false"))).booleanValue();
			kopfmod3[3] = (new Boolean(prop.getProperty("kopf3_3", "false"))).booleanValue();
			kopfmod3[4] = (new Boolean(prop.getProperty("kopf3_4", "false"))).booleanValue();
		}
		boolean rbool = true;
		contpane = getContentPane();

		//Anzahl der gespielten Turniere: Anzahl Turniere mit Gewichtung>0
		int anzt = 0;
		// Only tournaments with a positive weight count, and the columns are taken from the end of
		// turniere, the anzt last entries.
		for (int i = 1; i < turniere.size(); i++) {
			Object[] turob = (Object[]) turniere.elementAt(i);
			if (((Integer) turob[2]).intValue() > 0)
				anzt++;
		}

		serienkopf = new String[2][3 + anzt];
		tabkopf = new Vector();
		serienkopf[0][0] = "Name";
		serienkopf[0][1] = "Ø";
		serienkopf[0][2] = "Turniere";
		tabkopf.add("Name");
		tabkopf.add("Ø");
		tabkopf.add("Turniere");
		// Each tournament column is named by its index in turniere as a string, which
		// HeaderRenderer parses back. Logical column 3 + j maps to index turniere.size() - 1 - j,
		// which is the relation size - c + 2 used throughout.
		for (int j = 0; j < anzt; j++) {
			int i = turniere.size() - j - 1;
			Object[] turob = (Object[]) turniere.elementAt(i);
			String hstr = df.format((Date) turob[1]);
			serienkopf[0][3 + j] = hstr;
			if (turob.length > 2) {
				hstr = turob[2] + "-fach";
				serienkopf[1][3 + j] = hstr;
			} else
				serienkopf[1][3 + j] = "";
			tabkopf.add((i + ""));
		}
		//Tabelle ausgeben
		JScrollPane seriescrollPane = new JScrollPane();
		JPopupMenu popup = new JPopupMenu();
		JMenuItem mi = new JMenuItem("Spaltenüberschriften ändern");
		// Edits the header flags in place as each box is clicked. Only the screen group affects
		// the table, and the boxes of the print group are disabled.
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JPanel p1 = new JPanel();
				p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
				final JCheckBox c11 = new JCheckBox("Dateiname", kopfmod1[0]);
				final JCheckBox c12 = new JCheckBox("Turnierdatum", kopfmod1[1]);
				final JCheckBox c14 = new JCheckBox("Top", kopfmod1[3]);
				final JCheckBox c13 = new JCheckBox("Gewichtung", kopfmod1[2]);
				final JCheckBox c15 = new JCheckBox("Turnierfactor", kopfmod1[4]);
				c15.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod1[4] = c15.isSelected();
					}
				});
				c11.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod1[0] = c11.isSelected();
					}
				});
				c12.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod1[1] = c12.isSelected();
					}
				});
				c13.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod1[2] = c13.isSelected();
					}
				});
				c14.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod1[3] = c14.isSelected();
					}
				});

				p1.add(c11);
				p1.add(c12);
				p1.add(c14);
				p1.add(c15);
				p1.add(c13);
				p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Monitorausgabe"), p1.getBorder()));

				JPanel p2 = new JPanel();
				p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
				final JCheckBox c21 = new JCheckBox("Dateiname", kopfmod2[0]);
				final JCheckBox c22 = new JCheckBox("Turnierdatum", kopfmod2[1]);
				final JCheckBox c23 = new JCheckBox("Gewichtung", kopfmod2[2]);
				final JCheckBox c24 = new JCheckBox("Top", kopfmod2[3]);
				final JCheckBox c25 = new JCheckBox("Turnierfactor", kopfmod2[4]);
				c25.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod2[4] = c25.isSelected();
					}
				});
				c21.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod2[0] = c21.isSelected();
					}
				});
				c22.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod2[1] = c22.isSelected();
					}
				});
				c23.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod2[2] = c23.isSelected();
					}
				});
				c24.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod2[3] = c24.isSelected();
					}
				});

				p2.add(c21);
				p2.add(c22);
				p2.add(c24);
				p2.add(c25);
				p2.add(c23);
				p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("HTML-Export"), p2.getBorder()));
				p2.setEnabled(false);

				JPanel p3 = new JPanel();
				p3.setLayout(new BoxLayout(p3, BoxLayout.Y_AXIS));
				final JCheckBox c31 = new JCheckBox("Dateiname", kopfmod3[0]);
				final JCheckBox c32 = new JCheckBox("Turnierdatum", kopfmod3[1]);
				final JCheckBox c33 = new JCheckBox("Gewichtung", kopfmod3[2]);
				final JCheckBox c34 = new JCheckBox("Top", kopfmod3[3]);
				final JCheckBox c35 = new JCheckBox("Turnierfactor", kopfmod3[4]);
				c35.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod3[4] = c35.isSelected();
					}
				});
				c31.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod3[0] = c31.isSelected();
					}
				});
				c32.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod3[1] = c32.isSelected();
					}
				});
				c33.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod3[2] = c33.isSelected();
					}
				});
				c34.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						kopfmod3[3] = c34.isSelected();
					}
				});

				p3.add(c31);
				p3.add(c32);
				p3.add(c34);
				p3.add(c35);
				p3.add(c33);
				c31.setEnabled(false);
				c32.setEnabled(false);
				c33.setEnabled(false);
				c34.setEnabled(false);
				c35.setEnabled(false);
				p3.setEnabled(false);
				p3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Druckerausgabe"), p3.getBorder()));

				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0, BoxLayout.X_AXIS));
				p0.add(p1);
				p0.add(p2);
				p0.add(p3);
				JPanel p = new JPanel();
				p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
				JPanel u = new JPanel();
				JLabel l0 = new JLabel("Auswahl der Spaltenüberschriftdarstellung der Einzelergebnisse");
				u.add(l0);
				p.add(u);
				p.add(p0);

				JPanel b = new JPanel();
				Button bu = new Button();
				b.add(bu.okbutton);
				final JDialog dia = new JDialog();
				// The check boxes have already changed the flags, so OK only lays out and repaints
				// the header.
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
						serietabelle.getTableHeader().resizeAndRepaint();
						contpane.validate();
						contpane.repaint();
					}
				});
				p.add(b);
				dia.setContentPane(p);
				dia.pack();
				dia.show();
			}
		});
		popup.add(mi);
		mi = new JMenuItem("\"Gewichtung\" ändern");
		// Edits how averages select tournaments: mode 0 uses at most a number of tournaments (0
		// for all), mode 1 uses those from a start month on, and mode 2 uses those of the last
		// months. The dialog also holds the weighting switch.
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Object[] turob1 = (Object[])turniere.elementAt(0);
				final JOptionPane op = new JOptionPane();
				final JDialog dia = op.createDialog(SerieG.this, "\"Speicherdauer\" ändern");
				final Object[] turob00 = (Object[]) turniere.elementAt(0);
				final boolean gewicht=((Boolean)turob00[3]).booleanValue();
				final int maxanztur=((Integer)turob00[4]).intValue();	
				final int modus = ((Integer)turob00[6]).intValue();
				JPanel p1 = new JPanel();
				final WholeNumberField rdf = new WholeNumberField(maxanztur, 3);
				final JRadioButton ll = new JRadioButton(" Maximale Anzahl der zu berücksichtigenden Turniere: ", (modus==0));
				p1.add(ll);
				p1.add(rdf);
				JLabel ll2 = new JLabel(" (0 = alle Turniere)");
				p1.add(ll2);
				
				JPanel p1a = new JPanel();
				p1a.setLayout(new BoxLayout(p1a, BoxLayout.X_AXIS));
				final JTextField rdfa = new JTextField(mf.format((Date)turob00[8]), 5);
				rdfa.setMaximumSize(rdfa.getPreferredSize());
				final JRadioButton lla = new JRadioButton(" Turniere ab Monat ", (modus==1));
				
				p1a.add(Box.createHorizontalStrut(5));
				p1a.add(lla);
				p1a.add(rdfa);
				JLabel ll2a = new JLabel(" berücksichtigen");
				p1a.add(ll2a);
				p1a.add(Box.createHorizontalGlue());
				p1a.add(Box.createHorizontalStrut(5));
				
				JPanel p1b = new JPanel();
				p1b.setLayout(new BoxLayout(p1b, BoxLayout.X_AXIS));
				final WholeNumberField rdfb = new WholeNumberField(((Integer)turob00[7]).intValue(), 3);
				rdfb.setMaximumSize(rdfb.getPreferredSize());
				final JRadioButton llb = new JRadioButton(" Turniere der letzten ", (modus==2));
				
				p1b.add(Box.createHorizontalStrut(5));
				p1b.add(llb);
				p1b.add(rdfb);
				JLabel ll2b = new JLabel(" Monate berücksichtigen");
				p1b.add(ll2b);
				p1b.add(Box.createHorizontalGlue());
				p1b.add(Box.createHorizontalStrut(5));
				
				ButtonGroup bg = new ButtonGroup();
				bg.add(ll);
				bg.add(lla);
				bg.add(llb);
				
				// The radio buttons write the mode into settings field 6 at once. The OK handler
				// therefore reads the new mode from there, while the captured modus still holds
				// the mode from when the dialog opened.
				ll.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Object[] turob1 = (Object[])turniere.elementAt(0);
						turob1[6] = new Integer(0);
					}
				});
				
				lla.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Object[] turob1 = (Object[])turniere.elementAt(0);
						turob1[6] = new Integer(1);
					}
				});
				llb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Object[] turob1 = (Object[])turniere.elementAt(0);
						turob1[6] = new Integer(2);
					}
				});
				
				
				JPanel p2 = new JPanel();
				p2.setLayout(new BoxLayout(p2, BoxLayout.X_AXIS));
				final JCheckBox gwc = new JCheckBox("Durchschnitt mit Gewichtung berechnen", gewicht);
				p2.add(Box.createHorizontalStrut(5));
				p2.add(gwc);
				p2.add(Box.createHorizontalGlue());

				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
				p0.add(Box.createVerticalStrut(5));
				p0.add(p2);
				p0.add(p1);
				p0.add(p1a);
				p0.add(p1b);
				
				JPanel b = new JPanel();
				Button bu = new Button();
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						boolean change = false;
						Object[] turob1 = (Object[])turniere.elementAt(0);
						// A setting is stored, and a recomputation triggered, only when the mode
						// changed or the entered value differs from the stored one.
						if (((Integer)turob1[6]).intValue() == 0) {
							if ((modus!=0)||(rdf.getValue()!=maxanztur)) {
								turob1[4] = new Integer(rdf.getValue());
								change = true;
							}
						}
						if (((Integer)turob1[6]).intValue() == 1) {
							if ((modus!=1)||(!rdfa.getText().equals(mf.format((Date)turob1[8])))) {
								// A month that does not parse leaves the old start month in place
								// and flags no change.
								try {
									turob1[8] =  mf.parse(rdfa.getText());
									change = true;
								} catch (Exception eh) {
								}
							}
						}
						if (((Integer)turob1[6]).intValue() == 2) {
							if ((modus!=2)||(rdfb.getValue()!=((Integer)turob1[7]).intValue())) {
								// A month count of 0 is stored as 12.
								if (rdfb.getValue()!=0)
									turob1[7] = new Integer(rdfb.getValue());
								else
									turob1[7] = new Integer(12);
								change = true;
							}
						}
						if (gwc.isSelected()!=gewicht) {
							turob1[3] = new Boolean(gwc.isSelected());
							change = true;
						}
						if (change) {
								seriechange = true;
								getrangfolge();
								contpane.removeAll();
								showserie(false);
								pack();
								contpane.validate();
								contpane.repaint();
						}	
						dia.dispose();
					}
				});
				b.add(bu.okbutton);
				p0.add(b);
				dia.setContentPane(p0);
				dia.pack();
				dia.show();
			}
		});
		popup.add(mi);
		mi = new JMenuItem("\"Speicherdauer\" ändern");
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object[] turob1 = (Object[])turniere.elementAt(0);
				// Settings field 2 holds 12 minus the months after which entries are dropped, so
				// the default -3 shows as 15 months. A new value takes effect the next time
				// getrangfolge runs.
				int restdauer = 12 - ((Integer)turob1[2]).intValue();
				final JOptionPane op = new JOptionPane("Turniere löschen nach:",JOptionPane.QUESTION_MESSAGE);
				final JDialog dia = op.createDialog(SerieG.this, "\"Speicherdauer\" ändern");
				JPanel p = new JPanel();
				final WholeNumberField rdf = new WholeNumberField(restdauer, 3);
				JLabel ll = new JLabel("Turniereinträge löschen nach: ");
				p.add(ll);
				p.add(rdf);
				JLabel ll2 = new JLabel(" Monaten");
				p.add(ll2);
				
				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
				p0.add(p);
				JPanel b = new JPanel();
				Button bu = new Button();
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (rdf.getValue()!=restdauer) {
							Object[] turob1 = (Object[])turniere.elementAt(0);
							turob1[2] = new Integer(12 - rdf.getValue());
							seriechange = true;
						}	
						dia.dispose();
					}
				});
				b.add(bu.okbutton);
				p0.add(b);
				dia.setContentPane(p0);
				dia.pack();
				dia.show();
			}
		});
		popup.add(mi);
		popup.addSeparator();
		
		mi = new JMenuItem("Turnierdaten ändern");
		popup.add(mi);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Takes seriesorter.tindex as a column, maps it through invers to the logical
				// column c, and from there to tournament index turniere.size() - c + 2.
				final int hi = turniere.size()-invers[seriesorter.tindex]+2;
				final Object[] ob = (Object[]) turniere.elementAt(hi);
				// The first top of a "/"-separated list is offered for editing.
				final int topalt = Integer.parseInt(((String)ob[3]).split("/")[0]);
				final JTextField tf1 = new JTextField(df.format((Date) ob[1]), 5);
				final JTextField tf2 = new JTextField((String) ob[0], 12);
				final WholeNumberField tf3 = new WholeNumberField(topalt, 5);

				JPanel p = new JPanel();
				JLabel l1 = new JLabel("Turnierdatum:");
				JLabel l2 = new JLabel("Dateiname:");
				JLabel l3 = new JLabel("Top:");
				p.setLayout(new GridLayout(0, 2));
				p.add(l1);
				p.add(tf1);
				p.add(l2);
				p.add(tf2);
				p.add(l3);
				p.add(tf3);

				Button b = new Button();

				p.add(b.okbutton);
				p.add(b.cancelbutton);
				final JDialog dia = new JDialog();
				dia.setTitle("Ändere Turnierdaten");

				b.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ob[0] = tf2.getText();
						// A date that does not parse keeps the old date. A changed date does not
						// move the entry to a new sorted position.
						try {
							ob[1] = df.parse(tf1.getText());
						} catch (Exception e2) {
							
						}
						int topneu = tf3.getValue();
						if (topalt != topneu)
							ob[3] = "" + topneu;
						// A changed top replaces the whole top string and is copied into every
						// player entry that has a top or a played flag, and then the table is
						// recomputed. Otherwise only the header is repainted.
						if (topalt != topneu) {
							for (int j = 1; j < ergebnisse.size(); j++) {
								Vector pkt = (Vector) ergebnisse.elementAt(j);
								Object[] ob1 = (Object[]) pkt.elementAt(hi);
								if (((Integer) ob1[1]).intValue() > 0 || ((Integer) ob1[2]).intValue() > 0) {
									ob1[1] = new Integer(topneu);
								}
							}
						
						//Anzeige neu berechnen
							seriechange = true;
							getrangfolge();
							contpane.removeAll();
							showserie(false);
							pack();
							contpane.validate();
							contpane.repaint();
						} else {
							serietabelle.getTableHeader().resizeAndRepaint();
						}
						dia.dispose();
					}
				});
				dia.setContentPane(p);
				dia.pack();
				dia.setLocationRelativeTo(null);
				dia.show();
			}
		});

		mi = new JMenuItem("Turnierergebnisse ändern");
		popup.add(mi);
		popup.addSeparator();
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the result editor for the tournament of column seriesorter.tindex, using
				// the same index mapping.
				final int hi = turniere.size()-invers[seriesorter.tindex]+2;
				showdaten(hi);
			}
		});

		mi = new JMenuItem("neues Turnier einfügen");
		popup.add(mi);
		popup.addSeparator();
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adds an external tournament from a date, a name and a top, with no player
				// results. The default name is today's date followed by ".extern".
				Date heute = new Date();
				SimpleDateFormat df2 = new SimpleDateFormat("yyyy_MM_dd");
				final JTextField tf1 = new JTextField(df.format(heute), 5);
				final JTextField tf2 = new JTextField(df2.format(heute)+".extern", 12);
				final WholeNumberField tf3 = new WholeNumberField(0, 5);

				JPanel p = new JPanel();
				JLabel l1 = new JLabel("Turnierdatum:");
				JLabel l2 = new JLabel("Dateiname:");
				JLabel l3 = new JLabel("Top:");
				p.setLayout(new GridLayout(0, 2));
				p.add(l1);
				p.add(tf1);
				p.add(l2);
				p.add(tf2);
				p.add(l3);
				p.add(tf3);

				Button b = new Button();

				p.add(b.okbutton);
				p.add(b.cancelbutton);
				final JDialog dia = new JDialog();
				dia.setTitle("Neues Turnier: Turnierdaten");

				b.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int topneu = tf3.getValue();
						// Entries added here have the five fields that speicher writes and lade
						// reads. If the date does not parse, the entry is added with today's date.
						Object[] turob = new Object[5];
						Date td = new Date();
							try {
								turob[0] = tf2.getText();
								turob[2] = "";
								turob[4] = "1";
								turob[3] = "" + tf3.getValue();
								td = df.parse(tf1.getText());
							} catch (Exception e2) {}
							turob[1] = td;
						
						// Inserted like a merged tournament: before the first entry that is not
						// older, with each player Vector padded to full length and given a zero
						// entry at that position.
						int i = 1;
						// Suche nach altem bzw. jüngerem Turnier; einsortieren
						while (i < turniere.size()) {
							Object[] ob = (Object[]) turniere.elementAt(i);
							if (((Date) ob[1]).before(td)) {
								i++;
							} else {
								break;
							}
						}

						// Alle nach dem einsortieren fehlenden Ergebnisse ergänzen
						for (int j = 1; j < ergebnisse.size(); j++) {
							Vector punkte = (Vector) ergebnisse.elementAt(j);
							for (int k = punkte.size(); k < turniere.size(); k++) {
								Object[] ob = new Object[3];
								ob[0] = new Integer(0);
								ob[1] = new Integer(0);
								ob[2] = new Integer(0);
								punkte.add(ob);
							}
							Object[] ob = new Object[3];
							ob[0] = new Integer(0);
							ob[1] = new Integer(0);
							ob[2] = new Integer(0);
							punkte.insertElementAt(ob, i);
						}
						turniernamen.insertElementAt((String) turob[0], i);
						// getrangfolge below replaces the empty weight string in field 2 with an
						// Integer before anything reads it as a number.
						turniere.insertElementAt(turob, i);
				
						//Anzeige neu berechnen
						getrangfolge();
						contpane.removeAll();
						showserie(false);
						contpane.validate();
						contpane.repaint();
						seriechange = true;
						dia.dispose();
						
					}
				});
				dia.setContentPane(p);
				dia.pack();
				dia.setLocationRelativeTo(null);
				dia.show();
			}
		});

		mi = new JMenuItem("Turniereintrag löschen");
		popup.add(mi);
		mi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int anzsp = serietabelle.getColumnCount();
				// The view position and width of each logical column go into spalten and breite, as
				// the Exit handler stores them, because showserie(false) below rebuilds the model
				// from them.
				breite = new int[anzsp];
				spalten = new int[anzsp];
				//Spalteneigenschaften und Einstellungen speichern
				TableColumn column = null;
				for (int i = 0; i < anzsp; i++) {
					spalten[i] = serietabelle.convertColumnIndexToView(posi[i]);
					column = serietabelle.getColumnModel().getColumn(spalten[i]);
					breite[i] = column.getPreferredWidth();
				}

				//Markierte Spalte entfernen
				int hi = turniere.size() - invers[seriesorter.tindex]+2;
				Object[] turob = (Object[])turniere.elementAt(hi);
				String hstr = df.format((Date)turob[1]);
				if (JOptionPane.showConfirmDialog(null, "Turnier vom " + hstr + " löschen?", "Merlin Frage", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

					// Only player Vectors long enough to hold the entry lose it.
					for (int i = 1; i < ergebnisse.size(); i++) {
						Vector punkte = (Vector) ergebnisse.elementAt(i);
						if (punkte.size() > hi) {
							punkte.removeElementAt(hi);
						}
					}
					Object[] remob = (Object[]) turniere.remove(hi);
					tabkopf.remove(remob);

					//Gesamtes Bild neu aufbauen
					getrangfolge();
					contpane.removeAll();
					showserie(false);
					contpane.validate();
					contpane.repaint();

					seriechange = true;
				}
			}
		});

		tabheader = new HeaderRenderer();

		// Constructing the model sets posi and invers from spalten, which showserie(true) or the
		// calling handler filled beforehand.
		serieModel = new SerienModel(tabkopf,1);
		seriesorter = new TableSorter(serieModel,3);
		serietabelle = new JTable(seriesorter);
		// Only tournament columns get the multi-line header renderer; each is found through posi
		// as the model column of its logical column.
		for (int i = 0; i < anzt; i++) {
			serietabelle.getColumnModel().getColumn(posi[i + 3]).setHeaderRenderer(tabheader);
		}
		// initColumnSizes returns the total preferred width, which caps the viewport width below.
		int hb = initColumnSizes(serietabelle, anzt);
		serietabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		seriesorter.addMouseListenerToTable(serietabelle, popup, this);
		if (tf!= null)
			 deskdim = tf.desk.getSize();
		else
			 deskdim = mer.desktop.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;
		// The viewport is at most the desktop size minus 100 by 200 pixels, and no larger than the
		// table itself.
		if (deskdim.width > hb)
			 deskdim.width = hb;
		Dimension d2 = new Dimension();
		d2 = serietabelle.getPreferredSize();
		if (deskdim.height > (d2.height) )
			deskdim.height = d2.height;
		serietabelle.setPreferredScrollableViewportSize(deskdim);
		// Sorts by the average column. The rank array is then taken from this order, so later
		// sorting by other columns leaves the ranks unchanged.
		seriesorter.sortByColumn(posi[1], false);

		//Platznummer ermitteln
		platz = new int[seriesorter.indexes.length];
		for (int i = 0; i < seriesorter.indexes.length; i++) {
			 platz[seriesorter.indexes[i]] = i+1;
		}

		seriescrollPane.setViewportView(serietabelle);
		// The row header is a one-column model in mode 0. Its values are ranks looked up through
		// the sorter's current row order.
		String[] rk = {"Kopf"};
		SerienModel sModel = new SerienModel(rk,0);
		rowView = new JTable(sModel);
		seriesorter.addMouseListenerToHeaderInTable(serietabelle, rowView);
		rowView.setPreferredScrollableViewportSize(new Dimension(60, 215));
		seriescrollPane.setRowHeaderView(rowView);
		JButton isplatz = new JButton("Rang");
		seriescrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, isplatz);

		contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
		contpane.add(seriescrollPane);

		//Aktionsleiste
		Button bu = new Button();
		JPanel bupane = new JPanel();
		bu.printbutton.setToolTipText("Tabelle drucken");
		bu.exportbutton.setToolTipText("Tabelle als html-Datei speichern");
		bu.changebutton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Switches tournament columns between percent and match points divided by 10; the
				// average column always shows percent.
				anzeigemodus=!anzeigemodus;
				serietabelle.revalidate();
				serietabelle.repaint();

			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				drucke();
			}
		});
		bu.exportbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				export();
			}
		});
		bu.changebutton.setToolTipText("Einzelergebnisanzeige wechseln Prozente <-> Matchpunkte");
		bu.exitbutton.setToolTipText("Fenster schließen");		
		bu.exitbutton.addActionListener(new ActionListener() {
			// Stores the widths and positions of the three fixed columns and of the first
			// tournament column, which stands for all tournament columns on the next open, plus
			// the display flags. A failed save keeps the frame open and shows the error.
			public void actionPerformed(ActionEvent e) {
				Properties prop = new Properties();
				int anzsp = serietabelle.getColumnCount();
				prop.setProperty("anzspalten", anzsp + "");
				breite = new int[4];
				spalten = new int[4];
				//Spalteneigenschaften und Einstellungen speichern
				TableColumn column = null;
				int[] hi = new int[4];
				for (int i = 0; i < 3; i++) {
					spalten[i] = serietabelle.convertColumnIndexToView(posi[i]);
					column = serietabelle.getColumnModel().getColumn(spalten[i]);
					breite[i] = column.getPreferredWidth();
					prop.setProperty("breite" + i, breite[i] + "");
					prop.setProperty("spalte" + i, "" + spalten[i]);
					prop.setProperty("anzeige", anzeigemodus+"");
					for (int j=0;j<5;j++) {
						prop.setProperty("kopf1_"+j,kopfmod1[j]+"");
						prop.setProperty("kopf2_"+j,kopfmod2[j]+"");
						prop.setProperty("kopf3_"+j,kopfmod3[j]+"");
					}
				}

				if (posi.length > 3) {
					spalten[3] = serietabelle.convertColumnIndexToView(posi[3]);
					column = serietabelle.getColumnModel().getColumn(spalten[3]);
					breite[3] = column.getPreferredWidth();
				} else {
					breite[3] = 0;
					spalten[3] = 3;
				}

				prop.setProperty("breite" + 3, breite[3] + "");
				prop.setProperty("spalte" + 3, "" + spalten[3]);

				//Einstellungen speichern
				try {
					// The settings file path is relative to the working directory, and write
					// errors are ignored.
					FileOutputStream stream = new FileOutputStream("ini/serieG.ein");
					prop.store(stream, " Einstellungen Gesamtwertung\n# Merlin V1.65");
					stream.close();
				} catch (IOException e1) {}

				if (seriechange) 
					if (!speicher()) {
						JOptionPane.showMessageDialog(SerieG.this, errorstring);
						return;
					}
				
				dispose();
			}
		});

		bupane.add(bu.exportbutton);
		bupane.add(bu.printbutton);
		bupane.add(bu.changebutton);
		bupane.add(bu.exitbutton);
		contpane.add(bupane);
		return rbool;
	}

	/**
	 * Sets each model column's preferred width from breite by logical column, using breite[3] for
	 * every tournament column. Assigns renderers: left-aligned text for the name column and
	 * PRRenderer for every other column. Returns the summed width.
	 */
	private int initColumnSizes(JTable table, int anzt) {
		TableColumn column = null;
		int[] spalte = new int[3 + anzt];
		int spbr = 0;

		if (breite.length > 0)
			spalte[posi[0]] = breite[0];
		else
				spalte[0] = 160;
		if (breite.length > 1)
			spalte[posi[1]] = breite[1];
		else
			spalte[1] = 60;
		if (breite.length > 2)
			spalte[posi[2]] = breite[2];
		else
			spalte[2] = 60;
		for (int i = 0; i < anzt; i++) {
			if (breite.length > 3)
				spalte[posi[3 + i]] = breite[3];
			else
				spalte[3+i] = 80;
		}

		for (int i = 0; i < table.getColumnCount(); i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalte[i]);
			spbr += spalte[i];
			DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
			tr.setHorizontalAlignment(SwingConstants.RIGHT);
			if (invers[i] == 0) {
				tr.setHorizontalAlignment(SwingConstants.LEFT);
				column.setCellRenderer(tr);
			}
			if (invers[i] > 0)
				column.setCellRenderer(new PRRenderer());

		}

		return spbr;
	}

	/**
	 * Recomputes every tournament's weight from its age relative to today and rebuilds every
	 * player's sums from those weights. Then removes tournaments whose weight fell below the
	 * deletion threshold in settings field 2, together with their player entries. The largest
	 * weight, maxgewicht, depends on the selection mode in settings field 6.
	 */
	public void getrangfolge() {
		//Bereits gelöschte Turniere nicht in die Berechnung mit einbeziehen
		GregorianCalendar gc0 = new GregorianCalendar();
		GregorianCalendar gc1 = new GregorianCalendar();
		GregorianCalendar gc2 = new GregorianCalendar();
		GregorianCalendar gcheute = new GregorianCalendar();
		Object[] turob0 = (Object[]) turniere.lastElement();
		gc0.setTime((Date) turob0[1]);
		gcheute.setTime(heute);

		Object[] turob00 = (Object[]) turniere.elementAt(0);
		boolean gewicht = ((Boolean) turob00[3]).booleanValue();
		int modus = ((Integer) turob00[6]).intValue();
		int factor = 12;
		int maxgewicht = 12;
		int maxtur = ((Integer) turob00[4]).intValue();
		// In mode 0, maxtur is the configured count, capped at the number of tournaments and
		// meaning all when 0; the other modes consider every tournament.
		if (maxtur == 0 || maxtur > (turniere.size()-1))
			maxtur = turniere.size()-1;
		if (modus > 0)
			maxtur = turniere.size()-1;
		// maxgewicht is the number of calendar months from the oldest counted tournament to today,
		// both included. With that tournament in month index 10 and today in month index 2 of the
		// next year, it is 12 + 2 - 10 + 1 = 5.
		if (modus == 0 && maxtur > 0) {
			Object[] turob1 = (Object[]) turniere.elementAt((turniere.size() - maxtur));
			Date bisd = (Date)turob1[1];
			gc2.setTime(bisd);
			maxgewicht = ((gcheute.get(GregorianCalendar.YEAR) - gc2.get(GregorianCalendar.YEAR)) * 12) + gcheute.get(GregorianCalendar.MONTH) - gc2.get(GregorianCalendar.MONTH)+1;
		}
		// Mode 1 counts the months from the stored start month to today in the same way; mode 2
		// uses the stored month count directly.
		if (modus == 1) {
				Date bisd = ((Date)turob00[8]);
				gc2.setTime(bisd);
				maxgewicht = ((gcheute.get(GregorianCalendar.YEAR) - gc2.get(GregorianCalendar.YEAR)) * 12) + gcheute.get(GregorianCalendar.MONTH) - gc2.get(GregorianCalendar.MONTH)+1;
		}
		if (modus == 2) 
				maxgewicht = ((Integer) turob00[7]).intValue();

		for (int i = 1; i < turniere.size(); i++) {
			Object[] turob1 = (Object[]) turniere.elementAt(i);
			//Gewichtung berechnen
			gc1.setTime((Date) turob1[1]);
			int mon = -1;
			//Monate rechnen
			do {
				gc1.add(GregorianCalendar.MONTH, 1);
				mon++;
			} while (gc1.before(gcheute));
			if (turob1.length < 3) {
				//Fehlende Indexfelder füllen
				Object[] turobn = new Object[3];
				turobn[0] = turob1[0];
				turobn[1] = turob1[1];
				turniere.setElementAt(turobn, i);
				turob1 = (Object[]) turniere.elementAt(i);
			}
			turob1[2] = new Integer(maxgewicht - mon);
			// Without weighting, every positive weight is set to 0 here. The walk for the first
			// player below then sets each tournament it reaches to 1, or to 0 once maxtur of them
			// have been counted.
			if (!gewicht) {
				if ((maxgewicht - mon) > 0)
					turob1[2] = new Integer(0);
			}

		}
		int i = 1;
		while (i < ergebnisse.size()) {
			Vector punkte = (Vector) ergebnisse.elementAt(i);
			Object[] ob0 = (Object[]) punkte.elementAt(0);
			ob0[0] = new Integer(0);
			ob0[1] = new Integer(0);
			ob0[2] = new Integer(0);
			int wert = (punkte.size() - 1);
			factor = 12;
			int anzt = 0;
			while (true) {
				Object[] turob1 = (Object[]) turniere.elementAt(wert);
				if (i == 1) {
					if (!gewicht) {
						if (anzt < maxtur)
							factor = 1;
						else
							factor = 0;
						turob1[2] = new Integer(factor);
					}
				}
				// The walk adds each entry with its tournament's weight, newest first. It ends
				// after column 1, or after the first entry whose weight is 0 or less; that last
				// entry is still added, with its played flag unweighted.
				factor = ((Integer) turob1[2]).intValue();

				Object[] obl = (Object[]) punkte.elementAt(wert);
				ob0[0] = new Integer(((Integer) ob0[0]).intValue() + ((Integer) obl[0]).intValue() * factor);
				ob0[1] = new Integer(((Integer) ob0[1]).intValue() + ((Integer) obl[1]).intValue() * factor);
				ob0[2] = new Integer(((Integer) ob0[2]).intValue() + ((Integer) obl[2]).intValue());
				wert--;
				anzt++;
				if (wert <= 0 || factor <= 0)
					break;
			}
			i++;
		}
		//Alle gelöschten entfernen
		Object[] turob1 = (Object[]) turniere.elementAt(0);
		// Settings field 2 is the deletion threshold, killab by default. Walking backwards keeps
		// indices valid.
		int loesch=((Integer)turob1[2]).intValue();
		for (int i1 = (turniere.size() - 1); i1 > 0; i1--) {
			turob1 = (Object[]) turniere.elementAt(i1);
			// With the default threshold -3, an entry of weight -4 is removed and one of weight -3
			// is kept.
			if (((Integer) turob1[2]).intValue() < loesch) {
				for (int j = 1; j < ergebnisse.size(); j++) {
					Vector pukt = (Vector) ergebnisse.elementAt(j);
					if (pukt.size() > i1)
						pukt.removeElementAt(i1);
				}
				turniere.removeElementAt(i1);

			}
		}
	}

	/**
	 * Builds a plain grid view with dates and weights across the top and the newest tournament
	 * leftmost at column 3. Each address-list row shows the name, the average, and each result as
	 * value*10/top with two decimals, or "-" when the top is 0.
	 */
	public boolean showseriealt() {

		boolean rbool = true;
		contpane = getContentPane();
		JPanel p1 = new JPanel();
		GridBagLayout gridbag1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		p1.setLayout(gridbag1);
		c1.gridx = 1;
		c1.gridy = 0;
		c1.insets = new Insets(0, 2, 0, 3);
		c1.anchor = GridBagConstraints.EAST;
		JLabel turdatl0 = new JLabel("Turnierdatum", JLabel.RIGHT);
		gridbag1.setConstraints(turdatl0, c1);
		p1.add(turdatl0);

		c1.gridx = 1;
		c1.gridy = 1;
		c1.insets = new Insets(0, 2, 0, 3);
		JLabel turdatl1 = new JLabel("Turniergewichtung", JLabel.RIGHT);
		gridbag1.setConstraints(turdatl1, c1);
		p1.add(turdatl1);

		c1.gridx = 0;
		c1.gridy = 0;
		c1.gridheight = 2;
		c1.insets = new Insets(0, 2, 0, 3);
		c1.anchor = GridBagConstraints.WEST;
		JLabel turdatl2 = new JLabel("Namen");
		gridbag1.setConstraints(turdatl2, c1);
		p1.add(turdatl2);

		c1.gridheight = 1;

		for (int i = 1; i < turniere.size(); i++) {
			Object[] turob = (Object[]) turniere.elementAt(i);

			c1.gridx = 2 + turniere.size() - i;
			c1.gridy = 0;
			c1.insets = new Insets(0, 2, 0, 3);
			c1.anchor = GridBagConstraints.CENTER;
			JLabel turdatl = new JLabel(df.format((Date) turob[1]));
			gridbag1.setConstraints(turdatl, c1);
			p1.add(turdatl);

			c1.gridx = 2 + turniere.size() - i;
			c1.gridy = 1;
			c1.insets = new Insets(0, 2, 0, 3);

			String hstr = "";
			if (turob.length > 2) {
				hstr = turob[2] + "";
			}
			JLabel turfacl = new JLabel(hstr);
			gridbag1.setConstraints(turfacl, c1);
			p1.add(turfacl);

		}

		// Rows run over the address table's row count but skip any index beyond the names Vector.
		for (int i = 0; i < adrl.adressen.getRowCount(); i++) {
			if (i < adrl.namen.size()) {
				Adressenneu adr = (Adressenneu) adrl.namen.elementAt(adrl.adresssorter.indexes[i]);
				JLabel nl = new JLabel(adr.anrede+" "+adr.vorname + " " + adr.name, JLabel.RIGHT);
				c1.gridx = 0;
				c1.gridy = i + 2;
				c1.gridwidth = 2;
				c1.anchor = GridBagConstraints.EAST;
				c1.insets = new Insets(0, 2, 0, 3);
				gridbag1.setConstraints(nl, c1);
				p1.add(nl);

				//Punkte Spielernummer: Index in Adressenliste
				c1.gridwidth = 1;
				if (adr.index < ergebnisse.size()) {
					Vector punkte = (Vector) ergebnisse.elementAt(adr.index);
					//keine komplette Listenergänzung; nur ein Durchlauf:
					Object[] ob0 = (Object[]) punkte.elementAt(0);
					c1.gridx = 2;
					c1.gridy = i + 2;
					c1.insets = new Insets(0, 5, 0, 5);
					JLabel punktl0 = new JLabel("-");
					if (((Integer) ob0[1]).intValue() > 0) {
						punktl0 = new JLabel(dezf.format(((Integer) ob0[0]).intValue() * 10.0F / ((Integer) ob0[1]).intValue()));
					}
					gridbag1.setConstraints(punktl0, c1);
					p1.add(punktl0);

					for (int j = 1; j < punkte.size(); j++) {
						Object[] ob1 = (Object[]) punkte.elementAt(j);
						c1.gridx = (2 + turniere.size()) - j;
						c1.gridy = i + 2;
						c1.insets = new Insets(0, 2, 0, 3);
						JLabel punktl = new JLabel("-");
						if (((Integer) ob1[1]).intValue() > 0) {
							punktl = new JLabel(dezf.format(((Integer) ob1[0]).intValue() * 10.0F / ((Integer) ob1[1]).intValue()));
						}
						gridbag1.setConstraints(punktl, c1);
						p1.add(punktl);
					}
				}
			}
		}
		contpane.add(new JScrollPane(p1));
		return rbool;
	}

	/**
	 * Table model for the series: mode 1 serves the main table, with columns reordered through
	 * pos, and mode 0 serves the one-column rank header. Rows are address-list entries in the
	 * order of indexes.
	 */
	class SerienModel extends AbstractTableModel {
		String[] columnNames;
		String[][] columnName;
		Vector colnam;
		int modus;
		int cols;
		int[] pos;

		/**
		 * Besides its own pos, this constructor sets the frame's posi and invers, which the rest
		 * of the frame uses to find columns.
		 */
		SerienModel(Vector kopf, int i) {
			colnam = kopf;
			modus = i;
			cols = kopf.size();
			pos = new int[cols];
			posi = new int[cols];
			invers = new int[cols];
			boolean testsp = false;
			// The fixed columns keep stored positions unless they lay behind the tournaments, in
			// which case they move after all tournament columns, each to its own place in the order
			// of their stored positions. Tournament columns start at spalten[3]. With spalten {3, 0,
			// 1, 2} and six columns, pos becomes {5, 0, 1, 2, 3, 4}.
			for (int j = 0; j < cols; j++) {
				pos[j] = j;
				if (j < 3) {
					if (spalten[j] > spalten[3]) {
						pos[j] = spalten[3] + cols - 3;
						for (int k = 0; k < 3; k++)
							if (spalten[k] > spalten[3] && (spalten[k] < spalten[j] || spalten[k] == spalten[j] && k < j))
								pos[j]++;
					} else
						pos[j] = spalten[j];
				} else
					pos[j] = spalten[3] + j - 3;
				if (pos[j] >= cols)
					testsp = true;
			}
			// If any position falls outside the column count, the stored layout is ignored and
			// every column keeps its logical place.
			if (testsp) {
				for (int j = 0; j < cols; j++) {
					pos[j] = j;
				}
			}

			for (int j = 0; j < cols; j++) {
				invers[pos[j]] = j;
				posi[j] = pos[j];
			}
			for (int j = 0; j < cols; j++) {
			}
		}

		/**
		 * Takes spalten directly as the position of each column it covers, falling back to the
		 * identity order when any position is out of range.
		 */
		SerienModel(String[][] kopf, int i) {
			columnName = kopf;
			modus = i;
			cols = columnName[0].length;
			pos = new int[cols];
			posi = new int[cols];
			invers = new int[cols];
			boolean testsp = false;
			for (int j = 0; j < cols; j++) {
				pos[j] = j;
				if (j < spalten.length) {
					pos[j] = spalten[j];
					if (spalten[j] >= cols)
						testsp = true;
				}
			}
			if (testsp) {
				for (int j = 0; j < cols; j++) {
					pos[j] = j;
				}
			}

			for (int j = 0; j < cols; j++) {
				invers[pos[j]] = j;
				posi[j] = pos[j];
			}
		}

		/**
		 * Constructor for the rank header: column names only, with no reordering.
		 */
		SerienModel(String[] kopf, int i) {
			columnNames = kopf;
			modus = i;
			cols = columnNames.length;

		}

		public int getColumnCount() {
			if (modus == 0)
				return cols;
			else
				return cols;
		}

		public int getRowCount() {
			// One row per address-list entry, whether or not the player has results.
			return adrl.namen.size();
		}

		public String getColumnName(int col) {
			if (modus == 0)
				return columnNames[col];
			else {
				// Header values come from tabkopf by logical column: names for the fixed columns
				// and tournament indices for the others.
				if (invers[col] < 3) {
					return (String) tabkopf.elementAt(invers[col]);
				}
				else {
					return (String) tabkopf.elementAt(invers[col]);
				}
			}
		}

		public Object getValueAt(int row, int col) {
			// Row r is address entry indexes[r]. A column at or past cols returns the row's
			// position in the address sort order.
			int hi = indexes[row];
			Adressenneu adrn = (Adressenneu) adrl.namen.elementAt(hi);
			if (col >= cols) {
				return new Integer(reversindex[hi]);
			}
			// In mode 0 the rank is looked up through the sorter's row order, so the header
			// follows the main table's current sorting.
			if (modus == 0) {
				return new Integer(platz[seriesorter.indexes[row]]);
			}
			if (invers[col] == 0) {
				if (adrn.titel.equals(""))
					return adrn.vorname + " " + adrn.name;
				else
					return adrn.titel + " " + adrn.vorname + " " + adrn.name;
			} else {
				if (adrn.index < ergebnisse.size()) {

					Vector punkte = (Vector) ergebnisse.elementAt(adrn.index);
					Object[] ob0;
					// Tournament columns read element size - c + 2 of the player's Vector and give
					// 0 when the Vector is shorter. The fixed columns read the sums record at
					// element 0.
					if (invers[col] > 2) {
						if ((turniere.size() - invers[col] +2) >= punkte.size()) {
							return new Float(0);
						}					
						ob0 = (Object[]) punkte.elementAt(turniere.size() - invers[col] +2);
					} else
						ob0 = (Object[]) punkte.elementAt(0);
					if (invers[col] == 2) {
						return (Integer) ob0[2];
					}
					
					else {
						//	MP->Prozent
						if (((Integer) ob0[1]).intValue() > 0) {
							if (anzeigemodus || invers[col]==1)
							return new Float(((Integer) ob0[0]).intValue() * 10.0F / ((Integer) ob0[1]).intValue());
							else
							return new Float(((float)((Integer) ob0[0]).intValue()) / ((float)10));
						}
						else{
							return new Float(0);
						}
					}
				}
			}

			// Players without a result Vector get an empty string, which PRRenderer draws in red.
			return "";
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * The average column is declared Float; every other column takes the class of its value in
		 * row 0.
		 */
		public Class getColumnClass(int c) {
			if (getColumnName(c).equals("Ø")) {
				return new Float(0.0).getClass();
			}
			else
				return getValueAt(0, c).getClass();
		}

		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * Renders numeric cells right-aligned with a comma as decimal separator. Positive floats get
	 * two decimals and " %" in percent mode or in the Ø column, one decimal in match-point mode,
	 * and "-" when zero or less; integers are shown plainly and strings in red.
	 */
	class PRRenderer extends JLabel implements TableCellRenderer {
		Border unselectedBorder = null;
		Border selectedBorder = BorderFactory.createLineBorder(Color.yellow);
		boolean isBordered = true;

		DecimalFormat form3 = new DecimalFormat("#0.00 ");
		DecimalFormat form2 = new DecimalFormat("#0.0 ");

		public PRRenderer() {
			DecimalFormatSymbols fs3 = form3.getDecimalFormatSymbols();
			fs3.setGroupingSeparator(' ');
			fs3.setDecimalSeparator(',');
			form3.setDecimalFormatSymbols(fs3);
			form2.setDecimalFormatSymbols(fs3);
			this.isBordered = isBordered;
			setHorizontalAlignment(SwingConstants.RIGHT);
			setOpaque(true);
		}
		public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
			String textstr = "";
			// Selected cells without focus use the table's selection colours; a focused cell gets
			// a yellow border instead.
			if (!hasFocus && isSelected) {
				setBackground(serietabelle.getSelectionBackground());
				setForeground(serietabelle.getSelectionForeground());
			} else {
				setBackground(Color.white);
				setForeground(Color.black);
			}
			if (hasFocus) {
				setBorder(selectedBorder);
			} else {
				setBorder(unselectedBorder);
			}

			if ((Float.class.isInstance(obj))) {
				float fin = ((Float) obj).floatValue();
				if (fin > 0) {
					if (anzeigemodus || table.getColumnName(column).equals("Ø")) {
						textstr = form3.format(Math.abs(fin)) + " %";
					} else {
						textstr = form2.format(Math.abs(fin));
					}
				} else
					textstr = "-";
			} else if ((Integer.class.isInstance(obj))) {
				int fin = ((Integer) obj).intValue();
				textstr = fin + "";
			} else {
				setForeground(Color.red);
				textstr = ((String) obj);
			}

			setText(textstr);
			return this;
		}
	}

	/**
	 * Renders a tournament column header as several lines chosen by kopfmod1, parsing the header
	 * value as the tournament's index in turniere. Lines appear in the order file name, date, top,
	 * factor, weight; with the default flags that is the date above a line such as "8-fach".
	 */
	class HeaderRenderer extends JTextArea implements TableCellRenderer {
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public HeaderRenderer() {
			this.isBordered = isBordered;
			setOpaque(false);
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray));
		}
		public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
			int i = Integer.parseInt((String)obj);
			Object[] ob = (Object[]) turniere.elementAt(i);
			String textstr = "";
			if (kopfmod1[0])
				 textstr = ob[0] + "";
			 
			if (kopfmod1[1]) {
				if (textstr.length() > 0)
				   textstr += "\n";
				if (ob[1].getClass().getName().equals("java.util.Date"))
				   textstr += df.format((Date) ob[1]);
			}

			if (kopfmod1[3]) {
				if (textstr.length() > 0)
				   textstr += "\n";
				// An empty top string shows as "Top: ?", as does an entry with no top field.
				if (ob.length > 3){
				   textstr += "Top: " + ob[3];
					if (((String)ob[3]).equals(""))
						textstr += "?";
				}
				else
				   textstr += "Top: ?";
			}
			if (kopfmod1[4]) {
				if (textstr.length() > 0)
				   textstr += "\n";
				if (ob.length > 4)
				   textstr += "Factor: " + ob[4] + "";
				else
				   textstr += "Factor: ?";
			}
			
				if (kopfmod1[2]) {
				   if (textstr.length() > 0)
					  textstr += "\n";
				   textstr += ob[2] + "-fach";
			}

			setForeground(Color.black);
			setText(textstr);
			return this;
		}
	}
	
		/**
		 * Writes the ranking as UTF-8 HTML to <name>_rating_mp.html. An absolute homepage folder
		 * is used as is, otherwise it is taken relative to home.
		 */
		public void export() {
			// Asks for a minimum tournament count, default 6, and whether to include only entries
			// with a status above 0, then writes the rows in the table's current sort order.
			JPanel p0 = new JPanel();
			JLabel l0 = new JLabel("Einstellungen für die Datenausgabe");
			JLabel l1 = new JLabel("Mindestanzahl Turniere: ");
			final WholeNumberField nf = new WholeNumberField(6, 4);
			final JRadioButton r1 = new JRadioButton("Nur Mitglieder speichern", true);
			final JRadioButton r2 = new JRadioButton("Alle Einträge speichern", false);
			ButtonGroup bg = new ButtonGroup();
			bg.add(r1);
			bg.add(r2);
			Button but = new Button();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p0.setLayout(gb);
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 2;
			gb.setConstraints(l0, c);
			p0.add(l0);
			c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 1;
			gb.setConstraints(l1, c);
			p0.add(l1);

			c.gridx = 1;
			c.gridy = 1;
			c.gridwidth = 1;
			gb.setConstraints(nf, c);
			p0.add(nf);

			c.gridx = 0;
			c.gridy = 2;
			c.gridwidth = 2;
			gb.setConstraints(r1, c);
			p0.add(r1);
			
			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 2;
			gb.setConstraints(r2, c);
			p0.add(r2);
			
			c.gridx = 0;
			c.gridy = 4;
			c.gridwidth = 1;
			gb.setConstraints(but.savebutton, c);
			p0.add(but.savebutton);

			c.gridx = 1;
			c.gridy = 4;
			c.gridwidth = 1;
			gb.setConstraints(but.cancelbutton, c);
			p0.add(but.cancelbutton);
			JOptionPane op = new JOptionPane();
			final JDialog dia2 = op.createDialog(SerieG.this, "Exporteinstellungen");
			but.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dia2.setVisible(false);
					dia2.dispose();
				}
			});

			but.savebutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int mintur = nf.getValue();
					// true -> alle Einträge speichern
					boolean nurmit=(!r1.isSelected());
					String charset = "utf-8";
					String lf = System.getProperty("line.separator");
					SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
					SimpleDateFormat dateformater = new SimpleDateFormat("dd. MMMM yyyy");
					
					FileOutputStream fileout = null;
					try {
						File savefile=null;
						if (new File(mer.homepageordner).isAbsolute())
							savefile = new File(mer.homepageordner+"/"+namlist+"_rating_mp.html");
						else
							savefile = new File(mer.home+"/"+mer.homepageordner+"/"+namlist+"_rating_mp.html");
						// An existing file of the same name is overwritten.
						fileout = new FileOutputStream(savefile);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						BufferedWriter out = new BufferedWriter(outstream);

						Object[] ob = (Object[])turniere.lastElement();
						String lasttur = dateformater.format((Date)ob[1]);
						
						out.write("<html><head><title>Rangliste MP Wertung -  Stand: " + lasttur + "</title>" + lf);
						out.write("<meta name=\"author\" content=\"" + mer.lizenz + "\">" + lf);
						out.write("<meta name=\"date\" content=\"" + formatter.format(new Date()) + "\">" + lf);
						out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
						out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf);
						out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
						out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
						out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
						out.write("<meta name=\"generator\" content=\"Merlin V" + mer.versiona + "." + mer.versionb + "\">" + lf);
							
						// The style sheet and script links are added only when those files exist
						// in the target folder.
						if (new File(savefile.getParentFile(), "formate.css").exists()) {
							out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"formate.css\">" + lf);
						}
						
						if (new File(savefile.getParentFile(), "funct.js").exists()) {
							out.write("<script language=\"JavaScript\" src=\"funct.js\" type=\"text/javascript\"></script>" + lf);
						}
						
						out.write("<base target=\"anzeige2\">" + lf);
						out.write("</head><body");
						if (!mer.hintergrundfarbe.equals(""))
							out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
						if (!mer.hintergrundbild.equals(""))
							out.write(" background=\"" + mer.hintergrundbild + "\" bgproperties=\"fixed\"");
						out.write(">" + lf);
						out.write("<table align=center border=1>");
						// Without funct.js, a title row and a note on the minimum go into the
						// table; with it, settitel() is called after the table instead.
						if (!new File(savefile.getParentFile(), "funct.js").exists()) {
							out.write("<tr bgcolor=lightblue><th colspan=3> &nbsp;" + adrl.club.name + "  - Rangliste MP Wertung -  Stand: " + lasttur + " &nbsp;</th></tr>" + lf);
							out.write("<tr bgcolor=lightgray><td align=center colspan=3> (Angezeigt werden nur Mitglieder mit mindestens "+mintur+" Turnierteilnahmen)</td></tr>");
						}
						
						out.write("<tr><th align=left>Rang</th><th align=left>Name</th><th align=left>Rating</th></tr>" + lf);
						// The HTML rank counts only the rows written, so it can differ from the
						// rank shown in the table.
						int platz = 0;
						for (int i = 0; i < serietabelle.getRowCount(); i++) {
							// Sorted view row i maps through the sorter to a model row, and
							// through indexes to the address entry.
							int hi = indexes[seriesorter.indexes[i]];
							Adressenneu adrn = (Adressenneu) adrl.namen.elementAt(hi);
							if ((adrn.status > 0) || nurmit) {
								if (adrn.index < ergebnisse.size()) {
									Vector punkte = (Vector) ergebnisse.elementAt(adrn.index);
									Object[] ob0 = (Object[]) punkte.elementAt(0);
									int anzt = ((Integer)ob0[2]).intValue();
								
									// The count is the played-tournament total from the player's
									// sums record.
									if (anzt >= mintur) {
										platz++;
										out.write("<tr><td align=right>" + platz +"&nbsp;</td><td>");
										// serieModel.pos gives the model columns of the name and
										// the average.
										out.write((String)seriesorter.getValueAt(i, serieModel.pos[0]));
										out.write("</td><td align=right>");
				
										Object obj = seriesorter.getValueAt(i, serieModel.pos[1]);
										if ((Float.class.isInstance(obj))) {
											float fi = ((Float)seriesorter.getValueAt(i, serieModel.pos[1])).floatValue();
											if (fi>0)
												out.write(dezf.format(fi));
										}
										out.write("&nbsp;</td></tr>"+lf);
									}
								}
							}
						}
						out.write("</table>");
												
						if (new File(savefile.getParentFile(), "funct.js").exists())
							out.write("<script>settitel();</script>");
						out.write("</body></html>");
							
						out.close();
								
					}
							catch (IOException ioe) {
						errorstring = "Fehler beim speichern: " + ioe.getMessage();
						JOptionPane.showMessageDialog(SerieG.this, errorstring);
					} finally {
						if (fileout != null)
							try { fileout.close(); } catch (IOException e2) {}
					}
					dia2.setVisible(false);
					dia2.dispose();
			}
			});

			dia2.setContentPane(p0);
			dia2.pack();
			dia2.setVisible(true);
		}
		
	/**
	 * Prints the ranking after asking whether to print all entries or members only. Any answer
	 * other than the first, including closing the dialog, prints only entries whose status is
	 * above 0.
	 */
	public void drucke() {

		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Ergebnisausgabe");
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		// 595.559 by 841.606 points is the A4 size at 72 points per inch, with the whole sheet
		// imageable; print applies the margins from mer.
		pa.setSize(595.559, 841.606);
		pa.setImageableArea(0, 0, 595, 841);
		pfd.setPaper(pa);

		Object[] ant = new Object[2];
		ant[0] = "Alle Eintrage drucken";
		ant[1] = "Nur Mitglieder drucken";
		int ret = JOptionPane.showInternalOptionDialog(this, "Auswahl der zu druckenden Einträge", "Druckauswahl", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[1]);

		if (ret == 0)
			anzeigemodus2 = true;
		else
			anzeigemodus2 = false;

		// Double buffering is switched off while printing and restored afterwards.
		RepaintManager curm = RepaintManager.currentManager(this);
		curm.setDoubleBufferingEnabled(false);

		pj.setPrintable(this, pfd);
		// Pagination state is reset before each job: one page known, printing from row 0, and
		// drlauf at 1 so that the first print call turns it negative.
		maxseiten = 1;
		// A failure to select the configured printer is ignored, and the job keeps its current
		// service.
		try {
			pj.setPrintService(mer.printerservices[mer.printer]);
		} catch(Exception e) {
			
		}
		if (pj.printDialog()) {
			try {
				drlauf = 1;
				startpos = 1;
				startnr = 0;
				pj.print();
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(SerieG.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Gesamtstand",JOptionPane.ERROR_MESSAGE);
			}
		}
		curm.setDoubleBufferingEnabled(true);
		Merlin.frame.toFront();
	}

	/**
	 * Draws one page: a centred title, the column heads Platz, Name and Prozent, and as many rows
	 * as fit from startnr on, skipping entries with status 0 or less unless anzeigemodus2 is set.
	 * Page breaks are found while drawing: when a row does not fit, maxseiten grows so a further
	 * page is requested, and startnr and startpos move to that row.
	 */
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		if (pi >= maxseiten) {
		return Printable.NO_SUCH_PAGE;
		} else {
		// The sign of drlauf alternates on each call, and page state advances only when it is
		// positive after the flip, that is on the second, fourth and later calls. This counting
		// holds when each page index is requested twice in a row, with the same rows rendered both
		// times.
		drlauf *= (-1);
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(f1);
		int hoch = g2.getFontMetrics().getHeight();

		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		int vishoch = (int) (height - mer.randoben - mer.randunten);
		int visbreit = (int) (width - mer.randlinks - 20);

		String prstr = "";
		int drbreite = 0;

		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		g2.translate(mer.randlinks, mer.randoben);

		// Column widths are the widest of the heading and every row's rank, name and average,
		// measured in the title font.
		int[] posx = new int[3];
		posx[0] = g2.getFontMetrics().stringWidth("Platz");
		posx[1] = g2.getFontMetrics().stringWidth("Name");
		posx[2] = g2.getFontMetrics().stringWidth("Prozent");		
		for (int i = 0; i < serietabelle.getRowCount(); i++) {
			prstr = (i+1)+"";
			posx[0] = Math.max(posx[0], g2.getFontMetrics().stringWidth(prstr));
			prstr = (String)seriesorter.getValueAt(i, serieModel.pos[0]);
			posx[1] = Math.max(posx[1], g2.getFontMetrics().stringWidth(prstr));
			Object obj = seriesorter.getValueAt(i, serieModel.pos[1]);
			prstr = " -";
			if ((Float.class.isInstance(obj)))
				prstr = dezf.format(((Float)seriesorter.getValueAt(i, serieModel.pos[1])).floatValue());
			posx[2] = Math.max(posx[2], g2.getFontMetrics().stringWidth(prstr));
		}		
		prstr = "Rangfolge Gesamtwertung "+adrl.club.name;
		drbreite = Math.max(posx[0]+posx[1]+posx[2]+10, g2.getFontMetrics().stringWidth(prstr));
		
		//Kopfzeile extra, wegen doppelter Länge
				g2.drawString(prstr, (drbreite - g2.getFontMetrics().stringWidth(prstr)) / 2, hoch);
				prstr = "Platz";
				g2.drawString(prstr, posx[0]-g2.getFontMetrics().stringWidth(prstr), 3 * hoch);
				prstr = "Name";
				g2.drawString(prstr, posx[0]+5, 3 * hoch);
				prstr = "Prozent";
				g2.drawString(prstr, posx[0]+posx[1]+10, 3 * hoch);

		g2.setFont(f2);
		int hoch2 = g2.getFontMetrics().getHeight();
		// The local posi shadows the column map of the same name.
		int posi = startpos;
		int hi;

		for (int i = startnr; i < serietabelle.getRowCount(); i++) {
			hi = indexes[seriesorter.indexes[i]];
			Adressenneu adrn = (Adressenneu) adrl.namen.elementAt(hi);
			if ((adrn.status > 0) || anzeigemodus2) {

				// A row fits while its baseline stays above the printable height minus the
				// margins; posi counts drawn lines, and startpos is the count at the top of the
				// page.
				if ((3 * hoch + ((posi + 1 - startpos) * hoch2)) < vishoch) {
					// The printed rank is the table rank from platz, not a count of printed rows.
					prstr = platz[seriesorter.indexes[i]] + "";
					g2.drawString(prstr, posx[0]-g2.getFontMetrics().stringWidth(prstr)-5, 3 * hoch + (posi + 1 - startpos) * hoch2);
					prstr = (String) seriesorter.getValueAt(i, serieModel.pos[0]);
					g2.drawString(prstr, posx[0]+5, 3 * hoch + ((posi + 1 - startpos) * hoch2));
					prstr = " -";
					Object obj = seriesorter.getValueAt(i, serieModel.pos[1]);
					if ((Float.class.isInstance(obj))) {
						float fi = ((Float)seriesorter.getValueAt(i, serieModel.pos[1])).floatValue();
						if (fi>0)
							prstr = dezf.format(fi);
					}
					g2.drawString(prstr, posx[0]+posx[1]+10+ posx[2]-g2.getFontMetrics().stringWidth(prstr), 3 * hoch + ((posi + 1 - startpos) * hoch2));
					posi++;
				} else {
					if (drlauf > 0) {
						startnr = i;
						maxseiten++;
						startpos = posi;
					}
					// Setting i to the row count ends the loop after the first row that does not
					// fit.
					i = serietabelle.getRowCount();
				}
			}
		}
		return Printable.PAGE_EXISTS;
		}
	}
}
