/*
 * Connects to the Bridgemate scoring database (a .bws file opened as an Access file through the
 * UCanAccess JDBC driver) for one class and one round of a Merlin tournament, and moves results in
 * both directions. The constructor derives the database name and path from the tournament window
 * and opens con, which every query and insert then shares. getallbidding and getallplay walk the
 * table assignments and call getbidding or getplay for each round and board, using getsection to
 * map a table row and table to its Bridgemate section. setanschriften and updateanschrift write
 * entered scores into ReceivedData, reading the serialized <database>.bm file, whose objects must
 * be read in their written order. updateanschrift closes con when it finishes, so a later call
 * needs createVerbindung first; restartbcs launches BMPro or BSControl on the same file.
 */
import java.awt.Font;
import java.awt.HeadlessException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.util.Date;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * Each instance is tied to the class and round that the tournament window shows when it is built;
 * klassenr, durch, paardurchgang and teamdurchgang are set only in the constructor.
 */
public class BridgeMateDatabase {

	/**
	 * Null until createVerbindung succeeds; closeVerbindung closes it but keeps the reference, so
	 * a null check does not show whether it is still open.
	 */
	Connection con=null;
	Merlin mer;
	Turnier turnier;
	KlasseNeu3 klasse;
	int klassenr;
	int durch;
	/**
	 * File base name without extension, shared by the .bws database and the .bm assignment file
	 * under mer.home/bridgemate/data.
	 */
	String database;
	/**
	 * Full path of the .bws file that createVerbindung opens.
	 */
	String databasename;
	PaarDurchgangNeu6 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;
	String lf;
	String rechnername;
	TurnierFenster turnierfenster;
	/**
	 * True only when the window's runtime class name is exactly TeamTurnierFenster; it selects
	 * teamdurchgang's tables and the team form of pair numbers, (n / 100) % 1000.
	 */
	boolean team;
	boolean individual;
	Action readupdateAction;
	Action readupdate2Action;
	boolean readok=true;
	Timer readtimer;
	Timer readtimer2;
	int readsec=10;
	
	int anzange;
	int anztische;
	int anzrunden;
	int anzboards;
	int anzanschriften;

	// Schriftarten
	Font f1 = new Font("Arial", Font.BOLD, 16);
	Font f2 = new Font("Arial", Font.PLAIN, 13);
	Font f3 = new Font("Arial", Font.PLAIN, 16);
	Font f4 = new Font("Arial", Font.PLAIN, 9);
	int timermodus;
	int timer2modus;


	WholeNumberField l4,l8;
	WholeNumberField[] l4a,l8a;
	int anzanneu;
	JLabel errorlabel;
	String errorstring="Klasse: Qualifikation Tischreihe 8: BoardNr. 88_ Anschrift 8888 - 8888 nicht gefunden - 88";
	JButton startbutton,stopbutton,resetbutton,sicherbutton,closebutton;
	DataOutputStream controlfileout, errorfileout;
	
	Vector zulesendeklassen;
	boolean create=false;
	int sections=0;
	int sectionsges=0;
	int[] empty;
	
	Vector<String> errorvector = new Vector<String>();
	Vector<String> warnungvector = new Vector<String>();
	JButton fehlerbutton, fehlerbutton2;
	
	int anzangekl[], anzanneukl[], anzanschriftenkl[];
	JInternalFrame ifr;
	Vector<String> allsp, farbe, karte;
	JInternalFrame errorpane;
	JLabel errorlabel2, errorlabel3;
	JPanel errorcont;
	JScrollPane scrollpane;
	
	/**
	 * Suit symbols in spade, heart, diamond, club order; the write paths replace these with S, H,
	 * D and C.
	 */
	String[] farbe1 = { "\u2660", "\u2665", "\u2666", "\u2663" };
	/**
	 * German rank letters, with D and B where English uses Q and J; the lead-card conversion maps
	 * B to J and D to Q.
	 */
	String[] kartensymbol = { "A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3", "2" };
	String[] hand = { "Nord", "Ost", "Süd", "West" };
	
	JCheckBox testbox;
	JButton nbut;
	
	ScoreEingabe sc;
	ScoreEingabe2 sc2;
	KampfeinzelAus sc3;
	
	int[] indexes = new int[27], indexes2 = new int[27];

	int[][][][] bdshifttisch;
	Vector[][] tischindex = new Vector[27][];
	String[] tischfarbe = new String[27];

	File bmin1, bmin2;
	int change = 0;
	boolean dirty = false;
	
	File testf;
	int boardshift;
	boolean vugraphmodus=false;
	int[] firstvurd,lastvurd;
	boolean barometer=false;
	String speicherort;
	
	/**
	 * Per Bridgemate row index (26 slots), the section number written to the database;
	 * setanschriften starts it at i+1 and overwrites it from the .bm file.
	 */
	int[] zumatrix;
	int[][] moveupdate;
	/**
	 * Per row index, whether that row's scores are sent; setanschriften skips rows set to false.
	 */
	boolean[] zumatrixb;
	/**
	 * First Bridgemate row index of each class, indexed by class number and read from the .bm
	 * file.
	 */
	int[] startreiheklasse;
	JCheckBox modusbox,modusbox2;
	int bmpftpversion=1;
	int[] lastsegment;
	Vector<String> livetickerdatei = new Vector<>();
	Vector<String> livetickerdateineu = new Vector<>();
	int livetickermodus=4;
	Vector[] changebd,changeteam;
	JCheckBox namenbutton;
	JCheckBox[] namenbutton2;
	
	int[][] anzbdalt;
	
	boolean updateanzeige=false;
	int maxsendenversuche=2;
	int senden=1;
	boolean namenchanged=false;
	
	JDialog dia;
	Vector<int[]> tischzu = new Vector<>();
	Vector<Integer> tischneu = new Vector<>();
	boolean gesamt=false;
	JLabel maxanschriftenl;
	JLabel[] maxanschriftenlkl;
	boolean[][] sendbdlive;
	/**
	 * Filled by updateanschrift from the .bm file and paired index by index with tischbm, as
	 * getsection describes.
	 */
	Vector<int[]> tischmerlin;
	Vector<String> tischbm;
	
	boolean liveneu=false;
	boolean first=true;
	
	boolean englisch=false;
	MerlinFtp ftp;
	boolean livetickerupload;
	/**
	 * Set for pair events (neither team nor individual) whose movesystem is 2; the chosen session
	 * number is appended to the database name.
	 */
	boolean sessions;
	int sessionnr;
	/**
	 * True when this round's score system is 2 (scoresystemq for class 0, scoresystem otherwise);
	 * restartbcs then starts BSControl instead of BMPro.
	 */
	boolean bridgescorer;
	
	/**
	 * Resolves the class, round and scoring mode from the window, asks for a session number where
	 * needed, builds the database file name and path, and opens the connection.
	 */
	BridgeMateDatabase(Merlin par, TurnierFenster tf) {
		mer = par;
		turnierfenster = tf;
		rechnername=mer.pcname;
		if(rechnername==null) rechnername="";
		
		turnier = tf.turnier;
		// The class vector starts at turnier.minKlasse, so the active class number is shifted by
		// it; for example, minKlasse 1 and aktKlasse 3 pick element 2.
		klasse=tf.klasse.elementAt(tf.aktKlasse-turnier.minKlasse);
		speicherort=(String)klasse.dummyvector.elementAt(4);
		klassenr = tf.aktKlasse;
		durch = tf.aktDurchgang;
		paardurchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(durch);
		teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durch);
		team = tf.getClass().getName().equals("TeamTurnierFenster");
		individual = turnierfenster.art == 0;
		// English output is chosen when the tournament name contains one of two event names or
		// when the global flagenglisch is set.
		englisch=turnier.name.indexOf("Bonn Nations Cup")>=0||
				turnier.name.indexOf("German Bridge Team Trophy")>=0
				||mer.dein.flagenglisch;
				
		sessions=false;
		sessionnr=0;
		if(!team&&!individual&&paardurchgang.movesystem==2) {
			sessions=true;
			sessionnr=1;
			// The suggestion counts five rounds per session: with 12 of 20 rounds scored, 12/5+1 =
			// 3; once all rounds are scored, e.g. 20 of 20, the finished session 20/5 = 4 is
			// offered instead.
			int aktsessionh=paardurchgang.anzrundengescortmax/5+1;
			if(paardurchgang.anzrundengescortmax==paardurchgang.anzrundenmax)
				aktsessionh=paardurchgang.anzrundengescortmax/5;
			// A cancelled dialog returns null and non-numeric input fails to parse; both are
			// caught, which leaves sessionnr at 1.
			try {
				int aktsessionret = Integer.parseInt(
				JOptionPane.showInputDialog("Database für (Mini-)Session: ",aktsessionh));
				sessionnr=aktsessionret;
			}catch(Exception e) {}
		}
		
		// Example: control file name "Open Pairs", round 2 and class 0 give "Open Pairs_2_quali",
		// with session 3 "Open Pairs_2_quali_session_3", and after spaces are removed
		// "OpenPairs_2_quali_session_3".
		String dan = tf.bridgematecontrolfilename;
		if (klassenr == 0)
			database = dan + "_" + durch + "_quali";
		else
			database = dan + "_" + durch;
		if(sessions) database+="_session_"+sessionnr;
		database=database.replaceAll(" ","");
		String dbdat = mer.home + "/bridgemate/database/" + database + ".bws";
		// Class 0 (qualification) checks scoresystemq and other classes check scoresystem; only
		// with an active BridgeScorer does the file move to the event's DATA folder, otherwise the
		// default path stays.
		if(turnierfenster.aktKlasse>0&&turnierfenster.scoresystem[durch]==2) {
			bridgescorer=true;
			if (turnierfenster.bsactiv)
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
		}
		if(turnierfenster.aktKlasse==0&&turnierfenster.scoresystemq[durch]==2) {
			bridgescorer=true;
			if (turnierfenster.bsactiv)
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
		}
		databasename = dbdat;
		// Failure is only printed; con then stays null, and each later statement fails inside its
		// own method's catch.
		try {
			createVerbindung(database);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts the external control program on this database: BSControl for BridgeScorer rounds,
	 * otherwise BMPro. The started process is stored in mer.bmProcess and is not waited for.
	 */
	public void restartbcs() {
		try {
			String bmcontrol;
			if (bridgescorer)
				bmcontrol = mer.BMdefault.verzeichnis3;
			else
				bmcontrol = mer.BMdefault.verzeichnis;
			// bei aktivem BridgeScorer wird Event/DATA als Verzeichnis mitgegeben
			String daordner = "bridgemate/database/";
			// With an active BridgeScorer and a non-empty event folder, the program is pointed at
			// the event's DATA folder, matching the path that the constructor chose.
			if (bridgescorer && !mer.eventordner.isEmpty() && turnierfenster.bsactiv)
				daordner = mer.eventordner + "/DATA/";
			// Without bsactiv, the BSControl file path stays relative (bridgemate/database/...),
			// and because exec gets no directory it resolves against this JVM's working directory.
			if (bridgescorer) {
				if (turnierfenster.bsactiv) {
					// BOS is started with the event folder's name only when the event differs from
					// the one started last; aktevent records it, so a repeated call does not start
					// it twice.
					if(!mer.eventordner.equals(turnierfenster.aktevent)) {
						Runtime.getRuntime().exec(new String[] {"C:/BOS/BOS", new File(mer.eventordner).getName()});
						turnierfenster.aktevent=mer.eventordner;
					}
					mer.bmProcess = Runtime.getRuntime()
							.exec(new String[] {bmcontrol + "/BSControl", "/f:[" + daordner + database + ".bws]"});
				} else
					mer.bmProcess = Runtime.getRuntime()
							.exec(new String[] {bmcontrol + "/BSControl", "/f:[bridgemate/database/" + database + ".bws]"});
			} else {
				// For BMPro the install directory is checked first; if it is missing, an error
				// dialog is shown and nothing is launched.
				if (!(new File(bmcontrol)).exists()) {
					JOptionPane.showMessageDialog(null,
							"Das angegebene Verzeichnis für die Bridgemate Control Software existiert nicht.\n"
									+ "BCS wird nicht gestartet!\n\n"
									+ "Zum direkten Starten von BCS Geben Sie bitte den richtigen Pfad auf das Installationsverzeichnis ein.\n"
									+ "Bitte überprüfen Sie auch die Angaben unter Einstellungen -> Bridgemate-Einstellungen",
							"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				} else {
					// BMPro runs with mer.home/bridgemate/database as its working directory, so
					// the bare file name in /f:[...] resolves to the file the constructor chose in
					// the default case.
					String[] args = new String[3];
					args[0] = bmcontrol + "/BMPro";
					args[1] = "/f:[" + database + ".bws]";
					args[2] = "/m";
					mer.bmProcess = Runtime.getRuntime().exec(args, null, new File(mer.home + "/bridgemate/database"));
				}
			}
		} catch (java.io.IOException|HeadlessException ee) {
			// Only I/O failures from exec and headless-dialog failures are caught; they are
			// printed and the method returns normally.
			ee.printStackTrace();
		}
	}
	
	/**
	 * Opens con on the databasename field. Exceptions are printed and reported as false. Any
	 * previous con is replaced without being closed.
	 */
	public boolean createVerbindung(String datname) {
		try {
			// databasename is the .bws in mer.home/bridgemate/database, or in the event's DATA
			// folder for an active BridgeScorer.
			con = DriverManager.getConnection("jdbc:ucanaccess://" + databasename+";singleconnection=true");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Closes con and reports false instead of throwing, including when con was never opened and is
	 * still null.
	 */
	public boolean closeVerbindung() {
		try {
			con.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Makes an SQL string literal by doubling embedded single quotes: O'Neil becomes 'O''Neil'.
	 * Text taken from score data goes through here, while numbers are concatenated bare.
	 */
	private static String quoted(String s) {
		return "'" + s.replace("'", "''") + "'";
	}

	/**
	 * Runs an INSERT with no column list, so value must give every column in the table's own order
	 * as ready SQL literals. Returns false after printing any failure.
	 */
	public boolean setData(String tabelle,String value) {
		try {
			String sqlstat = "INSERT INTO " + tabelle + " VALUES (" + value + ")";
			try (Statement stmt = con.createStatement()) {
				stmt.executeUpdate(sqlstat);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same as the method above but with an explicit column list; value must match felder in count
	 * and order.
	 */
	public boolean setData(String tabelle,String felder,String value) {
		try {
			String sqlstat = "INSERT INTO " + tabelle + " ("+felder+") VALUES (" + value + ")";
			try (Statement stmt = con.createStatement()) {
				stmt.executeUpdate(sqlstat);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Reads one auction for a section, table, round and board and lays it out as four columns (0
	 * W, 1 N, 2 E, 3 S) with one row per bidding round. Returns null when no bids remain, the
	 * initial 4×0 array when the query fails before the grid is built, and otherwise the filled
	 * grid with '-' before the first bid and '' after the last.
	 */
	public String[][] getbidding(int section,int table,int round,int bdnr) {
		String[][] bidding=new String[4][0];
		try (Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)) {
			String query = "SELECT * FROM BiddingData where (Section=" + section+" AND [Table]="+table
					+" AND Round="+round+" AND Board="+bdnr+")";
			ResultSet rs = stmt.executeQuery(query);
			int first=0;
			Vector<String> dirc=new Vector<>();
			dirc.add("W");dirc.add("N");dirc.add("E");dirc.add("S");
			Vector<Object[]> bvh=new Vector<>();
			// Rows are taken in the order the result set gives them. An erased row drops the entry
			// kept last and is not kept itself, so a bid followed by its erasure leaves neither.
			// An erasure with nothing kept throws, and the catch then returns the 4×0 array.
			while(rs.next()) {
				String bid=rs.getString("Bid");
				String himmel = rs.getString("Direction");
				int count=rs.getInt("Counter");
				int pos=dirc.indexOf(himmel);
				int anzbids = count + pos;
				Object[] hb=new Object[3];
				hb[0]=count;
				hb[1]=pos;
				hb[2]=bid;
				boolean geloescht=rs.getBoolean("Erased");
				if(geloescht) {
					bvh.removeElementAt(bvh.size()-1);
					continue;
				}
				bvh.add(hb);
			}
			if(bvh.isEmpty())return null;
			Object[] obh=bvh.lastElement();
			int lastcount=(Integer)obh[0];
			int lastpos=(Integer)obh[1];
			// bdnr%4 is the column of the board's dealer under the usual rotation (board 1 gives 1
			// = N, board 4 gives 0 = W). Example, board 2 with five bids: (5+2+3)/4 = 2 rows, and
			// the last bid is in row (5+2-1)/4 = 1, where the columns after it get ''.
			int anzbids = (lastcount + bdnr%4+ 3) / 4;
			bidding=new String[4][anzbids];
			for (int i = lastpos + 1; i < 4; i++)
				bidding[i][(lastcount + bdnr%4-1) / 4] = "";
			Object[] obh0=bvh.elementAt(0);
			int firstcount=(Integer)obh0[0];
			int firstpos=(Integer)obh0[1];
			// Columns before the first bidder get '-' in row 0. Row sizing uses bdnr%4 and
			// placement uses firstpos, so the two agree when the dealer bids first. Example, board
			// 2 with firstpos 2: counter 3 (W) lands in row (3+2-1)/4 = 1.
			for (int i=0;i<firstpos;i++) {
				bidding[i][0] = "-";
			}
			for(int i=0;i<bvh.size();i++) {
				Object[] aktob=bvh.elementAt(i);
				int aktpos=(Integer)aktob[1];
				int aktcount=(Integer)aktob[0];
				bidding[aktpos][(aktcount+firstpos-1) / 4] = (String)aktob[2];;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return bidding;
	}
	
	/**
	 * Reads the card play for one board into four columns (W, N, E, S), one row per block of four
	 * counters: counters 1–4 fill row 0 and 5–8 fill row 1. Erased rows undo the last kept card as
	 * in getbidding. Returns null when no cards remain or when the query fails before the grid is
	 * built.
	 */
	public String[][] getplay(int section,int table,int round,int bdnr) {
		String[][] play=null;
		try (Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)) {
			String query = "SELECT * FROM PlayData where (Section=" + section+" AND [Table]="+table
					+" AND Round="+round+" AND Board="+bdnr+")";
			ResultSet rs = stmt.executeQuery(query);
			int first=0;
			Vector<String> dirc=new Vector<>();
			dirc.add("W");dirc.add("N");dirc.add("E");dirc.add("S");
			Vector<Object[]> bvh=new Vector<>();
			while(rs.next()) {
				String playcard=rs.getString("Card");
				String himmel = rs.getString("Direction");
				int count=rs.getInt("Counter");
				int pos=dirc.indexOf(himmel);
				int anzbids = count + pos;
				Object[] hb=new Object[3];
				hb[0]=count;
				hb[1]=pos;
				hb[2]=playcard;
				boolean geloescht=rs.getBoolean("Erased");
				if(geloescht) {
					bvh.removeElementAt(bvh.size()-1);
					continue;
				}
				bvh.add(hb);
			}
			if(bvh.isEmpty())return null;
			Object[] obh=bvh.lastElement();
			int lastcount=(Integer)obh[0];
			int lastpos=(Integer)obh[1];
			// Example: 13 cards give (13+3)/4 = 4 rows. All four cells of the last row, (13-1)/4 =
			// 3, start as '', so unplayed seats read empty and played cards overwrite their cells.
			int anzbids = (lastcount + 3) / 4;
			play=new String[4][anzbids];
			for (int i = 0; i < 4; i++)
				play[i][(lastcount-1) / 4] = "";
			Object[] obh0=bvh.elementAt(0);
			int firstcount=(Integer)obh0[0];
			int firstpos=(Integer)obh0[1];
			// Seats before the opening leader's column get '-' in row 0. Each card's row depends
			// only on its counter, not on which seat played it.
			for (int i=0;i<firstpos;i++) {
				play[i][0] = "-";
			}
			for(int i=0;i<bvh.size();i++) {
				Object[] aktob=bvh.elementAt(i);
				int aktpos=(Integer)aktob[1];
				int aktcount=(Integer)aktob[0];
				play[aktpos][(aktcount-1) / 4] = (String)aktob[2];;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return play;
	}
	
	/**
	 * Rebuilds paardurchgang.bidding from the database, one entry per board at index board number
	 * − 1, for team events as well. Each entry holds four parallel vectors: [0] pair numbers, [1]
	 * an index into [3], [2] 0 for the NS pair and 1 for the EW pair, and [3] the bidding grids.
	 * Each auction found adds one grid and two entries, one per pair, both pointing at that grid.
	 */
	public void getallbidding(){
		Vector haende=paardurchgang.boards;
		Vector tische;
		if(team)
			tische = teamdurchgang.tische;
		else
			tische = paardurchgang.tische;
		Vector bidding=paardurchgang.bidding;
		bidding.clear();
		for(int i=0;i<haende.size();i++) {
			Vector hv=new Vector();
			hv.add(new Vector());
			hv.add(new Vector());
			hv.add(new Vector());
			hv.add(new Vector());
			bidding.add(hv);
		}
		// tische holds one vector per table row, and each element is {Tischdaten, a vector of
		// Tischbelegung3 per round}. The row index i and the position trhelp go to getsection,
		// which rereads the .bm file on every call.
		for(int i=0;i<tische.size();i++) {
			Vector helpvector=(Vector)tische.elementAt(i);
			for(int trhelp=0;trhelp<helpvector.size();trhelp++) {
				Object[] dat=(Object[])helpvector.elementAt(trhelp);
				Tischdaten tischdat=(Tischdaten)dat[0];
				Vector tisch=(Vector)dat[1];
				int tischnr=tischdat.nummer;
				if(tischnr==0) tischnr=trhelp+1;
				int section=getsection(i,trhelp);
				for(int rd=0;rd<tisch.size();rd++) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(rd);
					// A round's boards run from boardsatz*anzboards+1+boardshift to
					// (boardsatz+1)*anzboards+boardshift; for example, boardsatz 2, anzboards 3
					// and boardshift 0 give boards 7–9. Rounds are sent 1-based as rd+1.
					for(int bdnr=tb.boardsatz*tb.anzboards+1+tb.boardshift;bdnr<=(tb.boardsatz+1)*tb.anzboards+tb.boardshift;bdnr++) {
						// A table number of 0 falls back to its position+1.
						String[][]bids=getbidding(section, tischnr, rd+1, bdnr);
						if(bids!=null) {
							Vector hv=(Vector)bidding.elementAt(bdnr-1);
							Vector<Integer> paarnrv=(Vector)hv.elementAt(0);
							Vector<Integer> posv=(Vector)hv.elementAt(1);
							Vector<Integer> hiv=(Vector)hv.elementAt(2);
							Vector<String[][]> bidv=(Vector)hv.elementAt(3);
							int help=bidv.size();
							bidv.add(bids);
							posv.add(help);hiv.add(0); paarnrv.add(tb.nord);
							posv.add(help);hiv.add(1); paarnrv.add(tb.ost);
						}
					}
					// An extra board (zusatz > 0) is read the same way under its own board number.
					if(tb.zusatz>0) {
						String[][] bids=getbidding(section, tischnr, rd+1, tb.zusatz);
						if(bids!=null) {
							Vector hv=(Vector)bidding.elementAt(tb.zusatz-1);
							Vector<Integer> paarnrv=(Vector)hv.elementAt(0);
							Vector<Integer> posv=(Vector)hv.elementAt(1);
							Vector<Integer> hiv=(Vector)hv.elementAt(2);
							Vector<String[][]> bidv=(Vector)hv.elementAt(3);
							int help=bidv.size();
							bidv.add(bids);
							posv.add(help);hiv.add(0); paarnrv.add(tb.nord);
							posv.add(help);hiv.add(1); paarnrv.add(tb.ost);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Follows the same walk as getallbidding, but fills paardurchgang.playdata with getplay grids
	 * in the same four-vector layout per board.
	 */
	public void getallplay(){
		Vector haende=paardurchgang.boards;
		Vector tische;
		if(team)
			tische = teamdurchgang.tische;
		else
			tische = paardurchgang.tische;
		Vector bidding=paardurchgang.playdata;
		bidding.clear();
		for(int i=0;i<haende.size();i++) {
			Vector hv=new Vector();
			hv.add(new Vector());
			hv.add(new Vector());
			hv.add(new Vector());
			hv.add(new Vector());
			bidding.add(hv);
		}
		for(int i=0;i<tische.size();i++) {
			Vector helpvector=(Vector)tische.elementAt(i);
			for(int trhelp=0;trhelp<helpvector.size();trhelp++) {
				Object[] dat=(Object[])helpvector.elementAt(trhelp);
				Tischdaten tischdat=(Tischdaten)dat[0];
				Vector tisch=(Vector)dat[1];
				int tischnr=tischdat.nummer;
				if(tischnr==0) tischnr=trhelp+1;
				int section=getsection(i,trhelp);
				for(int rd=0;rd<tisch.size();rd++) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(rd);
					for(int bdnr=tb.boardsatz*tb.anzboards+1+tb.boardshift;bdnr<=(tb.boardsatz+1)*tb.anzboards+tb.boardshift;bdnr++) {
						String[][]bids=getplay(section, tischnr, rd+1, bdnr);
						if(bids!=null) {
							Vector hv=(Vector)bidding.elementAt(bdnr-1);
							Vector<Integer> paarnrv=(Vector)hv.elementAt(0);
							Vector<Integer> posv=(Vector)hv.elementAt(1);
							Vector<Integer> hiv=(Vector)hv.elementAt(2);
							Vector<String[][]> bidv=(Vector)hv.elementAt(3);
							int help=bidv.size();
							bidv.add(bids);
							posv.add(help);hiv.add(0); paarnrv.add(tb.nord);
							posv.add(help);hiv.add(1); paarnrv.add(tb.ost);
						}
					}
					if(tb.zusatz>0) {
						String[][] bids=getplay(section, tischnr, rd+1, tb.zusatz);
						if(bids!=null) {
							Vector hv=(Vector)bidding.elementAt(tb.zusatz-1);
							Vector<Integer> paarnrv=(Vector)hv.elementAt(0);
							Vector<Integer> posv=(Vector)hv.elementAt(1);
							Vector<Integer> hiv=(Vector)hv.elementAt(2);
							Vector<String[][]> bidv=(Vector)hv.elementAt(3);
							int help=bidv.size();
							bidv.add(bids);
							posv.add(help);hiv.add(0); paarnrv.add(tb.nord);
							posv.add(help);hiv.add(1); paarnrv.add(tb.ost);
						}
					}
				}
			}
		}
	}
	
	// Bridgemate section of table ti in Merlin table row tr of this class, from the assignment
	// saved in <database>.bm (tischbm "section.table" parallel to tischmerlin {row, table, class}).
	private int getsection(int tr,int ti) {
		// The first 11 serialized objects are skipped, so this count must follow the order in
		// which the .bm file was written: tischbm is the 12th object and tischmerlin the 13th, as
		// updateanschrift also reads them.
		try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(mer.home+"/bridgemate/data/"+database+".bm"))) {
			for (int i=0;i<11;i++) in.readObject();
			Vector<String> tbm=(Vector<String>)in.readObject();
			Vector<int[]> tml=(Vector<int[]>)in.readObject();
			for (int i=0;i<tml.size();i++) {
				int[] t=tml.elementAt(i);
				// A match needs the row, the table and this instance's class; the section is the
				// text before the first '.'.
				if (t[0]==tr && t[1]==ti && t[2]==klassenr) return Integer.parseInt(tbm.elementAt(i).substring(0,tbm.elementAt(i).indexOf('.')));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing file, a read error or no matching entry all give section 1.
		return 1;
	}

	/**
	 * Writes every fully entered score of this class and round into ReceivedData, one table row
	 * after another. It resets the per-row section map, overlays it from the .bm file, then for
	 * each table, round and board finds the matching score lines and inserts them through setData,
	 * whose return values are not checked.
	 */
	public boolean setanschriften() {
		boolean retb=true;
		zumatrix = new int[26];
		moveupdate = new int[26][199];
		zumatrixb = new boolean[26];
		lastsegment = new int[26];
		int[] zumatrix2 = new int[26];
		tischzu = new Vector<>();
		tischneu = new Vector<>();
		int[] zusegalt = new int[28];
		int[] namodein = new int[2];
		for (int i = 0; i < 26; i++) {
			zumatrix[i] = i + 1;
			for (int j = 0; j < 199; j++)
				moveupdate[i][j] = 0;
			zumatrixb[i] = true;
		}
		// liest schon gesetzte Tischzuordnungen
		zulesendeklassen = new Vector();
		File inf2 = new File(mer.home + "/bridgemate/data/" + database + ".bm");
		if (inf2.exists()) {
			try (FileInputStream filein2 = new FileInputStream(inf2);
					ObjectInputStream in2 = new ObjectInputStream(filein2)) {
				// Objects are read in the file's fixed order: object 1 is the class list, 6 the
				// section map, 7 the first row per class, 8 the old segments and 14 the send
				// flags; the others are skipped.
				zulesendeklassen = (Vector) in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				int[] zumatrixhelp = (int[]) in2.readObject();
				startreiheklasse = (int[]) in2.readObject();
				int[] zusegalth = (int[]) in2.readObject();
				in2.readObject();// int[] zusendenr
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				boolean[] zumatrixbhelp = (boolean[]) in2.readObject();
				// The two trailing ints are optional; a file without them leaves both at 0.
				try {
					namodein[0] = in2.readInt();
					namodein[1] = in2.readInt();
				} catch (Exception e) {
				}
				in2.close();
				// Only as many slots as the file stored are copied; the rest keep their defaults
				// (section i+1, sent).
				for (int i = 0; i < zumatrixhelp.length; i++) {
					zumatrixb[i] = zumatrixbhelp[i];
					zumatrix[i] = zumatrixhelp[i];
				}
				for (int i = 0; i < zusegalth.length; i++)
					zusegalt[i] = zusegalth[i];
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
		}
		// Table row i maps to Bridgemate row index startreiheklasse[klassenr]+i, because trreihe
		// advances once per row whether or not the row is sent. Example: start 2 and three rows
		// use indices 2, 3 and 4, which are sections 3, 4 and 5 with the default map. This method
		// loads startreiheklasse only from the .bm file.
		int trreihe = startreiheklasse[klassenr];
		int anztische = paardurchgang.tische.size();
		if (team)
			anztische = teamdurchgang.tische.size();
		for (int i = 0; i < anztische; i++) {
			// Date and time are taken once per table row and stamped on all of that row's lines.
			long timeh=new Date().getTime();
			java.sql.Date date = new java.sql.Date(timeh);

			Time time = new Time(timeh);
			// Rows whose send flag is off are skipped but still advance trreihe.
			if (zumatrixb[trreihe]) {
				Vector helpvector;
				if (team)
					helpvector = (Vector) teamdurchgang.tische.elementAt(i);
				else
					helpvector = (Vector) paardurchgang.tische.elementAt(i);
				// 21 columns; each values string built below must supply exactly these, in this
				// order.
				String data0 = "[Section],[Table],[Round],[Board],[PairNS],[PairEW],[Declarer],[NS/EW],[Contract],[Result],[LeadCard],[Remarks],[DateLog],[TimeLog],[Processed],[Processed1],[Processed2],[Processed3],[Processed4],[Erased],[ExternalUpdate]";
				for (int trhelp = 0; trhelp < helpvector.size(); trhelp++) {
					if(helpvector.size()>0) {
						Object[] dat = (Object[]) helpvector.elementAt(trhelp);
						Tischdaten tischdat = (Tischdaten) dat[0];
						Vector tisch = (Vector) dat[1];
						int tischnr = tischdat.nummer;
						if (tischnr == 0)
							tischnr = trhelp + 1;
						for (int runde = 0; runde < tisch.size(); runde++) {
							Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(runde);
							int maxbd = tb.anzboards;
							// Extra boards from bnrzusatz follow the regular ones, so maxbd counts
							// both.
							if (tb.bnrzusatz.size() > 0)
								maxbd = tb.bnrzusatz.size() + tb.anzboards;
							int bdshift = 0;
							for (int bd = 0; bd < maxbd; bd++) {
								// Regular boards use index boardsatz*anzboards+bd. Extra boards
								// are stored by printed number, so bdshift (printed number minus
								// index, taken from the last regular board) turns them back into
								// an index: if index 5 prints as board 26, bdshift is 21 and extra
								// board 27 uses index 6.
								int bdnrintern = 0;
								if (bd < tb.anzboards) {
									bdnrintern = tb.boardsatz * tb.anzboards + bd;
								}
								else {
									bdnrintern = tb.bnrzusatz.elementAt(bd - tb.anzboards) - bdshift;
								}
								Vector boardzettel = (Vector) paardurchgang.boards.elementAt(bdnrintern);
								Boardzettelanschrift an0 = (Boardzettelanschrift) ((Vector) boardzettel.elementAt(0))
										.elementAt(0);
								// The first element of the board's vector carries the printed
								// board number in nord; the later elements are score lines.
								int bdnr = an0.nord;
								if(bd<tb.anzboards)
									bdshift=bdnr-bdnrintern;
								for (int bda = 1; bda < boardzettel.size(); bda++) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) boardzettel.elementAt(bda);
									// A score line matches when its two pairs are the table's
									// pairs in either orientation.
									if (((an.nord == tb.nord) && (an.ost == tb.ost))
											|| ((an.nord == tb.ost) && (an.ost == tb.nord))) {
										// A regular result has both low bits of eingabeflag set
										// and no percent, split, weighting or consecutive marker.
										if (((an.eingabeflag & 3) == 3) && an.prozentflagnord == 0
												&& an.splitflag == 0 && !an.gewichtet && an.consecutive == 0) {
											// Pair numbers are reduced to three digits, so 1012
											// becomes 12; for teams the number is divided by 100
											// first, so 12345 becomes 123.
											String data="" + zumatrix[trreihe] + "," + tischnr + "," + (runde+1)
													+ "," + bdnr + "," + (tb.nord % 1000) + "," + (tb.ost % 1000);
											if (team)
												data="" + zumatrix[trreihe] + "," + tischnr + "," + (runde+1)
													+ "," + bdnr + "," + ((tb.nord / 100) % 1000) + "," + ((tb.ost / 100) % 1000);
											String kontrakt = an.kontrakt;
											String konhelp = an.kontrakt;
											konhelp = konhelp.replaceAll("  ", " ");
											int indeh = konhelp.indexOf(":");
											String[] konsplit = new String[1];
											konsplit[0] = konhelp;
											// A contract containing ':' is split on spaces after
											// doubles are joined up: "N: 3 SA X -1" becomes "N:",
											// "3", "SAX", "-1", which gives seat N, contract "3 NT
											// x" and result "-1". Fewer than four parts throws out
											// of this method.
											if (indeh > 0) {
												konhelp = konhelp.replaceAll(" X", "X");
												konsplit = konhelp.split(" ");
												konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
												konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
												konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
												konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
												konsplit[2] = konsplit[2].replaceAll("SA", "NT");
												konsplit[0] = konsplit[0].replaceAll(":", "");
												konsplit[0] = konsplit[0].replaceAll("O", "E");
												// The declarer column gets the NS pair for seat N or
												// S and the EW pair for any other seat; the German O
												// has already become E.
												if(konsplit[0].equals("N") || konsplit[0].equals("S")){
													if(team)
														data+=","+((tb.nord/100)%1000);
													else
														data+=","+(tb.nord%1000);
												}
												else {
													if(team)
														data+=","+((tb.ost/100)%1000);
													else
														data+=","+(tb.ost%1000);
												}
												konsplit[2] = konsplit[2].replaceAll("XX", " xx");
												konsplit[2] = konsplit[2].replaceAll("X", " x");
												data+=","+quoted(konsplit[0]);
												data+=","+quoted(konsplit[1]+" "+konsplit[2]);
												data+=","+quoted(konsplit[3]);
												// In the lead card, B and D become J and Q before
												// the diamond symbol turns into D, so a diamond is
												// never read as a queen.
												String ausspiel = an.ausspiel.replaceAll("B", "J");
												ausspiel = ausspiel.replaceAll("D", "Q");
												ausspiel = ausspiel.replaceAll("♠", "S");
												ausspiel = ausspiel.replaceAll("♥", "H");
												ausspiel = ausspiel.replaceAll("♦", "D");
												ausspiel = ausspiel.replaceAll("♣", "C");
												data=data+","+quoted(ausspiel)+",''";
											} else {
												// Without ':', the line is either a passed board,
												// written as PASS with the NS pair and seat 'N', or
												// an adjusted score kept only as the remark
												// erg1%-erg2%, e.g. "60%-40%".
												if (an.kontrakt.equals("Pass")){
													if(team)
														data+=","+((tb.nord/100)%1000)+",'N','PASS','','',''";
													else
														data+=","+(tb.nord%1000)+",'N','PASS','','',''";
												} else {
													if(team)
														data+=","+((tb.nord/100)%1000)+",'N','','','',"+quoted(an.erg1+"%-"+an.erg2+"%");
													else
														data+=","+(tb.nord%1000)+",'N','','','',"+quoted(an.erg1+"%-"+an.erg2+"%");
												}
											}
											// These are Access date and time literals. The
											// trailing values set the five Processed flags and
											// Erased to 0 and ExternalUpdate to -1, Access's true.
											data=data+",#"+date+"#";
											data=data+",#"+time+"#";
											data=data+",0,0,0,0,0,0,-1";
											setData("ReceivedData",data0,data);
											}
										else if (((an.eingabeflag & 3) == 3) && an.prozentflagnord == 1
												&& an.prozentflagost == 1) {
											// A line with both percent flags set is written as a
											// remark-only row, like the adjusted case above, with
											// ExternalUpdate given as true.
											String data="" + zumatrix[trreihe] + "," + tischnr + "," + (runde+1)
													+ "," + bdnr + "," + (tb.nord % 1000) + "," + (tb.ost % 1000);
											if (team) {
												data="" + zumatrix[trreihe] + "," + tischnr + "," + (runde+1)
													+ "," + bdnr + "," + ((tb.nord / 100) % 1000) + "," + ((tb.ost / 100) % 1000);
												data+=","+((tb.nord/100)%1000)+",'N','','','',"+quoted(an.erg1+"%-"+an.erg2+"%");
											} else {
												data+=","+(tb.nord%1000)+",'N','','','',"+quoted(an.erg1+"%-"+an.erg2+"%");
											}
											data=data+",#"+date+"#";
											data=data+",#"+time+"#";
											data=data+",0,0,0,0,0,0,true";
											setData("ReceivedData",data0,data);
										}
									}
								}
							}
						}
					}
				}
			}
			trreihe++;
		}
		return retb;
	}
	
	/**
	 * Writes one score line for Merlin class klnr, table row tr and table ti. It maps them to a
	 * Bridgemate section and table through the .bm file, updates the ReceivedData row with the
	 * same section, table, round, board and pairs, and inserts a new row when none changed. runde
	 * and bdnr are written as given. After the SQL step, success or not, the connection is closed
	 * and must be reopened before further use.
	 */
	public boolean updateanschrift(int klnr,int tr,int ti,int runde,int bdnr,Boardzettelanschrift4 an) {
		boolean retb=true;
		// This is the same reset as in setanschriften; from the file, only zumatrix, tischbm and
		// tischmerlin are then loaded.
		zumatrix = new int[26];
		moveupdate = new int[26][199];
		zumatrixb = new boolean[26];
		lastsegment = new int[26];
		int[] zumatrix2 = new int[26];
		tischzu = new Vector<>();
		tischneu = new Vector<>();
		int[] zusegalt = new int[28];
		int[] namodein = new int[2];
		for (int i = 0; i < 26; i++) {
			zumatrix[i] = i + 1;
			for (int j = 0; j < 199; j++)
				moveupdate[i][j] = 0;
			zumatrixb[i] = true;
		}
		// liest schon gesetzte Tischzuordnungen
		zulesendeklassen = new Vector();
		File inf2 = new File(mer.home + "/bridgemate/data/" + database + ".bm");
		if (inf2.exists()) {
			try (FileInputStream filein2 = new FileInputStream(inf2);
					ObjectInputStream in2 = new ObjectInputStream(filein2)) {
				zulesendeklassen = (Vector) in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				in2.readObject();
				// Objects 6, 12 and 13 are kept; 12 and 13 are the parallel "section.table" and
				// {row, table, class} lists.
				zumatrix = (int[]) in2.readObject();
				in2.readObject();//startreiheklasse
				in2.readObject();//zusegalth
				in2.readObject();//tischneu
				in2.readObject();//tischzu
				in2.readObject();//sendbdlive
				tischbm=(Vector<String>) in2.readObject();
				tischmerlin=(Vector<int[]>) in2.readObject();
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
		}
		Vector<String> tischmerlinhelp = new Vector<>();
		// tischmerlin must already be loaded, from the .bm file here or earlier; its entries
		// become "row.table.class" strings so that indexOf can find the key.
		for(int i=0;i<tischmerlin.size();i++) {
			int[] geteintarg=tischmerlin.elementAt(i);
			String eintrag=geteintarg[0]+"."+geteintarg[1]+"."+geteintarg[2];
			tischmerlinhelp.add(eintrag);
		}
		// The key is "row.table.class" from tischmerlin. The same index in tischbm gives an entry
		// "section.table", e.g. "12.3" gives section 12, table 3. Not found leaves both at -1.
		String suchi=tr+"."+ti+"."+klnr;
		int suchindex=tischmerlinhelp.indexOf(suchi);
		int trreihe=-1;
		int tisch=-1;
		if(suchindex>=0) {
			String findi=tischbm.elementAt(suchindex);
			trreihe=Integer.parseInt(findi.substring(0, findi.indexOf('.')));
			tisch=Integer.parseInt(findi.substring(findi.indexOf('.')+1));
		}
			// data becomes the SET clause of the UPDATE and data0 the full VALUES list of the
			// fallback INSERT; the two are built step by step together.
			String data="";
			// The INSERT has no column list, so data0 follows the table's column order, starting
			// with null for the first column: 22 values in all.
			String data0="null,";
			// An unmatched lookup leaves section and table at -1, so the update matches only rows
			// already stored with -1 and the insert stores -1 for both.
			data0+=trreihe + "," + tisch + "," + (runde)+ "," + bdnr;
			if(team) {
				data0+="," + ((an.nord / 100) % 1000);
				data0+="," + ((an.ost / 100) % 1000);
			} else {
				data0+="," + ( an.nord % 1000);
				data0+="," + ( an.ost % 1000);
			}
			long timeh=new Date().getTime();
			java.sql.Date date = new java.sql.Date(timeh);
			Time time = new Time(timeh);
			String kontrakt = an.kontrakt;
			String konhelp = an.kontrakt;
			konhelp = konhelp.replaceAll("  ", " ");
			int indeh = konhelp.indexOf(":");
			String[] konsplit = new String[1];
			konsplit[0] = konhelp;
			// Contract parsing and the choice of declarer follow setanschriften, but each value is
			// added twice: as column=value for SET and as a bare literal for VALUES.
			if (indeh > 0) {
				konhelp = konhelp.replaceAll(" X", "X");
				konsplit = konhelp.split(" ");
				konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
				konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
				konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
				konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
				konsplit[2] = konsplit[2].replaceAll("SA", "NT");
				konsplit[0] = konsplit[0].replaceAll(":", "");
				konsplit[0] = konsplit[0].replaceAll("O", "E");
				if(konsplit[0].equals("N") || konsplit[0].equals("S")){
					if(team) {
						data+=" Declarer="+((an.nord/100)%1000);
						data0+=","+((an.nord/100)%1000);
					} else {
						data+=" Declarer="+(an.nord%1000);
						data0+=","+(an.nord%1000);
					}
				}
				else {
					if(team) {
						data+=" Declarer="+((an.ost/100)%1000);
						data0+=","+((an.ost/100)%1000);
					} else {
						data+=" Declarer="+(an.ost%1000);
						data0+=","+(an.ost%1000);
					}
				}
				konsplit[2] = konsplit[2].replaceAll("XX", " xx");
				konsplit[2] = konsplit[2].replaceAll("X", " x");
				data+=", [NS/EW]="+quoted(konsplit[0]);
				data0+=","+quoted(konsplit[0]);
				data+=", [Contract]="+quoted(konsplit[1]+" "+konsplit[2]);
				data+=", [Result]="+quoted(konsplit[3]);
				data0+=","+quoted(konsplit[1]+" "+konsplit[2]);
				data0+=","+quoted(konsplit[3]);
				String ausspiel = an.ausspiel.replaceAll("B", "J");
				ausspiel = ausspiel.replaceAll("D", "Q");
				ausspiel = ausspiel.replaceAll("♠", "S");
				ausspiel = ausspiel.replaceAll("♥", "H");
				ausspiel = ausspiel.replaceAll("♦", "D");
				ausspiel = ausspiel.replaceAll("♣", "C");
				data=data+", [LeadCard]="+quoted(ausspiel)+",[Remarks]=''";
				data0+=","+quoted(ausspiel)+",''";
			} else {
				if (an.kontrakt.equals("Pass")) {
					if(team) {
						data+=" Declarer=" + ((an.nord / 100) % 1000)+ ", [NS/EW]='N', [Contract]='PASS', [Result]='', [LeadCard]='',[Remarks]=''";
						data0+="," + ((an.nord / 100) % 1000)+ ",'N','PASS','','',''";
					} else {
						data+=" Declarer=" + ( an.nord % 1000)+ ", [NS/EW]='N', [Contract]='PASS', [Result]='', [LeadCard]='',[Remarks]=''";
						data0+="," + ( an.nord % 1000)+ ",'N','PASS','','',''";
					}
				} else {
					if(team) {
						data+=" Declarer=" + ((an.nord / 100) % 1000)+ ", [NS/EW]='N', [Contract]='', [Result]='', [LeadCard]='',[Remarks]="
								+ quoted(an.erg1 + "%-" + an.erg2 + "%");
						data0+="," + ((an.nord / 100) % 1000)+ ",'N','','','',"
								+ quoted(an.erg1 + "%-" + an.erg2 + "%");
					} else {
						data+=" Declarer=" + ( an.nord % 1000)+ ", [NS/EW]='N', [Contract]='', [Result]='', [LeadCard]='',[Remarks]="
								+ quoted(an.erg1 + "%-" + an.erg2 + "%");
						data0+="," + ( an.nord % 1000)+ ",'N','','','',"
								+ quoted(an.erg1 + "%-" + an.erg2 + "%");
					}
				}
			}
			// The SET clause stamps the new date and time and ExternalUpdate -1, and leaves the
			// Processed flags as they are.
			data+=",[DateLog]=#"+date+"#";
			data+=",[TimeLog]=#"+time+"#";
			data+=",[ExternalUpdate]=-1";
			data0=data0+",#"+date+"#";
			data0=data0+",#"+time+"#";
			data0=data0+",-1";
			data0=data0+",0";
			data0=data0+",0";
			data0=data0+",0";
			data0=data0+",0";
			data0=data0+",0";
			data0=data0+",-1";
			System.err.println(data0);
			// The row is found by section, table, round, board and both pair numbers, with the
			// pair numbers reduced the same way as in the values.
			try {
				String sqlstat = "UPDATE ReceivedData SET " + data + " where [Section]=" + trreihe + " and [Table]="
						+ tisch + " and Round=" + (runde) + " and Board=" + bdnr
						+ " and [PairNS]=" + (an.nord % 1000) + " and [PairEW]=" + (an.ost % 1000);
				if(team)
					sqlstat = "UPDATE ReceivedData SET " + data + " where [Section]=" + trreihe + " and [Table]="
							+ tisch + " and Round=" + (runde) + " and Board=" + bdnr
							+ " and [PairNS]=" + ((an.nord / 100) % 1000) + " and [PairEW]=" + ((an.ost / 100) % 1000);
				try (Statement stmt = con.createStatement()) {
					int num=stmt.executeUpdate(sqlstat);
					// executeUpdate returns the number of changed rows; 0 means no row existed, so
					// the line is inserted instead.
					if(num==0) {
						sqlstat = "INSERT INTO ReceivedData  VALUES (" + data0 + ")";
						stmt.executeUpdate(sqlstat);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				retb=false;
			}
			// Closes the shared connection on every path that reaches here, including after a
			// failed statement.
			closeVerbindung();
		return retb;
	}
}
