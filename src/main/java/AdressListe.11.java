import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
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

/**
 * Address list window. This code appends to namen and mnummer together, so an entry's member
 * number sits at the same position in mnummer as the entry in namen.
 */
class AdressListe extends JInternalFrame implements Serializable, Printable {
	Vector namen;
	ClubDatenNeu4 club;
	AdressenModel adressModel;
	TableSorter adresssorter;
	/**
	 * The position in this array is the status value: 0 Gast, 1 Erstmitglied, 2 Zweitmitglied.
	 */
	String[] mit = { "Gast", "Erstmitglied", "Zweitmitglied" };
	String[] grup;
	SimpleDateFormat df2, df2a;
	boolean dirty = false;
	Vector<String> adressenkopf;
	GregorianCalendar heute;
	Vector klasseliste;
	String clubnamstr;
	int[] invers;
	Vector zusatzfelder;
	int helpindex[];
	
	/**
	 * Used both as a regex by String.split and as a delimiter character set by StringTokenizer, so
	 * any new value must mean the same to both.
	 */
	String trenner=";";
	String charset="UTF-8"; 
	Vector mnummer;
	
	boolean showmeldung=true;
	int umod=0;
	String aktclub="";
	
	
	
	// Imports names from a chosen text file: the file's columns are matched to
	// address fields, and the resulting entries are added to the list.
public void importiere() {
		JFileChooser fc = new JFileChooser();
		String[] htmstr = { "txt", "csv" };
		TurnierFilter tf = new TurnierFilter(htmstr, "Text-Datei");
		fc.addChoosableFileFilter(tf);
		fc.setAcceptAllFileFilterUsed(true);
		fc.setFileFilter(tf);
		String direct = System.getProperty("user.dir");
		fc.setCurrentDirectory(new File(direct + "/namen"));
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
		new SimpleDateFormat("yy_MM_dd");
		fc.setSelectedFile(new File(clubnamstr + ".txt"));
		int returnVal = fc.showDialog(null, "Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			try {
				FileInputStream filein = new FileInputStream(file);			
				InputStreamReader instream=new InputStreamReader(filein,charset);
				final BufferedReader in = new BufferedReader(instream);
				String ndat = "";
				ndat=in.readLine();
				// An empty file imports nothing.
				if (ndat == null) {
					in.close();
					return;
				}
				// The header line fixes the column count. String.split drops trailing empty
				// strings, so empty columns at the end of the header are lost.
				String[]felder=ndat.split(trenner);
				final int anzeing=felder.length;
				final int anzein=anzeing;
				// Index 0 ("") means "do not import". Names 1..27 are fixed and their positions
				// are the case numbers below. Entries from 28 on take adressenkopf from element
				// 25, so adressenkopf must hold at least 25 names.
				String[] nfl = new String[adressenkopf.size()+3];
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
				for (int i=28;i<adressenkopf.size()+3;i++) {					
					nfl[i]=adressenkopf.elementAt(i-3);
				}
				final JComboBox cb[] = new JComboBox[anzein];
				final int zuordnung[] = new int[anzein];
				JPanel p = new JPanel();
				GridBagLayout gridb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gridb);
				c.gridx = 0;
				c.gridy = 0;
				JLabel fl0 = new JLabel("Übernehmen");
				gridb.setConstraints(fl0, c);
				p.add(fl0);
				c.gridx = 3;
				c.gridy = 0;
				JLabel fl2 = new JLabel("in Feld");
				gridb.setConstraints(fl2, c);
				p.add(fl2);
				for (int i = 0; i < anzein; i++) {
					final int ii = i;
					cb[i] = new JComboBox();
					cb[i].addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							JComboBox cb0=(JComboBox)e.getSource();
							zuordnung[ii]=cb0.getSelectedIndex();
						}
					});
					for (int j = 0; j < nfl.length; j++) {
						cb[i].addItem(nfl[j]);
					}
					
					// An unknown header leaves the first item (index 0) selected, so that column
					// is not imported. The lines below map known header spellings to field names.
					cb[i].setSelectedItem(felder[i]);
					if (felder[i].equals("Mitg.Nummer"))cb[i].setSelectedItem("Mitgliedsnummer");
					if (felder[i].equals("Nachname"))cb[i].setSelectedItem("Name");
					if (felder[i].equals("Vorname und Adel"))cb[i].setSelectedItem("Vorname");
					if (felder[i].equals("Eintrittsdatum"))cb[i].setSelectedItem("Jahre");
					if (felder[i].equals("Geburtsdatum"))cb[i].setSelectedItem("geb.");
					if (felder[i].equals("Erst/Zweitm."))cb[i].setSelectedItem("Status");
					if (felder[i].equals("Telefon"))cb[i].setSelectedItem("Telefon (p)");
					if (felder[i].equals("Email"))cb[i].setSelectedItem("E-Mail");
					if (felder[i].equals("Handy"))cb[i].setSelectedItem("Mobil");
					zuordnung[i] = cb[i].getSelectedIndex();
					JLabel ul = new JLabel("-->");
					// The box starts checked only when the column was matched to a field.
					JCheckBox ub = new JCheckBox(felder[i], cb[i]
							.getSelectedIndex() > 0);
					ub.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							JCheckBox ub=(JCheckBox)e.getSource();
							if (ub.isSelected()) {
								zuordnung[ii] = cb[ii].getSelectedIndex();
							} else {
								zuordnung[ii] = 0;
							}
						}
					});
					// Index and Bemerkungen columns are never imported and get no row in the
					// dialog.
					if (felder[i].equals("Index")||felder[i].equals("Bemerkungen")) {
						zuordnung[i]=0;
					} else {
						c.anchor = GridBagConstraints.WEST;
						c.gridx = 3;
						c.gridy = i + 1;
						gridb.setConstraints(cb[i], c);
						p.add(cb[i]);
						c.gridx = 2;
						c.gridy = i + 1;
						gridb.setConstraints(ul, c);
						p.add(ul);
						c.gridx = 0;
						c.gridy = i + 1;
						gridb.setConstraints(ub, c);
						p.add(ub);
					}
				}
			
				// The dialog is modal, so the reader stays open until it is closed. The OK handler
				// reads the remaining lines from the same reader.
				final JDialog dia = new JDialog();
				dia.setModal(true);
				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
				JPanel p1 = new JPanel();
				JLabel l01 = new JLabel(
						"Namenimport -- Feldauswahl und -zuordnung");
				l01.setFont(l01.getFont().deriveFont(Font.BOLD, 16));
				p1.add(l01);
				p0.add(p1);
				p0.add(new JScrollPane(p));
				JPanel p2 = new JPanel();
				Button b = new Button();
				p2.add(b.okbutton);
				p2.add(b.cancelbutton);
				p0.add(p2);
				b.cancelbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						String ndat = "";
						do {
						
							try {
								ndat = in.readLine();
							
								if (ndat != null) {
								
									// Delimiters are returned as tokens so empty fields can be
									// seen. A delimiter right after a value only flips helpi2 to
									// even; a delimiter while helpi2 is even is an empty field.
									// Example "a;;b": a goes to column 0, the second ';' empties
									// column 1, b goes to column 2.
									StringTokenizer tok = new StringTokenizer(ndat, trenner, true);
									// The new index is the last entry's index + 1, or 1 for an
									// empty list.
									int helpi = 1;
									if (namen.size() > 0) {
										Adressenneu2 n1 = (Adressenneu2) namen
												.elementAt(namen.size() - 1);
										helpi = n1.index + 1;
									}									
									Adressenneu2 adrn = new Adressenneu2(helpi);
									// -1 marks the status as unset, so the Verbandsabgaben column
									// may derive it. A Status column processed later still
									// overrides it.
									adrn.status = -1;
									// helpi is reused here as the column counter.
									helpi = 0;
									int helpi2 = 0;
									String[] helpstr = new String[adressenkopf.size()+3];
									for (int ii=0;ii<adressenkopf.size()+3;ii++) {
										helpstr[ii]=new String();
										helpstr[ii]="";
															}
									while (tok.hasMoreTokens()) {										
										String eintrag = tok.nextToken();
										if (eintrag.equals(trenner) ) {
											if (helpi2 % 2 == 0) {
												helpstr[zuordnung[helpi]] = "";
												helpi++;
												
											} else {
												helpi2++;
												
											}
										} else {
											helpstr[zuordnung[helpi]] = eintrag;
											
											helpi++;
											helpi2++;
											
										}
									}
									for (int ii=0;ii<28;ii++) {
									}									
									// vector add
									Vector gruppe = new Vector();
									gruppe.addAll(Arrays.asList(grup));
									Vector mitglied = new Vector();
									mitglied.addAll(Arrays.asList(mit));
									Vector functio = new Vector();
									functio.addAll(Arrays.asList(func));
									// Columns are applied in file order. When two columns map to
									// one field, the later column's text is used.
									for (int ii = 0; ii < anzein; ii++) {
										if (zuordnung[ii] > 0) {
											// Fields above 27 are extra fields. ob[3] names the
											// target, ob[2] the type for "vector" targets, and
											// ob[4] the slot in extra. Slots beyond extra's size
											// are skipped.
											if (zuordnung[ii]>27) {
												Object[] ob=(Object[])zusatzfelder.elementAt(helpindex[zuordnung[ii]-28]);
										
												if (((String)ob[3]).equals("flag1")) {
													if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
														adrn.flag1=true;
													} else {
														adrn.flag1=false;
													}
												}
												if (((String)ob[3]).equals("flag2")) {
													if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
														adrn.flag2=true;
													} else {
														adrn.flag2=false;
													}
												}
												if (((String)ob[3]).equals("sonstiges1")) adrn.sonstiges1=helpstr[zuordnung[ii]];
												if (((String)ob[3]).equals("sonstiges2")) adrn.sonstiges2=helpstr[zuordnung[ii]];
												if (((String)ob[3]).equals("vector")) {
													int hi=(Integer)ob[4];
													if (hi<adrn.extra.size()) {
														if (((String)ob[2]).equals("String")) adrn.extra.setElementAt(helpstr[zuordnung[ii]],hi);
														if (((String)ob[2]).equals("Boolean")) {
															if (helpstr[zuordnung[ii]].equals("Ja")||helpstr[zuordnung[ii]].equals("true")) {
																adrn.extra.setElementAt(new Boolean(true),hi);
															} else {
																adrn.extra.setElementAt(new Boolean(false),hi);
															}
														}														
														if (((String)ob[2]).equals("Integer")) adrn.extra.setElementAt(new Integer(Integer.parseInt(helpstr[zuordnung[ii]])),hi);
														if (((String)ob[2]).equals("Date")) {
															Date d=new Date();
															
															if (!helpstr[zuordnung[ii]].equals("")) {
																if (helpstr[zuordnung[ii]].indexOf("-")>0) {
																	d=df2a.parse(helpstr[zuordnung[ii]]);
																} else {
																	d=df2.parse(helpstr[zuordnung[ii]]);
																}
															} else {
																// "01.01.0001" stands for "no date" here and below.
																// An unparsable date throws ParseException, which
																// drops the whole line.
																d=df2.parse("01.01.0001");
															}
															
															adrn.extra.setElementAt(d,hi);
														}
													}
												}						
										}
											switch (zuordnung[ii]) {
											case 1:
												adrn.name = helpstr[1];
												break;
											case 2:
												adrn.vorname = helpstr[2];
												break;
											case 3:
												if (helpstr[3].trim().toLowerCase().equals("w")) {
													adrn.anrede = "Frau";
												} else if (helpstr[3].trim().toLowerCase().equals("m")) {
													adrn.anrede = "Herr";
												} else {
													adrn.anrede = helpstr[3].trim();
												}
												break;
											case 4:
												adrn.titel = helpstr[4];
												break;
											case 5:
												adrn.plz = helpstr[5];
												break;
											case 6:
												adrn.ort = helpstr[6];
												break;
											case 7:
												adrn.strasse = helpstr[7];
												break;
											case 8:
												adrn.tel[0] = helpstr[8];
												break;
											case 9:
												adrn.tel[1] = helpstr[9];
												break;
											case 10:
												adrn.fax[0] = helpstr[10];
												break;
											case 11:
												adrn.fax[1] = helpstr[11];
												break;
											case 12:
												adrn.email[0] = helpstr[12];
												break;
											case 13:
												adrn.email[1] = helpstr[13];
												break;
											case 14:
												if (!helpstr[14].equals("")) {
													try {
														if (helpstr[14].indexOf("-")>0) {
															adrn.geb.setTime(df2a.parse(helpstr[14]));
														} else {
															adrn.geb.setTime(df2.parse(helpstr[14]));
														}
													} catch (Exception ee) {
														adrn.geb.setTime(df2.parse("01.01.0001"));
													}
												} else {
													adrn.geb.setTime(df2.parse("01.01.0001"));
												}
												break;
											case 15:
												adrn.club = helpstr[15];												
												if (adrn.club.length()>0 && adrn.status==-1) {
													if (adrn.club.equals(club.name)) {
														adrn.status=1;
													} else {
														adrn.status=2;
													}
												}
												break;
											case 16:
												if (!helpstr[16].equals("")) {
													try {
														// Dotted values take the last part as year and the
														// one before it as month. Example: "15.03.1998"
														// gives 3*10000+1998 = 31998. A plain number is
														// subtracted from eintritt instead. Any parse
														// failure leaves eintritt as it was.
														if (helpstr[16].indexOf(".")>0) {
															int hi=Integer.parseInt(helpstr[16].substring(helpstr[16].lastIndexOf(".")+1));
															int hi2=1;
															if (helpstr[16].lastIndexOf(".")>0) {
																String hstr=helpstr[16].substring(0,helpstr[16].lastIndexOf("."));
																if (hstr.indexOf(".")>0) {
																	hi2=Integer.parseInt(hstr.substring(hstr.lastIndexOf(".")+1));
																} else {
																	hi2=Integer.parseInt(hstr);
																}																
															}
															adrn.eintritt=hi2*10000+hi;
														} else {
														
															adrn.eintritt-=Integer
																.parseInt(helpstr[16]);
														}
													} catch (Exception e2) {

													}
												}
												break;
											case 17:
												// Quotes are stripped. Unknown text falls back to
												// "E" = 1, "Z" = 2, or otherwise 0.
												helpstr[17]= helpstr[17].replaceAll("\"","");
												adrn.status=mitglied.indexOf(helpstr[17]);
												if (mitglied.indexOf(helpstr[17])<0) {
													if (helpstr[17].equals("E")) {
														adrn.status=1;
													} else if (helpstr[17].equals("Z")) {
														adrn.status=2;
													} else {
														adrn.status=0;
													}	
												}
													
												break;
											case 18:
												adrn.function = functio.indexOf(helpstr[18]);
												if (adrn.function < 0)
													adrn.function = 0;
												break;
											case 19:
												// An unknown group name gives -1.
												adrn.gruppe = gruppe.indexOf(helpstr[19]);
												break;
											case 20:
												if (helpstr[20].toLowerCase().equals("ja")||helpstr[20].equals("J")||helpstr[20].equals("j")||helpstr[20].toLowerCase().equals("true")||helpstr[20].equals("1")) {
													adrn.cpsammler=true;
												} else { 
													adrn.cpsammler=false;
												}
												break;
											case 21:
												if (!helpstr[21].equals("")) {
													adrn.mp = Integer.parseInt(helpstr[21]);
												}
												break;
											case 22:
												if (!helpstr[22].equals("")) {
													adrn.cp = Integer.parseInt(helpstr[22]);
												}
												break;
											case 23:
												if (!helpstr[23].equals("")) {
													adrn.restcp = Integer.parseInt(helpstr[23]);
												}
												break;
											case 24:
												if (!helpstr[24].equals("")) {
													adrn.externcp = Integer.parseInt(helpstr[24]);
												}
												break;
											case 25:
												if (!helpstr[25].equals("")) {
													if (helpstr[25].indexOf("-")>0) {
														adrn.lastcp.setTime(df2a.parse(helpstr[25]));
													} else {
														adrn.lastcp.setTime(df2.parse(helpstr[25]));
													}
												}
												break;
											case 26:
												adrn.mitgliedsnummer = helpstr[26].trim();
												break;
											case 27:
												if (!helpstr[27].equals("")) {
													// Only "true", in any case, is read as true.
													adrn.aufstieg = Boolean.parseBoolean(helpstr[27]);
												}
												break;
											default:
												break;
										}
									}
								}
									// Entries with an empty member number are never treated as
									// duplicates. A duplicate is dropped. The message appears only
									// if the entry would otherwise have been added.
									if (mnummer.contains(adrn.mitgliedsnummer)&&adrn.mitgliedsnummer.length()>0) {
										Adressenneu2 adhelp=(Adressenneu2)namen.elementAt(mnummer.indexOf(adrn.mitgliedsnummer));
										if (showmeldung && (adrn.status==1 || umod==0)) JOptionPane.showMessageDialog(null,"Mit der für "+adrn.vorname+" "+adrn.name+" eingelesenen DBV-Nummer existiert schon ein Eintrag in der Namensliste: \n"+adhelp.vorname+" "+adhelp.name+"\nDer neue Eintrag wird ignoriert und nicht übernommen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
									} else {
										// With umod 1 the club is set to aktclub and only status 1
										// entries are added. With umod 0 every entry is added.
										if (umod==1) adrn.club=aktclub;
										if (adrn.status==1 || umod==0) {
											namen.add(adrn);
									
											mnummer.add(adrn.mitgliedsnummer);
									
											// Every zugehoerig list gets mo zeros followed by the
											// group, giving mo+1 entries. When classes already
											// exist, mo follows the first one's length so all
											// lists stay equally long.
											int mo = heute.get(Calendar.MONTH);
											KlassezuNeu klz = new KlassezuNeu();
											if (klasseliste.size() > 0) {
												mo = ((KlassezuNeu) klasseliste
														.elementAt(0)).zugehoerig
														.size() - 1;
											}
											klz.index = adrn.index;
											klz.name = adrn.anrede + " "
													+ adrn.vorname + " "
													+ adrn.name;
									
											// Placeholder entries are created for indices between
											// the list end and the new index.
											for (int j = klasseliste.size() + 1; j < adrn.index; j++) {
												KlassezuNeu k = new KlassezuNeu();
												k.index = j;
												for (int iii = 0; iii < mo; iii++)
													k.zugehoerig.add(new Integer(0));
												k.zugehoerig.add(new Integer(adrn.gruppe));
												klasseliste.add(k);
											}
											for (int iii = 0; iii < mo; iii++) {
												klz.zugehoerig.add(new Integer(0));
											}
											klz.zugehoerig.add(new Integer(adrn.gruppe));
									
											// The entry is appended past the end, otherwise it
											// replaces the element at its index.
											if (klz.index >= klasseliste.size()) {
												klasseliste.add(klz);
											} else {
												klasseliste.setElementAt(klz, klz.index);
											}
										}
									}								
							
								}
							} catch (IOException e2) {
								
							} catch (ParseException e3) {
								
							}
							
						} while (ndat != null);						
						
						dia.dispose();
						adressModel
								.fireTableChanged(new TableModelEvent(
										adressModel));
						dirty = true;
						
						// Three sorts run in a row. The last one sets the final order; earlier
						// ones decide ties only if the sorter keeps equal rows in place.
						adresssorter.sortByColumn(invers[4], true);
						
						adresssorter.sortByColumn(invers[2], true);
						
						adresssorter.sortByColumn(invers[5], true);
						
					}
				});
				dia.getContentPane().add(p0);
				dia.pack();
				dia.setVisible(true);
				// This runs after the modal dialog closes, whether by OK or Cancel.
				in.close();
			} catch (FileNotFoundException e1) {
			} catch (IOException e1) {
			}
	
		}
	
	}
	
	
}
