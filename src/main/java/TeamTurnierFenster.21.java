import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, 
PropertyChangeListener, Printable
{
	/* kodierung =
	   0 - Standardkodierung
	   1 - UTF-8
	*/
	int kodierung=0;

	/* namueber =
	   0 - Feld "Teilnehmer"
	   1 - Titel Vorname Name
	   2 - Anrede Titel Name
	   3 - Anrede Titel Vorname Name
	*/
	
	int namueber=0;

	/**
	 * Reads a CSV entry list into the team classes and can sync the name file. modus bit 1 reads
	 * teams into the classes and bit 2 syncs the name file; both can be combined, e.g. 3. Any
	 * exception ends the import with an error dialog, and changes made up to that point are kept.
	 */
	public void getteilnehmer(int modus) {
		JFileChooser fc = new JFileChooser();
		TurnierFilter filter;

		
		filter = new TurnierFilter("csv","\"Meldelisten\"");
		fc.addChoosableFileFilter(filter);
		fc.setAcceptAllFileFilterUsed(false);

		String direct=System.getProperty("user.dir");
		// The chooser starts in the export folder below the working directory and offers only CSV
		// files.
		fc.setCurrentDirectory(new File(direct+"/export"));

		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
		
		int returnVal = fc.showDialog(desk, "Namen einlesen");
		boolean readok=false;

		if (returnVal==JFileChooser.APPROVE_OPTION) {
			File fileein = fc.getSelectedFile();
			try {
				FileInputStream filein;
				InputStreamReader instream;
				BufferedReader in;
				String instr;
				String[] eingelesen;

				String namdat="";

				//Steuercodemodus
				//2-Namensdatei abgleichen
				//1-Teilnehmer in die Klassen einlesen
				boolean einmodus = (modus & 2)==2;
				boolean einmodus2 = (modus & 1)==1;

				// turnier.datumstring holds the name-file name under "namen/". Without one,
				// mer.namendatei is taken if that file exists; otherwise the name stays empty.
				if (turnier.datumstring.equals("")) {
					if (new File("namen/"+mer.namendatei).exists()) {
						turnier.datumstring=mer.namendatei;
						namdat=mer.namendatei;
					} else {
						turnier.datumstring="";
						namdat="";
					}
				} else {
					namdat=turnier.datumstring;
					if (!(new File("namen/"+namdat).exists())) {
						JOptionPane.showInternalMessageDialog(desk,
															  "Dem Turnier ist die nicht vorhandenen Datei "+namdat+
															  "zugeordnet.\n\nDie neu eingelesenen Namen werden als Gäste markiert",
															  "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
						// The assigned file is missing, so fall back to mer.namendatei and switch
						// off the name-file sync for this import.
						namdat=mer.namendatei;
						einmodus=false;
					}
				}

				AdressListe adr = new AdressListe(mer,namdat);

				Vector[] vhzu = new Vector[turnier.maxKlasse+1]; 
				Vector[] pnrv = new Vector[turnier.maxKlasse+1];
				Vector[] pnrv2 = new Vector[turnier.maxKlasse+1];

				int mkl=turnier.maxKlasse;
				if (turnier.minKlasse==0) mkl=0;

				// With minKlasse 0 only class 0 is prepared, matching the import below that puts
				// every row into class 0. klasse is indexed from minKlasse, hence ii-minKlasse.
				for (int ii=turnier.minKlasse; ii<=mkl; ii++) {
					pnrv[ii] = new Vector();
					pnrv2[ii] = new Vector();

					KlasseNeu3 klh = klasse.elementAt(ii-turnier.minKlasse);

					// Before reading, every numbered team is emptied and its number put into pnrv,
					// the pool pass 1 assigns from. Their DBV numbers leave dbvnrliste; imported
					// players add theirs back. Class 0 numbers are never tracked there.
					if (einmodus2) {
						Vector teamnamen = (Vector)klh.namen.elementAt(0);
						Vector paarnamen = (Vector)klh.namen.elementAt(1);

						for (int i=0; i<teamnamen.size(); i++) {
							Vector vh = (Vector)teamnamen.elementAt(i);
							for (int j=0; j<vh.size(); j++) {
								TeamListeNeu3 nlh = (TeamListeNeu3)vh.elementAt(j);

								if (nlh.teamnummer>0) {
									pnrv[ii].add(new Integer(nlh.teamnummer));

									for (int k=0; k<8; k++) {
										if (!nlh.mnr[k].isEmpty() && ii>0) {
											try {
												int dbvnrh=Integer.parseInt(nlh.mnr[k]);
												if (dbvnrh>0) {
													dbvnrliste.remove(Integer.valueOf(dbvnrh));
												}
											} catch (Exception dbvex) {}
										}
									}

									nlh.index[0]=0;
									nlh.index[1]=0;
									nlh.spielername[0]="";
									nlh.spielername[1]="";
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

						for (int i=0; i<paarnamen.size(); i++) {
							Vector vh = (Vector)paarnamen.elementAt(i);
							for (int j=0; j<vh.size(); j++) {
								// Entries of the older NameListeNeu type are converted in place
								// first. The exact class name is compared, so the cast below sees
								// only NameListeNeu2.
								if (vh.elementAt(j).getClass().getName().equals("NameListeNeu")) {
									NameListeNeu2 nlhn = new NameListeNeu2(2);
									vh.setElementAt(nlhn.konvertNamen((NameListeNeu)(vh.elementAt(j))),j);
								}

								NameListeNeu2 nlh = (NameListeNeu2)vh.elementAt(j);

								if (nlh.nummer>0) {
									nlh.index[0]=0;
									nlh.index[1]=0;
									nlh.spielername[0]="";
									nlh.spielername[1]="";
									nlh.dbvnr[0]="";
									nlh.dbvnr[1]="";
								}
							}
						}
					}
				}


				Random zufall = new Random(); 
				GregorianCalendar heute = new GregorianCalendar();

				// Two passes over the same file. Pass 0 writes every row that carries its own
				// Start-Nr, removes that number from the free pool pnrv and syncs the name file.
				// Pass 1 repeats those rows, detects duplicates and only then hands out random
				// free numbers to rows without one. This way a row without a number can never take
				// a number that a later row asks for explicitly.
				for (int durchlauf=0; durchlauf<2; durchlauf++) {
					

					filein = new FileInputStream(fileein);
					// kodierung 1 reads UTF-8; any other value uses the platform default charset.
					if (kodierung==1) {
						instream = new InputStreamReader(filein,"utf-8");
					} else {
						instream = new InputStreamReader(filein);
					}
					in = new BufferedReader(instream);

					// Lines before the header are skipped; the header is the first line containing
					// "DBV-Nr.". If there is none, readLine returns null and the outer catch
					// reports the error.
					do {
						instr=in.readLine();
					} while (instr.indexOf("DBV-Nr.")<0);

					// All double quotes are dropped before splitting, so a field must not contain
					// ';' even when quoted. The -1 limit keeps trailing empty fields so column
					// positions stay valid.
					instr=instr.replaceAll("\"","");
					eingelesen=instr.split(";",-1);

					int [] feldindex = new int[72];
					int zeile=0;

					for (int i=0; i<72; i++) {
						feldindex[i]=-1;
					}
					
					for (int i=0; i<eingelesen.length; i++) {
						if (eingelesen[i].equals("Nr.")) {
							feldindex[0]=i; };
						if (eingelesen[i].equals("Start-Nr.")) {
							feldindex[1]=i; };
						if (eingelesen[i].equals("NPC")) {
							feldindex[60]=i; };
						if (eingelesen[i].equals("NPC Name")) {
							feldindex[61]=i; };
						if (eingelesen[i].equals("NPC Vorname")) {
							feldindex[62]=i; };
						if (eingelesen[i].equals("Kategorie")) {
							feldindex[63]=i; };

						// Header column map. For player j (1..8) the columns Teilnehmer, DBV-Nr.,
						// Name, Vorname, Titel and Anrede go to j*6-4 .. j*6+1, i.e. 2..7 for
						// player 1 and 44..49 for player 8. With the zero-based j used below this
						// is j*6+2 .. j*6+7. Other headers use 0, 1, 50..53 and 60..63; -1 marks a
						// missing column.
						for (int j=1; j<9; j++) {
							if (eingelesen[i].equals("Teilnehmer "+j))
								feldindex[j*6-4]=i;
							if (eingelesen[i].equals("DBV-Nr. "+j))
								feldindex[j*6-3]=i;
							if (eingelesen[i].equals("Name "+j))
								feldindex[j*6-2]=i;
							if (eingelesen[i].equals("Vorname "+j))
								feldindex[j*6-1]=i;
							if (eingelesen[i].equals("Titel "+j))
								feldindex[j*6]=i;
							if (eingelesen[i].equals("Anrede "+j))
								feldindex[j*6+1]=i;
						}; 

						if (eingelesen[i].equals("Klasse")) {
							feldindex[50]=i; };
						if (eingelesen[i].equals("Bemerkung")) {
							feldindex[51]=i; };
						if (eingelesen[i].equals("Info")) {
							feldindex[52]=i; };
						if (eingelesen[i].equals("Teamname")) {
							feldindex[53]=i; };
					}

					for (int i=0; i<turnier.maxKlasse+1; i++) {
						vhzu[i] = new Vector();
						// Placeholder at position 0, so a new team's provisional number
						// vhzu.size() starts at 1, and size()>1 later means at least one new team.
						vhzu[i].add(new TeamListeNeu3());
					}
					
					do {
						instr=in.readLine();
						zeile++;
						
						if (instr != null) {
							instr=instr.replaceAll("\"","");
							eingelesen=instr.split(";",-1);
							int[] pindex = new int [8];

							// Name-file sync runs only in pass 0, so each row is compared or added
							// once.
							if (einmodus && durchlauf==0) {
								for (int j=0; j<8; j++) {
									if ((feldindex[j*6+3]>=0)&&
										(eingelesen[feldindex[j*6+3]].length()>0)){	

										int dbvnr=0;
										try {
											dbvnr=Integer.parseInt(eingelesen[feldindex[j*6+3]]);
										} catch (Exception dbvex) {}

										int dbvnrindex=
											adr.mnummer.indexOf(eingelesen[feldindex[j*6+3]].trim());

										// A number counts as known only if it parses to a positive
										// int and is in adr.mnummer; otherwise the else branch
										// appends a new entry.
										if (dbvnrindex>=0 && dbvnr>0) {
											//Namensdatei vorhanden
											Adressenneu2 adn =
												(Adressenneu2)adr.namen.elementAt(dbvnrindex);

											pindex[j]=adn.index;

											//eingelesene Namensfelder trimmen

											eingelesen[feldindex[j*6+4]]=
												eingelesen[feldindex[j*6+4]].trim();
											eingelesen[feldindex[j*6+5]]=
												eingelesen[feldindex[j*6+5]].trim();
											eingelesen[feldindex[j*6+6]]=
												eingelesen[feldindex[j*6+6]].trim();
											eingelesen[feldindex[j*6+7]]=
												eingelesen[feldindex[j*6+7]].trim();

											if (adn.name.equals(eingelesen[feldindex[j*6+4]])&&
												adn.vorname.equals(eingelesen[feldindex[j*6+5]])&&
												adn.titel.equals(eingelesen[feldindex[j*6+6]])&&
												adn.anrede.equals(eingelesen[feldindex[j*6+7]])) {

												System.out.println("Vorhanden + OK");
												//Adresse konsistent

											} else {

												JPanel p1=new JPanel();

												GridBagLayout gb = new GridBagLayout();
												GridBagConstraints c=new GridBagConstraints();

												p1.setLayout(gb);

												JLabel l1=new JLabel(
																	 "Der eingelesene Name stimmt nicht mit dem gespeicherten überein!");
								
												c.gridx=0;
												c.gridy=0;
												c.gridwidth=5;
												c.insets=new Insets(5,0,5,0);
												gb.setConstraints(l1, c);
												p1.add(l1);

												JLabel l2=new JLabel(
																	 "Bitte die in der Namensdatei zu ändernden Felder markieren.");
								
												c.gridx=0;
												c.gridy=1;
												c.gridwidth=5;
												c.insets=new Insets(5,5,5,5);
												gb.setConstraints(l2, c);
												p1.add(l2);

												JLabel l3=new JLabel("Feld");
								
												c.gridx=0;
												c.gridy=2;
												c.gridwidth=1;
												c.insets=new Insets(0,5,5,5);
												gb.setConstraints(l3, c);
												p1.add(l3);

												JLabel l4=new JLabel("vorhandener Eintrag");
												c.gridx=1;
												c.gridy=2;
												gb.setConstraints(l4, c);
												p1.add(l4);

												JLabel l5=new JLabel("eingelesener Eintrag");
												c.gridx=2;
												c.gridy=2;
												gb.setConstraints(l5, c);
												p1.add(l5);

												JLabel l5z=new JLabel("Feld aktualisieren");
												c.gridx=3;
												c.gridy=2;
												gb.setConstraints(l5z, c);
												p1.add(l5z);

												JLabel l5n=new JLabel("Name: ");
												c.gridx=0;
												c.gridy=3;
												c.gridwidth=1;
												c.insets=new Insets(0,0,0,0);
												gb.setConstraints(l5n, c);
												p1.add(l5n);
												JTextField nf1=new 
													JTextField(eingelesen[feldindex[j*6+4]],10);
												JTextField af1=new JTextField(adn.name,10);
												JCheckBox rbn1=new 
													JCheckBox("",!adn.name.equals
															  (eingelesen[feldindex[j*6+4]]));
												c.gridx=1;
												c.gridy=3;
												gb.setConstraints(af1,c);
												p1.add(af1);

												c.gridx=3;
												c.gridy=3;
												gb.setConstraints(rbn1,c);
												p1.add(rbn1);

												c.gridx=2;
												c.gridy=3;
												gb.setConstraints(nf1,c);
												p1.add(nf1);


												JLabel l6=new JLabel("Vorname: ");
												c.gridx=0;
												c.gridy=4;
												c.gridwidth=1;
												gb.setConstraints(l6, c);
												p1.add(l6);
								
												JTextField nf2=new 
													JTextField(eingelesen[feldindex[j*6+5]],10);
												JTextField af2=new JTextField(adn.vorname,10);
												JCheckBox rbn2=new 
													JCheckBox("",!adn.vorname.equals
															  (eingelesen[feldindex[j*6+5]]));
												c.gridx=1;
												c.gridy=4;
												gb.setConstraints(af2,c);
												p1.add(af2);

												c.gridx=3;
												c.gridy=4;
												gb.setConstraints(rbn2,c);
												p1.add(rbn2);

												c.gridx=2;
												c.gridy=4;
												gb.setConstraints(nf2,c);
												p1.add(nf2);

												JLabel l7=new JLabel("Titel: ");
												c.gridx=0;
												c.gridy=5;
												c.gridwidth=1;
												gb.setConstraints(l7, c);
												p1.add(l7);

												JTextField nf3=new 
													JTextField(eingelesen[feldindex[j*6+6]],10);
												JTextField af3=new JTextField(adn.titel,10);
												JCheckBox rbn3=new 
													JCheckBox("",!adn.titel.equals
															  (eingelesen[feldindex[j*6+6]]));
												c.gridx=1;
												c.gridy=5;
												gb.setConstraints(af3,c);
												p1.add(af3);

												c.gridx=3;
												c.gridy=5;
												gb.setConstraints(rbn3,c);
												p1.add(rbn3);

												c.gridx=2;
												c.gridy=5;
												gb.setConstraints(nf3,c);
												p1.add(nf3);


												JLabel l8=new JLabel("Anrede: ");
												c.gridx=0;
												c.gridy=6;
												gb.setConstraints(l8, c);
												p1.add(l8);

												JTextField nf4=new 
													JTextField(eingelesen[feldindex[j*6+7]],10);
												JTextField af4=new JTextField(adn.anrede,10);
												JCheckBox rbn4=new 
													JCheckBox("",
															  !adn.anrede.equals
															  (eingelesen[feldindex[j*6+7]]));
												c.gridx=1;
												c.gridy=6;
												gb.setConstraints(af4,c);
												p1.add(af4);

												c.gridx=3;
												c.gridy=6;
												gb.setConstraints(rbn4,c);
												p1.add(rbn4);

												c.gridx=2;
												c.gridy=6;
												gb.setConstraints(nf4,c);
												p1.add(nf4);


												JOptionPane.showInternalMessageDialog
													(desk,p1,"Aktualisierung Namensdatei",
													 JOptionPane.QUESTION_MESSAGE);

												// Change record: timestamp, address index, then the
												// names of the fields taken over. Boxes are
												// pre-checked for fields that differ. Only the
												// checkbox states are read after the dialog, and the
												// values taken over are the imported ones.
												Vector changen = new Vector();	
												changen.add(heute.getTime());
												changen.add(new Integer(adn.index));
												boolean changeb=false;

												if (rbn1.isSelected()) {
													adn.name=
														eingelesen[feldindex[j*6+4]];
													adr.dirty=true;
													changeb=true;
													changen.add("Name");
												}
												if (rbn2.isSelected()) {
													adn.vorname=
														eingelesen[feldindex[j*6+5]];
													adr.dirty=true;
													changeb=true;
													changen.add("Vorname");
												}
												if (rbn3.isSelected()) {
													adn.titel=
														eingelesen[feldindex[j*6+6]];
													adr.dirty=true;
													changeb=true;
													changen.add("Titel");
												}
												if (rbn4.isSelected()) {
													adn.anrede=
														eingelesen[feldindex[j*6+7]];
													adr.dirty=true;
													changeb=true;
													changen.add("Anrede");
												}

												// adr.change[0] lists address indices; adr.change[1]
												// at the same position holds the list of change
												// records for that address.
												if (changeb) {
													Vector hv=(Vector)adr.change.elementAt(0);
													Vector hv2=(Vector)adr.change.elementAt(1);
														
													int hi=hv.indexOf(new Integer(adn.index));
													if (hi>=0) {
														Vector hv3=(Vector)hv2.elementAt(hi);
														hv3.add(changen);
													} else {
														hv.add(new Integer(adn.index));
														Vector hh=new Vector();
														hv2.add(hh);
														hh.add(changen);
													}
												}
											}
										} else {
											Adressenneu2 adn;
											
											if (adr.namen.size()>0) {
												// The new address index is one more than the last
												// entry's index, or 1 for an empty list, so the last
												// entry is taken to have the highest index.
												adn= new Adressenneu2((((Adressenneu2)(adr.namen.lastElement())).index)+1);
											} else {
												adn = new Adressenneu2(1);
											}

											adn.name=eingelesen[feldindex[j*6+4]].trim();
											adn.vorname=eingelesen[feldindex[j*6+5]].trim();
											adn.titel=eingelesen[feldindex[j*6+6]].trim();
											adn.anrede=eingelesen[feldindex[j*6+7]].trim();
											adn.mitgliedsnummer=eingelesen[feldindex[j*6+3]].trim();
											
											adr.namen.add(adn);
											adr.mnummer.add(eingelesen[feldindex[j*6+3]].trim());

											//Index fuer Teamlisteneintrag setzen
											pindex[j]=adn.index;
											adr.dirty=true;
										}
									}
								}
							}
							
							if (einmodus2 
								&& (feldindex[0]>=0)
								&&(eingelesen[0].trim().length()>0)) {
								int klnr=aktKlasse;
								KlasseNeu3 kl;

								// An unparsable Klasse falls back to the current class. With
								// minKlasse above 0, numbers outside minKlasse..maxKlasse also go
								// to the current class; with minKlasse 0 every row goes to class
								// 0.
								if (feldindex[50]>=0) {
									try {
										klnr=Integer.parseInt(eingelesen[feldindex[50]].trim());
									} catch (NumberFormatException nfe) {
										klnr=aktKlasse;
										System.out.println("ERR: KlasseNeu3:"+klnr);
									}

									//Klassen nummeriert von 1-x

									if (turnier.minKlasse>0) {
										if (klnr>=turnier.minKlasse && 
											klnr<=turnier.maxKlasse) {
											kl=(KlasseNeu3) klasse.elementAt(klnr-turnier.minKlasse);
										} else {
											kl=(KlasseNeu3) aktklasse;
											klnr=aktKlasse; //Alle Teilnehmer in aktuelle Klasse
										}
									} else {
										klnr=0;
										kl=(KlasseNeu3) klasse.elementAt(0);
									}

								} else {
									kl=(KlasseNeu3) aktklasse;
								}
									
								int pnr=zeile;

								if (feldindex[1]>=0) {
									if (eingelesen[feldindex[1]].trim().length()>0) {
										// A non-numeric Start-Nr throws here and ends the whole
										// import in the outer catch.
										pnr=Integer.parseInt
											(eingelesen[feldindex[1]].trim());

										//Nummer schon vergeben?
										if (pnrv2[klnr].contains(new Integer(pnr))) {

											String pna=eingelesen[feldindex[2]];
											// Label for the duplicate message: "Team " plus the
											// Teilnehmer 1 and Teilnehmer 2 columns (indices 2 and
											// 8).
											pna="Team "+pna+" - "+eingelesen[feldindex[8]];

											if (turnier.maxKlasse>1) {
												JOptionPane.showInternalMessageDialog
													(desk, "Klasse "+kl.bezeichnung+
													 ": Die Teamnummer "+pnr+
													 " wurde 2 mal vergeben!\n" +
													 "Dem "+pna+
													 " wird eine freie Nummer zugewiesen.",
													 "Merlin - Fehlermeldung",
													 JOptionPane.ERROR_MESSAGE);
											} else {
												JOptionPane.showInternalMessageDialog
													(desk, "Die Teamnummer "+pnr+
													 " wurde 2 mal vergeben!\n" +
													 "Dem "+pna+
													 " wird eine freie Nummer zugewiesen.",
													 "Merlin - Fehlermeldung",
													 JOptionPane.ERROR_MESSAGE);
											}

											int anzfrei = pnrv[klnr].size();

											if (anzfrei>0 && durchlauf==1) {
												pnr=(Integer)(pnrv[klnr].elementAt
															  (zufall.nextInt(anzfrei)));
											} else {
												pnr=-1; //Eintrag wird nicht genommen
											}
										}

										if (durchlauf==1 && pnr>0) {
											pnrv2[klnr].add(new Integer(pnr));
										}
									}
									else {
										// Rows without a Start-Nr get a number only in pass 1,
										// after pass 0 has removed all explicitly requested
										// numbers from pnrv.
										if (durchlauf==1) {
											int anzfrei = pnrv[klnr].size();

											if (anzfrei>0) {
												pnr=(Integer)(pnrv[klnr].elementAt
															  (zufall.nextInt(anzfrei)));
											} else {
												pnr=-1; //Eintrag wird nicht genommen
											}
										} else {
											pnr=-1; //Eintrag wird nicht genommen
										}
									}
								} else {
									// Without a Start-Nr column every row becomes a new team,
									// appended at the end in pass 1.
									pnr=-1; //Eintrag wird nicht genommen
								}
								
								Vector teamnamen = (Vector)kl.namen.elementAt(0);
								Vector paarnamen = (Vector)kl.namen.elementAt(1);

								if (pnr>=0) {
									// Slot layout: team number pnr lives in block pnr/block at
									// position pnr%block. With block 10, number 23 is block 2,
									// slot 3. Missing blocks and slots are filled with empty
									// entries so elementAt stays in range.
									for (int i=teamnamen.size(); i<=(pnr/kl.block); i++) {
										Vector vh1 = new Vector();
										vh1.add(new TeamListeNeu3());
										teamnamen.add(vh1);
									}

									Vector vh = (Vector)teamnamen.elementAt(pnr/kl.block);	

									for (int i=vh.size(); i<=(pnr%kl.block); i++) {
										vh.add(new TeamListeNeu3());
									}

									TeamListeNeu3 nl = (TeamListeNeu3) vh.elementAt(pnr%kl.block);

									// Cleared before the player loop appends BM tags, so when pass
									// 1 rewrites the same slot the tags from pass 0 are not
									// repeated.
									nl.bemerkungen[1]=""; 

									//Spieler im Team
									for (int j=0; j<8; j++) {
										String str="";

										if (feldindex[j*6+2]>=0) {
											boolean bmkuerzel=false;

											int dbvnrindex=-1;
											int dbvnr=0;
		
											try {
												dbvnr=Integer.parseInt(eingelesen[feldindex[j*6+3]].trim());
											} catch (Exception dbvex) {}

											dbvnrindex=adr.mnummer.indexOf(eingelesen[feldindex[j*6+3]].trim());
											pindex[j]=0;

											// International form: the display name is "Vorname
											// NAME" and the BM string "NAME Vorname". Since the
											// string is uppercased, umlauts are replaced in upper
											// case (AE, SS) when enabled.
											if (setinternational) {
												nl.spielername[j]=eingelesen[feldindex[j*6+5]].trim();
												nl.spielername[j]+=" "+eingelesen[feldindex[j*6+4]].trim().toUpperCase();
												nl.spielername[j]=nl.spielername[j].trim();
												str=eingelesen[feldindex[j*6+4]].trim();
												if (mer.BMdefault.umlaut) {
													str=str.replaceAll("ä","ae");
													str=str.replaceAll("ü","ue");
													str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","AE");
													str=str.replaceAll("Ü","UE");
													str=str.replaceAll("Ö","OE");
													str=str.replaceAll("ß","SS");
												}
												str=str.toUpperCase();
												str+= " "+eingelesen[feldindex[j*6+5]].trim();
												str=str.trim();
											} else {
												if (namueber==1) {
													nl.spielername[j] = eingelesen[feldindex[j*6+6]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " ";
													}

													nl.spielername[j]+=eingelesen[feldindex[j*6+5]].trim()+" "+
														eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==2) {
													nl.spielername[j] = eingelesen[feldindex[j*6+7]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " "+eingelesen[feldindex[j*6+6]].trim();
													}

													nl.spielername[j]+=" "+eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==3) {
													nl.spielername[j] = eingelesen[feldindex[j*6+7]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " "+eingelesen[feldindex[j*6+6]].trim();
													}

													nl.spielername[j]+=" "+eingelesen[feldindex[j*6+5]].trim()+" "+
														eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==0) {
													nl.spielername[j]=eingelesen[feldindex[j*6+2]].trim();
												}

												str=nl.spielername[j];

												// Bit 0 of namueber means the first name is part of
												// the name (1, 3) and bit 1 the salutation (2, 3);
												// Titel is included for all of 1..3.
												if ((namueber&1)==1) {
													if (mer.BMdefault.umlaut && 
														(str.contains("ä") ||
														 str.contains("ü") ||
														 str.contains("ö") ||
														 str.contains("Ä") ||
														 str.contains("Ü") ||
														 str.contains("Ö") ||
														 str.contains("ß"))) {
														str=str.replaceAll("ä","ae");
														str=str.replaceAll("ü","ue");
														str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");
														str=str.replaceAll("Ü","Ue");
														str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													}

													// Names over 18 characters are shortened to "Anrede
													// Titel V, Name". The salutation appears only when
													// bit 1 is set, and the initial only when the first
													// name has at least two characters. 18 is also the
													// cut length in the BM tag.
													if (str.length()>18) {

														if ((namueber&2)==2)
															str=eingelesen[feldindex[j*6+7]].trim()+" ";
														else
															str="";
		
														if (eingelesen[feldindex[j*6+6]].trim().length()>0)
															str+=eingelesen[feldindex[j*6+6]].trim()+" ";
		
														if (eingelesen[feldindex[j*6+5]].trim().length()>1)
															str+=eingelesen[feldindex[j*6+5]].trim().
																substring(0,1)+ ", ";

														str+= eingelesen[feldindex[j*6+4]].trim();
														bmkuerzel=true;
													} else {
														str=nl.spielername[j];
													}
												}
											}

											// A positive DBV number found in the name file
											// replaces the names from the row with the stored
											// ones. With namueber 0 and no international form, the
											// row's Teilnehmer field is kept.
											if (((namueber>0)||setinternational)&&
												(dbvnr>0)&&(dbvnrindex>=0)&&
												(eingelesen[feldindex[j*6+3]].trim().length()>0)) {

												bmkuerzel=false;
												//Namensdatei vorhanden
												Adressenneu2 adn =
													(Adressenneu2)adr.namen.elementAt(dbvnrindex);

												pindex[j]=adn.index;
												int testi=0;
												if (adn.cpsammler) testi=1;
												if (adn.aufstieg) testi|=2;
												// Packs three values into one int: the index, one
												// decimal digit of status and a flag digit (1 =
												// cpsammler, 2 = aufstieg). Example: index 42,
												// status 3, cpsammler only gives (420+3)*10+1 =
												// 4231. Status can be read back from this only while
												// it is 0 to 9.
												pindex[j]=(adn.index*10+adn.status)*10+testi;

												if (setinternational) {
													nl.spielername[j]=adn.vorname+
														" "+adn.name.toUpperCase();
													str=adn.name;
													if (mer.BMdefault.umlaut) {
														str=str.replaceAll("ä","ae");
														str=str.replaceAll("ü","ue");
														str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","AE");
														str=str.replaceAll("Ü","UE");
														str=str.replaceAll("Ö","OE");
														str=str.replaceAll("ß","SS");
													}
													str=str.toUpperCase();
													str+= " "+adn.vorname;
												} else {
													if ((namueber&2)==2) 
														nl.spielername[j] = adn.anrede+" ";
													else
														nl.spielername[j] = "";

													if (adn.titel.length()>0) 
														nl.spielername[j] += adn.titel+" ";

													if ((namueber&1)==1) 
														nl.spielername[j] += adn.vorname+" ";

													nl.spielername[j] += adn.name;
													str=nl.spielername[j];
												}

												if ((namueber&1)==1) {

													if (mer.BMdefault.umlaut && 
														(str.contains("ä") || 
														 str.contains("ü") || 
														 str.contains("ö") || 
														 str.contains("Ä") || 
														 str.contains("Ü") || 
														 str.contains("Ö") ||
														 str.contains("ß"))) {
														str=str.replaceAll("ä","ae");
														str=str.replaceAll("ü","ue");
														str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");
														str=str.replaceAll("Ü","Ue");
														str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													}

													if (str.length()>18) {

														if ((namueber&2)==2)
															str=adn.anrede+" ";
														else
															str="";
		
														if (adn.titel.length()>0)
															str+=adn.titel+" ";
		
														if (adn.vorname.length()>1)
															str+=adn.vorname.
																substring(0,1)+ ", ";

														str+=adn.name;
														bmkuerzel=true;
													} else {
														str=nl.spielername[j];
													}
												}

												// When adr.bmkurz is set, a non-empty second extra
												// field of the address replaces the BM string.
												if (adr.bmkurz &&
													!setinternational &&
													adn.extra.size()>1 &&
													((String)adn.extra.elementAt(1)).length()>0) {
													str=(String)adn.extra.elementAt(1);
													bmkuerzel=true;
												}
											}

											nl.index[j]=pindex[j];
											nl.mnr[j]=eingelesen[feldindex[j*6+3]];
											
											// Only players in classes above 0 go into dbvnrliste;
											// non-numeric numbers are ignored.
											if (!(nl.mnr[j].isEmpty()) && 
												(klnr>0)) {
												//Spielernummern nur fuer Klassen ab 1 merken
												try {
													int dbvnrh=Integer.parseInt(nl.mnr[j]);
													if (dbvnrh>0) {
														dbvnrliste.add(dbvnrh);
													}
												} catch (Exception dbvex) {}
											}

	
											if (eingelesen[feldindex[j*6+2]].trim().length()>0) {
												// Pairs per team follow the last filled player
												// column: players 1-2 give 1, 3-4 give 2, 7-8 give
												// 4.
												nl.anzpaare=(j+2)/2;
											}

											
											if (mer.BMdefault.umlaut && 
												(str.contains("ä") ||
												 str.contains("ü") ||
												 str.contains("ö") ||
												 str.contains("Ä") ||
												 str.contains("Ü") ||
												 str.contains("Ö") ||
												 str.contains("ß"))) {
												str=str.replaceAll("ä","ae");
												str=str.replaceAll("ü","ue");
												str=str.replaceAll("ö","oe");
												str=str.replaceAll("Ä","Ae");
												str=str.replaceAll("Ü","Ue");
												str=str.replaceAll("Ö","Oe");
												str=str.replaceAll("ß","ss");
												str=str.trim();

												bmkuerzel=true;
											}

											// BM tag format is " [BM<n>:<text>] " with n from 1 to
											// 8 and the text cut to 18 characters. It is written
											// only when the name was shortened or replaced, had
											// umlauts replaced, is longer than 18, or the
											// international form is on.
											if ((bmkuerzel || 
												 (str.length()>18) ||
												 setinternational) 
												&& (str.length()>0)) {
	

												nl.bemerkungen[1]+=" [BM"+(j+1)+":"+
													str.substring(0,Math.min(str.length(),18))+
													"] ";
											}
										}
									}

									nl.teamnummer=pnr;
									nl.bemerkungen[0]="";
									// Remarks: Bemerkung replaces and Info appends, each wrapped
									// in brackets unless it already contains '['; Kategorie adds
									// "[P:...]". Example: Bemerkung "abc", Info "x", Kategorie "A"
									// gives "[abc][x][P:A]".
									if ((feldindex[51]>0) && (eingelesen[feldindex[51]].trim().length()>0)) {
										if (eingelesen[feldindex[51]].indexOf("[")>=0) {
											nl.bemerkungen[0]+=eingelesen[feldindex[51]].trim();
										} else {
											nl.bemerkungen[0]="["+eingelesen[feldindex[51]].trim()+"]";
										}
									}
									if ((feldindex[52]>0) && (eingelesen[feldindex[52]].trim().length()>0)) {
										if (eingelesen[feldindex[52]].indexOf("[")>=0) {
											nl.bemerkungen[0]+=eingelesen[feldindex[52]].trim();
										} else {
											nl.bemerkungen[0]+="["+eingelesen[feldindex[52]].trim()+"]";
										}
									}
									if ((feldindex[63]>0) && (eingelesen[feldindex[63]].trim().length()>0)) {
											nl.bemerkungen[0]+="[P:"+eingelesen[feldindex[63]].trim()+"]";
									}
									// Teamname is overwritten even when the cell is empty, unlike
									// the new-team branch.
									if (feldindex[53]>0)
										nl.teamname=eingelesen[feldindex[53]].trim();

									pnrv[klnr].remove(new Integer(pnr));

									// The NPC column is read first. If both NPC Vorname and NPC
									// Name columns exist, they replace it as "Vorname Name", with
									// the name uppercased in the international form.
									if (feldindex[60]>0) {
										nl.npc=eingelesen[feldindex[60]].trim();
										if (feldindex[61]>0 && feldindex[62]>0) {
											nl.npc=eingelesen[feldindex[62]].trim()+" ";
											if (setinternational) {
												nl.npc+=eingelesen[feldindex[61]].trim().toUpperCase();
											} else {
												nl.npc+=eingelesen[feldindex[61]].trim();
											}
										}
									}

									pnrv[klnr].remove(new Integer(pnr));


								} else if (durchlauf==1) { // Neue Teamnummer
									TeamListeNeu3 nl = new TeamListeNeu3();

									int anznh=0;
									
									//Spieler im Team
									for (int j=0; j<8; j++) {
										String str="";

										if (feldindex[j*6+2]>=0) {
											int dbvnrindex=-1;
											int dbvnr=0;

		
											try {
												dbvnr=Integer.parseInt(eingelesen[feldindex[j*6+3]].trim());
											} catch (Exception dbvex) {}


											dbvnrindex=adr.mnummer.indexOf(eingelesen[feldindex[j*6+3]].trim());
											pindex[j]=0;

											boolean bmkuerzel=false;

											if (setinternational) {
												nl.spielername[j]=eingelesen[feldindex[j*6+5]].trim();
												nl.spielername[j]+=" "+eingelesen[feldindex[j*6+4]].trim().toUpperCase();
												str=eingelesen[feldindex[j*6+4]].trim();
												if (mer.BMdefault.umlaut) {
													str=str.replaceAll("ä","ae");
													str=str.replaceAll("ü","ue");
													str=str.replaceAll("ö","oe");
													str=str.replaceAll("Ä","AE");
													str=str.replaceAll("Ü","UE");
													str=str.replaceAll("Ö","OE");
													str=str.replaceAll("ß","SS");
												}
												str=str.toUpperCase();
												str+= " "+eingelesen[feldindex[j*6+5]].trim();
											} else {
												if (namueber==1) {
													nl.spielername[j] = eingelesen[feldindex[j*6+6]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " ";
													}

													nl.spielername[j]+=eingelesen[feldindex[j*6+5]].trim()+" "+
														eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==2) {
													nl.spielername[j] = eingelesen[feldindex[j*6+7]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " "+eingelesen[feldindex[j*6+6]].trim();
													}

													nl.spielername[j]+=" "+eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==3) {
													nl.spielername[j] = eingelesen[feldindex[j*6+7]].trim();
													if (eingelesen[feldindex[j*6+6]].trim().length()>0) {
														nl.spielername[j] += " "+eingelesen[feldindex[j*6+6]].trim();
													}

													nl.spielername[j]+=" "+eingelesen[feldindex[j*6+5]].trim()+" "+
														eingelesen[feldindex[j*6+4]].trim();
												} else if (namueber==0) {
													nl.spielername[j]=eingelesen[feldindex[j*6+2]].trim();
												}

												str=nl.spielername[j];

												if ((namueber&1)==1) {
													if (mer.BMdefault.umlaut && 
														(str.contains("ä") ||
														 str.contains("ü") ||
														 str.contains("ö") ||
														 str.contains("Ä") ||
														 str.contains("Ü") ||
														 str.contains("Ö") ||
														 str.contains("ß"))) {
														str=str.replaceAll("ä","ae");
														str=str.replaceAll("ü","ue");
														str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","Ae");
														str=str.replaceAll("Ü","Ue");
														str=str.replaceAll("Ö","Oe");
														str=str.replaceAll("ß","ss");
													}

													if (str.length()>18) {

														if ((namueber&2)==2)
															str=eingelesen[feldindex[j*6+7]].trim()+" ";
														else
															str="";
		
														if (eingelesen[feldindex[j*6+6]].trim().length()>0)
															str+=eingelesen[feldindex[j*6+6]].trim()+" ";
		
														if (eingelesen[feldindex[j*6+5]].trim().length()>1)
															str+=eingelesen[feldindex[j*6+5]].trim().
																substring(0,1)+ ", ";

														str+= eingelesen[feldindex[j*6+4]].trim();
														bmkuerzel=true;
													} else {
														str=nl.spielername[j];
													}
												}
											}

											if (((namueber>0)||setinternational)&&
												(dbvnr>0)&&(dbvnrindex>=0)&&
												(eingelesen[feldindex[j*6+3]].trim().length()>0)) {

												bmkuerzel=false;
												//Namensdatei vorhanden
												Adressenneu2 adn =
													(Adressenneu2)adr.namen.elementAt(dbvnrindex);

												pindex[j]=adn.index;
												int testi=0;
												if (adn.cpsammler) testi=1;
												if (adn.aufstieg) testi|=2;
												// Same packing as in the numbered branch:
												// (index*10+status)*10+flags.
												pindex[j]=(adn.index*10+adn.status)*10+testi;

												if (setinternational) {
													nl.spielername[j]=adn.vorname+
														" "+adn.name.toUpperCase();
													str=adn.name;
													if (mer.BMdefault.umlaut) {
														str=str.replaceAll("ä","ae");
														str=str.replaceAll("ü","ue");
														str=str.replaceAll("ö","oe");
														str=str.replaceAll("Ä","AE");
														str=str.replaceAll("Ü","UE");
														str=str.replaceAll("Ö","OE");
														str=str.replaceAll("ß","SS");
													}
													str=str.toUpperCase();
													str+= " "+adn.vorname;
												} else {
													if ((namueber&2)==2) 
														nl.spielername[j] = adn.anrede+" ";
													else
														nl.spielername[j] = "";

													if (adn.titel.length()>0) 
														nl.spielername[j] += adn.titel+" ";

													if ((namueber&1)==1) 
														nl.spielername[j] += adn.vorname+" ";

													nl.spielername[j] += adn.name;
													str=nl.spielername[j];

													if ((namueber&1)==1) {
														if (mer.BMdefault.umlaut && 
															(str.contains("ä") || 
															 str.contains("ü") || 
															 str.contains("ö") || 
															 str.contains("Ä") || 
															 str.contains("Ü") || 
															 str.contains("Ö") ||
															 str.contains("ß"))) {
															str=str.replaceAll("ä","ae");
															str=str.replaceAll("ü","ue");
															str=str.replaceAll("ö","oe");
															str=str.replaceAll("Ä","Ae");
															str=str.replaceAll("Ü","Ue");
															str=str.replaceAll("Ö","Oe");
															str=str.replaceAll("ß","ss");
														}

														if (str.length()>18) {

															if ((namueber&2)==2)
																str=adn.anrede+" ";
															else
																str="";
		
															if (adn.titel.length()>0)
																str+=adn.titel+" ";
		
															if (adn.vorname.length()>1)
																str+=adn.vorname.
																	substring(0,1)+ ", ";

															str+=adn.name;
															bmkuerzel=true;
														} else {
															str=nl.spielername[j];
														}
													}

													if (adr.bmkurz &&
														!setinternational &&
														adn.extra.size()>1 &&
														((String)adn.extra.elementAt(1)).length()>0) {
														str=(String)adn.extra.elementAt(1);
														bmkuerzel=true;
													}
												}
											}

											// Unlike the numbered branch, the packed value is
											// stored times 100 here, so 4231 becomes 423100.
											// pindex is 0 when no name-file entry matched.
											nl.index[j]=pindex[j]*100;
											nl.teamnummer=vhzu[klnr].size();
											nl.mnr[j]=eingelesen[feldindex[j*6+3]];
											
											if (!(nl.mnr[j].isEmpty()) && 
												(klnr>0)) {
												//Spielernummern nur fuer Klassen ab 1 merken
												try {
													int dbvnrh=Integer.parseInt(nl.mnr[j]);
													if (dbvnrh>0) {
														dbvnrliste.add(dbvnrh);
													}
												} catch (Exception dbvex) {}
											}
											
											if (eingelesen[feldindex[j*6+2]].trim().length()>0) {
												nl.anzpaare=(j+2)/2;
											}

											if (mer.BMdefault.umlaut && 
												(str.contains("ä") ||
												 str.contains("ü") ||
												 str.contains("ö") ||
												 str.contains("Ä") ||
												 str.contains("Ü") ||
												 str.contains("Ö") ||
												 str.contains("ß"))) {
												str=str.replaceAll("ä","ae");
												str=str.replaceAll("ü","ue");
												str=str.replaceAll("ö","oe");
												str=str.replaceAll("Ä","Ae");
												str=str.replaceAll("Ü","Ue");
												str=str.replaceAll("Ö","Oe");
												str=str.replaceAll("ß","ss");

												bmkuerzel=true;
											}

											if (bmkuerzel || 
												(str.length()>18) ||
												setinternational) {
	
												str=str.trim();

												if (str.length()>0) {
													nl.bemerkungen[1]+=" [BM"+(j+1)+":"+
														str.substring(0,Math.min(str.length(),18))+
														"] ";
												}
											}

											anznh++;
										}
									}

									// Provisional number is the position in vhzu; it is renumbered
									// after both passes when the block is appended.
									nl.teamnummer=vhzu[klnr].size();
									nl.bemerkungen[0]="";
									if ((feldindex[51]>0) && (eingelesen[feldindex[51]].trim().length()>0)) {
										if (eingelesen[feldindex[51]].indexOf("[")>=0) {
											nl.bemerkungen[0]+=eingelesen[feldindex[51]].trim();
										} else {
											nl.bemerkungen[0]="["+eingelesen[feldindex[51]].trim()+"]";
										}
									}
									if ((feldindex[52]>0) && (eingelesen[feldindex[52]].trim().length()>0)) {
										nl.bemerkungen[0]+="["+eingelesen[feldindex[52]].trim()+"]";
									}
									if ((feldindex[63]>0) && (eingelesen[feldindex[63]].trim().length()>0)) {
										nl.bemerkungen[0]+="[P:"+eingelesen[feldindex[63]].trim()+"]";
									}
									if ((feldindex[53]>0) && (eingelesen[feldindex[53]].trim().length()>0))
										nl.teamname=eingelesen[feldindex[53]].trim();
									if (feldindex[60]>0) {
										nl.npc=eingelesen[feldindex[60]].trim();
										if (feldindex[61]>0 && feldindex[62]>0) {
											nl.npc=eingelesen[feldindex[62]].trim()+" ";
											if (setinternational) {
												nl.npc+=eingelesen[feldindex[61]].trim().toUpperCase();
											} else {
												nl.npc+=eingelesen[feldindex[61]].trim();
											}
										}
									}

									// anznh counts player columns present in the header.
									if (anznh>0) 
										vhzu[klnr].add(nl);
								}
							}
						}
					} while (instr != null);

					in.close();
				} //Durchlaeufe
				
				// The closing success message appears only when no class received new teams, since
				// the append message already reports the import.
				boolean meldung=true;

				//Teams_NEU nach hinten angehaengt
				
				for (int i=turnier.minKlasse; i<=mkl; i++) {
					KlasseNeu3 klhelp =
						klasse.elementAt(i-turnier.minKlasse);
						
					if (vhzu[i].size()>1) {
						// New teams are appended as one extra block after the existing ones and
						// numbered from grup+1. Example: 3 blocks of 10 give grup 30, so new teams
						// get 31, 32 and so on. Element 0 of vhzu is the placeholder and lines up
						// with number grup.
						int grup= ((Vector)klhelp.namen.elementAt(0)).size()*klhelp.block;

						for (int j=1; j<vhzu[i].size(); j++) {
							TeamListeNeu3 nlh =	(TeamListeNeu3) vhzu[i].elementAt(j);
							nlh.teamnummer=grup+j;
						}
						((Vector)klhelp.namen.elementAt(0)).add(vhzu[i]);
						if (turnier.maxKlasse>1) {
							JOptionPane.showInternalMessageDialog
								(desk, "Klasse "+klhelp.bezeichnung+": "+
								 "Es wurden "+(vhzu[i].size()-1)+
								 " neue Namenfelder mit "+
								 "Teamnummern ab "+
								 (grup+1)+" eingefügt",
								 "Merlin - Info",
								 JOptionPane.INFORMATION_MESSAGE);
						} else {
							JOptionPane.showInternalMessageDialog
								(desk, "Es wurden "+(vhzu[i].size()-1)+
								 " neue Namensfelder mit "+
								 "Teamnummern ab "+
								 (grup+1)+" eingefügt",
								 "Merlin - Info",
								 JOptionPane.INFORMATION_MESSAGE);
						}
						
						meldung=false;
					}
				}
				
				// Called once after both passes; adr.dirty was set above for every added or edited
				// address.
				adr.speicheradressen();
				
				if (meldung) {
					JOptionPane.showInternalMessageDialog
						(desk, "Es wurden alle Namen eingelesen",
						 "Merlin - Info",
						 JOptionPane.INFORMATION_MESSAGE);
				}
				
				//dirty setzen
				for (int i=turnier.minKlasse; i<=mkl; i++) {
					 // Marks every imported class as changed.
					 dirty[i]=true;
				}
			} catch (Exception e) {
									
				JOptionPane.showInternalMessageDialog
					(desk, "Beim Eingelesen der Namen ist ein Fehler aufgetreten\n"+e.getMessage(),
					 "Merlin - Fehlermeldung",
					 JOptionPane.ERROR_MESSAGE);

				System.out.println("ERROR:" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
}
