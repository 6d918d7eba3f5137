import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.WindowConstants;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Calendar;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import java.awt.Dimension;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameEvent;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import java.awt.Cursor;
import java.awt.HeadlessException;
import javax.swing.SwingConstants;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import javax.swing.JComboBox;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;
import java.awt.event.FocusListener;
import java.sql.Statement;
import java.awt.Component;
import java.text.Collator;
import java.util.Locale;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.print.PrinterException;
import java.util.Arrays;
import java.util.Random;
import jxl.Cell;
import jxl.Sheet;
import javax.swing.Box;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import jxl.format.Colour;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/*
 * Window for a pair tournament. Declares the fields and menu items used by the window.
 */
/**
 * Window for pair and individual tournaments. The constructor loads the file, upgrades stored
 * objects to the current classes and saves the file if anything changed.
 *
 * Tournament window. This part builds the Eingaben menu, whose handlers change the current class
 * (aktklasse) and pass (aktpaardurchgang) directly.
 *
 * Window for a pair tournament. The menu items needed outside buildArbeitenMenu are kept as
 * fields; the rest stay local.
 *
 * Tournament window for pair and individual events; it adds club point calculation, either from a
 * stored table file or from fixed formulas.
 *
 * Pair-tournament window. It runs the scoring variants for the current class and round and
 * refreshes the result text. When privausaktiv is set, it also copies scores and standings into
 * the conprivat database.
 *
 * Output window for a pair tournament: offers a dialog that prints, shows, or saves the tournament
 * layout or the seat positions through Turniereinteilung.
 *
 * Window for a pair tournament. The methods shown maintain the per-round warnings, trim movements
 * and show the private score print status.
 */
@SuppressWarnings(value = { "serial" })
public class PaarTurnierFenster extends TurnierFenster
    implements ActionListener, PropertyChangeListener, Printable {
  String testnam;
  int[] anznamenneu;
  // One of only three private fields here, along with tischdaten and toolkit. The fields without a
  // modifier are package-private, so other classes in the same package can read and set them
  // directly.
  private Task task;
  JProgressBar pbar;
  JLabel anzeige;
  JMenuBar menuBar;
  int prozesscount;
  JDialog mitdialog;
  JLabel klasn;
  private Tischbelegung tischdaten;
  private Toolkit toolkit;
  boolean neu = true;
  // Raw Vector, so elements come back as Object and need a cast at each read. The same holds for
  // nameneinframe, moveeingabeframe, cpkt and transstartv.
  Vector sitzListe;
  int hmod = 0;
  int butlermodus = 0; // Butler discards of the last Butler scoring: 0 none, 1 one in seven
  int pmod;
  boolean ja64 = false;
  int startgrimport = -1;
  int mingralt = 0;
  int ret = 0;
  boolean amodus;
  NameListeNeu2 namendummy;
  // These arrays stay null until something creates them, so indexing them earlier throws
  // NullPointerException.
  JCheckBox[] termin;
  JTextField[] datum;
  JTextField[] turtext;
  JCheckBox rundja;
  JTextField rundnr;
  int anztermine = 5;
  Font f;
  Font f4;
  Font f11;
  Font f12;
  Font f13;
  Font f14;
  Font f15;
  JMenuItem namentt;
  JMenuItem schweizerg;
  JMenuItem mptt;
  JMenuItem mpzwischentt;
  JMenuItem gesamttt;
  JMenuItem gesamt2tt;
  JMenuItem butlertt;
  JMenuItem butler2tt;
  JMenu barometer;
  JMenu scorenmenu;
  JMenu scorezwmenu;
  JMenuItem bamptt;
  JMenuItem babutlertt;
  JMenuItem babutler2tt;
  JMenuItem baimpstt;
  JMenuItem baimps2tt;
  JMenuItem baimps3tt;
  JMenu simultan;
  JMenuItem simmptt;
  JMenuItem simimpstt;
  JMenuItem simimps2tt;
  JMenuItem simbutlertt;
  JMenuItem simbutler2tt;
  JMenuItem cptt;
  JMenuItem serieaustt;
  JMenu ergebnismenu;
  JMenuItem durchergtt;
  JMenuItem durcherg2tt;
  JMenuItem zwischenergtt;
  JMenuItem endergtt;
  JMenuItem textergtt;
  JMenuItem cpergtt;
  JMenuItem cperg2tt;
  JMenuItem enderg2tt;
  JMenuItem enderg3tt;
  JMenu allerg;
  JMenuItem rundergtt;
  JMenuItem runderg2tt;
  JMenuItem htmlergtt;
  JMenuItem boardstt;
  JMenuItem boards2tt;
  JMenuItem privattt;
  JMenuItem lktt;
  JMenuItem lk2tt;
  JMenuItem tureintt;
  JMenuItem turein2tt;
  JMenuItem tischbelegungtt;
  JMenuItem cpaustt;
  JMenuItem ergtt;
  JMenuItem erg2tt;
  JMenuItem sicher1tt;
  JMenuItem sicher2tt;
  JMenuItem sicher3tt;
  JMenuItem straftt;
  JMenuItem seriett;
  JMenuItem aufabtt;
  JMenuItem aufab2tt;
  JMenuItem qualitt;
  JMenuItem cpuebertt;
  JMenuItem cpueberneutt;
  JMenuItem cpueber2tt;
  JMenuItem cpueber3tt;
  JMenuItem pbnmenu;
  JMenuItem impstt;
  JMenuItem imps2tt;
  JMenuItem imps3tt;
  JMenuItem seriegt;
  JMenuItem carrytt;
  JMenuItem startaustt;
  JMenuItem boardshifttt;
  JMenuItem handgeneratortt;
  JMenuItem handgeneratortt3;
  JMenuItem handgeneratortt4;
  JMenuItem ecatsitem;
  JMenuItem royreneitem;
  JMenuItem bridgematemenuitem1;
  JMenuItem bridgematemenuitem1a;
  JMenuItem bridgematemenuitem2;
  JMenuItem bridgematemenuitem3;
  JMenuItem bridgematemenuitem5;
  JMenuItem bridgematemenuitem4;
  JMenuItem bridgematemenuitem7;
  JMenuItem bridgematemenuitem9;
  JMenuItem bridgematemenuitem10;
  JMenuItem bridgematemenuitem11;
  JMenuItem bridgematemenuitem12;
  JMenu bridgematemenu;
  JRadioButtonMenuItem[] darstellung;
  int kodierung = 0;
  int namueber;
  JMenuItem vugraphitem1;
  JMenuItem vugraphitem2;
  JMenuItem vugraphitem3;
  JMenuItem vugraphitem4;
  JMenuItem vugraphitem12;
  JMenuItem vugraphitem13;
  JMenuItem vugraphitem14;
  JMenuItem vugraphitem5;
  JMenuItem vugraphitem5a;
  JRadioButtonMenuItem grund5tt;
  JRadioButtonMenuItem grund6tt;
  JRadioButtonMenuItem grund6btt;
  // Starts as an empty string rather than null, so its length can be tested and text appended
  // before any error is stored. Appending to null would insert the text "null".
  String errorstr = "";
  Vector nameneinframe;
  Vector moveeingabeframe;
  int maxt;
  File file;
  Vector cpkt;
  int maxseiten;
  Vector transstartv;
  int cpmod;
  JInternalFrame movedialog;
  String username = "";
  String password = "";
  boolean rundmodus;
  PaarErgebnisListe ergli0;
  int drhoch;
  // Stays null until assigned, like the arrays above.
  int[][][] stichdif;
  boolean schweiz;

	PaarTurnierFenster(Merlin parent, String dateiname) {
		super(parent, dateiname);

		vk=null;

		//Das Hauptprogramm merken
		mer=parent;
		
		schweiz=false;	


		toolkit=Toolkit.getDefaultToolkit();
		dirtyturnier=false;
		scoredirty=false;
		rundmodus=mer.rundmodus;
		bmm=true;
		lf = System.getProperty("line.separator");
		f2= new Font("Arial",Font.PLAIN,14);
		f= new Font("Arial",Font.BOLD,14);
		f3= new Font("Arial",Font.BOLD,12);
		f4= new Font("Arial",Font.PLAIN,12);
		f11= new Font(mer.fname[0],mer.fstil[0],mer.fgros[0]);
		f12= new Font(mer.fname[1],mer.fstil[1],mer.fgros[1]);
		f13= new Font(mer.fname[2],mer.fstil[2],mer.fgros[2]);
		f14= new Font(mer.fname[3],mer.fstil[3],mer.fgros[3]);
		f15= new Font(mer.fname[4],mer.fstil[4],mer.fgros[4]);
		transstartv=new Vector();
		//Turnier komplett lesen
		stat=ladeturnier(dateiname);
		
		//Fehlermeldung
		if (turnier==null || stat<0) {
			// Loading failed: the cursor is restored and the window stays uninitialized.
			mer.frame.setCursor(parent.altcur);
			return;
		}
	
		// Control file base name: dots become underscores and spaces are removed. For example,
		// "Club Cup.tur" gives "ClubCup_tur".
		String hst=new File(dateiname).getName();
		hst=hst.replace('.', '_');
		hst=hst.replaceAll(" ","");
		bridgematecontrolfilename=hst;
		
		ergdiagramm=null;
		
		
		//Konvertieren für Namen und Paardurchgänge
		maxdurchgaenge=0;
		// Indexed directly by class number, while klasse is offset by minKlasse.
		druckaktiv=new boolean[turnier.maxKlasse+1];
		for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
			druckaktiv[i]=false;
			restnamen.add(new Vector());
			KlasseNeu3 khel=klasse.elementAt(i-turnier.minKlasse);
			maxdurchgaenge=Math.max(maxdurchgaenge,khel.durchgaenge);
			
			for (int j=0;j<khel.namen.size();j++) {
				Vector vhel=(Vector) khel.namen.elementAt(j);
				for (int k=0;k<vhel.size();k++) {
					// Class names are compared as strings, so only exact classes are converted,
					// not subclasses. Old NameListe goes through NameListeNeu on its way to
					// NameListeNeu2.
					if (vhel.elementAt(k).getClass().getName().equals("NameListe")) {
						NameListeNeu2 nln=new NameListeNeu2(0);
						nln=nln.konvertNamen(new NameListeNeu(0).konvertNamen((NameListe) vhel.elementAt(k)));
						vhel.setElementAt(nln,k);
						dirty[i]=true;
					}
					//NameListeNeu
					if (vhel.elementAt(k).getClass().getName().equals("NameListeNeu")) {
						NameListeNeu2 nln=new NameListeNeu2(0);
						nln=nln.konvertNamen((NameListeNeu) vhel.elementAt(k));
						vhel.setElementAt(nln,k);
						dirty[i]=true;
					}
				}
			}
			
			// Runs up to and including durchgaenge, so paardurchgang must hold durchgaenge+1
			// entries.
			for (int k=0;k<=khel.durchgaenge;k++) {
				// Each check reads the element again after a possible replacement. Because every
				// conversion yields PaarDurchgangNeu6, no later check matches the converted
				// object.
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgang") ) {
					PaarDurchgangNeu6 pdgn= new  PaarDurchgangNeu6((PaarDurchgang) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgangNeu") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu2
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgangNeu2") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu2) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu3
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgangNeu3") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu3) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu4
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgangNeu4") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu4) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				//PaardurchgangNeu5
				if (khel.paardurchgang.elementAt(k).getClass().getName().equals("PaarDurchgangNeu5") ) {
					PaarDurchgangNeu6 pdgn=new  PaarDurchgangNeu6((PaarDurchgangNeu5) khel.paardurchgang.elementAt(k));
					khel.paardurchgang.setElementAt(pdgn,k);
					dirty[i]=true;
				}
				// After the conversions every round must be a PaarDurchgangNeu6, otherwise this
				// cast throws.
				PaarDurchgangNeu6 pdgn=(PaarDurchgangNeu6) khel.paardurchgang.elementAt(k);
				for (int j=0;j<pdgn.movements.size();j++) {
					Object ob=pdgn.movements.elementAt(j);
					if (ob.getClass().getName().equals("Movegrunddaten")) {
						MovegrunddatenNeu mf=new MovegrunddatenNeu();
						mf.convert((Movegrunddaten) ob);
						MovegrunddatenNeu2 mf2=new MovegrunddatenNeu2();
						mf2.convert(mf);
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert(mf2);
						pdgn.movements.setElementAt(movedaten,j);
					}
					else if (ob.getClass().getName().equals("MovegrunddatenNeu")) {
						MovegrunddatenNeu2 mf2=new MovegrunddatenNeu2();
						mf2.convert((MovegrunddatenNeu) ob);
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert(mf2);
						pdgn.movements.setElementAt(movedaten,j);
					}
					else if (ob.getClass().getName().equals("MovegrunddatenNeu2")) {
						MovegrunddatenNeu3 movedaten=new MovegrunddatenNeu3();
						movedaten.convert((MovegrunddatenNeu2) ob);
						pdgn.movements.setElementAt(movedaten,j);
					}
					// Tests the original object again, so plain and individual movement chains are
					// independent of each other.
					if (ob.getClass().getName().equals("IndividualMovegrunddaten")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddaten) ob);
						pdgn.movements.setElementAt(mf,j);
					}
					else if (ob.getClass().getName().equals("IndividualMovegrunddatenNeu")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu) ob);
						pdgn.movements.setElementAt(mf,j);
					}
					else if (ob.getClass().getName().equals("IndividualMovegrunddatenNeu2")) {
						IndividualMovegrunddatenNeu3 mf=new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu2) ob);
						pdgn.movements.setElementAt(mf,j);
					}
				}
				for (int j=0;j<pdgn.tische.size();j++) {
					Vector helpvector=(Vector) pdgn.tische.elementAt(j);
					for (int kk=0;kk<helpvector.size();kk++) {
						Object dat[] = (Object[]) helpvector.elementAt(kk);
						Vector tisch=(Vector) dat[1];
						for (int ll=0;ll<tisch.size();ll++) {
							if (tisch.elementAt(ll).getClass().getName().equals("Tischbelegung")) {
								Tischbelegung2 tb=new Tischbelegung2();
								tb.convert((Tischbelegung) tisch.elementAt(ll));
								tisch.setElementAt(tb,ll);
							}
						}
					}
				}
				//Anzahl Runden bei moveabgabe bestimmen
				if (pdgn.movestat && pdgn.anzrundenmax==0) {
					int anzrunden=0;
					for (int k1=0;k1<pdgn.tische.size();k1++) {
						Vector helpvector=(Vector) pdgn.tische.elementAt(k1);
						if (helpvector.size()>0) {
							for (int l=0;l<helpvector.size();l++) {
								Object dat[] = (Object[]) helpvector.elementAt(l);
								Tischdaten tischdat=(Tischdaten) dat[0];
								Vector tisch=(Vector) dat[1];
								anzrunden=Math.max(anzrunden,tisch.size());
							}
						}
					}
					pdgn.anzrundenmax=anzrunden;
					dirty[i]=true;
				}
				//Anzahl Anschriften bei einscannen bestimmen
				if (pdgn.scoreeinstat && pdgn.anzanschriftenein==0) {
					pdgn.anzanschriftenein=1;
					dirty[i]=true;
				}
				//Anzahl Runden für Liste bestimmen
				if (pdgn.listestat && pdgn.anzrundengescortmin==0) {
					pdgn.anzrundengescortmax=pdgn.anzrundenmax;
					pdgn.anzrundengescortmin=pdgn.anzrundenmax;
					dirty[i]=true;
				}
				for (int ll=0;ll<pdgn.boards.size();ll++) {
					Vector board=(Vector) pdgn.boards.elementAt(ll);
					// Entry 0 of a board is not a result slip and is skipped.
					for (int l=1;l<board.size();l++) {
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift2")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift2) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
						if (board.elementAt(l).getClass().getName().equals("Boardzettelanschrift3")) {
							Boardzettelanschrift4 bz=new Boardzettelanschrift4();
							bz.clone((Boardzettelanschrift3) board.elementAt(l));
							board.setElementAt(bz,l);
							dirty[i]=true;
						}
					}
				}
			}

			if (dirty[i]) dirtyturnier=true;
		}
		
		// At least 30 slots, indexed by round number.
		eventordner=new String[Math.max(30,maxdurchgaenge+1)];
		scoresystem=new int[Math.max(30,maxdurchgaenge+1)];
		scoresystemq=new int[Math.max(30,maxdurchgaenge+1)];

		//namen	
		namendummy= new NameListeNeu2(1);
		// Argument 1 is the default, 2 is used for "Paar" and 3 for "MarathonPaar".
		if (turnier.art.equals("Paar")) namendummy= new NameListeNeu2(2);
		if (turnier.art.equals("MarathonPaar")) namendummy= new NameListeNeu2(3);
		
		individual=false;
		
//Individual
		if (turnier.art.equals("Individual")) {
			individual=true;
		}
		
System.out.println("INID::"+individual);		
		
		//Konvertieren abspeichern
		if (dirtyturnier) speicherturnier();

			CSH.setHelpIDString(durchminus,"tur.durchgang.minus");
			CSH.setHelpIDString(durchplus,"tur.durchgang.plus");
			CSH.setHelpIDString(klasseminus,"tur.klasse.minus");
			CSH.setHelpIDString(klasseplus,"tur.klasse.plus");
			
			CSH.setHelpIDString(moveeingabe,"tur.moveein");
			CSH.setHelpIDString(ergebniseingabe,"paar.ergein");
			CSH.setHelpIDString(ausgleicheingabe,"tur.strafein");
			CSH.setHelpIDString(nameneingabe,"paar.namenein");
			CSH.setHelpIDString(ergebnisberechnen,"paar.score.mp");
			CSH.setHelpIDString(cpberechnen,"tur.cp.ein");
			CSH.setHelpIDString(ergebnisausgeben,"tur.ergaus");
			CSH.setHelpIDString(statistikausgeben,"paar.privataus");
			CSH.setHelpIDString(exitbutton,"tur.exit");

			//Datum
			SimpleDateFormat formatter = new SimpleDateFormat("d. MMMM yyyy");
			SimpleDateFormat formattag = new SimpleDateFormat("d");
			SimpleDateFormat formatmonat = new SimpleDateFormat("MMMM");
			formatjahr = new SimpleDateFormat ("yyyy");			

			datumstring=formatter.format(turnier.datum);

			// Multi-day events: the last day is built as text by adding the extra days to the day
			// of month and parsing it back. The formatter is lenient by default, so an overflowing
			// day rolls into the next month. For example, day 30 with tage 3 gives "32." in a
			// 31-day month, which parses as the 1st of the following month.
			if (turnier.tage>1) {
				Date bistag=null;
				GregorianCalendar calend=new GregorianCalendar();
				calend.setTime(turnier.datum);
				String lastday=""+(calend.get(calend.DATE)+turnier.tage-1)+". "+formatmonat.format(turnier.datum)+" "+formatjahr.format(turnier.datum);
				try {
					bistag=formatter.parse(lastday); 
				}
				catch  (ParseException e) {
				}

				GregorianCalendar calend2=new GregorianCalendar();
				calend2.setTime(bistag);
				// Same month prints "d. bis d. MMMM yyyy". Same year prints both month names.
				// Otherwise both full dates are joined.
				if (calend.get(calend.MONTH)==calend2.get(calend2.MONTH)) 
					datumstring=formattag.format(turnier.datum)+". bis "+formatter.format(bistag); 
				else 
					if (calend.get(calend.YEAR)==calend2.get(calend2.YEAR))
						datumstring=formattag.format(turnier.datum)+". "+formatmonat.format(turnier.datum)+" bis "+formatter.format(bistag); 
					else 
						datumstring=datumstring+" bis "+formatter.format(bistag); 
			}

			// Leagues show only the year.
			if (turnier.art.equals("Liga")) datumstring=formatjahr.format(turnier.datum); 

			// Shadows the field and also counts stored rounds beyond durchgaenge.
			int maxdurchgaenge=0;
			if (art==0) setFrameIcon(new ImageIcon("images/indi.gif"));
			else setFrameIcon(new ImageIcon("images/paar.gif"));
			for (int i=0;i<=turnier.maxKlasse-turnier.minKlasse;i++) {
				maxdurchgaenge=Math.max(maxdurchgaenge, klasse.elementAt(i).paardurchgang.size());
				maxdurchgaenge=Math.max(maxdurchgaenge, klasse.elementAt(i).durchgaenge);
			}
			// Grows each list to hold indices 0..maxdurchgaenge and keeps existing entries.
			for (int i=kcqlist.size();i<=maxdurchgaenge;i++) kcqlist.add(new Vector());
			for (int i=kcklist.size();i<=maxdurchgaenge;i++) kcklist.add(new Vector());
			for (int i=warnmeldungen.size();i<=maxdurchgaenge;i++) warnmeldungen.add(new Vector());
			for (int i=warnmeldungenQuali.size();i<=maxdurchgaenge;i++) warnmeldungenQuali.add(new Vector());
			
			aktKlasse=turnier.minKlasse;
			aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);
			// dummyvector slot 4 holds the folder and slot 5 the server number.
			if (aktklasse.dummyvector.size()>4) bmordner=(String) aktklasse.dummyvector.elementAt(4);
			if (aktklasse.dummyvector.size()>5) bmserver=(Integer) aktklasse.dummyvector.elementAt(5);
			
			//Zählsystem je Durchgang aus den Bridgemate-Steuerdateien lesen
 		   for (int i=0;i<=maxdurchgaenge;i++) {
					String database=bridgematecontrolfilename+"_"+i;
					database=database.replaceAll(" ","");
		      File testf2=new File(mer.home+"/bridgemate/data/"+database+".bm");
		      try {
		      	if (testf2.exists()) {
		       	 FileInputStream tfilein=new FileInputStream(testf2);
		       	 ObjectInputStream tin=new ObjectInputStream(tfilein);
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();
		       	 tin.readInt();tin.readInt();
		       	 if (tin.readBoolean()) scoresystem[i]=2; else scoresystem[i]=1;
		      	}
		      }
		      catch (Exception e) {
		      	scoresystem[i]=1;
		      }
		      // Qualification control files, with suffix "_quali", are only looked up when class 0
		      // exists.
		      if (turnier.minKlasse==0) {
			    String databaseq=bridgematecontrolfilename+"_"+i+"_quali";
					databaseq=databaseq.replaceAll(" ","");
		      File testf2q=new File(mer.home+"/bridgemate/data/"+databaseq+".bm");
		      try {
		      	if (testf2q.exists()) {
		       	 FileInputStream tfilein=new FileInputStream(testf2q);
		       	 ObjectInputStream tin=new ObjectInputStream(tfilein);
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		        	tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();tin.readObject();
		       	 tin.readObject();tin.readObject();
		       	 tin.readInt();tin.readInt();
		       	 if (tin.readBoolean()) scoresystemq[i]=2; else scoresystemq[i]=1;
		      	}
		      }
		      catch (Exception e) {
		      	scoresystemq[i]=1;
		      }
		      }
		    }
			
			// Pads dummyvector so that slot 1 is an Integer, slot 2 a Boolean and slot 3 a Vector.
			// Existing slots are kept.
			for (int i=aktklasse.dummyvector.size();i<2;i++) {
				aktklasse.dummyvector.add(new Integer(0));
				dirty[i]=true;
			}
			for (int i=aktklasse.dummyvector.size();i<3;i++) {
				aktklasse.dummyvector.add(new Boolean(false));
				dirty[i]=true;
			}
			for (int i=aktklasse.dummyvector.size();i<4;i++) {
				aktklasse.dummyvector.add(new Vector());
				dirty[i]=true;
			}

			// Flags: namenmodust[1] sets 1 and [0] adds 2, so both give 3. namenmodust[4]
			// overrides everything with 4.
			namueber=0;
			if (namenmodust[1])namueber=1;
			if (namenmodust[0])namueber|=2;
			if (namenmodust[4])namueber=4;

			//GUI

			buildMenus();

			//Paarturnierspezifisch

		if (stat==0) {
			if (turnier.art.equals("Liga")) {
				setTitle(turnier.name+" "+datumstring);
			}
			else {
				setTitle(turnier.name+" vom "+datumstring);
			}
			titelgrund=this.getTitle();

			aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);	
		
			textstatus();
			//Hauptfenster hochfahren

			turnierFensterframe =new TurnierFensterFrame();
			desk.add(turnierFensterframe,2);
			try {
				turnierFensterframe.pack();
				turnierFensterframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				turnierFensterframe.setVisible(true);
				turnierFensterframe.setSelected(true);
			}
			catch (PropertyVetoException e){}

			scoreeinframe=new Vector<>();
			nameneinframe=new Vector();
			moveeingabeframe=new Vector();
			strafeinframe=new Vector();
			// Indexed by class number 0..maxKlasse, each with one slot per round.
			for (int i=0;i<turnier.maxKlasse+1;i++) {
				scoreeinframe.add(new Vector());
				nameneinframe.add(null);
				Vector v=(Vector) scoreeinframe.elementAt(i);
				for (int j=0;j<maxdurchgaenge;j++) {
					v.add(null);
				}
			}
		}
		// a partly loaded tournament has no window frame: Merlin reports it and disposes the window
		if (stat!=0) return;
				nbut0.setText(aktklasse.bezeichnung+"  "+"Dg. "+aktDurchgang);

			if (bsactiv) {
			//Protokollnamen anpassen
			if (turnier.minKlasse==0) {
				// Class 0 folders end in "_Q". A "_Dg..." part is replaced, and anything after
				// "_Q" is cut. For example, "Event_Dg_2" becomes "Event_Q".
				if (mer.eventordner.indexOf("_Q")<0) {
						if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"))+"_Q";
						else mer.eventordner=mer.eventordner+"_Q";
				}
				else {
					mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Q")+2);
				}
			}
			else {
				// Other classes drop the "_Dg..." part. It is added back as "_Dg_1" below when
				// there is more than one round.
				if (mer.eventordner.indexOf("_Dg")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"));
			}
			if (aktklasse.durchgaenge>1) mer.eventordner=mer.eventordner+"_Dg_"+1;
			if (!new File(mer.eventordner).exists())  {
				new File(mer.eventordner).mkdir();
				new File(mer.eventordner+"/DATA").mkdir();
				new File(mer.eventordner+"/DUMP").mkdir();
			}
		
			// An existing folder without a round suffix is renamed to the new round folder.
			if (aktklasse.durchgaenge>1 && aktevent.indexOf("_Dg")<0) {
				new File(aktevent).renameTo(new File(mer.eventordner));
			}
			eventordner[1]=mer.eventordner;
			}
			if (mer.spds) getallsdsstatus();
			//Handdatei als dlm ausgeben, falls noch nicht vorhanden
			if (bsactiv && !aktpaardurchgang.handdatei.isEmpty()) {
				HandGenerator hg=new HandGenerator(this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),
				aktpaardurchgang.minboard,false,aktDurchgang,aktKlasse);
				hg.handordner=mer.eventordner+"/DATA/";
				// The hand file is named after the folder plus "#1.dlm" and is only written when
				// absent.
				if (!(new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists())
					hg.printdlm((new File(mer.eventordner).getName())+"#1");
			}


			if (turnier.minKlasse==0 &&  ((PaarDurchgangNeu5)aktklasse.paardurchgang.elementAt(aktklasse.durchgaenge)).listestat)  {
				kpt.doClick();
			}
			if (aktpaardurchgang.listestat)
			while (aktpaardurchgang.listestat && aktDurchgang<aktklasse.durchgaenge) {
				dpt.doClick();
			}

			if (bsactiv) {
				if (aktevent.indexOf("_Q")>0 && turnier.minKlasse==0) {
					aktKlasse=0;
					aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);
				}

			if (aktevent.indexOf("_Dg")>0)  {
				// Skips the four characters "_Dg_" and parses the rest as the round. For example,
				// "Event_Dg_3" gives 3. Any other tail throws NumberFormatException.
				String dgstr=aktevent.substring(aktevent.indexOf("_Dg")+4);
				aktDurchgang=Integer.parseInt(dgstr);
				aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
			}
			if (mer.eventordner.indexOf("_Dg_")>0) {
				mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
			}
			buttonstatus();
			textstatus();

			setstatusfensterkopf();
			}
			
			// Class 0 and entry 0 of each name group are skipped. Non-numeric or non-positive
			// numbers are ignored.
			for (int klnr=1;klnr<=turnier.maxKlasse;klnr++) {
				KlasseNeu3 klasseh=klasse.elementAt(klnr-turnier.minKlasse);
				for (int gr=0;gr<klasseh.namen.size();gr++) {
					Vector navh=(Vector) klasseh.namen.elementAt(gr);
					for (int naindex=1;naindex<navh.size();naindex++) {
						NameListeNeu2 na=(NameListeNeu2) navh.elementAt(naindex);
						if (na.nummer>0) {
							//DBV-Nummern sammeln
							try {
								int dbvnr=Integer.parseInt(na.dbvnr[0]);
								if (dbvnr>0) dbvnrliste.add(dbvnr);
							}
							catch (Exception e) {}
							try {
								int dbvnr=Integer.parseInt(na.dbvnr[1]);
								if (dbvnr>0) dbvnrliste.add(dbvnr);
							}
							catch (Exception e) {}

						}
					}
				}
			}
		
	}

	public void getdat() {

// gibt es eine Namen- oder Movementeingabe offen, dann <return>

		 if (nameneinframe.size() > aktKlasse && nameneinframe.elementAt(aktKlasse) != null) {
			JOptionPane.showMessageDialog(desk,"Vor der E-Mail-Abfrage bitte erst die Namenseingabe schliessen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (moveeingabeframe.size() > aktKlasse && moveeingabeframe.elementAt(aktKlasse) != null) {
			JOptionPane.showMessageDialog(desk,"Vor der E-Mail-Abfrage bitte erst die Movementeingabe beenden","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
			return;
		}

// Zaehler fuer neue Namen

		anznamenneu = new int[2];

		String speichstring = "";
		String speichclubnummer = "";

// zunaechst nach Club-Nummer suchen

		String dateiname = "";
		// The archive file is named after the tournament date string, or after the default names
		// file when that is empty.
		if (turnier.datumstring.length() > 0) dateiname = turnier.datumstring;
		else dateiname = mer.namendatei;

		// Any failure here, such as a missing file, leaves the club number empty in the dialog.
		try (FileInputStream fis = new FileInputStream("namen/" + dateiname)) {  //  in das Namensarchiv schauen

		        ObjectInputStream ois = new ObjectInputStream(fis);
		        int anzanzeilen = ois.readInt();
		        char zeichnamen[] = new char[anzanzeilen];
		        // The reads must follow the archive layout: an int count, then count/3 chars, then
		        // the ClubDatenNeu3 object; a count of 30 skips 10 chars.
		        for(int i=0;i<anzanzeilen/3;i++) zeichnamen[i] = ois.readChar();
		        ClubDatenNeu3 club1 = (ClubDatenNeu3) ois.readObject();
		        speichclubnummer = club1.clubnummer;
		}  catch (Exception e) {}

// Abfrage-Datum als Tag.Monat.Jahr

		GregorianCalendar c = new GregorianCalendar();
		c.setTime(turnier.datum);
		// Calendar.MONTH counts from zero, so day 5 with MONTH 2 gives "5.3." plus the year, with
		// no zero padding.
		speichstring = "" + c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH)+1)
			+ "." + c.get(Calendar.YEAR);

		// These are final arrays so that the button listeners can hand the entered values back to
		// this method.
		final String[] abfr = new String[2];
		abfr[0] = ""; abfr[1] = "";

		final JOptionPane optionPane = new JOptionPane();
		final JDialog dialog = optionPane.createDialog(desk,"Online - Anmeldungen");

// Abfrage von Turnierdatum und Club-Nummer

			JPanel panel = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			panel.setLayout(gridbag);

			JLabel labelueber = new JLabel("Turnierauswahl für Online-Anmeldungen");

			c1.gridx = 0; c1.gridy = 0; c1.gridwidth = 2;
			c1.insets = new Insets(10,5,10,5);
			gridbag.setConstraints(labelueber,c1);
			panel.add(labelueber);

			JLabel label = new JLabel("Turnierdatum");
			c1.gridx = 0; c1.gridy = 1; c1.gridwidth = 1; c1.insets = new Insets(0,0,0,0);
			gridbag.setConstraints(label,c1);
			panel.add(label);

			JLabel label1 = new JLabel("Clubkennung");
			c1.gridx = 0; c1.gridy = 2; c1.gridwidth = 1;
			gridbag.setConstraints(label1,c1);
			panel.add(label1);

			final JTextField datumfeld = new JTextField(speichstring,8);
			c1.gridx = 1; c1.gridy = 1; c1.gridwidth = 1;
			gridbag.setConstraints(datumfeld,c1);
			panel.add(datumfeld);

			// die Clubkennung ist nur fuer bestimmte Lizenzen aenderbar
			final JTextField nummfeld = new JTextField(speichclubnummer,8);
			if (mer.lizenz.equals("Max Mustermann") || mer.regnr == 100190) {
				nummfeld.setEditable(true);
				nummfeld.setEnabled(true);
			} else {
				nummfeld.setEditable(false);
				nummfeld.setEnabled(false);
			}

			c1.gridx = 1; c1.gridy = 2; c1.gridwidth = 1;
			gridbag.setConstraints(nummfeld,c1);
			panel.add(nummfeld);

			final JPanel button = new JPanel();
			final JButton okbutton = new JButton("Ok");
			final JButton abbruchbutton = new JButton("Abbruch");
			okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					abfr[0] = datumfeld.getText();
					abfr[1] = nummfeld.getText();
					dialog.setVisible(false);
				}
			});

			abbruchbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					abfr[0] = ""; abfr[1] = "";
					dialog.setVisible(false);
				}
			});

			button.add (okbutton);
			button.add(abbruchbutton);
			c1.gridx = 0; c1.gridy = 3; c1.gridwidth = 2;
			c1.insets = new Insets(10,0,10,0);
			gridbag.setConstraints(button,c1);
			panel.add(button);

			dialog.setContentPane(panel);
			dialog.pack();
			// The dialog from createDialog is modal, so this call blocks until Ok or Abbruch hides
			// it and abfr is filled.
			dialog.setVisible(true);

		testnam = abfr[0] + ";" + abfr[1];
		// Abbruch, closing the window, or Ok with both fields empty all give ";" and end the
		// method without polling.
		if (testnam.equals(";")) return;

	final JInternalFrame   frame = new JInternalFrame("Merlin - Info",false, true);

		JPanel panel1 = new JPanel();
		final JPanel panel2 = new JPanel();
		BoxLayout boxlayout = new BoxLayout(panel2,BoxLayout.Y_AXIS);
		panel2.setLayout(boxlayout);
		anzeige = new JLabel("<html>88.88.  12:88 Uhr: <br>Keine E-Mail Anmeldungen</html>");
		panel2.add(anzeige);
		panel2.add(new JLabel(" "));
		pbar = new JProgressBar(0,100);
		pbar.setIndeterminate(true);
		pbar.setStringPainted(true);
		pbar.setString("Verbindung mit Mail-Server aufbauen");
		panel2.add(pbar);
		panel2.add(new JLabel(" "));
		JLabel label2 = new JLabel("<html><font color=red>Während des Einlesens weder die Namen- <br>noch die Movementeingabe öffnen !!</html>");
		panel2.add(label2);
		panel1.add(panel2);
		Button button1 = new Button();

		final ActionListener listener = new ActionListener() {
			 public void actionPerformed(ActionEvent event) {
				 task = new Task();
				 task.addPropertyChangeListener(PaarTurnierFenster.this);
				 task.execute();
				 frame.setVisible(true);
			}
		};

		// 300000 ms is five minutes; every tick starts a fresh Task and shows the info frame
		// again.
		final Timer timer = new Timer(300000,listener);

		button1.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev){
				frame.setVisible(false);
				// Only this button stops the timer; Ok just hides the frame and polling goes on.
				timer.stop();
			}
		});

		button1.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {

				// Ok clears both new-name counters.
				anznamenneu[0] = 0; anznamenneu[1] = 0;
	  		frame.setVisible(false);
			}
		});

		panel1.add(button1.okbutton);
		panel1.add(button1.exitbutton);

		Container pan = frame.getContentPane();
		pan.add(panel1);
		frame.pack();
		// This replaces the placeholder text before the frame is first shown.
		anzeige.setText("<html>Suche E-Mails ...  </html>");

		desk.add(frame);
		frame.setVisible(true);

// Nun wird alle fuenf Minuten abgefragt

		timer.setInitialDelay(10000);
		// The first poll starts after 10000 ms, which is ten seconds.
		timer.start();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			if (progress == 1) pbar.setString("E-Mails downloaden");
			// Progress 1 means downloading; higher values show a real bar, and progress 4 displays
			// "Teste Mail Nr. 3".
			if (progress > 1) pbar.setIndeterminate(false);
	        pbar.setValue(progress);
	        pbar.setString("Teste Mail Nr. " + (progress-1));
		}
	}

	public class PopupAuthenticator extends Authenticator {
	    public PasswordAuthentication getPasswordAuthentication()
	    {

	        return new PasswordAuthentication(username, password);
	    }
	}
// Fetches registration messages from a mailbox, reads their fields and enters the players
// into the tournament lists.
/**
 * doInBackground does no work, so done() runs right after execute() on the event dispatch
 * thread and only updates the label.
 */
class Task extends javax.swing.SwingWorker<Void, Void> {
	 

    /*
     * Main task. Executed in background thread.
     */
    @Override
    public Void doInBackground() {
    	boolean rueck=false;
    	String email="";
    	int error=0;
    	String turniernam="";
		String[] testh= testnam.split(";");
    	String testnam="-1";
    	String testnam2="";
		if(testh.length>0)
			testnam=testh[0];
		if(testh.length>1)
			testnam2=testh[1];
    	Vector namvec=new Vector();
    	Vector namvec2=new Vector();
    	AdressListe adrlst;
    	if(turnier.datumstring.length()>0)
    		adrlst=new AdressListe(mer,turnier.datumstring);
    	else
    		adrlst=new AdressListe(mer,mer.namendatei);
		try {
          Properties props = System.getProperties();
          if(turnier.veranstalter.isEmpty() || turnier.veranstalter.equals(" "))
      		return null;
          
          props.put("mail.from", "anmeldung@mailhost.example");
          URLName url = new URLName("pop3", "pop.onlinehome.de", -1, "",
              "POP3_USER", "POP3_PASSWORD");
      	username=mer.username2;
      	password=mer.password2;

          Authenticator auth = new PopupAuthenticator();

          Session session = Session.getInstance(props, auth);

          session.setDebug(false);

          // Get a Store object
          Store store = session.getStore(url);

          // Connect
          store.connect();

          int progress = 0;
			progress++;
		    setProgress(Math.min(progress, 100));
          try {
        	    Thread.sleep(1000);
          } catch (InterruptedException ignore) {}
          
          // Open a Folder
          Folder folder = store.getFolder("INBOX");

          folder.open(Folder.READ_WRITE);

          String turkenn="" + turnier.turniernr1;
          String turkenn2="";
          if (folder.getMessageCount() > 0){
              Message me[] = folder.getMessages();
            	pbar.setMaximum(me.length);

              for (int ii = 0; ii < me.length; ii++) {
  					progress++;
  				    setProgress(Math.min(progress, 100));
  			          try {
  			        	    Thread.sleep(100);
  			          } catch (InterruptedException ignore) {}
            	  
              try{
            	  
            	  String[][] namen=new String[5][2];
            	  String[][] vornamen=new String[5][2];
            	  String[][] anrede=new String[5][2];
            	  int[] klassenr=new int[5];
            	  String[] bemerkungen=new String[5];
            	  int[][] dbvnr=new int[5][2];
            	  namvec2.clear();
        		  for(int i=0;i<5;i++){
        			  klassenr[i]=-1;
      				bemerkungen[i]="";
        		  }
        		  rueck=false;
        		  email="";
        			  turniernam="";
  					InputStream is = me[ii].getInputStream();

					BufferedReader input =
							new BufferedReader(new InputStreamReader(is, "UTF-8"));

					String instr = "";
					
					instr=input.readLine();
					int zeile=1;
					int index;
					do {
						  try{
						instr = instr.replaceAll("<", "");
						instr = instr.replaceAll(">", ":");
						zeile++;
						index = instr.indexOf("EMail:");
						if(index>=0)
							email = instr.substring(6).trim();
						index = instr.indexOf("email:");
						if(index>=0)
							email = instr.substring(6).trim();
						for(int i=0;i<5;i++){
							index = instr.indexOf("Klasse" + (i+1) + ":");
							if(index>=0){
								if(instr.substring(8).trim().length()>0)
									klassenr[i] = Integer.parseInt(instr.substring(8).trim());
								else klassenr[i]=1;
							}
							else{
								index = instr.indexOf("P" + (i+1) + "c");
								if(index>=0){
									if(instr.substring(4).trim().equals("PIK"))
										klassenr[i]=1;
									if(instr.substring(4).trim().equals("COEUR"))
										klassenr[i]=2;
									if(instr.substring(4).trim().equals("KARO"))
										klassenr[i]=3;
								}
							}
							String teststring="Name" + (i+1);
							index = instr.indexOf(teststring);
							if(index<0){
								teststring="P" + (i+1);
								index = instr.indexOf(teststring);
							}
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									namen[i][0]=instr.substring(index+teststring.length()+2).trim();
									if(klassenr[i]==-1)
										klassenr[i]=1;
								}
								if(teststr2.equals("2")|| teststr2.equals("b"))
									namen[i][1]=instr.substring(index+teststring.length()+2).trim();
							}
							teststring="MNr" + (i+1);
							index = instr.indexOf("MNr" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									try{
										teststr2=instr.substring(index+teststring.length()+2).trim();
										if(teststr2.length()>0)
											dbvnr[i][0]=Integer.parseInt(teststr2);
									}catch(Exception e){}
								}
								if(teststr2.equals("2")|| teststr2.equals("b")){
									try{
										teststr2=instr.substring(index+teststring.length()+2).trim();
										if(teststr2.length()>0)
											dbvnr[i][1]=Integer.parseInt(teststr2);
									}catch(Exception e){}
								}
							}
							teststring="anrede" + (i+1);
							index = instr.indexOf("anrede" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a")){
									anrede[i][0]="Frau";
									if("1".equals(instr.substring(index+teststring.length()+2).trim()))
											anrede[i][0]="Herr";
								}
								if(teststr2.equals("2")|| teststr2.equals("b")){
									anrede[i][1]="Frau";
									if(instr.substring(index+teststring.length()+2).trim().equals("1"))
										anrede[i][1]="Herr";
								}
							}
							teststring="Vorname" + (i+1);
							index = instr.indexOf("Vorname" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if(teststr2.equals("1") || teststr2.equals("a"))
									vornamen[i][0]=instr.substring(index+teststring.length()+2).trim();
								if(teststr2.equals("2")|| teststr2.equals("b"))
									vornamen[i][1]=instr.substring(index+teststring.length()+2).trim();
							}
							teststring="showname" + (i+1);
							index = instr.indexOf("showname" + (i+1));
							if(index>=0){
								String teststr2=instr.substring(index+teststring.length(),index+teststring.length()+1);
								if((teststr2.equals("1") || teststr2.equals("a"))&&
										instr.substring(index+teststring.length()+2).trim().equals("1"))
									bemerkungen[i]+="[A1][S1]";
								if((teststr2.equals("2")|| teststr2.equals("b"))&&
										instr.substring(index+teststring.length()+2).trim().equals("1"))
									bemerkungen[i]+="[A2][S2]";
							}
							teststring="abmeld" + (i+1);
							index = instr.indexOf("abmeld" + (i+1));
							if(index>=0 && instr.substring(8).trim().equals("true"))
								bemerkungen[i] = "ABMELDUNG";
							index = instr.indexOf("meld:");
							if(index>=0)
								rueck = new Boolean(instr.substring(5).trim());
							index = instr.indexOf("Turnier:");
							if(index>=0)
								turniernam = instr.substring(8).trim();
							index = instr.indexOf("Kennung:");
							if(index>=0)
								turkenn = instr.substring(8).trim();
							index = instr.indexOf("Club:");
							if(index>=0)
								turkenn2 = instr.substring(5).trim();
						}
						
	  					}catch(Exception e){}
						instr=input.readLine();
					} while(instr!=null);
					input.close();
					boolean uebernommen=false;
					boolean uebernommen1 = false;
					
					
					Vector[] dbvnummern=new Vector[turnier.maxKlasse+1];
					for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++){
						dbvnummern[i]=new Vector();
			              KlasseNeu3 kl=klasse.elementAt(i-turnier.minKlasse);
	            			for(int j=0;j<kl.namen.size();j++){
	            				Vector h=(Vector)kl.namen.elementAt(j);
	            				for(int k=1;k<h.size();k++){
	            					NameListeNeu2 nh=(NameListeNeu2)h.elementAt(k);
	            					if(nh.dbvnr[0].length()>0&&!nh.dbvnr[0].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[0]);
	            					if(nh.dbvnr[1].length()>0&&!nh.dbvnr[1].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[1]);
	            					if(nh.dbvnr[2].length()>0&&!nh.dbvnr[2].equals("0"))
	            						dbvnummern[i].add(nh.dbvnr[2]);
	            				}
	            			}
					}

					if((turkenn.equals(testnam)|| turniernam.equals(testnam)) && turkenn2.equals(testnam2)){
        		  for(int i=0;i<5;i++){
       				uebernommen=false;
	        		  if(namen[i][0]!=null&&namen[i][0].length()>0){
	        			  if(klassenr[i]>=turnier.minKlasse && klassenr[i]<=turnier.maxKlasse){
	        				  if(klassenr[i]-turnier.minKlasse<klasse.size()){
			              KlasseNeu3 kl=klasse.elementAt(klassenr[i]-turnier.minKlasse);
	            			for(int j=0;j<kl.namen.size();j++){
	            				Vector h=(Vector)kl.namen.elementAt(j);
	            				for(int k=1;k<h.size();k++){
	            					NameListeNeu2 nh=(NameListeNeu2)h.elementAt(k);
	            					if(nh.spielername[0].length()==0&&nh.spielername[1].length()==0){
	            						if(vornamen[i][0]!=null)
	            							nh.spielername[0]=vornamen[i][0] + " " + namen[i][0];
	            						else if(anrede[i][0]!=null){
	            							nh.spielername[0]=anrede[i][0] + " " + namen[i][0];
	            						}
	            						else
	              						nh.spielername[0]=namen[i][0];
	            						nh.spielername[0]=nh.spielername[0].trim();
			            				if(dbvnr[i][0]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][0]+"")){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][0]+"");
			            					nh.dbvnr[0]=dbvnr[i][0]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[0]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][0].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[0]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
	            						if(namen[i][1]!=null){
	            							if(vornamen[i][1]!=null)
	            								nh.spielername[1]=vornamen[i][1] + " " +namen[i][1];
	            							else if(anrede[i][1]!=null)
	            								nh.spielername[1]=anrede[i][1] + " " +namen[i][1];
	            							else
	              							nh.spielername[1]=namen[i][1];
	            							nh.spielername[1]=nh.spielername[1].trim();
				            				if(dbvnr[i][1]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][1]+"")){
				            					dbvnummern[klassenr[i]].add(dbvnr[i][1]+"");
				            					nh.dbvnr[1]=dbvnr[i][1]+"";
				            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[1]);
					            				if(indexd>=0){
					            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
					            					if(namen[i][1].trim().equals(adn.name))
					            					{
					            						int testi=0;
						            					if(adn.cpsammler)
						            						testi=1;
						            					if(adn.aufstieg)
						            						testi|=2;
						            					nh.index[1]=(adn.index*10+adn.status)*10+testi;
					            					}
					            				}
				            				}

	            						}
	            						nh.bemerkungen=bemerkungen[i];
	            						if(bemerkungen[i].equals("ABMELDUNG"))
	            							anznamenneu[1]++;
	            						uebernommen=true;
	            						Object[] ob=new Object[6];
	            						ob[0]=new Integer(klassenr[i]);
	            						ob[1]=nh.spielername[0];
	            						if(namen[i][1]!=null){
	            							ob[2]=nh.spielername[1];
		            						ob[4]=new Integer(dbvnr[i][1]);
	            						}
	            							ob[3]=new Integer(nh.nummer);
	            							ob[5]=new Integer(dbvnr[i][0]);
	            						namvec.add(ob);
	            						namvec2.add(ob);
	            						k=h.size();j=kl.namen.size()+1;
	            						anznamenneu[0]++;
	            					}

	            				}
	            			}
	            			if(!uebernommen){
	            				NameListeNeu2 nh=new NameListeNeu2(2);
							  if(vornamen[i][0]!=null)
								nh.spielername[0]=vornamen[i][0] + " " +namen[i][0];
							  else if(anrede[i][0]!=null)
								nh.spielername[0]=anrede[i][0] + " " +namen[i][0];
							  else
								nh.spielername[0]=namen[i][0];
							nh.spielername[0]=nh.spielername[0].trim();
								  if(namen[i][1]!=null){
									if(vornamen[i][1]!=null)
										nh.spielername[1]=vornamen[i][1] + " " +namen[i][1];
									else if(anrede[i][1]!=null)
										nh.spielername[1]=anrede[i][1] + " " +namen[i][1];
									else
										nh.spielername[1]=namen[i][1];
								  }
								  nh.spielername[1]=nh.spielername[1].trim();
								  nh.dbvnr[0]="";nh.dbvnr[1]="";
	            				if(kl.namen.size()==0){
	            					kl.namen.add(new Vector());
	            					((Vector)kl.namen.elementAt(0)).add(new NameListeNeu2(2));
	            				}
	            				nh.nummer=((Vector)kl.namen.elementAt(0)).size();
			            				if(dbvnr[i][0]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][0]+"") && bemerkungen[i].indexOf("ABMELDUNG")<0){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][0]+"");
			            					nh.dbvnr[0]=dbvnr[i][0]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[0]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][0].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[0]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
			            				if(dbvnr[i][1]!=0 && !dbvnummern[klassenr[i]].contains(dbvnr[i][1]+"")&& bemerkungen[i].indexOf("ABMELDUNG")<0){
			            					dbvnummern[klassenr[i]].add(dbvnr[i][1]+"");
			            					nh.dbvnr[1]=dbvnr[i][1]+"";
			            					int indexd=adrlst.mnummer.indexOf(nh.dbvnr[1]);
				            				if(indexd>=0){
				            					Adressenneu2 adn=(Adressenneu2)adrlst.namen.elementAt(indexd);
				            					if(namen[i][1].trim().equals(adn.name))
				            					{
				            						int testi=0;
					            					if(adn.cpsammler)
					            						testi=1;
					            					if(adn.aufstieg)
					            						testi|=2;
					            					nh.index[1]=(adn.index*10+adn.status)*10+testi;
				            					}
				            				}
			            				}
	            					  
	            					nh.bemerkungen=bemerkungen[i];
	            					if(bemerkungen[i].indexOf("ABMELDUNG")>=0)
	            							anznamenneu[1]++;
	            							((Vector)kl.namen.elementAt(0)).add(nh);
	      	            			Object[] ob=new Object[8];
		            				ob[0]=new Integer(klassenr[i]);
		            				ob[1]=nh.spielername[0];
		            				if(namen[i][1]!=null){
		            					ob[2]=nh.spielername[1];
		            					ob[5]=new Integer(dbvnr[i][1]);
		            				}
		            				ob[3]=new Integer(nh.nummer);
		            				ob[4]=new Integer(dbvnr[i][0]);
		            				namvec.add(ob);
		            				namvec2.add(ob);
		            				uebernommen=true;
		            				anznamenneu[0]++;
	      	            		}
	            			uebernommen1=uebernommen;
	            			if(uebernommen)
	            				dirty[klassenr[i]]=true;
	        				  }
	        				  else
	        					  error=1;
	        			  }
	        			  else
	        				  error=2;
	        		  }
        		  }
        		  if(uebernommen1){
              			me[ii].setFlag(Flags.Flag.DELETED, true);

        			  if(rueck && email.length()>0)
        				  sendbestaetigung(email,namvec2,false);
        			  namenbmdirty = true;
        		  }
					}
              }catch(Exception e){}
          }
          }
          folder.close(true);
          store.close();
      }
      catch (Exception ex) {
      }
	return null;
    }

      /*
       * Executed in event dispatching thread
       */
      @Override
      public void done()
      {
        String meldung = "";
        Date jetzt = new Date();
        // Produces for example "7.3.  9:05", with day and month unpadded.
        SimpleDateFormat df = new SimpleDateFormat("d.M.  H:mm");
        if (anznamenneu[0] == 0)
          meldung = "<html>" + df.format(jetzt) + " Uhr: <br>Keine E-Mail An- oder Abmeldungen</html>";
        else
          {
            // anznamenneu[0] counts all changes and anznamenneu[1] the withdrawals, so
            // registrations are the difference. For example, 5 and 2 give "3 Anmeldungen und 2
            // Abmeldungen".
            meldung = "<html>" + df.format(jetzt) + " Uhr: <br>" + (anznamenneu[0] - anznamenneu[1]) + " Anmeldungen ";
            if (anznamenneu[1] > 0)
              {
                meldung += ("<br>und " + anznamenneu[1] + " Abmeldungen ");
                namenmodust[2] = true; // Namenmodus "neu" für diese Runde hinzufügen
                // namenmodust[3] makes this reset happen once. Later passes with further
                // withdrawals keep whatever name modes are set by then and do not reload the
                // defaults from mer.
                if (!namenmodust[3])
                  {
                    setinternational = false;
                    namenmodust[1] = mer.namenmodus1;
                    namenmodust[0] = mer.namenmodus0;
                    namenmodust[4] = false;
                    namenmodust[5] = false;
                    namenmodust[3] = true; // Namenmodus für diese Runde hinzufügen
                  }
              }
            meldung += "</html>";
          }
        anzeige.setText(meldung);
      }

}

    public boolean sendbestaetigung(String em, Vector namvec, boolean test)
      {
        Vector<String> filevector = new Vector<>();
        String betreff = "Anmeldebestätigung: "+turnier.name, host = mer.host2, from = mer.user0 + " <" + mer.user2 + ">";
        // PopupAuthenticator reads these fields, so they must be set before the session is
        // created.
        username = mer.username2;
        password = mer.password2;
        boolean spaaus1 = mer.spaaus1;
        // The value read from mer is overridden, so SMTP authentication is always requested.
        spaaus1 = true;
        Vector gesendet = new Vector();
        // Gesendete Mails lesen
        try (FileInputStream iofile = new FileInputStream(mer.home + "/email/send.mail"))
          {
            ObjectInputStream in = new ObjectInputStream(iofile);
            gesendet = (Vector) in.readObject();
            in.close();
          }
        catch (Exception e)
          {
          }
        Object mailob[] = new Object[9];
        // mailob[0]: Datum als Objekt Date
        // mailob[1]: Betreff
        // mailob[2]: Array von Strings mit den Adressen
        // mailob[3]: Array von Strings mit den CC-Adressen (leer)
        // mailob[4]: Array von Strings mit den BCC-Adressen (leer)
        // mailob[5]: Zweiter Betreff
        // mailob[6]: E-Mail-Text
        // mailob[7]: Vector filevector mit den Anhängen (filenames)
        // mailob[8]: Absender (from)
        try
          {
            // These settings go into the JVM-wide system properties. A session of its own, as the
            // shared default session would keep the first caller's authenticator. The host is still
            // passed explicitly to connect().
            Properties props = System.getProperties();
            props.put("mail.smtp.host", host);
            props.put("mail.smtp.auth", spaaus1 + "");
            Authenticator auth = new PopupAuthenticator();
            Session session = Session.getInstance(props, auth);
            MimeMessage message = new MimeMessage(session);
            String[] sta = new String[1];
            sta[0] = "de";
            message.setContentLanguage(sta);
            message.setFrom(new InternetAddress(from));

            message.addRecipient(Message.RecipientType.TO, new InternetAddress(em));
            message.addRecipient(Message.RecipientType.BCC, new InternetAddress("kopie@veranstalter.example"));
            String to[] = new String[1];
            to[0] = em;
            mailob[0] = new Date();
            mailob[1] = "Anmeldebestätigung";
            mailob[8] = from;
            mailob[2] = to;
            // The CC and BCC slots share one empty array.
            to = new String[0];
            mailob[3] = to;
            mailob[4] = to;

            message.setSubject(betreff);
            MimeBodyPart mesbody = new MimeBodyPart();
            MimeMultipart multi = new MimeMultipart();

            String bodytext = "Hiermit bestätige ich ihre Anmeldung \n\nTurnier: " + turnier.name + " am " + datumstring + "\n ";
            if(turnier.art.equals("Individual"))
              if(namvec.size()>1)
                bodytext +="\n für die folgenden SpielerInnen:\n \n";
              else
                bodytext +="\n für den/die folgende SpielerIn:\n \n";
            else
              if(namvec.size()>1)
                bodytext +="\n für die folgenden Paare:\n \n";
              else
                bodytext +="\n für das folgende Paar:\n \n";
            // Index 0 is the qualification. Class i maps to klasse position i - minKlasse; with
            // minKlasse 1, class 3 is klasse.elementAt(2).
            String klnam[] = new String[turnier.maxKlasse + 1];
            klnam[0] = "Qualifikation";
            for (int i = 1; i <= turnier.maxKlasse; i++)
              klnam[i] = klasse.elementAt(i - turnier.minKlasse).bezeichnung;
            Object ob[];
            // Each entry is an Object[] holding the class number (Integer) at 0, the first name at
            // 1 and, for pair events, the partner at 2.
            for (int i = 0; i < namvec.size(); i++)
              {
                ob = (Object[]) namvec.elementAt(i);
                // A class heading is written only when there is no qualification class and more
                // than one class.
                if (turnier.minKlasse > 0 && turnier.maxKlasse > 1)
                  bodytext += ("Klasse " + klnam[(Integer) ob[0]] + " \n");
                bodytext += ("    " + ob[1]);
                if(!turnier.art.equals("Individual"))
                  bodytext += " - " + ob[2];
                bodytext += "\n";
              }
            bodytext += "\n\n";
            if (turnier.maxKlasse > 1)
              {
                bodytext += ("\n Diese Mail wurde automatisch erzeugt, der Veranstalter behält sich die endgültige Klasseneinteilung vor.\n");
                bodytext += (" Bei Umsetzungen werden Sie jedoch auf jeden Fall rechtzeitig vor dem Turnier benachrichtigt.\n");
              }
            bodytext += "\n\n Anmeldebestätigung Merlin Version " + mer.versiona + "." + mer.versionb + mer.versionc + "\n";
            bodytext += "\n Mit freundlichen Grüßen\n " + mer.lizenz + "\n (" + turnier.veranstalter + ")\n";
            mesbody.setText(bodytext, "iso-8859-1");
            multi.addBodyPart(mesbody);
            mailob[5] = betreff;
            mailob[6] = bodytext;
            mailob[7] = filevector;
            // filevector is never filled here, so the mail carries only the text part.
            for (int i = 0; i < filevector.size(); i++)
              {
                String filename = filevector.elementAt(i);
                mesbody = new MimeBodyPart();
                DataSource source = new FileDataSource(filename);
                mesbody.setDataHandler(new DataHandler(source));
                mesbody.setFileName(new File(filename).getName());
                multi.addBodyPart(mesbody);
              }
            message.setContent(multi);
            Transport transport = session.getTransport("smtp");
            System.out.println("Host: " + host + " user: " + username + " request: " + spaaus1);
            transport.connect(host, username, password);
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
          }
        catch (Exception e)
          {
            JOptionPane.showInternalMessageDialog(this, "E-Mail konnte nicht versendet werden:\n " + e.getMessage(), "Merlin - Fehler", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        // In test mode the mail is sent but not added to the history in send.mail.
        if (!test)
        try
          {
            gesendet.add(mailob);
            FileOutputStream iofile = new FileOutputStream(mer.home + "/email/send.mail");
            ObjectOutputStream out = new ObjectOutputStream(iofile);
            out.writeObject(gesendet);
            out.close();
          }
        catch (Exception e)
          {
          }

        return true;
      }

    @Override
    public void dplus()
      {
        if (aktDurchgang < aktklasse.durchgaenge)
          {
            // An open warning window belongs to the current round, so it is closed before
            // switching.
            if(bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktDurchgang++;
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            bisboard = 0;
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            System.out.println("BridgeScorer aktiv: " + bsactiv);
            if (bsactiv)
              {
                String saveevent = "";
                // The folder name carries the round as a "_Dg_<n>" suffix. "Event_Dg_2" becomes
                // "Event_Dg_3", and "Event" becomes "Event_Dg_3".
                if(mer.eventordner.indexOf("_Dg_")>0)
                  mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                else
                  mer.eventordner += "_Dg_"+aktDurchgang;
                if (!new File(mer.eventordner).exists())
                  {
                    new File(mer.eventordner).mkdir();
                    new File(mer.eventordner+"/DATA").mkdir();
                    new File(mer.eventordner+"/DUMP").mkdir();
                  }
                try
                  {
                    // merlin.info stores the tournament file name written with writeUTF, tying the
                    // event folder to one tournament file. A new folder gets the current name, and
                    // a different name is replaced only if the user agrees.
                    File bosf = new File(mer.eventordner+"/DATA/merlin.info");
                    if (bosf.exists())
                      {
                        FileInputStream filein = new FileInputStream(bosf);
                        DataInputStream in = new DataInputStream(filein);
                        saveevent = in.readUTF();
                        filein.close();
                        System.out.println("Soll: " + saveevent + " IST: " + dateiname);
                        if(!saveevent.equals(dateiname))
                          {
                            int reti = JOptionPane.showConfirmDialog(null, "Diesem Event ist schon eine andere Turnierdatei (" + saveevent + ") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            if (reti == JOptionPane.YES_OPTION)
                              {
                                FileOutputStream fileout = new FileOutputStream(bosf);
                                DataOutputStream out = new DataOutputStream(fileout);
                                out.writeUTF(dateiname);
                                fileout.close();
                                saveevent = dateiname;
                                // Prüfen, ob die gespeicherten Verteilungen gelöscht werden sollen
                                if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").exists())
                                  {
                                    int reti2 = JOptionPane.showConfirmDialog(null, "Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (reti2 == JOptionPane.YES_OPTION)
                                      {
                                        new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").delete();
                                        if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").exists())
                                          new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").delete();
                                      }
                                  }
                              }

                          }
                      }
                    else
                      {
                        FileOutputStream fileout = new FileOutputStream(bosf);
                        DataOutputStream out = new DataOutputStream(fileout);
                        out.writeUTF(dateiname);
                        fileout.close();
                        saveevent = dateiname;
                      }

                  }
                catch (IOException e)
                  {
                  }
                // Hands are generated only when the folder is bound to this file, the round has a
                // hand file and no #1.dlm exists yet, so existing deals are never overwritten.
                if (saveevent.equals(dateiname) && !aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
                // Remembers the event folder used for this round.
                eventordner[aktDurchgang] = mer.eventordner;
              }
          }
      }

    @Override
    public void dminus()
      {
        // Rounds start at 1, so there is no step below round 1.
        if (aktDurchgang > 1)
          {
            if(bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktDurchgang--;
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            bisboard = 0;
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            if (bsactiv)
              {
                if(mer.eventordner.indexOf("_Dg_")>0)
                  mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                else
                  mer.eventordner += "_Dg_"+aktDurchgang;
                // Falls die Hände nicht gespeichert sind, jetzt automatisch neu basteln
                if (!aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
              }
          }
      }

    @Override
    public void kplus()
      {
        String saveevent = "";
        if (aktKlasse < turnier.maxKlasse)
          {
            // The warning window is closed here only when leaving the qualification. Below, it is
            // closed again if the round has to be capped.
            if(aktKlasse==0 && bm!=null && bm.warnfr != null)
                bm.warnfr.doDefaultCloseAction();
            aktKlasse++;
            aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
            // ggf. fehlende Einträge im dummyvector ergänzen
            for (int i = aktklasse.dummyvector.size(); i < 2; i++)
              {
                aktklasse.dummyvector.add(new Integer(0));
                dirty[i] = true;
              }
            for (int i = aktklasse.dummyvector.size(); i < 3; i++)
              {
                aktklasse.dummyvector.add(new Boolean(false));
                dirty[i] = true;
              }
            for (int i = aktklasse.dummyvector.size(); i < 4; i++)
              {
                aktklasse.dummyvector.add(new Vector());
                dirty[i] = true;
              }
            // A class may have fewer rounds than the one being shown, so the round is capped at
            // this class's last round. Any open warning for the old round is closed first.
            if (aktDurchgang > aktklasse.durchgaenge)
              {
                if(bm!=null && bm.warnfr != null)
                    bm.warnfr.doDefaultCloseAction();
                aktDurchgang = aktklasse.durchgaenge;
              }
            aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
            if (bsactiv && aktKlasse == 1) // Bei Übergang von der Qualifikation: Eventordner aktualisieren
              {
                // Entering class 1 leaves the qualification, so every "_Q" in the folder name is
                // removed. With several rounds the name gets "_Dg_<round>"; with a single round
                // any existing "_Dg_" suffix is cut off.
                mer.eventordner = mer.eventordner.replaceAll("_Q","");
                if (aktklasse.durchgaenge > 1)
                  {
                    if(mer.eventordner.indexOf("_Dg_")>0)
                        mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
                    else
                        mer.eventordner += "_Dg_"+aktDurchgang;
                  }
                else if (mer.eventordner.indexOf("_Dg_") > 0)
                  {
                    mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"));
                  }
                  // The folder for the new name is created together with its DATA and DUMP
                  // subfolders if it does not exist.
                  if (!new File(mer.eventordner).exists())
                    {
                      new File(mer.eventordner).mkdir();
                      new File(mer.eventordner+"/DATA").mkdir();
                      new File(mer.eventordner+"/DUMP").mkdir();
                    }
                try
                  {
                    File bosf = new File(mer.eventordner+"/DATA/merlin.info");
                    if (bosf.exists())
                      {
                        FileInputStream filein = new FileInputStream(bosf);
                        DataInputStream in = new DataInputStream(filein);
                        saveevent = in.readUTF();
                        filein.close();
                        System.out.println("Soll: " + saveevent + " IST: " + dateiname);
                        if(!saveevent.equals(dateiname))
                          {
                            int reti = JOptionPane.showConfirmDialog(null, "Diesem Event ist schon eine andere Turnierdatei (" + saveevent + ") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            if (reti == JOptionPane.YES_OPTION)
                              {
                                FileOutputStream fileout = new FileOutputStream(bosf);
                                DataOutputStream out = new DataOutputStream(fileout);
                                out.writeUTF(dateiname);
                                fileout.close();
                                saveevent = dateiname;
                                // Prüfen, ob die gespeicherten Verteilungen gelöscht werden sollen
                                if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").exists())
                                  {
                                    int reti2 = JOptionPane.showConfirmDialog(null, "Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                    if (reti2 == JOptionPane.YES_OPTION)
                                      {
                                        new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm").delete();
                                        if (new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").exists())
                                          new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.kbl").delete();
                                      }
                                  }
                              }

                          }
                      }
                    else
                      {
                        FileOutputStream fileout = new FileOutputStream(bosf);
                        DataOutputStream out = new DataOutputStream(fileout);
                        out.writeUTF(dateiname);
                        fileout.close();
                        saveevent = dateiname;
                      }

                  }
                catch (IOException e)
                  {
                  }

                // Falls die Hände nicht gespeichert sind, jetzt automatisch neu basteln
                if (!aktpaardurchgang.handdatei.isEmpty()
                        && !(new File(mer.eventordner + "/DATA/" + new File(mer.eventordner).getName() + "#1.dlm")).exists())
                  {
                    HandGenerator hg = new HandGenerator(this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(),
                            aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
                    hg.handordner = mer.eventordner + "/DATA/";
                    hg.printdlm(new File(mer.eventordner).getName() + "#1");
                  }
                eventordner[aktDurchgang] = mer.eventordner;

              }
            // The menu shows the class name only when there is more than one class.
            if (turnier.maxKlasse>1) ergebnismenu.setText("Ergebnislisten (" + aktklasse.bezeichnung + ")");
            bisboard = 0;
            // The padding loops above fill dummyvector only up to four entries, so a class
            // without slot 4 keeps the previous bmordner.
            if (aktklasse.dummyvector.size()>4) bmordner = (String) aktklasse.dummyvector.elementAt(4);
            if(vk != null) vk.changeklasse();
            buttonstatus();
            textstatus();
            setstatusfensterkopf();
            if (spsok)
              {
                getsdsstatus();
              }
          }
        System.out.println("DummySize: " + aktklasse.dummyvector.size());
      }

    @Override
    public void kminus()
	{
		String saveevent="";
		// Moves to the previous class. The klasse vector is offset by minKlasse, so class 0 (the
		// qualification) only exists when minKlasse is 0.
		if(aktKlasse>turnier.minKlasse)
		{
			// Leaving class 1 closes the open warning window of bm before the switch.
			if(aktKlasse==1){if(bm!=null){if(bm.warnfr!=null){bm.warnfr.doDefaultCloseAction();}}}
			aktKlasse--;
			aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);
			// Pads dummyvector so that index 0 and 1 hold Integers, index 2 a Boolean and index 3
			// a Vector. menustatus casts index 2 to Boolean, so that slot must keep this type.
			for(int i=aktklasse.dummyvector.size();i<2;i++)
			{
				aktklasse.dummyvector.add(new Integer(0));
				dirty[i]=true;
			}
			for(int i=aktklasse.dummyvector.size();i<3;i++)
			{
				aktklasse.dummyvector.add(new Boolean(false));
				dirty[i]=true;
			}
			for(int i=aktklasse.dummyvector.size();i<4;i++)
			{
				aktklasse.dummyvector.add(new Vector());
				dirty[i]=true;
			}
			// Clamps the round to the number of rounds of the new class. For classes other than 0,
			// an open warning window is also closed, because it belongs to a round that no longer
			// exists there.
			if(aktKlasse==0)
			{
				if(aktDurchgang>aktklasse.durchgaenge){aktDurchgang=aktklasse.durchgaenge;}
			}
			else
			{
				if(aktDurchgang>aktklasse.durchgaenge)
				{
					if(bm!=null){if(bm.warnfr!=null){bm.warnfr.doDefaultCloseAction();}}
					aktDurchgang=aktklasse.durchgaenge;
				}
			}
			aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
			// For the qualification class with scoring active, the event folder name gets a "_Q"
			// tag and a "_Dg_<round>" suffix. For example, "Event" with 2 rounds in round 2
			// becomes "Event_Q_Dg_2". With one round, any "_Dg_" suffix is removed. indexOf(...)>0
			// ignores a match at position 0.
			if(bsactiv&&aktKlasse==0)
			{
				//Eventordner je nach vorhandener Event-Verzeichnisstruktur anpassen:
				if(mer.eventordner.indexOf("_Q")<0){if(mer.eventordner.indexOf("_Dg")>0){mer.eventordner=mer.eventordner.replaceAll("_Dg","_Q_Dg");}else{mer.eventordner+="_Q";}}
				if(aktklasse.durchgaenge>1)
				{
					if(mer.eventordner.indexOf("_Dg_")>0){mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;}else{mer.eventordner+="_Dg_"+aktDurchgang;}
				}
				else
				{
					if(mer.eventordner.indexOf("_Dg_")>0){mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"));}
				}
				if(!(new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try
				{
					// merlin.info holds the name of the tournament file this event folder belongs
					// to, written with writeUTF.
					File bosf=new File(mer.eventordner+"/DATA/merlin.info");
					if(bosf.exists())
					{
						FileInputStream filein=new FileInputStream(bosf);
						DataInputStream in=new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();
						if(!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?","Merlin - Warnung",javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.WARNING_MESSAGE);
							// Only on YES_OPTION is the folder reassigned and the stored
							// deal files offered for deletion.
							if(reti==JOptionPane.YES_OPTION)
							{
								FileOutputStream fileout=new FileOutputStream(bosf);
								DataOutputStream out=new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								//korrekte dlm-Dateien prüfen:
								if((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists())
								{
									int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)","Merlin - Frage",javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE);
									if(reti2==JOptionPane.YES_OPTION)
									{
										(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).delete();
										if((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).exists())
										{
											(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).delete();
										}
									}
								}
							}
						}
					}
					else
					{
						FileOutputStream fileout=new FileOutputStream(bosf);
						DataOutputStream out=new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				}catch(IOException ee){}
				// The deal file #1.dlm is only generated when this round has a hand file and the
				// .dlm is missing. It is never overwritten here.
				if(!aktpaardurchgang.handdatei.isEmpty())
				{
					//Datei nicht vorhanden, also unbedingt neu erzeugen:
					if(!((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists()))
					{
						HandGenerator hg=new HandGenerator(this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),aktpaardurchgang.minboard,false,aktDurchgang,aktKlasse);
						hg.handordner=mer.eventordner+"/DATA/";
						hg.printdlm((new File(mer.eventordner)).getName()+"#1");
					}
				}
				// Remembers the folder per round, so the adjusted name is kept for this round.
				eventordner[aktDurchgang]=mer.eventordner;

			}
			// Anzeige der aktuellen Klasse anpassen
			if(turnier.maxKlasse>1){ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");}
			// bisboard is reset on every class change.
			bisboard=0;
			if (aktklasse.dummyvector.size()>4) bmordner=(String)aktklasse.dummyvector.elementAt(4);
			if(vk!=null){vk.changeklasse();}
			buttonstatus();
			textstatus();
			setstatusfensterkopf();
			if(spsok){getsdsstatus();}
		}
		// This print runs even when the class did not change.
		System.out.println("DummySize: "+aktklasse.dummyvector.size());
	}

    /**
     * Computes three board counters from the first Boardzettelanschrift of each board. They all
     * stay at their start values when movestat is false.
     */
    public void getbarometerstatus()
    {
        // barometerstatus is the number of leading boards whose erg1 equals board.size() minus
        // west, in the range 0..number of boards. The loop stops on the last board without
        // counting it, so the check after it adds one when that board also matches. For example,
        // with 3 boards and only the first two matching, the result is 2; with all three matching,
        // it is 3.
        int bnr = 0;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg1 == board.size() - boardan.west && bnr < anzboards - 1)
				{
					bnr++;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg1 == board.size() - boardan.west) bnr++;
			}
        }
        barometerstatus = bnr;
        // barometerstatus2 is the index of the last board with erg1 not 0, or -1 when there is
        // none. It is also -1 for an empty board list.
        bnr = aktpaardurchgang.boards.size() - 1;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg1 == 0 && bnr > 0)
				{
					bnr--;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg1 == 0) bnr--;
			}
        }
        barometerstatus2 = bnr;
        // barometerstatus3 is the number of leading boards with erg2 above 0, counted the same way
        // as the first counter.
        bnr = 0;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg2 > 0 && bnr < anzboards -1)
				{
					bnr++;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg2 > 0) bnr++;
			}
        }
        barometerstatus3 = bnr;
    }

	@Override
	public void menustatus()
	{
		getbarometerstatus();
		// b, c and d start false for class 0. The loops cover classes 1..maxKlasse only, so class
		// 0 never takes part.
		boolean b=true;//alle klassen
		boolean c=true;
		boolean d=true;
		if(aktKlasse==0){b=false;c=false;d=false;}
		// b is true only if every class has cpstat set.
		for(int i=1;i<=turnier.maxKlasse;i++){b=b&&((Klasse)klasse.elementAt(i-turnier.minKlasse)).cpstat;}
		for(int i=1;i<=turnier.maxKlasse;i++)
		{
			// c is true only if the last round of every class has listestat set. d checks the same
			// but only while index 2 of the current class's dummyvector is true; otherwise d stays
			// true.
			c=c&&((PaarDurchgangNeu5)((Klasse)klasse.elementAt(i-turnier.minKlasse)).paardurchgang.lastElement()).listestat;
			if((Boolean)aktklasse.dummyvector.elementAt(2))
			{
				d=d&&((PaarDurchgangNeu5)((Klasse)klasse.elementAt(i-turnier.minKlasse)).paardurchgang.lastElement()).listestat;
			}
		}
		rundergtt.setEnabled(c);
		runderg2tt.setEnabled(c);
		htmlergtt.setEnabled(c);
		cpuebertt.setEnabled(turnier.cpListe&&b);
		cpueber2tt.setEnabled(turnier.cpListe&&b);
		cpueber3tt.setEnabled(b);
		grund5tt.setSelected(aktklasse.sortierung.equals("1-Linie"));
		grund6tt.setSelected(aktklasse.sortierung.equals("2-Linien"));
		serieaustt.setEnabled(aktklasse.serie);
		seriett.setEnabled(aktklasse.serie&&aktpaardurchgang.listestat);
		cptt.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat&&aktKlasse!=0);
		textergtt.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat);
		cpergtt.setEnabled(aktklasse.cpstat);
		cperg2tt.setEnabled(aktklasse.cpstat);
		ergebnismenu.setEnabled(aktpaardurchgang.listestat);
		ergtt.setEnabled(aktpaardurchgang.movestat);
		erg2tt.setEnabled(aktpaardurchgang.movestat);
		straftt.setEnabled(aktpaardurchgang.movestat);
		boardshifttt.setEnabled(aktpaardurchgang.movestat);
		mptt.setEnabled(aktpaardurchgang.scoreeinstat);
		// In the Swiss movement this overrides the mptt setting above. Results can only be
		// calculated after whole rounds are complete. For example, with 4 boards per round, 8
		// complete boards enable it and 6 do not.
		if(!individual&&aktpaardurchgang.movestat)// barometer schweiz
		{
			if(aktpaardurchgang.movesystem==1)
			{
				int help=barometerstatus%(((MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(0)).boards);
				mptt.setEnabled(barometerstatus>0&&help==0);
				schweiz=true;
				ergebnisberechnen.setEnabled(barometerstatus>0&&help==0);
			}
		}
		// In the Polish movement a step is anzboards*5 boards. For example, with anzboards 3, it
		// takes 15, 30, … complete boards.
		if(!individual&&aktpaardurchgang.movestat&&aktpaardurchgang.movesystem==2)//polish
		{
			int help=barometerstatus%(((PolishMovegrunddaten)aktpaardurchgang.movements.elementAt(0)).anzboards*5);
			mptt.setEnabled(barometerstatus>0&&help==0);
			schweiz=true;
			ergebnisberechnen.setEnabled(barometerstatus>0&&help==0);
		}
		mpzwischentt.setEnabled(aktpaardurchgang.anzrundeneinmin>2);
		butlertt.setEnabled(aktpaardurchgang.scoreeinstat);
		impstt.setEnabled(aktpaardurchgang.scoreeinstat);
		gesamttt.setEnabled(aktpaardurchgang.scoreeinstat&&aktklasse.sortierung.equals("2-Linien"));
		// Only for the first event of a series. For example, serienr 201 gives 201%100==1.
		aufabtt.setEnabled(aktklasse.serie&&(aktklasse.serienr%100==1)&&c);
		seriegt.setEnabled((Boolean)aktklasse.dummyvector.elementAt(2)&&d);
		carrytt.setEnabled(aktKlasse>0&&turnier.minKlasse==0);
		simultan.setEnabled(aktpaardurchgang.scoreeinstat);
		ecatsitem.setEnabled(aktpaardurchgang.listestat&&aktklasse.durchgaenge==1&&aktklasse.namenstat&&turnier.maxKlasse==1);
		royreneitem.setEnabled((turnier.name.contains("Roy Rene")||turnier.name.contains("Roy René"))&&aktpaardurchgang.listestat&&aktklasse.durchgaenge==1&&aktklasse.namenstat&&turnier.maxKlasse==1);
		// Enabled once at least one board is complete or any board has a result.
		barometer.setEnabled(barometerstatus>0||barometerstatus2>=0);
		cpaustt.setEnabled(aktklasse.cpstat);
		boardstt.setEnabled(aktpaardurchgang.listestat);
		boards2tt.setEnabled(aktpaardurchgang.listestat);
		privattt.setEnabled(aktpaardurchgang.listestat);
		lktt.setEnabled(aktpaardurchgang.movestat);
		lk2tt.setEnabled(aktpaardurchgang.movestat&&turnier.art.equals("Individual")==false);
		tureintt.setEnabled(aktklasse.namen.size()>0);
		vugraphitem1.setEnabled(aktklasse.namen.size()>0);
		vugraphitem2.setEnabled(aktpaardurchgang.listestat);
		vugraphitem3.setEnabled(aktpaardurchgang.listestat);
		vugraphitem4.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat);
		tischbelegungtt.setEnabled(aktpaardurchgang.movestat);
		qualitt.setEnabled(aktKlasse==0&&(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat));
		kpt.setEnabled(aktKlasse<turnier.maxKlasse);
		kmt.setEnabled(aktKlasse>turnier.minKlasse);
		dpt.setEnabled(aktDurchgang<aktklasse.durchgaenge);
		dmt.setEnabled(aktDurchgang>1);
		bridgematemenuitem1.setEnabled(aktpaardurchgang.movestat);
		if(aktKlasse>0)
		{
			// Bridgemate file name: base name, "_" and the round number. Polish movements add
			// "_session_1", and spaces are removed. Items stay disabled until the .tab file
			// exists.
			String datnam=bridgematecontrolfilename+"_"+aktDurchgang;
			if(aktpaardurchgang.movesystem==2){datnam+="_session_1";}
			datnam=datnam.replaceAll(" ","");//replace white spaces
			bridgematemenuitem2.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem7.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem4.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem3.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem5.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem9.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem10.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem12.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists()&&aktpaardurchgang.boardnr!=0);
			bridgematemenuitem11.setEnabled((new File("bridgemate/database/"+datnam+".bws")).exists()&&(new File("bridgemate/data/"+datnam+".tab")).exists()&&scoresystem[aktDurchgang]==1);
			if(scoresystem[aktDurchgang]==2){bridgematemenuitem7.setText("\"BridgeScorer\" starten");}
			else{bridgematemenuitem7.setText("\"Bridgemate Control Software\" starten (ohne Server-Reset)");}
		}
		else
		{
			// Class 0 uses the "_quali" name and its own scoresystemq array. Spaces are not
			// removed here.
			bridgematemenuitem2.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem7.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem4.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem3.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem5.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem9.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem10.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem12.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists()&&aktpaardurchgang.boardnr!=0);
			bridgematemenuitem11.setEnabled((new File("bridgemate/database/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.bws")).exists()&&(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists()&&scoresystemq[aktDurchgang]==1);
			if(scoresystemq[aktDurchgang]==2){bridgematemenuitem7.setText("\"BridgeScorer\" starten");}
			else{bridgematemenuitem7.setText("\"Bridgemate Control Software\" starten (ohne Server-Reset)");}
		}
		pbnmenu.setEnabled(aktpaardurchgang.boardnr!=0&&aktpaardurchgang.scoreeinstat);
		// Both hand generator items need a board number other than 0.
		if(aktpaardurchgang.boardnr==0)
		{
			handgeneratortt3.setEnabled(false);
			handgeneratortt4.setEnabled(false);
		}
		else
		{
			handgeneratortt3.setEnabled(true);
			handgeneratortt4.setEnabled(true);
		}
	}
	
	@Override
	public void ergein(int mode)
	{
		if (aktpaardurchgang!=null)
		{
			Object sc;
			// scoreeinframe holds one Vector per class, each with one frame slot per round. Both
			// levels are padded first so that elementAt and setElementAt cannot go out of range.
			if (aktKlasse>=scoreeinframe.size())
				for (int i=scoreeinframe.size();i<=aktKlasse;i++)
					scoreeinframe.add(new Vector());
			Vector v=(Vector)scoreeinframe.elementAt(aktKlasse); 
			if (aktDurchgang>=v.size()) 
				for (int i=v.size();i<=aktDurchgang;i++)
					v.add(null);
			sc=v.elementAt(aktDurchgang);
			if (sc==null)
			{
				if (mode!=1)
					sc=new ScoreEingabe(this,!turnier.art.equals("Individual"),
						aktKlasse,aktDurchgang);
				else	
					sc=new ergeinbarometer(this,!turnier.art.equals("Individual"));
				
				v.setElementAt(sc,aktDurchgang); 
				desk.add((JInternalFrame)sc,6);
				// If setSelected is vetoed, the scroll pane does not get focus, but the frame
				// stays registered and visible.
				try {
					Dimension d2=((JInternalFrame)sc).getPreferredSize(),dt;
					dt=desk.getSize();
					// The frame is at most the desk size minus 20, and at most 40 wider than its
					// preferred width. For example, a 800x600 desk and a preferred size of 500x700
					// give 540x580.
					dt.width-=20;
					dt.height-=20;
					dt.height=Math.min(dt.height,d2.height);
					dt.width=Math.min(dt.width,d2.width+40);
					((JInternalFrame)sc).setPreferredSize(dt);
					((JInternalFrame)sc).pack();
      				((JInternalFrame)sc).setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					((JInternalFrame)sc).show();
      				((JInternalFrame)sc).setSelected(true);
					if (mode!=1)
						((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
					else
						((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}	
			else
			{
				if (((JInternalFrame)sc).isIcon())
				{
					try {
						((JInternalFrame)sc).setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				((JInternalFrame)sc).toFront();
				try {
					((JInternalFrame)sc).setSelected(true);
					// The type of the existing frame decides where focus goes, not the current
					// mode, because a round's frame is reused even when ergein is called with
					// another mode.
					if ((sc.getClass().getName()).equals("ScoreEingabe"))
						((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
					else
						((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}

	@Override
	public void strafein()
	{
		if (aktpaardurchgang!=null)
		{
			if (aktKlasse>=strafeinframe.size())
			for (int i=strafeinframe.size();i<=aktKlasse;i++)
				strafeinframe.add(null);
			if (strafeinframe.elementAt(aktKlasse)==null)
			{
				PaarAusgleichEin pausgl=new PaarAusgleichEin(this);
				strafeinframe.setElementAt(pausgl, aktKlasse);
				desk.add(pausgl,6);
				Dimension dt=new Dimension(),d2=new Dimension();
				d2=pausgl.getPreferredSize();
				dt=desk.getSize();
				dt.width-=20;
				dt.height-=20;
				// If the content is too tall, 20 is added to the width for the vertical scroll bar
				// and 20 more is taken off the height. For example, a 600 desk with a preferred
				// height of 700 gives a height of 560.
				if (d2.height>dt.height)
				{
					d2.width+=20;
					dt.height-=20;
				}
				dt.height=Math.min(dt.height,d2.height);
				dt.width=Math.min(dt.width,d2.width);
				pausgl.setPreferredSize(dt);
				try {
					pausgl.pack();
					pausgl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					pausgl.show();
					pausgl.setSelected(true);
				} catch (java.beans.PropertyVetoException e)
				{}
			}
			else
			{
				PaarAusgleichEin pn = (PaarAusgleichEin)strafeinframe.elementAt(aktKlasse);
				if (pn.isIcon())
				{
					try {
						pn.setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				pn.toFront();
				try {
					pn.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}
		
	@Override
	public void namenein()
	{
		// Name entry is refused while this class still has an open movement entry frame.
		if (moveeingabeframe.size()>aktKlasse && moveeingabeframe.elementAt(aktKlasse)!=null)
		{
			JOptionPane.showMessageDialog(desk, "Vor der Nameneingabe bitte erst die Movementeingabe beenden",
	                      "Merlin - Fehlermeldung"  , JOptionPane.ERROR_MESSAGE );
			return;
		}
		if (aktklasse.namen!=null)
		{
			if (aktKlasse>=nameneinframe.size())
				for (int i=nameneinframe.size();i<=aktKlasse;i++)
				nameneinframe.add(null);
			if (nameneinframe.elementAt(aktKlasse)==null)
			{
				bridgematemenuitem3.setEnabled(false);
				bridgematemenuitem5.setEnabled(false);
				PaarNamenEin pn = new PaarNamenEin(this);
				nameneinframe.setElementAt(pn, aktKlasse);
				desk.add(pn,6);
				try {
					Dimension dt=new Dimension(),d2=new Dimension(),dh;
					d2=pn.getPreferredSize();
					dh=pn.namenscroll.getPreferredSize();
					// dimdif is the frame height outside the name scroll area.
					pn.dimdif=d2.height-dh.height;
					dt=desk.getSize();
					dt.width-=20;
					dt.height-=20;
					if (d2.height>dt.height)
						d2.width+=20;
					// hh keeps the usable desk height before it is clamped, and it caps the
					// selection list. For example, 30 entries with a cell height of 16 give
					// min(532, hh).
					int hh=dt.height;
					dt.height=Math.min(dt.height,d2.height);
					dt.width=Math.min(dt.width,d2.width);
					pn.setPreferredSize(dt);
					pn.pack();
					pn.show();
					pn.setSelected(true);
					if (pn.cbox!=null)
					{
						Dimension dim=new Dimension();
						dim=(pn.namenauswahlframe.getContentPane())
							.getPreferredSize();
							dim.height=pn.cbox.getModel().getSize()*pn.cbox.cellh;
							dim.height=Math.min(dim.height+52,hh);
							dim.width=Math.max(dim.width,150);
							pn.namenauswahlframe.setPreferredSize(dim);
	
							pn.namenauswahlframe.pack();
							desk.add(pn.namenauswahlframe,6);
							// The selection list is placed just right of the name frame.
							pn.namenauswahlframe.setLocation(dt.width+20,0);
							pn.namenauswahlframe.show();
					}
					pn.focusobj.requestFocus();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
			else
			{
				PaarNamenEin pn = (PaarNamenEin)nameneinframe.elementAt(aktKlasse);
				if (pn.isIcon())
				{
					try {
						pn.setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				pn.toFront();
				try {
					pn.setSelected(true);
					pn.focusobj.requestFocus();
				} catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}

 	public void buildMenus()
    {
	  menuBar = new JMenuBar();
	  menuBar.setOpaque(true);


	  JMenu datei=buildTurnierMenu();
	  JMenu eingaben=buildEingabenMenu();
      JMenu arbeiten=buildArbeitenMenu();
      JMenu ausgaben=buildAusgabenMenu();
	  JMenu optionen=buildOptionenMenu();
	  JMenu imexport=buildSimultanMenu();
	  JMenu bridgemate=buildBMMenu();
	  
	  menuBar.add(datei);
      menuBar.add(eingaben);
      menuBar.add(arbeiten);
      menuBar.add(ausgaben);
      if ((mer.prgversion!=3) && (mer.prgversion!=0))
      {
		  menuBar.add(optionen);
		  menuBar.add(imexport);
		  // The bridgemate menu is added only when the serial number ends in 03 and the options
		  // menu is shown.
		  if (mer.seriennr%100==3)
		  	menuBar.add(bridgemate);
      }

		  setJMenuBar(menuBar);
	}

	/**
	 * Builds the Bridgemate menu and stores it in bridgematemenu. Items that other code may need
	 * to enable or relabel are kept in fields; items used only here stay local.
	 */
	protected JMenu buildBMMenu() {
		bridgematemenu=new JMenu("Bridgemate");
		JMenuItem bridgematemenuitem1aa=new JMenuItem("Warnmeldungen aktivieren");
		JMenuItem bridgematemenuitem00=new JMenuItem("Hilfe zu \"BridgeMate\" anzeigen");
		JMenuItem bridgematemenuitem0=new JMenuItem("Rechnernamen eingeben/ändern");
		JMenuItem bridgemategesamtmenu=new JMenuItem("Database erzeugen und Scores einlesen");
		bridgemategesamtmenu.setForeground(Color.green.darker());
		bridgemategesamtmenu.setToolTipText(
				"<html><center>Die für das BridgeMate-System benötigte Datenbank erzeugen,<br>" +
						"die Bridgemate Control Software starten<br>" +
						"und das Einlesen der Scores starten.<br><br>" +
						"Für das Erzeugen der Database werden die Default-Werte <br>" +
						"bzw. die bei diesem Turnier bisher genutzten Einstellungen verwendet."+"</center></html>");
		bridgematemenuitem1=new JMenuItem("          - Database erzeugen");
		bridgematemenuitem1.setForeground(Color.blue);
		bridgematemenuitem1.setToolTipText("<html>Die für BridgeMate benötigte Datenbank erzeugen.</html>");
		bridgematemenuitem1a=new JMenuItem("Database \"reseten\"");
		bridgematemenuitem1a.setToolTipText("<html>BridgeMate-System Neustart nach Datenverlust im Server.</html>");
		bridgematemenuitem4=new JMenuItem(" -> Database: Movement aktualisieren");
		bridgematemenuitem4.setToolTipText("<html>Die BridgeMate-Datenbank aktualisieren.</html>");
		bridgematemenuitem2=new JMenuItem("          - Scores einlesen");
		bridgematemenuitem2.setForeground(Color.blue);
		JMenuItem bridgematemenuitem2a=new JMenuItem(" -> Database: Scores speichern");
		bridgematemenuitem7=new JMenuItem("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
		bridgematemenuitem7.setForeground(Color.green.darker());
		bridgematemenuitem2.setToolTipText("<html>Ergebnisse von BridgeMate einlesen</html>");
		bridgematemenuitem3=new JMenuItem(" <- \"Namen\" einlesen (Datei-Index)");
		bridgematemenuitem3.setToolTipText("<html>Die Namen aufgrund der in Bridgemate eingegebenen \"Merlin\"-Indexnummern zuordnen</html>");
		bridgematemenuitem5=new JMenuItem(" <- \"Namen\" einlesen (DBV-Nummer)");
		bridgematemenuitem5.setToolTipText("<html>Die Namen aufgrund der in Bridgemate eingegebenen DBV-Mitgliedsnummern zuordnen</html>");
		bridgematemenuitem9=new JMenuItem(" -> Database: Spielernamen aktualisieren (BM II)");
		bridgematemenuitem9.setToolTipText("<html>Die Spielernamne in der Bridgemate-Datenbank aktualisieren<br>(nur BM II).</html>");
		bridgematemenuitem10=new JMenuItem(" <- Verteilungen einlesen");
		bridgematemenuitem11=new JMenuItem(" -> Database: BridgeMate-Einstellungen ändern");
		bridgematemenuitem12=new JMenuItem(" -> Database: Verteilungen aktualisieren");
		JMenuItem bridgematemenuitem13=new JMenuItem(" <- Reizung einlesen");
		JMenuItem bridgematemenuitem13a=new JMenuItem(" <- Abspiel einlesen");
		// With score system 2 this entry only gets a different label. Its listener still calls
		// startbmpro() either way.
		if(scoresystem[aktDurchgang]==2)bridgematemenuitem7.setText("\"BridgeScorer\" starten");
		bridgematemenuitem13.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				bm.getallbidding();

			}} );
		bridgematemenuitem13a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				bm.getallplay();

			}} );
		bridgematemenuitem11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok){
					bm.changebmeinstellungen();
				}
			} });

		bridgematemenuitem12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok){
					bm.changeverteilungen();
					}
			} });
		bridgematemenuitem7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startbmpro();
			} });



		bridgematemenuitem10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					// A boardnr of 0 reads hands without asking, and -2 asks before reading them
					// again. Any other value refuses, so assigned hands are never overwritten from
					// here.
					if(aktpaardurchgang.boardnr==0){
						int anzein=new BM_database().readhand(false,mer,PaarTurnierFenster.this,turnier,false,aktKlasse,aktDurchgang,bm.database,bm.databasename,bm.haende,bm.haende2);
						JOptionPane.showMessageDialog(desk,
								"Es wurden die Verteilungen für "+anzein+" von "+aktpaardurchgang.boards.size()+" Boards eingelesen",
								"Merlin - INFO",
								JOptionPane.INFORMATION_MESSAGE);
					}
					else if(aktpaardurchgang.boardnr==-2){
						// Only a "Yes" starts the re-read.
						if(JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(desk,
								"Sollen die vorhandenen Verteilungen neu eingelesen werden","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)) {
							int anzein=new BM_database().readhand(false,mer,PaarTurnierFenster.this,turnier,false,aktKlasse,aktDurchgang,bm.database,bm.databasename,bm.haende,bm.haende2);
							JOptionPane.showMessageDialog(desk,
									"Es wurden die Verteilungen für "+anzein+" von "+aktpaardurchgang.boards.size()+" Boards eingelesen",
									"Merlin - INFO",
									JOptionPane.INFORMATION_MESSAGE);
						}

					}
					else{
						JOptionPane.showMessageDialog(desk,
								"Es sind schon Verteilungen zugeordnet!\nEin Überschreiben der Verteilungen ist nicht möglich",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}} );
		bridgematemenuitem0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				bm.getpcname();

			}} );
		bridgematemenuitem9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) bm.actualisierenamen();
			}} );
		bridgematemenuitem00.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The help ID must match an entry in the help set shown by mainHB, or the page
				// will not open.
				mer.mainHB.setCurrentID("bridgemate.hilfe");
				mer.mainHB.setDisplayed(true);
			}} );
		bridgematemenuitem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stores the new instance in the bm2 field rather than a local. The combined
				// action reads bm2.dirty right after clicking this item.
				bm2 = new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					// Mode 0 creates the database. The reset item uses 2 and the movement update
					// uses 1.
					bm2.getzuordnungen(0);
					// While bmm is false the dialog is skipped and its OK button is pressed
					// directly. The combined action relies on this.
					if(bmm)bm2.ifr2.setVisible(true);
					else bm2.b.okbutton.doClick();
				}

			}} );
		bridgemategesamtmenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Database ohne Dialog erzeugen, danach Scores einlesen
				bmm=false;
				bridgematemenuitem1.doClick();
				bmm=true;
				// Scores are read only if creating the database left bm2 dirty. The startbutton
				// belongs to the bm field, not to the local created in the scores item's listener.
				if(bm2.dirty) {
					bridgematemenuitem2.doClick();
					bm.startbutton.doClick();
				}

			}} );
		bridgematemenuitem1aa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getwarnungen();
			}} );

		bridgematemenuitem1a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm2=new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					bm2.getzuordnungen(2);
					bm2.ifr2.setVisible(true);
				}
			}} );

		bridgematemenuitem4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm2=new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					bm2.getzuordnungen(1);
					bm2.ifr2.setVisible(true);
				}
			}} );

		bridgematemenuitem2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) bm.readscores();
			}} );
		bridgematemenuitem2a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				boolean restart=false;
				// The running control process is stopped only under score system 1. A restart
				// afterwards happens only if that stop call did not throw.
				if(mer.bmProcess!=null && scoresystem[aktDurchgang]==1){
					try {
						mer.bmProcess.destroy();
						restart=true;
					}
					catch(Exception e1){}
				}
				// Addresses are written before the connection is closed. Failures while stopping
				// the process or closing the connection are ignored.
				bm.setanschriften();
				try {
					bm.con.close();
				}
				catch(Exception e1) {}
				if(restart)bm.restartbcs();
			}} );

		bridgematemenuitem3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					if(!new BM_database().readnamen(mer,PaarTurnierFenster.this,turnier,aktDurchgang,bm))
						JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,
								"Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
										"Bitte kontrollieren Sie die eingegebenen Namen.","Merlin - Import",JOptionPane.ERROR_MESSAGE);
					// The names entry is enabled even after a failed import, so the names read so
					// far can be checked.
					namentt.setEnabled(true);
				}
			}} );
		bridgematemenuitem5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					if(!new BM_database().readnamenmnr(mer,PaarTurnierFenster.this,turnier,aktDurchgang,bm))
						JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,
								"Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
										"Bitte kontrollieren Sie die eingegebenen Namen.","Merlin - Import",JOptionPane.ERROR_MESSAGE);
					namentt.setEnabled(true);
				}
			}} );



		// The order of these calls is the order shown in the menu. The two name-import entries
		// share one group with no separator between them.
		bridgematemenu.add(bridgematemenuitem1aa);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgemategesamtmenu);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem1);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem2);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem7);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem11);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem4);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem9);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem12);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem2a);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem3);
		bridgematemenu.add(bridgematemenuitem5);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem10);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem13);
		// The play import entry appears only for these three licence strings. Its listener is
		// still attached for every licence.
		if(mer.lizenz.equals("Lizenz Nutzer Eins")||
				mer.lizenz.equals("Lizenz Nutzer Zwei")||
				mer.lizenz.equals("Lizenz Nutzer Drei")){
			bridgematemenu.add(bridgematemenuitem13a);}
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem00);

		return bridgematemenu;
	}
	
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
					KlasseNeu3 klasseh = klasse.elementAt(i-turnier.minKlasse);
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
						KlasseNeu3 klasseh = klasse.elementAt(i-turnier.minKlasse);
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
						// as after reading a table row: the round can be scored once every result is in
						aktpaardurchgang.scoreeinstat = true;
						for (int j=0; j<aktpaardurchgang.boards.size(); j++) {
							Vector bd = (Vector)aktpaardurchgang.boards.elementAt(j);
							for (int i=1; i<bd.size(); i++) {
								if (((Boardzettelanschrift)bd.elementAt(i)).eingabeflag<3) aktpaardurchgang.scoreeinstat = false;
							}
						}
						dirty[aktKlasse] = true;
						buttonstatus();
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
															KlasseNeu3 kh = klasse.elementAt(l-turnier.minKlasse);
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
															KlasseNeu3 kh = klasse.elementAt(l-turnier.minKlasse);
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
									aktklasse = klasse.elementAt(aktKlasse-turnier.minKlasse);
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
				if (JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null, "Startgruppe zurücksetzen", "Merlin - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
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
				simmenu.add(datenbankitem1a);
			}
		}
		// the item exists only in Germany (as in the team window)
		if (datenbankitem1 != null) datenbankitem1.addActionListener(new ActionListener() {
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

	/*
	 * Builds the "Turnier" menu and wires its items to the save, close,
	 * class and round actions.
	 */
	protected JMenu buildTurnierMenu() {
		JMenu dateiteam = new JMenu("Turnier");
		dateiteam.setMnemonic((int) 'T');
		JMenuItem savett = new JMenuItem("Speichern");
		savett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK));
		JMenuItem saveastt = new JMenuItem("Speichern als");
		saveastt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
		JMenuItem quittt = new JMenuItem("Fenster schliessen");
		quittt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));

		savett.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Shows the wait cursor while the whole tournament is saved, then restores
				// whatever cursor was set before, not simply the default.
				Cursor altcur = getCursor();
				setCursor(new Cursor( Cursor.WAIT_CURSOR ));
				speicherturnierkomplett();
				setCursor(altcur);
			}
		});
		saveastt.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				speicherturnieras();
			}
		});

		quittt.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				closewindow();
			}
		});
		
		// These four items are kept in fields rather than locals, unlike the save and close items.
		dpt = new JMenuItem("Durchgang +1");
		dmt = new JMenuItem("Durchgang -1");
		kpt = new JMenuItem("Klasse \"runter\"");
		kmt = new JMenuItem("Klasse \"hoch\"");
		dpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, ActionEvent.CTRL_MASK));
		dmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, ActionEvent.CTRL_MASK));
		// The class items use the same plus and minus keys as the round items, told apart only by
		// Alt instead of Ctrl.
		kpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, ActionEvent.ALT_MASK));
		kmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, ActionEvent.ALT_MASK));

		// The label "runter" calls kplus() and "hoch" calls kminus(), so the direction in the
		// label is the opposite of the method name.
		kpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {kplus();	}
		});
		kmt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {kminus();	}
		});
		
		dpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {dplus();	}
		});
		dmt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {dminus();	}
		});
		
		dateiteam.add(savett);
		dateiteam.add(saveastt);
		dateiteam.addSeparator();
		dateiteam.add(kpt);
		dateiteam.add(kmt);
		dateiteam.addSeparator();
		dateiteam.add(dpt);
		dateiteam.add(dmt);
		dateiteam.addSeparator();
		dateiteam.add(quittt);
		return dateiteam;
	}

	/**
	 * Builds the Eingaben menu. Which items appear depends on prgversion and the licence. Items
	 * kept in fields can still be reached after the menu is built.
	 */
	protected JMenu buildEingabenMenu() {

		JMenu dateiteam = new JMenu("Eingaben");
		dateiteam.setMnemonic(KeyEvent.VK_I);

		JMenuItem killklassett = new JMenuItem("Klasse löschen");
		JMenuItem grundtt = new JMenuItem("Grunddaten ändern");
		grundtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK));

		JMenu grund2att = new JMenu("    Turnierkategorie");
		JRadioButtonMenuItem grund2a1tt = new JRadioButtonMenuItem("Clubturnier", "Clubturnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a2tt = new JRadioButtonMenuItem("RV-Turnier", "RV-Turnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a3tt = new JRadioButtonMenuItem("DBV-Turnier", "DBV-Turnier".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a4tt = new JRadioButtonMenuItem("Deutsche Meisterschaft", "Deutsche Meisterschaft".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a5tt = new JRadioButtonMenuItem("Reiseveranstaltung", "Reiseveranstaltung".equals(turnierkategorie));
		JRadioButtonMenuItem grund2a6tt = new JRadioButtonMenuItem("Privates Turnier", "Privates Turnier".equals(turnierkategorie));
		ButtonGroup katgroup = new ButtonGroup();
		katgroup.add(grund2a1tt);
		katgroup.add(grund2a2tt);
		katgroup.add(grund2a3tt);
		katgroup.add(grund2a4tt);
		katgroup.add(grund2a5tt);
		katgroup.add(grund2a6tt);
		grund2att.add(grund2a1tt);
		grund2att.add(grund2a2tt);
		grund2att.add(grund2a3tt);
		grund2att.add(grund2a4tt);
		grund2att.add(grund2a5tt);
		grund2att.add(grund2a6tt);
		grund2a1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The label text becomes turnierkategorie, so it must match the strings used for
				// the initial selection above.
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});
		grund2a6tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
				setstatusfensterkopf();
			}
		});

		JMenuItem grund2tt = new JMenuItem("    Turniernamen ändern");
		JMenuItem grund3tt = new JMenuItem("    Bezeichnung der aktuellen Klasse ändern");
		JMenu grund4tt = new JMenu("    Sortierung der aktuellen Klasse ändern");
		grund5tt = new JRadioButtonMenuItem("1-Linie", aktklasse.sortierung.equals("1-Linie"));
		grund6tt = new JRadioButtonMenuItem("2-Linien", aktklasse.sortierung.equals("2-Linien"));
		grund6btt = new JRadioButtonMenuItem("n-Linien", aktklasse.sortierung.equals("n-Linien"));
		JMenuItem grund7tt = new JMenuItem("    Turniernummer ändern");
		grund4tt.add(grund5tt);
		grund4tt.add(grund6tt);
		grund4tt.add(grund6btt);
		ButtonGroup sortg = new ButtonGroup();
		sortg.add(grund5tt);
		sortg.add(grund6tt);
		sortg.add(grund6btt);
		grund7tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Turniernummer ändern",
														turnier.turniernr1);
				if (st != null) {
					turnier.turniernr1 = Integer.parseInt(st);
					setstatusfensterkopf();
				}
			}
		});

		grund5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// These strings must match the ones compared when the radio items are built.
				aktklasse.sortierung = "1-Linie";
				// the menu items that depend on the sorting (Gesamtpunktverfahren)
				menustatus();
				dirty[aktKlasse] = true;
			}
		});
		grund6tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktklasse.sortierung = "2-Linien";
				// the menu items that depend on the sorting (Gesamtpunktverfahren)
				menustatus();
				dirty[aktKlasse] = true;
			}
		});
		grund6btt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktklasse.sortierung = "n-Linien";
				// the menu items that depend on the sorting (Gesamtpunktverfahren)
				menustatus();
				dirty[aktKlasse] = true;
			}
		});

		killklassett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Classes are stored starting at minKlasse, so class n sits at index n -
				// minKlasse.
				int killklassenr = turnier.maxKlasse;

				// The dialog only appears when there are at least two classes.
				if (turnier.maxKlasse - turnier.minKlasse > 0) {

					String returnstr;
					returnstr = JOptionPane.showInputDialog(null,
						"Welche Klasse soll gelöscht werden?"+
						"\n\nGeben Sie die entspechende Klassennummer ein (" +
						turnier.minKlasse + " ... " + turnier.maxKlasse + ")",
                        killklassenr);
					if (returnstr == null)
						return;
					// Non-numeric input and numbers outside minKlasse..maxKlasse are ignored
					// without a message.
					try {
						killklassenr = Integer.parseInt(returnstr);
						if (killklassenr >= turnier.minKlasse && killklassenr <= turnier.maxKlasse) {

							int retint = JOptionPane.showConfirmDialog(null,
									"Soll die Klasse " + killklassenr + " ("
									+ klasse.elementAt(killklassenr-turnier.minKlasse).bezeichnung
									+ ") wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
									"Klassen löschen",
									JOptionPane.YES_NO_OPTION);
							if (retint == JOptionPane.YES_OPTION) {
								// A positive class is removed only while maxKlasse > 1. Lowering
								// maxKlasse before the removal does not move the index, because
								// the index depends only on minKlasse.
								if (killklassenr > 0 && turnier.maxKlasse > 1) {
									turnier.maxKlasse --;
									klasse.removeElementAt(killklassenr - turnier.minKlasse);
									if (aktKlasse > turnier.maxKlasse)
										aktKlasse = turnier.maxKlasse;
								} else if (killklassenr == 0) {
									// Class 0 can only exist while minKlasse is 0. Removing it
									// makes class 1 the first class.
									turnier.minKlasse = 1;
									klasse.removeElementAt(0);
									if (aktKlasse < turnier.minKlasse)
										aktKlasse = turnier.minKlasse;
								}
								// The current class and pass are read again, because the removed
								// entry may have been the current one and the remaining class may
								// have fewer passes.
								aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
								if (aktDurchgang == 0)
									aktDurchgang = 1;
								if (aktDurchgang > aktklasse.durchgaenge)
									aktDurchgang = aktklasse.durchgaenge;
								// paardurchgang and teamdurchgang are indexed by the pass number
								// itself, not by the pass number minus one.
								aktpaardurchgang = (PaarDurchgangNeu6)(aktklasse.paardurchgang.elementAt(aktDurchgang));
								aktteamdurchgang = (TeamDurchgangNeu6)(aktklasse.teamdurchgang.elementAt(aktDurchgang));
								buttonstatus();
								textstatus();
								setstatusfensterkopf();

								// Every class from the removed number upward has moved down one
								// slot, so each is marked for saving.
								for (int i=killklassenr; i<=turnier.maxKlasse; i++)
									dirty[i] = true;
							}
						}
					} catch (NumberFormatException | HeadlessException nfe) {}
				}
			}
		});

		JMenuItem movementtt = new JMenuItem("Movement eingeben/ändern");
		movementtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));

		JMenuItem plusboardstt = new JMenuItem("Zusätzliche Boards erzeugen");
		JMenuItem minusrundentt = new JMenuItem("Movement vorzeitig abbrechen");
		minusrundentt.setToolTipText("Löscht Anschriften auf den Boardzetteln und Runden in der Tischbelegung");
		boardshifttt = new JMenuItem("Boardshift ändern");
		namentt = new JMenuItem("Namen eingeben");
		namentt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.ALT_MASK));
		JMenuItem namen2tt = new JMenuItem("\"DBV-Nr\" -> \"EBL-Nr\"");
		namen2tt.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// DBV-Nr -> EBL-Nr
			for (int k=0; k<aktklasse.namen.size(); k++) {
			    Vector vh = (Vector)aktklasse.namen.elementAt(k);
			    for (int j=0; j<vh.size(); j++) {
				NameListeNeu2 pl = (NameListeNeu2)vh.elementAt(j);
				// Only entries with a positive number are converted.
				if (pl.nummer > 0) {
				    for (int l=0; l<pl.spielername.length; l++) {
					// alles, was an EBL-Daten bereits einmal in der Bemerkung steht, erst mal loeschen
					int index1 = pl.bemerkungen.indexOf("[EBL"+(l+1)+":");
					if (index1 >= 0) {
					    int index2 = pl.bemerkungen.indexOf("]", index1)+1;
					    // index2 steht jetzt ja hinter der ]
					    pl.bemerkungen = pl.bemerkungen.substring(0, index1) +
							     pl.bemerkungen.substring(index2);
					    pl.bemerkungen = pl.bemerkungen.trim();
					}
					if (pl.dbvnr[l].trim().length() > 0) {
					    // Example: dbvnr[0] of "12345" appends " [EBL1:12345]".
					    pl.bemerkungen += " [EBL" + (l+1) + ":" + pl.dbvnr[l].trim() + "]";
					}
				    }
				}
			    }
			}
		    }
		});
		ergtt = new JMenuItem("Ergebnisse eingeben (Anzeige: Boards)");
		ergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK));
		erg2tt = new JMenuItem("Ergebnisse eingeben (Anzeige: Paare)");
		erg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
		straftt = new JMenuItem("Straf-/Bonuspunkte eingeben");
		straftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.ALT_MASK));
		carrytt = new JMenuItem("Carry Over ändern");
		sicher1tt = new JMenuItem("Ergebnisse");
		sicher1tt.setToolTipText("Eingegebene Ergebnisse aus Sicherungsdatei einlesen");
		sicher2tt = new JMenuItem("Namen");
		sicher2tt.setToolTipText("Eingegebene Namen aus Sicherungsdatei einlesen");
		sicher3tt = new JMenuItem("Strafpunkte");
		sicher3tt.setToolTipText("Eingegebene Strafpunkte aus Sicherungsdatei einlesen");
		JMenuItem schiedtt = new JMenuItem("Schiedsgericht eingeben");
		schiedtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK));
		JMenuItem tltt = new JMenuItem("Turnierleitung eingeben");
		tltt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK));
		JMenuItem starttt = new JMenuItem("Durchgangsinformationen anzeigen/eingeben");
		starttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		JMenuItem liniett = new JMenuItem("Linienbezeichnungen eingeben");
		liniett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.ALT_MASK));
		JMenuItem awtt = new JMenuItem("Paare aus der Wertung nehmen");
		awtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.ALT_MASK));

		namentt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				namenein();
			}
		});

		carrytt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showcarryover();
			}
		});

		ergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergein(0);
			}
		});

		erg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergein(1);
			}
		});

		sicher1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getsicherung();
			}
		});
		sicher2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetnamen();
			}
		});
		sicher3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetstrafpunkte();
			}
		});

		straftt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				strafein();
			}
		});

		tltt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TurnierLeitungEin tlf = new TurnierLeitungEin(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				// The frame is capped at the desktop size less 20 pixels. When the content is
				// taller than that, 20 pixels are added to the width to leave room for a vertical
				// scrollbar.
				Dimension d2 = tlf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
					tlf.tfsel.requestFocus();
				} catch (PropertyVetoException e2) {
				}
			}
		});
		awtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AWNamen tlf = new AWNamen(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				Dimension d2 = tlf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
				} catch (PropertyVetoException e2) {
				}
			}
		});
		liniett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LinieEin tlf = new LinieEin(PaarTurnierFenster.this);
				desk.add(tlf, 6);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = tlf.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				tlf.setPreferredSize(dt);
				try {
					tlf.pack();
					tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tlf.setVisible(true);
					tlf.setSelected(true);
					tlf.tfsel.requestFocus();
				} catch (PropertyVetoException e2) {
				}
			}
		});
		starttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startein();
			}
		});

		grund2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Turniernamen ändern",
														turnier.name);
				if (st != null) {
					turnier.name = st;
					setstatusfensterkopf();
					menustatus();
					dirtyturnier = true;
				}
			}
		});

		grund3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String st = JOptionPane.showInputDialog("Bezeichnung der aktuellen Klasse ändern",
														aktklasse.bezeichnung);
				if (st != null) {
					aktklasse.bezeichnung = st;
					setstatusfensterkopf();
					dirtyturnier = true;
				}
			}
		});

		grundtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// anzop collects the open windows as bits: 1 is name entry, 2 is movement entry, 4
				// is BridgeMate reading and 8 is result entry.
				int anzop = 0;
				Vector klassewin = new Vector();
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				klassewin.add(new Vector());
				KlasseNeu3 kl;
				for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
					kl = klasse.elementAt(i-turnier.minKlasse);
					// nameneinframe and moveeingabeframe are indexed by class number, not by
					// offset from minKlasse. A vector that is too short counts as no open window.
					if (nameneinframe.size() > i &&
						nameneinframe.elementAt(i) != null) {
						anzop |= 1;
						((Vector)klassewin.elementAt(0)).add(kl.bezeichnung);
					}
					if (moveeingabeframe.size() > i &&
						moveeingabeframe.elementAt(i) != null) {
						anzop |= 2;
						((Vector)klassewin.elementAt(1)).add(kl.bezeichnung);
					}
					if (readbridgemate) {
						anzop |= 4;
					}
					boolean vset2 = true;
					Vector hv2 = new Vector();
					// Passes are checked from 0 through durchgaenge inclusive.
					for (int j=0; j<=kl.durchgaenge; j++) {
						if (scoreeinframe.size() > i &&
							((Vector)(scoreeinframe.elementAt(i))).elementAt(j) != null) {
							// Slot 3 holds pairs of class name and pass list. hv2 is added before
							// it is filled, so passes added later still appear. The listing loop
							// below therefore steps by 2.
							if (vset2) {
								((Vector)klassewin.elementAt(3)).add(kl.bezeichnung);
								((Vector)klassewin.elementAt(3)).add(hv2);
								hv2.add(" " + j);
								vset2 = false;
							} else {
								hv2.add(",  " + j);
							}
							anzop |= 8;
						}
					}

				}
				// Any open window blocks the change of base data. The handler shows the list and
				// returns without opening the editor.
				if (anzop > 0) {
					String openwind = "Vor der Änderung von Grunddaten bitte erst die folgenden Fenster schließen:";
					if ((anzop & 1) == 1) {
						openwind += "\nDie Nameneingabe";
						if (turnier.maxKlasse - turnier.minKlasse > 0) {
							openwind += " (Klasse ";
							openwind += " " + ((Vector)klassewin.elementAt(0)).elementAt(0);
							for (int k=1; k<((Vector)klassewin.elementAt(0)).size(); k++)
								openwind += ",  " + ((Vector)klassewin.elementAt(0)).elementAt(k);
							openwind += ") ";
						}
					}
					if ((anzop & 2) == 2) {
						openwind += "\nDie Movementeingabe";
						if (turnier.maxKlasse - turnier.minKlasse > 0) {
							openwind += " (Klasse ";
							openwind += " " + ((Vector)klassewin.elementAt(1)).elementAt(0);
							for (int k=1; k<((Vector)klassewin.elementAt(1)).size(); k++)
								openwind += ",  " + ((Vector)klassewin.elementAt(1)).elementAt(k);
							openwind += ") ";
						}
					}
					if ((anzop & 4) == 4) {
						openwind += "\nDas BridgeMate-Einlesefenster";
						if (anzopenbm > 1)
							openwind += " (" + anzopenbm + "x geöffnet)";
					}
					if ((anzop & 8) == 8) {
						openwind += "\nDie Ergebniseingabe";
						for (int k=0; k<((Vector)klassewin.elementAt(3)).size(); k+=2) {
							if (turnier.maxKlasse - turnier.minKlasse > 0) {
								openwind += " (Klasse ";
								openwind += " " + ((Vector)klassewin.elementAt(3)).elementAt(k);
								openwind += "   Durchgang";
								Vector hv = (Vector)(((Vector)klassewin.elementAt(3)).elementAt(k+1));
								for (int l=0; l<hv.size(); l++)
									openwind += hv.elementAt(l);
								openwind += ") ";
							} else {
								openwind += " (Durchgang";
								Vector hv = (Vector)(((Vector)klassewin.elementAt(3)).elementAt(k+1));
								for (int l=0; l<hv.size(); l++)
									openwind += hv.elementAt(l);
								openwind += ") ";
							}
						}
					}
					JOptionPane.showMessageDialog(desk, openwind,
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
					return;
				}

				TurnierGrunddatenA turnieraendern = new TurnierGrunddatenA(PaarTurnierFenster.this);
				desk.add(turnieraendern, 6);
				Dimension d2 = turnieraendern.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				turnieraendern.setPreferredSize(dt);
				try {
					turnieraendern.pack();
					turnieraendern.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					turnieraendern.setVisible(true);
					turnieraendern.setSelected(true);
					turnieraendern.Tname.requestFocus();
				} catch (PropertyVetoException e3) {
				}
			}
		});
		schiedtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Schiedsgericht schiedf = new Schiedsgericht(PaarTurnierFenster.this);
				desk.add(schiedf, 6);
				Dimension d2 = schiedf.getPreferredSize();
				Dimension dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height)
					d2.width += 20;
				dt.height = Math.min(dt.height,d2.height);
				dt.width = Math.min(dt.width,d2.width);
				schiedf.setPreferredSize(dt);
				try {
					schiedf.pack();
					schiedf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					schiedf.setVisible(true);
					schiedf.setSelected(true);
					schiedf.tfsel.requestFocus();
				} catch (PropertyVetoException e4) {
				}
			}
		});

		movementtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveein();
			}
		});

		boardshifttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rstr = (String)JOptionPane.showInputDialog(
							null,
							"Neue kleinste Boardnummer?",
							"Boardshiftänderung",
							JOptionPane.QUESTION_MESSAGE,
							null, null, ""+(aktpaardurchgang.minboard+1));
				if (rstr != null) {
					try {
						// Non-numeric input fails here, before any field is changed, and the
						// exception is swallowed.
						int hi = Integer.parseInt(rstr);
						// minboard holds the first board number minus one. Example: minboard 0 and
						// input 17 give bddif 16 and minboard 16, so the boards are renumbered 17,
						// 18, ...
						int bddif = hi - aktpaardurchgang.minboard - 1;
						aktpaardurchgang.minboard = hi-1;
						for (int i=0; i<aktpaardurchgang.boards.size(); i++) {
							Vector v = (Vector)aktpaardurchgang.boards.elementAt(i);
							Vector vv = (Vector)v.elementAt(0);
							Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
							// Example for hi = 1: the board at i = 4 gets nord 5, ost 4 % 4 = 0
							// and sued (4 + 1) % 4 = 1.
							an.nord = i+hi;
							an.ost = (i+hi-1) % 4;
							an.sued = (i+hi-1 + (i+hi-1)/4) % 4;
						}
						for (int l=0; l<aktpaardurchgang.tische.size(); l++) {
							Vector tische = (Vector)(aktpaardurchgang.tische.elementAt(l));

							for (int i=0; i<tische.size(); i++) {

								Object[] dat = (Object[])tische.elementAt(i);
								Vector tisch = (Vector)dat[1];
								for (int j=0; j<tisch.size(); j++) {
									Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
									// A zusatz of 0 is left alone. Only positive extra board
									// numbers move by the shift.
									if (tdat.zusatz > 0)
										tdat.zusatz += bddif;
									tdat.boardshift = aktpaardurchgang.minboard;
								}
							}
						}
						if (turnier.art.equals("Individual")) {
							// Built with 1 and used here only to rebuild the Laufkarten from the
							// shifted data.
							IndividualMovementeingabe im = new IndividualMovementeingabe(PaarTurnierFenster.this, 1);
							im.setlaufkarten();
							for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
								IndividualMovegrunddatenNeu3 moved = (IndividualMovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
								if (moved.dummy.size() > 0) {
									// The first dummy entry always becomes the new first board
									// number.
									moved.dummy.setElementAt(new Integer(aktpaardurchgang.minboard+1), 0);
								}
								if (moved.boardseinschub.size() > 1) {
									// Element 1 of boardseinschub holds extra board numbers, which
									// move by the same shift as the boards.
									Vector zusatzboardnr = (Vector)moved.boardseinschub.elementAt(1);
									for (int j=0; j<zusatzboardnr.size(); j++) {
										int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue() + bddif;
										zusatzboardnr.setElementAt(new Integer(zbd), j);
									}
								}
							}
						} else {
							Movementeingabe im = new Movementeingabe(PaarTurnierFenster.this, 1);
							im.setlaufkarten();
							for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
								MovegrunddatenNeu3 moved = (MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
								if (moved.dummy.size() > 0) {
									moved.dummy.setElementAt(new Integer(aktpaardurchgang.minboard+1), 0);
								}
								Vector zusatzboardnr = (Vector)moved.boardseinschub.elementAt(1);
								for (int j=0; j<zusatzboardnr.size(); j++) {
									int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue() + bddif;
									zusatzboardnr.setElementAt(new Integer(zbd), j);
								}
							}
						}
					} catch (Exception ex) {
					}
				}
			}
		});

		minusrundentt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame ifr = new JInternalFrame("Durchgang vorzeitig abbrechen", false, false, false, false);
				JPanel p  = new JPanel();
				GridBagLayout gb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gb);

				JLabel l00 = new JLabel(" Vorzeitiger Abbruch des Durchgangs ");
				l00.setFont(f);
				c.gridx = 0; c.gridy = 0; c.gridwidth = 4; c.anchor = GridBagConstraints.CENTER;
				c.insets = new Insets(10, 10, 10, 10);
				gb.setConstraints(l00, c); p.add(l00);
				JLabel l0 = new JLabel("Tischreihe");
				JLabel l1 = new JLabel("Abbruch nach Runde");
				c.gridx = 1; c.gridy = 3; c.gridwidth = 1; c.anchor = GridBagConstraints.CENTER;
				c.insets = new Insets(0, 0, 0, 0);
				gb.setConstraints(l0, c); p.add(l0);
				c.gridx = 2; c.gridy = 3; c.anchor = GridBagConstraints.CENTER;
				gb.setConstraints(l1, c); p.add(l1);
				JCheckBox[] cb = new JCheckBox[aktpaardurchgang.movements.size()];
				final int[] abbruchrd = new int [aktpaardurchgang.movements.size()];
				for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
					// get name in linie from movements
					String tfarbe = "";
					final int j=i;
					// tischfarbe is read only when art > 0. Otherwise the row label has no colour.
					if (art > 0) {
						MovegrunddatenNeu3 md = (MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(i);
						tfarbe = md.tischfarbe;
					}
					if (tfarbe.isEmpty()) {
						cb[i] = new JCheckBox("Tischreihe " + (i+1), true);
					} else {
						cb[i] = new JCheckBox("Tischreihe " + (i+1)+" ("+tfarbe+")", true);
					}
					c.gridx = 1; c.gridy = 4+i; c.anchor = GridBagConstraints.WEST;
					gb.setConstraints(cb[i], c); p.add(cb[i]);
					WholeNumberField nf = new WholeNumberField(abbruchrd[i], 4);
					// The round is stored when the field loses focus. abbruchrd starts at 0, which
					// the OK handler treats as no cut for that row.
					nf.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent fe) {
							WholeNumberField wnf = (WholeNumberField)fe.getSource();
							abbruchrd[j] = wnf.getValue();
						}
					});
					c.gridx = 2; c.gridy = 4+i; c.anchor = GridBagConstraints.CENTER;
					gb.setConstraints(nf, c); p.add(nf);
				}
				Button b = new Button();
				c.gridx = 1; c.gridy = 6+aktpaardurchgang.movements.size();
				gb.setConstraints(b.okbutton, c); p.add(b.okbutton);
				c.gridx = 2; c.gridy = 6+aktpaardurchgang.movements.size();
				gb.setConstraints(b.cancelbutton, c); p.add(b.cancelbutton);
				b.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ifr.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						boolean abok = true;
						// abrd stays -1 if no row was chosen and becomes 0 once one is. After a
						// failure it holds the failing row for the message.
						int abrd = -1;
						for (int i=0; i<aktpaardurchgang.movements.size(); i++) {
							if (cb[i].isSelected() && abbruchrd[i] > 0) {
								abrd = 0;
								if (art != 0) {
									boolean abokh = cutmovement(i, abbruchrd[i]);
									abok &= abokh;

									if (abokh && mer.BMdefault.aktualisieredatabase) {
										try {
											// if BridgeMate already opened to aktbm
											if (bm != null && bm.database.equals(mer.aktbm)) {
												bm.ifr.setIcon(true);
												BridgeMate2 bm2 = new BridgeMate2(mer, PaarTurnierFenster.this);
												if (bm2.cutmove(aktKlasse, i, abbruchrd[i], true)) {
													if (readbridgemate)
														bm.refreshupdate();
												}
											} else {
												// other bm db opened or not yet opened
												if (bridgematemenuitem4.isEnabled()) {
													BridgeMate2 bm2 = new BridgeMate2(mer, PaarTurnierFenster.this);
													if (bm2.cutmove(aktKlasse, i, abbruchrd[i], false)) {
														if (readbridgemate && bm != null)
															bm.refreshupdate();
													}
												}
												// Selects this window and the tournament window
												// again after the BridgeMate work.
												setSelected(true);
												turnierFensterframe.setSelected(true);
											}
										} catch (PropertyVetoException e1) {
										}
									}

									if (!abok) {
										// fehlermeldung
										abrd = i;
										// Setting i to the size ends the loop, so no later rows
										// are cut after a failure.
										i = aktpaardurchgang.movements.size();
									}
								}
							}
						}
						if (abok) {
							if (abrd == 0) {
								JOptionPane.showMessageDialog(null,
									"Bei allen Boards wurden die überzähligen Anschriften gelöscht.\n"+
									"Die Tischbelegung wurde an die neue Anzahl Runden angepasst",
									"Merlin - Info",
									JOptionPane.INFORMATION_MESSAGE);
								dirty[aktKlasse] = true;
							} else {
								JOptionPane.showMessageDialog(null,
									"Es wurde keine Tischreihe ausgewählt",
									"Merlin - Info",
									JOptionPane.INFORMATION_MESSAGE);
							}
						} else {
							JOptionPane.showMessageDialog(null,
									"beim Entfernen der sngegebenen Runden ist bei Tischreihe " + (abrd+1)+" ein Fehler aufgetreten.\n"+
									"Das Löschen der weiteren Daten wurde abgebrochen!",
									"Merlin - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
						}
						ifr.dispose();
					}
				});
				ifr.setContentPane(p);
				ifr.pack();
				desk.add(ifr);
				ifr.setVisible(true);
			}
		});

		plusboardstt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame ifr = new JInternalFrame("Zusätzliche Boards einfügen", false, false, false, false);
				JPanel p  = new JPanel();
				JLabel l1 = new JLabel("Anzahl der einzufügenden Boards:", SwingConstants.RIGHT);
				JLabel l2 = new JLabel("Anzahl der Anschriften je Board:", SwingConstants.RIGHT);
				JLabel l4 = new JLabel("1. Paarnummer N/S:", SwingConstants.RIGHT);
				JLabel l4a = new JLabel("1. Paarnummer Süd:", SwingConstants.RIGHT);
				JLabel l5 = new JLabel("Weitere Paarnummern N/S (+/-):", SwingConstants.RIGHT);
				JLabel l5a = new JLabel("Weitere Paarnummern Süd (+/-):", SwingConstants.RIGHT);
				// This local f4 hides the Font field f4 inside this listener. The defaults 1, 101,
				// 201 and 301 put each direction in its own line.
				final WholeNumberField f4 = new WholeNumberField(1, 3);
				final WholeNumberField f4a = new WholeNumberField(201, 3);
				final WholeNumberField f5 = new WholeNumberField(-1, 3);
				final WholeNumberField f5a = new WholeNumberField(-3, 3);
				JLabel l7 = new JLabel("1. Paarnummer O/W:", SwingConstants.RIGHT);
				JLabel l7a = new JLabel("1. Paarnummer West:", SwingConstants.RIGHT);
				JLabel l8 = new JLabel("Weitere Paarnummern O/W (+/-):", SwingConstants.RIGHT);
				JLabel l8a = new JLabel("Weitere Paarnummern West (+/-):", SwingConstants.RIGHT);
				final WholeNumberField f7 = new WholeNumberField(101, 3);
				final WholeNumberField f7a = new WholeNumberField(301, 3);
				final WholeNumberField f8 = new WholeNumberField(-2, 3);
				final WholeNumberField f8a = new WholeNumberField(-4, 3);

				final WholeNumberField f1 = new WholeNumberField(1, 3);
				final WholeNumberField f2 = new WholeNumberField(1, 3);

				// With art == 0 the four seats get separate numbers. Otherwise only N/S and O/W
				// are asked for, and sued and west are not set.
				if (art == 0) {
					l4.setText("1. Paarnummer Nord:");
					l5.setText("Weitere Paarnummern Nord (+/-):");
					l7.setText("1. Paarnummer Ost:");
					l8.setText("Weitere Paarnummern Ost (+/-):");
				}
				GridBagLayout gb = new GridBagLayout();
				GridBagConstraints c = new GridBagConstraints();
				p.setLayout(gb);

				c.gridx = 1; c.gridy = 0; c.anchor = GridBagConstraints.EAST;
				gb.setConstraints(l1, c); p.add(l1);
				c.gridx = 2; c.gridy = 0;
				gb.setConstraints(f1, c); p.add(f1);
				c.gridx = 1; c.gridy = 1;
				gb.setConstraints(l2, c); p.add(l2);
				c.gridx = 2; c.gridy = 1;
				gb.setConstraints(f2, c); p.add(f2);
				c.gridx = 1; c.gridy = 4;
				gb.setConstraints(l4, c); p.add(l4);
				c.gridx = 2; c.gridy = 4;
				gb.setConstraints(f4, c); p.add(f4);
				c.gridx = 1; c.gridy = 5;
				gb.setConstraints(l5, c); p.add(l5);
				c.gridx = 2; c.gridy = 5;
				gb.setConstraints(f5, c); p.add(f5);
				if (art == 0) {
					c.gridx = 1; c.gridy = 6;
					gb.setConstraints(l4a, c); p.add(l4a);
					c.gridx = 2; c.gridy = 6;
					gb.setConstraints(f4a, c); p.add(f4a);
					c.gridx = 1; c.gridy = 7;
					gb.setConstraints(l5a, c); p.add(l5a);
					c.gridx = 2; c.gridy = 7;
					gb.setConstraints(f5a, c); p.add(f5a);
				}
				c.gridx = 1; c.gridy = 8;
				gb.setConstraints(l7, c); p.add(l7);
				c.gridx = 2; c.gridy = 8;
				gb.setConstraints(f7, c); p.add(f7);
				c.gridx = 1; c.gridy = 9;
				gb.setConstraints(l8, c); p.add(l8);
				c.gridx = 2; c.gridy = 9;
				gb.setConstraints(f8, c); p.add(f8);
				if (art == 0) {
					c.gridx = 1; c.gridy = 10;
					gb.setConstraints(l7a, c); p.add(l7a);
					c.gridx = 2; c.gridy = 10;
					gb.setConstraints(f7a, c); p.add(f7a);
					c.gridx = 1; c.gridy = 11;
					gb.setConstraints(l8a, c); p.add(l8a);
					c.gridx = 2; c.gridy = 11;
					gb.setConstraints(f8a, c); p.add(f8a);
				}

				JPanel bp = new JPanel();
				Button b = new Button();
				bp.add(b.okbutton);
				bp.add(b.cancelbutton);

				c.gridx = 0; c.gridy = 13; c.gridwidth= 5; c.anchor = GridBagConstraints.CENTER;
				gb.setConstraints(bp, c); p.add(bp);

				b.cancelbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ifr.dispose();
					}
				});
				b.okbutton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// gruppen und namen für Paare muss existieren ....

						Vector vh = (Vector)aktpaardurchgang.boards.lastElement();
						Vector vvh = (Vector)vh.elementAt(0);
						Boardzettelanschrift an0 = (Boardzettelanschrift)vvh.elementAt(0);
						// New boards continue after the board number held by the first entry of
						// the last board, so boards must not be empty here.
						int lastbnr = an0.nord + 1;
						int grn, gro, grs, grw;
						grn = f4.getValue()/100; // linie
						if (grn < aktklasse.namen.size()) {
							// grn becomes the number of pairs in that line, one less than the size
							// of its name vector. Zero means the line has no names; it is reported
							// by the negated line number.
							grn = ((Vector)(aktklasse.namen.elementAt(grn))).size() - 1;
							if (grn == 0) {
								showwarn(ifr, -(f4.getValue()/100));
								f4.requestFocus();
								return;
							}
							gro = f7.getValue()/100; // linie
							if (gro < aktklasse.namen.size()) {
								gro = ((Vector)(aktklasse.namen.elementAt(gro))).size() - 1;
								if (gro == 0) {
									showwarn(ifr, -(f7.getValue()/100));
									f7.requestFocus();
									return;
								}
							} else {
								showwarn(ifr, f7.getValue());
								f7.requestFocus();
								return;
							}
							grs = f4a.getValue()/100; // linie
							if (art == 0) {
								if (grs < aktklasse.namen.size()) {
									grs = ((Vector)(aktklasse.namen.elementAt(grs))).size() - 1;
									if (grs == 0) {
										showwarn(ifr, -(f4a.getValue()/100));
										f4a.requestFocus();
										return;
									}
								} else {
									showwarn(ifr, f4a.getValue());
									f4a.requestFocus();
									return;
								}
							} else {
								// Without separate Süd/West numbers the divisor is set to 1, so it
								// is never zero.
								grs = 1;
							}
							grw = f7a.getValue()/100; // linie
							if (art == 0) {
								if (grw < aktklasse.namen.size()) {
									grw = ((Vector)(aktklasse.namen.elementAt(grw))).size() - 1;
									if (grw == 0) {
										showwarn(ifr, -(f7a.getValue()/100));
										f7a.requestFocus();
										return;
									}
								} else {
									showwarn(ifr, f7a.getValue());
									f7a.requestFocus();
									return;
								}
							} else {
								grw = 1;
							}
							for (int i=0; i<f1.getValue(); i++) {
								Vector bd = new Vector();
								Boardzettelanschrift an = new Boardzettelanschrift();
								an.nord = lastbnr + i;
								// Example for board n = 5: ost = 5 % 4 = 1 and sued = (5 + 1) % 4
								// = 2.
								an.ost = (lastbnr + i) % 4;
								an.sued = (lastbnr + i + (lastbnr + i)/4) % 4;
								an.west = 0;
								an.erg1 = 0;
								bd.add(an);
								Vector v = new Vector();
								v.add(bd);
								// Each board vector holds the header vector first, then one
								// Boardzettelanschrift4 per requested entry. The boardshift
								// handler reads the header the same way.
								for (int j=0; j<f2.getValue(); j++) {
									Boardzettelanschrift4 an1 = new Boardzettelanschrift4();
									int help = f4.getValue();
									// The hundreds digit of the entered number selects the line,
									// and the rest is folded into 1..grn. Example with grn = 7: 1
									// gives 1, 9 gives 0 + 8 % 7 + 1 = 2, and 109 gives 100 + 1 +
									// 1 = 102.
									an1.nord = help/100*100 + (help % 100 -1) % grn + 1;
									// The j-th entry applies the step j times and wraps back into
									// the line after each step. Example with grn = 7, start 101
									// and step -1: 101, then 100, which ends in 00 and becomes
									// 107, then 106.
									for (int jj=0; jj<j; jj++) {
										an1.nord += f5.getValue();
										if (f5.getValue() > 0) {
											if (an1.nord % 100 > grn)
												an1.nord -= grn;
										} else {
											if (an1.nord <= 0 || an1.nord % 100 == 0 || an1.nord % 100 > grn)
												an1.nord += grn;
										}
									}
									help = f7.getValue();
									an1.ost = help/100*100 + (help % 100 -1) % gro + 1;
									for (int jj=0; jj<j; jj++) {
										an1.ost += f8.getValue();
										if (f8.getValue() > 0) {
											if (an1.ost % 100 > gro)
												an1.ost -= gro;
										} else {
											if (an1.ost <= 0 || an1.ost % 100 == 0 || an1.ost % 100 > gro)
												an1.ost += gro;
										}
									}
									if (art == 0) {
										help = f4a.getValue();
										an1.sued = help/100*100 + (help % 100 -1) % grs + 1;
										for (int jj=0; jj<j; jj++) {
											an1.sued += f5a.getValue();
											if (f5a.getValue() > 0) {
												if (an1.sued % 100 > grs)
													an1.sued -= grs;
											} else {
												if (an1.sued <= 0 || an1.sued % 100 == 0 || an1.sued % 100 > grs)
													an1.sued += grs;
											}
										}
										help = f7a.getValue();
										an1.west = help/100*100 + (help % 100 -1) % grw + 1;
										for (int jj=0; jj<j; jj++) {
											an1.west += f8a.getValue();
											if (f8a.getValue() > 0) {
												if (an1.west % 100 > grw)
													an1.west -= grw;
											} else {
												if (an1.west <= 0 || an1.west % 100 == 0 || an1.west % 100 > grw)
													an1.west += grw;
											}
										}
									}

									an1.tischreihe = 0;
									an1.scoregruppe = 1;
									v.add(an1);
								}
								aktpaardurchgang.boards.add(v);
							}
						} else {
							showwarn(ifr, f4.getValue());
							f4.requestFocus();
							return;
						}
						ifr.dispose();
					}
				});
				ifr.setContentPane(p);
				ifr.pack();
				desk.add(ifr);
				ifr.setVisible(true);
			}
		});


		// Editing items appear only when prgversion is not 3. Extra boards and boardshift appear
		// only with prgversion 2.
		if (mer.prgversion != 3) {

			dateiteam.add(grundtt);
			dateiteam.addSeparator();

			// Changing the Turniernummer is offered only for one licence string.
			if (mer.lizenz.equals("Erika Beispiel"))
				dateiteam.add(grund7tt);
			dateiteam.add(grund2att);
			dateiteam.add(grund2tt);
			dateiteam.add(grund3tt);
			dateiteam.add(grund4tt);
			dateiteam.addSeparator();
			dateiteam.add(killklassett);
			dateiteam.addSeparator();
			dateiteam.add(movementtt);
			if (mer.prgversion == 2) {
				dateiteam.addSeparator();
				dateiteam.add(plusboardstt);
				dateiteam.add(boardshifttt);
			} else {
				dateiteam.addSeparator();
			}
			dateiteam.add(minusrundentt);
			dateiteam.addSeparator();

			dateiteam.add(namentt);
			JMenuItem mailnameneintt = new JMenuItem("Online-Anmeldungen einlesen");
			mailnameneintt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getdat();
				}
			});
			dateiteam.add(mailnameneintt);
			// The DBV-to-EBL item appears only for that licence or for two registration numbers.
			if (mer.lizenz.equals("Erika Beispiel") ||
				mer.regnr == 100190 ||
				mer.regnr == 100001)
				{
				dateiteam.addSeparator();
				dateiteam.add(namen2tt);
			}
		}
		JMenu restorett = new JMenu("Daten-Sicherung einlesen");
		restorett.add(sicher1tt);
		restorett.add(sicher2tt);
		restorett.add(sicher3tt);
		dateiteam.addSeparator();
		dateiteam.add(ergtt);
		dateiteam.add(erg2tt);

		dateiteam.addSeparator();
		dateiteam.add(straftt);

		dateiteam.addSeparator();
		dateiteam.add(carrytt);

		dateiteam.addSeparator();
		dateiteam.add(starttt);
		dateiteam.add(liniett);
		dateiteam.addSeparator();
		dateiteam.add(schiedtt);
		dateiteam.add(tltt);
		dateiteam.addSeparator();
		dateiteam.add(awtt);
		dateiteam.addSeparator();
		dateiteam.add(restorett);
		return dateiteam;
	}
	/**
	 * A positive i is reported as a pair number without a group. Zero or negative i is shown
	 * negated as a group without names, so line 0 also ends up in the second message.
	 */
	public void showwarn(final JInternalFrame ifra, int i) {
		if (i > 0) {
			 JOptionPane.showInternalMessageDialog(ifra,
				"Für eingegebene Paarnummer: " + i + " ist keine Gruppe initialisiert",
				"Merlin - Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showInternalMessageDialog(ifra,
				"Für eingegebene Gruppe: " + (-i) + " sind keine Namen initialisiert",
				"Merlin - Fehlermeldung",
				JOptionPane.ERROR_MESSAGE);
		}
	}

  /**
   * Builds the "Arbeiten" menu. Each item gets its listener first, and the menu is assembled at
   * the end; which entries appear depends on prgversion, veranstalter, minKlasse and the
   * tournament date.
   */
  protected JMenu buildArbeitenMenu() 
  { 
    JMenu dateiteam = new JMenu("Arbeiten");                
    dateiteam.setMnemonic(KeyEvent.VK_R);
    mptt = new JMenuItem("Matchpunkte");
    JMenuItem mp2tt = new JMenuItem("6 Tagerennen");
    mptt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_M, ActionEvent.CTRL_MASK));
    JMenu buttt = new JMenu("Butler");
    butlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    butler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    buttt.add(butlertt);
    buttt.add(butler2tt);
    butlertt.setAccelerator(KeyStroke.getKeyStroke(
     	KeyEvent.VK_B, ActionEvent.CTRL_MASK));   
    
		impstt = new JMenuItem("IMPs across the field (Total IMPs)");
    impstt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_I, ActionEvent.CTRL_MASK));
    imps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    imps2tt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    imps3tt = new JMenuItem("IMPs -> SP");
    
    barometer = new JMenu("Barometer");
    scorenmenu = new JMenu("Scoren");
    scorezwmenu = new JMenu("Berechne Zwischenergebnisse");
    mpzwischentt = new JMenuItem("Matchpunkte");
    gesamttt = new JMenuItem("Gesamtpunktverfahren");
    gesamt2tt = new JMenuItem("Gesamtpunktverfahren (normiert)");
    gesamttt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_G, ActionEvent.CTRL_MASK));
    gesamt2tt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_N, ActionEvent.CTRL_MASK));
      
    bamptt = new JMenuItem("Matchpunkte");
    JMenuItem bamp3tt = new JMenuItem("Matchpunkte   (einzelne Boards / Runden)");
    JMenuItem bamp2tt = new JMenuItem("Matchpunkte   (nicht gespielte Boards 50%)");
    JMenu babuttt = new JMenu("Butler");
    babutlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    babutler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    babutlertt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_W, ActionEvent.CTRL_MASK));
    babuttt.add(babutlertt);
    babuttt.add(babutler2tt);
    baimpstt = new JMenuItem("IMPs across the field (Total IMPs)");
    baimps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    baimps3tt = new JMenuItem("IMPs -> SP");
    baimpstt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_X, ActionEvent.CTRL_MASK));

    simultan = new JMenu("Score Tischreihen getrennt");
    simmptt = new JMenuItem("Matchpunkte");
   	simmptt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_Y, ActionEvent.CTRL_MASK));
     
    JMenu simbuttt = new JMenu("Butler");
    simbutlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    simbutler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    simbutlertt.setAccelerator(KeyStroke.getKeyStroke(
    	KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
     
    simbuttt.add(simbutlertt);
    simbuttt.add(simbutler2tt);
		simimpstt = new JMenuItem("IMPs across the field (Total IMPs)");
		simimps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    simultan.add(simmptt);
    simultan.addSeparator();
    simultan.add(simbuttt);
    simultan.addSeparator();
    simultan.add(simimpstt);
    simultan.add(simimps2tt);

    
    cptt = new JMenuItem("Berechne Clubpunkte");
    cptt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    cptt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
				System.out.println("Land: "+mer.country);
				// mer.country must not be null. Any code other than AT or CH falls back to
				// getcp().
				if( mer.country.equals("AT") )
				  getcpat();
				else if( mer.country.equals("CH") )
				  getcpch();
				else 
					getcp();

      }
    });
    gesamttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnegesamt(0);
      }
    });
    gesamt2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnegesamt(1);
      }
    });
    impstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(0);
      }
    });
    baimpstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(0);
      }
    });
    imps2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(1);
      }
    });
    imps3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(2);
      }
    });
    baimps2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(1);
      }
    });
    baimps3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(2);
      }
    });
    mptt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        // With bridgemate input on, the start button is clicked before scoring when timermodus is
        // 1 and after scoring when it is 0; other values never click it. timermodus is read again
        // after rechne, so the second check sees whatever value it holds by then.
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          // The first argument is 0 here and 2 for intermediate results; the last is 0 here and 1
          // for the "6 Tagerennen" item.
          rechne(0,aktDurchgang,aktKlasse,0);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(0,aktDurchgang,aktKlasse,0);
      }
    });
    mp2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          rechne(0,aktDurchgang,aktKlasse,1);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(0,aktDurchgang,aktKlasse,1);
      }
    });
    mpzwischentt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          rechne(2,aktDurchgang,aktKlasse,0);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(2,aktDurchgang,aktKlasse,0);
      }
    });
    bamptt.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
        barechne(0);
      }
    });

    bamp3tt.addActionListener(new ActionListener() 
    {
			public void actionPerformed(ActionEvent e)
      {
        // -1 scores single boards or rounds only, so the round total must be scored again in full,
        // as the dialog says.
        barechne(-1);
               
        JOptionPane.showMessageDialog(null, "Bitte denken Sie daran, f\u00fcr das korrekte Durchgangsergebnis / Endergebnis \n"
                                              +"diesen Durchgang erneut (konplett) zu scoren!",
                "Merlin - Info", JOptionPane.WARNING_MESSAGE);
      }
    });

    bamp2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechne(1);
      }
    });
    simmptt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simrechne();
      }
    });
    simbutlertt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simbarechne(0);
      }
    });
    simbutler2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simbarechne(1);
      }
    });
    simimpstt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simimpsrechne(0);
      }
    });
    simimps2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simimpsrechne(1);
      }
    });

    butlertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        rechnebutler(0);
      }
    });
    butler2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        rechnebutler(1);
      }
    });
    babutlertt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechnebutler(0);
      }
    });
    babutler2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechnebutler(1);
      }
    });

    seriett = new JMenuItem("Ergebnis -> Serienturnier");
    seriett.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_J, ActionEvent.CTRL_MASK));
    seriett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        String errorstring="";
        boolean derror=false,mod=false;
        int i;
        // Each class from 1 to maxKlasse is transferred to the series tournament in turn, with its
        // own Serie2 instance.
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          i=j;
          errorstring="Klasse: "+i+"\n";
          // A new Serie2 is built for every class and disposed at the end of each pass.
          Serie2 rbar= new Serie2( PaarTurnierFenster.this, false, true, i  );
          if( rbar.ladedaten() )
          {   
            if( rbar.ladeklasse() ) 
            {
              rbar.getdaten(mod);
              System.out.println("Return getrdaten (Klasse: "+i+" ->"+rbar.returnb);
              if( rbar.returnb )
                rbar.speicherdaten();
              if( rbar.returnb )
              {  	
                // The assignment inside the condition replaces the "Klasse: i" header with this
                // class's own errorstring. After a full run without errors, the info dialog shows
                // only the last class's text. indexOf > 0 ignores a match at position 0.
                if( (errorstring = rbar.errorstring).indexOf(" eingef\u00fcgt" ) > 0 ) 
                  mod=true;  	
                dirtyturnier = true;
              }
              else
              {
                derror=true;
                errorstring+=rbar.errorstring;
                // Pushing j past maxKlasse ends the loop after the first failing class.
                // rbar.dispose() below still runs for that class.
                j =  turnier.maxKlasse+1;
              }
            }
            else
            {
              derror=true;
              errorstring+=rbar.errorstring;
              j =  turnier.maxKlasse+1;
            }
          }
          else
          {
            j =  turnier.maxKlasse+1;
            errorstring+=rbar.errorstring;
            derror=true;
          }
          rbar.dispose();
        }
        if( derror )
        {
		      // The error dialog is suppressed when the text contains " Groß" after its first
		      // character.
		      if( errorstring.indexOf(" Gro\u00df" ) <= 0 ) 
				    JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,errorstring, "Merlin - Fehlermeldung",
						             JOptionPane.ERROR_MESSAGE);
				}
        else
           JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,errorstring, "Merlin - Serienturniere",
						            JOptionPane.INFORMATION_MESSAGE);
      }
    });

    seriegt = new JMenuItem("Ergebnis -> Gesamtwertung");
    seriegt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        // The key is datumstring up to its last dot, e.g. "a.b.c" gives "a.b"; without a dot (no
        // names file bound) it is "_", as for the transfer after the last round.
        int iext = turnier.datumstring.lastIndexOf(".");
				String str=iext>0?turnier.datumstring.substring(0,iext):"_";
        boolean derror=false;
        // SerieG is keyed by the date string up to its last dot.
        SerieG rbar= new SerieG( PaarTurnierFenster.this, str ); 
        if( rbar.lade() )
        {
          derror = !rbar.getdaten(true);
          // The result is saved even when getdaten returned false; the error dialog follows
          // afterwards.
          rbar.speicher();
        }
        else
          derror=true;
        if( derror )
				  JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung",
						          JOptionPane.ERROR_MESSAGE);
        rbar.dispose();
      }
    });

    aufab2tt = new JMenuItem("Auf-/Absteiger markieren");
    aufab2tt.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e)
      { 
        Serie2 rbar= new Serie2( PaarTurnierFenster.this, true, 1 );
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          // Classes are indexed from minKlasse: with minKlasse 0, class 1 is element 1; with
          // minKlasse 1, it is element 0. listestat on the last paardurchgang marks results as
          // computed. A class without results only gets a warning, and the loop goes on.
          if( ((PaarDurchgangNeu5) klasse.elementAt(j-turnier.minKlasse).paardurchgang.lastElement()).listestat )
          {
            if( rbar.markaufab(j) == false )
              JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this, "Klasse "+j+
                ": Beim Berechnen der Auf-/Absteiger ist ein Fehler aufgetreten:\n"+
              rbar.errorstring, "Merlin - Fehlermeldung",
						          JOptionPane.ERROR_MESSAGE);
          }
          else
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              "Ergebnisse f\u00fcr Klasse: "+j+
              " noch nicht berechnet\n Auf-/Absteiger k\u00f6nnen noch nicht berechnet werden!",
              "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
        }
        rbar.dispose();
      }
    });
    aufabtt = new JMenuItem("Auf-/Absteiger berechnen \"(Clubintern)\"");
    aufabtt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_A, ActionEvent.CTRL_MASK));
    aufabtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        boolean noaufabr=false;
        int i=0;
        // The first pass checks every class. i ends as the highest class without results, so the
        // message names only that one.
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          if( ((PaarDurchgangNeu5) klasse.elementAt(j-turnier.minKlasse).paardurchgang.lastElement()).listestat == false )
          {
            noaufabr=true;
            i=j;
          }
        }
        if( noaufabr )  
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              "Ergebnisse f\u00fcr Klasse: "+i+
              " ist noch nicht berechnet\n Auf-/Absteiger k\u00F6nnen noch nicht berechnet werden!",
              "Merlin - Fehlermeldung - Auf/Abstiegsberechnung", JOptionPane.ERROR_MESSAGE);
        else
        {
          // One Serie2 instance serves all classes: they are loaded once, promotions are computed
          // per class, and everything is saved once.
          Serie2 rbar= new Serie2( PaarTurnierFenster.this, true, 1 );
          System.out.println("last "+klasse.elementAt(1-turnier.minKlasse).last);
          noaufabr = rbar.ladeklasse();
          System.out.println("geladen: Klasse "+klasse.elementAt(1-turnier.minKlasse).last);
          if( noaufabr )
          {
            for( int j=1; j<=turnier.maxKlasse; j++)
            {
              i=j;
              // All classes passed the check above, so this test holds for each of them here.
              if( ((PaarDurchgangNeu5) klasse.elementAt(i-turnier.minKlasse).paardurchgang.lastElement()).listestat )
              {
                if( rbar.getaufab(i) == false )
                {
                  JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this, "Klasse "+j+
                    ": Beim Berechnen der Auf-/Absteiger ist ein Fehler aufgetreten:\n"+
                    rbar.errorstring, "Merlin - Fehlermeldung",
						                JOptionPane.ERROR_MESSAGE);
                  
                  // The first failing class stops the whole run; nothing is saved.
                  return;
                }
              }
            }

            // The class name list is set before the single save of all classes.
            rbar.setklassenamenliste();
            // dirtyturnier is set only when the class file was written.
            if( rbar.speicherklasse() == true )
            {
              dirtyturnier = true;
              System.out.println("gespeichert: Klasse ");
            }
            else 
              JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                JOptionPane.ERROR_MESSAGE);
          }
          else
            JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                JOptionPane.ERROR_MESSAGE);
          rbar.dispose();	
        }

      }
    });
    qualitt = new JMenuItem("Qualifikation -> Klassen");
    qualitt.setAccelerator(KeyStroke.getKeyStroke(
     	KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
    qualitt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        new PaarQuali( PaarTurnierFenster.this );
        // dirty must have room for indices up to maxKlasse; index 0 is left untouched. Every class
        // is marked and the tournament is saved right after the qualification dialog.
        for( int i=1;i<=turnier.maxKlasse;i++)
          dirty[i]=true;
        speicherturnier();
      }
    });
    cpuebertt = new JMenuItem("Clubpunkte -> Liste");
    cpuebertt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_U, ActionEvent.CTRL_MASK));
    cpuebertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe adl= new CpListe( PaarTurnierFenster.this );
        if( adl.ladedatei() == true )
        { 
          // Classes are marked dirty only when setzecp succeeds. Load or set failures only show
          // errorstring.
          if( adl.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl.dispose();
      }
    });
    cpueberneutt = new JMenuItem("Clubpunkte -> Liste (ab 1.12015)");
    cpueberneutt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_U, ActionEvent.CTRL_MASK));
    cpueberneutt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListeNeu adl= new CpListeNeu( PaarTurnierFenster.this );
        if( adl.ladedatei() == true )
        { 
          if( adl.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl.dispose();
      }
    });
    cpueber2tt = new JMenuItem("Clubpunkte (Zweitmitglieder) -> Liste");
    cpueber2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe2 adl2= new CpListe2( PaarTurnierFenster.this );
        if( adl2.ladedatei() == true )
        { 
          if( adl2.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl2.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl2.dispose();
      }
    });
    cpueber3tt = new JMenuItem("Turnierdaten -> \"Reiseveranstaltung\"");
    cpueber3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe3 adl2= new CpListe3( PaarTurnierFenster.this );
        if( adl2.ladedatei() == true )
        { 
          // Unlike the other list exports, this one never marks classes dirty.
          if( adl2.setzecp() == true )
          {
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl2.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl2.dispose();
      }
    });

    barometer.add(bamptt);
    barometer.add(bamp3tt);
    barometer.add(bamp2tt);
    barometer.addSeparator();
    barometer.add(babuttt);
    // The IMP items get listeners in every case but appear in the menu only when prgversion is
    // above 1.
    if( mer.prgversion > 1 )
    {
      barometer.addSeparator();
      barometer.add(baimpstt);
      barometer.add(baimps2tt);
      barometer.add(baimps3tt);
    }
    scorenmenu.add(mptt);
    // Written with the literal first, so a null veranstalter just hides the item. The item is
    // shown only for DBV with minKlasse above 0.
    if( "DBV".equals( turnier.veranstalter ) && turnier.minKlasse > 0 )
    {
      scorenmenu.addSeparator();
      scorenmenu.add(mp2tt);
    }
    scorenmenu.addSeparator();
    scorenmenu.add(buttt);
    if( mer.prgversion > 1 )
    {
      scorenmenu.addSeparator();
      scorenmenu.add(impstt);
      scorenmenu.add(imps2tt);
      scorenmenu.add(imps3tt);
      scorenmenu.addSeparator();
      scorenmenu.add(gesamt2tt);
      scorenmenu.add(gesamttt);
    }
    // The intermediate result menu holds only match points and is added only when prgversion is
    // above 1.
    scorezwmenu.add(mpzwischentt);
    dateiteam.add(scorenmenu);
    if( mer.prgversion > 1 )
    {
     dateiteam.addSeparator();
     dateiteam.add(scorezwmenu);
    }

    dateiteam.addSeparator();
    dateiteam.add(barometer);
    dateiteam.addSeparator();
    dateiteam.add(simultan);
    dateiteam.addSeparator();
    dateiteam.add(cptt);
    dateiteam.addSeparator();
    dateiteam.add(aufab2tt);
    dateiteam.addSeparator();
    dateiteam.add(aufabtt);
    dateiteam.add(seriett);
    dateiteam.addSeparator();
    dateiteam.add(seriegt);
    dateiteam.addSeparator();
    dateiteam.add(qualitt);
    dateiteam.addSeparator();
    // The club point list exports are offered only for tournaments dated before cpneu.
    if( turnier.datum.before( cpneu ) ) 
    {
      dateiteam.add(cpuebertt);
      dateiteam.addSeparator();
      dateiteam.add(cpueber2tt);
      dateiteam.addSeparator();
      dateiteam.add(cpueber3tt);
    }
    return dateiteam; 
  }

	/**
	 * Builds the Ausgaben menu. Each call creates new items and stores most of them in fields;
	 * enderg4tt, boards3tt and turein3tt stay local. Shortcuts are Ctrl+Alt plus a letter, and
	 * each letter is used once.
	 */
	protected JMenu buildAusgabenMenu() {
//		Ausgaben
		JMenu ausgabemenu = new JMenu("Ausgaben");
		ausgabemenu.setMnemonic(KeyEvent.VK_U);
	    ergebnismenu = new JMenu("Ergebnislisten");
	    // With several classes, the heading names the current class, because these lists cover
	    // only aktklasse.
	    if(turnier.maxKlasse>1) ergebnismenu .setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
		durchergtt = new JMenuItem("Durchgangsergebnis");
		durchergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		durcherg2tt = new JMenuItem("Durchgangsergebnis (unsortiert)");
		durcherg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischenergtt = new JMenuItem("Zwischenergebnis");
		zwischenergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		endergtt = new JMenuItem("Endergebnis");
        JMenuItem enderg4tt = new JMenuItem("Endergebnis +neue Startpositionen");
		endergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enderg2tt = new JMenuItem("Korrektur");
		enderg3tt = new JMenuItem("Endergebnis + Klassen einzeln");
        schweizerg = new JMenuItem("Rundenergebnisse (Schweizer System)");
		allerg = new JMenu("Endergebnisse (alle Klassen)");
		runderg2tt = new JMenuItem("\"Rundschreiben\" drucken");
		runderg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		rundergtt=new JMenuItem("HTML-Datei (\"Rundschreiben\")");
		rundergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		htmlergtt=new JMenuItem("HTML-Datei (\"Homepage-Datei\")");
		htmlergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		textergtt=new JMenuItem("CSV-Datei / Text-Datei");
		boardstt=new JMenuItem("Boards (Boardzettel)");
		final JMenuItem boards3tt=new JMenuItem("Boards (Frequenzen)");
		boardstt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		boards2tt=new JMenuItem("Ergebnistabelle");
		boards2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privattt = new JMenuItem("Privatscores");
		privattt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		lktt = new JMenuItem("Laufkarten");
		lktt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tureintt =new JMenuItem("Teilnehmerliste / Turniereinteilung");
		final JMenuItem turein3tt =new JMenuItem("\"Barcodekarten\"");
		turein2tt =new JMenuItem("Sitzpositionen (Schweizer System)");
		tureintt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tischbelegungtt=new JMenuItem("Tischbelegung");
		tischbelegungtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		cpaustt =new JMenuItem("Clubpunktzertifikate");
		cpaustt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		startaustt=new JMenuItem("Startpositionen je Durchgang");
		lk2tt = new JMenuItem("Tisch-Laufkarten");
		
		
		turein3tt.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		      getvisitenkartepaar();
		    }
		  });
		
		
		schweizerg.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        int reti=0;
		        	try {
		        		// The input dialog is prefilled with the highest round reached, so
		        		// pressing OK prints the latest standing.
		        		reti=Integer.parseInt(JOptionPane.showInputDialog(null,"Ergebnisausganbe Stand nach Runde (1 - "+aktpaardurchgang.anzrundengescortmax+"",aktpaardurchgang.anzrundengescortmax));
		        	} catch (Exception ee2) { reti=0;}
		        	// A valid round n is passed as mode n*10+7, so round 3 gives 37. Cancelling
		        	// returns null and non-numeric text fails to parse; both become 0, and so does
		        	// any number outside 1 to anzrundengescortmax, so nothing is printed.
		        	if (reti>0 && reti<=aktpaardurchgang.anzrundengescortmax) 
		        	    ergebnisaus(reti*10+7);
		    }
		  });
		
		
		
		
		durchergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	// With one durchgang, minKlasse above 0 and anzrundengescortmin equal to
              	// anzrundenmax, this uses mode 2, the same as the Endergebnis item; otherwise it
              	// uses mode 0.
              	if (aktklasse.durchgaenge==1 && turnier.minKlasse>0 && 
              			aktpaardurchgang.anzrundengescortmin==aktpaardurchgang.anzrundenmax	) ergebnisaus(2);
              	else ergebnisaus(0);
            }
          });
		durcherg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               ergebnisaus(6);
            }
          });
		
		lktt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	  lkausgabe();
            }
          });
		lk2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

              	  // A new TischLaufkarte is built for the current durchgang on every click.
              	  new TischLaufkarte(aktpaardurchgang,mer,PaarTurnierFenster.this).drucke();
            }
          });
		startaustt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	  startaus();
            }
          });
		
		zwischenergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// If barometerstatus equals the board count, the full-state mode is used (2 with a
            	// single durchgang and minKlasse above 0, else 1); any other count uses mode 4.
            	if (aktklasse.durchgaenge==1 && turnier.minKlasse>0) {
            		if (barometerstatus==aktpaardurchgang.boards.size()) ergebnisaus(2);
            		else ergebnisaus(4);
            		
            	} else {
            	if (barometerstatus==aktpaardurchgang.boards.size()) ergebnisaus(1);
              	else ergebnisaus(4);
            	
            	}
            }
          });
		endergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              ergebnisaus(2);
            }
          });
		enderg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               ergebnisaus(3);
            }
          });
		enderg3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               ergebnisaus(5);
            }
          });
		enderg4tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ergebnisaus(-2);
            }
          });
		
		runderg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getrund(1);
            }
          });
		rundergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        	  getrund(0);
        	  // saverund is set only for the HTML circular, after getrund(0) returns; the printed
        	  // circular leaves it untouched.
        	  saverund=true;
            }
          });
		htmlergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                String[] htmstr={"HTML","HTM"};
                fc.setAcceptAllFileFilterUsed(true);
                fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
                String direct=mer.homepageordner;
                fc.setCurrentDirectory(new File(direct));
                Dimension d=fc.getPreferredSize();
                // Widens the file chooser by 50 px beyond its preferred width.
                d.width+=50;
                fc.setPreferredSize(d);
                // The default file name is the tournament date as two-digit year, month and day
                // joined by underscores, placed in homepageordner.
                SimpleDateFormat formatter= new SimpleDateFormat("yy_MM_dd");
		    	String dateistr=(formatter.format(turnier.datum));
		    	fc.setSelectedFile(new File(direct+"/"+dateistr+".html")); 
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    BufferedWriter out=null;
                    try {
                    	FileOutputStream fileout=new FileOutputStream(file);
                    	// The HTML file is encoded with mer.dein.charset, and the list gets the
                    	// same charset so it can match its header.
                    	OutputStreamWriter outstream=new OutputStreamWriter(fileout,mer.dein.charset);
                    	out= new BufferedWriter(outstream);
                    	// This list writes only the shared header before the loop and the footer
                    	// after it. Each class table comes from its own list for class i, and this
                    	// order keeps one valid HTML page.
                    	PaarErgebnisListe ergli=new PaarErgebnisListe(PaarTurnierFenster.this,2,aktKlasse);
                    	ergli.charset=mer.dein.charset;
                    	ergli.writeheader(out,1,0);
                    	out.write("<center><table cellpadding=5>"+lf);
                    	// only classes whose final list is available
		        	    for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
		    			    // Class number i maps to vector index i-minKlasse. The durchgang is
		    			    // read at index durchgaenge, so that vector needs at least
		    			    // durchgaenge+1 entries. Classes whose listestat is false are skipped.
		    			    if (((PaarDurchgangNeu5)(klasse.elementAt(i-turnier.minKlasse).
		    			    	paardurchgang.elementAt(klasse.elementAt(i- turnier.minKlasse).durchgaenge))).listestat) {
		    		    	   PaarErgebnisListe ergliste=new PaarErgebnisListe(PaarTurnierFenster.this,2,i);
		    			   	   ergliste.writetabelle2(out,0);
		    			   	   ergliste.dispose();
		    			    }
		    		    }
		        	    ergli.writefus(out,1,true);
		        	    ergli.dispose();
                    } catch (IOException e1) {
                    }
                }
            }
          });
		
		
		textergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                String[] htmstr={"CSV","TXT"};
                fc.setAcceptAllFileFilterUsed(true);
                fc.addChoosableFileFilter(new TurnierFilter(htmstr, "Text-Dateien"));
                String direct=mer.homepageordner;
                fc.setCurrentDirectory(new File(direct));
                Dimension d=fc.getPreferredSize();
                d.width+=50;
                fc.setPreferredSize(d);
                // Drops the first two characters of bridgematecontrolfilename. A name shorter than
                // two characters throws StringIndexOutOfBoundsException.
                String dateistr=bridgematecontrolfilename.substring(2);
                // A semicolon separator suggests a .csv name; any other separator suggests .txt.
                if (mer.dein.texttrenner.equals(";")) fc.setSelectedFile(new File(direct+"/"+dateistr+".csv")); 
                else fc.setSelectedFile(new File(direct+"/"+dateistr+".txt")); 
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    DataOutputStream out=null;
                    try {
                    	FileOutputStream fileout=new FileOutputStream(file);
                    	// Unlike the HTML export, there is no charset writer here; each class
                    	// table is written straight to the byte stream by writetabelletxt.
                    	out= new DataOutputStream(fileout);
    
		        	   // All classes with a ready final list go into one file, using the
		        	   // separator, mode and output settings in mer.dein.
		        	   for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
		    			if (((PaarDurchgangNeu5)(klasse.elementAt(i-turnier.minKlasse).
		    			   	paardurchgang.elementAt(klasse.elementAt(i-turnier.minKlasse).durchgaenge))).listestat) {
		    		    	PaarErgebnisListe ergliste=new PaarErgebnisListe(PaarTurnierFenster.this,2,i);
		    				ergliste.writetabelletxt(out,mer.dein.texttrenner,mer.dein.textmodus,mer.dein.textaus);
		    			   	ergliste.dispose();
		    			}
		    		}
		        	out.close();
                    } catch (IOException e1) {
                    }
                }
            }
          });
		tureintt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getTurniereinteilung(0);
            }
          });
		turein2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getTurniereinteilung(1);
            }
          });
		tischbelegungtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	showtischbelegung();
            }
          });
		privattt.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
              	statistik();
              }
            });
		
		boardstt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              boards(0);
            }
          });
		boards2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              boards(1);
            }
          });
		boards3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              freq();
            }
          });
		
	    serieaustt=new JMenuItem("Serienturnier Ergebnisliste");
		serieaustt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J,
				ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		serieaustt.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
   
            	 final Serie2 rbar=new Serie2(PaarTurnierFenster.this,false,aktKlasse);
                 rbar.ladedaten();
            	 // If showserie returns false, the frame is disposed without being shown.
            	 if (rbar.showserie(true)) {
                	Dimension dt=new Dimension();
                    Dimension d2=new Dimension();
                    d2=rbar.getPreferredSize();
                    // The window is fitted to the desktop minus a 20 px margin, and 40 px of
                    // height is added to the preferred size. Example: desktop 800x600 and
                    // preferred 500x700 give 740 > 580, so the width grows to 520 and the result
                    // is 520x580.
                    dt=(desk.getSize());
                    dt.width-=20;
                    dt.height-=20;
                    d2.height+=40;
                    // When the height will be clipped, 20 px of width is added to the preferred
                    // size.
                    if (d2.height>dt.height) d2.width+=20;
                    dt.height=Math.min(dt.height,d2.height);
                    dt.width=Math.min(dt.width,d2.width);
                    rbar.setPreferredSize(dt);
                    desk.add(rbar, 2);
                    rbar.pack();
                    rbar.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    rbar.setVisible(true);
                 } else rbar.dispose();
              }
            });
		
		cpaustt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
           	  CPZertifikateAus cpaus=new CPZertifikateAus(PaarTurnierFenster.this);
                Dimension dt=new Dimension();
                Dimension d2=new Dimension();
                d2=cpaus.getPreferredSize();
                dt=(desk.getSize());
                dt.width-=20;
                dt.height-=20;
               
                // Same fit as the series window, but without the 40 px height allowance.
                if (d2.height>dt.height) d2.width+=20;
                dt.height=Math.min(dt.height,d2.height);
                dt.width=Math.min(dt.width,d2.width);
                cpaus.setPreferredSize(dt);
                desk.add(cpaus, 2);
                cpaus.pack();
                cpaus.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                cpaus.setVisible(true);
            	}
          });
		
		
		ergebnismenu.add(durcherg2tt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(durchergtt);
		ergebnismenu.add(zwischenergtt);
		ergebnismenu.add(endergtt);
		// Only one licence value enables the three extra result types (Korrektur, Klassen einzeln,
		// new start positions).
		if (mer.lizenz.equals("Erika Beispiel")) { // Zuschaltung von 3 nicht-standardg. Ergebnistypen
			ergebnismenu.add(enderg2tt);
			ergebnismenu.add(enderg3tt);
			ergebnismenu.add(enderg4tt);
		}
		// Swiss-system round results are offered only when the tournament is not an individual
		// event.
		if (!individual) {
			ergebnismenu.addSeparator();
			ergebnismenu.add(schweizerg);
		}
        // With maxKlasse above 1, the all-class outputs go into their own submenu, added further
        // down. Otherwise they sit at the end of the results menu.
        if (turnier.maxKlasse>1) {
			allerg.add(runderg2tt);
			allerg.add(rundergtt);
			allerg.add(htmlergtt);
			allerg.addSeparator();
			allerg.add(textergtt);
		} else {
			ergebnismenu.addSeparator();
			ergebnismenu.add(runderg2tt);
			ergebnismenu.add(rundergtt);
			ergebnismenu.add(htmlergtt);
			ergebnismenu.addSeparator();
			ergebnismenu.add(textergtt);
		}
		
        JMenu diamenu= new JMenu("Ergebnisdiagramm");
		JMenuItem durchdiatt = new JMenuItem("Durchgangsergebnis");
		JMenuItem zwischendiatt = new JMenuItem("Zwischenergebnis");
		JMenuItem enddiatt = new JMenuItem("Endergebnis");
		 
		durchdiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischendiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enddiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		durchdiatt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	getDiagramm(0);
            }
          });
		zwischendiatt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Same barometerstatus test as the Zwischenergebnis list: diagram type 1 when it
            	// equals the board count, otherwise 3.
            	if (barometerstatus==aktpaardurchgang.boards.size()) getDiagramm(1);
            	else getDiagramm(3);
            }
          });
		enddiatt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getDiagramm(2);
			}
		});
		diamenu.add(durchdiatt);
		diamenu.add(zwischendiatt);
		diamenu.add(enddiatt);
		
		
		ausgabemenu.add(tureintt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(turein2tt);
		
		// Barcode cards are offered only when mer.spds is set.
		if (mer.spds) {
			ausgabemenu.addSeparator();
			ausgabemenu.add(turein3tt);
		}
		
		ausgabemenu.addSeparator();
		ausgabemenu.add(boardstt);
		ausgabemenu.add(boards3tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(boards2tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(privattt);
		
		
		
		
		ausgabemenu.addSeparator();		
		ausgabemenu.add(ergebnismenu);
		// Must keep the same maxKlasse test as above, or the all-classes items would be shown
		// nowhere or left in an unattached menu.
		if (turnier.maxKlasse>1) ausgabemenu.add(allerg);
		ausgabemenu.addSeparator();
		ausgabemenu.add(diamenu);
		ausgabemenu.addSeparator();
		// Club point certificates are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
		  ausgabemenu.add(cpaustt);
		  ausgabemenu.addSeparator();
		}
		ausgabemenu.add(serieaustt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(tischbelegungtt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lktt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lk2tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(startaustt);
		
		return ausgabemenu;		

	}

	/**
	 * Opens the dialog for printing or previewing the run cards of aktpaardurchgang, preset to the
	 * pair range found in laufkarten.
	 */
	public void lkausgabe() {

		ret = 0;

		// als Default: alle Paare

		int bnrn[] = new int[2];
		bnrn[0] = 1;
		bnrn[1] = 1;
		int tnrn[] = new int[2];
		tnrn[0] = 1;
		tnrn[1] = 1;

		// Scans the run-card lists from the front for the first entry whose pair number is above
		// zero. That number becomes the default "from" value. laufkarten must hold at least one
		// list, because firstElement throws on an empty Vector. Each entry is a Vector whose
		// element 0 is an Object[] holding the pair number as an Integer at index 0.
		Vector v = (Vector) aktpaardurchgang.laufkarten.firstElement();
		int j = 0;
		int l = 0;
		int nr = 0;
		do {
			if (j < v.size()) {
				Vector vv = (Vector) v.elementAt(j);
				nr = ((Integer) ((Object[]) vv.elementAt(0))[0]).intValue();
            	System.out.println("Teste Eintrag:" + j + " -> " + nr);
				j++;
			} else {
				nr = 0;
				j = v.size();
			}
			// Only a zero reading at the end of a list moves on to the next list, with j reset to
			// 0.
			if (j >= v.size() && nr == 0) {
				l++;
				if (l < aktpaardurchgang.laufkarten.size()) {
					v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
					j = 0;
				}
			}
		} while (nr <= 0 && (j < v.size() || v.size() == 0)
				&& l < aktpaardurchgang.laufkarten.size());

    	bnrn[0] = nr;

		// Scans backward from the last entry of the last list for a pair number above zero. That
		// number becomes the default "to" value.
		l = aktpaardurchgang.laufkarten.size() - 1;
		v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
		j = v.size() - 1;

		nr = 0;
		do {
			if (j > 0) {
				Vector vv = (Vector) v.elementAt(j);
				nr = ((Integer) ((Object[]) vv.elementAt(0))[0]).intValue();
				j--;
			} else {
				l--;
				j = 0;
				if (l > 0) {
					v = (Vector) aktpaardurchgang.laufkarten.elementAt(l);
					j = v.size() - 1;
				}
			}
		} while (nr <= 0 && j >= 0 && l >= 0);

    	bnrn[1] = nr;

    	// The default table-row range runs from 1 to the number of rows in tische.
    	tnrn[1] = aktpaardurchgang.tische.size();

		// The dialog is modal, so setVisible at the end blocks until a button disposes it.
		final JDialog dia = new JDialog(Merlin.frame, true);
		dia.setTitle("Laufkartenausgabe");

		JPanel dpane = new JPanel();
		GridBagLayout dpgb = new GridBagLayout();
		GridBagConstraints dpc = new GridBagConstraints();
		dpane.setLayout(dpgb);

		JCheckBox vklrb = new JCheckBox("", true);
		JLabel vkl = new JLabel("ab Paarnummer: ");
		final WholeNumberField vnr = new WholeNumberField(bnrn[0], 4);

		dpc.gridx = 0;
		dpc.gridy = 0;
		dpc.gridheight = 2;
		dpgb.setConstraints(vklrb, dpc);
		dpane.add(vklrb);

		dpc.gridx = 1;
		dpc.gridy = 0;
		dpc.gridheight = 1;
		dpgb.setConstraints(vkl, dpc);
		dpane.add(vkl);

		dpc.gridx = 2;
		dpc.gridy = 0;
		dpc.gridheight = 1;
		dpgb.setConstraints(vnr, dpc);
		dpane.add(vnr);

		JLabel bkl = new JLabel("bis Paarnummer: ");
		final WholeNumberField bnr = new WholeNumberField(bnrn[1], 4);

		dpc.gridx = 1;
		dpc.gridy = 1;
		dpc.gridheight = 1;
		dpgb.setConstraints(bkl, dpc);
		dpane.add(bkl);

		dpc.gridx = 2;
		dpc.gridy = 1;
		dpc.gridheight = 1;
		dpgb.setConstraints(bnr, dpc);
		dpane.add(bnr);

		final JCheckBox evklrb = new JCheckBox("");
		final JLabel evkl = new JLabel("ab Tischreihe: ");
		final WholeNumberField evnr = new WholeNumberField(tnrn[0], 4);
		final JLabel ebkl = new JLabel("bis Tischreihe: ");
		final WholeNumberField ebnr = new WholeNumberField(tnrn[1], 4);

		// Grouping the two check boxes makes them mutually exclusive, so output is chosen either
		// by pair-number range or by table-row range.
		ButtonGroup selgr = new ButtonGroup();
		selgr.add(evklrb);
		selgr.add(vklrb);

		dpc.gridx = 0;
		dpc.gridy = 2;
		dpc.gridheight = 2;
		dpgb.setConstraints(evklrb, dpc);
		dpane.add(evklrb);

		dpc.gridx = 1;
		dpc.gridy = 2;
		dpc.gridheight = 1;
		dpgb.setConstraints(evkl, dpc);
		dpane.add(evkl);

		dpc.gridx = 2;
		dpc.gridy = 2;
		dpc.gridheight = 1;
		dpgb.setConstraints(evnr, dpc);
		dpane.add(evnr);

		dpc.gridx = 1;
		dpc.gridy = 3;
		dpc.gridheight = 1;
		dpgb.setConstraints(ebkl, dpc);
		dpane.add(ebkl);

		dpc.gridx = 2;
		dpc.gridy = 3;
		dpc.gridheight = 1;
		dpgb.setConstraints(ebnr, dpc);
		dpane.add(ebnr);

		JPanel apane = new JPanel();
		apane.setLayout(new BoxLayout(apane, BoxLayout.Y_AXIS));
		final JCheckBox avcb = new JCheckBox("Veranstalter ausgeben", true);
		final JCheckBox atcb = new JCheckBox("Turniername ausgeben", true);
		final JCheckBox akcb = new JCheckBox("Klassenbezeichnung ausgeben", true);
		final JCheckBox adcb = new JCheckBox("Durchgang ausgeben", true);
		final JCheckBox ancb = new JCheckBox("Namen ausgeben", true);
		final JCheckBox austauschcb = new JCheckBox("Spalte \"Austausch mit\" nicht ausdrucken", false);
		final JCheckBox barcodecb = new JCheckBox("Barcode ausdrucken", false);
		final File logof2 = new File("images/logo.gif");
		final File logof = new File("images/dbv_logo.png");
		final File logof3 = new File("images/dbv_logo_2.png");
		// The logo is preselected only when logo.gif or dbv_logo.png exists. If only
		// dbv_logo_2.png exists, the box stays enabled only when the organiser matches one of the
		// two names tested below.
		final JCheckBox alcb = new JCheckBox("Logo ausgeben", logof.exists() || logof2.exists());
		if (!logof.exists() && !logof2.exists()) {
			if (!logof3.exists() || (!"DBV".equals(turnier.veranstalter) &&
									 !turnier.veranstalter.contains("Deutscher Bridge-Verband"))) {
				alcb.setEnabled(false);
			}
		}

		apane.add(avcb);
		apane.add(atcb);
		apane.add(akcb);
		apane.add(adcb);
		apane.add(ancb);
		apane.add(alcb);
		apane.add(austauschcb);
		apane.add(barcodecb);

		// Session options are preselected and shown only when movesystem is 2. Otherwise they stay
		// unselected but are still read when printing.
		final JCheckBox sessioncb1 = new JCheckBox(
				"nur Tischreihen für die Sessions ausgeben",
				aktpaardurchgang.movesystem == 2);
		final JCheckBox sessioncb2 = new JCheckBox(
				"Runden einzeln ausgeben für Session",
				aktpaardurchgang.movesystem == 2);
		final JCheckBox sessioncb3 = new JCheckBox(
				"Runden einzeln ausgeben für Tischreihe",
				aktpaardurchgang.movesystem == 2);
		final JTextField sessionnr = new JTextField("", 4);
		final JTextField tischreihennr = new JTextField("", 4);
		final JCheckBox sessioncb4 = new JCheckBox(
				"zusätzliche Tischreihenkennung (Buchstaben) ausgeben",
				aktpaardurchgang.movesystem == 2);

		JPanel a2pane = new JPanel();
		GridBagLayout gb2a = new GridBagLayout();
		GridBagConstraints c2a = new GridBagConstraints();
		a2pane.setLayout(gb2a);

		if (aktpaardurchgang.movesystem == 2) {
			c2a.gridx = 0;
			c2a.gridy = 0;
			c2a.gridwidth = 2;
			c2a.anchor = GridBagConstraints.WEST;
			gb2a.setConstraints(sessioncb1, c2a);
			a2pane.add(sessioncb1);
			c2a.gridx = 0;
			c2a.gridy = 1;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessioncb2, c2a);
			a2pane.add(sessioncb2);
			c2a.gridx = 1;
			c2a.gridy = 1;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessionnr, c2a);
			a2pane.add(sessionnr);
			c2a.gridx = 0;
			c2a.gridy = 2;
			c2a.gridwidth = 1;
			gb2a.setConstraints(sessioncb3, c2a);
			a2pane.add(sessioncb3);
			c2a.gridx = 1;
			c2a.gridy = 2;
			c2a.gridwidth = 1;
			gb2a.setConstraints(tischreihennr, c2a);
			a2pane.add(tischreihennr);
			c2a.gridx = 0;
			c2a.gridy = 3;
			c2a.gridwidth = 2;
			gb2a.setConstraints(sessioncb4, c2a);
			a2pane.add(sessioncb4);
		}

		JPanel sp2 = new JPanel();
		GridBagLayout gb4 = new GridBagLayout();
		GridBagConstraints c4 = new GridBagConstraints();
		sp2.setLayout(gb4);

		// Sortierung

		JRadioButton rb11 = new JRadioButton("Sortierung nach Paarnummern");
		JRadioButton rb21 = new JRadioButton("Sortierung nach Tischen", true);
		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(rb11);
		bg1.add(rb21);

		c4.gridx = 0;
		c4.gridy = 0;
		c4.anchor = GridBagConstraints.WEST;
		gb4.setConstraints(rb11, c4);
		sp2.add(rb11);
		c4.gridx = 0;
		c4.gridy = 1;
		gb4.setConstraints(rb21, c4);
		sp2.add(rb21);

		JRadioButton rb1 = new JRadioButton("Laufkarten \"fortlaufend\"");
		JRadioButton rb2 = new JRadioButton("Laufkarten \"untereinander\"", true);

		final JLabel sortl = new JLabel(new ImageIcon("images/ordne2.gif"));

		ButtonGroup bg = new ButtonGroup();
		bg.add(rb1);
		bg.add(rb2);

		c4.gridx = 0;
		c4.gridy = 2;
		c4.insets = new Insets(5, 0, 0, 0);
		gb4.setConstraints(rb1, c4);
		sp2.add(rb1);
		c4.gridx = 0;
		c4.gridy = 3;
		c4.insets = new Insets(0, 0, 0, 0);
		gb4.setConstraints(rb2, c4);
		sp2.add(rb2);
		c4.gridx = 1;
		c4.gridy = 0;
		c4.gridheight = 4;
		gb4.setConstraints(sortl, c4);
		sp2.add(sortl);

		// Icon ordne1 goes with "fortlaufend" and ordne2 with "untereinander".
		rb1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JRadioButton rb = ((JRadioButton) e.getSource());
				if (rb.isSelected()) {
					sortl.setIcon(new ImageIcon("images/ordne1.gif"));
				} else {
					sortl.setIcon(new ImageIcon("images/ordne2.gif"));
				}
			}
		});

		rb2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JRadioButton rb = ((JRadioButton) e.getSource());
				if (rb.isSelected()) {
					sortl.setIcon(new ImageIcon("images/ordne2.gif"));
				} else {
					sortl.setIcon(new ImageIcon("images/ordne1.gif"));
				}
			}
		});

		final JCheckBox cblinks = new JCheckBox("nur linke Hälfte der Seiten bedrucken", false);

		c4.gridx = 0;
		c4.gridy = 4;
		c4.gridheight = 1;
		c4.gridwidth = 2;
		c4.insets = new Insets(0, 0, 0, 0); // Abstand außen
		gb4.setConstraints(cblinks, c4);
		sp2.add(cblinks);

		JPanel apane2 = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		apane2.setLayout(gb3);

		c3.gridx = 0;
		c3.gridy = 0;
		gb3.setConstraints(apane, c3);
		apane2.add(apane);

		c3.gridx = 0;
		c3.gridy = 2;
		c3.insets = new Insets(5, 0, 0, 0);
		gb3.setConstraints(a2pane, c3);
		apane2.add(a2pane);

		c3.gridx = 0;
		c3.gridy = 3;
		c3.insets = new Insets(10, 0, 0, 0);
		gb3.setConstraints(sp2, c3);
		apane2.add(sp2);

		Container conpane = dia.getContentPane();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		conpane.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		gb.setConstraints(dpane, c);
		conpane.add(dpane);
		c.gridx = 0;
		c.gridy = 2;
		gb.setConstraints(apane2, c);
		conpane.add(apane2);

		// Drucker- Auswahl

		JPanel prtpane = new JPanel();
		c.gridx = 0;
		c.gridy = 3;
		gb.setConstraints(prtpane, c);
		conpane.add(prtpane);

		final JComboBox drucker = new JComboBox();
		for (int i = 0; i < mer.printerservices.length; i++) {
			drucker.addItem(mer.printerservices[i].getName());
		}

		// The combo lists printer names in printerservices order, so mer.printer and the index
		// passed to drucke refer to that same order.
		drucker.setSelectedIndex(mer.printer);

		JLabel prtla = new JLabel("Ausgabe auf Drucker");
		prtpane.add(prtla);
		prtpane.add(drucker);

		// Buttons

		JPanel bpane = new JPanel();
		Button bu = new Button();
		bpane.add(bu.printbutton);
		bu.okbutton.setIcon(new ImageIcon("images/monitor.gif"));
		bu.okbutton.setText("Monitor");
		bpane.add(bu.okbutton);
		bpane.add(bu.exitbutton);

		bu.printbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {

				// drucke receives these options by position, so the index given to each check box
				// must stay fixed.
				boolean stat[] = new boolean[12];
				stat[0] = avcb.isSelected();
				stat[1] = atcb.isSelected();
				stat[2] = akcb.isSelected();
				stat[3] = adcb.isSelected();
				stat[4] = ancb.isSelected();
				stat[5] = alcb.isSelected();
				stat[6] = sessioncb1.isSelected();
				stat[7] = sessioncb2.isSelected();
				stat[8] = sessioncb3.isSelected();
				stat[9] = sessioncb4.isSelected();
				stat[10] = barcodecb.isSelected();
				stat[11] = austauschcb.isSelected();

				bnrn[0] = vnr.getValue();
				bnrn[1] = bnr.getValue();
				String sessioneinzel = sessionnr.getText();
				String tischreiheneinzel = tischreihennr.getText();

				// Bit 0x01 is set for "untereinander" and 0x02 for sorting by tables, so the
				// defaults give 3.
				int modus = 0;
				if (rb2.isSelected()) {
					modus = modus | 0x01;
				}
				if (rb21.isSelected()) {
					modus = modus | 0x02;
				}

				Vector < Integer > pnrv = new Vector <> ();
				// 1 selects output by the pair-number range, 2 selects output by the pairs
				// gathered in pnrv.
				int auswmod = 1;

				if (evklrb.isSelected()) {

					auswmod = 2;

					// The fields are 1-based and inclusive, but the loop is 0-based. For example,
					// rows 2 to 3 give tr = 1 and 2. A row beyond tische.size() makes elementAt
					// throw.
					int first = evnr.getValue()-1;
					int last = ebnr.getValue();

					// Collects each pair number above zero from all four seats of every round,
					// once each, in the order first met.
					for (int tr = first; tr < last; tr++) {
						Vector hv = (Vector) aktpaardurchgang.tische.elementAt(tr);
						for (int ti = 0; ti < hv.size(); ti++) {
							Object[] tiob = (Object[]) hv.elementAt(ti);
							Vector tiv = (Vector) tiob[1];
							for (int rd = 0; rd < tiv.size(); rd++) {
								Tischbelegung an = (Tischbelegung) tiv.elementAt(rd);
								if (!pnrv.contains(an.nord) && an.nord > 0) {
									pnrv.add(an.nord);
									System.out.println("Add NORD:" + an.nord);
								}
								if (!pnrv.contains(an.ost) && an.ost > 0) {
									pnrv.add(an.ost);
									System.out.println("Add OSt:" + an.ost);
								}
								if (!pnrv.contains(an.sued) && an.sued > 0) {
									pnrv.add(an.sued);
								}
								if (!pnrv.contains(an.west) && an.west > 0) {
									pnrv.add(an.west);
								}
							}
						}
					}
				}

				int nurli = 0;
				if (cblinks.isSelected()) {
					nurli = 1;
				}

				LaufKartenAusgabe lk = new LaufKartenAusgabe(PaarTurnierFenster.this, bnrn[0], bnrn[1], modus,
						sessioneinzel, tischreiheneinzel, auswmod, pnrv, nurli);
				// Here lk only renders to the chosen printer and is disposed right after.
				lk.drucke(stat, drucker.getSelectedIndex());
				lk.dispose();
				dia.dispose();
			}
		});
		bu.exitbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dia.dispose();
			}
		});

		bu.okbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The preview takes bnrn as set by the two scans, not the field values. It also
				// uses fixed options: modus 0, no session or row filter, and auswmod 1.
				LaufKartenAusgabe lk = new LaufKartenAusgabe(PaarTurnierFenster.this, bnrn[0], bnrn[1], 0, "", "", 1, null, 0);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = lk.getPreferredSize();
				dt = desk.getSize();
				// Keeps a 20-pixel margin inside the desktop and widens by 20 when the card is
				// taller than the space left. For example, a 1000x700 desktop and a 600x900 card
				// give 620x680.
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height) {
					d2.width += 20; // Platz fuer Scrollbar!
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				lk.setPreferredSize(dt);
				desk.add(lk, 2);
				try {
					lk.pack();
					lk.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					lk.setVisible(true);
					lk.setSelected(true);
				} catch (PropertyVetoException exc) {}
				dia.dispose();
			}
		});

		c.gridx = 0;
		c.gridy = 4;
		gb.setConstraints(bpane, c);
		conpane.add(bpane);

		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
	}

/**
 * Baut das Menu fuer Hilfsmittel und Sonstiges
 */
protected JMenu buildOptionenMenu()	{
	// Builds the "Sonstiges" menu (Alt+O). Most entries open an internal frame on the desk and
	// select it.
	JMenu optionen		= new JMenu("Sonstiges");
	optionen.setMnemonic(KeyEvent.VK_O);
	JMenuItem pstat	= new JMenuItem("Paarstatistiken anzeigen");
	pstat.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			PaarStatistik ps	= new PaarStatistik(PaarTurnierFenster.this);
			desk.add(ps, 2);
			try	{
				Dimension dimh			= desk.getSize();
				dimh.width					-= 20;
				dimh.height					-= 20;
				// The height is capped at whichever is smaller: the desk height minus 20, or the
				// frame's own preferred height plus 24. The width is always the desk width minus
				// 20. Example: a desk of 800x600 and a preferred height of 300 give 780x324.
				dimh.height				= Math.min(dimh.height, ps.getPreferredSize().height + 24);
				ps.setPreferredSize(dimh);
				ps.pack();
				ps.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				ps.setVisible(true);
				// A vetoed selection is ignored, so the frame still shows but may stay unselected.
				ps.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenu protokollme	= new JMenu("Protokoll der Scoreeingaben anzeigen");
	JMenuItem protokolltt		= new JMenuItem("nur Score\u00e4nderungen anzeigen");
	JMenuItem protokoll2tt		= new JMenuItem("alle Eingaben anzeigen");
	protokollme.add(protokolltt);
	protokollme.add(protokoll2tt);
	protokolltt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Protokoll prot	= new Protokoll(PaarTurnierFenster.this, true);
			prot.setLocation(10, 10);
			desk.add(prot, 2);
			try	{
				prot.pack();
				prot.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				prot.setVisible(true);
				prot.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	protokoll2tt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Protokoll prot	= new Protokoll(PaarTurnierFenster.this, false);
			prot.setLocation(10, 10);
			desk.add(prot, 2);
			try	{
				prot.pack();
				prot.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				prot.setVisible(true);
				prot.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	handgeneratortt = new JMenuItem("Verteilungen zuordnen");
	handgeneratortt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,ActionEvent.ALT_MASK));
	handgeneratortt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new HandGenerator(PaarTurnierFenster.this, 0, 0, aktpaardurchgang.minboard, true, aktDurchgang, aktKlasse);
			Dimension d1					= new Dimension();
			// getSize(d1) fills d1 and returns it; 20 is then taken off each side.
			d1								= desk.getSize(d1);
			d1.width						-= 20;
			d1.height						-= 20;
			hg.setLocation(10, 10);
			hg.setPreferredSize(d1);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	handgeneratortt4 = new JMenuItem("Zuordnung der Verteilungen l\u00f6schen");
	handgeneratortt4.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// The board number, hands and statistics are reset together; menustatus() runs after
			// the clearing so it sees the emptied pass.
			aktpaardurchgang.boardnr	= 0;
			aktpaardurchgang.haende.clear();
			aktpaardurchgang.statistik.clear();
			menustatus();
		}
	});
	handgeneratortt3 = new JMenuItem("zugeordnete H\u00e4nde anzeigen");
	handgeneratortt3.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			System.out.println(aktpaardurchgang.boards.size()+" Min Boards: "+aktpaardurchgang.minboard);
			// Unlike the assigning entry, this opens at the current board number and board count
			// with false as the flag.
			JInternalFrame hg	= new HandGenerator(PaarTurnierFenster.this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
			Dimension d1				= new Dimension();
			d1							= desk.getSize(d1);
			d1.width					-= 20;
			d1.height					-= 20;
			hg.setLocation(10, 10);
			hg.setPreferredSize(d1);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenuItem handgeneratortt2 = new JMenuItem("Boardzettel (Traveller) drucken");
	handgeneratortt2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,ActionEvent.ALT_MASK));
	handgeneratortt2.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			HandGenerator hg	= new HandGenerator(PaarTurnierFenster.this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),aktpaardurchgang.minboard,false, aktDurchgang, aktKlasse);
			// The board count from the pass overrides maxbd only when it is positive; 0 keeps the
			// value HandGenerator chose.
			if (aktpaardurchgang.anzboards >0) {
				hg.maxbd	= aktpaardurchgang.anzboards;
			}
			// The statistics are loaded before printing. This frame is never added to the desk and
			// is disposed right after printing.
			hg.getstatistik();
			hg.druckevert(1);
			hg.dispose();
		}
	});
	JMenuItem barometerzettelmenu = new JMenuItem("Boardzettel (Pick-Ups) drucken");
	barometerzettelmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,ActionEvent.ALT_MASK));
	barometerzettelmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Barometerzettel hg	= new Barometerzettel(PaarTurnierFenster.this);
			// This frame is added at index 6 and is never selected, so no veto can occur here.
			desk.add(hg, 6);
			hg.pack();
			hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			hg.setVisible(true);
		}
	});
	JMenuItem schiedsgerichttt		= new JMenuItem("Schiedsgerichtsformular ausf\u00fcllen");
	schiedsgerichttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,ActionEvent.ALT_MASK));
	schiedsgerichttt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new Schiedsgerichtsformular(PaarTurnierFenster.this, aktklasse.handnr);
			Dimension dt		= new Dimension();
			Dimension d2		= new Dimension();
			d2		= hg.getPreferredSize();
			dt						= desk.getSize();
			dt.width				-= 20;
			dt.height				-= 20;
			// When the form is taller than the free desk area, it gets 20 extra pixels of width
			// before both sides are capped. Example: a desk of 1000x700 leaves 980x680, and a form
			// wanting 600x900 ends up at 620x680.
			if (d2.height > dt.height)
				d2.width	+= 20;
			dt.height				= Math.min(dt.height, d2.height);
			dt.width				= Math.min(dt.width, d2.width);
			hg.setPreferredSize(dt);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenuItem blufftt		= new JMenuItem("Bluffmeldeformular ausf\u00fcllen");
	blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.ALT_MASK));
	blufftt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new Bluffformular(PaarTurnierFenster.this, aktklasse.handnr);
			Dimension dt		= new Dimension();
			Dimension d2		= new Dimension();
			d2		= hg.getPreferredSize();
			dt						= desk.getSize();
			dt.width				-= 20;
			dt.height				-= 20;
			if (d2.height > dt.height)
				d2.width	+= 20;
			dt.height				= Math.min(dt.height, d2.height);
			dt.width				= Math.min(dt.width, d2.width);
			hg.setPreferredSize(dt);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	pbnmenu		= new JMenuItem("PBN-Datei erzeugen (H\u00e4nde + regul\u00e4re Scores)");
	pbnmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// Only the constructor is run; the created object is not kept.
			new PBNOut(PaarTurnierFenster.this);
		}
	});
	JMenuItem verzehrmenu		= new JMenuItem("Verzehrkarten");
	verzehrmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,ActionEvent.ALT_MASK));
	verzehrmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// Each click replaces the frame held in vk.
			vk	= new Verzehrkarten(PaarTurnierFenster.this);
		}
	});
	// This order sets the menu layout: the hand entries, then printing, forms, Verzehrkarten and
	// the protocol.
	optionen.add(handgeneratortt);
	optionen.add(handgeneratortt3);
	optionen.add(handgeneratortt4);
	optionen.addSeparator();
	optionen.add(handgeneratortt2);
	optionen.add(barometerzettelmenu);
	optionen.addSeparator();
	optionen.add(schiedsgerichttt);
	optionen.add(blufftt);
	optionen.addSeparator();
	optionen.add(verzehrmenu);
	optionen.addSeparator();
	optionen.add(protokollme);
	// The extra statistics entries are added only when the licence string equals this one fixed
	// name. pstat is built in every case but only shown here.
	if (mer.lizenz.equals("Max Beispielmann"))	{
		optionen.addSeparator();
		optionen.add(pstat);
		JMenuItem statitem	= new JMenuItem("Turnier -> Turnierstatistik");
		optionen.addSeparator();
		optionen.add(statitem);
		statitem.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e)	{
				TurnierStatistik tstat	= new TurnierStatistik(PaarTurnierFenster.this);
				tstat.setstatistik();
			}
		});
		JMenuItem stat2item	= new JMenuItem("Turnierabrechnung");
		optionen.addSeparator();
		optionen.add(stat2item);
		stat2item.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e)	{
				TurnierStatistik tstat	= new TurnierStatistik(PaarTurnierFenster.this);
				tstat.printturnierabrechnung();
			}
		});
	}
	return optionen;
}

  public void getrund(int mo){

  /******************************************/
  /* Dialog zur Festlegung von Terminen und */
  /* Fußzeilen sowie Ausgabe der Rundschr.  */
  /******************************************/

    JDialog dia = new JDialog(Merlin.frame,true);
    dia.setTitle("Rundschreiben");
    // With mo == 2 the file chooser is skipped. returnVal stays 0, which equals
    // JFileChooser.APPROVE_OPTION, so the save writes straight to the suggested file.
    boolean notsavedirekt= (mo !=2);
    JPanel pane1 = new JPanel();
    String str1;
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(turnier.datum);
    int monat= cal.get(GregorianCalendar.MONTH);
    int woche= cal.get(GregorianCalendar.WEEK_OF_MONTH);
    int jahr = cal.get(GregorianCalendar.YEAR);
    // There are two issues per month and MONTH is zero-based. Weeks 1 and 2 of March (MONTH 2)
    // give issue 5, and later weeks give issue 6.
    if (woche < 3) {
      str1 = "" + (monat * 2 + 1) +"/"+ jahr;
    } else {
      str1 = "" + (monat * 2 + 2) +"/"+ jahr;
    }
    // The checkbox defaults come from the serie flag of class number 1, stored at index 1 -
    // minKlasse.
    boolean sj = ( (Klasse)klasse.elementAt(1 - turnier.minKlasse) ).serie;
    rundja = new JCheckBox("Rundschreiben Nr.", sj);
    rundnr = new JTextField(str1);
    JPanel rpane = new JPanel();
    rpane.add(rundja);
    rpane.add(rundnr);
    termin = new JCheckBox[anztermine];
    datum  = new JTextField[anztermine];
    turtext = new JTextField[anztermine];
    GregorianCalendar te=new GregorianCalendar();
    te.setTime(turnier.datum);
    SimpleDateFormat df= new SimpleDateFormat("dd.MM.yyyy");
    JPanel   termpane[] = new JPanel[3];
    TurnierDaten turdat = new TurnierDaten();
    // If the file is missing or unreadable, the default TurnierDaten is kept.
    try {
      FileInputStream filein = new FileInputStream("ini/"+mer.turniernamen);
      ObjectInputStream input = new ObjectInputStream(filein);
      Object obj = input.readObject();
      // An exact class-name match is required, so subclasses are not accepted.
      if (obj.getClass().getName().equals("TurnierDaten")) {
        turdat = (TurnierDaten)obj;
      }
      input.close();
    } catch (ClassCastException ex) {}
      catch (ClassNotFoundException ex) {}
      catch (IOException ex) {}
    for (int i=0; i<3; i++) {
      termpane[i]= new JPanel();
      termpane[i].setLayout(new GridLayout(0,1));
    }
    GregorianCalendar tehelp= new GregorianCalendar();
    tehelp.setTime(turnier.datum);
    for (int i=0; i<anztermine; i++) {
      termin[i]=new JCheckBox("", sj);
      termpane[0].add(termin[i]);
      datum[i]=new JTextField(7);
      turtext[i]=new JTextField(20);
      int helpi = 0;
      String tstr="";
		  // Steps forward wieoft days until a tournament name is found, at most 7 times. If no
		  // name is found, the last date is kept with empty text. te is never reset, so each row
		  // continues from the date of the row before.
		  do {
        te.add(GregorianCalendar.DATE,turdat.wieoft);
        helpi++;
        datum[i].setText(df.format(te.getTime()));
        // tag is the week of the month, 0 to 4, where days 29 to 31 give 4. wt runs from 0 for
        // Sunday to 6 for Saturday.
        int tag = (te.get(GregorianCalendar.DAY_OF_MONTH)-1)/7;
        int wt = te.get(GregorianCalendar.DAY_OF_WEEK)-1;
        if(!turdat.turniernamen[wt][tag].equals("-")) {
          // Only the text before the first ";" is shown.
          String[] hspli = turdat.turniernamen[wt][tag].split(";");
          tstr=hspli[0];
        }
        // If the same weekday a week later falls on day 1 to 7, this is the last such weekday of
        // the month. A column 5 entry then overrides the name.
        tehelp.setTime(te.getTime());
        tehelp.add(GregorianCalendar.DATE, 7);
        if(((tehelp.get(GregorianCalendar.DAY_OF_MONTH)-1)/7 == 0) &&
            !turdat.turniernamen[wt][5].equals("-") ) {
          String[] hspli = turdat.turniernamen[wt][5].split(";");
          tstr=hspli[0];
        }
        turtext[i].setText(tstr);
      } while((tstr.equals(""))&&(helpi!=7));
      termpane[1].add(datum[i]);
      termpane[2].add(turtext[i]);
    }
    pane1.add(termpane[0]);
    pane1.add(termpane[1]);
    pane1.add(termpane[2]);
    JPanel anpane = new JPanel();
    anhcb = new JCheckBox("Anhang ausgeben", true);
    anpane.add(anhcb);
    JPanel   anzexpane = new JPanel();
    JLabel anzexl = new JLabel("Anzahl Exemplare: ");
    WholeNumberField copyf = new WholeNumberField(1,3);
    anzexpane.add(anzexl);
    anzexpane.add(copyf);
    fustext = new JTextArea();
    fustext.setEditable(true);
    fustext.setFont(new Font("Arial", Font.PLAIN, 12));
    fustext.setLineWrap(true);
    fustext.setWrapStyleWord(true);
    JScrollPane fuspane = new JScrollPane(fustext);
    fuspane.setPreferredSize(new Dimension(350,200));
    // Element 0 of fuszeilen is a Boolean flag and the footer lines start at index 1. Lists that
    // start with a String get the flag inserted in front.
    if (turnier.fuszeilen.size()>0) {
      if (turnier.fuszeilen.elementAt(0).getClass().getName().equals("java.lang.String")) {
        turnier.fuszeilen.add(0, new Boolean(false));
      }
    } else {
      turnier.fuszeilen.add(0, new Boolean(false));
    }
    if (turnier.fuszeilen.size() > 1) fustext.setText((String)turnier.fuszeilen.elementAt(1));
    for (int i=2; i<turnier.fuszeilen.size(); i++) {
      String str = (String)turnier.fuszeilen.elementAt(i);
      fustext.append(lf+str);
    }
    fuspane.setBorder(BorderFactory.createCompoundBorder(
    		BorderFactory.createTitledBorder("Fu\u00dfzeilen"),
    		fuspane.getBorder()));
    JPanel   bupane = new JPanel();
    Button bu = new Button();
    // Even mo values (0 and 2) show the save button. Only mo == 1 shows the print button.
    if ((mo & 1) == 0) bupane.add(bu.savebutton);
    if (mo == 1) bupane.add(bu.printbutton2);
    bupane.add(bu.exitbutton);
    bu.printbutton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        /*********************************************/
        /* Ausdruck                                  */
        /*********************************************/


        ObjectInputStream in=null;
        String datn = "ini/"+mer.datanh[0];
        // If reading fails, status and anh keep their earlier values.
        try{
          FileInputStream filein = new FileInputStream(datn);
          in =new ObjectInputStream(filein);
          status = (int[][])in.readObject();
          anh = (Vector)in.readObject();
          in.close();
        }catch(IOException Ex){}
         catch(ClassNotFoundException Ex){}
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Ergebnisausgabe");
        PageFormat pfd = new PageFormat();
        Paper pa = new Paper();
        // A4 in points (1/72 inch), with the full sheet imageable and no margins.
        pa.setSize(595,842);
        pa.setImageableArea(0,0,595,842);
        pfd.setPaper(pa);
        maxseiten=1;


        int copies = copyf.getValue();
        RepaintManager curm =
           RepaintManager.currentManager(PaarTurnierFenster.this);
        // Double buffering is switched off only while the job runs and is switched back on after
        // print.
        curm.setDoubleBufferingEnabled(false);
        pj.setPrintable(PaarTurnierFenster.this, pfd);
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add(OrientationRequested.PORTRAIT);
        aset.add(new JobName("Merlin: Rundschreiben", null));
        aset.add(new Copies(copies));
        aset.add(MediaSizeName.ISO_A4);
        aset.add(new MediaPrintableArea(0,0,210,297,MediaPrintableArea.MM));
        rundmodus = mer.rundmodus;
        hmod=0;
        pmod=1;
        if (transstartv.size()>0) {
          transstartv.setElementAt(new Double(0.0),0);
        } else {
          transstartv.add(new Double(0.0));
        }
				// Any print failure is printed as a stack trace and shown in a message. Buffering is still restored
				// and the dialog is still closed.
				try {
  				pj.setPrintService(mer.printerservices[mer.printer]);
          pj.print(aset);
				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(PaarTurnierFenster.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Rundschreiben",JOptionPane.ERROR_MESSAGE);
				}
        curm.setDoubleBufferingEnabled(true);
        dia.dispose();
      }
    });
    bu.savebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        /*********************************************/
        /* Speichern                                 */
        /*********************************************/




      JFileChooser fc = new JFileChooser();
      int returnVal = 0;
      String[] htmstr = {"HTML","HTM"};
      fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      String direct = System.getProperty("user.dir");
      direct=direct+"/"+mer.ergebnisordner;
      fc.setCurrentDirectory(new File(direct));
      Dimension d = fc.getPreferredSize();
      d.width = d.width+50;
      fc.setPreferredSize(d);
      SimpleDateFormat formatter= new SimpleDateFormat("yy_MM_dd");
      String dateistr = formatter.format(turnier.datum);
      dateistr = dateistr+"_"+extension;
      fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
      if (notsavedirekt) returnVal = fc.showDialog(null, "Speichern");
			System.out.println("Speichern:"+(returnVal == JFileChooser.APPROVE_OPTION));
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = fc.getSelectedFile();
				System.out.println("Speicher:"+file.getName());
        BufferedWriter out = null;
        try {
          FileOutputStream fileout = new FileOutputStream(file);
          OutputStreamWriter outstream = new OutputStreamWriter(fileout, mer.dein.charset);
          out = new BufferedWriter(outstream);
        } catch(IOException ex1) {}
        int indi;
        PaarErgebnisListe ergli = new PaarErgebnisListe(
          PaarTurnierFenster.this,2,aktKlasse);
        ergli.charset=mer.dein.charset;
        ergli.writeheader(out, 0, 0);
        ergli.writekopf(out,1);
        int term=0;
        for (indi=0; indi<anztermine; indi++) {
          if (termin[indi].isSelected()) {
            term = 1;
            break;
          }
        }
        // The table block is written only if the issue number or at least one date is selected.
        if ((rundja.isSelected())||(term ==1)) {
          try {
            out.write("<tr><td><table align=center>"+ lf);
            if (rundja.isSelected()) {
              String str=rundnr.getText();
              out.write("<tr><th colspan=2 align=center><h3>Rundschreiben "+str+"</th></tr>"+lf);
            }
            if (term == 1) {
              out.write("<tr><th colspan=2>Termine</th></tr>"+lf);
              for (indi=0; indi<anztermine; indi++) {
                if (termin[indi].isSelected()) {
                  out.write("<tr><td class=\"termine\" align=right>"+datum[indi].getText()+"</td>");
                  out.write("<td class=\"termine\" >"+turtext[indi].getText()+"</td></tr>"+lf);
                }
              }
            }
            out.write("</table></td></tr>"+lf);
          } catch (IOException ex) {}
        }
        ergli.writetabkopf(out);
        // A class gets a table only if its last durchgang has listestat set.
        for (indi = turnier.minKlasse; indi<=turnier.maxKlasse; indi++) {
          if (((PaarDurchgangNeu5)(
              (Klasse)klasse.elementAt(indi - turnier.minKlasse)).paardurchgang.elementAt(
              ((Klasse)klasse.elementAt(indi -turnier.minKlasse)).durchgaenge)
            ).listestat) {
            PaarErgebnisListe ergliste =
              new PaarErgebnisListe(PaarTurnierFenster.this,2,indi);
            ergliste.writetabelle1(out);
            ergliste.dispose();
          }
        }
        ergli.writetabfus(out);
        try {
          // Drops every footer line but keeps the flag at index 0. The lines are added again from
          // the text area below, so the stored footer changes only when saving.
          for (indi = turnier.fuszeilen.size(); indi >1; indi--) {
              turnier.fuszeilen.removeElementAt(indi-1);
          }
          String str=fustext.getText();
          if(str.length()>0) {
            // anztab is the largest number of tab-separated cells in any footer line.
            int anztab=0;
            // StringTokenizer treats each character of lf as a delimiter and skips empty tokens.
            // Blank lines and empty cells are therefore dropped, both in the output and in the
            // stored footer.
            StringTokenizer tok = new StringTokenizer(str, lf);
            while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab=Math.max(anztab,tak.countTokens());
            }
            out.write("<tr><td><table width=100% align=center>"+lf);
            tok = new StringTokenizer(str, lf);
            while (tok.hasMoreTokens()) {
              out.write("<tr>");
              String helpstr = tok.nextToken();
              turnier.fuszeilen.add(helpstr);
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab=tak.countTokens();
              while (tak.hasMoreTokens()) {
                String helpstr1 = tak.nextToken();
                if (ztab < anztab) {
                  out.write("<td colspan="+(anztab-ztab+1)+">"+helpstr1+"</td>");
                } else {
                  out.write("<td>"+helpstr1+"</td>");
                }
              }
              out.write("</tr>"+lf);
            }
            out.write("</table></td></tr>"+lf);
          }
        } catch (IOException ex2) {}
        boolean boolhelp = anhcb.isSelected();
        ergli.writefus(out,0,boolhelp);
        ergli.dispose();
      }
      // Set even when the chooser was cancelled.
      saverund=true;
      dia.dispose();
      }
    });
    bu.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        dia.dispose();
      }
    });
    Container cont=dia.getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(rpane);  cont.add(pane1); cont.add(anpane);
    cont.add(fuspane); if (mo == 1) cont.add(anzexpane);
    cont.add(bupane);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);
  }

  @Override
  public void getcpch() {

    /******************************************/
    /* Dialog zur Berechnung der Points verts */
    /* (CP) nach der Platzierung              */
    /******************************************/

    file = new File("ini/cppaarch.dat");
    cpmod=0;
    maxt=111;

    ret =0;
    JDialog dia = new JDialog(Merlin.frame,true);
    dia.setTitle("Berechnung Points verts");
    JPanel ausw = new JPanel();
    ausw.setLayout(new GridLayout(0,2));
    NameListe plsta = (NameListe)(((Vector)aktklasse.namen.elementAt(0)).elementAt(0));
    Object[] pktsta = (Object[])(plsta.punkte.elementAt(aktklasse.durchgaenge));
    // The default count shown is pkt[10] of the first entry.
    int anzteilsta = ((Integer)pktsta[10]).intValue();
    WholeNumberField ti = new WholeNumberField(anzteilsta, 2);
    // cpfactor stays 10 if the dialog is cancelled. Only OK sets it to 1.
    aktklasse.cpfactor=10;
    JLabel til = new JLabel("Anzahl Paare ", JLabel.RIGHT);
    if (turnier.art.equals("Individual")) {
      til.setText("Anzahl Spieler");
    }
    ausw.add(til);
    ausw.add(ti);
    JPanel   bupane = new JPanel();
    Button bu = new Button();
    bu.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
      aktklasse.anztischecp = ti.getValue();
      aktklasse.cpfactor=1;
      ret = 0;
      String datei = file.getPath();
      try{
        FileInputStream filein = new FileInputStream(datei);
        ObjectInputStream in =new ObjectInputStream(filein);
        cpkt = (Vector)in.readObject();
        in.close();
      } catch (IOException e1) {}
        catch (ClassNotFoundException e1)  {}
      ret = 1;
      dia.dispose();
      dirty[aktKlasse] = true;
      }
    });
    bu.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        ret = 0;
        dia.dispose();
      }
    });
    bupane.add(bu.okbutton);
    bupane.add(bu.exitbutton);
    Container cont=dia.getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(ausw); cont.add(bupane);

    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
    if (ret == 1) {
      int i,j,anzteil,next,faktor2=1;
      Vector cplist = new Vector();
      if (turnier.art.equals("Individual")) {
        // Players are halved to tables with rounding, so 13 players give 7.
        aktklasse.anztischecp = Math.round(aktklasse.anztischecp/2f);
      }
      // The count is capped at maxt (111) and then used directly as an index into cpkt.
      aktklasse.anztischecp = Math.min(aktklasse.anztischecp, maxt);
      cplist = (Vector)cpkt.elementAt(aktklasse.anztischecp);
      for (j=0; j < aktklasse.namen.size(); j++) {
        i=0;
        int plat=0,lastpkt=0,help=0,helppl=0;
        NameListe pl = (NameListe)(((Vector)aktklasse.namen.elementAt(j)).elementAt(0));
        Object[] pkt = (Object[])(pl.punkte.elementAt(aktklasse.durchgaenge));
        i = ((Integer)pkt[8]).intValue();
        anzteil= ((Integer)pkt[10]).intValue()+1;
        System.out.println("AnzTeil:"+anzteil);
        next=((Integer)pkt[8]).intValue();

        // Walks the chain through pkt[8] until the next index is 0 or less.
        do {
          pl = (NameListe)(((Vector)aktklasse.namen.elementAt(gkon(i))).elementAt(pkon(i)));
          pkt = (Object[])(pl.punkte.elementAt(aktklasse.durchgaenge));
          // plat holds the place times ten, and a nonzero last digit marks a shared place. helppl
          // counts the tied entries already seen, so ties get consecutive places: two entries with
          // plat 31 become places 3 and 4. A plat ending in 0 resets the count.
          plat= ((Integer)pkt[10]).intValue();
          if (plat % 10 == 0) {
            helppl=0;
          }
          int plat0=plat/10+helppl;
          System.out.println("Platz:"+plat0);
          // Only places 1 to 10 receive points. All later places get 0.
          if (plat0 <=10) {
            // In Individual mode two players share one pair place, so places 3 and 4 both read
            // table index 2. Then an odd place gets one point more and an even place one less: a
            // table value of 10 gives 11 and 9.
            if (turnier.art.equals("Individual")) plat0=(plat0+1)/2;
            help = ((Integer)cplist.elementAt(plat0)).intValue();
            if ((turnier.art.equals("Individual")) && (help>0)) {
              plat0=plat/10+helppl;
              if (plat0 % 2 == 0) {
                help--;
              } else {
                help++;
              }
            }
          } else {
            help=0;
          }
       	  if ((plat % 10)>0) helppl++;
          System.out.println("CP:"+help);
          pl.cp=help; i = ((Integer)pkt[8]).intValue();
        } while (i>0);
        if(j<aktklasse.namen.size()-1) {
          next=((Integer)((Object[])(((NameListe)(((Vector)aktklasse.namen.elementAt(j+1)).elementAt(0)))
            .punkte.elementAt(aktDurchgang)))[8]).intValue();
        }
        // Stops after the last group, or when the head of the next group has no successor. Since
        // the last iteration always breaks, cpstat is set whenever namen is not empty.
        if((j>=aktklasse.namen.size()-1)||(next<=0)) {
          aktklasse.cpstat = true; break;
        }
      }
    }
    // Status text and menus are refreshed whether or not OK was pressed.
    textstatus();
    menustatus();
  }

	
	@Override
	public void getcpat() {

		// These defaults must match the first list entry, the house table, because the listener
		// fires only when the selection changes.
		file = new File("ini/cpatH.dat");
		cpmod=0;
		maxt=43;
		ret=0;


		final JDialog dia = new JDialog(Merlin.frame,true);
		dia.setTitle("Meisterpunkteberechnung");
		JPanel ausw = new JPanel();
		ausw.setLayout(new GridLayout(0,2));
		final WholeNumberField ti = new WholeNumberField(aktklasse.anztischecp,2);
		final DezimalField cpf = new DezimalField(aktklasse.cpfactor,2);


		cpf.addFocusListener(new FocusListener () {

			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField)e.getSource();
				int h = ht.getValue();
				ht.setValue(h);
			}});

		final JLabel til = new JLabel("Anzahl Tische ",JLabel.RIGHT);
		final JLabel cpfl = new JLabel("Faktor ",JLabel.RIGHT);
		final JLabel cpll = new JLabel("Meisterpunktetabelle: ",JLabel.RIGHT);

		if (aktklasse.sortierung.equals("1-Linie")) til.setText("Anzahl Paare");
		if (turnier.art.equals("Individual")) til.setText("Anzahl Spieler");
		final JComboBox cpliste = new JComboBox();

		cpliste.addItem("Tabelle Hausturniere");
		cpliste.addItem("Tabelle A");
		cpliste.addItem("Tabelle B");
		cpliste.addItem("Tabelle C");
		cpliste.addItem("Tabelle D");
		cpliste.addItem("Tabelle E");
		cpliste.addItem("Tabelle F");

		cpliste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
				String str = (String)cb.getSelectedItem();
				cpmod = cb.getSelectedIndex();
				cpfl.setVisible(true);
				cpf.setVisible(true);
				if (cpmod==0) {
					maxt=43;
					file = new File("ini/cpatH.dat");
					til.setVisible(true);
					ti.setVisible(true);
				}	
				else {
					maxt=0;
					file = new File("ini/cpat.dat");
					til.setVisible(false);
					ti.setVisible(false);
				}
				// Only the house table has a row per table count, so the count is capped at 43
				// there; for tables A–F it is left as is.
				if (maxt>0) aktklasse.anztischecp=Math.min(aktklasse.anztischecp,maxt);
				ti.setValue(aktklasse.anztischecp);	    	    		 
			}
		});

		ausw.add(cpll);
		ausw.add(cpliste); 
		ausw.add(til);      
		ausw.add(ti);       
		ausw.add(cpfl);
		ausw.add(cpf);

		JPanel bupane = new JPanel();
		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				aktklasse.anztischecp = ti.getValue();
				aktklasse.cpfactor = cpf.getValue();
				ret=0;

				String datei = file.getPath();
				try {
					FileInputStream filein = new FileInputStream(datei);
					ObjectInputStream in = new ObjectInputStream(filein);
					cpkt = (Vector) in.readObject();			
					in.close();
				} catch (IOException | ClassNotFoundException e1) {
				}

				ret=1;
				dia.dispose();
				dirty[aktKlasse]=true;
			}
		});  
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves ret at 0, so no points are computed.
				ret=0;
				dia.dispose();
			}
		}); 
		bupane.add(bu.okbutton);
		bupane.add(bu.exitbutton);
		Container cont = dia.getContentPane();
		cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
		cont.add(ausw);
		cont.add(bupane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		// The dialog is modal, so this call blocks until OK or Cancel disposes it, and ret is read
		// only afterwards.
		dia.setVisible(true);

		if (ret==1) {
			
			Vector cplist = new Vector();
			if (cpmod==0)
				cplist = (Vector)cpkt.elementAt(aktklasse.anztischecp);			
			else
				cplist = (Vector)cpkt.elementAt(cpmod);

			int j = 0; 
			int i = 0;  
			int plat=0;
			int lastpkt=0;
			int next=0;
			int anzteil=0;
			int faktor2=1;
			// Points are halved for two lines and halved again for individual events.
			if (aktklasse.sortierung.equals("2-Linien"))
				faktor2*=2;
			if (turnier.art.equals("Individual"))
				faktor2*=2;

			// Groups are walked until the list ends or a group's first link is 0.
			do { 	
				NameListe pl = (NameListe)((Vector)aktklasse.namen.elementAt(j)).elementAt(0);	      
				Object[] pkt = (Object[]) pl.punkte.elementAt(aktklasse.durchgaenge);
				i = (Integer)pkt[8];
				anzteil = (Integer)pkt[10]+1;
				next = (Integer)pkt[8];

				// pkt[8] verweist auf den nächsten Eintrag der Gruppe, 0 beendet die Kette
				do { 	
					pl = (NameListe)((Vector)aktklasse.namen.elementAt(gkon(i))).elementAt(pkon(i));	      
					pkt = (Object[]) pl.punkte.elementAt(aktklasse.durchgaenge);
					plat = (Integer)pkt[10];
					int help=0;
					// The rank is read in tenths, so 35 reads row 3; ranks past row 14 earn
					// nothing.
					if (plat/10<=14)
						help = (Integer)cplist.elementAt(plat/10);
					else help=0;
					// cpfactor is held in tenths: 30 points, factor 15, two lines gives
					// ceil(30*15/10/2) = ceil(22.5) = 23.
					help = (int)Math.ceil(help*aktklasse.cpfactor/10.0/faktor2);
					// For tables A–F, a score of 53% up to 57% guarantees at least the entry in
					// rows 19 down to 15, so 57% or more gets the best of all five.
					if (cpmod>0)	
						for (int jj=0; jj<5; jj++) 
							if ( (float)(Integer)pkt[3]/(Integer)pkt[4]*10>=53.0+jj)
								help=Math.max(help,(Integer)cplist.elementAt(19-jj));
					pl.cp = help;
					i = (Integer)pkt[8];
				} while (i>0);
				j++;
				if (j<aktklasse.namen.size())
					next = (Integer)((Object[])((NameListe)((Vector)aktklasse.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8];
			} while (j<aktklasse.namen.size() && next>0);

			aktklasse.cpstat = true;
		}
		textstatus();
		menustatus();  
	}

	/**
	 * Shows the point dialog for the current class. On OK it writes a value into pl.cp for every
	 * ranked entry of that class and marks the class as computed.
	 */
	@Override
	public void getcp(){
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		Date cpneutest5 = new Date();
		Date cpneutest6 = new Date();
		Date cpneutest7 = new Date();
		try {
			cpneutest5 = df.parse("18.04.16");
			cpneutest6 = df.parse("31.07.16");
			cpneutest7 = df.parse("01.01.20");
		} catch (ParseException e1) {
			
		}
		Date cpneu5 = cpneutest5;
		Date cpneu6 = cpneutest6;
		Date cpneu7 = cpneutest7;
		
		
		int aktKlasseh=aktKlasse;
		// klasse is indexed from turnier.minKlasse, so class k sits at k-minKlasse.
		KlasseNeu3 klasseh=klasse.elementAt(aktKlasse-turnier.minKlasse);
		
		file = new File("ini/cpdm.dat");
		cpkt = new Vector();

		klasseh.anztischecp=0;
		// Points cover this class and all lower ones; the total is then capped at the largest
		// table count the chosen list supports.
		for (int i=aktKlasse;i<=turnier.maxKlasse;i++) klasseh.anztischecp+=(klasse.elementAt(i-turnier.minKlasse)).anztische;

		maxt=0;
		int anztischeoben=0;
		// Tables of the classes above the current one, e.g. classes 1 and 2 with 10 and 8 tables
		// give 18 for class 3.
		for (int i=1;i<(aktKlasse);i++) anztischeoben=(anztischeoben+(klasse.elementAt(i-turnier.minKlasse)).anztische);
		
		if (turnier.art.equals("Paar")&&(klasseh.sortierung.equals("2-Linien")||klasseh.sortierung.equals("n-Linien")))
			{maxt=50;file = new File("ini/cpmit.dat");}
		if ((turnier.art.equals("Paar")||turnier.art.equals("MarathonPaar"))&&klasseh.sortierung.equals("1-Linie"))
		    {maxt=80;file = new File("ini/cphow.dat");}
		if (turnier.art.equals("Individual")) 
		    {maxt=36;file = new File("ini/cpind.dat");}
	    if (turnier.art.equals("Individual")) maxt=36;
		if (maxt>0) klasseh.anztischecp=Math.min(klasseh.anztischecp,maxt);
		// ret stays 0 unless OK is pressed; 1 means a table was loaded and 2 means a formula mode
		// was chosen.
		ret=0;
		
		JDialog dia= new JDialog(Merlin.frame,true);
		dia.setTitle("Clubpunktberechnung");
		JPanel ausw = new JPanel();
		GridBagLayout gb= new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		ausw.setLayout(gb);
		WholeNumberField ti = new WholeNumberField(klasseh.anztischecp,4);
		
		DezimalField cpf = new DezimalField(klasseh.cpfactor,4);
		cpf.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField)e.getSource();
				int h = ht.getValue();
				ht.setValue(h);
            }
        });
		
		

		
		JLabel til = new JLabel("Anzahl Tische ",SwingConstants.RIGHT);
		JLabel cpfl = new JLabel("Faktor ",SwingConstants.RIGHT);
		JLabel cpll = new JLabel("Clubpunkttabelle: ",SwingConstants.RIGHT);
		JComboBox cpliste = new JComboBox();

		if (turnier.art.equals("Individual")){
			cpliste.addItem("Individual-Tabelle");
			cpliste.addItem("DM - Individual");

		}
		if (turnier.art.equals("Paar")) {
			if (aktklasse.sortierung.equals("2-Linien"))cpliste.addItem("Mitchell-Tabelle");
			if (aktklasse.sortierung.equals("1-Linie")){
				cpliste.addItem("Howell-Tabelle");
			    cpliste.addItem("DM - Open");
			    cpliste.addItem("DM - Herren");
			    cpliste.addItem("DM - Frauen");
			    cpliste.addItem("DM - Mixed");
			    cpliste.addItem("DM - Senioren");
			    cpliste.addItem("DM - Junioren");
			    cpliste.addItem("Quali für Nationalmannschaft - Open");
			    cpliste.addItem("Quali für Nationalmannschaft - Herren");
			    cpliste.addItem("Quali für Nationalmannschaft - Frauen");
			    cpliste.addItem("Quali für Nationalmannschaft - Mixed");
			    cpliste.addItem("Quali für Nationalmannschaft - Senioren");
			    cpliste.addItem("Quali für Nationalmannschaft - Junioren");
				cpliste.addItem("Paarliga - 1. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 2. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 3. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 1. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - 2. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - 3. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - Regionalliga");
			}
		}
		if (turnier.art.equals("MarathonPaar")) {
			cpliste.addItem("Howell-Tabelle");
		}
		// Items are added before this listener, so the initial selection fires no event, and the
		// file and maxt chosen above apply until the user picks another entry.
		cpliste.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            JComboBox cb = (JComboBox)e.getSource();
	            String str = (String)cb.getSelectedItem();
				// Every choice first restores the defaults and then sets cpmod. A value of 0 reads
				// a table file on OK, and 1 to 15 select a fixed formula below.
				maxt=0;
				cpfl.setVisible(true);
				cpf.setVisible(true);
				til.setText("Anzahl Tische ");
				if (str.equals("Individual-Tabelle")){
					maxt=36;
					file = new File("ini/cpind.dat");
					cpmod=0;
				}

				if (str.equals("Mitchell-Tabelle")) {
					cpmod=0;
					maxt=50;
					file = new File("ini/cpmit.dat");
				}
				if (str.equals("Howell-Tabelle")) {
					cpmod=0;
					maxt=80;
					file = new File("ini/cphow.dat");
				}
				if (str.equals("DM - Open")) {
					// When a lower class uses the Howell file, it is capped at 40 tables and the
					// factor follows the class: 100 for class 2, then 60, 40 and 30, and 20 from
					// class 6 on.
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=1;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=1;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Herren")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=40;
						file = new File("ini/cphow.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=2;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Frauen")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu7)){
							cpmod=2;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=2;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Mixed")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=3;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=3;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Senioren")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=12;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=3;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Junioren")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=40;
						file = new File("ini/cphow.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=4;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Individual")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=36;
						file = new File("ini/cpind.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=5;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				// The Quali Open test must come before the generic Quali test, which would also
				// match it. The tables field then holds boards and is preset to 126.
				if (str.equals("Quali für Nationalmannschaft - Open")) {
					System.out.println("Quali Open");
					cpmod=6;
					cpfl.setVisible(false);
					cpf.setVisible(false);
					til.setText("Anzahl Boards:");
					ti.setValue(126);
				} else if (str.contains("Quali für Nationalmannschaft")) {
					System.out.println("Quali sonstige");
					cpmod=7;
					cpfl.setVisible(false);
					cpf.setVisible(false);
					til.setText("Anzahl Boards:");
					ti.setValue(126);
				} else if (str.contains("1. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=8;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("2. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=9;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("3. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=10;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("Regionalliga")) {
					System.out.println("Paarliga");
					cpmod=11;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("1. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=13;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("2. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=14;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("3. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=15;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				}
	    }
	    });

		c.gridx=0;
		c.gridy=0;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(cpll,c);
		ausw.add(cpll);
		c.gridx=1;
		c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(cpliste,c);
		ausw.add(cpliste);
		c.gridx=0;
		c.gridy=1;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(til,c);
		ausw.add(til);
		c.gridx=1;
		c.gridy=1;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(ti,c);
		ausw.add(ti);
		c.gridx=0;
		c.gridy=2;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(cpfl,c);
		ausw.add(cpfl);
		c.gridx=1;
		c.gridy=2;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(cpf,c);
		ausw.add(cpf);



		final	JPanel bupane = new JPanel();
		final Button bu = new Button();

		ret=0;
		bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					ret=0;
					if (cpmod==0) {
					String datei=file.getPath();

					try {
							FileInputStream filein = new FileInputStream(datei);
							ObjectInputStream in = new ObjectInputStream(filein);

							// The table file is a serialized Vector read through Java object
							// streams. On a read error cpkt stays the empty Vector made in getcp,
							// and ret still becomes 1.
							cpkt = (Vector)in.readObject();
							in.close();
						}
					catch (IOException eio){
					}
					catch (ClassNotFoundException ecnf){}
					ret=1;}

					if (cpmod>0&&cpmod<16) ret=2;
					dia.dispose();
					dirty[aktKlasse]=true;

				}
		});

		bu.exitbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					ret=0;
					dia.dispose();

				}
		});
		bupane.add(bu.okbutton);
		bupane.add(bu.exitbutton);

		final JCheckBox cpu1 = new JCheckBox("für \"Erstmitglieder\"");
		final JCheckBox cpu2 = new JCheckBox("für \"Zweitmitglieder\"");




		Container cont = dia.getContentPane();

        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
		cont.add(ausw);
		if (turnier.datum.before(cpneu)){

			JPanel cpueb = new JPanel();
			JLabel cpm1 = new JLabel("Übernahme der CP in die CP-Verwaltung nach der Berechnung");
			GridBagLayout gb1= new GridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			cpueb.setLayout(gb1);
			c1.gridx=0;
			c1.gridy=0;
			c1.insets=new Insets(10, 5, 0, 5);
			c1.anchor=GridBagConstraints.WEST;
			gb1.setConstraints(cpm1,c1);
			cpueb.add(cpm1);
			boolean b=true;
			// The transfer box is preselected only when every other class already has its points
			// computed.
			for (int i=1;i<=turnier.maxKlasse;i++)
				if (i!=aktKlasse) b=(b&&(klasse.elementAt(i-turnier.minKlasse)).cpstat);
			//Wenn cpmodus-cp übernommen werden sollen setze Haken, sonst aus
			cpu1.setSelected(mer.cpmodus0&&turnier.cpListe&&b);
			c1.gridx=0;
			c1.gridy=1;
			c1.insets=new Insets(0, 20, 0, 0);
			gb1.setConstraints(cpu1,c1);
			cpueb.add(cpu1);
			cpu2.setSelected(mer.cpmodus1&&turnier.cpListe&&b);
			cpu1.setEnabled(turnier.cpListe);
			cpu2.setEnabled(turnier.cpListe);
			c1.gridx=0;
			c1.gridy=2;
			gb1.setConstraints(cpu2,c1);
			cpueb.add(cpu2);
			cont.add(cpueb);
		}else{
			boolean b=true;
			for (int i=1;i<=turnier.maxKlasse;i++)
				if (i!=aktKlasseh) b=(b&&(klasse.elementAt(i-turnier.minKlasse)).cpstat);
			// From cutoff cpneu the boxes are not shown. cpu1 is set so that the transfer below
			// runs once all other classes are done.
			cpu1.setSelected(b);
		}
		cont.add(bupane);
		//size with all needed room
		dia.pack();
		dia.setLocationRelativeTo(this);
		// The dialog is modal, so this call returns only after OK or Cancel has disposed of it,
		// and ret then holds the outcome.
		dia.setVisible(true);
		System.out.println("RET " +ret+" Modus " + cpmod);
		switch (ret){
			case 1:
				//setcp
				klasseh.anztischecp = ti.getValue();
				klasseh.cpfactor = cpf.getValue();
				if (maxt>0)maxt = Math.min(klasseh.anztischecp,maxt);

				// Each element of the loaded table is the per-place list for one table count.
				// Index maxt, capped at the entered tables, selects it, and places index that list
				// directly from 1.
				Vector cplist = (Vector)cpkt.elementAt(maxt);
				int i = 0;
				int j = 0;
				int anzteil = 0;
				int help;
				int lastpkt;
				int plat;
				NameListe pl;
				Object pkt[];
				int next;
				do{
				    i=0;
				    plat = 0;
					lastpkt=0;
					pl = (NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0);
			    	// Slot 10 of a group's first entry is read as the participant count. In the
			    	// ranked entries below, the same slot holds the place times ten plus the
			    	// number of further places shared, e.g. 52 is place 5 tied across places 5, 6
			    	// and 7.
			    	pkt = (Object []) pl.punkte.elementAt(klasseh.durchgaenge);
			    	i = ((Integer)pkt[8]).intValue();
			    	anzteil = ((Integer)pkt[10]).intValue();
									
			    	next=((Integer)pkt[8]).intValue();

					int anzoben=0;
					// By default half the participants, rounded up, are paid: 15 gives 8.
					int anzpaarecp=(anzteil+1)/2;
					int anzteilgesamt = anzteil;
					if (turnier.datum.after(cpneu5)&&turnier.minKlasse==0){
						anzteilgesamt = 0;
						for (int k=1;k<=turnier.maxKlasse;k++){
							int anteilhelp=0;
							KlasseNeu3 helpklasse=klasse.elementAt(k);
							NameListe plhelp = (NameListe)((Vector)helpklasse.namen.elementAt(0)).elementAt(0);
							Object pkthelp []= (Object[]) plhelp.punkte.elementAt(helpklasse.durchgaenge);
							anzteilgesamt = anzteilgesamt+((java.lang.Integer) pkthelp[10]).intValue();
							if (k<aktKlasse)anzoben=anzoben+((java.lang.Integer) pkthelp[10]).intValue();
						}
						// From cutoff cpneu5, in tournaments whose classes start at 0, at least a
						// third of all participants across classes, less those in higher classes,
						// receive points, but never more than this class has. With 30, 24 and 18
						// players, class 1 pays (72+2)/3=24 places instead of 15; for class 3,
						// 24-54 is negative, so its half of 9 stays.
						anzpaarecp=Math.max(anzpaarecp, (anzteilgesamt+2)/3-anzoben);
						anzpaarecp = Math.min(anzpaarecp ,anzteil);
					}

					// Walks the ranking chain. Slot 8 names the next entry, which is resolved
					// through gkon and pkon, and 0 ends the group.
					do{
						pl = (NameListe)((Vector)klasseh.namen.elementAt(gkon(i))).elementAt(pkon(i));
						pkt = (Object [])pl.punkte.elementAt(klasseh.durchgaenge);
						plat = ((Integer)pkt[10]).intValue();
						help=0;
						if (plat/10 <= anzpaarecp){
							if (plat%10==0) {
								if (plat/10<cplist.size()) help=(Integer)cplist.elementAt(plat/10);
								else help=0;
								if (help>0) lastpkt = help;
								// A zero table value inside that third of all participants falls
								// back to the last non-zero value, so the table may end before the
								// paid places do.
								if (help==0&&plat/10<=anzteilgesamt/3-anzoben)help=lastpkt;
								// cpfactor is held in tenths, so 10 keeps the table value; 120
								// points with factor 15 give ceil(120*15/10.0)=180.
								help = (int)Math.ceil((double)help*(klasseh.cpfactor)/10.0);
							}
							else {
								int help2=0;
								help=0;
								for (int k=0;k<=plat%10;k++){
									if (plat/10+k<cplist.size())help2=(Integer)cplist.elementAt(plat/10+k);
									else help2=0;
								    if (help2>0) lastpkt = help2;
									if (help2==0&&plat/10+k<=anzteilgesamt/3-anzoben)help2=lastpkt;
									// Tied places reaching past the paid range add nothing and
									// clear lastpkt, so later places in the tie do not inherit it.
									if (help2>0&&plat/10+k>anzpaarecp){help2=0;lastpkt=0; }
									help= help + help2;
								}
								// A shared place gets the mean of all the places it spans, scaled
								// by the factor and rounded up, e.g. places 5-7 worth 120, 110 and
								// 100 with factor 10 give ceil(330*10/10/3)=110.
								help = (int)Math.ceil((float)help*(klasseh.cpfactor)/10/(plat%10+1));
							}
						}else {help=0;}
						pl.cp=help;
						i = ((Integer)pkt[8]).intValue();
					}while(i>0);
					j++;
					if (j<klasseh.namen.size()){
						// Further groups are read only while the first entry of the next group
						// links onward.
						next=( (Integer) ((Object [])((NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8]).intValue();
					}
				}while(j<klasseh.namen.size()&&next>0);
				klasseh.cpstat=true;
				break;

			case 2:
				//setcp
				klasseh.anztischecp = ti.getValue();
				klasseh.cpfactor = cpf.getValue();
				if (maxt>0)maxt = Math.min(klasseh.anztischecp,maxt);
				// Each full ten tables above 41 adds 300 points to the top place, so 61 tables
				// give 2 and +600. Below 51 tables the result is 0 or negative and no bonus
				// applies.
				int anzt = (klasseh.anztischecp-41)/10;
				// The default list length is about one and a half times the tables, e.g. 10 tables
				// give 67/4=16 places.
				int cp[]= new int [(klasseh.anztische*6+7)/4];
				
				switch(cpmod){
					case 1:
						if (turnier.datum.after(cpneu6)){
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=3000+anzt*300;
								else cp[0]=3000;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
							
						}else {
							if (anzt>0)cp[0]=3000+anzt*300;
							else cp[0]=3000;
							// Points drop by 100 per place. They do not fall below 100 within the
							// first anztische places and not below 50 after that.
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						break;
					case 2:
						if (turnier.datum.after(cpneu6)&&aktKlasseh==1){
							 cp= new int [klasseh.anztische*2];
							 
						}
						cp[0]=2500;
						for (i=1;i<cp.length;i++)
						{
							if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
						}
						if (turnier.minKlasse==0&&turnier.maxKlasse>1) {
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								System.out.println("Anz Tische oben: " +anztischeoben);
								if (anzt>0)cp[0]=2500+anzt*300;
									else cp[0]=2500;
								// A lower class starts 200 points below the top value for each
								// table in the higher classes, e.g. 3 tables above turn 2500 into
								// 1900; the result is then held at no less than 100 or 50.
								cp[0]=cp[0]-(200*anztischeoben);
								if (0<klasseh.anztische-10)cp[0]=Math.max(100,cp[0]);
								else if (0f<Math.ceil(klasseh.anztische*6f/4f))cp[0]=Math.max(50,cp[0]);
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}
						break;
					case 3:
						if (turnier.datum.after(cpneu6)){
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=500;
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}else {
							if (anzt>0)cp[0]=2500+anzt*300;
							else cp[0]=2500;
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						break;
					case 4:
						if (anzt>0)cp[0]=1500+anzt*300;
						else cp[0]=1500;
						System.out.println("Anz Tische: "+klasseh.anztische);
						for (i=1;i<cp.length;i++)
						{
							if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
						}
						break;
					case 5:
						cp= new int [(klasseh.anztische*12+7)/4];
						if (anzt>0)cp[0]=1500+anzt*300;
						else cp[0]=1500;
						for (i=1;i<cp.length;i++)
						{
							// For the Individual DM, values descend for twice the tables, stay at
							// a flat 50 up to three times the tables, then drop to 0.
							if (i<klasseh.anztische*2)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/2f))cp[i]=50;
							else cp[i]=0;
						}
						break;
					case 6://Open
						System.out.println("Setze Open");
						// About two thirds of the tables are paid, rounded up; 180 or more boards
						// in the tables field double every value.
						cp= new int [(klasseh.anztische*2+2)/3];
						int kath = 1;
						if (ti.getValue()>=180) kath = 2;
						cp[0]=800*kath;
						if (cp.length>1)cp[1]=700*kath;
						if (cp.length>2)cp[2]=600*kath;
						if (cp.length>3)cp[3]=400*kath;
						if (cp.length>4)cp[4]=300*kath;
						for (i=5;i<cp.length;i++)cp[i]=150*kath;
						break;
					case 7://Damen
						System.out.println("Setze Damen");
						cp= new int [(klasseh.anztische*2+2)/3];
						kath = 1;
						if (ti.getValue()>=180) kath = 2;
						cp[0]=500*kath;
						if (cp.length>1)cp[1]=400*kath;
						if (cp.length>2)cp[2]=300*kath;
						for (i=3;i<cp.length;i++)cp[i]=200*kath;
						break;
					case 8://1BL
						cp= new int [27];
						cp[0]=3000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-100);
						break;
					case 9://2BL
						cp= new int [21];
						cp[0]=2000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-100);
						break;
					case 10://3BL
						cp= new int [21];
						cp[0]=1000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-50);
						break;
					case 11://Regionalliga
						cp= new int [klasseh.anztische];
						cp[0]=500;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-50);
						break;
					case 12://Senioren
						if (aktKlasseh==1) {
							cp= new int [klasseh.anztische*2];
							if (anzt>0)cp[0]=2500+anzt*300;
							else cp[0]=2500;
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						if (aktKlasseh>1) {
							cp= new int [10];

							cp[0]=700;
							for (i=1;i<cp.length;i++)
							{

									cp[i]=Math.max(50,cp[i-1]-100);

							}
						}
						if (turnier.minKlasse==0&&turnier.maxKlasse>1) {
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.out.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								System.out.println("Anz Tische oben: " +anztischeoben);
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								cp[0]=cp[0]-(200*anztischeoben);
								if (0<klasseh.anztische-10)cp[0]=Math.max(100,cp[0]);
								else if (0f<Math.ceil(klasseh.anztische*6f/4f))cp[0]=Math.max(50,cp[0]);
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.out.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}
						break;
					case 13://1FBL
						cp= new int [27];
						cp[0]=1800;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-60);
						break;
					case 14://2FBL
						cp= new int [21];
						cp[0]=1200;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-60);
						break;
					case 15://3FBL
						cp= new int [21];
						cp[0]=600;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(30,cp[i-1]-30);
						break;
					default:
					    for (i=0;i<cp.length;i++)cp[i]=0;
                        break;
					}
				i = 0;
				j = 0;
				anzteil = 0;
				int maxp=3;
				do{
				    i=0;
				    plat = 0;
					lastpkt=0;
					pl = (NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0);
			    	pkt = (Object []) pl.punkte.elementAt(klasseh.durchgaenge);
			    	i = ((Integer)pkt[8]).intValue();
			    	// Paid places are anzteil/maxp; in the DM modes this is three quarters of
			    	// participants plus one, e.g. 20 gives 63/4=15.
			    	if ((cpmod>0&&cpmod<=4)||cpmod==12){
						anzteil = ((Integer)pkt[10]).intValue()*3+3;
						maxp=4;
						// After cutoff cpneu6 with more than two classes, class 1 pays every
						// participant, and lower classes subtract two per table of the higher
						// classes before dividing by four.
						if (turnier.datum.after(cpneu6)&&turnier.maxKlasse-turnier.minKlasse>1) {	
							if (aktKlasseh==1){
							anzteil = (Integer)pkt[10];
							maxp=1;}
							else {
							anzteil = anzteil-anztischeoben*2;
						}}
					}
			    	else {
				    	if (cpmod==8||cpmod==13){
				    		anzteil = (Integer)pkt[10];
				    		maxp=1;
				    	}else{
		    				// && binds tighter than ||, so this covers modes 9, 10, 14 and 15,
		    				// which pay a fixed 20 places.
		    				if (cpmod>8&&cpmod<11||cpmod>13&&cpmod<16) {anzteil=20;maxp=1;}
		    				else 	if (turnier.maxKlasse>1||cpmod==11){
						    		anzteil = ((Integer)pkt[10]).intValue()+1;
						    		maxp=2;
		    					} else {
		    						anzteil = ((Integer)pkt[10]).intValue()+2;
						    		maxp=3;
		    					}
				    		}
			    		}
				    	next=( (Integer)pkt[8]).intValue();
				    	System.err.println("cpmod " + cpmod + " Anz CP: "+ anzteil + " / "+maxp+" -> " + anzteil/maxp);
				    do{
				    	pl = (NameListe)((Vector)klasseh.namen.elementAt(gkon(i))).elementAt(pkon(i));
						pkt = (Object [])pl.punkte.elementAt(klasseh.durchgaenge);
						plat = ((Integer)pkt[10]).intValue();
						help=0;
						if (plat/10 <= anzteil/maxp)
						{
							if (plat%10==0) {
								System.out.println(pl.nummer+ "CP für Platz: "+plat/10+" Wertung:"+pl.wertung);
								// Places are 1-based while cp is 0-based, hence the minus one.
								help=cp[plat/10-1];
								if (turnier.datum.after(cpneu6)) {
									if (help>49) lastpkt = help;
									else lastpkt=50;
									}
								else {
									if (help>19) lastpkt = help;
									else lastpkt=20;
								}
								// After cutoff cpneu6 any value under 20 becomes 50, and before it
								// 20, so each paid place gets at least that floor. Values from 20
								// to 49 stay as they are.
								if (help<20&&plat/10<=anzteil/maxp)help=lastpkt;
							}
							else {
								int help2=0;
								help=0;
								System.out.println(pl.nummer+ "CP für Platz: "+plat/10+" geteilter Paltz");
								for (int k=0;k<=plat%10;k++){
									if (plat/10+k-1<cp.length)help2=cp[plat/10+k-1];
									else help2=0;
								    if (help2>0) lastpkt = help2;
									if (help2==0&&plat/10+k<=anzteil/maxp)help2=lastpkt;
									help= help + help2;
								}
								help = (int)Math.ceil((float)help/(plat%10+1));
							}
						}else {help=0;}
						pl.cp=help;
						i = ((Integer)pkt[8]).intValue();
					}while(i>0);
					j++;
					if (j<klasseh.namen.size()){
						next=( (Integer) ((Object [])((NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8]).intValue();
					}
				}while(j<klasseh.namen.size()&&next>0);
				klasseh.cpstat=true;
				break;
		}
		textstatus();
		menustatus();
		if (ret>0){
			if (turnier.datum.before(cpneu)){
			if (cpu1.isSelected()) cpuebertt.doClick();
			if (cpu2.isSelected()) cpueber2tt.doClick();
			} else {
				// A null category is checked first because a switch on a null String throws;
				// unlisted categories transfer nothing.
				if (cpu1.isSelected()&&null!=turnierkategorie) {
					switch (turnierkategorie) {
					case "Clubturnier":	cpueberneutt.doClick(); break;
					case "RV-Turnier":	cperg2tt.doClick(); break;
					case "DBV-Turnier":	cperg2tt.doClick(); break;
					case "Deutsche Meisterschaft":	cperg2tt.doClick(); break;
					case "Reiseveranstaltung":	cpueber3tt.doClick(); break;
					}
				}
					
			}
		}
	}

	public void moveein() {
		JPanel fragepane;
		String meld;
		// The size check comes first, since nameneinframe may hold fewer entries than aktKlasse.
		if (nameneinframe.size() > aktKlasse
				&& nameneinframe.elementAt(aktKlasse) != null) {
			// die Namenseingabe dieser Klasse ist noch offen
			JOptionPane
					.showMessageDialog(
							desk,
							"Vor der Movementeingabe / Movementänderung bitte erst die Namenseingabe schliessen",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Pad with nulls up to aktKlasse, because the setElementAt calls below throw if the index
		// is not below size().
		if (aktKlasse >= moveeingabeframe.size()) {
			// das moveeingabeframe nicht schon als Feld vorhanden
			for (int i = moveeingabeframe.size(); i <= aktKlasse; i++) {
				moveeingabeframe.add(null);
			}
		}
		int ret2 = JOptionPane.CANCEL_OPTION;
		// With no rows yet, this is 1, the number of the first row.
		int tr = aktpaardurchgang.movements.size() + 1;
		deskdim = desk.getSize(deskdim);
		JInternalFrame moveeinframe = null;
		IndividualMovementeingabe moveeinfr = null;
		// Pending changes of the class are stored before the movement is opened.
		if (dirty[aktKlasse]) {
			speicherklasse(aktKlasse);
		}
		if (aktpaardurchgang.tische.size() > 0) {
			// es gibt schon Tischreihen
			if (movedialog == null) {

				JPanel titelpane = new JPanel();
				if (aktpaardurchgang.movements.size() > 1) {
					meld = "Es sind schon "
							+ aktpaardurchgang.movements.size()
							+ " Tischreihen eingegeben!";
				} else {
					meld = "Es ist schon " + aktpaardurchgang.movements.size()
							+ " Tischreihe eingegeben!";
				}
				JLabel til = new JLabel(meld);
				til.setFont(f2);
				titelpane.add(til);

				JPanel fragepane1 = new JPanel();
				fragepane1.setLayout(new GridLayout(0, 1));
				JPanel fragepane2 = new JPanel();
				fragepane2.setLayout(new GridLayout(0, 1));
				JRadioButton killall = new JRadioButton(
						"Alle Tischreihen löschen");
				fragepane1.add(killall);
				JLabel empty1 = new JLabel();
				fragepane2.add(empty1);
				JRadioButton aendern = new JRadioButton("Ändere Tischreihe:",
						true);
				fragepane1.add(aendern);
				// Both number fields start at the last row and are pulled back to it when left out
				// of range.
				final WholeNumberField aendernnr = new WholeNumberField(
						aktpaardurchgang.movements.size(), 2);
				// Values above the row count or at most 0 reset to the last row, so the index used
				// on OK is always valid.
				aendernnr.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						if (aendernnr.getValue() > aktpaardurchgang.movements
								.size()) {
							aendernnr
									.setValue(aktpaardurchgang.movements.size());
						}
						if (aendernnr.getValue() <= 0) {
							aendernnr
									.setValue(aktpaardurchgang.movements.size());
						}
					}
				});
				fragepane2.add(aendernnr);
				JRadioButton kill = new JRadioButton("Lösche Tischreihe:");
				fragepane1.add(kill);
				final WholeNumberField killnr = new WholeNumberField(
						aktpaardurchgang.movements.size(), 2);
				killnr.setEnabled(false);
				killnr.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
					}

					public void focusLost(FocusEvent e) {
						if (killnr.getValue() > aktpaardurchgang.movements
								.size()) {
							killnr.setValue(aktpaardurchgang.movements.size());
						}
						if (killnr.getValue() <= 0) {
							killnr.setValue(aktpaardurchgang.movements.size());
						}
					}
				});
				fragepane2.add(killnr);
				ButtonGroup fgr = new ButtonGroup();
				fgr.add(killall);
				fgr.add(aendern);
				fgr.add(kill);

				JRadioButton anfuegen = new JRadioButton(
						"Neue Tischreihen anfügen", false);

				// The append option is only offered when prgversion is not 0.
				if (mer.prgversion != 0) {
					fragepane1.add(anfuegen);
					fgr.add(anfuegen);
					JLabel empty2 = new JLabel();
					fragepane2.add(empty2);

				} else {
					aendern.setSelected(true);
				}

				fragepane = new JPanel();
				fragepane.add(fragepane1);
				fragepane.add(fragepane2);

				movedialog = new JInternalFrame();
				// The dialog occupies this class's slot while open. Cancel clears it, and the
				// chosen action replaces it with an edit frame or null.
				moveeingabeframe.setElementAt(movedialog, aktKlasse);

				JPanel bupane = new JPanel();
				Button bu = new Button();
				bu.cancelbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						movedialog.dispose();
						movedialog = null;
						moveeingabeframe.setElementAt(null, aktKlasse);
						try {
							setSelected(true);
							turnierFensterframe.setSelected(true);
						} catch (java.beans.PropertyVetoException pve) {
						}

					}
				});

				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Only when bridgemate data is read for this round in timer mode 1: press
						// start, then rebuild anzanschriftenein as the sum of erg1 over each
						// board's first status entry.
						if (readbridgemate && aktbmdurchgang == aktDurchgang
								&& bm.timermodus == 1) {
							bm.startbutton.doClick();
							aktpaardurchgang.anzanschriftenein = 0;
                            for (int j=0;j<aktpaardurchgang.boards.size();j++) {
                                Vector board=(Vector)aktpaardurchgang.boards.elementAt(j);
                                Vector boardstatus=(Vector)board.elementAt(0);
                                Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
                                aktpaardurchgang.anzanschriftenein=aktpaardurchgang.anzanschriftenein+boardan.erg1;
                            }
						}
						Movementeingabe moveeinframe = null;
						IndividualMovementeingabe moveeinfr = null;
						int tr;
						// Delete-all resets every movement-related count and flag to the state of
						// a round with no table rows.
						if (killall.isSelected()) {
							aktpaardurchgang.boards.clear();
							aktpaardurchgang.movements.clear();
							aktpaardurchgang.tische.clear();
							aktpaardurchgang.movestat = false;
							aktpaardurchgang.scoreeinstat = false;
							aktpaardurchgang.listestat = false;
							aktpaardurchgang.anzrundenmax = 0;
							aktpaardurchgang.anzrundengescortmax = 0;
							aktpaardurchgang.anzrundeneinmax = 0;
							aktpaardurchgang.anzrundengescortmin = 0;
							aktpaardurchgang.anzrundeneinmin = 0;
							aktpaardurchgang.movesystem = 0;

							dirty[aktKlasse] = true;
							buttonstatus();
							textstatus();
							// dirty was just set, so this always stores the class.
							if (dirty[aktKlasse]) {
								speicherklasse(aktKlasse);
							}
							// No edit frame follows a deletion, so the slot is released.
							moveeingabeframe.setElementAt(null, aktKlasse);
						}
						if (aendern.isSelected()) {
							tr = aendernnr.getValue();
							if (turnier.art.equals("Individual")) {
								moveeinfr = new IndividualMovementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinfr,
										aktKlasse);
							} else {
								moveeinframe = new Movementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinframe,
										aktKlasse);
							}
						}
						if (kill.isSelected()) {
							tr = killnr.getValue();
							// Row numbers are 1-based, and the focus listener keeps them in
							// 1..size. Movements and tische are removed at the same index so the
							// two lists stay parallel.
							aktpaardurchgang.movements.remove(tr - 1);
							aktpaardurchgang.tische.remove(tr - 1);
							Vector bd;
							Boardzettelanschrift an;
							// Boards are walked from the end so that removing one keeps the
							// indices of those still to visit.
							for (int i = aktpaardurchgang.boards.size() - 1; i >= 0; i--) {
								bd = (Vector) aktpaardurchgang.boards
										.elementAt(i);
								// Element 0 of each board vector is its status entry (a Vector),
								// so the loop stops at 1 and never removes it. It runs downward so
								// a removal does not shift entries not yet visited.
								for (int j = bd.size() - 1; j > 0; j--) {
									an = (Boardzettelanschrift) bd
											.elementAt(j);
									if (an.tischreihe == tr) {
										bd.remove(j);
									}
								}
								// Only the status entry is left, so the board has no entries from
								// any other row and is dropped.
								if (bd.size() == 1) {
									aktpaardurchgang.boards.remove(i);
								}
							}
							// With the last row gone, the movement, score and list states are no
							// longer valid.
							if (aktpaardurchgang.movements.size() == 0) {
								aktpaardurchgang.movestat = false;
								aktpaardurchgang.scoreeinstat = false;
								aktpaardurchgang.listestat = false;
							}
							dirty[aktKlasse] = true;
							buttonstatus();
							textstatus();
							if (dirty[aktKlasse]) {
								speicherklasse(aktKlasse);
							}
							// No edit frame follows a deletion, so the slot is released.
							moveeingabeframe.setElementAt(null, aktKlasse);
						}
						if (anfuegen.isSelected()) {
							// Appending always creates the row after the last one. Only the pair
							// variant is flagged as new through trneu.
							tr = aktpaardurchgang.movements.size() + 1;
							if (turnier.art.equals("Individual")) {
								moveeinfr = new IndividualMovementeingabe(
										PaarTurnierFenster.this, tr);
								moveeingabeframe.setElementAt(moveeinfr,
										aktKlasse);
							} else {
								moveeinframe = new Movementeingabe(
										PaarTurnierFenster.this, tr);
								moveeinframe.trneu = true;
								moveeingabeframe.setElementAt(moveeinframe,
										aktKlasse);
							}
						}
						movedialog.dispose();
						movedialog = null;
						try {
							setSelected(true);
							turnierFensterframe.setSelected(true);
						} catch (java.beans.PropertyVetoException pve) {
						}

						if (moveeinframe != null) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinframe.getPreferredSize();
							dt = desk.getSize();
							// The frame is fitted into the desktop with a 20-pixel margin, and is
							// widened by 20 when its height will be cut. For example, with desk
							// 1000x700 and preferred 800x900, the height is cut, so the width
							// becomes 820 and the result is 820x680.
							dt.width = dt.width - 20;
							dt.height = dt.height - 20;
							if (d2.height > dt.height) {
								d2.width = d2.width + 20;
							}
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
							moveeinframe.setPreferredSize(dt);
							desk.add(moveeinframe, 2);
							try {
								moveeinframe.pack();
								moveeinframe
										.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								moveeinframe.setVisible(true);
								moveeinframe.setSelected(true);
							} catch (java.beans.PropertyVetoException pve) {
							}
							// A movement with art 2 is sent at once, without waiting for the user.
							if (moveeinframe.movedaten.art == 2) {
								moveeinframe.bu.sendbutton.doClick();
							}
						}
						if (moveeinfr != null) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinfr.getPreferredSize();
							dt = desk.getSize();
							dt.width = dt.width - 20;
							dt.height = dt.height - 20;
							if (d2.height > dt.height) {
								d2.width = d2.width + 20;
							}
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
							moveeinfr.setPreferredSize(dt);
							desk.add(moveeinfr, 2);
							try {
								moveeinfr.pack();
								moveeinfr
										.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
								moveeinfr.setVisible(true);
								moveeinfr.setSelected(true);
							} catch (java.beans.PropertyVetoException pve) {
							}
						}
					}
				});

				bupane.setLayout(new GridLayout(0, 2));
				bupane.add(bu.okbutton);
				bupane.add(bu.cancelbutton);
				JPanel movepane2 = new JPanel();

				// im Hauptfenster alle aktiven Frames deaktivieren
				try {
					// The main frames are deselected while the dialog is up; OK and cancel select
					// them again.
					setSelected(false);
					turnierFensterframe.setSelected(false);
				} catch (java.beans.PropertyVetoException pve) {
				}
				movepane2.setLayout(new BoxLayout(movepane2, BoxLayout.Y_AXIS));
				movepane2.add(titelpane);
				movepane2.add(fragepane);
				movepane2.add(bupane);
				movedialog.setContentPane(movepane2);
				movedialog.pack();
				desk.add(movedialog);
				movedialog.setLocation(300, 100);

				movedialog.setVisible(true);
			}
		} else {
			// Es gibt noch keine Tischreihe
			if (turnier.art.equals("Individual")) {
				moveeinfr = new IndividualMovementeingabe(this, tr);
				moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
			} else {
				moveeinframe = new Movementeingabe(this, tr);
				moveeingabeframe.setElementAt(moveeinframe, aktKlasse);
			}
			if (moveeinframe != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinframe.getPreferredSize();
				dt = desk.getSize();
				dt.width = dt.width - 20;
				dt.height = dt.height - 20;
				if (d2.height > dt.height) {
					d2.width = d2.width + 20;
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				moveeinframe.setPreferredSize(dt);
				desk.add(moveeinframe, 2);

				try {
					moveeinframe.pack();
					moveeinframe
							.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinframe.setVisible(true);
					moveeinframe.setSelected(true);
				} catch (java.beans.PropertyVetoException pve) {
				}
			}
			if (moveeinfr != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinfr.getPreferredSize();
				dt = desk.getSize();
				dt.width = dt.width - 20;
				dt.height = dt.height - 20;
				if (d2.height > dt.height) {
					d2.width = d2.width + 20;
				}
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				moveeinfr.setPreferredSize(dt);
				desk.add(moveeinfr, 2);
				try {
					moveeinfr.pack();
					moveeinfr
							.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinfr.setVisible(true);
					moveeinfr.setSelected(true);
				} catch (java.beans.PropertyVetoException pve) {
				}
			}
		}
	}

	public void showboardzettel() {
		JInternalFrame sptabel;
		// With a current round the sheet covers boards 1 to anzboards; without one the range is 0
		// to 0.
		if (aktpaardurchgang != null) {
			int[] bn = new int[2];
			bn[0] = 1;
			bn[1] = aktpaardurchgang.anzboards;
			sptabel = new Boardzettel(bn, null);
		} else {
			int[] bn = new int[2];
			bn[0] = 0;
			bn[1] = 0;
			sptabel = new Boardzettel(bn, null);
		}

		desk.add(sptabel, 2);

		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = sptabel.getPreferredSize();
		dt = desk.getSize();
		dt.width = dt.width - 20;
		dt.height = dt.height - 20;
		if (d2.height > dt.height) {
			d2.width = d2.width + 20;
		}
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		sptabel.setPreferredSize(dt);
		try {
			sptabel.pack();
			sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			sptabel.setVisible(true);
			sptabel.setSelected(true);
		} catch (java.beans.PropertyVetoException pve) {
		}
	}

	public void showtischbelegung() {
		// Without a current round nothing is shown.
		if (aktpaardurchgang != null) {
			JInternalFrame tischmove = new MovementAus(this, true);
			Dimension dt = new Dimension();
			Dimension d2 = new Dimension();
			d2 = tischmove.getPreferredSize();
			dt = desk.getSize();
			dt.width = dt.width - 20;
			dt.height = dt.height - 20;
			if (d2.height > dt.height) {
				d2.width = d2.width + 20;
			}
			dt.height = Math.min(dt.height, d2.height);
			dt.width = Math.min(dt.width, d2.width);
			tischmove.setPreferredSize(dt);

			desk.add(tischmove, 2);

			try {
				tischmove.pack();
				tischmove.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				tischmove.setVisible(true);
				tischmove.setSelected(true);
			} catch (java.beans.PropertyVetoException pve) {
			}
		}
	}

	public void rechnebutler(int modus) {
        // Remembered so that a rescore after penalties uses the same discard rule.
        butlermodus = modus;
        // Pending changes are stored before scoring.
        if (dirty[aktKlasse]) {
            speicherklasse(aktKlasse);
        }

        // Scores all boards of the current round, from index 0 to boards.size().
        ScoreButler rbar = new ScoreButler(this, 0,aktpaardurchgang.boards.size(),0, aktKlasse,modus);

        int ret2 = rbar.score();
        if (ret2 > 0) {
            // After successful scoring, the scored round counts follow the entered ones. When
            // score entry is active, the minimum also takes the entered maximum.
            aktpaardurchgang.anzrundengescortmax = aktpaardurchgang.anzrundeneinmax;
            aktpaardurchgang.anzrundengescortmin = aktpaardurchgang.anzrundeneinmin;
            if (aktpaardurchgang.scoreeinstat)
                aktpaardurchgang.anzrundengescortmin = aktpaardurchgang.anzrundeneinmax;
            mptext.setText(impsstring);
            aktpaardurchgang.listestat = true;
            aktklasse.cpstat = false;
            textstatus();
            buttonstatus();
        } else if (ret2 < 0) {
            // A negative result packs pair and board as -(pair*100 + board). For example, -1203
            // gives 1203/100 = 12 and 1203 % 100 = 3. Board numbers above 99 cannot be told apart
            // this way.
            JOptionPane.showInternalMessageDialog(this,
                    "Nicht bekannte Paarnummer: " + ((ret2/100)*-1)
                            + "\nBoardnummer: " + ((ret2*-1)%100) ,
                    "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }

        rbar.dispose();
        // Set whatever the scoring result, so the class is stored on the next save.
        dirty[aktKlasse] = true;
	}
    /**
     * Asks for a board range in a modal dialog, so the call blocks until the dialog closes. The
     * result is {from, to} as typed, with no range check. Closing without OK returns {0, 0}.
     */
    public int[] getvonbisboard() {
        // final so the OK listener can write the result into it.
        final int[] retbd=new int[2];
        final JDialog dia=new JDialog();
        dia.setModal(true);
        JPanel cpane=new JPanel();
        GridBagConstraints c=new GridBagConstraints();
        GridBagLayout gb=new GridBagLayout();
        cpane.setLayout(gb);
        WholeNumberField vonf=new WholeNumberField(1,3);
        // The upper default is the number of boards in the current round.
        WholeNumberField bisf=new WholeNumberField(aktpaardurchgang.boards.size(),3);
        JLabel tl=new JLabel("Score einzelne Boards / Runden");
        JLabel vonl=new JLabel("von Board ");
        JLabel bisl=new JLabel("bis Board ");
        Button bu=new Button();
        c.gridx=0;
        c.gridy=0;
        c.gridwidth=2;
        gb.setConstraints(tl,c);
        cpane.add(tl);
        c.gridx=0;
        c.gridy=1;
        c.gridwidth=1;
        gb.setConstraints(vonl,c);
        cpane.add(vonl);
        c.gridx=1;
        c.gridy=1;
        c.gridwidth=1;
        gb.setConstraints(vonf,c);
        cpane.add(vonf);
        c.gridx=0;
        c.gridy=2;
        c.gridwidth=1;
        gb.setConstraints(bisl,c);
        cpane.add(bisl);
        c.gridx=1;
        c.gridy=2;
        c.gridwidth=1;
        gb.setConstraints(bisf,c);
        cpane.add(bisf);
        c.gridx=0;
        c.gridy=3;
        c.gridwidth=2;
        gb.setConstraints(bu.okbutton,c);
        cpane.add(bu.okbutton);
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                retbd[0]=vonf.getValue();
                retbd[1]=bisf.getValue();
                dia.dispose();
            }
        });
        dia.setContentPane(cpane);
        dia.pack();
        dia.setLocationRelativeTo(desk);
        dia.setVisible(true);
        return retbd;
    }
  
  
  
  /**
   * Asks for the last board to score and offers barometerstatus2+1 as the default. Returns 0 if
   * the dialog is cancelled and -1 if the input is not a whole number.
   */
  public int getbisboard() {
    Object[] ant = new Object[1];
    ant[0] = new Integer(barometerstatus);
    String retob = (String) JOptionPane.showInternalInputDialog(this, "Score Board 1 bis: ",
        "Score-Barometerturnier", JOptionPane.QUESTION_MESSAGE, null, null, ""+(barometerstatus2+1));
    
    int bb= 0;
    if(retob != null) {
      try {
        bb= Integer.parseInt(retob);
        
      } catch (NumberFormatException nfe) {
        errorstr = "Bitte nur Ziffern für die Boardnummer eingeben";
        bb= -1;
      }
    } 
    
    return bb;
  }

  /**
   * Butler scoring of boards 1..bisboard for the current class. Input above the board count is
   * clamped, and only a positive bisboard reaches the scorer.
   */
  public void barechnebutler(int modus) {

    // dirty is set after every scoring run, so the next run first saves the class through
    // speicherklasse.
    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    bisboard = getbisboard();

    if (bisboard > aktpaardurchgang.boards.size()) {
      bisboard = aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards"+
          "\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size(); 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Warnung",
          JOptionPane.INFORMATION_MESSAGE);
    }
    // Negative and zero values only show a message. The bisboard > 0 test below is what stops
    // scoring.
    if (bisboard < 0) {
      errorstr = "eingegebene Boardnummer < 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }
    if (bisboard == 0) {
      errorstr = "eingegebene Boardnummer = 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }

    // Abfrage, ob wirklich nur bis
    // Barometerstatus gescort werden soll.

    if (bisboard > barometerstatus) {


      errorstr =
          "Die Ergebnissse von Boardnr. " + (barometerstatus+1) + " sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards 1 bis "+(barometerstatus)+" scoren";
      ant[2] = "Nicht Scoren";
      int retint =
          JOptionPane.showInternalOptionDialog(this, errorstr + "\n\nDie Boards 1 bis "+
              (bisboard) +" versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
              "MERLIN - Frage",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              ant,
              ant[0]);
      // Option 0 ("Ja") keeps bisboard, and missing results then count as sitting tables. Closing
      // the dialog returns -1, which also keeps bisboard.
      if (retint == 1) 
        bisboard = barometerstatus;
      if (retint == 2) 
        bisboard = 0;
    }

    if (bisboard > 0 ) {
      ScoreButler rbar =
          new ScoreButler(this, 0, bisboard, 0, aktKlasse, modus);
      int ret2 = rbar.score();
      // ScoreButler reports success with a positive value. ScoreIMPsAround and ScoreMp report
      // success with 0.
      if (ret2 > 0) {

        aktpaardurchgang.anzrundengescortmax =
            aktpaardurchgang.anzrundeneinmax;
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmin;
        // With scoreeinstat set, the lower scored-round count is raised to the highest entered
        // round.
        if (aktpaardurchgang.scoreeinstat)
          aktpaardurchgang.anzrundengescortmin =
              aktpaardurchgang.anzrundeneinmax;

        mptext.setText(impsstring);
        aktpaardurchgang.listestat = true;
        aktklasse.cpstat = false;
        textstatus();
        buttonstatus();
      } else if (ret2 < 0) {
        // A negative result encodes pair*100 + board, negated: -1203 gives pair 12 and board 3.
        // The split only holds while board numbers stay below 100.
        JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
            ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
            JOptionPane.ERROR_MESSAGE);


      }
      rbar.dispose();
      dirty[aktKlasse] = true;
    }
  }
  /**
   * Scores IMPs across the field on all boards. The database copy below runs whatever score()
   * returned.
   */
  public void rechnearound(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreIMPsAround rbar =
        new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 0, mod);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      aktpaardurchgang.anzrundengescortmax =
          aktpaardurchgang.anzrundeneinmax;
      aktpaardurchgang.anzrundengescortmin =
          aktpaardurchgang.anzrundeneinmin;
      if (aktpaardurchgang.scoreeinstat)
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmax;

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }

    if (privausaktiv) {
      
      // Session stays 0 unless movesystem is 2. Then it is one more than a fifth of the scored
      // rounds, e.g. 12 rounds give session 3.
      int aktsession = 0;
      if (aktpaardurchgang.movesystem == 2) {
       aktsession = aktpaardurchgang.anzrundengescortmax / 5;
       aktsession++;
      }
      try (Statement stmt = conprivat.createStatement()) {
        for (int bnr = 0; bnr < aktpaardurchgang.boards.size(); bnr++) {
          Vector board = (Vector) aktpaardurchgang.boards.elementAt(bnr);
          // Element 0 of each board vector wraps the board header, whose nord field is used as the
          // board number. Elements from 1 on are the results.
          Vector anv= (Vector) board.elementAt(0);
          Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
          for (int annr = 1; annr < board.size(); annr++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
            // Only results with both low bits of eingabeflag set are written.
            if (((an.eingabeflag & 3) == 3)) {
            String sqlstat =
                "UPDATE SCORES Set PunkteNS=" + an.impsnord + ", PunkteOW=" +
                   an.impsost + " where (TurnierID=" + turniernrprivprt + 
                   " and Klasse=" + aktKlasse + " and NordSued=" + an.nord +
                   " and OstWest=" + an.ost + " and Durchgang="+aktDurchgang+
                   " and Boardnummer=" +an0.nord + ")";
            try {
              sqlstat =  "UPDATE SCORES Set PunkteNS=" + an.impsnord + ", PunkteOW="+an.impsost+" where (TurnierID="+ turniernrprivprt+" and Klasse="+ aktKlasse + " and NordSued=" + an.nord+
                         " and OstWest=" + an.ost +" and Durchgang="+aktDurchgang+
                         " and Boardnummer="+ an0.nord+")";
              
            // A failed update is ignored, so the remaining results are still written.
            stmt.executeUpdate(sqlstat);
            } catch (Exception e) {
              
            }
            }
          }
        }
        
        String sqlstat = "UPDATE TURNIER Set SART=1 where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ aktKlasse + ")";
        
        stmt.executeUpdate(sqlstat);
        
        // Deleting this class, round and session first makes the inserts below replace earlier
        // rows rather than add to them.
        sqlstat = "DELETE From ERGEBNISSE where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ aktKlasse + " AND Durchgang="+aktDurchgang+ " AND Session="+aktsession+")";
        
        stmt.executeUpdate(sqlstat);

        for (int i=0; i<aktklasse.namen.size(); i++) {
          Vector hv = (Vector)aktklasse.namen.elementAt(i);
          // Entry 0 of each name vector is skipped; pairs start at index 1.
          for (int j=1; j < hv.size(); j++) {
            NameListeNeu pl = (NameListeNeu)hv.elementAt(j); 
            Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);


            // Mapping of the punkte entries: 0 round points, 3 total points, 9 round rank, 10
            // total rank, 1 round maximum, 4 total maximum.
            String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
            String values = turniernrprivprt +","+aktKlasse+","+pl.nummer+","+aktDurchgang+","+aktsession+","+
                            pkt[0]+","+pkt[3]+","+pkt[9]+","+pkt[10]+","+pkt[1]+","+pkt[4];
            sqlstat =  "INSERT INTO ERGEBNISSE ("+felder+") VALUES ("+values+")";
            stmt.executeUpdate(sqlstat);
          }
          
        }

      }

        
        catch (Exception sqle) {
        // Any other database error ends the remaining updates and inserts and is only printed.
        sqle.printStackTrace();
      }
    
      } 
    rbar.dispose();
    dirty[aktKlasse] = true;
  }

  /**
   * Same as rechnearound with fourth constructor argument 1 and without the database copy.
   */
  public void simimpsrechne(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreIMPsAround rbar =
        new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 1, mod);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      aktpaardurchgang.anzrundengescortmax =
          aktpaardurchgang.anzrundeneinmax;
      aktpaardurchgang.anzrundengescortmin =
          aktpaardurchgang.anzrundeneinmin;
      if (aktpaardurchgang.scoreeinstat)
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmax;

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }
  /**
   * Barometer variant of IMP scoring. On success the scored-round counters are left unchanged
   * here.
   */
  public void barechnearound(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    bisboard = getbisboard();

    if (bisboard > aktpaardurchgang.boards.size()) {
      bisboard = aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards"+
          "\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size(); 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Warnung",
          JOptionPane.INFORMATION_MESSAGE);
    }
    if (bisboard < 0) {
      errorstr = "eingegebene Boardnummer < 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }
    if (bisboard == 0) {
      errorstr = "eingegebene Boardnummer = 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }

    // Abfrage, ob wirklich nur bis
    // Barometerstatus gescort werden soll.

    if (bisboard > barometerstatus) {


      errorstr =
          "Die Ergebnissse von Boardnr. " + (barometerstatus+1) + " sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards 1 bis "+(barometerstatus)+" scoren";
      ant[2] = "Nicht Scoren";
      int retint =
          JOptionPane.showInternalOptionDialog(this, errorstr + "\n\nDie Boards 1 bis "+
              (bisboard) +" versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
              "MERLIN - Frage",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              ant,
              ant[0]);
      if (retint == 1) 
        bisboard = barometerstatus;
      if (retint == 2) 
        bisboard = 0;
    }

    if (bisboard > 0 ) {
      ScoreIMPsAround rbar =
          new ScoreIMPsAround(this, 0, bisboard, 0, mod);
      int ret2 = rbar.score();
      if (ret2 == 0) {
        mptext.setText(mpstring);
        aktpaardurchgang.listestat = true;
        aktklasse.cpstat = false;
        textstatus();
        buttonstatus();
      } else if (ret2 < 0) {
        JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
            ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
            JOptionPane.ERROR_MESSAGE);


      }
      rbar.dispose();
      dirty[aktKlasse] = true;
    }
  }

  /**
   * Matchpoint scoring of round dgh in class klnr, followed by rescoring of dependent rounds.
   * Always returns a one-element array holding 0.
   */
  @Override
  public int[] rechne(int ii, int dgh, int klnr, int mod2) {
    String rstr;
    if (dirty[klnr]) 
      speicherklasse(klnr);

    // The class vector starts at turnier.minKlasse, so klnr is shifted by it.
    KlasseNeu3 klh = klasse.elementAt(klnr - turnier.minKlasse);
    PaarDurchgangNeu6 apdh =
        (PaarDurchgangNeu6) klh.paardurchgang.elementAt(dgh);
    System.out.println("EINgabe: Runde "+apdh.anzrundeneinmax+" bis "+apdh.anzrundeneinmin);
    ScoreMp rbar = null;
    // Movesystems 1 and 2 score only up to barometerstatus; all others score every board.
    // Class klnr and round dgh are scored, not the window's current ones.
    if (apdh.movesystem == 1 || apdh.movesystem == 2) 
      rbar = new ScoreMp(this, klnr, dgh, 0, barometerstatus, 0);
    else
      rbar = new ScoreMp(this, klnr, dgh, 0, apdh.boards.size(), 0);
    rbar.mod2 = 0;

    if (ii == 1 )
      rbar.mod2 = 1;
    if (ii == 2) 
      rbar.mod2 = 2;
    // mod2 = 1 -> Sechstagerennen im letzten Durchgang
    if (mod2 == 1 && dgh == klh.durchgaenge) 
      rbar.sechstagerennen = true;

    int ret2 = rbar.score();
    klh.cpstat = false;

    // Result 1 triggers a rescore of rounds 1..dgh. A round's list flag becomes true only if its
    // rescore returns 0.
    if (ret2 == 1) {
      for (int i = 1; i <= dgh; i++) {
        PaarDurchgangNeu5 dgang =
            (PaarDurchgangNeu5) klh.paardurchgang.elementAt(i);
        ScoreMp rbar2 = new ScoreMp(this, klnr, i, 0, dgang.boards.size(), 0);
        if (rbar2.score() == 0)
          dgang.listestat = true;
        else
          dgang.listestat = false;
      }    
    }
    // Later rounds are rescored only if they already have a list, so their totals follow the
    // changed round.
    for (int i = dgh + 1; i <= klh.durchgaenge; i++){

      PaarDurchgangNeu5 dgang =
          (PaarDurchgangNeu5) klh.paardurchgang.elementAt(i);
      if (dgang.listestat) {
        ScoreMp rbar2 = new ScoreMp(this, klnr, i, 0, dgang.boards.size(), 0);
        if (rbar2.score() == 0)
          dgang.listestat = true;
        else
          dgang.listestat = false;
      }
    }


    if (ret2 == 0 || ret2 == 2) {


      if (rbar.doppelt.size() > 0) {
        rstr = "Die folgenden Paar-Nr. sind doppelt vorhanden:";
        // At most six duplicates are listed; any further ones are shown as "...".
        for (int i=0; i< Math.min(6, rbar.doppelt.size());i++) {
          int[] hi = (int[]) rbar.doppelt.get(i);
          rstr += "\nBoard Nr. "+hi[1] + " Paar-Nr. "+hi[0];
        }
        if (rbar.doppelt.size() > 6)
          rstr += "\n...";
        rstr += "\n\nDas Scoren führte zu keinem korrekten Turnierergebnis!";
        JOptionPane.showInternalMessageDialog(this, rstr, "Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
      }
      mptext.setText(mpstring);
      apdh.listestat = true;
      dirty[klnr] = true;
      // After the last round, a series file is written when element 2 of dummyvector is TRUE. Its
      // name is datumstring up to the last dot, e.g. "abc.x" gives "abc", and "_" if there is no
      // dot or it comes first.
      if (dgh == klh.durchgaenge) {
        if (klh.dummyvector.size() > 2 && ((Boolean) klh.dummyvector.elementAt(2)).booleanValue() ) {

          int iext = turnier.datumstring.lastIndexOf(".");
          String str = "_";
          if (iext > 0) str = turnier.datumstring.substring(0, iext);

          SerieG rser = new SerieG(this, str);
          boolean derror;
          // derror stays false only when rser.error is true and both getdaten(false) and
          // speicher() succeed. The message appears only for a non-empty errorstring.
          if (rser.error) {
            if (rser.getdaten(false) == true) 
              derror = ! rser.speicher();
            else
              derror = true;
          } else
            derror = true;
          
          if (derror && (rser.errorstring.length() > 0))
              JOptionPane.showInternalMessageDialog(this, rser.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

          rser.dispose();
        }
      }
    } 

    else if (ret2 < 0) {

      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    
    // Same copy as in rechnearound, but with matchpoints, class klnr and round dgh, and without
    // the TURNIER update. Errors here are dropped without output.
    if (privausaktiv) {
      
      int aktsession = 0;
      if (apdh.movesystem == 2) {
       aktsession = apdh.anzrundengescortmax / 5;
       aktsession++;
      }
      try (Statement stmt = conprivat.createStatement()) {
        for (int bnr = 0; bnr < apdh.boards.size(); bnr++) {
          Vector board = (Vector) apdh.boards.elementAt(bnr);
          Vector anv= (Vector) board.elementAt(0);
          Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
          for (int annr = 1; annr < board.size(); annr++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
            if (((an.eingabeflag & 3) == 3)) {
            String sqlstat =
                "UPDATE SCORES Set PunkteNS=" + an.mpnord + ", PunkteOW=" +
                   an.mpost + " where (TurnierID=" + turniernrprivprt + 
                   " and Klasse=" + klnr + " and NordSued=" + an.nord +
                   " and OstWest=" + an.ost + " and Durchgang="+dgh+
                   " and Boardnummer=" +an0.nord + ")";
            try {
              sqlstat =  "UPDATE SCORES Set PunkteNS=" + an.mpnord + ", PunkteOW="+an.mpost+" where (TurnierID="+ turniernrprivprt+" and Klasse="+ klnr+ " and NordSued=" + an.nord+
                         " and OstWest=" + an.ost +" and Durchgang="+dgh+
                         " and Boardnummer="+ an0.nord+")";
              
            stmt.executeUpdate(sqlstat);
            } catch (Exception e) {
              
            }
            }
          }
        }
        
        String sqlstat = "DELETE From ERGEBNISSE where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ klnr + " AND Durchgang="+dgh+ " AND Session="+aktsession+")";
        
        stmt.executeUpdate(sqlstat);

        for (int i=0; i<klh.namen.size(); i++) {
          Vector hv = (Vector)klh.namen.elementAt(i);
          for (int j=1; j < hv.size(); j++) {
            NameListeNeu pl = (NameListeNeu)hv.elementAt(j); 
            Object[] pkt = (Object[]) pl.punkte.elementAt(dgh);


            String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
            String values = turniernrprivprt +","+klnr+","+pl.nummer+","+dgh+","+aktsession+","+
                pkt[0]+","+pkt[3]+","+pkt[9]+","+pkt[10]+","+pkt[1]+","+pkt[4];
            sqlstat =  "INSERT INTO ERGEBNISSE ("+felder+") VALUES ("+values+")";
            stmt.executeUpdate(sqlstat);
          }
          
        }

      }

        
        catch (Exception sqle) {
      }
    

    }
    textstatus();
    buttonstatus();
    return new int[1];
  }

  /**
   * Matchpoint scoring of all boards with fourth argument 1. On success the cptt item is disabled.
   */
  public void simrechne() {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreMp rbar =
        new ScoreMp(this, 0, aktpaardurchgang.boards.size(), 1);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
      cptt.setEnabled(false);
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }
  /**
   * Butler counterpart of simrechne. Success here is 0, not the positive value that barechnebutler
   * checks.
   */
  public void simbarechne(int modus) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreButler rbar =
        new ScoreButler(this, 0, aktpaardurchgang.boards.size(), 1, aktKlasse, modus);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      mptext.setText(impsstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
      cptt.setEnabled(false);
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }

  public void barechne (int mi)        /* mi: 0=aktueller Boardbereich   <0=Bereichsauswahl   sonst alle Boards (1=bmodus) */
    {
    // Pending changes of the current class are saved before any scoring.
    if (dirty[aktKlasse]) speicherklasse(aktKlasse);

    int vonboard = 1;
    if (mi == 0) bisboard = getbisboard();   /* der aktuelle Boardbereich */
    else if (mi<0)
      {
      int bds[] = getvonbisboard();
      bisboard = bds[1];
      vonboard = bds[0];
      }
    else bisboard = aktpaardurchgang.boards.size();

    // vonboard from the range selection is not checked against bisboard or the board count.
    if (bisboard > aktpaardurchgang.boards.size())
      {
      bisboard =  aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size();
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Warnung",JOptionPane.INFORMATION_MESSAGE);
      }
    // The zero and negative cases only warn and do not return; scoring is skipped by the bisboard
    // > 0 check below.
    if (bisboard < 0)
      {
      errorstr = "eingegebene Boardnummer < 0\nkein Scoren m\u00f6glich";
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      }
    if (bisboard == 0)
      {
      errorstr = "eingegebene Boardnummer = 0\nkein Scoren m\u00f6glich";
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      }

    // Only single-range runs ask about unfinished boards; with mi > 0 missing results are scored
    // as sitting tables without asking. barometerstatus is the last fully entered board.
    if (mi <= 0 && bisboard > barometerstatus)
      {
      errorstr = "Die Ergebnissse von Boardnr. "+ (barometerstatus+1) +" sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards "+vonboard+" bis "+barometerstatus+" scoren";
      ant[2] = "Nicht Scoren";
      int retint=JOptionPane.showInternalOptionDialog (this,errorstr+"\n\nDie Boards 1 bis "+bisboard+
                                  " versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
                                  "MERLIN - Frage",JOptionPane.YES_NO_OPTION,
                                  JOptionPane.QUESTION_MESSAGE,null, ant,ant[0]);
      // Option index 1 limits scoring to the completed boards; index 2 sets bisboard to 0, so the
      // check further down skips scoring. Closing the dialog returns -1 and leaves bisboard as it
      // is, so all requested boards are scored.
      if (retint == 1) bisboard = barometerstatus;
      if (retint == 2) bisboard = 0;
      }

    if (bisboard > 0)
      {
      // vonboard is 1-based, so board 1 becomes start index 0, the same start rechnegesamt uses.
      ScoreMp rbar = new ScoreMp(this,vonboard-1,bisboard,0);
      if (mi==1) rbar.bmodus = true;
      int ret2 = rbar.score();

      if (ret2 == 0)
        {
        mptext.setText(mpstring);
        aktpaardurchgang.listestat = true;    /* Boardliste geschrieben */
        aktklasse.cpstat = false;

        textstatus();
        buttonstatus();
        }
      else if (ret2 < 0)
        {
        // A negative result packs pair and board into one number as -(pair*100 + board), e.g.
        // -1205 gives pair 12, board 5; board numbers above 99 would spill into the pair digits.
        JOptionPane.showInternalMessageDialog(this,"Nicht bekannte Paarnummer: "+(ret2/100*-1)+"\nBoardnummer: "+((ret2*-1)%100),
                                              "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
        }
      rbar.dispose();
      // Set after every scoring attempt, even a failed one, so the class is saved before the next
      // run.
      dirty[aktKlasse] = true;
      }
    }

  @Override
  public void rechnegesamt (int mi)
    {
    if (dirty[aktKlasse]) speicherklasse(aktKlasse);

    int bisboard2 = aktpaardurchgang.boards.size();
    ScoreGesamt rbar = new ScoreGesamt(this,0,bisboard2,0);
    if (mi==1) rbar.bmodus = true;
    int ret2 = rbar.score();
    if (ret2 == 0)
      {
      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;    /* Boardliste geschrieben */
      aktklasse.cpstat = false;

      textstatus();
      buttonstatus();
      dirty[aktKlasse] = true;

      // Only interactive runs (mi == 0) report deviations from the tournament rules; bmodus runs
      // stay silent.
      if (mi==0 && !rbar.errorstring.equals(""))
        JOptionPane.showInternalMessageDialog(this,"Das Scoren entspricht nicht der Turnierordnung:\n"+
                                                                   rbar.errorstring,
                                              "MERLIN - Warnung",JOptionPane.ERROR_MESSAGE);
      }
    else if (ret2 < 0)
      JOptionPane.showInternalMessageDialog(this,"Nicht bekannte Paarnummer: "+(ret2/100*-1)+"\nBoardnummer: "+((ret2*-1)%100),
                                            "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
    rbar.dispose();
    }


  public void startein ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);

      StartEin merst = new StartEin(this);

      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = merst.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      // A too-high frame needs a vertical scrollbar (20 px wider); a too-wide one needs a
      // horizontal one (40 px higher). Example: desk 800x600 gives 780x580; preferred 500x700
      // becomes 520 wide and is cut to 580 high.
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      if (d2.width > dt.width) d2.height += 40;  // Scrollbalken einkalkulieren
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      merst.setPreferredSize(dt);
      desk.add(merst,6);

      try
        {
        merst.pack();
        merst.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        merst.show();
        merst.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void startaus ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);

      StartAus startwin = new StartAus(this);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = startwin.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      if (d2.width > dt.width) d2.height += 40;  // Scrollbalken einkalkulieren
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      startwin.setPreferredSize(dt);
      desk.add(startwin,6);

      try
        {
        startwin.pack();
        startwin.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        startwin.show();
        startwin.setSelected(true);
        }
      catch (PropertyVetoException ex)
        {
        }
      }
    }


  @Override
  public void statistik ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);
      // True only when the tournament type is exactly "Individual".
      PaarErgebnisAus ergauss = new PaarErgebnisAus(this, (turnier.art.equals("Individual")));
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = ergauss.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      // Only the vertical scrollbar is allowed for; a too-wide frame is just cut to the desk
      // width.
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      ergauss.setPreferredSize(dt);
      desk.add(ergauss,6);

      try
        {
        ergauss.pack();
        ergauss.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        ergauss.show();
        ergauss.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void gethomepage()
    {
    HomepageAus homeaus = new HomepageAus(this);
    Dimension dt = new Dimension();
    Dimension d2 = new Dimension();
    d2 = homeaus.getPreferredSize();
    dt = desk.getSize();
    dt.width -= 20;
    dt.height -= 20;
    if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
    dt.height = Math.min(dt.height,d2.height);
    dt.width = Math.min(dt.width,d2.width);
    homeaus.setPreferredSize(dt);
    desk.add(homeaus,6);

    try
      {
      homeaus.pack();
      homeaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
      homeaus.show();
      homeaus.setSelected(true);
      }
    catch (PropertyVetoException ex) {}
    }


  public void freq()
    {
    // Without movestat set nothing is opened.
    if (aktpaardurchgang.movestat)
      {
      FrequenzenAus freqaus = new FrequenzenAus(this);
      desk.add(freqaus,6);

      try
        {
        Dimension dt = new Dimension();
        Dimension d2 = new Dimension();
        d2 = freqaus.getPreferredSize();
        dt = desk.getSize();
        dt.width -= 20;
        dt.height -= 20;
        if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
        dt.height = Math.min(dt.height,d2.height);
        dt.width = Math.min(dt.width,d2.width);
        freqaus.setPreferredSize(dt);
        freqaus.pack();

        freqaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        freqaus.setVisible(true);
        freqaus.showboard(0);
        freqaus.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void boards(int mod)
    {
    if (aktpaardurchgang.movestat)
      {
      if (mod==0)
        {
        BoardsAus bdaus = new BoardsAus(this);
        desk.add(bdaus,6);

        try
          {
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = bdaus.getPreferredSize();
          dt = desk.getSize();
          // Here only the height gets the 20 px margin; the width may fill the whole desk.
          dt.height -= 20;
          if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
          dt.height = Math.min(dt.height,d2.height);
          dt.width = Math.min(dt.width,d2.width);
          bdaus.setPreferredSize(dt);
          bdaus.pack();

          bdaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          bdaus.show();
          bdaus.showboard(0);
          bdaus.setSelected(true);
          }
        catch (PropertyVetoException ex) {}
        }
      else
        {
        ErgebnisChart ergchart = new ErgebnisChart(this);
        desk.add(ergchart,6);

        try
          {
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = ergchart.getPreferredSize();
          dt = desk.getSize();
          dt.width -= 20;
          dt.height -= 20;
          if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
          dt.height = Math.min(dt.height,d2.height);
          dt.width = Math.min(dt.width,d2.width);
          ergchart.setPreferredSize(dt);
          ergchart.pack();

          ergchart.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          ergchart.show();
          ergchart.setSelected(true);
          }
        catch (PropertyVetoException ex) {}
        }
      }
    }
	
	/**
	 * Builds and shows the output dialog for the current class, then rebuilds the alphabetical
	 * chain through next. mod 1 switches to seat-position output for one round. Expects group 0 of
	 * aktklasse.namen to hold at least one entry.
	 */
	public void getTurniereinteilung(final int mod) {
		int i,j;
		NameListeNeu2 neu;

		for (j = 0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
			neu = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(j);
		}
		
		boolean carryover;
		// Defaults on only for a class index above 0 when minKlasse is 0. cob is added to the
		// panel only in that case; otherwise it stays unchecked and 0x100 is never set.
		if ((aktKlasse>0) && (turnier.minKlasse==0)) {
			carryover = true;
		} else {
			carryover = false;
		}
		if (aktklasse.namen.size() > 0) {
			// Reset on every open, so the dialog always starts with r2 selected.
			amodus = true;
			ret=0;
			final JInternalFrame dia = new JInternalFrame ("",false,false,false,false);
			JPanel diapane = new JPanel();
			diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));
			JLabel titl = new JLabel(" Ausgabe Turniereinteilung ",SwingConstants.CENTER);
			if (mod==1) titl.setText(" Ausgabe Sitzpositionen ");
			titl.setFont(f);
			titl.setAlignmentX(Component.CENTER_ALIGNMENT);
			diapane.add(titl);

			JPanel spane = new JPanel();
			GridBagLayout gridbags = new GridBagLayout();
			GridBagConstraints cs= new GridBagConstraints();
			spane.setLayout(gridbags);
			ButtonGroup rgr = new ButtonGroup(); 
			JRadioButton r1 = new JRadioButton("Alphabetisch",!amodus);
			
			JRadioButton r2 = new JRadioButton("Paarnummern",amodus);
			
			int startgr=0;
			// Counts down so startgr ends as the lowest group index holding more than one entry.
			// For example, group sizes 1,1,5,3 give 2. If no group has more than one entry,
			// startgr stays 0.
			for (i=aktklasse.namen.size();i>0;i--) {
				Vector h = new Vector();
				h = (Vector)aktklasse.namen.elementAt(i-1);
				System.out.println((i-1)+" Size "+h.size());
				if (h.size()>1) startgr=i-1;
			}
			// Anonymous listeners can only capture final locals, which is why this copy and fmod
			// exist.
			final int startgrfi = startgr;
			final WholeNumberField tf1 = new WholeNumberField(startgr, 3);
			final WholeNumberField tf2 = new WholeNumberField(aktklasse.namen.size()-1, 3);
			// Only r2 has a listener. Selecting r1 deselects r2 through the ButtonGroup, which
			// sets amodus to false.
			r2.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					amodus = ((JRadioButton)(evt.getSource())).isSelected() ;
				}
			});


			rgr.add(r1);
			rgr.add(r2);

			cs.gridx=0;
			cs.gridy=0;
			cs.weightx=1.0;
			cs.anchor = GridBagConstraints.WEST;
			cs.insets = new Insets(10,10,0,0);
			cs.fill = GridBagConstraints.HORIZONTAL;
			gridbags.setConstraints(r1,cs);
			spane.add(r1);
			cs.gridx=0;
			cs.gridy=1;
			cs.insets = new Insets(0,10,10,0);
			cs.fill = GridBagConstraints.HORIZONTAL;

			gridbags.setConstraints(r2,cs);
			spane.add(r2);
			spane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Sortierung"),spane.getBorder()));

			JPanel wpane = new JPanel();
			GridBagLayout gridbagw = new GridBagLayout();
			GridBagConstraints cw= new GridBagConstraints();
			wpane.setLayout(gridbagw);
			final JCheckBox cb0 = new JCheckBox("Namen + Startnummern",true);
			final JCheckBox cb01 = new JCheckBox("DBV-Nr.",false);
			final JCheckBox cob = new JCheckBox("Punkt\u00fcbernahme",carryover);
			final JCheckBox cb7 = new JCheckBox("+ Klassenzuordnung",false);
			final JCheckBox cb1 = new JCheckBox("Startpositionen \"unten\"",false);
			final JCheckBox cb3 = new JCheckBox("Turnierschiedsgericht",false);
			final JCheckBox cb2 = new JCheckBox("Turnierleitung",false);
			final WholeNumberField tf3 = new WholeNumberField(1, 3);
			final JCheckBox cb4 = new JCheckBox("Startpositionen \"oben\"",false);
			final JCheckBox cb4b = new JCheckBox("+ Starttische",false);
			final JCheckBox cb4a = new JCheckBox("Starttische einzeln",(mod==1));
			final JCheckBox cb8 = new JCheckBox("\"Tischfarben\" mit zus\u00e4tzlicher Kennung (Buchstabe) ausgeben",false);
			final JLabel rb8b = new JLabel("Kennung ab: ");
			final BMNumberField trkennf = new BMNumberField("A",2);
			final JCheckBox cb5 = new JCheckBox("Ausgabe \"zweispaltig\"",false);
			final JCheckBox cb6 = new JCheckBox("Ausgabe \"Quer\"",false);
			// With movesystem 2, bit 0x08 is offered as two groups per side.
			if (aktpaardurchgang.movesystem==2) cb5.setText("2 Gruppen je Seite");

			final WholeNumberField tf4 = new WholeNumberField(aktpaardurchgang.anzrundenmax, 3);
			// mod 1 is seat-position output. The start-position options are disabled, and cb4a
			// (preselected) becomes the round option, with its round read from tf4.
			if (mod==1) {
				cb1.setEnabled(false);
				cb4.setEnabled(false);
				cb4b.setEnabled(false);
				cb4a.setText("Sitzpositionen "+"f\u00fcr Runde ");
			}
			// cb1, cb4 and cb4a exclude each other. cb4b can go with cb1 but not with cb4 or cb4a.
			// cb4 disables cb4b, and only a cb1 click enables it again.
			cb1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb1.isSelected()) {
						cb4.setSelected(false);
						cb4a.setSelected(false);
						cb5.setEnabled(true);
						cb4b.setEnabled(true);
					}
				}
			});
			cb4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4.isSelected()) {
						cb1.setSelected(false);
						cb4a.setSelected(false);
						cb4b.setSelected(false);
						cb4b.setEnabled(false);
						cb5.setEnabled(true);
					}
				}
			});
			cb4a.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4a.isSelected()) {
						cb1.setSelected(false);
						cb4.setSelected(false);
						cb4b.setSelected(false);
						cb5.setSelected(false);
						cb5.setEnabled(false);
						cb4b.setEnabled(false);
					}
					else cb5.setEnabled(true);
				}
			});
			// Except with movesystem 2, cb4b clears and disables two-column output (cb5), as cb4a
			// does.
			cb4b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (cb4b.isSelected()) {
						if (aktpaardurchgang.movesystem!=2) {
							cb5.setSelected(false);
							cb5.setEnabled(false);
						}
						cb4.setSelected(false);
						cb4a.setSelected(false);
					}
					else cb5.setEnabled(true);
				}
			});
			// doClick fires the action listeners registered above, so these presets follow the
			// exclusion rules; the listeners must be attached first. With a single session and
			// exactly two groups, cb4 is preselected.
			if ((aktklasse.durchgaenge==1) && (aktklasse.namen.size()==2))
				cb4.doClick();
			// When cpListe is false, the later cb1 click deselects a cb4 preset made just above.
			if (!turnier.cpListe) {
				cb1.doClick();
				cb2.doClick();
				cb3.doClick();
			}
			if (aktklasse.namen.size()>1) {
				cb5.doClick();
				cb6.doClick();
			}
			// Clamps the range so that startgrfi <= from <= to <= last group index. With 4 groups
			// and startgrfi 1, entering 0 and 9 yields 1 and 3.
			tf1.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent fe) {
					int hint1 = tf1.getValue();
					int hint2 = tf2.getValue();
					if (hint1<startgrfi) hint1 = startgrfi;
					if (hint1>=aktklasse.namen.size()) hint1 = aktklasse.namen.size()-1;
					if (hint2>=aktklasse.namen.size()) hint2 = aktklasse.namen.size()-1;
					if (hint2<hint1) hint2 = hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
				}
			});
			// Same clamping, but without the startgrfi floor; that floor is applied only when tf1
			// loses focus.
			tf2.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent fe) {
					int hint1 = tf1.getValue();
					int hint2 = tf2.getValue();
					if (hint1>=aktklasse.namen.size()) hint1 = aktklasse.namen.size()-1;
					if (hint2>=aktklasse.namen.size()) hint2 = aktklasse.namen.size()-1;
					if (hint2<hint1) hint2 = hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
				}
			});

			// cw is reused for every cell, and setConstraints copies it. Fields that are not
			// reassigned carry over to the next component; for example, gridwidth 2 from cb1 also
			// applies to cb4.
			cw.gridx=0;
			cw.gridy=0;
			cw.gridwidth=4;
			cw.weightx=1.0;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb0,cw);
			wpane.add(cb0);
			cw.gridx=0;
			cw.gridy=1;
			cw.gridwidth=4;
			cw.weightx=1.0;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(5,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb01,cw);
			wpane.add(cb01);
			if (carryover) {
				cw.gridx=0;
				cw.gridy=2;
				cw.gridwidth=4;
				cw.weightx=1.0;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cob,cw);
				wpane.add(cob);
			}
			// cb7 is shown only for one licence name together with a file name containing ".cpm"
			// or ".CPM" after its first character. Otherwise it stays unchecked and 0x80 is never
			// set.
			if ( (mer.lizenz.equals("Erika Beispiel")&&
					((dateiname.indexOf(".cpm")>0) || (dateiname.indexOf(".CPM")>0)))) {
				cw.gridx=0;
				cw.gridy=3;
				cw.gridwidth=4;
				cw.weightx=1.0;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb7,cw);
				wpane.add(cb7);
			}

			cw.gridx=0;
			cw.gridy=5;
			cw.gridwidth=2;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb1,cw);
			wpane.add(cb1);
			cw.gridx=0;
			// Row 4 puts cb4 above cb1 (row 5), even though cb4 is added later.
			cw.gridy=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb4,cw);
			wpane.add(cb4);
			// cb4b, cb4a, tf4, cb8 and trkennf are added only when movestat is set; tf4
			// additionally needs mod 1.
			if (aktpaardurchgang.movestat) {
				cw.gridx=2;
				cw.gridy=5;
				cw.insets = new Insets(0,0,0,10);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb4b,cw);
				wpane.add(cb4b);

				cw.gridx=0;
				cw.gridy=7;
				cw.gridheight=1;
				cw.insets = new Insets(0,10,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb4a,cw);
				wpane.add(cb4a);
				if (mod==1) {
					cw.gridx=2;
					cw.gridy=7;
					cw.gridheight=1;
					cw.insets = new Insets(0,0,0,0);
					cw.gridwidth=1;
					cw.fill = GridBagConstraints.HORIZONTAL;
					gridbagw.setConstraints(tf4,cw);
					wpane.add(tf4);
				}
				cw.gridx=0;
				cw.gridy=8;
				cw.gridheight=1;
				cw.gridwidth=8;
				cw.insets = new Insets(0,30,0,0);
				cw.fill = GridBagConstraints.HORIZONTAL;
				gridbagw.setConstraints(cb8,cw);
				wpane.add(cb8);
				cw.gridx=0;
				cw.gridy=9;
				cw.gridheight=1;
				cw.gridwidth=1;
				cw.anchor = GridBagConstraints.WEST;
				cw.insets = new Insets(0,60,0,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(rb8b,cw);
				wpane.add(rb8b);
				cw.gridx=1;
				cw.gridy=9;
				cw.gridheight=1;
				cw.gridwidth=1;
				cw.insets = new Insets(0,5,0,0);
				cw.fill = GridBagConstraints.NONE;
				gridbagw.setConstraints(trkennf,cw);
				wpane.add(trkennf);
			}
			cw.gridx=0;
			cw.gridy=10;
			cw.gridwidth=2;
			cw.anchor = GridBagConstraints.WEST;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb2,cw);
			wpane.add(cb2);
			cw.gridx=0;
			cw.gridy=11;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb3,cw);
			wpane.add(cb3);

			JLabel tl1 = new JLabel("Ausgabe von Gruppe: ");
			JLabel tl2 = new JLabel(" bis Gruppe: ");
			cw.gridx=0;
			cw.gridy=12;
			cw.gridwidth=1;
			cw.weightx=0.0;
			cw.insets = new Insets(10,10,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tl1,cw);
			wpane.add(tl1);
			cw.gridx=1;
			cw.gridy=12;
			cw.insets = new Insets(10,5,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf1,cw);
			wpane.add(tf1);
			cw.gridx=2;
			cw.gridy=12;
			cw.insets = new Insets(10,5,10,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tl2,cw);
			wpane.add(tl2);
			cw.gridx=3;
			cw.gridy=12;
			cw.weightx=1.0;
			cw.insets = new Insets(10,5,10,10);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf2,cw);
			wpane.add(tf2);
			cw.gridx=0;
			cw.gridy=13;
			cw.gridwidth=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb5,cw);
			wpane.add(cb5);
			cw.gridx=0;
			cw.gridy=14;
			cw.gridwidth=4;
			cw.insets = new Insets(0,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(cb6,cw);
			wpane.add(cb6);

			final JLabel anzl = new JLabel("Anzahl zu druckende Exemplare:",SwingConstants.RIGHT);
			cw.gridx=0;
			cw.gridy=15;
			cw.gridwidth=3;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(anzl,cw);
			wpane.add(anzl);
			cw.gridx=3;
			cw.gridy=15;
			cw.gridwidth=1;
			cw.insets = new Insets(10,5,0,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(tf3,cw);
			wpane.add(tf3);
			
			// Logo printing defaults on if any of the three header images is set to print.
			boolean printkopf=false;
			if (mer.dein.img1print) printkopf=true;
			if (mer.dein.img2print) printkopf=true;
			if (mer.dein.img3print) printkopf=true;
			final JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
			cw.gridx=0;
			cw.gridy=16;
			cw.gridwidth=2;
			cw.insets = new Insets(10,5,0,0);
			cw.fill = GridBagConstraints.NONE;
			gridbagw.setConstraints(logob,cw);
			wpane.add(logob);

			final JCheckBox sortiere = new JCheckBox("Sortieren");
			cw.gridx=4;
			cw.gridy=15;
			cw.gridwidth=2;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(sortiere,cw);
			wpane.add(sortiere);

			final ImageIcon sort1 = new ImageIcon("images/sortiere1.gif");
			final ImageIcon sort2 = new ImageIcon("images/sortiere2.gif");
			final JLabel sortlabel = new JLabel(sort2);
			cw.gridx = 6;
			cw.gridy = 15;
			cw.insets = new Insets(10,10,0,0);
			cw.fill = GridBagConstraints.HORIZONTAL;
			gridbagw.setConstraints(sortlabel,cw);
			wpane.add(sortlabel);
			sortiere.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (sortiere.isSelected()) sortlabel.setIcon(sort1);
					else sortlabel.setIcon(sort2);
				}
			});
			
			wpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Ausgabe von"),
				wpane.getBorder()));

			diapane.add(spane);
			diapane.add(wpane);
			Button but = new Button();


			final int fmod = mod;

    			but.printbutton2.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					// Bit layout of ret: 0x01 cb4, 0x02 cb2, 0x04 cb3, 0x08 cb5, 0x10 cb1,
    					// 0x20 cb0, 0x40 cb6, 0x80 cb7, 0x100 cob, 0x200 cb4a, 0x400 cb4b, 0x800
    					// sort, 0x1000 cb01, 0x2000 cb8. The first line assigns instead of or-ing,
    					// so bits from an earlier click are cleared.
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;
    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb4b.isSelected()) ret |= 0x0400;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					if (cob.isSelected()) ret |= 0x100;
    					if (cb01.isSelected()) ret |= 0x1000;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
    		
						int anze = tf3.getValue();
						// 0x0800 is set only when sorting is checked and more than one copy is
						// printed.
						if (sortiere.isSelected() && (anze>1)) ret |= 0x0800;
    					if (cb8.isSelected()) ret |= 0x2000;
    					int strgr=0;
    					// strgr stays 0 unless cb8 is checked.
    					if (cb8.isSelected()) strgr = trkennf.getValue();
						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
						dia.dispose();
						Turniereinteilung tureint;
						if (fmod == 1) {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else if ((ret & 0x0600)>0) {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,3,aktrd,strgr);
						} else {
							tureint = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tureint.copies = anze;
						tureint.roben=0;
						tureint.rlinks=10;
						tureint.printkopf = logob.isSelected();
						tureint.drucke();
						tureint.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    					}
    			});
    			but.monitorbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					NameListeNeu2 neu;
    					for (int j = 0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
    						neu = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(j);
    					}

    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;
    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb7.isSelected()) ret |= 0x80;
    					if (cob.isSelected()) ret |= 0x0100;
    					if (cb8.isSelected()) ret |= 0x2000;
    					if (cb01.isSelected()) ret |= 0x1000;
    					int strgr=0;
    					if (cb8.isSelected()) strgr = trkennf.getValue();
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
    					dia.dispose();
						deskdim = desk.getSize(deskdim);
						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
						Turniereinteilung tein;
						if (fmod == 1) {
							tein = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tein = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}
						// Caps the preview at the desktop size minus 20 and adds 20 to the width
						// when a vertical scroll is needed. Example: desktop 1000x700 and
						// preferred 800x900 give 820x680.
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = tein.getPreferredSize();
						dt = desk.getSize();
						dt.width-=20;
						dt.height-=20;
						if (d2.height > dt.height) d2.width+=20;
						dt.height = Math.min(dt.height,d2.height);
						dt.width = Math.min(dt.width,d2.width);
						tein.setPreferredSize(dt);

						desk.add(tein,6);
						try {
						    tein.pack();
						    tein.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						    tein.show();
						    tein.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    					}
				});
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
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					dia.setVisible(false);
						Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						JFileChooser fc = new JFileChooser();

						String [] htmstr = {"HTML", "HTM"};
						fc.setAcceptAllFileFilterUsed(true);
						fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
					
						String direct = "export";
					fc.setCurrentDirectory(new File(direct));
					Dimension d = fc.getPreferredSize();
					d.width+=50;
					fc.setPreferredSize(d);
						// The default file is export/ followed by the tournament date as yy_MM_dd
						// and then "nam.html". The chooser starts in the relative "export"
						// directory.
						SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
					String dateistr = formatter.format(turnier.datum)+"nam";
						fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
					int returnVal = fc.showDialog(PaarTurnierFenster.this,"Speichern");
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();
						DataOutputStream out = null;
						try {
							FileOutputStream fileout = new FileOutputStream(file);
							out = new DataOutputStream(fileout);
							tframe.speicherhtml(out);
							// The closing tags are written here, after speicherhtml's output.
							out.writeBytes("</body></html>");
							out.close();
						} catch (Exception e1) {
						}
					}
						tframe.dispose();
						dia.dispose();
						try {
							setSelected(false);
						} catch (Exception e1) {
						}
    				}
				});
    				but.saveasbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
						dia.dispose();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tframe.speichertxt();
						tframe.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    				}
				});
    				but.sendbutton.addActionListener(new ActionListener() {
    				public void actionPerformed(ActionEvent e) {
    					if (cb1.isSelected()) ret = 0x10;
    					else ret = 0;

    					if (cb2.isSelected()) ret |= 0x02;
    					if (cb3.isSelected()) ret |= 0x04;
    					if (cb4.isSelected()) ret |= 0x01;
    					if (cb4a.isSelected()) ret |= 0x0200;
    					if (cb5.isSelected()) ret |= 0x08;
    					if (cb6.isSelected()) ret |= 0x40;
    					if (cb0.isSelected()) ret |= 0x20;
    					if (cb7.isSelected()) ret |= 0x80;
    					int start = tf1.getValue();
    					int ende = tf2.getValue();
						dia.dispose();

						int aktrd = 1;
						if (fmod == 1) {
							aktrd = tf4.getValue();
						}
					if (cb01.isSelected()) ret |= 0x1000;
					if (cb8.isSelected()) ret |= 0x2000;
					int strgr=0;
					if (cb8.isSelected()) strgr = trkennf.getValue();
					Turniereinteilung tframe;
						if (fmod == 1) {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,1,aktrd,strgr);
						} else  {
							tframe = new Turniereinteilung(PaarTurnierFenster.this,amodus,ret,start,ende,strgr);
						}

						tframe.speichercsv();
						tframe.dispose();
						try {
							turnierFensterframe.setSelected(true);
						} catch (PropertyVetoException e1) {
						}
    				}
				});
			but.sendbutton.setToolTipText("Teilnehmernamen als CSV-Datei speichern (f\u00fcr vugraph)");
			but.savebutton.setToolTipText("Teilnehmernamen als HTML-Datei speichern");
			but.saveasbutton.setToolTipText("Teilnehmernamen als TXT-Datei speichern");
			but.printbutton2.setToolTipText("Turniereinteilung auf ausgew\u00e4hlten Drucker drucken");
			but.sendbutton.setText("Speichern (CSV)");
			but.sendbutton.setIcon(but.savebutton.getIcon());
			but.savebutton.setText("Speichern (HTML)");
			but.saveasbutton.setText(" Speichern (TXT) ");
			JPanel bupane = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			bupane.setLayout(gb);
			c.gridx=0;
			c.gridy=0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(2,2,2,2);
			gb.setConstraints(but.savebutton,c);
			bupane.add(but.savebutton);
			c.gridx=0;
			c.gridy=1;
			gb.setConstraints(but.saveasbutton,c);
			bupane.add(but.saveasbutton);
			c.gridx=1;
			c.gridy=0;
			gb.setConstraints(but.monitorbutton,c);
			bupane.add(but.monitorbutton);
			c.gridx=1;
			c.gridy=1;
			gb.setConstraints(but.printbutton2,c);
			bupane.add(but.printbutton2);
			c.gridx=2;
			c.gridy=0;
			c.gridheight=1;
			gb.setConstraints(but.sendbutton,c);
			bupane.add(but.sendbutton);
			c.gridx=2;
			c.gridy=1;
			c.gridheight=1;
			gb.setConstraints(but.exitbutton,c);
			bupane.add(but.exitbutton);

			diapane.add(bupane);
			dia.setContentPane(new JScrollPane(diapane));
			// Adds 20 to each preferred dimension but caps the dialog at desktop width minus 10
			// and height minus 20. Example: preferred 600x900 on a 1024x768 desktop gives 620x748.
			Dimension tldim = dia.getPreferredSize();
			Dimension ddim = desk.getSize();
			tldim.width = Math.min(tldim.width+20,ddim.width-10);
			tldim.height = Math.min(tldim.height+20,ddim.height-20);
			dia.setPreferredSize(tldim);
			dia.pack();

			desk.add(dia,7);
			dia.show();
            	
			// Namen alphabetisch in die ueber "next" verkettete Liste einsortieren
			int k = 0;

			// PRIMARY strength ignores case and accent differences, so "müller" and "Muller"
			// compare equal.
			Collator geCollator = Collator.getInstance(Locale.GERMANY);
			geCollator.setStrength(Collator.PRIMARY);
			// Resets the head so the rebuilt chain starts with only this entry. Every other linked
			// entry gets its next overwritten when it is inserted.
			NameListeNeu2 testname = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(0)).elementAt(0);
			testname.next = 0;
			boolean namenfl = true;
			for (i=0;i<aktklasse.namen.size();i++) {
				Vector v = (Vector)aktklasse.namen.elementAt(i);
				for (j=0;j<v.size();j++) {
					testname = (NameListeNeu2)v.elementAt(j);
					// Only entries with a positive nummer are linked, because the link value is
					// the nummer itself and 0 is the end marker.
					if (testname.nummer > 0) {
					int l;
					for (l=0;l<testname.anzspieler;l++) {
						testname.spielername[l] = testname.spielername[l].trim();					
						if (testname.spielername[l].length() == 0) namenfl = false;
					}

					int start = 0;

					int test = 0;
					String pruefstr = "";
					String teststr = "";
					// Cuts a leading "Herr" or "Frau" (4 characters), then everything up to and
					// including the first ". ". So "Frau Dr. Meier" is compared as "Meier".
					if (testname.spielername[0].indexOf("Herr") == 0 ||
					    testname.spielername[0].indexOf("Frau") == 0)
						teststr = testname.spielername[0].substring(4).trim();
					else
						teststr = testname.spielername[0];

					if (( k = teststr.indexOf(". ")) >=0)
						teststr = teststr.substring(k+2);

					// je nach Namensmodus nur den Teil nach dem ersten Leerzeichen vergleichen
					if (namenmodust[1])
					if (( k = teststr.indexOf(" ")) >= 0)
						teststr = teststr.substring(k+1);

					NameListeNeu2 pltest = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
					NameListeNeu2 altn = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
						// Walks from the head with altn one step behind pltest. Equal names (test
						// 0) keep walking, so names that compare equal stay in insertion order.
						do {
							altn = pltest;
							pltest = (NameListeNeu2)((Vector)aktklasse.namen.elementAt(gkon(start))).elementAt(pkon(start));
							start = pltest.next;
							// The chain entry must be stripped exactly like teststr above, or the
							// two sides are compared in different forms.
							if (pltest.spielername[0].indexOf("Herr") == 0 ||
							pltest.spielername[0].indexOf("Frau") == 0)
								pruefstr = pltest.spielername[0].substring(4).trim();
							else
								pruefstr = pltest.spielername[0];

							if (( k = pruefstr.indexOf(". ")) >=0)
								pruefstr = pruefstr.substring(k+2);

							// je nach Namensmodus nur den Teil nach dem ersten Leerzeichen vergleichen
							if (namenmodust[1])
							if (( k = pruefstr.indexOf(" ")) >= 0)
								pruefstr = pruefstr.substring(k+1);

							test = geCollator.compare(teststr,pruefstr);
							// A name that is empty after stripping counts as larger than every
							// other name and is therefore appended at the end.
							if ((test<0) && (teststr.length()<1))
								test=1;
						} while ((test>=0) && (start != 0));
						// If the walk reached the end and no name was larger, the entry is
						// appended after the last one. Otherwise it is linked after altn, the
						// entry visited before the first larger name (the head itself if the head
						// is already larger). The new entry is never placed before the head.
						if ((test>=0) && (start==0)) {
							testname.next = pltest.next;
							pltest.next = testname.nummer;
						} else {
							testname.next = altn.next;
							altn.next = testname.nummer;
						}
					}
				}
			}
            
		}
	}

  @Override
  public void ergebnisaus(int modus) {
    if (aktpaardurchgang != null) {
      deskdim = desk.getSize(deskdim);
      PaarErgebnisListe pergaus;
      // -2: final result with the new start positions, for the current round like the others.
      if (modus != -2)
        pergaus = new PaarErgebnisListe(this, modus, aktKlasse);
      else pergaus = new PaarErgebnisListe(this, 2, aktKlasse, aktDurchgang, true);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = pergaus.getPreferredSize();
      // Adds 21 pixels of height for each entry of tabe.
      d2.height += 21 * pergaus.tabe.length;
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      // When the height will be clipped to the desk, 20 extra pixels of width are requested.
      if (d2.height > dt.height) {
        d2.width += 20;
      }
      // The size is capped at the desk size less a 20 pixel margin on each axis.
      dt.height = Math.min(dt.height, d2.height);
      dt.width = Math.min(dt.width, d2.width);
      pergaus.setPreferredSize(dt);
      desk.add(pergaus, 6);
      try {
        pergaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        pergaus.pack();
        pergaus.show();
        // setSelected can be vetoed. The exception is ignored, so the frame stays shown but
        // unselected.
        pergaus.setSelected(true);
      }
      catch (PropertyVetoException e) {
      }
    }
  }

  /**
   * Only acts once aktpaardurchgang is set. Width overflow here adds 20 pixels of height,
   * mirroring the height rule in ergebnisaus.
   */
  public void getDiagramm(int modus) {
    if (aktpaardurchgang != null) {
      deskdim = desk.getSize(deskdim);
      ergdiagramm = new PaarErgebnisDiagramm(this, modus, aktKlasse);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = ergdiagramm.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.width > dt.width) {
        d2.height += 20;
      }
      dt.height = Math.min(dt.height, d2.height);
      dt.width = Math.min(dt.width, d2.width);
      ergdiagramm.setSize(dt);
      ergdiagramm.pack();
      // The frame is centred on mer.screenSize using the capped size dt, not on the desk.
      ergdiagramm.setLocation((mer.screenSize.width - dt.width) / 2,
       (mer.screenSize.height - dt.height) / 2);
      ergdiagramm.setVisible(true);
    }
  }

  @Override
  public int printanhang(Graphics2D g2, int pos, int drbreite) {
    int posyy = pos;
    // without an appendix file (ini/<datanh>) there is nothing to print
    if (anh == null || anh.size() < 4) return posyy;
    String t = (String) (anh.elementAt(0)); // oberer Block
    String t1 = (String) (anh.elementAt(1)); // mittlere Zeile, linke Spalte
    String t2 = (String) (anh.elementAt(2)); // mittlere Zeile, rechte Spalte
    String t3 = (String) (anh.elementAt(3)); // unterer Block
    // If all four texts are empty, nothing is drawn and pos is returned unchanged.
    if ( (t.length() + t1.length() + t2.length() + t3.length()) > 0) {
      posyy += 10;
      g2.drawLine(0, posyy, drbreite, posyy);
      // StringTokenizer skips empty tokens, so blank lines (consecutive "\n") print nothing and
      // take no height.
      StringTokenizer to = new StringTokenizer(t, "\n");
      int help1 = to.countTokens();
      int ausr1 = 0, ausr2 = 0, breitx = 0;
      // First pass only measures the widest piece. Alignment needs that width before anything is
      // drawn, so the text is tokenized again afterwards.
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          // Only "<br>" and "<BR>" split a line further. The +4 below skips the tag itself.
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt));
          }
        }
        while (hi3 >= 0);
      }

      // Ausrichtung 0/1/2 als Anteil 0, 5 oder 10 Zehntel des freien Platzes
      if (status[0][0] == 0) {
        ausr1 = 0;
      }
      if (status[0][0] == 1) {
        ausr1 = 5;
      }
      if (status[0][0] == 2) {
        ausr1 = 10;
      }
      if (status[0][1] == 0) {
        ausr2 = 0;
      }
      if (status[0][1] == 1) {
        ausr2 = 5;
      }
      if (status[0][1] == 2) {
        ausr2 = 10;
      }
      to = new StringTokenizer(t, "\n");
      // The block's left edge shifts by 0, 5 or 10 tenths of the width left over. For example,
      // drbreite 500 and breitx 200 with ausr2 5 give vor1 = 150, centring the block.
      int vor1 = (drbreite - breitx) * ausr2 / 10;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt2, vor1 +
             (breitx - g2.getFontMetrics().stringWidth(tt2)) * ausr1 / 10, posyy);
            tt = tt.substring(hi3 + 4);
          }
          else {
            posyy += g2.getFontMetrics().getHeight();
            tt = tt.trim();
            g2.drawString(tt, vor1 +
             (breitx - g2.getFontMetrics().stringWidth(tt)) * ausr1 / 10, posyy);
          }
        }
        while (hi3 >= 0);
      }
      StringTokenizer to1 = new StringTokenizer(t1, "\n");
      int help11 = to1.countTokens();
      StringTokenizer to2 = new StringTokenizer(t2, "\n");
      int help12 = to2.countTokens();
      int ausr11 = 0, ausr21 = 0, breitx1 = 0;
      int ausr12 = 0, ausr22 = 0, breitx2 = 0;
      int zeilen1 = 1, zeilen2 = 1, maxzeilen = 0, maxzeilen1 = 0, maxzeilen2 = 0;
      // Test: x-Pos. mittlere Spalte ist halb der Druckbreite
      // bzw. optimale Breite der 1. Box
      for (int i = 0; i < help11; i++) {
        String tt = to1.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx1 = Math.max(breitx1, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
            maxzeilen1++;
          }
          else {
            tt = tt.trim();
            breitx1 = Math.max(breitx1, g2.getFontMetrics().stringWidth(tt));
            maxzeilen1++;
          }
        }
        while (hi3 >= 0);
      }
      for (int i = 0; i < help12; i++) {
        String tt = to2.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx2 = Math.max(breitx2, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
            maxzeilen2++;
          }
          else {
            tt = tt.trim();
            breitx2 = Math.max(breitx2, g2.getFontMetrics().stringWidth(tt));
            maxzeilen2++;
          }
        }
        while (hi3 >= 0);
      }
      maxzeilen = Math.max(maxzeilen1, maxzeilen2);
      // und jetzt wie links wieder ausdrucken
      if (status[1][1] == 0) {
        ausr21 = 0;
      }
      if (status[1][1] == 1) {
        ausr21 = 5;
      }
      if (status[1][1] == 2) {
        ausr21 = 10;
      }
      if (status[1][0] == 0) {
        ausr11 = 0;
      }
      if (status[1][0] == 1) {
        ausr11 = 5;
      }
      if (status[1][0] == 2) {
        ausr11 = 10;
      }
      if (status[2][1] == 0) {
        ausr22 = 0;
      }
      if (status[2][1] == 1) {
        ausr22 = 5;
      }
      if (status[2][1] == 2) {
        ausr22 = 10;
      }
      if (status[2][0] == 0) {
        ausr12 = 0;
      }
      if (status[2][0] == 1) {
        ausr12 = 5;
      }
      if (status[2][0] == 2) {
        ausr12 = 10;
      }
      // The left column of the middle row gets its widest line if that is under half the print
      // width, otherwise half; the right column gets the rest. For example, drbreite 600 and
      // breitx1 180 give columns of 180 and 420.
      int spaltenbreite1 = drbreite / 2, spaltenbreite2 = drbreite / 2;
      if (breitx1 < (drbreite / 2)) {
        spaltenbreite1 = breitx1;
        spaltenbreite2 = drbreite - spaltenbreite1;
      }

      to1 = new StringTokenizer(t1, "\n");
      int vor2 = (spaltenbreite1 - breitx1) * ausr21 / 10;
      for (int i = 0; i < help11; i++) {
        String tt = to1.nextToken();
        int hi3 = -1;
        int xvor0;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            xvor0 = (int) (breitx1 - g2.getFontMetrics().getStringBounds(tt2, g2).getWidth());
            xvor0 = xvor0 * ausr11 / 10;
            g2.drawString(tt2, vor2 + xvor0,
             posyy + zeilen1 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen1) * g2.getFontMetrics().getHeight() / 2);
            zeilen1++;
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            xvor0 = (int) (breitx1 - g2.getFontMetrics().getStringBounds(tt, g2).getWidth());
            xvor0 = xvor0 * ausr11 / 10;
            g2.drawString(tt, vor2 + xvor0,
             posyy + zeilen1 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen1) * g2.getFontMetrics().getHeight() / 2);
            zeilen1++;
          }
        }
        while (hi3 >= 0);
      }
      to2 = new StringTokenizer(t2, "\n");
      int vor3 = spaltenbreite1 +
       (spaltenbreite2 - breitx2) * ausr22 / 10;
      for (int i = 0; i < help12; i++) {
        String tt = to2.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            g2.drawString(tt2, vor3 +
             (breitx2 - g2.getFontMetrics().stringWidth(tt2)) * ausr12 / 10,
             posyy + zeilen2 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen2) * g2.getFontMetrics().getHeight() / 2);
            zeilen2++;
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            g2.drawString(tt, vor3 +
             (breitx2 - g2.getFontMetrics().stringWidth(tt)) * ausr12 / 10,
             posyy + zeilen2 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen2) * g2.getFontMetrics().getHeight() / 2);
            zeilen2++;
          }
        }
        while (hi3 >= 0);
      }
      // Drawing the middle row does not move posyy, so the row's height (its longer column) is
      // added here, once both columns are drawn.
      posyy += g2.getFontMetrics().getHeight() * maxzeilen;

      to = new StringTokenizer(t3, "\n");
      help1 = to.countTokens();
      // The counters from the top block are reset before the bottom block reuses them.
      ausr1 = 0;
      ausr2 = 0;
      breitx = 0;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt));
          }
        }
        while (hi3 >= 0);
      }

      if (status[3][0] == 0) {
        ausr1 = 0;
      }
      if (status[3][0] == 1) {
        ausr1 = 5;
      }
      if (status[3][0] == 2) {
        ausr1 = 10;
      }
      if (status[3][1] == 0) {
        ausr2 = 0;
      }
      if (status[3][1] == 1) {
        ausr2 = 5;
      }
      if (status[3][1] == 2) {
        ausr2 = 10;
      }

      to = new StringTokenizer(t3, "\n");
      int vor4 = (drbreite - breitx) * ausr2 / 10;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt2, vor4 +
             (breitx - g2.getFontMetrics().stringWidth(tt2)) * ausr1 / 10, posyy);
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt,
             vor4 + (breitx - g2.getFontMetrics().stringWidth(tt)) * ausr1 / 10,
             posyy);
          }
        }
        while (hi3 >= 0);
      }
      // The closing line sits 5 below posyy, but the returned value does not include those 5.
      g2.drawLine(0, posyy + 5,
       drbreite, posyy + 5);
    }
    return posyy;
  }





    public int print(Graphics g,PageFormat pf,int pi) throws PrinterException{
       if (barcmod==2){
          return printbarpaar(g,pf,pi);
        } else{
          // The page count is not known in advance; it grows while pages are rendered, because
          // maxseiten is raised to pi+2 whenever content runs past the bottom of page pi.
          if(pi>=maxseiten) return Printable.NO_SUCH_PAGE;
          pmod*=-1;
          Graphics2D g2=(Graphics2D)g;
          g2.setFont(f11);
          int hoch=g2.getFontMetrics().getHeight();
          double height=pf.getImageableHeight();
          double width=pf.getImageableWidth();
          int vishoch=(int) (height-mer.randoben-mer.randunten);
          int visbreit=(int) (width-mer.randlinks);
          int drbreite=(int)(width-mer.randlinks-mer.randrechts);
          g2.translate(pf.getImageableX(),pf.getImageableY());
          g2.setColor(Color.black);
          g2.translate(mer.randlinks,mer.randoben);
          // Entry pi must already exist; entry pi+1 is written while page pi is rendered, so pages
          // have to be requested in order starting at 0.
          double transstart=((Double) transstartv.elementAt(pi)).doubleValue();
          // All classes are laid out in one continuous coordinate space; shifting by -transstart
          // and clipping to vishoch shows only this page's window of it.
          g2.translate(0,-transstart);      
          g2.setClip(0,(int) transstart,(int) width,vishoch);

          // Auf der ersten Seite werden die gemeinsamen Spaltenbreiten und
          // die Druckhoehe aller Klassen ermittelt.
          // pmod wechselt bei jedem Aufruf das Vorzeichen; gerechnet wird nur bei pmod<0.
          if(pi==0 && pmod<0){
              drhoch=0;
              ergli0=new PaarErgebnisListe(this,2,aktKlasse);
              ergli0.getspaltenbreiteneu(g2);
              // Column positions start at zero so the maximum over all classes gives shared column
              // widths and the classes line up.
              for(int i=0;i<ergli0.posx.length;i++){
                  ergli0.posx[i]=0;
                  ergli0.posz[i]=0;
              }
              for(int klasseNr=1;klasseNr<=turnier.maxKlasse;klasseNr++){
                  // Only classes whose last round, at index durchgaenge, has listestat set are
                  // measured and printed.
                  if((((PaarDurchgangNeu5) ((Klasse) klasse.elementAt(klasseNr-turnier.minKlasse)).paardurchgang.elementAt(((Klasse) klasse.elementAt(klasseNr-turnier.minKlasse)).durchgaenge)).listestat==true)){
                  PaarErgebnisListe ergli=new PaarErgebnisListe(this,2,klasseNr);
                  g2.setFont(ergli.f2);
                  ergli.getspaltenbreiteneu(g2);
                  for(int k=0;k<ergli0.tabe[0].getColumnCount();k++){
                        ergli0.posx[k]=Math.max(ergli0.posx[k],ergli.posx[k]);
                  }
                  drhoch+=ergli.getdruckhoehe(g2,ergli.gruppenindex[0]);
                  ergli.dispose();
                  }
              }              

            }       
            
            g2.setFont(f11);
            String ausg=turnier.name+" vom "+datumstring;
            // For a Liga the date follows the name without "vom".
            if(turnier.art.equals("Liga")) ausg=turnier.name+" "+datumstring;
            int term=0,maxdat=0,maxtext=0,maxterm=0;
            g2.setFont(f13); int htermh=g2.getFontMetrics().getHeight();
            for(int i=0;i<anztermine;i++){
                if(termin[i].isSelected()){ term=1;
                    maxdat=Math.max(maxdat,g2.getFontMetrics().stringWidth(datum[i].getText()+": "));
                } 
            }
            g2.setFont(f14); htermh=Math.max(htermh,g2.getFontMetrics().getHeight());
            for(int i=0;i<anztermine;i++){
                if(termin[i].isSelected()){ term=1;
                    maxtext=Math.max(maxtext,g2.getFontMetrics().stringWidth(turtext[i].getText()));
                }
            }
            g2.setFont(f12);
            int titelzeile=0;
            int posyy=hoch-2;
            String str;
            // Druckmodus fuer Rundschreiben
            if(rundja.isSelected()){
                titelzeile++;
                g2.setFont(f11);
                str="Rundschreiben "+rundnr.getText();
                g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
                posyy+=hoch+10;
            }
            if(term==1){
                boolean testf=true;
                for(int i=0;i<anztermine;i++){
                    if(termin[i].isSelected()){
                       if(testf){
                           str="Termine: ";
                           g2.setFont(f12);
                           maxterm=g2.getFontMetrics().stringWidth(str);
                           // The dates block is centred as a whole, with width
                           // maxterm+maxdat+maxtext. Dates end right-aligned at maxterm+maxdat and
                           // texts start there; e.g. drbreite 500, maxterm 60, maxdat 80, maxtext
                           // 200 gives a start of 80, with texts at 220.
                           g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2,posyy);
                           testf=false;
                       }
                      g2.setFont(f13);
                      str=datum[i].getText()+": ";
                      g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat-g2.getFontMetrics().stringWidth(str),posyy);
                      g2.setFont(f14);
                      str=turtext[i].getText();
                      g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat,posyy);
                      posyy+=htermh-1;
                    }
                }
                posyy+=10;
            }
            g2.setFont(ergli0.f1);
            g2.drawString(ausg,(drbreite-g2.getFontMetrics().stringWidth(ausg))/2,posyy);         
            posyy+=g2.getFontMetrics().getHeight();
            str="Endergebnis";
            g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
            // start- und Ist-Druckhoehe koennen hieraus berechnet werden.
            ergli0.posy=posyy;
            drhoch+=posyy;         
            if(mer.demo) {
                ergli0.printdemo(g2,drhoch,drbreite);
            } // if(demo)
            g2.setColor(Color.black);
            int posyy1,starty=0;
            int hh=0;
            // On pages after the first, class headings are moved down by one f3 line.
            if(pi>0) hh=g2.getFontMetrics(ergli0.f3).getHeight();
            for(int klasseNr=1;klasseNr<=turnier.maxKlasse;klasseNr++){
                Klasse klas=(Klasse) klasse.elementAt(klasseNr-turnier.minKlasse);
                if((((PaarDurchgangNeu5) klas.paardurchgang.elementAt(klas.durchgaenge)).listestat==true)){
                  PaarErgebnisListe ergli=new PaarErgebnisListe(this,2,klasseNr);  
                  ergli.posx1[0]=0;
                  int gruppenHoehe=ergli.getdruckhoehe(g2,ergli.gruppenindex[0]);
                  boolean hm=false;             
                  if(turnier.maxKlasse>1){
                    g2.setFont(ergli0.f2);
                    ergli0.posy+=g2.getFontMetrics().getHeight()+5;
                    String prstr=klas.bezeichnung;
                    // The class heading is drawn only if the first group fits inside the clip, for
                    // the first class, for a group taller than a page, or in rundmodus; otherwise
                    // its space is not reserved here.
                    if(g2.getClipBounds().contains(100,gruppenHoehe+ergli0.posy) || klasseNr==1 || gruppenHoehe > vishoch || rundmodus ){
                       g2.drawString(prstr,ergli.posx1[0],ergli0.posy+hh);
                       if(rundmodus) hm=true;
                    }else hm=true; 
                    if(!hm) ergli0.posy+=hh;
                  }
                    ergli.posx=ergli0.posx;
                    ergli.setposx1neu();
                    for(int i=0;i<ergli.anzgruppe;i++){
                        ergli.posy=ergli0.posy;
                        ergli.starty=starty; // Startposition der Ueberschrift
                        int drh=ergli.getdruckhoehe(g2,ergli.gruppenindex[i]);
                        boolean dmodus=true;
                        // A group that is not the very first, fits on one page, but would cross
                        // the bottom of this page is not drawn here and is pushed whole to the
                        // next page; rundmodus never pushes.
                        if((i>0 || klasseNr>1) && drh < vishoch
                                     && drh+ergli0.posy > vishoch+transstart && rundmodus==false) dmodus=false;


                           if(dmodus){
                              int helpi=ergli.printgruppeneu(g2,i,hmod);
                              if(pmod>0){
                                 if(helpi>=transstart){
                                    // hmod=1 makes the next printgruppeneu call account for the
                                    // heading height at the page top when a group spills over.
                                    if(helpi>transstart+vishoch && ergli.starty != 0){
                                       hmod=1; // Druckhoehe am Seitenanfang beruecksichtigen
                                    }else hmod=0;
                                 }
                              }
                            
                              ergli0.posy=helpi;
                           }
                           else{
                               // starty records where the next page begins: the skipped group's
                               // position plus one f3 line and the first spacing.
                               if(ergli.starty==0) ergli.starty=ergli0.posy+g2.getFontMetrics(f3).getHeight()+mer.abstaende[0];
                               ergli0.posy+=drh;
                               hmod=0;
                           }
                        // hier kommt die maximale Seitenzahl ins Spiel,
                        // sowie der Eintrag in der transstartv-Liste.
                        starty=ergli.starty;
                        // Content past the page bottom with a known start announces one more page.
                        // For pi=0 this sets maxseiten to 2 and stores entry 1; a repeated call
                        // for the same page overwrites that entry instead of appending.
                        if(ergli0.posy>transstart+vishoch && starty != 0){
                            maxseiten=pi+2;
                            if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(starty),pi+1);
                            else transstartv.addElement(new Double(starty));
                        }
                       // starty ist abgearbeitet, daher ist sein Inhalt 0
                        if(ergli0.posy<transstart+vishoch){
                          starty=0;
                          ergli.starty=0;  
                        }
                    } // for(i
                   // Unrated entries are printed after all regular groups, using index anzgruppe,
                   // without the heading allowance on the first page.
                   if(ergli.ohnewertung==true){
                     ergli.posy=ergli0.posy;
                     ergli.starty=starty;
                     if(pi==0) ergli0.posy=ergli.printgruppeneu(g2,ergli.anzgruppe,0);
                     else ergli0.posy=ergli.printgruppeneu(g2,ergli.anzgruppe,1);
                     if(ergli0.posy>transstart+vishoch && ergli.starty != 0){
                         maxseiten=pi+2;
                         if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(ergli.starty),pi+1);
                         else transstartv.addElement(new Double(ergli.starty));
                         starty=ergli.starty;
                     }
                    if(ergli0.posy<=transstart+vishoch) starty=0;
                   }
                   ergli.dispose();   
                } // if(ergli
            }// for(klassenr
                posyy=ergli0.posy+10;
                if(pi>0) posyy+=16;
                ergli0.dispose();
  
            int fush=getfuszeilenhoehe(g2, drbreite,f15);
            // If the footer no longer fits and no page break is pending, a new page is started at
            // the footer position plus one f3 line and the first spacing.
            if(starty==0 && posyy+fush>transstart+vishoch){
               maxseiten=pi+2;
               posyy1=posyy+g2.getFontMetrics(f3).getHeight()+mer.abstaende[0];
               starty=posyy1;
               if(transstartv.size()> pi+1) transstartv.setElementAt(new Double(starty),pi+1);
               else transstartv.addElement(new Double(starty));
               starty=posyy1;
               posyy+=fush;
            }
            if(posyy<=transstart+vishoch) starty=0;
            posyy=printfuszeilen(g2,posyy,drbreite,f15);
            if(anhcb.isSelected()){
                g2.setFont(f16);
                posyy=printanhang(g2,posyy,drbreite); 
            }
        } // else
        return Printable.PAGE_EXISTS;
    } // print

    

    // Das Carry-Over Fenster oeffnen
    public void showcarryover(){
        deskdim = desk.getSize(deskdim);
        CarryOver carraover=new CarryOver(this,aktKlasse);
        Dimension dt=new Dimension();
        Dimension d2 =new Dimension();
        d2=carraover.getPreferredSize();
        dt=desk.getSize();
        dt.width-=20;
        dt.height-=20;
        // The preferred size is limited to the desk minus 20 pixels each way.
        if(d2.width>dt.width) d2.height+=20; // wg evtl. Scrollleiste
        dt.height=Math.min(dt.height,d2.height);
        dt.width=Math.min(dt.width,d2.width);
        carraover.setPreferredSize(dt);
        desk.add(carraover,6);
        try{
            carraover.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            carraover.pack();
            carraover.show();
            carraover.setSelected(true);
        }catch(PropertyVetoException e){}
    } // showcarryover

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
									else kl=klasse.elementAt(klnr-turnier.minKlasse);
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
										if (pnr==0&&durchlauf==1) dbvdoppelt.add(sheet.getCell(feldindex[3],zeile+zeileh).getContents());
								}

							}} while (zeile+zeileh<maxzeilen-1);
						}
				}
				
				workbook.close();
				// The summary and save always refer to the current class.
				KlasseNeu3 klhelp=klasse.elementAt(aktKlasse-turnier.minKlasse);
				String dop="";
				if (dbvdoppelt.size()>0) dop="\nEs wurden "+dbvdoppelt.size()+"Paare ignoriert, da mindestens ein Name schon vorhanden war";
				if (vhzu.size()>1) {
					// New entries are appended as one new group, and their provisional numbers are
					// shifted by the old group count times 100. With 3 groups they become 301, 302
					// and so on. grup must be read before the add.
					int grup=klhelp.namen.size()*100;
					for (j=1;j<vhzu.size();j++) {nlh=(NameListeNeu2)vhzu.elementAt(j); nlh.nummer+=grup;}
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
			} catch (Exception e) {System.out.println("ERROR:"+e.getMessage());e.printStackTrace();
				JOptionPane.showInternalMessageDialog(desk,"Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
						"Bitte kontrollieren Sie die eingegebenen Namen.","Merlin - Import",JOptionPane.ERROR_MESSAGE);
			}
             }
		 }


  /**
   * Namen aus einer CSV-Meldeliste einlesen.
   * modus Bit 2: Namensdatei abgleichen, Bit 1: Namen der Klasse zuordnen
   */
  public void getteilnehmer(int modus) {

    JFileChooser fc1 = new JFileChooser();

    TurnierFilter filter = new TurnierFilter("csv","\"Meldelisten\"");

    fc1.addChoosableFileFilter(filter);

    fc1.setAcceptAllFileFilterUsed(false);

    String direct = System.getProperty("user.dir");
    // The chooser opens in the "export" folder below the working directory.
    fc1.setCurrentDirectory(new File(direct + "/export"));

    Dimension d = fc1.getPreferredSize();
    d.width = d.width+50;
    fc1.setPreferredSize(d);
    int returnVal = fc1.showDialog(desk, "Namen einlesen");

    boolean readok=false;
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file2 = fc1.getSelectedFile();

      // Any exception ends the import here with an error message; changes made before it stay
      // in place.
      try {
        String namdat="";

        // Bit 2 of modus syncs the name file with the list; bit 1 places the names into the
        // classes.
        boolean einmodus = ((modus&2)==2);
        boolean einmodus2 = ((modus&1)==1);

        // datumstring holds the tournament's name file. When it is empty, the default file is
        // bound to the tournament if it exists.
        if (turnier.datumstring.equals("")) {
          if (new File("namen/"+mer.namendatei).exists()) {
            turnier.datumstring = mer.namendatei;
            namdat = mer.namendatei;
          }
          else {
            turnier.datumstring = "";
            namdat = "";
          }
        }
        else {
          namdat = turnier.datumstring;
          File nfile = new File("namen/"+namdat);
          if (! nfile.exists()) {
            JOptionPane.showInternalMessageDialog(desk, 
              "Dem Turnier ist die nicht vorhandenen Datei "+namdat+
              "zugeordnet.\n\nDie neu eingelesenen Namen werden als Gäste markiert",
              "MERLIN Warnung", JOptionPane.WARNING_MESSAGE);
            namdat = mer.namendatei;
            // Without the assigned file there is no sync, so DBV numbers not found in the default
            // file make their players guests.
            einmodus = false;
          }
        }

        AdressListe adr = new AdressListe(mer, namdat);

        Vector vhzu = new Vector();
        Vector pnrv = new Vector();
        Vector pnrv2 = new Vector();
        Vector dbvnrv = new Vector();
        Vector dbvdoppelt = new Vector();

        // Slot 0 of every group is a placeholder, so real entries start at slot 1. Numbers like
        // 100 or 200 are never handed out.
        vhzu.add(new NameListeNeu2(2));
        Random zufall = new Random();


        GregorianCalendar heute = new GregorianCalendar();

        int i,j;
        int anzspein=0;

        // The file is read twice. Pass 0 handles the title prompt, clears old names and updates
        // the name file. It also writes every row that has a usable start number and removes that
        // number from the free pool pnrv. Pass 1 rewrites those rows and only then draws free
        // numbers for rows without one. A drawn number can therefore never collide with an
        // explicit start number anywhere in the file.
        for (int durchlauf=0;durchlauf<2;durchlauf++) {

          // The file is reopened for each pass to read it again from the start.
          FileInputStream filein = new
            FileInputStream(file2);

          InputStreamReader instream;
          // kodierung 1 reads UTF-8; any other value uses the platform default charset.
          if (kodierung==1) {
            instream = new InputStreamReader(filein,"utf-8");
          } else {
          instream = new InputStreamReader(filein);
          }
          BufferedReader in = new BufferedReader(instream);


          // Einlesen erste Zeile: Turniername
          String instr = in.readLine();
          // All quotes are removed before splitting, so no field may contain a semicolon of its
          // own.
          instr = instr.replaceAll("\"","");



          // The limit -1 keeps trailing empty fields, so column positions from the header stay
          // valid for rows ending in empty cells.
          String[]eingelesen = instr.split(";",-1);

          // If the first line is not already the header, its second field is taken as the
          // tournament name.
          if ((durchlauf==0) && (instr.indexOf("DBV-Nr.")<0) ) {
            if ( (eingelesen[1].trim().length()>0) && 
                (!turnier.name.equals(eingelesen[1].trim())) ){
              Object[]ob = new Object[3];
              ob[0] = "übernehmen";
              ob[1] = "ignorieren";
              ob[2] = "Das Einlesen abbrechen";
              int dairet = JOptionPane.showOptionDialog(null,  
                  "Den eingelesenen Turniernamen\n\n"+eingelesen[1]+"\n ",
                  "Merlin- Abfrage", JOptionPane.YES_NO_OPTION,
                  JOptionPane.QUESTION_MESSAGE,
                  null, ob, ob[0]);
              // 0 takes the name over, 1 ignores it, and 2 or a closed dialog ends the import.
              if (dairet==0) {
                turnier.name=eingelesen[1].trim();
                turname.setText(turnier.name+" vom "+datumstring);
                if (turnier.art.equals("Liga")) {
                  turname.setText(turnier.name);
                }
                turnierFensterframe.pack();
                turnierFensterframe.revalidate();
              }
              else if (dairet!=1) {
                durchlauf=2;
                return;
              }
            } 
          }

          // beim ersten Durchlauf: alte Namen löschen
          if (durchlauf==0 && einmodus2) {
            //Kontrolle, ob die aktuellen Namen leer sind, sonst
            // nachfragen
            int nja=0;

            // nja stays 0 when no existing entry has a name; in that case everything is cleared
            // without asking. Otherwise the dialog overwrites nja: 0 clears, 1 keeps, 2 or -1
            // (closed) aborts.
            for (i=0;i<aktklasse.namen.size();i++) {

            Vector vh = (Vector)aktklasse.namen.elementAt(i);
              for (j=0;j<vh.size();j++) {

              NameListeNeu2 nlh = (NameListeNeu2)vh.elementAt(j);
              if (nlh.nummer>0) {
                if (nlh.spielername[0].length()>0 || nlh.spielername[1].length()>0) nja=1;
              }
              }
            }

            if (nja==1) {
              Object[]ob = new Object[3];
              ob[0] = "löschen";
              ob[1] = "beibehalten";
              ob[2] = "Abbruch";
              nja = JOptionPane.showOptionDialog(desk,
                  "Es sind schon Namen eingegeben!\n\n  Die vorhandenen Namen",
                  "Namen einlesen", JOptionPane.YES_NO_OPTION,
                  JOptionPane.WARNING_MESSAGE,
                  null, ob, ob[0]);
            }
            if (nja==-1 || nja==2) {
              return;
            }

            for (i=0;i<aktklasse.namen.size();i++) {

            Vector vh = (Vector)aktklasse.namen.elementAt(i);
            for (j=0;j<vh.size();j++) {

              NameListeNeu2 nlh = (NameListeNeu2)vh.elementAt(j);
              if (nlh.nummer>0) {
                // Kept entries reserve their number in pnrv2 and their DBV numbers in dbvnrv. A
                // file row reusing one of those numbers is then reported as a duplicate, and a row
                // with a known first (or, for pairs, second) DBV number is skipped.
                if (nja!=0 && (nlh.spielername[0].length()!=0 || nlh.spielername[1].length()!=0) ) {
                  pnrv2.add(new Integer(nlh.nummer));
                  dbvnrv.add(nlh.dbvnr[0]);
                  dbvnrv.add(nlh.dbvnr[1]);
                }
                else {
                  // Cleared numbers form the pool that pass 1 draws free numbers from.
                  pnrv.add(new Integer(nlh.nummer));
                  nlh.index[0] = 0;
                  nlh.index[1] = 0;
                  nlh.spielername[0]="";
                  nlh.spielername[1]="";
                  if (!nlh.dbvnr[0].isEmpty() && aktKlasse>0)
                    try {Integer dbvnrh = Integer.parseInt(nlh.dbvnr[0]);
                    dbvnrliste.remove(dbvnrh);
                    } catch (Exception x) {}
                  if (!nlh.dbvnr[1].isEmpty() && aktKlasse>0) 
                    try {Integer dbvnrh = Integer.parseInt(nlh.dbvnr[1]);
                    dbvnrliste.remove(dbvnrh);
                    } catch (Exception x) {}
                  nlh.dbvnr[0] = "";    
                  nlh.dbvnr[1] = ""; 
                }
              }

            }
            }
          } //durchlauf==0

          // Einlesen Überschriften

          while (instr.indexOf("DBV-Nr.")<0) {
            // Lines are skipped up to the header containing "DBV-Nr.". Without such a line,
            // readLine returns null and the import ends in the outer catch.
            instr = in.readLine();
          }

          //Trennen wg Leerfelder

          instr = instr.replaceAll("\"","");

          eingelesen = instr.split(";",-1);

          // Spaltenpositionen aus der Überschriftenzeile

          int [] feldindex;
          // Column table filled from the header row; -1 means the column is absent. 0 is Nr., 1 is
          // Start-Nr., 38 Klasse, 39 Bemerkung(en), 40 Info, 41 Power. Player j (0..5) uses 6j+2
          // Teilnehmer, 6j+3 DBV-Nr., 6j+4 Name, 6j+5 Vorname, 6j+6 Titel, 6j+7 Anrede. Player 1
          // uses 2..7, player 2 uses 8..13 and player 6 uses 32..37.
          feldindex = new int[48];
          int zeile = 0;

          for (i=0;i<48;i++) {
            feldindex[i] = -1;
          }

          for (i=0;i<eingelesen.length;i++) {
            if (eingelesen[i].equals("Nr.")) feldindex[0] = i;
            if (eingelesen[i].equals("Start-Nr.")) feldindex[1] = i;
            for (j=1;j<7;j++) {
              // Header j counts from 1, so 6*j-4 here equals 6*(j-1)+2 in the reading loops below.
              // For example, "Name 2" goes to index 10 = 6*1+4.
              if (eingelesen[i].equals("Teilnehmer "+j)) feldindex[6*j-4] = i;
              if (eingelesen[i].equals("DBV-Nr. "+j)) feldindex[6*j-3] = i;
              if (eingelesen[i].equals("Name "+j)) feldindex[6*j-2] = i;
              if (eingelesen[i].equals("Vorname "+j)) feldindex[6*j-1] = i;
              if (eingelesen[i].equals("Titel "+j)) feldindex[6*j] = i;
              if (eingelesen[i].equals("Anrede "+j)) feldindex[6*j+1] = i;
            }
            if (eingelesen[i].equals("Klasse")) feldindex[38] = i;
            
            if ("Bemerkung".equals(eingelesen[i]) || "Bemerkungen".equals(eingelesen[i]) ) feldindex[39] = i;
            if (eingelesen[i].equals("Info")) feldindex[40] = i;
            if (eingelesen[i].equals("Power")) feldindex[41] = i;
          }

          do {

            instr = in.readLine();
            zeile=zeile+1;

            if (instr!=null) {
              instr = instr.replaceAll("\"","");
              eingelesen = instr.split(";",-1);

              int pindex[];
              pindex = new int[6];

              //  Überprüfen, ob schon bekannt, ggf. updaten, ansonsten neu einfügen

              if ( einmodus && durchlauf==0 ) 
              for (j=0;j<6;j++) {



                // parseInt throws on a non-numeric DBV number, ending the whole import in the
                // outer catch. The name file is only synced in pass 0, so each mismatch dialog
                // appears once.
                if (feldindex[6*j+3]>=0 && eingelesen[feldindex[6*j+3]].length()>0) {
                  // wirft bei ungültiger DBV-Nr. eine Exception
                  Integer.parseInt(eingelesen[feldindex[6*j+3]]);

                  // adr.mnummer and adr.namen are parallel: the position found here indexes the
                  // matching address in adr.namen.
                  int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                  if (dbvnrindex>=0) {
                    //vorhanden

                    Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                    pindex[j] = adn.index;

                    // The trimmed values are written back into the row so the comparison, the
                    // dialog and later name building all see the same text.
                    eingelesen[feldindex[6*j+4]]=eingelesen[feldindex[6*j+4]].trim();
                    eingelesen[feldindex[6*j+5]]=eingelesen[feldindex[6*j+5]].trim();
                    eingelesen[feldindex[6*j+6]]=eingelesen[feldindex[6*j+6]].trim();
                    eingelesen[feldindex[6*j+7]]=eingelesen[feldindex[6*j+7]].trim();


                    if (adn.name.equals(eingelesen[feldindex[6*j+4]]) &&
                        adn.vorname.equals(eingelesen[feldindex[6*j+5]]) &&
                        adn.titel.equals(eingelesen[feldindex[6*j+6]]) &&
                        adn.anrede.equals(eingelesen[feldindex[6*j+7]]) ) {
                      // Alles OK
                      System.out.println("Vorhanden + OK");
                    }
                    else {
                      // Infofenster mit möglichen Änderungen ausgeben

                      JPanel p1 = new JPanel();
                      GridBagLayout gb = new GridBagLayout();
                      GridBagConstraints c = new GridBagConstraints();
                      p1.setLayout(gb);


                      JLabel l1 = new JLabel("Der eingelesene Name stimmt nicht mit dem gespeicherten überein!");
                      c.gridx = 0;  c.gridy = 0; c.gridwidth=5;           
                      c.insets = new Insets(5,0,5,0);
                      gb.setConstraints(l1, c);
                      p1.add(l1);
                      JLabel l2 = new JLabel("Bitte die in der Namensdatei zu ändernden Felder markieren.");
                      c.gridx = 0;  c.gridy = 1; c.gridwidth=5;           
                      c.insets = new Insets(5,5,5,5);
                      gb.setConstraints(l2, c);
                      p1.add(l2);

                      JLabel l3 = new JLabel("Feld");
                      c.gridx = 0;  c.gridy = 2; c.gridwidth=1;           
                      c.insets = new Insets(10,5,5,5);
                      gb.setConstraints(l3, c);
                      p1.add(l3);
                      JLabel l4 = new JLabel("vorhandener Eintrag");
                      c.gridx = 1;  c.gridy = 2;             
                      gb.setConstraints(l4, c);
                      p1.add(l4);
                      JLabel l5 = new JLabel("eingelesener Eintrag");
                      c.gridx = 2;  c.gridy = 2;             
                      gb.setConstraints(l5, c);
                      p1.add(l5);
                      JLabel l5z = new JLabel("Feld aktualisieren");
                      c.gridx = 3;  c.gridy = 2;             
                      gb.setConstraints(l5z, c);
                      p1.add(l5z);

                      // Name
                      JLabel l5n = new JLabel("Name: ");
                      c.gridx = 0;  c.gridy = 3; c.gridwidth=1;           
                      c.insets = new Insets(0,0,0,0);
                      gb.setConstraints(l5n, c);
                      p1.add(l5n);
                      JTextField nf1 = new JTextField(eingelesen[feldindex[6*j+4]],10);
                      JTextField af1 = new JTextField(adn.name,10);
                      JCheckBox rbn1 = new JCheckBox("",!adn.name.equals(eingelesen[feldindex[6*j+4]]));
                      c.gridx = 1;  c.gridy = 3;             
                      gb.setConstraints(af1, c);
                      p1.add(af1);
                      c.gridx = 3;  c.gridy = 3;             
                      gb.setConstraints(rbn1, c);
                      p1.add(rbn1);
                      c.gridx = 2;  c.gridy = 3;             
                      gb.setConstraints(nf1, c);
                      p1.add(nf1);

                      // Vorname
                      JLabel l6 = new JLabel("Vorname: ");
                      c.gridx = 0;  c.gridy = 4; c.gridwidth=1;           
                      gb.setConstraints(l6, c);
                      p1.add(l6);
                      JTextField nf2 = new JTextField(eingelesen[feldindex[6*j+5]],10);
                      JTextField af2 = new JTextField(adn.vorname,10);
                      JCheckBox rbn2 = new JCheckBox("",!adn.vorname.equals(eingelesen[feldindex[6*j+5]]));
                      c.gridx = 1;  c.gridy = 4;             
                      gb.setConstraints(af2, c);
                      p1.add(af2);
                      c.gridx = 3;  c.gridy = 4;             
                      gb.setConstraints(rbn2, c);
                      p1.add(rbn2);
                      c.gridx = 2;  c.gridy = 4;             
                      gb.setConstraints(nf2, c);
                      p1.add(nf2);

                      // Titel
                      JLabel l7 = new JLabel("Titel: ");
                      c.gridx = 0;  c.gridy = 5; c.gridwidth=1;           
                      gb.setConstraints(l7, c);
                      p1.add(l7);
                      JTextField nf3 = new JTextField(eingelesen[feldindex[6*j+6]],10);
                      JTextField af3 = new JTextField(adn.titel,10);
                      JCheckBox rbn3 = new JCheckBox("",!adn.titel.equals(eingelesen[feldindex[6*j+6]]));
                      c.gridx = 1;  c.gridy = 5;             
                      gb.setConstraints(af3, c);
                      p1.add(af3);
                      c.gridx = 3;  c.gridy = 5;             
                      gb.setConstraints(rbn3, c);
                      p1.add(rbn3);
                      c.gridx = 2;  c.gridy = 5;             
                      gb.setConstraints(nf3, c);
                      p1.add(nf3);

                      // Anrede
                      JLabel l8 = new JLabel("Anrede: ");
                      c.gridx = 0;  c.gridy = 6; 
                      gb.setConstraints(l8, c);
                      p1.add(l8);
                      JTextField nf4 = new JTextField(eingelesen[feldindex[6*j+7]],10);
                      JTextField af4 = new JTextField(adn.anrede,10);
                      JCheckBox rbn4 = new JCheckBox("",!adn.anrede.equals(eingelesen[feldindex[6*j+7]]));
                      c.gridx = 1;  c.gridy = 6;             
                      gb.setConstraints(af4, c);
                      p1.add(af4);
                      c.gridx = 3;  c.gridy = 6;             
                      gb.setConstraints(rbn4, c);
                      p1.add(rbn4);
                      c.gridx = 2;  c.gridy = 6;             
                      gb.setConstraints(nf4, c);
                      p1.add(nf4);



                      // Only the checkbox states are read after this dialog closes. Each box
                      // starts checked where stored and imported values differ.
                      JOptionPane.showInternalMessageDialog(desk, p1,
                          "Aktualisierung Namensdatei", JOptionPane.QUESTION_MESSAGE);

                      // Änderungshistorie im Speicher

                      Vector changen = new Vector();
                      // Each change record is the import time, then the address index, then the
                      // names of the changed fields.
                      changen.add(heute.getTime());
                      changen.add(new Integer(adn.index));
                      boolean changeb = false;


                      // Änderungen übernehmen

                      if (rbn1.isSelected()) {
                        // The new value comes from the file row, not from the text fields in the
                        // dialog.
                        adn.name = eingelesen[feldindex[6*j+4]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Name");
                      }
                      if (rbn2.isSelected()) {
                        adn.vorname = eingelesen[feldindex[6*j+5]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Vorname");
                      }
                      if (rbn3.isSelected()) {
                        adn.titel = eingelesen[feldindex[6*j+6]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Titel");
                      }
                      if (rbn4.isSelected()) {
                        adn.anrede = eingelesen[feldindex[6*j+7]];
                        adr.dirty=true;
                        changeb=true;
                        changen.add("Anrede");
                      }

                      // Änderungshistorie im Speicher ergänzen

                      if (changeb) {

                        // adr.change holds two parallel vectors: element 0 lists address indices
                        // and element 1 holds one list of changes per index.
                        Vector hv = (Vector)adr.change.elementAt(0);
                        Vector hv2 = (Vector)adr.change.elementAt(1);
                        int hi = hv.indexOf(new Integer(adn.index));

                        if (hi>=0) {
                          // Index existiert schon: Änderung anhängen
                          Vector hv3 = (Vector)hv2.elementAt(hi);
                          hv3.add(changen);
                        }
                        else {
                          // neuen Vector
                          hv.add(new Integer(adn.index));
                          Vector hh = new Vector();
                          hv2.add(hh);

                          hh.add(changen);
                        }

                      }

                    }
                  }
                  else {
                    // neue Adresse
                    System.out.println("Neu");

                    Adressenneu2 adn;
                    if (adr.namen.size()>0) {
                      // The new index is one above the last entry's index, or 1 for an empty file.
                      adn = new Adressenneu2((((Adressenneu2)adr.namen.lastElement()).index)+1);
                    }
                    else {
                      adn = new Adressenneu2(1);
                    }
                    adn.name = eingelesen[feldindex[6*j+4]].trim();
                    adn.vorname = eingelesen[feldindex[6*j+5]].trim();
                    adn.titel = eingelesen[feldindex[6*j+6]].trim();
                    adn.anrede = eingelesen[feldindex[6*j+7]].trim();
                    adn.mitgliedsnummer = eingelesen[feldindex[6*j+3]].trim();

                    // Both lists grow together to keep the positions in adr.mnummer and adr.namen
                    // aligned.
                    adr.namen.add(adn);
                    adr.mnummer.add(eingelesen[feldindex[6*j+3]].trim());

                    pindex[j] = adn.index;
                    adr.dirty = true;
                  }

                }
              }

              // Rows are placed only when names go to classes and the row has a non-empty Nr.
              // field.
              if (einmodus2 && feldindex[0]>=0
                  && eingelesen[feldindex[0]].trim().length()>0) {


                int klnr = aktKlasse;
                KlasseNeu3 kl;
                if (feldindex[38]>=0) {
                  System.out.println("Klasse:"+eingelesen[feldindex[38]]+":");
                  try {
                    klnr = Integer.parseInt(eingelesen[feldindex[38]].trim());
                  }
                  catch (NumberFormatException nfe) {
                    klnr = aktKlasse;
                  }
                  // A missing, non-numeric or out-of-range class number falls back to the current
                  // class. klasse is indexed from minKlasse.
                  if (klnr>0 && klnr<=turnier.maxKlasse) {
                    kl = klasse.elementAt(klnr-turnier.minKlasse);
                  }
                  else {
                    kl = aktklasse;
                    klnr = aktKlasse;
                  }
                }
                else {
                  kl = aktklasse;
                }
                System.out.println("Zu Klasse:"+klnr+" akt "+aktKlasse);

                // Rows of other classes are skipped; only the current class is filled.
                if (klnr==aktKlasse) {

                  int pnr = zeile;

                  // pnr ends as 0 when the row's DBV number already belongs to a kept entry; those
                  // rows are only counted. It ends as -1 when a free number is still needed or the
                  // Start-Nr. column is missing, and as >0 for the target slot. The DBV checks use
                  // player 1 and, except for Individual, player 2.
                  if (feldindex[1]>=0) {

                    // nicht einlesen, falls schon DBVNr bekannt

                    if (dbvnrv.indexOf(eingelesen[feldindex[3]].trim())<0 &&
                        (turnier.art.equals("Individual") ||
                        dbvnrv.indexOf(eingelesen[feldindex[9]].trim())<0) ) {


                      if (eingelesen[feldindex[1]].trim().length()>0) {


                        // A non-numeric Start-Nr. throws here and ends the whole import in the
                        // outer catch.
                        pnr = Integer.parseInt(eingelesen[feldindex[1]].trim());
                        // pnrv2 holds kept numbers, plus numbers already placed in pass 1. The
                        // second row with the same start number in pass 1 therefore gets a random
                        // free number. In pass 0 pnrv2 does not grow, so such rows are not
                        // separated there.
                        if (pnrv2.contains(new Integer(pnr))) {
                          // 2 mal vergeben
                          String pna = eingelesen[feldindex[2]];
                          if (turnier.art.equals("Individual")) {
                            pna = "Teilnehmer "+pna;
                          }
                          else {
                            pna = "Paar "+pna+" - "+eingelesen[feldindex[8]] ;
                          }
                          if (turnier.maxKlasse>1) {
                            JOptionPane.showInternalMessageDialog(desk,
                                "Klasse "+kl.bezeichnung+": Die Paarnummer "+pnr+
                                " wurde 2 mal vergeben!\nDem "+pna+
                                " wird eine freie Nummer zugewiesen.", 
                                "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                          }
                          else {
                            JOptionPane.showInternalMessageDialog(desk,
                                "Die Paarnummer "+pnr+
                                " wurde 2 mal vergeben!\nDem "+pna+
                                " wird eine freie Nummer zugewiesen.", 
                                "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                          }

                          //PairNr für dieses Paar suchen

                          int anzfrei = pnrv.size();
                          // Free numbers are drawn only in pass 1, after pass 0 has removed every
                          // explicit start number from pnrv. An empty pool leaves -1, and the row
                          // becomes a new unnumbered entry.
                          if (anzfrei>0 && durchlauf==1) {
                            pnr = ((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue();
                          }
                          else {
                            pnr=-1;
                          }
                        }
                        if (durchlauf==1 && pnr>0) pnrv2.add(new Integer(pnr));
                      }
                      else {

                        // Neues Paar ohne NR
                        if (durchlauf==1) {
                          int anzfrei = pnrv.size();
                          if (anzfrei>0) {
                            pnr = ((Integer)pnrv.elementAt(zufall.nextInt(anzfrei))).intValue();
                          }
                          else {
                            pnr=-1;
                          }
                        }
                        else {
                          pnr = -1;
                        }

                      }
                    }
                    else {
                      pnr = 0;
                    }

                  }
                  else {
                    // keine Spalte Start-Nr.
                    pnr = -1;
                  }

                  if (pnr>0) {
                    //nachträgliches Einlesen

                    for (i=kl.namen.size();i<=(pnr/100);i++) {
                      Vector vh1 = new Vector();
                      vh1.add(new NameListeNeu2(2));
                      kl.namen.add(vh1);
                    }
                    // A pair number is split into group and slot: pnr/100 selects the vector in
                    // kl.namen and pnr%100 the entry inside it. For example, 215 lands in group 2,
                    // slot 15.
                    Vector vh = (Vector)kl.namen.elementAt(pnr/100);
                    for (i=vh.size();i<=(pnr%100);i++) {
                      vh.add(new NameListeNeu2(2));
                    }

                    NameListeNeu2 nl = (NameListeNeu2)vh.elementAt(pnr%100);

                    // Remarks are rebuilt from scratch because pass 1 writes the same slot again.
                    // Without this reset every remark and [BM] tag would appear twice.
                    nl.bemerkungen = "";

                    // Known DBV numbers take their name from the name file; otherwise the player
                    // is a guest named from the file columns.
                    for (j=0;j<nl.anzspieler;j++) {
                      if (feldindex[6*j+2]>0) {

                        // Suchen, ob schon vorhanden
                        int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                        if (eingelesen[feldindex[6*j+3]].trim().length()>0 && dbvnrindex>=0) {
                          Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                          //name mit Anrede

                          if (namueber>1) nl.spielername[j] = adn.anrede+" ";
                          else nl.spielername[j] = "";
                          nl.spielername[j] += adn.titel;

                          if (adn.titel.length()>0) nl.spielername[j] += " ";

                          if (  (namueber&1)==1 && adn.vorname.length()>0) {
                            nl.spielername[j] += adn.vorname + " " + adn.name;
                          }
                          else {
                            nl.spielername[j] += adn.name;
                          }

                          //  Sonderfall namueber 4: Vorname + NACHNAME
                          if (namueber==4) {
                            // namueber 4 replaces the whole composed name with "Vorname NACHNAME",
                            // dropping Anrede and Titel.
                            nl.spielername[j] = adn.vorname + " " + ((adn.name.toUpperCase()));
                          }

                          int testi = 0;
                          if (adn.cpsammler) testi = 1;
                          if (adn.aufstieg) testi |= 2;

                          pindex[j] = adn.index ;
                          // Packs address index, status and flags into one int as
                          // (index*10+status)*10+testi. testi bit 1 is cpsammler and bit 2 is
                          // aufstieg. For example, index 57, status 3 and both flags give
                          // (570+3)*10+3 = 5733. The digits only decode back while status stays
                          // below 10.
                          pindex[j] = (adn.index*10+adn.status)*10+testi;
                          nl.index[j] = pindex[j];

                          boolean bmkuerzel = false;

                          // str is the short name for the [BM] tag; nl.spielername keeps the full
                          // form.
                          String str = nl.spielername[j];
                          // Umlaute ändern?!
                          if (mer.BMdefault.umlaut) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                          }

                          // Names over 18 characters are shortened to the first name's initial
                          // when first names are shown. For example, a 24-character "Vorname Name"
                          // becomes "V. Name". First names of one character are not shortened.
                          if (str.length()>18 && (namueber&1)==1 && adn.vorname.length()>1) {

                            //kuerzen

                            if (namueber>1) str = adn.anrede+" ";
                            else str = "";

                            str+=adn.titel;                            
                            // Leerzeichen nur einfügen, wenn Titel enthalten
                            if (adn.titel.length()>0) str+=" ";

                            str += adn.vorname.substring(0,1) + ". " + adn.name;
                            bmkuerzel = true;
                          }
                          else {
                            str = nl.spielername[j];
                          }

                          //  Sonderfall namueber 4: NACHNAME Vorname
                          if (namueber==4) {
                            // After the umlaut conversion the name is uppercased, so this mapping
                            // uses the uppercase forms.
                            str = adn.name;
                            // Umlaute ändern?!
                            if (mer.BMdefault.umlaut) {
                              str = str.replaceAll("ä", "ae");
                              str = str.replaceAll("ü", "ue");
                              str = str.replaceAll("ö", "oe");
                              str = str.replaceAll("Ä", "AE");
                              str = str.replaceAll("Ü", "UE");
                              str = str.replaceAll("Ö", "OE");
                              str = str.replaceAll("ß", "SS");
                            }

                            str = ((str.toUpperCase()))+" "+adn.vorname;
                          }
                          else if (adr.bmkurz && adn.extra.size()>1 &&
                                   ((String)adn.extra.elementAt(1)).length()>0) {
                            // A stored short name from the name file replaces the computed one
                            // when the file enables it.
                            str = ((String)adn.extra.elementAt(1));
                            bmkuerzel = true;
                          }

                          str = str.trim();
                          // Any umlaut still present forces a tag, so a converted name always
                          // reaches the remarks.
                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }

                          if (bmkuerzel || str.length()>18 || namueber==4) {
                            // The tag holds at most 18 characters, for example "[BM2:" plus 18
                            // characters plus "]".
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }
                        }
                        else {
                          // Gast

                          nl.spielername[j] = eingelesen[feldindex[6*j+2]].trim();
                          String str = nl.spielername[j];
                          boolean bmkuerzel = false;

                          // The name is rebuilt from the single columns only if Name is filled and
                          // the other parts the format needs are present. These are Vorname when
                          // first names are shown, a Titel column or format 4, and Anrede when
                          // namueber > 1. Otherwise the Teilnehmer text stays.
                          if (feldindex[6*j+4]>0 && eingelesen[feldindex[6*j+4]].trim().length()>0 &&
                              ((feldindex[6*j+5]>0 && eingelesen[feldindex[6*j+5]].trim().length()>0) || ((namueber&1)==0) )  &&
                              (feldindex[6*j+6]>0 || namueber==4) &&
                              ((feldindex[6*j+7]>0 && eingelesen[feldindex[6*j+7]].trim().length()>0) || (namueber<2)) )  {

                            if (namueber>1) nl.spielername[j] = eingelesen[feldindex[6*j+7]].trim()+" ";
                            else nl.spielername[j] = "";

                            // Anrede, Titel, Vor- und Nachname zusammensetzen
                            if (namueber!=4) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+6]].trim();
                              if (eingelesen[feldindex[6*j+6]].trim().length()>0) nl.spielername[j] += " ";
                            }
                            if (  (namueber&1)==1 && eingelesen[feldindex[6*j+5]].trim().length()>0) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim();
                            }
                            else {
                              nl.spielername[j] += eingelesen[feldindex[6*j+4]].trim();
                            }

                            str = nl.spielername[j];


                            //kuerzen mit Vornameninitial

                            if ((namueber&1)==1) {

                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              if (str.length()>18) {

                                //kuerzen

                                if (namueber>1) str = eingelesen[feldindex[6*j+7]].trim()+" ";
                                else str = "";
                                if (namueber!=4) {
                                  str += eingelesen[feldindex[6*j+6]].trim();
                                  // Leerzeichen nur einfügen, wenn Titel enthalten
                                  if (eingelesen[feldindex[6*j+6]].trim().length()>0) str+= " ";
                                }

                                if (eingelesen[feldindex[6*j+5]].trim().length()>1) {
                                  str += eingelesen[feldindex[6*j+5]].trim().substring(0, 1) + ". "+eingelesen[feldindex[6*j+4]].trim();
                                }
                                else {
                                  str += eingelesen[feldindex[6*j+4]].trim();
                                } 

                                bmkuerzel = true;
                              }
                              else {
                                str = nl.spielername[j];
                              }

                            }

                            //  Sonderfall namueber 4: Vorname + NACHNAME
                            if (namueber==4) {
                              nl.spielername[j] =  eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim().toUpperCase();
                              str = eingelesen[feldindex[6*j+4]].trim();
                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              str =  str.toUpperCase()+" "+eingelesen[feldindex[6*j+5]].trim();
                            }

                          }   

                          // Guests carry index 0, so they are not linked to any address.
                          pindex[j] = 0;
                          nl.index[j] = pindex[j];

                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }




                          if ((bmkuerzel || str.length()>18)||namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          } 

                        }

                        nl.dbvnr[j] = eingelesen[feldindex[6*j+3]].trim();
                        // DBV numbers are collected only in pass 1; otherwise rows written in both
                        // passes would be added twice.
                        if (!nl.dbvnr[j].isEmpty() && aktKlasse>0 && durchlauf==1) 
                          try {Integer dbvnrh = Integer.parseInt(nl.dbvnr[j]);
                            if (dbvnrh>0) dbvnrliste.add(dbvnrh);
                          } catch (Exception x) {}
                        // Counts names placed into numbered slots, once per row via pass 1.
                        if (durchlauf==1 && nl.spielername[j].length()>0) anzspein++;
                      }
                    }

                    nl.nummer = pnr;
                    if (feldindex[39]>0 && eingelesen[feldindex[39]].trim().length()>0)  {
                      // Remarks that already contain "[" are appended as they are; others are
                      // wrapped in brackets.
                      if (eingelesen[feldindex[39]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[39]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[39]].trim() + "]";
                      }
                    }
                    if (feldindex[40]>0 && eingelesen[feldindex[40]].trim().length()>0) {
                      if (eingelesen[feldindex[40]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[40]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[40]].trim() + "]";
                      }                    
                    }
                    
                    // Power values are stored as a [P:...] tag.
                    if (feldindex[41]>0 && eingelesen[feldindex[41]].trim().length()>0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[P:" + eingelesen[feldindex[41]].trim() + "]";
                    }

                    // The Integer object makes this Vector.remove(Object), which drops the number
                    // from the free pool. An int would remove by position instead.
                    pnrv.remove(new Integer(pnr));

                  }   // pnr > 0

                  else if (pnr<0 && durchlauf==1) {

                    //ohne Zuordnung

                    NameListeNeu2 nl = new NameListeNeu2(2);

                    if (turnier.art.equals("Individual")) {
                      // Individual entries hold one player; the loop then reads only the first
                      // player's columns.
                      nl.anzspieler=1;
                    }
                    int anznh = 0;
                    nl.bemerkungen = "";


                    for (j=0;j<nl.anzspieler;j++) {
                      if (feldindex[6*j+2]>0) {

                        // Suchen, ob schon vorhanden
                        int dbvnrindex = adr.mnummer.indexOf(eingelesen[feldindex[6*j+3]].trim());

                        nl.dbvnr[j] = eingelesen[feldindex[6*j+3]];
                        if (!nl.dbvnr[j].isEmpty() && aktKlasse>0) 
                          try {Integer dbvnrh = Integer.parseInt(nl.dbvnr[j]);
                            if (dbvnrh>0) dbvnrliste.add(dbvnrh);
                          } catch (Exception x) {}

                        if (eingelesen[feldindex[6*j+3]].trim().length()>0 && dbvnrindex>=0) {
                          Adressenneu2 adn = (Adressenneu2)adr.namen.elementAt(dbvnrindex);

                          //name mit Anrede

                          if (namueber>1) nl.spielername[j] = adn.anrede+" ";
                          else nl.spielername[j] = "";
                          nl.spielername[j] += adn.titel;
                          if (adn.titel.length()>0) nl.spielername[j] += " ";

                          if (  (namueber&1)==1 && adn.vorname.length()>0) {
                            nl.spielername[j] += adn.vorname + " " + adn.name;
                          }
                          else {
                            nl.spielername[j] += adn.name;
                          }

                          //  Sonderfall namueber 4: Vorname + NACHNAME
                          if (namueber==4) {
                            nl.spielername[j] = adn.vorname + " " + ((adn.name.toUpperCase()));
                          }

                          int testi = 0;
                          if (adn.cpsammler) testi = 1;
                          if (adn.aufstieg) testi |= 2;

                          pindex[j] = adn.index ;
                          pindex[j] = (adn.index*10+adn.status)*10+testi;
                          nl.index[j] = pindex[j];

                          boolean bmkuerzel = false;

                          String str = nl.spielername[j];
                          // Umlaute ändern?!
                          if (mer.BMdefault.umlaut) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                          }

                          if (str.length()>18 && (namueber&1)==1 && adn.vorname.length()>1) {

                            //kuerzen

                            if (namueber>1) str = adn.anrede+" ";
                            else str = "";

                            str+=adn.titel;
                            if (adn.titel.length()>0)str+=" ";

                            str += adn.vorname.substring(0,1) + ". " + adn.name;
                            bmkuerzel = true;
                          }
                          else {
                            str = nl.spielername[j];
                          }

                          //  Sonderfall namueber 4: NACHNAME Vorname
                          if (namueber==4) {
                            str = adn.name;
                            // Umlaute ändern?!
                            if (mer.BMdefault.umlaut) {
                              str = str.replaceAll("ä", "ae");
                              str = str.replaceAll("ü", "ue");
                              str = str.replaceAll("ö", "oe");
                              str = str.replaceAll("Ä", "AE");
                              str = str.replaceAll("Ü", "UE");
                              str = str.replaceAll("Ö", "OE");
                              str = str.replaceAll("ß", "SS");
                            }

                            str = ((str.toUpperCase()))+" "+adn.vorname;
                          }
                          else if (adr.bmkurz && adn.extra.size()>1 &&
                                   ((String)adn.extra.elementAt(1)).length()>0) {
                            str = ((String)adn.extra.elementAt(1));
                            bmkuerzel = true;
                          }

                          str = str.trim();
                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }
                          if (bmkuerzel || str.length()>18 || namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }
                          anznh++;
                        }
                        else {
                          // Gast
                          nl.spielername[j] = eingelesen[feldindex[6*j+2]].trim();
                          String str = nl.spielername[j];
                          boolean bmkuerzel = false;

                          if (feldindex[6*j+4]>0 && eingelesen[feldindex[6*j+4]].trim().length()>0 &&
                              ((feldindex[6*j+5]>0 && eingelesen[feldindex[6*j+5]].trim().length()>0) || ((namueber&1)==0) )     &&
                              (feldindex[6*j+6]>0 || namueber==4) && 
                              ((feldindex[6*j+7]>0 && eingelesen[feldindex[6*j+7]].trim().length()>0) || (namueber<2)) )  {

                            if (namueber>1) nl.spielername[j] = eingelesen[feldindex[6*j+7]].trim()+" ";
                            else nl.spielername[j] = "";

                            // Anrede, Titel, Vor- und Nachname zusammensetzen
                            if (namueber!=4) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+6]].trim();
                              if (eingelesen[feldindex[6*j+6]].trim().length()>0) nl.spielername[j] += " ";
                            }
                            if ( (namueber&1)==1 && eingelesen[feldindex[6*j+5]].trim().length()>0) {
                              nl.spielername[j] += eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim();
                            }
                            else {
                              nl.spielername[j] += eingelesen[feldindex[6*j+4]].trim();
                            }

                            str = nl.spielername[j];


                            //kuerzen mit Vornameninitial

                            if ((namueber&1)==1) {


                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              if (str.length()>18) {
                                if (namueber>1) str = eingelesen[feldindex[6*j+7]].trim()+" ";
                                else str = "";
                                if (namueber!=4) {
                                  str += eingelesen[feldindex[6*j+6]].trim();
                                  if (eingelesen[feldindex[6*j+6]].trim().length()>0)str+=" ";
                                }

                                if (eingelesen[feldindex[6*j+5]].trim().length()>1) {
                                  str += eingelesen[feldindex[6*j+5]].trim().substring(0, 1) + ". "+eingelesen[feldindex[6*j+4]].trim();
                                }
                                else {
                                  str += eingelesen[feldindex[6*j+4]].trim();
                                } 
                                bmkuerzel = true;
                              }
                              else {
                                str = nl.spielername[j];
                              }

                            }
                            //  Sonderfall namueber 4: Vorname + NACHNAME
                            if (namueber==4) {
                              nl.spielername[j] = eingelesen[feldindex[6*j+5]].trim()+" "+eingelesen[feldindex[6*j+4]].trim().toUpperCase();
                              str = eingelesen[feldindex[6*j+4]].trim();
                              if (mer.BMdefault.umlaut && (str.contains("ä") ||
                                  str.contains("ü") || str.contains("ö") ||
                                  str.contains("Ä") || str.contains("Ü") ||
                                  str.contains("Ö") || str.contains("ß") )) {
                                str = str.replaceAll("ä", "ae");
                                str = str.replaceAll("ü", "ue");
                                str = str.replaceAll("ö", "oe");
                                str = str.replaceAll("Ä", "Ae");
                                str = str.replaceAll("Ü", "Ue");
                                str = str.replaceAll("Ö", "Oe");
                                str = str.replaceAll("ß", "ss");
                              }

                              str =  str.toUpperCase()+" "+eingelesen[feldindex[6*j+5]].trim();
                            }
                          } 

                          nl.index[j] = 0;

                          if (mer.BMdefault.umlaut && (str.contains("ä") ||
                              str.contains("ü") || str.contains("ö") ||
                              str.contains("Ä") || str.contains("Ü") ||
                              str.contains("Ö") || str.contains("ß") )) {
                            str = str.replaceAll("ä", "ae");
                            str = str.replaceAll("ü", "ue");
                            str = str.replaceAll("ö", "oe");
                            str = str.replaceAll("Ä", "Ae");
                            str = str.replaceAll("Ü", "Ue");
                            str = str.replaceAll("Ö", "Oe");
                            str = str.replaceAll("ß", "ss");
                            bmkuerzel = true;
                          }

                          if ((bmkuerzel || str.length()>18)||namueber==4) {
                            nl.bemerkungen = nl.bemerkungen + "[BM"+(j+1)+":"+str.substring(0,Math.min(18,str.length()))+"]";
                          }                        
                          if (eingelesen[feldindex[6*j+2]].trim().length()>0) {
                            anznh++;
                          }
                        }
                      }
                    }

                    // The number is the position this entry will take in vhzu, counted from 1
                    // behind the placeholder. An entry not added below leaves the next one the
                    // same number, so there are no gaps.
                    nl.nummer = vhzu.size();

                    if (feldindex[39]>0 && eingelesen[feldindex[39]].trim().length()>0)  {
                      if (eingelesen[feldindex[39]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[39]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[39]].trim() + "]";
                      }
                    }
                    if (feldindex[40]>0 && eingelesen[feldindex[40]].trim().length()>0)  {
                      if (eingelesen[feldindex[40]].trim().indexOf("[")>=0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + eingelesen[feldindex[40]].trim();
                      }
                      else {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[" + eingelesen[feldindex[40]].trim() + "]";
                      }
                    }
                    if (feldindex[41]>0 && eingelesen[feldindex[41]].trim().length()>0) {
                        nl.bemerkungen = 
                          nl.bemerkungen + "[P:" + eingelesen[feldindex[41]].trim() + "]";
                    }                    
                    // Entries without any name are dropped; this keeps the numbering from 1160
                    // gapless.
                    if (anznh>0) {
                      vhzu.add(nl);
                    }
                  }
                  else if (pnr==0 && durchlauf==1) {
                    // Durch DBV-Nr bekannt
                    dbvdoppelt.add(eingelesen[feldindex[3]]);

                  }

                }
              }
            }
          } while (instr!=null);

          // Each pass opens its own reader, so this close runs once per pass.
          in.close();

        }

        // The summary, the new group and the backup all refer to the current class only.
        KlasseNeu3 klhelp = klasse.elementAt(aktKlasse-turnier.minKlasse);

        String dop = "";
        if (dbvdoppelt.size()>0) {
          dop = "\nEs wurden "+dbvdoppelt.size()+
              "Paare ignoriert, da mindestens ein Name schon vorhanden war";
        }

        // Size 1 means only the placeholder, so no new group is added.
        if (vhzu.size()>1) {
          // The collected unnumbered entries become a new group after the existing ones. With 3
          // groups, grup is 300 and the entries get 301, 302 and so on, matching the pnr/100
          // split.
          int grup = klhelp.namen.size()*100;
          for (j=1;j<vhzu.size();j++) {      
            NameListeNeu2 nlh = (NameListeNeu2)vhzu.elementAt(j); 
            nlh.nummer = nlh.nummer+grup;
          }
          klhelp.namen.add(vhzu);
          if (turnier.maxKlasse>1) {
            JOptionPane.showInternalMessageDialog(desk, 
                "Klasse "+klhelp.bezeichnung+
                ": Es wurden "+anzspein+
                " Namen zu bestehenden Paarnummern zugeordnet \nund "+
                (vhzu.size()-1)+
                " neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else {
            JOptionPane.showInternalMessageDialog(desk, 
                "Es wurden "+anzspein+
                " Namen zu bestehenden Paarnummern zugeordnet \nund "+
                (vhzu.size()-1)+
                " neue Namensfelder mit Paarnummern ab "+(grup+1)+" eingefügt."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }

        }
        else {
          if (turnier.maxKlasse>1) {
            JOptionPane.showInternalMessageDialog(desk, 
                "Klasse "+klhelp.bezeichnung+
                ": Es wurden "+anzspein+
                " Namen eingelesen und zugeordnet."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else {
            JOptionPane.showInternalMessageDialog(desk, 
                "Es wurden "+anzspein+
                " Namen eingelesen und zugeordnet."+dop,
                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
        }

        // Backup mit den eingelesenen Namen

        int indexl = 0;

        try {

          String datname = new File(dateiname).getName();
          // For example, data file "t1.dat" in class 2 gives "save/t1_dat_k2_namen.save".
          datname = datname.replace('.', '_');
          // The backup is appended, so every import adds its list to the same file.
          DataOutputStream saveout = new DataOutputStream
              (new FileOutputStream
                (new File("save/"+datname+"_k"+aktKlasse+"_namen.save"),true));

          for(int i1=0;i1<klhelp.namen.size();i1++) {
            Vector hv = (Vector)klhelp.namen.elementAt(i1);

            for(int j1=0;j1<hv.size();j1++) {
              NameListeNeu2 nl = (NameListeNeu2)hv.elementAt(j1);

              if (nl.nummer>0 && (nl.spielername[0].length()>0 ||
                  nl.spielername[1].length()>0)) {
                indexl++;
                // One line per named entry: number, then name, DBV number and index for each
                // player, then ehepaar, remarks and bonus. writeBytes keeps only the low byte of
                // each char.
                saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+nl.bemerkungen+";"+nl.bonus+lf);
              }
            }
          }
          saveout.close();
        }
        catch(IOException e) {
        }

        //Abspeichern der Namensdatei
        if (adr.dirty) adr.speicheradressen();

        // Every class from minKlasse to maxKlasse is marked changed, so dirty needs room up to
        // maxKlasse.
        for (i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
          dirty[i]=true;
        }



      } catch (Exception e) {e.getStackTrace();
        JOptionPane.showInternalMessageDialog(desk,
            "Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
            "Bitte kontrollieren Sie die eingegebenen Namen.",
            "Merlin - Import", JOptionPane.ERROR_MESSAGE);
      }
    }

  }

	/**Erzeugt Einzelergebnislisten als csv für Vugraph
	 * @param modus Art der Liste; bei modus 2 und bei modus 1 im letzten Durchgang
	 * wird die Anzahl der nichtangezeigten Namen per InputDialog abgefragt
	 */
	public void vuerg(int modus){
		int anzan=0;
		// Only mode 2, or mode 1 in the last round, asks how many names to hide. Cancelling the
		// dialog aborts the whole export, and a non-numeric entry counts as 0.
		if(modus==2 || (modus==1 && aktDurchgang==aktklasse.durchgaenge)){
			String anznstr=JOptionPane.showInputDialog(desk,"Anzahl der nichtangezeigten Namen",""+mer.dein.ausblendfirst);
			if(anznstr==null) return;
			try{
				anzan=Integer.parseInt(anznstr);
			}
			catch(NumberFormatException nfe){
				anzan=0;
			}
		}
	    String datstr=mer.dein.vugraphverzeichnis[modus+1];
	    // Modes above 4 take their directories from slot 9 instead of modus+1.
	    if(modus>4) datstr=mer.dein.vugraphverzeichnis[9];
		// The setting may list several directories separated by ';', and each one gets its own
		// copy of erg.csv.
		String[] helpdatstr=datstr.split(";");
        for(int kop=0;kop<helpdatstr.length;kop++){
        	datstr=helpdatstr[kop];
		    datstr="/vugraph/"+datstr; 
		    datstr=datstr+"/Klasse_"+aktKlasse;
		    File dirfile=new File(mer.home+datstr);
		    if(!dirfile.exists()) dirfile.mkdirs();
		    File file2=new File(mer.home+datstr+"/erg.csv");
		    BufferedWriter out2=null;
		    try {
				// The file is created or emptied even when listestat is false, so it can be left
				// empty.
				FileOutputStream fileout = new FileOutputStream(file2);
				OutputStreamWriter outstream =new OutputStreamWriter(fileout,"UTF-8");
				out2 = new BufferedWriter(outstream);
			    if(aktpaardurchgang.listestat){
				    // modus%4 picks the list type, so mode 5 gives list type 1 with the diagram
				    // flag set.
				    PaarErgebnisListe ergliste=new PaarErgebnisListe(this,modus%4,aktKlasse);
				    if(modus>4) ergliste.diagram=true;
				    ergliste.writetabellecsv(out2,anzan);
					ergliste.dispose();
			    }
				out2.close();
			} catch (IOException e1) {
			}
        }
	}

	/**
	 * Resetiert die Namen in der aktuellen Klasse neu
	 */
	public void resetnamen(){
		resetnamen(aktKlasse);
	}
	
	
	/**
	 * Resetiert die Namen in der Klasse klnr mit Namen aus der Datei save/<dateiname>_k<klnr>_namen.save
	 * @param klnr
	 */
	public void resetnamen(int klnr){
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+datname+"_k"+klnr+"_namen.save"))));
			String instr;
			KlasseNeu3 klasseh=klasse.elementAt(klnr-turnier.minKlasse);
			do{
				instr=in.readLine();
				if(instr!=null && instr.length()>0){
					System.out.println("Eingelesen: "+instr);
					try{
						// The limit -1 keeps trailing empty fields, so a line with an empty last
						// field still has 10 entries.
						String eingelesen[]=instr.split(";",-1);
						// pnr encodes the row as pnr/100 and the position as pnr%100, e.g. 305 is
						// row 3, position 5. Numbers outside the current lists are ignored.
						int pnr=Integer.parseInt(eingelesen[0]);
						if(pnr/100<klasseh.namen.size()){
					    	Vector hv =(Vector)klasseh.namen.elementAt(pnr / 100);
					    	if(pnr%100<hv.size()){
							    NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(pnr % 100);
							    nl.nummer=pnr;
							    nl.spielername[0]=eingelesen[1];
							    nl.dbvnr[0]=eingelesen[2];
							    nl.index[0]=Integer.parseInt(eingelesen[3]);
							    nl.spielername[1]=eingelesen[4];
							    nl.dbvnr[1]=eingelesen[5];
							    nl.index[1]=Integer.parseInt(eingelesen[6]);
							    nl.ehepaar=new Boolean(eingelesen[7]);
							    nl.bemerkungen=eingelesen[8];
							    nl.bonus=Integer.parseInt(eingelesen[9]);
							    System.out.println("NAme neu: "+nl.nummer+": "+nl.spielername[0]+"-"+nl.spielername[1]);
					    	}
						}
					}
					catch(Exception ue){ue.printStackTrace();}
				}
			}while(instr!=null);
			in.close();
		} catch (IOException e) {
		}
	}
	
	
	/**Resetiert die Strafpunkte für die aktuelle Klasse und den Durchgang, falls schon eingelesen
	 * 
	 */
	public void resetstrafpunkte(){
		resetstrafpunkte(aktKlasse,aktDurchgang);
	}

	/**Resetiert die Strafpunkte für die Klasse klnr und Durchgang aktd, falls schon eingelesen
	 * @param klnr
	 * @param aktd
	 */
	public void resetstrafpunkte(int klnr,int aktd){
		KlasseNeu3 klasseh=klasse.elementAt(klnr-turnier.minKlasse);
		for(int i=0;i<klasseh.namen.size();i++){
			Vector hv =(Vector)klasseh.namen.elementAt(i);
			for(int j=0;j<hv.size();j++){
				NameListeNeu2 n=(NameListeNeu2)hv.elementAt(j);
				// Pads every round before aktd to 15 fields, keeping existing values, so index 12
				// exists when the file is applied below.
				for(int ii=0;ii<aktd;ii++){
					Vector vh=(Vector)n.einzel.elementAt(ii);
					Object[] obh=(Object[])vh.elementAt(0);
					if(obh.length<15){
						Object[] pk2h=new Object[15];
						for(int ll=0;ll<4;ll++) pk2h[ll]=new Integer(0);
						pk2h[4]="";
						pk2h[5]=new Integer(0);
						pk2h[6]=new Integer(1);
						pk2h[7]=new Integer(0);
						pk2h[8]=new Integer(0);
						pk2h[9]="-";
						pk2h[10]="";
						pk2h[11]="";
						pk2h[12]="";
						for(int jj=0;jj<obh.length;jj++) pk2h[jj]=obh[jj];
						// Index 12 is cleared again after copying, so old remarks are not carried
						// over.
						pk2h[12]="";
						pk2h[13]=new Integer(0);
						pk2h[14]=new Integer(0);
						vh.setElementAt(pk2h,0);
					}
					else if(obh.length>8 && obh[8].getClass().getName().equals("java.lang.String")){
						obh[8]=new Integer(0);
						dirty[klnr]=true;
					}
				}
			}
		}
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+datname+"_k"+klnr+"_d"+aktd+"_straf.save"))));
			String instr;
			do{
				instr=in.readLine();
				if(instr!=null && instr.length()>0){
					try{
						String eingelesen[]=instr.split(";",-1);
						int pnr=Integer.parseInt(eingelesen[0]);
						if(pnr/100<klasseh.namen.size()){
					    	Vector hv =(Vector)klasseh.namen.elementAt(pnr / 100);
					    	if(pnr%100<hv.size()){
							    NameListeNeu2 nl = (NameListeNeu2) hv.elementAt(pnr % 100);
							    // aktd is 1-based here, while the rounds in einzel are 0-based.
							    Object[] el=(Object[])((Vector)nl.einzel.elementAt(aktd-1)).elementAt(0);
							    el[2]=new Integer(eingelesen[1]);
							    el[3]=new Integer(eingelesen[2]);
							    el[7]=new Integer(eingelesen[3]);
							    el[12]=eingelesen[4];
					    	}
						}
					}
					catch(Exception ue){ue.printStackTrace();}
				}
			}while(instr!=null);
			in.close();
		} catch (IOException e) {
		}

	}

	
	/**
	 * Schreibt eine CSV-Datei mit den Paar-Teilnehmerdaten, ergänzt um Daten aus einer Adressliste, falls vorhanden
	 */
	public void setteilnehmer(){
		String  datname=new File(dateiname).getName();
		datname=datname.replace('.','_');
		// Only with at least three classes does the file name get the class suffix.
		if(turnier.maxKlasse-turnier.minKlasse>1) datname=datname+"_k_"+aktKlasse;
	    File file2=new File(mer.home+"/export/"+datname+".csv");
	    BufferedWriter out=null;
		try {
			AdressListe adr=null;
			if((new File(mer.home+"/namen/"+turnier.datumstring)).exists())
				adr=new AdressListe(mer,turnier.datumstring,true,false);
			FileOutputStream fileout = new FileOutputStream(file2);
			OutputStreamWriter outstream;
			if(kodierung==1)
				outstream=new OutputStreamWriter(fileout,"utf-8");
			else
				outstream=new OutputStreamWriter(fileout);
			out = new BufferedWriter(outstream);
			out.write("Nr.;Klasse;Bemerkungen;Info;Kategorie;Start-Nr.;Teilnehmer 1;DBV-Nr. 1;Name 1;Vorname 1;Titel 1;Anrede 1");
	        if(!individual) out.write(";Teilnehmer 2;DBV-Nr. 2;Name 2;Vorname 2;Titel 2;Anrede 2");
	        if(turnier.art.equals("MarathonPaar")) out.write(";Teilnehmer 3;DBV-Nr. 3;Name 3;Vorname 3;Titel 3;Anrede 3");
	        out.write(lf);
			int fkl=turnier.minKlasse;
			int lkl=turnier.maxKlasse;
			// When minKlasse is 0, only class 0 is exported.
			if(turnier.minKlasse==0) lkl=0;
			int index=1;
			for(int klnr=fkl;klnr<=lkl;klnr++){
				KlasseNeu3 akl=klasse.elementAt(klnr-turnier.minKlasse);
				Turniereinteilung tframe=new Turniereinteilung(this,false, 16, klnr, 0);
				Object[] no=null;
				int stnr=0;
				int pos=-1;
				for(int first=0;first<akl.namen.size();first++){
					if(first>=tframe.namen.length) break;
					for(int i=0;i<tframe.namen[first].size();i++){
						no=(Object[])tframe.namen[first].elementAt(i);
						stnr=(Integer)no[0];
						// Start numbers of 0 or below are skipped and get no output line.
						if(stnr>0){
							NameListeNeu2 nl=(NameListeNeu2)((Vector)akl.namen.elementAt(stnr/100)).elementAt(stnr%100);
							out.write(index+";"+klnr+";");
							if(nl.bemerkungen.indexOf("[P:")<0)
								out.write(nl.bemerkungen+";;");
							else{
								// A "[P:...]" tag moves from the remarks into the Kategorie
								// column, e.g. "ab[P:Sen]c" gives Bemerkungen "abc", an empty Info
								// and Kategorie "Sen".
								int index1=nl.bemerkungen.indexOf("[P:");
								int index2=nl.bemerkungen.indexOf("]",index1);
								out.write(nl.bemerkungen.substring(0,index1)+nl.bemerkungen.substring(index2+1)+";;"+nl.bemerkungen.substring(index1+3,index2));
							}
							out.write(";"+nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";");
							if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[0]+"");
							// An empty DBV number never matches an address, and a missing address
							// writes four empty columns.
							if(pos>=0 && nl.dbvnr[0].length()>0){
								Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
								out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
							}
							else
								out.write(";;;");
					        if(!individual){
								out.write(";"+nl.spielername[1]+";"+nl.dbvnr[1]+";");
								if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[1]+"");
								if(pos>=0 && nl.dbvnr[1].length()>0){
									Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								}
								else
									out.write(";;;");
					        }
					        if(turnier.art.equals("MarathonPaar")){
								out.write(";"+nl.spielername[2]+";"+nl.dbvnr[2]+";");
								if(adr!=null) pos=adr.mnummer.indexOf(nl.dbvnr[2]+"");
								if(pos>=0 && nl.dbvnr[2].length()>0){
									Adressenneu2 adn=(Adressenneu2)adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								}
								else
									out.write(";;;");
					        }
				            out.write(lf);
						    index++;
						}
					}
				}
				tframe.dispose();
			}
			out.close();
		} catch (Exception ioe) {
			ioe.getMessage();
			ioe.printStackTrace();
		}

	}

	/**
	 * Ermittelt die Statistik der Kontrakte bei Paarturnieren. Setzt stichdif2, maxdif und kongespielt
	 */
	public void checkergebnis(int klnr,int dg){
		int shift=0;
		PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasse.elementAt(klnr-turnier.minKlasse).paardurchgang.elementAt(dg);
		stichdif2=new int[28][2][pd.boards.size()];
		maxdif=new int[5][2][pd.boards.size()];
		kongespielt=new int[5][2][pd.boards.size()];
		for(int i=0;i<pd.boards.size();i++){
			maxdif[0][0][i]=13;
			maxdif[3][0][i]=0;
			maxdif[0][1][i]=13;
			maxdif[3][1][i]=0;
		}
		int mindestan3=3;
		int mindestan2=3;
		int mindestan=2;
		for(int bnr=0;bnr<pd.boards.size();bnr++){
			Vector board=(Vector)pd.boards.elementAt(bnr);
			// The thresholds are 30%, 20% and 10% of the results on the largest board, with
			// minimums 3, 3 and 2. For example, 40 results give 12, 8 and 4.
			mindestan3=Math.max(mindestan3,((board.size()-1)*3/10));
			mindestan2=Math.max(mindestan2,((board.size()-1)*2/10));
			mindestan=Math.max(mindestan,((board.size()-1)/10));
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)v2.elementAt(0);
			// The statistics row comes from the board header number, not from the position bnr.
			int bnrh=an0.nord-1;
			shift=bnrh-bnr;
			for(int i=1;i<board.size();i++){
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
				if(pd.statistik==null || ((Vector)pd.statistik.elementAt(0)).size()<=bnrh) continue;
				int[] h=(int[])((Vector)pd.statistik.elementAt(0)).elementAt(bnrh);
				String konhelp=an.kontrakt;
				konhelp=konhelp.replaceAll("  "," ");
				int indeh=konhelp.indexOf(":");
				String[] konsplit=new String[1];
				konsplit[0]=konhelp;
				// Only unsplit, unweighted results with a declarer tag are counted. The contract
				// is expected as "declarer: level strain result", with X/XX joined to the strain.
				if(indeh>0 && an.splitflag==0 && !an.gewichtet){
						konhelp=konhelp.replaceAll(" X","X");
						konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660", "S");
						konsplit[2]=konsplit[2].replaceAll("\u2665", "H");
						konsplit[2]=konsplit[2].replaceAll("\u2666", "D");
						konsplit[2]=konsplit[2].replaceAll("\u2663", "C");
						konsplit[2]=konsplit[2].replaceAll("NT", "N");
						konsplit[2]=konsplit[2].replaceAll("SA", "N");
						konsplit[3]=konsplit[3].replaceAll("=", "0");
						konsplit[3]=konsplit[3].replaceAll("\\+", "");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						
						// Tricks taken = level + 6 + result, e.g. "4 S +1" gives 11 and "3 N -2"
						// gives 7.
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						if(konsplit[2].indexOf("N")>=0) ko=0;
						if(konsplit[2].indexOf("S")>=0) ko=1;
						if(konsplit[2].indexOf("H")>=0) ko=2;
						if(konsplit[2].indexOf("D")>=0) ko=3;
						if(konsplit[2].indexOf("C")>=0) ko=4;
						// Strains are indexed N=0, S=1, H=2, D=3, C=4. The statistics row holds 5
						// values per declarer, read at al*5+ko.
						int al=-1;
						// [0] NS, [1] OW
						if(konsplit[0].indexOf("N")>=0) al=0;
						if(konsplit[0].indexOf("O")>=0) al=2;
						if(konsplit[0].indexOf("S")>=0) al=1;
						if(konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						int he=al/2;
						// The offset 13 maps differences from -13 to +14 onto slots 0..27, so slot
						// 13 means the tricks match the statistics value.
						stichdif2[numb-h[al*5+ko]+13][he][bnr]++;
						kongespielt[ko][he][bnr]++;
					}
				}
			}
		for(int bnr=0;bnr<pd.boards.size();bnr++){
			int[] max=new int[2];
			int[] maxne=new int[2];
			for(int ri=0;ri<2;ri++){
				// maxdif[0] is the most frequent difference above the 30% threshold, and maxdif[3]
				// is a close runner-up above 20%. maxdif[1] and maxdif[2] are the lowest and
				// highest occupied slots.
				for(int j=0;j<28;j++){
					if( stichdif2[j][ri][bnr]>max[ri] && stichdif2[j][ri][bnr]>mindestan3){
						maxdif[0][ri][bnr]=j;
						max[ri]=stichdif2[j][ri][bnr];
						if(maxdif[3][ri][bnr]==0 || (maxdif[3][ri][bnr]>0 && max[ri]-stichdif2[j][ri][bnr]>2)) maxdif[3][ri][bnr]=j;
					}
					else if((max[ri]-stichdif2[j][ri][bnr])<3 && stichdif2[j][ri][bnr]>mindestan2) 
						maxdif[3][ri][bnr]=j;
					if(maxdif[3][ri][bnr]==0) maxdif[3][ri][bnr]=maxdif[0][ri][bnr];
					if( stichdif2[j][ri][bnr]>0 && maxdif[1][ri][bnr]<1) maxdif[1][ri][bnr]=j;
				}
				for(int j=27;j>0;j--) if( stichdif2[j][ri][bnr]>0 && maxdif[2][ri][bnr]<1) maxdif[2][ri][bnr]=j;
				// maxdif[4] is a local peak above the 10% threshold, other than slots 0 and 3. If
				// there is none, it falls back to maxdif[0].
				for(int j=1;j<27;j++){
					if(j!=maxdif[0][ri][bnr] && j!=maxdif[3][ri][bnr] && stichdif2[j][ri][bnr]>maxne[ri] && 
							stichdif2[j][ri][bnr]>stichdif2[j-1][ri][bnr] && stichdif2[j][ri][bnr]>stichdif2[j+1][ri][bnr] 
									&& stichdif2[j][ri][bnr]>mindestan){
						maxne[ri]=stichdif2[j][ri][bnr];
						maxdif[4][ri][bnr]=j;
					}
				}
				if(maxdif[4][ri][bnr]==0) maxdif[4][ri][bnr]=maxdif[0][ri][bnr];
				
			}
		}
	}

    /**
     * Builds the automatic warnings for the current round from each class's movement data. It then
     * opens a window listing them, where warnings can be added or deleted.
     */
    public void getwarnungen() {
        JInternalFrame ifr = new JInternalFrame("Rndenwarnungen aktivieren",
                true, true, true, true);
        Vector<Object[]> nhv = new Vector<Object[]>();
        for (int kl = turnier.minKlasse; kl <= turnier.maxKlasse; kl++) {
            KlasseNeu3 klh = klasse.elementAt(kl - turnier.minKlasse);
            PaarDurchgangNeu5 pdh = (PaarDurchgangNeu5) klh.paardurchgang
                    .elementAt(aktDurchgang);
            for (int i = 0; i < pdh.movements.size(); i++) {
                if (individual) {
                    IndividualMovegrunddatenNeu3 md = (IndividualMovegrunddatenNeu3) pdh.movements
                            .elementAt(i);
                    Object[] obh = new Object[5];
                    obh[0] = kl;
                    obh[1] = klh.bezeichnung;
                    obh[2] = md.tischreihe;
                    obh[3] = md.zettelfarbe;
                    obh[4] = md.tischfarbe;
                    // Rows for the selection list are kept only for the current mode: class 0
                    // alone when aktKlasse is 0, and only classes above 0 otherwise.
                    if ((aktKlasse == 0 && kl == 0)
                            || (aktKlasse > 0 && kl > 0))
                        nhv.add(obh);
                    // Dann Scramble
                    if (md.art == 3 && md.scramblerunde[0] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[0];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde scramblen !";
                        // Warnings go to the qualification list for class 0 and to the regular
                        // list for classes above 0. A mismatch between mode and class adds
                        // nothing.
                        if (aktKlasse == 0 && kl == 0) {
                            // A warning is added, and the tournament marked changed, only when
                            // warnneu accepts it for this round's list. This lets the window be
                            // reopened without the automatic warnings piling up again.
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[1] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[1];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[2] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[2];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[3] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[3];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }

                } else {
                    // Polnisches Movement?
                    if (aktpaardurchgang.movesystem == 2) {
                        PolishMovegrunddatenNeu md = (PolishMovegrunddatenNeu) pdh.movements
                                .elementAt(0);
                        Object[] obh = new Object[5];
                        obh[0] = kl;
                        obh[1] = klh.bezeichnung;
                        obh[2] = i + 1;
                        Farbdef fd = (Farbdef) md.tischfarben.elementAt(i);
                        obh[3] = fd.farbe;
                        obh[4] = fd.tfarbe;
                        if ((aktKlasse == 0 && kl == 0)
                                || (aktKlasse > 0 && kl > 0))
                            nhv.add(obh);
                    } else {
                        MovegrunddatenNeu3 md = (MovegrunddatenNeu3) pdh.movements.elementAt(i);
                        System.out.println("MART " + md.art + " MHAM "
                                + md.hammel + " MSCR " + md.scramblerunde[0]
                                + " VAR: " + md.variante + " RELAIS: "
                                + md.relais);
                        Object[] obh = new Object[5];
                        obh[0] = kl;
                        obh[1] = klh.bezeichnung;
                        obh[2] = md.tischreihe;
                        obh[3] = md.zettelfarbe;
                        obh[4] = md.tischfarbe;
                        if ((aktKlasse == 0 && kl == 0)
                                || (aktKlasse > 0 && kl > 0))
                            nhv.add(obh);
                        // Hier erst der Hammel
                        if (md.art == 1
                                && (((md.variante == 0 && md.relais > 0))
                                || ((md.variante > 0 && md.variante < 5))
                                || (md.variante == 11) || (md.variante == 12))
                                && md.hammel > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = klh.index;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.hammel;
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            // warnid 1 marks the Hammel jump, 2 the first scramble, and 3 the
                            // repeated scramble and the irregular board exchange.
                            wm.warnid = 1;
                            wm.warntext = " Nach dieser Runde Hammelsprung !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        // Dann der Scrambler
                        if (md.art == 1 && md.scramblerunde[0] > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.scramblerunde[0];
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 2;
                            wm.warntext = " Nach dieser Runde scramblen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        if (md.art == 1 && md.scramblerunde[1] > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.scramblerunde[1];
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 3;
                            wm.warntext = " Nach dieser Runde erneut scramblen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        if (md.art == 1 && md.variante == 9) { // Boards
                            // "irregulaer" tauschen
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            // Integer division, so the irregular board exchange is flagged after
                            // half the table count rounded down, e.g. 7 tables gives round 3.
                            wm.runde = md.tische / 2;
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 3;
                            wm.warntext = " Nach dieser Runde Boards \"irregulär\" tauschen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] kop = { "Warnung anzeigen", "klasse", "Bezeichnung",
                "Tischreihe", "Tischfarbe", "Warnung vor Runde",
                "angezeigter Text" };
        WarnungTab wtmod = new WarnungTab(kop);
        final JTable wt = new JTable(wtmod);
        TableColumn column = null;
        // Warnung aktiv
        // Klasse
        // Klassenbezeichnung
        // Tischreihe
        // Tischfarbe
        // Runde
        // Warntext
        int[] tabreit = new int[7];
        tabreit[0] = 110;
        tabreit[1] = 50;
        tabreit[2] = 80;
        tabreit[3] = 80;
        tabreit[4] = 70;
        tabreit[5] = 120;
        tabreit[6] = 300;
        int maxbreit = 0;
        // The fixed widths add up to 810 pixels, which becomes the viewport width. Minimum widths
        // keep columns from shrinking below these values.
        for (int i = 0; i < 7; i++) {
            column = wt.getColumnModel().getColumn(i);
            column.setPreferredWidth(tabreit[i]);
            column.setMinWidth(tabreit[i]);
            maxbreit += tabreit[i];
        }
        // Height is the row height times the smaller of 10 and size plus 4, plus 5 pixels. With
        // row height 16 and size 3 that is 16 * 7 + 5 = 117.
        wt.setPreferredScrollableViewportSize(new Dimension(maxbreit, Math
                .min(wt.getRowHeight() * 10 + 5, wt.getRowHeight()
                * (warnmeldungen.size() + 4) + 5)));
        // With auto resize off the columns keep their widths and the scroll pane scrolls
        // horizontally instead.
        wt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        Button b = new Button();
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(new JScrollPane(wt));
        JPanel p1 = new JPanel();
        b.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ifr.dispose();
            }
        });
        b.neubutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final JInternalFrame ifr = new JInternalFrame(
                        "Neu Warnung", true, true, true, true);
                final JComboBox ausb = new JComboBox();
                // The combo box entries are added in the same order as nhv, so the selected combo
                // index is used directly as the nhv index.
                for (int i = 0; i < nhv.size(); i++) {
                    Object[] oh = nhv.elementAt(i);
                    ausb.addItem("Klasse " + oh[0] + " " + oh[1]
                            + " Tischreihe " + oh[2] + " " + oh[4]);
                }
                JPanel p0 = new JPanel();
                p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
                JPanel p = new JPanel();
                JLabel hl = new JLabel("Neue Warnung einfügen für:");
                p.add(hl);
                p.add(ausb);
                p0.add(p);
                Button b = new Button();
                JPanel bp = new JPanel();
                bp.add(b.okbutton);
                b.okbutton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        int sel = ausb.getSelectedIndex();
                        Object[] oh = nhv.elementAt(sel);
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = (Integer) oh[0];
                        wm.klassename = (String) oh[1];
                        // A manually added warning starts at round 0 with a placeholder text, to
                        // be set in the table afterwards.
                        wm.runde = 0;
                        wm.tischcolor = (Color) oh[3];
                        wm.tischfarbe = (String) oh[4];
                        wm.tischreihe = (Integer) oh[2];
                        wm.warnaktiv = 1;
                        wm.warntext = " Nach dieser Runde ?";
                        // As with the automatic warnings, aktKlasse 0 selects the qualification
                        // list for the current round.
                        if (aktKlasse == 0) {
                            warnmeldungenQuali.elementAt(aktDurchgang).add(
                                    wm);
                        } else {
                            warnmeldungen.elementAt(aktDurchgang).add(wm);
                        }
                        wtmod
                                .fireTableRowsInserted(warnmeldungen
                                        .elementAt(aktDurchgang).size() - 1,
                                        warnmeldungen
                                                .elementAt(aktDurchgang)
                                                .size() - 1);
                        ifr.dispose();
                        dirtyturnier = true;
                    }
                });
                b.cancelbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ifr.dispose();
                    }

                });
                bp.add(b.cancelbutton);
                p0.add(bp);
                ifr.setContentPane(p0);
                ifr.pack();
                // The dialog goes on layer 6 so it appears above the warning window on layer 5.
                desk.add(ifr, new Integer(6));
                ifr.setVisible(true);
            }

        });
        b.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selected table row is used directly as the index into the current round's
                // warning list.
                int sel = wt.getSelectedRow();
                if (sel >= 0) {
                    if (aktKlasse == 0)
                        warnmeldungenQuali.elementAt(aktDurchgang).remove(
                                sel);
                    else
                        warnmeldungen.elementAt(aktDurchgang).remove(sel);
                    wtmod.fireTableRowsDeleted(sel, sel);
                    dirtyturnier = true;
                }
            }
        });
        b.neubutton.setToolTipText("Neue Warnung einfügen");
        b.killbutton.setToolTipText("Selektierte Warnung löschen");
        p1.add(b.neubutton);
        p1.add(b.killbutton);
        p1.add(Box.createHorizontalStrut(20));
        p1.add(b.okbutton);
        p.add(p1);
        ifr.setContentPane(p);
        ifr.pack();
        desk.add(ifr, new Integer(5));
        ifr.setVisible(true);
    }

    
    /**
     * Trims every table in table row tr down to its first rd rounds. It also drops the board slip
     * entries that belonged to the removed rounds, both in the regular board sets and in the
     * additional level.
     */
    public boolean cutmovement(int tr, int rd) {
        // Alle Tische einer Tischreihe ab Runde rd kuerzen
        try {
            Vector helpvector = (Vector) aktpaardurchgang.tische
                    .elementAt(tr);
            if (helpvector.size() > 0) {
                for (int ti = 0; ti < helpvector.size(); ti++) {
                    Object dat[] = (Object[]) helpvector.elementAt(ti);
                    Tischdaten tischdat = (Tischdaten) dat[0];
                    Vector tisch = (Vector) dat[1];
                    System.out.println("Lösche Tischreihe " + tr + " Tisch "
                            + (ti + 1) + " ab Runde " + rd);
                    System.out.println(tischdat.tischfarbe);
                    System.out.println("Anzahl Runden " + tisch.size());
                    // Counts down from the last round to just past rd and always removes the
                    // current last element, so the first rd rounds stay, e.g. 8 rounds with rd 5
                    // removes indexes 7, 6 and 5.
                    for (int rdh = tisch.size(); rdh > rd; rdh--) {
                        Tischbelegung3 tb = (Tischbelegung3) tisch
                                .remove(rdh - 1);
                        System.out.println("Lösche " + tb.nord + " - "
                                + tb.ost);
                        // Nun die Boards entsprechend
                        for (int bdid = 0; bdid < tb.anzboards; bdid++) {
                            // Board number is the set index times boards per set plus the offset
                            // in the set, e.g. boardsatz 2 with anzboards 3 gives boards 6, 7 and
                            // 8.
                            int bdnr = tb.boardsatz * tb.anzboards + bdid;
                            Vector board = (Vector) aktpaardurchgang.boards
                                    .elementAt(bdnr);
                            board.elementAt(0);
                            // Index 0 of each board vector is skipped; only entries from index 1
                            // are treated as board slip records.
                            for (int j = 1; j < board.size(); j++) {
                                Boardzettelanschrift4 bd = (Boardzettelanschrift4) board
                                        .elementAt(j);
                                // A board entry matches the removed table in either orientation,
                                // and the absolute values are compared because the pair numbers in
                                // the table occupancy may carry a sign.
                                if (bd.nord == Math.abs(tb.nord)
                                        && bd.ost == Math.abs(tb.ost)) {
                                    board.remove(j);
                                    System.out.println("Lösche Board " + bdnr
                                            + " Anschrift " + bd.nord + " - "
                                            + bd.ost);
                                }
                                if (bd.nord == Math.abs(tb.ost)
                                        && bd.ost == Math.abs(tb.nord)) {
                                    board.remove(bd);
                                    System.out.println("Lösche Board " + bdnr
                                            + " Anschrift " + bd.nord + " - "
                                            + bd.ost);
                                }
                            }
                        }
                        // Nun die Boards entsprechend in der Zuatzebene
                        if (tb.zusatz > 0) {
                            // zusatz is one-based, with 0 meaning no additional board level, so
                            // the board vector index is zusatz minus 1.
                            Vector board = (Vector) aktpaardurchgang.boards
                                    .elementAt(tb.zusatz - 1);
                            board.elementAt(0);
                            for (int j = 1; j < board.size(); j++) {
                                Boardzettelanschrift4 bd = (Boardzettelanschrift4) board
                                        .elementAt(j);
                                if (bd.nord == Math.abs(tb.nord)
                                        && bd.ost == Math.abs(tb.ost)) {
                                    board.remove(j);
                                    System.out.println("Lösche Board "
                                            + tb.zusatz + " Anschrift "
                                            + bd.nord + " - " + bd.ost);
                                }
                                if (bd.nord == Math.abs(tb.ost)
                                        && bd.ost == Math.abs(tb.nord)) {
                                    board.remove(bd);
                                    System.out.println("Lösche Board "
                                            + tb.zusatz + " Anschrift "
                                            + bd.nord + " - " + bd.ost);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
    @Override
    public void getsdsstatus() {
        // The print status is queried only when a private tournament number is set and a score
        // database is configured.
        if (turniernrprivprt>0&&!privscoredatabase.isEmpty()) {
            // The client is created once, with the class and tournament current at that time, and
            // then reused on later calls.
            if (spsclient==null) {
                spsclient=new StorePrivatscores(this.aktklasse,this.aktKlasse,this.turnier,this.turniernrprivprt,this);
            }
            // A connection is set up only when the embedded Derby client is not in use.
            if (!derbyclient) {
                spsclient.setConnection();
            }
            String[] retob=spsclient.getstatus();
            // Field 0 is the status: 1 means printing is enabled, 0 means disabled, and any other
            // value means the class is not assigned. A non-numeric value makes parseInt throw.
            int retst=Integer.parseInt(retob[0]);
            // The print flag for the current class is true only for status 1.
            druckaktiv[this.aktKlasse]=(retst==1);
            if (retst == 1) {
                String anztext = "Ausdruck aktiviert";
                // Durchgang and session are shown only when above 0, and the session only when a
                // Durchgang is shown too.
                if (Integer.parseInt(retob[1])>0) {
                    anztext += " für Durchgang "+retob[1];
                    if (Integer.parseInt(retob[2])>0) {
                        anztext += " Session "+retob[2];
                    }
                }
                this.sdsdruckaktiv.setText(anztext);
                this.sdsdruckaktiv.setForeground(Color.green.darker());
            } else if (retst == 0) {
                this.sdsdruckaktiv.setText("Ausdruck deaktiviert");
                this.sdsdruckaktiv.setForeground(Color.red);
            } else {
                this.sdsdruckaktiv.setText("Klasse nicht zugeordnet");
                this.sdsdruckaktiv.setForeground(Color.red);
            }
        } else {
            // The text colour is not changed here, so it keeps whatever colour was set earlier.
            this.sdsdruckaktiv.setText("SPS nicht aktiv");
        }
    }

    public void speicherteilnehmerexcel() {
        String dateistr = bridgematecontrolfilename.substring(2);
        String datname = "export/" + dateistr + "_abrechnung.xls";
        int firstkl, lastkl;
        firstkl = turnier.minKlasse;
        lastkl = turnier.maxKlasse;
        // With a minimum class of 0, only class 0 is exported.
        if (firstkl == 0) {
            lastkl = 0;
        }
        try {
            // Defaults for F3 and F4. Formulas refer to those cells, so changes made in the sheet
            // carry through.
            int startgeld = 20;
            int wochenkarte = 190;

            WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));

            AdressListe adrlist = null;
            String namdat = turnier.datumstring;
            // Without a name file for the tournament date, adrlist stays null and all names come
            // from the pair lists.
            if ((new File("namen/" + namdat)).exists()) {
                adrlist = new AdressListe(mer, namdat, true, false);
            }
            // A name's position in this list becomes the last digit of the sort key. That position
            // sets the seat order within a table and is decoded back through ri.
            Vector<String> richtungen = new Vector<String>();
            richtungen.add("Nord/Süd");
            richtungen.add("N/S");
            richtungen.add("Ost/West");
            richtungen.add("O/W");
            richtungen.add("Nord");
            richtungen.add("N");
            richtungen.add("Ost");
            richtungen.add("O");
            richtungen.add("Süd");
            richtungen.add("S");
            richtungen.add("West");
            richtungen.add("W");
            WritableCellFormat wcfein = new WritableCellFormat();
            wcfein.setBackground(Colour.LIGHT_GREEN);
            for (int klnr = firstkl; klnr <= lastkl; klnr++) {
                // klasse is indexed from minKlasse, not from 0.
                KlasseNeu3 klasseh = klasse.elementAt(klnr - turnier.minKlasse);
                PaarDurchgangNeu6 durch = (PaarDurchgangNeu6) klasseh.paardurchgang.elementAt(aktDurchgang);
                // Only classes with movestat set get a sheet.
                if (durch.movestat) {
                    WritableSheet sheet = workbook.createSheet("Klasse " + klasseh.bezeichnung, klnr);
                    Vector v = (Vector) durch.laufkarten.firstElement();
                    int i, j, hnr, l;
                    j = 0;
                    l = 0;
                    hnr = 0;
                    // Finds the lowest real pair number, scanning entries from the front across
                    // all laufkarten vectors. Zero and negative numbers are skipped.
                    do {
                        if (j < v.size()) {
                            Vector vv = (Vector) v.elementAt(j);
                            hnr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            System.out.println("Teste Eintrag:" + j + " -> " + hnr);
                            j++;
                        } else {
                            hnr = 0;
                            j = v.size();
                        }
                        if (j >= v.size() && hnr == 0) {
                            l++;
                            if (l < durch.laufkarten.size()) {
                                v = (Vector) durch.laufkarten.elementAt(l);
                                j = 0;
                            }
                        }
                    } while (hnr <= 0 && (j < v.size() || v.isEmpty()) && l < durch.laufkarten.size());

                    int von = hnr;
                    l = durch.laufkarten.size() - 1;
                    v = (Vector) durch.laufkarten.elementAt(l);
                    j = v.size() - 1;
                    hnr = 0;
                    // Same idea from the back, which gives the highest pair number. Only entries
                    // between von and bis are exported.
                    do {
                        if (j > 0) {
                            Vector vv = (Vector) v.elementAt(j);
                            hnr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            j--;
                        } else {
                            l--;
                            j = 0;
                            if (l > 0) {
                                v = (Vector) durch.laufkarten.elementAt(l);
                                j = v.size() - 1;
                            }
                        }
                    } while (hnr <= 0 && j >= 0 && l >= 0);
                    int bis = hnr;

                    Vector tischnra = new Vector();
                    Vector<Integer> tischnrb = new Vector();
                    Vector<String> tischfarben = new Vector<String>();
                    // Seeds the colour list in the order of the tables, so colour indexes follow
                    // table order. Colours that appear only on route cards are appended later at
                    // line 135.
                    for (i = 0; i < durch.tische.size(); i++) {
                        Vector helpvector = (Vector) durch.tische.elementAt(i);
                        Object[] dat = (Object[]) helpvector.elementAt(0);
                        Tischdaten tischdat = (Tischdaten) dat[0];
                        tischfarben.add(tischdat.tischfarbe);
                    }
                    for (i = 0; i < durch.laufkarten.size(); i++) {
                        v = (Vector) durch.laufkarten.elementAt(i);
                        for (int j2 = 0; j2 < v.size(); j2++) {
                            Vector vv = (Vector) v.elementAt(j2);
                            int nr = ((Integer) (((Object[]) vv.elementAt(0))[0])).intValue();
                            // kein dummy
                            if (nr >= von && nr <= bis) {
                                // Under movesystem 2 an entry is listed [5] / 10 times, so 25
                                // gives 2 rows. Otherwise it is listed once.
                                int maxs = 1;
                                if (durch.movesystem == 2) {
                                    maxs = ((Integer) (((Object[]) vv.elementAt(0))[5])).intValue() / 10;
                                }
                                for (int anzs = 0; anzs < maxs; anzs++) {
                                    Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(1);
                                    int sortnr = tischfarben.indexOf(lk.tischfarbe);
                                    if (sortnr < 0) {
                                        sortnr = tischfarben.size();
                                        tischfarben.add(lk.tischfarbe);
                                    }
                                    // Sort key is (colour index * 100 + table number) * 10 +
                                    // direction index, so rows sort by table colour, then table,
                                    // then seat. For example, colour index 1, table 7 and "O/W"
                                    // (index 3) give (100 + 7) * 10 + 3 = 1073. Table numbers must
                                    // stay below 100 or they spill into the colour digits.
                                    sortnr *= 100;
                                    sortnr += Math.abs(lk.tischnr);
                                    sortnr *= 10;
                                    if (richtungen.contains(lk.richtung)) {
                                        sortnr += richtungen.indexOf(lk.richtung);
                                    }
                                    int hi;
                                    int[] ob = new int[2];
                                    ob[0] = nr;
                                    ob[1] = sortnr;
                                    // Insertion sort on the key. The scan stops at the first entry
                                    // whose key is not smaller and inserts in front of it. If
                                    // every key is smaller, the entry is appended at the end.
                                    // tischnra and tischnrb get the same index so they stay
                                    // parallel.
                                    if (!tischnra.isEmpty()) {
                                        hi = 0;
                                        int[] test = (int[]) tischnra.elementAt(hi);
                                        do {
                                            test = (int[]) tischnra.elementAt(hi);
                                            hi++;
                                        } while (test[1] < sortnr && hi < tischnra.size());
                                        if (test[1] < sortnr) {
                                            tischnra.insertElementAt(ob, hi);
                                            tischnrb.insertElementAt(new Integer(nr), hi);
                                        } else {
                                            tischnra.insertElementAt(ob, hi - 1);
                                            tischnrb.insertElementAt(new Integer(nr), hi - 1);
                                        }

                                    } else {
                                        tischnra.add(ob);
                                        tischnrb.add(new Integer(nr));

                                    }
                                }
                            }
                        }
                    }
                    // Rows 0 to 3 form the header. The start fee lands in F3 and the weekly card
                    // price in F4. Every formula added in the second pass refers to F3 and F4, so
                    // those two cells must keep their place.
                    Label label = new Label(0, 0, "" + turnier.veranstalter);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 0, 4, 0);
                    label = new Label(5, 0, "" + turnier.ort);
                    sheet.addCell(label);
                    sheet.mergeCells(5, 0, 7, 0);
                    label = new Label(0, 1, turnier.name);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 1, 4, 1);
                    label = new Label(5, 1, "" + datumstring);
                    sheet.addCell(label);
                    sheet.mergeCells(5, 1, 7, 1);
                    label = new Label(0, 2, "Startgeld");
                    sheet.addCell(label);
                    sheet.mergeCells(0, 2, 4, 2);
                    jxl.write.Number nlabel = new jxl.write.Number(5, 2, startgeld, wcfein);
                    sheet.addCell(nlabel);
                    sheet.mergeCells(5, 2, 7, 2);
                    label = new Label(0, 3, "Wochenkarte");
                    sheet.addCell(label);
                    sheet.mergeCells(0, 3, 4, 3);
                    nlabel = new jxl.write.Number(5, 3, wochenkarte, wcfein);
                    sheet.addCell(nlabel);
                    sheet.mergeCells(5, 3, 7, 3);
                    label = new Label(0, 5, "");
                    sheet.addCell(label);
                    WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
                    WritableCellFormat wcf = new WritableCellFormat(arial10ptFontBold);
                    wcf.setAlignment(Alignment.CENTRE);
                    label = new Label(9, 5, "Startgelder", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(9, 5, 12, 5);
                    label = new Label(0, 6, "Tisch", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(0, 6, 2, 6);
                    label = new Label(3, 6, "Start-Nr", wcf);
                    sheet.addCell(label);
                    label = new Label(4, 6, "DBV-Nr", wcf);
                    sheet.addCell(label);
                    label = new Label(5, 6, "Name", wcf);
                    sheet.addCell(label);
                    label = new Label(6, 6, "Vorname", wcf);
                    sheet.addCell(label);
                    label = new Label(7, 6, "Junior", wcf);
                    sheet.addCell(label);
                    label = new Label(8, 6, "Wochenkarte", wcf);
                    sheet.addCell(label);
                    label = new Label(9, 6, "Soll", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(9, 6, 10, 6);
                    label = new Label(11, 6, "Ist", wcf);
                    sheet.addCell(label);
                    sheet.mergeCells(11, 6, 12, 6);
                    label = new Label(13, 6, "Wochenkarte Neu", wcf);
                    sheet.addCell(label);
                    // Player rows start at index 7 (spreadsheet row 8). The SUM ranges starting at
                    // 8 and the second pass starting at r = 7 depend on this.
                    int zeile = 7;
                    WritableCellFormat wcf2n = new WritableCellFormat();
                    wcf2n.setBorder(Border.TOP, BorderLineStyle.THIN);
                    WritableCellFormat wcf2nein = new WritableCellFormat();
                    wcf2nein.setBorder(Border.TOP, BorderLineStyle.THIN);
                    wcf2nein.setBackground(Colour.LIGHT_GREEN);
                    // -1 makes the first row count as a new table. The first row of each table
                    // gets the thin top border.
                    int tischnralt = -1;
                    // 1-based row number of the first player row. It is the start of the first
                    // subtotal range.
                    int zeilelast = 8;
                    for (i = 0; i < tischnra.size(); i++) {
                        int[] ob;
                        ob = (int[]) tischnra.elementAt(i);
                        int pnr = tischnrb.elementAt(i).intValue();
                        // Decodes the sort key built above. For 1073 this gives tnr = (1073 %
                        // 1000) / 10 = 7, tr = 1 and ri = 3.
                        int tnr = (ob[1] % 1000) / 10;
                        int tr = ob[1] / 1000;
                        int ri = ob[1] % 10;
                        // Pair number is list * 100 + index. For example, 312 selects
                        // namen[3][12].
                        NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasseh.namen.elementAt(pnr / 100))
                                .elementAt(pnr % 100);
                        // One row per player of the pair.
                        for (int ii = 0; ii < pl.anzspieler; ii++) {
                            if (tischnralt != tnr) {
                                nlabel = new jxl.write.Number(0, zeile, tnr, wcf2n);
                                sheet.addCell(nlabel);
                                label = new Label(1, zeile, tischfarben.elementAt(tr), wcf2n);
                                sheet.addCell(label);
                                label = new Label(2, zeile, richtungen.elementAt(ri), wcf2n);
                                sheet.addCell(label);
                                nlabel = new jxl.write.Number(3, zeile, pnr, wcf2n);
                                sheet.addCell(nlabel);

                            } else {
                                nlabel = new jxl.write.Number(0, zeile, tnr);
                                sheet.addCell(nlabel);
                                label = new Label(1, zeile, tischfarben.elementAt(tr));
                                sheet.addCell(label);
                                label = new Label(2, zeile, richtungen.elementAt(ri));
                                sheet.addCell(label);
                                nlabel = new jxl.write.Number(3, zeile, pnr);
                                sheet.addCell(nlabel);

                            }

                            // An empty or unparsable DBV number stays 0. Only numbers from 1 to
                            // 99500 fill columns E to N; other rows get only table and pair
                            // number.
                            int dbvnrint = 0;
                            try {
                                if (pl.dbvnr[ii].length() > 0) {
                                    dbvnrint = Integer.parseInt(pl.dbvnr[ii]);
                                }
                            } catch (Exception ex) {
                                System.out.println("ParseException" + ex.getMessage());
                            }
                            if (dbvnrint <= 99500 && dbvnrint > 0) {
                                if (tischnralt != tnr) {
                                    label = new Label(4, zeile, pl.dbvnr[ii], wcf2n);
                                } else {
                                    label = new Label(4, zeile, pl.dbvnr[ii]);
                                }
                                sheet.addCell(label);

                                // Uses the address list only when the DBV number is found in it.
                                // Otherwise the name comes from the pair list, spread over the
                                // Name and Vorname columns, with "?" as the weekly card mark.
                                if (pl.dbvnr[ii].length() > 0 && adrlist != null
                                        && adrlist.mnummer.indexOf(pl.dbvnr[ii]) >= 0) {
                                    Adressenneu2 adr = (Adressenneu2) adrlist.namen
                                            .elementAt(adrlist.mnummer.indexOf(pl.dbvnr[ii]));
                                    if (tischnralt != tnr) {
                                        label = new Label(5, zeile, adr.name, wcf2n);
                                    } else {
                                        label = new Label(5, zeile, adr.name);
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        label = new Label(7, zeile, "", wcf2n);
                                        sheet.addCell(label);
                                        label = new Label(6, zeile, adr.vorname, wcf2n);
                                    } else {
                                        label = new Label(6, zeile, adr.vorname);
                                    }
                                    sheet.addCell(label);
                                    // flag1 marks a player with a weekly card, so Soll is 0.
                                    if (adr.flag1) {
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(8, zeile, 1, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(8, zeile, 1);
                                        }
                                        sheet.addCell(nlabel);
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(9, zeile, 0, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(9, zeile, 0);
                                        }
                                        sheet.addCell(nlabel);
                                    } else {
                                        if (tischnralt != tnr) {
                                            label = new Label(8, zeile, "", wcf2n);
                                            sheet.addCell(label);
                                        } else {
                                            label = new Label(8, zeile, "");
                                            sheet.addCell(label);
                                        }
                                        if (tischnralt != tnr) {
                                            nlabel = new jxl.write.Number(9, zeile, startgeld, wcf2n);
                                        } else {
                                            nlabel = new jxl.write.Number(9, zeile, startgeld);
                                        }
                                        sheet.addCell(nlabel);
                                    }
                                } else {
                                    if (tischnralt != tnr) {
                                        label = new Label(5, zeile, pl.spielername[ii], wcf2n);
                                    } else {
                                        label = new Label(5, zeile, pl.spielername[ii]);
                                    }
                                    sheet.addCell(label);
                                    sheet.mergeCells(5, zeile, 6, zeile);
                                    if (tischnralt != tnr) {
                                        label = new Label(7, zeile, "", wcf2n);
                                    } else {
                                        label = new Label(8, zeile, "");
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        label = new Label(8, zeile, "?", wcf2nein);
                                    } else {
                                        label = new Label(8, zeile, "?", wcfein);
                                    }
                                    sheet.addCell(label);
                                    if (tischnralt != tnr) {
                                        nlabel = new jxl.write.Number(9, zeile, startgeld, wcf2n);
                                    } else {
                                        nlabel = new jxl.write.Number(9, zeile, startgeld);
                                    }
                                    sheet.addCell(nlabel);
                                }
                                // Column L (Ist) is shaded green as the input cell for the amount
                                // paid.
                                if (tischnralt != tnr) {
                                    label = new Label(11, zeile, "", wcf2nein);
                                    sheet.addCell(label);
                                    label = new Label(12, zeile, "", wcf2n);
                                    sheet.addCell(label);
                                    label = new Label(13, zeile, "", wcf2n);
                                    sheet.addCell(label);
                                } else {
                                    label = new Label(11, zeile, "", wcfein);
                                    sheet.addCell(label);
                                    label = new Label(12, zeile, "");
                                    sheet.addCell(label);
                                    label = new Label(13, zeile, "");
                                    sheet.addCell(label);
                                }
                            }
                            if (tischnralt != tnr && zeile == 7) {
                                label = new Label(10, zeile, "", wcf2n);
                                sheet.addCell(label);
                            }
                            // On the first row of a new table, writes the subtotal text into the
                            // last row of the previous table. zeile is 0-based, so as a
                            // spreadsheet row number it already names that previous row. For
                            // example, player rows 8 to 11 give "SUM(J8:J11)" in K11, and
                            // zeilelast becomes 12.
                            if (tischnralt != tnr && zeile > 7) {
                                // Written as plain text here; the second pass turns these cells
                                // into real formulas.
                                label = new Label(10, zeile - 1, "SUM(J" + zeilelast + ":J" + zeile + ")");
                                sheet.addCell(label);
                                label = new Label(12, zeile - 1, "SUM(L" + zeilelast + ":L" + zeile + ")");
                                sheet.addCell(label);
                                zeilelast = zeile + 1;
                                label = new Label(10, zeile, "", wcf2n);
                                sheet.addCell(label);
                            }
                            tischnralt = tnr;
                            zeile++;
                        }
                    }
                    // Subtotal for the last table, which no later table change closes.
                    label = new Label(10, zeile - 1, "SUM(J" + zeilelast + ":J" + zeile + ")");
                    sheet.addCell(label);
                    label = new Label(12, zeile - 1, "SUM(L" + zeilelast + ":L" + zeile + ")");
                    sheet.addCell(label);
                    // Closing border row across all 14 columns.
                    for (i = 0; i < 14; i++) {
                        label = new Label(i, zeile, "", wcf2n);
                        sheet.addCell(label);
                    }

                }
            }
            // A write failure is only printed; the second pass still tries to open the file.
            workbook.write();
            workbook.close();
        } catch (IOException | WriteException exex) {
            exex.printStackTrace();
        }
        // Reopen the written file to turn the sum texts into real formulas
        try {
            HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(new File(datname)));
            // One sheet was written per class with a movement, in class order (class 0 too).
            for (int sh = 0; sh < wb.getNumberOfSheets(); sh++) {
                HSSFSheet sheet = wb.getSheetAt(sh);
                int rows = sheet.getPhysicalNumberOfRows();
                System.out.println("LAST NUM " + sheet.getLastRowNum());
                System.out.println("ROWS " + rows);
                HSSFRow row = sheet.getRow(2);
                HSSFCell cell = row.getCell(5);
                int lastrow = 0;
                for (int r = 7; r < rows; r++) {
                    row = sheet.getRow(r);
                    cell = row.getCell(10);
                    if (cell != null) {
                        String hstr = cell.getStringCellValue();
                        System.out.println(hstr);
                        if (hstr.indexOf("SUM") >= 0) {
                            // hstr was read before this, because the text is overwritten by the 0
                            // before the formula is set.
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula(hstr);
                        }
                    }
                    cell = row.getCell(12);
                    if (cell != null) {
                        String hstr = cell.getStringCellValue();
                        System.out.println(hstr);
                        if (hstr.indexOf("SUM") >= 0) {
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula(hstr);
                        }
                    }
                    cell = row.getCell(0);
                    // Only player rows carry a number in column A. The header and bottom border
                    // rows do not, so lastrow ends as the 1-based number of the last player row.
                    if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                        lastrow = r + 1;
                        cell = row.getCell(9);
                        if (cell != null) {
                            cell.setCellValue(0d);
                            cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                            cell.setCellFormula("IF(OR(I" + (r + 1) + "=\"?\",I" + (r + 1) + "=\"\"),F3,F3-(I" + (r + 1)
                                    + "*F3))");
                        }
                    }
                    cell = row.getCell(13);
                    if (cell != null) {
                        cell.setCellValue(0d);
                        cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                        // Marks 1 in column N when the paid amount equals the weekly card price in
                        // F4.
                        cell.setCellFormula("IF(L" + (r + 1) + "=F4,1,\"\")");
                    }
                }
                for (int i = 1; i < 9; i++) {
                    sheet.autoSizeColumn(i);
                }
                sheet.autoSizeColumn(13);
                // The totals go two rows below the last player row. The bottom border row sits
                // between them.
                row = sheet.createRow(lastrow + 2);
                cell = row.createCell(6);
                cell.setCellValue("SUMME:");
                cell = row.createCell(8);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(I8:I" + (lastrow) + ")");
                cell = row.createCell(9);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(J8:J" + (lastrow) + ")");
                cell = row.createCell(11);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(L8:L" + (lastrow) + ")");
                cell = row.createCell(13);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                cell.setCellFormula("SUM(N8:N" + (lastrow) + ")");
                row = sheet.createRow(lastrow + 3);
                cell = row.createCell(6);
                cell.setCellValue("SUMME incl WK Neu");
                cell = row.createCell(9);
                cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
                // Refers to the SUMME row itself (row lastrow + 3). The total is the sum of Soll
                // plus each new weekly card times (F4 - F3). With 20 and 190 that adds 170 per
                // card.
                cell.setCellFormula("SUM(J" + (lastrow + 3) + ",N" + (lastrow + 3) + "*(F4-F3))");

            }
            // Overwrites the file written by the first pass.
            FileOutputStream stream = new FileOutputStream(new File(datname));
            wb.write(stream);
            wb.close();
            stream.close();
        } catch (Exception exex) {
            exex.printStackTrace();
        }
    }

    /**
     * Fills druckaktiv for every class from minKlasse to maxKlasse, indexed by the class number
     * itself. The array must therefore be longer than maxKlasse.
     */
    public void getallsdsstatus() {
        // The client is created once and reused on later calls.
        if (spsclient == null) {
            spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier, turniernrprivprt, this);
        }
        // A connection is set up only when derbyclient is false.
        if (!derbyclient) {
            spsclient.setConnection();
        }
        for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
            String[] retob = spsclient.getstatus(i);
            // A status text that is not a number throws here and leaves the remaining classes
            // unchanged.
            int retst = Integer.parseInt(retob[0]);
            druckaktiv[i] = retst == 1;
        }

    }
}
