/*
 * Keeps a club-point ledger for members whose status is not 1 in a names file. The ledger is shown
 * as a sortable table with one column per tournament and saved to a .cpdat file under namen/. The
 * tournament-window constructor feeds one tournament's results in through getcp or setzecp; the
 * other constructor opens the ledger for browsing, editing, external entries and settlement.
 * ladedatei, speicherdatei and setzecp share the parallel vectors turnamen, turlist and liste and
 * the period datum1 to datum2, and showcp rebuilds the table from them after every change.
 * Printing, certificate printing and spreadsheet export all read the table's current view order,
 * filtered by the club stored in clubprt.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.Workbook;
import jxl.format.VerticalAlignment;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

class CpListe2 extends JInternalFrame implements Printable {
	Merlin mer;
	String cpdateiname;
	/**
	 * liste holds one Vector per address index, and each element of that Vector is an
	 * Object[]{Integer CP, String place text} for one tournament column. pliste holds the liste
	 * rows of the shown members in the same order as nliste. Each nliste row carries anrede,
	 * titel, vorname, name, club, the position in namen, the member number and the collector flag.
	 * turlist and turnamen run in parallel and are kept in date order. Each turlist entry is
	 * Object[]{Date, factor text, type text}; entries added by hand have a fourth element,
	 * "Extern".
	 */
	Vector liste,pliste,nliste,punkte,turlist,turnamen,namen,clubliste;
	ClubDatenNeu4 club;
	Turnier turnier;
	KlasseNeu klasse;
	/**
	 * KlasseNeu objects for classes minKlasse to maxKlasse, indexed from zero, so class ii is at
	 * ii - minKlasse.
	 */
	Vector klassen;
	Container contentpane;
	TableSorter tabsorter;
        TurnierFenster tf;
	JTable tabelle;
	Date datum1,datum2;
	SimpleDateFormat datformat;
        /**
         * Page count for the list printout. It is set to 1 before printing so page 0 passes the
         * page check, and print() then replaces it once it knows the layout.
         */
        int maxseiten;
        /**
         * For each printed name and each column sheet, the CP total drawn on that sheet. It is
         * allocated when page 0 is rendered and read by the carry-over sheet, so pages must be
         * rendered in increasing order.
         */
        int [][] cpsumme;
        String pw;
	/**
	 * 0 when built from a tournament window and 1 when built from the main frame. ladedatei
	 * creates a missing file only when this is 0.
	 */
	int mod;
	String errorstring,infostring;
	/**
	 * Set by TabModel.setValueAt after a cell edit. The exit button saves only when it is set.
	 */
	boolean dirty,dirty2;
	JScrollPane scrollPane;
	Button b;
        TabModel tabModel;
        /**
         * Club chosen in the print, export or certificate dialog. Every output filters table rows
         * by comparing the club column with it. druckesammel also uses "Alle Clubs" to mean every
         * row and "-" to mean cancelled.
         */
        String clubprt;
        /**
         * Position of clubprt in clubliste, used only to number the export file.
         */
        int clubindex;
        /**
         * Bit 0 switches print() to certificates through prsammel, and bit 1 limits certificates
         * to members flagged as collectors. drucke sets 0 and druckesammel sets 1 or 3.
         */
        int printmos = 0; 
        
	/**
	 * Builds the ledger for the tournament shown in frame. The base name is the tournament's
	 * datumstring without its extension, plus "_zweit". The running file number comes from the
	 * first Vector in mer.lastturniernr, whose entries are Object[]{String base name, Integer
	 * number}. A base name not listed yet gets number 1, and ini/user.dat is rewritten. For
	 * example, a base name x_zweit with stored number 3 gives the file x_zweit_3.cpdat.
	 */
	CpListe2(TurnierFenster frame){
  	    super("Clubpunkt-Verwaltung - \"Zweitmitglieder\"",true,true,true,true);
	    tf = frame;
            mer = frame.mer;
            turnier = frame.turnier;
            klassen = frame.klasse;
	    cpdateiname = mer.cpdatei;
	    dirty=false;
	    dirty2=false;
	    liste = new Vector();
  	    turlist = new Vector();
  	    turnamen = new Vector();
            String str = "";
  	    Vector tlv=new Vector();
            // With an empty datumstring the stored numbers are not consulted and cpdateiname
            // becomes empty, which ladedatei reports as a missing file name.
            if(turnier.datumstring.equals("") == false){
  	         int iext = turnier.datumstring.lastIndexOf(".");
                 str = turnier.datumstring.substring(0,iext) + "_zweit";
                 if(mer.lastturniernr.size() > 0) tlv = (Vector)mer.lastturniernr.elementAt(0);
            }
	    int cpdateinr=1;
  	    if(tlv.size() > 0){
               boolean datfl = true;
  	       for(int i=0;i<tlv.size();i++){
  		   // Entries that are not an Object[] holding a String and an Integer are removed when
  		   // they are met.
  		   try{
  		        Object [] ob = (Object[])tlv.elementAt(i);
  		        if(((String)ob[0]).equals(str)){
  		            try{    cpdateinr = ((Integer)ob[1]).intValue();
  		                    datfl = false;
  		            }catch(ClassCastException cfe){
  		                  tlv.remove(i);
  		            }
  		        }                    	      
  		    }catch(ClassCastException cf){
  		        tlv.remove(i);
  		    }
  		}
  		// datfl stays true when no entry matches str. The new entry then starts at number 1 and
  		// the period starts today.
  		if(datfl){
  		     Object [] ob = new Object[2];
  		     ob[0] = str;
  		     ob[1] = new Integer(1);
  		     tlv.add(ob);
                     cpdateinr=1;
  		     datum1 = new Date();
  		     datum2 = new Date();
  		     mer.writeuserdat(new File("ini/user.dat"));
  		 }
 	    }else{
  		 Object [] ob = new Object[2];
  		 ob[0] = str;
  		 ob[1] = new Integer(1);
                 cpdateinr=1;
  		 tlv.add(ob);
  		 datum1 = new Date();
  		 datum2 = new Date();
  		 mer.writeuserdat(new File("ini/user.dat"));
  	    }
            if(str.equals("")){
                cpdateiname = "";
            }else{    
                cpdateiname = str +  "_" + cpdateinr + ".cpdat";
            }    
	    contentpane = getContentPane();
	    mer.mainHB.enableHelpKey(contentpane, "tur.cp.zweit", null);
	    setTitle("Clubpunkt-Liste "+str);
	    datformat = new SimpleDateFormat("dd.MM.yy");
	    mod=0;
	}

	/**
	 * Opens the ledger from the main frame. The base name is the names file name without its
	 * extension, plus "_zweit"; the whole name is used when it has no dot after the first
	 * character. The number stored under that base name in the first Vector of mer.lastturniernr
	 * selects the current file. Unlike the other constructor, it does not write ini/user.dat. mod
	 * becomes 1, so a missing file is reported as an error.
	 */
	CpListe2(Merlin frame){
  	    super("Clubpunkt-Verwaltung - \"Zweitmitglieder\"",true,true,true,true);
            mer = frame;
	    tf = null;
	    dirty=false;
	    dirty2=false; 
	    cpdateiname = mer.cpdatei; 
	    liste = new Vector();
	    turlist = new Vector();
	    turnamen = new Vector();
            String str = mer.namendatei + "_zweit";
  	    int iext = mer.namendatei.lastIndexOf(".");
            if(iext > 0){ 
                  str = mer.namendatei.substring(0,iext) + "_zweit";
            }
	    Vector tlv;
  	    if(mer.lastturniernr.size() > 0) tlv = (Vector)mer.lastturniernr.elementAt(0);
            else tlv = new Vector();
	    int cpdateinr=1;
            boolean datneu=true;
  	    if(tlv.size() > 0){
  	       for(int i=0;i<tlv.size();i++){
  		   try{
  		        Object [] ob = (Object[])tlv.elementAt(i);
  		        if(((String)ob[0]).equals(str)){
  		            try{    cpdateinr = ((Integer)ob[1]).intValue();
  		                    datneu = false;
  		            }catch(ClassCastException cfe){
                                      tlv.remove(i);
                            }
  		        }                    	      
  		    }catch(ClassCastException cf){
  		        tlv.remove(i);
  		    }
  		}
            }               
  	    // A base name not listed yet is added to the stored Vector with number 1.
  	    if(datneu){
  		Object [] ob = new Object[2];
  		ob[0] = str;
  		ob[1] = new Integer(cpdateinr);
  		tlv.add(ob);
  	    }
            cpdateiname = str +  "_" + cpdateinr + ".cpdat";
	    contentpane = getContentPane();
	    mer.mainHB.enableHelpKey(contentpane, "club.cpliste2", null);
	    setTitle("Clubpunkt-Verwaltung "+mer.club + " - \"Zweitmitglieder\"");
	    datum1 = new Date();
	    datum2 = new Date();
	    datformat = new SimpleDateFormat("dd.MM.yy");
	    mod=1;
	}

	/**
	 * Settles the current list. After an optional printout it raises the stored number for this
	 * base name and switches to the next file. It then saves an empty list there starting today,
	 * writes ini/user.dat and closes the frame. The previous file is left as it is under its old
	 * number.
	 */
	private void neueliste(){
  	    boolean datfl=true;
  	    int ret=JOptionPane.showInternalConfirmDialog(mer.desktop,"Liste vorher ausdrucken",
  	                      "Clubpunktliste abrechnen",JOptionPane.YES_NO_CANCEL_OPTION);
  	    // drucke returns 1 or 2, and 2 equals JOptionPane.CANCEL_OPTION. So declining the print
  	    // dialog, or failing to select the printer in direct mode, also aborts the settlement,
  	    // while a finished print lets it continue.
  	    if(ret == JOptionPane.YES_OPTION){
                   ret = drucke();
            } 
            if( ret == JOptionPane.CANCEL_OPTION || ret == JOptionPane.CLOSED_OPTION) return;

  	    int iext = mer.namendatei.lastIndexOf(".");
            String str = mer.namendatei.substring(0,iext) + "_zweit";
  	    Vector tlv;
  	    if(mer.lastturniernr.size() > 0) tlv = (Vector)mer.lastturniernr.elementAt(0);
  	    else{
  		   tlv = new Vector();
  		   mer.lastturniernr.add(tlv);
  	    }
            int cpdateinr =1;
  	    // Each entry matching str is raised by one: a stored 3 becomes 4 and the new file is the
  	    // base name plus _4.cpdat. The Integer is replaced inside the stored array, so writing
  	    // user.dat afterwards records it.
  	    if(tlv.size() > 0){
   	            for(int i=0;i<tlv.size();i++){
  		          Object [] ob = (Object[])tlv.elementAt(i);
  		          if(((String)ob[0]).equals(str)){
  		             cpdateinr = ((Integer)ob[1]).intValue();
  		             datum2 = new Date();
  		             cpdateinr++;
  		             ob[1] = new Integer(cpdateinr);
  		             datfl=false;
  		          }
  		    }            
  	    }
            if(datfl){
  		Object [] ob = new Object[2];
                ob[0] = str;
  		ob[1] = new Integer(1);        			
  		tlv.add(ob);
      	        cpdateinr=1;   			
    	    }       		    
  	    cpdateiname = str +  "_" + cpdateinr + ".cpdat";
  	    liste = new Vector();
  	    turlist = new Vector();
  	    turnamen = new Vector();
  	    datum1 = new Date();
  	    // Saving before user.dat is written puts the empty list on disk under the new number.
  	    speicherdatei();
  	    mer.writeuserdat(new File("ini/user.dat"));
  	    dispose();
	}
	/**
	 * Reads namen/ plus namendatei in this order: an int length l, the first third of a char
	 * array, the club object, the second third, the names Vector, and the last third. The chars
	 * are joined into pw. Older club classes are converted to ClubDatenNeu4. Any other class, a
	 * missing file or a read error returns null. On success the frame title shows the district,
	 * club number and club name.
	 */
	private Vector ladenamen(){
            try (FileInputStream filein = new FileInputStream("namen/"+mer.namendatei)){
		    ObjectInputStream input = new ObjectInputStream(filein);
		    int l = input.readInt();
		    char[] d = new char[l];
		    // The thirds are split by integer division. l = 9 reads chars 0-2, 3-5 and 6-8; l = 10
		    // reads 0-2, 3-5 and 6-9.
		    for(int i=0;i<l/3;i++) d[i] = input.readChar();
            	    
		    Object ob = input.readObject();
            	    // Classes are matched by name. ClubDaten and ClubDatenNeu first pass through
            	    // ClubDatenNeu2; ClubDatenNeu3 and ClubDatenNeu2 convert directly.
            	    if(ob.getClass().getName().equals("ClubDatenNeu4")){
                          club = (ClubDatenNeu4)ob;
            	    }else if(ob.getClass().getName().equals("ClubDatenNeu3")){
		          club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
	            }else if(ob.getClass().getName().equals("ClubDatenNeu2")){
		          club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2)ob);
	            }else if(ob.getClass().getName().equals("ClubDatenNeu")){
		          club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob));
	            }else if(ob.getClass().getName().equals("ClubDaten")){
		          club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten)ob));
	            }else return null;             	    
		    for(int i=l/3;i<l*2/3;i++) d[i] = input.readChar();
            	    
		    namen = (Vector)input.readObject();
		    for(int i=l*2/3;i<l;i++) d[i] = input.readChar();
		    input.close();
	    	    pw = new String(d);
            }catch( FileNotFoundException eout){ 
                   return null;
            }catch( ClassCastException cce){
            	   return null;
            }catch( ClassNotFoundException cfe){ 
                   return null;
            }catch( IOException ioe){
                   return null;
            }
	    String str = "Clubpunktverwaltung ";
            // A club number containing a dot shows the part before the dot as a district only when
            // it parses to more than zero; that part must be an integer. The part after the dot is
            // then shown as the club number, so "0.123" gives "Club-Nr. 123". A number without a
            // dot is shown whole.
            if(club.clubnummer.length() > 0){
	          int indd = club.clubnummer.indexOf(".");
                  if(indd > 0){                      
                        if(Integer.parseInt(club.clubnummer.substring(0,indd)) > 0){
                               str+=" Bezirk Nr. " + club.clubnummer.substring(0,indd) + "   ";
	                }
                        str += "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";  
                  }else str += "Club-Nr. " + club.clubnummer + ":  ";
            }                
		    
            str += club.name;
	    str += " - Zweitmitglieder -";
	    setTitle(str);
	    return namen;
  	}
	
	/**
	 * Builds the frame's content from the loaded ledger. It reads the names file on first use and
	 * keeps every address whose status is not 1. Each kept address is paired with its liste row by
	 * adr.index, or with an empty Vector when the ledger has no row for it yet. It then lays out
	 * header labels, the sorted table with its popup, and the buttons. It returns false with
	 * errorstring set when the names cannot be read or nobody qualifies. Actions that change
	 * columns clear the content pane and call it again.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
        public boolean showcp(){
	   	        new JPanel();
	                pliste = new Vector();
	                nliste = new Vector();
                        clubliste = new Vector();
	                if(namen == null) namen = ladenamen();
		        if(namen == null){
	                    errorstring="";
		            return false;
		        }
		        int i;
			Adressenneu adr;
			int sammler=0;
	                for(i=0;i<namen.size();i++){
        	            adr = (Adressenneu)namen.elementAt(i);	         		
		            // Collects each distinct club once, in the order met, for the print and export
		            // dialogs.
		            if(adr.status != 1){
                                if(!(clubliste.contains(adr.club))) clubliste.add(adr.club);
        	                sammler++;
        	                Vector hiv = new Vector();
        	                hiv.add(adr.anrede); hiv.add(adr.titel); hiv.add(adr.vorname); hiv.add(adr.name); hiv.add(adr.club);
        	                // Element 5 keeps the position in namen; elements 6 and 7 feed the
        	                // DBV-Nr and CP-Sammler columns.
        	                hiv.add(new Integer(i)); hiv.add(adr.mitgliedsnummer); hiv.add(adr.cpsammler);
				nliste.add(hiv);
	                        if(adr.index < liste.size()){
        	                      punkte = (Vector)liste.elementAt(adr.index);
        	                      pliste.add(punkte);
        	                }else{
                                    Vector hv=new Vector();
                        	        pliste.add(hv);
        	                }

		            }            
        	    }
	    	    if(nliste.isEmpty()) {
	                errorstring="Keine Clubpunktsammler markiert";
	                return false; 
	            }  
	            SimpleDateFormat datformater = new SimpleDateFormat("dd.MM.yy");
	            // Column layout for n tournaments: 0-4 personal data, 5 to n+4 one dated column
	            // per tournament, n+5 CP sum, n+6 DBV number, n+7 count of tournaments with CP,
	            // n+8 collector flag. TabModel.getValueAt, print, writeexcel and prsammel all rely
	            // on these offsets.
	            String [] tabellekopf = new String[13+turlist.size()];
		    Vector tabk = new Vector();
	            tabellekopf[0] = "Anrede"; tabellekopf[1] = "Titel"; tabellekopf[2] = "Vorame"; tabellekopf[3] = "Name"; tabellekopf[4] = "Club";
	            for(i=0;i<turlist.size();i++){
	                   tabellekopf[i+5] = datformater.format((Date)((Object[])turlist.elementAt(i))[0]);
	            }   
	            tabellekopf[turlist.size()+5]="Summe CP (Club)";
		    for(i=0;i<turlist.size()+6;i++) tabk.add(tabellekopf[i]);
		    tabk.add("DBV-Nr"); tabk.add("Anzahl Turniere mit CP"); tabk.add("CP-Sammler");
		    tabModel = new TabModel(tabk);
		    tabsorter = new TableSorter(tabModel);
		    tabsorter.startindex=0; 
    	       	    tabelle = new JTable(tabsorter);
		    tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	            tabsorter.addMouseListenerToHeaderInTable(tabelle);
		    // Only tournament columns get the CP editor and renderer; isCellEditable still limits
		    // editing to external entries.
		    for(i=0;i<turlist.size();i++){ 
	                setUpCPEditor(tabelle,i+5);
		    }
		
 		    JPopupMenu popup = new JPopupMenu();
	            JMenuItem mi = new JMenuItem("Turniereintrag löschen");
	            popup.add(mi);
	            mi.addActionListener(new ActionListener(){
	               public void actionPerformed(ActionEvent e){
			  // Only a tournament column (index 5 to n+4 in tabsorter.tindex) can be removed. The
			  // column's cell is dropped from every liste row long enough to have it, and its
			  // entry from turnamen, turlist and the header Vector. The file is then saved and the
			  // whole content rebuilt, so column indices stay consistent.
			  if(tabsorter.tindex < 5 || tabsorter.tindex > turlist.size()+4) return;
			  for(int index=0;index<liste.size();index++){
        	      	     	punkte =(Vector)liste.elementAt(index);
	                	if(tabsorter.tindex-5 < punkte.size()) punkte.removeElementAt(tabsorter.tindex-5);
			  }    
	      	          turnamen.removeElementAt(tabsorter.tindex-5);
                          turlist.removeElementAt(tabsorter.tindex-5);
                  	  tabk.removeElementAt(tabsorter.tindex);
	       		  speicherdatei();
  	             	  contentpane.removeAll();
		          showcp();
		
		          contentpane.validate();
  		          contentpane.repaint();

	              } 
	            });

		    popup.addSeparator();  
	            mi = new JMenuItem("Tabelle aufsteigend sortieren");
	 	    popup.add(mi);
	            mi.addActionListener(new ActionListener(){
        	       public void actionPerformed(ActionEvent e){
			   // When the popup column is below 4, the table is sorted by vorname, anrede, name
			   // and finally club. Otherwise it is sorted by the popup column alone.
			   if(tabsorter.tindex < 4){
			       tabsorter.sortByColumn(2,true);
                               tabsorter.sortByColumn(0,true); 
                               tabsorter.sortByColumn(3,true); 
                               tabsorter.sortByColumn(4,true); 
			   }else tabsorter.sortByColumn(tabsorter.tindex,true);
	              } 
	            });  	
	            mi = new JMenuItem("Tabelle absteigend sortieren");
	 	    popup.add(mi);
	            mi.addActionListener(new ActionListener(){
        	       public void actionPerformed(ActionEvent e){
			   if(tabsorter.tindex < 4){
			       // In the descending variant the final club sort is still ascending; only the
			       // three name-related sorts are descending.
			       tabsorter.sortByColumn(2,false);
                               tabsorter.sortByColumn(0,false); 
                               tabsorter.sortByColumn(3,false); 
                               tabsorter.sortByColumn(4,true); 
			   }else tabsorter.sortByColumn(tabsorter.tindex,false);
	              } 
	            });  	

		    popup.addSeparator();               
	            mi = new JMenuItem("\"externes\" Turnier einfügen");
	            popup.add(mi);
	            mi.addActionListener(new ActionListener(){
	               public void actionPerformed(ActionEvent e){
	                  getneu();
                       }
	            });
		    popup.addSeparator();               
	            mi = new JMenuItem("Tabelle schließen");
	            popup.add(mi);
	            mi.addActionListener(new ActionListener(){
	               public void actionPerformed(ActionEvent e){
	                  // These items just click the matching buttons of b. That works because
	                  // showcp calls getbuttonpane at its end, before the popup can be shown.
	                  b.exitbutton.doClick();
                       }
	            });
	            mi = new JMenuItem("Tabelle drucken");
	            popup.add(mi);
	            mi.addActionListener(new ActionListener(){
	               public void actionPerformed(ActionEvent e){
	                  b.printbutton.doClick();
                       }
	            });
	            mi = new JMenuItem("Tabelle abrechnen");
	            popup.add(mi);
	            mi.addActionListener(new ActionListener(){
	               public void actionPerformed(ActionEvent e){
	                  b.neubutton.doClick();
                       }
	            });
	
	            scrollPane = new JScrollPane();
	            scrollPane.setViewportView(tabelle);
		    // The row count is the members plus two summary rows, so this holds whenever a member
		    // was found. The initial sort uses the same column sequence as the ascending menu
		    // item.
		    if(tabModel.getRowCount() > 2){	
		           tabsorter.addMouseListenerToTable(tabelle, popup, this);
            	           tabsorter.sortByColumn(2,true);
                           tabsorter.sortByColumn(0,true); 
                           tabsorter.sortByColumn(3,true); 
                           tabsorter.sortByColumn(4,true); 
                           tabsorter.startindex=2;
	            }

                    contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS)); 
	            JPanel hp = new JPanel();
       		    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS)); 
	            Font fh = new Font("Arial",Font.BOLD,13);
		    JLabel hl = new JLabel("Namenliste: \"" + mer.namendatei + "\"  Anzahl Clubpunktsammler: " + sammler);
		    hl.setFont(fh);
		    hp.add(hl);
		    JLabel hl2 = new JLabel("Clubpunkt-Datei: \"" + cpdateiname + "\"    Abbrechnungszeitraum: " + 
		                                                   datformater.format(datum1)+" bis "+datformater.format(datum2));
		    hl2.setFont(fh); 
		    hp.add(hl2);
		    hp.setBorder(BorderFactory.createEmptyBorder(10,2,10,2));
		    contentpane.add(hp);
	            contentpane.add(scrollPane);
	            contentpane.add(getbuttonpane());
	            return true;
	}
	
	/**
	 * Asks for an external tournament's date (dd.MM.yy), identifier, factor and type text, and
	 * inserts it as a new column. The entry is Object[]{Date, factor, type, "Extern"}, and having
	 * four elements makes the column editable in TabModel. The key stored in turnamen is the date
	 * as yyyy_MM_dd, a dot and the identifier.
	 */
	public void getneu(){
            Font fh = new Font("Arial",Font.BOLD,11);
	    JPanel p = new JPanel();
            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p.setLayout(gridbag);
	    JLabel l0 = new JLabel("Externes Turnier einfügen");
	    l0.setFont(fh);
	    c.gridx = 0; c.gridy = 0; c.gridwidth = 3;
	    gridbag.setConstraints(l0, c);
	    p.add(l0);
	    JLabel l1 = new JLabel("Turnierdatum");
	    JLabel l2 = new JLabel("Turnierkennung");
	    JLabel l3 = new JLabel("Clubpunkt-Faktor");
	    JLabel l4 = new JLabel("Turnierart und Anzahl Tische");
	    SimpleDateFormat df0 = new SimpleDateFormat("dd.MM.yy");
	    JTextField t1 = new JTextField(df0.format(new Date()),8);   
	    JTextField t2 = new JTextField("extern",8);
	    JTextField t3 = new JTextField("",8);
	    JTextField t4 = new JTextField("",8);
	    c.gridx = 0; c.gridy = 1; c.gridwidth = 1;
	    gridbag.setConstraints(l1, c);
	    p.add(l1);
	    c.gridx = 1; c.gridy = 1; c.gridwidth = 1;
	    gridbag.setConstraints(t1, c);
	    p.add(t1);
	    c.gridx = 0; c.gridy = 2; c.gridwidth = 1;
	    gridbag.setConstraints(l2, c);
	    p.add(l2);
	    c.gridx = 1; c.gridy = 2; c.gridwidth = 1;
	    gridbag.setConstraints(t2, c);
	    p.add(t2);
	    c.gridx = 0; c.gridy = 3; c.gridwidth = 1;
	    gridbag.setConstraints(l3, c);
	    p.add(l3);
	    c.gridx = 1; c.gridy = 3; c.gridwidth = 1;
	    gridbag.setConstraints(t3, c);
	    p.add(t3);
	    c.gridx = 0; c.gridy = 4; c.gridwidth = 1;
	    gridbag.setConstraints(l4, c);
	    p.add(l4);
	    c.gridx = 1; c.gridy = 4; c.gridwidth = 1;
	    gridbag.setConstraints(t4, c);
	    p.add(t4);
	    
	    final JDialog d = new JDialog();
	    Container co = d.getContentPane();
	    co.setLayout(new BoxLayout(co, BoxLayout.Y_AXIS));
	    co.add(p);
	    Button bb = new Button();
            bb.cancelbutton.addActionListener(new ActionListener(){		    
	           public void actionPerformed(ActionEvent e){
		        d.dispose();
		    }
	    });
	    bb.okbutton.addActionListener(new ActionListener(){
	           public void actionPerformed(ActionEvent e){
		        Object [] turob = new Object[4];
			GregorianCalendar datum = new GregorianCalendar();
			Date datuma = new Date();
		        SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
                        try{
		              // A date that does not parse shows a message and leaves the dialog open for
		              // correction.
		              datum.setTime(df2.parse(t1.getText()));
                        }catch(Exception e1){
                              JOptionPane.showMessageDialog(d, "Ungültiges Turnierdatum: " + t1.getText());
                              return;
                        }
			datuma = datum.getTime();
			turob[0] = datuma;
                        SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");
                        String turstr = df3.format(datuma) + "." + t2.getText();
	                String fstr= t3.getText();
	                String tstr =t4.getText();
			turob[1] = fstr; turob[2] = tstr; turob[3] = new String("Extern");
			int i;
			// Finds the first existing tournament not earlier than the new date. With two stored
			// dates and a new date between them, i ends at 1. An equal date puts the new entry
			// before the existing one, and a date later than all of them appends it.
			for(i=0;i<turlist.size();i++){
			    Date dh = (Date)((Object[])turlist.elementAt(i))[0]; 
			    if(dh.before(datuma)) continue;
			    else break;
			}
			// Each liste row is first padded with {0, ""} up to the current column count, so the
			// blank inserted at i shifts exactly the cells of later tournaments. A row shorter
			// than i could not take the insert.
			for(int j=0;j<liste.size();j++){
			      punkte=(Vector)liste.elementAt(j);
			      for(int k=punkte.size();k<turlist.size();k++){
			      	  Object [] ob = new Object[2];
			      	  ob[0] = new Integer(0); ob[1]=new String("");
			          punkte.insertElementAt(ob,k);
			      }
			      Object [] ob = new Object[2];
			      ob[0] = new Integer(0); ob[1]=new String("");
			      punkte.insertElementAt(ob,i);
			}                
			turnamen.insertElementAt(turstr,i);
			turlist.insertElementAt(turob,i);
			// Saves at once and rebuilds the table so the new column gets its editor and renderer.
			speicherdatei();
  	             	contentpane.removeAll();
		        showcp();
		
		        contentpane.validate();
  		        contentpane.repaint();
			d.dispose();
		    }   	    
            });
	    JPanel p2 = new JPanel();
	    p2.add(bb.okbutton);
	    p2.add(bb.cancelbutton);
	    co.add(p2);
	    d.setTitle("Zusätzliches Turnier einfügen");
	    d.pack();
	    d.show();
	    
	}
	
	/**
	 * Creates the button row and stores the Button holder in b, through which the popup items
	 * click. Exit saves only after a manual edit, and Abrechnen runs neueliste.
	 */
	public JPanel getbuttonpane(){
  		JPanel bup = new JPanel();
                b= new Button();
  		b.exitbutton.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	                if(dirty2) speicherdatei();
	   	        dispose();
	            }
	        });
		b.neubutton.setText("Abrechnen");
		b.neubutton.setToolTipText("Neue CP-Liste beginnen");
	 	b.neubutton.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
                        neueliste();
	            }
	        });
		b.printbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				drucke();
			}
		});	
  		b.printbutton2.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent e){
	   				druckesammel();
	            }
	        });

  		b.exportbutton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        export();
                    }
                });

                mer.mainHB.enableHelpOnButton(b.helpbutton, "club.cpliste2", null);
  		b.printbutton2.setText("Sammelzertifikate drucken");
  		bup.add(b.exitbutton); bup.add(b.printbutton); bup.add(b.printbutton2); bup.add(b.exportbutton); bup.add(b.neubutton); bup.add(b.helpbutton);
	    	return bup;
	}

        /**
         * Asks modally for a club and then writes the spreadsheet. Closing the dialog without OK
         * keeps the previous clubprt and clubindex, and writeexcel still runs. It always returns
         * 1.
         */
        public int export(){
                    JDialog dia = new JDialog();
                    dia.setModal(true);
                    final JComboBox cb = new JComboBox(clubliste);
                    
                    Container con = dia.getContentPane();
                    JPanel p = new JPanel();
                    JPanel p1 = new JPanel();
                    JPanel p2 = new JPanel();
                    JPanel p3 = new JPanel();
                    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                    p1.add(new JLabel("CP-Liste exportieren für Club:"));
                    Button but = new Button();
                    but.okbutton.addActionListener(new ActionListener(){
                    	    public void actionPerformed(ActionEvent e){
                    	            clubprt = (String)cb.getSelectedItem();
                    	            clubindex = cb.getSelectedIndex();
                    	            dia.dispose();
                    	    }
                    });
                    p2.add(cb);
                    p3.add(but.okbutton);
                    p.add(p1); p.add(p2); p.add(p3);
                    con.add(p);
                    dia.pack();
                    dia.setLocationRelativeTo(null);
                    dia.setVisible(true);
                    writeexcel();                    
                    return 1;
        }


        /**
         * Prints the CP list for one chosen club on A4 in reverse landscape. It returns 2 when the
         * print dialog is declined or when direct printing cannot select the stored printer.
         * Otherwise it returns 1, including after a print error that was shown to the user.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int drucke(){
                    JDialog dia = new JDialog();
                    dia.setModal(true);
                    final JComboBox cb = new JComboBox(clubliste);
                    
                    Container con = dia.getContentPane();
                    JPanel p = new JPanel();
                    JPanel p1 = new JPanel();
                    JPanel p2 = new JPanel();
                    JPanel p3 = new JPanel();
                    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                    p1.add(new JLabel("CP-Liste ausdrucken für Club:"));
                    Button but = new Button();
                    but.okbutton.addActionListener(new ActionListener(){
                    	    public void actionPerformed(ActionEvent e){
                    	            clubprt = (String)cb.getSelectedItem();
                    	            dia.dispose();
                    	    }
                    });
                    p2.add(cb);
                    p3.add(but.okbutton);
                    p.add(p1); p.add(p2); p.add(p3);
                    con.add(p);
                    dia.pack();
                    dia.setLocationRelativeTo(null);
                    dia.setVisible(true);

		    PrinterJob pj = PrinterJob.getPrinterJob();
		    pj.setJobName("CP-Abrechnung");
                    PageFormat pfd = new PageFormat();
                    Paper pa = pfd.getPaper();
                    // Sizes are in points at 72 per inch, so 595 by 841 is A4. MediaPrintableArea
                    // gets the same area converted to inches.
                    pa.setSize(595.559,841.606);
                	pa.setImageableArea(0.0, 0.0, 595.0, 841.0);
		    pfd.setPaper(pa);
    		    pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		    pj.setPrintable(this,pfd);
		    HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
 		    hset.add(OrientationRequested.REVERSE_LANDSCAPE);
		    hset.add(MediaSizeName.ISO_A4);
		    hset.add(new MediaPrintableArea(0.0f,0.0f,595.0f/72.0f,841.0f/72.0f,MediaPrintableArea.INCH));
		    hset.add(new Copies(1));
		    // printmos 0 routes print() to the list layout rather than to certificates.
		    printmos = 0;
		    try{
		    	// A failure to preselect the stored printer is ignored here; only in direct-print
		    	// mode does the same failure cancel the job.
		    	pj.setPrintService(mer.printerservices[mer.printer]);
		    }catch(Exception e1){ }                 	    		    
		    if(mer.dein.printdirect){
		    	try{
		    		pj.setPrintService(mer.printerservices[mer.printer]);
	    		}catch(Exception ex){return 2;}    
	    	     }else if(pj.printDialog(hset) == false){ 
                            toFront();
	    	            return 2;
	    	     }
	    	     try{ 
                          // maxseiten must be 1 before printing. Page 0 always passes the page
                          // check and computes the real count for the calls that follow.
                          maxseiten = 1;	     
		          pj.print();
                     }catch(Exception e1){JOptionPane.showMessageDialog(CpListe2.this,"Drucken fehlgeschlagen: "+e1.getMessage(),"Clubpunkt-Liste",JOptionPane.ERROR_MESSAGE);}
                     toFront();		     
		     return 1;
        }

        /**
         * Makes sure a column exists for the current tournament, keyed by its file name, without
         * storing any points. A new column is inserted at its date position with empty factor and
         * type text, and every liste row gets a blank {0, ""} cell there. Nothing is saved here.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void getcp(){
	      String turstr = new File(tf.dateiname).getName(); 
              int turniernr1 = turnamen.indexOf(turstr);
	      if(turniernr1 < 0){
                  int i;
  	          for(i=0;i<turlist.size();i++){
  		      Date dh = (Date)((Object[])turlist.elementAt(i))[0]; 
		      if(dh.before(turnier.datum)) continue;
		      else break;
  		   }
		   turniernr1=i;
  		   for(int j=0;j<liste.size();j++){
  			      punkte=(Vector)liste.elementAt(j);
  			      for(int k=punkte.size();k<turlist.size();k++){
  			      	  Object [] ob = new Object[2];
  			      	  ob[0] = new Integer(0); ob[1]=new String("");
  			          punkte.insertElementAt(ob,k);
  			      }
  			          Object [] ob = new Object[2];
  			          ob[0] = new Integer(0); ob[1]=new String("");
  			          punkte.insertElementAt(ob,i);
  		  }
  		  turnamen.insertElementAt(turstr,i);
                  turlist.insertElementAt(new Object[]{turnier.datum,"",""},i);
	     }
        }
	
	/**
	 * Writes the current tournament's club points into the ledger and saves it. A tournament
	 * already known by file name has its column cleared in every row first, so members missing
	 * from the new result lose their old points. An unknown tournament is inserted by date as in
	 * getcp. It returns the result of speicherdatei and leaves a message in infostring.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
        public boolean setzecp(){
	      DecimalFormat sformat = new DecimalFormat("#0.0 ");
              sformat.setMaximumFractionDigits(1);
              sformat.setMinimumFractionDigits(1);
              DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
              fs.setGroupingSeparator(' ');
              fs.setDecimalSeparator(',');
              sformat.setDecimalFormatSymbols(fs);
	      // The key is the tournament file name without its directory, so the same file opened
	      // from another folder maps to the same column.
	      String turstr = new File(tf.dateiname).getName(); 
              int turniernr1 = turnamen.indexOf(turstr);
	      boolean neu = false;
	      if(turniernr1 < 0){
                  int i;
		  neu = true;
  	          for(i=0;i<turlist.size();i++){
  		      Date dh = (Date)((Object[])turlist.elementAt(i))[0]; 
		      if(dh.before(turnier.datum)) continue;
		      else break;
  		   }
		   turniernr1=i;
  		   for(int j=0;j<liste.size();j++){
  			      punkte=(Vector)liste.elementAt(j);
  			      for(int k=punkte.size();k<turlist.size();k++){
  			      	  Object [] ob = new Object[2];
  			      	  ob[0] = new Integer(0); ob[1]=new String("");
  			          punkte.insertElementAt(ob,k);
  			      }
  			          Object [] ob = new Object[2];
  			          ob[0] = new Integer(0); ob[1]=new String("");
  			          punkte.insertElementAt(ob,i);
  		  }
  		  Object [] turob = new Object[3];
  		  turnamen.insertElementAt(turstr,i);
                  turlist.insertElementAt(turob,i);
	      }else{
  		// Clearing overwrites the values inside the existing cell arrays; rows too short to reach
  		// the column are left alone.
  		for(int l=0;l<liste.size();l++){
  		       Vector vec = (Vector)liste.elementAt(l);
  		       if(turniernr1 < vec.size()){
  		       Object [] ob = (Object[])vec.elementAt(turniernr1);
  		       ob[0] = new Integer(0); ob[1]=new String("");
  		       }
  		}
              }
              // turob is the entry at the chosen position, whether just inserted or already
              // present, and its date is refreshed in both cases.
              Object [] turob = (Object[])turlist.elementAt(turniernr1);
	      turob[0] = turnier.datum;
	      String fstr= "",tstr="";
	      // For tf.art 3 the type text is the tournament's art and the factor is "-". Otherwise
	      // each class adds its factor, stored in tenths, and a type letter followed by its table
	      // count, joined by "/". Two classes with cpfactor 20 and 15, art neither Individual nor
	      // Team, sortierung "1-Linie" and 6 and 4 tables give "2-/1,5-fach" and "H 6/H 4".
	      if(tf.art == 3){
	      	tstr=turnier.art; fstr="-";
	      }else{   
	  	for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++){
	  	   klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
	  
		   if(klasse.cpfactor%10 == 0) fstr+=""+klasse.cpfactor/10+"-";
		   else fstr+=""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
		   if(turnier.art.equals("Individual")) tstr += "I ";
		   else 
		      if(turnier.art.equals("Team")) tstr += "T ";
		      else 
		          if(klasse.sortierung.equals("1-Linie")) tstr += "H ";
		          else tstr += "M ";
		   tstr+=klasse.anztischecp;
	  	   if(ii<turnier.maxKlasse){
		          fstr +="/";
		          tstr+="/";
		   }
	  	}
		fstr += "fach";
	    }
	    turob[1] = fstr; turob[2] = tstr;
	    for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++){
	  	  klasse = (KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
		  // Pokal and Liga read TeamListeNeu entries, Team reads TeamListe, and anything else
		  // reads NameListe. In every group the first element is skipped. Only entries with a
		  // positive team or player number and a positive index are scored.
		  if(turnier.art.equals("Pokal") || turnier.art.equals("Liga")){
			    Vector teamnamen = (Vector)klasse.namen.elementAt(0);
                	    for(int i=0;i<teamnamen.size();i++){ 
                    	        Vector hv = (Vector)teamnamen.elementAt(i);
	                        for(int j=1;j<hv.size();j++){
        	                    TeamListeNeu pl =(TeamListeNeu)hv.elementAt(j);
				    if(pl.teamnummer > 0){
				        // Each pair contributes two players at k = 2*kk and 2*kk+1, so pair 1
				        // covers k 2 and 3.
				        for(int kk=0; kk<pl.anzpaare;kk++) for(int kkk=0; kkk < 2; kkk++){
	                               int k = kk * 2 + kkk;    
				         if(pl.index[k] > 0){
                        	             // The liste row is the stored index divided by 100, so
                        	             // 1207 gives row 12. Missing rows up to that index are
                        	             // added, filled with blank cells through the current
                        	             // column. A short existing row is padded before the cell
                        	             // is set, so punkte.set cannot run past its end.
                        	             int index =  pl.index[k] / 100;
					     for(int l=liste.size();l<=index;l++){
		                   	              Vector vec = new Vector();
				    	              for(int ll=0;ll<=turniernr1;ll++){
					            	   Object [] ob = new Object[2];
						           ob[0] = new Integer(0); ob[1]=new String("");
						           vec.add(ob);
					              }
					              liste.add(vec);
                      	                    }
				    	    if(index < liste.size()){
	                       	                 punkte=(Vector)liste.elementAt(index);
						 for(int l=punkte.size();l<=turniernr1;l++){
					            Object [] ob = new Object[2];
						    ob[0] = new Integer(0); ob[1]=new String("");
						    punkte.add(ob);
					         }
						 Object [] ob = new Object[2];
						 ob[0] = new Integer(pl.cp[k]);
						 // siege holds wins * 100 + draws
						 int anzs = pl.siege[k] / 100;
						 int anzu = pl.siege[k] % 100;
						 // For example, 305 prints "3 S 5 U", 300 prints "3 S" and 5 prints "5 U".
						 if(anzu == 0) ob[1] = anzs+" S";
						 else if(anzs > 0) ob[1] = anzs+" S "+anzu+" U";
						 else ob[1] = anzu+" U";
						 punkte.set(turniernr1,ob);
					    }
					 }
				      }
				   }
		            }                                   
			}
		  }else if(turnier.art.equals("Team")){
			    Vector teamnamen = (Vector)klasse.namen.elementAt(0);
	                    for(int i=0;i<teamnamen.size();i++){ 
        	                Vector hv = (Vector)teamnamen.elementAt(i);
	                        for(int j=1;j<hv.size();j++){
        	                      TeamListe pl =(TeamListe)hv.elementAt(j);
				      if(pl.teamnummer > 0){
				          for(int kk=0; kk<pl.anzpaare;kk++) for(int kkk=0; kkk < 2; kkk++){
	                                 int k = kk * 2 + kkk;    
				             if(pl.index[k] > 0){
                        	               int index =  pl.index[k] / 100;
					       for(int l=liste.size();l<=index;l++){
		                   	                 Vector vec = new Vector();
				    	                 for(int ll=0;ll<=turniernr1;ll++){
					            	     Object [] ob = new Object[2];
						             ob[0] = new Integer(0); ob[1]=new String("");
						             vec.add(ob);
					                 }
					                 liste.add(vec);
                      	                      }
				    	      if(index < liste.size()){
	                       	                   punkte=(Vector)liste.elementAt(index);
						   for(int l=punkte.size();l<=turniernr1;l++){
					               Object [] ob = new Object[2];
						       ob[0] = new Integer(0); ob[1]=new String("");
						       punkte.add(ob);
					           }
						   Object [] ob = new Object[2];
						   ob[0] = new Integer(pl.cp[k]);
						   // The place value at klasse.durchgaenge is split into value/10 and
						   // value%10. A remainder of zero prints one place, so 30 gives "3 ".
						   // Otherwise a range is printed, so 42 gives "4/5 " (4 to 4+2-1).
						   int platzh = ((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
						   String plstr;
						   if(platzh%10 == 0) plstr=""+(platzh)/10+" ";
						   else plstr=""+(platzh)/10+"/"+(platzh/10+(platzh%10-1))+" ";
						   // With more than one class, the class letter comes first:
						   // (char)(65+ii-1) gives A for class 1 and B for class 2.
						   if(turnier.maxKlasse > 1) ob[1]=""+(char)(65+ii-1)+" "+plstr;
						   else ob[1]=""+plstr;
						   punkte.set(turniernr1,ob);
					      }
					   }
					}
				    }
	                  }                                   
			}
		      }else{
	                    for(int i=0;i<klasse.namen.size();i++){ 
        	                Vector hv = (Vector)klasse.namen.elementAt(i);
	                        for(int j=1;j<hv.size();j++){
        	                    NameListe pl =(NameListe)hv.elementAt(j);
				      if(pl.nummer > 0){
				          for(int k=0; k<pl.anzspieler;k++) {
				             if(pl.index[k] > 0){
                        	               int index =  pl.index[k] / 100;
					       for(int l=liste.size();l<=index;l++){
		                   	                 Vector vec = new Vector();
				    	                 for(int ll=0;ll<=turniernr1;ll++){
					            	     Object [] ob = new Object[2];
						             ob[0] = new Integer(0); ob[1]=new String("");
						             vec.add(ob);
					                 }
					                 liste.add(vec);
                      	                      }
				    	      if(index < liste.size()){
	                       	                   punkte=(Vector)liste.elementAt(index);
						   for(int l=punkte.size();l<=turniernr1;l++){
					               Object [] ob = new Object[2];
						       ob[0] = new Integer(0); ob[1]=new String("");
						       punkte.add(ob);
					           }
						   Object [] ob = new Object[2];
						   ob[0] = new Integer(pl.cp);
						   // Here the place is at index 10 of the final round's punkte entry, and
						   // the range end adds the remainder without subtracting one, so 42
						   // prints "4/6 ".
						   int platzh = ((Integer)((Object[])pl.punkte.elementAt(klasse.durchgaenge))[10]).intValue();
						   String plstr;
						   if(platzh%10 == 0) plstr=""+(platzh)/10+" ";
						   else plstr=""+(platzh)/10+"/"+(platzh/10+(platzh%10))+" ";
						   if(turnier.maxKlasse > 1) ob[1]=""+(char)(65+ii-1)+" "+plstr;
						   else ob[1]=""+plstr;
						   punkte.set(turniernr1,ob);
					      }
					   }
					}
				    }
	                  }                                   
		      }
		      }
		      // Each class is flagged once all its players are written.
		      klasse.cpueberstat=true;
                  }
		  if(neu) infostring = turnier.name+" (Datei " + turstr + ")\n Clubpunkte für neues Turnier in Datei " + cpdateiname +
                                                  " an Position: "+(turniernr1+1)+" gespeichert";
		  else infostring = turnier.name+" (Datei " + turstr + ")\n Clubpunkte für Turnier in Datei " + cpdateiname + 
		                                    " an Position : "+(turniernr1+1)+" überschrieben"; 
		  // The period end becomes the date of the last column. The start moves back to the first
		  // column's date when that is earlier, so the period covers every stored tournament.
		  datum2=(Date)((Object[])turlist.lastElement())[0];
		  Date datum3=(Date)((Object[])turlist.firstElement())[0];
		  if(datum3.before(datum1)) datum1=datum3;
		  boolean retb = true; 
		  retb = speicherdatei();
		  // tf.textstatus runs after saving, whatever the save returned.
		  tf.textstatus();
		  return retb;
	}

	/**
	 * Load state.
	 */
	public boolean ladedatei(){
		// Reads namen/ plus cpdateiname as five objects in the order speicherdatei writes them:
		// turnamen, turlist, liste, datum1, datum2. anzz counts the objects read, so a file that
		// ends early can still be accepted.
		if(cpdateiname.equals("")){
		    errorstring = "Kein Dateiname angegeben";
		    return false;
		}
	    	int anzz=0;
		FileInputStream cpfile=null;
		try{
		    File infile = new File("namen/"+cpdateiname);
		    cpfile = new FileInputStream(infile);
		    ObjectInputStream in = oeffneCpDatei(cpfile);
		    turnamen = (Vector)in.readObject();
		    anzz++;
		    turlist = (Vector)in.readObject();
		    anzz++;
		    liste = (Vector)in.readObject();
		    anzz++;
		    datum1 = (Date)in.readObject();   
		    anzz++;
		    datum2 = (Date)in.readObject();   
		    anzz++;
		    in.close();
		    return true;
		}catch( FileNotFoundException fnfe){
		    // In mod 0 a missing file starts an empty ledger dated today and saves it at once. In
		    // mod 1 a missing file is an error.
		    if(mod != 0){
		        errorstring="Datei " +cpdateiname + " nicht gefunden\n" + fnfe.getMessage();
		        return false;
		    }else{
		    	liste = new Vector();
		    	turlist = new Vector();
		    	turnamen = new Vector();
		    	datum1 = new Date();
		    	datum2 = new Date();
		    	return speicherdatei();
		    }
		}catch( IOException eout){
		    boolean trw = false;
		    errorstring = "Lesefehler in Datei " + cpdateiname + "\n" + eout.getMessage();
		    // Three objects read means both dates are missing: the start is taken from the first
		    // tournament and the end is today. Four means only the end is missing. Any other count
		    // fails with errorstring set.
		    if(anzz == 3){
	    		datum1=(Date)((Object[])turlist.elementAt(0))[0];
			datum2 = new Date();
		    	errorstring="";
		    	trw=true;
		    }
		    if(anzz == 4){
			datum2 = new Date();
		    	errorstring="";
		    	trw=true;
		    }
		    return trw;
		}catch( ClassNotFoundException cfe){ 
		    System.err.println("class not found (CP-Datei Zweitmitglieder) " + cfe.getMessage());
		    errorstring="Unbekannte Java-Klasse \n" + cfe.getMessage();
		    return false;
		}finally{
		    // The finally block closes the file stream on every path, including the early returns
		    // above.
		    try{
		        if(cpfile!=null) cpfile.close();
		    }catch(IOException ce){}
		}
	    }
	/**
	 * Lets the user pick a .cpdat file in namen/ under the working directory and loads it like
	 * ladedatei. On success the chosen name becomes cpdateiname and the names file is read again.
	 * Cancelling the chooser leaves everything unchanged and still returns true.
	 */
	public boolean ladedateialt(){
	    	if(cpdateiname.equals("")){
	    	    errorstring = "Kein Dateiname angegeben";
		    return false;
		}
	    	int anzz=0;
		JFileChooser fc = new JFileChooser();
		TurnierFilter filter = new TurnierFilter("cpdat", "abgerechnete CP-Dateien");
                fc.addChoosableFileFilter(filter);
	        fc.setAcceptAllFileFilterUsed(false);	
		String direct = System.getProperty("user.dir");
		File dirf = new File(direct+"/namen");
                fc.setCurrentDirectory(dirf); 		
		Dimension d = fc.getPreferredSize(); d.width+=50;
		fc.setPreferredSize(d);
		fc.setSelectedFile(new File(cpdateiname));
		int returnVal = fc.showDialog(this, "Laden");
		File infile=null;
		if(returnVal == JFileChooser.APPROVE_OPTION){
		   FileInputStream cpfile=null;
		   try{
		      infile = fc.getSelectedFile();
  		      cpfile = new FileInputStream(infile);
		      ObjectInputStream in = oeffneCpDatei(cpfile);
		      turnamen = (Vector)in.readObject();
		      anzz++;
		      turlist = (Vector)in.readObject();
		      anzz++;
		      liste = (Vector)in.readObject();
		      anzz++;
		      datum1 = (Date)in.readObject();   
		      anzz++;
		      datum2 = (Date)in.readObject();   
		      anzz++;
		      in.close();
		      in.close();
		      cpdateiname = infile.getName();
		  }catch( FileNotFoundException fnfe){
		      // In mod 0 a missing file falls through, and the method returns true without having
		      // loaded anything.
		      if(mod != 0){
		         errorstring="Datei " +infile.getName() + " nicht gefunden\n" + fnfe.getMessage();
		         return false;
      		      }
		  }catch( IOException eout){
		      try{ if(cpfile!=null) cpfile.close(); }catch(IOException ce){}
		      System.err.println("IOFehler abgerechnete CP-Datei lesen: "+eout.getMessage());
		      errorstring = "Lesefehler in Datei " + infile.getName() + "\n" + eout.getMessage();
		      return false;
		  }catch( ClassNotFoundException cfe){ 
		      System.err.println("Class not found: " + cfe.getMessage());
		      errorstring="Unbekannte Java-Klasse \n" + cfe.getMessage();
		      return false;
		  }
		  ladenamen();
		}      
		return true;
	}

	/**
	 * Wraps the stream with an allow-list filter. Only the listed classes may be read, and the
	 * trailing !* rejects every other class. A rejected class surfaces to the caller as an
	 * IOException.
	 */
	private static ObjectInputStream oeffneCpDatei(InputStream is) throws IOException {
		ObjectInputStream ois = new ObjectInputStream(is);
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
			"java.util.Vector;java.util.Date;java.lang.Integer;java.lang.Number;java.lang.String;java.lang.Object;!*"));
		return ois;
	}

	/**
	 * Save state.
	 */
	public boolean speicherdatei(){
    	  	// Overwrites namen/ plus cpdateiname with the five objects in the order ladedatei
    	  	// reads them, so changing one side requires changing the other. On failure it sets
    	  	// errorstring and returns false. On success it appends a note to infostring.
    	  	try {
		    FileOutputStream cpfile = new FileOutputStream("namen/"+cpdateiname);
		    ObjectOutputStream out = new ObjectOutputStream(cpfile);
        	    out.writeObject(turnamen);
        	    out.writeObject(turlist);
        	    out.writeObject(liste);
        	    out.writeObject(datum1);
        	    out.writeObject(datum2);
		    out.close();
		}catch(FileNotFoundException fnfe){ 
	    	    errorstring="Datei " + cpdateiname + "nicht gefunden\n" + fnfe.getMessage();
                    System.err.println("Datei nicht gefunden (CP-Datei Zweitmitgleider speichern) "+fnfe.getMessage());
  		    return false;
		}catch (IOException eout) {
                    errorstring = "Schreibfehler in Datei " + cpdateiname + "\n" + eout.getMessage();
		    System.err.println(errorstring);
	    	    return false;
		}
		infostring += "\nDatei neu gespeichert";
		return true;
        }
        /**
         * Table model over the enclosing frame's nliste, pliste and turlist. Column names come
         * from an array or a Vector, whichever constructor was used.
         */
        class TabModel extends AbstractTableModel {
    	   String [] columnNames;
	   Vector columnNamesv;
    
     	   TabModel(String[] kopf){
    		columnNames = kopf;
    		columnNamesv = null;
    	   }

	   TabModel(Vector kopf){
    		columnNames = null;
    		columnNamesv = kopf;
    	   }
        
    	   public int getColumnCount() {
    		int i=0;
    		if(columnNames != null) i=columnNames.length;
    		if(columnNamesv != null) i=columnNamesv.size();
    		return i;
    	   }
        
    	   /**
    	    * Two rows beyond the members hold the factor and type text of each tournament.
    	    */
    	   public int getRowCount() {
               if(pliste != null) return (pliste.size()+2);
               else return 2;
    	   }
 
           public String getColumnName(int col) {
    		if(columnNames != null) return columnNames[col];
    		else return (String)columnNamesv.elementAt(col);
           }
    	   
  
  	   public Object getValueAt(int row, int col) {
  	     // Row nliste.size() returns each tournament's factor text, and the row after it returns
  	     // the type text. Other columns in those two rows are null.
  	     if(row == nliste.size()){
		if(col>4 && col <= turlist.size()+4) return (String)((Object[])turlist.elementAt(col-5))[1];
		else return null;
	     }	     
  	     if(row == nliste.size()+1){
		if(col>4 && col <= turlist.size()+4) return (String)((Object[])turlist.elementAt(col-5))[2];
		else return null;
	     }	     
  	     // Columns 0-4 come directly from the member's nliste row.
  	     if(col <5 && row < nliste.size()){
  	       Vector pv = (Vector)nliste.elementAt(row);
  	        return (String)pv.elementAt(col);
  	     }
  	     // A tournament cell returns the stored Object[]{Integer, String} array itself, and
  	     // setValueAt later writes into that same array. A row too short for the column gives
  	     // null.
  	     if(col>4 && col <= turlist.size()+4){
                  int cpp=0;
  	          if(row < pliste.size()){
  	              Vector pv=(Vector)pliste.elementAt(row);
  		      if((col-5) < pv.size()){
  		         Object [] ob = (Object[])pv.elementAt(col-5);
  	                 return ob;
  		      }   
  	          }
  	     }
  	     // The sum adds element 0 of every cell in the row, so cells 3, 0 and 5 give 8. The two
  	     // summary rows get null.
  	     if(col==turlist.size()+5){
                  int cpp=0;
  	          if(row < pliste.size()){
  	              Vector pv=(Vector)pliste.elementAt(row);
	              for(int i=0;i<pv.size();i++){       
			  cpp += ((Integer)((Object[])pv.elementAt(i))[0]).intValue();
                      }
		      return new Integer(cpp);
  	          }   
  	     }
  	     // DBV number and collector flag come from nliste elements 6 and 7.
  	     if(col==turlist.size()+6 && row < nliste.size()){
  	         Vector pv = (Vector)nliste.elementAt(row);
  	         return (String)pv.elementAt(6);
  	     }
  	     // Counts cells holding more than zero CP, so cells 3, 0 and 5 give 2.
  	     if(col==turlist.size()+7){
                  int anzt=0;
  	          if(row < pliste.size()){
  	              Vector pv=(Vector)pliste.elementAt(row);
	              for(int i=0;i<pv.size();i++){       
			  if(((Integer)((Object[])pv.elementAt(i))[0]).intValue() > 0) anzt++;
                      }
		      return new Integer(anzt);
  		      
  	          }   
  	     }
  	     if(col==turlist.size()+8 && row < nliste.size()){
  	         Vector pv = (Vector)nliste.elementAt(row);
  	         return (Boolean)pv.elementAt(7);
  	     }
  	     return null;
  	   }

    	   /**
    	    * The sum column reports itself as editable. A tournament column is editable only when
    	    * its turlist entry has four elements, which getneu produces.
    	    */
    	   public boolean isCellEditable(int row, int col) {
		if(col==turlist.size()+5) return true;
		if(col > 4 && col <= turlist.size() + 4){
		   Object [] oh = (Object[])turlist.elementAt(col-5);
                   if(oh.length == 4) return true;
                }		   
		return false;
	   }
           
 	   /**
 	    * External tournament columns report String and the other tournament columns report
 	    * Integer. Every other column takes the class of its row-0 value, or String when that value
 	    * is null.
 	    */
 	   public Class getColumnClass(int c) {
        	 if(c > 4 && c <= turlist.size()+4){
		   Object [] oh = (Object[])turlist.elementAt(c-5);
                   if(oh.length == 4) return (" ".getClass());
                   else return (new Integer(0).getClass());
		 }else{
        	      if(getValueAt(0,c) != null){
	            	 return getValueAt(0,c).getClass();
        	      }else return (" ".getClass());
		 }   
    	   }

    	   /**
    	    * Copies both parts of the edited value into the existing cell array and marks the
    	    * ledger as changed; a null value or a too-short row changes nothing. The table is then
    	    * resorted with the same column sequence showcp uses.
    	    */
    	   public void setValueAt(Object value, int row, int col) {
	       if(col>4 && col <= turlist.size()+4 && row < nliste.size()){
                  Vector pv = (Vector)pliste.elementAt(row);
		  if((col-5) < pv.size() && value != null){
		      Object [] ob = (Object[])pv.elementAt(col-5);
	              ob[0] = ((Object[])value)[0];
        	      ob[1] = ((Object[])value)[1];
		      dirty2 = true;
		  }
                  
  	       }    
		   tabsorter.startindex=0;
        	   fireTableCellUpdated(row, col);
	           if(getRowCount() > 2){
		         tabsorter.sortByColumn(2,true);
                         tabsorter.sortByColumn(0,true); 
                         tabsorter.sortByColumn(3,true); 
                         tabsorter.sortByColumn(4,true); 
		   }
                   tabsorter.startindex=2;
    	    }
	}
	        
	/**
	 * Renders the CP list for clubprt, or hands over to prsammel when bit 0 of printmos is set.
	 * Names are paged 21 per page (anzseitenx). Tournament columns are wrapped into sheets that
	 * fit the width (anzseiteny), and with more than one sheet an extra last sheet lists each
	 * name's carry-over totals. Page pi shows name block pi / anzseiteny on sheet pi % anzseiteny.
	 */
	public int print (Graphics g, PageFormat pf, int pi) throws PrinterException {
            if((printmos & 1) == 1) return prsammel(g,pf,pi);
	    
	    // maxseiten holds the count computed while drawing an earlier page, or 1 before page 0.
	    if(pi >= maxseiten) return NO_SUCH_PAGE;
     	    Graphics2D g2 = (Graphics2D)g;
    	    Font f = new Font ("Arial",Font.PLAIN,13);
    	    Font f2 = new Font ("Arial",Font.BOLD,9);
    	    new Font ("Arial",Font.PLAIN,9);
    	    Font f3 = new Font ("Arial",Font.ITALIC,7);
    	    g2.setFont(f);
    	     g2.setStroke(new BasicStroke(.5f));
	    int hoch = g2.getFontMetrics().getHeight();
            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth();
	    g2.translate(pf.getImageableX(),pf.getImageableY());
	    g2.setColor(Color.black);
            g2.translate(20.,10.);

	    if(datum1 == null) datum1=new Date();
	    if(datum2 == null) datum2=new Date();
     	    String str; 
	    int anzclnamen=0;
	    Vector namenindex = new Vector();
            for(int i=0;i<tabelle.getRowCount()-2;i++){
	          // convertColumnIndexToView turns the model column into the current view column, so
	          // columns the user has moved are still read correctly. Index i is read from view row
	          // i+2.
	          str = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
        	  if(str.equals(clubprt)){
			anzclnamen++;
	                namenindex.add(new Integer(i));
	          }   
	    }
            // 21 names per page, so 30 names give anzseitenx 2.
            double hd = (double)anzclnamen / 21.;
            int anzseitenx = (int)Math.ceil(hd);
            int anzseiteny = 1;
	    str = "Clubpunktabrechnung " + mer.club + " (Mitglieder: "+ clubprt + ")";
    	    g2.drawString(str, 0, hoch);
	    str = " Abrechnungszeitraum: " + datformat.format(datum1)+" bis "+datformat.format(datum2);
    	    g2.drawString(str, (int)(width-60-g2.getFontMetrics().stringWidth(str)), hoch);
    	    g2.setFont(f2);
            int hoch1 = g2.getFontMetrics().getHeight();
	    int x0 = 0;
            for(int i=0;i<tabelle.getRowCount();i++){
	          if(namenindex.contains(new Integer(i)) == false) continue;
	          String str1 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));	
	          String str2 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));	
		  if(str2 != null && str2.length() > 0) str = str2 + " " + str1;
                  else str = str1;
	          str += " " + (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
		  x0 = Math.max(x0,g2.getFontMetrics().stringWidth(str));
	    }
	    // x0 is the widest printed name plus 2. x1 and xe are wide enough for the longest heading
	    // of the label column and of the sum column.
	    x0 += 2;
	    int x1 = g2.getFontMetrics().stringWidth("Platz");
            int xe = g2.getFontMetrics().stringWidth("Summe");
	    x1 = Math.max(x1,g2.getFontMetrics().stringWidth("CP"));
	    xe = Math.max(xe,g2.getFontMetrics().stringWidth("Blatt 88"));
	    xe = Math.max(xe,g2.getFontMetrics().stringWidth("CP von"));
            int maxanznamen = tabelle.getRowCount()-2;
            maxanznamen = anzclnamen;
	    int [] xn = new int[Math.max(1,turlist.size())];
	    int [] xns = new int[Math.max(1,turlist.size())];
	    for(int i=0;i<turlist.size();i++){
	    	      String str0 = datformat.format((Date)((Object[])turlist.elementAt(i))[0]);
		      String str1 = (String)((Object[])turlist.elementAt(i))[1];
		      String str2 = (String)((Object[])turlist.elementAt(i))[2];
		      xn[i] = g2.getFontMetrics().stringWidth(str0);
		      xn[i] = Math.max(xn[i],g2.getFontMetrics().stringWidth(str1));
		      xn[i] = Math.max(xn[i],g2.getFontMetrics().stringWidth(str2));
		      // Columns whose type text is "Pokal" are widened to at least the width of a sample
		      // wins text.
		      if(str2.equals("Pokal")) xn[i] = Math.max(xn[i],g2.getFontMetrics().stringWidth(" 8,0 Siege "));
	    }                  
	    // Each column start advances by the previous width plus 5. A column that would pass the
	    // space left after the name, label and sum areas restarts at 10, which opens a new sheet.
	    // If the third of three tournaments does not fit, anzseiteny becomes 2, and then 3 with
	    // the carry-over sheet.
	    xns[0]=10;
	    for(int i=1;i<turlist.size();i++){
	    	      xns[i]=xns[i-1]+xn[i-1]+5;
		      if(xns[i]+xn[i] > width-xe-50-x0-x1){
		         xns[i]=10;
		         anzseiteny++;
		      }   
	    }		      
	    if(anzseiteny > 1) anzseiteny++;
	    int [] starty = new int[anzseiteny];
	    int [] endy = new int[anzseiteny];
	    // cpsumme is sized only on page 0, so later pages add to and read from the same totals.
	    if(pi == 0) cpsumme = new int[maxanznamen][anzseiteny];
	    int jh = 0;
	    // starty and endy hold the first and last tournament index of each sheet, found where a
	    // start offset was reset to 10. The last slot is set to the final index.
	    for(int i=0;i<turlist.size();i++){
	    	      if(xns[i]==10){
		          starty[jh]=i;
		          endy[jh]=i;
		          jh++;
		      }else if(jh > 0) endy[jh-1] = i;    
	    }
	    endy[anzseiteny-1] = turlist.size() - 1;
            maxseiten = anzseitenx * anzseiteny;
	    // With 30 names and anzseiteny 3, pi 4 gives name block 1 (start 21), sheet 1 and 9 names.
	    int start = pi/anzseiteny * 21;
	    int seitex = pi/anzseiteny;
	    int seitey = pi%anzseiteny;
	    int anznamen = Math.min(21,anzclnamen-start);
                if(seitey == anzseiteny-1 && anzseiteny > 1){
			str = "  Name";
	    		g2.drawString(str, (x0-g2.getFontMetrics().stringWidth(str))/2,hoch+hoch1*3-2);
		}
                // Only the last sheet of a wrapped layout draws the carry-over table. It has one
                // column per column sheet, filled from cpsumme, and then their sum.
                if(seitey >= anzseiteny-1 && anzseiteny != 1){
		  if(anzseiteny > 2){
		     xe = Math.max(xe, g2.getFontMetrics().stringWidth("Überträge"));
		     for(int i=0;i<anzseiteny-1;i++){
		    	     str = "Übertrag"; 
			     g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1+2);
		    	     str = "CP von"; 
			     g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1*2);
		    	     str = "Blatt "+(i+1); 
			     g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1*3-2);
		     }
		     int ii = anzseiteny-1;
		     str = "Summe"; 
		     g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1+2);
	    	     str = "CP -"; 
		     g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1*2);
		     str = "Überträge"; 
		     g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1*3-2);
		     int xintern = x0+(xe+5)*ii+xe+10;
	             g2.setColor(Color.black);
	             g2.drawLine(0,hoch+4,0,hoch+hoch1*3+hoch1*anznamen*2);
		     for(int iii=start;iii<anznamen+start;iii++){
			int i = ((Integer)namenindex.elementAt(iii)).intValue();
	                String str1 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));	
	                String str2 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));	
		        if(str2 != null && str2.length() > 0) str = str2 + " " + str1;
                        else str = str1;
			str += " " + (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
			g2.drawString(str,x0-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
			int gesamtcp = 0;
			for(int j=0;j<anzseiteny-1;j++){
			      str = cpsumme[iii][j]+" ";
			      gesamtcp += cpsumme[iii][j];
	     		      g2.drawString(str,x0+(xe+5)*(j+1)-5-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
			      g2.drawLine(x0+(xe+5)*j+3, hoch+4, x0+(xe+5)*j+3, hoch+hoch1*3+hoch1*anznamen*2);
		        }
		        str = gesamtcp+" ";
			g2.drawString(str,x0+(xe+5)*ii+xe-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
	                g2.setStroke(new BasicStroke(1.2f));
			g2.drawLine(x0+(xe+5)*ii+3,hoch+5,x0+(xe+5)*ii+3,hoch+hoch1*3+hoch1*anznamen*2);
	                g2.setStroke(new BasicStroke(.5f));
			g2.drawLine(xintern,hoch+4,xintern, hoch+hoch1*3+hoch1*anznamen*2);
	                g2.drawLine(0,hoch+hoch1*3+hoch1*(iii-start)*2,xintern,hoch+hoch1*3+hoch1*(iii-start)*2);
		     }
	             g2.drawLine(0,hoch+hoch1*3+hoch1*anznamen*2,xintern,hoch+hoch1*3+hoch1*anznamen*2);
	             g2.drawLine(0,hoch+4,xintern,hoch+4);
		     
		}      
		
                }else{
			// Column sheets draw headers for this sheet's tournaments, a grey band over each
			// name's place line, and place text and CP for every tournament with CP above zero.
			// The sheet total is drawn and also kept in cpsumme for the carry-over sheet.
			str = "  Name";
	    		g2.drawString(str,0,hoch+hoch1*3-2);
			str = "Turniere";
	    		g2.drawString(str, x0+x1-g2.getFontMetrics().stringWidth(str),hoch+hoch1+2);
	                g2.drawLine(0,hoch+4,x0+x1+10,hoch+hoch1*3);
			for(int i=starty[seitey];i<=endy[seitey];i++){
	    	          String str0 = datformat.format((Date)((Object[])turlist.elementAt(i))[0]);
		          String str1 = (String)((Object[])turlist.elementAt(i))[1];
		          String str2 = (String)((Object[])turlist.elementAt(i))[2];
			  g2.drawString(str0,x0+x1+xns[i],hoch+hoch1+2);
	    	          g2.drawString(str1,x0+x1+xns[i],hoch+hoch1*2);
	    	          g2.drawString(str2,x0+x1+xns[i],hoch+hoch1*3-2);
			}
			str = "Summe"; 
			g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1+2);
	    	        str = "CP von"; 
	    		g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1*2);
	    		str = "Blatt "+(seitey+1); 
	    		g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1*3-2);
	    		g2.setColor(Color.lightGray);
			for(int i=0;i<anznamen;i++){ 
			   g2.fillRect(x0+x1+xns[starty[seitey]]-2, hoch+hoch1*3+hoch1*i*2+1, xns[endy[seitey]]+xn[endy[seitey]]+4-xns[starty[seitey]], hoch1-2);
			}   
	    		g2.setColor(Color.black);
			for(int ii=start;ii<anznamen+start;ii++){
			    int i = ((Integer)namenindex.elementAt(ii)).intValue();
	                    String str1 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));	
	                    String str2 = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));	
		            if(str2 != null && str2.length() > 0) str = str2 + " " + str1;
                            else str = str1;
			    str += " " + (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
			    g2.drawString(str,x0-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(ii-start)*2+hoch1/2-2);
			    g2.drawString("Platz",x0+5,hoch+hoch1*4+hoch1*(ii-start)*2-2);
			    g2.drawString("CP",x0+5,hoch+hoch1*5+hoch1*(ii-start)*2-2);
	                    // tabsorter.indexes maps the view row back to the model row, which is also
	                    // the pliste index.
	                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
			    // Reset before summing, so a repeated call for the same page does not add the
			    // totals twice.
			    cpsumme[ii][seitey] = 0;
	                    for(int j=starty[seitey];j<=endy[seitey];j++){
        	                int hi=0;
        	                if(j < pv.size()) hi=((Integer)((Object[])pv.elementAt(j))[0]).intValue();
        	                if(hi > 0){
                		     str1 = ""+((Object[])pv.elementAt(j))[1];
     		                     g2.drawString(str1,x0+x1+xns[j]+xn[j]-g2.getFontMetrics().stringWidth(str1),hoch+hoch1*4+hoch1*(ii-start)*2-2);
	                             str1 = hi+" ";
				     cpsumme[ii][seitey] += hi;
                	             g2.drawString(str1,x0+x1+xns[j]+xn[j]-g2.getFontMetrics().stringWidth(str1),hoch+hoch1*5+hoch1*(ii-start)*2-2);
	                        }   
			    }
			    str = cpsumme[ii][seitey]+" ";
	                    g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5+xe-g2.getFontMetrics().stringWidth(str),hoch+hoch1*5+hoch1*(ii-start)*2-2);
			}
	                g2.drawLine(0,hoch+4,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,hoch+4);
			for(int ii=start;ii<anznamen+start;ii++){
			    int i = ((Integer)namenindex.elementAt(ii)).intValue();
	 		    g2.drawLine(0,hoch+hoch1*3+hoch1*(ii-start)*2,
			    x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,
			    hoch+hoch1*3+hoch1*(ii-start)*2);
	 		    g2.drawLine(x0+3,hoch+hoch1*4+hoch1*(ii-start)*2,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+2,hoch+hoch1*4+hoch1*(ii-start)*2);
			}   
	 		    g2.drawLine(0,hoch+hoch1*3+hoch1*anznamen*2,
			    x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,
			    hoch+hoch1*3+hoch1*anznamen*2);
	                    g2.drawLine(0,hoch+4,0,hoch+hoch1*(anznamen*2+3));
			    for(int j=starty[seitey];j<=endy[seitey];j++){
	     			g2.drawLine(x0+x1+xns[j]-2,hoch+4,x0+x1+xns[j]-2,hoch+hoch1*(anznamen*2+3));
			    }
			    int j = endy[seitey];
			    g2.setStroke(new BasicStroke(1f));
			    g2.drawLine(x0+x1+xns[j]+xn[j]+2,hoch+5,x0+x1+xns[j]+xn[j]+2,hoch+hoch1*(anznamen*2+3));
			    g2.setStroke(new BasicStroke(.5f));
			    g2.drawLine(x0+x1+xns[j]+xn[j]+9+xe,hoch+4,x0+x1+xns[j]+xn[j]+9+xe,hoch+hoch1*(anznamen*2+3));
		}
	        g2.setFont(f3);
		// The footer shows sheet numbers only when the columns were wrapped.
		if(maxseiten > 1) if(anzseiteny > 2){
		     g2.drawString("Seite "+(seitex+1)+" von "+anzseitenx+"  (Blatt "+(seitey + 1)+" von "+anzseiteny+")",
			            0,hoch+hoch1*46-3);
		}else{
     		     g2.drawString("Seite "+(seitex+1)+" von "+anzseitenx,0,hoch+hoch1*46-3);
		}
         return Printable.PAGE_EXISTS;
       }

     	/**
     	 * Shows the two top view rows as plain text, and member cells as their CP number with "-"
     	 * for zero.
     	 */
     	class CPRenderer extends DefaultTableCellRenderer {
	   public CPRenderer() {
        	  super();
           }

           public Component getTableCellRendererComponent(JTable table, Object obj, 
               				boolean isSelected, boolean hasFocus, int row, int column) {
		  String textstr;
                  textstr = "";
		  if(obj != null){
		      if(row < 2){
		      	 textstr = ""+obj;
		      }else{
	                 textstr = ""+((Object[])obj)[0];
		         if(((Integer)((Object[])obj)[0]).intValue() == 0) textstr = "-";
		      }
		  }     
	          if (isSelected) {
        	      super.setBackground(table.getSelectionBackground());
        	      super.setForeground(table.getSelectionForeground());
	          }else {
        	      super.setBackground(Color.white);
        	      super.setForeground(Color.black);
	          }
	          if (hasFocus) {
        	      super.setBorder(BorderFactory.createLineBorder(Color.white));
	          }else {
        	      super.setBorder(noFocusBorder);
	          }
	          super.setText(textstr);
	          return this;
	   }
	}

	/**
	 * Uses the given button as its editor component. A single click starts editing, the button's
	 * action listener opens the input dialog, and the value handed back is retobj.
	 */
	class CPEditor extends DefaultCellEditor{   	
	   Object [] retobj = new Object[2];
	   public CPEditor(JButton b) {   	   
	       	super(new JCheckBox());
		editorComponent = b;
		setClickCountToStart(1);  //This is usually 1 or 2. 
		//Must do this so that editing stops when appropriate.
		b.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
		    	fireEditingStopped();
	    	   }
		});
	   }

	   protected void fireEditingStopped() {
	   	super.fireEditingStopped();
	   }

	   public Object getCellEditorValue() {
        		return retobj;
	   }
	   
	   public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
		// Cells in rows too short for the column arrive as null and are edited as {0, ""}.
		if(value == null){
		    Object [] valu = new Object[2];
		    valu[0] = new Integer(0); valu[1] = "";
		    value = valu;
		}    
        	// retobj is the cell's own array, so cancelling the dialog hands back unchanged
        	// values, which setValueAt copies onto themselves.
        	retobj = (Object [])value;
        	return editorComponent;
	   }
        }

	/**
	 * Installs the CP renderer and a button-based editor on one tournament column. Clicking an
	 * editable cell opens a dialog for place text and points. OK replaces retobj with a new array,
	 * and editing stops in both cases, so the table stores retobj through setValueAt.
	 */
	private void setUpCPEditor(JTable table,int col) {
     	    JButton button = new JButton("") {
                public void setText(String s) {}
                //override to do nothing
            };
	    button.setBackground(Color.white);
            button.setBorderPainted(false);
            button.setMargin(new Insets(0, 0, 0, 0));
            
            final CPEditor cpEditor = new CPEditor(button);
            CPRenderer cpRenderer = new CPRenderer();
	    table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
	    table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);
            
	    button.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
                    JPanel p = new JPanel();
                    GridBagLayout gridbag = new GridBagLayout();
                    GridBagConstraints c = new GridBagConstraints();
    	            p.setLayout(gridbag);
	   		    
		    JTextField f1 = new JTextField(""+cpEditor.retobj[1],4);
		    WholeNumberField n1 = new WholeNumberField(((Integer)cpEditor.retobj[0]).intValue(),4);
		    JLabel fl = new JLabel("Klasse + Platz: ");
		    JLabel nl = new JLabel("Clubpunkte: ");
    	            c.gridx = 0; c.gridy = 0;
		    gridbag.setConstraints(fl, c);
		    p.add(fl);
		    c.gridx = 1; c.gridy = 0;
		    gridbag.setConstraints(f1, c);
		    p.add(f1);
    	            c.gridx = 0; c.gridy = 1;
		    gridbag.setConstraints(nl, c);
		    p.add(nl);
		    c.gridx = 1; c.gridy = 1;
		    gridbag.setConstraints(n1, c);
		    p.add(n1);
	    	    // The dialog starts with the cell's current text and points.
	    	    int reti=JOptionPane.showInternalConfirmDialog(button,p,"Eingabe CP",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
		    if(reti == JOptionPane.OK_OPTION){
	    	         Object [] ob = new Object[2];
    	    		 ob[0] = new Integer(n1.getValue());
    			 ob[1] = f1.getText();
    			 cpEditor.retobj = ob;
		     }
		     cpEditor.fireEditingStopped();
		}
            });
        }

        /**
         * Writes the list for clubprt to export/CP_ plus the file base name plus _C and
         * clubindex+1, as .xls. The summary sheet lists DBV number, name, first name and total CP
         * per member. Detail sheets hold ten tournaments each, with a place column and a CP column
         * per tournament. Any exception is reported in a message dialog.
         */
        public void writeexcel(){
                    String datname="export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_C"+(clubindex+1)+".xls";
                    String str="";
		    try{
                             WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
	                     AdressListe adrlist = null;
			     WritableSheet sheet = workbook.createSheet("Liste der Zweitmitglieder",0);
			     // turlist.size()/10+1 detail sheets, so 12 tournaments give 2 sheets.
			     int anzlisten = (turlist.size()/10)+1;
			     WritableSheet []sheetl = new WritableSheet[anzlisten];
			     for(int i=0;i<anzlisten;i++){
			          sheetl[i] = workbook.createSheet("Liste "+(i+1),1+i);
			     }
		     	     WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL,14,WritableFont.BOLD);
        		     WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
	        	     WritableFont arial10ptFontNonBold = new WritableFont(WritableFont.ARIAL, 10);
 		    	     WritableFont arial13ptFontBold = new WritableFont(WritableFont.ARIAL, 13,WritableFont.BOLD);
		    	     WritableFont arial8ptFontBold = new WritableFont(WritableFont.ARIAL, 8,WritableFont.BOLD);
		    	     WritableFont arial8ptFontNonBold = new WritableFont(WritableFont.ARIAL, 8);
			     WritableFont arial7ptFontNonBold = new WritableFont(WritableFont.ARIAL, 7);

 	 		     WritableCellFormat wcf = new WritableCellFormat(arial14ptFontBold);
                	     wcf.setAlignment(Alignment.CENTRE);
		             wcf.setBorder(Border.ALL,BorderLineStyle.THIN);
			     WritableCellFormat wcfn = new WritableCellFormat(arial10ptFontNonBold);
 		             wcfn.setBorder(Border.ALL,BorderLineStyle.THIN);
   		             WritableCellFormat wcf2 = new WritableCellFormat(arial10ptFontBold);
                	     wcf2.setAlignment(Alignment.CENTRE);
		             wcf2.setBorder(Border.TOP,BorderLineStyle.THIN);
		             wcf2.setBorder(Border.LEFT,BorderLineStyle.THIN);
		             wcf2.setBorder(Border.RIGHT,BorderLineStyle.THIN);
			     WritableCellFormat wcf2n = new WritableCellFormat(arial10ptFontNonBold);
                	     wcf2n.setAlignment(Alignment.CENTRE);
		             wcf2n.setBorder(Border.TOP,BorderLineStyle.THIN);
		             wcf2n.setBorder(Border.LEFT,BorderLineStyle.THIN);
		             wcf2n.setBorder(Border.RIGHT,BorderLineStyle.THIN);
   		             WritableCellFormat wcf3 = new WritableCellFormat(arial10ptFontBold);
                	     wcf3.setAlignment(Alignment.CENTRE);
		             wcf3.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
		             wcf3.setBorder(Border.LEFT,BorderLineStyle.THIN);
		             wcf3.setBorder(Border.RIGHT,BorderLineStyle.THIN);
			     WritableCellFormat wcf3n = new WritableCellFormat(arial10ptFontNonBold);
                	     wcf3n.setAlignment(Alignment.CENTRE);
		             wcf3n.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
		             wcf3n.setBorder(Border.LEFT,BorderLineStyle.THIN);
		             wcf3n.setBorder(Border.RIGHT,BorderLineStyle.THIN);
			     WritableCellFormat wcf4= new WritableCellFormat(arial10ptFontBold);
			     wcf4.setAlignment(jxl.format.Alignment.CENTRE);
	                     wcf4.setVerticalAlignment(VerticalAlignment.CENTRE);
			     wcf4.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf4a = new WritableCellFormat(arial10ptFontBold);
			     wcf4a.setBorder(jxl.format.Border.ALL,jxl.format.BorderLineStyle.THIN);
   		             WritableCellFormat wcf5 = new WritableCellFormat(arial10ptFontBold);
                	     wcf5.setAlignment(Alignment.CENTRE);
		             wcf5.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
		             wcf5.setBorder(Border.LEFT,BorderLineStyle.THIN);
   		             WritableCellFormat wcf6 = new WritableCellFormat(arial10ptFontBold);
                	     wcf6.setAlignment(Alignment.CENTRE);
		             wcf6.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
		             wcf6.setBorder(Border.RIGHT,BorderLineStyle.THIN);
   		             WritableCellFormat wcf7 = new WritableCellFormat(arial10ptFontBold);
                	     wcf7.setAlignment(Alignment.CENTRE);
		             wcf7.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
			     WritableCellFormat wcf13bc= new WritableCellFormat(arial13ptFontBold);
			     wcf13bc.setAlignment(jxl.format.Alignment.CENTRE);
			     wcf13bc.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf13br= new WritableCellFormat(arial13ptFontBold);
			     wcf13br.setAlignment(jxl.format.Alignment.RIGHT);
			     wcf13br.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf13bl= new WritableCellFormat(arial13ptFontBold);
			     wcf13bl.setAlignment(jxl.format.Alignment.LEFT);
			     wcf13bl.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf10br= new WritableCellFormat(arial10ptFontBold);
			     wcf10br.setAlignment(jxl.format.Alignment.RIGHT);
			     wcf10br.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf8bc= new WritableCellFormat(arial8ptFontBold);
			     wcf8bc.setAlignment(jxl.format.Alignment.CENTRE);
	                     wcf8bc.setVerticalAlignment(VerticalAlignment.CENTRE);
			     wcf8bc.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf8b= new WritableCellFormat(arial8ptFontBold);
			     wcf8b.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf8nb= new WritableCellFormat(arial8ptFontNonBold);
			     wcf8nb.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     WritableCellFormat wcf8nbc= new WritableCellFormat(arial8ptFontNonBold);
			     wcf8nbc.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);
			     wcf8nbc.setAlignment(jxl.format.Alignment.CENTRE);
	                     wcf8nbc.setVerticalAlignment(VerticalAlignment.CENTRE);
			     WritableCellFormat wcf7c= new WritableCellFormat(arial7ptFontNonBold);
			     wcf7c.setAlignment(jxl.format.Alignment.CENTRE);
			     wcf7c.setBorder(Border.ALL,jxl.format.BorderLineStyle.THIN);

		 	    int anzclnamen=0;
			    Vector<Integer> namenindex=new Vector<>();
            		    for(int i=0;i<tabelle.getRowCount()-2;i++){
        	        	  str = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
        	        	  if(str.equals(clubprt)){
					anzclnamen++;
	                        	namenindex.add(new Integer(i));
	                  	  }   
			    }
		            int [][] cpsummelokal = new int[anzclnamen][anzlisten];
		            int []cpsummegesamt = new int[anzclnamen];			    
			    
			    Label label = new Label(0,0,club.name+" Clubpunktabrechnung \"Zweitmitglieder\"",wcf4);
		            sheet.addCell(label);
		            sheet.mergeCells(0,0,3,0);
			    label = new Label(0,1,"für Club",wcf4);
		            sheet.addCell(label);
			    label = new Label(1,1,clubprt,wcf4);
		            sheet.addCell(label);
			    sheet.mergeCells(1,1,3,1);
			    label = new Label(0,2,"Abrechnungszeitpunkt",wcf4);
		            sheet.addCell(label);
			    sheet.mergeCells(0,2,1,2);
			    Date heute = new Date();
			    label = new Label(2,2,datformat.format(heute),wcf4);
		            sheet.addCell(label);
			    sheet.mergeCells(2,2,3,2);
			    label = new Label(0,3,"Abrechnungszeitraum",wcf4);
		            sheet.addCell(label);
			    sheet.mergeCells(0,3,3,3);
			    label = new Label(0,4,"von",wcf4);
		            sheet.addCell(label);
			    label = new Label(1,4,datformat.format(datum1),wcf4);
		            sheet.addCell(label);
			    label = new Label(2,4,"bis",wcf4);
		            sheet.addCell(label);
			    label = new Label(3,4,datformat.format(datum2),wcf4);
		            sheet.addCell(label);

			    label = new Label(0,7,"DBV-Nr.",wcf4);
		            sheet.addCell(label);
			    label = new Label(1,7,"Name",wcf4);
		            sheet.addCell(label);
			    label = new Label(2,7,"Vorname",wcf4);
		            sheet.addCell(label);
		            label = new Label(3,7,"Summe CP",wcf4); 
                            sheet.addCell(label);
		            sheet.setColumnView(0,14);
		            sheet.setColumnView(1,22);
		            sheet.setColumnView(2,22);
		            sheet.setColumnView(3,14);

		            for(int i=0;i<anzlisten;i++){
			        label = new Label(0,0,club.name+"  Zweitmitglieder ",wcf13bc);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(0,0,2,0);
			        label = new Label(3,0,"für",wcf13bc);
		        	sheetl[i].addCell(label);
				label = new Label(4,0,clubprt,wcf13bl);
		        	sheetl[i].addCell(label);
			        sheetl[i].mergeCells(4,0,23,0);
			        label = new Label(0,1,"Zusammenstelung der Turniere",wcf7);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(0,1,2,1);
			        label = new Label(3,1,"Datum der Auswertung",wcf10br);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(3,1,9,1);
			        label = new Label(10,1,datformat.format(heute),wcf4);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(10,1,14,1);
			        label = new Label(15,1,"Liste-Nr.:",wcf4);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(15,1,20,1);
			        label = new Label(21,1,""+(i+1),wcf4);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(21,1,23,1);

			        label = new Label(0,3,"Lfd.-Nr.",wcf8bc);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(0,3,0,7);
			        label = new Label(1,3,"Name",wcf8bc);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(1,3,1,7);
			        label = new Label(2,3,"Vorname",wcf8bc);
		        	sheetl[i].addCell(label);
		        	sheetl[i].mergeCells(2,3,2,7);
			        label = new Label(3,3,"Datum",wcf8bc);
		        	sheetl[i].addCell(label);
			        label = new Label(3,4,"Turnier",wcf8bc);
		        	sheetl[i].addCell(label);
			        label = new Label(3,5,"Gruppen:",wcf8bc);
		        	sheetl[i].addCell(label);
			        label = new Label(3,6,"Wertung",wcf8bc);
		        	sheetl[i].addCell(label);
			        label = new Label(3,7,"Summe CP",wcf8bc);
		        	sheetl[i].addCell(label);
		        	sheetl[i].setColumnView(0,7);
		        	sheetl[i].setColumnView(1,22);
		        	sheetl[i].setColumnView(2,22);
		        	sheetl[i].setColumnView(3,10);
   		    	    }

		    	    // Tournament j goes to sheet j/10 at column 4+(j%10)*2, with CP in the next
		    	    // column. For j = 13 that is the second sheet, columns 10 and 11.
		    	    for(int j=0;j<turlist.size();j++){
			             label = new Label(4+(j%10)*2,3,datformat.format((Date)((Object[])turlist.elementAt(j))[0]),wcf8nbc);
		        	     sheetl[j/10].addCell(label);
		        	     sheetl[j/10].mergeCells(4+(j%10)*2,3,5+(j%10)*2,3);
			             label = new Label(4+(j%10)*2,4,(String)((Object[])turlist.elementAt(j))[2],wcf8nbc);
		        	     sheetl[j/10].addCell(label);
		        	     sheetl[j/10].mergeCells(4+(j%10)*2,4,5+(j%10)*2,5);
			             label = new Label(4+(j%10)*2,6,(String)((Object[])turlist.elementAt(j))[1],wcf8nbc);
		        	     sheetl[j/10].addCell(label);
		        	     sheetl[j/10].mergeCells(4+(j%10)*2,6,5+(j%10)*2,6);
			             label = new Label(4+(j%10)*2,7,"Platz",wcf8nbc);
		        	     sheetl[j/10].addCell(label);
			             label = new Label(5+(j%10)*2,7,"CP",wcf8bc);
		        	     sheetl[j/10].addCell(label);
		        	     sheetl[j/10].setColumnView(4+(j%10)*2,4);
  		        	     sheetl[j/10].setColumnView(5+(j%10)*2,3);
		            }
			    // Members start at row 8 in table view order. Each detail sheet repeats the names
			    // and gets per-sheet totals in column 3, and the summary sheet gets the sum of
			    // those totals.
			    for(int ii=0;ii<namenindex.size();ii++){
			    	int ih = namenindex.elementAt(ii).intValue();
				    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(2));
			            label = new Label(2,8+(ii),str,wcf8nb);
		        	    sheet.addCell(label);
				    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(3));
			            label = new Label(1,8+(ii),str,wcf8nb);
		        	    sheet.addCell(label);
				    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(turlist.size()+6));
			            label = new Label(0,8+(ii),str,wcf8nb);
		        	    sheet.addCell(label);

				    for(int i=0;i<anzlisten;i++){
					    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(2));
				            label = new Label(2,8+(ii),str,wcf8nb);
			        	    sheetl[i].addCell(label);
				    	    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(3));
				            label = new Label(1,8+(ii),str,wcf8nb);
			        	    sheetl[i].addCell(label);
				    	    str = (String)tabelle.getValueAt(ih+2,tabelle.convertColumnIndexToView(turlist.size()+6));
				            label = new Label(0,8+(ii),str,wcf8nb);
			        	    sheetl[i].addCell(label);
				    }	  
					
		            	    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[ih+2]);
		                    for(int j=0;j<turlist.size();j++){
        	                	int hi=0;
        	                	if(j < pv.size()) hi=((Integer)((Object[])pv.elementAt(j))[0]).intValue();
        	                	if(hi > 0){
                			     str = ""+((Object[])pv.elementAt(j))[1];
					     label = new Label(4+(j%10)*2,8+(ii),str,wcf7c);
		        	    	     sheetl[j/10].addCell(label);
					     jxl.write.Number numb= new jxl.write.Number(5+(j%10)*2,8+(ii),hi,wcf8b);
					     sheetl[j/10].addCell(numb);
					     cpsummelokal[ii][j/10] += hi;
					}else{
				        	     label = new Label(4+(j%10)*2,8+(ii),""+"",wcf7c);
		        	    	     sheetl[j/10].addCell(label);
					     label = new Label(5+(j%10)*2,8+(ii),""+"",wcf8b);
					     sheetl[j/10].addCell(label);
					}        
			            }
				    for(int j=0;j<anzlisten;j++){
					jxl.write.Number numb= new jxl.write.Number(3,8+(ii),cpsummelokal[ii][j],wcf8b);
					sheetl[j].addCell(numb);
					cpsummegesamt[ii] += cpsummelokal[ii][j];
				    }
				    jxl.write.Number numb= new jxl.write.Number(3,8+(ii),cpsummegesamt[ii],wcf8b);
		        	    sheet.addCell(numb);
			    }
		            workbook.write();
		            workbook.close();
		    }catch(Exception e){
		             JOptionPane.showMessageDialog(this, "Fehler beim Export in Datei " + datname + "\n" + e.getMessage());
		    }
        }


        /**
         * Prints CP collection certificates for one club or for "Alle Clubs". The checkbox selects
         * printmos 3, which limits certificates to flagged collectors, or printmos 1. Cancelling
         * sets clubprt to "-" and returns -1. Printing then uses the same setup as drucke, with
         * print() handing each page to prsammel.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int druckesammel(){
                    JDialog dia = new JDialog();
                    dia.setModal(true);
                    final JComboBox cb = new JComboBox();
	            // Clubs appear in clubliste order with "Alle Clubs" last; prsammel treats that
	            // item as matching every row.
	            for(int i=0;i<clubliste.size();i++) cb.addItem(clubliste.elementAt(i));
	            cb.addItem("Alle Clubs");
                    // clubprt follows the box when the selection changes, and OK takes the
                    // selected item.
                    cb.addActionListener(new ActionListener(){
                           public void actionPerformed(ActionEvent ae){
                               clubprt = (String)((JComboBox)ae.getSource()).getSelectedItem();
                           }
                    });
                    
                    Container con = dia.getContentPane();
                    JPanel p = new JPanel();
                    JPanel p0 = new JPanel();
                    final JCheckBox cbsammel = new JCheckBox("nur für Clubpunktsammler", true);
                    p0.add(cbsammel);
                    JPanel p1 = new JPanel();
                    JPanel p2 = new JPanel();
                    JPanel p3 = new JPanel();
                    p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                    p1.add(new JLabel("CP-Sammelzertifikate ausdrucken für Club:"));
                    Button but = new Button();
                    but.okbutton.addActionListener(new ActionListener(){
                    	    public void actionPerformed(ActionEvent e){
                    	            clubprt = (String)cb.getSelectedItem();
                    	            dia.dispose();
                    	    }
                    });
                    but.cancelbutton.addActionListener(new ActionListener(){
                    	    public void actionPerformed(ActionEvent e){
                    	            clubprt = "-";
                    	            dia.dispose();
                    	    }
                    });
                    p2.add(cb);
                    p3.add(but.okbutton);
		    p3.add(but.cancelbutton);
                    p.add(p1); p.add(p2); p.add(p0); p.add(p3);
                    con.add(p);
                    dia.pack();
                    dia.setLocationRelativeTo(null);
                    dia.setVisible(true);
		    // The checkbox is read after the modal dialog closes, so printmos is set even when the
		    // user cancels.
		    if(cbsammel.isSelected()) printmos = 3;
		    else printmos = 1;
		    if("-".equals(clubprt)) return -1;

		    PrinterJob pj = PrinterJob.getPrinterJob();
		    pj.setJobName("CP-Abrechnung");
                    PageFormat pfd = new PageFormat();
                    Paper pa = pfd.getPaper();
                    pa.setSize(595.559,841.606);
                	pa.setImageableArea(0.0, 0.0, 595.0, 841.0);
		    pfd.setPaper(pa);
    		    pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		    pj.setPrintable(this,pfd);
		    HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
 		    hset.add(OrientationRequested.REVERSE_LANDSCAPE);
		    hset.add(MediaSizeName.ISO_A4);
		    hset.add(new MediaPrintableArea(0.0f,0.0f,595.0f/72.0f,841.0f/72.0f,MediaPrintableArea.INCH));
		    hset.add(new Copies(1));
		    try{
		    	pj.setPrintService(mer.printerservices[mer.printer]);
		    }catch(Exception e1){ }                 	    		    
		    if(mer.dein.printdirect){
		    	try{
		    		pj.setPrintService(mer.printerservices[mer.printer]);
	    		}catch(Exception ex){return 2;}    
	    	     }else if(pj.printDialog(hset) == false){ 
                            toFront();
	    	            return 2;
	    	     }
	    	     try{ 
                          maxseiten = 1;	     
		          pj.print();
                     }catch(Exception e1){JOptionPane.showMessageDialog(CpListe2.this,"Drucken fehlgeschlagen: "+e1.getMessage(),"Ausdruck CP-Zertifikate",JOptionPane.ERROR_MESSAGE);}
                     toFront();		     
		     return 1;
        }
        /**
         * Draws two certificates per page side by side for the selected rows with a positive CP
         * sum; with bit 1 of printmos, only flagged collectors qualify. Page pi shows entries 2*pi
         * and 2*pi+1, so five entries need pages 0 to 2 and the last page has only the left one.
         * Each certificate gets a tiled watermark, the member's data and one line per tournament
         * with CP.
         */
        public int prsammel(Graphics g, PageFormat pf, int pi){

	    Font f = new Font ("Arial",Font.PLAIN,13);
    	    Font fb = new Font ("Arial",Font.BOLD,13);
    	    Font f1b = new Font ("Arial",Font.BOLD,15);
    	    Font f2 = new Font ("Arial",Font.BOLD,9);
    	    Font f1 = new Font ("Arial",Font.PLAIN,9);
    	    Font f3 = new Font ("Arial",Font.ITALIC,7);
	    // The watermark colour is read from a six-digit hex string as red, green and blue pairs.
	    int red = Integer.parseInt(mer.merlinVor.farbe.substring(0,2),16);
	    int green = Integer.parseInt(mer.merlinVor.farbe.substring(2,4),16);
	    int blue = Integer.parseInt(mer.merlinVor.farbe.substring(4,6),16);
	    Color wcol = new Color(red,green,blue);
	    if(datum1 == null) datum1=new Date();
	    if(datum2 == null) datum2=new Date();
	    int anzclnamen=0;
	    Vector namenindex = new Vector();
            for(int i=0;i<tabelle.getRowCount()-2;i++){
	          String str = (String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
	          if(str.equals(clubprt) || "Alle Clubs".equals(clubprt)){
		        int cpsumh = (Integer)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(turlist.size()+5));
			boolean cpsam = (Boolean)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(turlist.size()+8)); 
			
			if(cpsumh > 0 && ((cpsam) || ((printmos & 2) == 0))){
				anzclnamen++;
	                // Stores view row indices (i+2), unlike print(), which stores i.
	                Integer ii = new Integer(i+2);
	                namenindex.add(ii);
	                }
	          }   
	    }
            double hd = (double)anzclnamen / 21.;
            int anzseitenx = (int)Math.ceil(hd);
            int anzseiteny = 1;
	    int x0 = 0;
            String str,str1,str2;
	    // The page count follows from the number of entries, two per page, so no maxseiten
	    // bookkeeping is needed here.
	    if(pi*2 >= namenindex.size()) return NO_SUCH_PAGE;
            Graphics2D g2 = (Graphics2D)g;
    	    g2.setFont(f);
    	    g2.setStroke(new BasicStroke(.5f));
	    int hoch = g2.getFontMetrics().getHeight();
            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth();
	    g2.translate(pf.getImageableX(),pf.getImageableY());
	    g2.setColor(Color.black);
            g2.translate(20.,10.);
   	    for(int i=0;i<2;i++){
		if(pi*2+i >= namenindex.size()) continue;
	    	g2.setColor(wcol);
		// The 315-degree rotation slants the watermark text, and the clip keeps it on this
		// certificate's half of the page.
		double ein1 = Math.cos(Math.toRadians(315.)); 
		double ein2 = Math.sin(Math.toRadians(315.)); 
	        AffineTransform transform = new AffineTransform(ein1,ein2,-1*ein2, ein1, 0.0, 0.0);
		int randl = i==0?20:(int)width/2+20; 
		FontRenderContext frc = new FontRenderContext(null,true,true);
		TextLayout tl = new TextLayout("   MERLIN",f1,frc);
		Shape outline = tl.getOutline(transform);
		tl = new TextLayout(" CP-Sammel-Zertifikat",f1,frc);
		Shape outline2 = tl.getOutline(transform);
		g2.setClip(randl-20,0,(int)(width)/2,(int)height);
		g2.translate(randl,20);
		int iii=0,jjj=0,jjj2=0;
		float [] dash = new float[2];
		dash[0]=0;dash[1]=(float)1;
		// Each row draws 20 text pairs with a net step of 80 to the right, then moves back 1692
		// and down 55. Rows repeat until 19*55 passes 1000. jjj2 collects the net leftward drift
		// so that the translate after the loop returns to the origin.
		do{
		    for(int ii=0;ii<20;ii++){
			g2.fill(outline);g2.draw(outline);
			g2.translate(25,15);
			g2.fill(outline2);g2.draw(outline2);
			g2.translate(55,-15);
			jjj+=80;jjj2-=80;
		    }
		    iii++;
		    g2.translate(-jjj-92,55);
		    jjj2+=jjj+92;
		    jjj=0;
		}while(iii*55 < 1000);
	  	g2.translate(-randl+jjj2,-iii*55-20);
	  	g2.setColor(Color.black);
		randl = i==0?60:(int)width/2+60;
	  	hoch = g2.getFontMetrics(f).getHeight();
    	    	g2.setFont(fb);
		str = club.name;	  
		g2.drawString(str, randl,hoch);
	    	g2.setFont(fb);
	  	hoch += g2.getFontMetrics().getHeight()+2;
		str = "CP-Sammelzertifikat für:";	  
		g2.drawString(str, randl,hoch);
	    	g2.setFont(f1b);
	  	hoch += g2.getFontMetrics().getHeight()+5;
		// index is a view row, so pliste is reached through tabsorter.indexes.
		int index = ((Integer)namenindex.elementAt(pi*2+i)).intValue();
	        str1 = (String)tabelle.getValueAt(index,tabelle.convertColumnIndexToView(2));	
	        str2 = (String)tabelle.getValueAt(index,tabelle.convertColumnIndexToView(1));	
		if(str2 != null && str2.length() > 0) str = str2 + " " + str1;
                else str = str1;
		str += " " + (String)tabelle.getValueAt(index,tabelle.convertColumnIndexToView(3));
		String strh = (String)tabelle.getValueAt(index,tabelle.convertColumnIndexToView(turlist.size()+6));	
		// The DBV number is appended in parentheses when it is not empty.
		if(!(strh.isEmpty())) str+=" ("+strh+")"; 
		g2.drawString(str, randl,hoch);
	  	hoch += g2.getFontMetrics().getHeight()+5;
    	    	g2.setFont(f);
		str = "Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
		g2.drawString(str, randl,hoch);
	            int cpsumh = (Integer)tabelle.getValueAt(index,tabelle.convertColumnIndexToView(turlist.size()+5));
    	    	g2.setFont(f1b);
	  	hoch += g2.getFontMetrics().getHeight()+5;
		str = "CP Summe:   "+cpsumh;
		g2.drawString(str, randl,hoch);
	  	hoch += g2.getFontMetrics().getHeight()+5;
		str = "Turnier-Einzelauflistung";
    	    	g2.setFont(f);
		g2.drawString(str, randl,hoch);
	    	g2.setFont(f2);
		str = "Datum";
		hoch += g2.getFontMetrics().getHeight();
		g2.drawString(str, randl+13,hoch);
		str="\"Turnierart\"";g2.drawString(str, randl+80,hoch);
		str="CP-Faktor";g2.drawString(str, randl+160,hoch);
		str="Rang";g2.drawString(str, randl+230,hoch);
		str="CP";g2.drawString(str, randl+280,hoch);
            	// Only tournaments where the member has CP above zero get a line. Its texts are
            	// centred under their headings, and the CP value is right-aligned under "CP".
            	for(int tur=0;tur<turlist.size();tur++){
		    String turdat = datformat.format((Date)((Object[])turlist.elementAt(tur))[0]);
		    String turfak = (String)((Object[])turlist.elementAt(tur))[1];
		    String turart = (String)((Object[])turlist.elementAt(tur))[2];
	            Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[index]);
        	    int hi=0;
        	    if(tur < pv.size()) hi=((Integer)((Object[])pv.elementAt(tur))[0]).intValue();
        	    if(hi > 0){
	    	           g2.setFont(f1);
		           hoch += g2.getFontMetrics().getHeight();
                	   str1 = ""+((Object[])pv.elementAt(tur))[1];
	    	           g2.drawString(turdat, randl+10,hoch);
	    	           g2.drawString(turart, randl+80+(g2.getFontMetrics(f2).stringWidth("\"Turnierart\"")
			   			 -g2.getFontMetrics().stringWidth(turart))/2,hoch);
	    	           g2.drawString(turfak, randl+160+(g2.getFontMetrics(f2).stringWidth("CP-Faktor")
			   			 -g2.getFontMetrics().stringWidth(turfak))/2,hoch);
	    	           g2.drawString(str1, randl+230+(g2.getFontMetrics(f2).stringWidth("Rang")
			   			 -g2.getFontMetrics().stringWidth(str1))/2,hoch);
	                   str1 = hi+"";
	    	           g2.setFont(f2);
                	   g2.drawString(str1, randl+280+(g2.getFontMetrics(f2).stringWidth("CP")
			   			 -g2.getFontMetrics().stringWidth(str1)),hoch);
                        }
		}
	   }    
           return Printable.PAGE_EXISTS;
	}

}
