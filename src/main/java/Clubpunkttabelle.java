/*
 * Shows, edits and prints one points table chosen by a mode from 0 to 7, stored as a serialized
 * Vector of row Vectors in a file under ini/. The constructor picks the file by mode, and
 * ladedatei reads it into cpktliste, trimming or padding it for modes 7 and 5. The inner CPModel
 * maps that list onto a JTable with one read-only key column, or two in modes 4 and 5. Cell edits
 * write straight into the row Vectors, the save button hands the whole list to speicherdatei to
 * overwrite the same file, and print cuts the laid-out table into pages across and down.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class Clubpunkttabelle extends JInternalFrame implements Printable {
   Container contentpane;
   /**
    * Titles indexed by modus, so modus must lie in 0 to 7; gettitelpane reads this array before
    * the file is chosen, so any other value throws in the constructor.
    */
   String[] tart={"Individualturniere","Paarturniere - Sortierung in einer Linie","Paarturniere - Sortierung in zwei Linien",
                  "Teamturniere","Paarturniere - Points Verts","Teamturniere - Point Verts","Hausturniere","Tabellen A bis F"};
   /**
    * Row labels for the key column in mode 7, where ladedatei keeps at most six data rows to match
    * these six entries.
    */
   String[] tabna={"A","B","C","D","E","F"}; 
   int modus;
   File datei;
   /**
    * Element 0 only sets the column count through its size and is never shown; elements 1 onward
    * are the table rows. Index 0 of each row Vector is also never shown, so data columns map to
    * indices 1 and up. Null until ladedatei succeeds.
    */
   Vector cpktliste;
   Merlin parent;
   Font f4=new Font("Arial",Font.PLAIN,20);
   /**
    * Stays null when the file is missing or fails to load; the print button returns early in that
    * case.
    */
   JTable cptabel;

   /**
    * mod selects the file, the titles and the column layout; fr supplies the licence text, the
    * print services and the chosen printer index. Components stack top to bottom: title, then
    * table or error text, then buttons.
    */
   Clubpunkttabelle(int mod,Merlin fr) {
      super("Clubpunkttabelle",true,true,true,true);
      modus=mod;
      parent=fr;
      contentpane=getContentPane();
      contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
      contentpane.add(gettitelpane());     
      String filename="";
      switch(modus){
         case 0: filename="ini/cpind.dat"; break;
         case 1: filename="ini/cphow.dat"; break;
         case 2: filename="ini/cpmit.dat"; break;
         case 3: filename="ini/cpteam.dat"; break;
         case 4: filename="ini/cppaarch.dat"; break;
         case 5: filename="ini/cpteamch.dat"; break;
         case 6: filename="ini/cpatH.dat"; break;
         case 7: filename="ini/cpat.dat"; break;
      }   

      datei=new File(filename);
      if (datei.exists()){
         JPanel jp=new JPanel();
         // 0 means loaded, 1 a read error, 2 a serialized class that could not be found.
         int ret=ladedatei(datei);
         if (ret==1){
            JLabel l1=new JLabel("Fehler: Lesefehler");
            jp.add(l1);
         }
         if (ret==2){
            JLabel l1=new JLabel("Fehler: Klasse nicht gefunden");
            jp.add(l1);
         }
         if (ret==0){
            CPModel cpmod=new CPModel();
            cptabel=new JTable(cpmod);
            // Without auto resizing, the widths from initColumnSizes stay as set and the scroll
            // pane scrolls sideways; print relies on these fixed widths.
            cptabel.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            setUpIntegerEditor(cptabel);
            initColumnSizes(cptabel);
            JScrollPane cptabscroll=new JScrollPane(cptabel);
            contentpane.add(cptabscroll);     
         }
         // Added in every load case; after a successful load it is an empty panel.
         contentpane.add(jp);
      }
      else{
           JPanel jp=new JPanel();
           JLabel jl=new JLabel("Clubpunktdatei nicht gefunden");
           jp.add(jl);
           contentpane.add(jp);
      }
      contentpane.add(getbuttonpane());
   }

   /**
    * Replaces cpktliste with the file's content and returns the codes the constructor tests.
    * Trimming and padding happen only in memory, but a later save writes the changed shape back to
    * the file.
    */
   public int ladedatei(File datei){
      FileInputStream filein=null;
      try {
         filein=new FileInputStream(datei);
         ObjectInputStream in =new ObjectInputStream(filein); 
         cpktliste=(Vector)in.readObject();
         in.close();
         // Mode 7 keeps element 0 plus six rows, and 20 entries per row Vector (index 0 plus 19
         // columns); anything longer is dropped.
         if (modus==7){
            for(int i=cpktliste.size()-1;i>6;i--) cpktliste.remove(i);
            for(int i=0;i<cpktliste.size();i++){
               Vector v=(Vector)cpktliste.elementAt(i);
               for(int j=v.size()-1;j>19;j--) v.remove(j);
            }
         }
         // Mode 5 pads the list to 57 entries (element 0 plus 56 rows) by copying element 1, which
         // must exist when padding is needed. It then cuts every row Vector to 7 entries, which
         // gives six data columns.
         if(modus==5){
            for(int i=cpktliste.size();i<57;i++){
               // The clone is shallow, but setValueAt replaces elements instead of changing them,
               // so a padded row can be edited without touching element 1.
               Vector v=(Vector)((Vector)cpktliste.elementAt(1)).clone();
               cpktliste.add(v);
            }
            for(int i=0;i<cpktliste.size();i++){
               Vector v=(Vector)cpktliste.elementAt(i);
               for(int j=v.size()-1;j>6;j--) v.remove(j);
            }
         }
      }
      catch (IOException eout) {return 1;}
      catch(ClassNotFoundException eo){return 2;}
      finally {if (filein!=null) try{filein.close();}catch(IOException ec){}}
      return 0;
   }

   /**
    * Serializes the whole list to the file it was read from, replacing that file's content;
    * returns 1 on a write error, else 0.
    */
   public int speicherdatei(){
      FileOutputStream fileout=null;
      try{
         fileout=new FileOutputStream(datei);
         ObjectOutputStream out=new ObjectOutputStream(fileout);
         out.writeObject(cpktliste);
         out.close();
      }
      catch (IOException eout){return 1;}
      finally {if (fileout!=null) try{fileout.close();}catch(IOException ec){}}
      return 0;
   }

   public JPanel gettitelpane(){
      JPanel t=new JPanel();
      JLabel l1=new JLabel("Clubpunkttabelle für "+tart[modus]);
      if (modus>5) l1.setText("Meisterpunktetabelle für "+tart[modus]);
      l1.setFont(f4);
      t.add(l1);
      return t;
   }

   public JPanel getbuttonpane(){
      JPanel b = new JPanel();
      Button bu = new Button();

      bu.exitbutton.addActionListener(
         new ActionListener(){
             public void actionPerformed(ActionEvent e){
                dispose();
             }
         }
      );

      bu.savebutton.addActionListener(
         new ActionListener(){
             public void actionPerformed(ActionEvent e){
                if (speicherdatei()!=0) JOptionPane.showMessageDialog(Clubpunkttabelle.this,"Fehler: Schreibfehler");
             }
         }
      );

      bu.printbutton.addActionListener(
         new ActionListener(){
            public void actionPerformed(ActionEvent e){
               if (cptabel==null) return;
               java.awt.print.PrinterJob pj=java.awt.print.PrinterJob.getPrinterJob();
               pj.setJobName("Clubpunkttabelle");
               // A fresh PageFormat with a fixed paper size and an imageable area starting at the
               // paper's origin; print adds its own margins by translating.
               PageFormat pfd=new PageFormat();
               Paper pa=new Paper();
               pa.setSize(595.559,841.606);
               pa.setImageableArea(0.,0., 595,841); 
               pfd.setPaper(pa);
               RepaintManager curm = RepaintManager.currentManager(Clubpunkttabelle.this);
               // Double buffering stays off while the table paints into the printer graphics and
               // is turned back on after the dialog, whether it was cancelled, printed or failed
               // with an exception caught here.
               curm.setDoubleBufferingEnabled(false);
               pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
               pj.setPrintable(Clubpunkttabelle.this,pfd); 
               // Preselects the print service chosen in the parent; any failure is ignored and the
               // job keeps its default.
               try{pj.setPrintService(parent.printerservices[parent.printer]);}catch(Exception e1){}; 
               if (pj.printDialog()){
                  try{pj.print();}
                  catch(Exception ex){
                     ex.printStackTrace();
                     JOptionPane.showMessageDialog(Clubpunkttabelle.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Clubpunkttabelle",JOptionPane.ERROR_MESSAGE);
                  }
               }       
               curm.setDoubleBufferingEnabled(true);
            }
         }
      );

      b.add(bu.printbutton);
      // The save button is only offered when the parent's licence text equals one fixed value;
      // otherwise edits are never written to the file from this window.
      if (parent.lizenz.equals("Hanna Beispiel")) b.add(bu.savebutton);
      b.add(bu.exitbutton);
      return b;
   }

   /**
    * Key columns get 70 and data columns 30 pixels, the same widths print uses for keyw and its
    * 30-wide slices, so both places must change together.
    */
   private void initColumnSizes(JTable table) {
      TableColumn column = null;
      int start=1;
      if (modus==4 || modus==5) start=2;
      for (int i = start; i < table.getColumnCount(); i++) {
         column=table.getColumnModel().getColumn(i);
         column.setPreferredWidth(30);
      }
      for (int i=0;i<start;i++){
         column=table.getColumnModel().getColumn(i);
         column.setPreferredWidth(70);
      }
   }

   private void setUpIntegerEditor(JTable table) {
      WholeNumberField integerField = new WholeNumberField(0, 2);
      integerField.setHorizontalAlignment(WholeNumberField.RIGHT);
      // Returns the field's value as an Integer, which matches the cast in setValueAt.
      DefaultCellEditor integerEditor = new DefaultCellEditor(integerField) {
         public Object getCellEditorValue() {
            return new Integer(integerField.getValue());
         }
      };

      table.setDefaultEditor(Integer.class, integerEditor);
   }

   class CPModel extends AbstractTableModel{
      /**
       * Size of element 0, plus one in modes 4 and 5 for the second key column; for example, 7
       * entries in mode 5 give 8 columns, keys 0 and 1 and data 2 to 7.
       */
      public int getColumnCount(){
         int retint=((Vector)cpktliste.elementAt(0)).size();
         if (modus==4 || modus==5) retint++;
         return retint;
      }

      public int getRowCount(){
         // Element 0 is not a row, so 57 entries in mode 5 give 56 rows.
         return cpktliste.size()-1;
      }

      public String getColumnName(int col){
         int start=0;
         if (modus==4 || modus==5) start++;
         if (col==0){
            if (modus==6) return "Tische/Paare/Spieler";
            if (modus==7) return "Tabelle";
            return "Tische";
         }
         if (modus==4 && col==1) return "Spieler";
         if (modus==5 && col==1) return "Spieler";
         // In mode 7 the last columns are named by percentage: with 20 columns, columns 15 to 19
         // become 57% down to 53%.
         if (modus==7 && col-start>14) return (72-col)+"%"; 
         // Other data columns are numbered from 1 after the key columns; for example, column 3 in
         // mode 4 reads "2.".
         return (col-start)+".";
      }

      public Object getValueAt(int row,int col){
         int start=0;
         if (modus==4 || modus==5) start++;
         // Data columns read index col-start of row Vector row+1, so index 0 of each row is
         // skipped.
         if (col>start){
            Vector h=(Vector)cpktliste.elementAt(row+1);
            return (Integer)h.elementAt(col-start);
         }
         else{
            if (col==start){
               // In modes 4 and 5, column 1 is derived from the row: row 2 gives 6 in mode 4 and
               // 12 in mode 5.
               if (modus==4) return new Integer((row+1)*2);
               if (modus==5) return new Integer((row+1)*4);
               // Mode 7 shows the letters A to F here, so this column's class is String.
               if (modus==7) return tabna[row];
               return new Integer(row+1);
            }
            else{
               // Column 0 in mode 4 uses integer division: rows 0, 1, 2, 3 give 0, 1, 1, 2.
               if (modus==4) return new Integer((row+1)/2);
               return new Integer(row+1);
            }
         }
      }

      /**
       * Takes the class from row 0, so the table needs at least one data row; data cells report
       * Integer and so get the integer editor.
       */
      public Class getColumnClass(int c){
         return getValueAt(0,c).getClass();
      }

      public boolean isCellEditable(int row,int col){
         if (col==0 || ((modus==4 || modus==5) && col==1) ) return false;
         return true;
      }

      public void setValueAt(Object value,int row,int col){
         int start=0;
         if (modus==4 || modus==5) start++;
         if (col>start){
            Vector h=(Vector)cpktliste.elementAt(row+1);
            // Writes into the shared row Vector, so getValueAt sees the change and speicherdatei
            // saves it; for key columns nothing is written, but an update is still fired.
            h.setElementAt((Integer)value, col-start);
         }
         fireTableCellUpdated(row, col);
      }
   }    

   /**
    * Each call recomputes the page grid from the table's current bounds and draws page pi; pages
    * run across first, then down.
    */
   public int print(Graphics g,PageFormat pf, int pi) throws PrinterException{
      Rectangle r=cptabel.getBounds();
      Rectangle r2=cptabel.getTableHeader().getBounds();
      int tabhoch=cptabel.getRowHeight();
      Graphics2D g2 = (Graphics2D) g;
      Font f = new Font("Arial",Font.PLAIN,12);
      Font f6 = new Font("Arial",Font.BOLD,48);

      g2.setColor(Color.black);
      g2.setFont(f);
      double height=pf.getImageableHeight();
      double width=pf.getImageableWidth();
      // Body height is the imageable height minus two text lines for the footer, 20 for the top
      // offset, and the header height.
      int hoch=((int)height)-g2.getFontMetrics().getHeight()*2-20-r2.height;
      
      // Rounded down to whole rows so that pages break between rows; for example, 529 with
      // 16-pixel rows gives 528, which is 33 rows.
      hoch=(hoch/tabhoch)*tabhoch;
      // Width minus 60 and the key column width, rounded down to whole 30 wide columns. With one
      // key column, an imageable width of 841 gives 690, which is 23 columns per page.
      int keyw=70;
      if (modus==4 || modus==5) keyw=140;
      int weit=(((int) width)-60-keyw)/30*30;
      // Pages down and across; the key width is taken off the table width because the key columns
      // repeat on every page.
      int anzsh=(int)Math.ceil((double)r.height/(double)hoch);
      int anzsw=(int)Math.ceil(((double)r.width-keyw)/(double)weit);
      if (pi>=anzsh*anzsw) return Printable.NO_SUCH_PAGE; 
      // Page numbers run across, then down: with 3 slices across, page 4 is slice 1 across and
      // slice 1 down.
      int seiteb=pi%anzsw;
      int seiteh=pi/anzsw;
      
      g2.translate(pf.getImageableX(),pf.getImageableY());
      String fusstr="";
      fusstr="Clubpunkttabelle für "+tart[modus];
      // The footer is centred one text line above the bottom and always uses the club points
      // wording.
      g2.drawString(fusstr,(int)(width-g2.getFontMetrics().stringWidth(fusstr))/2,(int)height-g2.getFontMetrics().getHeight());
      g2.setColor(Color.black);
      // Left margin of 40 and top margin of 20 for header and table.
      g2.translate(40.0,20.0);
      // The key columns, 70 wide each, are drawn at the left of every page. The table is then shifted so
      // the current column slice lands to the right of it, for both header and body.
      g2.setClip(0,0,keyw,hoch);
      cptabel.getTableHeader().printAll(g2);
      g2.translate(seiteb*weit*(-1),0.0);
      g2.setClip(keyw+seiteb*weit,0,weit,hoch);
      cptabel.getTableHeader().printAll(g2);
      g2.translate(seiteb*weit,0.0);

      // Below the header, the body is shifted up by the rows already printed. The clip, given in
      // the shifted coordinates, selects rows seiteh*hoch to (seiteh+1)*hoch, first for the key
      // columns and then for the data slice.
      g2.translate(0.,r2.height);
      g2.translate(0.0,seiteh*hoch*(-1));
      g2.setClip(0,seiteh*hoch,keyw,hoch);
      cptabel.printAll(g2);
      g2.translate(seiteb*weit*(-1),0.0);
      g2.setClip(keyw+seiteb*weit,seiteh*hoch,weit,hoch);
      cptabel.printAll(g2);
      
      return Printable.PAGE_EXISTS;
   }
}
