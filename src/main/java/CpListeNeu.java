/*
 * Keeps a club's point list. It loads the member file and a serialized points file, adds points
 * from tournaments, hand-entered events or an Excel sheet, and shows them in a sorted editable
 * table. It also prints the list and exports Excel, CSV and HTML files that can be mailed.
 * ladedatei must run first, since showcp builds its display rows from what ladedatei and ladenamen
 * loaded. Every column change edits each person's cell row together with turlist and turnamen,
 * then saves through speicherdatei; the dialogs and popup also rebuild the table with showcp. The
 * table model, renderers, printing and exports all compute their sums from those same cells.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.util.Properties;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.swing.table.AbstractTableModel;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.Component;
import java.io.DataOutputStream;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableCellRenderer;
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
 * An internal frame listing club points per participant and tournament.
 *
 * Internal frame for the club-point list. liste holds one point row per person, dbv_liste the
 * matching key and namenliste the matching name entry, all at the same index. turlist and turnamen
 * hold one entry per tournament column.
 *
 * Internal frame that exports the CP evaluation of one club as an Excel workbook: a list of
 * collectors, a settlement sheet, and one list sheet for every ten tournaments.
 *
 * Internal frame for the CP list. nliste and pliste are read through the same sorter index, so a
 * player's name row and point row must stay at matching positions.
 */
class CpListeNeu extends JInternalFrame implements Printable {

	/**
	 * Main application object. It supplies the member file name, the file-counter list
	 * lastturniernr, the writing of user.dat, the help keys and the mail credentials used further
	 * down.
	 */
	Merlin parent;
	/**
	 * Name of the points file under namen/, built by the constructors as base_counter.cpdatneu.
	 * Without its extension and with a CP_ prefix it also names every export file.
	 */
	String cpdateiname;
	/**
	 * Each cell in a liste row is an Object[2]: cell[0] holds Integer points and cell[1] the
	 * placement text, which is empty when there is no placement. pliste receives the very same row
	 * Vectors from showcp, not copies, so an edit made through the table changes liste directly.
	 */
	Vector liste, pliste,nliste, dbv_liste;
	/**
	 * Key for each member of the member file, in file order. It is the member number, or 10000000
	 * plus the member's file index when the number is empty or zero.
	 */
	Vector<String> dbv_namenliste;
    /**
     * File index of each member, parallel to dbv_namenliste. setzecp turns an index stored in a
     * tournament into a member position with indexOf on this list.
     */
    Vector<Integer> dbv_indexliste;
	/**
	 * Members flagged as point collectors with status 1. setzecp gives each of them a row even
	 * when they earned no points.
	 */
	Vector<cpsammler> cpsammlerliste;
	/**
	 * A namenliste entry is an Object[6]: salutation, title, first name, surname, a code, and
	 * external certificate points. The Excel export reads the code's tens digit as membership. A
	 * turlist entry holds date, factor text and type text, plus a fourth element for tournaments
	 * typed in by hand. turnamen holds the matching tournament file names.
	 */
	Vector namenliste, punkte, turlist, turnamen, namen;
	ClubDatenNeu4 club;
	Turnier turnier;
	KlasseNeu klasse;
	Vector klassen;
	Container contentpane;
	/**
	 * Sorter wrapped around tabModel. The code treats the first two view positions as the factor
	 * and type rows and reads data rows through indexes[i + 2].
	 */
	TableSorter tabsorter;
	TurnierFenster tf;
	JTable tabelle;
	/**
	 * Start and end of the settlement period. setzecp widens them to the first and last tournament
	 * dates, and every export and printout shows them.
	 */
	Date datum1,datum2;
	SimpleDateFormat datformat;		
	/**
	 * Page count computed by the last print call. The next call returns NO_SUCH_PAGE for any page
	 * index at or beyond it.
	 */
	int maxseiten;
	/**
	 * The points sum drawn for each printed name on each tournament sheet. The summary sheet adds
	 * these up, so it needs the tournament sheets of its name block to be printed before it.
	 */
	int cpsumme[][];
	/**
	 * Number of horizontal sheets per block of names: the tournament sheets that fit the width,
	 * plus one summary sheet.
	 */
	int anzseiteny,anzseitenysumme;
    /**
     * x0 is the width of the name column, x1 the width of the Platz/CP label column, and xe the
     * width of the sum column. The summary sheet overwrites xe with the width of its carry-over
     * columns.
     */
    int x0=0;
	int x1=0;
	int xe = 0;
	/**
	 * xn[i] is the drawn width of tournament column i and xns[i] its x offset on its sheet. An
	 * offset of 10 marks the first column of a sheet, and 0 marks an external list column placed
	 * in front.
	 */
	int xn[], xns[];
	boolean rechne;
	/**
	 * Character string read from the member file and written back to it, split into thirds between
	 * the stored objects. It is kept only so it can be written back in the same layout.
	 */
	String pw;
	/**
	 * 0 when opened from a tournament, 1 when opened from the member list. For a points file that
	 * exists but cannot be opened, ladedatei reports an error only when this is not 0.
	 */
	int mod;
	String infostring;
	/**
	 * Set by table edits: dirty for external certificate points, dirty2 for names and cells. The
	 * exit button saves when either flag is set.
	 */
	boolean dirty,dirty2;
    JScrollPane scrollPane;
	/**
	 * Button set built by getbuttonpane. The Export menu clicks its export button, so showcp must
	 * have built the pane before that menu item is used.
	 */
	Button b;
	TabModel tabModel;
	/**
	 * Display mode. showcp rebuilds nliste and pliste only when it is 0, and the export handler
	 * offers mailing only when it is 0.
	 */
	int modus;
	SimpleDateFormat datformater;
	boolean exporterror = false;
	String errorstring = "";
	String lf="";
	String username, password;
	/**
	 * Paths of the files written by the current export. They become the mail attachments and are
	 * also listed in the mail text.
	 */
	Vector<String> filevector;
	/**
	 * Extra member fields, each an Object[5] of flag, label, type, key and a number. They are
	 * written back unchanged by speichernamen.
	 */
	Vector zusatzfelder;
	boolean bmkurz = false;
	int helpindex[];
	/**
	 * When true, showcp lists only entries whose code has tens digit 1 and an odd unit digit, and
	 * the button pane leaves out the export button.
	 */
	boolean eingabemodus;
	/**
	 * Position of the column getneu just inserted, or -1. showcp moves that column next to the
	 * names.
	 */
	int neucol;
	/**
	 * Address for queries. It is loaded from the club data, edited in the field above the table
	 * and required before export can run.
	 */
	String mail;
	String namendatei;
	/**
	 * True when any display row has a guest key above 20000000. It adds the column 'hinzufügen
	 * zu', which is used to attach rows to each other.
	 */
	boolean gast=false;
	
	
	/**
	 * Opened from a tournament window. The points file name comes from the tournament's file name
	 * plus a counter kept in the first Vector of parent.lastturniernr; a base name not yet known
	 * starts at counter 1.
	 */
	CpListeNeu(TurnierFenster frame){
		super("Clubpunkt-Verwaltung", true, true, true, true);
		tf = frame;
		modus = 0;
		parent = frame.mer;
		turnier = frame.turnier;
		klassen = frame.klasse;
		cpdateiname = parent.cpdatei;
		// ladenamen opens namen/ plus this name, so here the tournament's file name stands in the
		// place of the member file name.
		namendatei = turnier.datumstring;
		lf =  System.getProperty("line.separator");
		//erzeugt aus den Turnier-Daten den (intern verwendeten) Dateinamen
	
		dirty = false;
		dirty2 = false;
		// Empty lists until ladedatei replaces them with the stored ones.
		liste = new Vector();
		turlist = new Vector();
		turnamen = new Vector();
		String str = "";
		Vector tlv=new Vector();
		eingabemodus = false;
		neucol = -1;
		mail = "";
		// Without a tournament file name str stays empty, so cpdateiname ends up empty and
		// ladedatei answers with 'Kein Dateiname angegeben'.
		if (!turnier.datumstring.equals("")){
			int iext = turnier.datumstring.lastIndexOf(".");
			// The part before the last dot gets the suffix _neu, so a file club.tur gives the base
			// name club_neu.
			if (iext >0)
			   str = turnier.datumstring.substring(0,iext)+"_neu";
		    if (parent.lastturniernr.size() >0)
		    	   tlv = (Vector)parent.lastturniernr.elementAt(0);
		}
		int cpdateinr=1;
		if (tlv.size() >0 ) {
			boolean datfl = true;

			// Each counter entry should be an Object[2] of base name and Integer counter. Entries
			// with any other shape are removed when the cast fails.
			for (int i=0; i < tlv.size(); i++){
				try {
				Object ob2[] = (Object[])tlv.elementAt(i);
				// A matching entry supplies the stored counter and marks the base name as already
				// known.
				if (((String) ob2[0]).equals(str)){
					try {
					cpdateinr= (Integer)ob2[1];
					datfl = false;
					}
					catch (ClassCastException cfe){
						tlv.remove(i);
					}
				}
				}
				catch (ClassCastException cf) {
				   tlv.remove(i);
				}
			}
			// A base name not yet in the list is registered with counter 1, and user.dat is
			// written so the counter survives a restart.
			if (datfl){ // Turnier ist noch nicht in der Liste, wird neu eingetragen
			   Object[] ob = new Object[2];
			   ob[0] = str;
			   ob[1] = new Integer(1);
			   tlv.add(ob);
			   cpdateinr= 1;
			   datum1 = new Date();
			   datum2 = new Date();
			   parent.writeuserdat(new File("ini/user.dat"));
			}
		}
		else {
			   Object[] ob = new Object[2];
			   ob[0] = str;
			   ob[1] = new Integer(1);
			   cpdateinr= 1;
			   tlv.add(ob);
			   datum1 = new Date();
			   datum2 = new Date();
			   parent.writeuserdat(new File("ini/user.dat"));
		 }
		 // The result is base_counter.cpdatneu, for example club_neu_3.cpdatneu for counter 3.
		 if (str.equals(""))
		   cpdateiname = "";
		 else
		   cpdateiname = str+"_"+cpdateinr+".cpdatneu";
		  
	  contentpane = getContentPane();
	  setTitle("Clubpunkt-Liste "+str);
	  parent.mainHB.enableHelpKey(contentpane, "tur.cp.ueber", null);
	  // Two-digit-year date format shared by the exports and the printout.
	  datformat = new SimpleDateFormat("dd.MM.yy");
	  System.out.println("CP-Liste ok:"+cpdateiname);
	  // mod 0 lets ladedatei start an empty list when the points file exists but cannot be opened.
	  mod = 0;
	}

	/**
	 * Opened from the member list. The base name is the member file name plus _neu, and the
	 * counter comes from the first Vector of parent.lastturniernr, which is created and registered
	 * when there is none. The constructor also builds the menu bar.
	 */
	CpListeNeu(Merlin frame, int mod){
		super("Clubpunkt-Verwaltung", true, true, true, true);
			//KONSTRUKTOR 2: parent ohne Turnier
		parent = frame;
		modus = 0;
		eingabemodus = false;
		tf = null;
		dirty = false;
		dirty2 = false;
		datformater = new SimpleDateFormat("dd.MM.yy");
		
		cpdateiname = parent.cpdatei;
		namendatei = parent.namendatei;
		lf =  System.getProperty("line.separator");
	    liste = new Vector();
	    turlist = new Vector();
	    turnamen = new Vector();
		// A name without a dot gets _neu appended to the whole name, so both club and club.nam
		// become club_neu.
		int iext = parent.namendatei.lastIndexOf(".");
		String str;
		if (iext >0)
		   str = parent.namendatei.substring(0,iext)+"_neu";
		else
		   str = parent.namendatei+"_neu";
		Vector tlv;
		// The counter list is shared through parent, so a Vector created here is also seen by
		// neueliste and importcpalt.
		if (parent.lastturniernr.size() >0)
		   tlv = (Vector)parent.lastturniernr.elementAt(0);
		else {
		   tlv = new Vector();
		   parent.lastturniernr.add(tlv);
		}
		neucol = -1;
		mail = "";
		
		// The counter stays 1 for an unknown base name. Malformed entries are removed and errorfl
		// is set.
		int cpdateinr=1;
		boolean datneu = true;
		boolean errorfl = false;
		if (tlv.size() >0 ) {
			for (int i=0; i < tlv.size(); i++){
				try {
				Object[] ob = (Object[])tlv.elementAt(i);
					if (((String) ob[0]).equals(str)){
					try {
						cpdateinr= (Integer)ob[1];
						datneu = false;
						}
					catch (ClassCastException cf) {
						   	    tlv.remove(i);
							    errorfl=true;
				               }
					}
				}
				catch (ClassCastException cf) {
				   tlv.remove(i);
				   errorfl = true;
		        }
	        }
		}
	    // A new base name is stored with the current counter, which is 1 at this point.
	    if (datneu){
		    Object[] ob = new Object[2];
		    ob[0] = str;
		    ob[1] = new Integer(cpdateinr);
		    tlv.add(ob);
	     }
	     // Builds base_counter.cpdatneu for modus 0 and base_(counter-1).cpneualt for any other
	     // modus.
	     if (modus ==0)
	        cpdateiname = str+"_"+cpdateinr+".cpdatneu";
	     else
		    cpdateiname = str+"_"+(cpdateinr-1)+".cpneualt";
		
		contentpane = getContentPane();
		parent.mainHB.enableHelpKey(contentpane, "club.cpliste", null);
		setTitle("Clubpunkt-Verwaltung  "+parent.club);
		// The period covers only today until ladedatei reads the stored dates.
		datum1 = new Date();
		datum2 = new Date();
	    datformat = new SimpleDateFormat("dd.MM.yy");
	    // mod 1: if the points file exists but cannot be opened, ladedatei reports an error
	    // instead of starting an empty list.
	    mod = 1;
        
        // Menu bar holding the Turniere and Export menus built below.
        JMenuBar menuBar = new JMenuBar();
        menuBar.setOpaque(true);
        JMenu dateim = buildDateiMenu();
        menuBar.add(dateim);
        JMenu exportm = buildExportMenu();		
	    menuBar.add(exportm);		

        setJMenuBar(menuBar);
	}

	
	/**
	 * Turniere menu: one item adds an external tournament through getneu, the other imports the
	 * older points file through importcpalt.
	 */
	private JMenu buildDateiMenu() {

		JMenu menu = new JMenu("Turniere");
		JMenuItem turnier1im = new JMenuItem("Externes Turnier hinzufügen");
		menu.add(turnier1im);
		turnier1im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
           	 getneu();
		    }
	    });
		JMenuItem turnier2im = new JMenuItem("\"ALte\" CP-Verwaltung importieren");
		menu.add(turnier2im);
		turnier2im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    
           	 // The import inserts columns and shows the result before asking whether to keep it.
           	 importcpalt();
		    }
	    });
		

		return menu;

		
	}
	
	/**
	 * Export menu: submitting reuses the export button's handler, and the Excel entry clears
	 * filevector before speicherexcel so no earlier attachments are carried along.
	 */
	private JMenu buildExportMenu() {

		JMenu menu = new JMenu("Export");
		JMenuItem turnier1im = new JMenuItem("CP einreichen");
		menu.add(turnier1im);
		turnier1im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
           	 // b is created by getbuttonpane, which showcp calls, so this item works only after
           	 // the table has been shown.
           	 b.exportbutton.doClick();
		    }
	    });
		
		JMenuItem turnier2im = new JMenuItem("Liste als Excel-Datei speichern");
		menu.add(turnier2im);
		turnier2im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	// speicherexcel appends to filevector, so the list must exist and be empty first.
		    	filevector = new Vector<String>();
           	 speicherexcel();
		    }
	    });
		

		return menu;

		
	}	
	
	/**
	 * Closes the current list. It raises the stored counter of the base name so the next opening
	 * uses the next points file, writes user.dat, shows the export note for mod 2 and disposes the
	 * frame. For example, a stored counter of 3 becomes 4 and the message names CP_club_neu_3.
	 */
	private void neueliste(int mod){
		boolean datfl = true;
		int ret = mod;
		int iext = parent.namendatei.lastIndexOf(".");
		String str;
		if (iext >=0)
		   str = parent.namendatei.substring(0,iext)+"_neu";
		else
		   str = parent.namendatei+"_neu";
		Vector tlv;
		if (parent.lastturniernr.size() >0)
		   tlv = (Vector)parent.lastturniernr.elementAt(0);
		else
		   tlv = new Vector();
		
		int cpdateinr=1;
		// The matching entry is raised in place, while cpdateinr keeps the old value for the
		// message name.
		if (tlv.size() >0 ) {
			for (int i=0; i < tlv.size(); i++){
				Object ob[] = (Object[])tlv.elementAt(i); 
				if (((String) ob[0]).equals(str)){
					cpdateinr= (Integer)ob[1];
					ob[1] = new Integer(cpdateinr+1);
					datfl = false;
				}
			}
		}		    
		
		// Export base name of the list being closed. It matches the CP_ prefix and the file name
		// the export methods built from cpdateiname.
		String cpdatnamealt = "CP_"+str+"_"+cpdateinr;
		// Raised only locally; the stored counter was already changed in the entry above.
		cpdateinr +=1; 
		// A base name not found yet is added with counter 1.
		if (datfl){
			Object[] ob = new Object[2];
			ob[0] = str;
			ob[1] = new Integer(1);
			tlv.add(ob);
			cpdateinr=1;
		}//Neue Liste
		// The new counter only takes effect once user.dat is written.
		parent.writeuserdat(new File("ini/user.dat"));
		// The export handler passes 2 when the files were exported but not mailed, so the message
		// asks the user to send them by other means.
		if (ret==2)	
		    JOptionPane.showMessageDialog(null,
			"Die Liste wurde abgeschlossen. \n"+
			"Die CP der folgenden Turniere werden in einer neuen Liste gesammelt.\n\n"+
			"Zur Registrierung der DP der agschlossenen Liste schicken sie die Exportdatei(en) \n\n"+
			 cpdatnamealt+".xls und \n"+
			cpdatnamealt+".csv \n(im Verzeichnis Merlin/export)\n\n"+
			"bitte mittels eines externen Mailprogramms an das Masterpunktsekretariat.", "Merlin - Info",  JOptionPane.INFORMATION_MESSAGE);
		
		// The frame closes. The next opening finds no file under the new counter, and ladedatei
		// then creates one empty.
		dispose();
		
	}
	
	
   /**
    * Rewrites the member file: it recounts the club statistics from namen, then writes the length
    * of pw, its first third, the club object, its second third, the names, its last third and the
    * extra fields. This is the layout ladenamen reads back. Any write error is ignored.
    */
   private void speichernamen(){// Namensliste in Datei speichern
		try { 
	   	 
	   	  // The member file is written under namen/ with the parent's member file name.
	   	  FileOutputStream fileout = new FileOutputStream("namen/"+parent.namendatei);
          ObjectOutputStream output = new ObjectOutputStream(fileout);
          
            // All counters restart at zero and are rebuilt from each name: status 1 counts as a
            // first member, status 2 as a second member, and both count as members.
            club.anznamen = namen.size();
    		 club.anzerst=0;
    		 club.anzzweit=0;
    		 club.anzmit=0;
    		 club.anzjugend=0;
    		 club.anzjugenderst=0;
    		 club.anzjugendzweit=0;
    		 club.anzcp=0;
   			 GregorianCalendar heute = new GregorianCalendar();
   			 int hy = heute.get(GregorianCalendar.YEAR);

    		 for (int i=0; i < namen.size(); i++) {
    		    	 Adressenneu a = (Adressenneu)namen.elementAt(i);
    		    	 if (a.status== 1) {
    		    	  club.anzmit +=1;
    		    	  club.anzerst +=1;
    		    	 }
    		    	 if (a.status== 2) {
    	    		      club.anzmit +=1;
    	    		      club.anzzweit +=1;
    		    	 }
    		    	 // Collectors are counted whatever their status.
    		    	 if (a.cpsammler) {
    		    	     club.anzcp +=1;
    		    	 }
    		    	 // A birth year less than 27 years before the current year also counts as
    		    	 // youth. A difference of 26 counts; 27 does not.
    		    	 if (hy - a.geb.get(GregorianCalendar.YEAR) < 27){
    		    		if (a.status== 1) {
          		    	  club.anzjugend +=1;
          		    	  club.anzjugenderst +=1;
          		    	 }
          		    	 if (a.status== 2) {
          	    		      club.anzjugend +=1;
          	    		      club.anzjugendzweit +=1;
          		    	 }
    		    	 }
    		 }
    		 
          	 // For a length of 10 the thirds are characters 0-2, 3-5 and 6-9, because the bounds
          	 // are 10/3 = 3 and 2*10/3 = 6.
          	 output.writeInt(pw.length());
          	 for (int i=0; i < pw.length()/3; i++)
           	   output.writeChar(pw.charAt(i));
          	 output.writeObject(club);
          	 for (int i = pw.length()/3; i < 2 * pw.length()/3; i++)
          	   output.writeChar(pw.charAt(i));
          	 output.writeObject(namen);
          	 for (int i = 2 * pw.length()/3; i < pw.length(); i++)
            	output.writeChar(pw.charAt(i));
          	 output.writeObject(zusatzfelder);
            
            output.close();
		}
		catch (FileNotFoundException eout){}
		catch (IOException ioe){}
	}
	
	
	/**
	 * Reads the member file written by speichernamen and returns its name Vector, or null on any
	 * read error or unknown club class. Along the way it fills dbv_namenliste, dbv_indexliste and
	 * cpsammlerliste, sets club and mail, supplies default extra fields when none are stored, and
	 * sets the frame title.
	 */
	private Vector ladenamen() {
		dbv_namenliste = new Vector<String>();
		dbv_indexliste = new Vector<Integer>();
		cpsammlerliste = new Vector<cpsammler>();
		Object ob;
        char d[];  
		int l;
		String str;
		int i;
		int indd;
		try {
			System.out.println("Lade Datei: "+parent.namendatei); 
			// Opens namen/ plus namendatei. The tournament constructor sets that to the
			// tournament's file name, the member-list constructor to parent.namendatei.
			FileInputStream filein = new FileInputStream("namen/"+namendatei);
			ObjectInputStream input = new ObjectInputStream(filein);
			// The length of pw comes first. Its characters are read in thirds between the objects,
			// using the same bounds as speichernamen.
			l = input.readInt();
			d = new char[l];
			for (i=0; i < l/3; i++)
				d[i] = input.readChar();
			ob= input.readObject();
			Adressenneu2 adrneu;
			// Older club data classes are converted step by step to ClubDatenNeu4. Any other class
			// makes the method return null.
			switch(ob.getClass().getName()){
			case "ClubDatenNeu4":
				club = (ClubDatenNeu4)ob;
				break;
			case "ClubDatenNeu3":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3) ob);
				break;
			case "ClubDatenNeu2":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob); 
				break;

		    case "ClubDatenNeu":
		                club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
			          break;
				
		    case "ClubDaten" :
		                club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
			          break;
		    
		    default : return null;
		    }
			// The contact address shown above the table starts from the club data.
			mail = club.mailcp;
			for (i=l/3; i < 2*l/3; i++)
						d[i] = input.readChar();
	        // Names come as one serialized Vector; each element is read as Adressenneu2 below.
	        namen = (Vector)input.readObject();
	         int last = namen.size();
	        for (i=0; i< last; i++) {
	        	// Mnr. aufgeben falls diese leer
	        	Adressenneu2 adrh = (Adressenneu2) namen.elementAt(i);
	        	// A member without a usable number gets the key 10000000 plus the file index;
	        	// index 42 gives 10000042. A value such as 000 counts as zero through parseInt.
	        	if (adrh.mitgliedsnummer.isEmpty() || "0".equals(adrh.mitgliedsnummer) || ( !adrh.mitgliedsnummer.isEmpty() && Integer.parseInt(adrh.mitgliedsnummer) ==0))
	        	dbv_namenliste.add(""+(10000000+adrh.index));
	        	else
	        	dbv_namenliste.add(((Adressenneu2) namen.elementAt(i)).mitgliedsnummer);
	        	dbv_indexliste.add(adrh.index);
	        	// cpsammlerliste bei Beginn einlesen
	        	
	        	if(adrh.cpsammler && adrh.status==1){
	        		cpsammler sa = new cpsammler();
	        		sa.index=adrh.index;
	        		sa.dbv = adrh.mitgliedsnummer;
	        		sa.anrede = adrh.anrede; sa.name = adrh.name; sa.vorname = adrh.vorname; sa.titel = adrh.titel; 
	        		cpsammlerliste.add(sa);
	        	}		
	            }
	        
	        // The last third of pw comes before the extra fields.
	        for (i=2*l/3; i < l; i++)
	        	d[i] = input.readChar();
	        try {
	        	zusatzfelder = (Vector) input.readObject();
	        	// bmkurz is set when the key of the sixth extra field is 'kürzel'.
	        	if (zusatzfelder != null && zusatzfelder.size()>5)
	        	    bmkurz = ((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
	        	// When no extra fields are stored, five defaults are created and every name gets a
	        	// false inserted at the front of its extra values.
	        	if (zusatzfelder == null) {
	        	   zusatzfelder = new Vector();
	          	   Object[]zusatzfel = new Object[5];
	          	   zusatzfel[0] = false;
	               zusatzfel[1] = "Flag 1";
	               zusatzfel[2] = "Boolean";
	               zusatzfel[3] = "flag1";
	               zusatzfel[4] = -1;
	               zusatzfelder.add(zusatzfel);
	               zusatzfel = new Object[5];
	          	   zusatzfel[0] = false;
	               zusatzfel[1] = "Bemerkungen";
	               zusatzfel[2] = "String";
	               zusatzfel[3] = "sonstiges1";
	               zusatzfel[4] = -1;
	               zusatzfelder.add(zusatzfel);
	               zusatzfel = new Object[5];
	          	   zusatzfel[0] = false;
	               zusatzfel[1] = "Flag 2";
	               zusatzfel[2] = "Boolean";
	               zusatzfel[3] = "flag2";
	               zusatzfel[4] = -1;
	               zusatzfelder.add(zusatzfel);
	               zusatzfel = new Object[5];
	          	   zusatzfel[0] = false;
	               zusatzfel[1] = "Bemerkungen (2)";
	               zusatzfel[2] = "String";
	               zusatzfel[3] = "sonstiges2";
	               zusatzfel[4] = -1;
	               zusatzfelder.add(zusatzfel);
	               zusatzfel = new Object[5];
	          	   zusatzfel[0] = true;
	               zusatzfel[1] = "Namen \"sperren\"";
	               zusatzfel[2] = "Boolean";
	               zusatzfel[3] = "sperren";
	               zusatzfel[4] = 0;
	               zusatzfelder.add(zusatzfel);
	   	       	   // Runs once per name, so each name's extra values gain one leading entry.
	   	       	   for (int j=0; j < namen.size(); j++){
	       	        adrneu = (Adressenneu2)namen.elementAt(j);
	      	        adrneu.extra.insertElementAt(false,0);
	      	       }
	   	       	   ob= null;
	        	}
	        } catch(IOException | ClassNotFoundException ioe) {
	        	 // keine lesbaren Zusatzfelder: Standardfelder anlegen
	        	zusatzfelder = new Vector();
          	   // Same defaults as in the null case above, so both paths leave namen and
          	   // zusatzfelder in the same state.
          	   Object[]zusatzfel = new Object[5];
          	   zusatzfel[0] = false;
               zusatzfel[1] = "Flag 1";
               zusatzfel[2] = "Boolean";
               zusatzfel[3] = "flag1";
               zusatzfel[4] = -1;
               zusatzfelder.add(zusatzfel);
               zusatzfel = new Object[5];
          	   zusatzfel[0] = false;
               zusatzfel[1] = "Bemerkungen";
               zusatzfel[2] = "String";
               zusatzfel[3] = "sonstiges1";
               zusatzfel[4] = -1;
               zusatzfelder.add(zusatzfel);
               zusatzfel = new Object[5];
          	   zusatzfel[0] = false;
               zusatzfel[1] = "Flag 2";
               zusatzfel[2] = "Boolean";
               zusatzfel[3] = "flag2";
               zusatzfel[4] = -1;
               zusatzfelder.add(zusatzfel);
               zusatzfel = new Object[5];
          	   zusatzfel[0] = false;
               zusatzfel[1] = "Bemerkungen (2)";
               zusatzfel[2] = "String";
               zusatzfel[3] = "sonstiges2";
               zusatzfel[4] = -1;
               zusatzfelder.add(zusatzfel);
               zusatzfel = new Object[5];
          	   zusatzfel[0] = true;
               zusatzfel[1] = "Namen \"sperren\"";
               zusatzfel[2] = "Boolean";
               zusatzfel[3] = "sperren";
               zusatzfel[4] = 0;
               zusatzfelder.add(zusatzfel);
   	       	   for (int j=0; j < namen.size(); j++){
       	        adrneu = (Adressenneu2)namen.elementAt(j);
      	        adrneu.extra.insertElementAt(false,0);          	      
      	   }
         ob= null;

        }
	    // One slot per extra field.
	    helpindex = new int[zusatzfelder.size()];
	
			
			input.close();
			// pw is rebuilt from the characters read between the objects.
			pw = new String(d);
		
		}
		
		catch (FileNotFoundException eout){return null;}
		catch (ClassCastException | ClassNotFoundException cce){ 
			return null;
		}
		catch (IOException ioe){return null;}
		
        // Title: a club number such as 12.345 gives 'Bezirk Nr. 12   Club-Nr. 345:  ' before the
        // club name. A leading 0 drops the Bezirk part, and without a dot the whole number is
        // used.
        str = "Clubpunktverwaltung ";
        if (club.clubnummer.length()>0){
	        indd = club.clubnummer.indexOf(".");
	            if (indd>0){
	        	   if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
	        	     str = str+" Bezirk Nr. "+club.clubnummer.substring(0,indd)+"   ";
	        	   str = str+"Club-Nr. "+club.clubnummer.substring(indd+1)+":  ";
	      	
	             } 
	        	else
	        	  str = str+"Club-Nr. "+club.clubnummer+":  ";
        }
	        str = str+club.name;
        setTitle(str);
       return namen;
	}

	/**
	 * Builds the table view. In modus 0 it first derives one display row in nliste and the
	 * matching cell row in pliste for each namenliste entry, filtered in input mode. It then sets
	 * up model, sorter, editors, renderers, hidden columns and popup, lays out the frame and
	 * merges adjacent duplicate rows. Returns false with errorstring set when no row results.
	 */
	public boolean showcp()
	{
 		datformater = new SimpleDateFormat("dd.MM.yy");
		JPanel hjpp = new JPanel();
		int sammler = 0;
		gast = false;
		if(modus == 0)
		{
			pliste = new Vector();
			nliste = new Vector();
			int lastindex = 0;
			int anzg = 0;
			// A display row is a 13-element Vector. Elements 0-3 are name parts; 4 is read as old
			// registered MP and 6 as old rest CP. 7 holds external certificate points from
			// namenliste[5], 8 the namenliste index, 9 the key and 10 the namenliste code. 11
			// holds the merge target and 12 the rows merged into this one.
			for(int i=0;i<namenliste.size();i++)
			{
				Vector hiv = new Vector();
				Object[] heob = (Object[])namenliste.elementAt(i);
				int help = (Integer)heob[4];
				help = help % 100;
				// In input mode only codes whose last two digits have tens digit 1 and an odd unit
				// digit pass: 4211 passes, 4221 does not. setzecp gives collectors the code
				// index*100+11.
				if(!eingabemodus || (help/10 == 1 && (help%10&1) == 1))
				{
					hiv.add(heob[0]);
					hiv.add(heob[1]);
					hiv.add(heob[2]);
					hiv.add(heob[3]);
					hiv.add(new Integer(0)); //Summe CP
					hiv.add(new Integer(0)); //externe CP
					hiv.add(new Integer(0)); //Rest CP
					hiv.add((Integer)heob[5]); //fld Nr
					hiv.add(new Integer(i)); //Index (bezieht sich auf namenliste)
					hiv.add((String)dbv_liste.elementAt(i)); //DBV-Nr
					hiv.add((Integer)heob[4]); //registriert
					hiv.add(new Integer(0)); //hinzufuegen zu (Zeile)
					hiv.add(new Vector()); //zusammengefasste Eintraege
					nliste.add(hiv);
					// pliste receives the same Vector object as liste, so cell edits in the table
					// write straight into liste.
					punkte = (Vector)liste.elementAt(i);
					pliste.add(punkte);
					// Keys above 20000000 are guests entered by name only. Any one of them turns
					// on the merge column.
					if(Integer.parseInt((String)hiv.elementAt(9)) > 20000000) anzg++;
				}
			}
			if(anzg > 0) gast = true;
			// Null cells are set to 0 points and an empty placement so the model and renderers can
			// cast them without checks.
			for(int pi = 0;pi<pliste.size();pi++)
			{
				Vector pv = (Vector)pliste.elementAt(pi);
				for(int j = 0;j<pv.size();j++)
				{
					Object[] ob = (Object[])pv.elementAt(j);
					if(ob[1] == null) ob[1] = "";
					if(ob[0] == null) ob[0] = new Integer(0);
				}
			}

			// An empty list aborts with a message text for the caller.
			if(nliste.size() == 0)
			{
				errorstring = "in der aktuellen Liste sind noch keine Eintr\u00E4ge vorhanden";
				return false;
			}
		}
		else if(nliste != null)
			sammler = nliste.size();

		// The header has room for 15 fixed columns around the tournament columns. The last one,
		// 'hinzufügen zu', is only passed to the model when guests exist.
		String[] tabellekopf = new String[15+turlist.size()];
		Vector tabk = new Vector();
		tabellekopf[0] = "Anrede";
		tabellekopf[1] = "Titel";
		tabellekopf[2] = "Vorname";
		tabellekopf[3] = "Name";
		boolean exmodus = false;
		for(int i=0;i<turlist.size();i++)
		{
			// A column whose date formats as 01.01.00 is the external list that getneu2 inserts,
			// so it gets a text header instead of a date.
			if((datformater.format((Date)((Object[])turlist.elementAt(i))[0])).equals("01.01.00"))
			{
			  tabellekopf[i+4] = "CP-Liste (Extern)";
				exmodus = true;
			}
			else
			  tabellekopf[i+4] = datformater.format((Date)((Object[])turlist.elementAt(i))[0]);
		}
		// Model column layout after n tournament columns: n+4 club sum, n+5 external certificates,
		// n+6 old rest CP, n+7 total, n+8 old registered MP. Then n+9 MP to register, n+10 new MP
		// total, n+11 new rest CP, n+12 key, n+13 running number and n+14 merge target.
		tabellekopf[turlist.size() + 4] = "Summe CP (Club)";
		tabellekopf[turlist.size() + 5] = "Externe CP";
		tabellekopf[turlist.size() + 6] = "Rest CP (alt)";
		tabellekopf[turlist.size() + 7] = "CP Gesamt";
		tabellekopf[turlist.size() + 8] = "Reg. MP (alt)";
		tabellekopf[turlist.size() + 9] = "Zu reg. MP";
		tabellekopf[turlist.size() + 10] = "MP gesamt (neu)";
		tabellekopf[turlist.size() + 11] = "Rest CP (neu)";
		tabellekopf[turlist.size() + 12] = "DBV-Nr";
		tabellekopf[turlist.size() + 13] = "fld. Nr.";

		if(gast)
		{
			tabellekopf[turlist.size() + 14] = "hinzuf\u00FCgen zu";
			for(int i=0;i<turlist.size()+15;i++)
				tabk.add(tabellekopf[i]);
		}
		else
		{
			for(int i=0;i<turlist.size()+14;i++)
				tabk.add(tabellekopf[i]);
		}
		
		tabModel = new TabModel(tabk);
      
		// startindex is 0 for the first sorts and set to 2 afterwards. setValueAt toggles it the
		// same way around its own re-sort.
		tabsorter = new TableSorter(tabModel);
		tabsorter.startindex = 0;
		tabsorter.showindexcol = true;
		// The sorter is told that the running-number column is the index column.
		tabsorter.indexcol = turlist.size() + 13;

		tabelle =new JTable(tabsorter);
		tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabsorter.addMouseListenerToHeaderInTable(tabelle);
	
		// Tournament columns get the button editor and the point renderer from setUpCPEditor,
		// before any column is moved.
		for(int i=0;i<turlist.size();i++)
		{
			setUpCPEditor(tabelle,4+i);
		}
		// Name, sum, key and running-number columns share one renderer, which colours the row by
		// its state.
		DefRenderer defRenderer = new DefRenderer();
		tabelle.getColumnModel().getColumn(0).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(1).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(2).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(3).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+4).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+5).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+7).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+12).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+13).setCellRenderer(defRenderer);
		if(gast)
			tabelle.getColumnModel().getColumn(turlist.size()+14).setCellRenderer(new DefRenderer());

		TableColumn column = null;
		column = tabelle.getColumnModel().getColumn(turlist.size()+13);
		column.setPreferredWidth(50);

		// Old rest CP and the four MP columns stay in the model for printing and exports but are
		// hidden with zero width.
		column = tabelle.getColumnModel().getColumn(turlist.size()+6);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+8);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+9);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+10);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+11);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

	
		// Popup for the table cells. It is attached only in modus 0 and only when the table holds
		// at least one data row.
		JPopupMenu popup = new JPopupMenu();
    JMenuItem mi = new JMenuItem("Turniereintrag l\u00f6schen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// tindex is the column the popup was opened on. Only tournament columns, model 4
				// to n+3, can be deleted.
				if (tabsorter.tindex<4 || tabsorter.tindex-4>=turlist.size()) return;
				// Every cell row loses the cell at that position so the rows stay aligned with
				// turlist and turnamen.
				for(int index=0;index<liste.size();index++)
				{
					punkte = (Vector)liste.elementAt(index);
					if (tabsorter.tindex-4<punkte.size()) punkte.removeElementAt(tabsorter.tindex -4);
				}
				turnamen.removeElementAt(tabsorter.tindex - 4);
				turlist.removeElementAt(tabsorter.tindex - 4);
				tabk.removeElementAt(tabsorter.tindex);
				// Saved first, then the whole view is rebuilt because the column count changed.
				speicherdatei();
				contentpane.removeAll();
				showcp();
				contentpane.validate();
				contentpane.repaint();
			}});

		popup.addSeparator();
		mi = new JMenuItem("Tabelle aufsteigend sortieren");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// On a name column the table is sorted by first name, salutation and surname in
				// turn; other columns sort by themselves.
				if(tabsorter.tindex < 4)
				{
					tabsorter.sortByColumn(2,true);
					tabsorter.sortByColumn(0,true);
					tabsorter.sortByColumn(3,true);
				}
				else
					tabsorter.sortByColumn(tabsorter.tindex,true);
			}});

		mi = new JMenuItem("Tabelle absteigend sortieren");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				if(tabsorter.tindex < 4)
				{
					tabsorter.sortByColumn(2,false);
					tabsorter.sortByColumn(0,false);
					tabsorter.sortByColumn(3,false);
				}
				else
					tabsorter.sortByColumn(tabsorter.tindex,false);
			}});

		popup.addSeparator();
		mi = new JMenuItem("\"externes\" Turnier einf\u00FCgen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				JMenuItem mii = (JMenuItem)e.getSource();
				if(mii.getText().equals("\"externes\" Turnier einf\u00FCgen"))
					getneu();
				else	
					getneu2();
			}});

		popup.addSeparator();
		// Closing goes through the exit button, so pending edits are saved.
		mi = new JMenuItem("Tabelle schlie\u00dFen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				b.exitbutton.doClick();
			}});

		scrollPane = new JScrollPane();
		scrollPane.setViewportView(tabelle);
		// Sorting and the popup need at least one data row besides the two info rows.
		if(tabModel.getRowCount() > 2)
		{
			if(modus == 0)
				tabsorter.addMouseListenerToTable(tabelle,popup,this);
			tabsorter.sortByColumn(2,true);
			tabsorter.sortByColumn(0,true);
			tabsorter.sortByColumn(3,true);
			tabsorter.startindex = 2;
		}
		// After these four moves the view reads: names, external certificates, hidden old rest,
		// club sum, total, then the tournament columns from view index 8. The moves below rely on
		// that start.
		tabelle.moveColumn(turlist.size()+7,4);
		tabelle.moveColumn(turlist.size()+5,4);
		tabelle.moveColumn(turlist.size()+7,4);
		tabelle.moveColumn(turlist.size()+7,4);
		// External list columns move to view index 5, directly after the external certificates.
		for(int i=0;i<turlist.size();i++)
		{
		  if("CP-Liste (Extern)".equals(tabellekopf[i+4]))
			{
			  System.out.println("Spalte "+i+" verschieben");
				tabelle.moveColumn(i+8,5);
			}
		}
		// The tournament just added by getneu moves in front of the sums, at view index 4.
		if(neucol >= 0)
		{
				System.out.println("Spalte verschieben "+neucol);
				tabelle.moveColumn(8+neucol,4);
		}
		// The view ends up starting with the running number, then the merge column when guests
		// exist, then the key.
		tabelle.moveColumn(turlist.size()+12,0);
		tabelle.moveColumn(turlist.size()+13,0);
		if(gast)
			tabelle.moveColumn(turlist.size()+14,1);

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		JPanel hp = new JPanel();
    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));
		Font fh = new Font("Arial",Font.BOLD,13);
		JLabel hl = new JLabel("Namenliste: \"" + parent.namendatei +
													 "\"  Anzahl Clubpunktsammler: " + sammler);
		hl.setFont(fh);
    hp.add(hl);
		JLabel hl2 = new JLabel("Clubpunkt-Datei: \""+cpdateiname+"\"    Abbrechnungszeitraum: "+
														datformater.format(datum1) + " bis " +
														datformater.format(datum2));
		hl2.setFont(fh);
    hp.add(hl2);
    hp.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
    contentpane.add(hp);
		JPanel kp = new JPanel();
		JLabel kl1 = new JLabel("E-Mailadresse f\u00FCr R\u00FCckfragen: ");
		JTextField kl2 = new JTextField(mail,20);
		// mail is taken only when the field loses focus, so a typed address is stored only after
		// focus moves elsewhere.
		kl2.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe)
			{
			  mail = ((JTextField)fe.getSource()).getText();
			}});
		kp.add(kl1);
		kp.add(kl2);
    kp.setBorder(BorderFactory.createEmptyBorder(0, 2, 10, 2));
    contentpane.add(kp);
		contentpane.add(scrollPane);
		contentpane.add(getbuttonpane());
		boolean zusammen = false;
		// Duplicate pass over sorted neighbours. Two rows match when the surnames are equal and
		// the first names and salutations are equal or empty on either side. A guest, with a key
		// above 20000000, is attached to its neighbour; two non-guests only produce a warning.
		for(int i=2;i<tabelle.getRowCount()-1;i++)
		{
		  Vector pv = (Vector)nliste.elementAt(tabsorter.indexes[i]);
		  Vector pv2 = (Vector)nliste.elementAt(tabsorter.indexes[i+1]);
			if(((String)pv.elementAt(3)).equals((String)pv2.elementAt(3)) &&
			   (((String)pv.elementAt(2)).equals((String)pv2.elementAt(2)) ||
				  ((String)pv.elementAt(2)).isEmpty() ||((String)pv2.elementAt(2)).isEmpty()) &&
				 (((String)pv.elementAt(0)).equals((String)pv2.elementAt(0)) ||
				  ((String)pv.elementAt(0)).isEmpty() || ((String)pv2.elementAt(0)).isEmpty()))
			{
				int he = Integer.parseInt((String)pv.elementAt(9));
				int he2 = Integer.parseInt((String)pv2.elementAt(9));
				if(he > 20000000 && he2 < 20000000)
				{
					// The stored value v means the row at indexes[v + 1]. pv sits at view row i
					// and is attached to pv2 at view row i + 1, so it stores i.
					pv.setElementAt(i,11);
				  Vector pget = (Vector)pv2.elementAt(12);
					pget.add(new Integer(tabsorter.indexes[i]));
					// Rows already attached to the guest move to the new target, so attachments
					// stay one level deep.
					if(!((Vector)pv.elementAt(12)).isEmpty())
					{
						Vector pgethelp = (Vector)pv.elementAt(12);
						for(int k=0;k<pgethelp.size();k++)
						{
							int helpi = (Integer)pgethelp.get(k);
							pget.add(new Integer(helpi));
							Vector pvhelp = (Vector)nliste.elementAt(helpi);
							pvhelp.setElementAt(i,11);
						}
						pgethelp.clear();
					}
					zusammen = true;
				}
				else if(he2 > 20000000 && he < 20000000)
				{
					// Here the guest is the lower row. It stores i - 1 so that indexes[i] finds
					// the upper row as its target.
					pv2.setElementAt(i-1,11);
				  Vector pget = (Vector)pv.elementAt(12);
					pget.add(new Integer(tabsorter.indexes[i+1]));
					if(!((Vector)pv2.elementAt(12)).isEmpty())
					{
						Vector pgethelp = (Vector)pv2.elementAt(12);
						for(int k=0;k<pgethelp.size();k++)
						{
							int helpi = (Integer)pgethelp.get(k);
							pget.add(new Integer(helpi));
							Vector pvhelp = (Vector)nliste.elementAt(helpi);
							pvhelp.setElementAt(i-1,11);
						}
						pgethelp.clear();
					}
					zusammen = true;
				}
				else if(he2 > 20000000 && he > 20000000)
				{
					// Two guests: the one with a first name absorbs the other.
					if (!((String)pv.elementAt(2)).isEmpty()) {
						pv2.setElementAt(i-1,11);
						Vector pget = (Vector)pv.elementAt(12);
						pget.add(new Integer(tabsorter.indexes[i+1]));
						if(!((Vector)pv2.elementAt(12)).isEmpty())
						{
							Vector pgethelp = (Vector)pv2.elementAt(12);
							for(int k=0;k<pgethelp.size();k++)
							{
								int helpi = (Integer)pgethelp.get(k);
								pget.add(new Integer(helpi));
								Vector pvhelp = (Vector)nliste.elementAt(helpi);
								pvhelp.setElementAt(i-1,11);
							}
							pgethelp.clear();
						}
						zusammen = true;

					} else {
						pv.setElementAt(i,11);
						Vector pget = (Vector)pv2.elementAt(12);
						pget.add(new Integer(tabsorter.indexes[i]));
						if(!((Vector)pv.elementAt(12)).isEmpty())
						{
							Vector pgethelp = (Vector)pv.elementAt(12);
							for(int k=0;k<pgethelp.size();k++)
							{
								int helpi = (Integer)pgethelp.get(k);
								pget.add(new Integer(helpi));
								Vector pvhelp = (Vector)nliste.elementAt(helpi);
								pvhelp.setElementAt(i,11);
							}
							pgethelp.clear();
						}
						zusammen = true;
					}

				}
				else
					JOptionPane.showMessageDialog(null,
																				"Für " +(String)pv.elementAt(0)+" "+(String)pv.elementAt(2)+" "+(String)pv.elementAt(3)+" gibt es mehrere Einträge mit unterschiedlichen DBV-Nummern!\nBitte überprüfen Sie die Angaben.",
																				"Merlin - Warnmeldung",
																				JOptionPane.WARNING_MESSAGE);
			}
		}
		// One message is shown after the pass, however many merges happened.
		if(zusammen)
			JOptionPane.showMessageDialog(null,"Es wurden doppelte Einträge gefunden und diese zusammengefasst.\nBei eventuell fehlerhaft zusammengefassten Zeilen, \nheben Sie diese Zusammenfassungen bitte vor der Einreichung der CP \ndurch Eingabe von 0 in der Spalte \"hinzuf\u00FCgen zu\" in der betreffenden (grau markierten) Zeile auf.", "Merlin - Info",
																 JOptionPane.INFORMATION_MESSAGE);

		return true;
	}

 /**
  * Inserts an external point list as the first tournament column and can fill it from an Excel
  * sheet in export/. A sheet row from the ninth row on whose first cell equals a person's member
  * number sets that person's points from the fourth cell. A number not yet keyed gets a new row.
  * The method saves and rebuilds the view.
  */
 public void getneu2()
 {
   Object[] turob = new Object[3];
	 SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
	 Date datuma = new Date();
	 try{
	   // This date formats as 01.01.00, the marker the other methods use to recognise the external
	   // list column.
	   datuma = df2.parse("01.01.2000");
	 }catch(Exception ex){}
   turob[0] = datuma;
 	 SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");
	 String turstr = "CP-Liste extern";
 	 turob[1] = "Externe";
 	 turob[2] = "CP-Liste";

 	 int i=0;
	 boolean direkt = false;

   Workbook workbook = null;
   Sheet sheet = null;
   // Answering no creates only the empty column with the default type texts.
   if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null,"CP direkt aus Excel-Datei einlesen?\n\nDie Datei muss hierf\u00FCr im Verzeichnis Merlin/export gespeichert sein!","Merlin - Frage", JOptionPane.YES_NO_OPTION))
	 {
	   direkt = true;
	   JFileChooser fc = new JFileChooser();
	   TurnierFilter filter = new TurnierFilter("xls","Excel-Dateien");
	   fc.addChoosableFileFilter(filter);
	   fc.setAcceptAllFileFilterUsed(false);

		 String direct = System.getProperty("user.dir");
		 File dirf = new File(direct+"/export");
		 fc.setCurrentDirectory(dirf);
	   Dimension d = fc.getPreferredSize();
	   d.width += 50;
	   fc.setPreferredSize(d);

	   int returnVal = fc.showDialog(null,"Laden");
	   File infile = null;
	   // With a file chosen, the column's type text becomes the file name, and the Excel export
	   // later attaches export/ plus that name.
	   if (returnVal == JFileChooser.APPROVE_OPTION)
	   {
		   infile = fc.getSelectedFile();
       turob[1] = "Externe CP-Liste";
       turob[2] = infile.getName();
     }
		 // If the file dialog is cancelled, infile stays null, the read fails silently and sheet
		 // stays null.
		 try{
		 		workbook = Workbook.getWorkbook(infile);
				sheet = workbook.getSheet(0);
		 }catch(Exception e){}
   }

	 // Every row is padded to the current column count before the new cell goes to position 0, so
	 // existing cells shift right together with turlist.
	 for(int j=0;j<liste.size();j++)
	 {
  	  punkte = (Vector)liste.elementAt(j);
	    for(int k = punkte.size();k<turlist.size();k++)
			{
			   Object[] ob = new Object[2];
			   ob[0] = new Integer(0);
			   ob[1] = "";
			   punkte.insertElementAt(ob,k);
			}
			Object[] obh = punkte.size() > 1 ? (Object[])punkte.elementAt(1) : null;
			Object[] ob = new Object[2];
			ob[0] = new Integer(0);
			ob[1] = "";
			punkte.insertElementAt(ob,0);
	 }
   // Name and entry also go to index 0, which keeps turnamen and turlist aligned with the cell
   // rows.
   turnamen.insertElementAt(turstr,0);
	 turlist.insertElementAt(turob,0);

	 // ohne gelesene Excel-Tabelle (z.B. Dialog abgebrochen) nur die leere Spalte anlegen
	 if(direkt && sheet != null)
	 {
	   for(int j=0;j<nliste.size();j++)
		 {
	 		 // Rows are visited in sorted order. Element 8 of each display row indexes namen to
	 		 // get the member number.
	 		 Vector vh = (Vector)nliste.elementAt(tabsorter.indexes[j+2]);
		   int indexa = (Integer)vh.elementAt(8);
			 Adressenneu adr = (Adressenneu)namen.elementAt(indexa);
 			 String mnr = adr.mitgliedsnummer.trim();
			 // Sheet data starts at zero-based row 8. Column 0 holds the number and column 3 the
			 // points.
			 for(int jh = 8;jh<sheet.getRows();jh++)
			 {
		     String test = (sheet.getCell(0,jh).getContents()).trim();
			   if((test == null ? mnr == null : test.equals(mnr)))
				 {
					 // Points go into the person's row at its dbv_liste position. A number not
					 // listed yet first gets a row of empty cells, a key and name entry.
					 int hi = dbv_liste.indexOf(mnr);
					 if(hi < 0)
					 {
					   Vector vec = new Vector();
						 for(int ll=0;ll<=turlist.size();ll++)
						 {
						   Object[] ob = new Object[2];
							 ob[0] = new Integer(0);
							 ob[1] = "";
							 vec.add(ob);
						 }
             liste.add(vec);
						 hi = dbv_liste.size();
						 dbv_liste.add(mnr);
						 Object[] obn = new Object[6];
						 obn[0] = adr.anrede;
						 obn[1] = adr.titel;
						 obn[2] = adr.vorname;
						 obn[3] = adr.name;
						 obn[4] = 0;
						 obn[5] = 0;
						 namenliste.add(obn);
					 }
				   if(hi >= 0 )
				   {
					   Vector punkteh = (Vector)liste.elementAt(hi);
					   Object[] ob = (Object[])punkteh.elementAt(0);
					   Cell a1 = sheet.getCell(3,jh);
					   String cpi = a1.getContents();
					   // A column 3 that is not a whole number leaves the points unchanged.
					   try {ob[0] = new Integer(cpi);} catch (NumberFormatException nfe) {}
				   }
					 continue;
				  }
			 }
		 }
   }
	 // Saved before the rebuild; the frame stays hidden while the view is rebuilt.
	 speicherdatei();
	 this.setVisible(false);
	 contentpane.removeAll();
	 showcp();
	 this.setVisible(true);
 }

    /**
     * Answers with the username and password fields, which the export handler sets just before the
     * mail session is created.
     */
    public class PopupAuthenticator extends Authenticator
    {
        public PasswordAuthentication getPasswordAuthentication() 
        {
            return new PasswordAuthentication(username, password);
        }
    }


    /* Dialog zur Eingabe von externen Turnieren in die CP-Liste */
    public void getneu() 
    {
     // Dialog for a tournament held elsewhere, asking for date, identifier, factor and type text.
     // On OK the tournament is inserted before the first existing column that is not earlier, with
     // an empty cell for every person. It is then saved and shown with its column moved to the
     // front.
     neucol=-1;
     Font fh=new Font("Arial",Font.BOLD,11);
     JPanel p=new JPanel();
     GridBagLayout gridbag = new GridBagLayout();
     GridBagConstraints c = new GridBagConstraints();
     p.setLayout(gridbag);
     JLabel l0=new JLabel("Externes Turnier einfügen");
     l0.setFont(fh);
     c.gridx = 0; c.gridy=0; c.gridwidth = 3;
     gridbag.setConstraints(l0,c);
     p.add(l0);
     JLabel l1=new JLabel("Turnierdatum"); 
     JLabel l2=new JLabel("Turnierkennung");
     JLabel l3=new JLabel("Clubpunkt-Faktor");
     JLabel l4=new JLabel("Turnierart und Anzahl Tische");
     
     SimpleDateFormat df0=new SimpleDateFormat("dd.MM.yy");
     // The date defaults to today in dd.MM.yy.
     JTextField t1=new JTextField(df0.format(new Date()),8);
     JTextField t2=new JTextField("extern",8);
     JTextField t3=new JTextField("",8);
     JTextField t4=new JTextField("",8);

     c.gridx = 0; c.gridy=1; c.gridwidth = 1;
     gridbag.setConstraints(l1,c);
     p.add(l1);
     c.gridx = 1; c.gridy=1; c.gridwidth = 1;
     gridbag.setConstraints(t1,c);
     p.add(t1);
     c.gridx = 0; c.gridy=2; c.gridwidth = 1;
     gridbag.setConstraints(l2,c);
     p.add(l2);
     c.gridx = 1; c.gridy=2; c.gridwidth = 1;
     gridbag.setConstraints(t2,c);
     p.add(t2);
     c.gridx = 0; c.gridy=3; c.gridwidth = 1;
     gridbag.setConstraints(l3,c);
     p.add(l3);
     c.gridx = 1; c.gridy=3; c.gridwidth = 1;
     gridbag.setConstraints(t3,c);
     p.add(t3);
     c.gridx = 0; c.gridy=4; c.gridwidth = 1;
     gridbag.setConstraints(l4,c);
     p.add(l4);
     c.gridx = 1; c.gridy=4; c.gridwidth = 1;
     gridbag.setConstraints(t4,c);
     p.add(t4);
  
     Merlin parent2=parent;
     // Application-modal, so getneu returns only after the dialog has closed.
     final JDialog d = new JDialog(parent2.frame);
     d.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
     
     Container co=d.getContentPane();
     co.setLayout(new BoxLayout(co,BoxLayout.Y_AXIS));
     co.add(p);
     Button bb=new Button();
     // Cancel also clears neucol so showcp moves no column.
     bb.cancelbutton.addActionListener
                     (new ActionListener()
                      {public void actionPerformed(ActionEvent e){neucol=-1;d.dispose();}});
     bb.okbutton.addActionListener
             (new ActionListener()
               {public void actionPerformed(ActionEvent e)
                   {
                    Object turob[]=new Object[4];
                 
                    GregorianCalendar datum=new GregorianCalendar();
                    Date datuma=new Date();
                    SimpleDateFormat df2=new SimpleDateFormat("dd.MM.yy");
                    // An unparsable date shows a message and leaves the dialog open for
                    // correction.
                    try{datum.setTime(df2.parse(t1.getText()));}
                    catch (Exception e1){
                        JOptionPane.showMessageDialog(d, "Ungültiges Turnierdatum: " + t1.getText());
                        return;
                    }
                    datuma=datum.getTime();
                    turob[0]=datuma;
                    SimpleDateFormat df3=new SimpleDateFormat("yyyy_MM_dd");
                    // The tournament name is the date as yyyy_MM_dd, a dot and the identifier.
                    String turstr=df3.format(datuma)+"."+t2.getText();
                    // Several factors can be typed separated by slashes. Each gets a dash, and
                    // they are joined with ' / ' before the suffix.
                    String fstrh[]=t3.getText().split("/");
                    for (int i=0;i<fstrh.length;++i){fstrh[i]=fstrh[i]+"-";}
                    String fstr=fstrh[0];
                    for (int i=1;i<fstrh.length;++i){fstr=fstr+" / "+fstrh[i];}
                    fstr=fstr+"-fach";
                    String tstr=t4.getText();
                    turob[1]=fstr;
                    turob[2]=tstr;
                    // The fourth element marks the column as typed by hand. isCellEditable allows
                    // editing only tournament columns whose entry has four elements.
                    turob[3]="Extern";
                    int i=0;
                    // Insertion point: the first column whose date is not before the new date, so
                    // equal dates go in front of existing ones.
                    while (i<turlist.size() && ((Date)((Object[]) turlist.elementAt(i))[0]).before(datuma))
                         {++i;}
                    // Remembered for showcp, which moves this column to the front.
                    neucol=i;
                    for (int j=0;j<liste.size();++j)
                    {
                      punkte=(Vector) liste.elementAt(j);
                      // Rows shorter than turlist are padded first so the insertion index exists.
                      for (int k=punkte.size();k<turlist.size();++k)
                         {
                          Object ob[]=new Object[2];
                          ob[0]=new Integer(0);ob[1]="";
                          punkte.insertElementAt(ob,k);
                         }
                      Object ob[]=new Object[2];
                      ob[0]=new Integer(0);ob[1]="";
                      punkte.insertElementAt(ob,i);
                    }
                    turnamen.insertElementAt(turstr,i);
                    turlist.insertElementAt(turob,i);
                    // Saved before the view is rebuilt from scratch with the new column count.
                    speicherdatei();   
                    contentpane.removeAll();   
                    showcp();
                    contentpane.validate();
                    contentpane.repaint();
                    d.dispose();
                    }});
     JPanel p2=new JPanel();
     p2.add(bb.okbutton);
     p2.add(bb.cancelbutton);
     co.add(p2);
     d.setTitle("Zusätzliches Turnier einfügen");
     d.pack();
     d.setVisible(true);
    }

    /**
     * Builds the exit, export and help buttons below the table. The export handler writes the
     * Excel file, checks the attachments, offers to mail them and can close the list afterwards.
     */
    public JPanel getbuttonpane()
    { JPanel bup=new JPanel();
      b=new Button();
      b.exitbutton.addActionListener(new ActionListener()
                           {public void actionPerformed(ActionEvent e)
                              {if (dirty){speicherdatei();}
                               if (dirty2){speicherdatei();}
                              dispose();}});
        b.exportbutton.setText("CP einreichen");
        b.exportbutton.setToolTipText("<html>CP-Abrechnung für E-Mail-Versand<br> als Excel- und CSV-Datei exportieren<br>"
                + "und an das DBV-Masterpunkt-Sekretariat senden.</html>");
        // Export flow: check club number and address, write the files, then in modus 0 offer to
        // mail them.
        b.exportbutton.addActionListener(new ActionListener()
                    {public void actionPerformed(ActionEvent e)
                       {int reti;
                        int clnr=0;
                        int beznr=0;
                        // The club number has the form district.club. For example 12.0 gives club
                        // 0 and district 12, which is then asked about as a state association
                        // list.
                        if (club.clubnummer.length()>0)
                         { int indh=club.clubnummer.indexOf(".");
                           String helpstr=club.clubnummer;
                           String helpstr2="0";
                           if (indh>0) {helpstr=club.clubnummer.substring(indh+1);
                                        helpstr2=club.clubnummer.substring(0,indh);}
                           if (helpstr.length()>0) clnr=Integer.parseInt(helpstr);
                           if (helpstr2.length()>0) beznr=Integer.parseInt(helpstr2);
                         }
                        if (clnr==0 && beznr>0) /* Handelt es sich um LV-Liste */
                          { int reti3=JOptionPane.showConfirmDialog(null,
                                 "Handelt es sich bei der CP-Liste um die Abrechnung eines Landesverbandes?",
                                 "Merlin - Sicherheits-Abfrage",JOptionPane.YES_NO_OPTION);
                            // Any answer but yes closes the frame and ends the export. Only an
                            // explicit no shows the hint to enter a club number.
                            if (reti3!=JOptionPane.YES_OPTION)
                              {if (reti3==JOptionPane.NO_OPTION ) 
                                  JOptionPane.showMessageDialog(null,
                                   "<html>Bitte geben sie vor der Abrechnung ihre <b color=red>Clubnummer</b> ein<br>"
                                   + "(Clubdaten->Mitgliederliste->Clubdaten anzeigen/ändern)<br><br>"
                                   + "<b color=red>Ohne Clubnummer ist keine Verarbeitung der Daten möglich!</b></html>"); 
                               dispose();
                               return;}
                          }
                        
                        // The address field updates mail only when it loses focus, so it must have
                        // been left before the button is pressed.
                        if (mail.isEmpty())
                        {
                            JOptionPane.showMessageDialog(null, "<html>Bitte geben sie vor der Abrechnung eine <b color=red>"
                                    + "E-Mail-Adresse</b> für eventuelle Rückfragen ein<br><br></html>");
                        return;
                        }
                        
                        errorstring="";
                        exporterror=false;
                        // A fresh attachment list; speicherexcel adds the workbook and any
                        // external list files to it.
                        filevector=new Vector<String>();
                        reti=speicherexcel();
                        // 0 means speicherexcel stopped because no club number was given.
                        if (reti==0) exporterror=true;
                        boolean datok=false;
                        // -1 means an external list column exists. Every attachment whose path
                        // does not contain CP_ plus this list's base name must exist on disk;
                        // otherwise the user is told to submit that list on paper.
                        if (reti==-1)
                            {datok=true;
                            
                             for (int i=0;i<filevector.size();++i)
                                 {int dtindex=filevector.elementAt(i).indexOf("CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf(".")));
                                  if (dtindex<0 && !new File(filevector.elementAt(i)).exists())
                                      {datok=false;}}
                            if (!datok) JOptionPane.showMessageDialog(null,
                            "Die Datei mit der Aufstellung der als externe CP-Liste "
                            + "eingegebenen CP wurde nicht gefunden.\n\n"
                            + "Die Zusammenstellung dieser CP bitte als Ausdruck einreichen",
                            "Merlin - Info",JOptionPane.INFORMATION_MESSAGE);}
                        
                        if (exporterror)
               			{
                            JOptionPane.showMessageDialog(null,"Beim Exportieren der Daten ist ein Fehler aufgetreten, \n"
                            +errorstring+"\n\nbitte erneut versuchen","Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
               			}
                        else
                        {
                        // Option indexes: 0 do not send, 1 send, 2 send with extra text.
                        if (modus==0) 
                            {int retant=0;
                             Object ant[]=new Object[3];
                            ant[1]="Senden";
                            ant[2]="Mit zusätzlichen Infos senden";
                            ant[0]="Nicht senden";
                           retant=JOptionPane.showOptionDialog(
                                null,
                                "<html>Die Daten für die CP-Abrechnung wurden erfolgreich exportiert."
                                + "<br><br>Die CP-Abrechnung direkt an das Masterpunktsekretariat des DBV senden?<br>"
                                + "(Nur bei vorhandenen Internetanschluß möglich)<br><br>"
                                + "<font color=red>Bitte keine Testdateien versenden!</font>"
                                + "<br><br>!!! Nach einem erfolgreichen Versand wird diese Liste automatisch als abgerechnet "
                                + "markiert und eine neue Liste angefangen !!!</html>",
                                "Merlin - INFO",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.INFORMATION_MESSAGE,
                                null,     //do not use a custom Icon
                                ant,  //the titles of buttons
                                ant[0]); //default button title
                           // Closing the option dialog returns -1, which counts as not sending.
                           if (retant>0)  /* Senden */
                               {int send[]=new int[1];send[0]=1;
                                String info="Anbei die CP-Abrechnung für den Bridgeclub "+club.name+" vom "+
                                             datformat.format(datum1)+" bis "+
                                             datformat.format(datum2)+lf;
                                // For option 2 sending depends on the extra-text dialog: send
                                // stays 0 unless its send button is pressed.
                                if (retant==2 || retant==3) /* Zusatztext einlesen */
                                     {send[0]=0;
                                      final JDialog dia=new JOptionPane().createDialog(null,"Merlin - Eingabeformular");
                                      JPanel p0=new JPanel();
                                      JPanel p2=new JPanel();
                                      JLabel l0=new JLabel("Bitte geben sie die zusätzlichen Informationen für das Masterpunktsekretariat ein");
                                      JTextArea ta=new JTextArea(7,30);
                                      ta.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),ta.getBorder()));
                                      
                                      JPanel p1 = new JPanel();
                                      Button b=new Button();
                                      p1.add(b.sendbutton);
                                      p1.add(b.cancelbutton);

                                      p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
                                      p2.add(l0);
                                      p0.add(p2);
                                      p0.add(new JScrollPane(ta));
                                      p0.add(p1);
                                      dia.setContentPane(p0);
                                      b.sendbutton.addActionListener(new ActionListener() 
                                                                 {public void actionPerformed(ActionEvent e) 
                                                                   {send[0]=1;dia.setVisible(false);} });
                                      b.cancelbutton.addActionListener(new ActionListener() 
                                                                  {public void actionPerformed(ActionEvent e) 
                                                                   {dia.setVisible(false);}});
                                      dia.pack();  dia.setVisible(true);
                                      // The JOptionPane dialog is modal, so this line runs after
                                      // it has closed.
                                      if (send[0]==1) info=info+lf+ta.getText()+lf;
                                      
                                     }
                                info=info+lf+lf+"Die in der Abrechnung berücksichtigten externen CP-Zertifikate werden auf dem Postweg nachgereicht.";
                                info=info+lf+lf+"Mit besten Grüßen"+lf+parent.merlinVor.cpunter+lf+"-Clubpunktsekretär "+
                                             club.name+"-"+lf;
                                info=info+lf+lf+"Die Abrechnung wurde erstellt und versendet mit Merlin-Version "+parent.versiona+"."+parent.versionb+
                                             parent.versionc+lf;
                                info=info+lf+"Dateianlagen:"+lf;
                                // Attachment paths are listed in the text as well.
                                for (int i=0;i<filevector.size();++i){info=info+filevector.elementAt(i)+lf;}
                                info=info+lf+"Rückfragen bezgl. der CP-Abrechnung bitte direkt an den "+club.name+": "+
                                             mail+"."+lf;
                                info=info+"Die als Absender angegebene Mail-Adresse \"mailservice@absender.example\" bitte nur für Programmfehler bzw. Änderungswünsche in den Dateien nutzen.";
                                if (send[0]>0)
                              {String betreff="CP-Abrechnung "+club.name;

                              String host=parent.host2;
                              // The host read from parent is replaced by a fixed server name.
                              host="smtp.1und1.de";
                              String from=club.name+" <mailservice@absender.example>";
                              username=parent.username2;
                              password=parent.password2;
                              boolean spaaus1=true;
                              Vector gesendet=new Vector();
              
                              // Log of earlier mails. A missing or unreadable log simply starts
                              // empty.
                              try  (FileInputStream iofile=new FileInputStream(parent.home+"/email/send.mail");
                                    ObjectInputStream in =new ObjectInputStream(iofile))
                              {gesendet = (Vector)in.readObject();}
                              catch(IOException  | ClassNotFoundException  e1){}

                              // Log entry: time, subject, recipient names, two empty lists,
                              // subject, text, attachment paths and sender.
                              Object mailob[]=new Object[9];
                            
                              try
                               {
                                // STARTTLS on port 587 with authentication through
                                // PopupAuthenticator.
                                Properties props=System.getProperties();
               
                                props.put("mail.smtp.host", host);
                                props.put("mail.smtp.auth", (spaaus1)+"");
                                props.put("mail.smtp.port", "587");
                                props.put("mail.smtp.starttls.enable", "true");
                                
                                Authenticator auth = new PopupAuthenticator();
        
                                Session session=Session.getInstance(props, auth);
               
                                MimeMessage message=new MimeMessage(session);
                                String sta[]=new String[1]; sta[0]="de";
                                message.setContentLanguage(sta);
                                message.setFrom(new InternetAddress(from));
                                InternetAddress reply[]=new InternetAddress[1];
                                // Replies go to the club's address from the field above the table.
                                reply[0]=new InternetAddress(mail);
                                message.setReplyTo(reply);
                                message.addRecipient(Message.RecipientType.TO,                   
                                     new InternetAddress("mp-sekretariat@empfaenger.example"));
                                            
                                String to[]=new String[1];
                                to[0]="DBV MP-Sekretariat";
                                mailob[0]=new Date();
                                mailob[1]="CP-Abrechnung "+club.name;
                                mailob[8]=from;
                                mailob[2]=to;
                                to=new String[0];
                                mailob[3]=to;
                                mailob[4]=to;
                                mailob[5]=betreff;
                                mailob[6]=info;
                                mailob[7]=filevector;
                                message.setSubject(betreff);
               
                                MimeBodyPart mesbody=new MimeBodyPart();
                                MimeMultipart multi=new MimeMultipart();
                                mesbody.setText(info,"iso-8859-1");
                                multi.addBodyPart(mesbody);
                                // Each exported file becomes a separate body part, named by its
                                // file name.
                                for (int i=0;i<filevector.size();++i)
                                 {String filename=filevector.elementAt(i);
                                  mesbody=new MimeBodyPart();
                                  DataSource source=new FileDataSource(filename);
                                  mesbody.setDataHandler(new DataHandler(source));
                                  mesbody.setFileName(new File(filename).getName());
                                  multi.addBodyPart(mesbody);
            
                                  }
               
                             message.setContent(multi);
            
                             Transport transport = session.getTransport("smtp");
                             // Connects with the same username and password that the authenticator
                             // supplies.
                             transport.connect(host, username, password);
            
                             transport.sendMessage(message, message.getAllRecipients());
                             transport.close();
                             JOptionPane.showMessageDialog(null,"Die CP-Abrechnung wurde versendet.\n\nDie externen CP-Zertifikate bitte per Post an das MP-Sekretariat des DBV senden:\n\n"
                                + "DBV-Geschäftsstelle\n -MP-Sekretariat-\nMusterstr. 1\n12345 Musterstadt"
                           ,"Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
                            // Only after a successful send is the log rewritten with the new entry
                            // and the list closed with neueliste(1).
                            try  {
                                  gesendet.add(mailob);
                                  FileOutputStream iofile=new FileOutputStream(parent.home+"/email/send.mail");
                                  try (
                                       ObjectOutputStream out=new ObjectOutputStream(iofile))
                                  {
                                    out.writeObject(gesendet);
                                   }
                                 }
                            catch (Exception e1){}
                           neueliste(1);
                           }

                         catch (MessagingException | HeadlessException maile1)  {maile1.printStackTrace();
                               JOptionPane.showMessageDialog(null,"Die CP-Abrechnung konnte nicht versendet werden:\n "+maile1.getMessage(),
                                           "Merlin - Fehler",JOptionPane.ERROR_MESSAGE);}


                               }  /* nicht senden */
                              else
                             {int retant1=JOptionPane.showConfirmDialog(null,"Soll die aktuelle Liste abgeschlossen und "+
                                                          "eine neue Liste begonnen werden?",
                                                          "Merlin - Frage",
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                              // The extra-text dialog was cancelled: nothing is sent, but the list
                              // can still be closed.
                              if (retant1==JOptionPane.YES_OPTION) {neueliste(1);}
                             	   }
                              }
                             else
                              {int retant2=JOptionPane.showConfirmDialog(null,"Soll die aktuelle Liste abgeschlossen und "+
                                                          "eine neue Liste begonnen werden?",
                                                          "Merlin - Frage",
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                             // Not sending: closing uses neueliste(2), whose message asks the user
                             // to send the exported files by other means.
                             if (retant2==JOptionPane.YES_OPTION) {neueliste(2);}
                             	  }
                             }
                        else
                             {JOptionPane.showMessageDialog(null,
                                   "Die Daten für die CP-Abrechnung wurden erfolgreich exportiert.","Merlin - INFO",
                                   JOptionPane.INFORMATION_MESSAGE);}
                						}
               					}
                         });
        // Help for this pane uses the same key as the member-list view.
        parent.mainHB.enableHelpOnButton(b.helpbutton,"club.cpliste",null);
        bup.add(b.exitbutton);
        // In input mode there is no export button.
        if (!eingabemodus) bup.add(b.exportbutton);
        bup.add(b.helpbutton);
        return bup;
    }

   // Uebertraegt die Clubpunkte des aktuellen Turniers in die CP-Liste und speichert sie.
   // Schluessel in dbv_liste: DBV-Nummer, 10000000+Dateiindex oder
   // 20000000+Turnierposition*100000+Nummer*10+Spieler fuer Spieler ohne Nummer.
   public boolean setzecp()
	{
		boolean retb;

		// Decimal format with a comma separator and one decimal place.
		DecimalFormat sformat = new DecimalFormat("#0.0 ");
		sformat.setMaximumFractionDigits(1);
		sformat.setMinimumFractionDigits(1);
		DecimalFormatSymbols fs = sformat.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');

		sformat.setDecimalFormatSymbols(fs);


		// The tournament's file name identifies its column. A known name overwrites that column;
		// an unknown one inserts a new column by date.
		String turstr=(new File(tf.dateiname)).getName();

		int turniernr=turnamen.indexOf(turstr);

		boolean neu=false;
		// New tournament: the first column whose date is not before this one, so later-dated
		// columns shift right.
		if(turniernr<0)
		{
			neu=true;
			int i;
			for(i=0;i<turlist.size();i++)
			{
				if(((Date)((Object[])turlist.elementAt(i))[0]).before(turnier.datum))
					continue;
				break;
			}
			turniernr=i;
				// Each row is padded to the old column count and gets an empty cell at position i.
				for(int j=0;j<liste.size();j++)
				{
					punkte=(Vector)liste.elementAt(j);
					while(punkte.size()<turlist.size())
					{
						Object[] ob = new Object[2];
						ob[0]=new Integer(0);ob[1]="";
						punkte.insertElementAt(ob,punkte.size());
					}

					Object[] ob = new Object[2];
					ob[0]=new Integer(0);ob[1]="";
					punkte.insertElementAt(ob,i);
				}
				// Placeholder entry; date, factor and type are filled in below.
				Object[] turob=new Object[3];
				turnamen.insertElementAt(turstr,i);
				turlist.insertElementAt(turob,i);

			int j=0;
			// Guest keys encode the column position, so keys at or after i move one position.
			// 20312053 (position 3, number 1205, player 3) becomes 20412053 when i is 2.
			for(j=0;j<dbv_liste.size();j++)
			{
				int heli=Integer.parseInt((String)dbv_liste.elementAt(j));
				if((heli/10000000)==2)
				{
					int heli2=(heli%10000000)/100000;
					int heli3=heli%100000;
					if(heli2>=i)
					{
						int helneu=20000000+(heli2+1)*100000+heli3;
						dbv_liste.setElementAt(""+helneu,j);
					}
				}
			}
		}
		else
		{
			// Recalculating a known tournament drops its guest rows from all three parallel lists.
			// j is decremented so the entry that moved into place j is checked too.
			for(int j=0;j<dbv_liste.size();j++)
			{
				int heli=Integer.parseInt((String)dbv_liste.elementAt(j));
				if((heli/10000000)==2)
				{
					int heli2=(heli%10000000)/100000;
					if(heli2==turniernr)
					{
						System.out.println(""+dbv_liste.remove(j));
						liste.remove(j);
						System.out.println(((Object[])namenliste.remove(j))[3]);
						j--;
					}
				}
			}

			// The remaining rows get this column reset to 0 points and no placement before the new
			// values are written.
			for(int l=0;l<liste.size();l++)
			{
				Vector vec=(Vector)liste.elementAt(l);
				while(vec.size()<turlist.size())
				{
					Object[] ob = new Object[2];
					ob[0]=new Integer(0);ob[1]="";
					vec.insertElementAt(ob,vec.size());
				}
				Object[] ob = (Object[])vec.elementAt(turniernr);
				ob[0]=new Integer(0);ob[1]="";
			}
		}
		// The date is set for both new and recalculated columns.
		Object[] turob=(Object[])turlist.elementAt(turniernr);
		turob[0]=turnier.datum;

		String fstr="";

		String tstr="";

		// For art 3 (checked on the tournament window) the type is the tournament type, or the
		// tournament name for Liga. Table count and factor are added only when the first team
		// entry's wertung is 1.
		if(tf.art==3)
		{
			tstr=turnier.art;
			if(turnier.art.equals("Liga"))
				tstr=turnier.name;
			klasse = (KlasseNeu)klassen.elementAt(0);
			Vector klassennamen = (Vector)(klasse.namen.elementAt(0));
			Vector teamnamen = (Vector)(klassennamen.elementAt(0));
			TeamListeNeu pl = (TeamListeNeu)teamnamen.elementAt(0);

			if(pl.wertung==1)
			{
				tstr+=" (T "+klasse.anztischecp+")";
				// cpfactor is in tenths: 20 gives '2-' and 15 gives '1,5-'.
				if(klasse.cpfactor%10==0)
					fstr=""+klasse.cpfactor/10+"-";
				else
					fstr=fstr+""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				fstr=fstr+"fach";
			}
		}
		else
		{
			// Other tournaments get one factor and one type per class, joined by '/'. Classes with
			// factors 10 and 15, a 1-Linie class of 8 tables and another class of 6 tables give
			// '1-/1,5-fach' and 'H 8/M 6'.
			for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++)
			{
				klasse=(KlasseNeu)klassen.elementAt(ii-(turnier.minKlasse));
				if(klasse.cpfactor%10==0)
					fstr=fstr+""+klasse.cpfactor/10+"-";
				else
					fstr=fstr+""+klasse.cpfactor/10+","+klasse.cpfactor%10+"-";
				switch(turnier.art)
				{
				case "Individual":
					tstr=tstr+"I ";
					break;
				case "Team":
					tstr=tstr+"T ";
					break;
				default:
					if(klasse.sortierung.equals("1-Linie"))
						tstr=tstr+"H ";
					else
						tstr=tstr+"M ";
				}
				tstr=tstr+klasse.anztischecp;
				if(ii<turnier.maxKlasse)
				{
					fstr=fstr+"/";tstr=tstr+"/";
				}
			}
			fstr=fstr+"fach";
		}
		turob[1]=fstr;
		turob[2]=tstr;

		int i,j,k,l;

		// Points per class, in three branches: team events, events other than Pokal and Liga, then
		// Pokal and Liga. Each branch resolves every player to a row and writes one cell.
		for(int ii=turnier.minKlasse;ii<=turnier.maxKlasse;ii++)
		{
			klasse=(KlasseNeu)klassen.elementAt(ii-(turnier.minKlasse));
			if(turnier.art.equals("Team"))
			{
				Vector teamnamen = (Vector)(klasse.namen.elementAt(0));
				for(i=0;i<teamnamen.size();i++)
				{
					Vector hv = (Vector)teamnamen.elementAt(i);
					for(j=1;j<hv.size();j++)
					{
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						// Team number 0 is skipped. Pair slot kk holds players kk*2 and kk*2+1.
						if(pl.teamnummer>0)
						{
							for(int kk=0;kk<pl.anzpaare;kk++)
							{
								for(int kkk=0;kkk<2;kkk++)
								{
									k=kk*2+kkk;
									int index=-1;
									
									// Empty or zero member numbers are normalised to '0' before
									// lookup.
									if(pl.mnr[k].isEmpty())
										pl.mnr[k]="0";
									else
									{
										int dbvnr=Integer.parseInt(pl.mnr[k]);
										if(dbvnr==0)
											pl.mnr[k]="0";
									}

									// Player linked to the member file: index/100 is the member's
									// file index, found in dbv_indexliste, while the number is
									// looked up in dbv_namenliste.
									if(pl.index[k]>0)
									{
										int indexh3=pl.index[k]/100;
										int indexh=pl.index[k]%100;
										int indexh4=dbv_indexliste.indexOf(indexh3);
										int indexh2=dbv_namenliste.indexOf(pl.mnr[k]);
										if((pl.mnr[k].isEmpty())||("0".equals(pl.mnr[k])))
									    {
						                    // Without a number the row is keyed 10000000 plus the
						                    // file index. A file index no longer in the member
						                    // list is reported and the player skipped.
						                    index=dbv_liste.indexOf("" +(10000000+indexh3));

						                    if(index<0)
						                    {
						                        if(indexh4<0)
						                        {
						                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						                            continue;
						                        }
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
						                        // The member may have got a number since the
						                        // tournament; in that case it is copied to the
						                        // player and used as the key.
						                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
						                        {
						                            liste.add(vec);
						                            index=dbv_liste.size();
						                            dbv_liste.add("" +(10000000+indexh3));
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;
		
						                            namenliste.add(ob);
						                        }
						                        else
						                        {
						                            pl.mnr[k]=adr.mitgliedsnummer;
						                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
						                            if(index<0)
						                            {
						                                liste.add(vec);
						                                index=dbv_liste.size();
						                                dbv_liste.add(adr.mitgliedsnummer);
							                            Object[] ob = new Object[6];
							                            ob[0]=adr.anrede;
							                            ob[1]=adr.titel;
							                            ob[2]=adr.vorname;
							                            ob[3]=adr.name;
							                            ob[4]=pl.index[k];
							                            ob[5]=0;

							                            namenliste.add(ob);
						                            }
						                        }
						                    }
									    }
									    else
									    {
						                    // With a number the row is keyed by it. Names come
						                    // from the member list when the number is known there;
						                    // otherwise the tournament's player name goes into the
						                    // surname.
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
						                        if(indexh2>=0)
						                        {
						                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
					                                Object[] ob = new Object[6];
					                                ob[0]=adr.anrede;
					                                ob[1]=adr.titel;
					                                ob[2]=adr.vorname;
					                                ob[3]=adr.name;
					                                ob[4]=pl.index[k];
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                        else
						                        {
					                                Object[] ob = new Object[6];
					                                ob[0]="";
					                                ob[1]="";
					                                ob[2]="";
					                                ob[3]=pl.spielername[k];
					                                ob[4]=0;
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                    }
									    }
									}
									else
									{
										// Player not linked to the member file: keyed by number
										// when it is positive, otherwise by a guest key. Column 2,
										// team 15 and player 3 give 20000000 + 200000 + 150 + 3 =
										// 20200153.
										boolean neuname=false;
									    if((!pl.mnr[k].isEmpty())&&(Integer.parseInt(pl.mnr[k])>0))
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
											    neuname=true;
						                    }
									   }
									   else
									   {
						                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.teamnummer*10+k));
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(""+(20000000+turniernr*100000+pl.teamnummer*10+k));
											    neuname=true;
						                    }
									   }
									   if(neuname)
									   {
									       // A new row's name is parsed from the player name. A
									       // leading Herr/Hr/Hr. or Frau/Fr/Fr. sets the
									       // salutation, then Prof and Dr set the title. The next
									       // word is the first name if at least two words remain,
									       // and the rest is the surname. 'Hr. Dr. X Y Z' gives
									       // Herr, Dr., X and 'Y Z'; a single word becomes the
									       // surname.
									       String[] help=pl.spielername[k].split(" ");
	
									       Object[] ob = new Object[6];
									       int nextindex=1;
	
							            if(("Herr".equals(help[0]))||("Hr".equals(help[0]))||("Hr.".equals(help[0])))
							                ob[0]="Herr";
							            else if(("Frau".equals(help[0]))||("Fr".equals(help[0]))||("Fr.".equals(help[0])))
							                ob[0]="Frau";
							            else
							            {
							                ob[0]="";nextindex=0;
							            }
							            ob[1]="";
							            if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
							            {
							                ob[1]="Prof.";nextindex++;
							            }
							            if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
							            {
							                if(((String)ob[1]).isEmpty())
						                    	ob[1]="Dr.";
							                else
							                    ob[1]=(String)ob[1]+" Dr.";
							                nextindex++;
							            }
						                if(nextindex<(help.length-1))
						                {
						                	ob[2]=help[nextindex];nextindex++;
						                }
						                else
						                	ob[2]="";
						                ob[3]=help[nextindex];
						                for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                    ob[3]=(String)ob[3]+" "+help[ihelp];
						                ob[4]=0;
						                ob[5]=0;
	
						                namenliste.add(ob);
						                

									   }
									}

									// Whether the row is old or new, it is padded up to this
									// column and then the cell is replaced.
									if(index>=0&&index<liste.size())
									{
										punkte=(Vector)liste.elementAt(index);
										for(l=punkte.size();l<=turniernr;l++)
										{
											Object[] ob = new Object[2];
											ob[0]=new Integer(0);ob[1]="";
											punkte.add(ob);
										}
										Object[] ob = new Object[2];
										ob[0]=pl.cp[k];
										// The placement is stored in tenths, with the tie count in
										// the last digit: 30 gives '3 ' and 32 gives '3/4 ',
										// meaning places 3 to 4.
										int platzh=(Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1];

										String plstr;
										if(platzh%10==0)plstr=""+(platzh/10)+" ";
										else
											plstr=""+(platzh/10)+"/"+(platzh/10+platzh%10-1)+" ";

										// With several classes the class letter comes first: A for
										// class 1, B for class 2.
										if(turnier.maxKlasse>1)
											ob[1]=((char)(65+ii-1))+" "+plstr;
										else
											ob[1]=""+plstr;
										// For this organiser the cell holds the player's board
										// count instead of the points.
										if("DBV".equals(turnier.veranstalter))
											ob[0]=pl.anzboards[k];

										punkte.set(turniernr, ob);
									}
								}
							}
						}
					}
				}
			}
			else if((!turnier.art.equals("Pokal"))&&(!turnier.art.equals("Liga")))
			{
				// Events other than Pokal and Liga: same resolution as above, using dbvnr and the
				// entry number in place of mnr and the team number.
				for(i=0;i<klasse.namen.size();i++)
				{
					Vector hv = (Vector)klasse.namen.elementAt(i);
					for(j=1;j<hv.size();j++)
					{
						NameListeNeu2 pl = (NameListeNeu2)hv.elementAt(j);
						// Entry number 0 is skipped; each entry has anzspieler players.
						if(pl.nummer>0)
						{
							for(k=0;k<pl.anzspieler;k++)
							{
								int index=-1;
								
								if(pl.dbvnr[k].isEmpty())
									pl.dbvnr[k]="0";
								else
								{
									int dbvnr=Integer.parseInt(pl.dbvnr[k]);
									if(dbvnr==0)
										pl.dbvnr[k]="0";
								}

								if(pl.index[k]>0)
								{
									int indexh3=pl.index[k]/100;
									int indexh=pl.index[k]%100;
									int indexh4=dbv_indexliste.indexOf(indexh3);
									int indexh2=dbv_namenliste.indexOf(pl.dbvnr[k]);
									if((pl.dbvnr[k].isEmpty())||("0".equals(pl.dbvnr[k])))
								    {
					                    index=dbv_liste.indexOf("" +(10000000+indexh3));
System.out.println("Dateiindex "+indexh3+" inCPllidte gefunden"+index);
					                    if(index<0)
					                    {
					                        if(indexh4<0)
					                        {
					                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					                            continue;
					                        }
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
					                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
					                        {
					                            liste.add(vec);
					                            index=dbv_liste.size();
					                            dbv_liste.add("" +(10000000+indexh3));
					                            Object[] ob = new Object[6];
					                            ob[0]=adr.anrede;
					                            ob[1]=adr.titel;
					                            ob[2]=adr.vorname;
					                            ob[3]=adr.name;
					                            ob[4]=pl.index[k];
					                            ob[5]=0;

					                            namenliste.add(ob);
					                        }
					                        else
					                        {
					                            pl.dbvnr[k]=adr.mitgliedsnummer;
					                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
					                            if(index<0)
					                            {
					                                liste.add(vec);
					                                index=dbv_liste.size();
					                                dbv_liste.add(adr.mitgliedsnummer);
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;

						                            namenliste.add(ob);
					                            }
					                        }
					                    }
								    }
								    else
								    {
					                    index=dbv_liste.indexOf(pl.dbvnr[k]);
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(pl.dbvnr[k]);
					                        if(indexh2>=0)
					                        {
					                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
				                                Object[] ob = new Object[6];
				                                ob[0]=adr.anrede;
				                                ob[1]=adr.titel;
				                                ob[2]=adr.vorname;
				                                ob[3]=adr.name;
				                                ob[4]=pl.index[k];
				                                ob[5]=0;

				                                namenliste.add(ob);
					                        }
					                        else
					                        {
				                                Object[] ob = new Object[6];
				                                ob[0]="";
				                                ob[1]="";
				                                ob[2]="";
				                                ob[3]=pl.spielername[k];
				                                ob[4]=0;
				                                ob[5]=0;

				                                namenliste.add(ob);
					                        }
					                    }
								    }
								}
								else
								{
									boolean neuname=false;
								    // Here a number counts as valid when it is non-empty and not
								    // '0'.
								    if((!pl.dbvnr[k].isEmpty())&&(!"0".equals(pl.dbvnr[k])))
								    {
					                    index=dbv_liste.indexOf(pl.dbvnr[k]);
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(pl.dbvnr[k]);
										    neuname=true;
					                    }
								   }
								   else
								   {
					                    // The guest key uses the entry number: column 1, entry 7,
					                    // player 0 gives 20100070.
					                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.nummer*10+k));
					                    if(index<0)
					                    {
					                        Vector vec=new Vector();
					                        for(l=0;l<=turniernr;l++)
					                        {
					                            Object[] ob = new Object[2];
					                            ob[0]=new Integer(0);ob[1]="";
					                            vec.add(ob);
					                        }
					                        liste.add(vec);
					                        index=dbv_liste.size();
					                        dbv_liste.add(""+(20000000+turniernr*100000+pl.nummer*10+k));
										    neuname=true;
					                    }
								   }
								   // Name parsing follows the same rules as in the team branch.
								   if(neuname)
								   {
								       String[] help=pl.spielername[k].split(" ");

								       Object[] ob = new Object[6];
								       int nextindex=1;

								       if(("Herr".equals(help[0]))||("Hr".equals(help[0]))||("Hr.".equals(help[0])))
							           	ob[0]="Herr";
								       else if(("Frau".equals(help[0]))||("Fr".equals(help[0]))||("Fr.".equals(help[0])))
								        	ob[0]="Frau";
								       else
								       {ob[0]="";nextindex=0;}
								       ob[1]="";
								       if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
								       {ob[1]="Prof.";nextindex++;}
								       if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
								       {
								           if(((String)ob[1]).isEmpty())
							               	ob[1]="Dr.";
								           else
								               ob[1]=(String)ob[1]+" Dr.";
								           nextindex++;
								       }
						               if(nextindex<(help.length-1))
						               {
						               		ob[2]=help[nextindex];nextindex++;
						               }
						               else
						               		ob[2]="";
						               ob[3]=help[nextindex];
						               for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                    ob[3]=(String)ob[3]+" "+help[ihelp];
						               ob[4]=0;
						               ob[5]=0;

						               namenliste.add(ob);
						               

								   }
								}

								// One cell per player, holding the entry's points.
								if(index>=0&&index<liste.size())
								{
									punkte=(Vector)liste.elementAt(index);
									for(l=punkte.size();l<=turniernr;l++)
									{
										Object[] ob = new Object[2];
										ob[0]=new Integer(0);ob[1]="";
										punkte.add(ob);
									}
									Object[] ob = new Object[2];
									ob[0]=new Integer(pl.cp);
									// The placement comes from element 10 of the result row. With
									// ties the upper bound is place plus tie count, so 32 gives
									// '3/5 '.
									int platzh=(Integer)((Object[])pl.punkte.elementAt(klasse.durchgaenge))[10];

									String plstr;
									if(platzh%10==0)plstr=""+(platzh/10)+" ";
									else
										plstr=""+(platzh/10)+"/"+(platzh/10+platzh%10)+" ";

									if(turnier.maxKlasse>1)
										ob[1]=((char)(65+ii-1))+" "+plstr;
									else
										ob[1]=""+plstr;
									if("DBV".equals(turnier.veranstalter))
										ob[0]=88;

									punkte.set(turniernr, ob);
								}
							}
						}
					}
				}
			}
			else
			{
				// Pokal and Liga: same team structure as above, but points count only for players
				// whose index has tens digit 1, and the cell text shows wins.
				Vector teamnamen = (Vector)(klasse.namen.elementAt(0));
				for(i=0;i<teamnamen.size();i++)
				{
					Vector hv = (Vector)teamnamen.elementAt(i);
					for(j=1;j<hv.size();j++)
					{
						TeamListeNeu2 pl = (TeamListeNeu2)hv.elementAt(j);
						if(pl.teamnummer>0)
						{
							for(int kk=0;kk<pl.anzpaare;kk++)
							{
								for(int kkk=0;kkk<2;kkk++)
								{
									k=kk*2+kkk;
									int index=-1;
									
									if(pl.mnr[k].isEmpty())
										pl.mnr[k]="0";
									else
									{
										int dbvnr=Integer.parseInt(pl.mnr[k]);
										if(dbvnr==0)
											pl.mnr[k]="0";
									}

									if(pl.index[k]>0)
									{
										int indexh3=pl.index[k]/100;
										int indexh=pl.index[k]%100;
										int indexh4=dbv_indexliste.indexOf(indexh3);
										int indexh2=dbv_namenliste.indexOf(pl.mnr[k]);
										if((pl.mnr[k].isEmpty())||("0".equals(pl.mnr[k])))
									    {
						                    index=dbv_liste.indexOf("" +(10000000+indexh3));
	
						                    if(index<0)
						                    {
						                        if(indexh4<0)
						                        {
						                        	JOptionPane.showMessageDialog(null, "Der im Turnier gespeicherte Dateiindex für "+pl.spielername[k]+" konnte in der Mitgliederliste nicht gefunden werden!\nDie CP werden nicht übergeben.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						                            continue;
						                        }
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
						                        if((adr.mitgliedsnummer.isEmpty())||("0".equals(adr.mitgliedsnummer))||((!adr.mitgliedsnummer.isEmpty())&&(Integer.parseInt(adr.mitgliedsnummer)==0)))
						                        {
						                            liste.add(vec);
						                            index=dbv_liste.size();
						                            dbv_liste.add("" +(10000000+indexh3));
						                            Object[] ob = new Object[6];
						                            ob[0]=adr.anrede;
						                            ob[1]=adr.titel;
						                            ob[2]=adr.vorname;
						                            ob[3]=adr.name;
						                            ob[4]=pl.index[k];
						                            ob[5]=0;

						                            namenliste.add(ob);
						                        }
						                        else
						                        {
						                            pl.mnr[k]=adr.mitgliedsnummer;
						                            index=dbv_liste.indexOf(adr.mitgliedsnummer);
						                            if(index<0)
						                            {
						                                liste.add(vec);
						                                index=dbv_liste.size();
						                                dbv_liste.add(adr.mitgliedsnummer);
							                            Object[] ob = new Object[6];
							                            ob[0]=adr.anrede;
							                            ob[1]=adr.titel;
							                            ob[2]=adr.vorname;
							                            ob[3]=adr.name;
							                            ob[4]=pl.index[k];
							                            ob[5]=0;

							                            namenliste.add(ob);
						                            }
						                        }
						                    }
									    }
									    else
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
						                        if(indexh2>=0)
						                        {
						                            Adressenneu adr=(Adressenneu)namen.elementAt(indexh2);
					                                Object[] ob = new Object[6];
					                                ob[0]=adr.anrede;
					                                ob[1]=adr.titel;
					                                ob[2]=adr.vorname;
					                                ob[3]=adr.name;
					                                ob[4]=pl.index[k];
					                                ob[5]=0;
	
					                                namenliste.add(ob);
						                        }
						                        else
						                        {
					                                Object[] ob = new Object[6];
					                                ob[0]="";
					                                ob[1]="";
					                                ob[2]="";
					                                ob[3]=pl.spielername[k];
					                                ob[4]=0;
					                                ob[5]=0;

					                                namenliste.add(ob);
						                        }
						                    }
									    }
									}
									else
									{
										boolean neuname=false;
									    if((!pl.mnr[k].isEmpty())&&(Integer.parseInt(pl.mnr[k])>0))
									    {
						                    index=dbv_liste.indexOf(pl.mnr[k]);
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(pl.mnr[k]);
											    neuname=true;
						                    }
									   }
									   else
									   {
						                    index=dbv_liste.indexOf("" +(20000000+turniernr*100000+pl.teamnummer*10+k));
						                    if(index<0)
						                    {
						                        Vector vec=new Vector();
						                        for(l=0;l<=turniernr;l++)
						                        {
						                            Object[] ob = new Object[2];
						                            ob[0]=new Integer(0);ob[1]="";
						                            vec.add(ob);
						                        }
						                        liste.add(vec);
						                        index=dbv_liste.size();
						                        dbv_liste.add(""+(20000000+turniernr*100000+pl.teamnummer*10+k));
											    neuname=true;
						                    }
									   }
									   if(neuname)
									   {
									       String[] help=pl.spielername[k].split(" ");
	
									       Object[] ob = new Object[6];
									       int nextindex=1;
						                   // Same salutation rules as the other branches, written
						                   // as a switch.
						                   switch(help[0])
						                   {

						                   case "Herr":
						                   case "Hr":
						                   case "Hr.":
						                       ob[0]="Herr";break;
						                   case "Frau":
						                   case "Fr":
						                   case "Fr.":
						                       ob[0]="Frau";break;

						                   default:
						                       ob[0]="";nextindex=0;
						                   }
						                    ob[1]="";
						                   if(("Prof".equals(help[nextindex]))||("Prof.".equals(help[nextindex])))
						                   {
						                           ob[1]="Prof.";nextindex++;
						                   }
						                   if(("Dr".equals(help[nextindex]))||("Dr.".equals(help[nextindex])))
						                   {
						                       if(((String)ob[1]).isEmpty())
					                        	ob[1]="Dr.";
						                       else
						                           ob[1]=(String)ob[1]+" Dr.";
						                       nextindex++;
						                   }
						                 if(nextindex<(help.length-1))
						                 {
						                 	ob[2]=help[nextindex];nextindex++;
						                 }
						                 else
						                 	ob[2]="";
						                 ob[3]=help[nextindex];
						                 for(int ihelp=nextindex+1;ihelp<help.length;ihelp++)
						                     ob[3]=(String)ob[3]+" "+help[ihelp];
						                 ob[4]=0;
						                 ob[5]=0;

						                 namenliste.add(ob);


									   }
									}

									if(index>=0&&index<liste.size())
									{
										punkte=(Vector)liste.elementAt(index);
										for(l=punkte.size();l<=turniernr;l++)
										{
											Object[] ob = new Object[2];
											ob[0]=new Integer(0);ob[1]="";
											punkte.add(ob);
										}
										Object[] ob = new Object[2];
										ob[0]=new Integer(0);ob[1]="";

										// Only index values with tens digit 1 get points; all
										// others keep 0.
										if(pl.index[k]/10%10==1)
											ob[0]=new Integer(pl.cp[k]);
										
			                            // siege holds wins times 100 plus a second count. 201
			                            // gives 2.0 and 1.0, shown as '2.0 Siege<br>1.0 Remi' in a
			                            // Liga; in a Pokal the second count reads as wins under 32
			                            // boards.
			                            double anzs=(double)(pl.siege[k]/100),anzu=(double)pl.siege[k]%100;
			                            if((anzs>0.0)||(anzu>0.0))
			                            {
						                    if(anzs==1.0)
					                        	ob[1]=anzs+" Sieg";
						                    else if(anzs>1.0)
						                        ob[1]=anzs+" Siege";
						                    if((anzs>0.0)&&(anzu>0.0))
						                       	ob[1]=(String)ob[1]+"<br>";
						                    if(anzu>0.0)
						                    {
						                        if(!turnier.art.equals("Pokal"))
						                        	ob[1]=(String)ob[1]+anzu+" Remi";
						                        else
						                        {
							                        if(anzu==1.0)
							                        	ob[1]=(String)ob[1]+anzu+" Sieg (<32 Boards)";
							                        else
							                            ob[1]=(String)ob[1]+anzu+" Siege (<32 Boards)";
						                        }
						                    }
			                            }
			                            else
			                            {
											// Without any wins the placement is used, with the
											// same tie rule as in team events.
											int platz=(Integer)((Object[])pl.platz.elementAt(klasse.durchgaenge))[1];
											if(platz%10>0)
												ob[1]=""+(platz/10)+"/"+(platz/10+platz%10-1);
											else
												ob[1]=""+(platz/10);
			                            }
										punkte.set(turniernr, ob);
									}
								}
							}
						}
					}
				}
			}
			// Every collector gets a row even without points, coded index*100 + 11 so showcp's
			// input-mode filter lists it. The row is keyed by number, or by 10000000 plus the
			// index when there is none.
			for(i=0;i<cpsammlerliste.size();i++)
			{
				cpsammler s=cpsammlerliste.elementAt(i);
				if((!s.dbv.isEmpty())&&(!"0".equals(s.dbv)))
				{
                    int index=dbv_liste.indexOf(s.dbv);
                    if(index<0)
                    {
                        Vector vec=new Vector();
                        for(l=0;l<=turniernr;l++)
                        {
                            Object[] ob = new Object[2];
                            ob[0]=new Integer(0);ob[1]="";
                            vec.add(ob);
                        }
                        liste.add(vec);
                        index=dbv_liste.size();
                        dbv_liste.add(s.dbv);
                                            Object[] ob = new Object[6];
                                            ob[0]=s.anrede;
                                            ob[1]=s.titel;
                                            ob[2]=s.vorname;
                                            ob[3]=s.name;
                                            ob[4]=s.index*100+11;
                                            ob[5]=0;

                                            namenliste.add(ob);
                    }
				}			
				else
				{
                    int index=dbv_liste.indexOf("" +(10000000+s.index));
                    if(index<0)
                    {
                        Vector vec=new Vector();
                        for(l=0;l<=turniernr;l++)
                        {
                            Object[] ob = new Object[2];
                            ob[0]=new Integer(0);ob[1]="";
                            vec.add(ob);
                        }
                        liste.add(vec);
                        index=dbv_liste.size();
                        dbv_liste.add(""+(10000000+s.index));
                                            Object[] ob = new Object[6];
                                            ob[0]=s.anrede;
                                            ob[1]=s.titel;
                                            ob[2]=s.vorname;
                                            ob[3]=s.name;
                                            ob[4]=s.index*100+11;
                                            ob[5]=0;

                                            namenliste.add(ob);
                    }
				}
			}

			klasse.cpueberstat=true;
		}

		// Info text for the tournament window, naming the file and the 1-based column position.
		if(neu)
		{
			infostring=turnier.name+" (Datei "+turstr+")\n Clubpunkte für neues Turnier in Datei "+cpdateiname+" an Position: "+(turniernr+1)+" gespeichert";
		}
		else
		{
			infostring=turnier.name+" (Datei "+turstr+")\n Clubpunkte für Turnier in Datei "+cpdateiname+" an Position : "+(turniernr+1)+" überschrieben";
		}

        // The period end becomes the last column's date; the start moves back to the first
        // column's date only if that is earlier.
        datum2=(Date)((Object[])turlist.lastElement())[0];
        Date datum3=(Date)((Object[])turlist.firstElement())[0];
        if(datum3.before(datum1))
        	datum1=datum3;
		retb=true;

		// The result of saving is returned, and the tournament window refreshes its status text
		// either way.
		retb=speicherdatei();
		tf.textstatus();



		return(retb);
	}

    /**
     * reads the CP list file.
     * @return true if the file was loaded
     */
    
    public boolean ladedatei() {
        // Aktuelle Namensliste und Formatter anlegen.
        datformater=new SimpleDateFormat("dd.MM.yy");
        // Members are loaded first, because their keys and file indexes are needed for the repairs
        // below.
        namen = ladenamen();
        // An empty name comes from the tournament constructor when the tournament has no file
        // name.
        if (cpdateiname.equals("") ) {
            errorstring="Kein Dateiname angegeben";
            return false;
        }  
        int anzz=0;
        try {
            System.out.println("Lade CP-Liste " + cpdateiname);
            File infile = new File("namen/"+cpdateiname);
            // No points file yet: start with empty lists and save them, so a new counter always
            // gets a file.
            if(!infile.exists()){
                liste=new Vector(); turlist=new Vector(); turnamen=new Vector();
                datum1=new Date();datum2=new Date();dbv_liste=new Vector();
                namenliste=new Vector();
                return speicherdatei();}

            FileInputStream cpfile = new FileInputStream(infile);
          
            try(ObjectInputStream in = new ObjectInputStream(cpfile)){
                // The read order must match speicherdatei. anzz counts the objects read so that a
                // shorter file can be recognised in the IOException handler.
                turnamen = (Vector)in.readObject();
                anzz++;
                turlist = (Vector)in.readObject();
                anzz++;
                liste =(Vector) in.readObject();
                anzz++;
                datum1 = (Date)in.readObject();
                anzz++;
                datum2 = (Date)in.readObject();
                anzz++;
                dbv_liste = (Vector)in.readObject();
                anzz++;
                namenliste= (Vector) in.readObject();
                anzz++;
                // Older files may store null for these two lists.
                if(dbv_liste==null)dbv_liste= new Vector();
                if(namenliste==null)namenliste=new Vector();
            }
            System.out.println("SIZE: DBV_Liste: " + dbv_liste.size());
            System.out.println("SIZE: Liste: " + liste.size());
            System.out.println("SIZE: namenListe: " + namenliste.size());
            //DBV_nummern auf korrektheit prüfen und ggf ändern!!!
            //Vernichte _alle_ Einträge, wo die Dbv_nummer leer ist
             //Finde höchste Nullnummer
            int nullcounter=0;
            // Zero keys are renumbered into 99001-99999, above the highest suffix already used in
            // either list. With 99003 present, the next zero key becomes 99004.
            for(int i=0;i<dbv_liste.size();i++){
                try {
                    
                    int dbvnr =Integer.parseInt((String)dbv_liste.elementAt(i));
                    if(dbvnr>99000&&dbvnr<100000)
                        nullcounter=Math.max(nullcounter, dbvnr%1000);
              }catch(NumberFormatException e){};
           }
            // Member keys take part, so a generated number typed into the member list is not
            // handed out twice.
            for(int i=0;i<dbv_namenliste.size();i++){
                int dbvnr =Integer.parseInt(dbv_namenliste.elementAt(i));
                System.out.println("NL DBV: " + dbvnr);
                if(dbvnr>99000&&dbvnr<100000)
                    nullcounter=Math.max(nullcounter, dbvnr%1000);
            }    
            nullcounter++;
            int countalt=nullcounter;
            // Empty keys are removed together with their cell row and name entry.
            for(int i=0;i<dbv_liste.size();i++){
                
              if(((String)dbv_liste.elementAt(i)).isEmpty()){
                    dbv_liste.remove(i);
                    if(i<liste.size()) {
                        liste.remove(i);

                    }
                    if(i<namenliste.size())
                        namenliste.remove(i);
                    // nachgerückten Eintrag an derselben Stelle erneut prüfen
                    i--;
                    continue;
            }
                // A zero key gets the next free number; a non-numeric key is replaced by '0'.
                try{
                    int dbvnr =Integer.parseInt((String)dbv_liste.elementAt(i));
                    if(dbvnr==0){
                        dbv_liste.setElementAt(""+(99000+nullcounter), i );
                        nullcounter++;
                    }
                }catch(NumberFormatException e){dbv_liste.setElementAt("0",i);}            
            }        
            
            // The user is told the range and the file is saved only when numbers were assigned.
            if(nullcounter!=countalt){
                JOptionPane.showMessageDialog(null,"Für "+ (nullcounter-countalt)+" Einträge wurde die DBV-Nummer 0 geändert. "
                        + "\n(Auf "+(99000+countalt) + " bis " + ( 99000+nullcounter-1)+ "\n"
                        + "Für diese Einträge wird bei der Einreichung \"DBV-Nr. nicht bekannt\" ausgegeben.\n\n"
                        + "Um für diese Einträge die richtige DBV-Nummer einzugeben, bitte in der Mitgliederliste "
                        + "zuerst die künstlich erzeugte Nummer eingeben, \ndie Mitgliederliste speichern und dann die "
                        + "richtige DBV-Nummer zuordnen." , "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                speicherdatei();
            }
        }        
        catch(FileNotFoundException fnfe){ 
            // Reached only when the file exists but cannot be opened; with mod 0 an empty list is
            // started and saved.
            if (mod!=0){
		errorstring="Datei " + cpdateiname + " nicht gefunden\n" + fnfe.getMessage(); 
		return false;
            }
            else
            { 
                liste=new Vector(); turlist=new Vector(); turnamen=new Vector();
                datum1=new Date();datum2=new Date();dbv_liste=new Vector();
                namenliste=new Vector();
                return speicherdatei();
            }

        }
        catch(IOException eout){
            boolean trw=false;
          //Füge neues feld hinzu dbv->Namen    
           errorstring="Lesefehler in Datei " + cpdateiname + "\n" + eout.getMessage()+"\nAnzz: " + anzz; 
           // Six objects read means a file without namenliste, the layout konvertiere writes. The
           // name entries are rebuilt by matching keys against member numbers.
           if(anzz==6){
               namenliste=new Vector();
               for(int i=0;i<dbv_liste.size();i++){
                  
                   String dbvnr=(String) dbv_liste.elementAt(i);
                    boolean gefunden=false;
                    // Every member with that number adds an entry.
                    for(int j=0;j<namen.size();j++){
                        Adressenneu adr=(Adressenneu) namen.elementAt(j);
                        if(adr.mitgliedsnummer.equals(dbvnr)){
                             Object[] ob=new Object[6];
                            ob[0]=adr.anrede;
                            ob[1]=adr.titel;
                            ob[2]=adr.vorname;
                            ob[3]=adr.name;
                            ob[4]=0;
                            ob[5]=0;
                            namenliste.add(ob);
                             gefunden=true;
                        }
                        }
                    
                    // An entry with no matching member gets empty name fields, so its index
                    // still lines up with dbv_liste.
                    if(!gefunden){
                          Object[] ob=new Object[6];
                            ob[0]="";
                            ob[1]="";
                            ob[2]="";
                            ob[3]="";
                            ob[4]=0;
                            ob[5]=0;
                    namenliste.add(ob);
                    }
                    errorstring="6";
                    trw=true;
                  
            }
               // True only if at least one key was processed; errorstring '6' marks this path.
               return trw ;
            }
        }
        catch(ClassNotFoundException cfe){
           // A class in the file that cannot be found aborts the load.
           errorstring="Unbekannte Java-Klasse \n" + cfe.getMessage();
           return false; }  
        //Hier noch korrektur falls Datum1 auf 1.1.0 gesetzt aber dennoch Turniere vorhanden
        if(datformater.format(datum1).equals("01.01.00"))
            if(turlist.size()>1) datum1=(Date)((Object[])turlist.elementAt(1))[0];
        //Füge alle einträge zusammen, die doppelt vorkommen
        //kopiere dazu alle Anmeldung der alten -> neuen DBV in den Datensatz der neuen DBV
        //lösche dann den alten Datensatz
        boolean doppelt=false;
        // Walks backwards so that removing entry i leaves the lower indexes, not yet visited,
        // unchanged.
        for(int i=dbv_liste.size()-1;i>=0;i--){ //für alle dbv-nummern
            System.out.println(i +": Suche DBV-Nr "+  ((String)dbv_liste.elementAt(i)) );
            //für jede neue DBV-Nr:
            int dbvnr=Integer.parseInt((String)dbv_liste.elementAt(i));
            
            // A 1xxxxxxx key holds a member file index in the rest. If that member now has a
            // number, the row is merged into the row with that number or rekeyed to it.
            if(dbvnr/10000000==1){ //Nummer 1xxxxxxx: Rest ist ein Index in dbv_indexliste
                int indexh3=dbvnr % 10000000;
                Object[] obh=(Object[])namenliste.elementAt(i);
                int indexh4=dbv_indexliste.indexOf(indexh3);
                if(indexh4>=0){
                    Adressenneu adr=(Adressenneu)namen.elementAt(indexh4);
                    String helpstr=adr.mitgliedsnummer.trim();
                    if(!helpstr.isEmpty()&&!"0".equals(helpstr)&&Integer.parseInt(helpstr)>0) //hat eine alte DBV-Nr
                    {
                        System.out.println(i +": Suche DBV-Nr " + helpstr);
                        if(dbv_liste.contains(helpstr)){	//Alte DBV-Nr ist schon vorhanden
                            int indexh2=dbv_liste.indexOf(helpstr);
                            Vector dat1 = (Vector) liste.elementAt(i);
                            Vector dat2 = (Vector) liste.elementAt(indexh2);
                            // Cells are copied only where the target has no placement and the
                            // source has one.
                            for(int j=0;j<dat1.size();j++){
                               Object[] ob1=(Object[])dat1.elementAt(j);
                               Object[] ob2=(Object[])dat2.elementAt(j);
                               if(ob1[0]!=null&&ob1[1]!=null && ob2[0]!=null&&ob2[1]!=null&&"".equals((String)ob2[1]) &&!"".equals((String)ob1[1]))
                               {
                                   ob2[0]=ob1[0];
                                   ob2[1]=ob1[1];
                               }
                            }
                            // The source row leaves all three parallel lists together.
                            dbv_liste.remove(i);
                            namenliste.remove(i);
                            liste.remove(i);
                            doppelt=true;
                        }
                        else{
                            dbv_liste.setElementAt(helpstr,i);
                        }
                    }
                }                
            }
            else if (dbvnr/10000000==0){ //doppelte DBV-Nummern zusammenführen
                // Plain numbers: an earlier row with the same number absorbs this one. Guest keys,
                // 2xxxxxxx, are left alone.
                for(int k=i-1;k>=0;k--){
                    int dbvnr2=Integer.parseInt((String)dbv_liste.elementAt(k));
                    //für jede Dbv numer suche weitere:
                    if(dbvnr==dbvnr2){
                        Vector dat1 = (Vector) liste.elementAt(i);
                        Vector dat2 = (Vector) liste.elementAt(k);
                        for(int j=0;j<dat1.size();j++){
                           Object[] ob1=(Object[])dat1.elementAt(j);
                           Object[] ob2=(Object[])dat2.elementAt(j);
                           if(ob1[0]!=null&&ob1[1]!=null && ob2[0]!=null&&ob2[1]!=null&&"".equals((String)ob2[1]) &&!"".equals((String)ob1[1]))
                           {
                               ob2[0]=ob1[0];
                               ob2[1]=ob1[1];
                           }
                        }
                        dbv_liste.remove(i);
                        namenliste.remove(i);
                        liste.remove(i);
                        doppelt=true;
                        // Eintrag i ist entfernt, nicht weiter mit ihm vergleichen
                        break;
                      }
                 }
            }
          
        }
        // Merges are saved at once.
        if(doppelt){
            speicherdatei();
        }
        return true;
    }   

    /**
     * writes the CP list to disk.
     * @return true if the file was written
     */
    public boolean speicherdatei(){
	// Writes the seven objects in the order ladedatei reads them. On failure it sets errorstring
	// and returns false, leaving the report to the caller.
	try {
	    FileOutputStream cpfile = new FileOutputStream("namen/"+cpdateiname);
	    ObjectOutputStream out = new ObjectOutputStream(cpfile);
                      
	  out.writeObject(turnamen);
          out.writeObject(turlist);
          out.writeObject(liste);
	  out.writeObject(datum1);
	  out.writeObject(datum2);
          out.writeObject(dbv_liste);
          out.writeObject(namenliste);
	  out.close();
    }
	    /* Fehlerbehandlung an der aufrufenden Komponente! */
	    catch(FileNotFoundException fnfe){ 
	    errorstring="Datei " + cpdateiname + "nicht gefunden\n" + fnfe.getMessage(); 
	    return false;
	    }
	    catch(IOException eout){ 
	    errorstring="Schreibfehler in Datei " + cpdateiname + "\n" + eout.getMessage();
	    return false; }      	
    // infostring collects messages for the tournament window.
    infostring=infostring + "\nDatei neu gespeichert";
    return true;		
    }

	/**
	 * Model over pliste and nliste with two extra rows at the end, holding each tournament's
	 * factor and type texts. The sum and MP columns are computed from the cells on every call.
	 */
	class TabModel extends AbstractTableModel {
		String[] columnNames;
		Vector columnNamesv;

		/**
		 * Either a fixed array or a Vector of column names; showcp passes the Vector so columns
		 * can be dropped.
		 */
		TabModel(String[] kopf) {
			columnNames = kopf;
			columnNamesv = null;
		}

		TabModel(Vector kopf) {
			columnNames = null;
			columnNamesv = kopf;
		}

		public int getColumnCount() {
			int i = 0;

			if (columnNames != null)
				i = columnNames.length;
			if (columnNamesv != null)
				i = columnNamesv.size();
			return i;
		}

		/**
		 * Data rows plus the two info rows.
		 */
		public int getRowCount() {

			if (pliste != null)
				return pliste.size() + 2;
			else
				return 2;
		}

		public String getColumnName(int col) {

			if (columnNames != null)
				return columnNames[col];
			else
				return (String) columnNamesv.elementAt(col);
		}

		public Object getValueAt(int row, int col) {

			// Returns row - 1 for rows above 1 and null for rows 0 and 1. The sorter is given this
			// column as its index column.
			if (col == turlist.size() + 13) {
				if (row > 1)
					return row - 1;
				else
					return null;
			} else if (row == nliste.size()) {
				// Row nliste.size() is the factor row, where tournament columns show turlist[1];
				// the next row shows turlist[2].
				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob = ((Object[]) turlist
							.elementAt(col - 4));
					return (String) ob[1];
				} else
					return null;
			} else if (row == nliste.size() + 1) {
				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob = ((Object[]) turlist
							.elementAt(col - 4));
					return (String) ob[2];
				} else
					return null;
			} else {
				if ((col < 4) && (row < nliste.size())) {
					Vector pv = (Vector) nliste.elementAt(row);
					return (String) pv.elementAt(col);
				}

				// Tournament cells return the stored Object[2], or a fresh empty cell when the row
				// is shorter than turlist.
				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob;
					int cpp = 0;

					if (row < nliste.size()) {
						ob = new Object[2];
						ob[0] = new Integer(0);
						ob[1] = "";
						Vector pv = (Vector) pliste.elementAt(row);

						if (col - 4 < pv.size())
							ob = (Object[]) pv.elementAt(col - 4);
						return ob;
					}
				}

				// Club sum: points of placed cells only. Cells (120,'3 '), (40,'') and (30,'1 ')
				// give 150.
				if (col == turlist.size() + 4) {

					int cpp = 0;

					if (row < pliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);

						for (int i = 0; i < pv.size(); i++) {
							if (!((String) ((Object[]) pv.elementAt(i))[1])
									.equals(""))
								cpp = cpp
										+ ((Integer) ((Object[]) pv
												.elementAt(i))[0]).intValue();
						}
						return new Integer(cpp);
					}

				}

				// External certificates from element 7.
				if (col == turlist.size() + 5) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(7);
					} else
						return null;
				}

				// Old rest CP from element 6.
				if (col == turlist.size() + 6) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(6);
					} else
						return null;
				}

				// Total: club sum, external certificates, points of unplaced cells (such as the
				// external list column), plus the totals of rows merged into this one. With the
				// cells above and 20 external points that is 150 + 20 + 40 = 210.
				if (col == turlist.size() + 7) {
					int cpp = 0;

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 4))
									.intValue();

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 5))
									.intValue();

					if (row < pliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);

						for (int i = 0; i < pv.size(); i++) {
							if (((String) ((Object[]) pv.elementAt(i))[1])
									.equals(""))
								cpp = cpp
										+ ((Integer) ((Object[]) pv
												.elementAt(i))[0]).intValue();
						}
					}

					Vector pv = (Vector) nliste.elementAt(row);
					Vector hv = (Vector) pv.elementAt(12);
					if (hv.size() > 0) {
						for (int i = 0; i < hv.size(); i++) {
							int hzu = ((Integer) hv.elementAt(i)).intValue();

							// Merged rows are summed through getValueAt on this same column, so
							// their own external and unplaced points are included.
							if (hzu != row) {
								Vector pvhelp = (Vector) pliste.elementAt(hzu);
								cpp = cpp
										+ ((Integer) getValueAt(hzu, col))
												.intValue();
							}
						}
					}

					return new Integer(cpp);
				}

				// Old registered MP from element 4.
				if (col == turlist.size() + 8) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(4);
					} else
						return null;
				}

				// MP to register is total / 100, so 345 gives 3; the rest column gives 45.
				if (col == turlist.size() + 9) {
					int cpp = ((Integer) getValueAt(row, turlist.size() + 7))
							.intValue();
					return new Integer(cpp / 100);
				}

				// New MP total: old registered MP plus MP to register.
				if (col == turlist.size() + 10) {
					int cpp = 0;

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 8))
									.intValue();
					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 9))
									.intValue();
					System.out.println("+10: " + getColumnName(col) + " _> "
							+ cpp);
					return new Integer(cpp);
				}

				if (col == turlist.size() + 11) {
					int cpp = ((Integer) getValueAt(row, turlist.size() + 7))
							.intValue();
					return new Integer(cpp % 100);
				}

				// Key column; the info rows show '-'.
				if (col == turlist.size() + 12) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						if (pv.size() > 9)
							return (String) pv.elementAt(9);
						else
							return "";
					} else
						return "-";
				}

				// Merge target, shown blank when it is 0.
				if (col == turlist.size() + 14) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);

						if (((Integer) pv.elementAt(11)).intValue() > 0)
							return pv.elementAt(11);
						else
							return "";
					} else
						return "";
				}

			}
			return null;

		}

		/**
		 * Editable cells: the merge column; the key only for guests or one specific licence name;
		 * external certificates; salutation, title and first name. Also the surname for that
		 * licence, external list columns and hand-entered tournaments.
		 */
		public boolean isCellEditable(int row, int col) {

			if (col > turlist.size() + 13)
				return true;

			if (col == turlist.size() + 12) {

				int help = tabsorter.indexes[row];

				if (help < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(help);

					int he = Integer.parseInt((String) pv.elementAt(9));
					// Keys above 20000000 are guests.
					if ((he > 20000000) || "Max Beispiel".equals(parent.lizenz))
						return true;
					else
						return false;
				} else
					return false;

			}

			if (col == turlist.size() + 5)
				return true;

			if (getColumnName(col).equals("Vorname"))
				return true;
			if (getColumnName(col).equals("Titel"))
				return true;
			if (getColumnName(col).equals("Anrede"))
				return true;
			if (getColumnName(col).equals("Name")
					&& "Max Beispiel".equals(parent.lizenz))
				return true;

			// External list columns are always editable.
			if (getColumnName(col).equals("CP-Liste (Extern)"))
				return true;

			// Entries with four elements come from getneu.
			if ((col > 3) && (col <= turlist.size() + 3)) {
				Object[] oh = (Object[]) turlist.elementAt(col - 4);
				if (oh.length == 4)
					return true;
			}
			return false;

		}

		public Class getColumnClass(int c) {
			// Notiz: Bei Tabellen (Swing) mit unterschiedlichen
			// Datentypen muss fuer jede Spalte (int col) die
			// dazugehoerige Klasse (do. Datentyp) fuer das Anzeigen
			// zurueckgegeben werden. Am Besten dazu die Daten einer
			// Zeile verwenden (TableModel ist natuerlich entsprechend
			// anzupassen)

			if (c > turlist.size() + 11)
				return Integer.class;
			if ((c > 3) && (c <= turlist.size() + 3)) {
				Object[] oh = (Object[]) turlist.elementAt(c - 4);
				return new Integer(0).getClass();
			}

			// Other columns take the class of row 0's value, or String when that value is null.
			if (getValueAt(0, c) != null)
				return getValueAt(0, c).getClass();
			else
				return " ".getClass();
		}

		/**
		 * Writes edits back: key text, merge target, external list points, name parts (also into
		 * namenliste), external certificates (also into namenliste[5]) and tournament cells.
		 * Afterwards it re-sorts by name.
		 */
		public void setValueAt(Object value, int row, int col) {

			int altzu = -1, neuzu = -1;

			// Key edits change only element 9 of the display row.
			if ((col == turlist.size() + 12) && (row < nliste.size())) {
				Vector pv = (Vector) nliste.elementAt(row);

				if (pv.size() > 9)
					pv.setElementAt(value.toString(), 9);
			}

			if (col == turlist.size() + 14) {

				if (row < nliste.size()) {
					// The value v addresses the row at indexes[v + 1]; pointing a row at itself is
					// ignored.
					if (tabsorter.indexes[((Integer) value).intValue() + 1] == row) {
						System.out.println("gleiche Zeile");
						return;
					}

					Vector pv = (Vector) nliste.elementAt(row);

					// The row is first removed from its old target's list.
					altzu = ((Integer) pv.elementAt(11)).intValue();

					if (altzu > 0) {
						Vector pv3 = (Vector) nliste.elementAt(tabsorter.indexes[altzu + 1]);
						Vector pgetalt = (Vector) pv3.elementAt(12);
						pgetalt.remove(new Integer(row));
					}

					if (((Integer) value).intValue() > 0) {
						Vector pv2 = (Vector) nliste
								.elementAt(tabsorter.indexes[((Integer) value)
										.intValue() + 1]);
						neuzu = ((Integer) value).intValue();

						/*
						 * Wenn der Eintrag schon angehaengt ist nehme stattdessen
						 * die hinterlegte Meldung
						 */
						if (((Integer) pv2.get(11)).intValue() > 0) {
							// If the chosen target is itself attached, the row goes to that
							// target's target instead, keeping attachments one level deep.
							neuzu = ((Integer) pv2.get(11)).intValue();
							if (tabsorter.indexes[neuzu + 1] == row)
								return;
							
							pv.setElementAt(new Integer(neuzu), 11);
							pv2 = (Vector) nliste.elementAt(tabsorter.indexes[neuzu + 1]);
						}

						int he = Integer.parseInt((String) pv.elementAt(9));
						int he2 = Integer.parseInt((String) pv2.elementAt(9));

						// Allowed when this row is a guest and the target is a guest or has the
						// same surname, or for the special licence name. Otherwise an explanation
						// is shown.
						if (((he > 20000000)
								&& ((he2 > 20000000) || pv.elementAt(3).equals(pv2.elementAt(3)))) || "Max Beispiel".equals(parent.lizenz)) {
							pv.setElementAt(new Integer(neuzu), 11);
							
							System.out.println("Aendere Row " + row);
							
							if (neuzu > 0) {
								Vector pget = (Vector) pv2.elementAt(12);
								pget.add(new Integer(row));
								
								Vector pgeth = (Vector) pv.elementAt(12);
								
								// Rows attached to this row move with it to the new target.
								for (int i = 0; i < pgeth.size(); i++) {
									int rowh = ((Integer)pgeth.get(i)).intValue();
									pget.add(pgeth.get(i));
									System.out.println("Aendere Row " + rowh);
									
									Vector pv3h = (Vector) nliste.elementAt(rowh);
									System.out.println("Alt: " + pv3h.get(11));
									pv3h.setElementAt(new Integer(neuzu), 11);
									System.out.println("Neu: " + pv3h.get(11));
								}
								pgeth.clear();
								
								
							}
								
							// Repainting shows the changed sums and colours.
							tabelle.repaint();
						} else
							JOptionPane
									.showMessageDialog(
											null,
											"Sie k\u00f6nnen nur Daten von \"G\u00e4sten\" \n"
													+ "(ohne DBV-Nummer und ohne Verbindung zur "
													+ "Mitgliederliste) \n"
													+ "zu anderen Eintr\u00e4gen hinzuf\u00fcgen.\n"
													+ "Dies muss entweder ebenfalls ein Gast oder ein "
													+ "Eintrag mit identischem Nachnamen sein.\n\n"
													+ "Sonstige \"Doppeleintragungen\" beheben Sie bitte mittels passender \n"
													+ "DBV-Nr. - Zuordnungen bei dem entsprechenden Turnier und \n"
													+ "\u00fcbergeben (berechnen) dort die CP erneut",
											"Merlin - Info",
											JOptionPane.INFORMATION_MESSAGE);

					} else {

						// A value of 0 or less detaches the row.
						pv.setElementAt(new Integer(0), 11);
					}
				}

				// Merge edits return here, before the re-sort below.
				return;
			}

			// External list cells keep only the points. The placement is forced empty, so they
			// count in the total, not in the club sum.
			if (getColumnName(col).equals("CP-Liste (Extern)")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) pliste.elementAt(row);
					if ((col - 4 < pv.size()) && (value != null)) {
						Object[] ob = (Object[]) pv.elementAt(col - 4);
						ob[0] = ((Object[]) value)[0];
						ob[1] = "";
						dirty2 = true;
					}
				}

			} else if (getColumnName(col).equals("Vorname")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Vorname alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Vorname neu: " + (String) pv.elementAt(col));
					// The display row index is used directly as the namenliste index.
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Anrede")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Anree alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Anrede neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Titel")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Titel alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Titel neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Name")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Name alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Name neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else {
				if (col == turlist.size() + 5) {

					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						// Element 8 locates the namenliste entry whose external points are updated
						// as well.
						int nampos = ((Integer) pv.elementAt(8)).intValue();
						Object[] ob = (Object[]) namenliste.elementAt(nampos);
						if (value != null) {
							pv.set(7, value);
							ob[5] = value;
						} else {
							pv.set(7, new Integer(0));
							ob[5] = new Integer(0);
						}

						dirty = true;
					}
				}

				// Tournament cells take points and placement from the editor's Object[2]. The cell
				// array itself is kept, so liste sees the change.
				if ((col > 3) && (col <= turlist.size() + 3)) {
					if (row < nliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);
						if ((col - 4 < pv.size()) && (value != null)) {
							Object[] ob = (Object[]) pv.elementAt(col - 4);

							ob[0] = ((Object[]) value)[0];
							ob[1] = ((Object[]) value)[1];

							dirty2 = true;
						}
					}
				}
			}
			// startindex drops to 0 for the re-sort by first name, salutation and surname, then
			// goes back to 2.
			tabsorter.startindex = 0;
			if (altzu >= 0)
				fireTableCellUpdated(tabsorter.indexes[altzu + 1], turlist.size() + 10);
			if (neuzu >= 0)
				fireTableCellUpdated(tabsorter.indexes[neuzu + 1], turlist.size() + 10);

			if (getRowCount() > 2) {
				tabsorter.sortByColumn(2, true);
				tabsorter.sortByColumn(0, true);
				tabsorter.sortByColumn(3, true);
			}

			tabsorter.startindex = 2;

		}

	}

    /**
     * Printable page. Pages run block by block; each block of 21 names spans anzseiteny sheets,
     * namely the tournament sheets that fit a fixed width plus one summary sheet. 50 names and two
     * tournament sheets give 3 blocks of 3 sheets, 9 pages; page 4 is block 1 (names 21-41), sheet
     * 1.
     */
    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException {
        Font stdfont, fett, gross, kursiv;
        int hoch, hoch1, start;
        int i, j, ii, hi;
        int seitex, seitey;
        String name, text;
        Vector pv;

        // maxseiten comes from the previous call.
        if (pageIndex >= maxseiten) {
            return (NO_SUCH_PAGE);
        }
        Graphics2D g2d = (Graphics2D) graphics;
        stdfont = new Font("Arial", Font.PLAIN, 13);
        gross = new Font("Arial", Font.BOLD, 9);
        fett = new Font("Arial", Font.PLAIN, 9);
        kursiv = new Font("Arial", Font.ITALIC, 7);
        fett = new Font("Arial", Font.BOLD, 7);
        g2d.setFont(stdfont);
        g2d.setStroke(new BasicStroke(0.5f));
        hoch = g2d.getFontMetrics().getHeight();
        double h, b;
        h = pageFormat.getImageableHeight();
        b = pageFormat.getImageableWidth();
        // Drawing starts at the imageable origin, moved a further 20 by 14 points.
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setColor(Color.black);
        g2d.translate(20.0, 14.0);
        if (datum1 == null) {
            datum1 = new Date();
        }
        if (datum2 == null) {
            datum2 = new Date();
        }
        // maximal 21 Namen pro Seite
        double hd = ((tabelle.getRowCount() - 2) / 21.);
        // Name blocks: 50 data rows give ceil(50/21) = 3.
        int anzseitenx = (int) Math.ceil(hd);

        text = "Clubpunktabrechnung für ";
        // Same club heading as the frame title.
        if (club.clubnummer.length() > 0) {
            int idx = club.clubnummer.indexOf(".");
            if (idx > 0) {
                if (Integer.parseInt(club.clubnummer.substring(0, idx)) > 0) {
                    text += " Bezirk Nr. " + club.clubnummer.substring(0, idx) + "   ";
                }
                text += "Club-Nr. " + club.clubnummer.substring(idx + 1) + ":  ";
            } else {
                text += "Club-Nr. " + club.clubnummer + ":  ";
            }
        }
        text += club.name;
        g2d.drawString(text, 0, hoch);
        text = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
        // The period is right-aligned 50 points before the imageable width.
        g2d.drawString(text, (int) (b - 50 - g2d.getFontMetrics().stringWidth(text)), hoch);

        g2d.setFont(gross);
        hoch1 = g2d.getFontMetrics().getHeight();

        // Spaltenbreiten werden nur bei jedem zweiten Aufruf neu ermittelt
        rechne = !rechne;
        // The layout fields x0, x1, xe, xn, xns and anzseiteny are recomputed on this call and
        // reused on the next.
        if (rechne) {
            anzseiteny = 2;
            anzseitenysumme = 0;

            // Platz für die Namen ermitteln
            x0 = 0;
            g2d.setFont(fett);
            // Name column width: the widest 'title first-name surname' text in the bold 7-point
            // font, plus 2.
            for (i = 0; i < tabelle.getRowCount(); i++) {
                name = (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(3));
                x0 = Math.max(x0, g2d.getFontMetrics(fett).stringWidth(text));
            }
            x0 += 2;

            // x1 = Breite der Spalte Platz/CP, xe = Breite der Summenspalte
            g2d.setFont(gross);
            // x1 fits 'Platz' and 'CP'; xe fits the sum column's three heading lines.
            x1 = g2d.getFontMetrics(gross).stringWidth("Platz");
            xe = g2d.getFontMetrics(gross).stringWidth("Summe");
            x1 = Math.max(x1, g2d.getFontMetrics(gross).stringWidth("CP"));
            xe = Math.max(xe, g2d.getFontMetrics(gross).stringWidth("Blatt888"));
            xe = Math.max(xe, g2d.getFontMetrics(gross).stringWidth("CP von"));

            // At least one slot, so the sheet start can be marked even with no tournaments.
            xn = new int[Math.max(1, turlist.size())];
            xns = new int[Math.max(1, turlist.size())];
            for (i = 0; i < turlist.size(); i++) {
                text = datformat.format((java.util.Date) ((Object[]) turlist.elementAt(i))[0]);
                // External list columns keep width 0; their points print on the summary sheet.
                if (text.equals("01.01.00")) {
                    continue;
                }
                String turname = (String) ((Object[]) turlist.elementAt(i))[1];
                String turinfo = (String) ((Object[]) turlist.elementAt(i))[2];

                xn[i] = g2d.getFontMetrics(gross).stringWidth(text);
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(turname));
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(turinfo));

                // Pokal columns need room for a wins text.
                if (turinfo.equals("Pokal")) {
                    xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(" 8,0 Siege "));
                }
            }

            // xns == 10 markiert die erste Turnierspalte eines Blattes
            xns[0] = 10;
            j = 1;

            // die Spalte "Externe" steht vor dem ersten Blatt
            if (turlist.size() > 1 && ((String) ((Object[]) turlist.elementAt(0))[1]).startsWith("Externe")) {
                // An external list in column 0 gets offset 0, and the first sheet starts at column
                // 1.
                xns[0] = 0;
                xns[1] = 10;
                j = 2;
            }

            // Columns are placed left to right, 5 points apart. One that would end beyond 632
            // starts a new sheet at offset 10.
            int randr = 632;
            for (i = j; i < turlist.size(); i++) {
                xns[i] = xns[i - 1] + xn[i - 1] + 5;
                if (xns[i] + xn[i] > randr) {
                    xns[i] = 10;
                    anzseiteny++;
                }
            }
        }
        int maxanznamen = tabelle.getRowCount() - 2;
        int starty[] = new int[anzseiteny];
        int endy[] = new int[anzseiteny];

        if (pageIndex == 0) {
            // The sums are reset at the first page of a job.
            cpsumme = new int[maxanznamen][anzseiteny];
        }

        j = 0;
        // starty and endy hold the first and last tournament index of each sheet, found from the
        // offsets of 10.
        for (i = 0; i < turlist.size(); i++) {
            if (xns[i] == 10) {
                starty[j] = i;
                endy[j] = i;
                j++;
            } else if (j > 0) {
                endy[j - 1] = i;
            }
        }
        // The last sheet, the summary sheet, is given the final tournament index as its end.
        endy[anzseiteny - 1] = turlist.size() - 1;

        // maxseiten is refreshed here and checked at the start of the next call.
        maxseiten = anzseitenx * anzseiteny;

        // First name index of this page's block.
        start = (pageIndex / anzseiteny) * 21;

        seitex = pageIndex / anzseiteny;
        seitey = pageIndex % anzseiteny;

        // The last block may hold fewer than 21 names.
        int anznamen = Math.min(21, tabelle.getRowCount() - 2 - start);

        // letztes Blatt: Summenübersicht
        if (seitey >= anzseiteny - 1) {
            text = "  Name";
            g2d.drawString(text, (x0 - g2d.getFontMetrics().stringWidth(text)) / 2,
                    hoch + hoch1 * 3 - 2);
        }

        // Tournament sheet: a heading with date, factor and type per column, then two lines per
        // name, the placement line on grey and the CP line.
        if (seitey < anzseiteny - 1) {
            text = "  Name";
            g2d.drawString(text, 0, hoch + hoch1 * 3 - 2);
            text = "Turniere";
            g2d.drawString(text, x0 + x1 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 + 2);

            g2d.drawLine(0, hoch + 4, x0 + x1 + 10, hoch + hoch1 * 3);

            for (i = starty[seitey]; i <= endy[seitey]; i++) {
                text = datformat.format((java.util.Date) ((Object[]) turlist.elementAt(i))[0]);
                String turname = (String) ((Object[]) turlist.elementAt(i))[1];
                String turinfo = (String) ((Object[]) turlist.elementAt(i))[2];
                g2d.drawString(text, x0 + x1 + xns[i], hoch + hoch1 + 2);
                g2d.drawString(turname, x0 + x1 + xns[i], hoch + hoch1 * 2);
                g2d.drawString(turinfo, x0 + x1 + xns[i], hoch + hoch1 * 3 - 2);
            }

            text = "Summe";
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 + 2);
            text = "CP von";
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 * 2);
            text = "Blatt " + (seitey+1);
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 * 3 - 2);

            // Platzzeilen grau hinterlegen
            g2d.setColor(Color.lightGray);
            for (i = 0; i < anznamen; i++) {
                g2d.fillRect(x0 + x1 + xns[starty[seitey]] - 2, hoch + hoch1 * 3 + hoch1 * i * 2 + 1,
                        xns[endy[seitey]] + xn[endy[seitey]] + 4 - xns[starty[seitey]], hoch1 - 2);
            }

            g2d.setColor(Color.black);
            // Names use the table's view order and the same three name columns as the width
            // calculation.
            for (i = start; i < anznamen + start; i++) {
                name = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(3));
                g2d.setFont(fett);
                g2d.drawString(text, x0 - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                g2d.setFont(gross);
                g2d.drawString("Platz", x0 + 5, hoch + hoch1 * 4 + hoch1 * (i - start) * 2 - 2);
                g2d.drawString("CP", x0 + 5, hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
                // Cells are read through the sorter in the same order, so they match the names
                // drawn.
                pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);

                cpsumme[i][seitey] = 0;
                // Turnierspalten
                for (j = starty[seitey]; j <= endy[seitey]; j++) {
                    // Only cells with positive points print. Their sum for this sheet is kept in
                    // cpsumme for the summary sheet.
                    hi = 0;
                    if (j < pv.size()) {
                        hi = ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                    }
                    if (hi > 0) {
                        text = "" + ((Object[]) pv.elementAt(j))[1];
                        g2d.drawString(text, x0 + x1 + xns[j] + xn[j] - g2d.getFontMetrics().stringWidth(text),
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 - 2);
                        text = hi + " ";
                        cpsumme[i][seitey] += hi;
                        g2d.drawString(text, x0 + x1 + xns[j] + xn[j] - g2d.getFontMetrics().stringWidth(text),
                                hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
                    }
                }

                // The sheet sum goes right-aligned into the sum column.
                text = cpsumme[i][seitey] + " ";
                g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5 + xe - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
            }

            //  Linien, Linien
            g2d.drawLine(0, hoch + 4, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + 4);

            // A line above each name and one between its placement and CP lines.
            for (i = 0; i < anznamen; i++) {
                // waagerechte Linien über jedem Namen
                g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * i * 2,
                        x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + hoch1 * 3 + hoch1 * i * 2);

                // waagerechte Linien für die Platzierung
                g2d.drawLine(x0 + 3, hoch + hoch1 * 4 + hoch1 * i * 2,
                        x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 2, hoch + hoch1 * 4 + hoch1 * i * 2);
            }
            g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * anznamen * 2,
                    x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + hoch1 * 3 + hoch1 * anznamen * 2);

            // senkrechte Linien für die Punkttabelle
            g2d.drawLine(0, hoch + 4, 0, hoch + hoch1 * (anznamen * 2 + 3));
            for (j = starty[seitey]; j <= endy[seitey]; j++) {
                g2d.drawLine(x0 + x1 + xns[j] - 2, hoch + 4, x0 + x1 + xns[j] - 2, hoch + hoch1 * (anznamen * 2 + 3));
            }
            j = endy[seitey];

            // A thicker line after the last tournament column, before the sum.
            g2d.setStroke(new BasicStroke(1.0f));
            g2d.drawLine(x0 + x1 + xns[j] + xn[j] + 2, hoch + 5, x0 + x1 + xns[j] + xn[j] + 2, hoch + hoch1 * (anznamen * 2 + 3));
            g2d.setStroke(new BasicStroke(0.5f));
            g2d.drawLine(x0 + x1 + xns[j] + xn[j] + 9 + xe, hoch + 4, x0 + x1 + xns[j] + xn[j] + 9 + xe, hoch + hoch1 * (anznamen * 2 + 3));

        } 
        else {
            // Blatt mit den Endsummen
            g2d.setFont(fett);
            ii = 0;
            // Summary sheet: carry-over columns per tournament sheet when they fit, then internal
            // sum, external certificates, external list points, new total, old MP and rest, new MP
            // and rest.
            int xextern = g2d.getFontMetrics(fett).stringWidth("Zertifikate");
            int xinternh = g2d.getFontMetrics(fett).stringWidth("Clubpunkte");
            int xintern = x0 + xinternh + 10;
            int xlex = 0;
            // externe Liste dabei
            if (xns[0] == 0) {
                // Room for the external list column only when the layout marked one with offset 0.
                xlex = g2d.getFontMetrics().stringWidth("externer") + 5;
            }
            int xrest = g2d.getFontMetrics().stringWidth("Rest-CP");
            int xreg = g2d.getFontMetrics().stringWidth(" Gesamt- ");

            // Spalten für die Übertragssummen der Blätter, falls sie auf die Seite passen
            xe = 0;
            xe = g2d.getFontMetrics().stringWidth("\u00dcbertr\u00e4ge") + 5;
            // Carry-over columns are drawn only if the whole summary fits within 632; otherwise xe
            // is 0 and they are left out.
            if (xlex + xintern + xextern + xreg + xrest * 4 + 8 + xe * (anzseiteny - 1) < 632) {
                g2d.setColor(Color.lightGray);
                g2d.fillRect(x0 + 3, hoch + 4, xe * (anzseiteny - 1) - 3, hoch1 * anznamen * 2 + hoch1 * 3 - 4);
                g2d.setColor(Color.black);

                for (i = 0; i < anzseiteny - 1; i++) {
                    text = "\u00dcbertrag";
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 + 2);
                    text = "CP von";
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 * 2);
                    text = "Blatt " + (i + 1);
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 * 3 - 2);
                }
            } else {
                xe = 0;
            }
            // Index of the summary sheet, used to shift everything right of the carry-over
            // columns.
            ii = anzseiteny - 1;

            g2d.setColor(Color.lightGray);
            g2d.fillRect(xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + 4, (xrest + 5) * 4, hoch1 * anznamen * 2 + hoch1 * 3 - 4);
            g2d.setColor(Color.black);

            text = "Summe";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 + 2);
            text = "\"interne\"";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 * 2);
            text = "Clubpunkte";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 * 3 - 2);

            text = "Summe";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 + 2);
            text = "externe";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 * 2);
            text = "Zertifikate";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 * 3 - 2);

            if (xns[0] == 0) {
                text = "CP aus";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 + 2);
                text = "externer";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 * 2);
                text = "Liste";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 * 3 - 2);
            }

            text = " Gesamt-";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 + 2);
            text = " summe";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 * 2);
            text = " neue CP";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 * 3 - 2);

            text = "MP-Stand (alt)";
            g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + (xrest * 2 + 5 - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 + 2);
            text = "";
            text = "MP";
            g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + (xrest - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 * 3 - 2);
            text = "Rest CP";
            g2d.drawString(text, xlex + xintern + xextern + xrest + xreg + 15 + xe * ii, hoch + hoch1 * 3 - 2);

            text = "MP-Stand (neu)";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 2 + xreg + 20 + xe * ii + (xrest * 2 + 5 - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 + 2);
            text = "MP";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 2 + xreg + 20 + xe * ii + (xrest - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 * 3 - 2);
            text = "Rest-CP";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 3 + xreg + 25 + xe * ii, hoch + hoch1 * 3 - 2);

            // senkrechte Linien für die Namens-Tabelle
            g2d.drawLine(0, hoch + 4, 0, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            // Same names and order as on the tournament sheets of this block.
            for (i = start; i < anznamen + start; i++) {
                name = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(3));

                g2d.setFont(fett);
                g2d.drawString(text, x0 - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                int gesamtcp = 0;
                g2d.setFont(gross);
                // j: Seitenblätter Turniere
                for (j = 0; j < anzseiteny - 1; j++) {
                    // The sheet sums add up to the internal total: 120 and 35 give 155.
                    text = cpsumme[i][j] + " ";
                    gesamtcp += cpsumme[i][j];
                    // Übertragssummen, falls der Platz dafür reicht
                    if (xe > 0) {
                        g2d.drawString(text, x0 + xe * (j + 1) - 5 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                        if (j == ii - 1) {
                            g2d.setStroke(new BasicStroke(1.2f));
                            g2d.drawLine(x0 + xe * (j + 1), hoch + 4 + 1, x0 + xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);
                            g2d.setStroke(new BasicStroke(0.5f));
                        } else {
                            g2d.drawLine(x0 + xe * (j + 1), hoch + 4, x0 + xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2);
                        }
                    }
                }

                text = (gesamtcp) + " ";
                g2d.drawString(text, xintern - 5 + xe * ii - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // External certificates come from the table, through the view index of model
                // column n+5.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 5)) + " ";
                g2d.drawString(text, xintern + xextern + xe * ii - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                if (xns[0] == 0) {
                    pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                    hi = 0;
                    if (0 < pv.size()) {
                        // External list points are the first cell of the person's row.
                        hi = ((Integer) ((Object[]) pv.elementAt(0))[0]).intValue();
                    }
                    if (hi >= 0) {
                        text = hi + "";
                        g2d.drawString(text,
                                xintern + xextern + xe * ii + xlex - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                    }
                }

                // Old rest CP, model column n+6.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 6)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest + xe * ii + xreg + 15 + xrest - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // New total: total column minus old rest column.
                text = (((Integer) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 7))).intValue() - ((Integer) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 6))).intValue()) + " ";

                g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii + xreg - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // Old registered MP, model column n+8.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 8)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + xrest - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // New MP total, from the hidden model column n+10.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 10)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest * 3 + xreg + xe * ii + 20 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // New rest CP, from the hidden model column n+11.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 11)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest * 4 + xreg + xe * ii + 25 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // waagerechte Linie über jedem Namen
                g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * (i - start) * 2,
                        xlex + xintern + xextern + xreg + xrest * 4 + 27 + xe * ii, hoch + hoch1 * 3 + hoch1 * (i - start) * 2);
            }

            g2d.drawLine(x0 + 3, hoch + 5, x0 + 3, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.setStroke(new BasicStroke(1.2f));
            g2d.drawLine(xlex + xintern + xextern + 3 + xe * ii, hoch + 4 + 1, xlex + xintern + xextern + 3 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);
            g2d.drawLine(xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + 4 + 1, xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);

            g2d.setStroke(new BasicStroke(0.5f));
            g2d.drawLine(xintern - 2 + xe * ii, hoch + 4, xintern - 2 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + 13 + xe * ii, hoch + hoch1 * 2, xlex + xe * ii + xintern + xextern + xrest + xreg + 13, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest + 18 + xe * ii, hoch + 4, xlex + xintern + xe * ii + xextern + xrest + xreg + xrest + 18, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest * 2 + 23 + xe * ii, hoch + hoch1 * 2, xlex + xintern + xextern + xrest + xreg + xrest * 2 + 23 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest * 3 + 28 + xe * ii, hoch + 4, xlex + xintern + xextern + xrest + xreg + xrest * 3 + 28 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);

            if (xns[0] == 0) {
                g2d.drawLine(xextern + xintern + 3 + xe * ii, hoch + 4, xextern + xintern + 3 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            }

            g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * anznamen * 2, xlex + xintern + xextern + xreg + xrest + xrest * 3 + 28 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(0, hoch + 4, xlex + xintern + xextern + xreg + xrest + xrest * 3 + 28 + xe * ii, hoch + 4);
        }

        g2d.setFont(kursiv);
        // Page footer only when there is more than one page.
        if (maxseiten > 1) {
            g2d.drawString("Seite " + (seitex + 1) +
                    " von " + anzseitenx + "  (Blatt " + (seitey + 1) + " von " + + anzseiteny + ")" , 0, hoch + hoch1 * 46 - 3);
        }

        return (PAGE_EXISTS);
    }

    /**
     * Renderer for name, sum and key columns. Rows attached to another row are grey, rows that
     * absorbed others are pale yellow, and the text colour follows the row's points and key.
     */
    class DefRenderer extends DefaultTableCellRenderer {

        public DefRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus, int row, int column) {
            int hint = 0;// ungleich 0 wenn spieler inaktiv
            int hint2 = 0;
            int cpp = 0;
            int dbvnr = 0;
            String vorname = "";
            // Looks up the display row through the sorter. The info rows fall outside nliste and
            // keep the defaults.
            if (tabsorter.indexes[row] < nliste.size()) {
                Vector nv = (Vector) nliste.elementAt(tabsorter.indexes[row]);
                hint = (Integer) nv.elementAt(11);
                hint2 = ((Vector) nv.elementAt(12)).size();// clubpunkte 
                if (!((String) nv.elementAt(9)).isEmpty()) {
                    dbvnr = Integer.parseInt(((String) nv.elementAt(9)));
                }
                vorname = ((String) nv.elementAt(2));
                // Extrapunkte hinzufügen
                if (tabsorter.indexes[row] < pliste.size()) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[row]);
                    // Points counted here: placed cells plus external certificates.
                    for (int i = 0; i < pv.size(); i++) {
                        if (!((String) ((Object[]) pv.elementAt(i))[1]).equals("")) {
                            cpp += (((Integer) ((Object[]) pv.elementAt(i))[0]));
                        }
                    }
                }
                cpp += (Integer) nv.elementAt(7);
            }

            if (isSelected) {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            } else {
                if (hint == 0) {
                    setForeground(Color.black);

                    if (hint2 > 0) {
                        if (cpp > 0) {
                            // Red: no usable number (0 or a key above 10000000) or no first name.
                            // Orange: a renumbered key from 99001 to 99999. Dark green: a real
                            // number.
                            if (dbvnr == 0 || dbvnr > 10000000 || (vorname.isEmpty())) {
                                setForeground(Color.red.darker());
                            } else if (dbvnr > 99000 && dbvnr < 100000) {
                                setForeground(Color.orange.darker());
                            } else {
                                setForeground(Color.green.darker().darker());
                            }
                        }
                        setBackground(Color.yellow.brighter().brighter().brighter());  // clubpunkte

                    } else {
                        if (cpp > 0) {
                            if (dbvnr == 0 || dbvnr > 10000000 || (vorname.isEmpty())) {
                                setForeground(Color.red.darker());
                            } else if (dbvnr > 99000 && dbvnr < 100000) {
                                setForeground(Color.orange.darker());
                            } else {
                                setForeground(Color.green.darker().darker());
                            }
                        }
                        setBackground(Color.white);
                    }
                } else {
                    // Attached rows are greyed out.
                    setForeground(Color.darkGray);
                    setBackground(Color.lightGray); // inaktiv
                }
            }

            // Integer columns are aligned right.
            if (table.getColumnClass(column).equals(Integer.class)) {
                setHorizontalAlignment(JLabel.RIGHT);
            } else {
                setHorizontalAlignment(JLabel.LEFT);
            }

            return super.getTableCellRendererComponent(table,
                    obj,
                    isSelected,
                    hasFocus,
                    row,
                    column);
        }
    }

    /**
     * Renderer for tournament cells. Info rows show their text; data cells show the points, '-'
     * for 0 or a missing value, and nothing when there is no cell.
     */
    class CPRenderer extends DefaultTableCellRenderer {

        public CPRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus, int row, int column) {
            String textstr = "";
            if (row < 2) {
                textstr = "" + obj;
            } else {
                if (obj != null) {
                    if (((Object[]) obj)[0] == null) {
                        textstr = "-";
                    } else {
                        textstr = "" + ((Object[]) obj)[0];
                        if (((Integer) ((Object[]) obj)[0]) == 0) {
                            textstr = "-";
                        }
                    }
                }
            }

            int hint = 0;// ungleich 0 wenn spieler inaktiv
            int hint2 = 0;
            // Attached rows are greyed as in DefRenderer.
            if (tabsorter.indexes[row] < nliste.size()) {
                Vector nv = (Vector) nliste.elementAt(tabsorter.indexes[row]);
                hint = (Integer) nv.elementAt(11);
            }

            if (isSelected) {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            } else {
                setBackground(Color.white);
                if (hint == 0) {
                    if (hint2 == 0) {
                        setForeground(Color.black);
                    } else {
                        setForeground(Color.yellow.brighter().brighter().brighter());  // clubpunkte
                    }
                } else {
                    setForeground(Color.darkGray);
                    setBackground(Color.lightGray); // inaktiv
                }
            }

            // White border on the focused cell.
            if (hasFocus) {
                setBorder(BorderFactory.createLineBorder(Color.white));
            } else {
                setBorder(noFocusBorder);
            }

            // Points are aligned right, info texts left.
            if (row > 1) {
                setHorizontalAlignment(JLabel.RIGHT);
            } else {
                setHorizontalAlignment(JLabel.LEFT);
            }

            setText(textstr);
            return this;
        }
    }

    /**
     * Cell editor whose component is a button. Clicking ends editing, and getCellEditorValue
     * returns the Object[2] that the dialog in setUpCPEditor may replace.
     */
    class CPEditor extends DefaultCellEditor {

        /**
         * The cell being edited, or its replacement from the dialog.
         */
        Object[] retobj = new Object[2];

        public CPEditor(JButton editButton) {
            super(new JCheckBox());

            // The button replaces the check box as the visible editor.
            editorComponent = editButton;
            setClickCountToStart(1);
            editButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
        }

        @Override
        protected void fireEditingStopped() {
            super.fireEditingStopped();
        }

        @Override
        public Object getCellEditorValue() {
            return retobj;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object cpvalue,
                boolean isSelected, int row, int column) {

            // Only Object[] values, the data cells, are kept. Info rows give a String, so retobj
            // becomes null and the button handler opens no dialog.
            if (cpvalue.getClass().getName().equals("[Ljava.lang.Object;")) {
                retobj = (Object[]) cpvalue;
            } else {
                retobj = null;
            }
            return editorComponent;
        }
    }

    /**
     * Installs the editor and renderer on one tournament column. The button opens a modal dialog
     * for placement and points, points only for the external list column, and stops editing
     * afterwards.
     */
    private void setUpCPEditor(JTable table, int col) {

        final JButton button = new JButton("");
        button.setBorderPainted(false);
        button.setBackground(Color.red);
        final CPEditor cpEditor = new CPEditor(button);
        CPRenderer cpRenderer = new CPRenderer();

        table.getColumnModel().getColumn(col).setCellEditor(cpEditor);
        table.getColumnModel().getColumn(col).setCellRenderer(cpRenderer);

        final int spalte = col;
        System.out.println("Spalte: " + tabelle.getColumnModel().getColumn(spalte).getHeaderValue());
        // The header is read while view and model order are still equal, because showcp installs
        // editors before moving columns.
        final boolean exerneliste = "CP-Liste (Extern)".equals(((String) tabelle.getColumnModel().getColumn(spalte).getHeaderValue()));

        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (cpEditor.retobj == null) {
                    return;
                }
                JPanel p = new JPanel();
                GridBagLayout gridbag = new GridBagLayout();
                GridBagConstraints c = new GridBagConstraints();
                p.setLayout(gridbag);
                // Fields start from the current cell.
                final JTextField f1 = new JTextField(cpEditor.retobj[1] + "", 4);
                final WholeNumberField n1 = new WholeNumberField(
                        (Integer) cpEditor.retobj[0], 4);
                final JLabel fl = new JLabel("Klasse + Platz: ");
                final JLabel nl = new JLabel("Clubpunkte: ");
                if (!exerneliste) {
                    c.gridx = 0;
                    c.gridy = 0;
                    gridbag.setConstraints(fl, c);
                    p.add(fl);
                    c.gridx = 1;
                    c.gridy = 0;
                    gridbag.setConstraints(f1, c);
                    p.add(f1);
                }
                c.gridx = 0;
                c.gridy = 1;
                gridbag.setConstraints(nl, c);
                p.add(nl);
                c.gridx = 1;
                c.gridy = 1;
                gridbag.setConstraints(n1, c);
                p.add(n1);

                final int[] ret = new int[1];
                // JOptionPane dialogs are modal, so the code after setVisible runs once the dialog
                // is closed.
                final JDialog dia = new JOptionPane().createDialog(button,
                        "CP - Eingabe");

                Button okCancel = new Button();
                JPanel p1 = new JPanel();
                p1.add(okCancel.okbutton);
                p1.add(okCancel.cancelbutton);

                okCancel.okbutton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Points without a placement are refused outside the external list,
                        // because unplaced cells do not count in the club sum.
                        if (!exerneliste && n1.getValue() > 0 && f1.getText().equals("")) {
                            f1.requestFocus();
                            return;
                        }
                        ret[0] = 1;
                        dia.dispose();
                    }
                });
                okCancel.cancelbutton.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        ret[0] = 0;
                        dia.dispose();
                    }
                });
                c.gridx = 0;
                c.gridy = 2;
                c.gridwidth = 2;
                gridbag.setConstraints(p1, c);
                p.add(p1);
                dia.setContentPane(p);
                dia.pack();
                dia.setVisible(true);
                // On OK a new cell array replaces retobj. Cancel keeps the old one, which
                // setValueAt then writes back unchanged.
                if (ret[0] == 1) {
                    Object[] ob = new Object[2];
                    ob[0] = new Integer(n1.getValue());
                    // The external CP list column always stores an empty placement, whatever was typed.
                    if (exerneliste) {
                        ob[1] = "";
                    } else {
                        ob[1] = f1.getText();
                    }
                    cpEditor.retobj = ob;
                }
                // Editing stops in both cases.
                cpEditor.fireEditingStopped();
            }
        }
        );
    }

    /**
     * Writes two HTML files under export/ and records them in filevector. The first is a
     * settlement table: number, name, total, internal, external, new MP and rest, 28 rows per
     * page. The second is a tournament table with placement and points per column.
     */
    public void speichercsv() {
        File file = new File("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".html");
        File file2 = new File("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + "_turniere.html");
        filevector.add("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".html");
        filevector.add("export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + "_turniere.html");
        String tab = "</td><td>";
        String tab1 = "</td><td id=r>";
        String tab2 = "</td><td id=p>";
        DataOutputStream out = null;
        String str = "";
        int indd;
        // The district prefix is dropped; only the part after the dot is the club number.
        String cnrstr = "0";
        if (club.clubnummer.length() > 0) {
            indd = club.clubnummer.indexOf(".");
            if (indd > 0) {
                if (Integer.parseInt(club.clubnummer.substring(0, indd)) > 0) {
                    str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                }
                str = str + "Club-Nr. " + club.clubnummer.substring(indd + 1) + ":  ";
                cnrstr = club.clubnummer.substring(indd + 1);
            } else {
                str = str + "Club-Nr. " + club.clubnummer + ":  ";
                cnrstr = club.clubnummer;
            }

        }

        // With club number 0 only rows with placed points are listed, and maxzeilen counts them
        // for the page numbers.
        int maxzeilen = nliste.size();
        int cnr = 0;
        try {
            cnr = Integer.parseInt(cnrstr);
        } catch (Exception e) {
            cnr = 0;
        }
        // ohne Club-Nr. nur Zeilen mit CP zählen
        if (cnr == 0) {
            maxzeilen = 0;
            for (int pi = 0; pi < nliste.size(); pi++) {
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }
                if (cpp > 0) {
                    maxzeilen++;
                }
            }
        }
        boolean kopfja = true;
        try {
            FileOutputStream fileout = new FileOutputStream(file);
            out = new DataOutputStream(fileout);
            // The same style block is used for both files.
            out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);

            out.writeBytes("<body>" + lf);

            int indexa;
            int zeile = 0;
            for (int pi = 0; pi < nliste.size(); pi++) {

                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[pi + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }

                // A header opens every page of 28 rows; its grey separator spans that page's rows.
                // Pages after the first start with a page break.
                if (kopfja) {

                    if (zeile > 0) {
                        out.writeBytes("</p><p style=\"page-break-before:always;\">" + lf);
                    }
                    out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>" + lf);
                    str = "<tr><td colspan=8>Clubpunktabrechnung für ";
                    if (cnr > 0) {
                        str = str + "Club-Nr. " + cnr + ":  ";
                    }
                    str = str + club.name;
                    out.writeBytes(str + "</td></tr>" + lf);
                    out.writeBytes("<tr><td colspan=8>Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2) + "</td></tr>" + lf);
                    out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td><td>CP neu<br>gesamt</td><td>CP<br>intern</td><td>CP<br>extern</td><td rowspan=" + (Math.min(maxzeilen - zeile, 28) + 1) + " id=p>&nbsp;</td>"
                            + "<td>MP neu</td><td>CP Rest<br>neu</td>");
                    out.writeBytes("</tr>" + lf);
                    kopfja = false;
                }

                // With a club number every row is listed, even one without points.
                if (cpp > 0 || cnr > 0) {
                    Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[pi + 2]);
                    indexa = (Integer) vh.elementAt(8);

                    // The member number is taken from namen at the display row's element 8; the
                    // cell is blank when it is empty.
                    if (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                        out.writeBytes("<tr><td id=r>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + " </td><td>");
                    } else {
                        out.writeBytes("<tr><td>&nbsp;</td><td>");
                    }

                    out.writeBytes(vh.elementAt(3) + ", ");//vorsatzwort
                    if (((String) vh.elementAt(1)).length() > 0) {//titel
                        out.writeBytes(vh.elementAt(1) + " ");//titel
                    }
                    out.writeBytes(vh.elementAt(2) + "" + tab1 + "");  //vorname

                    int cpp2 = 0;
                    cpp2 += (((Integer) vh.elementAt(7))).intValue();
                    cpp2 += cpp;
                    out.writeBytes(cpp2 + "" + tab1 + "");  //cpneuges
                    out.writeBytes(cpp + "" + tab1 + "");  //cpneuintern
                    out.writeBytes(((Integer) vh.elementAt(7)) + "" + tab1 + "");  //cpneuextern
                    // New MP is (total + old rest + 100 × old MP) / 100 and the rest is the same
                    // sum % 100. 120 + 30 + 500 = 650 gives 6 and 50.
                    out.writeBytes((cpp2 + ((Integer) vh.elementAt(6)).intValue() + 100 * ((Integer) vh.elementAt(4)).intValue()) / 100 + "" + tab1 + "");// mp
                    out.writeBytes((cpp2 + ((Integer) vh.elementAt(6)).intValue() + 100 * ((Integer) vh.elementAt(4)).intValue()) % 100 + "");//cpneuintern+cpneuextern+cprest
                    out.writeBytes("</td></tr>" + lf);

                    zeile++;
                    // Every 28 rows the table closes, with 'Seite x von y' when there is more than
                    // one page. 60 rows give (60+27)/28 = 3 pages.
                    if (zeile % 28 == 0) {
                        kopfja = true;
                        if ((maxzeilen + 27) / 28 > 1) {
                            out.writeBytes("<tr><td colspan=8 align=center>- Seite " + (zeile / 28) + " von " + ((maxzeilen + 27) / 28) + " - </td></tr>" + lf);
                        }
                        out.writeBytes("</table>" + lf);
                    }
                }
            }
            // Closes the last, partly filled table.
            if (!kopfja) {
                if ((maxzeilen + 27) / 28 > 1) {
                    out.writeBytes("<tr><td colspan=8 align=center>- Seite " + (zeile / 28 + 1) + " von " + ((maxzeilen + 27) / 28) + " - </td></tr>" + lf);
                }
                out.writeBytes("</table>" + lf);
            }
            out.close();
        } catch (IOException ioe) {
            exporterror = true;
            errorstring = "\n" + ioe.getMessage();
        }

// turnierdatei*******************************************
        try {
            FileOutputStream fileout = new FileOutputStream(file2);
            out = new DataOutputStream(fileout);
            out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>" + lf);
            out.writeBytes("<body>" + lf);

            out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">" + lf);
            // Tournament table: two rows per person, placements on grey, then points.
            out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan=" + (turlist.size() + 1) + ">Turniere</td></tr>" + lf);
            out.writeBytes("<tr>");
            out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");

            for (int i = 0; i < turlist.size(); i++) {
                // External list columns get a text header instead of date, factor and type.
                if (datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]).equals("01.01.00")) {
                    out.writeBytes("<td>CP-Liste (Extern)</td>");
                } else {
                    out.writeBytes("<td>" + datformater.format((Date) ((Object[]) turlist.elementAt(i))[0]) + "<br>" + ((String) ((Object[]) turlist.elementAt(i))[1]) + "<br>" + ((String) ((Object[]) turlist.elementAt(i))[2]) + "</td>");
                }
            }
            out.writeBytes("</tr>");

            for (int i = 0; i < nliste.size(); i++) {
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                int cpp = 0;
                for (int j = 0; j < pv.size(); j++) {
                    if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                            && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")) {
                        cpp += (((Integer) ((Object[]) pv.elementAt(j))[0]));
                    }
                }
                // Same row filter as the settlement table.
                if (cpp > 0 || cnr > 0) {
                    Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                    int indexa = (Integer) vh.elementAt(8);

                    if (((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                        out.writeBytes("<tr><td rowspan=2>" + ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + "<br>");
                    } else {
                        out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
                    }
                    out.writeBytes(vh.elementAt(3) + ", ");//vorsatzwort
                    if (((String) vh.elementAt(1)).length() > 0) {//titel
                        out.writeBytes(vh.elementAt(1) + " ");//titel
                    }
                    out.writeBytes(vh.elementAt(2) + "");//vorname

                    out.writeBytes("</td><td id=p>Rang");
                    // A cell shows only when it has a placement and positive points.
                    for (int j = 0; j < pv.size(); j++) {
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")
                                && ((Integer) ((Object[]) pv.elementAt(j))[0] > 0)) {
                            out.writeBytes(tab2 + "" + (String) ((Object[]) pv.elementAt(j))[1]);

                        } else {
                            out.writeBytes(tab2 + "&nbsp;");
                        }
                    }
                    out.writeBytes("</td></tr>" + lf);

                    out.writeBytes("<tr><td>CP" + lf);
                    for (int j = 0; j < pv.size(); j++) {
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals("")
                                && ((Integer) ((Object[]) pv.elementAt(j))[0] > 0)) {
                            out.writeBytes(tab1 + "" + ((Integer) ((Object[]) pv.elementAt(j))[0]));
                        } else {
                            out.writeBytes(tab1 + "&nbsp;");
                        }
                    }
                    out.writeBytes("</td></tr>" + lf);
                }
            }// for

            out.writeBytes("</table></body></html>" + lf);
            out.close();
        } catch (IOException ioe) {
            exporterror = true;
            errorstring = "\n" + ioe.getMessage();
        }

    }

    // Writes the club point settlement to a CSV file under export/;
    // only players with a positive point total are listed.
    public void speichercsv2() {
        // Output goes to export/CP_ plus the list name, recorded in filevector.
        File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
        filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
        String tab = ";";

         DataOutputStream out = null;
        try {
            FileOutputStream fileout = new FileOutputStream(file);
            out = new DataOutputStream(fileout);

            String str = "Clubpunktabrechnung für ";
            // Without a dot the whole club number is used; a non-numeric one counts as 0 and
            // leaves out the club number line.
            String cnrstr = "0";
            if (club.clubnummer.length() > 0) {
                int indd = club.clubnummer.indexOf(".");
                if (indd > 0) {
                    if (Integer.parseInt(club.clubnummer.substring(0, indd)) > 0)
                        str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                    cnrstr = club.clubnummer.substring(indd + 1);
                } else
                    cnrstr = club.clubnummer;
            }
            int cnr = 0;
            try {
                cnr = Integer.parseInt(cnrstr);
            } catch (Exception e) {
                cnr = 0;
            }

            if (cnr > 0)
                str = str + "Club-Nr. " + cnr + ":  ";
            str = str + club.name;
            out.writeBytes(str +lf);
            str = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
            out.writeBytes(str + lf);

            out.writeBytes("DBV-Nr" + tab + "Name" + tab + "Vorname" + tab  + "CP"+lf);
            for (int i = 0; i < nliste.size(); i++) {

                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                // Rows attached to another row are skipped; their points go to the target.
                int zuh = (Integer) vh.elementAt(11);
                if (zuh <= 0) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                    // The total is external certificates, placed cells and every non-null cell of
                    // attached rows, including unplaced ones.
                    int cpp2 = (Integer) vh.elementAt(7);
                    for (int j = 0; j < pv.size(); j++)
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals(""))
                            cpp2 = cpp2 + (Integer) ((Object[]) pv.elementAt(j))[0];
                    Vector<Integer> addzu = (Vector<Integer>) vh.elementAt(12);
                    for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                        int addpos = addzu.elementAt(anzadd);
                        Vector paddv = (Vector) pliste.elementAt(addpos);
                        for (int j = 0; j < paddv.size(); j++)
                            if (((Object[]) paddv.elementAt(j))[0] != null && ((Object[]) paddv.elementAt(j))[1] != null)
                                cpp2 = cpp2 + (Integer) ((Object[]) paddv.elementAt(j))[0];
                    }
                    // Only people with a positive total are written.
                    if (cpp2 > 0) {
                        if (!((String) vh.elementAt(9)).isEmpty()) {
                            int dbv = Integer.parseInt((String) vh.elementAt(9));
                            // Only keys from 1 to 9999999 are written as numbers; member-file and
                            // guest keys read 'DBV-Nummer nicht bekannt'.
                            if (dbv > 0 && dbv < 10000000) {

                                out.writeBytes((String) vh.elementAt(9) + "" + tab + "");
                            } else out.writeBytes("DBV-Nummer nicht bekannt" + tab + "");
                        }
                        else {
                            // An empty key falls back to the member number found through element
                            // 8.
                            int indexa = (Integer) vh.elementAt(8);
                            if (indexa >= 0 && ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                                out.writeBytes(((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + "" + tab + "");
                            } else out.writeBytes("DBV-Nummer nicht bekannt" +tab);
                        }
                        out.writeBytes(vh.elementAt(3) + tab);
                        out.writeBytes(vh.elementAt(2) + "" + tab);
                        out.writeBytes(cpp2 + "");

                        out.writeBytes(lf);
                    }
                }
            }
            out.close();
        }
        catch (IOException ioe) {exporterror  =true; errorstring=errorstring+"\n"+ioe.getMessage(); }

    }

    /**
     * Writes export/CP_ plus the list name as .xls with jxl. Sheet 'Liste der Sammler' has one
     * line per counted person, 'Abrechnung' the sums per person, and each 'Liste n' sheet ten
     * tournaments with placement and points. Returns 0 without a club number, -1 when an external
     * list column exists, else 1; write errors set exporterror.
     */
    public int speicherexcel() {
        int retb = 1;
        String datname;
        if (cpdateiname.lastIndexOf(".") > 0) {
            datname = "export/CP_" + cpdateiname.substring(0, cpdateiname.lastIndexOf(".")) + ".xls";
        } else {
            datname = "export/CP_" + cpdateiname.substring(0, cpdateiname.length()) + ".xls";
        }

        // The workbook is listed as an attachment before it is written.
        filevector.add(datname);
        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(new File(datname));

            AdressListe adrlist = null;

            WritableSheet sheet = workbook.createSheet("Liste der Sammler", 0);
            WritableSheet sheet2 = workbook.createSheet("Abrechnung", 1);

            // One list sheet per started ten, plus one: 9 tournaments give 1 sheet, 10 give 2, 23
            // give 3.
            int anzlisten = (turlist.size() / 10) + 1;
            WritableSheet sheetl[] = new WritableSheet[anzlisten];
            for (int i = 0; i < anzlisten; i++) {
                // List sheets follow the first two sheets.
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

            int indd = club.clubnummer.indexOf(".");
            String cnrstr = "";
            if (indd > 0) {
                cnrstr = club.clubnummer.substring(indd + 1);
            } else {
                cnrstr = club.clubnummer;
            }
            // Without a club number the workbook is closed and 0 returned, which the export
            // handler reports.
            if (cnrstr.isEmpty()) {
                errorstring += "\nIn der Mitgliederliste ist keine Clubnummer angegeben";
                workbook.close();
                return 0;
            }
            // Clubnummer muss numerisch sein
            try {
                // A non-numeric club number is rethrown and ends in the catch below as an export
                // error.
                Integer.parseInt(cnrstr);
            } catch (NumberFormatException nfe) {
                workbook.close();
                throw nfe;
            }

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

            // The Abrechnung sheet gets its own heading rows 0-2 and a two-row column header.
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

            // zeile counts the people written, from 1, so their lines start at sheet row 8.
            int zeile = 1; // Excel-Zeilenzaehler fuer Arbeitsblatt 1 und 2
            for (int i = 0; i < nliste.size(); i++) {
                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                int dbvnr;
                // Ist Mitglied Saemling?
                boolean saemling = false;
                // Keys 99001-99999, the numbers ladedatei gives zero keys, are left out of both
                // first sheets, as are attached rows.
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
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);

                    // The sum counts every non-null cell, placed or not, plus the cells of
                    // attached rows; external certificates are added separately.
                    int cpextern = ((Integer) vh.elementAt(7)).intValue();
                    int cpp2 = 0;
                    for (int j = 0; j < pv.size(); j++) {
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null) {
                            cpp2 += ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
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
                                cpp2 += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                            }
                        }

                    }

                    // Element 10 is the namenliste code, whose tens digit gives the membership
                    // column: 1 EM, 2 ZM, 0 Nein.
                    int index = ((Integer) vh.elementAt(10)).intValue();

                    // Rows with no points at all are skipped unless the club name is 'DBV'.
                    if (cpp2 + cpextern > 0 || "DBV".equals(club.name)) {
                        jxl.write.Number numb = new jxl.write.Number(0, 7 + zeile, zeile, wcfn);
                        sheet.addCell(numb);                // Arbeitsblatt 1
                        numb = new jxl.write.Number(0, 7 + zeile, zeile, wcfn);
                        sheet2.addCell(numb);                // Arbeitsblatt 2
                        if (vh.size() > 9) {
                            if (!((String) vh.elementAt(9)).isEmpty()) {
                                int dbvnr1 = Integer.parseInt((String) vh.elementAt(9));
                                // Keys of 10000000 and above are written as the text 'DBV-Nummer
                                // nicht bekannt'.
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

                        // Abrechnung columns: 4 holds the total, 5 the cell sum and 6 the external
                        // certificates.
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
                // Each list sheet repeats the club heading and carries its list number.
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
                zeile = 1; // Excel-Zeilenzaehler
                // Names on every list sheet use the same filter as the points loop below, so both
                // write to the same rows.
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
            // Tournament i goes to sheet i / 10, in columns 4 + (i % 10) * 2 for Platz and the
            // next one for CP. Tournament 13 is on 'Liste 2' in columns 10 and 11.
            for (int i = 0; i < turlist.size(); i++) {
                // External list column: a header with a comment naming its file, which is added as
                // an attachment, and the return value becomes -1.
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
                    // Other columns: date in header row 3, type text in rows 4-5 and factor text
                    // in row 6.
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
                sheetl[i / 10].setColumnView(4 + (i % 10) * 2, 4);
                sheetl[i / 10].setColumnView(5 + (i % 10) * 2, 3);

            }
            // Rows restart at 1 for the points, matching the names written above.
            zeile = 1;
            for (int ih = 0; ih < nliste.size(); ih++) {
                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[ih + 2]);
                int cpextern = ((Integer) vh.elementAt(7)).intValue();

                // Jugendliche werden im Clubergebnis nicht berücksichtigt
                if (((Integer) vh.elementAt(11)).intValue() <= 0) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[ih + 2]);
                    int cpp = 0;
                    // Per-sheet sums, indexed by tournament / 10.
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
                                cppe[j / 10] += ((Integer) ((Object[]) paddv.elementAt(j))[0]).intValue();
                            }
                        }

                    }

                    // Kontrolle der Clubeintragung
                    if (cpp > 0 || cpextern > 0 || "DBV".equals(club.name)) {
                        for (int i = 0; i < pv.size(); i++) {
                            // Cells with positive points, or any placement for 'DBV', print
                            // placement and points; the others get blank cells.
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
                        // Attached rows' cells are written into the same sheet row, over the
                        // target's cells in the same columns.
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

                        // Column 3 of each list sheet gets the person's sum for that sheet's ten
                        // tournaments.
                        for (int i = 0; i < anzlisten; i++) {
                            //Writing data
                            jxl.write.Number numb = new jxl.write.Number(3, 7 + zeile, cppe[i], wcf8b);
                            sheetl[i].addCell(numb);
                        }
                        zeile++;
                    }
                }
            }
            // jxl writes the workbook only here; closing follows.
            workbook.write();
            workbook.close();

        } catch (IOException | WriteException | NumberFormatException ex) {
            exporterror = true;
            errorstring = "\n" + ex.getMessage();
        }
        return retb;
    }

	

	/**
	 * HTML export variant with a free heading of clubprt, reisename and participant count. The
	 * first file summarises 27 people per page with their number of placed tournaments and points;
	 * the second is the same tournament table as in speichercsv.
	 */
	public void speichercsv3(String clubprt, String reisename, int anzteilnehmer) {

		File file=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+".html");
		File file2=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+"_turniere.html");
		filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
				.lastIndexOf("."))+".html");
		filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
				.lastIndexOf("."))+"_turniere.html");
		String tab="</td><td>";
		String tab1="</td><td id=r>";
		String tab2="</td><td id=p>";

		DataOutputStream out=null;
		try {
			FileOutputStream fileout=new FileOutputStream(file);
			out=new DataOutputStream(fileout);
                        out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
                        out.writeBytes("<body>"+lf);
                            // Je Seite 27 Spieler
                            for(int pi=0; pi< (nliste.size()+26)/27; pi++) {
                                if(pi>0) out.writeBytes("</p><p style=\"page-break-before:always;\">"+lf);
                                out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5>"+lf);
                                String str = "<tr><th colspan=5>Clubpunktabrechnung</th></tr>" + lf;
                                str = str + "<tr><td colspan=5><table width=100%><tr><td>"+clubprt +"</td><td align=right>"+reisename+ "</td></tr></table></td></tr>";
                                out.writeBytes(str+"</td></tr>"+lf);
                                out.writeBytes("<tr><td colspan=5><table width=100%><tr><td>Anzahl Teilnehmer: "+anzteilnehmer +"</td><td align=right>Abrechnungszeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2) +"</td></tr></table></td></tr>"+lf);

                                out.writeBytes("<tr><td>DBV-Nr</td><td>Name, Vorname</td>"
                                                + "<td>Anzahl Turniere</td>"
                                                + "<td rowspan="+(Math.min(nliste.size()-pi*27, 27)+1) +" id=p>&nbsp;</td>"
						+ "<td width=80>Summe CP</td>");
				out.writeBytes("</tr>"+lf);
                                // Page pi lists people from pi*27, at most 27 of them; 60 people
                                // give (60+26)/27 = 3 pages.
                                for(int i=0+pi*27; i< Math.min(nliste.size(), (pi+1) *27); i++) {
                                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                                    int indexa=(Integer)vh.elementAt(8);
                                    if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                                            out.writeBytes("<tr><td id=r>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+" </td><td>");
                                    else out.writeBytes("<tr><td>&nbsp;</td><td>");
                                    out.writeBytes(vh.elementAt(3)+", ");
                                    if(((String)vh.elementAt(1)).length()>0) out.writeBytes(vh.elementAt(1)+" ");
                                    out.writeBytes(vh.elementAt(2)+""+tab1+"");
                                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                                    int cpp2=0;
                                    int cpp=0;
                                    // Only placed cells count, both for the tournament count and
                                    // for the sum.
                                    for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")) {
                                            cpp=cpp+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                                            cpp2++;
                                    }
                                    out.writeBytes(cpp2+"&nbsp;"+tab1+"");
                                    out.writeBytes(cpp+"&nbsp;");
                                out.writeBytes("</td></tr>"+lf);
                                }
                                if(((nliste.size()+26)/27)>1)
                                    out.writeBytes("<tr><td colspan=5 align=center>- Seite "+(pi+1)+" von "+((nliste.size()+26)/27)+" - </td></tr>"+lf);
                                out.writeBytes("</table>"+lf);
                            }
                            out.close();
			// The tournament table reuses out for the second file.
			fileout=new FileOutputStream(file2);
			out=new DataOutputStream(fileout);
			out.writeBytes("<html><head><style type=text/css> td {white-space=nowrap;} #r{text-align=right;}#p{background-color:lightgrey;}</style></head>"+lf);
			out.writeBytes("<body>"+lf);
			out.writeBytes("<table border=1 bordercolor=black cellspacing=0 cellpadding=5 style=\"page-break-after:always;\">"+lf);
			out.writeBytes("<tr><td rowspan=2>DBV-Nr<br>Name</td><td colspan="+(turlist.size()+1)+">Turniere</td></tr>"+lf);
			out.writeBytes("<tr>");
			out.writeBytes("<td>Datum<br>Faktor<br>Art</td>");
			 for(int i=0; i<turlist.size(); i++) {
				 if(datformat.format((Date)((Object[])turlist.elementAt(i))[0]).equals("01.01.00"))
				 out.writeBytes("<td>CP-Liste (Extern)</td>");
													 else
  				out.writeBytes("<td>"+datformat.format((Date)((Object[])turlist.elementAt(i))[0])
					+"<br>"+(String)((Object[])turlist.elementAt(i))[1]+"<br>"+(String)((Object[])turlist.elementAt(i))[2]+"</td>");
			 }
                        out.writeBytes("</tr>");
                        for(int i=0; i<nliste.size(); i++) {
                            Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                            int indexa=(Integer)vh.elementAt(8);
                            if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                                    out.writeBytes("<tr><td rowspan=2>"+((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+"<br>");
                            else out.writeBytes("<tr><td rowspan=2>&nbsp;<br>");
                            out.writeBytes(vh.elementAt(3)+", ");
                            if(((String)vh.elementAt(1)).length()>0) out.writeBytes(vh.elementAt(1)+" ");
                            out.writeBytes(vh.elementAt(2)+"");
                            Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                            out.writeBytes("</td><td id=p>Rang");
                            // A placement prints for placed cells with points of 0 or more; points
                            // print only when they are above 0.
                            for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")
					&& ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>=0)
					out.writeBytes(""+tab2+""+(String)((Object[])pv.elementAt(j))[1]);
					else out.writeBytes(""+tab2+"&nbsp;");
				out.writeBytes("</td></tr>"+lf+"<tr><td>CP"+lf); 
				for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")
						&& ((Integer)((Object[])pv.elementAt(j))[0]).intValue()>0)
					out.writeBytes(""+tab1+""+((Integer)((Object[])pv.elementAt(j))[0]).intValue());
					else out.writeBytes(""+tab1+"&nbsp;");
				out.writeBytes("</td></tr>"+lf);
				}
			out.writeBytes("</table></body></html>"+lf);
			out.close();
		}
		catch(IOException ioe) {
			exporterror=true;
                        errorstring=ioe.getMessage();
		}
	}

        /**
         * CSV variant with the same free heading: one line per person whose placed points are
         * above 0.
         */
        public void speichercsv4(String clubprt, String reisename, int anzteilnehmer) {
            File file=new File("export/CP_"+cpdateiname.substring(0, cpdateiname.lastIndexOf("."))+".csv");
            filevector.add("export/CP_"+cpdateiname.substring(0, cpdateiname
                                .lastIndexOf("."))+".csv");
            String tab=";";
            DataOutputStream out=null;
            try {
                FileOutputStream fileout=new FileOutputStream(file);
                out=new DataOutputStream(fileout);
                
                String str = clubprt;
                out.writeBytes(str+lf);
                str = reisename;
                out.writeBytes(str+lf);
                str = "Reisezeitraum: "+datformat.format(datum1)+" bis "+datformat.format(datum2);
                out.writeBytes(str+lf);
                str = "Anzahl Teilnehmer: " +anzteilnehmer;
                out.writeBytes(str+lf);
                out.writeBytes(lf);
                out.writeBytes("DBV-Nummer" + tab + "Name" + tab + "Vorname"+ tab + "Gesamtpunkte" + lf);
                for(int i=0; i<nliste.size(); i++) {
                    Vector vh=(Vector)nliste.elementAt(tabsorter.indexes[i+2]);
                    int indexa=(Integer)vh.elementAt(8);
                    Vector pv=(Vector)pliste.elementAt(tabsorter.indexes[i+2]);
                    int cpp2=0;
                    for(int j=0; j<pv.size(); j++) if(!((String)((Object[])pv.elementAt(j))[1]).equals("")) {
                        cpp2=cpp2+((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                    }
                    // The member number comes from namen through element 8.
                    if(cpp2>0) {
                    if(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.length()>0)
                        out.writeBytes(((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer+""+tab+"");
                    else out.writeBytes("DBV-Nummer nicht bekannt"+tab+"");
                    out.writeBytes(vh.elementAt(3)+tab);
                    out.writeBytes(vh.elementAt(2)+""+tab);
                    out.writeBytes(cpp2+"");
                    out.writeBytes(lf);
                    }
                }
                out.close();
            }
            catch(IOException ioe) {
                exporterror=true;
                errorstring=errorstring+"\n"+ioe.getMessage();
            }
        }

	/**
	 * Converts an older points file, indexed by member file index, into the keyed layout. Every
	 * status-1 member gets the old row at its index, or an empty row, with its member number as
	 * key. Six objects are written without namenliste, which ladedatei later rebuilds. Refuses,
	 * listing up to ten names, when such a member has no number; returns true only after writing.
	 */
	public boolean konvertiere(String datneu, String datalt) {
		boolean konok=false;
		boolean emtymnr=false;
		Vector<String> fehlerliste=new Vector<String>();
		try {
			File infile=new File(datalt);
			Vector turnamenkon;
			Vector turlistkon;
                        Vector listeneu;
                        Vector dbvliste;
			Date datum1kon,datum2kon;

			FileInputStream cpfile=new FileInputStream(infile);
			try(ObjectInputStream in=new ObjectInputStream(cpfile)) {
			turnamenkon=(Vector)in.readObject();
			turlistkon=(Vector)in.readObject();
			
			// Vektor aus Vektoren mit Eintraegen vom Typ Object[2]:
			// ob[0] = Punktzahl, ob[1] = Rang oder leerer String
			Vector listealt;
			listealt=(Vector)in.readObject();
                        listeneu = new Vector();
                        dbvliste = new Vector();
                        // The new rows follow member-file order of status-1 members.
                        for(int i=0; i<namen.size(); i++) {
                            Adressenneu adr=(Adressenneu)namen.elementAt(i);
                            if(adr.status==1) {
                              if(adr.mitgliedsnummer.trim().isEmpty() || adr.mitgliedsnummer.equals("0")) {
                                  emtymnr=true;
                                  fehlerliste.add(adr.vorname+" "+adr.name+" (Index: "+adr.index+")");
                              }
                              if(adr.index<listealt.size()) {
                                  dbvliste.add(adr.mitgliedsnummer);
                                  listeneu.add((Vector)listealt.elementAt(adr.index));
                              } else {
                                  dbvliste.add(adr.mitgliedsnummer);
                                  listeneu.add(new Vector());
                              }
                            }
                        }
			// In the old file the dates follow the rows.
			datum1kon=(Date)in.readObject();
			datum2kon=(Date)in.readObject();
			}
                        if(emtymnr) {
                            String errstrh = "\n";
                            for(int i=0; i<Math.min(fehlerliste.size(),10); i++)
                            errstrh = errstrh+"\n"+fehlerliste.elementAt(i);
                            if(fehlerliste.size()>10)
                                errstrh = errstrh+"\n...";
                            JOptionPane.showMessageDialog(null, "Für mindestens ein Mitglied ist keine DBV-Nummer eingetragen"
                                     +"\nDie CP-Verwaltung kann nicht auf \"DBV-Nummern\" umgestellt werden"+errstrh);
                        } else {
    			FileOutputStream cpfileneu=new FileOutputStream(datneu);
			try(ObjectOutputStream out=new ObjectOutputStream(cpfileneu)) {
			out.writeObject(turnamenkon);
			out.writeObject(turlistkon);
			out.writeObject(listeneu);
                        out.writeObject(datum1kon);
			out.writeObject(datum2kon);
			out.writeObject(dbvliste);
			}
			konok=true;
                        }
		}
		catch(IOException | ClassNotFoundException | HeadlessException e) {}
		// Every read and write error ends in false.
		return konok;
	}
	
	/**
	 * Imports columns from the older points file str_counter_neu.cpdat, with the counter looked up
	 * under the member file's base name. For each old tournament a column is inserted by date, and
	 * the old cells of collectors with a known number are copied in. The user then saves, which
	 * also calls neueliste(1) on a new CpListe, or discards by reloading.
	 */
	private void importcpalt() {
		// Base name without the _neu suffix that the newer files carry.
		int iext=parent.namendatei.lastIndexOf(".");
		String str;
		if(iext>0) str=parent.namendatei.substring(0,iext);
		else str=parent.namendatei;

		Vector tlv;
		if(parent.lastturniernr.size()>0) tlv=(Vector)parent.lastturniernr.elementAt(0);
		else {
			tlv=new Vector();
			parent.lastturniernr.add(tlv);

		}
		int cpdateinr=1;
		boolean datneu=true;
		boolean errorfl=false;
		if(tlv.size()>0) {
			for(int i=0; i<tlv.size(); i++) {
				try {
					Object[] ob=(Object[])tlv.elementAt(i);
					System.out.println("Object[0]: "+ob[0]+" Object[1]: "+ob[1]);
					// Malformed entries are skipped here, not removed.
					if( ((String)ob[0]).equals(str)) {
						try {
							cpdateinr=((Integer)ob[1]).intValue();
							datneu=false;
						}
						catch(ClassCastException cce) {}
					}
				}
				catch(ClassCastException cce) {}
			}
		} 
		if(datneu) {
			JOptionPane.showMessageDialog(null,"Für "+club.name+" wurde keine alte CP-Verwaltung gefundne","Merlin - Info",JOptionPane.INFORMATION_MESSAGE);

 		}
		else {
			// Base club and counter 2 give namen/club_2_neu.cpdat.
			String cpdateinamealt=str+"_"+cpdateinr+"_neu.cpdat";
			File infile=new File("namen/"+cpdateinamealt);
			Vector turnamenalt=new Vector();
			int i;

			Vector turlistalt=new Vector();
			Vector listealt=new Vector();
			Vector plistealt;
			Vector nlistealt;
			Vector dbv_listealt=new Vector();

			// A failed read is reported and ends the import.
			try(FileInputStream cpfile=new FileInputStream(infile); ObjectInputStream in=new ObjectInputStream(cpfile)) {
				turnamenalt=(Vector)in.readObject();
				turlistalt=(Vector)in.readObject();
				listealt=(Vector)in.readObject();
				Date datum1alt=(Date)in.readObject();
				Date datum2alt=(Date)in.readObject();
				dbv_listealt=(Vector)in.readObject();
				if(dbv_listealt==null) dbv_listealt=new Vector();
			}

			catch(IOException | ClassNotFoundException e) {
				JOptionPane.showMessageDialog(null,"Die Datei "+cpdateinamealt+" konnte nicht gelesen werden.\n"+e.getMessage(),"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
				return;
			}
			System.out.println("Datei "+cpdateinamealt +" wurde geladen");
			plistealt=new Vector();
			nlistealt=new Vector();
			// Only collectors with status 1 whose number appears in the old key list take part;
			// their old rows and numbers are kept in two parallel lists.
			for (i=0;i<namen.size();i++) {
				Adressenneu adr=(Adressenneu)namen.elementAt(i);
				if(adr.cpsammler && adr.status==1) {
					int index=dbv_listealt.indexOf(adr.mitgliedsnummer);
					// the index points into the old list
					if(index<0 || index>=listealt.size())
						continue;
					else {
						Vector punktealt=(Vector)listealt.elementAt(index);
						plistealt.add(punktealt);
						nlistealt.add(new Integer(Integer.parseInt(adr.mitgliedsnummer)));
					}
				}
			}
			int turnr;
			for(turnr=0;turnr<turlistalt.size();turnr++) {
				String tn=(String)turnamenalt.elementAt(turnr);
				Object[] turobhelp=(Object[])turlistalt.elementAt(turnr);
				Date insdatum=(Date)turobhelp[0];
				int j,k;
				// Einfuegeposition nach Datum suchen
				for(i=0;i<turlist.size() && ((Date)((Object[])turlist.elementAt(i))[0]).before(insdatum);i++);

				// Each row is padded and then gets an empty cell at the insertion point found by
				// date.
				for(j=0;j<liste.size();j++) {
					Object[] ob;
					punkte=(Vector)liste.elementAt(j);
					for(k=punkte.size();k<turlist.size();k++) {
						ob=new Object[2];
						ob[0]=new Integer(0);
						ob[1]="";
						punkte.insertElementAt(ob,k);
					}
					ob=new Object[2];
					ob[0]=new Integer(0);
					ob[1]="";
					punkte.insertElementAt(ob,i);
				}
				turnamen.insertElementAt(tn,i);
				turlist.insertElementAt(turobhelp,i);
				int j2;
				int heli,heli2,helneu,helneu2;
				// Guest keys at or after the insertion point move one column position, as in
				// setzecp.
				for(j2=0;j2<dbv_liste.size();j2++) {
					heli=Integer.parseInt((String)dbv_liste.elementAt(j2));
					if(heli/10000000==2) {
						heli2=(heli%10000000)/100000;
						helneu=heli%100000;
						if(heli2>=i) {
							helneu2=20000000+(heli2+1)*100000+helneu;
							dbv_liste.setElementAt(""+helneu2,j2);
						}
					}
				}
				 // Jetzt werden die Punkte vom alten CP-Array ins neue übertragen
				for(int spnr=0;spnr<nlistealt.size();spnr++) {
					int dbvnr=((Integer)nlistealt.elementAt(spnr)).intValue();
					// The old cell is placed in pliste at the person's dbv_liste position, which
					// lines up when showcp built pliste outside input mode, one row per namenliste
					// entry.
					int position=dbv_liste.indexOf(""+dbvnr);
					if(position>=0) {
						Vector palt=(Vector)plistealt.elementAt(spnr);
						((Vector)pliste.elementAt(position)).setElementAt(palt.elementAt(turnr),i);
					}
				}
				
			}
			contentpane.removeAll();
			showcp();
			contentpane.validate();
			contentpane.repaint();
			// The rebuilt view is shown before the user decides.
			Object[] options = {"Importierte Daten speichern", "importierete Daten verwerfen"};
			
			int ret=JOptionPane.showOptionDialog(null,"Die CP-Daten aus der alten Verwaltung wurden importiert.",
			"Merlin - Frage",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
			System.out.append("RETVAL: "+ret);
			// Option 0, the first button, saves; any other answer discards the import.
			if(ret==JOptionPane.OK_OPTION) {
				speicherdatei();
				CpListe cplis=new CpListe(parent,0);
				if (cplis.ladedatei() && cplis.showcp())
					cplis.neueliste(1);
			}
			else {
				// Reloading from disk drops the import held in memory.
				ladedatei();
				contentpane.removeAll();
				showcp();
				contentpane.validate();
				contentpane.repaint();
			}
		}
		
	}
	
}
