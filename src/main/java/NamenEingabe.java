/*
 * Opens an internal window for entering the team and player names of the parent's current class.
 * The constructor copies the class's stored team lists into per-group working vectors in
 * teamgruppe and loads a serialized member file into namen and club. It then builds AuswahlBox, a
 * sorted pick list whose rows map back to namen through change. getnamenpane lays out the player
 * fields. Its focus, key and document listeners keep the working teams, the pick-list selection,
 * namenist, parent.dbvnrliste and the bracketed markers in the remark strings consistent while the
 * user types. OK, a confirmed cancel and the group-resize dialog write teamgruppe back into
 * klasse.namen, while other menu actions switch the member file, append unknown names to it, clean
 * up entries, or hand the teams to external seeding programs whose output reorders the teams or
 * renumbers the movement.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import jxl.Sheet;
import jxl.Workbook;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import jxl.Cell;
import javax.swing.JList;
import javax.swing.KeyStroke;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import java.awt.Component;
import java.util.Random;
import javax.swing.Box;
import javax.swing.JRadioButton;
import javax.swing.table.AbstractTableModel;

/**
 * Internal frame for entering the team names of one class, edited group by group in teamgruppe.
 *
 * Internal frame for entering team and player names; the name list below writes the chosen entry
 * into the current field (focusobj).
 */
public class NamenEingabe extends JInternalFrame {

  /**
   * f2 is used for the class heading, the member-file title after a switch and the cleanup dialog
   * title; f3 for the seeding dialog title; f4 for the explanations in the cleanup dialog.
   */
  Font f2 = new Font("Arial", Font.BOLD, 28);
  Font f3 = new Font("Arial", Font.PLAIN, 16);
  Font f4 = new Font("Arial", Font.PLAIN, 11);

  Container contpane;
  /**
   * Owning window; this frame reads and writes its shared state (klasse, turnier, mer, namendummy,
   * dbvnrliste, restnamen, namenmodust, fpane, desk, dirty flags).
   */
  TeamTurnierFenster parent;
  KlasseNeu3 klasse;
  /**
   * Class number as used by the parent: parent.dirty and parent.nameneinframe are indexed by it
   * directly, while klasse lists are indexed by aktklasse minus turnier.minKlasse.
   */
  int aktklasse;
  /**
   * teamnamen is element 0 of klasse.namen (one Vector of team lists per group) and paarnamen is
   * element 1 (vectors of pair lists addressed by pair number / 100 and pair number % 100); both
   * are the class's own vectors, not copies.
   */
  Vector teamnamen;
  Vector paarnamen;
  /**
   * Groups and team slots per group; maxteams excludes slot 0, so groups built here or by
   * gruppengroesseaendern hold maxteams+1 entries, with a new slot 0 getting teamnummer 0.
   */
  int maxteamgruppen;
  int maxteams;
  /**
   * Working copies of the class's team lists, one Vector per group; arrays are copied element by
   * element and most vectors cloned, so edits reach klasse.namen only when a save path puts these
   * vectors back into teamnamen.
   */
  Vector[] teamgruppe;
  SimpleDateFormat df2;
  GregorianCalendar heute;
  FocusManager fm;
  /**
   * German collator at SECONDARY strength: case differences are ignored but accented letters still
   * sort apart, which fixes the pick-list order.
   */
  Collator geCollator;
  /**
   * Read with namen from the member file; its anzeigeclub, anzeigebemerkungen and anzeigedbvnr
   * flags decide which extra fields appear in pick-list rows, and speichername recomputes its
   * counters before writing.
   */
  ClubDatenNeu4 club;
  /**
   * Address records (Adressenneu2 after loading); a player refers to one through index / 100,
   * which nampos turns into a position in namen.
   */
  Vector namen;
  Vector klasseliste;
  /**
   * Path of the class-assignment file; set by ladeklassenliste and written back by speichername
   * when klasseliste is not null.
   */
  String klassendateiname;
  /**
   * File name inside the namen folder of the member list in use; an empty string means none, and
   * ladeadressen then returns false without reading.
   */
  String namdat;
  /**
   * Characters read by ladeadressen in three slices around the club and namen objects and written
   * back the same way by speichername, so a saved file keeps them.
   */
  String pw = "";
  Container contentPane;
  JInternalFrame namenframe;
  JInternalFrame helpframe;
  /**
   * Set by any edit; OK stores only when it is set, and cancel asks whether to save only when it
   * is set.
   */
  boolean dirty;
  /**
   * Stays null when no member file could be loaded or it was empty; listeners test it before
   * touching the pick list.
   */
  AuswahlBox cbox;
  Workbook workbook;
  Sheet dbv_sheet;
  /**
   * True only after namen/komplettliste_turniere.xls was opened; it enables the lookup of member
   * numbers that are not in namen in column 0 of the first sheet.
   */
  boolean excelja = false;
  /**
   * focusobj is the player field that last gained focus and is the target of pick-list actions;
   * focusobja keeps it while the frame is iconified so a restore can refocus it.
   */
  JTextField focusobj = null;
  JTextField focusobja = null;
  /**
   * eingabemodus is true while a player field has focus and false once the pick list has it; nbut
   * uses it (or the saved eingabemodusa) to decide which component gets focus back.
   */
  boolean eingabemodus = true;
  boolean eingabemodusa = true;

  /**
   * Group count written as the first line of SEEDIN.TXT: the number of table rows minus empty
   * rows, minus the seat row when the seat teams fill it.
   */
  int anzgreffektiv;
  /**
   * Team numbers parallel to namvec rows; a team's 1-based position here is its number in
   * SEEDIN2.TXT.
   */
  Vector<Integer> numvec;
  boolean replaceumlaut = true; // umlaute rausnehmen

  /**
   * col7 is the background of filled player fields, col6 marks names taken from the spreadsheet or
   * left unlinked after a member-file switch; selcol1 and selcol2 highlight the current field.
   */
  Color col1 = new Color(255, 210, 192);
  Color col2 = new Color(255, 255, 210);

  Color col4 = Color.yellow;
  Color col3 = Color.orange;
  Color selcol1, selcol2;
  Color col5 = new Color(210, 255, 210);
  Color col6 = new Color(255, 210, 210);
  Color col7 = new Color(230, 255, 255);


  /**
   * Status-dot colors chosen from a player's index: markcol1 for status digit 1, markcol2 for any
   * other nonzero status digit, markcol3 for a linked address with status 0, markcol4 for no
   * linked address.
   */
  Color markcol1 = Color.GREEN;
  Color markcol2 = Color.YELLOW;
  Color markcol3 = Color.ORANGE;
  Color markcol4 = Color.RED;
  /**
   * Background the focused field had before highlighting; the pick list restores it when it loses
   * focus.
   */
  Color retcol;
  /**
   * Index and member number picked in the pick list; a player field's focusLost stores them, then
   * resets both to 0 and "" so a later manual edit does not reuse them.
   */
  int pindex = 0;
  String mindex = "";
  /**
   * change[row] is the position in namen of sorted pick-list row row; it is rebuilt whenever the
   * list is rebuilt.
   */
  int[] change;
  /**
   * Supplies the ok, cancel and help buttons of this frame; created before getnamenpane because
   * the last player field of each team passes focus to bu.okbutton.
   */
  Button bu;
  /**
   * False when the member file stored for the tournament is missing; picks then fill only the text
   * and store index 0 and an empty member number.
   */
  boolean einm;
  int aktDurchgang;
  /**
   * F5 buffer: a key handler swaps the focused team's data with this object, and the cleanup
   * dialog can blank it.
   */
  TeamListeNeu3 dummliste;
  /**
   * Marriage checkbox of the focused pair; set on focusGained, cleared on focusLost, and clicked
   * by Ctrl+E inside the pick list.
   */
  JCheckBox aktebu;

  /**
   * First and last player field of the focused team, used by the pick list's Ctrl+Up and
   * Ctrl+Down.
   */
  JTextField firstn, lastn;
  JScrollPane namenscroll;
  /**
   * Preferred sizes of the hidden heading labels in getnamenpane, widened to the widest fields;
   * getnamenheader reuses them so the column header lines up with the scrolled grid.
   */
  Dimension d1;
  Dimension d2;
  Dimension d4;
  Dimension d4a;
  Dimension d5;
  Dimension d7;

  /**
   * Set to -1 by Alt+Up so the next focusGained in a player field jumps to the team's first field
   * and resets it to 0.
   */
  int upmod;
 
  /**
   * altindex is the member-file menu item that stays selected; a declined switch reselects it.
   */
  int aktindex, altindex;
  /**
   * Name format flags: vornameflag adds the first name, anredeflag the salutation,
   * setinternational gives "Vorname NACHNAME" and marker text "NACHNAME Vorname".
   */
  boolean vornameflag;
  boolean anredeflag;
  boolean setinternational;

  /**
   * Grid components indexed [player slot 0..7][display row]; display rows follow the teams with
   * teamnummer > 0 group by group, and the member-file switch relies on that order to match spt
   * entries to teams.
   */
  JTextField[][] dbvnr, spt;
  StatusField[][] sptstat;
  JTextField[] bemerk, bemerk2;
  JLabel[] tnrl;
  JTextField[] kapt, tnt;
  int anzteams;
  int[] nampos;
  /**
   * Index of the last record in namen; nampos is sized lastnamindex + 2 so every index up to it is
   * a valid slot, and typed numbers above it are not looked up.
   */
  int lastnamindex;
  /**
   * Indexes currently assigned to players, used to detect a member picked a second time; F5 and
   * focusLost remove old entries and add new ones.
   */
  Vector namenist;
  /**
   * Set when a pick from the list is accepted although the member is already assigned (Shift
   * held).
   */
  boolean zweim;

  /**
   * Set by a pick so the next focusLost of the player field reprocesses it even when its text
   * equals the stored name.
   */
  boolean neuein;
 
  /**
   * Button on parent.fpane that brings this frame to the front (left click) or iconifies and
   * restores it (right click); both close paths remove it.
   */
  JButton nbut;

  /**
   * Flags at opening in the order anrede, vorname, bemerkungen, international, dbvnr; OK and
   * cancel compare them with the current flags to decide whether to offer storing the mode.
   */
  boolean[] namenflagstart;
  /**
   * Extra-field descriptors read after namen; an entry's element 2 names the value type and
   * element 3 "vector" means the record's extra Vector holds it, and element 5's element 3 sets
   * bmkurz.
   */
  Vector zusatzfelder;
  boolean bemerkungenflag = false;

  JLabel kopfbeml;
  JLabel dbvnrkopf1;
  JLabel dbvnrkopf2;
  /**
   * Trimmed member numbers parallel to namen, so indexOf gives the record position for a number.
   */
  Vector mnummer;

  /**
   * Seeding table rows: [0] team name, [1] strength, [2] group or [F:] value, [3] club, [4] seat
   * flag as Boolean, [5] clone of the team taken before any slot is overwritten.
   */
  Vector<Object[]> namvec;
  String lf; // linefeed
  /**
   * Name display mode 1 to 4 for the radio menu and the parent: bit 1 first name, bit 2
   * salutation, and 4 alone for the international form.
   */
  int namueber;
  boolean dbvnrflag = false;
  /**
   * True when zusatzfelder entry 5 is typed "kürzel"; then a non-empty extra(1) of an address
   * replaces the computed [BM..] marker text (not in international mode).
   */
  boolean bmkurz = false;
  /**
   * Teams pushed out when groups shrink; gruppengroesseaendern refills new slots from its front
   * and the cleanup dialog can clear it.
   */
  Vector rn;
  /**
   * True when seeding moves team data between fixed team numbers; false when it renumbers the
   * teams in the movement instead.
   */
  boolean changeteams = true;
  /**
   * False when the existing seeding files are reused without writing or running the seeding step.
   */
  boolean useseeding = true;

 

  /**
   * Panel that shows a status as a colored dot. The dot is light cyan until setStatus is called.
   *
   * Small panel that paints an 8-pixel status dot in statcol1.
   */
  class StatusField extends JPanel {
  /**
   * Initial dot color, the same light cyan as col7, which getnamenpane also uses for empty fields.
   */
  Color statcol1 = new Color(210, 255, 255);
 StatusField() {
  // A one-pixel empty border gives the panel a small preferred size that still fits the dot
  // painted at (2,1).
  Border bord1 = BorderFactory.createEmptyBorder(1, 1, 1, 1);
  setBorder(bord1);
  }
  /**
   * Repaints immediately so the new status shows without waiting for a layout change.
   */
  public void setStatus(Color col) {
    statcol1 = col;
    repaint();
    }

  /**
   * Paints the panel first, then the dot on top in the current status color.
   */
  public void paint(Graphics g) {
  super.paint(g);
  g.setColor(statcol1);
  // small status dot in the top-left corner
  g.fillOval(2,1,8,8);
  }
  }

    /**
     * Builds the whole editor: settings and data are prepared first, because getnamenpane reads
     * teamgruppe, the name flags and cbox, and getnamenheader reads the sizes getnamenpane
     * measured.
     */
    NamenEingabe(TeamTurnierFenster frame)
    {
	super("Team- und Spielernamen", true, true, true, true);
	// Line separator of the platform, used when writing the seeding files; the edit dialogs turn
	// their "\n" back into it before saving.
	lf = System.getProperty("line.separator");
	parent = frame;
	namenist = new Vector();
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setFrameIcon(new ImageIcon("images/kopf.gif"));
	// Keeps the reference that parent.namendummy holds at opening; the F5 handler swaps teams with
	// this object.
	dummliste = parent.namendummy;
	try
	{
	    // The spreadsheet is optional: any failure while opening it is swallowed and leaves
	    // excelja false.
	    if (new File("namen/komplettliste_turniere.xls").exists())
	    {
		workbook = Workbook.getWorkbook(new File("namen/komplettliste_turniere.xls"));
		dbv_sheet = workbook.getSheet(0);
		excelja = true;
	    }
	} catch (Exception e1)
	{
	}
	// Umlaut spelling in the [BM..] markers follows the default settings object rather than the
	// tournament mode flags.
	replaceumlaut = parent.mer.BMdefault.umlaut;
	// Closing through the frame's close control clicks the cancel button, so the same save prompt
	// and cleanup run as for Cancel.
	final InternalFrameListener l = new InternalFrameAdapter()
	{
	    public void internalFrameClosing(InternalFrameEvent e)
	    {
		bu.cancelbutton.doClick();
	    }

	    public void windowOpened(WindowEvent e)
	    {
	    }
	};
	addInternalFrameListener(l);
	upmod = 0;
	aktklasse = parent.aktKlasse;
	// parent.klasse starts at turnier.minKlasse; e.g. minKlasse 1 and class 3 give index 2.
	klasse = parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse);
	aktDurchgang = parent.aktDurchgang;
	// restnamen may hold fewer entries than there are classes; a missing entry gives a fresh empty
	// vector that is not stored in the parent.
	if (parent.restnamen.size() > aktklasse - parent.turnier.minKlasse)
	{
	    rn = (Vector) parent.restnamen.elementAt(aktklasse - parent.turnier.minKlasse);
	} else
	{
	    rn = new Vector();
	}
	// A class without names gets empty team and pair vectors so elements 0 and 1 exist for the
	// next two lines.
	if (klasse.namen.isEmpty())
	{
	    Vector h = new Vector();
	    klasse.namen.add(h);
	    Vector h2 = new Vector();
	    klasse.namen.add(h2);
	}
	teamnamen = (Vector) klasse.namen.elementAt(0);
	paarnamen = (Vector) klasse.namen.elementAt(1);
	namdat = parent.mer.namendatei;
	einm = true;
	setinternational = false;
	// Defaults come from the program settings; when namenmodust[3] marks a tournament-specific
	// mode, its entries [0] anrede, [1] vorname, [2] bemerkungen, [4] international and [5] dbvnr
	// override them.
	vornameflag = parent.mer.namenmodus1;
	anredeflag = parent.mer.namenmodus0;
	setinternational = parent.mer.namenmodus3;
	if (parent.namenmodust[3])
	{
	    vornameflag = parent.namenmodust[1];
	    anredeflag = parent.namenmodust[0];
	    bemerkungenflag = parent.namenmodust[2];
	    setinternational = parent.namenmodust[4];
	    dbvnrflag = parent.namenmodust[5];
	}
	// Example: vornameflag and anredeflag set give 1 | 2 = 3; setinternational replaces any value
	// by 4.
	namueber = 0;
	if (vornameflag)
	{
	    namueber |= 1;
	}
	if (anredeflag)
	{
	    namueber |= 2;
	}
	if (setinternational)
	{
	    namueber = 4;
	}
	namenflagstart = new boolean[5];
	namenflagstart[0] = anredeflag;
	namenflagstart[1] = vornameflag;
	namenflagstart[2] = bemerkungenflag;
	namenflagstart[3] = setinternational;
	namenflagstart[4] = dbvnrflag;
	// Pair lists of older types are converted in place: NameListe goes through NameListeNeu to
	// NameListeNeu2, NameListeNeu directly.
	for (int i = 0; i < paarnamen.size(); i++)
	{
	    Vector hv = (Vector) paarnamen.elementAt(i);
	    for (int j = 0; j < hv.size(); j++)
	    {
		Object obh = hv.elementAt(j);
		if (obh.getClass().getName().equals("NameListe"))
		{
		    NameListeNeu2 nl = new NameListeNeu2(0).konvertNamen(new NameListeNeu(0).konvertNamen((NameListe) obh));
		    hv.setElementAt(nl, j);
		    dirty = false;
		}
		if (obh.getClass().getName().equals("NameListeNeu"))
		{
		    NameListeNeu2 nl = new NameListeNeu2(0).konvertNamen((NameListeNeu) obh);
		    hv.setElementAt(nl, j);
		    dirty = false;
		}
	    }
	}
	// A stored file name is used unless it is empty or contains "2001"; otherwise the default file
	// is recorded for the tournament below.
	if (!parent.turnier.datumstring.equals("") && parent.turnier.datumstring.indexOf("2001") < 0)
	{
	    namdat = parent.turnier.datumstring;
	    // A stored file that no longer exists falls back to the default file and clears einm, so
	    // picks from that list are not linked to addresses.
	    if (!(new File("namen/" + namdat).exists()))
	    {
		JOptionPane.showMessageDialog(null, "Die eingegebene Namen stammen aus der nicht vorhandenen Datei " + namdat + "\nÖffne Namenliste " + parent.mer.namendatei + "\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
		namdat = parent.mer.namendatei;
		einm = false;
	    }
	} else
	{
	    // With no usable stored name, the default file is recorded if it exists, else an empty
	    // name; either way the tournament is marked changed.
	    if ((new File("namen/" + parent.mer.namendatei)).exists())
	    {
		parent.turnier.datumstring = parent.mer.namendatei;
		namdat = parent.mer.namendatei;
	    } else
	    {
		parent.turnier.datumstring = "";
		namdat = "";
	    }
	    parent.dirtyturnier = true;
	}

	neuein = false;
	// df2 parses the placeholder birth date that neuname gives new addresses.
	df2 = new SimpleDateFormat("dd.MM.yy");
	heute = new GregorianCalendar();
	// heute is the tournament date, not today: its year names the .klas file and decides the youth
	// count, its month fills class assignments in neuname.
	heute.setTime(parent.turnier.datum);
	fm = FocusManager.getCurrentManager();
	maxteamgruppen = teamnamen.size();
	geCollator = Collator.getInstance(Locale.GERMANY);
	geCollator.setStrength(Collator.SECONDARY);
	selcol1 = col3;
	selcol2 = col4;
	retcol = col3;
	// Slot 0 of a group is the teamnummer 0 entry, so the largest group size minus one gives the
	// team slots; e.g. sizes 5 and 7 give 6.
	for (int i = 0; i < teamnamen.size(); i++)
	{
	    maxteams = Math.max(maxteams, ((Vector) teamnamen.elementAt(i)).size() - 1);
	}
	// With a movement already present (movestat in round 1 or the current round) groups are taken
	// from the stored data; otherwise a dialog asks for the layout first.
	if (maxteamgruppen > 0 && (((TeamDurchgang) klasse.teamdurchgang.elementAt(1)).movestat || ((TeamDurchgang) klasse.teamdurchgang.elementAt(parent.aktDurchgang)).movestat))
	{
	    teamgruppe = new Vector[maxteamgruppen];
	    for (int i = 0; i < maxteamgruppen; i++)
	    {
		teamgruppe[i] = new Vector();
		final Vector h = (Vector) teamnamen.elementAt(i);
	// The label lets an element of unknown type end the copying of the current group only.
	l1:
		for (int j = 0; j < h.size(); j++)
		{
		    final Object obh = h.elementAt(j);
		    TeamListeNeu3 nh;
		    switch (obh.getClass().getName())
		    {
		    case "TeamListeNeu3":
			nh = (TeamListeNeu3) obh;
			break;
		    case "TeamListeNeu2":
			nh = new TeamListeNeu3((TeamListeNeu2) obh);
			dirty = true;
			break;
		    case "TeamListeNeu":
			nh = new TeamListeNeu3((TeamListeNeu) obh);
			dirty = true;
			break;
		    case "TeamListe":
			nh = new TeamListeNeu3((TeamListe) obh);
			dirty = true;
			break;
		    default:
			break l1;
		    }
		    // The copy keeps the class's stored object untouched; paarnr is assigned, not cloned,
		    // so its vector is shared with the stored team.
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    n.teamnummer = nh.teamnummer;
		    n.anzspieler = nh.anzspieler;
		    n.anzpaare = nh.anzpaare;
		    n.nralt = nh.nralt;
		    n.cp = nh.cp;
		    for (int k = 0; k < 8; k++)
		    {
			n.spielername[k] = nh.spielername[k];
			n.index[k] = nh.index[k];
			n.siege[k] = nh.siege[k];
			n.gespielt[k] = nh.gespielt[k];
			n.mnr[k] = nh.mnr[k];
		    }
		    for (int k = 0; k < 4; k++)
		    {
			n.ehepaar[k] = nh.ehepaar[k];
			n.bemerkungen[k] = nh.bemerkungen[k];
		    }
		    n.teamname = nh.teamname;
		    n.paarnr = nh.paarnr;
		    // Runs backwards so removals do not skip entries. Example: 312 means team 3, list
		    // entry 12, slots 1 and 2; 311 names the same slot twice, so it is removed and its
		    // pair list gets nummer 0.
		    for (int k = n.paarnr.size() - 1; k >= 0; k--)
		    {
			final int ii = ((Integer) n.paarnr.elementAt(k)).intValue();
			// Paare, deren beide Spielerpositionen gleich sind, werden entfernt
			if ((ii % 10) == ((ii / 10) % 10))
			{
			    n.paarnr.remove(k);
			    NameListeNeu2 nl = (NameListeNeu2) ((Vector) (paarnamen.elementAt(ii / 100))).elementAt(ii % 100);
			    nl.nummer = 0;
			}
		    }

		    // These vectors are cloned one level deep: the copy gets its own vector, but the
		    // elements are shared.
		    n.sp = (Vector) nh.sp.clone();
		    n.imps = (Vector) nh.imps.clone();
		    n.prev = (Vector) nh.prev.clone();
		    n.next = (Vector) nh.next.clone();
		    n.platz = (Vector) nh.platz.clone();
		    n.npc = nh.npc;
		    n.wertung = nh.wertung;
		    if (nh.dummy != null)
		    {
			n.dummy = (Vector) nh.dummy.clone();
		    }
		    n.anzkaempfe = nh.anzkaempfe;
		    teamgruppe[i].add(n);
		}
		// Pads short groups with empty team lists whose teamnummer is 0.
		for (int j = h.size(); j < maxteams; j++)
		{
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    n.teamnummer = 0;
		    teamgruppe[i].add(n);
		}
	    }
	} else
	{
	    // Without a movement, the first group's size minus one is offered as the team count; a
	    // class without groups defaults to one group with one team.
	    if (maxteamgruppen > 0)
	    {
		maxteams = ((Vector) teamnamen.elementAt(0)).size() - 1;
	    } else
	    {
		maxteamgruppen = 1;
		maxteams = 1;
	    }

	    // Modal: construction waits here until the dialog closes; closing it without OK keeps the
	    // proposed values.
	    final JDialog dia = new JDialog();
	    dia.setModal(true);

	    final JPanel diarpane = new JPanel();
	    final JPanel dialpane = new JPanel();
	    dialpane.setLayout(new GridLayout(0, 1));
	    diarpane.setLayout(new GridLayout(0, 1));
	    final JLabel gl = new JLabel("Anzahl Gruppen", SwingConstants.RIGHT);

	    dialpane.add(gl);
	    final WholeNumberField anzgf = new WholeNumberField(maxteamgruppen, 2);

	    diarpane.add(anzgf);
	    final JLabel pl = new JLabel("Anzahl Teams je Gruppe", SwingConstants.RIGHT);

	    dialpane.add(pl);
	    final WholeNumberField anzpf = new WholeNumberField(maxteams, 2);

	    diarpane.add(anzpf);
	    final JPanel diaopane = new JPanel();
	    diaopane.add(dialpane);
	    diaopane.add(diarpane);
	    final JPanel diapane = new JPanel();
	    diapane.setLayout(new GridLayout(0, 1));
	    final JLabel tit = new JLabel("Einteilung der Teams", SwingConstants.CENTER);

	    tit.setFont(parent.f3aa);
	    diapane.add(tit);
	    diapane.add(diaopane);
	    final Button bu2 = new Button();
	    diapane.add(bu2.okbutton);
	    bu2.okbutton.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    maxteamgruppen = anzgf.getValue();
		    maxteams = anzpf.getValue();
		    dia.dispose();
		}
	    });
	    dia.setContentPane(diapane);
	    dia.pack();
	    dia.setLocationRelativeTo(this);
	    dia.show();

	    // The entered values are clamped: at least one group, never fewer groups than are stored,
	    // and no negative team count.
	    maxteamgruppen = Math.max(maxteamgruppen, 1);
	    maxteams = Math.max(maxteams, 0);
	    maxteamgruppen = Math.max(maxteamgruppen, teamnamen.size());
	    teamgruppe = new Vector[maxteamgruppen];
	    // eint gets one entry per group with one pair of empty strings per round and replaces
	    // klasse.einteilung.
	    final Vector eint = new Vector();
	    for (int i = 0; i < teamnamen.size(); i++)
	    {
		teamgruppe[i] = new Vector();
		final Vector h = (Vector) teamnamen.elementAt(i);
		for (int j = 0; j < h.size(); j++)
		{
		    final TeamListeNeu3 nh = (TeamListeNeu3) h.elementAt(j);
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    n.teamnummer = nh.teamnummer;
		    n.anzspieler = nh.anzspieler;
		    n.anzpaare = nh.anzpaare;
		    n.nralt = nh.nralt;
		    n.cp = nh.cp;
		    for (int k = 0; k < 8; k++)
		    {
			n.spielername[k] = nh.spielername[k];
			n.index[k] = nh.index[k];
			n.siege[k] = nh.siege[k];
			n.gespielt[k] = nh.gespielt[k];
			n.mnr[k] = nh.mnr[k];
		    }
		    for (int k = 0; k < 4; k++)
		    {
			n.ehepaar[k] = nh.ehepaar[k];
			n.bemerkungen[k] = nh.bemerkungen[k];
		    }
		    n.teamname = nh.teamname;
		    n.paarnr = nh.paarnr;
		    n.sp = (Vector) nh.sp.clone();
		    n.imps = (Vector) nh.imps.clone();
		    n.prev = (Vector) nh.prev.clone();
		    n.next = (Vector) nh.next.clone();
		    n.platz = (Vector) nh.platz.clone();
		    n.npc = nh.npc;
		    n.anzkaempfe = nh.anzkaempfe;
		    n.wertung = nh.wertung;
		    if (nh.dummy != null)
		    {
			n.dummy = (Vector) nh.dummy.clone();
		    }
		    teamgruppe[i].add(n);
		}
	    }
	    for (int i = teamnamen.size(); i < maxteamgruppen; i++)
	    {
		teamgruppe[i] = new Vector();
	    }
	    for (int i = 0; i < maxteamgruppen; i++)
	    {
		final Vector kv = new Vector();
		for (int k = 0; k < klasse.durchgaenge; k++)
		{
		    final Object[] dat = new Object[2];
		    dat[0] = "";
		    dat[1] = "";
		    kv.add(dat);
		}
		eint.add(kv);
		// Pads each group to maxteams+1 entries; slot j > 0 gets number j + i * klasse.block, e.g.
		// block 20, group 1, slot 3 gives 23, and slot 0 gets 0.
		for (int j = teamgruppe[i].size(); j <= maxteams; j++)
		{
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    if (j > 0)
		    {
			n.teamnummer = j + i * klasse.block;
		    } else
		    {
			n.teamnummer = 0;
		    }
		    n.nralt = 0;
		    teamgruppe[i].add(n);
		}
	    }
	    klasse.einteilung = eint;
	}

	// cbox stays null unless a non-empty member file loads, so later code can tell whether a pick
	// list exists.
	cbox = null;

	// ladeadressen fills namen, club, zusatzfelder and mnummer; false means no file, a read
	// failure, or a placeholder list.
	if (ladeadressen())
	{
	    final Vector listdata = new Vector();
	    if (namen.size() > 0)
	    {
		// Converts a last record of an older type here because its index is read as Adressenneu2
		// in the next step.
		Object toh = namen.lastElement();
		if (toh.getClass().getName().equals("Adressen"))
		{
		    namen.setElementAt(new Adressenneu2((Adressen) toh), namen.size() - 1);
		}
		if (toh.getClass().getName().equals("Adressenneu"))
		{
		    namen.setElementAt(new Adressenneu2((Adressenneu) toh), namen.size() - 1);
		}
		// nampos is sized from the last record's index, so nampos[index] finds the position of any
		// address up to that index.
		lastnamindex = ((Adressenneu2) namen.lastElement()).index;
		nampos = new int[lastnamindex + 2];
		change = new int[namen.size()];
		final Vector<Namausob> testna = new Vector();
		// Namausob snapshots keep the original position m, so sorting them does not move namen
		// itself.
		for (int m = 0; m < namen.size(); m++)
		{
		    final Adressenneu2 adr = (Adressenneu2) namen.elementAt(m);
		    final Namausob na = new Namausob(adr, m);
		    testna.add(na);
		    nampos[adr.index] = m;
		}
		// Sorted by surname, then salutation, then first name; change[m] then gives the namen
		// position of sorted row m.
		Collections.sort(testna, new namauswahl());
		for (int m = 0; m < namen.size(); m++)
		{
		    final Namausob na = testna.elementAt(m);
		    change[m] = na.pos;
		    // Row text "Name, Vorname", or "Name, Anrede" without a first name; the typing search
		    // matches the start of these rows, so the surname must come first.
		    String help = na.name + ", " + na.vorname;
		    if (na.vorname.isEmpty())
		    {
			help = na.name + ", " + na.anrede;
		    }
		    // In a series whose serienr ends in 01, the address's group name is appended so
		    // same-named members of different groups can be told apart.
		    if (klasse.serie && klasse.serienr % 100 == 1)
		    {
			help += "  (" + club.gruppennamen.elementAt(na.gruppe) + ")";
		    }
		    // Eight spaces separate the name from the optional club, remark and member-number
		    // parts; the Aktualisieren button rebuilds exactly this text to find a row by value.
		    if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr)
		    {
			help += "        ";
		    }
		    if (club.anzeigeclub && !na.club.isEmpty())
		    {
			help += " (" + na.club + ")";
		    }
		    if (club.anzeigebemerkungen && !na.bemerkungen.isEmpty())
		    {
			help += " (" + na.bemerkungen + ")";
		    }
		    if (club.anzeigedbvnr && !na.dbv.isEmpty())
		    {
			help += " (" + na.dbv + ")";
		    }
		    listdata.add(help);
		}
		cbox = new AuswahlBox(listdata);
		// While the list has focus, the target field shows selcol1 and eingabemodus is false, so
		// nbut refocuses the list; on loss the field gets retcol back.
		cbox.addFocusListener(new java.awt.event.FocusListener()
		{
		    public void focusGained(FocusEvent e)
		    {
			focusobj.setBackground(selcol1);
			eingabemodus = false;
		    }

		    public void focusLost(FocusEvent e)
		    {
			focusobj.setBackground(retcol);
		    }
		});
	    }
	}
	final JLabel bez = new JLabel(" " + klasse.bezeichnung + " ", SwingConstants.CENTER);

	bez.setFont(f2);
	bez.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(), bez.getBorder()));
	contentPane = getContentPane();
	parent.mer.mainHB.enableHelpKey(contentPane, "team.namenein", null);
	contentPane.setBackground(Color.lightGray);
	contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
	contentPane.add(bez);
	// bu must exist before getnamenpane runs, and getnamenpane before getnamenheader, because of
	// the focus chain and the measured column sizes.
	namenscroll = new JScrollPane();
	bu = new Button();
	final JPanel namenp = getnamenpane();
	final JPanel headerp = getnamenheader();
	namenscroll.setViewportView(namenp);
	namenscroll.setColumnHeaderView(headerp);
	contentPane.add(namenscroll);
	// OK: stores the working groups when dirty, offers to store a changed name mode, then closes
	// the helper frames and removes nbut.
	bu.okbutton.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		if (dirty)
		{
		    // teamnamen is the class's own vector, so clearing and refilling it puts the working
		    // groups into klasse.namen.
		    teamnamen.clear();
		    for (int i = 0; i < maxteamgruppen; i++)
		    {
			teamnamen.add(teamgruppe[i]);
			for (int j = 0; j < teamgruppe[i].size(); j++)
			{
			    final TeamListeNeu3 tl = (TeamListeNeu3) teamgruppe[i].elementAt(j);
			    for (int k = 0; k < tl.paarnr.size(); k++)
			    {
				// Pair number of pair k in its team. Example: team 5, k = 1 gives 502, so
				// paarnamen grows to index 5 and that vector to entry 2, and entry 2 gets nummer
				// 502.
				final int pnr = Math.abs(((Integer) tl.paarnr.elementAt(k)).intValue());
				final int pnr1 = Math.abs(tl.teamnummer) * 100 + k + 1;
				for (int l = paarnamen.size(); l <= pnr1 / 100; l++)
				{
				    final Vector v = new Vector();
				    paarnamen.add(v);
				}
				if (pnr1 / 100 < paarnamen.size())
				{
				    final Vector vh = (Vector) paarnamen.elementAt(pnr1 / 100);
				    for (int l = vh.size(); l <= pnr1 % 100; l++)
				    {

					final NameListeNeu2 pl = new NameListeNeu2(2);

					pl.nummer = 0;
					if (l == pnr1 % 100)
					{
					    pl.nummer = pnr1;
					}
					vh.add(pl);
				    }
				    if (pnr1 % 100 < vh.size())
				    {
					final NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(pnr1 % 100);
					// pnr's last two digits name the player slots, e.g. 12 takes spielername[1]
					// and [2]; member numbers are joined with ";".
					pl.spielername[0] = tl.spielername[pnr % 100 / 10];
					pl.spielername[1] = tl.spielername[pnr % 10];
					pl.index[0] = tl.index[pnr % 100 / 10];
					pl.index[1] = tl.index[pnr % 10];
					pl.mnr = tl.mnr[pnr % 100 / 10];
					pl.mnr += (";" + tl.mnr[pnr % 10]);
					if (Math.abs(pl.nummer) != pnr1)
					{
					    pl.nummer = pnr1;
					}
					// A pair list shorter than the rounds gets zero score entries: rounds up to
					// the current one get einzel flag pk2[6] = 0, later rounds up to durchgaenge
					// get 1.
					if (pl.punkte.size() < klasse.durchgaenge + 1)
					{
					    for (int kk = pl.punkte.size(); kk < aktDurchgang + 1; kk++)
					    {
						final Object[] pk = new Object[11];
						for (int ll = 0; ll < 11; ll++)
						{
						    pk[ll] = new Integer(0);
						}
						pl.punkte.add(pk);
					    }
					    for (int kk = pl.einzel.size(); kk < aktDurchgang + 1; kk++)
					    {
						final Vector v2 = new Vector();
						final Object[] pk2 = new Object[8];
						for (int ll = 0; ll < 4; ll++)
						{
						    pk2[ll] = new Integer(0);
						}
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(0);
						pk2[7] = new Integer(0);
						v2.add(pk2);
						pl.einzel.add(v2);
					    }
					    for (int kk = pl.punkte.size(); kk < klasse.durchgaenge + 1; kk++)
					    {
						final Object[] pk = new Object[11];
						for (int ll = 0; ll < 11; ll++)
						{
						    pk[ll] = new Integer(0);
						}
						pl.punkte.add(pk);
					    }
					    for (int kk = pl.einzel.size(); kk < klasse.durchgaenge + 1; kk++)
					    {
						final Vector v2 = new Vector();
						final Object[] pk2 = new Object[8];
						for (int ll = 0; ll < 4; ll++)
						{
						    pk2[ll] = new Integer(0);
						}
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(1);
						pk2[7] = new Integer(0);
						v2.add(pk2);
						pl.einzel.add(v2);
					    }
					}

				    }
				}
			    }

			}

		    }
		    // Trims names and recomputes the class's name and team status flags, which the
		    // parent's status, button and menu updates read.
		    sortierenamen();
		    parent.dirty[aktklasse] = true;
		    parent.namenbmdirty = true;
		}
		// A changed flag is offered for storage: with a fixed tournament mode the user is asked to
		// adopt it (and the parent's display radio follows), otherwise to fix it.
		if (namenflagstart[0] != anredeflag || namenflagstart[1] != vornameflag || namenflagstart[2] != bemerkungenflag || namenflagstart[3] != setinternational || namenflagstart[4] != dbvnrflag)
		{
		    if (parent.namenmodust[3])
		    {
			if (javax.swing.JOptionPane.showInternalConfirmDialog(parent, "Geänderten Namenübernahmemodus/Anzeigemodus für dieses Turnier übernehmen?", "Merlin - Nameneingabe", javax.swing.JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
			    parent.namenmodust[1] = vornameflag;
			    parent.namenmodust[0] = anredeflag;
			    parent.namenmodust[2] = bemerkungenflag;
			    parent.namenmodust[4] = setinternational;
			    parent.namenmodust[5] = dbvnrflag;
			    parent.setinternational = setinternational;

			    parent.namueber = namueber;

			    parent.darstellung[namueber].setSelected(true);
			    parent.dirtyturnier = true;
			}
		    } else
		    {
			if (javax.swing.JOptionPane.showInternalConfirmDialog(parent, "Geänderten Namenübernahmemodus/Anzeigemodus für dieses Turnier fest vorgeben?", "Merlin - Nameneingabe", javax.swing.JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
			    parent.namenmodust[3] = true;
			    parent.namenmodust[1] = vornameflag;
			    parent.namenmodust[0] = anredeflag;
			    parent.namenmodust[2] = bemerkungenflag;
			    parent.namenmodust[4] = setinternational;
			    parent.namenmodust[5] = dbvnrflag;
			    parent.setinternational = setinternational;

			    parent.namueber = namueber;
			    parent.dirtyturnier = true;

			}
		    }

		}
		// Helper frames are closed and the parent's slot cleared so a new editor can be opened for
		// this class.
		if (helpframe != null)
		{
		    helpframe.dispose();
		}
		if (cbox != null && namenframe != null)
		{
		    namenframe.dispose();
		}
		parent.fpane.setVisible(false);
		parent.fpane.remove(nbut);
		parent.fpane.setVisible(true);
		dispose();
		parent.nameneinframe.setElementAt(null, aktklasse);
	    }
	});
	// Cancel: saves only after a confirmed prompt, and that save skips the pair-list rebuild that
	// OK performs.
	bu.cancelbutton.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		int ret;
		ret = JOptionPane.NO_OPTION;
		if (dirty)
		{
		    ret = javax.swing.JOptionPane.showInternalConfirmDialog(NamenEingabe.this, "Geänderte Namen speichern?", "", javax.swing.JOptionPane.YES_NO_OPTION);
		}
		if (ret == JOptionPane.YES_OPTION)
		{
		    teamnamen.clear();
		    for (int i = 0; i < maxteamgruppen; i++)
		    {
			teamnamen.add(teamgruppe[i]);
		    }
		    sortierenamen();
		    parent.dirty[aktklasse] = true;
		    parent.namenbmdirty = true;
		    // Only salutation and first-name changes are offered here, and only when the
		    // tournament has no fixed mode yet.
		    if (!parent.namenmodust[3] && (namenflagstart[0] != anredeflag || namenflagstart[1] != vornameflag))
		    {
			if (javax.swing.JOptionPane.showInternalConfirmDialog(parent, "Geänderten Namenübernahmemodus für dieses Turnier fest vorgeben?", "Merlin - Nameneingabe", javax.swing.JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
			    parent.namenmodust[3] = true;
			    parent.namenmodust[1] = vornameflag;
			    parent.namenmodust[0] = anredeflag;
			    parent.dirtyturnier = true;
			}
		    }
		}
		if (helpframe != null)
		{
		    helpframe.dispose();
		}
		parent.nameneinframe.setElementAt(null, aktklasse);
		parent.buttonstatus();
		clonenamen(parent.namendummy, dummliste);

		if (cbox != null)
		{
		    namenframe.dispose();
		}
		parent.fpane.setVisible(false);
		parent.fpane.remove(nbut);
		parent.fpane.setVisible(true);
		dispose();
	    }
	});
	parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.namenein", null);
	// Re-derives the display name, member number, index and markers of every linked player from
	// the current address data and name mode.
	final JButton aktubutton = new JButton("Aktualisieren", new ImageIcon("images/mischen.gif"));
	aktubutton.setVerticalTextPosition(SwingConstants.BOTTOM);
	aktubutton.setHorizontalTextPosition(SwingConstants.CENTER);
	aktubutton.setToolTipText("<html>Aktualisierung der Mitgliedsnummer und der Darstellung der Namen laut Übernahmemodus<br>(nur bei aus der Übernahme-Liste übernommenen Namen)<br><font color=red>Änderungen in der Namensdatei werden erst nach erneuten Öffnen der Namenseingabe berücksichtigt</font></html>");
	aktubutton.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		for (int j = 0; j < anzteams; j++)
		{
		    // Row label text is the team number; group = number / block and slot = number % block
		    // find the working team.
		    final int pnrakt = Integer.parseInt(tnrl[j].getText());
		    final Vector hv = teamgruppe[pnrakt / klasse.block];
		    final TeamListeNeu3 n = (TeamListeNeu3) hv.elementAt(pnrakt % klasse.block);
		    if (n.teamnummer > 0)
		    {
			int pos1 = -1;
			// Only players with index > 0 are rebuilt from their address; the others only have
			// their [BM..] marker passed through the replacement file.
			for (int i = 0; i < n.anzpaare * 2; i++)
			{
			    if (n.index[i] > 0)
			    {
				final int helpi = n.index[i] / 100;
				pos1 = nampos[helpi];
				final Adressenneu2 adr = ((Adressenneu2) namen.elementAt(nampos[helpi]));
				// Rebuilds the pick-list row text exactly as the list was built, so
				// setSelectedValue can find the row; ii is -1 when no row matches.
				String st = adr.name + ", " + adr.vorname;
				if (adr.vorname.trim().length() == 0)
				{
				    st = adr.name + ", (" + adr.anrede + ")";
				}
				if (klasse.serie && klasse.serienr % 100 == 1)
				{
				    st += "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
				}
				if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr)
				{
				    st += "        ";
				}
				if (club.anzeigeclub && adr.club.length() > 0)
				{
				    st += " (" + adr.club + ")";
				}
				if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0)
				{
				    st += " (" + adr.sonstiges1 + ")";
				}
				if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0)
				{
				    st += " (" + adr.mitgliedsnummer + ")";
				}
				cbox.requestFocus();
				cbox.setSelectedValue(st, true);
				final int ii = cbox.getSelectedIndex();
				pos1 = ii;
				st = "";
				// The salutation is included in salutation mode, and also in first-name mode when
				// the address has no first name.
				if (anredeflag || vornameflag && adr.vorname.length() == 0)
				{
				    st += adr.anrede + " ";
				}
				if (adr.titel.length() > 0)
				{
				    st += adr.titel + " ";
				}
				if (vornameflag)
				{
				    if (adr.vorname.length() > 0)
				    {
					st += adr.vorname.trim() + " ";
				    }
				    st += adr.name.trim();
				} else // abfrage ob wert noch vorhanden
				{
				    if (ii >= 0)
				    {
					st = vergleichenamen(pos1, st);
				    } else
				    {
					st += adr.name.trim();
				    }
				}
				// stbm is the marker text, at most 18 characters. Example: in first-name mode
				// "Johannes Beispielmann" (21 characters) becomes "J. Beispielmann" and is flagged
				// as shortened.
				String stbm = st;
				boolean bmkuerzel = false;
				if (vornameflag)
				{
				    if (replaceumlaut)
				    {
					stbm = stbm.replaceAll("ß", "ss");
					stbm = stbm.replaceAll("Ä", "Ae");
					stbm = stbm.replaceAll("Ü", "Ue");
					stbm = stbm.replaceAll("Ö", "Oe");
					stbm = stbm.replaceAll("ä", "ae");
					stbm = stbm.replaceAll("ü", "ue");
					stbm = stbm.replaceAll("ö", "oe");
				    }
				    if (stbm.length() > 18)
				    {
					stbm = "";
					if (anredeflag || vornameflag && adr.vorname.length() == 0)
					{
					    stbm += adr.anrede + " ";
					}
					if (adr.titel.length() > 0)
					{
					    stbm += adr.titel + " ";
					}
					if (adr.vorname.length() > 1)
					{
					    stbm += adr.vorname.substring(0, 1).trim() + ". ";
					}
					stbm += adr.name.trim();
					bmkuerzel = true;
				    } else
				    {
					stbm = st;
				    }
				}
				// A short form stored in extra(1) overrides the computed marker text when bmkurz
				// is set, except in international mode.
				if (bmkurz && !setinternational)
				{
				    if (adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0)
				    {
					stbm = (String) adr.extra.elementAt(1);
					bmkuerzel = true;
				    }
				}
				// International mode: the field shows "Vorname NACHNAME" and the marker "NACHNAME
				// Vorname", with umlauts spelled out in capitals when replaceumlaut is set.
				if (setinternational)
				{
				    st = adr.vorname + " " + adr.name.toUpperCase();
				    stbm = adr.name;
				    if (replaceumlaut)
				    {
					stbm = stbm.replaceAll("ß", "SS");
					stbm = stbm.toUpperCase();
					stbm = stbm.replaceAll("Ä", "AE");
					stbm = stbm.replaceAll("Ü", "UE");
					stbm = stbm.replaceAll("Ö", "OE");
					stbm = stbm + " " + adr.vorname;
				    } else
				    {
					stbm = stbm.toUpperCase() + " " + adr.vorname;
				    }
				}
				// vorhandenen [BM..:..]-Eintrag dieses Spielers entfernen
				final int index1 = n.bemerkungen[1].indexOf("[BM" + (i + 1) + ":");
				// The marker runs up to the next ']', so it is removed as a whole before a new one
				// is appended.
				if (index1 >= 0)
				{
				    final int index2 = n.bemerkungen[1].indexOf("]", index1) + 1;
				    n.bemerkungen[1] = n.bemerkungen[1].substring(0, index1) + n.bemerkungen[1].substring(index2);
				    n.bemerkungen[1] = n.bemerkungen[1].trim();
				}
				// Any umlaut left in the marker text forces a marker even when the text is short
				// enough.
				if (replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö") || stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")))
				{
				    stbm = stbm.replaceAll("ß", "ss");
				    stbm = stbm.replaceAll("Ä", "Ae");
				    stbm = stbm.replaceAll("Ü", "Ue");
				    stbm = stbm.replaceAll("Ö", "Oe");
				    stbm = stbm.replaceAll("ä", "ae");
				    stbm = stbm.replaceAll("ü", "ue");
				    stbm = stbm.replaceAll("ö", "oe");
				    bmkuerzel = true;
				}
				// Optional replacement file: each line "from;to" replaces every match of "from" (a
				// regular expression for replaceAll) and forces a marker; read errors are ignored.
				if ((new File("lib/replacechar.txt")).exists())
				{
				    try (
					final FileInputStream filein = new FileInputStream(new File("lib/replacechar.txt"));
					final java.io.InputStreamReader instream = new java.io.InputStreamReader(filein, "utf-8");
					final BufferedReader in = new BufferedReader(instream))
				    {
					String instr = in.readLine();
					do
					{
					    final String[] hstr = instr.split(";");
					    if (stbm.indexOf(hstr[0]) >= 0)
					    {
						stbm = stbm.replaceAll(hstr[0], hstr[1]);
						bmkuerzel = true;
					    }
					    instr = in.readLine();
					} while (instr != null);
				    } catch (Exception e1)
				    {
				    }
				}
				// Appends e.g. " [BM3:J. Beispielmann] " for player slot 2; the text is cut to 18
				// characters.
				if (bmkuerzel || stbm.length() > 18 || setinternational)
				{
				    n.bemerkungen[1] += " [BM" + (i + 1) + ":" + stbm.substring(0, Math.min(18, stbm.length())) + "] ";
				}
				n.spielername[i] = st;
				spt[i][j].setText(st);
				// Flag digit: bit 1 cpsammler, bit 2 aufstieg. Example: address 57, status 2, both
				// flags give (57*10+2)*10+3 = 5723, so index/100 = 57 and (index%100)/10 = 2.
				int testi = 0;
				if (adr.cpsammler)
				{
				    testi = 1;
				}
				if (adr.aufstieg)
				{
				    testi |= 2;
				}
				// Index aus Adressindex, Status und Markierungsbits
				n.index[i] = (adr.index * 10 + adr.status) * 10 + testi;
				n.mnr[i] = adr.mitgliedsnummer;
				// extra(0) true adds "[S<slot>]" to the first remark, false removes it; the 4
				// removed characters are exactly "[S" plus a one-digit slot plus "]".
				if (n.index[i] / 100 > 0 && adr.extra.size() > 0)
				{
				    if (((Boolean) adr.extra.elementAt(0)).booleanValue())
				    {
					if (n.bemerkungen[0].indexOf("[S" + (i + 1) + "]") < 0)
					{
					    n.bemerkungen[0] += "[S" + (i + 1) + "]";
					}
				    } else
				    {
					final int indi = n.bemerkungen[0].indexOf("[S" + (i + 1) + "]");
					if (indi >= 0)
					{
					    n.bemerkungen[0] = n.bemerkungen[0].substring(0, indi) + n.bemerkungen[0].substring(indi + 4);
					}
				    }
				}
			    } else
			    {
				// An unlinked player keeps its marker text, or its field name if there is none,
				// run through the replacement file; a marker is written back only if one existed
				// or something was replaced.
				String stbm2 = "";
				boolean bmk = false;
				final int index1 = n.bemerkungen[1].indexOf("[BM" + (i + 1) + ":");
				if (index1 >= 0)
				{
				    final int index2 = n.bemerkungen[1].indexOf("]", index1) + 1;
				    stbm2 = n.bemerkungen[1].substring(index1 + 5, index2);
				    n.bemerkungen[1] = n.bemerkungen[1].substring(0, index1) + n.bemerkungen[1].substring(index2);
				    n.bemerkungen[1] = n.bemerkungen[1].trim();
				    bmk = true;
				} else
				{
				    stbm2 = n.spielername[i];
				}
				if ((new File("lib/replacechar.txt")).exists())
				{
				    try (
					final FileInputStream filein = new FileInputStream(new File("lib/replacechar.txt"));
					final java.io.InputStreamReader instream = new java.io.InputStreamReader(filein, "utf-8");
					final BufferedReader in = new BufferedReader(instream))
				    {
					String instr = in.readLine();
					int zeil = 1;
					do
					{
					    final String[] hstr = instr.split(";");
					    if (stbm2.indexOf(hstr[0]) >= 0)
					    {
						stbm2 = stbm2.replaceAll(hstr[0], hstr[1]);
						bmk = true;
					    }
					    instr = in.readLine();
					    zeil++;
					} while (instr != null);
				    } catch (Exception e1)
				    {
				    }
				}

				if (bmk)
				{
				    n.bemerkungen[1] += " [BM" + (i + 1) + ":" + stbm2.substring(0, Math.min(18, stbm2.length())) + "] ";
				}
			    }
			    // Magenta marks a member number that appears more than once in parent.dbvnrliste;
			    // class 0 and non-numeric numbers skip the check.
			    spt[i][j].setForeground(Color.black);
			    if (!n.mnr[i].isEmpty() && aktklasse > 0)
			    {
				try
				{
				    final int dbvnrh = Integer.parseInt(n.mnr[i]);
				    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh))
				    {
					spt[i][j].setForeground(Color.magenta);
				    }
				} catch (Exception e1)
				{
				}
			    }

			}
			bemerk[j].setText(n.bemerkungen[0]);
			bemerk2[j].setText(n.bemerkungen[1]);
		    }
		}
		// Marked changed unconditionally, since any linked name may have been rewritten.
		dirty = true;
		repaint();
		revalidate();
	    }
	});
	// The seeding button is offered only when the seeding executables are present, and on a 64-bit
	// system only when the file sizes are within the tested limits; otherwise a warning is shown.
	final JButton seedingb = new JButton(" Teams \"setzen\"", new ImageIcon("images/magie.gif"));
	seedingb.setToolTipText("<html>Teams nach Spielstärke und eventuellen weiteren Kriterien setzen<br>(nutzt \"seeding\" von Piet Voorbeeld)<br>Speicherung der Spielstärke im Bemerkungenfeld mit [P:NN] (NN Spielstärke)</html>");
	final JPanel buttonpane = new JPanel();
	if (new File("seeding/seeding.exe").exists() && new File("seeding/numberlines.exe").exists())
	{
	    if (new File("seeding/seeding.exe").length() <= 72161 && new File("seeding/numberline.exe").length() <= 58179 || !parent.mer.s64bit)
	    {
		buttonpane.setLayout(new GridLayout(0, 3));
		buttonpane.add(aktubutton);
		buttonpane.add(seedingb);
		seedingb.addActionListener(new java.awt.event.ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			getnamenliste();
		    }
		});
	    } else
	    {
		String prghstr = "", prghstr2 = "";
		int prgf = 0;
		// prgf bit 1 marks seeding.exe and bit 2 numberline.exe as too large; the switch picks the
		// message text for each combination.
		if (new File("seeding/seeding.exe").length() > 72161)
		{
		    prgf = 1;
		}
		if (new File("seeding/numberline.exe").length() > 58179)
		{
		    prgf |= 0b10;
		}
		switch (prgf)
		{
		case 0b01:
		    prghstr = "installierte seeding.exe ist";
		    prghstr2 = " 64bit-Version von seeding.exe";
		    break;
		case 0b10:
		    prghstr = "installierte numberline.exe ist";
		    prghstr2 = " 64bit-Version von numberline.exe";
		    break;
		case 0b11:
		    prghstr = "installierten seeding.exe und numberline.exe sind";
		    prghstr2 = "n 64bit-Versionen von seeding.exe und numberline.exe";
		    break;
		}
		JOptionPane.showMessageDialog(null, "Sie nutzen ein 64bit-System, die " + prghstr + " jedoch nur für 32bit-Systeme nutzbar. \n" + "Bitte aktualisieren sie zur Nutzung des Setzsystems auf die aktuelle" + prghstr2 + "\n\nEin Download der aktuellen Versionen ist von www.setzsystem-download.example möglich", "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);
		buttonpane.setLayout(new GridLayout(0, 2));
		buttonpane.add(aktubutton);
	    }
	} else
	{
	    buttonpane.setLayout(new GridLayout(0, 2));
	    buttonpane.add(aktubutton);
	}
	buttonpane.add(bu.helpbutton);
	buttonpane.add(bu.okbutton);
	buttonpane.add(bu.cancelbutton);
	buttonpane.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(), buttonpane.getBorder()));

	// The pick-list frame is only prepared here; it is not added to the desktop by this code.
	if (cbox != null)
	{
	    namenframe = new JInternalFrame("Namenauswahlliste " + club.name);
	    final Container ncon = namenframe.getContentPane();
	    ncon.setLayout(new BoxLayout(ncon, BoxLayout.Y_AXIS));
	    final JLabel tl = new JLabel("Namenauswahlliste " + club.name, SwingConstants.CENTER);

	    ncon.add(tl);
	    final JScrollPane scp = new JScrollPane(cbox);
	    ncon.add(scp);
	}
	contentPane.add(buttonpane);
	// Every *.namen file in the member folder becomes a menu item; a missing folder leaves the
	// list empty.
	final String userdir = System.getProperty("user.dir") + parent.mer.namenordner;
	final File namdir = new File(userdir);
	File[] namdatei = new File[5];
	namdatei = namdir.listFiles();
	final Vector nav = new Vector();
	String ext = "";
	if (namdatei != null)
	{
	    for (int i = 0; i < namdatei.length; i++)
	    {
		ext = TurnierFilter.getExtension(namdatei[i]);
		if (ext != null)
		{
		    if (ext.equals("namen"))
		    {
			nav.add(namdatei[i].getName());
		    }
		}
	    }
	}
	// A stored file that is missing is listed with a suffix so it can still show as selected.
	if (!einm)
	{
	    nav.add(parent.turnier.datumstring + " (Datei nicht vorhanden)");
	}
	final JMenu zunamdateitt = new JMenu("zugeordnete Mitgliederliste");
	final JRadioButtonMenuItem[] namdateitt = new JRadioButtonMenuItem[nav.size()];
	final ButtonGroup bg = new ButtonGroup();
	for (int i = 0; i < nav.size(); i++)
	{
	    namdateitt[i] = new JRadioButtonMenuItem((String) nav.elementAt(i));
	    zunamdateitt.add(namdateitt[i]);
	    bg.add(namdateitt[i]);
	    namdateitt[i].setToolTipText("Zugeordnete Mitgliederliste ändern, -> führt bei allen Klassen zur Löschung der Namenzuordnungen!");
	    final String datei = (String) nav.elementAt(i);
	    final int j = i;
	    // Switching the member file after confirmation: every index in every class is cleared, the
	    // file is reloaded, the pick list rebuilt, and players are relinked by member number.
	    namdateitt[i].addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    if (!namdat.equals(datei))
		    {

			if (javax.swing.JOptionPane.showConfirmDialog(null, "Die Änderung der Mitgliederliste führt zu einer Markierung\n aller eingegebenen Namen (für allen Klassen) als Gäste!\nUndo ist nicht möglich!\n\nBei vorhandenen DBV-Nummern erfolgt eine neue Zuordnung anhand der DBV-Nummern.", "Namensdatei ändern", javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION)
			{
			    namenist.clear();
			    namdat = datei;
			    parent.turnier.datumstring = namdat;
			    parent.dirtyturnier = true;
			    // Works on the class lists in parent.klasse, which for this class are separate
			    // objects from the working copies in teamgruppe.
			    for (int jj = parent.turnier.minKlasse; jj <= parent.turnier.maxKlasse; jj++)
			    {
				final KlasseNeu tklasse = parent.klasse.elementAt(jj - parent.turnier.minKlasse);
				if (tklasse.namen.size() > 0)
				{
				    for (int i = 0; i < ((Vector) tklasse.namen.elementAt(0)).size(); i++)
				    {
					final Vector v = (Vector) ((Vector) tklasse.namen.elementAt(0)).elementAt(i);
					for (int j1 = 0; j1 < v.size(); j1++)
					{
					    final TeamListeNeu3 n = (TeamListeNeu3) v.elementAt(j1);
					    n.index[0] = 0;
					    n.index[1] = 0;
					    n.index[2] = 0;
					    n.index[3] = 0;
					    n.index[4] = 0;
					    n.index[5] = 0;
					    n.index[6] = 0;
					    n.index[7] = 0;
					}
				    }

				}
			    }
			    parent.dirty[aktklasse] = true;
			    // helpi counts display rows in the order getnamenpane created them, so
			    // spt[..][helpi] belongs to team n.
			    int helpi = 0;
			    for (int i = 0; i < maxteamgruppen; i++)
			    {
				for (int j1 = 0; j1 < teamgruppe[i].size(); j1++)
				{
				    final TeamListeNeu3 n = (TeamListeNeu3) teamgruppe[i].elementAt(j1);
				    if (n.teamnummer > 0)
				    {
					for (int ii = 0; ii < 8; ii++)
					{
					    if (spt[ii][helpi] != null)
					    {
						n.index[ii] = 0;
						if (spt[ii][helpi].getText().length() > 0)
						{
						    spt[ii][helpi].setBackground(col6);
						} else
						{
						    spt[ii][helpi].setBackground(Color.white);
						}
					    }
					}
					helpi++;
				    }
				}
			    }
			    // After loading, the list frame is created if none existed, sized to at most the
			    // desktop height minus 20 and to rows * cellh + 52, and placed to the right of
			    // this frame.
			    if (ladeadressen())
			    {
				final Vector listdata = new Vector();
				if (namen.size() > 0)
				{
				    lastnamindex = ((Adressenneu2) namen.lastElement()).index;
				    nampos = new int[lastnamindex + 2];
				    change = new int[namen.size()];
				    final Vector<Namausob> testna = new Vector();
				    for (int m = 0; m < namen.size(); m++)
				    {
					final Adressenneu2 adr = (Adressenneu2) namen.elementAt(m);
					final Namausob na = new Namausob(adr, m);
					testna.add(na);
					nampos[adr.index] = m;
				    }
				    Collections.sort(testna, new namauswahl());
				    for (int m = 0; m < namen.size(); m++)
				    {
					final Namausob na = testna.elementAt(m);
					change[m] = na.pos;
					String help = na.name + ", " + na.vorname;
					if (na.vorname.isEmpty())
					{
					    help = na.name + ", " + na.anrede;
					}
					if (klasse.serie && klasse.serienr % 100 == 1)
					{
					    help += "  (" + club.gruppennamen.elementAt(na.gruppe) + ")";
					}
					if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr)
					{
					    help += "        ";
					}
					if (club.anzeigeclub && !na.club.isEmpty())
					{
					    help += " (" + na.club + ")";
					}
					if (club.anzeigebemerkungen && !na.bemerkungen.isEmpty())
					{
					    help += " (" + na.bemerkungen + ")";
					}
					if (club.anzeigedbvnr && !na.dbv.isEmpty())
					{
					    help += " (" + na.dbv + ")";
					}
					listdata.add(help);
				    }
				    cbox = new AuswahlBox(listdata);
				    Dimension dim = new Dimension();
				    boolean alt = false;
				    if (namenframe == null)
				    {
					namenframe = new JInternalFrame("Namenauswahlliste");
					alt = true;
				    }
				    namenframe.setVisible(false);
				    final Container ncon = new Container();
				    namenframe.setContentPane(ncon);
				    ncon.setLayout(new BoxLayout(ncon, BoxLayout.Y_AXIS));
				    final JLabel tl = new JLabel(club.name, SwingConstants.CENTER);

				    tl.setFont(f2);
				    ncon.add(tl);
				    final JScrollPane scp = new JScrollPane(cbox);
				    ncon.add(scp);
				    dim = namenframe.getContentPane().getPreferredSize();
				    final Dimension dim2 = parent.desk.getSize();
				    dim.height = dim2.height - 20;
				    dim.width = Math.max(dim.width, 150) + 20;
				    final int hh = cbox.getModel().getSize() * cbox.cellh + 52;
				    dim.height = Math.min(dim.height, hh);
				    namenframe.setPreferredSize(dim);
				    namenframe.pack();

				    if (alt)
				    {
					parent.desk.add(namenframe, 6);
					final Dimension dim3 = getSize();
					namenframe.setLocation(dim3.width + 20, 0);
				    }
				    namenframe.setVisible(true);
				} else
				{
				    // An empty member file removes the pick-list frame.
				    namenframe.dispose();
				    namenframe = null;
				}
				try
				{
				    setSelected(true);
				    focusobj.requestFocus();
				} catch (PropertyVetoException e2)
				{
				}
			    }
			    // Neuzuordnung anhand der DBV-Nummern in allen Klassen
			    for (int jj = parent.turnier.minKlasse; jj <= parent.turnier.maxKlasse; jj++)
			    {
				final KlasseNeu tklasse = parent.klasse.elementAt(jj - parent.turnier.minKlasse);
				if (tklasse.namen.size() > 0)
				{
				    for (int i = 0; i < ((Vector) tklasse.namen.elementAt(0)).size(); i++)
				    {
					final Vector v = (Vector) ((Vector) tklasse.namen.elementAt(0)).elementAt(i);
					for (int j1 = 0; j1 < v.size(); j1++)
					{
					    final TeamListeNeu3 n = (TeamListeNeu3) v.elementAt(j1);
					    for (int spn = 0; spn < 8; spn++)
					    {
						boolean testi = true;
						if (n.mnr[spn].equals("") || n.mnr[spn].equals("0"))
						{
						    testi = false;
						} else
						{
						    if (mnummer.indexOf(n.mnr[spn]) < 0)
						    {
							testi = false;
						    }
						}
						if (testi)
						{
						    final Adressenneu2 adralt = ((Adressenneu2) namen.elementAt(mnummer.indexOf(n.mnr[spn])));
						    n.index[spn] = adralt.index * 10;
						    if (adralt.status >= 0)
						    {
							n.index[spn] += adralt.status;
						    }
						    n.index[spn] *= 10;
						    int testi1 = 0;
						    if (adralt.cpsammler)
						    {
							testi1 = 1;
						    }
						    if (adralt.aufstieg)
						    {
							testi1 |= 2;
						    }
						    n.index[spn] += testi1;
						} else
						{
						    n.index[spn] = 0;
						}
					    }
					}
				    }
				}
			    }
			    // The same relinking for the working copies, which the loop over parent.klasse
			    // does not reach.
			    for (int i = 0; i < teamgruppe.length; i++)
			    {
				for (int j1 = 0; j1 < teamgruppe[i].size(); j1++)
				{
				    final TeamListeNeu3 n = (TeamListeNeu3) teamgruppe[i].elementAt(j1);
				    if (n.teamnummer > 0)
				    {
					for (int spn = 0; spn < 8; spn++)
					{
					    boolean testi = true;
					    if (n.mnr[spn].equals("") || n.mnr[spn].equals("0"))
					    {
						testi = false;
					    } else
					    {
						if (mnummer.indexOf(n.mnr[spn]) < 0)
						{
						    testi = false;
						}
					    }
					    if (testi)
					    {
						final Adressenneu2 adralt = ((Adressenneu2) namen.elementAt(mnummer.indexOf(n.mnr[spn])));
						n.index[spn] = adralt.index * 10;
						if (adralt.status >= 0)
						{
						    n.index[spn] += adralt.status;
						}
						n.index[spn] *= 10;
						int testi1 = 0;
						if (adralt.cpsammler)
						{
						    testi1 = 1;
						}
						if (adralt.aufstieg)
						{
						    testi1 |= 2;
						}

						n.index[spn] += testi1;
					    } else
					    {
						n.index[spn] = 0;
					    }
					}
				    }
				}
			    }
			    // Recolors fields and dots from the new indexes with the same rules getnamenpane
			    // uses.
			    helpi = 0;
			    for (int i = 0; i < maxteamgruppen; i++)
			    {
				for (int j1 = 0; j1 < teamgruppe[i].size(); j1++)
				{
				    final TeamListeNeu3 n = (TeamListeNeu3) teamgruppe[i].elementAt(j1);
				    if (n.teamnummer > 0)
				    {
					for (int ii = 0; ii < 8; ii++)
					{
					    if (spt[ii][helpi] != null)
					    {
						if (n.spielername[ii].length() > 0)
						{
						    if ((n.index[ii] % 100) / 10 > 0)
						    {
							spt[ii][helpi].setBackground(col7);
							if ((n.index[ii] % 100) / 10 == 1)
							{
							    sptstat[ii][helpi].setStatus(markcol1);
							} else
							{
							    sptstat[ii][helpi].setStatus(markcol2);
							}
						    } else
						    {
							spt[ii][helpi].setBackground(col7);
							if (n.index[ii] / 100 > 0)
							{
							    sptstat[ii][helpi].setStatus(markcol3);
							} else
							{
							    sptstat[ii][helpi].setStatus(markcol4);
							}
						    }
						} else
						{
						    spt[ii][helpi].setBackground(Color.white);
						    sptstat[ii][helpi].setStatus(col7);
						}
					    }
					}
					helpi++;
				    }
				}
			    }

			    // j is this item's position captured at creation; after a completed switch it
			    // becomes the selection to keep, while a declined switch reselects the old item.
			    altindex = j;

			}
			namdateitt[altindex].setSelected(true);
		    }

		}
	    });
	    // Preselects the current file, or the "(Datei nicht vorhanden)" entry when the stored file
	    // is missing.
	    if (einm && ((String) nav.elementAt(i)).equals(namdat) || !einm && ((String) nav.elementAt(i)).equals(parent.turnier.datumstring + " (Datei nicht vorhanden)"))
	    {
		namdateitt[i].setSelected(true);
		altindex = i;
	    }
	}

	final JMenu datmenu = new JMenu("Mitgliederliste");
	final JMenu beamenu = new JMenu("Sonstiges");
	final JMenu modusmenu = new JMenu("Übergabemodus");
	final JMenu anzeigemenu = new JMenu("Anzeigemodus");
	final JCheckBoxMenuItem bemerkmenu = new JCheckBoxMenuItem("Bemerkungen anzeigen", bemerkungenflag);
	final JCheckBoxMenuItem dbvnrmenu = new JCheckBoxMenuItem("DBV-Nr. anzeigen", dbvnrflag);
	final JMenuItem namett = new JMenuItem("Namen -> Mitgliederliste");
	// Shows or hides both remark fields of every row and the header label, then resizes the frame
	// to the scroll pane's preferred width plus 30.
	bemerkmenu.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		bemerkungenflag = !bemerkungenflag;
		for (int i = 0; i < bemerk.length; i++)
		{
		    bemerk[i].setVisible(bemerkungenflag);
		    bemerk2[i].setVisible(bemerkungenflag);
		}
		kopfbeml.setVisible(bemerkungenflag);
		final Dimension d2 = getPreferredSize();
		final Dimension d3 = namenscroll.getPreferredSize();
		d2.width = d3.width + 30;
		setPreferredSize(d2);
		pack();
		revalidate();
		bemerkmenu.setSelected(bemerkungenflag);
	    }
	});
	dbvnrmenu.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// Member-number fields are shown only next to visible player fields, so hidden pair slots
		// stay hidden.
		dbvnrflag = !dbvnrflag;
		for (int i = 0; i < bemerk.length; i++)
		{
		    for (int j = 0; j < 8; j++)
		    {
			if (spt[j][i].isVisible())
			{
			    dbvnr[j][i].setVisible(dbvnrflag);
			}
		    }
		}
		dbvnrkopf1.setVisible(dbvnrflag);
		dbvnrkopf2.setVisible(dbvnrflag);
		final Dimension d2 = getPreferredSize();
		final Dimension d3 = namenscroll.getPreferredSize();
		d2.width = d3.width + 30;
		setPreferredSize(d2);
		pack();
		revalidate();
		bemerkmenu.setSelected(bemerkungenflag);
	    }
	});

	// Offers each unlinked non-empty name in the active pairs for the member file via neuname and
	// saves the file when any was added.
	namett.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		boolean neu = false;
		for (int i = 0; i < maxteamgruppen; i++)
		{
		    for (int j = 0; j < teamgruppe[i].size(); j++)
		    {
			final TeamListeNeu3 nh = (TeamListeNeu3) teamgruppe[i].elementAt(j);
			if (nh.teamnummer > 0)
			{
			    for (int k = 0; k < nh.anzpaare; k++)
			    {
				if (nh.spielername[k * 2].trim().length() > 0 && nh.index[k * 2] == 0)
				{
				    neu = true;
				}
				if (nh.spielername[k * 2 + 1].trim().length() > 0 && nh.index[k * 2 + 1] == 0)
				{
				    neu = true;
				}
			    }
			}
			if (neu)
			{
			    ladeklassenliste();
			}
		    }
		}
		neu = false;
		for (int i = 0; i < maxteamgruppen; i++)
		{
		    for (int j = 0; j < teamgruppe[i].size(); j++)
		    {
			final TeamListeNeu3 nh = (TeamListeNeu3) teamgruppe[i].elementAt(j);
			if (nh.teamnummer > 0)
			{
			    for (int k = 0; k < nh.anzpaare; k++)
			    {
				if (nh.index[k * 2] == 0 && nh.spielername[k * 2].trim().length() > 0)
				{
				    if (neuname(nh, k * 2))
				    {
					neu = true;
				    }
				}
				if (nh.index[k * 2 + 1] == 0 && nh.spielername[k * 2 + 1].trim().length() > 0)
				{
				    if (neuname(nh, k * 2 + 1))
				    {
					neu = true;
				    }
				}
			    }
			}
			if (neu)
			{
			    speichername();
			}
		    }
		}
	    }
	});

	final JMenuItem nameandtt = new JMenuItem("Gruppeneinteilung ändern");
	nameandtt.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		gruppengroesseaendern();
	    }
	});
	final JMenuItem namekorrtt = new JMenuItem("Namen aufräumen");
	namekorrtt.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		aufr();
	    }
	});
	// The radio item matching namueber is selected; international mode is detected by bit 4.
	final JRadioButtonMenuItem darstellung1 = new JRadioButtonMenuItem("[Titel] Vorname Nachname", 1 == namueber);
	final JRadioButtonMenuItem darstellung2 = new JRadioButtonMenuItem("Anrede [Titel] Nachname", 2 == namueber);
	final JRadioButtonMenuItem darstellung3 = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname", 3 == namueber);
	final JRadioButtonMenuItem darstellung4 = new JRadioButtonMenuItem("Vorname NACHNAME", (namueber & 4) == 4);
	// Each display mode sets the three name flags and namueber together, so OK and cancel compare
	// consistent values with namenflagstart.
	darstellung1.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		vornameflag = true;
		anredeflag = false;
		setinternational = false;
		namueber = 1;
	    }
	});
	darstellung2.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		vornameflag = false;
		anredeflag = true;
		namueber = 2;
		setinternational = false;
	    }
	});
	darstellung3.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		vornameflag = true;
		anredeflag = true;
		setinternational = false;
		namueber = 3;
	    }
	});
	darstellung4.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		vornameflag = true;
		anredeflag = true;
		setinternational = true;
		namueber = 4;
	    }
	});
	final ButtonGroup namueberbg = new ButtonGroup();
	namueberbg.add(darstellung1);
	namueberbg.add(darstellung2);
	namueberbg.add(darstellung3);
	namueberbg.add(darstellung4);
	final JCheckBoxMenuItem vornamett = new JCheckBoxMenuItem("Vornamen übernehmen", vornameflag);
	vornamett.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		if (vornameflag)
		{
		    vornameflag = false;
		} else
		{
		    vornameflag = true;
		}
		vornamett.setSelected(vornameflag);
	    }

	});
	final JCheckBoxMenuItem anredett = new JCheckBoxMenuItem("Anrede übernehmen", anredeflag);
	anredett.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		if (anredeflag)
		{
		    anredeflag = false;
		} else
		{
		    anredeflag = true;
		}
		anredett.setSelected(anredeflag);
	    }

	});
	final JCheckBoxMenuItem internationaltt = new JCheckBoxMenuItem("Internationale Darstellung", setinternational);
	internationaltt.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		if (setinternational)
		{
		    setinternational = false;
		} else
		{
		    setinternational = true;
		}
		internationaltt.setSelected(setinternational);
	    }

	});
	datmenu.add(namett);
	datmenu.addSeparator();
	modusmenu.add(darstellung1);
	modusmenu.add(darstellung2);
	modusmenu.add(darstellung3);
	modusmenu.add(darstellung4);
	datmenu.add(modusmenu);
	datmenu.addSeparator();
	anzeigemenu.add(bemerkmenu);
	anzeigemenu.add(dbvnrmenu);
	datmenu.add(anzeigemenu);
	if (nav.size() > 0)
	{
	    datmenu.addSeparator();
	    datmenu.add(zunamdateitt);
	}
	beamenu.add(nameandtt);
	beamenu.add(namekorrtt);
	final JMenuBar menuBar = new JMenuBar();
	menuBar.setOpaque(true);
	menuBar.add(datmenu);
	menuBar.add(beamenu);
	setJMenuBar(menuBar);
	final javax.swing.Icon buti = new javax.swing.ImageIcon("images/kopf.gif");
	nbut = new JButton(buti);
	// The button gets the class name only when the tournament has more than one class.
	if (parent.turnier.maxKlasse > 1)
	{
	    nbut.setText(klasse.bezeichnung);
	}

	parent.fpane.setVisible(false);
	parent.fpane.add(nbut);
	parent.fpane.setVisible(true);

	// Right click iconifies (saving the focus target) or restores and refocuses; left click brings
	// the frame and its list to the front and refocuses the field or the list.
	nbut.addMouseListener(new MouseAdapter()
	{
	    public void mouseClicked(MouseEvent e)
	    {
		try
		{
		    if (e.getButton() == MouseEvent.BUTTON3)
		    {
			if (isIcon())
			{
			    setIcon(false);
			    if (namenframe != null) namenframe.setVisible(true);
			    if (namenframe != null) namenframe.moveToFront();
			    moveToFront();
			    if (eingabemodusa)
			    {
				setSelected(true);
				focusobja.requestFocus();
			    } else
			    {
				setSelected(true);
				if (namenframe != null) namenframe.setSelected(true);
			    }
			} else
			{
			    eingabemodusa = eingabemodus;
			    focusobja = focusobj;
			    setIcon(true);
			    if (namenframe != null) namenframe.setVisible(false);
			}
		    }
		    if (e.getButton() == MouseEvent.BUTTON1)
		    {
			if (namenframe != null) namenframe.moveToFront();
			moveToFront();
			if (eingabemodus)
			{
			    setSelected(true);
			    focusobj.requestFocus();
			} else
			{
			    setSelected(true);
			    if (namenframe != null) namenframe.setSelected(true);
			}
		    }
		} catch (PropertyVetoException e1)
		{
		}
	    }
	});
    }

    /**
     * Sort snapshot of one address: the fields the pick list shows, plus pos, the record's
     * position in namen.
     */
    class Namausob
    {
	String name, anrede, vorname;
	int pos;
	String bemerkungen, club, dbv;
	int gruppe;
	int index;

	Namausob(Adressenneu2 adr, int posa)
	{
	    name = adr.name;
	    anrede = adr.anrede;
	    vorname = adr.vorname;
	    pos = posa;
	    gruppe = adr.gruppe;
	    bemerkungen = adr.sonstiges1;
	    club = adr.club;
	    dbv = adr.mitgliedsnummer;
	    index = adr.index;
	}
    }

    /**
     * Orders by surname, then salutation, then first name, using the shared collator.
     */
    class namauswahl implements Comparator<Namausob>
    {
	public int compare(Namausob a, Namausob b)
	{
	    int reti = geCollator.compare(a.name, b.name);
	    if (reti != 0)
	    {
		return reti;
	    }
	    reti = geCollator.compare(a.anrede, b.anrede);
	    if (reti != 0)
	    {
		return reti;
	    }
	    return geCollator.compare(a.vorname, b.vorname);
	}
    }

  /**
   * Reads klasseliste from namen/<member file name before its first dot>_<two-digit year of
   * heute>.klas, e.g. verein.namen gives namen/verein_<yy>.klas; any failure leaves it null.
   */
  private void ladeklassenliste() {
	  try {
		  SimpleDateFormat formatte = new SimpleDateFormat("yy");
		  // Without a dot in namdat no file name can be built, and klassendateiname keeps its
		  // previous value.
		  int indexp = namdat.indexOf(".");
		  if (indexp >= 0) {
		  	klassendateiname = "namen/"+namdat.substring(0,indexp)+"_"+formatte.format(heute.getTime())+".klas";
		    FileInputStream klassenfile = new FileInputStream(klassendateiname);
      	ObjectInputStream in2 = new ObjectInputStream(klassenfile);
		    klasseliste = (Vector)in2.readObject();
		    in2.close();
		  } else {
		  	klasseliste=null;
		  }
		}catch(FileNotFoundException ioe){
		  klasseliste = null;
  	}catch( IOException ioe ){
  	  klasseliste = null;
  	}catch( ClassNotFoundException fnfe ) {
  	  klasseliste = null;
  	}
	}

  /**
   * Collects every team number seated (nord/100 and ost/100) in any table of any round, then sets
   * teamnummer to 0 for working teams that never appear, so they vanish from the grid.
   */
  public void gruppenkorregieren() {
    // Teams, die in keinem Durchgang an einem Tisch sitzen, bekommen die Teamnummer 0

    Vector<Integer> tnrv = new Vector<Integer>();

    for (int durch=1;durch<=klasse.durchgaenge;durch++) {
      TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durch);
      for (int i=0;i<td.tische.size();i++) {
        Vector v,hv;
        Tischbelegung3 t;
        Object obj[];
        hv=(Vector)td.tische.elementAt(i);
        for (int k=0;k<hv.size();k++) {
          obj = (Object[])hv.elementAt(k);
          v = (Vector)obj[1];
          for (int j=0;j<v.size();j++) {
            t = (Tischbelegung3)v.elementAt(j);
            if (!tnrv.contains(new Integer(t.nord/100)))
                tnrv.add(new Integer(t.nord/100));
            if (!tnrv.contains(new Integer(t.ost/100)))
                tnrv.add(new Integer(t.ost/100));
          }
        }
      }
    }

    for (int i=0;i<teamgruppe.length;i++) {
      for (int j=0;j<teamgruppe[i].size();j++) {
        TeamListeNeu3 nh = (TeamListeNeu3)teamgruppe[i].elementAt(j);
        if (nh.teamnummer>0) {
          if (!tnrv.contains(new Integer(nh.teamnummer))) {
            nh.teamnummer=0;
            dirty=true;
          }
        }
      }
    }
    // Rebuilding the panel is needed because the row arrays are sized by the count of teams with
    // teamnummer > 0.
    JPanel namenein = getnamenpane();
    namenscroll.setViewportView(namenein);
	}

	/**
	 * Modal dialog for the number of groups and teams per group; OK with changed values rebuilds
	 * teamgruppe, moving surplus teams to rn and refilling new slots from rn.
	 */
	public void gruppengroesseaendern() {
		JDialog dia = new JDialog();
		dia.setModal(true);
		JLabel pl,gl;
		JPanel diapane,dialpane;
		JPanel diaopane;
    JPanel diarpane;
    diarpane = new JPanel();
		dialpane = new JPanel();
		dialpane.setLayout(new GridLayout(0,1));
    diarpane.setLayout(new GridLayout(0,1));

		gl = new JLabel("Anzahl Gruppen",SwingConstants.RIGHT);
		dialpane.add(gl);
		final WholeNumberField anzgf = new WholeNumberField(maxteamgruppen,2);
    diarpane.add(anzgf);
		pl = new JLabel("Anzahl Teams je Gruppe",SwingConstants.RIGHT);
		dialpane.add(pl);
		final WholeNumberField anzpf = new WholeNumberField(maxteams,2);
    diarpane.add(anzpf);

		diaopane = new JPanel();
		diaopane.add(dialpane);
    diaopane.add(diarpane);

		diapane = new JPanel();
		diapane.setLayout(new GridLayout(0,1));

		JLabel tit = new JLabel("Einteilung der Teams ändern",SwingConstants.CENTER);
		tit.setFont(parent.f3aa);
		diapane.add(tit);

		diapane.add(diaopane);

		Button grbu = new Button();

		diapane.add(grbu.okbutton);

		grbu.okbutton.addActionListener(new ActionListener() {
		  @Override
		  public void actionPerformed(ActionEvent e) {
				int maxgr = anzgf.getValue();
				int maxpa = anzpf.getValue();
				dia.dispose();
				if ((maxgr!=maxteamgruppen)||(maxpa != maxteams)) {
				  dirty = true;
				  ((Vector)klasse.namen.elementAt(0)).clear();
				  for (int i=0;i<maxteamgruppen;i++) {
            ((Vector)klasse.namen.elementAt(0)).add(teamgruppe[i]);
				  }
          // Whole groups beyond the new count go to rn from slot 1 on (slot 0 is not a team).
          for (int i=maxgr;i<((Vector)klasse.namen.elementAt(0)).size();i++) {
            Vector h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            for (int j=1;j<h.size();j++) {
              rn.add((TeamListeNeu3)h.elementAt(j));
            }
          }
          // In kept groups, slots beyond the new team count go to rn. Example: two groups of 4
          // shrunk to one group of 3 puts group 1 slots 1-4, then group 0 slot 4, into rn.
          for (int i=0;i<Math.min(maxgr,maxteamgruppen);i++) {
            Vector h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            for (int j=maxpa+1;j<h.size();j++) {
              rn.add((TeamListeNeu3)h.elementAt(j));
            }
          }
          maxteams = maxpa;
          maxteamgruppen = maxgr;
          teamgruppe= new Vector[maxteamgruppen];
          for (int i=0;i<maxteamgruppen;i++) {
            teamgruppe[i] = new Vector();
						Vector h;
						if (i< ((Vector)klasse.namen.elementAt(0)).size()) {
            	h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
						} else {
							h = new Vector();
						}
            // Each new group gets maxteams+1 slots: existing teams are copied, missing slots take
            // teams from the front of rn.
            for (int j=0;j<=maxteams;j++) {
              if (j<h.size()) {
                TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(j);
                TeamListeNeu3 n = new TeamListeNeu3();
                n.teamnummer=nh.teamnummer;
                n.teamname=nh.teamname;
                n.npc = nh.npc;
                n.anzspieler = 0;
                n.anzpaare = nh.anzpaare;
                n.nralt=nh.nralt;
                for (int t=0;t<8;t++) {
                  n.index[t]=nh.index[t];
                  n.mnr[t]=nh.mnr[t];
                  n.cp[t]=nh.cp[t];
                  n.spielername[t]=nh.spielername[t];
                }
                for (int t=0;t<4;t++) {
                  n.ehepaar[t]=nh.ehepaar[t];
                  n.bemerkungen[t]=nh.bemerkungen[t];
                }
                n.paarnr = (Vector)nh.paarnr.clone();
                n.sp = (Vector)nh.sp.clone();
                n.imps = (Vector)nh.imps.clone();
                n.wertung =nh.wertung;
                n.platz = (Vector)nh.platz.clone();
                n.next = (Vector)nh.next.clone();
                n.prev = (Vector)nh.prev.clone();
                // siege and gespielt arrays are assigned, not copied, so the new team shares them
                // with the old one.
                n.siege = nh.siege;
                n.gespielt = nh.gespielt;
                n.anzkaempfe=nh.anzkaempfe;
								if (nh.dummy != null) n.dummy=(Vector)nh.dummy.clone();
                teamgruppe[i].add(n);
              } else {
                TeamListeNeu3 n= new TeamListeNeu3();
                if (j>0) {
                  if (rn.size()>0) {
                    TeamListeNeu3 nh = (TeamListeNeu3)rn.elementAt(0);
                    n.teamnummer=nh.teamnummer;
                    n.teamname=nh.teamname;
                    n.npc = nh.npc;
                    n.anzspieler = 0;
                    n.anzpaare = nh.anzpaare;
                    n.nralt=nh.nralt;
                    for (int t=0;t<8;t++) {
                      n.index[t]=nh.index[t];
                      n.mnr[t]=nh.mnr[t];
                      n.cp[t]=nh.cp[t];
                      n.spielername[t]=nh.spielername[t];
                    }
                    for (int t=0;t<4;t++) {
                      n.ehepaar[t]=nh.ehepaar[t];
                      n.bemerkungen[t]=nh.bemerkungen[t];
                    }
                    n.paarnr = (Vector)nh.paarnr.clone();
                    n.sp = (Vector)nh.sp.clone();
                    n.imps = (Vector)nh.imps.clone();
                    n.wertung =nh.wertung;
                    n.platz = (Vector)nh.platz.clone();
                    n.next = (Vector)nh.next.clone();
                    n.prev = (Vector)nh.prev.clone();
                    n.siege = nh.siege;
                    n.gespielt = nh.gespielt;
                    n.anzkaempfe=nh.anzkaempfe;
										if (nh.dummy != null) n.dummy=(Vector)nh.dummy.clone();
                    rn.removeElementAt(0);
                  }
                  // A team taken from rn keeps its names but gets the number of its new slot, j +
                  // i * block.
                  n.teamnummer=j+i*klasse.block;
                } else {
                  n.teamnummer=0;
                  n.nralt=n.teamnummer;
                }

                teamgruppe[i].add(n);
              }
            }
          }
          JPanel namenein = getnamenpane();
          namenscroll.setViewportView(namenein);
        }
		  }
		});

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(NamenEingabe.this);
		dia.show();
	}

	/**
	 * Adds an unlinked player as a new address: index last index + 1 (1 for an empty file), status
	 * from the dialog choice 0, 1 or 2; returns true when a record was added.
	 */
	private boolean neuname(TeamListeNeu3 nlist,int in) {

      int i=1;
      if (namen.size()>0) {
        Adressenneu2 n1 = (Adressenneu2)namen.elementAt(namen.size()-1);
        i = n1.index+1;
      }
      Adressenneu2 adr = new Adressenneu2(i);
      adr.cpsammler=false;
      Object antwort[] = new Object[4];
      antwort[0]="Gast";
      antwort[1]="Erstmitglied";
      antwort[2]="Zweitmitglied";
      antwort[3]="nicht übernehmen";
      int ret = JOptionPane.showOptionDialog(null,""+nlist.spielername[in]+" in Datei übernehmen als:","Namenübernahme in Namendatei",
                                             JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,
                                             null,antwort,antwort[0]);
      if (ret<3) {
        adr.status=ret;
        adr.gruppe=aktklasse;
        try {
          // Placeholder birth date; a parse failure leaves the date as created.
          adr.geb.setTime(df2.parse("01.01.0001"));
        } catch (ParseException e) {
        }
        // Gives the new record one default extra value per descriptor of kind "vector", typed by
        // its element 2.
        if ((zusatzfelder!=null) && (zusatzfelder.size()>0)) {
          for (int feldIndex=0; feldIndex<zusatzfelder.size();feldIndex++) {
            Object feld[] = (Object [])zusatzfelder.elementAt(feldIndex);
            if (((String)feld[3]).equals("vector")) {
              if (((String)feld[2]).equals("Boolean")) {
                adr.extra.add(new Boolean(false));
              }
              if (((String)feld[2]).equals("String")) {
                adr.extra.add("");
              }
              if (((String)feld[2]).equals("Integer")) {
                adr.extra.add(new Integer(0));
              }
              if (((String)feld[2]).equals("Date")) {
                adr.extra.add(new Date());
              }
            }
          }
        }
        // kl takes the class-list record at the new index if one exists; entries after that index
        // are then removed.
        KlassezuNeu kl = new KlassezuNeu();
        if ((klasseliste!=null) && (i<klasseliste.size())) {
          kl = (KlassezuNeu)klasseliste.elementAt(i);
          for (int j=klasseliste.size()-1;j>i;j--) {
            klasseliste.removeElementAt(j);
          }
        }
        // Flag digit 0: e.g. index 120, status 1 gives (1200+1)*10 = 12010, stored in the player
        // slot and in namenist.
        int dumm = (i*10+adr.status)*10;
        nlist.index[in]=dumm;
        adr.mitgliedsnummer = nlist.mnr[in];
        namenist.add(new Integer(dumm));
				// Names starting with Frau or Herr are split into anrede and the rest from index 5
				// on. A name shorter than four characters is kept whole as the name.
				if (!nlist.spielername[in].startsWith("Frau") &&
						!nlist.spielername[in].startsWith("Herr")) {
					adr.name=nlist.spielername[in];
				} else {
        	adr.name=nlist.spielername[in].substring(5);
					adr.anrede = nlist.spielername[in].substring(0,4);
				}
        namen.add(adr);
        // Calendar.MONTH counts from 0, so a tournament in March adds two zero months before the
        // class number, e.g. [0, 0, aktklasse].
        int mo = heute.get(Calendar.MONTH);
        kl.index=adr.index;
        kl.name=adr.anrede+" "+adr.vorname+" "+adr.name;
        if (klasseliste!=null) {
          // Gaps between the list's end and the new index are filled with empty records carrying
          // the same number of months.
          for (int j=klasseliste.size();j<adr.index;j++) {
            KlassezuNeu k = new KlassezuNeu();
            k.index=j;
            for (int monIndex=0; monIndex<mo;monIndex++) {
              k.zugehoerig.add(new Integer(0));
            }
            k.zugehoerig.add(new Integer(0));
            klasseliste.add(k);
          }
          for (int monIndex=0; monIndex<mo;monIndex++) {
            kl.zugehoerig.add(new Integer(0));
          }
          kl.zugehoerig.add(new Integer(adr.gruppe));
          // The record is appended when its index is past the end, else it replaces the entry at
          // its index.
          if (kl.index>=klasseliste.size()) {
            klasseliste.add(kl);
          } else {
            klasseliste.setElementAt(kl,kl.index);
          }
        }
        dirty=true;
        return true;
      }
      return false;
  }
	

	/**
	 * Writes the member file in the layout ladeadressen reads: pw length, pw slices around club
	 * and namen, then zusatzfelder if present; club counters are recomputed first.
	 */
	private void speichername()
	{
		try
		{
			FileOutputStream fileout= new FileOutputStream("namen/" + namdat);
			ObjectOutputStream output= new ObjectOutputStream(fileout);
			club.anznamen=namen.size();
			club.anzerst=0;club.anzzweit=0;club.anzmit=0;club.anzjugend=0;
			club.anzjugenderst=0;club.anzjugendzweit=0;club.anzcp=0;
			int hy=heute.get(Calendar.YEAR);
			for(int i=0;i<namen.size();i++)
			{
				Adressenneu a=(Adressenneu) namen.elementAt(i);
				if(a.status==1)
				{
					club.anzmit++;club.anzerst++;
				}
				if(a.status==2){club.anzmit++;club.anzzweit++;}
				
				if(a.cpsammler){club.anzcp++;}
				
				// Counted as youth when the tournament year minus the birth year is below 27.
				if(hy-a.geb.get(Calendar.YEAR)<27)
				{
					club.anzjugend++;
					if(a.status==1){club.anzjugenderst++;}
					if(a.status==2){club.anzjugendzweit++;}
				}
				
			}

			
			// Example: pw of length 7 gives 7/3 = 2 characters before club, positions 2 to 3
			// before namen (7*2/3 = 4), and 4 to 6 after it.
			output.writeInt(pw.length());
			
			//das Passwort wird in drei Teilen zwischen die Objekte geschrieben
			for(int i=0;i<pw.length()/3;i++)
			{
				

				output.writeChar(pw.charAt(i));
			}
			output.writeObject(club);
			for(int i=pw.length()/3;i<pw.length()*2/3;i++)output.writeChar(pw.charAt(i));
			output.writeObject(namen);
			for(int i=pw.length()*2/3;i<pw.length();i++)output.writeChar(pw.charAt(i));
			
			if(zusatzfelder!=null)output.writeObject(zusatzfelder);
			output.close();
		}
		catch (FileNotFoundException e) { JOptionPane.showMessageDialog(null,"Fehler beim Speichern der Namendatei "+namdat+"\n"+e.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE); }
		catch (IOException e){ JOptionPane.showMessageDialog(null,"Fehler beim Speichern der Namendatei "+namdat+"\n"+e.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE); }
		
		

		// The class-assignment file is written only when it was loaded; write errors are ignored.
		if(klasseliste !=null)
		{
			try
			{
				FileOutputStream klassenfile=new FileOutputStream(klassendateiname);
				ObjectOutputStream out2=new ObjectOutputStream(klassenfile);
				out2.writeObject(klasseliste);
				out2.close();
			} catch(FileNotFoundException e){} catch (IOException e) {}
		}
		
	}
	
	
		/**
		 * Copies every name-related field of tl into tln, arrays element by element and vectors
		 * cloned one level; teamnummer is not copied, so the target keeps its slot number.
		 */
		public void clonenamen(TeamListeNeu3 tln,TeamListeNeu3 tl)
{
	tln.teamname=tl.teamname;
	tln.anzspieler= tl.anzspieler;
	tln.anzpaare=tl.anzpaare;
	tln.npc= tl.npc;
	tln.nralt= tl.nralt;
	for(int i=0;i<8;i++)
	{
	  tln.spielername[i]= tl.spielername[i];
	  tln.index[i]= tl.index[i];
	   tln.cp[i]= tl.cp[i];
	  tln.siege[i]= tl.siege[i];
	  tln.mnr[i]= tl.mnr[i];
	 tln.gespielt[i]= tl.gespielt[i];
	 
	}
	for(int i=0;i<4;i++)
	{
		tln.ehepaar[i]= tl.ehepaar[i];
		tln.bemerkungen[i]= tl.bemerkungen[i];
	}
	tln.paarnr=(Vector)tl.paarnr.clone();
	tln.sp =(Vector)tl.sp.clone();
	tln.imps=(Vector)tl.imps.clone() ;
	tln.platz=(Vector)tl.platz.clone() ;
	tln.next=(Vector)tl.next.clone();
	tln.prev=(Vector)tl.prev.clone();
	if(tl.dummy != null) tln.dummy =(Vector)tl.dummy .clone();
	tln.wertung = tl.wertung;
	tln.anzkaempfe = tl.anzkaempfe;
	tln.cpteam = tl.cpteam;
}
	
	
	
	/**
	 * Reads namen/namdat; on any read error shows a message, replaces namen by one blank
	 * Adressenneu(0) and club by a new object, and returns false.
	 */
	private boolean ladeadressen()
	{
	    boolean ladeok=true;
		SimpleDateFormat format= new SimpleDateFormat("yy");
		
		// An empty namdat returns false at once and leaves namen and club unchanged.
		if(namdat.equals("")) return false;
		try (FileInputStream filein= new FileInputStream("namen/" + namdat))
		{
			ObjectInputStream input= new ObjectInputStream(filein);
			// The stored length decides how many characters each of the three slices has, so the
			// objects in between are read at the right positions.
			int l=input.readInt();
			char d[]=new char[l];
			for(int i=0;i<l/3;i++)
			{
				d[i]=input.readChar();
			}
			Object ob;
			ob=input.readObject();
			//ältere Clubdaten werden in das aktuelle Format konvertiert
			if(ob.getClass().getName().equals("ClubDatenNeu4"))
			{
				
				club=(ClubDatenNeu4) ob;
				
			}
			else
			{
				// Older club data types are converted step by step to ClubDatenNeu4; an unknown
				// type leaves club as it was.
				if(ob.getClass().getName().equals("ClubDatenNeu3"))
				{
				    club=new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
					
				}
				else
				{
				
				 if(ob.getClass().getName().equals("ClubDatenNeu2"))
				 {
					club=new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
					
				 }
				 else
				 {
					if(ob.getClass().getName().equals("ClubDatenNeu"))club=new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
					else
					{
						if(ob.getClass().getName().equals("ClubDaten"))club=new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
					}
				 }
				 
				}

				
			}
			for(int i=l/3;i<l*2/3;i++)d[i]=input.readChar();
		    
			// Clearing the old vector matters because namen may be referenced elsewhere; the read
			// then replaces the field with the file's vector.
			if (namen!=null) namen.clear();
			
		
			namen=(Vector) input.readObject();
			
			for(int i=l*2/3;i<l;i++)d[i]=input.readChar();
			zusatzfelder=null;
			// zusatzfelder is optional at the end of the stream: an IOException such as end of
			// file leaves it null.
			try 
			{
				zusatzfelder=( Vector )input.readObject( );
				// bmkurz is updated only when there are more than five descriptors; otherwise it
				// keeps its previous value.
				if(zusatzfelder!=null && zusatzfelder.size()>5)
				{
				  bmkurz=((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
				}
			}
			catch(IOException ioe){}
			
			pw=new String(d);
		    input.close();
		    // mnummer is rebuilt on every load so its positions match namen.
		    mnummer=new Vector();
			
			//alte Adressobjekte werden in Adressenneu2 umgewandelt
			for(int i=0;i<namen.size();i++)
			{

				
				if(namen.elementAt(i).getClass().getName().equals("Adressen"))
				{
					Adressen nalt=(Adressen)namen.elementAt(i);
					Adressenneu2 nneu=new Adressenneu2(nalt);
					namen.setElementAt(nneu,i);
				}
				if(namen.elementAt(i).getClass().getName().equals("Adressenneu"))
				{
					Adressenneu nalt=(Adressenneu)namen.elementAt(i);
					Adressenneu2 nneu=new Adressenneu2(nalt);
					namen.setElementAt(nneu,i);
				}
				Adressenneu2 na=(Adressenneu2) namen.elementAt(i);
				mnummer.add(na.mitgliedsnummer.trim());
			}
			Object o=null;
		}

		catch (FileNotFoundException eout) {
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" nicht gefunden\n"+ eout.getMessage(),"MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";

		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	
		}
		catch(ClassCastException cce){
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+"ist keine Merlin - Namensdatei\n"+cce.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	          }
		catch(ClassNotFoundException cfe){
		    JOptionPane.showMessageDialog(null,"Namendatei "+namdat+"ist keine Merlin - Namensdatei\n"+cfe.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
	          }
	
		catch(IOException ioe)
		{
		    JOptionPane.showMessageDialog(null,"Lesefehler beim Laden der Namendatei "+namdat+"\n"+ioe.getMessage()+"\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		     namen=new Vector();
		     Adressenneu n1=new Adressenneu(0);
		     n1.anrede="";
		     namen.add(n1);
		     club=new ClubDatenNeu4();
		     ladeok=false;
		}

		return ladeok;
	}

	/**
	 * Column header for the scroll pane: columns 0 number, 1-2 team name, 3 and 6 status dots, 4
	 * and 7 member numbers, 5 and 8 names, 9 marriage, 10 remarks, sized from getnamenpane's
	 * measurements.
	 */
	private JPanel getnamenheader()
	{
		JPanel np=new JPanel();
		GridBagLayout gridbag=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		
		np.setLayout(gridbag);
		c.gridx=0;
		c.gridy=0;
		c.gridwidth=1;
		c.anchor=GridBagConstraints.CENTER;
		JLabel kopfl1 = new JLabel(" Teamnummer ",JLabel.CENTER);
		kopfl1.setPreferredSize(d1);
		gridbag.setConstraints(kopfl1,c);
		np.add(kopfl1);

		c.gridx=1;
		c.gridy=0;
		c.gridwidth=2;
		
		JLabel kopfl2 = new JLabel(" Teambezeichnung ",JLabel.CENTER);
		kopfl2.setPreferredSize(d2);
		gridbag.setConstraints(kopfl2,c);
		np.add(kopfl2);


		c.gridx=3;
		c.gridy=0;
		c.gridwidth=6;
		JLabel kopfl3 = new JLabel(" Spielernamen ",JLabel.CENTER);
		gridbag.setConstraints(kopfl3,c);
		np.add(kopfl3);

	
		c.gridx=4;
		c.gridy=1;
		c.gridwidth=1;
		dbvnrkopf1 = new JLabel(" DBV-Nr. ",JLabel.CENTER);
		dbvnrkopf1.setPreferredSize(d4a);
		gridbag.setConstraints(dbvnrkopf1,c);
		np.add(dbvnrkopf1);
		dbvnrkopf1.setVisible(dbvnrflag);
		
		c.gridx=5;
		c.gridy=1;
		JLabel kopfl3a = new JLabel(" Name ",JLabel.CENTER);
		kopfl3a.setPreferredSize(d4);
		gridbag.setConstraints(kopfl3a,c);
		np.add(kopfl3a);
		
		c.gridx=7;
		c.gridy=1;
		dbvnrkopf2 = new JLabel(" DBV-Nr. ",JLabel.CENTER);
		dbvnrkopf2.setPreferredSize(d4a);
		gridbag.setConstraints(dbvnrkopf2,c);
		np.add(dbvnrkopf2);
		dbvnrkopf2.setVisible(dbvnrflag);
		
		c.gridx=8;
		c.gridy=1;
		JLabel kopf2l3a = new JLabel(" Name ",JLabel.CENTER);
		kopf2l3a.setPreferredSize(d4);
		gridbag.setConstraints(kopf2l3a,c);
		np.add(kopf2l3a);
		
		c.gridx=9;
		c.gridy=0;
		c.gridwidth=1;
		c.anchor=GridBagConstraints.WEST;
		JLabel kopfl6 = new JLabel(" Ehepaar ",JLabel.CENTER);
		kopfl6.setPreferredSize(d5);
		gridbag.setConstraints(kopfl6,c);
		np.add(kopfl6);
		
		c.gridx=10;
		c.gridy=0;
		kopfbeml = new JLabel(" Bemerkungen ",JLabel.CENTER);
		kopfbeml.setPreferredSize(d7);
		gridbag.setConstraints(kopfbeml,c);
		np.add(kopfbeml);
		kopfbeml.setVisible(bemerkungenflag);
		
		
		
		gridbag.columnWidths=new int[11]; //minimale Spaltenbreite der Spalten, diese werden sonst auf Null gesetzt
		gridbag.columnWidths[3]=13;gridbag.columnWidths[6]=13;

		return np;
	}
	
	
	/**
	 * Builds the grid: an invisible first row of heading labels fixes the column widths, then each
	 * team with teamnummer > 0 gets four rows with two player slots per row plus its listeners.
	 */
	private JPanel getnamenpane() {
		JPanel np=new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		np.setLayout(gridbag);
		
		c.gridx=0;c.gridy=0;c.gridwidth=1;c.anchor=c.CENTER;
		JLabel kopfl1=new JLabel(" Teamnummer ",SwingConstants.CENTER );
		gridbag.setConstraints(kopfl1,c);np.add(kopfl1);
		c.gridx=4;c.gridy=0;
		JLabel kopfl3=new JLabel(" DBV-Nr. ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl3,c);np.add(kopfl3);
		c.gridx=5;c.gridy=0;
		JLabel kopfl3a=new JLabel(" Name ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl3a,c);np.add(kopfl3a);
		c.gridx=7;c.gridy=0;
		JLabel kopf2l3=new JLabel(" DBV-Nr. ",SwingConstants.CENTER);
		gridbag.setConstraints(kopf2l3,c);np.add(kopf2l3);
		c.gridx=8;c.gridy=0;
		JLabel kopf2l3a=new JLabel(" Name ",SwingConstants.CENTER);
		gridbag.setConstraints(kopf2l3a,c);np.add(kopf2l3a);
		c.gridx=1;c.gridy=0;c.gridwidth=2;
		JLabel kopfl2=new JLabel(" Teambezeichnung ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl2,c);np.add(kopfl2);
		c.gridx=3;c.gridwidth=6;c.gridy=0;
		JLabel kopfl4=new JLabel(" Spielernamen ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl4,c);np.add(kopfl4);
		c.gridx=9;c.gridy=0;c.gridwidth=1;
		JLabel kopfl5=new JLabel(" Ehepaar ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl5,c);np.add(kopfl5);
		c.gridx=10;c.gridy=0;
		JLabel kopfl6=new JLabel("  Bemerkungen ",SwingConstants.CENTER);
		gridbag.setConstraints(kopfl6,c);np.add(kopfl6);
		
		JComponent helpobj=null,helpobj2=null,helpobj3=null;
		// Sizes are taken before the labels are hidden; getnamenheader uses them so header and
		// grid agree.
		d1=kopfl1.getPreferredSize();
		d2=kopfl2.getPreferredSize();
		d4=kopfl3a.getPreferredSize();
		d4a=kopfl3.getPreferredSize();
		d5=kopfl5.getPreferredSize();
		d7=kopfl6.getPreferredSize();
		gridbag.columnWidths=new int[11];
		gridbag.columnWidths[0]=d1.width;
		gridbag.columnWidths[1]=1;
		gridbag.columnWidths[2]=1;
		gridbag.columnWidths[5]=1;
		gridbag.columnWidths[7]=1;
		gridbag.columnWidths[9]=d5.width+2;
		  kopfl1.setVisible(false);kopfl2.setVisible(false);kopfl4.setVisible(false);
		  kopfl3.setVisible(false);kopfl3a.setVisible(false);kopf2l3.setVisible(false);kopf2l3a.setVisible(false);
		  kopfl5.setVisible(false);kopfl6.setVisible(false);
		// Counts the displayed teams first, because the component arrays need their size before
		// any row is built.
		int zeile=0;
		//Anzahl Teams bestimmen
		anzteams=0; 
		for (int i=0;i<maxteamgruppen;i++) { int helpi=i; 
		  for (int j=0;j<teamgruppe[i].size();j++) { if (((TeamListeNeu3)teamgruppe[i].elementAt(j)).teamnummer>0) { anzteams++;} }
		  }
		spt=new JTextField[8][anzteams];
		sptstat=new StatusField[8][anzteams];
		dbvnr=new JTextField[8][anzteams];
		tnrl=new JLabel[anzteams];
		bemerk=new JTextField[anzteams];
		bemerk2=new JTextField[anzteams];
		kapt=new JTextField[anzteams];
		tnt=new JTextField[anzteams];
		int helptteamindex=0;
		// Auswahlliste beim Tippen auf den passenden Namen setzen
		DocumentListener doclist=new DocumentListener() {
			public void removeUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					// When the text starts with "Herr " or "Frau ", those five characters are dropped.
					// Text up to ". " is
					// then dropped as a title. With vornameflag, "Vorname Name" is turned into
					// "Name, Vorname" to match the list order.
					if (hst.startsWith("Herr ")||hst.startsWith("Frau ")) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr; int indexa = -1;
					// The search runs from row 0 and stops at the first row whose lower-cased text
					// starts with the query; an empty model throws and the catch ignores it.
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					
				return;}
				}catch (Exception e) { }
				}}

			// Attribute changes get the same search as edits, so the selection follows the field
			// text in every case.
			public void changedUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					if (hst.startsWith("Herr ")||hst.startsWith("Frau ")) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr; int indexa = -1;
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
				return;}
				}catch (Exception e) { }
				}}

			// Example: "Herr Dr. Max Muster" in first-name mode becomes "Dr. Max Muster", then
			// "Max Muster", then "Muster, Max", which is searched as a row prefix.
			public void insertUpdate(DocumentEvent de) {
				if (cbox!=null) {
				try {
				Document tf=de.getDocument();
				if (tf.getLength()>0) {
				String hst=tf.getText(0,tf.getLength());
					int k=-1;
					if (hst.startsWith("Herr ")||hst.startsWith("Frau ")) { hst=hst.substring(5); }
					if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
					if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
					String sstr;
					int indexa=-1;
					do {
						indexa++;
						sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
					} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
					// The selection only moves when a row really starts with the query; with no
					// match the previous selection stays and is scrolled into view.
					if (indexa<cbox.getModel().getSize()) { 
						if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
					}
					cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					
				return;}
				}catch (Exception e) { }
				}}
			
		};
		
		for (int i=0;i<maxteamgruppen;i++) { Vector h=teamgruppe[i];
		for (int j=0;j<h.size();j++) { TeamListeNeu3 tl=(TeamListeNeu3)h.elementAt(j);
		if (tl.teamnummer>0) { 
			// Linked indexes of every displayed team are added to namenist so later picks can spot
			// duplicates.
			for (int k=0;k<8;k++) { if (tl.index[k]>0) {namenist.add(new Integer(tl.index[k]));} }
			 JCheckBox [] ecb=new JCheckBox[4];
			tnrl[helptteamindex]=new JLabel(""+tl.teamnummer,SwingConstants.RIGHT);
			zeile++;
			c.gridx=0;c.gridy=zeile;c.gridwidth=1;
			if (zeile!=0) { c.insets=new Insets(7,0,0,0);}
			c.anchor=c.CENTER;
			gridbag.setConstraints(tnrl[helptteamindex],c);np.add(tnrl[helptteamindex]);
			c.gridx=1;c.gridy=zeile;c.gridwidth=2;
			tnt[helptteamindex]=new JTextField(tl.teamname,15);
			// d2 grows to the widest team-name field so the header column matches.
			gridbag.setConstraints(tnt[helptteamindex],c);d2.width=Math.max(d2.width,tnt[helptteamindex].getPreferredSize().width);			np.add(tnt[helptteamindex]);
			tnt[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				String str=((JTextField)e.getSource()).getText();
				if (!tl.teamname.equals(str)) {
					dirty=true;tl.teamname=str;
				}			}
			});
			c.gridx=5;c.gridy=zeile;c.gridwidth=1; c.anchor=c.CENTER;
			if (zeile!=0) { c.insets=new Insets(7,0,0,0); }
			spt[0][helptteamindex]=new JTextField(tl.spielername[0],14);
			for (int pin=0;pin<8;pin++) { sptstat[pin][helptteamindex]=new StatusField(); }
			spt[0][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[0][helptteamindex],c);
			np.add(spt[0][helptteamindex]);
			// The first team's first player field is the initial target of pick-list actions.
			if (zeile==1) { focusobj=spt[0][helptteamindex]; helpobj3=spt[0][helptteamindex]; }  
			// Each team-name field passes focus to the next row's team-name field; the last one
			// passes it to the first team's first player field.
			tnt[helptteamindex].setNextFocusableComponent(helpobj3);
			if (helpobj2!=null) { helpobj2.setNextFocusableComponent(tnt[helptteamindex]); }
			helpobj2=tnt[helptteamindex];
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[0][helptteamindex],c);
			np.add(sptstat[0][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[0][helptteamindex]=new JTextField(tl.mnr[0],4);
			gridbag.setConstraints(dbvnr[0][helptteamindex],c);
			np.add(dbvnr[0][helptteamindex]);
			dbvnr[0][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[1][helptteamindex],c);
			np.add(sptstat[1][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[1][helptteamindex]=new JTextField(tl.mnr[1],4);
			gridbag.setConstraints(dbvnr[1][helptteamindex],c);
			np.add(dbvnr[1][helptteamindex]);
			dbvnr[1][helptteamindex].setVisible(dbvnrflag);
			c.gridx=8;c.gridy=zeile;
			spt[1][helptteamindex]=new JTextField(tl.spielername[1],14);
			spt[1][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[1][helptteamindex],c);
			np.add(spt[1][helptteamindex]);
			
			c.gridx=9;c.gridy=zeile;
			ecb[0]=new JCheckBox("",tl.ehepaar[0]);
			gridbag.setConstraints(ecb[0],c);np.add(ecb[0]);
			bemerk[helptteamindex]=new JTextField(tl.bemerkungen[0],30);
			bemerk2[helptteamindex]=new JTextField(tl.bemerkungen[1],30);
			d7.width=Math.max(d7.width,bemerk[helptteamindex].getPreferredSize().width);
			c.gridx=10;c.gridy=zeile;
			gridbag.setConstraints(bemerk[helptteamindex],c);
			np.add(bemerk[helptteamindex]);bemerk[helptteamindex].setVisible(bemerkungenflag);
			c.gridx=10;c.gridy=zeile+1;
			gridbag.setConstraints(bemerk2[helptteamindex],c);
			np.add(bemerk2[helptteamindex]);bemerk2[helptteamindex].setVisible(bemerkungenflag);
			zeile++;
			c.gridx=1;c.gridy=zeile;c.gridwidth=1;c.weightx=1;c.insets=new Insets(0,0,0,0);
			c.anchor=GridBagConstraints.EAST;
			c.fill=GridBagConstraints.HORIZONTAL;
			JLabel anzspl=new JLabel("Kapitän: ",SwingConstants.RIGHT);
			gridbag.setConstraints(anzspl,c);np.add(anzspl);
			c.gridx=2;c.gridy=zeile;c.gridwidth=1;c.weightx=0.05;c.anchor=c.WEST;
			c.fill=GridBagConstraints.NONE;
			kapt[helptteamindex]=new JTextField(tl.npc,11);
			gridbag.setConstraints(kapt[helptteamindex],c);
			np.add(kapt[helptteamindex]);
			kapt[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				String str=((JTextField)e.getSource()).getText();
				if (!tl.npc.equals(str)) {
					dirty=true;tl.npc=str;
				}			}
			}); 
			c.gridx=3;c.gridy=zeile;c.anchor=c.CENTER;
			gridbag.setConstraints(sptstat[2][helptteamindex],c);
			np.add(sptstat[2][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[2][helptteamindex]=new JTextField(tl.mnr[2],4);
			gridbag.setConstraints(dbvnr[2][helptteamindex],c);
			np.add(dbvnr[2][helptteamindex]);
			dbvnr[2][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[3][helptteamindex],c);
			np.add(sptstat[3][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[3][helptteamindex]=new JTextField(tl.mnr[3],4);
			gridbag.setConstraints(dbvnr[3][helptteamindex],c);
			np.add(dbvnr[3][helptteamindex]);
			dbvnr[3][helptteamindex].setVisible(dbvnrflag);
			//Namensfelder 3+4
			c.gridx=5;c.gridy=zeile;c.anchor=c.CENTER;
			spt[2][helptteamindex]=new JTextField(tl.spielername[2],14);
			spt[2][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[2][helptteamindex],c);
			np.add(spt[2][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[3][helptteamindex]=new JTextField(tl.spielername[3],14);
			spt[3][helptteamindex].getDocument().addDocumentListener(doclist);

			gridbag.setConstraints(spt[3][helptteamindex],c);
			np.add(spt[3][helptteamindex]);

			c.gridx=9;c.gridy=zeile;
			ecb[1]=new JCheckBox("",tl.ehepaar[1]);
			gridbag.setConstraints(ecb[1],c);np.add(ecb[1]);
			zeile++;
			//Zeile 3
			//Namensfelder 5+6
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[4][helptteamindex],c);
			np.add(sptstat[4][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[4][helptteamindex]=new JTextField(tl.mnr[4],4);
			gridbag.setConstraints(dbvnr[4][helptteamindex],c);
			np.add(dbvnr[4][helptteamindex]);
			dbvnr[4][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[5][helptteamindex],c);
			np.add(sptstat[5][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[5][helptteamindex]=new JTextField(tl.mnr[5],4);
			gridbag.setConstraints(dbvnr[5][helptteamindex],c);
			np.add(dbvnr[5][helptteamindex]);
			dbvnr[5][helptteamindex].setVisible(dbvnrflag);
			c.gridx=5;c.gridy=zeile;
			spt[4][helptteamindex]=new JTextField(tl.spielername[4],14);
			spt[4][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[4][helptteamindex],c);
			np.add(spt[4][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[5][helptteamindex]=new JTextField(tl.spielername[5],14);
			spt[5][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[5][helptteamindex],c);
			np.add(spt[5][helptteamindex]);
			c.gridx=9;c.gridy=zeile;
			ecb[2]=new JCheckBox("",tl.ehepaar[2]);
			gridbag.setConstraints(ecb[2],c);np.add(ecb[2]);
			zeile++;
			//Zeile 4
			//Namensfelder 7+8
			c.gridx=3;c.gridy=zeile;
			gridbag.setConstraints(sptstat[6][helptteamindex],c);
			np.add(sptstat[6][helptteamindex]);
			c.gridx=4;c.gridy=zeile;
			dbvnr[6][helptteamindex]=new JTextField(tl.mnr[6],4);
			gridbag.setConstraints(dbvnr[6][helptteamindex],c);
			np.add(dbvnr[6][helptteamindex]);
			dbvnr[6][helptteamindex].setVisible(dbvnrflag);
			c.gridx=6;c.gridy=zeile;
			gridbag.setConstraints(sptstat[7][helptteamindex],c);
			np.add(sptstat[7][helptteamindex]);
			c.gridx=7;c.gridy=zeile;
			dbvnr[7][helptteamindex]=new JTextField(tl.mnr[7],4);
			gridbag.setConstraints(dbvnr[7][helptteamindex],c);
			np.add(dbvnr[7][helptteamindex]);
			dbvnr[7][helptteamindex].setVisible(dbvnrflag);
			c.gridx=5;c.gridy=zeile;
			spt[6][helptteamindex]=new JTextField(tl.spielername[6],14);
			spt[6][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[6][helptteamindex],c);
			np.add(spt[6][helptteamindex]);
			c.gridx=8;c.gridy=zeile;
			spt[7][helptteamindex]=new JTextField(tl.spielername[7],14);
			spt[7][helptteamindex].getDocument().addDocumentListener(doclist);
			gridbag.setConstraints(spt[7][helptteamindex],c);
			np.add(spt[7][helptteamindex]);
			c.gridx=9;c.gridy=zeile;
			ecb[3]=new JCheckBox("",tl.ehepaar[3]);
			gridbag.setConstraints(ecb[3],c);np.add(ecb[3]);
			final int helpif=helptteamindex;
			// Player fields chain 0 to 7 within a team, the last one to the OK button, and the
			// previous team's last field to this team's first.
			for (int k=0;k<7;k++) { d4.width=Math.max(d4.width,spt[k][helptteamindex].getPreferredSize().width);
									d4a.width=Math.max(d4a.width,dbvnr[k][helptteamindex].getPreferredSize().width);

			spt[k][helptteamindex].setNextFocusableComponent(spt[k+1][helptteamindex]); }
			spt[7][helptteamindex].setNextFocusableComponent(bu.okbutton);
			if (helpobj!=null) helpobj.setNextFocusableComponent(spt[0][helptteamindex]);
			helpobj=spt[7][helptteamindex];
			// Initial colors use the same rules as focusLost: col7 background when filled, dot
			// color from the status digit and link, white with a cyan dot when empty.
			for (int k=0;k<8;k++) { 
				if (tl.spielername[k].length()>0) { 
					//hier Einfärbung des Feldes...
					if ((tl.index[k]%100)/10>0) { 
						spt[k][helptteamindex].setBackground(col7);
						if ((tl.index[k]%100)/10==1) { sptstat[k][helptteamindex].setStatus(markcol1);
						} else { sptstat[k][helptteamindex].setStatus(markcol2); }
					} else { 
						spt[k][helptteamindex].setBackground(col7);
						if (tl.index[k]/100>0) { sptstat[k][helptteamindex].setStatus(markcol3);  } else  { sptstat[k][helptteamindex].setStatus(markcol4); } 
					}
					spt[k][helptteamindex].setForeground(Color.black);
					if (!tl.mnr[k].isEmpty()&&aktklasse>0) {
						try { int dbvnrh=Integer.parseInt(tl.mnr[k]); 
							if (parent.dbvnrliste.indexOf(new Integer(dbvnrh))!=parent.dbvnrliste.lastIndexOf(new Integer(dbvnrh))) { spt[k][helptteamindex].setForeground(Color.magenta); }
						} catch (Exception ee) { }
					}
					} else { spt[k][helptteamindex].setBackground(Color.white); sptstat[k][helptteamindex].setStatus(col7); }
				int kk=k;
				// The focus handlers commit an edited name; kk and helpif are copied into final
				// locals for use inside the listeners.
				spt[kk][helptteamindex].addFocusListener(new FocusAdapter() {
				  // Syncs the pick list to the field text, records the field as focusobj and the
				  // team's first and last fields, and highlights it.
				  public void focusGained(FocusEvent e)  {
					String hst;
					hst=spt[kk][helpif].getText();
					if (cbox!=null&&hst.length()>0) { 
						int k=-1;
						if (hst.startsWith("Herr ")||hst.startsWith("Frau ")) { hst=hst.substring(5); }
						if ((k=hst.indexOf(". "))>=0) { hst=hst.substring(k+2); }
						if (vornameflag) { if ((k=hst.indexOf(" "))>=0) { hst=hst.substring(k+1)+", "+hst.substring(0,k); } }
						String sstr; int indexa = -1;
						do {
							indexa++;
							sstr=((String)cbox.getModel().getElementAt(indexa)).toLowerCase();
						} while (sstr.indexOf(hst.toLowerCase())!=0&&indexa<cbox.getModel().getSize()-1);
						if (indexa<cbox.getModel().getSize()) { 
							if (sstr.indexOf(hst.toLowerCase())==0) { cbox.setSelectedIndex(indexa);}
						}
						cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
					}
					eingabemodus=true; focusobj=spt[kk][helpif]; retcol=spt[kk][helpif].getBackground();
					aktebu=ecb[kk/2];
					firstn=spt[0][helpif]; lastn=spt[7][helpif];
					// After Alt+Up the focus landing here is redirected to the team's first field.
					if (upmod==-1) { 
					  firstn.requestFocus(); upmod=0;  }
					focusobj.setBackground(selcol2); 
					// ganzes Team im sichtbaren Bereich halten
					JViewport ps=namenscroll.getViewport();
					Point viewposi=ps.getViewPosition();
					Rectangle d=ps.getViewRect();
					int helpind=spt[2*tl.anzpaare-1][helpif].getY();
					int ho=spt[2*tl.anzpaare-1][helpif].getHeight();
					if (helpind-viewposi.y>d.height-ho) { viewposi.y=helpind-d.height+ho; ps.setViewPosition(viewposi); }
					 helpind=spt[0][helpif].getY();
					if (helpind<viewposi.y) { viewposi.y=helpind; ps.setViewPosition(viewposi); }
					}
				  // Commits the field when its text changed or a pick set neuein: a number up to
				  // lastnamindex is resolved as an address index, other text keeps pindex and
				  // mindex from a pick (or 0 and ""), then indexes, member numbers and markers are
				  // updated.
				  public void focusLost(FocusEvent e) {
					  aktebu=null;
						String strna=spt[kk][helpif].getText();
						String str=""; boolean bmkuerzel=false;
						if (!tl.spielername[kk].equals(strna)||neuein) {
						int helpi=-1;
						try {
						  // Non-numeric text throws here and skips the lookup; a number of 0 or
						  // above lastnamindex clears the field and its link.
						  helpi=Integer.parseInt(strna);
						  if (helpi>0&&helpi<=lastnamindex) {
							Adressenneu2 adr=(Adressenneu2)namen.elementAt(nampos[helpi]);
							String st=adr.name+", "+adr.vorname;
							// Builds the row text as the list does, so setSelectedValue finds the
							// sorted row vergleichenamen needs.
							if (club.anzeigeclub||club.anzeigebemerkungen||club.anzeigedbvnr) {  st=st+"        "; }
							if (club.anzeigeclub) { if (adr.club.length()>0) { st=st+" ("+adr.club+")";}}
							if (club.anzeigebemerkungen) { if (adr.sonstiges1.trim().length()>0) { st=st+" ("+adr.sonstiges1+")";}}
							if (club.anzeigedbvnr) { if (adr.mitgliedsnummer.length()>0) { st=st+" ("+adr.mitgliedsnummer+")";}}
							cbox.setSelectedValue(st,true);
							int i=cbox.getSelectedIndex();
							st="";
							if (anredeflag) st+=adr.anrede+" ";
							if (adr.titel.length()>0) st+=adr.titel+" ";
							if (vornameflag) st+=adr.vorname+" "+adr.name;
							else if (i>=0) { st=vergleichenamen(i,st);} else st+=adr.name.trim();
						// Set Index to: Stat. C + Status
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						// With the stored member file missing, a typed number still fills the name
						// but leaves it unlinked.
						if (!einm) { pindex=0;mindex="";}
						if (setinternational) {
							strna=adr.vorname+" "+adr.name.toUpperCase();
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else { 
							// Outside international mode the field shows the built name and the
							// marker starts from it, shortened to an initial in first-name mode
							// when longer than 18 characters.
							strna=st; str=st;
							
							if (vornameflag) {
								if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
								}
								if (str.length()>18) {
									str="";
									if (anredeflag) str+=adr.anrede+" ";
									if (adr.titel.length()>0) str+=adr.titel+" ";
									if (adr.vorname.length()>1) str+=adr.vorname.substring(0,1)+". ";
									str+=adr.name;
									bmkuerzel=true;
								} else str=st;
							}
							
						}
						// extra(0) of the address decides whether "[S<slot>]" is added to or
						// removed from the first remark.
						if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
							if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
						} else {
							int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
							if (indi>=0) tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)+tl.bemerkungen[0].substring(indi+4);
						}
						bemerk[helpif].setText(tl.bemerkungen[0]);
						}
						} else {
							str=""; strna=""; pindex=0; mindex="";
						}
						spt[kk][helpif].setText(strna);
						} catch (NumberFormatException e2) { } 
						// The old index and one occurrence of the old member number are removed
						// before the new ones are added, keeping namenist and dbvnrliste counts
						// right.
						namenist.remove(new Integer(tl.index[kk]));
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try {
							Integer dbvnrh=Integer.parseInt(tl.mnr[kk]);
							parent.dbvnrliste.remove(dbvnrh);
							} catch (Exception e4) { }
						}
						// The member number is replaced by mindex even for a typed name, so a
						// manually typed name loses its member number.
						tl.index[kk]=pindex;tl.mnr[kk]=mindex;dbvnr[kk][helpif].setText(tl.mnr[kk]);
						if (tl.index[kk]>0) namenist.add(new Integer(tl.index[kk])); 
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try { int dbvnrh=Integer.parseInt(tl.mnr[kk]);
							if (dbvnrh>0) parent.dbvnrliste.add(new Integer(dbvnrh));
							} catch (Exception e3) { }
						}
						pindex=0; mindex=""; 
						dirty=true;
						// Folgen der Form /uXXXX in Zeichen umwandeln
						if (strna.indexOf("/u")>=0) { int hei=-1; 
						// Example: "M/u00fcller" becomes "Müller"; a sequence with fewer than four
						// valid hex digits ends the loop with the text decoded so far.
						try { do {
							hei=strna.indexOf("/u");
							String strh=strna.substring(0,hei);
							char [] chhe=new char[1]; chhe[0]=(char)Integer.parseInt(strna.substring(hei+2,hei+6),16);
							String strh1=new String(chhe);
							String strh2=strna.substring(hei+6);
							strna=strh+strh1+strh2;
							hei=strna.indexOf("/u");
						} while(hei>=0); } catch (NumberFormatException|StringIndexOutOfBoundsException e5) { }
						spt[kk][helpif].setText(strna);
						}
						tl.spielername[kk]=strna;
							// A linked player's marker comes from its short form (bmkurz) or from
							// the built text; an unlinked player's marker is built from the field
							// text.
							if (tl.index[kk]/100>0) { Adressenneu2 adrt=(Adressenneu2)namen.elementAt(nampos[tl.index[kk]/100]);
							if (!setinternational&&bmkurz&&adrt.extra.size()>1&&((String)adrt.extra.elementAt(1)).length()>0) {
								int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
								if (index1>=0) {
									index2=tl.bemerkungen[1].indexOf("]",index1)+1;
									tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
									tl.bemerkungen[1]=tl.bemerkungen[1].trim();
								}
								str=(String)adrt.extra.elementAt(1);
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+str.substring(0,Math.min(18,str.length()))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
							} else if (!str.isEmpty()) {
								int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
								if (index1>=0) {
								   index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								   tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								   tl.bemerkungen[1]=tl.bemerkungen[1].trim();
								}
								if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
									str=str.replaceAll("ä","ae"); 
									str=str.replaceAll("ü","ue");
									str=str.replaceAll("ö","oe");
									str=str.replaceAll("Ä","Ae");
									str=str.replaceAll("Ü","Ue");
									str=str.replaceAll("Ö","Oe");
									str=str.replaceAll("ß","ss");
								bmkuerzel=true;
								}
								if (str.length()>18||bmkuerzel) {
										tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+str.substring(0,Math.min(str.length(),18))+"] ";
										bemerk2[helpif].setText(tl.bemerkungen[1]);
									}
								}
							} else { int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":");
										if (index1>=0) { int index2=tl.bemerkungen[1].indexOf("]",index1)+1;
										tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
										tl.bemerkungen[1]=tl.bemerkungen[1].trim();
										}
							// Unlinked name: with setinternational, all-caps words go to the
							// front, e.g. "Max MUSTER" or two-word "Max Muster" both give "MUSTER
							// Max"; otherwise words keep their order and caps words get umlauts as
							// AE, UE, OE, SS.
							str=spt[kk][helpif].getText(); 
							bmkuerzel=false;
							// Nachnamen in Großbuchstaben voranstellen
							String [] hstr=str.split(" "); str=""; Vector<Integer> nav=new Vector<Integer>();
							for (int hi=0;hi<hstr.length;hi++) {
								String helpstr=hstr[hi]; boolean convertup=true;
								for (int hi2=0;hi2<helpstr.length();hi2++) 
									if (Character.isLowerCase(helpstr.charAt(hi2))&&helpstr.charAt(hi2)!='ß') { convertup=false; }
								if (setinternational) {
								  if (hstr.length==2&&hi==1&&nav.indexOf(new Integer(0))==-1) convertup=true;
								  if (hstr.length==1) convertup=true;
								}
								if (convertup) {
								   if (replaceumlaut&&(helpstr.contains("ä")||helpstr.contains("ü")||helpstr.contains("ö")||helpstr.contains("Ä")||helpstr.contains("Ü")||helpstr.contains("Ö")||helpstr.contains("ß"))) { 
								   helpstr=helpstr.replaceAll("Ä","AE");
								   helpstr=helpstr.replaceAll("Ü","UE");
								   helpstr=helpstr.replaceAll("Ö","OE");
								   helpstr=helpstr.replaceAll("ä","AE"); 
								   helpstr=helpstr.replaceAll("ü","UE");
								   helpstr=helpstr.replaceAll("ö","OE");
								   helpstr=helpstr.replaceAll("ß","SS");
								   bmkuerzel=true;
								   }
									helpstr=helpstr.toUpperCase();
								 if (setinternational) { str+=" "+helpstr; nav.add(new Integer(hi)); } 
								}
								if (!setinternational) {
									str+=" "+helpstr; nav.add(new Integer(hi));
								}
							} 
							for (int hi=0;hi<hstr.length;hi++) if (nav.indexOf(new Integer(hi))==-1) str+=" "+hstr[hi];
							str=str.trim();
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
							 str=str.replaceAll("ä","ae"); 
							 str=str.replaceAll("ü","ue");
							 str=str.replaceAll("ö","oe");
							 str=str.replaceAll("Ä","Ae");
							 str=str.replaceAll("Ü","Ue");
							 str=str.replaceAll("Ö","Oe");
							 str=str.replaceAll("ß","ss");
							 bmkuerzel=true;
							}
							// A marker is written when the text is longer than 18 characters or
							// anything was converted.
							if (str.length()>18||bmkuerzel) {
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
								tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
							}
						neuein=false;
						}
						// Recolors the field and its dot from the stored index, and marks
						// duplicate member numbers in magenta.
						if (tl.spielername[kk].length()>0) {
							//hier Einfärbung des Feldes...
						if ((tl.index[kk]%100)/10>0) { 
						    spt[kk][helpif].setBackground(col7);
							if ((tl.index[kk]%100)/10==1) { sptstat[kk][helpif].setStatus(markcol1);
							} else { sptstat[kk][helpif].setStatus(markcol2); }
						} else {
							spt[kk][helpif].setBackground(col7);
							if (tl.index[kk]/100>0) { sptstat[kk][helpif].setStatus(markcol3);  } else  { sptstat[kk][helpif].setStatus(markcol4); } 
						}
						spt[kk][helpif].setForeground(Color.black);
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							try { int dbvnrh=Integer.parseInt(tl.mnr[kk]); 
								if (parent.dbvnrliste.indexOf(new Integer(dbvnrh))!=parent.dbvnrliste.lastIndexOf(new Integer(dbvnrh))) { spt[kk][helpif].setForeground(Color.magenta); } 
							} catch (Exception e1) { }
						}
						} else { spt[kk][helpif].setBackground(Color.white); sptstat[kk][helpif].setStatus(col7); }
					  }
				 });
				// Commits a typed member number: "" or "0" stores "0", "-1" is kept, a number
				// found in mnummer links the player like a pick, an unknown one is looked up in
				// the spreadsheet, anything else is stored as typed.
				dbvnr[kk][helptteamindex].addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent fe) {
						String dbv=((JTextField)fe.getSource()).getText().trim();
						// The old number's entry in parent.dbvnrliste is dropped before it is
						// replaced.
						if (!tl.mnr[kk].isEmpty()&&aktklasse>0) {
							if (!tl.mnr[kk].equals(dbv)) {
								try {
								Integer dbvnrh=Integer.parseInt(tl.mnr[kk]);
								parent.dbvnrliste.remove(dbvnrh);
								} catch (Exception ee) {}
							}
						}
						if ((dbv.equals("0")||dbv.isEmpty())&&!tl.mnr[kk].equals("0")) { tl.mnr[kk]="0"; dirty=true;
						}
						if (dbv.equals("-1")&&!tl.mnr[kk].equals("-1")) { tl.mnr[kk]="-1"; dirty=true; }
						
						int dindex=mnummer.indexOf(dbv);
						if (dbv.length()>0&&!dbv.equals("0")&&dindex>=0&&!dbv.equals(tl.mnr[kk])) {
								Adressenneu2 adr=(Adressenneu2)namen.elementAt(dindex);
								String st=adr.name+", "+adr.vorname;
								if (club.anzeigeclub||club.anzeigebemerkungen||club.anzeigedbvnr) {  st=st+"        "; }
								if (club.anzeigeclub) { if (adr.club.length()>0) { st=st+" ("+adr.club+")";}}
								if (club.anzeigebemerkungen) { if (adr.sonstiges1.trim().length()>0) { st=st+" ("+adr.sonstiges1+")";}}
								if (club.anzeigedbvnr) { if (adr.mitgliedsnummer.length()>0) { st=st+" ("+adr.mitgliedsnummer+")";}}
								cbox.setSelectedValue(st,true);
								int i=cbox.getSelectedIndex();
								st="";
								if (anredeflag) st+=adr.anrede+" ";
								if (adr.titel.length()>0) st+=adr.titel+" ";
								if (vornameflag) st+=adr.vorname+" "+adr.name;
								else if (i>=0) { st=vergleichenamen(i,st);} else st+=adr.name.trim();
						String str=st; boolean bmkuerzel=false;
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						// Index with status and flag digits as elsewhere, e.g. address 8, status
						// 1, no flags gives 810.
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						if (setinternational) {
							spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase());
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else { 
							spt[kk][helpif].setText(st);
							if (vornameflag) {
								if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
								}
								if (str.length()>18) {
									str="";
									if (anredeflag) str+=adr.anrede+" ";
									if (adr.titel.length()>0) str+=adr.titel+" ";
									if (adr.vorname.length()>1) str+=adr.vorname.substring(0,1)+". ";
									str+=adr.name;
									bmkuerzel=true;
								} else str=st;
							}
						}
						if (adr.extra.size()>0) { 
							if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
											 +tl.bemerkungen[0].substring(indi+4);
								}
							}
						bemerk[helpif].setText(tl.bemerkungen[0]);
						}
						// The old [BM<slot>:...] marker is replaced by one for the new text.
						int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
						if (index1>=0) {
							index2=tl.bemerkungen[1].indexOf("]",index1)+1;
							tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
							tl.bemerkungen[1]=tl.bemerkungen[1].trim();
						}
						if (bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
							str=(String)adr.extra.elementAt(1); bmkuerzel=true;
						} 
						if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
							str=str.replaceAll("ä","ae"); 
							str=str.replaceAll("ü","ue");
							str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae");
							str=str.replaceAll("Ü","Ue");
							str=str.replaceAll("Ö","Oe");
							str=str.replaceAll("ß","ss");
							 bmkuerzel=true;
						}
						if (str.length()>18||bmkuerzel) {
								tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
								tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
								bemerk2[helpif].setText(tl.bemerkungen[1]);
						}
							// Focus moves on to the next visible member-number field, or to the
							// first one of the next row.
							if (kk<7&&dbvnr[kk+1][helpif].isVisible()) dbvnr[kk+1][helpif].requestFocus();
							else if (helpif+1<dbvnr[0].length&&dbvnr[0][helpif+1]!=null) { dbvnr[0][helpif+1].requestFocus(); }
					} else if(dbv.length()>0&&!dbv.equals("0")&&dindex<0&&!dbv.equals(tl.mnr[kk])&&excelja) {
						// Nummer in der Excel-Liste suchen
						Cell [] zellen=dbv_sheet.getColumn(0);
						// Row 0 of the sheet is skipped; the search ends at the last row, whose
						// content is then compared once more.
						String aktNr=""; int zeilenindex=0;
						do {
							zeilenindex++;
							aktNr=zellen[zeilenindex].getContents();
						} while (!aktNr.equals(dbv.trim())&&zeilenindex<zellen.length-1);
						System.out.println("aktNr "+aktNr);
						if (aktNr.equals(dbv.trim())) { tl.index[kk]=0;
							
						   	zellen=dbv_sheet.getRow(zeilenindex);
							String hst="";
							// Sheet columns: 1 surname, 2 first name, 3 title, 4 salutation; the
							// name follows the current mode, and the player stays unlinked with
							// index 0 and col6 background.
							if ((anredeflag)||(vornameflag&&(zellen[2].getContents().trim().isEmpty()))) {					
							hst+=zellen[4].getContents().trim()+" "; }
							if (!zellen[3].getContents().trim().isEmpty()) hst+=zellen[3].getContents().trim()+" ";
							if (vornameflag) { if (!zellen[2].getContents().trim().isEmpty()) hst+=zellen[2].getContents().trim()+" "; }
							hst+=zellen[1].getContents().trim();
							if (setinternational) { hst=zellen[2].getContents().trim()+" "+zellen[1].getContents().trim().toUpperCase(); }
							tl.spielername[kk]=hst; tl.mnr[kk]=dbv.trim();pindex=0; mindex="";spt[kk][helpif].setText(hst);
							Boolean bmkuerzel=false;
							if (replaceumlaut&&(hst.contains("ä")||hst.contains("ü")||hst.contains("ö")||hst.contains("Ä")||hst.contains("Ü")||hst.contains("Ö")||hst.contains("ß"))) { 
							 hst=hst.replaceAll("ä","ae"); 
							 hst=hst.replaceAll("ü","ue");
							 hst=hst.replaceAll("ö","oe");
							 hst=hst.replaceAll("Ä","Ae");
							 hst=hst.replaceAll("Ü","Ue");
							 hst=hst.replaceAll("Ö","Oe");
							 hst=hst.replaceAll("ß","ss");
							 bmkuerzel=true;
							}
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (bmkuerzel||hst.length()>18||setinternational) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":"+hst.substring(0,Math.min(hst.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
								}
							spt[kk][helpif].setBackground(col6); 
							if (kk<7&&dbvnr[kk+1][helpif].isVisible()) dbvnr[kk+1][helpif].requestFocus();
							else if (helpif+1<dbvnr[0].length&&dbvnr[0][helpif+1]!=null) { dbvnr[0][helpif+1].requestFocus(); }
							dirty=true;
						} 
					} 
					else { if(!dbv.equals(tl.mnr[kk])) { tl.mnr[kk]=dbv; dirty=true; }
					}
					((JTextField)fe.getSource()).setText(tl.mnr[kk]);
				} 
		     });
				// Key commands of a player field: F5 buffer swap, Ctrl+K captain, Ctrl+F/H
				// salutation, Ctrl+E marriage, Ctrl+Plus/Minus pair count, Enter and Ctrl+Enter,
				// arrows, Shift+PgDn to the list.
				spt[kk][helptteamindex].addKeyListener(new KeyAdapter() {
				  public void keyPressed(KeyEvent key) {
					if (key.getKeyCode()==KeyEvent.VK_F5) {
						// Team mit der Zwischenablage-Liste tauschen
						int anznalt=tl.anzpaare;
						for (int k3=0;k3<tl.anzpaare;k3++) { 
							if (tl.index[k3*2]>0) namenist.remove(new Integer(tl.index[k3*2]));
							if (tl.index[k3*2+1]>0) namenist.remove(new Integer(tl.index[k3*2+1])); }
							// Three-way copy through helpliste swaps the team's data with the
							// buffer; clonenamen leaves teamnummer alone, so the team keeps its
							// number.
							TeamListeNeu3 helpliste=new TeamListeNeu3();
							clonenamen(helpliste,tl);
							clonenamen(tl,dummliste);
							clonenamen(dummliste,helpliste);
							tnt[helpif].setText(tl.teamname);
							kapt[helpif].setText(tl.npc);
							bemerk[helpif].setText(tl.bemerkungen[0]);
							bemerk2[helpif].setText(tl.bemerkungen[1]);
							for (int k3=0;k3<8;k3++) { spt[k3][helpif].setText(tl.spielername[k3]); dbvnr[k3][helpif].setText(tl.mnr[k3]); }
							// Visibility follows the swapped-in anzpaare: slots of active pairs
							// are shown, the rest hidden.
							for (int k3=0;k3<tl.anzpaare;k3++) { spt[k3*2][helpif].setVisible(true); spt[k3*2+1][helpif].setVisible(true);
							sptstat[k3*2][helpif].setVisible(true); sptstat[k3*2+1][helpif].setVisible(true);
							dbvnr[k3*2][helpif].setVisible(dbvnrflag); dbvnr[k3*2+1][helpif].setVisible(dbvnrflag);
							ecb[k3].setVisible(true); }
							for (int k3=tl.anzpaare;k3<4;k3++) { spt[k3*2][helpif].setVisible(false); spt[k3*2+1][helpif].setVisible(false);
							sptstat[k3*2][helpif].setVisible(false); sptstat[k3*2+1][helpif].setVisible(false);
							dbvnr[k3*2][helpif].setVisible(false); dbvnr[k3*2+1][helpif].setVisible(false);
							ecb[k3].setVisible(false);}
							for (int k3=0;k3<tl.anzpaare;k3++) { ecb[k3].setSelected(tl.ehepaar[k3]); }
							for (int k3=0;k3<tl.anzpaare;k3++) { if (tl.index[k3*2]>0) namenist.add(new Integer(tl.index[k3*2]));
								if (tl.index[k3*2+1]>0) namenist.add(new Integer(tl.index[k3*2+1])); }
							// Element 26 of the current round's result entry holds a class number:
							// rounds 0 and 1 or an unchanged class are set silently, otherwise
							// only after confirmation when the first four names are not all empty.
							if (tl.imps.size()>parent.aktDurchgang) {
								Object []ob=(Object[])tl.imps.elementAt(parent.aktDurchgang);
								if (ob.length>26) {
								// Bei Klassenwechsel Bestätigung abringen  
									if (parent.aktDurchgang<=1 || ((Integer)ob[26]).intValue()==parent.aktKlasse)  {
										ob[26]=new Integer(parent.aktKlasse); 
									} else {
									 if ((tl.spielername[0]+tl.spielername[1]+tl.spielername[2]+tl.spielername[3]).length()>0) {
										if (JOptionPane.showConfirmDialog(null,"Klassenzugehörigkeit von Team "+tl.spielername[0]+" für Durchgang "+parent.aktDurchgang+" ändern?", "Klassenzugehörigkeit ändern",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)  ob[26]=new Integer(parent.aktKlasse);
									 }
									}
								}
							} 
							dirty=true;
					}
					if (key.getKeyCode()==KeyEvent.VK_K&&key.isControlDown()) {
						String str=spt[kk][helpif].getText();
						kapt[helpif].setText(str);
						if (!tl.npc.equals(str)) {
							tl.npc=str;
							dirty=true;
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_F&&key.isControlDown()) {
						key.consume();
						spt[kk][helpif].replaceSelection("Frau ");
						dirty=true;
					}
					if (key.getKeyCode()==KeyEvent.VK_H&&key.isControlDown()) {
						spt[kk][helpif].replaceSelection("Herr "); key.consume();
						dirty=true;
					}
					// Toggles the pair's marriage box; an empty partner field is filled with
					// "Frau" and "Herr" plus this field's surname, e.g. "Herr Muster" gives "Frau
					// Muster" and "Herr Muster".
					if (key.getKeyCode()==KeyEvent.VK_E&&key.isControlDown()) {
						key.consume(); dirty=true;
						ecb[kk/2].doClick();
						if (kk%2==0) {
						  if (tl.spielername[kk+1].length()==0) {
							String testr=spt[kk][helpif].getText();
							if (testr.length()>4) { if (testr.substring(0,4).equals("Frau")||testr.substring(0,4).equals("Herr")) testr=testr.substring(4); }
							testr=testr.trim();
							if (testr.length()>0) {
								tl.spielername[kk]="Frau "+testr;
								tl.spielername[kk+1]="Herr "+testr;
								spt[kk][helpif].setText(tl.spielername[kk]);
								spt[kk+1][helpif].setText(tl.spielername[kk+1]);
								for (int i=0;i<2;i++) fm.focusNextComponent(focusobj);
							}
						  }
					   } else {
						if (tl.spielername[kk].length()==0) {
						String testr=spt[kk-1][helpif].getText();
						if (testr.length()>4) { if (testr.substring(0,4).equals("Frau")||testr.substring(0,4).equals("Herr")) testr=testr.substring(4); }
						testr=testr.trim();
						if (testr.length()>0) {
						  tl.spielername[kk-1]="Frau "+testr;
						  tl.spielername[kk]="Herr "+testr;
						  spt[kk-1][helpif].setText(tl.spielername[kk-1]);
						  spt[kk][helpif].setText(tl.spielername[kk]);
						  fm.focusNextComponent(focusobj);
						}
					   }
				    }
					}
					// Shows one more pair, up to 4 pairs; member-number fields appear only when
					// dbvnrflag is set.
					if ((key.getKeyCode()==KeyEvent.VK_ADD||key.getKeyCode()==KeyEvent.VK_PLUS)&&key.isControlDown()) { 
						key.consume();
						int helpi=tl.anzpaare;
						if (helpi<4) { 
							helpi++;
							for (int k=helpi-1;k>=tl.anzpaare;k--) { spt[k*2][helpif].setVisible(true); spt[k*2+1][helpif].setVisible(true);
								sptstat[k*2][helpif].setVisible(true); sptstat[k*2+1][helpif].setVisible(true);
								dbvnr[k*2][helpif].setVisible(dbvnrflag); dbvnr[k*2+1][helpif].setVisible(dbvnrflag);
								ecb[k].setVisible(true); }
								tl.anzpaare=helpi; dirty=true;
						}
					}
					// Hides the last pair, down to 2 pairs; the hidden names stay stored in the
					// team.
					if ((key.getKeyCode()==KeyEvent.VK_SUBTRACT||key.getKeyCode()==KeyEvent.VK_MINUS)&&key.isControlDown()) { 
						key.consume();
						int helpi=tl.anzpaare;
						if (helpi>2) { 
							helpi--;
							for (int k=helpi;k<tl.anzpaare;k++) { spt[k*2][helpif].setVisible(false); spt[k*2+1][helpif].setVisible(false);
								sptstat[k*2][helpif].setVisible(false); sptstat[k*2+1][helpif].setVisible(false);
								dbvnr[k*2][helpif].setVisible(false); dbvnr[k*2+1][helpif].setVisible(false);
								ecb[k].setVisible(false); }
								tl.anzpaare=helpi; dirty=true;
						}
					}
					// Plain Enter moves to the next field; Ctrl+Enter writes the list selection
					// into this field and sets neuein so the focus loss stores the pick.
					if (key.getKeyCode()==KeyEvent.VK_ENTER) { key.consume();
						if (key.isControlDown()) {
						// gewählten Namen aus der Auswahlliste übernehmen
						int i=cbox.getSelectedIndex();
						if (i>=0) {
						// change maps the sorted row to its position in namen.
						Adressenneu2 adr=(Adressenneu2)namen.elementAt(change[i]);
						String st=""; if (anredeflag) st+=adr.anrede+" ";
						if (adr.titel.length()>0) st+=adr.titel+" ";
						if (vornameflag) st+=adr.vorname+" "+adr.name; else st=vergleichenamen(i,st);
						String str=st; boolean bmkuerzel=false;
						if (setinternational) {
							str=adr.name;
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							str=str.toUpperCase();
							str+=" "+adr.vorname;
							bmkuerzel=true;
						} else if (bmkurz&&adr.extra.size()>1&&((String)adr.extra.elementAt(1)).length()>0) {
							str=(String)adr.extra.elementAt(1); bmkuerzel=true;
						} else if (vornameflag&&adr.vorname.length()>1) {
							if (replaceumlaut) { str=str.replaceAll("ä","ae"); str=str.replaceAll("ü","ue"); str=str.replaceAll("ö","oe");
							str=str.replaceAll("Ä","Ae"); str=str.replaceAll("Ü","Ue"); str=str.replaceAll("Ö","Oe"); str=str.replaceAll("ß","ss");
							}
							if (str.length()>18) { 
								str="";
								if (anredeflag) str+=adr.anrede+" ";
								if (adr.titel.length()>0) str+=adr.titel+" ";
								str+=adr.vorname.substring(0,1)+". "+adr.name;
								bmkuerzel=true;
							} else str=st;
						}
						pindex=0;
						int testi=0;
						if (adr.cpsammler) testi=1;
						if (adr.aufstieg) testi=testi|2;
						pindex=(adr.index*10+adr.status)*10+testi; mindex=adr.mitgliedsnummer;
						if (!einm) { pindex=0;mindex="";}
						neuein=true;
						if (pindex>0) {
						// A member already in namenist is taken only with Shift held; without
						// Shift nothing is written and focus stays.
						if (namenist.contains(new Integer(pindex))) { if (key.isShiftDown()) {
							if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
													 +tl.bemerkungen[0].substring(indi+4);
								}
							  }
							 bemerk[helpif].setText(tl.bemerkungen[0]);
						   }
							if (setinternational) spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase()); else spt[kk][helpif].setText(st);
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) { 
								str=str.replaceAll("ä","ae"); 
								str=str.replaceAll("ü","ue");
								str=str.replaceAll("ö","oe");
								str=str.replaceAll("Ä","Ae");
								str=str.replaceAll("Ü","Ue");
								str=str.replaceAll("Ö","Oe");
								str=str.replaceAll("ß","ss");
								bmkuerzel=true;
							}
							if (bmkuerzel||str.length()>18) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
									tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
							fm.focusNextComponent(focusobj);
						} } else { if (setinternational) { spt[kk][helpif].setText(adr.vorname+" "+adr.name.toUpperCase()); 
							} else { spt[kk][helpif].setText(st); }
						// hier Bemerkungen
							if (adr.extra.size()>0) { if ((Boolean)adr.extra.elementAt(0)) {
								if (tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]")<0) { tl.bemerkungen[0]=tl.bemerkungen[0]+"[S"+(kk+1)+"]";}
							} else {
								int indi=tl.bemerkungen[0].indexOf("[S"+(kk+1)+"]");
								if (indi>=0) {
									tl.bemerkungen[0]=tl.bemerkungen[0].substring(0,indi)
													 +tl.bemerkungen[0].substring(indi+4);
								}
							  }
							 bemerk[helpif].setText(tl.bemerkungen[0]);
							}
							int index1=tl.bemerkungen[1].indexOf("[BM"+(kk+1)+":"),index2;
							if (index1>=0) {
								index2=tl.bemerkungen[1].indexOf("]",index1)+1;
								tl.bemerkungen[1]=tl.bemerkungen[1].substring(0,index1)+tl.bemerkungen[1].substring(index2);
								tl.bemerkungen[1]=tl.bemerkungen[1].trim();
							}
							if (replaceumlaut&&(str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
								 str=str.replaceAll("ä","ae"); 
								 str=str.replaceAll("ü","ue");
								 str=str.replaceAll("ö","oe");
								 str=str.replaceAll("Ä","Ae");
								 str=str.replaceAll("Ü","Ue");
								 str=str.replaceAll("Ö","Oe");
								 str=str.replaceAll("ß","ss");
								 bmkuerzel=true;
							}
							if (bmkuerzel||str.length()>18) {
									tl.bemerkungen[1]=tl.bemerkungen[1]+" [BM"+(kk+1)+":";
									tl.bemerkungen[1]=tl.bemerkungen[1]+str.substring(0,Math.min(str.length(),18))+"] ";
									bemerk2[helpif].setText(tl.bemerkungen[1]);
							}
					fm.focusNextComponent(focusobj);
					} }
						}
						} else fm.focusNextComponent(focusobj);
					}
					// Shift+Down next field, Alt+Down past the team's last slot, Ctrl+Down moves
					// the list selection without leaving the field.
					if (key.getKeyCode()==KeyEvent.VK_DOWN) { 
						if (key.isShiftDown()) {
						key.consume();
						fm.focusNextComponent(focusobj);						
					}
						if (key.isAltDown()) {
						//Das Feld mit der Pfeil-unten-Taste spring ans untere Ende des Teamfeldes
						key.consume();
						fm.focusNextComponent(spt[7][helpif]);
						}
						if (key.isControlDown()) {
							key.consume();
							int hi=cbox.getSelectedIndex();
							if (hi<cbox.getModel().getSize()-1) cbox.setSelectedIndex(hi+1);
							cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
						}
					}
					// Shift+Up previous field, Alt+Up to the previous team's fields via upmod,
					// Ctrl+Up moves the list selection up.
					if (key.getKeyCode()==KeyEvent.VK_UP) { 
						if (key.isShiftDown()) {
							key.consume();
							fm.focusPreviousComponent(focusobj);
							}
						if (key.isAltDown()) {
							key.consume();
							upmod=-1;
							fm.focusPreviousComponent(spt[0][helpif]);
							
						}
						if (key.isControlDown()) {
							key.consume();
							int hi=cbox.getSelectedIndex();
							if (hi>0) cbox.setSelectedIndex(hi-1);
							cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
						}
					}
					if (key.getKeyCode()==KeyEvent.VK_PAGE_DOWN && key.isShiftDown()) {
					    key.consume();
					    if (cbox!=null) cbox.requestFocus();
					    
					}
				  }
			  });
			}
			// Marriage checkboxes write straight into the working team and mark the frame changed
			// only on a real change.
			for (int k=0;k<4;k++) { final int kk=k; 
				ecb[k].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					JCheckBox cb=(JCheckBox)e.getSource();
					if (tl.ehepaar[kk]!=cb.isSelected()) { dirty=true; tl.ehepaar[kk]=cb.isSelected(); }
			} });
			}
		
		
			// Initial visibility follows anzpaare: two slots per active pair, the rest hidden.
			for (int k=0;k<tl.anzpaare;k++) { spt[k*2][helptteamindex].setVisible(true); spt[k*2+1][helptteamindex].setVisible(true);
				sptstat[k*2][helptteamindex].setVisible(true); sptstat[k*2+1][helptteamindex].setVisible(true);
				dbvnr[k*2][helptteamindex].setVisible(dbvnrflag); dbvnr[k*2+1][helptteamindex].setVisible(dbvnrflag);
				ecb[k].setVisible(true); }
			for (int k=tl.anzpaare;k<4;k++) { spt[k*2][helptteamindex].setVisible(false); spt[k*2+1][helptteamindex].setVisible(false);
				sptstat[k*2][helptteamindex].setVisible(false); sptstat[k*2+1][helptteamindex].setVisible(false);
				dbvnr[k*2][helptteamindex].setVisible(false); dbvnr[k*2+1][helptteamindex].setVisible(false);
				ecb[k].setVisible(false);}
			// Leaving a remark field stores its text and marks the frame changed even when nothing
			// was edited.
			bemerk[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
					String str=bemerk[helpif].getText();
					tl.bemerkungen[0]=str;	dirty=true;
			} }); 
			 bemerk2[helptteamindex].addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) { 
				
					String str=bemerk2[helpif].getText();
					tl.bemerkungen[1]=str;	dirty=true;
			} }); 
			helptteamindex++;
		}
	} 
	}
	
	return np;
	}


    /**
     * Trims names in place; namenstat becomes false when an active team has an empty name in its
     * first five active slots, dummystat when a team name is empty.
     */
    public void sortierenamen() {
        boolean namenfl = true;
        boolean teamfl = true;

        for (int i = 0; i < teamnamen.size(); i++) {
            Vector v = (Vector) teamnamen.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                TeamListeNeu3 testname = (TeamListeNeu3) v.elementAt(j);
                if (testname.teamnummer > 0) {
                    testname.teamname = testname.teamname.trim();
                    if (testname.teamname.length() == 0) {
                        teamfl = false;
                    }
                    for (int l = 0; l < testname.anzpaare * 2; l++) {
                        testname.spielername[l] = testname.spielername[l]
                                .trim();
                        if (testname.spielername[l].length() == 0
                                && l < 5) {
                            namenfl = false;
                        }
                    }
                }
            }
        }
        klasse.namenstat = namenfl;
        klasse.dummystat = teamfl;
        parent.textstatus();
        parent.buttonstatus();
        parent.menustatus();
    }

  
    /**
     * Pick list of formatted address rows; cellh is the fixed row height used to size the list
     * frame.
     */
    class AuswahlBox extends JList {
        int cellh;

        AuswahlBox(Vector v) {
            super(v);
            setFixedCellHeight(18);
            cellh = getFixedCellHeight();
            addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent f) {
                }
            });
            addMouseListener(new MouseAdapter() {
               public void mouseClicked(MouseEvent e) {
                    // Double click writes the selected address into focusobj and passes focus
                    // through it so its focusLost stores the pick; already-assigned members need
                    // Shift.
                    if (e.getClickCount() == 2) {
                        int i = cbox.getSelectedIndex();
                        if (i < 0)
                            return;
                        Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);
                        String st = "";
                        if (anredeflag)
                            st += adr.anrede + " ";

                        if (adr.titel.length() > 0)
                            st += adr.titel + " ";
                        if (vornameflag)
                            st += adr.vorname + " " + adr.name;
                        else
                            st = vergleichenamen(i, st);

                        pindex = 0;
                        int testi = 0;
                        if (adr.cpsammler) testi = 1;
                        if (adr.aufstieg) testi |= 2;
                        // player key: address index, status digit and flag digit
                        pindex = (adr.index * 10 + adr.status) * 10 + testi;
                        mindex = adr.mitgliedsnummer;
                        if (einm == false) {
                            pindex = 0;
                            mindex = "";
                        }
                        neuein = true;
                        if (pindex > 0 && namenist.contains(new Integer(pindex))) {
                            if (e.isShiftDown() == false)
                                return;
                            zweim = true;
                        }

                        focusobj.requestFocus();
                        if (setinternational)
                            focusobj.setText(adr.vorname + " " + adr.name.toUpperCase());
                        else
                            focusobj.setText(st);
                        
                        fm.focusNextComponent(focusobj);
                        focusobj.setBackground(selcol1);
                        cbox.requestFocus();
                        fm.focusNextComponent(focusobj);
                        focusobj.setBackground(selcol1);
                        cbox.requestFocus();
                    }
                }
            });
        }

        /**
         * Handles keys before the list's own bindings; returns true when a key was used so
         * processKeyBinding stops there.
         */
        protected boolean testkey(KeyEvent key) {
            boolean retf = false;

            // Enter writes the selected address into focusobj, moves to the next field and returns
            // focus to the list.
            if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                retf = true;
                key.consume();

                int i = cbox.getSelectedIndex();
                if (i >= 0) {
                    Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);
                    String st = "";

                    if (anredeflag)
                        st += adr.anrede + " ";
                    if (adr.titel.length() > 0)
                        st += adr.titel + " ";
                    if (vornameflag)
                        st += adr.vorname + " " + adr.name;
                    else
                        st = vergleichenamen(i, st);

                    {
                        pindex = 0;
                        int testi = 0;
                        if (adr.cpsammler) testi = 1;
                        if (adr.aufstieg) testi |= 2;
                        pindex = (adr.index * 10 + adr.status) * 10 + testi;
                        mindex = adr.mitgliedsnummer;
                    }
                    if (einm == false) {
                        pindex = 0;
                        mindex = "";
                    }
                    neuein = true;
                    if (pindex > 0 && namenist.contains(new Integer(pindex))) {
                        if (key.isShiftDown() == false)
                            return retf;
                        zweim = true;
                    }

                    focusobj.requestFocus();
                    if (setinternational)
                        focusobj.setText(adr.vorname + " " + adr.name.toUpperCase());
                    else
                        focusobj.setText(st);
                    fm.focusNextComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }

            // Ctrl+E clicks the marriage box of the pair that had focus.
            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                focusobj.requestFocus();
                key.consume();
                retf = true;
                aktebu.doClick();
                cbox.requestFocus();
            }
            // Shift+PgUp returns focus to the current player field.
            if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isShiftDown()) {
                retf = true;
                key.consume();
                focusobj.requestFocus();
            }

            // Shift+Down targets the next field, Ctrl+Down the field after the team's last slot;
            // focus then comes back to the list.
            if (key.getKeyCode() == KeyEvent.VK_DOWN) {
                if (key.isShiftDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusNextComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
                if (key.isControlDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusNextComponent(lastn);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }
            // Shift+Up targets the previous field, Ctrl+Up the team's first field.
            if (key.getKeyCode() == KeyEvent.VK_UP) {
                if (key.isShiftDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    fm.focusPreviousComponent(focusobj);
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
                if (key.isControlDown()) {
                    retf = true;
                    key.consume();
                    focusobj.requestFocus();
                    firstn.requestFocus();
                    fm.focusPreviousComponent(focusobj);
                    firstn.requestFocus();
                    focusobj.setBackground(selcol1);
                    cbox.requestFocus();
                }
            }

            return retf;
        }

        /**
         * Pressed keys go to testkey first; for typed characters the list's own prefix navigation
         * runs and the selection is scrolled into view.
         */
        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
                boolean pressed) {
            if (pressed && testkey(e))
                return true;

            boolean b = super.processKeyBinding(ks, e, condition, pressed);
            
            if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
            }
            return b;
        }

    }

    /**
     * Builds the surname form of sorted row i with prefix strh, adding an initial or full first
     * name when a neighbouring row has the same name.
     */
    public String vergleichenamen(int i, String strh) {
        String st = strh;
        Adressenneu adr = (Adressenneu) namen.elementAt(change[i]);

        if (namen.size() > 1) {
            String stv, stt1, stt2, stt12, stt22;
            stt1 = "";
            stt2 = "";
            stt12 = "";
            stt22 = "";

            // Neighbour forms are built with and without an initial, e.g. "Muster" and "A.
            // Muster".
            if (i > 0) {
                Adressenneu adrt1 = (Adressenneu) namen.elementAt(change[i - 1]);
                if (anredeflag)
                    stt1 = adrt1.anrede + " ";
                if (adrt1.titel.length() > 0) {
                    if (adrt1.vorname.length() > 0)
                        stt12 = stt1 + adrt1.titel + " " + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                    else
                        stt12 = stt1 + adrt1.titel + " " + adrt1.name;
                    stt1 += adrt1.titel + " " + adrt1.name;
                }
                else {
                    if (adrt1.vorname.length() > 0)
                        stt12 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
                    else
                        stt12 = stt1 + adrt1.name;
                    stt1 += adrt1.name;
                }
            }
            if (i < change.length - 1) {
                Adressenneu adrt2 = (Adressenneu) namen.elementAt(change[i + 1]);
                if (anredeflag)
                    stt2 = adrt2.anrede + " ";
                if (adrt2.titel.length() > 0) {
                    if (adrt2.vorname.length() > 0)
                        stt22 = stt2 + adrt2.titel + " " + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                    else
                        stt22 = stt2 + adrt2.titel + " " + adrt2.name;
                    stt2 += adrt2.titel + " " + adrt2.name;
                }
                else {
                    if (adrt2.vorname.length() > 0)
                        stt22 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
                    else
                        stt22 = stt2 + adrt2.name;
                    stt2 += adrt2.name;
                }
            }

            // same surname as a neighbour: add the initial, or the full first name if that is still ambiguous
            stv = st + adr.name;
            // Example: rows "Muster, Anna" and "Muster, Bernd" give "A. Muster"; a neighbour
            // "Muster, Andreas" also gives "A. Muster", so "Anna Muster" is used; naueber 1 uses
            // the full name, 2 or more the surname.
            if (((stv.equals(stt1)) || (stv.equals(stt2))) && (adr.vorname.length() > 0) && (parent.mer.merlinVor.naueber < 2)) {
                stv = st + adr.vorname.substring(0, 1) + ". " + adr.name;
                if ((parent.mer.merlinVor.naueber == 1) || (stv.equals(stt12)) || (stv.equals(stt22)))
                    st += adr.vorname + " " + adr.name;
                else
                    st += adr.vorname.substring(0, 1) + ". " + adr.name;
            }
            else
                st += adr.name;

        }
        else
            st += adr.name;
        return st;

    }
  
  
  /**
   * Seeding dialog: collects the teams of each table row in the current round with strength and
   * criteria, lets the user edit them, writes the seeding input files, runs the external programs
   * and applies their output.
   */
  public void getnamenliste(){

    JDialog dia=new JDialog();
    JPanel optionPanel=new JPanel();
    GridBagLayout gb=new GridBagLayout();
    GridBagConstraints c=new GridBagConstraints();
    optionPanel.setLayout(gb);
    JLabel titl=new JLabel("");
    dia.setModalityType(java.awt.Dialog.DEFAULT_MODALITY_TYPE);
    namvec=new Vector<Object[]>();
    numvec=new Vector<Integer>();
    
    useseeding=true;
    
    String direct=parent.mer.home;
    direct+=parent.mer.turnierordner+"/";
    // The series file name is everything before the date string's last dot, or the whole string
    // if it has no dot, plus ".ser".
    int punktpos=parent.turnier.datumstring.lastIndexOf(".");
    // The series file lives in the tournament folder; its first object is skipped and the second
    // is a results vector indexed by address index.
    String seriendateiname=direct+(punktpos>=0?parent.turnier.datumstring.substring(0,punktpos):parent.turnier.datumstring)+".ser";
    if (mnummer==null) mnummer=new Vector();
    Vector ergebnisse=new Vector();
    try{
      FileInputStream serienfile ; 
      serienfile=new FileInputStream(seriendateiname);
      ObjectInputStream in=new ObjectInputStream(serienfile);
      in.readObject();
      ergebnisse=(Vector)in.readObject();
      in.close();
    }
    catch (Exception e1){}
    
    TeamDurchgangNeu4 durchgang;
    durchgang=(TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(parent.aktDurchgang);
    
    int anztischreihen=0;
    // The number of groups is the highest tischreihe among the tables.
    for (int i=0;i<durchgang.tische.size();i++){
        Vector hv=(Vector)durchgang.tische.elementAt(i);
        Object dat[]=(Object[])hv.elementAt(0);
        anztischreihen=Math.max(anztischreihen, ((Tischdaten)dat[0]).tischreihe); 
    }
    
    Vector teamjegruppe[]=new Vector[anztischreihen];
    for (int i=0;i<anztischreihen;i++)teamjegruppe[i]=new Vector();
    
    int anzpgr[]=new int[anztischreihen];
    int anzrd=0;
    int anztische[]=new int[anztischreihen];
    int grzup[]=new int[anztischreihen];
    for (int i=0;i<anztischreihen;i++)grzup[i]=-1;
  
    // North teams are collected before east teams for each table, each number once per row, team
    // number = position / 100.
    for (int i=0;i<durchgang.tische.size();i++){
        Vector helpvector=(Vector)durchgang.tische.elementAt(i);
        for (int tih=0;tih<helpvector.size();tih++){        
            Object dat[]=(Object[])helpvector.elementAt(tih);
            for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                int trh=((Tischdaten)dat[0]).tischreihe;
                Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                if (tbh.nord>0){
                    if (teamjegruppe[trh-1].indexOf(new Integer(tbh.nord/100))<0){
                        teamjegruppe[trh-1].add(new Integer(tbh.nord/100));
                    }
                }
            }
        }
        for (int tih=0;tih<helpvector.size();tih++){        
            Object dat[]=(Object[])helpvector.elementAt(tih);
            for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                int trh=((Tischdaten)dat[0]).tischreihe;
                Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                if (tbh.ost>0){
                    if (teamjegruppe[trh-1].indexOf(new Integer(tbh.ost/100))<0){               
                        teamjegruppe[trh-1].add(new Integer(tbh.ost/100));
                    }
                }
            }
        }
    }

    // anztische and anzpgr both hold the team count per table row.
    for (int i=0;i<anztischreihen;i++){
      anztische[i]=teamjegruppe[i].size();
      anzpgr[i]=teamjegruppe[i].size();
    }
    
    int grindex=anztischreihen;
    
    namvec.clear();
    numvec.clear();
    for (int i=0;i<teamjegruppe.length;i++){
        for (int j=0;j<teamjegruppe[i].size();j++){
            int tnr=((Integer)teamjegruppe[i].elementAt(j)).intValue();
            if (tnr>=0){
                TeamListeNeu3 n=(TeamListeNeu3)teamgruppe[tnr/klasse.block].elementAt(tnr%klasse.block);
                if (n.teamnummer>0){
                    Object row[] =  new Object[6];
                    TeamListeNeu3 helpliste=new TeamListeNeu3();
                    clonenamen(helpliste, n);
                    row[5]=helpliste;
                    
                    row[0]=n.teamname;
                    // Commas are removed from the name because the seeding files are comma
                    // separated.
                    if (n.teamname.length()==0)row[0]="Team "+n.npc;
                    if (n.teamname.length()==0&&n.npc.length()==0){
                        row[0]="Team "+n.spielername[0];
                    }
                    row[1]="0";
                    row[0]=((String)row[0]).replaceAll(",", "");
                    // Each of the first four players adds its result per mille, 5000 when unknown.
                    // Example: all four unknown give 20 - 20000/2000 = 10; all at 6000 give 20 -
                    // 12 = 8.
                    float help1=5000;     
                    float help2=5000;     
                    float help3=5000;     
                    float help4=5000; 
                    if (n.index[0]/100>0&&n.index[0]/100<ergebnisse.size()){
                       Object ob0[]=(Object[])((Vector)ergebnisse.elementAt(n.index[0]/100)).elementAt(0);
                       int hon0=((Integer)ob0[2]).intValue();    // sitze am Board
                       int summevon0=((Integer)ob0[1]).intValue();  // summengewicht
                       int summeerg0=((Integer)ob0[0]).intValue();  //  summe ergebisse  
                       if (summevon0>0)help1=summeerg0*1000f / (float)summevon0;
                    }
                    if (n.index[1]/100>0&&n.index[1]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[1]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help2=summeerg1*1000f / (float)summevon1;
                    }
                    if (n.index[2]/100>0&&n.index[2]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[2]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help3=summeerg1*1000f / (float)summevon1;
                    }
                    if (n.index[3]/100>0&&n.index[3]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[3]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help4=summeerg1*1000f / (float)summevon1;
                    }                   
                       
                    
                    row[1]=new Integer(20-Math.round((help1+help2+help3+help4)/2000f));
                    // A [P:...] marker in the first remark overrides the computed strength.
                    if (n.bemerkungen[0].indexOf("[P:")>=0){
                        int index1=n.bemerkungen[0].indexOf("[P:");
                        if (index1>=0){
                            String hstrr=n.bemerkungen[0].substring(index1+3);
                            int index2=hstrr.indexOf("]");
                            if (index2>0){
                                row[1]=hstrr.substring(0,index2);    
                            }
                            else{
                                index2=hstrr.indexOf("[");
                                if (index2>0){
                                    row[1]=hstrr.substring(0,index2);    
                                }
                                else {
                                    row[1]=hstrr;    
                                }
                            }
                        }
                    }
                    row[2]=" ";
                    // Criterion "Nationalität" is the OR of the first two players' address groups,
                    // overridden by an [F:...] marker cut at '.' or ']'.
                    int grzu=0;
                    if (mnummer.indexOf(n.mnr[0])>=0){
                      grzu=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[0]))).gruppe;
                    }                    
                    if (mnummer.indexOf(n.mnr[1])>=0){
                      grzu|=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[1]))).gruppe;
                    }
                    row[2]=grzu+"";
                    
                    if (n.bemerkungen[0].indexOf("[F:")>=0){
                        int index1=n.bemerkungen[0].indexOf("[F:");
                        if (index1>=0){
                            String hstrr=n.bemerkungen[0].substring(index1+3);
                            int index2=hstrr.indexOf("]");
                            if (index2>0){
                                int index3=hstrr.indexOf(".");
                                if (index3>0 && index3 < index2)
                                    row[2]=hstrr.substring(0,index3);
                                else
                                    row[2]=hstrr.substring(0,index2);
                            }
                            else{
                                index2=hstrr.indexOf("{");
                                if (index2>0){
                                    row[2]=hstrr.substring(0,index2);    
                                }
                                else {
                                    row[2]=hstrr;    
                                }
                            }
                        }
                    }

                    row[3]=" ";
                    // Club of the first player; the second player's club is used when the first
                    // one's equals the own club's name.
                    if (mnummer.indexOf(n.mnr[0])>=0)row[3]=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[0]))).club;
                    if (mnummer.indexOf(n.mnr[1])>=0&&row[3].equals(club.name)){
                        row[3]=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[1]))).club;
                    }
                    namvec.add(row);
                    numvec.add(new Integer(n.teamnummer));
                    row[4]=new Boolean(false);
                }
            }
        }
    }
    
    JLabel aus2=new JLabel("Setzkriterium 1 ");
    aus2.setToolTipText("Paare mit gleichem Eintrag werden gleichmäßig auf die einzelnen Gruppen verteilt und so gesetzt, dass sie möglichst frühzeitig gegeneinander spielen.");
    // Criterion index 0 is none, 1 takes row[2], 2 takes row[3]; k1 + 1 and k2 + 1 pick the
    // column.
    JComboBox ausb2=new JComboBox();
    ausb2.addItem("Keine Vorgabe");
    ausb2.addItem("Nationalität");
    ausb2.addItem("Club");
    ausb2.setSelectedItem("Nationalität");
    
    JLabel aus3=new JLabel("Setzkriterium 2 ");
    aus3.setToolTipText("Paare mit gleichem Eintrag werden nur gleichmäßig auf die einzelnen Gruppen verteilt.");
    JComboBox ausb3=new JComboBox();
    ausb3.addItem("Keine Vorgabe");
    ausb3.addItem("Nationalität");
    ausb3.addItem("Club");
    ausb3.setSelectedItem("Club");    

    JLabel aus4=new JLabel("\"Sitztisch(e)\" zuordnen zu Tischreihe ");
    JComboBox ausb4=new JComboBox();
    for (int i=0;i<anztischreihen;i++){
        if (anztische[i]>0){
            ausb4.addItem("\""+i+"\"");
        }
    }
    // Only rows that contain teams are offered as seat rows.
    ausb4.setPrototypeDisplayValue("Keine Vorgabe");
    
    changeteams=true;
    
    titl=new JLabel("Vorgaben für Seeding / Numberline");
    titl.setFont(f3);
    c.gridx=0;
    c.gridy=0;
    c.gridwidth=4;
    gb.setConstraints(titl, c);
    optionPanel.add(titl);
    c.gridx=0;
    c.gridy=1;
    c.gridwidth=1;
    c.anchor=GridBagConstraints.WEST;
    gb.setConstraints(aus2, c);
    optionPanel.add(aus2);
    c.gridx=0;
    c.gridy=2;
    gb.setConstraints(aus3, c);
    optionPanel.add(aus3);
    c.gridx=1;
    c.gridy=1;
    gb.setConstraints(ausb2, c);
    optionPanel.add(ausb2);
    c.gridx=1;
    c.gridy=2;    
    gb.setConstraints(ausb3, c);
    optionPanel.add(ausb3);    
    c.gridx=0;
    c.gridy=3;
    gb.setConstraints(aus4, c);
    optionPanel.add(aus4);
    c.gridx=1;
    c.gridy=3;    
    gb.setConstraints(ausb4, c);
    optionPanel.add(ausb4);    
    
    JCheckBox cb2=new JCheckBox("Teamnummern zufällig zuordnen");
    c.gridx=2;
    c.gridy=1;
    c.gridwidth=2;
    c.gridheight=1;
    gb.setConstraints(cb2, c);
    optionPanel.add(cb2);
    
    JCheckBox cb3=new JCheckBox("Änderungen per Hand ermöglichen");
    c.gridx=2;
    c.gridy=2;
    c.gridwidth=2;
    gb.setConstraints(cb3, c);
    optionPanel.add(cb3);
    
    JCheckBox cb4=new JCheckBox("Änderungen im Movement vornehmen");
    cb4.setToolTipText("<html><font color=red>!! Achtung !!</font><br>Die teamnummern bleiben bestehen<br>Die Zuordnung der Teams zu den einzelnen Tischreihen erfolgt durch Änderungen im Movement<br><font color=blue>!! \"Normale\" Movementänderungen sind anschließend nicht mehr möglich !!<br>!! Ebenso ist ein \"normales\" Seeding mit Teamnummerntausch nicht mehr möglich. !!</font></html>");
    c.gridx=2;
    c.gridy=3;
    c.gridwidth=2;
    gb.setConstraints(cb4, c);
    optionPanel.add(cb4);
    cb4.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        changeteams=!cb4.isSelected();
    }});    

    
    final JCheckBox cb5=new JCheckBox("Vorhandene Seedingdatei nutzen");
    cb5.setToolTipText("<html><font color=red>!! Achtung !!</font><br>Es wird die vorhandene \"Seedingdatei\" für das Setzen genutzt!!<br>!! Passt diese nicht zu den Teilnehmerfeld gibt es möglicherweise nicht korrigierbare Fehler !!</font></html>");
    c.gridx=2;
    c.gridy=4;
    c.gridwidth=2;
    c.insets=new Insets(0,10,0,0);
    gb.setConstraints(cb5, c);
    optionPanel.add(cb5);
    cb5.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        useseeding=!cb5.isSelected();
    }});    
    
    
    JTable ntabel=new JTable(new NamenTableModel());
    JScrollPane scrollPane = new JScrollPane(ntabel);
    ntabel.setFillsViewportHeight(true);

    final int grindexf=grindex;
    
    JPanel p1=new JPanel();
    Button b = new Button();
    b.cancelbutton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
          dia.setVisible(false);
      }
    });
    
    b.okbutton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
          // Counts teams marked as seated and refuses when they exceed the capacity of the chosen
          // row.
          anzgreffektiv=grindexf;
          int anzsitz=0;
          int k1=ausb2.getSelectedIndex();
          int k2=ausb3.getSelectedIndex();
          Vector<String> kr1=new Vector<String>();
          if (k1==0)kr1.add(" ");
          
          for (int i=0;i<namvec.size();i++){
              if (((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                anzsitz++;
              }
          }
          int stgr=ausb4.getSelectedIndex();
          
          if (anzpgr[stgr]-anzsitz<0){
            JOptionPane.showMessageDialog(dia,
            "Die Anzahl der ausgewählten Sitzpaare ist größer als die in der ausgewählten Gruppe zur Verfügung stehenden Plätze",
            "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            return;
          }
          
          TeamDurchgangNeu4 durchgang;
          durchgang=(TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(parent.aktDurchgang);
          Vector tische=durchgang.tische;
          
          // anzrd is the most entries per table, anztgesamt the tables with both teams set.
          int anzrd=0;
          int anztgesamt=0;
          for (int i=0;i<tische.size();i++){
              Vector helpvector=(Vector)tische.elementAt(i);
              anztgesamt+=helpvector.size();
              Object dat[]=(Object[])helpvector.elementAt(0);
              Vector tisch=(Vector)dat[1];
              anzrd=Math.max(anzrd, tisch.size());
              for (int j=0;j<helpvector.size();j++){
                  dat=(Object[])helpvector.elementAt(j);
                  tisch=(Vector)dat[1];
                  Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(0);
                  if (tb.nord<=0||tb.ost<=0){
                      anztgesamt--;
                  }
              }
          }
          
          // Rows without teams, and the seat row when the seat teams fill it, are not counted as
          // groups.
          for (int i=0;i<grindexf;i++){
              if (anzpgr[i]==0){
                  anzgreffektiv--;
              }
          }

          if (anzpgr[stgr]>0){
              if (anzpgr[stgr]-anzsitz<=0){
                anzgreffektiv--;
              }
          }
        
          if (useseeding){
            try {
                // SEEDIN.TXT: group count, team count per group, then
                // "nr,name,strength,crit1,crit2" per non-seat team; SEEDOUT.TXT gets the same team
                // lines in case seeding is not run.
                BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                BufferedWriter fw2 = new BufferedWriter(new FileWriter("seeding/SEEDOUT.TXT"));
                fw.write(""+anzgreffektiv+lf);
                for (int i=0;i<grindexf;i++){
                    if (anzpgr[i]>0){
                        if (i!=stgr){
                            fw.write(anzpgr[i]+lf);
                        }
                        else{
                            if (anzpgr[i]-anzsitz>0) fw.write((anzpgr[i]-anzsitz)+lf);
                        }
                    }
                }
                for (int i=0;i<namvec.size();i++){
                    if (!((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                        fw.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        fw2.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        if (k1>0){
                            fw.write(namvec.elementAt(i)[k1+1]+",");
                            fw2.write(namvec.elementAt(i)[k1+1]+",");
                            if(!kr1.contains((String)namvec.elementAt(i)[k1+1])){
                                    kr1.add((String)namvec.elementAt(i)[k1+1]);
                            }
                        }
                        else{
                            fw.write(",");
                            fw2.write(",");
                        }
                        if (k2>0){
                            fw.write((String)namvec.elementAt(i)[k2+1]);
                            fw2.write((String)namvec.elementAt(i)[k2+1]);
                        }
                        if (anzgreffektiv>1)
                            fw.write(lf);
                        else{
                            fw.write(","+lf);
                            fw2.write(","+lf);
                        }
                    
                    }
                }
                fw.close();
                fw2.close();
            } catch (Exception ioe) {
                System.err.println(ioe.getMessage());
            }
          }
            
          if (useseeding){
            // Optional hand edit of SEEDIN.TXT; tabs after commas are only for display and are
            // removed again on save, and the first line updates the group count.
            if (cb3.isSelected()){
                final JDialog dia2=new JDialog(dia,true);
                Button b = new Button();
                b.okbutton.setText("Setzen starten");
                final JTextArea jt=new JTextArea(10,50);
                
                try (BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN.TXT"))){
                    for (String hstr=fr.readLine();hstr!=null;hstr=fr.readLine()){
                        hstr=hstr.replaceAll(",", ",\t");
                        jt.append(hstr+"\n");     
                    }
                }
                catch (Exception e2){
                }                
                JScrollPane js=new JScrollPane(jt);
                JPanel p=new JPanel();
                JLabel l0=new JLabel("<html>Vorgabedatei für Seeding (Aufteilung der Teams auf die einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center><br>Zeile 1: Anzahl \"Gruppen\"<br>Zeilen 2 - (2 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>Die Teams werden so auf die einzelnen Gruppen verteilt, dass die Gruppen möglichst gleich stark sind. <br>Zusätzlich werden Teams mit identischem Setzkriterien gleichmäßig auf die einzelnen Gruppen verteilt.</html>");
                p.add(l0);
                dia2.getContentPane().setLayout(new BorderLayout());
                dia2.getContentPane().add(p,"North");
                dia2.getContentPane().add(js,"Center");
                dia2.getContentPane().add(b.okbutton,"South");
                b.okbutton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                    try{
                        BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                        String hstr=jt.getText();
                        int start= jt.getLineStartOffset(0);
                        int ende = jt.getLineEndOffset(0);
                        String hstrh=hstr.substring(start,ende-1);
                        int anzgrefneu=Integer.parseInt(hstrh);
                        if (anzgrefneu!=anzgreffektiv){
                            anzgreffektiv=anzgrefneu;
                        }
                        
                        hstr=hstr.replaceAll("\n", lf);                       
                        hstr=hstr.replaceAll(",\t", ",");
                        fw.write(hstr);
                        fw.close();
                    }
                    catch (Exception e2){
                    }
                    dia2.setVisible(false);
                }});
                
                dia2.pack();
                dia2.setVisible(true);
            }
            
            // The seeding program runs only for more than one group; with one group the prepared
            // SEEDOUT.TXT is used.
            if (anzgreffektiv>1){
                try {
                        String[] args = new String[3];
                        args[0] = "cmd";
                        args[1] = "/c";
                        args[2] = "seeding <SEEDIN.TXT >SEEDOUT.TXT";
                        Process pr=Runtime.getRuntime().exec(args,null,new File(parent.mer.home+"/seeding"));
                        pr.waitFor();
                    } catch (Exception ioe) {
                        ioe.printStackTrace();
                    }
            }
            
            // SEEDIN2.TXT: rounds, tables, groups, teams per group, one line of pairings per round
            // as 1-based positions in numvec, then the team lines group by group with the seat
            // teams inserted into their row.
            try{
                BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                fw.write(""+anzrd+lf);
                fw.write(""+anztgesamt+lf);
                fw.write(""+grindexf+lf);

                for (int i=0;i<grindexf;i++){
                    fw.write(""+anzpgr[i]+lf);
                }
                for (int k=0;k<anzrd;k++){
                    for (int i=0;i<tische.size();i++){
                        Vector helpvector=(Vector)tische.elementAt(i);
                        for (int j=0;j<helpvector.size();j++){
                            Object dat[]=(Object[])helpvector.elementAt(j);
                            Vector tisch=(Vector)dat[1];
                            if (k<tisch.size()){
                                Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(k);
                                if (tb.nord>0&&tb.ost>0){                                    
                                    fw.write((numvec.indexOf(new Integer(tb.nord/100))+1)+" "+
                                             (numvec.indexOf(new Integer(tb.ost/100))+1)+" ");
                                }
                            }
                            else{
                                // Tables with fewer entries than anzrd repeat their last pairing.
                                Tischbelegung3 tb=(Tischbelegung3)tisch.lastElement();
                                if (tb.nord>0&&tb.ost>0){
                                    fw.write((numvec.indexOf(new Integer(tb.nord/100))+1)+" "+
                                             (numvec.indexOf(new Integer(tb.ost/100))+1)+" ");
                                }
                            }
                        }
                    }
                    fw.write(lf);
                }
                BufferedReader fr=new BufferedReader(new FileReader("seeding/SEEDOUT.TXT"));
    
               String hstr=fr.readLine();
               for (int i=0;i<stgr;i++){
                 for (int j=0;j<anzpgr[i];j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
                 }
               }
               
               for (int j=0;j<anzpgr[stgr]-anzsitz;j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
               }


               for (int i=0;i<namvec.size();i++){
                   if (((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                        fw.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        if (k1>0){
                            fw.write(namvec.elementAt(i)[k1+1]+",");
                            
                        }
                        else{
                            fw.write(" ,");
                            
                        }
                        if (k2>0){
                            fw.write((String)namvec.elementAt(i)[k2+1]);
                            
                        }
                        fw.write(","+lf);
                   }
               }
 
               for (int i=stgr+1;i<grindexf;i++){
                  for (int j=0;j<anzpgr[i];j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
                 }
               }               
               fw.close();
               fr.close();
                   

            }
            catch (Exception e2){
            }

            if (cb3.isSelected()){
                final JDialog dia2=new JDialog(dia,true);
                Button b = new Button();
                b.okbutton.setText("Setzen starten");
                final JTextArea jt=new JTextArea(10,50);
                try (BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"))){
                    for (String hstr=fr.readLine();hstr!=null;hstr=fr.readLine()){
                        hstr=hstr.replaceAll(",", ",\t");
                        jt.append(hstr+"\n");     
                    }
                }
                catch (Exception e2){
                }
                JScrollPane js=new JScrollPane(jt);
                JPanel p=new JPanel();
                JLabel l0=new JLabel("<html>Vorgabedatei für Numberline (Setzen der Teams innerhalb der einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center><br>Zeile 1: Anzahl Runden<br>Zeile 2: Anzahl Vergleiche je Runde<br>Zeile 3: Anzahl \"Gruppen\"<br>Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>Die Teams werden (innerhalb der Gruppe) so gesetzt, dass Teams mit identischen Setzkriterium 1 <br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>Ist das Setzkriterium 1 für alle Teams identisch, erfolgt ein zufälliges Setzen<br>Setzkriterium 2 wird von numberline nicht berücksichtigt<center style=color:red><br>Das Setzen kann bis zu 15 Min. dauern!</center></html>");
                p.add(l0);
                dia2.getContentPane().setLayout(new BorderLayout());
                dia2.getContentPane().add(p,"North");
                dia2.getContentPane().add(js,"Center");
                dia2.getContentPane().add(b.okbutton,"South");
                b.okbutton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                    try{
                        BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                        String hstr=jt.getText();
                        hstr=hstr.replaceAll("\n", lf);
                        hstr=hstr.replaceAll(",\t", ",");
                        fw.write(hstr);
                        fw.close();
                    }
                    catch (Exception e2){
                    }
                    dia2.setVisible(false);
                }});                
                dia2.pack();
                dia2.setVisible(true);
            }
                      
            try{
            // With at most one distinct first criterion, or the random option, teams are shuffled
            // per group; otherwise numberlines runs.
            if (kr1.size()<=1 || cb2.isSelected()){
              getrandomnummern();
            }
            else{
                String[] args = new String[3];
                args[0] = "cmd";
                args[1] = "/c";
                args[2] = "numberlines <SEEDIN2.TXT >SEEDOUT2.TXT";
                Process pr=Runtime.getRuntime().exec(args,null,new File(parent.mer.home+"/seeding"));
                pr.waitFor();
            }
            }
            catch (Exception e2){
            }
          }
          try (BufferedReader fr=new BufferedReader(new FileReader("seeding/SEEDOUT2.TXT"))){
          
          // Team numbers stay in their slots and only the team data moves. Each slot with
          // teamnummer>0 takes the next output line, and its first field is the old team number of
          // the team that moves there. The clones in row[5] were made before any slot is
          // overwritten, so the order of overwriting does not matter. Too few lines gives a null
          // here, and an unknown team number an index of -1; either aborts the loop. The slots
          // are overwritten in copies that replace teamgruppe only at the end, so an aborted loop
          // leaves the teams unchanged.
          if (changeteams){ 
              Vector teamgruppeneu[]=new Vector[teamgruppe.length];
              for (int i=0;i<teamgruppe.length;i++){
                teamgruppeneu[i]=(Vector)teamgruppe[i].clone();
                for (int j=0;j<teamgruppe[i].size();j++){
                    TeamListeNeu3 n=(TeamListeNeu3)teamgruppe[i].elementAt(j);
                    if (n.teamnummer>0){
                        int helpi=n.teamnummer;
                        String helpstr = fr.readLine();
                        // The first field of each output line is the old team number.
                        int naindex=numvec.indexOf(new Integer(helpstr.split(",",2)[0]));
                        TeamListeNeu3 n2=new TeamListeNeu3();
                        clonenamen(n2,(TeamListeNeu3)namvec.elementAt(naindex)[5]); 
                        n2.teamnummer=helpi;
                        teamgruppeneu[i].setElementAt(n2,j);
                    }
                }
              }
              teamgruppe=teamgruppeneu;
          }
          else{
              // Line k of the output gives the new number for the team at numvec position k. The
              // do-while needs at least one line. Fewer lines than teams or an unknown team number
              // is refused before the movement is changed.
              String helpstr = fr.readLine();
              Vector<Integer>numvec2=new Vector<Integer>();
              do{  
                  numvec2.add(new Integer(helpstr.split(",",2)[0]));
                  helpstr = fr.readLine();
              }while(helpstr!=null);
              if (numvec2.size()<numvec.size()||!numvec.containsAll(numvec2)) throw new IOException("Seedingdatei passt nicht zum Teilnehmerfeld");
              // hier nun Movementdaten ändern
              for (int i=0;i<durchgang.tische.size();i++){
                  Vector helpvector=(Vector)durchgang.tische.elementAt(i);
                  for (int tih=0;tih<helpvector.size();tih++){        
                      Object dat[]=(Object[])helpvector.elementAt(tih);
                      for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                          int trh=((Tischdaten)dat[0]).tischreihe;
                          Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                          // Only the team part changes; the last two digits stay, e.g. team 3
                          // becoming 7 turns 305 into 705.
                          int nneu=numvec2.elementAt(numvec.indexOf(tbh.nord/100)).intValue();
                          int oneu=numvec2.elementAt(numvec.indexOf(tbh.ost/100)).intValue();
                          tbh.nord=nneu*100+tbh.nord%100;
                          tbh.ost=oneu*100+tbh.ost%100;
                      }
                  }
              }
              // Matches store plain team numbers, so they are replaced directly.
              for (int i=0;i<durchgang.kaempfe.size();i++){
                  KampfNeu6 ka=(KampfNeu6)durchgang.kaempfe.elementAt(i);
                  int nneu=numvec2.elementAt(numvec.indexOf(ka.home)).intValue();
                  int oneu=numvec2.elementAt(numvec.indexOf(ka.gast)).intValue();
                  ka.home=nneu;
                  ka.gast=oneu;
              }
              PaarDurchgangNeu5 pdurchgang;
              pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
              // A round without board slips has no pair round (null), so there is nothing to remap.
              for (int i=0;pdurchgang!=null&&i<pdurchgang.boards.size();i++){
                  Vector boardh=(Vector)pdurchgang.boards.elementAt(i);
                  for (int j=1;j<boardh.size();j++){
                      Boardzettelanschrift4 bd=(Boardzettelanschrift4)boardh.elementAt(j);
                      int nneu=numvec2.elementAt(numvec.indexOf(bd.nord/100)).intValue();
                      int oneu=numvec2.elementAt(numvec.indexOf(bd.ost/100)).intValue();                     
                      bd.nord=nneu*100+bd.nord%100;
                      bd.ost=oneu*100+bd.ost%100;
                  }
              }
              TeamMovementeingabe tm=new TeamMovementeingabe(parent,1);
              tm.setlaufkarten();
              tm.dispose();    
          }
      }
      catch (Exception e2){
          JOptionPane.showMessageDialog(dia,"Lesefehler beim Laden der Seedingdatei seeding/SEEDOUT2.TXT\n"+e2.getMessage()+"\nTeams werden nicht gesetzt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
          return;
      }
      // Only after a successful read: renumbered teams refresh the names panel; movement changes
      // mark the class as dirty instead.
      if (changeteams){
        JPanel namenein=getnamenpane();
        namenscroll.setViewportView(namenein);
        dirty=true;
      }
      else{
        parent.dirty[aktklasse]=true;
        JOptionPane.showMessageDialog(null, "Die Movementdaten wurden entsprechend der neuen Gruppenzuordnungen geändert");
      }
      dia.setVisible(false);
    }
    });
    p1.add(b.okbutton);
    p1.add(b.cancelbutton);
    dia.add(optionPanel,BorderLayout.PAGE_START);
    dia.add(scrollPane,BorderLayout.CENTER);
    dia.add(p1,BorderLayout.PAGE_END);
    dia.pack();
    dia.setVisible(true);
  }  
    
	// Shuffles the teams of each group from the seeding input file into the seeding output file
	public void getrandomnummern() {
		// Reads the SEEDIN2.TXT header, skips the table-count line and the pairing lines, then
		// writes each group's team lines in random order, one line per team.
		try {
			BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"));
			BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDOUT2.TXT"));
			String hstr = fr.readLine();
			int anzrd = Integer.parseInt(hstr);
			hstr = fr.readLine();
			hstr = fr.readLine();
			int anzgr = Integer.parseInt(hstr);
			int[] anzpgr = new int[anzgr];
			for (int i = 0; i < anzgr; i++) {
				anzpgr[i] = Integer.parseInt(fr.readLine());
			}
			for (int i = 0; i < anzrd; i++) {
				hstr = fr.readLine();
			}
			Vector<String> vh = new Vector<String>();
			Random zufall = new Random();
			for (int i = 0; i < anzgr; i++) {
				vh.clear();
				for (int j = 0; j < anzpgr[i]; j++) {
					vh.add(fr.readLine());
				}
				while (vh.size() > 0) {
					// Removing a random element until the group is empty gives each order the same
					// chance.
					int nep = zufall.nextInt(vh.size());
					fw.write(vh.remove(nep) + lf);
				}
			}
			fr.close();
			fw.close();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
		
	}
	
	/**
	 * Table over namvec: column 0 is the seat flag from row[4], columns 1 to 4 show row[0] to
	 * row[3]; only the name column is read-only.
	 */
	class NamenTableModel extends AbstractTableModel{
	    private String[] columnNames = {"\"Sitztisch\"",
	                                    "Namen",
	                                    "Spielstärke",
	                                    "Nationalität",
	                                    "Club"};

	    public int getColumnCount() {
		return columnNames.length;
	    }

         public int getRowCount() {
             return namvec.size();
         }

         public String getColumnName(int col) {
             return columnNames[col];
         }

         public Object getValueAt(int row, int col) {
        	 if (col == 0){
                 return namvec.elementAt(row)[4];
        	 }else{
                 return namvec.elementAt(row)[col-1];
        	 }
         }

     public Class getColumnClass(int c) {
             // The Boolean in column 0 makes the table draw and edit it as a checkbox.
             return getValueAt(0, c).getClass();
     }

	    public boolean isCellEditable(int row, int col) {
	    	if (col == 1){
	    		return false;
	    	}else{
	    		return true;
	    	}
	    }

	         public void setValueAt(Object value, int row, int col) {
	        	 if (col == 0){
	        			 namvec.elementAt(row)[4] = value;
	        	 }else{
	        		 namvec.elementAt(row)[col-1] = value;
	        	 }
	        	 // An edited strength is also stored as a [P:...] marker in the cloned team, and
	        	 // reaches the real team when the seeding result copies the clones back.
	        	 if (col == 2){
	        		 int tn = numvec.elementAt(row);

	        		 TeamListeNeu3 tl = (TeamListeNeu3)namvec.elementAt(row)[5];

	        		 // store the playing strength as "[P:...]" marker inside the first remark
	        		 if (tl.bemerkungen[0].indexOf("[P:") >= 0){
	        			 // An existing marker is replaced up to its first ']'.
	        			 int index0 = tl.bemerkungen[0].indexOf("[P:");
	        			 String hestr = tl.bemerkungen[0].substring(0, index0);
	        			 int index1 = tl.bemerkungen[0].indexOf("]",index0);
	        			 String hestr2 = tl.bemerkungen[0].substring(index1+1);
	        			 tl.bemerkungen[0] = hestr+"[P:"+value+"]"+hestr2;
	        			 	
	        		 }else{
	        		 tl.bemerkungen[0] += "[P:"+value+"]";
	        		 }
	        	 }
	        	 fireTableCellUpdated(row, col);
	         }

	}

	
	/**
	 * Panel with the numberline input format description, the same text as the SEEDIN2.TXT edit
	 * dialog.
	 */
	public JPanel gettitel() {
		JPanel p = new JPanel();
		String text = "<html>Vorgaben für Numberline (Setzen der Teams innerhalb der einzelnen Gruppen)<br>" +
		"<center style=color:red>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>" +
		"<br>Zeile 1: Anzahl Runden<br>" +
		"Zeile 2: Anzahl Vergleiche je Runde<br>" + 
		"Zeile 3: Anzahl \"Gruppen\"<br>" +
		"Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>" +
		"Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>" + 
		"die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>" + 
		"Die Teams werden (innerhalb der Gruppe) so gesetzt, dass Teams mit identischen Setzkriterium 1 <br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>" +
		"Ist das Setzkriterium 1 für alle Teams identisch, erfolgt ein zufälliges Setzen<br>" + 
		"<center style=color:red>Das Setzen kann bis zu 15 Min. dauern!</center></html>";
		JLabel l0 = new JLabel(text);
		p.add(l0);
		return p;
	}

	/**
	 * Cleanup dialog: one choice is turned into a bit set and the chosen actions run after
	 * confirmation.
	 */
	public void aufr() {
		JPanel mes = new JPanel();
		Object[] op = new Object[2];
		op[0] = "Aufräumen";
		op[1] = "Abbruch";
		int modus = 0;
		JRadioButton rb1 = new JRadioButton("Zwischenspeicher (F5) löschen",true);
		JRadioButton rb2 = new JRadioButton("\"Versteckte\" Namen löschen");
		JRadioButton rb3 = new JRadioButton("Nicht verwendete Team-Nr. löschen");
		JRadioButton rb4 = new JRadioButton("Alle Namen löschen");
		JRadioButton rb5 = new JRadioButton("Klassenzuordnungen zurücksetzen");
		ButtonGroup bg = new ButtonGroup();
		bg.add(rb1);
		bg.add(rb2);
		bg.add(rb3);
		bg.add(rb4);
		bg.add(rb5);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints(); 
		mes.setLayout(gb);
		// "Unused team numbers" needs a movement in round 1; "hidden names" needs teams in rn.
		rb3.setEnabled(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(1)).movestat);
		rb2.setEnabled(rn.size() > 0);
		JLabel l0 = new JLabel("Namenseingabe aufräumen");
		l0.setFont(f2);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = new Insets(0,5,5,5); 
		gb.setConstraints(l0, c);
		mes.add(l0);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.insets = new Insets(0,5,0,5); 
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(rb1, c);
		mes.add(rb1);
		JLabel l1 = new JLabel("Löscht den Zwischenspeicher, der beim Kopieren von Einträgen mittels F5, F6 oder F7 verwendet wird.");
		l1.setFont(f4);
		c.gridx = 1;
		c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l1, c);
		mes.add(l1);
		c.gridx = 0;
		c.gridy = 3;
		gb.setConstraints(rb2, c);
		mes.add(rb2);
		JLabel l2 = new JLabel("Leer den Hintergrundspeicher mit eingegebenen aber nicht mehr verwendeten Namen.");
		l2.setFont(f4);
		c.gridx = 1;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l2, c);
		mes.add(l2);
		c.gridx = 0;
		c.gridy = 4;
		gb.setConstraints(rb3, c);
		mes.add(rb3);
		JLabel l3 = new JLabel("Löscht alle Namensfelder der im Turnier nicht verwendeten Startnummern.");
		l3.setFont(f4);
		c.gridx = 1;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l3, c);
		mes.add(l3);
		Component stru = Box.createVerticalStrut(10);
		c.gridx = 0;
		c.gridy = 5;
		gb.setConstraints(stru, c);
		mes.add(stru);
		c.gridx = 0;
		c.gridy = 6;
		c.insets = new Insets(0,5,5,5);
		gb.setConstraints(rb4, c);
		mes.add(rb4);
		JLabel l4 = new JLabel("Löscht alle Nameneingaben, sowie die Zwischenspeicher und die nicht verwendeten Paarnummern.");
		l4.setFont(f4);
		c.gridx = 1;
		c.gridy = 6;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l4, c);
		mes.add(l4);
		
		c.gridx = 0;
		c.gridy = 8;
		c.insets = new Insets(10,5,5,5);
		gb.setConstraints(rb5, c);
		mes.add(rb5);
		JLabel l5 = new JLabel("Setzt bei allen Durchgängen die Klassenzuordnung auf Klasse " + aktklasse);
		l5.setFont(f4);
		c.gridx = 1;
		c.gridy = 8;
		c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(l5, c);
		mes.add(l5);
		
		int ret = JOptionPane.showOptionDialog(parent.desk, mes, "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, op, op[0]);
		// modus is a bit set: 1 = buffer, 2 = hidden names, 4 = unused team numbers, 8 = class assignment
		if (rb1.isSelected()) {
			modus = 1;
		}
		if (rb2.isSelected()) {
			modus = 2;
		}
		if (rb3.isSelected()) {
			modus = 4;
		}
		if (rb4.isSelected()) {
			modus = 7;
		}
		if (rb5.isSelected()) {
			modus = 8;
		}
		
		// Option 0 is "Aufräumen"; anything else, including closing the dialog, does nothing.
		if (ret == 0) {
			if (modus == 7) {
				int reta = JOptionPane.showInternalConfirmDialog(parent.desk, "sollen wirklich alle eingegebenen Namen gelöscht werden?", 
						"Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (reta != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// gruppenkorregieren rebuilds the grid first, so erasing all names runs over the
			// rebuilt rows.
			if ((modus & 4) == 4) gruppenkorregieren();
			if (modus == 7) {
				// Each displayed team is blanked in its fields and in its working list and reset
				// to 2 pairs.
				for (int i = 0; i < bemerk.length;i++) {
					for (int j = 0; j < 8; j++) {
						spt[j][i].setText("");
						dbvnr[j][i].setText("");
						spt[j][i].setBackground(Color.white);
					}
					bemerk[i].setText("");
					bemerk2[i].setText("");
					kapt[i].setText("");
					tnt[i].setText("");
					int pn = Integer.parseInt(tnrl[i].getText());
					TeamListeNeu3 nl = (TeamListeNeu3)teamgruppe[pn / klasse.block].elementAt(pn % klasse.block);
					for (int k = 0; k < 8; k++) {
						nl.spielername[k] = "";
						nl.index[k] = 0;
						nl.mnr[k] = "";
					}
					for (int k = 0; k < 4; k++) {
						nl.bemerkungen[k] = "";
						nl.ehepaar[k] = false;
					}
					nl.npc = "";
					nl.teamname = "";
					nl.anzpaare = 2;
				}
				dirty = true;
			}
			if ((modus & 1) == 1) {
				for (int j = 0; j < 8; j++) {
					dummliste.spielername[j] = "";
					dummliste.index[j] = 0;
					dummliste.mnr[j] = "";
				}
				for (int j = 0; j < 4; j++) {
					dummliste.bemerkungen[j] = "";
					dummliste.ehepaar[j] = false;
				}
				dummliste.npc = "";
				dummliste.teamname = "";
				dummliste.anzpaare = 2;
			}
			if ((modus & 2) == 2) {
				if (rn.size() > 0) {
					JOptionPane.showInternalMessageDialog(parent.desk, rn.size()+" intern gespeicherte Namen gelöscht.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
				}
				rn.clear();
			}
			// Sets the class number in element 26 of each round's result entry of every working
			// team.
			if ((modus & 8) == 8) {
				for (int i = 0; i < teamgruppe.length; i++) {
					Vector hv = teamgruppe[i];
					for (int j = 0; j < hv.size(); j++) {
						TeamListeNeu3 tl = (TeamListeNeu3)hv.elementAt(j);
						for (int dg = 1; dg <= klasse.durchgaenge; dg++) {
							if (tl.imps.size() > dg) {
								Object[] ob = (Object[])tl.imps.elementAt(dg);
								if (ob.length > 26) {
									ob[26] = new Integer(aktklasse);
								}
							}
						}
					}
				}
			}
		}
	}

}
