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

class CpListeNeu extends JInternalFrame implements Printable {

	Merlin parent;
	String cpdateiname;
	Vector liste, pliste,nliste, dbv_liste;
	Vector<String> dbv_namenliste;
    Vector<Integer> dbv_indexliste;
	Vector<cpsammler> cpsammlerliste;
	Vector namenliste, punkte, turlist, turnamen, namen;
	ClubDatenNeu4 club;
	Turnier turnier;
	KlasseNeu klasse;
	Vector klassen;
	Container contentpane;
	TableSorter tabsorter;
	TurnierFenster tf;
	JTable tabelle;
	Date datum1,datum2;
	SimpleDateFormat datformat;		
	int maxseiten;
	int cpsumme[][];
	int anzseiteny,anzseitenysumme;
    int x0=0;
	int x1=0;
	int xe = 0;
	int xn[], xns[];
	boolean rechne;
	String pw;
	int mod;
	String infostring;
	boolean dirty,dirty2;
    JScrollPane scrollPane;
	Button b;
	TabModel tabModel;
	int modus;
	SimpleDateFormat datformater;
	boolean exporterror = false;
	String errorstring = "";
	String lf="";
	String username, password;
	Vector<String> filevector;
	Vector zusatzfelder;
	boolean bmkurz = false;
	int helpindex[];
	boolean eingabemodus;
	int neucol;
	String mail;
	String namendatei;
	boolean gast=false;
	
	
	CpListeNeu(TurnierFenster frame){
		super("Clubpunkt-Verwaltung", true, true, true, true);
		tf = frame;
		modus = 0;
		parent = frame.mer;
		turnier = frame.turnier;
		klassen = frame.klasse;
		cpdateiname = parent.cpdatei;
		namendatei = turnier.datumstring;
		lf =  System.getProperty("line.separator");
		//erzeugt aus den Turnier-Daten den (intern verwendeten) Dateinamen
	
		dirty = false;
		dirty2 = false;
		liste = new Vector();
		turlist = new Vector();
		turnamen = new Vector();
		String str = "";
		Vector tlv=new Vector();
		eingabemodus = false;
		neucol = -1;
		mail = "";
		// The list name is the tournament file name without its extension plus "_neu". Example:
		// "turnier.dat" gives "turnier_neu" and, with counter 1, "turnier_neu_1.cpdatneu". Without
		// a dot after the first character, str stays "" and so does cpdateiname.
		if (!turnier.datumstring.equals("")){
			int iext = turnier.datumstring.lastIndexOf(".");
			if (iext >0)
			   str = turnier.datumstring.substring(0,iext)+"_neu";
		    if (parent.lastturniernr.size() >0)
		    	   tlv = (Vector)parent.lastturniernr.elementAt(0);
		}
		int cpdateinr=1;
		// tlv holds Object[]{name, Integer counter} entries. Entries that do not have this shape
		// are dropped. A matching entry supplies the current list number.
		if (tlv.size() >0 ) {
			boolean datfl = true;

			for (int i=0; i < tlv.size(); i++){
				try {
				Object ob2[] = (Object[])tlv.elementAt(i);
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
			// A new entry starts at list number 1 and is written to ini/user.dat at once.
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
		 if (str.equals(""))
		   cpdateiname = "";
		 else
		   cpdateiname = str+"_"+cpdateinr+".cpdatneu";
		  
	  contentpane = getContentPane();
	  setTitle("Clubpunkt-Liste "+str);
	  parent.mainHB.enableHelpKey(contentpane, "tur.cp.ueber", null);
	  datformat = new SimpleDateFormat("dd.MM.yy");
	  System.out.println("CP-Liste ok:"+cpdateiname);
	  mod = 0;
	}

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
		// Unlike the tournament constructor, a name without a usable dot keeps its full text and
		// gets "_neu" appended.
		int iext = parent.namendatei.lastIndexOf(".");
		String str;
		if (iext >0)
		   str = parent.namendatei.substring(0,iext)+"_neu";
		else
		   str = parent.namendatei+"_neu";
		Vector tlv;
		// If no counter table exists yet, a new one is registered in parent, so later lookups and
		// neueliste see the same Vector.
		if (parent.lastturniernr.size() >0)
		   tlv = (Vector)parent.lastturniernr.elementAt(0);
		else {
		   tlv = new Vector();
		   parent.lastturniernr.add(tlv);
		}
		neucol = -1;
		mail = "";
		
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
	    if (datneu){
		    Object[] ob = new Object[2];
		    ob[0] = str;
		    ob[1] = new Integer(cpdateinr);
		    tlv.add(ob);
	     }
	     // modus is set to 0 above, so the .cpdatneu name is always the one chosen here.
	     if (modus ==0)
	        cpdateiname = str+"_"+cpdateinr+".cpdatneu";
	     else
		    cpdateiname = str+"_"+(cpdateinr-1)+".cpneualt";
		
		contentpane = getContentPane();
		parent.mainHB.enableHelpKey(contentpane, "club.cpliste", null);
		setTitle("Clubpunkt-Verwaltung  "+parent.club);
		datum1 = new Date();
		datum2 = new Date();
	    datformat = new SimpleDateFormat("dd.MM.yy");
	    mod = 1;
        
        JMenuBar menuBar = new JMenuBar();
        menuBar.setOpaque(true);
        JMenu dateim = buildDateiMenu();
        menuBar.add(dateim);
        JMenu exportm = buildExportMenu();		
	    menuBar.add(exportm);		

        setJMenuBar(menuBar);
	}

	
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
		    
           	 importcpalt();
		    }
	    });
		

		return menu;

		
	}
	
	private JMenu buildExportMenu() {

		JMenu menu = new JMenu("Export");
		JMenuItem turnier1im = new JMenuItem("CP einreichen");
		menu.add(turnier1im);
		turnier1im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
           	 b.exportbutton.doClick();
		    }
	    });
		
		JMenuItem turnier2im = new JMenuItem("Liste als Excel-Datei speichern");
		menu.add(turnier2im);
		turnier2im.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	// Collected file names are reset before each Excel export.
		    	filevector = new Vector<String>();
           	 speicherexcel();
		    }
	    });
		

		return menu;

		
	}	
	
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
		if (tlv.size() >0 ) {
			for (int i=0; i < tlv.size(); i++){
				Object ob[] = (Object[])tlv.elementAt(i); 
				if (((String) ob[0]).equals(str)){
					cpdateinr= (Integer)ob[1];
					// The stored counter is raised in place, so the next list for this name uses
					// the following number. cpdatnamealt keeps the number of the list just closed
					// for the message below.
					ob[1] = new Integer(cpdateinr+1);
					datfl = false;
				}
			}
		}		    
		
		String cpdatnamealt = "CP_"+str+"_"+cpdateinr;
		cpdateinr +=1; 
		// A name not yet in the table starts again at 1.
		if (datfl){
			Object[] ob = new Object[2];
			ob[0] = str;
			ob[1] = new Integer(1);
			tlv.add(ob);
			cpdateinr=1;
		}//Neue Liste
		// The changed counter table is persisted before the frame is closed.
		parent.writeuserdat(new File("ini/user.dat"));
		// Only mod 2 (closing a list) shows the export hint; the frame is disposed in every case.
		if (ret==2)	
		    JOptionPane.showMessageDialog(null,
			"Die Liste wurde abgeschlossen. \n"+
			"Die CP der folgenden Turniere werden in einer neuen Liste gesammelt.\n\n"+
			"Zur Registrierung der DP der agschlossenen Liste schicken sie die Exportdatei(en) \n\n"+
			 cpdatnamealt+".xls und \n"+
			cpdatnamealt+".csv \n(im Verzeichnis Merlin/export)\n\n"+
			"bitte mittels eines externen Mailprogramms an das Masterpunktsekretariat.", "Merlin - Info",  JOptionPane.INFORMATION_MESSAGE);
		
		dispose();
		
	}
	
	
   private void speichernamen(){// Namensliste in Datei speichern
		try { 
	   	 
	   	  FileOutputStream fileout = new FileOutputStream("namen/"+parent.namendatei);
          ObjectOutputStream output = new ObjectOutputStream(fileout);
          
            // The club counters are recomputed from the name list before saving. Status 1 counts
            // as first membership and status 2 as second; both count as members.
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
    		    	 if (a.cpsammler) {
    		    	     club.anzcp +=1;
    		    	 }
    		    	 // Youth is decided by calendar year only: a birth year less than 27 years
    		    	 // before the current year counts.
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
    		 
          	 // The file layout is fixed: the password length, then its first third of characters,
          	 // the club object, the second third, the name list, the last third, then the extra
          	 // fields. ladenamen reads in the same order, so both sides must change together.
          	 // Example: a length of 7 writes 2, then 2, then 3 characters, split at 7/3=2 and
          	 // 14/3=4.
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
            
            // Write errors are ignored; the caller gets no signal that saving failed.
            output.close();
		}
		catch (FileNotFoundException eout){}
		catch (IOException ioe){}
	}
	
	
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
			FileInputStream filein = new FileInputStream("namen/"+namendatei);
			ObjectInputStream input = new ObjectInputStream(filein);
			// Reads the layout written by speichernamen; the three character slices fill d at the
			// same split points, and pw is rebuilt from d only after all three are read.
			l = input.readInt();
			d = new char[l];
			for (i=0; i < l/3; i++)
				d[i] = input.readChar();
			ob= input.readObject();
			Adressenneu2 adrneu;
			// Older club data classes are chained up to ClubDatenNeu4 (ClubDaten and ClubDatenNeu
			// pass through ClubDatenNeu2 first). Any other class makes the whole load return null.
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
			mail = club.mailcp;
			for (i=l/3; i < 2*l/3; i++)
						d[i] = input.readChar();
	        namen = (Vector)input.readObject();
	         int last = namen.size();
	        for (i=0; i< last; i++) {
	        	// Mnr. aufgeben falls diese leer
	        	Adressenneu2 adrh = (Adressenneu2) namen.elementAt(i);
	        	// An empty or zero member number is replaced by 10000000 plus the internal index,
	        	// so every name still gets a key. Example: index 42 gives "10000042".
	        	if (adrh.mitgliedsnummer.isEmpty() || "0".equals(adrh.mitgliedsnummer) || ( !adrh.mitgliedsnummer.isEmpty() && Integer.parseInt(adrh.mitgliedsnummer) ==0))
	        	dbv_namenliste.add(""+(10000000+adrh.index));
	        	else
	        	dbv_namenliste.add(((Adressenneu2) namen.elementAt(i)).mitgliedsnummer);
	        	// dbv_indexliste stays parallel to dbv_namenliste, one entry per name in the same
	        	// order.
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
	        
	        for (i=2*l/3; i < l; i++)
	        	d[i] = input.readChar();
	        try {
	        	zusatzfelder = (Vector) input.readObject();
	        	// bmkurz is set only when a sixth field exists and its internal name is "kürzel".
	        	if (zusatzfelder.size()>5)
	        	    bmkurz = ((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
	        	// With no stored extra fields, the five default fields are created. Each name gets
	        	// false inserted at position 0 of its extra values, so the new first field "Flag
	        	// 1" has a value.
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
	   	       	   for (int j=0; j < namen.size(); j++){
	       	        adrneu = (Adressenneu2)namen.elementAt(j);
	      	        adrneu.extra.insertElementAt(false,0);
	      	       }
	   	       	   ob= null;
	        	}
	        } catch(IOException | ClassNotFoundException ioe) {
	        	 // keine lesbaren Zusatzfelder: Standardfelder anlegen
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
   	       	   for (int j=0; j < namen.size(); j++){
       	        adrneu = (Adressenneu2)namen.elementAt(j);
      	        adrneu.extra.insertElementAt(false,0);          	      
      	   }
         ob= null;

        }
	    // helpindex has one slot per extra field and must be sized after zusatzfelder is final.
	    helpindex = new int[zusatzfelder.size()];
	
			
			input.close();
			pw = new String(d);
		
		}
		
		catch (FileNotFoundException eout){return null;}
		catch (ClassCastException | ClassNotFoundException cce){ 
			return null;
		}
		catch (IOException ioe){return null;}
		
        str = "Clubpunktverwaltung ";
        if (club.clubnummer.length()>0){
	        // A club number of the form "district.club" is split at the first dot. Example:
	        // "3.117" gives "Bezirk Nr. 3 Club-Nr. 117"; a district of 0 is left out. Without a
	        // dot, or with the dot first, the whole string is shown as the club number.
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
	
}
