import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Boardergebnisse der Kaempfe eines Durchgangs einer Klasse, ein Kampf zur Zeit: je Board die
 * N/S-Scores des offenen Raums (Heimteam N/S) und des geschlossenen Raums (Gastteam N/S), die
 * Differenz und die IMPs bzw. Punkte beider Teams, darunter das gespeicherte Kampfergebnis.
 * Mit anzeigemodus koennen die Scores eingegeben oder geaendert werden. Sie stehen dann in den
 * Boardeintraegen (Boardzettelanschrift4) des Paardurchgangs, aus denen die Auswertung rechnet;
 * beim Verlassen eines geaenderten Kampfes und beim Schliessen wird der Durchgang neu berechnet.
 */
public class KampfeinzelAus extends JInternalFrame {

	TeamTurnierFenster parent;
	Merlin mer;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 teamdurchgang;
	PaarDurchgangNeu5 paardurchgang;
	Vector teamnamen;
	int aktdurch, klassenr;
	boolean anzeigemodus;		// true: Scores eingeben/aendern
	boolean dirty = false;		// Scores des Kampfes geaendert, Durchgang noch nicht neu berechnet
	boolean geaendert = false;	// in diesem Fenster wurde ueberhaupt etwas geaendert
	int kanr;					// Index des angezeigten Kampfes in teamdurchgang.kaempfe
	KampfNeu9 ka;
	int segment = 0;			// 0 alle Boards, 1..anzsegmente, anzsegmente+1 Verlaengerung
	int anzbdhalb;				// Boards je Segment, wie in der Auswertung
	int showtool = 0;			// Liveticker: Bit 1 Tooltip-Skripte, Bits 1+2 Spielernamen
	int toolversion = 1;		// Liveticker: 2 schliesst Tooltips mit UnTip()
	Button bu;
	JScrollPane scrollpane;
	JPanel tabp;
	JLabel titell, ergl;
	JComboBox segbox;
	boolean intern = false;
	berechneIMPs rechner;
	Vector[] erggef;
	Vector<JTextField[]> felder = new Vector<JTextField[]>();
	int fokuszeile = -1, fokusraum = 0;
	DecimalFormat dezf, spf;
	Font f, f1;
	Color col1 = new Color(255, 255, 210), col2 = new Color(240, 240, 240);
	String lf = System.getProperty("line.separator");

	KampfeinzelAus(TeamTurnierFenster frame, int dg, int klnr, boolean mo) {
		super("Boardergebnisse der Kämpfe", true, true, true, true);
		parent = frame;
		mer = parent.mer;
		aktdurch = dg;
		klassenr = klnr;
		anzeigemodus = mo;
		if (anzeigemodus) setTitle("Boardergebnisse eingeben (Kämpfe)");
		klasse = parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		// ein noch nicht angelegter Durchgang zeigt sich als Durchgang ohne Kaempfe
		if (teamdurchgang == null) teamdurchgang = new TeamDurchgangNeu6();
		paardurchgang = null;
		if (aktdurch < klasse.paardurchgang.size())
			paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
		rechner = new berechneIMPs(mer);
		erggef = (new Theoerg()).getteoerg();

		// Boards je Segment wie in ScoreSP/ScorePatton: aus der ersten Movement, bei nur einem
		// Segment alle Boards des Durchgangs.
		int anzbd = paardurchgang == null ? 0 : paardurchgang.boards.size();
		anzbdhalb = anzbd;
		if (teamdurchgang.anzsegmente > 1 && teamdurchgang.movements.size() > 0)
			anzbdhalb = ((TeamMovegrunddaten) teamdurchgang.movements.elementAt(0)).boards;
		if (anzbdhalb <= 0) anzbdhalb = Math.max(1, anzbd);

		dezf = new DecimalFormat("#0.#");
		spf = new DecimalFormat("#0.00");
		DecimalFormatSymbols fs = dezf.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		dezf.setDecimalFormatSymbols(fs);
		spf.setDecimalFormatSymbols(fs);
		f = new Font("Arial", Font.BOLD, 14);
		f1 = new Font("Arial", Font.PLAIN, 12);

		// erster Kampf mit zwei Teams; ohne solchen der erste Eintrag, ohne Kaempfe ein leerer
		// Kampf, damit ka nie null ist (BridgeMate liest ka.home und ka.gast)
		kanr = naechsterkampf(-1, 1);
		if (kanr < 0) kanr = 0;
		if (kanr < teamdurchgang.kaempfe.size()) ka = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kanr);
		else ka = new KampfNeu9();

		Container contp = getContentPane();
		contp.setLayout(new BorderLayout());
		JPanel kopf = new JPanel();
		kopf.setLayout(new BoxLayout(kopf, BoxLayout.Y_AXIS));
		titell = new JLabel("", SwingConstants.CENTER);
		titell.setFont(f);
		titell.setAlignmentX(Component.CENTER_ALIGNMENT);
		ergl = new JLabel("", SwingConstants.CENTER);
		ergl.setFont(f1);
		ergl.setAlignmentX(Component.CENTER_ALIGNMENT);
		kopf.add(titell);
		kopf.add(ergl);
		kopf.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tabp = new JPanel(new GridBagLayout());
		scrollpane = new JScrollPane(tabp);
		contp.add(kopf, BorderLayout.NORTH);
		contp.add(scrollpane, BorderLayout.CENTER);
		contp.add(getbutton(), BorderLayout.SOUTH);
		mer.mainHB.enableHelpKey(contp, "team.scoreein", null);

		// Schliessen ueber den Rahmen laeuft wie der Exit-Knopf
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}
		});
		showerg(0);
	}

	private JPanel getbutton() {
		JPanel bp = new JPanel();
		bu = new Button();
		segbox = new JComboBox();
		segbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!intern && segbox.getSelectedIndex() >= 0) showerg(segbox.getSelectedIndex());
			}
		});
		bu.prevbutton.setText("Kampf -");
		bu.prevbutton.setToolTipText("vorheriger Kampf");
		bu.nextbutton.setText("Kampf +");
		bu.nextbutton.setToolTipText("nächster Kampf");
		bu.prevbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wechsel(-1);
			}
		});
		bu.nextbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wechsel(1);
			}
		});
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (anzeigemodus) {
					berechne();
					if (geaendert && paardurchgang != null) paardurchgang.scoreeinstat = getstatus();
					// eigenen Platz in scoreeinframe freigeben
					if (klassenr < parent.scoreeinframe.size()) {
						Vector v = (Vector) parent.scoreeinframe.elementAt(klassenr);
						if (aktdurch < v.size() && v.elementAt(aktdurch) == KampfeinzelAus.this)
							v.setElementAt(null, aktdurch);
					}
					parent.textstatus();
					parent.buttonstatus();
					parent.menustatus();
				}
				dispose();
			}
		});
		mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.scoreein", null);
		bp.add(new JLabel("Boards: "));
		bp.add(segbox);
		bp.add(bu.prevbutton);
		bp.add(bu.nextbutton);
		bp.add(bu.exitbutton);
		bp.add(bu.helpbutton);
		return bp;
	}

	/**
	 * Zeigt den aktuellen Kampf neu an, fuer seg 0 mit allen Boards, sonst nur mit denen des
	 * Segments seg (anzsegmente+1 ist die Verlaengerung).
	 */
	public void showerg(int seg) {
		int verl = verlaengerung();
		segment = seg;
		if (segment < 0 || segment > teamdurchgang.anzsegmente + verl || teamdurchgang.anzsegmente + verl < 2) segment = 0;
		intern = true;
		segbox.removeAllItems();
		segbox.addItem("alle");
		if (teamdurchgang.anzsegmente + verl > 1) {
			for (int s = 1; s <= teamdurchgang.anzsegmente; s++)
				segbox.addItem((teamdurchgang.anzsegmente == 2 ? "Halbzeit " : "Segment ") + s);
			if (verl > 0) segbox.addItem("Verlängerung");
		}
		segbox.setSelectedIndex(segment);
		intern = false;

		TeamListeNeu tl = team(ka.home);
		TeamListeNeu tl2 = team(ka.gast);
		String str = "";
		if (parent.turnier.maxKlasse > 1) str = klasse.bezeichnung + "  ";
		if (klasse.durchgaenge > 1) str += "Runde " + aktdurch + "  ";
		titell.setText(str + "Kampf " + (kanr + 1) + ":  " + teamtext(tl, ka.home) + "  -  " + teamtext(tl2, ka.gast));
		ergl.setText(ergebnistext(ka) + (dirty ? "   (noch nicht neu berechnet)" : ""));

		tabp.removeAll();
		felder.clear();
		String punkte = (klasse.scoreart == 3 || klasse.scoreart == 4) ? "Punkte" : "IMPs";
		zelle("", 0, 0, 1, null);
		zelle("Offener Raum: " + nummer(ka.home) + " N/S", 1, 0, 3, col1);
		zelle("Geschlossener Raum: " + nummer(ka.gast) + " N/S", 4, 0, 3, col2);
		zelle("", 7, 0, 1, null);
		zelle(punkte, 8, 0, 2, null);
		String[] kopf = { "Bd", "Kontrakt", "N/S", "O/W", "Kontrakt", "N/S", "O/W", "Diff.", nummer(ka.home), nummer(ka.gast) };
		for (int x = 0; x < kopf.length; x++)
			zelle(kopf[x], x, 1, 1, Color.lightGray);

		double[] summe = new double[2];
		int[] zaehler = new int[3];
		Vector zeilen = boardzeilen(ka, segment);
		for (int z = 0; z < zeilen.size(); z++) {
			Object[] zeile = (Object[]) zeilen.elementAt(z);
			int bnr = ((Integer) zeile[0]).intValue();
			Boardzettelanschrift4 an = (Boardzettelanschrift4) zeile[1];
			Boardzettelanschrift4 an1 = (Boardzettelanschrift4) zeile[2];
			int y = z + 2;
			zelle("" + boardnummer(bnr), 0, y, 1, Color.lightGray);
			JTextField[] fz = new JTextField[4];
			raum(an, bnr, 1, y, col1, fz, 0);
			raum(an1, bnr, 4, y, col2, fz, 2);
			felder.add(fz);
			String dif = "";
			if (normal(an) && normal(an1)) dif = "" + (an.erg1 - an1.erg2);
			zelle(dif, 7, y, 1, null);
			double[] w = boardwert(ka, an, an1, zaehler);
			if (w != null) {
				summe[0] += w[0];
				summe[1] += w[1];
			}
			zelle(w == null ? "" : dezf.format(w[0] / 10.0), 8, y, 1, col1);
			zelle(w == null ? "" : dezf.format(w[1] / 10.0), 9, y, 1, col2);
		}
		int y = zeilen.size() + 2;
		zelle("Summe Boards", 0, y, 8, Color.lightGray);
		zelle(dezf.format(summe[0] / 10.0), 8, y, 1, Color.lightGray);
		zelle(dezf.format(summe[1] / 10.0), 9, y, 1, Color.lightGray);
		if (zeilen.size() == 0)
			zelle("keine Boardergebnisse zu diesem Kampf", 0, y + 1, 10, null);
		tabp.revalidate();
		tabp.repaint();

		// nach einer Eingabe mit dem Feld des naechsten Boards weitermachen
		if (fokuszeile >= 0) {
			JTextField ziel = null;
			if (fokuszeile < felder.size()) ziel = felder.elementAt(fokuszeile)[fokusraum * 2];
			else if (fokusraum == 0 && felder.size() > 0) ziel = felder.elementAt(0)[2];
			fokuszeile = -1;
			if (ziel != null) ziel.requestFocus();
		}
	}

	/**
	 * Die drei Zellen eines Raums: Kontrakt und Score N/S bzw. O/W. Im Eingabemodus sind die
	 * Scorefelder editierbar, Enter uebernimmt den Score in den Boardeintrag.
	 */
	private void raum(final Boardzettelanschrift4 an, final int bnr, int x, final int y, Color col,
			JTextField[] fz, final int fi) {
		if (an == null) {
			zelle("-", x, y, 3, null);
			return;
		}
		zelle(an.kontrakt, x, y, 1, col);
		final JTextField nsf = new JTextField(scoretext(an, true), 7);
		final JTextField owf = new JTextField(scoretext(an, false), 7);
		JTextField[] fe = { nsf, owf };
		for (int i = 0; i < 2; i++) {
			final boolean ns = i == 0;
			fe[i].setHorizontalAlignment(SwingConstants.RIGHT);
			fe[i].setBackground(col);
			fe[i].setEditable(anzeigemodus);
			fe[i].setFocusable(anzeigemodus);
			fe[i].setFont(f1);
			if (anzeigemodus) {
				fe[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (eingabe(an, bnr, nsf, owf, ns)) {
							fokuszeile = y - 1;
							fokusraum = fi / 2;
							showerg(segment);
						}
					}
				});
			}
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = x + 1 + i;
			c.gridy = y;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(1, 1, 1, 1);
			tabp.add(fe[i], c);
		}
		fz[fi] = nsf;
		fz[fi + 1] = owf;
	}

	/**
	 * Uebernimmt den Score aus dem N/S- oder O/W-Feld in den Boardeintrag. Sind beide Felder leer,
	 * wird das Ergebnis geloescht. Gibt false zurueck, wenn der Score nicht moeglich ist.
	 */
	private boolean eingabe(Boardzettelanschrift4 an, int bnr, JTextField nsf, JTextField owf, boolean ns) {
		String txt = (ns ? nsf : owf).getText().trim();
		String andere = (ns ? owf : nsf).getText().trim();
		if (txt.length() == 0 && andere.length() == 0) {
			if (an.eingabeflag != 0 || an.erg1 != -1) {
				an.erg1 = -1;
				an.erg2 = -1;
				an.eingabeflag = 0;
				an.splitflag = 0;
				an.prozentflagnord = 0;
				an.prozentflagost = 0;
				an.kontrakt = "";
				dirty = true;
				geaendert = true;
			}
			return true;
		}
		// unveraenderte Anzeige (auch Sonderwertungen) nur weiterschalten
		if (txt.length() == 0 || txt.equals(scoretext(an, ns))) return true;
		int wert;
		try {
			wert = Integer.parseInt(txt);
		} catch (NumberFormatException nfe) {
			return fehler();
		}
		// Eingabemodus 1: Score in Zehnern, solange der Eintrag noch leer ist (wie Scoreeingabe)
		if (mer.einmodus == 1 && (an.eingabeflag & 3) != 3) wert *= 10;
		if (!ns) wert = -wert;
		int bd = boardnummer(bnr) - 1;
		if (!erggef[(bd + bd / 4) % 4].contains(new Integer(wert))) return fehler();
		if (an.erg1 != wert || an.erg2 != wert || (an.eingabeflag & 3) != 3 || an.splitflag != 0
				|| an.prozentflagnord != 0 || an.prozentflagost != 0) {
			an.erg1 = wert;
			an.erg2 = wert;
			an.eingabeflag = 3;
			an.splitflag = 0;
			an.prozentflagnord = 0;
			an.prozentflagost = 0;
			dirty = true;
			geaendert = true;
		}
		return true;
	}

	private boolean fehler() {
		Toolkit.getDefaultToolkit().beep();
		JOptionPane.showInternalMessageDialog(this, "Score nicht möglich!", "Scoreeingabe", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/**
	 * Wechselt zum vorigen (-1) oder naechsten (1) Kampf mit zwei Teams; am Ende bleibt der
	 * Kampf stehen. Ein geaenderter Kampf wird vorher ausgewertet.
	 */
	void wechsel(int richtung) {
		berechne();
		int neu = naechsterkampf(kanr, richtung);
		if (neu >= 0) {
			kanr = neu;
			ka = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kanr);
		}
		showerg(segment);
	}

	int naechsterkampf(int ab, int richtung) {
		for (int i = ab + richtung; i >= 0 && i < teamdurchgang.kaempfe.size(); i += richtung)
			if (spielbar((KampfNeu9) teamdurchgang.kaempfe.elementAt(i))) return i;
		return -1;
	}

	/**
	 * Ein Kampf hat Boardergebnisse, wenn er nicht versteckt (flag -1) und zwischen zwei Teams
	 * ist. Bit 4096 markiert nur einen noch nicht gewerteten Kampf (ScoreSP).
	 */
	boolean spielbar(KampfNeu9 k) {
		return k.flag != -1 && team(k.home) != null && team(k.gast) != null;
	}

	/**
	 * Wertet den Durchgang nach einer Aenderung neu aus, mit derselben Berechnung wie die
	 * Scoreeingabe, so dass das Kampfergebnis aus den eingegebenen Boards kommt.
	 */
	void berechne() {
		if (!dirty) return;
		dirty = false;
		getstatus();
		if (paardurchgang != null) paardurchgang.listestat = false;
		parent.dirty[klassenr] = true;
		parent.scoredirty = true;
		if (klasse.scoreart == 3)
			parent.rechnebam(0, aktdurch, klassenr);
		else if (klasse.scoreart == 4)
			parent.rechnepatton(0, aktdurch, klassenr);
		else
			parent.rechnekampf(aktdurch, klassenr, new int[1], 0, new int[klassenr + 1]);
	}

	/**
	 * Zaehlt wie die Scoreeingabe je Board im Kopfeintrag die eingegebenen (erg1) und die nicht
	 * zu spielenden Eintraege (west ab 1). Gibt true zurueck, wenn alle Boards vollstaendig sind.
	 */
	boolean getstatus() {
		if (paardurchgang == null) return false;
		boolean komplett = true;
		for (int ii = 0; ii < paardurchgang.boards.size(); ii++) {
			Vector board = (Vector) paardurchgang.boards.elementAt(ii);
			Boardzettelanschrift boardan = (Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0);
			boardan.erg1 = 0;
			boardan.west = 1;
			for (int i = 1; i < board.size(); i++) {
				Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(i);
				if ((an2.eingabeflag & 3) == 3 && an2.prozentflagnord % 10 < 3) boardan.erg1++;
				if (an2.prozentflagnord % 10 >= 3) boardan.west++;
			}
			if (boardan.erg1 != board.size() - boardan.west) komplett = false;
		}
		return komplett;
	}

	/**
	 * Boards des Kampfes k (fuer seg > 0 nur die des Segments) als Object[] {Boardindex,
	 * Eintrag Heimteam N/S, Eintrag Gastteam N/S}; ein fehlender Raum ist null.
	 */
	Vector boardzeilen(KampfNeu9 k, int seg) {
		Vector zeilen = new Vector();
		if (paardurchgang == null) return zeilen;
		for (int bnr = 0; bnr < paardurchgang.boards.size(); bnr++) {
			if (seg > 0 && segmentvon(bnr) != seg) continue;
			Vector board = (Vector) paardurchgang.boards.elementAt(bnr);
			Boardzettelanschrift4 an = eintrag(board, k.home, k.gast);
			Boardzettelanschrift4 an1 = eintrag(board, k.gast, k.home);
			if (an == null && an1 == null) continue;
			Object[] zeile = { new Integer(bnr), an, an1 };
			zeilen.add(zeile);
		}
		return zeilen;
	}

	private Boardzettelanschrift4 eintrag(Vector board, int nordteam, int ostteam) {
		for (int i = 1; i < board.size(); i++) {
			Object ob = board.elementAt(i);
			if (ob instanceof Boardzettelanschrift4) {
				Boardzettelanschrift4 an = (Boardzettelanschrift4) ob;
				if (an.nord / 100 == nordteam && an.ost / 100 == ostteam) return an;
			}
		}
		return null;
	}

	int boardnummer(int bnr) {
		Vector board = (Vector) paardurchgang.boards.elementAt(bnr);
		return ((Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0)).nord;
	}

	int segmentvon(int bnr) {
		return Math.min(bnr / anzbdhalb + 1, teamdurchgang.anzsegmente + verlaengerung());
	}

	/**
	 * 1, wenn der Durchgang mehr Boards hat als seine Segmente fassen (Verlaengerung), sonst 0.
	 */
	int verlaengerung() {
		if (paardurchgang == null || teamdurchgang.anzsegmente < 2) return 0;
		return paardurchgang.boards.size() > teamdurchgang.anzsegmente * anzbdhalb ? 1 : 0;
	}

	/**
	 * Punkte eines Boards fuer Heim- und Gastteam in Zehnteln, berechnet wie in der Auswertung
	 * (IMPs, BAM oder Patton je nach scoreart); null, solange ein Raum fehlt. zaehler zaehlt
	 * ueber die Boards eines Kampfes die nicht gespielten und annullierten Boards mit, wie die
	 * Zaehler des Kampfes in ScoreSP.
	 */
	double[] boardwert(KampfNeu9 k, Boardzettelanschrift4 an, Boardzettelanschrift4 an1, int[] zaehler) {
		if (an == null || an1 == null || (an.eingabeflag & 3) != 3 || (an1.eingabeflag & 3) != 3) return null;
		if (an.scoregruppe != an1.scoregruppe) return null;
		if ((an.prozentflagnord == 3 && an.prozentflagost == 3) || (an1.prozentflagnord == 3 && an1.prozentflagost == 3)) return null;
		double[] w = new double[2];
		if (klasse.scoreart == 3) {
			w[0] = rechner.getimpstwsBAM(an, an1, new int[3]);
			w[1] = rechner.getimpstwsBAM(an1, an, new int[3]);
		} else if (klasse.scoreart == 4) {
			int[] maxm = { k.anzboards * 20, 0, 0 };
			w[0] = rechner.getimpstwsPatton(an, an1, maxm);
			maxm[0] = k.anzboards * 20;
			w[1] = rechner.getimpstwsPatton(an1, an, maxm);
		} else {
			double d = rechner.getimpstws(an, an1, zaehler);
			if (d > 0) w[0] = d;
			else w[1] = -d;
		}
		return w;
	}

	private boolean normal(Boardzettelanschrift4 an) {
		return an != null && (an.eingabeflag & 3) == 3 && an.prozentflagnord == 0 && an.prozentflagost == 0
				&& an.splitflag == 0 && !an.gewichtet;
	}

	/**
	 * Score eines Eintrags fuer die N/S- (ns) oder O/W-Spalte, positive Werte in der Spalte der
	 * Seite, die sie erzielt hat. Split- und Sonderwertungen stehen in der N/S-Spalte.
	 */
	String scoretext(Boardzettelanschrift4 an, boolean ns) {
		if (an == null || (an.eingabeflag & 3) != 3) return "";
		if (an.prozentflagnord != 0 || an.prozentflagost != 0) return ns ? sondertext(an) : "";
		if (an.splitflag == 1 && an.erg1 != an.erg2) return ns ? an.erg1 + " / " + an.erg2 : "";
		if (ns) return an.erg1 >= 0 ? "" + an.erg1 : "";
		return an.erg1 < 0 ? "" + (-an.erg1) : "";
	}

	private String sondertext(Boardzettelanschrift4 an) {
		int fl = an.prozentflagnord != 0 ? an.prozentflagnord : an.prozentflagost;
		switch (fl) {
		case 1: return an.erg1 + "% / " + an.erg2 + "%";
		case 2: return "TL " + an.erg1;
		case 21: return "annulliert";
		case 41: return "nicht gesp.";
		default: return "-";
		}
	}

	/**
	 * Gespeichertes Kampfergebnis (IMPs bzw. Punkte, Siegpunkte, gewertete Boards).
	 */
	String ergebnistext(KampfNeu9 k) {
		String punkte = (klasse.scoreart == 3 || klasse.scoreart == 4) ? "Punkte " : "IMPs ";
		String str = punkte + (k.impshome1 < 0 ? "-" : dezf.format(k.impshome1 / 10.0)) + " : "
				+ (k.impsgast1 < 0 ? "-" : dezf.format(k.impsgast1 / 10.0));
		if (k.impshome1s != 0 || k.impsgast1s != 0)
			str += " (Übertrag " + dezf.format(k.impshome1s / 10.0) + " : " + dezf.format(k.impsgast1s / 10.0) + ")";
		str += "    SP " + sptext(k.sphome) + " : " + sptext(k.spgast);
		str += "    Boards gewertet: " + Math.max(0, k.anzbdgescort) + " von " + k.anzboards;
		return str;
	}

	String sptext(int sp) {
		if (sp < 0) return "-";
		if (klasse.scoreart == 2) return spf.format(sp % 10000 / 100.0);
		if (sp % 10 == 0) return "" + sp / 10;
		return sp / 10 + "," + sp % 10;
	}

	TeamListeNeu team(int nr) {
		if (nr <= 0 || klasse.block <= 0 || nr / klasse.block >= teamnamen.size()) return null;
		Vector h = (Vector) teamnamen.elementAt(nr / klasse.block);
		if (nr % klasse.block >= h.size()) return null;
		TeamListeNeu tl = (TeamListeNeu) h.elementAt(nr % klasse.block);
		return tl.teamnummer > 0 ? tl : null;
	}

	String teamname(TeamListeNeu tl) {
		if (tl == null) return "";
		if (tl.teamname.length() > 0) return tl.teamname;
		if (tl.npc.length() > 0) return tl.npc;
		return tl.spielername[0];
	}

	private String teamtext(TeamListeNeu tl, int nr) {
		return tl == null ? "" + nr : tl.teamnummer + " " + teamname(tl);
	}

	private String nummer(int nr) {
		TeamListeNeu tl = team(nr);
		return tl == null ? "" + nr : "" + tl.teamnummer;
	}

	private JLabel zelle(String text, int x, int y, int breite, Color bg) {
		JLabel l = new JLabel(text, SwingConstants.CENTER);
		l.setFont(f1);
		l.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		if (bg != null) {
			l.setOpaque(true);
			l.setBackground(bg);
		}
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = breite;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(1, 1, 1, 1);
		tabp.add(l, c);
		return l;
	}

	/**
	 * Schreibt die Einzelergebnisse aller Kaempfe des Durchgangs als vollstaendige
	 * Liveticker-Seite (UTF-8). Die Kampfnamen verweisen auf die Kampfseiten "_ke_..." des
	 * Livetickers. Gibt 1 zurueck, wenn der Durchgang eine Verlaengerung hat, sonst 0.
	 */
	public int speicherliveticker(BufferedWriter out) {
		int verl = verlaengerung();
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		String extension = parent.dateiname.substring(parent.dateiname.lastIndexOf(".") + 1);
		String kampflink = formatter.format(parent.turnier.datum) + "_" + extension.toLowerCase() + "_ke";
		if (parent.turnier.maxKlasse > 1 || parent.turnier.minKlasse == 0) kampflink += "_k" + klassenr;
		kampflink += "_d" + aktdurch;
		String titel = "Einzelergebnisse";
		if (parent.turnier.maxKlasse > 1) titel += " " + klasse.bezeichnung;
		if (klasse.durchgaenge > 1) titel += " - Runde " + aktdurch;
		String punkte = (klasse.scoreart == 3 || klasse.scoreart == 4) ? "Punkte" : "IMPs";
		try {
			out.write("<html><head><title>" + StringToHtml.konvert(titel) + "</title>" + lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">" + lf);
			out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
			out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">" + lf);
			out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>" + lf);
			if (mer.dein.livemodus % 10 > 0) out.write("<base target=anzeige>" + lf);
			else out.write("<base target=anzeige2>" + lf);
			out.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
			if (!mer.hintergrundbild.equals("")) out.write(" background=\"" + mer.hintergrundbild + "\" bgproperties=\"fixed\"");
			out.write(">" + lf);
			if ((showtool & 1) == 1) {
				out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>" + lf);
				if ((showtool & 3) != 3) out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>" + lf);
			}
			out.write("<center><table border=1 cellspacing=0 cellpadding=2 bgcolor=#" + mer.hintergrundtabelle + ">" + lf);
			out.write("<tr bgcolor=silver><th colspan=8>" + StringToHtml.konvert(titel) + "</th></tr>" + lf);
			for (int i = 0; i < teamdurchgang.kaempfe.size(); i++) {
				KampfNeu9 k = (KampfNeu9) teamdurchgang.kaempfe.elementAt(i);
				if (!spielbar(k)) continue;
				// Kaempfe mit noch fehlenden Boards wie im Liveticker markiert
				String id = k.anzbdgescort < k.anzboards ? " id=g" : "";
				String link = kampflink + "_s1_k" + i + ".html";
				out.write("<tr bgcolor=lightgrey><th colspan=3 align=left" + id + ">" + teamlink(team(k.home), link)
						+ "</th><th colspan=2 align=left" + id + ">" + teamlink(team(k.gast), link)
						+ "</th><th colspan=3" + id + ">" + StringToHtml.konvert(ergebnistext(k)) + "</th></tr>" + lf);
				out.write("<tr bgcolor=silver><th>Bd</th><th>Offen</th><th>N/S</th><th>Geschl.</th><th>N/S</th>"
						+ "<th>Diff.</th><th>" + punkte + " " + team(k.home).teamnummer + "</th><th>" + punkte + " "
						+ team(k.gast).teamnummer + "</th></tr>" + lf);
				Vector zeilen = boardzeilen(k, 0);
				int[] zaehler = new int[3];
				for (int z = 0; z < zeilen.size(); z++) {
					Object[] zeile = (Object[]) zeilen.elementAt(z);
					int bnr = ((Integer) zeile[0]).intValue();
					Boardzettelanschrift4 an = (Boardzettelanschrift4) zeile[1];
					Boardzettelanschrift4 an1 = (Boardzettelanschrift4) zeile[2];
					double[] w = boardwert(k, an, an1, zaehler);
					out.write("<tr align=right><td>" + boardnummer(bnr) + "</td>" + raumhtml(an) + raumhtml(an1)
							+ "<td>" + (normal(an) && normal(an1) ? "" + (an.erg1 - an1.erg2) : "&nbsp;") + "</td>"
							+ "<td>" + (w == null ? "&nbsp;" : dezf.format(w[0] / 10.0)) + "</td>"
							+ "<td>" + (w == null ? "&nbsp;" : dezf.format(w[1] / 10.0)) + "</td></tr>" + lf);
				}
			}
			out.write("</table></center></body></html>" + lf);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return verl;
	}

	private String raumhtml(Boardzettelanschrift4 an) {
		if (an == null || (an.eingabeflag & 3) != 3) return "<td>&nbsp;</td><td>&nbsp;</td>";
		String score = normal(an) ? "" + an.erg1 : scoretext(an, true);
		return "<td align=left>" + (an.kontrakt.length() > 0 ? StringToHtml.konvert(an.kontrakt) : "&nbsp;") + "</td><td>"
				+ StringToHtml.konvert(score) + "</td>";
	}

	/**
	 * Teamname mit Link auf die Kampfseite; mit Tooltips (showtool Bits 1+2) die Spielernamen.
	 */
	private String teamlink(TeamListeNeu tl, String link) {
		String name = StringToHtml.konvert(teamname(tl));
		String str = "<a href=\"" + link + "\"";
		if ((showtool & 3) == 3) {
			String tip = "";
			for (int j = 0; j < tl.spielername.length; j++) {
				if (tl.spielername[j].length() == 0) continue;
				if (tip.length() > 0) tip += "<br>";
				tip += StringToHtml.konvert(tl.spielername[j]).replace("'", "\\'");
			}
			str += " onmouseover=\"Tip('" + tip + "',TITLE,'" + name.replace("'", "\\'") + "')\"";
			if (toolversion == 2) str += " onmouseout=UnTip()";
		}
		return str + ">" + tl.teamnummer + " " + name + "</a>";
	}
}
