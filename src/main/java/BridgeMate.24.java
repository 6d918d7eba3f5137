import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class BridgeMate {
    Merlin mer;
    Turnier turnier;
    KlasseNeu3 klasse;
    int klassenr;
    int durch;
    String database;
    TurnierFenster turnierfenster;

    boolean team;
	boolean individual;

    int anzboards;

    Font f1 = new Font("Arial", Font.BOLD, 16);
    Font f2 = new Font("Arial", Font.PLAIN, 13);

    Vector zulesendeklassen;

    String[] tischfarbe = new String[27];

    // Indizierung in Tischen, die aktualisiert werden sollen ! Zum einlesen;
    // Umsortierung und ohne auslassen der nicht zu aktualisierenden Tische
    int[] zumatrix;
    /**
     * Holds, per BM row and table position, the round after the last round containing a board with
     * both low flag bits set. It is filled only in the pair branch.
     */
    int[][] moveupdate;
    /**
     * Per BM row: true if its settings are written on OK.
     */
    boolean[] zumatrixb;
    /**
     * First BM row of each class, indexed by class number.
     */
    int[] startreiheklasse;
    int[] lastsegment;
    Vector<int[]> tischzu = new Vector<int[]>();
    Vector<Integer> tischneu = new Vector<Integer>();

    //Einstellungen der Tische
    JCheckBox[] bmeincb;
    JCheckBox[] bmein2cb;
    JRadioButton[] bmeincbr;
    WholeNumberField[] bmeintf;
    JTextField[] bmein2tf;
    WholeNumberField[] bmein2nf;
    JComboBox[] bmein2combo;
    JCheckBox[] bmeingrundcb;

    String bmcontrol = "C:/Bridgemate Pro";
    String direct;

    boolean neuversion = true;
    int bcsversion = 0;

    /**
     * Opens an internal frame for changing the Bridgemate settings of round durch. It lists every
     * BM row of the shown classes with its section letter and per-table update boxes. OK writes
     * the settings into the Settings table for each ticked row, flags the ticked tables, and saves
     * the choices to the .ein file.
     */
    public void changebmeinstellungen()
    {
        // Capacity is fixed at 26 BM rows, one per section letter A to Z. By default row i goes to
        // section i+1 and is ticked; the .bm file overrides both when present.
        zumatrix = new int[26];
        moveupdate = new int[26][199];
        zumatrixb = new boolean[26];
        lastsegment = new int[26];
        int[] zumatrix2 = new int[26];
        tischzu = new Vector<int[]>();
        tischneu = new Vector<Integer>();
        bmeincb = new JCheckBox[20];
        bmeincbr = new JRadioButton[21];
        bmeintf = new WholeNumberField[6];
        bmeingrundcb = new JCheckBox[8];
        bmein2tf = new JTextField[1];
        bmein2nf = new WholeNumberField[5];
        bmein2cb = new JCheckBox[21];
        bmein2combo = new JComboBox[4];
        int[] zusegalt = new int[28];
        int[] namodein = new int[2];
        boolean usbvor = mer.BMdefault.usb;

        new Vector();
        for (int i = 0; i < 26; i++)
        {
            zumatrix[i] = i + 1;
            for (int j = 0; j < 199; j++)
                moveupdate[i][j] = 0;
            zumatrixb[i] = true;
        }

        zulesendeklassen = new Vector();
        new Vector();
        Vector<Integer> anzrundenjetischalt = new Vector<Integer>();
        Vector<String> tischidalt = new Vector<String>();
        new Vector();
        boolean[] resetbm = new boolean[1];
        resetbm[0] = false;

        String hstr = "";

        Properties einprop = new Properties();
       	FileInputStream in = null;
        try
        {
        	// Lookup order: the .ein file saved for this database wins. Otherwise the default
        	// under ini is used, with separate files for team, individual and other events. If
        	// none exists or reading fails, einprop stays empty.
        	if (new File(direct + "/bridgemate/data/" + database + ".ein").exists())
        		in = new FileInputStream(direct + "/bridgemate/data/" + database + ".ein");
        	else if (team)
        	{
        		if (new File(direct + "/ini/bmtein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmtein.ein");
        	}
        	else if (individual)
        	{
        		if (new File(direct + "/ini/bmiein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmiein.ein");
        	}
        	else
        		if (new File(direct + "/ini/bmein.ein").exists())
        			in = new FileInputStream(direct + "/ini/bmein.ein");
           	if (in != null)
           	{
           		einprop.load(in);
           		in.close();
           	}
        }
        catch (Exception e1)
        {
        }


        boolean naneu = true;

        File inf2 = new File(mer.home+"/bridgemate/data/"+database+".bm");
        if (inf2.exists())
        {
        	FileInputStream filein2 = null;
        	try
        	{
        		filein2 = new FileInputStream(inf2);
        		int[] zumatrixhelp;
        		int[] zusegalth;
        		boolean[] zumatrixbhelp;
        		try (ObjectInputStream in2 = new ObjectInputStream(filein2))
        		{
        			// The .bm file is a fixed sequence of serialized objects. The objects that are
        			// not kept are still read to move the stream forward, so each read has to
        			// match the order in which the file was written. Only items 1, 6, 8 and 14 are
        			// kept.
        			zulesendeklassen = (Vector) in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			zumatrixhelp = (int[]) in2.readObject();
        			in2.readObject();
        			zusegalth = (int[]) in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			in2.readObject();
        			zumatrixbhelp = (boolean[]) in2.readObject();
        			// The two ints and the boolean at the end of the file are optional. If they
        			// are absent the read throws and the exception is ignored: namodein stays
        			// {0,0}, naneu stays true and usbvor keeps its default. naneu only turns false
        			// after both ints have been read.
        			try
        			{
        				namodein[0] = in2.readInt();
        				namodein[1] = in2.readInt();
        				naneu = false;
        				usbvor = in2.readBoolean();
        			}
        			catch (Exception e)
        			{
        			}
        		}
        		// Copies the stored section mapping over the defaults. The stored arrays must not
        		// be longer than 26, zumatrixbhelp must be at least as long as zumatrixhelp, and
        		// zusegalth must not be longer than 28; otherwise the copy throws an exception the
        		// catch below does not handle.
        		for (int i = 0; i < zumatrixhelp.length; i++)
        		{
        			zumatrixb[i] = zumatrixbhelp[i];
        			zumatrix[i] = zumatrixhelp[i];
        		}
        		System.arraycopy(zusegalth, 0, zusegalt, 0, zusegalth.length);
        	}
        	catch (IOException | ClassNotFoundException ioe)
        	{
        		// A read error leaves the defaults for zumatrix and zumatrixb in place, although
        		// zulesendeklassen may already have been replaced by then.
        		ioe.printStackTrace();
        	}
        }
        // Optional per-table data: first a Vector of Integer, then a Vector of String. Read errors
        // are ignored, leaving both lists empty or holding whatever was read before the error.
        inf2 = new File(mer.home+"/bridgemate/data/"+database+".tab");
        if (inf2.exists())
        {
       		try
       		{
       			FileInputStream filein2 = new FileInputStream(inf2);
       			try (ObjectInputStream in2 = new ObjectInputStream(filein2))
       			{
       				Vector help = (Vector) in2.readObject();
       				for (int i=0; i<help.size(); i++)
       					anzrundenjetischalt.add((Integer) help.elementAt(i));
       				help = (Vector) in2.readObject();
       				for (int i=0; i<help.size(); i++)
       					tischidalt.add((String) help.elementAt(i));
       			}
       		}
       		catch (IOException | ClassNotFoundException e)
       		{
       		}
       	}
        JPanel p,p1,pein,pbut;
        JScrollPane scp;
        GridBagLayout gb,gb1;
        GridBagConstraints c,c1;
        // The Bridgemate folder comes from the tournament window and replaces the default above;
        // the version is read from BMPro.exe in that folder.
        bmcontrol = turnierfenster.bmordner;
        bcsversion = mer.getVersionNumber(bmcontrol+ "/BMPro.exe");
        // The OK handler reads the control arrays allocated at the top, so they have to be filled
        // by the time it runs.
        pein = geteinstellungen(einprop,true,namodein);
        JLabel l0 = new JLabel("Einstellungen \u00E4ndern in Tischreihe");
        l0.setFont(f1);
        final JInternalFrame ifr3 = new JInternalFrame("Bridgemate: Einstellungen \u00E4ndern",true,true,true,true);
        p = new JPanel();
        gb = new GridBagLayout();
        c = new GridBagConstraints();
        p.setLayout(gb);
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 2;
        gb.setConstraints(pein, c);
        p.add(pein);
        p1 = new JPanel();
        gb1 = new GridBagLayout();
        c1 = new GridBagConstraints();
        p1.setLayout(gb1);
        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 8;
        gb1.setConstraints(l0, c1);
        p1.add(l0);
        JLabel l1 = new JLabel("W\u00E4hlen sie die Tische aus, f\u00FCr die die Einstellungen ge\u00E4ndert werden sollen.");
        l1.setFont(f2);
        c1.gridx = 0;
        c1.gridy = 1;
        c1.gridwidth = 8;
        gb1.setConstraints(l1, c1);
        p1.add(l1);
        JLabel l2 = new JLabel("Einstellungen \u00E4ndern");
        l2.setFont(f2);
        c1.gridx = 0;
        c1.gridy = 2;
        c1.gridwidth = 3;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,5,0,5);
        gb1.setConstraints(l2, c1);
        p1.add(l2);
        JLabel l3 = new JLabel("Bridgemates aktualisieren");
        l3.setFont(f2);
        l3.setForeground(Color.blue);
        c1.gridx = 5;
        c1.gridy = 2;
        c1.gridwidth = 3;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,5,0,5);
        gb1.setConstraints(l3, c1);
        p1.add(l3);
        c.gridx = 1;
        c.gridy = 0;
        c.gridheight = 1;
        gb.setConstraints(p1, c);
        p.add(p1);
        // Grid lines 0 to 2 hold the header labels; the table rows start at line 4.
        int zeile = 4;
        // This is the running BM row index across all classes. It indexes zumatrix, zumatrixb,
        // trbm and akturd, all of length 26, so at most 26 rows fit in total.
        int tischreihebm = 0;
        BMNumberField[] trbm = new BMNumberField[26];
        int startkl0 = 0;
        int endkl0 = 0;
        // With klassenr > 0 all classes from 1 to maxKlasse are listed; otherwise only class 0 is.
        if (klassenr>0)
        {
            startkl0 = 1;
            endkl0 = turnier.maxKlasse;
        }
        int startkl = startkl0;
        int endkl = endkl0;
        JCheckBox[][] akturd;
        akturd = new JCheckBox[26][];
        int[][] akturtr;
        akturtr = new int[26][];
        // There is one slot per class number plus one. Index 0 is used when klassenr is 0, since
        // the loop then runs only for class 0.
        startreiheklasse = new int[endkl+2];
        for (int i=startkl; i<=endkl; i++)
        {
            // Class numbers start at minKlasse, so the Vector index is shifted by it.
            KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(i-turnier.minKlasse);
            // A class without round durch gets no rows, but its start row is still recorded below,
            // so startreiheklasse has an entry for every class.
            if (durch < klasseh.paardurchgang.size())
            {
                PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(durch);
                JLabel lkl = new JLabel(klasseh.bezeichnung);
                lkl.setFont(f2);
                c1.gridx = 0;
                c1.gridy = zeile;
                c1.gridwidth = 1;
                c1.anchor = GridBagConstraints.WEST;
                c1.insets = new Insets(0,5,0,5);
                gb1.setConstraints(lkl, c1);
                p1.add(lkl);
                c1.anchor = GridBagConstraints.CENTER;
                startreiheklasse[i] = tischreihebm;
                if (team)
                {
                	String[] trbez = new String[] {" (Open)"," (Closed)"};
                	TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
                    // An empty class still takes one grid line, so the next class label does not
                    // land on this one's line.
                    if (td.tische.isEmpty())
                    {
                        zeile++;
                    }
                    for (int l=0; l<td.tische.size(); l++)
                    {
                    	TeamMovegrunddatenNeu md;
                    	final int trmerlin = l;
                    	Vector helpvector = (Vector) td.tische.elementAt(l);
                        // With fewer movements than table rows, two consecutive rows share one
                        // movement: rows 0 and 1 use movement 0, and rows 2 and 3 use movement 1.
                        if (td.tische.size() == td.movements.size())
                            md = (TeamMovegrunddatenNeu) td.movements.elementAt(l);
                        else
                            md = (TeamMovegrunddatenNeu) td.movements.elementAt(l/2);
                        int anztrti = 1;
                        // For this movement kind one table row holds both rooms. It is listed
                        // twice, as Open and Closed, and each entry takes its own BM row and
                        // section.
                        if (md.art%10 == 2 && md.variante == 0)
                        {
                        	anztrti = 2;
                        }
                        for (int j=0; j<anztrti; j++)
                        {
                        	zumatrix2[tischreihebm] = l;
                        	final int trindex = tischreihebm;
                        	final Vector helpvector2 = helpvector;
                        	// Picks the first table of each half: with 8 tables, j = 0 reads
                        	// element 0 and j = 1 reads element 4.
                        	Object[] dat = (Object[]) helpvector.elementAt(j*helpvector.size()/2);
                        	Tischdaten tischdat = (Tischdaten) dat[0];
                        	JCheckBox cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe, zumatrixb[trindex]);
                        	if (anztrti == 2)
                        	{
                        		cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe+trbez[j],zumatrixb[trindex]);
                        	}
                        	// These kinds hold one room per table row. Even rows are labelled Open
                        	// and odd rows Closed, which replaces the label set above.
                        	if ((md.art%10 == 0 && (md.variante == 1 || md.variante == 6 || md.variante == 7 || md.variante == 2)) || (md.art%10 == 1 && md.variante == 5))
                        	{
                        		cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe+trbez[l%2],zumatrixb[trindex]);
                        	}
                        	cbtr1.setFont(f2);
                        	// A row stored as not to be updated is shown unticked and disabled, so
                        	// it cannot be switched back on here.
                        	if (!zumatrixb[trindex])
                        	{
                        		cbtr1.setEnabled(false);
                        	}
                        	cbtr1.addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			JCheckBox bmf = (JCheckBox)e.getSource();
                        			zumatrixb[trindex] = bmf.isSelected();
                        		}
                        	} );
                        	c1.gridx = 1;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.anchor = GridBagConstraints.WEST;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(cbtr1, c1);
                        	p1.add(cbtr1);
                        	c1.anchor = GridBagConstraints.CENTER;
                        	JLabel l2b2 = new JLabel(" -> ");
                        	l2b2.setFont(f2);
                        	c1.gridx = 2;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(l2b2, c1);
                        	p1.add(l2b2);
                        	// Shows the section letter: a zumatrix value of 1 gives 65, i.e. "A",
                        	// and 3 gives "C". The field is read-only, so the mapping is only
                        	// displayed here.
                        	trbm[tischreihebm] = new BMNumberField((char)(65+zumatrix[tischreihebm]-1)+"",3);
                        	trbm[tischreihebm].setFont(f2);
                        	trbm[tischreihebm].setEditable(false);
                        	c1.gridx = 3;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(trbm[tischreihebm], c1);
                        	p1.add(trbm[tischreihebm]);
                        	akturd[trindex] = new JCheckBox[helpvector.size()];
                        	akturtr[trindex] = new int[helpvector.size()];
                        	final JLabel[] tischnrl = new JLabel[helpvector.size()];
                        	// "alle Tische" shows one box for the whole row; "Tisch " shows one
                        	// box per table, labelled with its number.
                        	final JComboBox updateall = new JComboBox();
                        	updateall.addItem("alle Tische");
                        	updateall.addItem("Tisch ");
                        	updateall.addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			JComboBox cb = (JComboBox)e.getSource();
                        			int i = cb.getSelectedIndex();
                        			if (i==0) {
                        				// In "alle Tische" mode only the first checkbox stays
                        				// visible, without its label, and the hidden boxes take
                        				// its state.
                        				tischnrl[0].setVisible(false);
                        				boolean zu = akturd[trindex][0].isSelected();
                        				for (int ti=1; ti<helpvector2.size(); ti++) {
                        					akturd[trindex][ti].setVisible(false);
                        					tischnrl[ti].setVisible(false);
                        					akturd[trindex][ti].setSelected(zu);
                        				}
                        			}
                        			else {
                        				tischnrl[0].setVisible(true);
                        				for (int ti=0; ti<helpvector2.size(); ti++) {
                        					akturd[trindex][ti].setVisible(true);
                        					tischnrl[ti].setVisible(true);
                        				}
                        			}
                        			// Repacks the frame so its size follows the boxes that were
                        			// shown or hidden.
                        			ifr3.pack();
                        			ifr3.revalidate();
                        		}
                        	});
                        	c1.gridx = 5;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(updateall, c1);
                        	p1.add(updateall);
                        	for (int ti=0; ti<helpvector.size(); ti++) {
                        		final int tif = ti;
                        		akturd[trindex][ti] = new JCheckBox("",true);
                        		akturd[trindex][ti].setToolTipText("<html>Neue Tische werden unabh\u00E4ngig von den Eingaben ab Runde 1 eingef\u00FCgt<br>Nicht mehr vorhandene Tische werden automatisch in der Datenbank (und im Server) gel\u00F6scht</htnml>");
                        		Object[] dath = (Object[]) helpvector.elementAt(ti);
                        		int tischnr = ((Tischdaten)dath[0]).nummer;
                        		// Table number 0 means no number is set, so the 1-based position
                        		// is used instead: the third table becomes "Tisch 3". akturtr
                        		// keeps this number for the [Table] condition of the later UPDATE.
                        		if (tischnr==0) {
                        			tischnr = ti+1;
                        		}
                        		tischnrl[ti] = new JLabel("Tisch "+tischnr);
                        		akturtr[trindex][ti] = tischnr;
                        		akturd[trindex][ti].setFont(f2);
                        		// In "alle Tische" mode ticking the visible box sets every box of
                        		// the row to the same state.
                        		akturd[trindex][ti].addActionListener(new ActionListener() {
                        			public void actionPerformed(ActionEvent e) {
                        				if (updateall.getSelectedIndex()==0) {
                        					boolean zu = ((JCheckBox)e.getSource()).isSelected();
                        					for (int tih=0; tih<helpvector2.size(); tih++) {
                        						akturd[trindex][tih].setSelected(zu);
                        					}
                        				}
                        			}
                        		});
                        		c1.gridx = 6;
                        		c1.gridy = zeile;
                        		c1.gridwidth = 1;
                        		c1.weightx = 0.1;
                        		c1.insets = new Insets(0,5,0,5);
                        		gb1.setConstraints(tischnrl[ti], c1);
                        		p1.add(tischnrl[ti]);
                        		c1.gridx = 7;
                        		c1.gridy = zeile;
                        		c1.gridwidth = 1;
                        		c1.weightx = 0.1;
                        		c1.insets = new Insets(0,5,0,5);
                        		gb1.setConstraints(akturd[trindex][ti], c1);
                        		p1.add(akturd[trindex][ti]);
                        		zeile++;
                        	}
                        	// Selecting index 0 here fires the combo's listener even though index
                        	// 0 is already selected, and that hides the per-table boxes. It has to
                        	// run after the loop above, because the listener reads tischnrl and
                        	// akturd entries that only exist once every table of the row is built.
                        	updateall.setSelectedIndex(0);
                        	zeile++;
                        	tischreihebm++;
                        }
                    }
                }
                else
                {
                    if (pd.tische.isEmpty())
                    {
                        zeile++;
                    }
                    for (int l=0; l<pd.tische.size(); l++)
                    {
                    	final int trindex = tischreihebm;
                    	final int trmerlin = l;
                        zumatrix2[tischreihebm] = l;
                    	final Vector helpvector = (Vector) pd.tische.elementAt(l);
                        Object[] dat = (Object[]) helpvector.elementAt(0);
                        Tischdaten tischdat = (Tischdaten) dat[0];
                        JCheckBox cbtr1 = new JCheckBox(tischdat.tischreihe + " " + tischdat.tischfarbe,zumatrixb[tischreihebm]);
                        cbtr1.setFont(f2);
                        if (!zumatrixb[tischreihebm])
                        {
                            cbtr1.setEnabled(false);
                        }
                        cbtr1.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                JCheckBox bmf = (JCheckBox)e.getSource();
                                zumatrixb[trindex] = bmf.isSelected();
                            }
                        } );
                        c1.gridx = 1;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.anchor = GridBagConstraints.WEST;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(cbtr1, c1);
                        p1.add(cbtr1);
                        c.anchor = GridBagConstraints.CENTER;
                        JLabel l2b2 = new JLabel(" -> ");
                        l2b2.setFont(f2);
                        c1.gridx = 2;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(l2b2, c1);
                        p1.add(l2b2);
                        trbm[tischreihebm] = new BMNumberField((char)(65+zumatrix[tischreihebm]-1)+"",3);
                        trbm[tischreihebm].setFont(f2);
                        trbm[tischreihebm].setEditable(false);
                        c1.gridx = 3;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(trbm[tischreihebm], c1);
                        p1.add(trbm[tischreihebm]);
                        // Scans the rounds of the first table of the row, checking each board
                        // played in that round.
                        Vector tisch = (Vector) dat[1];
                        int lastrd = tisch.size();
                        int firstrd = 0;
                        int lastmrd = 0;
                        for (int ti=0; ti<tisch.size(); ti++)
                        {
                            Tischbelegung tb = (Tischbelegung) tisch.elementAt(ti);
                            int bsatz=0;
                            // A boardsatz of 0 or more is 0-based; a negative value is taken as
                            // the 1-based set number. So 0 maps to 1, and -3 maps to 3.
                            if (tb.boardsatz >= 0)
                            {
                                bsatz = tb.boardsatz+1;
                            }
                            else
                            {
                                bsatz = tb.boardsatz * -1;
                            }
                            boolean rdok1=false;
                            boolean rdok2=true;
                            boolean rdok3=false;
                            for (int m=0; m<tischdat.anzboards; m++)
                            {
                                // Boards are stored set by set. Set 3 with 2 boards per table
                                // gives index (3-1)*2+1 = 5 for board m = 1.
                                Vector board = (Vector) pd.boards.elementAt((bsatz-1)*tischdat.anzboards+m);
                                int banid=1;
                                Boardzettelanschrift2 ban = (Boardzettelanschrift2) board.elementAt(banid);
                                // Searches the entries from index 1 for the pair of this round by
                                // absolute number, matching either the N or the E pair since team
                                // is false in this branch. With no match, the loop stops on the
                                // last entry, and that entry is used. Each board Vector needs at
                                // least two elements.
                                while (Math.abs(ban.nord) != Math.abs(tb.nord) && (team || Math.abs(ban.nord) != Math.abs(tb.ost)) && banid < board.size()-1)
                                {
                                    banid++;
                                    ban =  (Boardzettelanschrift2) board.elementAt(banid);
                                }
                                // A negative pair number on either side clears rdok2 for the whole
                                // round, so that round counts towards none of the three values.
                                if (tb.nord  >= 0 && tb.ost >= 0)
                                {
                                    // A board with both low bits of eingabeflag set sets rdok3;
                                    // any board lacking either bit sets rdok1.
                                    if ((ban.eingabeflag & 3) == 3)
                                    {
                                        rdok3 = true;
                                    }
                                    else
                                    {
                                        rdok1 = true;
                                    }
                                }
                                else
                                {
                                    rdok2 = false;
                                }
                            }
                            if (rdok2 && rdok1)
                            {
                                lastrd = Math.min(lastrd, ti);
                            }
                            // lastmrd ends as the 1-based number of the last round with such a
                            // board: if rounds 0 and 1 have one, lastmrd is 2.
                            if (rdok2 && rdok3)
                            {
                                lastmrd = Math.max(lastmrd, ti+1);
                            }
                            if (rdok2 && !rdok1)
                            {
                                firstrd = Math.max(firstrd, ti+1);
                            }
                        }
                        akturd[trindex] = new JCheckBox[helpvector.size()];
                        akturtr[trindex] = new int[helpvector.size()];
                        final JLabel[] tischnrl = new JLabel[helpvector.size()];
                        final JComboBox updateall = new JComboBox();
                        updateall.addItem("alle Tische");
                        updateall.addItem("Tisch ");
                        updateall.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                JComboBox cb = (JComboBox)e.getSource();
                                int i = cb.getSelectedIndex();
                                if (i==0) {
                                    tischnrl[0].setVisible(false);
                                    for (int ti=1; ti<helpvector.size(); ti++) {
                                        akturd[trindex][ti].setVisible(false);
                                        tischnrl[ti].setVisible(false);
                                        akturd[trindex][ti].setSelected(akturd[trindex][0].isSelected());
                                    }
                                }
                                else {
                                    tischnrl[0].setVisible(true);
                                    for (int ti=0; ti<helpvector.size(); ti++) {
                                        akturd[trindex][ti].setVisible(true);
                                        tischnrl[ti].setVisible(true);
                                    }
                                }
                                ifr3.revalidate();
                            }
                        });
                        c1.gridx = 5;
                        c1.gridy = zeile;
                        c1.gridwidth = 1;
                        c1.weightx = 0.1;
                        c1.insets = new Insets(0,5,0,5);
                        gb1.setConstraints(updateall, c1);
                        p1.add(updateall);
                        for (int ti=0; ti<helpvector.size(); ti++)
                        {
                        	// Every table of the row gets the round after lastmrd, for example 3
                        	// when lastmrd is 2. The second index is the table position, which
                        	// must stay below 199.
                        	moveupdate[trindex][ti] = lastmrd+1;
                        	final int tif = ti;
                        	akturd[trindex][ti] = new JCheckBox("",true);
                        	Object[] dath = (Object[]) helpvector.elementAt(ti);
                        	int tischnr = ((Tischdaten)dath[0]).nummer;
                        	if (tischnr==0)
                        	{
                        		tischnr = ti+1;
                        	}
                        	tischnrl[ti] = new JLabel("Tisch "+tischnr);
                        	akturtr[trindex][ti] = tischnr;
                        	akturd[trindex][ti].setFont(f2);
                        	akturd[trindex][ti].addActionListener(new ActionListener() {
                        		public void actionPerformed(ActionEvent e) {
                        			if (updateall.getSelectedIndex()==0) {
                        				boolean zu = ((JCheckBox)e.getSource()).isSelected();
                        				for (int tih=0; tih<helpvector.size(); tih++) {
                        					akturd[trindex][tih].setSelected(zu);
                        				}
                        			}
                        		}
                        	});
                        	c1.gridx = 6;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(tischnrl[ti], c1);
                        	p1.add(tischnrl[ti]);
                        	c1.gridx = 7;
                        	c1.gridy = zeile;
                        	c1.gridwidth = 1;
                        	c1.weightx = 0.1;
                        	c1.insets = new Insets(0,5,0,5);
                        	gb1.setConstraints(akturd[trindex][ti], c1);
                        	p1.add(akturd[trindex][ti]);
                        	zeile++;
                        }
                        // As in the team branch, this has to stay after the checkbox loop, since
                        // the listener it triggers reads every tischnrl and akturd entry of this
                        // row.
                        updateall.setSelectedIndex(0);
                        zeile++;
                        tischreihebm++;
                    }
                }
            }
            else
            {
                startreiheklasse[i] = tischreihebm;
            }
        }
        pbut = new JPanel();
        Button buh = new Button();
        pbut.add(buh.okbutton);
        pbut.add(buh.cancelbutton);
        buh.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ifr3.setVisible(false);
                ifr3.dispose();
            }
        } );
        buh.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This builds the SET clause of one UPDATE on the Settings table. Every option is
                // written for both states, so the record is fully overwritten. Each fragment after
                // the first starts with a comma; a new column needs one too, or the statement is
                // malformed.
                String bmein = "Set ";
                Properties prop;
                String updateString;
                // With results switched off, the dependent options are forced off and
                // MaximumResults is set to 0, whatever their boxes show.
                if (bmeincb[0].isSelected())
                {
                    bmein += "ShowResults=true";
                    if (bmeincb[1].isSelected())
                    {
                        bmein += ", ShowOwnResult=true";
                    }
                    else
                    {
                        bmein += ", ShowOwnResult=false";
                    }
                    if (bmeincb[2].isSelected())
                    {
                        bmein += ", RepeatResults=true";
                    }
                    else
                    {
                        bmein += ", RepeatResults=false";
                    }
                    // The combo's index is written as the value, so the item order of
                    // bmein2combo[2] determines the number stored.
                    bmein += ", MaximumResults="+bmein2combo[2].getSelectedIndex();
                }
                else
                {
                    bmein += "ShowResults=false, ShowOwnResult=false, RepeatResults=false, MaximumResults=0";
                }
                if (bmeincb[3].isSelected())
                {
                    bmein += ", ShowPercentage=true";
                }
                else
                {
                    bmein += ", ShowPercentage=false";
                }
                if (bmeincbr[0].isSelected())
                {
                    bmein += ", GroupSections=true";
                }
                else
                {
                    bmein += ", GroupSections=false";
                }

                if (bmeincbr[16].isSelected())
                {
                	bmein += ", ScorePoints=0";
                }
                else
                {
                	bmein += ", ScorePoints=1";
                }
                if (bmeincb[5].isSelected())
                {
                    bmein += ", ShowPairNumbers=true";
                }
                else
                {
                    bmein += ", ShowPairNumbers=false";
                }
                if (bmeincb[6].isSelected())
                {
                    bmein += ", IntermediateResults=true";
                }
                else
                {
                    bmein += ", IntermediateResults=false";
                }
                // The field value is narrowed to short before it is written. Values over 32767
                // wrap: 40000 becomes -25536.
                short h1 = (short)bmeintf[0].getValue();
                bmein += ", AutopoweroffTime="+h1;
                h1 = (short)bmeintf[1].getValue();
                bmein += ", VerificationTime="+h1;
                if (bmeincbr[8].isSelected())
                {
                    bmein += ", ShowContract=0";
                }
                else
                {
                    bmein += ", ShowContract=1";
                }
                if (bmeincb[7].isSelected())
                {
                    bmein += ", LeadCard=true";
                }
                else
                {
                    bmein += ", LeadCard=false";
                }
                if (bmeincb[19].isSelected())
                {
                    bmein += ", BM2ValidateLeadCard=true";
                }
                else
                {
                    bmein += ", BM2ValidateLeadCard=false";
                }
                if (bmeincb[9].isSelected())
                {
                    bmein += ", MemberNumbers=true";
                    // NoBlankEntry is only taken from its box when member numbers are switched on.
                    if (bmeincb[10].isSelected())
                    {
                        bmein += ", MemberNumbersNoBlankEntry=true";
                    }
                    else
                    {
                        bmein += ", MemberNumbersNoBlankEntry=false";
                    }
                }
                else
                {
                    bmein += ", MemberNumbers=false";
                    bmein += ", MemberNumbersNoBlankEntry=false";
                }
                if (bmeincb[17].isSelected())
                {
                    bmein += ", BM2NumberEntryEachRound=true";
                }
                else
                {
                    bmein += ", BM2NumberEntryEachRound=false";
                }
                if (bmeincb[18].isSelected())
                {
                    bmein += ", BM2NumberEntryPreloadValues=true";
                }
                else
                {
                    bmein += ", BM2NumberEntryPreloadValues=false";
                }
                if (bmeincb[8].isSelected())
                {
                    bmein += ", BoardOrderVerification=true";
                }
                else
                {
                    bmein += ", BoardOrderVerification=false";
                }
                if (bmeincb[11].isSelected())
                {
                    bmein += ", HandRecordValidation=true";
                }
                else
                {
                    bmein += ", HandRecordValidation=false";
                }
                if (bmeincb[12].isSelected())
                {
                    bmein += ", AutoShutDownBPC=true";
                }
                else
                {
                    bmein += ", AutoShutDownBPC=false";
                }
                prop = new Properties();
                // single quotes doubled so the PIN stays one SQL string literal
                bmein += ", BM2PINcode='"+bmein2tf[0].getText().replace("'", "''")+"'";
                if (bmein2cb[0].isSelected())
                {
                    bmein += ", BM2ConfirmNP=true";
                }
                else
                {
                    bmein += ",BM2ConfirmNP=false";
                }
                if (bmein2cb[1].isSelected())
                {
                    bmein += ", BM2RemainingBoards=true";
                }
                else
                {
                    bmein += ", BM2RemainingBoards=false";
                }
                if (bmein2cb[4].isSelected())
                {
                    bmein += ", BM2NextSeatings=true";
                }
                else
                {
                    bmein += ", BM2NextSeatings=false";
                }
                if (bmein2cb[2].isSelected())
                {
                    bmein += ", BM2ScoreRecap=true";
                }
                else
                {
                    bmein += ", BM2ScoreRecap=false";
                }
                if (bmein2cb[3].isSelected())
                {
                    bmein += ", BM2ScoreCorrection=true";
                }
                else
                {
                    bmein += ", BM2ScoreCorrection=false";
                }
                if (bmein2cb[5].isSelected())
                {
                    bmein += ", BM2AutoBoardNumber=true";
                }
                else
                {
                    bmein += ", BM2AutoBoardNumber=false";
                }
                // This column takes -1 and 0 instead of true and false.
                if (bmein2cb[19].isSelected())
                {
                    bmein += ", BM2FirstBoardManually=-1";
                }
                else
                {
                    bmein += ", BM2FirstBoardManually=0";
                }
                int hi = bmein2combo[1].getSelectedIndex();
                bmein += ", BM2ResultsOverview="+hi;
                hi = bmein2combo[0].getSelectedIndex();
                bmein += ", BM2ShowPlayerNames="+hi;
                // Ranking is 0 when the box is off, 1 with bmeincbr[2] selected, and 2 otherwise.
                if (bmein2cb[6].isSelected())
                {
                    if (bmeincbr[2].isSelected())
                    {
                        bmein += ",BM2Ranking=1";
                    }
                    else
                    {
                        bmein += ", BM2Ranking=2";
                    }
                }
                else
                {
                    bmein += ", BM2Ranking=0";
                }
                if (bmein2cb[7].isSelected())
                {
                    bmein += ", BM2AutoShowScoreRecap=true";
                }
                else
                {
                    bmein += ", BM2AutoShowScoreRecap=false";
                }
                // The summary also needs the ranking box. The .ein file, however, stores
                // bmein2cb[8] alone as RecapEnde.
                if (bmein2cb[6].isSelected() && bmein2cb[8].isSelected())
                {
                    bmein += ", BM2GameSummary=true";
                }
                else
                {
                    bmein += ", BM2GameSummary=false";
                }
                if (bmeincbr[6].isSelected())
                {
                    bmein += ", BM2SummaryPoints=1";
                }
                else
                {
                    bmein += ", BM2SummaryPoints=0";
                }
                // This value is fixed and written the same for every selection;
                // BM2NumberValidation below is fixed the same way.
                bmein += ",BM2PairNumberEntry=0";
                if (bmein2cb[9].isSelected())
                {
                    bmein += ", BM2ResetFunctionKey=true";
                }
                else
                {
                    bmein += ", BM2ResetFunctionKey=false";
                }
                if (bmein2cb[10].isSelected())
                {
                    bmein += ", BM2RecordBidding=true";
                }
                else
                {
                    bmein += ", BM2RecordBidding=false";
                }
                if (bmein2cb[11].isSelected())
                {
                    bmein += ", BM2RecordPlay=true";
                }
                else
                {
                    bmein += ", BM2RecordPlay=false";
                }
                if (bmein2cb[13].isSelected())
                {
                    bmein += ", BM2ValidateRecording=true";
                }
                else
                {
                    bmein += ", BM2ValidateRecording=false";
                }
                if (bmein2cb[12].isSelected())
                {
                    bmein += ", BM2ShowHands=true";
                }
                else
                {
                    bmein += ", BM2ShowHands=false";
                }
                bmein += ", BM2NumberValidation=0";
                if (bmeincbr[11].isSelected())
                {
                    bmein += ", BM2NameSource=2";
                }
                else
                {
                    bmein += ", BM2NameSource=0";
                }
                if (bmein2cb[15].isSelected())
                {
                    bmein += ", BM2ViewHandrecord=true";
                }
                else
                {
                    bmein += ", BM2ViewHandrecord=false";
                }

                if (bmein2cb[14].isSelected())
                {
                    bmein += ", BM2EnterHandrecord=true";
                }
                else
                {
                    bmein += ", BM2EnterHandrecord=false";
                }
                // This column is only written when neuversion is set; otherwise its stored value
                // is left as it is.
                if (neuversion)
                {
                	if (bmeincbr[18].isSelected())
                	{
                		bmein += ", BM2EnterHandrecordWhen=1";
                	}
                	else
                	{
                		bmein += ", BM2EnterHandrecordWhen=0";
                	}
                }
                if (bmein2cb[20].isSelected())
                {
                	bmein += ", BM2TDCall=true";
                }
                else
                {
                	bmein += ",BM2TDCall=false";
                }
                boolean restart = false;
                // The default database lives under mer.home. For scoring system 2 with bsactiv
                // set, the copy in the event folder's DATA is used instead, checked against
                // scoresystem for a chosen class and against scoresystemq for class 0.
                String dbdat = mer.home+"/bridgemate/database/"+database;
                if ((turnierfenster.aktKlasse>0 && turnierfenster.scoresystem[durch] == 2 && turnierfenster.bsactiv) || (turnierfenster.aktKlasse==0 && turnierfenster.scoresystemq[durch] == 2 && turnierfenster.bsactiv))
                {
                	dbdat = mer.eventordner+"/DATA/"+database;
                }
                // A .ldb file next to the database is taken as the sign that the scoring process
                // has it open. That process is stopped so the single connection below can be
                // opened, and restart records that it must be started again once the dialog has
                // closed.
                boolean bcsaktiv = (new File(dbdat+".ldb")).exists();
            	dbdat = dbdat + ".bws";
                if (mer.bmProcess != null && bcsaktiv)
            	{
            		mer.bmProcess.destroy();
            		restart = true;
            	}
                try
                {
                	// singleconnection=true opens the .bws file for this connection only.
                	// Try-with-resources closes it before the .ein file is written, also when an
                	// update throws.
                	try (Connection con2 = DriverManager.getConnection("jdbc:ucanaccess://"+dbdat+";singleconnection=true"))
                	{
                		Statement stmt2 = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                		// All 26 rows are visited; unticked rows and their tables are left
                		// unchanged.
                		for (int i=0; i<26; i++)
                		{
                			if (zumatrixb[i])
                			{
                				// Section is the 1-based number held in zumatrix, not the row
                				// index. Row 0 with zumatrix[0] = 3 updates section 3, shown as
                				// "C".
                				updateString = "UPDATE Settings "+bmein+" WHERE Section = "+(zumatrix[i]);
                				int reti = 0;
                				try {
                					reti = stmt2.executeUpdate(updateString);
                					// An UPDATE that touches no row means the section has no
                					// Settings record yet. A minimal record is inserted and the
                					// same UPDATE runs again so it gets every column. Errors here
                					// are printed, and the loop goes on with the table flags of
                					// this section.
                					if (reti == 0)
                					{
                						String insertString = "INSERT INTO Settings  (Section, EnterResultsMethod) VALUES ("+(zumatrix[i])+",0)";
                						reti = stmt2.executeUpdate(insertString);
                						reti = stmt2.executeUpdate(updateString);
                					}
                				}
                				catch (Exception etest) {
                					etest.printStackTrace();
                				}
                				for (int j=0; j<akturd[i].length; j++)
                				{
                					if (akturd[i][j].isSelected())
                					{
                						// Only ticked tables are flagged. In "alle Tische" mode
                						// the hidden boxes mirror the first one, so either every
                						// table of the row is flagged or none is. An exception
                						// here is not caught inside the loop: it ends the
                						// remaining sections and skips writing the .ein file.
                						updateString = "UPDATE Tables Set UpdateFromRound = 997 WHERE Section = "+(zumatrix[i])+" AND [Table] = "+akturtr[i][j];
                						reti = stmt2.executeUpdate(updateString);
                					}
                				}
                			}
                		}
                	}
                    // Saved only after the database part has succeeded, into the per-database .ein
                    // file that is read first on the next open. The keys differ from the column
                    // names, for example RepeatResult against RepeatResults.
                    prop.setProperty("ShowResult",bmeincb[0].isSelected()+"");
                    prop.setProperty("ShowOwnResult",bmeincb[1].isSelected()+"");
                    prop.setProperty("RepeatResult",bmeincb[2].isSelected()+"");
                    prop.setProperty("MaximumResult",bmein2combo[2].getSelectedIndex()+"");
                    prop.setProperty("ShowPercentages",bmeincb[3].isSelected()+"");
                    prop.setProperty("GroupSections",bmeincbr[0].isSelected()+"");
                    prop.setProperty("GroupKlassen",bmeincb[13].isSelected()+"");
                    if (bmeincbr[16].isSelected())
                    {
                    	prop.setProperty("ScorePoints","0");
                    }
                    else
                    {
                    	prop.setProperty("ScorePoints","1");
                    }
                    prop.setProperty("ResultMethode",bmein2combo[3].getSelectedIndex()+"");
                    prop.setProperty("ShowPairNumbers",bmeincb[5].isSelected()+"");
                    prop.setProperty("IntermediateResults",bmeincb[6].isSelected()+"");
                    // The raw field text is saved here, not the value narrowed to short for the
                    // database.
                    prop.setProperty("AutoPoweroffTime",bmeintf[0].getText()+"");
                    prop.setProperty("VerificationTime",bmeintf[1].getText()+"");
                    if (bmeincbr[8].isSelected())
                    {
                        prop.setProperty("ShowContract","0");
                    }
                    else
                    {
                        prop.setProperty("ShowContract","1");
                    }
                    prop.setProperty("LeadCard",bmeincb[7].isSelected()+"");
                    prop.setProperty("TestLeadCard",bmeincb[19].isSelected()+"");
                    prop.setProperty("MemberNumbers",bmeincb[9].isSelected()+"");
                    prop.setProperty("NoBlank",bmeincb[10].isSelected()+"");
                    prop.setProperty("MemberNumbersjeRunde",bmeincb[17].isSelected()+"");
                    prop.setProperty("MemberNumbersSetDefault",bmeincb[18].isSelected()+"");
                    prop.setProperty("Boardorder",bmeincb[8].isSelected()+"");
                    prop.setProperty("HandRecord",bmeincb[11].isSelected()+"");
                    prop.setProperty("AutoShutDown",bmeincb[12].isSelected()+"");
                    prop.setProperty("MerlinAuto",bmeincb[15].isSelected()+"");
                    // The PIN is stored as typed; the quote doubling applies only to the SQL
                    // literal.
                    prop.setProperty("TDPin",bmein2tf[0].getText());
                    prop.setProperty("TDnp",bmein2cb[0].isSelected()+"");
                    prop.setProperty("TDCall",bmein2cb[20].isSelected()+"");
                    prop.setProperty("BDtogo",bmein2cb[1].isSelected()+"");
                    prop.setProperty("BDErgrunde",bmein2cb[2].isSelected()+"");
                    prop.setProperty("BDErgauto",bmein2cb[7].isSelected()+"");
                    prop.setProperty("BDErgkill",bmein2cb[3].isSelected()+"");
                    prop.setProperty("BDmove",bmein2cb[4].isSelected()+"");
                    prop.setProperty("BDbdnr",bmein2cb[5].isSelected()+"");
                    prop.setProperty("BDbdnr0",bmein2cb[19].isSelected()+"");
                    prop.setProperty("Rang",bmein2cb[6].isSelected()+"");
                    prop.setProperty("RecapEnde",bmein2cb[8].isSelected()+"");
                    // Recapanzeige is only set when one of the two buttons is selected; otherwise
                    // the key is left out of the file. The same holds for Ranganzeige and
                    // BDnamenvormod below.
                    if (bmeincbr[6].isSelected())
                    {
                        prop.setProperty("Recapanzeige","1");
                    }
                    else if (bmeincbr[7].isSelected())
                    {
                        prop.setProperty("Recapanzeige","2");
                    }
                    prop.setProperty("Reset",bmein2cb[9].isSelected()+"");
                    prop.setProperty("Reizung",bmein2cb[10].isSelected()+"");
                    prop.setProperty("Abspiel",bmein2cb[11].isSelected()+"");
                    prop.setProperty("Abspieltesten",bmein2cb[13].isSelected()+"");
                    prop.setProperty("Verteilungen",bmein2cb[12].isSelected()+"");
                    prop.setProperty("Namenanzeige",bmein2combo[0].getSelectedIndex()+"");
                    prop.setProperty("Ergebnisanzeige",bmein2combo[1].getSelectedIndex()+"");
                    if (bmeincbr[2].isSelected())
                    {
                        prop.setProperty("Ranganzeige","1");
                    }
                    else if (bmeincbr[5].isSelected())
                    {
                        prop.setProperty("Ranganzeige","2");
                    }
                    if (bmeincbr[10].isSelected())
                    {
                        prop.setProperty("BDnamenvor","1");
                    }
                    else if (bmeincbr[12].isSelected())
                    {
                        prop.setProperty("BDnamenvor","2");
                    }
                    else
                    {
                        prop.setProperty("BDnamenvor","0");
                    }
                    if (bmeincbr[13].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","0");
                    }
                    else if (bmeincbr[14].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","1");
                    }
                    else if (bmeincbr[15].isSelected())
                    {
                        prop.setProperty("BDnamenvormod","2");
                    }
                    prop.setProperty("HandRecordEin",bmein2cb[14].isSelected()+"");
                    prop.setProperty("HandRecordAus",bmein2cb[15].isSelected()+"");
                    if (bmeincbr[18].isSelected())
                    {
                    	prop.setProperty("HandRecordEinWann", "1");
                    }
                    else
                    {
                    	prop.setProperty("HandRecordEinWann", "0");
                    }
                    try (FileOutputStream out = new FileOutputStream(direct + "/bridgemate/data/" + database + ".ein"))
                    {
                    	prop.store(out, "BM-Einstellungen");
                    }
                }
                catch (Exception econ)
                {
                	econ.printStackTrace();
                }
                // The frame closes whether or not saving succeeded; errors are only printed.
                ifr3.setVisible(false);
                ifr3.dispose();
                if (restart)
            	{
            		restartbcs();
            	}
            }
        } );

        c.gridx = 1;
        c.gridy = 1;
        gb.setConstraints(pbut, c);
        p.add(pbut);


        scp = new JScrollPane();
        scp.setViewportView(p);
        ifr3.setContentPane(scp);
        // If the content is taller than the desktop, the scroll pane shows a vertical bar, so 20
        // pixels are added to the width. Both sides are then capped at the desktop size.
        Dimension dimdesk = turnierfenster.desk.getSize();
        Dimension dimifr = ifr3.getPreferredSize();
        if (dimdesk.height < dimifr.height) {
            dimifr.width = dimifr.width+20;
        }
        ifr3.setPreferredSize(new Dimension(Math.min(dimdesk.width, dimifr.width),Math.min(dimdesk.height, dimifr.height)));
        ifr3.pack();
        turnierfenster.desk.add(ifr3);
        ifr3.setVisible(true);

    }

}
