/*
 * Keeps a club-point ledger for one bridge trip inside an internal frame. The ledger holds a
 * date-ordered list of tournaments, their file names and, for each member, one entry per
 * tournament, and it is stored with the period's start and end dates in a serialized file under
 * reise/. The constructors find or create that file's name through the trip entries in the user
 * settings or in reise/reisen.dat. ladedatei and speicherdatei read and write the file, setzecp
 * and getcp merge the current tournament's results into it, and showcp turns it into a sortable
 * table with popup actions. From the table the code prints certificates, a journal or a multi-page
 * point statement through print, writes HTML, CSV and Excel exports, and can mail the export files
 * over SMTP.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Internal frame holding the ledger; it implements Printable so that drucke can hand the frame
 * itself to a PrinterJob for the statement pages.
 */
class CpListe3 extends JInternalFrame implements Printable{
	Merlin mer;
	String cpdateiname;
	/**
	 * liste is indexed by a member's address index and holds one Vector of per-tournament entry
	 * arrays for each member. pliste and nliste are the rows showcp builds for members with at
	 * least one entry: pliste holds those same entry vectors, and nliste holds the name columns
	 * plus the position in namen (element 5) and the address index (element 6). turlist holds
	 * per-tournament header arrays and turnamen the matching file names in the same order.
	 */
	Vector liste,pliste,nliste,punkte,turlist,turnamen,namen,clubliste;
	ClubDatenNeu4 club;
	Turnier turnier;
	KlasseNeu klasse;
	Vector klassen; 
	Container contentpane;
	TableSorter tabsorter;
	TurnierFenster tf;
	JTable tabelle;
	Date datum1,datum2;
	SimpleDateFormat datformat,datformat2;
	/**
	 * Page count reported to the PrinterJob; drucke sets it to 1 and print recomputes it while
	 * laying out page 0.
	 */
	int maxseiten;
	/**
	 * For each printed name and each sheet, the CP total drawn on that sheet; it is allocated on
	 * page 0 and read by the carry-over sheet.
	 */
	int[][] cpsumme;
	String pw,namendatei;
	/**
	 * 0 when opened from a tournament window, in which case ladedatei creates a missing file; 1
	 * when opened from a name list or the archive; -1 when the archive holds no trips; -2 when the
	 * user answered No in the archive dialog.
	 */
	int mod;
	String infostring;
	/**
	 * dirty2 is set by cell edits in TabModel.setValueAt and makes the exit button save before
	 * closing.
	 */
	boolean dirty,dirty2;
	JScrollPane scrollPane;
	Button b;
	TabModel tabModel;
	String clubprt,reisename;
	/**
	 * firstindex and lastindex seed the range fields in drucke; prtfirst and prtlast are the
	 * Index-column numbers getzertifikate actually uses, updated when those fields lose focus.
	 */
	int firstindex,lastindex,prtfirst,prtlast;
	/**
	 * alt marks the archive viewer, which has no button to close the list and does not offer its
	 * exports for mailing.
	 */
	boolean prtall,alt=false;
	/**
	 * The trip entry in use: [0] key ending in _alle, [1] Integer list number, [2] trip name, [3]
	 * organizer, [4] name-list file; neueliste appends it to reise/reisen.dat.
	 */
	Object[] ob;
	int anzteilnehmer,anzseitenyalt;
	/**
	 * retint carries the drucke dialog's choices out of its listeners: [0] confirmed, [1] output
	 * kind, [2] range or selection. xn holds the measured tournament column widths and xns their x
	 * offsets on their sheet.
	 */
	int[] retint,xn,xns;
	/**
	 * printfirst is flipped on every print call, and xn is measured only on the calls where it
	 * turns true.
	 */
	boolean printfirst,exporterror=false;
	String errorstring="",lf="";
	String username,password;
	/**
	 * Paths of the files written by the current export; the export button resets it and the mail
	 * attaches every path in it.
	 */
	Vector filevector;
	
	/**
	 * Opens the ledger for the trip the current tournament belongs to. The key is the tournament's
	 * datumstring cut at its last dot, plus _alle. The matching entry in the first vector of
	 * mer.lastturniernr supplies the list number and the names, and any missing name is asked for.
	 * If no entry matches, a new one with number 1 is added. The file name becomes
	 * key_number.cpdat, or is empty when the tournament has no datumstring.
	 */
	CpListe3(TurnierFenster frame){
		super("Clubpunkt-Verwaltung - \"Reiseveranstaltung\"",true,true,true,true);
	  tf=frame;
	  mer=frame.mer;
	  turnier=frame.turnier; 
	  klassen=frame.klasse;
	  cpdateiname=mer.cpdatei;
	  dirty=false;
	  dirty2=false;
	  liste=new Vector();
	  turlist= new Vector();
	  turnamen= new Vector();
	  String str="";
	  Vector tlv= new Vector();
	lf=System.getProperty("line.separator");
    namendatei=mer.namendatei;

	  if (!turnier.datumstring.equals("")){
	  	System.out.println("Datumstring:"+turnier.datumstring);
    	int iext=turnier.datumstring.lastIndexOf(".");
	  	namendatei=turnier.datumstring;
	  	   	
    	// Example: datumstring trip.t gives the key trip_alle, and with list number 3 the file
    	// becomes trip_alle_3.cpdat.
    	str=turnier.datumstring.substring(0,iext)+"_alle";
    	
    	if (mer.lastturniernr.size()>0)tlv=(Vector)mer.lastturniernr.elementAt(0);
    }
    int cpdateinr=1;
    if (tlv.size() > 0){
    	boolean datfl=true;
    	for (int i=0;i<tlv.size();i++){	
    		try{
    		   // An element that is not an Object array, or whose slots have the wrong types,
    		   // raises ClassCastException and is handled below.
    		   Object[] ob=(Object[])tlv.elementAt(i);	
    	     if(((String)ob[0]).equals(str)){
    	     	System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]+ " Object[2]: "+ob[2]);
    	     	try{
    	     	  // A fresh five-slot copy upgrades older, shorter entries. It replaces the stored
    	     	  // entry, becomes ob, and the settings file is rewritten at once.
    	     	  Object[] obn=new Object[5];
    	     	  obn[0]=ob[0];
    	     	  obn[1]=ob[1];
    	     	  cpdateinr=((Integer) ob[1]).intValue();
    	     	    
    	     	// Here a name counts as present when it is non-empty; the name-list constructor
    	     	// below demands more than two characters.
    	     	if (ob.length >2 && ob[2]!=null && ((String)ob[2]).length()>0){
    	     		reisename=(String)ob[2];
    	     		obn[2]=ob[2];
    	     		System.out.println("Name vorhanden: "+reisename);
    	     	}
    	    	else {
    	      	  reisename=JOptionPane.showInputDialog(this,"Bezeichnung der \"Bridgereise\"");
    	      	  obn[2]=reisename;
    	      	}
    	      	if (ob.length >3 && ob[3]!=null && ((String)ob[3]).length()>0){
    	     		clubprt=(String)ob[3];
    	     		obn[3]=ob[3];
    	     		System.out.println("Name vorhanden: "+reisename);
    	     	}
    	    	else {
    	      	 clubprt=JOptionPane.showInputDialog(this,"Reiseveranstalter");
    	      	 obn[3]=clubprt;
    	      	}
    	      	// A name-list file stored with the trip overrides the current one, so names are
    	      	// read from the file recorded for the trip.
    	      	if (ob.length >4 && ob[4]!=null && ((String)ob[4]).length()>0){
    	      	  obn[4]=ob[4];
    	     		 namendatei=(String)ob[4];
    	     		System.out.println("Namedatei vorhanden: "+reisename);
    	     	}
    	    	else {
    	      	 obn[4]=namendatei;
    	      	}

    	    	tlv.setElementAt(obn,i);
    	    	this.ob=obn;
    	    	mer.writeuserdat(new File("ini/user.dat"));
    	    	
    	    	datfl=false;
    	      }catch (ClassCastException cfe){
    	 		// A malformed settings entry is dropped from the trip list.
    	 		tlv.remove(i);
    		}
    	   }
        	  
    		}catch (ClassCastException cf){
    	 		tlv.remove(i);
    		}
    		
     } 
    	// No entry matched, so a new one numbered 1 is appended and both period dates start today;
    	// ladedatei replaces the dates if the file already exists.
    	if (datfl){
    	 ob=new Object[5];
       ob[0]=str;
       ob[1]=new Integer(1);
       reisename=JOptionPane.showInputDialog(this,"Bezeichnung der \"Bridgereise\"");
      	ob[2]= reisename;
      	clubprt=JOptionPane.showInputDialog(this,"Reiseveranstalter");
      	ob[3]= clubprt;
      	ob[4]= namendatei;
      	tlv.add(ob);
      	cpdateinr=1;
      	datum1=new Date();
     	datum2=new Date();
     	mer.writeuserdat(new File("ini/user.dat"));
    	}
    } else {
    	 // The settings hold no trip entries, or the tournament has no datumstring; the same kind
    	 // of new entry is created.
    	 ob=new Object[5];
    	 ob[0]=str;
       ob[1]=new Integer(1);
       cpdateinr=1;
       reisename=JOptionPane.showInputDialog(this,"Bezeichnung der \"Bridgereise\"");
      	ob[2]= reisename;
      	clubprt=JOptionPane.showInputDialog(this,"Reiseveranstalter");
      	ob[3]= clubprt;
        ob[4]= namendatei;
      	tlv.add(ob);
      	datum1=new Date();
     	datum2=new Date();
     	mer.writeuserdat(new File("ini/user.dat"));
    }
    // An empty key yields an empty file name, which ladedatei rejects with an error text.
    if (str.equals("")) cpdateiname="";
	  else cpdateiname=str+"_"+cpdateinr+".cpdat";
	  contentpane=getContentPane();
	  mer.mainHB.enableHelpKey(contentpane,"tur.cp.zweit",null);
	  setTitle("Turnierliste - Clubpunkte"+str);
	  datformat = new SimpleDateFormat("dd.MM.yy");
	  datformat2 = new SimpleDateFormat("dd. MMMM yyyy");
	  // mod 0 lets ladedatei create the list file when it does not exist yet.
	  mod=0;
	}

	
	/**
	 * Archive viewer: lists the trips stored in reise/reisen.dat by name and opens the chosen
	 * trip's list file in alt mode. Any read error leaves the archive empty and sets mod to -1;
	 * answering No sets mod to -2, and nothing else is loaded.
	 */
	CpListe3(Merlin frame, boolean flag){
		super("Turnierliste - Clubpunkt-Verwaltung",true,true,true,true);
	  mer=frame;
	  tf=null;
	  dirty=false;
	  dirty2=false;
	  alt=true;
	  cpdateiname=mer.cpdatei;
	  liste=new Vector();
	  turlist= new Vector();
	  turnamen= new Vector();
	  namendatei=mer.namendatei;
    String str=""+mer.namendatei+".reise";
	  lf=System.getProperty("line.separator");
	  Vector reiseobj= new Vector();
      try{
        FileInputStream filein = new FileInputStream("reise/reisen.dat");
        ObjectInputStream input = new ObjectInputStream(filein);
        reiseobj=(Vector)input.readObject();
        input.close();
      }catch (Exception e){
      }
     if (reiseobj.size()>0){
      Font f1= new Font("Arial",Font.BOLD,13);
      JPanel p=new JPanel();
      JComboBox cb=new JComboBox();
      for (int i=0;i<reiseobj.size();i++){
        Object[] obr=(Object[])reiseobj.elementAt(i);
        cb.addItem(obr[2]);      	
      }
      // The last archived trip is preselected; neueliste appends trips at the end, so it is the
      // most recently closed one.
      cb .setSelectedIndex( reiseobj.size()-1);
      p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
      JLabel l=new JLabel("Bitte die anzuzeigende Reiseveranstaltung ausw\u00E4hlen");
      l.setFont(f1);
      JPanel p1=new JPanel();
      p1.add(l);
      p.add(p1);
      p.add(cb);
      JLabel l1= new JLabel("Turnieraufstellung anzeigen?");
      l1.setFont(new Font("Arial",Font.PLAIN,17));
      JPanel p2=new JPanel();
      p2.add(l1);
      p.add(p2);
      if (JOptionPane.showConfirmDialog(mer.desktop,p,"",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE)==JOptionPane.NO_OPTION) mod=-2;
      else {
      	int i =cb.getSelectedIndex();
        ob=(Object[])reiseobj.elementAt(i);
        reisename=(String)ob[2];
        clubprt=(String)ob[3];
        // Archive entries shorter than five slots fall back to the current name list.
        if (ob.length > 4 ) namendatei=(String)ob[4];
        else namendatei=mer.namendatei;
        datum1=new Date();
        datum2=new Date();
        // ob[0] is the key and ob[1] the list number; for example, key k_alle with number 2 opens
        // k_alle_2.cpdat.
        cpdateiname=(String)ob[0]+"_"+ob[1]+".cpdat";
        System.out.println("Lade Datei: "+cpdateiname);
        contentpane=getContentPane();
        mer.mainHB.enableHelpKey(contentpane,"club.cpliste2",null);
        setTitle("Turnierliste: "+reisename);
        datformat = new SimpleDateFormat("dd.MM.yy");
        datformat2 = new SimpleDateFormat("dd. MMMM yyyy");
        mod=1;
      }
	  } else {
	  	mod=-1;
	  }
	}
	
	
	/**
	 * Opens the running ledger for the current name list. The key is the name file without its
	 * extension plus _alle, looked up in the settings the same way as in the tournament
	 * constructor, with missing names asked for.
	 */
	CpListe3(Merlin frame){
		super("Turnierliste - Clubpunkt-Verwaltung",true,true,true,true);
	  mer=frame;
	  tf=null;
	  dirty=false;
	  dirty2=false;
	  cpdateiname=mer.cpdatei;
	  liste=new Vector();
	  turlist= new Vector();
	  turnamen= new Vector();
	  namendatei=mer.namendatei;
	  lf=System.getProperty("line.separator");
	  String str=mer.namendatei+"_alle";
	  int iext=mer.namendatei.lastIndexOf(".");
	  // The extension is cut only when the last dot is after the first character; for example,
	  // liste.nam gives liste_alle, while a name without a dot keeps its full text.
	  if (iext>0) str=mer.namendatei.substring(0,iext) +"_alle";
	  Vector tlv;
	  // Only the first vector of mer.lastturniernr holds the trip entries.
	  if (mer.lastturniernr.size()>0) tlv=(Vector)mer.lastturniernr.elementAt(0);
	  else tlv= new Vector();
	  int cpdateinr=1;
	  boolean datneu=true;
	 
	  
	  if (tlv.size() > 0){
	    for (int i=0;i<tlv.size();i++){
	     try{
	     	 Object[] obt=(Object[])tlv.elementAt(i);
      	  if(((String)obt[0]).equals(str)) { //Datei vorhanden?
        	try{
        	  cpdateinr=((Integer) obt[1]).intValue();
        	   Object[] obn=new Object[5];
        	     obn[0]=obt[0];
        	     obn[1]=obt[1];

        	  // Names shorter than three characters are treated as missing and asked for again.
        	  if (obt.length >2 && obt[2]!=null && ((String)obt[2]).length()>2){
        	    reisename=(String)obt[2];
        	    obn[2]=obt[2];
        	  }else {
        	  	reisename=JOptionPane.showInputDialog(this,"Bezeichnung der \"Bridgereise\"");
        	  	obn[2]=reisename;
        	  }	
        	  if (obt.length >3 && obt[3]!=null && ((String)obt[3]).length()>2 ){
        	    clubprt=(String)obt[3];
        	    obn[3]=obt[3];
        	  }else {
        	  	clubprt=JOptionPane.showInputDialog(this,"Reiseveranstalter");
        	  	obn[3]=clubprt;
        	  }
        	  	
        	if (obt.length >4 && obt[4]!=null && ((String)obt[4]).length()>2 ){
        	    obn[4]=obt[4];
        	    namendatei=(String)obt[4];
        	  }else {
        	  	obn[4]=namendatei;

        	  }
        	  tlv.setElementAt(obn,i);
        	  ob=obn;
        	  mer.writeuserdat(new File("ini/user.dat"));
        	  datneu=false;

         	  
        	}catch (ClassCastException cf){
	 		tlv.remove(i);
		}
       	  }
       }catch (ClassCastException cf){
	 		tlv.remove(i);
		}
	  }
   }
      // With no matching entry, a new five-slot entry with the current number is built and both
      // names are asked for.
      if (datneu){
      	   ob=new Object[5];
	  	     ob[0]=str;
      	     ob[1]=new Integer(cpdateinr);
	  	     reisename = JOptionPane.showInputDialog(this,"Bezeichnung der \"Bridgereise\"");
			ob[2]=reisename;
	  	    clubprt=JOptionPane.showInputDialog(this,"Reiseveranstalter");
			ob[3]=clubprt;
	  	    ob[4]=namendatei;
	  	   	tlv.add(ob);
	  	   	
      	}
      
      // For example, key liste_alle with number 1 gives liste_alle_1.cpdat.
      cpdateiname=str+"_"+cpdateinr+".cpdat";
	  contentpane=getContentPane();
	  mer.mainHB.enableHelpKey(contentpane,"club.cpliste2",null);
	  setTitle("Turnierliste: "+reisename);
	  datum1=new Date();
	  datum2=new Date();
	  datformat = new SimpleDateFormat("dd.MM.yy");
	  datformat2 = new SimpleDateFormat("dd. MMMM yyyy");
	  System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]+ " Object[2]: "+ob[2]+" Object[3]: "+ob[3] +" Object[4]: "+ob[4]);
	  
	  mod=1;
	}
	
	/**
	 * Closes the current list. It optionally prints first, archives the trip entry in
	 * reise/reisen.dat, and raises the list number in the settings entry. It then saves an empty
	 * list file under the new number and closes the frame.
	 */
	private void neueliste(){
		boolean datfl=true;
    int ret=JOptionPane.showInternalConfirmDialog(mer.desktop,"Liste vorher ausdrucken","Clubpunktliste abrechnen", JOptionPane.YES_NO_CANCEL_OPTION);
    // drucke returns 1 after output and 2 when cancelled. Compared with JOptionPane constants, 2
    // equals CANCEL_OPTION, so a cancelled print aborts the closing, while 1 equals NO_OPTION and
    // lets it continue.
    if (ret==JOptionPane.YES_OPTION) ret=drucke();
    if (ret==JOptionPane.CANCEL_OPTION || ret==JOptionPane.CLOSED_OPTION) return;
    
    System.out.println("Speicher Object[0]: "+ob[0]+" Object[1]: "+ob[1]+ " Object[2]: "+ob[2]+" Object[3]: "+ob[3] +" Object[4]: "+ob[4]);
    Vector reisen= new Vector();
    // A missing or unreadable archive starts as an empty Vector.
    try{
       	FileInputStream filein = new FileInputStream("reise/reisen.dat");
       	ObjectInputStream input = new ObjectInputStream(filein);
       	reisen=(Vector)input.readObject();
    	input.close();
    	}catch (Exception e){}
    // The archive is written before the settings entry is changed below, so the archived copy
    // keeps the number and name of the list being closed.
    reisen.add(ob);
    try{
       	FileOutputStream fileout = new FileOutputStream("reise/reisen.dat");
       	ObjectOutputStream output = new ObjectOutputStream(fileout);
       	output.writeObject(reisen);
       	output.close();
    }catch (Exception e){}

		// The key is rebuilt from mer.namendatei cut at its last dot, the same rule the name-list
		// constructor uses when a dot is present.
		int iext=mer.namendatei.lastIndexOf(".");
	  	String str=mer.namendatei.substring(0,iext)+"_alle";
		Vector tlv;
	  	if (mer.lastturniernr.size()>0) tlv=(Vector)mer.lastturniernr.elementAt(0);
	  	else{
	  	    tlv= new Vector();
	  	    mer.lastturniernr.add(tlv);
	  	}
    	int cpdateinr=1;
        if (tlv.size() > 0){
         for (int i=0;i<tlv.size();i++){	
     	     Object[] ob=(Object[])tlv.elementAt(i);	
    	     if(((String)ob[0]).equals(str)){
    	     	// Example: an entry with number 3 becomes 4 and the next file is key_4.cpdat. The
    	     	// trip name is blanked so that the next opening asks for a new one.
    	     	cpdateinr=(Integer) ob[1];
          	  datum2=new Date();
          	  cpdateinr=cpdateinr+1;
    	 		  ob[1]=new Integer(cpdateinr);
	 		  ob[2]= "";
	 		  ob[2]= "";
    	    datfl=false;
    	      }
         }
        } 
        // Without a matching entry, a two-slot entry numbered 1 is added; the constructors widen
        // it to five slots on the next opening.
        if (datfl){
         Object[] ob=new Object[2];
    	 ob[0]=str;
    	 ob[1]=new Integer(1);
    	 tlv.add(ob);
    	 cpdateinr=1;
    	}
    // The new empty list is saved under the new name so the next opening finds its file, and the
    // settings are written after it.
    cpdateiname=str+"_"+cpdateinr+".cpdat";
	liste= new Vector();
	turlist= new Vector();
	turnamen= new Vector();
	datum1=new Date();
	speicherdatei();
	mer.writeuserdat(new File("ini/user.dat"));

	dispose();
	
	}

/**
 * Reads the member name file from namen/. The file holds an int length, then the characters of pw
 * in three slices placed around two serialized objects: the club data and the Vector of addresses.
 * Older club data classes are converted up to ClubDatenNeu4. An unknown class or any read error
 * returns null.
 */
private Vector ladenamen(){
	 try (FileInputStream filein = new FileInputStream("namen/"+namendatei)){
        ObjectInputStream input = new ObjectInputStream(filein);
        int l=input.readInt();
        char[] d=new char[l];
        // Example with length 9: characters 0-2 come before the club object, 3-5 between the two
        // objects, and 6-8 after the address vector.
        for(int i=0;i< l/3;i++)d[i]=input.readChar();
        Object ob=input.readObject();
        // Classes are matched by name, and each older format takes its own conversion chain; the
        // two oldest pass through ClubDatenNeu2 first.
        if (ob.getClass().getName().equals("ClubDatenNeu4")) club=(ClubDatenNeu4)ob;
        else if (ob.getClass().getName().equals("ClubDatenNeu3")) club=new ClubDatenNeu4().konvertiere((ClubDatenNeu3)ob);
        else if (ob.getClass().getName().equals("ClubDatenNeu2")) club=new ClubDatenNeu4().konvertiere((ClubDatenNeu2)ob);
        else if (ob.getClass().getName().equals("ClubDatenNeu")) club=new ClubDatenNeu4().konvertiere((new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob)));
        else if (ob.getClass().getName().equals("ClubDaten")) club=new ClubDatenNeu4().konvertiere((new ClubDatenNeu2().konvertiere((ClubDaten)ob)));
        else return null;
        for(int i=l/3;i< l*2/3;i++)d[i]=input.readChar();
        namen=(Vector)input.readObject();
        namen.size();
        for(int i=l*2/3;i< l;i++)d[i]=input.readChar();
        input.close();
        pw=new String(d);

      }catch (FileNotFoundException eout){
      		return null;
	  }catch (ClassCastException cce){
      		return null;
	  }
	  catch (ClassNotFoundException cfe){
      		return null;
	  }
	  catch (IOException ioe){
	  	return null;
	  }
     return namen;
	}




	/**
	 * Builds the table view from namen and liste and fills the content pane. It returns false with
	 * errorstring set when no member has any entry, and false with an empty errorstring when the
	 * name file cannot be read. Model rows are the shown members followed by two rows holding each
	 * tournament's factor and type texts.
	 */
	public boolean showcp(){
		anzteilnehmer=0;
		JPanel np=new JPanel();
		pliste= new Vector();
		nliste= new Vector();
		clubliste= new Vector();
		if (namen==null) namen=ladenamen();
		if (namen==null){
			errorstring="";
		  	return false;
		  }
		int sammler=0;
		for (int i=0;i<namen.size();i++){
			Adressenneu adr=(Adressenneu)namen.elementAt(i);
	  	// Members with status 0 are skipped entirely. Every other member counts toward the header
	  	// total and adds its club to clubliste, but only members with at least one entry carrying
	  	// a place text get a row.
	  	if (adr.status!=0){ //keine Karteileiche
	  		if (!clubliste.contains(adr.club)) clubliste.add(adr.club);
	  		sammler++;
	      Vector hiv= new Vector();
	      hiv.add(adr.anrede);
	      hiv.add(adr.titel);
	      hiv.add(adr.vorname);
	  	  hiv.add(adr.name);
	    	hiv.add(adr.club);
  	    // Element 5, the position in namen, lets the exports reach the member number; element 6 is
  	    // the address index into liste.
  	    hiv.add(new Integer(i));
  	    hiv.add(new Integer(adr.index));
			int anztur=0;
  	  	// A member whose index lies beyond liste has no entries yet and therefore gets no row.
  	  	if(adr.index<liste.size()){	
		    punkte=(Vector)liste.elementAt(adr.index);
		    for(int j=0;j<punkte.size();j++){
		    	if (!((String)((Object[])punkte.elementAt(j))[1]).equals("")) anztur=anztur +1;
   	    }	
  	  	} else punkte= new Vector();
  	  	if (anztur>0) { 
  	  		pliste.add(punkte);
        	nliste.add(hiv);
       		anzteilnehmer++;
       			
       	}
    	}
    }
    // This point is reached when names were loaded but no member has a tournament with place text.
    if (nliste.size()==0){
    	errorstring="Es sind noch keine Turniere eingetragen";
    	return false;
    }
    
    SimpleDateFormat datformater = new SimpleDateFormat("dd.MM.yy");
	// Column layout: model column 0 is the row number, 1-5 the name fields, 6 the CP sum, 7 the
	// count of tournaments with a place, and 8 onward one column per tournament, so tournament t
	// sits in column t+8.
	String[] tabellekopf=new String[8+turlist.size()];
	Vector tabk=new Vector();
   	tabellekopf[0]="Anrede";
  	tabellekopf[1]="Titel";
  	tabellekopf[2]="Vorame";
  	tabellekopf[3]="Name";
   	tabellekopf[4]="Club";
   	tabellekopf[6]="Turniere";
   	tabellekopf[5]="Summe CP";
    for (int i=0;i<turlist.size();i++) tabellekopf[i+7]=datformater.format((Date)((Object[])turlist.elementAt(i))[0]);
    tabk.add("Index");
    for (int i=0;i<turlist.size()+7;i++) tabk.add(tabellekopf[i]);


    tabModel = new TabModel(tabk);
   	tabsorter= new TableSorter(tabModel);
	 tabsorter.startindex=0;
	  tabelle =new JTable(tabsorter);
	  tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	 tabsorter.addMouseListenerToHeaderInTable(tabelle);
	 // Each tournament column gets the button editor and the place renderer.
	 for (int i=0;i<turlist.size();i++) setUpCPEditor(tabelle,i+8);

     JPopupMenu popup= new JPopupMenu();
     JMenuItem mi= new JMenuItem("Turniereintrag l\u00F6schen");
     popup.add(mi);
     mi.addActionListener(new ActionListener(){
     	public void actionPerformed(ActionEvent e){
		   // tindex is the clicked column, and only tournament columns act. Removing position
		   // tindex-8 from every entry vector, from turnamen, turlist and the header, then saving
		   // and running showcp again rebuilds the view with the remaining columns.
		   if (tabsorter.tindex<8 || tabsorter.tindex-8>=turlist.size()) return;
		   for(int index=0;index<liste.size();index++){
		   	punkte=(Vector)liste.elementAt(index);
		   	if (tabsorter.tindex-8<punkte.size()) punkte.removeElementAt(tabsorter.tindex-8);
		   }
		   turnamen.removeElementAt(tabsorter.tindex-8);
		   turlist.removeElementAt(tabsorter.tindex-8);
		   tabk.removeElementAt(tabsorter.tindex);
	
		   speicherdatei();
	   	   contentpane.removeAll();
	       showcp();
 		   contentpane.validate();
	       contentpane.repaint();     	
     	}
     });
     popup.addSeparator();
     
     mi= new JMenuItem("Tabelle aufsteigend sortieren");
     popup.add(mi);
     mi.addActionListener(new ActionListener(){
     	public void actionPerformed(ActionEvent e){
   		  // Column 0 sorts by row number. Columns 1-3 run a chain of sorts on title, row number,
   		  // first name and surname, the last call being by surname. Any other column sorts by
   		  // itself.
   		  if (tabsorter.tindex==0){
		            tabsorter.sortByColumn(0,true);
		       } else if (tabsorter.tindex<4){
		 		     tabsorter.sortByColumn(2,true);
		      	     tabsorter.sortByColumn(0,true);
		             tabsorter.sortByColumn(3,true);
		             tabsorter.sortByColumn(4,true);
		       }else tabsorter.sortByColumn(tabsorter.tindex,true);
		       }
     });
     mi= new JMenuItem("Tabelle absteigend sortieren");
     popup.add(mi);
     mi.addActionListener(new ActionListener(){
     	public void actionPerformed(ActionEvent e){
   		  if (tabsorter.tindex==0){
		            tabsorter.sortByColumn(0,false);
		       } else if (tabsorter.tindex <4){
		 		     tabsorter.sortByColumn(2,false);
		      		 tabsorter.sortByColumn(0,false);
		             tabsorter.sortByColumn(3,false);
		             tabsorter.sortByColumn(4,false);
		       }else tabsorter.sortByColumn(tabsorter.tindex,false);
		       }
     });
    popup.addSeparator();
    mi= new JMenuItem("\"externes\" Turnier einf\u00FCgen");
    popup.add(mi);
    mi.addActionListener(new ActionListener(){
     	public void actionPerformed(ActionEvent e){
     		getneu();
     	}
    });
    popup.addSeparator();
    
    mi= new JMenuItem("Tabelle schlie\u00dFen");
    popup.add(mi);
    mi.addActionListener(new ActionListener(){
     	public void actionPerformed(ActionEvent e){
     		// These items only click the buttons of the pane getbuttonpane builds at the end of
     		// showcp.
     		b.exitbutton.doClick();
     		
     	}
    });
    mi= new JMenuItem("CP-Zertifikate oder CP-Abrechnung drucken");
    popup.add(mi);
    mi.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
     		b.printbutton.doClick();
    	}
    });
    mi= new JMenuItem("Tabelle abrechnen");
    popup.add(mi);
    mi.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
     		b.neubutton.doClick();
    	}
    });
    
    scrollPane = new JScrollPane();
    scrollPane.setViewportView(tabelle);
    
  	// With member rows present, the popup is attached, rows are sorted by the surname chain, and
  	// the sorter's startindex becomes 2. The rest of the class treats view rows 0 and 1 as the
  	// tournament info rows and member rows as starting at 2.
  	if (tabModel.getRowCount()>2){
		 tabsorter.addMouseListenerToTable(tabelle,popup,this);
	  	tabsorter.sortByColumn(2,true);
	  	tabsorter.sortByColumn(0,true);
	  	tabsorter.sortByColumn(3,true);
	  	tabsorter.sortByColumn(4,true);
	  	tabsorter.startindex=2;
	  }
    contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
	JPanel hp=new JPanel();
	hp.setLayout(new BoxLayout(hp,BoxLayout.Y_AXIS));
	JPanel hp2;
	Font fh=new Font("Arial",Font.BOLD,13);
	hp2=new JPanel();
	JLabel hl3=new JLabel(reisename+"   Anzahl Teilnehmer: "+anzteilnehmer);
	hl3.setFont(fh);
	hp2.add(hl3);
	hp.add(hp2);
	JLabel hl=new JLabel("Namenliste: \""+mer.namendatei+"\"  Anzahl \"Mitglieder\": "+sammler);
	hl.setFont(fh);
	hp.add(hl);
    // The header shows the period from datum1 to datum2 as kept in the list file.
    JLabel hl2=new JLabel("Clubpunkt-Datei: \""+cpdateiname+"\"    Abbrechnungszeitraum: "+datformater.format(datum1)+" bis "+datformater.format(datum2));
    hl2.setFont(fh);
    hp.add(hl2);
    hp.setBorder(BorderFactory.createEmptyBorder(10,2,10,2));
    contentpane.add(hp);
    contentpane.add(scrollPane);
    contentpane.add(getbuttonpane());
	return true;
	}

/**
 * Dialog for adding a tournament played elsewhere: date, identifier, factor text and type text.
 * The tournament is inserted in date order with an empty two-slot entry for every member, and
 * those two-slot entries are what the CP editor opens for manual input.
 */
public void getneu(){
	Font fh=new Font("Arial",Font.BOLD,11);
	JPanel p= new JPanel();
	GridBagLayout gridbag= new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	p.setLayout(gridbag);
	JLabel l0=new JLabel("Externes Turnier einf\u00FCgen");
	l0.setFont(fh);
	c.gridx=0;
	c.gridy=0;c.gridwidth=3;
	gridbag.setConstraints(l0,c);
	p.add(l0);
	JLabel l1=new JLabel("Turnierdatum");
	JLabel l2=new JLabel("Turnierkennung");
	JLabel l3=new JLabel("Clubpunkt-Faktor");
	JLabel l4=new JLabel("Turnierart und Anzahl Tische");
	SimpleDateFormat df0 = new SimpleDateFormat("dd.MM.yy");
	final JTextField t1=new JTextField(df0.format(new Date()),8);
	final JTextField t2=new JTextField("extern",8);
	final JTextField t3=new JTextField("",8);
	final JTextField t4=new JTextField("",8);
	c.gridx=0;
	c.gridy=1;c.gridwidth=1;
	gridbag.setConstraints(l1,c);
	p.add(l1);
	c.gridx=1;
	c.gridy=1;c.gridwidth=1;
	gridbag.setConstraints(t1,c);
	p.add(t1);
	c.gridx=0;
	c.gridy=2;c.gridwidth=1;
	gridbag.setConstraints(l2,c);
	p.add(l2);
	c.gridx=1;
	c.gridy=2;c.gridwidth=1;
	gridbag.setConstraints(t2,c);
	p.add(t2);
	c.gridx=0;
	c.gridy=3;c.gridwidth=1;
	gridbag.setConstraints(l3,c);
	p.add(l3);
	c.gridx=1;
	c.gridy=3;c.gridwidth=1;
	gridbag.setConstraints(t3,c);
	p.add(t3);
	c.gridx=0;
	c.gridy=4;c.gridwidth=1;
	gridbag.setConstraints(l4,c);
	p.add(l4);
	c.gridx=1;
	c.gridy=4;c.gridwidth=1;
	gridbag.setConstraints(t4,c);
	p.add(t4);
	
	final JDialog d=new JDialog();
	Container co=d.getContentPane();
	co.setLayout(new BoxLayout(co,BoxLayout.Y_AXIS));
	co.add(p);
	Button bb=new Button();
	bb.cancelbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		d.dispose();
	}
	});
	bb.okbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		 Object[] turob=new Object[4];
		 GregorianCalendar datum=new GregorianCalendar();
         Date datuma=new Date();
         SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
    	 try{
      		// An unparsable date shows a message and leaves the dialog open.
      		datum.setTime(df2.parse(t1.getText()));
   		 }catch (Exception e1){
   		 	JOptionPane.showMessageDialog(d, "Ungültiges Turnierdatum: " + t1.getText());
   		 	return;
   		 }
   		 datuma=datum.getTime();
   		 turob[0]=datuma;
   		 // The file-name key is the date as yyyy_MM_dd, a dot, and the identifier typed in the
   		 // second field.
   		 SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");
	  	 String turstr=df3.format(datuma)+"."+t2.getText();
		 String fstr=t3.getText();
		 String tstr=t4.getText();
		 turob[1]=fstr;
		 turob[2]=tstr;
		 // A four-slot header marks an external tournament, for which TabModel.getColumnClass
		 // reports String.
		 turob[3]="Extern";
		 int i;
		 // i becomes the first position whose date is not before the new one, which keeps the list
		 // in date order. With tournaments on days 1, 3 and 5, one on day 4 goes to position 2,
		 // and one on an existing date goes before it.
		 for (i=0;i<turlist.size();i++){
		 	if (((Date)((Object[])turlist.elementAt(i))[0]).before(datuma)==false) break;
		 }
		 for (int j=0;j<liste.size();j++){
		 	punkte=(Vector)liste.elementAt(j);
		 	// Each member vector is first padded with empty entries up to the tournament count, so
		 	// the insert at i lines up with turlist.
		 	for(int k=punkte.size();k<turlist.size();k++){
		 		Object[] ob=new Object[2];
		 		ob[0]=new Integer(0);
		 		ob[1]="";
		 		punkte.insertElementAt(ob,k);
		 	}
		 	Object[] ob=new Object[2];
		 		ob[0]=new Integer(0);
		 		ob[1]="";
		 	punkte.insertElementAt(ob,i);	
		 }
	  	 // turnamen and turlist are inserted at the same position so their indexes stay paired.
	  	 turnamen.insertElementAt(turstr,i);
	  	 turlist.insertElementAt(turob,i);
		 speicherdatei();
	   	 contentpane.removeAll();
	     showcp();
 		 contentpane.validate();
	     contentpane.repaint();
	     d.dispose();
    	}
	});
	JPanel p2=new JPanel();
	p2.add(bb.okbutton);
	p2.add(bb.cancelbutton);
	co.add(p2);

	d.setTitle("Zus\u00E4tzliches Turnier einf\u00FCgen");
    d.pack();
    d.show();

	}

  	/**
  	 * Builds the bottom buttons: exit, export, print, help and, outside archive mode, the button
  	 * that closes the list.
  	 */
  	public JPanel getbuttonpane(){
	JPanel bup=new JPanel();
	b=new Button();
	b.exitbutton.addActionListener (new ActionListener(){
	public void actionPerformed(ActionEvent e){
		// Saves only when a cell was edited; setzecp and the popup actions save on their own.
		if (dirty2) speicherdatei();
		dispose();
	}});
	b.neubutton.setText("Neu Liste erstellen");
	b.neubutton.setToolTipText("Neue Liste beginnen");
	b.exportbutton.setToolTipText("Abrechnung f\u00FCr E-Mail-Versand als HTML- und CSV-Datei exportieren");
	b.neubutton.addActionListener(new ActionListener(){
		public void actionPerformed (ActionEvent ae){
			neueliste();
		}});
	b.printbutton.addActionListener(new ActionListener(){
		public void actionPerformed (ActionEvent ae){
			drucke();
		}});
	b.exportbutton.addActionListener(new ActionListener(){
		public void actionPerformed (ActionEvent ae){
     		// Export writes the HTML pair and then the CSV file, collecting their paths in
     		// filevector. An IOException in either one sets exporterror and errorstring.
     		exporterror=false;
     		errorstring="";
     		filevector= new Vector();
    		speichercsv();
    		speichercsv2();
    		if (exporterror){
		      JOptionPane.showMessageDialog(null, 

		      	"Beim Exportieren der Daten ist ein Fehler aufgetreten, \n"
            + errorstring+"\n\n"+
                                    "bitte erneut versuchen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
				} else if(alt){
          JOptionPane.showMessageDialog(null,"Die Daten f\u00FCr die CP-Abrechnung wurden erfolgreich exportiert.","Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
        }else{
          // Option indexes: 0 stops here, 1 sends at once, and 2 first asks for extra text.
          Object[] ant=new Object[3];
          ant[1]="Senden";
          ant[2]="Mit zus\u00E4tzlichen Infos senden";
          ant[0]="Nein";
					int retant=JOptionPane.showOptionDialog(null,
					 "<html>Die Daten f\u00FCr die CP-Abrechnung wurden erfolgreich exportiert.<br><br>"+
					 "Die Reiseabrechnung direkt an den DBV senden?<br>(Nur bei vorhandenen Internetanschlu\u00DF m\u00F6glich)<br><br>"+
					 "<font color=red>Bitte keine Testdateien versenden!</font></html>",
            "Merlin - INFO",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,null,ant,ant[0]);
          if (retant > 0){
            // send is a one-slot array so the dialog's listeners can change it. The extra-text
            // branch resets it to 0 and only the send button sets it back to 1, so cancelling or
            // closing that dialog sends nothing.
            final int[] send=new int[1];
            send[0]=1;
            String info="Anbei die CP-Abrechnung f\u00FCr die Bridgereise "+reisename+" von "+clubprt;
            info+=" vom "+datformat.format(datum1)+" bis "+datformat.format(datum2)+lf;
            if (retant==2){
            	send[0]=0;
            	// createDialog yields a modal dialog, so setVisible(true) returns only after a
            	// button hides it and the typed text can be read.
            	final JDialog dia= (new JOptionPane()).createDialog(null,"Merlin - Eingabeformular");
            	JPanel p0=new JPanel();
            	JPanel p2 =new JPanel();
            	JLabel l0=new JLabel("Bitte geben sie die zus\u00E4tzlichen Informationen f\u00FCr den DBV ein");
            	final JTextArea ta=new JTextArea(7,30);
            	ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),ta.getBorder()));
            	JPanel p1=new JPanel();
            	Button b=new Button();
            	p1.add(b.sendbutton);
            	p1.add(b.cancelbutton);
            	p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
            	p2.add(l0);
            	p0.add(p2);
            	p0.add(new JScrollPane(ta));
            	p0.add(p1);
            	dia.setContentPane(p0);
            	b.sendbutton.addActionListener(new  ActionListener(){
              	public void actionPerformed(ActionEvent e){
                  send[0]=1;
                  dia.setVisible(false);
                }
              });
            	b.cancelbutton.addActionListener(new  ActionListener(){
              	public void actionPerformed(ActionEvent e){
              		dia.setVisible(false);
              	}
              });
            	dia.pack();
            	dia.setVisible(true);        
              if (send[0]==1) info+=lf+ta.getText()+lf;         
          	}           
            info+=lf+lf+"Mit besten Gr\u00FC\u00DFen"+lf+mer.lizenz+lf;
            info+=lf+lf+"Die Abrechnung wurde erstellt und versendet mit Merlin-Version "+mer.versiona+"."+mer.versionb+mer.versionc+lf;
            info+="R\u00FCckfragen bitte direkt an den Reiseveranstalter."+lf+
               "Die als Absender angegebene Mail-Adresse \"versand@programm.example\" bitte nur f\u00FCr Programmfehler "+
               "bzw. \u00C4nderungsw\u00FCnsche in den Dateien nutzen.";
            
            if (send[0] > 0){
    		        	String betreff="Reiseabrechnung "+clubprt+" - "+reisename;
              	String host=mer.host2;
              	String from=clubprt+" <versand@programm.example>";
            	 	username=mer.username2;
                password = mer.password2;
					      // The setting read from mer.spaaus1 is replaced by true, so the session
					      // property always requests SMTP authentication.
					      boolean spaaus=mer.spaaus1;
					      spaaus=true;
					      Vector gesendet=new Vector();
            	try{
              		// These puts go into the JVM's own system properties object, so the mail host
              		// setting stays in place after this method.
              		Properties props = System.getProperties();
              		props.put("mail.smtp.host", host);
              		props.put("mail.smtp.auth",""+spaaus);
              		Authenticator auth = new PopupAuthenticator();
              		// host and credentials are passed again to connect below.
              		Session session = Session.getInstance(props, auth);
              		MimeMessage message = new MimeMessage(session);
              
              		String [] sta=new String[1];
			        sta[0]="de";
              		message.setContentLanguage(sta);
              		message.setFrom(new InternetAddress(from));
              		message.addRecipient(Message.RecipientType.TO,new
			        		InternetAddress("abrechnung@empfaenger.example"));
              		String [] to=new String[1];
              		to[0]="DBV-Gesch\u00E4ftsstelle";
					
              	    // Record for the sent-mail log: [0] time, [1] short title, [2] recipient
              	    // labels, [3] and [4] empty arrays, [5] subject, [6] body, [7] attachment
              	    // paths, [8] sender.
              	    Object[] mailob=new Object[9];
              	    mailob[0]= new Date();
              	    mailob[1]="Reiseabrechnung "+clubprt;
              	    mailob[8]=from;
              	    mailob[2]=to;
              	    to= new String [0];
              	    mailob[3]=to;
              	    mailob[4]=to;
              	    mailob[5]= betreff;
              	    mailob[6]= info;
              	    mailob[7]= filevector;
                
              	    // The existing log is read first; if it cannot be read, the log is later
              	    // rewritten with only this message.
              	    try (FileInputStream iofile = new FileInputStream(mer.home+"/email/send.mail")){
                	    ObjectInputStream in = new ObjectInputStream(iofile);
                	    gesendet=(Vector)in.readObject();
            	        in.close();
              	    }catch(Exception e2){};
              		message.setSubject(betreff);

              		MimeBodyPart mesbody=new MimeBodyPart();
              		MimeMultipart multi=new MimeMultipart();
			          // The body goes out as ISO-8859-1 text, followed by one attachment part per
			          // exported file, each named after its file.
			          mesbody.setText(info, "iso-8859-1");
              		multi.addBodyPart(mesbody);
              		for (int i=0;i<filevector.size();i++){
              			String filename=(String)filevector.elementAt(i);
                		mesbody=new MimeBodyPart();
                		DataSource source=new FileDataSource(filename);
                		mesbody.setDataHandler(new DataHandler(source));
                		mesbody.setFileName((new File(filename)).getName());
                		multi.addBodyPart(mesbody);
               		}
              		message.setContent(multi);
              		Transport transport = session.getTransport("smtp");
              		// The connection uses the host and account fields explicitly; the
              		// authenticator supplies the same username and password.
              		transport.connect(host,username,password);
              		transport.sendMessage(message, message.getAllRecipients());
              		transport.close();
              		JOptionPane.showMessageDialog(null, "Die CP-Abrechnung wurde versendet","Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
              		// The log is updated only after a successful send, and failures while writing
              		// it are ignored.
              		try{
           		         gesendet.add(mailob);
		                 FileOutputStream iofile=new FileOutputStream(mer.home+"/email/send.mail");
		                 ObjectOutputStream out=new ObjectOutputStream(iofile);
		                 out.writeObject( gesendet);
		                 out.close();
              	   	}catch (Exception e1){}
					}catch(Exception maile){
						JOptionPane.showMessageDialog(null, "Die CP-Abrechnung konnte nicht versendet werden:\n "+maile.getMessage(),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
					}	
        	}
       	}
	}
  	}
	});
	mer.mainHB.enableHelpOnButton(b.helpbutton,"club.cpliste2",null);
	bup.add(b.exitbutton);
	bup.add(b.exportbutton);
	bup.add(b.printbutton);
	if (!alt)bup.add(b.neubutton);
	bup.add(b.helpbutton);
	return bup;
  } 
 
 
/**
 * Collects rows for the certificate window. In mode 1 it takes the members whose Index number lies
 * between prtfirst and prtlast; otherwise it takes every selected member row from view row 2 on.
 * Each member with a CP sum above 0 adds an array with the name at [0] and the sum as text at [2];
 * [1] and [3] stay empty.
 */
public void getzertifikate (CPZertifikateAus cpaus,int mod){
	int aktzeile;
	
		if (mod==1){
			for (aktzeile=prtfirst;aktzeile<=prtlast;aktzeile++){
				int i=0;
			 	// The Index column shows the model row plus 1, so the view row for Index n is the
			 	// j whose sorter entry is n-1; for example, Index 5 is found where indexes[j] is
			 	// 4.
			 	int j=0;
			 	while (tabsorter.indexes[j]!=aktzeile-1)j++;
			 	i=j;
			 	System.out.println("Drucke Zeile: "+aktzeile+"-"+i+" Sorter: "+tabsorter.indexes[j]);
				int cpret=((Integer)tabelle.getValueAt(i,6)).intValue();
			 	if (cpret>0){
			 		Object[] pob=new Object[4];
			 		// The name is Anrede, then Titel, Vorname and surname, each added with a space
			 		// only when non-empty; column 6 supplies the CP sum.
			 		String str=(String)tabelle.getValueAt(i,1);
					if (((String)tabelle.getValueAt(i,2)).length()>0) str=str+" "+(String)tabelle.getValueAt(i,2);
 		      		if (((String)tabelle.getValueAt(i,3)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,3);
 		      		if (((String)tabelle.getValueAt(i,4)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,4);
 		      		pob[0]=str;
 		      		System.out.println("Name: "+str);
 		      		pob[2]=""+cpret;
 		      		pob[1]="";
 		      		pob[3]="";
 		      		cpaus.cppunkte.add(pob);
 		      	}
 		    }
 		} else{
			for (int i=2;i<tabelle.getRowCount();i++){
				if (tabelle.getSelectionModel().isSelectedIndex(i)){
					int cpret=((Integer)tabelle.getValueAt(i,6)).intValue();
			 	 	if (cpret>0){
			 			Object[] pob=new Object[4];
			 			String str=(String)tabelle.getValueAt(i,1);
 		    		   if (((String)tabelle.getValueAt(i,2)).length()>0) str=str+" "+(String)tabelle.getValueAt(i,2);
 		      		   if (((String)tabelle.getValueAt(i,3)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,3);
 		      		   if (((String)tabelle.getValueAt(i,4)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,4);
 		      			pob[0]=str;
 		      			System.out.println("Name: "+str);
 		      			pob[2]=""+cpret;
 		      			pob[1]="";
 		      			pob[3]="";
 		      			cpaus.cppunkte.add(pob);
 		      		}
				}
			}		
		
		}
}

/**
 * Same row choice for the journal, but a row qualifies by column 7, the count of tournaments with
 * a place. Each array also carries the view row at [4] and the member's entry vector at [5].
 */
public void getzertifikate (JournalAus cpaus,int mod){
	int aktzeile;
	
		if (mod==1){
			for (aktzeile=prtfirst;aktzeile<=prtlast;aktzeile++){
				int i=0;
			 	// As above, Index number n is found at the view row whose sorter entry is n-1.
			 	int j=0;
			 	while (tabsorter.indexes[j]!=aktzeile-1)j++;
			 	i=j;
			 	System.out.println("Drucke Zeile: "+aktzeile+"-"+i+" Sorter: "+tabsorter.indexes[j]);
				int cpret=((Integer)tabelle.getValueAt(i,7)).intValue();
			 	if (cpret>0){
			 		Object[] pob=new Object[6];
			 		String str="";
			 		// Anrede is used only when Vorname is empty. Anrede F, no title, Vorname V and
			 		// surname N give " V N" with a leading space, while an empty Vorname gives "F
			 		// N".
			 		if (((String)tabelle.getValueAt(i,3)).length()==0) str=(String)tabelle.getValueAt(i,1);
					if (((String)tabelle.getValueAt(i,2)).length()>0) str=str+" "+(String)tabelle.getValueAt(i,2);
 		      		if (((String)tabelle.getValueAt(i,3)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,3);
 		      		if (((String)tabelle.getValueAt(i,4)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,4);
 		      		pob[0]=str;
 		      		System.out.println("Name: "+str);
 		      		pob[2]=""+cpret;
 		      		pob[1]="";
 		      		pob[3]="";
 		      		pob[4]= new Integer(i);
 		      		// indexes[i] turns the view row into the model row, which is also the member's
 		      		// position in pliste.
 		      		pob[5]=(Vector)pliste.elementAt(tabsorter.indexes[i]);
 		      		cpaus.cppunkte.add(pob);
 		      	}
 		    }
 		} else{
			for (int i=2;i<tabelle.getRowCount();i++){
				if (tabelle.getSelectionModel().isSelectedIndex(i)){
					int cpret=((Integer)tabelle.getValueAt(i,7)).intValue();
			 	 	if (cpret>0){
			 			Object[] pob=new Object[6];
			 			String str="";
			 			if (((String)tabelle.getValueAt(i,3)).length()==0) str=(String)tabelle.getValueAt(i,1);
 		    		   if (((String)tabelle.getValueAt(i,2)).length()>0) str=str+" "+(String)tabelle.getValueAt(i,2);
 		      		   if (((String)tabelle.getValueAt(i,3)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,3);
 		      		   if (((String)tabelle.getValueAt(i,4)).length()>0)str=str+" "+(String)tabelle.getValueAt(i,4);
 		      			pob[0]=str;
 		      			System.out.println("Name: "+str);
 		      			pob[2]=""+cpret;
 		      			pob[1]="";
 		      			pob[3]="";
 		      			pob[4]= new Integer(i);
 		      			pob[5]=(Vector)pliste.elementAt(tabsorter.indexes[i]);
 		      			cpaus.cppunkte.add(pob);
 		      		}
				}
			}		
		
		}
}



/**
 * Modal dialog choosing between the statement printed through this Printable, a certificate window
 * and a journal window, and between a range of Index numbers and the selected rows. It returns 1
 * once output is started or shown, and 2 when the dialog or the printer choice is cancelled;
 * neueliste relies on these two values.
 */
public int drucke(){
	final JDialog dia= new JDialog();
	dia.setModal(true);
	Container con=dia.getContentPane();
	JPanel p=new JPanel();
	JPanel p1=new JPanel();
	p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
	retint=new int[3];
	firstindex=1;
	// The default range runs from 1 to the number of member rows, which is the row count minus the
	// two info rows.
	lastindex=tabelle.getRowCount()-2;
	// Both buttons are created selected, but a ButtonGroup deselects a selected button added after
	// another selected one, so r1 (certificates) ends up as the default.
	JRadioButton r1=new JRadioButton("CP-Sammelzertifikate",true);
	JRadioButton r2=new JRadioButton("CP-Abrechnung f\u00FCr Verband",true);
	JRadioButton r3=new JRadioButton("\"Reisejournal\"");
	ButtonGroup bg = new ButtonGroup();
	JLabel empty=new JLabel(" ");
	empty.setFont(new Font("Arial",Font.BOLD,5));
	bg.add(r1);
	bg.add(r2);
	bg.add(r3);
	p1.add(r2);
	p1.add(empty);
	p1.add(r1);
	p1.add(r3);

	JPanel p2=new JPanel();
	JPanel p4=new JPanel();
	JPanel p5=new JPanel();
	JPanel p3=new JPanel();
	p2.setLayout(new FlowLayout(FlowLayout.LEFT));
	p5.setLayout(new FlowLayout(FlowLayout.LEFT));
	p4.setLayout(new FlowLayout(FlowLayout.LEFT));

	p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

	JRadioButton r11=new JRadioButton("Ausdruck f\u00FCr Index: ",true);
	JRadioButton r21=new JRadioButton("Selektierte Namen drucken");
	ButtonGroup bg1 = new ButtonGroup();
	bg1.add(r11);
	bg1.add(r21);
	p2.add(Box.createHorizontalStrut(15));
	p2.add(r11);
	p4.add(Box.createHorizontalStrut(15));
	p4.add(r21);
	WholeNumberField ab= new WholeNumberField(firstindex,3);
	p2.add(ab);
	JLabel tbl=new JLabel(" bis:");
	p2.add(tbl);
	WholeNumberField bis= new WholeNumberField(lastindex,3);
	p2.add(bis);

	// The range values are taken only when a field loses focus; until then prtfirst and prtlast
	// keep the defaults set below.
	ab.addFocusListener(new FocusAdapter(){
		public void focusLost(FocusEvent f){
			WholeNumberField ff=(WholeNumberField)f.getSource();
			prtfirst=ff.getValue();
	}});
	bis.addFocusListener(new FocusAdapter(){
		public void focusLost(FocusEvent f){
			WholeNumberField ff=(WholeNumberField)f.getSource();
			prtlast=ff.getValue();
	}});
	prtfirst=firstindex;
	prtlast=lastindex;

	Button b=new Button();
	b.okbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			dia.dispose();
			// retint starts zeroed, so closing the dialog with its window button counts as cancel.
			retint[0]=1;
			if (r1.isSelected()) retint[1]=1;
			if (r2.isSelected()) retint[1]=2;
			if (r3.isSelected()) retint[1]=3;
			if (r11.isSelected()) retint[2]=1;
			if (r21.isSelected()) retint[2]=2;

			}});
	b.cancelbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			dia.dispose();
			retint[0]=0;

			}});
	p3.add(b.okbutton);
	p3.add(b.cancelbutton);
	p5.add(p1);
	p.add(p5);
	p.add(p2);
	p.add(p4);
	p.add(p3);
	con.add(p);
	dia.pack();
	dia.setLocationRelativeTo(null);
	// show blocks because the dialog is modal, so retint already holds the choices when it
	// returns.
	dia.show();
	if (retint[0]>0){
		if (retint[1]==1){
			 			CPZertifikateAus cpaus=new CPZertifikateAus(this);
			 			Dimension dt=new Dimension();
			 			Dimension d2=new Dimension();
			 			d2=cpaus.getPreferredSize();
			 			dt=mer.desktop.getSize();
			 			dt.width=dt.width-20;
			 			dt.height=dt.height-20;
			 			// The window is sized to its preferred size, capped at the desktop size
			 			// minus 20 pixels; when it is taller than that, 20 pixels are added to its
			 			// width before capping.
			 			if (d2.height > dt.height) d2.width=d2.width+20;
			 			dt.height=Math.min(dt.height,d2.height);
			 			dt.width=Math.min(dt.width,d2.width);
			 			cpaus.setPreferredSize(dt);
              			mer.desktop.add(cpaus,2);
              			cpaus.pack();
              			cpaus.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        		      	cpaus.setVisible(true);	
			return 1;
		} else if (retint[1]==2){
	      		PrinterJob pj=PrinterJob.getPrinterJob();
		   	  	pj.setJobName("CP-Abrechnung");
		        	
		        	PageFormat pfd=new PageFormat();
					Paper pa=pfd.getPaper();
		        	// The paper is A4 in points, 595 by 842 at 72 per inch, with the whole sheet
		        	// imageable and printed in reverse landscape. The attribute set requests the
		        	// same for the print dialog.
		        	pa.setSize(595.559,841.606);
		        	pa.setImageableArea(0,0,595,841);
		        	pfd.setPaper(pa);
		        	pfd.setOrientation (PageFormat.REVERSE_LANDSCAPE);
		        	pj.setPrintable(this,pfd);
		        		        	
		        	HashPrintRequestAttributeSet hset= new HashPrintRequestAttributeSet();
					hset.add(OrientationRequested.REVERSE_LANDSCAPE);
		        	hset.add(MediaSizeName.ISO_A4);
					MediaPrintableArea pa1= new MediaPrintableArea(0,0,595/72f,841/72f,MediaPrintableArea.INCH);
					hset.add(pa1);
					hset.add(new Copies(1));
					try{
						pj.setPrintService(mer.printerservices[mer.printer]);
					}
					catch (Exception e1){
					}
					// With direct printing the configured service is used without a dialog;
					// otherwise the user's choice in the dialog decides.
					if(mer.dein.printdirect){
						try{
							pj.setPrintService(mer.printerservices[mer.printer]);
						}catch (Exception ex){
							ex.printStackTrace();
							return 2;
						}
					}else if(!pj.printDialog(hset)){
						toFront();
						return 2;
					}
					anzseitenyalt=1;
					printfirst=false;
					try{
						// maxseiten starts at 1 so that page 0 is requested, and print recomputes
						// it there; the job keeps asking for pages until print returns
						// NO_SUCH_PAGE.
						maxseiten=1;
						pj.print();
					}catch(Exception ex){
						ex.printStackTrace();
						JOptionPane.showMessageDialog(CpListe3.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Turnierliste - Clubpunkte",JOptionPane.ERROR_MESSAGE);
					}
		toFront();
		return 1;		
			  	} else{
			  final JournalAus cpaus=new JournalAus(this);
			 			Dimension dt=new Dimension();
			 			Dimension d2=new Dimension();
			 			d2=cpaus.getPreferredSize();
			 			dt=mer.desktop.getSize();
			 			dt.width=dt.width-20;
			 			dt.height=dt.height-20;
			 			if (d2.height > dt.height) d2.width=d2.width+20;
			 			dt.height=Math.min(dt.height,d2.height);
			 			dt.width=Math.min(dt.width,d2.width);
			 			cpaus.setPreferredSize(dt);
              			mer.desktop.add(cpaus,2);
              			cpaus.pack();
              			cpaus.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        		      	cpaus.setVisible(true);	
			return 1;
	}
	} else return 2;	

}	
		


/**
 * Makes sure the current tournament has a column. If its file name is not in turnamen, a column is
 * inserted in date order, with empty two-slot entries for every member and a six-slot header
 * holding date and name. An existing column is left untouched.
 */
public void getcp(){
	 String turstr= new File(tf.dateiname).getName();
	 // The tournament is identified by its file name without the directory.
	 int turniernr1=turnamen.indexOf(turstr);
	 if (turniernr1<0){
	 int i;
	 	for (i=0;i<turlist.size();i++){
	 	if (((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum)==false) break;
	 }

	 turniernr1=i;
	 for (int j=0;j<liste.size();j++){
		punkte=(Vector)liste.elementAt(j);
		for(int k=punkte.size();k<turlist.size();k++){
		   	Object[] ob=new Object[2];
		   	ob[0]=new Integer(0);
		   	ob[1]="";
		   	punkte.insertElementAt(ob,k);
		}
		Object[] ob=new Object[2];
		 ob[0]=new Integer(0);
		 ob[1]="";
		 punkte.insertElementAt(ob,i);	
	 }
	  turnamen.insertElementAt(turstr,i);
	  Object[] turob=new Object[6];
	  turob[0]=turnier.datum;
	  turob[1]="";
	  turob[2]="";
	  turob[3]=turnier.name;
	  turlist.insertElementAt(turob,i);
 	}
}


/**
 * Merges the current tournament's results into the list and saves it. A tournament already present
 * is first cleared for every member, so players no longer in the results lose their old entry; a
 * new tournament is inserted in date order. Each linked player then gets a six-slot entry: [0] CP,
 * [1] place or wins, [2] partner and opponents, [3] score, [4] pair or team number, [5] raw index.
 * Returns the result of speicherdatei.
 */
public boolean setzecp(){
// Formats one decimal with a comma and a trailing space; for example, 2.5 gives "2,5 ".
DecimalFormat sformat = new DecimalFormat("#0.0 ");
		 sformat.setMaximumFractionDigits(1);
		 sformat.setMinimumFractionDigits(1);
		 DecimalFormatSymbols fs=sformat.getDecimalFormatSymbols();
 		 fs.setGroupingSeparator(' ');
		 fs.setDecimalSeparator(',');
		 sformat.setDecimalFormatSymbols(fs);
// Percent with two decimals and a comma; the pattern multiplies by 100, so 0.5512 gives "55,12 %".
DecimalFormat prozentformater = new DecimalFormat("#0.00 %");
	         prozentformater.setMaximumFractionDigits(2);
	         prozentformater.setMinimumFractionDigits(2);
	         prozentformater.setDecimalFormatSymbols(fs);

	 String turstr= new File(tf.dateiname).getName();
	 int turniernr1=turnamen.indexOf(turstr);
	 System.out.println(turstr+" Index:"+turniernr1);
	 boolean neu=false;
	 // New tournament: i is the first position whose date is not before the tournament date, as in
	 // getneu.
	 if (turniernr1<0){
	 int i;
	 neu=true;

	 for (i=0;i<turlist.size();i++){
	 	if (((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum)==false) break;
	 }
	 turniernr1=i;
	 for (int j=0;j<liste.size();j++){
		punkte=(Vector)liste.elementAt(j);
		for(int k=punkte.size();k<turlist.size();k++){
		   	Object[] ob=new Object[6];
		   	ob[0]=new Integer(0);
		   	ob[1]="";
		   	ob[2]="";
		   	ob[3]= "";
		   	ob[4]= new Integer(0);
		   	ob[5]= new Integer(0);
		   	punkte.insertElementAt(ob,k);
		}
		Object[] ob=new Object[6];
		ob[0]=new Integer(0);
		ob[1]="";
		ob[3]="";
		ob[2]="";
		ob[4]= new Integer(0);
		ob[5]= new Integer(0);
		punkte.insertElementAt(ob,i);	
	 }
	  Object[] turob=new Object[6];
	  turnamen.insertElementAt(turstr,i);
	  turlist.insertElementAt(turob,i);

	}else{
		// Existing tournament: every member's entry at that column is reset to an empty six-slot
		// entry. A member whose vector is too short keeps none and is padded only if he receives a
		// result below.
		for (int l=0;l<liste.size();l++){
	 		Vector vec=(Vector)liste.elementAt(l);
	 		Object[] ob=new Object[6];
			ob[0]=new Integer(0);
			ob[1]="";
			ob[3]="";
			ob[2]="";
			ob[4]= new Integer(0);
			ob[5]= new Integer(0);
		    if (turniernr1<vec.size()) vec.set(turniernr1,ob);
		    
		}
	}

    Object[] turob=(Object[]) turlist.elementAt(turniernr1);
	// Headers with fewer than six slots, such as the four-slot external ones, are replaced by a
	// six-slot array.
	if (turob.length <6){
		turob=new Object[6];
		turlist.setElementAt(turob,turniernr1);
	}
	turob[0]=turnier.datum;
	turob[3]=turnier.name;

	String fstr="";
	String tstr="";
	String klnam="";
	// For tf.art 3 the type text is just turnier.art and no factor text is built.
	if (tf.art==3){
		tstr=turnier.art;
	}else {
		for (int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++){
			klasse=(KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);

			// cpfactor is in tenths: 20 gives "2-" and 15 gives "1,5-". Two classes with 10 and 15
			// give "1-/1,5-fach"; a Howell class with 7 tables and a Mitchell class with 12 give
			// the type text "H 7/M 12".
			if (klasse.cpfactor%10==0)fstr=fstr+""+klasse.cpfactor/10+"-";
			else fstr=fstr+""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
			if (turnier.art.equals("Individual")) tstr=tstr+"I ";
			else if (turnier.art.equals("Team")) tstr=tstr+"T ";
			else if (klasse.sortierung.equals("1-Linie")) tstr=tstr+"H "; //Howell
			else tstr=tstr+"M ";
			tstr=tstr+klasse.anztischecp;
			// Class names are joined with # in the same order as the factor and type parts.
			klnam=klnam+klasse.bezeichnung;
			if (ii <turnier.maxKlasse){
				fstr=fstr+"/";
				tstr=tstr+"/";
				klnam=klnam+"#";
			}
		}
		fstr=fstr+"fach";
	}
	turob[1]=fstr;
	turob[2]=tstr;
	turob[4]=klnam;
	// Slot 5 stores the number of days as text.
	turob[5]=turnier.tage+""; //Number of days

	for (int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++){
		klasse=(KlasseNeu)klassen.elementAt(ii-turnier.minKlasse);
		// Pokal and Liga results come as one TeamListeNeu per team inside the first name vector;
		// element 0 of each team vector is skipped.
		if (turnier.art.equals("Pokal")||(turnier.art.equals("Liga"))){//Saison-/Pokalturnier
			Vector teamnamen=(Vector)klasse.namen.elementAt(0);
			for (int i=0;i<teamnamen.size();i++){
				Vector hv=(Vector)teamnamen.elementAt(i);
				for (int j=1;j<hv.size();j++){
	 				TeamListeNeu pl=(TeamListeNeu)hv.elementAt(j);
	  				if (pl.teamnummer>0){
	  					for (int kk=0;kk<pl.anzpaare;kk++){
	  						for (int kkk=0;kkk<2;kkk++){
	  							// k walks both seats of every pair: pair kk and seat kkk give k =
	  							// 2*kk + kkk, so pair 1, seat 1 is k 3.
	  							int k=kk*2+kkk;
	  							if (pl.index[k]>0){
	  								// The liste position is the stored index divided by 100; for
	  								// example, 1234 gives 12. liste grows with new member vectors
	  								// up to that position, each holding empty entries for every
	  								// column up to this one.
	  								int index=pl.index[k]/100;
	  								for (int l=liste.size();l<=index;l++){
	  									Vector vec=new Vector();
	  									for (int ll=0;ll<=turniernr1;ll++){
	  										Object[] ob=new Object[6];
	  										ob[0]=new Integer(0);
	  										ob[1]="";
	  										ob[2]="";
	  										ob[3]= "";
	  										ob[4]= new Integer(0);
	  										ob[5]= new Integer(0);
	  										vec.add(ob);
	  									}
	  								  	liste.add(vec);
	  							  	}
	  							  	if (index < liste.size()){
	  							  		punkte=(Vector)liste.elementAt(index);
	  							  		// The member's own vector is padded so that the set at
	  							  		// turniernr1 stays in range.
	  							  		for (int l=punkte.size();l<=turniernr1;l++){
		  									Object[] ob=new Object[6];
	  										ob[0]=new Integer(0);
	  										ob[1]="";
	  										ob[2]="";
	  										ob[3]= "";
	  										ob[4]= new Integer(0);
	  										ob[5]= new Integer(0);
		  								  	punkte.add(ob);
	  									}
	  								  	Object[] ob=new Object[6];
	  								  	ob[0]=new Integer(pl.cp[k]);
	  								  	ob[4]=new Integer(pl.teamnummer);
										ob[5]=new Integer(pl.index[k]);
										// Wins are kept in tenths: 25 gives "2,5 Siege", and
										// exactly 10 gives "1,0 Sieg".
										double anzs=pl.siege[k]/10.0;
										if (pl.siege[k]==10) ob[1]=sformat.format(anzs)+"Sieg";
										else ob[1]=sformat.format(anzs)+"Siege";
		        						String partner="";
		  								String gegner="";
									   	// The partner is the other seat of the own pair, and every
									   	// other pair is appended as " / A - B".
									   	for (int kk1=0;kk1<pl.anzpaare;kk1++){
		        							if (kk1==kk){
		        								for (int kkk1=0;kkk1<2;kkk1++){
		        									if (kkk1!=kkk) partner=pl.spielername[kk1*2+kkk1];
		        								}
		        							} else{
		        								gegner=gegner+" / "+pl.spielername[kk1*2]+" - "+pl.spielername[kk1*2+1];
		        							}	
		        						}
	    								ob[2]=partner+gegner;
	    								// The score is the last value in pl.sp with " SP"
	    								// appended.
	    								ob[3]=((Integer)pl.sp.lastElement()).intValue()+" SP";
										punkte.set(turniernr1,ob);
	  								}
	  							}
	  						}	
	  					}	
	  				}		
	 			}
			}
	    } else if (turnier.art.equals("Team")){
			Vector teamnamen=(Vector)klasse.namen.elementAt(0);
			for (int i=0;i<teamnamen.size();i++){
				Vector hv=(Vector)teamnamen.elementAt(i);
				for (int j=1;j<hv.size();j++){
	 				TeamListe pl=(TeamListe)hv.elementAt(j);
	  				if (pl.teamnummer>0){
	  					for (int kk=0;kk<pl.anzpaare;kk++){
	  						for (int kkk=0;kkk<2;kkk++){
	  							int k=kk*2+kkk;
	  							if (pl.index[k]>0){
	  								int index=pl.index[k]/100;
	  								for (int l=liste.size();l<=index;l++){
	  									Vector vec=new Vector();
	  									for (int ll=0;ll<=turniernr1;ll++){
	  										Object[] ob=new Object[6];
	  										ob[0]=new Integer(0);
	  										ob[1]="";
	  										ob[2]="";
	  										ob[3]= "";
	  										ob[4]= new Integer(0);
	  										ob[5]= new Integer(0);
	  										vec.add(ob);
	  									}
	  								  	liste.add(vec);
	  							  	}
	  							  	if (index < liste.size()){
	  							  		punkte=(Vector)liste.elementAt(index);
	  							  		for (int l=punkte.size();l<=turniernr1;l++){
		  									Object[] ob=new Object[6];
	  										ob[0]=new Integer(0);
	  										ob[1]="";
	  										ob[2]="";
	  										ob[3]= "";
	  										ob[4]= new Integer(0);
	  										ob[5]= new Integer(0);
		  								  	punkte.add(ob);
	  									}
	  								  	Object[] ob=new Object[6];
	  								  	ob[0]=new Integer(pl.cp[k]);
	  								  	ob[4]=new Integer(pl.teamnummer);
										ob[5]=new Integer(pl.index[k]);
		        						// The place comes encoded as place*10 plus a tie count.
		        						// Here 30 gives "3 " and 32 gives "3/4 ", the range ending
		        						// at place + count - 1.
		        						int platzh=((Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1]).intValue();
		        						String plstr;
		        						if (platzh%10==0)plstr=""+platzh/10+" ";
		        						else plstr=""+platzh/10+"/"+(platzh/10+platzh%10-1)+" ";
		        						// With more than one class, the class letter is prefixed:
		        						// 'A' for ii 1 and 'B' for ii 2.
		        						if (turnier.maxKlasse > 1) ob[1]=(char)(65+ii-1)+" "+plstr;
		        						else ob[1]=""+plstr;
		        						String partner="";
		  								String gegner="";
									   	for (int kk1=0;kk1<pl.anzpaare;kk1++){
		        							if (kk1==kk){
		        								for (int kkk1=0;kkk1<2;kkk1++){
		        									if (kkk1!=kkk) partner=pl.spielername[kk1*2+kkk1];
		        								}
		        							} else{
		        								gegner=gegner+" / "+pl.spielername[kk1*2]+" - "+pl.spielername[kk1*2+1];
		        							}	
		        						}
	    								ob[2]=partner+gegner;
										System.out.println("SP.Size:"+pl.sp.size());
										// The team score is in tenths; for example, 123 gives
										// "12,3 SP".
										int imps=((Integer)((Object[])pl.imps.elementAt(klasse.durchgaenge))[5]).intValue();
	    								ob[3]=""+(imps/10)+","+(imps%10)+" SP";
										punkte.set(turniernr1,ob);
	  								}
	  							}
	  						}	
	  					}	
	  				}		
	 			}
			}
	    } else{
	    //Einzel-,Mitchel,Howell
	    for (int i=0;i<klasse.namen.size();i++){
			// Pair and individual events take one NameListe per pair or player from every name
			// vector, skipping element 0 again.
			Vector hv=(Vector)klasse.namen.elementAt(i);
			for (int j=1;j<hv.size();j++){
	 			NameListe pl=(NameListe)hv.elementAt(j);
	  			if (pl.nummer>0){
	  				for (int k=0;k<pl.anzspieler;k++){
	  					if (pl.index[k]>0){
	  						int index=pl.index[k]/100;
	  						for (int l=liste.size();l<=index;l++){
	  							Vector vec=new Vector();
	  							for (int ll=0;ll<=turniernr1;ll++){//Leere für nicht gespielte Turniere einfügen
	  								Object[] ob=new Object[6];
	  								ob[0]=new Integer(0);
	  								ob[1]="";
	  								ob[2]="";
	  								ob[3]= "";
	  								ob[4]= new Integer(0);
	  								ob[5]= new Integer(0);
	  								vec.add(ob);
	  							}
	  							liste.add(vec);
	  						}
	  						if (index < liste.size()){
	  							punkte=(Vector)liste.elementAt(index);
	  							for (int l=punkte.size();l<=turniernr1;l++){//Leere für nicht gespielte Turniere einfügen
	  								Object[] ob=new Object[6];
	  								ob[0]=new Integer(0);
	  								ob[4]= new Integer(0);
	  								ob[1]="";
	  								ob[2]= "";
	  								ob[3]= "";
	  								ob[5]= new Integer(0);
	  								punkte.add(ob);
	  							}
	  							Object[] ob=new Object[6];
	  							ob[0]=new Integer(pl.cp);
	  							ob[4]=new Integer(pl.nummer);

	  							Object[] paarerg=(Object[])pl.punkte.elementAt(klasse.durchgaenge);
	  							// The place code is slot 10 of the result stored at index
	  							// klasse.durchgaenge.
	  							int platzh=((Integer)paarerg[10]).intValue();
	  							String plstr;
	  	  						// Here the range ends at place + count, so 32 gives "3/5 ".
	  	  						if (platzh%10==0)plstr=""+platzh/10+" ";
	  	  						else plstr=""+platzh/10+"/"+(platzh/10+platzh%10)+" ";
	  	  						if (turnier.maxKlasse > 1) ob[1]=(char)(65+ii-1)+" "+plstr;
	  	  						else ob[1]=""+plstr;
	        					ob[5]=new Integer(pl.index[k]);
	        					// The partner slot ends up with the name of the last other player
	        					// in the same list.
	        					for (int k1=0;k1<pl.anzspieler;k1++){
	        						if (k1!=k) ob[2]=pl.spielername[k1];
	        					}
	  							// With top above 1, slot 3 divided by slot 4 and by ten is
	  							// formatted as a percentage, so 5500/1000/10 = 0.55 gives "55,00
	  							// %". With top of plus or minus 1, slot 3 in tenths becomes
	  							// points, so 125 gives "12,5 Pkt.". Otherwise the same text
	  							// carries IMPs.
	  							if (klasse.top>1) {
	  								plstr=prozentformater.format((float)((Integer)paarerg[3]).intValue()/((Integer)paarerg[4]).intValue()/10f);
	  								ob[3]=plstr;
	  							} else if (Math.abs(klasse.top)==1) ob[3]=((Integer)paarerg[3]).intValue()/10+","+(Math.abs(((Integer)paarerg[3]).intValue())%10)+" Pkt.";
	  							else {
	  								ob[3]=((Integer)paarerg[3]).intValue()/10+","+(Math.abs(((Integer)paarerg[3]).intValue())%10)+" IMPs";
	  								
	  							}
	  		  					punkte.set(turniernr1,ob);
	  					}
	  				}
	  			}
	  		}
	  	}
	  	}
	   }
	 // Sets cpueberstat on each class once its results are merged.
	 klasse.cpueberstat=true;
	 }
	 
	 // The info text names the file and the 1-based column, and says whether the column was new or
	 // overwritten.
	 if (neu) infostring=turnier.name+" (Datei "+turstr+")\n"+" Clubpunkte f\u00FCr neues Turnier in Datei "+cpdateiname+" an Position: "+(turniernr1+1)+" gespeichert";
	 else infostring=turnier.name+" (Datei "+turstr+")\n"+" Clubpunkte f\u00FCr Turnier in Datei "+cpdateiname+" an Position : "+(turniernr1+1)+" \u00FCberschrieben";
     // The period is widened to the first and last tournament dates; turlist is kept in date
     // order, so these are the extremes.
     if (datum1.after((Date)((Object[])turlist.firstElement())[0])) datum1=(Date)((Object[])turlist.firstElement())[0];
 	 if (datum2.before((Date)((Object[])turlist.lastElement())[0])) datum2=(Date)((Object[])turlist.lastElement())[0];
     boolean retb=true;
     retb=(speicherdatei());
     tf.textstatus();
 	return (retb);
	}


/**
 * Reads the list file from reise/ in the order speicherdatei writes it: turnamen, turlist, liste,
 * datum1, datum2. anzz counts completed reads so that a file ending early can still be accepted.
 */
public boolean ladedatei(){
 if (cpdateiname.equals("")){
      	errorstring="Kein Dateiname angegeben";
	 return false;
   }	
   int anzz=0;
   FileInputStream cpfile=null;
   try{
   	  File infile= new File("reise/"+cpdateiname);
   	  cpfile=new FileInputStream(infile);
      ObjectInputStream in = new ObjectInputStream(cpfile);
      turnamen=(Vector)in.readObject();
      anzz++;
      turlist=(Vector)in.readObject();
      anzz++;
      liste=(Vector)in.readObject();
      anzz++;
      datum1=(Date)in.readObject();
      anzz++;
      datum2=(Date)in.readObject();
      anzz++;
      in.close();
      return true;
   	}
   	catch (FileNotFoundException fnfe){
   	  // Only a frame opened from a tournament (mod 0) creates a missing file, empty and dated
   	  // today; the others report the file as missing.
   	  if (mod!=0){
   	  	errorstring="Datei "+cpdateiname+" nicht gefunden\n"+fnfe.getMessage();
		return false;
	  }
	  else {
  	  	liste=new Vector();
  	  	turlist= new Vector();
  	  	turnamen= new Vector();
	    datum1=new Date();
		datum2=new Date();
	  	return(speicherdatei());
   	  }
    }
	catch (IOException eout){
	  System.err.println("Lese-Fehler Turnierliste - CP-Datei Position: "+anzz+" "+eout.getMessage());
	  boolean trw=false;
	  errorstring="Lesefehler in Datei "+cpdateiname+"\n"+eout.getMessage();
	  // After three reads both dates are missing, so the period starts at the first tournament's
	  // date and ends today. After four reads only the end date is replaced. Fewer completed reads
	  // fail.
	  if (anzz==3) {
	  	datum1=((Date)((Object[])turlist.elementAt(0))[0]);
		datum2=new Date();
	  	trw=true;
	  	errorstring="";
	  }
	  if (anzz==4) {
		datum2=new Date();
	  	trw=true;
	    errorstring="";
	  }
	  return trw;
	  
    }
    catch (ClassNotFoundException cfe){
      	System.err.println("class not found (CP-Datei Zweitmitglieder) "+cfe.getMessage());
        errorstring="Unbekannte Java-Klasse \n"+cfe.getMessage();
       return false;
    }
    finally{
      try{
        if (cpfile!=null) cpfile.close();
      }catch (IOException ce){}
    }
}

/**
 * Writes the five objects to reise/ in the order ladedatei expects. Returns false with errorstring
 * set when the file cannot be written.
 */
public boolean speicherdatei(){
	try{
   	  FileOutputStream cpfile=new FileOutputStream("reise/"+cpdateiname);
      ObjectOutputStream out = new ObjectOutputStream(cpfile);
      out.writeObject(turnamen);
      out.writeObject(turlist);
      out.writeObject(liste);
      out.writeObject(datum1);
      out.writeObject(datum2);
      out.close();
   	}
   	catch (FileNotFoundException fnfe){
      	errorstring="Datei "+cpdateiname+"nicht gefunden\n"+fnfe.getMessage();
      	System.err.println("Datei nicht gefunden (CP-Datei Zweitmitgleider speichern) "+fnfe.getMessage());
 	  return false;
	}
	catch (IOException eout){
	  errorstring="Schreibfehler in Datei "+cpdateiname+"\n"+eout.getMessage();
	  System.err.println(errorstring);
	  return false;
    }
    // The info text gains a saved notice after each successful write.
    infostring=infostring+"\nDatei neu gespeichert";
    return true;
 }
    	  
  
 	
	/**
	 * Table model over nliste, pliste and turlist, with rows and columns laid out as in showcp.
	 * Tournament cells return the stored entry arrays, which CPRenderer and CPEditor unpack.
	 */
	class TabModel extends AbstractTableModel {
      String[] columnNames;
      Vector columnNamesv;
       
      TabModel(String[] kopf){
	    columnNames=kopf;
	    columnNamesv=null;
	  }

      TabModel(Vector kopf){
	    columnNames=null;
	    columnNamesv=kopf;
	  }

      public int getColumnCount(){
	  	int i=0;
	    if (columnNames!= null) i=columnNames.length;
	    if (columnNamesv != null) i=columnNamesv.size();
	    return i;
	  }
      public int getRowCount(){
	  	// Two rows beyond the members hold each tournament's factor and type texts.
	  	return pliste.size()+2;
	  }
      public String getColumnName(int col){
	    if (columnNames != null) return columnNames[col];
	    return (String)columnNamesv.elementAt(col);
	  }
      public Object getValueAt(int row, int col) {
		  
	 	// Model row nliste.size() is the factor row and the next one the type row; their
	 	// non-tournament columns return null.
	 	if (row==nliste.size()) {
	 	  if((col>7)&&(col<= turlist.size()+7)) return (String)((Object[])turlist.elementAt(col-8))[1];
	 	  else return null;  
	    }  
	    if (row==nliste.size()+1) {
	 	  if((col>7)&&(col<= turlist.size()+7)) return (String)((Object[])turlist.elementAt(col-8))[2];
	 	  else return null;  
	     }

	    // Column 0 is the model row plus 1, which is what the Index numbers in drucke refer to.
	    if (col==0) return new Integer(row+1);
	    if ((col<6) && (row<nliste.size())){
  	    Vector pv=(Vector)nliste.elementAt(row);
  	    return (String)pv.elementAt(col-1);
      }
      // A member's tournament cell returns the stored array itself; a column beyond the member's
      // vector returns null.
      if((col>7)&&(col<= turlist.size()+7)){
  	  	int cpp=0;
  	   	if (row<pliste.size()){
  	  	    Vector pv=(Vector)pliste.elementAt(row);
  		    if (col-8 <pv.size()) {
  		    	Object[] ob=(Object[])pv.elementAt(col-8);
  		    return ob;
  		    }
  		}  
  	   }
  	   // Column 6 adds the CP of every entry, while column 7 counts only entries with a non-empty
  	   // place text.
  	   if (col==6){
  	   	int cpp=0;
  	   	if (row<pliste.size()){
  	  	    Vector pv=(Vector)pliste.elementAt(row);
	  	    for (int i=0;i<pv.size();i++) cpp=cpp+((Integer)((Object[])pv.elementAt(i))[0]).intValue();
  		  	return (new Integer(cpp));
  	   	}
  	   }  	 
  		if (col==7){
  	   	int cpp=0;
  	   	if (row<pliste.size()){
  	  	    Vector pv=(Vector)pliste.elementAt(row);
	  	    for (int i=0;i<pv.size();i++){
	  	    	if (!((String)((Object[])pv.elementAt(i))[1]).equals("")) cpp++;
	  	    }
  		  	return (new Integer(cpp));
  	   	}
  	   }
  	   	
  	   return null;
	   }
        
      public boolean isCellEditable(int row,int col){
	  	// The column one past the last tournament also reports as editable.
	  	if(col==turlist.size()+8) return true;
	  	if((col>7)&&(col<= turlist.size()+7)){
	  	 	Object[] oh=(Object[])turlist.elementAt(col-8);
	  	 	System.out.println("Col"+col+" L: "+oh.length);
	  	 	return true;
	  	}
	  	else return false;
	  }
	  public Class getColumnClass(int c) {
	  	if((c>7)&& (c<= turlist.size()+7)){
	  	 	Object[] oh=(Object[])turlist.elementAt(c-8);

	  	 	// External tournaments with four-slot headers report String and all others Integer;
	  	 	// the shown text comes from CPRenderer either way.
	  	 	if (oh.length==4) return (new String(" ").getClass());
	  	 		return (new Integer(0).getClass());
	  	}

	 	if (getValueAt(0,c)!=null)return getValueAt(0,c).getClass();
	 	return (new String(" ").getClass());
	   }
	   public void setValueAt(Object value, int row ,int col){
    	 // Only slots 0 and 1, CP and place, are copied from the editor's array, and only for
    	 // member rows whose vector reaches the column.
    	 if ((col>7)&&(col<= turlist.size()+7)&&(row<nliste.size())){
  	  	 	Vector pv=(Vector)pliste.elementAt(row);
  		    if ((col-8 <pv.size())&&(value!=null)) {
  		    	Object[] ob=(Object[])pv.elementAt(col-8);
	  	   		ob[0]=((Object[])value)[0];
	  	   		ob[1]=((Object[])value)[1];
	  	   	dirty2=true;
  		    }
  		}
    	// startindex is set to 0 for the resort and restored to 2 afterwards, the value showcp
    	// leaves it at.
    	tabsorter.startindex=0;
	  	fireTableCellUpdated(row,col);
	  	if (getRowCount()>2){
	  	  tabsorter.sortByColumn(0,true);
	  	  tabsorter.sortByColumn(3,true);
	  	  tabsorter.sortByColumn(4,true);
	    }
	  	  tabsorter.startindex=2;
	  }
}	

  /**
   * Draws one page of the statement. Names go 20 per page, and tournament columns are split into
   * sheets that fit the width, plus a final carry-over sheet when more than one is needed; page pi
   * shows name block pi/anzseiteny on sheet pi%anzseiteny. Example: 45 names and three column
   * sheets give 3 name blocks and 4 sheets, so 12 pages, and page 5 is names 21-40 on sheet 2.
   */
  public int print(Graphics g,PageFormat pf,int pi)throws PrinterException {
	 System.out.println("Drucke Seite: "+pi+" von "+maxseiten);
	 if (pi>=maxseiten) return Printable.NO_SUCH_PAGE;
	 // Toggled on every call, so the column widths below are measured on the first, third and
	 // later odd calls and reused in between.
	 printfirst=!printfirst;
     Graphics2D g2=(Graphics2D)g;
     Font f=new Font("Arial",Font.PLAIN,13);
     Font f2=new Font("Arial",Font.BOLD,9);
     Font f1= new Font("Arial",Font.PLAIN,9);
     Font f3= new Font("Arial",Font.ITALIC,7);
     g2.setFont(f);
     g2.setStroke(new BasicStroke(0.5f));
     int hoch=g2.getFontMetrics().getHeight();
     double height=pf.getImageableHeight();
     double width=pf.getImageableWidth();
     g2.translate(pf.getImageableX(),pf.getImageableY());
     g2.setColor(Color.black);
	 // A fixed margin of 20 points on the left and 10 at the top inside the imageable area.
	 g2.translate(20,10); 	        
     String str;
     if(datum1==null) datum1=new Date();
     if(datum2==null) datum2=new Date();
	 int anzclnamen=0;
	 Vector namenindex=new Vector();	 
	 // Every member row is printed; namenindex maps a print position to its view row minus 2.
	 for (int i=0;i<tabelle.getRowCount()-2;i++){
	  	anzclnamen++;
	  	namenindex.add(new Integer(i));
	 }
	  
	 // Example: 45 names give 2.25 and therefore 3 name blocks.
	 double hd=((double)anzclnamen)/20f;
	 int anzseitenx=(int)Math.ceil(hd);
	 int anzseiteny=1;
str="Clubpunktabrechnung "+reisename+" (Anzahl Teilnehmer: "+anzteilnehmer+")";
     g2.drawString(str,0,hoch);
	 str=" Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
	 g2.drawString(str,(int)(width-60-g2.getFontMetrics().stringWidth(str)),hoch);
     g2.setFont(f2);
     int hoch1=g2.getFontMetrics().getHeight();
     int x0=0,x1=0,xe=0;
     // x0 is the widest name in the small bold font, so names can be right-aligned against the
     // Platz/CP labels.
     for (int i=0;i<tabelle.getRowCount();i++){
     	if (namenindex.contains(new Integer(i))){

	 		String str1=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));
	 		String str2=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));
	 		if ((str2==null) || str2.length()<=0) str=str1;
	 	    else str=str1+" "+str2;
	 		str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
	 		str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
	 		x0=Math.max(x0,g2.getFontMetrics().stringWidth(str));
		}
   	}
    x0=x0+2;
  	x1=g2.getFontMetrics().stringWidth("Platz");

    xe=g2.getFontMetrics().stringWidth("Summe");
    x1=Math.max(x1,g2.getFontMetrics().stringWidth("CP"));
    xe=Math.max(xe,g2.getFontMetrics().stringWidth("Blatt 88"));
    xe=Math.max(xe,g2.getFontMetrics().stringWidth("CP von"));
	int maxanznamen=tabelle.getRowCount()-2;
	maxanznamen=anzclnamen;
	// Each tournament column is as wide as its date, factor and type texts, and at least " 8,0
	// Siege " when the type text is Pokal.
	if (printfirst){
	 xn=new int[turlist.size()];
	 xns=new int[turlist.size()];
	 for (int i=0;i<turlist.size();i++){
	 	str=datformat.format(((Date)((Object[])turlist.elementAt(i))[0]));
	  	String str1=(String)((Object[])turlist.elementAt(i))[1];
	  	String str2=(String)((Object[])turlist.elementAt(i))[2];
	  	xn[i]=g2.getFontMetrics(f2).stringWidth(str);
	  	xn[i]=Math.max(xn[i],g2.getFontMetrics(f2).stringWidth(str1));
	  	xn[i]=Math.max(xn[i],g2.getFontMetrics(f2).stringWidth(str2));
	  	if (str2.equals("Pokal"))xn[i]=Math.max(xn[i],g2.getFontMetrics(f2).stringWidth(" 8,0 Siege "));
	 }
	}
	 xns[0]=10;

	 // Columns are placed left to right, 5 points apart, starting at 10. A column that would pass
	 // the width left after names, labels, the sum column and 50 points starts a new sheet at 10.
	 for (int i=1;i<turlist.size();i++){
	 	xns[i]=xns[i-1]+xn[i-1]+5;
	 	if (xns[i]+xn[i] >  (width- xe-50-x0-x1)) {
	 		xns[i]=10;
	 		anzseiteny++;
	 	}
	 }
	 // The extra sheet holds the carry-over totals, so 3 column sheets become 4.
	 if (anzseiteny >1 )anzseiteny++; //zusaetzliches Blatt fuer die Uebertraege
	 // The sheet count never shrinks within one job, so page numbering stays the same between
	 // calls.
	 anzseitenyalt=Math.max(anzseitenyalt,anzseiteny);
	 anzseiteny=Math.max(anzseitenyalt,anzseiteny);
	 int[] starty=new int[anzseiteny];
   int[] endy=new int[anzseiteny];

	 if (pi==0)cpsumme=new int[maxanznamen][anzseiteny];
	 
	 // Every column placed at offset 10 starts a sheet; starty and endy record each sheet's first
	 // and last tournament.
	 int jh=0;
	 for (int i=0;i<turlist.size();i++){
	 	if (xns[i]==10){
	 		 starty[jh]=i;
	 		 endy[jh]=i;
	 		 jh=jh+1;
	 	}else if (jh >0)endy[jh-1]=i;
	 }
	// The last sheet's end is forced to the last tournament.
	endy[anzseiteny-1]=turlist.size()-1;
	 maxseiten=anzseitenx*anzseiteny;
		
	 // Name block seitex starts at name 20*seitex and holds at most 20 names.
	 int start=(pi/anzseiteny)*20;
	 int seitex=(pi/anzseiteny);
	 int seitey=(pi%anzseiteny);
	 int anznamen=Math.min(20,anzclnamen-start);
     if ((seitey==anzseiteny-1)&&(anzseiteny >1 )) {
	     	str="  Name";
	 		g2.drawString(str,(x0-g2.getFontMetrics().stringWidth(str))/2,hoch+hoch1*3-2);

	 }
	 // The carry-over sheet lists, for each name, the total drawn on every earlier sheet from
	 // cpsumme, then their sum. Within a name block the earlier sheets have lower page numbers, so
	 // they are drawn first.
	 if ((seitey>=anzseiteny-1)&&(anzseiteny!=1)){
	  if (anzseiteny > 2){
	 	xe=Math.max(xe,g2.getFontMetrics().stringWidth("\u00DCbertr\u00E4ge"));
	 	for (int i=0;i<anzseiteny-1;i++){
	 		str="\u00DCbertrag";
	 		g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1+2);
	 		str="CP von";
	 		g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1*2);
	 		str="Blatt "+(i+1);
	 		g2.drawString(str,x0+(xe+5)*i+5,hoch+hoch1*3-2);
	 	}
	 	int ii=anzseiteny-1;
	 	str="Summe";
	 	g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1+2);
	 	str="CP -";
	 	g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1*2);
	 	str="\u00DCbertr\u00E4ge";
	 	g2.drawString(str,x0+(xe+5)*ii+5,hoch+hoch1*3-2);
	 	int xintern=x0+(xe+5)*ii+xe+10;
	 	g2.setColor(Color.black);
	 	g2.drawLine(0,hoch+4,0,hoch+hoch1*3+hoch1*anznamen*2);
	 	for (int iii=start;iii<anznamen+start;iii++){
	 		int i=((Integer)namenindex.elementAt(iii)).intValue();
	 	 	String str1=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));
	 	 	String str2=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));
	 	 	if ((str2==null) || str2.length()<=0) str=str1;
	 	    else str=str2+" "+str1;
	 	    str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
	 	    str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
			g2.drawString(str,x0-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
			int gesamtcp=0;
			for (int j=0;j<anzseiteny-1;j++){
				str=cpsumme[iii][j]+" ";
				gesamtcp+=cpsumme[iii][j];
				g2.drawString(str,x0+(xe+5)*(j+1)-5-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
				g2.drawLine(x0+(xe+5)*j+3,hoch+4,x0+(xe+5)*j+3,hoch+hoch1*3+hoch1*anznamen*2);
			}
			str=gesamtcp+" ";
			g2.drawString(str,x0+(xe+5)*ii+xe-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(iii-start)*2+hoch1/2-2);
			g2.setStroke(new BasicStroke(1.2f));
			g2.drawLine(x0+(xe+5)*ii+3,hoch+5,x0+(xe+5)*ii+3,hoch+hoch1*3+hoch1*anznamen*2);
			g2.setStroke(new BasicStroke(0.5f));
			g2.drawLine(xintern,hoch+4,xintern,hoch+hoch1*3+hoch1*anznamen*2);
			g2.drawLine(0,hoch+hoch1*3+hoch1*(iii-start)*2,xintern,hoch+hoch1*3+hoch1*(iii-start)*2);
	 	}
	 	g2.drawLine(0,hoch+hoch1*3+hoch1*anznamen*2,xintern,hoch+hoch1*3+hoch1*anznamen*2);
	 	g2.drawLine(0,hoch+4,xintern,hoch+4);
	  }
	 } else {
     // A tournament sheet draws a header with date, factor and type for each of its columns, then
     // two lines per name: place above and CP below.
     str="  Name";
	 g2.drawString(str,0,hoch+hoch1*3-2);
	 str="Turniere";

	 g2.drawString(str,x0+x1-g2.getFontMetrics().stringWidth(str),hoch+hoch1+2);

     g2.drawLine(0,hoch+4,x0+x1+10,hoch+hoch1*3);
     System.out.println("Startx:"+start+" Seitey:"+seitey+"Starty:"+starty[seitey]);
     for (int i=starty[seitey];i<=endy[seitey];i++){
		str=datformat.format(((Date)((Object[])turlist.elementAt(i))[0]));
	 	String str1=(String)((Object[])turlist.elementAt(i))[1];
	 	String str2=(String)((Object[])turlist.elementAt(i))[2];
	 	g2.drawString(str,x0+x1+xns[i],hoch+hoch1+2);
	 	g2.drawString(str1,x0+x1+xns[i],hoch+hoch1*2);
	 	g2.drawString(str2,x0+x1+xns[i],hoch+hoch1*3-2);		 	
     }
     str="Summe";
     g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1+2);
     str="CP von";
     g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1*2);
     str="Blatt "+(seitey+1);
     g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5,hoch+hoch1*3-2);
 	 g2.setColor(Color.lightGray);
     // Grey bars sit behind each name's place line across this sheet's columns.
     for (int i=0;i<anznamen;i++) g2.fillRect(x0+x1+xns[starty[seitey]]-2 ,hoch+hoch1*3+hoch1*i*2+1,xns[endy[seitey]]+xn[endy[seitey]]+4-xns[starty[seitey]],hoch1-2);
     g2.setColor(Color.black);
     for (int ii=start;ii<anznamen+start;ii++){
     	  
	 	int i=((Integer)namenindex.elementAt(ii)).intValue();
	 	 	String str1=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(2));
	 	 	String str2=(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(1));
	 	 	if ((str2==null) || str2.length()<=0) str=str1;
	 	    else str=str2+" "+str1;
	 	    str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(3));
	 	    str=str+" "+(String)tabelle.getValueAt(i+2,tabelle.convertColumnIndexToView(4));
			g2.drawString(str,x0-g2.getFontMetrics().stringWidth(str),hoch+hoch1*4+hoch1*(ii-start)*2+hoch1/2-2);
			g2.drawString("Platz",x0+5,hoch+hoch1*4+hoch1*(ii-start)*2-2);
			g2.drawString("CP",x0+5,hoch+hoch1*5+hoch1*(ii-start)*2-2);
			// View row i+2 is mapped to its model row to reach the member's entry vector.
			Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
			System.out.println("Setze CPSumme auf 0 f\u00FCr index"+ii+"Seite:"+seitey);
			// The sheet total is recomputed on every call for this page, so repeated calls for the
			// same page do not add twice.
			cpsumme[ii][seitey]=0;
			for (int j=starty[seitey];j<=endy[seitey];j++){
  	    		int hi=0;
  	    		if (j < pv.size()) hi=((Integer)((Object[])pv.elementAt(j))[0]).intValue();
  	    		// Only entries with CP above 0 are drawn, with the place right-aligned above and
  	    		// the CP right-aligned below in the column.
  	    		if (hi > 0){
  	    		 str1=""+((Object[])pv.elementAt(j))[1];
				 g2.drawString(str1,x0+x1+xns[j]+xn[j]-g2.getFontMetrics().stringWidth(str1),hoch+hoch1*4+hoch1*(ii-start)*2-2);
				 str1=""+hi+" ";
				 cpsumme[ii][seitey]+=hi;
		 		 g2.drawString(str1,x0+x1+xns[j]+xn[j]-g2.getFontMetrics().stringWidth(str1),hoch+hoch1*5+hoch1*(ii-start)*2-2);		
  	    		}
			}
			str=cpsumme[ii][seitey]+" ";
		    g2.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5+xe-g2.getFontMetrics().stringWidth(str),hoch+hoch1*5+hoch1*(ii-start)*2-2);	
     }
     g2.drawLine(0,hoch+4,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,hoch+4);
     for (int ii=start;ii<anznamen+start;ii++) {
     	int i=((Integer)namenindex.elementAt(ii)).intValue();
     	g2.drawLine(0,hoch+hoch1*3+hoch1*(ii-start)*2,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,hoch+hoch1*3+hoch1*(ii-start)*2);
     	g2.drawLine(x0+3,hoch+hoch1*4+hoch1*(ii-start)*2,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+2,hoch+hoch1*4+hoch1*(ii-start)*2);
     }
     g2.drawLine(0,hoch+hoch1*3+hoch1*anznamen*2,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+xe+9,hoch+hoch1*3+hoch1*anznamen*2);
     g2.drawLine(0,hoch+4,0,hoch+hoch1*(anznamen*2+3) );
     for (int j=starty[seitey];j <= endy[seitey]; j++){
   		g2.drawLine(x0+x1+xns[j]-2,hoch+4,x0+x1+xns[j]-2,hoch+hoch1*(anznamen*2+3) );
   	 }
     int j=endy[seitey];     
   	 g2.setStroke(new BasicStroke(1.0f)); 
     g2.drawLine(x0+x1+xns[j]+xn[j]+2,hoch+5,x0+x1+xns[j]+xn[j]+2,hoch+hoch1*(anznamen*2+3) );
     g2.setStroke(new BasicStroke(0.5f));  
   	 g2.drawLine(x0+x1+xns[j]+xn[j]+9+xe,hoch+4,x0+x1+xns[j]+xn[j]+9+xe,hoch+hoch1*(anznamen*2+3) );
   	}	
   g2.setFont(f3);	
   // The footer appears only when there is more than one page, and the sheet part only when there
   // are carry-over sheets.
   if (maxseiten >1 ){
   	if (anzseiteny > 2) g2.drawString("Seite "+(seitex+1)+" von "+anzseitenx+
     "  (Blatt "+(seitey+1)+" von "+anzseiteny+")",0,hoch+hoch1*46-3);
   	else g2.drawString("Seite "+(seitex+1)+" von "+anzseitenx,0,hoch+hoch1*46-3);
   }

	return PAGE_EXISTS;
 
 }
 
/**
 * Renders tournament cells: view rows 0 and 1 show their info text as is, and member cells show
 * the place text, or - when it is empty.
 */
class CPRenderer extends DefaultTableCellRenderer{
    public CPRenderer(){
    	super();
    	setOpaque(false);
    }
        
     public Component getTableCellRendererComponent(JTable table,Object obj,boolean isSelected,boolean hasFocus, int row, int column) {
     	String textstr="";
     	if (obj !=null){
     		if (row < 2) textstr=""+obj;	
     		else{
     	 		textstr=textstr+""+((Object[])obj)[1];
     	 		if (((String)((Object[])obj)[1]).equals("")) textstr="-";
     		}
        }
     	if (isSelected) {
       		setBackground(table.getSelectionBackground());
       		setForeground(table.getSelectionForeground());
     	} else {
        	setBackground(Color.white);
           	setForeground(Color.black);
       	}
       
       	if (hasFocus) {
           setBorder( BorderFactory.createLineBorder(Color.white));
       	} else {
           setBorder(noFocusBorder);
       	}
		// The text is drawn black even on a selected row.
		setForeground(Color.black);
		setText(textstr);
		return this;
    }
}

/**
 * Supplies the account fields the export button sets just before sending.
 */
public class PopupAuthenticator extends Authenticator{
      public PasswordAuthentication getPasswordAuthentication() {
          return new PasswordAuthentication(username, password);
      }
}



/**
 * Cell editor whose component is a button: one click starts editing, pressing the button stops it,
 * and the value handed back is retobj, the array of the edited cell.
 */
class CPEditor extends DefaultCellEditor{
	Object [] retobj=new Object[4];
	String titn="";
	public CPEditor(JButton b){
		super(new JCheckBox());
		editorComponent=b;
		setClickCountToStart(1);
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fireEditingStopped();
		}});
	}
	protected void fireEditingStopped(){
		super.fireEditingStopped();
	}
	public Object getCellEditorValue(){
		return retobj;
	}
	public Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column){
		// An empty cell gets a blank four-slot array, for which the button's listener opens no
		// dialog.
		if (value ==null){
			Object[] valu=new Object[4];
			valu[0]=new Integer(0);
			valu[1]="";
			valu[2]="";
			valu[3]="";
			value=valu;
		}
		// titn joins view columns 1-4 of the row for the dialog titles.
		titn=(String)table.getValueAt(row,1)+" "+(String)table.getValueAt(row,2)+" "+(String)table.getValueAt(row,3)+" "+(String)table.getValueAt(row,4);
		retobj=(Object[])value;
		System.out.println("TIT:"+titn+" Size:"+retobj.length);
		return editorComponent;
	}
}
   


/**
 * Installs the button editor and the renderer on one tournament column. A cell with a six-slot
 * entry and a place shows its details read-only. A two-slot entry from an external tournament
 * opens fields for place text and CP, which write into the entry when they lose focus.
 */
private void setUpCPEditor(JTable table,int col){	
			// setText does nothing, so the button stays blank whatever text is set on it.
			JButton button=new JButton(""){
			  public void setText(String s){
			  }
			};
			button.setBackground(Color.white);
			button.setBorderPainted(false);
			
			button.setMargin(new Insets(0,0,0,0));
			final CPEditor cpEditor=new CPEditor(button);
			CPRenderer cpRenderer=new CPRenderer();
			table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
			table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);
  		
  		button.addActionListener(new ActionListener(){
  			public void actionPerformed (ActionEvent e){

  				
  				JPanel p=new JPanel();
  				GridBagLayout gridbag= new GridBagLayout();
  				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gridbag);
				// The details dialog opens only for six-slot entries with a non-empty place.
				if (cpEditor.retobj.length==6 && ((String)cpEditor.retobj[1]).length()>0){
					JLabel f1=new JLabel(""+cpEditor.retobj[1],JTextField.RIGHT);
					f1.setBackground(Color.WHITE);
					f1.setOpaque(true);
					JLabel n1=new JLabel(""+((Integer)cpEditor.retobj[0]).intValue(),JTextField.RIGHT);
					n1.setBackground(Color.WHITE);
					n1.setOpaque(true);
					JLabel n2=new JLabel(""+cpEditor.retobj[2],JTextField.RIGHT);
					n2.setBackground(Color.WHITE);
					n2.setOpaque(true);
					JLabel n3=new JLabel(""+cpEditor.retobj[3],JTextField.RIGHT);
					n3.setBackground(Color.WHITE);
					n3.setOpaque(true);
					JLabel n4=new JLabel("?",JTextField.RIGHT);
					JLabel n5=new JLabel("?",JTextField.RIGHT);
					if (cpEditor.retobj.length>4 ) n4.setText(""+cpEditor.retobj[4]);
					n4.setBackground(Color.WHITE);
					n4.setOpaque(true);
					// Dateiindex shows the raw index divided by 100, the liste position setzecp
					// derives from it.
					if (cpEditor.retobj.length>5 ) n5.setText(""+((Integer)cpEditor.retobj[5]).intValue()/100);
					n5.setBackground(Color.WHITE);
					n5.setOpaque(true);							
    				
					JLabel f0l= new JLabel("Dateiindex: ");
					JLabel f1l= new JLabel("Paarnummer: ");
					JLabel fl= new JLabel("Klasse + Platz: ");
					JLabel nl= new JLabel("Clubpunkte: ");
					JLabel n1l= new JLabel("Partner: ");
					JLabel n2l= new JLabel("Prozent/IMPs/SP: ");
 
					c.gridx=0;c.gridy=0;
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(f0l,c);
					p.add(f0l);
					c.gridx=1; c.gridy=0; 
					gridbag.setConstraints(n5,c);
					p.add(n5);
					c.gridx=0;c.gridy=1;
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(f1l,c);
					p.add(f1l);
					c.gridx=1; c.gridy=1; 
					gridbag.setConstraints(n4,c);
					p.add(n4);

					c.gridx=0;c.gridy=2;
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(fl,c);
					p.add(fl);
					c.gridx=1; c.gridy=2; 
					gridbag.setConstraints(f1,c);
					p.add(f1);
					c.gridx=0; c.gridy=3; 
					gridbag.setConstraints(n2l,c);
					p.add(n2l);
					  c.gridx=0; c.gridy=4; 
					gridbag.setConstraints(n1l,c);
					p.add(n1l);
					c.gridx=0; c.gridy=5; 
					gridbag.setConstraints(nl,c);
					p.add(nl);
					c.gridx=1; c.gridy=3; 
					gridbag.setConstraints(n3,c);
					p.add(n3);
					c.gridx=1; c.gridy=4; 
					gridbag.setConstraints(n2,c);
					p.add(n2);
					c.gridx=1; c.gridy=5; 
					gridbag.setConstraints(n1,c);
					p.add(n1);
					JOptionPane.showInternalMessageDialog(button,p,"Turnier\u00FCbersicht "+cpEditor.titn,JOptionPane.INFORMATION_MESSAGE,null);
				}

				else if (cpEditor.retobj.length==2){
					JLabel fl= new JLabel("Klasse + Platz: ");
					JLabel nl= new JLabel("Clubpunkte: ");
					JTextField f1=new JTextField((String)cpEditor.retobj[1],5);
					f1.setBackground(Color.WHITE);
					f1.setOpaque(true);
					f1.addFocusListener(new FocusAdapter(){
			  	    	public void focusLost(FocusEvent f){
			    	    	cpEditor.retobj[1]=f1.getText();
			  	    	}
	        		});
	        		
					WholeNumberField n1=new WholeNumberField((Integer)cpEditor.retobj[0],3);
					n1.addFocusListener(new FocusAdapter(){
			  	    	public void focusLost(FocusEvent f){
			    	    	cpEditor.retobj[0]=new Integer(n1.getValue());
			  	    	}
	        		});
					n1.setBackground(Color.WHITE);
					n1.setOpaque(true);

					c.gridx=0;c.gridy=1;
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(fl,c);
					p.add(fl);
					c.gridx=1; c.gridy=1; 
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(f1,c);
					p.add(f1);
					c.gridx=0; c.gridy=2; 
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(nl,c);
					p.add(nl);
					c.gridx=1; c.gridy=2; 
					c.fill=GridBagConstraints.HORIZONTAL;
					gridbag.setConstraints(n1,c);
					p.add(n1);
					JOptionPane.showInternalMessageDialog(button,p,"CP-Eingabe Externes Turnier "+cpEditor.titn,JOptionPane.INFORMATION_MESSAGE,null);
				}
  				
  			}

  		});

}
/**
 * Writes an Excel workbook, export/CP_ plus the list name with .xls, holding a participant sheet,
 * a settlement sheet and further list sheets. Its path is added to filevector, which must already
 * exist. Any exception sets exporterror and errorstring.
 */
public void speicherexcel(){
	String datname="export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".xls";
	File outf=new File(datname);
	filevector.add(datname);

	try{
	    WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
	    //Teilnehmerliste
	    AdressListe adrlist=null;
	    WritableSheet sheet = workbook.createSheet("Liste der Teilnehmer", 0);
	    //CP-Abrechnung 1.Seite
	    WritableSheet sheet2 = workbook.createSheet("Abrechnung", 1);
	    //mögl. Listen
	    int anzlisten=(turlist.size()/10)+1;
	    WritableSheet[] sheetl = new WritableSheet[anzlisten];
	    for (int i=0;i <anzlisten;i++) sheetl[i] = workbook.createSheet("Liste "+(i+1), 1+i+1);
	    WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
      	WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
      	WritableFont arial10ptFontNonBold = new WritableFont(WritableFont.ARIAL, 10);
      	WritableCellFormat wcf= new WritableCellFormat(arial14ptFontBold);
      	wcf.setAlignment(Alignment.CENTRE);
      	wcf.setBorder(Border.ALL,BorderLineStyle.THIN);
      	WritableCellFormat wcfn= new WritableCellFormat(arial10ptFontNonBold);
      	wcfn.setBorder(Border.ALL,BorderLineStyle.THIN);
      	WritableCellFormat wcf2= new WritableCellFormat(arial10ptFontBold);
      	wcf2.setAlignment(Alignment.CENTRE);
      	wcf2.setBorder(Border.TOP,BorderLineStyle.THIN);
      	wcf2.setBorder(Border.LEFT,BorderLineStyle.THIN);
      	wcf2.setBorder(Border.RIGHT,BorderLineStyle.THIN);
      	WritableCellFormat wcf2n= new WritableCellFormat(arial10ptFontNonBold);
      	wcf2n.setAlignment(Alignment.CENTRE);
      	wcf2n.setBorder(Border.TOP,BorderLineStyle.THIN);
      	wcf2n.setBorder(Border.LEFT,BorderLineStyle.THIN);
      	wcf2n.setBorder(Border.RIGHT,BorderLineStyle.THIN);
       	WritableCellFormat wcf3= new WritableCellFormat(arial10ptFontBold);
      	wcf3.setAlignment(Alignment.CENTRE);
      	wcf3.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
      	wcf3.setBorder(Border.LEFT,BorderLineStyle.THIN);
      	wcf3.setBorder(Border.RIGHT,BorderLineStyle.THIN);
       	WritableCellFormat wcf3n= new WritableCellFormat(arial10ptFontNonBold);
      	wcf3n.setAlignment(Alignment.CENTRE);
      	wcf3n.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
      	wcf3n.setBorder(Border.LEFT,BorderLineStyle.THIN);
      	wcf3n.setBorder(Border.RIGHT,BorderLineStyle.THIN);
    	WritableCellFormat wcf4= new WritableCellFormat(arial10ptFontBold);
      	wcf4.setAlignment(Alignment.CENTRE);
      	wcf4.setVerticalAlignment(VerticalAlignment.CENTRE);
    	wcf4.setBorder(Border.ALL,BorderLineStyle.THIN);
    	WritableCellFormat wcf4a= new WritableCellFormat(arial10ptFontBold);
    	wcf4a.setBorder(Border.ALL,BorderLineStyle.THIN);
    	WritableCellFormat wcf5= new WritableCellFormat(arial10ptFontBold);
      	wcf5.setAlignment(Alignment.CENTRE);
    	wcf5.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
    	wcf5.setBorder(Border.LEFT,BorderLineStyle.THIN);
    	WritableCellFormat wcf6= new WritableCellFormat(arial10ptFontBold);
      	wcf6.setAlignment(Alignment.CENTRE);
    	wcf6.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
    	wcf6.setBorder(Border.RIGHT,BorderLineStyle.THIN);
    	WritableCellFormat wcf7= new WritableCellFormat(arial10ptFontBold);
      	wcf7.setAlignment(Alignment.CENTRE);
    	wcf7.setBorder(Border.BOTTOM,BorderLineStyle.THIN);
	//Teilnehmerliste
	    Label label=new Label(0,0,"Reiseveranstalter: ",wcf4a);
	    sheet.addCell(label);
	    sheet.setColumnView(0,9);
	    sheet.setColumnView(1,14);
	    sheet.setColumnView(2,17);
	    sheet.setColumnView(3,6);
	    sheet.setColumnView(4,20);
	    sheet.mergeCells(0,0,1,0);
	    label=new Label(2,0,clubprt,wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(2,0,4,0);
	    label=new Label(0,1,"Reise: ",wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(0,1,1,1);
	    Date heute=new Date();
	    label=new Label(2,1,reisename,wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(2,1,4,1);
	    label=new Label(0,4,"Datum der Auswertung: ",wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(0,4,2,4);
	    label=new Label(3,4,datformat.format(heute),wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(3,4,4,4);
	     label=new Label(0,3,"Anzahl der Teilnehmer: ",wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(0,3,2,3);
	    label=new Label(3,3,""+anzteilnehmer,wcf4);
	    sheet.addCell(label);
	    sheet.mergeCells(3,3,4,3);
	     label=new Label(0,2,"Reisezeitraum von: ",wcf4a);
	    sheet.addCell(label);
	    sheet.mergeCells(0,2,1,2);
	    label=new Label(2,2,datformat.format(datum1),wcf4a);
	    sheet.addCell(label);
	    label=new Label(3,2,"bis: ",wcf4);
	    sheet.addCell(label);
	    label=new Label(4,2,datformat.format(datum2),wcf4a);
	    sheet.addCell(label);
	    label=new Label(0,7,"lfd.-Nr.",wcf4);
	    sheet.addCell(label);
	    label=new Label(1,7,"Mitglieds-Nr.",wcf4);
	    sheet.addCell(label);
	    label=new Label(2,7,"Name",wcf4);
	    sheet.addCell(label);
	    sheet.mergeCells(2,7,3,7);
	    label=new Label(4,7,"Vorname",wcf4);
	    sheet.addCell(label);
	//CP-Auswertung
	    label=new Label(0,0,"Reiseveranstalter: "+clubprt,wcf);
	    sheet2.addCell(label);
	    sheet2.mergeCells(0,0,11,0);
	    label=new Label(0,1,"Reise:",wcf2);
	    sheet2.addCell(label);
	    sheet2.setColumnView(0,7);
	    sheet2.setColumnView(1,13);
	    sheet2.mergeCells(0,1,2,1);
	    label=new Label(3,1,"Datum der Auswertung:",wcf2);
	    sheet2.addCell(label);
	    sheet2.setColumnView(2,25);
	    sheet2.setColumnView(3,25);
	    label=new Label(4,1,"Reisezeitraum:",wcf2);
	    sheet2.addCell(label);
	    sheet2.mergeCells(4,1,11,1);
	    label=new Label(4,2,"von:",wcf5);
	    sheet2.addCell(label);
	    sheet2.setColumnView(4,8);
	    sheet2.setColumnView(5,8);
	    sheet2.mergeCells(4,2,5,2);
	    label=new Label(8,2,"bis:",wcf7);
	    sheet2.addCell(label);
	    sheet2.setColumnView(6,8);
	    sheet2.setColumnView(7,8);
	    sheet2.setColumnView(8,8);
	    sheet2.setColumnView(9,8);
	    sheet2.setColumnView(10,8);
	    sheet2.setColumnView(11,8);
	    sheet2.mergeCells(8,2,9,2);
	    label=new Label(0,2,reisename,wcf3);
	    sheet2.addCell(label);
	    sheet2.mergeCells(0,2,2,2);
	    label=new Label(3,2,datformat.format(heute),wcf3);
	    sheet2.addCell(label);
	    label=new Label(6,2,datformat.format(datum1),wcf7);
	    sheet2.addCell(label);
	    sheet2.mergeCells(6,2,7,2);
	    label=new Label(10,2,datformat.format(datum2),wcf6);
	    sheet2.addCell(label);
	    sheet2.mergeCells(10,2,11,2);
	    sheet2.setRowView(3,120);
	    sheet2.setRowView(4,120);
	    sheet2.setRowView(5,120);
	    
	   
	 	sheet.setRowView(5,165);
	    sheet.setRowView(6,165);
  	    label=new Label(0,6,"Lfd.-Nr.",wcf4);
	    sheet2.addCell(label);
	    sheet2.mergeCells(0,6,0,7);
	    label=new Label(1,6,"Mitglieds-Nr.",wcf4);
	    sheet2.addCell(label);
	    sheet2.mergeCells(1,6,1,7);
	    label=new Label(2,6,"Name",wcf4);
	    sheet2.addCell(label);
	    sheet2.mergeCells(2,6,2,7);
	    label=new Label(3,6,"Vorname",wcf4);
	    sheet2.addCell(label);
	    sheet2.mergeCells(3,6,3,7);
	    label=new Label(4,6,"Summe",wcf2);
	    sheet2.addCell(label);
	    sheet2.mergeCells(4,6,5,6);
	    label=new Label(4,7,"der CP",wcf3);
	    sheet2.addCell(label);
	    sheet2.mergeCells(4,7,5,7);
	    
	    // Rows follow the table's current sort: view row pi+2 is mapped back to its model row, and
	    // output starts at sheet row 8.
	    for (int pi=0;pi<nliste.size();pi++){
			 Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[pi+2]);
			 int indexa=((Integer)vh.elementAt(5)).intValue();
 		     jxl.write.Number numb = new jxl.write.Number(0,8+pi,pi+1,wcfn);
 		     sheet.addCell(numb);
 		     //2.Tabelle
 		     numb = new jxl.write.Number(0,8+pi,pi+1,wcfn);
 		     sheet2.addCell(numb);
 		     // The member number is written as a number, so it has to parse as an integer.
 		     if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0){
 		       numb = new jxl.write.Number(1,8+pi,Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer),wcfn);
 		     
 		       sheet.addCell(numb);
 		     	//2.Tabelle
 		       numb = new jxl.write.Number(1,8+pi,Integer.parseInt(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer),wcfn);
 		     
 		       sheet2.addCell(numb);
 		     }
 		     else{
 		     	label=new Label(1,8+pi,"",wcfn);
 		       sheet.addCell(label);
 		     	//2.Tabelle
 		       label=new Label(1,8+pi,"",wcfn);
 		       sheet2.addCell(label);
 		     }

 		     label=new Label(2,8+pi,""+vh.elementAt(3),wcfn);
 		      sheet.addCell(label);
 		     	sheet.mergeCells(2,8+pi,3,8+pi);
 		     label=new Label(4,8+pi,(vh.elementAt(1)+" ").trim()+vh.elementAt(2),wcfn);
 		     sheet.addCell(label);
 		     label=new Label(2,8+pi,""+vh.elementAt(3),wcfn);
 		      sheet2.addCell(label);
 		     	
 		    label=new Label(3,8+pi,(vh.elementAt(1)+" ").trim()+vh.elementAt(2),wcfn);
 		     sheet2.addCell(label);
 		     
 		     Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[pi+2]);
  	    	 int cpp2=0;
  	    	 int cpp=0;
	  	     // Only entries with a place text count toward the sum.
	  	     for (int j=0;j<pv.size();j++)
	  	         if (!((String)((Object[])pv.elementAt(j))[1]).equals("")){
	  	        	cpp=cpp+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
	  	        	cpp2++;
	  	       }
	  	       numb = new jxl.write.Number(4,8+pi,cpp,wcfn);
	  	       sheet2.addCell(numb);
	  	       sheet2.mergeCells (4,8+pi,5,8+pi);
  	    }
	    workbook.write(); 
 	    workbook.close();
	  }catch(Exception ioe){
            exporterror=true;
			errorstring=ioe.getMessage();
        }
  } 
  
  /**
   * Writes two HTML files: a summary with member number, name, tournament count and CP sum, and a
   * grid with place and CP per tournament. The summary holds up to 27 names per table with a page
   * break between tables. Both paths are added to filevector.
   */
  public void speichercsv(){
     File file = new File ("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
     File file2 = new File ("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
     filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".html");
     filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+"_turniere.html");
     String lf=System.getProperty("line.separator");
	   String tab="</td><td>";
	   String tab1="</td><td id=r>";
	   String tab2="</td><td id=p>";

	   DataOutputStream out=null;
	   try{
        FileOutputStream fileout = new FileOutputStream(file);
        // DataOutputStream.writeBytes writes only the low eight bits of each char.
        out = new DataOutputStream(fileout);

	 
    out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
	   out.writeBytes("<body>"+lf);
	    System.out.println("NListe:"+nliste.size());
        // (n+26)/27 tables, so 55 names give 3 tables of 27, 27 and 1 names.
        for (int pi=0;pi<(nliste.size()+26)/27;pi++){ //Bis zu 27 Namen
        	if (pi > 0) out.writeBytes("</p><p style=\"page-break-before:always;\">"+lf);
	  		out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>"+lf);
	  			String str="<tr><th colspan=5>Clubpunktabrechnung</th></tr>"+lf;
	  			str=str+"<tr><td colspan=5><table width=100%><tr><td>"+clubprt+"</td><td align=right>"+reisename+"</td></tr></table></td></tr>";
	  			out.writeBytes(str+"</td></tr>"+lf);
	  			out.writeBytes("<tr><td colspan=5><table width=100%><tr><td>Anzahl Teilnehmer: "+anzteilnehmer+"</td><td align=right>Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2)+"</td></tr></table></td></tr>"+lf);
                    // The grey separator column spans this table's name rows plus one,
                    // min(remaining, 27)+1: 28 for a full table and 2 for the last table of 55
                    // names.
                    out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>Anzahl Turniere</td><td rowspan="+(Math.min(nliste.size()-pi*27,27)+1)+" id=p>&nbsp;</td><td width=80>Summe CP</td>");
	  			out.writeBytes("</tr>"+lf);
	  			for (int i=0+pi*27;i<Math.min(nliste.size(),(pi+1)*27);i++){
	  				 Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
	  				 int indexa=((Integer)vh.elementAt(5)).intValue();
 		     		if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0) out.writeBytes("<tr><td id=r>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+" </td><td>");
	    				else out.writeBytes("<tr><td>&nbsp;</td><td>");
	    				out.writeBytes(vh.elementAt(3)+", ");
	    				if (((String)vh.elementAt(1)).length() >0) out.writeBytes(vh.elementAt(1)+" ");
	    				out.writeBytes(vh.elementAt(2)+""+tab1+"");
	    				Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
  	    	 			int cpp2=0;
  	    	 			int cpp=0;
	  	     			for (int j=0;j<pv.size();j++)
	  	         		if (!((String)((Object[])pv.elementAt(j))[1]).equals("")){
	  	        			cpp=cpp+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
	  	        			cpp2++;
	  	       		}
	  	       			out.writeBytes(cpp2+"&nbsp;"+tab1+"");
	  	       			out.writeBytes(cpp+"&nbsp;");
                    out.writeBytes("</td></tr>"+lf);
	  				} //Nur bis zu 27 Namen
  				 if((nliste.size()+26)/27 >1) out.writeBytes("<tr><td colspan=5 align=center>- Seite "+(pi+1)+" von "+((nliste.size()+26)/27)+" - </td></tr>"+lf);
	  			out.writeBytes("</table>"+lf);
		  	
	  	} //pi-teilseiten Schleife
         out.close();
         fileout = new FileOutputStream(file2);
         out = new DataOutputStream(fileout);
         out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
	   	out.writeBytes("<body>"+lf);
	   	out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">"+lf);
		out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan="+(turlist.size()+1)+">Turniere</td></tr>"+lf);
		out.writeBytes("<tr>");
		out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
		for (int i=0;i<turlist.size();i++){
			// A tournament whose date formats as 01.01.00 is labelled as an external CP list
			// instead of showing date, factor and type.
			if (datformat.format((Date)((Object[])turlist.elementAt(i))[0]).equals("01.01.00"))out.writeBytes("<td>CP-Liste (Extern)</td>");
			else out.writeBytes("<td>"+datformat.format((Date)((Object[])turlist.elementAt(i))[0])+"<br>"+(String)((Object[])turlist.elementAt(i))[1]+"<br>"+(String)((Object[])turlist.elementAt(i))[2]+"</td>");
		}
		out.writeBytes("</tr>");
		for (int i=0;i<nliste.size();i++){
			Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
			int indexa=((Integer)vh.elementAt(5)).intValue();
			if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0) out.writeBytes("<tr><td rowspan=2>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+"<br>");
			else out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
			out.writeBytes(vh.elementAt(3)+", ");
	    	if (((String)vh.elementAt(1)).length() >0) out.writeBytes(vh.elementAt(1)+" ");
	    	out.writeBytes(vh.elementAt(2)+"");
			Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
			out.writeBytes("</td><td id=p>Rang");
	       	for (int j=0;j<pv.size();j++){	
	       	 	 // The place row shows the place text when present and the CP is not negative; the
	       	 	 // CP row below shows CP only when it is above 0.
	       	 	 if (!((String)((Object[])pv.elementAt(j))[1]).equals("") && ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>=0)
	       	 	 		out.writeBytes(""+tab2+""+(String)((Object[])pv.elementAt(j))[1]);
	       	 	 else out.writeBytes(""+tab2+"&nbsp;");
	        }		
	        out.writeBytes("</td></tr>"+lf);
	        out.writeBytes("<tr><td>CP"+lf);
	        for (int j=0;j<pv.size();j++){
	        	if (!((String)((Object[])pv.elementAt(j))[1]).equals("") && ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>0)
	        			out.writeBytes(""+tab1+""+((Integer)((Object[])pv.elementAt(j))[0]).intValue());
	        	else out.writeBytes(""+tab1+"&nbsp;");
	        }
	        out.writeBytes("</td></tr>"+lf);
		}
		out.writeBytes("</table></body></html>"+lf);
	    out.close();
	  }catch(IOException ioe){
            exporterror=true;
			errorstring=ioe.getMessage();
  	}	
  }

  /**
   * Writes a semicolon-separated file with organizer, trip, period and participant count. It then
   * writes one line per member whose CP sum is above 0: member number or a fixed text when
   * unknown, surname, first name and sum.
   */
  public void speichercsv2(){
     File file = new File ("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
      filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
	   String tab=";";

	   DataOutputStream out=null;
	   try{
        FileOutputStream fileout = new FileOutputStream(file);
        out = new DataOutputStream(fileout);
	  		String str=clubprt;
	  		out.writeBytes(str+lf);
	  		str=reisename;
	  		out.writeBytes(str+lf);
        	str="Reisezeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
	  		out.writeBytes(str+lf);
			str="Anzahl Teilnehmer: "+anzteilnehmer;
			out.writeBytes(str+lf);
			out.writeBytes(lf);
     	    out.writeBytes("DBV-Nummer"+tab+"Name"+tab+"Vorname"+tab+"Gesamtpunkte"+lf);
	  		for (int i=0;i<nliste.size();i++){
	  				 Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
	  				 int indexa=((Integer)vh.elementAt(5)).intValue();
	  				 Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
  	    	 	int cpp2=0;
	  	     	for (int j=0;j<pv.size();j++)
	  	     	    if (!((String)((Object[])pv.elementAt(j))[1]).equals("")) cpp2=cpp2+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
	  	     	// The sum counts only entries with a place text, as in the other exports.
	  	     	if (cpp2>0) {   
	    			if (((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0) out.writeBytes(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+""+tab+"");
	    			else out.writeBytes("DBV-Nummer nicht bekannt"+tab+"");
	    			out.writeBytes(vh.elementAt(3)+tab);
	    			out.writeBytes(vh.elementAt(2)+""+tab+"");
	  	       		out.writeBytes(cpp2+"");
                    out.writeBytes(lf);
	  	       	} 
	  		}
         	out.close();
	  }catch(IOException ioe){
             exporterror=true;
			 // errorstring is appended to, so a message from the HTML export is kept.
			 errorstring=errorstring+"\n"+ioe.getMessage();
  	}
  }
  

}
