/*
 * Builds an internal window for entering a new tournament's base data and writes the result as a
 * tournament file. The constructor first reads preset tournaments and their classes into parallel
 * arrays, with slot 0 left blank. It also reads the list of used tournament numbers. Only then
 * does it build the left panel (tournament data) and the right panel (class data), because both
 * panels read that state. Choosing a preset copies it into the shared Turnier and into tklasse,
 * the vector of class objects, while nklasse and aktklassenr track the class shown on the right.
 * Ok stores the visible class, writes the file in a fixed order, updates counters and the parent
 * frame, and closes the window.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/* Grunddaten für ein neues Turnier eingeben */

public final class TurnierGrunddaten extends JInternalFrame implements
	ActionListener {
    Font f = new Font("Arial", Font.BOLD, 280);

    Font f2 = new Font("Arial", Font.BOLD, 28);

    Font f3 = new Font("Arial", Font.PLAIN, 16);

    ImageIcon helpicon;

    JButton helpbutton;

    JTextField Tname, Tort;

    WholeNumberField Tklassen;

    JTextField Tdatum, Ttage;

    JComboBox Tkennung, KLNum;

    JTextField Tveranstalter;

    JComboBox Tart, Tcp1, Tkategorie;

    JCheckBox Tcp, Tquali;

    JTextField Kbezeichnung;

    WholeNumberField Kdurchgang;

    JCheckBox serie;

    String images = "images/";

    Merlin frame;

    Container contentPane;

    /**
     * Parallel arrays with one slot per preset from the preset file. Index 0 is the blank first
     * entry of turniervorauswahl and only turnierAnzeige[0] is filled there, so combo index and
     * array index always match.
     */
    String[] turnierAnzeige, turnierName, turnierVeranstalter, turnierOrt,
	    turnierKennung, turnierArt, turnierKat;

    /**
     * Number of classes and number of days per preset, at the same index as the string arrays
     * above.
     */
    int[] turnierAnzklassen, turnierTage;

    boolean[] turnierQualifikation, turnierCpliste;

    /**
     * kart lists the tournament types shown in Tart and its length depends on frame.prgversion.
     * kategorie is read by index in the Tkategorie listener, so its order must not change.
     */
    String[] kart, kategorie;

    String[] tartstrings;

    /**
     * KTnr holds the tournament's running number within a series and KTgesamt the planned number
     * of tournaments. Both are parsed with Integer when stored.
     */
    JTextField KTnr, KTgesamt;

    /**
     * Series number; it is shown and entered as serienr % 100, the two lowest digits of the packed
     * value.
     */
    WholeNumberField KTsnr;

    /**
     * KTueber goes to slot 0 of the class's dummyvector. KTmintop is packed into serienr as
     * hundreds, so 12 with series 3 becomes 1203.
     */
    WholeNumberField KTueber, KTbonus, KTgewicht, KTmintop;

    JComboBox KTadd;

    /**
     * Group size copied into nklasse.block; its field is placed in the panel only for one
     * particular frame.lizenz value.
     */
    WholeNumberField blocktf;

    Turnier turnier;

    /**
     * klas[i] holds the class settings of preset i, read together with the preset.
     */
    klasse[] klas;

    /**
     * Class currently shown in the right panel. Its fields are written back from the widgets when
     * another class is chosen in KLNum and on Ok.
     */
    KlasseNeu3 nklasse = new KlasseNeu3(0);

    /**
     * Number of the shown class. After a preset is chosen it equals the class's index in tklasse,
     * because slot 0 is then always a qualification class.
     */
    int aktklassenr;

    /**
     * One KlasseNeu3 per class number starting at 0; Ok trims it and drops slot 0 when there is no
     * qualification.
     */
    Vector tklasse = new Vector();

    JButton okbutton;

    JComboBox turniervorauswahl;

    /**
     * neu is true while creating; Ok sets it false when an existing file must not be overwritten.
     * neufl stops the KLNum listener while its items are rebuilt.
     */
    boolean neu, neufl;

    TurnierFenster pa;

    /**
     * Focus manager active before this window opened; it is restored when the window closes, and
     * mfm is installed meanwhile.
     */
    FocusManager fm;

    MerlinFocusManager mfm;

    JCheckBox gue = new JCheckBox("Übernahme in Gesamtwertung");

    /**
     * Proposed tournament number: the stored last number plus one, moved past any number already
     * in tnummern.
     */
    int tnrlast = 0;

    /**
     * All tournament numbers handed out so far, read from and written back to ini/tnr.dat.
     */
    Vector tnummern;

    /**
     * Four flags and, below, six flags and one boolean; all start false and are written into the
     * tournament file after the classes.
     */
    boolean[] namenmodust;

    boolean[] savehomepage;

    boolean saverund = false;

    /**
     * Bonus and weighting labels; they are enabled, with their fields, only for the types Team and
     * Patton.
     */
    JLabel bonusl, bonusl2, gewichtl, gewichtl2;

    /**
     * Club number of the organiser, filled by the Tkategorie listener and written as text at the
     * end of the file.
     */
    WholeNumberField TveranstalterNr;

    // Konstruktor
    TurnierGrunddaten(Merlin parent) {
	// The four flags make the internal frame resizable, closable, maximizable and iconifiable.
	super(" Turniergrunddaten", true, true, true, true);
	frame = parent;

	int anzturniere = 0;
	ObjectInputStream in;
	FileInputStream filein;

	namenmodust = new boolean[4];
	namenmodust[0] = false;
	namenmodust[1] = false;
	namenmodust[2] = false;
	namenmodust[3] = false;

	savehomepage = new boolean[6];
	savehomepage[0] = false;
	savehomepage[1] = false;
	savehomepage[2] = false;
	savehomepage[3] = false;
	savehomepage[4] = false;
	savehomepage[5] = false;

	// On closing, the previous focus manager is put back, the window is disposed and the parent's
	// reference to this input window is cleared. closewindow also reaches this path.
	addInternalFrameListener(new InternalFrameAdapter() {
	    public void internalFrameClosing(InternalFrameEvent e) {
		FocusManager.setCurrentManager(fm);
		dispose();
		frame.turnierneu = null;
	    }
	});

	in = null;
	// Reads the preset file named in frame.turniervorgaben, or ini/tvorneu.dat if that file does
	// not exist. The format is a UTF header that is skipped, an int count, then per preset one
	// Object[] followed by one Object[] per class. Read or class errors are ignored and the arrays
	// keep what was read so far.
	try {
	    String str = frame.turniervorgaben;
	    if (new File("ini/" + str).exists()) {
		filein = new FileInputStream("ini/" + str);
	    } else {
		filein = new FileInputStream("ini/tvorneu.dat");
	    }
	    in = new ObjectInputStream(filein);
	    in.readUTF();
	    anzturniere = in.readInt();
	    // One extra slot for the blank entry: a stored count of 3 gives arrays of length 4 with
	    // presets at 1 to 3.
	    anzturniere++;

	    turnierAnzeige = new String[anzturniere];
	    turnierName = new String[anzturniere];
	    turnierVeranstalter = new String[anzturniere];
	    turnierOrt = new String[anzturniere];

	    turnierAnzklassen = new int[anzturniere];
	    turnierKennung = new String[anzturniere];
	    turnierTage = new int[anzturniere];
	    turnierArt = new String[anzturniere];
	    turnierKat = new String[anzturniere];

	    turnierQualifikation = new boolean[anzturniere];
	    turnierCpliste = new boolean[anzturniere];

	    klas = new klasse[anzturniere];
	    turnierAnzeige[0] = " ";
	    for (int i = 1; i < anzturniere; i++) {
		// Class records start at class 0 only when the preset has a qualification; otherwise they
		// start at class 1.
		int start = 1;
		Object[] ob = (Object[]) in.readObject();
		turnierAnzeige[i] = (String) ob[0];
		turnierName[i] = (String) ob[1];
		turnierVeranstalter[i] = (String) ob[2];
		turnierOrt[i] = (String) ob[3];
		turnierKennung[i] = (String) ob[4];
		turnierAnzklassen[i] = ((Integer) ob[5]).intValue();
		turnierQualifikation[i] = ((Boolean) ob[6]).booleanValue();
		turnierArt[i] = (String) ob[7];
		System.out.println(turnierArt[i]);
		// Records with more than 11 elements carry the category at index 11. Otherwise it is
		// derived from kennung and organiser, and later checks override earlier ones. For example,
		// kennung "bez-liga" first gives Clubturnier, then RV-Turnier twice, and an organiser
		// containing DBV turns any result into Deutsche Meisterschaft.
		if (ob.length > 11) {
		    turnierKat[i] = (String) ob[11];
		} else {
		    if ("WER".equals(turnierKennung[i].toUpperCase())) {
			turnierKat[i] = "DBV-Turnier";
		    } else {
			turnierKat[i] = "Clubturnier";
		    }
		    if (turnierKennung[i].toUpperCase().indexOf("BEZ") >= 0) {
			turnierKat[i] = "RV-Turnier";
		    }
		    if (turnierKennung[i].toUpperCase().indexOf("LIGA") >= 0) {
			turnierKat[i] = "RV-Turnier";
		    }
		    if (turnierKennung[i].toUpperCase().indexOf("DM") >= 0) {
			turnierKat[i] = "Deutsche Meisterschaft";
		    }
		    if (turnierVeranstalter[i].toUpperCase().indexOf("DBV") >= 0) {
			turnierKat[i] = "Deutsche Meisterschaft";
		    }
		}
		turnierTage[i] = ((Integer) ob[8]).intValue();
		turnierCpliste[i] = ((Boolean) ob[9]).booleanValue();
		if (turnierQualifikation[i]) {
		    start = 0;
		}
		// Sized count + 1 so class numbers can be used as indexes. Without qualification, slot 0
		// keeps the defaults set by klasse.
		klas[i] = new klasse(turnierAnzklassen[i]);
		for (int index = start; index <= turnierAnzklassen[i]; index++) {
		    Object[] ob2 = (Object[]) in.readObject();
		    klas[i].bezeichnung[index] = (String) ob2[1];
		    klas[i].durchgaenge[index] = ((Integer) ob2[2]).intValue();
		    klas[i].sortierung[index] = (String) ob2[3];
		    klas[i].serie[index] = ((Boolean) ob2[4]).booleanValue();
		    klas[i].serienr[index] = ((Integer) ob2[5]).intValue();
		    klas[i].gesamt[index] = ((Integer) ob2[6]).intValue();
		    klas[i].addition[index] = (String) ob2[7];
		    klas[i].mindest[index] = ((Integer) ob2[8]).intValue();
		    klas[i].streich[index] = ((Integer) ob2[9]).intValue();
		    klas[i].bonus[index] = ((Integer) ob2[10]).intValue();
		    klas[i].last[index] = ((Integer) ob2[11]).intValue();
		    klas[i].ueber[index] = ((Integer) ob2[12]).intValue();
		    klas[i].gesamtueber[index] = ((Boolean) ob2[13])
			    .booleanValue();
		    // Index 14 is present only in longer records; otherwise mtop keeps its default 0.
		    if (ob2.length > 14) {
			klas[i].mtop[index] = ((Integer) ob2[14]).intValue();
		    }
		}
	    }
	    in.close();
	} catch (IOException e1) {
	} catch (ClassNotFoundException e1) {
	}

	// A fresh Turnier whose default values fill the left panel when it is built.
	turnier = new Turnier();
	tnummern = new Vector();
	// ini/tnr.dat holds the last number as an int and then a Vector of used numbers. If the file
	// is missing, tnrlast stays 0 and the vector stays empty.
	try {
	    filein = new FileInputStream("ini/tnr.dat");
	    in = new ObjectInputStream(filein);
	    tnrlast = in.readInt();
	    tnummern = (Vector) in.readObject();
	    in.close();
	} catch (IOException e1) {
	} catch (ClassNotFoundException e1) {
	}

	// Example: last number 7 with 8 and 9 already used gives 10.
	tnrlast++;
	while (tnummern.contains(new Integer(tnrlast))) {
	    tnrlast++;
	}

	System.out.println("Frameversion: " + frame.prgversion);
	// Version 0 offers only Individual and Paar, and every preset is reduced to one class without
	// qualification, with one round and no series. Version 1 adds MarathonPaar, and any higher
	// version offers all eight types.
	if (frame.prgversion==0) {
	    kart = new String[3];
	    kart[0] = "";
	    kart[1] = "Individual";
	    kart[2] = "Paar";
	    System.out.println("0 Anzart: " + kart.length);
			for (int i=1; i < anzturniere; i++) {
			    int start=1;
                            turnierAnzklassen[i]=1;
                            turnierQualifikation[i]=false;
				for (int index=start;index<=turnierAnzklassen[i];index++)
				{
				    klas[i].durchgaenge[index]=1;
				    klas[i].serie[index]=false;
				    klas[i].serienr[index]=0;
				}
			}
	}
	else if (frame.prgversion==1) {
	    kart = new String[4];
	    kart[0] = "";
	    kart[1] = "Individual";
	    kart[2] = "Paar";
	    kart[3] = "MarathonPaar";
	} else {
	    kart = new String[8];
	    kart[0] = "";
	    kart[1] = "Individual";
	    kart[2] = "Paar";
	    kart[3] = "MarathonPaar";
	    kart[4] = "Team";
	    kart[5] = "Liga";
	    kart[6] = "Pokal";
	    kart[7] = "Patton";
	}
	// The Tkategorie listener reads this array by position: 1 is the club file, 2 and 3 use the
	// database, 4 sets club number 0.
	kategorie = new String[7];
	kategorie[0] = "";
	kategorie[1] = "Clubturnier";
	kategorie[2] = "RV-Turnier";
	kategorie[3] = "DBV-Turnier";
	kategorie[4] = "Deutsche Meisterschaft";
	kategorie[5] = "Reiseveranstaltung";
	kategorie[6] = "Privates Turnier";

	// Registers the MySQL JDBC driver so DriverManager can open the club lookup connection. If
	// loading fails, the lookup's own catch swallows the resulting error.
	try {
	    Class.forName("com.mysql.jdbc.Driver").newInstance();
	} catch (ClassNotFoundException | InstantiationException
		| IllegalAccessException e1) {
	}

	setLocation(0, 0);
	contentPane = getContentPane();
	frame.mainHB.enableHelpKey(contentPane, "tur.ini", null);
	JPanel conPan = new JPanel();

	conPan.setLayout(new BoxLayout(conPan, BoxLayout.Y_AXIS));

	// Must be true before buildbuttonpanel runs, so the Ok button starts disabled until a preset
	// is chosen.
	neu = true;
	// Jedes einzelne Panel in das gemeinsame contentPane einbauen
	conPan.add(buildtitelpanel());
	conPan.add(buildauswahlpanel());
	conPan.add(buildbuttonpanel());

	JScrollPane scroll = new JScrollPane(conPan);
	contentPane.add(scroll);

	// The current manager is saved before the own one is installed, so the closing listener can
	// restore it.
	fm = FocusManager.getCurrentManager();
	mfm = new MerlinFocusManager();
	FocusManager.setCurrentManager(mfm);
	// Fokusbehandlung -> Eingabefelder
	contentPane.setFocusCycleRoot(true);
	// Index 0 is the blank entry, which the preset listener ignores, so the fields keep the
	// defaults from Turnier.
	turniervorauswahl.setSelectedIndex(0);
    }

    /**
     * Per-preset class settings as parallel arrays indexed by class number, where slot 0 is the
     * qualification class.
     */
    class klasse {

	String[] bezeichnung;

	int[] durchgaenge;

	String[] sortierung;

	boolean[] serie;

	int[] serienr, gesamt;

	String[] addition;

	int[] mindest, streich, bonus, last, ueber;

	boolean[] gesamtueber;

	int[] mtop;

	klasse(int anzklasse) {
	    bezeichnung = new String[anzklasse + 1];

	    durchgaenge = new int[anzklasse + 1];
	    sortierung = new String[anzklasse + 1];
	    serie = new boolean[anzklasse + 1];
	    gesamt = new int[anzklasse + 1];
	    serienr = new int[anzklasse + 1];
	    last = new int[anzklasse + 1];
	    addition = new String[anzklasse + 1];

	    mindest = new int[anzklasse + 1];
	    streich = new int[anzklasse + 1];
	    bonus = new int[anzklasse + 1];
	    ueber = new int[anzklasse + 1];
	    mtop = new int[anzklasse + 1];

	    gesamtueber = new boolean[anzklasse + 1];
	    // Every slot, including 0, gets the same defaults; slot 0 is renamed afterwards.
	    for (int i = 0; i <= anzklasse; i++) {
		bezeichnung[i] = "A";

		durchgaenge[i] = 1;
		serie[i] = false;
		sortierung[i] = "1-Linie";
		addition[i] = "Matchpunkte";
		serienr[i] = 1;
		last[i] = 0;
		gesamt[i] = 12;
		mindest[i] = 9;
		streich[i] = 0;
		bonus[i] = 0;
		ueber[i] = 0;
		mtop[i] = 0;
		gesamtueber[i] = false;
	    }
	    bezeichnung[0] = "Qualifikation";
	}
    }

    // Titelpanel bearbeiten
    protected JPanel buildtitelpanel() {
	JPanel hel = new JPanel();

	JLabel ti = new JLabel("", JLabel.CENTER);
	ti.setText("Turniergrunddaten eingeben");
	Font f2h = new Font("Arial", Font.BOLD, 28);
	ti.setFont(f2h);
	hel.add(ti);

	// Wraps the current border in 10 pixels of empty space at the top; the same compound pattern
	// is used for every panel.
	hel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(10, 0, 0, 0), hel.getBorder()));
	hel.setAlignmentX(Component.CENTER_ALIGNMENT);
	return hel;
    }

    // Eingabebereich aus linkem und rechtem Panel
    protected JPanel buildauswahlpanel() {
	JPanel eingabepanel = new JPanel();
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();

	eingabepanel.setLayout(gridbag);
	// Eingabefelder für Turniergrunddaten (links)
	JPanel p1 = getlinks();
	// Both halves share row 0 with equal weight, stretch horizontally and stay anchored to the
	// top.
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1;
	c.gridx = 0;
	c.gridy = 0;
	c.anchor = GridBagConstraints.NORTH;
	gridbag.setConstraints(p1, c);
	eingabepanel.add(p1);
	// Eingabefelder für Klassendaten (rechts)
	JPanel p2 = getrechts();
	c.weightx = 1;
	c.gridx = 1;
	c.gridy = 0;
	gridbag.setConstraints(p2, c);
	eingabepanel.add(p2);
	eingabepanel.setAlignmentX(Component.CENTER_ALIGNMENT);
	return eingabepanel;
    }

    // Eingabefelder für Turniergrunddaten (links)
    protected JPanel getlinks() {
	JPanel help = new JPanel(); // Oberpanel
	help.setLayout(new BoxLayout(help, BoxLayout.Y_AXIS));

	Tart = new JComboBox(kart);
	Tkategorie = new JComboBox(kategorie);
	// Fills the club number from the chosen category. Index 0 clears it, 1 takes it from the names
	// file, and 2 or 3 look up the organiser's name in the Clubs table. Index 4 sets 0, and 5 and
	// 6 clear it.
	Tkategorie.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ev) {
		try {
		    int tart = Tkategorie.getSelectedIndex();
		    if (tart < 4) {
			int clubid = -100;
			if (tart > 1) {
			    String veran = Tveranstalter.getText();

			    try {
				String url3 = "jdbc:mysql://db.example/trophy?user=USER&password=PASSWORD";
				Connection con0 = null;
				PreparedStatement stmt0 = null;
				// The connection is closed in finally. If several rows match, the ID of the last
				// one stays. Any failure, including a missing driver, leaves clubid at -100.
				con0 = DriverManager.getConnection(url3);
				try {

				String sqlstat = "SELECT * FROM Clubs WHERE Name = ?";
				stmt0 = con0.prepareStatement(sqlstat);
				stmt0.setString(1, veran);

				ResultSet rs = stmt0.executeQuery();
				while (rs.next()) {
				    clubid = rs.getInt("ID");
				    TveranstalterNr.setText("" + clubid);
				}
				} finally {
				    con0.close();
				}
			    } catch (Exception e) {
			    }
			}

			// Reached when no database row was found or the category is 0 or 1; the field is
			// cleared first and only category 1 refills it.
			if (clubid == -100) {
			    TveranstalterNr.setText("");
			    if (tart == 1) {
				// Namendatei lesen
				ObjectInputStream input;
				// The names file is frame.namendatei under namen/. It holds an int length, l/3
				// chars read into d, and then the serialized club object; the stream must be past
				// the chars before readObject.
				FileInputStream filein = new FileInputStream(
					"namen/" + frame.namendatei);
				Object obj;
				try {
				input = new ObjectInputStream(filein);
				int l = input.readInt();
				char d[] = new char[l];
				for (int i = 0; i < l / 3; i++) {
				    d[i] = input.readChar();
				}
				obj = input.readObject();
				} finally {
				    filein.close();
				}
				ClubDatenNeu4 clubdat;
				// Chooses the conversion by the object's runtime class name. The two oldest
				// formats go through ClubDatenNeu2 before ClubDatenNeu4, and an unknown class
				// gives null and leaves the field empty.
				switch (obj.getClass().getName()) {
				case ("ClubDaten"):
				    clubdat = new ClubDatenNeu4()
					    .konvertiere(new ClubDatenNeu2()
						    .konvertiere((ClubDaten) obj));
				    break;
				case ("ClubDatenNeu"):
				    clubdat = new ClubDatenNeu4()
					    .konvertiere(new ClubDatenNeu2()
						    .konvertiere((ClubDatenNeu) obj));
				    break;
				case ("ClubDatenNeu2"):
				    clubdat = new ClubDatenNeu4()
					    .konvertiere((ClubDatenNeu2) obj);
				    break;
				case ("ClubDatenNeu3"):
				    clubdat = new ClubDatenNeu4()
					    .konvertiere((ClubDatenNeu3) obj);
				    break;
				case ("ClubDatenNeu4"):
				    clubdat = (ClubDatenNeu4) obj;
				    break;
				default:
				    clubdat = null;
				    break;
				}
				if (clubdat != null
					&& clubdat.clubnummer != null) {
				    // Examples: "12.345" gives district 12 and club 345, so 345. "12.0" gives club
				    // 0, so the district 12 is used. "12." parses the district but fails on the
				    // empty rest, leaving clubid at -100 and the field empty.
				    int indd = clubdat.clubnummer.indexOf(".");
				    int bezirknr = 0, clubnr = 0;
				    try {
					if (indd > 0) {
					    bezirknr = Integer
						    .parseInt(clubdat.clubnummer
							    .substring(0, indd));
					    if (indd + 1 <= clubdat.clubnummer
						    .length()) {
						clubnr = Integer
							.parseInt(clubdat.clubnummer
								.substring(indd + 1));
					    }
					} else {
					    clubnr = Integer
						    .parseInt(clubdat.clubnummer);
					}
					if (clubnr > 0) {
					    clubid = clubnr;
					} else {
					    clubid = bezirknr;
					}
				    } catch (NumberFormatException e) {
				    }
				    // Club number "0" yields 0, which is above -100 and is therefore shown.
				    if (clubid > -100) {
					TveranstalterNr.setText("" + clubid);
				    }
				}

			    }
			}

		    }

		    else if (tart == 4) {
			TveranstalterNr.setText("0");
		    } else {
			TveranstalterNr.setText("");
		    }
		} catch (IOException | ClassNotFoundException e) {
		}
	    }
	});

	// One item per preset display name, including the blank entry at index 0.
	turniervorauswahl = new JComboBox();
	for (int i = 0; i < turnierAnzeige.length; i++) {
	    turniervorauswahl.addItem(turnierAnzeige[i]);

	}
	turniervorauswahl.setAlignmentX(Component.LEFT_ALIGNMENT);

	// Panel für Vorauswahl
	JPanel helpf = new JPanel();
	helpf.setLayout(new BoxLayout(helpf, BoxLayout.Y_AXIS));
	helpf.add(turniervorauswahl);
	helpf.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(0, 5, 5, 5), helpf.getBorder()));
	helpf.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createTitledBorder("Turniervorauswahl"), helpf.getBorder()));
	helpf.setAlignmentX(Component.LEFT_ALIGNMENT);

	help.add(helpf);

	// Panel Turniergrunddaten
	JPanel help1 = new JPanel();
	help1.setLayout(new BoxLayout(help1, BoxLayout.Y_AXIS));

	JLabel name = new JLabel("Turniername", JLabel.LEFT);
	name.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(name);
	Tname = new JTextField(turnier.name);
	Tname.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(Tname);

	JLabel veranstalter = new JLabel("Turnierveranstalter", JLabel.LEFT);
	veranstalter.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(veranstalter);
	Tveranstalter = new JTextField(turnier.veranstalter);
	Tveranstalter.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(Tveranstalter);

	JLabel ort = new JLabel("Turnierort", JLabel.LEFT);
	ort.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(ort);
	Tort = new JTextField(turnier.ort);
	Tort.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(Tort);

	JPanel help2 = new JPanel();
	help2.setLayout(new GridLayout(0, 2));

	JLabel datum = new JLabel("Turnierdatum", JLabel.LEFT);
	help2.add(datum);
	JLabel tage = new JLabel("Turnierdauer", JLabel.LEFT);
	help2.add(tage);
	// The same dd.MM.yy pattern is used when the date is parsed on preset selection and on Ok.
	SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy");
	Tdatum = new JTextField(formatter.format(turnier.datum));
	Tdatum.setHorizontalAlignment(JTextField.CENTER);
	help2.add(Tdatum);
	Ttage = new WholeNumberField(turnier.tage, 5);
	Ttage.setHorizontalAlignment(JTextField.CENTER);
	help2.add(Ttage);
	help2.setAlignmentX(Component.LEFT_ALIGNMENT);

	JLabel kennung = new JLabel("Turnierkennung", JLabel.LEFT);
	help2.add(kennung);
	JLabel klassen = new JLabel("Anzahl Klassen", JLabel.LEFT);

	Tkennung = new JComboBox();

	// The kennung list comes from the preset file's base name with ".text", so "abc.dat" gives
	// ini/abc.text, or else from ini/text.dat. It holds an int count and then pairs of UTF
	// strings, and only the first string of each pair becomes an item.
	try {
	    String str = "";
	    int iext = frame.turniervorgaben.lastIndexOf(".");
	    if (iext > 0) {
		str = frame.turniervorgaben.substring(0, iext);
	    }
	    File file = new File("ini/" + str + ".text");
	    if (!file.exists()) {
		file = new File("ini/text.dat");
	    }
	    FileInputStream filein = new FileInputStream(file);

	    DataInputStream in = new DataInputStream(filein);
	    int anzt = in.readInt();

	    for (int i = 0; i < anzt; i++) {
		Object[] helpob = new Object[2];
		helpob[0] = in.readUTF();
		helpob[1] = in.readUTF();
		Tkennung.addItem(helpob[0]);
	    }
	    in.close();
	} catch (EOFException e) {
	} catch (IOException e) {
	}

	// help2 is a two-column grid filled row by row, so the order of add calls sets which label
	// sits above which field.
	help2.add(klassen);
	help2.add(Tkennung);

	Tklassen = new WholeNumberField(turnier.maxKlasse, 5);
	Tklassen.setHorizontalAlignment(JTextField.CENTER);
	if (frame.prgversion == 0) {
	    Tklassen.setEnabled(false);
	}
	// When focus leaves, KLNum and tklasse follow the new class count. Going from 2 to 4 adds "3"
	// and "4" and new classes named C and D. Going back to 2 removes the items but keeps the extra
	// tklasse entries, which Ok trims. A value of 0 asks for focus again, but the rest still runs.
	Tklassen.addFocusListener(new FocusListener() {
	    public void focusLost(FocusEvent e) {
		int neu = Tklassen.getValue();
		if (frame.prgversion == 0) {
		    neu = 1;
		}
		if (neu == 0) {
		    Tklassen.requestFocus();
		}
		for (int i = turnier.maxKlasse + 1; i <= neu; i++) {
		    KLNum.addItem("" + i);
		}
		for (int i = turnier.maxKlasse; i > neu; i--) {
		    KLNum.removeItem("" + i);
		}
		turnier.maxKlasse = neu;
		for (int i = tklasse.size(); i <= neu; i++) {
		    KlasseNeu3 nnklasse = new KlasseNeu3(i);
		    // Class 1 gets A, class 2 gets B, and so on, from 65 + i - 1.
		    nnklasse.bezeichnung = ((char) (65 + (i - 1))) + "";
		    nnklasse.dummyvector.add(new Integer(0));
		    tklasse.addElement(nnklasse);
		}
		// If the shown class no longer exists, the last class becomes current and its values are
		// loaded into the right panel.
		if (aktklassenr > turnier.maxKlasse) {
		    aktklassenr = neu;
		    nklasse = (KlasseNeu3) tklasse.elementAt(aktklassenr);
		    Tcp1.setSelectedItem(nklasse.sortierung);
		    Kbezeichnung.setText(nklasse.bezeichnung);

		    KLNum.setSelectedItem("" + aktklassenr);
		    Kdurchgang.setText("" + nklasse.durchgaenge);
		    serie.setSelected(nklasse.serie);

		    KTnr.setText("" + nklasse.last);
		    // serienr packs two values: 1203 shows series 3 here and top 12 below.
		    KTsnr.setText("" + (nklasse.serienr % 100));
		    KTgesamt.setText("" + nklasse.gesamt);
		    KTadd.setSelectedItem(nklasse.addition);
		    int ueberhelp = 100;
		    if (nklasse.dummyvector.size() > 0) {
			ueberhelp = ((Integer) nklasse.dummyvector.elementAt(0))
				.intValue();
		    }
		    KTueber.setValue(ueberhelp);
		    int mto = nklasse.serienr / 100;
		    if (nklasse.dummyvector.size() > 3) {
			mto = ((Integer) nklasse.dummyvector.elementAt(3))
				.intValue();
		    }
		    KTmintop.setValue(mto);

		}
	    }

	    public void focusGained(FocusEvent e) {
	    }
	});
	help2.add(Tklassen);
	help2.setAlignmentX(Component.LEFT_ALIGNMENT);
	help1.add(help2);

	help2.add(new JLabel(" "));

	// Toggling qualification adds or removes class 0 in KLNum and sets minKlasse to 0 or 1.
	Tquali = new JCheckBox("+ Qualifikation", turnier.qualifikation);
	Tquali.setAlignmentX(Component.LEFT_ALIGNMENT);
	help2.add(Tquali);
	if (frame.prgversion == 0) {
	    Tquali.setEnabled(false);
	}
	Tquali.addActionListener(new ActionListener() { // handle check box
			    // action
			    public void actionPerformed(ActionEvent e) {
				if (Tquali.isSelected()) {
				    turnier.minKlasse = 0;
				    // Inserted at the front so that a KLNum position is always the class number
				    // minus minKlasse, which the KLNum listener relies on.
				    KLNum.insertItemAt("0", 0);
				} else {
				    turnier.minKlasse = 1;
				    KLNum.removeItem("0");
				    // If class 0 was shown when qualification is turned off, class 1 becomes
				    // current and its values are loaded.
				    if (aktklassenr == 0) {
					aktklassenr = 1;
					nklasse = (KlasseNeu3) tklasse
						.elementAt(aktklassenr);
					Kbezeichnung.setEditable(true);
					Tcp1.setSelectedItem(nklasse.sortierung);
					Kbezeichnung.setText(nklasse.bezeichnung);
					KLNum.setSelectedItem("" + aktklassenr);
					Kdurchgang
						.setText("" + nklasse.durchgaenge);
					serie.setSelected(nklasse.serie);

					KTnr.setText("" + nklasse.last);
					KTsnr.setText(""
						+ (nklasse.serienr % 100));
					KTgesamt.setText("" + nklasse.gesamt);
					KTadd.setSelectedItem(nklasse.addition);
					int ueberhelp = 100;
					if (nklasse.dummyvector.size() > 0) {
					    ueberhelp = ((Integer) nklasse.dummyvector
						    .elementAt(0)).intValue();
					}
					KTueber.setValue(ueberhelp);
					int mto = nklasse.serienr / 100;
					KTmintop.setValue(mto);
				    }

				}
			    }
			});
	JLabel tartlabel = new JLabel("Turnierart: ", JLabel.LEFT);
	tartlabel.setAlignmentX(Component.LEFT_ALIGNMENT);
	help2.add(tartlabel);

	JLabel tkatlabel = new JLabel("Turnierkategorie");
	tkatlabel.setAlignmentX(Component.LEFT_ALIGNMENT);
	help2.add(tkatlabel);

	System.out.println(turnier.art);
	Tart.setAlignmentX(Component.LEFT_ALIGNMENT);
	// Index 0 is selected first, so a type missing from kart leaves the blank entry selected
	// instead of the previous one.
	Tart.setSelectedIndex(0);
	Tart.setSelectedItem(turnier.art);
	// On type change, bonus and weighting are disabled and the Tcp1 choices are rebuilt for the
	// type; only Team and Patton enable them again. The blank type matches no branch, so Tcp1
	// keeps its items.
	Tart.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox) e.getSource();
		bonusl.setEnabled(false);
		bonusl2.setEnabled(false);
		KTbonus.setEnabled(false);
		gewichtl.setEnabled(false);
		gewichtl2.setEnabled(false);
		KTgewicht.setEnabled(false);
		turnier.art = (String) cb.getSelectedItem();
		if (turnier.art.equals("Individual")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("1-Linie");
		}
		if (turnier.art.equals("Paar")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("1-Linie");
		    Tcp1.addItem("2-Linien");
		}
		if (turnier.art.equals("MarathonPaar")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("1-Linie");
		}
		if (turnier.art.equals("Team") || turnier.art.equals("Patton")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("1-Linie");
		    Tcp1.addItem("2-Linien");
		    bonusl.setEnabled(true);
		    bonusl2.setEnabled(true);
		    KTbonus.setEnabled(true);
		    gewichtl.setEnabled(true);
		    gewichtl2.setEnabled(true);
		    KTgewicht.setEnabled(true);
		}
		if (turnier.art.equals("Liga")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("1. Bundesliga");
		    Tcp1.addItem("2. Bundesliga");
		    Tcp1.addItem("3. Bundesliga");
		    Tcp1.addItem("Aufstiegsrunde zur 2. Bundesliga");
		    Tcp1.addItem("Regionalliga");
		    Tcp1.addItem("1. Landesliga");
		    Tcp1.addItem("2. Landesliga");
		}
		if (turnier.art.equals("Pokal")) {
		    Tcp1.removeAllItems();
		    Tcp1.addItem("Pokal");
		}
		Tcp1.setSelectedIndex(0);
	    }
	});
	help2.add(Tart);
	Tcp = new JCheckBox("CP können übernommen werden", false);

	help2.add(Tkategorie);

	JLabel vempty = new JLabel(" ", JLabel.LEFT);
	help2.add(vempty);

	JLabel veranstalternr = new JLabel("\"Clubnummer\"",
		SwingConstants.LEFT);
	veranstalternr.setAlignmentX(Component.LEFT_ALIGNMENT);
	help2.add(veranstalternr);

	JLabel vempty2 = new JLabel(" ", JLabel.LEFT);
	help2.add(vempty2);

	// Three digits wide, starting at 0; the Tkategorie listener overwrites the text.
	TveranstalterNr = new WholeNumberField(0, 3);
	TveranstalterNr.setAlignmentX(Component.LEFT_ALIGNMENT);
	TveranstalterNr.setHorizontalAlignment(JTextField.CENTER);
	help2.add(TveranstalterNr);

	help1.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(5, 5, 5, 5), help1.getBorder()));
	help1.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createTitledBorder("Turniergrunddaten"), help1.getBorder()));

	// Turniernummer

	JPanel help11 = new JPanel();
	JLabel help11l = new JLabel("Turniernummer:");
	help11l
		.setToolTipText("<html><table><tr><td>Zugeordnete <i>eindeutige</i> Turniernummer</td></tr><tr></td>wird nur für E-Mail-Anmeldungen und Simultanturniere verwendet</td></tr></table></html>");
	help11.add(help11l);
	WholeNumberField tnrf = new WholeNumberField(tnrlast, 4);
	// The number is taken only when focus leaves the field and is stored in tnr.dat after the file
	// is written.
	tnrf.addFocusListener(new FocusAdapter() {

	    public void focusLost(FocusEvent fe) {
		tnrlast = tnrf.getValue();
	    }

	});
	help11.add(tnrf);

	help11.setAlignmentX(Component.LEFT_ALIGNMENT);
	help11.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEtchedBorder(EtchedBorder.LOWERED), help11.getBorder()));
	help11.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(0, 2, 0, 2), help11.getBorder()));
	help.add(help1);
	help.add(help11);
	help.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(10, 10, 10, 10), help.getBorder()));
	// When the list closes on a preset, focus moves to the name if it is empty, or else to the
	// date; on the blank entry focus stays on the list.
	turniervorauswahl.addPopupMenuListener(new PopupMenuListener() {
	    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	    }

	    public void popupMenuCanceled(PopupMenuEvent e) {
	    }

	    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		JComboBox cb = (JComboBox) e.getSource();

		int index = cb.getSelectedIndex();
		if (index > 0) {
		    KLNum.setSelectedItem("" + aktklassenr);
		    if (Tname.getText().equals("")) {
			Tname.requestFocus();
		    } else {
			Tdatum.requestFocus();
		    }
		} else {
		    cb.requestFocus();

		}
	    }
	});
	// Copies a preset into the fields, into turnier and into a rebuilt tklasse. It is also the
	// only place that enables Ok, so index 0 changes nothing.
	turniervorauswahl.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox) e.getSource();

		int index = cb.getSelectedIndex();
		if (index > 0) {
		    okbutton.setEnabled(true);
		    Tname.setText(turnierName[index]);
		    Tort.setText(turnierOrt[index]);
		    Tveranstalter.setText(turnierVeranstalter[index]);
		    // An empty organiser in the preset is replaced by the club of the parent frame.
		    if (turnierVeranstalter[index].equals("")) {
			Tveranstalter.setText(frame.club);
		    }
		    Tkennung.setSelectedItem(turnierKennung[index]);
		    // Version 0 keeps one class, and later versions overwrite this with the preset's class
		    // count and qualification.
		    Tklassen.setText("1");
		    Ttage.setText("" + turnierTage[index]);
		    if (frame.prgversion > 0) {
			Tklassen.setText("" + turnierAnzklassen[index]);
			Tcp.setSelected(turnierCpliste[index]);
			Tquali.setSelected(turnierQualifikation[index]);
			if (turnierQualifikation[index]) {
			    turnier.minKlasse = 0;
			} else {
			    turnier.minKlasse = 1;
			}
		    }

		    turnier.name = Tname.getText();
		    turnier.ort = Tort.getText();
		    turnier.veranstalter = Tveranstalter.getText();
		    turnier.maxKlasse = new Integer(Tklassen.getText())
			    .intValue();
		    turnier.kennung = (String) Tkennung.getSelectedItem();
		    turnier.art = turnierArt[index];
		    // Types the version does not offer are mapped to Paar: version 0 maps MarathonPaar,
		    // and versions 0 and 1 map Team, Liga, Pokal and Patton.
		    if (frame.prgversion == 0
			    && turnierArt[index].equals("MarathonPaar")) {
			turnier.art = "Paar";
		    }
		    if (frame.prgversion < 2 && (turnierArt[index].equals("Team")
			    || turnierArt[index].equals("Liga")
			    || turnierArt[index].equals("Pokal")
			    || turnierArt[index].equals("Patton"))) {
			turnier.art = "Paar";
		    }
		    // Selecting the type fires the Tart listener, which already rebuilds Tcp1 and sets the
		    // bonus fields; the branches below rebuild the same lists.
		    Tart.setSelectedItem(turnier.art);
		    Tkategorie.setSelectedItem(turnierKat[index]);

		    if (turnier.art.equals("Individual")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("1-Linie");
		    }
		    if (turnier.art.equals("Paar")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("1-Linie");
			Tcp1.addItem("2-Linien");
		    }
		    if (turnier.art.equals("MarathonPaar")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("1-Linie");
		    }
		    if (turnier.art.equals("Team")
			    || turnier.art.equals("Patton")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("1-Linie");
			Tcp1.addItem("2-Linien");
		    }
		    if (turnier.art.equals("Liga")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("1. Bundesliga");
			Tcp1.addItem("2. Bundesliga");
			Tcp1.addItem("3. Bundesliga");
			Tcp1.addItem("Aufstiegsrunde zur 2. Bundesliga");
			Tcp1.addItem("Regionalliga");
			Tcp1.addItem("1. Landesliga");
			Tcp1.addItem("2. Landesliga");
		    }
		    if (turnier.art.equals("Pokal")) {
			Tcp1.removeAllItems();
			Tcp1.addItem("Pokal");
		    }

		    turnier.tage = new Integer(Ttage.getText()).intValue();
		    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		    try {
			// An unparsable date keeps the previous turnier.datum.
			turnier.datum = df.parse(Tdatum.getText());
		    } catch (ParseException e1) {
		    }
		    turnier.cpListe = Tcp.isSelected();
		    turnier.qualifikation = Tquali.isSelected();

		    // Rebuilt from scratch so an index equals a class number. Without qualification, a
		    // placeholder class 0 named Qualifikation is added first.
		    tklasse.clear();
		    if (turnier.qualifikation) {
			turnier.minKlasse = 0;
		    } else {
			turnier.minKlasse = 1;
		    }
		    int start;
		    if (turnierQualifikation[index]) {
			start = 0;
		    } else {
			start = 1;
			nklasse = new KlasseNeu3(0);
			nklasse.bezeichnung = "Qualifikation";
			nklasse.dummyvector.add(new Integer(0));
			tklasse.addElement(nklasse);
		    } // Qualifikation einbinden

		    // Largest planned tournament count among the preset's classes; a derived series number
		    // above it is reset to 1.
		    int maxtnr = 0;
		    for (int i = start; i <= turnierAnzklassen[index]; i++) {
			maxtnr = Math.max(maxtnr, klas[index].gesamt[i]);
		    }

		    for (int i = start; i <= turnierAnzklassen[index]; i++) {
			nklasse = new KlasseNeu3(i);
			nklasse.bezeichnung = klas[index].bezeichnung[i];
			nklasse.durchgaenge = klas[index].durchgaenge[i];
			nklasse.sortierung = klas[index].sortierung[i];
			// Versions below 2 sort the mapped team types by one line.
			if (frame.prgversion < 2
				&& (turnierArt[index].equals("Team")
					|| turnierArt[index].equals("Liga") || turnierArt[index]
					.equals("Pokal"))) {
			    nklasse.sortierung = "1-Linie";
			}
			nklasse.serie = klas[index].serie[i];
			if (frame.prgversion == 0) {
			    nklasse.serie = false;
			    nklasse.durchgaenge = 1;
			}
			nklasse.gesamt = klas[index].gesamt[i];
			// addition becomes the KTadd index as text, "0" for Matchpunkte and "1" for Prozente;
			// other values keep the KlasseNeu3 default.
			if (klas[index].addition[i].equals("Matchpunkte")) {
			    nklasse.addition = "0";
			}
			if (klas[index].addition[i].equals("Prozente")) {
			    nklasse.addition = "1";
			}
			nklasse.serienr = klas[index].serienr[i];
			nklasse.mindest = klas[index].mindest[i];
			nklasse.streich = klas[index].streich[i];
			nklasse.bonus = klas[index].bonus[i];
			// dummyvector layout: slot 0 holds the takeover percent, slot 1 an integer 0 and slot
			// 2 the Boolean for the overall ranking.
			if (nklasse.dummyvector.size() > 0) {
			    nklasse.dummyvector.setElementAt(new Integer(
				    klas[index].ueber[i]), 0);
			} else {
			    nklasse.dummyvector.add(new Integer(
				    klas[index].ueber[i]));
			}
			if (nklasse.dummyvector.size() < 2) {
			    nklasse.dummyvector.add(new Integer(0));
			}
			if (nklasse.dummyvector.size() > 2) {
			    nklasse.dummyvector.setElementAt(
				    klas[index].gesamtueber[i], 2);
			} else {
			    nklasse.dummyvector
				    .add(new Boolean(klas[index].gesamtueber[i]));
			}
			// Adds the minimum top as hundreds, so series 3 with mtop 12 becomes 1203.
			nklasse.serienr += klas[index].mtop[i] * 100;
			int las = 1;
			// For a series, the running number comes from frame.lastturniernr[series][class]. If a
			// series file named kennung_yy_serienr.SER exists in the tournament folder, the size
			// of the first entry's data in that file wins. Read errors keep the earlier value.
			if (nklasse.serie) {
			    if (nklasse.serienr % 100 < frame.lastturniernr
				    .size()) {
				Vector tnrv = (Vector) frame.lastturniernr
					.elementAt(nklasse.serienr % 100);
				if (i < tnrv.size()) {
				    las = ((Integer) tnrv.elementAt(i))
					    .intValue();
				}
			    }
			    SimpleDateFormat df2 = new SimpleDateFormat("yy");

			    String direct = System.getProperty("user.dir");
			    direct += frame.turnierordner + '/';
			    try {
				String seriedat = direct + turnier.kennung
					+ '_' + df2.format(turnier.datum) + '_'
					+ nklasse.serienr + ".SER";

				File seriefile = new File(seriedat);
				if (seriefile.exists()) {
				    FileInputStream serienstream = new FileInputStream(
					    seriefile);
				    try (ObjectInputStream in = new ObjectInputStream(
					    serienstream)) {
					Vector liste;
					liste = (Vector) in.readObject();
					SerieNeu sn0 = (SerieNeu) liste
						.elementAt(0);
					las = sn0.daten.size();
				    }
				} else {
				    las = 1;
				}
			    } catch (IOException | ClassNotFoundException e1) {
			    }
			}
			nklasse.last = las;
			if (las > maxtnr) {
			    nklasse.last = 1;
			}

			nklasse.last = 0;
			tklasse.addElement(nklasse);
		    }
		    // Class 0 is shown first with a qualification, class 1 without.
		    aktklassenr = start;
		    nklasse = (KlasseNeu3) tklasse.elementAt(aktklassenr);
		    Tcp1.setSelectedItem(nklasse.sortierung);
		    Kbezeichnung.setText(nklasse.bezeichnung);
		    // Set while KLNum is emptied and refilled, so its listener does not store the fields
		    // into a class or switch classes.
		    neufl = true;
		    KLNum.removeAllItems();
		    for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
			KLNum.addItem("" + i);
		    }
		    Kdurchgang.setText("" + nklasse.durchgaenge);
		    serie.setSelected(nklasse.serie);
		    // The series fields are editable only for a series class, both here and in the other
		    // places that load a class.
		    if (nklasse.serie) {
			KTgesamt.setEnabled(true);
			KTnr.setEnabled(true);
			KTsnr.setEnabled(true);
			KTadd.setEnabled(true);
			KTueber.setEnabled(true);
			KTmintop.setEnabled(true);
		    } else {
			KTgesamt.setEnabled(false);
			KTnr.setEnabled(false);
			KTsnr.setEnabled(false);
			KTadd.setEnabled(false);
			KTueber.setEnabled(false);
			KTmintop.setEnabled(false);
		    }
		    KTnr.setText("" + nklasse.last);
		    KTsnr.setText("" + (nklasse.serienr % 100));
		    KTgesamt.setText("" + nklasse.gesamt);
		    // addition holds the KTadd index as text, so "1" selects Prozente.
		    KTadd.setSelectedIndex(Integer.parseInt(nklasse.addition));
		    int ueberhelp = 100;
		    if (nklasse.dummyvector.size() > 0) {
			ueberhelp = ((Integer) nklasse.dummyvector.elementAt(0))
				.intValue();
		    }
		    KTueber.setValue(ueberhelp);
		    boolean gesamtueber = false;
		    if (nklasse.dummyvector.size() > 2) {
			gesamtueber = ((Boolean) nklasse.dummyvector
				.elementAt(2)).booleanValue();
		    }
		    gue.setSelected(gesamtueber);
		    // The hundreds of serienr are the minimum top, so 1203 shows 12.
		    int tophelp = nklasse.serienr / 100;
		    KTmintop.setValue(tophelp);
		    neufl = false;
		}
	    }
	});
	return help;
    }

    // Eingabefelder für Klassendaten (rechts)
    protected JPanel getrechts() {

	// Rechtes Panel komplett
	JPanel help5 = new JPanel();
	JPanel help6 = new JPanel();
	JPanel help7 = new JPanel();
	help7.setLayout(new BoxLayout(help7, BoxLayout.X_AXIS));
	help5.setLayout(new BoxLayout(help5, BoxLayout.Y_AXIS));
	help6.setLayout(new BoxLayout(help6, BoxLayout.Y_AXIS));

	// Items are class numbers as text; position = number - minKlasse.
	KLNum = new JComboBox();
	for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
	    KLNum.addItem("" + i);
	}
	// Saves the right panel into the current class, checks the series number, and then loads the
	// chosen class. The chosen text is the class number and also its index in tklasse.
	KLNum.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Skipped during a rebuild and when removeAllItems leaves no selection.
		if (neufl) {
		    return;
		}

		if (KLNum.getSelectedItem() == null) {
		    return;
		}
		nklasse.serie = serie.isSelected();
		nklasse.last = new Integer(KTnr.getText()).intValue();
		nklasse.serienr = new Integer(KTsnr.getText()).intValue();
		nklasse.gesamt = new Integer(KTgesamt.getText()).intValue();
		nklasse.addition = "" + KTadd.getSelectedIndex();
		nklasse.bezeichnung = Kbezeichnung.getText();
		nklasse.bonusspjekampf = KTbonus.getValue();
		nklasse.kampfgewichtung = KTgewicht.getValue();
		nklasse.sortierung = (String) Tcp1.getSelectedItem();
		nklasse.linie.clear();
		nklasse.block = blocktf.getValue();
		// Lines are recorded only for the 2-Linien sorting.
		if (nklasse.sortierung.equals("2-Linien")) {
		    nklasse.linie.add("Nord-Süd");
		    nklasse.linie.add("Ost-West");
		}
		nklasse.durchgaenge = new Integer(Kdurchgang.getText())
			.intValue();
		// Keeps at least three dummyvector slots in the order percent, integer, Boolean.
		if (nklasse.dummyvector.size() > 0) {
		    nklasse.dummyvector.setElementAt(new Integer(KTueber
			    .getValue()), 0);
		} else {
		    nklasse.dummyvector.add(new Integer(KTueber.getValue()));
		}
		if (nklasse.dummyvector.size() < 2) {
		    nklasse.dummyvector.add(new Integer(0));
		}

		if (nklasse.dummyvector.size() > 2) {
		    nklasse.dummyvector.setElementAt(new Boolean(gue
			    .isSelected()), 2);
		} else {
		    nklasse.dummyvector.add(new Boolean(gue.isSelected()));
		}
		// A series class needs a series number above 0. Otherwise the selection returns to the
		// current class's position, an error is shown, and nothing is switched.
		if (nklasse.serie && nklasse.serienr <= 0) {
		    KLNum.setSelectedIndex(aktklassenr - turnier.minKlasse);
		    if (nklasse.serienr <= 0) {
			JOptionPane.showMessageDialog(null,
				"Die Seriennummer muß größer als 0 sein!",
				"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			KTsnr.requestFocus();
		    }
		    return;
		}
		// Packs the minimum top into the saved class before the next one is loaded: series 3 with
		// top 12 gives 1203.
		nklasse.serienr += KTmintop.getValue() * 100;
		aktklassenr = Integer.parseInt((String) KLNum.getSelectedItem());
		nklasse = (KlasseNeu3) tklasse.elementAt(aktklassenr);
		Tcp1.setSelectedItem(nklasse.sortierung);

		KTbonus.setValue(nklasse.bonusspjekampf);
		KTgewicht.setValue(nklasse.kampfgewichtung);
		blocktf.setValue(nklasse.block);

		Kbezeichnung.setText(nklasse.bezeichnung);
		Kdurchgang.setText("" + nklasse.durchgaenge);
		serie.setSelected(nklasse.serie);
		if (nklasse.serie) {
		    KTgesamt.setEnabled(true);
		    KTnr.setEnabled(true);
		    KTsnr.setEnabled(true);
		    KTadd.setEnabled(true);
		    KTueber.setEnabled(true);
		    KTmintop.setEnabled(true);
		} else {
		    KTgesamt.setEnabled(false);
		    KTnr.setEnabled(false);
		    KTsnr.setEnabled(false);
		    KTadd.setEnabled(false);
		    KTueber.setEnabled(false);
		    KTmintop.setEnabled(false);
		}
		KTnr.setText("" + nklasse.last);
		KTsnr.setText("" + (nklasse.serienr % 100));
		KTgesamt.setText("" + nklasse.gesamt);
		KTadd.setSelectedIndex(Integer.parseInt(nklasse.addition));
		int ueberhelp = 100;
		if (nklasse.dummyvector.size() > 0) {
		    ueberhelp = ((Integer) nklasse.dummyvector.elementAt(0))
			    .intValue();
		} else {
		    // Classes with short dummyvectors receive the defaults 100, 0 and false here.
		    nklasse.dummyvector.add(new Integer(100));
		}
		if (nklasse.dummyvector.size() < 2) {
		    nklasse.dummyvector.add(new Integer(0));
		}
		boolean gueberhelp = false;
		if (nklasse.dummyvector.size() > 2) {
		    gueberhelp = ((Boolean) nklasse.dummyvector.elementAt(2))
			    .booleanValue();
		} else {
		    nklasse.dummyvector.add(new Boolean(false));
		}
		gue.setSelected(gueberhelp);
		KTueber.setValue(ueberhelp);
		int tophelp = nklasse.serienr / 100;
		KTmintop.setValue(tophelp);
		Kbezeichnung.requestFocus();
	    }
	});

	JLabel kl = new JLabel("Klasse:");
	help7.add(kl);
	help7.add(KLNum);

	help7.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createTitledBorder("Klassenauswahl"), help7.getBorder()));

	help7.setAlignmentX(Component.LEFT_ALIGNMENT);
	help5.add(help7);

	JPanel help10 = new JPanel();
	help10.setLayout(new BoxLayout(help10, BoxLayout.Y_AXIS));

	JLabel kbezeichnung = new JLabel("Klassenbezeichnung", JLabel.LEFT);
	kbezeichnung.setAlignmentX(Component.LEFT_ALIGNMENT);
	help6.add(kbezeichnung);
	Kbezeichnung = new JTextField("Klasse: A");
	Kbezeichnung.setAlignmentX(Component.LEFT_ALIGNMENT);
	help6.add(Kbezeichnung);

	JPanel help11 = new JPanel();

	// Row 0 has the labels, row 1 rounds and sorting, row 2 bonus, row 3 weighting, and row 4
	// group size when present. One constraint object is reused, so every cell keeps the last
	// anchor, width and insets set.
	GridBagLayout bg = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	help11.setLayout(bg);

	JLabel kdurchgang = new JLabel("Anzahl Durchgänge", JLabel.LEFT);
	kdurchgang.setAlignmentX(Component.LEFT_ALIGNMENT);
	c.gridx = 0;
	c.gridy = 0;

	bg.setConstraints(kdurchgang, c);
	help11.add(kdurchgang);

	JLabel ksortierung = new JLabel("Sortierung", JLabel.RIGHT);
	ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
	c.gridx = 1;
	c.gridy = 0;
	c.gridwidth = 2;
	bg.setConstraints(ksortierung, c);
	help11.add(ksortierung);

	// Defaults: bonus 0, weighting 100 percent, one round and group size 100.
	KTbonus = new WholeNumberField(0, 5);
	KTgewicht = new WholeNumberField(100, 5);
	Kdurchgang = new WholeNumberField(1, 5);
	Kdurchgang.setAlignmentX(Component.LEFT_ALIGNMENT);
	Kdurchgang.setHorizontalAlignment(JTextField.CENTER);
	blocktf = new WholeNumberField(100, 5);
	if (frame.prgversion == 0) {
	    Kdurchgang.setEnabled(false);
	}

	c.gridx = 0;
	c.gridy = 1;
	c.gridwidth = 1;
	bg.setConstraints(Kdurchgang, c);
	help11.add(Kdurchgang);

	// The prototype sizes the combo to the longest Liga entry. Items are a blank entry plus the
	// choices for the fresh Turnier's type.
	Tcp1 = new JComboBox();
	Tcp1.setPrototypeDisplayValue("Aufstiegsrunde zur 2. Bundesliga");
	Tcp1.addItem("");
	if (turnier.art.equals("Individual")) {
	    Tcp1.addItem("1-Linie");
	}
	if (turnier.art.equals("Paar")) {
	    Tcp1.addItem("1-Linie");
	    Tcp1.addItem("2-Linien");
	}
	if (turnier.art.equals("MarathonPaar")) {
	    Tcp1.addItem("1-Linie");
	}
	if (turnier.art.equals("Team")) {
	    Tcp1.addItem("1-Linie");
	    Tcp1.addItem("2-Linien");
	}
	if (turnier.art.equals("Liga")) {
	    Tcp1.addItem("1. Bundesliga");
	    Tcp1.addItem("2. Bundesliga");
	    Tcp1.addItem("3. Bundesliga");
	    Tcp1.addItem("Aufstiegsrunde zur 2. Bundesliga");
	    Tcp1.addItem("Regionalliga");
	    Tcp1.addItem("1. Landesliga");
	    Tcp1.addItem("2. Landesliga");
	}
	if (turnier.art.equals("Pokal")) {
	    Tcp1.addItem("Pokal");
	}
	if (turnier.art.equals("Patton")) {
	    Tcp1.addItem("1-Linie");
	    Tcp1.addItem("2-Linien");
	}
	Tcp1.setAlignmentX(Component.LEFT_ALIGNMENT);
	c.gridx = 1;
	c.gridy = 1;
	c.gridwidth = 2;
	bg.setConstraints(Tcp1, c);
	help11.add(Tcp1);

	bonusl = new JLabel("Bonus je Kampf: ");
	c.gridx = 0;
	c.gridy = 2;
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	// These insets apply to every later cell, because c is not reset.
	c.insets = new Insets(3, 0, 0, 0);
	bg.setConstraints(bonusl, c);
	help11.add(bonusl);

	c.gridx = 1;
	c.gridy = 2;
	c.anchor = GridBagConstraints.CENTER;
	bg.setConstraints(KTbonus, c);
	help11.add(KTbonus);

	bonusl2 = new JLabel(" Siegpunkte", JLabel.LEFT);
	c.gridx = 2;
	c.gridy = 2;
	c.anchor = GridBagConstraints.WEST;
	bg.setConstraints(bonusl2, c);
	help11.add(bonusl2);

	c.gridx = 1;
	c.gridy = 3;
	c.anchor = GridBagConstraints.CENTER;
	bg.setConstraints(KTgewicht, c);
	help11.add(KTgewicht);

	gewichtl = new JLabel("Gewichtung der Kämpfe: ");
	c.gridx = 0;
	c.gridy = 3;
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	bg.setConstraints(gewichtl, c);
	help11.add(gewichtl);

	gewichtl2 = new JLabel(" Prozent");
	c.gridx = 2;
	c.gridy = 3;
	c.anchor = GridBagConstraints.WEST;
	bg.setConstraints(gewichtl2, c);
	help11.add(gewichtl2);

	JLabel blockl = new JLabel(" Gruppengröße: ");
	blockl.setToolTipText("");
	if (frame.lizenz.equals("Erika Beispiel")) {
	    c.gridx = 0;
	    c.gridy = 4;
	    c.anchor = GridBagConstraints.EAST;
	    bg.setConstraints(blockl, c);
	    help11.add(blockl);

	    c.gridx = 1;
	    c.gridy = 4;
	    c.anchor = GridBagConstraints.WEST;
	    bg.setConstraints(blocktf, c);
	    help11.add(blocktf);
	}
	help11.setAlignmentX(Component.LEFT_ALIGNMENT);
	help6.add(help11);

	JPanel helpp = new JPanel();
	helpp.add(gue);
	helpp.setAlignmentX(Component.LEFT_ALIGNMENT);
	help6.add(helpp);

	help6.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(5, 5, 0, 5), help6.getBorder()));
	help6.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createTitledBorder("Klassengrunddaten"), help6.getBorder()));
	help6.setAlignmentX(Component.LEFT_ALIGNMENT);
	help5.add(help6);

	JPanel help9 = new JPanel();
	help9.setLayout(new GridLayout(0, 2));
	// The order fixes the stored addition values: Matchpunkte is 0 and Prozente is 1.
	String[] kaddstring = { "Matchpunkte", "Prozente" };

	KTnr = new JTextField("1");
	KTgesamt = new JTextField("12");
	KTadd = new JComboBox(kaddstring);
	KTsnr = new WholeNumberField(1, 2);
	KTsnr.setAlignmentX(Component.LEFT_ALIGNMENT);
	KTsnr.setHorizontalAlignment(JTextField.RIGHT);
	KTueber = new WholeNumberField(100, 4);
	KTmintop = new WholeNumberField(0, 4);

	serie = new JCheckBox("Serienturnier");
	serie.setAlignmentX(Component.LEFT_ALIGNMENT);
	if (frame.prgversion == 0) {
	    serie.setEnabled(false);
	}
	// Enables or disables the six series fields with the checkbox.
	serie.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JCheckBox cb = (JCheckBox) e.getSource();
		if (cb.isSelected()) {
		    KTgesamt.setEnabled(true);
		    KTnr.setEnabled(true);
		    KTsnr.setEnabled(true);
		    KTadd.setEnabled(true);
		    KTueber.setEnabled(true);
		    KTmintop.setEnabled(true);
		} else {
		    KTgesamt.setEnabled(false);
		    KTnr.setEnabled(false);
		    KTsnr.setEnabled(false);
		    KTadd.setEnabled(false);
		    KTueber.setEnabled(false);
		    KTmintop.setEnabled(false);
		}
	    }
	});
	help9.add(serie);
	JLabel leer1 = new JLabel(" ", JLabel.LEFT);
	leer1.setAlignmentX(Component.LEFT_ALIGNMENT);
	help9.add(leer1);

	JLabel leer2 = new JLabel("Seriennummer:", JLabel.LEFT);
	help9.add(leer2);
	help9.add(KTsnr);

	JLabel ktnr = new JLabel("Serienturniernummer", JLabel.LEFT);
	ktnr.setToolTipText("<html>fortlaufende Nummerierung der einzelnen Turniere einer Serie<br>"
		+ "wird nur bei der Berechnung von Auf-/Absteigern benötigt<br>"
		+ "bei Nr. = 0 berechnet Merlin diese eingeständig</html>");
	ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
	ksortierung.setAlignmentX(Component.LEFT_ALIGNMENT);
	KTnr.setAlignmentX(Component.LEFT_ALIGNMENT);

	JLabel ktgesamt = new JLabel("Anzahl Turniere", JLabel.LEFT);
	help9.add(ktgesamt);
	KTgesamt.setAlignmentX(Component.LEFT_ALIGNMENT);

	help9.add(KTgesamt);
	JLabel kadd = new JLabel("Turnieraddition", JLabel.LEFT);
	kadd.setAlignmentX(Component.LEFT_ALIGNMENT);

	help9.add(kadd);
	KTadd.setSelectedIndex(0);
	help9.add(KTadd);

	JLabel kuebt = new JLabel("Wertung ab Top:", JLabel.LEFT);

	help9.add(kuebt);
	help9.add(KTmintop);

	JLabel kueb = new JLabel("Übernahme (%)", JLabel.LEFT);

	help9.add(kueb);
	help9.add(KTueber);
	help9.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(5, 5, 5, 5), help9.getBorder()));
	help9.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createTitledBorder("Serienturnier"), help9.getBorder()));
	help9.setAlignmentX(Component.LEFT_ALIGNMENT);
	// The checkbox starts unchecked, so the series fields start disabled.
	if (serie.isSelected()) {
	    KTgesamt.setEnabled(true);
	    KTnr.setEnabled(true);
	    KTsnr.setEnabled(true);
	    KTadd.setEnabled(true);
	    KTueber.setEnabled(true);
	    KTmintop.setEnabled(true);
	} else {
	    KTgesamt.setEnabled(false);
	    KTnr.setEnabled(false);
	    KTsnr.setEnabled(false);
	    KTadd.setEnabled(false);
	    KTueber.setEnabled(false);
	    KTmintop.setEnabled(false);
	}
	help5.add(help9);
	help5.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(10, 10, 10, 10), help5.getBorder()));
	return help5;
    }

    // Buttonpanel erzeugen
    protected JPanel buildbuttonpanel() {
	JPanel h1 = new JPanel();

	// Three equal columns holding Ok, cancel and help, with gaps of 20 and 10 pixels.
	h1.setLayout(new GridLayout(0, 3, 20, 10));
	// Help-Button
	helpicon = new ImageIcon(images + "Help.gif");
	helpbutton = new JButton("Hilfe", helpicon);
	helpbutton.setVerticalTextPosition(SwingConstants.CENTER);
	helpbutton.setHorizontalTextPosition(SwingConstants.RIGHT);
	// Without a set command, this button's action command is its text "Hilfe", which matches
	// neither branch in actionPerformed; help is opened by enableHelpOnButton.
	helpbutton.addActionListener(this);
	frame.mainHB.enableHelpOnButton(helpbutton, "tur.ini", null);
	helpbutton.setToolTipText("Hilfe aufrufen");

	// Ok-Button
	ImageIcon okicon = new ImageIcon(images + "Ok.gif");
	okbutton = new JButton("Ok", okicon);
	okbutton.setVerticalTextPosition(SwingConstants.CENTER);
	okbutton.setHorizontalTextPosition(SwingConstants.RIGHT);
	okbutton.addActionListener(this);
	okbutton.setActionCommand("ok");
	okbutton.setToolTipText("Neues Turnier mit diesen Daten erzeugen");
	// neu is true here, so Ok waits for the preset listener to enable it.
	if (neu) {
	    okbutton.setEnabled(false);
	}
	// Cancel-Button

	ImageIcon cancelicon = new ImageIcon(images + "Cancel.gif");
	JButton cancelbutton = new JButton("Abbruch", cancelicon);
	cancelbutton.setVerticalTextPosition(SwingConstants.CENTER);
	cancelbutton.setHorizontalTextPosition(SwingConstants.RIGHT);
	cancelbutton.addActionListener(this);
	cancelbutton.setActionCommand("cancel");
	cancelbutton.setToolTipText("Kein Turnier erzeugen");

	h1.add(okbutton);
	h1.add(cancelbutton);
	h1.add(helpbutton);

	h1.setBorder(BorderFactory.createCompoundBorder(BorderFactory
		.createEmptyBorder(10, 10, 10, 10), h1.getBorder()));
	return h1;
    }

    // Buttonaktionen
    public void actionPerformed(ActionEvent e) {
	// Button Cancel
	if ("cancel".equals(e.getActionCommand())) {
	    // Closing goes through closewindow, so the closing listener restores focus and clears the
	    // parent's reference.
	    closewindow();

	}

	// Button Ok
	if ("ok".equals(e.getActionCommand())) {
	    // Stores the visible class first, because the KLNum listener saves a class only when
	    // another one is chosen.
	    nklasse.bezeichnung = Kbezeichnung.getText();
	    nklasse.sortierung = (String) Tcp1.getSelectedItem();
	    nklasse.bonusspjekampf = KTbonus.getValue();
	    nklasse.kampfgewichtung = KTgewicht.getValue();
	    nklasse.block = blocktf.getValue();
	    nklasse.linie.clear();
	    // Lines are set only for 2-Linien with a pair or individual type.
	    if (nklasse.sortierung.equals("2-Linien")
		    && (turnier.art.equals("Individual")
			    || turnier.art.equals("Paar") || turnier.art
				.equals("MarathonPaar"))) {
		nklasse.linie.add("Nord-Süd");
		nklasse.linie.add("Ost-West");
	    }
	    nklasse.durchgaenge = Kdurchgang.getValue();
	    // Zero rounds returns focus to the field and writes nothing.
	    if (nklasse.durchgaenge == 0) {
		Kdurchgang.requestFocus();
		return;
	    }
	    nklasse.serie = serie.isSelected();
	    nklasse.last = new Integer(KTnr.getText()).intValue();
	    nklasse.serienr = KTsnr.getValue();
	    nklasse.gesamt = new Integer(KTgesamt.getText()).intValue();
	    nklasse.addition = "" + KTadd.getSelectedIndex();
	    // Slot 0 receives the takeover percent and slot 2 the overall ranking flag.
	    nklasse.dummyvector.setElementAt(new Integer(KTueber.getValue()),
		    0);
	    nklasse.dummyvector.setElementAt(new Boolean(gue.isSelected()), 2);
	    // A series with a number of 0 or less aborts with a message before anything is written.
	    if (nklasse.serie && nklasse.serienr <= 0) {
		if (nklasse.serienr <= 0) {
		    JOptionPane.showMessageDialog(null,
			    "Die Seriennummer muß größer als 0 sein!",
			    "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		    KTsnr.requestFocus();
		}
		return;
	    }
	    // Repacks serienr from the typed series number and the minimum top as hundreds.
	    nklasse.serienr = new Integer(KTsnr.getText()).intValue()
		    + KTmintop.getValue() * 100;
	    turnier.name = Tname.getText();
	    turnier.ort = Tort.getText();
	    turnier.veranstalter = Tveranstalter.getText();

	    turnier.maxKlasse = new Integer(Tklassen.getText()).intValue();
	    turnier.kennung = (String) Tkennung.getSelectedItem();
	    // Empty days default to 1.
	    turnier.tage = 1;
	    if (Ttage.getText().length() > 0) {
		turnier.tage = new Integer(Ttage.getText()).intValue();
	    }
	    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
	    // An invalid date shows a message, moves focus to the field and stops before any file is
	    // touched.
	    try {
		turnier.datum = df.parse(Tdatum.getText());
	    } catch (ParseException e1) {
		JOptionPane.showMessageDialog(null,
			"Das Turnierdatum ist ungültig!",
			"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		Tdatum.requestFocus();
		return;
	    }
	    turnier.datumstring = "";

	    turnier.datumstring = frame.namendatei;
	    turnier.cpListe = Tcp.isSelected();
	    turnier.qualifikation = Tquali.isSelected();
	    if (turnier.qualifikation) {
		turnier.minKlasse = 0;
	    } else {
		turnier.minKlasse = 1;
	    }
	    // Keeps classes 0 to maxKlasse, so max 2 with five entries leaves three. Without
	    // qualification slot 0 is dropped, so class i sits at i - minKlasse as the write loop
	    // expects.
	    while (tklasse.size() > turnier.maxKlasse + 1) {
		tklasse.removeElementAt(tklasse.size() - 1);
	    }
	    if (!turnier.qualifikation) {
		tklasse.removeElementAt(0);
	    } // remove Qualifikation

	    // Target path: the working directory, then turnierordner, then a yyyy folder if
	    // jahresordner is set (created when missing), then yyyy_MM_dd.kennung.
	    String direct = System.getProperty("user.dir");

	    direct += frame.turnierordner;

	    if (frame.jahresordner) {
		SimpleDateFormat jformatte = new SimpleDateFormat("yyyy");
		direct += System.getProperty("file.separator")
			+ jformatte.format(turnier.datum);
		File dirct = new File(direct);
		if (!dirct.exists()) {
		    dirct.mkdirs();
		}
	    }
	    SimpleDateFormat formatte = new SimpleDateFormat("yyyy_MM_dd");
	    String dateiname = direct + System.getProperty("file.separator")
		    + formatte.format(turnier.datum) + '.' + turnier.kennung;
	    File fileneu = new File(dateiname);
	    String dateinameh = fileneu.getPath();
	    turnier.turniernr1 = 0;
	    neu = true;
	    if (fileneu.exists()) {
		int retint = JOptionPane.showConfirmDialog(null,
			"Turnierdatei " + dateiname
				+ " existiert schon\n Datei überschreiben?",
			"MERLIN Frage", JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		// Any answer other than YES keeps the existing file and nothing is written, but the
		// window still closes.
		if (retint != JOptionPane.YES_OPTION) {
		    neu = false;
		}
	    }

	    if (neu) {
		// The director from frame.merlinVor is added before turnier is serialized.
		turnier.leitung.add(frame.merlinVor.tl);
		FileOutputStream fileout;
		try {
		    fileout = new FileOutputStream(dateiname);
		    try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
			// Write order: int 36, an int type code, Turnier, one class per number from min to
			// max, savehomepage, saverund, namenmodust, the category text and the club number
			// text. The type code is 0 for Individual, 1 for Paar and MarathonPaar, 2 for Team and
			// Patton, and 3 for Liga, Pokal and any other type. Readers depend on this order.
			int he = 3;
			out.writeInt(36);
			if (turnier.art.equals("Individual")) {
			    he = 0;
			}
			if (turnier.art.equals("Paar")) {
			    he = 1;
			}
			if (turnier.art.equals("MarathonPaar")) {
			    he = 1;
			}
			if (turnier.art.equals("Team")) {
			    he = 2;
			}
			if (turnier.art.equals("Liga")) {
			    he = 3;
			}
			if (turnier.art.equals("Pokal")) {
			    he = 3;
			}
			if (turnier.art.equals("Patton")) {
			    he = 2;
			}
			out.writeInt(he);
			out.writeObject(turnier);

			// Class i is taken from tklasse at i - minKlasse, which matches the trimming above.
			for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
			    Object turobj = tklasse.elementAt(i
				    - turnier.minKlasse);
			    KlasseNeu3 klash = (KlasseNeu3) turobj;
			    klash.namenstat = false;
			    klash.cpstat = false;
			    if (turnier.art.equals("Individual")
				    || turnier.art.equals("Paar")
				    || turnier.art.equals("MarathonPaar")) {
				klash.scoreart = 0;
			    }
			    // Updates the next running number per series and class in frame.lastturniernr,
			    // stored as last + 1. Missing slots are filled with 1. For series 3 and class 2, a
			    // vector of size 1 gets 1 at index 1 and last + 1 at index 2. Missing series
			    // vectors are added empty first.
			    if (klash.serie) {
				if (klash.serienr % 100 < frame.lastturniernr
					.size()) {
				    Vector tnrv = (Vector) frame.lastturniernr
					    .elementAt(klash.serienr % 100);
				    if (i < tnrv.size()) {
					tnrv.set(i, new Integer(klash.last + 1));
				    } else {
					for (int j = tnrv.size(); j < i; j++) {
					    tnrv.add(new Integer(1));
					}
					tnrv.add(new Integer(klash.last + 1));
				    }
				} else {
				    for (int k = frame.lastturniernr.size(); k <= klash.serienr % 100; k++) {
					Vector v = new Vector();
					frame.lastturniernr.add(v);
				    }
				    Vector tnrv = (Vector) frame.lastturniernr
					    .elementAt(klash.serienr % 100);
				    for (int j = tnrv.size(); j < i; j++) {
					tnrv.add(new Integer(1));
				    }
				    tnrv.add(new Integer(klash.last + 1));
				}
			    }
			    // Both round lists are resized to durchgaenge + 1 entries, so two rounds give
			    // three.
			    for (int k = klash.paardurchgang.size(); k < klash.durchgaenge + 1; k++) {
				klash.paardurchgang.add(new PaarDurchgangNeu6());
			    }
			    for (int k = klash.paardurchgang.size() - 1; k >= klash.durchgaenge + 1; k--) {
				klash.paardurchgang.remove(k);
			    }
			    for (int k = klash.teamdurchgang.size(); k < klash.durchgaenge + 1; k++) {
				klash.teamdurchgang.add(new TeamDurchgangNeu6());
			    }
			    for (int k = klash.teamdurchgang.size() - 1; k >= klash.durchgaenge + 1; k--) {
				klash.teamdurchgang.remove(k);
			    }
			    // Team-type files keep only team rounds and the rest keep only pair rounds. The
			    // other list's entries are set to null, and both lists have the same length here.
			    if (he == 2 || he == 3) {
				for (int k = 0; k < klash.teamdurchgang.size(); k++) {
				    klash.paardurchgang.setElementAt(null, k);
				}
			    } else {
				for (int k = 0; k < klash.teamdurchgang.size(); k++) {
				    klash.teamdurchgang.setElementAt(null, k);
				}
			    }
			    out.writeObject(klash);
			}
			out.writeObject(savehomepage);
			out.writeBoolean(saverund);
			out.writeObject(namenmodust);
			String helpkat = (String) Tkategorie
				.getSelectedItem();
			out.writeUTF(helpkat);
			String helpclnr = TveranstalterNr.getText();
			out.writeUTF(helpclnr);

			out.flush();
		    }
		} catch (IOException e1) {
		    JOptionPane.showMessageDialog(null,
			    "Turnierdatei konnte nicht geschrieben werden: "
				    + e1.getMessage(),
			    "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		    closewindow();
		    return;
		}
		// Stores tnrlast as the last number and adds it to the used list; an error only prints a
		// message.
		try {
		    fileout = new FileOutputStream("ini/tnr.dat");
		    try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
			out.writeInt(tnrlast);
			tnummern.add(new Integer(tnrlast));
			out.writeObject(tnummern);
			frame.turniernrprivprt = tnrlast;
			out.flush();
		    }
		} catch (IOException eo) {
		    System.err.println("Turnier speicheren: " + eo.getMessage());
		}
		// The parent remembers the new file, and its user data is written to ini/user.dat.
		frame.turnierdatei = dateinameh;
		frame.writeuserdat(new File("ini/user.dat"));
		// If an event folder is set, the new file path is written as UTF to DATA/merlin.info in
		// that folder; errors are ignored.
		if (!frame.eventordner.isEmpty()) {
		    try {
			File bosf = new File(frame.eventordner
				+ "/DATA/merlin.info");
			fileout = new FileOutputStream(bosf);
			try (DataOutputStream out = new DataOutputStream(fileout)) {
			    out.writeUTF(dateiname);
			}
		    } catch (IOException e1) {
		    }
		}
		// The tournament window opens only after a successful write.
		frame.openTurnierfenster();
	    }

	    // Reached after a write and also after a declined overwrite, so the window closes in both
	    // cases.
	    closewindow();
	}
    }

    public void closewindow() {
	// 25550 is InternalFrameEvent.INTERNAL_FRAME_CLOSING, so the closing listener added in the
	// constructor runs.
	fireInternalFrameEvent(25550);
    }
}
