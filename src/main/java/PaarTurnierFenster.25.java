import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class PaarTurnierFenster extends TurnierFenster  implements ActionListener, PropertyChangeListener, Printable {

	/**
	 * Name format: above 1 prefixes Anrede, bit 1 puts the first name before the surname, and 4
	 * gives "Vorname NACHNAME".
	 */
	int namueber;

    /**
     * Reads participants from a chosen .xls workbook into the current class. The dialog starts in
     * user.dir/export. modus bit 2 sets einmodus and bit 1 enables row import.
     */
    public void getteilnehmer2(int modus) {
    	JFileChooser fc = new JFileChooser(); TurnierFilter filter = new TurnierFilter("xls","\"Teilnehmerlisten\"");

    	fc.addChoosableFileFilter(filter);
    	fc.setAcceptAllFileFilterUsed(false);
    	fc.setFileFilter(filter);
    	String direct=System.getProperty("user.dir");
    	fc.setCurrentDirectory(new File(direct+"/export")); Dimension d=fc.getPreferredSize();
    	d.width+=50;fc.setPreferredSize(d);
		int returnVal = fc.showDialog(desk,"Namen einlesen");
		boolean readok=false;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file2=fc.getSelectedFile();
			
			try {
				String namdat="";
				boolean einmodus=(modus&2)==2;
				boolean einmodus2=(modus&1)==1;

				// With no names file assigned, mer.namendatei is adopted and stored on the
				// tournament if it exists under namen/.
				if (turnier.datumstring.equals("")) {
					if (new File("namen/" +mer.namendatei).exists()) {
						turnier.datumstring=mer.namendatei;
						namdat=mer.namendatei;
					}
					else {
						turnier.datumstring="";
						namdat="";
					}
				}
				else {
					namdat=turnier.datumstring;
					// If the assigned file is missing, a warning is shown and lookup falls back to
					// mer.namendatei. turnier.datumstring keeps the missing name.
					if 	(!new File("namen/" +namdat).exists()) {
						JOptionPane.showInternalMessageDialog(desk,"Dem Turnier ist die nicht vorhandenen Datei "+namdat+"zugeordnet.\n\nDie neu eingelesenen Namen werden als Gäste markiert","MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
						namdat=mer.namendatei;
						einmodus=false;

					}
				}
				AdressListe adr;

				adr=new AdressListe(mer,namdat);

				System.out.println("Adressliste geladen");

				int zeile,i,j;
				String stringc2;
				Vector vh;

				NameListeNeu2 nlh,nl;
				Adressenneu2 adn;

				Vector vhzu=new Vector(),pnrv=new Vector(),pnrv2=new Vector(),dbvnrv=new Vector(),dbvdoppelt=new Vector();

				vhzu.add(new NameListeNeu2(2));

				int anzfrei,anzspein=0,dbvnrindex,anznh;

				Random zufall=new Random();
				new GregorianCalendar();
				Workbook workbook =Workbook.getWorkbook(file2);
				Sheet sheet =workbook.getSheet(0); 
        		Cell a1 ;

				String[] shn=workbook.getSheetNames(); Vector<String> shnv=new Vector<>();
				if (shn!=null) {
					shnv.addAll(Arrays.asList(shn));
					// A sheet named "Teilnehmer" takes precedence over the first sheet.
					if (shnv.contains("Teilnehmer"))	 
						sheet=workbook.getSheet(shnv.indexOf("Teilnehmer"));
				} 

				int durchlauf,zeileh,maxspalten=sheet.getColumns(),maxzeilen=sheet.getRows();

				zeile=0;stringc2="";
				for (i=0;i<1;i++) {
					a1 =sheet.getCell(6,0); stringc2= a1.getContents().trim();
				}
				
				// Aborts only when the type cell mentions "Liga" without "Team" or "Pokal". An
				// empty cell passes.
				if (!stringc2.isEmpty() && (stringc2.indexOf("Team")<0) && (stringc2.indexOf("Pokal")<0) && stringc2.indexOf("Liga")>=0) {
					JOptionPane.showMessageDialog(null, "In der Teilnehmerliste ist als Turnierart "+stringc2+" eingetragen.\nDas Einlesen wird abgebrochen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					return;
				}

				a1=sheet.getCell(1,0);stringc2= a1.getContents().trim();
				if (!stringc2.isEmpty() && !turnier.name.equals(stringc2))  {
					Object[] ob = {"übernehmen", "ignorieren", "Das Einlesen abbrechen"};
					int dairet = JOptionPane.showOptionDialog(null, "Den eingelesenen Turniernamen\n\n"+stringc2+"\n ","Merlin- Abfrage",  JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, null, ob, ob[0]);
					if (dairet==0) {
						turnier.name=stringc2;
						turname.setText(turnier.name+" vom "+datumstring);
						if (turnier.art.equals("Liga"))
							turname.setText(turnier.name);
						turnierFensterframe.pack();turnierFensterframe.revalidate();
					}
					else if (dairet==1);
					else return;
				} 
				a1=sheet.getCell(2,0);stringc2= a1.getContents().trim();
				if (!stringc2.isEmpty() && !turnier.veranstalter.equals(stringc2))  {
					if (JOptionPane.showConfirmDialog(null, "Der eingelesene Veranstalter \n\""+stringc2+"\"\n stimmt nicht mit dem aktuellen Turnierveranstalter überein.\n Soll der eingelesene Veranstalter übernommen werden?","Merlin - Turniername?",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) turnier.veranstalter=stringc2;
				}
				a1=sheet.getCell(3,0);stringc2= a1.getContents().trim();
				if (!stringc2.isEmpty() && !turnier.ort.equals(stringc2))  {
					if (JOptionPane.showConfirmDialog(null, "Der eingelesene Turnierort \n\""+stringc2+"\"\n stimmt nicht mit dem aktuell eingetragenen Turnierort überein.\n Soll der eingelesene Ort übernommen werden?","Merlin - Turniername?",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) turnier.ort=stringc2;
				}
				
				// The header search starts at row 1 because row 0 carries name, organizer, place
				// and type. It stops at "Nr." in column 0 or at the last row.
				do {
					zeile++;
					a1 =sheet.getCell(0,zeile); stringc2= a1.getContents(); 
										} while (!stringc2.equals("Nr.") && zeile<maxzeilen);
					
				// column of each header; player j (1..8) uses the slots j*6-4 .. j*6+1
				int feldindex[]=new int[72];
				// -1 marks a header not present in the sheet.
				for (i=0;i<72;i++) feldindex[i]=-1;
				for (i=0;i<maxspalten;i++) {
					a1 =sheet.getCell(i,zeile);
					stringc2= a1.getContents().trim();
					if (stringc2.equals("Nr."))
						feldindex[0]=i;
					if (stringc2.equals("Start-Nr."))
						feldindex[1]=i;
					if (stringc2.equals("NPC"))
						feldindex[60]=i;
					if (stringc2.equals("NPC Name"))
						feldindex[61]=i;
					if (stringc2.equals("NPC Vorname"))
						feldindex[62]=i;
					if (stringc2.equals("Kategorie"))
						feldindex[63]=i;
					// Player 1 fills slots 2..7 and player 8 fills 44..49, so the player blocks
					// stay below the fixed slots from 50 up.
					for (j=1;j<9;j++) {
						if (stringc2.equals("Teilnehmer "+j))
							feldindex[j*6-4]=i;
						if (stringc2.equals("DBV-Nr. "+j))
							feldindex[j*6-3]=i;
						if (stringc2.equals("Name "+j))
							feldindex[j*6-2]=i;
						if (stringc2.trim().equals("Vorname "+j))
							feldindex[j*6-1]=i;
						if (stringc2.equals("Titel "+j))
							feldindex[j*6]=i;
						if (stringc2.equals("Anrede "+j))
							feldindex[j*6+1]=i;
					}
					if (stringc2.equals("Klasse"))
						feldindex[50]=i;
					if (stringc2.equals("Bemerkungen")||stringc2.equals("Bemerkung"))
						feldindex[51]=i;
					if (stringc2.equals("Info"))
						feldindex[52]=i;
					if (stringc2.equals("Teamname"))
						feldindex[53]=i;
					

				}
				// Bit 1 of modus gates all row reading. Without it only the row-0 fields are
				// taken, and the summary and save below still run.
				if (einmodus2) {
					int nja=0;
					for (i=0;i<aktklasse.namen.size();i++) {
						vh=(Vector)aktklasse.namen.elementAt(i);
						
						for (j=0;j<vh.size();j++) { nlh=(NameListeNeu2)vh.elementAt(j);
							if (nlh.nummer>0&&(nlh.spielername[0].length()>0||nlh.spielername[1].length()>0))
								nja=1;
						}
					}
					// 0 clears all numbered entries, 1 keeps the named ones, and 2 or closing the
					// dialog (-1) aborts. With no named entries nja stays 0, so everything is
					// cleared without asking.
					if (nja==1) {
						Object[] ob = {"löschen", "beibehalten","Abbruch"};
						nja=JOptionPane.showOptionDialog(desk,"Es sind schon Namen eingegeben!\n\n  Die vorhandenen Namen","Namen einlesen",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null,ob,ob[0]);

						
					}
					
					if (nja==-1||nja==2) return;
					
					
					for (i=0;i<aktklasse.namen.size();i++) {
						vh=(Vector)aktklasse.namen.elementAt(i);
						
						for (j=0;j<vh.size();j++) { nlh=(NameListeNeu2)vh.elementAt(j);
							if (nlh.nummer>0) {
								// Cleared entries return their number to the free pool pnrv and
								// drop their DBV numbers from dbvnrliste. Kept entries mark their
								// number as taken in pnrv2 and their DBV numbers in dbvnrv for the
								// duplicate check.
								if (nja==0||(nlh.spielername[0].length()==0&&nlh.spielername[1].length()==0)) {
									if (!nlh.dbvnr[0].isEmpty()&&aktKlasse>0 ) try {Integer dbvnrh=Integer.parseInt(nlh.dbvnr[0]);	dbvnrliste.remove(dbvnrh);} catch(Exception e) {};
									if (!nlh.dbvnr[1].isEmpty()&&aktKlasse>0 ) try {Integer dbvnrh=Integer.parseInt(nlh.dbvnr[1]);	dbvnrliste.remove(dbvnrh);} catch(Exception e) {};
									
									pnrv.add(new Integer(nlh.nummer));nlh.index[0]=0;nlh.index[1]=0;nlh.spielername[0]="";nlh.spielername[1]="";nlh.dbvnr[0]="";nlh.dbvnr[1]="";
								}
								else {
									pnrv2.add(new Integer(nlh.nummer));
									dbvnrv.add(nlh.dbvnr[0]);dbvnrv.add(nlh.dbvnr[1]);
								}
							}
						}
					}
					
					// pass 0 reserves the given start numbers, pass 1 assigns the rest
					for (durchlauf=0;durchlauf<2;durchlauf++) {
						zeileh=0;
						do {zeileh++;
							int pnr,klnr,pindex[]=new int[6];
							KlasseNeu3 kl;
						
							// A row counts only when its "Nr." cell is not empty.
							if (einmodus2&&feldindex[0]>=0&&sheet.getCell(feldindex[0],zeile+zeileh).getContents().trim().length()>0) {
								if (feldindex[50]>=0) {
									// An unparsable Klasse, 0 or a value above turnier.maxKlasse
									// falls back to the current class. klasse is indexed from
									// turnier.minKlasse.
									try {klnr=Integer.parseInt(sheet.getCell(feldindex[50],zeile+zeileh).getContents());} catch (NumberFormatException nfe) {klnr=aktKlasse;}
									if (klnr<=0||klnr>turnier.maxKlasse) {klnr=aktKlasse;kl=aktklasse;}
									else kl=(KlasseNeu3)klasse.elementAt(klnr-turnier.minKlasse);
								} else {klnr=aktKlasse;kl=aktklasse;}
								System.out.println("Zu Klasse:"+klnr+" akt "+aktKlasse);
								// Only rows belonging to the current class are imported.
								if (klnr==aktKlasse) {
									pnr=zeile;
									if (feldindex[1]>=0)
									if (dbvnrv.indexOf(sheet.getCell(feldindex[3],zeile+zeileh).getContents().trim())<0&&(turnier.art.equals("Individual")||dbvnrv.indexOf(sheet.getCell(feldindex[9],zeile+zeileh).getContents().trim())<0)) {
										if (sheet.getCell(feldindex[1],zeile+zeileh).getContents().trim().length()>0) {
											// A start number that is not numeric throws and ends
											// the whole import in the outer catch. Entries changed
											// before that row stay changed.
											pnr=Integer.parseInt(sheet.getCell(feldindex[1],zeile+zeileh).getContents().trim());
											// The start number belongs to a kept entry or was
											// already placed in this pass, so a warning is shown.
											// Pass 1 substitutes a random free number; pass 0 sets
											// -1, which skips the row.
											if (pnrv2.contains(new Integer(pnr))) {
												String pna=sheet.getCell(feldindex[2],zeile+zeileh).getContents();
												if (turnier.art.equals("Individual")) pna="Teilnehmer "+pna; else pna="Paar "+pna+" - "+sheet.getCell(feldindex[8],zeile+zeileh).getContents();
												if (turnier.maxKlasse>1)
													JOptionPane.showInternalMessageDialog(desk,"Klasse "+kl.bezeichnung+": Die Paarnummer "+pnr+" wurde 2 mal vergeben!\nDem "+pna+" wird eine freie Nummer zugewiesen.","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
												else JOptionPane.showInternalMessageDialog(desk,"Die Paarnummer "+pnr+" wurde 2 mal vergeben!\nDem "+pna+" wird eine freie Nummer zugewiesen.","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
												anzfrei=pnrv.size();
												if (anzfrei>0&&durchlauf==1)  pnr=((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue(); else pnr=-1;
												}
											// pnrv2 grows only in pass 1. Pass 0 therefore just
											// writes rows into their slots. In pass 1 a second row
											// with the same start number finds it in pnrv2 and
											// gets a random free number instead.
											if (durchlauf==1&&pnr>0) pnrv2.add(new Integer(pnr));}
										else {
											// With no start number, a free number is drawn only in
											// pass 1. By then pass 0 has removed every explicitly
											// requested number from pnrv, so a random pick never
											// takes a number a later row asks for. An empty pool
											// gives -1, and the row becomes a new entry.
											if (durchlauf==1) {anzfrei=pnrv.size();if (anzfrei>0) pnr=((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue(); else pnr=-1;} 
											else pnr=-1;
										}

									}
									else pnr=0;
									else {
										// Without a Start-Nr. column, a random free number is
										// drawn in each pass.
										anzfrei=pnrv.size();if (anzfrei>0) pnr=((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue(); else pnr=-1;
									}
							if (pnr>0) {
								// The number is split into group pnr/100 and slot pnr%100, so 205
								// lands in slot 5 of group 2. Missing groups and slots are filled
								// with empty placeholders first, so elementAt never runs past the
								// end.
								for (i=kl.namen.size();i<=(pnr/100);i++) {
									Vector vh1=new Vector();vh1.add(new NameListeNeu2(2));
									
									kl.namen.add(vh1);}
								vh=(Vector)kl.namen.elementAt(pnr/100);
								
								
								for (i=vh.size();i<=(pnr%100);i++) vh.add(new NameListeNeu2(2));
								nl=(NameListeNeu2)vh.elementAt(pnr%100);
								nl.bemerkungen="";
								// For 0-based j, player j+1 reads feldindex[j*6+2] Teilnehmer, +3
								// DBV-Nr., +4 Name, +5 Vorname, +6 Titel and +7 Anrede. Column 0
								// holds "Nr.", so the >0 tests still mean the header was found.
								for (j=0;j<nl.anzspieler;j++)
									if (feldindex[j*6+2]>0) {
										dbvnrindex=adr.mnummer.indexOf((sheet.getCell(feldindex[j*6+3],zeile+zeileh).getContents().trim()));
										
											nl.dbvnr[j]=sheet.getCell(feldindex[j*6+3],zeile+zeileh).getContents().trim();System.out.println(j+" DBV:"+nl.dbvnr[j]);
											// A DBV number of 0, or one that does not parse, is
											// blanked. Positive numbers enter dbvnrliste only in
											// pass 1 and only when aktKlasse>0, so the two passes
											// never add the same number twice.
											try {if (!nl.dbvnr[j].trim().isEmpty()&&Integer.parseInt(nl.dbvnr[j])==0) nl.dbvnr[j]="";} catch(Exception ee) {nl.dbvnr[j]="";}
											if (!nl.dbvnr[j].isEmpty()&&aktKlasse>0 && durchlauf==1) try {Integer dbvnrh=Integer.parseInt(nl.dbvnr[j]);	if (dbvnrh.intValue()>0) dbvnrliste.add(dbvnrh);} catch(Exception e) {};
											
										
										// The address record is used only for a positive number
										// found in adr.mnummer; otherwise the name is built from
										// the sheet columns.
										if (nl.dbvnr[j].trim().length()>0&&Integer.parseInt(nl.dbvnr[j].trim())>0 && dbvnrindex>=0) {
		
											adn=(Adressenneu2)adr.namen.elementAt(dbvnrindex);
											if (namueber>1) nl.spielername[j]=adn.anrede+" "; else nl.spielername[j]="";
											nl.spielername[j]+=adn.titel;if (adn.titel.length()>0) nl.spielername[j]+=" ";
											if ((namueber&1)==1 && adn.vorname.length()>0) nl.spielername[j]+=adn.vorname+" "+adn.name;
											else nl.spielername[j]+=adn.name;
											if (namueber==4) {
												String str=adn.name; if (mer.BMdefault.umlaut) {
													str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
													str=str.replaceAll("ß","ss");
												}
											nl.spielername[j]=adn.vorname+" "+str.toUpperCase();}
											int testi=0;
											// Bit 0 is cpsammler and bit 1 is aufstieg, so testi
											// stays within 0..3.
											if (adn.cpsammler) testi=1; if (adn.aufstieg)testi|=2;
											// address index, status and flag bits packed into one number
											pindex[j]=(adn.index*10+adn.status)*10+testi;nl.index[j]=pindex[j];
											boolean bmkuerzel=false;													
											String str=nl.spielername[j];if (mer.BMdefault.umlaut) {
												str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
												str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
												str=str.replaceAll("ß","ss");
											}
											// A display form over 18 characters with a first name
											// is shortened to the initial plus ". " before the
											// surname.
											if (str.length()>18&&(namueber&1)==1&&adn.vorname.length()>1) { 
												if (namueber>1) str=adn.anrede+" "; else str="";
												str+=adn.titel; if (adn.titel.length()>0) str+=" ";
												str+=adn.vorname.substring(0,1)+". "+adn.name;
												bmkuerzel=true;
											} else str=nl.spielername[j];

											if (namueber==4) {
												str=adn.name;if (mer.BMdefault.umlaut) {
													str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","AE");str=str.replaceAll("Ü","UE");str=str.replaceAll("Ö","OE");
													str=str.replaceAll("ß","SS");
												}
												str=str.toUpperCase()+" "+adn.vorname;
											} else if (adr.bmkurz&&adn.extra.size()>1&&((String)adn.extra.elementAt(1)).length()>0) {
												str=(String)adn.extra.elementAt(1);
												bmkuerzel=true;
											}
											str=str.trim();
											if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
												str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
												str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
												str=str.replaceAll("ß","ss");
												
												bmkuerzel=true;
											}
											
											// Marker "[BM<n>:text]" uses the 1-based player n and
											// at most 18 characters. It is written when the name
											// was shortened, had umlauts replaced, is longer than
											// 18, or namueber is 4.
											if (bmkuerzel||str.length()>18||namueber==4) 
												
												nl.bemerkungen+="[BM"+(j+1)+":"+str.substring(0, Math.min(18, str.length()))+"]";
										}
										else {
											nl.spielername[j]=sheet.getCell(feldindex[j*6+2],zeile+zeileh).getContents().trim();
											String str=nl.spielername[j];
											boolean bmkuerzel=false;
											System.out.println(namueber+" Eingelesen: "+nl.spielername[j]);
											if (namueber!=0&&feldindex[j*6+4]>0&&sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim().length()>0&& feldindex[j*6+5]>0 && sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>0) {
												if (feldindex[j*6+7]>0&&namueber>1) nl.spielername[j]=sheet.getCell(feldindex[j*6+7],zeile+zeileh).getContents().trim()+" "; else nl.spielername[j]="";
												if (namueber!=4) if (feldindex[j*6+6]>0) {nl.spielername[j]+=sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim();
												if (sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim().length()>0) nl.spielername[j]+=" ";}
												if ((namueber&1)==1&&sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>0) nl.spielername[j]+=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim()+" "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
												else nl.spielername[j]+=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
												
												System.out.println("Übernamhe: "+nl.spielername[j]);
												str=nl.spielername[j];
												if ((namueber&1)==1) {
													if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													
														
														
													}
													if (str.length()>18) {
														if (namueber>1) str=sheet.getCell(feldindex[j*6+7],zeile+zeileh).getContents().trim()+" "; else str="";
														if (namueber!=4) {
															str+=sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim();
															if (sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim().length()>0) str+=" ";
														}
														if (sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>1) str+=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().substring(0,1)+". "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
														else str+=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();bmkuerzel=true;
													} else str=nl.spielername[j];
												} 

												if (namueber==4) {
													nl.spielername[j]=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim()+" "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim().toUpperCase();
													
													str=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
													if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) {
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													}
												str=str.toUpperCase()+" "+sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim();
												} 
											}
											pindex[j]=0;nl.index[j]=pindex[j];
											if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) 
													{
													str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
													str=str.replaceAll("ß","ss");
												
												
												bmkuerzel=true;
											}
											if (bmkuerzel||str.length()>18||namueber==4) {
												nl.bemerkungen+="[BM"+(j+1)+":"+str.substring(0, Math.min(18, str.length()))+"]";}
										}
										if (durchlauf==1&&nl.spielername[j].length()>0) anzspein++;
									}
									nl.nummer=pnr;
									if (feldindex[51]>0&&sheet.getCell(feldindex[51],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+=sheet.getCell(feldindex[51],zeile+zeileh).getContents().trim();
									if (feldindex[52]>0&&sheet.getCell(feldindex[52],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+="["+sheet.getCell(feldindex[52],zeile+zeileh).getContents().trim()+"]";
									if (feldindex[63]>0&&sheet.getCell(feldindex[63],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+="[P:"+sheet.getCell(feldindex[63],zeile+zeileh).getContents().trim()+"]";
									// The used number leaves the free pool so later random picks
									// skip it.
									pnrv.remove(new Integer(pnr));
								}
									else
										if (pnr<0&&durchlauf==1) {nl=new NameListeNeu2(2); 

										// Individual rows carry a single player.
										if (turnier.art.equals("Individual")) nl.anzspieler=1;
										anznh=0;
										nl.bemerkungen="";
										for (j=0;j<nl.anzspieler;j++)
										if (feldindex[j*6+2]>0) {
											dbvnrindex=adr.mnummer.indexOf((sheet.getCell(feldindex[j*6+3],zeile+zeileh).getContents().trim()));
											{nl.dbvnr[j]=sheet.getCell(feldindex[j*6+3],zeile+zeileh).getContents();
											try {if (!nl.dbvnr[j].trim().isEmpty()&&Integer.parseInt(nl.dbvnr[j])==0) nl.dbvnr[j]="";} catch(Exception ee) {nl.dbvnr[j]="";}
											if (!nl.dbvnr[j].isEmpty()&&aktKlasse>0 ) try {Integer dbvnrh=Integer.parseInt(nl.dbvnr[j]);	if (dbvnrh.intValue()>0) dbvnrliste.add(dbvnrh);} catch(Exception e) {};
											if (nl.dbvnr[j].trim().length()>0&&Integer.parseInt(nl.dbvnr[j])>0 &&dbvnrindex>=0) {
												adn=(Adressenneu2)adr.namen.elementAt(dbvnrindex);
												if (namueber>1) nl.spielername[j]=adn.anrede+" "; else nl.spielername[j]="";
												nl.spielername[j]+=adn.titel;if (adn.titel.length()>0) nl.spielername[j]+=" ";
												if ((namueber&1)==1&&adn.vorname.length()>0) nl.spielername[j]+=adn.vorname+" "+adn.name;
												else nl.spielername[j]+=adn.name;
												if (namueber==4) {
													String str=adn.name;
													if (mer.BMdefault.umlaut) {
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													}
												nl.spielername[j]=adn.vorname+" "+str.toUpperCase();}
												int testi=0;
												pindex[j]=adn.index;
												if (adn.cpsammler) testi=1; if (adn.aufstieg)testi|=2;
												// Example: address index 37, status 2 and both flags
												// (testi 3) give (37*10+2)*10+3 = 3723. Status and
												// testi each occupy one decimal digit.
												pindex[j]=(adn.index*10+adn.status)*10+testi;nl.index[j]=pindex[j];
												boolean bmkuerzel=false;												
												String str=nl.spielername[j];
												if (mer.BMdefault.umlaut) {
													str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
													str=str.replaceAll("ß","ss");
												}
												if (str.length()>18&&(namueber&1)==1&&adn.vorname.length()>1) { 
													if (namueber>1) str=adn.anrede+" "; else str="";
													str+=adn.titel; if (adn.titel.length()>0) str+=" ";
													str+=adn.vorname.substring(0,1)+". "+adn.name;
													bmkuerzel=true;
												} else str=nl.spielername[j];

												if (namueber==4) {
													str=adn.name;
													if (mer.BMdefault.umlaut) {
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","AE");str=str.replaceAll("Ü","UE");str=str.replaceAll("Ö","OE");
														str=str.replaceAll("ß","SS");
													}
													
													str=str.toUpperCase()+" "+adn.vorname;
												} else if (adr.bmkurz&&adn.extra.size()>1&&((String)adn.extra.elementAt(1)).length()>0) {
													str=(String)adn.extra.elementAt(1);
													bmkuerzel=true;
												}
												str=str.trim();
												if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) 
													{
													str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
													str=str.replaceAll("ß","ss");
												bmkuerzel=true;}
												
												if (bmkuerzel||str.length()>18||namueber==4)  
													
													nl.bemerkungen+="[BM"+(j+1)+":"+str.substring(0, Math.min(18, str.length()))+"]";
												anznh++;
											}
											else {
												
												nl.spielername[j]=sheet.getCell(feldindex[j*6+2],zeile+zeileh).getContents().trim();
												String str=nl.spielername[j];
												boolean bmkuerzel=false;
												if (namueber>0&&feldindex[j*6+4]>0&&sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim().length()>0&& feldindex[j*6+5]>0 && sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>0) {
												if (feldindex[j*6+7]>0&&namueber>1) nl.spielername[j]=sheet.getCell(feldindex[j*6+7],zeile+zeileh).getContents().trim()+" "; else nl.spielername[j]="";
												if (namueber!=4) if (feldindex[j*6+6]>0) {nl.spielername[j]+=sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim();
												if (sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim().length()>0) nl.spielername[j]+=" ";}
												if ((namueber&1)==1&&sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>0) nl.spielername[j]+=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim()+" "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
												else nl.spielername[j]+=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();str=nl.spielername[j];
												if ((namueber&1)==1) {
													if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß")))
													{
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
														
														
													}
													if (str.length()>18) {
														if (namueber>1) str=sheet.getCell(feldindex[j*6+7],zeile+zeileh).getContents().trim()+" "; else str="";
														if (namueber!=4) {
															str+=sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim();
															if (sheet.getCell(feldindex[j*6+6],zeile+zeileh).getContents().trim().length()>0) str+=" ";
														}
														if (sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().length()>1) str+=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim().substring(0,1)+". "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
														else str+=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();bmkuerzel=true;
													} else str=nl.spielername[j];													
												}

												if (namueber==4) {
													nl.spielername[j]=sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim()+" "+sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim().toUpperCase();
													
													str=sheet.getCell(feldindex[j*6+4],zeile+zeileh).getContents().trim();
													if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß")))
													{
														str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
														}
												str=str.toUpperCase()+" "+sheet.getCell(feldindex[j*6+5],zeile+zeileh).getContents().trim();
												}
												}
											nl.index[j]=0;
											if (mer.BMdefault.umlaut && (str.contains("ä")||str.contains("ü")||str.contains("ö")||str.contains("Ä")||str.contains("Ü")||str.contains("Ö")||str.contains("ß"))) 
												{	str=str.replaceAll("ä","ae");str=str.replaceAll("ü","ue");str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","Ae");str=str.replaceAll("Ü","Ue");str=str.replaceAll("Ö","Oe");
													str=str.replaceAll("ß","ss");

												bmkuerzel=true;}
											if (bmkuerzel||str.length()>18||namueber==4) {nl.bemerkungen+="[BM"+(j+1)+":"+str.substring(0, Math.min(18, str.length()))+"]";}
											if (sheet.getCell(feldindex[j*6+2],zeile+zeileh).getContents().trim().length()>0) anznh++;
										}
									}
								}

								// Provisional number is the position in vhzu, whose slot 0 is a
								// placeholder, so the first new entry gets 1.
								nl.nummer=vhzu.size();
								if (feldindex[51]>0&&sheet.getCell(feldindex[51],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+=sheet.getCell(feldindex[51],zeile+zeileh).getContents().trim();
								if (feldindex[52]>0&&sheet.getCell(feldindex[52],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+="["+sheet.getCell(feldindex[52],zeile+zeileh).getContents().trim()+"]";
								if (feldindex[63]>0&&sheet.getCell(feldindex[63],zeile+zeileh).getContents().trim().length()>0) nl.bemerkungen+="[P:"+sheet.getCell(feldindex[63],zeile+zeileh).getContents().trim()+"]";
								// A row is kept only if at least one of its players has a name.
								if (anznh>0) vhzu.add(nl);
								
					

										}
									else
										if (pnr==0&&durchlauf==1) dbvdoppelt.add((String)sheet.getCell(feldindex[3],zeile+zeileh).getContents());
								}

							}} while (zeile+zeileh<maxzeilen-1);
						}
				}
				
				workbook.close();
				// The summary and save always refer to the current class.
				KlasseNeu3 klhelp=(KlasseNeu3)klasse.elementAt(aktKlasse-turnier.minKlasse);
				String dop="";
				if (dbvdoppelt.size()>0) dop="\nEs wurden "+dbvdoppelt.size()+"Paare ignoriert, da mindestens ein Name schon vorhanden war";
				if (vhzu.size()>1) {
					// New entries are appended as one new group, and their provisional numbers are
					// shifted by the old group count times 100. With 3 groups they become 301, 302
					// and so on. grup must be read before the add.
					int grup=klhelp.namen.size()*100;
					for (j=1;j<vhzu.size();j++) {nlh=(NameListeNeu2)vhzu.elementAt((int)j); nlh.nummer+=grup;}
					klhelp.namen.add(vhzu);
					if (turnier.maxKlasse>1)
						JOptionPane.showInternalMessageDialog(desk,"Klasse "+klhelp.bezeichnung+": Es wurden "+anzspein+" Namen zu bestehenden Paarnummern zugeordnet \nund "+(vhzu.size()-1)+" neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
					else
						JOptionPane.showInternalMessageDialog(desk,"Es wurden "+anzspein+" Namen zu bestehenden Paarnummern zugeordnet \nund "+(vhzu.size()-1)+" neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					if (turnier.maxKlasse>1)
						JOptionPane.showInternalMessageDialog(desk,"Klasse "+klhelp.bezeichnung+": Es wurden "+anzspein+" Namen eingelesen und zugeordnet."+dop,"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
					else
						JOptionPane.showInternalMessageDialog(desk,"Es wurden "+anzspein+" Namen eingelesen und zugeordnet."+dop,"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
				}
				int indexl=0;

				try {
					// Dots in the file name become underscores. The file is opened for appending,
					// so each import adds lines after earlier content.
					String datname=new File(dateiname).getName();  datname=datname.replace('.', '_');
					DataOutputStream saveout=new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktKlasse+"_namen.save"),true));
				
				for (i=0;i<klhelp.namen.size();i++) {
					Vector hv=(Vector)klhelp.namen.elementAt(i);
					for (j=0;j<hv.size();j++) {
						nl=(NameListeNeu2)hv.elementAt(j);
						// One line per numbered entry with at least one name: fields are separated
						// by ";" and each line ends with lf.
						if (nl.nummer>0&&(nl.spielername[0].length()>0||nl.spielername[1].length()>0)) {indexl++; saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";"); saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+nl.bemerkungen+";"+nl.bonus+lf);	} } }
			saveout.close();

				} catch (IOException ioe) {ioe.printStackTrace();}
				for (i=turnier.minKlasse;i<=turnier.maxKlasse;i++) dirty[i]=true;
			} catch (Exception e) {System.out.println("ERROR:"+e.getMessage());e.printStackTrace();}
             }
		 }
    
  }
