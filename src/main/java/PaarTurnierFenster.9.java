import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameEvent;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener,
PropertyChangeListener, Printable {
	
	int startgrimport = -1;
	int mingralt = 0;
	int ret = 0;
	boolean amodus;
	
	JTextField[] datum;
	Font f;
	
	JMenuItem cpergtt, cperg2tt, pbnmenu, ecatsitem, royreneitem;
	JRadioButtonMenuItem[] darstellung;
	int kodierung = 0;
	int namueber;
	JMenuItem vugraphitem1, vugraphitem2, vugraphitem3, vugraphitem4, vugraphitem14, vugraphitem5, vugraphitem5a;
	
	File file;
	
	/*
	 * Builds the Import/Export menu of the tournament window and wires its items
	 * to the export, import and display actions.
	 */
	protected JMenu buildSimultanMenu() {
		
		JMenu simmenu;
		
		simmenu = new JMenu("Import/Export");
		
		final JMenu abrechnungmenu = new JMenu("Turnierabrechnung (Festival)");
		
		final JMenuItem abrechnung1menuitem = new JMenuItem("Teilnehmerliste -> Excel-Datei");
		abrechnungmenu.add(abrechnung1menuitem);
		
		
		final JMenuItem datfgtt = new JMenuItem("Turnier -> Bridge-Treff Standard");
		datfgtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PaarTurnierExport pex = new PaarTurnierExport(PaarTurnierFenster.this, aktKlasse);
				pex = null;
			}
		});
		
		
		cpergtt = new JMenuItem("CP-Abrechnung -> csv-Datei");
		cpergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DataOutputStream out = null;
				String dateistr = bridgematecontrolfilename.substring(2);
				AdressListe adrlist = null;
				String namdat = turnier.datumstring;
				if (new File("namen/"+namdat).exists())  {
					adrlist = new AdressListe(mer, namdat, true, false);
				}				
				for (int i=1; i<=turnier.maxKlasse; i++) {
					KlasseNeu3 klasseh = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
					if (klasseh.cpstat) {
						File file = new File("export/"+dateistr+"_cpliste.csv");
						if (turnier.maxKlasse>1) {
							file = new File("export/"+dateistr+"_cpliste_Klasse_"+i+".csv");
						}
						try {
							FileOutputStream fileout = new FileOutputStream(file);
							out = new DataOutputStream(fileout);
							PaarErgebnisListe ergliste = new PaarErgebnisListe(PaarTurnierFenster.this, 2, i);
							ergliste.writetabellecp(out, mer.dein.texttrenner, adrlist);
							ergliste.dispose();
							out.close();
						} catch (IOException e1) {
						}						
					}
				}
			}
		});
		
		cperg2tt = new JMenuItem ("CP-Abrechnung -> excel-Datei");
		cperg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					DataOutputStream out = null;
					String dateistr = bridgematecontrolfilename.substring(2);
					String datname = "export/"+dateistr+"_cpliste.xls";
					WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
					AdressListe adrlist = null;
					String namdat = turnier.datumstring;
					if (new File("namen/"+namdat).exists())  {
						adrlist = new AdressListe(mer, namdat, true, false);
					}					
					for (int i=1; i<=turnier.maxKlasse; i++) {
						KlasseNeu3 klasseh = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
						if (klasseh.cpstat) {
							WritableSheet sheet = workbook.createSheet("Klasse "+klasseh.bezeichnung, i);
							PaarErgebnisListe ergliste = new PaarErgebnisListe(PaarTurnierFenster.this, 2, i);
							ergliste.writeexelcp(sheet, i, adrlist);
							ergliste.dispose();							
						}
					}
					workbook.write();
					workbook.close();
					JOptionPane.showMessageDialog(null, "Die CP wurden berechnet und für den Versand \nan das Masterpunktsekretariat im Verzeichnis \nMerlin/export als Excel-Datei ("+dateistr+"_cpliste.xls) gespeichert.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
				}
			}
		});
		
		ecatsitem = new JMenuItem("ECats Sims Scoring System");
		ecatsitem.setToolTipText("<html>Für ECats Sims Scoring System benötigte Dateien erzeugen</html>");
		royreneitem = new JMenuItem("Masters Roy René");
		royreneitem.setToolTipText("<html>Für das Masters Roy René benötigte Datei erzeugen und versenden</html>");
		ecatsitem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ecats ec = new ecats(PaarTurnierFenster.this);
				ec.pack();
				desk.add(ec, 7);
				ec.setVisible(true);
			}
		});
		royreneitem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				royrene ec = new royrene(PaarTurnierFenster.this);
				ec.pack();
				desk.add(ec, 7);
				ec.setVisible(true);
			}
		});
		simmenu.add(ecatsitem);
		simmenu.addSeparator();
		simmenu.add(royreneitem);
		
		final JMenu exportmenu0 = new JMenu("Merlin auf 2. Computer");
		final JMenu exportmenu = new JMenu("Daten exportieren");
		JMenu importmenu = new JMenu("Daten importieren");
		
		
		final JMenu mailmenu = new JMenu("E-Mail");
		JMenuItem mailergtt = new JMenuItem("Ergebnisse per E-Mail senden");
		JMenuItem mailturtt = new JMenuItem("Turnierdatei per E-Mail senden");
		mailmenu.add(mailergtt);
		mailmenu.add(mailturtt);
		mailergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SendMail m = new SendMail(PaarTurnierFenster.this, 0);
				Dimension di = desk.getSize();
				Dimension di2 = m.getPreferredSize();
				if (di2.width > di.width-20) {
					di2.width = di.width-20;
					if (di2.height < di.height+20) {
						di2.height += 20;
					}
				}
				if (di2.height > di.height) {
					di2.height = di.height-20;
					if (di2.width < di.width-40) {
						di2.width += 20;
					}
				}
				m.setPreferredSize(di2);
				m.pack();
				desk.add(m, 6);
				try {
					m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					m.show();
					m.setSelected(true);
				} catch (PropertyVetoException e1) {
				}
			}
		});
		mailturtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SendMail m = new SendMail(PaarTurnierFenster.this, 1);
				Dimension di = desk.getSize();
				Dimension di2 = m.getPreferredSize();
				if (di2.width > di.width-20) {
					di2.width = di.width-20;
					if (di2.height < di.height+20) {
						di2.height += 20;
					}
				}
				if (di2.height > di.height) {
					di2.height = di.height-20;
					if (di2.width < di.width-40) {
						di2.width += 20;
					}
				}
				m.setPreferredSize(di2);
				m.pack();
				desk.add(m, 6);
				try {
					m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					m.show();
					m.setSelected(true);
				} catch (PropertyVetoException e1) {
				}
			}
		});
		
		ImageIcon diski = new ImageIcon("images/disk.gif");
		final ImageIcon ordneri = new ImageIcon("images/ordner.gif");
		
		JMenu exportmenu2 = new JMenu("\"komplette\" Tischreihe(n) speichern");
		exportmenu2.setToolTipText("<html>Namen, Laufkarten, Movementdaten, Tischbelegung und Boardzettel für eine Tischreihe speichern<br>Diese Tischreihe kann bei einem Turnier zusätzlich eingefügt werden.</html>");
		JMenuItem exportmenu2item1 = new JMenuItem("auf Diskette", diski);
		final JMenuItem exportmenu2item2 = new JMenuItem("in Ordner \"Export\"", ordneri);
		exportmenu2.addSeparator();
		exportmenu2.add(exportmenu2item2);
		
		JMenu exportmenu3 = new JMenu("\"komplette\" Klasse speichern");
		exportmenu3.setToolTipText("<html>alle Daten der aktuellen Klasse speichern<br>Diese Klasse kann bei einem Turnier zusätzlich eingefügt werden<br>oder eine dort vorhandene Klasse ersetzen.</html>");

		JMenuItem exportmenu3item1 = new JMenuItem("auf Diskette", diski);
		JMenuItem exportmenu3item2 = new JMenuItem("in Ordner \"Export\"", ordneri);
		exportmenu3.addSeparator();
		exportmenu3.add(exportmenu3item2);
		
		final JMenu exportmenu4 = new JMenu("Boardzettel speichern");
		exportmenu4.setToolTipText("<html>Boardzettel (Einzelergebnisse) für eine Tischreihe speichern<br>Eine vorhandene Tischreihe kann mit diesen Erebnissen überschrieben werden.</html>");
		JMenuItem exportmenu4item1 = new JMenuItem("auf Diskette", diski);
		JMenuItem exportmenu4item2 = new JMenuItem("in Ordner \"Export\"", ordneri);
		exportmenu4.addSeparator();
		exportmenu4.add(exportmenu4item2);
		
		ActionListener boardsaus = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean mod = e.getSource().equals(exportmenu4item2);
				String directa = "A:";
				if (mod) {
					if (!new File("export").exists()) {
						new File("export").mkdir();
					}
					directa = System.getProperty("user.dir");
					directa = directa + "/export/";
				}				
				final String direct = directa;
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				final String dateistr = formatter.format(turnier.datum);
				final JDialog dia = new JDialog(Merlin.frame, false);
				dia.setTitle("Boardzettel exportieren");
				Container conpane = dia.getContentPane();
				conpane.setLayout(new BoxLayout(conpane, BoxLayout.Y_AXIS));
				JPanel dpane = new JPanel();
				JLabel trl = new JLabel("Klasse "+aktklasse.bezeichnung+": Boardzettel exportieren");
				trl.setFont(f3);
				dpane.add(trl);
				conpane.add(dpane);
				JPanel apane = new JPanel();
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				apane.setLayout(gridbag);
				JLabel t1b = new JLabel("Exportiere Boardzettel von Tischreihe Nr: ");
				c.gridx = 0;
				c.gridy = 1;
				gridbag.setConstraints(t1b, c);
				apane.add(t1b);
				final WholeNumberField t1t = new WholeNumberField(aktpaardurchgang.movements.size(),2);
				c.gridx = 1;
				c.gridy = 1;
				c.insets = new Insets(0,0,0,0);
				gridbag.setConstraints(t1t, c);
				apane.add(t1t);
				conpane.add(apane);
				JPanel bpane = new JPanel();
				final Button bu = new Button();
				bpane.add(bu.okbutton);
				bpane.add(bu.cancelbutton);
				bu.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int tischr = t1t.getValue();
						if (tischr==0) {
							tischr = 1;
						}
						String filestr = direct+dateistr+"Klasse"+aktKlasse+"D"+aktDurchgang+"TR"+tischr+".bdie";
						File file = new File(filestr);
						FileOutputStream fileout;
						try {
							fileout = new FileOutputStream(file);
							ObjectOutputStream output = new ObjectOutputStream(fileout);
							output.writeUTF("Merlin Exportdatei");
							output.writeUTF("Boardzettel");
							output.writeInt(tischr);						
							for (int j=0; j<aktpaardurchgang.boards.size(); j++) {
								Vector board = (Vector)aktpaardurchgang.boards.elementAt(j);
								Boardzettelanschrift an0 = (Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
								output.writeInt(j);
								output.writeInt(an0.nord);
								for (int i=1; i<board.size(); i++) {
									Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(i);
									if (an.tischreihe==0) {
										an.tischreihe = tischr;
									}
									if (an.tischreihe == tischr) {
										output.writeObject(an);
									}
								}
								if (j<aktpaardurchgang.boards.size()-1) {
									output.writeObject("Next");
								} else {
									output.writeObject("Ende");
								}
							}
							output.close();
						} catch (Exception ioe) {
							System.err.println("EOError:"+ioe.getMessage());
						}
						dia.dispose();
					}
				});
				conpane.add(bpane);
				dia.pack();
				dia.setLocationRelativeTo(PaarTurnierFenster.this);
				dia.setVisible(true);
			}
		};
		exportmenu4item1.addActionListener(boardsaus);
		exportmenu4item2.addActionListener(boardsaus);
		exportmenu.add(exportmenu3);
		exportmenu.addSeparator();
		exportmenu.add(exportmenu2);
		exportmenu.addSeparator();
		exportmenu.add(exportmenu4);
		
		
		JMenu importmenu1 = new JMenu("komplette Tischreihe(n) einlesen");
		importmenu1.setToolTipText("<html>eine exportierte Tischreihe mit zugehörigen Namen, Laufkarten, Movementdaten, Tischbelegung und Boardzettel neu einfügen.</html>");
		JMenuItem importmenu1item2 = new JMenuItem("\"Merlin\"-Format (aus Ordner \"Export\" laden)", ordneri);
		JMenuItem importmenu1item3 = new JMenuItem("ECats Sims Scoring System");
		importmenu1item3.setEnabled(false);
		
		
		JMenu importmenu3 = new JMenu("Komplette Klasse einlesen");
		importmenu3.setToolTipText("<html>eine exportierte Klasse mit allen zugehörigen Daten neu einfügen oder <br>eine vorhandene Klasse mit diesen Daten überschreiben</html>");
		JMenuItem importmenu3item2 = new JMenuItem("\"Merlin\"-Format (aus Ordner \"Export\" laden)", ordneri);
		importmenu3.add(importmenu3item2);
		
		
		JMenuItem ddmenu = new JMenuItem("Double-Dummy Analyse anzeigen");
		ddmenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showdd(aktpaardurchgang.boardnr);
			}
		});
		importmenu1.add(importmenu1item2);
		importmenu1.add(importmenu1item3);
		
		final JMenu importmenu2 = new JMenu("Boardzettel einlesen");
		importmenu2.setToolTipText("<html>Anschriften einer Tischreihe durch exportierte Boardzettel ersetzen.</html>");
		JMenuItem importmenu2item2 = new JMenuItem("\"Merlin\"-Format (aus Ordner \"Export\" einlesen)", ordneri);
		ActionListener boardsein = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean mod = e.getSource().equals(importmenu2item2);
		
				int tischrneu;
				String direct = "A:";
				if (mod) {
					if (!new File("export").exists()) {
						new File("export").mkdir();
					}
					direct = System.getProperty("user.dir");
					direct = direct + "/export/";
				}			
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				formatter.format(turnier.datum);
				tischrneu = 1;	
				
				JFileChooser fc = new JFileChooser();
				TurnierFilter filter = new TurnierFilter("bdie","Merlin Exportdatei");
				
				fc.addChoosableFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width += 50;
				fc.setPreferredSize(d);
				int returnVal = fc.showDialog(desk, "Klasse importieren");
				boolean readok = false;
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					FileInputStream filein;
					try {
						filein = new FileInputStream(file);
						ObjectInputStream input = new ObjectInputStream(filein);
						if (!input.readUTF().equals("Merlin Exportdatei")) {
							System.out.println("Keine Merlin Exportdatei!");
						}
						if (!input.readUTF().equals("Boardzettel")) {
							System.out.println("Keine Merlin Boardzettel-Datei!");
						}
						tischrneu = input.readInt();	
						
						Object ein = "";			
						do {
							int bdind = input.readInt();
							int bdnr = input.readInt();
							Vector board = (Vector)aktpaardurchgang.boards.elementAt(bdind);
							Boardzettelanschrift an0 = (Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
							if (an0.nord!=bdnr) {		// Falsche Boards!								
							}
							int firstan = board.size();
							for (int i=board.size()-1; i>0; i--) {
								Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(i);
								if (an.tischreihe==tischrneu) {
									firstan = i;
									board.removeElementAt(i);									
								}
							}
							do {
								ein = input.readObject();		
								System.out.println(ein.getClass().getName());
								if (ein.getClass().getName().equals("Boardzettelanschrift4")) {
									board.insertElementAt((Boardzettelanschrift4)ein, firstan);
									firstan++;
								} else if (ein.getClass().getName().equals("Boardzettelanschrift3")) {
									Boardzettelanschrift4 bd3 = new Boardzettelanschrift4();
									bd3.clone((Boardzettelanschrift3)ein);
									board.insertElementAt(bd3, firstan);
									firstan++;
								} else if (ein.getClass().getName().equals("Boardzettelanschrift2")) {
									Boardzettelanschrift4 bd3 = new Boardzettelanschrift4();
									bd3.clone((Boardzettelanschrift2)ein);
									board.insertElementAt(bd3, firstan);
									firstan++;
								} else if (ein.getClass().getName().equals("Boardzettelanschrift")) {
									Boardzettelanschrift4 bd3 = new Boardzettelanschrift4();
									bd3.clone((Boardzettelanschrift)ein);
									board.insertElementAt(bd3, firstan);
									firstan++;
								} 
							} while (ein.getClass().getName().indexOf("Boardzettelanschrift")>=0);
							
						} while (((String)ein).equals("Next"));
						input.close();
					} catch (Exception ioe) {
						System.err.println("EOError:"+ioe.getMessage());
					}
				}
			}		
		};
		importmenu2item2.addActionListener(boardsein);
		JMenuItem mailnameneintt = new JMenuItem("Anmeldungen per E-Mail einlesen");
		mailnameneintt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getdat();
			}
		});
		importmenu2.add(importmenu2item2);
		importmenu.add(importmenu3);
		importmenu.addSeparator();
		importmenu.add(importmenu1);
		importmenu.addSeparator();
		importmenu.add(importmenu2);
		mailmenu.addSeparator();
		mailmenu.add(mailnameneintt);
		ActionListener klasseaus = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean mod = e.getSource().equals(exportmenu3item2);
				String direct = "A:";
				if (mod) {
					if (!new File("export").exists()) {
						new File("export").mkdir();
					}
					direct = System.getProperty("user.dir");
					direct = direct + "/export/";
				}				
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				String dateistr = formatter.format(turnier.datum);;
				direct = direct + dateistr+"Klasse"+aktKlasse+".klie";
				File file = new File(direct);
				FileOutputStream fileout;
				try {
					fileout = new FileOutputStream(file);
					ObjectOutputStream output = new ObjectOutputStream(fileout);
					output.writeUTF("Merlin Exportdatei Version 2");
					output.writeUTF("Klasse");
					output.writeInt(aktKlasse);
					output.writeObject(aktklasse);	
					output.writeUTF(turnier.datumstring);
					output.close();
				} catch (Exception ioe) {
					System.err.println("EOError:"+ioe.getMessage());
				}
			}
		};
		exportmenu3item1.addActionListener(klasseaus);
		exportmenu3item2.addActionListener(klasseaus);
		
		ActionListener klasseein = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				boolean mod = e.getSource().equals(importmenu3item2);
				
				final JDialog dia = new JDialog(Merlin.frame, true);
				dia.setTitle("Klasse importieren");
				Container conpane = dia.getContentPane();
				conpane.setLayout(new BoxLayout(conpane, BoxLayout.Y_AXIS));
				JPanel dpane = new JPanel();
				JLabel trl = new JLabel("Klasse importieren");
				trl.setFont(f3);
				dpane.add(trl);
				conpane.add(dpane);
				JPanel apane = new JPanel();
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				apane.setLayout(gridbag);
				final ButtonGroup bg1 = new ButtonGroup();
				final JRadioButton t1b = new JRadioButton("Klasse einfügen");
				final JRadioButton t0b = new JRadioButton("Klasse ersetzen", true);
				final JCheckBox t2b = new JCheckBox("als Klasse Nr: ");
				final WholeNumberField tb2n = new WholeNumberField(klasse.size()+turnier.minKlasse,3);
				bg1.add(t0b);
				bg1.add(t1b);
				c.gridx = 0;
				c.gridy = 0;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.insets = new Insets(0,10,0,0);
				gridbag.setConstraints(t0b, c);
				apane.add(t0b);
				c.gridx = 0;
				c.gridy = 1;
				gridbag.setConstraints(t1b, c);
				apane.add(t1b);
				c.gridx = 0;
				c.gridy = 2;
				gridbag.setConstraints(t2b, c);
				apane.add(t2b);
				c.gridx = 1;
				c.gridy = 2;
				gridbag.setConstraints(tb2n, c);
				apane.add(tb2n);
				conpane.add(apane);
				JPanel bpane = new JPanel();
				final Button bu = new Button();
				bpane.add(bu.okbutton);
				bpane.add(bu.cancelbutton);
				bu.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int klnr = 0;
						KlasseNeu3 klasimport = null;
						boolean laden = false;
							JFileChooser fc = new JFileChooser();
							TurnierFilter filter = new TurnierFilter("klie","Merlin Exportdatei");
							
							fc.addChoosableFileFilter(filter);
							fc.setAcceptAllFileFilterUsed(false);
							String direct = "A:";
							if (mod) {
								direct = System.getProperty("user.dir")+"/export";
							}
							fc.setCurrentDirectory(new File(direct));
							Dimension d = fc.getPreferredSize();
							d.width += 50;
							fc.setPreferredSize(d);
							int returnVal = fc.showDialog(desk, "Klasse importieren");
							boolean readok = false;
							String strh = "";
							boolean v2 = false;
							if(returnVal == JFileChooser.APPROVE_OPTION) {
								File file = fc.getSelectedFile();
								FileInputStream filein;
								try {
									filein = new FileInputStream(file);
									ObjectInputStream input = new ObjectInputStream(filein);
									strh = input.readUTF();
									v2 = strh.equals("Merlin Exportdatei Version 2");
									readok = strh.equals("Merlin Exportdatei") || strh.equals("Merlin Exportdatei Version 2");
									if (!readok) {
										dia.dispose();
										JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this ,"Datei ist keine Merlin Exportdatei\n Import wird beendet.", "Merlin - Import" , JOptionPane.INFORMATION_MESSAGE);
									} else {
										readok = input.readUTF().equals("Klasse");
										if (!readok) {
											dia.dispose();
											JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this ,"Merlin Exportdatei enthält keine komplette Tischreihe + zugehörige Namen\n Import wird beendet.", "Merlin - Import" , JOptionPane.INFORMATION_MESSAGE);
										}
									}
									if (readok) {
										klnr = input.readInt();
										klasimport = (KlasseNeu3)input.readObject();
									}
									if (v2) {
										strh = input.readUTF();
									}
									input.close();
								} catch (Exception ioe) {
									readok = false;
									dia.dispose();
									System.err.println("EOError:"+ioe.getMessage());
								}
							}
							if (readok) {
								if (v2) {
									if (turnier.datumstring.indexOf(".namen")==-1) {
										turnier.datumstring = strh;
									}
								} else {
									
									if (turnier.datumstring.equals("")) {
										JOptionPane.showMessageDialog(null, "Dem Turnier wird die Mitgliederliste "+mer.namendatei+" zugeordnet\nBei nicht identischen Mitgliederlisten sind die Zuordnungen der Namen zu den Einträgen in der Mitgliederliste eventuell falsch!", "Merlin - Warnung",JOptionPane.WARNING_MESSAGE);
										turnier.datumstring = mer.namendatei;
									}									
									strh = turnier.datumstring;
								}
								if (t0b.isSelected()) {
									String erstr = "Die zu ersetzende Klasse (Klasse Nr "+klnr+") ist nicht vorhanden.\n(Die zugehörige Klassennummer ist größer als "+(klasse.size()+turnier.minKlasse-1)+")";
									if (t2b.isSelected()) {
										klnr = tb2n.getValue();
										erstr = "Die zu ersetzende Klasse (Klasse Nr "+klnr+") ist nicht vorhanden.\n(Die eingegebene Klassennummer ist größer als "+(klasse.size()+turnier.minKlasse-1)+")";
									}
									if ((klnr < turnier.minKlasse) || ((klnr - turnier.minKlasse) >= klasse.size())) {
										if (klnr < turnier.minKlasse) {
											JOptionPane.showMessageDialog(null, "Eine Qualifikation ist nicht vorhanden\nDie Klasse kann nicht ersetzt werden.\nKlasse gegebenenfalls neu einfügen", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
										} else {
											JOptionPane.showMessageDialog(null, erstr+"\nKlasse gegebenenfalls neu einfügen", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
										}
										return;
									}
									
									if (!turnier.datumstring.equals(strh)) {
									
										if (turnier.maxKlasse==1)	{
											turnier.datumstring = strh;
										} else {
											JPanel p = new JPanel();
											JPanel p0 = new JPanel();
											p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));						
											JLabel l0 = new JLabel("Die importierten Namen stammen nicht aus der dem Turnier zugeordneten Mitgliederliste "+turnier.datumstring);
											l0.setFont(f3);
											p0.add(l0);
											p.add(p0);
											JPanel p1 = new JPanel();
											JPanel p11 = new JPanel();
											p11.setLayout(new BoxLayout(p11, BoxLayout.Y_AXIS));						
											JRadioButton r1 = new JRadioButton("Die dem Turnier zugeordnete Mitgliederliste beibehalten");
											JRadioButton r2 = new JRadioButton("Die dem Turnier zugeordnete Mitgliederliste ersetzen durch "+strh,true);
											ButtonGroup bg1 = new ButtonGroup(); 
											bg1.add(r1);
											bg1.add(r2);
											p11.add(r1);
											p11.add(r2);
											p1.add(p11);
											JPanel p12 = new JPanel();
											p12.setLayout(new BoxLayout(p12, BoxLayout.Y_AXIS));						
											JRadioButton r3 = new JRadioButton("Verweise der Teilnehmernamen auf die Namen in der Mitgliederliste für die anderen Klassen beibehalten");
											JRadioButton r4 = new JRadioButton("Verweise der Teilnehmernamen auf die Namen in der Mitgliederliste für die anderen Klassen löschen (als Gäste markieren)",true);
											r3.setToolTipText("<html><font color=red>Warnung:</font><br>Bei der Clubpunktübernahme in die CP-Liste und der Ergebnisübernahme in Serienturniere/Gesamtwertung<br>erfolgen bei verschiedenen Mitgliederlisten eventuell falsche Zuordnungen</html>");
											ButtonGroup bg2 = new ButtonGroup(); 
											bg2.add(r3);
											bg2.add(r4);
											p12.add(r3);
											p12.add(r4);
											p1.add(p12);
										
											JPanel p13 = new JPanel();
											p13.setLayout(new BoxLayout(p13, BoxLayout.Y_AXIS));						
											JRadioButton r5 = new JRadioButton("Verweise der importierten Teilnehmernamen auf die Namen in der Mitgliederliste beibehalten");
											JRadioButton r6 = new JRadioButton("Verweise der importierten Teilnehmernamen auf Namen in der Mitgliederliste löschen (als Gäste markieren)",true);
											r5.setToolTipText("<html><font color=red>Warnung:</font><br>Bei der Clubpunktübernahme in die CP-Liste und der Ergebnisübernahme in Serienturniere/Gesamtwertung<br>erfolgen bei verschiedenen Mitgliederlisten eventuell falsche Zuordnungen</html>");
											ButtonGroup bg3 = new ButtonGroup(); 
											bg3.add(r5);
											bg3.add(r6);
											p13.add(r5);
											p13.add(r6);
											p1.add(p13);
											p.add(p1);	
											p13.setVisible(false);
											r1.addActionListener(new ActionListener() {
												public void actionPerformed(ActionEvent e) {
													p13.setVisible(true);
													p12.setVisible(false);
												}
											});
											r2.addActionListener(new ActionListener() {
												public void actionPerformed(ActionEvent e) {
													p13.setVisible(false);
													p12.setVisible(true);
												}
											});
											
											
											int ret = JOptionPane.showConfirmDialog(null, p, "Merlin - Warnmeldung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
											if (ret == JOptionPane.OK_OPTION) {
												if (r1.isSelected()) {
													// Mitgliederliste bleibt erhalten
													if (r6.isSelected()) {
														// Verweise löschen
														for (int i=0; i<klasimport.namen.size(); i++) {
															Vector v1h = (Vector)klasimport.namen.elementAt(i);
															for (int j=0; j<v1h.size(); j++) {
																NameListeNeu2 nl = (NameListeNeu2)v1h.elementAt(j);
																for (int k=0; k<3; k++) {
																	nl.index[k] = 0;
																}
															}
														}
													}
												} else {
													// Mitgliederliste wird ersetzt
													turnier.datumstring = strh;
													if (r4.isSelected()) {
														// Verweise der anderen Klassen löschen
														for (int l = turnier.minKlasse; l<=turnier.maxKlasse; l++) {
															KlasseNeu3 kh = (KlasseNeu3)klasse.elementAt(l-turnier.minKlasse);
															for (int i=0; i<kh.namen.size(); i++) {
																Vector v1h = (Vector)kh.namen.elementAt(i);
																for (int j=0; j<v1h.size(); j++) {
																	NameListeNeu2 nl = (NameListeNeu2)v1h.elementAt(j);
																	for (int k=0; k<3; k++) {
																		nl.index[k] = 0;
																	}
																}
															}
														}														
													}
												}
											}
											
										}
									}
									klasse.setElementAt(klasimport, klnr-turnier.minKlasse);
								}
								if (t1b.isSelected()) {
									String erstr = " zugehörige ";
									if (t2b.isSelected()) {
										klnr = tb2n.getValue();
										erstr = " eingegebene ";
									}
									if ((klnr < turnier.minKlasse) || (klnr - turnier.minKlasse) > klasse.size()) {
										if (klnr==0) {
											klasse.insertElementAt(klasimport, 0);
											restnamen.insertElementAt(new Vector(), 0);
											turnier.minKlasse = 0;
										} else {
											JOptionPane.showMessageDialog(null, "Die"+erstr+"Klassennummer ist größer als "+(klasse.size()+turnier.minKlasse)+"\nKlasse gegebenenfalls mit einfügen als Klasse Nr. "+(klasse.size()+turnier.minKlasse)+" anhängen", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
											return;						
										}
									} else {
										if (!turnier.datumstring.equals(strh)) {
											JPanel p = new JPanel();
											JPanel p0 = new JPanel();
											p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));						
											JLabel l0 = new JLabel("Die importierten Namen stammen nicht aus der dem Turnier zugeordneten Mitgliederliste "+turnier.datumstring);
											l0.setFont(f3);
											p0.add(l0);
											p.add(p0);
											JPanel p1 = new JPanel();
											JPanel p11 = new JPanel();
											p11.setLayout(new BoxLayout(p11, BoxLayout.Y_AXIS));						
											JRadioButton r1 = new JRadioButton("Die dem Turnier zugeordnete Mitgliederliste beibehalten");
											JRadioButton r2 = new JRadioButton("Die dem Turnier zugeordnete Mitgliederliste ersetzen durch "+strh,true);
											ButtonGroup bg1 = new ButtonGroup(); 
											bg1.add(r1);
											bg1.add(r2);
											p11.add(r1);
											p11.add(r2);
											p1.add(p11);
											JPanel p12 = new JPanel();
											p12.setLayout(new BoxLayout(p12, BoxLayout.Y_AXIS));						
											JRadioButton r3 = new JRadioButton("Verweise der Teilnehmernamen auf die Namen in der Mitgliederliste für die anderen Klassen beibehalten");
											JRadioButton r4 = new JRadioButton("Verweise der Teilnehmernamen auf die Namen in der Mitgliederliste für die anderen Klassen löschen (als Gäste markieren)",true);
											r3.setToolTipText("<html><font color=red>Warnung:</font><br>Bei der Clubpunktübernahme in die CP-Liste und der Ergebnisübernahme in Serienturniere/Gesamtwertung<br>erfolgen bei verschiedenen Mitgliederlisten eventuell falsche Zuordnungen</html>");
											ButtonGroup bg2 = new ButtonGroup(); 
											bg2.add(r3);
											bg2.add(r4);
											p12.add(r3);
											p12.add(r4);
											p1.add(p12);
										
											JPanel p13 = new JPanel();
											p13.setLayout(new BoxLayout(p13, BoxLayout.Y_AXIS));						
											JRadioButton r5 = new JRadioButton("Verweise der importierten Teilnehmernamen auf die Namen in der Mitgliederliste beibehalten");
											JRadioButton r6 = new JRadioButton("Verweise der importierten Teilnehmernamen auf Namen in der Mitgliederliste löschen (als Gäste markieren)",true);
											r5.setToolTipText("<html><font color=red>Warnung:</font><br>Bei der Clubpunktübernahme in die CP-Liste und der Ergebnisübernahme in Serienturniere/Gesamtwertung<br>erfolgen bei verschiedenen Mitgliederlisten eventuell falsche Zuordnungen</html>");
											ButtonGroup bg3 = new ButtonGroup(); 
											bg3.add(r5);
											bg3.add(r6);
											p13.add(r5);
											p13.add(r6);
											p1.add(p13);
											p.add(p1);	
											p13.setVisible(false);
											r1.addActionListener(new ActionListener() {
												public void actionPerformed(ActionEvent e) {
													p13.setVisible(true);
													p12.setVisible(false);
												}
											});
											r2.addActionListener(new ActionListener() {
												public void actionPerformed(ActionEvent e) {
													p13.setVisible(false);
													p12.setVisible(true);
												}
											});
											
											
											int ret = JOptionPane.showConfirmDialog(null, p, "Merlin - Warnmeldung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
											if (ret == JOptionPane.OK_OPTION) {
												if (r1.isSelected()) {
													// Mitgliederliste bleibt erhalten
													if (r6.isSelected()) {
														// Verweise löschen
														for (int i=0; i<klasimport.namen.size(); i++) {
															Vector v1h = (Vector)klasimport.namen.elementAt(i);
															for (int j=0; j<v1h.size(); j++) {
																NameListeNeu2 nl = (NameListeNeu2)v1h.elementAt(j);
																for (int k=0; k<3; k++) {
																	nl.index[k] = 0;
																}
															}
														}
													}
												} else {
													// Mitgliederliste wird ersetzt
													turnier.datumstring = strh;
													if (r4.isSelected()) {
														// Verweise der anderen Klassen löschen
														for (int l = turnier.minKlasse; l<=turnier.maxKlasse; l++) {
															KlasseNeu3 kh = (KlasseNeu3)klasse.elementAt(l-turnier.minKlasse);
															for (int i=0; i<kh.namen.size(); i++) {
																Vector v1h = (Vector)kh.namen.elementAt(i);
																for (int j=0; j<v1h.size(); j++) {
																	NameListeNeu2 nl = (NameListeNeu2)v1h.elementAt(j);
																	for (int k=0; k<3; k++) {
																		nl.index[k] = 0;
																	}
																}
															}
														}														
													}
												}
											}
											
										}									
										klasse.insertElementAt(klasimport, klnr-turnier.minKlasse);
										restnamen.insertElementAt(new Vector(), klnr-turnier.minKlasse);
										turnier.maxKlasse++;
									}
									
									
								}
								dirty = new boolean[turnier.maxKlasse+1];
								for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
									dirty[i] = true;
								}
								dirtyturnier = true;
								if (klnr==aktKlasse) {
									aktklasse = (KlasseNeu3)klasse.elementAt(aktKlasse-turnier.minKlasse);
									if (aktDurchgang>=aktklasse.paardurchgang.size()) {
										aktDurchgang = aktklasse.paardurchgang.size()-1;
									}
									aktpaardurchgang = (PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
								}
								buttonstatus();
								textstatus();
								setstatusfensterkopf();
							} 
						dia.dispose();
					}
				});
				conpane.add(bpane);
				dia.pack();
				dia.setLocationRelativeTo(PaarTurnierFenster.this);

				dia.setVisible(true);

			}
		};
		importmenu3item2.addActionListener(klasseein);
		importmenu1item2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int nextgr = startgrimport;
				int tr = 0;
				Vector move = new Vector();
				Vector boards = new Vector();
				Vector namen = new Vector();
				Vector tisch = new Vector();
				Vector einteilung = new Vector();
				boolean laden = false;
				int mingr = 0;
				int maxgr = 0;
				JFileChooser fc = new JFileChooser();
				TurnierFilter filter = new TurnierFilter("trie","Merlin Exportdatei");
				
				fc.addChoosableFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				fc.setFileFilter(filter);
				String direct = System.getProperty("user.dir");
				fc.setCurrentDirectory(new File(direct+"/export"));
				Dimension d = fc.getPreferredSize();
				d.width += 50;
				fc.setPreferredSize(d);
				int returnVal = fc.showDialog(desk, "Tischreihe anfügen");
				boolean readok = false;
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					FileInputStream filein;
					try {
						filein = new FileInputStream(file);
						ObjectInputStream input = new ObjectInputStream(filein);
						readok = input.readUTF().equals("Merlin Exportdatei");
						if (!readok) {
							JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this ,"Datei ist keine Merlin Exportdatei\n Import wird beendet.", "Merlin - Import" , JOptionPane.INFORMATION_MESSAGE);
						} else {
							readok = input.readUTF().equals("Tischreihe");
							if (!readok) {
								JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this ,"Merlin Exportdatei enthält keine komplette Tischreihe + zugehörige Namen\n Import wird beendet.", "Merlin - Import" , JOptionPane.INFORMATION_MESSAGE);
							}
						}
						if (readok) {
							tr = input.readInt();
							int mingrh = input.readInt();
							if (startgrimport==-1) {
								mingr = mingrh;
							} else {
								mingr = mingralt;
							}
							namen = (Vector)input.readObject();
							boards = (Vector)input.readObject();
							move = (Vector)input.readObject();
							tisch = (Vector)input.readObject();
							maxgr = input.readInt();	
							mingralt = mingr;
						}
						input.close();
						mingr = 0;
					} catch (IOException ioe) {
						readok = false;
					} catch (ClassNotFoundException cnfe) {
						readok = false;
					}
				}
				if (readok) {
					int tischrneu = aktpaardurchgang.movements.size()+1;
					int startgr = aktklasse.namen.size();
					if (startgrimport==-1) {
						nextgr = startgr;
					}
					nextgr = Integer.parseInt(JOptionPane.showInputDialog(null, "Startnummern einfügen ab Nr.", new Integer(nextgr*100)))/100;
					
					startgrimport = nextgr;
					for (int i=aktklasse.namen.size(); i<=maxgr-mingr+nextgr; i++) {
						Vector hv2 = new Vector();
						NameListeNeu2 nlh = new NameListeNeu2(2);
						nlh.nummer = 0;
						hv2.add(nlh);
						aktklasse.namen.add(hv2);
					}
					
					for (int i=0; i<namen.size(); i++) {
						Vector hv = (Vector)namen.elementAt(i);
						Vector hv2 = new Vector();
						NameListeNeu2 nl0 = new NameListeNeu2(2);
						if (hv.elementAt(0).getClass().getName().equals("NameListe")) {
							NameListeNeu nl0a = new NameListeNeu(2);
							nl0a.konvertNamen((NameListe)hv.elementAt(0));
							nl0.konvertNamen(nl0a);
						} else if (hv.elementAt(0).getClass().getName().equals("NameListeNeu")){
							nl0.konvertNamen((NameListeNeu)hv.elementAt(0));
						} else {
							nl0 = (NameListeNeu2)hv.elementAt(0);
						}
						
						hv2.add(nl0);
						int aktgr = -1;
						for (int j=1 ;j<hv.size(); j++) {
							NameListeNeu2 nl = new NameListeNeu2(2); 
							if (hv.elementAt(j).getClass().getName().equals("NameListe")) {
								NameListeNeu nl0a = new NameListeNeu(2);
								nl0a.konvertNamen((NameListe)hv.elementAt(j));
								nl.konvertNamen(nl0a);
							} else if (hv.elementAt(j).getClass().getName().equals("NameListeNeu")){
								nl.konvertNamen((NameListeNeu)hv.elementAt(j));
							} else {
								nl = (NameListeNeu2)hv.elementAt(j);
							}							
							if (nl.nummer>0) {
								aktgr = nl.nummer/100 - mingr + nextgr;
								nl.nummer = nl.nummer%100 + (nl.nummer/100 - mingr+nextgr)*100;
							}
							hv2.add(nl);
							System.out.println("Setzte Namen Gruppe "+nl.nummer+" an Position "+aktgr);
						}
						if (aktgr>=0) {
							aktklasse.namen.setElementAt(hv2, aktgr);
						}
					}
					aktklasse.namenstat = false;
					
					if (aktpaardurchgang.boards.size()<boards.size()) {
						for (int j=aktpaardurchgang.boards.size(); j<boards.size(); j++) {
							Vector bd = new Vector();
							Boardzettelanschrift an = new Boardzettelanschrift();
							an.nord = j+1;
							an.ost = j%4;
							an.sued = (j+1+(j+1)/4)%4;
							an.west = 0;
							an.erg1 = 0;
							bd.add(an);
							Vector v = new Vector();
							v.add(bd);
							aktpaardurchgang.boards.add(v);
						}
					}
					
					for (int i=0; i<boards.size(); i++) {
						Vector hbv = (Vector)aktpaardurchgang.boards.elementAt(i);
						Vector hv = (Vector)boards.elementAt(i);
						for (int j=1; j<hv.size(); j++) {
							Boardzettelanschrift3 ba = new Boardzettelanschrift3();
							if (hv.elementAt(j).getClass().getName().equals("Boardzettelanschrift")) {
								ba.clone((Boardzettelanschrift)hv.elementAt(j));
							} else if (hv.elementAt(j).getClass().getName().equals("Boardzettelanschrift2")) {
								ba.clone((Boardzettelanschrift2)hv.elementAt(j));
							} else {
								ba = (Boardzettelanschrift3)hv.elementAt(j);
							}
							if (ba.nord>0) {
								ba.nord = ba.nord%100 + (ba.nord/100 - mingr+nextgr)*100;
							} else if (ba.nord<0) {
								ba.nord = -(Math.abs(ba.nord)%100 + (Math.abs(ba.nord)/100 - mingr+nextgr)*100);
							}
							if (ba.ost>0) {
								ba.ost = ba.ost%100 + (ba.ost/100 - mingr+nextgr)*100;
							} else if (ba.ost<0) {
								ba.ost = -(Math.abs(ba.ost)%100 + (Math.abs(ba.ost)/100 - mingr+nextgr)*100);
							}
							if (ba.sued>0) {
								ba.sued = ba.sued%100 + (ba.sued/100 - mingr+nextgr)*100;
							} else if (ba.sued<0) {
								ba.sued = -(Math.abs(ba.sued)%100 + (Math.abs(ba.sued)/100 - mingr+nextgr)*100);
							}
							if (ba.west>0) {
								ba.west = ba.west%100 + (ba.west/100 - mingr+nextgr)*100;
							} else if (ba.west<0) {
								ba.west = -(Math.abs(ba.west)%100 + (Math.abs(ba.west)/100 - mingr+nextgr)*100);
							}
							ba.tischreihe = tischrneu;
							hbv.add(ba);
						}
					}
					
					for (int j=0; j<aktpaardurchgang.boards.size(); j++) {
						Vector bd = (Vector)aktpaardurchgang.boards.elementAt(j);		
						Vector boardstatus = (Vector)bd.elementAt(0);		
						Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
						boardan.erg1 = 1;
						for (int i=1; i<bd.size() && boardan.erg1>0; i++) {
							Boardzettelanschrift3 an2 = (Boardzettelanschrift3)bd.elementAt(i);
							if (an2.eingabeflag<3) {
								boardan.erg1 = 0;
							}
						}
					}
					
					int bnr = 0;
					Vector bd = (Vector)aktpaardurchgang.boards.elementAt(bnr);		
					Vector boardstatus = (Vector)bd.elementAt(0);		
					Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
					while (boardan.erg1==1 && (bnr<aktpaardurchgang.boards.size()-1)) {
						// Board ist ausgewertet.
						bnr++;
						bd = (Vector)aktpaardurchgang.boards.elementAt(bnr);
						boardstatus = (Vector)bd.elementAt(0);
						boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
					}				
					if (boardan.erg1==1 && bnr==aktpaardurchgang.boards.size()-1) {
						aktpaardurchgang.scoreeinstat = true;
					} else {
						aktpaardurchgang.scoreeinstat = false;
					}
					
					for (int i=0; i<move.size(); i++) {
						if (turnier.art.equals("Individual")) {
							IndividualMovegrunddatenNeu3 hv = new IndividualMovegrunddatenNeu3();
							if (move.elementAt(i).getClass().getName().equals("IndividualMovegrunddaten")) {
								hv = new IndividualMovegrunddatenNeu3((IndividualMovegrunddaten)move.elementAt(i));
							} else if (move.elementAt(i).getClass().getName().equals("IndividualMovegrunddatenNeu")) {
								hv = new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu)move.elementAt(i));
							} else if (move.elementAt(i).getClass().getName().equals("IndividualMovegrunddatenNeu2")) {
								hv = new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu2)move.elementAt(i));
							} else {
								hv = (IndividualMovegrunddatenNeu3)move.elementAt(i);
							}
							hv.tischreihe = tischrneu+i;
							for (int j=0; j<5; j++) {
								if (hv.nr[j]>0) {
									hv.nr[j] = hv.nr[j]%100 + (hv.nr[j]/100 - mingr + nextgr)*100;
								}
							}
							aktpaardurchgang.movements.add(hv);
						} else {
							MovegrunddatenNeu3 hv = new MovegrunddatenNeu3();
							if (move.elementAt(i).getClass().getName().equals("Movegrunddaten")) {
								hv.convert((Movegrunddaten)move.elementAt(i));
							} else if (move.elementAt(i).getClass().getName().equals("MovegrunddatenNeu")) {
								hv.convert((MovegrunddatenNeu)move.elementAt(i));
							} else if (move.elementAt(i).getClass().getName().equals("MovegrunddatenNeu2")) {
								hv.convert((MovegrunddatenNeu2)move.elementAt(i));
							} else {
								hv = (MovegrunddatenNeu3)move.elementAt(i);								
							}
							move.setElementAt(hv, i);
							hv.tischreihe = tischrneu+i;
							for (int j=0; j<5; j++) {
								if (hv.nr[j]>0) {
									hv.nr[j] = hv.nr[j]%100 + (hv.nr[j]/100 - mingr + nextgr)*100;
								}
							}					
							aktpaardurchgang.movements.add(hv);
						}
					}
					for (int i=0; i<tisch.size(); i++) {
						Vector hv = (Vector)tisch.elementAt(i);
						for (int ii=0; ii<hv.size(); ii++) {
							Object[] dat = (Object[])hv.elementAt(ii);
							Tischdaten tischdat = (Tischdaten)dat[0];
							tischdat.tischreihe = tischrneu+i;
							Vector htisch = (Vector)dat[1];
							for (int j=0; j<htisch.size(); j++) {
								Tischbelegung3 tb = new Tischbelegung3();
								if (htisch.elementAt(j).getClass().getName().equals("Tischbelegung")) {
									tb.convert((Tischbelegung)htisch.elementAt(j));
								} else if (htisch.elementAt(j).getClass().getName().equals("Tischbelegung2")) {
									tb.convert((Tischbelegung2)htisch.elementAt(j));
								} else {
									tb = (Tischbelegung3)htisch.elementAt(j);
								}
								if (tb.nord>0) {
									tb.nord = tb.nord%100 + (tb.nord/100 - mingr + nextgr)*100;
								} else if (tb.nord<0) {
									tb.nord = -(Math.abs(tb.nord)%100 + (Math.abs(tb.nord)/100 - mingr+nextgr)*100);
								}
								if (tb.ost>0) {
									tb.ost = tb.ost%100 + (tb.ost/100 - mingr + nextgr)*100;
								} else if (tb.ost<0) {
									tb.ost = -(Math.abs(tb.ost)%100 + (Math.abs(tb.ost)/100 - mingr+nextgr)*100);
								}
								if (tb.sued>0) {
									tb.sued = tb.sued%100 + (tb.sued/100 - mingr + nextgr)*100;
								} else if (tb.sued<0) {
									tb.sued = -(Math.abs(tb.sued)%100 + (Math.abs(tb.sued)/100 - mingr+nextgr)*100);
								}
								if (tb.west>0) {
									tb.west = tb.west%100 + (tb.west/100 - mingr + nextgr)*100;
								} else if (tb.west<0) {
									tb.west = -(Math.abs(tb.west)%100 + (Math.abs(tb.west)/100 - mingr+nextgr)*100);
								}
							}
						}
						aktpaardurchgang.tische.add(hv);
					}
					Vector eint = aktklasse.einteilung;
					int anzein = eint.size();
					for (int i=anzein; i<aktklasse.namen.size(); i++) {
						Vector kvv = new Vector();
						for (int k=0; k<aktklasse.durchgaenge; k++) {
							Object[] dat = new Object[2];
							dat[0] = "";
							dat[1] = "";
							kvv.add(dat);
						}
						eint.add(kvv);
					}
					System.out.println("Movesize:"+move.size());
					if (!turnier.art.equals("Individual")) {
						for (int i=0; i<move.size(); i++) {
							MovegrunddatenNeu3 movedaten = (MovegrunddatenNeu3)move.elementAt(i);
							System.out.println("MoveArt:"+movedaten.art);
							if (movedaten.art==1) {
								Vector kv;
								kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
								Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
								dat[0] = movedaten.tischfarbe;
								dat[1] = "Nord/Süd";
								kv = (Vector)eint.elementAt(movedaten.nr[1]/100);
								dat = (Object[])kv.elementAt(aktDurchgang-1);
								dat[0] = movedaten.tischfarbe;
								dat[1] = "Ost/West";
							} 
							if (movedaten.art==0) {
								for (int ii=0; ii<5; ii++) {
									if (movedaten.nr[ii]>0) {
										Vector kv = (Vector)eint.elementAt(movedaten.nr[ii]/100);
										Object[] dat = new Object[2];
										dat = (Object[])kv.elementAt(aktDurchgang-1);
										dat[0] = movedaten.tischfarbe;
										dat[1] = "Laufkarten";
									}
								}
							} 
							if (movedaten.art==3) {
								Vector kv;
								kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
								Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
								dat[0] = movedaten.tischfarbe;
								dat[1] = "laut Anweisung";
							} 
						}
					}
							
					aktpaardurchgang.movestat = true;
					aktpaardurchgang.listestat = false;
					PaarNamenEin pn = new PaarNamenEin(PaarTurnierFenster.this);
					pn.bu.okbutton.doClick();
					if (turnier.art.equals("Individual")) {
						IndividualMovementeingabe im = new IndividualMovementeingabe(PaarTurnierFenster.this, 1);	
						im.setlaufkarten();
						im.dispose();
					} else {
						Movementeingabe me = new Movementeingabe(PaarTurnierFenster.this, 1);	
						me.setlaufkarten();
						me.dispose();
					}	
					
					buttonstatus();
					textstatus();
					dirty[aktKlasse] = true;						
				}
				if (0==JOptionPane.showConfirmDialog(null, "Startgruppe zurücksetzen", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
					startgrimport = -1;
				}
			}
		});
		ActionListener tischaus = new ActionListener() {
			public void actionPerformed(final ActionEvent e0) {
				final JDialog dia = new JDialog(Merlin.frame, false);
				dia.setTitle("Tischreihe exportieren");
				Container conpane = dia.getContentPane();
				conpane.setLayout(new BoxLayout(conpane, BoxLayout.Y_AXIS));
				JPanel dpane = new JPanel();
				JLabel trl = new JLabel("Klasse "+aktklasse.bezeichnung+": Tischreihe exportieren");
				trl.setFont(f3);
				dpane.add(trl);
				conpane.add(dpane);
				JPanel apane = new JPanel();
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				apane.setLayout(gridbag);
				JLabel t1b = new JLabel("Exportiere Tischreihe Nr: ");
				c.gridx = 0;
				c.gridy = 1;
				gridbag.setConstraints(t1b, c);
				apane.add(t1b);
				final WholeNumberField t1t = new WholeNumberField(aktpaardurchgang.movements.size(),2);
				c.gridx = 1;
				c.gridy = 1;
				c.insets = new Insets(0,0,0,0);
				gridbag.setConstraints(t1t, c);
				apane.add(t1t);
				final boolean mo2 = e0.getSource().equals(exportmenu2item1);
				conpane.add(apane);
				JPanel bpane = new JPanel();
				final Button bu = new Button();
				bpane.add(bu.okbutton);
				bpane.add(bu.cancelbutton);
				bu.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
					}
				});
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						boolean mo = false;
						int tr = 0;
						Vector move = new Vector();
						Vector boards = new Vector();
						Vector namen = new Vector();
						Vector tisch = new Vector();
						Vector einteilung = new Vector();
						boolean speicher = false;
						int mingr = 9000;
						int maxgr = 0;
						if (!mo) {
							tr = t1t.getValue();
							if (tr > 0 && tr <= aktpaardurchgang.movements.size()) {
								for (int i=0; i<aktpaardurchgang.boards.size(); i++) {
									Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);
									for (int j=1; j<board.size(); j++) {
										Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);
										if (ba.tischreihe==tr) {
											mingr = Math.min(mingr, ba.nord/100);
											mingr = Math.min(mingr, ba.ost/100);
											if (ba.sued>0) {
												mingr = Math.min(mingr, ba.sued/100);
											}
											if (ba.west>0) {
												mingr = Math.min(mingr, ba.west/100);
											}
											maxgr = Math.max(maxgr, ba.nord/100);
											maxgr = Math.max(maxgr, ba.ost/100);
											maxgr = Math.max(maxgr, ba.west/100);
											maxgr = Math.max(maxgr, ba.sued/100);
										}
									}
								}
								for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
									if (turnier.art.equals("Individual")) {
										IndividualMovegrunddatenNeu3 mgrund = (IndividualMovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
										if (mgrund.tischreihe==tr) {
											move.add(mgrund);
										}									
									} else {
										MovegrunddatenNeu3 mgrund = (MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
										if (mgrund.tischreihe==tr) {
											move.add(mgrund);
										}									
									}
								}
								Vector nai = new Vector();
								for (int i=0; i<aktpaardurchgang.boards.size(); i++) {
									Vector bd = new Vector();
									Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);
									bd.add((Vector)board.elementAt(0));
									for (int j=1; j<board.size(); j++) {
										Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);
										if (ba.tischreihe==tr) {
											bd.add(ba);										
											nai.add(new Integer(ba.nord/100));
											nai.add(new Integer(ba.ost/100));
											if (ba.sued>0) {
												nai.add(new Integer(ba.sued/100));
											}
											if (ba.west>0) {
												nai.add(new Integer(ba.west/100));
											}
										}
									}
									boards.add(bd);
								}
								for (int i=0; i<aktklasse.namen.size(); i++) {
									Vector nv = new Vector();
									if (nai.contains(new Integer(i))) {
										Vector nl = (Vector)aktklasse.namen.elementAt(i);
										for (int j=0; j<nl.size(); j++) {
											NameListeNeu2 nli = (NameListeNeu2)nl.elementAt(j);						
											nv.add(nli);
										}
									} else {
										NameListeNeu2 nname = new NameListeNeu2(2);
										nname.nummer=0;
										nv.add(nname);
									}
									namen.add(nv);
								}
								
								for (int i=0; i<aktpaardurchgang.tische.size(); i++) {
									Vector helpvector = (Vector)aktpaardurchgang.tische.elementAt(i);						
									Object[] dat = (Object[])helpvector.elementAt(0);
									Tischdaten tischdat = (Tischdaten)dat[0];												
									if (tischdat.tischreihe==tr) {
										tisch.add(helpvector);
									}
								}
								speicher = true;
							} else {
								if (aktpaardurchgang.movements.size()>1) {
									JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\nVorhandene Tischreihen: 1 bis "+aktpaardurchgang.movements.size(), "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
								} else {
									JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\nEs ist nur Tischreihen 1 vorhanden", "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
								}
							}
						} else {
							move = aktpaardurchgang.movements;
							boards = aktpaardurchgang.boards;
							namen = aktklasse.namen;
							tisch = aktpaardurchgang.tische;
							speicher = true;
						}
						if (speicher) {
							System.getProperty("user.dir");
							SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
							final String dateistr = formatter.format(turnier.datum);;
							File file;
							if (!new File("export").exists()) {
								new File("export").mkdir();
							}
							String filestr;
							if (mo2) {
								filestr = "A:/"+dateistr+"_K"+aktKlasse+"_D"+aktDurchgang+"_Tr"+tr+".trie";
							} else {
								filestr = "export/"+dateistr+"_K"+aktKlasse+"_D"+aktDurchgang+"_Tr"+tr+".trie";
							}
							file = new File(filestr);
							FileOutputStream fileout;
							try {
								fileout = new FileOutputStream(file);
								ObjectOutputStream output = new ObjectOutputStream(fileout);
								output.writeUTF("Merlin Exportdatei");
								output.writeUTF("Tischreihe");
								output.writeInt(tr);	
								output.writeInt(mingr);
								output.writeObject(namen);
								output.writeObject(boards);
								output.writeObject(move);
								output.writeObject(tisch);
								output.writeInt(maxgr);
								output.close();
							} catch (IOException ioe) {
								if (ioe.getMessage().indexOf("(Das Gerät ist nicht bereit)")>=0) {
									JOptionPane.showInternalMessageDialog(conpane,"Bitte erst Diskette einlegen", "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
									return;
								} 
								System.err.println("Schreibfehler Tischreihen + Namen exportieren: "+ioe.getMessage());
							}
							dia.dispose();
						}
					}
				});
				conpane.add(bpane);
				dia.pack();
				dia.setLocationRelativeTo(PaarTurnierFenster.this);
				dia.setVisible(true);
			
			}
		};
		exportmenu2item1.addActionListener(tischaus);
		exportmenu2item2.addActionListener(tischaus);
		exportmenu0.add(exportmenu);
		exportmenu0.add(importmenu);
		final JMenuItem htmlerg2tt = new JMenuItem("Homepage-Seite erzeugen");
		htmlerg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		htmlerg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gethomepage();
			}
		});
		
		
		
		/* ----- Verteilungen ------------					*/
		
		
		JMenu vertmenu = new JMenu("Verteilungen");
		if (mer.lizenz.equals("Erika Beispiel")) {
			vertmenu.add(ddmenu);
			vertmenu.addSeparator();
		}
		vertmenu.add(pbnmenu);
		
		simmenu.addSeparator();
		simmenu.add(exportmenu0);
		simmenu.addSeparator();
		simmenu.add(mailmenu);
		simmenu.addSeparator();
		simmenu.add(htmlerg2tt);
		
		simmenu.addSeparator();
		simmenu.add(vertmenu);
		
		JMenu teilnehmermenu = new JMenu("Teilnehmerliste");
		
		JMenu codier = new JMenu("Zeichensatzkodierung");
		teilnehmermenu.add(codier);
		teilnehmermenu.addSeparator();		
		JRadioButtonMenuItem codier1 = new JRadioButtonMenuItem("ISO-588-1",kodierung==0);
		JRadioButtonMenuItem codier2 = new JRadioButtonMenuItem("UTF-8",kodierung==1);
		codier.add(codier1);
		codier.add(codier2);
		
		
		JMenu darstellungtt =new JMenu("Namenübernahme");
		teilnehmermenu.add(darstellungtt);
		teilnehmermenu.addSeparator();
		darstellung = new JRadioButtonMenuItem[5];
		darstellung[1] = new JRadioButtonMenuItem("[Titel] Vorname Nachname",namueber==1);
		darstellung[2] = new JRadioButtonMenuItem("Anrede [Titel] Nachname",namueber==2);
		darstellung[3] = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",namueber==3);
		darstellung[4] = new JRadioButtonMenuItem("Vorname NACHNAME",namueber==4);
		darstellung[0] = new JRadioButtonMenuItem("\"Teilnehmerfeld\" direkt übernehmen",namueber==0);
		darstellungtt.add(darstellung[1]);
		darstellungtt.add(darstellung[2]);
		darstellungtt.add(darstellung[3]);
		darstellungtt.add(darstellung[4]);
		darstellungtt.addSeparator();
		darstellungtt.add(darstellung[0]);
		
		ButtonGroup datkodierbg = new ButtonGroup();
		datkodierbg.add(codier1);
		datkodierbg.add(codier2);
		
		ButtonGroup namueberbg = new ButtonGroup();
		namueberbg.add(darstellung[1]);
		namueberbg.add(darstellung[2]);
		namueberbg.add(darstellung[3]);
		namueberbg.add(darstellung[4]);
		namueberbg.add(darstellung[0]);
		final JMenuItem teilnehmermenuitem1 = new JMenuItem("<- Teilnehmer einlesen und Namendatei aktualisieren"); 
		final JMenuItem teilnehmermenuitem2 = new JMenuItem("<- nur Teilnehmer einlesen");
		final JMenuItem teilnehmermenuitem3 = new JMenuItem("<- nur Namendatei aktualisieren");
		final JMenuItem teilnehmermenuitem4 = new JMenuItem("-> CSV-Datei speichern");
		final JMenuItem teilnehmermenuitem5 = new JMenuItem("Teilnehmer einlesen (Excel-Datei)");
		teilnehmermenu.add(teilnehmermenuitem1);
		teilnehmermenu.addSeparator();
		teilnehmermenu.add(teilnehmermenuitem2);
		teilnehmermenu.add(teilnehmermenuitem3);
		teilnehmermenu.addSeparator();		
		teilnehmermenu.add(teilnehmermenuitem4);
		teilnehmermenu.addSeparator();		
		teilnehmermenu.add(teilnehmermenuitem5);
		codier1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				kodierung = 0;
			}
		});
		codier2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				kodierung = 1;
			}
		});

		
		
		darstellung[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setinternational = false;
				if (namueber!=1) {
					dirtyturnier = true;
				}
				namueber = 1;
				namenmodust[1] = true;
				namenmodust[0] = false;
				namenmodust[4] = false;
			}
		});
		darstellung[2].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setinternational = false;
				if (namueber!=2) {
					dirtyturnier = true;
				}
				namueber = 2;
				namenmodust[1] = false;
				namenmodust[0] = true;
				namenmodust[4] = false;
			}
		});
		darstellung[3].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setinternational = false;
				if (namueber!=3) {
					dirtyturnier = true;
				}
				namueber = 3;
				namenmodust[1] = true;
				namenmodust[0] = true;
				namenmodust[4] = false;
			}
		});
		darstellung[4].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setinternational = true;
				namenmodust[1] = true;
				namenmodust[0] = true;
				namenmodust[4] = true;
				if ((namueber&4)!=4) {
					dirtyturnier = true;
				}
				namueber = 4;
			}
		});
		darstellung[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setinternational = false;
				if (namueber!=0) {
					dirtyturnier = true;
				}
				namueber = 0;
				namenmodust[1] = false;
				namenmodust[0] = false;
				namenmodust[4] = false;
				
			}
		});
		teilnehmermenuitem4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setteilnehmer();
			}
		});
		teilnehmermenuitem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getteilnehmer(3);
				for (int i=turnier.minKlasse; i<=turnier.maxKlasse;i++) {
					dirty[i]=true;
				}
				speicherturnier();
			}
		});
		teilnehmermenuitem2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getteilnehmer(1);
				for (int i=turnier.minKlasse; i<=turnier.maxKlasse;i++) {
					dirty[i]=true;
				}
				speicherturnier();
			}
		});
		teilnehmermenuitem3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				getteilnehmer(2);
			}
		});
		teilnehmermenuitem5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getteilnehmer2(1);
				for (int i=turnier.minKlasse; i<=turnier.maxKlasse;i++) {
					dirty[i]=true;
				}
				speicherturnier();
			}
		});
		abrechnung1menuitem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				speicherteilnehmerexcel();
			}
		});
		simmenu.addSeparator();
		simmenu.add(teilnehmermenu);
		
		simmenu.addSeparator();
		simmenu.add(abrechnungmenu);
		
		JMenu vugraphmenu = new JMenu("\"Vugraph\"");
		vugraphitem1 = new JMenuItem("Turniereinteilung");
		JMenu vugraphmenu2 = new JMenu("Ergebnisliste");
		vugraphitem2 = new JMenuItem("Durchgangsergebnis");
		vugraphitem3 = new JMenuItem("Zwischenergebnis");
		vugraphitem4 = new JMenuItem("Endergebnis");
		vugraphitem14 = new JMenuItem("Ergebnisdiagramm");
		vugraphitem5 = new JMenuItem("Boardzettel (alle Boards)");
		vugraphitem5a = new JMenuItem("Boardzettel (Boardauswahl)");
		vugraphmenu.add(vugraphitem1);
		vugraphmenu.addSeparator();
		vugraphmenu2.add(vugraphitem2);
		vugraphmenu2.add(vugraphitem3);
		vugraphmenu2.addSeparator();
		vugraphmenu2.add(vugraphitem4);
		vugraphmenu.add(vugraphmenu2);
		vugraphmenu.addSeparator();
		vugraphmenu.add(vugraphitem14);
		vugraphmenu.addSeparator();
		vugraphmenu.add(vugraphitem5);
		vugraphmenu.add(vugraphitem5a);
		vugraphitem5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BoardsAus bda = new BoardsAus(PaarTurnierFenster.this);
				bda.charset = "UTF-8";
				bda.speichercsv(0);
			}
		});
		vugraphitem5a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BoardsAus bda = new BoardsAus(PaarTurnierFenster.this);
				bda.charset = "UTF-8";
				bda.speichercsv(1);
			}
		});
		vugraphitem2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vuerg(0);
			}
		});
		vugraphitem3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vuerg(1);
			}
		});
		vugraphitem4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vuerg(2);
			}
		});
		vugraphitem14.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vuerg(5);
			}
		});
		vugraphitem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (aktKlasse>0 && turnier.minKlasse==0) {
					boolean carryover = true;
				} else {
					boolean carryover = false;
				}
				amodus = true;
				ret = 0;
				final JInternalFrame dia = new JInternalFrame("", false, false, false, false);
				JPanel diapane = new JPanel();
				diapane.setLayout(new BoxLayout(diapane, BoxLayout.Y_AXIS));
				JLabel titl = new JLabel(" Ausgabe Turniereinteilung für Vugraph ", JLabel.CENTER);
				titl.setFont(f);
				titl.setAlignmentX(0.5F);
				diapane.add(titl);
				JPanel spane = new JPanel();
				GridBagLayout gridbags = new GridBagLayout();
				new GridBagConstraints();
				spane.setLayout(gridbags);
				int startgr = 0;
				int anzgr0 = 0;
				// Erste belegte Gruppe und Anzahl belegter Gruppen ermitteln
				for (int i=aktklasse.namen.size(); i>0; i--) {
					Vector h = (Vector)aktklasse.namen.elementAt(i-1);
					if (h.size()>1) {
						startgr = i-1;
						anzgr0++;
					}
				}
				final int startgrfi = startgr;
				final WholeNumberField tf1 = new WholeNumberField(startgr,3);
				final WholeNumberField tf2 = new WholeNumberField(aktklasse.namen.size()-1,3);
				JPanel wpane = new JPanel();
				GridBagLayout gridbagw = new GridBagLayout();
				GridBagConstraints cw = new GridBagConstraints();
				wpane.setLayout(gridbagw);
				final int anzgr = anzgr0;
				final JCheckBox cb1 = new JCheckBox("Startpositionen \"unten\"", false);
				final JCheckBox cb4 = new JCheckBox("Startpositionen \"oben\"", false);
				final JCheckBox cb4a = new JCheckBox("Starttische anzeigen", false);
				final JCheckBox cb5 = new JCheckBox("Anzeige zweispaltig", false);
				final JCheckBox cb2 = new JCheckBox("Anzeigewechsel \"gruppenweise\"", false);
				final JCheckBox cb8 = new JCheckBox("\"Bye\" anzeigen", false);
				cb1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (cb1.isSelected()) {
							cb4.setSelected(false);
							cb5.setEnabled(!cb4a.isSelected());
							cb5.setSelected(!cb4a.isSelected() && anzgr>1);
							cb8.setSelected(!cb5.isSelected());
							cb8.setEnabled(!cb5.isSelected());
						} else {
							cb5.setSelected(false);
							cb8.setSelected(true);
							cb8.setEnabled(true);
						}
					}
				});
				cb4.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (cb4.isSelected()) {
							cb1.setSelected(false);
							cb4a.setSelected(false);
							cb5.setSelected(false);
							cb5.setEnabled(false);
							cb8.setSelected(true);
							cb8.setEnabled(true);
						}
					}
				});
				cb5.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (cb5.isSelected()) {
							cb8.setSelected(false);
							cb8.setEnabled(false);
						} else {
							cb8.setSelected(true);
							cb8.setEnabled(true);
						}
					}
				});
				cb4a.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (cb4a.isSelected()) {
							cb4.setSelected(false);
							cb5.setSelected(false);
							cb5.setEnabled(false);
							cb8.setSelected(true);
							cb8.setEnabled(true);
						} else {
							cb5.setEnabled(true);
							cb8.setSelected(false);
							cb8.setEnabled(false);
						}
					}
				});
				if (aktklasse.durchgaenge==1 && aktklasse.namen.size()==2) {
					cb4.doClick();
				} else {
					cb4.setSelected(false);
					cb4.setEnabled(false);
					if (!turnier.cpListe) {
						cb1.doClick();
					}
				}
				if (aktklasse.namen.size()>1) {
					cb5.doClick();
				}
				tf1.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent fe) {
						int hint1 = tf1.getValue();
						int hint2 = tf2.getValue();
						if (hint1<startgrfi) {
							hint1 = startgrfi;
						}
						if (hint1>=aktklasse.namen.size()) {
							hint1 = aktklasse.namen.size()-1;
						}
						if (hint2>=aktklasse.namen.size()) {
							hint2 = aktklasse.namen.size()-1;
						}
						if (hint2<hint1) {
							hint2 = hint1;
						}
						tf1.setValue(hint1);
						tf2.setValue(hint2);
					}
				});
				tf2.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent fe) {
						int hint1 = tf1.getValue();
						int hint2 = tf2.getValue();
						if (hint1>=aktklasse.namen.size()) {
							hint1 = aktklasse.namen.size()-1;
						}
						if (hint2>=aktklasse.namen.size()) {
							hint2 = aktklasse.namen.size()-1;
						}
						if (hint2<hint1) {
							hint2 = hint1;
						}
						tf1.setValue(hint1);
						tf2.setValue(hint2);
					}
				});
				cw.gridwidth = 4;
				cw.weightx = 1.0;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(10,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				cw.gridx = 0;
				cw.gridy = 4;
				cw.gridwidth = 2;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb1, cw);
				wpane.add(cb1);
				cw.gridx = 0;
				cw.gridy = 3;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb4, cw);
				wpane.add(cb4);
				if (aktpaardurchgang.movestat) {
					cw.gridx = 0;
					cw.gridy = 6;
					cw.gridheight = 1;
					cw.insets = new Insets(0,10,0,0);
					cw.fill = GridBagConstraints.HORIZONTAL;
					gridbagw.setConstraints(cb4a, cw);
					wpane.add(cb4a);
				}
				cw.gridx = 0;
				cw.gridy = 7;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb2, cw);
				wpane.add(cb2);
				JLabel tl1 = new JLabel("von Gruppe: ");
				JLabel tl2 = new JLabel(" bis Gruppe: ");
				cw.gridx = 0;
				cw.gridy = 9;
				cw.gridwidth = 1;
				cw.weightx = 0.0;
				cw.insets = new Insets(0,10,10,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(tl1, cw);
				wpane.add(tl1);
				cw.gridx = 1;
				cw.gridy = 9;
				cw.insets = new Insets(0,5,10,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(tf1, cw);
				wpane.add(tf1);
				cw.gridx = 2;
				cw.gridy = 9;
				cw.insets = new Insets(0,5,10,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(tl2, cw);
				wpane.add(tl2);
				cw.gridx = 3;
				cw.gridy = 9;
				cw.weightx = 1.0;
				cw.insets = new Insets(0,5,10,10);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(tf2, cw);
				wpane.add(tf2);
				cw.gridx = 0;
				cw.gridy = 10;
				cw.gridwidth = 4;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb5, cw);
				wpane.add(cb5);
				cw.gridx = 0;
				cw.gridy = 11;
				cw.gridwidth = 4;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb8, cw);
				wpane.add(cb8);
				wpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ausgabe von"), wpane.getBorder()));
				diapane.add(spane);
				diapane.add(wpane);
				final Button but = new Button();
				but.exitbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dia.dispose();
						try {
							fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_ACTIVATED);
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
					}
				});
				but.savebutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (cb1.isSelected()) {
							ret = 16;
						} else {
							ret = 0;
						}
						if (cb2.isSelected()) {
							ret |= 2;
						}
						if (cb4.isSelected()) {
							ret |= 1;
						}
						if (cb4a.isSelected()) {
							ret |= 0x200;
						}
						if (cb5.isSelected()) {
							ret |= 8;
						}
						int start = tf1.getValue();
						int ende = tf2.getValue();
						dia.setVisible(false);
						Turniereinteilung tframe = new Turniereinteilung(PaarTurnierFenster.this, amodus, ret, start, ende, 1);
						tframe.showbye = cb8.isSelected();
						tframe.speichercsv();
						tframe.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
					}
				});
				but.savebutton.setToolTipText("Teilnehmernamen als CSV-Datei speichern");
				JPanel bupane = new JPanel();
				GridBagLayout gb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				bupane.setLayout(gb);
				c.gridx = 0;
				c.gridy = 0;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.insets = new Insets(2,2,2,2);
				gb.setConstraints(but.savebutton, c);
				bupane.add(but.savebutton);
				c.gridx = 2;
				c.gridy = 0;
				c.gridheight = 1;
				gb.setConstraints(but.exitbutton, c);
				bupane.add(but.exitbutton);
				diapane.add(bupane);
				dia.setContentPane(new JScrollPane(diapane));
				Dimension tldim = dia.getPreferredSize();
				Dimension ddim = desk.getSize();
				tldim.width = Math.min(tldim.width+20, ddim.width-10);
				tldim.height = Math.min(tldim.height+20, ddim.height-20);
				dia.setPreferredSize(tldim);
				dia.pack();
				desk.add(dia, 7);
				dia.show();
			}
		});
		simmenu.addSeparator();
		simmenu.add(vugraphmenu);
		
		if (mer.lizenz.equals("Erika Beispiel")) {
			JMenuItem exportitem1 = new JMenuItem("Turnierliste (JavaScript-Datei)");
			simmenu.addSeparator();
			simmenu.add(exportitem1);
		}
		
		simmenu.addSeparator();
		if (turnier.datum.before(cpneu)) {
			simmenu.add(cpergtt);
			simmenu.add(cperg2tt);
			simmenu.addSeparator();
		}
		simmenu.add(datfgtt);
		
		
		if (mer.country.equals("DE")) {
			simmenu.addSeparator();
			datenbankitem1 = new JMenuItem("Turnier -> DBV-Datenbank");
			simmenu.add(datenbankitem1);
			if (mer.country.equals("DE")) {
				datenbankitem1.setEnabled(true);
			} else {
				datenbankitem1.setEnabled(false);
			}
			if ("Erika Beispiel".equals(mer.lizenz) || "Hans Muster".equals(mer.lizenz) || "Lena Probe".equals(mer.lizenz) || "DBV".equals(turnier.veranstalter)) {
				datenbankitem1.setText("Turnier -> DBV-Datenbank (TET)");
				JMenuItem datenbankitem1a = new JMenuItem("Turnier -> DBV-Datenbank (Merlin)");
				datenbankitem1a.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Turnierdatenbank tdb = new Turnierdatenbank(turnier, PaarTurnierFenster.this);
						tdb.pack();
						desk.add(tdb, 6);
						tdb.show();
					}
				});
			}
		}
		datenbankitem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Turnierdatenbank tdb = new Turnierdatenbank(turnier, PaarTurnierFenster.this, 1);
				tdb.pack();
				desk.add(tdb, 6);
				tdb.show();
			}
		});
		
		if (mer.spds) {
			JMenu datenbankmenue = new JMenu("ScannerPrintSystem");
			JMenuItem datenbankmenueItem0 = new JMenuItem("Datenbank auswählen");
			JMenuItem datenbankmenueItem1 = new JMenuItem("Datenbank \"reseten\"");
			JMenuItem datenbankmenueItem2 = new JMenuItem("aktuelle Klasse einfügen");
			JMenuItem datenbankmenueItem2a = new JMenuItem("aktuelle Klasse löschen");
			JMenuItem datenbankmenueItem2b = new JMenuItem("Scores für den aktuellen Durchgang neu speichern");
			datenbankmenueItem3 = new JCheckBoxMenuItem("SPS aktivieren/deaktivieren", privausaktiv);
			JMenuItem datenbankmenueItem4 = new JMenuItem("Ausdrucke für aktuellen Durchgang aktivieren");
			JMenuItem datenbankmenueItem5 = new JMenuItem("Ausdrucke für aktuelle Klasse deaktivieren");
			simmenu.addSeparator();
			simmenu.add(datenbankmenue);
			datenbankmenue.add(datenbankmenueItem0);
			datenbankmenue.addSeparator();
			datenbankmenue.add(datenbankmenueItem1);
			datenbankmenue.addSeparator();
			datenbankmenue.add(datenbankmenueItem2);
			datenbankmenue.addSeparator();
			datenbankmenue.add(datenbankmenueItem2a);
			datenbankmenue.add(datenbankmenueItem2b);
			datenbankmenue.addSeparator();
			datenbankmenue.add(datenbankmenueItem3);
			datenbankmenue.addSeparator();
			datenbankmenue.add(datenbankmenueItem4);
			datenbankmenue.add(datenbankmenueItem5);
			datenbankmenueItem2b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (turniernrprivprt > 0) {
						int session = 1;
						if (spsclient==null) {
							spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
						}
						if (!derbyclient) {
							spsclient.setConnection();
						}
						if (spsclient.storeall(aktDurchgang, session)) {
							JOptionPane.showMessageDialog(null, "Die Scores wurden neu in der Datenbank gespeichert\nZum Zuorden der IMPs bitte bitte den Durchgang neu berechnen.", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(null, "Beim Speichern der Scores ist ein Fehler aufgetreten.\nDie Datenbank gegebenenfalls neu erzeugen.", "Merlin - Info", JOptionPane.ERROR_MESSAGE);
						}						
					}
				}
			});
			datenbankmenueItem4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (turniernrprivprt > 0) {
						dirtyturnier = true;
						if (spsclient==null) {
							spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
						}
						if (!derbyclient) {
							spsclient.setConnection();
						}
						spsclient.setaktDurchgang(aktDurchgang, false);
						druckaktiv[aktKlasse] = true;
						getsdsstatus();
					}

				}
			});
			datenbankmenueItem5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (turniernrprivprt > 0) {
						dirtyturnier = true;
						if (spsclient==null) {
							spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
						}
						if (!derbyclient) {
							spsclient.setConnection();
						}
						spsclient.stopprint();
						druckaktiv[aktKlasse] = false;
						getsdsstatus();
					}					
				}
			});
			datenbankmenueItem0.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
					jFileChooser1.setName("jFileChooser1");
					jFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
					int retval =jFileChooser1.showOpenDialog(desk);
					if (retval==JFileChooser.APPROVE_OPTION) {
						File selFile = jFileChooser1.getSelectedFile();
						privscoredatabase = selFile.getPath();
						sdsbase.setText(selFile.getParent());
						getsdsstatus();
						mer.sdsframe.pack();
						spsok = true;
					}
				}
			});			
			datenbankmenueItem1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (spsclient==null) {
						spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
					}
					if (!derbyclient) {
						spsclient.setConnection();
					}
					boolean databaseok = spsclient.clearTurnier();
					if (databaseok) {
						if (turniernrprivprt==0) {
							Vector tnummern = new Vector();
							try {
								FileInputStream filein = new FileInputStream("ini/tnr.dat");
								ObjectInputStream in = new ObjectInputStream(filein);
								turniernrprivprt = in.readInt();
								tnummern = (Vector)in.readObject();
								in.close();
							} catch (Exception e1) {}
							turniernrprivprt++;
							while (tnummern.contains(new Integer(turniernrprivprt))) {
								turniernrprivprt++;
							}
							dirtyturnier = true;
						}						
						getsdsstatus();
						druckaktiv[aktKlasse] = false;
						mer.sdsframe.pack();						
					}					
				}
			});	
			
			datenbankmenueItem2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (turniernrprivprt==0) {
						Vector tnummern = new Vector();
						try {
							FileInputStream filein = new FileInputStream("ini/tnr.dat");
							ObjectInputStream in = new ObjectInputStream(filein);
							turniernrprivprt = in.readInt();
							tnummern = (Vector)in.readObject();
							in.close();
						} catch (Exception e1) {}
						turniernrprivprt++;
						while (tnummern.contains(new Integer(turniernrprivprt))) {
							turniernrprivprt++;
						}
					}
					if (turniernrprivprt>0) {
						dirtyturnier = true;

						if (spsclient==null) {
							spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
						}
						if (!derbyclient) {
							spsclient.setConnection();
						}
						spsclient.setPaarTurnierdaten();
						getsdsstatus();
						mer.sdsframe.pack();

					}
				}
			});
			datenbankmenueItem2a.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!spsok) {
						return;
					}					
					if (turniernrprivprt>0) {
						dirtyturnier = true;
						if (spsclient==null) {
							spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, PaarTurnierFenster.this);
						}
						if (!derbyclient) {
							spsclient.setConnection();
						}
						spsclient.clearPaarTurnierdaten();
						getsdsstatus();
						mer.sdsframe.pack();

					}
				}
			});
			datenbankmenueItem3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (spsok) {
						privausaktiv = !privausaktiv;
						if (privausaktiv) {
							sdsl.setBackground(Color.green);
						} else {
							sdsl.setBackground(Color.red);
						}
					}
					datenbankmenueItem3.setSelected(privausaktiv);
				}
			});			

			
		}
		
		return simmenu;
	}
	

}
