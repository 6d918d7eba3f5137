import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,
		PropertyChangeListener, Printable {

	public void writeexeclabrechnung() {
		// This runs outside the try, so a control file name shorter than two characters throws out
		// of the method.
		String dateistr = bridgematecontrolfilename.substring(2);
		String datname = "export/" + dateistr + "_abrechnung.xls";
		int firstkl = turnier.minKlasse;
		int lastkl = turnier.maxKlasse;
		// When minKlasse is 0 only one sheet is written, taken from the first entry of klasse.
		if (firstkl == 0) {
			lastkl = 0;
		}
		try {
			int startgeld = 180;
			int wochenkarte = 190;
			HSSFWorkbook wb = new HSSFWorkbook();
			FileOutputStream fileOut = new FileOutputStream(datname);
			AdressListe adrlist = null;
			String namdat = turnier.datumstring;
			if (new File("namen/" + namdat).exists()) {
				adrlist = new AdressListe(mer, namdat, true, false);
			}
			CellStyle stylebg = wb.createCellStyle();
			CellStyle styleeur = wb.createCellStyle();
			stylebg.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
			DataFormat format = wb.createDataFormat();
			styleeur.setDataFormat(format
					.getFormat("#,##0.00 [$\u20ac-470];[RED]-#,##0.00 [$\u20ac-470]"));
			CellStyle styleeurgreen = wb.createCellStyle();
			styleeurgreen.cloneStyleFrom(styleeur);
			styleeurgreen.setFillForegroundColor(IndexedColors.LIGHT_GREEN
					.getIndex());
			// Fill pattern 1 is a solid fill, which is needed for the green foreground colour to
			// show.
			styleeurgreen.setFillPattern((short) 1);
			for (int klnr = firstkl; klnr <= lastkl; klnr++) {
				// klasse is indexed relative to minKlasse, so class number minKlasse maps to
				// element 0.
				KlasseNeu3 klasseh = klasse.elementAt(klnr - turnier.minKlasse);
				HSSFSheet sheet = wb.createSheet(klasseh.bezeichnung);
				Row row = sheet.createRow(0);
				org.apache.poi.ss.usermodel.Cell cell = row.createCell(0);
				cell.setCellValue(turnier.veranstalter);
				cell = row.createCell(5);
				cell.setCellValue(turnier.ort);
				row = sheet.createRow(1);
				cell = row.createCell(0);
				cell.setCellValue(turnier.name);
				cell = row.createCell(5);
				cell.setCellValue(datumstring);
				row = sheet.createRow(2);
				cell = row.createCell(0);
				cell.setCellValue("Startgeld");
				cell = row.createCell(5);
				cell.setCellValue(startgeld);
				cell.setCellStyle(styleeurgreen);
				row = sheet.createRow(3);
				cell = row.createCell(0);
				cell.setCellValue("Wochenkarte");
				cell = row.createCell(5);
				cell.setCellValue(wochenkarte);
				cell.setCellStyle(styleeurgreen);
				row = sheet.createRow(5);
				cell = row.createCell(0);
				cell.setCellValue("Team");
				row = sheet.createRow(6);
				cell = row.createCell(0);
				cell.setCellValue("Teamnummer");
				cell = row.createCell(1);
				cell.setCellValue("Teamname");
				cell = row.createCell(4);
				cell.setCellValue("DBV-Nr.");
				cell = row.createCell(5);
				cell.setCellValue("Name");
				cell = row.createCell(6);
				cell.setCellValue("Vorname");
				cell = row.createCell(7);
				cell.setCellValue("Junior");
				cell = row.createCell(8);
				cell.setCellValue("Wochenkarte");
				cell = row.createCell(9);
				cell.setCellValue("Soll");
				cell = row.createCell(11);
				cell.setCellValue("Ist");
				cell = row.createCell(13);
				cell.setCellValue("Wochenkarte Neu");
				// Rows 0 to 6 hold the header block, so team data starts at POI row 7.
				int zeile = 7;
				Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
				CellStyle style = wb.createCellStyle();
				style.setBorderBottom((short) 1);
				int zeilefirst = 0;
				for (int i = 0; i < teamnamen.size(); i++) {
					Vector vh = (Vector) teamnamen.elementAt(i);
					for (int j = 0; j < vh.size(); j++) {
						TeamListeNeu3 tl = (TeamListeNeu3) vh.elementAt(j);
						if (tl.teamnummer > 0) {
							// This is the 1-based spreadsheet row of the team's first player, the
							// start of the SUM range in the fee formula.
							zeilefirst = zeile + 1;
							row = sheet.createRow(zeile);
							cell = row.createCell(0);
							cell.setCellValue(tl.teamnummer);
							cell = row.createCell(1);
							cell.setCellValue(tl.teamname);
							for (int k = 0; k < tl.anzpaare; k++) {
								for (int l = 0; l < 2; l++) {
									// The first player shares the row with the team number and
									// name, and every later player gets a new row.
									if (k * 2 + l > 0) {
										zeile++;
										row = sheet.createRow(zeile);
									}
									cell = row.createCell(4);
									cell.setCellValue(tl.mnr[k * 2 + l]);
									// A bottom border on the team's last player row separates
									// teams.
									if ((k == tl.anzpaare - 1) && (l == 1)) {
										cell.setCellStyle(style);
									}
									if ((tl.mnr[(k * 2 + l)].length() > 0)
											&& (adrlist != null)
											&& (adrlist.mnummer
													.indexOf(tl.mnr[(k * 2 + l)]) >= 0)) {
										Adressenneu2 adr = (Adressenneu2) adrlist.namen
												.elementAt(adrlist.mnummer.indexOf(tl.mnr[(k * 2 + l)]));
										cell = row.createCell(5);
										cell.setCellValue(adr.name);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(6);
										cell.setCellValue(adr.vorname);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(8);
										if (adr.flag1)
											cell.setCellValue(1.0D);
										else {
											cell.setCellValue("");
										}
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(11);
										cell.setCellValue("");
										cell.setCellStyle(styleeurgreen);
									} else {
										cell = row.createCell(5);
										cell.setCellValue(tl.spielername[(k * 2 + l)]);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(11);
										cell.setCellValue("");
										cell.setCellStyle(styleeurgreen);
										// Without an address entry, the single name spans the Name
										// and Vorname columns.
										sheet.addMergedRegion(new CellRangeAddress(
												zeile, zeile, 5, 6));
									}
									// marks a new weekly pass when the paid amount equals its price
									cell = row.createCell(13);
									cell.setCellType(2);
									// POI rows are 0-based and formula rows are 1-based, hence
									// zeile+1. L is the paid column and F4 is the weekly-pass
									// price. Example: a paid 190 gives 1.
									cell.setCellFormula("IF(L" + (zeile + 1)
											+ "=F4,1,\"\")");
								}
							}
							// row still points at the team's last player row, so the border and
							// the merged B:D area go there.
							cell = row.createCell(0);
							cell.setCellValue("");
							cell.setCellStyle(style);
							cell = row.createCell(1);
							cell.setCellValue("");
							cell.setCellStyle(style);
							sheet.addMergedRegion(new CellRangeAddress(zeile,
									zeile, 1, 3));
							// team fee less a quarter for every player holding a weekly pass
							cell = row.createCell(10);
							cell.setCellValue(startgeld);
							// Example: a fee of 180 with two pass holders gives 180 - 2*180/4 =
							// 90. With five holders the result would be negative, so Max clamps it
							// to 0.
							cell.setCellFormula("Max(F3-(SUM(I" + zeilefirst
									+ ":I" + (zeile + 1)
									+ ")*F3/4),0)");
							cell.setCellStyle(styleeur);
							// This steps past the team's last row so the next team starts on a
							// fresh row.
							zeile++;
						}
					}
				}
			}
			wb.write(fileOut);
			fileOut.close();
		}
		catch (Exception e) {
		}
	}

	/**
	 * The first entry is the directory name. File names are added only after they are written
	 * without error.
	 */
	public Vector<String> createlivestart() {
		Vector<String> livetickerdatei = new Vector<>();
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		// If the name has no dot, the whole name is used as the extension.
		String extension = dateiname.substring(dateiname.lastIndexOf(".") + 1);
		String dateistr = formatter.format(turnier.datum) + "_" + extension.toLowerCase();
		// mkdir creates only the last level, so liveticker/ must already exist. An existing
		// directory is reused.
		new File("liveticker/" + dateistr).mkdir();
		livetickerdatei.add(dateistr);
		String verzeichnis = "liveticker/" + dateistr + "/";
		File file = new File(verzeichnis + "/index.html");
		String hstr = dateistr;
		// index.html is written only once per directory, while the header file is rewritten on
		// every call.
		if (!file.exists()) {
			try {
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout,
						"utf-8");
				BufferedWriter out = new BufferedWriter(outstream);
				out.write("<html><head><title>Liveticker - " + turnier.name
						+ "</title>" + lf);
				out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"
						+ lf);
				out.write("<script>" + lf);
				out.write("function showlink(vziel)" + lf);
				out.write("{" + lf);
				out.write("if ((screen.width>799) && (screen.height>599))");
				// This targets a frame named anzeige2 that is expected inside the "anzeige" frame.
				out.write("anzeige.anzeige2.location.href=vziel;" + lf);
				out.write("else alert('Zur Anzeige der Einzelergebnisse ben&ouml;tigen Sie einen Monitor mit einer Aufl&ouml;sung von mindesten 800 * 600 Pixeln');");
				out.write("}" + lf);
				out.write("</script>" + lf);
				out.write("</head>" + lf);
				// The 70-pixel top frame shows the header page, and the rest shows frame0.html in
				// the frame named "anzeige".
				out.write("<frameset rows=\"70,*\" border=0>" + lf);
				out.write("<frame src=\"" + hstr
						+ "_kopf.html\" name=\"anzeige0\"  marginwidth=\"0\" marginheight=\"2\">"
						+ lf);
				out.write("<frame src=\"frame0.html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"
						+ lf);
				out.write("</frameset>" + lf);
				out.write("</html>");
				out.close();
				livetickerdatei.add(file.getName());
				fileout = null;
				out = null;
			} catch (Exception eout) {
				eout.printStackTrace();
			}
		}
		int aktlinknr = -1;
		file = new File(verzeichnis + hstr + "_kopf.html");
		try {
			FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout,
					"utf-8");
			BufferedWriter out = new BufferedWriter(outstream);
			out.write("<html><head><title>" + turnier.name + "</title>" + lf);
			out.write("<meta name=\"description\" content=\"Livetickerkopf "
					+ turnier.name + "\">" + lf);
			out.write("<meta name=\"author\" content=\"" + mer.lizenz + "\">"
					+ lf);
			out.write("<meta name=\"date\" content=\""
					+ formatter.format(turnier.datum) + "\">" + lf);
			out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">" + lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"
					+ mer.versiona + "." + mer.versionb + "\">" + lf);
			out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"
					+ lf);
			out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"
					+ lf);
			// Unless livemodus ends in digit 1, links in the header open in the "anzeige" frame.
			if (mer.dein.livemodus % 10 != 1)
				out.write("<base target=\"anzeige\">" + lf);
			out.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")) {
				out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
			}
			if (!mer.hintergrundbild.equals(""))
				out.write(" background=\"" + mer.hintergrundbild
						+ "\" bgproperties=\"fixed\"");
			out.write(">" + lf);
			out.write("<center><h1>" + turnier.name + "</h1></center>");
			int lin = 0;
			out.write("<script>" + lf);
			// -1 is published to the top window as aktdurch.
			out.write("var durch=-1;" + lf);
			out.write("top.aktdurch=durch;");
			out.write("</script>" + lf);
			out.write("</body></html>" + lf);
			out.close();
			livetickerdatei.add(file.getName());
			fileout = null;
			out = null;
		} catch (Exception eout) {
			eout.printStackTrace();
		}
		return livetickerdatei;
	}
}
