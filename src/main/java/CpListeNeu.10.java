import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import jxl.Workbook;
import jxl.format.VerticalAlignment;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Internal frame that exports the CP evaluation of one club as an Excel workbook: a list of
 * collectors, a settlement sheet, and one list sheet for every ten tournaments.
 */
class CpListeNeu extends JInternalFrame implements Printable {

    String cpdateiname;

    /**
     * Per-player result vectors of Object[] entries: [0] is the CP as Integer and [1] is the place
     * as String. They are read at the same sorted positions as nliste, so both lists must stay
     * parallel.
     */
    Vector pliste;
    /**
     * Per-player data vectors, read by index: 2 first name, 3 surname, 7 external CP, 9 member
     * number as String, 10 membership code, 11 must be <= 0 to count, 12 extra pliste positions.
     */
    Vector nliste;
    /**
     * Tournaments as Object[]: [0] date, [1] shown in the Wertung row, [2] shown in the Turnier
     * row and used as a file name for external lists.
     */
    Vector turlist;

    ClubDatenNeu4 club;
    TableSorter tabsorter;

    Date datum1;
    Date datum2;
    SimpleDateFormat datformater;
    boolean exporterror = false;
    String errorstring = "";
    /**
     * Collects every file path this export produces. It must be non-null before speicherexcel
     * runs.
     */
    Vector<String> filevector;
    String mail;

    /**
     * Writes the workbook to export/CP_<name>.xls. Returns 1 normally, -1 when at least one
     * tournament refers to an external CP list, and 0 when the club number is empty. I/O, write
     * and number errors set exporterror and still return 1 or -1.
     */
    public int speicherexcel() {
        int retb = 1;
        String datname;
        // Only the last extension is dropped, e.g. "club.2023.txt" gives
        // "export/CP_club.2023.xls". A name without a dot, or with its only dot at position 0, is
        // used whole.
        if (cpdateiname.lastIndexOf(".") > 0) {
            datname = "export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".xls";
        } else {
            datname = "export/CP_" + cpdateiname.substring(0, cpdateiname.length()) + ".xls";
        }

        // The path is recorded before anything is written, so it stays in filevector even when the
        // export then fails or returns 0.
        filevector.add(datname);
        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(new File(datname));

            AdressListe adrlist = null;

            WritableSheet sheet = workbook.createSheet("Liste der Sammler", 0);
            WritableSheet sheet2 = workbook.createSheet("Abrechnung", 1);

            // Ten tournaments fit on each list sheet, e.g. 25 tournaments give 3 sheets. Exactly
            // 20 also gives 3, and 0 gives 1.
            int anzlisten = (turlist.size() / 10) + 1;
            WritableSheet sheetl[] = new WritableSheet[anzlisten];
            for (int i = 0; i < anzlisten; i++) {
                // List sheets follow the two fixed sheets, at indexes 2, 3, and so on.
                sheetl[i] = workbook.createSheet("Liste " + (i + 1), 1 + i + 1);
            }

            WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            WritableFont arial10ptFontNonBold = new WritableFont(WritableFont.ARIAL, 10);
            // Define the cell format
            WritableCellFormat wcf = new WritableCellFormat(arial14ptFontBold);
            wcf.setAlignment(Alignment.CENTRE);
            wcf.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcfn = new WritableCellFormat(arial10ptFontNonBold);
            wcfn.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf2 = new WritableCellFormat(arial10ptFontBold);
            wcf2.setAlignment(Alignment.CENTRE);
            wcf2.setBorder(Border.TOP, BorderLineStyle.THIN);
            wcf2.setBorder(Border.LEFT, BorderLineStyle.THIN);
            wcf2.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            WritableCellFormat wcf2n = new WritableCellFormat(arial10ptFontNonBold);
            wcf2n.setAlignment(Alignment.CENTRE);
            wcf2n.setBorder(Border.TOP, BorderLineStyle.THIN);
            wcf2n.setBorder(Border.LEFT, BorderLineStyle.THIN);
            wcf2n.setBorder(Border.RIGHT, BorderLineStyle.THIN);

            WritableCellFormat wcf3 = new WritableCellFormat(arial10ptFontBold);
            wcf3.setAlignment(Alignment.CENTRE);
            wcf3.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf3.setBorder(Border.LEFT, BorderLineStyle.THIN);
            wcf3.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            WritableCellFormat wcf3n = new WritableCellFormat(arial10ptFontNonBold);
            wcf3n.setAlignment(Alignment.CENTRE);
            wcf3n.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf3n.setBorder(Border.LEFT, BorderLineStyle.THIN);
            wcf3n.setBorder(Border.RIGHT, BorderLineStyle.THIN);

            WritableCellFormat wcf4 = new WritableCellFormat(arial10ptFontBold);
            wcf4.setAlignment(Alignment.CENTRE);
            wcf4.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf4.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf4a = new WritableCellFormat(arial10ptFontBold);
            wcf4a.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf5 = new WritableCellFormat(arial10ptFontBold);
            wcf5.setAlignment(Alignment.CENTRE);
            wcf5.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf5.setBorder(Border.LEFT, BorderLineStyle.THIN);

            WritableCellFormat wcf6 = new WritableCellFormat(arial10ptFontBold);
            wcf6.setAlignment(Alignment.CENTRE);
            wcf6.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf6.setBorder(Border.RIGHT, BorderLineStyle.THIN);

            WritableCellFormat wcf7 = new WritableCellFormat(arial10ptFontBold);
            wcf7.setAlignment(Alignment.CENTRE);
            wcf7.setBorder(Border.BOTTOM, BorderLineStyle.THIN);

            Label label = new Label(0, 0, "Name des Clubs: ", wcf4a);
            sheet.addCell(label);
            sheet.setColumnView(0, 9);
            sheet.setColumnView(1, 14);
            sheet.setColumnView(2, 23);
            sheet.setColumnView(3, 20);
            sheet.setColumnView(4, 12);
            sheet.mergeCells(0, 0, 1, 0);

            label = new Label(2, 0, club.name, wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 0, 4, 0);

            label = new Label(0, 1, "Club-Nr: ", wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 1, 1, 1);

            label = new Label(0, 2, "E-Mail Adresse: ", wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 2, 1, 2);

            // Only the part after the first dot is kept, e.g. "12.345" gives "345". With no dot,
            // or a dot in first place, the whole number is used.
            int indd = club.clubnummer.indexOf(".");
            String cnrstr = "";
            if (indd > 0) {
                cnrstr = club.clubnummer.substring(indd + 1);
            } else {
                cnrstr = club.clubnummer;
            }
            // Returns before the workbook is written, leaving the error text for the caller.
            if (cnrstr.isEmpty()) {
                errorstring += "\nIn der Mitgliederliste ist keine Clubnummer angegeben";
                return 0;
            }
            // Clubnummer muss numerisch sein
            Integer.parseInt(cnrstr);

            Date heute = new Date();
            label = new Label(2, 1, cnrstr, wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 1, 4, 1);
            label = new Label(2, 2, mail, wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 2, 4, 2);

            label = new Label(0, 3, "Datum der Auswertung: ", wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 3, 1, 3);
            // The same formatter prints every date here. It also produces the "01.01.00" marker
            // for external lists below, so changing its pattern changes that test.
            label = new Label(2, 3, datformater.format(heute), wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 3, 4, 3);

            label = new Label(0, 4, "Zeitraum von: ", wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 4, 1, 4);
            label = new Label(2, 4, datformater.format(datum1), wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 4, 4, 4);

            label = new Label(0, 5, "Zeitraum bis: ", wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 5, 1, 5);
            label = new Label(2, 5, datformater.format(datum2), wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 5, 4, 5);

            label = new Label(0, 7, "lfd.-Nr.", wcf4);
            sheet.addCell(label);
            label = new Label(1, 7, "Mitglieds-Nr.", wcf4);
            sheet.addCell(label);
            label = new Label(2, 7, "Name", wcf4);
            sheet.addCell(label);
            label = new Label(3, 7, "Vorname", wcf4);
            sheet.addCell(label);
            label = new Label(4, 7, "Mitglied?", wcf4);
            sheet.addCell(label);

            label = new Label(0, 0, "Name des Vereins: " + club.name, wcf);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 0, 7, 0);

            label = new Label(0, 1, "Club-Nr.:", wcf2);
            sheet2.addCell(label);
            sheet2.setColumnView(0, 7);
            sheet2.setColumnView(1, 13);
            sheet2.mergeCells(0, 1, 1, 1);
            label = new Label(2, 1, "Datum der Auswertung:", wcf2);
            sheet2.addCell(label);
            sheet2.setColumnView(2, 25);
            sheet2.setColumnView(3, 25);
            sheet2.mergeCells(2, 1, 3, 1);
            label = new Label(4, 1, "Zeitraum:", wcf2);
            sheet2.addCell(label);
            sheet2.mergeCells(4, 1, 7, 1);
            label = new Label(4, 2, "von:", wcf5);
            sheet2.addCell(label);
            sheet2.setColumnView(4, 12);
            sheet2.setColumnView(5, 12);
            label = new Label(6, 2, "bis:", wcf7);
            sheet2.addCell(label);
            sheet2.setColumnView(6, 12);
            sheet2.setColumnView(7, 12);
            label = new Label(0, 2, cnrstr, wcf3);
            sheet2.addCell(label);

            sheet2.mergeCells(0, 2, 1, 2);
            label = new Label(2, 2, datformater.format(heute), wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(2, 2, 3, 2);
            label = new Label(5, 2, datformater.format(datum1), wcf7);
            sheet2.addCell(label);
            label = new Label(7, 2, datformater.format(datum2), wcf6);
            sheet2.addCell(label);

            sheet2.setRowView(3, 120);
            sheet2.setRowView(4, 120);
            sheet2.setRowView(5, 120);
            sheet.setRowView(6, 165);

            label = new Label(0, 6, "Lfd.-Nr.", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 6, 0, 7);
            label = new Label(1, 6, "Mitglieds-Nr.", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(1, 6, 1, 7);
            label = new Label(2, 6, "Name", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(2, 6, 2, 7);
            label = new Label(3, 6, "Vorname", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(3, 6, 3, 7);
            label = new Label(4, 6, "Summe", wcf2);
            sheet2.addCell(label);
            label = new Label(4, 7, "der CP", wcf3);
            sheet2.addCell(label);
            label = new Label(5, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(6, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(5, 7, "Club", wcf3n);
            sheet2.addCell(label);
            label = new Label(6, 7, "extern", wcf3n);
            sheet2.addCell(label);
            label = new Label(7, 6, "Mitglied ?", wcf4);
            sheet2.addCell(label);
            sheet2.mergeCells(7, 6, 7, 7);

            // Data rows start at sheet row 7 + zeile, i.e. row 8, just below the headers. zeile
            // also serves as the running number and only grows for written rows.
            int zeile = 1; // Excel-Zeilenzaehler fuer Arbeitsblatt 1 und 2
            for (int i = 0; i < nliste.size(); i++) {
                // The sorter's index array is read with an offset of two. nliste and pliste are
                // both taken at that same position.
                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                int dbvnr;
                // Ist Mitglied Saemling?
                boolean saemling = false;
                // Member numbers from 99001 to 99999 are flagged. A non-numeric, non-empty entry
                // throws NumberFormatException and aborts the whole export.
                if (vh.size() > 9) {
                    if (!((String) vh.elementAt(9)).isEmpty()) {
                        dbvnr = Integer.parseInt((String) vh.elementAt(9));
                        if (dbvnr < 100000 && dbvnr > 99000) {
                            saemling = true;
                        }
                    }
                }
                // Saemlinge und Jugendliche zaehlen nicht ins Clubergebnis
                if (!saemling && (((Integer) vh.elementAt(11)).intValue() <= 0)) {
                    // pliste is read at the same sorted position as nliste.
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);

                    int cpextern = ((Integer) vh.elementAt(7)).intValue();
                    int cpp2 = 0;
                    for (int j = 0; j < pv.size(); j++) {
                        // Only entries with both points and a place are counted.
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null) {
                            cpp2 += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                        }
                    }
                    // These positions index pliste directly, not through the sorter.
                    Vector<Integer> addzu = (Vector) vh.elementAt(12);
                    for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                        int addpos = addzu.elementAt(anzadd);
                        Vector paddv = (Vector) pliste.elementAt(addpos);
                        for (int j = 0; j < paddv.size(); j++) {
                            // Wir übertragen nur die zusätzlichen Turnierpunkte von namentlich benannten
                            // Spielern an den Clubsammler
                            if (((Object[]) paddv.elementAt(j))[0] != null && ((Object[]) paddv.elementAt(j))[1] != null) {
                                cpp2 += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                            }
                        }

                    }

                    int index = ((Integer) vh.elementAt(10)).intValue();

                    // Only players with any CP are listed. For the club named "DBV", every
                    // remaining player is listed.
                    if (cpp2 + cpextern > 0 || "DBV".equals(club.name)) {
                        // Each sheet gets its own cell object, because a jxl cell that is already
                        // added to one sheet cannot be added to another.
                        jxl.write.Number numb = new jxl.write.Number(0, 7 + zeile, zeile, wcfn);
                        sheet.addCell(numb);                // Arbeitsblatt 1
                        numb = new jxl.write.Number(0, 7 + zeile, zeile, wcfn);
                        sheet2.addCell(numb);                // Arbeitsblatt 2
                        if (vh.size() > 9) {
                            if (!((String) vh.elementAt(9)).isEmpty()) {
                                int dbvnr1 = Integer.parseInt((String) vh.elementAt(9));
                                // Numbers of eight digits or more are shown as text, not as a
                                // number.
                                if (dbvnr1 < 10000000) {
                                    numb = new jxl.write.Number(1, 7 + zeile, dbvnr1, wcfn);
                                    sheet.addCell(numb);    // Arbeitsblatt 1
                                    numb = new jxl.write.Number(1, 7 + zeile, dbvnr1, wcfn);
                                    sheet2.addCell(numb);    // Arbeitsblatt 2
                                } else {
                                    label = new Label(1, 7 + zeile, "DBV-Nummer nicht bekannt", wcfn);
                                    sheet.addCell(label);
                                    label = new Label(1, 7 + zeile, "DBV-Nummer nicht bekannt", wcfn);
                                    sheet2.addCell(label);
                                }
                                // The tens digit of the code selects the label, e.g. 123 -> 23 ->
                                // 2 -> "ZM". Digits other than 0, 1 and 2 leave the cell empty.
                                // These labels are written only when a member number is present.
                                if (index % 100 / 10 == 2) {
                                    label = new Label(4, 7 + zeile, "ZM", wcfn);
                                    sheet.addCell(label);    // Arbeitsblatt 1
                                    label = new Label(7, 7 + zeile, "ZM", wcfn);
                                    sheet2.addCell(label);
                                }
                                if (index % 100 / 10 == 0) {
                                    label = new Label(4, 7 + zeile, "Nein", wcfn);
                                    sheet.addCell(label);    // Arbeitsblatt 1
                                    label = new Label(7, 7 + zeile, "Nein", wcfn);
                                    sheet2.addCell(label);
                                }
                                if (index % 100 / 10 == 1) {
                                    label = new Label(4, 7 + zeile, "EM", wcfn);
                                    sheet.addCell(label);    // Arbeitsblatt 1
                                    label = new Label(7, 7 + zeile, "EM", wcfn);
                                    sheet2.addCell(label);
                                }
                            }
                        }
                        label = new Label(2, 7 + zeile, (String) vh.elementAt(3), wcfn);
                        sheet.addCell(label); // Arbeitsblatt 1
                        label = new Label(3, 7 + zeile, (String) vh.elementAt(2), wcfn);
                        sheet.addCell(label); // Arbeitsblatt 1

                        label = new Label(2, 7 + zeile, (String) vh.elementAt(3), wcfn);
                        sheet2.addCell(label);   // Arbeitsblatt 2
                        label = new Label(3, 7 + zeile, (String) vh.elementAt(2), wcfn);
                        sheet2.addCell(label);   // Arbeitsblatt 2

                        // Total = own and extra tournament CP plus external CP, which equals cpp2
                        // + cpextern.
                        numb = new jxl.write.Number(4, 7 + zeile, cpp2 + ((Integer) vh.elementAt(7)).intValue(), wcfn);
                        sheet2.addCell(numb);   // Arbeitsblatt 2

                        // Berechnung der CP der namentlich genannten Spieler
                        // und Übertragen an den Clubsammler
                        numb = new jxl.write.Number(5, 7 + zeile, cpp2, wcfn);
                        sheet2.addCell(numb);

                        numb = new jxl.write.Number(6, 7 + zeile, ((Integer) vh.elementAt(7)).intValue(), wcfn);
                        sheet2.addCell(numb);
                        zeile++;
                    }

                }

            }
            // Define the cell format
            WritableFont arial13ptFontBold = new WritableFont(WritableFont.ARIAL, 13, WritableFont.BOLD);
            WritableFont arial8ptFontBold = new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD);
            WritableFont arial8ptFontNonBold = new WritableFont(WritableFont.ARIAL, 8);
            WritableFont arial7ptFontNonBold = new WritableFont(WritableFont.ARIAL, 7);

            WritableCellFormat wcf13br = new WritableCellFormat(arial13ptFontBold);
            wcf13br.setAlignment(Alignment.RIGHT);
            wcf13br.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf13bl = new WritableCellFormat(arial13ptFontBold);
            wcf13bl.setAlignment(Alignment.LEFT);
            wcf13bl.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf10br = new WritableCellFormat(arial10ptFontBold);
            wcf10br.setAlignment(Alignment.RIGHT);
            wcf10br.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf8bc = new WritableCellFormat(arial8ptFontBold);
            wcf8bc.setAlignment(Alignment.CENTRE);
            wcf8bc.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf8bc.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf8b = new WritableCellFormat(arial8ptFontBold);
            wcf8b.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf8nb = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nb.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableCellFormat wcf8nbc = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nbc.setBorder(Border.ALL, BorderLineStyle.THIN);
            wcf8nbc.setAlignment(Alignment.CENTRE);
            wcf8nbc.setVerticalAlignment(VerticalAlignment.CENTRE);

            WritableCellFormat wcf7c = new WritableCellFormat(arial7ptFontNonBold);
            wcf7c.setAlignment(Alignment.CENTRE);
            wcf7c.setBorder(Border.ALL, BorderLineStyle.THIN);

            // Listenblaetter: Kopf und Namen der Sammler
            for (int i = 0; i < anzlisten; i++) {
                label = new Label(0, 0, "Name des Vereins: ", wcf13br);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 0, 3, 0);
                label = new Label(4, 0, club.name, wcf13bl);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(4, 0, 23, 0);
                label = new Label(0, 1, "Club-Nr.:", wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 1, 1, 1);
                label = new Label(2, 1, cnrstr, wcf4);
                sheetl[i].addCell(label);
                label = new Label(3, 1, "Datum der Auswertung", wcf10br);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(3, 1, 9, 1);
                label = new Label(10, 1, datformater.format(heute), wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(10, 1, 14, 1);
                label = new Label(15, 1, "Liste-Nr.:", wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(15, 1, 20, 1);
                label = new Label(21, 1, (i + 1) + "", wcf4);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(21, 1, 23, 1);

                label = new Label(0, 3, "Lfd.-Nr.", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 3, 0, 7);
                label = new Label(1, 3, "Name", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(1, 3, 1, 7);
                label = new Label(2, 3, "Vorname", wcf8bc);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(2, 3, 2, 7);

                label = new Label(3, 3, "Datum", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 4, "Turnier", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 5, "Gruppen:", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 6, "Wertung", wcf8bc);
                sheetl[i].addCell(label);
                label = new Label(3, 7, "Summe CP", wcf8bc);
                sheetl[i].addCell(label);

                sheetl[i].setColumnView(0, 7);
                sheetl[i].setColumnView(1, 22);
                sheetl[i].setColumnView(2, 22);
                sheetl[i].setColumnView(3, 10);
                // Restarts per sheet. This loop must skip the same players as the points loop
                // below, so that names and points land on the same row.
                zeile = 1; // Excel-Zeilenzaehler
                for (int ih = 0; ih < pliste.size(); ih++) {
                    Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[ih + 2]);
                    int cpextern = ((Integer) vh.elementAt(7)).intValue();

                    // Jugendliche werden im Clubergebnis nicht berücksichtigt
                    if (((Integer) vh.elementAt(11)).intValue() <= 0) {
                        Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[ih + 2]);
                        int cpp = 0;
                        for (int j = 0; j < pv.size(); j++) {
                            if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null) {
                                cpp += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                            }
                        }
                        Vector<Integer> addzu = (Vector) vh.elementAt(12);
                        for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                            int addpos = addzu.elementAt(anzadd);
                            Vector paddv = (Vector) pliste.elementAt(addpos);
                            for (int j = 0; j < paddv.size(); j++) {
                                // Wir übertragen nur die zusätzlichen Turnierpunkte von namentlich benannten
                                // Spielern an den Clubsammler
                                if (((Object[]) paddv.elementAt(j))[0] != null && ((Object[]) paddv.elementAt(j))[1] != null) {
                                    cpp += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                                }
                            }

                        }

                        // Kontrolle der Clubeintragung
                        if (cpp > 0 || cpextern > 0 || "DBV".equals(club.name)) {

                            ((Integer) vh.elementAt(8)).intValue();

                            //Writing data
                            jxl.write.Number numb = new jxl.write.Number(0, zeile + 7, zeile, wcf8nb);
                            sheetl[i].addCell(numb);
                            label = new Label(1, 7 + zeile, (String) vh.elementAt(3), wcf8nb);
                            sheetl[i].addCell(label);
                            label = new Label(2, 7 + zeile, (String) vh.elementAt(2), wcf8nb);
                            sheetl[i].addCell(label);
                            zeile++;
                        }
                    }
                }
            }
            // Tournament i goes to sheet i / 10 and to the column pair 4 + (i % 10) * 2 and the
            // one after it, e.g. i = 13 goes to sheet 1, columns 10 and 11.
            for (int i = 0; i < turlist.size(); i++) {
                // A date that formats as "01.01.00" marks a tournament whose CP come from a
                // separate file. That file is added to filevector and the method returns -1.
                if (datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]).equals("01.01.00")) {
                    label = new Label(4 + (i % 10) * 2, 3, "externe\nCP-Liste", wcf8nbc);
                    WritableCellFeatures cf = new WritableCellFeatures();
                    cf.setComment("genaue Auflistung der CP \n" + "in gesonderter Datei\n" + (String) ((Object[]) turlist.elementAt(i))[2], 8, 4);
                    label.setCellFeatures(cf);
                    sheetl[i / 10].addCell(label);
                    sheetl[i / 10].mergeCells(4 + (i % 10) * 2, 3, 5 + (i % 10) * 2, 6);
                    filevector.add("export/" + (String) ((Object[]) turlist.elementAt(i))[2]);
                    sheetl[i / 10].setColumnView(4 + (i % 10) * 2, 0);
                    sheetl[i / 10].setColumnView(5 + (i % 10) * 2, 7);
                    retb = -1;
                } else {
                    label = new Label(4 + (i % 10) * 2, 3, datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]), wcf8nbc);
                    sheetl[i / 10].addCell(label);
                    sheetl[i / 10].mergeCells(4 + (i % 10) * 2, 3, 5 + (i % 10) * 2, 3);
                    label = new Label(4 + (i % 10) * 2, 4, (String) (((Object[]) turlist.elementAt(i))[2]), wcf8nbc);
                    sheetl[i / 10].addCell(label);
                    sheetl[i / 10].mergeCells(4 + (i % 10) * 2, 4, 5 + (i % 10) * 2, 5);
                    label = new Label(4 + (i % 10) * 2, 6, (String) (((Object[]) turlist.elementAt(i))[1]), wcf8nbc);
                    sheetl[i / 10].addCell(label);
                    sheetl[i / 10].mergeCells(4 + (i % 10) * 2, 6, 5 + (i % 10) * 2, 6);

                }

                label = new Label(4 + (i % 10) * 2, 7, "Platz", wcf8nbc);
                sheetl[i / 10].addCell(label);
                label = new Label(5 + (i % 10) * 2, 7, "CP", wcf8bc);
                sheetl[i / 10].addCell(label);
                // These widths apply to every tournament column pair and replace the widths set
                // just above.
                sheetl[i / 10].setColumnView(4 + (i % 10) * 2, 4);
                sheetl[i / 10].setColumnView(5 + (i % 10) * 2, 3);

            }
            // Restarts the row count so the points rows match the name rows written per sheet.
            zeile = 1;
            for (int ih = 0; ih < nliste.size(); ih++) {
                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[ih + 2]);
                int cpextern = ((Integer) vh.elementAt(7)).intValue();

                // Jugendliche werden im Clubergebnis nicht berücksichtigt
                if (((Integer) vh.elementAt(11)).intValue() <= 0) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[ih + 2]);
                    int cpp = 0;
                    // CP sum for each list sheet. Entry j belongs to sheet j / 10, so a player
                    // needs no more than anzlisten * 10 entries, or the index runs past the array.
                    int cppe[] = new int[anzlisten];
                    for (int j = 0; j < pv.size(); j++) {
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null) {
                            cpp += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                            cppe[j / 10] += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                        }
                    }
                    Vector<Integer> addzu = (Vector) vh.elementAt(12);
                    for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                        int addpos = addzu.elementAt(anzadd);
                        Vector paddv = (Vector) pliste.elementAt(addpos);
                        for (int j = 0; j < paddv.size(); j++) {
                            // Wir übertragen nur die zusätzlichen Turnierpunkte von namentlich benannten
                            // Spielern an den Clubsammler
                            if (((Object[]) paddv.elementAt(j))[0] != null && ((Object[]) paddv.elementAt(j))[1] != null) {
                                cpp += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                                // Extra points are summed under their own position j, which
                                // assumes their entries line up with the tournament positions in
                                // turlist.
                                cppe[j / 10] += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                            }
                        }

                    }

                    // Kontrolle der Clubeintragung
                    if (cpp > 0 || cpextern > 0 || "DBV".equals(club.name)) {
                        for (int i = 0; i < pv.size(); i++) {
                            // A cell is filled when the CP are above 0, or, for "DBV", when a
                            // place is given. Otherwise empty cells are still written so that the
                            // grid keeps its borders.
                            if (((Object[]) pv.elementAt(i))[0] != null && ((Object[]) pv.elementAt(i))[1] != null && ((((Integer) ((Object[]) pv.elementAt(i))[0]).intValue() > 0) || ("DBV".equals(club.name) && !((String) ((Object[]) pv.elementAt(i))[1]).isEmpty()))) {
                                //Writing data
                                label = new Label(4 + (i % 10) * 2, 7 + zeile, (String) ((Object[]) pv.elementAt(i))[1], wcf7c);
                                sheetl[i / 10].addCell(label);
                                jxl.write.Number numb = new jxl.write.Number(5 + (i % 10) * 2, 7 + zeile, ((Integer) ((Object[]) pv.elementAt(i))[0]).intValue(), wcf8b);
                                sheetl[i / 10].addCell(numb);
                            } else {
                                //Writing data
                                label = new Label(4 + (i % 10) * 2, 7 + zeile, "", wcf7c);
                                sheetl[i / 10].addCell(label);
                                label = new Label(5 + (i % 10) * 2, 7 + zeile, "", wcf8b);
                                sheetl[i / 10].addCell(label);
                            }
                        }
                        for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                            int addpos = addzu.elementAt(anzadd);
                            Vector paddv = (Vector) pliste.elementAt(addpos);
                            for (int i = 0; i < paddv.size(); i++) {
                                // Wir übertragen nur die zusätzlichen Turnierpunkte von namentlich benannten
                                // Spielern an den Clubsammler
                                if (((Object[]) paddv.elementAt(i))[0] != null && ((Object[]) paddv.elementAt(i))[1] != null && (((Integer) ((Object[]) paddv.elementAt(i))[0]).intValue() > 0)) {
                                    //Writing data
                                    label = new Label(4 + (i % 10) * 2, 7 + zeile, (String) ((Object[]) paddv.elementAt(i))[1], wcf7c);
                                    sheetl[i / 10].addCell(label);
                                    jxl.write.Number numb = new jxl.write.Number(5 + (i % 10) * 2, 7 + zeile, ((Integer) ((Object[]) paddv.elementAt(i))[0]).intValue(), wcf8b);
                                    sheetl[i / 10].addCell(numb);
                                }
                            }

                        }

                        // Each list sheet shows only the sum of its own ten tournaments in column
                        // 3.
                        for (int i = 0; i < anzlisten; i++) {
                            //Writing data
                            jxl.write.Number numb = new jxl.write.Number(3, 7 + zeile, cppe[i], wcf8b);
                            sheetl[i].addCell(numb);
                        }
                        zeile++;
                    }
                }
            }
            // Nothing reaches the file until write. close must follow to finish it.
            workbook.write();
            workbook.close();

        } catch (IOException | WriteException | NumberFormatException ex) {
            exporterror = true;
            // Replaces the text collected so far instead of appending to it, unlike the empty club
            // number case.
            errorstring = "\n" + ex.getMessage();
        }
        return retb;
    }

}
