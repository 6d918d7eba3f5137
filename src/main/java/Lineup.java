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

/**
 * Internal frame for the team line-ups of one round. It loads each fight's seating per segment
 * from the Segmente table and shows it as combo boxes. The stored selections can be written back,
 * exported to an Excel sheet, or turned into pairs in the pair lists.
 */
class Lineup extends JInternalFrame implements Printable 
{
	String[] kartensymbol = {"A","K","D","B","10","9","8","7","6","5","4","3","2"};

	Turnier turnier;
	TurnierFenster tf;
	Merlin mer;
	int aktdurch;
	int aktsegment;
	int aktklasse;
	Button bu;
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 td;
	PaarDurchgangNeu5 pd;
	JComboBox[] hncb, hscb, hocb, hwcb;
	JComboBox[] gncb, gscb, gocb, gwcb;
	/**
	 * These four arrays hold two combo indices per fight and segment, packed as first seat times
	 * ten plus second seat. Index 0 is the empty entry and 1 to 8 are the players, so one digit is
	 * enough: players 3 and 5 give 35, and an untouched side gives 0. Only phomens is preset to
	 * -1. A negative phomens marks a fight/segment without a Segmente row, and every handler skips
	 * it.
	 */
	int[][] phomens;
	int[][] phomeow;
	int[][] pgastns;
	int[][] pgastow;
	boolean[] segdirty;
	boolean aktdirty=false;
	int aktseg;
	Connection con0 = null;
	int klid;
	JLabel[] hns, gow;
	int[][] impsh;
	int[][] impsg;
	JCheckBox[][] cbox1;
	JCheckBox[][] cbox2;
	DecimalFormat dezf;

	int anzseiten;
	Vector<String> plist;
	Vector<Integer> tnlist;

	Font f = new Font("Arial",Font.PLAIN,11);


	String livetext = "";
	String livelink = "";
	boolean showlive = true;
	boolean liveaktiv = false;

	Lineup(Turnier tur, TurnierFenster turf)
	{
	    super(" Line Up ",true,true,true,true);

	    // Pads numbers to four digits: 7 becomes "0007".
	    dezf = new DecimalFormat("0000");

	    turnier = tur;
	    tf	= turf;
	    mer = tf.mer;
	    aktdurch = turf.aktDurchgang;
	    aktklasse = turf.aktKlasse;
	    // The class list starts at minKlasse, hence the offset.
	    klasse = (KlasseNeu3)turf.klasse.elementAt(aktklasse-turf.turnier.minKlasse);
	    td = turf.aktteamdurchgang;
	    pd = turf.aktpaardurchgang;

	}

	/**
	 * Builds the line-up panel for the current round and class and fills it from the Segmente
	 * table. It then wires the segment chooser and the four buttons, which all work on the segment
	 * in aktseg.
	 */
	public void showlineup()
	{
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
	    // The chooser exists only with more than one segment. Otherwise aktseg keeps its default
	    // 0.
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
		// Registers the MySQL driver. A failure is only logged, after which getConnection fails
		// and stmt stays null.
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
		// con0 stays open for the button handlers, which create their own statements from it. Only
		// stmt is closed after loading.
		con0 = DriverManager.getConnection(url3);
		stmt = con0.createStatement();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	    // KlassenID for every query and update in this frame. It depends on aktklasse and on
	    // turniernr1 as coded.
	    klid = 176;
	    if (aktklasse == 1)
		klid = 177;

	    if (turnier.turniernr1 == 133)
	    {
		klid = 211;
		if (aktklasse == 1)
		    klid = 212;
	    }

	    aktsegment = 1;
	    try 
	    {
	    	// Ordering by KampfNr, then SegmentNr, lets knr1 != knralt detect each fight's first
	    	// row.
	    	String sqlstat = "SELECT * From `Segmente` "+ 
	    			" WHERE (`KlassenID`="+klid+" AND `Durchgang`="+aktdurch+") ORDER BY KampfNr, SegmentNr";
		ResultSet rs =  stmt.executeQuery(sqlstat);
		int knralt = -1;
		KampfNeu6 k = null;
		TeamListeNeu2 home = null;
		TeamListeNeu2 gast = null;
		int zeile = 1;
		phomens = new int[td.kaempfe.size()][td.anzsegmente];
		phomeow = new int[td.kaempfe.size()][td.anzsegmente];
		pgastns = new int[td.kaempfe.size()][td.anzsegmente];
		pgastow = new int[td.kaempfe.size()][td.anzsegmente];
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
		segdirty = new boolean[td.kaempfe.size()];
		hns = new JLabel[td.kaempfe.size()];
		gow = new JLabel[td.kaempfe.size()];
		impsh = new int[td.kaempfe.size()][td.anzsegmente];
		impsg = new int[td.kaempfe.size()][td.anzsegmente];
		Font fo = new Font("Arial",Font.PLAIN,10);
		gcl.anchor = GridBagConstraints.WEST;
		while(rs.next())
		{
		    // KampfNr is the 0-based index into td.kaempfe and all arrays. SegmentNr is 1-based,
		    // hence the -1.
		    int knr1 = rs.getInt("KampfNr");
		    int segnr = rs.getInt("SegmentNr")-1;
		    impsh[knr1][segnr] = rs.getInt("IMPsHome");
		    impsg[knr1][segnr] = rs.getInt("IMPsGast");
		    if (knr1 != knralt)
		    {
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
			    // Example with 32 boards in 4 segments: 32/4*2 = 16. Line 255 then gives 1 for 0
			    // entered results, 2 for 1 to 16, and 3 for 17 to 32, i.e. the segment after the
			    // last one with any result. Only fight 0 decides. The value can exceed anzsegmente
			    // once all results are in.
			    int anzbdseg = k.anzboards/td.anzsegmente*2;
			    aktsegment = (k.anzergein+anzbdseg-1)/anzbdseg+1;

			}
			knralt = knr1;
			// The division by 100 selects the team sub-vector and the remainder the entry. 305
			// gives sub-vector 3, entry 5.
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
			segdirty[knr1] = false;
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
			// The empty entry sits at index 0, so spielername[i] appears at index i+1, which is
			// the digit stored in the packed values.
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
			reh.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
						{
							// Reset only clears the boxes. The stored arrays change only when a
							// handler stores the selections.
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
			// Boxes start disabled and gray. They are enabled only for the displayed segment when
			// its row exists.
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
		    pgastns[knr1][segnr] = Integer.parseInt(rs.getString("SpielerGastNS"));
		    phomeow[knr1][segnr] = Integer.parseInt(rs.getString("SpielerHomeOW"));
		    pgastow[knr1][segnr] = Integer.parseInt(rs.getString("SpielerGastOW"));

		    System.out.println("Seg "+segnr+" SP "+phomens[knr1][segnr]+" ->"+pgastns[knr1][segnr]);
		    // Abfrage auf aktuelles Segment
		    if (segnr == aktsegment-1 || (aktsegment > td.anzsegmente && segnr==td.anzsegmente-1))
		    {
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
			    hncb[knr1].setSelectedIndex(phomens[knr1][segnr]/10);
			    hscb[knr1].setSelectedIndex(phomens[knr1][segnr]%10);
			    hocb[knr1].setSelectedIndex(phomeow[knr1][segnr]/10);
			    hwcb[knr1].setSelectedIndex(phomeow[knr1][segnr]%10);
			    gncb[knr1].setSelectedIndex(pgastns[knr1][segnr]/10);
			    gscb[knr1].setSelectedIndex(pgastns[knr1][segnr]%10);
			    gocb[knr1].setSelectedIndex(pgastow[knr1][segnr]/10);
			    gwcb[knr1].setSelectedIndex(pgastow[knr1][segnr]%10);
			    if (impsh[knr1][segnr] < 0)
			    {
				// Negative IMPs hold negated flags. Bit 4 shows the team name dark green,
				// otherwise blue. A value of 0 or more shows black, and gray means the side has no
				// row for this segment.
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
		// Same clamp as at line 431 for the segment chooser.
		if (aktsegment <= td.anzsegmente)
		    segwahl.setSelectedIndex(aktsegment-1);
		else
		    segwahl.setSelectedIndex(td.anzsegmente-1);
		// The listener is added after the start segment is selected, so that selection fires no
		// event and no save prompt.
		aktseg = segwahl.getSelectedIndex();
		segwahl.addActionListener(new ActionListener()
		    {
			@Override
			public void actionPerformed(ActionEvent e)
			{
			     // aktseg still names the segment being left while the boxes are compared and
			     // stored. It switches at line 573, and then the new segment's values are shown.
			     int aktsp;
			     for (int knr = 0; knr<td.kaempfe.size(); knr++)
				 if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
				 {
				     // Each box is compared with the digit stored for it. With 35 stored, N must
				     // show 3 and S 5.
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
			     if (aktdirty == true)
			     {

				 int	result = JOptionPane.showConfirmDialog(null, "Vorgenommene Änderungen merken?", "Merlin - Frage",
									JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				 if(result == JOptionPane.YES_OPTION)
				 {
				     for (int knr = 0; knr<td.kaempfe.size(); knr++)
					 if ( hncb[knr] != null && phomens[knr][aktseg] >= 0)
					 {
					     // Storing here skips the duplicate check that the save and Excel buttons
					     // apply.
					     aktsp = hncb[knr].getSelectedIndex();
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
				     // segdirty marks a segment whose stored values may differ from the database.
				     // Only a completed UPDATE pass in the save or load handler clears it.
				     segdirty[aktseg] = true;
				 }
			     }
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
	    // The last fight ends at row 3*(size+1)+2 = 3*size+5, so the button row at 3*size+7 stays
	    // below it.
	    gcl.gridx = 0; gcl.gridy = 3*td.kaempfe.size()+7; gcl.gridheight=1;gcl.gridwidth=9;
	    gbl.setConstraints(p,gcl);
	    lineup.add(p);

	    b.savebutton.addActionListener(new ActionListener()
		    {
		        // Writes the current segment's valid selections to the fixed Excel file. Rejected
		        // sides are reported and keep their old stored values.
		        @Override
			public void actionPerformed(ActionEvent e)
			{
			    // Rejected sides are recorded as fight+1 for home and -(fight+1) for guest, so
			    // fight 0 still carries a sign. The message loop reverses this to pick the label.
			    Vector<Integer> erv = new Vector<Integer>();
			    for (int knr = 0; knr<td.kaempfe.size(); knr++)
			    {
				if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
				{
				    int aktsp1 = hncb[knr].getSelectedIndex();
				    int aktsp2 = hscb[knr].getSelectedIndex();
				    int aktsp3 = hocb[knr].getSelectedIndex();
				    int aktsp4 = hwcb[knr].getSelectedIndex();
				    // A side is rejected when at least one box is set and any two indices match.
				    // Two empty boxes also match, so 3,5,0,0 fails while 3,5,6,0 passes. Rejected
				    // sides keep their previously stored values.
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
			    if (erv.size() > 0)
			    {
				String errstr ="";
				for (int i=0; i<erv.size(); i++)
				{
				    int knr = ((Integer)erv.elementAt(i)).intValue();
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

			    // Always the same file, relative to the working directory. The export directory
			    // has to exist.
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

				k = (KampfNeu7)td.kaempfe.elementAt(knr);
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
				    // Walks the table rows and the tables in each row. It stops at the first table
				    // for the current segment where the home team's pair sits North or the guest's
				    // pair sits East. The team number of a pair is its number divided by 100.
				    // tischnummer and tischfarbe belong to the table last read.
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
					tischnummer = tischdat.nummer;
					tischfarbe = tischdat.tischfarbe;

				    }
				    while (tb == null || (tb.nord/100 != k.home && tb.ost/100 != k.gast && tischreihe <= td.tische.size()));

				    // Tisch des OW-Teams suchen
				    tischnummers = 0;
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

				    // Each fight takes two rows below the header. Row 2k+1 has the home team at
				    // N/S (Nord/Süd from phomens, Ost/West from pgastow). Row 2k+2 has the guest
				    // at N/S (pgastns, phomeow). Fight 2 uses rows 5 and 6.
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
				    label   = new Label(2,knr*2+1, home.teamname, wcf);
				    sheet.addCell(label);
				    label   = new Label(4,knr*2+2, home.teamname, wcf);
				    sheet.addCell(label);

				    label   = new Label(4,knr*2+1, gast.teamname, wcf);
				    sheet.addCell(label);
				    label   = new Label(2,knr*2+2, gast.teamname, wcf);
				    sheet.addCell(label);

				    // The text after the "[F:" marker, up to the next period, goes to the country
				    // column. The marker must be followed by a period later in the text.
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
				    if (phomens[knr][aktseg]/10 > 0 && phomens[knr][aktseg]%10 > 0)
				    {
					// A name is written only when both digits are nonzero. The combo index minus 1
					// is the spielername index.
					label   = new Label(6,knr*2+1, home.spielername[phomens[knr][aktseg]/10-1], wcf);
					sheet.addCell(label);
					label   = new Label(8,knr*2+1, home.spielername[phomens[knr][aktseg]%10-1], wcf);
					sheet.addCell(label);
				    }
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
				    if (aktklasse == 0)
				    {
					label   = new Label(10,knr*2+1, "Round Robin", wcf);
					sheet.addCell(label);
					label   = new Label(10,knr*2+2, "Round Robin", wcf);
					sheet.addCell(label);
					// The first three fights are Group A, all others Group B.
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
					if (aktdurch == 1)
					{
					    label   = new Label(10,knr*2+1, "Semifinal", wcf);
					    sheet.addCell(label);
					    label   = new Label(10,knr*2+2, "Semifinal", wcf);
					    sheet.addCell(label);
					    // Fights 0-1 get A, 2-3 get B, 4-5 get C. Later fights get no group cell.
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
						// The group cell holds knr*2+1, so fight 2 shows 5.
						label   = new Label(11,knr*2+1, ""+(knr*2+1), wcf);
						sheet.addCell(label);
						label   = new Label(11,knr*2+2, ""+(knr*2+1), wcf);
						sheet.addCell(label);
					    }
					}
					label   = new Label(13,knr*2+1, ""+(aktseg+1), wcf);
					sheet.addCell(label);
					label   = new Label(13,knr*2+2, ""+(aktseg+1), wcf);
					sheet.addCell(label);
				    }
				    System.out.println(ergstropen);
			    	    }
				}
			    }


			     // The cells reach the file only through write(); close releases it.
			     workbook.write();
			     workbook.close();
			    }
			    catch (Exception ex)
				{
				    ex.printStackTrace();
				}

			}
		    });


	    b.exitbutton.addActionListener(new ActionListener()
		{
		    // Before closing, the shown boxes are compared with the stored values, and then any
		    // unsaved segments are checked. Answering "No" at either prompt keeps the window open.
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
				segdirty[aktseg] = true;
				// Keeps the window open. The dirty-segment prompt below is then skipped.
				verwerfen = false;
				aktdirty = false;
			    }
			}

			if (verwerfen)
			{
			    for  (int i=0; i<segdirty.length; i++)
				if (segdirty[i])
				{
				    int result1 = JOptionPane.showConfirmDialog(null, "Es wurden Änderungen vorgenommen,\n"+
										"diese verwerfen?", "Merlin - Frage",
										JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
				    if (result1 == JOptionPane.NO_OPTION)
					verwerfen = false;
				    // Asks once, however many segments are dirty. Setting i to the length ends the
				    // loop.
				    i=segdirty.length;
				}
			}
			if (verwerfen)
			    dispose();
		    }
		});

	    // Action Listener für Export-Button
	    b.exportbutton.addActionListener(new ActionListener() {
		// Saves the seating of the current segment to Segmente unless fight 0 already has a scored
		// result.
		@Override
		public void actionPerformed(ActionEvent e) {
		// Only fight 0's home IMPs decide. A value of 0 or more counts as scored for the whole
		// segment and blocks saving.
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
			segdirty[aktseg] = true;
			aktdirty = false;
		    }
		    // Nothing is written when neither the shown nor the stored selections changed.
		    if (segdirty[aktseg])
		    {
			try
			{
			    // Uses the connection opened in showlineup, which stays open for all handlers.
			    Statement st = con0.createStatement();
			    for (int knr = 0; knr<td.kaempfe.size(); knr++)
				if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
				{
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
				    if (phomens[knr][aktseg] > 0 && impsh[knr][aktseg] <= 0)
					sqlup += ", IMPsHome="+(2|impsn)*-1;
				    if (phomens[knr][aktseg] == 0 && impsh[knr][aktseg] <= 0)
				    	sqlup += ", IMPsHome="+(impsn)*-1;
				    if (pgastns[knr][aktseg] > 0 && impsg[knr][aktseg] <= 0)
					sqlup += ", IMPsGast="+(2|impso)*-1;
				    if (pgastns[knr][aktseg] == 0 && impsg[knr][aktseg] <= 0)
					sqlup += ", IMPsGast="+impso*-1;
				    sqlup += " Where KlassenID="+klid+
					    				" AND Durchgang="+aktdurch+ " AND KampfNr="+knr+" AND SegmentNr="+(aktseg+1);
				    st.executeUpdate(sqlup);
				}

			    // Reached only when every UPDATE succeeded. An exception leaves the segment dirty.
			    segdirty[aktseg] = false;
			}
			catch (Exception e1)
			{
			    e1.printStackTrace();
			}
		    }
		    if (erv.size() > 0)
		    {
			String errstr ="";
			for (int i=0; i<erv.size(); i++)
			{
			    int knr = ((Integer)erv.elementAt(i)).intValue();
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
		// Turns the current segment's seating into pairs. It registers pair numbers in the pair
		// lists, renumbers board and table entries, updates Segmente, and recounts player usage
		// per fight.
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

		    // The selections are stored without the duplicate check. Invalid sides are rejected by
		    // the check at line 1344 instead.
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
		    Vector paarnamen = (Vector)klasse.namen.elementAt(1);
		    try
		    {
			Statement st = con0.createStatement();
			for (int knr = 0; knr<td.kaempfe.size(); knr++)
			{
			    if (hncb[knr] != null && phomens[knr][aktseg] >= 0)
			    {
				KampfNeu6 ka = (KampfNeu6)td.kaempfe.elementAt(knr);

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


				// Pair keys ignore seat order. The smaller index goes into the tens, then 11 is
				// subtracted, so players 3 and 5 give 35 - 11 = 24 in either order.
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
				if (help1 > 0 && help2 > 0 && help3 > 0 && help4 > 0 && help1 != help2 && help1 != help3 &&
				    help1 != help4 && help2 != help3 && help2 != help4 && help3 != help4)
				{
				    if (!tl.paarnr.contains(new Integer(paar1)))
					tl.paarnr.add(new Integer(paar1));
				    if (!tl.paarnr.contains(new Integer(paar2)))
					tl.paarnr.add(new Integer(paar2));
				    // The key's position in paarnr plus 1 is the pair's number within the team.
				    // For team 7, the first key ever registered gives 701. A key already present
				    // keeps its earlier number.
				    int paar1nr = tl.teamnummer*100 + tl.paarnr.indexOf(new Integer(paar1))+1;
				    int paar2nr = tl.teamnummer*100 + tl.paarnr.indexOf(new Integer(paar2))+1;
				    Vector v = (Vector)paarnamen.elementAt(tl.teamnummer);
				    for (int k=0; k<v.size(); k++)
				    {
					// Entries still of class NameListeNeu are converted in place so the
					// NameListeNeu2 casts below succeed. The test compares the exact class name.
					if (v.elementAt(k).getClass().getName().equals("NameListeNeu"))
					{
					    NameListeNeu nlalt = (NameListeNeu)v.elementAt(k);
					    NameListeNeu2 nl = new NameListeNeu2(2);
					    // Konvertieren
					    nl = nl.konvertNamen(nlalt);
					    v.setElementAt(nl,k);
					}
				    }

				    // Pads the team's pair list with empty entries until index paar1nr%100 exists.
				    // Pair 703 needs size 4.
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
				    // nummer 0 marks an unused slot. An existing pair keeps its names and data.
				    if (nl.nummer == 0)
				    {
					nl.nummer = paar1nr;
					nl.index[0] = tl.index[help1-1];
					nl.index[1] = tl.index[help2-1];
					nl.spielername[0] = tl.spielername[help1-1];
					nl.spielername[1] = tl.spielername[help2-1];
					// einzel and punkte get one entry per Durchgang plus one.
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
				    // By default the whole board list is searched.
				    int ende = pd.boards.size();
				    int start = 0;
				    int pnralt1 = 0;
				    int pnralt2 = 0;
				    int bdsn = -1;
				    int bdso = -1;
				    int anzbd = 0;
				    // pnralt1 becomes the pair number this team has at North in the current
				    // segment, and pnralt2 the one at East. If several tables match, the last one
				    // wins. anzbd comes from the North table.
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
				    // Only when both pairs of the team play the same board set are the board
				    // entries limited to that set. Board set 2 with 8 boards covers entries 16 to
				    // 23. Otherwise every board is searched.
				    if (bdsn == bdso)
				    {
					start = bdsn*anzbd;
					ende = (bdsn+1)*anzbd;
				    }
				    for (int kk=start; kk<ende; kk++)
				    {
					Vector board = (Vector)pd.boards.elementAt(kk);
					// Element 0 of each board vector is skipped; entries from 1 on are
					// Boardzettelanschrift.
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
						// ost is tried against pnralt2 first, mirroring nord against pnralt1
						// above.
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
				    if (impsh[knr][aktseg] < 0)
				    {
					// The negated flags get 8 added: -7 is written as -15. A non-negative IMPs
					// value is not touched.
					int hi = impsh[knr][aktseg]*-1;
					hi += 8;
					hi *= -1;
					sqlup += ", IMPsHome="+hi;
				    }
				    sqlup += " Where KlassenID="+klid+" AND KampfNr="+knr+
									    " AND Durchgang="+aktdurch+" AND SegmentNr="+(aktseg+1);
				    // Writes the pair numbers alongside the seating so the Segmente row matches
				    // the pair lists just changed.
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
			segdirty[aktseg] = false;
		    }
		    catch (Exception e1)
		    {
			e1.printStackTrace();
		    }

		    // Einsatz der Spieler je Kampf neu bestimmen
		    if (errv.size() == 0)
		    {
			for (int i=0; i<td.kaempfe.size(); i++)
			{
			    int einsatz[] = new int [8];
			    KampfNeu7 ergt = (KampfNeu7)td.kaempfe.elementAt(i);
			    TeamListeNeu2 tl = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ergt.home/100)).elementAt(ergt.home%100);
			    TeamListeNeu2 tl2 = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(ergt.gast/100)).elementAt(ergt.gast%100);
			    for (int jj=0; jj<ergt.spielersegment.size(); jj++)
			    {
				Object[] ob = (Object[])ergt.spielersegment.elementAt(jj);
				// ob[2..5] hold the home seats and ob[6..9] the guest seats, as 0-based player
				// indices.
				einsatz[((Integer)ob[2]).intValue()]++;
				einsatz[((Integer)ob[3]).intValue()]++;
				einsatz[((Integer)ob[4]).intValue()]++;
				einsatz[((Integer)ob[5]).intValue()]++;
			    }
			    int indxh = 0;
			    int indxh2 = 0;
			    for (int i1=0; i1<ergt.spielerh.length; i1++)
			    {
				// Both lists are cleared to -1 first, so players dropped from earlier lineups
				// disappear.
				ergt.spielerh[i1] = -1;
				ergt.spielerh2[i1] = -1;
			    }
			    for (int i1=0; i1<8; i1++)
			    {
				// Players used in at least half the segments go to spielerh, and others used at
				// all go to spielerh2. With 3 segments the threshold is 1.5, so 2 uses are needed;
				// with 4 it is 2.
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
}
