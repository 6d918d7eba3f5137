import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/*
 * Internal frame for the homepage export: writes the HTML result, frame and title files
 * and uploads them over FTP.
 */
class HomepageAus extends JInternalFrame {
	PaarTurnierFenster parent;
	Turnier turnier;
	Container contentpane;
	JCheckBox[] cb;
	JCheckBox[] showk;
	String lf = System.getProperty("line.separator");
	JComboBox cob0;
	JComboBox cob1;
	JRadioButton i0;
	JRadioButton i1;
	JTextField li0;
	Vector homedatei;
	String direct = "";
	Vector filelistvec;
	FtpListResult ftplrs = null;
	MutableList filelist;
	String homedirect = "";
	FtpKonto ftpk;
	int retint;
	Cursor altcursor;
	int ergtabellemodus;
	JCheckBox startnrbox;
	JCheckBox bemerkbox;
	JCheckBox cpbox;
	JCheckBox einzelbox;
	boolean prveinzel = true;
	Date scorezeit;
	JCheckBox tooltipcb;
	JCheckBox tooltipcb2;
	int toolversion;
	int lastplvalue = 3;
	int minprovalue = 40;
	Vector zulinks;
	int anzliplus = 3;
	int anzliplus2 = 5;
	String charset;

	/**
	 * Builds the button row: charset choice, Save, either Upload or the merlinupload launcher,
	 * Exit and Help. The launcher replaces Upload only when merlinupload.jar is in the working
	 * directory. Both upload buttons stay disabled until a save has run.
	 */
	public JPanel getButtonpane() {
		boolean uploaddirect = false;
		String javaexe = parent.mer.systemprop.getProperty("sun.boot.library.path");
		String merlindir = parent.mer.systemprop.getProperty("user.dir");
		if (new File(merlindir + "/merlinupload.jar").exists()) uploaddirect = true;
		JPanel p = new JPanel();
		Button b = new Button();
		JLabel chcbl = new JLabel("Zeichensatzcodierung");
		Vector<String> hv = new Vector<String>();
		hv.add("UTF-8");
		hv.add("iso-8859-1");
		// The stored charset is added when it is not one of the presets. The box is editable, so
		// any encoding name can be typed; the listener copies each change into charset, which
		// every later save uses.
		if (hv.contains(charset) == false) hv.add(charset);
		final JComboBox chcb = new JComboBox();
		for (int i = 0; i < hv.size(); i++) {
			chcb.addItem(hv.elementAt(i));
		}
		chcb.setEditable(true);
		chcb.setSelectedItem(charset);
		chcb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String hstr = (String) ((JComboBox) e.getSource()).getSelectedItem();
				charset = hstr;
			}
		});
		p.add(chcbl);
		p.add(chcb);
		p.add(b.savebutton);
		b.sendbutton.setText("Upload");
		b.exportbutton.setText("Upload (Merlinupload starten)");
		if (uploaddirect) p.add(b.exportbutton);
		else
		p.add(b.sendbutton);
		p.add(b.exitbutton);
		p.add(b.helpbutton);
		b.savebutton.setToolTipText("Dateien erzeugen und speichern");
		b.sendbutton.setToolTipText("erzeugte Dateien uploaden");
		b.exportbutton.setToolTipText("erzeugte Dateien uploaden (mit merlinupload.jar)");
		b.sendbutton.setEnabled(false);
		b.exportbutton.setEnabled(false);


		b.exportbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Starts java.exe from the boot library path with the jar and the organiser
					// name, prefixed by a dash and quoted. The process is not waited for, and a
					// start failure is only printed.
					Runtime.getRuntime().exec(javaexe+"/java.exe -jar "+merlindir+"/merlinupload.jar -\""+turnier.veranstalter+"\"");
				} catch (Exception ioe) {
					ioe.printStackTrace();
				}
			}});


		b.exitbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}});
		b.sendbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane opane = new JOptionPane();
				JDialog dia0 = opane.createDialog(contentpane,"Ftp-Zugang auswählen");
				// Reset so that a dialog closed without OK cannot reuse the previous account.
				ftpk = null;
				JComboBox cboxftpk = new JComboBox();
				for (int i=0;i<parent.mer.ftpkonten.size();++i) {
					FtpKonto k = (FtpKonto)parent.mer.ftpkonten.elementAt(i);
					cboxftpk.addItem(k.kontoname+"  ("+k.host+" \""+k.startfolder+"\")");
				}
				final JRadioButton rb1 = new JRadioButton ("Verbinden mit: ",true);
				final JRadioButton rb2 = new JRadioButton ("Verbinden mit: ");
				ButtonGroup bgftp0 = new ButtonGroup();
				bgftp0.add(rb1);
				bgftp0.add(rb2);
				JPanel pftp0 = new JPanel();
				GridBagLayout ftpgb = new GridBagLayout();
				GridBagConstraints ftpc = new GridBagConstraints();
				pftp0.setLayout(ftpgb);
				ftpc.gridx=0;ftpc.gridy=0;
				ftpgb.setConstraints(pftp0,ftpc);
				pftp0.add(rb1);
				ftpc.gridx=1;ftpc.gridy=0;ftpc.gridwidth=3;
				ftpgb.setConstraints(cboxftpk,ftpc);
				pftp0.add(cboxftpk);
				JLabel hl = new JLabel("Host");
				ftpc.gridx=1;ftpc.gridy=1;ftpc.gridwidth=1;
				ftpgb.setConstraints(hl,ftpc);
				pftp0.add(hl);
				JTextField hf = new JTextField("",10);
				ftpc.gridx=1;ftpc.gridy=2;
				ftpgb.setConstraints(hf,ftpc);
				pftp0.add(hf);
				JLabel ll = new JLabel("login");
				ftpc.gridx=2;ftpc.gridy=1;
				ftpgb.setConstraints(ll,ftpc);
				pftp0.add(ll);
				JTextField lf = new JTextField("",10);
				ftpc.gridx=2;ftpc.gridy=2;
				ftpgb.setConstraints(lf,ftpc);
				pftp0.add(lf);
				JLabel pl = new JLabel("Password");
				ftpc.gridx=3;ftpc.gridy=1;
				ftpgb.setConstraints(pl,ftpc);
				pftp0.add(pl);
				final JPasswordField pf = new JPasswordField("",10);
				ftpc.gridx=3;ftpc.gridy=2;
				ftpgb.setConstraints(pf,ftpc);
				pftp0.add(pf);
				ftpc.gridx=0;ftpc.gridy=2;
				ftpgb.setConstraints(rb2,ftpc);
				pftp0.add(rb2);
				JPanel pftp2 = new JPanel();
				Button ftpb = new Button();
				pftp2.add(ftpb.okbutton);
				pftp2.add(ftpb.cancelbutton);
				ftpb.okbutton.setIcon(new ImageIcon("images/connect.gif"));
				ftpb.okbutton.setToolTipText("Verbindung mit ausgewähltem Server herstellen");
				ftpb.cancelbutton.setToolTipText("FTP-Upload abbrechen");
				final JPanel pftp = new JPanel();
				pftp.setLayout(new BoxLayout(pftp,BoxLayout.Y_AXIS));
				pftp.add(pftp0);
				pftp.add(pftp2);
				ftpb.okbutton.addActionListener( new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// rb1 is preselected, so OK uses the saved account chosen in the combo
						// box. rb2 builds a one-off account from the typed host, login and
						// password, with an empty start folder.
						if (rb1.isSelected()) {
							int index = cboxftpk.getSelectedIndex();
							ftpk = (FtpKonto) parent.mer.ftpkonten.elementAt(index);
						}
						else {
							ftpk = new FtpKonto();
							ftpk.host = hf.getText();
							ftpk.username = lf.getText();
							ftpk.password = new String(pf.getPassword());
							ftpk.startfolder = "";
						}
						retint = 1;
						dia0.dispose();
					}});
				ftpb.cancelbutton.addActionListener( new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ftpk = null;
						retint = 2;
						dia0.dispose();
					}});
				retint = 0;
				dia0.setContentPane(pftp);
				dia0.pack();
				dia0.show();
				// show() blocks until a button disposes the dialog. retint stays 0 when the dialog
				// is closed by its window control, which ends the upload just like Cancel (retint
				// 2, ftpk null).
				if (retint>0) {
					if (ftpk==null) {
						return;
					}
				}
				else return;
				// From here retint is reused: the upload dialog sets it to 1 only after every file
				// was sent, and that gates the success message.
				retint = 0;
				MerlinFtp ftp = new MerlinFtp();
				contentpane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					ftp.ftpConnect(ftpk.host,ftpk.username,ftpk.password);
					ftp.setPassiveModeTransfer(ftpk.standart);
				}
				catch (Exception ee) {
					contentpane.setCursor(altcursor);
					String serv = "NULL";
					if (ftpk.host!=null) serv = ftpk.host;
					JOptionPane.showMessageDialog(HomepageAus.this,"Fehler beim Verbindungsaufbau mit Server "+serv+" \n"+ee.getMessage(),"Merlin - FTP-Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
					return;
				}

				// An empty start folder, always the case for a typed-in account, keeps the login
				// directory. StringTokenizer drops empty segments, so leading, trailing or doubled
				// slashes are ignored. A failing segment only shows a notice, and the upload
				// continues in the directory reached so far.
				if (ftpk.startfolder.equals("")==false) {
					try {
						// Startordner schrittweise betreten
						StringTokenizer tok = new StringTokenizer(ftpk.startfolder,"/");
						while (tok.hasMoreTokens()) ftp.setDirectory(tok.nextToken());
					}
					catch (Exception ee) {
						JOptionPane.showMessageDialog(HomepageAus.this,"Verbindung mit Verzeichnis "+ftpk.startfolder+" kann nicht hergestellt werden\n"+ee.getMessage(),"Merlin - FTP-Fehlermeldung",
										JOptionPane.INFORMATION_MESSAGE);
					}
				}
				
				JPanel p0 = new JPanel();
				JLabel l0 = new JLabel("Verbunden mit Server: "+ftpk.host);
				p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
				l0.setFont(l0.getFont().deriveFont(Font.BOLD,14));
				p0.add(l0);
				// If the server cannot report the directory, homedirect keeps its previous value.
				// The labels and the final message show that value.
				try {homedirect = ftp.getDirectory();} catch (IOException e1) {} catch (FtpException e1) {}
				JLabel l1 = new JLabel("Speicher Dateien in Verzeichnis: "+homedirect);
				l1.setFont(l1.getFont().deriveFont(Font.BOLD,14));
				p0.add(l1);
				p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),p0.getBorder()));

				final JPanel p1 = new JPanel();
				p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
				filelist = new MutableList();
				filelist.setCellRenderer(new ListRenderer());
				filelist.setFixedCellWidth(300);
				final JDialog dia = opane.createDialog(contentpane,"Verzeichnisauswahl");
				p1.add(filelist);
				JPanel p = new JPanel();
				JPanel bp = new JPanel();
				Button b = new Button();
				bp.add(b.sendbutton);
				bp.add(b.cancelbutton);
				b.sendbutton.setToolTipText("Dateien in ausgewähltes Verzeichnis uploaden");
				b.cancelbutton.setToolTipText("Verbindung trennen und Upload abbrechen");
				b.cancelbutton.setIcon(new ImageIcon("images/disconnect.gif"));
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gridbag);
				try {
					ftplrs = ftp.getDirectoryContent();
				}
				catch (Exception ed) {ed.printStackTrace();}
				filelistvec = new Vector<ImageIcon>();
				Vector filedatvec = new Vector<ImageIcon>();
				// Without a listing the upload ends here.
				if (ftplrs==null) {
					JOptionPane.showConfirmDialog(null, "Das Server-Verzeichnis konnte nicht ausgelesen werden","Merlin - Fehlermeldung",
							JOptionPane.OK_OPTION,JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The first character of each icon description encodes the entry kind: 2 for a
				// folder, 1 for the parent entry "..", 0 for a file. The name follows it. Folders
				// go to filelistvec and files to filedatvec, so folders are always listed before
				// files.
				while (ftplrs.next()){
					int type = ftplrs.getType();

					if (type == 1){
						ImageIcon ii = new ImageIcon("images/ordner2.gif");
						ii.setDescription("2" + ftplrs.getName());
						if (ftplrs.getName().equals("..")){
							ii = new ImageIcon("images/pfoben.gif");
							ii.setDescription("1" + ftplrs.getName());
						}
						filelistvec.add(ii);
					}
					if (type == 2){
						ImageIcon ii = new ImageIcon("images/topic2.gif");
						ii.setDescription("0" + ftplrs.getName());
						filedatvec.add(ii);
					}
				}
				// Starts at 1, so the first folder entry the server returns is never shown. List
				// row r therefore matches filelistvec element r+1, and the double-click handler
				// below relies on that offset.
				for (int i = 1;i<filelistvec.size();i++) {
					filelist.getContents().addElement((ImageIcon)filelistvec.elementAt(i));
				}			for (int i = 0;i<filedatvec.size();i++) {
					filelist.getContents().addElement((ImageIcon)filedatvec.elementAt(i));
				} 

				MouseListener mouseListener = new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						if (e.getClickCount() == 2) {
							FtpListResult ftplrsn = null;
							int index = filelist.locationToIndex(e.getPoint());
							// Rows after the last shown folder hold files, which are not
							// navigable. With 4 folder entries, rows 0 to 2 are folders, so any
							// index above 4-2=2 is ignored.
							if (index>filelistvec.size()-2) return;
							// filelistvec is reassigned after every navigation, so this lookup
							// always uses the listing now on screen. substring(1) drops the
							// one-character kind prefix.
							direct = ((ImageIcon)filelistvec.elementAt(index+1)).getDescription().substring(1);
							try {
								ftp.setDirectory(direct);
								ftplrsn = ftp.getDirectoryContent();
								homedirect = ftp.getDirectory();
							}
							catch (Exception ed) {
								System.out.println("ERROR "+ed.getMessage());
							}
							filelistvec = new Vector<ImageIcon>();
							Vector filedatvec = new Vector<ImageIcon>();
							// With no listing both vectors stay empty, so the list below is
							// cleared.
							if (ftplrsn!=null) {
								while (ftplrsn.next()){
									int type = ftplrsn.getType();

									if (type == 1){
										ImageIcon ii = new ImageIcon("images/ordner2.gif");
										ii.setDescription("2" + ftplrsn.getName());
										if (ftplrsn.getName().equals("..")){
											ii = new ImageIcon("images/pfoben.gif");
											ii.setDescription("1" + ftplrsn.getName());
										}
										filelistvec.add(ii);
									}
									if (type == 2){
										ImageIcon ii = new ImageIcon("images/topic2.gif");
										ii.setDescription("0" + ftplrsn.getName());
										filedatvec.add(ii);
									}
								}
							}
							filelist.getContents().clear();
							for (int i = 1;i<filelistvec.size();i++) {
								filelist.getContents().addElement((ImageIcon)filelistvec.elementAt(i));
							}			for (int i = 0;i<filedatvec.size();i++) {
								filelist.getContents().addElement((ImageIcon)filedatvec.elementAt(i));
							}
							// homedirect keeps its previous value when getDirectory failed above.
							l1.setText("Speicher Dateien in Verzeichnis: "+homedirect);
							dia.pack();
							filelist.validate();
						}
					}
				};
				filelist.addMouseListener(mouseListener);

			c.gridx = 0;c.gridy=0;c.fill = GridBagConstraints.HORIZONTAL;c.insets = new Insets(5,5,5,5);
			gridbag.setConstraints(p0,c);
			p.add(p0);
			JScrollPane sc = new JScrollPane(p1);
			sc.setPreferredSize(new Dimension(210,300));
			sc.setOpaque(true);p.setOpaque(true);p0.setOpaque(true);
			sc.setBackground(Color.white);p0.setBackground(Color.white);
			c.gridx = 0;c.gridy=1;c.fill = GridBagConstraints.BOTH;
			gridbag.setConstraints(sc,c);
			p.add(sc);
			c.gridx = 0;c.gridy=2;c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(bp,c);
			p.add(bp);

			dia.setContentPane(p);
				
			// Sends every generated file by name into the current server directory. Files whose
			// content comes back null are skipped silently. The first failure stops the loop and
			// leaves the dialog open for another try or Cancel, with retint still 0.
			b.sendbutton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dia.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					File file = null;
					try {
						for (int i=0;i<homedatei.size();++i) {
							file = new File(parent.mer.homepageordner+"/"+(String)homedatei.elementAt(i));
							String content = parent.mer.getcontent(file);
							if (content!=null) ftp.putAsciiFile(file.getName(),content,"\n\r");
						}
						dia.dispose();
						retint = 1;
					} catch (Exception ee) {
						JOptionPane.showMessageDialog(HomepageAus.this,"Fehler bei der Datenübertragung von Datei: "+file.getName()+"\n"+ee.getMessage(),
								"Merlin - FTP-Fehlermeldung",	JOptionPane.ERROR_MESSAGE);
					}
				}});
			b.cancelbutton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dia.dispose();
					retint = 0;
				}});
			dia.pack();
			dia.setVisible(true);
	
			// Runs however the directory dialog was closed, so the connection is closed after both
			// upload and cancel.
			try {
				ftp.close();
			} catch (Exception ee) {
				System.out.println("Senden Error: "+ee.getMessage());
			}
			contentpane.setCursor(altcursor);
			// homedatei.size() counts every listed file, including any skipped because its content
			// was null.
			if (retint>0) JOptionPane.showMessageDialog(HomepageAus.this,homedatei.size()+" Dateien wurden erfolgreich übertragen\nSpeicherverzeichnis: "+homedirect,
							"Merlin - FTP",JOptionPane.INFORMATION_MESSAGE);
			}});
		// Writes all selected homepage files into homepageordner and collects their names in
		// homedatei for the upload. It then stores that list in export/filelist.merlin. Every run
		// rewrites the files; a file that fails is skipped and left out of homedatei.
		b.savebutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				contentpane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Cleared first; each section below sets its own flag once it has run.
				parent.savehomepage[0] = false;
				parent.savehomepage[1] = false;
				parent.savehomepage[2] = false;
				parent.savehomepage[3] = false;
				parent.savehomepage[4] = false;
	// Only the _erg, _bdz, _priv, _vert and _teil sections count. With none of them selected
	// nothing is written, not even the contents frame, and the save ends here.
	int erz = 0;
	homedatei = new Vector<String>();
	for (int i=2; i<6; ++i) if (cb[i].isSelected()) erz++;
	if (cb[17].isSelected()) erz++;
	if (erz==0) return;

	//---Einstellungsparameter-----
	//Tabellenmodus setzen global
	ergtabellemodus = 0;
	// Bit flags passed to every result list as tabmodus: 1 for startnrbox, 2 for cpbox, 4 for
	// einzelbox, 0x10 for bemerkbox. Bit 8 is added per list further down, together with
	// privatlink. Example: startnrbox and bemerkbox alone give 0x11 = 17.
	if (startnrbox.isSelected()) ergtabellemodus|=1;
	if (cpbox.isSelected()) ergtabellemodus|=2;
	if (einzelbox.isSelected()) ergtabellemodus|=4;
	if (bemerkbox.isSelected()) ergtabellemodus|=0x10;
	// prveinzel selects one private score file per participant instead of one shared file, and
	// bdzeinzel one board file per board. The contents links follow the same choices, so pages and
	// links stay in step.
	prveinzel = cb[27].isSelected();
	boolean bdzeinzel = cb[28].isSelected();
//	Pruefungen
		if (cb[29].isSelected()) {
		// Appends "[S1][S2]" to bemerkungen for participants whose ratio pkt[3]/pkt[4], times ten,
		// is below minprovalue. The mark lasts only for this export: the block after the save
		// removes it with the same test, so the two tests must stay identical. With ein = 1 the
		// indices are 3 and 4. Example: 90/30 gives 3.0*10 = 30 < 40, so the participant is
		// marked. The float cast avoids integer division. A zero pkt[4] gives infinity or NaN, and
		// neither compares below the threshold.
		int ein = 1;
		Object pkt[] = null;NameListeNeu pl=null;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			if (aktk.top>0) {
				for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
					Vector hv = (Vector) aktk.namen.elementAt(gruppe);
					for (int next=0;next<hv.size();++next) {
						pl = (NameListeNeu)hv.elementAt(next);
						pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
						if (((float)(((Integer)pkt[3*ein]).intValue())/((Integer)pkt[3*ein+1]).intValue())*10 < minprovalue) {
							pl.bemerkungen += "[S1][S2]";
						}
					}
				}
			}
		}
		}
		// Appends "[S1][S2]" to the last places of each group. The identical block after the save
		// removes them again. maxpl comes from pkt[10] of the group's first entry, after pkt[8] is
		// read as a position encoded as group*100+index; for example 203 means group 2, index 3.
		// For a group whose first entry has no data for the final round, maxpl keeps its previous
		// value.
		if (cb[30].isSelected()) {
		NameListeNeu pl;Object pkt[] = null;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			int maxpl = 0;
			for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
				Vector hv  = (Vector) aktk.namen.elementAt(gruppe);
				if (hv.size()>0) {
					 pl = (NameListeNeu) hv.elementAt(0);
					if (pl.punkte.size()>aktk.durchgaenge) {
						 pkt = (Object[]) pl.punkte.elementAt(aktk.durchgaenge);
						 int next = ((Integer)pkt[8]).intValue();
						 NameListeNeu pl0 = (NameListeNeu) ((Vector)aktk.namen.elementAt(next/100)).elementAt(next%100);
						if (pl0.nummer!=0) {
							Object pkt0[] = (Object[]) pl0.punkte.elementAt(aktk.durchgaenge);
							maxpl = ((Integer)pkt[10]).intValue();
						}
					}
				}
				for (int next=0;next<hv.size();++next) {
					pl = (NameListeNeu)hv.elementAt(next);
					pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
					int platz=((Integer)pkt[10]).intValue();
					// platz is rounded up to whole tens before the comparison. For example 115
					// becomes (115+9)/10 = 12; with maxpl 14 and lastplvalue 3 the bound is 11, so
					// the entry is marked.
					if ((platz+9)/10>maxpl-lastplvalue) {
						pl.bemerkungen += "[S1][S2]";
					}
				}
			}
		}
		}

		// hei is passed to the page writers as a mode word: 256 by default, 257 when the contents
		// frame (cb[1]) is written. Bit 1 makes result pages emit the link/score script variables.
		// Bit 8 is added per call when board and private score pages are written with cross links.
		int hei=256;
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		// Suffix after the last dot of the tournament file name. With no dot, lastIndexOf gives
		// -1, so the whole name is used. dateistr is the date as yy_MM_dd, an underscore and that
		// suffix in lower case; every generated file name starts with it.
		String extension = parent.dateiname.substring(parent.dateiname.lastIndexOf(".")+1);
		String dateistr = formatter.format(turnier.datum)+"_"+extension.toLowerCase();
		String direct = parent.mer.homepageordner;
		// A single leading slash is removed, so "/web" becomes the relative path "web" under the
		// working directory.
		if (direct.indexOf("/")==0) direct = direct.substring(1);
		String linkstr = dateistr;
		File file = new File(direct);
		// linkstr is used only inside href and src attributes; files are still written under
		// dateistr. The li0 prefix is put in front of every link without a separator.
		if (cb[10].isSelected()) linkstr = li0.getText()+dateistr;

		int framebreite=100;
		String ergdat0="";
	if (cb[1].isSelected()) hei = 257;
	//------------------------------------------------Inhalt-----------------------------------------------
	if (cb[1].isSelected()) {
		DataOutputStream out = null;
		try {
			file = new File(direct+"/"+dateistr+"_inhalt.html");
			FileOutputStream fileout = new FileOutputStream(file);
		// writeBytes writes only the low byte of each char. That matches the iso-8859-1 declared
		// in this page, not the charset chosen in the combo box.
		out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Inhalt "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\"></script>"+lf);
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("</head><body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		out.writeBytes("<table>"+lf);
		// zulinks element 0 holds anzliplus2 top rows as Object[]{text, href}. Text with an href
		// gives a link, text alone a plain row, and empty text nothing. The spacer row follows
		// only if at least one row was written.
		if (cb[31].isSelected()) {
			int anzlinplus = 0;
			for (int i=0;i<anzliplus2;++i) {
				Object liob[] = (Object[])((Vector)zulinks.elementAt(0)).elementAt(i);
				if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
					out.writeBytes("<tr><td colspan=3><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
					anzlinplus++;
				}
				else if (((String)liob[0]).length()>0) {
					out.writeBytes("<tr><td colspan=3>"+liob[0]+"</td></tr>"+lf);
					anzlinplus++;
				}
			}
			if (anzlinplus>0) {
				out.writeBytes("<tr><td colspan=3>"+"&nbsp;"+"</td></tr>"+lf);
			}
		}
		if (turnier.maxKlasse==1 && turnier.minKlasse==1) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(1-turnier.minKlasse);
			// ergdat0 names the page shown first in the anzeige2 frame. The Teilnehmer and
			// Ergebnis entries set it unconditionally, so the result page wins over the
			// participant list. All later entries fill it only while it is still empty.
			if (cb[17].isSelected()) {
				if ( ((Vector)aktk.namen.lastElement()).size()>0) {
					out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_teil.html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
					ergdat0 = linkstr+"_teil.html";
				}
				else out.writeBytes("<tr><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
			}
			if (cb[2].isSelected()) {
				// paardurchgang is indexed by round from 1, so elementAt(durchgaenge) is the last
				// round. When that round is not listed yet, the link names the highest listed
				// round instead, e.g. "Ergebnis nach Durchgang 2" out of 3. With no listed round
				// the entry is plain text.
				if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
					out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_erg.html\">"+"Ergebnis"+"</a></td></tr>"+lf);
					ergdat0 = linkstr+"_erg.html";
				}
				else {
					int lastdg = 0;
					for (int i=0;i<aktk.durchgaenge ;++i) {
						if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							lastdg = i+1;
						}
					}
					if (lastdg>0) {out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_erg.html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);
						ergdat0 = linkstr+"_erg.html";
					}
					else out.writeBytes("<tr><td colspan=2>"+"Ergebnis"+"</td></tr>"+lf);
				}
			}
			String hbdz="#";
			if (bdzeinzel) hbdz="_bd";
			// One round keeps the menu flat with a frame width of 100. Several rounds get a block
			// per round and a width of 160.
			if (aktk.durchgaenge==1) {
				if (cb[3].isSelected()) {
					if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
						if (bdzeinzel) {
							Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
							// Single-board files are linked by the nord of the first entry of the
							// first board, so this name must match the names produced in the _bdz
							// section.
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_bdz_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_bd"+boardan.nord+".html";
						}
						else {
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_bdz.html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz.html";
						}
					}
					else out.writeBytes("<tr><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
				}
				if (cb[4].isSelected()) {
					if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(aktk.durchgaenge)).listestat) {
						if (prveinzel) {
							int firstp = getfirstp(aktk);
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_priv_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_p"+firstp+".html";
						}
						else {
							out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_priv.html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv.html";
						}
					}
					else out.writeBytes("<tr><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
				}
				if (cb[5].isSelected()) {
					PaarDurchgangNeu durchgang = (PaarDurchgangNeu)aktk.paardurchgang.elementAt(1);
					if (durchgang.listestat && durchgang.boardnr!=0) {
						out.writeBytes("<tr><td colspan=2><a href=\""+linkstr+"_vert_k1_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
						if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k1_d1.html";
					}
					else out.writeBytes("<tr><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
				}
				if (cb[31].isSelected()) {
					for (int i=0;i<anzliplus;++i) {
						// For the single class, zulinks element 1 holds the links: its element 0
						// the class rows, element r those for round r, each with anzliplus
						// entries.
						Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(i);
						if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
							out.writeBytes("<tr><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
						else if (((String)liob[0]).length()>0) {
							out.writeBytes("<tr><td colspan=2>"+liob[0]+"</td></tr>"+lf);
						}
					}
				}
			}
			else {
				framebreite = 160;
				if (cb[31].isSelected()) {
					for (int i=0;i<anzliplus;++i) {
						Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(i);
						if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
							out.writeBytes("<tr><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
						else if (((String)liob[0]).length()>0) {
							out.writeBytes("<tr><td colspan=2>"+liob[0]+"</td></tr>"+lf);
						}
					}
				}
				for (int i=0;i<aktk.durchgaenge;++i) {
					out.writeBytes("<tr><td width=20>&nbsp;</td><td><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
					if (cb[2].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_erg_d"+(i+1)+".html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
					}
					if (cb[3].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
							if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).boards.elementAt(0)).elementAt(0)).elementAt(0);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_d"+(i+1)+"_bd"+boardan.nord+".html";
							}
							else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_d"+(i+1)+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
					}
					if (cb[4].isSelected()) {
						if ( ( (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
						if (prveinzel) {
							int firstp = getfirstp(aktk);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_d"+(i+1)+"_p"+firstp+".html";
						}
						else {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_d"+(i+1)+".html";
						}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
					}
					if (cb[5].isSelected()) {
						PaarDurchgangNeu durchgang = (PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1);
						if (durchgang.listestat && durchgang.boardnr!=0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k1_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k1_d"+(i+1)+".html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
					}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(i+1)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
						}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}

				}
			}

		}
		else {
			// Multi-class start page: the participant list of the lowest class. It is replaced by
			// the first ready class result when cb[2] is selected.
			if (cb[17].isSelected()) ergdat0 = linkstr+"_teil_k"+turnier.minKlasse+".html";
			// kloben is the class the menu starts with. It becomes 1 as soon as any class from 1
			// up has round 1 with both listestat and movestat set, and klobenres is the lowest
			// such class. With no such class klobenres stays 0, and the start page then points to
			// _erg_k0. The loop starts at 1, so class 0 never decides this.
			int kloben=turnier.minKlasse;int klobenres=0;
			for (int j=1;j<=turnier.maxKlasse;++j) {
				KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(1)).listestat
					&& ((PaarDurchgangNeu)akl.paardurchgang.elementAt(1)).movestat) {
					kloben=1;
					if (klobenres==0) klobenres = j;
				}
			}
			if (cb[2].isSelected()) ergdat0 = linkstr+"_erg_k"+klobenres+".html";
			// When kloben was raised to 1 and a class 0 exists, class 0 is skipped here and
			// appended after the last class below.
			for (int j=kloben;j<=turnier.maxKlasse;++j) {
				KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				if (cb[32].isSelected()) {
					// With cb[32] each class heading gets the anchor klasse<j> and links to the
					// previous and next anchors inside the inhalt2 frame. The last class links on
					// to class 0 when one exists, matching the order in which class 0 is appended.
					out.writeBytes("<tr><td colspan=3><b><a name=klasse"+j+">"+akl.bezeichnung+"</b>");
					if (j>kloben) {
						out.writeBytes("&nbsp;<a href=#klasse"+(j-1)+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse-1)).bezeichnung+" \">&#9650;</b></a>");    
					}
					if (j<turnier.maxKlasse) {
						out.writeBytes("&nbsp;<a href=#klasse"+(j+1)+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse+1)).bezeichnung+" \">&#9660;</b></a>");    
					}
					if (j==turnier.maxKlasse && turnier.minKlasse==0) {
						out.writeBytes("&nbsp;<a href=#klasse"+0+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(0)).bezeichnung+" \">&#9660;</b></a>");
					}
					out.writeBytes("</td></tr>"+lf);
				}
				else out.writeBytes("<tr><td colspan=3><b>"+akl.bezeichnung+"</b></td></tr>"+lf);
				if (cb[17].isSelected()) {
					if ( ((Vector)akl.namen.lastElement()).size()>0) {
						out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_teil_k"+j+".html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
					}
					else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
				}
				if (cb[2].isSelected()) {
					if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
						out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+j+".html\">"+"Endergebnis"+"</a></td></tr>"+lf);
					}
					else {
						int lastdg = 0;
						for (int i=0;i<akl.durchgaenge ;++i) {
							if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
								lastdg = i+1;
							}
						}
						if (lastdg>0) {out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+j+".html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Endergebnis"+"</td></tr>"+lf);
					}
				}
				if (akl.durchgaenge==1) {
					// framebreite is overwritten per class, so the last class listed decides the
					// menu width: 120 for one round, 160 for more.
					framebreite = 120;
					if (cb[3].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+j+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_bd"+boardan.nord+".html";
							}
							else {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+j+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
					}
					if (cb[4].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							if (prveinzel) {
								int firstp = getfirstp(akl);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+j+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_p"+firstp+".html";
							}
							else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+j+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+".html";
							}
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
					}
					if (cb[5].isSelected()) {
						PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(1);
						if (durchgang.listestat && durchgang.boardnr!=0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_vert_k"+j+"_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
							if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+j+"_d1.html";
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
					}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							// Class j uses zulinks element j-minKlasse+1, because element 0 holds
							// the top links. Inside it, element 0 holds the class rows and element
							// r the rows for round r. Example: with minKlasse 1, class 2 reads
							// element 2.
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
				}
				else {
					framebreite = 160;
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
					for (int i=0;i<akl.durchgaenge;++i) {
							PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
							if (cb[2].isSelected()) {
								if (durchgang.listestat) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_k"+j+"_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
							}
							if (cb[3].isSelected()) {
								if (durchgang.listestat) {
									if (bdzeinzel) {
										Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(0)).elementAt(0)).elementAt(0);
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+j+"_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_d"+(i+1)+"_bd"+boardan.nord+".html";
									}
									else {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+j+"_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+j+"_d"+(i+1)+".html";
									}
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
							}
							if (cb[4].isSelected()) {
								if (durchgang.listestat) {
								if (prveinzel) {
									int firstp = getfirstp(akl);
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+j+"_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_d"+(i+1)+"_p"+firstp+".html";
								}
								else {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+j+"_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+j+"_d"+(i+1)+".html";
								}
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
							}
							if (cb[5].isSelected()) {
								if (durchgang.listestat && durchgang.boardnr!=0) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k"+j+"_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+j+"_d"+(i+1)+".html";
								}
								else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
							}
							if (cb[31].isSelected()) {
								for (int si=0;si<anzliplus;++si) {
									Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(j-turnier.minKlasse+1)).elementAt(i+1)).elementAt(si);
									if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
									}
									else if (((String)liob[0]).length()>0) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
									}
								}
							}

						}
					}
			}
				// Class 0 is listed last only when the main loop started at 1, and its up link
				// wraps to the last class. Its extra links come from zulinks element 1, which is
				// class 0's slot when minKlasse is 0.
				if (kloben==1 && turnier.minKlasse==0) {
					KlasseNeu akl = (KlasseNeu) parent.klasse.elementAt(0);
					if (cb[32].isSelected()) {
						out.writeBytes("<tr><td>&nbsp;</td></tr><tr><td colspan=3><b><a name=klasse"+0+">"+akl.bezeichnung+"</b>&nbsp;<a href=#klasse"+turnier.maxKlasse+" target=inhalt2 style=\"text-decoration:none;  color:#000000;\"><b title=\" -> "+((KlasseNeu)parent.klasse.elementAt(turnier.maxKlasse-turnier.minKlasse)).bezeichnung+" \">&#9650;</b></a></td></tr>"+lf);
					}
					else out.writeBytes("<tr><td>&nbsp;</td></tr><tr><td colspan=3><b>"+akl.bezeichnung+"</b></td></tr>"+lf);
					if (cb[17].isSelected()) {
						if ( ((Vector)akl.namen.lastElement()).size()>0) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_teil_k"+0+".html\">"+"Teilnehmer"+"</a></td></tr>"+lf);
						}
						else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Teilnehmer"+"</td></tr>"+lf);
					}
					if (cb[2].isSelected()) {
						if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+0+".html\">"+"Endergebnis"+"</a></td></tr>"+lf);
						}
						else {
							int lastdg = 0;
							for (int i=0;i<akl.durchgaenge ;++i) {
								if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
									lastdg = i+1;
					}
				}
							if (lastdg>0) {out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_erg_k"+0+".html\">"+"Ergebnis nach Durchgang "+lastdg+"</a></td></tr>"+lf);}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Endergebnis"+"</td></tr>"+lf);
						}
					}
					if (akl.durchgaenge==1) {
						framebreite = 120;
						if (cb[3].isSelected()) {
							if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
								if (bdzeinzel) {
								Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)((PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).boards.elementAt(0)).elementAt(0)).elementAt(0);
							out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+0+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_bd"+boardan.nord+".html";
								}
								else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_bdz_k"+0+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+".html";
								}
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Boardzettel"+"</td></tr>"+lf);
						}
						if (cb[4].isSelected()) {
							if ( ( (PaarDurchgangNeu)akl.paardurchgang.elementAt(akl.durchgaenge)).listestat) {
								if (prveinzel) {
									int firstp = getfirstp(akl);
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+0+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
									if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_p"+firstp+".html";

								}
								else {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_priv_k"+0+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+".html";
								}
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Privatscores"+"</td></tr>"+lf);
						}
						if (cb[5].isSelected()) {
							PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(1);
							if (durchgang.listestat && durchgang.boardnr!=0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+linkstr+"_vert_k"+0+"_d1.html\">"+"Verteilungen"+"</a></td></tr>"+lf);
								if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+0+"_d1.html";
							}
							else out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+"Verteilungen"+"</td></tr>"+lf);
						}
					if (cb[31].isSelected()) {
						for (int si=0;si<anzliplus;++si) {
							Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(si);
							if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
							}
							else if (((String)liob[0]).length()>0) {
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
							}
						}
					}
					}
					else {
						framebreite = 160;
						if (cb[31].isSelected()) {
							for (int si=0;si<anzliplus;++si) {
								Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(0)).elementAt(si);
								if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
								}
								else if (((String)liob[0]).length()>0) {
									out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2>"+liob[0]+"</td></tr>"+lf);
								}
							}
						}
						for (int i=0;i<akl.durchgaenge;++i) {
								PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
								out.writeBytes("<tr><td width=20>&nbsp;</td><td colspan=2><b>Durchgang:"+(i+1)+"</b></td></tr>"+lf);
								if (cb[2].isSelected()) {
									if (durchgang.listestat) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_erg_k"+0+"_d"+(i+1)+".html\">"+"Durchgangsergebnis"+"</a></td></tr>"+lf);
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Durchgangsergebnis"+"</td></tr>"+lf);
								}
								if (cb[3].isSelected()) {
									if (durchgang.listestat) {
										if (bdzeinzel) {
											Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(0)).elementAt(0)).elementAt(0);
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+0+"_d"+(i+1)+"_bd"+boardan.nord+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
											if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_d"+(i+1)+"_bd"+boardan.nord+".html";
										}
										else {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_bdz_k"+0+"_d"+(i+1)+".html\">"+"Boardzettel"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_bdz_k"+0+"_d"+(i+1)+".html";
										}
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Boardzettel"+"</td></tr>"+lf);
								}
								if (cb[4].isSelected()) {
									if (durchgang.listestat) {
										if (prveinzel) {
											int firstp = getfirstp(akl);
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+0+"_d"+(i+1)+"_p"+firstp+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
											if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_d"+(i+1)+"_p"+firstp+".html";
										}
										else {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_priv_k"+0+"_d"+(i+1)+".html\">"+"Privatscores"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_priv_k"+0+"_d"+(i+1)+".html";
										}
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Privatscores"+"</td></tr>"+lf);
								}
								if (cb[5].isSelected()) {
									if (durchgang.listestat && durchgang.boardnr!=0) {
										out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+linkstr+"_vert_k"+0+"_d"+(i+1)+".html\">"+"Verteilungen"+"</a></td></tr>"+lf);
										if (ergdat0.equals("")) ergdat0 = linkstr+"_vert_k"+0+"_d"+(i+1)+".html";
									}
									else out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+"Verteilungen"+"</td></tr>"+lf);
								}
								if (cb[31].isSelected()) {
									for (int si=0;si<anzliplus;++si) {
										Object liob[] = (Object[])((Vector)((Vector)zulinks.elementAt(1)).elementAt(i+1)).elementAt(si);
										if (((String)liob[0]).length()>0 && ((String)liob[1]).length()>0 ) {
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td><a href=\""+liob[1]+"\">"+liob[0]+"</a></td></tr>"+lf);
									}
										else if (((String)liob[0]).length()>0) {
											out.writeBytes("<tr><td width=20>&nbsp;</td><td width=20>&nbsp;</td><td>"+liob[0]+"</td></tr>"+lf);
										}
									}
								}

					}
				}

			}
		}
			out.writeBytes("</table>"+lf);
			if (cb[11].isSelected()) {
				out.writeBytes(getanh(2,cb[12].isSelected()));
			}
			if (cb[21].isSelected() && cb[22].isSelected()==false) out.writeBytes("<script>sethaupt()</script>");
			out.writeBytes("</body></html>");
			out.close();
			homedatei.add(file.getName());
			// The frameset page gets the plain dateistr.html name. It is written after the
			// contents page so that it can use the framebreite and ergdat0 values computed there.
			file = new File(direct+"/"+dateistr+".html");
		fileout = new FileOutputStream(file);
		out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\"></script>"+lf);
		out.writeBytes("</head>"+lf);
		// The frame names kopf1, kopf2, anzeige2 and inhalt2 are the targets of base tags and
		// scripts in the generated pages, so they must change together.
		if (cb[21].isSelected()) {
			out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
			if (cb[22].isSelected()) out.writeBytes("<frame src=\""+linkstr+"_h_titel.html\" name=\"kopf1\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">"+lf);
			else out.writeBytes("<frame src=\"titel.html\" name=\"kopf1\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">"+lf);
		}
		// i0 puts the menu on the right (*,framebreite) and i1 puts it on the left. With cb[0] the
		// content column is split into a 55-pixel kopf2 title above anzeige2.
		if (i0.isSelected()) {
			out.writeBytes("<frameset cols=\"*,"+framebreite+"\" border=0>"+lf);
				if (cb[0].isSelected()) {
					out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
					if (cb[20].isSelected()) {
						out.writeBytes("<frame src=\""+linkstr+"_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
					}
					else out.writeBytes("<frame src=\"frame_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
				}
				out.writeBytes("<frame src=\""+ergdat0+"\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
				if (cb[0].isSelected()) out.writeBytes("</frameset>"+lf);
			out.writeBytes("<frame src=\""+linkstr+"_inhalt.html\" name=\"inhalt2\" marginwidth=\"0\" marginheight=\"0\">"+lf);
			out.writeBytes("</frameset>"+lf);
			if (cb[21].isSelected()) out.writeBytes("</frameset>"+lf);
		}
		if (i1.isSelected()) {
			out.writeBytes("<frameset cols=\""+framebreite+",*\" border=0>"+lf);
			out.writeBytes("<frame src=\""+linkstr+"_inhalt.html\" name=\"inhalt2\" marginwidth=\"0\" marginheight=\"0\">"+lf);
				if (cb[0].isSelected()) {
					out.writeBytes("<frameset rows=\"55,*\" border=0>"+lf);
					if (cb[20].isSelected()) {
						out.writeBytes("<frame src=\""+linkstr+"_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
					}
					else out.writeBytes("<frame src=\"frame_titel.html\" name=\"kopf2\"  marginwidth=\"0\" marginheight=\"0\" scrolling=\"auto\">"+lf);
				}
				out.writeBytes("<frame src=\""+ergdat0+"\" name=\"anzeige2\"  marginwidth=\"0\" marginheight=\"2\">"+lf);
				if (cb[0].isSelected()) out.writeBytes("</frameset>"+lf);
			out.writeBytes("</frameset>"+lf);
		}
			out.writeBytes("<body>");
			if (cb[11].isSelected()) {
				out.writeBytes(getanh(2,false));
			}
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
		// Inserted at index 0 so the frameset page comes first in homedatei. filelist.merlin
		// records element 0 as the main file.
		homedatei.add(0,file.getName());
		}
		catch (IOException e1) {}
	}
	if (cb[21].isSelected() && cb[22].isSelected()) {
		file = new File(direct+"/"+dateistr+"_h_titel.html");
		try {
		FileOutputStream fileout = new FileOutputStream(file);
		DataOutputStream out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\">var link</script>"+lf);
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("<style>"+lf+
				"i{font-size:16pt; font-style:normal; line-height:20pt}"+lf);
		out.writeBytes("div{font-size:2pt; line-height:6pt;}"+lf+"</style>"+lf);
		out.writeBytes("</head>"+lf);
		out.writeBytes("<body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		out.writeBytes("<div>&nbsp</div>"+lf);
		out.writeBytes("<center><i>"+parent.turnier.name+" vom "+parent.datumstring+"</i></center>"+lf);
		out.writeBytes("</BODY></HTML>");
		out.close();
		homedatei.add(file.getName());
		}catch (IOException e1) {}
	}
	if (cb[20].isSelected()) {
		file = new File(direct+"/"+dateistr+"_titel.html");
		try {
		FileOutputStream fileout = new FileOutputStream(file);
		DataOutputStream out = new DataOutputStream(fileout);
		out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnisse "+parent.turnier.name+"\">"+lf);
		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
		out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
		out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
		out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
		out.writeBytes("<style> div{ font-size:10pt;}"+lf+
										" h3 {font-size:11pt;}"+lf+
										" i{font-size:13pt; font-style:normal;}"+lf+
										" a {font-size:8pt; font-style:normal;}"+lf+"</style>"+lf);
		if (cob0.getSelectedItem().equals(" - ")==false) out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+(String)cob0.getSelectedItem()+"\">"+lf);
		if (cob1.getSelectedItem().equals(" - ")==false) out.writeBytes("<script language=\"JavaScript\" src=\""+(String)cob1.getSelectedItem()+"\" type=\"text/javascript\">var link</script>"+lf);
		out.writeBytes("<base target=\"anzeige2\">"+lf);
		out.writeBytes("</head>"+lf);
		out.writeBytes("<body");
		if (parent.mer.hintergrundfarbe.equals("")==false) out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
		if (parent.mer.hintergrundbild.equals("")==false) out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
		out.writeBytes(">"+lf);
		// The id mskopf2 is the target of the scripts appended to the other pages, which fill it
		// with the page title and class links.
		out.writeBytes("<div id=\"mskopf2\"><layer id=\"nskopf2\" top=5><h3 align=center>");
		out.writeBytes(parent.turnier.name);
		out.writeBytes("</h3></layer></div>"+lf);
		out.writeBytes("</BODY></HTML>");
		out.close();
		homedatei.add(file.getName());
		}catch (IOException e1) {}
	}
	if (cb[2].isSelected()) {
		BufferedWriter out2 = null;
		KlasseNeu3 klasseh = (KlasseNeu3)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		// With several classes, several rounds in the current class and the contents frame
		// selected, no combined result file is written. The per-class and per-round files below
		// take its place.
		if (turnier.maxKlasse!=1 && klasseh.durchgaenge!=1 && cb[1].isSelected() ) {}
		else {
			// Without the contents frame no frameset page is written, so the combined result takes
			// the main name dateistr.html.
			if (cb[1].isSelected()) { file = new File(direct+"/"+dateistr+"_erg.html");}
			else file = new File(direct+"/"+dateistr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			// An unknown charset name typed into the combo box throws
			// UnsupportedEncodingException, which is an IOException. The file is then skipped and
			// not added to homedatei.
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			int lastdg=0;
			for (int i=0;i<klasseh.durchgaenge ;++i) {
				if (((PaarDurchgangNeu)klasseh.paardurchgang.elementAt(i+1)).listestat) {
					lastdg = i+1;
				}
			}
				String scoretime="";
				System.out.println("lastDg:"+lastdg);
			int mod = 2;int dg=0;
			// A partly listed class is written as an intermediate result. Example: with 3 rounds
			// and 2 listed, mod is 1 and dg is -2. When all rounds are listed, mod stays 2 and dg
			// stays 0.
			if (lastdg<klasseh.durchgaenge) {mod = 1;dg = lastdg*(-1);}
			if (lastdg>0) {
				PaarErgebnisListe ergli = new PaarErgebnisListe(parent,mod,parent.aktKlasse,lastdg);
				ergli.tabmodus = ergtabellemodus;
				ergli.charset = charset;
				if (cb[1].isSelected()) ergli.writeheader(out2,257,dg);
				else ergli.writeheader(out2,1,dg);
				if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
					ergli.dispose();
			}
			for (int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
				// A class whose last round is listed gets the final table. Otherwise its highest
				// listed round is written as an intermediate result. A class with no listed round
				// is left out.
				if (((PaarDurchgangNeu)((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).paardurchgang.elementAt(((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
				PaarErgebnisListe ergliste = new PaarErgebnisListe(parent,2,i,((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
				ergliste.charset = charset;
				ergliste.tabmodus = ergtabellemodus;
				ergliste.privatlink = "";
				ergliste.prveinzel = prveinzel;
				// Result rows link to private scores only for one-round classes with cb[4] and
				// cb[23] selected. privatlink is the base name of those files.
				if ( ((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
					ergliste.tabmodus |=8;
					ergliste.privatlink = dateistr+"_priv";
				}
				out2.write("<center><table>"+lf);
				ergliste.writetabelle3(out2);
				// scoretime ends up holding the time of the last class that has one.
				if (ergliste.scorezeit!=null) scoretime = ergliste.zeitformat.format(ergliste.scorezeit);
				ergliste.dispose();
				}
				else {
					KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(i-turnier.minKlasse);
					lastdg=0;
					for (int ii=0;ii<aktk.durchgaenge;++ii) {
						if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(ii+1)).listestat) {
							lastdg = ii+1;
						}
					}
					if (lastdg>0) {
						PaarErgebnisListe ergliste = new PaarErgebnisListe(parent,1,i,lastdg);
						ergliste.charset = charset;
						ergliste.tabmodus = ergtabellemodus;
						ergliste.prveinzel = prveinzel;
						ergliste.privatlink = "";
						if ( ((Klasse)parent.klasse.elementAt(i-turnier.minKlasse)).durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
							ergliste.tabmodus |=8;
							ergliste.privatlink = dateistr+"_priv";
						}
						out2.write("<center><table>"+lf);
						ergliste.writetabelle3(out2);
						if (ergliste.scorezeit!=null) scoretime = ergliste.zeitformat.format(ergliste.scorezeit);
						ergliste.dispose();
					}
				}
			}
			out2.write("</table></center>"+lf);
			// Bit 1 of hei (set with cb[1]) emits the link and score variables read by the
			// title-frame script.
			if ((hei&1)==1) {
				out2.write("<script>link='';");
				out2.write("score='"+scoretime+"';</script>"+lf);
			}
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			// setk runs after one second. It writes the page title and link into the mskopf2
			// element of the kopf2 frame; the generated _titel page carries that id.
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
			}catch (IOException e1) {}
		}
		if (turnier.maxKlasse-turnier.minKlasse>0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			if (turnier.maxKlasse-turnier.minKlasse>0) {
				KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(j-turnier.minKlasse);
				int lastdg = 0;
				for (int i=0;i<aktk.durchgaenge ;++i) {
					if (((PaarDurchgangNeu)aktk.paardurchgang.elementAt(i+1)).listestat) {
						lastdg = i+1;
					}
				}
				if (lastdg>0) {
			String filestr=dateistr+"_erg_k"+j;
			file = new File(direct+"/"+filestr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			int mod = 2;int dg=0;
			if (lastdg<((KlasseNeu)parent.klasse.elementAt(j-turnier.minKlasse)).durchgaenge) {mod = 1;dg = lastdg*(-1);}
					PaarErgebnisListe ergli = new PaarErgebnisListe(parent,mod,j,lastdg);
				ergli.charset = charset;
				ergli.tabmodus = ergtabellemodus;
				ergli.prveinzel = prveinzel;
				ergli.privatlink = "";
					if ( aktk.durchgaenge==1 && cb[4].isSelected() && cb[23].isSelected()) {
						ergli.tabmodus |=8;
						ergli.privatlink = dateistr+"_priv_k"+j;
					}
			ergli.writeheader(out2,257,dg);
			if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
		out2.write("<center><table>"+lf);
			ergli.writetabelle3(out2);
			System.out.println("Klasse"+j+" TABMOS:"+ergtabellemodus);
		out2.write("</table></center>"+lf);
			if ((hei&1)==1) {
				// The class link bar needs more than two classes. Classes 1 to 3 give 3-1=2 > 1;
				// classes 1 to 2 do not.
				if (cb[32].isSelected() && turnier.maxKlasse-turnier.minKlasse>1) {
					out2.write("<script>link='");
					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;++i) {
						KlasseNeu3 klasseh2 = (KlasseNeu3)parent.klasse.elementAt(i-turnier.minKlasse);
						out2.write("&nbsp;<a href="+dateistr+"_erg_k"+i+".html>"+klasseh2.bezeichnung+"</a>&nbsp;");
				}
				out2.write("';");
				}
				else out2.write("<script>link='';");
			if (ergli.scorezeit!=null) 
				out2.write("score='"+ergli.zeitformat.format(ergli.scorezeit)+"';</script>"+lf);
			else out2.write("score=' ';</script>"+lf);
			}
			ergli.dispose();
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
			}catch (IOException e1) {}
		}
	}
			// Per-round files exist only for classes with more than one round, one file per listed
			// round. The _k part is left out when there is a single class.
			KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
			if (akl.durchgaenge>1) {
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
			String filestr=dateistr+"_erg";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			filestr+="_d"+(i+1);
			file = new File(direct+"/"+filestr+".html");
			try {
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
				out2 = new BufferedWriter(outstream);
				PaarErgebnisListe ergli = new PaarErgebnisListe(parent,0,j,i+1);
				ergli.charset = charset;
				ergli.tabmodus = ergtabellemodus;
				ergli.prveinzel = prveinzel;
				ergli.privatlink = "";
					// Round results link to the matching per-round private score file. Bit 8 is
					// set together with privatlink.
					if (cb[4].isSelected() && cb[23].isSelected()) {
						ergli.tabmodus |=8;
						ergli.privatlink = dateistr+"_priv";
						if (turnier.maxKlasse-turnier.minKlasse>0) ergli.privatlink += "_k"+j;
						ergli.privatlink += "_d"+(i+1);
					}
				ergli.writeheader(out2,257,i+1);
				if (cb[0].isSelected() && cb[1].isSelected()==false) {
					out2.write("<tr><td><table width=100%>");
					out2.write("<tr><th><h1>"+parent.mer.club+"</h1></th></tr>"+lf);
					out2.write("</table></td></tr>"+lf);
				}
		out2.write("<center><table>"+lf);
			ergli.writetabelle3(out2);
		out2.write("</table></center>"+lf);
			if ((hei&1)==1) {
			if (ergli.scorezeit!=null) 
				out2.write("<script>link='';score='"+ergli.zeitformat.format(ergli.scorezeit)+"';</script>"+lf);
			else out2.write("<script>link='';score=' ';</script>"+lf);
			}
			ergli.dispose();
			if (cb[6].isSelected()) {
				if (cb[1].isSelected()) out2.write(getanh(3,cb[13].isSelected()));
				else
					out2.write(getanh(1,cb[13].isSelected()));
			}
			if (cb[0].isSelected()) out2.write("<script>function setk(){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>';}window.setTimeout(\"setk()\",1000);</script>");
			out2.write("</body></html>");
			out2.flush();
			out2.close();
			homedatei.add(file.getName());
			ergli.dispose();
			}catch (IOException e1) {}
		}}}
		}
		}
	// Set even when single files failed, because their IOExceptions are swallowed above.
	parent.savehomepage[1] = true;
	}
	if (cb[3].isSelected()) {
		BufferedWriter out2 = null;
		KlasseNeu3 klasseh = (KlasseNeu3)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		// Single class, single round: board files carry no class or round in the name. statrh
		// equals the board count, so the loop runs once. When bdzeinzel is set it starts at 1 and
		// writes one file per board, so 24 boards give 24 files.
		if (turnier.maxKlasse==1 && turnier.minKlasse==1 && klasseh.durchgaenge==1) {
			BoardsAus ergli = new BoardsAus(parent);
			ergli.charset = charset;
			ergli.bdnotkomplett = false;
			if (cb[34].isSelected() && ergli.durchgang.doubledummy==1 && ergli.doubledummy!=null) ergli.showdd=true;
			int statrh = ergli.durchgang.boards.size();
			ergli.bdeinzel = bdzeinzel;
			if (bdzeinzel) statrh=1;
				for (int bnrh = statrh;bnrh<=ergli.durchgang.boards.size();++bnrh) {
			if (bdzeinzel) {
				ergli.firstbd = bnrh; ergli.lastbd = bnrh;
				// Here single-board names add minboard to the 1-based board position. The
				// multi-class names below use the nord of each board's first entry.
				file = new File(direct+"/"+dateistr+"_bdz_bd"+(bnrh+ergli.durchgang.minboard)+".html");
			}
			else {
				ergli.firstbd = 1; ergli.lastbd = ergli.durchgang.boards.size();
			file = new File(direct+"/"+dateistr+"_bdz.html");
			}
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			ergli.prveinzel = prveinzel;
			if (showk[0].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			if (cb[26].isSelected()) ergli.saveverteil = true;
			else ergli.saveverteil = false;
			ergli.seiten[0]=1;ergli.seiten[1]=ergli.durchgang.boards.size();
			ergli.seiten[2]=2;ergli.seiten[3]=2;
			if ( cb[4].isSelected() && cb[25].isSelected()) {
				if (tooltipcb.isSelected()) ergli.showtool = 1;
				if (tooltipcb2.isSelected()) ergli.showtool |= 2;
				ergli.toolversion = toolversion;
				ergli.speicherbd(out2,hei|8,dateistr+"_bdz.html");
			}
			else ergli.speicherbd(out2,hei,dateistr+"_bdz.html");
			if (cb[7].isSelected()) out2.write(getanh(3,cb[14].isSelected()));
			if (cb[0].isSelected()) out2.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}
		if (turnier.maxKlasse>1 || turnier.minKlasse==0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			String filestr=dateistr+"_bdz";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
			BoardsAus ergli = new BoardsAus(parent,i+1,j);
			ergli.bdnotkomplett = false;
			ergli.bdeinzel = bdzeinzel;
			ergli.charset = charset;
			if (cb[34].isSelected() && ergli.durchgang.doubledummy==1) ergli.showdd=true;
			String fstr = filestr;
			if (akl.durchgaenge>1) fstr+="_d"+(i+1);
			int statrh = ergli.durchgang.boards.size();	Boardzettelanschrift boardan = null;
			if (bdzeinzel) statrh=1;
				for (int bnrh = statrh;bnrh<=ergli.durchgang.boards.size();++bnrh) {
			if (bdzeinzel) {
				ergli.firstbd = bnrh; ergli.lastbd = bnrh;
				boardan = (Boardzettelanschrift) (((Vector)((Vector)ergli.durchgang.boards.elementAt(bnrh-1)).elementAt(0)).elementAt(0));
				file = new File(direct+"/"+fstr+"_bd"+boardan.nord+".html");
			}
			else {
				ergli.firstbd = 1; ergli.lastbd = ergli.durchgang.boards.size();
				boardan = (Boardzettelanschrift) (((Vector)((Vector)ergli.durchgang.boards.elementAt(bnrh-1)).elementAt(0)).elementAt(0));
				file = new File(direct+"/"+fstr+".html");
			}
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out2 = new BufferedWriter(outstream);
			ergli.prveinzel = prveinzel;
			if (showk[0].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			if (cb[26].isSelected()) ergli.saveverteil = true;
			else ergli.saveverteil = false;
			ergli.seiten[0]=1;ergli.seiten[1]=ergli.durchgang.boards.size();
			ergli.seiten[2]=2;ergli.seiten[3]=2;
			if ( cb[4].isSelected() && cb[25].isSelected()) {
				if (tooltipcb.isSelected()) ergli.showtool = 1;
				if (tooltipcb2.isSelected()) ergli.showtool |= 2;
				ergli.toolversion = toolversion;
				ergli.speicherbd(out2,hei|8,fstr+".html");
			}
			else ergli.speicherbd(out2,hei,fstr+".html");
			if (cb[7].isSelected()) out2.write(getanh(3,cb[14].isSelected()));
			if (cb[0].isSelected()) out2.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out2.write("</body></html>");
		out2.flush();
		out2.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}}
		}
		}
	parent.savehomepage[2] = true;
	}
	if (cb[17].isSelected()) {
		DataOutputStream out=null;
		if (turnier.maxKlasse==1 && turnier.minKlasse==1)
		{
			file = new File(direct+"/"+dateistr+"_teil.html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			out = new DataOutputStream(fileout);
			Turniereinteilung tframe = new Turniereinteilung(parent,false,256,turnier.minKlasse, 0);
			tframe.speicherhtml(out);
			if (cb[18].isSelected()) out.writeBytes(getanh(3,cb[19].isSelected()));
			if (cb[0].isSelected()) out.writeBytes("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
			homedatei.add(file.getName());
			tframe.dispose();
			}catch (IOException e1) {}
		}
		// Per-class participant files. The _k part is added only when there is more than one
		// class.
		if (turnier.maxKlasse>1 || turnier.minKlasse==0) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			String filestr = dateistr+"_teil";
			if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
			KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
					String fstr = filestr;
					file = new File(direct+"/"+fstr+".html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			out = new DataOutputStream(fileout);
			Turniereinteilung tframe = new Turniereinteilung(parent,false,256, j, 0);
			tframe.speicherhtml(out);
			if (cb[18].isSelected()) out.writeBytes(getanh(3,cb[19].isSelected()));
			if (cb[0].isSelected()) out.writeBytes("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.writeBytes("</body></html>");
		out.flush();
		out.close();
			homedatei.add(file.getName());
			tframe.dispose();
			}catch (IOException e1) {}
		}
		}
	parent.savehomepage[0] = true;
	}
	if (cb[4].isSelected()) {
		BufferedWriter out = null;
		KlasseNeu3 klasseh = (KlasseNeu3)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
		if (turnier.maxKlasse==1 && turnier.minKlasse==1 && klasseh.durchgaenge==1) {
			if (prveinzel) {
				KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(0);
				PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"));
				ergli.charset = charset;
				if (bdzeinzel) ergli.bdzeinzel = true;
				else ergli.bdzeinzel = false;
				  for(int inn=0;inn<akl.namen.size();++inn) {
				    for(int jnn=0;jnn<((Vector)akl.namen.elementAt(inn)).size();++jnn){
				      NameListeNeu nl = (NameListeNeu)((Vector)akl.namen.elementAt(inn)).elementAt(jnn);
					if (nl.nummer>0) {
						// One file per participant, named by nummer. Entries with nummer 0 or
						// below get no file. getfirstp supplies the number linked from the
						// contents page.
						file = new File(direct+"/"+dateistr+"_priv_p"+nl.nummer+".html");
						try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						ergli.stnr = nl.nummer;ergli.lastnr = ergli.last;ergli.setzewerte(nl.nummer);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprveinzel(out,hei|8,dateistr+"_priv");
						}
						else ergli.speicherprveinzel(out,hei,dateistr+"_priv");
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						}catch (IOException e1) {}
					}
				    }
				}
				ergli.dispose();
			}
			else {
			file = new File(direct+"/"+dateistr+"_priv.html");
			try {
		        FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
			out = new BufferedWriter(outstream);
			PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"));
			ergli.charset = charset;
			if (bdzeinzel) ergli.bdzeinzel = true;
			else ergli.bdzeinzel = false;
			if (showk[1].isSelected()) ergli.printkontrakt = true;
			else ergli.printkontrakt = false;
			ergli.stnr = ergli.first;ergli.lastnr = ergli.last;ergli.setzewerte(ergli.stnr);
			if (cb[3].isSelected() && cb[24].isSelected()) {
				ergli.speicherprv(out,hei|8,dateistr+"_priv");
			}
			else ergli.speicherprv(out,hei,dateistr+"_priv");
			if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
			if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
			out.write("</body></html>");
		out.flush();
		out.close();
		homedatei.add(file.getName());
		ergli.dispose();
			}catch (IOException e1) {}
			}
		}
		if (turnier.maxKlasse>1 || turnier.minKlasse==0 || klasseh.durchgaenge>1) {
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			if (prveinzel) {
				String filestr = dateistr+"_priv";
				if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
				KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					// Files are written only for rounds whose listestat is set. The _d part is
					// added only for classes with more than one round, matching the contents
					// links.
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
					String fstr = filestr;
					if (akl.durchgaenge>1) fstr+="_d"+(i+1);
					// One PaarErgebnisAus serves all participants of the round; setzewerte reloads
					// it for each nummer before the page is written.
					PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"),i+1,j);
					ergli.charset = charset;
					if (bdzeinzel) ergli.bdzeinzel = true;
					else ergli.bdzeinzel = false;
				  for(int inn=0;inn<akl.namen.size();++inn) {
				    for(int jnn=0;jnn<((Vector)akl.namen.elementAt(inn)).size();++jnn) {
				      NameListeNeu nl = (NameListeNeu)((Vector)akl.namen.elementAt(inn)).elementAt(jnn);
					if (nl.nummer>0) {
						file = new File(direct+"/"+fstr+"_p"+nl.nummer+".html");
						try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						ergli.stnr = nl.nummer;ergli.lastnr = ergli.last;ergli.setzewerte(nl.nummer);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprveinzel(out,hei|8,fstr);
						}
						else ergli.speicherprveinzel(out,hei,fstr);
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						}catch (IOException e1) {}
				}
				}
				}
			ergli.dispose();
			}
			}}
			else {
				String filestr = dateistr+"_priv";
				if (turnier.maxKlasse-turnier.minKlasse>0) filestr+="_k"+j;
				KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i) {
					if (((PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1)).listestat) {
					String fstr = filestr;
					if (akl.durchgaenge>1) fstr+="_d"+(i+1);
					file = new File(direct+"/"+fstr+".html");
					try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
						out = new BufferedWriter(outstream);
						PaarErgebnisAus ergli = new PaarErgebnisAus(parent,turnier.art.equals("Individual"),i+1,j);
						ergli.charset = charset;
						if (bdzeinzel) ergli.bdzeinzel = true;
						else ergli.bdzeinzel = false;
						if (showk[1].isSelected()) ergli.printkontrakt = true;
						else ergli.printkontrakt = false;
						ergli.stnr = ergli.first;ergli.lastnr = ergli.last;ergli.setzewerte(ergli.stnr);
						if (cb[3].isSelected() && cb[24].isSelected()) {
							ergli.speicherprv(out,hei|8,fstr);
						}
						else ergli.speicherprv(out,hei,fstr);
						if (cb[8].isSelected()) out.write(getanh(3,cb[15].isSelected()));
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br>'+link+'</center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
						ergli.dispose();
					}catch (IOException e1) {}
				}
			}
			}
		}
	}
	parent.savehomepage[3] = true;
	}
	if (cb[5].isSelected()) {
		BufferedWriter out = null;
		for (int j=turnier.minKlasse;j<=turnier.maxKlasse;++j) {
			KlasseNeu3 akl = (KlasseNeu3)parent.klasse.elementAt(j-turnier.minKlasse);
			for (int i=0;i<akl.durchgaenge;++i){
				PaarDurchgangNeu durchgang = (PaarDurchgangNeu)akl.paardurchgang.elementAt(i+1);
				if (durchgang.listestat) {
					int anzb = durchgang.anzboards;
					// A round without a board count is generated for 36 boards.
					if (durchgang.anzboards==0) anzb=36;
					HandGenerator hg = new HandGenerator(parent,durchgang.boardnr,anzb,durchgang.minboard, false,i+1,j);
					for (int iii=0;iii<durchgang.boards.size();++iii) {
						// Only boards with more than one entry are checked. A board joins
						// bdnrliste when bdan0.erg1 equals the entry count minus bdan0.west. An
						// empty list is replaced by null before printing.
						if (((Vector)durchgang.boards.elementAt(iii)).size()>1) {
							Boardzettelanschrift bdan0 = (Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(iii)).elementAt(0)).elementAt(0);
							if (bdan0.erg1==   ( (Vector)durchgang.boards.elementAt(iii)).size()-bdan0.west ) hg.bdnrliste.add(new Integer( ((Boardzettelanschrift)((Vector)((Vector)durchgang.boards.elementAt(iii)).elementAt(0)).elementAt(0)).nord));
						}
					}
					if (hg.bdnrliste.size()==0) hg.bdnrliste=null;
                    hg.maxbd=durchgang.boards.size();
					// English output is chosen by substrings of the tournament name.
					hg.englisch = turnier.name.indexOf("Bonn Nations Cup") >=0 || turnier.name.indexOf("German Bridge Team Trophy") >=0;
					  String filestr = dateistr+"_vert_k"+j+"_d"+(i+1)+".html";
					  file = new File(direct+"/"+filestr);
					if (cb[33].isSelected()) hg.modus4 = true; else hg.modus4 = false;
					try {
		        				FileOutputStream fileout = new FileOutputStream(file);
						// No charset is given here, so distribution pages use the platform default
						// encoding, unlike the other BufferedWriter outputs.
						OutputStreamWriter outstream = new OutputStreamWriter(fileout);
						out = new BufferedWriter(outstream);
						hg.printhtml(out,0);
						if (cb[0].isSelected()) out.write("<script>if (parent.kopf2!=null){parent.kopf2.document.getElementById(\"mskopf2\").innerHTML='<center><i>'+document.title+'</i><br> </center>'}</script>");
						out.write("</body></html>");
						out.flush();
						out.close();
						homedatei.add(file.getName());
				}catch (IOException e1) {}
				hg.dispose();
			}
				}
		}
	parent.savehomepage[5] = true;
	}
try {
	// file still refers to the last file written, or to the output folder when nothing was
	// written. Its parent folder is reported.
	JOptionPane.showMessageDialog(null,homedatei.size()+" Dateien im Verzeichnis \n"+file.getParentFile().getCanonicalPath()+"\ngespeichert.");
	}
 catch(java.io.IOException e13){}
 	// The series overview is not generated here; it is added to the upload list only if it already
 	// exists on disk. Its name is kennung, an underscore, the two-digit year and .html, all in
 	// lower case.
 	if ( ((KlasseNeu)parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse)).serieueberstat==true) {
		SimpleDateFormat formatte = new SimpleDateFormat ("yy");
 		String seriendateiname = turnier.kennung+"_"+formatte.format(turnier.datum)+".html";
		File testf = new File(direct+"/"+seriendateiname.toLowerCase());
		if (testf.exists()) homedatei.add(testf.getName());
	 }
	    b.sendbutton.setEnabled(true);
	    contentpane.setCursor(altcursor);
	  try {
	    // Readers must use the same order: folder, tournament name, main file name (empty when
	    // nothing was written), date, then the whole name list. The path is relative to the
	    // working directory.
	    FileOutputStream fileout = new FileOutputStream(new File("export/filelist.merlin"));
	    ObjectOutputStream out = new ObjectOutputStream(fileout);
	    out.writeUTF(direct);out.writeUTF(turnier.name);
	    if (homedatei.size()>0) out.writeUTF((String) homedatei.elementAt(0));
	    else out.writeUTF("");
	    out.writeObject(turnier.datum);
	    out.writeObject(homedatei);
	    out.close();
	  }
	 catch(java.io.IOException e13){}
	// Undoes the temporary marks set before writing by cutting out the first "[S1][S2]" (8
	// characters). A mark already present before this export is therefore kept once. Any new exit
	// between the marking blocks and this one would leave the marks in the tournament data.
	if (cb[29].isSelected()) {
		Object pkt[] = null;NameListeNeu pl=null;
		int indi = -1;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			if (aktk.top>0) {
				for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
					Vector hv = (Vector) aktk.namen.elementAt(gruppe);
					for (int next=0;next<hv.size();++next) {
						pl = (NameListeNeu)hv.elementAt(next);
						pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
						// Same test as the marking pass, where the indices came from 3*ein and
						// 3*ein+1.
						if (((float)(((Integer)pkt[3]).intValue())/((Integer)pkt[4]).intValue())*10 < minprovalue) {
							indi = pl.bemerkungen.indexOf("[S1][S2]");
							if (indi>=0) pl.bemerkungen = pl.bemerkungen.substring(0,indi)+pl.bemerkungen.substring(indi+8);
						}
					}
				}
			}
		}
	}
	if (cb[30].isSelected()) {
		NameListeNeu pl;Object pkt[] = null;
		int indi=-1;
		for (int klnr=turnier.minKlasse;klnr<=turnier.maxKlasse;++klnr) {
			KlasseNeu aktk = (KlasseNeu) parent.klasse.elementAt(klnr-turnier.minKlasse);
			int maxpl = 0;
			for (int gruppe=0;gruppe<aktk.namen.size();++gruppe) {
				Vector hv  = (Vector) aktk.namen.elementAt(gruppe);
				if (hv.size()>0) {
					 pl = (NameListeNeu) hv.elementAt(0);
					if (pl.punkte.size()>aktk.durchgaenge) {
						 pkt = (Object[]) pl.punkte.elementAt(aktk.durchgaenge);
						 int next = ((Integer)pkt[8]).intValue();
						 NameListeNeu pl0 = (NameListeNeu) ((Vector)aktk.namen.elementAt(next/100)).elementAt(next%100);
						if (pl0.nummer!=0) {
							Object pkt0[] = (Object[]) pl0.punkte.elementAt(aktk.durchgaenge);
							maxpl = ((Integer)pkt[10]).intValue();
						}
					}
				}
				for (int next=0;next<hv.size();++next) {
					pl = (NameListeNeu)hv.elementAt(next);
					pkt = (Object[])pl.punkte.elementAt(aktk.durchgaenge);
					int platz=((Integer)pkt[10]).intValue();
					if ((platz+9)/10>maxpl-lastplvalue) {
						indi = pl.bemerkungen.indexOf("[S1][S2]");
						if (indi>=0) pl.bemerkungen = pl.bemerkungen.substring(0,indi)+pl.bemerkungen.substring(indi+8);
					}
				}
			}
		}
	}
		b.exportbutton.setEnabled(true);
			}});
		parent.mer.mainHB.enableHelpOnButton(b.helpbutton, "tur.homepage",null);


		return p;
	}

}
