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
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * Holds the tournament and table state used to match team errors to table positions.
 * showerrortable fills most of these fields from the saved .bm file before it builds its dialog.
 */
public class BridgeMate {

	Merlin mer;
	Turnier turnier;
	KlasseNeu3 klasse;
	int durch;
	String database;
	TurnierFenster turnierfenster;
	Statement stat2;
	boolean team;
	javax.swing.Timer readnummerntimer;

	Font f5 = new Font("Arial", Font.PLAIN, 11);
	Vector zulesendeklassen;
	String[] kartensymbol2 = { "A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2" };

	int[] indexes = new int[27];
	int[][][][] bdshifttisch;
	Vector[][] tischindex = new Vector[27][];
	String[] tischfarbe = new String[27];
	int[] zumatrix;
	int[] startreiheklasse;
	JCheckBox[] namenbutton2;
	Vector<int[]> tischzu = new Vector<int[]>(), tischmerlin;
	Vector<Integer> tischneu = new Vector<Integer>();
	boolean[][] sendbdlive;
	Vector<String> tischbm;
	boolean replaceumlaut;
	int bcsversion = 0;
	JButton nummernbutton;
	String databasename;
	boolean bmnamenchanged;

	/**
	 * errorteams and rdv are parallel vectors: entry i is a team code and the round it was
	 * reported for. A halb above 0 only changes the frame title.
	 */
	public void showerrortable(Vector<Integer> errorteams, Vector<Integer> rdv, int halb) {
		// This is reset before the file is read, so a missing or unreadable file leaves an empty
		// class list for the OK handler rather than a stale one.
		zulesendeklassen = new Vector();
		int[] aktsessionh = new int[28];
		String[] position = { "Süd", "Nord", "West", "Ost" };
		try {
			// The objects must be read in exactly the order they were written. Any exception
			// silently stops the read, leaving the later fields with their previous values.
			File inf = new File(mer.home + "/bridgemate/data/" + database + ".bm");
			FileInputStream filein = new FileInputStream(inf);
			ObjectInputStream in = new ObjectInputStream(filein);
			zulesendeklassen = (Vector) (in.readObject());
			indexes = (int[]) (in.readObject());
			tischfarbe = (String[]) (in.readObject());
			bdshifttisch = (int[][][][]) (in.readObject());
			tischindex = (Vector[][]) (in.readObject());
			zumatrix = (int[]) (in.readObject());
			startreiheklasse = (int[]) (in.readObject());
			aktsessionh = (int[]) (in.readObject());
			tischneu = (Vector) (in.readObject());
			tischzu = (Vector) (in.readObject());
			sendbdlive = (boolean[][]) (in.readObject());
			tischbm = (Vector<String>) (in.readObject());
			tischmerlin = (Vector<int[]>) (in.readObject());
		} catch (Exception e) {
		}

		JInternalFrame ifra = new JInternalFrame("Fehlerhafte Spielernummern", true, true, true, true);
		if (halb > 0)
			ifra.setTitle("Fehlerhafte Spielernummern Halbzeit " + halb);
		Connection con2 = null;
		// These are one-element arrays so the anonymous listeners below can read values set here
		// and in the loop.
		boolean[] retartnt = new boolean[1];
		int[] rdh = new int[1];
		retartnt[0] = false;
		// The polling timer is paused while the dialog is open. retartnt records whether it was
		// running, so that only then is it restarted.
		if (readnummerntimer != null) {
			if (readnummerntimer.isRunning()) {
				readnummerntimer.stop();
				retartnt[0] = true;
			}
		}
		stat2 = null;
		try {
			con2 = DriverManager.getConnection(
					"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
			stat2 = con2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
		} catch (Exception e1) {}

		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);

		JLabel l0 = new JLabel(" Klasse ");
		c.gridx = 0;
		c.gridy = 0;
		gb.setConstraints(l0, c);
		p.add(l0);
		JLabel l1 = new JLabel(" Team ");
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;

		gb.setConstraints(l1, c);
		p.add(l1);
		JLabel l2 = new JLabel(" Tisch ");
		c.gridx = 3;
		c.gridy = 0;
		c.gridwidth = 2;

		gb.setConstraints(l2, c);
		p.add(l2);
		JLabel l3 = new JLabel(" Spielernummer ");
		c.gridx = 5;
		c.gridy = 0;
		c.gridwidth = 1;

		gb.setConstraints(l3, c);
		p.add(l3);
		JLabel l4e = new JLabel(" Name ");
		c.gridx = 6;
		c.gridy = 0;
		c.gridwidth = 1;

		gb.setConstraints(l4e, c);
		p.add(l4e);

		for (int i = 0; i < errorteams.size(); i++) {
			// Each code is team * 100 + class, so classes must stay below 100. For example, 1203
			// gives class 3, team 12.
			int kla = errorteams.elementAt(i) % 100, tnr = errorteams.elementAt(i) / 100;
			int rd = rdv.elementAt(i);
			// This is overwritten on every pass, so the OK handler re-reads using the round of the
			// last listed entry.
			rdh[0] = rd;
			JLabel la0 = new JLabel("" + kla);
			c.gridx = 0;
			// Each listed team takes four grid rows below the header, in the order North, South,
			// East, West. Every cell in this block uses the matching 1..4 + i * 4 offset.
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 0);
			c.anchor = GridBagConstraints.CENTER;
			gb.setConstraints(la0, c);
			p.add(la0);

			JLabel la1 = new JLabel("" + tnr);
			c.gridx = 1;
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 10);
			c.anchor = GridBagConstraints.EAST;

			gb.setConstraints(la1, c);
			p.add(la1);

			JLabel la2 = new JLabel("" + "Nord");
			c.gridx = 4;
			c.gridy = 1 + i * 4;
			c.insets = new Insets(10, 0, 0, 0);
			gb.setConstraints(la2, c);
			p.add(la2);

			JLabel la3 = new JLabel("" + "Süd");
			c.gridx = 4;
			c.gridy = 2 + i * 4;
			c.insets = new Insets(0, 0, 0, 0);
			gb.setConstraints(la3, c);
			p.add(la3);

			JLabel la4 = new JLabel("" + "Ost");
			c.gridx = 4;
			c.gridy = 3 + i * 4;
			gb.setConstraints(la4, c);
			p.add(la4);
			JLabel la5 = new JLabel("" + "West");
			c.gridx = 4;
			c.gridy = 4 + i * 4;
			gb.setConstraints(la5, c);
			p.add(la5);

			int tr = startreiheklasse[kla];
			// The class vector starts at minKlasse, so the class number is shifted to a zero-based
			// index.
			KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(kla - turnier.minKlasse);
			TeamDurchgangNeu4 td =
					(TeamDurchgangNeu4) klasseh.teamdurchgang.elementAt(durch);
			Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
			// Team numbers are split into blocks of size block. For example, with block 10, team
			// 23 is entry 3 of group 2.
			Vector tnhv = (Vector) teamnamen.elementAt(tnr / klasseh.block);
			TeamListeNeu3 tl = (TeamListeNeu3) tnhv.elementAt(tnr % klasseh.block);
			JLabel znal = new JLabel(tl.teamname);
			c.gridx = 2;
			c.gridy = 1 + i * 4;
			c.gridwidth = 1;
			c.insets = new Insets(10, 0, 0, 10);
			gb.setConstraints(znal, c);
			p.add(znal);
			// Any exception in the table scan, such as a bad name tag or a null statement, ends
			// the scan for this team only. The loop then continues with the next team.
			try {
				int trplus = 0;
				for (int j = 0; j < td.tische.size(); j++) {
					TeamMovegrunddatenNeu md;
					// When there are as many table groups as movements, each group has its own
					// movement. Otherwise two consecutive groups share movement j / 2.
					if (td.tische.size() == td.movements.size())
						md =
								(TeamMovegrunddatenNeu) td.movements.elementAt(j);
					else
						md =
								(TeamMovegrunddatenNeu) td.movements.elementAt(j / 2);
					Vector helpvector = (Vector) td.tische.elementAt(j);

					for (int tisch = 0; tisch < helpvector.size(); tisch++) {
						Object[] dat = (Object[]) helpvector.elementAt(tisch);
						Tischdaten tischdat = (Tischdaten) dat[0];
						int section = tischdat.tischreihe;
						String tfarbe = tischdat.tischfarbe;
						Vector tischh = (Vector) dat[1];
						// Rounds are 1-based, while the occupancy vector is 0-based.
						Tischbelegung tb = (Tischbelegung) tischh.elementAt(rd - 1);
						// For this movement type, passing the middle table moves the section
						// offset on by one. Only the zumatrix-based North query below reads
						// trplus.
						if (md.variante == 0 && (md.art % 10) == 2) {
							if (tisch == helpvector.size() / 2)
								trplus++;
						}
						// The key order (table group, table, class) must match the tuples stored
						// in tischmerlin. The same index in tischbm holds the section.table text.
						int[] findi = new int[3];
						findi[1] = tisch;
						findi[0] = j;
						findi[2] = kla;
						boolean suche = true;
						int suchindexh = -1;
						while (suche && suchindexh < tischmerlin.size() - 1) {
							suchindexh++;
							int[] such = (int[]) tischmerlin.elementAt(suchindexh);
							if (findi[0] == such[0] && findi[1] == such[1] && findi[2] == such[2])
								suche = false;
						}

						int suchindex = -1;
						if (!suche)
							suchindex = suchindexh;
						String suchi = ".";
						int trbmh = -1, tinrbmh = -1;
						// The text is parsed as section.table. For example, "2.7" gives section 2,
						// table 7. With no match, both stay -1.
						if (suchindex >= 0) {
							suchi = tischbm.elementAt(suchindex);
							trbmh = Integer.parseInt(suchi.substring(0, suchi.indexOf(".")));
							tinrbmh = Integer.parseInt(suchi.substring(suchi.indexOf(".") + 1));
						}
						// trbmh and tinrbmh are reassigned above, so these unchanged copies are
						// what the listeners may capture.
						int trbm = trbmh, tinrbm = tinrbmh;
						// Nord / Süd
						if (tb.nord / 100 == tnr) {
							// The section number is shown as a letter: 1 gives 'A', 2 gives 'B'.
							JLabel lb2 = new JLabel("" + (char) (65 + trbm - 1) + " " + tinrbm);
							c.gridx = 3;

							c.gridy = 1 + i * 4;
							c.insets = new Insets(10, 0, 0, 0);
							c.anchor = GridBagConstraints.EAST;

							gb.setConstraints(lb2, c);
							p.add(lb2);
							// This form uses the zumatrix section and no round. It is replaced
							// whenever bcsversion is 3200 or more.
							String sql = "SELECT * FROM PlayerNumbers WHERE Section ="
									+ zumatrix[tr + j + trplus] + " AND [Table] =" + tischdat.nummer
									+ " AND Direction ='N'";
							System.out.println("BCSVERS: " + bcsversion);
							// From 3200 on, rows are kept per round. Round 1 is read from Round=0
							// here, and then from Round=1 below, which wins if present.
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section ="
											+ trbm + " AND [Table] =" + tischdat.nummer
											+ " AND Direction ='N' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section ="
											+ trbm + " AND [Table] =" + tischdat.nummer
											+ " AND Direction ='N' and Round=" + rd;
							}
							int tnrbm = tnr;
							// If the connection above failed, stat2 is null. This call then throws
							// into the team-level catch.
							ResultSet rs2 = stat2.executeQuery(sql);
							String geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='N' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 1 + i * 4;

							c.insets = new Insets(10, 0, 0, 30);
							gb.setConstraints(lb2b, c);
							p.add(lb2b);
							// An empty or non-numeric stored number counts as 0, which leads to
							// the blank entry being selected.
							int gelesnr = 0;
							try {
								gelesnr = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr = 0;
							}
							// The prototype only fixes the box width. It is never an item.
							JComboBox spncb = new JComboBox();
							spncb.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb.setFont(f5);
							JComboBox spncb2;
							// Index 0 is a blank in both boxes. Items are then added to both in
							// lockstep, so index n is player n in the shown box, and the same
							// index in the hidden box holds the name that gets written.
							spncb.addItem(" ");
							boolean[] setspn = new boolean[1];
							setspn[0] = false;
							spncb2 = new JComboBox();
							spncb2.addItem(" ");
							// Pair asp fills player slots asp * 2 + 1 and asp * 2 + 2. An empty
							// name keeps its slot as "-", except a trailing empty second player of
							// the last pair, which is dropped.
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									// A "[BMn:...]" tag in bemerkungen[1] replaces the stored name
									// with the text up to the next ']'. For example, "[BM3:Abc]"
									// gives "Abc". A tag without ']' throws.
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									// Apostrophes become backticks because the name is placed
									// inside a quoted SQL literal. The result is cut to 18
									// characters.
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
							}
							// A stored number is team * 10 + player slot. For example, 124 is team
							// 12, slot 4. It is preselected only when it belongs to this team.
							if (gelesnr / 10 == tnr) {
								if ((gelesnr % 10) > 0
										&& (gelesnr % 10) <= tl.spielername.length)
									spncb.setSelectedIndex(gelesnr % 10);
							}
							else {
								spncb.setSelectedIndex(0);
							}
							// Changing the selection programmatically fires this listener. setspn
							// stays false until the initial selection is done, so building the
							// dialog writes nothing.
							spncb.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn[0]) {
										try {
											// con2 is closed once the dialog is built, so each
											// change opens and closes its own connection.
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											// Choosing the blank entry writes nothing, but still
											// turns the label black.
											if (spnrneu > 0) {
												String helpstr = (String) spncb2.getItemAt(spnrneu);
												// The new number is team * 10 + chosen index. For
												// example, team 12 with index 3 writes '123'.
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N'";
												if (bcsversion >= 3200) {

													// Round 1 updates both the Round=0 and Round=1 rows,
													// matching the two-step read above.
													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='N' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b.setText("" + (tnrbm * 10 + spnrneu));
												// This flag records that at least one player number
												// was changed from this dialog.
												bmnamenchanged = true;
											}
											lb2b.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 1 + i * 4;

							c.insets = new Insets(10, 0, 0, 0);
							gb.setConstraints(spncb, c);
							p.add(spncb);
							setspn[0] = true;
							// The label stays red until a selection is made in the box.
							lb2b.setForeground(Color.red);
							rs2.close();
							// The South, East and West queries always use the section from
							// tischbm, even below 3200.
							sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='S'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='S' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='S' and Round=" + rd;
							}
							rs2 = stat2.executeQuery(sql);
							geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='S' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b1 = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 2 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b1, c);
							p.add(lb2b1);
							int gelesnr1 = 0;
							try {
								gelesnr1 = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr1 = 0;
							}
							JComboBox spncb1 = new JComboBox();
							spncb1.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb1.setFont(f5);
							JComboBox spncb21;
							spncb1.addItem(" ");
							boolean[] setspn1 = new boolean[1];
							setspn1[0] = false;
							spncb21 = new JComboBox();
							spncb21.addItem(" ");
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb1.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb1.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
							}
							if (gelesnr1 / 10 == tnr) {
								if ((gelesnr1 % 10) > 0
										&& (gelesnr1 % 10) <= tl.spielername.length)
									spncb1.setSelectedIndex(gelesnr1 % 10);
							}
							else {
								spncb1.setSelectedIndex(0);
							}
							spncb1.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn1[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb21.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='S'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='S' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='S' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b1.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b1.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 2 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb1, c);
							p.add(spncb1);
							setspn1[0] = true;
							lb2b1.setForeground(Color.red);
							rs2.close();

						}

						// Ost / West
						if (tb.ost / 100 == tnr) {
							JLabel lb2 = new JLabel("" + (char) (65 + trbm - 1) + " " + tinrbm);
							c.gridx = 3;

							c.gridy = 3 + i * 4;
							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(lb2, c);
							p.add(lb2);
							String sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='E'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='E' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='E' and Round=" + rd;
							}
							int tnrbm = tnr;
							String geles = "";
							ResultSet rs2 = stat2.executeQuery(sql);
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='E' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 3 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b, c);
							p.add(lb2b);
							int gelesnr = 0;
							try {
								gelesnr = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr = 0;
							}
							JComboBox spncb, spncb2;
							spncb = new JComboBox();
							spncb2 = new JComboBox();
							spncb.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb.setFont(f5);
							spncb.addItem(" ");
							spncb2.addItem(" ");
							boolean[] setspn = new boolean[1];
							setspn[0] = false;
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb2.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb.addItem("-");
									spncb2.addItem("-");
								}
							}
							spncb.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb2.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='E'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='E' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='E' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 3 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb, c);
							p.add(spncb);
							// Here the preselection runs after the listener is attached. setspn is
							// still false at this point, so it does not trigger an update.
							if (gelesnr / 10 == tnr) {
								if ((gelesnr % 10) > 0
										&& (gelesnr % 10) <= tl.spielername.length)
									spncb.setSelectedIndex(gelesnr % 10);
							}
							else {
								spncb.setSelectedIndex(0);
							}
							setspn[0] = true;
							lb2b.setForeground(Color.red);
							rs2.close();
							sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
									+ tischdat.nummer + " AND Direction ='W'";
							if (bcsversion >= 3200) {
								if (rd == 1)
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='W' and Round=0";
								else
									sql = "SELECT * FROM PlayerNumbers WHERE Section =" + trbm + " AND [Table] ="
											+ tischdat.nummer + " AND Direction ='W' and Round=" + rd;
							}
							rs2 = stat2.executeQuery(sql);
							geles = "";
							if (rs2.next()) { // Nummer vorhanden
								geles = rs2.getString("Number");
							}
							if (bcsversion >= 3200 && rd == 1) {
								sql = "SELECT * FROM PlayerNumbers WHERE Section ="
										+ trbm + " AND [Table] =" + tischdat.nummer
										+ " AND Direction ='W' and Round=1";
								rs2 = stat2.executeQuery(sql);
								if (rs2.next()) { // Nummer vorhanden
									geles = rs2.getString("Number");
								}
							}
							JLabel lb2b1 = new JLabel("" + geles);
							c.gridx = 5;
							c.gridy = 4 + i * 4;

							c.insets = new Insets(0, 0, 0, 30);
							gb.setConstraints(lb2b1, c);
							p.add(lb2b1);
							int gelesnr1 = 0;
							try {
								gelesnr1 = Integer.parseInt(geles);
							} catch (Exception ae) {
								gelesnr1 = 0;
							}
							JComboBox spncb1 = new JComboBox();
							JComboBox spncb21;
							spncb1.setPrototypeDisplayValue(" Dr. Helena Rosental-Marquardt ");
							spncb1.setFont(f5);
							spncb1.addItem(" ");
							spncb21 = new JComboBox();
							spncb21.addItem(" ");
							boolean[] setspn1 = new boolean[1];
							setspn1[0] = false;
							for (int asp = 0; asp < tl.anzpaare; asp++) {
								if (tl.spielername[asp * 2].length() > 0) {
									spncb1.addItem(tl.spielername[asp * 2]);
									String nstro = tl.spielername[asp * 2];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 1) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
								if (tl.spielername[(asp * 2) + 1].length() > 0) {
									spncb1.addItem(tl.spielername[(asp * 2) + 1]);
									String nstro = tl.spielername[(asp * 2) + 1];
									if (tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") >= 0) {
										String strnh =
												tl.bemerkungen[1].substring(tl.bemerkungen[1].indexOf("[BM" + ((asp * 2) + 2) + ":") + 5);
										nstro = strnh.substring(0, strnh.indexOf("]"));
									}
									if (replaceumlaut)
										nstro = replaceum(nstro);
									nstro = nstro.replaceAll("'", "`");
									nstro = nstro.substring(0, Math.min(18, nstro.length()));
									spncb21.addItem(nstro);
								}
								else if (asp < tl.anzpaare - 1) {
									spncb1.addItem("-");
									spncb21.addItem("-");
								}
							}
							spncb1.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (setspn1[0]) {
										try {
											Connection con3 = DriverManager.getConnection(
													"jdbc:ucanaccess://" + databasename + ";singleconnection=true");
											Statement stat3 = con3.createStatement(
													ResultSet.TYPE_SCROLL_INSENSITIVE,
													ResultSet.CONCUR_UPDATABLE);
											int spnrneu = ((JComboBox) e.getSource()).getSelectedIndex();
											if (spnrneu > 0) {
												String helpstr = (String) spncb21.getItemAt(spnrneu);
												String sql =
														"UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='" + helpstr + "'"
																+ "  WHERE Section =" + trbm + " AND [Table] =" + tinrbm
																+ " AND Direction='W'";
												if (bcsversion >= 3200) {

													if (rd == 1)
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='W' and (Round=0 OR Round=1)";
													else
														sql = "UPDATE PlayerNumbers SET Updated=true, [Number]='"
																+ (tnrbm * 10 + spnrneu) + "', Name='"
																+ helpstr.replaceAll("'", "`") + "'" + "  WHERE Section ="
																+ trbm
																+ " AND [Table] =" + tinrbm
																+ " AND Direction='W' and Round=" + rd;
												}
												stat3.executeUpdate(sql);
												stat3.close();
												lb2b1.setText("" + (tnrbm * 10 + spnrneu));
												bmnamenchanged = true;
											}
											lb2b1.setForeground(Color.black);
											con3.close();
										} catch (Exception sqle) {
											sqle.printStackTrace();
										}
									}
								}
							});
							c.gridx = 6;
							c.gridy = 4 + i * 4;

							c.insets = new Insets(0, 0, 0, 0);
							gb.setConstraints(spncb1, c);
							p.add(spncb1);
							if (gelesnr1 / 10 == tnr) {
								if ((gelesnr1 % 10) > 0
										&& (gelesnr1 % 10) <= tl.spielername.length)
									spncb1.setSelectedIndex(gelesnr1 % 10);
							}
							else {
								spncb1.setSelectedIndex(0);
							}
							setspn1[0] = true;
							lb2b1.setForeground(Color.red);
							rs2.close();
						}
					}

				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		// The read connection is only needed while the dialog is built. It may be null if opening
		// it failed.
		try {
			con2.close();
		} catch (Exception e) {}
		JPanel cont = new JPanel();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		JScrollPane cs = new JScrollPane();
		cs.setViewportView(p);
		JPanel pt = new JPanel();
		JPanel pb = new JPanel();
		pt.add(new JLabel("Teams mit nicht zugeordneten Spielern"));
		cont.add(pt);
		cont.add(cs);
		Button buh = new Button();
		pb.add(buh.okbutton);
		pb.add(buh.exitbutton);
		// Closing restarts the timer only if this dialog stopped it.
		buh.exitbutton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (retartnt[0])
					readnummerntimer.restart();
				ifra.setVisible(false);
			}
		});
		buh.okbutton.addActionListener(new ActionListener() {

			// The dialog is hidden before re-reading, which uses the round stored in rdh.
			public void actionPerformed(ActionEvent e) {
				ifra.setVisible(false);
				int butret = new BM_database().readnamentbutler(mer, turnierfenster, turnier,
						durch,
						BridgeMate.this, rdh[0]);
				// Any non-negative result refreshes the live-name checkboxes. namenbutton2 is
				// indexed in the same order as zulesendeklassen. A negative result leaves the
				// timer stopped.
				if (butret >= 0) {
					for (int l = 0; l < zulesendeklassen.size(); l++) {
						Vector hv = (Vector) zulesendeklassen.elementAt(l);
						int klnr = ((Integer) hv.elementAt(0)).intValue();
						KlasseNeu3 klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
						if (team) {
							TeamDurchgangNeu6 td =
									(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
							namenbutton2[l].setSelected(!td.shownamenlive);
						}
					}
					// A result of 1 turns the numbers button green and keeps the timer stopped.
					// Any other non-negative result resumes polling.
					if (butret == 1) {
						nummernbutton.setBackground(Color.green);
					}
					else {
						if (retartnt[0])
							readnummerntimer.restart();
					}
				}
			}

		});
		buh.exitbutton.setToolTipText(
				"<html>Fenster schließen<br><br>Zum Zuordnen der Spieler bitte die Spielernummern erneut einlesen</html>");
		buh.okbutton.setToolTipText("<html>Die Spielernummern erneut einlesen</html>");
		cont.add(pb);
		cont.setPreferredSize(new Dimension(450, 500));
		ifra.setContentPane(cont);
		ifra.pack();
		turnierfenster.desk.add(ifra, 2);
		ifra.setVisible(true);
	}

	/**
	 * Used on player names before they go to the terminal database when replaceumlaut is set. Only
	 * the seven listed characters are changed, so for example "Müßig" becomes "Muessig".
	 */
	public String replaceum(String str) {
		str = str.replaceAll("ä", "ae");
		str = str.replaceAll("ü", "ue");
		str = str.replaceAll("ö", "oe");
		str = str.replaceAll("Ä", "Ae");
		str = str.replaceAll("Ü", "Ue");
		str = str.replaceAll("Ö", "Oe");
		str = str.replaceAll("ß", "ss");
		return str;
	}

	// Baut aus der Kartenverteilung die vier Hände (je Farbe ein String) für den Insert-Befehl;
	// ist eine Hand ungültig, wird ein leerer String geliefert
	public String gethand(int[] kn) {
		// kn needs 52 entries: index suit * 13 + rank, with rank 0 = Ace down to 12 = Two. Each
		// value is the hand 0..3 that holds the card. A value outside 0..3 throws.
		String savedb = "";
		if (kn != null) {
			Vector bh[][] = new Vector[4][4];
			for (int jh = 0; jh < 4; jh++) {
				for (int kh = 0; kh < 4; kh++) {
					bh[jh][kh] = new Vector();
				}
			}
			for (int kh = 0; kh < 4; kh++) {
				for (int jh = 0; jh < 13; jh++) {
					// Ranks are visited from Ace downwards, so every suit string comes out in
					// descending order, for example "AKT4".
					bh[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
				}
			}
			String[][] h = new String[4][4];

			for (int lh = 0; lh < 4; lh++) {
				h[lh][0] = "";
				h[lh][1] = "";
				h[lh][2] = "";
				h[lh][3] = "";
				for (int kh = 0; kh < 4; kh++) {
					for (int jh = 0; jh < bh[lh][kh].size(); jh++) {
						h[lh][kh] += bh[lh][kh].elementAt(jh);
					}
				}
			}
			int ri = 0;
			for (; ri < 4; ri++) {
				// A hand passes only if it holds exactly 13 cards and does not hold all 13 cards
				// of the suit with its own index.
				if (h[ri][ri].length() != 13 && (h[ri][0] + h[ri][1] + h[ri][2] + h[ri][3]).length() == 13) {
					// Each valid hand appends four quoted suit strings, each preceded by a comma,
					// so a complete deal gives 16 values ready to follow existing insert columns.
					savedb += ",'" + h[ri][0] + "','" + h[ri][1] + "','" + h[ri][2] + "','" + h[ri][3] + "'";
				}
				else {
					// One invalid hand discards everything built so far. Setting ri to 4 ends the
					// loop, so a partial deal is never returned.
					savedb = "";
					ri = 4;
				}
			}

		}
		return savedb;
	}

}
