/*
 * Builds the pair assignment of one tournament class and shows it in an internal frame, prints it,
 * or exports it as text, HTML or CSV. On construction the pair lists of the selected groups are
 * split into tables, each entry becomes a display row in namen, and panels for the tables,
 * referees and directors are laid out. print, speicherhtml, speichertxt and speichercsv all read
 * those rows. bmodus bit flags choose most of the content, amodus chooses separate tables or one
 * list in link order, and cmodus with aktrd switches position texts to seat positions of a round.
 * In list mode gettabelle replaces namen with that single list, and drucke resets the paging state
 * that print keeps between calls.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Internal frame that is also its own Printable. The fields below hold the constructor settings
 * and the paging state that print carries from one call to the next.
 */
class Turniereinteilung extends JInternalFrame implements Printable {
	PaarTurnierFenster parent;

	/**
	 * anzgruppen is the number of name groups in the class, taken from klasse.namen.size().
	 */
	int anzgruppen = 0, anzpaare = 0;
	KlasseNeu3 klasse;

	Container contentPane;
	Font f1, f2, f3, f4, f5;
	/**
	 * Per table, a list of Object[5] rows: [0] pair number (negative for a bye, 0 or a position
	 * code for a placeholder), [1] display name, [2] the entry's next link, [3] assignment tag,
	 * [4] carryover text.
	 */
	Vector[] namen; // Namensdaten
	String lf, tab;

	/**
	 * amodus true shows one table per group block; false shows one list built by following the
	 * next links from group 0.
	 */
	boolean amodus = true, seite = false;
	/**
	 * Bit flags read throughout: 1 group titles, 2 tournament directors, 4 referees, 8 two tables
	 * side by side, 16 Durchgang lines, 64 landscape with at most 25 pairs, 128 assignment tag,
	 * 256 carryover, 512 and 1024 table positions, 2048 collated copies, 0x1000 dbvnr numbers
	 * after names, 0x2000 group letters; 32 and 256 change meaning in the exporters.
	 */
	int bmodus = 0;
	/**
	 * Range of group indices to show. geti rewrites it to 0..anztabellen-1, so afterwards it
	 * indexes tables in namen, not groups.
	 */
	int startgr = 0, endgr = 0;
	JScrollPane scrollpane;
	JPanel nnp;
	/**
	 * first is the row or table index the next printed page starts from, and -1 ends list
	 * printing. tf flips sign on each call of the information-only page, so that page is drawn on
	 * two calls before the job ends.
	 */
	int first = 0, tf = 1;
	GetZu klzu = null;
	int copies;
	/**
	 * geti resets this to 40, or 25 with bit 64, and subtracts durchgaenge when Durchgang lines
	 * are shown.
	 */
	int maxpaGr = 40; // max. Paare pro Tabelle
	/**
	 * Tag texts indexed by the value GetZu.getzuordnung returns for a pair.
	 */
	String[] helpklstr = { "(-)", "(T)", "(A)" };
	/**
	 * Formats carryover points with a comma as decimal separator: one decimal place, or two for
	 * scoreart 2.
	 */
	DecimalFormat punkteFormatter;
	/**
	 * Start position code group*100 + slot of every table geti builds; speichercsv takes the first
	 * group from element 0.
	 */
	Vector<Integer> starttabelle = new Vector(); // Index fuer Tabellenteil
	int klnr;
	/**
	 * Top offset and left margin of the printed rows; geti sets them to 0 and 10.
	 */
	int roben, rlinks;
	boolean showbye = false;
	// Laufkartenspezifische daten
	int cmodus; // 0: Vugraphdaten, 1: Sitzpositionen/Tischnr

	int aktrd; // aktuelle runde fuer sitzpositionen
	boolean printkopf;
	Merlin mer;
	Image kopfimage1, kopfimage2, kopfimage3;
	/**
	 * pialt and firstalt remember the last page index and its start row, so a repeated print call
	 * for the same page starts at the same row. firstgr is the group offset passed in as kennh.
	 */
	int pialt,firstalt,firstgr;
	/**
	 * Maps a group number stored in einteilung data (dat[4]) to a letter offset; filled only when
	 * bit 0x2000 is set.
	 */
	int[] grtab;

	/**
	 * Shows groups stat1..stat2 of the parent's active class. The class is found by subtracting
	 * turnier.minKlasse from the class number, so the number must lie in the tournament's class
	 * range.
	 */
	Turniereinteilung(PaarTurnierFenster frame, boolean amod, int bmod, int stat1, int stat2, int kennh) {
		super(" Turniereinteilung", true, true, true, true);
		parent = frame;
		copies = 1;
		mer = parent.mer;
		klnr = parent.aktKlasse;
		klasse = parent.klasse.elementAt(klnr - parent.turnier.minKlasse);
		anzgruppen = klasse.namen.size();
		amodus = amod;
		bmodus = bmod;
		startgr = stat1;
		endgr = stat2;
		cmodus = 0; // Default Vugraphdaten
		aktrd = 1;// Default 1. Runde
		firstgr=kennh;
		geti();
	}

	/**
	 * Shows every group of class kl instead of the parent's active class. copies keeps its default
	 * 0 here, and drucke raises it to 1.
	 */
	Turniereinteilung(PaarTurnierFenster frame, boolean amod, int bmod, int kl, int kennh) {
		super(" Turniereinteilung", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		klnr = kl;
		klasse = parent.klasse.elementAt(klnr - parent.turnier.minKlasse);

		anzgruppen = klasse.namen.size();
		amodus = amod;
		bmodus = bmod;
		startgr = 0;
		endgr = anzgruppen - 1;
		cmodus = 0; // Default Vugraphdaten
		aktrd = 1; // Default 1. Runde
		firstgr=kennh;
		geti();
	}

	/**
	 * Like the first constructor, but cmod 1 switches the position texts to seat positions of
	 * round ard.
	 */
	Turniereinteilung(PaarTurnierFenster frame, boolean amod, int bmod, int stat1, int stat2, int cmod, int ard,int kennh) {
		super(" Turniereinteilung", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		copies = 1;
		klnr = parent.aktKlasse;
		klasse = parent.klasse.elementAt(klnr - parent.turnier.minKlasse);
		anzgruppen = klasse.namen.size();
		amodus = amod;
		bmodus = bmod;
		startgr = stat1;
		endgr = stat2;
		cmodus = cmod;
		aktrd = ard;
		firstgr=kennh;
		geti();
	}

	/**
	 * Whole class kl, with seat-position mode cmod and round ard.
	 */
	Turniereinteilung(PaarTurnierFenster frame, boolean amod, int bmod, int kl, int cmod, int ard,int kennh) {
		super(" Turniereinteilung", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		klnr = kl;
		klasse = parent.klasse.elementAt(klnr - parent.turnier.minKlasse);
		anzgruppen = klasse.namen.size();
		amodus = amod;
		bmodus = bmod;
		startgr = 0;
		endgr = anzgruppen - 1;
		cmodus = cmod;
		aktrd = ard;
		firstgr=kennh;
		geti();
	}

	/**
	 * Setup shared by all constructors: loads header images, fonts and the formatter, splits the
	 * selected groups into tables, builds the row arrays in namen, and assembles the visible
	 * panels. It must run after klasse, bmodus, startgr, endgr and firstgr are set.
	 */
	private void geti() {
		kopfimage1 = null;
		kopfimage2 = null;
		kopfimage3 = null;
		// Each enabled header image is scaled to the configured height and keeps its aspect ratio:
		// a 400×100 image with img1hoch 50 becomes 200×50.
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this), w = imageh.getWidth(this);
				kopfimage1 = imageh.getScaledInstance(w * mer.dein.img1hoch / h, mer.dein.img1hoch,
						Image.SCALE_DEFAULT);
			}
		}
		if (mer.dein.img2print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this), w = imageh.getWidth(this);
				kopfimage2 = imageh.getScaledInstance(w * mer.dein.img2hoch / h, mer.dein.img2hoch,
						Image.SCALE_DEFAULT);
			}
		}
		if (mer.dein.img3print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this), w = imageh.getWidth(this);
				kopfimage3 = imageh.getScaledInstance(w * mer.dein.img3hoch / h, mer.dein.img3hoch,
						Image.SCALE_DEFAULT);
			}
		}

		lf = System.getProperty("line.separator");
		tab = "\t";
		roben = 0;
		rlinks = 10;
		f5 = new Font("Arial", Font.BOLD, 14);
		f1 = new Font("Arial", Font.PLAIN, 14);
		f2 = new Font("Arial", Font.PLAIN, 18);
		f3 = new Font("Arial", Font.BOLD, 18);
		f4 = new Font("Arial", Font.BOLD, 21);
		// The assignment helper exists only with bit 128, and the row builders call it only under
		// the same bit.
		if ((bmodus & 128) == 128) {
			klzu = new GetZu(parent.mer, parent.turnier.datum);
		}
		// The pattern ends in a space and uses a comma as decimal separator, so 105.0 is written
		// as "105,0 ".
		punkteFormatter = new DecimalFormat("#0.0 ");
		DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		punkteFormatter.setDecimalFormatSymbols(fs);
		if (klasse.scoreart == 2) {
			punkteFormatter.setMaximumFractionDigits(2);
			punkteFormatter.setMinimumFractionDigits(2);
		}
		int anztabellen = 0;
		Vector endetabelle = new Vector();
		int helpianz = 0;
		maxpaGr = 40;
		// Rows per table: 40, or 25 with bit 64. With bit 16 and 3 Durchgaenge this becomes 37 or
		// 22, leaving lines for the Durchgang information.
		if ((bmodus & 64) == 64)
			maxpaGr = 25;
		if ((bmodus & 16) == 16)
			maxpaGr -= klasse.durchgaenge; // Platz fuer Durchgaenge
		// With firstgr 1, entries 1 to 8 hold 1 to 8 and entries 9 to 25 hold 10 to 26, so one
		// value is skipped after the eighth. The letter is later 65 + grtab[n] - 1, so n = 9 gives
		// 'J'.
		grtab=new int[26];
		if ((bmodus & 8192) == 8192) {
		for(int i=1;i<9;i++) grtab[i]=firstgr+i-1;
		for(int i=9;i<26;i++) grtab[i]=firstgr+i;
		}
		int lastpn = 0;
		// Console trace of the split; it does not affect the result.
		System.out.println("Klasse:" + klasse.bezeichnung + " Gruppen:" + startgr + " bis " + endgr);

		// suche start-und endpositionen der tabellen
		for (int i = startgr; i <= endgr; i++) {
			Vector h = (Vector) klasse.namen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j);
				if (j == 0 && ((nh.nummer == 0 && h.size() > 1) || i == startgr)) {
					anztabellen++;
					helpianz = 0;
					starttabelle.add(new Integer(i * 100));
					if (i > startgr)
						endetabelle.add(new Integer(lastpn));
				}
				if (nh.nummer != 0) {
					helpianz++;
					// Example with maxpaGr 40: the 41st pair of a table opens a new table at its
					// own position, and the count restarts at 1 for that pair.
					if (helpianz > maxpaGr) {
						anztabellen++;
						helpianz = 1;
						// The overflow start is stored as the position code group*100 + slot of
						// this entry and read back below as such.
						starttabelle.add(new Integer(i * 100 + j));
						endetabelle.add(new Integer(lastpn));
					}
					lastpn = nh.nummer;
				}
			}

		}
		// Closes the last table with the last pair number of the range.
		endetabelle.add(new Integer(lastpn));
		System.out.println("Anztabellen:" + anztabellen);
		for (int i = 0; i < starttabelle.size(); i++)
			System.out.println("Tabellen:" + (i + 1) + " Satrtnr." + (starttabelle.elementAt(i)));
		for (int i = 0; i < endetabelle.size(); i++)
			System.out.println("Tabellen:" + (i + 1) + " ENDEnr." + ((Integer) (endetabelle.elementAt(i))));
		// From here startgr and endgr index tables in namen, which print and the exporters rely
		// on.
		startgr = 0;
		endgr = anztabellen - 1;
		// One row list per table; rows come out in slot order of each group.
		namen = new Vector[anztabellen];
		for (int i = 0; i < anztabellen; i++) {
			namen[i] = new Vector();
			int starthelp = starttabelle.elementAt(i).intValue();
			// suche erste nummer gruppe
			Vector h = (Vector) klasse.namen.elementAt(starthelp / 100);
			// The loop below walks position codes from the table start up to this end value. It
			// therefore relies on a pair's number equalling its group*100 + slot code.
			int endehelp = Math.abs(((Integer) endetabelle.elementAt(i)).intValue());
			// suche letzte nummer
			int last = 0;
			// last is the slot of the final numbered entry in the starting group; it bounds which
			// zero entries become placeholder rows.
			for (int j = starthelp % 100; j < h.size(); j++) {
				NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j);
				if (nh.nummer != 0)
					last = j;
			}
			// j / 100 selects the group and j % 100 the slot.
			for (int j = starthelp; j <= endehelp; j++) {
				h = (Vector) klasse.namen.elementAt(j / 100);
				NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j % 100);
				System.out.println("Pos: " + j + " -> NR: " + (j / 100 * 100 + j % 100) + " ist:" + nh.nummer + "NEXT :"
						+ nh.next);
				if (nh.nummer > 0) {

					Object[] nobj = new Object[5];
					nobj[2] = new Integer(nh.next);
					nobj[0] = new Integer(nh.nummer);
					String str = nh.spielername[0];
					// With bit 0x1000 a non-empty dbvnr is appended in brackets after each
					// player's name. An empty first name makes the start text "?".
					if (((bmodus & 0x1000) == 0x1000) && (!nh.dbvnr[0].isEmpty())) {
						str = str + " (" + nh.dbvnr[0] + ")";
					}
					if (nh.spielername[0].length() == 0)
						str = "?";
					if (nh.ehepaar && nh.anzspieler > 1 && (bmodus & 0x1000) == 0) {
						// A "[E:name]" tag in the remarks overrides the name. The text between
						// "[E:" and the next "]" (or the end) is used.
						if (nh.bemerkungen.indexOf("[E:") >= 0)
							str = "Ehepaar " + nh.bemerkungen.substring(nh.bemerkungen.indexOf("[E:") + 3,
									(nh.bemerkungen + "]").indexOf("]", nh.bemerkungen.indexOf("[E:") + 3));
						else {
							// Without an [E: tag the second player's name is used. A leading
							// "Frau" or "Herr" is cut off and the rest trimmed, so "Frau Muster"
							// gives "Ehepaar Muster".
							str = "Ehepaar " + nh.spielername[1];
							if (nh.spielername[1].length() > 4 && (nh.spielername[1].substring(0, 4).equals("Frau")
									|| nh.spielername[1].substring(0, 4).equals("Herr"))) // Anrede abtrennen
								str = "Ehepaar " + nh.spielername[1].substring(4).trim();
						}
					} else {
						// Missing partners show as PARTNER: names "A" and "" give "A - PARTNER",
						// and "" and "B" give "B - PARTNER". A third player is added the same way.
						if (nh.anzspieler > 1) {
							if (nh.spielername[1].length() > 0) {
								if (nh.spielername[0].length() > 0) {
									str += " - " + nh.spielername[1];
									if (((bmodus & 0x1000) == 0x1000) && (!nh.dbvnr[1].isEmpty()))
										str = str + " (" + nh.dbvnr[1] + ")";
								} else {
									str = nh.spielername[1];
									if (((bmodus & 0x1000) == 0x1000) && (!nh.dbvnr[1].isEmpty()))
										str = str + " (" + nh.dbvnr[1] + ")";
									str += " - PARTNER";
								}
							} else if (nh.spielername[0].length() > 0)
								str += " - PARTNER";
						}
						if (nh.anzspieler > 2) {
							if (nh.spielername[2].length() > 0)
								str += " - " + nh.spielername[2];
							else
								str += " - PARTNER";
						}
					}
					if (str.length() == 0)
						str = " ";
					if ((bmodus & 128) == 128) // Zuordnung
						nobj[3] = helpklstr[klzu.getzuordnung(nh)];
					else
						nobj[3] = "";
					// Carryover is the first punkte record's pkt[0] minus pkt[5], in tenths, or in
					// hundredths for scoreart 2. For example, 1250 - 200 = 1050 prints as "105,0 "
					// or "10,50 ".
					if (nh.punkte.size() > 0) {
						Object[] pkt = (Object[]) nh.punkte.elementAt(0);
						int erg = ((Integer) pkt[0]).intValue() - ((Integer) pkt[5]).intValue();
						nobj[4] = "" + punkteFormatter.format(erg / 10.0f);
						if (klasse.scoreart == 2)
							nobj[4] = "" + punkteFormatter.format(erg / 100f);
					} else
						nobj[4] = "0,0";
					nobj[1] = str;
					namen[i].add(nobj);
				}
				// Byes keep their negative number. The table views and print show only positive
				// numbers and skip them, while speichercsv can list them.
				if (nh.nummer < 0) {
					Object[] nobj = new Object[5];
					nobj[2] = new Integer(nh.next);
					nobj[0] = new Integer(nh.nummer);
					nobj[1] = "bye";
					nobj[3] = "";
					nobj[4] = "0,0";
					namen[i].add(nobj);
				}
				// Zero entries that pass the j < last test become "-" placeholder rows. Their
				// number is i*100 + j, or 0 when j is 0.
				if (nh.nummer == 0 && j < last) {
					Object[] nobj = new Object[5];
					nobj[2] = new Integer(nh.next);
					if (j != 0)
						nobj[0] = new Integer(i * 100 + j);
					else
						nobj[0] = new Integer(0);
					nobj[1] = "-";
					nobj[3] = "";
					nobj[4] = "0,0";
					namen[i].add(nobj);
				}

			} // Ende spielerzeilen

		} // ende tabelle i

		// Panel assembly: with amodus each table gets its own grid column; otherwise
		// gettabelle(false) lays out the whole list.
		contentPane = getContentPane();
		parent.mer.mainHB.enableHelpKey(contentPane, "paar.namenaus", null);
		nnp = new JPanel();
		nnp.setLayout(new BoxLayout(nnp, BoxLayout.Y_AXIS));
		if (amodus) {
			JPanel nn2p = new JPanel();
			GridBagLayout nn2pgrid = new GridBagLayout();
			GridBagConstraints nn2pc = new GridBagConstraints();
			nn2p.setLayout(nn2pgrid);
			for (int i = 0; i < anztabellen; i++) {
				Object[] obh = (Object[]) namen[i].elementAt(0);
				// The group of a table is derived from its first row's number divided by 100, with
				// abs so a bye also maps to its group.
				int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
				JPanel np = gettabelle(true, i);
				// Bit 1 titles each table with dat[1] of the first einteilung entry of its group.
				if ((bmodus & 1) == 1) {
					TitledBorder tb = new TitledBorder("");
					Vector v = (Vector) klasse.einteilung.elementAt(grh);
					Object[] dat = (Object[]) v.elementAt(0);
					tb.setTitle((String) dat[1]);
					tb.setTitleFont(f3);
					tb.setTitleJustification(TitledBorder.CENTER);
					np.setBorder(BorderFactory.createCompoundBorder(tb, np.getBorder()));
				}
				if ((bmodus & 16) == 16) {
					np.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
							np.getBorder()));
				}

				nn2pc.gridx = i;
				nn2pc.gridy = 0;
				nn2pc.weightx = 1;
				nn2pc.fill = GridBagConstraints.HORIZONTAL;
				nn2pc.anchor = GridBagConstraints.NORTHWEST;
				nn2pc.insets = new Insets(0, 0, 0, 0);
				nn2pgrid.setConstraints(np, nn2pc);
				nn2p.add(np);
				// Bit 16 adds a second grid row under each table with one line per Durchgang:
				// table row dat[0], an optional group letter, and text dat[1]. An empty dat[0]
				// drops the Tischreihe part.
				if ((bmodus & 16) == 16) { // Durchgangsinformation hinzufuegen
					JPanel tr = new JPanel();
					tr.setLayout(new BoxLayout(tr, BoxLayout.Y_AXIS));
					if (grh < klasse.einteilung.size()) {
						Vector v = (Vector) klasse.einteilung.elementAt(grh);
						for (int j = 0; j < v.size(); j++) {
							Object[] dat = (Object[]) v.elementAt(j);
							String grstr = "";
							if ((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr=" ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
							JLabel trl = new JLabel(
									"Durchgang " + (j + 1) + ":  Tischreihe " + ((String) dat[0])+grstr + " " + ((String) dat[1]));
							if (((String) dat[0]).length() == 0)
								trl.setText("Durchgang " + (j + 1) + ": " + ((String) dat[1]));
							trl.setFont(f5);
							tr.add(trl);
						}
						tr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
								tr.getBorder()));
						nn2pc.gridx = i;
						nn2pc.gridy = 1;
						nn2pc.weightx = 1;
						nn2pc.insets = new Insets(5, 5, 5, 5);
						nn2pc.fill = GridBagConstraints.HORIZONTAL;
						nn2pc.anchor = GridBagConstraints.NORTHWEST;
						nn2pgrid.setConstraints(tr, nn2pc);
						nn2p.add(tr);
					}// ende if durchgangsinformation
				}
			}// Endetabelle aufgebaut
			nnp.add(nn2p);
		}// ende if amod
		else {
			JPanel np = gettabelle(false, 0);
			nnp.add(np);
		}
		if (amodus) {
			// Referee panel. With no referee lists, the club referee text is shown. Otherwise each
			// list takes two grid columns. Its first three names are regular, and further names
			// are placed one row lower as substitutes.
			if ((bmodus & 4) == 4) {
				JPanel tlp = new JPanel(); // Schiedsgericht
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				tlp.setLayout(gridbag);
				if (parent.turnier.schiedsgericht.size() == 0) {
					JLabel schiedl = new JLabel("Schiedsgericht: ", SwingConstants.LEFT);
					schiedl.setFont(f5);
					c.gridx = 0;
					c.gridy = 0;
					c.gridwidth = 1;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(schiedl, c);
					tlp.add(schiedl);
					JLabel se = new JLabel("Clubschiedsgericht", SwingConstants.LEFT);
					se.setFont(f1);
					c.gridx = 1;
					c.gridy = 0;
					c.gridwidth = 1;
					c.weightx = 1;
					c.fill = GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(se, c);
					tlp.add(se);
				}

				for (int k = 0; k < parent.turnier.schiedsgericht.size(); k++) {
					JLabel schiedl;
					if (parent.turnier.schiedsgericht.size() > 1)
						schiedl = new JLabel("" + (k + 1) + ". Schiedsgericht: ", SwingConstants.LEFT);
					else
						schiedl = new JLabel("Schiedsgericht: ", SwingConstants.LEFT);
					schiedl.setFont(f5);
					c.gridx = 0 + k * 2;
					c.gridy = 0;
					c.gridwidth = 1;
					c.weightx = 0;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(schiedl, c);
					tlp.add(schiedl);
					Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(k);
					String schiedstr = "";
					for (int l = 0; l < v.size(); l++) {
						// An entry is either a plain string or an Object[] whose element 0 is the
						// name; "[Ljava.lang.Object;" is the class name of Object[]. Strings are
						// replaced in place by {name, 0}, so displaying the panel changes the
						// shared schiedsgericht list.
						if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
							schiedstr = (String) ((Object[]) v.elementAt(l))[0];
						else {
							schiedstr = (String) v.elementAt(l);
							Object[] ob = new Object[2];
							ob[0] = schiedstr;
							ob[1] = new Integer(0);
							v.setElementAt(ob, l);
						}
						if (l < 3) {
							JLabel se = new JLabel(schiedstr, SwingConstants.LEFT);
							se.setFont(f1);
							c.gridx = 1 + k * 2;
							c.gridy = l;
							c.gridwidth = 1;
							if ((parent.turnier.schiedsgericht.size() > 1)
									|| (k == parent.turnier.schiedsgericht.size() - 1))
								c.weightx = 1;
							c.fill = GridBagConstraints.HORIZONTAL;
							gridbag.setConstraints(se, c);
							tlp.add(se);
						} else {
							JLabel se = new JLabel(schiedstr + " (Ersatz)", SwingConstants.LEFT);
							se.setFont(f1);
							c.gridx = 1 + k * 2;
							// Substitutes go to row l + 1, so one empty grid row separates the
							// three regular names from them.
							c.gridy = l + 1;
							c.gridwidth = 1;
							gridbag.setConstraints(se, c);
							tlp.add(se);
						}
					} // ende l
				} // ende k
				tlp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5),
						tlp.getBorder()));
				nnp.add(tlp);
			}
			// Director panel: every entry of turnier.leitung in column 1, one per row.
			if ((bmodus & 2) == 2) {

				JPanel tsp = new JPanel(); // Turnierleitung
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				tsp.setLayout(gridbag);
				JLabel tll = new JLabel("Turnierleitung: ");
				tll.setFont(f5);
				c.gridx = 0;
				c.gridy = 0;
				c.gridwidth = 1;
				c.anchor = GridBagConstraints.WEST;
				gridbag.setConstraints(tll, c);
				tsp.add(tll);
				for (int l = 0; l < parent.turnier.leitung.size(); l++) {
					JLabel tlli = new JLabel((String) parent.turnier.leitung.elementAt(l));
					tlli.setFont(f1);
					c.gridx = 1;
					c.gridy = l;
					c.gridwidth = 1;
					c.weightx = 1;
					c.fill = GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(tlli, c);
					tsp.add(tlli);
				}
				tsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5),
						tsp.getBorder()));
				nnp.add(tsp);
			}
		}
		scrollpane = new JScrollPane(nnp);
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		JPanel ppp = new JPanel();
		JLabel tl = new JLabel("Turniereinteilung");
		tl.setFont(f4);
		tl.setAlignmentX(0.5f);
		ppp.add(tl);
		contentPane.add(ppp);
		contentPane.add(scrollpane);
		contentPane.add(getbuttonpane());
		// The frame's preferred size is the content size plus 20, capped at the desktop size minus
		// 10 in each direction.
		Dimension tldim = getPreferredSize();
		tldim.width = Math.min(tldim.width + 20, parent.deskdim.width - 10);
		tldim.height = Math.min(tldim.height + 20, parent.deskdim.height - 10);
		setPreferredSize(tldim);
	}

	/**
	 * Builds the button row. The exit button closes this frame and reselects the parent tournament
	 * window; a vetoed selection is ignored.
	 */
	public JPanel getbuttonpane() {
		JPanel bp = new JPanel();
		Button b = new Button();
		bp.add(b.exitbutton);
		b.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				try {
					parent.turnierFensterframe.setSelected(true);
				} catch (PropertyVetoException e1) {
				}
			}
		});
		return bp;
	}

	/**
	 * Prints through this Printable on the service chosen by mer.printer, either directly or after
	 * the print dialog, depending on dein.printdirect.
	 */
	public void drucke() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Turniereinteilung");
		PageFormat pfd = new PageFormat();
		Paper pa=pfd.getPaper();
		// Paper and imageable area are given in points and sized for A4, matching the ISO_A4
		// attribute added below.
		pa.setSize(595.559,841.606);
		pa.setImageableArea(0, 0, 595, 821);
		pfd.setPaper(pa);
		if ((bmodus & 64) == 64)
			pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		// List mode pages through namen[0] using first, tf, firstalt and pialt. These are reset
		// before each job; otherwise a second job would start where the last stopped, or at -1.
		if (!amodus) {
			first = 0;
			tf = 1;
			firstalt=0;
			pialt=0;
		}
		pj.setPrintable(this, pfd);
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		if ((bmodus & 64) == 64) {
			aset.add(OrientationRequested.REVERSE_LANDSCAPE);
		} else {
			aset.add(OrientationRequested.PORTRAIT);
		}
		aset.add(new JobName("Turniereinteilung", null));
		// At least one copy is requested even when copies is 0.
		aset.add(new Copies(Math.max(copies, 1)));
		if ((bmodus & 2048) == 2048)
			aset.add(SheetCollate.COLLATED);
		aset.add(MediaSizeName.ISO_A4);
		try {
			// mer.printer selects the service from mer.printerservices. Any exception is
			// printed to the console and shown in an error message.
			pj.setPrintService(mer.printerservices[mer.printer]);
			if (parent.mer.dein.printdirect) {
				pj.print(aset);
			} else {
				if (pj.printDialog(aset)) {
					pj.print(aset);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(Turniereinteilung.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Turniereinteilung",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Builds a grid panel. With mod true it shows table g of namen: number, name and tag, plus
	 * carryover in column 4 with bit 256 and table position in column 5 with bit 512 or 1024. With
	 * mod false it rebuilds namen as a single list in link order, replacing the tables made by
	 * geti.
	 */
	public JPanel gettabelle(boolean mod, int g) {
		// List mode puts the name first, the tag second and the number third; table mode uses
		// number, name, tag.
		int spalte1 = 2, spalte2 = 0, spalte3 = 1;
		int start = 0, ende = namen.length;
		JPanel npane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		npane.setLayout(gridbag);
		// aufbau der tabelle:
		System.out.println("Modus:" + mod);
		if (mod) {// eine Tabelle
			spalte1 = 0;
			spalte2 = 1;
			spalte3 = 2;
			start = g;
			ende = g + 1;
			for (int j = start; j < ende; j++) {
				int index = 0;
				JLabel l0 = new JLabel("Paarnr.");
				l0.setFont(f3);
				c.gridx = spalte1;
				c.gridy = index;
				c.gridwidth = 1;
				c.weightx = 0;
				c.anchor = GridBagConstraints.EAST;
				c.insets = new Insets(5, 5, 0, 5);
				c.fill = GridBagConstraints.NONE;
				gridbag.setConstraints(l0, c);
				npane.add(l0);
				JLabel l01 = new JLabel("Namen");
				l01.setFont(f3);
				c.gridx = spalte2;
				c.gridy = index;
				c.gridwidth = 1;
				c.weightx = 0;
				c.anchor = GridBagConstraints.WEST;
				c.insets = new Insets(5, 5, 0, 5);
				c.fill = GridBagConstraints.NONE;
				gridbag.setConstraints(l01, c);
				npane.add(l01);
				if ((bmodus & 256) == 256) { // Carryover
					JLabel l03 = new JLabel("Carry over");
					l03.setFont(f3);
					c.gridx = 4;
					c.gridy = index;
					c.gridwidth = 1;
					c.weightx = 0;
					c.anchor = GridBagConstraints.WEST;
					c.insets = new Insets(5, 5, 0, 5);
					c.fill = GridBagConstraints.NONE;
					gridbag.setConstraints(l03, c);
					npane.add(l03);
				}
				if ((bmodus & 512) == 512) { // Starttisch
					JLabel l02 = new JLabel("Starttisch Dg. " + parent.aktDurchgang);
					l02.setFont(f3);
					if (cmodus == 1)
						l02.setText("Sitzposition Rd. " + aktrd);
					c.gridx = 5;
					c.gridy = index;
					c.gridwidth = 1;
					c.weightx = 0;
					c.anchor = GridBagConstraints.WEST;
					c.insets = new Insets(5, 5, 0, 5);
					c.fill = GridBagConstraints.NONE;
					gridbag.setConstraints(l02, c);
					npane.add(l02);
				}
				index++;
				for (int i = 0; i < namen[j].size(); i++) {// Paarspalte
					Object[] no = (Object[]) namen[j].elementAt(i);
					// Only positive numbers get a row, so byes and zero entries are left out.
					if (((Integer) no[0]).intValue() > 0) {// lege Feld an
						JLabel l1 = new JLabel("" + (((Integer) no[0]).intValue()));
						l1.setFont(f2);
						JLabel l2 = new JLabel((String) no[1]);
						l2.setFont(f2);
						c.gridx = spalte1;
						c.gridy = index;
						c.gridwidth = 1;
						c.weightx = 0;
						c.anchor = GridBagConstraints.EAST;
						c.insets = new Insets(5, 5, 0, 5);
						c.fill = GridBagConstraints.NONE;
						gridbag.setConstraints(l1, c);
						npane.add(l1);
						c.gridx = spalte2;
						c.gridy = index;
						c.gridwidth = 1;
						c.weightx = 1;
						c.anchor = GridBagConstraints.WEST;
						c.insets = new Insets(5, 5, 0, 5);
						c.fill = GridBagConstraints.HORIZONTAL;
						gridbag.setConstraints(l2, c);
						npane.add(l2);
						if (((String) no[3]).length() > 0) {
							JLabel l3 = new JLabel((String) no[3]);
							l3.setFont(f2);
							c.gridx = spalte3;
							c.gridy = index;
							c.gridwidth = 1;
							c.weightx = 1;
							c.anchor = GridBagConstraints.EAST;
							c.insets = new Insets(5, 5, 0, 5);
							c.fill = GridBagConstraints.NONE;
							gridbag.setConstraints(l3, c);
							npane.add(l3);
						}
						if ((bmodus & 256) == 256) { // Carryover
							JLabel l3 = new JLabel((String) no[4]);
							l3.setFont(f2);
							c.gridx = 4;
							c.gridy = index;
							c.gridwidth = 1;
							c.weightx = 1;
							c.anchor = GridBagConstraints.EAST;
							c.insets = new Insets(5, 5, 0, 5);
							c.fill = GridBagConstraints.NONE;
							gridbag.setConstraints(l3, c);
							npane.add(l3);
						}
						// The table position comes from the run card at
						// laufkarten[pnr/100][pnr%100][aktrd]. The size checks leave the cell
						// empty when no card exists. A positive tischnr gives "(Tisch n colour
						// group direction)"; otherwise the text is "Sitztisch".
						if ((bmodus & 512) != 0 || (bmodus & 1024) != 0) { // Starttisch/Endtisch
							int pnr = (Integer) no[0];
							String tistr ="";
							if(parent.aktpaardurchgang.laufkarten.size()>pnr/100){
							Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr /100);
							if (v.size()>pnr%100){
							Vector vv = (Vector) v.elementAt(pnr % 100);
							if (vv.size() > aktrd) {
								Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
								if (lk.tischnr > 0) {
									String grstr="";
									// Searches the groups for the einteilung entry of the current
									// Durchgang whose table row equals the card's colour. Under
									// bit 0x2000 it adds that entry's group letter, then stops by
									// setting kk past the end.
									for(int kk=0;kk<klasse.einteilung.size();kk++){
									Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
									if(parent.aktDurchgang<vsuche.size()+1){
									Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
									String trstr=(String)dat[0];
									System.out.println("mit:"+trstr+":");
									if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
										if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
										kk=klasse.einteilung.size();
									}
									}
									}
									tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " "
										+ lk.richtung + ")";
								} else
									tistr = "Sitztisch";
							}
							}
							}
							JLabel l4 = new JLabel(tistr);
							l4.setFont(f2);
							c.gridx = 5;
							c.gridy = index;
							c.gridwidth = 1;
							c.weightx = 1;
							c.anchor = GridBagConstraints.EAST;
							c.insets = new Insets(5, 5, 0, 5);
							c.fill = GridBagConstraints.NONE;
							gridbag.setConstraints(l4, c);
							npane.add(l4);
						}
						index++;
					}
				}
			}

		}// ende eine einstellung/tabelle
		else {// Liste in Verkettungsreihenfolge
			// List mode starts at the link stored in the first entry of group 0 and follows next
			// codes (group*100 + slot) until a link of 0.
			int next = 0;
			namen = new Vector[1];
			namen[0] = new Vector();
			Vector h = (Vector) klasse.namen.elementAt(0);
			NameListeNeu2 nh = (NameListeNeu2) h.elementAt(0);
			next = nh.next;
			int index = 0;
			JLabel l0 = new JLabel("Paarnr.");
			l0.setFont(f3);
			c.gridx = spalte1;
			c.gridy = index;
			c.gridwidth = 1;
			c.weightx = 0;
			c.anchor = GridBagConstraints.EAST;
			c.insets = new Insets(5, 5, 0, 5);
			c.fill = GridBagConstraints.NONE;
			gridbag.setConstraints(l0, c);
			npane.add(l0);
			JLabel l01 = new JLabel("Namen");
			l01.setFont(f3);
			c.gridx = spalte2;
			c.gridy = index;
			c.gridwidth = 1;
			c.weightx = 0;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(5, 5, 0, 5);
			c.fill = GridBagConstraints.NONE;
			gridbag.setConstraints(l01, c);
			npane.add(l01);
			if ((bmodus & 256) == 256) { // Carryover
				JLabel l03 = new JLabel("Carry over");
				l03.setFont(f3);
				c.gridx = 4;
				c.gridy = index;
				c.gridwidth = 1;
				c.weightx = 0;
				c.anchor = GridBagConstraints.WEST;
				c.insets = new Insets(5, 5, 0, 5);
				c.fill = GridBagConstraints.NONE;
				gridbag.setConstraints(l03, c);
				npane.add(l03);
			}

			if ((bmodus & 512) == 512) { // Starttisch
				JLabel l02 = new JLabel("Starttisch Dg. " + parent.aktDurchgang);
				l02.setFont(f3);
				if (cmodus == 1)
					l02.setText("Sitzposition Rd. " + aktrd);
				c.gridx = 5;
				c.gridy = index;
				c.gridwidth = 1;
				c.weightx = 0;
				c.anchor = GridBagConstraints.WEST;
				c.insets = new Insets(5, 5, 0, 5);
				c.fill = GridBagConstraints.NONE;
				gridbag.setConstraints(l02, c);
				npane.add(l02);
			}
			index++;

			do {
				Object[] no = null;
				h = (Vector) klasse.namen.elementAt(next / 100);
				nh = (NameListeNeu2) h.elementAt(next % 100);
				next = nh.next;
				System.out.println(nh.nummer + " NExt:" + nh.next);
				if (nh.nummer > 0) {
					no = new Object[5];
					no[2] = new Integer(nh.next);
					no[0] = new Integer(nh.nummer);
					String str = nh.spielername[0];
					// Unlike the names built in geti, an empty first name yields an empty string,
					// no dbvnr is appended, and a cut "Frau"/"Herr" is not trimmed.
					if (nh.spielername[0].length() == 0) {
						str = "";
					}
					if (nh.ehepaar && nh.anzspieler > 1) {
						if (nh.bemerkungen.indexOf("[E:") >= 0)
							str = "Ehepaar " + nh.bemerkungen.substring(nh.bemerkungen.indexOf("[E:") + 3,
									(nh.bemerkungen + "]").indexOf("]", nh.bemerkungen.indexOf("[E:") + 3));
						else {
							str = "Ehepaar " + nh.spielername[1];
							if (nh.spielername[1].length() > 4 && (nh.spielername[1].substring(0, 4).equals("Frau")
									|| nh.spielername[1].substring(0, 4).equals("Herr"))) // Anrede abtrennen
								str = "Ehepaar " + nh.spielername[1].substring(4);
						}
					} else {
						if (nh.anzspieler > 1) {
							if (nh.spielername[1].length() > 0) {
								if (nh.spielername[0].length() > 0)
									str += " - " + nh.spielername[1];
								else
									str = nh.spielername[1] + " - PARTNER";
							} else if (nh.spielername[0].length() > 0)
								str += " - PARTNER";
						}
						if (nh.anzspieler > 2) {
							if (nh.spielername[2].length() > 0)
								str += " - " + nh.spielername[2];
							else
								str += " - PARTNER";
						}
					}
					if (str.length() == 0)
						str = " ";
					if ((bmodus & 128) == 128) // drucke Zuordnung
						no[3] = helpklstr[klzu.getzuordnung(nh)];
					else
						no[3] = "";
					if (nh.punkte.size() > 0) {
						Object[] pkt = (Object[]) nh.punkte.elementAt(0);
						int erg = ((Integer) pkt[0]).intValue() - ((Integer) pkt[5]).intValue();
						no[4] = "" + punkteFormatter.format(erg / 10.0f);
						if (klasse.scoreart == 2)
							no[4] = "" + punkteFormatter.format(erg / 100f);
					} else
						no[4] = "0,0";
					no[1] = str;
				}
				// Zero and negative entries get the name " ", and the test below leaves them out
				// of the panel and of namen[0]. A pair whose built name is empty also becomes " "
				// and is skipped.
				if (nh.nummer == 0) {
					no = new Object[5];
					no[2] = new Integer(nh.next);
					no[0] = new Integer(0);
					no[1] = " ";
					no[3] = "";
					no[4] = "0,0";
				}
				if (nh.nummer < 0) {
					no = new Object[5];
					no[2] = new Integer(nh.next);
					no[0] = new Integer(nh.nummer);
					no[1] = " ";
					no[3] = "";
					no[4] = "0,0";
				}
				if (!no[1].equals(" ")) {
					namen[0].add(no);
					JLabel l1 = new JLabel("" + (((Integer) no[0]).intValue()));
					l1.setFont(f2);
					JLabel l2 = new JLabel((String) no[1]);
					l2.setFont(f2);
					c.gridx = spalte1;
					c.gridy = index;
					c.gridwidth = 1;
					c.weightx = 0;
					c.anchor = GridBagConstraints.EAST;
					c.insets = new Insets(5, 10, 0, 5);
					c.fill = GridBagConstraints.NONE;
					gridbag.setConstraints(l1, c);
					npane.add(l1);
					c.gridx = spalte2;
					c.gridy = index;
					c.gridwidth = 1;
					c.weightx = 0;
					c.anchor = GridBagConstraints.WEST;
					c.insets = new Insets(5, 5, 0, 10);
					c.fill = GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(l2, c);
					npane.add(l2);
					if (((String) no[3]).length() > 0) {
						JLabel l3 = new JLabel((String) no[3]);
						l3.setFont(f2);
						c.gridx = spalte3;
						c.gridy = index;
						c.gridwidth = 1;
						c.weightx = 0;
						c.anchor = GridBagConstraints.EAST;
						c.insets = new Insets(5, 5, 0, 5);
						c.fill = GridBagConstraints.NONE;
						gridbag.setConstraints(l3, c);
						npane.add(l3);
					}
					if ((bmodus & 256) == 256) { // Carryover
						JLabel l3 = new JLabel((String) no[4]);
						l3.setFont(f2);
						c.gridx = 4;
						c.gridy = index;
						c.gridwidth = 1;
						c.weightx = 1;
						c.anchor = GridBagConstraints.EAST;
						c.insets = new Insets(5, 5, 0, 5);
						c.fill = GridBagConstraints.NONE;
						gridbag.setConstraints(l3, c);
						npane.add(l3);
					}
					// This lookup has no size checks, so every listed pair needs a laufkarten
					// entry for its group and slot.
					if ((bmodus & 512) != 0) { // Starttisch
						int pnr = (Integer) no[0];
						Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr / 100);
						Vector vv = (Vector) v.elementAt(pnr % 100);
						String tistr = "";
						if (vv.size() > aktrd) {
							Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
							if (lk.tischnr != 0) {
								String grstr="";
								for(int kk=0;kk<klasse.einteilung.size();kk++){
								Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
								if(parent.aktDurchgang<vsuche.size()+1){
								Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
								String trstr=(String)dat[0];
								System.out.println("mit:"+trstr+":");
								if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
									if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
									kk=klasse.einteilung.size();
								}
								}
								}
								tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " " + lk.richtung
										+ ")";
							} else
								tistr = "Sitztisch";
						}
						JLabel l4 = new JLabel(tistr);
						l4.setFont(f2);
						c.gridx = 5;
						c.gridy = index;
						c.gridwidth = 1;
						c.weightx = 1;
						c.anchor = GridBagConstraints.EAST;
						c.insets = new Insets(5, 5, 0, 5);
						c.fill = GridBagConstraints.NONE;
						gridbag.setConstraints(l4, c);
						npane.add(l4);
					}
					index++;
				}
				// The link is read from the row array; the loop ends when an entry's next is 0.
				next = (Integer) no[2];
			} while (next != 0);

		}
		return npane;
	}

	/**
	 * Renders page pi. In table mode page pi shows table pi, or tables 2pi and 2pi+1 with bit 8,
	 * followed by directors and referees. In list mode pages flow through namen[0], using the
	 * state kept in first, tf, pialt and firstalt.
	 */
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		// Page count in table mode is namen.length, or (n + 1) / 2 with bit 8; for example, 5
		// tables give 3 pages, the last with one table.
		if ((amodus && (pi >= namen.length)) || ((pi >= (namen.length + 1) / 2) && amodus && ((bmodus & 8) == 8))) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(f4);
		int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		int y0 = 0;
		// The origin moves to the imageable area and then down by mer.randoben. With header images
		// printed, a further maxhoch - 10 follows below.
		g2.translate(0, parent.mer.randoben);
		if (printkopf) {
			System.out.println("Drucke Werbung");
			int maxhoch = 0;
			// Images are centred vertically in a band as high as the tallest enabled one: the
			// first at x 20, the second centred, the third 20 points from the right edge.
			if (mer.dein.img1print)
				maxhoch = Math.max(maxhoch, mer.dein.img1hoch);
			if (mer.dein.img2print)
				maxhoch = Math.max(maxhoch, mer.dein.img2hoch);
			if (mer.dein.img3print)
				maxhoch = Math.max(maxhoch, mer.dein.img3hoch);
			// Ausgabe Bild
			if (mer.dein.img1print && kopfimage1 != null)
				g2.drawImage(kopfimage1, 20, (maxhoch - mer.dein.img1hoch) / 2 - 10, this);
			if (mer.dein.img2print && kopfimage2 != null)
				g2.drawImage(kopfimage2, (int) (width - kopfimage2.getWidth(this)) / 2,
						(maxhoch - mer.dein.img2hoch) / 2 - 10, this);
			if (mer.dein.img3print && kopfimage3 != null)
				g2.drawImage(kopfimage3, (int) (width - kopfimage3.getWidth(this)) - 20,
						(maxhoch - mer.dein.img3hoch) / 2 - 10, this);

			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)
				y0 = maxhoch - 10;
		}
		g2.translate(0, y0);
		int rando = 0, randl, randu;
		// The date is dropped from the heading when the line would come within 20 points of the
		// page width.
		String ausg = parent.turnier.name + " vom " + parent.datumstring;
		if (g2.getFontMetrics().stringWidth(ausg) >= width - 20)
			ausg = parent.turnier.name;
		g2.drawString("Turniereinteilung", (int) ((width - g2.getFontMetrics().stringWidth("Turniereinteilung")) / 2.0),
				hoch);
		g2.drawString(ausg, (int) ((width - g2.getFontMetrics().stringWidth(ausg)) / 2.0), 2 * hoch);
		if (parent.turnier.maxKlasse > 1) {
			g2.drawString(klasse.bezeichnung, (int) ((width - g2.getFontMetrics().stringWidth(klasse.bezeichnung)) / 2.0),
					3 * hoch);
			rando = 4 * hoch;
		} else
			rando = 3 * hoch;

		// Column headings are drawn only when all of these hold: the current Durchgang has
		// movements, it does not use movesystem 2, the tournament kind is "MarathonPaar" or
		// "Paar", and cmodus bit 1 is set or the first movement's art is 2 or 3. The headings take
		// one extra line above the rows.
		boolean zueb = false; // Spaltenueberschriften drucken
		if (((PaarDurchgangNeu6) klasse.paardurchgang.elementAt(parent.aktDurchgang)).movements.size() > 0
				&& (((PaarDurchgangNeu6) klasse.paardurchgang.elementAt(parent.aktDurchgang)).movesystem != 2)
				&& (parent.turnier.art.equals("MarathonPaar") || parent.turnier.art.equals("Paar"))) {
			MovegrunddatenNeu movedaten = (MovegrunddatenNeu) ((PaarDurchgangNeu) klasse.paardurchgang
					.elementAt(parent.aktDurchgang)).movements.elementAt(0);
			if ((cmodus & 1) == 1 || movedaten.art == 3 || movedaten.art == 2) {

				zueb = true;
				rando += hoch;
			}
		}

		// The usable height excludes the top and bottom margins. randu tracks the y below the last
		// drawn block, so the director and referee lines start under the longer column.
		height -= parent.mer.randoben + parent.mer.randunten;
		randu = rando;

		if (amodus) {
			// first is derived from pi on every call, so repeated calls for one page give the same
			// content.
			first = pi;
			if ((bmodus & 8) == 8)
				first = pi * 2;
		}

		if (amodus) {
			// The group title is centred over the number and name area, a quarter page plus a
			// four-digit number width; the second title uses the same width from half the page.
			if ((bmodus & 1) == 1) {
				g2.setFont(f3);
				Object[] obh = (Object[]) namen[first].elementAt(0);
				int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
				if (grh < klasse.einteilung.size()) {
					Vector v = (Vector) klasse.einteilung.elementAt(grh);
					Object[] dat = (Object[]) v.elementAt(0);
					String str = (String) dat[1];
					randl = rlinks;
					g2.drawString(str, (int) (randl + (width / 4 + g2.getFontMetrics().stringWidth("1000")
							- g2.getFontMetrics().stringWidth(str)) / 2), rando);
				}
				if ((bmodus & 8) == 8 && first + 1 < namen.length) {
					Object[] obh2 = (Object[]) namen[first + 1].elementAt(0);
					int grh2 = Math.abs(((Integer) obh2[0]).intValue() / 100);
					if (grh2 < klasse.einteilung.size()) {
						Vector v = (Vector) klasse.einteilung.elementAt(grh2);
						Object[] dat = (Object[]) v.elementAt(0);
						String str = (String) dat[1];
						randl = (int) width / 2;
						g2.drawString(str, (int) (randl + (width / 4 + g2.getFontMetrics().stringWidth("1000")
								- g2.getFontMetrics().stringWidth(str)) / 2), rando);
					}
				}
				rando += hoch;
			}
			// abxstart is the widest table-position text of the first table in font f5; the name
			// shrink loop leaves that much room.
			int abxstart = 0;
			if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
				for (int i = 0; i < namen[first].size(); i++) {// Paarspalte
					Object[] no = (Object[]) namen[first].elementAt(i);
					if (((Integer) no[0]).intValue() > 0) {
						int pnr = (Integer) no[0];
						if (parent.aktpaardurchgang.laufkarten.size()>pnr /100){
						Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr / 100);
						if (v.size()>pnr%100) {
						Vector vv = (Vector) v.elementAt(pnr % 100);
						String tistr="";
						if (vv.size() > aktrd) {
							Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
							if (lk.tischnr != 0) {
								String grstr="";
								for(int kk=0;kk<klasse.einteilung.size();kk++){
								Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
								if(parent.aktDurchgang<vsuche.size()+1){
								Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
								String trstr=(String)dat[0];
								System.out.println("mit:"+trstr+":");
								if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
									if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
									kk=klasse.einteilung.size();
								}
								}
								}
								tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " "
									+ lk.richtung + ")";
							} else
								tistr = "Sitztisch";
						}
						abxstart = Math.max(abxstart, g2.getFontMetrics(f5).stringWidth(tistr));
						}
						}
					}
				}
			}
			g2.setFont(f1);
			int abstand = g2.getFontMetrics().getHeight();
			// The row pitch is the f1 line height, or the f5 height with bit 1024.
			if ((bmodus & 1024) == 1024)
				abstand = g2.getFontMetrics(f5).getHeight();
			randl = rlinks;
			int maxnr = 0;
			int maxnr2 = 0;
			if (first < namen.length) {
				int index = 0;
				int posxco = 0;
				int posxco2 = 0;
				if (zueb) {
					g2.setFont(f5);
					String str = "Nr.";
					g2.drawString(str,
							randl + g2.getFontMetrics().stringWidth("1000") - g2.getFontMetrics().stringWidth(str),
							rando - hoch);
					str = "Namen";
					g2.drawString(str, randl + g2.getFontMetrics().stringWidth("1000") + 10, rando - hoch);
					g2.setFont(f1);
				}
				for (int i = 0; i < namen[first].size(); i++) {
					Object[] no = (Object[]) namen[first].elementAt(i);
					int pnr = (Integer) no[0];
					if (pnr > 0) {
						maxnr = Math.max(maxnr, pnr);
						maxnr2 = Math.max(maxnr2, pnr);
						String str = "" + pnr;
						g2.drawString(str,
								(randl + g2.getFontMetrics().stringWidth("1000")
										- g2.getFontMetrics().stringWidth(str)),
								rando + index * abstand);
						str = (String) no[1];
						String helpzu="";
						if ((bmodus & 256) == 256) { // String anhaengen fuer Carryover
							helpzu =" ("+ (String) no[4] + " Pkt.)   ";
						}
						// The name font shrinks in 0.1-point steps until the name fits. With bit 8
						// the space is half the page minus margin, number column, 10 points and
						// carryover text. With table positions it is the full width minus those,
						// abxstart and 25 points.
						Font f1a = f1.deriveFont(f1.getSize2D());
						if ((bmodus & 8) == 8) {
							while (g2.getFontMetrics(f1a).stringWidth(str) > width / 2.0 - randl
									- g2.getFontMetrics(f1).stringWidth("1000") - 10.0 - g2.getFontMetrics(f1).stringWidth(helpzu))
								f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);
							g2.setFont(f1a);
						} else if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
							while (g2.getFontMetrics(f1a).stringWidth(str) > width - randl
									- g2.getFontMetrics(f1).stringWidth("1000") - 25.0 - abxstart-g2.getFontMetrics(f1).stringWidth(helpzu))
								f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);
							g2.setFont(f1a);
						}
						g2.drawString(str, randl + g2.getFontMetrics(f1).stringWidth("1000") + 10,
								rando + index * abstand);
						g2.setFont(f1);
						String zstr = (String) no[3];
						// The tag is drawn 10 points after the name, measured with the name's
						// actual, possibly shrunk, font.
						g2.drawString(zstr, ((randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
								+ g2.getFontMetrics(f1a).stringWidth(str))),
								rando + index * abstand);
						// posxco collects the right edge of the widest row, at least as wide as
						// the "Namen" heading. Carryover is right-aligned to it, and table
						// positions start 5 points after it.
						if ((bmodus & 256) == 256) {
							posxco = Math.max(posxco,
									(randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
											+ Math.max(g2.getFontMetrics(f5).stringWidth("Namen"),
													g2.getFontMetrics(f1a).stringWidth(str))
											+ g2.getFontMetrics(f1).stringWidth(zstr)) + g2.getFontMetrics(f1).stringWidth("("+(String)no[4]+" Pkt.)"));
						} else
							posxco = Math.max(posxco,
								(randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
										+ Math.max(g2.getFontMetrics(f5).stringWidth("Namen"),
												g2.getFontMetrics(f1a).stringWidth(str))
										+ g2.getFontMetrics(f1).stringWidth(zstr)));
						index++;
					}
				} // end drucke namen
				// Carryover rechtsbuendig
				if ((bmodus & 256) == 256) {
					index = 0;
					if (zueb) {
						g2.setFont(f5);
						String str = "Carry over";
						g2.drawString(str, posxco - g2.getFontMetrics().stringWidth(str), rando - hoch);
						g2.setFont(f1);
					}
					for (int i = 0; i < namen[first].size(); i++) {
						Object[] no = (Object[]) namen[first].elementAt(i);
						if (((Integer) no[0]).intValue() > 0) {
							String str = "("+ (String) no[4] + " Pkt.)";
							g2.drawString(str, posxco - g2.getFontMetrics().stringWidth(str), rando + index * abstand);
							index++;
						}

					}
				} // ende nur mit carryover
				// Table positions switch to a dashed 0.5-point stroke, used for the separator
				// lines.
				if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
					g2.setFont(f5);
					index = 0;
					float[] dash = { 2f, 2f };
					g2.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1f, dash, 0.0f));
					if (zueb) {
						String str = "Startpositionen Durchgang: " + parent.aktDurchgang;
						if (cmodus == 1)
							str = "Sitzpositionen Runde: " + aktrd;
						// The heading is moved left if it would run past the page edge.
						g2.drawString(str, Math.min(posxco + 5, (int) (width - g2.getFontMetrics().stringWidth(str))),
								rando - hoch);
					}
					for (int i = 0; i < namen[first].size(); i++) {

						Object[] no = (Object[]) namen[first].elementAt(i);
						if (((Integer) no[0]).intValue() > 0) {
							int pnr = (Integer) no[0];
							if(pnr/100<parent.aktpaardurchgang.laufkarten.size()) {
							Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr / 100);
							if (v.size()>pnr % 100) {
							Vector vv = (Vector) v.elementAt(pnr % 100);
							String tistr = "";
							if (vv.size() > aktrd) {
								Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
								if (lk.tischnr != 0) {
									String grstr="";
									for(int kk=0;kk<klasse.einteilung.size();kk++){
									Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
									if(parent.aktDurchgang<vsuche.size()+1){
									Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
									String trstr=(String)dat[0];
										if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
										if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
										kk=klasse.einteilung.size();
										}
									}
									}
									tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " "
											+ lk.richtung + ")";

								} else
									tistr = "Sitztisch";
							}

							g2.drawString(tistr, posxco + 5, rando + index * abstand);
							// A dashed line goes under every fifth drawn row (counted 5, 10, ...),
							// but not after the table's last entry. It runs from the number's left
							// edge to the end of the position text.
							if (i < namen[first].size() - 1) {
								// Trennlinie nach jeweils 5 Zeilen
								if ((index + 1) % 5 == 0)
									g2.drawLine(
											(randl + g2.getFontMetrics(f1).stringWidth("1000")
													- g2.getFontMetrics(f1).stringWidth(""
															+ (((Integer) no[0]).intValue()))),
											rando + index * abstand + 3, posxco + 5 + g2.getFontMetrics().stringWidth(tistr),
											rando + index * abstand + 3);
							}
						}
						}
						index++;
						}
					}
					g2.setFont(f1);
				}

				// Durchgang block. For movesystem 2 it prints one line per session of each
				// Durchgang from sessiondata; otherwise one line per Durchgang from einteilung,
				// with dat[3] as a note. abneu is the widest line, so the notes line up after it.
				if ((bmodus & 16) == 16) {
					Object[] obh = (Object[]) namen[first].elementAt(0);
					int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
					int abneu = 0;
					PaarDurchgangNeu6 pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(parent.aktDurchgang);
						if (pdgn.movesystem == 2) {
							for (int dg = 0; dg < klasse.durchgaenge; dg++) {
								pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(dg + 1);
								if (pdgn.movestat) {
									if (pdgn.sessiondata.size() > grh) {
										for (int minisession = 0; minisession < ((Vector) pdgn.sessiondata
												.elementAt(grh)).size(); minisession++) {
											sessioninfo sinf = (sessioninfo) ((Vector) pdgn.sessiondata.elementAt(grh))
													.elementAt(minisession);
											String str = "Dg. " + (dg + 1) + " Session " + (minisession + 1) + ":";
											// Table row numbers 1 to 8 become letters A to H; from
											// 9 on one letter is skipped, so 9 gives 'J'.
											String trstr = "" + (char) (sinf.tischreihe + 65 - 1);
											if (sinf.tischreihe > 8)
												trstr = "" + (char) (sinf.tischreihe + 65);
											trstr = trstr + "  " + sinf.tischfarbe;
											if (trstr.length() > 0)
												str = str + " Tischreihe " + trstr;
											str = str + " " + sinf.richtung;
											abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));
										}
									}

								}

							}
							// Sessions are numbered across Durchgaenge: with 2 sessions in Dg. 1
							// and 3 in Dg. 2 they run 1, 2, then 3, 4, 5. Only the first session
							// of each Durchgang shows the "Dg." prefix; later ones are indented by
							// its width.
							int minifortlaufend = 1;
							for (int dg = 0; dg < klasse.durchgaenge; dg++) {
								pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(dg + 1);
								if (pdgn.movestat) {
									if (pdgn.sessiondata.size() > grh) {
										for (int minisession = 0; minisession < ((Vector) pdgn.sessiondata
												.elementAt(grh)).size(); minisession++) {
											sessioninfo sinf = (sessioninfo) ((Vector) pdgn.sessiondata.elementAt(grh))
													.elementAt(minisession);
											String str;
											if (minisession == 0)
												str = "Dg. " + (dg + 1) + " Session "
														+ (minisession + minifortlaufend) + ":";
											else
												str = "Session " + (minisession + minifortlaufend) + ":";
											String trstr = "" + (char) (sinf.tischreihe + 65 - 1);
											if (sinf.tischreihe > 8)
												trstr = "" + (char) (sinf.tischreihe + 65);
											trstr = trstr + "  " + sinf.tischfarbe;
											if (trstr.length() > 0)
												str = str + " Tischreihe " + trstr;
											str = str + " " + sinf.richtung;
											if (minisession == 0)
												g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
														- g2.getFontMetrics().stringWidth("" + maxnr2)),
														rando + index * abstand + abstand / 2);
											else
												g2.drawString(str,
														(randl
																+ g2.getFontMetrics().stringWidth("Dg. " + (dg + 1) + " ")
																+ g2.getFontMetrics().stringWidth("1000") - g2
																		.getFontMetrics().stringWidth("" + maxnr2)),
														rando + index * abstand + abstand / 2);
											if(sinf.bemerkungen!=null&&!sinf.bemerkungen.isEmpty()){
											str = "(" + sinf.bemerkungen + ")";
											g2.drawString(str, (randl + abneu + 5 + g2.getFontMetrics().stringWidth("1000")
													- g2.getFontMetrics().stringWidth("" + maxnr2)),
													rando + index * abstand + abstand / 2);
											}
											index++;
										}
										minifortlaufend += ((Vector) pdgn.sessiondata.elementAt(grh)).size();
									}

								}

							}
						} else if (grh < klasse.einteilung.size()) {
						Vector v = (Vector) klasse.einteilung.elementAt(grh);
						for (int k = 0; k < Math.min(v.size(), klasse.durchgaenge); k++) {
							Object[] dat = (Object[]) v.elementAt(k);
							String str = "Durchgang " + (k + 1) + ":";
							String trstr = (String) dat[0];
							if (trstr.length() > 0)
								str = str + " Tischreihe " + trstr;
								if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";

							str = str + " " + (String) dat[1];
							abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));
						}
						for (int k = 0; k < Math.min(klasse.durchgaenge, v.size()); k++) {
							Object[] dat = (Object[]) v.elementAt(k);
							String str = "Durchgang " + (k + 1) + ":";
							String trstr = (String) dat[0];
							if (trstr.length() > 0)
								str = str + " Tischreihe " + trstr;
							if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
							str = str + " " + (String) dat[1];
							// Lines whose baseline would reach 4 points past the usable height are
							// not drawn, but index still advances.
							if (rando + index * abstand + abstand / 2 < (int) height + 4) {
								g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
										- g2.getFontMetrics().stringWidth("" + maxnr2)), rando + index * abstand + abstand / 2);
								if (dat.length > 3 && dat[3] != null)
									str = (String) dat[3];
								else
									str = "";
								// The note is split at the literal text "/n", and each piece after
								// the first goes on its own line.
								String[] hstr = str.split("/n");
								for (int i = 0; i < hstr.length; i++) {
									g2.drawString(hstr[i],
											(randl + g2.getFontMetrics().stringWidth("1000")
													- g2.getFontMetrics().stringWidth("" + maxnr2) + abneu + 5),
											rando + index * abstand + abstand / 2);
									if (i < hstr.length - 1)
										index++;
								}
							}
							index++;
						}
					}

				}

				// One blank line follows, and randu becomes the bottom of this column.
				index++;
				randu = rando + index * abstand;
			}

			// Second column, for table first+1. It starts at half the page width; for movesystem 2
			// it sits below the first instead, at half the height plus two header lines.
			if ((bmodus & 8) == 8) {
				PaarDurchgangNeu6 pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(parent.aktDurchgang);

				if (pdgn.movesystem == 2)
					rando = 2 * hoch + (int) height / 2;
				else
					randl = (int) width / 2;
				int j = first + 1;
				int posxco2 = 0;
				maxnr2 = 0;
				g2.setFont(f1);
				if (j < namen.length) {
					if (zueb) {
						g2.setFont(f5);
						String str = "Nr.";
						g2.drawString(str,
								randl + g2.getFontMetrics().stringWidth("1000") - g2.getFontMetrics().stringWidth(str),
								rando - hoch);
						str = "Namen";
						g2.drawString(str, randl + g2.getFontMetrics().stringWidth("1000") + 10, rando - hoch);
					}
					g2.setFont(f1);
					int index = 0;
					for (int i = 0; i < namen[j].size(); i++) {
						Object[] no = (Object[]) namen[j].elementAt(i);
						int pnr = (Integer) no[0];
						if (pnr > 0) {
							maxnr2 = Math.max(maxnr2, pnr);
							String str = "" + pnr;
							g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
									- g2.getFontMetrics().stringWidth(str)), rando + index * abstand);
							str = (String) no[1];
							// Textgroessenanpassung Namensspalte
							Font f1a = f1.deriveFont(f1.getSize2D());
							String helpzu="";
							if ((bmodus & 256) == 256) { // String anhaengen fuer Carryover
								helpzu =" ("+ (String) no[4] + " Pkt.)  ";
							}
							// For movesystem 2 the width limit is measured from randl; otherwise
							// from rlinks. Both use the same limits as the first column.
							if (pdgn.movesystem == 2) {

								if ((bmodus & 8) == 8) {
									while (g2.getFontMetrics(f1a).stringWidth(str) > width / 2.0 - randl
											- g2.getFontMetrics(f1).stringWidth("1000") - 10.0
											- g2.getFontMetrics(f1).stringWidth(helpzu))
										f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);

									g2.setFont(f1a);
								} else if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
									while (g2.getFontMetrics(f1a).stringWidth(str) > width - randl
											- g2.getFontMetrics(f1).stringWidth("1000") - 25.0-abxstart - g2.getFontMetrics(f1).stringWidth(helpzu))
										f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);
									g2.setFont(f1a);
								}
							} else {
								if ((bmodus & 8) == 8) {
									while (g2.getFontMetrics(f1a).stringWidth(str) > width / 2.0 - rlinks
											- g2.getFontMetrics(f1).stringWidth("1000") - 10.0 - g2.getFontMetrics(f1).stringWidth(helpzu))
										f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);
									g2.setFont(f1a);
								} else if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
									while (g2.getFontMetrics(f1a).stringWidth(str) > width - rlinks
											- g2.getFontMetrics(f1).stringWidth("1000") - 25.0-abxstart - g2.getFontMetrics(f1).stringWidth(helpzu))
										f1a = f1.deriveFont(f1a.getSize2D() - 0.1f);
									g2.setFont(f1a);
								}
							}
							g2.drawString(str, (randl + g2.getFontMetrics(f1).stringWidth("1000") + 10), rando + index * abstand);
							g2.setFont(f1);
							String zstr = (String) no[3];
							g2.drawString(zstr, ((randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
									+ g2.getFontMetrics(f1a).stringWidth(str))),
									rando + index * abstand);

							if ((bmodus & 256) == 256) {
								posxco2 = Math.max(posxco2,
										(randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
												+ Math.max(g2.getFontMetrics(f5).stringWidth("Namen"),
														g2.getFontMetrics(f1a).stringWidth(str))
												+ g2.getFontMetrics(f1).stringWidth(zstr))
										+ g2.getFontMetrics(f1).stringWidth("("+ (String)no[4]+" Pkt.)"));
							} else
							posxco2 = Math.max(posxco2,
									(randl + g2.getFontMetrics(f1).stringWidth("1000") + 20
											+ Math.max(g2.getFontMetrics(f5).stringWidth("Namen"),
													g2.getFontMetrics(f1a).stringWidth(str))
											+ g2.getFontMetrics(f1).stringWidth(zstr)));
							index++;

						}
					}
					// drucke carryover
					if ((bmodus & 256) == 256) {
						index = 0;
						for (int i = 0; i < namen[j].size(); i++) {
							Object[] no = (Object[]) namen[j].elementAt(i);
							if (((Integer) no[0]).intValue() > 0) {
								String str = "("+ (String) no[4] + " Pkt.)";
								g2.drawString(str, posxco2 - g2.getFontMetrics().stringWidth(str),
										rando + index * abstand);
								index++;
							}
						}
					}
					if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
						g2.setFont(f5);
						index = 0;
						if (zueb) {
							String str = "Startpositionen Durchgang: " + parent.aktDurchgang;
							if (cmodus == 1)
								str = "Sitzpositionen Runde: " + aktrd;
							g2.drawString(str, posxco2 + 5, rando - hoch);
						}
						for (int i = 0; i < namen[j].size(); i++) {
							Object[] no = (Object[]) namen[j].elementAt(i);
							if (((Integer) no[0]).intValue() > 0) {
								int pnr = (Integer) no[0];
								Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr / 100);
								Vector vv = (Vector) v.elementAt(pnr % 100);
								String tistr = "";
								if (vv.size() > aktrd) {
									Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
									if (lk.tischnr != 0) {
										String grstr="";
										for(int kk=0;kk<klasse.einteilung.size();kk++){
										Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
										if(parent.aktDurchgang<vsuche.size()+1){
										Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
										String trstr=(String)dat[0];
										System.out.println("mit:"+trstr+":");
										if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
											if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
											kk=klasse.einteilung.size();
										}
										}
										}
										// Table numbers up to 9 get extra spaces after "Tisch", so
										// the following text lines up better with two-digit
										// numbers.
										if (lk.tischnr > 9)
											tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " "
													+ lk.richtung + ")";
										else
											tistr = "(Tisch   " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr
													+ " " + lk.richtung + ")";

									} else
										tistr = "Sitztisch";

								}
								g2.drawString(tistr, posxco2 + 5, rando + index * abstand);
								index++;
							}

						}
						g2.setFont(f1);
					}
					// Same Durchgang block as for the first column, using this table's group and
					// the second column's margin.
					if ((bmodus & 16) == 16 && j < namen.length) {
						Object[] obh = (Object[]) namen[j].elementAt(0);
						int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
						int abneu = 0;
						if (pdgn.movesystem == 2) {
							for (int dg = 0; dg < klasse.durchgaenge; dg++) {
								pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(dg + 1);
								if (pdgn.movestat) {
									if (pdgn.sessiondata.size() > grh) {
										for (int minisession = 0; minisession < ((Vector) pdgn.sessiondata
												.elementAt(grh)).size(); minisession++) {
											sessioninfo sinf = (sessioninfo) ((Vector) pdgn.sessiondata.elementAt(grh))
													.elementAt(minisession);
											String str = "Dg. " + (dg + 1) + " Session " + (minisession + 1) + ":";
											String trstr = "" + (char) (sinf.tischreihe + 65 - 1);
											if (sinf.tischreihe > 8)
												trstr = "" + (char) (sinf.tischreihe + 65);
											trstr = trstr + "  " + sinf.tischfarbe;
											if (trstr.length() > 0)
												str = str + " Tischreihe " + trstr;
											str = str + " " + sinf.richtung;
											abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));
										}
									}

								}

							}
							int minifortlaufend = 1;
							for (int dg = 0; dg < klasse.durchgaenge; dg++) {
								pdgn = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(dg + 1);
								if (pdgn.movestat) {
									if (pdgn.sessiondata.size() > grh) {
										for (int minisession = 0; minisession < ((Vector) pdgn.sessiondata
												.elementAt(grh)).size(); minisession++) {
											sessioninfo sinf = (sessioninfo) ((Vector) pdgn.sessiondata.elementAt(grh))
													.elementAt(minisession);
											String str;
											if (minisession == 0)
												str = "Dg. " + (dg + 1) + " Session "
														+ (minisession + minifortlaufend) + ":";
											else
												str = "Session " + (minisession + minifortlaufend) + ":";
											String trstr = "" + (char) (sinf.tischreihe + 65 - 1);
											if (sinf.tischreihe > 8)
												trstr = "" + (char) (sinf.tischreihe + 65);
											trstr = trstr + "  " + sinf.tischfarbe;
											if (trstr.length() > 0)
												str = str + " Tischreihe " + trstr;
											str = str + " " + sinf.richtung;
											if (minisession == 0)
												g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
														- g2.getFontMetrics().stringWidth("" + maxnr2)),
														rando + index * abstand + abstand / 2);
											else
												g2.drawString(str,
														(randl
																+ g2.getFontMetrics().stringWidth("Dg. " + (dg + 1) + " ")
																+ g2.getFontMetrics().stringWidth("1000") - g2
																		.getFontMetrics().stringWidth("" + maxnr2)),
														rando + index * abstand + abstand / 2);
											if(sinf.bemerkungen!=null&&!sinf.bemerkungen.isEmpty()){
												str = "(" + sinf.bemerkungen + ")";
												g2.drawString(str, (randl + abneu + 5 + g2.getFontMetrics().stringWidth("1000")
														- g2.getFontMetrics().stringWidth("" + maxnr2)),
														rando + index * abstand + abstand / 2);
											}
											index++;
										}
										minifortlaufend += ((Vector) pdgn.sessiondata.elementAt(grh)).size();
									}

								}

							}
						} else if (grh < klasse.einteilung.size()) {
							Vector v = (Vector) klasse.einteilung.elementAt(grh);
							for (int k = 0; k < Math.min(v.size(), klasse.durchgaenge); k++) {
								Object[] dat = (Object[]) v.elementAt(k);
								String str = "Durchgang " + (k + 1) + ":";
								String trstr = (String) dat[0];
								if (trstr.length() > 0)
									str = str + " Tischreihe " + trstr;
								if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
								str = str + " " + (String) dat[1];
								abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));
							}
							for (int k = 0; k < Math.min(v.size(), klasse.durchgaenge); k++) {
								Object[] dat = (Object[]) v.elementAt(k);

								String str = "Durchgang " + (k + 1) + ":";
								String trstr = (String) dat[0];
								if (trstr.length() > 0)
									str = str + " Tischreihe " + trstr;
								if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
								str = str + " " + (String) dat[1];
								g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
										- g2.getFontMetrics().stringWidth("" + maxnr2)), rando + index * abstand + abstand / 2);
								if (dat.length > 3 && dat[3] != null)
									str = (String) dat[3];
								else
									str = "";
								String[] hstr = str.split("/n");
								for (int i2 = 0; i2 < hstr.length; i2++) {
									g2.drawString(hstr[i2],
											(randl + g2.getFontMetrics().stringWidth("1000")
													- g2.getFontMetrics().stringWidth("" + maxnr2) + abneu + 5),
											rando + index * abstand + abstand / 2);
									if (i2 < hstr.length - 1)
										index++;
								}
								index++;
							}
						}
					}
					index++;
					// randu takes the lower end of the two columns.
					randu = Math.max(randu, rando + index * abstand);
				}
			} // end ifschritt2

			// Directors start at randu, placed relative to the width of the largest first-column
			// pair number. With more than one director, the first is marked as the head director.
			if ((bmodus & 2) == 2) { // Turnierleitung
				int index = 0;
				randl = rlinks;
				String str = "Turnierleitung:";
				g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
						- g2.getFontMetrics().stringWidth("" + maxnr)), randu + index * abstand);
				int rl = g2.getFontMetrics().stringWidth(str);
				for (int l = 0; l < parent.turnier.leitung.size(); l++) {
					str = (String) parent.turnier.leitung.elementAt(l);
					if (parent.turnier.leitung.size() > 1 && l == 0)
						str += " (Hauptturnierleitung)";
					g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
							- g2.getFontMetrics().stringWidth("" + maxnr) + rl + 10), randu + index * abstand);
					index++;
				}
				// A blank line follows, and randu moves below the directors so the referees start
				// underneath.
				index++;
				randu += index * abstand;
			}
			// Referees: the first list goes under its label. Entries from the fourth on are marked
			// as substitutes only when there is a single list, or when the second list also has
			// more than three names.
			if ((bmodus & 4) == 4) { // schiedsgericht
				int index = 0;
				randl = rlinks;
				String str;
				if (parent.turnier.schiedsgericht.size() > 1)
					str = "1. Schiedsgericht: ";
				else
					str = "Schiedsgericht: ";
				g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
						- g2.getFontMetrics().stringWidth("" + maxnr)), randu + index * abstand);
				int rl = g2.getFontMetrics().stringWidth(str);
				if (parent.turnier.schiedsgericht.size() > 0) {
					Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
					for (int l = 0; l < v.size(); l++) {
						if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
							str = (String) ((Object[]) v.elementAt(l))[0];
						else
							str = (String) v.elementAt(l);
						if ((l >= 3) && ((parent.turnier.schiedsgericht.size() == 1)
								|| (parent.turnier.schiedsgericht.size() > 1
										&& ((Vector) parent.turnier.schiedsgericht.elementAt(1)).size() > 3))) {
							str += " (Ersatz)";
						}
						g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
								- g2.getFontMetrics().stringWidth("" + maxnr) + rl + 10), randu + index * abstand);
						index++;
					}
				} else {
					str = "Clubschiedsgericht";
					g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
							- g2.getFontMetrics().stringWidth("" + maxnr) + rl + 10), randu + index * abstand);
					index++;
				}
				index++;
				// With bit 8 the second list goes to the right half, starting at the top, when it
				// has four or more names or when there is no second list. Otherwise index steps
				// back one, so a short second list follows directly below.
				if ((bmodus & 8) == 8) {
					if (parent.turnier.schiedsgericht.size() > 1) {
						Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
						if (v.size() < 4)
							index--;
						else {
							index = 0;
							randl = (int) width / 2;
						}
					} else {
						index = 0;
						randl = (int) width / 2;
					}
				}

				if (parent.turnier.schiedsgericht.size() > 1) {
					Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
					// The "2. Schiedsgericht:" label appears only for lists longer than three;
					// shorter lists continue in the first list's column.
					if (v.size() > 3) {
						str = "2. Schiedsgericht:";
						g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
								- g2.getFontMetrics().stringWidth("" + maxnr)), randu + index * abstand);
						rl = g2.getFontMetrics().stringWidth(str);
					}
					for (int l = 0; l < v.size(); l++) {
						if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
							str = (String) ((Object[]) v.elementAt(l))[0];
						else
							str = (String) v.elementAt(l);
						if (l >= 3) {
							str += " (Ersatz)";
						}
						g2.drawString(str, (randl + g2.getFontMetrics().stringWidth("1000")
								- g2.getFontMetrics().stringWidth("" + maxnr) + rl + 10), randu + index * abstand);
						index++;
					}
				}
			}
		} // ende amodus

		else { // bei 2 spalten form
			// List pages with bit 32: rows of namen[0] are drawn from first until the page is
			// full. Once first reaches the end of the list, control passes to the information-only
			// branch below.
			if (((bmodus & 32) == 32) && (first != namen[0].size())) {
				// Printable.print may be called more than once for the same page, so a repeated pi
				// restores the start row saved in firstalt.
				if(pialt==pi) first=firstalt;
				else firstalt=first;

				System.out.println("Seite "+(pi+1)+" ab "+first);

				// With none of bits 1, 2, 4 and 16 set (mask 23), nothing follows the list, so the
				// page after the last row ends the job.
				if (first == namen[0].size() && (bmodus & 23) == 0) {
					first = -1;
					System.out.println("Last Seite: " + pi + "Setze First:" + first);
				}
				if (first < 0)
					return NO_SUCH_PAGE;
				int next = first, rl = 0, index = 0;
				pialt=pi;
				g2.setFont(f1);
				int abstand = g2.getFontMetrics().getHeight();
				randl = rlinks + 5;
				if (next < namen[0].size()) {
					String str;
					// Each column is a separate pass over the same rows. A pass stops at the end
					// of the list, or once the last drawn row has passed the usable height minus
					// the image band y0.
					do {
						Object[] nob = (Object[]) namen[0].elementAt(next);
						str = (String) nob[1];
						g2.drawString(str, randl, rando + index * abstand);
						rl = Math.max(rl, g2.getFontMetrics().stringWidth(str));
						index++;
						next++;
					} while (next < namen[0].size() && (rando + (index - 1) * abstand) < height - y0);
					// drucke fortlaufend paarnummern
					next = first;
					index = 0;
					// Numbers are right-aligned in a four-digit field after the widest name.
					int rpnr = g2.getFontMetrics().stringWidth("9999");
					do {
						Object[] nob = (Object[]) namen[0].elementAt(next);
						str = "" + ((Integer) nob[0]).intValue();
						g2.drawString(str, randl + rl + rpnr + 5 - g2.getFontMetrics().stringWidth(str),
								rando + index * abstand);
						index++;
						next++;
					} while (next < namen[0].size() && (rando + (index - 1) * abstand) < height - y0);
					if ((bmodus & 512) == 512 || (bmodus & 1024) == 1024) {
						next = first;
						index = 0;
						do {
							Object[] nob = (Object[]) namen[0].elementAt(next);
							int pnr = (Integer) nob[0];
							String tistr ="";
							if(parent.aktpaardurchgang.laufkarten.size()>pnr/100){
							Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr /100);
							if (v.size()>pnr%100){
							Vector vv = (Vector) v.elementAt(pnr % 100);
							if (vv.size() > aktrd) {
								Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
								if (lk.tischnr != 0) {
									String grstr="";
									for(int kk=0;kk<klasse.einteilung.size();kk++){
									Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
									if(parent.aktDurchgang<vsuche.size()+1){
									Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
									String trstr=(String)dat[0];
									System.out.println("mit:"+trstr+":");
									if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
										if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
										kk=klasse.einteilung.size();
									}
									}
									}
									if (lk.tischnr > 9)
										tistr = "(Tisch " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr + " "
												+ lk.richtung + ")";
									else
										tistr = "(Tisch   " + Math.abs(lk.tischnr) + " " + lk.tischfarbe + grstr
												+ " " + lk.richtung + ")";

								} else
									tistr = "Sitztisch";
							}
							}
							}
							g2.drawString(tistr, randl + rl + rpnr + 20, rando + index * abstand);
							index++;
							next++;
						} while (next < namen[0].size() && (rando + (index - 1) * abstand) < height - y0);

					}
					// Ende fortlaufende paarnummern

					if ((bmodus & 8) == 8 && next < namen[0].size()) {
						// With bit 8, the rows that did not fit go into a second column at half
						// width, so one page holds two page-heights of list.
						int last = next;
						randl = (int) width / 2;
						index = 0;
						rl = 0;
						do {
							Object[] nob = (Object[]) namen[0].elementAt(next);
							str = (String) nob[1];
							g2.drawString(str, randl, rando + index * abstand);
							rl = Math.max(rl, g2.getFontMetrics().stringWidth(str));
							index++;
							next++;
						} while (next < namen[0].size() && (rando + (index - 1) * abstand) < height - y0);
						// drucke fortlaufende paarnummern
						next = last;
						index = 0;
						do {
							Object[] nob = (Object[]) namen[0].elementAt(next);
							str = "" + ((Integer) nob[0]).intValue();
							g2.drawString(str, (randl + rl + rpnr + 5 - g2.getFontMetrics().stringWidth(str)),
									rando + index * abstand);
							index++;
							next++;
						} while (next < namen[0].size() && (rando + (index - 1) * abstand) < height - y0);
					}
				}
				// Stores the next start row at the row where drawing stopped.
				if (pi == pialt) {
					first = next;
					System.out.println("setze first:" + first + "von :" + namen[0].size());
				}

				if (next == namen[0].size() && (pi == pialt) && (bmodus & 23) == 0) {
					first = -1;
					System.out.println("Last Seite: " + pi + "Setze First:" + first);
				}
				pialt = pi;
				// auf der letzten Seite Zusatzinfos drucken
				if (next == namen[0].size() && (bmodus & 23) != 0) {
					// On the page holding the last row, the extra information is added only if its
					// estimated height fits. hoehe counts lines of group blocks, referees and
					// directors, and index2 counts the half-line gaps between blocks. Otherwise
					// the next call shows it on a page of its own.
					int hoehe = 1;
					int index2 = 1;
					if ((bmodus & 17) != 0) {// Nimm alle Gruppen ueberschriften+Klassenbezeichnung
						for (int j = 0; j < klasse.einteilung.size(); j++) {
							index2++;
							hoehe++;
							hoehe += ((Vector) klasse.einteilung.elementAt(j)).size();
						}
					}
					if ((bmodus & 4) == 4) {
						if (parent.turnier.schiedsgericht.size() == 0)
							index2++;
						for (int j = 0; j < parent.turnier.schiedsgericht.size(); j++) {
							index2++;
							hoehe += ((Vector) parent.turnier.schiedsgericht.elementAt(j)).size();
						}
					}
					if ((bmodus & 2) == 2) {
						index2++;
						hoehe += parent.turnier.leitung.size();
					}
					if ((rando + (hoehe + index) * abstand + abstand / 2 * index2) < height) {
						index2 = 0;
						// Drucke infos
						if ((bmodus & 17) != 0) {// Nimm alle Gruppen ueberschriften+Klassenbezeichnung
							// Only groups in startgr..endgr that have einteilung data are listed.
							// The pair range of group j is j*100+1 to j*100 + size - 1, so group 2
							// with 13 entries reads 201 to 212.
							for (int j = startgr; j < Math.min(endgr + 1, klasse.einteilung.size()); j++) {
								index2++;
								int abneu = 0;
								String str = "Paarnummern " + (j * 100 + 1) + " bis "
										+ (j * 100 + ((Vector) klasse.namen.elementAt(j)).size() - 1);

								g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
								index++;
								Vector v = (Vector) klasse.einteilung.elementAt(j);
								for (int k = 0; k < Math.min(v.size(), klasse.durchgaenge); k++) {
									Object[] dat = (Object[]) v.elementAt(k);
									str = "Durchgang " + (k + 1) + ":";
									String trstr = (String) dat[0];
									if (trstr.length() > 0)
										str = str + " Tischreihe " + trstr;
									if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
									str = str + " " + (String) dat[1];
									abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));
								}
								for (int k = 0; k < Math.min(v.size(), klasse.durchgaenge); k++) {
									Object[] dat = (Object[]) v.elementAt(k);
									str = "Durchgang " + (k + 1) + ":";
									String trstr = (String) dat[0];
									if (trstr.length() > 0)
										str = str + " Tischreihe " + trstr;
									if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
									str = str + " " + (String) dat[1];
									g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
									if (dat.length > 3 && dat[3] != null)
										str = (String) dat[3];
									else
										str = "";
									String[] hstr = str.split("/n");
									for (int i2 = 0; i2 < hstr.length; i2++) {
										g2.drawString(hstr[i2], randl + abneu + 5,
												rando + index * abstand + abstand / 2 * index2);
										if (i2 < hstr.length - 1)
											index++;
									}
									index++;
								}
							}
						}
						if ((bmodus & 2) == 2) { // Turnierleitung
							index2++;
							String str = "Turnierleitung:";
							g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
							rl = g2.getFontMetrics().stringWidth(str);
							for (int l = 0; l < parent.turnier.leitung.size(); l++) {
								str = (String) parent.turnier.leitung.elementAt(l);
								if (parent.turnier.leitung.size() > 1 && l == 0)
									str += " (Hauptturnierleitung)";
								g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
								index++;
							}
						}

						if ((bmodus & 4) == 4) { // schiedsgericht
							index2++;
							String str;
							if (parent.turnier.schiedsgericht.size() > 1)
								str = "1. Schiedsgericht: ";
							else
								str = "Schiedsgericht: ";
							g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
							rl = g2.getFontMetrics().stringWidth(str);
							if (parent.turnier.schiedsgericht.size() > 0) {
								Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
								for (int l = 0; l < v.size(); l++) {
									if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
										str = (String) ((Object[]) v.elementAt(l))[0];
									else
										str = (String) v.elementAt(l);
									if (l >= 3) {
										str += " (Ersatz)";
									}
									g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
									index++;
								}
							} else {
								str = "Clubschiedsgericht";

								g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
								index++;
							}

							if (parent.turnier.schiedsgericht.size() > 1) {
								index2++;
								str = "2. Schiedsgericht:";
								g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
								rl = g2.getFontMetrics().stringWidth(str);
								Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
								for (int l = 0; l < v.size(); l++) {
									if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
										str = (String) ((Object[]) v.elementAt(l))[0];
									else
										str = (String) v.elementAt(l);
									if (l >= 3) {
										str += " (Ersatz)";
									}
									g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
									index++;
								}
							}
						}
						// tf is still 1 from drucke here, so first becomes -1. A repeated call for
						// this page restores its start from firstalt, and the next page index
						// returns NO_SUCH_PAGE.
						if (tf > 0)
							first = -1;

					}
				}

			} // ende ei bei 2 spalten
			else {

				// Information-only page. tf flips on each call: the first call keeps first, and
				// the second sets it to -1. The same page can thus be rendered twice before the
				// next call returns NO_SUCH_PAGE.
				if (first < 0)
					return NO_SUCH_PAGE;
				tf = -tf;
				if (tf > 0) {
					first = -1;
				}

				int rl, index = 0;
				g2.setFont(f1);
				int abstand = g2.getFontMetrics().getHeight();
				randl = rlinks;
				int index2 = 0;
				// Unlike the list page, every einteilung group is listed here, not only
				// startgr..endgr.
				if ((bmodus & 17) != 0) {// Nimm alle Gruppen ueberschriften+Klassenbezeichnung
					for (int j = 0; j < klasse.einteilung.size(); j++) {
						index2++;
						String str = "Paarnummern " + (j * 100 + 1) + " bis "
								+ (j * 100 + ((Vector) klasse.namen.elementAt(j)).size() - 1);
						g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
						index++;
						int abneu = 0;
						Vector v = (Vector) klasse.einteilung.elementAt(j);
						for (int k = 0; k < Math.min(klasse.durchgaenge, v.size()); k++) {
							Object[] dat = (Object[]) v.elementAt(k);
							str = "Durchgang " + (k + 1) + ":";
							String trstr = (String) dat[0];
							if (trstr.length() > 0)
								str = str + " Tischreihe " + trstr;
							if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
							str = str + " " + (String) dat[1];
							abneu = Math.max(abneu, g2.getFontMetrics().stringWidth(str));

						}
						for (int k = 0; k < Math.min(klasse.durchgaenge, v.size()); k++) {
							Object[] dat = (Object[]) v.elementAt(k);
							str = "Durchgang " + (k + 1) + ":";
							String trstr = (String) dat[0];
							if (trstr.length() > 0)
								str = str + " Tischreihe " + trstr;
							if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
							str = str + " " + (String) dat[1];
							g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
							if (dat.length > 3 && dat[3] != null)
								str = (String) dat[3];
							else
								str = "";
							String[] hstr = str.split("/n");
							for (int i2 = 0; i2 < hstr.length; i2++) {
								g2.drawString(hstr[i2], randl + abneu + 5,
										rando + index * abstand + abstand / 2 * index2);
								if (i2 < hstr.length - 1)
									index++;
							}
							index++;

						}

					}
				}
				if ((bmodus & 2) == 2) { // Turnierleitung
					index2++;
					String str = "Turnierleitung:";
					g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
					rl = g2.getFontMetrics().stringWidth(str);
					for (int l = 0; l < parent.turnier.leitung.size(); l++) {
						str = (String) parent.turnier.leitung.elementAt(l);
						if (parent.turnier.leitung.size() > 1 && l == 0)
							str += " (Hauptturnierleitung)";
						g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
						index++;
					}
				}

				if ((bmodus & 4) == 4) { // schiedsgericht
					index2++;
					String str;
					if (parent.turnier.schiedsgericht.size() > 1)
						str = "1. Schiedsgericht: ";
					else
						str = "Schiedsgericht: ";
					g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
					rl = g2.getFontMetrics().stringWidth(str);
					if (parent.turnier.schiedsgericht.size() > 0) {
						Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(0);
						for (int l = 0; l < v.size(); l++) {
							if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
								str = (String) ((Object[]) v.elementAt(l))[0];
							else
								str = (String) v.elementAt(l);
							if (l >= 3)
								str += " (Ersatz)";
							g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
							index++;
						}
					} else {
						str = "Clubschiedsgericht";

						g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
						index++;
					}
					if (parent.turnier.schiedsgericht.size() > 1) {
						index2++;
						str = "2. Schiedsgericht:";
						g2.drawString(str, randl, rando + index * abstand + abstand / 2 * index2);
						rl = g2.getFontMetrics().stringWidth(str);
						Vector v = (Vector) parent.turnier.schiedsgericht.elementAt(1);
						for (int l = 0; l < v.size(); l++) {
							if (v.elementAt(l).getClass().getName().equals("[Ljava.lang.Object;"))
								str = (String) ((Object[]) v.elementAt(l))[0];
							else
								str = (String) v.elementAt(l);
							if (l >= 3)
								str += " (Ersatz)";
							g2.drawString(str, randl + rl + 10, rando + index * abstand + abstand / 2 * index2);
							index++;
						}
					}
				}

			}
		} // ende tabelle
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Writes the assignment as an HTML page declared ISO-8859-1; writeBytes keeps only the low
	 * byte of each char. Bit 256 suppresses the tournament heading and title prefix. Bit 32 labels
	 * the page Turniereinteilung with pair numbers, instead of Teilnehmerliste with a running
	 * index. An IOException stops writing without a message.
	 */
	public void speicherhtml(DataOutputStream out) {
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		SimpleDateFormat formatter2 = new SimpleDateFormat("dd. MMMM yyyy");
		try {
			String tstr = "";
			if ((bmodus & 256) == 0)
				tstr = parent.turnier.name + " - ";
			if ((bmodus & 32) == 32)
				out.writeBytes("<htm><head><title>" + tstr + "Turniereinteilung</title>" + lf);
			else
				out.writeBytes("<htm><head><title>" + tstr + "Teilnehmerliste</title>" + lf);
			out.writeBytes(
					"<meta name=\"descriptipon\" content=\"Teilnehmer " + parent.turnier.name + "\">" + lf);
			out.writeBytes("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
			out.writeBytes("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum) + "\">" + lf);
			out.writeBytes("<meta name=\"robots\" content=\"noindex\">" + lf);
			out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">" + lf);
			out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
			out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
			out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
			out.writeBytes("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona + "."
					+ parent.mer.versionb + "\">" + lf);
			if (!parent.mer.textformate.equals(""))
				out.writeBytes(
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"" + parent.mer.textformate + "\">" + lf);
			if (!parent.mer.javascript.equals(""))
				out.writeBytes("<script language=\"JavaScript\" src=\"" + parent.mer.javascript
						+ "\" type=\"text/javascript\"></script>" + lf);
			out.writeBytes("<style>" + "td {white-space:nowrap;}" + "</style>" + lf);
			out.writeBytes("</head><body");
			if (!parent.mer.hintergrundfarbe.equals(""))
				out.writeBytes(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
			if (!parent.mer.hintergrundbild.equals(""))
				out.writeBytes(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
			out.writeBytes(">" + lf);
			out.writeBytes("<p><center><table width=90%");
			if (parent.mer.hintergrundtabelle.length() > 0)
				out.writeBytes(" bgcolor=#" + parent.mer.hintergrundtabelle);
			out.writeBytes(">" + lf);

			// Heading table with tournament name and date, the page kind and, when there are
			// several classes, the class name.
			if ((bmodus & 256) == 0) {
				out.writeBytes("<tr><th><table>" + lf);
				out.writeBytes("<tr><th colspan=2>");
				out.writeBytes(parent.turnier.name + " vom " + parent.datumstring + "</th></tr>");
				out.writeBytes("<tr><th>");
				if ((bmodus & 32) == 32)
					out.writeBytes("Turniereinteilung");
				else
					out.writeBytes("Teilnehmerliste");
				if (parent.turnier.maxKlasse > 1)
					out.writeBytes("</th><th>" + klasse.bezeichnung);
				out.writeBytes("</th></tr></table></th></tr>" + lf);
			}

			// With amodus and bit 8, an outer table without border holds the group tables as cells
			// of one row; the first cell opens the row and the last closes it.
			if (amodus && (bmodus & 8) == 8)
				out.writeBytes("<tr><th><table>" + lf);
			else
				out.writeBytes(
						"<tr><th><table border=1 cellpadding=4 " + "bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
			if (amodus)
				for (int i = startgr, index = 1; i <= endgr; i++) {
					if ((bmodus & 8) == 8) { // 2spaltige Tabellen
						if (i == startgr)
							out.writeBytes("<tr valign=top><td><table border=1 cellpadding=4 " + "bgcolor=#"
									+ parent.mer.hintergrundtabelle + ">" + lf);
						else
							out.writeBytes(
									"<td><table border=1 cellpadding=4 " + "bgcolor=#" + parent.mer.hintergrundtabelle + ">" + lf);
					}
					// Bit 32 shows a pair number column under a silver header row; otherwise a
					// running Index column is shown.
					if ((bmodus & 32) == 32)
						out.writeBytes("<tr bgcolor=silver><td align=right>Paarnr.</td>");
					else
						out.writeBytes("<tr><td align=right>Index</td>");
					out.writeBytes("<td>Namen</td></tr>" + lf);
					if (i < namen.length)
						for (int j = 0; j < namen[i].size(); j++) {
							Object[] no = (Object[]) namen[i].elementAt(j);
							if (((Integer) no[0]).intValue() > 0) {
								String str = "" + (((Integer) no[0]).intValue());
								if ((bmodus & 32) == 32)
									out.writeBytes("<tr><td align=right>" + str + "</td>");
								else
									out.writeBytes("<tr><td align=right>" + index + "</td>");
								str = (String) no[1];
								out.writeBytes("<td>" + str + "</td></tr>" + lf);
								// index continues across all tables, giving one continuous running
								// number.
								index++;
							}
						}
					if ((bmodus & 8) == 8) {
						if (i == endgr)
							out.writeBytes("</table></td></tr>" + lf);
						else
							out.writeBytes("</table></td>" + lf);
					}
				}
			else {
				int index = 1, next = first;
				out.writeBytes("<tr bgcolor=silver><td>");
				if ((bmodus & 32) != 32)
					out.writeBytes("Index </td><td>");
				out.writeBytes("Namen");
				if ((bmodus & 32) == 32)
					out.writeBytes("</td><td>Paarnr.");
				// Ende der Spaltenueberschriften
				out.writeBytes("</td></tr>" + lf);
				// List mode writes every row of namen[0] in its stored order, whatever its number.
				for (int i = 0; i < namen[0].size(); i++) {
					Object[] nob = (Object[]) namen[0].elementAt(i);
					String str = (String) nob[1];
					out.writeBytes("<tr>");
					if ((bmodus & 32) != 32)
						out.writeBytes("<td align=right>" + index + " </td>");
					out.writeBytes("<td>" + str);
					if ((bmodus & 32) == 32)
						out.writeBytes("</td><td align=right>" + nob[0]);
					out.writeBytes("</td></tr>" + lf);
					index++;
				}
			}
			out.writeBytes("</td></tr></table></td></tr></table>" + lf);
			// The trailing script sets link and score; for participant lists link carries a
			// "Stand:" text with today's date.
			if ((bmodus & 32) == 32)
				out.writeBytes("<script>link='';score='';</script>" + lf);
			else
				out.writeBytes(
						"<script>link='Stand: " + formatter2.format(new Date()) + "';score='';</script>" + lf);

		}
		catch (IOException e) {
		}

	}

	/**
	 * Asks for a file, proposing export/ plus the tournament date as yy_MM_dd plus "nam.txt".
	 * Writes the heading and one tab-separated number and name line for every positive row of
	 * tables startgr..endgr. Errors while writing are ignored, and the stream is also closed in
	 * finally.
	 */
	public void speichertxt() {
		JFileChooser fc = new JFileChooser();
		String[] htmstr = { "TXT" };
		fc.setAcceptAllFileFilterUsed(true);
		fc.addChoosableFileFilter(new TurnierFilter(htmstr, "TXT-Dateien"));
		String direct = "export";
		fc.setCurrentDirectory(new File(direct));
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		String dateistr = formatter.format(parent.turnier.datum) + "nam";
		fc.setSelectedFile(new File(direct + "/" + dateistr + ".txt"));
		int returnVal = fc.showDialog(null, "Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			DataOutputStream out = null;
			FileOutputStream fileout;
			try {
				fileout = new FileOutputStream(file);
				out = new DataOutputStream(fileout);
				out.writeBytes(parent.turnier.name + " vom " + parent.datumstring + lf);
				out.writeBytes("Turniereinteilung ");
				if (parent.turnier.maxKlasse > 1)
					out.writeBytes(klasse.bezeichnung);
				out.writeBytes(lf);
				for (int i = startgr; i <= endgr; i++)
					if (i < namen.length)
						for (int j = 0; j < namen[i].size(); j++) {
							Object[] no = (Object[]) namen[i].elementAt(j);
							if (((Integer) no[0]).intValue() > 0) {
								String str = "" + (((Integer) no[0]).intValue());
								out.writeBytes(tab + str + tab);
								str = (String) no[1];
								out.writeBytes(str + lf);
							}
						}
				out.close();
			} catch (IOException e) {
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (IOException e2) {
					}
			}
		}

	}

	/**
	 * Writes the shown assignment as UTF-8 semicolon-separated text to
	 * user.dir/vugraph/<dir>/Klasse_<klnr>/erg.csv. This is done once for each directory in the
	 * ';'-separated list vugraphverzeichnis[0]. Missing folders are created, and an existing file
	 * is overwritten.
	 */
	public void speichercsv() { // Speichert angezeigte Tabelle als csv
		String[] helpstr = parent.mer.dein.vugraphverzeichnis[0].split(";");
		for (int kop = 0; kop < helpstr.length; kop++) {
			String datstr = "/vugraph/" + helpstr[kop];
			// neuer pfad zum speichern
			datstr += "/Klasse_" + klnr;
			File dirfile = new File(System.getProperty("user.dir") + datstr);
			if (!dirfile.exists())
				dirfile.mkdirs();
			File file = new File(System.getProperty("user.dir") + datstr + "/erg.csv");
			BufferedWriter out = null;
			FileOutputStream fileout;
			// This local firstgr shadows the field: it is the group of the first table, used as a
			// header value and as the group offset in two-column output.
			int firstgr=starttabelle.elementAt(0).intValue() / 100;
			try {
				fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout, "UTF-8");
				out = new BufferedWriter(outstream);
				out.write(parent.turnier.name + " vom " + parent.datumstring + lf);
				// cmodus 1 titles the file with seat positions of round aktrd, naming the
				// Durchgang only when the parent's active class has more than one.
				if (cmodus == 1) {
					if (parent.aktklasse.durchgaenge > 1)
						out.write("Sitzpositionen Durchgang " + parent.aktDurchgang + " Runde: " + aktrd);
					else
						out.write("Sitzpositionen Runde: " + aktrd);

				} else {
					out.write("Turniereinteilung");
				}
				if (parent.turnier.maxKlasse > 1)
					out.write(" Klasse " + klasse.bezeichnung);
				// With bit 2 the title line ends with ";3;", the number of column blocks and the
				// column count. Tables 0..4 give "3;2" with bit 8 and "5;1" without it.
				if ((bmodus & 2) == 2) {
					out.write(";3;");
					if ((bmodus & 8) == 8) {
						out.write(((endgr - startgr + 2) / 2) + ";2;" + firstgr);
					} else {
						out.write((endgr-startgr+1)+ ";1;" + firstgr);

					}
				}
				out.write(lf);

				// One column per line unless bit 1 or bit 8 is set.
				if ((bmodus & 1) != 1 && (bmodus & 8) != 8) {
					// The header names a third column for table positions only with bit 512.
					if ((bmodus & 512) == 512) {
						if (cmodus == 1)
							out.write("Paar-Nr.;Namen;Tisch[c]" + lf);
						else
							out.write("Paar-Nr.;Namen;Starttisch Dg. [c]" + parent.aktDurchgang + lf);
					} else
						out.write("Paar-Nr.;Namen" + lf);
					for (int i = startgr; i <= endgr; i++) {
						if (i < namen.length) {
							for (int j = 0; j < namen[i].size(); j++) {// Liste der KLASSE
								Object[] no = (Object[]) namen[i].elementAt(j);
								System.out.println("I:" + j + " NO:" + no[0]);
								// Pairs named "-" are skipped; byes are written as "number;Bye"
								// only when showbye is set.
								if (((Integer) no[0]).intValue() > 0 && !((String) no[1]).equals("-")) {

									String str = "" + (((Integer) no[0]).intValue());
									out.write(str + ";");
									str = (String) no[1];
									if ((bmodus & 512) == 512) {
										int pnr = ((Integer) no[0]);
										String tistr = "";
										if(pnr / 100<parent.aktpaardurchgang.laufkarten.size()){
										Vector v = (Vector) parent.aktpaardurchgang.laufkarten.elementAt(pnr / 100);
										if (pnr%100<v.size()) {
										Vector vv = (Vector) v.elementAt(pnr % 100);
										if (vv.size() > aktrd) {
											Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(aktrd);
											if (lk.tischnr != 0) {
												String farbstr="";
												String grstr="";
												System.out.println("Vergleiche:"+lk.tischfarbe+":");
												// Same colour match as in print, but the matched
												// table row's colour is also written as a [C:rgb]
												// marker before the text. dat[2] must be a Color.
												for(int kk=0;kk<klasse.einteilung.size();kk++){
												Vector vsuche=(Vector)klasse.einteilung.elementAt(kk);
												if(parent.aktDurchgang<vsuche.size()+1){
												Object[] dat=(Object[])vsuche.elementAt(parent.aktDurchgang-1);
												String trstr=(String)dat[0];
												System.out.println("mit:"+trstr+":");
												if(lk.tischfarbe.trim().equals(trstr.trim())&&dat.length>2) {
													farbstr="[C:"+((Color)dat[2]).getRGB()+"]";
													if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) grstr =grstr+ " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
													kk=klasse.einteilung.size();
												}
												}
												}
												tistr =farbstr+  "(Tisch "
														+ lk.tischnr + " " + lk.tischfarbe + grstr+ " " + lk.richtung + ")[l]";
											} else
												tistr = "Sitztisch[l]";
										}
										str += ";" + tistr;
									}
									else str += ";";
									}
									else str += ";";
								}
									out.write(str + lf);
								} else if (((Integer) no[0]).intValue() < 0 && showbye) { // bye behandeln
									out.write(Math.abs(((Integer) no[0]).intValue()) + ";Bye");
									if ((bmodus & 512) == 512)
										out.write(";");
									out.write(lf);
								}
							}
							// Bit 16 follows each table with a blank line, one line per Durchgang
							// of the class for its group (";;;" when the group has no entry), and
							// two blank lines.
							if ((bmodus & 16) == 16) {// drucke durchgangsinformationen
								out.write(";" + lf);
								for (int k = 0; k < klasse.durchgaenge; k = k + 1) {
									String str = ";;;";
									// suche gruppe
									Object[] obh = (Object[]) namen[i].elementAt(0);
									int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
									if (grh < klasse.einteilung.size()) {
										Vector v = (Vector) klasse.einteilung.elementAt(grh);
										if (k < v.size()) {
											Object[] dat = (Object[]) v.elementAt(k);
											str = "Dg " + (k + 1) + ":";
											String trstr = (String) dat[0];
											if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) trstr =trstr+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
											if (trstr.length() > 0) {
												str += "; Tischreihe [l]" + trstr;
												if (dat.length > 2)
													str += "[C:" + ((Color) dat[2]).getRGB() + "]";
											} else
												str = str + "; ";
											str = str + " " + (String) dat[1];
										}
									}
									out.write(str + lf);
								}
								out.write(";" + lf);
								out.write(";" + lf);
							}
						}
						// Tables are separated by a line holding only ";".
						if (i < endgr)
							out.write(";" + lf);
					}// ende gruppe
				}// ende normale ausgaben
				else {
					if ((bmodus & 1) == 1)
						out.write(" ;Nord/S\u00fcd[l]; ;;Ost/West[l]" + lf);
					else
						out.write("Paar-Nr.;Namen; ;Paar-Nr.;Namen" + lf);
					// Two-column output reads klasse.namen directly: group i + firstgr on the left
					// and the next group on the right, for as many rows as the longer group has. A
					// left cell is written as "nr;name[l];;" and a right cell as "nr;name[l]".
					// Byes show as "nr;Bye[l]", and slot 0 entries that are not pairs write
					// nothing.
					for (int i = startgr; i <= endgr; i += 2) {
						if(i+firstgr<klasse.namen.size()){
						int hi = ((Vector) klasse.namen.elementAt(i+firstgr)).size();
						if (i + 1 <= endgr&&i + firstgr +1<klasse.namen.size())
							hi = Math.max(hi, ((Vector) klasse.namen.elementAt(i + firstgr +1)).size());
						for (int j = 0; j < hi; j++) {
							if (i + firstgr<klasse.namen.size()&&j < ((Vector) klasse.namen.elementAt(i + firstgr)).size()) {
								NameListeNeu2 no = (NameListeNeu2) ((Vector) klasse.namen.elementAt(i+firstgr )).elementAt(j);
								if (no.nummer > 0) {
									String str = "" + (no.nummer);
									out.write(str + ";");
									str = no.spielername[0] + " - " + no.spielername[1] + "[l]";
									out.write(str + ";;");
								} else if (j > 0) {
									if (no.nummer < 0) {
										out.write(Math.abs(no.nummer) + ";Bye[l];;");
									} else
										out.write(";;;");
								}
							} else
								out.write(";;;");
							if (i + 1 <= endgr && i + firstgr + 1 < klasse.namen.size()
									&& j < ((Vector) klasse.namen.elementAt(i + firstgr + 1)).size()) {
								NameListeNeu2 no = (NameListeNeu2) ((Vector) klasse.namen
										.elementAt(i +firstgr +1)).elementAt(j);
								if (no.nummer > 0) {
									String str = "" + (no.nummer);
									out.write(str + ";");
									str = no.spielername[0] + " - " + no.spielername[1] + "[l]";
									out.write(str + lf);
								} else if (j > 0) {
									if (no.nummer < 0)
										out.write(Math.abs(no.nummer) + ";Bye[l]" + lf);
									else
										out.write(";" + lf);
								}
							} else
								out.write(";;;;" + lf);
						}
						}
						// The Durchgang lines put the information of tables i and i+1 side by side
						// in the same way.
						if ((bmodus & 16) == 16) {// drucke durchgangsinformationen
							out.write(";;;;" + lf);
							for (int k = 0; k < klasse.durchgaenge; k = k + 1) {
								String str=";;;";
								Object[] obh = (Object[]) namen[i].elementAt(0);
								int grh = Math.abs(((Integer) obh[0]).intValue() / 100);
								if (grh < klasse.einteilung.size()) {
									Vector v = (Vector) klasse.einteilung.elementAt(grh);
									if (k < v.size()) {
										Object[] dat = (Object[]) v.elementAt(k);
										str = "Dg " + (k + 1) + ":";
										String trstr = (String) dat[0];
										if (trstr.length() > 0) {
											str += "; Tischreihe [l]" + trstr;
											if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
											if (dat.length > 2)
												str += "[C:" + ((Color) dat[2]).getRGB() + "]";
										} else
											str = str + "; ";
										str = str + " " + (String) dat[1] + ";;";
									}
								}
								if (i + 1 < namen.length) {
									obh = (Object[]) namen[i + 1].elementAt(0);
									grh = Math.abs(((Integer) obh[0]).intValue() / 100);
									if (grh < klasse.einteilung.size()) {
										Vector v = (Vector) klasse.einteilung.elementAt(grh);
										if (k < v.size()) {
											Object[] dat = (Object[]) v.elementAt(k);
											str = str + "Dg " + (k + 1) + ":";
											String trstr = (String) dat[0];
											if (trstr.length() > 0) {
												str = str + "; Tischreihe [l]" + trstr;
												if((bmodus&0x2000)==0x2000&&(Integer)dat[4]>0) str =str+  " ("+((char)(65+grtab[(Integer)dat[4]]-1))+")";
												if (dat.length > 2)
													str += "[C:" + ((Color) dat[2]).getRGB() + "]";
											}
											else
												str = str + "; ";
											str = str + " " + (String) dat[1];
										}
									}
								}
								out.write(str + lf);
							}
							out.write(";;;;" + lf);
							out.write(";;;;" + lf);
						}

						// Each pair of groups ends with an empty separator line.
						out.write(";;;;" + lf);
					}
				}
				out.close();
			} catch (IOException e) {
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (IOException e2) {
					}
			}
		}
	}

}
