/*
 * Builds an Excel workbook for the EBL export from tournament data held in memory and from a MySQL
 * database. The team structures come from the tournament window given to the constructor.
 * createexel creates four sheets and writes their header rows. It then calls writelineup,
 * writekampferg, writeboarderg and writeplayer, each of which appends data rows to its own sheet.
 * Teams are always found by splitting a team number into a group index (number / klasse.block) and
 * a position in that group (number % klasse.block) within teamnamen. The workbook is written to
 * disk only after all four methods return.
 */
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JInternalFrame;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Klasse um Turnierdaten für den EBL-Export in eine Excel-Datei zu schreiben
 */
class EBLExport extends JInternalFrame {
	/**
	 * Groups of team entries taken from the first class. Element g holds the teams of group g, and
	 * a team number n is found at teamnamen[n / klasse.block][n % klasse.block].
	 */
	Vector<Vector<TeamListeNeu2>> teamnamen;
	Turnier turnier;
	/**
	 * First class of the tournament window. Its round data, board data and block size drive the
	 * group-stage rows, and its block size is also used to look up teams for the second class.
	 */
	KlasseNeu3 klasse;
	/**
	 * Tournament window that supplies the class list. writekampferg and writeboarderg read the
	 * class at index 1 from it for the knockout rows.
	 */
	TurnierFenster tf;

	/**
	 * Konstruktor
	 */
	EBLExport(TurnierFenster frame) {
		// The frame is untitled; it only carries the export logic and its data references.
		super("");
		tf = frame;
		turnier = tf.turnier;
		// Assumes the window has at least one class; an empty list throws here, before any export
		// starts.
		klasse = frame.klasse.elementAt(0);
		// Only the first entry of the class's name list is used as the group/team table for every
		// lookup in this class.
		teamnamen = (Vector) klasse.namen.elementAt(0);
	}

	/**
	 * Creates the workbook, writes one header row (row 0) per sheet, fills the sheets through the
	 * four writer methods and then saves. If anything throws before write(), the file is not
	 * completed and the stack trace is only printed.
	 */
	public void createexel() {
		try {
			// The path is relative to the working directory, so an export folder must exist there
			// or workbook creation throws and nothing is written.
			WritableWorkbook workbook = Workbook.createWorkbook(new File("export/cc_2011.xls"));
			// Each sheet variable gets one kind of data: sheet holds match results, sheet2 holds
			// lineups, sheet3 holds board results and sheet4 holds the player list.
			WritableSheet sheet = workbook.createSheet("2B", 0);
			WritableSheet sheet2 = workbook.createSheet("2C", 2);
			WritableSheet sheet3 = workbook.createSheet("2D", 1);
			WritableSheet sheet4 = workbook.createSheet("3", 3);
			// One shared Arial 10 pt format is used for all header labels; data cells use the
			// library's default format.
			WritableFont arial10ptFont = new WritableFont(WritableFont.ARIAL, 10);
			WritableCellFormat wcf = new WritableCellFormat(arial10ptFont);
			// Header row for match results. Its column indexes must stay in step with the numbers
			// writekampferg writes into each row.
			Label label = new Label(0, 0, "Round", wcf);
			sheet.addCell(label);
			label = new Label(1, 0, "tournament", wcf);
			sheet.addCell(label);
			label = new Label(2, 0, "Group", wcf);
			sheet.addCell(label);
			label = new Label(3, 0, "TableNr", wcf);
			sheet.addCell(label);
			label = new Label(4, 0, "HomeTeam", wcf);
			sheet.addCell(label);
			label = new Label(5, 0, "VisitingTeam", wcf);
			sheet.addCell(label);
			label = new Label(6, 0, "IMPsHome", wcf);
			sheet.addCell(label);
			label = new Label(7, 0, "IMPsVis", wcf);
			sheet.addCell(label);
			label = new Label(8, 0, "VPHome", wcf);
			sheet.addCell(label);
			label = new Label(9, 0, "VPVis", wcf);
			sheet.addCell(label);
			label = new Label(10, 0, "PenaltyHome", wcf);
			sheet.addCell(label);
			label = new Label(11, 0, "PenaltyVis", wcf);
			sheet.addCell(label);

			// Header row for board results. Columns 0 to 22 match the cells written by
			// writeboarderg, open-room data in 6 to 12 and closed-room data in 13 to 19.
			label = new Label(0, 0, "tournament", wcf);
			sheet3.addCell(label);
			label = new Label(1, 0, "group", wcf);
			sheet3.addCell(label);
			label = new Label(2, 0, "round", wcf);
			sheet3.addCell(label);
			label = new Label(3, 0, "HomeTeam", wcf);
			sheet3.addCell(label);
			label = new Label(4, 0, "VisitingTeam", wcf);
			sheet3.addCell(label);
			label = new Label(5, 0, "BoardNo", wcf);
			sheet3.addCell(label);
			label = new Label(6, 0, "OpenContract", wcf);
			sheet3.addCell(label);
			label = new Label(7, 0, "OpenTricks", wcf);
			sheet3.addCell(label);
			label = new Label(8, 0, "OpenDeclarer", wcf);
			sheet3.addCell(label);
			label = new Label(9, 0, "OpenNSScore", wcf);
			sheet3.addCell(label);
			label = new Label(10, 0, "OpenEWScore", wcf);
			sheet3.addCell(label);
			label = new Label(11, 0, "csLeadOpen", wcf);
			sheet3.addCell(label);
			label = new Label(12, 0, "OpenNSBUtlerIMPs", wcf);
			sheet3.addCell(label);
			label = new Label(13, 0, "ClosedContract", wcf);
			sheet3.addCell(label);
			label = new Label(14, 0, "ClosedTricks", wcf);
			sheet3.addCell(label);
			label = new Label(15, 0, "ClosedDeclarer", wcf);
			sheet3.addCell(label);
			label = new Label(16, 0, "ClosedNSScore", wcf);
			sheet3.addCell(label);
			label = new Label(17, 0, "ClosedEWScore", wcf);
			sheet3.addCell(label);
			label = new Label(18, 0, "ClosedNSBUtlerIMPs", wcf);
			sheet3.addCell(label);
			label = new Label(19, 0, "csLeadClosed", wcf);
			sheet3.addCell(label);
			label = new Label(20, 0, "HomeTeamIMPs", wcf);
			sheet3.addCell(label);
			label = new Label(21, 0, "VisTeamIMPs", wcf);
			sheet3.addCell(label);
			label = new Label(22, 0, "BoardAverage", wcf);
			sheet3.addCell(label);

			// Header row for lineups. Columns 7 to 10 hold player names per seat and columns 11 to
			// 14 hold the matching member numbers, as written by writelineup.
			label = new Label(0, 0, "round", wcf);
			sheet2.addCell(label);
			label = new Label(1, 0, "tounament", wcf);
			sheet2.addCell(label);
			label = new Label(2, 0, "group", wcf);
			sheet2.addCell(label);
			label = new Label(3, 0, "tablenumber", wcf);
			sheet2.addCell(label);
			label = new Label(4, 0, "table", wcf);
			sheet2.addCell(label);
			label = new Label(5, 0, "hometeam", wcf);
			sheet2.addCell(label);
			label = new Label(6, 0, "visitingteam", wcf);
			sheet2.addCell(label);
			label = new Label(7, 0, "north", wcf);
			sheet2.addCell(label);
			label = new Label(8, 0, "south", wcf);
			sheet2.addCell(label);
			label = new Label(9, 0, "east", wcf);
			sheet2.addCell(label);
			label = new Label(10, 0, "west", wcf);
			sheet2.addCell(label);
			label = new Label(11, 0, "northcode", wcf);
			sheet2.addCell(label);
			label = new Label(12, 0, "southcode", wcf);
			sheet2.addCell(label);
			label = new Label(13, 0, "eastcode", wcf);
			sheet2.addCell(label);
			label = new Label(14, 0, "westcode", wcf);
			sheet2.addCell(label);
			
			// Header row for the player list. The text of these headers is exported exactly as
			// written, quotes included.
			label = new Label(0, 0, "tournament", wcf);
			sheet4.addCell(label);
			label = new Label(1, 0, "group", wcf);
			sheet4.addCell(label);
			label = new Label(2, 0, "team", wcf);
			sheet4.addCell(label);
			label = new Label(3, 0, "player name", wcf);
			sheet4.addCell(label);
			label = new Label(4, 0, "\"EBL numbe\"r", wcf);
			sheet4.addCell(label);
			label = new Label(5, 0, "\"link number\"", wcf);
			sheet4.addCell(label);

			// Each writer keeps its own row counter and touches only the sheet it is given, so the
			// order of these calls does not change the content of any sheet.
			writelineup(sheet2);
			writekampferg(sheet);
			writeboarderg(sheet3);
			writeplayer(sheet4);
						
			
			// write() must come before close(); only close() finishes the file on disk.
			workbook.write();
			workbook.close();
		}
		catch (Exception e) {
			// Errors are only printed; the caller gets no signal that the export failed.
			e.printStackTrace();
		}
	}

	/**
	 * Aufstellungen (Spieler je Tisch und Segment) aus der Datenbank
	 */
	public void writelineup(WritableSheet sheet) {
		//Verbindung zur Datenbank, Treiber suchen
		try {
			// Loads and registers the MySQL JDBC driver. If this fails, the method carries on, and
			// getConnection below then throws into the catch at the end.
			Class.forName("com.mysql.jdbc.Driver").newInstance();
		}
		catch (Exception ex) {
			System.out.println("CLASS for NAME");
			ex.printStackTrace();
		};
		// Connection string used for every query in this method.
		String url3 = "jdbc:mysql://db.example/trophy?user=USER&password=PASSWORD";
		Connection con0 = null;
		Statement stmt0 = null;
		// Separate statements are needed because the outer Segmente result set stays open while
		// the player queries run. In JDBC, running a new query on a Statement closes the result
		// set it returned before.
		Statement stmt1 = null;
		Statement stmt2 = null;
		try {
			con0 = DriverManager.getConnection(url3);
			stmt0 = con0.createStatement();
			stmt1 = con0.createStatement();
			stmt2 = con0.createStatement();
			// Starts at 0 because row 0 holds the headers; it is incremented before each write, so
			// data begins on row 1.
			int zeile = 0;
			if (stmt0 != null) {
				// Group-stage segments. Each row describes one match, and two sheet rows are
				// written for it: an Open row and a Closed row.
				String sqlstat = "SELECT * FROM Segmente WHERE KlassenID =176 ORDER BY Durchgang";
				ResultSet rs = stmt0.executeQuery(sqlstat);
				while (rs.next()) {
					// Row for the open room of this match.
					zeile++;
					int dg = rs.getInt("Durchgang");
					// Column 0 receives the round number from the Durchgang field.
					jxl.write.Number numb = new jxl.write.Number(0, zeile, dg);
					sheet.addCell(numb);
					// The fixed value 88 fills the tournament column on every row.
					numb = new jxl.write.Number(1, zeile, 88);
					sheet.addCell(numb);
					// Table number is KampfNr + 1, so match 0 is shown as table 1.
					int ti = rs.getInt("KampfNr") + 1;
					numb = new jxl.write.Number(3, zeile, ti);
					sheet.addCell(numb);
					// Labels here are created without a format, so the default cell format
					// applies.
					Label label = new Label(4, zeile, "Open");
					sheet.addCell(label);

					
					String dpi;
					// The stored pair number divided by 100 gives the team number; for example
					// 1302 / 100 gives team 13.
					int home = rs.getInt("PaarNrHomeNS") / 100;
					String spn;
					String spncode;
					// Two-digit seat code: the tens digit is the 1-based slot of one player and
					// the units digit the slot of the other. For example, 13 puts Name1 and Name3
					// in the two seats with member numbers mnr[0] and mnr[2]. A zero digit leaves
					// that seat empty.
					int homesp = rs.getInt("SpielerHomeNS");
					// Team lookup by number; with block 10, team 13 is found at group 1, position
					// 3.
					Vector<TeamListeNeu2> namengruppe = (Vector) teamnamen.elementAt(home / klasse.block);
					TeamListeNeu2 tl = namengruppe.elementAt(home % klasse.block);
					// The group label comes from the team's own number: teamnummer / block equal
					// to 0 gives Group A, and any other value gives Group B.
					if (tl.teamnummer / klasse.block == 0) {label = new Label(2, zeile, "Group A");}
					else {label = new Label(2, zeile, "Group B");}
					sheet.addCell(label);
					// Loads the team's player row to get the team name and the player name columns
					// Name1, Name2 and so on.
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + home;
					ResultSet rs2 = stmt1.executeQuery(sqlstat);
					// Every row returned overwrites the same cells, so only the last matching
					// player row stays in the sheet.
					while (rs2.next()) {
						label = new Label(5, zeile, rs2.getString("TName"));
						sheet.addCell(label);
						// In the open room the home team sits North/South, so its players go to
						// the north/south columns 7 and 8 and their codes to 11 and 12.
						if (homesp / 10 > 0) {
							dpi = "Name" + (homesp / 10);
							spn = rs2.getString(dpi);
							label = new Label(7, zeile, spn);
							sheet.addCell(label);
							// Member numbers come from the in-memory team entry, not from the
							// database, indexed by seat digit minus one.
							spncode=tl.mnr[homesp/10-1];
							label = new Label(11, zeile, spncode);
							sheet.addCell(label);
						}
						// A units digit of 0 means no second player is written.
						if (homesp % 10 > 0) {
							dpi = "Name" + (homesp % 10);
							label = new Label(8, zeile, rs2.getString(dpi));
							sheet.addCell(label);
							spncode=tl.mnr[homesp%10-1];
							label = new Label(12, zeile, spncode);
							sheet.addCell(label);
						}
					}
					// The guest pair sits East/West in the open room, so its players go to columns
					// 9 and 10 and their codes to 13 and 14.
					int gast = rs.getInt("PaarNrGastOW") / 100;
					int gastsp = rs.getInt("SpielerGastOW");
					namengruppe = (Vector) teamnamen.elementAt(gast / klasse.block);
					TeamListeNeu2 tl2 = namengruppe.elementAt(gast % klasse.block);
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + gast;
					ResultSet rs3 = stmt2.executeQuery(sqlstat);
					while (rs3.next()) {
						label = new Label(6, zeile, rs3.getString("TName"));
						sheet.addCell(label);
						if (gastsp / 10 > 0) {
							dpi = "Name" + (gastsp / 10);
							label = new Label(9, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp/10-1];
							label = new Label(13, zeile, spncode);
							sheet.addCell(label);
						}
						if (gastsp % 10 > 0) {
							dpi = "Name" + (gastsp % 10);
							label = new Label(10, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp%10-1];
							label = new Label(14, zeile, spncode);
							sheet.addCell(label);
						}
					}
					// Second row for the same match: the closed room, where the seats are swapped.
					zeile++;
					numb = new jxl.write.Number(0, zeile, dg);
					sheet.addCell(numb);
					numb = new jxl.write.Number(1, zeile, 88);
					sheet.addCell(numb);
					if (tl.teamnummer / klasse.block == 0) {label = new Label(2, zeile, "Group A");}
					else {label = new Label(2, zeile, "Group B");}
					sheet.addCell(label);
					numb = new jxl.write.Number(3, zeile, ti);
					sheet.addCell(numb);
					label = new Label(4, zeile, "Closed");
					sheet.addCell(label);
					// In the closed room the home team sits East/West, so its players fill the
					// east/west columns, while the guest team fills north/south.
					int home2 = rs.getInt("PaarNrHomeOW") / 100;
					int homesp2 = rs.getInt("SpielerHomeOW");
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + home2;
					// Reusing stmt1 is possible here because the previous rs2 has already been
					// read to the end.
					rs2 = stmt1.executeQuery(sqlstat);
					while (rs2.next()) {
						label = new Label(5, zeile, rs2.getString("TName"));
						sheet.addCell(label);
						if (homesp2 / 10 > 0) {
							dpi = "Name" + (homesp2 / 10);
							spn = rs2.getString(dpi);
							label = new Label(9, zeile, spn);
							sheet.addCell(label);
							// Member numbers in the closed row come from the team entries found
							// for the open row, tl for home and tl2 for guest.
							spncode=tl.mnr[homesp2/10-1];
							label = new Label(13, zeile, spncode);
							sheet.addCell(label);
						}
						if (homesp2 % 10 > 0) {
							dpi = "Name" + (homesp2 % 10);
							label = new Label(10, zeile, rs2.getString(dpi));
							sheet.addCell(label);
							spncode=tl.mnr[homesp2%10-1];
							label = new Label(14, zeile, spncode);
							sheet.addCell(label);
						}
					}
					// The guest team's North/South pair number gives the closed-room guest team.
					int gast2 = rs.getInt("PaarNrGastNS") / 100;
					int gastsp2 = rs.getInt("SpielerGastNS");
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + gast2;
					rs3 = stmt2.executeQuery(sqlstat);
					while (rs3.next()) {
						label = new Label(6, zeile, rs3.getString("TName"));
						sheet.addCell(label);
						if (gastsp2 / 10 > 0) {
							dpi = "Name" + (gastsp2 / 10);
							label = new Label(7, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							// The guest's member numbers again come from tl2, which was resolved
							// from the open-room guest pair.
							spncode=tl2.mnr[gastsp2/10-1];
							label = new Label(11, zeile, spncode);
							sheet.addCell(label);
						}
						if (gastsp2 % 10 > 0) {
							dpi = "Name" + (gastsp2 % 10);
							label = new Label(8, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp2%10-1];
							label = new Label(12, zeile, spncode);
							sheet.addCell(label);
						}
					}
				}
				// Knockout segments, sorted by round and then by segment. Each match segment again
				// gives an Open row and a Closed row, placed after all group-stage rows.
				sqlstat = "SELECT * FROM Segmente WHERE KlassenID =177 ORDER BY Durchgang, SegmentNr";
				rs = stmt0.executeQuery(sqlstat);
				while (rs.next()) {
					zeile++;
					int dg = rs.getInt("Durchgang");
					// For the knockout stage, column 0 holds the segment number instead of the
					// round.
					int session = rs.getInt("SegmentNr");
					jxl.write.Number numb = new jxl.write.Number(0, zeile, session);
					sheet.addCell(numb);
					numb = new jxl.write.Number(1, zeile, 88);
					sheet.addCell(numb);
					int ti = rs.getInt("KampfNr") + 1;
					numb = new jxl.write.Number(3, zeile, ti);
					sheet.addCell(numb);
					Label label = new Label(4, zeile, "Open");
					sheet.addCell(label);

					
					String dpi;
					int home = rs.getInt("PaarNrHomeNS") / 100;
					String spn;
					String spncode;
					int homesp = rs.getInt("SpielerHomeNS");
					Vector<TeamListeNeu2> namengruppe = (Vector) teamnamen.elementAt(home / klasse.block);
					TeamListeNeu2 tl = namengruppe.elementAt(home % klasse.block);
					// Here dg is the Durchgang value read from the database: 1 gives Semifinal and
					// any other value gives Final.
					if (dg==1) {label = new Label(2, zeile, "Semifinal");}
					else {label = new Label(2, zeile, "Final");}
					sheet.addCell(label);
					// Player names for knockout teams are still queried with the same KlassenID as
					// the group stage, and the teams are resolved through the first class's
					// teamnamen.
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + home;
					ResultSet rs2 = stmt1.executeQuery(sqlstat);
					while (rs2.next()) {
						label = new Label(5, zeile, rs2.getString("TName"));
						sheet.addCell(label);
						if (homesp / 10 > 0) {
							dpi = "Name" + (homesp / 10);
							spn = rs2.getString(dpi);
							label = new Label(7, zeile, spn);
							sheet.addCell(label);
							spncode=tl.mnr[homesp/10-1];
							label = new Label(11, zeile, spncode);
							sheet.addCell(label);
						}
						if (homesp % 10 > 0) {
							dpi = "Name" + (homesp % 10);
							label = new Label(8, zeile, rs2.getString(dpi));
							sheet.addCell(label);
							spncode=tl.mnr[homesp%10-1];
							label = new Label(12, zeile, spncode);
							sheet.addCell(label);
						}
					}
					int gast = rs.getInt("PaarNrGastOW") / 100;
					int gastsp = rs.getInt("SpielerGastOW");
					namengruppe = (Vector) teamnamen.elementAt(gast / klasse.block);
					TeamListeNeu2 tl2 = namengruppe.elementAt(gast % klasse.block);
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + gast;
					ResultSet rs3 = stmt2.executeQuery(sqlstat);
					while (rs3.next()) {
						label = new Label(6, zeile, rs3.getString("TName"));
						sheet.addCell(label);
						if (gastsp / 10 > 0) {
							dpi = "Name" + (gastsp / 10);
							label = new Label(9, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp/10-1];
							label = new Label(13, zeile, spncode);
							sheet.addCell(label);
						}
						if (gastsp % 10 > 0) {
							dpi = "Name" + (gastsp % 10);
							label = new Label(10, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp%10-1];
							label = new Label(14, zeile, spncode);
							sheet.addCell(label);
						}
					}
					zeile++;
					numb = new jxl.write.Number(0, zeile, session);
					sheet.addCell(numb);
					numb = new jxl.write.Number(1, zeile, 88);
					sheet.addCell(numb);
					if (dg==1) {label = new Label(2, zeile, "Semifinal");}
					else {label = new Label(2, zeile, "Final");}
					sheet.addCell(label);
					numb = new jxl.write.Number(3, zeile, ti);
					sheet.addCell(numb);
					label = new Label(4, zeile, "Closed");
					sheet.addCell(label);
					int home2 = rs.getInt("PaarNrHomeOW") / 100;
					int homesp2 = rs.getInt("SpielerHomeOW");
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + home2;
					rs2 = stmt1.executeQuery(sqlstat);
					while (rs2.next()) {
						label = new Label(5, zeile, rs2.getString("TName"));
						sheet.addCell(label);
						if (homesp2 / 10 > 0) {
							dpi = "Name" + (homesp2 / 10);
							spn = rs2.getString(dpi);
							label = new Label(9, zeile, spn);
							sheet.addCell(label);
							spncode=tl.mnr[homesp2/10-1];
							label = new Label(13, zeile, spncode);
							sheet.addCell(label);
						}
						if (homesp2 % 10 > 0) {
							dpi = "Name" + (homesp2 % 10);
							label = new Label(10, zeile, rs2.getString(dpi));
							sheet.addCell(label);
							spncode=tl.mnr[homesp2%10-1];
							label = new Label(14, zeile, spncode);
							sheet.addCell(label);
						}
					}
					int gast2 = rs.getInt("PaarNrGastNS") / 100;
					int gastsp2 = rs.getInt("SpielerGastNS");
					sqlstat = "SELECT * FROM Spieler WHERE KlassenID =176 AND StartNr=" + gast2;
					rs3 = stmt2.executeQuery(sqlstat);
					while (rs3.next()) {
						label = new Label(6, zeile, rs3.getString("TName"));
						sheet.addCell(label);
						if (gastsp2 / 10 > 0) {
							dpi = "Name" + (gastsp2 / 10);
							label = new Label(7, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp2/10-1];
							label = new Label(11, zeile, spncode);
							sheet.addCell(label);
						}
						if (gastsp2 % 10 > 0) {
							dpi = "Name" + (gastsp2 % 10);
							label = new Label(8, zeile, rs3.getString(dpi));
							sheet.addCell(label);
							spncode=tl2.mnr[gastsp2%10-1];
							label = new Label(12, zeile, spncode);
							sheet.addCell(label);
						}
					}
				}
			}
			// The statements are closed only on the success path; an exception skips these calls
			// and goes straight to the catch.
			stmt0.close();
			stmt1.close();
			stmt2.close();
		}
		catch (Exception e) {
			// Any database or sheet error ends the lineup export at the current row, and rows
			// already added stay in the sheet.
			e.printStackTrace();
		}
	}

	/**
	 * Kampfergebnisse
	 */
	public void writekampferg(WritableSheet sheet) {
		// One try covers both stages, so an exception in the group stage also stops the knockout
		// rows from being written.
		try {
			// Shared row counter for both loops, so the knockout rows continue directly below the
			// group-stage rows.
			int zeile = 0;
			// teamdurchgang is read from index 1 upward, meaning round dg is stored at dg + 1.
			for (int dg = 0; dg < klasse.durchgaenge; dg++) {
				TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang
						.elementAt(dg + 1);
				// Rounds whose movestat flag is false produce no rows.
				if (td.movestat) {
					for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
						KampfNeu7 ka = (KampfNeu7) td.kaempfe.elementAt(kanr);
						// A match is exported only when all four bits 2, 4, 8 and 16 are set in
						// its flag. For example, flag 31 passes and flag 14 does not.
						if ((ka.flag & 30) == 30) {
							zeile++;
							jxl.write.Number numb = new jxl.write.Number(0,
									zeile, dg + 1);
							sheet.addCell(numb);
							numb = new jxl.write.Number(1, zeile, 88);
							sheet.addCell(numb);
							// Table number is the match's position in the round, counted from 1.
							numb = new jxl.write.Number(3, zeile, kanr + 1);
							sheet.addCell(numb);
							// Home and guest team entries are found through the block split of the
							// match's team numbers.
							int home = ka.home;
							Vector<TeamListeNeu2> namengruppe = (Vector) teamnamen
									.elementAt(home / klasse.block);
							TeamListeNeu2 tl = namengruppe
									.elementAt(home % klasse.block);
							TeamListeNeu2 tl2 = (TeamListeNeu2) ((Vector) teamnamen
									.elementAt(ka.gast / klasse.block))
									.elementAt(ka.gast % klasse.block);
							Label label;
							// The group label is taken from the home team's number, as in the
							// lineup export.
							if (tl.teamnummer / klasse.block == 0) {
								label = new Label(2, zeile, "Group A");
							}
							else {
								label = new Label(2, zeile, "Group B");
							}
							sheet.addCell(label);

							int penhome = 0;
							int pengast = 0;
							// Element 8 of the team's per-round placement array holds the penalty.
							// It is read for both teams at index dg + 1.
							Object[] ergobjh = (Object[]) tl.platz
									.elementAt(dg + 1);
							penhome += (Integer) ergobjh[8];
							ergobjh = (Object[]) tl2.platz.elementAt(dg + 1);
							pengast += (Integer) ergobjh[8];

							label = new Label(4, zeile, tl.teamname);
							sheet.addCell(label);
							label = new Label(5, zeile, tl2.teamname);
							sheet.addCell(label);
							// The two halves of the IMP sum are divided by 20 with integer
							// division, so fractions are dropped; for example, 125 + 130 gives 12.
							numb = new jxl.write.Number(6, zeile,
									(ka.impshome1 + ka.impshome2) / 20);
							sheet.addCell(numb);
							numb = new jxl.write.Number(7, zeile,
									(ka.impsgast1 + ka.impsgast2) / 20);
							sheet.addCell(numb);
							// Victory points are the score minus the penalty, reduced modulo 1000
							// and divided by 10. For example, 1235 - 10 = 1225, which gives 225
							// and then 22.5.
							numb = new jxl.write.Number(8, zeile,
									(((float) (ka.sphome - penhome)) % 1000) / 10);
							sheet.addCell(numb);
							numb = new jxl.write.Number(9, zeile,
									(((float) (ka.spgast - pengast)) % 1000) / 10);
							sheet.addCell(numb);
							// The penalty itself is shown divided by 10, for example 15 becomes
							// 1.5.
							numb = new jxl.write.Number(10, zeile,
									((float) penhome) / 10);
							sheet.addCell(numb);
							numb = new jxl.write.Number(11, zeile,
									((float) pengast) / 10);
							sheet.addCell(numb);
						}
					}
				}
			}
			
			// Knockout class, taken from the window's second class; the window must hold at least
			// two classes.
			KlasseNeu3 klasseh = tf.klasse.elementAt(1);
			for (int dg = 0; dg < klasseh.durchgaenge; dg++) {
				TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang
						.elementAt(dg + 1);
				if (td.movestat) {
					for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
						KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);
						// One row per segment of the match. Column 0 shows the segment number and
						// no victory-point or penalty columns are filled.
						for (int session=0; session<td.anzsegmente;session++) {
							zeile++;
							jxl.write.Number numb = new jxl.write.Number(0,
									zeile, session + 1);
							sheet.addCell(numb);
							numb = new jxl.write.Number(1, zeile, 88);
							sheet.addCell(numb);
							numb = new jxl.write.Number(3, zeile, kanr + 1);
							sheet.addCell(numb);
							int home = ka.home;
							// Team entries are still found through the first class's teamnamen and
							// block size.
							Vector<TeamListeNeu2> namengruppe = (Vector) teamnamen
									.elementAt(home / klasse.block);
							TeamListeNeu2 tl = namengruppe
									.elementAt(home % klasse.block);
							TeamListeNeu2 tl2 = (TeamListeNeu2) ((Vector) teamnamen
									.elementAt(ka.gast / klasse.block))
									.elementAt(ka.gast % klasse.block);
							Label label;
							// Here dg is the 0-based loop index, so the first knockout round is
							// labelled Semifinal.
							if (dg==0) {label = new Label(2, zeile, "Semifinal");}
							else {label = new Label(2, zeile, "Final");}
							sheet.addCell(label);

							int penhome = 0;
							int pengast = 0;

							label = new Label(4, zeile, tl.teamname);
							sheet.addCell(label);
							label = new Label(5, zeile, tl2.teamname);
							sheet.addCell(label);
							// Each segment entry holds home IMPs at index 0 and guest IMPs at
							// index 1, both divided by 10 with integer division.
							Object[] keg = (Object[]) ka.spielersegment.elementAt(session);
							numb = new jxl.write.Number(6, zeile, (Integer) keg[0]/10);
							sheet.addCell(numb);
							numb = new jxl.write.Number(7, zeile, (Integer) keg[1]/10);
							sheet.addCell(numb);
						}
					}
				}
			}			

		}
		catch (Exception e) {
			// Errors are only printed, and rows already written are kept.
			e.printStackTrace();
		}
	}

	/**
	 * Boardergebnisse je Kampf (offener und geschlossener Raum)
	 */
	public void writeboarderg(WritableSheet sheet) {
		// Working variables reused for every board; konsplit always starts as a one-element array,
		// so the fallback branch can read konsplit[0].
		String konhelp;
		String konsplit[];
		Tischbelegung3 tb = null;
		int zeile = 0;
		int impsh;
		int indeh;
		// Has no try of its own. An exception outside the per-board try below leaves this method
		// and reaches createexel's catch, so the workbook is then not saved.
		for (int dg = 0; dg < klasse.durchgaenge; dg++) {
			TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(dg + 1);
			// The board data for round dg is stored at index dg + 1, like the team rounds.
			PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg + 1);

			for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
				KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);
				// Tables are grouped by index i; the group label below treats i == 0 as Group A
				// and any other index as Group B.
				for (int i = 0; i < td.tische.size(); i++) {
					Vector helpvector = (Vector) td.tische.elementAt(i);
					for (int j = 0; j < helpvector.size(); j++) {
						// Each table entry is a pair: table data at position 0 and a vector with
						// one seating per session at position 1.
						Object[] dat = (Object[]) helpvector.elementAt(j);
						Tischdaten tischdat = (Tischdaten) dat[0];
						Vector tisch = (Vector) dat[1];
						for (int session = 0; session < tisch.size(); session++) {
							tb = (Tischbelegung3) tisch.elementAt(session);
							// Only the seating where this match's home team sits North and its
							// guest sits East is used; pair numbers divided by 100 give team
							// numbers.
							if ((tb.nord / 100 == ka.home)
									&& (tb.ost / 100 == ka.gast)) {
								// Board range of the seating. For example, boardsatz 2 with 8
								// boards covers boards 16 to 23 (b2 exclusive).
								int b1 = tb.boardsatz * tb.anzboards;
								int b2 = (tb.boardsatz + 1) * tb.anzboards;
								for (int bnr = b1; bnr < b2; bnr++) {
									Vector board = (Vector) pd.boards.elementAt(bnr);
									// Element 0 of a board is a vector whose first entry is the
									// board header. Its nord field is written as the board number,
									// and an optional second entry holds averaging data.
									Boardzettelanschrift ban0 = (Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0);
									int bcount = 1;
									Boardzettelanschrift4 ban;
									// Searches result slips from index 1 for the open-room slip:
									// the one that shares the North pair or the East pair with
									// this seating. If none matches, elementAt throws past the
									// per-board try.
									do {
										ban = (Boardzettelanschrift4) board.elementAt(bcount);
										bcount++;
									}
									while (!((ban.nord == tb.nord) || (ban.ost == tb.ost)));
									bcount = 1;
									Boardzettelanschrift4 ban2;
									// Searches from index 1 again for the closed-room slip, where
									// the teams are swapped: the slip's East team is this
									// seating's North team, or the slip's North team is its East
									// team.
									do {
										ban2 = (Boardzettelanschrift4) board.elementAt(bcount);
										bcount++;
									}
									while (!((ban2.ost / 100 == tb.nord / 100) || (ban2.nord / 100 == tb.ost / 100)));
									// Errors while writing one board are printed and that board's
									// row may stay partly filled, but the loop goes on with the
									// next board.
									try {
										zeile++;
										// Board rows put the constant 88 in column 0 and the round
										// in column 2, which differs from the match sheet's
										// layout.
										jxl.write.Number numb = new jxl.write.Number(0, zeile, 88);
										sheet.addCell(numb);
										Label label;
										if (i==0) {label = new Label(1, zeile, "Group A");}
										else {label = new Label(1, zeile, "Group B");}
										sheet.addCell(label);
										numb = new jxl.write.Number(2, zeile, dg + 1);
										sheet.addCell(numb);
										// Home and guest team names are taken from the seating's
										// North and East pair numbers.
										TeamListeNeu2 tl = teamnamen.elementAt(tb.nord / 100 / klasse.block).elementAt(tb.nord / 100 % klasse.block);
										label = new Label(3, zeile, tl.teamname);
										sheet.addCell(label);
										tl = teamnamen.elementAt(tb.ost / 100 / klasse.block).elementAt(tb.ost / 100 % klasse.block);
										label = new Label(4, zeile, tl.teamname);
										sheet.addCell(label);
										numb = new jxl.write.Number(5, zeile, ban0.nord);
										sheet.addCell(numb);
										// Double spaces are collapsed so that splitting on single
										// spaces gives the expected fields.
										konhelp = ban.kontrakt;
										konhelp = konhelp.replaceAll("  ", " ");
										indeh = konhelp.indexOf(":");
										konsplit = new String[1];
										konsplit[0] = konhelp;
										// Parsed only when the text has a colon after its first
										// character, is not a split score and is not a weighted
										// score; anything else goes to the info text in column 6.
										if (indeh > 0	&& ban.splitflag == 0 && !ban.gewichtet) {
											// Joins a double or redouble to the strain, so the
											// text still splits into exactly four fields:
											// declarer, level, strain and result.
											konhelp = konhelp.replaceAll(" X", "X");
											konhelp = konhelp.replaceAll(" XX","XX");
											// For example, "N: 4 ♠ +1" splits into "N:", "4", "♠"
											// and "+1".
											konsplit = konhelp.split(" ");
											// Suit symbols become letters S, H, D or C, and both
											// no-trump spellings become N.
											konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
											konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
											konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
											konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
											konsplit[2] = konsplit[2].replaceAll("NT", "N");
											konsplit[2] = konsplit[2].replaceAll("SA", "N");
											// A made contract "=" becomes 0 and the plus sign is
											// removed, so the result parses as an integer; "-2"
											// stays negative.
											konsplit[3] = konsplit[3].replaceAll("=", "0");
											konsplit[3] = konsplit[3].replaceAll("\\+", "");
											konsplit[0] = konsplit[0].replaceAll(":", "");
											label = new Label(6, zeile, konsplit[1]	+ konsplit[2]);
											sheet.addCell(label);
											// Tricks taken are level + 6 + result. For example, 4
											// with +1 gives 11, and 3 with -2 gives 7.
											numb = new jxl.write.Number(7,zeile, Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3]));
											sheet.addCell(numb);
											// The declarer is the first field with its colon
											// removed.
											label = new Label(8, zeile,konsplit[0]);
											sheet.addCell(label);
											// A non-negative score goes to the North/South score
											// column and a negative one, made positive, to the
											// East/West column; only one of the two is filled.
											if (ban.erg1 >= 0) {
												numb = new jxl.write.Number( 9,	zeile, ban.erg1);
											}
											else {
												numb = new jxl.write.Number(10,	zeile, ban.erg1 * -1);
											}
											sheet.addCell(numb);
											// Card letters D and B become Q and J before the suit
											// symbols are replaced, so the D produced for diamonds
											// is not turned into Q.
											konhelp = ban.ausspiel;
											konhelp = konhelp.replaceAll("D", "Q");
											konhelp = konhelp.replaceAll("B", "J");
											konhelp = konhelp.replaceAll("10", "T");
											konhelp = konhelp.replaceAll("\u2660", "S");
											konhelp = konhelp.replaceAll("\u2665", "H");
											konhelp = konhelp.replaceAll("\u2666", "D");
											konhelp = konhelp.replaceAll("\u2663", "C");
											label = new Label(11, zeile,konhelp);
											sheet.addCell(label);
										}
										else {
											// Fallback text: "%-Score" becomes "adj. score", a
											// weighted slip shows "weighted score", and a slip
											// with eingabeflag 0 shows nothing. The later rules
											// win.
											String infostr = konsplit[0];
											if (konsplit[0].equalsIgnoreCase("%-Score")) {infostr = "adj. score";}
											if (ban.gewichtet) {infostr = "weighted score";}
											if (ban.eingabeflag==0) {infostr = "";}											
											label = new Label(6, zeile,infostr);
											sheet.addCell(label);
                                        }
										// The slip's North IMPs are divided by 10 with integer
										// division.
										numb = new jxl.write.Number(12,	zeile, ban.impsnord / 10);
										sheet.addCell(numb);
										// The closed-room slip is handled the same way, filling
										// columns 13 to 19 instead.
										konhelp = ban2.kontrakt;
										konhelp = konhelp.replaceAll("  ", " ");
										indeh = konhelp.indexOf(":");
										konsplit = new String[1];
										konsplit[0] = konhelp;
										if (indeh > 0 && ban2.splitflag == 0 && !ban2.gewichtet) {
											konhelp = konhelp.replaceAll(" X","X");
											konhelp = konhelp.replaceAll(" XX","XX");
											konsplit = konhelp.split(" ");
											konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
											konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
											konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
											konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
											konsplit[2] = konsplit[2].replaceAll("NT", "N");
											konsplit[2] = konsplit[2].replaceAll("SA", "N");
											konsplit[3] = konsplit[3].replaceAll("=", "0");
											konsplit[3] = konsplit[3].replaceAll("\\+", "");
											konsplit[0] = konsplit[0].replaceAll(":", "");
											label = new Label(13, zeile, konsplit[1] + konsplit[2]);
											sheet.addCell(label);
											numb = new jxl.write.Number(14, zeile, Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3]));
											sheet.addCell(numb);
											label = new Label(15, zeile, konsplit[0]);
											sheet.addCell(label);
											if (ban2.erg1 >= 0) {
												numb = new jxl.write.Number(16, zeile, ban2.erg1);
											}
											else {
												numb = new jxl.write.Number(17,zeile, ban2.erg1 * -1);
											}
											sheet.addCell(numb);
											konhelp = ban2.ausspiel;
											konhelp = konhelp.replaceAll("D", "Q");
											konhelp = konhelp.replaceAll("B", "J");
											konhelp = konhelp.replaceAll("10", "T");
											konhelp = konhelp.replaceAll("\u2660", "S");
											konhelp = konhelp.replaceAll("\u2665", "H");
											konhelp = konhelp.replaceAll("\u2666", "D");
											konhelp = konhelp.replaceAll("\u2663", "C");
											label = new Label(19, zeile, konhelp);
											sheet.addCell(label);
										}
										else {
											String infostr = konsplit[0];
											if (konsplit[0].equalsIgnoreCase("%-Score")) {infostr = "adj. score";}
											if (ban2.gewichtet) {infostr = "weighted score";}
											if (ban2.eingabeflag==0) {infostr = "";}											
											label = new Label(13, zeile,infostr);
											sheet.addCell(label);
										}
										numb = new jxl.write.Number(18, zeile,
												ban2.impsnord / 10);
										sheet.addCell(numb);
										// Board IMPs for the home team are looked up by absolute
										// board number; a list too short for bnr leaves the value
										// at 0.
										impsh = 0;
										if (ka.impsjeboardhome.size() > bnr) {
											impsh = ((Number) ka.impsjeboardhome.elementAt(bnr)).intValue();
										}
										// Positive IMPs go to the home IMP column and negative
										// ones, made positive, to the visiting column. For
										// example, -50 gives 5 in the visiting column.
										if (impsh > 0) {
											numb = new jxl.write.Number(20,
													zeile, impsh / 10);
										}
										else {
											numb = new jxl.write.Number(21,
													zeile, impsh / -10);
										}
										
										// Zero IMPs leave both columns empty.
										if (impsh!=0) {
											sheet.addCell(numb);
										}
										// The board average is written only when the second header
										// entry exists and its first two values are equal.
										if (((Vector) board.elementAt(0)).size() > 1) {
											Object[] dst = (Object[]) ((Vector) board.elementAt(0)).elementAt(1);
											if (((Integer) dst[0]).intValue() == ((Integer) dst[1]).intValue()) {
												numb = new jxl.write.Number(22, zeile, (Integer) dst[0]);
												sheet.addCell(numb);
											}
										}
									}
									catch (Exception e) {
										// Only this board's row is affected by the failure.
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
		// Knockout boards from the second class. The steps match the group stage except for the
		// labels, the round column and the IMP list used.
		KlasseNeu3 klasseh = tf.klasse.elementAt(1);
		for (int dg = 0; dg < klasseh.durchgaenge; dg++) {
			TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(dg + 1);
			PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(dg + 1);

			for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
				KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);
				for (int i = 0; i < td.tische.size(); i++) {
					Vector helpvector = (Vector) td.tische.elementAt(i);
					for (int j = 0; j < helpvector.size(); j++) {
						Object[] dat = (Object[]) helpvector.elementAt(j);
						Tischdaten tischdat = (Tischdaten) dat[0];
						Vector tisch = (Vector) dat[1];
						for (int session = 0; session < tisch.size(); session++) {
							tb = (Tischbelegung3) tisch.elementAt(session);
							if ((tb.nord / 100 == ka.home)	&& (tb.ost / 100 == ka.gast)) {
								int b1 = tb.boardsatz * tb.anzboards;
								int b2 = (tb.boardsatz + 1) * tb.anzboards;
								for (int bnr = b1; bnr < b2; bnr++) {
									Vector board = (Vector) pd.boards.elementAt(bnr);
									Boardzettelanschrift ban0 = (Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0);
									int bcount = 1;
									Boardzettelanschrift4 ban;
									do {
										ban = (Boardzettelanschrift4) board.elementAt(bcount);
										bcount++;
									}
									while (!((ban.nord == tb.nord) || (ban.ost == tb.ost)));
									bcount = 1;
									Boardzettelanschrift4 ban2;
									do {
										ban2 = (Boardzettelanschrift4) board.elementAt(bcount);
										bcount++;
									}
									while (!((ban2.ost / 100 == tb.nord / 100) || (ban2.nord / 100 == tb.ost / 100)));
									try {
										zeile++;
										jxl.write.Number numb = new jxl.write.Number(0, zeile, 88);
										sheet.addCell(numb);
										Label label;
										// Here dg is the 0-based loop index: the first knockout
										// round is labelled Semifinal and any later one Final.
										if (dg==0) {label = new Label(1, zeile, "Semifinal");}
										else {label = new Label(1, zeile, "Final");}
										sheet.addCell(label);
										// Column 2 shows the session number counted from 1 instead
										// of the round.
										numb = new jxl.write.Number(2, zeile, session+1);
										sheet.addCell(numb);
										// Team names are still resolved through the first class's
										// teamnamen and block size.
										TeamListeNeu2 tl = teamnamen.elementAt(tb.nord / 100 / klasse.block).elementAt(tb.nord / 100 % klasse.block);
										label = new Label(3, zeile, tl.teamname);
										sheet.addCell(label);
										tl = teamnamen.elementAt(tb.ost / 100 / klasse.block).elementAt(tb.ost / 100 % klasse.block);
										label = new Label(4, zeile, tl.teamname);
										sheet.addCell(label);
										numb = new jxl.write.Number(5, zeile, ban0.nord);
										sheet.addCell(numb);
										konhelp = ban.kontrakt;
										konhelp = konhelp.replaceAll("  ", " ");
										indeh = konhelp.indexOf(":");
										konsplit = new String[1];
										konsplit[0] = konhelp;
										// Unlike the group stage, weighted slips with a colon are
										// parsed here as contracts too.
										if (indeh > 0	&& ban.splitflag == 0) {
											konhelp = konhelp.replaceAll(" X", "X");
											konhelp = konhelp.replaceAll(" XX","XX");
											konsplit = konhelp.split(" ");
											konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
											konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
											konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
											konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
											konsplit[2] = konsplit[2].replaceAll("NT", "N");
											konsplit[2] = konsplit[2].replaceAll("SA", "N");
											konsplit[3] = konsplit[3].replaceAll("=", "0");
											konsplit[3] = konsplit[3].replaceAll("\\+", "");
											konsplit[0] = konsplit[0].replaceAll(":", "");
											label = new Label(6, zeile, konsplit[1]	+ konsplit[2]);
											sheet.addCell(label);
											numb = new jxl.write.Number(7,zeile, Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3]));
											sheet.addCell(numb);
											label = new Label(8, zeile,konsplit[0]);
											sheet.addCell(label);
											if (ban.erg1 >= 0) {
												numb = new jxl.write.Number( 9,	zeile, ban.erg1);
											}
											else {
												numb = new jxl.write.Number(10,	zeile, ban.erg1 * -1);
											}
											sheet.addCell(numb);
											konhelp = ban.ausspiel;
											konhelp = konhelp.replaceAll("D", "Q");
											konhelp = konhelp.replaceAll("B", "J");
											konhelp = konhelp.replaceAll("10", "T");
											konhelp = konhelp.replaceAll("\u2660", "S");
											konhelp = konhelp.replaceAll("\u2665", "H");
											konhelp = konhelp.replaceAll("\u2666", "D");
											konhelp = konhelp.replaceAll("\u2663", "C");
											label = new Label(11, zeile,konhelp);
											sheet.addCell(label);
										}
										else {
											String infostr = konsplit[0];
											if (konsplit[0].equalsIgnoreCase("%-Score")) {infostr = "adj. score";}
											if (ban.gewichtet) {infostr = "weighted score";}
											if (ban.eingabeflag==0) {infostr = "";}											
											label = new Label(6, zeile,infostr);
											sheet.addCell(label);
                                        }
										numb = new jxl.write.Number(12,	zeile, ban.impsnord / 10);
										sheet.addCell(numb);
										konhelp = ban2.kontrakt;
										konhelp = konhelp.replaceAll("  ", " ");
										indeh = konhelp.indexOf(":");
										konsplit = new String[1];
										konsplit[0] = konhelp;
										if (indeh > 0 && ban2.splitflag == 0) {
											konhelp = konhelp.replaceAll(" X","X");
											konhelp = konhelp.replaceAll(" XX","XX");
											konsplit = konhelp.split(" ");
											konsplit[2] = konsplit[2].replaceAll("\u2660", "S");
											konsplit[2] = konsplit[2].replaceAll("\u2665", "H");
											konsplit[2] = konsplit[2].replaceAll("\u2666", "D");
											konsplit[2] = konsplit[2].replaceAll("\u2663", "C");
											konsplit[2] = konsplit[2].replaceAll("NT", "N");
											konsplit[2] = konsplit[2].replaceAll("SA", "N");
											konsplit[3] = konsplit[3].replaceAll("=", "0");
											konsplit[3] = konsplit[3].replaceAll("\\+", "");
											konsplit[0] = konsplit[0].replaceAll(":", "");
											label = new Label(13, zeile, konsplit[1] + konsplit[2]);
											sheet.addCell(label);
											numb = new jxl.write.Number(14, zeile, Integer.parseInt(konsplit[1]) + 6 + Integer.parseInt(konsplit[3]));
											sheet.addCell(numb);
											label = new Label(15, zeile, konsplit[0]);
											sheet.addCell(label);
											if (ban2.erg1 >= 0) {
												numb = new jxl.write.Number(16, zeile, ban2.erg1);
											}
											else {
												numb = new jxl.write.Number(17,zeile, ban2.erg1 * -1);
											}
											sheet.addCell(numb);
											konhelp = ban2.ausspiel;
											konhelp = konhelp.replaceAll("D", "Q");
											konhelp = konhelp.replaceAll("B", "J");
											konhelp = konhelp.replaceAll("10", "T");
											konhelp = konhelp.replaceAll("\u2660", "S");
											konhelp = konhelp.replaceAll("\u2665", "H");
											konhelp = konhelp.replaceAll("\u2666", "D");
											konhelp = konhelp.replaceAll("\u2663", "C");
											label = new Label(19, zeile, konhelp);
											sheet.addCell(label);
										}
										else {
											String infostr = konsplit[0];
											if (konsplit[0].equalsIgnoreCase("%-Score")) {infostr = "adj. score";}
											if (ban2.gewichtet) {infostr = "weighted score";}
											if (ban2.eingabeflag==0) {infostr = "";}											
											label = new Label(13, zeile,infostr);
											sheet.addCell(label);
										}
										numb = new jxl.write.Number(18, zeile,
												ban2.impsnord / 10);
										sheet.addCell(numb);
										impsh = 0;
										// Board IMPs come from impsjeboardko instead of
										// impsjeboardhome.
										if (ka.impsjeboardko.size() > bnr) {
											impsh = ((Number) ka.impsjeboardko.elementAt(bnr)).intValue();
										}
										if (impsh > 0) {
											numb = new jxl.write.Number(20,
													zeile, impsh / 10);
										}
										else {
											numb = new jxl.write.Number(21,
													zeile, impsh / -10);
										}
										
										if (impsh!=0) {
											sheet.addCell(numb);
										}
										if (((Vector) board.elementAt(0)).size() > 1) {
											Object[] dst = (Object[]) ((Vector) board.elementAt(0)).elementAt(1);
											if (((Integer) dst[0]).intValue() == ((Integer) dst[1]).intValue()) {
												numb = new jxl.write.Number(22, zeile, (Integer) dst[0]);
												sheet.addCell(numb);
											}
										}
									}
									catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
	

	}

	
	/**
	 * Spielerliste mit EBL-Nummern
	 */
	public void writeplayer(WritableSheet sheet) {
		// Starts at 1 and is incremented before each write, so the first player is on row 2 and
		// row 1 stays empty.
		int zeile = 1;
		// Group labels by index; a third group would throw and end the listing through the silent
		// catch.
		String[] grup={"Group A","Group B"};
		try {
			// Any exception in this loop stops the rest of the player list without any message.
			for (int gruppe = 0; gruppe < teamnamen.size(); gruppe++) {
				Vector grv = (Vector) teamnamen.elementAt(gruppe);
				// Position 0 of every group is skipped, so only entries from index 1 onward are
				// listed.
				for (int tindex = 1; tindex < grv.size(); tindex++) {
					TeamListeNeu2 tl = (TeamListeNeu2) grv.elementAt(tindex);
					// Up to six player slots per team; empty names produce no row.
					for (int spindex = 0; spindex < 6; spindex++) {
						if (!(tl.spielername[spindex].isEmpty())) {
							zeile++;
							// The value 88 is written as text here, while the other sheets write
							// it as a number.
							Label label = new Label(0, zeile, "88");
							sheet.addCell(label);
							label = new Label(1, zeile, grup[gruppe]);
							sheet.addCell(label);
							label = new Label(2, zeile, tl.teamname);
							sheet.addCell(label);
							label = new Label(3, zeile, tl.spielername[spindex]);
							sheet.addCell(label);
							label = new Label(4, zeile, tl.mnr[spindex]);
							sheet.addCell(label);
							// A link number is read from the first remark when it contains a token
							// like "[EBL2:12345]". The text after the six characters "[EBL2:" up
							// to the next "]" gives "12345".
							if (tl.bemerkungen[0].indexOf("EBL"+(spindex+1)) >= 0) {
								int helpint= tl.bemerkungen[0].indexOf("[EBL"+(spindex+1)+":");
								String str= tl.bemerkungen[0].substring(helpint+6);
								str= str.substring(0,str.indexOf("]"));
								label = new Label(5, zeile,str);
								sheet.addCell(label);
							}							
						}
					}
				}
			}	
		}
		catch (Exception e) {
		}			
		
	}
	
	
}
