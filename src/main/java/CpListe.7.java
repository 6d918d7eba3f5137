import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

// CpListe, a JInternalFrame that lists club points: the cell renderer and editor for the points
// columns, the dialog that edits a cell, and the export routines that write the points to HTML and CSV files.
class CpListe extends JInternalFrame implements Printable
  {
  String cpdateiname;
  Vector pliste,nliste,turlist;
  Vector namen;
  ClubDatenNeu4 club;
  TableSorter tabsorter;
  Date datum1,datum2;
  SimpleDateFormat datformat;
  Button b;
  SimpleDateFormat datformater;
  boolean exporterror = false;
  String errorstring = "";
  String lf = "";
  Vector<String> filevector;
  
 
 // Renderer für die x-te Spalte
 class CPRenderer extends DefaultTableCellRenderer
  {
  public CPRenderer()
    {
    }
  public Component getTableCellRendererComponent(JTable table, Object obj, 
      boolean isSelected, boolean hasFocus, int row, int column) 
    {
    String textstr = "";

	// The first two rows hold plain values; in the others a points cell is Object[] {Integer
	// points, String class and place}, and null or zero points show as "-".
	if (row < 2)
	  textstr = ""+obj;
	else if(obj!=null)
      {
      if (((Object[]) obj)[0] == null)
        textstr = "-";
      else
        {
        textstr = ""+((Object[]) obj)[0];
        if (((Integer) ((Object[]) obj)[0]).intValue()==0)
          textstr = "-";
        }
      }
 
    if (isSelected) 
      {
      super.setBackground(table.getSelectionBackground());
      super.setForeground(table.getSelectionForeground());
      }
    else
      { 
      super.setBackground(Color.white); 
      super.setForeground(Color.black); 
      }
 
    if (hasFocus) 
      { 
      setBorder(BorderFactory.createLineBorder(Color.white));     
      } 
    else 
      { 
      setBorder(noFocusBorder); 
      } 

	setText( textstr ); 
    return this;
    }
  }

 class CPEditor extends DefaultCellEditor
   {
   Object[] retobj = new Object[2];
   
   public CPEditor(JButton b)
      {
      // The check box only satisfies the DefaultCellEditor constructor; the button replaces it as
      // the editor component, and one click starts editing.
      super(new JCheckBox());
      editorComponent =  b;
      setClickCountToStart(1);
      b.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
          {
          fireEditingStopped();
          }
        });
      }

   protected void fireEditingStopped()
     {
     super.fireEditingStopped();         
     }

   public Object getCellEditorValue()
     {
     return retobj;
     }

   public Component getTableCellEditorComponent(JTable table,Object value, boolean isSelected, int row, int column)
     {
	 // Only Object[] cells are edited; for any other value retobj is null and the button opens no
	 // dialog.
	 if (value.getClass().getName().equals("[Ljava.lang.Object;"))
	   retobj = (Object[]) value;
     else
       retobj = null;
     return editorComponent;
     }
   }


 private void setUpCPEditor(JTable table, int col)
   {
   JButton button;
  
   button = new JButton("");
   button.setBorderPainted(false);
   button.setBackground(Color.red);
   
   final CPEditor cpEditor = new CPEditor(button);
   final CPRenderer cpRenderer = new CPRenderer();
   
   table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
   table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);

   // Copied into a local so the listeners can read the column; column 4 shows no class and place
   // field.
   int spalte = col;
   
   final JButton b1button = button;
    
   b1button.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent e)
      {
      if (cpEditor.retobj != null)
        {
        final JPanel p = new JPanel();
	    GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
	    p.setLayout(gridbag);
		
        final JTextField f1 = new JTextField(""+cpEditor.retobj[1],4);
	    final WholeNumberField n1 = new WholeNumberField( ((Integer) cpEditor.retobj[0]).intValue(),4);
        JLabel fl = new JLabel("Klasse + Platz: "); 
	    JLabel nl = new JLabel("Clubpunkte: "); 

        if (spalte != 4) 
          {
		  c.gridx=0;c.gridy=0;
  	      gridbag.setConstraints(fl,c);
          p.add(fl);
		  c.gridx=1;c.gridy=0;
	      gridbag.setConstraints(f1,c);
          p.add(f1);
		  }
		  
		c.gridx=0;c.gridy=1;
	    gridbag.setConstraints(nl,c);
        p.add(nl);
		c.gridx=1;c.gridy=1;
	    gridbag.setConstraints(n1,c);
        p.add(n1);
		
		// One-element array so the anonymous listeners can hand back the dialog result.
		final int[] ret = new int[1];

        // The option pane only supplies a modal dialog owned by the button; its content is
        // replaced by panel p below.
        final JDialog dia = new JOptionPane().createDialog(b1button,"CP - Eingabe");
	    
        Button b = new Button();
        JPanel p1 = new JPanel();
        p1.add(b.okbutton);p1.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            { 
            // In columns other than 4, positive points need a class and place; an empty field
            // keeps the dialog open and returns focus to it.
            if ((spalte != 4) && ((n1.getValue() > 0)))
               if (f1.getText().equals(""))
                 {
			     f1.requestFocus();
				 return;
			     }
            ret[0] = 1;dia.dispose();
			}
          });
        b.cancelbutton.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            { ret[0] = 0;dia.dispose();}
          });
		    
		c.gridx=0;c.gridy=2;c.gridwidth=2;
		gridbag.setConstraints(p1,c);
        p.add(p1);
        dia.setContentPane(p);
        dia.pack();
        dia.setVisible(true);

        // createDialog returns a modal dialog, so setVisible blocks until OK or Cancel disposes it
        // and ret[0] is read afterwards; on Cancel retobj keeps the cell's previous value.
        if (ret[0] == 1)
          {
          Object[] ob = new Object[2];
          ob[0] = new Integer(n1.getValue());
          if (spalte == 4) ob[1] = "";
          else
            ob[1] = f1.getText();
          cpEditor.retobj = ob;
          }
		  
        cpEditor.fireEditingStopped();
        }
      }
    });
   }

 public void speichercsv()
   {
   // cpdateiname must contain a dot, else substring gets -1 and throws; "liga.cp" gives
   // export/CP_liga.html and export/CP_liga_turniere.html.
   File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
   File file2 = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
   
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
  
   String tab = "</td><td>";
   String tab1 = "</td><td id=r>";
   String tab2 = "</td><td id=p>";
   DataOutputStream out = null;
   String str = "";
   String cnrstr = "0";
   if (club.clubnummer.length() > 0)
     {
	 // A club number like "3.1234" splits into district 3 and club 1234; a district of 0 is left
	 // out of the text.
	 int indd = club.clubnummer.indexOf(".");
     if (indd > 0)
	   {
       if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
		   str = str + " Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
	   str = str + "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";
       cnrstr = club.clubnummer.substring(indd+1);
	   }
	 else
       {
	   str = str + "Club-Nr. " + club.clubnummer + ":  ";
       cnrstr = club.clubnummer;
	   }
	}
   
   int maxzeilen = nliste.size();
   
   // wenn keine CP-Clubnummer ist nur eintragen, wenn CP eingetragen wurden
   int cnr=0;
   try
     {
     cnr = Integer.parseInt(cnrstr);
	 }
   catch (Exception e) {cnr = 0;}
   
   // Without a numeric club number only players with internal points are written, so maxzeilen is
   // recounted with the same test as the row filter below; the page count and the rowspan rely on
   // the two matching.
   if (cnr == 0)
     {
	 maxzeilen = 0;
     for (int pi=0;pi<nliste.size();pi++)
	   {
       // The sorter index is read from position pi+2 because the first two table rows are not
       // player rows (the renderer prints them as plain text), so players come out in the table's
       // current sort order.
       Vector pv = (Vector) pliste.elementAt(((int[]) tabsorter.indexes)[pi+2]);
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         // A cell counts only when it has points and a non-empty class and place, so entries saved
         // from column 4, which store an empty place, never enter these sums.
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
         }
       if (cpp > 0)
	     maxzeilen = maxzeilen +1 ;
	   }
     }
	  
   boolean kopfja = true;
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file);
	 out = new DataOutputStream(fileout);
	 	 
	 // writeBytes keeps only the low byte of each char, so text such as "für" is written as
	 // ISO-8859-1; lf is empty, so no line breaks are written.
	 out.writeBytes(
       "<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);
     out.writeBytes("<body>" + lf);
     
   	 int zeile = 0;
	 
	 for (int pi=0;pi<nliste.size();pi++)
	   {
       Vector pv = (Vector) pliste.elementAt(((int[]) tabsorter.indexes)[pi+2]);
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
         }
				
	   if (kopfja)
         {
		 if (zeile > 0)
           {
           out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
           }
		 out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
         str = "<tr><td colspan=8>Clubpunktabrechnung für ";
		 if (cnr > 0)
		   str = str + "Club-Nr. " + cnr + ":  ";
         str = str + club.name;
         out.writeBytes(str + "</td></tr>" + lf);
         out.writeBytes("<tr><td colspan=8>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr>" + lf);
         // The grey separator cell spans the header row plus this page's data rows, at most 28;
         // with 60 rows the third page starts at zeile 56 and gets rowspan 5.
         out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>CP neu<br>gesamt</td><td>CP<br>intern</td><td>CP<br>extern</td><td rowspan=" +
                        (Math.min(maxzeilen-zeile,28)+1)+" id=p>&nbsp;</td><td>MP neu</td><td>CP Rest<br>neu</td>");
         out.writeBytes( "</tr>" + lf);
         kopfja = false;
         }
	 

	   if ((cpp > 0) || (cnr > 0))
	     {
         Vector vh = (Vector) (nliste.elementAt(((int[]) tabsorter.indexes)[pi+2]));
		    
         int indexa = ((Integer) vh.elementAt(8)).intValue();
         if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
           {
           out.writeBytes( "<tr><td id=r>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer+" </td><td>");
           }
         else
           out.writeBytes( "<tr><td>&nbsp;</td><td>");

         out.writeBytes(vh.elementAt(3)+", ");
         if (((String) vh.elementAt(1)).length() > 0)
           out.writeBytes(vh.elementAt(1)+" ");
         out.writeBytes(vh.elementAt(2)+""+tab1+"");
         // CP neu gesamt is the external points in vh.elementAt(7) plus the internal sum cpp.
         int cpp2 = 0;
		 cpp2 = cpp2 + ((Integer) vh.elementAt(7)).intValue();
		 cpp2 = cpp2+cpp;
		 out.writeBytes(cpp2+""+tab1+"");
		 out.writeBytes(cpp+""+tab1);
         out.writeBytes((((Integer) vh.elementAt(7)).toString())+""+tab1+"");
         // MP neu is the hundreds of the sum of cpp2, vh.elementAt(6) and 100 times
         // vh.elementAt(4), and the next cell is the remainder; for example 130 + 50 + 100*2 = 380
         // gives 3 here and 80 as CP Rest.
         out.writeBytes(((cpp2+((Integer) vh.elementAt(6)).intValue()+100*((Integer) vh.elementAt(4)).intValue()))/100+""+tab1+"");
         out.writeBytes(((cpp2+((Integer) vh.elementAt(6)).intValue()+100*((Integer) vh.elementAt(4)).intValue()))%100+"");
         out.writeBytes("</td></tr>"+lf);
         zeile++;

         // nach 28 Zeilen neue Seite mit neuem Kopf
         if ((zeile % 28) == 0)
           {kopfja = true;
           // (maxzeilen + 27) / 28 is the page count rounded up, e.g. 60 rows give 3 pages; a
           // single page gets no page footer.
           if (((maxzeilen + 27) / 28) > 1)
             out.writeBytes("<tr><td colspan=8 align=center>- Seite "+(zeile/28)+" von "+((maxzeilen + 27) / 28)+" - </td></tr>"+lf);
           out.writeBytes("</table>"+lf);}
         }
       }
     // When the row count is a multiple of 28 the table was already closed inside the loop;
     // otherwise the last page is still open and is closed here.
     if (!kopfja)
       {
       if (((maxzeilen + 27) / 28) > 1)
         out.writeBytes("<tr><td colspan=8 align=center>- Seite "+((zeile/28)+1)+" von "+((maxzeilen + 27) / 28)+" - </td></tr>"+lf);
       out.writeBytes("</table>" + lf);
	   }
	 out.close();
     } 
   catch (IOException ioe) {exporterror=true;errorstring = "\n"+ioe.getMessage();}
   
   
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file2);
	 out = new DataOutputStream(fileout);
	 
	 
	 out.writeBytes(
       "<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+ lf);
     out.writeBytes("<body>" + lf);
     out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
     out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan="+(turlist.size() + 1)+">Turniere</td></tr>"+lf);
     out.writeBytes("<tr>");
     out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
     for (int i=0;i<turlist.size();i++)
       {if (datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]).equals("01.01.00"))
          out.writeBytes( "<td>CP-Liste (Extern)</td>");
        else
          out.writeBytes( "<td>"+datformater.format((Date) ((Object[]) turlist.elementAt(i))[0])+
                       "<br>"+ (String) ((Object[]) turlist.elementAt(i))[1]+
                       "<br>"+ (String) ((Object[]) turlist.elementAt(i))[2]+"</td>");}
     out.writeBytes("</tr>");
	 
	 
     for (int i=0;i<nliste.size();i++)
       {
       Vector pv = (Vector) pliste.elementAt(((int[]) tabsorter.indexes)[i+2]);
	   
       int cpp = 0;
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           {
           cpp = cpp + ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
		   }
         }

  	   if ((cpp > 0) || (cnr > 0))
	     {
         Vector vh = (Vector) (nliste.elementAt(((int[]) tabsorter.indexes)[i+2]));
		    
         int indexa = ((Integer) vh.elementAt(8)).intValue();
         if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
           {
           out.writeBytes("<tr><td rowspan=2>"+((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer+"<br>");
           }
         else
           out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
         out.writeBytes( vh.elementAt(3)+", ");
	     if (((String) vh.elementAt(1)).length() > 0)
           out.writeBytes( vh.elementAt(1)+" ");
         out.writeBytes( vh.elementAt(2)+"");
		 
         out.writeBytes("</td><td id=p>Rang");
		 
		 // Each player gets two rows, rank above and points below; a tournament cell is filled
		 // only when its points are positive and its place is set.
		 for (int j=0;j<pv.size();j++)
		   {

           if ((((Object[]) pv.elementAt(j))[0] != null) && 
		       (((Object[]) pv.elementAt(j))[1] != null) && 
			   (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")) && 
               (((Integer) ((Object[]) pv.elementAt(j))[0]).intValue() > 0))
		     out.writeBytes( ""+tab2+""+(String) ((Object[]) pv.elementAt(j))[1]);
		   else
		     out.writeBytes( ""+tab2+"&nbsp;");

		   }
         out.writeBytes( "</td></tr>"+lf);


         out.writeBytes("<tr><td>CP"+lf);
		 
		 for (int j=0;j<pv.size();j++)
		   {
           if ((((Object[]) pv.elementAt(j))[0] != null) && 
		       (((Object[]) pv.elementAt(j))[1] != null) && 
			   (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")) && 
			   (((Integer) ((Object[]) pv.elementAt(j))[0]).intValue() > 0))
		     out.writeBytes( ""+tab1+""+(((Integer) ((Object[]) pv.elementAt(j))[0]).intValue()));
           else
		     out.writeBytes( ""+tab1+"&nbsp;");
		   }
         out.writeBytes( "</td></tr>"+lf);
		}
      }	  

     out.writeBytes("</table></body></html>" + lf);
     out.close();
     }
   catch (IOException ioe) {exporterror = true; errorstring = "\n"+ioe.getMessage();}
   
  }
  
 public void speichercsv2()
   {
   File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
   
   filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
  
   String tab = ";";
   DataOutputStream out = null;
   
   // On IOException exporterror is set and the message is appended to errorstring, whereas
   // speichercsv replaces errorstring.
   try  
     {
     FileOutputStream fileout = new FileOutputStream(file);
	 out = new DataOutputStream(fileout);
	 
	 String str = "Clubpunktabrechnung für ";
	 String cnrstr = "0";
	 if (club.clubnummer.length() > 0)
       {
	   int indd = club.clubnummer.indexOf(".");
       if (indd > 0)
	     {
         if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
		     str = str + " Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
         cnrstr = club.clubnummer.substring(indd+1);
	     }
	   else
         cnrstr = club.clubnummer;
	   }
     int cnr=0;
	 try
       {
	   cnr = Integer.parseInt(cnrstr);
	   }
     catch (Exception e) {cnr = 0;}
	 if (cnr > 0)
       str = str + "Club-Nr. " + cnr + ":  ";
     str = str + club.name;
	 
	 out.writeBytes(str+lf);
	 
	 str = " Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
	 out.writeBytes(str+lf);
	 out.writeBytes("DBV-Nr"+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
	 
	 for (int i=0;i<nliste.size();i++)
       {
       Vector vh=(Vector) (nliste.elementAt(((int[]) tabsorter.indexes)[i+2]));
       Vector pv = (Vector) pliste.elementAt(((int[]) tabsorter.indexes)[i+2]);
     
       // Unlike the HTML export, the CSV total starts from the external points in vh.elementAt(7),
       // and a row is kept when this total is positive.
       int cpp2 = (Integer) vh.elementAt(7);
       for (int j=0;j<pv.size();j++)
         {
         if ((((Object[]) pv.elementAt(j))[0] != null) && 
		     (((Object[]) pv.elementAt(j))[1] != null) && 
			 (!((String) ((Object[]) pv.elementAt(j))[1]).equals("")))
           {
		   cpp2 += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
		   }
         }
  	   if ((cpp2 > 0) || (cnr > 0))
	     {
           // A non-empty vh.elementAt(9) takes precedence over the member number from the address
           // list.
           if (!((String) vh.elementAt(9)).isEmpty())
             {
             out.writeBytes (((String) vh.elementAt(9))+""+tab+"");
             }
           else
             {
             int indexa = ((Integer) vh.elementAt(8)).intValue();
             if ((indexa>=0) && (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0))
               out.writeBytes( ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + ""+tab+"");
             else
               out.writeBytes( "DBV-Nummer nicht bekannt"+tab);
             }

           out.writeBytes( vh.elementAt(3)+tab);
           out.writeBytes( vh.elementAt(2)+""+tab+"");
           out.writeBytes(""+cpp2);
           out.writeBytes(lf);
         }
       }	  
	 
     out.close();
     }
   catch (IOException ioe) {exporterror = true; errorstring = errorstring + "\n"+ioe.getMessage();}
  }
  
}
