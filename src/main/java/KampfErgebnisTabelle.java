/*
 * Shows the match results of one class as a cross table with a sum and a place per team, and
 * prints it. The constructor picks the round range. sammle collects the teams with a positive
 * number and fills the shared arrays feld, tip and summe from the matches of those rounds. tabelle
 * then builds one grid per group, or one for all teams, from those arrays. Teams are addressed by
 * their position in teams and tlisten, which run in parallel, and print scales the finished panel
 * to page width and cuts it into pages.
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

/**
 * Kampfergebnisse einer Klasse als Kreuztabelle: je Team eine Zeile und eine Spalte, im Feld die
 * Siegpunkte des Zeilenteams gegen das Spaltenteam (IMPs im Tooltip), dazu Summe und Platz.
 * Spielen alle Kaempfe innerhalb der Gruppen, gibt es je Gruppe eine Tabelle. modus 0 zeigt den
 * aktuellen Durchgang, modus n ab 2 die Durchgaenge 1 bis n, hoechstens bis zum aktuellen
 * (Zwischenergebnis).
 */
public class KampfErgebnisTabelle extends JInternalFrame implements Printable {

	/**
	 * Supplies the class, current round, tournament bounds and the host frame used for help and
	 * printers.
	 */
	TeamTurnierFenster parent;
	KlasseNeu3 klasse;
	Vector teamnamen;
	/**
	 * Inclusive round range; both equal the current round unless a mode of 2 or more is given.
	 */
	int vondg, bisdg;
	Vector<Integer> teams = new Vector<Integer>();	// Nummern (Gruppe*block+Platz) der Teams
	/**
	 * Same positions as teams: element i is the list entry of the team numbered
	 * teams.elementAt(i).
	 */
	Vector<TeamListeNeu> tlisten = new Vector<TeamListeNeu>();
	String[][] feld, tip;							// [Zeilenteam][Spaltenteam]
	/**
	 * Victory points per team over all collected rounds, including matches whose opponent is not
	 * listed.
	 */
	double[] summe;
	JPanel tabp;
	Button bu;
	/**
	 * spf shows up to two decimals for victory points and impf one for IMPs, both with a comma as
	 * decimal separator.
	 */
	DecimalFormat spf, impf;
	Font f, f1;

	KampfErgebnisTabelle(TeamTurnierFenster frame, int mod) {
		super(" Kampfergebnisse ", true, true, true, true);
		parent = frame;
		// Classes are stored from minKlasse on, so the current class number is shifted to a
		// zero-based index.
		klasse = parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		vondg = parent.aktDurchgang;
		bisdg = parent.aktDurchgang;
		// With mod 5 in round 3 this gives rounds 1 to 3; mod 0 or 1 keeps only round 3.
		if (mod >= 2) {
			vondg = 1;
			bisdg = Math.min(mod, parent.aktDurchgang);
		}
		// teamdurchgang is indexed by round number, so the end is clamped to its last entry.
		bisdg = Math.min(bisdg, klasse.teamdurchgang.size() - 1);
		spf = new DecimalFormat("#0.##");
		impf = new DecimalFormat("#0.#");
		DecimalFormatSymbols fs = spf.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		spf.setDecimalFormatSymbols(fs);
		impf.setDecimalFormatSymbols(fs);
		f = new Font("Arial", Font.BOLD, 14);
		f1 = new Font("Arial", Font.PLAIN, 12);

		String str = "Kampfergebnisse";
		if (parent.turnier.maxKlasse > 1) str += "  " + klasse.bezeichnung;
		if (klasse.durchgaenge > 1) {
			if (vondg == bisdg) str += " - Runde " + bisdg;
			else str += " - Runde " + vondg + " bis " + bisdg;
		}
		setTitle(" " + str + " ");

		// Must run before any table is built, since it creates feld, tip and summe.
		boolean gruppenweise = sammle();
		tabp = new JPanel();
		tabp.setLayout(new BoxLayout(tabp, BoxLayout.Y_AXIS));
		tabp.setBackground(Color.white);
		JLabel tl = new JLabel(str, SwingConstants.CENTER);
		tl.setFont(f);
		tl.setAlignmentX(Component.CENTER_ALIGNMENT);
		tl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tabp.add(tl);
		if (gruppenweise) {
			for (int g = 0; g < teamnamen.size(); g++) {
				Vector<Integer> gr = new Vector<Integer>();
				for (int i = 0; i < teams.size(); i++)
					if (teams.elementAt(i).intValue() / klasse.block == g) gr.add(new Integer(i));
				// Groups without teams are skipped, and a group heading appears only when there is
				// more than one group.
				if (gr.size() > 0) tabp.add(tabelle(gr, teamnamen.size() > 1 ? gruppenname(g) : null));
			}
		} else {
			Vector<Integer> alle = new Vector<Integer>();
			for (int i = 0; i < teams.size(); i++) alle.add(new Integer(i));
			tabp.add(tabelle(alle, null));
		}

		Container contp = getContentPane();
		contp.setLayout(new BoxLayout(contp, BoxLayout.Y_AXIS));
		contp.add(new JScrollPane(tabp));
		contp.add(getbutton());
		parent.mer.mainHB.enableHelpKey(contp, "team.kampferg", null);
	}

	/**
	 * Traegt die Ergebnisse der Kaempfe von vondg bis bisdg ein. Gibt true zurueck, wenn kein
	 * Kampf zwei Gruppen verbindet, die Tabellen also gruppenweise stehen koennen.
	 */
	private boolean sammle() {
		// Element 0 of each group list is skipped, so places start at 1; only entries with a
		// positive team number become table teams.
		for (int g = 0; g < teamnamen.size(); g++) {
			Vector h = (Vector) teamnamen.elementAt(g);
			for (int p = 1; p < h.size(); p++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(p);
				if (tl.teamnummer > 0) {
					teams.add(new Integer(g * klasse.block + p));
					tlisten.add(tl);
				}
			}
		}
		int n = teams.size();
		feld = new String[n][n];
		tip = new String[n][n];
		summe = new double[n];
		boolean gruppenweise = true;
		for (int dg = vondg; dg <= bisdg; dg++) {
			// Round 0 and rounds without an entry add nothing.
			if (dg < 1 || klasse.teamdurchgang.elementAt(dg) == null) continue;
			Vector kaempfe = ((TeamDurchgang) klasse.teamdurchgang.elementAt(dg)).kaempfe;
			for (int i = 0; i < kaempfe.size(); i++) {
				Kampf k = (Kampf) kaempfe.elementAt(i);
				if (k.flag == -1) continue;
				int h = teams.indexOf(new Integer(k.home));
				int g = teams.indexOf(new Integer(k.gast));
				// Negative victory points mean no score yet and add nothing.
				if (h >= 0 && k.sphome >= 0) summe[h] += spwert(k.sphome);
				if (g >= 0 && k.spgast >= 0) summe[g] += spwert(k.spgast);
				// spielfrei: zaehlt nur in der Summe
				if (h < 0 || g < 0) continue;
				// A single match between different groups is enough to show one table for all
				// teams.
				if (k.home / klasse.block != k.gast / klasse.block) gruppenweise = false;
				// Fills both cells: home row against guest column, and the mirror cell with the
				// guest's points and the IMPs swapped.
				eintrag(h, g, k.sphome, k.impshome1, k.impsgast1, dg);
				eintrag(g, h, k.spgast, k.impsgast1, k.impshome1, dg);
			}
		}
		return gruppenweise;
	}

	private void eintrag(int z, int s, int sp, int imps, int impsgeg, int dg) {
		if (sp < 0) return;
		String wert = spf.format(spwert(sp));
		// Several rounds against the same team are joined, so 15 and then 12.5 give "15 / 12,5".
		feld[z][s] = feld[z][s] == null ? wert : feld[z][s] + " / " + wert;
		// IMPs are stored in tenths, so 125 shows as 12,5; a negative value shows as -.
		String t = "IMPs " + (imps < 0 ? "-" : impf.format(imps / 10.0)) + " : " + (impsgeg < 0 ? "-" : impf.format(impsgeg / 10.0));
		// The round is named only when more than one round is shown.
		if (vondg != bisdg) t = "Runde " + dg + ": " + t;
		tip[z][s] = tip[z][s] == null ? t : tip[z][s] + ", " + t;
	}

	/**
	 * Siegpunkte wie in der Kampfergebnisliste: bei scoreart 2 in Hundertsteln (ohne die
	 * KO-Zuschlaege in den Zehntausendern), sonst in Zehnteln.
	 */
	private double spwert(int sp) {
		// With scoreart 2, sp 21550 keeps 1550 and gives 15.5; otherwise 155 gives 15.5.
		if (klasse.scoreart == 2) return sp % 10000 / 100.0;
		return sp / 10.0;
	}

	private String gruppenname(int g) {
		if (g < klasse.linie.size() && klasse.linie.elementAt(g) != null && klasse.linie.elementAt(g).toString().length() > 0)
			return klasse.linie.elementAt(g).toString();
		// Fallback letters count from A, so group 1 becomes Gruppe B.
		return "Gruppe " + (char) ('A' + g);
	}

	/**
	 * Eine Kreuztabelle fuer die Teams mit den Indizes in gr.
	 */
	private JPanel tabelle(Vector<Integer> gr, String name) {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBackground(Color.white);
		p.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		int y = 0;
		// The heading spans all columns: number, name, one per team, sum and place.
		if (name != null) zelle(p, name, 0, y++, gr.size() + 4, null, true);
		zelle(p, "Nr", 0, y, 1, Color.lightGray, true);
		zelle(p, "Team", 1, y, 1, Color.lightGray, true);
		for (int s = 0; s < gr.size(); s++)
			zelle(p, "" + tlisten.elementAt(gr.elementAt(s).intValue()).teamnummer, s + 2, y, 1, Color.lightGray, true);
		zelle(p, "Summe", gr.size() + 2, y, 1, Color.lightGray, true);
		zelle(p, "Platz", gr.size() + 3, y, 1, Color.lightGray, true);
		for (int z = 0; z < gr.size(); z++) {
			int i = gr.elementAt(z).intValue();
			y++;
			TeamListeNeu tl = tlisten.elementAt(i);
			String tname = tl.spielername[0];
			// Later assignments win, so the team name beats npc, which beats the first player
			// name.
			if (tl.npc.length() > 0) tname = tl.npc;
			if (tl.teamname.length() > 0) tname = tl.teamname;
			zelle(p, "" + tl.teamnummer, 0, y, 1, Color.lightGray, true);
			JLabel nl = zelle(p, tname, 1, y, 1, null, false);
			nl.setHorizontalAlignment(SwingConstants.LEFT);
			for (int s = 0; s < gr.size(); s++) {
				int j = gr.elementAt(s).intValue();
				// The diagonal cell is grey and empty; a pair that never met stays an empty white
				// cell.
				JLabel l = zelle(p, i == j ? "" : (feld[i][j] == null ? "" : feld[i][j]), s + 2, y, 1,
						i == j ? Color.gray : null, false);
				if (tip[i][j] != null) l.setToolTipText(tip[i][j]);
			}
			// Place is 1 plus the number of teams in this table with a strictly higher sum, so
			// ties share a place: sums 30, 30, 20 give 1, 1, 3.
			int platz = 1;
			for (int s = 0; s < gr.size(); s++)
				if (summe[gr.elementAt(s).intValue()] > summe[i]) platz++;
			zelle(p, spf.format(summe[i]), gr.size() + 2, y, 1, null, true);
			zelle(p, "" + platz, gr.size() + 3, y, 1, null, false);
		}
		return p;
	}

	/**
	 * Gray line borders with zero insets make adjacent cells form a grid; the label is returned so
	 * callers can add tooltips or alignment.
	 */
	private JLabel zelle(JPanel p, String text, int x, int y, int breite, Color bg, boolean fett) {
		JLabel l = new JLabel(text, SwingConstants.CENTER);
		l.setFont(fett ? f1.deriveFont(Font.BOLD) : f1);
		l.setOpaque(true);
		l.setBackground(bg == null ? Color.white : bg);
		l.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
				BorderFactory.createEmptyBorder(2, 4, 2, 4)));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = breite;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 0, 0);
		p.add(l, c);
		return l;
	}

	private JPanel getbutton() {
		JPanel bup = new JPanel();
		bu = new Button();
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Kampfergebnisse");
				pj.setPrintable(KampfErgebnisTabelle.this);
				try {
					// Uses the printer chosen in the host frame; if that throws, the job keeps its
					// default service.
					pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
				} catch (Exception e1) {}
				RepaintManager curm = RepaintManager.currentManager(KampfErgebnisTabelle.this);
				// Double buffering is off only while printing and is switched back on afterwards,
				// also after cancel or a failed print.
				curm.setDoubleBufferingEnabled(false);
				if (pj.printDialog()) {
					try {
						pj.print();
					} catch (Exception ex) {
						ex.printStackTrace();
						JOptionPane.showMessageDialog(KampfErgebnisTabelle.this, "Drucken fehlgeschlagen: " + ex.getMessage(),
								"Kampfergebnisse", JOptionPane.ERROR_MESSAGE);
					}
				}
				curm.setDoubleBufferingEnabled(true);
			}
		});
		bup.add(bu.printbutton);
		bup.add(bu.exitbutton);
		bup.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return bup;
	}

	/**
	 * Druckt die Tabellen auf Seitenbreite verkleinert, bei Bedarf auf mehrere Seiten.
	 */
	public int print(Graphics g, PageFormat pf, int seite) {
		Dimension d = tabp.getSize();
		// A frame not yet laid out has width zero, so the preferred size is used.
		if (d.width == 0) d = tabp.getPreferredSize();
		// The panel is never enlarged: 900 wide on 450 printable units gives scale 0.5, so 700
		// printable height holds 1400 panel units. A panel 2000 high prints pages 0 and 1, and
		// page 2 starts at 2800 and returns NO_SUCH_PAGE.
		double scale = Math.min(1.0, pf.getImageableWidth() / d.width);
		int seitenhoehe = (int) (pf.getImageableHeight() / scale);
		if (seite * seitenhoehe >= d.height) return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.scale(scale, scale);
		// Moves this page's band to the top and clips to it, so each page shows only its own
		// slice.
		g2.translate(0, -seite * seitenhoehe);
		g2.setClip(0, seite * seitenhoehe, d.width, seitenhoehe);
		tabp.printAll(g2);
		return PAGE_EXISTS;
	}
}
