/*
 * Builds one of several editors inside a single internal frame, chosen by which public method is
 * called after construction: a per-segment line-up editor over the Segmente table (showlineup), a
 * seat-rights grid (getsitzrechte), a PIN list with card printing (setpasswort and print), a
 * bulletin editor (getbulletin) and a line-up read from local seating files into a spreadsheet
 * (printlineup). Each builder replaces the content pane. Four of them open their own connection
 * into con0 and set klid, which their button listeners later reuse. Seatings are kept as two-digit
 * codes per fight and segment in phomens, phomeow, pgastns and pgastow; the tens and ones digits
 * are the combo indexes of the pair's two players, with 0 for no player. While negative, the
 * Segmente IMP columns carry flag bits that the showlineup and getsitzrechte listeners read and
 * rewrite.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import java.awt.Insets;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.security.SecureRandom;
import java.sql.PreparedStatement;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Internal frame for the team line-ups of one round. It loads each fight's seating per segment
 * from the Segmente table and shows it as combo boxes. The stored selections can be written back,
 * exported to an Excel sheet, or turned into pairs in the pair lists.
 *
 * Internal frame that builds the PIN panel for the teams and the administrator,
 * wires up the buttons that create, export, print and discard PINs, and
 * implements the printing of PIN cards.
 */
class Lineup extends JInternalFrame implements Printable 
{
	String[] kartensymbol = {"A","K","D","B","10","9","8","7","6","5","4","3","2"};

	Turnier turnier;
	TurnierFenster tf;
	Merlin mer;
	/**
	 * aktdurch and aktklasse are copied once in the constructor, so every later query, title and
	 * export uses the round and class that were current when the frame was made.
	 */
	int aktdurch;
	int aktsegment;
	int aktklasse;
	Button bu;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 td;
	PaarDurchgangNeu5 pd;
	/**
	 * One combo box per fight for each seat: h is the home team and g the guest team, and the
	 * third letter is the seat (n, s, o, w). Index 0 is the blank entry and indexes 1 to 8 are the
	 * team's players, so a selected index is the same digit that the seating codes store.
	 */
	JComboBox[] hncb, hscb, hocb, hwcb;
	JComboBox[] gncb, gscb, gocb, gwcb;
	/**
	 * Seating codes per fight and segment: the tens digit is the first seat's player index and the
	 * ones digit the second's, with 0 for no player, so 37 puts player 3 at N and player 7 at S.
	 * In showlineup, phomens holds -1 where Segmente has no row, and every listener checks that
	 * marker before it reads any of the four arrays.
	 */
	int[][] phomens;
	int[][] phomeow;
	int[][] pgastns;
	int[][] pgastow;
	/**
	 * Marks segments whose codes were changed in the arrays but not yet written to the database.
	 * The save and import buttons clear the flag for aktseg, and the close button asks before it
	 * discards any segment that is still marked.
	 */
	boolean[] segdirty;
	/**
	 * Set by the listeners when a combo differs from the stored code of the shown segment. It is
	 * cleared once that difference has been copied into the arrays or dropped.
	 */
	boolean aktdirty=false;
	/**
	 * Zero-based segment whose codes the combos show. It stays 0 when there is only one segment,
	 * because the chooser that sets it is then not built.
	 */
	int aktseg;
	/**
	 * Opened anew by each builder that uses it and kept for the button listeners, which write back
	 * over the same connection.
	 */
	Connection con0 = null;
	int klid;
	/**
	 * Team-name labels per fight. They are kept so that their colour can follow the IMP flags and
	 * their text can name a team in error dialogs. getsitzrechte also treats a null entry as a
	 * fight without rows.
	 */
	JLabel[] hns, gow;
	/**
	 * Values of the IMPsHome and IMPsGast columns. While a value is negative, the bits of its
	 * magnitude act as flags: bit 4 is the seat right edited in getsitzrechte, and the showlineup
	 * listeners keep bits 1 and 4, set bit 2 and add 8. Entries for a missing row stay 0.
	 */
	int[][] impsh;
	int[][] impsg;
	/**
	 * Seat-right check boxes per fight and segment, cbox1 for the home team and cbox2 for the
	 * guest team. An entry stays null where no row exists.
	 */
	JCheckBox[][] cbox1;
	JCheckBox[][] cbox2;
	/**
	 * Formats new PINs to four digits. A draw from 0 to 99999 is divided by 10 before formatting,
	 * so 12345 becomes 1234.5 and prints as 1234 under the default half-even rounding.
	 */
	DecimalFormat dezf=new DecimalFormat("0000");

	int anzseiten;
	/**
	 * Parallel lists built by setpasswort in row order, teams first and the administrator last
	 * with team number 0. The same position also indexes the password fields, and print walks both
	 * lists four entries per page.
	 */
	Vector<String> plist;
	Vector<Integer> tnlist;

	/**
	 * Font for the printed PIN cards; its height sets the line spacing in print.
	 */
	Font f = new Font("Arial",Font.PLAIN,11);


	/**
	 * Live-ticker values as last read from or written to the Bulletin table. The close and save
	 * buttons of getbulletin compare the fields with them to find changes.
	 */
	String livetext = "";
	String livelink = "";
	boolean showlive = true;
	boolean liveaktiv = false;

	/**
	 * Only copies references from the parent window; no widgets exist until a builder method is
	 * called. The class object is found at index aktklasse minus the tournament's minKlasse.
	 */
	Lineup(Turnier tur, TurnierFenster turf)
	{
	    super(" Line Up ",true,true,true,true);

	    dezf = new DecimalFormat("0000");

	    turnier = tur;
	    tf	= turf;
	    mer = tf.mer;
	    aktdurch = turf.aktDurchgang;
	    aktklasse = turf.aktKlasse;
	    klasse = turf.klasse.elementAt(aktklasse-turf.turnier.minKlasse);
	    td = turf.aktteamdurchgang;
	    pd = turf.aktpaardurchgang;

	}

	/**
	 * Builds the line-up editor. It reads every Segmente row for this class and round, creates one
	 * block of combo boxes per fight and shows the codes of one segment at a time. It then wires
	 * the segment chooser and four buttons that store, export, import or discard the choices.
	 */
	public void showlineup()
	{
	    // The panel replaces the frame's content pane, so calling another builder on the same
	    // frame discards this view.
	    JPanel  lineup	= new JPanel();
	    GridBagLayout gbl = new GridBagLayout();
	    GridBagConstraints gcl = new GridBagConstraints();
	    lineup.setLayout(gbl);
	    // zum scrollen in einem JScrollPane einbinden
	    setContentPane(new JScrollPane(lineup));
	    lineup.setBackground(new Color(255,255,230));

	    Font f2 = new Font("Arial",Font.BOLD,13);
	    gcl.gridx = 0; gcl.gridy = 0; gcl.gridheight = 1;
	    String tstr ="Line Up ";
	    // Round-robin titles show the round number. Otherwise round 1 is titled as the semifinals
	    // and any later round as final and play-offs, the same split the spreadsheet export uses
	    // for its Stage column.
	    if (aktklasse == 0)
	    	tstr = "Round Robin    Line Up   Round "+aktdurch;
	    else
	    {
	    	if (aktdurch == 1)
	    		tstr = " Semifinals    Line Up   ";
	    	else
	    		tstr = "Finale / Play Offs    Line Up   ";
	    }

	    JLabel label = new JLabel(tstr);
	    label.setFont(f2);
	    label.setOpaque(false);
	    JPanel p = new JPanel();
	    p.setOpaque(false);
	    p.add(label);
	    JComboBox segwahl = null;
	    // The segment chooser exists only when there is more than one segment. With a single
	    // segment, segwahl stays null and aktseg keeps its default 0.
	    if (td.anzsegmente > 1)
	    {
		segwahl = new JComboBox();
		segwahl.setFont(f2);
		segwahl.setBackground(lineup.getBackground());
		for (int i=0; i<td.anzsegmente; i++)
		    segwahl.addItem("Segment "+(i+1));
		p.add(segwahl);
	    }

	    gcl.gridwidth = 8;
	    gbl.setConstraints(p,gcl);
	    lineup.add(p);

	    gcl.gridx = 0; gcl.gridy = 1; gcl.gridheight=1; gcl.gridwidth = 1;
	    JLabel knr = new JLabel("Kampf-Nr.");
	    gbl.setConstraints(knr,gcl);
	    lineup.add(knr);

	    gcl.gridx = 1; gcl.gridy = 1; gcl.gridheight=1;
	    knr = new JLabel("Team");
	    gbl.setConstraints(knr,gcl);
	    lineup.add(knr);

	    // Open and Closed each span the two combo columns of one room: columns 3 and 4 for the
	    // open room, and 6 and 7 for the closed room.
	    gcl.gridx = 3; gcl.gridy = 1; gcl.gridwidth = 2;
	    knr = new JLabel("Open");
	    gbl.setConstraints(knr,gcl);
	    lineup.add(knr);

	    gcl.gridx = 6; gcl.gridy = 1; gcl.gridwidth = 2;
	    knr = new JLabel("Closed");
	    gbl.setConstraints(knr,gcl);
	    lineup.add(knr);
	    gcl.gridwidth = 1;

	    try
	    {
		// Loads the MySQL driver by name. A failure is only printed, and the connection attempt
		// below still runs.
		Class.forName("com.mysql.jdbc.Driver").newInstance();
	    }
	    catch(Exception exc)
	    {
		System.out.println("CLASS for NAME");
		exc.printStackTrace();
	    }
	    String url3 = "jdbc:mysql://db.example/turnierdb?user=DB_USER&password=DB_PASSWORD";

	    Statement stmt =null;

	    try
	    {
		// If the connection fails, stmt stays null and the query below throws. The catch at the
		// end of the loading block then leaves the arrays and combo boxes unbuilt.
		con0 = DriverManager.getConnection(url3);
		stmt = con0.createStatement();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	    // klid selects the class rows in Segmente: one value for aktklasse 0 and another for 1,
	    // with a separate pair of values when turniernr1 is 133. getsitzrechte repeats the same
	    // choice.
	    klid = 176;
	    if (aktklasse == 1)
		klid = 177;

	    if (turnier.turniernr1 == 133)
	    {
		klid = 211;
		if (aktklasse == 1)
		    klid = 212;
	    }

	    // Default segment. It is recomputed from the results of the first fight while the rows are
	    // read.
	    aktsegment = 1;
	    try 
	    {
	    	// Ordering by KampfNr and then SegmentNr keeps all segments of one fight together. The
	    	// first row of each fight therefore builds that fight's widgets before its later
	    	// segments are read.
	    	String sqlstat = "SELECT * From `Segmente` "+ 
	    			" WHERE (`KlassenID`="+klid+" AND `Durchgang`="+aktdurch+") ORDER BY KampfNr, SegmentNr";
		ResultSet rs =  stmt.executeQuery(sqlstat);
		int knralt = -1;
		KampfNeu6 k = null;
		TeamListeNeu2 home = null;
		TeamListeNeu2 gast = null;
		int zeile = 1;
		// KampfNr is used directly as the zero-based fight index into these arrays, and SegmentNr
		// minus 1 as the segment index.
		phomens = new int[td.kaempfe.size()][td.anzsegmente];
		phomeow = new int[td.kaempfe.size()][td.anzsegmente];
		pgastns = new int[td.kaempfe.size()][td.anzsegmente];
		pgastow = new int[td.kaempfe.size()][td.anzsegmente];
		// Only phomens is filled with -1. That value marks a fight and segment without a row, and
		// the other three arrays are read only where phomens is not negative.
		for (int i=0; i<td.kaempfe.size(); i++)
		{
		    for (int j=0; j<td.anzsegmente; j++)
			phomens[i][j] = -1;
		}
		hncb = new JComboBox[td.kaempfe.size()];
		hscb = new JComboBox[td.kaempfe.size()];
		hocb = new JComboBox[td.kaempfe.size()];
		hwcb = new JComboBox[td.kaempfe.size()];
		gncb = new JComboBox[td.kaempfe.size()];
		gscb = new JComboBox[td.kaempfe.size()];
		gocb = new JComboBox[td.kaempfe.size()];
		gwcb = new JComboBox[td.kaempfe.size()];
		segdirty = new boolean[td.anzsegmente];
		hns = new JLabel[td.kaempfe.size()];
		gow = new JLabel[td.kaempfe.size()];
		impsh = new int[td.kaempfe.size()][td.anzsegmente];
		impsg = new int[td.kaempfe.size()][td.anzsegmente];
		Font fo = new Font("Arial",Font.PLAIN,10);
		gcl.anchor = GridBagConstraints.WEST;
		while(rs.next())
		{
		    int knr1 = rs.getInt("KampfNr");
		    int segnr = rs.getInt("SegmentNr")-1;
		    // IMP values are stored for every row, before the new-fight test, because the display
		    // code below reads them for whichever row matches the shown segment.
		    impsh[knr1][segnr] = rs.getInt("IMPsHome");
		    impsg[knr1][segnr] = rs.getInt("IMPsGast");
		    if (knr1 != knralt)
		    {
			// zeile starts at 1 and grows before use, so each fight owns three grid rows: the
			// separator line at 3*zeile, the home team at 3*zeile+1 and the guest team at
			// 3*zeile+2. The first fight gets rows 6, 7 and 8.
			zeile++;

			// Linie über ganze Bretite ziehen
			gcl.gridx = 0; gcl.gridy = 3*zeile; gcl.gridwidth=8;
			gcl.fill = GridBagConstraints.HORIZONTAL;
			label = new JLabel("");
			label.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0), label.getBorder()));
			gbl.setConstraints(label,gcl);
			lineup.add(label);
			gcl.gridwidth = 1;
			gcl.fill = GridBagConstraints.NONE;


			k = (KampfNeu6)td.kaempfe.elementAt(knr1);
			// aktsegment aus den bisher eingegebenen Ergebnissen bestimmen
			if (knr1 == 0)
			{
			    // Boards per segment across both rooms, with the integer division done first. With
			    // 24 boards and 2 segments, anzbdseg is 24, so 0 entered results give segment 1, 1
			    // to 24 give segment 2, and 25 to 48 give 3. Only fight 0 decides this for all
			    // fights.
			    int anzbdseg = k.anzboards/td.anzsegmente*2;
			    aktsegment = (k.anzergein+anzbdseg-1)/anzbdseg+1;

			}
			knralt = knr1;
			// The team code splits into a block and a position: 203 selects element 3 of block 2
			// in the first vector of klasse.namen.
			home = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/100)).elementAt(k.home%100);
			gast = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/100)).elementAt(k.gast%100);
			gcl.anchor = GridBagConstraints.CENTER;
			gcl.gridx = 0; gcl.gridy = 3*zeile+1; gcl.gridheight=2;
			knr = new JLabel(""+(knr1+1));
			gbl.setConstraints(knr,gcl);
			lineup.add(knr);
			gcl.anchor = GridBagConstraints.WEST;
			gcl.gridx = 1; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			hns[knr1] = new JLabel(home.teamname);
		        gbl.setConstraints(hns[knr1],gcl);
			lineup.add(hns[knr1]);

			gcl.gridx = 2; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			knr = new JLabel("  N/S ");
			gbl.setConstraints(knr,gcl);
			lineup.add(knr);

			gcl.gridx = 5; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			knr = new JLabel("  O/W ");
			gbl.setConstraints(knr,gcl);
			lineup.add(knr);

			gcl.gridx = 1; gcl.gridy = 3*zeile+2;
			gow[knr1] = new JLabel(gast.teamname);
			gbl.setConstraints(gow[knr1],gcl);
			lineup.add(gow[knr1]);

			gcl.gridx = 2; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			knr = new JLabel("  O/W ");
			gbl.setConstraints(knr,gcl);
			lineup.add(knr);

			gcl.gridx = 5; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			knr = new JLabel("  N/S ");
			gbl.setConstraints(knr,gcl);
			lineup.add(knr);

			// Auswahl/Restetz-Knöpfe
			segdirty[segnr] = false;
			hncb[knr1] = new JComboBox();
			hscb[knr1] = new JComboBox();
			hocb[knr1] = new JComboBox();
			hwcb[knr1] = new JComboBox();
			gncb[knr1] = new JComboBox();
			gscb[knr1] = new JComboBox();
			gocb[knr1] = new JComboBox();
			gwcb[knr1] = new JComboBox();
			hncb[knr1].setFont(fo);
			hocb[knr1].setFont(fo);
			hscb[knr1].setFont(fo);
			hwcb[knr1].setFont(fo);
			gncb[knr1].setFont(fo);
			gocb[knr1].setFont(fo);
			gscb[knr1].setFont(fo);
			gwcb[knr1].setFont(fo);
			// The blank first entry is index 0, the value that means no player, so each selected
			// index matches a digit of the stored codes.
			hncb[knr1].addItem("");
			hocb[knr1].addItem("");
			hscb[knr1].addItem("");
			hwcb[knr1].addItem("");
			gncb[knr1].addItem("");
			gocb[knr1].addItem("");
			gscb[knr1].addItem("");
			gwcb[knr1].addItem("");
			gncb[knr1].setBackground(Color.white);
			gocb[knr1].setBackground(Color.white);
			gscb[knr1].setBackground(Color.white);
			gwcb[knr1].setBackground(Color.white);
			hncb[knr1].setBackground(Color.white);
			hocb[knr1].setBackground(Color.white);
			hscb[knr1].setBackground(Color.white);
			hwcb[knr1].setBackground(Color.white);
			// Exactly eight player names are offered per team, which keeps every player index a
			// single digit from 1 to 8.
			for (int i=0; i<8; i++)
			{
			    String spn = home.spielername[i].trim();
			    hncb[knr1].addItem(spn);
			    hocb[knr1].addItem(spn);
			    hscb[knr1].addItem(spn);
			    hwcb[knr1].addItem(spn);
			    spn = gast.spielername[i].trim();
			    gncb[knr1].addItem(spn);
			    gocb[knr1].addItem(spn);
			    gscb[knr1].addItem(spn);
			    gwcb[knr1].addItem(spn);
			}
			// Home row: N and S go in the open-room columns 3 and 4, and O and W in the
			// closed-room columns 6 and 7. Guest row: O and W sit in the open room and N and S in
			// the closed room, opposite the home pairs.
			gcl.fill = GridBagConstraints.HORIZONTAL;
			gcl.gridx = 3; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			gbl.setConstraints(hncb[knr1],gcl);
			lineup.add(hncb[knr1]);
			gcl.gridx = 4; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			gbl.setConstraints(hscb[knr1],gcl);
			lineup.add(hscb[knr1]);
			gcl.gridx = 6; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			gbl.setConstraints(hocb[knr1],gcl);
			lineup.add(hocb[knr1]);
			gcl.gridx = 7; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			gbl.setConstraints(hwcb[knr1],gcl);
			lineup.add(hwcb[knr1]);
			gcl.gridx = 3; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			gbl.setConstraints(gocb[knr1],gcl);
			lineup.add(gocb[knr1]);
			gcl.gridx = 4; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			gbl.setConstraints(gwcb[knr1],gcl);
			lineup.add(gwcb[knr1]);
			gcl.gridx = 6; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			gbl.setConstraints(gncb[knr1],gcl);
			lineup.add(gncb[knr1]);
			gcl.gridx = 7; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			gbl.setConstraints(gscb[knr1],gcl);
			lineup.add(gscb[knr1]);
			// Each Reset button blanks the four combos of one team. The stored codes change only
			// when a listener later keeps the selection.
			JButton reh = new JButton("Reset");
			gcl.gridx = 8; gcl.gridy = 3*zeile+1; gcl.gridheight=1;
			gbl.setConstraints(reh,gcl);
			lineup.add(reh);

			JButton reg = new JButton("Reset");
			gcl.gridx = 8; gcl.gridy = 3*zeile+2; gcl.gridheight=1;
			gbl.setConstraints(reg,gcl);
			lineup.add(reg);

			// ActionListener für Reset-Knöpfe
			final int knrf = knr1;
			// The listeners capture knrf, a final copy of the fight index, so each Reset button
			// clears only its own fight's combos.
			reh.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
						{
							hncb[knrf].setSelectedIndex(0);
							hscb[knrf].setSelectedIndex(0);
							hocb[knrf].setSelectedIndex(0);
							hwcb[knrf].setSelectedIndex(0);
						}
				});
			reg.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e)
							{
								gncb[knrf].setSelectedIndex(0);
								gscb[knrf].setSelectedIndex(0);
								gocb[knrf].setSelectedIndex(0);
								gwcb[knrf].setSelectedIndex(0);
							}
			});
			// Anfangswerte
			hncb[knr1].setSelectedIndex(0);
			hscb[knr1].setSelectedIndex(0);
			hocb[knr1].setSelectedIndex(0);
			hwcb[knr1].setSelectedIndex(0);
			gncb[knr1].setSelectedIndex(0);
			gscb[knr1].setSelectedIndex(0);
			gocb[knr1].setSelectedIndex(0);
			gwcb[knr1].setSelectedIndex(0);
			// Until a row for the shown segment is read, a fight's combos stay blank and disabled
			// and its team names grey.
			hncb[knr1].setEnabled(false);
			hscb[knr1].setEnabled(false);
			hocb[knr1].setEnabled(false);
			hwcb[knr1].setEnabled(false);
			gncb[knr1].setEnabled(false);
			gscb[knr1].setEnabled(false);
			gocb[knr1].setEnabled(false);
			gwcb[knr1].setEnabled(false);
			hns[knr1].setForeground(Color.gray);
			gow[knr1].setForeground(Color.GRAY);
		    }
		    // Aufstellung merken
		    phomens[knr1][segnr] = Integer.parseInt(rs.getString("SpielerHomeNS"));
		    // The stored player columns are strings parsed as integers. A value that does not
		    // parse throws, and the outer catch ends the loading of all later rows.
		    pgastns[knr1][segnr] = Integer.parseInt(rs.getString("SpielerGastNS"));
		    phomeow[knr1][segnr] = Integer.parseInt(rs.getString("SpielerHomeOW"));
		    pgastow[knr1][segnr] = Integer.parseInt(rs.getString("SpielerGastOW"));

		    System.out.println("Seg "+segnr+" SP "+phomens[knr1][segnr]+" ->"+pgastns[knr1][segnr]);
		    // Abfrage auf aktuelles Segment
		    if (segnr == aktsegment-1 || (aktsegment > td.anzsegmente && segnr==td.anzsegmente-1))
		    {
			// This branch runs only for the row of the shown segment. When aktsegment is past the
			// last segment, the last segment's row is used instead: with 2 segments and aktsegment
			// 3, segnr 1 is shown.
			if (phomens[knr1][segnr] >= 0)
			{
			    hncb[knr1].setEnabled(true);
			    hscb[knr1].setEnabled(true);
			    hocb[knr1].setEnabled(true);
			    hwcb[knr1].setEnabled(true);
			    gncb[knr1].setEnabled(true);
			    gscb[knr1].setEnabled(true);
			    gocb[knr1].setEnabled(true);
			    gwcb[knr1].setEnabled(true);
			    // The tens digit selects the first seat and the ones digit the second: a code of
			    // 37 selects index 3 for N and index 7 for S.
			    hncb[knr1].setSelectedIndex(phomens[knr1][segnr]/10);
			    hscb[knr1].setSelectedIndex(phomens[knr1][segnr]%10);
			    hocb[knr1].setSelectedIndex(phomeow[knr1][segnr]/10);
			    hwcb[knr1].setSelectedIndex(phomeow[knr1][segnr]%10);
			    gncb[knr1].setSelectedIndex(pgastns[knr1][segnr]/10);
			    gscb[knr1].setSelectedIndex(pgastns[knr1][segnr]%10);
			    gocb[knr1].setSelectedIndex(pgastow[knr1][segnr]/10);
			    gwcb[knr1].setSelectedIndex(pgastow[knr1][segnr]%10);
			    // The name colour follows the IMP value: negative with bit 4 set is dark green,
			    // negative without it is blue, and zero or positive is black.
			    if (impsh[knr1][segnr] < 0)
			    {
				if (((impsh[knr1][segnr]*-1)&4) != 0)
				    hns[knr1].setForeground(Color.green.darker());
				else
				    hns[knr1].setForeground(Color.BLUE);
			    }
			    else
				hns[knr1].setForeground(Color.BLACK);
			    if (impsg[knr1][segnr] < 0)
			    {
				if (((impsg[knr1][segnr]*-1)&4) != 0)
				    gow[knr1].setForeground(Color.green.darker());
				else
				    gow[knr1].setForeground(Color.BLUE);
			    }
			    else
				gow[knr1].setForeground(Color.BLACK);

			}
			else
			{
			    hncb[knr1].setSelectedIndex(0);
			    hscb[knr1].setSelectedIndex(0);
			    hocb[knr1].setSelectedIndex(0);
			    hwcb[knr1].setSelectedIndex(0);
			    gncb[knr1].setSelectedIndex(0);
			    gscb[knr1].setSelectedIndex(0);
			    gocb[knr1].setSelectedIndex(0);
			    gwcb[knr1].setSelectedIndex(0);
			    hncb[knr1].setEnabled(false);
			    hscb[knr1].setEnabled(false);
			    hocb[knr1].setEnabled(false);
			    hwcb[knr1].setEnabled(false);
			    gncb[knr1].setEnabled(false);
			    gscb[knr1].setEnabled(false);
			    gocb[knr1].setEnabled(false);
			    gwcb[knr1].setEnabled(false);
			    hns[knr1].setForeground(Color.gray);
			    gow[knr1].setForeground(Color.GRAY);
			}
		    }
		}
		stmt.close();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }

	    // Segmentauswahl: Auswahlen merken und Anzeige aktualisieren
	    if (segwahl != null)
	    {
		// The chooser starts at aktsegment, clamped to the last segment, and aktseg copies its
		// index so that the buttons act on the segment the user sees.
		if (aktsegment <= td.anzsegmente)
		    segwahl.setSelectedIndex(aktsegment-1);
		else
		    segwahl.setSelectedIndex(td.anzsegmente-1);
		aktseg = segwahl.getSelectedIndex();
		// When the segment changes, aktseg still names the segment that was shown, so the
		// comparison and the optional store below apply to it. Only afterwards does aktseg move to
		// the new choice and the combos get refilled.
		segwahl.addActionListener(new ActionListener()
		    {
			@Override
			public void actionPerformed(ActionEvent e)
			{
			     int aktsp;
			     // hncb is null for a fight with no row at all, and phomens is -1 where the fight
			     // has no row in this segment; both cases are skipped.
			     for (int knr = 0; knr<td.kaempfe.size(); knr++)
				 if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
				 {
				     aktsp = hncb[knr].getSelectedIndex();
				     if (phomens[knr][aktseg]/10 != aktsp)
					 aktdirty = true;
				     aktsp = hscb[knr].getSelectedIndex();
				     if (phomens[knr][aktseg]%10 != aktsp)
					 aktdirty = true;
				     aktsp = hocb[knr].getSelectedIndex();
				     if (phomeow[knr][aktseg]/10 != aktsp)
					 aktdirty = true;
				     aktsp = hwcb[knr].getSelectedIndex();
				     if (phomeow[knr][aktseg]%10 != aktsp)
					 aktdirty = true;
				     aktsp = gncb[knr].getSelectedIndex();
				     if (pgastns[knr][aktseg]/10 != aktsp)
					 aktdirty = true;
				     aktsp = gscb[knr].getSelectedIndex();
				     if (pgastns[knr][aktseg]%10 != aktsp)
					 aktdirty = true;
				     aktsp = gocb[knr].getSelectedIndex();
				     if (pgastow[knr][aktseg]/10 != aktsp)
					 aktdirty = true;
				     aktsp = gwcb[knr].getSelectedIndex();
				     if (pgastow[knr][aktseg]%10 != aktsp)
					 aktdirty = true;
				 }
			     // If the user answers No, the combos' values are dropped when the new segment is
			     // loaded. aktdirty is reset at the end in either case.
			     if (aktdirty == true)
			     {

				 int	result = JOptionPane.showConfirmDialog(null, "Vorgenommene Änderungen merken?", "Merlin - Frage",
									JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				 if(result == JOptionPane.YES_OPTION)
				 {
				     for (int knr = 0; knr<td.kaempfe.size(); knr++)
					 if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
					 {
					     aktsp = hncb[knr].getSelectedIndex();
					     // Rebuilds the code from two indexes: N index 4 and S index 1 give 41.
					     phomens[knr][aktseg] = aktsp*10;
					     aktsp = hscb[knr].getSelectedIndex();
					     phomens[knr][aktseg] = phomens[knr][aktseg] + aktsp;
					     aktsp = hocb[knr].getSelectedIndex();
					     phomeow[knr][aktseg] = aktsp*10;
					     aktsp = hwcb[knr].getSelectedIndex();
					     phomeow[knr][aktseg] = phomeow[knr][aktseg] + aktsp;
					     aktsp = gncb[knr].getSelectedIndex();
					     pgastns[knr][aktseg] = aktsp*10;
					     aktsp = gscb[knr].getSelectedIndex();
					     pgastns[knr][aktseg] = pgastns[knr][aktseg] + aktsp;
					     aktsp = gocb[knr].getSelectedIndex();
					     pgastow[knr][aktseg] = aktsp*10;
					     aktsp = gwcb[knr].getSelectedIndex();
					     pgastow[knr][aktseg] = pgastow[knr][aktseg] + aktsp;
					 }
				     // The segment now holds codes that are not yet written to the database.
				     segdirty[aktseg] = true;
				 }
			     }
			     // Reads the new choice from the chooser that fired the event.
			     aktseg = ((JComboBox)e.getSource()).getSelectedIndex();
			     for (int knr = 0; knr<td.kaempfe.size(); knr++)
			     {
				 if(hncb[knr] != null )
				 {
				     if (phomens[knr][aktseg] >= 0)
				     {
					 hncb[knr].setEnabled(true);
					 hscb[knr].setEnabled(true);
					 hocb[knr].setEnabled(true);
					 hwcb[knr].setEnabled(true);
					 gncb[knr].setEnabled(true);
					 gscb[knr].setEnabled(true);
					 gocb[knr].setEnabled(true);
					 gwcb[knr].setEnabled(true);
					 hncb[knr].setSelectedIndex(phomens[knr][aktseg]/10);
					 hscb[knr].setSelectedIndex(phomens[knr][aktseg]%10);
					 hocb[knr].setSelectedIndex(phomeow[knr][aktseg]/10);
					 hwcb[knr].setSelectedIndex(phomeow[knr][aktseg]%10);
					 gncb[knr].setSelectedIndex(pgastns[knr][aktseg]/10);
					 gscb[knr].setSelectedIndex(pgastns[knr][aktseg]%10);
					 gocb[knr].setSelectedIndex(pgastow[knr][aktseg]/10);
					 gwcb[knr].setSelectedIndex(pgastow[knr][aktseg]%10);
					 if (impsh[knr][aktseg] < 0)
					 {
					     if (((impsh[knr][aktseg]*-1)&4) != 0)
						 hns[knr].setForeground(Color.green.darker());
					     else
						 hns[knr].setForeground(Color.BLUE);
					 }
					 else
					     hns[knr].setForeground(Color.black);
					 if (impsg[knr][aktseg] < 0)
					 {
					     if (((impsg[knr][aktseg]*-1)&4) != 0)
						 gow[knr].setForeground(Color.green.darker());
					     else
						 gow[knr].setForeground(Color.blue);
					 }
					 else
					     gow[knr].setForeground(Color.black);
				     }
				     else
				     {
					 hncb[knr].setSelectedIndex(0);
					 hscb[knr].setSelectedIndex(0);
					 hocb[knr].setSelectedIndex(0);
					 hwcb[knr].setSelectedIndex(0);
					 gncb[knr].setSelectedIndex(0);
					 gscb[knr].setSelectedIndex(0);
					 gocb[knr].setSelectedIndex(0);
					 gwcb[knr].setSelectedIndex(0);
					 hncb[knr].setEnabled(false);
					 hscb[knr].setEnabled(false);
					 hocb[knr].setEnabled(false);
					 hwcb[knr].setEnabled(false);
					 gncb[knr].setEnabled(false);
					 gscb[knr].setEnabled(false);
					 gocb[knr].setEnabled(false);
					 gwcb[knr].setEnabled(false);
					 hns[knr].setForeground(Color.gray);
					 gow[knr].setForeground(Color.GRAY);
				     }
				 }
			     }
			     aktdirty = false;
			}

		    });
	    }

	    // Buttons
	    Button b = new Button();
	    // b supplies the buttons; only their texts and tooltips are set here.
	    b.exportbutton.setText("Änderungen speichern");
	    b.loadbutton.setText("Paare importieren");
	    b.savebutton.setText("Line Up als excel-Datei speichern");
	    b.exportbutton.setToolTipText("Geänderte Namen in der Datenbank speichern");
	    b.loadbutton.setToolTipText("Line Up in Merlin übernehmen");
	    b.exitbutton.setToolTipText("Änderungen verwerfen und Fenster schließen");

	    // Button-Zeile
	    p = new JPanel();
	    p.setOpaque(false);
	    p.add(b.exportbutton);
	    p.add(b.loadbutton);
	    p.add(b.savebutton);
	    p.add(b.exitbutton);
	    // Placed below every fight block. The last fight's guest row is at most 3*fights+5, so
	    // with 6 fights the buttons sit at row 25, below row 23.
	    gcl.gridx = 0; gcl.gridy = 3*td.kaempfe.size()+7; gcl.gridheight=1;gcl.gridwidth=9;
	    gbl.setConstraints(p,gcl);
	    lineup.add(p);

	    // Exports the shown segment to a spreadsheet. Each team's four picks are checked first: a
	    // valid set is copied into the arrays, while a rejected team keeps the codes it had before
	    // and is named in a warning.
	    b.savebutton.addActionListener(new ActionListener()
		    {
		        @Override
			public void actionPerformed(ActionEvent e)
			{
			    Vector<Integer> erv = new Vector<Integer>();
			    for (int knr = 0; knr<td.kaempfe.size(); knr++)
			    {
				if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
				{
				    int aktsp1 = hncb[knr].getSelectedIndex();
				    int aktsp2 = hscb[knr].getSelectedIndex();
				    int aktsp3 = hocb[knr].getSelectedIndex();
				    int aktsp4 = hwcb[knr].getSelectedIndex();
				    // A team is rejected when it has at least one pick and any two of its four
				    // indexes are equal. Because blanks are index 0, a partial line-up such as 1,
				    // 2, 0, 0 is rejected, while four blanks or four different players pass.
				    if ((aktsp1 != 0 || aktsp2 != 0 || aktsp3 != 0 || aktsp4!=0) &&
					(aktsp1 == aktsp2 || aktsp1 == aktsp3 || aktsp1 == aktsp4 ||
					 aktsp2 == aktsp3 || aktsp2 == aktsp4 || aktsp3 == aktsp4))
					erv.add(new Integer(knr+1));
				    else
				    {
					 phomens[knr][aktseg] = aktsp1*10+aktsp2;
					 phomeow[knr][aktseg] = aktsp3*10+aktsp4;
				    }
				    aktsp1 = gncb[knr].getSelectedIndex();
				    aktsp2 = gscb[knr].getSelectedIndex();
				    aktsp3 = gocb[knr].getSelectedIndex();
				    aktsp4 = gwcb[knr].getSelectedIndex();
				    if ((aktsp1 != 0 || aktsp2 != 0 || aktsp3 != 0 || aktsp4!=0) &&
					(aktsp1 == aktsp2 || aktsp1 == aktsp3 || aktsp1 == aktsp4 ||
					 aktsp2 == aktsp3 || aktsp2 == aktsp4 || aktsp3 == aktsp4))
					erv.add(new Integer(-(knr+1)));
				    else
				    {
					pgastns[knr][aktseg] = aktsp1*10+aktsp2;
					pgastow[knr][aktseg] = aktsp3*10+aktsp4;
			   	    }
				}
			    }
			    // The warning does not stop the export; rejected teams are written from their
			    // earlier codes.
			    if (erv.size() > 0)
			    {
				String errstr ="";
				for (int i=0; i<erv.size(); i++)
				{
				    // Positive entries are home teams stored as knr+1 and negative ones are guest
				    // teams, so fight 0 still carries a sign.
				    int knr = erv.elementAt(i).intValue();
				    if (knr > 0)
					errstr += "\n"+hns[knr-1].getText();
				    else
					errstr += "\n"+gow[knr*-1-1].getText();
				}
				JOptionPane.showMessageDialog(null,
					    "Bei den folgenden Teams liegen fehlerhafte Auswahlen vor: "+errstr+
					    "\nDie Spieler für ddiese Teams werden nicht ausgegeben! ",
					    "Merlin - Fehlerhinweis", JOptionPane.WARNING_MESSAGE);
			    }

			    // export der Daten (excel-Tabelle)
			    try
			    {
				KampfNeu7 k = null;
				TeamListeNeu2 home = null;
				TeamListeNeu2 gast = null;

			    // Writes to a fixed file below the working directory and replaces the previous
			    // export each time.
			    WritableWorkbook workbook = Workbook.createWorkbook(new File("export/cc_2011_lineup.xls"));
			    WritableFont arial10ptFont = new WritableFont(WritableFont.ARIAL, 10);
			    WritableCellFormat wcf = new WritableCellFormat(arial10ptFont);

			    WritableSheet sheet = workbook.createSheet("Lineup", 0);
			    // Tabellenheader
			    Label label   = new Label(0,0,"Tischnr", wcf);
			    sheet.addCell(label);
			    label   = new Label(1,0,"Tischfarbe", wcf);
			    sheet.addCell(label);
			    label   = new Label(2,0,"Team NS", wcf);
			    sheet.addCell(label);
			    label   = new Label(3,0,"Land NS", wcf);
			    sheet.addCell(label);
			    label   = new Label(4,0,"Team OW", wcf);
			    sheet.addCell(label);
			    label   = new Label(5,0,"Land OW", wcf);
			    sheet.addCell(label);
			    label   = new Label(6,0,"Nord", wcf);
			    sheet.addCell(label);
			    label   = new Label(7,0,"Ost", wcf);
			    sheet.addCell(label);
			    label   = new Label(8,0,"Süd", wcf);
			    sheet.addCell(label);
			    label   = new Label(9,0,"West", wcf);
			    sheet.addCell(label);
			    label   = new Label(10,0,"Stage", wcf);
			    sheet.addCell(label);
			    label   = new Label(11,0,"Gruppe", wcf);
			    sheet.addCell(label);
			    label   = new Label(12,0,"Runde", wcf);
			    sheet.addCell(label);
			    label   = new Label(13,0,"Segment", wcf);
			    sheet.addCell(label);

			    // und nun die Daten für jeden Kampf
			    for (int knr = 0; knr<td.kaempfe.size(); knr++)
			    {

				// Two sheet rows per fight. Row knr*2+1 is the open room, home N/S against guest
				// O/W, and row knr*2+2 is the closed room, guest N/S against home O/W. Fight 2
				// uses rows 5 and 6.
				k = (KampfNeu7)td.kaempfe.elementAt(knr);
				// Fights without segments get no rows.
				if (k.anzsegmente > 0)
				{
				    int tischreihe = 0;
				    int tischnummer = 0;
				    int tischnummer2 = 0;
				    int tischnummers = 0;
				    int runde = 0;
				    String tischfarbe = "";
				    String tischfarbe2 = "";
				    System.out.println("Suche "+k.home+" - "+k.gast);

				    // Tisch des NS-Teams suchen
				    Tischdaten tischdat;
				    Tischbelegung3 tb;
				    // Walks the table groups in td.tische, each entry an array of table data and
				    // per-segment occupancy, until the shown segment's occupancy has nord/100
				    // equal to k.home or ost/100 equal to k.gast. tischnummer and tischfarbe keep
				    // the last table visited, which is the match.
				    do
				    {
					Vector helpvector = (Vector)td.tische.elementAt(tischreihe);

					Object[] dat = (Object[])helpvector.elementAt(tischnummers);
					Vector tisch = (Vector)dat[1];
					tischdat = (Tischdaten)dat[0];
					if (aktseg < tisch.size())
					    tb = (Tischbelegung3)tisch.elementAt(aktseg);
					else
					    tb = null;
					// The counters advance before the loop test and move to the first table of the
					// next group after the last table of a group.
					tischnummers++;
					if (tischnummers >= helpvector.size())
					{
					    tischnummers = 0;
					    tischreihe++;
					}
					tischnummer = tischdat.nummer;
					tischfarbe = tischdat.tischfarbe;

				    }
				    while (tb == null || (tb.nord/100 != k.home && tb.ost/100 != k.gast && tischreihe <= td.tische.size()));

				    // Tisch des OW-Teams suchen
				    tischnummers = 0;
				    // Second search, for the closed-room table, where the guest code matches nord
				    // or the home code matches ost.
				    tischreihe = 0;
				    do
				    {
					Vector helpvector = (Vector)td.tische.elementAt(tischreihe);
					Object[] dat = (Object[])helpvector.elementAt(tischnummers);
					Vector tisch = (Vector)dat[1];
					tischdat = (Tischdaten)dat[0];
					if (aktseg < tisch.size())
					    tb = (Tischbelegung3)tisch.elementAt(aktseg);
					else
					    tb = null;
					tischnummers++;
					if (tischnummers >= helpvector.size())
					{
					    tischnummers = 0;
					    tischreihe++;
					}
					tischnummer2 = tischdat.nummer;
					tischfarbe2 = tischdat.tischfarbe;
				    }
				    while (tb == null || (tb.nord/100 != k.gast && tb.ost/100 != k.home && tischreihe <= td.tische.size()));


				    // EIntragen der Daten nord/ost in die excel-Tabelle
				    if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
				    {

				    String ergstropen = "";
				    String ergstrclosed = "";

				    // Cells are written only for fights with a row in the shown segment, even
				    // though the searches above run for every fight with segments. The open row
				    // takes the first table found and the closed row the second.
				    label   = new Label(0,knr*2+1, tischnummer+"", wcf);
				    sheet.addCell(label);
				    label   = new Label(1,knr*2+1, tischfarbe, wcf);
				    sheet.addCell(label);
				    label   = new Label(0,knr*2+2, tischnummer2+"", wcf);
				    sheet.addCell(label);
				    label   = new Label(1,knr*2+2, tischfarbe2, wcf);
				    sheet.addCell(label);


				    home = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/100)).elementAt(k.home%100);
				    gast = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/100)).elementAt(k.gast%100);
				    // The teams appear crossed: home is the N/S team in the open row and the O/W
				    // team in the closed row, and the guest the other way round.
				    label   = new Label(2,knr*2+1, home.teamname, wcf);
				    sheet.addCell(label);
				    label   = new Label(4,knr*2+2, home.teamname, wcf);
				    sheet.addCell(label);

				    label   = new Label(4,knr*2+1, gast.teamname, wcf);
				    sheet.addCell(label);
				    label   = new Label(2,knr*2+2, gast.teamname, wcf);
				    sheet.addCell(label);

				    // The country is the text after "[F:" in the first remark, up to the next dot,
				    // so "[F:GER.]" yields GER. Without a following dot, substring(0,-1) throws
				    // and the catch ends the export without calling write.
				    int index = home.bemerkungen[0].indexOf("[F:");
				    if (index >= 0)
				    {
				    	String strl = home.bemerkungen[0].substring(index+3);
				    	strl = strl.substring(0,strl.indexOf("."));
				    	label   = new Label(3,knr*2+1, strl, wcf);
				    	sheet.addCell(label);
				    	label   = new Label(5,knr*2+2, strl, wcf);
					sheet.addCell(label);
				    }
				    index = gast.bemerkungen[0].indexOf("[F:");
				    if (index >= 0)
				    {
				    	String strl = gast.bemerkungen[0].substring(index+3);
				    	strl = strl.substring(0,strl.indexOf("."));
				    	label   = new Label(5,knr*2+1, strl, wcf);
				    	sheet.addCell(label);
				    	label   = new Label(3,knr*2+2, strl, wcf);
				    	sheet.addCell(label);
				    }
				    // Names are written only when both digits are set. The digit minus 1 indexes
				    // spielername, so a code of 37 puts name 2 in Nord and name 6 in Süd.
				    if (phomens[knr][aktseg]/10 > 0 && phomens[knr][aktseg]%10 > 0)
				    {
					label   = new Label(6,knr*2+1, home.spielername[phomens[knr][aktseg]/10-1], wcf);
					sheet.addCell(label);
					label   = new Label(8,knr*2+1, home.spielername[phomens[knr][aktseg]%10-1], wcf);
					sheet.addCell(label);
				    }
				    // The guest's O/W pair fills Ost and West of the open row, and the home O/W
				    // pair fills those of the closed row.
				    if (pgastow[knr][aktseg]/10 > 0 && pgastow[knr][aktseg]%10 > 0)
				    {
					label   = new Label(7,knr*2+1, gast.spielername[pgastow[knr][aktseg]/10-1], wcf);
					sheet.addCell(label);
					label   = new Label(9,knr*2+1, gast.spielername[pgastow[knr][aktseg]%10-1], wcf);
					sheet.addCell(label);
				    }
				    if (pgastns[knr][aktseg]/10 > 0 && pgastns[knr][aktseg]%10 > 0)
				    {
					label   = new Label(6,knr*2+2, gast.spielername[pgastns[knr][aktseg]/10-1], wcf);
					sheet.addCell(label);
					label   = new Label(8,knr*2+2, gast.spielername[pgastns[knr][aktseg]%10-1], wcf);
					sheet.addCell(label);
				    }
				    if (phomeow[knr][aktseg]/10 > 0 && phomeow[knr][aktseg]%10 > 0)
				    {
					label   = new Label(7,knr*2+2, home.spielername[phomeow[knr][aktseg]/10-1], wcf);
					sheet.addCell(label);
					label   = new Label(9,knr*2+2, home.spielername[phomeow[knr][aktseg]%10-1], wcf);
					sheet.addCell(label);
				    }
				    // Round robin: fights 0 to 2 are Group A and later fights Group B, and the
				    // round column holds aktdurch. No segment is written in this case.
				    if (aktklasse == 0)
				    {
					label   = new Label(10,knr*2+1, "Round Robin", wcf);
					sheet.addCell(label);
					label   = new Label(10,knr*2+2, "Round Robin", wcf);
					sheet.addCell(label);
					if (knr < 3)
					{
					    label   = new Label(11,knr*2+1, "Group A", wcf);
					    sheet.addCell(label);
					    label   = new Label(11,knr*2+2, "Group A", wcf);
					    sheet.addCell(label);
					}
					else
					{
					    label   = new Label(11,knr*2+1, "Group B", wcf);
					    sheet.addCell(label);
					    label   = new Label(11,knr*2+2, "Group B", wcf);
					    sheet.addCell(label);
					}
					label   = new Label(12,knr*2+1, aktdurch+"", wcf);
					sheet.addCell(label);
					label   = new Label(12,knr*2+2, aktdurch+"", wcf);
					sheet.addCell(label);
				    }
				    else
				    {
					// Semifinals: the group letter comes from knr/2, so fights 0 and 1 are A, 2
					// and 3 are B, 4 and 5 are C, and later fights get no group.
					if (aktdurch == 1)
					{
					    label   = new Label(10,knr*2+1, "Semifinal", wcf);
					    sheet.addCell(label);
					    label   = new Label(10,knr*2+2, "Semifinal", wcf);
					    sheet.addCell(label);
					    switch (knr/2)
					    {
					    	case 0: label   = new Label(11,knr*2+1, "A", wcf);
					    		sheet.addCell(label);
					    		label   = new Label(11,knr*2+2, "A", wcf);
					    		sheet.addCell(label);
					    	break;
					    	case 1: label   = new Label(11,knr*2+1, "B", wcf);
				    			sheet.addCell(label);
				    			label   = new Label(11,knr*2+2, "B", wcf);
				    			sheet.addCell(label);
					    	break;
					    	case 2: label   = new Label(11,knr*2+1, "C", wcf);
				    			sheet.addCell(label);
				    			label   = new Label(11,knr*2+2, "C", wcf);
				    			sheet.addCell(label);
					    	break;
					    }
					}
					else
					{
					    // Final round: fight 0 is the final and every other fight a play-off whose
					    // group cell holds knr*2+1, so fight 1 shows 3 and fight 2 shows 5.
					    if (knr == 0)
					    {
						label   = new Label(10,knr*2+1, "Final", wcf);
						sheet.addCell(label);
						label   = new Label(10,knr*2+2, "Final", wcf);
						sheet.addCell(label);
					    }
					    else
					    {
						label   = new Label(10,knr*2+1, "Playoff", wcf);
						sheet.addCell(label);
						label   = new Label(10,knr*2+2, "Playoff", wcf);
						sheet.addCell(label);
						label   = new Label(11,knr*2+1, ""+(knr*2+1), wcf);
						sheet.addCell(label);
						label   = new Label(11,knr*2+2, ""+(knr*2+1), wcf);
						sheet.addCell(label);
					    }
					}
					// The segment column is filled only in the semifinal and final branches.
					label   = new Label(13,knr*2+1, ""+(aktseg+1), wcf);
					sheet.addCell(label);
					label   = new Label(13,knr*2+2, ""+(aktseg+1), wcf);
					sheet.addCell(label);
				    }
				    System.out.println(ergstropen);
			    	    }
				}
			    }


			     // Any failure before this point is only printed; no message reaches the user.
			     workbook.write();
			     workbook.close();
			    }
			    catch (Exception ex)
				{
				    ex.printStackTrace();
				}

			}
		    });


	    // Closing first compares the combos with the stored codes of the shown segment. Answering
	    // No to discarding keeps the selections in the arrays and leaves the frame open. Yes, or
	    // closing the dialog, goes on to the check for segments that are stored but not saved.
	    b.exitbutton.addActionListener(new ActionListener()
		{
		    @Override
		    public void actionPerformed(ActionEvent e)
		    {
			int	result;

			boolean verwerfen = true;
			for (int knr = 0; knr<td.kaempfe.size(); knr++)
			     if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
			     {
				 int aktsp = hncb[knr].getSelectedIndex();
				 if (phomens[knr][aktseg]/10 != aktsp)
				     aktdirty = true;
				 aktsp = hscb[knr].getSelectedIndex();
				 if (phomens[knr][aktseg]%10 != aktsp)
				     aktdirty = true;
				 aktsp = hocb[knr].getSelectedIndex();
				 if (phomeow[knr][aktseg]/10 != aktsp)
				     aktdirty = true;
				 aktsp = hwcb[knr].getSelectedIndex();
				 if (phomeow[knr][aktseg]%10 != aktsp)
				     aktdirty = true;
				 aktsp = gncb[knr].getSelectedIndex();
				 if (pgastns[knr][aktseg]/10 != aktsp)
				     aktdirty = true;
				 aktsp = gscb[knr].getSelectedIndex();
				 if (pgastns[knr][aktseg]%10 != aktsp)
				     aktdirty = true;
				 aktsp = gocb[knr].getSelectedIndex();
				 if (pgastow[knr][aktseg]/10 != aktsp)
				     aktdirty = true;
				 aktsp = gwcb[knr].getSelectedIndex();
				 if (pgastow[knr][aktseg]%10 != aktsp)
				     aktdirty = true;
			     }
			if (aktdirty == true)
			{

			    // The question asks whether to discard, so Yes drops the combo changes and No
			    // keeps them.
			    result = JOptionPane.showConfirmDialog(null, "Vorgenommene Änderungen verwerfen?", "Merlin - Frage",
								JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			    // "Nein": Auswahlen übernehmen und Fenster offen lassen
			    if(result == JOptionPane.NO_OPTION)
			    {
				for (int knr = 0; knr<td.kaempfe.size(); knr++)
				    if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
				    {
					int aktsp = hncb[knr].getSelectedIndex();
					phomens[knr][aktseg] = aktsp*10;
					aktsp = hscb[knr].getSelectedIndex();
					phomens[knr][aktseg] = phomens[knr][aktseg] + aktsp;
					aktsp = hocb[knr].getSelectedIndex();
					phomeow[knr][aktseg] = aktsp*10;
					aktsp = hwcb[knr].getSelectedIndex();
					phomeow[knr][aktseg] = phomeow[knr][aktseg] + aktsp;
					aktsp = gncb[knr].getSelectedIndex();
					pgastns[knr][aktseg] = aktsp*10;
					aktsp = gscb[knr].getSelectedIndex();
					pgastns[knr][aktseg] = pgastns[knr][aktseg] + aktsp;
					aktsp = gocb[knr].getSelectedIndex();
					pgastow[knr][aktseg] = aktsp*10;
					aktsp = gwcb[knr].getSelectedIndex();
					pgastow[knr][aktseg] = pgastow[knr][aktseg] + aktsp;
				    }
				// Marks the shown segment as changed, so that a later close still warns about it.
				segdirty[aktseg] = true;
				verwerfen = false;
				aktdirty = false;
			    }
			}

			if (verwerfen)
			{
			    // Asks only once, for the first segment holding unsaved codes; setting i to the
			    // length ends the loop after that question. Answering No keeps the frame open.
			    for  (int i=0; i<segdirty.length; i++)
				if (segdirty[i])
				{
				    int result1 = JOptionPane.showConfirmDialog(null, "Es wurden Änderungen vorgenommen,\n"+
										"diese verwerfen?", "Merlin - Frage",
										JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
				    if (result1 == JOptionPane.NO_OPTION)
					verwerfen = false;
				    i=segdirty.length;
				}
			}
			if (verwerfen)
			    dispose();
		    }
		});

	    // Action Listener für Export-Button
	    b.exportbutton.addActionListener(new ActionListener() {
		// Writes the stored codes of the shown segment to Segmente, after copying valid combo
		// picks into the arrays.
		@Override
		public void actionPerformed(ActionEvent e) {
		// A nonnegative IMP value for fight 0 counts as a scored segment, and nothing is written.
		// A missing row leaves that value at 0, so such a segment is refused as well.
		if (impsh[0][aktseg] >= 0)
		{
		    JOptionPane.showMessageDialog(null,
			"Dieses Segment wurde schon gescort und in der Datenbank gespeichert!\n"+
			"\nEs erfolgt keine Speicherung der Auswahlen!\n"+
			"\nNachträgliche Änderungen der eingesetzten Spieler \nsind nur noch über die entsprechenden Routinen bei den Ergebniseingaben möglich!\n"+
			"\n Anschließend den Durchgang neu hochladen! ",

			"Merlin - Fehlerhinweis", JOptionPane.WARNING_MESSAGE);
		}

		else
		{
		    // zunächst nochmal die Auswahlen merken
		    for (int knr = 0; knr<td.kaempfe.size(); knr++)
			if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
			{
			    int aktsp = hncb[knr].getSelectedIndex();
			    if (phomens[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = hscb[knr].getSelectedIndex();
			    if (phomens[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			    aktsp = hocb[knr].getSelectedIndex();
			    if (phomeow[knr][aktseg]/10 != aktsp)
				aktdirty = true;
			    aktsp = hwcb[knr].getSelectedIndex();
			    if (phomeow[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			    aktsp = gncb[knr].getSelectedIndex();
			    if (pgastns[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = gscb[knr].getSelectedIndex();
			    if (pgastns[knr][aktseg]%10 != aktsp)
			      aktdirty = true;
			    aktsp = gocb[knr].getSelectedIndex();
			    if (pgastow[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = gwcb[knr].getSelectedIndex();
			    if (pgastow[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			}

		    Vector<Integer> erv = new Vector<Integer>();
		    // Validation runs only when some combo differs from the stored codes. With no
		    // difference, the arrays already hold what will be written.
		    if (aktdirty == true)
		    {
			for (int knr = 0; knr<td.kaempfe.size(); knr++)
			{
			    if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
			    {
				int aktsp1 = hncb[knr].getSelectedIndex();
				int aktsp2 = hscb[knr].getSelectedIndex();
				int aktsp3 = hocb[knr].getSelectedIndex();
				int aktsp4 = hwcb[knr].getSelectedIndex();
				if ((aktsp1 != 0 || aktsp2 != 0 || aktsp3 != 0 || aktsp4!=0) &&
				    (aktsp1 == aktsp2 || aktsp1 == aktsp3 || aktsp1 == aktsp4 ||
				     aktsp2 == aktsp3 || aktsp2 == aktsp4 || aktsp3 == aktsp4))
				      erv.add(new Integer(knr+1));
				else
				{
				    phomens[knr][aktseg] = aktsp1*10+aktsp2;
				    phomeow[knr][aktseg] = aktsp3*10+aktsp4;
				}
				aktsp1 = gncb[knr].getSelectedIndex();
				aktsp2 = gscb[knr].getSelectedIndex();
				aktsp3 = gocb[knr].getSelectedIndex();
				aktsp4 = gwcb[knr].getSelectedIndex();
				if ((aktsp1 != 0 || aktsp2 != 0 || aktsp3 != 0 || aktsp4!=0) &&
				    (aktsp1 == aktsp2 || aktsp1 == aktsp3 || aktsp1 == aktsp4 ||
				     aktsp2 == aktsp3 || aktsp2 == aktsp4 || aktsp3 == aktsp4))
				      erv.add(new Integer(-(knr+1)));
				else
				{
				    pgastns[knr][aktseg] = aktsp1*10+aktsp2;
				    pgastow[knr][aktseg] = aktsp3*10+aktsp4;
				}
			    }
			}
			// Set even when some teams were rejected, so that the other teams are still written
			// below.
			segdirty[aktseg] = true;
			aktdirty = false;
		    }
		    // Only a segment marked as changed is written, with one UPDATE for every fight that
		    // has a row in it.
		    if (segdirty[aktseg])
		    {
			try
			{
			    Statement st = con0.createStatement();
			    for (int knr = 0; knr<td.kaempfe.size(); knr++)
				if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
				{
				    // impsn keeps bits 1 and 4 of a zero or negative IMP value. A positive value
				    // leaves both IMP columns untouched.
				    int impsn = 0;
				    if (impsh[knr][aktseg] <= 0)
					impsn = (impsh[knr][aktseg]*-1)&5;
				    int impso = 0;
				    if (impsg[knr][aktseg] <= 0)
					impso = (impsg[knr][aktseg]*-1)&5;
				    String sqlup = "UPDATE Segmente SET ";
				    sqlup += " SpielerHomeNS="+phomens[knr][aktseg];
				    sqlup += ", SpielerHomeOW="+phomeow[knr][aktseg];
				    sqlup += ", SpielerGastNS="+pgastns[knr][aktseg];
				    sqlup += ", SpielerGastOW="+pgastow[knr][aktseg];
				    // A chosen home N/S pair sets bit 2 and a blank pair clears it, judged by
				    // phomens alone. For example, IMPsHome -4 becomes -6 with a pair and stays -4
				    // without one, and -6 with a blank pair becomes -4.
				    if (phomens[knr][aktseg] > 0 && impsh[knr][aktseg] <= 0)
					sqlup += ", IMPsHome="+(2|impsn)*-1;
				    if (phomens[knr][aktseg] == 0 && impsh[knr][aktseg] <= 0)
				    	sqlup += ", IMPsHome="+(impsn)*-1;
				    // The guest flag follows the same rule, judged by pgastns.
				    if (pgastns[knr][aktseg] > 0 && impsg[knr][aktseg] <= 0)
					sqlup += ", IMPsGast="+(2|impso)*-1;
				    if (pgastns[knr][aktseg] == 0 && impsg[knr][aktseg] <= 0)
					sqlup += ", IMPsGast="+impso*-1;
				    sqlup += " Where KlassenID="+klid+
					    				" AND Durchgang="+aktdurch+ " AND KampfNr="+knr+" AND SegmentNr="+(aktseg+1);
				    st.executeUpdate(sqlup);
				}

			    // Reached only when every UPDATE succeeded; after a failure the segment stays
			    // marked.
			    segdirty[aktseg] = false;
			}
			catch (Exception e1)
			{
			    e1.printStackTrace();
			}
		    }
		    // Rejected teams were written with the codes they held before.
		    if (erv.size() > 0)
		    {
			String errstr ="";
			for (int i=0; i<erv.size(); i++)
			{
			    int knr = erv.elementAt(i).intValue();
			    System.out.println("ERR "+knr);
			    if (knr > 0)
				errstr += "\n"+hns[knr-1].getText();
			    else
				errstr += "\n"+gow[knr*-1-1].getText();
			}
			JOptionPane.showMessageDialog(null,
					"Bei den folgenden Teams lagen fehlerhafte Auswahlen vor: "+errstr+
					"\nDie Spieler für ddiese Teams wurden nicht gespeichert! ",
					"Merlin - Fehlerhinweis", JOptionPane.WARNING_MESSAGE);
		    }
		}
		}
	    });

	    // Action Listener für LoadDaten-Button
	    b.loadbutton.addActionListener(new ActionListener() {
		// Imports the shown segment's line-ups as pairs. It stores the combos, then for each fight
		// derives pair numbers, creates pair entries, renumbers board slips and table occupancy,
		// and writes the pair numbers to Segmente. A team whose four picks are not four different
		// players is listed instead.
		@Override
		public void actionPerformed(ActionEvent e) {

		    // zunächst nochmal die Auswahlen merken
		    for (int knr = 0; knr<td.kaempfe.size(); knr++)
			if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
			{
			    int aktsp = hncb[knr].getSelectedIndex();
			    if (phomens[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = hscb[knr].getSelectedIndex();
			    if (phomens[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			    aktsp = hocb[knr].getSelectedIndex();
			    if (phomeow[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = hwcb[knr].getSelectedIndex();
			    if (phomeow[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			    aktsp = gncb[knr].getSelectedIndex();
			    if (pgastns[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = gscb[knr].getSelectedIndex();
			    if (pgastns[knr][aktseg]%10 != aktsp)
			      aktdirty = true;
			    aktsp = gocb[knr].getSelectedIndex();
			    if (pgastow[knr][aktseg]/10 != aktsp)
			      aktdirty = true;
			    aktsp = gwcb[knr].getSelectedIndex();
			    if (pgastow[knr][aktseg]%10 != aktsp)
				aktdirty = true;
			}

		    // The combos are stored here without the check the other buttons use; invalid picks
		    // are caught later, team by team.
		    if (aktdirty == true)
		    {
			for (int knr = 0; knr<td.kaempfe.size(); knr++)
			{
			    if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
			    {
				int aktsp1 = hncb[knr].getSelectedIndex();
				int aktsp2 = hscb[knr].getSelectedIndex();
				phomens[knr][aktseg] = aktsp1*10+aktsp2;
				aktsp1 = hocb[knr].getSelectedIndex();
				aktsp2 = hwcb[knr].getSelectedIndex();
				phomeow[knr][aktseg] = aktsp1*10+aktsp2;
				aktsp1 = gncb[knr].getSelectedIndex();
				aktsp2 = gscb[knr].getSelectedIndex();
				pgastns[knr][aktseg] = aktsp1*10+aktsp2;
				aktsp1 = gocb[knr].getSelectedIndex();
				aktsp2 = gwcb[knr].getSelectedIndex();
				pgastow[knr][aktseg] = aktsp1*10+aktsp2;
			   }
			}
			segdirty[aktseg] = true;
			aktdirty = false;
		    }
		    Vector<String> errv = new Vector<String>();
		    // The second vector of klasse.namen holds one vector of pair entries per team number,
		    // indexed by the pair number modulo 100.
		    Vector paarnamen = (Vector)klasse.namen.elementAt(1);
		    try
		    {
			// One Statement serves all updates. An exception stops the loop, leaving earlier
			// fights changed both in memory and in the table, and the segment still marked.
			Statement st = con0.createStatement();
			for (int knr = 0; knr<td.kaempfe.size(); knr++)
			{
			    if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
			    {
				KampfNeu6 ka = (KampfNeu6)td.kaempfe.elementAt(knr);

				// Slots 2 to 5 of the segment's record take the home N, S, O and W players as
				// zero-based indexes, and slots 6 to 9 the guest's; a blank pick is stored as -1.
				// This happens before the validity check, so rejected teams are recorded too.
				Object[] segmentob = (Object[])ka.spielersegment.elementAt(aktseg);
				TeamListeNeu2 tl = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ka.home/100)).elementAt(ka.home%100);
				TeamListeNeu2 tl2 = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ka.gast/100)).elementAt(ka.gast%100);
				int help1 = phomens[knr][aktseg]/10;
				int help2 = phomens[knr][aktseg]%10;
				int help3 = phomeow[knr][aktseg]/10;
				int help4 = phomeow[knr][aktseg]%10;
				int paar1 = phomens[knr][aktseg];
				int paar2 = phomeow[knr][aktseg];

				int help1g = pgastns[knr][aktseg]/10;
				int help2g = pgastns[knr][aktseg]%10;
				int help3g = pgastow[knr][aktseg]/10;
				int help4g = pgastow[knr][aktseg]%10;
				int paar1g = pgastns[knr][aktseg];
				int paar2g = pgastow[knr][aktseg];

				// eingesetzte Spieler im Segment merken
				segmentob[2] = help1-1;
				segmentob[3] = help2-1;
				segmentob[4] = help3-1;
				segmentob[5] = help4-1;
				segmentob[6] = help1g-1;
				segmentob[7] = help2g-1;
				segmentob[8] = help3g-1;
				segmentob[9] = help4g-1;


				// The pair key orders the two indexes ascending and subtracts 11, giving
				// zero-based digits. Picks 7 and 3, or 3 and 7, both give 37, and 37 - 11 = 26, so
				// the same two players always map to one key.
				if (help2 < help1)
				    paar1 = help2*10+help1;
				if (help4 < help3)
				    paar2 = help4*10+help3;
				paar1 -= 11;
				paar2 -= 11;

				if (help2g < help1g)
				    paar1g = help2g*10+help1g;
				if (help4g < help3g)
				    paar2g = help4g*10+help3g;
				paar1g -= 11;
				paar2g -= 11;
				// All four home picks must be set and different. Otherwise the team name is listed
				// and nothing else changes for that team.
				if (help1 > 0 && help2 > 0 && help3 > 0 && help4 > 0 && help1 != help2 && help1 != help3 &&
				    help1 != help4 && help2 != help3 && help2 != help4 && help3 != help4)
				{
				    // paarnr collects each key the team has fielded, and a key's position plus 1
				    // is the pair's number within the team. For team 5 with paarnr [26, 14], key
				    // 14 gives pair 502.
				    if (!tl.paarnr.contains(new Integer(paar1)))
					tl.paarnr.add(new Integer(paar1));
				    if (!tl.paarnr.contains(new Integer(paar2)))
					tl.paarnr.add(new Integer(paar2));
				    int paar1nr = tl.teamnummer*100 + tl.paarnr.indexOf(new Integer(paar1))+1;
				    int paar2nr = tl.teamnummer*100 + tl.paarnr.indexOf(new Integer(paar2))+1;
				    Vector v = (Vector)paarnamen.elementAt(tl.teamnummer);
				    // Entries still of class NameListeNeu in the home team's pair list are
				    // converted in place to NameListeNeu2, matched by class name, so that the
				    // casts below hold.
				    for (int k=0; k<v.size(); k++)
				    {
					if (v.elementAt(k).getClass().getName().equals("NameListeNeu"))
					{
					    NameListeNeu nlalt = (NameListeNeu)v.elementAt(k);
					    NameListeNeu2 nl = new NameListeNeu2(2);
					    // Konvertieren
					    nl = nl.konvertNamen(nlalt);
					    v.setElementAt(nl,k);
					}
				    }

				    // Pads the list with empty entries until the pair's position exists: a list of
				    // size 2 and pair 503 gains entries 2 and 3.
				    for (int k=v.size(); k<=paar1nr%100; k++)
				    {
					NameListeNeu2 nl = new NameListeNeu2(2);
					v.add(nl);
				    }
				    for (int k=v.size(); k<=paar2nr%100; k++)
				    {
					NameListeNeu2 nl = new NameListeNeu2(2);
					v.add(nl);
				    }
				    NameListeNeu2 nl = (NameListeNeu2)v.elementAt(paar1nr%100);
				    // nummer 0 marks an unused entry, and only then is the entry filled from the
				    // team's players. An entry already in use keeps its names.
				    if (nl.nummer == 0)
				    {
					nl.nummer = paar1nr;
					nl.index[0] = tl.index[help1-1];
					nl.index[1] = tl.index[help2-1];
					nl.spielername[0] = tl.spielername[help1-1];
					nl.spielername[1] = tl.spielername[help2-1];
					// Adds per-round placeholders for rounds 0 to durchgaenge, starting at the
					// current size so existing rounds stay. Each einzel round holds one array of
					// four zeros, an empty string, 0, 1 and 0; each punkte round holds eleven
					// zeros.
					for (int kkk=nl.einzel.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Vector v22 = new Vector();
					    Object[] pk2 = new Object[8];
					    for (int l=0; l<4; l++)
						pk2[l] = new Integer(0);
					    pk2[4] = "";
					    pk2[5] = new Integer(0);
					    pk2[6] = new Integer(1);
					    pk2[7] = new Integer(0);
					    v22.add(pk2);
					    nl.einzel.add(v22);
					}
					for (int kkk=nl.punkte.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Object[] pk = new Object[11];
					    for (int l=0; l<11; l++)
						pk[l] = new Integer(0);
					    nl.punkte.add(pk);
					}
				    }
				    nl = (NameListeNeu2)v.elementAt(paar2nr%100);
				    if (nl.nummer == 0)
				    {
					nl.nummer = paar2nr;
					nl.index[0] = tl.index[help3-1];
					nl.index[1] = tl.index[help4-1];
					nl.spielername[0] = tl.spielername[help3-1];
					nl.spielername[1] = tl.spielername[help4-1];
					for (int kkk=nl.punkte.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Object[] pk = new Object[11];
					    for (int l=0; l<11; l++)
						pk[l] = new Integer(0);
					    nl.punkte.add(pk);
					}
					for (int kkk=nl.einzel.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Vector v22 = new Vector();
					    Object[] pk2 = new Object[8];
					    for (int l=0; l<4; l++)
						pk2[l] = new Integer(0);
					    pk2[4] = "";
					    pk2[5] = new Integer(0);
					    pk2[6] = new Integer(1);
					    pk2[7] = new Integer(0);
					    v22.add(pk2);
					    nl.einzel.add(v22);
					}
				    }
				    // The boards to renumber default to every board of the pair round. They narrow
				    // to one board set when the team's N and E seats use the same set.
				    int ende = pd.boards.size();
				    int start = 0;
				    int pnralt1 = 0;
				    int pnralt2 = 0;
				    int bdsn = -1;
				    int bdso = -1;
				    int anzbd = 0;
				    // Finds the team's N seat among the shown segment's occupancies, with its
				    // board set, board count and old pair number, and also its E seat. When
				    // several occupancies match, the last one wins.
				    for (int jj=0; jj<td.tische.size(); jj++)
				    {
					Vector helpvector = (Vector)td.tische.elementAt(jj);
					for (int k=0; k<helpvector.size(); k++)
					{
					    Object[] dat = (Object[])helpvector.elementAt(k);
					    Vector tisch = (Vector)dat[1];
					    if (tisch.size() > aktseg)
					    {
						Tischbelegung anb = (Tischbelegung)tisch.elementAt(aktseg);
						if (anb.nord/100==tl.teamnummer)
						{
						    bdsn = anb.boardsatz;
						    anzbd = anb.anzboards;
						    pnralt1 = anb.nord;
						}
						if (anb.ost/100==tl.teamnummer)
						{
						    bdso = anb.boardsatz;
						    pnralt2 = anb.ost;
						}
					    }
					}
				    }
				    // With boardsatz 2 and 8 boards, boards 16 to 23 are rewritten. If neither
				    // seat was found, both sets are -1 and anzbd is 0, so start and end are 0 and
				    // no board changes.
				    if (bdsn == bdso)
				    {
					start = bdsn*anzbd;
					ende = (bdsn+1)*anzbd;
				    }
				    for (int kk=start; kk<ende; kk++)
				    {
					Vector board = (Vector)pd.boards.elementAt(kk);
					// Entry 0 of each board is skipped. Every later entry is a slip whose N and E
					// pair numbers are replaced when they match either old number.
					for (int ll=1; ll<board.size(); ll++)
					{
					    Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(ll);
					    if ( an.nord == pnralt1)
						an.nord = paar1nr;
					    else
						if ( an.nord == pnralt2)
						    an.nord = paar2nr;
					    if ( an.ost == pnralt1)
						an.ost = paar1nr;
					    else
						if ( an.ost == pnralt2)
						    an.ost = paar2nr;
					}
				    }

				    // The same renumbering is applied to the occupancy of the shown segment, so
				    // the tables and the slips agree.
				    for (int jj=0; jj<td.tische.size(); jj++)
				    {
					Vector helpvector = (Vector)td.tische.elementAt(jj);
					for (int k=0; k<helpvector.size(); k++)
					{
					    Object[] dat = (Object[])helpvector.elementAt(k);
					    Vector tisch = (Vector)dat[1];
					    if (tisch.size() > aktseg)
					    {
						Tischbelegung anb = (Tischbelegung)tisch.elementAt(aktseg);
						if ( anb.nord == pnralt1)
						    anb.nord = paar1nr;
						else
						    if ( anb.nord == pnralt2)
							anb.nord = paar2nr;
						if ( anb.ost == pnralt2)
						    anb.ost = paar2nr;
						else
						    if ( anb.ost == pnralt1)
							anb.ost = paar1nr;
					    }
					}
				    }
				    // Update der Segmente-Tabelle
				    String sqlup = "UPDATE Segmente SET ";
				    sqlup += " SpielerHomeNS="+phomens[knr][aktseg];
				    sqlup += ", PaarNrHomeNS="+paar1nr;
				    sqlup += ", SpielerHomeOW="+phomeow[knr][aktseg];
				    sqlup += ", PaarNrHomeOW="+paar2nr;
				    // A negative IMP value gets 8 added to its magnitude: -6 becomes -14.
				    if (impsh[knr][aktseg] < 0)
				    {
					int hi = impsh[knr][aktseg]*-1;
					hi += 8;
					hi *= -1;
					sqlup += ", IMPsHome="+hi;
				    }
				    sqlup += " Where KlassenID="+klid+" AND KampfNr="+knr+
									    " AND Durchgang="+aktdurch+" AND SegmentNr="+(aktseg+1);
				    st.executeUpdate(sqlup);
				}
				else
				{
				    errv.add(tl.teamname);
				}

				// und Spieler des Gastteams
				if (help1g > 0 && help2g > 0 && help3g > 0 && help4g > 0 && help1g != help2g && help1g != help3g &&
				    help1g != help4g && help2g != help3g && help2g != help4g && help3g != help4g)
				{
				    // The guest team follows the same steps with its own key list, pair entries,
				    // board range and occupancy. Its pair list is padded but not converted.
				    if (!tl2.paarnr.contains(new Integer(paar1g)))
					tl2.paarnr.add(new Integer(paar1g));
				    if (!tl2.paarnr.contains(new Integer(paar2g)))
					tl2.paarnr.add(new Integer(paar2g));
				    int paar1nrg = tl2.teamnummer*100 + tl2.paarnr.indexOf(new Integer(paar1g))+1;
				    int paar2nrg = tl2.teamnummer*100 + tl2.paarnr.indexOf(new Integer(paar2g))+1;

				    Vector v = (Vector) paarnamen.elementAt(tl2.teamnummer);
				    for (int k=v.size(); k<=paar1nrg%100; k++)
				    {
					NameListeNeu2 nl = new NameListeNeu2(2);
					v.add(nl);
				    }
				    for (int k=v.size(); k<=paar2nrg%100; k++)
				    {
					NameListeNeu2 nl = new NameListeNeu2(2);
					v.add(nl);
				    }
				    NameListeNeu2 nl = (NameListeNeu2)v.elementAt(paar1nrg%100);
				    if (nl.nummer == 0)
				    {
					nl.nummer = paar1nrg;
					nl.index[0] = tl2.index[help1g-1];
					nl.index[1] = tl2.index[help2g-1];
					nl.spielername[0] = tl2.spielername[help1g-1];
					nl.spielername[1] = tl2.spielername[help2g-1];
					for (int kkk=nl.einzel.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Vector v22 = new Vector();
					    Object[] pk2 = new Object[8];
					    for (int l=0; l<4; l++)
						pk2[l] = new Integer(0);
					    pk2[4] = "";
					    pk2[5] = new Integer(0);
					    pk2[6] = new Integer(1);
					    pk2[7] = new Integer(0);
					    v22.add(pk2);
					    nl.einzel.add(v22);
					}
					for (int kkk=nl.punkte.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Object[] pk = new Object[11];
					    for (int l=0; l<11; l++)
						pk[l] = new Integer(0);
					    nl.punkte.add(pk);
					}
				    }
				    nl = (NameListeNeu2)v.elementAt(paar2nrg%100);
				    if (nl.nummer == 0)
				    {
					nl.nummer = paar2nrg;
					nl.index[0] = tl2.index[help3g-1];
					nl.index[1] = tl2.index[help4g-1];
					nl.spielername[0] = tl2.spielername[help3g-1];
					nl.spielername[1] = tl2.spielername[help4g-1];
					for (int kkk=nl.punkte.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Object[] pk = new Object[11];
					    for (int l=0; l<11; l++)
						pk[l] = new Integer(0);
					    nl.punkte.add(pk);
					}
					for (int kkk=nl.einzel.size(); kkk<klasse.durchgaenge+1; kkk++)
					{
					    Vector v22 = new Vector();
					    Object[] pk2 = new Object[8];
					    for (int l=0; l<4; l++)
						pk2[l] = new Integer(0);
					    pk2[4] = "";
					    pk2[5] = new Integer(0);
					    pk2[6] = new Integer(1);
					    pk2[7] = new Integer(0);
					    v22.add(pk2);
					    nl.einzel.add(v22);
					}
				    }
				    int ende = pd.boards.size();
				    int start = 0;
				    int pnralt1 = 0;
				    int pnralt2 = 0;
				    int bdsn = -1;
				    int bdso = -1;
				    int anzbd = 0;
				    for (int jj=0; jj<td.tische.size(); jj++)
				    {
					Vector helpvector = (Vector)td.tische.elementAt(jj);
					for (int k=0; k<helpvector.size(); k++)
					{
					    Object[] dat = (Object[])helpvector.elementAt(k);
					    Vector tisch = (Vector)dat[1];
					    if (tisch.size() > aktseg)
					    {
						Tischbelegung anb = (Tischbelegung)tisch.elementAt(aktseg);
						if (anb.nord/100==tl2.teamnummer)
						{
						    bdsn = anb.boardsatz;
						    anzbd = anb.anzboards;
						    pnralt1 = anb.nord;
						}
						if (anb.ost/100==tl2.teamnummer)
						{
						    bdso = anb.boardsatz;
						    pnralt2 = anb.ost;
						}
					    }
					}
				    }
				    if (bdsn == bdso)
				    {
					start = bdsn*anzbd;
					ende = (bdsn+1)*anzbd;
				    }
				    for (int kk=start; kk<ende; kk++)
				    {
					Vector board = (Vector)pd.boards.elementAt(kk);
					for (int ll=1; ll<board.size(); ll++)
					{
					    Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(ll);
					    if ( an.nord == pnralt1)
						an.nord = paar1nrg;
					    else
						if ( an.nord == pnralt2)
						    an.nord = paar2nrg;
					    if ( an.ost == pnralt1)
						an.ost = paar1nrg;
					    else
						if ( an.ost == pnralt2)
						    an.ost = paar2nrg;
					}

				    }

				    for (int jj=0; jj<td.tische.size(); jj++)
				    {
					Vector helpvector = (Vector)td.tische.elementAt(jj);
					for (int k=0; k<helpvector.size(); k++)
					{
					    Object[] dat = (Object[])helpvector.elementAt(k);
					    Vector tisch = (Vector)dat[1];
					    if (tisch.size() > aktseg)
					    {
						Tischbelegung anb = (Tischbelegung)tisch.elementAt(aktseg);
						if ( anb.nord == pnralt1)
						    anb.nord = paar1nrg;
						else
						    if ( anb.nord == pnralt2)
							anb.nord = paar2nrg;
						if ( anb.ost == pnralt2)
						    anb.ost = paar2nrg;
						else
						    if ( anb.ost == pnralt1)
							anb.ost = paar1nrg;
					    }
					}
				    }
				    String sqlup = "UPDATE Segmente SET ";
				    sqlup += " PaarNrGastNS="+paar1nrg;
				    sqlup += ", PaarNrGastOW="+paar2nrg;
				    sqlup += ", SpielerGastNS="+pgastns[knr][aktseg];
				    sqlup += ", SpielerGastOW="+pgastow[knr][aktseg];
				    if (impsg[knr][aktseg] < 0)
				    {
					int hi = impsg[knr][aktseg]*-1;
					hi += 8;
					hi *= -1;
					sqlup += ", IMPsGast="+hi;
				    }
				    sqlup += " Where KlassenID="+klid+" AND KampfNr="+knr+
									    " AND Durchgang="+aktdurch+" AND SegmentNr="+(aktseg+1);
				    st.executeUpdate(sqlup);
				}
				else
				{
				    errv.add(tl2.teamname);
				}
			    }
			}
			// Reached only if no exception occurred; rejected teams do not keep the segment
			// marked.
			segdirty[aktseg] = false;
		    }
		    catch (Exception e1)
		    {
			e1.printStackTrace();
		    }

		    // Einsatz der Spieler je Kampf neu bestimmen
		    if (errv.size() == 0)
		    {
			// Runs only when every team was valid. For every fight it recounts how often each
			// player sat across all recorded segments.
			for (int i=0; i<td.kaempfe.size(); i++)
			{
			    int einsatz[] = new int [8];
			    KampfNeu7 ergt = (KampfNeu7)td.kaempfe.elementAt(i);
			    TeamListeNeu2 tl = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ergt.home/100)).elementAt(ergt.home%100);
			    TeamListeNeu2 tl2 = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ergt.gast/100)).elementAt(ergt.gast%100);
			    for (int jj=0; jj<ergt.spielersegment.size(); jj++)
			    {
				Object[] ob = (Object[])ergt.spielersegment.elementAt(jj);
				einsatz[((Integer)ob[2]).intValue()]++;
				einsatz[((Integer)ob[3]).intValue()]++;
				einsatz[((Integer)ob[4]).intValue()]++;
				einsatz[((Integer)ob[5]).intValue()]++;
			    }
			    int indxh = 0;
			    int indxh2 = 0;
			    // Both lists are cleared to -1 first, since fewer players may qualify than before.
			    for (int i1=0; i1<ergt.spielerh.length; i1++)
			    {
				ergt.spielerh[i1] = -1;
				ergt.spielerh2[i1] = -1;
			    }
			    for (int i1=0; i1<8; i1++)
			    {
				// A player seated in at least half of the fight's segments goes to the main list,
				// and one seated less often but at least once goes to the second list. With 4
				// segments, 2 seatings reach 2.0; with 3 segments the threshold is 1.5, so 2 are
				// needed.
				if (einsatz[i1] >= ergt.anzsegmente/2.0f)
				{
				    ergt.spielerh[indxh] = i1;
				    indxh++;
				}
				else
				    if (einsatz[i1] > 0)
				    {
					ergt.spielerh2[indxh2] = i1;
					indxh2++;
				    }
			    }
			    // und die Gastspieler
			    einsatz = new int [8];
			    for (int jj=0; jj<ergt.spielersegment.size(); jj++)
			    {
				Object[] ob = (Object[])ergt.spielersegment.elementAt(jj);
				einsatz[((Integer)ob[6]).intValue()]++;
				einsatz[((Integer)ob[7]).intValue()]++;
				einsatz[((Integer)ob[8]).intValue()]++;
				einsatz[((Integer)ob[9]).intValue()]++;
			    }
			    indxh = 0;
			    indxh2 = 0;
			    for (int i1=0; i1<ergt.spielerg.length; i1++)
			    {
				ergt.spielerg[i1] = -1;
				ergt.spielerg2[i1] = -1;
			    }
			    for (int i1=0; i1<8; i1++)
			    {
				if (einsatz[i1] >= ergt.anzsegmente/2.0f)
				{
				    ergt.spielerg[indxh] = i1;
				    indxh++;
				}
				else
				    if (einsatz[i1] > 0)
				    {
					ergt.spielerg2[indxh2] = i1;
					indxh2++;
				    }
			    }
			}
		    }

		    if (errv.size() > 0)
		    {
			String erstr = "";
			for (int i=0; i<errv.size(); i++)
			    erstr += "\n"+errv.elementAt(i);
			JOptionPane.showMessageDialog(null,
					"Für die folgenden Teams lagen Fehler bei der Spielerausweahl vor:"+erstr
					+" \nDie Namen wurden nicht übernommen!",
					"Merlin Fehlerhinweis",
					JOptionPane.WARNING_MESSAGE);
		    }
		}
	    });

	}
		
	/**
	 * Builds a grid with one check box per team and segment for the seat right, the bit 4 flag in
	 * the IMP columns. Clicking one team's box clears the other team's box for that fight and
	 * segment, and saving rewrites the flag bits.
	 */
	public void getsitzrechte() {
	
		JPanel hp = new JPanel();
		GridBagLayout gb = new GridBagLayout();
      		GridBagConstraints c = new GridBagConstraints();
      		hp.setLayout(gb);
      		setContentPane(new JScrollPane(hp));
      		hp.setBackground(new Color(0xff,0xff,0xe6));
		Font kopff = new Font("Arial", Font.BOLD, 13);
				
		// Titel
		c.gridx = 0; c.gridy = 0; c.gridheight = 1;
		String tstr = "Sitzrechte";
		if(aktklasse==0)
			tstr = "Round Robin    Sitzrechte   Round " + aktdurch;
		else if(aktdurch==1) 
			tstr = " Semifinals    Sitzrechte   ";
		else
			tstr = "Finale / Play Offs    Sitzrechte   ";
		JLabel t0 = new JLabel(tstr);
		t0.setFont(kopff);
		t0.setOpaque(false);
		JPanel p1 = new JPanel();
		p1.setOpaque(false);
		p1.add(t0);
		c.gridwidth = 8;
		gb.setConstraints(p1,c);
		hp.add(p1);
		// Text
		c.gridx = 0; c.gridy = 1; c.gridheight = 1;
		JLabel k0h = new JLabel("Die Sessions bei den Teams auswählen, die nachsetzen dürfen");
		k0h.setForeground(Color.blue);
		c.insets = new Insets(0,5,5,5); 
		gb.setConstraints(k0h,c);
		hp.add(k0h);
		// Kopf der Liste
		c.gridx = 0; c.gridy = 2; c.gridheight = 1; c.gridwidth=1;
		c.insets = new Insets(0,5,0,5); 
		JLabel k0 = new JLabel("Kampf-Nr.");
		gb.setConstraints(k0,c);
		hp.add(k0);
		c.gridx = 1; c.gridy = 2; c.gridheight = 1; 
		JLabel k1 = new JLabel("Team");
		gb.setConstraints(k1,c);
		hp.add(k1);
		// One header column per segment, starting at column 2.
		for(int i=0;i<td.anzsegmente;i++) {
			c.gridx = 2+i; c.gridy = 2; c.gridwidth=1;
			JLabel k2 = new JLabel(" Session "+(i+1) + " ");
			gb.setConstraints(k2,c);
			hp.add(k2);
		}
		c.gridwidth=1; c.insets = new Insets(0,0,0,0); 
		
		// Verbindungs-Daten und Zugriff auf eigene Datenbank
		try {			
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			} catch (Exception ex) {
			System.out.println("CLASS for NAME");
			ex.printStackTrace();
			}
		String url3 = "jdbc:mysql://db.example/trophy?user=DB_USER&password=DB_PASSWORD";
		Statement stmt0 = null;
		try{
			con0 = DriverManager.getConnection(url3);
			stmt0 = con0.createStatement();
			} 
		catch (Exception ex) 
			{ex.printStackTrace();
			}


		// The same class-row choice as in showlineup.
		klid=176; 
		if(aktklasse==1) klid=177;
		if(turnier.turniernr1==133) {
			klid=211; 
			if(aktklasse==1) klid=212;
			}
		
		int aktsegment=1;
		int knralt=-1, zeile=1;		
		try {
			String sqlstat = "SELECT * From `Segmente`  WHERE (`KlassenID`=" 
				+ klid + " AND `Durchgang`=" + aktdurch 
				+ ") ORDER BY KampfNr, SegmentNr";
			ResultSet rs2 = stmt0.executeQuery(sqlstat);
			TeamListeNeu2 home = null;
			TeamListeNeu2 gast = null;
			KampfNeu6 k = null;
			// These arrays replace any that showlineup built on the same frame, since the fields
			// are shared.
			cbox1 = new JCheckBox[td.kaempfe.size()][td.anzsegmente];
			cbox2 = new JCheckBox[td.kaempfe.size()][td.anzsegmente];
			hns = new JLabel[td.kaempfe.size()];
			gow = new JLabel[td.kaempfe.size()];
			impsh = new int[td.kaempfe.size()][td.anzsegmente];
			impsg = new int[td.kaempfe.size()][td.anzsegmente];
			while(rs2.next()) {
				int knr = rs2.getInt("KampfNr");
				// SegmentNr is 1-based here. It picks grid column 1+segnr, so segment 1 lands in
				// column 2 under its header, and segnr-1 indexes the arrays.
				int segnr = rs2.getInt("SegmentNr");
				if(knr!=knralt) {
					zeile++;
					c.gridx = 0; c.gridy = zeile*3; c.gridwidth = 8;
					c.fill = GridBagConstraints.HORIZONTAL;
					JLabel tln = new JLabel("");  
					tln.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
					tln.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createEmptyBorder(2,0,2,0),
									tln.getBorder()));
					gb.setConstraints(tln,c);
					hp.add(tln);
					c.gridwidth = 1;
					c.fill = GridBagConstraints.NONE;
					k = (KampfNeu6)td.kaempfe.elementAt(knr);
					knralt=knr;
					home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/100)).elementAt(k.home%100);
					gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/100)).elementAt(k.gast%100);
					c.anchor=GridBagConstraints.CENTER;
					c.gridx = 0; c.gridy = zeile*3+1; c.gridheight = 2;
					JLabel tn = new JLabel("" + (knr+1));
					gb.setConstraints(tn,c);
					hp.add(tn);
					c.anchor=GridBagConstraints.WEST;
					c.gridx = 1; c.gridy = zeile*3+1; c.gridheight = 1;
					hns[knr] = new JLabel(home.teamname);
					gb.setConstraints(hns[knr],c);
					hp.add(hns[knr]);
					c.gridx = 1; c.gridy = zeile*3+2; 
					gow[knr] = new JLabel(gast.teamname);
					gb.setConstraints(gow[knr],c);
					hp.add(gow[knr]);
					}
				c.anchor=GridBagConstraints.CENTER;
				c.gridx = 1+segnr; c.gridy = zeile*3+1; 
				impsh[knr][segnr-1] = rs2.getInt("IMPsHome");
				// negative Werte kodieren Flags, Bit 4 = darf nachsetzen
				boolean nachs=false;
				// Only a negative value can carry the flag; zero or positive leaves the box
				// unchecked.
				if(impsh[knr][segnr-1]<0)
					nachs = (impsh[knr][segnr-1]*-1 & 0x04) == 0x04;

				cbox1[knr][segnr-1] = new JCheckBox("",nachs);
				cbox1[knr][segnr-1].setOpaque(false);
				
				gb.setConstraints(cbox1[knr][segnr-1],c);
				hp.add(cbox1[knr][segnr-1]);
				
				c.gridx = 1+segnr; c.gridy = zeile*3+2; 
				impsg[knr][segnr-1] = rs2.getInt("IMPsGast");
				boolean nachs2=false;
				if(impsg[knr][segnr-1]<0)
					nachs2 = (impsg[knr][segnr-1]*-1 & 0x04) == 0x04;
				cbox2[knr][segnr-1] = new JCheckBox("",nachs2);
				cbox2[knr][segnr-1].setOpaque(false);
				gb.setConstraints(cbox2[knr][segnr-1],c);
				hp.add(cbox2[knr][segnr-1]);
				
				final int knrf = knr; 
				final int segnrf = segnr-1; 
				// Checking one team's box clears the other team's box for the same fight and
				// segment. setSelected fires no action event, so the two listeners do not trigger
				// each other.
				cbox1[knr][segnr-1].addActionListener(
					new ActionListener() { public void actionPerformed(ActionEvent e) {
						if(cbox1[knrf][segnrf].isSelected())
							cbox2[knrf][segnrf].setSelected(false);
						}}
							);
				cbox2[knr][segnr-1].addActionListener(
					new ActionListener() { public void actionPerformed(ActionEvent e) {
						if(cbox2[knrf][segnrf].isSelected())
							cbox1[knrf][segnrf].setSelected(false);
						}}
							);
				
				knralt = knr;
				}
			}
		catch(Exception ex) {ex.printStackTrace();}
		
	
	
		Button b = new Button();
		b.exportbutton.setText("Sitzrechte speichern");
		b.exportbutton.setToolTipText("Sitzrechte in der Datenbank speichern");
		b.exitbutton.setToolTipText("Änderungen verwerfen und Fenster schließen");

		
		JPanel pk = new JPanel();
		pk.setOpaque(false);
		pk.add(b.exportbutton);
		pk.add(b.exitbutton);
		c.gridx = 0; c.gridy = td.kaempfe.size()*3+7; c.gridheight = 1; c.gridwidth = 9; 
		gb.setConstraints(pk,c);
		hp.add(pk);
		
		// Counts as changed when any box differs from bit 4 of the loaded value, checked only
		// where the home value is negative. Answering No to discarding keeps the frame open.
		b.exitbutton.addActionListener(
			new ActionListener() { public void actionPerformed(ActionEvent e) {
				boolean verwerfen=true;
				boolean dirty=false;
				for(int knr=0;knr<td.kaempfe.size();knr++) {
					if(hns[knr]!=null)
					for(int segnr=0;segnr<td.anzsegmente;segnr++) {
						if(impsh[knr][segnr]<0) {
						if(cbox1[knr][segnr].isSelected() && (impsh[knr][segnr]*-1 & 0x04) != 0x04) dirty=true;
						if(cbox2[knr][segnr].isSelected() && (impsg[knr][segnr]*-1 & 0x04) != 0x04) dirty=true;
						if(!cbox1[knr][segnr].isSelected() && (impsh[knr][segnr]*-1 & 0x04) == 0x04) dirty=true;
						if(!cbox2[knr][segnr].isSelected() && (impsg[knr][segnr]*-1 & 0x04) == 0x04) dirty=true;
						}
						}
						}
				if(dirty)
					if(JOptionPane.NO_OPTION==JOptionPane.showConfirmDialog(null,"Es wurden Änderungen bei den Sitzrechten vorgenommen,\ndiese verwerfen?",
							"Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)) verwerfen=false;
				if(verwerfen)
				dispose();
				}}
				
		);
		// Saves every fight and segment whose home value is negative. Bits 1 and 2 of each
		// magnitude are kept, 4 is added when the box is checked, and the result is negated: -7
		// unchecked gives -3, and -3 checked gives -7.
		b.exportbutton.addActionListener(
			new ActionListener() { public void actionPerformed(ActionEvent e) {

				
				try {
					Statement stmt1 = con0.createStatement();
					for(int knr=0;knr<td.kaempfe.size();knr++) {
						if(hns[knr]!=null)
						for(int segnr=0;segnr<td.anzsegmente;segnr++) {
							if(impsh[knr][segnr]<0) {
								int hi=impsh[knr][segnr]*-1;
								hi = (hi & 0x01) + (hi & 0x02);
								if(cbox1[knr][segnr].isSelected())
									hi = hi+4;
								hi=hi*-1;
								// The guest value is rebuilt by the same rule, under the home
								// value's condition.
								int hi2=impsg[knr][segnr]*-1;
								hi2 = (hi2 & 0x01) + (hi2 & 0x02);
								if(cbox2[knr][segnr].isSelected())
									hi2 = hi2+4;
								hi2=hi2*-1;
								String sqlup = "UPDATE Segmente SET ";
								sqlup = sqlup + " IMPsHome="+hi;
								sqlup = sqlup + ", IMPsGast="+hi2;
								sqlup = sqlup + " Where KlassenID="+klid+" AND KampfNr="+knr+" AND Durchgang=" + aktdurch+" AND SegmentNr="+(segnr+1);
								System.out.println(sqlup);
								stmt1.executeUpdate(sqlup);
								// Writing the saved values back once the row is written means a
								// later close compares against the saved state and does not ask
								// again.
								impsh[knr][segnr]=hi;
								impsg[knr][segnr]=hi2;
								}
								}
								}
					stmt1.close();}
				catch(Exception e1) {
					// A failure stops the loop; rows already updated stay changed.
					JOptionPane.showMessageDialog(null,"Die Sitzrechte konnten nicht gespeichert werden:\n"+e1, "Merlin - Fehlerhinweis",JOptionPane.WARNING_MESSAGE);
				}
					
				
				}}
				
		);
		}	

		/**
		 * Builds the PIN list: one row per team with a team number above 0, plus one administrator
		 * row, each with a masked field, a show/hide button and a new-PIN button. A bar at the
		 * bottom renews all PINs, saves them, prints cards or closes.
		 */
		public void setpasswort()
		{
			JPanel hp=new JPanel();
			GridBagLayout gb=new GridBagLayout();
			GridBagConstraints c=new GridBagConstraints();
			hp.setLayout(gb);
			setContentPane(new JScrollPane(hp));
			hp.setBackground(new Color(240+15,240+15,230));
			Font kopff=new Font("Arial",Font.BOLD,13);

			c.gridx=0;
			c.gridy=0;
			c.gridheight=1;
			String tstr="Line Up - Passw\u00f6rter";
			JLabel t0=new JLabel(tstr);
			t0.setFont(kopff);
			t0.setOpaque(false);
			JPanel p1=new JPanel();
			p1.setOpaque(false);
			p1.add(t0);
			c.gridwidth=8;
			gb.setConstraints(p1, c);
			hp.add(p1);

			c.gridx=0;
			c.gridy=1;
			c.gridheight=1;
			c.gridwidth=1;
			JLabel k0=new JLabel("Team");
			gb.setConstraints(k0, c);
			hp.add(k0);
			c.gridx=1;
			c.gridy=1;
			c.gridheight=1;
			c.gridwidth=1;
			JLabel k1=new JLabel("Pin");
			gb.setConstraints(k1, c);
			hp.add(k1);
			c.anchor=GridBagConstraints.WEST;
			// zeile starts at 3 and grows before each row, so the first team sits at grid row 4
			// and its field index, zeile-4, is 0.
			int zeile=3;
			
			  try 
			    {
				      Class.forName("com.mysql.jdbc.Driver").newInstance();
			    }
			    catch (Exception ex)
			    {
			    	System.out.println("CLASS for NAME");
				      ex.printStackTrace();
			    }
			     String url3="jdbc:mysql://www.tournament-site.example/tournament?user=DB_USER&password=DB_PASSWORD";
			    Statement stmt0=null;
			    try {
					con0 =DriverManager.getConnection(url3);
					stmt0 = con0.createStatement();
				} catch (Exception ex) {
					ex.printStackTrace();
				} 
			    klid=176;
			    // klid depends only on the tournament number here, not on aktklasse.
			    if (turnier.turniernr1 == 133) klid = 211;
			    Button b=new Button();
			    // A one-element array lets the anonymous listeners change the flag, which a plain
			    // local variable would not allow.
			    final boolean dirty[] = new boolean[1];
			    dirty[0] = false;

			   plist=new Vector <String>();
			   tnlist=new Vector <Integer>();
			   // Always uses the first class's team lists, whatever aktklasse is.
			   Vector teamnamen=(Vector)tf.klasse.elementAt(0).namen.elementAt(0);

				  c.insets=new Insets(1,5,1,5);
				  int anzt = 0;
				  // Counts the listed teams first to size the field array, with one extra slot for
				  // the administrator. Entry 0 of each block is skipped, and so are teams numbered
				  // 0 or less.
				  for (int i=0;i<teamnamen.size();i++)  {
						Vector hv=(Vector)teamnamen.elementAt(i);
						for (int j=1;j<hv.size();j++)
						{
							TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
							if (tl.teamnummer > 0)
							anzt=anzt+1;

						}
					  
				  }
				  final JPasswordField pwl[]=new JPasswordField[anzt+1]; 
				  
			try {
			  for (int i=0;i<teamnamen.size();i++)  {
					Vector hv=(Vector)teamnamen.elementAt(i);
					for (int j=1;j<hv.size();j++)
					{
						TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(j);
						if (tl.teamnummer > 0)
						{
						zeile=zeile+1;

						c.gridx=0;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						JLabel tn=new JLabel(tl.teamname);
						gb.setConstraints(tn,c);
						hp.add(tn);
						
						/**
						 * Hier werden PINS aus der Datenbank abgeholt
						 */
						String sqlstat="SELECT * From `Teams`  WHERE `KlassenID`="+klid+" AND StartNr="+tl.teamnummer;
						// One query per team. If several rows match, the last Pass wins; if none
						// match, the PIN is empty.
						ResultSet rs2=stmt0.executeQuery(sqlstat); 
						String pw="";
						while (rs2.next())
						{
							pw=rs2.getString("Pass");
						}
						
						c.gridx=1;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						// plist, pwl and tnlist get one entry per row in the same order, so one
						// index addresses all three.
						plist.add(pw);
						pwl[zeile-4]=new JPasswordField(pw,10); 
						gb.setConstraints(pwl[zeile-4],c);
						hp.add(pwl[zeile-4]);

						c.gridx=2;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						final JButton pwb=new JButton("    Pin anzeigen   ");
						gb.setConstraints(pwb,c);
						hp.add(pwb);

						// Button Neue Pin Team 
						c.gridx=3;
						c.gridy=zeile;
						c.gridheight=1;
						c.gridwidth=1;
						tnlist.add(tl.teamnummer);
						JButton pwbn=new JButton(b.neubutton.getIcon()); 
						pwbn.setToolTipText("F\u00fcr Team "+tl.teamname+" eine neue Pin erzeugen");
						gb.setConstraints(pwbn,c);
						hp.add(pwbn);
						final int zeilef=zeile-4;
						 
						pwbn.addActionListener(new ActionListener() 
								{
									public void actionPerformed(ActionEvent e) {
									JButton hb=(JButton)e.getSource();
									// Renews only this row, without checking for duplicates. The
									// field, plist and the dirty flag change here; the database
									// changes only on save.
									SecureRandom zufall = new SecureRandom();
									int pinint=zufall.nextInt(100000);
									String pinstr=dezf.format(pinint / 10.0);
									// plist shares the row index with pwl, so the row's own entry
									// is renewed even when other rows hold the same PIN.
									int pwindex=zeilef;
									if (pwindex >= 0) {
										pwl[zeilef].setText(pinstr);
										plist.setElementAt(pinstr,pwindex);
										dirty[0] = true;
									}
							} 
						});
						
						// The default echo character is saved before any toggle so that hiding can
						// restore it; echo character 0 shows the text.
						final char ec = pwl[zeile-4].getEchoChar();
						pwb.addActionListener(new ActionListener() 
								{
							public void actionPerformed(ActionEvent e) 
							{
							JButton hb=(JButton)e.getSource();
							if (pwl[zeilef].echoCharIsSet()) {
								//Passwort anzeigen
								pwl[zeilef].setEchoChar((char)0);
								hb.setText("Pin \"verdecken\"");
							} else {
								//Passwort verdecken
								pwl[zeilef].setEchoChar(ec);
								hb.setText("    Pin anzeigen   ");
							}
					} 
						});
						
					}
				} // for j
			} // for i
			
			
				  //Administrator-Pin Anfang
				  zeile=zeile+1;

					c.gridx=0;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JLabel tn=new JLabel("Administator");
					gb.setConstraints(tn,c);
					hp.add(tn);
					// The administrator's PIN is the Teams row with StartNr 0, and its field takes
					// the last slot, index anzt.
					String sqlstat="SELECT * From `Teams`  WHERE `KlassenID`="+klid+" AND StartNr=0";
					ResultSet rs2=stmt0.executeQuery(sqlstat); 
					String pw="";
					while (rs2.next())
					{
						pw=rs2.getString("Pass");
					}
					c.gridx=1;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					plist.add(pw);
					tnlist.add(0); //Teamnummer 0 für den Administrator
					pwl[zeile-4]=new JPasswordField(pw,10); 
					gb.setConstraints(pwl[zeile-4],c);
					hp.add(pwl[zeile-4]);

					c.gridx=2;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JButton pwb=new JButton("    Pin anzeigen   ");
					gb.setConstraints(pwb,c);
					hp.add(pwb);

					// Button Neue Pin Administrator 
					c.gridx=3;
					c.gridy=zeile;
					c.gridheight=1;
					c.gridwidth=1;
					JButton pwbn=new JButton(b.neubutton.getIcon()); 
					pwbn.setToolTipText("Eine neue \"Administrator-Pin\" erzeugen");
					gb.setConstraints(pwbn,c);
					hp.add(pwbn);
					final int zeilef=zeile-4;
					 
					pwbn.addActionListener(new ActionListener() 
							{
								public void actionPerformed(ActionEvent e) {
								JButton hb=(JButton)e.getSource();
								SecureRandom zufall = new SecureRandom();
								int pinint=zufall.nextInt(100000);
								String pinstr=dezf.format(pinint / 10.0);
								int pwindex=zeilef;
								if (pwindex >= 0) {
									pwl[zeilef].setText(pinstr);
									plist.setElementAt(pinstr,pwindex);
									dirty[0] = true;
								}
						} 
					});
					
					final char ec = pwl[zeilef].getEchoChar();
					pwb.addActionListener(new ActionListener() 
							{
						public void actionPerformed(ActionEvent e) 
						{
						JButton hb=(JButton)e.getSource();
						if (pwl[zeilef].echoCharIsSet()) {
							//Passwort anzeigen
							pwl[zeilef].setEchoChar((char)0);
							hb.setText("Pin \"verdecken\"");
						} else {
							//Passwort verdecken
							pwl[zeilef].setEchoChar(ec);
							hb.setText("    Pin anzeigen   ");
						}
				} 
					});
					// Administrator-PIN Ende
				  
				zeile=zeile+1;
				c.gridx=0;
				c.gridy=zeile;
				c.gridheight=1;
				c.gridwidth=4;
				c.anchor=GridBagConstraints.CENTER;
				JPanel bp=new JPanel();
				bp.setOpaque(false);
				b.neubutton.setToolTipText("neue Pins f\u00fcr alle Teams erzeugen");
				b.exportbutton.setToolTipText("Pins in der Datenbank speichern und in Merlin \u00fcbernehmen");
				b.printbutton.setToolTipText("Die Pins ausdrucken");
				bp.add(b.neubutton);
				bp.add(b.exportbutton);
				bp.add(b.printbutton);
				bp.add(b.exitbutton);
				gb.setConstraints(bp,c);
				hp.add(bp);
				
				/**
				 * Schreibt die Pins zurück in die MySql-Datenbank und überschreibt in Merlin [Pass:...]
				 */
				b.exportbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								try {
								// Writes each row's field text as the PIN for its team number,
								// then rewrites that team's remark text in memory.
								PreparedStatement stmt1 = con0.prepareStatement("Update `Teams`  Set Pass=? WHERE `KlassenID`=? AND StartNr=?");

										for (int pii=0;pii<tnlist.size();pii++)
										{
											String pws=new String(pwl[pii].getPassword());
											stmt1.setString(1, pws);
											stmt1.setInt(2, klid);
											stmt1.setInt(3, tnlist.elementAt(pii));
											stmt1.executeUpdate(); 
      										int tnr=tnlist.elementAt(pii);
      										// tnr splits into block and position as in the team
      										// lists. The administrator's 0 addresses entry 0 of
      										// block 0, the entry the listing skipped.
      										TeamListeNeu2 tl=(TeamListeNeu2)((Vector)teamnamen.elementAt(tnr/100)).elementAt(tnr%100);
      										String hstr=tl.bemerkungen[2];
      										//TeamBemerkungen mit neuer Pin ersetzen
    										int helpintpass=hstr.indexOf("[Pass:");
    										// Cuts out an existing "[Pass:...]" tag up to its
    										// closing bracket and appends the new one, so
    										// "ab[Pass:1234]cd" with PIN 5678 becomes
    										// "abcd[Pass:5678]".
    										if (helpintpass >= 0) {
    											int helpintpass2=hstr.indexOf("]",helpintpass);
    											hstr=hstr.substring(0, helpintpass) + hstr.substring(helpintpass2+1);
    										}
    										tl.bemerkungen[2]=hstr+"[Pass:"+pws+"]";
										}

					        			// Marks the parent window as changed and clears this
					        			// panel's flag. On a failure a message is shown instead,
					        			// and rows already updated stay changed.
					        			tf.dirty[0]=true;
					        			stmt1.close();
									dirty[0] = false;
							     } //try
					        	catch (Exception e) {
					        		JOptionPane.showMessageDialog(null,"Die Pins konnten nicht gespeichert werden:\n"+e, "Merlin - Fehlerhinweis",JOptionPane.WARNING_MESSAGE);
					        	}
							}
						}
				);
				
				
				b.neubutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								SecureRandom zufall = new SecureRandom();
								// Draws again until the PIN is not in plist, which still holds
								// this row's old PIN and the other rows' current ones. Each new
								// PIN therefore differs from every PIN listed at that moment.
								for (int i=0;i<plist.size();i++) 
							   {
								String pinstr="";
								int pinint=0;
								do
							    {
									pinint=zufall.nextInt(100000);
									pinstr=dezf.format(pinint / 10.0);
									pwl[i].setText(pinstr);
								}
								while (plist.contains(pinstr));
								plist.setElementAt(pinstr,i);
								dirty[0] = true;
							   }						
							}
						}
				);

				b.exitbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
								boolean verwerfen = true;
								if (dirty[0] )	{
									if (JOptionPane.NO_OPTION == JOptionPane.showConfirmDialog(null,"Es wurden neue PINs erzeugt,\ndiese verwerfen?","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)) verwerfen = false;
									}						
								// Closes unless PINs were generated and the user answers No.
								if (verwerfen) dispose();
							}
						}
				);
				
				b.printbutton.addActionListener
				(new ActionListener()
						{
							public void actionPerformed(ActionEvent ev)
							{
						
								 // Sets up an A4 page in points, 595 by 841 with 18-point margins,
								 // and sends this frame's print method to the printer selected in
								 // mer. A failure is shown in a dialog.
								 PrinterJob pj = PrinterJob.getPrinterJob();
								 pj.setJobName("PINs");
								 PageFormat pfd=new PageFormat();
								 Paper pa=pfd.getPaper();
								 pa.setSize(595, 841);
								 pa.setImageableArea(18,18,559, 805);
								 pfd.setPaper(pa);
								 pj.setPrintable(Lineup.this,pfd);
								 try {
									 pj.setPrintService(mer.printerservices[mer.printer]);
									 pj.print();
								 } catch (Exception ex)
								 {
									 ex.printStackTrace();
									 JOptionPane.showMessageDialog(Lineup.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"PINs",JOptionPane.ERROR_MESSAGE);
								 }
							}
						}
				);
				
			}
			catch (Exception e2)
			{
			}
			}
			
		/**
		 * Prints four PIN cards per page from tnlist and plist, rounding the page count up: 9
		 * entries give pages 0 to 2, and page 2 holds only entry 8.
		 */
		public int print(Graphics g,PageFormat pf, int pi)  throws PrinterException
		{
			 
		     if (pi>= (tnlist.size()+3)/4) return Printable.NO_SUCH_PAGE;
		     Graphics2D g2=(Graphics2D)g;
		     g2.setFont(f);       
		     int hoch=g2.getFontMetrics().getHeight()-1;
		     double height=pf.getImageableHeight();
		     double width=pf.getImageableWidth();
		     g2.translate(pf.getImageableX(),pf.getImageableY());
		     g2.setClip(0,0,(int)width,(int)height);
		     g2.setColor(Color.black);
		     String prstr;
		     int zeilen=0;
		     int resth=(int) height/2-(zeilen+4)*hoch;
		     int posy=0;
		     int rand=10;
		     int randl=0;
		     int randr=0;
		     int abstand=6;
		     // vier Karten pro Seite, zwei nebeneinander und zwei untereinander
		     for (int karte=0;karte<4;karte++)
		     {
		    	 // Odd cards go to the right half, starting 28 points past the middle; cards 2 and
		    	 // 3 move to the lower half, starting 18 points below the middle.
		    	 if ((karte%2)==1)
		    	 {
		    		 rand=(int)width/2+28;
			    	 randr=38;
		    	 }
		    	 else
		    	 {
		    		 rand=10;
			    	 randr=38;
		    		 
		    	 }
		    	 if (karte<2)
		    	 posy=0;
		    	 else
		    	 posy=(int)height/2+18;
		    	 int zeile=5;
		    	 // Slots past the last entry stay empty on the final page.
		    	 if (tnlist.size() > (pi*4)+karte)
		    	 {
		    		int tnr=tnlist.elementAt( (pi*4)+karte);
		    		String pwstr=plist.elementAt((pi*4)+karte);
		    	if (tnr > 0)
		    	{
		    		prstr="";

		    		Vector hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/100);
		    		TeamListeNeu2 tl=(TeamListeNeu2)hv.elementAt(tnr%100);
		    		prstr=prstr+tl.teamname;
		    	}
		    	else
		    	 prstr="Administator";
		    	 g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
		    	 zeile++;
		    	 prstr="To enter your lineup visit the local homepage";
		    	 g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
		    	 prstr="of the Champions` Cup 2011 at";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     prstr="www.tournament-site.example/Champions Cup";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     prstr="and click on \"Lineup\"";
 			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     zeile++;
			     prstr="The PIN you need is";
			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 zeile++;
			     zeile++;
 			     prstr=pwstr;
  			     g2.drawString(prstr,rand,posy+zeile*hoch);
		    	 }
		     }
		         return Printable.PAGE_EXISTS;
		} 

  //-----------------------------------------------
	//Liveticker & Bulletins
    //------------------------------------------------------------------------
public void getbulletin(){
	   // Builds the bulletin editor: a live-ticker row and five bulletin rows read from the
	   // Bulletin table, each with show and active boxes and text fields. Two buttons save the
	   // changed rows or close the frame.
	   JPanel hp=new JPanel();
	   GridBagLayout gb=new GridBagLayout();
	   GridBagConstraints c = new GridBagConstraints();
	   hp.setLayout(gb);
	   setContentPane(new JScrollPane(hp));
	   hp.setBackground(new Color(255,255,230));
	   try {
		Class.forName("com.mysql.jdbc.Driver").newInstance();
		} 
	   catch (Exception ex) {
		   System.out.println("CLASS for NAME");
		   ex.printStackTrace();
		}
	   String url3="jdbc:mysql://db.example/trophy?user=DB_USER&password=DB_PASSWORD";
	   Statement stmt0 = null;
	   ResultSet rs0; 
	    try {
			 con0 = DriverManager.getConnection(url3);
			 stmt0 = con0.createStatement();
	    }
	    catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	   // Here klid is the tournament id for the Bulletin table, set by turniernr1.
	   klid=88;
	   if(turnier.turniernr1==133) klid=133;
	  	 Font kopff=new Font("Arial",Font.BOLD,13);
	  	 c.gridx = 0;c.gridy = 0;c.gridheight=1;
		 String tstr="Liveticker & Bulletins";
		 JLabel t0= new JLabel(tstr);
		 t0.setFont(kopff);
		 t0.setOpaque(false);
		 JPanel p1 =new JPanel();
		 p1.setOpaque(false);
		 p1.add(t0);
		 c.gridwidth=8;
		 gb.setConstraints(p1,c);hp.add(p1);
		 c.gridx = 1;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl1= new JLabel("Anzeige");
		gb.setConstraints(kopfl1,c); 
		hp.add(kopfl1);
		c.gridx = 2;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl2= new JLabel("Link aktiv");
		gb.setConstraints(kopfl2,c); 
		hp.add(kopfl2);
		c.gridx = 4;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl3= new JLabel("Verweis - Ziel");
		gb.setConstraints(kopfl3,c); 
		hp.add(kopfl3);
		c.gridx = 3;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl4= new JLabel("Anzeigetext");
		gb.setConstraints(kopfl4,c); 
		hp.add(kopfl4);
		c.gridx = 5;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl5= new JLabel("Anzeigetext (Zeile 2)");
		gb.setConstraints(kopfl5,c); 
		hp.add(kopfl5);
		c.gridx = 6;c.gridy = 1;c.gridheight=1;c.gridwidth=1;
		JLabel kopfl6= new JLabel("Anzeigetext (Zeile 3)");
		gb.setConstraints(kopfl6,c); 
		hp.add(kopfl6);
		
	   try{
		   String sqlstat="SELECT * From `Bulletin`  WHERE `TurnierID`="+klid+" AND Flag=1";
		     rs0=stmt0.executeQuery(sqlstat);
		  // The live ticker is the row with Flag 1. With several such rows the last wins, and with
		  // none the fields keep their current values.
		  while(rs0.next()){
			  livetext=rs0.getString("Name1");
			  livelink=rs0.getString("Link");
			  showlive=rs0.getBoolean("Anzeige");
			  liveaktiv=rs0.getBoolean("Aktiv");
		  }
		  
		  sqlstat="SELECT * From `Bulletin`  WHERE `TurnierID`="+klid+" AND Flag=0";
		  rs0=stmt0.executeQuery(sqlstat);
		  String[] bultext=new String[5];
		  String[] bultext2=new String[5];
		  String[] bultext3=new String[5];
		  String[] bullink=new String[5];
		  boolean[] showbul=new boolean [5];
		  boolean[] bulaktiv=new boolean [5];
		  // Bulletins missing from the table show empty texts and are shown and inactive.
		  for(int in=0;in<5;in++){
			  bultext[in]="";
			  bultext2[in]="";
			  bultext3[in]="";
			  bullink[in]="";
			  showbul[in]=true;
			  bulaktiv[in]=false;
		  }
		  while(rs0.next()){
			  // Index is 1-based. A value outside 1 to 5 throws, and the catch at the end stops
			  // building the rest of the panel.
			  int indexb= rs0.getInt("Index")-1;
			  bultext[indexb]=rs0.getString("Name1");
			  bultext2[indexb]=rs0.getString("Name2");
			  bultext3[indexb]=rs0.getString("Name3");
			  bullink[indexb]=rs0.getString("Link");
			  showbul[indexb]=rs0.getBoolean("Anzeige");
			  bulaktiv[indexb]=rs0.getBoolean("Aktiv");
			  
		  }
		  c.gridx = 0;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JLabel livel= new JLabel("Liveticker");
		  gb.setConstraints(livel,c); 
		  hp.add(livel);
		  c.gridx = 1;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JCheckBox livecb1= new JCheckBox("",showlive);
		  livecb1.setOpaque(false);
		  gb.setConstraints(livecb1,c); 
		  hp.add(livecb1);
		  c.gridx = 2;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JCheckBox livecb2= new JCheckBox("",liveaktiv);
		  livecb2.setOpaque(false);
		  gb.setConstraints(livecb2,c); 
		  hp.add(livecb2);
		  
		  c.gridx = 3;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JTextField livetf1=new JTextField(livetext,15);
		  gb.setConstraints(livetf1,c); 
		  hp.add(livetf1);
		  c.gridx = 4;c.gridy = 2;c.gridheight=1;c.gridwidth=1;
		  JTextField livetf2=new JTextField(livelink,20);
		  gb.setConstraints(livetf2,c); 
		  hp.add(livetf2);
		  JCheckBox [] bulcb1=new JCheckBox[5];
		  JCheckBox [] bulcb2=new JCheckBox[5];
		  JTextField [] bul1tf1=new JTextField[5];
		  JTextField [] bul1tf2=new JTextField[5];
		  JTextField [] bul1tf3=new JTextField[5];
		  JTextField [] bul1tf4=new JTextField[5];
		  for(int index=0;index<5;index++){
			  c.gridx = 0;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  JLabel bul1l= new JLabel("Bulletin "+(index+1));
			  gb.setConstraints(bul1l,c); 
			  hp.add(bul1l);
			  
			  c.gridx = 1;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  
			  bulcb1[index]= new JCheckBox("",showbul[index]);
			  bulcb1[index].setOpaque(false);
			  gb.setConstraints(bulcb1[index],c); 
			  hp.add(bulcb1[index]);
			  c.gridx = 2;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			 
			  bulcb2[index]= new JCheckBox("",bulaktiv[index]);
			  bulcb2[index].setOpaque(false);
			  gb.setConstraints(bulcb2[index],c); 
			  hp.add(bulcb2[index]);
			  c.gridx = 3;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			  bul1tf1[index]=new JTextField(bultext[index],15);
			  gb.setConstraints(bul1tf1[index],c); 
			  hp.add(bul1tf1[index]);
			  c.gridx = 4;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
		
			  bul1tf2[index]=new JTextField(bullink[index],20);
			  gb.setConstraints(bul1tf2[index],c); 
			  hp.add(bul1tf2[index]);
			  c.gridx = 5;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
			
			  bul1tf3[index]=new JTextField(bultext2[index],15);
			  gb.setConstraints(bul1tf3[index],c); 
			  hp.add(bul1tf3[index]);
			  c.gridx = 6;c.gridy = 3+index;c.gridheight=1;c.gridwidth=1;
		
			  bul1tf4[index]=new JTextField(bultext3[index],20);
			  gb.setConstraints(bul1tf4[index],c); 
			  hp.add(bul1tf4[index]);
			  
		  }
		  
		  Button b=new Button();
		    p1=new JPanel();
		 	 p1.setOpaque(false);
		     p1.add(b.exportbutton);p1.add(b.exitbutton);
		     // Button row 10 lies below the bulletin rows 3 to 7.
		     c.gridx = 0;c.gridy = 10;c.gridheight=1;
		  	c.gridwidth=8;
		  	gb.setConstraints(p1,c);hp.add(p1);
		   
		    
		    // Compares every field with the values last loaded or saved.
		    b.exitbutton.addActionListener(new ActionListener(){
			    	public void actionPerformed(ActionEvent e){
			    		boolean verwerfen=true;
			    		boolean dirty=false;
			    		for(int i=0;i<5;i++){
			    			if(!bul1tf1[i].getText().equals(bultext[i])) dirty=true;
			    			if(!bul1tf2[i].getText().equals(bullink[i])) dirty=true;
			    			if(!bul1tf3[i].getText().equals(bultext2[i])) dirty=true;	
			    			if(!bul1tf4[i].getText().equals(bultext3[i])) dirty=true;
			    			if(bulcb2[i].isSelected()!=bulaktiv[i]) dirty=true;
			    			if(bulcb1[i].isSelected()!=showbul[i]) dirty=true;
			    		}
			    		if(!livetf1.getText().equals(livetext)) dirty=true;
			    		if(!livetf2.getText().equals(livelink)) dirty=true;
			    		if(livecb1.isSelected()!=showlive) dirty=true;	
			    		if(livecb2.isSelected()!=liveaktiv) dirty=true;
			    		// Only "No" keeps the frame open. "Yes" and closing the dialog (-1) both dispose it.
			    		if(dirty&& JOptionPane.NO_OPTION==JOptionPane.showConfirmDialog(null,"Es wurden neue PINs erzeugt,"+"\n"+
					   			  "diese verwerfen?","Merlin - Frage",JOptionPane.YES_NO_OPTION,
								   JOptionPane.WARNING_MESSAGE)) verwerfen=false;
			    		if (verwerfen) dispose();
			    	}
			    });
			    // Writes only the bulletins whose fields changed, then the live ticker if it
			    // changed. Each written value is copied into the compared arrays and fields, so a
			    // later close sees no change. An UPDATE for an index with no row changes nothing.
			    b.exportbutton.addActionListener(new ActionListener(){
			    	public void actionPerformed(ActionEvent e){
			    		boolean dirty=false;
						PreparedStatement stmt0 = null;
						String helpst;
						try {
							// parameters: Name1, Link, Name2, Name3, Anzeige, Aktiv, TurnierID, Index
							stmt0 = con0.prepareStatement("UPDATE `Bulletin` SET Name1=?, Link=?, Name2=?, Name3=?, Anzeige=?, Aktiv=? Where TurnierID=? AND `Index`=?");
								for(int i=0;i<5;i++){
									dirty=false;
					    			if(!bul1tf1[i].getText().equals(bultext[i])) {dirty=true;}
					    			if(!bul1tf2[i].getText().equals(bullink[i])) {	dirty=true;}
					    			if(!bul1tf3[i].getText().equals(bultext2[i])) {dirty=true;}
					    			if(!bul1tf4[i].getText().equals(bultext3[i])) { dirty=true;}
					    			if(bulcb2[i].isSelected()!=bulaktiv[i]) {   dirty=true;}
					    			if(bulcb1[i].isSelected()!=showbul[i])  {dirty=true;}
					    			if(!dirty) continue;
					    			helpst=bul1tf1[i].getText();stmt0.setString(1,helpst);
					    			bultext[i]=helpst;
					    			helpst=bul1tf2[i].getText();stmt0.setString(2,helpst);
					    			bullink[i]=helpst;
					    			helpst=bul1tf3[i].getText();stmt0.setString(3,helpst);
					    			bultext2[i]=helpst;
					    			helpst=bul1tf4[i].getText();
					    			bultext3[i]=helpst;
					    			stmt0.setString(4,helpst);
					    			if(bulcb1[i].isSelected()) {stmt0.setInt(5,1);showbul[i]=true;}
					    			else {stmt0.setInt(5,0);showbul[i]=false;}
					    			if(bulcb2[i].isSelected()) {stmt0.setInt(6,1);bulaktiv[i]=true;}
					    			else {stmt0.setInt(6,0);bulaktiv[i]=false;}
					    			stmt0.setInt(7,klid);stmt0.setInt(8,i+1);
									stmt0.executeUpdate();
								}
								dirty=false;
								if(!livetf1.getText().equals(livetext)) {dirty=true;}
								if(!livetf2.getText().equals(livelink)) {dirty=true;}
					    		if(livecb1.isSelected()!=showlive)  {dirty=true;}	
				    			if(livecb2.isSelected()!=liveaktiv)  {dirty=true;}
				    			if(dirty){
				    				// parameters: Name1, Link, Anzeige, Aktiv, TurnierID
				    				PreparedStatement livestmt=con0.prepareStatement("UPDATE `Bulletin` SET Name1=?, Link=?, Anzeige=?, Aktiv=? Where TurnierID=? AND `Index`=0");
									helpst=livetf1.getText(); livestmt.setString(1,helpst);
									livetext=helpst; 
					    			helpst=livetf2.getText();livestmt.setString(2,helpst);
					    			livelink=helpst;
					    			if(livecb1.isSelected()) {livestmt.setInt(3,1);showlive=true;}
				    				else {livestmt.setInt(3,0);showlive=false;}
				    				if(livecb2.isSelected()) {livestmt.setInt(4,1);liveaktiv=true;}
				    				else {livestmt.setInt(4,0);liveaktiv=false;}
				    				livestmt.setInt(5,klid);
									livestmt.executeUpdate();
				    			}
								
							}
							
							catch (Exception ex){
								ex.printStackTrace();
							}
			    	
			    	}
			    });
		  }
	   catch(Exception e){e.printStackTrace();}
	   
   }
	
	/**
	 * Reads the seating from local files instead of from the combos. Player numbers per table and
	 * direction come from a local database file for this round; they are checked and then written
	 * for the shown segment to a spreadsheet.
	 */
	public void printlineup(){
		
		// Fresh zeroed arrays replace any loaded codes, so every fight passes the non-negative
		// checks below.
		phomens=new int[td.kaempfe.size()][td.anzsegmente];
		phomeow=new int[td.kaempfe.size()][td.anzsegmente];
		pgastns=new int[td.kaempfe.size()][td.anzsegmente];
		pgastow=new int[td.kaempfe.size()][td.anzsegmente];
		
		int startreiheklasse[]=null,zumatrix[]=null;
		// The file base name is the control file name, the round and, for class 0, the suffix
		// _quali: name cup, round 2 and class 0 give cup_2_quali.
		String dan=tf.bridgematecontrolfilename;
		String database;
		if (aktklasse==0)
			database=dan+"_"+aktdurch+"_"+"quali";
		else
			database=dan+"_"+aktdurch;
		try{
			java.io.File inf=new java.io.File(mer.home+"/bridgemate/data/"+database+".bm");
			java.io.FileInputStream filein=new java.io.FileInputStream(inf);
			java.io.ObjectInputStream in=new java.io.ObjectInputStream(filein);
			// The objects are read in the order they were written, and only zumatrix and
			// startreiheklasse are used afterwards. Any read failure shows a message and returns
			// before anything else happens.
			java.util.Vector zulesendeklassen=(java.util.Vector)in.readObject();
			int indexes[]=(int[]) in.readObject();
			String tischfarbe[]=(String[]) in.readObject();
			int bdshifttisch[][][][]=(int[][][][]) in.readObject();
			Vector<Vector<Vector<Object>>> tischindex[][]=(Vector<Vector<Vector<Object>>>[][]) in.readObject();
			zumatrix=(int[]) in.readObject();
			startreiheklasse=(int[]) in.readObject();
		}catch (Exception e){
			JOptionPane.showMessageDialog(null,"Die Datei "+database+".bm konnte nicht gelesen werden:\n"+e+"\nDas Lineup wird nicht ausgegeben! ", "Merlin - Fehlerhinweis",JOptionPane.WARNING_MESSAGE);
			return;
		}
		Connection con2=null;
		Statement stat2=null;
		try{
			// Connect to Access Database
			String dbdat=mer.home+"/bridgemate/database/" +database+ ".bws";
			// The .bws database is an Access file, opened through UCanAccess.
			String url2 = "jdbc:ucanaccess://" + dbdat + ";singleconnection=true";
			con2=DriverManager.getConnection(url2);
			// If the database cannot be opened, stat2 stays null. Each query below then throws
			// inside the per-table catch, leaving every code at 0.
			stat2=con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
		}catch(Exception ioe){
			ioe.printStackTrace();
		}
		// tr is this class's first entry in zumatrix; the section of a table is
		// zumatrix[tr+j+trplus].
		int tr=startreiheklasse[aktklasse];
		for(int knr=0;knr<td.kaempfe.size();knr++){
			KampfNeu7 k=(KampfNeu7)td.kaempfe.elementAt(knr);
			TeamListeNeu2 home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
			TeamListeNeu2 gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
			int trplus=0;
			for(int j=0;j<td.tische.size();j++){
				TeamMovegrunddatenNeu md;
				// One movement per table group when the counts match, otherwise one movement per
				// two groups.
				if (td.tische.size()==td.movements.size())
					md=(TeamMovegrunddatenNeu)td.movements.elementAt(j);
				else
					md=(TeamMovegrunddatenNeu)td.movements.elementAt(j/2);
				Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(j);
				for(int tisch=0;tisch<helpvector.size();tisch++){
					Object dat[]=helpvector.elementAt(tisch);
					Tischdaten tischdat=(Tischdaten)dat[0];
					Vector<Tischbelegung> tischh=(Vector<Tischbelegung>)dat[1];
					// The occupancy of the first segment decides which team sits where.
					Tischbelegung tb=tischh.elementAt(0);
					// For a movement with variante 0 and an art ending in 2, the section index
					// advances by one at the middle table of a group. In a group of 6 tables,
					// tables 3 to 5 read the next section. trplus is never reset, so later groups
					// keep the shift.
					if (md.variante==0&&md.art%10==2&&tisch==helpvector.size()/2)
						trplus++;
					// Any exception for a table ends that table's lookups without a message.
					try{
						if (tb.nord/100==home.teamnummer){
							// Only the last digit of the stored player number is kept: Number 14
							// at N and 17 at S give the code 47.
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='N'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomens[knr][aktseg]=gelesnr%10;
									phomens[knr][aktseg]*=10;
								}catch(Exception ae){
									// A non-numeric N number sets the code to 0, and a non-numeric
									// S number leaves only the tens digit.
									phomens[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='S'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomens[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.ost/100==home.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='E'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomeow[knr][aktseg]=gelesnr%10;
									phomeow[knr][aktseg]*=10;
								}catch(Exception ae){
									phomeow[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='W'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									phomeow[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.nord/100==gast.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='N'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastns[knr][aktseg]=gelesnr%10;
									pgastns[knr][aktseg]*=10;
								}catch(Exception ae){
									pgastns[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='S'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastns[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
						if (tb.ost/100==gast.teamnummer){
							String sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='E'";
							ResultSet rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastow[knr][aktseg]=gelesnr%10;
									pgastow[knr][aktseg]*=10;
								}catch(Exception ae){
									pgastow[knr][aktseg]=0;
								}
							}
							sql="SELECT * FROM PlayerNumbers WHERE Section =" +zumatrix[tr+j+trplus]+ " AND [Table] =" +tischdat.nummer+" AND Direction ='W'";
							rs2=stat2.executeQuery(sql);
							if (rs2.next()){
								String geles=rs2.getString("Number");
								try{
									int gelesnr=Integer.parseInt(geles);
									pgastow[knr][aktseg]+=gelesnr%10;
								}catch(Exception e){
								}
							}
						}
					}catch(Exception e){
					}
				}
			}
		}
		// Clears both codes of a team that has any pick and two equal digits, for example N and S
		// both 4, and lists that team.
		Vector<Integer> erv=new Vector<Integer> ();
		for(int knr=0;knr<td.kaempfe.size();knr++){
			if (phomens[knr][aktseg]>=0){
				int aktsp1=phomens[knr][aktseg]/10;
				int aktsp2=phomens[knr][aktseg]%10;
				int aktsp3=phomeow[knr][aktseg]/10;
				int aktsp4=phomeow[knr][aktseg]%10;
				if (aktsp1!=0||aktsp2!=0||aktsp3!=0||aktsp4!=0)
					if (aktsp1==aktsp2||aktsp1==aktsp3||aktsp1==aktsp4||aktsp2==aktsp3||aktsp2==aktsp4||aktsp3==aktsp4){
						phomens[knr][aktseg]=0;
						phomeow[knr][aktseg]=0;
						erv.add(knr+1);
					}
				aktsp1=pgastns[knr][aktseg]/10;
				aktsp2=pgastns[knr][aktseg]%10;
				aktsp3=pgastow[knr][aktseg]/10;
				aktsp4=pgastow[knr][aktseg]%10;
				if (aktsp1!=0||aktsp2!=0||aktsp3!=0||aktsp4!=0)
					if (aktsp1==aktsp2||aktsp1==aktsp3||aktsp1==aktsp4||aktsp2==aktsp3||aktsp2==aktsp4||aktsp3==aktsp4){
						pgastns[knr][aktseg]=0;
						pgastow[knr][aktseg]=0;
						erv.add((knr+1)*-1);
					}
			}
		}
		if (erv.size()>0){
			String errstr="";
			for(int i=0;i<erv.size();i++){
				int knr=erv.elementAt(i);
				// Fights are named by their zero-based index here.
				if (knr>0)
					errstr+="\nHamoe Kampf "+(knr-1);
				else
					errstr+="\nGast Kampf "+(knr*-1-1);
			}
			JOptionPane.showMessageDialog(null,"Bei den folgenden Teams liegen fehlerhafte Eingaben vor: "+errstr+"\nDie Spieler für diese Teams werden nicht ausgegeben! ", "Merlin - Fehlerhinweis",JOptionPane.WARNING_MESSAGE);
		}
		try {
			KampfNeu7 k=null;
			TeamListeNeu2 home=null;
			TeamListeNeu2 gast=null;
			// Written to a fixed file that is replaced on each run.
			WritableWorkbook workbook = Workbook.createWorkbook(new File(
				"export/lineup.xls"));
			WritableFont arial10ptFont = new WritableFont( 
				WritableFont.ARIAL, 
				10); 
			WritableCellFormat wcf = new WritableCellFormat( 
				arial10ptFont );
			WritableSheet sheet = workbook.createSheet("Lineup", 0);
			Label label=new Label(0,0,"Tischnr",wcf);
			sheet.addCell(label);
				
			label=new Label(1,0,"Tischfarbe",wcf);
			sheet.addCell(label);
				
			label=new Label(2,0,"Team NS",wcf);
			sheet.addCell(label);
				
			label=new Label(3,0,"Land NS",wcf);
			sheet.addCell(label);
				
			label=new Label(4,0,"Team OW",wcf);
			sheet.addCell(label);
				
			label=new Label(5,0,"Land OW",wcf);
			sheet.addCell(label);
				
			label=new Label(6,0,"Nord",wcf);
			sheet.addCell(label);
				
			label=new Label(7,0,"Ost",wcf);
			sheet.addCell(label);
				
			label=new Label(8,0,"Süd",wcf);
			sheet.addCell(label);
				
			label=new Label(9,0,"West",wcf);
			sheet.addCell(label);
				
			label=new Label(10,0,"Stage",wcf);
			sheet.addCell(label);
				
			label=new Label(11,0,"Gruppe",wcf);
			sheet.addCell(label);
				
			label=new Label(12,0,"Runde",wcf);
			sheet.addCell(label);
				
			label=new Label(13,0,"Segment",wcf);
			sheet.addCell(label);
				
			
			// Same layout as the export in showlineup, with these differences: Group A holds
			// fights 0 to 3, the final writes aktdurch into the Segment column, and other
			// final-round fights are labelled Swiss and get the round column.
			for(int knr=0;knr<td.kaempfe.size();knr++){
				k=(KampfNeu7)td.kaempfe.elementAt(knr);
				if (k.anzsegmente>0){
					int tischreihe=0,tischnummer=0,tischnummer2=0,tischnummers=0,runde=0;
					Tischdaten tischdat;
					Tischbelegung3 tb;
					String tischfarbe="",tischfarbe2="";
					System.out.println("Suche "+k.home+" - "+k.gast);
					do{
						Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(tischreihe);
						Object dat[]=helpvector.elementAt(tischnummers);
						Vector<Tischbelegung3> tisch=(Vector<Tischbelegung3>)dat[1];
						tischdat=(Tischdaten)dat[0];
						if (aktseg<tisch.size())
							tb=tisch.elementAt(aktseg);
						else
							tb=null;
						tischnummers++;
						if (tischnummers>=helpvector.size()){
							tischnummers=0;
							tischreihe++;
						}
						tischnummer=tischdat.nummer;
						tischfarbe=tischdat.tischfarbe;
					}while (tb==null||(tb.nord/100!=k.home&&tb.ost/100!=k.gast)&&tischreihe<=td.tische.size());
					tischnummers=0;
					tischreihe=0;
					do{
						Vector<Object[]> helpvector=(Vector<Object[]>)td.tische.elementAt(tischreihe);
						Object dat[]=helpvector.elementAt(tischnummers);
						Vector<Tischbelegung3> tisch=(Vector<Tischbelegung3>)dat[1];
						tischdat=(Tischdaten)dat[0];
						if (aktseg<tisch.size())
							tb=tisch.elementAt(aktseg);
						else
							tb=null;
						tischnummers++;
						if (tischnummers>=helpvector.size()){
							tischnummers=0;
							tischreihe++;
						}
						tischnummer2=tischdat.nummer;
						tischfarbe2=tischdat.tischfarbe;
					}while (tb==null||(tb.nord/100!=k.gast&&tb.ost/100!=k.home)&&tischreihe<=td.tische.size());
					// Always true here, because the codes are never negative.
					if (phomens[knr][aktseg]>=0){
						String ergstropen="";
						String ergstrclosed="";
						label=new Label(0,knr*2+1,tischnummer+"",wcf);
						sheet.addCell(label);
						label=new Label(1,knr*2+1,tischfarbe,wcf);
						sheet.addCell(label);
						label=new Label(0,knr*2+2,tischnummer2+"",wcf);
						sheet.addCell(label);
						label=new Label(1,knr*2+2,tischfarbe2,wcf);
						sheet.addCell(label);
						home=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
						gast=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
						label=new Label(2,knr*2+1,home.teamname,wcf);
						sheet.addCell(label);
						label=new Label(4,knr*2+2,home.teamname,wcf);
						sheet.addCell(label);
						label=new Label(4,knr*2+1,gast.teamname,wcf);
						sheet.addCell(label);
						label=new Label(2,knr*2+2,gast.teamname,wcf);
						sheet.addCell(label);
						int index=home.bemerkungen[0].indexOf("[F:");
						if (index>=0){
							String strl=home.bemerkungen[0].substring(index+3);
							strl=strl.substring(0,strl.indexOf("."));
							label=new Label(3,knr*2+1,strl,wcf);
							sheet.addCell(label);
							label=new Label(5,knr*2+2,strl,wcf);
							sheet.addCell(label);
						}
						index=gast.bemerkungen[0].indexOf("[F:");
						if (index>=0){
							String strl=gast.bemerkungen[0].substring(index+3);
							strl=strl.substring(0,strl.indexOf("."));
							label=new Label(5,knr*2+1,strl,wcf);
							sheet.addCell(label);
							label=new Label(3,knr*2+2,strl,wcf);
							sheet.addCell(label);
						}
						
						if (phomens[knr][aktseg]/10>0&&phomens[knr][aktseg]%10>0){
							label=new Label(6,knr*2+1,home.spielername[phomens[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(8,knr*2+1,home.spielername[phomens[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (pgastow[knr][aktseg]/10>0&&pgastow[knr][aktseg]%10>0){
							label=new Label(7,knr*2+1,gast.spielername[pgastow[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(9,knr*2+1,gast.spielername[pgastow[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (pgastns[knr][aktseg]/10>0&&pgastns[knr][aktseg]%10>0){
							label=new Label(6,knr*2+2,gast.spielername[pgastns[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(8,knr*2+2,gast.spielername[pgastns[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (phomeow[knr][aktseg]/10>0&&phomeow[knr][aktseg]%10>0){
							label=new Label(7,knr*2+2,home.spielername[phomeow[knr][aktseg]/10-1],wcf);
							sheet.addCell(label);
							label=new Label(9,knr*2+2,home.spielername[phomeow[knr][aktseg]%10-1],wcf);
							sheet.addCell(label);
						}
						if (aktklasse==0){
							label=new Label(10,knr*2+1,"Round Robin",wcf);
							sheet.addCell(label);
							label=new Label(10,knr*2+2,"Round Robin",wcf);
							sheet.addCell(label);
							if (knr<4){
								label=new Label(11,knr*2+1,"Group A",wcf);
								sheet.addCell(label);
								label=new Label(11,knr*2+2,"Group A",wcf);
								sheet.addCell(label);
							}else{
								label=new Label(11,knr*2+1,"Group B",wcf);
								sheet.addCell(label);
								label=new Label(11,knr*2+2,"Group B",wcf);
								sheet.addCell(label);
							}
							label=new Label(12,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
							label=new Label(12,knr*2+2,""+aktdurch,wcf);
							sheet.addCell(label);
						}
						
						else{
							if (knr==0){
								label=new Label(10,knr*2+1,"Final",wcf);
								sheet.addCell(label);
								label=new Label(10,knr*2+2,"Final",wcf);
								sheet.addCell(label);
								label=new Label(13,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
								label=new Label(13,knr*2+2,""+aktdurch,wcf);
								sheet.addCell(label);
							}else{
								label=new Label(10,knr*2+1,"Swiss",wcf);
								sheet.addCell(label);
								label=new Label(10,knr*2+2,"Swiss",wcf);
								sheet.addCell(label);
								label=new Label(12,knr*2+1,""+aktdurch,wcf);
								sheet.addCell(label);
								label=new Label(12,knr*2+2,""+aktdurch,wcf);
								sheet.addCell(label);
							}
						}
					}
				}
			}
			workbook.write();
			workbook.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
