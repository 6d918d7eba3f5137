/*
 * Shows and edits one team's board results for one round of a team tournament in a Swing internal
 * frame, and prints them as one page per team. The constructor pads the stored team arrays, reads
 * saved colours and double-dummy file names, then calls setkopf, settabelle, setbutton and setteam
 * in that order. settabelle creates five columns per pair and three grid rows per board, and
 * setteam fills them from the Boardzettelanschrift4 records of the team held in tnr. Key handlers
 * write entered scores back into those shared records through ban and call score for the
 * difference and IMPs cells; document listeners on the IMPs cells keep the segment sums current.
 * getsp edits the players fielded in each round, and print(int) drives print(Graphics, PageFormat,
 * int), which moves tnr through the chosen team range page by page.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Properties;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import java.io.FileOutputStream;
import javax.swing.SwingConstants;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.RepaintManager;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterException;

/**
 * Internal frame for entering scores, with a header grid and one block of rows per board.
 *
 * Entry grid for one team's board results. Each own pair has one kontrakt row, one ausspiel row
 * and two result rows. Every board column gets a difference, an IMPs cell and per-segment totals.
 */
public class ScoreEingabe2 extends JInternalFrame implements Printable {

	/**
	 * Boards of the current round, taken from paardurchgang. Each element is a Vector: element 0
	 * is a status Vector whose own element 0 holds the board number in nord, the value BNRField
	 * colours by in sued and the counters getstatus writes; the later elements are one
	 * Boardzettelanschrift4 per table result.
	 */
	Vector boards;

	Turnier turnier;
	KlasseNeu3 klasse;
	TeamTurnierFenster parent;

	/**
	 * aktdurch is the round index and klassenr the class number passed to the constructor;
	 * klassenr minus turnier.minKlasse selects the class in parent.klasse, and klassenr also
	 * indexes parent.dirty and parent.scoreeinframe.
	 */
	int aktdurch, klassenr;
	PaarDurchgangNeu5 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;

	/**
	 * Board number fields for the row header, one per board; their value minus one is the
	 * zero-based board number used by the score checks.
	 */
	BNRField[] e;
	/**
	 * Difference cell per board. score writes the North score minus the East score into it, or its
	 * Patton value, and the Patton aggregate in setteam is summed from these values.
	 */
	ErgebnisField[] dif;
	/**
	 * Aggregate cell per board; setteam makes it visible only at a segment's last board in Patton
	 * mode and writes the summed differences of that segment.
	 */
	ErgebnisField[] agreagtf;
	IMPsField[] imps;
	IMPsField[] agreatimps;
	/**
	 * Bonus cell per board. It shows only at a segment's last board; leaving it stores the value
	 * as penalty IMPs on the board's match.
	 */
	IMPsField[] bonusimps;
	/**
	 * Segment sum cell per board, shown only at the last board of a segment, with text such as "4
	 * : 1".
	 */
	JTextField[] simps;
	JTextField[] dummy;
	JTextField[] dummy2;
	/**
	 * Score-group field per pair and board; leaving it copies the value to the board record's
	 * scoregruppe.
	 */
	WholeNumberField[][] geg1;
	/**
	 * Two score cells per pair: row 2p is the plus column and row 2p+1 the minus column of pair p.
	 * Row 2*maxpaare is an extra cell per board that is never shown.
	 */
	ErgebnisField[][] erg;
	JTextField[] erg7;
	JTextField[] erg8;

	/**
	 * Per board, the opposing pair number (team times 100 plus pair) that setteam found for this
	 * team, or 0 when the team did not play the board.
	 */
	int[] geg2;
	int gegnerteam;
	/**
	 * Score-group bookkeeping per board: [0][i] counts matching group references found in setteam,
	 * [1][i] holds the group index and, after a second match, the value taken from the group
	 * entry. Only a count of 2 is shown or printed.
	 */
	int[][] butler;
	/**
	 * Optimal score per board: [0][i] is 1 when a value is known and [1][i] is that value, shown
	 * in erg8 and in the printout.
	 */
	int[][] opt;
	/**
	 * Own totals in [0][s] and opposing totals in [1][s] for segment s, kept in tenths so that 35
	 * means 3.5.
	 */
	int[][] summeimps;
	int[] aggreagt;

	/**
	 * Indexed by segment number: the first and last board of the segment against one opponent, and
	 * for Patton the team range used for the aggregate; segmentzu maps each board index to its
	 * segment.
	 */
	int[] lastgegnerboard, firstgegnerboard, firstteamboard, lastteamboard, segmentzu;

	Vector<Integer> gegner, geg;
	boolean durchgegner;

	JScrollPane scrollpane;

	JPanel rowp;

	/**
	 * Per pair and board: [0] is the running count of that direction's boards, used as a row
	 * number when scrolling to a focused cell; [1] the number of visible pairs at that board.
	 */
	int[][][] sichtan;
	/**
	 * Per board, the index in teamdurchgang.kaempfe of the match the board belongs to, set by
	 * setteam from the two team numbers.
	 */
	int[] kampfnr;

	Container contp;
	JPanel kp;
	JPanel kp0;
	JPanel bp;
	JPanel tabheaderp;

	Dimension ergdim, ergdimk, paardim, bnrdim, gegdim, difdim, summedim, impdim, ergdima, optdim;
	Font f, f1, f2, f3, f4, f5, f6;
	int tnr, gnr;
	Button bu;
	JButton boardplus, boardfrage, boardminus;
	/**
	 * Set when an entered score differs from the stored one; on exit it marks the pair lists stale
	 * and flags the parent as changed.
	 */
	boolean dirty = false;
	JLabel[] paarnrl;
	Boardzettelanschrift4[][] ban;

	/**
	 * Per pair and board: [0] is 1 when the pair sat North on that board, 2 when East and 0 when
	 * it did not play; [1] records the direction of the opposing pair with the same index.
	 */
	int[][][] richtung;

	/**
	 * Four vectors of admissible scores, replaced at the end of the constructor by the table from
	 * Theoerg; testerg chooses one by (bnr + bnr/4) % 4.
	 */
	Vector erggef[] = new Vector[4];

	JLabel[] paarnl;
	JLabel[] paarnal;
	JLabel[] scorel;
	JLabel[] geg0l;
	JLabel[] scorepl;
	JLabel[] scoreml;
	JLabel[] gegl;
	JLabel[] konl;
	Vector teamnamen;
	JLabel l4;
	JLabel l5;
	/**
	 * Per pair, side (0 own, 1 opposing) and segment: whether the pair appears. Index 0 means any
	 * segment and indexes 1 up to anzsegmente single segments; the navigation loops skip teams
	 * with no pair visible at index 0.
	 */
	boolean[][][] sicht;
	/**
	 * Largest number of pairs of any team in the class; every per-pair array and grid column count
	 * depends on it, so the panels are rebuilt when it grows.
	 */
	int maxpaare;
	Color col1, col2, col1a, col2a, col1alt, col2alt;
	/**
	 * Cleared by the minus-key handlers so that the focusGained handler of the target cell does
	 * not send focus straight back to the other column; each focus handler resets it to true.
	 */
	boolean modus;
	/**
	 * Ascending IMP thresholds loaded for the configured team scoring; getimps counts how many of
	 * them a difference exceeds.
	 */
	int[] imptab;
	int minbd,maxbd;
	/**
	 * True in entry mode with editable cells and the player buttons, false in display mode, which
	 * shows print, save, score-group and optimal-score columns instead.
	 */
	boolean anzeigemodus;

	/**
	 * First and last positive team numbers in list order, found in the constructor and used as
	 * defaults in the print dialog.
	 */
	int firstteamnr, lastteamnr;

	/**
	 * Team range chosen in the print dialog; the Printable stops once tnr passes lastnr.
	 */
	int lastnr, firstnr;

	boolean diaret;

	/**
	 * aktnr holds the team printed on the previous page so print can detect when stepping found no
	 * further team.
	 */
	int aktnr, stnr;

	JPanel ep;

	/**
	 * Page counter raised after each printed page; print(int) resets it to 1.
	 */
	int pflag;

	boolean sichtb, optflag;
	DoubleDummy dd;
	/**
	 * True while setteam refills the cells, so the IMPs document listeners do not recompute
	 * segment sums against segment arrays that are being rebuilt.
	 */
	boolean first=true;

	/**
	 * Number of opponent teams, largest number of opposing pairs met per opponent, rounds per
	 * opponent and pair, and boards the team played North; all are recomputed by setteam.
	 */
	int anzgeg,anzgegpaare,
	 	anzrd, anzboards;

	/**
	 * Input mode matching the combo box order in setkopf: 0 full scores, 1 scores typed without
	 * the last zero, 2 contract entry, 3 contract plus lead.
	 */
	int eingabemodus;
	
	JButton gegnerbutton;

	int copies = 1;
	Merlin mer;

	JButton nbut;

	/**
	 * Segment to print: 0 prints every board, n only the boards of segment n.
	 */
	int prtseg;

	String lf;

	String verteilungdateiname;

	KontraktField[][] kon;
	JLabel[] ausl;
	JLabel[] ausl1;
	AusspielField[][] aus;

	boolean showkontrakt, showausspiel;

	int anzsicht;

	/**
	 * Per segment, 1 when a board of that segment already holds results; getsp's player boxes stop
	 * copying a choice into such segments.
	 */
	int[] scoreeingegeben;

	/**
	 * First board number of the round for single-segment rounds, 0 otherwise.
	 */
	int bdshift=0;
	
	boolean liga=false;
	DecimalFormat punkteFormatter;
	
	boolean printkopf;
	Image kopfimage1, kopfimage2, kopfimage3;
	
	/**
	 * Page index of the last printed page; a repeated call for the same index redraws the same
	 * team instead of advancing.
	 */
	int altpi;

	/**
	 * Value carried between score calls through maxn[0] of the BAM and Patton calculations, and
	 * written into the difference cell in Patton mode.
	 */
	int maxfrei;

	/**
	 * Scoring mode 0 IMPs, 1 BAM, 2 Patton, initialised from klasse.scoreart minus 2 and changed
	 * by the combo box in setkopf.
	 */
	int scoremodus;

	berechneIMPs soreimps;

	/**
	 * Per-board values reset to zero by setteam; score subtracts impcanceld1 of the board from
	 * anzcancel before computing the remaining allowance.
	 */
	int[] impcanceld1;
	int[] impcanceld2;
	int maxcanceld;
	int anzcancel;
	int anzcancel2;
	
	/**
	 * Builds the frame for round dg of class klnr in a fixed order: header logos, colours, IMP
	 * table, padding of the stored team arrays, round data and number format, then the panels
	 * through setkopf, settabelle, setbutton and setteam, and finally a skip to the first team
	 * with a visible pair. mo becomes anzeigemodus.
	 */
	ScoreEingabe2(TeamTurnierFenster frame,
			boolean at, boolean mo, int dg,int klnr) {
		super("Ergebniseingabe", true, true, true, true);

		parent = frame;
		// A tournament whose art is "Liga" allows more than six players in getsp and gets
		// per-opponent totals in the printout.
		liga =parent.turnier.art.equals("Liga");
		mer = parent.mer;
		
		soreimps = new berechneIMPs(mer);
		
		printkopf=false;
		// Each enabled header logo is scaled to its configured height with the same aspect ratio:
		// a 400 by 100 image with height 50 becomes 200 by 50. printkopf turns true as soon as any
		// enabled logo is loaded, which also preselects the logo box in the print dialog.
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h, mer.dein.img1hoch,Image.SCALE_DEFAULT);
				printkopf=true;
			}
		} else {
			kopfimage1=null;
		}
		// The second logo is scaled the same way; print draws it centred between the other two.
		if (mer.dein.img2print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage2 = imageh.getScaledInstance(w*mer.dein.img2hoch/h, mer.dein.img2hoch,Image.SCALE_DEFAULT);
				printkopf=true;
			}
		} else {
			kopfimage2=null;
		}
		// The third logo is scaled the same way; print draws it at the right edge.
		if (mer.dein.img3print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage3 = imageh.getScaledInstance(w*mer.dein.img3hoch/h, mer.dein.img3hoch,Image.SCALE_DEFAULT);
				printkopf=true;
			}
		} else {
			kopfimage3=null;
		}
		
		anzeigemodus = mo;
		gegner = new Vector();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		setFrameIcon(new ImageIcon("images/bvor.gif"));
		// Default backgrounds: col1 for North/South cells, col2 for East/West, col1a and col2a for
		// records marked consecutive on the North or East side.
		col2 = new Color(240, 240, 240);
		col1 = new Color(255, 255, 210);
		col1a = new Color(32, 236, 185);
		col2a = new Color(255, 255, 168);
		
		eingabemodus = parent.mer.einmodus;
		// Contract cells show in modes 2 and 3 and lead cells only in mode 3; setkopf's listener
		// recomputes both flags when the mode changes.
		showkontrakt = eingabemodus == 2 || eingabemodus == 3;
		showausspiel = eingabemodus == 3;
		
		lf = System.getProperty("line.separator");
		
		Properties prop = new Properties();

		// Saved colours are read as RGB integers under the keys col1 and col2; if the settings
		// file cannot be read the defaults stay.
		try {
			FileInputStream stream = new FileInputStream(new File(
					"ini/scorein2.ein"));
			prop.load(stream);
			stream.close();
			Color c = new Color(Integer.parseInt(prop.getProperty("col1",
					col1.getRGB() + "")));
			col1 = c;
			c = new Color(Integer.parseInt(prop.getProperty("col2",
					col2.getRGB() + "")));
			col2 = c;
		} catch (IOException e) {
		}

		// Reference copies of the starting colours; the exit handler saves the colours when col1
		// or col2 is no longer the same object as these copies.
		col1alt = new Color(col1.getRGB());
		col2alt = new Color(col2.getRGB());

		// The IMP threshold table depends on the tournament's team scoring setting and feeds
		// getimps.
		imptab = new Tabellen(mer.merlinVor.teamspmod).gettab();

		// Closing the frame by its title bar runs the exit button's handler, so status updates,
		// colour saving and removal of the taskbar button happen the same way as with the button.
		InternalFrameListener ll = new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}
		};
		addInternalFrameListener(ll);

		turnier = parent.turnier;

		klassenr = klnr;
		// The class list starts at turnier.minKlasse, so klassenr 3 with minKlasse 1 selects
		// element 2.
		klasse = parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		// Brings every stored team entry up to the current array layout. The first entry of each
		// block and every entry with a positive team number get platz rows of at least 10, next
		// rows of 3 and imps rows of 21 slots for every round including round 0, new slots filled
		// with Integer 0.
		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				if (tl.teamnummer > 0 || j == 0) {
					for (int k = 0; k < klasse.durchgaenge + 1; k++) {
						if (k < tl.platz.size()) {
							Object[] obj2 = (Object[]) tl.platz.elementAt(k);

							// A short platz row is copied into a 10-slot array: a row of 7 keeps
							// its 7 values and gets 0, 0 and an empty string in slots 7 to 9.
							if (obj2.length < 10) {
								Object[] obj21 = new Object[10];
								for (int k1 = 0; k1 < obj2.length; k1++) {
									obj21[k1] = obj2[k1];
								}
								for (int k1 = obj2.length; k1 < 10; k1++) {
									if (k1 == 9) {
										obj21[k1] = "";
									} else {
										obj21[k1] = new Integer(0);
									}
								}
								tl.platz.set(k, obj21);
							}

						}
						// next rows are padded to 3 slots, new ones holding 0.
						if (k < tl.next.size()) {
							Object[] obj3 = (Object[]) tl.next.elementAt(k);
							if (obj3.length < 3) {
								Object[] obj21 = new Object[3];
								for (int k1 = 0; k1 < obj3.length; k1++) {
									obj21[k1] = obj3[k1];
								}
								for (int k1 = obj3.length; k1 < 3; k1++) {
									obj21[k1] = new Integer(0);
								}
								tl.next.set(k, obj21);
							}
						}

						// imps rows are padded to 21 slots, new ones holding 0.
						if (k < tl.imps.size()) {
							Object[] obj = (Object[]) tl.imps.elementAt(k);
							if (obj.length < 21) {
								Object[] obj21 = new Object[21];
								for (int k1 = 0; k1 < obj.length; k1++) {
									obj21[k1] = obj[k1];
								}
								for (int k1 = obj.length; k1 < 21; k1++) {
									obj21[k1] = new Integer(0);
								}
								tl.imps.set(k, obj21);
							}
						}
					}

					// A second pass widens platz rows to 13 slots: rows shorter than 12 get empty
					// Vectors in slots 10 and 11 and 0 in slot 12, rows of exactly 12 only the 0
					// in slot 12.
					for (int k = 0; k < tl.platz.size(); k++) {
						Object[] obalt = (Object[]) tl.platz.elementAt(k);
						if (obalt.length < 12) {
							Object[] ob = new Object[13];
							for (int l = 0; l < obalt.length; l++)
								ob[l] = obalt[l];
							ob[10] = new Vector();
							ob[11] = new Vector();
							ob[12] = new Integer(0);
							tl.platz.setElementAt(ob, k);
						} else if (obalt.length < 13) {
							Object[] ob = new Object[13];
							for (int l = 0; l < obalt.length; l++)
								ob[l] = obalt[l];
						
							ob[12] = new Integer(0);
							tl.platz.setElementAt(ob, k);
						}
					}
					// Appends fresh 13-slot rows until index dg exists: with two rows and dg 3,
					// rows 2 and 3 are added, each with eight zeros, an empty string, two empty
					// Vectors and a final zero.
					for (int k = tl.platz.size(); k <= dg; k++) {
						Object[] ob = new Object[13];
						for (int k1 = 0; k1 < 9; k1++) {
							ob[k1] = new Integer(0);
						}
						ob[9] = "";
						ob[10] = new Vector();
						ob[11] = new Vector();
						ob[12] = new Integer(0);
						tl.platz.add(ob);
					}
				}
			}
		}

		aktdurch = dg;
		// Both the pair view and the team view of the round are indexed by aktdurch; boards is
		// shared with the pair view, so changes made here are seen there.
		paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
		teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		boards = paardurchgang.boards;

		// scoreart 2, 3 and 4 become modes 0, 1 and 2, the same order as the scoring combo box.
		scoremodus = klasse.scoreart-2;

		// Points print with one decimal, or with two when scoreart is 2 because raising the
		// minimum fraction digits also raises the maximum; the comma is the decimal separator, so
		// 12.5 prints as 12,5 or 12,50.
		punkteFormatter = new DecimalFormat("#0.0");
		punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		if (klasse.scoreart == 2)
			punkteFormatter.setMinimumFractionDigits(2);
		DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        punkteFormatter.setDecimalFormatSymbols(fs);

		contp = getContentPane();
		parent.mer.mainHB.enableHelpKey(contp, "team.scoreein", null);
		Vector dateinamen = new Vector();

		// The hand file list is a serialized Vector: element 0 holds file names and element 1 the
		// matching board set numbers. A missing or unreadable file leaves the Vector empty and no
		// name is chosen.
		try (FileInputStream filein = new FileInputStream("haende/dateinamen.dat")) {
			ObjectInputStream in = new ObjectInputStream(filein);
			dateinamen = (Vector) in.readObject();
			in.close();
		} catch (IOException | ClassNotFoundException e) {
		}

		
		// Picks the hand file for the round's board set: the name standing at the last position
		// where the set number occurs, or "hand" plus the number when that position has no name or
		// the number is absent, e.g. hand12 for set 12.
		if (dateinamen.size()>1 && teamdurchgang.boardnr != 0) {
			int hi = ((Vector) dateinamen.elementAt(1)).lastIndexOf(new Integer(
					teamdurchgang.boardnr));
			if (hi >= 0) {
				if (hi < ((Vector) dateinamen.elementAt(0)).size())
					verteilungdateiname = (String) ((Vector) dateinamen
							.elementAt(0)).elementAt(hi);
				else
					verteilungdateiname = "hand" + teamdurchgang.boardnr;
			} else {
				for (int i = 0; i < ((Vector) dateinamen.elementAt(1)).size(); i++) {
					verteilungdateiname = "hand" + teamdurchgang.boardnr;
				}
			}
		}

		Icon buti = new ImageIcon("images/bvor.gif");
		String butstr = "";
		if(parent.turnier.maxKlasse>1)
			butstr =klasse.bezeichnung;
		if (klasse.durchgaenge > 1)
			butstr +=" "+ aktdurch;
		// The taskbar button is labelled with the class name when there are several classes and
		// the round number when there are several rounds.
		nbut = new JButton(butstr, buti);
		parent.fpane.setVisible(false);
		parent.fpane.add(nbut);
		parent.fpane.setVisible(true);

		// Right click toggles the frame between iconified and normal, left click brings it to the
		// front and selects it; a vetoed change is ignored.
		nbut.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					if (e.getButton() == MouseEvent.BUTTON3) {
						if (isIcon())
							setIcon(false);
						else
							setIcon(true);
					}
					if (e.getButton() == MouseEvent.BUTTON1) {
						moveToFront();
						setSelected(true);
					}
				}

				catch (PropertyVetoException ex) {
				}
			}
		});

		contp.setLayout(new BoxLayout(contp, BoxLayout.Y_AXIS));

		ergdim = new Dimension();
		ergdimk = new Dimension();
		bnrdim = new Dimension();
		gegdim = new Dimension();
		difdim = new Dimension();
		summedim = new Dimension();
		impdim = new Dimension();
		optdim = new Dimension();
		ergdima = new Dimension();

		f = new Font("Arial", Font.PLAIN, 16);
		f1 = new Font("Arial", Font.BOLD, 11);
		f2 = new Font("Arial", Font.PLAIN, 18);
		f3 = new Font("Arial", Font.BOLD, 16);
		f4 = new Font("Arial", Font.PLAIN, 11);
		f5 = new Font("Arial", Font.PLAIN, 9);
		f6 = new Font("Arial", Font.PLAIN, 13);

		 // maxpaare becomes the largest pair count of any team, and firstteamnr and lastteamnr the
		 // first and last positive team numbers in list order. Index 0 of each block is skipped
		 // here.
		 maxpaare = 0;
		for (int i = 0; i < teamnamen.size(); i++) {
			Vector hv = (Vector) teamnamen.elementAt(i);
			for (int j = 1; j < hv.size(); j++) {

				TeamListeNeu tl = (TeamListeNeu) hv.elementAt(j);
				if (tl.teamnummer > 0) {
					maxpaare = Math.max(maxpaare, tl.paarnr.size());
					lastteamnr = tl.teamnummer;
					if (firstteamnr == 0)
						firstteamnr = tl.teamnummer;
				}

			}
		}
		tnr = firstteamnr;

		// Each match's spielersegment list is made exactly anzsegmente long. New entries get -1 in
		// slots 0, 1, 10 and 11 and player indexes from (kk-2)%4 in slots 2 to 9, i.e. 0, 1, 2, 3,
		// 0, 1, 2, 3.
		for (int i = 0; i < teamdurchgang.kaempfe.size(); i++) {
			KampfNeu3 ergt = (KampfNeu3) teamdurchgang.kaempfe.elementAt(i);
			for (int seg = ergt.spielersegment.size(); seg < teamdurchgang.anzsegmente; seg++) {
				Object[] ob = new Object[12];
				ob[0] = new Integer(-1);
				ob[1] = new Integer(-1);
				ob[10] = new Integer(-1);
				ob[11] = new Integer(-1);
				for (int kk = 2; kk < 10; kk++)
					ob[kk] = new Integer((kk - 2) % 4);
				ergt.spielersegment.add(ob);
			}
			for (int seg = ergt.spielersegment.size() - 1; seg >= teamdurchgang.anzsegmente; seg--) {
				ergt.spielersegment.removeElementAt(seg);
			}

		}

		modus = true;
		// The order matters: setkopf creates l4 and l5, settabelle the cells and header labels,
		// setbutton the gegnerbutton, and setteam writes into all of them.
		setkopf();
		settabelle();
		setbutton();
		setteam();
		// move on to the next team until one with a visible pair is shown
		do {
			// sichtb stays true when none of the current team's pairs is visible in any segment,
			// and then the next team is tried.
			sichtb=true;
			for (int i=0; i<maxpaare; i++) if (sicht[i][0][0]) {
				sichtb=false;
			}
			// Within a block tnr advances by one; at the block's last entry it jumps to entry 1 of
			// the next block. With block 10 and ten entries per block, 19 is followed by 21.
			if (sichtb){
				Vector hv = (Vector) teamnamen.elementAt(tnr/klasse.block);
				if (tnr%klasse.block< hv.size()-1) {
					tnr++;
				} else {
					tnr=(tnr/klasse.block+1)*klasse.block+1;
				}

				setteam();
			}

		} while(sichtb);
		
		for (int i = 0; i < 4; i++) {
			erggef[i] = new Vector();
		}
			// The four score lists testerg checks against come from Theoerg; the empty Vectors
			// created just before are replaced.
			erggef=(new Theoerg()).getteoerg();
	}

	/**
	 * Builds the two top rows: input mode, scoring mode and colour swatches, then a row with
	 * class, round, team number in l4 and team name in l5. setteam rewrites l4 and l5 on every
	 * team change.
	 */
	public void setkopf() {

		kp0 = new JPanel();

		JLabel mod12l = new JLabel(" Eingabemodus:");
		JComboBox eingabeauswahl2 = new JComboBox();
		eingabeauswahl2.addItem("Eingabe Scores (aller Ziffern)");
		eingabeauswahl2.addItem("Eingabe Scores (ohne letzte 0)");
		eingabeauswahl2.addItem("Eingabe Kontrakt");
		eingabeauswahl2.addItem("Eingabe Kontrakt + Ausspiel");

		// firsti blocks the input-mode listener from calling setteam while the constructor selects
		// the initial index, because the grid does not exist yet; it is cleared only after both
		// combo boxes are set up.
		final int[] firsti = new int[1];
		firsti[0] = 1;
		eingabeauswahl2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JComboBox cb = (JComboBox) e.getSource();
				// A new input mode recomputes which of contract and lead cells show and, after
				// construction, redraws the team.
				eingabemodus = cb.getSelectedIndex();
				
				showkontrakt = eingabemodus == 2 || eingabemodus == 3;
				showausspiel = eingabemodus == 3;
				if (firsti[0] == 0) {
					setteam();
					revalidate();
				}
			}
		});

		eingabeauswahl2.setSelectedIndex(eingabemodus);

		kp0.add(mod12l);
		kp0.add(eingabeauswahl2);
		
		JLabel mod13l = new JLabel(" Scoremodus:");
		JComboBox scoreauswahl2 = new JComboBox();
		scoreauswahl2.addItem("Siegpunkte");
		scoreauswahl2.addItem("BAM");
		scoreauswahl2.addItem("Patton");
		// The scoring listener is added after the initial selection, so only later picks change
		// scoremodus and redraw the team with the new sums.
		scoreauswahl2.setSelectedIndex(scoremodus);
		scoreauswahl2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				JComboBox c = (JComboBox)e.getSource();
				scoremodus=c.getSelectedIndex();
				setteam();
			}
		});
		kp0.add(mod13l);
		kp0.add(scoreauswahl2);
		
        firsti[0]=0;
		// Clicking a swatch opens a colour chooser; a picked colour replaces col1 (North/South) or
		// col2 (East/West), updates the swatch and redraws through setteam, while cancel returns
		// null and changes nothing.
		ColorSwatch sw1 = new ColorSwatch(col1);
		final FLabel farbens = new FLabel(col1);
		farbens.setIcon(sw1);
		farbens.setToolTipText("     Hintergrundfarbe für Nord/Süd-Paare ändern (Mausklick)");
		farbens.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Color c1 = farbens.farbe;
				Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
				c1 = null;
				if (c != null) {
					farbens.farbe = c;
					col1 = c;
					ColorSwatch sw = new ColorSwatch(c);
					farbens.setIcon(sw);
					setteam();
				}
			}
		});
		ColorSwatch sw2 = new ColorSwatch(col2);
		final FLabel farbeow = new FLabel(col2);
		farbeow.setIcon(sw2);
		farbeow.setToolTipText("Hintergrundfarbe für Ost/West-Paare ändern (Mausklick)");
		farbeow.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Color c1 = farbeow.farbe;
				Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
				c1 = null;
				if (c != null) {
					farbeow.farbe = c;
					col2 = c;
					ColorSwatch sw = new ColorSwatch(c);
					farbeow.setIcon(sw);
					setteam();
				}
			}
		});
		JLabel f1l = new JLabel("Hintergrundfarbe    Nord/Süd: ");
		kp0.add(f1l);
		kp0.add(farbens);
		JLabel f2l = new JLabel("           Ost/West: ");
		kp0.add(f2l);
		kp0.add(farbeow);

		contp.add(kp0);

		kp = new JPanel();
		kp.setLayout(new BoxLayout(kp, BoxLayout.X_AXIS));

		// The class name shows only with several classes and the round only with several rounds.
		if (turnier.maxKlasse > 1) {
			String tstr = " " + klasse.bezeichnung;
			JLabel l2 = new JLabel(tstr, JLabel.CENTER);
			l2.setFont(f2);
			kp.add(l2);
		}

		if (klasse.durchgaenge > 1) {
			String tstr = " Durchgang " + aktdurch + " ";
			JLabel l3 = new JLabel(tstr, JLabel.CENTER);
			l3.setFont(f2);
			kp.add(l3);
		}

		kp.add(Box.createHorizontalGlue());

		String tstr = "Team: " + tnr + " ";

		l4 = new JLabel(tstr, JLabel.CENTER);
		l4.setFont(f2);
		kp.add(l4);

		l5 = new JLabel("", JLabel.CENTER);
		l5.setFont(f2);
		kp.add(l5);
		contp.add(kp);

	}

	/*
	 * Liest die Aufstellung eines Teams, zeigt den Dialog zur Auswahl der
	 * Paare und Positionen und schreibt die gewaehlten Paare zurueck.
	 */
	public void getsp(int tem)
	{
		// A negative argument means the opponent team is edited; the absolute value selects entry
		// teamnr % block of block teamnr / block, so 23 with block 10 is entry 3 of block 2.
		int teamnr= Math.abs(tem);
		Vector h=(Vector)teamnamen.elementAt(teamnr/klasse.block);
		TeamListeNeu tl=(TeamListeNeu)h.elementAt(teamnr%klasse.block);
		
		// In the team's round-card vector, entries with exactly one element are skipped, so paar1
		// and paar2 are the first two entries holding cards. The first one's element count minus
		// one is the number of rounds; with no cards the segment count is used.
		Vector v1=(Vector)teamdurchgang.laufkarten.elementAt(teamnr);
		int paar1=1;
		
		while (((Vector)v1.elementAt(paar1)).size()==1) paar1++;
		int paar2=paar1+1;
		while (((Vector)v1.elementAt(paar2)).size()==1) paar2++;
		
		int anzabh=((Vector)v1.elementAt(paar1)).size()-1;
		
		if(anzabh==0)
		{
			anzabh=teamdurchgang.anzsegmente;
			
			System.out.println("AnzLaufkarten:AA"+ v1.size());
		}
		int anzab=anzabh;
		// Per round, the full seated pair numbers (team times 100 plus pair) for the first and
		// second card; -2 marks a round where none was found.
		int paarnr1alt[]= new int[anzab];
		int paarnr2alt[]= new int[anzab];
		for (int i=0; i<anzab; i++) {paarnr1alt[i]=-2; paarnr2alt[i]=-2;}

		Vector gegn=new Vector();
		Vector gego=new Vector();
		// For each round j a table matches a card by number and colour, or, when the card has
		// table 0, by any number other than the other card's table. If the team sits North the
		// North number is stored and the East team goes to gegn; if East, the East number and the
		// North team go to gego.
		for (int j=0; j<anzab; j++)
		{
			Laufkarteanschrift lk=(Laufkarteanschrift)((Vector)v1.elementAt(paar1)).elementAt(j+1);
			Laufkarteanschrift lk2=(Laufkarteanschrift)((Vector)v1.elementAt(paar2)).elementAt(j+1);
            
			for (int ii0=0; ii0<teamdurchgang.tische.size(); ii0++)
			{	Vector helpvector=(Vector)teamdurchgang.tische.elementAt(ii0);
				for (int i=0; i<helpvector.size(); i++)
				{
					Object dat[]=(Object[])helpvector.elementAt(i);
					Tischdaten tdat=(Tischdaten)dat[0];
										
					System.out.println("Tische: "+lk.tischnr+" und "+ lk2.tischnr);
			if (((tdat.nummer==lk.tischnr && tdat.tischfarbe==lk.tischfarbe) || (lk.tischnr==0 && tdat.nummer!=lk2.tischnr))
								&& ((Vector)dat[1]).size()>j)
					{
						Tischbelegung2 tischdat=(Tischbelegung2)(((Vector)(dat[1]))).elementAt(j);
						if (tischdat.nord/100==teamnr)
						{ 
							paarnr1alt[j]= tischdat.nord;
                            gegn.add(new Integer(tischdat.ost/100));
							System.out.println(paarnr1alt[j]);
						} 
						else 
							if (tischdat.ost/100==teamnr) 
							{paarnr1alt[j]=tischdat.ost;
							 gego.add(new Integer(tischdat.nord/100));
							}
					}
					
					if (((tdat.nummer==lk2.tischnr && tdat.tischfarbe==lk2.tischfarbe) ||(0==lk2.tischnr && tdat.nummer!=lk.tischnr)   ) && ((Vector)dat[1]).size()>j)
					{
						Tischbelegung2 tischdat=(Tischbelegung2)(((Vector)(dat[1]))).elementAt(j);
						if (tischdat.nord/100==teamnr)
						{ 
							paarnr2alt[j]= tischdat.nord;
							gegn.add(new Integer(tischdat.ost/100));
						} 
						else if (tischdat.ost/100==teamnr) 
						{
							paarnr2alt[j]=tischdat.ost;
							gego.add(new Integer(tischdat.nord/100));
						}
					}
					
				}
			}
        }

		boolean notaktteam=tem < 0;		
		int hgeg=gegnerteam;
		if (notaktteam) hgeg=tnr;
		int gegnerteamnr=hgeg;
		
		// heli counts the visible boards and is divided by anzrd times anzgeg from the last
		// setteam call, giving boards per segment.
		int heli=0;
		for (int i=0; i< boards.size(); i++) if (e[i].isVisible()) heli++;
		int anzsegmente=anzrd*anzgeg;
		heli=heli/anzsegmente;
		int segmentsize=anzsegmente/anzab;
		// segmentzuh maps each board to the round in which this team played it: a table row with
		// board set k (a negative value -k-1 also means k) and n boards covers boards k*n to
		// k*n+n-1, so set 2 with 4 boards marks boards 8 to 11.
		int segmentzuh[]= new int[boards.size()];
		for(int i=0;i<teamdurchgang.tische.size();i++)
		{
			Vector datv=(Vector)teamdurchgang.tische.elementAt(i);
			for(int i2=0;i2<datv.size();i2++)
			{
				Object dat[]=(Object[])datv.elementAt(i2);
				Tischdaten t2=(Tischdaten)dat[0];
				Vector v=(Vector)dat[1];
				for(int j=0;j<v.size();j++)
				{
					Tischbelegung t=(Tischbelegung)v.elementAt(j);
					if (tl.teamnummer==t.nord/100 ||tl.teamnummer==t.ost/100)
					{
						int k2=0;
						if (t.boardsatz>=0) k2=t.boardsatz; 
						else {
							int he=(t.boardsatz*-1)-1;
							k2=he;
						}
						for(int k=0; k < t.anzboards; k++)
						{
							segmentzuh[k2*t.anzboards+k]=j;
						}
					}
				}
			}
		}

		// Gespielte Boards in Boardliste markieren
		getstatus();
		// After getstatus each board's status holds its result count in erg1; a board with results
		// marks its round in scoreeingegeben, which later stops the item listeners from copying a
		// choice into that round.
		for (int j=0; j<boards.size(); j++)
		{
			Vector board=(Vector)((Vector)boards.elementAt(j)).elementAt(0);
			Boardzettelanschrift bstatus=(Boardzettelanschrift)board.elementAt(0);
			if (bstatus.erg1>0)
				{
				System.out.println("Board"+j+"Score ein "+ segmentzuh[j]);
				scoreeingegeben[segmentzuh[j]]=1;
				}
		}
		
		final JInternalFrame ifr=new JInternalFrame("Spieler und Positionen festlegen",true,true,true,true);
		JPanel p0=new JPanel();
        p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));

		JPanel p1=new JPanel();
		JLabel l1=new JLabel("Eingabe der eingesetzten Spieler für Team: "+teamnr);
		l1.setFont(f3);
		p1.add(l1);
  		p0.add(p1);

		// Zeile für Teamname
		if (tl.teamname.length()>0)
		{
			JPanel p3=new JPanel();
			JLabel l13=new JLabel(tl.teamname);
			l13.setFont(f3);
			p3.add(l13);
  			p0.add(p3);
		}
        
		JPanel p2=new JPanel();
		GridBagLayout g2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		p2.setLayout(g2);
		
		JLabel l2=new JLabel("Runde");
		l2.setFont(f3);
		c2.gridx=0; c2.gridy=0;
		c2.gridwidth=3;
		c2.insets=new Insets(15,0,0,0);
		g2.setConstraints(l2,c2);
		p2.add(l2);
		JLabel l3=new JLabel("Nord/Süd");
		l3.setFont(f3);
		c2.gridx=3; c2.gridy=0;
		c2.gridwidth=3;
		g2.setConstraints(l3,c2);
		p2.add(l3);
		JLabel l4=new JLabel("Ost/West");
		l4.setFont(f3);
		c2.gridx=6; c2.gridy=0;
		c2.gridwidth=3;
		g2.setConstraints(l4,c2);
		p2.add(l4);
		
		// With several opponents and several opposing pairs the columns are headed as pair A and
		// pair B instead of by compass direction.
		if (anzgegpaare > 1 && anzgeg > 1)
		{
			l3.setText("Paar: \"A\"");
			l4.setText("Paar: \"B\"");
		}

		JComboBox[] sp1=new JComboBox[anzab];
		JComboBox[] sp2=new JComboBox[anzab];
		JComboBox[] sp3=new JComboBox[anzab];
		JComboBox[] sp4=new JComboBox[anzab];
		JButton[] change=new JButton[anzab];

		for (int i=0; i<anzab; i++) {
            final int j=i;
            change[i]=new JButton("Tausche N/S und OW");
            // The button swaps the two North/South choices with the two East/West choices of the
            // same round.
            change[i].addActionListener(new ActionListener()
                                        {
                public void actionPerformed(ActionEvent e)
                {
                    int helpi=sp1[j].getSelectedIndex();
                    sp1[j].setSelectedIndex(sp3[j].getSelectedIndex());
                    sp3[j].setSelectedIndex(helpi);
                    helpi=sp2[j].getSelectedIndex();
                    sp2[j].setSelectedIndex(sp4[j].getSelectedIndex());
                    sp4[j].setSelectedIndex(helpi);
                }
            });
			sp1[i]=new JComboBox();
			sp2[i]=new JComboBox();
			sp3[i]=new JComboBox();
			sp4[i]=new JComboBox();
		}
		for (int i=0; i<anzab; i++)
		{
			final int j=i;
			// Picking a player in round j copies the same index into every later round. When there
			// is more than one segment, copying stops at the first later round already holding
			// scores, and no round after it changes either.
			sp1[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp1[j].getSelectedIndex();
					boolean change=true;	
					for(int jj=j+1; jj<anzab;jj++)
					{
						// Can we still make changes?
						if (scoreeingegeben[jj]==1 && teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp1[jj].getItemCount()) sp1[jj].setSelectedIndex(helpi);
					} 	
				} 
			});
			sp2[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp2[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1 &&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp2[jj].getItemCount()) sp2[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			sp3[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp3[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1&&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp3[jj].getItemCount()) sp3[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			sp4[i].addItemListener(new ItemListener() {
				public void itemStateChanged (ItemEvent e)
				{
					int helpi=sp4[j].getSelectedIndex();
					boolean change=true;
					for(int jj=j+1; jj<anzab;jj++)
					{
						if (scoreeingegeben[jj]==1&&teamdurchgang.anzsegmente>1) 
						{
							change=false;
						}
						if(change && helpi<sp4[jj].getItemCount()) sp4[jj].setSelectedIndex(helpi);
					} 	
				}
			});
			
		}
		// Every box lists the team's eight player slots in order, using "Spieler n" for an empty
		// name, so a box index equals the player index 0 to 7. The longest real name, at least ten
		// characters, sets the prototype width.
		int maxlength=10;
		for (int j=0; j<anzab ; j++)
			for (int i=0; i<8; i++)
			{
				if (!tl.spielername[i].equals("")) {
					sp1[j].addItem(tl.spielername[i]); 
					sp2[j].addItem(tl.spielername[i]);
					sp3[j].addItem(tl.spielername[i]);
					sp4[j].addItem(tl.spielername[i]);
					maxlength=Math.max(maxlength,tl.spielername[i].length());
				} 
				else {
					sp1[j].addItem("Spieler "+(i+1));
					sp2[j].addItem("Spieler "+(i+1));
					sp3[j].addItem("Spieler "+(i+1));
					sp4[j].addItem("Spieler "+(i+1));
				}
			}
		String str="";
		for (int j=0; j<maxlength ; j++) str=str+"x";
		for (int j=0; j<anzab ; j++)
		{
			sp1[j].setPrototypeDisplayValue(str);
			sp2[j].setPrototypeDisplayValue(str);
			sp3[j].setPrototypeDisplayValue(str);
			sp4[j].setPrototypeDisplayValue(str);
		}
		
		for (int i=0; i<tl.paarnr.size(); i++) System.out.println("Paarnr: "+tl.paarnr.elementAt(i));
		// Preselects the current line-up: the last digit of the seated pair number minus one
		// indexes the team's pair list, whose entry holds two player indexes as tens and units, so
		// entry 25 selects players 2 and 5.
		for (int j=0; j<anzab; j++)
		{
			System.out.println(j+" alt:  "+paarnr1alt[j]);
            int helppanr=((Integer)tl.paarnr.elementAt(paarnr1alt[j]%10-1)).intValue();
			
			sp1[j].setSelectedIndex((helppanr/10)%10);
			sp2[j].setSelectedIndex(helppanr%10);
			
			helppanr=((Integer)tl.paarnr.elementAt(paarnr2alt[j]%10-1)).intValue();
			
			sp3[j].setSelectedIndex((helppanr/10)%10);
			sp4[j].setSelectedIndex(helppanr%10);
		}

		c2.insets=new Insets(0,0,0,0);
		for (int j=0; j<anzab; j++)
		{
			JLabel l5=new JLabel("Runde "+(j+1));
			l5.setBackground(Color.white);
			l5.setOpaque(true);
			l5.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			
			c2.gridx=0; c2.gridy=1+j;
			c2.gridwidth=3;
			g2.setConstraints(l5,c2);
			p2.add(l5);

			c2.gridwidth=1;
			JLabel l6=new JLabel(" - ");
			JLabel l7=new JLabel(" - ");
			c2.gridx=3; c2.gridy=1+j;
			g2.setConstraints(sp1[j],c2);
			p2.add(sp1[j]);
			c2.gridx=4; c2.gridy=1+j;
			g2.setConstraints(l6,c2);
			p2.add(l6);
			c2.gridx=5; c2.gridy=1+j;
			g2.setConstraints(sp2[j],c2);
			p2.add(sp2[j]);

			c2.gridx=6; c2.gridy=1+j;
			g2.setConstraints(sp3[j],c2);
			p2.add(sp3[j]);
			c2.gridx=7; c2.gridy=1+j;
			g2.setConstraints(l7,c2);
			p2.add(l7);
			c2.gridx=8; c2.gridy=1+j;
			g2.setConstraints(sp4[j],c2);
			p2.add(sp4[j]);
			c2.gridx=9; c2.gridy=1+j;
			g2.setConstraints(change[j],c2);
			p2.add(change[j]);
		}
		p0.add(p2);
		
		JPanel p3=new JPanel();
		Button bu=new Button();
		p3.add(bu.okbutton);
		p3.add(bu.cancelbutton);
		// On OK the choices are validated, turned into pair codes, new pairs are created, the
		// seated pair numbers at tables and on board records are rewritten, the line-ups per
		// segment and the player lists of each match are rebuilt, and the view is refreshed.
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed (java.awt.event.ActionEvent ee)
			{	int pindexn[]= new int[anzab];
				int pindexo[]= new int[anzab];
				int k1[] =new int[anzab];
				int k2[] =new int[anzab];
				int k3[] =new int[anzab];
				int k4[] =new int[anzab];
				Vector paarnrvec[] = new Vector[anzab];
				Vector paarnrvec0 = new Vector();
				for (int j=0; j<anzab; j++)
					paarnrvec[j]=new Vector();
					
				for (int j=0; j<anzab; j++) {
					pindexn[j]=0;
					pindexo[j]=0;
					
					/* Paarnr der Paare bestimmen */
					k1[j]=sp1[j].getSelectedIndex();
					// k1 and k2 are the North/South players of round j, k3 and k4 the East/West
					// players.
					k2[j]=sp2[j].getSelectedIndex();
					k3[j]=sp3[j].getSelectedIndex();
					k4[j]=sp4[j].getSelectedIndex();

					/* Check all was inputed correct */
					if (k1[j]==k2[j] || k1[j]==k3[j] ||k1[j]==k4[j] ||
						k2[j]==k3[j] || k2[j]==k4[j]  ||  k3[j]==k4[j])  {
						// Any player chosen twice in one round is refused and the dialog stays
						// open for correction.
						JOptionPane.showInternalMessageDialog(ifr,"Mindestens 1 Spieler wurde zweimal eingegeben\n"+
															  "Bitte korrigieren!");
						return;
					}
					
					// paarnrvec0 collects the distinct players over all rounds; more than six is
					// refused unless the tournament is a league.
					if (!paarnrvec0.contains(new Integer(k1[j]))) paarnrvec0.add(new Integer(k1[j]));
					if (!paarnrvec0.contains(new Integer(k2[j]))) paarnrvec0.add(new Integer(k2[j]));
					if (!paarnrvec0.contains(new Integer(k3[j]))) paarnrvec0.add(new Integer(k3[j]));
					if (!paarnrvec0.contains(new Integer(k4[j]))) paarnrvec0.add(new Integer(k4[j]));				

					if (paarnrvec0.size()>6 && !liga)
					{
						JOptionPane.showInternalMessageDialog(ifr,"Es sind mehr als 6 "+
															  "Spieler eingegeben\nBitte korrigieren!");
						return;
					}
						
				}
				
				// A pair code puts the lower player index in the tens, so players 5 and 2 give 25,
				// and the same two players always map to the same code.
				for (int j=0; j<anzab; j++) {	
					if (k1[j]<k2[j]) pindexn[j]=k1[j]*10+k2[j];
					else pindexn[j]=k2[j]*10+k1[j];
					
					if (k3[j]<k4[j]) pindexo[j]=k3[j]*10+k4[j];
					else pindexo[j]=k4[j]*10+k3[j];
					
/*	Falls es das Paar Spieler (i*10+j) bereits gibt,
	dann einfach auf diesen zeigen; ansonsten neuen Paareintrag machen
*/		
					if (tl.paarnr.indexOf(new Integer(pindexn[j]))<0)
					{
						
						// A code not yet in the pair list is appended; if the list becomes longer
						// than maxpaare, the content pane is emptied and rebuilt because every
						// grid array is sized by maxpaare.
						tl.paarnr.add(new Integer(pindexn[j]));
						if (tl.paarnr.size()>maxpaare)
						{
							maxpaare=tl.paarnr.size();
							contp.removeAll();
							setkopf(); settabelle(); setbutton();
						}
						// The pair's number is team times 100 plus its list index plus one, so
						// team 3's fourth pair is 304. The class's pair name list for the team is
						// padded with entries up to that index; only the last gets the number and
						// zeroed point rows of 11 slots and detail rows of 8 slots for every round
						// plus one.
						int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
						
						Vector paarnamen=(Vector)klasse.namen.elementAt(1);
						Vector v=(Vector)paarnamen.elementAt(hi/100);
						for (int k=v.size(); k<=hi%100; k++)
						{
							NameListeNeu2 nl=new NameListeNeu2(2);
							if (k==hi%100)
							{ 
								nl.nummer=hi;
								nl.punkte.clear();
								nl.einzel.clear();
								for (int kkk=0; kkk<klasse.durchgaenge+1; kkk++)
								{	Object pk[]=new Object[11];
									for (int l=0; l<11; l++) pk[l]=new Integer(0);
                                    
									nl.punkte.add(pk);
									Vector v2=new Vector();
									Object pk2[]=new Object[8];
									for (int l=0; l<4; l++) pk2[l]=new Integer(0);
									pk2[4]=""; pk2[5]=new Integer(0); pk2[6]=new Integer(1); pk2[7]=new Integer(0);
									v2.add(pk2);
									nl.einzel.add(v2);
								}
								
							}
							v.add(nl);
						}
					}
					// hi1 and hi2 are the pair numbers now chosen for the North/South and
					// East/West positions of round j.
					int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
					
					if (tl.paarnr.indexOf(new Integer(pindexo[j]))<0)
					{
						tl.paarnr.add(new Integer(pindexo[j]));
						if (tl.paarnr.size()>maxpaare)
						{
							maxpaare=tl.paarnr.size();
							contp.removeAll();
							setkopf(); settabelle(); setbutton();
						}
						int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
						
						Vector paarnamen=(Vector)klasse.namen.elementAt(1);
						Vector v=(Vector)paarnamen.elementAt(hi/100);
						for (int k=v.size(); k<=hi%100; k++)
						{
							NameListeNeu2 nl=new NameListeNeu2(2);
							if (k==hi%100)
							{
								nl.nummer=hi;
								nl.punkte.clear();
								nl.einzel.clear();
								for (int kkk=0; kkk<klasse.durchgaenge+1; kkk++)
								{	Object pk[]=new Object[11];
									for (int l=0; l<11; l++) pk[l]=new Integer(0);
									nl.punkte.add(pk);
									Vector v2=new Vector();

									Object pk2[]=new Object[8];
									for (int l=0; l<4; l++) pk2[l]=new Integer(0);
									pk2[4]=""; pk2[5]=new Integer(0); pk2[6]=new Integer(1); pk2[7]=new Integer(0);
									v2.add(pk2);
									nl.einzel.add(v2);
								}
								
							}
							v.add(nl);
						}
				    }
					int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
					int kbd2=-1;					
					/*
					 * Durchlaufe die Tische und ändere die Paarnummern auf die aktuellen
					 */
					for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
					{
						// Each table row of round j still holding one of the old numbers in nord
						// or ost is rewritten to hi1 or hi2, along with the matching board records
						// of its board set; set k with n boards covers boards k*n to (k+1)*n-1.
						Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
						for (int k=0; k<helpvector.size(); k++)
						{
							Object dat[]=(Object[])helpvector.elementAt(k);
							Vector tisch=(Vector)dat[1];
							if (tisch.size()>j)
							{
								System.out.println("Teste Tisch"+ (k+1) + "RUnde"+j);
								Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
								if(ti.boardsatz>=0) kbd2=ti.boardsatz; else kbd2=(ti.boardsatz*-1)-1;
								
								if (ti.nord == paarnr1alt[j]) 
								{
									ti.nord=hi1;
									// Tischboards ändern
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
											if (an.nord==paarnr1alt[j])
											{
												System.out.println("Board "+kk+"  Paarnr Nord: "+ hi1);
												an.nord=hi1;
											}
										}
									}
								}
								else if (ti.nord == paarnr2alt[j])
								{ti.nord=hi2;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
											if (an.nord==paarnr2alt[j])
											{
												System.out.println("Board "+kk+"  Paarnr Nord (2): "+ hi2);
																								an.nord=hi2;
											}
										}
									}
								}
								if (ti.ost == paarnr1alt[j]) 
								{
									ti.ost=hi1;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);			
											if (an.ost==paarnr1alt[j]) an.ost=hi1;
										}
									}
								}
								else if (ti.ost == paarnr2alt[j])
								{
									ti.ost=hi2;
									for (int kk=kbd2*ti.anzboards; kk<(kbd2+1)*ti.anzboards;kk++)
									{
										Vector board=(Vector)boards.elementAt(kk);
										for(int ll=1; ll<board.size(); ll++)
										{	Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);			
											if (an.ost==paarnr2alt[j]) an.ost=hi2;
										}
									}	
								}
							}
						}
					}
				}
				
/*	Durchlaufe das Kampfarray und trage die Spielersequenz ein
 */

				for (int i=0; i<teamdurchgang.kaempfe.size(); i++)
				{
					// For the match in which this team is home, each round's table with home North
					// and guest East writes the North/South players into slots 2 and 3 of the next
					// segment entry, and the reversed table writes the East/West players into
					// slots 4 and 5. The counters advance only while rounds do not outnumber
					// segments, so otherwise all rounds write into entry 0.
					KampfNeu6 ka=(KampfNeu6)(teamdurchgang.kaempfe.elementAt(i));
					if (ka.home==tl.teamnummer)
					{
						// Ermittle Reihenfolge
						int segmentn=0,segmento=0;
						for (int j=0; j < anzab; j++) 
						{
							for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
							{
								Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
								for (int k=0; k<helpvector.size(); k++)
								{
									Object dat[]=(Object[])helpvector.elementAt(k);
									Vector tisch=(Vector)dat[1];
									if (tisch.size()>j)
									{
										Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
										if (ti.nord/100==ka.home && ti.ost/100==ka.gast)
										{			
											Object ob[]=(Object[])ka.spielersegment.elementAt(segmentn);
											ob[2]=new Integer(pindexn[j]/10);
											ob[3]=new Integer(pindexn[j]%10);
											if(anzab <= teamdurchgang.anzsegmente) segmentn++;
										}
										
										if (ti.nord/100==ka.gast && ti.ost/100==ka.home)
										{ 
											Object ob[]=(Object[])ka.spielersegment.elementAt(segmento);
											ob[4]=new Integer(pindexo[j]/10);
											ob[5]=new Integer(pindexo[j]%10);
											if(anzab <= teamdurchgang.anzsegmente) segmento++;
										}
									}
									
								}
							}
						}
							/*
							 * Modifiziere Einsatzliste für Spieler der Heimmannschaft
							 */
						if ((segmento==segmentn && segmentn==teamdurchgang.anzsegmente) || (segmentn==0 && anzab>teamdurchgang.anzsegmente))
						{
							// Reached when all segments were filled, or when rounds outnumber
							// segments and none was counted. Players are counted over all
							// segments: those used in at least half of them go to spielerh, others
							// who played go to spielerh2; with four segments, a player in two goes
							// to spielerh.
							int[] einsatz=new int[8];
							for (int j=0; j<teamdurchgang.anzsegmente; j++)
							{
								Object ob[]=(Object[])ka.spielersegment.elementAt(j);
								einsatz[((Integer)ob[2]).intValue()]++;
								einsatz[((Integer)ob[3]).intValue()]++;
								einsatz[((Integer)ob[4]).intValue()]++;
								einsatz[((Integer)ob[5]).intValue()]++;
							}
							int indxh=0, indxh2=0;
							for (int ii=0; ii<ka.spielerh.length; ii++) 
							{
								ka.spielerh[ii]=-1; ka.spielerh2[ii]=-1;
							}
							for (int ii=0; ii<8 ; ii++)
							{
								if (einsatz[ii]>=(float)teamdurchgang.anzsegmente/2.) 
								{
									ka.spielerh[indxh]=ii; indxh++;
								}
								else if (einsatz[ii]>0)
								{
									ka.spielerh2[indxh2]=ii; indxh2++;
								}
							}
							
						}
						else 	{
// Sonderkampf: Einsatz nur bei Halbzeiten neu bestimmen
                            System.out.println("Sandkasten: "+ka.sandkasten+" Halbzeit "+ka.halbzeitnr+
											   " Halbzeit "+ka.halbzeit);
							// In other cases only a match with a positive halbzeitnr recomputes
							// the lists, counting over the segments filled so far with the same
							// half rule.
							if (ka.halbzeitnr>0)
							{
								int[] einsatz=new int[8];
								for (int j=0; j<segmentn; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[2]).intValue()]++;
									einsatz[((Integer)ob[3]).intValue()]++;
									einsatz[((Integer)ob[4]).intValue()]++;
									einsatz[((Integer)ob[5]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerh.length; ii++) 
								{
									ka.spielerh[ii]=-1; ka.spielerh2[ii]=-1;
								}
								for (int ii=0; ii<8 ; ii++)
								{
									if (einsatz[ii]>=(float)segmentn/2.) 
									{
										ka.spielerh[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerh2[indxh2]=ii; indxh2++;
									}
								}
								
							}
						}
					}
					else if (ka.gast==tl.teamnummer)
						{	int segmentn=0,segmento=0;
							// The guest side uses the same steps: slots 8 and 9 take the pair
							// seated East at home-North tables, slots 6 and 7 the pair seated
							// North at reversed tables, and the results go to spielerg and
							// spielerg2.
							for (int j=0; j < anzab; j++) 
							{
								for (int jj2=0; jj2<teamdurchgang.tische.size(); jj2++)
								{
									Vector helpvector=(Vector)teamdurchgang.tische.elementAt(jj2);
									for (int k=0; k<helpvector.size(); k++)
									{
										Object dat[]=(Object[])helpvector.elementAt(k);
										Vector tisch=(Vector)dat[1];
										if (tisch.size()>j)
										{
											Tischbelegung ti=(Tischbelegung)tisch.elementAt(j);
												
											if (ti.nord/100==ka.home && ti.ost/100==ka.gast)
											{
												System.out.println("GEG:"+gegn.elementAt(j)+"Soll"+ka.home);
												Object ob[]=(Object[])ka.spielersegment.elementAt(segmentn);
												ob[8]=new Integer(pindexo[j]/10);
												ob[9]=new Integer(pindexo[j]%10);
												if(anzab <= teamdurchgang.anzsegmente) segmentn++;
											}											
											if (ti.nord/100==ka.gast && ti.ost/100==ka.home)
											{
												Object ob[]=(Object[])ka.spielersegment.elementAt(segmento);
												ob[6]=new Integer(pindexn[j]/10);
												ob[7]=new Integer(pindexn[j]%10);
												if(anzab <= teamdurchgang.anzsegmente) segmento++;
											}											
										}
										
									}
								}
								
							}
							/*
							 * Modifiziere Einsatzliste
							 */
							if ((segmento==segmentn && segmentn==teamdurchgang.anzsegmente) || (segmentn==0 && anzab>teamdurchgang.anzsegmente))
							{
								int[] einsatz=new int[8];
								for (int j=0; j<teamdurchgang.anzsegmente; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[6]).intValue()]++;
									einsatz[((Integer)ob[7]).intValue()]++;
									einsatz[((Integer)ob[8]).intValue()]++;
									einsatz[((Integer)ob[9]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerg.length; ii++) 
								{
									ka.spielerg[ii]=-1; ka.spielerg2[ii]=-1;
								}
								for (int ii=0; ii<8; ii++)
								{
									if (einsatz[ii]>=(float)teamdurchgang.anzsegmente/2.) 
									{
										ka.spielerg[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerg2[indxh2]=ii; indxh2++;
									}
								}
								
							} 
							
							else // Keinen normalen Wettbewerb - wir bearbeiten einen Sonderkampf
							{if (ka.halbzeitnr>0)
							{
								int[] einsatz=new int[8];
								for (int j=0; j<segmentn; j++)
								{
									Object ob[]=(Object[])ka.spielersegment.elementAt(j);
									einsatz[((Integer)ob[6]).intValue()]++;
									einsatz[((Integer)ob[7]).intValue()]++;
									einsatz[((Integer)ob[8]).intValue()]++;
									einsatz[((Integer)ob[9]).intValue()]++;
								}
								int indxh=0, indxh2=0;
								for (int ii=0; ii<ka.spielerg.length; ii++) 
								{
									ka.spielerg[ii]=-1; ka.spielerg2[ii]=-1;
								}
								for (int ii=0; ii<8 ; ii++)
								{
									if (einsatz[ii]>=(float)segmentn/2.) 
									{
										ka.spielerg[indxh]=ii; indxh++;
									}
									else if (einsatz[ii]>0)
									{
										ka.spielerg2[indxh2]=ii; indxh2++;
									}
								}
								
							}
							
							}
					
							
						}	
				}
				
				/*
				 * Aktualisiere die Anzeige der Box
				 */
				
				ifr.dispose();
				setteam();
			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed (java.awt.event.ActionEvent e)
			{
				ifr.dispose();
			}
		});	
		p0.add(p3);
		ifr.getContentPane().add(p0);
		ifr.pack();
		// The dialog is added to the parent's desktop in layer 7 so it appears above this frame.
		parent.desk.add(ifr,7);
		
		ifr.show();
	}

    /**
     * Builds the bottom button row. Entry mode offers player dialogs for the own team and the
     * single opponent; display mode offers printing and HTML saving. Team navigation, exit and
     * help are always present.
     */
    public void setbutton() {
        bp = new JPanel();
        bu = new Button();
        boardminus = new JButton("Teamnr -",new ImageIcon("images/Minus.gif"));
        boardminus.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardminus.setHorizontalTextPosition(SwingConstants.CENTER);
        boardminus.setMnemonic('v');
        boardfrage = new JButton("Teamnr ?",new ImageIcon("images/help.gif"));
        boardfrage.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardfrage.setHorizontalTextPosition(SwingConstants.CENTER);
        boardfrage.setMnemonic('b');
        ImageIcon plusicon = new ImageIcon("images/Plus.gif");
        boardplus = new JButton("Teamnr +",plusicon);
        boardplus.setVerticalTextPosition(SwingConstants.BOTTOM);
        boardplus.setHorizontalTextPosition(SwingConstants.CENTER);
        boardplus.setMnemonic('n');
        ImageIcon spicon = new ImageIcon("images/Kopf.gif");
        ImageIcon sp2icon = new ImageIcon("images/Kopf2.gif");
        JButton spb = new JButton("Spieler ?",spicon);
        spb.setVerticalTextPosition(SwingConstants.BOTTOM);
        spb.setHorizontalTextPosition(SwingConstants.CENTER);
        spb.setMnemonic('s');
        spb.setToolTipText("Spielernamen und -Positionen eingeben/ändern");
        gegnerbutton = new JButton("Gegner ?",sp2icon);
        gegnerbutton.setVerticalTextPosition(SwingConstants.BOTTOM);
        gegnerbutton.setHorizontalTextPosition(SwingConstants.CENTER);
        gegnerbutton.setMnemonic('g');
        gegnerbutton.setToolTipText("Spielernamen und -Positionen Gegner eingeben/ändern");
        spb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getsp(tnr);
            }
        });
        gegnerbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The negative number tells getsp to edit the opponent's line-up; gegnerbutton is
                // only visible when setteam found exactly one opponent.
                getsp(-gegnerteam);
            }
        });
        bu.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print(0);
            }
        });
        bu.savebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printhtml();
            }
        });
        boardplus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Moves tnr to the next entry with a positive team number, crossing into the next
                // block at a block's end, until tnr stops changing. If a team was found, setteam
                // shows it and further teams are skipped while none of their pairs is visible;
                // running out of teams restores the starting team.
                int alt = tnr;
                int alt2;
                TeamListeNeu tl;
                do {
                    alt2 = tnr;
                    Vector h = (Vector) teamnamen.elementAt(tnr
                            / klasse.block);
                    if (tnr % klasse.block < h.size() - 1) {
                        tnr++;
                    } else {
                        if (tnr / klasse.block < teamnamen.size() - 1) {
                            tnr = ((tnr / klasse.block) + 1) * klasse.block + 1;
                            h = (Vector) teamnamen
                                    .elementAt(tnr / klasse.block);
                        }
                    }
                    tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                } while (tl.teamnummer <= 0 && tnr != alt2);
                // tnr equal to alt means no further team exists, and the start team stays selected
                // without a redraw.
                if (tnr != alt && tl.teamnummer > 0) {
                    setteam();
                    do {
                        sichtb = true;
                        for (int ii = 0; ii < maxpaare; ii++) {
                            if (sicht[ii][0][0])
                                sichtb = false;
                        }
                        if (sichtb) {
                            do {
                                alt2 = tnr;
                                Vector h = (Vector) teamnamen
                                        .elementAt(tnr / klasse.block);
                                if (tnr % klasse.block < h.size() - 1) {
                                    tnr++;
                                } else {
                                    if (tnr / klasse.block < teamnamen.size() - 1) {
                                        tnr = ((tnr / klasse.block) + 1) * klasse.block + 1;
                                        h = (Vector) teamnamen.elementAt(tnr / klasse.block);
                                    }
                                }
                                tl = (TeamListeNeu) h
                                        .elementAt(tnr % klasse.block);
                            } while (tl.teamnummer <= 0 && tnr != alt2);
                            // Reaching the end of the list while looking for a team with visible
                            // pairs returns to the starting team and ends the loop.
                            if (tl.teamnummer <= 0 || tnr == alt2) {
                                tnr = alt;
                                sichtb = false;
                            }
                            setteam();
                        }
                    } while (sichtb);
                } else {
                    tnr = alt;
                }
            }
        });
        boardminus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int alt = tnr;
                TeamListeNeu tl = (TeamListeNeu) ((Vector) teamnamen
                        .elementAt(tnr / klasse.block))
                        .elementAt(tnr % klasse.block);
                int alt2;
                do {
                    alt2 = tnr;
                    Vector h = (Vector) teamnamen
                            .elementAt(tnr / klasse.block);
                    // Backward stepping mirrors the forward one: inside a block tnr goes down to
                    // index 1, otherwise to the last entry of the previous block, so with block 10
                    // and ten entries 21 moves to 19.
                    if (tnr % klasse.block > 1)
                        tnr--;
                    else {
                        if (tnr / klasse.block > 0) {
                            tnr = ((tnr / klasse.block) - 1) * klasse.block;
                            h = (Vector) teamnamen
                                    .elementAt(tnr / klasse.block);
                            tnr = tnr + h.size() - 1;
                        }
                    }
                    // An index outside the current block's vector restores the previous tnr, which
                    // also ends the loop because tnr then equals alt2.
                    if (tnr % klasse.block < 0 || tnr % klasse.block >= h.size())
                        tnr = alt2;
                    else
                        tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                } while (tnr > 0 && tl.teamnummer <= 0 && tnr != alt2);
                if (tnr != alt && tl.teamnummer > 0) {
                    setteam();
                    do {
                        sichtb = true;
                        for (int ii = 0; ii < maxpaare; ii++) {
                            if (sicht[ii][0][0])
                                sichtb = false;
                        }
                        if (sichtb) {
                            do {
                                alt2 = tnr;
                                Vector h = (Vector) teamnamen
                                        .elementAt(tnr / klasse.block);
                                if (tnr % klasse.block > 1)
                                    tnr--;
                                else {
                                    if (tnr / klasse.block > 0) {
                                        tnr = ((tnr / klasse.block) - 1) * klasse.block;
                                        h = (Vector) teamnamen
                                                .elementAt(tnr / klasse.block);
                                        tnr = tnr + h.size() - 1;
                                    }
                                }
                                if (tnr % klasse.block < 0 || tnr % klasse.block >= h.size())
                                    tnr = alt2;
                                else
                                    tl = (TeamListeNeu) h.elementAt(tnr % klasse.block);
                            } while (tl.teamnummer <= 0 && tnr != alt2);
                            if (tl.teamnummer <= 0 || tnr == alt2) {
                                tnr = alt;
                                sichtb = false;
                            }
                            setteam();
                        }
                    } while (sichtb);
                } else {
                    tnr = alt;
                }
            }
        });
        boardfrage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Teamnummer abfragen
                try {
                    int ret = Integer.parseInt(JOptionPane
                            .showInputDialog("Teamnummer?"));
                    // The typed team is accepted only if its block and entry exist and the entry
                    // has a positive team number. Cancelling also ends in the
                    // NumberFormatException catch because parseInt rejects null.
                    if (ret > 0 && ret / klasse.block < teamnamen.size()) {
                        Vector h = (Vector) teamnamen.elementAt(ret
                                / klasse.block);
                        if (ret % klasse.block < h.size()) {
                            TeamListeNeu tl = (TeamListeNeu) h.
                            								elementAt(ret % klasse.block);
                            if (tl.teamnummer > 0) {
                                tnr = ret;
                                setteam();
                            }
                        }
                    }
                } catch (java.lang.NumberFormatException nfe) {
                }
            }
        });
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // In entry mode the exit marks pair lists stale after changes, recounts results
                // with getstatus and sets scoreeinstat when every board is complete; it also
                // clears this frame's slot in the parent and refreshes the parent's text, buttons
                // and menus.
                if (anzeigemodus) {
                    if (dirty)
                        paardurchgang.listestat = false;
                    getstatus();
                    int bnr = 0;
                    Vector board = (Vector) boards.elementAt(bnr);
                    Vector boardstatus = (Vector) board.elementAt(0);
                    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    // A board is complete when erg1 equals the element count minus west; west
                    // starts at 1 for the status entry and counts records whose prozentflagnord %
                    // 10 is at least 3. With five elements and one such record, three results
                    // complete the board.
                    while (boardan.erg1 == board.size() - boardan.west && bnr < boards.size() - 1) {
                        bnr++;
                        board = (Vector) boards.elementAt(bnr);
                        boardstatus = (Vector) board.elementAt(0);
                        boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
                    }
                    if (boardan.erg1 == board.size() - boardan.west && bnr == boards.size() - 1)
                        paardurchgang.scoreeinstat = true;
                    else
                        paardurchgang.scoreeinstat = false;
                    ((Vector) parent.scoreeinframe.elementAt(klassenr)).setElementAt(null,aktdurch);
                    parent.textstatus();
                    parent.buttonstatus();
                    parent.menustatus();
                    if (dirty) {
                        parent.dirty[klassenr] = true;
                        parent.scoredirty = true;
                    }
                }
                // Colours are written back only when a chooser replaced col1 or col2; a failed
                // write is ignored.
                if (!(col1 == col1alt && col2 == col2alt)) {
                    Properties prop = new Properties();
                    prop.setProperty("col1",col1.getRGB() + "");
                    prop.setProperty("col2",col2.getRGB() + "");
                    FileOutputStream stream;
                    try {
                        stream = new FileOutputStream(new File(
                                "ini/scorein2.ein"));
                        prop.store(stream,"Merlin Einstellungen");
                        stream.close();
                    } catch (IOException ex) {
                    }
                }
                // Disposing the frame is followed by removing its taskbar button, hiding the panel
                // around the change so it redraws.
                dispose();
                parent.fpane.setVisible(false);
                parent.fpane.remove(nbut);
                parent.fpane.setVisible(true);
            }
        });
        // Alternative colour pickers for North/South and East/West; each stores a picked colour
        // and redraws, while cancel changes nothing.
        bu.farbebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(null,
                        "Auswahl Hintergrundfarbe N/S", col1);
                if (c != null) {
                    col1 = c;
                    setteam();
                }
            }
        });
        Button bu1 = new Button();
        bu1.farbebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(null,
                        "Auswahl Hintergrundfarbe O/W", col2);
                if (c != null) {
                    col2 = c;
                    setteam();
                }
            }
        });
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.scoreein",null);
        bu.farbebutton.setText("Farbe N/S");
        bu1.farbebutton.setText("Farbe O/W");
        bu.farbebutton.setToolTipText("Neue Hintergrudfarbe für N/S auswählen");
        bu1.farbebutton
                .setToolTipText("Neue Hintergrudfarbe für O/W auswählen");
        // Which buttons appear depends on anzeigemodus, which is fixed for the frame's lifetime.
        if (anzeigemodus) {
            bp.add(spb);
            bp.add(gegnerbutton);
        } else {
            bp.add(bu.printbutton);
            bp.add(bu.savebutton);
        }
        bp.add(boardminus);
        bp.add(boardfrage);
        bp.add(boardplus);
        bp.add(bu.exitbutton);
        bp.add(bu.helpbutton);
        contp.add(bp);
    }

    /**
     * Computes board k from the North record an1 and the East record an2 and fills the difference
     * and IMPs cells. It returns false only when a record is missing; when an1 lacks bit 1 or an2
     * lacks bit 2 of eingabeflag, the cells are cleared and true is returned.
     */
    public boolean score(Boardzettelanschrift4 an1, Boardzettelanschrift4 an2,
            int k) {
        if (an1 == null || an2 == null) {
            imps[k].setText("");
            dif[k].setText("");
            dif[k].setValue(-1);
            return false;
        }

        if ((an1.eingabeflag & 1) == 0 || (an2.eingabeflag & 2) == 0) {
            imps[k].setText("");
            dif[k].setText("");
            dif[k].setValue(-1);
            return true;
        }
        // maxn hands maxfrei to the BAM and Patton calculations and receives the updated value
        // back in maxn[0].
        int[] maxn = new int[4];
        maxn[0] = maxfrei; // maxfrei an die Berechnung übergeben
        maxn[1] = 0;
        maxn[2] = 0;
        if (scoremodus == 0) { // IMPs, Beachtung der Impscancelns
            // In IMP mode the board's match decides orientation: when the opponent is the guest,
            // IMPs are computed from an1 against an2; otherwise the records are swapped and the
            // sign flipped, so the value is always seen from this team.
            KampfNeu9 kanh = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr[k]);
            if (kanh.gast == gegnerteam) {
                anzcancel = 0;
                // Grenzen fürs Cancelns: frei, max. IMPs, Anzahl Boards
                int[] maxc = new int[3];
                // maxc passes the remaining cancel allowance and the match's cancel counters to
                // the IMP calculation. In entry mode a counter grows by one when the call raised
                // it; in display mode a stored per-board IMP value replaces the computed one if
                // present.
                double impshelp;
                int impcanceldalt1 = impcanceld1[k];
                anzcancel += -impcanceldalt1;
                maxc[0] = maxcanceld - anzcancel;
                maxc[1] = kanh.maximpscanceld;
                maxc[2] = kanh.anzboardscanceld;
                impshelp = soreimps.getimpstws(an1, an2, maxc);
                if (anzeigemodus) {
                    if (maxc[2] > kanh.anzboardscanceld) {
                        kanh.anzboardscanceld++;
                    }
                    if (maxc[1] > kanh.maximpscanceld) {
                        kanh.maximpscanceld++;
                    }
                } else if (kanh.impsjeboardhome.size() > k)
                    impshelp = (Double) kanh.impsjeboardhome.get(k);
                // IMPs auf Ganze runden, dazu in float wandeln
                int impshelpgerundet = Math.round((float) impshelp);
                // Rounding is symmetric around zero: 2.5 becomes 3 and -2.5 becomes -3, because a
                // negative value is rounded as positive and then negated.
                if (impshelp < 0)
                 impshelpgerundet = -Math.round((float) (-impshelp));
                imps[k].setValue(impshelpgerundet);
            } else {
                // Gegner ist Heimteam: Seiten getauscht, Vorzeichen gedreht
                int[] maxc = new int[3];
                double impshelp;
                int impcanceldalt1 = impcanceld1[k];
                anzcancel += -impcanceldalt1;
                maxc[0] = maxcanceld - anzcancel;
                maxc[1] = kanh.maximpscanceld;
                maxc[2] = kanh.anzboardscanceld;
                impshelp = soreimps.getimpstws(an2, an1, maxc);
                if (anzeigemodus) {
                    if (maxc[2] > kanh.anzboardscanceld) {
                        kanh.anzboardscanceld++;
                    }
                    if (maxc[1] > kanh.maximpscanceld) {
                        kanh.maximpscanceld++;
                    }
                } else if (kanh.impsjeboardgast.size() > k) {
                    impshelp = (Double) kanh.impsjeboardgast.get(k);
                }
                // IMPs auf ganze runden, dazu in float wandeln
                int impshelpgerundet = Math.round((float) impshelp);
                if (impshelp < 0)
                 impshelpgerundet = -Math.round((float) (-impshelp));
                imps[k].setValue(-impshelpgerundet);
            }
        }
        if (scoremodus == 1) { // BAM
            imps[k].setValue(soreimps.getimpstwsBAM(an1, an2, maxn));
        }
        if (scoremodus == 2) { // Patton
            imps[k].setValue(soreimps.getimpstwsPatton(an1, an2, maxn));
        }
        maxfrei = maxn[0];
        // A plain difference shows only for normal results: North 620 against East 170 shows 450.
        // Percentage, weighted or consecutive records show "-" with value 0.
        if (an1.prozentflagnord == 0 && an2.prozentflagost == 0
                && !an1.gewichtet && !an2.gewichtet && an1.consecutive == 0
                && an2.consecutive == 0)
            dif[k].setText("" + (an1.erg1 - an2.erg2));
        else {
            dif[k].setValue(0);
            dif[k].setText("-");
        }
        // In Patton mode the difference cell holds maxfrei, which setteam sums into the segment
        // aggregate.
        if (scoremodus == 2)
            dif[k].setValue(maxfrei);
        return true;
    }
	
	
	/**
	 * Creates every per-board cell and the grid holding them: three grid rows per board, five
	 * columns per pair, then difference, IMPs, sum and info columns. It wraps the grid in a scroll
	 * pane with gettabheader and gettabrows as headers, and must run again whenever maxpaare
	 * grows.
	 */
	public void settabelle() {
		
		e = new BNRField[boards.size()];
		dummy = new JTextField[boards.size()];
		dummy2 = new JTextField[boards.size()];
		segmentzu = new int[boards.size()];
		dif = new ErgebnisField[boards.size()];
		agreagtf = new ErgebnisField[boards.size()];
		imps = new IMPsField[boards.size()];
		agreatimps = new IMPsField[boards.size()];
		bonusimps = new IMPsField[boards.size()];
		simps = new JTextField[boards.size()];
		erg = new ErgebnisField[maxpaare*2+1][boards.size()];
		geg2 = new int[boards.size()];
		geg1 = new WholeNumberField[maxpaare][boards.size()];
		sichtan = new int[maxpaare][boards.size()][2];
		butler = new int[2][boards.size()];
		opt = new int[2][boards.size()];
		optflag = false;
		dd = null;
		
		kon = new KontraktField[maxpaare+1][boards.size()];
		aus = new AusspielField[maxpaare+1][boards.size()];

		// bdshift takes the round's first board number only when the round has a single segment.
		if (teamdurchgang != null) {
			bdshift = teamdurchgang.minboard;
			if (teamdurchgang.anzsegmente > 1) bdshift = 0;
		}
		
		
		// Optimal scores come from a double-dummy result file when the round's statistics have
		// fewer entries than boards, otherwise from the statistics themselves; boards without data
		// keep 0 in opt.
		if (teamdurchgang.boardnr != 0){
			Vector stat2 = new Vector();
			if (teamdurchgang.statistik.size() > 0) stat2 = (Vector) teamdurchgang.statistik.elementAt(0);
			if (boards.size() > stat2.size()) {
				if (new File("haende/"+ verteilungdateiname+"_result.csv").exists()){
					dd = new DoubleDummy(teamdurchgang.boardnr, parent.mer,"haende/"+verteilungdateiname);
			        optflag = true;
					
					for (int i=0; i<boards.size(); i++){
						
						if (i < dd.optkon.size()) {
							int[] helpi = (int[]) dd.optkon.elementAt(i);
							opt[0][i] = 1;
							opt[1][i] = helpi[4];
						}
						else {
							opt[0][i] = 0;
							opt[1][i] = 0;
						}
					}
				}
				
			} else {
		
				for (int i=0; i<boards.size(); i++){

					Vector vh = (Vector) boards.elementAt(i);
					int bnr = ((Boardzettelanschrift)((Vector)vh.elementAt(0)).elementAt(0)).nord;

					// When dummy element 2 is positive it is a 1-based offset into the statistics,
					// so board i uses entry i plus offset minus 1; otherwise the board number
					// minus 1 indexes them. Entries of at most two values count as missing.
					if (((Integer)teamdurchgang.dummy.elementAt(2)).intValue() > 0){
						int bdshifthelp = ((Integer)teamdurchgang.dummy.elementAt(2)).intValue() - 1;
						if (i + bdshifthelp < stat2.size()){
							if (((int[])stat2.elementAt(i+bdshifthelp)).length > 2){
								opt[0][i] = 1;
								opt[1][i] = new DoubleDummy().getopt((int[])stat2.elementAt(i +bdshifthelp),bnr)[4];
							}
							else {
								opt[0][i] = 0;
								opt[1][i] = 0;
							}
						}
					}

					else {
						if (bnr -1 < stat2.size()) {	
							if (((int[])stat2.elementAt(bnr - 1)).length > 2){
								opt[0][i] = 1;
								opt[1][i] = new DoubleDummy().getopt((int[])stat2.elementAt(bnr-1),bnr)[4];
							}
							else {
								opt[0][i] = 0;
								opt[1][i] = 0;
							}
						}


					}

				}	// for i
				optflag = true;
			} // else
		} // if boardnr


		erg7 = new JTextField[boards.size()];
		erg8 = new JTextField[boards.size()];
		ban = new Boardzettelanschrift4[maxpaare][boards.size()];
		richtung = new int[maxpaare][boards.size()][2];
		ep = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		ep.setLayout(gridbag);
		kampfnr = new int[boards.size()];
		
		first = true;
		
		for (int i=0; i<boards.size(); i++) {
			
			Vector vh = (Vector) boards.elementAt(i);
			Boardzettelanschrift ba = (Boardzettelanschrift)((Vector)vh.elementAt(0)).elementAt(0);

			// The board number field receives the status entry's nord as number and sued for its
			// colour markers.
			e[i] = new BNRField(ba.nord, ba.sued);
			e[i].setFont(f);
			dummy[i] = new JTextField("Aggregat",4);
			dummy[i].setHorizontalAlignment(SwingConstants.RIGHT);
			dummy[i].setFont(f4);
			dummy[i].setOpaque(false);
			dummy2[i] = new JTextField("Bonus",4);
			dummy2[i].setHorizontalAlignment(SwingConstants.RIGHT);
			dummy2[i].setFont(f4);
			dummy2[i].setOpaque(false);
			
			// A board whose number is not larger than its list position is printed in italics, and
			// the printout copies that style.
			if (ba.nord <= i) e[i].setFont(f.deriveFont(Font.ITALIC) );
			e[i].setEditable(anzeigemodus);
			dif[i] = new ErgebnisField(-1,5,0);
			dif[i].setEditable(false);
			// Columns 1+5*maxpaare+1 hold difference and aggregate, +2 the IMPs, aggregate IMPs
			// and bonus, +3 the segment sum, +4 the score-group result and +5 the optimal score.
			// Row 3i is the result row of board i, rows 3i+1 and 3i+2 the extra rows.
			c.gridx = 1+maxpaare*5+1; c.gridy = i*3;
			gridbag.setConstraints(dif[i],c);
			ep.add(dif[i]);

			agreagtf[i] = new ErgebnisField(-1,5,0);
			agreagtf[i].setEditable(false);
			c.gridx = 1+maxpaare*5+1; c.gridy = i*3+1;
			gridbag.setConstraints(agreagtf[i],c);
			ep.add(agreagtf[i]);
			
			imps[i] = new IMPsField(-1,5,0);
			imps[i].setHorizontalAlignment(SwingConstants.RIGHT);

			imps[i].setEditable(false);		
			final int helpaci = i;
			
			// recomputes the IMP sum of the segment whenever a board's IMPs change
			imps[i].getDocument().addDocumentListener(new DocumentListener() {
				
				// Attribute changes do not alter the value, so nothing is recomputed.
				public void changedUpdate(DocumentEvent e) {
				}
				// Skipped while first is set. Otherwise sums the IMPs of all boards of this
				// board's segment: a blank cell turns the sum red, "---" or "-" counts as zero,
				// and negative values go to the opponent total. In IMP mode the bonus adds in and
				// the text shows, e.g. 30 and -20 tenths as "3 : 2", or with the field's format
				// for knockout matches.
				public void removeUpdate(DocumentEvent e) {
					
					if (! first) {
						int helpi, helpstri, helpi2;
						String helpstr;
						helpi = segmentzu[helpaci];
						simps[lastgegnerboard[helpi]].setText("");
						simps[lastgegnerboard[helpi]].setBackground(new Color(210,255,210));
						boolean ein = false;
						summeimps[0][helpi] = 0;
						summeimps[1][helpi] = 0;
						for (int j=firstgegnerboard[helpi];j<=lastgegnerboard[helpi]; j++){
							helpstr = imps[j].getText();
							helpstri = imps[j].getValue();
							
							
							if (helpstr.equals("")) { simps[lastgegnerboard[helpi]].setBackground(new Color(255,210,210)); }
							else {
								ein = true;
								
								helpi2 = 0;
								if (! helpstr.equals("---") && !helpstr.equals("-") ) helpi2 = helpstri;
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;

							}  
						}
						if (scoremodus == 0){
							if (bonusimps[lastgegnerboard[helpi]].getValue() !=0){
								helpi2 = bonusimps[lastgegnerboard[helpi]].getValue();
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;
								ein = true;
							}
							if (ein){
								if (((KampfNeu5)teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[helpi]])).iskokampf)
									simps[lastgegnerboard[helpi]].setText(	imps[lastgegnerboard[helpi]].f.format(summeimps[0][helpi] / 10.0f) + " : " +
											imps[lastgegnerboard[helpi]].f.format(summeimps[1][helpi] / 10.0f));
								else simps[lastgegnerboard[helpi]].setText(	Math.round(summeimps[0][helpi] / 10.0f) + " : " + Math.round(summeimps[1][helpi] / 10.0f));
							}
						}//scoremodus
					}
					
				}
				// Same summation as on removal, except that the sum text is also written outside
				// IMP mode whenever a value was found.
				public void insertUpdate(DocumentEvent e) {
					if (! first) {
						int helpi, helpstri, helpi2;
						String helpstr;
						helpi = segmentzu[helpaci];
						simps[lastgegnerboard[helpi]].setText("");
						simps[lastgegnerboard[helpi]].setBackground(new Color(210,255,210));
						boolean ein = false;
						summeimps[0][helpi] = 0;
						summeimps[1][helpi] = 0;
						for (int j=firstgegnerboard[helpi];j<=lastgegnerboard[helpi]; j++){
							helpstr = imps[j].getText();
							helpstri = imps[j].getValue();
							
							
							if (helpstr.equals("")) { simps[lastgegnerboard[helpi]].setBackground(new Color(255,210,210)); }
							else {
								ein = true;
								
								helpi2 = 0;
								if (! helpstr.equals("---") && !helpstr.equals("-") ) helpi2 = helpstri;
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;

							}  
						}
						if (scoremodus == 0){	
							if (bonusimps[lastgegnerboard[helpi]].getValue() !=0){
								helpi2 = bonusimps[lastgegnerboard[helpi]].getValue();
								if (helpi2 < 0) summeimps[1][helpi] += -helpi2;
								else summeimps[0][helpi] += helpi2;
								ein = true;
							}
						}//scoremodus
						if (ein){
							if (((KampfNeu5)teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[helpi]])).iskokampf)
								simps[lastgegnerboard[helpi]].setText(	imps[lastgegnerboard[helpi]].f.format(summeimps[0][helpi] / 10.0f) + " : " +
										imps[lastgegnerboard[helpi]].f.format(summeimps[1][helpi] / 10.0f));
							else simps[lastgegnerboard[helpi]].setText(	Math.round(summeimps[0][helpi] / 10.0f) + " : " + Math.round(summeimps[1][helpi] / 10.0f));
						}
					}
				}
			});
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3;
			gridbag.setConstraints(imps[i],c);
			ep.add(imps[i]);
			
			
			agreatimps[i] = new IMPsField(-1,5,0);
			agreatimps[i].setHorizontalAlignment(SwingConstants.RIGHT);

			agreatimps[i].setEditable(false);
			
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3 + 1;
			gridbag.setConstraints(agreatimps[i],c);
			ep.add(agreatimps[i]);
			
			bonusimps[i] = new IMPsField(0,5,0);
			bonusimps[i].setHorizontalAlignment(SwingConstants.RIGHT);
			bonusimps[i].addFocusListener(new FocusAdapter() {
				
				// Stores the bonus on the match so that setteam's value, guest penalties minus
				// home penalties, reproduces it from this team's side: for the home team +30
				// becomes strafimpshome -30 and -20 becomes strafimpsgast -20, with the other side
				// cleared.
				public void focusLost(FocusEvent fe){
					int help = bonusimps[helpaci].getValue();
					KampfNeu8 ka = 
						((KampfNeu8)teamdurchgang.kaempfe.elementAt(
								kampfnr[helpaci]));
					if (tnr == ka.home)
					{
						if (help < 0){
							ka.strafimpshome = 0;
							ka.strafimpsgast = help;
						}
						else {
							ka.strafimpsgast = 0;
							ka.strafimpshome = -help;

						}
						
					}
					else {
						if (help < 0){
							ka.strafimpsgast = 0;
							ka.strafimpshome = help;
						}
						else {
							ka.strafimpshome = 0;
							ka.strafimpsgast =  -help;

						}						
					}
					imps[helpaci].setValue(imps[helpaci].getValue());
				}
			});
			
			bonusimps[i].setEditable(anzeigemodus);
			c.gridx = 1+maxpaare*5+2; c.gridy = i*3 + 2;
			gridbag.setConstraints(bonusimps[i],c);
			ep.add(bonusimps[i]);
			
			simps[i] = new JTextField(" ",6);
			simps[i].setHorizontalAlignment(SwingConstants.CENTER);
			simps[i].setEditable(false);
			c.gridx = 1+maxpaare*5+3; c.gridy = i*3 + 2;
			gridbag.setConstraints(simps[i],c);
			ep.add(simps[i]);
			
			erg7[i] = new JTextField("-",7);
			erg7[i].setHorizontalAlignment(SwingConstants.RIGHT);
			erg7[i].setEditable(false);
			c.gridx = 1+maxpaare*5+4; c.gridy = i*3;
			gridbag.setConstraints(erg7[i],c);
			ep.add(erg7[i]);
			
			erg8[i] = new JTextField("",7);
			erg8[i].setHorizontalAlignment(SwingConstants.RIGHT);
			erg8[i].setEditable(false);
			c.gridx = 1+maxpaare*5+5; c.gridy = i*3;
			gridbag.setConstraints(erg8[i],c);
			ep.add(erg8[i]);
			
			erg7[i].setBackground(new Color(255,255,242));
			erg8[i].setBackground(new Color(255,252,255));		
			
			// The extra row of erg gets a hidden cell per board so every index of the array holds
			// a field.
			erg[maxpaare*2][i] = new ErgebnisField(-1,6,0);
			erg[maxpaare*2][i].setVisible(false);
			
			for (int j=0; j< maxpaare; j++) {
				
				final int k = i;
				final int l = j;
				// bnr is the zero-based board number, fixed when the cell is created. The index
				// (bnr + bnr/4) % 4 derived from it goes to the contract parser and to testerg;
				// board 6 (bnr 5) gives 2.
				final int bnr = e[i].getValue() - 1;
				
				
				kon[j][i] = new KontraktField("", 8,parent);
				kon[j][i].setEditable(anzeigemodus);
				aus[j][i] = new AusspielField("", 5);
				aus[j][i].setEditable(anzeigemodus);
				
				erg[j*2][i] = new ErgebnisField(-1,6,0);  
				erg[j*2][i].setFont(f);
				erg[j*2][i].setHorizontalAlignment(SwingConstants.RIGHT);
				erg[j*2][i].setEditable(anzeigemodus);
				
				c.gridx = 1+j*5; c.gridy = i*3;
				c.fill = GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(kon[j][i],c);
				ep.add(kon[j][i]);
				c.gridx = 2+j*5; c.gridy = i*3;
				gridbag.setConstraints(aus[j][i],c);
				ep.add(aus[j][i]);
				
				// Gaining focus shows the editable text, losing it the formatted text. Focus also
				// scrolls the viewport so that the row, counted through sichtan, stays visible.
				kon[j][i].addFocusListener(new FocusAdapter() {
					
					public void focusGained(FocusEvent key){
						KontraktField kf = (KontraktField) key.getSource();
						kf.setText(kf.eintext);
						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						// If the row's bottom lies below the last whole visible row, the view
						// scrolls down one row, capped at anzsicht rows minus the view height; if
						// its top lies above the view, the view jumps to it. With 20-pixel rows, a
						// 100-pixel view at 0 and row 6, the bottom 120 exceeds 100 and the view
						// moves to 20.
						int feldh = kon[l][k].getPreferredSize().height;
						if ((sichtan[l][k][0]-1 < anzsicht) && 
								(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
							viewposi.y += feldh; 
							viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
							scrollpane.getViewport().setViewPosition(viewposi);
						}
						if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
							viewposi.y = (sichtan[l][k][0]-1)*feldh; 
							scrollpane.getViewport().setViewPosition(viewposi);
						}						
					}
					public void focusLost(FocusEvent key){
						KontraktField kf = (KontraktField) key.getSource();
						kf.setText(kf.austext);
					}

				} );

				kon[j][i].addKeyListener(new KeyAdapter() {

					public void keyPressed(KeyEvent key){

						KontraktField kf = (KontraktField) key.getSource();
						// Enter parses the contract for this board; only when ha[0] is -1 are the
						// parsed results stored: ha[2] and ha[3] as erg1 and erg2, ha[1] as split
						// flag and ha[4] and ha[5] as percentage flags.
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							int [] ha = kf.getValue((bnr+bnr/4)%4);
							if (ha[0] == -1) {
								
								// The window's dirty field is set here only when a score really
								// changed.
								if (ban[l][k].erg1 != ha[2] || ban[l][k].erg2 != ha[3]) dirty =true;

								// A set percentage flag on either side forces the split flag, and
								// eingabeflag 3 marks both sides entered.
								ban[l][k].erg1 = ha[2]; ban[l][k].erg2 = ha[3];	
								ban[l][k].eingabeflag = 3;
								ban[l][k].splitflag = ha[1];
								ban[l][k].prozentflagnord = ha[4];
								ban[l][k].prozentflagost = ha[5];
								ban[l][k].kontrakt = kf.austext;
								if (( ha[4]==1 )|| (ha[5] == 1)) ban[l][k].splitflag = 1;

								
								// The score of the pair's own direction goes into the plus cell
								// when not negative, else its absolute value into the minus cell;
								// -1 empties the other cell.
								if (richtung[l][k][0] == 1) {
									if (ha[2] >= 0) {
										erg[l*2][k].setValue(ha[2]);
										erg[l*2+1][k].setValue(-1);
									}
									else {
										erg[l*2+1][k].setValue(-ha[2]);
										erg[l*2][k].setValue(-1);
									}
								}
								else {
									if (ha[3] >= 0) {
										erg[l*2][k].setValue(ha[3]);
										erg[l*2+1][k].setValue(-1);
									}
									else {
										erg[l*2+1][k].setValue(-ha[3]);
										erg[l*2][k].setValue(-1);
									}
									
								}
								// The board is rescored against every other pair visible on it,
								// always passing the North record first.
								for (int ll=0; ll<maxpaare; ll++){
									if (ll != l && erg[ll*2][k].isVisible()) {
										if (richtung[l][k][0] == 1)
											score(ban[l][k],ban[ll][k],k);
										else score(ban[ll][k],ban[l][k],k);
									}
								}
								// Focus moves to the same pair's next visible board; after its
								// last board, to the first visible board of the next pair that has
								// one, else to the Teamnr + button.
								int  helpi = k;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
								if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
									kon[l][helpi].requestFocus();
									return;
								}
								int helpi2 = l;
								// helpi2 walks the pairs after l, and for each one helpi scans
								// from board 0 to its first visible cell or to the last board.
								do {
									helpi2++;
									helpi = -1;
									do {
										helpi++;
									}
									while ((helpi < boards.size()-1) && 
											(helpi2 < maxpaare) && 
											(!(erg[helpi2*2][helpi].isVisible())));

								}
								while ((helpi2 < maxpaare-1) && 
										(!(erg[helpi2*2][helpi].isVisible())));
								if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
									kon[helpi2][helpi].requestFocus();
									return;
								}
								boardplus.requestFocus();
								return;

							}


						}
					} // keypressed
				} );
				
				aus[j][i].addFocusListener(new FocusAdapter() {
					
					public void focusGained(FocusEvent key){
						AusspielField kf = (AusspielField) key.getSource();

						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						int feldh = kon[l][k].getPreferredSize().height;
						if ((sichtan[l][k][0]-1 < anzsicht) && 
								(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
							viewposi.y += feldh; 
							viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
							scrollpane.getViewport().setViewPosition(viewposi);
						}
						if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
							viewposi.y = (sichtan[l][k][0]-1)*feldh; 
							scrollpane.getViewport().setViewPosition(viewposi);
						}						
					}
					// Leaving the lead field shows its entered text again.
					public void focusLost(FocusEvent key){
						AusspielField kf = (AusspielField) key.getSource();
						kf.setText(kf.eintext);
					}

				} );

				// Enter stores the lead text on the board record and moves focus the same way as
				// the contract field.
				aus[j][i].addKeyListener(new KeyAdapter() {

					public void keyPressed(KeyEvent key){

						AusspielField kf = (AusspielField) key.getSource();
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							kf.getValue();
							ban[l][k].ausspiel = kf.eintext;
							int  helpi = k;
							do {
								helpi++;
							}
							while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
							if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
								kon[l][helpi].requestFocus();
								return;
							}
							int helpi2 = l;
							do {
								helpi2++;
								helpi = -1;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && 
										(helpi2 < maxpaare) && 
										(!(erg[helpi2*2][helpi].isVisible())));

							}
							while ((helpi2 < maxpaare-1) && 
									(!(erg[helpi2*2][helpi].isVisible())));
							if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
								kon[helpi2][helpi].requestFocus();
								return;
							}
							boardplus.requestFocus();
							return;
						}
					} // keypressed
				} );
				
				c.gridx = 3+j*5; c.gridy = i*3;
				gridbag.setConstraints(erg[j*2][i],c);
				ep.add(erg[j*2][i]);
				erg[j*2+1][i] = new ErgebnisField(-1,6,0);
				erg[j*2+1][i].setFont(f);
				erg[j*2+1][i].setHorizontalAlignment(SwingConstants.RIGHT);
				erg[j*2+1][i].setEditable(anzeigemodus);
				c.gridx = 4+j*5; c.gridy = i*3;
				gridbag.setConstraints(erg[j*2+1][i],c);
				ep.add(erg[j*2+1][i]);
				
				// Leaving the score-group field copies its value to the record's scoregruppe at
				// once.
				geg1[j][i] = new WholeNumberField(1,4);
				geg1[j][i].setFont(f);
				geg1[j][i].setEditable(anzeigemodus);
				geg1[j][i].addFocusListener(new FocusAdapter(){
					public void focusLost(FocusEvent fe) {
						ban[l][k].scoregruppe = geg1[l][k].getValue();
					}
				} );
				c.gridx = 5+j*5; c.gridy = i*3;
				gridbag.setConstraints(geg1[j][i],c);
				ep.add(geg1[j][i]);				
				
				
				erg[j*2][i].addKeyListener(new KeyAdapter() {
					
					public void keyPressed(KeyEvent key){
						
						// The period key toggles the split flag; split cells turn red, unsplit
						// cells return to the direction's colour.
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)  || (key.getKeyCode() == KeyEvent.VK_PERIOD)){
							ban[l][k].splitflag ^= 1;
							if (ban[l][k].splitflag == 0) {
								if (richtung[l][k][0] == 1) {
									erg[l*2][k].setBackground(col1);
									erg[l*2+1][k].setBackground(col1);
				
								}
								else {
									erg[l*2][k].setBackground(col2);
									erg[l*2+1][k].setBackground(col2);
								}
							}
							else {
								erg[l*2][k].setBackground(Color.red);
								erg[l*2+1][k].setBackground(Color.red);
							}
						}
						// F9 resets the record to an empty result: flags, both scores, weighting,
						// contract, lead, percentage and consecutive flags, match points, and a
						// single normal entry of "", -1 and 100; the board's difference and IMPs
						// are blanked and marked red.
						if ((key.getKeyCode() == KeyEvent.VK_F9)){
							erg[l*2+1][k].setValue(-1);
							erg[l*2][k].setValue(-1);
							ban[l][k].splitflag = 0;
							ban[l][k].eingabeflag = 0;
							ban[l][k].erg1 = -1;
							ban[l][k].erg2 = -1;
							ban[l][k].erg0.clear();
							ban[l][k].gewichtet = false;
							ban[l][k].anzgewichtet = 0;
							ban[l][k].kontrakt = "";
							ban[l][k].ausspiel = "";
							ban[l][k].prozentflagnord = 0;
							ban[l][k].prozentflagost = 0;
							ban[l][k].consecutive = 0;
							ban[l][k].normal = new Vector();
							Object[] ob = new Object[3];
							ob[0] = ""; ob[1] = new Integer(-1); ob[2] = new Integer(100);
							ban[l][k].normal.add(ob);
							ban[l][k].mpplus = 0;
							ban[l][k].mpminus = 0;
							ban[l][k].tischscore = -1;
							ban[l][k].kontrakttisch = "";
							dif[k].setText("");
							imps[k].setText("");
							dif[k].setBackground(new Color(255,210,210));
							imps[k].setBackground(new Color(255,210,210));
							kon[l][k].austext = "";
							kon[l][k].eintext = "";
							kon[l][k].setText("");
							aus[l][k].eintext = "";
							aus[l][k].setText("");
							
						}
						
						// The minus key moves the typed value to the minus cell and empties this
						// one; clearing modus keeps the minus cell's focus handler from sending
						// focus straight back.
						if ((key.getKeyCode() == KeyEvent.VK_SUBTRACT) || (key.getKeyCode() == KeyEvent.VK_MINUS)){
							key.consume();
							int help = erg[l*2][k].getValue();
							erg[l*2+1][k].setValue(help);
							erg[l*2][k].setValue(-1,0);
							modus = false;
							erg[l*2+1][k].requestFocus();
						}
						
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							int help = erg[l*2][k].getValue();
							// In input mode 1 a value typed without its last zero is multiplied by
							// ten while this direction has no entry yet, so 62 becomes 620.
							if ((eingabemodus == 1) && ((ban[l][k].eingabeflag & richtung[l][k][0]) == 0)) help = help * 10;
							
							// This local flag hides the field of the same name; an accepted
							// change also sets the window's dirty field below.
							boolean dirty = false;
							boolean scorenok = false;
							
							// A change is detected against erg1 for a North pair, where weighted
							// records never count as changed, or against erg2 for an East pair;
							// unchanged input only moves focus on.
							if ((!ban[l][k].gewichtet && (richtung[l][k][0] == 1) && (ban[l][k].erg1 != help))
									||
									(richtung[l][k][0] == 2) && (ban[l][k].erg2 != help))
										dirty = true; 
							if (dirty) {
								
								// A side with percentage flag 1 accepts only 40, 50 or 60; any
								// other score must be in the admissible list for this board.
								if ((richtung[l][k][0] == 1) && (ban[l][k].prozentflagnord == 1))
									scorenok = testprozent(help);
								else {
									if ((richtung[l][k][0] == 2) && (ban[l][k].prozentflagost == 1))
										scorenok = testprozent(help);
									else
										scorenok = testerg(help,bnr);
								}
								
								if (scorenok) {
									

									ScoreEingabe2.this.dirty = true;
									// Without split both scores get the value and eingabeflag 3;
									// with split only this direction's score and bit (1 North, 2
									// East) are set, so score clears the cells until both bits are
									// present.
									if (ban[l][k].splitflag == 0) {
										ban[l][k].erg1 = help; ban[l][k].erg2 = ban[l][k].erg1;
										ban[l][k].eingabeflag = 3;
										if (richtung[l][k][0] == 1)
											erg[l*2][k].setValue(help,ban[l][k].prozentflagnord%20);
										else
											erg[l*2][k].setValue(help,ban[l][k].prozentflagost%20);
									}
									else {
										if (richtung[l][k][0] == 1) {
											ban[l][k].erg1 = help;
											ban[l][k].eingabeflag |= 1;
											erg[l*2][k].setValue(help,ban[l][k].prozentflagnord%20);
										}
										else {
											ban[l][k].erg2 = help;
											ban[l][k].eingabeflag |= 2;
											erg[l*2][k].setValue(help,ban[l][k].prozentflagost%20);
										}
									}
									
									for (int ll=0; ll<maxpaare; ll++){
										if (ll != l && erg[ll*2][k].isVisible()) {
											if (richtung[l][k][0] == 1)
												scorenok = score(ban[l][k],ban[ll][k],k);
											else scorenok = score(ban[ll][k],ban[l][k],k);
										}
									}
								} // scorenok
								
							} //dirty
							// After a valid or unchanged entry focus moves to the next visible
							// board, then the next pair, then the Teamnr + button; a rejected
							// score keeps focus in this cell.
							if ((scorenok || (!dirty))) {	
							int  helpi = k;
							do {
								helpi++;
							}
							while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
							if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
								erg[l*2][helpi].requestFocus();
								return;
							}
							
							int helpi2 = l;
							do {
								helpi2++;
								helpi = -1;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && 
										(helpi2 < maxpaare) && 
										(!(erg[helpi2*2][helpi].isVisible())));

							}
							while ((helpi2 < maxpaare-1) && 
									(!(erg[helpi2*2][helpi].isVisible())));
							if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
								erg[helpi2*2][helpi].requestFocus();
								return;
							}
							
							boardplus.requestFocus();
							return;
							}
						else erg[l*2][k].requestFocus();	
						}
					}
				});
				
				
				// The minus cell handles the same keys but stores the negated value, so 420 typed
				// here becomes -420 in erg1 or erg2.
				erg[l*2+1][i].addKeyListener(new KeyAdapter() {
					
					public void keyPressed(KeyEvent key){
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)  || (key.getKeyCode() == KeyEvent.VK_PERIOD)){
							ban[l][k].splitflag ^= 1;
							if (ban[l][k].splitflag == 0) {
								if (richtung[l][k][0] == 1) {
									erg[l*2][k].setBackground(col1);
									erg[l*2+1][k].setBackground(col1);
				
								}
								else {
									erg[l*2][k].setBackground(col2);
									erg[l*2+1][k].setBackground(col2);
								}
							}
							else {
								erg[l*2][k].setBackground(Color.red);
								erg[l*2+1][k].setBackground(Color.red);
							}
						}
						
						// F9 in the minus cell clears only flags, scores and the board's
						// difference and IMPs, leaving contract, lead and weighting untouched.
						if ((key.getKeyCode() == KeyEvent.VK_F9)){
							erg[l*2+1][k].setValue(-1);
							erg[l*2][k].setValue(-1);
							ban[l][k].eingabeflag = 0;
							ban[l][k].splitflag = 0;
							ban[l][k].erg1 = -1;
							ban[l][k].erg2 = -1;
							dif[k].setText("");
							imps[k].setText("");
							dif[k].setBackground(new Color(255,210,210));
							imps[k].setBackground(new Color(255,210,210));							
						}
						// The minus key moves the value back into the plus cell; without split
						// eingabeflag is reset so the next Enter is treated as a first entry.
						if ((key.getKeyCode() == KeyEvent.VK_SUBTRACT) || (key.getKeyCode() == KeyEvent.VK_MINUS)){
							key.consume();
							int help = erg[l*2+1][k].getValue();
							erg[l*2][k].setValue(help);
							erg[l*2+1][k].setValue(-1);
							modus = false;  
							erg[l*2][k].requestFocus();
							if (ban[l][k].splitflag == 0) {
								ban[l][k].eingabeflag = 0;
							}
						}						
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)) {
							key.consume();
							int help = erg[l*2+1][k].getValue();
							if ((eingabemodus == 1) && ((ban[l][k].eingabeflag & richtung[l][k][0]) == 0)) help = help * 10;
							
							boolean dirty = false;
							boolean scorenok = false;
							
							// A change is tested against the negated value, so the minus cell and
							// the plus cell compare consistently with the stored sign.
							if ((!ban[l][k].gewichtet && (richtung[l][k][0] == 1) && (ban[l][k].erg1 != -help))
									||
									(richtung[l][k][0] == 2) && (ban[l][k].erg2 != -help) )
										dirty = true; 
							if (dirty) {
								
								if ((richtung[l][k][0] == 1) && (ban[l][k].prozentflagnord == 1))
									scorenok = testprozent(help);
								else {
									if ((richtung[l][k][0] == 2) && (ban[l][k].prozentflagost == 1))
										scorenok = testprozent(help);
									else
										scorenok = testerg(-help,bnr);
								}
								
								if (scorenok) {
								
									ScoreEingabe2.this.dirty = true;
									if (ban[l][k].splitflag == 0) {
										ban[l][k].erg1 = -help; ban[l][k].erg2 = ban[l][k].erg1;	
										ban[l][k].eingabeflag = 3;
										if (richtung[l][k][0] == 1)
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagnord%20);
										else
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagost%20);
									}
									else {
										if (richtung[l][k][0] == 1) {
											ban[l][k].eingabeflag |= 1;
											ban[l][k].erg1 = -help;
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagnord%20);
										}
										else {
											ban[l][k].erg2 = -help;
											ban[l][k].eingabeflag |= 2;
											erg[l*2+1][k].setValue(help,ban[l][k].prozentflagost%20);
										}
									}
									
									for (int ll=0; ll<maxpaare; ll++){
										if (ll != l && erg[ll*2][k].isVisible()) {
											if (richtung[l][k][0] == 1)
												scorenok = score(ban[l][k],ban[ll][k],k);
											else scorenok = score(ban[ll][k],ban[l][k],k);
										}
									}
								 }  // scorenok
							} // dirty
							if (scorenok || !dirty) {
							
								int  helpi = k;
								do {
									helpi++;
								}
								while ((helpi < boards.size()-1) && (!(erg[l*2][helpi].isVisible())));
								
								if ((helpi < boards.size()) && ((erg[l*2][helpi].isVisible()))) {
									erg[l*2][helpi].requestFocus();
									return;
								}
								int helpi2 = l;
								do {
									helpi2++;
									helpi = -1;
									do {
										helpi++;
									}
									while ((helpi < boards.size()-1) && 
											(helpi2 < maxpaare) && 
											(!(erg[helpi2*2][helpi].isVisible())));
	
								}
								while ((helpi2 < maxpaare-1) && 
										(!(erg[helpi2*2][helpi].isVisible())));
								if ((helpi2 < maxpaare) && ((erg[helpi2*2][helpi].isVisible()))) {
									erg[helpi2*2][helpi].requestFocus();
									return;
								}
								
								boardplus.requestFocus();
								return;
							}
							else erg[l*2][k].requestFocus();
						}
					}
				});
								
				// A lone "-" left in the cell is turned back into the empty value -1.
				erg[l*2][i].addFocusListener(new FocusListener() {
					public void focusLost(FocusEvent evt) {
						
						 if (erg[l*2][k].getText().equals("-"))  {
							 erg[l*2][k].setValue(-1);
						 }
					}
					// Focus on a hidden cell jumps to the next pair's first board or to the
					// button. On a visible cell whose direction already has a negative score,
					// focus moves to the minus cell unless modus was cleared.
					public void focusGained(FocusEvent evt) {
						if (!erg[l*2][k].isVisible()){
							modus = true;
							if ((l<maxpaare-1)) erg[l*2+2][0].requestFocus();
							else boardplus.requestFocus();
						}
						else {
							if ((ban[l][k].eingabeflag & richtung[l][k][0]) == richtung[l][k][0]) {
								if ((ban[l][k].erg1 < 0) && (modus) && (richtung[l][k][0] == 1)) erg[l*2+1][k].requestFocus();
								if ((ban[l][k].erg2 < 0) && (modus) && (richtung[l][k][0] == 2)) erg[l*2+1][k].requestFocus();
							}
						Point viewposi = scrollpane.getViewport().getViewPosition();
						Rectangle viewsize = scrollpane.getViewport().getViewRect();
						int feldh = kon[l][k].getPreferredSize().height;
							if ((sichtan[l][k][0]-1 < anzsicht) && 
									(sichtan[l][k][0]*feldh > viewposi.y + (viewsize.height / feldh) * feldh)){
								viewposi.y += feldh; 
								viewposi.y = Math.min(viewposi.y,(anzsicht * feldh) - viewsize.height);
								scrollpane.getViewport().setViewPosition(viewposi);
							}
							if ((sichtan[l][k][0]-1)*feldh < viewposi.y){
								viewposi.y = (sichtan[l][k][0]-1)*feldh; 
								scrollpane.getViewport().setViewPosition(viewposi);
							}
							modus = true;
						}
					}
				});				
				erg[l*2+1][i].addFocusListener(new FocusListener() {
					public void focusLost(FocusEvent evt) {
						
						if (erg[l*2+1][k].getText().equals("-"))  {
							erg[l*2+1][k].setValue(-1);
						}
					}
					// Focus on a hidden minus cell jumps to the next board's plus cell, then to
					// the next pair, then to the button.
					public void focusGained(FocusEvent evt) {
						if (!erg[l*2+1][k].isVisible()){
							modus = true;
							if (k<boards.size()-1) erg[l*2][k+1].requestFocus();
							else if ((l<maxpaare-1)) erg[l*2+2][0].requestFocus();
							else boardplus.requestFocus();
						}
						else {
							// a positive result in the own direction belongs into the first column
							if ((ban[l][k].eingabeflag & richtung[l][k][0]) == richtung[l][k][0]) {
								if ((ban[l][k].erg1 >= 0) && (modus) && (richtung[l][k][0] == 1)) erg[l*2][k].requestFocus();
								if ((ban[l][k].erg2 >= 0) && (modus) && (richtung[l][k][0] == 2)) erg[l*2][k].requestFocus();
							}
							modus = true;
						}						
					}
				});
			} // paare
						
			
		} // boards
		
		
		// The sizes of the first cells become common sizes; contract, lead, sum and optimal-score
		// cells take the score cell's height so all columns line up with the row header.
		ergdim = erg[0][0].getPreferredSize();
		ergdimk = kon[0][0].getPreferredSize();
		bnrdim = e[0].getPreferredSize();
		difdim = dif[0].getPreferredSize();
		summedim = simps[0].getPreferredSize();
		ergdima = aus[0][0].getPreferredSize();
		gegdim = geg1[0][0].getPreferredSize();
		optdim = erg7[0].getPreferredSize();
		
		Dimension d44 = new Dimension();
		d44.width = ergdim.width;
		d44.height = ergdim.height;
		
		summedim.height = ergdim.height;
		ergdimk.height = ergdim.height;
		ergdima.height = ergdim.height;		
		optdim.height = ergdim.height;
		
		
		for (int i=0; i<boards.size(); i++) {
			for (int j=0; j<maxpaare;j++) {
				kon[j][i].setPreferredSize(ergdimk);
				aus[j][i].setPreferredSize(ergdima);
			}
			imps[i].setPreferredSize(ergdim);
			simps[i].setPreferredSize(summedim); 
			agreatimps[i].setPreferredSize(ergdim); 
			bonusimps[i].setPreferredSize(ergdim); 
			// The score-group and optimal-score columns show only in display mode.
			if (! anzeigemodus) {
				erg7[i].setVisible(false);
				erg8[i].setVisible(false);
			}
		}
		
		// The grid scrolls inside a pane whose column header comes from gettabheader and row
		// header from gettabrows, both built on the same grid columns and rows so they stay
		// aligned.
		scrollpane = new JScrollPane();
		scrollpane.setViewportView(ep);
		tabheaderp = gettabheader();
		scrollpane.setColumnHeaderView(tabheaderp);
		rowp = gettabrows();
		scrollpane.setRowHeaderView(rowp);
		JLabel bnrl = new JLabel("Board",SwingConstants.CENTER);
		bnrl.setFont(f);
		bnrl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black) );

		scrollpane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,bnrl);
		contp.add(scrollpane);
	}
  
/**
 * The row header places the board number field in row 3i and the "Aggregat" and "Bonus"
 * placeholders in rows 3i+1 and 3i+2, each sized like the number field so rows match the grid.
 */
public JPanel gettabrows() {
JPanel eprows=new JPanel();
GridBagLayout gridbagr=new GridBagLayout();
GridBagConstraints cr=new GridBagConstraints();
eprows.setLayout(gridbagr);
// je Board drei Zeilen: Eingabefeld und zwei Platzhalter gleicher Größe
for(int i=0; i < boards.size(); i++) {
  cr.gridx=0;cr.gridy=i*3;
  cr.fill=GridBagConstraints.BOTH;
  gridbagr.setConstraints(e[i],cr);
  eprows.add(e[i]);
  cr.gridx=0;cr.gridy=i*3+1;
  dummy[i].setPreferredSize(e[i].getPreferredSize());
  gridbagr.setConstraints(dummy[i],cr);
  eprows.add(dummy[i]);
  cr.gridx=0;cr.gridy=i*3+2;
  dummy2[i].setPreferredSize(e[i].getPreferredSize());
  gridbagr.setConstraints(dummy2[i],cr);
  eprows.add(dummy2[i]);
  }
return eprows;
}  
  
/**
 * Builds the column header on the same grid columns as the entry grid, four header rows tall. It
 * also allocates the per-pair label arrays and resets sicht and richtung, so visibility is lost
 * until setteam runs again.
 */
public JPanel gettabheader() {
JPanel epheader=new JPanel();
// Ergebniskopf
GridBagLayout gridbag=new GridBagLayout();
GridBagConstraints c=new GridBagConstraints();
epheader.setLayout(gridbag);
Dimension d3=new Dimension();
d3.width=ergdim.width;d3.height=ergdim.height;
// Spalten rechts der Paare: Dif., IMPs, Summe IMPs, ggf. Datums-Score und opt. Score
JLabel difl=new JLabel("Dif.",JLabel.CENTER);
// The difference and IMPs labels span all four header rows; the sum, score-group and optimal-score
// labels are split into two labels of two rows each.
difl.setFont(f);
difl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black));
difl.setPreferredSize(difdim);
c.gridx=1+maxpaare*5+1;c.gridy=0;c.gridheight=4;c.gridwidth=1;
c.fill=GridBagConstraints.BOTH;
gridbag.setConstraints(difl,c);
epheader.add(difl);
JLabel impsl=new JLabel("IMPs",JLabel.CENTER);
impsl.setFont(f);
impsl.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black));
impsl.setPreferredSize(difdim);
c.gridx=1+maxpaare*5+2;c.gridy=0;c.gridheight=4;c.gridwidth=1;
gridbag.setConstraints(impsl,c);
epheader.add(impsl);
JLabel simpsl=new JLabel("\u03a3",JLabel.CENTER);
simpsl.setFont(f);
simpsl.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
simpsl.setPreferredSize(summedim);
c.gridx=1+maxpaare*5+3;c.gridy=0;c.gridheight=2;c.gridwidth=1;
gridbag.setConstraints(simpsl,c);
epheader.add(simpsl);
JLabel simpsl2=new JLabel("IMPs",JLabel.CENTER);
simpsl2.setFont(f);
simpsl2.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
simpsl2.setPreferredSize(summedim);
c.gridx=1+maxpaare*5+3;c.gridy=2;c.gridheight=2;c.gridwidth=1;
gridbag.setConstraints(simpsl2,c);
epheader.add(simpsl2);
// Score-group and optimal-score headers appear only in display mode, the latter only when optimal
// scores were found.
if(anzeigemodus==false) {
  JLabel simpsl21=new JLabel("Datums",JLabel.CENTER);
  simpsl21.setFont(f);
  simpsl21.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
  simpsl21.setPreferredSize(optdim);
  simpsl21.setMinimumSize(optdim);
  simpsl21.setMaximumSize(optdim);
  c.gridx=1+maxpaare*5+4;c.gridy=0;c.gridheight=2;c.gridwidth=1;
  gridbag.setConstraints(simpsl21,c);
  epheader.add(simpsl21);
  JLabel simpsl22=new JLabel("Score",JLabel.CENTER);
  simpsl22.setFont(f);
  simpsl22.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
  simpsl22.setPreferredSize(optdim);
  simpsl22.setMinimumSize(optdim);
  simpsl22.setMaximumSize(optdim);
  c.gridx=1+maxpaare*5+4;c.gridy=2;c.gridheight=2;c.gridwidth=1;
  gridbag.setConstraints(simpsl22,c);
  epheader.add(simpsl22);
  if(optflag==true) {
    JLabel simpsl23=new JLabel("opt.",JLabel.CENTER);
    simpsl23.setFont(f);
    simpsl23.setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
    simpsl23.setPreferredSize(optdim);
    simpsl23.setMinimumSize(optdim);
    simpsl23.setMaximumSize(optdim);
    c.gridx=1+maxpaare*5+5;c.gridy=0;c.gridheight=2;c.gridwidth=1;
    gridbag.setConstraints(simpsl23,c);
    epheader.add(simpsl23);
    JLabel simpsl24=new JLabel("Score",JLabel.CENTER);
    simpsl24.setFont(f);
    simpsl24.setBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black));
    simpsl24.setPreferredSize(optdim);
    simpsl24.setMinimumSize(optdim);
    simpsl24.setMaximumSize(optdim);
    c.gridx=1+maxpaare*5+5;c.gridy=2;c.gridheight=2;c.gridwidth=1;
    gridbag.setConstraints(simpsl24,c);
    epheader.add(simpsl24);
  }
}
paarnl=new JLabel[maxpaare];paarnal=new JLabel[maxpaare];
scorel=new JLabel[maxpaare];
gegl=new JLabel[maxpaare];
geg0l=new JLabel[maxpaare];
scorepl=new JLabel[maxpaare];scoreml=new JLabel[maxpaare];
// sicht gets one slot per segment plus slot 0 for any segment.
sicht=new boolean[maxpaare][2][teamdurchgang.anzsegmente+1];
richtung=new int[maxpaare][boards.size()][2];
konl=new JLabel[maxpaare];ausl=new JLabel[maxpaare];ausl1=new JLabel[maxpaare];
paardim=new Dimension();
// In entry mode a pair header spans the score-group column as well as both score columns.
if(anzeigemodus==true)
  paardim.width=gegdim.width+ergdim.width*2+1;
else
  paardim.width=ergdim.width*2;
paardim.height=gegdim.height;
Dimension d1=new Dimension();
d1.width=ergdim.width*2;d1.height=ergdim.height;
Dimension d1k=new Dimension();
d1k.width=ergdimk.width;d1k.height=ergdim.height;
Dimension d1ak=new Dimension();
d1ak.width=ergdima.width;d1ak.height=ergdima.height;
// je Paar fünf Spalten: Kontrakt, Ausspiel, Score +, Score -, Scoregruppe
for(int i=0; i < maxpaare; i++) {
  // Paarnr.
  c.gridx=1+i*5;c.gridy=0;c.gridwidth=5;c.gridheight=1;
  // The initial texts only give the labels their width; setteam replaces pair number and names for
  // each team.
  paarnl[i]=new JLabel("Paarnr: 101a (101)",JLabel.CENTER);
  paarnl[i].setFont(f.deriveFont(15f));
  paarnl[i].setPreferredSize(paardim);
  paarnl[i].setMinimumSize(paardim);
  paarnl[i].setMaximumSize(paardim);
  paarnl[i].setBorder(BorderFactory.createMatteBorder(1,1,0,1,Color.black));
  gridbag.setConstraints(paarnl[i],c);
  epheader.add(paarnl[i]);
  // Paarnamen
  c.gridx=1+i*5;c.gridy=1;c.gridwidth=5;c.gridheight=1;
  paarnal[i]=new JLabel("Frau Mustermann-Beispielhof - Herr Exempel-Platzhalter",JLabel.CENTER);
  paarnal[i].setFont(f4);
  paarnal[i].setPreferredSize(paardim);
  paarnal[i].setMinimumSize(paardim);
  paarnal[i].setMaximumSize(paardim);
  paarnal[i].setBorder(BorderFactory.createMatteBorder(0,1,0,1,Color.black));
  gridbag.setConstraints(paarnal[i],c);
  epheader.add(paarnal[i]);
  // Kontrakt
  c.gridx=1+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=2;
  konl[i]=new JLabel("Kontrakt",JLabel.CENTER);
  konl[i].setFont(f);
  konl[i].setPreferredSize(d1k);
  konl[i].setMinimumSize(d1k);
  konl[i].setMaximumSize(d1k);
  konl[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  gridbag.setConstraints(konl[i],c);
  epheader.add(konl[i]);
  ausl[i]=new JLabel("Aus-",JLabel.CENTER);
  ausl[i].setFont(f);
  ausl[i].setPreferredSize(d1ak);
  ausl[i].setMinimumSize(d1ak);
  ausl[i].setMaximumSize(d1ak);
  ausl[i].setBorder(BorderFactory.createMatteBorder(0,1,0,0,Color.black));
  c.gridx=2+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(ausl[i],c);
  epheader.add(ausl[i]);
  ausl1[i]=new JLabel("spiel",JLabel.CENTER);
  ausl1[i].setFont(f);
  ausl1[i].setPreferredSize(d1ak);
  ausl1[i].setMinimumSize(d1ak);
  ausl1[i].setMaximumSize(d1ak);
  ausl1[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  c.gridx=2+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(ausl1[i],c);
  epheader.add(ausl1[i]);
  c.gridx=3+i*5;c.gridy=2;c.gridwidth=2;c.gridheight=1;
  scorel[i]=new JLabel("Score",JLabel.CENTER);
  scorel[i].setFont(f);scorel[i].setPreferredSize(d1);
  scorel[i].setMinimumSize(d1);scorel[i].setMaximumSize(d1);
  scorel[i].setBorder(BorderFactory.createMatteBorder(0,1,0,1,Color.black));
  gridbag.setConstraints(scorel[i],c);
  epheader.add(scorel[i]);
  c.gridx=5+i*5;c.gridy=2;c.gridwidth=1;c.gridheight=1;
  gegl[i]=new JLabel("Score-",JLabel.CENTER);
  gegl[i].setFont(f);
  gegl[i].setBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black));
  gegl[i].setPreferredSize(gegdim);
  gegl[i].setMinimumSize(gegdim);
  gegl[i].setMaximumSize(gegdim);
  gridbag.setConstraints(gegl[i],c);
  epheader.add(gegl[i]);
  c.gridx=5+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  geg0l[i]=new JLabel("gruppe",JLabel.CENTER);
  geg0l[i].setFont(f);
  geg0l[i].setBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black));
  geg0l[i].setPreferredSize(gegdim);
  geg0l[i].setMinimumSize(gegdim);
  geg0l[i].setMaximumSize(gegdim);
  gridbag.setConstraints(geg0l[i],c);
  epheader.add(geg0l[i]);
  c.gridx=3+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  scorepl[i]=new JLabel("+",JLabel.CENTER);
  scorepl[i].setFont(f);
  scorepl[i].setBorder(BorderFactory.createMatteBorder(0,1,1,0,Color.black));
  scorepl[i].setPreferredSize(d3);
  scorepl[i].setMinimumSize(d3);
  scorepl[i].setMaximumSize(d3);
  gridbag.setConstraints(scorepl[i],c);
  epheader.add(scorepl[i]);
  c.gridx=4+i*5;c.gridy=3;c.gridwidth=1;c.gridheight=1;
  scoreml[i]=new JLabel("-",JLabel.CENTER);
  scoreml[i].setFont(f);
  scoreml[i].setBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black));
  scoreml[i].setPreferredSize(d3);
  scoreml[i].setMinimumSize(d3);
  scoreml[i].setMaximumSize(d3);
  gridbag.setConstraints(scoreml[i],c);
  epheader.add(scoreml[i]);
  }
return epheader;
}

    /**
     * Fills the grid for team tnr: pair headers, then for each board the records where the team
     * sits North or East, setting visibility, colours, values, directions and match index, then
     * opponents, segment bounds and sums. first is true until the sums are rebuilt, so the IMPs
     * listeners stay idle meanwhile.
     */
    public void setteam() {

        // Cancel values restart at zero for every board of the new team.
        impcanceld1 = new int[boards.size()];
        impcanceld2 = new int[boards.size()];
        first = true;
        maxfrei = 0;
        Vector v = (Vector) teamnamen.elementAt(tnr / klasse.block);
        TeamListeNeu tl = (TeamListeNeu) v.elementAt(tnr % klasse.block);
        l4.setText("Team: " + tl.teamnummer);
        l5.setText("   " + tl.teamname + "       ");

        int maxsegmente = teamdurchgang.anzsegmente;
        for (int hi = 0; hi < teamdurchgang.kaempfe.size(); hi++) {
            KampfNeu8 ka = (KampfNeu8) teamdurchgang.kaempfe.elementAt(hi);
            if (ka.home == tl.teamnummer || ka.gast == tl.teamnummer) {
                // In entry mode the cancel counters of the team's matches restart at zero, and
                // score builds them up again.
                if (anzeigemodus) {
                    ka.anzboardscanceld = 0;
                    ka.maximpscanceld = 0;
                }

                int[] VPtab;
                VPtab = new VP_Neu().getVP(ka.anzboards + ka.anzboardss);
                int di;
                for (di = 0; VPtab[di] < 1200; di++) {
                    ;
                }

                // In a league, a match with positive halbzeitnr reduces maxsegmente to 1.
                if (liga && ka.halbzeitnr > 0) {
                    maxsegmente = 1;
                }
            }
        }
        for (int i = 0; i < tl.paarnr.size(); i++) {

            byte pnb[] = new byte[1];
            // Pair letters start at 'a' (97), so the third pair of team 4 reads "4c (403)".
            pnb[0] = (byte) (97 + i);
            paarnl[i].setText("Paarnr: " + tl.teamnummer + new String(pnb) + " (" + (tl.teamnummer * 100 + i + 1) + ")");
            // The pair list entry holds two player indexes as tens and units; 25 shows players 2
            // and 5.
            int helppanr = (Integer) tl.paarnr.elementAt(i);
            String hstr = tl.spielername[helppanr / 10 % 10] + " - " +
                    tl.spielername[helppanr % 10];
            paarnal[i].setText(hstr);
            for (int j = 0; j <= maxsegmente; j++) {
                sicht[i][0][j] = false;
                sicht[i][1][j] = false;
            }
            for (int j = 0; j < boards.size(); j++) {
                richtung[i][j][0] = 0;
                richtung[i][j][1] = 0;
                geg2[j] = 0;
            }
        }
        for (int i = tl.paarnr.size(); i < maxpaare; i++) {
            paarnl[i].setText("");
            for (int j = 0; j <= maxsegmente; j++) {
                sicht[i][0][j] = false;
                sicht[i][1][j] = false;
            }
            for (int j = 0; j < boards.size(); j++) {
                richtung[i][j][0] = 0;
                richtung[i][j][1] = 0;
                sichtan[i][j][0] = 0;
            }
        }
        gegner.clear();
        int firstsichtp = maxpaare;
        int firstsichtb = boards.size();
        int anzan[] = new int[2];
        anzboards = 0;
        anzsicht = 0;
        // Boards per segment: board i belongs to segment i / anzbdseg + 1, capped at maxsegmente.
        // With 24 boards in 3 segments, board 17 is in segment 3.
        int anzbdseg = teamdurchgang.anzbdjekampf / maxsegmente;
        for (int i = 0; i < boards.size(); i++) {
            dummy[i].setVisible(false);
            dummy2[i].setVisible(false);
            simps[i].setVisible(false);
            agreatimps[i].setVisible(false);
            bonusimps[i].setVisible(false);
            agreagtf[i].setVisible(false);
            boolean anf = false;
            int einok = 0;
            Vector vh = (Vector) boards.elementAt(i);
            int differenz = 0;
            butler[0][i] = 0;
            butler[1][i] = 0;
            gegnerteam = 0;
            int proz = 0;
            Boardzettelanschrift4 bnrn = null, bnro = null;
            impcanceld1[i] = 0;
            impcanceld2[i] = 0;
            // Element 0 is the status entry, so records start at 1.
            for (int j = 1; j < vh.size(); j++) {
                Boardzettelanschrift4 boardan = (Boardzettelanschrift4) vh.elementAt(j);
                Vector obv = (Vector) vh.elementAt(0);
                // The team sits North when nord / 100 is its number: nord 402 is pair 2 of team 4
                // at index 1. Pairs are marked visible only for positive opposing numbers.
                if (boardan.nord / 100 == tl.teamnummer) {
                    bnrn = boardan;
                    anzboards++;
                    anf = true;
                    int pindex = Math.abs(boardan.nord) % 100 - 1;
                    int pindex2 = Math.abs(boardan.ost) % 100 - 1;
                    anzan[0]++;
                    // Each North record raises a running count that sichtan keeps as the row
                    // number for scrolling.
                    sichtan[pindex][i][0] = anzan[0];
                    gegnerteam = Math.abs(boardan.ost) / 100;
                    if (boardan.ost > 0) {
                        sicht[pindex][0][0] = true;
                        sicht[pindex][0][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                        firstsichtp = Math.min(firstsichtp, pindex);
                        firstsichtb = Math.min(firstsichtb, i);
                    }
                    if (boardan.nord > 0) {
                        sicht[pindex2][1][0] = true;
                        sicht[pindex2][1][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                    }

                    ban[pindex][i] = boardan;
                    geg2[i] = Math.abs(boardan.ost);
                    // The first match pairing this team with the opponent team sets kampfnr[i];
                    // the loop index is set to the end to stop.
                    for (int jjk = 0; jjk < teamdurchgang.kaempfe.size(); jjk++) {
                        KampfNeu5 ka = (KampfNeu5) teamdurchgang.kaempfe.elementAt(jjk);
                        if ((ka.home == tl.teamnummer && ((boardan.ost) / 100 == ka.gast)) ||
                                (ka.gast == tl.teamnummer && ((boardan.ost) / 100 == ka.home))) {
                            kampfnr[i] = jjk;
                            jjk = teamdurchgang.kaempfe.size();
                        }
                    }

                    geg1[pindex][i].setValue(Math.abs(boardan.scoregruppe));
                    // When the score group indexes a non-Date entry of the status vector, butler
                    // counts it: the first record stores the group index, and a second record with
                    // the same index stores element 0 of that entry as the value to show.
                    if (Math.abs(boardan.scoregruppe) < obv.size() && !obv.elementAt(Math.abs(boardan.scoregruppe)).getClass().getName().equals("java.util.Date")) {
                        Object[] ob = (Object[]) obv.elementAt(Math.abs(boardan.scoregruppe));
                        if (butler[0][i] == 1) {
                            if (butler[1][i] == Math.abs(boardan.scoregruppe)) {
                                butler[0][i]++;
                                butler[1][i] = ((Integer) ob[0]).intValue();
                            }
                        } else {
                            butler[0][i]++;
                            butler[1][i] = Math.abs(boardan.scoregruppe);
                        }
                    }

                    int bdnr = e[i].getValue() - 1;
                    richtung[pindex][i][0] = 1;
                    richtung[pindex2][i][1] = 2;
                    kon[pindex][i].prozent[0] = boardan.erg1;
                    kon[pindex][i].prozent[1] = boardan.erg2;
                    kon[pindex][i].geteintext(boardan.kontrakt);
                    aus[pindex][i].geteintext(boardan.ausspiel);
                    if (boardan.gewichtet) {
                        kon[pindex][i].eintext = "w";
                        kon[pindex][i].austext = "";
                        aus[pindex][i].eintext = "";
                    }
                    // Unsplit rows take the North colour, or col1a for consecutive 1; split rows
                    // are darker when prozentflagnord is 41 and orange otherwise, and in display
                    // mode show the contract part before "/".
                    if (boardan.splitflag == 0) {
                        if (boardan.consecutive == 1) {
                            kon[pindex][i].setBackground(col1a);
                            aus[pindex][i].setBackground(col1a);
                            erg[pindex * 2][i].setBackground(col1a);
                            erg[pindex * 2 + 1][i].setBackground(col1a);
                        } else {
                            kon[pindex][i].setBackground(col1);
                            aus[pindex][i].setBackground(col1);
                            erg[pindex * 2][i].setBackground(col1);
                            erg[pindex * 2 + 1][i].setBackground(col1);
                        }
                    } else {
                        if (boardan.prozentflagnord == 41) {
                            kon[pindex][i].setBackground(col1.darker());
                            aus[pindex][i].setBackground(col1.darker());
                            erg[pindex * 2][i].setBackground(col1.darker());
                            erg[pindex * 2 + 1][i].setBackground(col1.darker());
                        } else {
                            kon[pindex][i].setBackground(Color.orange);
                            aus[pindex][i].setBackground(Color.orange);
                            erg[pindex * 2][i].setBackground(Color.orange);
                            erg[pindex * 2 + 1][i].setBackground(Color.orange);
                        }
                        if (!anzeigemodus) {
                            kon[pindex][i].setText(boardan.kontrakt.split("/")[0]);
                        }
                    }
                    // einok counts sides with a result; score runs only when both sides count,
                    // i.e. einok is 2.
                    if (boardan.erg1 != -1) {
                        if (boardan.prozentflagnord == 1) {
                            if (proz > 0) {
                                differenz += boardan.erg1 - 50;
                            } else {
                                differenz = boardan.erg1 - 50;
                            }
                            proz++;
                        } else if (proz == 0) {
                            differenz += boardan.erg1;
                        }
                        einok++;
                    }
                    // Weighted records show no number but modes 24 and 25 in a smaller font; a
                    // weighted record without result still counts as entered.
                    if (boardan.gewichtet) {
                        erg[pindex * 2][i].setValue(-1, 24);
                        erg[pindex * 2 + 1][i].setValue(-1, 25);
                        erg[pindex * 2][i].setFont(f6);
                        erg[pindex * 2 + 1][i].setFont(f6);
                        if (boardan.erg1 == -1)
                        {
                            einok++;
                        }
                    } else {
                          // erg1 of -1 or more goes to the plus cell, where -1 means empty; a
                          // lower value shows its absolute value in the minus cell, so -100 shows
                          // 100 under minus.
                          if (boardan.erg1 >= -1) {
                            erg[pindex * 2][i].setValue(boardan.erg1, boardan.prozentflagnord % 20);
                            erg[pindex * 2 + 1][i].setValue(-1, 0);
                            erg[pindex * 2][i].setFont(f);
                            erg[pindex * 2 + 1][i].setFont(f);
                        } else {
                            erg[pindex * 2 + 1][i].setValue(boardan.erg1 * -1, boardan.prozentflagnord % 20);
                            erg[pindex * 2][i].setValue(-1, 0);
                            erg[pindex * 2][i].setFont(f);
                            erg[pindex * 2 + 1][i].setFont(f);
                        }

                      }
                }
                // The team sitting East is handled the same way with erg2, col2 or col2a for
                // consecutive 2, prozentflagost and the contract part after "/".
                if (boardan.ost / 100 == tl.teamnummer) {
                    bnro = boardan;
                    int pindex1 = Math.abs(boardan.ost) % 100 - 1;
                    int pindex2 = Math.abs(boardan.nord) % 100 - 1;
                    anf = true;
                    gegnerteam = Math.abs(boardan.nord) / 100;
                    for (int jjk = 0; jjk < teamdurchgang.kaempfe.size(); jjk++) {
                        KampfNeu5 ka = (KampfNeu5) teamdurchgang.kaempfe.elementAt(jjk);
                        if ((ka.home == tl.teamnummer && ((boardan.nord) / 100 == ka.gast)) ||
                                (ka.gast == tl.teamnummer && ((boardan.nord) / 100 == ka.home))) {
                            kampfnr[i] = jjk;
                            jjk = teamdurchgang.kaempfe.size();
                        }
                    }
                    if (boardan.nord > 0) {
                        sicht[pindex1][0][0] = true;
                        sicht[pindex1][0][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                        firstsichtp = Math.min(firstsichtp, pindex1);
                        firstsichtb = Math.min(firstsichtb, i);
                    }
                    if (boardan.ost > 0) {
                        sicht[pindex2][1][0] = true;
                        sicht[pindex2][1][Math.min(i / anzbdseg + 1, maxsegmente)] = true;
                    }

                    anzan[1]++;
                    sichtan[pindex1][i][0] = anzan[1];

                    ban[pindex1][i] = boardan;
                    richtung[pindex1][i][0] = 2;
                    richtung[pindex2][i][1] = 1;
                    geg2[i] = Math.abs(boardan.nord);
                    geg1[pindex1][i].setValue(Math.abs(boardan.scoregruppe));
                    if (Math.abs(boardan.scoregruppe) < obv.size() && !obv.elementAt(Math.abs(boardan.scoregruppe)).getClass().getName().equals("java.util.Date")) {
                        Object[] ob = (Object[]) obv.elementAt(Math.abs(boardan.scoregruppe));
                        if (butler[0][i] == 1) {
                            if (butler[1][i] == Math.abs(boardan.scoregruppe)) {
                                butler[0][i]++;
                                butler[1][i] = ((Integer) ob[0]).intValue();
                            }
                        } else {
                            butler[0][i]++;
                            butler[1][i] = Math.abs(boardan.scoregruppe);
                        }
                    }
                    int bdnr = e[i].getValue() - 1;
                    kon[pindex1][i].prozent[0] = boardan.erg1;
                    kon[pindex1][i].prozent[1] = boardan.erg2;
                    kon[pindex1][i].geteintext(boardan.kontrakt);
                    aus[pindex1][i].geteintext(boardan.ausspiel);
                    if (boardan.gewichtet) {
                        kon[pindex1][i].eintext = "w";
                        aus[pindex1][i].eintext = "";
                    }
                    if (boardan.splitflag == 0) {
                        if (boardan.consecutive == 2) {
                            erg[pindex1 * 2][i].setBackground(col2a);
                            kon[pindex1][i].setBackground(col2a);
                            aus[pindex1][i].setBackground(col2a);
                            erg[pindex1 * 2 + 1][i].setBackground(col2a);
                        } else {
                            erg[pindex1 * 2][i].setBackground(col2);
                            kon[pindex1][i].setBackground(col2);
                            aus[pindex1][i].setBackground(col2);
                            erg[pindex1 * 2 + 1][i].setBackground(col2);
                        }
                    } else {
                        if (boardan.prozentflagost == 41) {
                            kon[pindex1][i].setBackground(col2.darker());
                            aus[pindex1][i].setBackground(col2.darker());
                            erg[pindex1 * 2][i].setBackground(col2.darker());
                            erg[pindex1 * 2 + 1][i].setBackground(col2.darker());
                        } else {
                            kon[pindex1][i].setBackground(Color.orange);
                            aus[pindex1][i].setBackground(Color.orange);
                            erg[pindex1 * 2][i].setBackground(Color.orange);
                            erg[pindex1 * 2 + 1][i].setBackground(Color.orange);
                        }
                        if (!anzeigemodus && boardan.kontrakt.indexOf("/") > 0) {
                            kon[pindex1][i].setText(boardan.kontrakt.split("/")[1]);
                        }
                    }
                    if (boardan.erg2 != -1) {
                        if (boardan.prozentflagost == 1) {
                            if (proz > 0) {
                                differenz += boardan.erg2 - 50;
                            } else {
                                differenz = boardan.erg2 - 50;
                            }
                            proz++;
                        } else if (proz == 0) {
                            differenz -= boardan.erg2;
                        }
                        einok++;
                    }
                    if (boardan.gewichtet) {
                        erg[pindex1 * 2][i].setValue(-1, 24);
                        erg[pindex1 * 2 + 1][i].setValue(-1, 25);
                        erg[pindex1 * 2][i].setFont(f6);
                        erg[pindex1 * 2 + 1][i].setFont(f6);
                        if (boardan.erg2 == -1)
                        {
                            einok++;
                        }
                    } else {
                        if (boardan.erg2 >= -1) {
                            erg[pindex1 * 2][i].setValue(boardan.erg2, boardan.prozentflagost % 20);
                            erg[pindex1 * 2 + 1][i].setValue(-1, 0);
                            erg[pindex1 * 2][i].setFont(f);
                            erg[pindex1 * 2 + 1][i].setFont(f);
                        } else {
                            erg[pindex1 * 2 + 1][i].setValue(boardan.erg2 * -1, boardan.prozentflagost % 20);
                            erg[pindex1 * 2][i].setValue(-1, 0);
                            erg[pindex1 * 2][i].setFont(f);
                            erg[pindex1 * 2 + 1][i].setFont(f);
                        }

                      }
                }
            }
            // gegner gets one entry per board, 0 when the team did not play it.
            gegner.add(new Integer(gegnerteam));
            if (anf) {
                e[i].setVisible(true);
                dif[i].setVisible(true);
                imps[i].setVisible(true);
                erg7[i].setVisible(!anzeigemodus);
                if (optflag) {
                    erg8[i].setVisible(!anzeigemodus);
                } else {
                    erg8[i].setVisible(false);
                }
                // Only with both sides entered is the board scored and coloured green; a side
                // flagged 41 whose board yields 0 IMPs is then marked red across its cells.
                if (einok == 2) {
                    score(bnrn, bnro, i);
                    dif[i].setBackground(new Color(210, 255, 210));
                    imps[i].setBackground(new Color(210, 255, 210));
                    if (bnrn.prozentflagnord == 41 && imps[i].getValue()==0) {
                        kon[bnrn.nord % 100 - 1][i].setBackground(Color.red);
                        aus[bnrn.nord % 100 - 1][i].setBackground(Color.red);
                        erg[(bnrn.nord % 100 - 1) * 2][i].setBackground(Color.red);
                        erg[(bnrn.nord % 100 - 1) * 2 + 1][i].setBackground(Color.red);
                        dif[i].setBackground(Color.red);
                        imps[i].setBackground(Color.red);
                    }
                    if (bnro.prozentflagost == 41 && imps[i].getValue()==0) {
                        kon[bnro.ost % 100 - 1][i].setBackground(Color.red);
                        aus[bnro.ost % 100 - 1][i].setBackground(Color.red);
                        erg[(bnro.ost % 100 - 1) * 2][i].setBackground(Color.red);
                        erg[(bnro.ost % 100 - 1) * 2 + 1][i].setBackground(Color.red);
                        dif[i].setBackground(Color.red);
                        imps[i].setBackground(Color.red);
                    }
                } else {
                    dif[i].setValue(-1, 0);
                    imps[i].setText("");
                    dif[i].setBackground(new Color(255, 210, 210));
                    imps[i].setBackground(new Color(255, 210, 210));
                }
                // Only a butler count of 2 shows its value, red when negative and green otherwise;
                // all other boards show " - ".
                if (butler[0][i] == 2) {
                    erg7[i].setText(butler[1][i] + "");
                    if (butler[1][i] < 0) {
                        erg7[i].setForeground(Color.red.darker());
                    } else {
                        erg7[i].setForeground(Color.green.darker().darker());
                    }
                } else {
                    erg7[i].setText(" - ");
                    erg7[i].setForeground(Color.black);
                }
                if (optflag) {
                    if (opt[0][i] == 1) {
                        erg8[i].setText(opt[1][i] + "");
                        if (opt[1][i] < 0) {
                            erg8[i].setForeground(Color.red.darker());
                        } else {
                            erg8[i].setForeground(Color.green.darker().darker());
                        }
                    } else {
                        erg8[i].setText(" - ");
                        erg8[i].setForeground(Color.black);
                    }
                }
                anzsicht++;
            } else {
                e[i].setVisible(false);
                dif[i].setVisible(false);
                imps[i].setVisible(false);
                erg7[i].setVisible(false);
                erg8[i].setVisible(false);
            }
            // ti counts pairs visible so far. Cells of pairs without a record on this board are
            // hidden and disabled, others show according to showkontrakt, showausspiel and
            // anzeigemodus.
            int ti = 0;
            for (int ii = 0; ii < maxpaare; ii++) {
                if (sicht[ii][0][0]) {
                    ti++;
                }
                if (richtung[ii][i][0] == 0) {
                    geg1[ii][i].setVisible(false);
                    kon[ii][i].setEnabled(false);
                    kon[ii][i].setVisible(false);
                    aus[ii][i].setEnabled(false);
                    aus[ii][i].setVisible(false);
                    erg[ii * 2][i].setEnabled(false);
                    erg[ii * 2 + 1][i].setEnabled(false);
                    erg[ii * 2][i].setVisible(false);
                    erg[ii * 2 + 1][i].setVisible(false);
                } else {
                    geg1[ii][i].setVisible(anzeigemodus);
                    kon[ii][i].setVisible(showkontrakt);
                    kon[ii][i].setEnabled(showkontrakt);
                    aus[ii][i].setVisible(showausspiel);
                    aus[ii][i].setEnabled(showausspiel);
                    erg[ii * 2][i].setVisible(true);
                    erg[ii * 2 + 1][i].setVisible(true);
                    erg[ii * 2][i].setEnabled(true);
                    erg[ii * 2 + 1][i].setEnabled(true);
                    sichtan[ii][i][1] = ti;
                }
                if (sicht[ii][0][0]) {
                    paarnl[ii].setVisible(true);
                    paarnal[ii].setVisible(true);
                    scorel[ii].setVisible(true);
                    gegl[ii].setVisible(anzeigemodus);
                    geg0l[ii].setVisible(anzeigemodus);
                    konl[ii].setVisible(showkontrakt);
                    ausl[ii].setVisible(showausspiel);
                    ausl1[ii].setVisible(showausspiel);
                    scorepl[ii].setVisible(true);
                    scoreml[ii].setVisible(true);
                } else {
                    paarnl[ii].setVisible(false);
                    paarnal[ii].setVisible(false);
                    scorel[ii].setVisible(false);
                    gegl[ii].setVisible(false);
                    geg0l[ii].setVisible(false);
                    konl[ii].setVisible(false);
                    ausl[ii].setVisible(false);
                    ausl1[ii].setVisible(false);
                    scorepl[ii].setVisible(false);
                    scoreml[ii].setVisible(false);
                }
            }
        }

        // geg collects the distinct opponent teams over visible boards; with exactly one,
        // gegnerteam is set and the opponent player button shows.
        int heli = 0;
        geg = new Vector<>();
        for (int i = 0; i < boards.size(); i++) {
            if (dif[i].isVisible()) {
                heli++;
                if (geg2[i] > 0 && !geg.contains(new Integer(geg2[i] / 100))) {
                    geg.add(new Integer(geg2[i] / 100));
                }
            }
        }
        anzgeg = geg.size();
        if (geg.size() == 1) {
            gegnerteam = geg.elementAt(0).intValue();
            gegnerbutton.setVisible(true);
        } else {
            gegnerteam = 0;
            gegnerbutton.setVisible(false);
        }

        // anzgegner collects per own pair and opponent the distinct opposing pairs met;
        // anzgegpaare becomes the largest count, at least 1.
        Vector[][] anzgegner = new Vector[tl.paarnr.size()][geg.size()];
        for (int i = 0; i < tl.paarnr.size(); i++) {
            for (int j = 0; j < geg.size(); j++) {
                anzgegner[i][j] = new Vector();
            }
        }
        for (int i = 0; i < boards.size(); i++) {
            Vector vh = (Vector) boards.elementAt(i);
            for (int j = 1; j < vh.size(); j++) {
                Boardzettelanschrift boardan = (Boardzettelanschrift) vh.elementAt(j);
                Vector obv = (Vector) vh.elementAt(0);
                if (boardan.nord / 100 == tl.teamnummer) {
                    int pindex = boardan.nord % 100 - 1;
                    int gegnerindex = geg.indexOf(new Integer(Math.abs(boardan.ost) / 100));
                    if (!anzgegner[pindex][gegnerindex].contains(new Integer(Math.abs(boardan.ost) % 100 - 1))) {
                        anzgegner[pindex][gegnerindex].add(new Integer(Math.abs(boardan.ost) % 100 - 1));
                    }
                }
                if (boardan.ost / 100 == tl.teamnummer) {
                    int pindex = boardan.ost % 100 - 1;
                    int gegnerindex = geg.indexOf(new Integer(Math.abs(boardan.nord) / 100));
                    if (!anzgegner[pindex][gegnerindex].contains(new Integer(Math.abs(boardan.nord) % 100 - 1))) {
                        anzgegner[pindex][gegnerindex].add(new Integer(Math.abs(boardan.nord) % 100 - 1));
                    }
                }
            }
        }


        anzgegpaare = 1;
        for (int i = 0; i < tl.paarnr.size(); i++) {
            for (int j = 0; j < geg.size(); j++) {
                anzgegpaare = Math.max(anzgegpaare, anzgegner[i][j].size());
            }
        }



        anzrd = anzgeg * anzgegpaare;
        durchgegner = true;
        // Without any opponent nothing further is built, first stays true and no cell gets focus.
        if (anzgeg == 0) return;
        if (anzrd == 0) anzrd = 1;
        if (anzgegpaare == 0) anzgegpaare = 1;

        // anzrd is finally taken from the team's round cards: element 1's size minus one, divided
        // by opponents and opposing pairs, at least 1. With five elements, one opponent and two
        // pairs it is 2.
        anzrd = maxsegmente;

        Vector lkv = (Vector) teamdurchgang.laufkarten.elementAt(tl.teamnummer);
        Vector lkvv = (Vector) lkv.elementAt(1);
        anzrd = lkvv.size() - 1;
        anzrd = anzrd / geg.size() / anzgegpaare;
        if (anzrd == 0) anzrd = 1;

        // heli becomes boards per segment: 24 visible boards, one opponent, two rounds and one
        // opposing pair give 12.
        heli /= (geg.size());
        heli /= (anzrd);
        heli /= (anzgegpaare);


        // All segment arrays hold opponents times rounds times opposing pairs plus one entries.
        summeimps = new int[2][geg.size() * anzrd * anzgegpaare + 1];
        aggreagt = new int[geg.size() * anzrd * anzgegpaare + 1];
        lastgegnerboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        firstgegnerboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        firstteamboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        lastteamboard = new int[geg.size() * anzrd * anzgegpaare + 1];
        scoreeingegeben = new int[geg.size() * anzrd * anzgegpaare + 1];
        for (int i = 0; i < geg.size() * anzrd * anzgegpaare + 1; i++) {
            firstgegnerboard[i] = -1;
            firstteamboard[i] = -1;
        }
        int[] rd = new int[geg.size()];

        segmentzu = new int[boards.size()];
        int anzbdk = 0;
        // Boards are assigned in order to segment opponent position times anzrd times anzgegpaare
        // plus that opponent's current round. After heli boards the segment's last board and the
        // team range are set and the counter restarts, so with heli 12 boards 0 to 11 form segment
        // 0 and 12 to 23 segment 1.
        for (int i = 0; i < boards.size(); i++) {
            if (geg2[i] > 0) {
                int gegnr = geg.indexOf(new Integer(geg2[i] / 100));

                segmentzu[i] = gegnr * anzrd * anzgegpaare + rd[gegnr];
                if (anzbdk == 0) firstgegnerboard[gegnr * anzrd * anzgegpaare + rd[gegnr]] = i;
                if (++anzbdk >= heli) {
                    lastgegnerboard[gegnr * anzrd * anzgegpaare + rd[gegnr]] = i;
                    for (int j = 0; j <= rd[gegnr]; j++) {
                        lastteamboard[gegnr * anzrd * anzgegpaare + j] = i;
                        firstteamboard[gegnr * anzrd * anzgegpaare + j] = firstgegnerboard[gegnr * anzrd * anzgegpaare];
                    }
                    if (rd[gegnr] < anzrd * anzgegpaare) {
                        anzbdk = 0;
                        rd[gegnr]++;
                    }
                }
            }
        }

        // Per segment, Patton mode shows the aggregate cells at the team range's last board, and
        // every segment gets its bonus placeholder, bonus field and sum cell at its last board.
        for (int i = 0; i < geg.size() * anzrd * anzgegpaare + 1; i++) {
            scoreeingegeben[i] = 0;
            summeimps[0][i] = 0;
            summeimps[1][i] = 0;
            aggreagt[i] = 0;
            if (scoremodus == 2 && firstteamboard[i] >= 0) {
                agreatimps[lastteamboard[i]].setVisible(true);
                agreagtf[lastteamboard[i]].setVisible(true);
                dummy[lastteamboard[i]].setVisible(true);
                agreatimps[lastgegnerboard[i]].setBackground(new Color(210, 255, 210));
            }
            if (firstgegnerboard[i] >= 0) {
                dummy2[lastgegnerboard[i]].setVisible(true);
                // The bonus field shows for segment 0, or in entry IMP mode with a single segment.
                if (segmentzu[lastgegnerboard[i]] == 0 || ((anzeigemodus && teamdurchgang.anzsegmente == 1) && scoremodus == 0)) {
                    bonusimps[lastgegnerboard[i]].setVisible(true);
                }
                KampfNeu9 ka = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[i]]);
                // bon is guest penalties minus home penalties in tenths, the home view; later
                // segments of a multi-segment match and non-IMP modes use 0, and the guest sees it
                // negated.
                int bon = ka.strafimpsgast + ka.strafimpsgasts - ka.strafimpshome - ka.strafimpshomes;
                if (segmentzu[lastgegnerboard[i]] > 0 && anzrd > 1 || scoremodus > 0) bon = 0;
                if (bon == 0 && !anzeigemodus) {
                    if (anzrd > 1) dummy2[lastgegnerboard[i]].setText("Seg " + (segmentzu[lastgegnerboard[i]] + 1));
                            else dummy2[lastgegnerboard[i]].setText("-> Team " + geg2[lastgegnerboard[i]] / 100);
                    bonusimps[lastgegnerboard[i]].setValue(bon);
                    bonusimps[lastgegnerboard[i]].setVisible(false);
                } else {
                    if (anzrd > 1 && (segmentzu[lastgegnerboard[i]] > 0 || scoremodus > 0)) {
                        dummy2[lastgegnerboard[i]].setText("Seg " + (segmentzu[lastgegnerboard[i]] + 1));
                    }else if (scoremodus == 0) dummy2[lastgegnerboard[i]].setText("\"Bonus\"");
                            else dummy2[lastgegnerboard[i]].setText("-> Team " + geg2[lastgegnerboard[i]] / 100);
                    if (tl.teamnummer == ka.home) {
                        bonusimps[lastgegnerboard[i]].setValue(bon);
                    } else {
                        bonusimps[lastgegnerboard[i]].setValue(-bon);
                    }
                    if (scoremodus>0) bonusimps[lastgegnerboard[i]].setVisible(false);
                }
                simps[lastgegnerboard[i]].setVisible(true);
                simps[lastgegnerboard[i]].setBackground(new Color(210, 255, 210));
                simps[lastgegnerboard[i]].setText(" ");
                boolean ein = false;
                // Sums the segment's IMPs; in BAM and Patton each board adds its value to the own
                // side and 20 minus it to the opponent, so a board worth 10 adds 10 to each.
                for (int j = firstgegnerboard[i]; j <= lastgegnerboard[i]; j++) {
                    Vector board = (Vector) ((Vector) boards.elementAt(j)).elementAt(0);
                    Boardzettelanschrift bstatus = (Boardzettelanschrift) board.elementAt(0);
                    if (bstatus.erg1 > 0) scoreeingegeben[i] = 1;
                    String helpstr = imps[j].getText();
                    int helpstri = imps[j].getValue();
                    if (helpstr.equals("")) {
                        simps[lastgegnerboard[i]].setBackground(new Color(255, 210, 210));
                    } else {
                        ein = true;
                        int helpi = 0;
                        if (!(helpstr.equals("---"))&&!(helpstr.equals("-"))) helpi = helpstri;
                        if (scoremodus == 0) {
                            if (helpi < 0) {
                                summeimps[1][i] += -helpi;
                            }
                            else summeimps[0][i] += helpi;
                        }
                        else if (scoremodus == 1) {
                            summeimps[0][i] += helpi;
                            summeimps[1][i] += 20 - helpi;
                        }
                        else if (scoremodus == 2) {
                            summeimps[0][i] += helpi;
                            summeimps[1][i] += 20 - helpi;
                        }
                    }
                }
                // In Patton mode the differences of the team range add up to the aggregate.
                if (scoremodus == 2) {
                    for (int j = firstteamboard[i]; j <= lastteamboard[i]; j++) {
                        String helpstr = imps[j].getText();
                        if (helpstr.equals("")) {
                            agreatimps[lastgegnerboard[i]].setBackground(new Color(255, 210, 210));
                        } else {
                            ein = true;
                            aggreagt[i] += dif[j].getValue();
                        }
                    }

                }

                // In IMP mode on segment 0 positive penalties count for the other side: a home
                // team's penalty adds to the opponent total and the guest's penalty to the own
                // total.
                if (segmentzu[lastgegnerboard[i]] == 0 && scoremodus==0) {
                    if (tl.teamnummer == ka.home) {
                        if (ka.strafimpshome + ka.strafimpshomes > 0) {
                            summeimps[1][i] += ka.strafimpshome + ka.strafimpshomes;
                        }
                        if (ka.strafimpsgast + ka.strafimpsgasts > 0) {
                            summeimps[0][i] += ka.strafimpsgast + ka.strafimpsgasts;
                        }
                    }
                    if (tl.teamnummer == ka.gast) {
                        if (ka.strafimpshome + ka.strafimpshomes > 0) {
                            summeimps[0][i] += ka.strafimpshome + ka.strafimpshomes;
                        }
                        if (ka.strafimpsgast + ka.strafimpsgasts > 0) {
                            summeimps[1][i] += ka.strafimpsgast + ka.strafimpsgasts;
                        }
                    }

                }

                if (ein) {
                        // Patton converts the aggregate for the range's board count into points
                        // times ten, the own side for the aggregate and the opponent for its
                        // negation. Only 3 to 9 boards have a table; other counts colour the cell
                        // red with a tooltip.
                        if (scoremodus==2) {
                            int anzbd = (lastteamboard[i] - firstteamboard[i] + 1);
                            int impsagreagt = soreimps.getaggregat(anzbd, aggreagt[i]) * 10;
                            agreagtf[lastgegnerboard[i]].setValue(aggreagt[i]);
                            agreatimps[lastgegnerboard[i]].setValue(impsagreagt);
                            summeimps[0][i] += impsagreagt;
                            impsagreagt = soreimps.getaggregat(anzbd, -aggreagt[i]) * 10;
                            if (anzbd<=9 && anzbd>=3) agreatimps[lastgegnerboard[i]].setToolTipText(null);
                            else {
                                agreatimps[lastgegnerboard[i]].setBackground(new Color(255, 100, 100));
                                agreatimps[lastgegnerboard[i]].setToolTipText("<html>Kein Berechnung der SP für das Aggreagt möglich<br>da keine Tabelle für "+anzbd+" Boards vorhanden ist</html>");
                            }
                            summeimps[1][i] += impsagreagt;
                        }
                        // Regular IMP matches show whole numbers rounded from tenths (35 and 12
                        // show "4 : 1"); knockout matches and BAM or Patton use the field's
                        // format.
                        if (!((KampfNeu5) teamdurchgang.kaempfe.elementAt(kampfnr[lastgegnerboard[i]])).iskokampf&&scoremodus<=0) simps[lastgegnerboard[i]].setText(Math.round(summeimps[0][i] / 10.0f)
                                + " : " + Math.round(summeimps[1][i] / 10.0f));
                    else simps[lastgegnerboard[i]].setText(imps[lastgegnerboard[i]].f.format(summeimps[0][i] / 10.0f)
                                + " : " + imps[lastgegnerboard[i]].f.format(summeimps[1][i] / 10.0f));
                }
            }

        }
        // With sums rebuilt, the listeners may update again, and the first visible score cell gets
        // focus.
        first = false;
        if (firstsichtb < boards.size() && firstsichtp < maxpaare) {
            erg[firstsichtp * 2][firstsichtb].requestFocus();
        }
    }

  /**
   * Accepts a score only if it is in the list chosen by (bnr + bnr/4) % 4, so board 1 (bnr 0) uses
   * list 0; otherwise beeps and shows an error over this frame.
   */
  private boolean testerg(int erg, int bnr) {
    int i = (bnr + (bnr / 4)) % 4;
    if (erggef[i].contains(new Integer(erg))) {
      return true;
    } else {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showInternalMessageDialog(this, "Score nicht möglich!", "Scoreeingabe", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }


  /**
   * Percentage results accept only 40, 50 or 60; anything else beeps and shows an error.
   */
  private boolean testprozent(int erg) {
    boolean k = false;
    if (erg == 40) k = true;
    if (erg == 50) k = true;
    if (erg == 60) k = true;
    if (!k) {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, "Prozentwertung " + erg + "% nicht möglich!", "Scoreeingabe", JOptionPane.ERROR_MESSAGE);
    }
    return k;
  }


  /**
   * Returns signed IMPs or points for a difference. IMP mode counts the thresholds the absolute
   * value exceeds: with thresholds starting 10, 40, 80, -50 gives -2. BAM gives 2 for a positive
   * difference, 1 for zero and 0 for a loss; Patton 2 above 10, 1 above 0, else 0.
   */
  public int getimps(int ein) {
    int j = 0;
    int dif = Math.abs(ein);
    if (scoremodus == 0) {
      while (dif > imptab[j]) {
        j++;
      }
    } else if (scoremodus == 1) {
      if (ein > 0) {
        j = 2;
      } else if (ein == 0) {
        j = 1;
      }
    } else if (scoremodus == 2) {
      if (ein > 10) {
        j = 2;
      } else if (ein > 0) {
        j = 1;
      }
    }
    if (ein < 0)
      return -j;
    else
      return j;
  }


  /**
   * Computes tenths of IMPs for a board pair with special records: help1 is the plain value unless
   * impsno supplies it. A North record with consecutive 1 adds its table score in hplus and
   * subtracts weighted values over its normal entries in hminus; an East record with consecutive 2
   * does the mirrored part. Result is help1 + hplus - hminus.
   */
  public int getimpstws(Boardzettelanschrift4 an1, Boardzettelanschrift4 an2, int impsno) {
    Object gewicht[];
    Object nom[], gewicht2[], gew[];
    int hplus, hminus, hplus2, hminus2;
    int help1 = impsno;
    if (impsno == -1)
      help1 = getimps(an1.erg1 - an2.erg2) * 10;
    hplus = 0;
    hminus = 0;
    if (an1.consecutive == 1) {
      if (an2.gewichtet) {
        for (int ge = 0; ge < an2.erg0.size(); ge++) {
          gewicht = (Object[]) an2.erg0.elementAt(ge);
          hplus = hplus + getimps(an1.tischscore - ((Integer) gewicht[1]).intValue()) * ((Integer) gewicht[2]).intValue();
        }
        // Weighted terms are summed and divided by ten: weights 50 and 50 with 3 and 1 IMPs give
        // (150 + 50) / 10 = 20 tenths.
        hplus = Math.round(hplus / 10.0F);
      } else
        hplus = getimps(an1.tischscore - an2.erg2) * 10;
      hminus = 0;
      // Each normal entry weighs the IMPs against the table score or the weighted results by
      // nom[2] and the weights involved.
      for (int ni = 0; ni < an1.normal.size(); ni++) {
        nom = (Object[]) an1.normal.elementAt(ni);
        if (an2.gewichtet) {
          for (int ge = 0; ge < an2.erg0.size(); ge++) {
            gewicht = (Object[]) an2.erg0.elementAt(ge);
            if (an1.gewichtet) {
              int helpi = 0;
              for (int ge2 = 0; ge2 < an1.erg0.size(); ge2++) {
                gewicht2 = (Object[]) an1.erg0.elementAt(ge2);

                if (((Integer) nom[1]).intValue() < ((Integer) gewicht2[1]).intValue())
                  helpi = helpi + getimps(((Integer) nom[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue() * ((Integer) gewicht2[0]).intValue();
                else
                  helpi = helpi + getimps(((Integer) gewicht2[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue() * ((Integer) gewicht2[0]).intValue();
              }

              hminus = hminus + Math.round(helpi / 100.0F);
            } else {
              if (((Integer) nom[1]).intValue() < an1.erg1)
                hminus = hminus + getimps(((Integer) nom[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue();
              else
                hminus = hminus + getimps(an1.erg1 - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue();
            }
          }
        } else if (an1.gewichtet) {
          for (int ge2 = 0; ge2 < an1.erg0.size(); ge2++) {
            gewicht2 = (Object[]) an1.erg0.elementAt(ge2);
            if (((Integer) nom[1]).intValue() <= ((Integer) gewicht2[1]).intValue())
              hminus = hminus + getimps(((Integer) nom[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht2[0]).intValue();
            else
              hminus = hminus + getimps(((Integer) gewicht2[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht2[0]).intValue();
          }

        } else {
          if (((Integer) nom[1]).intValue() <= an1.erg1)
            hminus = hminus + getimps(((Integer) nom[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
          else
            hminus = hminus + getimps(an1.erg1 - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
        }
      }
      // The sum is divided by 1000: one normal entry of weight 100 with 3 IMPs gives 3 * 100 * 100
      // / 1000 = 30 tenths.
      hminus = Math.round(hminus / 1000.0F);

    }
    // The East side's consecutive part mirrors the North one with the roles of erg1 and erg2
    // swapped.
    if (an2.consecutive == 2) {
      hplus2 = 0;
      if (an1.gewichtet) {
        for (int ge = 0; ge < an1.erg0.size(); ge++) {
          gewicht = (Object[]) an1.erg0.elementAt(ge);
          hplus2 = hplus2 + getimps(((Integer) gewicht[1]).intValue() - an2.tischscore) * ((Integer) gewicht[0]).intValue();
        }
        hplus2 = Math.round(hplus2 / 10.0F);
      } else
        hplus2 = getimps(an1.erg1 - an2.tischscore) * 10;
      hminus2 = 0;
      for (int ni = 0; ni < an2.normal.size(); ni++) {
        nom = (Object[]) an2.normal.elementAt(ni);
        if (an1.gewichtet) {
          for (int ge = 0; ge < an1.erg0.size(); ge++) {
            gewicht = (Object[]) an1.erg0.elementAt(ge);
            if (an2.gewichtet) {
              int minh = 0;
              for (int ge2 = 0; ge2 < an2.erg0.size(); ge2++) {
                gew = (Object[]) an2.erg0.elementAt(ge2);
                if (((Integer) nom[1]).intValue() >= ((Integer) gew[1]).intValue())
                  minh = minh + getimps(((Integer) gewicht[1]).intValue() - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue() * ((Integer) gew[2]).intValue();
                else
                  minh = minh + getimps(((Integer) gewicht[1]).intValue() - ((Integer) gew[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue() * ((Integer) gew[2]).intValue();
              }

              hminus2 = hminus2 + Math.round(minh / 100.0F);
            } else {
              if (((Integer) nom[1]).intValue() >= an2.erg2)
                hminus2 = hminus2 + getimps(((Integer) gewicht[1]).intValue() - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue();
              else
                hminus2 = hminus2 + getimps(((Integer) gewicht[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue();
            }
          }
        } else if (an2.gewichtet) {
          for (int ge2 = 0; ge2 < an2.erg0.size(); ge2++) {
            gew = (Object[]) an2.erg0.elementAt(ge2);
            if (((Integer) nom[1]).intValue() >= ((Integer) gew[1]).intValue())
              hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gew[2]).intValue();
            else
              hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) gew[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gew[2]).intValue();
          }
        } else {
          if (((Integer) nom[1]).intValue() >= an2.erg2)
            hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * 100;
          else
            hminus2 = hminus2 + getimps(an1.erg1 - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
        }
      }
      hminus2 = Math.round(hminus2 / 1000.0F);
      hplus = hplus + hplus2;
      hminus = hminus + hminus2;
    }
    return (help1 + hplus - hminus);
  }

  /**
   * Modal dialog choosing team range, copies, segment and logos; OK sets firstnr, lastnr, prtseg
   * (except for mod 2), copies and diaret. mod 2 clicks OK at once without showing the dialog, and
   * mod 0 only changes the title.
   */
  private void getprintdialog(int mod) {
    final JDialog dia = new JDialog();
    dia.setModal(true);
    diaret = false;
    JPanel tpane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    tpane.setLayout(gridbag);
    final JRadioButton r1 = new JRadioButton("nur Teamnummer " + tnr + " drucken", true);
    final JRadioButton r2 = new JRadioButton("drucke Teamnummern ");
    r1.setFont(f);
    r2.setFont(f);
    ButtonGroup bg = new ButtonGroup();
    bg.add(r1);
    bg.add(r2);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 5;
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(r1, c);
    tpane.add(r1);
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(r2, c);
    tpane.add(r2);
    final JLabel vl = new JLabel(" von: ");
    final JLabel bl = new JLabel(" bis: ");
    bl.setFont(f);
    vl.setFont(f);
    final WholeNumberField vonf = new WholeNumberField(firstteamnr, 4);
    final WholeNumberField bisf = new WholeNumberField(lastteamnr, 4);
    vonf.setFont(f);
    bisf.setFont(f);
    WholeNumberField copyf = new WholeNumberField(copies, 3);
    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(vl, c);
    tpane.add(vl);
    c.gridx = 2;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(vonf, c);
    tpane.add(vonf);
    c.gridx = 3;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(bl, c);
    tpane.add(bl);
    c.gridx = 4;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(bisf, c);
    tpane.add(bisf);
    JRadioButton segl1 = new JRadioButton("Drucke nur Boards von Segment Nr.: ");
    JRadioButton segl2 = new JRadioButton("Drucke alle Boards");
    // With two rounds per opponent the segment option is worded as half time.
    if (anzrd == 2)
      segl1.setText("Drucke nur Halbzeit: ");
    WholeNumberField segf = new WholeNumberField(1, 4);
    ButtonGroup bg2 = new ButtonGroup();
    bg2.add(segl1);
    bg2.add(segl2);
    // More than 36 boards preselect printing one segment and leave out the all-boards option.
    if (anzboards < 37) {
      segl2.setSelected(true);
      c.gridx = 0;
      c.gridy = 3;
      c.gridwidth = 5;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(segl2, c);
      tpane.add(segl2);
    } else
      segl1.setSelected(true);
    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(segl1, c);
    tpane.add(segl1);
    c.gridx = 2;
    c.gridy = 4;
    c.gridwidth = 1;
    gridbag.setConstraints(segf, c);
    tpane.add(segf);

    JLabel vcl = new JLabel("Anzahl Kopien: ", SwingConstants.LEFT);
    vcl.setFont(f);
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(vcl, c);
    tpane.add(vcl);
    c.gridx = 1;
    c.gridy = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    gridbag.setConstraints(copyf, c);
    tpane.add(copyf);
    // The logo box starts from printkopf and changes it directly.
    JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
    logob.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        printkopf = ((JCheckBox) ae.getSource()).isSelected();
      }
    });
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    gridbag.setConstraints(logob, c);
    tpane.add(logob);

    JPanel bpane = new JPanel();
    Button bu = new Button();
    final int modu = mod;
    bu.printbutton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        diaret = true;
        if (r2.isSelected()) {
          firstnr = vonf.getValue();
          lastnr = bisf.getValue();
        } else {
          firstnr = tnr;
          lastnr = tnr;
        }
        // prtseg keeps its previous value when printing without the dialog.
        if (modu != 2) {
          if (segl1.isSelected())
            prtseg = segf.getValue();
          else
            prtseg = 0;
        }
        copies = copyf.getValue();
        dia.dispose();
      }
    });

    bu.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        diaret = false;
        dia.dispose();
      }
    }); // end actionlistener für Cancelbutton


    bpane.add(bu.printbutton2);
    bpane.add(bu.cancelbutton);
    dia.setTitle("Ausgabe Einzelergebnisse");

    dia.setModal(true);
    JLabel tl = new JLabel("Drucke Einzelergebnisse");
    if (mod == 0)
      tl.setText("Speicher Einzelergebnisse");
    tl.setFont(f2);
    JPanel apane = new JPanel();
    apane.add(tl);
    Container con = dia.getContentPane();
    con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
    con.add(apane);
    con.add(tpane);
    con.add(bpane);
    dia.pack();
    dia.setLocationRelativeTo(this);
    if (mod == 2)
      bu.printbutton2.doClick();
    else
      dia.setVisible(true);
  }


  /**
   * An argument above 0 prints without asking; otherwise the dialog runs and the parent
   * recalculates the round for the scoring mode. Printing uses A4 at 595 by 842 points without
   * margins, with double buffering off during the job.
   */
  public void print(int i) {
    int alt2;

    if (i > 0)
      getprintdialog(2);
    else {
      getprintdialog(1);
      if (scoremodus == 0) {
        parent.rechnekampf(aktdurch, klassenr, new int[1], 0, new int[klassenr + 1]);
      } else if (scoremodus == 1) {
        parent.rechnebam(0, aktdurch, klassenr);
      } else if (scoremodus == 2) {
        parent.rechnepatton(0, aktdurch, klassenr);
      }
    }
    if (diaret == true) {
      PrinterJob pj = PrinterJob.getPrinterJob();
      PageFormat pfd = new PageFormat();
      Paper pa = new Paper();
      pa.setSize(595.0, 842.0);
      pa.setImageableArea(0, 0, 595.0, 842.0);
      pfd.setPaper(pa);
      pj.setPrintable(this, pfd);
      PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
      aset.add(new JobName("Teameinzelergebnisse", null));
      aset.add(new Copies(copies));
      aset.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));
      try {
        pj.setPrintService(mer.printerservices[mer.printer]);
        RepaintManager curm = RepaintManager.currentManager(this);
        curm.setDoubleBufferingEnabled(false);
        int helpnr = tnr;
        // Starting from the entry before firstnr and stepping once lands on the first entry at or
        // after firstnr with a nonzero team number; the Printable then advances tnr page by page,
        // and tnr is restored afterwards.
        int stn = firstnr - 1;
        TeamListeNeu tl;
        aktnr = 0;
        do {
          alt2 = stn;
          Vector h = (Vector) teamnamen.elementAt(stn / klasse.block);
          if (stn % klasse.block < h.size() - 1) {
            stn++;
          } else if (stn / klasse.block < teamnamen.size() - 1) { // weiter zum ersten Team des nächsten Blocks
            stn = (stn / klasse.block + 1) * klasse.block + 1;
            h = (Vector) teamnamen.elementAt(stn / klasse.block);
          }
          tl = (TeamListeNeu) h.elementAt(stn % klasse.block);
        } while (tl.teamnummer == 0 && stn != alt2);
        if (stn != alt2 && tl.teamnummer > 0) {
          tnr = stn;
          setteam();
          pflag = 1;
          altpi = 0;
          pj.print(aset);
          tnr = helpnr;
          setteam();
        }
        curm.setDoubleBufferingEnabled(true);
      } catch (Exception ex) {
        RepaintManager.currentManager(this).setDoubleBufferingEnabled(true);
        ex.printStackTrace();
        JOptionPane.showMessageDialog(ScoreEingabe2.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Einzelergebnisse",JOptionPane.ERROR_MESSAGE);
      }
    }
  } //end print


  /**
   * Writes the team's results as UTF-8 HTML into the homepage folder, named from the tournament
   * date as yy_MM_dd plus class, round and team, e.g. <date>_teameinzel_k1_d2_t3.html; errors are
   * only printed.
   */
  public void printhtml() {
    try {
      String charset = "utf-8";
      SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
      Htmlout htmlout = new Htmlout(parent, klasse, aktdurch);
      htmlout.toolversion = 0;
      htmlout.javascript = "";
      htmlout.textformat = "";
      String dateistr = formatter.format(turnier.datum);
      String direct = mer.homepageordner;
      File file = new File(direct + "/" + dateistr + "_teameinzel_k" + klassenr + "_d" + aktdurch + "_t" + tnr + ".html");
      FileOutputStream fileout = new FileOutputStream(file);
      OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
      BufferedWriter out = new BufferedWriter(outstream);
      htmlout.speicherboardergjeteamhtml(out, false, "", "", klassenr, aktdurch, tnr);
      out.close();
    } catch (Exception ee) {
      ee.printStackTrace();
    }
  }
	
	/**
	 * Renders one page per team. A page index equal to altpi redraws team tnr; a new index first
	 * advances to the next team with a positive number and a pair visible in prtseg, and returns
	 * NO_SUCH_PAGE past lastnr or when stepping found nothing new. The page shows logos, titles,
	 * the board table with segment sums, match totals and points.
	 */
	public int print(java.awt.Graphics g, PageFormat pf, int pi) throws PrinterException {    
		if((tnr<=lastnr)&&(tnr!=0)){
			if(pi==altpi){
			}else{
				// neue Seite: zum naechsten Team mit Teamnummer weiterschalten
				aktnr=tnr;
				int alt2=tnr;
				TeamListeNeu tl;
				do{
					alt2=tnr;
					Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
					if (tnr%klasse.block<h.size()-1) tnr++;
					else
						if (tnr/klasse.block<teamnamen.size()-1) { tnr=(tnr/klasse.block+1)*klasse.block+1;
							h=(Vector)teamnamen.elementAt(tnr/klasse.block);}
					tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
				}while((tl.teamnummer<1)&&(tnr!=alt2));
				if (tl.teamnummer>0) {
					this.setteam();
					boolean sichtb=true;
					do{
					sichtb=true;
					// Visibility is tested in segment prtseg, capped at the round's segment count.
					for (int ii=0;ii<tl.paarnr.size();ii++) if (sicht[ii][0][Math.min(prtseg, teamdurchgang.anzsegmente)]) sichtb=false;
					if (sichtb){
						do{
							alt2=tnr;
							Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
							if (tnr%klasse.block<h.size()-1) tnr++;
							else
								if (tnr/klasse.block<teamnamen.size()-1) { tnr=(tnr/klasse.block+1)*klasse.block+1;
								h=(Vector)teamnamen.elementAt(tnr/klasse.block);}
								tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
						}while((tl.teamnummer<=0)&&(tnr!=alt2));
						if ((tl.teamnummer<=0)||(tnr==alt2)) {
							tnr=aktnr;
							sichtb=false;
						}
					this.setteam();
					}
					}while(sichtb);
				}
				// aktnr equal to tnr means stepping found no further team, so the job ends.
				if((tnr>lastnr)||(aktnr==tnr)||(tnr==0)) return NO_SUCH_PAGE;
			}
			Vector h=(Vector)teamnamen.elementAt(tnr/klasse.block);
			TeamListeNeu tl=(TeamListeNeu)h.elementAt(tnr%klasse.block);
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke((float) 0.1));
		g2.setFont(f1);
		int hoch=g2.getFontMetrics().getHeight(); int drbreite=0;
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		// vishoch and visbreit are the page size minus the configured margins.
		int vishoch=(int)(height - parent.mer.randoben - parent.mer.randunten);
		int visbreit=(int)(width - parent.mer.randlinks -parent.mer.randrechts);
		int y0=0;

		g2.translate(pf.getImageableX(),pf.getImageableY());
		g2.translate(20,10);
		// Logos are drawn left, centred and right, each centred vertically within the tallest one,
		// and the table starts below them.
		if (printkopf){
			System.out.println("Drucke Werbung");
			int maxhoch=0;
			if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
			if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
			if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
			if (mer.dein.img1print&&kopfimage1!=null) g2.drawImage(kopfimage1, 5,(maxhoch-mer.dein.img1hoch)/2,this);
			if (mer.dein.img2print&&kopfimage2!=null) g2.drawImage(kopfimage2, (visbreit-kopfimage2.getWidth(this)) / 2,(maxhoch-mer.dein.img2hoch)/2,this);
			if (mer.dein.img3print&&kopfimage3!=null) g2.drawImage(kopfimage3, visbreit-kopfimage3.getWidth(this)-5,(maxhoch-mer.dein.img3hoch)/2,this);
			if (mer.dein.img1print||mer.dein.img2print||mer.dein.img3print) y0=maxhoch;
		}
		g2.translate(0, y0);

		g2.setColor(Color.black);
		int posy=hoch+10;
		g2.setFont(f1);
		int heli=0;//anzzeilen
		Vector geg=new Vector(); int prtbd[]=new int[boards.size()];
		// A board's figures print only when its difference is set, shown as "-", or its IMPs
		// exceed 1 tenth in magnitude.
		for (int i=0;i<boards.size();i++) if (dif[i].isVisible()) {
			heli++;
			if (geg2[i]>0&&!geg.contains(new Integer(geg2[i]/100)))geg.add(new Integer(geg2[i]/100));
			if (dif[i].getValue()!=-1||dif[i].getText().equals("-")||Math.abs(imps[i].getValue())>1) prtbd[i]=1;
		}
		int anzgeg=geg.size();
		// With at least 28 boards and seven opponents the fonts shrink to 9 points when there are
		// eight opponents and scoreart is 4, otherwise to 10 points. The fields f1 and f4
		// themselves are replaced, so the size stays for later pages.
		if (heli>=28&&anzgeg>=7) if (heli>=28&&anzgeg>=8&&klasse.scoreart==4) {
			f1=f1.deriveFont((float)9);
			f4=f4.deriveFont((float)9);
			}
		else {
			f1=f1.deriveFont((float)10);
			f4=f4.deriveFont((float)10);
		}
		g2.setFont(f1);
		hoch=g2.getFontMetrics().getHeight();
		String prstr=parent.turnier.name;
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
		posy+=g2.getFontMetrics().getHeight();
		prstr="Einzelergebnisse für Team Nr.";
		if (tl.teamname.length()>0) prstr+=" "+tl.teamnummer+":  "+tl.teamname;
		else prstr+=": "+tl.teamnummer;
		KampfNeu6 aktkam=null;
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
		// With a single opponent a match line follows; in a cup the last rounds are named by their
		// distance from the final, and in the final round the first match is the final and any
		// other the match for third place.
		if (anzgeg==1){
			for (int i=0;i<teamdurchgang.kaempfe.size();i++){
				KampfNeu6 k=(KampfNeu6)teamdurchgang.kaempfe.elementAt(i);
				if (k.home==tl.teamnummer){
					prstr="Runde "+aktdurch;
					if (turnier.art.equals("Pokal")){
						if (aktdurch==klasse.durchgaenge-3) prstr="Achtelfinale";
						if (aktdurch==klasse.durchgaenge-2) prstr="Viertelfinale";
						if (aktdurch==klasse.durchgaenge-1) prstr="Halbfinale";
						if (aktdurch==klasse.durchgaenge){
							if (i==0) prstr="Finale"; else prstr="Kampf um Platz 3";
						}
					}
					prstr+=":  "+tl.teamname+" - ";
					Vector hv=(Vector)teamnamen.elementAt(k.gast/klasse.block);
					TeamListeNeu gl=(TeamListeNeu)hv.elementAt(k.gast%klasse.block);
					prstr+=" "+gl.teamname;
					posy+=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);
					i=teamdurchgang.kaempfe.size(); aktkam=k;}
				if (k.gast==tl.teamnummer){
					Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
					TeamListeNeu gl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
					prstr="Runde "+aktdurch;
					if (turnier.art.equals("Pokal")){
						if (aktdurch==klasse.durchgaenge-3) prstr="Achtelfinale";
						if (aktdurch==klasse.durchgaenge-2) prstr="Viertelfinale";
						if (aktdurch==klasse.durchgaenge-1) prstr="Halbfinale";
						if (aktdurch==klasse.durchgaenge){
							if (i==0) prstr="Finale"; else prstr="Kampf um Platz 3";
						}
					}
					prstr+=":  "+gl.teamname+" - ";
					prstr+=" "+tl.teamname;
					posy+=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy);  
					i=teamdurchgang.kaempfe.size(); aktkam=k;
				}
			}
		}
		// heli becomes boards per segment from visible boards divided by opponents, rounds and
		// opposing pairs.
		posy+=g2.getFontMetrics().getHeight()+10;
		if (anzgeg>0) heli=heli/anzgeg;
		heli=heli/anzrd;
		heli=heli/anzgegpaare;

		int anzbdk=0;
		int gegp=0;
		// difus stays true when each segment of heli boards faces one opponent; otherwise an
		// opponent column is printed and per-segment sums are left out.
		boolean difus=true;
		for (int i=0;i<boards.size();i++) {
		if (dif[i].isVisible()){ 
			anzbdk++; if (anzbdk==1) gegp=geg2[i]/100;
			anzbdk=anzbdk%heli;
			if (anzbdk==0&&gegp!=geg2[i]/100) difus=false;
		}
		}
		int maxpaare=tl.paarnr.size();
		// Column slots: 0 board, 1+2p and 2+2p the plus and minus scores of pair p, then from
		// 1+2*maxpaare difference, IMPs plus, IMPs minus, opponent, group score and optimal score.
		// Here maxpaare is the team's own pair count.
		int posx[]=new int[maxpaare*2+7];
		int breitx[]=new int[maxpaare*2+7];
		int bkontrakt,bausspiel;
		bkontrakt=g2.getFontMetrics(f1).stringWidth("Kontrakt");
		 bausspiel=g2.getFontMetrics(f1).stringWidth("spiel");
		posx[0]=0;
		breitx[0]=g2.getFontMetrics(f1).stringWidth("Board");
		for (int i=0;i<maxpaare;i++) {
			breitx[1+i*2]=g2.getFontMetrics(f1).stringWidth("Nord/Süd");
			breitx[2+i*2]=g2.getFontMetrics(f1).stringWidth("Ost/West");
			breitx[1+i*2]=g2.getFontMetrics(f4).stringWidth("00000");
			breitx[2+i*2]=g2.getFontMetrics(f4).stringWidth("00000");
			byte pnb[]=new byte[1];
			pnb[0]=(byte)('a'+i);
			prstr="Paarnr: "+tl.teamnummer+(new String(pnb))+" ("+(tl.teamnummer*100+i+1)+")";
			// Each score column of a pair takes half the width of the pair's header text.
			breitx[2+i*2]=g2.getFontMetrics(f1).stringWidth(prstr)/2;
			breitx[1+i*2]=breitx[2+i*2];
		}
		breitx[1+maxpaare*2]=g2.getFontMetrics(f1).stringWidth("Dif.");
		breitx[1+maxpaare*2]=Math.max(breitx[1+maxpaare*2],g2.getFontMetrics(f4).stringWidth("00000"));
		breitx[2+maxpaare*2]=g2.getFontMetrics(f1).stringWidth("IMPs")/2;
		breitx[2+maxpaare*2]=Math.max(breitx[2+maxpaare*2],g2.getFontMetrics(f4).stringWidth("00,0")+g2.getFontMetrics(f4).stringWidth("0")/2);
		breitx[3+maxpaare*2]=breitx[2+maxpaare*2];
		breitx[5+maxpaare*2]=g2.getFontMetrics(f4).stringWidth("0000")*2;
		if (optflag) breitx[6+maxpaare*2]=g2.getFontMetrics(f4).stringWidth("0000")*2;
		else breitx[6+maxpaare*2]=0;
		if (!difus) breitx[4+maxpaare*2]=g2.getFontMetrics(f5).stringWidth(" Gegner ");
		else breitx[4+maxpaare*2]=0;
		int abstand=5;
		boolean sicht2[]=new boolean[tl.paarnr.size()],printkontrakt[]=new boolean[tl.paarnr.size()],printausspiel[]=new boolean[tl.paarnr.size()];
		for (int j=0;j<tl.paarnr.size();j++) {sicht2[j]=false; printkontrakt[j]=false; printausspiel[j]=false;}
		// Contract and lead widths grow to the longest text among the boards to be printed, and
		// pairs without such text print no such column.
		for (int i=0;i<boards.size();i++){
			for (int j=0;j<tl.paarnr.size();j++) if (prtseg==0||(i/heli==prtseg-1)){
				if (erg[j*2][i].isVisible()) sicht2[j]=true;
				if (kon[j][i].getText().length()>0){
					bkontrakt=Math.max(bkontrakt,g2.getFontMetrics(f4).stringWidth(kon[j][i].getText()));
				 printkontrakt[j]=true;
				}
				if (aus[j][i].getText().length()>0){
					bausspiel=Math.max(bausspiel,g2.getFontMetrics(f4).stringWidth(aus[j][i].getText()));
					printausspiel[j]=true;
				}
			}
		}
		int anzpaaresicht=0;
		// Positions accumulate left to right with five-point gaps; a pair with nothing to print
		// has zero width, and contract and lead columns sit left of the pair's score columns.
		for (int i=0;i<tl.paarnr.size();i++){
			if (sicht2[i]){
				anzpaaresicht++;
				if (printkontrakt[i]){
					if (printausspiel[i]){
						posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand*2+bkontrakt+bausspiel;
						posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
					} else {
						posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand+bkontrakt;
						posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
					}
				} else{
					posx[1+i*2]=posx[i*2]+breitx[i*2]+abstand;
				posx[2+i*2]=posx[1+i*2]+breitx[1+i*2]+abstand;
				}
			}
			else {posx[1+i*2]=posx[i*2]; posx[2+i*2]=posx[1+i*2]; }
		}
		posx[1+maxpaare*2]=posx[maxpaare*2]+breitx[maxpaare*2]+abstand;
		posx[2+maxpaare*2]=posx[1+maxpaare*2]+breitx[1+maxpaare*2]+abstand;
		posx[3+maxpaare*2]=posx[2+maxpaare*2]+breitx[2+maxpaare*2]+abstand;
		if (!difus)posx[4+maxpaare*2]=posx[3+maxpaare*2]+breitx[3+maxpaare*2]+abstand;
		else posx[4+maxpaare*2]=posx[3+maxpaare*2]+breitx[3+maxpaare*2]+abstand;
		posx[5+maxpaare*2]=posx[4+maxpaare*2]+breitx[4+maxpaare*2]+abstand;
		posx[6+maxpaare*2]=posx[5+maxpaare*2]+breitx[5+maxpaare*2]+abstand;

		// Tabelle zentrieren oder, wenn zu breit, auf Seitenbreite skalieren
		int randl=(visbreit-posx[6+maxpaare*2]-breitx[6+maxpaare*2])/2;
		// A table 600 wide on a 500-wide page gets factor 0.83, and posy is divided by it so the
		// table still starts below the titles.
		if(randl<0){
			double fac=(double)visbreit/(double)(posx[6+maxpaare*2]+breitx[6+maxpaare*2]);
			g2.scale(fac, fac);
			posy=(int)Math.round(posy/fac);
		} else
		g2.translate(randl, 0);
		prstr="Board";g2.drawString(prstr,(posx[0]+(breitx[0]-g2.getFontMetrics().stringWidth(prstr))/2),(int)((posy)+hoch*3.5));
		prstr="Dif.";g2.drawString(prstr,posx[1+maxpaare*2]+(breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		// Modes below 3 head the column IMPs with plus and minus, others "Pkt.".
		if (klasse.scoreart<3){
			prstr="IMPs"; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]+breitx[3+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		} else{
			prstr="Pkt."; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]+breitx[3+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		}
		if (klasse.scoreart<3){
		    prstr="+"; g2.drawString(prstr,posx[2+maxpaare*2]+(breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		    prstr="-"; g2.drawString(prstr,posx[3+maxpaare*2]+(breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}		g2.setFont(f5);
		if (!difus){
			prstr="Gegner"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="Team-Nr."; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		prstr="Datums"; g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="Score"; g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		if (optflag){
			prstr="\"Opt.\"-"; g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="Score"; g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}	
		if (!difus){		
			prstr="Zusätzliche"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+abstand+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+0.5*hoch));
			prstr="Info"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+abstand+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+1.5*hoch));
		} else{		
			prstr="Zusätzliche"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+0.5*hoch));
			prstr="Info"; g2.drawString(prstr,posx[4+maxpaare*2]+(breitx[4+maxpaare*2]+breitx[5+maxpaare*2]+abstand+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,(int)(posy+1.5*hoch));
		}

	    g2.setFont(f1);
	    int helpi=0;
		//Paarnr
		for (int i=0;i<tl.paarnr.size();i++) if (sicht2[i]){
			// Long player names shrink one point at a time until they fit the pair's width.
			helpi=i;
		byte pnb[]=new byte[1];
		pnb[0]=(byte)('a'+i);
		prstr="Paarnr: "+tl.teamnummer+" "+(new String(pnb))+" ("+(tl.teamnummer*100+i+1)+")";
		if (printkontrakt[i]) {
			   g2.drawString(prstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy));
		int helppanr=((Integer)tl.paarnr.elementAt(i)).intValue();      
		String hstr=tl.spielername[((helppanr/10)%10)];
		int maxnb=breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt;
			if (printausspiel[i]) maxnb=maxnb+bausspiel;
			Font f6=f5.deriveFont(new AffineTransform());
			while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
			g2.setFont(f6);
			g2.drawString(hstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch));
		hstr=tl.spielername[helppanr%10];
		f6=f5.deriveFont(new AffineTransform());
		while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
		g2.setFont(f6);
		g2.drawString(hstr,posx[1+helpi*2]-bkontrakt+(breitx[1+helpi*2]+breitx[2+helpi*2]+bkontrakt+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch*2));
		g2.setFont(f1);
		prstr="Score"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="Kontrakt"; if (printausspiel[i]){
			g2.drawString(prstr,posx[1+helpi*2]-bkontrakt-bausspiel-abstand+2+(bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
			prstr="Aus-"; g2.drawString(prstr,posx[1+helpi*2]-bausspiel+2+(bausspiel+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
			prstr="spiel"; g2.drawString(prstr,posx[1+helpi*2]-bausspiel+2+(bausspiel+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		else
			g2.drawString(prstr,posx[1+helpi*2]-bkontrakt+2+(bkontrakt+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(int)((posy)+hoch*3.5));
		prstr="+"; g2.drawString(prstr,posx[1+helpi*2]+abstand+(breitx[1+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		prstr="-"; g2.drawString(prstr,posx[2+helpi*2]+abstand+(breitx[2+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}else {
		   g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy));
		int helppanr=((Integer)tl.paarnr.elementAt(i)).intValue();      
		String hstr=tl.spielername[((helppanr/10)%10)];
		int maxnb=breitx[1+helpi*2]+breitx[2+helpi*2];
			Font f6=f5.deriveFont(new AffineTransform());
			while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
			g2.setFont(f6);
			g2.drawString(hstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch));
		hstr=tl.spielername[helppanr%10];
		f6=f5.deriveFont(new AffineTransform());
		while(g2.getFontMetrics(f6).stringWidth(hstr)>maxnb)f6=f6.deriveFont(f6.getSize2D()-(float)1.0);
		g2.setFont(f6);
		g2.drawString(hstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(hstr))/2,(posy+hoch*2));
		g2.setFont(f1);
		prstr="Score"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]+breitx[2+helpi*2]+abstand-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*3));
		prstr="+"; g2.drawString(prstr,posx[1+helpi*2]+(breitx[1+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		prstr="-"; g2.drawString(prstr,posx[2+helpi*2]+(breitx[2+helpi*2]-g2.getFontMetrics().stringWidth(prstr))/2,(posy)+(hoch*4));
		}
		}
		// Linie unter dem Tabellenkopf
		g2.drawLine(posx[0],posy+hoch*4+2,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+hoch*4+2);
		// Vertical lines close the header cells of every printed pair and of the result columns.
		posy+=(hoch*5);
		helpi=0;
		for (int j=0;j<tl.paarnr.size();j++){
			if (sicht2[j]){
				helpi=j;
				if (printkontrakt[j]) {
					if (printausspiel[j]){
						g2.drawLine(posx[1+helpi*2]-2-bkontrakt-bausspiel-abstand,posy-hoch*6,posx[1+helpi*2]-2-bkontrakt-bausspiel-abstand,posy);
					} else {
						g2.drawLine(posx[1+helpi*2]-2-bkontrakt,posy-hoch*6,posx[1+helpi*2]-2-bkontrakt,posy);
					}	
				}else{
					g2.drawLine(posx[1+helpi*2]-2,posy-hoch*6,posx[1+helpi*2]-2,posy);
				}
			}
		}
		g2.drawLine(posx[1+maxpaare*2]-2,posy-hoch*6,posx[1+maxpaare*2]-2,posy);
		g2.drawLine(posx[2+maxpaare*2]-2,posy-hoch*3,posx[2+maxpaare*2]-2,posy);
		g2.drawLine(posx[4+maxpaare*2]-2,posy-hoch*6,posx[4+maxpaare*2]-2,posy);
			if (!difus) g2.drawLine(posx[5+maxpaare*2]-2,posy-hoch*3,posx[5+maxpaare*2]-2,posy);
			if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,posy-hoch*3,posx[6+maxpaare*2]-2,posy);
			g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy-hoch*6,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy);		
		int lastposy=posy;
		g2.setFont(f4);
		// zeile counts board rows and anzzwischen inserted sum rows; each text row's y is posy
		// plus the f4 line height times their sum.
		int anzzwischen=0;
		int summe2h=0,summe2g=0,zeile=0,summeh[]=new int[anzrd*anzgeg*anzgegpaare+1],summeg[]=new int[anzrd*anzgeg*anzgegpaare+1];
		anzbdk=0; int lastgeg=0;
		for (int i=0;i<boards.size();i++) {
			if (dif[i].isVisible()){ 
				anzbdk++; prstr=e[i].getText();
				g2.setFont(f4.deriveFont(e[i].getFont().getStyle()));
				// (anzbdk-1)/heli is the board's zero-based segment, so with heli 12 the 13th
				// board is segment 1 and prints for prtseg 2.
				if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[0]+breitx[0]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			for (int j=0;j<tl.paarnr.size();j++){
				if (sicht2[j]&&erg[j*2][i].isVisible()){
				int hepi=erg[j*2][i].getValue();
				// North/South results print bold, East/West results normal, as the footnote
				// states.
				if (richtung[j][i][0]==1) g2.setFont(f1); 
				else g2.setFont(f4);
				if (printkontrakt[j]&&erg[j*2][i].ergmodus!=24&&erg[j*2][i].ergmodus!=25) {
					prstr=kon[j][i].getText();
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) if (printausspiel[j]){
						g2.drawString(prstr,posx[1+j*2]-bkontrakt-bausspiel-abstand+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						if (!dif[i].getText().equals("-")){ 
							prstr=aus[j][i].getText();
							g2.drawString(prstr,posx[1+j*2]-bausspiel+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						}
					}
					else g2.drawString(prstr,posx[1+j*2]-bkontrakt+5,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
					
				if (hepi>=0){
					prstr=erg[j*2][i].getText();	        
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[1+j*2]-5+breitx[1+j*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				} else
				if (erg[j*2][i].ergmodus==24||erg[j*2][i].ergmodus==25) {
					prstr="gewichteter Score";	        
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[1+j*2]-5+breitx[1+j*2]-g2.getFontMetrics().stringWidth(prstr)/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
					hepi=erg[j*2+1][i].getValue();
					if (hepi>=0){
					prstr=""+erg[j*2+1][i].getValue();
					if (prtseg==0||((anzbdk-1)/heli==prtseg-1)) g2.drawString(prstr,posx[2+j*2]-5+breitx[2+j*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				} 
				g2.setFont(f4);
				}
			}
			prstr=dif[i].getText();
			if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			prstr=imps[i].getText();
			// Positive IMPs, or zero in BAM and Patton, print in the plus column and add to the
			// own sums; values below -1 print in the minus column for the opponent. Zero in IMP
			// mode prints "---". In BAM and Patton the opponent gets 20 minus the value.
			try{
				if (prstr.length()>0) {
                            helpi=0;
                            if (!prstr.equals("---")&&!prstr.equals("-"))
                            helpi=imps[i].getValue();
                            if ((helpi>0)||(helpi==0 && (klasse.scoreart==3 || klasse.scoreart==4))){ 
				    prstr=imps[i].f.format(helpi/10.0f);
				    int zplus=0; 
                      // zplus moves values with a decimal right by the width of the fraction, so
                      // the whole parts line up: 25 tenths shifts by the width of ",5".
                      if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				    if ((prtseg==0)||((anzbdk-1)/heli<=prtseg-1)){
				    summeh[(anzbdk-1)/heli]+=helpi;
				    summe2h+=helpi;
				    		if (klasse.scoreart==3 || klasse.scoreart==4){
				    		int helpi2=20-helpi;
				    		summeg[(anzbdk-1)/heli]+=helpi2;
				    		summe2g+=helpi2;
				    		}
				    }
				} else {
                                if (helpi<-1){
                                    helpi=helpi*-1;
                                    prstr=imps[i].f.format(helpi/10.0f);
                                    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
                                    if ((prtseg==0)||(prtseg>teamdurchgang.anzsegmente)||((anzbdk-1)/heli<=prtseg-1)){
                                    summeg[(anzbdk-1)/heli]+=helpi;
                                    summe2g+=helpi;
                                    }
                                }
                                else
                                if (helpi==0){
                                    prstr="---";
                                    if (klasse.scoreart==3 || klasse.scoreart==4) prstr="0";
                                    if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]+abstand-g2.getFontMetrics().stringWidth(prstr)/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
                                    if (klasse.scoreart==3 || klasse.scoreart==4){
                                        int helpi2=20;
                                        summeg[(anzbdk-1)/heli]+=helpi2;
                                        summe2g+=helpi2;
                                }
                            }
                            }
			    }
			}
			catch(Exception e){}
			g2.setFont(f5);
			g2.setColor(Color.gray);
			// Opponent, group score and optimal score print in grey; a line separates boards
			// against different opponents.
			if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))&&prtbd[i]==1) {
			if (difus==false) {prstr=geg2[i]/100+"   ";
			g2.drawString(prstr,posx[4+maxpaare*2]+breitx[4+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			if (lastgeg!=0&&lastgeg!=geg2[i]/100)g2.drawLine(posx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1)+3,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1)+3);
			lastgeg=geg2[i]/100;
			}
			if (butler[0][i]==2){prstr=""+butler[1][i];
			if (butler[1][i]<0)
			g2.drawString(prstr,posx[5+maxpaare*2]+breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			else g2.drawString(prstr,posx[5+maxpaare*2]+breitx[5+maxpaare*2]/2-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			} else {prstr="-";
			g2.drawString(prstr,posx[5+maxpaare*2]+(breitx[5+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			}
			if (optflag){
				if (opt[0][i]==1){
					prstr=opt[1][i]+"";
					if (opt[1][i]<0) g2.drawString(prstr,posx[6+maxpaare*2]-2+breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
					else g2.drawString(prstr,posx[6+maxpaare*2]+breitx[6+maxpaare*2]/2-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}else {prstr="-";
				g2.drawString(prstr,posx[6+maxpaare*2]+(breitx[6+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				}
			}
			}
			g2.setColor(Color.black);
			g2.setFont(f4);
			// Summenzeile am Ende eines Segments
			if (((difus==true)&&(anzbdk>0))&&((anzbdk%heli)==0)&&(prtseg==0||((anzbdk/heli)==prtseg))){
					// A sum row follows each full segment of the chosen range when segments have
					// one opponent; the vertical lines are drawn down to it first.
					for (int j=0;j<tl.paarnr.size();j++){
					if (sicht[j][0][prtseg]){
						if (printkontrakt[j]) {
							if (printausspiel[j]){
								g2.drawLine(posx[1+j*2]-2-bkontrakt-bausspiel-abstand,lastposy,posx[1+j*2]-2-bkontrakt-bausspiel-abstand,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
							} else {
								g2.drawLine(posx[1+j*2]-2-bkontrakt,lastposy,posx[1+j*2]-2-bkontrakt,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
							}	
						}
						else{
							g2.drawLine(posx[1+j*2]-2,lastposy,posx[1+j*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
						}
					}	
					}

				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,lastposy,posx[6+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],lastposy,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
			anzzwischen++;
			// Patton inserts an aggregate row: the summed differences, the aggregate points for
			// the own side and those of the negated aggregate for the opponent.
			if (scoremodus==2){
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr="Aggregat: ";
				g2.drawString(prstr,posx[maxpaare*2]+breitx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr=agreagtf[i].getValue()+"";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				int zplus=0;
				helpi=agreatimps[i].getValue();
			    summeh[(anzbdk/heli)-1]+=helpi;
			    int anzbd=lastgegnerboard[segmentzu[i]]-firstgegnerboard[segmentzu[i]]+1;
			    summeg[anzbdk/heli-1]+=soreimps.getaggregat(anzbd,-1*agreagtf[i].getValue())*10;
                if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				prstr=imps[0].f.format(helpi/10.0f);
				g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				anzzwischen++;
			}
			
		 // A bonus row appears on the first segment of a multi-segment match or on every sum of a
		 // single-segment one; positive values count for the own side.
		 if ((bonusimps[i].getValue()!=0)&&((anzrd>1&&anzbdk/heli==1)||(anzrd==1))){
				 
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				prstr="\"Bonuspunkte\": ";
				g2.drawString(prstr,posx[maxpaare*2]+breitx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				int zplus=0;
				helpi=bonusimps[i].getValue();
				if (helpi>0) summeh[(anzbdk/heli)-1]+=helpi;
				else summeg[(anzbdk/heli)-1]-=helpi;
                if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
				prstr=imps[0].f.format(Math.abs(helpi)/10.0f);
				if (helpi>0) g2.drawString(prstr,posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				else g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen));
				anzzwischen++;
			}
			// IMP mode prints "own :" and the opponent total; other modes print the own points and
			// "SP".
			prstr=imps[0].f.format(summeh[(anzbdk/heli)-1]/10.0f);
			if (scoremodus>0){
				int zplus=0;
	            if (summeh[(anzbdk/heli)-1]%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(summeh[(anzbdk/heli)-1]%10));
				g2.drawString(prstr+" ",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			}
			else g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			prstr=imps[0].f.format(summeg[(anzbdk/heli)-1]/10.0f)+" ";
			if (scoremodus>0)prstr=" SP ";
			g2.drawString(prstr,posx[4+maxpaare*2]-4-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));

			// The label names the opponent team, the half time with two rounds or the segment with
			// more.
			prstr="Σ gegen Team "+geg2[i]/100+": ";
			if (anzrd==2) prstr="Σ Halbzeit "+anzbdk/heli+": ";
			if (anzrd>2) prstr="Σ Segment "+anzbdk/heli+": ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)));
			g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)+2),posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,(int)(posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+0.5)+2));
			anzzwischen++;
			// Smaller tables get an extra blank row after each sum.
			if (heli<28&&anzgeg<8) anzzwischen++;
			posy+=7;
			lastposy=posy+g2.getFontMetrics().getHeight()*(zeile+anzzwischen)+2;
			}
		if ((prtseg==0||((anzbdk-1)/heli==prtseg-1))) zeile++;
			}	
			if (!difus){ 
				for (int j=0;j<tl.paarnr.size();j++) if (sicht[j][0][prtseg]){
					if (printkontrakt[j]) {
						if (printausspiel[j]){g2.drawLine(posx[1+j*2]-2-bkontrakt-bausspiel-abstand,lastposy,posx[1+j*2]-2-bkontrakt-bausspiel-abstand,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
					} else {
						g2.drawLine(posx[1+j*2]-2-bkontrakt,lastposy,posx[1+j*2]-2-bkontrakt,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
						}	
					}
					else 
					g2.drawLine(posx[1+j*2]-2,lastposy,posx[1+j*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				}
				g2.drawLine(posx[1+maxpaare*2]-2,lastposy,posx[1+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[2+maxpaare*2]-2,lastposy,posx[2+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[4+maxpaare*2]-2,lastposy,posx[4+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[5+maxpaare*2]-2,lastposy,posx[5+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				if (optflag) g2.drawLine(posx[6+maxpaare*2]-2,lastposy,posx[6+maxpaare*2]-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
				g2.drawLine(posx[6+maxpaare*2]+breitx[6+maxpaare*2],lastposy,posx[6+maxpaare*2]+breitx[6+maxpaare*2],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen-1));
			}
			// On the last board of a single-round league page in an even round, the totals per
			// opponent and the victory points follow from the match records, with the team on the
			// home or guest side.
			if (anzrd==1&&i==boards.size()-1) {
				if ((aktdurch%2==0)&&(turnier.art.equals("Liga"))){
				for (int i2=0;i2<anzgeg;i2++){
					int gegnr=((Integer)geg.elementAt(i2)).intValue();
					for (int ii=0;ii<teamdurchgang.kaempfe.size();ii++){
						Kampf k=(Kampf)teamdurchgang.kaempfe.elementAt(ii);
						if (k.home==tl.teamnummer&&k.gast==gegnr){
						prstr="Gesamtergebnis gegen Team "+gegnr+": ";
						g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impshome1/10.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impsgast1/10.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
							if (k.sphome>=0&&klasse.scoreart!=3){
							if (klasse.scoreart==2){
								// scoreart 2 prints the points modulo 10000 divided by 100 with
								// two decimals, others modulo 1000 divided by 10 as whole number:
								// 12345 prints 23,45 and 2345 prints 34.
								prstr=punkteFormatter.format((k.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=punkteFormatter.format((k.spgast%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(k.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								} else{
								prstr=""+(k.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=""+(k.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
								if (i2<anzgeg-1) anzzwischen+=3;
						}

						}
						if (k.gast==tl.teamnummer&&k.home==gegnr){
						prstr="Gesamtergebnis gegen Team "+gegnr+": ";
						g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impsgast2/10.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
						prstr=imps[0].f.format(k.impshome2/10.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
							if (k.sphome>=0&&klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((k.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								prstr=punkteFormatter.format((k.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(k.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
							else{
								prstr=""+(k.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							    prstr=""+(k.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							}
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
								if (i2<anzgeg-1) anzzwischen+=3;
						}
						}
					}
				}
				zeile+=2;
			}
			// Outside a league the single match's points follow if they are not negative.
			if (turnier.art.equals("Liga")==false){
					if (aktkam!=null){
					if (aktkam.sphome>=0){
					if (tl.teamnummer==aktkam.home){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(aktkam.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(aktkam.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
					}else{
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(aktkam.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(aktkam.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
					}
							if (klasse.scoreart<3){
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10);
							}
					}
			} else{
			// In a league page with several opponents per segment, each match's total and points
			// print on their own line.
			if (!difus){
				for (int ii=0;ii<teamdurchgang.kaempfe.size();ii++){
					Kampf kam=(Kampf)teamdurchgang.kaempfe.elementAt(ii);
					if (kam.home==tl.teamnummer||kam.gast==tl.teamnummer){
						if (tl.teamnummer==kam.home){
						prstr="Gesamtergebnis gegen Team "+kam.gast+":  ";
						g2.drawString(prstr,posx[0]+breitx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impshome1/10.0f);
						g2.drawString(prstr+" :",posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+" : 8888"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impsgast1/10.0f);
						g2.drawString(prstr,posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+"88"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						
							if (klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((kam.sphome%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((kam.spgast%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(kam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(kam.sphome%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(kam.spgast%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
							}
						} else{
						prstr="Gesamtergebnis gegen Team "+kam.home+":  ";
						g2.drawString(prstr,posx[0]+breitx[0],posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impsgast2/10.0f);
						g2.drawString(prstr+" :",posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+" : 8888"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
						prstr=imps[0].f.format(kam.impshome2/10.0f);
						g2.drawString(prstr,posx[maxpaare*2]-g2.getFontMetrics().stringWidth(prstr+"88"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
							if (klasse.scoreart!=3){
							if (klasse.scoreart==2){
								prstr=punkteFormatter.format((kam.spgast%10000)/100.0f);
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=punkteFormatter.format((kam.sphome%10000)/100.0f);
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(kam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								} else{
							if (klasse.scoreart==1){
								prstr=""+(kam.spgast%1000)/10;
								g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								prstr=""+(kam.sphome%1000)/10;
								g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								}
							}
							}
						}
							if (klasse.scoreart<3){
								prstr="-> Siegpunkte: ";
								g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+8);
								g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+10);
							}
						zeile+=2;
						}
				}
				zeile++;
			}
			}
			}
			}
			// For multi-segment matches the end adds the bonus, the earlier segment sums up to
			// prtseg-1 and, once every board of the match is scored, the total and, outside a cup,
			// the points.
			if (anzrd>1&&i==boards.size()-1&&aktkam!=null){
			if (prtseg==0||prtseg>=anzrd){
			 if ((bonusimps[i].getValue()!=0)){
					int zplus=0;
					helpi=bonusimps[i].getValue();
					if (helpi>0) summe2h+=helpi;
					else summe2g-=helpi;
					if (prtseg>0){
					prstr="\"Bonuspunkte\": ";
					g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
                    if (helpi%10!=0) zplus=g2.getFontMetrics().stringWidth(","+(helpi%10));
					prstr=imps[0].f.format(Math.abs(helpi)/10.0f);
					if (helpi>0) {g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)+zplus,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					g2.drawString("0",posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth("0"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					}
					else {g2.drawString("0 :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth("0"),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
					}
					zeile++;
				}
			 }
			for (int jj=1;jj<prtseg;jj++){
			prstr=imps[0].f.format(summeh[jj-1]/10.0f);
			g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			prstr=imps[0].f.format(summeg[jj-1]/10.0f);
			g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			prstr="Segment "+jj+": ";
			if (anzrd==2) prstr="Halbzeit "+jj+": ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
			zeile++;
			}
			zeile++;
			if (aktkam.anzboards==aktkam.anzbdgescort){
			prstr=imps[0].f.format(summe2h/10.0f);
			g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			prstr=imps[0].f.format(summe2g/10.0f);
			g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			prstr="Gesamtergebnis: ";
			g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
			g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6);
			}
			if (aktkam!=null&&!turnier.art.equals("Pokal")&&aktkam.anzboards==aktkam.anzbdgescort){
				if (tl.teamnummer==aktkam.home){
					if (klasse.scoreart!=3){
						if (klasse.scoreart==2){
							prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
							g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
							g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.spgast%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						} else if (klasse.scoreart==1){
							prstr=""+(aktkam.sphome%1000)/10;
							g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
							prstr=""+(aktkam.spgast%1000)/10;
							g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						}
					}
				} else if (klasse.scoreart!=3){
					if (klasse.scoreart==2){
						prstr=punkteFormatter.format((aktkam.spgast%10000)/100.0f);
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						prstr=punkteFormatter.format((aktkam.sphome%10000)/100.0f);
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(aktkam.sphome%10000/100+""),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
					} else if (klasse.scoreart==1){
						prstr=""+(aktkam.spgast%1000)/10;
						g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
						prstr=""+(aktkam.sphome%1000)/10;
						g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
					}
				}
				if (klasse.scoreart<3){
					g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics(f4).stringWidth("-> Siegpunkte: ")-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics(f4).stringWidth(aktkam.sphome%10000/100+"")+g2.getFontMetrics(f4).stringWidth(prstr)+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+10);
					prstr="-> Siegpunkte: ";
					g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+2)+8);
				}
			}
			} else{
			// A single-segment page for segment 2 or later lists the earlier segment sums and an
			// interim total.
			if (prtseg>1){
				for (int jj=1;jj<prtseg;jj++){
				prstr=imps[0].f.format(summeh[jj-1]/10.0f);
				g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				prstr=imps[0].f.format(summeg[jj-1]/10.0f);
				g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				prstr="Segment "+jj+": ";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen)+4);
				zeile++;
				}
				zeile++;
				prstr=imps[0].f.format(summe2h/10.0f);
				g2.drawString(prstr+" :",posx[2+maxpaare*2]+breitx[2+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				prstr=imps[0].f.format(summe2g/10.0f);
				g2.drawString(prstr,posx[3+maxpaare*2]+breitx[3+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				prstr="Zwischenergebnis Segment 1 bis "+prtseg+": ";
				g2.drawString(prstr,posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+4);
				g2.drawLine(posx[1+maxpaare*2]+breitx[1+maxpaare*2]-g2.getFontMetrics().stringWidth(prstr)-2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6,posx[3+maxpaare*2]+breitx[3+maxpaare*2]+2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+1)+6);
			}
			}
			}
		}
		// Undoing the centring shift puts the footnote back relative to the page.
		g2.translate(-randl, 0);
		if (anzrd==1) anzzwischen-=2;
		zeile++;
		prstr="Die Ergebnisse des Nord/Süd-Paares sind fett, die des Ost/West-Paares normal gedruckt";
		g2.drawString(prstr,(visbreit-g2.getFontMetrics().stringWidth(prstr))/2,posy+g2.getFontMetrics(f4).getHeight()*(zeile+anzzwischen+4));
		// pflag counts printed pages and altpi remembers this page index for the next call.
		pflag++;
		altpi=pi;
        return PAGE_EXISTS;
		}
		return NO_SUCH_PAGE;
	} 
	
	/**
	 * Recounts each board's status entry: erg1 becomes the number of records with both entry bits
	 * and prozentflagnord % 10 below 3, and west 1 plus the records where it is 3 or more.
	 */
	public void getstatus(){
    for (int ii=0;ii<boards.size();ii++) {
        Vector board=(Vector)boards.elementAt(ii);
        Vector boardstatus=(Vector)board.elementAt(0);
        Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
        boardan.erg1=0;
        boardan.west=1;
        for (int i=1;i<board.size();i++) {
            Boardzettelanschrift an2=(Boardzettelanschrift)board.elementAt(i);
            if ((an2.eingabeflag&3)==3&&an2.prozentflagnord%10<3) boardan.erg1++;
            if (an2.prozentflagnord%10>=3) boardan.west++;
        }
        }
    }      
	
	/**
	 * Board number field that also paints four small squares around a dot: top and bottom in
	 * statcol1, left and right in statcol2.
	 */
	class BNRField extends WholeNumberField{
		Color statcol1=Color.green;
		Color statcol2=Color.red;
		Color nichtgefahrbg=new Color(190,255,190);
		Color gefahrbg=new Color(255,190,190);
		int teilerx=0,teilery=0;
		/**
		 * j 0 makes both pairs of squares green, 3 both red, 1 only top and bottom red and 2 only
		 * left and right red. The dot sits on the top square for board 1, right for 2, bottom for
		 * 3 and left for 4, repeating every four boards.
		 */
		BNRField(int i,int j){
			super(i,4);
			if (j==0||j==2) statcol1=nichtgefahrbg; else statcol1=gefahrbg;
			if (j==0||j==1) statcol2=nichtgefahrbg; else statcol2=gefahrbg;
			if(i%4==1){teilerx=11; teilery=3;}
			if(i%4==2){teilerx=16; teilery=8;}
			if(i%4==3){teilerx=11; teilery=13;}
			if(i%4==0){teilerx=6; teilery=8;}
		}
		/**
		 * The squares and dot are drawn over the normal field painting at fixed pixel positions.
		 */
		public void paint(Graphics g){
			super.paint(g);
			g.setColor(statcol1);
			g.fillRect(10,3,5,5);
			g.fillRect(10,13,5,5);
			g.setColor(statcol2);
			g.fillRect(5,8,5,5);
			g.fillRect(15,8,5,5);
			g.setColor(Color.black);
			g.fillOval(teilerx,teilery,3,3);
		}
	}

}
