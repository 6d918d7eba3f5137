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

/**
 * Form as a resizable, closable, maximizable and iconifiable internal frame. It can also be
 * printed through Printable.
 */
class Schiedsgerichtsformular extends JInternalFrame implements Printable {

	String turnierdatum, turniername, klassenname, turnierart, tl, leitung;

	String[] leit;

	int durchgang, bnr, pnr, gegner, klnr, tischreihe = 0;
	String tischfarbe = "";
	Container contentpane;

	Font f = new Font("Arial", Font.BOLD, 16);
	Font f2 = new Font("Arial", Font.PLAIN, 14);
	Font f3 = new Font("Arial", Font.PLAIN, 9);
	Font f4 = new Font("Arial", Font.PLAIN, 12);
	SimpleDateFormat dateformatter = new SimpleDateFormat("dd.MM.yyyy");
	SimpleDateFormat dateformatter2;
	
	DecimalFormat dezformat;
	
	boolean modus;

	HandGenerator generator;

	JTextField[] nord, spnamen;

	JTextField[][] reizung;

	JTextField erg1t, erg2t;

	Klasse klasse;

	JTextArea ent1, stellungnahmeprotest, stellungnahmegegner, entscheidungschied;

	JTextField entscheidunggebuehr;

	JRadioButton entscheidunggebuehr0, entscheidunggebuehr1, entscheidunggebuehr2;
	
	TurnierFenster parent;

	JComboBox tkatt;
	JComboBox tleitt;
	JTextField tteilert;
	JTextField tgefahrt;
	ErgebnisField tbnrt;

	String beschwerde = " ", gegenseite = " ";

	JComboBox tur62l;

	DezimalField protgeb;

	int tart = -1, verteilnr = 0;

	ImageIcon pikimage, coeurimage, karoimage, treffimage;

	String[] gefahr = { "Keiner", "Nord/Süd", "Ost/West", "Alle" };

	String[] teiler = { "Nord", "Ost", "Süd", "West" };

	String[] richtung = { "Nord", "Ost", "Süd", "West" };

	JCheckBox b1, b2;

	boolean b11, b21;

	JTextField[] adresse1, adresse2, adresse3;

	String[] adresse11, adresse21, adresse31;

	Merlin mer;

	JRadioButton schiedaus0, schiedaus1, schiedaus2;

	JComboBox sgvor, sgbei1, sgbei2;

	TeamDurchgangNeu6 td;

	PaarDurchgangNeu2 pd;

	Vector haende = null;

	String extension;
	
	AdressListe adrliste;
	String bei1="", bei2="";
	JComboBox beschwerdename, gegnername;
	Vector adressindexbeschwerde = new Vector();
	Vector adressindexgegner = new Vector();
	int nschange = 1, owchange = 1;
	JButton chns,chow;
	int bdshift = 0;
	Vector bnrliste = new Vector();
	int printzusatz;
	boolean team;
	String homet, gastt;
	Schiedsgerichtsformular(TurnierFenster frame, int handnr) {
		super(" Schiedsgerichtsformular", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		turniername = frame.turnier.name;
		turnierdatum = dateformatter.format(frame.turnier.datum);
		dateformatter2 = new SimpleDateFormat("yyyy_MM_dd");
		// Requires a dot in the file name. Without one, lastIndexOf gives -1 and substring throws.
		// With "turnier.mrl" the extension is ".mrl", dot included.
		extension = frame.dateiname.substring(frame.dateiname.lastIndexOf("."));
		turnierart = frame.turnier.art;
		team = false;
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
		// Team, Liga and Pokal (tart 2 to 4) are handled as team events.
		if(tart>1) team=true;
		homet = "";gastt="";
		String namdat = parent.turnier.datumstring;
		adrliste = null;
		// The address list is loaded only when a file for this date exists under "namen/".
		// Otherwise adrliste stays null.
		if (new File("namen/"+namdat).exists()) {
			adrliste = new AdressListe(mer,namdat);
		}
		leitung = "";
		// Two decimals with a comma, e.g. 12.5 formats as "12,50" and 0.456 as "0,46". The pattern
		// has no grouping, so the space separator does not show.
		dezformat=new DecimalFormat("#0.00");
		DecimalFormatSymbols fs = dezformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		dezformat.setDecimalFormatSymbols(fs);
		leit = new String[1];
		if (frame.turnier.leitung.size() > 0) {
			leitung = (String) frame.turnier.leitung.elementAt(0);
			leit = new String[frame.turnier.leitung.size()];
		}
		// Overrides the array from the branch above, so leit ends with one entry per leitung
		// element, or zero length when the list is empty. leitung itself stays "" in that case.
		leit = new String[frame.turnier.leitung.size()];
		for (int i = 0; i < frame.turnier.leitung.size(); i++)
			leit[i] = (String) frame.turnier.leitung.elementAt(i);
		// The klasse vector is indexed relative to minKlasse. For example, aktKlasse 3 with
		// minKlasse 1 reads index 2.
		klasse = (Klasse) frame.klasse.elementAt(frame.aktKlasse
				- frame.turnier.minKlasse);
		klassenname = klasse.bezeichnung;
		// When maxKlasse is 0 the class name is left blank.
		if(frame.turnier.maxKlasse==0) klassenname="";
		klnr = parent.aktKlasse;
		durchgang = frame.aktDurchgang;
		bnr = 1;

		pnr = 0;

		pikimage = new ImageIcon("images/pik.gif");
		coeurimage = new ImageIcon("images/coeur.gif");
		karoimage = new ImageIcon("images/karo.gif");
		treffimage = new ImageIcon("images/treff.gif");

		modus = false;
		bdshift = 0;
		bnrliste = new Vector();
		// Covers tart 0 and 1, and also -1 for an unrecognised art. Without a nonzero boardnr,
		// generator and haende stay null and bdshift stays 0.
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
			// Unlike the pair branch, this is set even when boardnr is 0.
			bdshift = td.minboard;
			pd = (PaarDurchgangNeu2) ((Klasse) frame.klasse
		.elementAt(frame.aktKlasse - frame.turnier.minKlasse)).paardurchgang
		.elementAt(frame.aktDurchgang);
			System.out.println("Seg "+td.anzsegmente+" PD "+pd);
			// bnrliste is filled only for more than one segment. Each entry is the nord value of
			// the first address in the first group of each board entry.
			if(td.anzsegmente>1&&pd!=null) {
				for(int i=0; i<pd.boards.size();i++) {
				Vector v = (Vector) pd.boards.elementAt(i);
				Vector vv = (Vector) v.elementAt(0);
				Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt(0);
				bnrliste.add(new Integer(an.nord));
				System.out.println("BNR "+an.nord+" addiert");
				} 
			}
			
		}

		contentpane = getContentPane();

		mer.mainHB.enableHelpKey(
				contentpane,
				"tur.schied.aus", null);

		// A ButtonGroup cannot be cleared once a button is selected. This preselected button keeps
		// both real choices unselected at the start.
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
		getform();

	}

	/**
	 * Blank form without a tournament. parent, adrliste, generator and haende stay null. tart is
	 * -1 while team is true.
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
		parent = null;
		mer = frame;
		adrliste = null;
	}

}
