import java.awt.print.Printable;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import jxl.Workbook;
import jxl.format.VerticalAlignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Internal frame for club CP per member that can print and export to Excel.
 */
class CpListe extends JInternalFrame implements Printable {
    
    String cpdateiname;
    /**
     * Per member, one Object[] per tournament holding CP [0] and placing [1], in turlist order and
     * parallel to nliste.
     */
    Vector pliste;
    /**
     * Per member: first name at 2, name at 3, old MP at 4, old rest at 6, external CP at 7,
     * address index into namen at 8, optional member number at 9.
     */
    Vector nliste;
    /**
     * Per tournament: date [0], wertung [1], tournament or external file name [2].
     */
    Vector turlist;
    Vector namen;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    Date datum1;
    Date datum2;
    SimpleDateFormat datformater;
    boolean exporterror=false;
    String errorstring="";
    /**
     * Collects the paths of the export and of referenced external lists.
     */
    Vector<String> filevector;
    /**
     * Writes the CP export as an .xls with a collector list, an Abrechnung sheet and one list
     * sheet per ten tournaments. Returns 1 on success, -1 when external CP lists are referenced
     * and 0 when the club number is missing. Other failures set exporterror and return the value
     * reached so far.
     */
    public int speicherexcel()
    {
        int retb=1;
        String datname="";
        // Drops the extension and the four characters before it: "liste1234.txt" gives
        // "export/CP_liste.xls". With fewer than four characters before the last dot, substring
        // throws; this runs outside the try, so the exception reaches the caller.
        if(cpdateiname.lastIndexOf(".")>0) datname="export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf(".")-4)+".xls";
        else datname="export/CP_"+cpdateiname.substring(0, cpdateiname.length()-4)+".xls";
        // The path is recorded before the workbook is created, so it stays in filevector even if
        // the export fails.
        filevector.add(datname);
        System.out.println("Speicher "+datname);
        try
        {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
            AdressListe adrlist=null;
            WritableSheet sheet = workbook.createSheet("Liste der Sammler", 0);
            WritableSheet sheet2 = workbook.createSheet("Abrechnung", 1);
            // Ten tournaments fit on one list sheet, two columns each. 25 tournaments give 3
            // sheets; 20 also give 3, with the last holding no tournament columns; none gives 1.
            int anzlisten=(turlist.size()/10)+1;
            WritableSheet[] sheetl=new WritableSheet[anzlisten];
            for(int i=0; i<anzlisten;i++)
            {
                // List sheets follow the two fixed sheets, starting at sheet index 2.
                sheetl[i] = workbook.createSheet("Liste "+(i+1), 1+i+1);
            }
            WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            WritableFont arial10ptFontNonBold = new WritableFont(WritableFont.ARIAL, 10);
            // now define the cell format
            WritableCellFormat wcf = new WritableCellFormat(arial14ptFontBold);
            wcf.setAlignment(jxl.format.Alignment.CENTRE);
            wcf.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcfn = new WritableCellFormat(arial10ptFontNonBold);
            wcfn.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf2 = new WritableCellFormat(arial10ptFontBold);
            wcf2.setAlignment(jxl.format.Alignment.CENTRE);
            wcf2.setBorder(Border.TOP , BorderLineStyle.THIN);
            wcf2.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf2.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf2n = new WritableCellFormat(arial10ptFontNonBold);
            wcf2n.setAlignment(jxl.format.Alignment.CENTRE);
            wcf2n.setBorder(Border.TOP , BorderLineStyle.THIN);
            wcf2n.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf2n.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf3 = new WritableCellFormat(arial10ptFontBold);
            wcf3.setAlignment(jxl.format.Alignment.CENTRE);
            wcf3.setBorder(Border.BOTTOM , BorderLineStyle.THIN);
            wcf3.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf3.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf3n = new WritableCellFormat(arial10ptFontNonBold);
            wcf3n.setAlignment(jxl.format.Alignment.CENTRE);
            wcf3n.setBorder(Border.BOTTOM , BorderLineStyle.THIN);
            wcf3n.setBorder(Border.LEFT , BorderLineStyle.THIN);
            wcf3n.setBorder(Border.RIGHT , BorderLineStyle.THIN);
            WritableCellFormat wcf4 = new WritableCellFormat(arial10ptFontBold);
            wcf4.setAlignment(jxl.format.Alignment.CENTRE);
            wcf4.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf4.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf4a = new WritableCellFormat(arial10ptFontBold);
            wcf4a.setBorder(Border.ALL, BorderLineStyle.THIN);
            WritableCellFormat wcf5 = new WritableCellFormat(arial10ptFontBold);
            wcf5.setAlignment(jxl.format.Alignment.CENTRE);
            wcf5.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf5.setBorder(Border.LEFT, BorderLineStyle.THIN);
            WritableCellFormat wcf6 = new WritableCellFormat(arial10ptFontBold);
            wcf6.setAlignment(jxl.format.Alignment.CENTRE);
            wcf6.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            wcf6.setBorder(Border.RIGHT, BorderLineStyle.THIN);
            WritableCellFormat wcf7 = new WritableCellFormat(arial10ptFontBold);
            wcf7.setAlignment(jxl.format.Alignment.CENTRE);
            wcf7.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
            Label label = new Label(0, 0, "Name des Clubs: ",wcf4a);
            sheet.addCell(label);
            sheet.setColumnView(0, 9);
            sheet.setColumnView(1, 14);
            sheet.setColumnView(2, 23);
            sheet.setColumnView(3, 20);
            sheet.setColumnView(4, 12);
            sheet.setColumnView(5, 12);
            sheet.mergeCells(0, 0, 1, 0);
            label = new Label(2, 0, this.club.name,wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 0, 5, 0);
            label = new Label(0, 1, "Club-Nr: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 1, 1, 1);
            // Only the part after the first dot is kept, unless the dot is leading: "12.345"
            // becomes "345".
            int indd=club.clubnummer.indexOf(".");
            String cnrstr="";
            if(indd>0) cnrstr=club.clubnummer.substring(indd+1); else cnrstr=club.clubnummer;
            // Returns 0 before anything is written; the reason is appended to errorstring, not
            // replacing earlier text.
            if(cnrstr.isEmpty())
            {
                errorstring+="\nIn der Mitgliederliste ist keine Clubnummer angegeben";
                return 0;
            }
            // fails with an exception if the club number is not numeric
            Integer.parseInt(cnrstr);
            Date heute=new Date();
            label = new Label(2, 1, cnrstr,wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 1, 5, 1);
            label = new Label(0, 2, "Datum der Auswertung: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 2, 1, 2);
            label = new Label(2, 2, datformater.format(heute),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 2, 5, 2);
            label = new Label(0, 3, "Zeitraum von: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 3, 1, 3);
            label = new Label(2, 3, datformater.format(datum1),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 3, 5, 3);
            label = new Label(0, 4, "Zeitraum bis: ",wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(0, 4, 1, 4);
            label = new Label(2, 4, datformater.format(datum2),wcf4a);
            sheet.addCell(label);
            sheet.mergeCells(2, 4, 5, 4);
            label = new Label(0, 7, "lfd.-Nr.",wcf4);
            sheet.addCell(label);
            label = new Label(1, 7, "Mitglieds-Nr.",wcf4);
            sheet.addCell(label);
            label = new Label(2, 7, "Name",wcf4);
            sheet.addCell(label);
            label = new Label(3, 7, "Vorname",wcf4);
            sheet.addCell(label);
            label = new Label(4, 7, "MP alt",wcf4);
            sheet.addCell(label);
            label = new Label(5, 7, "CP Rest alt",wcf4);
            sheet.addCell(label);
            label = new Label(0, 0, "Name des Vereins: "+this.club.name, wcf);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 0, 11, 0);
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
            sheet2.mergeCells(4, 1, 11, 1);
            label = new Label(4, 2, "von:", wcf5);
            sheet2.addCell(label);
            sheet2.setColumnView(4, 8);
            sheet2.setColumnView(5, 8);
            sheet2.mergeCells(4, 2, 5, 2);
            label = new Label(8, 2, "bis:", wcf7);
            sheet2.addCell(label);
            sheet2.setColumnView(6, 8);
            sheet2.setColumnView(7, 8);
            sheet2.setColumnView(8, 8);
            sheet2.setColumnView(9, 8);
            sheet2.setColumnView(10, 8);
            sheet2.setColumnView(11, 8);
            sheet2.mergeCells(8, 2, 9, 2);
            label = new Label(0, 2, cnrstr, wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(0, 2, 1, 2);
            label = new Label(2, 2, datformater.format(heute), wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(2, 2, 3, 2);
            label = new Label(6, 2, datformater.format(datum1), wcf7);
            sheet2.addCell(label);
            sheet2.mergeCells(6, 2, 7, 2);
            label = new Label(10, 2, datformater.format(datum2), wcf6);
            sheet2.addCell(label);
            sheet2.mergeCells(10, 2, 11, 2);
            // Rows 3 to 5 are kept low as spacing between the header and the table.
            sheet2.setRowView(3, 120);
            sheet2.setRowView(4, 120);
            sheet2.setRowView(5, 120);
            sheet.setRowView(5, 165);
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
            sheet2.mergeCells(4, 6, 5, 6);
            label = new Label(4, 7, "der CP", wcf3);
            sheet2.addCell(label);
            sheet2.mergeCells(4, 7, 5, 7);
            label = new Label(6, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(7, 6, "CP", wcf2n);
            sheet2.addCell(label);
            label = new Label(6, 7, "Club", wcf3n);
            sheet2.addCell(label);
            label = new Label(7, 7, "extern", wcf3n);
            sheet2.addCell(label);
            label = new Label(8, 6, "MP alt", wcf2n);
            sheet2.addCell(label);
            sheet2.mergeCells(8, 6, 9, 6);
            label = new Label(10, 6, "MP Neu", wcf2);
            sheet2.addCell(label);
            sheet2.mergeCells(10, 6, 11, 6);
            label = new Label(8, 7, "MP", wcf3n);
            sheet2.addCell(label);
            label = new Label(9, 7, "Rest", wcf3n);
            sheet2.addCell(label);
            label = new Label(10, 7, "MP", wcf3);
            sheet2.addCell(label);
            label = new Label(11, 7, "Rest", wcf3);
            sheet2.addCell(label);
            // Data rows start at row 8, directly under header row 7; zeile is both the row offset
            // and the running number.
            int zeile=1;
            for(int i=0;i<nliste.size();i++)
            {   
                // Both lists are read through the same sorted position so that a member and their
                // points stay paired. indexes needs at least nliste.size()+2 entries.
                Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                int cpp2=0;
                for(int j=0;j<pv.size();j++)
                {   
                    // Each pv entry is an Object[] of CP count [0] and placing [1]; only entries
                    // with both set are counted.
                    if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) cpp2+=(Integer)((Object[])pv.elementAt(j))[0];
                }
                // Members without CP get no row, and zeile counts only rows written, so lfd.-Nr.
                // has no gaps.
                if(cpp2>0)
                {
                    Number numb = new Number(0, 7+zeile, zeile, wcfn);
                    sheet.addCell(numb);
                    numb = new Number(0, 7+zeile, zeile, wcfn);
                    sheet2.addCell(numb);
                    // A member number in element 9 is preferred. Otherwise the address at the
                    // index in element 8 supplies it, and a negative index means none. A
                    // non-numeric number makes parseInt throw and ends the whole export in the
                    // catch.
                    if(vh.size()>9 && !((String)vh.elementAt(9)).isEmpty())
                    {
                        int dbvnr=Integer.parseInt((String)vh.elementAt(9));
                        numb= new Number(1, 7+zeile, dbvnr, wcfn);
                        sheet.addCell(numb);
                        numb= new Number(1, 7+zeile, dbvnr, wcfn);
                        sheet2.addCell(numb);
                    }
                    else
                    {
                        int indexa=(Integer)vh.elementAt(8);
                        if(indexa>=0 && ((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                        {
                            numb= new Number(1, 7+zeile, Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer), wcfn);
                            sheet.addCell(numb);
                            numb= new Number(1, 7+zeile, Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer), wcfn);
                            sheet2.addCell(numb);
                        }
                        else
                        {
                        // Only the collector list gets this text; the Abrechnung cell stays empty.
                        label = new Label(1, 7+zeile, "DBV-Nummer nicht bekannt", wcfn);
                        sheet.addCell(label);
                        }
                    }
                    label = new Label(2, 7+zeile, (String)vh.elementAt(3), wcfn);
                    sheet.addCell(label);
                    label = new Label(3, 7+zeile, (String)vh.elementAt(2), wcfn);
                    sheet.addCell(label);
                    label = new Label(2, 7+zeile, (String)vh.elementAt(3), wcfn);
                    sheet2.addCell(label);
                    label = new Label(3, 7+zeile, (String)vh.elementAt(2), wcfn);
                    sheet2.addCell(label);
                    // Summe der CP is the club CP from the tournaments plus the external CP in
                    // element 7.
                    numb = new Number(4, 7+zeile, cpp2+(Integer)vh.elementAt(7), wcfn);
                    sheet2.addCell(numb);
                    sheet2.mergeCells(4, 7+zeile, 5, 7+zeile);
                    numb = new Number(6, 7+zeile, cpp2, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(7, 7+zeile, (Integer)vh.elementAt(7), wcfn);
                    sheet2.addCell(numb);
                    // Old MP and rest are folded into one count with 100 as the carry: MP 3 and
                    // rest 80 give 380, so /100 yields 3 and %100 yields 80.
                    numb = new Number(8, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(9, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet2.addCell(numb);
                    // The new balance adds club and external CP to the old count before splitting:
                    // 380 + 45 + 0 = 425 gives MP 4 and rest 25.
                    numb = new Number(10, 7+zeile, (cpp2+(Integer)vh.elementAt(7)+((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet2.addCell(numb);
                    numb = new Number(11, 7+zeile, (cpp2+(Integer)vh.elementAt(7)+((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet2.addCell(numb);
                    // The collector list shows only the old balance, split the same way as in
                    // Abrechnung.
                    numb = new Number(4, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))/100, wcfn);
                    sheet.addCell(numb);
                    numb = new Number(5, 7+zeile, (((Integer)vh.elementAt(6))+((Integer)vh.elementAt(4)*100))%100, wcfn);
                    sheet.addCell(numb);
                    zeile++;
                }
            }
            WritableFont arial13ptFontBold = new WritableFont(WritableFont.ARIAL, 13, WritableFont.BOLD);
            WritableFont arial8ptFontBold = new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD);
            WritableFont arial8ptFontNonBold = new WritableFont(WritableFont.ARIAL, 8);
            WritableFont arial7ptFontNonBold = new WritableFont(WritableFont.ARIAL, 7);
            // define the cell formats
            WritableCellFormat wcf13br = new WritableCellFormat(arial13ptFontBold);
            wcf13br.setAlignment(jxl.format.Alignment.RIGHT);
            wcf13br.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf13bl = new WritableCellFormat(arial13ptFontBold);
            wcf13bl.setAlignment(jxl.format.Alignment.LEFT);
            wcf13bl.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf10br = new WritableCellFormat(arial10ptFontBold);
            wcf10br.setAlignment(jxl.format.Alignment.RIGHT);
            wcf10br.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8bc = new WritableCellFormat(arial8ptFontBold);
            wcf8bc.setAlignment(jxl.format.Alignment.CENTRE);
            wcf8bc.setVerticalAlignment(VerticalAlignment.CENTRE);
            wcf8bc.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8b = new WritableCellFormat(arial8ptFontBold);
            wcf8b.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8nb = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nb.setBorder(Border.ALL , BorderLineStyle.THIN);
            WritableCellFormat wcf8nbc = new WritableCellFormat(arial8ptFontNonBold);
            wcf8nbc.setBorder(Border.ALL , BorderLineStyle.THIN);
            wcf8nbc.setAlignment(jxl.format.Alignment.CENTRE);
            wcf8nbc.setVerticalAlignment(VerticalAlignment.CENTRE);
            WritableCellFormat wcf7c = new WritableCellFormat(arial7ptFontNonBold);
            wcf7c.setAlignment(jxl.format.Alignment.CENTRE);
            wcf7c.setBorder(Border.ALL , BorderLineStyle.THIN);
            for(int i=0;i<anzlisten;i++)
            {
                label = new Label(0, 0, "Name des Vereins", wcf13br);
                sheetl[i].addCell(label);
                sheetl[i].mergeCells(0, 0, 3, 0);
                label = new Label(4, 0, this.club.name, wcf13bl);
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
                label = new Label(21, 1, ""+(i+1), wcf4);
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
                zeile=1;
                // Every list sheet repeats all members with CP, so the names line up with the
                // per-sheet points written further down.
                for(int ih=0;ih<pliste.size();ih++)
                {   
                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[ih+2]);
                    int cpp=0;
                    for(int j=0;j<pv.size();j++)
                    {   
                        if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) cpp+=(Integer)((Object[])pv.elementAt(j))[0];
                    }
                    if(cpp>0)
                    {   
                        Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[ih+2]);
                        int indexa=(Integer)vh.elementAt(8);
                        Number numb = new Number(0, zeile+7, zeile, wcf8nb);
                        sheetl[i].addCell(numb);
                        label = new Label(1, 7+zeile, (String)vh.elementAt(3), wcf8nb);
                        sheetl[i].addCell(label);
                        label = new Label(2, 7+zeile, (String)vh.elementAt(2), wcf8nb);
                        sheetl[i].addCell(label);
                        zeile++;
                    }
                }
            }
            // Tournament i goes to sheet i/10, in column 4+(i%10)*2 and the one after it; i = 13
            // lands on "Liste 2" in columns 10 and 11.
            for(int i=0;i<turlist.size();i++)
            {   
                // A tournament whose date formats as "01.01.00" stands for an external CP list,
                // not a played tournament. Detection depends on datformater printing exactly this
                // form.
                if(datformater.format((Date)((Object[])turlist.elementAt(i))[0]).equals("01.01.00"))
                {
                    label = new Label(4+(i%10)*2, 3, "externe\nCP-Liste", wcf8nbc);
                    WritableCellFeatures cf = new WritableCellFeatures();
                    // The comment box is 8 columns wide and 4 rows high.
                    cf.setComment("genaue Auflistung der CP \nin gesonderter Datei\n"+(String)((Object[])turlist.elementAt(i))[2], 8, 4);    
                    label.setCellFeatures(cf);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 3, 5+(i%10)*2, 6);
                    // The external list's file is recorded alongside the export path.
                    filevector.add("export/"+(String)((Object[])turlist.elementAt(i))[2]);
                    sheetl[i/10].setColumnView(4+(i%10)*2, 0);
                    sheetl[i/10].setColumnView(5+(i%10)*2, 7);
                    // -1 tells the caller that at least one external CP list is referenced.
                    retb=-1;
                }
                else
                {
                    label = new Label(4+(i%10)*2, 3, datformater.format((Date)((Object[])turlist.elementAt(i))[0]), wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 3, 5+(i%10)*2, 3);
                    label = new Label(4+(i%10)*2, 4, (String)((Object[])turlist.elementAt(i))[2], wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 4, 5+(i%10)*2, 5);
                    label = new Label(4+(i%10)*2, 6, (String)((Object[])turlist.elementAt(i))[1], wcf8nbc);
                    sheetl[i/10].addCell(label);
                    sheetl[i/10].mergeCells(4+(i%10)*2, 6, 5+(i%10)*2, 6);
                }
                label = new Label(4+(i%10)*2, 7, "Platz", wcf8nbc);
                sheetl[i/10].addCell(label);
                label = new Label(5+(i%10)*2, 7, "CP", wcf8bc);
                sheetl[i/10].addCell(label);
                sheetl[i/10].setColumnView(4+(i%10)*2, 4);
                sheetl[i/10].setColumnView(5+(i%10)*2, 3);
            }
            zeile=1;
            for(int ih=0;ih<nliste.size();ih++)
            {   
                Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[ih+2]);
                int cpp=0;
                // cppe splits a member's CP by list sheet. Entry j of pv belongs to tournament j,
                // so j/10 must stay below anzlisten or the index throws and the export ends in the
                // catch.
                int cppe[]=new int[anzlisten];
                for(int j=0;j<pv.size();j++)
                {   
                    if(((Object[])pv.elementAt(j))[0]!=null && ((Object[])pv.elementAt(j))[1]!=null) 
                    {
                        cpp+=(Integer)((Object[])pv.elementAt(j))[0];
                        cppe[j/10]+=(Integer)((Object[])pv.elementAt(j))[0];
                    }
                }
                // This is the same cpp>0 filter as the name loop, so zeile here hits the rows
                // where each member's name was written.
                if(cpp>0)
                {
                for(int i=0; i<pv.size();i++)
                {
                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[ih+2]);
                    // Entries with CP 0 or without a placing still get empty bordered cells so the
                    // grid stays closed.
                    if(((Object[])pv.elementAt(i))[0]!=null && ((Object[])pv.elementAt(i))[1]!=null && (Integer)((Object[])pv.elementAt(i))[0]>0)
                    {
                        label = new Label(4+(i%10)*2, 7+zeile, (String)((Object[])pv.elementAt(i))[1], wcf7c);
                        sheetl[i/10].addCell(label);
                        Number numb = new Number(5+(i%10)*2, 7+zeile, (Integer)((Object[])pv.elementAt(i))[0], wcf8b);
                        sheetl[i/10].addCell(numb);
                    }
                    else
                    {
                        label = new Label(4+(i%10)*2, 7+zeile, "", wcf7c);
                        sheetl[i/10].addCell(label);
                        label = new Label(5+(i%10)*2, 7+zeile, "", wcf8b);
                        sheetl[i/10].addCell(label);
                    }
                }
                // Summe CP on each list sheet holds only that sheet's tournaments, not the
                // member's total.
                for(int i=0; i<anzlisten; i++)
                {
                    Number numb = new Number(3, 7+zeile, cppe[i], wcf8b);
                    sheetl[i].addCell(numb);
                }
                zeile++;
                }
            }
            // Nothing reaches the file until write; close then finishes it.
            workbook.write();
            workbook.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            exporterror=true;
            // Replaces earlier messages instead of appending. retb is still returned, so a failure
            // shows only through exporterror.
            errorstring="\n"+ex.getMessage();
        }
        return retb;
    }
}
