/*
 * Shows, prints and exports the result list of one class of a team tournament for one round. Each
 * constructor picks the class and round and calls setanz. setanz counts who played through
 * geteingesetztespieler, finds the displayed groups, allocates the per-row arrays and has
 * getergliste fill them while it builds one Swing panel per group. Most writers (HTML, CSV, text)
 * then read those arrays by row and group, while the CP exports walk the team records directly.
 * Printing goes through print, which lays out columns in posx/posx1 and pages the table by y
 * offsets in transstartv. It calls getdruckhoehe to measure and printgruppe to draw each group,
 * and the layout state it uses lives in fields that persist between calls.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.Printable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import java.util.regex.Matcher;
import jxl.write.Label;
import jxl.write.WritableSheet;
import java.io.DataOutputStream;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.util.StringTokenizer;
import java.awt.Graphics;
import java.awt.print.PrinterException;

/**
 * Internal frame that shows one class's team results for one round and can also be printed.
 *
 * Internal frame showing a team result list. The array fields keep what the last getergliste call
 * drew for each shown row and group, indexed [row][group]. The row index follows display order,
 * not team number.
 *
 * Internal frame that writes team result lists as HTML. The per-team arrays are indexed first by
 * team row, then by group.
 *
 * Internal frame listing team or player results by group; the result arrays are indexed
 * [row][group], scores are scaled by 10 or 100, and negative scores code knockout results.
 *
 * Team result window for one class. The display arrays are indexed [row][group], where the group
 * index runs from mingruppe up to but not including anzgruppe.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {

	/**
	 * Class record, set in each constructor to parent.klasse at index kl - turnier.minKlasse. Its
	 * namen, teamdurchgang, durchgaenge, block and linie drive every list built here.
	 */
	KlasseNeu3		klasse;

	/**
	 * Round shown, used as an index into each team's imps, next and platz vectors. setanz raises
	 * it to anzdurch for ergmodus 2 before any counting happens.
	 */
	int				aktdurch;
	/**
	 * Number of rounds of the class, copied from klasse.durchgaenge in setanz. Modes 2, 3 and 5
	 * read the final ordering at this index instead of at aktdurch.
	 */
	int				anzdurch;						
	TurnierFenster	parent;
	int				aktklasse;
	/**
	 * Result mode 0 to 6. setanz turns it into the title, and each list picks its ranking link
	 * from it: mode 0 uses next slot 0, modes 1 and 4 slot 1 at aktdurch, modes 2, 3 and 5 slot 1
	 * at anzdurch, and mode 6 slot 2. In mode 6 the place code is still read from platz slot 1.
	 */
	int				ergmodus;
	
	Vector			tabzeile;

	/**
	 * f1 to f10 come from configured font slots 16 to 25 and f11 from slot 27. Both print buttons
	 * reload f1 to f10 before printing, so a settings change takes effect on the next print
	 * without reopening the frame.
	 */
	Font			f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11;

	Container		contentpane;
	Dimension		helpdim;
	String			titel="";
	JTable[]		ergtab;
	JTable			owtab;
	int				spalte[];
	String			lf=System.getProperty("line.separator");
	String			ergart;
	Turnier			turnier;
	Vector			indexvector;
	boolean			individual;
	boolean			liga;
	/**
	 * Print layout state shared by print, printgruppe and getdruckhoehe. posx holds column widths,
	 * posx1 column start x, posz an alignment factor (10 right, 5 centre, 0 left) and posy the
	 * running baseline. Slots 9 and 10 are the per-player CP width and the carry-over column.
	 */
	int				posy = 0, posx[] = new int[11], posx1[] = new int[11], posz[] = new int[11];

	/**
	 * Serialized class lists for the tournament's year and the year before, read in setanz. Both
	 * reads share one try block, so a failure on the first leaves both lists null.
	 */
	File			klassenfile1, klassenfile2;
	Vector			klasseliste1, klasseliste2;
	boolean			ohnewertung;
	/**
	 * Groups of teams: element g is a Vector of team records, and team index t lives at
	 * teamnamen[t / klasse.block][t % klasse.block]. Element 0 of each group is the list head: its
	 * next entry holds the index of the first ranked team.
	 */
	Vector			teamnamen;

	/**
	 * Rank text such as "3" or "3/4" and team number text per shown row. Both hold "" for unused
	 * rows of groups below anzgruppe.
	 */
	String[][]		platz, teamnr;
	/**
	 * siegpkt is -1 for an unused row. Negative multiples of five hold knockout codes set in
	 * getergliste. imppkt keeps the IMPs for and against in tenths, and strafpkt and bonuspkt keep
	 * penalty and bonus in hundredths.
	 */
	int				siegpkt[][], imppkt[][][], strafpkt[][], bonuspkt[][];
	String[][]		impdif, teamname, namen[], namenIN[], epkt[];
	/**
	 * Team CP and the CP of up to eight listed players, in the order getergliste listed them.
	 * cpspieler slots start at -1 so writers and print can tell unused slots apart.
	 */
	int				cp[][], cpspieler[][][];
	/**
	 * Holds the imps array of the shown round for each row. The HTML writers read its slots 15 and
	 * 22 to 25 for match counts and byes.
	 */
	Object			kampfobj[][];
	/**
	 * maxteams is the row count of the per-row arrays. anzgruppe is mingruppe plus the number of
	 * groups whose head links to a team, and it is the exclusive end of every group loop here.
	 */
	int				maxteams, anzgruppe;
	/**
	 * Formats scores and points. It has one decimal place, or two with scoreart 2, and uses ',' as
	 * the decimal separator.
	 */
	DecimalFormat	punkteFormatter;
	float			randlinks, randoben;
	/**
	 * Number of pages known so far. print answers NO_SUCH_PAGE at or beyond it, and raises it to
	 * pi + 2 when drawing runs past page pi.
	 */
	int				maxseiten;
	/**
	 * Low three bits of the configured output mode, tested as flags while printing.
	 */
	int				druckmodus=7;
	/**
	 * Start of each page in layout y. Entry 0 is reset to 0 before a print job, and entry pi + 1
	 * is written when page pi overflows. print shifts the drawing up by the entry of its page.
	 */
	Vector			transstartv;
	/**
	 * Y of the first row that does not fit on the current page, or 0 while none has been found.
	 * print stores it as the next page's start.
	 */
	int				starty;
	/**
	 * Whether per-round score columns are printed. The second print button clears it for its own
	 * job and sets it back afterward.
	 */
	boolean			druckeeinzel = true;
	/**
	 * Toggled between 1 and -1 on each print call. The buttons reset it to 1, so the first call of
	 * a job computes the layout and the next one reuses it.
	 */
	int				printfirst;
	JButton			nbut;
	/**
	 * Largest and smallest match count (imps slot 15) over the teams getergliste visited.
	 * writeheader reports a league result by match count when the two are equal.
	 */
	int				maxkaempfe, minkaempfe;
	/**
	 * False only for a league whose shown round is not the last and has scoreeinstat unset. Set in
	 * getergliste and read by the writers and the CSV export.
	 */
	boolean			enderg;
	/**
	 * First group holding a real team; group loops run from here up to, but not including,
	 * anzgruppe.
	 */
	int				mingruppe;
	/**
	 * Clip rectangle of the page being laid out, in translated coordinates. printgruppe draws a
	 * row only when the row's bottom lies inside it.
	 */
	Rectangle		re;
	String			turt="";

	/**
	 * Address list for the text export. writetabelletxt loads it on first use when a name file for
	 * the tournament date exists.
	 */
	AdressListe		adrlist;
	/**
	 * Whether CP is given per player rather than per team. getergliste sets it per team and
	 * writetabelletxt reads it afterward.
	 */
	boolean			cpeinzel;
	/**
	 * Live HTML layout: writetabelle3 drops fixed column widths and breaks long lists into
	 * columns.
	 */
	boolean			live = false;

	/**
	 * drbreite is the printable width inside the side margins, dr2breite the table width, and
	 * dr3breite the wider of table and title lines. print caps dr3breite at drbreite.
	 */
	int				drbreite, dr2breite, dr3breite;
	/**
	 * Number of round columns that fit on one line beside the fixed columns; 0 when no round
	 * column is printed.
	 */
	int				anzsp;

	/**
	 * Time printed as "Stand" in the print footer. setanz sets it to null, which leaves that part
	 * of the footer out.
	 */
	Date			scorezeit;
	SimpleDateFormat zeitformat;
	/**
	 * Set by the custom print dialog's buttons: true only when "Drucken" closed it.
	 */
	boolean			dret;
	Merlin 			mer;
	/**
	 * When set, writetabelle3 takes its teams-per-column count from the live ticker settings.
	 */
	boolean 		liveticker;
	/**
	 * When positive, writetabelle3 adds a mouse-over player list to each team cell.
	 */
	int				showtool = 0;

	boolean			ausblendenok;

	/**
	 * True when bit 8 of the output mode is clear. In that case print moves a group that would
	 * straddle a page whole to the next page.
	 */
	boolean			umbruch=false;
	/**
	 * When set, writetabelle3 puts the class name before its table headline.
	 */
	boolean			showklname = false;

	/**
	 * Encoding used by openfile and declared in the HTML head, so the two agree.
	 */
	String			charset;

	/**
	 * Formats IMP values with at most one decimal place and none when whole.
	 */
	DecimalFormat	impsformater;
	/**
	 * When set, writetabelle3 adds a remarks column whose heading comes from the settings.
	 */
	boolean			prbemerk;				
	/**
	 * Print time shown in the footer, taken when a print job starts.
	 */
	Date 			druckzeit;
	/**
	 * Round entries of the shown round. getergliste reads td's matches to decide kkomplett, and pd
	 * decides whether board counts are checked.
	 */
	TeamDurchgangNeu6	td;
	PaarDurchgangNeu	pd;
	/**
	 * True when every match of the shown round is complete. getergliste and the CSV export use it
	 * to choose between IMP text and knockout wording.
	 */
	boolean			kkomplett;
	/**
	 * Header logos scaled in setanz to their configured heights, or null when not enabled.
	 */
	Image 			kopfimage1, kopfimage2,kopfimage3;
	/**
	 * Whether the header logos are printed. It starts true and the logo checkbox in the print
	 * dialog changes it.
	 */
	boolean			printkopf;
	/**
	 * Whether the carry-over, penalty and bonus columns appear in mode 1 and mode 6 lists and
	 * printouts, decided once in setanz.
	 */
	boolean			carryoverb;
	boolean			strafpktb;
	boolean			bonuspktb;
	

	/**
	 * Shows round dur of class kl in mode was, with the live HTML layout off. The frame is
	 * resizable, closable and iconifiable but not maximizable. setanz runs last because it reads
	 * klasse, aktdurch and ergmodus.
	 */
	TeamErgebnisListe(TurnierFenster frame, int was, int kl, int dur) {
		super("Ergebnisausgabe", true, true, false, true);
		lf = System.getProperty("line.separator");
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		live = false;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		
		mer = parent.mer;
		aktdurch = dur;
		aktklasse = kl;
		ergmodus = was;
		druckzeit = new Date();
		// The class vector starts at turnier.minKlasse, so kl equal to minKlasse maps to element
		// 0.
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);

		// The casts require the entries of the shown round to be of these types. td's matches feed
		// the completeness check in getergliste.
		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	/**
	 * Same as the first constructor, except that li selects the live HTML layout, which has no
	 * fixed column widths and can split long lists into columns in writetabelle3.
	 */
	TeamErgebnisListe(TurnierFenster frame, int was, int kl, int dur, boolean li) {
		super("Ergebnisausgabe", true, true, false, true);
		lf = System.getProperty("line.separator");
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		mer = parent.mer;
		aktdurch = dur;
		aktklasse = kl;
		ergmodus = was;
		live = li;
		druckzeit = new Date();
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);

		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	/**
	 * Uses the parent's current round, capped at the class's round count, and allows maximizing.
	 * Example: a parent at round 7 with a class of 5 rounds shows round 5.
	 */
	TeamErgebnisListe(TurnierFenster frame, int was, int kl) {
		super("Ergebnisausgabe", true, true, true, true);
		lf = System.getProperty("line.separator");	
		tabzeile = new Vector();
		parent = frame;
		druckmodus = 7;
		ausblendenok = false;
		umbruch = false;
		showklname = false;
		titel = "";
		turt = "";
		mer = parent.mer;
		aktdurch = parent.aktDurchgang;
		aktklasse = kl;
		ergmodus = was;
		druckzeit = new Date();
		klasse = parent.klasse.elementAt(aktklasse - parent.turnier.minKlasse);
		if (aktdurch > klasse.durchgaenge)
			aktdurch = klasse.durchgaenge;

		td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);

		setanz();
	}

	/**
	 * Recounts, for each team of the class, how many matches each of its eight player slots took
	 * part in (gespielt) and the team's match count anzkaempfe. getergliste uses gespielt to list
	 * only players who played. The counts are zeroed first, together with CP unless klasse.cpstat
	 * is set. When class 0 exists its own matches are counted. For a class above 0, matches of
	 * rounds 1 to aktdurch from all classes are then added, and finally the counts of each team's
	 * class-0 record at nralt.
	 */
	public void geteingesetztespieler() {
		// Spieler auf nicht gespielt setzen
		for (int j = 0; j < teamnamen.size(); j++) {
			Vector hv = (Vector) teamnamen.elementAt(j);
			for (int i = 0; i < hv.size(); i++) {
				Object ob = hv.elementAt(i);
				TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
				// Eight player slots per team, so gespielt and cp must hold at least eight
				// entries.
				for (int ii = 0; ii < 8; ii++) {
					tl.gespielt[ii] = 0;
					if (!klasse.cpstat)
						tl.cp[ii] = 0;
				}
			}
		}
		// Class 0 is recounted from scratch first, so its totals are ready when they are added to
		// this class's teams at the end.
		if (turnier.minKlasse == 0) {
			KlasseNeu2 klasseh = parent.klasse.elementAt(0);
			Vector teamnamenh = (Vector) klasseh.namen.elementAt(0);
			// Used as a round index, not a class: the shown round, but no later than class 0's
			// last round. Example: aktdurch 6 with class 0 having 4 rounds gives 4.
			int aktklasseh = Math.min(klasseh.durchgaenge, aktdurch);
			for (int j = 0; j < teamnamenh.size(); j++) {
				Vector hv = (Vector) teamnamenh.elementAt(j);
				for (int i = 0; i < hv.size(); i++) {
					Object ob = hv.elementAt(i);
					TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
					for (int ii = 0; ii < 8; ii++) {
						tl.gespielt[ii] = 0;
						if (!klasse.cpstat)
							tl.cp[ii] = 0;
					}
				}
			}
			// Rounds 1 to durchgaenge of class 0. A round missing from teamdurchgang, or one
			// without matches, is skipped.
			for (int j = 1; j <= klasseh.durchgaenge; j++) {
				if (klasseh.teamdurchgang.size() > j) {
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang
							.elementAt(j);
					if (td.kaempfe != null)
						for (int i = 0; i < td.kaempfe.size(); i++) {
							KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(i);
							// A match counts only when bit 0x100 of its flag is clear, the bits of
							// 0x9e are not all set, and all bits of 0x1e are set. Example: flag
							// 0x1e passes, 0x9e fails the second test, and 0x11e fails the first.
							if ((k.flag & 0x100) != 256
									&& (k.flag & 0x9e) != 158
									&& (k.flag & 0x1e) == 30) {

								// Team indices split into a group and a position within it.
								// Example: with block 20, team 43 is element 3 of group 2.
								TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamenh.elementAt(k.home / klasseh.block))
										.elementAt(k.home% klasseh.block);
								Object[] obh = (Object[]) tl.imps.elementAt(aktklasseh);
								Object[] bl =  (Object[]) tl.platz.elementAt(aktklasseh);

								TeamListeNeu tl2 = (TeamListeNeu) ((Vector) teamnamenh.elementAt(k.gast / klasseh.block))
										.elementAt(k.gast% klasseh.block);
								Object[] bl2 = (Object[]) tl2.platz.elementAt(aktklasseh);
								Object[] obh2 = (Object[]) tl2.imps.elementAt(aktklasseh);
								// Players and the match are counted only when slot 2 of the two
								// teams' platz entries for that round sums to zero.
								if (((Integer) bl[2]).intValue() + ((Integer) bl2[2]).intValue() == 0) {
									// spielerh holds the player slot numbers of the home team. A
									// negative entry marks an empty seat and is skipped.
									for (int jj = 0; jj < k.spielerh.length; jj++)
										if (k.spielerh[jj] >= 0)
											tl.gespielt[k.spielerh[jj]]++;
									tl.anzkaempfe++;
									for (int jj = 0; jj < k.spielerg.length; jj++)
										if (k.spielerg[jj] >= 0)
											tl2.gespielt[k.spielerg[jj]]++;
									tl2.anzkaempfe++;
								}
							}
						}
				}
			}
		}

		// A class above 0 also counts its teams' matches from all classes up to the shown round.
		if (aktklasse > 0) {
			for (int j = 1; j <= aktdurch; j++) {
				// Matches of classes 1 to maxKlasse are scanned, and their home and guest indices
				// are looked up in this class's teamnamen using the block size of the class the
				// match belongs to.
				for (int kl = 1; kl <= turnier.maxKlasse; kl++) {
					KlasseNeu2 klasseh = parent.klasse.elementAt(kl - parent.turnier.minKlasse);
					if (klasseh.teamdurchgang.size() > j) {
						TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
						if (td.kaempfe != null)
							for (int i = 0; i < td.kaempfe.size(); i++) {
								KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(i);
								if ((k.flag & 0x100) != 256
										&& (k.flag & 0x9e) != 158
										&& (k.flag & 0x1e) == 30) {
									TeamListeNeu tl = null;
									TeamListeNeu tl2 = null;
									Object[] obh = null;
									Object[] obhr = null;
									Object[] bl = null;
									Object[] obh2 = null;
									Object[] bl2 = null;
									Object[] obhr2 = null;
									
									// An index outside this class's groups leaves that side null,
									// so a match is counted only for the side found here.
									if (teamnamen.size() > (k.home / klasseh.block) && ((Vector) teamnamen.elementAt(k.home
											/ klasseh.block)).size() > (k.home % klasseh.block)) {
										tl = (TeamListeNeu) ((Vector) teamnamen.elementAt(k.home
												/ klasseh.block))
												.elementAt(k.home% klasseh.block);
										obh = (Object[]) tl.imps.elementAt(aktdurch);
										obhr = (Object[]) tl.imps.elementAt(j);
										bl = (Object[]) tl.platz.elementAt(aktdurch);
									}
									
									if (teamnamen.size() > (k.gast / klasseh.block) && ((Vector) teamnamen.elementAt(k.gast
											/ klasseh.block)).size() > (k.gast % klasseh.block)) {
										tl2 = (TeamListeNeu) ((Vector) teamnamen.elementAt(k.gast
												/ klasseh.block)).elementAt(k.gast
												% klasseh.block);
										obh2 = (Object[]) tl2.imps.elementAt(aktdurch);
										obhr2 = (Object[]) tl2.imps.elementAt(j);
										bl2 = (Object[]) tl2.platz.elementAt(aktdurch);
									}
									// Same zero-sum gate as for class 0, with a missing side
									// contributing nothing.
									int helpi = 0;
									if (bl != null)
										helpi += ((Integer) bl[2]).intValue();
									if (bl2 != null)
										helpi += ((Integer) bl2[2]).intValue();
									if (helpi == 0) {
										// A team's match counts when its imps entry has fewer than
										// 27 slots, or when slot 26 at the shown round equals this
										// class and slot 26 at round j equals the class the match
										// is stored under.
										if ((obh != null) && (obh.length < 27
												|| (obh.length > 26 && (((Integer) obh[26]).intValue() == aktklasse 
												&& (((Integer) obhr[26]).intValue() == kl))))) {
											for (int jj = 0; jj < k.spielerh.length; jj++)
												if (k.spielerh[jj] >= 0)
													tl.gespielt[k.spielerh[jj]]++;
											tl.anzkaempfe++;
										}
										if ((obh2 != null) && (obh2.length < 27
												|| (obh2.length > 26 && (((Integer) obh2[26]).intValue() == aktklasse
														&& (((Integer) obhr2[26])
																.intValue() == kl))))) {
											for (int jj = 0; jj < k.spielerg.length; jj++)
												if (k.spielerg[jj] >= 0)
													tl2.gespielt[k.spielerg[jj]]++;
											tl2.anzkaempfe++;
										}
									}
								}
							}
					}
				}
			}
			if (turnier.minKlasse == 0) {
				// Einsätze des zugehörigen Teams aus Klasse 0 hinzuzählen
				KlasseNeu2 klasseh = parent.klasse.elementAt(0);
				Vector teamnamenh = (Vector) klasseh.namen.elementAt(0);
				for (int j = 0; j < teamnamen.size(); j++) {
					Vector hv = (Vector) teamnamen.elementAt(j);
					for (int i = 0; i < hv.size(); i++) {
						Object ob = hv.elementAt(i);
						TeamListeNeu tl = (TeamListeNeu) hv.elementAt(i);
						// nralt is split with class 0's block size, because it indexes class 0's
						// teamnamen.
						TeamListeNeu tlh = (TeamListeNeu) ((Vector) teamnamenh.elementAt(tl.nralt / klasseh.block)).elementAt(tl.nralt % klasseh.block);
						for (int ii = 0; ii < 8; ii++) {
							tl.gespielt[ii] += tlh.gespielt[ii];
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds the whole frame in a fixed order. It loads the header images and formatters,
	 * registers the close listener, counts players, sets fonts and the title, and decides the
	 * carry-over, penalty and bonus flags. It then finds the group range, allocates the arrays,
	 * and builds the panels through getergliste before adding the taskbar button.
	 * geteingesetztespieler must run before getergliste, since the name lists depend on gespielt.
	 * The arrays must exist before getergliste fills them.
	 */
	public void setanz() {
		printkopf=true;
		// Each enabled header image is scaled to its configured height, keeping the aspect ratio.
		// Example: a 300 by 100 image with a height of 50 becomes 150 by 50.
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h,mer.dein.img1hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage1=null;
		
		if (mer.dein.img2print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    kopfimage2 = imageh.getScaledInstance(w*mer.dein.img2hoch/h,mer.dein.img2hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage2=null;
		
		if (mer.dein.img3print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    kopfimage3 = imageh.getScaledInstance(w*mer.dein.img3hoch/h,mer.dein.img3hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage3=null;
		
		
		prbemerk=false;
		// Uses the default locale's symbols, so 247 tenths divided by 10 print as 24.7 and 240 as
		// 24.
		impsformater=new DecimalFormat("#0");
		impsformater.setMaximumFractionDigits(1);
		impsformater.setMinimumFractionDigits(0);
		charset="utf-8";
		turnier=parent.turnier;
        // The pattern "#0.0 " gives exactly one decimal and a trailing space, or two decimals with
        // scoreart 2. With the ',' separator set below, 125 tenths print as "12,5 ".
        punkteFormatter=new DecimalFormat("#0.0 ");
    	punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		if (klasse.scoreart==2) {
		    punkteFormatter=new DecimalFormat("#0.00 ");
			punkteFormatter.setMaximumFractionDigits(2);
			punkteFormatter.setMinimumFractionDigits(2);
		}
        // getDecimalFormatSymbols returns a copy, so the changed symbols must be set back for the
        // ',' separator to take effect.
        DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();	
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        punkteFormatter.setDecimalFormatSymbols(fs);
		liveticker=false;
		adrlist=null;
		// Closing the frame removes its taskbar button from parent.fpane. nbut is created at the
		// end of setanz, before the frame can be closed.
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				parent.fpane.setVisible(false);
				parent.fpane.remove(nbut);
				parent.fpane.setVisible(true);
			}
		});
		transstartv = new Vector();
		starty=0;
		// Only the first element of klasse.namen is used; it holds the class's groups of teams.
		teamnamen=(Vector)klasse.namen.elementAt(0); 
		anzdurch=klasse.durchgaenge;
		// Mode 2 shows the last round. This must happen before geteingesetztespieler, which counts
		// matches up to aktdurch.
		if (ergmodus==2)
			aktdurch=anzdurch;
		
		geteingesetztespieler();
        
		scorezeit=null;
		if (klasse.paardurchgang!=null) {
			PaarDurchgangNeu neu = (PaarDurchgangNeu)klasse.paardurchgang.elementAt(aktdurch);
		}
		
        // Produces day, month, two-digit year and time followed by "Uhr" for the print footer.
        zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
        spalte=new int[8+anzdurch];
		indexvector=new Vector();

	 	randlinks=parent.mer.randlinks;
		randoben=parent.mer.randoben;
		f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
		f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
		f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
		f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
		f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
		f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
		f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
		f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
		f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
		f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
		f11=new Font(parent.mer.fname[27],parent.mer.fstil[27],parent.mer.fgros[27]);
		// Bit 8 of the output mode is inverted into umbruch, so a clear bit means groups move
		// whole to the next page.
		druckmodus=parent.mer.ausgabemodus&7;
		umbruch=(parent.mer.ausgabemodus&8)==0;

		// Titles by mode; mode 1 becomes "Endergebnis" at the class's last round. An unknown mode
		// keeps the empty title.
		switch (ergmodus) {
			case 0 : titel="Ergebnis Durchgang "+aktdurch; break;
			case 1 : titel="Zwischenergebnis nach Durchgang "+aktdurch; if (aktdurch==klasse.durchgaenge) titel="Endergebnis";break;
			case 2 : titel="Endergebnis";break;
			case 3 : titel="Korregiertes Endergebnis";break;
			case 4 : titel="Zwischenergebnis nach "+parent.barometerstatus+" Boards";break;
			case 5 : titel="Endergebnis";break;
			case 6 : titel="Zwischenergebnis nach Durchgang "+aktdurch+" (für Platzierung Schweiz/Dänisch)";break;
		} 
		
			
			String direct=System.getProperty("user.dir");
			direct+=parent.mer.turnierordner+System.getProperty("file.separator");
			GregorianCalendar calend=new GregorianCalendar();
			calend.setTime(turnier.datum);
			SimpleDateFormat formatte=new SimpleDateFormat("yy");
			// The .klas names take the name file's base before its first '.', then '_' and the
			// two-digit year of the tournament date; the second file uses the year before. A name
			// file without '.' makes substring fail.
			int datex=parent.mer.namendatei.indexOf(".");
			String klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(turnier.datum)+".klas";
			klassenfile1=new File(klassendateiname);
			calend.add(Calendar.YEAR, -1);
			klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
			klassenfile2=new File(klassendateiname);
	        FileInputStream klassenfile = null;
	        // The second file is read only if the first one succeeded; on a failure both lists
	        // keep their earlier values.
	        try {
	        	klassenfile = new FileInputStream(klassenfile1);
	        	ObjectInputStream in2 = new ObjectInputStream(klassenfile);
	        	klasseliste1=(Vector)in2.readObject();
	        	in2.close();
	        	klassenfile = new FileInputStream(klassenfile2);
	        	in2 = new ObjectInputStream(klassenfile);
	        	klasseliste2=(Vector)in2.readObject();
	        	in2.close();
	        } catch (IOException | ClassNotFoundException e1) { 
	        	if (klassenfile != null)
	        		try { klassenfile.close(); } catch (IOException e2) {}
	        }

		// ergart is the result description without a class prefix; writetabkopf prints it.
		ergart=titel;
        turt=parent.turnier.name+" vom "+parent.datumstring;
        liga=false;
        if (turnier.art.equals("Liga")) {
        	turt=parent.turnier.name;
            liga=true;
        }
        // With several classes the visible title gets the class name and ": " in front.
        if (parent.turnier.maxKlasse>1)
	        titel=klasse.bezeichnung+": "+titel;

        carryoverb=false;
		strafpktb=false;
		bonuspktb=false;
		// For a class above 0 when class 0 exists, or in mode 6, the carry-over column is shown
		// regardless of values. The loop that could set the penalty and bonus flags is then
		// skipped, so those columns stay hidden.
		if (aktklasse!=0 && (turnier.minKlasse==0 || ergmodus==6)) {
			carryoverb=true;
		} else
		for (int ii=0;ii<teamnamen.size();ii++) {
		  Vector tnv=(Vector)teamnamen.elementAt(ii);
		  for (int jj=0;jj<tnv.size();jj++) {
			 TeamListeNeu3 tl=(TeamListeNeu3)tnv.elementAt(jj);
		     if ( ((Integer)((Object[])tl.imps.elementAt(0))[2]).intValue()!=0) 
		    	carryoverb=true;
		     int hstr=0;
			 if (aktklasse!=0 && turnier.minKlasse==0)
			   hstr=((Integer)((Object[])tl.imps.elementAt(0))[6]).intValue();
			 for (int k=1;k<=aktdurch;k++)
				hstr+=((Integer)((Object[])tl.platz.elementAt(k))[8]).intValue();	 
			 if (hstr!=0)
				strafpktb=true;
			 hstr=0;
			 hstr=((Integer)((Object[])tl.imps.elementAt(0))[7]).intValue();
			 if (hstr!=0)
				bonuspktb=true;
		  }
		}
		
        // The two header lines are editable fields. Their text goes into titel and turt when focus
        // leaves, and the HTML and print output read those fields.
        JTextField kopfl=new JTextField(titel,0);  
	    kopfl.setFont(f6); 
	    JTextField kopfl1=new JTextField(turt,0);  
	    kopfl1.setFont(f6);  
	     
        kopfl.setOpaque(false);
        kopfl.setBorder(BorderFactory.createEmptyBorder());
        kopfl.addFocusListener(new FocusAdapter() {
        	@Override
			public void focusLost(FocusEvent e) {
        		titel=((JTextField)e.getSource()).getText();
        		validate();

        		// Example: class "A" with title "A: Endergebnis" gives ergart "Endergebnis".
        		// Without the prefix ergart takes the whole text.
        		if (titel.indexOf(klasse.bezeichnung+": ")>=0)
        			ergart=titel.substring(klasse.bezeichnung.length()+2);
        		else
        			ergart=titel;
		   }
		  });
        kopfl1.setOpaque(false);
        kopfl1.setBorder(BorderFactory.createEmptyBorder());
        kopfl1.addFocusListener(new FocusAdapter() {
        	@Override
			public void focusLost(FocusEvent e) {
        		turt=((JTextField)e.getSource()).getText();
        		validate();
		   }
		  });
    	contentpane = getContentPane(); 
    	parent.mer.mainHB.enableHelpKey(contentpane,"tur.ergaus",null); // fuer Aufrufhilfe setzen

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));

		JPanel tp=new JPanel();
		tp.setLayout(new GridLayout(0,1));
		JPanel tp0=new JPanel();
		JPanel tp1=new JPanel();
		tp0.add(kopfl1);
		tp1.add(kopfl);
		tp.add(tp0);
		tp.add(tp1);
		contentpane.add(tp); 
 
        JPanel buttonpane = getbuttons();
	    
	    // minkaempfe starts at Integer.MAX_VALUE so the first team visited sets it.
	    maxkaempfe=0;
		minkaempfe=Integer.MAX_VALUE;
		maxteams=0;
		mingruppe=0;
        int testmin=0;
        boolean notmin=false;
        // Unless the class is sorted as "1-Linie", mingruppe becomes the first group that holds an
        // entry with teamnummer above 0; with "1-Linie" it stays 0.
        if (!klasse.sortierung.equals("1-Linie")) {
	        do {      // erste Gruppe mit einem Eintrag suchen
	          Vector hv=(Vector)teamnamen.elementAt(testmin);
	          for (int i=0;i<hv.size();i++) {
	    		 TeamListeNeu pl=(TeamListeNeu)hv.elementAt(i);
	    		 if (pl.teamnummer>0)
	    			 notmin=true;
	          }
	          mingruppe=testmin;
	          testmin++;
	        } while (!notmin);
        }
        // anzgruppe counts upward from mingruppe, so later loops can run from mingruppe to
        // anzgruppe directly.
        anzgruppe=mingruppe;
	          
		int gruppe=mingruppe;
		Object[] pkt=null;
		Object[] nkt=null;
		   
        int next=0;
        int helszeile=-1;
		int anzt=0;
		Vector gruppenvec=new Vector();
		// A group whose head links to a team starts a new displayed list and raises anzgruppe. A
		// group with no link adds its size to the list before it. Example: group sizes 9, 9 and 5
		// where only the first two link give anzgruppe = mingruppe + 2 and maxteams = max(9, 9 +
		// 5) = 14.
		do { // Gruppentrennungen ermitteln und groesste Teamanzahl je Gruppe bestimmen
			TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			if (ergmodus==0) {
			  pkt=(Object[])pl.imps.elementAt(aktdurch);
			  nkt=(Object[])pl.next.elementAt(aktdurch);
			  next=((Integer)nkt[0]).intValue();
			}
			if (ergmodus==1 || ergmodus==4) {
				pkt=(Object[])pl.imps.elementAt(aktdurch);
				nkt=(Object[])pl.next.elementAt(aktdurch);
			    next=((Integer)nkt[1]).intValue(); 
			}
			if (ergmodus==2 || ergmodus==3 || ergmodus==5) {
				pkt=(Object[])pl.imps.elementAt(anzdurch);
				nkt=(Object[])pl.next.elementAt(anzdurch);
				next=((Integer)nkt[1]).intValue();
			}
			if (ergmodus==6) {
			  pkt=(Object[])pl.imps.elementAt(aktdurch);
			  nkt=(Object[])pl.next.elementAt(aktdurch);
			  next=((Integer)nkt[2]).intValue();
			}
			if (next>0) {
				anzgruppe++;
			    maxteams=Math.max(maxteams,anzt);
				anzt=((Vector)teamnamen.elementAt(gruppe)).size();
				gruppenvec.add(new Integer(gruppe));
			} else {
				maxteams=Math.max(maxteams,anzt);
				anzt+=((Vector)teamnamen.elementAt(gruppe)).size();
			}
			gruppe++;
		} while (gruppe<teamnamen.size());
		// The last list's count is only taken after the loop. Counts include each group's head
		// element.
		maxteams=Math.max(maxteams,anzt);
	    // The second index runs over all groups of teamnamen, so a group number can be used
	    // directly as a column.
	    platz=new String[maxteams][teamnamen.size()];
	    teamnr=new String[maxteams][teamnamen.size()];
	    siegpkt=new int[maxteams][teamnamen.size()];
        imppkt=new int[maxteams][teamnamen.size()][2];
	    strafpkt=new int[maxteams][teamnamen.size()];
	    bonuspkt=new int[maxteams][teamnamen.size()];
        impdif=new String[maxteams][teamnamen.size()];
    	teamname=new String[maxteams][teamnamen.size()];
    	namen=new String[maxteams][teamnamen.size()][4];
    	namenIN=new String[maxteams][teamnamen.size()][4];
        cp=new int[maxteams][teamnamen.size()];
        cpspieler=new int[maxteams][teamnamen.size()][8];
        // All player CP slots start at -1, including those of groups outside the shown range.
        for (int i=0;i<maxteams;i++)
        	for (int j=0;j<teamnamen.size();j++) {
        		for (int k=0;k<8;k++)
        		  cpspieler[i][j][k]=-1;
        	}
        kampfobj=new Object[maxteams][teamnamen.size()];
        // Per-row score texts. Mode 1 keeps one per round plus a carry-over slot when carryoverb
        // is set, mode 6 keeps rounds 0 to aktdurch, and other modes keep none.
        if (ergmodus==1) {
        	int hi=0;
        	if (carryoverb) 
        		hi=1;
        	epkt=new String[maxteams][teamnamen.size()][aktdurch+hi];
        } else
        if (ergmodus==6)
        	epkt=new String[maxteams][teamnamen.size()][aktdurch+1];
        else
        	epkt=new String[maxteams][teamnamen.size()][0];
	    // Only groups below anzgruppe get empty strings and -1 scores. Other columns keep Java
	    // defaults (null strings, 0 scores), so readers must stay in the mingruppe to anzgruppe
	    // range.
	    for (int i=0;i<maxteams;i++)
	      for (int j=0;j<anzgruppe;j++) {
		    platz[i][j]="";
		    teamnr[i][j]="";
		    siegpkt[i][j]=-1;
            imppkt[i][j][0]=0;
            imppkt[i][j][1]=0;
		    
		    impdif[i][j]="";
		    cp[i][j]=-1;
		    // A 23-slot placeholder of nulls. Writers check for more than 24 slots before reading
		    // match counts, so rows getergliste never reaches print zero matches.
		    kampfobj[i][j]=new Object[23];
		    teamname[i][j]="";
		    for (int k=0;k<4;k++) {
		      namen[i][j][k]="";
		      namenIN[i][j][k]="";
		    }
		    for (int k=0;k<epkt[i][j].length;k++)
		    	epkt[i][j][k]="";
	      }


		// Ergebnislisten der Gruppen anlegen
		JPanel pshelp=new JPanel();
		pshelp.setLayout(new BoxLayout(pshelp,BoxLayout.X_AXIS));
		// With more than one list, each group gets a column panel headed by its line label (when
		// klasse.linie has a non-blank entry), and the columns sit side by side in one scroll
		// pane. A single list goes straight into its own scroll pane.
		for (int j=0;j<gruppenvec.size();j++) {
			int i=((Integer)gruppenvec.elementAt(j)).intValue();
			JPanel pshelpa=new JPanel();
			pshelpa.setLayout(new BoxLayout(pshelpa,BoxLayout.Y_AXIS));
			if (gruppenvec.size()>1 && klasse.linie.size()>i) {
				String str=(String)klasse.linie.elementAt(i);
				str=str.trim();
				if (str.length()>0) {
			        JLabel t0=new JLabel(str,SwingConstants.CENTER);
			        t0.setFont(f7);
			        pshelpa.add(t0);				    
				}
			}
		    // Also fills the shared arrays for group i as a side effect.
		    JPanel ergliste=getergliste(i);
			if (gruppenvec.size()>1) {
				pshelpa.add(ergliste);
				pshelpa.add(Box.createVerticalGlue());
				pshelp.add(pshelpa);
				
			} else {
			       JScrollPane ergscroll = new JScrollPane();
			        ergscroll.setViewportView(ergliste);
			        contentpane.add(ergscroll);
			}
		}
		if (gruppenvec.size()>1) {
	       JScrollPane ergscroll = new JScrollPane();
	        ergscroll.setViewportView(pshelp);
	        contentpane.add(ergscroll);
		}

	    contentpane.add(buttonpane);
	    Icon buti = new ImageIcon("images/sieger.gif");
        nbut=new JButton(buti);
        // Indexed by ergmodus, so it needs an entry for each mode 0 to 6.
        String[] turartst={"Dg. "+aktdurch,"Zw. nach Dg "+aktdurch,"End","End","Zw. nach "+parent.barometerstatus+" Bd","End","Dg. "+aktdurch};
        if (parent.turnier.maxKlasse>1)
	        nbut.setText(klasse.bezeichnung+" "+turartst[ergmodus]);
        else
        	nbut.setText(turartst[ergmodus]);
        // The taskbar pane is hidden while the button is added and shown again afterward.
        parent.fpane.setVisible(false);
        parent.fpane.add(nbut);
        parent.fpane.setVisible(true);
        // A right click toggles the iconified state, and a left click brings the frame to front
        // and selects it. A veto from the frame is ignored.
        nbut.addMouseListener(new MouseAdapter() {
    		@Override
			public void mouseClicked(MouseEvent e) {
    			try {
    				if (e.getButton()==MouseEvent.BUTTON3) { // rechte Maustaste
    					if (isIcon())
    						setIcon(false);
    					else
    						setIcon(true);
    				}
    				if (e.getButton()==MouseEvent.BUTTON1) { // linke Maustaste
    					moveToFront();
    					setSelected(true);
    				}
    			} catch (PropertyVetoException e1) {}
            }
        });
	}

    /**
     * Builds the GridBagLayout panel for one group. It walks the ranking list from the group's
     * head and fills row indexy of every shared array for that group in display order. Grid
     * columns: 0 rank, 1 score, 2 team number, 3 IMP sum (mode 6), 4 team and player names, 5 CP,
     * 6 penalty, 7 bonus, 8 carry over, then one column per round from 9 on (from 8 in mode 6). A
     * team spans several grid rows when its names need more lines.
     */
    private JPanel getergliste(int gruppe) {
        JPanel ergp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ergp.setLayout(gridbag);
        ergp.setBackground(Color.white);
        int zeile = -1;

        int durch = aktdurch;
        // index into the next/platz arrays, chosen by the result mode
        int was = 1;
        if (ergmodus == 0) {
            was = 0;
        }
        if (ergmodus == 6) {
            was = 2;
        }
        // Final modes read the last round instead of the shown one.
        if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
            durch = anzdurch;
        }

        Object[] impkt;
        Object[] nkt;
        Object[] zkt;
        Object[] impkthelp;

        TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(gruppe)).elementAt(0);
        impkt = (Object[]) tl.imps.elementAt(durch);
        nkt = (Object[]) tl.next.elementAt(durch);
        zkt = (Object[]) tl.platz.elementAt(durch);

        impkthelp = (Object[]) tl.imps.elementAt(durch);

        // First team index of the ranking. The loop below follows the links until it reaches an
        // index whose remainder by klasse.block is 0, which is a group head.
        int i = (Integer) nkt[was];
        int indexy = 0;
        System.out.println("FIRST " + i);
        zeile++;

        c.gridx = 0;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t1 = new JLabel("Rang", SwingConstants.RIGHT);
        t1.setFont(f7);
        t1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 15));
        gridbag.setConstraints(t1, c);
        ergp.add(t1);

        c.gridx = 2;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t2 = new JLabel("Team", SwingConstants.RIGHT);
        t2.setFont(f7);
        t2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t2, c);
        ergp.add(t2);

        c.gridx = 1;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        JLabel t3 = new JLabel("SP", SwingConstants.RIGHT);
        t3.setFont(f7);
        t3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t3, c);
        ergp.add(t3);

        c.gridx = 3;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;

        // The IMPs header appears only in mode 6, where column 3 holds the IMP sum.
        if (ergmodus == 6) {
            JLabel t50 = new JLabel("IMPs", SwingConstants.RIGHT);
            t50.setFont(f7);
            t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t50, c);
            ergp.add(t50);
        }

        c.gridx = 4;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t4 = new JLabel("Namen", SwingConstants.LEFT);
        t4.setFont(f7);
        t4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t4, c);
        ergp.add(t4);

        c.gridx = 5;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        // The CP header appears in final modes only when the class uses CP statistics.
        if ((ergmodus == 2 || ergmodus == 3 || ergmodus == 5) && klasse.cpstat) {
            JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
            t5.setFont(f7);
            t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t5, c);
            ergp.add(t5);
        }

        // Modes 1 and 6 add the penalty, bonus and carry-over headers when their flags are set,
        // then one header per round.
        if (ergmodus == 1 || ergmodus == 6) {
            c.gridx = 6;
            c.gridy = zeile;
            if (strafpktb) {
                JLabel t50a = new JLabel("Strafpkt.", SwingConstants.RIGHT);
                t50a.setFont(f7);
                t50a.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50a, c);
                ergp.add(t50a);
            }
            c.gridx = 7;
            c.gridy = zeile;
            if (bonuspktb) {
                JLabel t50b = new JLabel("Bonuspkt.", SwingConstants.RIGHT);
                t50b.setFont(f7);
                t50b.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50b, c);
                ergp.add(t50b);
            }

            c.gridx = 8;
            c.gridy = zeile;
            if (carryoverb) {
                JLabel t50 = new JLabel("Carry Over", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            // One header per round, "Dg.1" in column 9 up to "Dg." plus aktdurch.
            for (int ii = 0; ii < aktdurch; ii++) {
                c.gridx = 9 + ii;
                c.gridy = zeile;
                JLabel t51 = new JLabel("Dg." + (ii + 1), SwingConstants.RIGHT);
                t51.setFont(f7);
                t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t51, c);
                ergp.add(t51);
            }
            // In mode 1 at the last round, CP goes after the round columns.
            if ((ergmodus == 1) && aktdurch == anzdurch && klasse.cpstat) {
                c.gridx = 9 + aktdurch;
                c.gridy = zeile;
                JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
                t5.setFont(f7);
                t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t5, c);
                ergp.add(t5);
            }
        }

        int platzindex = 0;
        // enderg depends only on durch, so every group sees the same value.
        enderg = true;
        if (!liga || durch >= klasse.durchgaenge
                || ((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(durch)).scoreeinstat) {
        } else {
            enderg = false;
        }

        // kkomplett stays true only when every match of the shown round has all bits of 30 set in
        // its flag and, when pd is set, at least as many scored boards as boards.
        kkomplett = true;
        for (int j = 0; j < td.kaempfe.size(); j++) {
            KampfNeu4 kh = (KampfNeu4) td.kaempfe.elementAt(j);

            if ((pd != null && kh.anzbdgescort < kh.anzboards) || (kh.flag & 30) != 30) {
                kkomplett = false;
            }
        }
        do {

            // The same group and position split as in geteingesetztespieler, using this class's
            // block.
            tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i / klasse.block)).elementAt(i % klasse.block);
            impkt = (Object[]) tl.imps.elementAt(durch);

            impkthelp = (Object[]) tl.imps.elementAt(durch);
            nkt = (Object[]) tl.next.elementAt(durch);
            zkt = (Object[]) tl.platz.elementAt(durch);

            // Slot 15 of imps is read as the team's match count for maxkaempfe and minkaempfe.
            maxkaempfe = Math.max(maxkaempfe, ((Integer) impkt[15]).intValue());

            minkaempfe = Math.min(minkaempfe, ((Integer) impkt[15]).intValue());

            // Place code of the team: slot 1 in mode 6, otherwise the slot chosen by was. A
            // positive code means the team is ranked.
            int ph = 0;
            if (ergmodus == 6) {
                ph = (Integer) zkt[1];
            } else {
                ph = (Integer) zkt[was];
            }
            if (ph > 0) {
                System.out.println("ph " + ph + " Indexy:" + indexy + " gruppe:" + gruppe + " -> " + tl.teamname);
                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // The code is ten times the place plus the size of a tie. 30 gives "3", 32 gives
                // "3/4" for two teams sharing places 3 and 4, and 31 gives "3/3".
                if (ph % 10 == 0) {
                    platz[indexy][gruppe] = "" + (ph / 10);
                } else {
                    platz[indexy][gruppe] = (ph / 10) + "/" + ((ph / 10) + (ph % 10) - 1);
                }

                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                // In mode 6 each team takes one grid row, so the row number becomes its 1-based
                // position.
                if (ergmodus == 6) {
                    l1.setText(zeile + "");
                }
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = "" + tl.teamnummer;
                JLabel l2 = new JLabel("" + teamnr[indexy][gruppe], SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // Round result in mode 0: imps slot 2 is the score and slots 0 and 1 the IMPs for
                // and against. Other modes read the cumulative slots 5, 3 and 4, and mode 6 takes
                // the score from slot 19.
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[0];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[1];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[3];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[4];
                }
                if (ergmodus == 6) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[19];
                }

                // finalrunde starts at the last round and drops to the earliest start round of any
                // knockout block that has teams. anztfin and findg come from the movement data or
                // from the block's placement entry.
                int finalrunde = klasse.durchgaenge;
                int anztfin = 0;
                int findg = klasse.durchgaenge;
                TeamDurchgangNeu6 tdh2 = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
                // Movement data applies only when the round's mode has low bits equal to 1,
                // movements are on and at least one movement exists.
                if ((tdh2.modus & 7) == 1 && tdh2.movestat && tdh2.movements.size() > 0) {
                    TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) tdh2.movements.elementAt(0);
                    anztfin = movedaten2.sitz[2];
                    findg = movedaten2.sitz[3];
                }

                int firstpl = 0;
                int anzblock = 1;
                // The number of placement blocks is taken from dummy entry 1; without it one block
                // is assumed.
                if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > 0) {
                    anzblock = ((Vector) tdh2.dummy.elementAt(1)).size();
                }

                for (int ii = 0; ii < anzblock; ii++) {
                    if (tdh2.dummy.size() > 0 && ((Vector) tdh2.dummy.elementAt(0)).size() > ii) {
                        // The runtime class name of the block entry picks one of three placement
                        // types. Any name other than the first two is cast to PlatzierungNeu1.
                        switch (((Vector) tdh2.dummy.elementAt(0)).elementAt(ii).getClass().getName()) {
                            case "Platzierung": {
                                Platzierung platzier = (Platzierung) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }

                                break;
                            }
                            case "PlatzierungNeu": {
                                PlatzierungNeu platzier = (PlatzierungNeu) ((Vector) tdh2.dummy.elementAt(0))
                                        .elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }
                                break;
                            }
                            default: {
                                PlatzierungNeu1 platzier = (PlatzierungNeu1) ((Vector) tdh2.dummy.elementAt(0))
                                        .elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;

                                // With backtowiss, anztfin is forced to 2 once the round reaches
                                // abrunde plus the first count in anzdurchgaenge. When all matches
                                // of the shown round are complete, this happens one round earlier.
                                // Example: abrunde 6 and 2 rounds give round 8, or round 7 when
                                // kkomplett holds.
                                if (kkomplett && platzier.backtowiss
                                        && (aktdurch >= platzier.abrunde
                                                + (Integer) platzier.anzdurchgaenge.elementAt(0) - 1)) {
                                    anztfin = 2;
                                }

                                if (platzier.backtowiss && (aktdurch >= (platzier.abrunde
                                        + (Integer) platzier.anzdurchgaenge.elementAt(0)))) {
                                    anztfin = 2;
                                }

                                if (anztfin > 0) {
                                    finalrunde = Math.min(finalrunde, findg);
                                }
                                break;
                            }
                        }

                    }
                    // teams of the final rounds: step back to the last round with a score for the IMPs
                    if (anztfin == 4 && (ph >= firstpl + 40) && (ph < 50 + firstpl) && (durch >= findg)) {
                        siegpkt[indexy][gruppe] = -25 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        // Example: with durch 5, where slot 2 is -1 in rounds 5 and 4 but not in
                        // round 3, the IMPs come from round 3. The loop can go back as far as
                        // round 0.
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }

                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin == 4 && (ph >= firstpl + 30) && (ph < 40 + firstpl) && (durch >= findg) && enderg) {
                        siegpkt[indexy][gruppe] = -20 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }

                    if (anztfin >= 2 && (ph >= firstpl + 20) && (ph < 30 + firstpl) && (durch >= findg)) {
                        siegpkt[indexy][gruppe] = -15 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if ((anztfin >= 2) && (ph >= firstpl + 10) && (ph < 20 + firstpl) && (durch >= findg) && enderg) {
                        siegpkt[indexy][gruppe] = -10 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        for (int dgminus = 0; ((Integer) impkthelp[2]).intValue() == -1 && durch - dgminus > 0;) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    // The next block's place codes start after this block's entries, times ten to
                    // match the place code. Example: a first block of 4 teams moves firstpl to 40.
                    if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > ii) {
                        firstpl += ((Vector) (((Vector) tdh2.dummy.elementAt(1)).elementAt(ii))).size() * 10;
                    }
                }

                // The imps array of the shown round is kept for the writers' match counts.
                kampfobj[indexy][gruppe] = impkt;
                JLabel l3 = new JLabel(punkteFormatter.format(siegpkt[indexy][gruppe] / 10.0f), SwingConstants.RIGHT);
                if (klasse.scoreart == 2) {
                    l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / 100.0f));
                }

                l3.setFont(f8);
                // Once the shown round reaches finalrunde, a negative code shows the IMP
                // difference in smaller italics. Example: 1234 and 987 tenths give "(24.7 IMPs)"
                // with the locale's separator.
                if (siegpkt[indexy][gruppe] < 0 && aktdurch >= finalrunde) {
                    l3.setText("(" + impsformater.format((imppkt[indexy][gruppe][0] - imppkt[indexy][gruppe][1]) / 10.0f)
                            + " IMPs)");
                    l3.setFont(f8.deriveFont(Font.ITALIC, parent.mer.fgros[23] - 2));
                }
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;
                    // impdif keeps the raw tenths for printing, while the label shows whole IMPs
                    // by integer division: 247 shows as 24.
                    impdif[indexy][gruppe] = "" + impkt[7];
                    JLabel l6 = new JLabel((Integer) impkt[7] / 10 + "", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }

                namen[indexy][gruppe][0] = "";
                namenIN[indexy][gruppe][0] = "";
                // The team name is used, else "Team " plus npc. If both are empty the entry stays
                // "" from the initialisation, and the branch below stores "Team " plus the first
                // player name, drawing a label only in mode 6.
                if (tl.teamname.length() > 0) {
                    teamname[indexy][gruppe] = tl.teamname;
                } else if (tl.npc.length() > 0) {
                    teamname[indexy][gruppe] = "Team " + tl.npc;
                }

                int plusz = 0;
                if (teamname[indexy][gruppe].length() > 0) {
                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];
                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0) {
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        }
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }
                }
                // hz is the number of grid rows the team name took, so CP lines start level with
                // the first player line.
                int hz = plusz;
                Vector nanrliste = new Vector();
                if (ergmodus != 6) {
                    int naindex = 0;
                    String nahelp = "";
                    String nahelp2 = "";

                    // players who played; a "[S<n>]" mark in the remarks hides the name as "NN"
                    for (int j = 0; j < tl.anzpaare; j++) {
                        // Players are taken in slot order, two per name line, so naindex / 2 is
                        // the line. The third played player opens namen[..][1], and the "[S<n>]"
                        // test uses the 1-based player number.
                        if (tl.gespielt[j * 2] > 0) {
                            if (naindex % 2 == 0) {
                                nahelp = tl.spielername[j * 2];

                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                    nahelp2 = "NN";
                                } else {
                                    nahelp2 = tl.spielername[j * 2];
                                }

                            } else {
                                nahelp = nahelp + ",  " + tl.spielername[j * 2];

                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                    nahelp2 = nahelp2 + ",  " + "NN";
                                } else {
                                    nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2];
                                }
                            }
                            // cpspieler is filled in listing order, matching the order of names
                            // within the lines.
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2];
                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                            naindex++;
                            nanrliste.add(new Integer(j * 2));
                        }
                        if (tl.gespielt[j * 2 + 1] > 0) {
                            if (naindex % 2 == 0) {
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp2 = "NN";
                                } else {
                                    nahelp2 = tl.spielername[j * 2 + 1];
                                }
                                nahelp = tl.spielername[j * 2 + 1];
                            } else {
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp2 = nahelp2 + ",  " + "NN";
                                } else {
                                    nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2 + 1];
                                }
                                nahelp = nahelp + ",  " + tl.spielername[j * 2 + 1];
                            }
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2 + 1];
                            nanrliste.add(new Integer(j * 2 + 1));
                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                            naindex++;
                        }
                    }
                    // nobody played yet: list all named players
                    if (naindex == 0) {
                        for (int j = 0; j < tl.anzpaare; j++) {
                            if (tl.spielername[j * 2].length() > 0) {
                                if (naindex % 2 == 0) {
                                    nahelp = tl.spielername[j * 2];

                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                        nahelp2 = "NN";
                                    } else {
                                        nahelp2 = tl.spielername[j * 2];
                                    }

                                } else {
                                    nahelp = nahelp + ",  " + tl.spielername[j * 2];
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 1) + "]") >= 0) {
                                        nahelp2 = nahelp2 + ",  " + "NN";
                                    } else {
                                        nahelp2 = nahelp2 + ",  " + tl.spielername[j * 2];
                                    }
                                }
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                                naindex++;
                                nanrliste.add(new Integer(j * 2));

                            }
                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (naindex % 2 == 0) {
                                    nahelp = tl.spielername[j * 2 + 1];
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                        nahelp2 = "NN";
                                    } else {
                                        nahelp2 = tl.spielername[j * 2 + 1];
                                    }
                                } else {
                                    if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                        nahelp2 = nahelp2 + ", " + "NN";
                                    } else {
                                        nahelp2 = nahelp2 + ", " + tl.spielername[j * 2 + 1];
                                    }
                                    nahelp = nahelp + ", " + tl.spielername[j * 2 + 1];
                                }
                                nanrliste.add(new Integer(j * 2 + 1));
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                namenIN[indexy][gruppe][naindex / 2] = nahelp2;
                                naindex++;

                            }
                        }
                    }

                    // (naindex + 1) / 2 lines; for example three players give two lines.
                    for (int j = 0; j < (naindex + 1) / 2; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        // Names under a team name use f10. Without a team name they use f9, and
                        // the first line gets top padding so it lines up with the rank.
                        if (teamname[indexy][gruppe].length() > 0) {
                            l5.setFont(f10);
                        } else {
                            l5.setFont(f9);
                        }
                        if (j == 0 && teamname[indexy][gruppe].length() == 0) {
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        } else {
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        }
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                    c.anchor = GridBagConstraints.WEST;
                }
                cp[indexy][gruppe] = tl.cpteam;
                // CP appears in final modes and in mode 1 at the last round.
                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5 || (ergmodus == 1 && aktdurch == anzdurch)) {

                    boolean cppokja = false;
                    // cppokja holds outside a league when the parent's art is 3, the shown round
                    // is the last and imps slot 11 is above 1.
                    if (!turnier.art.equals("Liga") && parent.art == 3 && aktdurch == anzdurch
                            && (Integer) impkt[11] > 1) {
                        cppokja = true;
                    }

                    // Per-player CP applies when art is 3, cppokja is false and the class is not
                    // sorted as the fixed promotion round, or when anztischecp is -1. Each name
                    // line then shows the CP of its two players, for example "12, 8".
                    if (parent.art == 3 && !cppokja && !klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")
                            || klasse.anztischecp == -1) {
                        boolean cpja = false;
                        // cpeinzel is a field shared by all teams. After the list is built it
                        // holds what the last team to reach this code set.
                        cpeinzel = true;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0) {
                                cpja = true;
                            }
                        }
                        c.gridx = 5;
                        if (ergmodus == 1) {
                            // In mode 1 the CP column follows the round columns.
                            c.gridx = 9 + aktdurch;
                        }

                        if (cpja) {

                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp = strcp + tl.cp[hii];
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp = strcp + ", " + tl.cp[hii];
                                }

                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        } else {
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    } else {
                        // Team CP: the total goes on the team's first row when a team-name row
                        // exists and cpteam is nonzero, and per-pair values follow on the name
                        // lines. cpeinzel becomes true when two consecutively listed players
                        // differ in CP.
                        cpeinzel = false;
                        c.gridx = 5;
                        if (ergmodus == 1) {
                            c.gridx = 9 + aktdurch;
                        }
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        boolean cpja = false;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0) {
                                cpja = true;
                            }
                        }
                        if (cpja) {
                            if (hz > 0 && tl.cpteam != 0) {
                                JLabel l6 = new JLabel("" + cp[indexy][gruppe], SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                            for (int ii = 0; ii < nanrliste.size() - 1; ii++) {
                                if (tl.teamnummer == 2) {
                                    System.out.println("Setze Einzel:" + ii + " - "
                                            + tl.cp[(Integer) nanrliste.elementAt(ii)] + " :: "
                                            + ((tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste
                                                    .elementAt(ii + 1)])));
                                }
                                if (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste
                                        .elementAt(ii + 1)]) {
                                    cpeinzel = true;
                                }
                            }

                            int cphelp = 0;
                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {

                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp = strcp + tl.cp[hii];
                                cphelp = Math.max(cphelp, tl.cp[hii]);
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp = strcp + ", " + tl.cp[hii];
                                    cphelp = Math.max(cphelp, tl.cp[hii]);
                                }
                                c.gridy = zeile + ii + hz;
                                JLabel l6h = new JLabel(strcp, SwingConstants.RIGHT);
                                l6h.setFont(f10);
                                l6h.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));

                                gridbag.setConstraints(l6h, c);
                                ergp.add(l6h);

                            }
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    }
                }

                // Penalty is the sum of platz slot 8 over rounds 1 to aktdurch, plus imps[0] slot
                // 6 for a class above 0 when class 0 exists. Bonus comes from imps[0] slot 7. Both
                // are stored even when their column is hidden, and are shown in hundredths: 150
                // prints as "1,5 ", or "1,50 " with scoreart 2.
                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;

                    int hstr = 0;
                    if (aktklasse != 0 && turnier.minKlasse == 0) {
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    }
                    for (int k = 1; k <= aktdurch; k++) {
                        hstr += (Integer) ((Object[]) tl.platz.elementAt(k))[8];
                    }
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                    c.gridx = 7;
                    c.gridy = zeile;

                    hstr = 0;
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];
                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }
                }

                // Carry over comes from imps[0] slot 2 in tenths, so 125 gives "12,5 " (hundredths
                // with scoreart 2). -1 leaves the cell blank and values below -1 print "- ". It
                // takes epkt slot 0, so round texts start at slot 1.
                if (ergmodus == 1) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;
                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];

                        JLabel t50 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                            } else {
                                epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                            }
                        } else if (hstr < -1) {
                            epkt[indexy][gruppe][jjj] = "- ";
                        } else {
                            epkt[indexy][gruppe][jjj] = "  ";
                        }

                        t50.setFont(f8);
                        t50.setText(epkt[indexy][gruppe][jjj]);
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                        jjj++;
                    }

                    // The score of round ii+1 comes from slot 2. For round modes other than 0, 2
                    // and 5 the value is reduced: modulo 3000 with scoreart 2, otherwise the
                    // tenths modulo 100. Example: 3125 prints "1,25 " with scoreart 2 and "12,5 "
                    // otherwise. A negative value shows "-" on screen, while epkt keeps its text.
                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                if (tdh.modus != 0 && tdh.modus != 2 && tdh.modus != 5) {
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr % 3000 / 100.0f);
                                } else {
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                                }
                            } else {
                                if (tdh.modus != 0 && tdh.modus != 2 && tdh.modus != 5) {
                                    epkt[indexy][gruppe][jjj] = ((hstr / 10) % 100) + "," + (hstr % 10) + " ";
                                } else {
                                    epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                                }
                            }
                        } else if (hstr < -1) {
                            epkt[indexy][gruppe][jjj] = "- ";
                        } else {
                            epkt[indexy][gruppe][jjj] = "  ";
                        }

                        JLabel t51 = new JLabel("" + ((hstr / 10) % 100) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;
                        t51.setFont(f8);
                        if (hstr < 0) {
                            t51.setText("" + "-");
                        }
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                // Mode 6 lists rounds 0 to aktdurch from imps slot 20 in columns 8 onward. Round 0
                // adds platz[0] slot 7.
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];
                        if (ii == 0) {
                            hstr += (Integer) ((Object[]) tl.platz.elementAt(ii))[7];
                        }
                        if (klasse.scoreart == 2) {
                            epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                        } else {
                            epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        }

                        JLabel t51 = new JLabel("" + ((hstr / 100)) + "," + (hstr % 100), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        t51.setFont(f8);
                        jjj++;

                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                // The team used plusz grid rows and zeile already points at the first of them, so
                // plusz - 1 more are skipped.
                if (plusz > 0) {

                    zeile += plusz - 1;
                }
                indexy++;
            } else {
                // Teams without a place. Names are listed pair by pair, and penalty and bonus come
                // from round 0 only, divided by 100.
                System.out.println("ph " + ph + " Indexy:" + indexy + " gruppe:" + gruppe + " -> " + tl.teamname);

                // Unranked teams still get a row, with the rank text built from their non-positive
                // code.
                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                if (ph % 10 == 0) {
                    platz[indexy][gruppe] = "" + ph / 10;
                } else {
                    platz[indexy][gruppe] = (ph / 10) + "/" + ((ph / 10) + (ph % 10) - 1);
                }
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                if (ergmodus == 6) {
                    l1.setText(zeile + "");
                }
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = "" + tl.teamnummer;
                JLabel l2 = new JLabel("" + teamnr[indexy][gruppe], SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                }
                // In mode 6, an unranked team's score comes from platz[0] slot 7.
                if (ergmodus == 6) {
                    siegpkt[indexy][gruppe] = (Integer) ((Object[]) tl.platz.elementAt(0))[7];
                }
                JLabel l3 = new JLabel("0,0", SwingConstants.RIGHT);

                l3.setFont(f8);
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                l3.setText(punkteFormatter.format((siegpkt[indexy][gruppe]) / (klasse.scoreart == 2 ? 100.0f : 10.0f)));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;
                    impdif[indexy][gruppe] = "" + 0;
                    JLabel l6 = new JLabel("-", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }

                namen[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0) {
                    teamname[indexy][gruppe] = tl.teamname;
                } else if (tl.npc.length() > 0) {
                    teamname[indexy][gruppe] = "Team " + tl.npc;
                }

                int plusz = 0;
                if (teamname[indexy][gruppe].length() > 0) {
                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];
                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0) {
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        }
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }
                }
                int hz = plusz;
                if (ergmodus != 6) {
                    // Each pair j gives one line "first - second". A missing partner in pairs 0
                    // and 1 shows "PARTNER", and a line left empty shows "?".
                    for (int j = 0; j < tl.anzpaare; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        namen[indexy][gruppe][j] = tl.spielername[j * 2];
                        if (tl.spielername[j * 2].length() > 0) {
                            // For a couple, a name starting with "Frau " or "Herr " loses its first
                            // five characters, so "Herr Name" becomes "Ehepaar Name".
                            if (tl.ehepaar[j]) {
                                if (namen[indexy][gruppe][j].startsWith("Frau ")
                                        || namen[indexy][gruppe][j].startsWith("Herr ")) {
                                    namen[indexy][gruppe][j] = "Ehepaar " + namen[indexy][gruppe][j].substring(5);
                                }
                            } else if (tl.spielername[j * 2 + 1].length() > 0) {
                                namen[indexy][gruppe][j] += " - " + tl.spielername[j * 2 + 1];
                            } else if (j < 2) {
                                namen[indexy][gruppe][j] += " - PARTNER";
                            }
                        } else {
                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (j < 2) {
                                    namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1] + " - PARTNER";
                                } else {
                                    namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1];
                                }
                            }
                        }
                        if (namen[indexy][gruppe][j].equals("")) {
                            namen[indexy][gruppe][j] = "?";
                        }
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0) {
                            l5.setFont(f10);
                        } else {
                            l5.setFont(f9);
                        }
                        if (j == 0 && teamname[indexy][gruppe].length() == 0) {
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        } else {
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        }
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                }
                // Outside art 3, the team CP is shown when the first player has CP. Under art 3,
                // each pair shows "a-b" on its own line.
                if ((ergmodus == 2 || ergmodus == 3 || ergmodus == 5)) {
                    if (parent.art != 3) {
                        c.gridx = 5;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        if (tl.cp[0] > 0) {
                            cp[indexy][gruppe] = tl.cpteam;
                            JLabel l6 = new JLabel("" + cp[indexy][gruppe], SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    } else {
                        boolean cpja = false;
                        for (int ii = 0; ii < tl.anzpaare; ii++) {

                            if (tl.cp[ii * 2] > 0 || tl.cp[ii * 2 + 1] > 0) {
                                cpja = true;
                            }
                        }
                        if (cpja) {
                            for (int ii = 0; ii < tl.anzpaare; ii++) {
                                c.gridx = 5;
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = 0;
                                if (tl.spielername[ii * 2].length() > 0) {
                                    strcp = strcp + tl.cp[ii * 2];
                                }
                                if (tl.spielername[ii * 2 + 1].length() > 0) {
                                    strcp = strcp + "-" + tl.cp[ii * 2 + 1];
                                }
                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        } else {
                            c.gridx = 5;
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        }
                    }
                }
                System.out.println("ErgMOD " + ergmodus);
                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;

                    int hstr = 0;
                    // Divided by 100, as in the placed branch.
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];

                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }

                    c.gridx = 7;
                    c.gridy = zeile;

                    hstr = 0;
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];

                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0f), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }
                }
                // Here only -1 is left blank; any other value, negative ones included, is written
                // as tenths. On screen a negative round value shows "-".
                if (ergmodus == 1) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;
                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];
                        if (hstr != -1) {
                            epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = " ";
                        }
                        JLabel t50 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);

                        jjj++;
                        t50.setFont(f8);
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                    }

                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr != -1) {
                            if (klasse.scoreart == 2) {
                                epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0f);
                            } else {
                                epkt[indexy][gruppe][jjj] = ((hstr / 10)) + "," + (hstr % 10) + " ";
                            }
                        } else {
                            epkt[indexy][gruppe][jjj] = " ";
                        }

                        JLabel t51 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);
                        jjj++;
                        if (hstr < 0) {
                            t51.setText("-");
                        }

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));

                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    // Mode 6 for unranked teams: slot 20 of rounds 0 to aktdurch as tenths,
                    // without the scoreart 2 form or the round-0 addition.
                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];

                        epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        jjj++;

                        JLabel t51 = new JLabel("" + (hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }
                }

                zeile += plusz - 1;
                indexy++;
            }

            // Follows the link of the mode's slot; reaching a group head ends the list.
            i = (Integer) nkt[was];
        } while (i % klasse.block > 0);
        return ergp;
    }

    /**
     * Builds the button row: print with round columns, print without them (not offered in final
     * modes 2, 3 and 5), save as HTML, and close. Button is a helper whose printbutton, savebutton
     * and exitbutton are wired here; only bu2's print button is used.
     */
    private JPanel getbuttons() {
        JPanel but = new JPanel();
        Button bu=new Button(); //Mit Einzelergebnissen drucken
        Button bu2=new Button(); //Ohne Einzelergebnisse drucken
        
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        });  
        
        bu.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            	// Prints on an A4 sheet of 595 by 842 points with the whole sheet imageable. print
            	// applies the margins itself when it translates.
            	PrinterJob pj=PrinterJob.getPrinterJob();
            	pj.setJobName("Ergebnisausgabe");
            	PageFormat pfd=new PageFormat();
	            Paper pa=new Paper(); //A4 Papier
	            pa.setSize(595, 842); //Groesse in Punkte
	            pa.setImageableArea(0, 0, 595, 842);
	            pfd.setPaper(pa);

            	// Double buffering is turned off while printing and turned back on on both exit
            	// paths of this handler, the cancel path included.
            	RepaintManager curm=RepaintManager.currentManager(TeamErgebnisListe.this);
                curm.setDoubleBufferingEnabled(false);
            	pj.setPrintable(TeamErgebnisListe.this,pfd);
            	HashPrintRequestAttributeSet hset;           	
            	hset=new HashPrintRequestAttributeSet();
            	
/* Druckauswaehlbox */            	
            	JOptionPane op=new JOptionPane();
            	// A modal dialog built from a JOptionPane takes the place of the platform dialog.
            	// dret records which button closed it, and closing it any other way leaves dret
            	// false.
            	dret=false;
				JDialog pdialog=op.createDialog(TeamErgebnisListe.this,"Drucken");
				pdialog.setTitle("Drucken");
				pdialog.setModal(true);
				JPanel cont=new JPanel();
				JComboBox drucker=new JComboBox();
				for (int i=0;i<parent.mer.printerservices.length;i++){
					drucker.addItem(parent.mer.printerservices[i].getName());
				} 
				// The configured printer index preselects the combo, so it must lie within
				// printerservices.
				drucker.setSelectedIndex(parent.mer.printer);
				GridBagLayout gb=new GridBagLayout();
				GridBagConstraints cc=new GridBagConstraints();
				cont.setLayout(gb);
				JPanel dp=new JPanel();
				dp.add(drucker);
				dp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,3,3),BorderFactory.createTitledBorder("Druckerauswahl")));
		    	cc.gridx=0;
		    	cc.gridy=0;
		    	cc.gridwidth=3;
		    	gb.setConstraints(dp,cc);
		    	cont.add(dp);
		    	//Anzahl der Seiten und Sortieren
				JLabel seitenl=new JLabel("Anzahl Seiten:");
				// Copy count field; values above 1 request that many copies.
				WholeNumberField seitenf=new WholeNumberField(1,3);
				JCheckBox sortb=new JCheckBox("Sortieren");
				JPanel sp=new JPanel();
				sp.add(seitenl);
				sp.add(seitenf);
				sp.add(sortb);
				sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),BorderFactory.createTitledBorder("Kopien")));
		    	cc.gridx=0;
		    	cc.gridy=1;
		    	cc.gridwidth=1;
		    	gb.setConstraints(sp,cc);
		    	cont.add(sp);
		    	JCheckBox duplexb=new JCheckBox("Beidseitiger Druck");
		    	cc.gridx=0;
		    	cc.gridy=2;
		    	cc.gridwidth=1;
		    	gb.setConstraints(duplexb,cc);
		    	cont.add(duplexb);
		    	// The logo checkbox appears only when at least one header logo is enabled, and it
		    	// writes printkopf directly.
		    	if ((mer.dein.img1print) || (mer.dein.img2print || mer.dein.img3print)){
		    		JCheckBox imageprint=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		    		imageprint.addActionListener(new ActionListener(){
		    			public void actionPerformed(ActionEvent ae){
		    				printkopf=((JCheckBox)ae.getSource()).isSelected();
		    			}
		    		});
					cc.gridx=0;
			    	cc.gridy=3;
			    	cc.gridwidth=1;
			    	gb.setConstraints(imageprint,cc);
		    		cont.add(imageprint);
		    		}
		    	//Drucken und Abbruch	
				JPanel bp=new JPanel();
				JButton drb=new JButton("Drucken");
				JButton abb=new JButton("Abbruch");
				drb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dret=true;
						pdialog.setVisible(false);
					}
				});
				abb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dret=false;
						pdialog.setVisible(false);
					}
				});
				bp.add(drb);
				bp.add(abb); 
				bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,3,5,3),bp.getBorder()));
		    	cc.gridx=0;
		    	cc.gridy=4;
		    	cc.gridwidth=1;
		    	gb.setConstraints(bp,cc);
		    	cont.add(bp);				
				
				pdialog.setContentPane(cont);
				pdialog.pack();
				pdialog.setVisible(true);
				
				if (!dret) {
					curm.setDoubleBufferingEnabled(true);
					return;
				}
            	// Copies and collation are requested only for more than one copy; the duplex box
            	// asks for two-sided printing.
            	int anzcopie=seitenf.getValue();
            	if (anzcopie>1) {
            		hset.add(new Copies(anzcopie));
            		if (sortb.isSelected())
            			hset.add(SheetCollate.COLLATED); //Sortieren
            	}
            	if (duplexb.isSelected()) 
            		hset.add(Sides.DUPLEX);
            	// Margins, fonts and output mode are reread, and the page state is reset: one page
            	// known, page 0 starting at y 0, printfirst 1 so print lays out the table on its
            	// first call, and a fresh clip rectangle.
            	randlinks=parent.mer.randlinks;
            	randoben=parent.mer.randoben;
            	f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
            	f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
            	f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
            	f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
            	f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
            	f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
            	f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
            	f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
            	f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
            	f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
            	druckmodus=(parent.mer.ausgabemodus & 7);
            	umbruch=((parent.mer.ausgabemodus & 8)==0);
            	maxseiten=1;
            	druckeeinzel=true;
            	if (transstartv.size()>0){
            	    transstartv.setElementAt(new Double(0),0);
                }
            	else {
            	    transstartv.add(new Double(0)); 
                }
            	printfirst=1;
            	re=new Rectangle(); //zum Rechnen
            	try {
            		// The service is taken from the combo index. Print failures are shown in a
            		// message box.
            		pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
            		druckzeit=new Date();
            		pj.print(hset);
            	}
            	catch(Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TeamErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);}
            	curm.setDoubleBufferingEnabled(true);
            	mer.frame.toFront();
            	} //Ende drucken
            });
        
        // The second button prints the same table without per-round columns, using the platform
        // print dialog.
        bu2.printbutton.setText("Drucke (ohne Rundenergebnisse)");
        bu2.printbutton.setToolTipText("Tabelle ohne Einzelergebnisse ausgeben");
        bu2.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                PrinterJob pj=PrinterJob.getPrinterJob();
                pj.setJobName("Ergebnisausgabe");
                PageFormat pfd=new PageFormat();
                Paper pa=new Paper(); //A4 Papier
                pa.setSize(595, 842); //Groesse in Punkte
                pa.setImageableArea(0, 0, 595, 842);
                pfd.setPaper(pa);
                RepaintManager curm=RepaintManager.currentManager(TeamErgebnisListe.this);
                curm.setDoubleBufferingEnabled(false);
                pj.setPrintable(TeamErgebnisListe.this,pfd);
                try {
                    // The configured printer is preselected; a failure is ignored and the dialog's
                    // choice applies.
                    pj.setPrintService(mer.printerservices[mer.printer]);
                }
                catch(Exception e) {}
            	if (pj.printDialog()) {
            		randlinks=parent.mer.randlinks;
            		randoben=parent.mer.randoben;
            		f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
            		f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
            		f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
            		f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
            		f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
            		f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
            		f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
            		f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
            		f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
            		f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
            		druckmodus=(parent.mer.ausgabemodus & 7);
            		umbruch=((parent.mer.ausgabemodus & 8)==0);
            		maxseiten=1;
                	druckeeinzel=false;
                	if (transstartv.size()>0){
                	    transstartv.setElementAt(new Double(0),0);
                    }
                	else {
                	    transstartv.add(new Double(0));
                    }
                	printfirst=1;
                	re=new Rectangle(); //Fuer Berechnungen
                	try {
                		druckzeit=new Date();
                		pj.print();
                	}
                	catch(Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TeamErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);}
            	}
            	curm.setDoubleBufferingEnabled(true);
            	mer.frame.toFront();
            	// Restored so later prints and layouts include the round columns again.
            	druckeeinzel=true;
            }
        });
        
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.savebutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
                // Saves the HTML list into the configured result folder, with a file name
                // suggested from date, class and mode.
                JFileChooser fc=new JFileChooser();
                String[] htmstr={"HTML","HTM"};
                fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
                fc.setAcceptAllFileFilterUsed(false);
                String direct=System.getProperty("user.dir");
                fc.setCurrentDirectory(new File(direct+parent.mer.ergebnisordner));
                	Dimension d=fc.getPreferredSize();
            		d.width+=50;
            		fc.setPreferredSize(d);
            		// The name starts with yy_MM_dd of the tournament date, then K and the class
            		// number when there are several classes, then a mode suffix. The suffix is D
            		// or Z plus the round, B plus the board count for a barometer status, or E for
            		// a final or single-round result. Example: class 2, mode 1, round 3 of 5
            		// appends "K2Z3".
            		SimpleDateFormat formatter=new SimpleDateFormat("yy_MM_dd");
            		String dateistr=formatter.format(parent.turnier.datum);
            		if (parent.turnier.maxKlasse>1) dateistr+="K"+aktklasse;
                    if (ergmodus==0 || ergmodus==6){
                        if (klasse.durchgaenge>1) dateistr+="D"+aktdurch;
                        else dateistr+="E";
                    }   
                    if (ergmodus==1 || ergmodus==5){
                        if (klasse.durchgaenge>1) dateistr+="Z"+aktdurch;
                        else dateistr+="E";
                    }
                    if (ergmodus==4){
                        // Mode 4 uses B plus barometerstatus while fewer boards than the round
                        // holds are done, otherwise E.
                        if (parent.barometerstatus<((PaarDurchgang)klasse.paardurchgang.elementAt(aktdurch)).boards.size())
                        dateistr+="B"+parent.barometerstatus;
                        else dateistr+="E";
                    }
                    if (ergmodus==2 || ergmodus==3) dateistr+="E"; 
                    fc.setSelectedFile(new File(direct+parent.mer.ergebnisordner+"/"+dateistr+".html"));
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                	File file = fc.getSelectedFile();
            		BufferedWriter out=openfile(file);
            	    // A failed open shows a message and returns null, and the save is skipped.
            	    if (out!=null) {
                	    // The writers must run in this order; writefus writes the closing tags and
                	    // closes out.
                	    writeheader(out,1,0);
                	    writetabkopf(out,1);
                	    writetabelle2(out);
                	    writefus(out,0,false);
                	}
                }
            }		        	
        });
        
        but.add(bu.printbutton);
        if (ergmodus!=2 && ergmodus!=3 && ergmodus!=5) but.add(bu2.printbutton);
        but.add(bu.savebutton);
        but.add(bu.exitbutton);
        return but;
        }
    
    /**
     * Opens file for writing in charset; shows a message and returns null if it cannot be opened.
     */
    private BufferedWriter openfile(File file) {
    	OutputStreamWriter outstream;
    	FileOutputStream fileout;
    	BufferedWriter out=null;
		try {
			fileout = new FileOutputStream(file);
			// The writer is returned open, and closing it is left to the caller.
			outstream=new OutputStreamWriter(fileout, charset);
            out=new BufferedWriter(outstream);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Datei konnte nicht geschrieben werden: " + e.getMessage(), "Speichern", JOptionPane.ERROR_MESSAGE);
		}
        return out;
	    }
  
  /**
   * Writes the HTML head and the opening body tag. Bit 1 of i gives the full head with metadata
   * and styles, otherwise a short head with fixed styles. With bit 256 the title names the result
   * instead: for a league "Endergebnis" after the last round when enderg holds, "Ergebnis nach N
   * Kämpfen" when all listed teams have N matches, else "Zwischenergebnis". Outside a league it is
   * "Endergebnis" or "Ergebnis nach N Runden". A nonzero j titles round j. Write errors are
   * ignored.
   */
  public void writeheader(BufferedWriter out,int i,int j) {
    SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
    try {
      if ((i&1)==1) {
        String tstr="";
        if ((i&256)==0) {
          if (parent.turnier.art.equals("Liga")) tstr=parent.turnier.name;
          else tstr=parent.turnier.name+" vom "+parent.datumstring;
	}
	else {
	  if (parent.turnier.maxKlasse>1) tstr=klasse.bezeichnung+" - ";
          if (j==0) {
            if (parent.turnier.art.equals("Liga")) {
              if (aktdurch==klasse.durchgaenge&&enderg) tstr=tstr+"Endergebnis";
	      else {
		if (maxkaempfe==minkaempfe) tstr=tstr+"Ergebnis nach "+maxkaempfe+" Kämpfen";
		else tstr=tstr+"Zwischenergebnis";
	      }
	    }
	    else {
	      if (aktdurch==klasse.durchgaenge) tstr=tstr+"Endergebnis";
              else tstr=tstr+"Ergebnis nach "+aktdurch+" Runden";
	    }
	  }
	  else
	    tstr=tstr+"Ergebnis Durchgang "+j;
	}
	out.write("<html><head><title>"+tstr+"</title>"+lf);
	out.write("<meta name=\"description\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
        out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
        out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
  	out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
        out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
        out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
	// Bit 2 links the live ticker stylesheet and script instead of the configured ones.
	if ((i&2)==2) {
	  out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
	  out.write("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);
	}
	else {
	  // The #auf and #ab styles colour the cells that writetabelle3 marks for promoted and
	  // relegated teams.
	  out.write("<style>td{white-space:nowrap;}#auf{white-space:nowrap;color:green}#ab{white-space:nowrap;color:red}i{color:black}</style>"+lf);
	  if (!parent.mer.textformate.equals(""))
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
          if (!parent.mer.javascript.equals(""))
	    out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
	}
        out.write("</head><body");
        if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        out.write(">"+lf);
      }
      else {
	out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
	out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px}*.titel{padding-top:10px}td{padding-left:10px}td.namen{padding-left:10px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}</style>"+lf);
	out.write("</head><body bgcolor=\"#ffffff\">"+lf);
      }
    }
    catch (IOException e) {}
  }

  /**
   * Writes an organiser line and a place line dated with the current day into a centred table,
   * which is left open.
   */
  public void writekopf (BufferedWriter out) {
    try {
      out.write("<p><center><table width=90%>"+lf);
      out.write("<TR><TD><table width=100%>"+lf);
      Date today = new Date();
      SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
      out.write("<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH>"+
                "<th></TH><TH align=right>"+
                parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf);
      out.write ("</table></TD></TR>"+lf);
    }
    catch (IOException e) {}
  }

  /**
   * Writes the title rows: tournament name, the date unless it is a league, and ergart unless the
   * title contains "Endergebnis". With mod 1 the rows sit in their own table inside a bordered
   * silver one with h2 headings. Otherwise h3 headings are used and a nested table cell is opened
   * for the list.
   */
  public void writetabkopf (BufferedWriter out,int mod) {
    try {
      String gr="<h3>";
      if (mod==1) {
        out.write("<p><center><table border rules=rows bgcolor=silver bordercolor=black>"+lf);
        out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
        gr="<h2>";
      }
      if (turnier.art.equals("Liga"))
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
      else {
	out.write ("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
        out.write ("<TR><TH>"+gr+parent.datumstring+"</TH></TR>"+lf);
      }
      if (titel.indexOf("Endergebnis")==-1) out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
      if (mod==1) out.write ("</table></td></tr>"+lf);
      else out.write("<tr><th><table>"+lf);
    }
    catch (IOException e) {}
  }

  /**
   * Writes a five-column list for each group whose head links to a team, with an optional line
   * heading. Only rows with a score above 0 appear, so teams with 0 points and knockout rows are
   * left out.
   */
  public void writetabelle1 (BufferedWriter out) {
    int next;
    Object[] nkthelp;
    TeamListeNeu plhelp;

    try {
      if (parent.turnier.maxKlasse>1) {
        out.write("<tr><td colspan=5><B>"+klasse.bezeichnung+"</B></TD>");
      }
      // Groups mingruppe to anzgruppe - 1, the columns setanz filled.
      for (int kl=mingruppe;kl<anzgruppe;kl++) {
	// Finde Next
	plhelp=(TeamListeNeu)((Vector)teamnamen.elementAt(kl)).elementAt(0);
	nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
	next=0;
	if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
	if (ergmodus==1||ergmodus==4) next=((Integer)nkthelp[1]).intValue();
	if (ergmodus==2||ergmodus==3||ergmodus==5) {
	  nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
	  next=((Integer)nkthelp[1]).intValue();
	}
	if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
	if (next>0) {
          if (anzgruppe>1&&kl<klasse.linie.size()) out.write("<tr><td colspan=5><b>"+klasse.linie.elementAt(kl)+"</B></TD>");
	  out.write("<tr align=right>");
	  out.write("<TH>Rang</TH>");
	  out.write("<TH>Team</TH>");
	  out.write("<TH>Punkte</TH>");
	  out.write("<TH align=left>Namen</TH>");
	  out.write("<TH>CP</TH>");
	  out.write("</TR>"+lf);
          for (int i=0;i<maxteams;i++) {
	    if (siegpkt[i][kl]>0) {
	      out.write("<tr valign=top align=right>");
	      out.write("<td>"+platz[i][kl]+"</td>");
	      out.write("<td>"+teamnr[i][kl]+"</td>");
	      // Points are stored in hundredths with scoreart 2, otherwise in tenths (125 prints as 12.5).
	      out.write("<td>"+punkteFormatter.format((float)siegpkt[i][kl]/(klasse.scoreart==2?100:10))+"</td>");
	      out.write("<td align=left>");
	      if (teamname[i][kl].length()>0) out.write("<i>"+teamname[i][kl]+"</i><br>");
	      out.write(namen[i][kl][0]);
	      for(int j=1;j<3;j++)
                if (namen[i][kl][j].length()>0) out.write("<br>"+namen[i][kl][j]);
              out.write("</td>");
	      if (cp[i][kl]>0)
		out.write("<td>"+cp[i][kl]+"</td>");
	      else
		out.write("<td></td>");
	      out.write("</TR>"+lf);
	    }
	  }
	}
      }
    }
    catch (IOException e) {}
  }
  
  /**
   * Closes one nested table cell opened by the other writers.
   */
  public void writetabfus(BufferedWriter out) {
    try {
	out.write("</table></td></tr>"+lf);
    }
    catch (IOException e) {}
  }
  
  /**
   * Writes the table used by the HTML save. Each group whose head links to a team gets a silver
   * heading with its line name and a team count from imps slot 10 of the head, then a header row
   * and one row per team in display order. Rows are written for scores of 0 or more and for
   * knockout codes -10 to -45 in steps of 5.
   */
  public void writetabelle2 (BufferedWriter out) {
    Vector teamnamenh=(Vector)klasse.namen.elementAt(0);
    
    try {
      // Nur Klassentitel schreiben, wenn es mindestens 2 Klassen gibt
      if (parent.turnier.maxKlasse>1) {
	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
        out.write("<TR ><TD><B>&nbsp "+klasse.bezeichnung+"</B></td>");
        out.write("</table></td></tr>"+lf);
      }
      for (int line=mingruppe;line<anzgruppe;line++) {
	// Finde Next
	TeamListeNeu plhelp=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
	Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
	int next=0;
	if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
	if (ergmodus==1||ergmodus==4) next=((Integer)nkthelp[1]).intValue();
	if (ergmodus==2||ergmodus==3||ergmodus==5) {
	  nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
	  next=((Integer)nkthelp[1]).intValue();
	}
	if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
	if (next>0) {
          out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
          out.write("<TR>");
	  if (anzgruppe>1) {
	    if (line<klasse.linie.size()) {
	      // With several classes the class heading table is closed and a new one is opened for the
	      // line name.
	      if (parent.turnier.maxKlasse>1) {
		out.write("</table></td></Tr>"+lf);
	        out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
	        out.write("<TR>");
	      }
	      out.write("<td>"+klasse.linie.elementAt(line)+"</td>");
	    }
	    else out.write("<td>&nbsp;</td>");
	    TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
	    Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	    // Slot 10 of the head's imps is read as the group's team count; 0 leaves the cell blank.
	    int anzt=((Integer)pkt[10]).intValue();
	    if (anzt>0)
	      out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	    else out.write("<TD>&nbsp;</TD></TR>"+lf);
	  }
	  else {
	    TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
            Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	    int anzt=((Integer)pkt[10]).intValue();
	    if (anzt>0)
              out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	    else out.write("<Td>&nbsp;</TD></TR>"+lf);
	  }
	  out.write("</table></TD></TR>"+lf);
          out.write("<TR><TD><table bgcolor=silver width=100%>"+lf);
	  out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=\"50\">&nbsp; &nbsp;CP</TH></tr>"+lf);
	  out.write("</table></TD></TR>"+lf);
	  out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows");
          if (parent.mer.hintergrundtabelle.length()>0)
            out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
          else out.write(" bgcolor=#ffffbb");
	  out.write(">"+lf);
          for (int i=0;i<maxteams;i++) {
	    // Example: -35 passes and is written as the match for fifth place, while -1 (unused) and
	    // -12 do not pass.
	    if (siegpkt[i][line]>=0||siegpkt[i][line]==-10||siegpkt[i][line]==-15
	        ||siegpkt[i][line]==-20||siegpkt[i][line]==-25||siegpkt[i][line]==-30
                ||siegpkt[i][line]==-35||siegpkt[i][line]==-40||siegpkt[i][line]==-45) {
	      // Row 0 is written separately from the rest; the two copies differ only in small
	      // alignment and spacing details.
	      if (i==0) {
	        if (siegpkt[i][line]>=0) {
	          if (klasse.scoreart==2)
                    out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/100)+"</TD><td align=left>");
		  else out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/10)+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-10) {
                  // Knockout codes print the round in words and the IMP difference in tenths: -10
                  // won the final, -15 lost it, -20 and -25 the match for third, -30 and -35 for
                  // fifth, and -40 and -45 for seventh.
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Sieg im<br>Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-15) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Niederlage<br>im Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-20) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-25) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-30) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-35) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-40) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-45) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else
		  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=right valign=top>"+"-"+"</TD><td align=left>");

                if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                out.write(namen[i][line][0]);
                for(int j=1;j<3;j++) {
                    if (namen[i][line][j].length()>0)
                      out.write("<br>"+namen[i][line][j]);
		}
		// CP above 0 fills the last cell, otherwise it gets a non-breaking space so the row keeps
		// its columns.
		if (cp[i][line]>0)
		  out.write("</td><td valign=top>"+cp[i][line]);
		else
		  out.write("</td><td valign=top align=right>&nbsp;");
              }
       	      else {
                if (siegpkt[i][line]>=0) {
	          if (klasse.scoreart==2)
                    out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/100)+"</TD><td align=left>");
		  else out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/10)+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-10) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Sieg im<br>Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-15) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Niederlage <br>im Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-20) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-25) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-30) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-35) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-40) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-45) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else
		  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+"-"+"</TD><td align=left>");

                if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                out.write(namen[i][line][0]);
                for(int j=1;j<3;j++)
                  if (namen[i][line][j].length()>0)
                    out.write("<br>"+namen[i][line][j]);
		if (cp[i][line]>0)
		  out.write("</td><td valign=top align=right>"+cp[i][line]);
                else
		  out.write("</td><td valign=top>&nbsp;");
	      }
              out.write("</TD></tr>"+lf);
            }
          }
          out.write("</table></TD></TR>"+lf);
        }
      }
    }
    catch (IOException e) {}
  }


	// Writes the team results list as HTML rows: rank, score, team and player names, and match columns.
	public void writetabelle3(BufferedWriter out, int mod) {

		// Reads the shared arrays, so getergliste must have filled them. mod 1 gives the full list
		// with names (modus 1). mod 2 and 3 give the team-only table (modus 2), where mod 3 titles
		// it as the table after the round and mod 2 as the quick table.
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);

		KlasseNeu2 klassealt = null;
		Vector teamnamenalt = null;
		// With class 0 present, its team records supply extra match counts in the team table.
		if (turnier.minKlasse == 0) {
			klassealt = (KlasseNeu2) parent.klasse.elementAt(0);
			teamnamenalt = (Vector) klassealt.namen.elementAt(0);
		}


		int modus = 0;
		if (mod == 1) {
			modus = 1;
		}
		if (mod == 2 || mod == 3) {
			modus = 2;
		}

		String w4 = " width=40";
		String w5 = " width=50";
		String w6 = " width=60";
		String w7 = " width=70";
		// The live layout drops fixed widths so the browser sizes the columns.
		if (live) {
			w4 = "";
			w5 = "";
			w6 = "";
			w7 = "";
		}

		// Teams per column: the live ticker setting for livemodus % 10 when liveticker is on and
		// the setting is nonzero, otherwise maxteams, which keeps one column.
		int maxtjesp = 0;
		if (liveticker) {
			maxtjesp = mer.dein.liveein[mer.dein.livemodus % 10].anzteamsjespalte;
		}

		if (maxtjesp == 0 || !liveticker) {
			maxtjesp = maxteams;
		}

		try {
			String klnhelpstr = "";
			if (showklname) {
				klnhelpstr = klasse.bezeichnung + " ";
			}

			if (modus == 2) {

				// German headings are used unless the tournament name contains a fixed event
				// string or the English flag is set. The English variant names round-robin or
				// Swiss rounds depending on whether this is class 0 or a later class with class 0
				// present.
				if (!(parent.turnier.name.indexOf("Bonn Nations Cup") >= 0)
						&& !mer.dein.flagenglisch) {
					if (maxteams > maxtjesp) {
						if (mod == 3) {
							// One heading cell spans all columns. Example: 30 teams with 12 per
							// column give colspan 30 / 12 + 1 = 3.
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1) + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Tabelle nach Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1) + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					} else {
						if (mod == 3) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Tabelle nach Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					}

					if (anzgruppe > 1 || maxteams > maxtjesp) {
						out.write("<TR>");
					}
				} else {
					if (mod == 3) {
						if (aktklasse == 0 || klassealt == null) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Ranking after Round Robin Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							if (aktdurch == klasse.durchgaenge) {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Final Ranking</th></tr></table></th></tr>" + lf);
							} else {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Ranking after Swiss Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
							}
						}
					} else {
						if (aktklasse == 0 || klassealt == null) {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Temporary Ranking Round Robin Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						} else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe + "><table gbcolor=silver width=100% border><tr><th>" + klnhelpstr + "Temporary Ranking Swiss Round " + aktdurch + "</th></tr></table></th></tr>" + lf);
						}
					}

					out.write("<TR>");
				}
			}
			// Heading of the optional remarks column, taken from the settings.
			String bmstr = parent.mer.dein.bemerktext;
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
				// With several groups or columns, each group opens its own top-aligned cell in the
				// outer row.
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
					out.write("<TD valign=top><table border  height=100% cellpadding=0 cellspacing=2>" + lf);
				}
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;

				if (ergmodus == 0) {
					next = ((Integer) nkthelp[0]).intValue();
				}
				if (ergmodus == 1 || ergmodus == 4) {
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6) {
					next = ((Integer) nkthelp[2]).intValue();
				}

				if (next > 0) {
					if (parent.mer.hintergrundtabelle.length() > 0) {
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
					} else {
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>" + lf);
					}
					if (!(parent.turnier.name.indexOf("Bonn Nations Cup") >= 0)
							&& !mer.dein.flagenglisch) {
						if (live) {
							if (modus == 2) {
								out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							} else {
								out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}

							if (prbemerk) {
								out.write("<th align=left>" + bmstr + "</th>");
							}

							// Read as (!enderg && liga) || modus == 2. Match-count columns appear
							// for an unfinished league or in the team-only table; otherwise the
							// full list may get a CP column.
							if (!enderg && liga || modus == 2) {
								if (modus == 2) {
									out.write("<th>K\u00e4mpfe</th></tr>" + lf);
								} else {
									out.write("<th>Anzahl<br>K\u00e4mpfe</th></tr>" + lf);
								}
							} else {
								if (modus == 1) {
									out.write("<th align=right>CP </th>");
								}
								out.write("</tr>" + lf);
							}

						} else {
							if (modus == 2) {
								out.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							} else {
								out.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}

							if (prbemerk) {
								out.write("<th align=left>" + bmstr + "</th>");
							}

							if (!enderg && liga || modus == 2) {
								if (modus == 2) {
									out.write("<th>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								} else {
									out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								}
							} else {
								if (modus == 1) {
									out.write("<th align=right width=\"60\">CP </th>");
								}
								out.write("</tr>" + lf);
							}
						}
					} else {
						if (modus == 2) {
							out.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Team</TH>");
						} else {
							out.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Player</TH>");
						}
						if (prbemerk) {
							out.write("<th align=left>" + bmstr + "</th>");
						}
						if (!enderg && liga || modus == 2) {
							if (modus == 2) {
								out.write("<th>Matches</th><th>&Oslash;</TH></tr>" + lf);
							} else {
								out.write("<th>Number of<br>Matches</th><th>&Oslash;</TH></tr>" + lf);
							}
						} else {
							if (modus == 1) {
								out.write("<th align=right>CP </th>");
							}
							out.write("</tr>" + lf);
						}
					}
					for (int i = 0; i < maxteams; i++) {
						System.err.println("Platz " + i + " :: " + siegpkt[i][line]);
						// A row is written for a score of 0 or more, or for a negative multiple of
						// 5 when mod 3 shows the last round or mod 1 a finished result. -1 % 5 is
						// -1 in Java, so unused rows never pass.
						if (siegpkt[i][line] >= 0 || (siegpkt[i][line] % 5 == 0) && (mod == 3 && aktdurch == klasse.durchgaenge || mod == 1 && enderg)) {
							// in live mode, start a new column every maxtjesp teams
							if (maxteams > maxtjesp && i > 0 && i % maxtjesp == 0) {
								if (live) {
									out.write("</table></TD></tr>" + lf);
									out.write("</table></TD>" + lf);
									out.write("<TD valign=top><table border height=100% cellpadding=0 cellspacing=2>" + lf);
									if (parent.mer.hintergrundtabelle.length() > 0) {
										out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
									} else {
										out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>" + lf);
									}
									if (modus == 2) {
										out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
										out.write("Team</TH>");
									} else {
										out.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
										out.write("Namen</TH>");
									}
									if (!enderg && liga || modus == 2) {
										if (modus == 2) {
											out.write("<th>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
										} else {
											out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
										}
									} else {
										if (modus == 1) {
											out.write("<th align=right>CP </th>");
										}
										out.write("</tr>" + lf);
									}
								}
							}
							if (siegpkt[i][line] >= 0) {
								if (klasse.scoreart == 2) {
									out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + ">" + punkteFormatter.format((float) siegpkt[i][line] / 100) + " &nbsp;</TD>");
								} else {
									out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + ">" + punkteFormatter.format((float) siegpkt[i][line] / 10) + " &nbsp;</TD>");
								}
							} else if (siegpkt[i][line] == -10 && mod == 1) {
								// For mod 1, -10 and -15 are the final. Any other code with
								// remainder 0 by 10 is a won placement match, and one with
								// remainder -5 a lost one, which names the place of the row above.
								// Example: -30 % 10 is 0 and -35 % 10 is -5.
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Sieg <br>im Finale<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] == -15 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Niederlage <br>im Finale<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] % 10 == 0 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Sieg im <br>Kampf um Platz " + platz[i][line] + "<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else if (siegpkt[i][line] % 10 == -5 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w6 + " align=center>Niederlage im <br>Kampf um Platz " + platz[i - 1][line] + "<br>(" + impsformater.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10) + " IMPs)</TD>");
							} else {
								out.write("<tr align=right valign=top><td" + w4 + ">" + platz[i][line] + "</TD><td" + w5 + " align=center> -</TD>");
							}
							if (teamname[i][line].length() > 0) {
								// The team number text is parsed back to find the team record,
								// using the same group and position split as elsewhere.
								int tnr = Integer.parseInt(teamnr[i][line]);
								TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);

								// The tooltip lists the eight player slots, shows "NN" for a
								// player marked "[S<n>]", and escapes single quotes for the
								// JavaScript string.
								if (showtool > 0) {
									out.write("<td align=left onmouseover=\"Tip('");
									int kk = 0;
									for (int jj = 0; jj < 8; jj++) {
										if (tln.spielername[jj].length() > 0) {
											if (++kk > 1) {
												out.write("<br>");
											}
											if (tln.bemerkungen[0].indexOf("[S" + (jj + 1) + "]") >= 0) {
												out.write("NN");
											} else {
												out.write(tln.spielername[jj].replaceAll("'", Matcher.quoteReplacement("\\'")));
											}
										}
									}
									out.write("')\"; onmouseout=\"UnTip()\";");
								} else {
									out.write("<td align=left");
								}

								// These ids pick up the green and red styles written by
								// writeheader.
								if (klasse.aufsteiger.contains(new Integer(tnr))) {
									out.write(" id=auf");
								}
								if (klasse.absteiger.contains(new Integer(tnr))) {
									out.write(" id=ab");
								}

								out.write(">");


								// flag image name from the "[F:...]" tag in the remarks
								int hi = tln.bemerkungen[0].indexOf("[F:");
								String hstr = "";
								// The image name is the text between "[F:" and the next "]", so
								// "[F:x.png]" gives x.png. The image is drawn taller in the team
								// table.
								if (hi >= 0 && tln.bemerkungen[0].indexOf("]",hi)>=0) {
									hstr = tln.bemerkungen[0].substring(hi + 3);
									hi = hstr.indexOf("]");
									hstr = hstr.substring(0, hi);
									if (modus == 2) {
										out.write("<img class=flags src=\"../images/" + hstr + "\" height=18> &nbsp;");
									} else {
										out.write("<img class=flags src=\"../images/" + hstr + "\" height=15> &nbsp;");
									}
								}

								out.write("<b>" + teamname[i][line] + "</b>");
							}
							if (modus != 2) {
								// namenIN carries "NN" in place of hidden players and is converted
								// for HTML before writing.
								out.write("<br><i>" + StringToHtml.konvert(namenIN[i][line][0]));
								for (int j = 1; j < 4; j++) {
									if (!namenIN[i][line][j].isEmpty()) {
										out.write("<br>" + StringToHtml.konvert(namenIN[i][line][j]));
									}
								}
								out.write("</i>");
								if (prbemerk) {
									out.write("</td>");
									int tnr = Integer.parseInt(teamnr[i][line]);
									if (tnr > 0) {
										TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
										// remove bracketed tags from both remarks
										String hst = tln.bemerkungen[0];
										// Each pass cuts from the first "[" to the next "]" or the end,
										// until no "[" is left.
										int hi1 = 0;
										do {
											hi1 = hst.indexOf("[");
											if (hi1 >= 0) {
												int hi2 = hst.indexOf("]", hi1);
												if (hi2 < 0)
													hi2 = hst.length() - 1;
												hst = hst.substring(0, hi1) + hst.substring(hi2 + 1);
											}
										} while (hi1 >= 0);
										hst = hst.trim();
										String hst2 = tln.bemerkungen[1];
										int hi2 = 0;
										do {
											hi2 = hst2.indexOf("[");
											if (hi2 >= 0) {
												int hi3 = hst2.indexOf("]", hi2);
												if (hi3 < 0)
													hi3 = hst2.length() - 1;
												hst2 = hst2.substring(0, hi2) + hst2.substring(hi3 + 1);
											}
										} while (hi2 >= 0);
										hst2 = hst2.trim();

										out.write("<td align=left>");
										out.write(hst);
										if (!hst.isEmpty()) {
											out.write("<br>");
										}
										out.write(hst2);
									}
								}

								// In a finished full list the team CP is shown in bold, followed
								// by the player CPs two per line: even slots start a new line and
								// odd slots append after a comma.
								if (enderg && modus == 1) {
									out.write("</td><td><b>");
									if (cp[i][line] > 0) {
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
									out.write("</b>");
									if (cp[i][line] != 0) {
										out.write("<i>");
										for (int j = 0; j < 8; j++) {
											if (cpspieler[i][line][j] >= 0) {
												if (j % 2 == 1) {
													out.write("," + cpspieler[i][line][j]);
												} else {
													out.write("<br>" + cpspieler[i][line][j]);
												}
											}
										}
										out.write("</i>");
									}
								}
							}
							if (!enderg && liga || modus == 2) {

								if (siegpkt[i][line] >= 0) {
									// More than 24 slots are needed to read the match counts;
									// placeholders and shorter arrays print 0 matches.
									if (((Object[]) kampfobj[i][line]).length > 24) {

										if (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() > 0) {

											int anzkz = 0;
											if (modus == 2) {

												// For a class above 0 when class 0 exists, the team
												// table adds the counts from the class-0 record at
												// nralt at class 0's last round. anzkz joins the
												// divisor of the average.
												if (aktklasse > 0 && turnier.minKlasse == 0) {
													int tnr = Integer.parseInt(teamnr[i][line]);
													TeamListeNeu2 tln = (TeamListeNeu2) ((Vector) teamnamenh.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
													TeamListeNeu2 tlalt = (TeamListeNeu2) ((Vector) teamnamenalt.elementAt(tln.nralt / klassealt.block)).elementAt(tln.nralt % klassealt.block);

													Object[] impasalt = (Object[]) tlalt.imps.elementAt(klassealt.durchgaenge);
													anzkz = ((Integer) impasalt[15]).intValue();
													out.write("</TD><td align=left" + w7 + ">" + (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + ((Integer) impasalt[15]).intValue())
															+ " &nbsp;(" + (((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + ((Integer) impasalt[22]).intValue())
															+ "/" + (((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + ((Integer) impasalt[23]).intValue())
															+ "/" + (((Integer) ((Object[]) kampfobj[i][line])[24]).intValue() + ((Integer) impasalt[24]).intValue()));

												} else {
													out.write("</TD><td align=left" + w7 + ">" + ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
															+ " &nbsp;(" + ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
															+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/" + ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
												}
											} else {
												out.write("</TD><td align=center" + w5 + ">" + ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
														+ "<br>(" + ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/" + ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
												if (((Integer) ((Object[]) kampfobj[i][line])[25]).intValue() > 0) {
													out.write(")<br>(+ bye");
												}
											}

											out.write(")</td>");
											if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
													|| mer.dein.flagenglisch) {
												if (klasse.scoreart == 2) {
													// The average is score / (matches + anzkz) / 10, or
													// / 100 with scoreart 2. Example: 450 over 3 matches
													// gives "15,0 ".
													out.write("<td" + w5 + ">" + punkteFormatter.format(((float) siegpkt[i][line] / (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + anzkz)) / 100) + " &nbsp;</td>");
												} else {
													out.write("<td" + w5 + ">" + punkteFormatter.format(((float) siegpkt[i][line] / (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() + anzkz)) / 10) + " &nbsp;</td>");
												}
											}
											out.write("</tr>" + lf);

										} else {
											out.write("</TD>");
											if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
													|| mer.dein.flagenglisch) {
												out.write("<td align=center>0</td><td>" + punkteFormatter.format((long) 0) + "</td>");
											}
											out.write("</tr>" + lf);

										}
									} else {
										out.write("</TD>");
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch) {
											out.write("<td align=center>0</td><td>" + punkteFormatter.format((long) 0) + "</td>");
										}
										out.write("</tr>" + lf);

									}
								} else if (siegpkt[i][line] == -10 || siegpkt[i][line] == -15) {
									out.write("</TD><td align=center colspan=2>Finale</td></tr>" + lf);

								} else {
									out.write("</TD><td align=center colspan=2>Kampf um Platz 3</td></tr>" + lf);
								}
							} else {
								out.write("</TD></tr>" + lf);
							}
						}
					}
					// Flushed after each group so the file fills as groups are written.
					out.flush();
					out.write("</table></TD></TR>" + lf);
				}
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
					out.write("</table></TD>" + lf);
				}
			}
			if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
				out.write("</TR>" + lf);
			}
		} catch (IOException eout) {
			System.err.println("IOERROR: " + eout.getMessage());
		}
	}

	/**
	 * Writes the IMP table. Each group whose head links to a team gets a silver line heading, a
	 * header row, and one row per team scoring 0 or more with rank, score, names and the IMPs "for
	 * : against" in tenths. An unfinished league adds match count and average; otherwise modus 1
	 * adds CP.
	 */
	public void writetabelle4(BufferedWriter out, int mod) {
		int line, i, j;
		Vector teamnamenh;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		int next;
				
		teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus = 0;
		// CP applies when mod is 1 outside a league, or in a league sorted as the fixed promotion
		// round.
		if (mod == 1 && (liga == false || (liga == true && (klasse.sortierung.equals("Aufstiegsrunde zur 2.Bundesliga"))))) {
			modus = 1;
		}
		try {
			for (line = mingruppe; line < anzgruppe; line++) {
				plhelp = ((TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0));
				nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				next = 0;
				if (ergmodus == 0) {
					next = (Integer) nkthelp[0];
				}
				if (ergmodus == 1 || ergmodus == 4) {
					next = (Integer) nkthelp[1];
				}
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = (Integer) nkthelp[1];
				}
				if (ergmodus == 6) {
					next = (Integer) nkthelp[2];
				}
				if (next > 0) {
					if (anzgruppe > 1 && (klasse.linie.size() > 0 && line < klasse.linie.size()) && ((String) klasse.linie.elementAt(line)).length() > 0) {
						out.write("<TR><TD><table width=100%  bgcolor=silver>" + lf);
						out.write("<tr><td><b>" + klasse.linie.elementAt(line) + "</b></td>");
						out.write("</table></TD></TR>" + lf);
					}
					out.write("<TR><TD><table bgcolor=silver width=100%>" + lf);
					out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=110>IMPs</th>");
					if (enderg == false && liga == true) {
						//wenn Liga andere Tabellenaufteilung
						out.write("<th width=\"90\">Anzahl<br>K\u00e4mpfe</th><th width=\"35\">&Oslash;</TH></tr>" + lf);
					} else {
						if (modus == 1) {
							out.write("<th align=right width=\"60\">CP </th>");
						}
						out.write("</tr>" + lf);
					}
					out.write("</table></TD></TR>" + lf);
					if (parent.mer.hintergrundtabelle.length() > 0) {
						//spezielle Hintergrundfarbe für Tabellen
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
					} else {
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#ffff88>" + lf);
					}
					for (i = 0; i < maxteams; i++) {
						if (siegpkt[i][line] >= 0) { //nur wenn echte Werte stehen diese drucken
							if (i == 0) {
								//Rang 1 mit festen Spaltenbreiten
								out.write("<tr align=right valign=top><td width=40 valign=top>" + platz[i][line] + "</TD><td width=50>"
										+ (punkteFormatter.format((float) siegpkt[i][line] / (klasse.scoreart == 2 ? 100.0F : 10.0F))) + "</TD><td align=left>");
								if (teamname[i][line].length() > 0) {
									out.write("<i>" + teamname[i][line] + "</i><br>");
								}
								out.write(namen[i][line][0]);
								for (j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0) {
										out.write("<br>" + namen[i][line][j]);
									}
								}
								// IMPs are in tenths: 1234 prints as 123.4 with the locale's
								// separator.
								out.write("</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][0] / 10.0F) + "</td><td width=5 align=center>:</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][1] / 10.0F) + "</td><td width=10>&nbsp;");
								if (enderg && modus == 1) {
									out.write("</td><td width=60>");
									if (cp[i][line] > 0) { // nur wenn Turnier beendet
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
								}
							} else {
								out.write("<tr align=right valign=top><td>" + platz[i][line] + "</TD><td>"
										+ (punkteFormatter.format((float) siegpkt[i][line] / (klasse.scoreart == 2 ? 100.0F : 10.0F))) + "</TD><td align=left>");
								if (teamname[i][line].length() > 0) {
									out.write("<i>" + teamname[i][line] + "</i><br>");
								}
								out.write(namen[i][line][0]);
								for (j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0) {
										out.write("<br>" + namen[i][line][j]);
									}
								}
								out.write("</td><td align=right>" + impsformater.format((float) imppkt[i][line][0] / 10.0F)
										+ "</td><td align=center>:</td><td align=right>" + impsformater.format((float) imppkt[i][line][1] / 10.0F)
										+ "</td><td>");
								if (enderg && modus == 1) {
									out.write("</td><td>");
									if (cp[i][line] > 0) {
										out.write(cp[i][line] + "");
									} else {
										out.write("&nbsp;");
									}
								}
							}
							if (enderg == false && liga == true) {
								//wenn Liga: Anzahl Kämpfe und Durchschnitt
								if ((((java.lang.Object[]) kampfobj[i][line]).length > 24)
										&& ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() > 0) {
									out.write("</TD><td align=center width=50>" + ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() + "<br>"
											+ "(" + ((Integer) ((java.lang.Object[]) kampfobj[i][line])[22]).intValue() + "/"
											+ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[23]).intValue() + "/"
											+ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[24]).intValue());
									if (((Integer) ((java.lang.Object[]) kampfobj[i][line])[25]).intValue() > 0) {
										//byes
										out.write(")" + "<br>(+ bye");
									}
									// Average per match is points / matches / 10 (100 with scoreart 2),
									// e.g. 450 over 3 matches gives 15.0.
									out.write(")" + "</td><td width=50>"
											+ punkteFormatter.format((float) siegpkt[i][line]
													/ ((Integer) ((java.lang.Object[]) kampfobj[i][line])[15]).intValue() / (klasse.scoreart == 2 ? 100.0F : 10.0F)) + "</td></tr>" + lf);
								} else {
									out.write("</TD><td align=center>0</td><td>0,0</td></tr>" + lf);
								}
							} else {
								//bei anderen Turnieren ohne Ligaspalten
								out.write("</TD></tr>" + lf);
							}
						}
					}
					out.write("</table></TD></TR>" + lf);
				}
			} //für alle Linien
		} catch (IOException io) {

		}

	}
	/**
	 * Writes erg.csv, ';' separated and UTF-8, into each directory listed in
	 * vugraphverzeichnis[modus]. The files go under home/vugraph in a subfolder Klasse_<aktklasse>
	 * that is created when missing. Each directory gets its own copy of the same content.
	 */
	public void writetabellecsv(int modus) {
		//schreibe Ergebnisliste als CSV für Vugraph
		int i, j, line;
		String fidat, str;
		String[] helpstr;
		Vector teamnamencsv;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		TeamListeNeu2 tl;
		TeamListeNeu2 tlh;
		int next, start;
		int tnr;
		String tab = ";";
		int kop;
		int modus2;
	
		// The directory setting may hold several names separated by ';'.
		helpstr = mer.dein.vugraphverzeichnis[modus].split(";");
		for (kop = 0; kop < helpstr.length; kop++) {
			//Dateien werden im Merlin-Homeverzeichnis gespeichert
			fidat = mer.home + "/vugraph/" + helpstr[kop];
			
			fidat = fidat + "/Klasse_" + aktklasse;
			File dirfile = new File(fidat);
			if (!dirfile.exists()) {
				dirfile.mkdirs();
			}
			File file = new File(fidat + "/" + "erg.csv");
			BufferedWriter out = null;
			try {

				OutputStreamWriter outstream = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
				out = new BufferedWriter(outstream);

				teamnamencsv = (Vector) klasse.namen.elementAt(0);
				modus2=0;
				out.write(parent.turnier.name + lf);
				String klstr="";
				if (turnier.maxKlasse>1) klstr="Klasse "+klasse.bezeichnung+" ";
				
				// A heading line is written only for modes 0, 1 and 2.
				if (ergmodus == 0) {
					out.write(klstr+"Ergebnis Durchgang " + (aktdurch) + lf);
				} 
				if (ergmodus == 1) {
					out.write(klstr+"Stand nach Durchgang " + (aktdurch) + lf);
				}
				if (ergmodus == 2) {
					out.write(klstr+"Endergebnis" + lf);
				}
				
				
				for (line = mingruppe; line < anzgruppe; line++) {
					plhelp = ((TeamListeNeu) ((Vector) teamnamencsv.elementAt(line)).elementAt(0));
					nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
					next = 0;
					if (ergmodus == 0) {
						next = (Integer) nkthelp[0];
					}
					if (ergmodus == 1 || ergmodus == 4) {
						next = (Integer) nkthelp[1];
					}
					if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
						nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
						next = (Integer) nkthelp[1];
					}
					if (ergmodus == 6) {
						next = (Integer) nkthelp[2];
					}
					if (next > 0) {
						// The column header is written once, before the first group. It depends on
						// whether the first-ranked team's remark holds an "[F:" marker.
						if (line == mingruppe) {
							out.write("Rang");
							tnr = Integer.parseInt(teamnr[0][line]);

							tlh = (TeamListeNeu2) ((Vector) teamnamencsv.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
							if (tlh.bemerkungen[0].indexOf("[F:") >= 0) {
								out.write(tab + "Team " + "[col2][l]");
							} else {
								out.write(tab + "Team-Nr.");
								out.write(tab + "Namen");
							}
							out.write(tab + "SP" + tab + "    ");

							out.write(lf);
						}
						if (!("1-Linie".equals(klasse.sortierung)) && klasse.linie.size() > line) {
							out.write(((String) klasse.linie.elementAt(line)) + lf);
						}
						for (i = 0; i < maxteams; i++) {
							// Rows with -1 are skipped. In mode 2 negative knockout codes are
							// kept; other modes keep only scores of 0 or more.
							if (siegpkt[i][line] != -1 && (ergmodus == 2 || siegpkt[i][line] >= 0)) {
								tnr = Integer.parseInt(teamnr[i][line]);
								tl = (TeamListeNeu2) ((Vector) teamnamencsv.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);

								out.write(" " + platz[i][line]);
								if (tl.bemerkungen[0].indexOf("[F:") >= 0) {
									int findex = tl.bemerkungen[0].indexOf("[F:");
									// Copies the marker from "[F:" through the next "]" inclusive, or to the end.
									int findex2 = tl.bemerkungen[0].indexOf("]", findex);
									out.write(tab + (findex2 >= 0 ? tl.bemerkungen[0].substring(findex, findex2 + 1) : tl.bemerkungen[0].substring(findex)));
								} else {
									out.write(tab + " " + teamnr[i][line] + " ");
								}
								start = 0;
								str = "";
								// With vugraphteam the second column shows the team name, else
								// "Team " plus npc or the first player; without it the first name
								// line is shown.
								if (parent.mer.dein.vugraphteam == true) {
									if (tl.teamname.length() > 0) {
										str = str + tab + tl.teamname + "     ";
									} else if (tl.npc.length()>0){
										str = str + tab + "Team " + tl.npc + "  ";
									} else {
										str = str + tab + "Team " + tl.spielername[0] + " ";
									}
								} else { //Spielernamen
									str = str + tab + namen[i][line][0];
								}

								out.write(str);

								// A negative code prints the IMP difference while the result is
								// not final or not all matches are complete. Otherwise -10 and -20
								// print a win text and the other codes a blank.
								if (siegpkt[i][line] >= 0) {
									if (klasse.scoreart == 2) {
										out.write(tab + punkteFormatter.format((float) siegpkt[i][line] / 100.0F) + tab + "     " + lf);
									} else {
										out
												.write(tab
														+ punkteFormatter.format((float) siegpkt[i][line] / 10.0F)
														+ tab + "     " + lf);
									}
								} else if ((enderg == false) || (kkomplett == false)) {
									out
											.write(tab
													+ impsformater
															.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
													+ " IMPs)" + tab + "     " + lf);
								} else {
									if (siegpkt[i][line] == -10) {
										out.write(tab + "Sieg im Finale" + tab + "     " + lf);
									} else if (siegpkt[i][line] == -15) {
										out.write(tab + " " + tab + "     " + lf);
									} else if (siegpkt[i][line] == -20) {
										out.write(tab + "Sieg im Kampf um Platz 3" + tab + "     " + lf);
									} else if (siegpkt[i][line] == -25) {
										out.write(tab + " " + tab + "     " + lf);
									} else {
										out.write(tab + " " + tab + "     " + lf);
									}
								}

								//alle Spieler
								if (parent.mer.dein.vugraphspieler == true) {
									if (parent.mer.dein.vugraphteam) {
										str = namen[i][line][0];
										out.write(tab);
										out.write(tab);//dummy
										out.write(str);
										out.write(tab);
										out.write(lf);
									}
									for (j = 1; j < 4; j++) {
										if (namen[i][line][j].length() > 0) {
											str = "";
											str = str + (namen[i][line][j]);
											out.write(tab);
											out.write(tab);//dummy
											out.write(str);
											out.write(tab);
											out.write(tab);
											out.write(lf);
										}
									}
								}

							}
						} //for
					}
				} //for line
				out.close();
			} catch (IOException io) {

			}
		} //for kop über alle Verzeichnisse
	}
	/**
	 * Fills a jxl sheet with a CP report: tournament header in rows 0 to 4, column titles in row
	 * 6, and from row 7 one row per player with CP above 0, team by team in final order. Returns
	 * true when written. It returns false with no player rows for an unknown tournament category,
	 * and on any exception.
	 */
	public boolean writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh) {
		Vector teamnamencp;
		Object[] nkthelp;
		TeamListeNeu plhelp;
		TeamListeNeu2 tl;
		Adressenneu2 adr;
		AdressListe adrlisth;
		int next;
		int j;
		boolean retb=false;		
		try {
			teamnamencp = (Vector) klasse.namen.elementAt(0);
			adrlisth=adrh;
			String str="";
			Label label = new Label(0, 0, parent.turnier.name);		
			sheet.addCell(label);
			sheet.mergeCells(0, 0, 3, 0);
			label = new Label(0, 1, ""+parent.turnier.ort);		
			sheet.addCell(label);
			sheet.mergeCells(0, 1, 1, 1);
			
			label=new Label(2, 1, ""+parent.datumstring);		
			sheet.addCell(label);
			sheet.mergeCells(2, 1, 3, 1);
			
			label = new Label(1, 2, ""+parent.turnier.veranstalter);		
			sheet.addCell(label);
			sheet.mergeCells(1, 2, 3, 2);
			// The club number is written only when it is above -100; otherwise an empty cell is
			// written.
			if (parent.clubnummer>-100){
				jxl.write.Number clubnr = new jxl.write.Number(0, 2, parent.clubnummer);
				sheet.addCell(clubnr);				
			}else{
				label = new Label(0, 2, "");		
				sheet.addCell(label);
				
			}
			label = new Label(0, 3, parent.turnierkategorie);		
			sheet.addCell(label);	
			sheet.mergeCells(0, 3, 1, 3);
			// The category selects a level label in column 2; any other category ends the report
			// here.
			if ("Clubturnier".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Bronze");		
				sheet.addCell(label);
			}else if ("RV-Turnier".equals(parent.turnierkategorie) ||"DBV-Turnier".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Silber");		
				sheet.addCell(label);
			}else if ("Deutsche Meisterschaft".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Gold");		
				sheet.addCell(label);
			}else if ("Reiseveranstaltung".equals(parent.turnierkategorie)){
				label = new Label(2, 3, "Bronze");		
				sheet.addCell(label);
			}else{
				return retb;
			}
			String tstr="";
			System.out.println(turnier.art);
			if ("Team".equals(turnier.art)) {				
				if (turnier.maxKlasse>1){
					// klnr 1 gives "A" and 2 gives "B".
					label = new Label(0, 4, ""+(char)('A'+klnr-1));		
					sheet.addCell(label);
				}
				tstr+="T ";
				tstr=tstr+ klasse.anztischecp;
				label = new Label(2, 4, tstr);		
				sheet.addCell(label);
				// cpfactor is in tenths: 15 gives "1.5-fach" in the locale's format.
				label = new Label(3, 4, ((impsformater.format((double) klasse.cpfactor / 10) + "-fach")));
				sheet.addCell(label);
			} else if ("Liga".equals(turnier.art)) {
				label = new Label(0, 4, ""+(klasse.sortierung));		
				sheet.addCell(label);
				tstr=tstr+ klasse.anztische;
				label = new Label(2, 4, tstr);		
				sheet.addCell(label);
				label = new Label(3, 4, ((impsformater.format((double) klasse.cpfactor / 10) + " je Sieg")));		
				sheet.addCell(label);
			} else if ("Pokal".equals(turnier.art)) {			
				label = new Label(0, 4, "Pokal");
				sheet.addCell(label);
				tstr+="T ";
				tstr=tstr+ klasse.anztischecp;
				label = new Label(2, 4, tstr);
				sheet.addCell(label);
				label = new Label(3, 4,((impsformater.format((double) klasse.cpfactor / 10) + " je Sieg")));
				sheet.addCell(label);
			}			
			label = new Label(0, 6, "DBV-Nr");		
			sheet.addCell(label);
			
			label = new Label(1, 6, "Name");	
			sheet.addCell(label);
			
			label = new Label(2, 6, "Vorname");	
			sheet.addCell(label);
			
			label = new Label(3, 6, "CP");		
			sheet.addCell(label);		
					
			
			int zeile=7;
			for (int line = mingruppe; line < anzgruppe; line++) {
				plhelp = ((TeamListeNeu) ((Vector) teamnamencp.elementAt(line)).elementAt(0));
				nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				next = 0;
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				// The team chain is read from slot 1 at anzdurch and followed until a link of 0.
				next = (Integer) nkthelp[1];
				if (next > 0) {
					do {
						tl = (TeamListeNeu2) ((Vector) teamnamencp.elementAt(next / klasse.block)).elementAt(next % klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = (Integer) nkthelp[1];
						for (j = 0; j < 8; j++) { //max.achtFelder
							int dbvnrint=0;
							// A member number that does not parse counts as 0 and is written as
							// not known; a negative one skips the player.
							try{
								if (tl.mnr[j].length() > 0) {
									dbvnrint=Integer.parseInt(tl.mnr[j]);
								}									
							}catch(Exception ex){
								System.out.println("ParseException"+ex.getMessage());
								dbvnrint=0;
							}
							if (dbvnrint < 0) {
								//Dummy
								continue;
								
							} else if (tl.cp[j] > 0) {
								str="";
								if (dbvnrint==0){
									label = new Label(0, zeile, "DBV-Nr nicht bekannt");		
									sheet.addCell(label);
								}else{
									label = new Label(0, zeile, ""+tl.mnr[j]);		
									sheet.addCell(label);
								}
								
								// Name and first name come from the address list when the number
								// is found there. Otherwise the player name is split at its last
								// space: "A B C" gives surname "C" and first name "A B".
								if (dbvnrint>0 && tl.mnr[j].length() > 0 && adrlisth!=null && adrlisth.mnummer.indexOf(tl.mnr[j])>=0) {
									adr=(Adressenneu2)adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(tl.mnr[j]));
									label = new Label(1, zeile, adr.name);		
									sheet.addCell(label);
									str="";
									if (adr.vorname.length()>0) {
										str+=adr.vorname;
									}else{
										// Without a first name the salutation is written in upper
										// case.
										str+=adr.anrede.toUpperCase();
									}									
									label = new Label(2, zeile, str);		
									sheet.addCell(label);  
								}else{
									if (tl.spielername[j].indexOf(" ")>0){
										label = new Label(1, zeile, tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1));		
										sheet.addCell(label);
										label = new Label(2, zeile, tl.spielername[j].substring(0,tl.spielername[j].lastIndexOf(" ")));		
										sheet.addCell(label);
									}else{
										label = new Label(1, zeile, tl.spielername[j]);		
										sheet.addCell(label);
										label = new Label(2, zeile, "");		
										sheet.addCell(label);
									}
								}							
								jxl.write.Number cpla = new jxl.write.Number(3, zeile, tl.cp[j]);
								sheet.addCell(cpla);
								zeile++;
							}
							//für alle 8 Namen
						}
						
					} while (next > 0);
				} //wenn echte Nummer
			} //for alle gruppen
			// Reached only when every cell was added without an exception.
			retb=true;
		}catch (Exception eout) {
			retb=false;
		} //try
		return retb;
	}
	
	/**
	 * Writes the same CP report as text lines joined by the given separator: heading lines, a
	 * title row, then member number, surname, first name and CP for each player with CP above 0,
	 * team by team in final order. writeBytes writes the low eight bits of each char.
	 */
	public void writetabellecp(DataOutputStream out, String trenn,
			AdressListe adrlisth) {
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);

		String namdat = parent.turnier.datumstring;
		String tab = trenn;
		String zeile;

		try {
			zeile = "";
			out.writeBytes(parent.turnier.name + lf);
			out.writeBytes("vom " + parent.datumstring + " in "
					+ parent.turnier.ort + lf);
			if (turnier.maxKlasse > 1)
				out.writeBytes("Klasse " + klasse.bezeichnung + lf);

			out.writeBytes("DBV-Nr." + tab);
			out.writeBytes("Name" + tab);
			out.writeBytes("Vorname" + tab);
			out.writeBytes("CP" + lf);

			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object nkthelp[] = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				next = ((Integer) nkthelp[1]).intValue();

				// The team chain is read from slot 1 at anzdurch, as in the spreadsheet export.
				if (next >= 1) {
					do {
					    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamenh
								.elementAt(next / klasse.block)).elementAt(next
								% klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
						for (int j = 0; j < 8; j++) {
							int dbvnrint = 0;
							// A number that does not parse keeps 0 and is written as not known.
							try {
							if (tl.mnr[j].length() > 0)
								dbvnrint = Integer.parseInt(tl.mnr[j]);
							} catch (Exception e) {
								System.out.println("ParseException"+e.getMessage());
							}
							// Negative numbers and players without CP are skipped.
							if (dbvnrint < 0)
								continue;
							if (tl.cp[j] <= 0)
								continue;
							zeile = "";
							if (dbvnrint == 0)
								out.writeBytes("DBV-Nr nicht bekannt" + tab);
							else
								out.writeBytes(tl.mnr[j] + tab);
							if (dbvnrint > 0
									&& tl.mnr[j].length() > 0 && adrlisth != null
									&& adrlisth.mnummer.indexOf(tl.mnr[j]) >= 0) {
								Adressenneu2 adr = (Adressenneu2) adrlisth.namen
										.elementAt(adrlisth.mnummer
												.indexOf(tl.mnr[j]));
								zeile = adr.name + tab;
								if (adr.vorname.length() > 0)
									zeile = zeile + adr.vorname;
								else
									zeile = zeile + adr.anrede.toUpperCase();
							} 
							else                                              
								if (tl.spielername[j].indexOf(" ") > 0)
								zeile = tl.spielername[j].substring(tl.spielername[j]
										.lastIndexOf(" ") + 1)
										+ tab
										+ tl.spielername[j].substring(0,
												tl.spielername[j].lastIndexOf(" "));
							else
								zeile = tl.spielername[j] + tab;
							// Without a space in the name, the name field is followed by an empty
							// first name, so each row keeps four fields.
							zeile = zeile + tab + tl.cp[j];

							out.writeBytes(zeile);
							out.writeBytes(lf);

						}

					} while (next > 0);

				}
			}

		} catch (IOException e) {
		}
	}

	/**
	 * Writes a configurable text export. felder picks the columns: [0] rank, [5] team number, [1]
	 * team name, [2] player names, [3] score, [6] IMPs, [4] CP. modus sets the name style: 0
	 * "first last", 1 "last, FIRST", 2 salutation and surname, 3 both stored names of a pair. The
	 * first pair goes on the team's row and later pairs on their own rows, padded to line up.
	 */
	public void writetabelletxt(DataOutputStream out, String trenn, int modus,
			boolean[] felder) {
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus2 = 0;
		// The address list is loaded once, from a name file for the tournament date when one
		// exists.
		if (adrlist == null)
			if ((new File("namen" + "/" + parent.turnier.datumstring))
					.exists())
				adrlist = new AdressListe(parent.mer, parent.turnier.datumstring,
						true, false);

		String tab = trenn;
		String zeile = "";
		try {
			out.writeBytes(parent.turnier.name + lf);
			out.writeBytes("vom " + parent.datumstring + " in "
					+ parent.turnier.ort + lf);
			if (turnier.maxKlasse > 1)
				out.writeBytes("Klasse " + klasse.bezeichnung + lf);
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object nkthelp[] = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				if (ergmodus == 0)
					next = ((Integer) nkthelp[0]).intValue();
				if (ergmodus == 1 || ergmodus == 4)
					next = ((Integer) nkthelp[1]).intValue();
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6)
					next = ((Integer) nkthelp[2]).intValue();
				// Groups whose head links to no team are skipped.
				if (next < 1)
					continue;
				if (anzgruppe > 1 && klasse.linie.size() > 0
						&& line < klasse.linie.size()
						&& ((String) klasse.linie.elementAt(line)).length() > 0)
					out.writeBytes((String) klasse.linie.elementAt(line) + lf);
				if (felder[0])
					out.writeBytes("Rang");
				if (felder[5])
					out.writeBytes(tab + "Team-Nr.");
				if (felder[1] || felder[2])
					out.writeBytes(tab + "Team" + tab + tab);
				if (felder[3])
					out.writeBytes(tab + "SP");
				if (felder[6])
					out.writeBytes(tab + "IMPs");
				if (felder[4])
					out.writeBytes(tab + "CP");
				out.writeBytes(lf);
				// Unused rows (-1) are skipped.
				for (int i = 0; i < maxteams; i++) {
					if (siegpkt[i][line] == -1)
						continue;
					int tnr = Integer.parseInt(teamnr[i][line]);
					TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamenh
							.elementAt(tnr / klasse.block)).elementAt(tnr
							% klasse.block);
					if (felder[0])
						out.writeBytes(" " + platz[i][line]);
					if (felder[5])
						out.writeBytes(tab + " " + teamnr[i][line] + " ");
					int start = 0;
					if (felder[1]) {
						if (teamname[i][line].length() > 0)
							out.writeBytes(tab + teamname[i][line] + tab + tab);
						else
							out.writeBytes(tab + tab + tab);
					} else {
						if (felder[2]) {
							zeile = "";
							if (modus == 3) {
								zeile = zeile + tab + tl.spielername[0] + tab
										+ "-" + tab + tl.spielername[1];
							} else {

								// index / 100 selects the address entry. Bounds are checked before
								// use, and a failed lookup falls back to parsing the stored name.
								if (adrlist != null
										&& tl.index[0] / 100 > 0
										&& tl.index[0] / 100 < adrlist.indexes.length
										&& adrlist.indexes[tl.index[0] / 100] >= 0
										&& adrlist.indexes[tl.index[0] / 100] < adrlist.namen
												.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlist.namen
											.elementAt(adrlist.indexes[tl.index[0] / 100]);
									if (modus == 0) {
										zeile = zeile + tab;
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede;
										zeile = zeile + " " + adr.name;
									}
									if (modus == 1) {
										zeile = zeile + tab + adr.name + ", ";
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede.toUpperCase();
									}
									if (modus == 2) {
										zeile = zeile + tab + adr.anrede;
										if (adr.titel.length() > 0)
											zeile = zeile + " " + adr.titel;
										zeile = zeile + " " + adr.name;
									}
								} else {

									// hindex1 is 4 when the name starts with "Frau" or "Herr",
									// which drops the salutation: "Herr A B" gives "A B" in style
									// 0 and "B, A" in style 1. Without a salutation "A B" also
									// gives "B, A". Only a name like "Herr B", whose last space
									// follows the salutation, keeps it as "Herr B" or "B, HERR".
									int hindex = tl.spielername[0]
											.lastIndexOf(" ");
									int hindex2 = tl.spielername[0]
											.indexOf("Frau");
									int hindex3 = tl.spielername[0]
											.indexOf("Herr");
									int hindex1 = Math.max(hindex2, hindex3);
									if (hindex2 == 0 || hindex3 == 0)
										hindex1 = 4;
									else
										hindex1 = -1;
									if (hindex < 0)
										zeile = zeile + tab + tl.spielername[0];
									else {
										if (modus == 0) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(
																		hindex1 + 1,
																		hindex)
														+ " "
														+ tl.spielername[0]
																.substring(hindex + 1);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(
																		0,
																		hindex)
														+ " "
														+ tl.spielername[0]
																.substring(hindex + 1);
										}
										if (modus == 1) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[0]
																.substring(
																		hindex1 + 1,
																		hindex);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[0]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[0]
																.substring(
																		0,
																		hindex)
																.toUpperCase();
										}
										if (modus == 2)
											zeile = zeile
													+ tab
													+ tl.spielername[0];
									}
								}
								// The second player of the pair follows after a "-" field, parsed
								// the same way.
								zeile = zeile + tab + "-";
								// Zweiter Spieler
								if (adrlist != null
										&& tl.index[1] / 100 > 0
										&& tl.index[1] / 100 < adrlist.indexes.length
										&& adrlist.indexes[tl.index[1] / 100] >= 0
										&& adrlist.indexes[tl.index[1] / 100] < adrlist.namen
												.size()) {
									Adressenneu2 adr = (Adressenneu2) adrlist.namen
											.elementAt(adrlist.indexes[tl.index[1] / 100]);
									if (modus == 0) {
										zeile = zeile + tab;
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede;
										zeile = zeile + " " + adr.name;
									}
									if (modus == 1) {
										zeile = zeile + tab + adr.name + ", ";
										if (adr.titel.length() > 0)
											zeile = zeile + adr.titel + " ";
										if (adr.vorname.length() > 0)
											zeile = zeile + adr.vorname;
										else
											zeile = zeile + adr.anrede.toUpperCase();
									}

									if (modus == 2) {
										zeile = zeile + tab + adr.anrede;
										if (adr.titel.length() > 0)
											zeile = zeile + " " + adr.titel;
										zeile = zeile + " " + adr.name;
									}
								} else {

									int hindex = tl.spielername[1]
											.lastIndexOf(" ");
									int hindex2 = tl.spielername[1]
											.indexOf("Frau");
									int hindex3 = tl.spielername[1]
											.indexOf("Herr");
									int hindex1 = Math.max(hindex2, hindex3);
									if (hindex2 == 0 || hindex3 == 0)
										hindex1 = 4;
									else
										hindex1 = -1;
									if (hindex < 0)
										zeile = zeile + tab + tl.spielername[1];
									else {
										if (modus == 0) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(
																		hindex1 + 1,
																		hindex)
														+ " "
														+ tl.spielername[1]
																.substring(hindex + 1);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(
																		0,
																		hindex)
														+ " "
														+ tl.spielername[1]
																.substring(hindex + 1);
										}
										if (modus == 1) {
											if (hindex1 < hindex)
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[1]
																.substring(
																		hindex1 + 1,
																		hindex);
											else
												zeile = zeile
														+ tab
														+ tl.spielername[1]
																.substring(hindex + 1)
														+ ", "
														+ tl.spielername[1]
																.substring(
																		0,
																		hindex)
																.toUpperCase();
										}
										if (modus == 2)
											zeile = zeile
													+ tab
													+ tl.spielername[1];
									}
								}
							}
							out.writeBytes(zeile);
							start = 1;
						}
					}
					// Scores of 0 or more print in tenths or hundredths. The win codes -10 and -20
					// print words, and other negative codes print a blank.
					if (felder[3]) {
						if (siegpkt[i][line] >= 0) {
							if (klasse.scoreart == 2)
								out.writeBytes(tab
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 100));
							else
								out.writeBytes(tab
										+ punkteFormatter
												.format((float) siegpkt[i][line] / 10));
						} else {
							if (siegpkt[i][line] == -10)
								out.writeBytes(tab + "Sieg im Finale");
							else if (siegpkt[i][line] == -15)
								out.writeBytes(tab + " ");
							else if (siegpkt[i][line] == -20)
								out.writeBytes(tab + "Sieg im Kampf um Platz 3");
							else if (siegpkt[i][line] == -25)
								out.writeBytes(tab + " ");
							else
								out.writeBytes(tab + " ");
						}
					}
					// IMPs for and against in tenths, for example " 123.4 : 98.7".
					if (felder[6]) {
						out.writeBytes(tab
								+ " "
								+ impsformater.format((float) imppkt[i][line][0] / 10)
								+ " : "
								+ impsformater.format((float) imppkt[i][line][1] / 10));
					}
					// With cpeinzel the CPs of the first pair's two players are written, otherwise
					// the team CP. Per-player CP also needs start, which only the names column
					// sets.
					if (felder[4]) {
						if ((start == 1 && cpeinzel
								&& (tl.cp[0] > 0 || tl.cp[1] > 0))
								|| (!cpeinzel && cp[i][line] > 0)) {
							if (cpeinzel) {
								if (tl.cp[0] > 0)
									out.writeBytes(tab + " " + tl.cp[0]);
								else
									out.writeBytes(tab + " ");
								if (tl.cp[1] > 0)
									out.writeBytes(tab + " " + tl.cp[1]);
							} else
								out.writeBytes(tab + " " + cp[i][line]);
						} else
							out.writeBytes(tab);
					}
					out.writeBytes(lf);
					if (felder[2]) {
						// Later pairs start at start: 1 when the first pair was already written on
						// the team row, else 0.
						for (int j = start; j < 4; j++) {
							if (namen[i][line][j].length() > 0) {
								zeile = "";
								if (modus == 3) {
									zeile = zeile + tl.spielername[j * 2]
											+ tab + "-" + tab
											+ tl.spielername[j * 2 + 1];
								} else {

									if (adrlist != null
											&& tl.index[j * 2] / 100 > 0
											&& tl.index[j * 2] / 100 < adrlist.indexes.length
											&& adrlist.indexes[tl.index[j * 2] / 100] >= 0
											&& adrlist.indexes[tl.index[j * 2] / 100] < adrlist.namen
													.size()) {
										Adressenneu2 adr = (Adressenneu2) adrlist.namen
												.elementAt(adrlist.indexes[tl.index[j * 2] / 100]);
										if (modus == 0) {
											if (adr.titel.length() > 0)
												zeile = zeile + adr.titel + " ";
											if (adr.vorname.length() > 0)
												zeile = zeile + adr.vorname;
											else
												zeile = zeile + adr.anrede;
											zeile = zeile + " " + adr.name;
										}
										if (modus == 1) {
											zeile = zeile + adr.name + ", ";
											if (adr.titel.length() > 0)
												zeile = zeile + adr.titel + " ";
											if (adr.vorname.length() > 0)
												zeile = zeile + adr.vorname;
											else
												zeile = zeile + adr.anrede.toUpperCase();
										}
										if (modus == 2) {
											zeile = zeile + adr.anrede;
											if (adr.titel.length() > 0)
												zeile = zeile + " " + adr.titel;
											zeile = zeile + " " + adr.name;
										}
									} else {

										int hindex = tl.spielername[j * 2]
												.lastIndexOf(" ");
										int hindex2 = tl.spielername[j * 2]
												.indexOf("Frau");
										int hindex3 = tl.spielername[j * 2]
												.indexOf("Herr");
										int hindex1 = Math
												.max(hindex2, hindex3);
										if (hindex2 == 0 || hindex3 == 0)
											hindex1 = 4;
										else
											hindex1 = -1;
										if (hindex < 0)
											zeile = zeile
													+ tl.spielername[j * 2];
										else {
											if (modus == 0) {
												if (hindex1 < hindex)
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(
																			hindex1 + 1,
																			hindex)
															+ " "
															+ tl.spielername[j * 2]
																	.substring(hindex + 1);
												else
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(
																			0,
																			hindex)
															+ " "
															+ tl.spielername[j * 2]
																	.substring(hindex + 1);
											}
											if (modus == 1) {
												if (hindex1 < hindex)
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(hindex + 1)
															+ ", "
															+ tl.spielername[j * 2]
																	.substring(
																			hindex1 + 1,
																			hindex);
												else
													zeile = zeile
															+ tl.spielername[j * 2]
																	.substring(hindex + 1)
															+ ", "
															+ tl.spielername[j * 2]
																	.substring(
																			0,
																			hindex)
																	.toUpperCase();
											}
											if (modus == 2)
												zeile = zeile
														+ tl.spielername[j * 2];
										}
									}
									// A pair without a second player gets two empty fields so the
									// columns stay aligned.
									if (tl.spielername[j * 2 + 1].length() == 0)
										zeile = zeile + tab + tab;
									else {
										zeile = zeile + tab + "-";
										// Zweiter Spieler
										if (adrlist != null
												&& tl.index[j * 2 + 1] / 100 > 0
												&& tl.index[j * 2 + 1] / 100 < adrlist.indexes.length
												&& adrlist.indexes[tl.index[j * 2 + 1] / 100] >= 0
												&& adrlist.indexes[tl.index[j * 2 + 1] / 100] < adrlist.namen
														.size()) {
											Adressenneu2 adr = (Adressenneu2) adrlist.namen
													.elementAt(adrlist.indexes[tl.index[j * 2 + 1] / 100]);
											if (modus == 0) {
												zeile = zeile + tab;
												if (adr.titel.length() > 0)
													zeile = zeile + adr.titel
															+ " ";
												if (adr.vorname.length() > 0)
													zeile = zeile + adr.vorname;
												else
													zeile = zeile + adr.anrede;
												zeile = zeile + " " + adr.name;
											}
											if (modus == 1) {
												zeile = zeile + tab + adr.name
														+ ", ";
												if (adr.titel.length() > 0)
													zeile = zeile + adr.titel
															+ " ";
												if (adr.vorname.length() > 0)
													zeile = zeile + adr.vorname;
												else
													zeile = zeile + adr.anrede.toUpperCase();
											}
											if (modus == 2) {
												zeile = zeile + tab
														+ adr.anrede;
												if (adr.titel.length() > 0)
													zeile = zeile + " "
															+ adr.titel;
												zeile = zeile + " " + adr.name;
											}
										} else {

											int hindex = tl.spielername[j * 2 + 1]
													.lastIndexOf(" ");
											int hindex2 = tl.spielername[j * 2 + 1]
													.indexOf("Frau");
											int hindex3 = tl.spielername[j * 2 + 1]
													.indexOf("Herr");
											int hindex1 = Math.max(hindex2,
													hindex3);
											if (hindex2 == 0 || hindex3 == 0)
												hindex1 = 4;
											else
												hindex1 = -1;
											if (hindex < 0)
												zeile = zeile
														+ tab
														+ tl.spielername[j * 2 + 1];
											else {
												if (modus == 0) {
													if (hindex1 < hindex)
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				hindex1 + 1,
																				hindex)
																+ " "
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1);
													else
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				0,
																				hindex)
																+ " "
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1);
												}
												if (modus == 1) {
													if (hindex1 < hindex)
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1)
																+ ", "
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				hindex1 + 1,
																				hindex);
													else
														zeile = zeile
																+ tab
																+ tl.spielername[j * 2 + 1]
																		.substring(hindex + 1)
																+ ", "
																+ tl.spielername[j * 2 + 1]
																		.substring(
																				0,
																				hindex)
																		.toUpperCase();
												}
												if (modus == 2)
													zeile = zeile
															+ tab
															+ tl.spielername[j * 2 + 1];
											}
										}
									}
								}
								// Start=0, dann noch +cp des ersten ausgeben
								if (felder[0])
									out.writeBytes(tab);
								if (felder[5])
									out.writeBytes(tab);
								// Empty fields stand in for rank, team number, score and IMPs so
								// the names sit under their column.
								out.writeBytes(zeile);
								if (felder[3])
									out.writeBytes(tab);
								if (felder[6])
									out.writeBytes(tab);
								if (felder[4]) {
									if (cpeinzel) {
										if (tl.cp[j * 2] > 0)
											out.writeBytes(tab + " "
													+ tl.cp[j * 2]);
										else
											out.writeBytes(tab + " ");
										if (tl.cp[j * 2 + 1] > 0)
											out.writeBytes(tab + " "
													+ tl.cp[j * 2 + 1]);
									} else
										out.writeBytes(tab);
								}
								out.writeBytes(lf);
							}
						}
					}
				}
			}
		} catch (IOException e) {
		}
	}
  
  /**
   * Writes the closing tags of the list, an optional footer, and the end of the HTML, then closes
   * out. The footer settings are read from ini/<datanh[modus]>: first an int[4][2] of alignments,
   * then a Vector of texts. A missing or unreadable file leaves no texts, so only the closing tags
   * are written.
   */
  public void writefus(BufferedWriter out, int modus, boolean ausflag ) {
    ObjectInputStream in = null; // Dateistrom
    Vector anh = new Vector(); // Fusstexte
    int[][] status = new int[4][2]; // [][0] = Zeilenausrichtung, [][1] = Tabellenausrichtung
    try {
      FileInputStream filein = new FileInputStream("ini/"+parent.mer.datanh[modus]);
      in = new ObjectInputStream(filein);
      status = (int[][]) in.readObject(); // die einzelnen Status
      anh = (Vector) in.readObject(); // Informationen 
      in.close();
    } catch (IOException | ClassNotFoundException e) {}  
    
    try {
      out.write("</table></center></p>"+lf);
      // anh holds the four texts top, left, right and bottom in this order; without a settings
      // file they are empty.
      String topstr = anh.size() > 0 ? (String) anh.elementAt(0) : "";
      String linksstr = anh.size() > 1 ? (String) anh.elementAt(1) : "";
      String rechtsstr = anh.size() > 2 ? (String) anh.elementAt(2) : "";
      String untenstr = anh.size() > 3 ? (String) anh.elementAt(3) : "";
      // The footer is written only when ausflag is set and at least one of the four texts is
      // non-empty.
      if(ausflag && (linksstr.length() >0 || rechtsstr.length()>0 
          || topstr.length()>0 || untenstr.length()>0) ) {
        String str="<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
        if(topstr.length() >0) {
          str +="<tr><td colspan=2><table";
          // Alignment codes: 0 left, 1 centre, 2 right; any other value adds no align attribute.
          if(status[0][1]==0) str +=" align=left";
          if(status[0][1]==1) str +=" align=center";
          if(status[0][1]==2) str +=" align=right";
          str +=">";
          // StringTokenizer returns no empty tokens, so blank lines in a footer text are dropped.
          StringTokenizer to = new StringTokenizer(topstr,"\n");
          int help1 = to.countTokens(); // Anzahl Zeilen
          for(int i=0;i<help1;i++) {
            String tt = to.nextToken();
            str +="<tr";
            if(status[0][0]==0) str +=" align=left";
            if(status[0][0]==1) str +=" align=center";
            if(status[0][0]==2) str +=" align=right";
            str += "><td><address>"+tt+"</address></td></tr>";            
          } 
          str +="</table></td></tr>";
        }
        // Left and right texts share one row; a missing side gets an empty cell so the other keeps
        // its place.
        if(linksstr.length()>0 || rechtsstr.length()>0) {
          str +="<tr>";
          if(linksstr.length()>0) {
            str += "<td";
            if(status[1][1]==0) str +=" align=left";
            if(status[1][1]==1) str +=" align=center";
            if(status[1][1]==2) str +=" align=right";
            str +="><table>";
            StringTokenizer tl = new StringTokenizer(linksstr,"\n");
            int help2 = tl.countTokens(); // Anzahl Zeilen
            for(int i=0;i<help2;i++) {
              String tt = tl.nextToken();
              str +="<tr";
              if(status[1][0]==0) str +=" align=left";
              if(status[1][0]==1) str +=" align=center";
              if(status[1][0]==2) str +=" align=right";
              str += "><td><address>"+tt+"</address></td></tr>";            
            }
            str +="</table></td>";
          } else {
            str +="<td>&nbsp;</td>";
          }
          if(rechtsstr.length()>0) {
            str += "<td";
            if(status[2][1]==0) str +=" align=left";
            if(status[2][1]==1) str +=" align=center";
            if(status[2][1]==2) str +=" align=right";
            str +="><table>";
            StringTokenizer tr = new StringTokenizer(rechtsstr,"\n");
            int help3 = tr.countTokens(); // Anzahl Zeilen
            for(int i=0;i<help3;i++) {
              String tt = tr.nextToken();
              str +="<tr";
              if(status[2][0]==0) str +=" align=left";
              if(status[2][0]==1) str +=" align=center";
              if(status[2][0]==2) str +=" align=right";
              str += "><td><address>"+tt+"</address></td></tr>";            
            }
            str +="</table></td></tr>";
          } else {
            str +="<td>&nbsp;</td></tr>";
          }
        }
        if(untenstr.length()>0) {
          str +="<tr><td colspan=2><table";
          if(status[3][1]==0) str +=" align=left";
          if(status[3][1]==1) str +=" align=center";
          if(status[3][1]==2) str +=" align=right";
          str +=">";
          StringTokenizer tu = new StringTokenizer(untenstr,"\n");
          int help4 = tu.countTokens(); // Anzahl Zeilen
          for(int i=0;i<help4;i++) {
            String tt = tu.nextToken();
            str +="<tr";
              if(status[3][0]==0) str +=" align=left";
              if(status[3][0]==1) str +=" align=center";
              if(status[3][0]==2) str +=" align=right";
            str += "><td><address>"+tt+"</address></td></tr>";            
          } 
          str +="</table></td></tr>";
        } 
        str +="<tr><td colspan=2><hr></td></tr></table></p>";
        out.write(str);
      } 
      // out is closed here, so this must be the last writer called on it.
      out.write("</body></html>");
      out.flush();
      out.close();  
    } catch (IOException e) {}
  }    
  /**
   * Draws a grey watermark of two words, rotated by 315 degrees, near the top centre of the page.
   * It translates back afterwards so the caller's origin is unchanged.
   */
  public void printdemo(Graphics2D g2, double height, double width) {
    Font f5 = new Font("Courier", Font.BOLD, 48);
    double ein1 = Math.cos(Math.toRadians(315));
    double ein2 = Math.sin(Math.toRadians(315));
    // A rotation matrix for 315 degrees; in the y-down page space the text rises from left to
    // right.
    AffineTransform transform = new AffineTransform(ein1, ein2, -ein2, ein1, 0, 0);
    FontRenderContext frc = new FontRenderContext(null, true, true);
    TextLayout tl = new TextLayout("MERLIN", f5, frc);
    Shape outline = tl.getOutline(transform);
    Rectangle r2 = outline.getBounds();
    g2.translate((width / 2.0) - (r2.width / 2), r2.height + 30);
    g2.setColor(new Color(192, 192, 192));
    g2.fill(outline);
    g2.draw(outline);

    // Undoes the first horizontal shift exactly, since both use the same values.
    g2.translate((r2.width / 2) - (width / 2.0), 0); // gleich wieder restaurieren
    TextLayout tl2 = new TextLayout("DEMO", f5, frc);
    Shape outline2 = tl2.getOutline(transform);
    Rectangle r3 = outline2.getBounds();
    g2.translate((width / 2.0) - (r3.width / 3), r3.height - 30);
    g2.fill(outline2);
    g2.draw(outline2);

    // Undoes the remaining shifts: the vertical parts r2.height + 30 and r3.height - 30 add up to
    // r2.height + r3.height.
    g2.translate((r3.width / 3) - (width / 2.0), -(r2.height + r3.height)); // gleich wieder restaurieren

  } // printdemo
  /**
   * Draws group i's heading and rows starting at posy and returns the new posy. hoch shifts all
   * baselines by one f3 line on pages after the first. Rows are drawn only when their bottom lies
   * inside the clip rectangle re, and the first row whose bottom lies below it sets starty, where
   * the next page starts. Column positions come from the layout computed in print.
   */
  public int printgruppe(Graphics2D g2, int i, int pi) {
    int hoch = 0;
    if(pi > 0 ) {
      hoch = g2.getFontMetrics(f3).getHeight();
    }
    g2.setFont(f2); // Gruppenlinie
    // With several groups a line label, or an empty line when klasse.linie has no entry, comes
    // first.
    if(anzgruppe > 1) { // werden Gruppen gespielt ...
      if(i< klasse.linie.size()) { // gibt es noch Linien ...
        posy += g2.getFontMetrics().getHeight()+3;
        String prstr = (String) klasse.linie.elementAt(i);
        g2.drawString(prstr,posx1[0],posy+hoch);
      } else { // ... dann nur blaenke Zeile
        posy += g2.getFontMetrics().getHeight()+3;
      }
    }

    // Kopf der Paartabelle ausgeben
    posy += g2.getFontMetrics(f2).getHeight();
    String[] tabkopf = new String[10]; // Tabellenkopf
    tabkopf[0]="Rang";
    tabkopf[2]="Nr.";
    tabkopf[1]="Punkte";
    tabkopf[3] = "Imp-Dif.";
    tabkopf[4]="Namen";
    if((druckmodus & 3) == 1) tabkopf[4] = "Team";
    tabkopf[5]="CP";
    tabkopf[6]="Strafpkt.";
    tabkopf[7]="Bonuspkt.";
    tabkopf[9]="Carry Over";
    tabkopf[8]="SP je Rd.";
    // Alignment factor per column: text starts at posx1 + (posx - textwidth) * posz / 10, so 10
    // aligns right, 5 centres and 0 aligns left. Example: a 40-wide column with 20-wide text and
    // factor 5 starts 10 in.
    for(int j=0;j<10;j++) posz[j] = 10;
    posz[4] = 0;
    posz[8] = 5;
    for(int j=0;j<3;j++) {
      // The number column heading appears only with output-mode bit 4.
      if(j !=2 || ((druckmodus & 4)==4)) {
        g2.drawString(tabkopf[j],
            posx1[j]+ (posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j])) *posz[j]/10,
            posy + hoch);
      }
    }
    if(ergmodus == 6) g2.drawString(tabkopf[3],
        posx1[3]+ (posx[3]-g2.getFontMetrics().stringWidth(tabkopf[3])) *posz[3]/10,
        posy + hoch);
    g2.drawString(tabkopf[4],
        posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(tabkopf[4])) *posz[4]/10,
        posy + hoch);
    if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
      if(strafpktb) {
        g2.drawString(tabkopf[6],
            posx1[6]+ (posx[6]-g2.getFontMetrics().stringWidth(tabkopf[6])) *posz[6]/10,
            posy + hoch);
      }
      if(bonuspktb) {
        g2.drawString(tabkopf[7],
          posx1[7]+ (posx[7]-g2.getFontMetrics().stringWidth(tabkopf[7])) *posz[7]/10,
          posy + hoch);
      }
      if(carryoverb) {
        g2.drawString(tabkopf[9],
            posx1[10]+ (posx[10]-g2.getFontMetrics().stringWidth(tabkopf[9])) *posz[9]/10,
            posy + hoch);
      } 
      // The round heading spans all anzsp round columns and is centred over them.
      g2.drawString(tabkopf[8],
          posx1[8]+ ((posx[8]+5)*anzsp-g2.getFontMetrics().stringWidth(tabkopf[8])) *posz[8]/10,
          posy + hoch);
    }
    // Saved so the CP heading can be added at the end, once it is known whether any CP was
    // printed.
    int posyhelp = posy+hoch;
    posy += 1;
              
    g2.setFont(f3); // Tabelleninhalt
    int hhel=0;
    hhel =  g2.getFontMetrics().getHeight(); // Hoehe
    g2.setFont(f4);
    hhel =  Math.max(hhel,g2.getFontMetrics().getHeight()); // Hoehe
    // mulh carries over from the previous row. After a row with -1 the following rows add no
    // height, so a run of unused rows costs one line at most.
    int mulh = 1;
    int maxposxplus=0;
    boolean cpaus = false;
    for(int j=0;j<maxteams;j++) { 
      g2.setFont(f3);
      posy += (hhel+parent.mer.abstaende[1])*mulh;
      if(siegpkt[j][i] == -1) {
        mulh = 0; // Zeilen nicht berechnen, nur leerzeile
      } else {
        mulh=1;
        String prstr;
        // feststellen Zeilenhoehe Teamname
        int lasty=posy;
        // lasty estimates the row's bottom: one line per printed player name after the first, with
        // abstaende[2] after the team name and abstaende[3] between players. With round columns it
        // is at least ceil(aktdurch / anzsp) lines of f11.
        boolean namfl = false;
        g2.setFont(f4);
        if(teamname[j][i].length() >0 && 
            (((druckmodus & 1)==1) || turnier.art.equals("Liga"))) {
          namfl = true;
          g2.setFont(f5);
        }
        for(int k=0;k<4;k++) { // Hoehe der Spielernamen bestimmen
          prstr = namen[j][i][k];
          if(prstr.length() >0 && ((druckmodus & 2)==2)) {
            if(namfl) {
              if(k==0) {
                lasty += g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
              } else {
                lasty += g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
              }
            }
            namfl=true;                
          }
        } // for k
        if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
        
          int anzz = (int) Math.ceil(((double) aktdurch)/((double) anzsp));
          lasty = Math.max(lasty,posy+anzz*g2.getFontMetrics(f11).getHeight());
        }
        g2.setFont(f3);
        namfl=false;
        int plsx = 0;
        // The first row whose bottom passes the clip sets the next page's start to this row's top.
        if(re.y+re.height <= lasty+hoch && starty==0) {
          starty=posy;
        }
        // Rank, number and score are drawn only when the row's bottom lies inside the clip.
        if(re.y <= lasty+hoch && re.y+re.height > lasty+hoch) {
          prstr = platz[j][i];
          g2.drawString(prstr,
              posx1[0]+ (posx[0]-g2.getFontMetrics().stringWidth(prstr)) *posz[0]/10,
              posy + hoch);
          prstr = teamnr[j][i];
          if((druckmodus & 4)==4) {
            g2.drawString(prstr,
                posx1[2]+ (posx[2]-g2.getFontMetrics().stringWidth(prstr)) *posz[1]/10,
                posy + hoch);
          }
          if(siegpkt[j][i] >= 0) {
            if(klasse.scoreart ==2)
              prstr =""+punkteFormatter.format(((float) siegpkt[j][i])/100);
            else
              prstr =""+punkteFormatter.format(((float) siegpkt[j][i])/10);
          } else {
            prstr = "-";
          }
          g2.drawString(prstr,
              posx1[1]+ (posx[1]-g2.getFontMetrics().stringWidth(prstr)) *posz[2]/10,
              posy + hoch);
        } // obere Ecke drin
        int posym = 0;
        if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
          int zeilen = 0;
          int posxplus=0;
          if(ergmodus == 6) {
            prstr = impdif[j][i];
            // The detail cells use the same inside-the-clip test, checked at x 100.
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[3]+ posx[3]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }
          g2.setFont(f11);
          if(strafpktb) {
            prstr = punkteFormatter.format(((float) strafpkt[j][i])/100);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[6]+ posx[6]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }            
          if(bonuspktb) {
            prstr = punkteFormatter.format(((float) bonuspkt[j][i])/100);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[7]+ posx[7]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }            
          int kstart = 0;
          if(carryoverb) {
            if(epkt[j][i][0] != null) {
              prstr = epkt[j][i][0];
            } else {
              prstr = " -";
            }
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[10]+ posx[10]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
            kstart=1;
          }
          // Round values run rightward from posx1[8]. When the next one would pass the page width
          // (less the CP column when CP is kept), it starts a new line of f11 height.
          for(int k=kstart;k<epkt[j][i].length;k++) {
            if(epkt[j][i][k] != null) {
              prstr = epkt[j][i][k];
            } else {
              prstr = " -";
            }
            posxplus += posx[8]+5;
            if(klasse.cpstat) {
              if(posx[5]+posx1[8]+posxplus > re.width) {
                posxplus = posx[8] + 5;
                zeilen++;
              }
            } else {
              if(posx1[8]+posxplus > re.width) {
                posxplus = posx[8] + 5;
                zeilen++;
              }
            }
            maxposxplus= Math.max(maxposxplus,posxplus);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[8]+posxplus-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }
          // posym is the bottom of the round values, used so the next row starts below whichever
          // block is taller.
          posym=posy + g2.getFontMetrics(f11).getHeight()*(zeilen+1);
        }
        namfl=false;
        g2.setFont(f4);
        if(teamname[j][i].length() >0 && 
            (((druckmodus & 1)==1) || turnier.art.equals("Liga"))) {
          g2.setFont(f4);
          prstr = teamname[j][i];
          if(g2.getClipBounds().contains(100,lasty+hoch))
          g2.drawString(prstr,
              plsx + posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(prstr)) *posz[4]/10,
              posy + hoch);
          namfl = true;
          // The team CP goes beside the team name in final modes, or in mode 1 at the last round.
          if(cp[j][i] > 0 && klasse.cpstat && 
              ((ergmodus == 2)|| (ergmodus == 3) || (ergmodus == 5)
                  || (ergmodus == 1 && aktdurch == klasse.durchgaenge))) {
            prstr = ""+cp[j][i];
            cpaus = true;
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[5]+posx[9]+5+(posx[9]-g2.getFontMetrics().stringWidth(prstr)),
                posy + hoch);
          }
          g2.setFont(f5);
        }
        for(int k=0;k<4;k++) { // Namen der Spieler ausgeben
          int k1= k;
          // Player names are indented by the width of "T", matching the "T" added when print
          // measured the name column.
          plsx = g2.getFontMetrics().stringWidth("T");
          prstr = namen[j][i][k];
          if(prstr.length() >0 && ((druckmodus & 2)==2)) {
            if(namfl) {
              if(k==0) {
                posy += g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
              } else {
                posy += g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
              }
            }
            namfl=true;
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                plsx + posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(prstr)) *posz[4]/10,
                posy + hoch);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            if(cp[j][i] != 0 && klasse.cpstat && 
                ((ergmodus == 2)|| (ergmodus == 3) || (ergmodus == 5)
                    || (ergmodus == 1 && aktdurch == klasse.durchgaenge))) {
              cpaus = true;
              // Each name line holds up to two players; the second CP is drawn only when the line
              // contains a comma.
              prstr = ""+cpspieler[j][i][k1*2];
              if(namen[j][i][k].indexOf(",") >0) {
                prstr = prstr+",";
              }
              g2.drawString(prstr,
                  posx1[5]+(posx[9]-g2.getFontMetrics().stringWidth(""+cpspieler[j][i][k1*2])),
                  posy + hoch);
              if(namen[j][i][k].indexOf(",") >0) {
                prstr = ""+cpspieler[j][i][k1*2+1];
                g2.drawString(prstr,
                    posx1[5]+5+posx[9]+(posx[9]-g2.getFontMetrics().stringWidth(prstr)),
                    posy + hoch);
              }
            }
          }
        } // for k
        posy = Math.max(posy,posym);
      } 
    }  // for j
    // The CP heading is drawn at the saved heading baseline, only when some CP was printed at the
    // last round.
    if(cpaus && klasse.cpstat && aktdurch == klasse.durchgaenge 
    && ergmodus != 1) {
        g2.setFont(f2);
        g2.drawString(tabkopf[5],
          posx1[5]+ (posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5])) *posz[5]/10,
          posyhelp);
      }
    if(cpaus && klasse.cpstat && aktdurch == klasse.durchgaenge 
    && ergmodus == 1) {
        g2.setFont(f2);
        g2.drawString(tabkopf[5],
          posx1[5]+ (posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5])) *posz[5]/10,
                 posyhelp);
      }
    return posy;
  } // printgruppe
  /**
   * Draws a titled table from owtab below the current posy. "Namen" columns are left-aligned,
   * "von" centred and the rest right-aligned, and rows are one line height minus one apart.
   */
  public int printohnewertung(Graphics2D g2) {
    posy += g2.getFontMetrics().getHeight()+3;
    String prtstr = "Paare ohne Wertung";
    if(individual) prtstr = "Teilnehmer ohne Wertung";
    g2.setFont(f3);
    g2.drawString(prtstr,posx1[0],posy);
    g2.setFont(f4);
    int abs = 1;
    posy += g2.getFontMetrics().getHeight();
    String[] tabkopf = new String[owtab.getColumnCount()]; // Tabellenkopf
    for(int j=0;j<owtab.getColumnCount();j++) {
      tabkopf[j] = "";
      tabkopf[j] = owtab.getColumnName(j);
      posz[j] = 10;
      if(tabkopf[j].equals("Namen")) posz[j] = 0;
      if(tabkopf[j].equals("von")) posz[j] = 5;
    }
    for(int j=0;j<owtab.getColumnCount();j++) {
      g2.drawString(tabkopf[j],
          posx1[j]+ (posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j])) *posz[j]/10,
          posy);
    }
    for(int j=0;j<owtab.getRowCount();j++) { 
      posy += g2.getFontMetrics().getHeight()-abs;
      for(int k=0;k<owtab.getColumnCount();k++) {
        String prstr = (String) owtab.getValueAt(j,k);
        g2.drawString(prstr,
            posx1[k]+ (posx[k]-g2.getFontMetrics().stringWidth(prstr)) *posz[k]/10,
            posy);
      } // for k
    } // for j
    return posy;
  } // printohnewertung
	
	/**
	 * Measures the height group i will take, using the same row rules as printgruppe but without
	 * drawing, and returns it. print uses it to decide whether a group still fits on the current
	 * page.
	 */
	public int getdruckhoehe(Graphics2D g2,int i,int pi)
	{
		int hoch=0;
		if (pi>0)
		    hoch=g2.getFontMetrics(f3).getHeight();
		
		g2.setFont(f2);
		int posyhelp=0;
		if (anzgruppe>1)
		    posyhelp+=g2.getFontMetrics().getHeight()+3;
		posyhelp+=g2.getFontMetrics(f2).getHeight()+1;

		g2.setFont(f3);
        int hhel=Math.max(g2.getFontMetrics(f3).getHeight(),g2.getFontMetrics(f4).getHeight());

        int mulh=1,maxposxplus=0;
        boolean cpaus=false;
        int teamh=0;
        for (int j=0;j<maxteams;j++)
        {
            teamh=0;
            g2.setFont(f3);
            // Same carried mulh rule as in printgruppe, so both agree on the height of unused
            // rows.
            posyhelp+=(hhel+parent.mer.abstaende[1])*mulh;
            if (siegpkt[j][i]==-1)
                mulh=0;
            else
            {
                mulh=1;
                int lasty=posyhelp;
                boolean namfl=false;
                g2.setFont(f4);
                
                if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
                {
                	namfl=true;
                    g2.setFont(f5);   
                }
                
                for (int k=0;k<4;k++)
                {
                    String prstr=namen[j][i][k];
                    if (prstr.length()>0 && (druckmodus&2)==2)
                    {
                        if (namfl)
                        {
                            if (k==0)
                                lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                            else
                                lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                        }

                        if (namfl)
                        {
                            if (k==0)
                            	teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
                            else
                            	teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
                        }

                        namfl=true;
                    }
                }

                // With round columns a row is at least ceil(aktdurch / anzsp) lines of f11 tall.
                if ((ergmodus==1 || ergmodus==6) && druckeeinzel)
                {
                	int anzz=(int)Math.ceil((double)aktdurch/(double)anzsp);
                    lasty=Math.max(lasty,posyhelp+anzz*g2.getFontMetrics(f11).getHeight());
                    teamh=Math.max(teamh,anzz*g2.getFontMetrics(f11).getHeight());
                }
                
                g2.setFont(f3);
                namfl=false;
                int plsx=0;
                
                // For the first group, a row whose bottom would pass the clip is not counted and
                // sets starty instead, so the first group may run across pages.
                if (re.y+re.height>lasty+hoch+posy || i!=mingruppe)
                	posyhelp=lasty;
                else if (starty==0)
                    starty=posyhelp+posy+parent.mer.abstaende[1];
            }
        }
        return posyhelp;
	}


	/**
	 * Printable callback. Pages are found while printing: page pi shows the layout strip starting
	 * at transstartv[pi]. When drawing runs past the page end, maxseiten becomes pi + 2 and the
	 * next start is stored. The column layout is computed on calls where printfirst becomes -1 and
	 * reused on the others.
	 */
	public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
	{
		// Pages beyond those found so far do not exist yet; a later overflow raises maxseiten.
		if (pi>=maxseiten) return Printable.NO_SUCH_PAGE;

        Graphics2D g2=(Graphics2D)g;
		g2.setFont(f1);
		int hoch=g2.getFontMetrics().getHeight();
		
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
        // Usable page height between the top and bottom margins.
        int vishoch=(int)(height-(double)parent.mer.randoben-(double)parent.mer.randunten);
		
        // the layout is only recomputed on every second call
	    printfirst*=-1;
        if (printfirst==-1)
        {
            drbreite=(int)(width-(double)parent.mer.randlinks-(double)parent.mer.randrechts);
        }

		g2.setColor(Color.black);
		// Margins first, then the page's start offset. The clip keeps only the strip of height
		// vishoch below that offset.
		g2.translate(parent.mer.randlinks,parent.mer.randoben);
		double transstart=(Double)(transstartv.elementAt(pi));
		g2.translate(0,-transstart);
		g2.setClip(0,(int)(transstart),drbreite,vishoch);
        if (printfirst==-1)
    	    re=g2.getClipBounds(re);

		int y0=0;
		// The header logos share a band as tall as the tallest enabled one, placed left, centred
		// and right and each centred vertically in it. y0 moves the titles below the band.
		if (printkopf)
		{
        	int maxhoch=0;
        	if (mer.dein.img1print) 
        		maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
        	if (mer.dein.img2print)
        		maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
        	if (mer.dein.img3print)
        		maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
        	
			if (mer.dein.img1print && kopfimage1!=null) g2.drawImage(kopfimage1,10,(maxhoch-kopfimage1.getHeight(this))/2,this);
			if (mer.dein.img2print && kopfimage2!=null) g2.drawImage(kopfimage2,(drbreite-kopfimage2.getWidth(this))/2-5,(maxhoch-kopfimage2.getHeight(this))/2,this);
			if (mer.dein.img3print && kopfimage3!=null) g2.drawImage(kopfimage3,drbreite-kopfimage3.getWidth(this)-10,(maxhoch-kopfimage3.getHeight(this))/2,this);
			
			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)
				y0=maxhoch+10;
		}

		g2.setColor(Color.black);
	    String ausg=parent.turnier.name+" vom "+parent.datumstring;
		if (turnier.art.equals("Liga"))
		    ausg=parent.turnier.name;

        if (printfirst==-1)
        {	
        	for (int i=0;i<9;i++)
                posx[i]=posz[i]=0;
            
            // Each column width starts at its heading's width in f2 and grows to the widest value
            // in f3, or f11 for penalty, bonus and rounds. The player CP column allows two values
            // and a comma.
            posx[0]=g2.getFontMetrics(f2).stringWidth("Rang");
            posx[1]=g2.getFontMetrics(f2).stringWidth("Punkte");
            posx[2]=g2.getFontMetrics(f2).stringWidth("Nr.");
            posx[3]=g2.getFontMetrics(f2).stringWidth("IMP-Dif.");
            posx[4]=g2.getFontMetrics(f2).stringWidth("Namen");
            posx[5]=g2.getFontMetrics(f2).stringWidth("CP");
            posx[9]=g2.getFontMetrics(f2).stringWidth("CP");
            posx[6]=g2.getFontMetrics(f2).stringWidth("Strafpkt.");
            posx[7]=g2.getFontMetrics(f2).stringWidth("Bonuspkt.");
            posx[10]=g2.getFontMetrics(f2).stringWidth("Carry Over");
            
            for (int i=mingruppe;i<anzgruppe;i++)
            {
            	int hn=0;
                for (int j=0;j<maxteams;j++)
                {
                    posx[0]=Math.max(posx[0],g2.getFontMetrics(f3).stringWidth(platz[j][i]));
                    posx[2]=Math.max(posx[2],g2.getFontMetrics(f3).stringWidth(teamnr[j][i]));
                    posx[1]=Math.max(posx[1],g2.getFontMetrics(f3).stringWidth(""+siegpkt[j][i]));

                    posx[3]=Math.max(posx[3],g2.getFontMetrics(f3).stringWidth(impdif[j][i]));
                    posx[5]=Math.max(posx[5],g2.getFontMetrics(f3).stringWidth(""+cp[j][i]));
                    for (int sp=0;sp<8;sp++)
                    {
                    	posx[5]=Math.max(posx[5],(g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp]))*2+g2.getFontMetrics(f3).stringWidth(","));
                        posx[9]=Math.max(posx[9],(g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp])));
                    }

                    posx[6]=Math.max(posx[6],g2.getFontMetrics(f11).stringWidth(""+strafpkt[j][i]));
                    posx[7]=Math.max(posx[7],g2.getFontMetrics(f11).stringWidth(""+bonuspkt[j][i]));
               		if (epkt!=null)
                       	for (int k=0;k<epkt[j][i].length;k++)
                       		if (epkt[j][i][k]!=null)
                       			posx[8]=Math.max(posx[8],g2.getFontMetrics(f11).stringWidth(epkt[j][i][k]));
                
                    if ((druckmodus&1)==1)
                    {
                        posx[4]=Math.max(posx[4], g2.getFontMetrics(f4).stringWidth(""+teamname[j][i]));
                        if (teamname[j][i].length()>0)
                        {
                        	hn=1;
                        }
                    }
                }
                
                if ((druckmodus&2)==2)
                { 
                    for (int j=0;j<maxteams;j++)
                    {
						for (int k=0;k<4;k++)
                        {
                            // Names are measured with a leading "T", matching the indent
                            // printgruppe gives player names.
                            if (hn==1)
                            	posx[4]=Math.max(posx[4], g2.getFontMetrics(f5).stringWidth("T"+namen[j][i][k]));
                            else
                                    posx[4]=Math.max(posx[4], g2.getFontMetrics(f4).stringWidth("T"+namen[j][i][k]));							
                        }
                    }
                }
            }
            
            // Bit 4 of druckmodus shows the number column, bit 1 team names and bit 2 player
            // names. A zero width hides a column.
            if ((druckmodus&4)!=4)
               	posx[2]=0;
            
            // Columns not used by the mode are set to width 0, which hides them and removes their
            // gap.
            if (ergmodus!=1 && ergmodus!=6)
            {
            	posx[3]=0;
            	posx[6]=0;
            	posx[7]=0;
            	posx[8]=0;
            }
            else
            {
            	if (aktdurch!=klasse.durchgaenge)
                    posx[5]=0;
                
            	if (ergmodus==1)
                    posx[3]=0;
                
            	if (!druckeeinzel)
                    posx[8]=0;
            }
            
            if (!strafpktb) posx[6]=0;
            if (!bonuspktb) posx[7]=0;
            if (!carryoverb) posx[10]=0;
            
            // Column starts accumulate left to right, with a gap of abstaende[5] after each
            // visible column: rank, score, number, IMP difference, names, then penalty, bonus,
            // carry over (slot 10) and the rounds (slot 8). CP (slot 5) follows the round columns.
            // Example: widths 30 and 40 with gap 10 give starts 0, 40 and 90.
            posx1[0]=0;
            for (int j=1;j<5;j++)
            {
            	posx1[j]=posx[j-1]+posx1[j-1];
            	if (posx[j-1]>0)
            		posx1[j]+=parent.mer.abstaende[5];
            }
            
            posx1[6]=posx[4]+posx1[4];
            if (posx[4]>0)
            	posx1[6]+=parent.mer.abstaende[5];
            	
            posx1[7]=posx[6]+posx1[6];
            if (posx[6]>0)
            	posx1[7]+=parent.mer.abstaende[5];
            
            posx1[10]=posx[7]+posx1[7];
            if (posx[7]>0)
            	posx1[10]+=parent.mer.abstaende[5];
            
            posx1[8]=posx[10]+posx1[10];
            if (posx[10]>0)
            	posx1[8]+=parent.mer.abstaende[5];
            
            int pl=0;
            if (klasse.cpstat)
            	pl=posx[5]+5;
            
            // Example: page width 500, rounds starting at 300, no CP and 35-wide round values give
            // floor(200 / 40) = 5 round columns per line.
            anzsp=(int)Math.floor((double)(re.width-posx1[8]-pl)/(double)(posx[8]+5));
            if (posx[8]>0)
                posx1[5]=(posx[8]+parent.mer.abstaende[5])*anzsp+posx1[8];
            else
            {
            	posx1[5]=posx1[8];
              	anzsp=0;
            }
            
            posx1[9]=posx[5]+posx1[5];
            if (posx[5]>0)
            	posx1[9]+=parent.mer.abstaende[5];
            
            // Table width up to the last round column; without round columns it ends at the
            // per-player CP column.
            dr2breite=posx1[9]+anzsp*(posx[8]+parent.mer.abstaende[5]);
           	if (!druckeeinzel)
            	dr2breite=posx1[9];
            
            // Title lines may be wider than the table; the wider of the two is used for centring.
            dr3breite=Math.max(dr2breite,g2.getFontMetrics(f1).stringWidth(ausg));
            dr3breite=Math.max(dr3breite,g2.getFontMetrics(f1).stringWidth(titel));
        }

        dr3breite=Math.min(dr3breite,drbreite);
        int help=(dr3breite-dr2breite)/2;
        if (help<0) help=0;
        // help2 centres the wider of table and titles on the page. It is added to all column
        // starts once per layout. Example: drbreite 500 and width 400 give 50.
        int help2=(drbreite-Math.max(dr3breite,dr2breite))/2;
        if (help2<0) help2=0;
        	
        if (printfirst==-1)
            for (int j=0;j<11;j++)
                posx1[j]+=help2;

        // Both title lines are centred within dr3breite, shifted by help2.
        g2.drawString(ausg,help2+(dr3breite-g2.getFontMetrics(f1).stringWidth(ausg))/2,hoch+y0);
        g2.drawString(titel,help2+(dr3breite-g2.getFontMetrics(f1).stringWidth(titel))/2,hoch*2+y0);
        g2.setFont(f3);
   	
        // The table starts two and a half title lines below the logo band.
        posy=(int)(hoch*2.5+y0);
        starty=0;
        for (int i=mingruppe;i<anzgruppe;i++)
        {
            TeamListeNeu plhelp=(TeamListeNeu)((Vector)(teamnamen.elementAt(i))).elementAt(0);
            Object nkthelp[]=(Object[])plhelp.next.elementAt(aktdurch);
            int next=0;
            if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
            if (ergmodus==1 || ergmodus==4) next=((Integer)nkthelp[1]).intValue();
            if (ergmodus==2 || ergmodus==3 || ergmodus==5){ nkthelp=(Object[])plhelp.next.elementAt(anzdurch);next=((Integer)nkthelp[1]).intValue();}
            if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();

        	if (next>0)
            {
        		boolean modus=true;
                // Height of the group, measured before deciding whether to draw it here.
                int drh=getdruckhoehe(g2,i,pi);
                // A later group that fits on one page but would cross the current page end is not
                // drawn when umbruch is on. Its height is added and starty marks its start, so it
                // opens the next page.
                if (i>mingruppe && drh<vishoch && drh+posy>vishoch+transstart && umbruch)
              		modus=false;
                if (modus)
                	posy=printgruppe(g2,i,pi);
                else
                {
	            	if (starty==0)
					    	starty=posy+g2.getFontMetrics(f2).getHeight()+parent.mer.abstaende[0];
                	posy+=drh;
                }

                // Content past the page end with a known start means one more page.
                if (posy>transstart+vishoch && starty!=0)
                {
                    maxseiten=pi+2;
                    if (transstartv.size()>pi+1)
                        transstartv.setElementAt(new Double(starty),pi+1);
                    else
                        transstartv.add(new Double(starty));
                }
                // A group that ended on this page clears starty, so only a later overflow sets a
                // new start.
                if (posy<transstart+vishoch)
                	starty=0;
            }
        }

        // The footer with program version and times goes on the last page found so far.
        if (pi==maxseiten-1)
        {
            g2.setFont(new Font("Arioso",Font.PLAIN,8));
            g2.setClip(0,(int)(transstart),(int)(width),(int)(height));
            g2.drawString("Merlin V "+parent.mer.versiona+"."+parent.mer.versionb+parent.mer.versionc+" - Ergebnisliste",0,(float)(transstart+height-(double)parent.mer.randoben-25));
            // Mode 2 prints no time stamps.
            if (ergmodus!=2)
            {
                g2.setFont(new Font("Arioso",Font.PLAIN,11));
                
                String str="";
                if (scorezeit!=null)
                	str="Stand: "+zeitformat.format(scorezeit);
                else
                	str="";
                
                str+="  Ausdruck: "+zeitformat.format(druckzeit);
                g2.drawString(str,drbreite-g2.getFontMetrics().stringWidth(str)-10,(float)(transstart+height-(double)parent.mer.randoben-25));
            }
        }
		// In demo mode the watermark is drawn over every page.
		if (parent.mer.demo) printdemo(g2,height,width);
		
		return Printable.PAGE_EXISTS;
	}

}
