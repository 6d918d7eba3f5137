import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class Serie2 extends JInternalFrame implements Printable
{
  Vector liste ;
  Vector slist;       // enthält Tabelle
  Container contentpane;
  TableSorter seriesorter;
  int[] platz;
  JTable serietabelle;
  SerienModel serieModel ;
   SimpleDateFormat formatdatum;
  DecimalFormat form1;   
  DecimalFormat form3;   
    int addi;
   String[] monat;
   
   int anzt =0;               // Anzahl Turniere
    AdressListe adrlst;
  
   boolean anzeigemodus;
  int[] breite;
  int[] spalten;
  int[] invers; //Liste zum Vergleich von Kopf in Modell,um auf eigentliche Spalte zu kommen
 Vector serienkopf; //Spaltenkopf 
int[] posi;

boolean seriechange=false;
boolean datchange;
int mindest;
int gesamt;
boolean kopfmod1[] = new boolean[6];
 int[] reversindex;
 int[] indexes;


  
  
 
   public void showdaten(int tnr,int anztt)
   {
    final int anzturniere=anztt;
    JPanel hp=new JPanel();
 
    GridBagLayout gridbag = new GridBagLayout();
    final GridBagConstraints c = new GridBagConstraints();
    hp.setLayout(gridbag);
    c.gridx=0;
    c.gridy=0;
    JLabel nl0=new JLabel("Name");
    gridbag.setConstraints(nl0, c);
    hp.add(nl0);
    
    c.gridx=1;
    JLabel nl1=new JLabel("Punkte");
    gridbag.setConstraints(nl1, c);
    hp.add(nl1);
    
    datchange=false; 
    
    SerieNeu2  sn0 = (SerieNeu2) liste.elementAt(0);
    Object[] ob0=(Object[]) sn0.daten.elementAt(tnr);

    // Element 0 of liste holds the tournament headers, and ob0[2] is the Top value stored as von
    // for each new result.
    final int  top=((Integer)ob0[2]).intValue();
    for (int i=0;i<adrlst.adresssorter.indexes.length;i++)
    {
     int in=adrlst.adresssorter.indexes[i];
     Adressenneu n1= (Adressenneu) adrlst.namen.elementAt(in);
     // Only addresses that have a series entry get an input row.
     if (n1.index<liste.size())
     {
      SerieNeu2  sn = (SerieNeu2) liste.elementAt(n1.index);
      final Serie1b s1= (Serie1b) sn.daten.elementAt(tnr);
     JLabel nl =new JLabel(n1.anrede+" "+ n1.titel+" " +n1.vorname + " " + n1.name,2);
      final DezimalField nf=new DezimalField(s1.mp,6,20);
     
      if (s1.gespielt==0)
      {
       // -1 marks "not played" in the field, and any negative entry clears the result on focus
       // loss.
       nf.setValue(-1);
      }
      
   
       nf.addFocusListener(new FocusAdapter() 
      {
        
     		  public void focusLost(FocusEvent fe) 
      	          { 
                      int hi=nf.getValue();
                      // A result counts as changed only when it differs from mp.
                      if (hi>=0)
                      {
                       if (hi!=s1.mp)
                       {
      		        datchange=true;
                        s1.mp=hi;
                        s1.gespielt=1;
                        s1.von=top;
                        }
                      }
                      else
                      {
                       if ((0!=s1.gespielt) )
                       {
      		        datchange=true;
                        s1.mp=0;
                        s1.gespielt=0;
                        s1.von=0;
                        }
                       
                      }
                      
                     
      		  }
      });
    

      
      c.gridx=0;
      // Row 0 holds the column labels.
      c.gridy=i+1;
      c.anchor=c.WEST;
      gridbag.setConstraints(nl, c);
      hp.add(nl);
      c.gridx=1; c.anchor=c.EAST;
      gridbag.setConstraints(nf, c);
      hp.add(nf);
      }
    }
   final  JInternalFrame dia= new JInternalFrame("Ergebniseingabe",true,true,true,true );
    JPanel gp=new JPanel();
    gp.setLayout( new BoxLayout(gp, BoxLayout.Y_AXIS));
    gp.add(new JScrollPane(hp));
    
    JPanel bp= new JPanel();
    Button bu2 = new Button();  
  
    bp.add(bu2.okbutton);   
    bu2.okbutton.addActionListener(new ActionListener()
    { 
     public void actionPerformed(ActionEvent e)
     {
      dia.dispose();  
      if (datchange)
	  seriechange=true;   
   
      
    
          slist=new Vector();
         SerieNeu2  sn0 = (SerieNeu2) liste.elementAt(0);
         Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
     
     switch (addi)
     {
       case 0: sortiere(anzturniere); break;
       case 1: sortiereprozent(anzturniere); break;
       case 2: sortiereplatz(anzturniere); break;
      }
     DecimalFormat form2 = new DecimalFormat("####0.00");
    
     DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
     
      // form2 takes form1's symbols so both use the same decimal separator.
      form2.setDecimalFormatSymbols(fs);
     
      // Starts at 1 because element 0 holds the tournament headers.
      for (int i=1;i<liste.size();i++)
      { 
      SerieNeu2  sn = (SerieNeu2) liste.elementAt(i); 
      Serie1b s=(Serie1b) sn.daten.elementAt(anzturniere);
   
      // A player is kept only if played plus still-open tournaments can reach mindest. With
      // gesamt=10, anzturniere=6, summegespielt=3 and mindest=8, 10-6+3=7, so the row is dropped.
      if ( (sn.index>0) && (s.summegespielt>0) &&
     ( (gesamt-anzturniere+s.summegespielt)>=mindest) ) 
      {
  
      
         // Row layout: 0 quote, 1 points, 2 von, 3 games played, 4 name, 5..4+anzturniere one cell
         // per tournament, 5+anzturniere address rank or -1, 6+anzturniere lock flag.
         Object[] dat = new Object[7+anzturniere];
         if (s.summevon>0)
         dat[0] = form2.format(((float)Math.round(s.summemp*10000l/s.summevon))/1000); 
         else
         dat[0]=form2.format(0.0);  
       
         dat[1] = new Float(1.f*s.summemp/10);
         dat[2] = new Integer(s.summevon);
         if (addi==1)
          dat[2] = new Integer(s.summevon/100);
         dat[3] = new Integer(s.summegespielt);
          dat[4] =sn.name;
          dat[5+anzturniere]= new Integer(-1);
          dat[6+anzturniere]= sn.sperre;
          Adressenneu2 adre=null;
          if ((sn.index>=0)&&(sn.index<adrlst.indexes.length)) 
          { 
           if( adrlst.indexes[sn.index]  > adrlst.namen.size() )
           {
            // adre stays null on this path, so the row is not added below.
            JOptionPane.showMessageDialog(
   			    null,
   			    "Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!\n"+
   			    "Das Ergebnis wird nicht \u00fcbernommen.",
   			    "Serienturnier\u00fcbernahme",
   			    JOptionPane.ERROR_MESSAGE);
           }
           if (( adrlst.indexes[sn.index]>=0) && ( adrlst.indexes[sn.index] < adrlst.namen.size() ))
           {  
           adre = (Adressenneu2) adrlst.namen.elementAt( adrlst.indexes[sn.index] );
           if (adre.titel.length()>0)
            dat[4]  =adre.titel+" ";
           dat[4]=(String)dat[4]+" " + adre.vorname + " "+adre.name;
           // reversindex turns the address position into its rank in the address table.
           dat[5+anzturniere] = new Integer(reversindex[adrlst.indexes[sn.index]]);
           if (((Boolean)(adre.extra.elementAt(0))).booleanValue())
             dat[6+anzturniere] = true;
            System.out.println("Setzte Sperre f\u00fcr "+adre.name+ " "+dat[6+anzturniere]); 
               
          }
       }
       else
        System.out.println(sn.index+" Index nicht in Namensliste");       
         // Points are stored in tenths. Display mode shows mp/10, otherwise mp*10/von, so mp=456
         // and von=600 give 7.6.
         if (anzeigemodus)
        {
         for (int j=1;j<=anzturniere;j++)
         {
          Serie1b sh = (Serie1b) sn.daten.elementAt(j);
        if (sh.gespielt>0)
         {
           if (sh.mp>0)  
             
           dat[4+j] = new Float(1.f*sh.mp/10); 
           else
            dat[4+j] =new Float(0.f ) ;
          }
          // Unplayed tournaments become "-", which the renderer shows in red.
          if (sh.gespielt==0)
            dat[4+j] ="-";
          // A negative gespielt yields a negative value, drawn red with its absolute value.
          if (sh.gespielt<0)
           dat[4+j] = new Float(1.f*sh.mp/10  *-1); 
         }
       
        }
      else
      {
       for (int j=1;j<=anzturniere;j++)
         {
        Serie1b sh = (Serie1b) sn.daten.elementAt(j);
        if (sh.gespielt>0)
         {
         if (sh.mp>0) 
           dat[4+j] = new Float(1.f*sh.mp*10/sh.von); 
           else 
             dat[4+j] =new Float(0.f ) ;
          }
          
          if (sh.gespielt==0)
            dat[4+j] ="-";
          if (sh.gespielt<0)
           dat[4+j] = new Float(1.f*sh.mp*10/sh.von*-1); 
         }
       
        }
      //bei Statistiken nur mit Mitgliedern durchführen    
        
       if (adre!=null)
      {
	     // Only members with status above 0 enter the table.
	     if (adre.status>0)
	     {   
	      slist.add(dat);
	      }
	   } 
       
      
        
      
    
   }
   }
             
     // The new model uses modus 1, so posi and invers are rebuilt before the sort uses invers.
     serieModel= new SerienModel(serienkopf,1);
     seriesorter.setModel(serieModel);
    
    
    seriesorter.sortByColumn(invers[0],false);
    
   
    
     // platz maps a model row to its 1-based rank in the sorted view. With indexes {2,0,1},
     // platz[2]=1, platz[0]=2 and platz[1]=3.
     platz = new int[seriesorter.indexes.length];
    for (int i=0;i<seriesorter.indexes.length;i++)
    {
     platz[seriesorter.indexes[i]]= i+1;
   }
     
   contentpane.repaint();

     }    
    
    });
    gp.add(bp);
    dia.setContentPane(gp);
    Dimension dim=getParent().getSize();
      Dimension dim2=dia.getPreferredSize();
      // Height is capped to fit inside the parent.
      dim2.height=Math.min(dim2.height,dim.height-20);
      // The extra width leaves room for a vertical scroll bar.
      dim2.width+=20;
      dia.setPreferredSize(dim2);
    dia.pack();
    getParent().add(dia);
  
    dia.show();
   }
 
 class MPRenderer extends JLabel   implements TableCellRenderer 
  {
      
    Border unselectedBorder = null;
    Border selectedBorder = BorderFactory.createLineBorder(Color.yellow);
    boolean isBordered = true;
    public MPRenderer() 
    {
      this.isBordered =isBordered;
      setHorizontalAlignment(RIGHT);
      setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(JTable table, Object obj,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
      String textstr="";
      
      setForeground(Color.black);
        
        if(!hasFocus && isSelected)
        {
          setBackground(serietabelle.getSelectionBackground());
          setForeground(serietabelle.getSelectionForeground());
        }
        else 
         {
                setBackground(Color.white);
                setForeground(Color.black);
            
         }
        if (hasFocus)
        {
          setBackground(Color.white);
          setBorder(selectedBorder);
        }
        else
          setBorder(unselectedBorder);
        if (Float.class.isInstance(obj))
         {
          float fin=((Float)obj).floatValue();
          if (fin<0.f)
              setForeground(Color.red);
              
           // Percent is shown in non-display mode, except for model column 1 when addi is not 1. A
           // value of 0 there means participation only.
           if ((anzeigemodus==false ) && ((posi[column]!=1) || (addi==1)))
             { if (fin!=0)
               textstr= form3.format((double)Math.abs(fin))+" %";
              else
              textstr="Teilnahme";
              }
         
          else
             textstr=form1.format((double)Math.abs(fin ));
          
          
         }
         else
         {
              // Non-numeric cells such as "-" are drawn red.
              setForeground(Color.red);
          textstr= obj.toString(); 
         }
          
        setText(textstr);
        return this;
    }
  }
  
  class SerienModel extends AbstractTableModel 
  {
    Vector columnNames;
     int modus;
   int[] pos;
   int cols;
   SerienModel(Vector kopf, int i)
   {
    columnNames=kopf;
    modus=i;
    pos =new int[columnNames.size()];
     cols=columnNames.size();
    // Only a modus other than 0 rebuilds the frame's posi and invers, which MPRenderer and
    // initColumnSizes read.
    if (modus!=0)
    {
    posi =new int[columnNames.size()];
    invers =new int[columnNames.size()];
    }
    for (int j=0;j<columnNames.size();j++)
    {
    pos[j]=j;  
      // Columns beyond spalten keep their own position.
      if (j<spalten.length)
        pos[j]= spalten[j];
      if (modus!=0)
      {
      // invers is the inverse of pos, so spalten must be a permutation of 0..size-1, or entries
      // are overwritten or out of range.
      invers[pos[j]] =j;
       posi[j] = pos[j]; 
      }
    }
  
   }  
   public int getColumnCount() 
   {
      return columnNames.size();
    }

    public int getRowCount() 
    {
      return slist.size();
    }

    public String getColumnName(int col)
    {
     if (modus==0)
      return (String)columnNames.elementAt(col);
     else
     return (String)columnNames.elementAt(pos[col]);
    }
    public boolean getsperre(int row)
    {
      // row is a view row and is mapped to the model row through the sorter.
      Object[] ob=(Object[]) slist.elementAt(seriesorter.indexes[row]);
      System.out.println(row+" Row: "+seriesorter.indexes[row]);
      System.out.println("Sperre an Pos "+row+" "+ob[6+anzt]+ " "+ob[4]);
      // anzt must equal the tournament count the rows were built with, or the lock flag is read
      // from the wrong cell.
      return  ((Boolean) ob[6+anzt]).booleanValue();
       
    }
    public Object getValueAt(int row, int col) 
    {
    if (row<slist.size())
    {
      // Modus 0 renders only the rank column, taken from platz.
      if (modus==0)
        return new Integer(platz[seriesorter.indexes[row]]);
      else
      {  
        Object[] slie = (Object[]) slist.elementAt(row);
       if (col<pos.length) 
       return  slie[pos[col]];
     }
     }
    return "";
    }
   
    public boolean isCellEditable(int row, int col)
    {
     
      return false;
    }
    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    public Class getColumnClass(int c)
    {
     // With no rows, getValueAt returns "", so every column reports String.
     Object ob=getValueAt(0, c);
     return ob.getClass();
    }

    public void setValueAt(Object value, int row, int col) 
  
    {
    
     fireTableCellUpdated(row, col);

      
    }
    }

  class KlassenModel extends AbstractTableModel 
  {
    Vector columnNames;
    Vector tabein;
   
   KlassenModel(Vector kopf,Vector ein)
   {
    columnNames=kopf;
    tabein=ein;
   } 
   public int getColumnCount() 
   {
      return columnNames.size();
    }

    public int getRowCount() 
    {
      return tabein.size();
    }

    public String getColumnName(int col)
    {
     return (String)columnNames.elementAt(col);
    }
    public Object getValueAt(int row, int col) 
    {
    
        Vector v=(Vector) tabein.elementAt(row);
        return v.elementAt(col);
   
    }
   
    public boolean isCellEditable(int row, int col)
    {
     
      return false;
    }
    
    public Class getColumnClass(int c)
    {
     // Needs at least one row in tabein, since row 0 is read.
     return getValueAt(0, c).getClass();
    }

    public void setValueAt(Object value, int row, int col) 
  
    {
    
     fireTableCellUpdated(row, col);

      
    }
    }

  private int initColumnSizes(JTable table,int anzt) 
  {
    TableColumn column = null;
    int[] spalte= new int[5+anzt];
    int spbr=0;
    
    if (breite.length>0)
      spalte[0]=breite[0];
     else
    spalte[0]=60;
    
     if (breite.length>1)
      spalte[1]=breite[1];
     else
    spalte[1]=60;
    
     if (breite.length>2)
      spalte[2]=breite[2];
     else
    spalte[2]=60;
    
    if (breite.length>3)
      spalte[3]=breite[3];
     else
    spalte[3]=60;
     
      if (breite.length>4)
      spalte[4]=breite[4];
     else
    spalte[4]=200;
    
    // Percent mode hides columns 3 and 4 with width 0, and their minimum width is 0 so they can
    // collapse.
    if (addi==1)
    {
      spalte[3]=  0;
      spalte[4]=  0;
    }
    // Tournament columns default to 66 and the name to 200. The table must have at most 5+anzt
    // columns.
    for (int i=0;i<anzt;i++)
    {
     if (breite.length>5+i)
      spalte[5+i]=breite[5+i];
     else
    spalte[5+i]=66;
    }  
    
      
   for (int i =0;i<table.getColumnCount();i++)
   {
    column = table.getColumnModel().getColumn(i);
   
   
   if ((addi==1 && i==3) || (i==4))
    column.setMinWidth(0);
   else
    column.setMinWidth(3);
    
    column.setPreferredWidth(spalte[i]);
    spbr+=spalte[i];
    System.out.println("Spalte: "+i+":"+table.getColumnName(i)+ " Breite:"+spalte[i]);
    
    
    
    
   
   // Fixed columns use a right-aligned default renderer, except Name (left) and MP.
   if (invers[i] <5)
   {
    DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
    tr.setHorizontalAlignment(SwingConstants.RIGHT);
    if (table.getColumnName(i).equals("Name"))
      tr.setHorizontalAlignment(SwingConstants.LEFT);
   
    if (table.getColumnName(i).equals("MP") )
    column.setCellRenderer(new MPRenderer());  
    else
     column.setCellRenderer(tr);  
     }
    // Tournament columns use MPRenderer for the percent and red-sign display.
    if (invers[i] >4)
       
        column.setCellRenderer( new MPRenderer());  
   
  }
  return spbr;
  }
    
   
   class HeaderRenderer extends JTextArea   implements TableCellRenderer
  {
      Border unselectedBorder = null;
    Border selectedBorder = null;
     boolean isBordered = true;
    SerieNeu2 sn0;
    
     public HeaderRenderer() 
    {
      setOpaque(false);
     setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                       Color.lightGray, Color.darkGray));
        sn0 = (SerieNeu2) liste.elementAt(0);
    }
     public Component getTableCellRendererComponent(JTable table,
                                                   Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
   {
    
    // Header values must be numeric strings naming a tournament index, or parseInt throws.
    int j=Integer.parseInt( (String)obj);
    String textstr="";
    if (j<sn0.daten.size())
    { 
    Object[] ob=(Object[]) sn0.daten.elementAt(j);
    // Short headers are padded to five entries with "100" for Wertung and Gewichtung, written back
    // into sn0.daten.
    if (ob.length==3)
    {
     Object[] obn=new Object[5];
     obn[0]=ob[0];
     obn[1]=ob[1];
     obn[2]=ob[2];
     obn[3]="100";
     obn[4]="100";
     sn0.daten.setElementAt(obn, j);
    }  
    ob=(Object[]) sn0.daten.elementAt(j);
    if (ob.length==4)
    { 
     Object[] obn=new Object[5];
     obn[0]=ob[0];
     obn[1]=ob[1];
     obn[2]=ob[2];
     obn[3]=ob[3];
     obn[4]="100";
     sn0.daten.setElementAt(obn, j);
    }
    ob=(Object[]) sn0.daten.elementAt(j);
    if (kopfmod1[0])
    if (ob[0].getClass().getName().equals("java.util.Date"))
    textstr=formatdatum.format((Date)ob[0]);
    if (kopfmod1[1])
    {
    if (textstr.length()>0)
         textstr+="\n"; 
     textstr+=ob[1];
    }
     if (kopfmod1[2])
    {
    if (textstr.length()>0)
      textstr+="\n"; 
     // monat is indexed from 0 for tournament 1, so j must be at least 1 here.
     textstr+=monat[j-1];    
    }
    if (kopfmod1[3])
    { 
    if (textstr.length()>0)
      textstr+="\n";
    textstr+="(Top="+ob[2]+")" ;  
    }
     if (kopfmod1[4])
    { 
    if (textstr.length()>0)
       textstr+="\n";
    textstr+="(Wertung="+ob[3]+")" ;  
     }
     if (kopfmod1[5])
    { 
    if (textstr.length()>0)
     textstr+="\n";
    textstr+="(Gewichtung="+ob[4]+")" ;  
    }
    }
    else
    {
     // An index without a header entry is shown as the bare number.
     textstr=""+j;
    }
    setForeground(Color.black);
     setText(textstr);
    
    return this;
   }

  }
 
}
