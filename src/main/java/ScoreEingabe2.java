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

public class ScoreEingabe2 extends JInternalFrame implements Printable {

	Vector boards;

	Turnier turnier;
	KlasseNeu3 klasse;
	TeamTurnierFenster parent;

	int aktdurch, klassenr;
	PaarDurchgangNeu5 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;

	BNRField[] e;
	ErgebnisField[] dif;
	ErgebnisField[] agreagtf;
	IMPsField[] imps;
	IMPsField[] agreatimps;
	IMPsField[] bonusimps;
	JTextField[] simps;
	JTextField[] dummy;
	JTextField[] dummy2;
	WholeNumberField[][] geg1;
	ErgebnisField[][] erg;
	JTextField[] erg7;
	JTextField[] erg8;

	int[] geg2;
	int gegnerteam;
	int[][] butler;
	int[][] opt;
	int[][] summeimps;
	int[] aggreagt;

	int[] lastgegnerboard, firstgegnerboard, firstteamboard, lastteamboard, segmentzu;

	Vector<Integer> gegner, geg;
	boolean durchgegner;

	JScrollPane scrollpane;

	JPanel rowp;

	int[][][] sichtan;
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
	boolean dirty = false;
	JLabel[] paarnrl;
	Boardzettelanschrift4[][] ban;

	int[][][] richtung;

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
	boolean[][][] sicht;
	int maxpaare;
	Color col1, col2, col1a, col2a, col1alt, col2alt;
	boolean modus;
	int[] imptab;
	int minbd,maxbd;
	boolean anzeigemodus;

	int firstteamnr, lastteamnr;

	int lastnr, firstnr;

	boolean diaret;

	int aktnr, stnr;

	JPanel ep;

	int pflag;

	boolean sichtb, optflag;
	DoubleDummy dd;
	boolean first=true;

	int anzgeg,anzgegpaare,
	 	anzrd, anzboards;

	int eingabemodus;
	
	JButton gegnerbutton;

	int copies = 1;
	Merlin mer;

	JButton nbut;

	int prtseg;

	String lf;

	String verteilungdateiname;

	KontraktField[][] kon;
	JLabel[] ausl;
	JLabel[] ausl1;
	AusspielField[][] aus;

	boolean showkontrakt, showausspiel;

	int anzsicht;

	int[] scoreeingegeben;

	int bdshift=0;
	
	boolean liga=false;
	DecimalFormat punkteFormatter;
	
	boolean printkopf;
	Image kopfimage1, kopfimage2, kopfimage3;
	
	int altpi;

	int maxfrei;

	int scoremodus;

	berechneIMPs soreimps;

	int[] impcanceld1;
	int[] impcanceld2;
	int maxcanceld;
	int anzcancel;
	int anzcancel2;
	
	ScoreEingabe2(TeamTurnierFenster frame,
			boolean at, boolean mo, int dg,int klnr) {
		super("Ergebniseingabe", true, true, true, true);

		parent = frame;
		// Only the tournament type "Liga" sets the league flag; any other value leaves it false.
		liga =parent.turnier.art.equals("Liga");
		mer = parent.mer;
		
		soreimps = new berechneIMPs(mer);
		
		printkopf=false;
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if (imageic != null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				// Scales to the configured print height and keeps the aspect ratio: a 400x100
				// image with img1hoch 50 becomes 200x50.
				kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h, mer.dein.img1hoch,Image.SCALE_DEFAULT);
				printkopf=true;
			}
		} else {
			kopfimage1=null;
		}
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
		col2 = new Color(240, 240, 240);
		col1 = new Color(255, 255, 210);
		col1a = new Color(32, 236, 185);
		col2a = new Color(255, 255, 168);
		
		eingabemodus = parent.mer.einmodus;
		showkontrakt = eingabemodus == 2 || eingabemodus == 3;
		showausspiel = eingabemodus == 3;
		
		lf = System.getProperty("line.separator");
		
		Properties prop = new Properties();

		try {
			FileInputStream stream = new FileInputStream(new File(
					"ini/scorein2.ein"));
			prop.load(stream);
			stream.close();
			// Colours are stored as the int from getRGB(). A missing key keeps the built-in
			// colour, and a missing file leaves both defaults in place.
			Color c = new Color(Integer.parseInt(prop.getProperty("col1",
					col1.getRGB() + "")));
			col1 = c;
			c = new Color(Integer.parseInt(prop.getProperty("col2",
					col2.getRGB() + "")));
			col2 = c;
		} catch (IOException e) {
		}

		// Copies of the starting colours, kept apart from col1/col2, which the colour pickers
		// overwrite.
		col1alt = new Color(col1.getRGB());
		col2alt = new Color(col2.getRGB());

		imptab = new Tabellen(mer.merlinVor.teamspmod).gettab();

		InternalFrameListener ll = new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				// Closing the frame goes through the exit button, so both ways out run the same
				// code.
				bu.exitbutton.doClick();
			}
		};
		addInternalFrameListener(ll);

		turnier = parent.turnier;

		klassenr = klnr;
		// The class list starts at minKlasse, so klnr 3 with minKlasse 1 is element 2.
		klasse = (KlasseNeu3) parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		for (int i = 0; i < teamnamen.size(); i++) {
			Vector h = (Vector) teamnamen.elementAt(i);
			for (int j = 0; j < h.size(); j++) {
				TeamListeNeu tl = (TeamListeNeu) h.elementAt(j);
				// Only real teams (teamnummer > 0) and the first entry of each block get their
				// stored arrays widened.
				if (tl.teamnummer > 0 || j == 0) {
					for (int k = 0; k < klasse.durchgaenge + 1; k++) {
						if (k < tl.platz.size()) {
							Object[] obj2 = (Object[]) tl.platz.elementAt(k);

							// Widens shorter platz entries to 10 slots. Slot 9 gets "" and the
							// other new slots get Integer 0. next is widened to 3 slots and imps
							// to 21 in the same way.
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

					for (int k = 0; k < tl.platz.size(); k++) {
						Object[] obalt = (Object[]) tl.platz.elementAt(k);
						// Widens platz entries to 13 slots. An entry shorter than 12 gets empty
						// Vectors in slots 10 and 11. An entry of exactly 12 only gets slot 12 =
						// 0.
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
					// Appends default entries until index aktdurch exists: 0 in slots 0–8, "" in
					// slot 9, empty Vectors in 10 and 11, 0 in 12.
					for (int k = tl.platz.size(); k <= aktdurch; k++) {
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
		paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
		teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
		boards = paardurchgang.boards;

		// scoreart 2, 3 and 4 map to combo index 0, 1 and 2 (Siegpunkte, BAM, Patton).
		scoremodus = klasse.scoreart-2;

		punkteFormatter = new DecimalFormat("#0.0");
		punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		// With scoreart 2, 12.5 prints as "12,50"; otherwise it prints as "12,5".
		if (klasse.scoreart == 2)
			punkteFormatter.setMinimumFractionDigits(2);
		DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        punkteFormatter.setDecimalFormatSymbols(fs);

		contp = getContentPane();
		parent.mer.mainHB.enableHelpKey(contp, "team.scoreein", null);
		Vector dateinamen = new Vector();

		try {
			FileInputStream filein = new FileInputStream("haende/dateinamen.dat");
			ObjectInputStream in = new ObjectInputStream(filein);
			dateinamen = (Vector) in.readObject();
			in.close();
		} catch (IOException | ClassNotFoundException e) {
		}

		
		// Element 0 of dateinamen holds file names and element 1 holds board numbers at the same
		// index. The last match wins. If the name list is too short, the name becomes "hand" +
		// boardnr.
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
				// An unknown board number also gives "hand" + boardnr. If the number list is
				// empty, the name stays unset.
				for (int i = 0; i < ((Vector) dateinamen.elementAt(1)).size(); i++) {
					verteilungdateiname = "hand" + teamdurchgang.boardnr;
				}
			}
		}

		Icon buti = new ImageIcon("images/bvor.gif");
		String butstr = "";
		// The class name appears only when there are several classes, and the round number only
		// when there are several rounds.
		if(parent.turnier.maxKlasse>1)
			butstr =klasse.bezeichnung;
		if (klasse.durchgaenge > 1)
			butstr +=" "+ aktdurch;
		nbut = new JButton(butstr, buti);
		parent.fpane.setVisible(false);
		parent.fpane.add(nbut);
		parent.fpane.setVisible(true);

		nbut.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					// A right click toggles iconified state. A left click brings the frame to the
					// front and selects it. A vetoed change is ignored.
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

		 maxpaare = 0;
		// j starts at 1 to skip the first entry of each block. firstteamnr is the first team with
		// teamnummer > 0, and lastteamnr is the last one.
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

		for (int i = 0; i < teamdurchgang.kaempfe.size(); i++) {
			KampfNeu3 ergt = (KampfNeu3) teamdurchgang.kaempfe.elementAt(i);
			// Pads each match to anzsegmente segment entries. Slots 0, 1, 10 and 11 get -1. Slots
			// 2–9 cycle 0,1,2,3,0,1,2,3. The loop below then drops entries beyond anzsegmente.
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

		// setkopf reads tnr for the team label, so tnr must be set first. setteam fills sicht,
		// which the loop below reads.
		modus = true;
		setkopf();
		settabelle();
		setbutton();
		setteam();
		// move on to the next team until one with a visible pair is shown
		do {
			sichtb=true;
			for (int i=0; i<maxpaare; i++) if (sicht[i][0][0]) {
				sichtb=false;
			}
			if (sichtb){
				// With block 10, teams 11–19 sit in block 1 (hv size 10). From tnr 19, 19 % 10 = 9
				// is not below 9, so tnr jumps to 21, the first team of the next block.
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
			erggef=(new Theoerg()).getteoerg();
	}

	public void setkopf() {

		kp0 = new JPanel();

		JLabel mod12l = new JLabel(" Eingabemodus:");
		JComboBox eingabeauswahl2 = new JComboBox();
		eingabeauswahl2.addItem("Eingabe Scores (aller Ziffern)");
		eingabeauswahl2.addItem("Eingabe Scores (ohne letzte 0)");
		eingabeauswahl2.addItem("Eingabe Kontrakt");
		eingabeauswahl2.addItem("Eingabe Kontrakt + Ausspiel");

		// setSelectedIndex below fires this listener while the panel is still being built. firsti
		// is 1 then, so setteam is skipped. It is cleared once both combos exist. An array is used
		// so the anonymous listener can change it.
		final int[] firsti = new int[1];
		firsti[0] = 1;
		eingabeauswahl2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JComboBox cb = (JComboBox) e.getSource();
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
		scoreauswahl2.setSelectedIndex(scoremodus);
		// The listener is added after setSelectedIndex, so the initial selection does not call
		// setteam.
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

		// Shows the starting team, so tnr must already be set when setkopf runs.
		String tstr = "Team: " + tnr + " ";

		l4 = new JLabel(tstr, JLabel.CENTER);
		l4.setFont(f2);
		kp.add(l4);

		l5 = new JLabel("", JLabel.CENTER);
		l5.setFont(f2);
		kp.add(l5);
		contp.add(kp);

	}

}
