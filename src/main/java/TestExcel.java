/*
 * Writes a fixed sample workbook with the JExcelAPI library to export/output.xls when constructed.
 * Rows 0 to 3 hold header labels and row 4 holds one example player. Any failure, such as a
 * missing export folder, is only printed as a stack trace.
 */
import java.io.File;

import javax.swing.JInternalFrame;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class TestExcel extends JInternalFrame
{
  TestExcel(Merlin mer)
  {
    try
    {

      WritableWorkbook workbook = Workbook.createWorkbook(new File("export/output.xls"));

      WritableSheet sheet = workbook.createSheet("First Sheet", 0);

      Label label = new Label(0, 0, "Turniername");
      sheet.addCell(label);

      label = new Label(0, 1, "Datum");
      sheet.addCell(label);

      label = new Label(0, 2, "Klasse");
      sheet.addCell(label);

      label = new Label(0, 3, "DBV-Nr");
      sheet.addCell(label);

      label = new Label(1, 3, "Name");
      sheet.addCell(label);

      label = new Label(2, 3, "Vorname");
      sheet.addCell(label);

      label = new Label(3, 3, "CP");
      sheet.addCell(label);

      // Merges columns 0 to 3 in each of the three title rows so the title labels span the four
      // data columns.
      sheet.mergeCells(0,0,3,0);
      sheet.mergeCells(0,1,3,1);
      sheet.mergeCells(0,2,3,2);

      jxl.write.Number number = new jxl.write.Number(0, 4, 4474);
      sheet.addCell(number);
      label = new Label(1, 4, "Mustermann");
      sheet.addCell(label);
      label = new Label(2, 4, "Erika");
      sheet.addCell(label);
      number = new jxl.write.Number(3, 4, 12);
      sheet.addCell(number);
      
      // write must come before close, and close finishes the file.
      workbook.write();
      workbook.close();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
