/*
 * Shows and prints the appeal form for one board of the active round. The tournament constructor
 * reads class, round and board data. getform then builds the Swing form and wires focus listeners.
 * Entering a board number fills the hands, dealer and vulnerability, and entering a pair or team
 * number fills names, results and address choices through setpaare, setpaareteam and getteamnamen.
 * Save and load stream every field through object streams in one fixed order, so the two lists
 * must always change together. print draws two A4 pages plus up to three extra pages, which the
 * printzusatz bits select while pages 0 and 1 are drawn.
 */
import java.awt.Container;
import java.awt.Font;
import java.awt.print.Printable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import javax.swing.RepaintManager;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;
import java.util.StringTokenizer;

/**
 * Form as a resizable, closable, maximizable and iconifiable internal frame. It can also be
 * printed through Printable.
 *
 * Internal frame with the tribunal form for one protested board. Print, load, save and close
 * actions sit at the bottom. Save writes the form as a fixed sequence of DataOutput values, and
 * load reads them back in exactly the same order.
 *
 * Referee form for one board of a round; it fills player names, results and the four hands, and
 * prints itself as a single page.
 *
 * Internal frame for an appeal form that also renders itself for printing. With parent null it
 * prints an empty form to be filled in by hand.
 */
class Schiedsgerichtsformular extends JInternalFrame implements Printable {

	/**
	 * Header strings shown on screen and used by print. turnierdatum, turniername and klassenname
	 * follow their text fields only when those fields lose focus, and leitung follows the referee
	 * combo's action events. print therefore reads these strings, while save reads the widgets
	 * directly.
	 */
	String turnierdatum, turniername, klassenname, turnierart, tl, leitung;

	/**
	 * Referee names offered by the editable combo. The constructor sizes the array to the
	 * tournament's referee list, so it is empty when the list is empty.
	 */
	String[] leit;

	/**
	 * bnr and pnr hold the board number and the complaining pair or team number as last committed
	 * by focus loss or by load. gegner is set by setpaare, setpaareteam or load. tischreihe is
	 * printed plus one, so the stored value is zero-based.
	 */
	int durchgang, bnr, pnr, gegner, klnr, tischreihe = 0;
	String tischfarbe = "";
	Container contentpane;

	/**
	 * Fonts for the on-screen form only; print builds its own set of fonts on every call.
	 */
	Font f = new Font("Arial", Font.BOLD, 16);
	Font f2 = new Font("Arial", Font.PLAIN, 14);
	Font f3 = new Font("Arial", Font.PLAIN, 9);
	Font f4 = new Font("Arial", Font.PLAIN, 12);
	/**
	 * dateformatter gives the date shown in the form. dateformatter2 builds the yyyy_MM_dd part of
	 * the protest folder name, which save and load must compute identically to find the same
	 * folder.
	 */
	SimpleDateFormat dateformatter = new SimpleDateFormat("dd.MM.yyyy");
	SimpleDateFormat dateformatter2;
	
	/**
	 * Formats the protest fee on the printout. The stored cent value is divided by 100 and shown
	 * with two decimals and a comma, so 3000 prints as "30,00".
	 */
	DecimalFormat dezformat;
	
	/**
	 * Editability of the tournament name, class, type and round fields. Both constructors set it
	 * false before getform runs, so these fields are read-only on screen.
	 */
	boolean modus;

	/**
	 * Supplies the card symbols that sethaende joins into suit strings. It is created only in the
	 * same branch that assigns haende, so sethaende never reaches it while haende is null.
	 */
	HandGenerator generator;

	/**
	 * nord holds 16 card fields: 0-3 North, 4-7 East, 8-11 South, 12-15 West, each seat ordered
	 * spade, heart, diamond, club as the row icons show. spnamen holds the four player names
	 * indexed like richtung.
	 */
	JTextField[] nord, spnamen;

	/**
	 * reizung[seat][row] uses the seat order of richtung and eight bidding rows. On screen the
	 * seats are laid out as columns West, North, East, South.
	 */
	JTextField[][] reizung;

	/**
	 * erg1t holds the result at this table. erg2t holds the other table's result; it is always
	 * created so that save and load of team events can use it, but it is shown only when team is
	 * true.
	 */
	JTextField erg1t, erg2t;

	/**
	 * Class of the active tournament; setpaare, setpaareteam and getteamnamen read its name lists,
	 * round vectors and block size.
	 */
	Klasse klasse;

	/**
	 * The four free-text areas: the referee's account, the complainant's statement, the opponent's
	 * statement and the tribunal's decision. print wraps each of them with the same tokenizing
	 * routine.
	 */
	JTextArea ent1, stellungnahmeprotest, stellungnahmegegner, entscheidungschied;

	JTextField entscheidunggebuehr;

	/**
	 * Fee decision: the "?" button means undecided. Save stores 0, 1 or 2 for undecided, kept and
	 * returned, and load reselects the matching button.
	 */
	JRadioButton entscheidunggebuehr0, entscheidunggebuehr1, entscheidunggebuehr2;
	
	/**
	 * Null only when built by the blank-form constructor. print uses this null test to choose
	 * between the prefilled and the empty layout, and to skip every widget that only getform
	 * creates.
	 */
	TurnierFenster parent;

	JComboBox tkatt;
	JComboBox tleitt;
	JTextField tteilert;
	JTextField tgefahrt;
	/**
	 * Board number field. It starts at -1, and its focus listener commits bnr and triggers the
	 * hand and board lookups.
	 */
	ErgebnisField tbnrt;

	/**
	 * Either "Nord/Süd" or "Ost/West". setpaare sets them from the seat that matches pnr, and the
	 * side combo sets them in team events. The initial single space prints as a blank on the blank
	 * form.
	 */
	String beschwerde = " ", gegenseite = " ";

	JComboBox tur62l;

	/**
	 * Protest fee held in cents, judging by print's division by 100. The focus listener writes the
	 * parsed value back into the field.
	 */
	DezimalField protgeb;

	/**
	 * tart encodes the event type: -1 unknown or blank form, 0 individual, 1 pair, 2 team, 3
	 * league, 4 cup. Values above 1 count as team events. verteilnr is the first int written to
	 * every saved file.
	 */
	int tart = -1, verteilnr = 0;

	/**
	 * Suit icons for the hand rows, loaded from images/ relative to the working directory.
	 */
	ImageIcon pikimage, coeurimage, karoimage, treffimage;

	/**
	 * Vulnerability names in rotation order; the board listener and load pick one by (bnr-1 +
	 * (bnr-1)/4) % 4.
	 */
	String[] gefahr = { "Keiner", "Nord/Süd", "Ost/West", "Alle" };

	String[] teiler = { "Nord", "Ost", "Süd", "West" };

	String[] richtung = { "Nord", "Ost", "Süd", "West" };

	/**
	 * Check boxes recording whether each side wants to be heard. Their change listeners copy the
	 * state into b11 and b21, which save and print read.
	 */
	JCheckBox b1, b2;

	boolean b11, b21;

	/**
	 * For complainant (1) and opponent (2), positions 1 to 5 hold street, postcode and town,
	 * phone, fax and e-mail; position 0 is never placed in the form. getform replaces adresse3
	 * with five fields, 0 to 4, for the chair's address. The parallel String arrays mirror these
	 * values and also hold the formatted name: at 0 for 11 and 21, and at 5 for 31.
	 */
	JTextField[] adresse1, adresse2, adresse3;

	String[] adresse11, adresse21, adresse31;

	Merlin mer;

	/**
	 * Selects tribunal 1 or 2. schiedaus0 is a hidden group member, selected when only one
	 * tribunal exists; save stores it as 0.
	 */
	JRadioButton schiedaus0, schiedaus1, schiedaus2;

	/**
	 * Editable combos for the chair and the two assessors, filled from the tournament's tribunal
	 * list.
	 */
	JComboBox sgvor, sgbei1, sgbei2;

	TeamDurchgangNeu6 td;

	PaarDurchgangNeu2 pd;

	/**
	 * Dealt hands of the round, one int[] per board, or null when the round has no boards.
	 */
	Vector haende = null;

	/**
	 * Suffix of the tournament file from its last dot on. It is appended to the protest folder
	 * name, so tournaments that differ only in this suffix get separate folders.
	 */
	String extension;
	
	/**
	 * Address book for the tournament date. It stays null when the file namen/<datumstring> is
	 * missing, and every name listener then skips the address lookup.
	 */
	AdressListe adrliste;
	/**
	 * Assessor names formatted from the address book. print falls back to the combo selection when
	 * they are empty.
	 */
	String bei1="", bei2="";
	JComboBox beschwerdename, gegnername;
	/**
	 * Address indexes kept parallel to the items of beschwerdename and gegnername: position k
	 * belongs to item k, and 0 means no address. The item listeners read them by selected index,
	 * so each index must be added before its item.
	 */
	Vector adressindexbeschwerde = new Vector();
	Vector adressindexgegner = new Vector();
	/**
	 * Set to +1 or -1; each press of the matching swap button negates it, and save and load keep
	 * it.
	 */
	int nschange = 1, owchange = 1;
	JButton chns,chow;
	/**
	 * bdshift is subtracted from bnr to find the board's position in the boards vector. bnrliste
	 * maps board numbers to positions instead when it contains bnr.
	 */
	int bdshift = 0;
	Vector bnrliste = new Vector();
	/**
	 * Bit set of extra pages: 1 for the complainant's statement, 2 for the opponent's statement, 4
	 * for the decision. drucke resets it to 0, and print only ORs bits in.
	 */
	int printzusatz;
	boolean team;
	/**
	 * Home and guest team names set by getteamnamen. When both are nonempty, print shows them as a
	 * line and moves the "Die Hand" and "Die Reizung" headings down.
	 */
	String homet, gastt;
	/**
	 * Prefills the form from the tournament window: type, referees, class, round, address book,
	 * hands and board mapping. It then initialises the address arrays and calls getform last,
	 * because getform and its listeners read all of these fields.
	 */
	Schiedsgerichtsformular(TurnierFenster frame, int handnr) {
		super(" Schiedsgerichtsformular", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		turniername = frame.turnier.name;
		turnierdatum = dateformatter.format(frame.turnier.datum);
		dateformatter2 = new SimpleDateFormat("yyyy_MM_dd");
		// dateiname must contain a dot; with none, lastIndexOf gives -1 and substring throws.
		extension = frame.dateiname.substring(frame.dateiname.lastIndexOf("."));
		turnierart = frame.turnier.art;
		team = false;
		// Maps the event type string to tart; any unmatched string leaves tart at -1, so neither
		// name section is built later.
		if (turnierart.equals("Individual"))
			tart = 0;
		if (turnierart.equals("Paar"))
			tart = 1;
		if (turnierart.equals("Team"))
			tart = 2;
		if (turnierart.equals("Liga"))
			tart = 3;
		if (turnierart.equals("Pokal"))
			tart = 4;
		if(tart>1) team=true;
		homet = "";gastt="";
		String namdat = parent.turnier.datumstring;
		adrliste = null;
		// The address book is optional and is keyed by the tournament's date string under the
		// namen folder.
		if (new File("namen/"+namdat).exists()) {
			adrliste = new AdressListe(mer,namdat);
		}
		leitung = "";
		// Grouping separator space and decimal comma, so the printed fee follows German number
		// style.
		dezformat=new DecimalFormat("#0.00");
		DecimalFormatSymbols fs = dezformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		dezformat.setDecimalFormatSymbols(fs);
		leit = new String[1];
		// leitung starts as the first referee; with an empty list it stays "", and print then
		// shows an empty referee name.
		if (frame.turnier.leitung.size() > 0) {
			leitung = (String) frame.turnier.leitung.elementAt(0);
			leit = new String[frame.turnier.leitung.size()];
		}
		leit = new String[frame.turnier.leitung.size()];
		for (int i = 0; i < frame.turnier.leitung.size(); i++)
			leit[i] = (String) frame.turnier.leitung.elementAt(i);
		// Class positions are offset by minKlasse, so with minKlasse 1 and aktKlasse 3 element 2
		// is read.
		klasse = (Klasse) frame.klasse.elementAt(frame.aktKlasse
				- frame.turnier.minKlasse);
		klassenname = klasse.bezeichnung;
		// When maxKlasse is 0 the class name is cleared, so nothing class-related appears in the
		// header field.
		if(frame.turnier.maxKlasse==0) klassenname="";
		klnr = parent.aktKlasse;
		durchgang = frame.aktDurchgang;
		// bnr starts at 1 while the board field shows -1; the real board is committed when that
		// field loses focus.
		bnr = 1;

		pnr = 0;

		pikimage = new ImageIcon("images/pik.gif");
		coeurimage = new ImageIcon("images/coeur.gif");
		karoimage = new ImageIcon("images/karo.gif");
		treffimage = new ImageIcon("images/treff.gif");

		modus = false;
		bdshift = 0;
		bnrliste = new Vector();
		// Individual and pair events: hands, the hand generator and bdshift are taken only when
		// the round's boardnr is nonzero; otherwise haende stays null and sethaende does nothing.
		if (tart < 2) {
			if (((PaarDurchgangNeu) ((Klasse) frame.klasse.elementAt(frame.aktKlasse
					- frame.turnier.minKlasse)).paardurchgang
					.elementAt(frame.aktDurchgang)).boardnr != 0) {

				generator = new HandGenerator(frame, 0, 0, 0, false,
						frame.aktDurchgang, frame.aktKlasse);
				haende = ((PaarDurchgangNeu2) ((Klasse) frame.klasse
						.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).paardurchgang.elementAt(frame.aktDurchgang)).haende;
				bdshift = ((PaarDurchgangNeu2) ((Klasse) frame.klasse
						.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).paardurchgang.elementAt(frame.aktDurchgang)).minboard;
			}

		} else {

			// Team events always take bdshift from td.minboard, while hands are loaded only when
			// the round's boardnr is nonzero.
			td = (TeamDurchgangNeu6) ((Klasse) frame.klasse
					.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).teamdurchgang
					.elementAt(frame.aktDurchgang);
			if (((TeamDurchgangNeu3) ((Klasse) frame.klasse
					.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).teamdurchgang
					.elementAt(frame.aktDurchgang)).boardnr != 0) {

				generator = new HandGenerator(frame, 0, 1, 0, false,
						frame.aktDurchgang, frame.aktKlasse);
				haende = ((TeamDurchgangNeu3) ((Klasse) frame.klasse
						.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).teamdurchgang
						.elementAt(frame.aktDurchgang)).haende;
			}
			bdshift = td.minboard;
			pd = (PaarDurchgangNeu2) ((Klasse) frame.klasse
		.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).paardurchgang
		.elementAt(frame.aktDurchgang);
			System.out.println("Seg "+td.anzsegmente+" PD "+pd);
			// With td.anzsegmente above 1, one board number is collected for each element of
			// pd.boards, taken from the nord value of its first entry. setpaareteam and sethaende
			// then locate board bnr by its position in bnrliste.
			if(td.anzsegmente>1&&pd!=null) {
				for(int i=0; i<pd.boards.size();i++) {
				Vector v = (Vector) pd.boards.elementAt(i);
				Vector vv = (Vector) v.elementAt(0);
				Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt(0);
				// If the third element yields 17, then bnrliste.indexOf(17) is 2, and board 17 is
				// read from position 2.
				bnrliste.add(new Integer(an.nord));
				System.out.println("BNR "+an.nord+" addiert");
				} 
			}
			
		}

		contentpane = getContentPane();

		// Binds the help key of the content pane to the help topic for this form.
		mer.mainHB.enableHelpKey(
				contentpane,
				"tur.schied.aus", null);

		// The dummy button lets the group start with neither visible tribunal chosen; getform
		// selects one of the three depending on how many tribunals exist.
		schiedaus0 = new JRadioButton("dummy", true);
		schiedaus1 = new JRadioButton("Schiedsgericht 1", false);
		schiedaus2 = new JRadioButton("Schiedsgericht 2", false);
		ButtonGroup bgschied = new ButtonGroup();
		bgschied.add(schiedaus0);
		bgschied.add(schiedaus1);
		bgschied.add(schiedaus2);
		adresse1 = new JTextField[6];
		adresse2 = new JTextField[6];
		adresse3 = new JTextField[6];

		// Placeholder texts; getform overwrites positions 1 to 5 of adresse1 and adresse2,
		// replaces adresse3, and resets the String arrays before the window is shown.
		for (int i = 0; i < 6; i++) {
			adresse1[i] = new JTextField("1");
			adresse2[i] = new JTextField("2");
			adresse3[i] = new JTextField("3");
		}
		adresse11 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse11[i] = "11";
		}
		adresse21 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse21[i] = "21";
		}
		adresse31 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse31[i] = "31";
		}
		// Must run last, since the form's listeners and the first layout read every field set
		// above.
		getform();

	}

	/**
	 * Blank form for handwriting. It sets only the fields print reads and builds no panels, so it
	 * is meant for drucke, not for display. The combos stay empty, so the printed names fall back
	 * to blanks.
	 */
	Schiedsgerichtsformular(Merlin frame) {
		super(" Schiedsgerichtsformular", true, true, true, true);

		turniername = "";

		turnierdatum = "";

		turnierart = "";

		leitung = "";

		leit = new String[1];
		leit[0] = "";

		klassenname = "";

		durchgang = 0;
		bnr = 0;

		pnr = 0;

		pikimage = new ImageIcon("images/pik.gif");
		coeurimage = new ImageIcon("images/coeur.gif");
		karoimage = new ImageIcon("images/karo.gif");
		treffimage = new ImageIcon("images/treff.gif");

		modus = false;
		team = true;
		homet = "";gastt="";
		ent1 = new JTextArea(1, 1);
		stellungnahmeprotest = new JTextArea(1, 1);
		stellungnahmegegner = new JTextArea(1, 1);
		entscheidungschied = new JTextArea(1, 1);
		ent1.setText("");
		stellungnahmeprotest.setText("");
		stellungnahmegegner.setText("");
		entscheidungschied.setText("");

		tart = -1;
		contentpane = getContentPane();

		adresse1 = new JTextField[6];
		adresse2 = new JTextField[6];
		adresse3 = new JTextField[6];
		for (int i = 0; i < 6; i++) {
			adresse1[i] = new JTextField("");
			adresse2[i] = new JTextField("");
			adresse3[i] = new JTextField("");
		}
		adresse11 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse11[i] = "";
		}
		adresse21 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse21[i] = "";
		}
		adresse31 = new String[6];
		for (int i = 0; i < 6; i++) {
			adresse31[i] = "";
		}
		sgvor = new JComboBox();
		sgbei1 = new JComboBox();
		sgbei2 = new JComboBox();
		beschwerdename = new JComboBox();
		gegnername = new JComboBox();
		// A null parent is the marker that makes print draw the empty layout and skip widgets that
		// only getform creates.
		parent = null;
		mer = frame;
		adrliste = null;
	}

	/**
	 * Builds the whole form into p1 and wraps it in a size-capped scroll pane. The load and save
	 * listeners capture the final local fields built here, such as tdatt, tnamt, tdurcht and
	 * tpnrt, so they only work inside this window.
	 */
	private void getform() {

		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
		// Titel Zeile
		JLabel sgtl = new JLabel("Schiedsgerichtsformular");
		sgtl.setFont(f);
		p1.add(sgtl);

		// Turnierinformationen
		JPanel p2 = new JPanel();
		JLabel tur2l = new JLabel("Datum");
		final JTextField tdatt = new JTextField(turnierdatum, 10);
		// Commits the edited date to turnierdatum on focus loss; print reads the field value, not
		// the text box.
		tdatt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				turnierdatum = tdatt.getText();
			}
		});

		p2.add(tur2l);
		p2.add(tdatt);
		JLabel tur1l = new JLabel("Turnier");
		final JTextField tnamt = new JTextField(turniername, 25);
		tnamt.setEditable(modus);
		tnamt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				turniername = tnamt.getText();
			}
		});

		p2.add(tur1l);
		p2.add(tnamt);

		JLabel tur3l = new JLabel("Klasse");
		final JTextField tklast = new JTextField(klassenname, 10);
		tklast.setEditable(modus);
		tklast.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				klassenname = tklast.getText();
			}
		});

		p2.add(tur3l);
		p2.add(tklast);

		p1.add(p2);

		JPanel p3 = new JPanel();
		JLabel tur4l = new JLabel("Turnierart");
		JTextField tartt = new JTextField(turnierart, 10);
		tartt.setEditable(modus);
		p3.add(tur4l);
		p3.add(tartt);
		
		JLabel tur5l = new JLabel("Systemkategorie");
		// Category choices; index 1 makes "B" the default, and load reselects the saved string.
		tkatt = new JComboBox<>();
		tkatt.addItem("A");
		tkatt.addItem("B");
		tkatt.addItem("C");
		tkatt.addItem("N");
		tkatt.setSelectedIndex(1);
		p3.add(tur5l);
		p3.add(tkatt);
		JLabel tur6l = new JLabel("Turnierleiter");
		// Editable referee combo; its action listener copies any chosen or typed name into leitung
		// for save and print.
		tleitt = new JComboBox<>(leit);
		tleitt.setEditable(true);
		tleitt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				leitung = (String) tleitt.getSelectedItem();
				System.out.println("TL: " + leitung);

			}
		});
		p3.add(tur6l);
		p3.add(tleitt);

		JLabel tur61l = new JLabel("Protestgebühr:");
		// Currency combo, editable, defaulting to "EURO"; save writes the selected string and load
		// reselects it.
		tur62l = new JComboBox<>(); // Waehrung
		tur62l.addItem(" ");
		tur62l.addItem("EURO");
		tur62l.setEditable(true);
		tur62l.setSelectedIndex(1);
		protgeb = new DezimalField(3000, 5, 1);
		protgeb.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

			}

			// Writing the parsed value back normalises what the field shows after editing.
			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField) e.getSource();
				int h = ht.getValue();
				ht.setValue(h);

			}
		});
		p3.add(tur61l);
		p3.add(protgeb);
		p3.add(tur62l);

		p1.add(p3);

		JPanel p4 = new JPanel();
		JLabel tur7l = new JLabel("Durchgang");
		// Round number shown read-only; load sets it from the file.
		ErgebnisField tdurcht = new ErgebnisField(durchgang, 4, 0);
		tdurcht.setEditable(modus);
		p4.add(tur7l);
		p4.add(tdurcht);
		JLabel tur8l = new JLabel("Boardnummer");
		tbnrt = new ErgebnisField(-1, 3, 0);

		p4.add(tur8l);
		p4.add(tbnrt);

		JLabel tur9l = new JLabel(" Teiler");
		tteilert = new JTextField("", 5);
		p4.add(tur9l);
		p4.add(tteilert);

		JLabel tur10l = new JLabel(" Gefahr");
		tgefahrt = new JTextField("", 5);
		p4.add(tur10l);
		p4.add(tgefahrt);

		final JComboBox tartc = new JComboBox<>();
		// The number field is created for every type but added only in the branch for tart 0 to 1
		// or for 2 and above; with tart -1 it is never placed.
		final ErgebnisField tpnrt = new ErgebnisField(-1, 3, 0);

		if (tart >= 0 && tart < 2) {
			JLabel tur11l = new JLabel(" Beschwerdeführer (Paarnr.):");
			if (tart == 0) {
				tur11l.setText("Beschwerdeführer (Startnr.):");

			}
			p4.add(tur11l);
			p4.add(tpnrt);
			// Commits pnr. When both pnr and bnr are positive, it fills names via setpaare and
			// moves focus to the dealer's first bidding cell: (bnr-1)%4 gives the seat, so board 7
			// gives 2, South.
			tpnrt.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					ErgebnisField ef = (ErgebnisField) e.getSource();
					pnr = ef.getValue();

					if (pnr > 0 && bnr > 0) {

						setpaare();

						reizung[(bnr - 1) % 4][0].requestFocus();

					}
				}

			});

		}
		// Team events choose the complaining side by direction instead of by pair number.
		if (tart >= 2) {// vorbereitung Mannschaft

			JLabel tur11l = new JLabel(" Beschwerdeführer:");
			p4.add(tur11l);
			tartc.addItem("Nord/Süd");
			tartc.addItem("Ost/West");

			p4.add(tartc);
			beschwerde = "Nord/Süd";
			gegenseite = "Ost/West";
			gegner = 0;

			tartc.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Index 0 means North/South complains and 1 means East/West; the other side is
					// the remaining entry 1-in. gegner is cleared so that setpaareteam sets it
					// again for the new side.
					int in = tartc.getSelectedIndex();
					String tbstr[] = { "Nord/Süd", "Ost/West" };
					beschwerde = tbstr[in];
					gegenseite = tbstr[1 - in];
					gegner = 0;

				}
			});
			JLabel tur12l = new JLabel(" Teamnummer: ");
			p4.add(tur12l);

			// setpaareteam must run before getteamnamen, because it sets gegner, which
			// getteamnamen uses to find the match.
			tpnrt.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					ErgebnisField ef = (ErgebnisField) e.getSource();
					pnr = ef.getValue();

					if (pnr > 0 && bnr > 0) {

						setpaareteam();

						getteamnamen();

					}

					// Focus moves to the bidding fields only when a board is set.
					if (bnr > 0)
						reizung[(bnr - 1) % 4][0].requestFocus();
				}

			});
			p4.add(tpnrt);

		}

		p1.add(p4);

		// Haende der vier Spieler

		JPanel nordpane = new JPanel();
		JPanel ostpane = new JPanel();
		JPanel westpane = new JPanel();
		JPanel suedpane = new JPanel();

		// Suit icons in four groups of four, one group per seat panel, in spade, heart, diamond,
		// club order.
		JLabel[] nord1 = new JLabel[16]; // Spaltenbeschriftung
		nord = new JTextField[16];
		nord1[0] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[1] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[2] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[3] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[4] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[5] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[6] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[7] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[8] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[9] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[10] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[11] = new JLabel(treffimage, SwingConstants.LEFT);
		nord1[12] = new JLabel(pikimage, SwingConstants.LEFT);
		nord1[13] = new JLabel(coeurimage, SwingConstants.LEFT);
		nord1[14] = new JLabel(karoimage, SwingConstants.LEFT);
		nord1[15] = new JLabel(treffimage, SwingConstants.LEFT);
		// Each seat panel is its own grid: the seat name spans two columns in row 0, and rows 1 to
		// 4 each hold an icon and a card field.
		GridBagLayout gbn = new GridBagLayout();
		GridBagConstraints cn = new GridBagConstraints(); // constraints

		nordpane.setLayout(gbn);

		JLabel nll = new JLabel("Nord", SwingConstants.LEFT);
		cn.gridx = 0;
		cn.gridy = 0;
		cn.gridwidth = 2;

		cn.insets = new Insets(0, 0, 0, 0);
		cn.anchor = GridBagConstraints.CENTER;
		cn.fill = GridBagConstraints.NONE;
		gbn.setConstraints(nll, cn);

		nordpane.add(nll);

		GridBagLayout gbo = new GridBagLayout();
		GridBagConstraints co = new GridBagConstraints(); // constraints

		ostpane.setLayout(gbo);
		JLabel oll = new JLabel("Ost", SwingConstants.LEFT);
		co.gridx = 0;
		co.gridy = 0;
		co.gridwidth = 2;

		co.insets = new Insets(0, 0, 0, 0);
		co.anchor = GridBagConstraints.CENTER;
		co.fill = GridBagConstraints.NONE;

		gbo.setConstraints(oll, co);
		ostpane.add(oll);

		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints cs = new GridBagConstraints(); // constraints

		suedpane.setLayout(gbs);
		JLabel sll = new JLabel("Süd", SwingConstants.LEFT);
		cs.gridx = 0;
		cs.gridy = 0;
		cs.gridwidth = 2;

		cs.insets = new Insets(0, 0, 0, 0);
		cs.anchor = GridBagConstraints.CENTER;
		cs.fill = GridBagConstraints.NONE;

		gbs.setConstraints(sll, cs);
		suedpane.add(sll);

		GridBagLayout gbw = new GridBagLayout();
		GridBagConstraints cw = new GridBagConstraints(); // constraints

		westpane.setLayout(gbw);
		JLabel wll = new JLabel("West", SwingConstants.LEFT);
		cw.gridx = 0;
		cw.gridy = 0;
		cw.gridwidth = 2;

		cw.insets = new Insets(0, 0, 0, 0);
		cw.anchor = GridBagConstraints.CENTER;
		cw.fill = GridBagConstraints.NONE;

		gbw.setConstraints(wll, cw);
		westpane.add(wll);

		// "-" is the void marker; sethaende writes it back for any empty suit.
		for (int i = 0; i < 16; i++) { // Kartenfelder je Farbe
			nord[i] = new JTextField("-", 8);

		}
		// Row i+1 of every seat panel holds suit i: nord[i] for North, i+4 for East, i+8 for South
		// and i+12 for West.
		for (int i = 0; i < 4; i++) {
			cn.gridx = 0;
			cn.gridy = i + 1;
			cn.gridwidth = 1;
			cn.insets = new Insets(0, 0, 0, 5);
			cn.anchor = GridBagConstraints.WEST;
			cn.fill = GridBagConstraints.HORIZONTAL;
			gbn.setConstraints(nord1[i], cn);
			nordpane.add(nord1[i]);

			cn.gridx = 1;
			cn.gridy = i + 1;
			cn.gridwidth = 1;
			cn.insets = new Insets(0, 0, 0, 0);
			cn.fill = GridBagConstraints.HORIZONTAL;
			gbn.setConstraints(nord[i], cn);
			nordpane.add(nord[i]);

			co.gridx = 0;
			co.gridy = i + 1;
			co.gridwidth = 1;
			co.insets = new Insets(0, 0, 0, 5);
			co.anchor = GridBagConstraints.WEST;
			co.fill = GridBagConstraints.HORIZONTAL;
			gbo.setConstraints(nord1[i + 4], co);
			ostpane.add(nord1[i + 4]);

			co.gridx = 1;
			co.gridy = i + 1;
			co.gridwidth = 1;
			co.insets = new Insets(0, 0, 0, 0);
			co.fill = GridBagConstraints.HORIZONTAL;
			gbo.setConstraints(nord[i + 4], co);
			ostpane.add(nord[i + 4]);

			cs.gridx = 0;
			cs.gridy = i + 1;
			cs.gridwidth = 1;
			cs.insets = new Insets(0, 0, 0, 5);
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.HORIZONTAL;
			gbs.setConstraints(nord1[i + 8], cs);
			suedpane.add(nord1[i + 8]);

			cs.gridx = 1;
			cs.gridy = i + 1;
			cs.gridwidth = 1;
			cs.insets = new Insets(0, 0, 0, 0);
			cs.fill = GridBagConstraints.HORIZONTAL;
			gbs.setConstraints(nord[i + 8], cs);
			suedpane.add(nord[i + 8]);

			cw.gridx = 0;
			cw.gridy = i + 1;
			cw.gridwidth = 1;
			cw.insets = new Insets(0, 0, 0, 5);
			cw.anchor = GridBagConstraints.WEST;
			cw.fill = GridBagConstraints.HORIZONTAL;
			gbw.setConstraints(nord1[i + 12], cw);
			westpane.add(nord1[i + 12]);

			cw.gridx = 1;
			cw.gridy = i + 1;
			cw.gridwidth = 1;
			cw.insets = new Insets(0, 0, 0, 0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gbw.setConstraints(nord[i + 12], cw);
			westpane.add(nord[i + 12]);

		}
		nordpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), nordpane.getBorder()));
		ostpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ostpane.getBorder()));
		suedpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), suedpane.getBorder()));
		westpane
				.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), westpane.getBorder()));

		JPanel boardpane = new JPanel();
		JPanel leerpane1 = new JPanel();
		JPanel leerpane2 = new JPanel();
		JPanel dummypane1 = new JPanel();
		JPanel dummypane3 = new JPanel();
		JPanel dummypane2 = new JPanel();

		GridBagLayout gridt = new GridBagLayout();
		GridBagConstraints ct0 = new GridBagConstraints();

		// Swap buttons exchange the North and South names, or the East and West names, in spnamen
		// and flip the matching sign flag.
		chns = new JButton("N<->S");
		chow = new JButton("O<->W");
		leerpane2.setLayout(gridt);

		chns.addActionListener(new ActionListener() { // Tausch N/S

					@Override
					public void actionPerformed(ActionEvent e) {
						// With North "A" and South "B", one press gives North "B" and South "A",
						// and nschange goes from 1 to -1.
						String hstr = spnamen[0].getText();
						spnamen[0].setText(spnamen[2].getText());
						spnamen[2].setText(hstr);
						nschange *= -1;

					}

				});
		chow.addActionListener(new ActionListener() { // Tausch O/W

					@Override
					public void actionPerformed(ActionEvent e) {
						String hstr = spnamen[1].getText();
						spnamen[1].setText(spnamen[3].getText());
						spnamen[3].setText(hstr);
						owchange *= -1;

					}

				});

		JLabel spl = new JLabel("Spielernamen");
		ct0.gridx = 0;
		ct0.gridy = 0;
		gridt.setConstraints(spl, ct0);
		leerpane2.add(spl);

		JLabel spl1 = new JLabel("\"tauschen\"");
		ct0.gridx = 0;
		ct0.gridy = 1;
		gridt.setConstraints(spl1, ct0);
		leerpane2.add(spl1);

		ct0.gridx = 0;
		ct0.gridy = 2;
		ct0.anchor = GridBagConstraints.EAST;
		ct0.fill = GridBagConstraints.HORIZONTAL;
		gridt.setConstraints(chns, ct0);
		leerpane2.add(chns);

		ct0.gridx = 0;
		ct0.gridy = 3;

		gridt.setConstraints(chow, ct0);
		leerpane2.add(chow);

		GridBagLayout gridanz = new GridBagLayout();
		GridBagConstraints ctanz = new GridBagConstraints();

		// The GridLayout is replaced at once. The seats are arranged as a compass: North at (1,0),
		// the swap controls at (2,0), West at (0,1), East at (2,1) and South at (1,2).
		boardpane.setLayout(new GridLayout(3, 3));
		boardpane.setLayout(gridanz);

		ctanz.gridx = 1;
		ctanz.gridy = 0;

		gridanz.setConstraints(nordpane, ctanz);
		boardpane.add(nordpane);
		ctanz.gridx = 2;
		ctanz.gridy = 0;
		ctanz.anchor = GridBagConstraints.EAST;
		gridanz.setConstraints(leerpane2, ctanz);
		boardpane.add(leerpane2);

		ctanz.gridx = 0;
		ctanz.gridy = 1;
		ctanz.anchor = GridBagConstraints.CENTER;
		gridanz.setConstraints(westpane, ctanz);
		boardpane.add(westpane);
		ctanz.gridx = 2;
		ctanz.gridy = 1;
		ctanz.insets = new Insets(0, 0, 0, 20);
		gridanz.setConstraints(ostpane, ctanz);
		boardpane.add(ostpane);

		ctanz.gridx = 1;
		ctanz.gridy = 2;
		ctanz.insets = new Insets(0, 0, 0, 0);
		gridanz.setConstraints(suedpane, ctanz);
		boardpane.add(suedpane);

		JPanel p5 = new JPanel();

		boardpane.setAlignmentY(0.0f);
		p5.add(boardpane);

		// Commits the board number. For a positive board it fills the hands and derives dealer and
		// vulnerability, then passes focus on to the side combo (tart 2) or to the number field.
		tbnrt.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {

				ErgebnisField ef = (ErgebnisField) e.getSource();
				bnr = ef.getValue();

				if (bnr > 0) {
					sethaende();
					// Vulnerability rotates by one each board and shifts one more every four
					// boards: board 5 gives (4+1)%4 = 1, "Nord/Süd", and board 6 gives (5+1)%4 =
					// 2, "Ost/West". The dealer is (bnr-1)%4, so board 6 gives East.
					tgefahrt.setText(gefahr[(bnr - 1 + (bnr - 1) / 4) % 4]);
					tteilert.setText(teiler[(bnr - 1) % 4]);

				}

				// Only tart 2 sends focus to the side combo; league and cup events (3, 4) go to
				// the number field.
				if (tart == 2) { // vorbereitung Mannschaft
					tartc.requestFocus();
				} else
					tpnrt.requestFocus();

			}
		});

		JPanel p6 = new JPanel();

		p6.setLayout(new BoxLayout(p6, BoxLayout.Y_AXIS));

		JLabel rl = new JLabel("<html>Reizung - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] ) </html>");
		JPanel p6a = new JPanel();

		p6a.add(rl);
		p6.add(p6a);

		GridBagLayout gbr = new GridBagLayout();
		GridBagConstraints cr = new GridBagConstraints(); // constraints
		JPanel reizpane = new JPanel();
		reizpane.setLayout(gbr);

		JLabel rnl;
		JLabel ril;

		spnamen = new JTextField[4];
		reizung = new JTextField[4][8];
		for (int i = 0; i < 4; i++) {
			rnl = new JLabel("Name");
			ril = new JLabel(richtung[i]);
			rnl.setFont(f3);
			// Seat i goes to grid column (i+1)%4: North 1, East 2, South 3, West 0, so West comes
			// first.
			cr.gridx = (i + 1) % 4; // Spalten in der Reihenfolge West, Nord, Ost, Sued
			cr.gridy = 0;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.CENTER;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(rnl, cr);
			reizpane.add(rnl);

			spnamen[i] = new JTextField("", 10);

			cr.gridx = (i + 1) % 4;
			cr.gridy = 1;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.CENTER;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(spnamen[i], cr);
			reizpane.add(spnamen[i]);

			cr.gridx = (i + 1) % 4;
			cr.gridy = 2;
			cr.gridwidth = 1;
			cr.insets = new Insets(0, 0, 0, 0);
			cr.anchor = GridBagConstraints.WEST;
			cr.fill = GridBagConstraints.NONE;

			gbr.setConstraints(ril, cr);
			reizpane.add(ril);

		}
		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 4; i++) {
				reizung[i][j] = new JTextField("", 10);
				cr.gridx = (i + 1) % 4;
				cr.gridy = 3 + j;
				cr.gridwidth = 1;
				cr.insets = new Insets(0, 0, 0, 0);
				cr.anchor = GridBagConstraints.WEST;
				cr.fill = GridBagConstraints.NONE;

				gbr.setConstraints(reizung[i][j], cr);
				reizpane.add(reizung[i][j]);
				// Alt+P, C, K and T insert suit symbols at the caret. consume keeps the key from
				// also being handled as a normal keystroke.
				reizung[i][j].addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent f) {
						if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
							// Pik einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							// Decimal code points 9824, 9829, 9830 and 9827 are U+2660, U+2665,
							// U+2666 and U+2663, the same characters print splits on.
							rec[0] = (char) 9824;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
							// Coeur einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9829;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
							// Karo einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9830;
							tf.replaceSelection(new String(rec));
						}
						if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
							// Treff einfuegen
							f.consume();

							JTextField tf = (JTextField) f.getSource();
							char rec[] = new char[1];
							rec[0] = (char) 9827;
							tf.replaceSelection(new String(rec));
						}

					}
				});

			}
		}
		p6.add(reizpane);

		JPanel p8 = new JPanel();
		p8.add(new JLabel("Erzieltes Ergebnis"));
		erg1t = new JTextField("", 15);
		p8.add(erg1t);
		p6.add(p8);
		JPanel p9 = new JPanel();
		erg2t = new JTextField("-", 15);
		// The other-table result row is shown only for team events.
		if (team) {
			p9.add(new JLabel("Ergebnis am anderen Tisch"));
			p9.add(erg2t);
			p6.add(p9);

		}

		p6.setAlignmentY(0.0f);
		p5.add(p6);

		JPanel p10 = new JPanel();

		p10.setAlignmentY(0.0f);

		p1.add(p5);

		JPanel h1 = new JPanel();
		GridBagLayout gridbue0 = new GridBagLayout();
		GridBagConstraints cue0 = new GridBagConstraints();

		h1.setLayout(gridbue0);

		JLabel lue0 = new JLabel("<html>  Darstellung und Entscheidung des Turnierleiters  (maximal 23 Druckzeilen) - (Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		cue0.gridx = 0;
		cue0.gridy = 0;

		cue0.gridwidth = 1;
		cue0.weightx = 1.0;

		cue0.fill = GridBagConstraints.NONE;
		cue0.anchor = GridBagConstraints.WEST;
		gridbue0.setConstraints(lue0, cue0);
		h1.add(lue0);
		p1.add(h1);

		JPanel h2 = new JPanel();
		h2.setBackground(Color.white);
		h2.setOpaque(true); // setzt Hintergrundfarbe durch
		GridBagLayout gridb = new GridBagLayout(); // layout manager
		GridBagConstraints c = new GridBagConstraints(); // constraints
		h2.setLayout(gridb);

		// The text areas get 80 columns under the metal look and feel and 120 otherwise.
		if (mer.currentLookAndFeel.equals(mer.metal)) {
			ent1 = new JTextArea(1, 80);
			stellungnahmeprotest = new JTextArea(1, 80);
			stellungnahmegegner = new JTextArea(1, 80);
			entscheidungschied = new JTextArea(1, 80);
		} else {
			ent1 = new JTextArea(1, 120);
			stellungnahmeprotest = new JTextArea(1, 120);
			stellungnahmegegner = new JTextArea(1, 120);
			entscheidungschied = new JTextArea(1, 120);

		}
		ent1.setLineWrap(true);
		ent1.setWrapStyleWord(true);
		stellungnahmeprotest.setLineWrap(true);
		stellungnahmeprotest.setWrapStyleWord(true);
		stellungnahmegegner.setLineWrap(true);
		stellungnahmegegner.setWrapStyleWord(true);
		entscheidungschied.setLineWrap(true);
		entscheidungschied.setWrapStyleWord(true);

		entscheidunggebuehr = new JTextField("", 20);
		entscheidunggebuehr0 = new JRadioButton("?", true);
		entscheidunggebuehr1 = new JRadioButton("wird einbehalten");
		entscheidunggebuehr2 = new JRadioButton("wird zurückgegeben");
		ButtonGroup gebuehrgroup = new ButtonGroup();
		gebuehrgroup.add(entscheidunggebuehr0);
		gebuehrgroup.add(entscheidunggebuehr1);
		gebuehrgroup.add(entscheidunggebuehr2);
		// One shared listener inserts suit symbols into all four text areas, the same as in the
		// bidding fields.
		KeyAdapter kartensymbole = new KeyAdapter() {
			public void keyPressed(KeyEvent f) {
				if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
					// Pik einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9824;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
					// Coeur einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9829;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
					// Karo einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9830;
					tf.replaceSelection(new String(rec));
				}
				if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
					// Treff einfuegen
					f.consume();

					JTextArea tf = (JTextArea) f.getSource();
					char rec[] = new char[1];
					rec[0] = (char) 9827;
					tf.replaceSelection(new String(rec));
				}

			}
		};
		ent1.addKeyListener(kartensymbole);
		stellungnahmeprotest.addKeyListener(kartensymbole);
		stellungnahmegegner.addKeyListener(kartensymbole);
		entscheidungschied.addKeyListener(kartensymbole);

		ent1.setBorder(BorderFactory.createLineBorder(Color.black));
		stellungnahmeprotest.setBorder(BorderFactory.createLineBorder(Color.black));
		stellungnahmegegner.setBorder(BorderFactory.createLineBorder(Color.black));
		entscheidungschied.setBorder(BorderFactory.createLineBorder(Color.black));

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.weightx = 1.0;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.CENTER;
		gridb.setConstraints(ent1, c);
		h2.add(ent1);
		p1.add(h2);

		JPanel h3 = new JPanel();

		JPanel gh31 = new JPanel();
		GridBagLayout h31g = new GridBagLayout();
		GridBagConstraints c31con = new GridBagConstraints();
		gh31.setLayout(h31g);

		// Clears the complainant address strings; the constructor's placeholder values never reach
		// the form.
		adresse11 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse11[i] = "";
		JLabel l310 = new JLabel("Beschwerdeführer");
		c31con.gridx = 0;
		c31con.gridy = 0;
		c31con.gridwidth = 2;

		h31g.setConstraints(l310, c31con);
		gh31.add(l310);

		final JLabel l311 = new JLabel("Name, Vorname: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 1;
		c31con.gridwidth = 1;
		c31con.fill = GridBagConstraints.HORIZONTAL;
		h31g.setConstraints(l311, c31con);
		gh31.add(l311);
		JLabel l312 = new JLabel("Strasse: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 2;
		h31g.setConstraints(l312, c31con);
		gh31.add(l312);
		JLabel l316 = new JLabel("PLZ Ort: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 3;
		h31g.setConstraints(l316, c31con);
		gh31.add(l316);

		JLabel l313 = new JLabel("Tel.: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 4;
		h31g.setConstraints(l313, c31con);
		gh31.add(l313);

		JLabel l314 = new JLabel("Fax: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 5;
		h31g.setConstraints(l314, c31con);
		gh31.add(l314);
		JLabel l315 = new JLabel("E-Mail: ", JLabel.RIGHT);
		c31con.gridx = 0;
		c31con.gridy = 6;
		h31g.setConstraints(l315, c31con);
		gh31.add(l315);

		// Editable name combo filled by setpaare or setpaareteam. Choosing an item fills the
		// address fields below from the address book.
		beschwerdename = new JComboBox<>();
		beschwerdename.setEditable(true);

		c31con.gridx = 1;
		c31con.gridy = 1;
		h31g.setConstraints(beschwerdename, c31con);
		gh31.add(beschwerdename);

		// Only positions 1 to 5 get fields; the name lives in the combo and in adresse11[0].
		for (int i = 1; i < 6; i++) {
			adresse1[i].setText(adresse11[i]);
			c31con.gridx = 1;
			c31con.gridy = i + 1;
			h31g.setConstraints(adresse1[i], c31con);
			gh31.add(adresse1[i]);
			final int j = i;
			// Keeps adresse11 in step with manual edits on focus loss, because save writes the
			// array and not the fields.
			adresse1[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse11[j] = adresse1[j].getText();
				}
			});
		}
		b1 = new JCheckBox("Beschwerdeführer will gehört werden", b11);
		b1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox e1 = (JCheckBox) e.getSource();
				b11 = e1.isSelected();
			}
		});
		c31con.gridx = 0;
		c31con.gridy = 7;
		c31con.gridwidth = 2;
		h31g.setConstraints(b1, c31con);
		gh31.add(b1);
		JPanel h32 = new JPanel();
		GridBagLayout h32g = new GridBagLayout();
		GridBagConstraints c32con = new GridBagConstraints();
		h32.setLayout(h32g);
		adresse21 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse21[i] = "";
		JLabel l320 = new JLabel("Gegenseite");
		c32con.gridx = 0;
		c32con.gridy = 0;
		c32con.gridwidth = 2;
		h32g.setConstraints(l320, c32con);
		h32.add(l320);

		JLabel l321 = new JLabel("Name, Vorname: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 1;
		c32con.gridwidth = 1;
		c32con.fill = GridBagConstraints.HORIZONTAL;

		h32g.setConstraints(l321, c32con);
		h32.add(l321);

		JLabel l322 = new JLabel("Strasse: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 2;
		h32g.setConstraints(l322, c32con);
		h32.add(l322);
		JLabel l326 = new JLabel("PLZ Ort: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 3;
		h32g.setConstraints(l326, c32con);
		h32.add(l326);

		JLabel l323 = new JLabel("Tel.: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 4;
		h32g.setConstraints(l323, c32con);
		h32.add(l323);

		JLabel l324 = new JLabel("Fax: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 5;
		h32g.setConstraints(l324, c32con);
		h32.add(l324);
		JLabel l325 = new JLabel("E-Mail: ", JLabel.RIGHT);
		c32con.gridx = 0;
		c32con.gridy = 6;
		h32g.setConstraints(l325, c32con);
		h32.add(l325);

		gegnername = new JComboBox<>();
		gegnername.setEditable(true);

		c32con.gridx = 1;
		c32con.gridy = 1;
		h32g.setConstraints(gegnername, c32con);
		h32.add(gegnername);

		for (int i = 1; i < 6; i++) {
			adresse2[i].setText(adresse21[i]);
			c32con.gridx = 1;
			c32con.gridy = i + 1;
			h32g.setConstraints(adresse2[i], c32con);
			h32.add(adresse2[i]);
			final int j = i;
			adresse2[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse21[j] = adresse2[j].getText();
				}
			});
		}
		// Clears the stored name first, so a selection that resolves to no address leaves
		// adresse11[0] empty and print falls back to the combo text. A lookup runs only with an
		// address book, a SELECTED event, a valid position and a positive address index.
		beschwerdename.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {

				adresse11[0] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {

						String na = (String) e.getItem();
						int selint = beschwerdename.getSelectedIndex();
						if (selint >= 0) {
							int index = (Integer) adressindexbeschwerde.elementAt(selint);
							if (index > 0) {
								Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
								// The selected text must contain the record's surname before
								// anything is copied, so a typed or mismatched entry does not
								// overwrite the fields.
								if (na.indexOf(adn.name) >= 0) {
									adresse1[1].setText(adn.strasse);
									adresse1[2].setText(adn.plz + " " + adn.ort);
									adresse1[3].setText(adn.tel[0]);
									adresse1[4].setText(adn.fax[0]);
									adresse1[5].setText(adn.email[0]);
									adresse11[1] = adn.strasse;
									adresse11[2] = adn.plz + " " + adn.ort;
									adresse11[3] = adn.tel[0];
									adresse11[4] = adn.fax[0];
									adresse11[5] = adn.email[0];
									// The stored name has the form "name, vorname", with the title
									// and a space put in front when a title exists.
									adresse11[0] = adn.name + ", " + adn.vorname;
									if (adn.titel.length() > 0)
										adresse11[0] = adn.titel + " " + adresse11[0];

								}
							}
						}

					}

				}
			}
		});
		gegnername.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				adresse21[0] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int selint = gegnername.getSelectedIndex();
						if (selint >= 0) {
							int index = (Integer) adressindexgegner.elementAt(selint);
							// Unlike the complainant listener, this one also bounds the index by
							// the size of the index table before reading it.
							if (index > 0 && index < adrliste.indexes.length) {

								Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
								if (na.indexOf(adn.name) >= 0) {
									adresse2[1].setText(adn.strasse);
									adresse2[2].setText(adn.plz + " " + adn.ort);
									adresse2[3].setText(adn.tel[0]);
									adresse2[4].setText(adn.fax[0]);
									adresse2[5].setText(adn.email[0]);
									adresse21[1] = adn.strasse;
									adresse21[2] = adn.plz + " " + adn.ort;
									adresse21[3] = adn.tel[0];
									adresse21[4] = adn.fax[0];
									adresse21[5] = adn.email[0];
									adresse21[0] = adn.name + ", " + adn.vorname;
									if (adn.titel.length() > 0)
										adresse21[0] = adn.titel + " " + adresse21[0];

								}
							}
						}

					}

				}
			}
		});

		b2 = new JCheckBox("Gegenseite will gehört werden", b21);
		b2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox e1 = (JCheckBox) e.getSource();
				b21 = e1.isSelected();
			}
		});
		c32con.gridx = 0;
		c32con.gridy = 7;
		c32con.gridwidth = 2;
		h32g.setConstraints(b2, c32con);
		h32.add(b2);

		h3.add(gh31);

		h3.add(h32);
		// Replaces the six constructor fields with five: street, town, phone, fax and e-mail of
		// the chair. The chair's name goes to adresse31[5] instead.
		adresse3 = new JTextField[5];
		adresse31 = new String[6];
		for (int i = 0; i < 6; i++)
			adresse31[i] = "";
		for (int i = 0; i < 5; i++) {
			adresse3[i] = new JTextField(adresse31[i], 20);
		}

		JPanel h4 = new JPanel();
		JPanel h41 = new JPanel();
		// With more than one tribunal the two radio buttons appear and tribunal 1 is chosen;
		// otherwise a plain label and the hidden dummy are used.
		if (parent.turnier.schiedsgericht.size() > 1) {
			h41.add(schiedaus1);
			h41.add(schiedaus2);
			schiedaus1.setSelected(true);

		} else {
			h41.add(new JLabel("Schiedsgericht"));
			schiedaus0.setSelected(true);

		}
		sgvor = new JComboBox<>();
		sgbei1 = new JComboBox<>();
		sgbei2 = new JComboBox<>();
		sgvor.setEditable(true);
		sgbei1.setEditable(true);
		sgbei2.setEditable(true);

		// Address indexes shared by all three tribunal combos; position k belongs to item k in
		// each of them. The rebuild actions clear it together with the items.
		final Vector adressindex = new Vector();
		// Clears the chair name first and fills address fields 0 to 4 and the name 5 only when the
		// selection resolves to an address whose surname it contains.
		sgvor.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {

				adresse31[5] = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgvor.getSelectedIndex();
						// A typed name not in the list gives -1 and is left as is; index 0 marks
						// an entry without an address.
						if (index >= 0)
							index = (Integer) adressindex.elementAt(index);
						// Index 0: Eintrag ohne Adresse
						if (index > 0) {

							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index]);
							if (na.indexOf(adn.name) >= 0) {
								adresse3[0].setText(adn.strasse);
								adresse3[1].setText(adn.plz + " " + adn.ort);
								adresse3[2].setText(adn.tel[0]);
								adresse3[3].setText(adn.fax[0]);
								adresse3[4].setText(adn.email[0]);
								adresse31[0] = adn.strasse;
								adresse31[1] = adn.plz + " " + adn.ort;
								adresse31[2] = adn.tel[0];
								adresse31[3] = adn.fax[0];
								adresse31[4] = adn.email[0];
								adresse31[5] = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									adresse31[5] = adn.titel + " " + adresse31[5];

							}
						}
					}

				}

			}
		});

		// bei1 first takes the selected text, then the formatted address-book name if one
		// resolves. Only positions above 0 are looked up.
		sgbei1.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				bei1 = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgbei1.getSelectedIndex();
						bei1 = (String) sgbei1.getSelectedItem();
						int index2 = 0;
						if (index > 0)
							index2 = (Integer) adressindex.elementAt(index);
						if (index2 > 0) {
							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index2]);
							if (na.indexOf(adn.name) >= 0) {
								bei1 = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									bei1 = adn.titel + " " + bei1;
							}
						}
					}
				}
			}
		});
		sgbei2.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				bei2 = "";
				if (adrliste != null) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						String na = (String) e.getItem();
						int index = sgbei2.getSelectedIndex();
						bei2 = (String) sgbei2.getSelectedItem();
						int index2 = 0;
						if (index > 0)
							index2 = (Integer) adressindex.elementAt(index);
						if (index2 > 0) {

							Adressenneu2 adn = (Adressenneu2) adrliste.namen.elementAt(adrliste.indexes[index2]);
							if (na.indexOf(adn.name) >= 0) {
								bei2 = adn.name + ", " + adn.vorname;
								if (adn.titel.length() > 0)
									bei2 = adn.titel + " " + bei2;
							}
						}
					}
				}
			}
		});

		// Initial fill from the first tribunal. Each entry is either an Object[] of name and
		// Integer address index, or a plain String with index 0.
		if (parent.turnier.schiedsgericht.size() > 0) {
			Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
			for (int k = 0; k < v.size(); k++) {
				// Compares the runtime class name with that of Object[], so only exact Object[]
				// entries carry an address index.
				if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
					adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
					sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
					sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);

				} else {
					adressindex.add(new Integer(0));
					sgbei1.addItem((String) v.elementAt(k));
					sgbei2.addItem((String) v.elementAt(k));
					sgvor.addItem((String) v.elementAt(k));

				}
			}
			// Defaults are chair 0, assessor 1 at position 1 and assessor 2 at position 2. With
			// two names both assessors end up at 1; with one, all three show name 0.
			if (v.size() > 0) {
				sgvor.setSelectedIndex(0);
				sgbei1.setSelectedIndex(0);
				sgbei2.setSelectedIndex(0);
			}
			if (v.size() > 1) {

				sgbei1.setSelectedIndex(1);
				sgbei2.setSelectedIndex(1);
			}
			if (v.size() > 2) {

				sgbei2.setSelectedIndex(2);
			}
		}
		// Rebuilds all three combos from the first tribunal, clearing adressindex at the same time
		// so that positions stay aligned.
		schiedaus1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sgvor.removeAllItems();
				sgbei1.removeAllItems();
				sgbei2.removeAllItems();
				adressindex.clear();
				Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
				for (int k = 0; k < v.size(); k++) {
					if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
						adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
						sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					} else {
						adressindex.add(new Integer(0));
						sgvor.addItem((String) v.elementAt(k));
						sgbei1.addItem((String) v.elementAt(k));
						sgbei2.addItem((String) v.elementAt(k));
					}
				}
				// As in the initial fill, an index is selected only when the tribunal has that
				// many names.
				if (v.size() > 0)
					sgvor.setSelectedIndex(0);
				if (v.size() > 1)
					sgbei1.setSelectedIndex(1);
				if (v.size() > 2)
					sgbei2.setSelectedIndex(2);
			}
		});
		// Same rebuild as for tribunal 1, but from the second tribunal list; this button is shown
		// only when that list exists.
		schiedaus2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sgvor.removeAllItems();
				sgbei1.removeAllItems();
				sgbei2.removeAllItems();
				adressindex.clear();
				Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
				for (int k = 0; k < v.size(); k++) {
					if (v.elementAt(k).getClass().getName().equals("[Ljava.lang.Object;")) {
						adressindex.add((Integer) ((Object[]) v.elementAt(k))[1]);
						sgvor.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei1.addItem((String) ((Object[]) v.elementAt(k))[0]);
						sgbei2.addItem((String) ((Object[]) v.elementAt(k))[0]);
					} else {
						adressindex.add(new Integer(0));
						sgvor.addItem((String) v.elementAt(k));
						sgbei1.addItem((String) v.elementAt(k));
						sgbei2.addItem((String) v.elementAt(k));
					}
				}
				if (v.size() > 0)
					sgvor.setSelectedIndex(0);
				if (v.size() > 1)
					sgbei1.setSelectedIndex(1);
				if (v.size() > 2)
					sgbei2.setSelectedIndex(2);
			}
		});

		// Chair, assessors and the fee decision share one grid: column 0 holds labels, column 1
		// the chair fields, columns 2 and 3 the assessors and fee controls.
		GridBagLayout shg = new GridBagLayout();
		GridBagConstraints shcon = new GridBagConstraints();
		h4.setLayout(shg);
		shcon.gridx = 0;
		shcon.gridy = 0;
		shcon.gridwidth = 6;
		shg.setConstraints(h41, shcon);
		h4.add(h41);
		final JLabel sgvorl = new JLabel("Vorsitz: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 1;
		shcon.gridwidth = 1;
		shcon.fill = GridBagConstraints.HORIZONTAL;
		shg.setConstraints(sgvorl, shcon);
		h4.add(sgvorl);

		shcon.gridx = 1;
		shcon.gridy = 1;
		shg.setConstraints(sgvor, shcon);
		h4.add(sgvor);

		final JLabel sgbei1l = new JLabel("  1. Beisitzende: ", JLabel.RIGHT);
		shcon.gridx = 2;
		shcon.gridy = 1;
		shcon.gridwidth = 1;
		shg.setConstraints(sgbei1l, shcon);
		h4.add(sgbei1l);
		shcon.gridx = 3;
		shcon.gridy = 1;
		shg.setConstraints(sgbei1, shcon);
		h4.add(sgbei1);
		final JLabel sgbei2l = new JLabel("  2. Beisitzende: ", JLabel.RIGHT);
		shcon.gridx = 2;
		shcon.gridy = 2;
		shcon.gridwidth = 1;
		shg.setConstraints(sgbei2l, shcon);
		h4.add(sgbei2l);
		shcon.gridx = 3;
		shcon.gridy = 2;
		shg.setConstraints(sgbei2, shcon);
		h4.add(sgbei2);
		JLabel lue4 = new JLabel("   Entscheidung zur Protestgebühr");
		shcon.gridx = 2;
		shcon.gridy = 3;
		shcon.gridwidth = 2;

		shcon.weightx = 1.0;
		shcon.insets = new Insets(10, 0, 0, 0);
		shcon.anchor = GridBagConstraints.WEST;
		shg.setConstraints(lue4, shcon);
		h4.add(lue4);

		shcon.gridx = 2;
		shcon.gridy = 4;
		shcon.gridwidth = 2;

		shcon.weightx = 1.0;
		shcon.insets = new Insets(0, 5, 0, 0);
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr, shcon);
		h4.add(entscheidunggebuehr);
		shcon.gridx = 2;
		shcon.gridy = 5;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr0, shcon);
		h4.add(entscheidunggebuehr0);

		shcon.gridx = 3;
		shcon.gridy = 5;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr1, shcon);
		h4.add(entscheidunggebuehr1);
		shcon.gridx = 3;
		shcon.gridy = 6;
		shcon.gridwidth = 1;

		shcon.weightx = 1.0;
		shcon.anchor = GridBagConstraints.CENTER;
		shg.setConstraints(entscheidunggebuehr2, shcon);
		h4.add(entscheidunggebuehr2);

		// The chair's five address fields fill rows 2 to 6 of column 1, beside the labels added
		// after this loop.
		for (int i = 0; i < 5; i++) {
			shcon.gridx = 1;
			shcon.gridy = i + 2;
			shg.setConstraints(adresse3[i], shcon);
			h4.add(adresse3[i]);
			final int j = i;
			adresse3[i].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent f) {
					adresse31[j] = adresse3[j].getText();
				}
			});
		}
		final JLabel l3221 = new JLabel(" Strasse: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 2;
		shg.setConstraints(l3221, shcon);
		h4.add(l3221);
		final JLabel l3261 = new JLabel(" PLZ Ort: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 3;
		shg.setConstraints(l3261, shcon);
		h4.add(l3261);

		final JLabel l3231 = new JLabel(" Tel.: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 4;
		shg.setConstraints(l3231, shcon);
		h4.add(l3231);

		final JLabel l3241 = new JLabel(" Fax: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 5;
		shg.setConstraints(l3241, shcon);
		h4.add(l3241);
		final JLabel l3251 = new JLabel(" E-Mail: ", JLabel.RIGHT);
		shcon.gridx = 0;
		shcon.gridy = 6;
		shg.setConstraints(l3251, shcon);
		h4.add(l3251);

		p1.add(h3);
		JPanel h00 = new JPanel();
		GridBagLayout shg00 = new GridBagLayout();
		GridBagConstraints c00 = new GridBagConstraints();
		h00.setLayout(shg00);

		JLabel lue1 = new JLabel("<html>  Darstellung der beschwerdef\u00fchrenden Seite - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 0;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.fill = GridBagConstraints.HORIZONTAL;
		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue1, c00);
		h00.add(lue1);

		c00.gridx = 0;
		c00.gridy = 1;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(stellungnahmeprotest, c00);
		h00.add(stellungnahmeprotest);

		JLabel lue2 = new JLabel("<html>  Stellungnahme der Gegenpartei - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 2;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue2, c00);
		h00.add(lue2);

		c00.gridx = 0;
		c00.gridy = 3;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(stellungnahmegegner, c00);
		h00.add(stellungnahmegegner);

		c00.gridx = 0;
		c00.gridy = 4;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(h4, c00);
		h00.add(h4);

		JLabel lue3 = new JLabel("<html>  Entscheidung des Schiedsgerichts (incl. Begr\u00fcndung) - ( Eingabe von \u2660 <font color=red>\u2665 \u2666</font> \u2663 mit [Alt P] [Alt C] [Alt K] [Alt T] )</html>");

		c00.gridx = 0;
		c00.gridy = 5;

		c00.gridwidth = 1;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.WEST;
		shg00.setConstraints(lue3, c00);
		h00.add(lue3);

		c00.gridx = 0;
		c00.gridy = 6;
		c00.gridwidth = 4;
		c00.weightx = 1.0;

		c00.anchor = GridBagConstraints.CENTER;
		shg00.setConstraints(entscheidungschied, c00);
		h00.add(entscheidungschied);

		p1.add(h00);

		JPanel bupane = new JPanel();
		Button bu = new Button();
		bupane.add(bu.printbutton);

		bupane.add(bu.loadbutton);

		// Load reads a .protest file from the tournament's protest folder and refills the form in
		// exactly the order save writes it.
		bu.loadbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				
				TurnierFilter filter = new TurnierFilter("protest", "Schiedsgerichtsfälle");
				fc.addChoosableFileFilter(filter);

				fc.setAcceptAllFileFilterUsed(false);
				String direct = System.getProperty("user.dir");
				direct += "/proteste";
				// Folder name: working dir/proteste/<turniername>_(<yyyy_MM_dd><extension>), built
				// as in save from the current name field value.
				direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";

				File ordnerf = new File(direct);
				// If the folder is missing, the user is told and the chooser opens in the haende
				// folder instead.
				if (!ordnerf.exists()) {
					JOptionPane.showMessageDialog(((JButton) e.getSource()),
							"Für dieses Turnier sind keine Proteste gespeichert\n\nSuche Proteste an \"alter Speicherposition\".",
							"Merlin - Meldung",
							JOptionPane.INFORMATION_MESSAGE);
					direct = System.getProperty("user.dir");
					direct += "/haende";

				}
				fc.setCurrentDirectory(new File(direct));

				// Widens the chooser by 50 pixels.
				Dimension d = fc.getPreferredSize();
				d.width = d.width + 50;
				fc.setPreferredSize(d);

				int returnVal = fc.showDialog(parent.desk, "Laden");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();

					ObjectInputStream input;
					int haendeh = 0;
					FileInputStream filein = null;
					try {
						filein = new FileInputStream(file);
						input = new ObjectInputStream(filein);
						// Counterpart of verteilnr; it is read so that the stream stays aligned.
						haendeh = input.readInt();
						leitung = input.readUTF();
						// A referee name missing from the combo is added and selected, so leitung
						// always matches the loaded value.
						tleitt.setSelectedItem(leitung);
						if (tleitt.getSelectedIndex() < 0) {
							tleitt.addItem(leitung);
							tleitt.setSelectedItem(leitung);

						}

						turnierdatum = input.readUTF();
						tdatt.setText(turnierdatum);

						turniername = input.readUTF();
						tnamt.setText(turniername);

						klassenname = input.readUTF();
						tklast.setText(klassenname);
						klnr = input.readInt();

						turnierart = input.readUTF();
						tartt.setText(turnierart);

						String kat = input.readUTF();
						tkatt.setSelectedItem(kat);
						
						int prog=input.readInt();
						protgeb.setValue(prog);

						String proe = input.readUTF();
						tur62l.setSelectedItem(proe);
						
						durchgang = input.readInt();
						tdurcht.setValue(durchgang);

						bnr = input.readInt();
						tbnrt.setValue(bnr);
						// Clamped so that the dealer and vulnerability indexes stay valid: with
						// bnr 0, (bnr-1)%4 is -1 in Java and the array access would throw. The
						// board field keeps the value read.
						if (bnr < 1) {
							bnr = 1;
							JOptionPane.showMessageDialog(null,
									"Die eingelesene Boardnummer ist kleiner als 1.\nBitte korrigieren",
									"Merlin - Warnung", JOptionPane.WARNING_MESSAGE);

						}
						tgefahrt.setText(gefahr[(bnr - 1 + (bnr - 1) / 4) % 4]);
						tteilert.setText(teiler[(bnr - 1) % 4]);

						pnr = input.readInt();
						gegner = input.readInt();
						// The number field changes only for a positive value. setpaare still runs
						// and refills names from round data when the board exists; the saved names
						// read below then overwrite those fields.
						if (pnr > 0) {
							tpnrt.setValue(pnr);

						}

						setpaare();

						String ent = input.readUTF();
						ent1.setText(ent);

						// The saved sides replace whatever setpaare derived.
						beschwerde = input.readUTF();
						gegenseite = input.readUTF();

						for (int i = 0; i < 8; i++) {
							reizung[0][i].setText(input.readUTF());
							reizung[1][i].setText(input.readUTF());
							reizung[2][i].setText(input.readUTF());
							reizung[3][i].setText(input.readUTF());
						}
						// The team block is read only when this window's tart is 2 or higher, so a
						// file must be loaded into a window of the same event kind that saved it,
						// or every later value shifts.
						if (tart >= 2) {
							erg1t.setText(input.readUTF());
							erg2t.setText(input.readUTF());
							for (int i = 0; i < 4; i++) {
								spnamen[i].setText(input.readUTF());
							}

						}

						// Complainant and opponent strings alternate, as in save; only positions 1
						// to 5 also go into the text fields.
						for (int i = 0; i < 6; i++) {
							adresse11[i] = input.readUTF();
							adresse21[i] = input.readUTF();
							if (i > 0) {
								adresse1[i].setText(adresse11[i]);
								adresse2[i].setText(adresse21[i]);
							}
						}
						b11 = input.readBoolean();
						b21 = input.readBoolean();
						b1.setSelected(b11);
						b2.setSelected(b21);

						// The sixteen card strings follow the layout of nord: North, East, South,
						// West, four suits each.
						for (int i = 0; i < 16; i++) {
							nord[i].setText(input.readUTF());

						}
						for (int i = 0; i < 4; i++) {
							spnamen[i].setText(input.readUTF());
						}
						String name11 = adresse11[0], name21 = adresse21[0];
						beschwerdename.setSelectedItem(adresse11[0]);
						gegnername.setSelectedItem(adresse21[0]);
						// The item listeners clear a name that resolves to no address, so the
						// loaded name is kept in that case.
						if (adresse11[0].length() == 0)
							adresse11[0] = name11;
						if (adresse21[0].length() == 0)
							adresse21[0] = name21;

						// Older files end here. The tribunal block is read only while available()
						// reports more bytes.
						if (input.available() > 0) {
							erg1t.setText(input.readUTF());
							int schied = input.readInt();
							// 1 and 2 select the matching tribunal; 0 leaves the current choice.
							if (schied == 1)
								schiedaus1.setSelected(true);
							if (schied == 2)
								schiedaus2.setSelected(true);
							String schied1 = input.readUTF();
							String schied2 = input.readUTF();
							String schied3 = input.readUTF();

							sgvor.setSelectedItem(schied1);
							sgbei1.setSelectedItem(schied2);
							sgbei2.setSelectedItem(schied3);

							for (int i = 0; i < 5; i++) {
								adresse31[i] = input.readUTF();
								adresse3[i].setText(adresse31[i]);

							}
							stellungnahmeprotest.setText(input.readUTF());

							stellungnahmegegner.setText(input.readUTF());

							entscheidungschied.setText(input.readUTF());
							int gebuehr = input.readInt();
							if (gebuehr == 0)
								entscheidunggebuehr0.setSelected(true);
							if (gebuehr == 1)
								entscheidunggebuehr1.setSelected(true);
							if (gebuehr == 2)
								entscheidunggebuehr2.setSelected(true);

							entscheidunggebuehr.setText(input.readUTF());

							// Restores the table row and both swap flags, which are otherwise only
							// set by setpaare and the swap buttons.
							tischreihe = input.readInt();
							nschange = input.readInt();
							owchange = input.readInt();
							// Home and guest team names form an optional final pair of strings.
							if (input.available() > 0) {
								homet = input.readUTF();
								gastt = input.readUTF();
								System.out.println("Kampf gelesen "+homet+"-"+gastt);
							}

						} else // Datei ohne Schiedsgerichtsdaten
						{
							// Files without the tribunal block get their bidding rows realigned.
							// For a board number divisible by 4, the North, East and South columns
							// move up one row and their last row is cleared; otherwise the West
							// column moves down one row and its first row is cleared. For example
							// board 8 takes the first path and board 7 the second.
							if (bnr % 4 == 0) {
								for (int i = 0; i < 7; i++) {
									reizung[0][i].setText(reizung[0][i + 1]
											.getText());
									reizung[1][i].setText(reizung[1][i + 1]
											.getText());
									reizung[2][i].setText(reizung[2][i + 1]
											.getText());
								}
								reizung[0][7].setText("");
								reizung[1][7].setText("");
								reizung[2][7].setText("");

							} else {
								for (int i = 7; i > 0; i--) {
									reizung[3][i].setText(reizung[3][i - 1]
											.getText());
								}
								reizung[3][0].setText("");

							}

						}

						// An IOException leaves the form filled up to the failing value and shows
						// a message. The file is closed in either case.
						input.close();
						
					}

					catch (IOException e1) {
						JOptionPane.showMessageDialog(null,
								"Die Datei konnte nicht gelesen werden.",
								"Merlin - Warnung", JOptionPane.WARNING_MESSAGE);
					}
					finally {
						// Closes the underlying stream even when reading failed.
						if (filein != null)
							try {
								filein.close();
							} catch (IOException e2) {
							}
					}
				}
			}
		}); // loadbutton

		bupane.add(bu.savebutton);
		bu.savebutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Creates both the proteste folder and the tournament subfolder if needed.
				String direct = System.getProperty("user.dir");
				direct += "/proteste";
				File gamefile = new File(direct);
				gamefile.mkdirs();// erzeuge ggf Turnierordner
				direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";
				gamefile = new File(direct);
				gamefile.mkdirs(); // erzeuge ggf Turnierordner
				// With class 1, board 7, pair 12 and opponent 5 the file is K1_B7_P12-5.protest;
				// saving the same combination again overwrites it.
				String datstr = "/K" + klnr + "_B" + bnr + "_P" + pnr + "-" + gegner + ".protest";

				File file = new File(direct + datstr);
				FileOutputStream fileout = null;
				try {
					fileout = new FileOutputStream(file);
					ObjectOutputStream output = new ObjectOutputStream(fileout);

					// Write order is the file format: every value here must be read in the same
					// position by load.
					output.writeInt(verteilnr);
					output.writeUTF(leitung);
					output.writeUTF(tdatt.getText());

					output.writeUTF(tnamt.getText());
					output.writeUTF(tklast.getText());
					output.writeInt(klnr);

					output.writeUTF(tartt.getText());
					output.writeUTF((String) tkatt.getSelectedItem());
					output.writeInt(protgeb.getValue());
					
					output.writeUTF((String) tur62l.getSelectedItem());
					
					output.writeInt(tdurcht.getValue());

					// Board and pair numbers come from the fields, not from bnr and pnr, so a
					// never-filled field saves its starting value.
					output.writeInt(tbnrt.getValue());
					output.writeInt(tpnrt.getValue());
					output.writeInt(gegner);

					output.writeUTF(ent1.getText());

					output.writeUTF(beschwerde);
					output.writeUTF(gegenseite);
					for (int i = 0; i < 8; i++) {
						output.writeUTF(reizung[0][i].getText());
						output.writeUTF(reizung[1][i].getText());
						output.writeUTF(reizung[2][i].getText());
						output.writeUTF(reizung[3][i].getText());
					}
					// Team block written only for tart 2 and up, mirroring the check in load.
					if (tart >= 2) {
						output.writeUTF(erg1t.getText());
						output.writeUTF(erg2t.getText());
						for (int i = 0; i < 4; i++) {
							output.writeUTF(spnamen[i].getText());
						}

					}

					// Complainant and opponent strings alternate for positions 0 to 5.
					for (int i = 0; i < 6; i++) {
						output.writeUTF(adresse11[i]);
						output.writeUTF(adresse21[i]);
						System.out.println("speicher Adresse " + i + "->"
								+ adresse11[i] + " <-> " + adresse21[i]);
					}
					output.writeBoolean(b11);
					output.writeBoolean(b21);

					for (int i = 0; i < 16; i++) {
						output.writeUTF(nord[i].getText());

					}
					for (int i = 0; i < 4; i++) {
						output.writeUTF(spnamen[i].getText());
					}

					// The result is written again at the start of the tribunal block; load sets
					// the field twice, so this later value is the one kept.
					output.writeUTF(erg1t.getText());

					// 0 for the hidden dummy, 1 or 2 for the visible tribunal buttons.
					int schied = 0;
					if (schiedaus1.isSelected())
						schied = 1;
					if (schiedaus2.isSelected())
						schied = 2;
					output.writeInt(schied);

					// An empty combo has no selection, so "" is written instead.
					output.writeUTF(sgvor.getSelectedItem() == null ? "" : (String) sgvor.getSelectedItem());
					output.writeUTF(sgbei1.getSelectedItem() == null ? "" : (String) sgbei1.getSelectedItem());
					output.writeUTF(sgbei2.getSelectedItem() == null ? "" : (String) sgbei2.getSelectedItem());

					for (int i = 0; i < 5; i++) {
						output.writeUTF(adresse3[i].getText());

					}
					output.writeUTF(stellungnahmeprotest.getText());

					output.writeUTF(stellungnahmegegner.getText());

					output.writeUTF(entscheidungschied.getText());
					int gebuehr = 0;
					if (entscheidunggebuehr1.isSelected())
						gebuehr = 1;
					if (entscheidunggebuehr2.isSelected())
						gebuehr = 2;
					output.writeInt(gebuehr);
					output.writeUTF(entscheidunggebuehr.getText());
					output.writeInt(tischreihe);
					output.writeInt(nschange);
					output.writeInt(owchange);
					output.writeUTF(homet);
					output.writeUTF(gastt);

					System.out.println("speicher Kampf "+homet+" <-> "+gastt);
					// On an IOException the stack trace is printed and no message is shown;
					// finally closes the file stream.
					output.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();

				} finally {
					if (fileout != null)
						try {
							fileout.close();
						} catch (IOException e2) {
						}
				}
			}
		});
		bupane.add(bu.exitbutton);
		// Closes the window without saving.
		bu.exitbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				drucke();
			}
		});
		p1.add(bupane);

		// Caps the scroll pane to the desktop. If it is too tall, the height becomes desk height -
		// 40 and 24 pixels are added for the scroll bar; if it is wider than desk width - 40, the
		// width becomes desk width - 20. A 1100x900 pane on a 1000x700 desk ends at 980x660.
		JScrollPane sc = new JScrollPane(p1);
		Dimension dsim = new Dimension();
		dsim = parent.desk.getSize();
		Dimension ddim = new Dimension();
		ddim = sc.getPreferredSize();
		if (ddim.height > dsim.height - 40) {
			ddim.height = dsim.height - 40;
			ddim.width = ddim.width + 24;
		}
		if (ddim.width > dsim.width - 40)
			ddim.width = dsim.width - 20;
		sc.setPreferredSize(ddim);

		contentpane.add(sc);
	}

  /**
   * Prints the form through this window's Printable: a portrait page format, the printer chosen in
   * the main window, the system dialog, then the job.
   */
  public void drucke()
  {PrinterJob pj = PrinterJob.getPrinterJob();
   pj.setJobName("Schiedsgerichtsformular");
   PageFormat pfd=new PageFormat();
   Paper pa=pfd.getPaper();
   // 595 by 842 points is A4; the imageable area covers the whole sheet, so print sets its own
   // margins.
   pa.setSize(595.0,842.0);
   pa.setImageableArea(0, 0, 595.0, 842.0);
   pfd.setPaper(pa);
   // Swing double buffering is turned off for the job and turned on again afterwards.
   RepaintManager curm = RepaintManager.currentManager(this);
   curm.setDoubleBufferingEnabled(false);
   pfd.setOrientation(PageFormat.PORTRAIT);
   pj.setPrintable(this,pfd);
   // Any failure to set the chosen printer is ignored, leaving the job's default service.
   try
    {pj.setPrintService(mer.printerservices[mer.printer]);}
   catch(Exception e)
    {}
   // printzusatz is reset before each job; printing errors are shown in a message, and cancelling the dialog
   // skips printing.
   if (pj.printDialog()) try {printzusatz=0;pj.print();} catch(Exception e){JOptionPane.showMessageDialog(Schiedsgerichtsformular.this,"Drucken fehlgeschlagen: "+e.getMessage(),"Schiedsgerichtsformular",JOptionPane.ERROR_MESSAGE);}
   curm.setDoubleBufferingEnabled(true);
   // Brings the main frame to the front after printing.
   Merlin.frame.toFront();
  }

  /**
   * Finds the match of team pnr against gegner in this round and sets homet and gastt in the
   * match's home and guest order.
   */
  private void getteamnamen()
  {Vector tnamen=(Vector) klasse.namen.elementAt(0);
   TeamDurchgangNeu6 tdurch=(TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(durchgang);
   int kindex=0;
   KampfNeu7 ka=(KampfNeu7) tdurch.kaempfe.elementAt(kindex);
   // Linear search stopping at the first match in either orientation or at the last match. If none
   // matches, the last match is left in ka and neither branch below runs, so both names keep their
   // old values.
   while (((ka.home!=pnr)||(ka.gast!=gegner))&&((ka.home!=gegner)||(ka.gast!=pnr))&&(kindex<tdurch.kaempfe.size()-1))
    {kindex++;
     ka=(KampfNeu7) tdurch.kaempfe.elementAt(kindex);
    }
   if ((ka.home==pnr)&&(ka.gast==gegner))
    {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
     homet=teamli.teamname;
     teamli=(TeamListe) ((Vector) tnamen.elementAt(gegner/klasse.block)).elementAt(gegner%klasse.block);
     gastt=teamli.teamname;
    }
   else if ((ka.home==gegner)&&(ka.gast==pnr))
    {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
     gastt=teamli.teamname;
     teamli=(TeamListe) ((Vector) tnamen.elementAt(gegner/klasse.block)).elementAt(gegner%klasse.block);
     homet=teamli.teamname;
    }
   System.out.println("Kampf gefunden "+homet+" - "+gastt);
  }

 /**
  * Fills names, opponent, both results and the address combos for a team event, using the board
  * entries of the round and the chosen complaining side.
  */
 private void setpaareteam()
  {Vector tnamen=(Vector) klasse.namen.elementAt(0);
   PaarDurchgangNeu pdurch=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(durchgang);
   adressindexbeschwerde.clear();
   adressindexgegner.clear();
   beschwerdename.removeAllItems();
   gegnername.removeAllItems();
   // Runs only when the round has board data and bnr maps to a position, either directly via
   // bnr-1-bdshift or through bnrliste. With bdshift 10, board 12 is read from position 1.
   if ((pdurch!=null)&&
      ((bnr-1-bdshift>=0&&bnr-1-bdshift<pdurch.boards.size())||bnrliste.contains(new Integer(bnr))))
    {int j,teamnr,spielerind,spielerind2;Boardzettelanschrift an;Vector board;
     if (bnrliste.contains(new Integer(bnr))) board=(Vector) pdurch.boards.elementAt
      (bnrliste.indexOf(new Integer(bnr)));
     else board=(Vector) pdurch.boards.elementAt(bnr-1-bdshift);
    // Entries from index 1 are scanned; element 0 is skipped.
    for (j=1;j<board.size();j++)
     {an=(Boardzettelanschrift) board.elementAt(j);
      if (beschwerde.equals("Nord/S\u00fcd"))
       {if (an.nord/100==pnr)
         {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
          // A seat value like 1203 means team 12, pair 3; paarnr element 2 yields the pair's
          // player index.
          spielerind=((Integer) teamli.paarnr.elementAt((an.nord%100)-1)).intValue();
          // The player index holds two positions: with 13, spielername[1] goes to South and
          // spielername[3] to North.
          spnamen[2].setText(teamli.spielername[spielerind/10]);
          spnamen[0].setText(teamli.spielername[spielerind%10]);
          // Each index is added before its combo item, because the first addItem selects that item
          // and its listener reads the index at once.
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind/10]/100));
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind%10]/100));
          beschwerdename.addItem(teamli.spielername[spielerind/10]);
          beschwerdename.addItem(teamli.spielername[spielerind%10]);
          teamnr=an.ost/100;
          TeamListe tl2=(TeamListe) ((Vector) tnamen.elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
          spielerind2=((Integer) tl2.paarnr.elementAt((an.ost%100)-1)).intValue();
          System.out.println("Paarindex2:"+spielerind2);
          spnamen[3].setText(tl2.spielername[spielerind2/10]);
          spnamen[1].setText(tl2.spielername[spielerind2%10]);
          gegner=an.ost/100;
          adressindexgegner.add(new Integer(tl2.index[spielerind2/10]/100));
          adressindexgegner.add(new Integer(tl2.index[spielerind2%10]/100));
          gegnername.addItem(tl2.spielername[spielerind2/10]);
          gegnername.addItem(tl2.spielername[spielerind2%10]);
          erg1t.setText(""+an.erg1);
         }
        // Where the complaining team sits East/West in another entry, that entry's second result
        // is the other table's.
        if (an.ost/100==pnr) erg2t.setText(""+an.erg2);
       }
      else
       {if (an.ost/100==pnr)
         {TeamListe teamli=(TeamListe) ((Vector) tnamen.elementAt(pnr/klasse.block)).elementAt(pnr%klasse.block);
          spielerind=((Integer) teamli.paarnr.elementAt((an.ost%100)-1)).intValue();
          spnamen[3].setText(teamli.spielername[spielerind/10]);
          spnamen[1].setText(teamli.spielername[spielerind%10]);
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind/10]/100));
          adressindexbeschwerde.add(new Integer(teamli.index[spielerind%10]/100));
          beschwerdename.addItem(teamli.spielername[spielerind/10]);
          beschwerdename.addItem(teamli.spielername[spielerind%10]);
          teamnr=an.nord/100;
          TeamListe tl2=(TeamListe) ((Vector) tnamen.elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
          spielerind2=((Integer) tl2.paarnr.elementAt((an.nord%100)-1)).intValue();
          spnamen[2].setText(tl2.spielername[spielerind2/10]);
          spnamen[0].setText(tl2.spielername[spielerind2%10]);
          gegner=an.nord/100;
          adressindexgegner.add(new Integer(tl2.index[spielerind2/10]/100));
          adressindexgegner.add(new Integer(tl2.index[spielerind2%10]/100));
          gegnername.addItem(tl2.spielername[spielerind2/10]);
          gegnername.addItem(tl2.spielername[spielerind2%10]);
          erg1t.setText(""+an.erg2);
         }
        if (an.nord/100==pnr) erg2t.setText(""+an.erg1);
      }
     }
    }

  }

 /**
  * Fills names, side, opponent, result and the address combos for a pair or individual event from
  * the entry of this board that seats pnr.
  */
 private void setpaare()
  {PaarDurchgangNeu pdurch=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(durchgang);
   int j;
   System.out.println("Paardurchgang:"+pdurch);
   adressindexbeschwerde.clear();
   adressindexgegner.clear();
   beschwerdename.removeAllItems();
   gegnername.removeAllItems();
   if (tart>1&&pdurch==null)
    {NameListe liste=(NameListe) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(pnr/100)).elementAt(pnr%100);
    }
   // Runs only with board data and a position 0 <= bnr-1-bdshift < board count; otherwise names
   // stay as they are, with combos already cleared.
   if (pdurch!=null&&bnr-1-bdshift>=0&&bnr-1-bdshift<pdurch.boards.size())
    {Vector board=(Vector) pdurch.boards.elementAt(bnr-1-bdshift);
     int partner,gegner2;
     for (j=1;j<board.size();j++)
      {Boardzettelanschrift an=(Boardzettelanschrift) board.elementAt(j);
       // Every seat test runs for every entry, so the last entry seating pnr decides.
       if (an.nord==pnr)
        {beschwerde="Nord/S\u00fcd";
         gegenseite="Ost/West";
         erg1t.setText(""+an.erg1);
         tischreihe=an.tischreihe;
         // Pair events put player 0 South and player 1 North; their two addresses come first in
         // the complainant combo.
         if (turnierart.equals("Paar"))
          {gegner=an.ost;
           // Pair numbers index namen by hundreds and remainder: pair 203 is namen[2][3].
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           spnamen[0].setText(nl.spielername[1]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           adressindexbeschwerde.add(new Integer(nl.index[1]/100));
           beschwerdename.addItem(nl.spielername[0]);
           beschwerdename.addItem(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[3].setText(nl2.spielername[0]);
           spnamen[1].setText(nl2.spielername[1]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           adressindexgegner.add(new Integer(nl2.index[1]/100));
           gegnername.addItem(nl2.spielername[0]);
           gegnername.addItem(nl2.spielername[1]);
          }
         else
          {gegner=an.ost;
           // Individual events: each seat is its own entry, so partner and both opponents are
           // looked up separately, and both opponents' addresses are added.
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[0].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[1].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.sued;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[2].setText(nl3.spielername[0]);
           gegner2=an.west;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[3].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       if (an.sued==pnr)
        {beschwerde="Nord/S\u00fcd";
         gegenseite="Ost/West";
         erg1t.setText(""+an.erg1);
         if (turnierart.equals("Paar"))
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           spnamen[0].setText(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[3].setText(nl2.spielername[0]);
           spnamen[1].setText(nl2.spielername[1]);
          }
         else
          {gegner=an.ost;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[2].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[1].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.nord;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[0].setText(nl3.spielername[0]);
           gegner2=an.west;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[3].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       // East/West complaint: the result is erg2, the other side becomes North/South, and North's
       // entry is the opponent.
       if (an.ost==pnr)
        {beschwerde="Ost/West";
         gegenseite="Nord/S\u00fcd";
         erg1t.setText(""+an.erg2);
         if (turnierart.equals("Paar"))
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           spnamen[1].setText(nl.spielername[1]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           adressindexbeschwerde.add(new Integer(nl.index[1]/100));
           beschwerdename.addItem(nl.spielername[0]);
           beschwerdename.addItem(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[2].setText(nl2.spielername[0]);
           spnamen[0].setText(nl2.spielername[1]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           adressindexgegner.add(new Integer(nl2.index[1]/100));
           gegnername.addItem(nl2.spielername[0]);
           gegnername.addItem(nl2.spielername[1]);
          }
         else
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[1].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[0].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.west;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[3].setText(nl3.spielername[0]);
           gegner2=an.sued;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[2].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
       if (an.west==pnr)
        {beschwerde="Ost/West";
         gegenseite="Nord/S\u00fcd";
         erg1t.setText(""+an.erg2);
         if (turnierart.equals("Paar"))
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           spnamen[1].setText(nl.spielername[1]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[2].setText(nl2.spielername[0]);
           spnamen[0].setText(nl2.spielername[1]);
          }
         else
          {gegner=an.nord;
           NameListe nl=(NameListe) ((Vector) klasse.namen.elementAt(pnr/100)).elementAt(pnr%100);
           spnamen[3].setText(nl.spielername[0]);
           adressindexbeschwerde.add(new Integer(nl.index[0]/100));
           beschwerdename.addItem(nl.spielername[0]);
           NameListe nl2=(NameListe) ((Vector) klasse.namen.elementAt(gegner/100)).elementAt(gegner%100);
           spnamen[0].setText(nl2.spielername[0]);
           adressindexgegner.add(new Integer(nl2.index[0]/100));
           gegnername.addItem(nl2.spielername[0]);
           partner=an.ost;
           NameListe nl3=(NameListe) ((Vector) klasse.namen.elementAt(partner/100)).elementAt(partner%100);
           spnamen[1].setText(nl3.spielername[0]);
           gegner2=an.sued;
           NameListe nl4=(NameListe) ((Vector) klasse.namen.elementAt(gegner2/100)).elementAt(gegner2%100);
           spnamen[2].setText(nl4.spielername[0]);
           adressindexgegner.add(new Integer(nl4.index[0]/100));
           gegnername.addItem(nl4.spielername[0]);
          }
        }
      }
    }
  }

  /**
   * Turns the stored deal of board bnr into the sixteen suit strings of nord.
   */
  private void sethaende()
  {int kn[];Vector hand;Vector[][] b2;String[][] h;
   // Needs hands and a mapped board. The bnrliste position is used when it contains bnr; otherwise
   // haende is read at bnr-1.
   if ((haende!=null)&&
      ((bnr-1-bdshift>=0&&bnr-1<haende.size())||bnrliste.contains(new Integer(bnr))))
    {hand=new Vector();
     if (bnrliste.contains(new Integer(bnr)))kn=(int []) haende.elementAt(bnrliste.indexOf(new Integer(bnr)));
     else kn=(int []) haende.elementAt(bnr-1);
     if (kn!=null)
      {b2=new Vector[4][4];
       int j, k, i;
       for (j=0;j<4;j++) for (k=0;k<4;k++) {b2[j][k]=new Vector(); }
       // kn[k*13+j] gibt die Hand an, die Karte j der Farbe k hält
       for (k=0;k<4;k++)
        {for (j=0;j<13;j++) b2[kn[k*13+j]][k].add(generator.kartensymbol[j]);
        }
       h=new String[4][4];
       for (int l=0;l<4;l++)
        {h[l][0]="";h[l][1]="";h[l][2]="";h[l][3]="";
         for (k=0;k<4;k++)
           for(j=0;j<b2[l][k].size();j++) h[l][k]+=b2[l][k].elementAt(j);
        }
       hand.add(h[0][0]); hand.add(h[0][1]);hand.add(h[0][2]);hand.add(h[0][3]);
       hand.add(h[1][0]);hand.add(h[1][1]);hand.add(h[1][2]);hand.add(h[1][3]);
       hand.add(h[2][0]);hand.add(h[2][1]);hand.add(h[2][2]);hand.add(h[2][3]);
       hand.add(h[3][0]);hand.add(h[3][1]);hand.add(h[3][2]);hand.add(h[3][3]);
       // Hand l suit k lands in nord[l*4+k]; an empty suit shows "-".
       for (i=0;i<16;i++)
        {if (((String) hand.elementAt(i)).equals("")) nord[i].setText("-");
         else nord[i].setText((String) hand.elementAt(i));
        }
      }
    }
  }

	/**
	 * Print-Methode: druckt die Seite pi des Formulars.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pi)
	throws PrinterException {
		// Counts the extra pages from the bits: three bits set give 5 pages, 0 to 4. Bits set
		// while page 0 is drawn widen this count for later calls.
		int anzspl=0;
		if ((printzusatz&1)==1) anzspl++;
		if ((printzusatz&2)==2) anzspl++;
		if ((printzusatz&4)==4) anzspl++;
		// Any page index past 1+anzspl ends the job.
		if (pi > 1+anzspl)  {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D)g;
		Font  prin		= new Font("Arial",      Font.PLAIN,16);
		Font  f1	= new Font("Arial",      Font.PLAIN,7);
		Font  fprin2	= new Font("Arial",      Font.PLAIN,10);
		Font  fprint3	= new Font("Arioso",     Font.PLAIN,9);
		Font  fprin4	= new Font("Arioso",     Font.PLAIN,8);
		Font  f5	    = new Font("Arial",      Font.BOLD,10);

		double hhh;
		int x0,x1,x2,x3,x4,y0,px,y,i,ii,xz,help1,help2,help3,help5;
		String str,strt,tt,tt1,tt2,tok;
		boolean itok;
		int l;

		double height	= pf.getImageableHeight();
		double width	= pf.getImageableWidth();
		double imagex	= pf.getImageableX();
		double imagey	= pf.getImageableY();

		g2.setColor(Color.black);

		hhh=0; g2.translate(hhh,hhh);
		int rand=60;//Rand links
		// Odd page indexes get a 40-point left margin, even ones 60.
		if (pi%2==1) rand=40;// ungerade Seiten: schmalerer Rand

		str="";
		// Text width is the imageable width minus 100: 595-100 = 495 on the page from drucke.
		int breite=(int)width-100;

		//Kopfzeile auf jeder Seite
		g2.setColor(Color.lightGray);
		// Grey title band with a rule above and below, drawn on every page.
		g2.fillRect(rand-1, 21, breite+2, 20);
		g2.setColor(Color.black);

		g2.drawLine(rand-2, 20, rand+breite+2, 20);

		str="Schiedsgerichtsformular";
		g2.setFont(prin);
		g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,40);

		g2.drawLine(rand-2, 42, rand+breite+2, 42);

		if (pi==0) { //1. Seite
			g2.setFont(fprin2);
			int hi=0;
			// Blank layout: labels, empty hand diagram and bidding headers, with no widget reads.
			if (parent==null)
			{
				//leeres Formular
				str="Turnier: ";
				g2.drawString(str,rand,60);
				str="Turnierart:                       ";
				str+="     System-Kat.:        ";
				str+="     Protestgebühr:          ";
				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str),60);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, 62, rand+breite+2, 62);
				g2.setColor(Color.black);

				str="Klasse:                    ";
				str+="Turnierleiter:                                     Unterschrift:";
				g2.drawString(str,rand,79);

				g2.drawLine(rand-2, 81, rand+breite+2, 81);

				str="Durchgang:           Boardnummer.:            Gefahr:                       Teiler: ";
				g2.drawString(str,rand,100);

				g2.drawLine(rand-2, 102, rand+breite+2, 102);

				//Handblätter
				x0=5;//Abstand Randstrich
				x1=0;//Breite Spalte 1-2
				str="  West";
				g2.drawString(str,rand+x0,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.6f,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.4f,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+0.8f,256);

				g2.setColor(Color.black);
				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0,270);

				x1+=10;
				x1=Math.max(x1, 60);//mind.Platzbedarf
				str="   Nord";
				x2=0;//Breite Spalte 2-3
				g2.drawString(str,rand+x0+x1,156);

				str="\u2660";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,171);

				g2.setColor(Color.red);
				str="\u2665";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,185);

				str="\u2666";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,199);

				g2.setColor(Color.black);
				str="\u2663";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,213);

				str="  S\u00fcd";
				g2.drawString(str,rand+x0+x1,270);

				str="\u2660";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,285);

				g2.setColor(Color.red);

				str="\u2665";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,299);

				str="\u2666";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,313);

				g2.setColor(Color.black);
				str="\u2663";
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1,327);

				x2+=10;
				x2=Math.max(x2, 60);//mind.Platzbedarf

				//Ost
				x3=0;//Breite Spalte 3-4
				str="  Ost";
				g2.drawString(str,rand+x0+x1+x2,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,256);

				g2.setColor(Color.black);
				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x3=Math.max(x3, hi);
				g2.drawString(str,rand+x0+x1+x2,270);

				x3+=10;
				x3=Math.max(x3, 60);//mind.Platzbedarf

				g2.drawLine(rand+x0+x1+x2+x3, 146, rand+x0+x1+x2+x3, 338);

				//Handblatt

				str="Die Hand";

				// With both team names present the heading drops by 10 points to make room for the
				// match line at 120.
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,126);

				//rechte Reizungstabelle
				x4=x1+x2+x3+10;

				x1=5;
				x2=(breite-x4)/4;

				str="Nord";
				g2.drawString(str,rand+x4+x2,156);

				str="Ost";
				g2.drawString(str,rand+x4+x2+x2,156);

				str="S\u00fcd";
				g2.drawString(str,rand+x4+x2+x2+x2,156);

				str="West";
				g2.drawString(str,rand+x4,156);

				str="Die Reizung";
				if (!homet.isEmpty() &&   ! gastt.isEmpty())
					g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else
					g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,126);

				str="Erzieltes Ergebnis:              ";
				g2.drawString(str,rand+x4,313);

				str="ggfs. Ergebnis am anderen Tisch: ";
				g2.drawString(str,rand+x4,327);
			}
			else
			{
				//Turnierart,System-Kategorie, Protestgebühr
				if (turnierart.equals("Liga")||turnierart.equals("Pokal"))
					str="Teamturnier";
				else
					str="Turnierart: "+turnierart+"turnier";
				str+="   System-Kat.: "+(String)tkatt.getSelectedItem();
				// Fee in cents shown with two decimals, e.g. 3000 becomes "30,00 EURO".
				str+="   Protestgebühr: "+dezformat.format(protgeb.getValue()/100.0)+" "+(String)tur62l.getSelectedItem();
				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str),60);
				//ist Turniername/Datum zu breit, wird er kleiner (Font f1) gedruckt
				hi=rand+breite-g2.getFontMetrics().stringWidth(str);
				str=turniername+" vom "+turnierdatum;
				if (g2.getFontMetrics().stringWidth(str)+60>hi)
				{
					g2.setFont(f1);
				}
				g2.drawString(str,rand,60);
				g2.setFont(fprin2);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, 62, rand+breite+2, 62);
				g2.setColor(Color.black);

				str="";
				// The class is named only for tournaments with more than one class.
				if (!klassenname.equals("")&&parent.turnier.maxKlasse>1)
					str+="Klasse "+klassenname+"      ";
				str+="Turnierleiter: "+leitung+"     Unterschrift:";
				g2.drawString(str,rand,79);

				g2.drawLine(rand-2, 81, rand+breite+2, 81);

				str="Durchgang: "+durchgang+"     Boardnummer.: "+tbnrt.getValue()+"     Gefahr: "+tgefahrt.getText()+"     Teiler: "+tteilert.getText();
				g2.drawString(str,rand,100);
				hi=g2.getFontMetrics().stringWidth(str);

				g2.setColor(Color.gray);

				// Table row shown one-based, followed by both pair or team numbers.
				str="Tischreihe: "+(tischreihe+1);
				if (team)
					str+=": Teamnr. "+pnr+" - "+gegner;
				else
					str+=": Paarnr. "+pnr+" - "+gegner;

				g2.drawString(str,rand+breite-g2.getFontMetrics().stringWidth(str)-5,100);

				g2.setColor(Color.black);
				g2.drawLine(rand-2, 102, rand+breite+2, 102);

				//Name 1.Mannschaft- Name 2.Mannschaft
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) {
					str=homet+" - "+gastt;
					g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,120);
				}
				//Handblätter
				x0=5;//Abstand Randstrich
				// x00 is the widest suit symbol, so each seat's card strings start at the same x
				// after the icons.
				int x00=0;//Breite Spalte Symbole
				x1=0;//Breite Spalte West

				str="  West";
				g2.drawString(str,rand+x0,213);

				str="\u2660";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,228);

				g2.setColor(Color.red);
				str="\u2665";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,242);

				str="\u2666";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,256);

				g2.setColor(Color.black);

				str="\u2663";
				hi=g2.getFontMetrics().stringWidth(str);
				x00=Math.max(x00, hi);
				g2.drawString(str,rand+x0,270);

				//Karten West
				g2.setFont(fprin2);
				str=" "+nord[12].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,228);

				str=" "+nord[13].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,242);

				str=" "+nord[14].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,256);

				str=" "+nord[15].getText();
				hi=g2.getFontMetrics().stringWidth(str);
				x1=Math.max(x1, hi);
				g2.drawString(str,rand+x0+x00,270);

				// West column width is the widest card string plus the icon width and 10, at least
				// 60.
				x1+=10+x00;
				x1=Math.max(x1, 60);//mind.Platzbedarf

				//Nord
				str="   Nord";
				x2=0;
				g2.drawString(str,rand+x0+x1+x00,156);

				//Symbole Nord und Süd
				str="\u2660";
				g2.drawString(str,rand+x0+x1,171);

				g2.drawString(str,rand+x0+x1,285);
				g2.setColor(Color.red);

				str="\u2665";
				g2.drawString(str,rand+x0+x1,185);

				g2.drawString(str,rand+x0+x1,299);
				str="\u2666";
				g2.drawString(str,rand+x0+x1,199);
				g2.drawString(str,rand+x0+x1,313);
				g2.setColor(Color.black);
				str="\u2663";
				g2.drawString(str,rand+x0+x1,213);

				g2.drawString(str,rand+x0+x1,327);

				//Karten Nord
				g2.setFont(fprin2);

				str=" "+nord[0].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,171);

				str=" "+nord[1].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,185);

				str=" "+nord[2].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,199);

				str=" "+nord[3].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,213);

				//Karten Süd
				str="  S\u00fcd";
				g2.drawString(str,rand+x0+x1+x00,270);

				str=" "+nord[8].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,285);

				str=" "+nord[9].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,299);

				str=" "+nord[10].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,313);

				str=" "+nord[11].getText();
				x2=Math.max(x2, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x00,327);

				x2+=10+x00;
				x2=Math.max(x2, 60);//mind.Platzbedarf

				//Ost
				x3=0;
				str="  Ost";
				g2.drawString(str,rand+x0+x1+x2+x00,213);

				str="\u2660";
				g2.drawString(str,rand+x0+x1+x2,228);
				g2.setColor(Color.red);
				str="\u2665";
				g2.drawString(str,rand+x0+x1+x2,242);
				str="\u2666";
				g2.drawString(str,rand+x0+x1+x2,256);
				g2.setColor(Color.black);
				str="\u2663";
				g2.drawString(str,rand+x0+x1+x2,270);

				//Karten Ost
				g2.setFont(fprin2);

				str=" "+nord[4].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,228);

				str=" "+nord[5].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,242);

				str=" "+nord[6].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,256);

				str=" "+nord[7].getText();
				x3=Math.max(x3, g2.getFontMetrics().stringWidth(str));
				g2.drawString(str,rand+x0+x1+x2+x00,270);

				x3+=10+x00;
				x3=Math.max(x3, 60);//mind.Platzbedarf

				// Vertical rule closing the hand diagram at x0+x1+x2+x3, from the seat labels down
				// to the referee band.
				g2.drawLine(rand+x0+x1+x2+x3, 146, rand+x0+x1+x2+x3, 338);

				//Überschrift der Handblätter
				str="Die Hand";
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x1+(x2-g2.getFontMetrics().stringWidth(str))/2,126);

				//Reizungstabelle
				x4=x1+x2+x3+10;//Startpunkt der Reizungstabelle

				x1=5;
				x2=(breite-x4)/4;//Breite einer Spalte

				g2.setFont(fprin2);

				str="Nord";
				g2.drawString(str,rand+x4+x2,156);

				g2.setFont(fprin4);

				//Namen der Nord-Spalte im Kopf, ggfs. gekürzt
				str=spnamen[0].getText();
				// Names that do not fit the column are cut: a 30-character name first tries 26
				// characters plus "...", then one fewer each time, until it fits or 2 characters
				// remain.
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2,169);

				//Reizungstabelle Nord

				g2.setFont(fprin2);

				for (i=0; i<8; i++) {
					str=reizung[0][i].getText();//Reizung Nord

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();

					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							// Bidding row i is drawn at 186+14i: row 0 at 186, row 7 at 284.
							g2.drawString("\u2660",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}

						//Wert ohne Symbol: Text

						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz+x2,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);

						}
					}
				}
				x1+=10;

				//Überschriften Ost
				g2.setColor(Color.black);

				g2.setFont(fprin2);

				str="Ost";
				g2.drawString(str,rand+x4+x2+x2,156);

				//Namen der Ost-Spalte im Kopf
				str=spnamen[1].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2+x2,169);

				//Reizungstabelleneinträge Ost
				g2.setFont(fprin2);

				for (i=0; i<8; i++) {
					str=str=reizung[1][i].getText();

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit allen Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}

				//Schrift wieder auf eine normale Schriftart zurücksetzen
				g2.setFont(fprin2);
				g2.setColor(Color.black);

				//Überschriften Süd
				str="S\u00fcd";
				g2.drawString(str,rand+x4+x2+x2+x2,156);

				//Namen der Süd-Spalte im Kopf
				str=spnamen[2].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4+x2+x2+x2,169);

				//Reizungstabelleneinträge Süd

				g2.setFont(fprin2);
				for (i=0; i<8; i++) {
				str=reizung[2][i].getText();

					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit allen Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}

						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+x2+x2+x2+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}

				//Überschriften West
				g2.setFont(fprin2);
				g2.setColor(Color.black);


				str="West";
				g2.drawString(str,rand+x4,156);

				//Namen der West-Spalte im Kopf
				str=spnamen[3].getText();
				g2.setFont(fprin4);
				if (g2.getFontMetrics().stringWidth(str)>= x2) {
					l=str.length()-4;
					do {
						strt= str.substring(0,l);
						strt+="...";
						l--;
					} while (g2.getFontMetrics().stringWidth(strt)>=x2&&l>1);
					str=strt;
				}
				g2.drawString(str,rand+x4,169);

				//Reizungstabelleneinträge West

				g2.setFont(fprin2);
				for (i=0; i<8; i++) {

					str=reizung[3][i].getText();
					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {

							g2.setFont(fprin2);
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz,156+i*14+30);
							xz+=g2.getFontMetrics().stringWidth(tok);

						}
					}
				}

				//Reizung: Die Reizung

				g2.setFont(fprin2);
				g2.setColor(Color.black);
				str="Die Reizung";
				if (!homet.isEmpty()
						&&   ! gastt.isEmpty()
				) g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,136);
				else g2.drawString(str,rand+x4+(x2+x2+x2+x2-g2.getFontMetrics().stringWidth(str))/2,126);

				str=erg1t.getText();
				str="Erzieltes Ergebnis:              "+str;

				// Without teams the result moves down 14 points to the line that would hold the
				// other table's result.
				y=14;
				if (team) y=0;//bei Teams folgt darunter das Ergebnis am anderen Tisch

				xz=0; itok=false;
				//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
				StringTokenizer to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
				help2=to1.countTokens();
				for (ii=0; ii < help2; ii++) {
					tok = to1.nextToken();
					itok=false;

					if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
						g2.setColor(Color.black);
						g2.drawString("\u2660",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2660");
						itok=true;
					}

					if (tok.indexOf(0x2663)>=0) {
						g2.setColor(Color.black);
						g2.drawString("\u2663",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2663");
						itok=true;
					}

					if (tok.indexOf(0x2665)>=0) {
						g2.setColor(Color.red);
						g2.drawString("\u2665",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2665");
						itok=true;
					}

					if (tok.indexOf(0x2666)>=0) {
						g2.setColor(Color.red);
						g2.drawString("\u2666",rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth("\u2666");
						itok=true;
					}
					//Wert ohne Symbol: Text

					if (itok==false) {
						g2.setColor(Color.black);
						g2.drawString(tok,rand+x4+xz,313+y);
						xz+=g2.getFontMetrics().stringWidth(tok);
					}
				}

				//Ergebnis am anderen Tisch: nur bei Teams
				if (team)
				{
					str=erg2t.getText();
					if (parent==null) str="ggfs. Ergebnis am anderen Tisch: "+str;
					else str="Ergebnis am anderen Tisch: "+str;
					xz=0; itok=false;
					//Einsprung, falls Symbole in Karten dabei: Tokenizer mit 4 Symbol-Seperatoren
					to1 = new StringTokenizer(str,"\u2660\u2663\u2665\u2666",true);
					help2=to1.countTokens();
					for (ii=0; ii < help2; ii++) {
						tok = to1.nextToken();
						itok=false;

						if (tok.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							g2.drawString("\u2660",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2660");
							itok=true;
						}

						if (tok.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							g2.drawString("\u2663",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2663");
							itok=true;
						}

						if (tok.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2665",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2665");
							itok=true;
						}

						if (tok.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							g2.drawString("\u2666",rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth("\u2666");
							itok=true;
						}
						//Wert ohne Symbol: Text

						if (itok==false) {
							g2.setColor(Color.black);
							g2.drawString(tok,rand+x4+xz,327);
							xz+=g2.getFontMetrics().stringWidth(tok);
						}
					}
				}
			}

			//Darstellung des Turnierleiters

			g2.setColor(new Color(230,230,230));
			// Referee band: heading at 352, text starting at 369.
			g2.fillRect(rand-2, 338, breite+4, 18);
			g2.setColor(Color.black);
			g2.drawLine(rand-2, 338, rand+breite+2, 338);

			g2.setFont(f5);
			str="Darstellung des Turnierleiters und seine Entscheidung";
			g2.drawString(str,rand,352);

			g2.setFont(fprin2);

			g2.drawLine(rand-2, 355, rand+breite+2, 355);

			str=ent1.getText();

			// Wrapping routine: paragraphs split at line breaks and segments at tabs, with words,
			// spaces and suit symbols as tokens. A token that would pass breite starts a new line,
			// lines are 15 points apart, and each tab gap is three spaces wide.
			StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
			help5 = to1.countTokens();

			help1 = 0;
			for (int j=0; j < help5; j++) {
				tt1 = to1.nextToken();
				StringTokenizer to2 = new StringTokenizer(tt1, "\t");
				int help12= to2.countTokens();
				help3=0;
				for (int segment=0; segment < help12; segment++) {
					tt2=to2.nextToken();
					StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
					help2 = to.countTokens();

					for (i=0; i < help2; i++) {
						tt = to.nextToken();
						itok=false;

						if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							tt="\u2660";
							itok=true;
						}

						if (tt.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							tt="\u2663";
							itok=true;
						}

						if (tt.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							tt="\u2665";
							itok=true;
						}

						if (tt.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							tt="\u2666";
							itok=true;
						}

						//Wert ohne Symbol: Text
						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
						}
						if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
							help1++;help3=0;
						}

						g2.drawString(tt,rand+help3,369+help1*15);

						help3 += g2.getFontMetrics().stringWidth(tt);
						g2.setFont(fprin2);
					}

					help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
				}

				// Each paragraph ends its line, so help1 counts printed lines, an empty paragraph
				// included only if it yields a token.
				help1++;help3=0;
			}

			// The referee box is at least ten lines high: with 3 lines, help1 becomes max(2, 9) =
			// 9 and the rule falls at 372+135 = 507.
			help1=Math.max(help1-1, 9 );

			g2.drawLine(rand-2, 372+help1*15, rand+breite+2, 372+help1*15);
			//Die Beschwerdeführende Mannschaft

			g2.setFont(f5);
			str="Beschwerdeführer: ";
			g2.drawString(str,rand,372+help1*15+15);
			px=g2.getFontMetrics().stringWidth(str);

			g2.setFont(fprin2);

			str="";
			// A null side prints as spaces.
			if (beschwerde != null) str+=beschwerde;
			else str+="       ";
			if (parent==null) str+="     Der Beschwerdeführer will gehört werden:  Ja / Nein";
			else
			{
				if (b11) str+="     Der Beschwerdeführer will gehört werden:  Ja";
				else str+="     Der Beschwerdeführer will gehört werden:  Nein";
			}
			g2.drawString(str,rand+px,372+help1*15+15);

			//Kontaktadresse der Beschwerdeführenden Mannschaft
			str="Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
			g2.drawString(str,rand,372+help1*15+30);
			g2.setColor(Color.lightGray);
			g2.drawLine(rand-2, 372+help1*15+32, rand+breite+2, 372+help1*15+32);
			g2.setColor(Color.black);

			// The formatted address-book name wins; otherwise the combo's selection is printed.
			str="";
			if (adresse11[0].length()>0)
				str=adresse11[0];
			else
				if (beschwerdename.getSelectedIndex()>=0)
					str=(String)beschwerdename.getSelectedItem();
			if (adresse1[1].getText().length()>0) str+="; "+adresse1[1].getText();
			if (adresse1[2].getText().length()>0) str+="; "+adresse1[2].getText();
			g2.drawString(str,rand,372+help1*15+45);
			str="";
			if (adresse1[3].getText().length()>0) {str="Tel. "+adresse1[3].getText();}
			if (adresse1[4].getText().length()>0) {
				if (str.length()>0) str+="; ";
				str+="FAX:  "+adresse1[4].getText();
			}
			if (adresse1[5].getText().length()>0) {
				if (str.length()>0) str+="; ";
				str+="E-Mail: "+adresse1[5].getText();
			}
			g2.drawString(str,rand,372+help1*15+60);

			//Überschrift Stellungnahmen
			g2.setColor(new Color(230,230,230));
			g2.fillRect(rand-2, 372+help1*15+77, breite+4, 18);
			g2.setColor(Color.black);
			g2.drawLine(rand-2, 372+help1*15+77, rand+breite+2, 372+help1*15+77);

			//Stellungnahme der Beschwerdeführenden Partei

			y0=374+help1*15+92;//Start der Tabelle

			g2.setFont(f5);

			str="Stellungnahme der beschwerdeführenden Partei";
			g2.drawString(str,rand,y0-1);
			g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

			g2.setFont(fprin2);

			str=stellungnahmeprotest.getText();

			to1 = new StringTokenizer(str, "\n\r\f");
			help5 = to1.countTokens();
			// The complainant box gets the lines left of 22: with help1 9, 13 lines, starting at
			// y0 = 601 and ending at 620+195 = 815.
			int maxzeilen=22-help1; //max. mögliche Zeilenzahl für Stellungnahme des Beschwerdeführers
			help1 = 0;
			for (int j=0; j < help5; j++) {
				tt1 = to1.nextToken();
				StringTokenizer to2 = new StringTokenizer(tt1, "\t");
				int help12= to2.countTokens();
				help3=0;
				for (int segment=0; segment < help12; segment++) {
					tt2=to2.nextToken();
					StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
					help2 = to.countTokens();

					for (i=0; i < help2; i++) {
						tt = to.nextToken();
						itok=false;
						if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
							g2.setColor(Color.black);
							tt="\u2660";
							itok=true;
						}

						if (tt.indexOf(0x2663)>=0) {
							g2.setColor(Color.black);
							tt="\u2663";
							itok=true;
						}

						if (tt.indexOf(0x2665)>=0) {
							g2.setColor(Color.red);
							tt="\u2665";
							itok=true;
						}

						if (tt.indexOf(0x2666)>=0) {
							g2.setColor(Color.red);
							tt="\u2666";
							itok=true;
						}
						//Wert ohne Symbol: Text
						if (itok==false) {
							g2.setFont(fprin2);
							g2.setColor(Color.black);
						}
						if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
							help1++;help3=0;
						}

						help3+= g2.getFontMetrics().stringWidth(tt);
						g2.setFont(fprin2);

					}

					help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
				}
				help1++;help3=0;
			}

			// This first pass only measures. With no text, ruled lines are drawn for handwriting.
			if (help1==0)
			{
				for (i=0; i < maxzeilen ; i++)
					g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
			}
			//Rahmen um das Ganze
			g2.drawLine(rand-2, y0+19+maxzeilen*15, rand+breite+2, y0+19+maxzeilen*15);
			// Side rules frame the whole page from the title down to the box bottom.
			g2.drawLine(rand-2, 20, rand-2, y0+19+maxzeilen*15);
			g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+maxzeilen*15);

			y0 += 17;

			// More than maxzeilen+1 lines moves the statement to an extra page and sets bit 1;
			// otherwise a second pass draws it.
			if (help1>maxzeilen+1)
			{
				str="Stellungnahme auf gesonderter Seite";
				g2.drawString(str,rand,y0);
				printzusatz|=1;
			}
			else
			{
				str=stellungnahmeprotest.getText();
				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				help1 = 0;
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								g2.setColor(Color.black);
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								g2.setColor(Color.black);
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								g2.setColor(Color.red);
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								g2.setColor(Color.red);
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
								g2.setColor(Color.black);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							g2.drawString(tt,rand+help3,y0+help1*15);

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
					}

					help1++;help3=0;
				}
			}
			/*
			 * Prüfen, ob Stellungnahme der Gegenpartei und Entscheidung
			 * auf gesonderten Seiten gedruckt werden müssen
			 */
			if (parent!=null)
			{
				//Stellungnahme des Gegners
				help1 = 0;
				// The opponent's statement and the decision are measured already on page 0, so
				// that bits 2 and 4, and the page count, are known before later pages are
				// requested.
				str=stellungnahmegegner.getText();

				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
					}
					help1++;help3=0;
				}
				// The limit of 13 lines matches the twelve-line boxes on page 1; page 1 applies
				// the same test.
				if (help1>13)
					printzusatz|=2;


				//Begründung und Entscheidung des Turniergerichts
				help1=0;
				str=entscheidungschied.getText();

				to1 = new StringTokenizer(str, "\n\r\f");
				help5 = to1.countTokens();
				for (int j=0; j < help5; j++) {
					tt1 = to1.nextToken();
					StringTokenizer to2 = new StringTokenizer(tt1, "\t");
					int help12= to2.countTokens();
					help3=0;
					for (int segment=0; segment < help12; segment++) {
						tt2=to2.nextToken();
						StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
						help2 = to.countTokens();

						for (i=0; i < help2; i++) {
							tt = to.nextToken();
							itok=false;

							if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
								tt="\u2660";
								itok=true;
							}

							if (tt.indexOf(0x2663)>=0) {
								tt="\u2663";
								itok=true;
							}

							if (tt.indexOf(0x2665)>=0) {
								tt="\u2665";
								itok=true;
							}

							if (tt.indexOf(0x2666)>=0) {
								tt="\u2666";
								itok=true;
							}
							//Wert ohne Symbol: Text
							if (itok==false) {
								g2.setFont(fprin2);
							}
							if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
								help1++;help3=0;
							}

							help3+= g2.getFontMetrics().stringWidth(tt);
							g2.setFont(fprin2);
						}
						help3+=g2.getFontMetrics(fprin2).stringWidth("   ");

					}
					help1++;help3=0;
				}
				if (help1>13)
				{
					printzusatz|=4;
				}
			}

			//Seitenzahl
			str="Seite "+(pi+1)+" von "+(2+anzspl);
			// Page total is 2 plus the extra pages counted at the start of this call.
			g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
		}
		else
			if (pi==1) {//Zweite Seite: Von der Gegenpartei
				// Second page: opponent details, their statement, the tribunal members, the fee
				// decision, the decision text and the office band.
				y0=57;//Starthöhe

				//Die Gegenpartei

				g2.setFont(fprin2);

				g2.setFont(f5);
				str="Gegenpartei: ";
				g2.drawString(str,rand,y0);
				px=g2.getFontMetrics().stringWidth(str);

				g2.setFont(fprin2);
				str="";
				if (gegenseite != null)
					str+=gegenseite;
				else str+="       ";
				if (parent==null) str+="     Die Gegenpartei will gehört werden:  Ja / Nein";
				else
				{
					if (b21)
						str+="     Die Gegenpartei will gehört werden:  Ja";
					else
						str+="     Die Gegenpartei will gehört werden:  Nein";
				}
				g2.drawString(str,rand+px,y0);

				//Adresse der Gegenpartei

				str="Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
				g2.drawString(str,rand,y0+15);

				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, y0+17, rand+breite+2, y0+17);
				g2.setColor(Color.black);

				// The opponent's contact lines are printed only for a prefilled form.
				if (parent!=null)
				{
					str="";
					if (adresse21[0].length()>0)
						str=adresse21[0];
					else
						if (gegnername.getSelectedIndex()>=0)
							str=(String)gegnername.getSelectedItem();
					if (adresse2[1].getText().length()>0) str+="; "+adresse2[1].getText();
					if (adresse2[2].getText().length()>0) str+="; "+adresse2[2].getText();
					g2.drawString(str,rand,y0+30);
					str="";
					if (adresse2[3].getText().length()>0)
					{
						str="Tel. "+adresse2[3].getText();
					}
					if (adresse2[4].getText().length()>0) {
						if (str.length()>0) str+="; ";
						str+="FAX:  "+adresse2[4].getText();
					}
					if (adresse2[5].getText().length()>0) {
						if (str.length()>0) str+="; ";
						str+="E-Mail: "+adresse2[5].getText();
					}
					g2.drawString(str,rand,y0+45);
				}
				y0+=15;



				//Stellungnahme der Gegenpartei

				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+47, breite+4, 19);
				g2.setColor(Color.black);
				g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
				y0+=64;

				g2.setFont(f5);
				str="Stellungnahme der Gegenpartei";
				g2.drawString(str,rand,y0-1);

				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				// help1 stays 0 on the blank form, so the ruled lines are always drawn there.
				help1=0;

				if (parent!=null)	{
					str=stellungnahmegegner.getText();

					StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
					help5 = to1.countTokens();
					for (int j=0; j < help5; j++) {
						tt1 = to1.nextToken();
						StringTokenizer to2 = new StringTokenizer(tt1, "\t");
						int help12= to2.countTokens();
						help3=0;
						for (int segment=0; segment < help12; segment++) {
							tt2=to2.nextToken();
							StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
							help2 = to.countTokens();

							for (i=0; i < help2; i++) {
								tt = to.nextToken();
								itok=false;

								if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
									g2.setColor(Color.black);
									tt="\u2660";
									itok=true;
								}

								if (tt.indexOf(0x2663)>=0) {
									g2.setColor(Color.black);
									tt="\u2663";
									itok=true;
								}

								if (tt.indexOf(0x2665)>=0) {
									g2.setColor(Color.red);
									tt="\u2665";
									itok=true;
								}

								if (tt.indexOf(0x2666)>=0) {
									g2.setColor(Color.red);
									tt="\u2666";
									itok=true;
								}
								//Wert ohne Symbol: Text
								if (itok==false) {
									g2.setFont(fprin2);
									g2.setColor(Color.black);
								}
								if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
									help1++;help3=0;
								}

								help3+= g2.getFontMetrics().stringWidth(tt);
								g2.setFont(fprin2);
							}
							help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
						}
						help1++;help3=0;
					}
				}

				//Box: Die Stellungnahme der Gegenpartei
				if (help1==0)
					for (i=0; i < 12; i++) {
						g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
					}
				//Rahmen um das Ganze
				g2.drawLine(rand-2, y0+19+180, rand+breite+2, y0+19+180);
				// Box bottom is 180 points (12 lines of 15) below the box start.
				g2.drawLine(rand-2, 20, rand-2, y0+19+180);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+180);

				y0 += 16;
				if (parent!=null)
				{
					// Overflow moves the text to an extra page; the bit repeats what page 0
					// already set.
					if (help1>13)
					{
						str="Stellungnahme auf gesonderter Seite";
						g2.drawString(str,rand,y0);
						printzusatz|=2;
					}
					else
					{
						str=stellungnahmegegner.getText();
						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}
					}
				}
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+184, breite+4, 18);
				g2.setColor(Color.black);

				//Turnierschiedsgericht

				y0+=200;
				g2.setFont(f5);

				str="Turnierschieds- und Disziplinargericht: ";
				g2.drawString(str,rand,y0-1);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);


				//Box Besetzung
				str="Besetzung";
				y0+=17;
				g2.drawString(str,rand+(breite - g2.getFontMetrics().stringWidth(str))/2,y0);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				g2.setFont(fprin2);

				// Three equal columns, each with a number, a name hint and a signature hint.
				for (i=0; i < 3; i++) {
					g2.setFont(fprin2);
					str=""+(i+1)+".)";
					g2.drawString(str,rand+(breite/3)*i+5,y0+17);

					g2.setFont(f1);
					str="(Name, Vorname)";
					if (parent!=null)
						str="(Name)";
					g2.drawString(str,rand+(breite/3)*i+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+32);

					str="(Unterschrift)";
					g2.drawString(str,rand+(breite/3)*i+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+62);
				}
				g2.setFont(fprin2);
				//Name Vorsitzender
				str=" ";
				// Chair name: the address-book name first, then the combo selection, otherwise a
				// single space.
				if (adresse31[5].length()>0)
					str=adresse31[5];
				else
					if (sgvor.getSelectedIndex()>=0)
						str=(String)sgvor.getSelectedItem();
				g2.drawString(str,rand+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// linke Spalte
				//Name Beisitzer 1
				str=" ";
				if (bei1.length()>0)
					str=bei1;
				else
					if (sgbei1.getSelectedIndex()>=0)
						str=(String)sgbei1.getSelectedItem();
				g2.drawString(str,rand+(breite/3)+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// mittlere Spalte

				//Name Beisitzer 2
				str=" ";
				if (bei2.length()>0)
					str=bei2;
				else
					if (sgbei2.getSelectedIndex()>=0)
						str=(String)sgbei2.getSelectedItem();
				g2.drawString(str,rand+(breite/3)*2+5+(breite/3-g2.getFontMetrics().stringWidth(str))/2,y0+17);// rechte Spalte

				// Column dividers at one and two thirds of breite.
				g2.drawLine(rand+(breite/3), y0+2, rand+(breite/3), y0+64);
				g2.drawLine(rand+(breite/3)*2, y0+2, rand+(breite/3)*2, y0+64);
				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+64, rand+breite+2, y0+64);
				y0+=64;

				//Adresse des Vorsitzenden

				str="Kontakt des Vorsitzenden (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
				g2.drawString(str,rand,y0+15);
				g2.setColor(Color.lightGray);
				g2.drawLine(rand-2, y0+17, rand+breite+2, y0+17);
				g2.setColor(Color.black);

				str="";
				if (adresse31[5].length()>0)
					str=adresse31[5];
				else
					if (sgvor.getSelectedIndex()>=0)
						str=(String)sgvor.getSelectedItem();
				if (adresse3[0].getText().length()>0) str+="; "+adresse3[0].getText();
				if (adresse3[1].getText().length()>0) str+="; "+adresse3[1].getText();
				g2.drawString(str,rand,y0+35);
				str="";
				if (adresse3[2].getText().length()>0)
				{
					str="Tel. "+adresse3[2].getText();
				}
				if (adresse3[3].getText().length()>0) {
					if (str.length()>0) str+="; ";
					str+="FAX:  "+adresse3[3].getText();
				}
				if (adresse3[4].getText().length()>0) {
					if (str.length()>0) str+="; ";
					str+="E-Mail: "+adresse3[4].getText();
				}
				g2.drawString(str,rand,y0+50);

				//Protestgebühr
				g2.drawLine(rand-2, y0+62, rand+breite+2, y0+62);
				y0+=77;
				str="Die Protestgebühr   wird einbehalten / wird zurückgegeben";

				// The null checks matter for the blank form, where these buttons are never created
				// and the text offering both outcomes remains.
				if (entscheidunggebuehr1!=null&&entscheidunggebuehr1.isSelected()) str="Die Protestgebühr wird einbehalten";
				else if (entscheidunggebuehr2!=null&&entscheidunggebuehr2.isSelected()) str="Die Protestgebühr wird zurückgegeben";
				g2.drawString(str,rand,y0);

				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);
				y0+=17;

				str="Bemerkungen zur Protestgebühr: ";
				g2.drawString(str,rand,y0);
				str="";
				// The fee remark field is also absent on the blank form, which leaves this empty.
				if (entscheidunggebuehr!=null) str=entscheidunggebuehr.getText();
				g2.drawString(str,rand+g2.getFontMetrics().stringWidth("Bemerkungen zur Protestgebühr: ")+5,y0);
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+2, breite+4, 18);
				g2.setColor(Color.black);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				//Entscheidung und Begründung des Schiedsgerichts

				y0+=17;
				g2.setFont(f5);

				str="Entscheidung und Begründung";
				g2.drawString(str,rand,y0-1);

				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				help1 = 0;

				if (parent!=null)	{
					str=entscheidungschied.getText();

					StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
					help5 = to1.countTokens();
					for (int j=0; j < help5; j++) {
						tt1 = to1.nextToken();
						StringTokenizer to2 = new StringTokenizer(tt1, "\t");
						int help12= to2.countTokens();
						help3=0;
						for (int segment=0; segment < help12; segment++) {
							tt2=to2.nextToken();
							StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
							help2 = to.countTokens();

							for (i=0; i < help2; i++) {
								tt = to.nextToken();
								itok=false;

								if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
									g2.setColor(Color.black);
									tt="\u2660";
									itok=true;
								}

								if (tt.indexOf(0x2663)>=0) {
									g2.setColor(Color.black);
									tt="\u2663";
									itok=true;
								}

								if (tt.indexOf(0x2665)>=0) {
									g2.setColor(Color.red);
									tt="\u2665";
									itok=true;
								}

								if (tt.indexOf(0x2666)>=0) {
									g2.setColor(Color.red);
									tt="\u2666";
									itok=true;
								}
								//Wert ohne Symbol: Text
								if (itok==false) {
									g2.setFont(fprin2);
									g2.setColor(Color.black);
								}
								if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
									help1++;help3=0;
								}

								help3+= g2.getFontMetrics().stringWidth(tt);
								g2.setFont(fprin2);
							}
							help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
						}
						help1++;help3=0;
					}
				}

				//Box: Entscheidung
				if (help1==0)
					for (i=0; i < 12; i++) {
						g2.drawLine(rand-2, y0+19+i*15, rand+breite+2, y0+19+i*15);
					}
				//Rahmen um das Ganze
				g2.drawLine(rand-2, y0+19+180, rand+breite+2, y0+19+180);
				g2.drawLine(rand-2, 20, rand-2, y0+19+180);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0+19+180);

				y0 += 16;
				if (parent!=null)
				{
					if (help1>13)
					{
						str="Entscheidung und Begründung auf gesonderter Seite";
						g2.drawString(str,rand,y0);

						printzusatz|=4;
					}
					else
					{
						str=entscheidungschied.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

					}
				}
				g2.setColor(new Color(230,230,230));
				g2.fillRect(rand-2, y0+184, breite+4, 18);
				g2.setColor(Color.black);

				//DBV-Geschäftsstelle
				y0+=201;
				// Final band with protest number and year fields left blank for handwriting,
				// closed by the page frame.
				g2.setFont(f5);
				str="DBV-Geschäftsstelle";
				g2.drawString(str,rand,y0);
				g2.setFont(fprin2);
				g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

				y0+=2;
				str="Protest - Nr.:";
				g2.drawString(str,rand,y0+15);
				g2.drawLine(rand+breite/2, y0, rand+breite/2, y0+17);
				str="aus dem Jahr: ";
				g2.drawString(str,rand+breite/2+5,y0+15);
				y0+=18;
				g2.drawLine(rand-2, y0, rand+breite+2, y0);


				g2.drawLine(rand-2, 20, rand-2, y0);
				g2.drawLine(rand+breite+2, 20, rand+breite+2, y0);

				//Seitenzahl

				str="Seite "+(pi+1)+" von "+(2+anzspl);
				g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
			}

			else { //Zusatzseiten für überlange Texte
				if (pi>1) {


					//Nur falls überlang: Druck der Stellungnahme Beschwerdeführer
					if (pi==2&&(printzusatz&1)==1) {
						// First extra page, for the complainant's statement when bit 1 is set.
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Stellungnahme der beschwerdeführenden Partei";
						g2.drawString(str,rand,y0-1);

						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						g2.setFont(fprin2);
						str=stellungnahmeprotest.getText();

						StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 1;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}
									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						// Frame and bottom rule follow the text length instead of a fixed box.
						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl

						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}

					//Nur falls überlang: Druck der Stellungnahme Gegner
					if (((pi==2&&(printzusatz&1)==0)||pi==3)&&(printzusatz&2)==2) {
						// The opponent's statement takes page 2 when bit 1 is clear, or page 3.
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Stellungnahme der Gegenpartei";
						g2.drawString(str,rand,y0-1);

						g2.setFont(fprin2);

						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						str=stellungnahmegegner.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl
						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}
					//Nur falls überlang: Druck der Entscheidung
					if ((printzusatz&4)==4&&((pi==2&&(printzusatz&3)==0)||
							(pi==3&&(((printzusatz&3)==1)||(printzusatz&3)==2))||pi==4)) {
						// The decision takes the first extra page not used by the other bits: page
						// 2 when bits 1 and 2 are clear, page 3 when exactly one is set, page 4
						// when both are. For example printzusatz 5 gives page 2 for the
						// complainant and page 3 for the decision.
						y0=0;
						g2.setColor(new Color(230,230,230));
						g2.fillRect(rand-2, y0+47, breite+4, 19);
						g2.setColor(Color.black);
						g2.drawLine(rand-2, y0+47, rand+breite+2, y0+47);
						y0+=64;

						g2.setFont(f5);
						str="Entscheidung und Begründung des Schiedsgerichst";
						g2.drawString(str,rand,y0-1);

						g2.setFont(fprin2);
						g2.drawLine(rand-2, y0+2, rand+breite+2, y0+2);

						str=entscheidungschied.getText();

						StringTokenizer   to1 = new StringTokenizer(str, "\n\r\f");
						help5 = to1.countTokens();
						help1 = 0;
						for (int j=0; j < help5; j++) {
							tt1 = to1.nextToken();
							StringTokenizer to2 = new StringTokenizer(tt1, "\t");
							int help12= to2.countTokens();
							help3=0;
							for (int segment=0; segment < help12; segment++) {
								tt2=to2.nextToken();
								StringTokenizer to = new StringTokenizer(tt2, " \u2660\u2663\u2665\u2666", true);
								help2 = to.countTokens();

								for (i=0; i < help2; i++) {
									tt = to.nextToken();
									itok=false;

									if (tt.indexOf(0x2660)>=0) {//Verzweigen, wenn Symbol vorhanden
										g2.setColor(Color.black);
										tt="\u2660";
										itok=true;
									}

									if (tt.indexOf(0x2663)>=0) {
										g2.setColor(Color.black);
										tt="\u2663";
										itok=true;
									}

									if (tt.indexOf(0x2665)>=0) {
										g2.setColor(Color.red);
										tt="\u2665";
										itok=true;
									}

									if (tt.indexOf(0x2666)>=0) {
										g2.setColor(Color.red);
										tt="\u2666";
										itok=true;
									}
									//Wert ohne Symbol: Text
									if (itok==false) {
										g2.setFont(fprin2);
										g2.setColor(Color.black);
									}
									if ((help3 + g2.getFontMetrics().stringWidth(tt)) > breite) {
										help1++;help3=0;
									}

									g2.drawString(tt,rand+help3,y0+help1*15);

									help3+= g2.getFontMetrics().stringWidth(tt);
									g2.setFont(fprin2);
								}
								help3+=g2.getFontMetrics(fprin2).stringWidth("   ");
							}
							help1++;help3=0;
						}

						g2.drawLine(rand-2, 20, rand-2, y0+help1*15);
						g2.drawLine(rand+breite+2,20, rand+breite+2, y0+help1*15);
						g2.drawLine(rand-2, y0+help1*15, rand+breite+2, y0+help1*15);

						//Seitenzahl
						str="Seite "+(pi+1)+" von "+(2+anzspl);
						g2.drawString(str,rand+(breite-g2.getFontMetrics().stringWidth(str))/2,(int)height-15);
					}
				}
			}

		// 0 is Printable.PAGE_EXISTS.
		return 0;
	}

}
