import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;

public class Merlin extends JPanel
		implements Serializable {

	int versiona = 5;
	int versionb = 7;
	String versionc = ".3";
	int prgversion;
	int seriennr;
	int regnr = 0;
	int build = 11373522;
	JDesktopPane desktop;
	int randomstart;
	String namendatei = "merlin.namen";
	String lizenz = "";
	int anzopenturniere;
	JMenuBar menuBar;
	JMenu optionen;
	JMenu datei;
	JMenu opentur;
	JMenu clubdaten;
	JMenu hilfe;
	JMenu einstellung;
	JMenuItem btime;
	JMenuItem handgenerator;
	JMenu movemenue;
	JMenuItem paartmenue;
	JMenuItem individualtmenue;
	JMenuItem teamtmenue;
	JMenuItem alletmenue;
	JMenu formmenue;
	boolean demo = true;
	boolean getupdate = true;
	static JFrame frame;
	Object[] antwort;
	PrintStream errorstream;
	JMenuItem updateload;

	private static ObjectInputStream updateListeStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals("[Ljava.lang.String;") && !name.equals("[I"))
					throw new InvalidClassException(name, "Klasse in Updateliste nicht erlaubt");
				return super.resolveClass(desc);
			}
		};
	}

	private static boolean imProgrammordner(String pfad) throws IOException {
		File basis = new File("").getCanonicalFile();
		File ziel = new File(pfad).getCanonicalFile();
		return ziel.toPath().startsWith(basis.toPath());
	}

	protected JMenu buildOptionenMenu() { //Erzeugt optionen Menue
		optionen = new JMenu("Extras");
		optionen.setMnemonic(KeyEvent.VK_X);
		JMenuItem datenbankmenue = new JMenuItem("BM-Datenbank-Prototyp neu erzeugen");
		JMenuItem testmenue = new JMenuItem("Excel-Datei einlesen (Test)");
		btime = new JMenuItem("Bridge-Uhr");
		btime.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.ALT_MASK));
		handgenerator = new JMenuItem("Handgenerator");
		handgenerator.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK));
		movemenue = new JMenu("Movementdateien");
		paartmenue = new JMenuItem("Paarturniere");
		paartmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
		individualtmenue = new JMenuItem("Individualturniere");
		individualtmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK));
		teamtmenue = new JMenuItem("Teamturniere");
		teamtmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK));
		alletmenue = new JMenuItem("Alle Turniere");
		alletmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.ALT_MASK));
		formmenue = buildFormularMenu();
		btime.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openTimer();
			}
		});
		handgenerator.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame hg = new HandGenerator(Merlin.this, 0, 0, 0, true, -1, -1);
				Dimension d1 = new Dimension();
				d1 = desktop.getSize(d1);
				d1.width = d1.width - 20;
				d1.height = d1.height - 20;
				hg.setLocation(10, 10 );
				hg.setPreferredSize(d1); 
				desktop.add(hg,6);
				try{
					hg.pack();
					hg.setVisible(true);
					hg.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		JMenu updatemenu = new JMenu("Internet und E-Mail");
		final JCheckBoxMenuItem autoupdate = new JCheckBoxMenuItem("automatisch auf Updates überprüfen",getupdate);
		JMenuItem updateshow = new JMenuItem("aktuelle Versionsinformationen anzeigen");
		updateload = new JMenuItem("auf aktuelle Version updaten");
		JMenuItem repairtt = new JMenuItem("Merlin reparieren");
		repairtt.setToolTipText("<html> Die aktuelle Merlin-Version komplett neu herunterladen.</html>");
		final JMenuItem emailkonto = new JMenuItem("E-Mail - Konten (Absender) anzeigen/eingeben");
		final JMenuItem emaillisten = new JMenuItem("E-Mail - Listen (Empfänger) anzeigen/erstellen");
		final JMenuItem emailsend = new JMenuItem("Versendete E-Mails anzeigen");
		final JMenuItem ftpkonto = new JMenuItem("FTP - Zugänge anzeigen/eingeben");
		updateload.setToolTipText("<html> Das Update auf die aktuelle Version starten.</html>");
		JMenuItem mailturtt = new JMenuItem("E-Mail versenden");
		mailturtt.addActionListener(new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				SendMail m = new SendMail(Merlin.this);
                if (m.mailanzeigeok) {
                    desktop.add(m,6);
                    try{
                        m.pack();
                        m.show();
                        m.setSelected(true);
                    }catch(java.beans.PropertyVetoException e1){}
                } else 
					JOptionPane.showInternalMessageDialog(desktop,
							"Bitte erst mindestens ein Absenderkonto einrichten",
							"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE); 
			}
		});
			emailsend.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				GMail ua = new GMail(Merlin.this);
				desktop.add(ua,6);
				try{
					ua.pack();
					ua.setVisible(true);
					ua.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		autoupdate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Upein ua = new Upein(Merlin.this,autoupdate);
				desktop.add(ua,6);
				try{
					ua.pack();
					ua.setVisible(true);
					ua.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		emailkonto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinMailEin hd = new MerlinMailEin(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		emaillisten.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinMailListen hd = new MerlinMailListen(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		ftpkonto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MerlinFtpEin hd = new MerlinFtpEin(Merlin.this);
				desktop.add(hd,6);
				try{
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		updatemenu.add(autoupdate);
		updatemenu.addSeparator();
		updatemenu.add(updateshow);
		updatemenu.add(updateload);
		updatemenu.add(repairtt);
		updatemenu.addSeparator();
		updatemenu.add(emailkonto);
		updatemenu.add(emaillisten);
		updatemenu.addSeparator();
		updatemenu.add(ftpkonto);
		updatemenu.addSeparator();
		updatemenu.add(emailsend);
		updatemenu.addSeparator();
		updatemenu.add(mailturtt);
		updateshow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlininfo.html");
					JScrollPane htmlpane = new JScrollPane();
					JEditorPane html = new JEditorPane();
					html.setPage(u);
					html.setEditable(false);
					JViewport vp = htmlpane.getViewport();
					vp.add(html);
					JInternalFrame iframe = new JInternalFrame("Versionsinformationen", true, true, true, true);
					iframe.getContentPane().add(htmlpane);
					Dimension di = desktop.getSize();
					di.height = di.height/2;
					di.width = di.width/2;
					iframe.setSize(di);
					desktop.add(iframe,4);
					iframe.setLocation(di.width/2,di.height/2);
					iframe.setVisible(true);
				}  catch (MalformedURLException m) {
				}  catch (IOException | NullPointerException t) {
				}
			}
		});
		repairtt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final JInternalFrame ifbm = new JInternalFrame("Update");
				new SwingWorker() {
					@Override
					public Object construct() {
						final JProgressBar pbar;
						pbar = new JProgressBar();
						pbar.setStringPainted(true);
						pbar.setIndeterminate(true);
						final JPanel b = new JPanel();
						b.setLayout(new BoxLayout(b,BoxLayout.Y_AXIS));
						final JLabel bl = new JLabel("Teste Version");
						b.add(bl);
						b.add(pbar);
						ifbm.getContentPane().add(b);
						ifbm.pack();
						desktop.add(ifbm,8);
						ifbm.setVisible(true);
						optionen.setEnabled(false);
						datei.setEnabled(false);
						clubdaten.setEnabled(false);
						hilfe.setEnabled(false);
						einstellung.setEnabled(false);
						ifbm.setVisible(false);
						try {
							URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlin.up");
							URLConnection uc =  (URLConnection) u.openConnection();
							InputStream filein;
							filein = uc.getInputStream();
							int aktv1;
							int aktv2;
							String aktv3;
							int buildneu;
							String[] upfiles;
							try (ObjectInputStream in = updateListeStream(filein)) {
								pbar.setMaximum(3);
								pbar.setValue(0);
								ifbm.setVisible(true);
								aktv1 = in.readInt();
								pbar.setValue(1);
								aktv2 = in.readInt();
								pbar.setValue(2);
								aktv3 = in.readUTF();
								buildneu = in.readInt();
								upfiles = (String[]) in.readObject();
								int[] upfilesbuild = (int[]) in.readObject();
								pbar.setValue(3);
							}
							ifbm.setVisible(false);
							int abfrage = JOptionPane.showOptionDialog(frame,
									"Die aktuelle Version: " + "\n" +  aktv1 + "." + aktv2 + aktv3
									+ " komplett neu herunterladen?"
									+ "\nBis auf die Movementdateien werden alle Dateien neu heruntergeladen.",
									"Merlin - Repair",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE,
									null,
									antwort,
									antwort[0]);
							if (abfrage == JOptionPane.YES_OPTION) {
								bl.setText("Lade aktuelle Version");
								ifbm.setVisible(true);
								menuBar.setEnabled(false);
								int index;
								for (int i = 0;i < upfiles .length;i++) {
									index = upfiles[i].lastIndexOf("/");
									String upf = upfiles[i];
									if (index >= 0) 
										upf = upfiles[i].substring(index + 1);
									index = upfiles[i].lastIndexOf(".");
									String exten = upfiles[i];
									if (index >= 0) 
										exten = upfiles[i].substring(index+1);
									if (exten.equals("move") || exten.equals("log")) 
										continue;
									try {
										if (!imProgrammordner(upfiles[i]))
											throw new IOException("Ungültiger Dateipfad: " + upfiles[i]);
										URL u2 =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + upf);
										HttpURLConnection uc2 =  (HttpURLConnection) u2.openConnection();
										ByteArrayOutputStream buf;
										OutputStream fileout;
										try (InputStream inur = uc2.getInputStream()) {
											int anzby = inur.available();
											bl.setText("Lade Datei: " + upf);
											pbar.setMaximum(anzby);
											pbar.setValue(0);
											buf = new ByteArrayOutputStream();
											int c;
											int bytza = 0;
											while ((c = inur.read()) >= 0) {
												buf.write(c);
												bytza++;
												if (anzby > 0)
													pbar.setValue(bytza/anzby);
											}
											bl.setText("Speicher Datei: " + upf);
											pbar.setMaximum(3);
											pbar.setValue(0);
											index = upfiles[i].lastIndexOf(upf);
											if (index > 0)
												new File(upfiles[i].substring(0,index-1)).mkdirs();
											fileout = new FileOutputStream(upfiles[i]);
											buf.writeTo(fileout);
										}
										fileout.close();
										buf.close();
									}  catch (MalformedURLException m) {
									}  catch (IOException ioe) {
										System.err.println("IOError (Update): " + ioe.getMessage());
									}
								}
								versiona = aktv1;
								versionb = aktv2;
								versionc = aktv3;
								pbar.setValue(1);
								FileOutputStream fileout;
								File merlinf = new File("ini/merlin.dat");
								fileout = new FileOutputStream(merlinf);
								try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
									output.writeInt(versiona);
									output.writeInt(versionb);
									output.writeUTF(versionc);
									pbar.setValue(1);
									output.writeInt(seriennr);
									output.writeBoolean(demo);
									output.writeInt(prgversion);
									output.writeInt(randomstart);
									output.writeInt(regnr);
									output.writeInt(buildneu);
								}
								pbar.setValue(3);
								ifbm.setVisible(false);
								JOptionPane.showMessageDialog(frame,
										"Download wurde beendet\n Merlin wird beendet, bitte neu starten.",
										"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
								int test = speicherlast(0);
								if (test == 0) {
									if (anzopenturniere == 0) {
											errorstream.close();
											System.exit(0);
									}
								}
							}
						}  catch (MalformedURLException m) {
						}  catch (IOException | ClassNotFoundException ioe) {
						}
						return " ";
					}
					@Override
					public void finished(){
						ifbm.dispose();
						optionen.setEnabled(true);
						datei.setEnabled(true);
						clubdaten.setEnabled(true);
						hilfe.setEnabled(true);
						einstellung.setEnabled(true);
						menuBar.setEnabled(true);
					}
				};
			}
		});
		updateload.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final JInternalFrame ifbm = new JInternalFrame("Update");
				new SwingWorker() {
					@Override
					public Object construct() {
						final JProgressBar pbar;
						pbar = new JProgressBar();
						pbar.setStringPainted(false);
						pbar.setIndeterminate(true);
						final JPanel b = new JPanel();
						b.setLayout(new BoxLayout(b,BoxLayout.Y_AXIS));
						final JLabel bl = new JLabel("Teste Version");
						b.add(bl);
						b.add(pbar);
						ifbm.getContentPane().add(b);
						ifbm.pack();
						desktop.add(ifbm,8);
						ifbm.setVisible(true);
						optionen.setEnabled(false);
						datei.setEnabled(false);
						clubdaten.setEnabled(false);
						hilfe.setEnabled(false);
						einstellung.setEnabled(false);
						ifbm.setVisible(false);
						try {
							URL u =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + "merlin.up");
							URLConnection uc =  (URLConnection) u.openConnection();
							InputStream filein = uc.getInputStream();
							int aktv1;
							int aktv2;
							String aktv3;
							int buildneu;
							String[] upfiles;
							int[] upfilesbuild;
							try (ObjectInputStream in = updateListeStream(filein)) {
								pbar.setMaximum(3);
								pbar.setValue(0);
								ifbm.setVisible(true);
								aktv1 = in.readInt();
								pbar.setValue(1);
								aktv2 = in.readInt();
								pbar.setValue(2);
								aktv3 = in.readUTF();
								buildneu = in.readInt();
								upfiles = (String[]) in.readObject();
								upfilesbuild = (int[]) in.readObject();
								pbar.setValue(3);
							}
							boolean up = false;
							ifbm.setVisible(false);
							if (buildneu > build)
								up = true;
							for (int i = 0; i < upfilesbuild.length; i++)
								if (build < upfilesbuild[i])
									up = true;
							if (up) {
								int abfrage = JOptionPane.showOptionDialog(frame,
										"Aktuelle Version: " + "\n" +  aktv1 + "." + aktv2 + aktv3 + " Update herunterladen?",
										"Merlin - Update",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										antwort,
										antwort[0]);
								if (abfrage == JOptionPane.YES_OPTION) {
									bl.setText("Lade aktuelle Version");
									ifbm.setVisible(true);
									menuBar.setEnabled(false);
									int index;
									try (DataOutputStream updatefileout = new DataOutputStream(new FileOutputStream(new File("updates.log"),true))) {
										String lf = System.getProperty("line.separator");
										updatefileout.writeBytes("Version " + aktv1 + "." + aktv2 + aktv3 + lf );
										for (int i = 0;i < upfiles .length;i++) {
											index = upfiles[i].lastIndexOf("/");
											String upf = upfiles[i];
											if (index >= 0) 
												upf = upfiles[i].substring(index + 1);
											if (build < upfilesbuild[i]) {
												updatefileout.writeBytes(upfiles[i]);
												try {
													if (!imProgrammordner(upfiles[i]))
														throw new IOException("Ungültiger Dateipfad: " + upfiles[i]);
													URL u2 =  new URL("http://updates.merlin-vendor.example/merlin/updates/" + upf);
													HttpURLConnection uc2 =  (HttpURLConnection) u2.openConnection();
													ByteArrayOutputStream buf;
													OutputStream fileout;
													try (InputStream inur = uc2.getInputStream()) {
														int anzby = inur.available();
														bl.setText("Lade Datei: " + upf);
														pbar.setMaximum(anzby);
														pbar.setValue(0);
														buf = new ByteArrayOutputStream();
														int c;
														int bytza = 0;
														while ((c = inur.read()) >= 0) {
															buf.write(c);
															bytza++;
															if (anzby > 0)
																pbar.setValue(bytza/anzby);
														}
														bl.setText("Speicher Datei: " + upf);
														pbar.setMaximum(3);
														pbar.setValue(0);
														index = upfiles[i].lastIndexOf(upf);
														if (index > 0)
															new File(upfiles[i].substring(0,index-1)).mkdirs();
														fileout = new FileOutputStream(upfiles[i]);
														buf.writeTo(fileout);
													}
													fileout.close();
													buf.close();
													updatefileout.writeBytes("    OK" + lf );
												}  catch (MalformedURLException m) {
												}  catch (Exception ioe) {
													updatefileout.writeBytes("    ERROR: " + ioe.getMessage() + lf );
												}
											}
										}
										updatefileout.writeBytes(lf);
									}
									versiona = aktv1;
									versionb = aktv2;
									versionc = aktv3;
									pbar.setValue(1);
									FileOutputStream fileout;
									File merlinf = new File("ini/merlin.dat");
									fileout = new FileOutputStream(merlinf);
									try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
										output.writeInt(versiona);
										output.writeInt(versionb);
										output.writeUTF(versionc);
										pbar.setValue(1);
										output.writeInt(seriennr);
										output.writeBoolean(demo);
										output.writeInt(prgversion);
										output.writeInt(randomstart);
										output.writeInt(regnr);
										output.writeInt(buildneu);
									}
									pbar.setValue(3);
									ifbm.setVisible(false);
									JOptionPane.showMessageDialog(frame,
											"Download wurde beendet\n Merlin wird beendet, bitte neu starten.",
											"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
									int test = speicherlast(0);
									if (test == 0)
										if (anzopenturniere == 0) {
											errorstream.close();
											System.exit(0);
										}
								}
							} else {
								JOptionPane.showMessageDialog(frame,
										"Sie haben die aktuelleste Version installiert",
										"Merlin - Update", JOptionPane.INFORMATION_MESSAGE);
							}
						}  catch (MalformedURLException m) {
						}  catch (IOException | ClassNotFoundException ioe) {
						}
						return " ";
					}
					@Override
					public void finished(){
						ifbm.dispose();
						optionen.setEnabled(true);
						datei.setEnabled(true);
						clubdaten.setEnabled(true);
						hilfe.setEnabled(true);
						einstellung.setEnabled(true);
						menuBar.setEnabled(true);
					}
				};
			}
		});
		optionen.add(updatemenu);
		optionen.addSeparator();
		if (prgversion != 0 && prgversion != 3) {
			optionen.add(handgenerator);
			optionen.addSeparator();
		}
		optionen.add(btime);
		optionen.addSeparator();
		paartmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,1,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		individualtmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,2,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		teamtmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,4,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		alletmenue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MovementDateienEin hd = new MovementDateienEin(Merlin.this,7,true);
				desktop.add(hd,6);
				try{
					Dimension d1 = new Dimension();
					d1 = desktop.getSize(d1);
					hd.setPreferredSize(d1);
					hd.pack();
					hd.setVisible(true);
					hd.setSelected(true);
				}catch(java.beans.PropertyVetoException e1){}
			}
		});
		movemenue.add(individualtmenue);
		movemenue.add(paartmenue);
		movemenue.add(teamtmenue);
		movemenue.addSeparator();
		movemenue.add(alletmenue);
		if (prgversion != 0 && prgversion != 3) {
			optionen.add(movemenue);
			optionen.addSeparator();
			optionen.add(formmenue);
		}
		if (lizenz.equals("Erika Beispiel")) {
			datenbankmenue.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Database da = new Database(Merlin.this);
					AdressListe adrlst = new AdressListe(Merlin.this,namendatei,true);
					da.createDatabase("",adrlst);
					da = null;
				}
			});
			testmenue.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					TestExcel da = new TestExcel(Merlin.this);
					da = null;
				}
			});
			optionen.addSeparator();
			optionen.add(datenbankmenue);
			optionen.addSeparator();
			optionen.add(testmenue);
		}
		opentur = new JMenu("geöffnete Turniere"); 
		return optionen;
	}
}
