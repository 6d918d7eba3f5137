import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Internal frame holding the address list; namen holds the entries, adressModel and adresssorter
 * show them, and klasseliste keeps one group history per entry index.
 */
class AdressListe extends JInternalFrame
	implements Printable, Serializable {

	Vector namen;
	ClubDatenNeu4 club;
	AdressenModel adressModel;
	TableSorter adresssorter;
	String[] mit={"Gast","Erstmitglied","Zweitmitglied"};
	String[] grup;
	SimpleDateFormat df2;
	SimpleDateFormat df2a;
	boolean dirty=false;
	Vector<String> adressenkopf;
	GregorianCalendar heute;
	Vector klasseliste;
	String clubnamstr;
	int[] invers;
	Vector zusatzfelder;
	int[] helpindex;
	Vector mnummer;
	boolean showmeldung=true;
	int umod=0;
	String aktclub="";
	Workbook workbook;

	/**
	 * Imports names from the first sheet of an Excel file. Row 0 holds the column headings, and
	 * the user maps each column to a field in a modal dialog before the rows are added.
	 */
	public void importiere2() {
		JFileChooser fc = new JFileChooser();
		String[] htmstr=new String[1];
        htmstr[0] = new String("xls");
        TurnierFilter tf = new TurnierFilter(htmstr,
                "Excel-Dateien");
        fc.addChoosableFileFilter(tf);
        fc.setAcceptAllFileFilterUsed(true);
        fc.setFileFilter(tf);
        String direct = System.getProperty("user.dir");
        fc.setCurrentDirectory(new java.io.File(direct + "/namen"));

		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);


        SimpleDateFormat df = new SimpleDateFormat("yy_MM_dd");
        fc.setSelectedFile(new File(clubnamstr + ".xls"));


        int returnVal = fc.showDialog(null, "Öffnen");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // When umod is 1, the club name for every imported entry comes from a separate member
            // file in the same folder. For example, "Liste_1234.xls" gives the key "1234", which
            // is looked up in column 0 of that file; column 2 of the matching row becomes aktclub.
            // Any failure is ignored and leaves aktclub unchanged.
            if (umod==1){
            try{
            	String clnrstr=file.getName().substring(file.getName().lastIndexOf("_")+1);
            	clnrstr=clnrstr.substring(0,clnrstr.indexOf("."));
            	System.out.println("Öffne: "+file.getParent()+"/"+"Mitglieder_-"+club.clubnummer.substring(0,club.clubnummer.indexOf("."))+".xls");
    			Workbook workbooklv;
    			workbooklv = Workbook.getWorkbook(new File(file.getParent()+"/"+"Mitglieder_-"+club.clubnummer.substring(0,club.clubnummer.indexOf("."))+".xls"));
    			Sheet sheetlv=workbooklv.getSheet(0);
    			for (int i=1;i<sheetlv.getRows();i++){
    				Cell zelle=sheetlv.getCell(0,i);
    				String eintrag=zelle.getContents().trim();
    				if (clnrstr.trim().equals(eintrag)){
    					zelle=sheetlv.getCell(2,i);
    					aktclub=zelle.getContents().trim();
    				}
    			}
            }
    		catch (Exception e1){
    		}
    		}
    		try{
        		
            // This local variable hides the field of the same name; the field is not set here.
            Workbook workbook = Workbook.getWorkbook(file); 
			Sheet sheet = workbook.getSheet(0);
			String ndat="";
			int maxspalten=sheet.getColumns();
			String[] felder=new String[maxspalten];
			for ( int spalte=0; spalte<maxspalten; spalte++ ) {
                 Cell kopfZelle = (Cell) sheet.getCell( spalte, 0 );
                 String eintrag = kopfZelle.getContents();
                 felder[spalte] = eintrag.trim();
			}
			int anzein=maxspalten;
			
			// Index 0 means "do not import"; indices 1 to 27 are fixed fields matching the switch
			// cases below; from 28 on, entries come from adressenkopf at i-3. The fixed
			// assignments require adressenkopf to hold at least 25 entries.
			String[] nfl=new String[adressenkopf.size()+3];
			nfl[0]="";
			nfl[1]="Name";
			nfl[2]="Vorname";
			nfl[3]="Anrede";
			nfl[4]="Titel";
			nfl[5]="PLZ";
			nfl[6]="Ort";
			nfl[7]="Strasse";
			nfl[8]="Telefon (p)";
			nfl[9]="Telefon (b)";
			nfl[10]="Fax (p)";
			nfl[11]="Fax (b)";
			nfl[12]="E-Mail";
			nfl[13]="Mobil";
			nfl[14]="geb.";
			nfl[15]="Verbandsabgaben";
			nfl[16]="Jahre";
			nfl[17]="Status";
			nfl[18]="Funktion";
			nfl[19]="Gruppe";
			nfl[20]="CP-Sammler";
			nfl[21]="Masterpunkte";
			nfl[22]="Clubpunkte (Neu)";
			nfl[23]="Clubpunkte (Rest)";
			nfl[24]="Clubpunkte (Extern)";
			nfl[25]="Masterpunkte (Registierung)";
			nfl[26]="Mitgliedsnummer";
			nfl[27]="Aufstiegsverzicht";
			
			for (int i=28;i<adressenkopf.size()+3;i++){
				nfl[i]=adressenkopf.elementAt(i-3);
			}
			
			final JComboBox[] cb=new JComboBox[anzein];
			final int[] zuordnung=new int[anzein];
			JPanel p=new JPanel();
			
		    GridBagLayout gridb = new GridBagLayout();
		    GridBagConstraints c = new GridBagConstraints();
		    p.setLayout(gridb);
		    c.gridx = 0;
		    c.gridy = 0;
		    JLabel fl0=new JLabel("Übernehmen");
		    gridb.setConstraints(fl0, c);
		    p.add(fl0);
		    c.gridx = 3;
		    c.gridy = 0;
		    JLabel fl2=new JLabel("in Feld");
		    gridb.setConstraints(fl2, c);
		    p.add(fl2);
			
			for (int i=0;i<anzein;i++){
				final int ii=i;
				cb[i]=new JComboBox();
				// The listener is added before the items, so adding and preselecting items already
				// updates zuordnung. Line 200 sets it again explicitly.
				cb[i].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						JComboBox cb0=(JComboBox)e.getSource();
						zuordnung[ii]=cb0.getSelectedIndex();
					}
				});
				for (int j=0;j<nfl.length;j++)
					cb[i].addItem(nfl[j]);
				// An exact heading match preselects its field. A heading not in the list leaves
				// the first item selected, so the column maps to 0 and its box starts unchecked.
				// The checks below map known external headings onto the internal labels.
				cb[i].setSelectedItem(felder[i]);
				if (felder[i].equals("Mitg.Nummer"))
					cb[i].setSelectedItem("Mitgliedsnummer");
				if (felder[i].equals("Nachname"))
					cb[i].setSelectedItem("Name");
				if (felder[i].equals("Vorname und Adel"))
					cb[i].setSelectedItem("Vorname");
				if (felder[i].equals("Eintrittsdatum"))
					cb[i].setSelectedItem("Jahre");
				if (felder[i].equals("Geburtsdatum"))
					cb[i].setSelectedItem("geb.");
				if (felder[i].equals("Erst/Zweitm."))
					cb[i].setSelectedItem("Status");
				if (felder[i].equals("Telefon"))
					cb[i].setSelectedItem("Telefon (p)");
				if (felder[i].equals("Email"))
					cb[i].setSelectedItem("E-Mail");
				if (felder[i].equals("Handy"))
					cb[i].setSelectedItem("Mobil");
				zuordnung[i]=cb[i].getSelectedIndex();
				JLabel ul=new JLabel("-->");
				// The checkbox is pre-checked only if a field other than "do not import" was
				// matched.
				JCheckBox ub=new JCheckBox(felder[i], cb[i].getSelectedIndex()>0);
				ub.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						 JCheckBox ub=(JCheckBox)e.getSource();
						if (ub.isSelected())
							zuordnung[ii]=cb[ii].getSelectedIndex();
							else
								zuordnung[ii]=0;
							}
						});
				// These two columns are never imported and do not appear in the dialog.
				if (felder[i].equals("Index") || felder[i].equals("Bemerkungen")){
					zuordnung[i]=0;
				}
				else{
				    c.anchor = GridBagConstraints.WEST;
				    c.gridx = 3;
				    c.gridy = i+1;
				    gridb.setConstraints(cb[i], c);
				    p.add(cb[i]);
				    c.gridx = 2;
				    c.gridy = i+1;
				    gridb.setConstraints(ul, c);
				    p.add(ul);
				    c.gridx = 0;
				    c.gridy = i+1;
				    gridb.setConstraints(ub, c);
				    p.add(ub);
				}
			}
			final JDialog dia=new JDialog();
			// The dialog is modal, so the setVisible call below blocks until OK or Cancel disposes
			// it. Only then is the workbook closed, which keeps the sheet readable inside the OK
			// handler.
			dia.setModal(true);
			
			JPanel p0=new JPanel();
	    	p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
	    	JPanel p1=new JPanel();
	    	JLabel l01=new JLabel("Namenimport -- Feldauswahl und -zuordnung");
	    	l01.setFont(l01.getFont().deriveFont(Font.BOLD, 16f));
	    	p1.add(l01);
	    	p0.add(p1);
	    	p0.add(new JScrollPane(p));
	    	JPanel p2=new JPanel();
	    	Button b=new Button();
	    	p2.add(b.okbutton);
	    	p2.add(b.cancelbutton);
	    	p0.add(p2);
	    	
	    	b.cancelbutton.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
	    			dia.dispose();
	    		}
	    	});
/**
 * Aufspielen der Daten in die Tabelle	    	
 */
	    	b.okbutton.addActionListener(new ActionListener(){
	    		public void actionPerformed(ActionEvent e) {
	    			int zeile=0;
	    			int maxzeilen=sheet.getRows();
	    			int anzneu=0;
	    			// zeile is incremented before reading, so rows 1 to getRows()-1 are read and
	    			// the heading row is skipped.
	    			do{
	    				zeile++;
	    				try {
	    					// The new index is one above the index of the last entry in namen, or
	    					// 1 when the list is empty.
	    					int helpi=1;
	    					if (namen.size()>0){
	    					Adressenneu2 n1=(Adressenneu2) namen.elementAt(namen.size()-1);
	    					helpi=n1.index+1;
	    					}
							Adressenneu2 adrn=new Adressenneu2(helpi);
			    			// A status of -1 means "not set yet"; case 15 derives the status from
			    			// the club only while it is still -1.
			    			adrn.status=-1;
			    			helpi=0;
			    			
			            	String[] helpstr= new String [adressenkopf.size()+3];
			    			for (int ii=0;ii<adressenkopf.size()+3;ii++){
			    				helpstr[ii]=new String();
			    				helpstr[ii]="";
			    			}

			    			for ( int spalte=0; spalte<anzein; spalte++ ) {
		                         Cell zelle = sheet.getCell( spalte, zeile );
		                         String eintrag = zelle.getContents();
		                         // Every unmapped column writes into helpstr[0], which is never
		                         // read, so only mapped fields are used.
		                         helpstr[zuordnung[spalte]] = eintrag.trim();
		                         }
			    			for (int ii=0;ii<28;ii++){
			    			}
	  						Vector gruppe=new Vector();
	  						gruppe.addAll(Arrays.asList(AdressListe.this.grup));
	  						Vector mitglied=new Vector();
	  						mitglied.addAll(Arrays.asList(mit));
	  						Vector functio=new Vector();
	  						functio.addAll(Arrays.asList(AdressListe.this.func));
			                for ( int ii=0; ii<anzein; ii++ ){
			                    if ( zuordnung[ii]>0) {
			                    	if (zuordnung[ii]>27){
			                    		// Fields above 27 are extra fields: ob[3] names the
			                    		// target, ob[2] gives the value type for "vector" targets,
			                    		// and ob[4] is the position in adrn.extra.
			                    		Object[] ob=(Object[]) AdressListe.this.zusatzfelder.elementAt(AdressListe.this.helpindex[zuordnung[ii]-28]);
			                    		if (((String) ob[3]).equals("flag1")){
			                    			if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			                    				adrn.flag1=true;
			                    			else
			                    				adrn.flag1=false;
			                    		}
			                    		if (((String) ob[3]).equals("flag2")){
			                    			if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			                    				adrn.flag2=true;
			                    			else
			                    				adrn.flag2=false;
			                    		}
			                    		if (((String) ob[3]).equals("sonstiges1")){
			                    			adrn.sonstiges1=helpstr[zuordnung[ii]];
			                    		}
			                    		if (((String) ob[3]).equals("sonstiges2")){
			                    			adrn.sonstiges2=helpstr[zuordnung[ii]];
			                    		}
			                    		if (((String) ob[3]).equals("vector")){
			                    			int hi=((Integer) ob[4]).intValue();
			                    			if (hi<adrn.extra.size()){
			                    				if (((String)ob[2]).equals("String"))
			                    					adrn.extra.setElementAt(helpstr[zuordnung[ii]],hi);
			    		                    	if (((String)ob[2]).equals("Boolean")){
			    		                    		if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true"))
			    		                    			adrn.extra.setElementAt(true, hi);
			    		                    		else
			    		                    			adrn.extra.setElementAt(false, hi);
			    		                    	}
			    		                    	if (((String)ob[2]).equals("Integer"))
			    		                    		adrn.extra.setElementAt(new Integer(Integer.parseInt(helpstr[zuordnung[ii]])), hi);
			    		                    	if (((String)ob[2]).equals("Date")){
			    		                    		Date d=new Date();
			    		                    		if (!helpstr[zuordnung[ii]].equals("")){
			    		                    		// A "-" after the first character selects df2a,
			    		                    		// otherwise df2 is used. An empty cell stores the
			    		                    		// fixed date 01.01.0001 instead of the current date.
			    		                    		if (helpstr[zuordnung[ii]].indexOf("-")>0)
			    		                    			d=df2a.parse(helpstr[zuordnung[ii]]);
			    		                    		else
			    		                    			d=df2.parse(helpstr[zuordnung[ii]]);
			    		                    		}
			    		                    		else
			    		                    			d=(Date)df2.parse("01.01.0001");
			    		                    		adrn.extra.setElementAt(d,hi);
			    		                    	}
			                    			}
			                    		}
			                    	}
			                    	switch (zuordnung[ii]){
			                    		case 1:
			                    			adrn.name=helpstr[1];
			                    			break;
			                    		case 2:
			                    			adrn.vorname=helpstr[2];
			                    			break;
			                    		case 3:
					                    	// "w" and "m" in any case become "Frau" and "Herr";
					                    	// any other value is kept as it is.
					                    	if (helpstr[3].trim().toLowerCase().equals("w"))
					                    		adrn.anrede="Frau";
					                    	else if (helpstr[3].trim().toLowerCase().equals("m"))
					                    		adrn.anrede="Herr";
					                    	else
					                    		adrn.anrede=helpstr[3].trim();
			                    			break;
			                    		case 4:
			                    			adrn.titel=helpstr[4];
			                    			break;
			                    		case 5:
			                    			adrn.plz=helpstr[5];
			                    			break;
			                    		case 6:
			                    			adrn.ort=helpstr[6];
			                    			break;
			                    		case 7:
			                    			adrn.strasse=helpstr[7];
			                    			break;
			                    		case 8:
			                    			adrn.tel[0]=helpstr[8];
			                    			break;
			                    		case 9:
			                    			adrn.tel[1]=helpstr[9];
			                    			break;
			                    		case 10:
			                    			adrn.fax[0]=helpstr[10];
			                    			break;
			                    		case 11:
			                    			adrn.fax[1]=helpstr[11];
			                    			break;
			                    		case 12:
			                    			adrn.email[0]=helpstr[12];
			                    			break;
			                    		case 13:
			                    			adrn.email[1]=helpstr[13];
			                    			break;
			                    		case 14:
			                    			if (!helpstr[14].equals(""))
			                    				try{
			    			                    	if (helpstr[14].indexOf("-")>0)
			                    						adrn.geb.setTime(df2a.parse(helpstr[14]));
			    			                    	
			    			                    	else
			    			                    		adrn.geb.setTime(df2.parse(helpstr[14]));
			                    				}
			                    				catch(Exception ee){
			                        				adrn.geb.setTime(df2.parse("01.01.0001"));
			                        			}
			                    			else{
			                    				adrn.geb.setTime(df2.parse("01.01.0001"));
			                    			}
			                    			break;
			                    		case 15:
			                    			adrn.club=helpstr[15];
	                    			        // Whether this applies depends on column order: a
	                    			        // Status column read earlier wins, and a Status column
	                    			        // read later overwrites the result.
	                    			        if (adrn.club.length()>0 && adrn.status==-1){
	                    			        	if (adrn.club.equals(club.name))
	                    			        		adrn.status=1;
	                    			        	else
	                    			        		adrn.status=2;
	                    			        }
			                    			break;
			                    		case 16:
				                    		if (!helpstr[16].equals("")){
						                    	try{
						                    	// With dots, the part after the last dot is the year
						                    	// and the part before it is the month. For example,
						                    	// "15.03.1998" gives 3*10000+1998 = 31998, and so
						                    	// does "03.1998". Without a dot, the number is
						                    	// subtracted from the preset eintritt. Unparsable
						                    	// values leave eintritt unchanged.
						                    	if (helpstr[16].indexOf(".")>0){
							                    	int hi=Integer.parseInt(helpstr[16].substring(helpstr[16].lastIndexOf(".")+1));
							                    	int hi2=1;
							                    	if (helpstr[16].lastIndexOf(".")>0){
							                    		String hstr=helpstr[16].substring(0, helpstr[16].lastIndexOf("."));
							                    		if (hstr.indexOf(".")>0)
							                    			hi2=Integer.parseInt(hstr.substring(hstr.lastIndexOf(".")+1));
							                    		else
							                    			hi2=Integer.parseInt(hstr);
							                    	}
							                    	adrn.eintritt=hi2*10000+hi;
						                    	}
						                    	else{
						                    		adrn.eintritt-=Integer.parseInt(helpstr[16]);
						                    	}   	
							                    	}
						                    	catch (Exception e2){
						                    	}
				                    		}
			                    			break;
			                    		case 17:
			                    			// Quotes are removed first. Full names map to their
			                    			// position in mit (Gast 0, Erstmitglied 1,
			                    			// Zweitmitglied 2); "E" gives 1, "Z" gives 2, anything
			                    			// else gives 0.
			                    			helpstr[17]=helpstr[17].replaceAll("\"", "");
			                    			adrn.status=mitglied.indexOf(helpstr[17]);
				                        	if (mitglied.indexOf(helpstr[17])<0){
				                        		if (helpstr[17].equals("E"))
				                        			adrn.status=1;
				                        		else if (helpstr[17].equals("Z"))
				                        			adrn.status=2;
				                        		else
				                        			adrn.status=0;
				                        	}
			                    			break;
			                    		case 18:
			                    			// An unknown function falls back to 0.
			                    			adrn.function=functio.indexOf(helpstr[18]);
			                    			if (adrn.function<0)
			                    				adrn.function=0;
			                    			break;
			                    		case 19:
			                    			// An unknown group name yields -1.
			                    			adrn.gruppe=gruppe.indexOf(helpstr[19]);
			                    			break;                    				
			                    		case 20:
					                    	if (helpstr[20].toLowerCase().equals("ja")||
					                    		helpstr[20].equals("J")||helpstr[20].equals("j")||helpstr[20].toLowerCase().equals("true")||helpstr[20].equals("1"))
					                    		adrn.cpsammler=true;
					                    	else    			                    		
					                    		adrn.cpsammler=false;
			                    			break;
			                    		case 21:
			                    			// An empty cell leaves the point values from the
			                    			// constructor unchanged.
			                    			if (!helpstr[21].equals(""))
				                    			adrn.mp=Integer.parseInt(helpstr[21]);
			                    			break;
			                    		case 22:
				                    		if (!helpstr[22].equals(""))
				                    			adrn.cp=Integer.parseInt(helpstr[22]);
			                    			break;
			                    		case 23:
			                    			if (!helpstr[23].equals(""))
				                    			adrn.restcp=Integer.parseInt(helpstr[23]);
			                    			break;                    				
			                    		case 24:
			                    			if (!helpstr[24].equals(""))
				                    			adrn.externcp=Integer.parseInt(helpstr[24]);
			                    			break;
			                    		case 25:
			                    			if (!helpstr[25].equals("")){
			                    				if (helpstr[25].indexOf("-")>0)
			                    					adrn.lastcp.setTime(df2a.parse(helpstr[25]));
			                    				else
			                    					adrn.lastcp.setTime(df2.parse(helpstr[25]));
			                    			}
				                    		break;
			                    		case 26:
			                    			adrn.mitgliedsnummer=helpstr[26].trim();
		                    				// A member number of "0" counts as having no number.
		                    				if ("0".equals(adrn.mitgliedsnummer))
		                    					adrn.mitgliedsnummer="";
			                    			break;
			                    		case 27:
			                    			if (!helpstr[27].equals(""))
			                    				adrn.aufstieg=java.lang.Boolean.parseBoolean(helpstr[27]);
			                        		break;
			                    	}
			                    }
			                }
				                // An entry whose member number is already in mnummer is never
				                // added. The message appears only while showmeldung is set and the
				                // entry would otherwise have been imported.
				                if (mnummer.contains(adrn.mitgliedsnummer) && adrn.mitgliedsnummer.length()>0){
				                	Adressenneu2 adhelp=(Adressenneu2)namen.elementAt(mnummer.indexOf(adrn.mitgliedsnummer));
				                	if (showmeldung && (adrn.status==1 || umod==0)){
				                	JOptionPane.showMessageDialog(null, "Mit der für "+adrn.vorname+" "+adrn.name+" eingelesenen DBV-Nummer existiert schon ein Eintrag in der Namensliste: \n"+adhelp.vorname+" "+adhelp.name+"\nDer neue Eintrag wird ignoriert und nicht übernommen", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);                    		
				                }}
				                else{
				                	if (umod==1)
				                		adrn.club=aktclub;
				                	// When umod is 1, only first members are added; in every mode,
				                	// entries without a last name are skipped.
				                	if ((adrn.status==1 || umod==0) && !adrn.name.isEmpty()){
				                	namen.add(adrn);
				                	anzneu++;
                					if (!adrn.mitgliedsnummer.isEmpty())
                						mnummer.add(adrn.mitgliedsnummer);
				                	// mo is the number of leading zero slots in zugehoerig. It
				                	// matches the length of the existing entries minus the current
				                	// slot, or the current month when klasseliste is empty.
				                	int mo=heute.get(Calendar.MONTH);
				                	KlassezuNeu klz=new KlassezuNeu();
				                	if (klasseliste.size()>0)
				                		mo=((KlassezuNeu)klasseliste.elementAt(0)).zugehoerig.size()-1;
									klz.index=adrn.index;
									klz.name=adrn.anrede+" "+adrn.vorname+" "+adrn.name;
									// Gaps below the new index are filled with entries that carry
									// the same group, so position n in klasseliste corresponds to
									// index n.
									for (int j=klasseliste.size()+1;j<adrn.index;j++){
										KlassezuNeu k=new KlassezuNeu();
										k.index=j;
										for (int iii=0;iii<mo;iii++)
											k.zugehoerig.add(new Integer(0));
										k.zugehoerig.add(new Integer(adrn.gruppe));
										klasseliste.add(k);
									}
									for (int iii=0;iii<mo;iii++)
										klz.zugehoerig.add(new Integer(0));
									klz.zugehoerig.add(new Integer(adrn.gruppe));
									// An existing entry at this position is replaced; otherwise
									// the new entry is appended.
									if (klz.index>=klasseliste.size())
										klasseliste.add(klz);	                		
				                	else
				                		klasseliste.setElementAt(klz,klz.index);
				                }}
			                
	    				} catch (ParseException e2) {
	    				}
	    			}while (zeile<maxzeilen-1);
	    			if (anzneu==0)
	    				JOptionPane.showMessageDialog(null, "Es wurden keine neuen Namen eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			else if (anzneu==1)
	    				JOptionPane.showMessageDialog(null, "Es wurde 1 neuer Name eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			else
		    			JOptionPane.showMessageDialog(null, "Es wurden "+ anzneu+" neue Namen eingelesen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
	    			dia.dispose();
	            	adressModel.fireTableChanged(new TableModelEvent(adressModel));
	            	// Marks the list as changed after the table has been refreshed.
	            	dirty=true;
	            	adresssorter.sortByColumn(invers[4],true);
	            	adresssorter.sortByColumn(invers[2],true);
	            	adresssorter.sortByColumn(invers[5],true);	
	    		}
	    	});
	       
	    	dia.getContentPane().add(p0);
	    	dia.pack();
	    	dia.setVisible(true);
	    	workbook.close();
            } catch (FileNotFoundException e) {
            } catch (Exception e) {
          }
			
        }	
	}
}
