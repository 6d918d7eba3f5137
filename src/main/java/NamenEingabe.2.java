import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import jxl.Sheet;
import jxl.Workbook;

@SuppressWarnings(value = "unchecked")

public class NamenEingabe extends javax.swing.JInternalFrame
{

    NamenEingabe(TeamTurnierFenster frame)
    {
	// Title, then resizable, closable, maximizable and iconifiable.
	super("Team- und Spielernamen", true, true, true, true);
	lf = System.getProperty("line.separator");
	parent = frame;
	namenist = new Vector();
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setFrameIcon(new ImageIcon("images/kopf.gif"));
	// The dummy list at opening is kept so cancel can hand it back to clonenamen together with
	// parent.namendummy.
	dummliste = parent.namendummy;
	try
	{
	    // The workbook is optional. Any read failure leaves excelja false and is ignored.
	    if (new File("namen/komplettliste_turniere.xls").exists())
	    {
		workbook = Workbook.getWorkbook(new File("namen/komplettliste_turniere.xls"));
		dbv_sheet = workbook.getSheet(0);
		excelja = true;
	    }
	} catch (Exception e1)
	{
	}
	replaceumlaut = parent.mer.BMdefault.umlaut;
	final InternalFrameListener l = new InternalFrameAdapter()
	{
	    // Closing the frame runs the cancel path, so its save prompt and cleanup always happen.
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
	klasse = parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse);
	aktDurchgang = parent.aktDurchgang;
	// restnamen may have fewer entries than there are classes. A missing entry gives an empty
	// list.
	if (parent.restnamen.size() > aktklasse - parent.turnier.minKlasse)
	{
	    rn = (Vector) parent.restnamen.elementAt(aktklasse - parent.turnier.minKlasse);
	} else
	{
	    rn = new Vector();
	}
	// namen holds two vectors: index 0 the team groups, index 1 the pair names. Both are created
	// on first use so the elementAt calls below cannot fail.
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
	vornameflag = parent.mer.namenmodus1;
	anredeflag = parent.mer.namenmodus0;
	setinternational = parent.mer.namenmodus3;
	// namenmodust[3] means the tournament has its own fixed mode. Only then do its entries replace
	// the program defaults.
	if (parent.namenmodust[3])
	{
	    vornameflag = parent.namenmodust[1];
	    anredeflag = parent.namenmodust[0];
	    bemerkungenflag = parent.namenmodust[2];
	    setinternational = parent.namenmodust[4];
	    dbvnrflag = parent.namenmodust[5];
	}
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
	    // namueber selects the display mode: bit 1 is first name, bit 2 is salutation, so both
	    // give 3. International mode overwrites the value with 4 rather than adding a bit. The
	    // value indexes the radio items below and parent.darstellung.
	    namueber = 4;
	}
	// Snapshot of the flags at opening, compared on OK and cancel to detect a mode change. Its
	// index order (3 = international, 4 = member number) differs from namenmodust (4 and 5).
	namenflagstart = new boolean[5];
	namenflagstart[0] = anredeflag;
	namenflagstart[1] = vornameflag;
	namenflagstart[2] = bemerkungenflag;
	namenflagstart[3] = setinternational;
	namenflagstart[4] = dbvnrflag;
	// Older pair-name classes are converted in place to NameListeNeu2; NameListe goes through
	// NameListeNeu first. Class names are compared as plain strings.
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
	// datumstring holds the name-list file name. An empty value or one containing "2001" falls
	// back to the default list. A missing file keeps the old name for display with einm false, so
	// the menu shows it as absent.
	if (!parent.turnier.datumstring.equals("") && parent.turnier.datumstring.indexOf("2001") < 0)
	{
	    namdat = parent.turnier.datumstring;
	    if (!(new File("namen/" + namdat).exists()))
	    {
		JOptionPane.showMessageDialog(null, "Die eingegebene Namen stammen aus der nicht vorhandenen Datei " + namdat + "\nÖffne Namenliste " + parent.mer.namendatei + "\nNeu übernommene Namen werden als Gäste markiert", "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
		namdat = parent.mer.namendatei;
		einm = false;
	    }
	} else
	{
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
	df2 = new SimpleDateFormat("dd.MM.yy");
	heute = new GregorianCalendar();
	heute.setTime(parent.turnier.datum);
	fm = FocusManager.getCurrentManager();
	maxteamgruppen = teamnamen.size();
	// SECONDARY strength makes the sort ignore case but not accents.
	geCollator = Collator.getInstance(Locale.GERMANY);
	geCollator.setStrength(Collator.SECONDARY);
	selcol1 = col3;
	selcol2 = col4;
	retcol = col3;
	for (int i = 0; i < teamnamen.size(); i++)
	{
	    // Minus 1 because slot 0 of each group is a placeholder, not a team.
	    maxteams = Math.max(maxteams, ((Vector) teamnamen.elementAt(i)).size() - 1);
	}
	// Once teams were moved in round 1 or the current round, the stored group layout is kept and
	// no size dialog is shown.
	if (maxteamgruppen > 0 && (((TeamDurchgang) klasse.teamdurchgang.elementAt(1)).movestat || ((TeamDurchgang) klasse.teamdurchgang.elementAt(parent.aktDurchgang)).movestat))
	{
	    teamgruppe = new Vector[maxteamgruppen];
	    for (int i = 0; i < maxteamgruppen; i++)
	    {
		teamgruppe[i] = new Vector();
		final Vector h = (Vector) teamnamen.elementAt(i);
	// An entry of unknown class ends copying for the whole group (break l1), not just that entry.
	// Padding below then fills from h.size().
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
		    for (int k = n.paarnr.size() - 1; k >= 0; k--)
		    {
			// Same encoding as pnr below: the tens digit and the units digit are the two player
			// positions. The loop runs backwards so remove(k) does not shift entries that are
			// still to be visited. A removed pair's name entry gets nummer 0.
			final int ii = ((Integer) n.paarnr.elementAt(k)).intValue();
			// Paare, deren beide Spielerpositionen gleich sind, werden entfernt
			if ((ii % 10) == ((ii / 10) % 10))
			{
			    n.paarnr.remove(k);
			    NameListeNeu2 nl = (NameListeNeu2) ((Vector) (paarnamen.elementAt(ii / 100))).elementAt(ii % 100);
			    nl.nummer = 0;
			}
		    }

		    // Vector.clone is shallow: the vectors are new but their elements are shared. n.paarnr
		    // is not cloned and is the same Vector as nh.paarnr, so the removals above also change
		    // nh.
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
		for (int j = h.size(); j < maxteams; j++)
		{
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    n.teamnummer = 0;
		    teamgruppe[i].add(n);
		}
	    }
	} else
	{
	    if (maxteamgruppen > 0)
	    {
		maxteams = ((Vector) teamnamen.elementAt(0)).size() - 1;
	    } else
	    {
		maxteamgruppen = 1;
		maxteams = 1;
	    }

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
	    // The dialog is modal, so this blocks until OK disposes it. Closing it another way keeps
	    // the preset values.
	    dia.show();

	    // At least one group, never fewer groups than stored, and no negative team count.
	    maxteamgruppen = Math.max(maxteamgruppen, 1);
	    maxteams = Math.max(maxteams, 0);
	    maxteamgruppen = Math.max(maxteamgruppen, teamnamen.size());
	    teamgruppe = new Vector[maxteamgruppen];
	    final Vector eint = new Vector();
	    for (int i = 0; i < teamnamen.size(); i++)
	    {
		teamgruppe[i] = new Vector();
		final Vector h = (Vector) teamnamen.elementAt(i);
		for (int j = 0; j < h.size(); j++)
		{
		    // This branch does no class conversion. Every stored entry must already be a
		    // TeamListeNeu3, or the cast throws.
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
	    // Each group gets one ["", ""] pair per round, and this replaces klasse.einteilung.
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
		// The bound uses <=, so every group ends with maxteams + 1 entries, because slot 0 is the
		// placeholder.
		for (int j = teamgruppe[i].size(); j <= maxteams; j++)
		{
		    final TeamListeNeu3 n = new TeamListeNeu3();
		    if (j > 0)
		    {
			// Team numbers encode group and slot as slot + group * block. Example with block 20:
			// group 1, slot 3 gives 23. Slot 0 stays 0 and marks the placeholder.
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

	cbox = null;

	if (ladeadressen())
	{
	    final Vector listdata = new Vector();
	    if (namen.size() > 0)
	    {
		Object toh = namen.lastElement();
		if (toh.getClass().getName().equals("Adressen"))
		{
		    // Only the last address is converted to Adressenneu2 here, because its index sizes
		    // nampos.
		    namen.setElementAt(new Adressenneu2((Adressen) toh), namen.size() - 1);
		}
		if (toh.getClass().getName().equals("Adressenneu"))
		{
		    namen.setElementAt(new Adressenneu2((Adressenneu) toh), namen.size() - 1);
		}
		lastnamindex = ((Adressenneu2) namen.lastElement()).index;
		// nampos maps address index to position in namen. It is sized from the last entry's index,
		// so the last entry must carry the highest index.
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
		    // change maps a position in the sorted display list to the position in namen.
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
		cbox.addFocusListener(new java.awt.event.FocusListener()
		{
		    public void focusGained(FocusEvent e)
		    {
			focusobj.setBackground(selcol1);
			// eingabemodus false records that the name list, not an input field, had focus last.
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
	namenscroll = new JScrollPane();
	bu = new Button();
	final JPanel namenp = getnamenpane();
	final JPanel headerp = getnamenheader();
	namenscroll.setViewportView(namenp);
	namenscroll.setColumnHeaderView(headerp);
	contentPane.add(namenscroll);
	bu.okbutton.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// Only with changes are teamnamen rebuilt from teamgruppe and the pair entries in
		// paarnamen regenerated from each team's paarnr.
		if (dirty)
		{
		    teamnamen.clear();
		    for (int i = 0; i < maxteamgruppen; i++)
		    {
			teamnamen.add(teamgruppe[i]);
			for (int j = 0; j < teamgruppe[i].size(); j++)
			{
			    final TeamListeNeu3 tl = (TeamListeNeu3) teamgruppe[i].elementAt(j);
			    for (int k = 0; k < tl.paarnr.size(); k++)
			    {
				// abs because team and pair numbers may be stored negative. The slot is computed
				// from the magnitude.
				final int pnr = Math.abs(((Integer) tl.paarnr.elementAt(k)).intValue());
				// pnr holds the two player positions as digits: pnr % 100 / 10 is the first player
				// and pnr % 10 the second. pnr1 is the slot in paarnamen: team 12, third pair (k =
				// 2) gives 1203, so row 12, entry 3. pnr 45 pairs spielername[4] with
				// spielername[5].
				final int pnr1 = Math.abs(tl.teamnummer) * 100 + k + 1;
				for (int l = paarnamen.size(); l <= pnr1 / 100; l++)
				{
				    final Vector v = new Vector();
				    paarnamen.add(v);
				}
				// Growing paarnamen and the row first guarantees the slot pnr1 % 100 exists.
				// Filler entries get nummer 0, and only the target slot gets pnr1.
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
					// Rounds up to aktDurchgang are padded first, with einzel field 6 = 0. Later
					// rounds up to durchgaenge get field 6 = 1. Swapping the loops would change
					// which rounds get which value.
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
		    sortierenamen();
		    parent.dirty[aktklasse] = true;
		    parent.namenbmdirty = true;
		}
		// A changed mode is offered for this tournament when it already has a fixed mode,
		// otherwise it is offered as a new fixed mode.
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
		// Clearing the slot lets the parent open a new editor for this class.
		parent.nameneinframe.setElementAt(null, aktklasse);
	    }
	});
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
		    // Saving on cancel rebuilds teamnamen only. Unlike OK, it does not regenerate the pair
		    // entries.
		    teamnamen.clear();
		    for (int i = 0; i < maxteamgruppen; i++)
		    {
			teamnamen.add(teamgruppe[i]);
		    }
		    sortierenamen();
		    parent.dirty[aktklasse] = true;
		    parent.namenbmdirty = true;
		    // Only salutation and first-name changes are offered here, and only when no fixed mode
		    // exists yet.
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
		    final int pnrakt = Integer.parseInt(tnrl[j].getText());
		    // This reverses the numbering from team creation: 23 with block 20 is group 1 (23 /
		    // 20), slot 3 (23 % 20).
		    final Vector hv = teamgruppe[pnrakt / klasse.block];
		    final TeamListeNeu3 n = (TeamListeNeu3) hv.elementAt(pnrakt % klasse.block);
		    if (n.teamnummer > 0)
		    {
			int pos1 = -1;
			for (int i = 0; i < n.anzpaare * 2; i++)
			{
			    if (n.index[i] > 0)
			    {
				// Player index layout: index / 100 is the address index, (index % 100) / 10 the
				// status digit, index % 10 the marker bits (1 = cpsammler, 2 = aufstieg). Example:
				// address 57, status 1, cpsammler only gives (57 * 10 + 1) * 10 + 1 = 5711, and
				// 5711 / 100 = 57.
				final int helpi = n.index[i] / 100;
				pos1 = nampos[helpi];
				final Adressenneu2 adr = ((Adressenneu2) namen.elementAt(nampos[helpi]));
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
				// The string is built like the entries of the selection list so setSelectedValue
				// can find the entry. A change to the list text format needs the same change here.
				cbox.requestFocus();
				cbox.setSelectedValue(st, true);
				final int ii = cbox.getSelectedIndex();
				pos1 = ii;
				st = "";
				// && binds before ||: the salutation is taken when salutations are on, or when
				// first names are on but this address has none.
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
				    if (i >= 0)
				    {
					st = vergleichenamen(pos1, st);
				    } else
				    {
					st += adr.name.trim();
				    }
				}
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
				    // A short name over 18 characters is rebuilt with only the first initial. The
				    // initial is used only when the first name has at least two characters.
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
				if (bmkurz && !setinternational)
				{
				    // A non-empty short form in extra[1] replaces the built short name, except in
				    // international mode.
				    if (adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0)
				    {
					stbm = (String) adr.extra.elementAt(1);
					bmkuerzel = true;
				    }
				}
				if (setinternational)
				{
				    // International form shows "Vorname NAME". The short name is "NAME Vorname",
				    // with ß turned into SS when umlauts are replaced.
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
				if (index1 >= 0)
				{
				    final int index2 = n.bemerkungen[1].indexOf("]", index1) + 1;
				    n.bemerkungen[1] = n.bemerkungen[1].substring(0, index1) + n.bemerkungen[1].substring(index2);
				    n.bemerkungen[1] = n.bemerkungen[1].trim();
				}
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
				// Each line of replacechar.txt is "search;replacement", read as UTF-8. The search
				// part is used as a regular expression by replaceAll. A line without a ';' or an
				// empty file throws, which the catch swallows, so replacement silently stops at
				// that point.
				if ((new File("lib/replacechar.txt")).exists())
				{
				    try
				    {
					final FileInputStream filein = new FileInputStream(new File("lib/replacechar.txt"));
					final java.io.InputStreamReader instream = new java.io.InputStreamReader(filein, "utf-8");
					final BufferedReader in = new BufferedReader(instream);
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
				if (bmkuerzel || stbm.length() > 18 || setinternational)
				{
				    // The tag has the form " [BMn:text] " with n = player position 1..8 and text
				    // cut to 18 characters. Single-digit positions keep the "[BMn:" prefix
				    // unambiguous when searching.
				    n.bemerkungen[1] += " [BM" + (i + 1) + ":" + stbm.substring(0, Math.min(18, stbm.length())) + "] ";
				}
				n.spielername[i] = st;
				spt[i][j].setText(st);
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
				// The [Sn] marker in bemerkungen[0] follows the Boolean in extra[0]. It is kept
				// only for players matched to an address (index / 100 > 0).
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
					    // Cuts 4 characters, which is exactly "[Sn]" for a single-digit position.
					    n.bemerkungen[0] = n.bemerkungen[0].substring(0, indi) + n.bemerkungen[0].substring(indi + 4);
					}
				    }
				}
			    } else
			    {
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
				    try
				    {
					final FileInputStream filein = new FileInputStream(new File("lib/replacechar.txt"));
					final java.io.InputStreamReader instream = new java.io.InputStreamReader(filein, "utf-8");
					final BufferedReader in = new BufferedReader(instream);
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
			    spt[i][j].setForeground(Color.black);
			    if (!n.mnr[i].isEmpty() && aktklasse > 0)
			    {
				try
				{
				    final int dbvnrh = Integer.parseInt(n.mnr[i]);
				    // A member number that appears more than once in dbvnrliste colors the field
				    // magenta. Numbers that are not numeric are skipped by the catch. Class 0 is
				    // never checked.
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
		// Set after every refresh, so closing afterwards always counts as changed.
		dirty = true;
		repaint();
		revalidate();
	    }
	});
	final JButton seedingb = new JButton(" Teams \"setzen\"", new ImageIcon("images/magie.gif"));
	seedingb.setToolTipText("<html>Teams nach Spielstärke und eventuellen weiteren Kriterien setzen<br>(nutzt \"seeding\" von Piet Voorbeeld)<br>Speicherung der Spielstärke im Bemerkungenfeld mit [P:NN] (NN Spielstärke)</html>");
	final JPanel buttonpane = new JPanel();
	if (new File("seeding/seeding.exe").exists() && new File("seeding/numberlines.exe").exists())
	{
	    // && binds before ||, so a system without the 64bit flag always enables seeding regardless
	    // of file sizes.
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
		if (new File("seeding/seeding.exe").length() > 72161)
		{
		    prgf = 1;
		}
		if (new File("seeding/numberline.exe").length() > 58179)
		{
		    prgf |= 0b10;
		}
		// Bit 1 is set by the first program, bit 2 by the second. When both are set the message
		// names both.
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
	// Only files with extension "namen" in the name folder are offered.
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
	    namdateitt[i].addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    if (!namdat.equals(datei))
		    {

			// A confirmed switch clears every player index in all classes, which marks them as
			// guests, then reloads the addresses and rematches by member number.
			if (javax.swing.JOptionPane.showConfirmDialog(null, "Die Änderung der Mitgliederliste führt zu einer Markierung\n aller eingegebenen Namen (für allen Klassen) als Gäste!\nUndo ist nicht möglich!\n\nBei vorhandenen DBV-Nummern erfolgt eine neue Zuordnung anhand der DBV-Nummern.", "Namensdatei ändern", javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION)
			{
			    namenist.clear();
			    namdat = datei;
			    parent.turnier.datumstring = namdat;
			    parent.dirtyturnier = true;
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
						    // Filled fields are shaded col6 to show they lost their match.
						    spt[ii][helpi].setBackground(col6);
						} else
						{
						    spt[ii][helpi].setBackground(Color.white);
						}
					    }
					}
					// helpi counts only teams with teamnummer > 0, matching the rows of spt, so
					// placeholders must not advance it.
					helpi++;
				    }
				}
			    }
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
				    // The list height is rows * cellh + 52, capped at desk height minus 20.
				    // Example: 30 names at cellh 16 give 532.
				    final int hh = cbox.getModel().getSize() * cbox.cellh + 52;
				    dim.height = Math.min(dim.height, hh);
				    namenframe.setPreferredSize(dim);
				    namenframe.pack();

				    // A newly created list frame is placed on desk layer 6 just right of this
				    // frame. An existing one keeps its position.
				    if (alt)
				    {
					parent.desk.add(namenframe, 6);
					final Dimension dim3 = getSize();
					namenframe.setLocation(dim3.width + 20, 0);
				    }
				    namenframe.setVisible(true);
				} else
				{
				    // With an empty address list the selection frame is removed entirely.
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
						// An empty member number or "0" counts as none and leaves the player
						// unmatched (index 0).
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
						    // Positions in mnummer are used directly as positions in namen.
						    final Adressenneu2 adralt = ((Adressenneu2) namen.elementAt(mnummer.indexOf(n.mnr[spn])));
						    n.index[spn] = adralt.index * 10;
						    // A negative status is not added, so it leaves the status digit at 0.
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
						    // Status digit 1 gets markcol1 and any other nonzero status gets
						    // markcol2. A matched address with status 0 gets markcol3, and an
						    // unmatched name gets markcol4.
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

			    altindex = j;

			}
			// altindex changes only after a confirmed switch, so a declined or unchanged choice
			// puts the radio selection back.
			namdateitt[altindex].setSelected(true);
		    }

		}
	    });
	    // && binds before ||. With the list file present the entry matching namdat is preselected,
	    // otherwise the pseudo entry for the missing file is.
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
		// Width follows the scroll pane plus 30 so the frame fits the shown or hidden column.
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
		dbvnrflag = !dbvnrflag;
		for (int i = 0; i < bemerk.length; i++)
		{
		    for (int j = 0; j < 8; j++)
		    {
			// Member-number fields are shown only next to visible player fields.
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

	namett.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// First pass: any filled name without an address index loads the class list. Second pass:
		// each such name goes to neuname, and speichername runs once neuname reports an addition.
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
	final JRadioButtonMenuItem darstellung1 = new JRadioButtonMenuItem("[Titel] Vorname Nachname", 1 == namueber);
	final JRadioButtonMenuItem darstellung2 = new JRadioButtonMenuItem("Anrede [Titel] Nachname", 2 == namueber);
	final JRadioButtonMenuItem darstellung3 = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname", 3 == namueber);
	final JRadioButtonMenuItem darstellung4 = new JRadioButtonMenuItem("Vorname NACHNAME", (namueber & 4) == 4);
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
	if (parent.turnier.maxKlasse > 1)
	{
	    nbut.setText(klasse.bezeichnung);
	}

	parent.fpane.setVisible(false);
	parent.fpane.add(nbut);
	parent.fpane.setVisible(true);

	nbut.addMouseListener(new MouseAdapter()
	{
	    public void mouseClicked(MouseEvent e)
	    {
		try
		{
		    // Right click iconifies or restores this frame together with the name list. The focus
		    // state is saved before iconifying and used on restore.
		    if (e.getButton() == MouseEvent.BUTTON3)
		    {
			if (isIcon())
			{
			    setIcon(false);
			    namenframe.setVisible(true);
			    namenframe.moveToFront();
			    moveToFront();
			    if (eingabemodusa)
			    {
				setSelected(true);
				focusobja.requestFocus();
			    } else
			    {
				setSelected(true);
				namenframe.setSelected(true);
			    }
			} else
			{
			    eingabemodusa = eingabemodus;
			    focusobja = focusobj;
			    setIcon(true);
			    namenframe.setVisible(false);
			}
		    }
		    if (e.getButton() == MouseEvent.BUTTON1)
		    {
			// Left click brings both frames to the front and focuses either the last input field
			// or the name list, depending on eingabemodus.
			namenframe.moveToFront();
			moveToFront();
			if (eingabemodus)
			{
			    setSelected(true);
			    focusobj.requestFocus();
			} else
			{
			    setSelected(true);
			    namenframe.setSelected(true);
			}
		    }
		} catch (PropertyVetoException e1)
		{
		}
	    }
	});
    }

    /**
     * Snapshot of one address for sorting. pos is its position in namen.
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
     * Orders by name, then salutation, then first name, using the German collator.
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

    TeamTurnierFenster parent;
    KlasseNeu3 klasse;
    int aktklasse;
    Vector teamnamen;
    Vector paarnamen;
    int maxteamgruppen;
    int maxteams;
    Vector[] teamgruppe;
    java.text.SimpleDateFormat df2;
    java.util.GregorianCalendar heute;
    FocusManager fm;
    Collator geCollator;
    ClubDatenNeu4 club;
    Vector namen;
    String namdat;
    Container contentPane;
    JInternalFrame namenframe;
    JInternalFrame helpframe;
    boolean dirty;
    AuswahlBox cbox;
    Workbook workbook;
    Sheet dbv_sheet;
    boolean excelja = false;
    JTextField focusobj = null;
    JTextField focusobja = null;
    boolean eingabemodus = true;
    boolean eingabemodusa = true;
    Color col4 = Color.yellow;
    Color col3 = Color.orange;
    Color selcol1, selcol2;
    Color col6 = new Color(255, 210, 210);
    Color col7 = new Color(230, 255, 255);
    Color markcol1 = Color.GREEN;

    Color markcol2 = Color.YELLOW;
    Color markcol3 = Color.ORANGE;
    Color markcol4 = Color.RED;
    Color retcol;
    int[] change;
    /**
     * Buttons (Ok, Storno, Hilfe)
     */
    Button bu;
    boolean einm, neuein;
    int aktDurchgang;
    TeamListeNeu3 dummliste;

    JScrollPane namenscroll;
    Dimension d2;
    int upmod, altindex;
    boolean vornameflag;
    boolean anredeflag;
    boolean setinternational;
    JTextField[][] dbvnr;
    JTextField[][] spt;
    StatusField[][] sptstat;
    JTextField[] bemerk, bemerk2;
    JLabel[] tnrl;
    int anzteams;
    int[] nampos;
    int lastnamindex;
    Vector namenist;
    JButton nbut;
    boolean[] namenflagstart;
    boolean bemerkungenflag = false;
    JLabel kopfbeml, dbvnrkopf1, dbvnrkopf2;
    Vector mnummer;
    String lf;
    int namueber;
    boolean dbvnrflag = false;
    boolean bmkurz = false; //default aus
    boolean replaceumlaut = true; //Default

    Vector rn;

    Font f2 = new Font("Arial", Font.BOLD, 28);
}
