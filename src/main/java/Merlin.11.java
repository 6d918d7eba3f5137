import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

// This file is an excerpt of a larger class. It holds the fields and the start-up
// routine that reads the saved settings, user data and registration, prepares the
// themes and the edition texts, and builds the directories and main content.
// Members used here that are declared elsewhere in the class:
//   public void writeoberdat()
//   public void writeuserdat(File uf)
//   protected void buildContent()
//   protected void buildMenus()

public class Merlin extends JPanel implements Serializable {

	int maxdeftische = 0;

	// Aktuelle Version
	int versiona = 5, versionb = 7;
	/**
	 * versionc is appended directly after versionb, so versions 5, 7 and ".3" show as "5.7.3".
	 */
	String versionc = ".3";
	int prgversion;
	int seriennr;
	int regnr = 0;
	int build = 11373522;
	String pcname = "";
	public MerlinHilfe merlinhilfe;

	String[] ABOUTMSG = new String[2];

	String startinf = "merlin.ein"; // startdatei fuer persistente Einstellungen,
	// wird gesucht bzw. in Verzeichnis
	// "namen" erstellt, falls nicht vorhanden
	String[] edition = {" Personal-Edition", " Standard-Edition",
			" Premium-Edition", "Korrektur-Edition", "Sonder-Edition Simultanturniere"}; // Editionen

	Date heute;
	Date instaldat;

	int randomstart;

	boolean spds = false;

	String turnierordner = "/turniere";
	boolean jahresordner = true;

	String ergebnisordner = "/ergebnislisten";
	String homepageordner = "/homepage";
	String seedingordner = "/seeding";
	String namendatei = "merlin.namen";
	String turniernamen = "merlin.turniere";
	String lizenz = "";
	String club = "";

	String hintergrundbild = "";
	String hintergrundfarbe = "ccffcc";
	String hintergrundtabelle = "ffffbb";
	String javascript = "";
	String textformate = "";

	String vorein = "merlinvor.ein";
	VorEin merlinVor = new VorEin();
	BMVor BMdefault = new BMVor();

	Vector lastturniernr;
	String[] datanh = new String[5];
	Vector openturniere;
	Vector openturnierfenster;
	JMenuItem mifpls, mifmin, mifdef;
	Vector<String> lastturniere;

	boolean demo = true, regfl = true, warnmeld1ein = true, getupdate = true, getupdate2 = true;
	int getupdatemin = 15;
	int updatetime = 12;
	String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
	String startLookAndFeel = "", currentLookAndFeel = "";

	// Farbthemes
	MerlinMetalTheme[] themes;
	DefaultMetalTheme themes0;
	int seltheme = 0, starttheme = 0;

	MerlinProperties mprop;
	DruckProperties dprop;
	ReadProperties rprop;
	ReinProperties stprop;

	String startdruck = "";

	static JFrame frame;

	int einmodus;
	int starteinmodus;

	String[] sprache = {"Deutsch", "Englisch", "Französisch"};
	int sprachmodus; // 0 - deutsch, 1 - englisch, 2 - französisch
	int startsprache = 0;

	float randlinks = 20.0F;
	float randoben = 20.0F;
	float randunten = 20.0F;
	float randrechts = 20.0F;
	String[] fname;
	int[] abstaende;
	int[] fstil;
	int[] fgros;
	Color[] fontcol;
	int ausgabemodus = 3;
	DruckEin dein;
	MerlinEin mein = null;
	Cursor altcur;

	boolean cpmodus0;
	boolean cpmodus1;
	boolean cpmodus0start;
	boolean cpmodus1start;
	boolean namenmodus0;
	boolean namenmodus1;
	boolean namenmodusstart0;
	boolean namenmodusstart1;
	boolean namenmodus2;
	boolean namenmodusstart2;
	boolean namenmodus3;
	boolean namenmodusstart3;
	boolean namenmodus4;
	boolean namenmodusstart4;
	int firstbuild;
	boolean readfirst;
	String javaversion = "";
	String home = "";
	Vector konten;
	Vector ftpkonten;
	String country;
	String startcountry;
	String turniervorgaben = "";

	SimpleDateFormat dateformater = new SimpleDateFormat("dd.MM.yyyy");
	String aktinf = "";
	int hgstartkorrekt = 1;
	boolean jvm32bit;

	// Initialisierung beim Programmstart
	private void initMerlin() {

		namenmodus0 = true;
		namenmodus1 = false;
		namenmodus2 = false;
		namenmodus3 = false;
		namenmodus4 = false;
		cpmodus0 = false;
		cpmodus1 = false;
		themes = new MerlinMetalTheme[10];
		startLookAndFeel = UIManager.getSystemLookAndFeelClassName();
		themes[0] = new MerlinMetalTheme();
		themes[1] = new GreenMetalTheme();
		themes[2] = new AquaMetalTheme();
		themes[3] = new KhakiMetalTheme();
		themes[4] = new DemoMetalTheme();
		themes[5] = new CharcoalTheme();
		themes[6] = new ContrastMetalTheme();
		themes[7] = new EmeraldTheme();
		themes[8] = new RubyTheme();
		themes[9] = new BigContrastMetalTheme();
		themes0 = new OceanTheme();
		einmodus = 0;
		mprop = new MerlinProperties();
		dprop = new DruckProperties();
		rprop = new ReadProperties();
		stprop = new ReinProperties();
		try {
			// Without ini/bmvor.ein, version 1 and a default install folder are used.
			BMdefault = new BridgeMateProperties().loadProperties(new FileInputStream("ini/bmvor.ein"));
		} catch (FileNotFoundException fnf) {
			BMdefault.version = 1;
			BMdefault.verzeichnis = "C:/Programme (x86)/Bridgemate Pro";
		}
		// "bmpftp" means the folder is read from the first line of bridgemate/bmpftp/bmpftp.ini,
		// dropping its first character and last 11 characters. A 40-character line gives
		// characters 1 to 28. Any error keeps "bmpftp".
		if (BMdefault.verzeichnis.equals("bmpftp")) {
			try {
			String home1 = System.getProperty("user.dir");
			File hfil = new File(home1 + "/bridgemate/bmpftp/bmpftp.ini");
			if (hfil.exists()) {
				FileReader filein = new FileReader(hfil);
				BufferedReader inh = new BufferedReader(filein);
				String hstr = inh.readLine();
				BMdefault.verzeichnis = hstr.substring(1, hstr.length()-11);
			} else {
				BMdefault.verzeichnis = "C:/Programme/Bridgemate Pro";
			}
			} catch (Exception e1) {
				
			}
		}
		heute = new Date();

		javaversion = System.getProperty("java.version");
		try {
			// The major Java version is taken from "1.8.0" as 8 and from "11.0.2" as 11. Below 7
			// the program exits. An unparsable version is only logged.
			String javaversionkurz = javaversion.substring(0, 2);
			if (javaversion.indexOf(".") == 1) {
				javaversionkurz = javaversion.substring(2, 3);
			}
			int v = Integer.parseInt(javaversionkurz);
			if (v < 7) {
				// sprachmodus is read from ober.dat only later, so these messages use the value
				// the field holds on entry.
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Sie benötigen das Java(TM) 7 " +
									"Runtime Environment (Java 7)\nInstallierte Version: "
											+ javaversion, "MERLIN",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"You need the Java(TM) 7 Runtime Environment (Java 7)\nYour Version: "
											+ javaversion, "MERLIN",
									JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			}
		} catch (Exception e1) {
			System.out.println("Java Version: " + javaversion);
		}

		merlinhilfe = null;

		openturniere = new Vector();
		openturnierfenster = new Vector();
		lastturniere = new Vector<String>();

		// Lesen und evtl. anpassen der Lizenzdatei
		int anzd = 0;
		File merlinf = new File("ini/merlin.dat");
		boolean upgradeinst = false;
		// INIT - MERLIN
		int versionaa = 0;
		int versionba = 0;
		String versionca = "";
		int buildneu = 0;
		String merpfad = merlinf.getAbsolutePath();
		try {
			try (FileInputStream stream = new FileInputStream(merlinf);
					ObjectInputStream input = new ObjectInputStream(stream)) {
				versionaa = input.readInt();
				// anzd counts the fields read so far. The German read-error dialog shows it, so 3
				// means versionca was read and seriennr failed.
				anzd++;
				versionba = input.readInt();
				anzd++;
				versionca = input.readUTF();
				anzd++;
				seriennr = input.readInt();
				anzd++;
				demo = input.readBoolean();
				anzd++;
				prgversion = input.readInt();
				anzd++;
				randomstart = input.readInt();
				anzd++;
				regnr = input.readInt();
				anzd++;
				// The build number is an optional trailing field. Shorter files leave buildneu at
				// 0, and 0 is written back on upgrade.
				if (input.available() > 0) {
					buildneu = input.readInt();
				}
			}
			
			// A demo install always runs as edition 2, whatever edition merlin.dat stores.
			if (demo) {
				prgversion = 2;
			}

		} catch (FileNotFoundException eout) {
			if (sprachmodus == 0) {
				JOptionPane
						.showMessageDialog(
								null,
								"Die Initialisierungsdatei \" " + merpfad + " \" wurde nicht gefunden\n"
										+ "Merlin wird beendet",
								"MERLIN - Fehlermeldung",
								JOptionPane.ERROR_MESSAGE);
			}
			if (sprachmodus == 1) {
				JOptionPane.showMessageDialog(null,
						"Cant´t find initialisationfile \"merlin.dat\"\n"
								+ "Merlin will exit",
						"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
			}
			System.exit(0);
		} catch (IOException ioe) {
			if (sprachmodus == 0) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Initialisierungsdatei \"merlin.dat\"\n"
								+ " Datensatz:" +anzd +"\n" + ioe.getMessage() + "Merlin wird beendet",
						"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
			if (sprachmodus == 1) {
				JOptionPane.showMessageDialog(null,
						"read-error in the initialisationfile \"merlin.dat\"\n"
								+ ioe.getMessage() + "Merlin stop",
						"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
			}
			System.exit(0);
		}
		// The upgrade code packs the edition and the last two digits of the serial number into one
		// int: prgversion 2 with seriennr 100003 gives 2 * 1000 + 3 = 2003. Lines 360 and 361
		// unpack it the same way.
		int upgrade = prgversion * 1000 + seriennr % 100;
		File ug = new File("ini/upgrade.dat");
		if (ug.exists()) {
			boolean noerror = false;
			try {
				try (FileInputStream fileinup = new FileInputStream(ug);
						ObjectInputStream inputup = new ObjectInputStream(fileinup)) {
					upgrade = inputup.readInt();
				}
				noerror = true;
			} catch (IOException ioe) {
				System.err.println("Fehler beim Upgrade: " + ioe.getMessage());
			}
			if (noerror) {
				noerror = false;
				// merlin.dat is rewritten in exactly the field order read at lines 286 to 303,
				// including the trailing build int. Reader and writer must change together, or the
				// next start fails with a read error.
				try (FileOutputStream fileout = new FileOutputStream(merlinf);
						ObjectOutputStream output = new ObjectOutputStream(fileout)) {
					prgversion = upgrade/1000;
					// The serial number is rebuilt as 100000 plus the two-digit suffix. 2003 gives
					// prgversion 2 and seriennr 100003. Any other digits of the old serial number
					// are lost.
					seriennr = 100000+upgrade % 100;
					output.writeInt(versionaa);
					output.writeInt(versionba);
					output.writeUTF(versionca);
					output.writeInt(seriennr);
					output.writeBoolean(demo);
					output.writeInt(prgversion);
					output.writeInt(randomstart);
					output.writeInt(regnr);
					output.writeInt(buildneu);
					upgradeinst = true;
					noerror = true;
				} catch (IOException e1) {
					
				}
			}
			// upgrade.dat is deleted only when both reading it and rewriting merlin.dat succeeded.
			// After a failure it stays in place and the upgrade is tried again on the next start.
			if (noerror) {
				ug.delete();
			}
		}
		// Lesen der User-Datei und der Ober-Datei
		File userf = new File("ini/user.dat");
		// user.dat counts as a finished installation only when it is larger than 50 bytes. A
		// missing or smaller file leads to the first-run branch: the trial setup for demo,
		// otherwise the registration dialog.
		if (userf.exists() && userf.length() >  50) {
		
			try (FileInputStream filein = new FileInputStream(userf);
					ObjectInputStream input = new ObjectInputStream(filein)) {
				instaldat = (Date) input.readObject();
				startinf = input.readUTF();
				lastturniernr = (Vector) input.readObject();
				lizenz = input.readUTF();
				randomstart = input.readInt();
				regnr = input.readInt();
				// updatetime and hgstartkorrekt were appended to the format later. Older, shorter
				// files get 12 and 1. An EOFException keeps whatever fields were read before it.
				if (input.available() > 0) {
					updatetime = input.readInt();
				} else {
					updatetime = 12;
				}
				if (input.available() > 0) {
					hgstartkorrekt = input.readInt();
				} else {
					hgstartkorrekt = 1;
				}
			} catch (FileNotFoundException eout) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Benutzerdatei \"user.dat\" nicht gefunden\n"
									+ eout.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"cant find userfile \"user.dat\"\n"
									+ eout.getMessage(),
							"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			} catch (ClassNotFoundException cf) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Fehlerhafte Benutzerdatei: \"user.dat\"\n"
									+ cf.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"error in userfile \"user.dat\"\n"
									+ cf.getMessage(), "MERLIN - Errormessage",
							JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			} catch (EOFException e1) {

			} catch (IOException eout) {
				if (sprachmodus == 0) {
					JOptionPane.showMessageDialog(null,
							"Lesefehler in Benutzerdatei \"user.dat\"\n"
									+ eout.getMessage(),
							"MERLIN - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"read - error in userfile \"user.dat\"\n"
									+ eout.getMessage(), "MERLIN - Errormessage",
							JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			}
			country = "";
			try (FileInputStream filein = new FileInputStream(new File("ini/ober.dat"));
					ObjectInputStream input = new ObjectInputStream(filein)) {
				currentLookAndFeel = input.readUTF();
				startLookAndFeel = currentLookAndFeel;
				seltheme = input.readInt();
				starttheme = seltheme;
				einmodus = input.readInt();
				starteinmodus = einmodus;
				sprachmodus = input.readInt();
				startsprache = sprachmodus;
				namenmodus0 = input.readBoolean();
				namenmodus1 = input.readBoolean();
				namenmodusstart1 = namenmodus1;
				namenmodusstart0 = namenmodus0;
				// country and namenmodus2 to namenmodus4 are trailing fields in ober.dat. Each
				// group is read in its own try, so a shorter file keeps the defaults instead of
				// falling back to standard settings.
				try {
					country = input.readUTF();
				} catch (Exception e1) {
					country = "";
				}
				try {
					namenmodus2 = input.readBoolean();
					namenmodusstart2 = namenmodus2;
					namenmodus3 = input.readBoolean();
					namenmodusstart3 = namenmodus3;
					namenmodus4 = input.readBoolean();
					namenmodusstart4 = namenmodus4;
				} catch (Exception e1) {

				}
			} catch (FileNotFoundException eout) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Initialisierungsdatei \"ober.dat\" nicht gefunden\n"
											+ "Merlin wird mit den Standardeinstellungen gestartet.",
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane.showMessageDialog(null,
							"cant find initialisiationfile \"ober.dat\"\n"
									+ "Merlin starts with standardoptions",
							"MERLIN - Errormessage", JOptionPane.ERROR_MESSAGE);
				}
			} catch (EOFException e1) {

			} catch (IOException ioe) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Lesefehler Einstellungsdatei\n"
											+ "Merlin wird mit den Standardeinstellungen gestartet.\n"
											+ ioe.getMessage(),
									"MERLIN Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"read - error in initialisationfile \"ober.dat\"\n"
											+ "Merlin starts with standardoptions\n"
											+ ioe.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
				}
			}
			System.out.println("Land gelsesen: (" + country + ")");
			// An empty country, or one longer than two letters, is derived from the JVM's
			// user.country and user.language. sprachmodus follows it: 0 German, 1 English, 2
			// French. The default Locale is set to match.
			if (country.equals("") || country.length() > 2) {
				if (System.getProperty("user.country").equals("AT")) {
					country = "AT";
					sprachmodus = 0;
					Locale.setDefault(new Locale("de", "AT"));
				} else {
					if(System.getProperty("user.country").equals("CH")){
						country = "CH";
						sprachmodus = 0;
						if (System.getProperty("user.language").equals("fr")) {
							sprachmodus = 2;
							Locale.setDefault(new Locale("fr", "CH"));
						} else {
							Locale.setDefault(new Locale("de", "CH"));
						}
					} else {
						if(System.getProperty("user.country").equals("LI")){
							country = "LI";
							sprachmodus = 0;
							Locale.setDefault(new Locale("de", "LI"));
						} else {
							if(System.getProperty("user.country").equals("LU")){
								country = "LU";
								sprachmodus = 0;
								if (System.getProperty("user.language").equals("en")) {
									sprachmodus = 1;
									Locale.setDefault(new Locale("de", "LU"));
								}
								if (System.getProperty("user.language").equals("fr")) {
									sprachmodus = 2;
									Locale.setDefault(new Locale("fr", "FR"));
								}
							} else {
					if (System.getProperty("user.language").equals("en")) {
						sprachmodus = 1;
						country = "GB";
						Locale.setDefault(new Locale("en", "GB"));
					} else {
						if (System.getProperty("user.language").equals("fr")) {
							sprachmodus = 2;
							country = "FR";
							Locale.setDefault(new Locale("fr", "FR"));
						} else {
							country = "DE";
							sprachmodus = 0;
							Locale.setDefault(new Locale("de", "DE"));
						}
							}
						}
					}
				}
			}
			}
			startcountry = country;
			// Lesen der Sprach-Dateien:
			SpracheProperties sp = new SpracheProperties(this);
			InputStream stream;
			try {
				// The language file name is built from the first two letters of the sprache entry,
				// for example ini/De.ein. sprachmodus must be 0 to 2. A missing file is ignored
				// and the built-in texts stay.
				stream = new FileInputStream("ini/"
						+ sprache[sprachmodus].substring(0, 2) + ".ein");
				sp.loadProperties(stream);

			} catch (FileNotFoundException e1) {

			}
		} else {

			if (demo) {
				// Demo-Version
				if (userf.exists()) {

					// bestehender Test lesen
					try {
						try (FileInputStream filein = new FileInputStream(userf);
								ObjectInputStream input = new ObjectInputStream(filein)) {
							instaldat = (Date) input.readObject();
						}
						// REG-DLL
						boolean vneu = false;
						File stream = new File("ini/reg.dll");
						if (stream.exists()) {
							try (FileInputStream streamin = new FileInputStream(stream)) {
								// The first two bytes of reg.dll hold versiona and versionb.
								// write(int) keeps only the low byte, so both must stay below 256.
								// A mismatch restarts the trial period.
								int a = streamin.read();
								int b = streamin.read();
								if (a != versiona || b != versionb) {
									vneu  = true;
									JOptionPane.showMessageDialog(null,
											"Es wurde ein Merlin-Update installiert\nDie 30-Tage-Testzeit beginnt neu",
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);		
								}
							} catch (IOException e1) {

							}
						} else {
							vneu = true;
						}
						if (vneu) {
							try (FileOutputStream streamout = new FileOutputStream(stream)) {
								Random rt = new Random();
								streamout.write(versiona);
								streamout.write(versionb);
								// Each of the 100 lines holds 190 to 209 random bytes (200 +
								// nextInt(20) - 10) followed by a newline.
								for (int j = 0; j < 100; j++) {
									byte[] lbb = new byte[200
											+ rt.nextInt(20) - 10];
									rt.nextBytes(lbb);
									streamout.write(lbb);

									String lfstr = "\n";
									byte[] lfb = lfstr.getBytes();
									streamout.write(lfb);
								}
							} catch (IOException ioe) {
								if (sprachmodus == 0) {
									JOptionPane
											.showMessageDialog(
													null,
													"Initialisierungsfehler\n"
															+ ioe.getMessage(),
													"MERLIN Fehlermeldung",
													JOptionPane.ERROR_MESSAGE);
								}
								if (sprachmodus == 1) {
									JOptionPane
											.showMessageDialog(
													null,
													"Error while Initialisation\n"
															+ ioe.getMessage(),
													"MERLIN Demoversion",
													JOptionPane.INFORMATION_MESSAGE);
								}
								System.exit(0);
							}
							// Ende REG-DLL

							instaldat = new Date();
							writeuserdat(userf);
						}
					} catch (FileNotFoundException eout) {
						if (sprachmodus == 0) {
							JOptionPane.showMessageDialog(null,
									"Benutzerdatei \"user.dat\" nicht gefunden\n"
											+ eout.getMessage(),
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"cant find userfile \"user.dat\"\n"
											+ eout.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					} catch (ClassNotFoundException cf) {
						if (sprachmodus == 0) {
							JOptionPane.showMessageDialog(null,
									"Fehlerhafte Benutzerdatei: \"user.dat\"\n"
											+ cf.getMessage(),
									"MERLIN - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"error in userfile \"user.dat\"\n"
											+ cf.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					} catch (EOFException e1) {

					} catch (IOException eout) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Lesefehler in Benutzerdatei \"user.dat\"\n"
													+ eout.getMessage(),
											"MERLIN - Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"read - error in userfile \"user.dat\"\n"
											+ eout.getMessage(),
									"MERLIN - Errormessage",
									JOptionPane.ERROR_MESSAGE);
						}
						System.exit(0);
					}
					// bestehende Datei lesen
					try (FileInputStream filein = new FileInputStream(new File("ini/ober.dat"));
							ObjectInputStream input = new ObjectInputStream(filein)) {
						currentLookAndFeel = input.readUTF();
						startLookAndFeel = currentLookAndFeel;
						seltheme = input.readInt();
					} catch (FileNotFoundException eout) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Initialisierungsdatei \"ober.dat\" nicht gefunden\n"
													+ "Merlin wird mit den Standardeinstellungen gestartet.",
											"MERLIN - Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane
									.showMessageDialog(
											null,
											"cant find initialisiationfile \"ober.dat\"\n"
													+ "Merlin starts with standardoptions",
											"MERLIN - Errormessage",
											JOptionPane.ERROR_MESSAGE);
						}
					} catch (EOFException e1) {

					} catch (IOException ioe) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Lesefehler Einstellungsdatei\n"
													+ "Merlin wird mit den Standardeinstellungen gestartet.\n"
													+ ioe.getMessage(),
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane
									.showMessageDialog(
											null,
											"read - error in initialisationfile \"ober.dat\"\n"
													+ "Merlin starts with standardoptions\n"
													+ ioe.getMessage(),
											"MERLIN - Errormessage",
											JOptionPane.ERROR_MESSAGE);
						}
					}
					SpracheProperties sp = new SpracheProperties(this);
					InputStream stream;
					try {
						stream = new FileInputStream("ini/"
								+ sprache[sprachmodus].substring(0, 2) + ".ein");
						sp.loadProperties(stream);

					} catch (FileNotFoundException e1) {

					}
				} else {
					// REG-DLL
					File stream = new File("ini/reg.dll");
					try (FileOutputStream streamout = new FileOutputStream(stream)) {
						Random rt = new Random();
						streamout.write(versiona);
						streamout.write(versionb);
						for (int j = 0; j < 100; j++) {
							byte[] lbb = new byte[200 + rt.nextInt(20) - 10];
							rt.nextBytes(lbb);
							streamout.write(lbb);

							String lfstr = "\n";
							byte[] lfb = lfstr.getBytes();
							streamout.write(lfb);
						}
					} catch (IOException ioe) {
						if (sprachmodus == 0) {
							JOptionPane
									.showMessageDialog(
											null,
											"Initialisierungsfehler\n"
													+ ioe.getMessage(),
											"MERLIN Fehlermeldung",
											JOptionPane.ERROR_MESSAGE);
						}
						if (sprachmodus == 1) {
							JOptionPane.showMessageDialog(null,
									"Error while Initialisation\n"
											+ ioe.getMessage(),
									"MERLIN Demoversion",
									JOptionPane.INFORMATION_MESSAGE);
						}
						System.exit(0);
					}
					// Ende REG-DLL

					instaldat = new Date();
					writeuserdat(userf);
					writeoberdat();
				}
			} else {

				// Seriennummernabfrage mit JDialog
				final JDialog dialog = new JDialog();

				JPanel lp = new JPanel();
				GridBagLayout gridbag = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				lp.setLayout(gridbag);
				JLabel lizordl = new JLabel("Lizenznehmer");
				JLabel serordl = new JLabel("Registriernummer");
				JLabel serord2l = new JLabel("\"Vereinsnummer\"");
				ErgebnisField snrnr = new ErgebnisField(-1, 10, 0);
				ErgebnisField snrnr2 = new ErgebnisField(-1, 3, 0);
				final JTextField liz = new JTextField("", 10);
				final JTextField cltf;
				JLabel clordl = new JLabel("für Club");
				cltf = new JTextField("", 10);

				c.gridx = 0;
				c.gridy = 0;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(serordl, c);
				lp.add(serordl);
				c.gridx = 1;
				c.gridy = 0;
				gridbag.setConstraints(snrnr, c);
				lp.add(snrnr);
				// The club number row (gridy 1) is added only for country AT. In other countries
				// row 1 stays empty.
				if (country.equals("AT")) {
					c.gridx = 0;
					c.gridy = 1;
					c.insets = new Insets(10, 10, 0, 0);
					gridbag.setConstraints(serord2l, c);
					lp.add(serord2l);
					c.gridx = 1;
					c.gridy = 1;
					gridbag.setConstraints(snrnr2, c);
					lp.add(snrnr2);
				}
				c.gridx = 0;
				c.gridy = 2;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(lizordl, c);
				lp.add(lizordl);
				c.gridx = 1;
				c.gridy = 2;
				gridbag.setConstraints(liz, c);
				lp.add(liz);
				c.gridx = 0;
				c.gridy = 3;
				c.insets = new Insets(10, 10, 0, 0);
				gridbag.setConstraints(clordl, c);
				lp.add(clordl);
				c.gridx = 1;
				c.gridy = 3;
				gridbag.setConstraints(cltf, c);
				lp.add(cltf);

				JPanel bp = new JPanel();
				bp.setLayout(new java.awt.GridLayout(0, 2));
				Button bu = new Button();
				bu.okbutton.setToolTipText("Eingaben übernehmen");
				bu.cancelbutton.setToolTipText("Installation abbrechen");
				bu.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						dialog.dispose();
						System.exit(0);
					}
				});
				// Grosse Reg-Nr Version:
				bu.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {

						club = cltf.getText();
						lizenz = liz.getText();

						int snt = snrnr.getValue();
						int snt2 = snrnr2.getValue();
						boolean okflag = true;

						if (lizenz.length() == 0) {
							liz.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Bitte Benutzer eingeben",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.INFORMATION_MESSAGE);
							okflag = false;
						}
						// The checks run in order: licensee, registration number present,
						// registration number equal to regnr from merlin.dat, then the AT club
						// number. The first failure focuses its field and stops the rest.
						if (okflag && snt == -1) {
							snrnr.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Bitte Registriernummer eingeben",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.INFORMATION_MESSAGE);
							okflag = false;
						}
						if (okflag && snt != -1
								&& regnr != snt) {
							snrnr.requestFocus();
							JOptionPane.showMessageDialog(null,
									"Ungültige Registriernummer",
									"MERLIN SETUP Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);
							okflag = false;
						}
						if (country.equals("AT")) {
							if (okflag && snt2 == -1) {
								snrnr2.requestFocus();
								JOptionPane.showMessageDialog(null,
										"Bitte \"Vereinsnummer\" eingeben",
										"MERLIN SETUP Fehlermeldung",
										JOptionPane.INFORMATION_MESSAGE);
								okflag = false;
							}
							if (okflag && snt2 != -1) {
								// The club number must be 0 to 99 and is added to randomstart.
								// With randomstart 500 and club number 7 the result is 507.
								if (99 < snt2) {
									snrnr2.requestFocus();
									JOptionPane.showMessageDialog(null,
											"Ungültige \"Vereinsnummer\"",
											"MERLIN SETUP Fehlermeldung",
											JOptionPane.WARNING_MESSAGE);
									okflag = false;
								} else {
									randomstart = randomstart + snt2;
								}
							}
						}
						// Only a successful OK marks the install as registered and writes user.dat
						// and ober.dat. The modal dialog blocks initMerlin until it closes.
						if (okflag) {
							regfl = false;
							dialog.dispose();
							instaldat = new Date();
							writeuserdat(userf);
							writeoberdat();
						}
					}
				});
				// Ende Reg-Nr Version
				bp.add(bu.okbutton);
				bp.add(bu.cancelbutton);
				c.gridx = 0;
				c.gridy = 4;
				c.gridwidth = 2;
				gridbag.setConstraints(bp, c);
				lp.add(bp);

				dialog.setContentPane(lp);
				dialog.setModal(true);
				dialog.setTitle("Merlin - Startabfrage");
				dialog.pack();
				dialog.setLocationRelativeTo(null);
				dialog.setVisible(true);

			}
			// Only in this first-run branch homepageordner becomes an absolute path. The other
			// folders stay relative ("/...") and get user.dir prefixed when the folders are
			// created at the end.
			homepageordner = System.getProperty("user.dir") + homepageordner;

			mein = new MerlinEin();
			dein = new DruckEin();
			ReadEin rein = new ReadEin();
			ReinEin stein = new ReinEin();
			merlinVor = new VorEin();
			mein.club = club;
			mein.turnierordner = turnierordner;
			mein.jahresordner = jahresordner;
			mein.namendatei = namendatei;
			mein.ergebnisordner = ergebnisordner;
			mein.seedingordner = seedingordner;
			mein.homepageordner = homepageordner;
			mein.hintergrundbild = hintergrundbild;
			mein.hintergrundfarbe = hintergrundfarbe;
			mein.hintergrundtabelle = hintergrundtabelle;
			mein.javascript = javascript;
			mein.textformate = textformate;
			mein.datan1 = "merlin1.anh";
			mein.datan2 = "merlin2.anh";
			mein.datan3 = "frame.anh";
			mein.datan4 = "home2.anh";
			mein.datan5 = "boardzettel.anh";
			mein.turniernamen = turniernamen;
			mein.turniervorgaben = turniervorgaben;
			// Club-spezifische Starteinstellungen
			if (club.indexOf("Bielefeld") > 0) {
				startinf = "bielefeld.ein";
				try {
					if (new File("namen/bielefeld.ein").exists()) {
						mein = mprop.loadProperties(new FileInputStream(
								"namen/bielefeld.ein"));
					}
				} catch (IOException e1) {

				}
				mein.homepageordner = homepageordner;
				try {
					mprop.speicherProperties(new FileOutputStream(home
							+ "/namen/" + startinf), mein);
				} catch (IOException e1) {

				}
			} else {
				if (club.indexOf("Minden") > 0) {
					startinf = "minden.ein";
					try {
						if (new File("namen/minden.ein").exists()) {
							mein = mprop.loadProperties(new FileInputStream(
									"namen/minden.ein"));
						}
					} catch (IOException e1) {

					}
					mein.homepageordner = homepageordner;
					try {
						mprop.speicherProperties(new FileOutputStream(home
								+ "/namen/" + startinf), mein);
					} catch (IOException e1) {

					}
				}
			}

			// FirstBuild:
			mein.firstbuild = build;
			rein.readfirst = false;
			stein.firstbuild = build;

			startdruck = "druck.ein";
			mein.druckpro = startdruck;

			mein.vorein = vorein;

			// Druckeinstellungen:
			for (int i = 0; i < 14; i++) {
				dein.fontname[i] = "Arial";
				dein.fontstil[i] = Font.PLAIN;
				dein.fontgroesse[i] = 12;
			}
			dein.fontstil[0] = Font.BOLD;
			dein.fontstil[1] = Font.BOLD;
			dein.fontstil[5] = Font.BOLD;
			dein.fontstil[6] = Font.BOLD;
			dein.fontstil[9] = Font.BOLD;
			dein.fontstil[10] = Font.BOLD;
			dein.fontstil[13] = Font.ITALIC | Font.PLAIN;
			dein.fontgroesse[0] = 14;
			dein.fontgroesse[5] = 14;
			dein.fontgroesse[9] = 14;
			dein.fontgroesse[13] = 10;
			dein.randoben = 43;
			dein.randlinks = 71;
			dein.randunten = 28;
			dein.randrechts = 28;

			dein.zeilenabstand[0] = -1;
			dein.zeilenabstand[1] = 2;
			dein.zeilenabstand[2] = 0;
			dein.zeilenabstand[3] = -1;
			dein.ausgabe = 7;

			// Namen-Verzeichnis erstellen
			home = System.getProperty("user.dir");
			File dirfile = new File(home + "/namen");
			dirfile.mkdir();

			// Einstellungen speichern
			try {
				// Each default file is written only when it does not exist yet, so settings the
				// user changed are never overwritten here.
				if (!new File(home + "/namen/" + startinf).exists()) {
					if (new File(home + "/ini/" + startinf).exists()) {
						mein = mprop.loadProperties(new FileInputStream("ini/"
								+ startinf));
					}
					mprop.speicherProperties(new FileOutputStream(home + "/namen/"
							+ startinf), mein);
				}
				if (!new File(home + "/ini/" + startdruck).exists()) {
					dprop.speicherProperties(new FileOutputStream(home + "/ini/"
							+ startdruck), dein);
				}
				if (!new File(home + "/ini/readfirst.ein")
						.exists()) {
					rprop.speicherProperties(new FileOutputStream(home
							+ "/ini/readfirst.ein"), rein);
				}
				if (!new File(home + "/ini/startfirst.ein")
						.exists()) {
					stprop.speicherProperties(new FileOutputStream(home
							+ "/ini/startfirst.ein"), stein);
				}
			} catch (IOException e1) {

			}
			if (!startinf.equals("bielefeld.ein")) {
				String dateiname = "merlin.namen";

				// Clubliste anlegen (!)
				File nf = new File(home + "/namen/" + dateiname);
				if (!nf.exists()) {
					ClubListe adl = new ClubListe(this);
					adl.clubdat.name = club;
					adl.speicherdatei(nf);
				}
			}

		}

		// Vorgabendateien ?
		try {
			mein = new MerlinEin();
			// This is a one-element array so the anonymous OK listener can assign the choice.
			// Closing the dialog without OK keeps startinf.
			String[] ladestart = new String[1];
			ladestart[0] = startinf;
			// A start file left in ini is moved into namen, the folder that is searched below.
			if (new File(home + "/namen/" + startinf).exists()) {
				// OK
			} else {
				if (new File(home + "/ini/" + startinf).exists()) {
					new File(home + "/ini/" + startinf).renameTo(new File(home
							+ "/namen/" + startinf));
				}
			}
			// A blank start file name, "auswahl" in any case, or a file missing from namen leads
			// to choosing among the *.ein files in namen. No file creates merlin.ein from the
			// current fields. One file is taken directly. Several open a selection dialog.
			if (startinf.trim().length() == 0
					|| startinf.toLowerCase().equals("auswahl")
					|| !new File(home + "/namen/" + startinf).exists()) {
				// Startabfrage
				TurnierFilter filter = new TurnierFilter("ein",
						"Programmeinstellungen");
				File namedir = new File(home + "/namen");
				File[] startfiles = namedir.listFiles();
				final JComboBox cob0 = new JComboBox();
				MerlinEin meinh;
				Vector filesv = new Vector();
				for (int i = 0; i < startfiles.length; i++) {
					if (startfiles[i].isFile() && filter.accept(startfiles[i])) {
						meinh = mprop.loadProperties(new FileInputStream(
								startfiles[i]));
						filesv.add(startfiles[i]);
						cob0.addItem(meinh.club + " ("
								+ startfiles[i].getName() + ")");
					}
				}
				if (filesv.isEmpty()) {
					mein.club = club;
					mein.turnierordner = turnierordner;
					mein.jahresordner = jahresordner;
					mein.namendatei = namendatei;
					mein.seedingordner = seedingordner;
					mein.ergebnisordner = ergebnisordner;
					mein.homepageordner = homepageordner;
					mein.hintergrundbild = hintergrundbild;
					mein.hintergrundfarbe = hintergrundfarbe;
					mein.hintergrundtabelle = hintergrundtabelle;
					mein.javascript = javascript;
					mein.textformate = textformate;
					mein.datan1 = "merlin1.anh";
					mein.datan2 = "merlin2.anh";
					mein.datan3 = "frame.anh";
					mein.datan4 = "home2.anh";
					mein.datan5 = "boardzettel.anh";
					mein.turniernamen = turniernamen;
					mein.turniervorgaben = turniervorgaben;
					startinf = "merlin.ein";

					mprop.speicherProperties(new FileOutputStream(home + "/namen/"
							+ startinf), mein);
					ladestart[0] = "merlin.ein";
				}
				if (filesv.size() == 1) {
					ladestart[0] = ((File) filesv.elementAt(0)).getName();
				}
				if (filesv.size() > 1) {
					final JDialog dia = new JDialog();
					dia.setTitle("Starteinstellungen auswählen");
					dia.setModal(true);
					Container c0 = dia.getContentPane();
					JPanel p0 = new JPanel(), p1 = new JPanel();
					p0.setLayout(new javax.swing.BoxLayout(p0,
							javax.swing.BoxLayout.Y_AXIS));
					JLabel l0 = new JLabel("Starteinstellungen auswählen:");
					p1.add(l0);
					p1.add(cob0);
					c0.add(p0);
					Button b = new Button();
					b.okbutton.addActionListener(new ActionListener() {
						@Override
            public void actionPerformed(ActionEvent e) {
							int startint = cob0.getSelectedIndex();
							ladestart[0] = ((File) filesv.elementAt(startint))
									.getName();
							dia.dispose();
						}
					});
					p0.add(p1);
					p0.add(b.okbutton);
					dia.pack();
					dia.setLocationRelativeTo(null);
					dia.setVisible(true);
				}
			}
			// The chosen settings file replaces every folder, file and style field. Its druckpro
			// decides which print settings file is read next.
			mein = mprop.loadProperties(new FileInputStream("namen/"
					+ ladestart[0]));
			aktinf = ladestart[0];
			club = mein.club;
			turnierordner = mein.turnierordner;
			jahresordner = mein.jahresordner;
			ergebnisordner = mein.ergebnisordner;
			homepageordner = mein.homepageordner;
			seedingordner = mein.seedingordner;
			namendatei = mein.namendatei;
			hintergrundbild = mein.hintergrundbild;
			hintergrundfarbe = mein.hintergrundfarbe;
			hintergrundtabelle = mein.hintergrundtabelle;
			javascript = mein.javascript;
			textformate = mein.textformate;
			datanh[0] = mein.datan1;
			datanh[1] = mein.datan2;
			datanh[2] = mein.datan3;
			datanh[3] = mein.datan4;
			datanh[4] = mein.datan5;
			turniernamen = mein.turniernamen;
			turniervorgaben = mein.turniervorgaben;
			startdruck = mein.druckpro;
			firstbuild = mein.firstbuild;

			vorein = mein.vorein;

			// A missing name file falls back to merlin.namen. The warning is shown only when
			// another name was configured.
			if (!new File("namen/" + namendatei).exists()) {
				if (!namendatei.equals("merlin.namen")) {
					JOptionPane.showMessageDialog(null,
							"Angegebene Namensdatei " + namendatei
									+ " nicht gefunden, \n"
									+ " setze Defaultwert: merlin.namen",
							"MERLIN SETUP Fehlermeldung",
							JOptionPane.WARNING_MESSAGE);
					namendatei = "merlin.namen";
				}
			}
		} catch (IOException e1) {

		}

		// Without readfirst.ein, readfirst stays true.
		readfirst = true;
		try {
			ReadEin rein = rprop.loadProperties(new FileInputStream(home
					+ "/ini/readfirst.ein"));
			readfirst = rein.readfirst;
			warnmeld1ein = rein.warnmeld1;
		} catch (IOException e1) {

		}

		try {
			ReinEin stein = stprop.loadProperties(new FileInputStream(home
					+ "/ini/startfirst.ein"));
			firstbuild = stein.firstbuild;
			pcname = stein.rechnername;
			// A non-empty COMPUTERNAME environment variable overrides the stored computer name.
			String hstr = System.getenv("COMPUTERNAME");
			if (hstr != null && !hstr.isEmpty())
				pcname = hstr;
		} catch (IOException e1) {
		}

		// Druckeinstellungen lesen
		try {
			dein = dprop.loadProperties(new FileInputStream(home + "/ini/"
					+ startdruck));

			// 30 font slots are copied, so fname, fstil and fgros must already hold at least 30
			// entries.
			for (int i = 0; i < 30; i++) {
				fname[i] = dein.fontname[i];
				fstil[i] = dein.fontstil[i];
				fgros[i] = dein.fontgroesse[i];
			}
			fontcol[0] = dein.fontcol[0];
			fontcol[1] = dein.fontcol[1];
			ausgabemodus = dein.ausgabe;
			abstaende[0] = dein.zeilenabstand[0];
			abstaende[1] = dein.zeilenabstand[1];
			abstaende[2] = dein.zeilenabstand[2];
			abstaende[3] = dein.zeilenabstand[3];
			abstaende[4] = dein.spaltenabstand[0];
			abstaende[5] = dein.spaltenabstand[1];
			randoben = dein.randoben;
			randunten = dein.randunten;
			randlinks = dein.randlinks;
			randrechts = dein.randrechts;
			// "?" in the print file means "take the value from the start settings", and that value
			// is copied into dein. Any other value overrides the start settings.
			if (dein.hintergrundbild.equals("?")) {
				dein.hintergrundbild = hintergrundbild;
			} else {
				hintergrundbild = dein.hintergrundbild;
			}
			if (dein.hintergrundfarbe.equals("?")) {
				dein.hintergrundfarbe = hintergrundfarbe;
			} else {
				hintergrundfarbe = dein.hintergrundfarbe;
			}
			if (dein.hintergrundtabelle.equals("?")) {
				dein.hintergrundtabelle = hintergrundtabelle;
			} else {
				hintergrundtabelle = dein.hintergrundtabelle;
			}
			if (dein.javascript.equals("?")) {
				dein.javascript = javascript;
			} else {
				javascript = dein.javascript;
			}
			if (dein.textformate.equals("?")) {
				dein.textformate = textformate;
			} else {
				textformate = dein.textformate;
			}
			if (dein.datan2.equals("?")) {
				dein.datan2 = datanh[1];
			} else {
				datanh[1] = dein.datan2;
			}
			if (dein.datan3.equals("?")) {
				dein.datan3 = datanh[2];
			} else {
				datanh[2] = dein.datan3;
			}
			if (dein.datan4.equals("?")) {
				dein.datan4 = datanh[3];
			} else {
				datanh[3] = dein.datan4;
			}
			if (dein.datan5.equals("?")) {
				dein.datan5 = datanh[4];
			} else {
				datanh[4] = dein.datan5;
			}
		} catch (FileNotFoundException e1) {
			// Initialwerte starten
			dein = new DruckEin();
			for (int i = 0; i < 30; i++) {
				fname[i] = dein.fontname[i];
				fstil[i] = dein.fontstil[i];
				fgros[i] = dein.fontgroesse[i];
			}
			ausgabemodus = dein.ausgabe;
			fontcol[0] = dein.fontcol[0];
			fontcol[1] = dein.fontcol[1];
			abstaende[0] = dein.zeilenabstand[0];
			abstaende[1] = dein.zeilenabstand[1];
			abstaende[2] = dein.zeilenabstand[2];
			abstaende[3] = dein.zeilenabstand[3];
			abstaende[4] = dein.spaltenabstand[0];
			abstaende[5] = dein.spaltenabstand[1];
			randoben = dein.randoben;
			randunten = dein.randunten;
			randlinks = dein.randlinks;
			randrechts = dein.randrechts;
		}
		Properties cpprop = new Properties();
		try {
			if (new File(home + "/ini/cp.ein").exists()) {
				try (InputStream stream = new FileInputStream(home + "/ini/cp.ein") ) {
					cpprop.load(stream);
				}
			}
		} catch (IOException e1) {
			
		}
		// The keys "erst" and "zweit" default to false when cp.ein or the key is missing. Only
		// "true", in any case, gives true.
		cpmodus0 = Boolean.valueOf(cpprop.getProperty("erst", "false"))
				.booleanValue();
		cpmodus1 = Boolean.valueOf(cpprop.getProperty("zweit", "false"))
				.booleanValue();
		cpmodus0start = cpmodus0;
		cpmodus1start = cpmodus1;
		// Tischvorgabendatei wandeln
		File nf = new File("ini/tvor.dat");
		// tvor.dat is converted once, from tvora.dat, when it is missing. Even after a read error
		// the entries read so far are written, so the conversion is not repeated.
		if (!nf.exists()) {

			Vector turnierevorgabe = new Vector();
			try (FileInputStream filein0 = new FileInputStream(home + "/ini/tvora.dat");
					DataInputStream in0 = new DataInputStream(filein0)) {
				int anzturniere = in0.readInt();
				for (int i = 0; i < anzturniere; i++) {
					int start = 1;
					Object[] data1 = new Object[11];
					data1[0] = in0.readUTF();
					data1[1] = in0.readUTF();
					data1[2] = in0.readUTF();
					// An empty third field is filled with the current club name.
					if (((String) data1[2]).length() == 0) {
						data1[2] = club;
					}
					data1[3] = in0.readUTF();
					data1[4] = in0.readUTF();
					int helpint1 = in0.readInt();
					data1[5] = helpint1;
					boolean helpbool1 = in0.readBoolean();
					data1[6] = helpbool1;
					if (helpbool1 == true) {
						start = 0;
					}
					String helpstr = in0.readUTF();
					data1[7] = helpstr;
					int helpint2 = in0.readInt();
					data1[8] = helpint2;
					boolean helpbool2 = in0.readBoolean();
					data1[9] = helpbool2;
					Vector klasse = new Vector();
					// Class entries run from 1 to n, or from 0 to n when the flag is true. With n
					// 3 that gives 3 or 4 entries. The writer uses index - start to map them back
					// to vector positions 0 and up.
					for (int index = start; index <= helpint1; index++) {
						Object[] data2 = new Object[12];
						data2[0] = "Nr.: " + index;
						data2[1] = in0.readUTF();
						data2[2] = in0.readInt();
						data2[3] = in0.readUTF();
						data2[4] = in0.readBoolean();
						data2[5] = in0.readInt();
						data2[6] = in0.readInt();
						data2[7] = in0.readUTF();
						data2[8] = in0.readInt();
						data2[9] = in0.readInt();
						data2[10] = in0.readInt();
						data2[11] = in0.readInt();
						klasse.addElement(data2);
					}
					data1[10] = klasse;
					turnierevorgabe.addElement(data1);
				}
			} catch (IOException eo) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Datei turva.dat\n" + eo.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}

			// Vorgabendateien übernehmen
			try (FileOutputStream fileout0 = new FileOutputStream(home + "/ini/tvor.dat");
					DataOutputStream out = new DataOutputStream(fileout0)) {
				int anzt = turnierevorgabe.size();
				out.writeInt(anzt);
				for (int i = 0; i < anzt; i++) {
					Object[] data1 = (Object[]) turnierevorgabe.elementAt(i);
					String st0 = (String) data1[0];
					out.writeUTF(st0);
					String st1 = (String) data1[1];
					out.writeUTF(st1);
					String st2 = (String) data1[2];
					out.writeUTF(st2);
					String st3 = (String) data1[3];
					out.writeUTF(st3);
					String st4 = (String) data1[4];
					out.writeUTF(st4);
					Number n = (Number) data1[5];
					int help = n.intValue();
					out.writeInt(help);
					Boolean bool = (Boolean) data1[6];
					boolean b1 = bool.booleanValue();
					out.writeBoolean(b1);
					int start = 1;
					if (b1 == true) {
						start = 0;
					}
					st1 = (String) data1[7];
					out.writeUTF(st1);
					n = (Number) data1[8];
					int help2 = n.intValue();
					out.writeInt(help2);
					bool = (Boolean) data1[9];
					boolean b2 = bool.booleanValue();
					out.writeBoolean(b2);
					Vector helpv = (Vector) data1[10];
					for (int index = start; index <= help; index++) {
						Object[] data2 = (Object[]) helpv.elementAt(index - start);
						st1 = (String) data2[1];
						out.writeUTF(st1);
						n = (Number) data2[2];
						int help1 = n.intValue();
						out.writeInt(help1);
						st1 = (String) data2[3];
						out.writeUTF(st1);
						bool = (Boolean) data2[4];
						b1 = bool.booleanValue();
						out.writeBoolean(b1);
						n = (Number) data2[5];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[6];
						help1 = n.intValue();
						out.writeInt(help1);
						st1 = (String) data2[7];
						out.writeUTF(st1);
						n = (Number) data2[8];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[9];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[10];
						help1 = n.intValue();
						out.writeInt(help1);
						n = (Number) data2[11];
						help1 = n.intValue();
						out.writeInt(help1);
					}
				}
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(null,
						"Schreibfehler Datei turv.dat\n" + e1.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}
		}
		// Textdateien wandeln
		nf = new File("ini/text.dat");
		// text.dat is converted once from texta.dat: a count followed by pairs of UTF strings. A
		// read error still writes the pairs read so far.
		if (!nf.exists()) {

			Vector exten = new Vector();
			try (FileInputStream filein1 = new FileInputStream(home + "/ini/texta.dat");
					DataInputStream in1 = new DataInputStream(filein1)) {
				int anzt = in1.readInt();
				for (int i = 0; i < anzt; i++) {
					Object[] helpob = new Object[2];
					helpob[0] = in1.readUTF();
					helpob[1] = in1.readUTF();
					exten.addElement(helpob);
				}
			} catch (IOException io) {
				JOptionPane.showMessageDialog(null,
						"Lesefehler Datei texta.dat\n" + io.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}

			// Text.dat übernehmen
			int anzt = exten.size();
			try (FileOutputStream fileout0 = new FileOutputStream(home + "/ini/text.dat");
					DataOutputStream out = new DataOutputStream(fileout0)) {
				out.writeInt(anzt);
				Object[] helpob;
				String st0, st1;
				for (int i = 0; i < anzt; i++) {
					helpob = (Object[]) exten.elementAt(i);
					st0 = (String) helpob[0];
					out.writeUTF(st0);
					st1 = (String) helpob[1];
					out.writeUTF(st1);
				}
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(null,
						"Schreibfehler Datei turva.dat\n" + e1.getMessage(),
						"MERLIN SETUP Fehlermeldung", JOptionPane.WARNING_MESSAGE);
			}
		}

		try {
			// seltheme outside 0 to 9 falls back to the Ocean theme. The theme is set before
			// setLookAndFeel so that a Metal look and feel picks it up.
			if (seltheme < themes.length) {
				MetalLookAndFeel.setCurrentTheme(themes[seltheme]);
				UIManager.setLookAndFeel(currentLookAndFeel);
			} else {
				MetalLookAndFeel.setCurrentTheme(themes0);
				UIManager.setLookAndFeel(currentLookAndFeel);
			}
		} catch (UnsupportedLookAndFeelException e1) {
			System.exit(0);
		} catch (IllegalAccessException e1) {
			System.exit(0);
		} catch (ClassNotFoundException e1) {
			System.exit(0);
		} catch (InstantiationException e1) {
			System.exit(0);
		} catch (Exception e1) {
			System.exit(0);
		}

		// Allgemeine Initialisierung
		switch (prgversion) {
		case 0: {
			ABOUTMSG[0] = "Merlin Personal-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten von Bridge-Turnieren "
					+ "\nIndividual- und Paarturniere\n";
			ABOUTMSG[1] = "Merlin Personal-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual- und Pairevents\n";
			maxdeftische = 8;

			break;
		}
		case 1: {
			ABOUTMSG[0] = "Merlin Standard-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten von Bridge-Turnieren "
					+ "\nIndividual- und Paarturniere\n"
					+ "\nClubpunkt- und Mitgliederverwaltung \n";
			ABOUTMSG[1] = "Merlin Standard-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual- and Pairevents\n";
			break;
		}
		case 2: {
			// A serial number ending in 03, for example 100003, marks the "BM" variant in the
			// about text and the title.
			if (seriennr % 100 == 3) {
				ABOUTMSG[0] = "Merlin Premium-Edition \"BM\""
				+ "\nVersion: " + versiona + "." + versionb + versionc
				+ " \nBuild: " + build
				+ " \n \nEin Programm zum Auswerten und Verwalten "
				+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
				+ "\nClubpunkt- und Mitgliederverwaltung \nKommunikation mit BridgeMates\n";
			ABOUTMSG[1] = "Merlin Premium-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual-, Pair- and Teamevents\n";

			} else {
				ABOUTMSG[0] = "Merlin Premium-Edition" + "\nVersion: "
						+ versiona + "." + versionb + versionc + " \nBuild: "
						+ build
						+ " \n \nEin Programm zum Auswerten und Verwalten "
						+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
						+ "\nClubpunkt- und Mitgliederverwaltung \n ";
				ABOUTMSG[1] = "Merlin Premium-Edition" + "\nVersion: "
						+ versiona + "." + versionb + versionc + " \nBuild: "
						+ build + " \n \nScoreprogram for Bridgeevents "
						+ "\nIndividual-, Pair- and Teamevents\n";
			}
			maxdeftische = 0;
			break;
		}
		case 3: {
			ABOUTMSG[0] = "Merlin Korrektur-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten und Verwalten "
					+ "von Bridge-Turnieren \nIndividual-, Paar- und Teamturniere "
					+ "\nClubpunkt- und Mitgliederverwaltung \n ";
			ABOUTMSG[1] = "Merlin Korrektion-Edition" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Bridgeevents "
					+ "\nIndividual-, Pair- and Teamevents\n";
			break;
		}
		case 4: {
			ABOUTMSG[0] = "Merlin Sonder-Edition Simultanturniere" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build
					+ " \n \nEin Programm zum Auswerten und Verwalten "
					+ "von Bridge-Simultan-Turnieren des Spielbezirks Nordtal\n ";
			ABOUTMSG[1] = "Merlin Special-Edition Simultanevents" + "\nVersion: "
					+ versiona + "." + versionb + versionc + " \nBuild: "
					+ build + " \n \nScoreprogram for Simultanevents (Spielbezirk Nordtal)\n";
			break;
		}
		}
		ABOUTMSG[0] += "\nDouble Dummy Solver by Bo Haglund" + "\nSeeding by Hans van Staveren\n";
		ABOUTMSG[1] += "\nDouble Dummy Solver by Bo Haglund" + "\nSeeding by Hans van Staveren\n";
		if (demo) {
			// The trial end shown is instaldat plus 61 days.
			GregorianCalendar testcal = new GregorianCalendar();
			testcal.setTime(instaldat);
			testcal.add(GregorianCalendar.DATE, 61);
			ABOUTMSG[0] += "\n30-Tage Test-Version"
					+ " \nDie Testzeit endet am: "
					+ dateformater.format(testcal.getTime())
					+ "\n \nProgrammiert von: "
					+ "\nMax Mustermann "
					+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
			ABOUTMSG[1] += "\n30-day trial-version"
					+ " \nThe trialperiod will end at: "
					+ dateformater.format(testcal.getTime())
					+ "\n \nprogramed by: "
					+ "\nMax Mustermann "
					+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
		} else {
			if (prgversion == 4) {
				ABOUTMSG[0] += "\nSeriennummer: " + seriennr + "\nRegistriernummer: "
				+ regnr + "\n\nLizensiert für: " + lizenz
				+ "\nZur Verfügung gestellt vom Spielbezirk "
				+ "Nordtal " + "\n \nProgrammiert von: "
				+ "\nMax Mustermann "
				+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
				ABOUTMSG[1] += "\nserialnumber: " + seriennr
				+ "\nregistrationnumber: " + regnr
				+ "\n\nlizensed for: " + lizenz
				+ "\n \nprogramed by: " + "\nMax Mustermann "
				+ "\nBeispielweg 1 " + "\n12345 Musterstadt";
			} else {
			ABOUTMSG[0] += "\nSeriennummer: " + seriennr
							+ "\nRegistriernummer: " + regnr
							+ "\n\nLizensiert für: "
							+ lizenz
							+ "\n \nProgrammiert von: "
							+ "\nMax Mustermann "
							+ "\nBeispielweg 1 " + "\n12345 Musterstadt";

				ABOUTMSG[1] += "\nserialnumber: " + seriennr
						+ "\nregistrationnumber: " + regnr
						+ "\n\nlizensed for: "
						+ lizenz
						+ "\n \nprogramed by: "
						+ "\nMax Mustermann "
						+ "\nBeispielweg 1 " + "\n12345 Musterstadt";

			}
		}
		ABOUTMSG[0] += "\n\nInstallierte Java-Version: " + javaversion;
		if (jvm32bit == false) ABOUTMSG[0] += " (32bit)";
		else ABOUTMSG[0] += " (64bit)";

		String tstr = "";
		// edition[prgversion] requires prgversion to be 0 to 4.
		if (seriennr % 100 == 3)
			tstr =	"Merlin " + edition[prgversion] + " \"BM\" V "
				+ versiona + "." + versionb + versionc;
		else
			tstr =	"Merlin " + edition[prgversion] + " V "
			+ versiona + "." + versionb + versionc;
		
		
		if (demo) {
			if (sprachmodus == 0) {
				tstr += " 30-Tage Test-Version";
			}
			if (sprachmodus == 1) {
				tstr += " 30-day trial-version";
			}
			GregorianCalendar verglcal = new GregorianCalendar();
			verglcal.setTime(heute);
			// The program exits when instaldat lies more than 61 days before now. Full timestamps
			// are compared, so the exact cut-off depends on the time of day of both.
			verglcal.add(GregorianCalendar.DATE, -61);
			Date vergldat = verglcal.getTime();
			if (instaldat.compareTo(vergldat) < 0) {
				if (sprachmodus == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									"Die 60-Tage-Frist für Ihre Demoversion ist abgelaufen. \n"
											+ "Das Demo-Programm wird nicht mehr gestartet.",
											"MERLIN Demoversion",
											JOptionPane.INFORMATION_MESSAGE);
				}
				if (sprachmodus == 1) {
					JOptionPane
							.showMessageDialog(
									null,
									"Die 60-day-period for this trialversion ends.\n"
											+ "to run Merlin get a lizensed-version.",
											"MERLIN Demoversion",
											JOptionPane.INFORMATION_MESSAGE);
				}
				System.exit(0);
			}

		}
		
		// These start copies are compared later to detect changed settings.
		namenmodusstart0 = namenmodus0;
		namenmodusstart1 = namenmodus1;
		namenmodusstart2 = namenmodus2;
		namenmodusstart3 = namenmodus3;

		// The static frame must already exist before this method runs.
		frame.setTitle(tstr);

		// Auto-Update nachlesen und initialisieren
		try {
			Properties mp1;
			mp1 = new Properties();
			try (InputStream stream = new FileInputStream(home + "/ini/update.ein")) {
				mp1.load(stream);
			}
			// update.ein defaults are auto true, multi true and an interval of 15. A bad "oft"
			// number leaves getupdatemin unchanged, while auto and multi are already applied.
			getupdate = Boolean.valueOf(mp1.getProperty("auto", "true")).booleanValue();
			getupdate2 = Boolean.valueOf(mp1.getProperty("multi", "true")).booleanValue();
			getupdatemin = Integer.parseInt(mp1.getProperty("oft", "15"));
		} catch (IOException e1) {
			
		} catch (NumberFormatException e1) {
			
		}

		// After an upgrade, updatetime counts the months from instaldat up to six months after
		// today, and never less than 12. Installed 20 months ago: install + 12 months lies 8
		// months back, the limit 6 months ahead, so 14 months are added and updatetime becomes 26.
		if (upgradeinst) {
			GregorianCalendar lastdat = new GregorianCalendar();
			lastdat.setTime(instaldat);
			lastdat.add(GregorianCalendar.MONTH, 12);
			GregorianCalendar lastdatneu = new GregorianCalendar();
			lastdatneu.setTime(heute);
			lastdatneu.add(GregorianCalendar.MONTH, 6);
			if (lastdat.before(lastdatneu)) {
				updatetime = 12;
				while (lastdat.before(lastdatneu)) {
					lastdat.add(GregorianCalendar.MONTH, 1);
					updatetime++;
				}
			}
			// user.dat is rewritten so the new updatetime and upgrade state persist.
			writeuserdat(new File("ini/user.dat"));
		}
		// Prüfen auf Zusatzerweiterungen:
		try {
			Properties pro = new Properties();
			try (InputStream einstream = new FileInputStream(home + "/ini/addition.ein") ) {
				pro.load(einstream);
			}
			// spds is true only when addition.ein exists and says so.
			spds = Boolean.valueOf(pro.getProperty("spds", "false"))
					.booleanValue();
		} catch (IOException ee) {
			spds = false;
		}

		// Content aufbauen
		buildContent();

		// Menu aufbauen
		buildMenus();

		// The theme size menu items exist only after buildMenus. They are enabled only for the
		// Metal look and feel with a custom theme that allows changes.
		if (currentLookAndFeel.equals(metal) && seltheme < themes.length) {
			mifpls.setEnabled(themes[seltheme].getcanchange());
			mifmin.setEnabled(themes[seltheme].getcanchange());
			mifdef.setEnabled(themes[seltheme].getcanchange());
		} else {
			mifpls.setEnabled(false);
			mifmin.setEnabled(false);
			mifdef.setEnabled(false);
		}

		// Future look-and-feel switches update the frame's component tree through this listener.
		UIManager.addPropertyChangeListener(new UISwitchListener(frame
				.getRootPane()));

		altcur = frame.getCursor();

		// Wichtige Unterverzeichnisse sicherstellen

		String ordner = System.getProperty("user.dir");
		// mkdir creates a single level, so /bridgemate must be created before its subfolders.
		File dirfile = new File(ordner + turnierordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		// homepageordner is used without the user.dir prefix, unlike the other folders.
		dirfile = new File(homepageordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + ergebnisordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		dirfile = new File(ordner + "/namen");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/export");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/ecats");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/email");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/royrene");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/reise");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/verzehrkarten");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/database");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/data");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/bridgemate/save");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/vugraph");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		dirfile = new File(ordner + "/save");
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		// E-Mail-Einstellungen der Konten einlesen
		konten = new Vector();
		ftpkonten = new Vector();
		try {
			File file = new File(home + "/email/mail.dat");
			try (ObjectInputStream einstream = new ObjectInputStream(new FileInputStream(file))) {
				konten = (Vector) einstream.readObject();
			}
			// alte Konto-Objekte in Konto1 wandeln
			for (int i=0; i<konten.size(); i++) {
				Object ob = konten.elementAt(i);
				// Objects of the older class named exactly "Konto" are replaced in place by
				// converted Konto1 objects.
				if (ob.getClass().getName().equals("Konto")) {
					Konto1 k1 = new Konto1();
					k1.convertiere((Konto)ob);
					konten.setElementAt(k1, i);
				}
			}
		} catch (IOException | ClassNotFoundException e1) {
		}
		try {
			File file = new File(home + "/email/ftp.dat");
			try (ObjectInputStream einstream = new ObjectInputStream(new FileInputStream(file))) {
				ftpkonten = (Vector) einstream.readObject();
			}
		} catch (IOException | ClassNotFoundException e1) {

		}
		// Voreinstellungen lesen

		try {

			VorEinProperties mp = new VorEinProperties();

			merlinVor = new VorEin();
			try (InputStream stream = new FileInputStream("ini/" + vorein) ) {
				merlinVor = mp.loadProperties(stream);
			}
		} catch (IOException e1) {

		}
		// startcountry is set again after everything else has run.
		startcountry = country;
	}

}
