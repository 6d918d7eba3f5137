import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class TeamTurnierFenster extends TurnierFenster
               implements ActionListener,
               PropertyChangeListener, Printable{
    
      /**
       * Name layout for imported players, 0..3, used as bits: 1 adds the first name and 2 adds the
       * salutation.
       */
      int namueber =0;

	/**
	* Diese Funktion liest Teilnehmerlisten in EXCEL-Format ein
	*/
	public void getteilnehmer2(int modus, int klassen){
        // Reads an Excel participant list into the team classes. Bit 0 of modus enables the
        // import, and klassen selects one class or -1 for all of them.
        JFileChooser fc = new JFileChooser();
        TurnierFilter filter = new TurnierFilter("xls",
                           "\"Teilnehmerlisten\"");
        fc.addChoosableFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(false);
	   String direct = System.getProperty("user.dir");
	   fc.setCurrentDirectory(new File(direct+"/export"));

		Dimension d = fc.getPreferredSize();
		d.width = d.width+50;
		fc.setPreferredSize(d);
	   int returnVal = fc.showDialog(desk,
            "Namen einlesen");
	   boolean readok = false;
	   int startkl;
	   int endkl;
	   startkl=klassen;
	   endkl=klassen;
	   // klassen -1 means all classes. When minKlasse is 0 only class 0 is processed. pnrv, pnrv2
	   // and vhzu are indexed by class number, while klasse is indexed by number minus minKlasse.
	   if (klassen==-1) {
		 startkl=turnier.minKlasse;
	  if (turnier.minKlasse==0) {
		 endkl=turnier.minKlasse;
	  } else {
		 endkl=turnier.maxKlasse;
	  }
	   }
		

	 if (returnVal == JFileChooser.APPROVE_OPTION) {
	   String instr,reader[];
	   Vector<String []> ersettabv = new Vector<String []>();
	   if (mer.BMdefault.ersetzen) {
		     File ersetzen = new File("lib/replacechar.txt");
		     if (ersetzen.exists()) {
				 try {
				   	FileInputStream filein = new FileInputStream(new File(
					   	"lib/replacechar.txt"));
				   	InputStreamReader ir;
				   	ir = new InputStreamReader(
				   	    filein, "utf-8");
				   	BufferedReader in = new BufferedReader(ir);
				   	instr = in.readLine();
				  	do {
				    	  reader=instr.split(";");
				    	  // Only lines that split into exactly two fields are kept. split drops a
				    	  // trailing empty field, so a line like "x;" is skipped and cannot map to
				    	  // an empty string. An empty or unreadable file leaves the table empty or
				    	  // partly filled, and the import continues.
				    	  if (reader.length==2) {
				    		  ersettabv.add(reader);
				    	  }
				    	  instr = in.readLine();
				    } while (instr != null);					
				} catch (Exception e) {

				}
		     }
	   }		

	  File fileein = fc.getSelectedFile();
	  
	    try {
	    
	       String namdat="";
	       boolean einmodus = (modus&2)==2;
	       boolean einmodus2 = (modus&1)==1;
	       // Without an assigned name file, mer.namendatei is used if it exists under "namen/". If
	       // the assigned file is missing, the user is warned and mer.namendatei is used instead.
	       if (turnier.datumstring.equals("")) {
	    	   File datei = new File("namen/"+mer.namendatei);
	    	   if (datei.exists()) {
	    		   turnier.datumstring=mer.namendatei;
	    		   namdat=mer.namendatei;   
	    	   } else {
	    	       turnier.datumstring="";
	    	       namdat="";	
	    	   }
	       } else {
	    	   namdat=turnier.datumstring;
	    	   File datei = new File("namen/"+namdat);
	    	   if (!datei.exists()) {
	    		   JOptionPane.showInternalMessageDialog(desk,
	    				           "Dem Turnier ist die nicht vorhandenen Datei "+namdat+
	    				           "zugeordnet.\n\n"+
                                    "Die neu eingelesenen Namen werden als G\u00e4ste markiert",
	                                "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
	               namdat=mer.namendatei;	
	               einmodus = false;
	    	   }
	       }
	       
	       AdressListe adr = new AdressListe(mer,namdat);
	       Vector [] vhzu = new Vector[turnier.maxKlasse+1];
	       TeamListeNeu3 nlh;
	       KlasseNeu3 klh;
	       Vector vh,vh1;
	       boolean bmkuerzel;
	       String str;
	       Vector [] pnrv = new Vector[turnier.maxKlasse+1];
	       Vector [] pnrv2 = new Vector[turnier.maxKlasse+1];
	       	
	        // With bit 0 of modus set, every existing team with a number above 0 is cleared and
	        // its number is stored in pnrv as free. For classes above 0, its member numbers are
	        // also taken out of dbvnrliste. Pair entries are cleared the same way.
	        for (int ii=startkl;ii<=endkl;ii++) {
 		       pnrv[ii]=new Vector();
		       pnrv2[ii]=new Vector();
		       klh = klasse.elementAt(ii-turnier.minKlasse);

			if (einmodus2) {
			   Vector teamnamen =  (Vector)klh.namen.elementAt(0);
			   for (int i=0;i<teamnamen.size();i++) {
				vh = (Vector)teamnamen.elementAt(i);
				for (int j=0;j<vh.size();j++) {
				    nlh = (TeamListeNeu3)vh.elementAt(j);
				    if (nlh.teamnummer>0) {
				       pnrv[ii].add(new Integer(nlh.teamnummer));
				       nlh.index[0]=0;
				       nlh.index[1]=0;
				       nlh.spielername[0]="";
				       nlh.spielername[1]="";
				       for (int kk=0;kk<8;kk++) {
					      if (!nlh.mnr[kk].isEmpty() && ii>0) {
						     try {
						            int dbvnrh=Integer.parseInt(nlh.mnr[kk]);
						            if (dbvnrh>0) {
						            		dbvnrliste.remove(dbvnrh);
						            }
						     } catch (Exception ee) {}
					      }
				       }
				       nlh.mnr[0]="";
				       nlh.mnr[1]="";
				       nlh.index[2]=0;
				       nlh.index[3]=0;
				       nlh.spielername[2]="";
				       nlh.spielername[3]="";
				       nlh.mnr[2]="";
				       nlh.mnr[3]="";
				       nlh.index[4]=0;
				       nlh.index[5]=0;
				       nlh.spielername[4]="";
				       nlh.spielername[5]="";
				       nlh.mnr[4]="";
				       nlh.mnr[5]="";
				       nlh.spielername[6]="";
				       nlh.spielername[7]="";
				       nlh.mnr[6]="";
				       nlh.mnr[7]="";
				       nlh.teamname="";
				       nlh.npc="";
				       nlh.bemerkungen[0]="";
				    }
				}
			   }
			   Vector paarnamen =  (Vector)klh.namen.elementAt(1);
			    for (int i=0;i<paarnamen.size();i++) {
				vh = (Vector)paarnamen.elementAt(i);
				for (int j=0;j<vh.size();j++) {
				   // Entries of the exact class NameListeNeu are replaced in place by converted
				   // NameListeNeu2 objects, so the cast below holds. Subclasses do not match the
				   // name test.
				   if (vh.elementAt(j).getClass().getName().equals("NameListeNeu")) {
						     NameListeNeu2 nlhn = new NameListeNeu2(2);
						     vh.setElementAt(nlhn.konvertNamen((NameListeNeu)vh.elementAt(j)), j);
				   }
				   NameListeNeu2 nlhn = (NameListeNeu2)vh.elementAt(j);
				    if (nlhn.nummer>0) {
				      nlhn.index[0]=0;
				      nlhn.index[1]=0;
				      nlhn.spielername[0]="";
				      nlhn.spielername[1]="";
				      nlhn.dbvnr[0]="";
				      nlhn.dbvnr[1]="";
				   }
				}
			    }
			}
		}
	       String stringc2="";	
	       Random zufall = new Random();
	       GregorianCalendar gc = new GregorianCalendar();
	       int zeile,maxzeilen,maxspalten,pnr;
	       int durchlauf;
	       String pna;
	       int anzfrei;
	       TeamListeNeu3 nl;
	       Adressenneu2 adn;
	       int testi;
		Workbook workbook = Workbook.getWorkbook(fileein);
		Sheet sheet = workbook.getSheet(0);
		String[] shn = workbook.getSheetNames();
        Vector<String> shnv = new Vector<String>(); 
	if (shn!=null) {
        shnv.addAll(Arrays.asList(shn));
        // A sheet named "Teilnehmer" is used when present, otherwise the first sheet.
        if (shnv.contains("Teilnehmer")) {
    		sheet = workbook.getSheet(shnv.indexOf("Teilnehmer"));
    	}
        
	}	
	maxspalten = sheet.getColumns();
	maxzeilen = sheet.getRows();
	zeile=0;
    // Column positions by header, or -1 if absent. 0 is "Nr." and 1 is "Start-Nr.". Player j
    // (0..7) uses j*6+2 "Teilnehmer", +3 "DBV-Nr.", +4 "Name", +5 "Vorname", +6 "Titel" and +7
    // "Anrede", so player 1 uses 2..7 and player 8 uses 44..49. Slots 50..53 hold Klasse,
    // Bemerkungen, Info and Teamname, and 60..63 hold the NPC fields and Kategorie.
    int[] feldindex = new int[72];
    Cell cell = sheet.getCell(6, 0);
    int klnr;
    stringc2=cell.getContents().trim();
    // Cell G1 must be empty or name a team, cup or league event, otherwise the import stops here.
    // The clearing done above for bit 0 of modus stays in effect.
    if (stringc2.isEmpty() ||
    	stringc2.indexOf("Team")>=0 ||
    	stringc2.indexOf("Pokal")>=0 ||
    	stringc2.indexOf("Liga")>=0) {
    	// OK
    } else {
    	JOptionPane.showMessageDialog(null,
    			                  "In der Teilnehmerliste ist als Turnierart "+stringc2+
    			                          " eingetragen.\n"+
                                          "Das Einlesen wird abgebrochen",
                               "Merlin - Fehlermeldung",
                                   JOptionPane.ERROR_MESSAGE);
    	return;
    }
    cell = sheet.getCell(1, 0);
    stringc2=cell.getContents().trim();
    if (!stringc2.isEmpty()) {
     // The name is only offered when the cell is not empty. Organizer and place are offered even
     // when empty, which would clear them.
     if (!turnier.name.equals(stringc2)) {
       if (JOptionPane.showConfirmDialog(null, 
             "Der eingelesene Turniername \n\""+stringc2+"\"\n"+
                     " stimmt nicht mit dem aktuellen Turniernamen überein.\n"+
                     " Soll der eingelesene Turniername übernommen werden?",
             		    "Merlin - Turniername?", JOptionPane.YES_NO_OPTION)==
            	       JOptionPane.YES_OPTION) {
    	 turnier.name=stringc2;
       }
     }
    }
    cell = sheet.getCell(2, 0);
    stringc2=cell.getContents().trim();
    if (!turnier.veranstalter.equals(stringc2)) {
    	if (JOptionPane.showConfirmDialog(null, 
                "Der eingelesene Veranstalter \n\""+stringc2+"\"\n"+
                        " stimmt nicht mit dem aktuellen Turnierveranstalter überein.\n"+
                        " Soll der eingelesene Veranstalter übernommen werden?",
                		    "Merlin - Turniername?", JOptionPane.YES_NO_OPTION)==
               	       JOptionPane.YES_OPTION) {
       	 turnier.veranstalter=stringc2;
          }
    }
    cell = sheet.getCell(3, 0);
    stringc2=cell.getContents().trim();
    if (!turnier.ort.equals(stringc2)) {
    	if (JOptionPane.showConfirmDialog(null, 
                "Der eingelesene Turnierort \n\""+stringc2+"\"\n"+
                        " stimmt nicht mit dem aktuell eingetragenen Turnierort überein.\n"+
                        " Soll der eingelesene Ort übernommen werden?",
                              "Merlin - Turniername?", JOptionPane.YES_NO_OPTION)==
                       JOptionPane.YES_OPTION) {
       	 turnier.ort=stringc2;
    	}
    }
    
    
    
	// Searches from row 1 down for the first row whose column A reads "Nr.". That row is taken as
	// the header.
	do {
	  zeile++;
    	cell = sheet.getCell(0, zeile);
    	stringc2 =cell.getContents();
	} while (!stringc2.equals("Nr.") && zeile<maxzeilen);

	for (int i=0;i<72;i++) {
		feldindex[i]=-1;
	}
	for (int i=0;i<maxspalten;i++) {
    	cell = sheet.getCell(i, zeile);
    	stringc2 =cell.getContents().trim();
    	if (stringc2.equals("Nr.")) {
    		feldindex[0]=i;
    	}
    	if (stringc2.equals("Start-Nr.")) {
    		feldindex[1]=i;
    	}
    	if (stringc2.equals("NPC")) {
    		feldindex[60]=i;
    	}
    	if (stringc2.equals("NPC Name")) {
    		feldindex[61]=i;
    	}
    	if (stringc2.equals("NPC Vorname")) {
    		feldindex[62]=i;
    	}
    	if (stringc2.equals("Kategorie")) {
    		feldindex[63]=i;
    	}
    	for (int j=1;j<9;j++) {
        	if (stringc2.equals("Teilnehmer "+j)) {
        		feldindex[j*6-4]=i;
        	}
        	if (stringc2.equals("DBV-Nr. "+j)) {
        		feldindex[j*6-3]=i;
        	}
        	if (stringc2.equals("Name "+j)) {
        		feldindex[j*6-2]=i;
        	}
        	if (stringc2.equals("Vorname "+j)) {
        		feldindex[j*6-1]=i;
        	}
        	if (stringc2.equals("Titel "+j)) {
        		feldindex[j*6]=i;
        	}
        	if (stringc2.equals("Anrede "+j)) {
        		feldindex[j*6+1]=i;
        	}
    	}
    	if (stringc2.equals("Klasse")) {
    		feldindex[50]=i;
    	}
    	if (stringc2.equals("Bemerkungen")) {
    		feldindex[51]=i;
    	}
    	if (stringc2.equals("Info")) {
    		feldindex[52]=i;
    	}
    	if (stringc2.equals("Teamname")) {
    		feldindex[53]=i;
    	}
	}    
	
	int zeileh;
	String[] hstr;
       // Rows are read twice. Pass 0 stores every row that has a start number and removes that
       // number from pnrv. Pass 1 gives the remaining rows a random number from what is left in
       // pnrv, so a random pick can never take a number that a later row asks for explicitly.
       // Numbered rows are written again in pass 1 into the same slot.
       for (durchlauf=0; durchlauf<2;durchlauf++) {
    	 for (int i=0;i<turnier.maxKlasse+1;i++) {
    		 vhzu[i]= new Vector();
    		 // Entry 0 is a placeholder, so size()-1 is the number of collected new teams. The
    		 // vectors are rebuilt for each pass.
    		 vhzu[i].add(new TeamListeNeu3());
    	 }
	  zeileh=0;
     // Reads the rows from zeile+1 up to maxzeilen-1, the last sheet row.
     do {
	  	  zeileh++;
	  	  int [] pindex = new int[8];  	  	 
		  // Rows are only imported with bit 0 of modus set and a "Nr." header present. The row
		  // test looks at column 0, not at feldindex[0].
		  if (einmodus2 && feldindex[0]>=0) {
		    if (sheet.getCell(0, zeile+zeileh).getContents().trim().length()>0) {
		     klnr=aktKlasse;
		     
		     if (feldindex[50]>=0) {
		    	 try {
		        klnr = Integer.parseInt(sheet.getCell(feldindex[50], zeile+zeileh).getContents().trim());
			     } catch (NumberFormatException  nfe) {
			    	 klnr = aktKlasse;
			    	 System.out.println("ERR: KlasseNeu3:"+klnr);
			     }
		    	
		    	 // A "Klasse" cell outside minKlasse..maxKlasse falls back to the current class.
		    	 // When minKlasse is 0, every row goes to class 0.
		    	 if (turnier.minKlasse>0) {
		    		 if (klnr>=turnier.minKlasse && klnr<=turnier.maxKlasse) {
		    		     klh = klasse.elementAt(klnr-turnier.minKlasse);
		    		 } else {
		    			 klh = aktklasse;
		    			 klnr=aktKlasse;
		    		 }
		    	 } else {
		    		 klnr=0;
		    		 klh = klasse.elementAt(0);   
		    	 } 		    	 
		     } else {
		    	 klh = aktklasse;
		     }
		     pnr=zeileh;
		     if (feldindex[1]>=0) {
		       if (sheet.getCell(feldindex[1], zeile+zeileh).getContents().trim().length()>0) {
		   		    // A start number that is not an integer throws here and ends the whole import
		   		    // in the outer catch.
		   		    pnr = Integer.parseInt(sheet.getCell(feldindex[1], zeile+zeileh).getContents().trim());
		   		    // pnrv2 is filled only in pass 1, so a repeated start number is reported only
		   		    // there. The second row gets a random free number, or -1 when none is left.
		   		    // With -1 it is then appended as a new team in the branch further down.
		   		    if (pnrv2[klnr].contains(new Integer(pnr))) {
		   		    	pna = sheet.getCell(feldindex[2], zeile+zeileh).getContents();
		   		    	// The message names the team by the cells of players 1 and 2 (feldindex 2
		   		    	// and 8).
		   		    	pna = "Team "+pna+" - "+sheet.getCell(feldindex[8], zeile+zeileh).getContents();
		   		      if (turnier.maxKlasse>1) {
		    				 JOptionPane.showInternalMessageDialog(desk,
		                              "Klasse "+klh.bezeichnung+": Die Teamnummer "+pnr+" wurde 2 mal vergeben!\n"+
		                              "Dem "+pna+" wird eine freie Nummer zugewiesen.",
		                               "Merlin - Fehlermeldung",  JOptionPane.ERROR_MESSAGE);		   		    	    
		   		      } else {
		   		    	  JOptionPane.showInternalMessageDialog(desk,
                              "Die Teamnummer "+pnr+" wurde 2 mal vergeben!\n"+
                              "Dem "+pna+" wird eine freie Nummer zugewiesen.",
                               "Merlin - Fehlermeldung",  JOptionPane.ERROR_MESSAGE);
		   		      }
		   		       anzfrei = pnrv[klnr].size();
		   		       if (anzfrei>0 && durchlauf==1) {
		   				    pnr = ((Integer)pnrv[klnr].elementAt(
		   					    			   zufall.nextInt(anzfrei))).intValue();
		   		       } else {
		   		    	   pnr = -1;
		   		       }
		   		    }
		   		    if (durchlauf==1) {
		   		    	if (pnr>0) {
		   		    		pnrv2[klnr].add(new Integer(pnr));
		   		    	}
		   		    }
		       } else {
		    	   //Keine Teamnummer wird eine freie vergeben
		    	   if (durchlauf==1) {
		    		   anzfrei = pnrv[klnr].size();
		    		   if (anzfrei>0) {
			   				    pnr = ((Integer)pnrv[klnr].elementAt(
			   					    			   zufall.nextInt(anzfrei))).intValue();
		    		   } else {
		    			   pnr=-1;
		    		   }
		    	   } else {
		    		   pnr=-1;
		    	   }
		       }
		     } else {
		    	 pnr=-1;
		     }
		     
		     
		     Vector teamnamen =  (Vector)klh.namen.elementAt(0);
			 Vector paarnamen =  (Vector)klh.namen.elementAt(1);
			 if (pnr>=0) {
			  // The team list is a vector of blocks of klh.block entries. Team pnr sits in block
			  // pnr/block at slot pnr%block, and both levels are padded with empty entries first.
			  // Example: block 8 and pnr 19 give block 2, slot 3.
			  for (int i0=teamnamen.size();i0<=pnr/klh.block;i0++) {
			       vh1 = new Vector();
		    	   vh1.add(new TeamListeNeu3());
				   teamnamen.add(vh1);
			  }
		     vh = (Vector)teamnamen.elementAt(pnr/klh.block);
			 for (int i0=vh.size();i0<=pnr%klh.block;i0++) {
			     vh.add(new TeamListeNeu3());
			 }
			 nl = (TeamListeNeu3)vh.elementAt(pnr%klh.block);
			 nl.bemerkungen[1]="";
			 for (int j=0;j<8;j++) {
			       str="";
			       if (feldindex[j*6+2]>=0) {
				       bmkuerzel=false;
				       int dbvnrindex=-1;
				       int dbvnr=0;
				       try {
					       dbvnr = Integer.parseInt(sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim());
					       dbvnrindex=adr.mnummer.indexOf(sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim());					       
				       } catch (Exception e) {
				    	   
				       }
				       pindex[j]=0;
				   System.out.println("Spieler "+j);		      				       	  
			       // International mode shows "Vorname NAME". The remark text is "NAME Vorname",
			       // with umlauts written as AE, OE, UE and SS before uppercasing.
			       if (setinternational) {
						nl.spielername[j]=sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim();
						nl.spielername[j]=nl.spielername[j]+" "+
					 	 sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim().toUpperCase();
						nl.spielername[j]=nl.spielername[j].trim();
						str = sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
						if (mer.BMdefault.umlaut) {
							   if (str.contains("ä")) {
								  str = str.replaceAll("ä", "ae");
							   }
							   if (str.contains("ü")) {
                                  str = str.replaceAll("ü", "ue");
							   }
							   if (str.contains("ö")) {
                                  str = str.replaceAll("ö", "oe");
							   }
							   if (str.contains("Ä")) {
                                  str = str.replaceAll("Ä", "AE");
							   }
							   if (str.contains("Ü")) {
                                  str = str.replaceAll("Ü", "UE");
							   }
							   if (str.contains("Ö")) {
                                  str = str.replaceAll("Ö", "OE");
							   }
							   if (str.contains("ß")) {
                                  str = str.replaceAll("ß", "SS");
							   }
						 }
						str = str.toUpperCase();
						str = str + " "+sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim();
						str = str.trim();
				   } else {
						// namueber builds the display name: 0 takes the "Teilnehmer" cell, 1 Titel
						// Vorname Name, 2 Anrede Titel Name, 3 Anrede Titel Vorname Name. Bit 0
						// adds the first name and bit 1 adds the salutation.
						if (namueber==1) {
						   nl.spielername[j]=sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
						   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
						       nl.spielername[j]=nl.spielername[j]+" ";
						   }
						   nl.spielername[j]=nl.spielername[j]+
									  sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim()+" "+
									  sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
						} else if (namueber==2) {
							   nl.spielername[j]=sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim();
							   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
							       nl.spielername[j]=nl.spielername[j]+" "+
							    		             sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
							   }
							   nl.spielername[j]=nl.spielername[j]+" "+
									             sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
						} else if (namueber==3) {
							   nl.spielername[j]=sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim();
							   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
							       nl.spielername[j]=nl.spielername[j]+" "+
							    		             sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
							   }
							   nl.spielername[j]=nl.spielername[j]+" "+
								  sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim()+" "+
					              sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
						} else if (namueber==0) {
							   nl.spielername[j]=sheet.getCell(feldindex[j*6+2], zeile+zeileh).getContents().trim();
						}		
						str = nl.spielername[j];
					    if ((namueber&1)==1) {
						   // Bemerkungen
						   if (mer.BMdefault.umlaut &&
						   (str.contains("ä") ||
						   str.contains("ü") ||
						   str.contains("ö") ||
						   str.contains("Ä") ||
						   str.contains("Ü") ||
						   str.contains("Ö") ||
						   str.contains("ß"))) {
						   str = str.replaceAll("ä", "ae");
						   str = str.replaceAll("ü", "ue");
						   str = str.replaceAll("ö", "oe");
						   str = str.replaceAll("Ä", "Ae");
						   str = str.replaceAll("Ü", "Ue");
						   str = str.replaceAll("Ö", "Oe");
						   str = str.replaceAll("ß", "ss");
					    }
						   
					       // Names over 18 characters are shortened to "[Anrede] [Titel] V., Name"
					       // for the remark. The initial is only used when the first name has more
					       // than one character.
					       if (str.length()>18) {
							   if ((namueber&2)==2) {
								   str = sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim()+" ";
							   } else {
								   str = "";
							   }
							   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
									   str=str+sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim()+" ";
							   }
							   if (sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim().length()>1) {
								   str=str+sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim().substring(0,1)+", ";
							   }
							   str=str+sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();							   
							   bmkuerzel=true;
						   } else {
						       str = nl.spielername[j];
						   }	
				        }
				    }					       
			       if (namueber>0 || setinternational) {
				       // A numeric DBV number found in the address list overrides the names from
				       // the sheet and clears the shortening flag. A non-numeric number leaves
				       // dbvnr at 0, so no lookup happens.
				       if (dbvnr>0 && dbvnrindex>=0) {
				    	  if (sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim().length()>0) {
					       bmkuerzel=false;
						   adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);
						   pindex[j] = adn.index;
						   testi=0;
						   if (adn.cpsammler) {
							   testi=1;
						   }
						   if (adn.aufstieg) {
							   testi = testi | 2;
						   }						   
						   // Packs the address data into one int as index, then one digit for
						   // status, then one flag digit (bit 0 cpsammler, bit 1 aufstieg).
						   // Example: index 123, status 4, both flags gives (1230+4)*10+3 = 12343.
						   // Reading it back digit by digit only works while status is a single
						   // digit.
						   pindex[j]=(adn.index*10+adn.status)*10+testi;
						   if (setinternational) {
							   nl.spielername[j]=adn.vorname+" "+adn.name.toUpperCase();
							   str = adn.name;
							   if (mer.BMdefault.umlaut) {
								   if (str.contains("ä")) {
									  str = str.replaceAll("ä", "ae");
								   }
								   if (str.contains("ü")) {
	                                  str = str.replaceAll("ü", "ue");
								   }
								   if (str.contains("ö")) {
	                                  str = str.replaceAll("ö", "oe");
								   }
								   if (str.contains("Ä")) {
	                                  str = str.replaceAll("Ä", "AE");
								   }
								   if (str.contains("Ü")) {
	                                  str = str.replaceAll("Ü", "UE");
								   }
								   if (str.contains("Ö")) {
	                                  str = str.replaceAll("Ö", "OE");
								   }
								   if (str.contains("ß")) {
	                                  str = str.replaceAll("ß", "SS");
								   }
							 }
							 str = str.toUpperCase();
							 str = str + " "+adn.vorname;
						   } else {
						       if ((namueber&2)==2) {
					               nl.spielername[j] = adn.anrede+" ";
						       } else {
						    	   nl.spielername[j] = "";
						       }
						       if (adn.titel.length()>0) {
							     nl.spielername[j] = nl.spielername[j] + adn.titel+" ";
						       }
						       if ((namueber&1)==1) {
						    	   nl.spielername[j] = nl.spielername[j] + adn.vorname+" ";
						       }
						   	   nl.spielername[j] = nl.spielername[j] + adn.name;
						   	   str = nl.spielername[j];
						   }
							   if ((namueber&1)==1) {
						        // Bemerkungen	
							    if (mer.BMdefault.umlaut &&
						        (str.contains("ä") ||
						        str.contains("ü") ||
						        str.contains("ö") ||
						        str.contains("Ä") ||
						        str.contains("Ü") ||
						        str.contains("Ö") ||
						        str.contains("ß"))) {
						        str = str.replaceAll("ä", "ae");
						        str = str.replaceAll("ü", "ue");
						        str = str.replaceAll("ö", "oe");
						        str = str.replaceAll("Ä", "Ae");
						        str = str.replaceAll("Ü", "Ue");
						        str = str.replaceAll("Ö", "Oe");
						        str = str.replaceAll("ß", "ss");
					            }
							    if (str.length()>18) {
								   if ((namueber&2)==2) {
									   str=adn.anrede+" ";
								   } else {
									   str="";
								   }
								   if (adn.titel.length()>0) {
										   str = str+adn.titel+" ";
								   }
								   if (adn.vorname.length()>1) {
									   str=str+adn.vorname.substring(0,1)+", ";
								   }
								   str=str+adn.name;
								   bmkuerzel=true;
							   } else {
							       str = nl.spielername[j];
							   }	
							} 
						   	   // A non-empty second extra field of the address replaces the remark
						   	   // text when short remarks are on and international mode is off.
						   	   if ((adr.bmkurz && !setinternational) && adn.extra.size()>1) {
								   if (((String)adn.extra.elementAt(1)).length()>0) {
									   str = (String)adn.extra.elementAt(1);
									   bmkuerzel=true;
								   }
							   }
					       }							       
						}
					}
					nl.index[j] = pindex[j];
					nl.mnr[j] = sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents();
					// Member numbers of classes above 0 are registered in dbvnrliste. Class 0 is
					// left out here and in the clearing above.
					if (!nl.mnr[j].isEmpty() && klnr>0) {
					     try {
					            int dbvnrh=Integer.parseInt(nl.mnr[j]);
					            if (dbvnrh>0) {
					            		dbvnrliste.add(dbvnrh);
					            }
					     } catch (Exception ee) {}
					}
				    if (sheet.getCell(feldindex[j*6+2], zeile+zeileh).getContents().trim().length()>0) {
					          // Player j (0-based) belongs to pair (j+2)/2: players 0,1 give 1,
					          // players 2,3 give 2 and player 7 gives 4. Players are visited in
					          // ascending order, so the last filled player sets the count.
					          nl.anzpaare=((j+2)/2);
				    }
					if (mer.BMdefault.umlaut &&
					(str.contains("ä") ||
					str.contains("ü") ||
					str.contains("ö") ||
					str.contains("Ä") ||
					str.contains("Ü") ||
					str.contains("Ö") ||
					str.contains("ß"))) {
					str = str.replaceAll("ä", "ae");
					str = str.replaceAll("ü", "ue");
					str = str.replaceAll("ö", "oe");
					str = str.replaceAll("Ä", "Ae");
					str = str.replaceAll("Ü", "Ue");
					str = str.replaceAll("Ö", "Oe");
					str = str.replaceAll("ß", "ss");
					str=str.trim();
					bmkuerzel=true;
				    }
					for (int vind=0;vind<ersettabv.size();vind++) {
						hstr = (String[])ersettabv.elementAt(vind);
						if (str.indexOf(hstr[0])>=0) {
							   // replaceAll treats hstr[0] as a regular expression and hstr[1] as
							   // a replacement, where $ and \ have special meaning. The indexOf
							   // test before it is a plain text match.
							   str = str.replaceAll(hstr[0], hstr[1]);
							   bmkuerzel=true;
						}
					}    	  
                    str=str.trim();
					if (str.length()>0) {							
					  // Adds " [BMn:text] " to bemerkungen[1], with n the 1-based player and text
					  // cut to 18 characters. This happens when the name was shortened or
					  // replaced, when it is longer than 18 characters, or in international mode.
					  if (bmkuerzel || str.length()>18 || setinternational) {
							nl.bemerkungen[1]=nl.bemerkungen[1]+
							   	" [BM"+(j+1)+":"+str.substring(0,Math.min(str.length(),18))+"] ";
						 }
					}							
			      }
			 }
			  nl.teamnummer=pnr;
			  nl.bemerkungen[0]="";
			  // These columns are only used at a position above 0, so a field in column A is
			  // ignored.
			  if (feldindex[51]>0 && sheet.getCell(feldindex[51], zeile+zeileh).getContents().trim().length()>0) {
				  nl.bemerkungen[0] = nl.bemerkungen[0]+
				  sheet.getCell(feldindex[51], zeile+zeileh).getContents().trim();
			  }
			  if (feldindex[52]>0 && sheet.getCell(feldindex[52], zeile+zeileh).getContents().trim().length()>0) {
				  // Info text is wrapped in brackets unless it already contains "[". Kategorie is
				  // added as "[P:...]".
				  if (sheet.getCell(feldindex[52], zeile+zeileh).getContents().indexOf("[")>=0) {
                       nl.bemerkungen[0] = nl.bemerkungen[0]+
				          sheet.getCell(feldindex[52], zeile+zeileh).getContents().trim();
				  } else {
                    nl.bemerkungen[0] = nl.bemerkungen[0]+
                             "["+sheet.getCell(feldindex[52], zeile+zeileh).getContents().trim()+"]";
				  }
			  }
			  if (feldindex[63]>0 && sheet.getCell(feldindex[63], zeile+zeileh).getContents().trim().length()>0) {
			    nl.bemerkungen[0] = nl.bemerkungen[0]+
				         "[P:"+sheet.getCell(feldindex[63], zeile+zeileh).getContents().trim()+"]";
			  }
			  if (feldindex[53]>0) {
			    nl.teamname = sheet.getCell(feldindex[53], zeile+zeileh).getContents().trim();
			  }
			  pnrv[klnr].remove(new Integer(pnr));
			  if (feldindex[60]>0) {
				nl.npc = sheet.getCell(feldindex[60], zeile+zeileh).getContents().trim();	
				if (feldindex[61]>0 && feldindex[62]>0) {
					nl.npc = sheet.getCell(feldindex[62], zeile+zeileh).getContents().trim()+" ";
					if (setinternational) {
						nl.npc = nl.npc+
						    sheet.getCell(feldindex[61], zeile+zeileh).getContents().trim().toUpperCase();
					} else {
					nl.npc = nl.npc+
							sheet.getCell(feldindex[61], zeile+zeileh).getContents().trim();
					}
				}
			}
			 pnrv[klnr].remove(new Integer(pnr));
		   } else if (durchlauf==1){
			   nl = new TeamListeNeu3();
			   int anznh=0;
				 for (int j=0;j<8;j++) {
					       str="";
				       if (feldindex[j*6+2]>=0) {
					    int dbvnrindex=-1;
						   int dbvnr=0;
					       try {
						       dbvnr = Integer.parseInt(sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim());
						     } catch (Exception e) {
	
						     }
					       dbvnrindex=adr.mnummer.indexOf(sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim());
					     pindex[j]=0;
					       bmkuerzel=false;
					       if (setinternational) {
						       nl.spielername[j]=sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim();
						       nl.spielername[j]=nl.spielername[j]+" "+
							 	     sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim().toUpperCase();
						       str = sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
						       if (mer.BMdefault.umlaut) {
								   if (str.contains("ä")) {
									  str = str.replaceAll("ä", "ae");
								   }
								   if (str.contains("ü")) {
                                      str = str.replaceAll("ü", "ue");
								   }
								   if (str.contains("ö")) {
                                      str = str.replaceAll("ö", "oe");
								   }
								   if (str.contains("Ä")) {
                                      str = str.replaceAll("Ä", "AE");
								   }
								   if (str.contains("Ü")) {
                                      str = str.replaceAll("Ü", "UE");
								   }
								   if (str.contains("Ö")) {
                                      str = str.replaceAll("Ö", "OE");
								   }
								   if (str.contains("ß")) {
                                      str = str.replaceAll("ß", "SS");
								   }
							   }
							   str = str.toUpperCase();
							   str = str + " "+sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim();
						  } else {
								if (namueber==1) {
								   nl.spielername[j]=sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
								   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
								       nl.spielername[j]=nl.spielername[j]+" ";
								   }
								   nl.spielername[j]=nl.spielername[j]+
											  sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim()+" "+
											  sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
								} else if (namueber==2) {
									   nl.spielername[j]=sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim();
									   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
									       nl.spielername[j]=nl.spielername[j]+" "+
									    		             sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
									   }
									   nl.spielername[j]=nl.spielername[j]+" "+
											             sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
								} else if (namueber==3) {
									   nl.spielername[j]=sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim();
									   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
									       nl.spielername[j]=nl.spielername[j]+" "+
									    		             sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim();
									   }
									   nl.spielername[j]=nl.spielername[j]+" "+
										  sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim()+" "+
							              sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
								} else if (namueber==0) {
									   nl.spielername[j]=sheet.getCell(feldindex[j*6+2], zeile+zeileh).getContents().trim();
								}		
								str = nl.spielername[j];									

							    if ((namueber&1)==1) {
								// Bemerkungen
								if (mer.BMdefault.umlaut &&
						 	    (str.contains("ä") ||
								str.contains("ü") ||
								str.contains("ö") ||
								str.contains("Ä") ||
								str.contains("Ü") ||
								str.contains("Ö") ||
								str.contains("ß"))) {
								str = str.replaceAll("ä", "ae");
								str = str.replaceAll("ü", "ue");
								str = str.replaceAll("ö", "oe");
								str = str.replaceAll("Ä", "Ae");
								str = str.replaceAll("Ü", "Ue");
								str = str.replaceAll("Ö", "Oe");
								str = str.replaceAll("ß", "ss");
					        	}
						       if (str.length()>18) {
								   if ((namueber&2)==2) {
									   str = sheet.getCell(feldindex[j*6+7], zeile+zeileh).getContents().trim()+" ";
								   } else {
									   str = "";
								   }
								   if (sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim().length()>0) {
										   str=str+sheet.getCell(feldindex[j*6+6], zeile+zeileh).getContents().trim()+" ";
								   }
						    	    if (sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim().length()>1) {
							    	   str=str+sheet.getCell(feldindex[j*6+5], zeile+zeileh).getContents().trim().substring(0,1)+", ";
							    	 }
								   str=str+sheet.getCell(feldindex[j*6+4], zeile+zeileh).getContents().trim();
								   bmkuerzel=true;
						        } else {
							         str = nl.spielername[j];
						        }	
						       }
					       }							       
					    if ((namueber>0 || setinternational) && 
					    	dbvnr>0 && dbvnrindex>=0) {
					    	   if (sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents().trim().length()>0) {
						       bmkuerzel=false;
							   adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);
							   pindex[j] = adn.index;
							   testi=0;
							   if (adn.cpsammler) {
								   testi=1;
							   }
							   if (adn.aufstieg) {
								   testi = testi | 2;
							   }							   
							   pindex[j]=(adn.index*10+adn.status)*10+testi;
							   if (setinternational) {
								   nl.spielername[j]=adn.vorname+" "+adn.name.toUpperCase();
								   str = adn.name;
								   if (mer.BMdefault.umlaut) {
									   if (str.contains("ä")) {
										  str = str.replaceAll("ä", "ae");
									   }
									   if (str.contains("ü")) {
		                                  str = str.replaceAll("ü", "ue");
									   }
									   if (str.contains("ö")) {
		                                  str = str.replaceAll("ö", "oe");
									   }
									   if (str.contains("Ä")) {
		                                  str = str.replaceAll("Ä", "AE");
									   }
									   if (str.contains("Ü")) {
		                                  str = str.replaceAll("Ü", "UE");
									   }
									   if (str.contains("Ö")) {
		                                  str = str.replaceAll("Ö", "OE");
									   }
									   if (str.contains("ß")) {
		                                  str = str.replaceAll("ß", "SS");
									   }
								 }
								 str = str.toUpperCase();
								 str = str + " "+adn.vorname;
							   } else {
							       if ((namueber&2)==2) {
						               nl.spielername[j] = adn.anrede+" ";
							       } else {
							    	   nl.spielername[j] = "";
							       }
							       if (adn.titel.length()>0) {
								     nl.spielername[j] = nl.spielername[j] + adn.titel+" ";
							       }
							       if ((namueber&1)==1) {
							    	   nl.spielername[j] = nl.spielername[j] + adn.vorname+" ";
							       }
							   	   nl.spielername[j] = nl.spielername[j] + adn.name;
							   	   str = nl.spielername[j];
							   	   if ((namueber&1)==1) {
							   		   // Bemerkungen
							   		  if (mer.BMdefault.umlaut &&
							   		 (str.contains("ä") ||
								     str.contains("ü") ||
								     str.contains("ö") ||
								     str.contains("Ä") ||
								     str.contains("Ü") ||
								     str.contains("Ö") ||
								     str.contains("ß"))) {
								     str = str.replaceAll("ä", "ae");
								     str = str.replaceAll("ü", "ue");
								     str = str.replaceAll("ö", "oe");
								     str = str.replaceAll("Ä", "Ae");
								     str = str.replaceAll("Ü", "Ue");
								     str = str.replaceAll("Ö", "Oe");
								     str = str.replaceAll("ß", "ss");
							   		  }
							   		  if (str.length()>18) {
									   if ((namueber&2)==2) {
										   str=adn.anrede+" ";
									   } else {
										   str="";
									   }
									   if (adn.titel.length()>0) {
											   str = str+adn.titel+" ";
									   }
									   if (adn.vorname.length()>1) {
										   str=str+adn.vorname.substring(0,1)+", ";
									   }
									   str=str+adn.name;
									   bmkuerzel=true;
								    } else {
								       str = nl.spielername[j];
									}								   		   
								} 

							   	if ((adr.bmkurz && !setinternational) && adn.extra.size()>1) {
								   if (((String)adn.extra.elementAt(1)).length()>0) {
									   str = (String)adn.extra.elementAt(1);
									   bmkuerzel=true;
								     }
									}
								   }
								}
							   }
						        // New teams keep the same packing, shifted two more decimal places
						        // (12343 becomes 1234300).
						        nl.index[j] = pindex[j]*100;
						        nl.teamnummer=vhzu[klnr].size();
								nl.mnr[j] = sheet.getCell(feldindex[j*6+3], zeile+zeileh).getContents();
								if (!nl.mnr[j].isEmpty() && klnr>0) {
								     try {
								            int dbvnrh=Integer.parseInt(nl.mnr[j]);
								            if (dbvnrh>0) {
								            		dbvnrliste.add(dbvnrh);
								            }
								     } catch (Exception ee) {}
								}
						    if (sheet.getCell(feldindex[j*6+2], zeile+zeileh).getContents().trim().length()>0) {
							          nl.anzpaare=((j+2)/2);
						    }
						    if (mer.BMdefault.umlaut &&
								   (str.contains("ä") ||
								   str.contains("ü") ||
								   str.contains("ö") ||
								   str.contains("Ä") ||
								   str.contains("Ü") ||
								   str.contains("Ö") ||
								   str.contains("ß"))) {
								   str = str.replaceAll("ä", "ae");
								   str = str.replaceAll("ü", "ue");
								   str = str.replaceAll("ö", "oe");
								   str = str.replaceAll("Ä", "Ae");
								   str = str.replaceAll("Ü", "Ue");
								   str = str.replaceAll("Ö", "Oe");
								   str = str.replaceAll("ß", "ss");
								   bmkuerzel=true;
							    }
						    if (mer.BMdefault.ersetzen) {
						        File ersetzen = new File("lib/replacechar.txt");
						        if (ersetzen.exists()) {
						    	  try {
						   	   	FileInputStream filein = new FileInputStream(new File(
						   		    "lib/replacechar.txt"));
						   	    InputStreamReader ir = new InputStreamReader(
						   	          filein, "utf-8");
						   	  	BufferedReader in = new BufferedReader(ir);
						   	  	instr = in.readLine();
						   	    do {
						   	   	  reader=instr.split(";");
						   	   	  if (reader.length==2) {
						   	   		   if (str.indexOf(reader[0])>=0) {
						   	   			  str = str.replaceAll(reader[0], reader[1]);
						   	   			  bmkuerzel=true;
						   	   		   }
						   	   	   }
						   	   	  instr = in.readLine();
						   	    } while (instr != null);
						    	   } catch (Exception e) {
						    		  
						    	   }
						        }
						    }
						    if (bmkuerzel || str.length()>18 || setinternational) {
								str=str.trim();
								nl.bemerkungen[1]=nl.bemerkungen[1]+
								   	" [BM"+(j+1)+":"+str.substring(0,Math.min(str.length(),18))+"] ";	
							}						       
						    anznh++;
						 }							
					 }												
					 nl.teamnummer=vhzu[klnr].size();
					 nl.bemerkungen[0]="";
               		 if (feldindex[51]>0 && sheet.getCell(feldindex[51], zeile+zeileh).getContents().trim().length()>0) {
               			  nl.bemerkungen[0] = nl.bemerkungen[0]+
                   		   sheet.getCell(feldindex[51], zeile+zeileh).getContents().trim();
               		 }
               		 if (feldindex[52]>0 && sheet.getCell(feldindex[52], zeile+zeileh).getContents().trim().length()>0) {
                            // New teams always get the info text wrapped in brackets.
                            nl.bemerkungen[0] = nl.bemerkungen[0]+
                                  "["+sheet.getCell(feldindex[52], zeile+zeileh).getContents().trim()+"]";
               		 }
               		 if (feldindex[63]>0 && sheet.getCell(feldindex[63], zeile+zeileh).getContents().trim().length()>0) {
    			       nl.bemerkungen[0] = nl.bemerkungen[0]+
    			          "[P:"+sheet.getCell(feldindex[63], zeile+zeileh).getContents().trim()+"]";
    			     }
               	    if (feldindex[53]>0 && sheet.getCell(feldindex[53], zeile+zeileh).getContents().trim().length()>0) {
                       nl.teamname = sheet.getCell(feldindex[53], zeile+zeileh).getContents().trim();
               	    }
	    			if (feldindex[60]>0) {
	    			   nl.npc = sheet.getCell(feldindex[60], zeile+zeileh).getContents().trim();	
	    			   if (feldindex[61]>0 && feldindex[62]>0) {
                        nl.npc = sheet.getCell(feldindex[62], zeile+zeileh).getContents().trim()+" ";
                        if (setinternational) {
	                      nl.npc = nl.npc+
	    					      sheet.getCell(feldindex[61], zeile+zeileh).getContents().trim().toUpperCase();
                        } else {
	                       nl.npc = nl.npc+
	    					      sheet.getCell(feldindex[61], zeile+zeileh).getContents().trim();
                        }
	    			   }
	    			}
				   // anznh counts player columns that exist in the header, not filled cells. A row
				   // is therefore added whenever at least one "Teilnehmer" column exists.
				   if (anznh>0) {
				      vhzu[klnr].add(nl);
				   }
			    }
		    } //Teamnummer 
		  } 
	  } while (zeile+zeileh<maxzeilen-1);
       }
	  boolean meldung=true;
       workbook.close();
	    for (int i=startkl;i<=endkl;i++) {
	       KlasseNeu3 klhelp = klasse.elementAt(i-turnier.minKlasse);
	       if (vhzu[i].size()>1) {
	        // grup counts whole blocks, so slots left empty in the last block are not reused.
	        int grup = ((Vector)klhelp.namen.elementAt(0)).size()*klhelp.block;
			for (int j=1;j<vhzu[i].size();j++) {
			  nlh = (TeamListeNeu3)vhzu[i].elementAt(j);
			  // Teams without a number are numbered after the existing blocks. Example: 3 blocks
			  // of size 8 give grup 24, so the new teams become 25, 26 and so on. Entry 0 of vhzu
			  // is the placeholder and is skipped.
			  nlh.teamnummer=grup+j;
			}
			((Vector)klhelp.namen.elementAt(0)).add(vhzu[i]);
			if (turnier.maxKlasse>1) {
 				 JOptionPane.showInternalMessageDialog(desk,
		   "Klasse "+klhelp.bezeichnung+": Es wurden "+(vhzu[i].size()-1)+
		   " neue Namenfelder mit Teamnummern ab "+(grup+1)+" eingefügt",
                                "Merlin - Info",  JOptionPane.INFORMATION_MESSAGE);
			} else {
 				 JOptionPane.showInternalMessageDialog(desk,
 		   "Es wurden "+(vhzu[i].size()-1)+
		   " neue Namensfelder mit Teamnummern ab "+(grup+1)+" eingefügt",
                   "Merlin - Info",  JOptionPane.INFORMATION_MESSAGE);				
			}
			meldung=false;
		   }
	    }
	    adr.speicheradressen();
	    if (meldung) {
 				JOptionPane.showInternalMessageDialog(desk,
   		   "Es wurden alle Namen eingelesen",
                                "Merlin - Info",  JOptionPane.INFORMATION_MESSAGE);		
	    }
	       
       // All classes are marked as changed, not only the imported ones.
       for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
 		  dirty[i]=true;
 	   }
	} catch (Exception e) {
           // Any exception ends the import with a message. Changes made up to that point are kept.
           JOptionPane.showInternalMessageDialog(desk,
                                   "Beim Eingelesen der Namen ist ein Fehler aufgetreten\n"+e.getMessage(),
                                "Merlin - Fehlermeldung",  JOptionPane.ERROR_MESSAGE);
           System.out.println("ERROR:"+e.getMessage());
           e.printStackTrace();
	    }
	    return;
	      
	 }
      }	
}
