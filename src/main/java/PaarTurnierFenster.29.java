import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {
    public void speicherteilnehmerexcel() {
        String dateistr = bridgematecontrolfilename.substring(2);
        String datname = "export/" + dateistr + "_abrechnung.xls";
        int firstkl, lastkl;
        firstkl = turnier.minKlasse;
        lastkl = turnier.maxKlasse;
        // With a minimum class of 0, only class 0 is exported.
        if (firstkl == 0) {
            lastkl = 0;
        }
        try {
            // Defaults for F3 and F4. Formulas refer to those cells, so changes made in the sheet
            // carry through.
            int startgeld = 20;
            int wochenkarte = 190;

            WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));

            AdressListe adrlist = null;
            String namdat = turnier.datumstring;
            // Without a name file for the tournament date, adrlist stays null and all names come
            // from the pair lists.
            if ((new File("namen/" + namdat)).exists()) {
                adrlist = new AdressListe(mer, namdat, true, false);
            }
            // A name's position in this list becomes the last digit of the sort key. That position
            // sets the seat order within a table and is decoded back through ri.
            Vector<String> richtungen = new Vector<String>();
            richtungen.add("Nord/Süd");
            richtungen.add("N/S");
            richtungen.add("Ost/West");
            richtungen.add("O/W");
            richtungen.add("Nord");
            richtungen.add("N");
            richtungen.add("Ost");
            richtungen.add("O");
            richtungen.add("Süd");
            richtungen.add("S");
            richtungen.add("West");
            richtungen.add("W");
            WritableCellFormat wcfein = new WritableCellFormat();
            wcfein.setBackground(Colour.LIGHT_GREEN);
            for (int klnr = firstkl; klnr <= lastkl; klnr++) {
                // klasse is indexed from minKlasse, not from 0.
                KlasseNeu3 klasseh = klasse.elementAt(klnr - turnier.minKlasse);
                PaarDurchgangNeu6 durch = (PaarDurchgangNeu6) klasseh.paardurchgang.elementAt(aktDurchgang);
                // Only classes with movestat set get a sheet.
                if (durch.movestat) {
                    WritableSheet sheet = workbook.createSheet("Klasse " + klasseh.bezeichnung, klnr);
                    Vector v = (Vector) durch.laufkarten.firstElement();
                    int i, j, hnr, l;
                    j = 0;
                    l = 0;
                    hnr = 0;
                    // Finds the lowest real pair number, scanning entries from the front across
                    // all laufkarten vectors. Zero and negative numbers are skipped.
                    do {
                        if (j < v.size()) {
                            Vector vv = (Vector) v.elementAt(j);
                            hnr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            System.out.println("Teste Eintrag:" + j + " -> " + hnr);
                            j++;
                        } else {
                            hnr = 0;
                            j = v.size();
                        }
                        if (j >= v.size() && hnr == 0) {
                            l++;
                            if (l < durch.laufkarten.size()) {
                                v = (Vector) durch.laufkarten.elementAt(l);
                                j = 0;
                            }
                        }
                    } while (hnr <= 0 && (j < v.size() || v.isEmpty()) && l < durch.laufkarten.size());

                    int von = hnr;
                    l = durch.laufkarten.size() - 1;
                    v = (Vector) durch.laufkarten.elementAt(l);
                    j = v.size() - 1;
                    hnr = 0;
                    // Same idea from the back, which gives the highest pair number. Only entries
                    // between von and bis are exported.
                    do {
                        if (j > 0) {
                            Vector vv = (Vector) v.elementAt(j);
                            hnr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            j--;
                        } else {
                            l--;
                            j = 0;
                            if (l > 0) {
                                v = (Vector) durch.laufkarten.elementAt(l);
                                j = v.size() - 1;
                            }
                        }
                    } while (hnr <= 0 && j >= 0 && l >= 0);
                    int bis = hnr;

                    Vector tischnra = new Vector();
                    Vector<Integer> tischnrb = new Vector();
                    Vector<String> tischfarben = new Vector<String>();
                    // Seeds the colour list in the order of the tables, so colour indexes follow
                    // table order. Colours that appear only on route cards are appended later at
                    // line 135.
                    for (i = 0; i < durch.tische.size(); i++) {
                        Vector helpvector = (Vector) durch.tische.elementAt(i);
                        Object[] dat = (Object[]) helpvector.elementAt(0);
                        Tischdaten tischdat = (Tischdaten) dat[0];
                        tischfarben.add(tischdat.tischfarbe);
                    }
                    for (i = 0; i < durch.laufkarten.size(); i++) {
                        v = (Vector) durch.laufkarten.elementAt(i);
                        for (int j2 = 0; j2 < v.size(); j2++) {
                            Vector vv = (Vector) v.elementAt(j2);
                            int nr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            // kein dummy
                            if (nr >= von && nr <= bis) {
                                // Under movesystem 2 an entry is listed [5] / 10 times, so 25
                                // gives 2 rows. Otherwise it is listed once.
                                int maxs = 1;
                                if (durch.movesystem == 2) {
                                    maxs = ((Integer) (((Object[]) vv.elementAt(0))[5])).intValue() / 10;
                                }
                                for (int anzs = 0; anzs < maxs; anzs++) {
                                    Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(1);
                                    int sortnr = tischfarben.indexOf(lk.tischfarbe);
                                    if (sortnr < 0) {
                                        sortnr = tischfarben.size();
                                        tischfarben.add(lk.tischfarbe);
                                    }
                                    // Sort key is (colour index * 100 + table number) * 10 +
                                    // direction index, so rows sort by table colour, then table,
                                    // then seat. For example, colour index 1, table 7 and "O/W"
                                    // (index 3) give (100 + 7) * 10 + 3 = 1073. Table numbers must
                                    // stay below 100 or they spill into the colour digits.
                                    sortnr *= 100;
                                    sortnr += Math.abs(lk.tischnr);
                                    sortnr *= 10;
                                    if (richtungen.contains(lk.richtung)) {
                                        sortnr += richtungen.indexOf(lk.richtung);
                                    }
                                    int hi;
                                    int[] ob = new int[2];
                                    ob[0] = nr;
                                    ob[1] = sortnr;
                                    // Insertion sort on the key. The scan stops at the first entry
                                    // whose key is not smaller and inserts in front of it. If
                                    // every key is smaller, the entry is appended at the end.
                                    // tischnra and tischnrb get the same index so they stay
                                    // parallel.
                                    if (!tischnra.isEmpty()) {
                                        hi = 0;
                                        int[] test = (int[]) tischnra.elementAt(hi);
                                        do {
                                            test = (int[]) tischnra.elementAt(hi);
                                            hi++;
                                        } while (test[1] < sortnr && hi < tischnra.size());
                                        if (test[1] < sortnr) {
                                            tischnra.insertElementAt(ob, hi);
                                            tischnrb.insertElementAt(new Integer(nr), hi);
                                        } else {
                                            tischnra.insertElementAt(ob, hi - 1);
                                            tischnrb.insertElementAt(new Integer(nr), hi - 1);
                                        }

                                    } else {
                                        tischnra.add(ob);
                                        tischnrb.add(new Integer(nr));

                                    }
                                }
                            }
                        }
                    }
                    // Rows 0 to 3 form the header. The start fee lands in F3 and the weekly card
                    // price in F4. Every formula added in the second pass refers to F3 and F4, so
                    // those two cells must keep their place.
                    Label label = new Label(0, 0, "" + turnier.veranstalter);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 0, 4, 0);
                    label = new Label(5, 0, "" + turnier.ort);
                    sheet.addCell(label);
                    sheet.mergeCells(5, 0, 7, 0);
                    label = new Label(0, 1, turnier.name);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 1, 4, 1);
                    label = new Label(5, 1, "" + datumstring);
                    sheet.addCell(label);
                    sheet.mergeCells(5, 1, 7, 1);
                    label = new Label(0, 2, "Startgeld");
                    sheet.addCell(label);
                    sheet.mergeCells(0, 2, 4, 2);
                    jxl.write.Number nlabel = new jxl.write.Number(5, 2, startgeld, wcfein);
                    sheet.addCell(nlabel);
                    sheet.mergeCells(5, 2, 7, 2);
                    label = new Label(0, 3, "Wochenkarte");
                    sheet.addCell(label);
                    sheet.mergeCells(0, 3, 4, 3);
                    nlabel = new jxl.write.Number(5, 3, wochenkarte, wcfein);
                    sheet.addCell(nlabel);
                    sheet.mergeCells(5, 3, 7, 3);
                    label = new Label(0, 5, "");
                    sheet.addCell(label);
                    WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
                    WritableCellFormat wcf = new WritableCellFormat(arial10ptFontBold);
                    wcf.setAlignment(Alignment.CENTRE);
                    label = new Label(9, 5, "Startgelder", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(9, 5, 12, 5);
                    label = new Label(0, 6, "Tisch", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 6, 2, 6);
                    label = new Label(3, 6, "Start-Nr", wcf);
                    sheet.addCell(label);
                    label = new Label(4, 6, "DBV-Nr", wcf);
                    sheet.addCell(label);
                    label = new Label(5, 6, "Name", wcf);
                    sheet.addCell(label);
                    label = new Label(6, 6, "Vorname", wcf);
                    sheet.addCell(label);
                    label = new Label(7, 6, "Junior", wcf);
                    sheet.addCell(label);
                    label = new Label(8, 6, "Wochenkarte", wcf);
                    sheet.addCell(label);
                    label = new Label(9, 6, "Soll", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(9, 6, 10, 6);
                    label = new Label(11, 6, "Ist", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(11, 6, 12, 6);
                    label = new Label(13, 6, "Wochenkarte Neu", wcf);
                    sheet.addCell(label);
                    // Player rows start at index 7 (spreadsheet row 8). The SUM ranges starting at
                    // 8 and the second pass starting at r = 7 depend on this.
                    int zeile = 7;
                    WritableCellFormat wcf2n = new WritableCellFormat();
                    wcf2n.setBorder(Border.TOP, BorderLineStyle.THIN);
                    WritableCellFormat wcf2nein = new WritableCellFormat();
                    wcf2nein.setBorder(Border.TOP, BorderLineStyle.THIN);
                    wcf2nein.setBackground(Colour.LIGHT_GREEN);
                    // -1 makes the first row count as a new table. The first row of each table
                    // gets the thin top border.
                    int tischnralt = -1;
                    // 1-based row number of the first player row. It is the start of the first
                    // subtotal range.
                    int zeilelast = 8;
                    for (i = 0; i < tischnra.size(); i++) {
                        int[] ob;
                        ob = (int[]) tischnra.elementAt(i);
                        int pnr = tischnrb.elementAt(i).intValue();
                        // Decodes the sort key built above. For 1073 this gives tnr = (1073 %
                        // 1000) / 10 = 7, tr = 1 and ri = 3.
                        int tnr = (ob[1] % 1000) / 10;
                        int tr = ob[1] / 1000;
                        int ri = ob[1] % 10;
                        // Pair number is list * 100 + index. For example, 312 selects
                        // namen[3][12].
                        NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasseh.namen.elementAt(pnr / 100))
                                .elementAt(pnr % 100);
                        // One row per player of the pair.
                        for (int ii = 0; ii < pl.anzspieler; ii++) {
                            if (tischnralt != tnr) {
                                nlabel = new jxl.write.Number(0, zeile, tnr, wcf2n);
                                sheet.addCell(nlabel);
                                label = new Label(1, zeile, tischfarben.elementAt(tr), wcf2n);
                                sheet.addCell(label);
                                label = new Label(2, zeile, richtungen.elementAt(ri), wcf2n);
                                sheet.addCell(label);
                                nlabel = new jxl.write.Number(3, zeile, pnr, wcf2n);
                                sheet.addCell(nlabel);

                            } else {
                                nlabel = new jxl.write.Number(0, zeile, tnr);
                                sheet.addCell(nlabel);
                                label = new Label(1, zeile, tischfarben.elementAt(tr));
                                sheet.addCell(label);
                                label = new Label(2, zeile, richtungen.elementAt(ri));
                                sheet.addCell(label);
                                nlabel = new jxl.write.Number(3, zeile, pnr);
                                sheet.addCell(nlabel);

                            }

                            // An empty or unparsable DBV number stays 0. Only numbers from 1 to
                            // 99500 fill columns E to N; other rows get only table and pair
                            // number.
                            int dbvnrint = 0;
                            try {
                                if (pl.dbvnr[ii].length() > 0) {
                                    dbvnrint = Integer.parseInt(pl.dbvnr[ii]);
                                }
                            } catch (Exception ex) {
                                System.out.println("ParseException" + ex.getMessage());
                            }
                            if (dbvnrint <= 99500 && dbvnrint > 0) {
                                if (tischnralt != tnr) {
                                    label = new Label(4, zeile, pl.dbvnr[ii], wcf2n);
                                } else {
                                    label = new Label(4, zeile, pl.dbvnr[ii]);
                                }
                                sheet.addCell(label);

                                // Uses the address list only when the DBV number is found in it.
                                // Otherwise the name comes from the pair list, spread over the
                                // Name and Vorname columns, with "?" as the weekly card mark.
                                if (pl.dbvnr[ii].length() > 0 && adrlist != null
                                        && adrlist.mnummer.indexOf(pl.dbvnr[ii]) >= 0) {
                                    Adressenneu2 adr = (Adressenneu2) adrlist.namen
                                            .elementAt(adrlist.mnummer.indexOf(pl.dbvnr[ii]));
                                    if (tischnralt != tnr) {
                                        label = new Label(5, zeile, adr.name, wcf2n);
                                    } else {
                                        label = new Label(5, zeile, adr.name);
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        label = new Label(7, zeile, "", wcf2n);
                                        sheet.addCell(label);
                                        label = new Label(6, zeile, adr.vorname, wcf2n);
                                    } else {
                                        label = new Label(6, zeile, adr.vorname);
                                    }
                                    sheet.addCell(label);
                                    // flag1 marks a player with a weekly card, so Soll is 0.
                                    if (adr.flag1) {
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(8, zeile, 1, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(8, zeile, 1);
                                        }
                                        sheet.addCell(nlabel);
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(9, zeile, 0, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(9, zeile, 0);
                                        }
                                        sheet.addCell(nlabel);
                                    } else {
                                        if (tischnralt != tnr) {
                                            label = new Label(8, zeile, "", wcf2n);
                                            sheet.addCell(label);
                                        } else {
                                            label = new Label(8, zeile, "");
                                            sheet.addCell(label);
                                        }
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(9, zeile, startgeld, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(9, zeile, startgeld);
                                        }
                                        sheet.addCell(nlabel);
                                    }
                                } else {
                                    if (tischnralt != tnr) {
                                        label = new Label(5, zeile, pl.spielername[ii], wcf2n);
                                    } else {
                                        label = new Label(5, zeile, pl.spielername[ii]);
                                    }
                                    sheet.addCell(label);
                                    sheet.mergeCells(5, zeile, 6, zeile);
                                    if (tischnralt != tnr) {
                                        label = new Label(7, zeile, "", wcf2n);
                                    } else {
                                        label = new Label(8, zeile, "");
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        label = new Label(8, zeile, "?", wcf2nein);
                                    } else {
                                        label = new Label(8, zeile, "?", wcfein);
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        nlabel = new jxl.write.Number(9, zeile, startgeld, wcf2n);
                                    } else {
                                        nlabel = new jxl.write.Number(9, zeile, startgeld);
                                    }
                                    sheet.addCell(nlabel);
                                }
                                // Column L (Ist) is shaded green as the input cell for the amount
                                // paid.
                                if (tischnralt != tnr) {
                                    label = new Label(11, zeile, "", wcf2nein);
                                    sheet.addCell(label);
                                    label = new Label(12, zeile, "", wcf2n);
                                    sheet.addCell(label);
                                    label = new Label(13, zeile, "", wcf2n);
                                    sheet.addCell(label);
                                } else {
                                    label = new Label(11, zeile, "", wcfein);
                                    sheet.addCell(label);
                                    label = new Label(12, zeile, "");
                                    sheet.addCell(label);
                                    label = new Label(13, zeile, "");
                                    sheet.addCell(label);
                                }
                            }
                            if (tischnralt != tnr && zeile == 7) {
                                label = new Label(10, zeile, "", wcf2n);
                                sheet.addCell(label);
                            }
                            // On the first row of a new table, writes the subtotal text into the
                            // last row of the previous table. zeile is 0-based, so as a
                            // spreadsheet row number it already names that previous row. For
                            // example, player rows 8 to 11 give "SUM(J8:J11)" in K11, and
                            // zeilelast becomes 12.
                            if (tischnralt != tnr && zeile > 7) {
                                // Written as plain text here; the second pass turns these cells
                                // into real formulas.
                                label = new Label(10, zeile - 1, "SUM(J" + zeilelast + ":J" + zeile + ")");
                                sheet.addCell(label);
                                label = new Label(12, zeile - 1, "SUM(L" + zeilelast + ":L" + zeile + ")");
                                sheet.addCell(label);
                                zeilelast = zeile + 1;
                                label = new Label(10, zeile, "", wcf2n);
                                sheet.addCell(label);
                            }
                            tischnralt = tnr;
                            zeile++;
                        }
                    }
                    // Subtotal for the last table, which no later table change closes.
                    label = new Label(10, zeile - 1, "SUM(J" + zeilelast + ":J" + zeile + ")");
                    sheet.addCell(label);
                    label = new Label(12, zeile - 1, "SUM(L" + zeilelast + ":L" + zeile + ")");
                    sheet.addCell(label);
                    // Closing border row across all 14 columns.
                    for (i = 0; i < 14; i++) {
                        label = new Label(i, zeile, "", wcf2n);
                        sheet.addCell(label);
                    }

                }
            }
            // A write failure is only printed; the second pass still tries to open the file.
            workbook.write();
            workbook.close();
        } catch (IOException | WriteException exex) {
            exex.printStackTrace();
        }
        // Reopen the written file to turn the sum texts into real formulas
        try {
            HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(new File(datname)));
            for (int klnr = firstkl; klnr <= lastkl; klnr++) {
                HSSFSheet sheet = wb.getSheetAt(klnr - 1);
                int rows = sheet.getPhysicalNumberOfRows();
                System.out.println("LAST NUM " + sheet.getLastRowNum());
                System.out.println("ROWS " + rows);
                HSSFRow row = sheet.getRow(2);
                HSSFCell cell = row.getCell(5);
                int lastrow = 0;
                for (int r = 7; r < rows; r++) {
                    row = sheet.getRow(r);
                    cell = row.getCell(10);
                    if (cell != null) {
                        String hstr = cell.getStringCellValue();
                        System.out.println(hstr);
                        if (hstr.indexOf("SUM") >= 0) {
                            // hstr was read before this, because the text is overwritten by the 0
                            // before the formula is set.
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula(hstr);
                        }
                    }
                    cell = row.getCell(12);
                    if (cell != null) {
                        String hstr = cell.getStringCellValue();
                        System.out.println(hstr);
                        if (hstr.indexOf("SUM") >= 0) {
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula(hstr);
                        }
                    }
                    cell = row.getCell(0);
                    // Only player rows carry a number in column A. The header and bottom border
                    // rows do not, so lastrow ends as the 1-based number of the last player row.
                    if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                        lastrow = r + 1;
                        cell = row.getCell(9);
                        if (cell != null) {
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula("IF(OR(I" + (r + 1) + "=\"?\",I" + (r + 1) + "=\"\"),F3,F3-(I" + (r + 1)
                                    + "*F3))");
                        }
                    }
                    cell = row.getCell(13);
                    if (cell != null) {
                        cell.setCellValue(0d);
                        cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                        // Marks 1 in column N when the paid amount equals the weekly card price in
                        // F4.
                        cell.setCellFormula("IF(L" + (r + 1) + "=F4,1,\"\")");
                    }
                }
                for (int i = 1; i < 9; i++) {
                    sheet.autoSizeColumn(i);
                }
                sheet.autoSizeColumn(13);
                // The totals go two rows below the last player row. The bottom border row sits
                // between them.
                row = sheet.createRow(lastrow + 2);
                cell = row.createCell(6);
                cell.setCellValue("SUMME:");
                cell = row.createCell(8);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(I8:I" + (lastrow) + ")");
                cell = row.createCell(9);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(J8:J" + (lastrow) + ")");
                cell = row.createCell(11);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(L8:L" + (lastrow) + ")");
                cell = row.createCell(13);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(N8:N" + (lastrow) + ")");
                row = sheet.createRow(lastrow + 3);
                cell = row.createCell(6);
                cell.setCellValue("SUMME incl WK Neu");
                cell = row.createCell(9);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                // Refers to the SUMME row itself (row lastrow + 3). The total is the sum of Soll
                // plus each new weekly card times (F4 - F3). With 20 and 190 that adds 170 per
                // card.
                cell.setCellFormula("SUM(J" + (lastrow + 3) + ",N" + (lastrow + 3) + "*(F4-F3))");

            }
            // Overwrites the file written by the first pass.
            FileOutputStream stream = new FileOutputStream(new File(datname));
            wb.write(stream);
            wb.close();
            stream.close();
        } catch (Exception exex) {
            exex.printStackTrace();
        }
    }

    /**
     * Fills druckaktiv for every class from minKlasse to maxKlasse, indexed by the class number
     * itself. The array must therefore be longer than maxKlasse.
     */
    public void getallsdsstatus() {
        // The client is created once and reused on later calls.
        if (spsclient == null) {
            spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, this);
        }
        // A connection is set up only when derbyclient is false.
        if (!derbyclient) {
            spsclient.setConnection();
        }
        for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
            String[] retob = spsclient.getstatus(i);
            // A status text that is not a number throws here and leaves the remaining classes
            // unchanged.
            int retst = Integer.parseInt(retob[0]);
            druckaktiv[i] = retst == 1;
        }

    }
}
