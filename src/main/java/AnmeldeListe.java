/*
 * A Swing internal frame builds and prints blank sign-up sheets for upcoming tournaments. At
 * construction it reads a serialized TurnierDaten from the ini folder, and it reads optional
 * column headings from ini/anmeld.ein. From the start date and the chosen weekdays, getturniere
 * walks forward through the calendar and fills tnamen with rows of date, name and list type. The
 * editable table shows those rows and writes edits back into them. The print button hands the
 * frame to a PrinterJob as its Printable, and print draws anzlist numbered pages per tnamen row,
 * with columns set by the row's list type and the spalte2/spalte3 headings.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Ausgabe einer Anmeldeliste 
* ACHTUNG: Klasse erbt von JInternalFrame, also gleich ein Fenster zur Aktion (Anpassung der Anmeldeliste)
*/
class AnmeldeListe extends JInternalFrame implements Serializable,Printable
{
/**
 * anztur is how many tournaments to list and anzlist is how many pages each gets; both are re-read
 * from the number fields before searching and printing.
 */
int anztur=4,anzlist=2;
TurnierDaten turdat;
Merlin parent;
String dateiname,errorstring="";
Container contpane;
/**
 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one as used in getturniere and getlinks.
 */
String[] tag1={"So","Mo","Di","Mi","Do","Fr","Sa"};
/**
 * Each row is an Object[3] of {date text, tournament name, list type}, shared by the table model
 * and print.
 */
Vector<Object[]>tnamen=new Vector<Object[]>();
/**
 * List-type code 1 to 5 (individual, pair, team, other, participants), set per page in print; it
 * indexes spalte2 and spalte3.
 */
int was;
WholeNumberField anzl,anzl2;
JTextField anzl3;
JCheckBox[] trb;
Date ab;
/**
 * The quoted "/n " is a literal separator that print splits on, giving the weekday name and the
 * date on two lines.
 */
SimpleDateFormat df=new SimpleDateFormat("EEEE'/n 'dd.MM.yy");
SimpleDateFormat df2=new SimpleDateFormat("dd.MM.yy");
JPanel rp;
String[] ti={"Datum","Turnier","Listenart"};
String[] spalte1={"Namen"};
/**
 * spalte2 holds the heading of the class or club column and spalte3 the heading of the number
 * column, each indexed by list-type code; index 0 is never used.
 */
String[] spalte2={"","Klasse","Klasse","Klasse","","Club"};
String[] spalte3={"","Startnr.","Paarnr.","Teamnr.","","Unterschrift"};

   TurnierModel turmod;
   JTable turntab;
   /**
    * Used as the cell editor for the list-type column; its item order must match helptartv.
    */
   JComboBox tartb;
   /**
    * Same five strings as tartb, so indexOf plus one gives the list-type code used to index
    * spalte2/spalte3 (for example "Meldeliste Team-Turnier" gives 3).
    */
   Vector<String> helptartv;
   /**
    * When selected, print adds the consent notice and a "BDSG" column.
    */
   JCheckBox fi5l;
/**
 * Loads the tournament file first and throws with errorstring if that fails, then overrides the
 * default headings from ini/anmeld.ein, then builds the panes; the four trailing true flags make
 * the frame resizable, closable, maximizable and iconifiable.
 */
AnmeldeListe(Merlin pa,String dname) throws Exception  // Konstruktor
  {  super("Anmeldelisten",true,true,true,true);
     parent = pa;
     turdat=new TurnierDaten();
     tartb=new JComboBox();
     tartb.addItem("Meldeliste Individual-Turnier");
     tartb.addItem("Meldeliste Paar-Turnier");
     tartb.addItem("Meldeliste Team-Turnier");
     tartb.addItem("Sonstige Meldeliste");
     tartb.addItem("Teilnehmerliste");
     helptartv=new Vector<String> ();
     helptartv.add("Meldeliste Individual-Turnier");
     helptartv.add("Meldeliste Paar-Turnier");
     helptartv.add("Meldeliste Team-Turnier");
     helptartv.add("Sonstige Meldeliste");
     helptartv.add("Teilnehmerliste");

     dateiname=dname;
     if (!ladedatei()) throw new Exception(errorstring);
     was=0;
    try
		{ FileInputStream stream=new FileInputStream("ini/anmeld.ein");
		  Properties prop = new Properties();
      prop.load(stream);
		  stream.close();
			String eins=prop.getProperty("spalte2","");
 			if (!eins.equals(""))
			    {StringTokenizer tok=new StringTokenizer(eins,",",false);
			      int i=1;
			      // Comma-separated tokens fill the headings in order from index 1 upward, so "a,
			      // b" replaces types 1 and 2 and leaves the rest.
			      while (tok.hasMoreTokens()) {spalte2[i] = tok.nextToken().trim(); i++;}
			     }
      eins=prop.getProperty("spalte3","");
 			if (!eins.equals(""))
			    {StringTokenizer tok=new StringTokenizer(eins,",",false);
			      int i=1;
			      while (tok.hasMoreTokens()) {spalte3[i] = tok.nextToken().trim(); i++;}
			     }
      }
    catch (IOException e) {} 	  
     contpane=getContentPane();
       // Hands the content pane and the help id "form.anmeldung" to the parent's mainHB.
       parent.mainHB.enableHelpKey(contpane,"form.anmeldung",null);
     contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
     contpane.add(getanzeigepane());
     contpane.add(getbuttonpane());
   }
/**
 * getlinks must run before getturniere because getturniere reads the anzl, anzl2, anzl3 and trb
 * controls that getlinks creates; tnamen is filled before the table model that shows it exists.
 */
private JPanel getanzeigepane()
  {
  JPanel anp=new JPanel();
  anp.add(getlinks());
  getturniere();
  rp=getrechts();
  anp.add(rp);
  return anp;
  }
  
/**
 * Builds the table of found tournaments, with the refresh and delete buttons below it.
 */
private JPanel getrechts()
  {
  JPanel anp=new JPanel();
  anp.setLayout(new BoxLayout(anp,BoxLayout.Y_AXIS));
  turmod=new TurnierModel(ti);
  turntab=new JTable(turmod);
         // Column 2 is the list type, edited through the tartb combo box.
         setUpListenArtColumn(turntab.getColumnModel().getColumn(2));
        turntab.addMouseListener(new MouseAdapter()
                           {public void mouseClicked(MouseEvent me)
                              {
                                  TableColumnModel columnModel = turntab.getColumnModel();
                                  int viewColumn = columnModel.getColumnIndexAtX(me.getX());
                                  // A right click on the list-type cell opens a dialog to change
                                  // that type's two configurable headings; "Index" and "Namen" are
                                  // fixed and are only shown.
                                  if (viewColumn==2)
                                    {
				                    int row = turntab.rowAtPoint(me.getPoint());
                                if (me.getButton()==MouseEvent.BUTTON3)
                                  {
                                   String rstr=(String)turntab.getValueAt(row,viewColumn);
                                   // Maps the clicked row's list type to its code; a text not in
                                   // helptartv gives 0.
                                   int tartwas=helptartv.indexOf(rstr)+1;
                                                            final JDialog dia=new JOptionPane().createDialog(turntab,"Spaltenüberschriften");
                                           JPanel gridPanel=new JPanel();
	                                   GridBagLayout gb=new GridBagLayout();
   			                           GridBagConstraints c=new GridBagConstraints();
		                               gridPanel.setLayout(gb);
	                                  JLabel l00=new JLabel("Spaltenüberschriften für "+rstr);
	                                  l00.setFont(l00.getFont().deriveFont(Font.BOLD));
		                              c.gridx=0;c.gridy=0;c.gridwidth=2;
		                              c.insets=new Insets(5,5,5,5);
	                                  gb.setConstraints(l00,c);
	                                  gridPanel.add(l00);
                                     c.gridwidth=1;
                                   c.anchor=GridBagConstraints.WEST;
                                   c.insets=new Insets(2,5,2,5);
                                   for (int i=1;i<5;i++) {JLabel l0=new JLabel("Spalte "+i+":");
		                                                             c.gridx=0;c.gridy=i;
	                                                               gb.setConstraints(l0,c);
	                                                               gridPanel.add(l0);
                                                         }
                                   JLabel l1=new JLabel("Index",JTextField.LEFT);
		                               c.gridx=1;c.gridy=1;
	                                  gb.setConstraints(l1,c);
	                                  gridPanel.add(l1);
                                   JLabel l2=new JLabel("Namen",JTextField.LEFT);
		                               c.gridx=1;c.gridy=2;
	                                  gb.setConstraints(l2,c);
	                                  gridPanel.add(l2);
                                  c.insets=new Insets(0,5,0,5);
                                  // Prefilled with the current headings for this type; l3 edits
                                  // spalte2 and l4 edits spalte3.
                                  final JTextField l3=new JTextField(spalte2[tartwas],10);
		                               c.gridx=1;c.gridy=3;gb.setConstraints(l3,c);
	                                  gridPanel.add(l3);
                                  final JTextField l4=new JTextField(spalte3[tartwas],10);
		                               c.gridx=1;c.gridy=4;gb.setConstraints(l4,c);
	                                  gridPanel.add(l4);
                                   Button b=new Button();
                                  JPanel p1=new JPanel();
                                         p1.add(b.okbutton);
                                         p1.add(b.cancelbutton);
                                         p1.add(b.savebutton);
                             b.okbutton.setToolTipText("Die eingegebenen Spaltenüberschriften für "+rstr+" übernehmen");
                             b.cancelbutton.setToolTipText("Die alten Spaltenüberschriften für "+rstr+" beibehalten");
                             b.savebutton.setToolTipText("Die eingegebenen Spaltenüberschriften für "+rstr+" für nächsten Ausdruck speichern");
                               // OK changes only the headings in memory for this frame; the save
                               // button also writes them to disk.
                               b.okbutton.addActionListener(new ActionListener()
                                                {public void actionPerformed(ActionEvent ae)
                                                     {  spalte2[tartwas]=l3.getText();
                                                     spalte3[tartwas]=l4.getText();
                                                     dia.dispose();
                                                    }
                                                });
                             b.cancelbutton.addActionListener(new ActionListener()
                                                {public void actionPerformed(ActionEvent ae)
                                                     {  dia.dispose(); }
                                                });
                              // Writes the edited type first and then stores all five types as " ,
                              // "-joined lists, which the constructor's tokenizer reads back after
                              // trimming.
                              b.savebutton.addActionListener(new ActionListener()
                                         {public void actionPerformed(ActionEvent ae)
                                            {   try (FileOutputStream out=new FileOutputStream("ini/anmeld.ein"))
                                                         {
                                                         spalte2[tartwas]=l3.getText();
                                                         spalte3[tartwas]=l4.getText();
                                                         Properties prop=new Properties();
                                                         String hst=spalte2[1];
                                                         for (int i=2;i<6;i++) hst+=" , "+spalte2[i];
                                                         prop.setProperty("spalte2",hst);
                                                         hst=spalte3[1];
                                                         for (int i=2;i<6;i++) hst+=" , "+spalte3[i];
                                                         prop.setProperty("spalte3",hst);
                                                         prop.store(out,"Merlin Einstellungen - Anmeldelisten");
                                                         out.close();
                                                         }
                                                     catch(IOException e) {JOptionPane.showMessageDialog(dia,"Die Spaltenüberschriften konnten nicht gespeichert werden.");};
                                                     
                                                    }
                                                });             
                                          JPanel p=new JPanel();
                                           p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                                           p.add(gridPanel);p.add(p1);
                                              dia.setContentPane(p);
                                                   dia.pack();
                                                   dia.setVisible(true);
                                  }
                                    }
                              }
                           }
                           );
     JScrollPane turscrollPane =new JScrollPane(turntab);
	 anp.add(turscrollPane);
   JPanel bu1=new JPanel();
 	JButton anz=new JButton("Tabelle aktualisieren");
      JButton kill=new JButton("Tabelleneintrag löschen");
      bu1.add(anz);
      bu1.add(kill);
	   anz.addActionListener(new ActionListener() // Mausklick (anzeigen)
    	     {public void actionPerformed(ActionEvent e)
    	        {tnamen.clear();getturniere();
                        turmod.fireTableChanged(new TableModelEvent(turmod));
                }
             });
       kill.addActionListener(new ActionListener() // Mausklick (löschen)
    	     {public void actionPerformed(ActionEvent e)
    	        {int i= turntab.getSelectedRow();
    	            // Removes the selected row from tnamen; with no selection, getSelectedRow
    	            // gives -1 and nothing is removed.
    	            if (i>=0) tnamen.removeElementAt(i);
                        turmod.fireTableChanged(new TableModelEvent(turmod));
                }
             });
	    anp.add(bu1);
  return anp;
  }        
          
 /**
  * Builds the left side: weekday checkboxes, the tournament and list counts, the start date and
  * the privacy option.
  */
 private JPanel getlinks()
  {
  JPanel anp=new JPanel();
  anp.setLayout(new BoxLayout(anp,BoxLayout.Y_AXIS));
     JPanel tip=new JPanel();
     JLabel til=new JLabel("Anmeldelisten ausgeben für Turniere am: ");
     tip.add(til);
    JPanel fp=new JPanel();
    fp.setLayout(new BoxLayout(fp,BoxLayout.Y_AXIS));
     trb=new JCheckBox[7];
     for (int i=0;i<7;i++)
         { boolean pf=false;
           // A weekday is checked and enabled only if at least one of its six slots in
           // turniernamen is not "-".
           for (int j=0;j<6;j++) if (!turdat.turniernamen[i][j].equals("-")) pf=true;
           trb[i]=new JCheckBox(tag1[i],pf);
           trb[i].setEnabled(pf);
           fp.add(trb[i]);
         }
     tip.add(fp);
    anp.add(tip);
    JPanel fip=new JPanel();
     JLabel fil=new JLabel("Listen für: ");
     fip.add(fil);
     anzl=new WholeNumberField(anztur,3);
     fip.add(anzl);
     JLabel fi2l=new JLabel(" Turniere ausgeben ");
     fip.add(fi2l);
    JPanel fi2p=new JPanel();
     JLabel fi3l=new JLabel("Anzahl Listen je Turnier: ");
     fi2p.add(fi3l);
     anzl2=new WholeNumberField(anzlist,3);
     fi2p.add(anzl2);
   GregorianCalendar calend=new GregorianCalendar();
   Date heute=calend.getTime();
    JPanel fi3p=new JPanel();
     JLabel fi4l=new JLabel("Ausgabe ab: ");
     fi3p.add(fi4l);
     // Starts as today's date in dd.MM.yy form, which getturniere parses with df2.
     anzl3=new JTextField(df2.format(heute),10);
     anzl.setHorizontalAlignment(JTextField.CENTER);
     fi3p.add(anzl3);
    JPanel fi5p=new JPanel();
    fi5l=new JCheckBox("Spalte für \"Datenschutz\"");
    fi5p.add(fi5l);
    anp.add(fip);
    anp.add(fi2p);
    anp.add(fi3p);
    anp.add(fi5p);

  return anp;
  }
  
 /**
  * Print and close buttons; the print job always disposes the frame afterward, whether it printed
  * or not.
  */
 private JPanel getbuttonpane()
  {
  JPanel bup=new JPanel();
  Button bu=new Button();
  bup.add(bu.printbutton);
  bup.add(bu.exitbutton);
  bu.exitbutton.addActionListener(new ActionListener()
                       { public void actionPerformed(ActionEvent e)
                           {   
                              dispose();
                            }
        		});
  bu.printbutton.addActionListener(new ActionListener() 
                     {  public void actionPerformed(ActionEvent e) 
                            { PrinterJob pj=PrinterJob.getPrinterJob();
                              pj.setJobName("Anmeldeliste");
                              PageFormat pfd=new PageFormat();
                              Paper pa=pfd.getPaper();
                               // Sizes the paper to 595.2 by 841.8 points (A4) with a fixed
                               // printable area inside the margins.
                               pa.setSize(595.2,841.8);
                              pa.setImageableArea(18.3,28.3,558.6,785.2);
                              pfd.setPaper(pa);
                              pj.setPrintable(AnmeldeListe.this,pfd);
                              // Re-reads the lists-per-tournament field, because print uses
                              // anzlist to count pages.
                              anzlist=anzl2.getValue();
                              // Tries the printer the parent has selected; any failure is ignored
                              // and the job keeps its default service.
                              try {pj.setPrintService(parent.printerservices[parent.printer]);}
                              catch (Exception e1){};
                              // Printing happens only if the user confirms the dialog; errors are
                              // reported in a message box.
                              if (pj.printDialog()) try {pj.print();} catch (Exception e1){JOptionPane.showMessageDialog(AnmeldeListe.this,"Fehler beim Drucken: "+e1.getMessage());}
                              dispose();  }  
       		});
  return bup;
  }
  
 /**
  * Appends up to anztur rows to tnamen, searching day by day from the start date; te is shared
  * across iterations, so each search resumes the day after the previous find.
  */
 private void getturniere()
  {anztur=anzl.getValue();
   anzlist=anzl2.getValue();
   // If the text does not parse, ab keeps its previous value.
   try {ab=df2.parse(anzl3.getText());} 
   catch (ParseException e){}
   GregorianCalendar te=new GregorianCalendar();
   te.setTime(ab);
   GregorianCalendar tehelp=new GregorianCalendar();
   tehelp.setTime(ab);
   // The outer loop stops early, through i=anztur, once a search finds nothing.
   for (int i=0;i<anztur;i++)
      { Object[] tn=new Object[3];
        int helpi=0;
        String tstr="";
        String datumstr="";
        // months counted with the year, so a search starting in November/December ends too
        int starttag=te.get(Calendar.YEAR)*12+te.get(Calendar.MONTH);
        // Each step moves one day forward first, so the start date itself is never matched.
        do
          {te.add(Calendar.DATE,1);
           helpi++; 
           datumstr=df.format(te.getTime());
           // Occurrence of this weekday within its month, from 0 to 4: day 1 to 7 gives 0, and day
           // 29 to 31 gives 4.
           int tag=(te.get(Calendar.DAY_OF_MONTH)-1)/7;
           // Converts Calendar's Sunday=1 to Saturday=7 into an index from 0 to 6 for trb, tag1
           // and turniernamen.
           int wt=te.get(Calendar.DAY_OF_WEEK)-1;
           if (trb[wt].isSelected())
              {if (!turdat.turniernamen[wt][tag].equals("-")) tstr=turdat.turniernamen[wt][tag];
                }
           // If the same weekday a week later falls in days 1 to 7, this is the month's last such
           // weekday, and slot 5 overrides the numbered slot; for example, 25 November 2024 plus 7
           // is 2 December, which gives 0.
           tehelp.setTime(te.getTime());
           tehelp.add(Calendar.DATE,7);
           if (((tehelp.get(Calendar.DAY_OF_MONTH)-1)/7)==0)
            {if (trb[wt].isSelected())
             {if (!turdat.turniernamen[wt][5].equals("-")) tstr=turdat.turniernamen[wt][5];}
            }
         }
        while (tstr.equals("")&&te.get(Calendar.YEAR)*12+te.get(Calendar.MONTH)<(starttag+2));
        if (!tstr.equals(""))
         { String[] tstrh=tstr.split(";");
           tn[1]=tstrh[0]; 
           tn[0]=datumstr;
           tn[2]="Meldeliste Paar-Turnier"; 
           // "Team" or "team" anywhere gives a team list. Everything else defaults to a pair
           // list.
           if ((tstr.indexOf("Team")>=0)||(tstr.indexOf("team")>=0)) tn[2]="Meldeliste Team-Turnier"; 
           tnamen.add(tn);          
             }
          else i=anztur;      
       } 
  }
 
 /**
  * Reads one serialized object and accepts it only if its class is named TurnierDaten; each
  * failure fills errorstring for the constructor's exception and returns false.
  */
 private boolean ladedatei() 
   {  
      try(  FileInputStream filein=new FileInputStream("ini/"+dateiname);
            ObjectInputStream input=new  ObjectInputStream(filein))
          {
            Object obj=input.readObject();
            if (obj.getClass().getName().equals("TurnierDaten"))
             { turdat=(TurnierDaten)obj; 
              input.close();
              return true;
             }
            else {errorstring="Keine Merlin - Turnierliste";return false;}
          }
      catch(FileNotFoundException eout)
           {errorstring="Datei "+dateiname+" nicht gefunden";return false;}
      catch(ClassCastException cce) 
           {errorstring="Keine Merlin - Turnierliste";return false;}
      catch(ClassNotFoundException cfe) 
           {errorstring="Fehlerhafte Merlin- oder Java-Installation";return false;}
      catch(IOException ioe)
           {errorstring="Lesefehler in Datei "+dateiname;return false;} 
   }
// TableModel-------------------------------------
	     class TurnierModel extends AbstractTableModel
	            {  String[] columnNames ;
	               /**
	                * The model keeps no rows of its own; every read and write goes straight to
	                * tnamen, so table edits reach print.
	                */
	               TurnierModel(String[] kopf)
	                                   { columnNames=kopf;}
	               public int getColumnCount() { return columnNames.length; }
                     public int getRowCount() { return tnamen.size(); }
                     public String getColumnName(int col)
                           { return columnNames[col]; }
                     public Object getValueAt(int row, int col)
                           { Object[] adr=tnamen.elementAt(row);
                             return adr[col]; }
                     /**
                      * The column class is taken from the first row's value.
                      */
                     public Class getColumnClass(int c)
                           { return getValueAt(0,c).getClass(); }
	               public boolean isCellEditable(int row,int col) 
                     { return true; }    
	               public void setValueAt(Object value,int row,int col)
	                        {Object[] adr=tnamen.elementAt(row);
	                           adr[col]=value;
                                     fireTableCellUpdated(row,col);
	                          }
	            }
       /**
        * Installs the shared tartb combo box as the editor, so edits store one of its five
        * strings.
        */
       public void setUpListenArtColumn(TableColumn tadditionColumn)
              {tadditionColumn.setCellEditor(new DefaultCellEditor(tartb));}
 
// Printable ---------------------------------------------------------------------
 public int print(Graphics g,PageFormat pf,int pi) throws PrinterException
        { if (pi>=tnamen.size()*anzlist) {return Printable.NO_SUCH_PAGE;}
          was=0;
          int turniernr=pi/anzlist;
          Object[] tn=tnamen.elementAt(turniernr);
          // The list-type text chosen in the table decides the page layout; any other text makes
          // this page NO_SUCH_PAGE.
          if (((String)tn[2]).equals("Meldeliste Individual-Turnier")) was=1;
          if (((String)tn[2]).equals("Meldeliste Paar-Turnier")) was=2;
          if (((String)tn[2]).equals("Meldeliste Team-Turnier")) was=3;
          if (((String)tn[2]).equals("Sonstige Meldeliste")) was=4;
          if (((String)tn[2]).equals("Teilnehmerliste")) was=5;
          if (was==0) return Printable.NO_SUCH_PAGE;
          Graphics2D g2=(Graphics2D)g;
          Font f=new Font("Arial",Font.PLAIN,12);
          Font f4=new Font("Arial",Font.PLAIN,11);
          Font f0=new Font("Arial",Font.BOLD,8);
          Font f3=new Font("Arial",Font.BOLD,18);
          // Moves the origin to the imageable area, so every coordinate below is relative to the
          // page margins.
          int height= (int)pf.getImageableHeight();
          int width= (int)pf.getImageableWidth();
          g2.translate(pf.getImageableX(),pf.getImageableY());
          g2.translate(0.0,0.0);
          g2.setClip(0,0,width,height);
          g2.setFont(f3);
          // hoch, the line height of the 18-point bold font, is the vertical unit for the title,
          // the header band and the heading rows.
          int hoch=g2.getFontMetrics().getHeight();
          // seite is the page number within this tournament; it offsets the row numbers by 20 per
          // page (10 for team lists).
          int seite=pi % anzlist;
          g2.setColor(Color.black);
          int pnri=0;int klas=0;int bdsgi=0;
          String pstr="Anmeldeliste";
          if (was==5) pstr="Teilnehmerliste";
          g2.drawString(pstr,(width-g2.getFontMetrics().stringWidth(pstr))/2,hoch);
          // Date lines are drawn twice, at the left margin and right-aligned, from the second line
          // height down.
          String[] pstra=((String)tn[0]).split("/n",0);
          int zzeilen=pstra.length;
          for (int i=0;i<pstra.length;i++) {  g2.drawString(pstra[i].trim(),32,(2+i)*hoch);
                                              g2.drawString(pstra[i].trim(),width-g2.getFontMetrics().stringWidth(pstra[i].trim())-22,(2+i)*hoch);
                                            }
         pstra=((String)tn[1]).split("/n",0);
           zzeilen=Math.max(zzeilen,pstra.length);
         int pluszeilen=0;
          // Name or date text longer than two lines pushes everything below it down by the extra
          // lines.
          if (zzeilen>2) pluszeilen=zzeilen-2;
          // The consent notice is printed only for individual, pair and team lists; it takes three
          // rows and moves the table down two rows.
          if ((was<4)&&fi5l.isSelected())
           {g2.setFont(f4);
            String prtstr="Mit der Anmeldung erfolgt eine Einverständniserklärung zur Veröffentlichung der Namen bei den Turnier-";
            g2.drawString(prtstr,(width-g2.getFontMetrics().stringWidth(prtstr))/2,(4+pluszeilen)*hoch);
            prtstr="ergebnissen im Internet, sofern dieser nicht generell widersprochen wurde. Der Veröffentlichung der Namen für";
            g2.drawString(prtstr,(width-g2.getFontMetrics().stringWidth(prtstr))/2,(5+pluszeilen)*hoch-5);
            prtstr="dieses Turnier kann mit ankreuzen der Spalte \"BDSG\" (Bundesdatenschutzgesetzt) widersprochen werden.";
            g2.drawString(prtstr,(width-g2.getFontMetrics().stringWidth(prtstr))/2,(6+pluszeilen)*hoch-10);
           pluszeilen+=2;
           g2.setFont(f3);
           }
         for (int i=0;i<pstra.length;i++) {  g2.drawString(pstra[i].trim(),(width-g2.getFontMetrics().stringWidth(pstra[i].trim()))/2,(2+i)*hoch);}
          // Separator below the header text, placed after the date and name lines and after the
          // notice if there is one.
          g2.drawLine(30,(2+zzeilen+pluszeilen)*hoch+4,width-20,(2+zzeilen+pluszeilen)*hoch+4);
          g2.setColor(Color.lightGray);
          // The gray band from row 4 to row 5 sits behind the column headings, which are drawn
          // with row 5 as their baseline.
          g2.fillRect(31,(4+pluszeilen)*hoch+3,width-52,hoch);
          g2.setColor(Color.black);
          g2.drawLine(30,(4+pluszeilen)*hoch+2,width-20,(4+pluszeilen)*hoch+2);
          pstr="Index";
          int indi=g2.getFontMetrics().stringWidth(pstr);
          pstr="Namen";
          int nami=g2.getFontMetrics().stringWidth(pstr);
          pstr="Paarnr.";if (was==3) pstr="Teamnr.";
              pstr=spalte3[was];
              pnri=g2.getFontMetrics().stringWidth(pstr);
	      // Column widths are the header text widths; an empty heading gives width 0, and then no
	      // divider is drawn for it.
	      klas=g2.getFontMetrics().stringWidth(spalte2[was]);
              if (fi5l.isSelected())   bdsgi=g2.getFontMetrics().stringWidth("BDSG");
            // A "Club" heading is sized to the width of "Unterschrift", giving the club column
            // room for entries.
            if (spalte2[was].equals("Club"))  klas=g2.getFontMetrics().stringWidth("Unterschrift");
            // Normal lists get 20 rows of 31 points and team lists 10 rows of 62; both end at 620
            // points, so the vertical lines run to +624.
            if (was!=3) for (int i=0;i<21;i++) g2.drawLine(30,(5+pluszeilen)*hoch+i*31+4,width-20,(5+pluszeilen)*hoch+i*31+4);
             else  for (int i=0;i<11;i++) g2.drawLine(30,(5+pluszeilen)*hoch+i*62+4,width-20,(5+pluszeilen)*hoch+i*62+4);
          // Columns are placed from the right edge (width-20) leftward: number, then class or
          // club, then BDSG, each with a 4-point gap; Index sits at the left, and Namen fills the
          // space left between.
          g2.drawLine(30,(4+pluszeilen)*hoch+2,30,(5+pluszeilen)*hoch+624);
          g2.drawLine(32+indi,(4+pluszeilen)*hoch+2,32+indi,(5+pluszeilen)*hoch+624);
          if (pnri>0) g2.drawLine(width-24-pnri,(4+pluszeilen)*hoch+2,width-24-pnri,(5+pluszeilen)*hoch+624);
          if (klas>0) g2.drawLine(width-28-klas-pnri,(4+pluszeilen)*hoch+2,width-28-klas-pnri,(5+pluszeilen)*hoch+624);
          if (bdsgi>0) g2.drawLine(width-32-klas-pnri-bdsgi,(4+pluszeilen)*hoch+2,width-32-klas-pnri-bdsgi,(5+pluszeilen)*hoch+624);
          g2.drawLine(width-20,(4+pluszeilen)*hoch+2,width-20,(5+pluszeilen)*hoch+624);
          g2.setFont(f);
          g2.setColor(Color.gray);
          // Row numbers are gray and right-aligned just left of the Index divider; on the second
          // page they run from 21 to 40.
          if (was!=3) for (int i=1;i<21;i++) {  pstr=""+(i+seite*20);
                                                g2.drawString(pstr,26+indi-g2.getFontMetrics().stringWidth(pstr),(5+pluszeilen)*hoch+i*31-8);
                                              }
         else for (int i=1;i<11;i++) {  pstr=""+(i+seite*10);
                                        g2.drawString(pstr,26+indi-g2.getFontMetrics().stringWidth(pstr),(5+pluszeilen)*hoch+i*62-24);
                                     }
          // Team rows get a middle line across the names column only, stopping at the first
          // right-hand column.
          if (was==3) for (int i=0;i<10;i++) g2.drawLine(32+indi,(5+pluszeilen)*hoch+i*62+36,width-28-klas-pnri-(bdsgi>0?bdsgi+4:0),(5+pluszeilen)*hoch+i*62+36);
          g2.setColor(Color.black);
          g2.setFont(f3);
          pstr="Index";
          g2.drawString(pstr,32,(5+pluszeilen)*hoch);
          pstr="Namen";
          g2.drawString(pstr,34+indi,(5+pluszeilen)*hoch);
          pstr="Paarnr.";if (was==3) pstr="Teamnr.";
              pstr=spalte3[was];
              String pstr2="Klasse";
              String pstr3="BDSG";
              pstr2=spalte2[was];
       	    // Headings are drawn at the same x offsets as their divider lines, plus 2 points of
       	    // padding.
       	    g2.drawString(pstr2,width-26-klas-pnri,(5+pluszeilen)*hoch);
               if (fi5l.isSelected()) g2.drawString(pstr3,width-30-pnri-klas-bdsgi,(5+pluszeilen)*hoch);
               g2.drawString(pstr,width-22-pnri,(5+pluszeilen)*hoch);
     // Every page that reaches this point exists; the page count is limited only by the check at
     // the top.
     return Printable.PAGE_EXISTS;
		                }
 }
