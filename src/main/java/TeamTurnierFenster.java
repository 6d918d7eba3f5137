import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.Timer;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.Color;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;
import java.awt.event.InputEvent;
import java.awt.Container;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import java.awt.Insets;
import javax.swing.SwingConstants;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import javax.swing.WindowConstants;
import java.beans.PropertyChangeEvent;
import javax.swing.JButton;
import java.io.InputStream;
import java.util.Properties;
import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.swing.SwingWorker;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;
import java.io.ObjectOutputStream;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import java.util.Random;
import java.util.Arrays;
import jxl.Cell;
import jxl.Sheet;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import javax.swing.Box;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Suppresses the compiler's serialization warnings, since no serialVersionUID is declared here.
 *
 * Team tournament window. It adds a Bridgemate menu and a tournament menu on top of the shared
 * TurnierFenster behaviour.
 *
 * Window for a team tournament. buildEingabenMenu assembles the "Eingaben" menu and wires each
 * item to the current class (aktklasse) and Durchgang (aktteamdurchgang / aktpaardurchgang).
 *
 * Team-tournament window. Printing of the circular runs through this window itself as the
 * Printable, so the print fields below are part of its state.
 *
 * Internal frame for team tournaments. The part shown here builds the Import/Export menu and its
 * actions.
 *
 * Frame for team events: scores Patton, VP, matchpoint and cross-IMP results and then refreshes
 * the text, buttons and menus of the window.
 *
 * Team-tournament window. getcp turns the final standings or match results of the current class
 * into club points per player (cp) and per team (cpteam); the rule set is chosen in a modal
 * dialog.
 *
 * Team-tournament window: computes club points by final placing and opens the result, score and
 * match frames on the desktop.
 *
 * Builds the team-tournament window (pairings, standings, reports); this part
 * anchors pairings to the saved match list and exports the participant roster.
 *
 * Team-tournament window. It adds a dialog for round warnings, a lookup of the print status of
 * stored private scores, and the export of a single table row to a file.
 */
@SuppressWarnings("serial")
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable 
{
	Vector<TeamListeNeu3> teams;
	String testnam;
	int anznamenneu[];
	
	private Task task;
	JProgressBar pbar;
	JLabel anzeige;
	int firstkl,lastkl;

	JMenuBar menuBar;
	
	int aktTischreihe = 1;
	int sandkpkt=150; // längster Sandkpkt, für gefüllte Sandkpkt <= hoch schieben
	
	JCheckBox termin[];
	JTextField datum[];			
	JTextField turtext[];			
	JCheckBox rundja;
	JTextField rundnr;
	int anztermine = 5;
	int kodierung=0; // fuer lk LKV41 = 1
	int namueber=0; // teamnamen ankreuzen Namen übergeben = 1

	JMenuItem straftt;
	JMenuItem ergbut0tt,ergbut1tt,ergbut2tt,ergbut3tt,ergbut4tt,ergbut5tt;
	// Hauptmenü
	JMenu butergebnismenu, ergebnismenu;
	JMenuItem durchergtt,zwischenergtt,schweizergtt,gegnertt,paarett,endergtt,txtergtt,enderg2tt,enderg3tt;
	JMenu allerg;
	JMenuItem rundergtt,runderg2tt,htmlergtt,brueckenschlagtt,boardstt,privattt,privat2tt,lktt,
	          tureintt,tischbelegungtt,kampfeinteilungtt,cpaustt,ergtt,erg2tt,serieaustt,seriett;
	JMenuItem movementtt,boardshifttt,imptt,imptt2,butlertt,butlertt2,butlertt3,butlertt4,crossimptt,crossimptt2,crossimptt3,
	          mptt,cptt,cpuebertt,cpueberneutt,cpueber2tt,cpueber3tt,sptt;
	JMenu qualitt;
	JMenuItem carrytt,maufabtt,aufabtt,splitttt,pbnmenu;
	JMenuItem boards2tt,boards3tt,boards4tt;			  
	JMenu bridgematemenu;
	JMenuItem bridgematemenuitem1,bridgematemenuitem1a,bridgematemenuitem2,bridgematemenuitem3,bridgematemenuitem4,bridgematemenuitem5,
	          bridgematemenuitem6,bridgematemenuitem7,bridgematemenuitem8,bridgematemenuitem9,bridgematemenuitem10,bridgematemenuitem11,
	          bridgematemenuitem12,bridgematemenuitem13,bridgematemenuitem14,bridgematemenuitem15,vugraphitem3,vugraphitem4,vugraphitem5;
	JMenuItem cpexport,cpexport2;
	JMenuItem datenbankmenueItem4, datenbankmenueItem4a;
	JCheckBoxMenuItem datenbankmenueItem21a,datenbankmenueItem21b,datenbankmenueItem21c,datenbankmenueItem21d;

	JMenu handgeneratormenutt; // Handgenerator

	JMenuItem[] handgeneratortt;
	JMenuItem[] handgenerator2tt;
	JMenuItem[] handgenerator3tt;
	JMenu sonstigesmenu;
	JRadioButtonMenuItem darstellung[];

	Font f2aa,f,f3aa,f4,f7,f8,f15,f11,f12,f13,f14;
	
	/**
	 * This is a raw Vector, as are nameneinframe, moveeingabeframe, cpkt and transstartv, so
	 * elements come back as Object and need a cast. Nothing checks element types at compile time.
	 */
	Vector kampfeinframe; // Vector für Kampfeinteilungsframes
	File file; // Anzeigen etc
	int maxt; // fuer dartwertframe
	int ret; // dialog ret
	Vector nameneinframe; // vector für namenseingaben ein paar Seiten
	Vector moveeingabeframe; // bei cpeingabe

	Vector cpkt; // context panel
	int maxseiten;
	int stat2; // anzahl bretter wenn nicht in meldung eingegeben
	

	/**
	 * Built together with each window, so a TeamListeNeu3 instance exists before any team data is
	 * read.
	 */
	TeamListeNeu3 namendummy = new TeamListeNeu3(); // fuer TeamZettel wenn CONTEXT
	Vector transstartv = new Vector(); // folder desktop verarbeiten

	int starty; // quadrattische fenster!

	int statmod=1; // tzfenster fuer 2 seiten formulare

	boolean rechnemodus; // für rechnen 0 im errechneten turnierfenster
	
	boolean liga;

	String username = "";
	String password = "";
	int printfirst;

	Rectangle rec;

	JMenuItem ergmeld;
	/**
	 * A Swing Timer fires its actions on the event dispatch thread, so its handlers may update the
	 * window's components directly.
	 */
	Timer waittimer;
	int[][] stichdif;
	JMenu handgeneratormod; // Sandk,Bilanz
	JRadioButtonMenuItem handgeneratormod1tt,handgeneratormod2tt;
    
    TeamTurnierFenster(Merlin parent,String dateiname) {
		super(parent, dateiname);
    	
    	dirtyturnier = false;
    	scoredirty = false;
    	rechnemodus = true;
    	liga = false;
    	bmm = true;
		stat = ladeturnier(dateiname);
		// ab hier Fenster
		if ((turnier != null) && (stat>=0)){
			if (stat>0) {
				JOptionPane.showMessageDialog(parent.desktop,
				"Es ist ein Lesefehler aufgetreten, \n"+
				"Es konnte nur die Klasse(n) "+turnier.minKlasse+" bis "+stat+
				" eingelesen werden",
				"Merlin - Warnung",
				JOptionPane.ERROR_MESSAGE);
				stat = 0;
			}
			
			String hst = new File(dateiname).getName();
			hst = hst.replace('.','_');
			bridgematecontrolfilename = hst;
			if (turnier.art.equals("Patton")) rechnemodus = false;
			lf = System.getProperty("line.separator");
    		f2aa = new Font("Arial", Font.PLAIN, 14);
    		f = new Font("Arial", Font.BOLD, 14);
    		f3aa = new Font("Arial", Font.BOLD, 12);
    		f4 = new Font("Arial", Font.PLAIN, 12);
    		f7 = new Font("Arial", Font.ITALIC, 10);
    		f8 = new Font("Arial", Font.PLAIN, 12);
			f11 = new Font(mer.fname[11],mer.fstil[11],mer.fgros[11]);
			f12 = new Font(mer.fname[12],mer.fstil[12],mer.fgros[12]);
			f13 = new Font(mer.fname[13],mer.fstil[13],mer.fgros[13]);
			f14 = new Font(mer.fname[14],mer.fstil[14],mer.fgros[14]);
			f15 = new Font(mer.fname[15],mer.fstil[15],mer.fgros[15]);
    		SimpleDateFormat formatter = new SimpleDateFormat ("d. MMMM yyyy");
    		SimpleDateFormat formattag = new SimpleDateFormat ("d");
    		SimpleDateFormat formatmonat = new SimpleDateFormat("MMMM");
    		formatjahr = new SimpleDateFormat ("yyyy");
    		datumstring = formatter.format(turnier.datum);
			if (turnier.tage>1) {
				Date bistag = null;
				GregorianCalendar calend = new GregorianCalendar();
				calend.setTime(turnier.datum);
				String lastday = ""+(calend.get(Calendar.DAY_OF_MONTH)+turnier.tage-1)+". "+
						formatmonat.format(turnier.datum)+" "+
						formatjahr.format(turnier.datum);
				try {
					bistag = formatter.parse(lastday);
				} catch (ParseException e1) {}
				
				GregorianCalendar calend2 = new GregorianCalendar();
				calend2.setTime(bistag);
				if (calend.get(Calendar.MONTH)==calend2.get(Calendar.MONTH))
					datumstring = formattag.format(turnier.datum)+". bis "+formatter.format(bistag);
				else if (calend.get(Calendar.YEAR)==calend2.get(Calendar.YEAR))
					datumstring = formattag.format(turnier.datum)+". "+formatmonat.format(turnier.datum)+" bis "+formatter.format(bistag);
				else datumstring = datumstring + " bis "+formatter.format(bistag);
			}
			if (turnier.art.equals("Liga")) {
				datumstring = formatjahr.format(turnier.datum);
				liga = true;
			}
			setFrameIcon (new ImageIcon("images/team.gif"));
			if (liga) setTitle(turnier.name);
			else setTitle(turnier.name + " vom "+datumstring);
			
			titelgrund = getTitle();
			aktKlasse = turnier.minKlasse;
			System.out.println("Anz klasse: "+klasse.size());
			System.out.println("Aktklasse: "+aktKlasse);
			System.out.println(" minKlasse: "+turnier.minKlasse);
			
			druckaktiv = new boolean[turnier.maxKlasse+1];
			for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++){	// ###################### Drucken
				druckaktiv[i] = false;
				KlasseNeu3 kh =(KlasseNeu3)((Klasse)klasse.elementAt(i-turnier.minKlasse));
				if (kh.namen.size()>0) {
					for (int j=0; j<((Vector)kh.namen.elementAt(0)).size(); j++) {
						Vector vh = (Vector)((Vector)kh.namen.elementAt(0)).elementAt(j);
						for (int k=0; k<vh.size(); k++) {
							if (vh.elementAt(k).getClass().getName().equals("TeamListeNeu2")) {
								TeamListeNeu2 tl=(TeamListeNeu2)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("TeamListeNeu")) {
								TeamListeNeu tl=(TeamListeNeu)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("TeamListe")) {
								TeamListe tl=(TeamListe)vh.elementAt(k);
								vh.setElementAt(new TeamListeNeu3(tl),k);
							}
						}
					}
				}
				if (kh.namen.size()>1) {
					for (int j=0; j<((Vector)kh.namen.elementAt(1)).size(); j++) {
						Vector vh = (Vector)((Vector)kh.namen.elementAt(1)).elementAt(j);
						for (int k=0; k<vh.size(); k++) {
							if (vh.elementAt(k).getClass().getName().equals("NameListeNeu")) {
								NameListeNeu nl=(NameListeNeu)vh.elementAt(k);
								vh.setElementAt(new NameListeNeu2(2).konvertNamen(nl),k);
							}
							if (vh.elementAt(k).getClass().getName().equals("NameListe")) {
								NameListe nl=(NameListe)vh.elementAt(k);
								vh.setElementAt(new NameListeNeu2(2).konvertNamen(new NameListeNeu(2).konvertNamen(nl)),k);
							}
						}
					}
				}
				if ((dateiversion<46)&&(kh.namen.size()>0)) {
					Vector teamnamen = (Vector)(kh.namen.elementAt(0));
					for (int itn=0; itn<teamnamen.size(); itn++) {
						Vector h = (Vector)(teamnamen.elementAt(itn));
						for (int j=0; j<h.size(); j++){
							TeamListeNeu tl =(TeamListeNeu)(h.elementAt(j));
							for (int dg=0; dg<tl.platz.size();dg++) {
								Object[] obj2 = (Object[])tl.platz.elementAt(dg);
								obj2[6] = new Integer(10*((Integer)obj2[6]).intValue());
								obj2[7] = new Integer(10*((Integer)obj2[7]).intValue());
								obj2[8] = new Integer(10*((Integer)obj2[8]).intValue());
							}
						}
					}
					dirty[i]=true;
				}
				int firstchange = kh.durchgaenge; 
				int lastchange = 0;
				boolean change = false;
				System.out.println("Anz Durch: "+kh.durchgaenge);
				for (int j=0; j<=kh.durchgaenge; j++) {
					System.out.println("TD: "+kh.teamdurchgang.elementAt(j).getClass().getName());
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu"))
						kh.teamdurchgang.setElementAt(
							new TeamDurchgangNeu6((TeamDurchgangNeu)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu2"))
						kh.teamdurchgang.setElementAt(
							new TeamDurchgangNeu6((TeamDurchgangNeu2)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu3"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu3)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu4"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu4)kh.teamdurchgang.elementAt(j)),j);
					if (kh.teamdurchgang.elementAt(j).getClass().getName().equals("TeamDurchgangNeu5"))
						kh.teamdurchgang.setElementAt(
								new TeamDurchgangNeu6((TeamDurchgangNeu5)kh.teamdurchgang.elementAt(j)),j);
					
					if (kh.paardurchgang!=null&&kh.paardurchgang.size()>j&& kh.paardurchgang.elementAt(j)!=null){	
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu2"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu2)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu3"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu3)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
						if (kh.paardurchgang.elementAt(j).getClass().getName().equals("PaarDurchgangNeu4"))
						{
							PaarDurchgangNeu5 pdgn = new PaarDurchgangNeu5((PaarDurchgangNeu4)kh.paardurchgang.elementAt(j));
							kh.paardurchgang.setElementAt(pdgn,j);
						}
					}
					
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6)kh.teamdurchgang.elementAt(j);
					if (!td.scoreeinstat) td.shownamenlive=false;
					else td.shownamenlive=true;
					for (int k=0; k<td.kaempfe.size(); k++) { // Kampf -> KampfNeu9
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu5") ||
						   td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu6") ||
						   td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu7")) {
							firstchange = Math.min(firstchange,j);
							lastchange = Math.max(lastchange,j);
							if (td.listestat) { //Berichtigung
								// Test Paardurchgang != null
								if (((PaarDurchgangNeu5)kh.paardurchgang.elementAt(j)) != null) {
									td.listestat = false;
									change = true;
								}
							}
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("Kampf")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((Kampf)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu2")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu2)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu3")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu3)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu4")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu4)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}						
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu5")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu5)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu6")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu6)td.kaempfe.elementAt(k));
							// Move dazukonvertieren
							if (j>0){
								TeamMovegrunddatenNeu md = (TeamMovegrunddatenNeu)(td.movements.elementAt(0));
								ka.anzbdsegment = md.boards;
								ka.anzsegmente = ka.anzboards/md.boards;
								if (ka.anzsegmente>td.anzsegmente) ka.anzsegmente = td.anzsegmente;
							}
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu7")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu7)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu8")) {
							KampfNeu9 ka = new KampfNeu9();
							ka.convert((KampfNeu8)td.kaempfe.elementAt(k));
							td.kaempfe.setElementAt(ka,k);
						}
						if(td.kaempfe.elementAt(k).getClass().getName().equals("KampfNeu9")) {
							KampfNeu9 ka = (KampfNeu9)td.kaempfe.elementAt(k);
							if (ka.spielerg.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerg[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerg = help;
							}
							if (ka.spielerh.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerh[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerh = help;
							}
							if (ka.spielerg2.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerg2[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerg2 = help;
							}
							if (ka.spielerh2.length == 6) {
								int[] help = new int[8];
								for (int ih=0; ih<6; ih++) help[ih] = ka.spielerh2[ih];
								help[6] = -1;
								help[7] = -1;
								ka.spielerh2 = help;
							}
							
						}
							
					}
					for (int k=0; k<td.movements.size(); k++) { 
						if(td.movements.elementAt(k).getClass().getName().equals("TeamMovegrunddaten"))
							td.movements.setElementAt(new TeamMovegrunddatenNeu().convert((TeamMovegrunddaten)td.movements.elementAt(k)),k);
					}
					for (int ih=0; ih<td.sand.size(); ih++) {
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten2"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten2)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten3"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten3)td.sand.elementAt(ih)),ih);
						if (td.sand.elementAt(ih).getClass().getName().equals("Sandkasten4"))
							td.sand.setElementAt(new Sandkasten5((Sandkasten4)td.sand.elementAt(ih)),ih);
					}
					for (int k=td.sand.size(); k<td.movements.size();k++) {
						Sandkasten5 sa = new Sandkasten5();
						sa.tischreihe = k+1;
						td.sand.add(sa);
					}
				}
				if (change) JOptionPane.showMessageDialog(null,
						"Die Datenstruktur wurde erweitert!\n"
		        		+"Für die Durchgänge "
		        		+firstchange+" bis "+lastchange
		        		+" bitte die Kampfergebnisse neu berechnen.",
		        		"Merlin - Hinweis",
		        		JOptionPane.INFORMATION_MESSAGE);
			}
			aktklasse = klasse.elementAt(aktKlasse-turnier.minKlasse);
			aktteamdurchgang = (TeamDurchgangNeu6)(klasse.elementAt(aktKlasse-turnier.minKlasse).teamdurchgang.elementAt(aktDurchgang));
			aktpaardurchgang = (PaarDurchgangNeu6)klasse.elementAt(aktKlasse-turnier.minKlasse).paardurchgang.elementAt(aktDurchgang);
			for (int i=0; i<=turnier.maxKlasse- turnier.minKlasse; i++) {
				maxdurchgaenge = Math.max(maxdurchgaenge,((Klasse)klasse.elementAt(i)).paardurchgang.size());
				maxdurchgaenge = Math.max(maxdurchgaenge,((Klasse)klasse.elementAt(i)).teamdurchgang.size());
				maxdurchgaenge = Math.max(maxdurchgaenge,klasse.elementAt(i).durchgaenge);
			}
			for (int i=kcqlist.size(); i<=maxdurchgaenge; i++)kcqlist.add(new Vector());
			for (int i=kcklist.size(); i<=maxdurchgaenge; i++)kcklist.add(new Vector());
			for (int i=warnmeldungen.size(); i<=maxdurchgaenge; i++)warnmeldungen.add(new Vector());
			for (int i=warnmeldungenQuali.size(); i<=maxdurchgaenge; i++)warnmeldungenQuali.add(new Vector());
			namueber = 0;
			if (namenmodust[1]) namueber = 1;
			if (namenmodust[0]) namueber |=2;
			if (namenmodust[4]) namueber =4;
			
			// Vorbelegungen
			nameneinframe = new Vector<Object>();
			moveeingabeframe = new Vector<Object>();
			kampfeinframe = new Vector<Object>();
			scoreeinframe = new Vector<Object>();
			strafeinframe = new Vector<Object>();
			for (int i=0; i<turnier.maxKlasse+1; i++) {
				kampfeinframe.add(new Vector());
				scoreeinframe.add(new Vector());
				Vector v  = (Vector)(scoreeinframe.elementAt(i));
				Vector v3 = (Vector)(kampfeinframe.elementAt(i));
				for (int j=0; j<maxdurchgaenge; j++) {
					v.add(null); v3.add(null);
				}
				nameneinframe.add(null);
				moveeingabeframe.add(null);
			}
			
			eventordner = new String[Math.max(30,maxdurchgaenge+1)];
			eventordner[1] = mer.eventordner;
			scoresystem = new int[Math.max(30,maxdurchgaenge+1)];
			scoresystemq = new int[Math.max(30,maxdurchgaenge+1)];
			
			for (int i=0; i<=maxdurchgaenge; i++) {	
				String database = bridgematecontrolfilename+"_"+i;
				File testf2 = new File(mer.home+"/bridgemate/data/"+database+".bm");
				try { 
					if(testf2.exists()) {
						FileInputStream tfilein = new FileInputStream(testf2);
						ObjectInputStream tin = new ObjectInputStream(tfilein);
						Object dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = tin.readObject();
						dummy = new Integer(tin.readInt());
						dummy = new Integer (tin.readInt());
						if (tin.readBoolean()) scoresystem[i] = 2;
						else scoresystem[i] = 1;
					}
				} catch (Exception e1) {scoresystem[i] = 1;}
				if (turnier.minKlasse==0)
				{
					String databaseq = bridgematecontrolfilename+"_"+i+"_quali";
					File testf2q = new File(mer.home+"/bridgemate/data/"+databaseq+".bm");
					try { 
						if(testf2q.exists()) {
							FileInputStream tfilein = new FileInputStream(testf2q);
							ObjectInputStream tin = new ObjectInputStream(tfilein);
							Object dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = tin.readObject();
							dummy = new Integer(tin.readInt());
							dummy = new Integer (tin.readInt());
							if (tin.readBoolean()) scoresystemq[i] = 2;
							else scoresystemq[i] = 1;
						}
					} catch (Exception e1) {scoresystemq[i] = 1;}
				}
			}
			if (bsactiv) {
				System.out.println("Alt:"+mer.eventordner);
				if (turnier.minKlasse==0) {
					if (mer.eventordner.indexOf("_Q")<0) {
						if (mer.eventordner.indexOf("_Dg_")>0)
							mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg"));
						mer.eventordner+="_Q";
					}
					if (aktklasse.durchgaenge>1 && mer.eventordner.indexOf("_Dg")<0) {
						System.out.println("Alt(2):"+mer.eventordner);
						mer.eventordner = mer.eventordner+"_Dg_"+1;
					}
					// ########### prüfen ob vorhanden anlegen wenn nicht
					if (!(new File(mer.eventordner).exists())) {
						(new File(mer.eventordner)).mkdir();
						(new File(mer.eventordner+"/DATA")).mkdir();
						(new File(mer.eventordner+"/DUMP")).mkdir();
					}
				}
				if (aktklasse.durchgaenge>1 && mer.eventordner.indexOf("_Dg")<0) {
					(new File(mer.eventordner)).renameTo(new File(mer.eventordner+"_Dg_"+1));
					mer.eventordner = mer.eventordner+"_Dg_"+1;
				}
				if (!aktevent.equals(mer.eventordner)) {
					try{
						Runtime.getRuntime().exec(new String[] {"C:/BOS/BOS", (new File(mer.eventordner)).getName()});
					}catch(Exception e1){}
				}
			}
			if (bsactiv && !aktteamdurchgang.handdatei.isEmpty()) {
				HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
				hg.handordner = mer.eventordner+"/DATA/";
				if (!(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists())
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
			}
			
			buildMenus();
			for (int klnr=1; klnr<=turnier.maxKlasse; klnr++) {
				//für alle Spieler in dbvnrliste
				KlasseNeu3 klasseh = klasse.elementAt(klnr-turnier.minKlasse);
				if (!klasseh.namen.isEmpty()) {
					Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
					for (int gr=0; gr<teamnamenh.size(); gr++) {
						Vector navh = (Vector)teamnamenh.elementAt(gr);
						for (int teindex=1; teindex<navh.size(); teindex++) {
							TeamListeNeu3 na = (TeamListeNeu3)navh.elementAt(teindex);
							if (na.teamnummer>0) for(int naindex=0;naindex<8;naindex++) {
								try {
									int dbvnr = Integer.parseInt(na.mnr[naindex]);
									if (dbvnr>0) dbvnrliste.add(new Integer(dbvnr));
								} catch (Exception e1) {}
							}
						}
					}
				}
			}
			
    		turnierFensterframe=new TurnierFensterFrame();
    		desk.add(turnierFensterframe,2);

    		try{
    			turnierFensterframe.pack();
    			turnierFensterframe.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    			turnierFensterframe.setVisible(true);
    			turnierFensterframe. setSelected(false);
    		} catch(PropertyVetoException e1) {}
    		ergebnisberechnen.setToolTipText("Rangfolge berechnen");
			if (mer.spds) getallsdsstatus();
			if (turnier.minKlasse==0 && ((TeamDurchgangNeu5)aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge)).listestat) {
				kpt.doClick();
			}
			while (aktteamdurchgang.listestat && aktDurchgang<aktklasse.durchgaenge) {
				dpt.doClick();
			}
			nbut0.setText(aktklasse.bezeichnung+"  Dg. "+aktDurchgang);
			if (aktklasse.dummyvector.size()>4)
				bmordner = (String)aktklasse.dummyvector.elementAt(4);
			if (aktklasse.dummyvector.size()>5)
				bmserver = (Integer)aktklasse.dummyvector.elementAt(5);
		} else {
			//probl. Lesen Turnier
			Merlin.frame.setCursor(parent.altcur);
		}		
    }
	
	@Override
	public void kplus() {
		String saveevent="";
		
		// Does nothing at all when the last class is already active, so the menu labels and status
		// are not refreshed either.
		if (aktKlasse<turnier.maxKlasse) {

			aktKlasse+=1;
			// The klasse vector is offset by minKlasse: with minKlasse 1 and aktKlasse 3 this
			// reads element 2.
			aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
			// Keeps the current round in the range 1..durchgaenge of the new class, e.g. round 4
			// becomes 2 in a class with two rounds.
			if (aktDurchgang==0) {
				aktDurchgang = 1;
			}
			if (aktDurchgang>aktklasse.durchgaenge) {
				aktDurchgang = aktklasse.durchgaenge;
			}
			aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
			aktteamdurchgang = (TeamDurchgangNeu6) aktklasse.teamdurchgang.elementAt(aktDurchgang);
			
			// The hand generator submenu is taken out before the menu is rebuilt and put back at
			// position 0, so it stays the first entry.
			sonstigesmenu.remove(handgeneratormenutt);
			buildVerteilungenMenu();
			sonstigesmenu.insert(handgeneratormenutt,0);

			// The event folder is only managed for class 1 and only while bsactiv is set.
			if (bsactiv && aktKlasse==1) {
				// Every "_Q" in the path is removed, not only a trailing one.
				mer.eventordner = mer.eventordner.replaceAll("_Q","");
				if (aktklasse.durchgaenge>1) {
					// Everything after "_Dg_" is replaced by the current round, e.g. "Event_Dg_2"
					// in round 3 becomes "Event_Dg_3". A "_Dg_" at index 0 is not matched and gets
					// a second suffix appended.
					if (mer.eventordner.indexOf("_Dg_")>0) { 
						mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_")) + "_Dg_"+aktDurchgang;
					} else {
						mer.eventordner += "_Dg_"+aktDurchgang;
					}
				}
				// DATA and DUMP are only created together with a new event folder; an existing
				// folder without them is left as it is.
				if (!new File(mer.eventordner).exists()) {
					new File(mer.eventordner).mkdir();
					new File(mer.eventordner+"/DATA").mkdir();
					new File(mer.eventordner+"/DUMP").mkdir();
					
				} 
				// Pruefe ob Turnierdatei=EventOrdner
				try {

				// merlin.info holds, as one writeUTF string, the tournament file name this event
				// folder belongs to.
				File bosf = new File(mer.eventordner+"/DATA/merlin.info");
				if (bosf.exists()) {

					FileInputStream filein = new FileInputStream(bosf);
					DataInputStream in = new DataInputStream(filein);
					saveevent = in.readUTF();
					filein.close();
					System.out.println("Soll: "+saveevent+" IST: "+dateiname);
					if (!saveevent.equals(dateiname)) {
						// On "No" the folder keeps its old owner and saveevent keeps the stored
						// name.
						int reti = JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
						if (reti == JOptionPane.YES_OPTION) {
							FileOutputStream fileout = new FileOutputStream(bosf);
							DataOutputStream out = new DataOutputStream(fileout);
							out.writeUTF(dateiname);
							fileout.close();
							saveevent = dateiname;
							// Stored deals are named after the folder: folder "Event_Dg_1" gives
							// "Event_Dg_1#1.dlm" in DATA.
							if (new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").exists()) {
								int reti2 = JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
								if (reti2 == JOptionPane.YES_OPTION) {
									// The .kbl file is only removed along with the .dlm, never on
									// its own.
									new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").delete();
									if (new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl").exists()) {
										new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl").delete();
									}	
								}
							}
						}
					}
				} else {
					// A folder without merlin.info is claimed by the current tournament file
					// without asking.
					FileOutputStream fileout = new FileOutputStream(bosf);
					DataOutputStream out = new DataOutputStream(fileout);
					out.writeUTF(dateiname);
					fileout.close();
					saveevent = dateiname;
				}
			} catch (IOException e) {}

				// Verteilungen in den Eventordner schreiben, falls dort noch keine liegen
				if (!aktpaardurchgang.handdatei.isEmpty() && !new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").exists()) {
					HandGenerator hg = new HandGenerator(this, 0, aktteamdurchgang.anzboards, aktteamdurchgang.minboard, false, aktDurchgang, aktKlasse);
					hg.handordner = mer.eventordner+"/DATA/";
					hg.printdlm(((new File(mer.eventordner)).getName()+"#1"));
				}
				// The folder is stored per round and remains set even if reading or writing
				// merlin.info failed.
				eventordner[aktDurchgang] = mer.eventordner;				
				
			}

		if (turnier.maxKlasse > 1) ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
		if (aktDurchgang>1) {
			privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);
			boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");
			boards3tt.setVisible(true);
		} else {
			privattt.setText("Kampfergebnisse");
			boards3tt.setText("als Tabelle");
			boards3tt.setVisible(false);
		}

		if (vk!=null) {
			vk.changeklasse();
		} 
	
		// Slots 4 and 5 of dummyvector are only read when present, so older classes keep the
		// previous bmordner and bmserver.
		if (aktklasse.dummyvector.size()>4) bmordner = (String) aktklasse.dummyvector.elementAt(4);
		if (aktklasse.dummyvector.size()>5) bmserver = (Integer) aktklasse.dummyvector.elementAt(5);		
		buttonstatus();
		textstatus();
		setstatusfensterkopf();	
		if (spsok) getsdsstatus();
	}
	}
	
	@Override
	public void ergein(int mod) {
		// Only modes 1 and 3 open the selection dialog; other modes go straight to their branch
		// below.
		ret = mod;
		if (mod==3 || mod==1) {
		// Without both a pair round and a team round, the dialog is skipped and match entry (0) is
		// opened.
		if (aktpaardurchgang == null || aktteamdurchgang ==null) {
			ret = 0;
		} else {
			JOptionPane op = new JOptionPane();
			final JDialog dia = op.createDialog(this, "Ergebniseingabe");
			// The dialog is modal, so ret is final once setVisible returns.
			dia.setModal(true);
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
			JLabel l = new JLabel("Ergebniseingabeauswahl");
			l.setFont(f3aa);
			l.setAlignmentX(CENTER_ALIGNMENT);
			l.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			p.add(l);
			JPanel p2 = new JPanel();
			p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
			p2.setAlignmentX(CENTER_ALIGNMENT);
			final JRadioButton r1 = new JRadioButton("Kampfergebnisse");
			final JRadioButton r2 = new JRadioButton("Boardergebnisse (Anzeige: Boards)");
			final JRadioButton r3 = new JRadioButton("Boardergebnisse (Anzeige: Teams)");
			final JRadioButton r4 = new JRadioButton("Boardergebnisse (Anzeige: Kämpfe)", true);
			final JRadioButton r1a = new JRadioButton("Kampfergebnisse (Liste)");
			// The plain match results choice is only offered from mode 3; the default choice is
			// board results by match (3).
			if (mod==3) p2.add(r1);
			p2.add(r2);
			p2.add(r3);
			p2.add(r4);
			ButtonGroup bg = new ButtonGroup();
			bg.add(r1);
			bg.add(r2);
			bg.add(r3);			
			bg.add(r4);
			p2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			final Button b = new Button();
			b.okbutton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					if (r1.isSelected()) ret = 0;
					if (r1a.isSelected()) ret = 4;
					if (r2.isSelected()) ret = 1;
					if (r3.isSelected()) ret = 2;
					if (r4.isSelected()) ret = 3;
					dia.setVisible(false);
					dia.dispose();
				} 
				
			});
			
			b.cancelbutton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					// 5 matches none of the branches below, so cancelling opens nothing.
					ret = 5;
					dia.setVisible(false);
					dia.dispose();
				} 
				
			});
			JPanel p1 = new JPanel();
			p1.add(b.okbutton);
			p1.add(b.cancelbutton);
			p.add(p2);
			p.add(p1);
			dia.setContentPane(p);
			dia.pack();
			dia.setVisible(true);
		}
		}
		if (ret==2 && aktpaardurchgang != null) {
			// scoreeinframe is indexed [class][round]; missing slots are padded with null so
			// elementAt below cannot go out of range.
			if (aktKlasse>=scoreeinframe.size()) {
				for (int i=scoreeinframe.size(); i<=aktKlasse; i++) {
					scoreeinframe.add(new Vector());
				}			
			}
			Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			if (v.elementAt(aktDurchgang)!=null) {
				// The names are compared without a package, so this only matches classes in the
				// default package. A different entry frame in the slot is closed through its exit
				// button so the slot can hold this view.
				if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe")) {
					((ScoreEingabe) v.elementAt(aktDurchgang)).h.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} else if (v.elementAt(aktDurchgang).getClass().getName().equals("KampfeinzelAus")) {
					((KampfeinzelAus) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} 
			}
			if (v.elementAt(aktDurchgang)==null) {
				ScoreEingabe2 sc2 = new ScoreEingabe2(this,!turnier.art.equals("Individual"), true, aktDurchgang, aktKlasse);
				v.setElementAt(sc2, aktDurchgang);
				desk.add(sc2, 6);
				try {		
					Dimension dt = new Dimension();
					Dimension d2 = new Dimension();
					d2 = sc2.getPreferredSize();
					dt = desk.getSize();
					// The frame is sized to its preferred size but at most the desk minus a
					// 20-pixel margin, e.g. a 900x700 desk and an 800x1000 frame give 800x680.
					dt.width -= 20;
					dt.height -= 20;
					dt.height = Math.min(dt.height, d2.height);
					dt.width = Math.min(dt.width, d2.width);
					sc2.setPreferredSize(dt);
					sc2.pack();
					sc2.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					sc2.setVisible(true);
					sc2.setSelected(true);
				} catch (PropertyVetoException e1) {}
			} else {
				ScoreEingabe2 sc2 = (ScoreEingabe2) v.elementAt(aktDurchgang);
				if (sc2.isIcon()) {
					try {
					sc2.setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				sc2.toFront();
				try {
					sc2.setSelected(true);
				} catch (PropertyVetoException e1){}
			}			
		}
		if (ret==1 && aktpaardurchgang != null) {
			if (aktKlasse>=scoreeinframe.size()) {
				for (int i=scoreeinframe.size(); i<=aktKlasse; i++) {
					scoreeinframe.add(new Vector());
				}			
			}
			Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			if (v.elementAt(aktDurchgang)!=null) {
				if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe2")) {
					((ScoreEingabe2) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} else if (v.elementAt(aktDurchgang).getClass().getName().equals("KampfeinzelAus")) {
					((KampfeinzelAus) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} 
			}
			if (v.elementAt(aktDurchgang)==null) {
				ScoreEingabe sc = new ScoreEingabe(this,!turnier.art.equals("Individual"), aktKlasse, aktDurchgang);
				v.setElementAt(sc, aktDurchgang);				
			
				desk.add(sc, 6);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = sc.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				dt.height = Math.min(dt.height, d2.height);
				// This frame gets 40 extra pixels of width before the cap is applied.
				dt.width = Math.min(dt.width, d2.width+40);
				sc.setPreferredSize(dt);
				sc.pack();
				try {
					sc.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					sc.setVisible(true);
					sc.setSelected(true);
					sc.scrollpane.requestFocus();
				} catch (PropertyVetoException e1) {}
			} else {
				ScoreEingabe sc = (ScoreEingabe) v.elementAt(aktDurchgang);
				if (sc.isIcon()) {
					try {
					sc.setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				sc.toFront();
				try {
					sc.setSelected(true);
					sc.scrollpane.requestFocus();
				} catch (PropertyVetoException e1){}
			}			
		}
		if (ret ==3) {
			teamergein();		
		} 
		if (ret==0 && aktteamdurchgang !=null) {
			// Score entry and match entry for the same class and round are not shown side by side;
			// the score frame is iconified first.
			if (aktKlasse<scoreeinframe.size()) {
				Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
				if (aktDurchgang<v.size()) {
					if (v.elementAt(aktDurchgang)!=null) {
						try {
							((JInternalFrame)v.elementAt(aktDurchgang)).setIcon(true);	
						} catch (Exception e1){}
					}
				}
			}
		// kampfeinframe is indexed [class][round] and padded with null just like scoreeinframe.
		if (aktKlasse>=kampfeinframe.size()) {
				for (int i=kampfeinframe.size(); i<=aktKlasse; i++) {
					kampfeinframe.add(new Vector());
				}
			}
			Vector v = (Vector) kampfeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			Object ob = v.elementAt(aktDurchgang);
			if (ob!=null) {
				// An existing frame is reused: it is restored, brought to front and selected
				// instead of a second one being created.
				if (((JInternalFrame)ob).isIcon()) {
					try {
				((JInternalFrame)ob).setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				((JInternalFrame)ob).toFront();
				try {
					((JInternalFrame)ob).setSelected(true);
				} catch (PropertyVetoException e1){}
			} else {
					// The choice of entry form depends only on the first movement of the round.
					TeamMovegrunddaten tm = (TeamMovegrunddaten) aktteamdurchgang.movements.elementAt(0);
					if (aktteamdurchgang.modus<=0 && aktteamdurchgang.modus!=5 && tm.ende != 1) {
					KampfErgEin frame = new KampfErgEin(this);
					v.setElementAt(frame,aktDurchgang);			
					desk.add(frame,6);
					try {
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = frame.getPreferredSize();
						dt = desk.getSize();
						dt.width -= 20;
						dt.height -= 20;
						// Extra height is added before the cap, so the margin still limits the
						// final size.
						d2.height += 40;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						frame.setPreferredSize(dt);
						frame.pack();
						frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						frame.setVisible(true);
						frame.setSelected(true);
					} catch (PropertyVetoException e1) {}
					frame.imps1[2][1].requestFocus();
					} else {
						KampfEingabe frame = new KampfEingabe(this, aktteamdurchgang.modus);
						v.setElementAt(frame,aktDurchgang);			
						desk.add(frame,6);
						try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = frame.getPreferredSize();
							dt = desk.getSize();
							dt.width -= 20;
							dt.height -= 20;
							d2.height += 60;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width+36);
							frame.setPreferredSize(dt);
							frame.pack();
							frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							frame.setVisible(true);
							frame.einm = false;
							frame.k[0][2].requestFocus();
						} catch (Exception e1) {}						
					}
			}
		}
		// Unlike mode 0, this always opens KampfEingabe, whatever the round's modus and movement.
		if (ret==4 && aktteamdurchgang != null) {
			if (aktKlasse<scoreeinframe.size()) {
				Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
				if (aktDurchgang<v.size()) {
					if (v.elementAt(aktDurchgang)!=null) {
						try {
							((JInternalFrame)v.elementAt(aktDurchgang)).setIcon(true);	
						} catch (Exception e1){}
					}
				}
			}
		if (aktKlasse>=kampfeinframe.size()) {
				for (int i=kampfeinframe.size(); i<=aktKlasse; i++) {
					kampfeinframe.add(new Vector());
				}
			}
			Vector v = (Vector) kampfeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			Object ob = v.elementAt(aktDurchgang);
			if (ob!=null) {
				if (((JInternalFrame)ob).isIcon()) {
					try {
				((JInternalFrame)ob).setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				((JInternalFrame)ob).toFront();
				try {
					((JInternalFrame)ob).setSelected(true);
				} catch (PropertyVetoException e1){}			
			} else {
					TeamMovegrunddaten tm = (TeamMovegrunddaten) aktteamdurchgang.movements.elementAt(0);
					KampfEingabe frame = new KampfEingabe(this, aktteamdurchgang.modus);
					v.setElementAt(frame,aktDurchgang);			
					desk.add(frame,6);
					try {
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = frame.getPreferredSize();
						dt = desk.getSize();
						dt.width -= 20;
						dt.height -= 20;
						d2.height += 60;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width+36);
						frame.setPreferredSize(dt);
						frame.pack();
						frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						frame.setVisible(true);
						frame.einm = false;
						frame.k[0][2].requestFocus();
					} catch (Exception e1) {}		
			
				}
			}
	}

	@Override
	public void kminus()
	{
		String saveevent="";
		// Moves to the previous class. The class vector is indexed from turnier.minKlasse, so
		// aktKlasse minus minKlasse is the slot.
		if (aktKlasse>turnier.minKlasse)
		{
			aktKlasse--;
			aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);

			// Keep the round within 1..durchgaenge of the new class, since that class may have
			// fewer rounds than the one just left.
			if (aktDurchgang==0) aktDurchgang=1;
			if (aktDurchgang > aktklasse.durchgaenge) aktDurchgang=aktklasse.durchgaenge;

		    aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
		    aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);

		    // The hand generator menu is taken out around the rebuild and put back at index 0, so
		    // it ends up as the first entry.
		    sonstigesmenu.remove(handgeneratormenutt);
			buildVerteilungenMenu();
		    sonstigesmenu.insert(handgeneratormenutt,0);

		    if (bsactiv && aktKlasse==0)
		    {
		        // The first class gets a "_Q" marker in the folder name, placed before any round
		        // suffix. For example, "Event_Dg_2" becomes "Event_Q_Dg_2".
		        if (mer.eventordner.indexOf("_Dg")>0) mer.eventordner=mer.eventordner.replaceAll("_Dg","_Q_Dg");
		        else mer.eventordner=mer.eventordner+"_Q";
		        if (aktklasse.durchgaenge>1)
		        {
		            // Everything after "_Dg_" is replaced by the current round. For example,
		            // "Event_Q_Dg_2" in round 3 becomes "Event_Q_Dg_3".
		            if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
		            else mer.eventordner=mer.eventordner+"_Dg_"+aktDurchgang;
		        }
				
		        // A new event folder always gets the DATA and DUMP subfolders.
		        if (! (new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try {
					// merlin.info holds the tournament file name, written with writeUTF, that owns
					// this event folder. A mismatch means another tournament file used the folder
					// before.
					File bosf = new File(mer.eventordner+"/DATA/merlin.info");
					if (bosf.exists())
					{
						FileInputStream filein = new FileInputStream(bosf);
						DataInputStream in = new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();

						System.out.println("Soll: "+saveevent+" IST: "+dateiname);
						if (!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
							if (reti == JOptionPane.YES_OPTION)
							{
								FileOutputStream fileout = new FileOutputStream(bosf);
								DataOutputStream out = new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								// The stored deals are offered for deletion only after the user
								// has reassigned the folder. Deleting #1.dlm makes the step below
								// generate a fresh one.
								if   ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
						    {							
														
								int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\n"+
																						"Die Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n"+
																			   "(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
								if (reti2 == JOptionPane.YES_OPTION)
						        {
								(new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).delete();
								if  ( (new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).exists() ) (new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).delete();
						        }
								}
							}
						}
					}
					else  // Eintrag in Datei erzeugen
					{
						FileOutputStream fileout = new FileOutputStream(bosf);
						DataOutputStream out = new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				} catch (IOException e) { }

				// Handgeneratordatei erzeugen
				if (!aktpaardurchgang.handdatei.isEmpty() && !  (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")  ).exists()  )
				{
					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
					hg.handordner=mer.eventordner+"/DATA/";
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
				}

                // Remember the folder per round so that dminus can go back to it without
                // rebuilding the name.
                eventordner[aktDurchgang]=mer.eventordner;

			}

			if (turnier.maxKlasse>1) ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");

			// From round 2 on, the results cover rounds 1..N, and the table entry is shown only
			// then.
			if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
			else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

		    if (vk!=null) vk.changeklasse();

		    // dummyvector entries 4 and 5 are optional. The size checks keep shorter vectors from
		    // failing.
		    if (aktklasse.dummyvector.size()>4) bmordner=(String)aktklasse.dummyvector.elementAt(4);
		    if (aktklasse.dummyvector.size()>5) bmserver=(Integer)aktklasse.dummyvector.elementAt(5);
		    
		    buttonstatus();
		    textstatus();
		    setstatusfensterkopf();
		    if (spsok) getsdsstatus();
		}
	}


	@Override
	public void dplus()
	{
		String saveevent="";
		if (aktDurchgang<aktklasse.durchgaenge)
		{
			aktDurchgang++;
            aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
            aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);
            sonstigesmenu.remove(handgeneratormenutt);
  			buildVerteilungenMenu();
  	        sonstigesmenu.insert(handgeneratormenutt,0);

  	        if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
  		    else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

  		    buttonstatus();
  		    textstatus();
  		    setstatusfensterkopf();

  		  if (bsactiv)
			{
				// Same folder naming as in kminus: the round suffix is replaced or appended.
				if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
				else mer.eventordner=mer.eventordner+"_Dg_"+aktDurchgang;
		        if (! (new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try {
					File bosf = new File(mer.eventordner+"/DATA/merlin.info");
					if (bosf.exists())
					{
						FileInputStream filein = new FileInputStream(bosf);
						DataInputStream in = new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();
                        System.out.println("Soll: "+saveevent+" IST: "+dateiname);
						if (!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
							if (reti == JOptionPane.YES_OPTION)
							{
								FileOutputStream fileout = new FileOutputStream(bosf);
								DataOutputStream out = new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								
								if   ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
	                            {
																	
                                int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\n"+
  		                                                                                                                           "Die Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n"+
  		                                                                   		                                                   "(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

  		                     if (reti2 == JOptionPane.YES_OPTION)
     							 {
  		                    	 (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).delete();
  		                    	 if  ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.kbl")).exists() ) (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.kbl")).delete();
     							 }
	                            }
							
							}

						    
						}
					}
					else  // Eintrag in Datei erzeugen
					{
						FileOutputStream fileout = new FileOutputStream(bosf);
						DataOutputStream out = new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				} catch (IOException e) { }
				
				// As in kminus, deals are generated only if missing.
				if (!aktteamdurchgang.handdatei.isEmpty() && ! (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists() )
				{
					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
					hg.handordner=mer.eventordner+"/DATA/";
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
				}
                eventordner[aktDurchgang]=mer.eventordner;
  		  }

		}
	}


	@Override
	public void dminus()
	{
		if (aktDurchgang>1)
		{
			aktDurchgang--;
            aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
            aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);
            sonstigesmenu.remove(handgeneratormenutt);
   			buildVerteilungenMenu();
   	        sonstigesmenu.insert(handgeneratormenutt,0);
   	        
   	        if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
  		    else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

   	      buttonstatus();
   		    textstatus();
   		    setstatusfensterkopf();
   		    if (bsactiv)
   			{
   				// Reuses the folder stored when this round was last entered. No folder is created
   				// and no ownership check is done here.
   				mer.eventordner=eventordner[aktDurchgang];
   				if (!aktteamdurchgang.handdatei.isEmpty() &&  ! (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
   				{
   					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
   					hg.handordner=mer.eventordner+"/DATA/";
   					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
   				}
   			}

		}
	}


	@Override
	public void namenein()
	{
        // Name entry is refused while the movement entry frame of this class is open.
        if (moveeingabeframe.size()>aktKlasse && moveeingabeframe.elementAt(aktKlasse)!=null)
        {
            JOptionPane.showMessageDialog(desk,"Vor der Nameneingabe bitte erst die Movementeingabe beenden","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            return;
        }
        
		Object ob;
		NamenEingabe frame;
		if (aktKlasse>=nameneinframe.size())
		{
        	// Pad with nulls so that setElementAt at aktKlasse is in range. There is one frame per
        	// class.
        	for (int i=nameneinframe.size();i<=aktKlasse;i++) nameneinframe.add(null);
			
		}
		if (nameneinframe.elementAt(aktKlasse)==null)
		{
			frame=new NamenEingabe(this);
			nameneinframe.setElementAt(frame,aktKlasse);
			desk.add(frame, 6);

			try {
				Dimension dt=new Dimension();
				Dimension d2=new Dimension();
			    d2=frame.getPreferredSize();
			    dt=desk.getSize();
			    // Keep a 20 px margin inside the desktop. For example, with a desktop of 800x600
			    // and a preferred size of 500x900, the width grows to 520 for the scroll bar and
			    // the height is capped at 580, giving 520x580.
			    dt.setSize(dt.width-20,dt.height-20);
			    if (d2.height>dt.height) d2.width=d2.width+20; // Rand für Scroller dazugeben
			    dt.height=Math.min(dt.height, d2.height);
			    dt.width =Math.min(dt.width, d2.width);
			    frame.setPreferredSize(dt);
			    frame.pack();

			    frame.setVisible(true);
			    frame.setSelected(true);

			    if (frame.cbox!=null)
			    {
       			 Dimension dim=new Dimension();
       			 dim=frame.namenframe.getContentPane().getPreferredSize();
       			 // 18 px per list entry plus 20, capped at 20 px below the frame height. For
       			 // example, 10 entries give 200 + 20 = 220.
       			 dim.height=frame.cbox.getModel().getSize()*18;
       			 dim.height=Math.min(dim.height+20, dt.height-20);
       			 dim.width=dim.width+20;

       			 frame.namenframe.setPreferredSize(dim);
       			 frame.namenframe.pack();
       			 desk.add(frame.namenframe, 6);

       			 // The list frame is placed just to the right of the name frame.
       			 frame.namenframe.setLocation(dt.width+20,0);

       			frame.namenframe.setVisible(true);

			    }
			} catch (java.beans.PropertyVetoException e) {}
			
		}
		else
		{
			// An existing frame is reused: it is de-iconified, brought to the front and selected.
			ob=nameneinframe.elementAt(aktKlasse);
			if (((JInternalFrame) ob).isIcon()) 
				try {
					((JInternalFrame) ob).setIcon(false); }
			catch (java.beans.PropertyVetoException e) {}
			((JInternalFrame) ob).toFront();
			try {((JInternalFrame) ob).setSelected(true); }
			catch (java.beans.PropertyVetoException e) {}
		}

	}

	/**
	 * Opens a choice dialog when the current round already has tables, otherwise opens the entry
	 * frame for table row 1 directly.
	 */
	public void moveein() {
		// Movement entry is refused while this class still holds an open name entry frame.
		if (nameneinframe.size() > aktKlasse) {
			if (nameneinframe.elementAt(aktKlasse) != null) {
					JOptionPane.showMessageDialog(desk,
							"Vor der Movementeingabe / Movementänderung bitte erst die Namenseingabe schliessen",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Pads the vector with nulls up to aktKlasse, so the later setElementAt calls for this
		// class cannot go out of range.
		if (aktKlasse >= moveeingabeframe.size()) {
			for (int i = moveeingabeframe.size(); i <= aktKlasse; i++) {
				moveeingabeframe.add(null);
			}
		}

		int ret2 = 2;
		int tr = aktteamdurchgang.movements.size() + 1;
		TeamMovementeingabe moveeinfr = null;
		if (aktteamdurchgang.tische.size() > 0) {
			JPanel titelpane = new JPanel();
			String meld;
			if (aktteamdurchgang.movements.size() > 1) {
				meld = "Es sind schon " + aktteamdurchgang.movements.size()
						+ " Tischreihen eingegeben!";
			}
			else {
				meld = "Es ist schon " + aktteamdurchgang.movements.size()
						+ " Tischreihe eingegeben!";
			}
			JLabel til = new JLabel(meld);
			til.setFont(f2aa);

			titelpane.add(til);

			JPanel fragepane1 = new JPanel();
			fragepane1.setLayout(new GridLayout(0, 1));

			JPanel fragepane2 = new JPanel();
			fragepane2.setLayout(new GridLayout(0, 1));

			final JRadioButton killall = new JRadioButton(
					"Alle Tischreihen löschen");
			fragepane1.add(killall);
			JLabel empty1 = new JLabel();
			fragepane2.add(empty1);

			final JRadioButton aendern = new JRadioButton("Ändere Tischreihe:",
					true);
			fragepane1.add(aendern);
			final WholeNumberField aendernnr = new WholeNumberField(
					aktteamdurchgang.movements.size(), 2);
			aendernnr.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				// Keeps the row number within 1..movements.size(); anything outside resets to the
				// last row, so with 3 rows both 7 and 0 become 3.
				public void focusLost(FocusEvent e) {
					if (aendernnr.getValue() > aktteamdurchgang.movements
							.size())
						aendernnr.setValue(aktteamdurchgang.movements.size());
					if (aendernnr.getValue() <= 0)
						aendernnr.setValue(aktteamdurchgang.movements.size());
				}

			});

			fragepane2.add(aendernnr);

			final JRadioButton kill = new JRadioButton("Lösche Tischreihe:");
			fragepane1.add(kill);
			final WholeNumberField killnr = new WholeNumberField(
					aktteamdurchgang.movements.size(), 2);
			// The field cannot be edited, so deleting always targets row movements.size(), its
			// initial value.
			killnr.setEditable(false);
			killnr.setOpaque(false);
			killnr.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					if (killnr.getValue() > aktteamdurchgang.movements.size())
						killnr.setValue(aktteamdurchgang.movements.size());
					if (killnr.getValue() <= 0)
						killnr.setValue(aktteamdurchgang.movements.size());
				}

			});

			fragepane2.add(killnr);

			final ButtonGroup fgr = new ButtonGroup();
			fgr.add(killall);
			fgr.add(aendern);
			fgr.add(kill);
			JRadioButton anfuegen = new JRadioButton(
					"Neue Tischreihen anfügen", false);
			aendern.setSelected(true);

			// The append option is offered only when prgversion is not 0; otherwise anfuegen is
			// never selected.
			if (mer.prgversion != 0) {
				fragepane1.add(anfuegen);
				fgr.add(anfuegen);
				JLabel empty2 = new JLabel();
				fragepane2.add(empty2);
			}

			JPanel fragepane = new JPanel();
			fragepane.add(fragepane1);
			fragepane.add(fragepane2);

			final JDialog movedialog = new JOptionPane()
					.createDialog(this, "Movement ändern");
			JPanel bupane = new JPanel();
			Button bu = new Button();
			bu.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					moveeingabeframe.setElementAt(null, aktKlasse);
					movedialog.dispose();
				}
			});

			bu.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// aktualisiere Movementeingabemaske bzw Menu
					int testret = -1;
					TeamMovementeingabe moveeinfr = null;
					if (killall.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben !!!\n\n"
												+ "Das Movement dennoch löschen?\n\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							// Declining returns before dispose, so the dialog stays open for
							// another choice.
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}

						// Resets the round to its empty state, including the pair round slot and
						// the segment count of 1.
						aktteamdurchgang.kaempfe.clear();
						aktteamdurchgang.movements.clear();
						aktteamdurchgang.dummy.clear();
						aktteamdurchgang.tische.clear();
						aktteamdurchgang.movestat = false;
						aktteamdurchgang.scoreeinstat = false;
						aktteamdurchgang.listestat = false;
						aktteamdurchgang.anzsegmente = 1;
						aktklasse.cpueberstat = false;
						aktklasse.cpausstat = false;
						aktklasse.paardurchgang.setElementAt(null, aktDurchgang);
						aktpaardurchgang = null;
						// The hand generator menu is removed and reinserted at position 0 so it
						// stays first after the distribution menu is rebuilt.
						sonstigesmenu.remove(handgeneratormenutt);
						buildVerteilungenMenu();
						sonstigesmenu.insert(handgeneratormenutt, 0);
						dirty[aktKlasse] = true;
						menustatus();
						textstatus();
						buttonstatus();
						moveeingabeframe.setElementAt(null, aktKlasse);
					}
					if (aendern.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben !!!\n\n"
													+ " Ändern des Movements löscht diese Scores.\n\n"
													+ "Das Movement dennoch ändern?\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}
						int tr = aendernnr.getValue();
						moveeinfr = new TeamMovementeingabe(
								TeamTurnierFenster.this, tr);
						moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
					}
					if (kill.isSelected()) {
						if (aktteamdurchgang.scoreeinstat) {
							testret = JOptionPane
									.showConfirmDialog(
											desk,
											"\nFür diesen Durchgang sind schon Ergebnisse"
													+ " eingegeben\nund berechnet !!!\n\n"
													+ "Die Tischreihe wirklich löschen?\n\n",
											"Merlin - WARNUNG",
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							if (testret != JOptionPane.YES_OPTION) {
								return;
							}
						}
						int tr = killnr.getValue();
						// Rows are held at index row number minus one.
						aktteamdurchgang.movements.remove(tr - 1);
						// Walks backwards so removals do not shift indices still to be visited;
						// empty table lists are dropped as well.
						for (int l = aktteamdurchgang.tische.size() - 1; l >= 0; l--) {
							Vector testtische = (Vector) aktteamdurchgang.tische
									.elementAt(l);
							if (testtische.size() > 0) {
								Object[] testdat = (Object[]) testtische
										.elementAt(0);
								Tischdaten testtischdat = (Tischdaten) testdat[0];
								if (testtischdat.tischreihe == tr)
									aktteamdurchgang.tische.remove(l);
							}
							else
								aktteamdurchgang.tische.remove(l);
						}
						Vector teamnrv = new Vector();

						// Matches of other rows are kept, and both their team numbers are
						// collected to decide which teams still play.
						for (int i = aktteamdurchgang.kaempfe.size() - 1; i >= 0; i--) {
							Kampf an = (Kampf) aktteamdurchgang.kaempfe
									.elementAt(i);
							if (an.tischreihe == tr) {
								aktteamdurchgang.kaempfe.remove(i);
							}
							else {
								teamnrv.add(new Integer(an.home));
								teamnrv.add(new Integer(an.gast));
							}
						}
						Vector hvv, hv;
						hv = (Vector) aktklasse.namen.elementAt(0);

						Vector bd;
						Boardzettelanschrift an;
						TeamListeNeu3 nh;
						//
						// Melde das Team ab, aus dem/den ein Kampf gelöscht
						// wurde
						//

						if (aktDurchgang == 1) {
							// Only in round 1, team entries from index 1 on are dropped if the
							// team no longer plays; element 0 of each group is kept.
							for (int i = hv.size() - 1; i >= 0; i--) {
								hvv = (Vector) hv.elementAt(i);
								for (int j = hvv.size() - 1; j > 0; j--) {
									nh = (TeamListeNeu3) hvv.elementAt(j);
									if (!teamnrv.contains(new Integer(
											nh.teamnummer)))
										hvv.remove(j);
								}
								// A group left with only element 0 is removed only while it is the
								// last one, so only trailing groups disappear.
								if (hvv.size() == 1 && i == hv.size() - 1)
									hv.remove(i);
							}
						}

						//
						// lösche ggf. die Boardliste
						//
						if (aktpaardurchgang != null) {
							boolean killpd = true;
							for (int i = 0; i < aktpaardurchgang.boards.size(); i++) {
								bd = (Vector) aktpaardurchgang.boards
										.elementAt(i);
								// Element 0 of each board list is skipped; the pair round is
								// dropped when no board keeps an entry beyond it.
								for (int j = bd.size() - 1; j > 0; j--) {
									an = (Boardzettelanschrift) bd
											.elementAt(j);
									if (an.tischreihe == tr) {
										bd.remove(j);
									}
								}
								if (bd.size() > 1)
									killpd = false;
							}
							if (killpd)
								aktpaardurchgang = null;
						}

						//
						// wenn alle Tischreihen gelöscht wurden darf ich aber
						// alles weg
						//

						if (aktteamdurchgang.movements.isEmpty()) {
							aktteamdurchgang.anzsegmente = 1;
							sonstigesmenu.remove(handgeneratormenutt);
							buildVerteilungenMenu();
							sonstigesmenu.insert(handgeneratormenutt, 0);
							aktteamdurchgang.movestat = false;
							aktteamdurchgang.scoreeinstat = false;
							aktteamdurchgang.listestat = false;
							menustatus();
							textstatus();
							buttonstatus();
							moveeingabeframe.setElementAt(null, aktKlasse);
						}

					}
					if (anfuegen.isSelected()) {
						// Picks the lowest row number not in use, else size+1; with rows 1 and 3
						// present, the result is 2.
						int tr = aktteamdurchgang.movements.size() + 1;
						Vector hv = new Vector();
						for (int i=0;i<aktteamdurchgang.movements.size();i++)
							hv.add(new Integer(((TeamMovegrunddaten)aktteamdurchgang.movements.elementAt(i)).tischreihe));
						int maxtr = tr;
						// finde erste tischreihe die noch frei ist
						for (int i=1;i<maxtr;i++)
						{
							if (!hv.contains(new Integer(i)))
							{
								// Setting i to maxtr ends the loop at the first gap.
								tr=i;i=maxtr;
							}
						}
						moveeinfr = new TeamMovementeingabe(
								TeamTurnierFenster.this, tr);
						moveeingabeframe.setElementAt(moveeinfr, aktKlasse);
					}
					movedialog.dispose();
					if (moveeinfr != null) {
						desk.add(moveeinfr, 2);
						try {
							// Keeps a 20 px margin inside the desktop and caps the frame at its
							// preferred size plus 20 px width; a 1000x700 desktop and a 900x800
							// preference give 920x680.
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = moveeinfr.getPreferredSize();
							dt = desk.getSize();
							dt.width -= 20;
							dt.height -= 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width + 20);
							moveeinfr.setPreferredSize(dt);
							moveeinfr.pack();
							moveeinfr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							moveeinfr.setVisible(true);
							// A vetoed selection is ignored, and the frame stays visible but
							// unselected.
							moveeinfr.setSelected(true);
						} catch (PropertyVetoException e2) {
						}
					}
				}
			});
			bupane.setLayout(new GridLayout(0, 2));
			bupane.add(bu.okbutton);
			bupane.add(bu.cancelbutton);
			JPanel movepane2 = new JPanel();
			movepane2.setLayout(new BoxLayout(movepane2, BoxLayout.Y_AXIS));
			movepane2.add(titelpane);
			movepane2.add(fragepane);
			movepane2.add(bupane);
			// While the dialog is shown it occupies this class's slot; OK or Cancel replaces it
			// with the entry frame or null.
			moveeingabeframe.setElementAt(movedialog, aktKlasse);
			movedialog.setContentPane(movepane2);
			movedialog.pack();
			movedialog.setLocationRelativeTo(null);
			movedialog.setVisible(true);
		}
		else {
			// erstelle ersten Movementeingabemaske
			moveeinfr = new TeamMovementeingabe(this, 1);
			if (moveeinfr != null) {
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = moveeinfr.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width + 20);
				moveeinfr.setPreferredSize(dt);
				desk.add(moveeinfr, 2);
				try {
					moveeinfr.pack();
					moveeinfr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					moveeinfr.setVisible(true);
					moveeinfr.setSelected(true);
				} catch (PropertyVetoException e1) {
				}
			}
		}
	}
	
	/////////////////////////////////////////////////////////
	/////
	///// Menüleiste
	/////
	/////////////////////////////////////////////////////////

	private void buildMenus() {
		menuBar = new JMenuBar();
		menuBar.setOpaque(true);

		// Build the menu bar
		// Hauptmenu
		JMenu datei = buildTurnierMenu();

		// Eingabenmenu
		JMenu eingaben = buildEingabenMenu();

		// Arbeitenmenu
		JMenu arbeiten = buildArbeitenMenu();

		// Ausgabenmenu
		JMenu ausgaben = buildAusgabenMenu();

		// Sonstigesmenu
		buildOptionenMenu();

		// Importmenu
		JMenu einaus = buildEinAusMenu();

		JMenu bridgemate = buildBMMenu();

		menuBar.add(datei);
		menuBar.add(eingaben);
		menuBar.add(arbeiten);
		menuBar.add(ausgaben);
		menuBar.add(sonstigesmenu);
		menuBar.add(einaus);
		// The bridgemate menu is added only when the serial number ends in 03.
		if (mer.seriennr % 100 == 3) {
			menuBar.add(bridgemate);
		}

		setJMenuBar(menuBar);

		//Disable boards item first time through.
		if (aktDurchgang == 1) {
			// The boards3tt item is hidden while the first round is current.
			boards3tt.setVisible(false);
		}
	}




	/**
	 * Builds the Bridgemate menu. It also stores the menu and the numbered items in fields, so
	 * each call replaces the previous instances.
	 */
	protected JMenu buildBMMenu() {



		// All items are created first, then given their listeners, and only at the end added to
		// the menu in display order. Moving an add() call changes only the order the user sees.
		bridgematemenu = new JMenu("Bridgemate");

		JMenuItem bridgematemenuitem00 = new JMenuItem("Hilfe zu \"BridgeMate\" anzeigen");

		JMenuItem bridgematemenuitem0 = new JMenuItem("Rechnernamen eingeben/ändern");

		JMenuItem bridgemategesamtmenu = new JMenuItem("Database erzeugen und Scores einlesen");
		bridgemategesamtmenu.setForeground(Color.green.darker().darker());
		bridgemategesamtmenu.setToolTipText("<html><center>Die für das BridgeMate-System benötigte Datenbank erzeugen,<br>" +
				"die Bridgemate Control Software starten<br>" +
				"und das Einlesen der Scores starten.<br><br>" +
				"Für das Erzeugen der Database werden die Default-Werte <br>" +
				"bzw. die bei diesem Turnier bisher genutzten Einstellungen verwendet.</center></html>");



		bridgematemenuitem1 = new JMenuItem("          - Database erzeugen");
		bridgematemenuitem1.setForeground(Color.blue);
		bridgematemenuitem1.setToolTipText("<html>Die für das BridgeMate-System benötigte Datenbank erzeugen<br></html>");

		bridgematemenuitem1a = new JMenuItem("Database \"reseten\"");
		bridgematemenuitem1a.setToolTipText("<html>BridgeMate-System Neustart nach Datenverlust im Server.</html>");

		bridgematemenuitem5 = new JMenuItem(" -> Database: Movement aktualisieren");
		bridgematemenuitem5.setToolTipText("<html>Das Movement im BridgeMate-System aktualisieren..</html>");

		bridgematemenuitem2 = new JMenuItem("          - Scores einlesen");
		bridgematemenuitem2.setForeground(Color.blue);



		bridgematemenuitem9 = new JMenuItem(" -> Database: Spielernamen aktualisieren (BM II)");
		bridgematemenuitem9.setToolTipText("<html>Die Spielernamne in der Bridgemate-Datenbank aktualisieren<br>(nur BM II).</html>");

		bridgematemenuitem3 = new JMenuItem(" <- Namen einlesen (Datei-Index)");
		bridgematemenuitem4 = new JMenuItem(" <- Namen einlesen (DBV-Mitgliedsnummer)");
		bridgematemenuitem7 = new JMenuItem("\"BMPro\" neu starten (ohne Server-Reset)");
		bridgematemenuitem7.setForeground(Color.green.darker().darker().darker());
		JMenuItem bridgematemenuitem2a = new JMenuItem(" -> Database: Scores speichern");
		// This item is a submenu that groups the two line-up readers added further down.
		JMenu bmbutmenu = new JMenu(" <- Spielernummern (\"Line Up\") einlesen (Paare und Sitzpositionen)");
		JMenuItem bridgematemenuitem1aa = new JMenuItem("Warnmeldungen aktivieren");

		bridgematemenuitem6 = new JMenuItem(" <- Spielernummern aus Database einlesen");

		bridgematemenuitem8 = new JMenuItem(" <- Spielernummern aus Sicherungsdatei(en) erneut einlesen");

		bridgematemenuitem2.setToolTipText("<html>Ergebnisse von BridgeMate einlesen</html>");

		bridgematemenuitem10 = new JMenuItem(" <- Verteilungen einlesen");

		bridgematemenuitem11 = new JMenuItem(" -> Database: BridgeMate-Einstellungen ändern");
		bridgematemenuitem12 = new JMenuItem(" -> Database: Verteilungen aktualisieren");

		bridgematemenuitem13 = new JMenuItem(" <- Reizung einlesen");
		JMenuItem bridgematemenuitem13a = new JMenuItem(" <- Abspiel einlesen");
		bridgematemenuitem14 = new JMenuItem(" Lineup für Screen ausgeben");
		bridgematemenuitem15 = new JMenuItem(" \"Screenschilder\" drucken");


		bridgematemenuitem2a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				boolean restart = false;
				// The scoring program is stopped before the scores are written, but only while its
				// process handle exists and the current round's score system is 1. If destroy()
				// throws, restart stays false and nothing is relaunched.
				if (mer.bmProcess != null && scoresystem[aktDurchgang] == 1) {
					try{
						mer.bmProcess.destroy();
						restart = true;
					} catch (Exception ee) {}
				}
				bm.setanschriften();
				try {
					// The connection is closed before the restart so the relaunched program does
					// not meet a connection this window still holds. Close failures are ignored so
					// that the restart still runs.
					bm.con.close();
				} catch (Exception ee){
				}
				// Relaunch only when this handler stopped the process itself; a program that was
				// not running stays stopped.
				if (restart) bm.restartbcs();
			}


		});

		bridgematemenuitem15.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The constructor receives the tournament and this window; dispose() follows
				// straight after, so nothing from it stays open.
				screencards lu = new screencards(turnier,TeamTurnierFenster.this);
				lu.dispose();
			}


		});



		bridgematemenuitem14.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The lineup is printed before the dialog object is disposed; swapping the two
				// calls would print from a disposed object.
				Lineup lu = new Lineup(turnier,TeamTurnierFenster.this);
				lu.printlineup();
				lu.dispose();
			}


		});

		bridgematemenuitem13.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				bm.getallbidding();
			}


		});
		bridgematemenuitem13a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				bm.getallplay();
			}


		});

		bridgematemenuitem11.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.changebmeinstellungen();
			}


		});

		bridgematemenuitem12.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.changeverteilungen();
			}


		});

		bridgematemenuitem10.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				// A board number of 0 reads the hands straight away. -2 asks first, then reads
				// them again. Any other value refuses, so hands already assigned are never
				// overwritten from here.
				if (aktteamdurchgang.boardnr == 0) {
					int anzein = new BM_database().readhand(false,mer, TeamTurnierFenster.this, turnier, true, aktKlasse,aktDurchgang, bm.database, bm.databasename, bm.haende, bm.haende2);		
					JOptionPane.showMessageDialog(desk, "Es wurden die Verteilungen für " + anzein + " von " + aktpaardurchgang.boards.size() +" Boards eingelesen", "Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
				} else if (aktteamdurchgang.boardnr == -2) {
					if ( JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(desk, "Sollen die vorhandenen Verteilungen neu eingelesen werden", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)) {
						int anzein = new BM_database().readhand(false,mer, TeamTurnierFenster.this, turnier, true, aktKlasse,aktDurchgang, bm.database, bm.databasename, bm.haende, bm.haende2);		
						JOptionPane.showMessageDialog(desk, "Es wurden die Verteilungen für " + anzein + " von " + aktpaardurchgang.boards.size() +" Boards eingelesen", "Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
					}
				} else	JOptionPane.showMessageDialog(desk, "Es sind schon Verteilungen zugeordnet!\nEin Überschreiben der Verteilungen ist nicht möglich", "Merlin - Warnung", JOptionPane.ERROR_MESSAGE);		    					   
			}


		});

		bridgematemenuitem0.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.getpcname();
			}


		});

		bridgematemenuitem00.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The help viewer is moved to the Bridgemate topic before it is made visible, so
				// it opens on that page.
				mer.mainHB.setCurrentID("bridgemate.hilfe");
				mer.mainHB.setDisplayed(true);
			}


		});

		bridgematemenuitem1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				bm2 = new BridgeMate2(mer,TeamTurnierFenster.this);
				// Mode 0 is the same mode the combined item uses, but here the dialog is shown so
				// the settings can be edited before confirming.
				bm2.getzuordnungen(0);
				bm2.ifr2.setVisible(true);
			}


		});

		bridgemategesamtmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The combined action keeps its objects in the fields bm2 and bm, not in locals,
				// as the single create and read items also do.
				bm2 = new BridgeMate2(mer,TeamTurnierFenster.this);
				bm2.getzuordnungen(0);
				// The create dialog is confirmed by a programmatic click instead of being shown.
				// The scores are read and the start is triggered only when bm2.dirty is set after
				// that click.
				bm2.b.okbutton.doClick();
				if (bm2.dirty) {
					bm = new BridgeMate(mer, TeamTurnierFenster.this);
					bm.readscores();
					bm.startbutton.doClick();
				}	
			}


		});

		bridgematemenuitem1aa.addActionListener(e -> getwarnungen());

		bridgematemenuitem1a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm = new BridgeMate2(mer,TeamTurnierFenster.this);
				// The mode argument picks the variant: 2 for the reset item, 1 for the movement
				// update, 0 for creation.
				bm.getzuordnungen(2);
				bm.ifr2.setVisible(true);
			}


		});

		bridgematemenuitem5.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm = new BridgeMate2(mer,TeamTurnierFenster.this);
				bm.getzuordnungen(1);
				bm.ifr2.setVisible(true);
			}


		});

		bridgematemenuitem9.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.actualisierenamen();
			}


		});

		bridgematemenuitem7.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				startbmpro();		
			}


		});

		bridgematemenuitem2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readscores();			
			}


		});

		bridgematemenuitem3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readnament();
			}


		});

		bridgematemenuitem4.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readnamentmnr();
			}


		});

		bridgematemenuitem6.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				// With at most one segment, a single read is done with segment argument 0 and no
				// prompt.
				if (aktteamdurchgang.anzsegmente <= 1) {
					new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm,0); 
				} else {
					// This local ret shadows the int field ret of the same name.
					String ret = JOptionPane.showInputDialog(null, "Namen einlesen für Session?\n(0 bis "+aktteamdurchgang.anzsegmente+")\n\n0 für Einlesen der Namen von allen Segmenten", "Merlin - Frage",JOptionPane.QUESTION_MESSAGE);
					try {
						// Cancelling the dialog gives null and text that is not a number fails
						// here. Both fall through to the catch and its error message, so no read
						// happens.
						int retint = Integer.parseInt(ret);
						if ((retint > 0) && (retint <= aktteamdurchgang.anzsegmente))  {
							new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm, retint);
						} else if (retint == 0) {
							for (int rd = 1; rd <= aktteamdurchgang.anzsegmente; rd++) {
								new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm, rd); 

							}
						} else if (retint > aktteamdurchgang.anzsegmente) JOptionPane.showMessageDialog(null,"Die eingegebene Session-Nr. ist zu groß\nEs werden nur "+ aktteamdurchgang.anzsegmente + " Sessions gespielt!", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null,"Für die Session bitte einen Wert größer 0 eingeben", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					} catch (Exception es) {
						es.printStackTrace();
						JOptionPane.showMessageDialog(null,"Bitte die Nummer der einzulesenden Session eingeben (1 bis"+ aktteamdurchgang.anzsegmente + ")", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					}
				}
			}


		});

		bridgematemenuitem8.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readlineupsave();
			}


		});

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

		bridgematemenu.add(bridgematemenuitem5);
		bridgematemenu.add(bridgematemenuitem9);

		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem11);
		bridgematemenu.add(bridgematemenuitem12);

		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgematemenuitem2a);	
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem3);
		bridgematemenu.add(bridgematemenuitem4);
		bridgematemenu.addSeparator();
		bmbutmenu.add(bridgematemenuitem6);
		bmbutmenu.add(bridgematemenuitem8);
		bridgematemenu.add(bmbutmenu);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem10);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem13);
		// The bidding-only item is always added. The play, lineup and screen-card items appear
		// only for two particular licence names in mer.lizenz.
		if (mer.lizenz.equals("Hans Muster") || mer.lizenz.equals("Erika Beispiel")) {
			bridgematemenu.add(bridgematemenuitem13a);
			bridgematemenu.addSeparator();
			bridgematemenu.add(bridgematemenuitem14);
			bridgematemenu.addSeparator();
			bridgematemenu.add(bridgematemenuitem15);
		}
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem00);

		return bridgematemenu;

	}

// Menü Turnier

	
	protected JMenu buildTurnierMenu() {

		// Builds the tournament menu. The round and class navigation items go into the fields dpt,
		// dmt, kpt and kmt rather than locals.
		JMenu dateiteam = new JMenu("Turnier");
		dateiteam.setMnemonic('T');
		JMenuItem savett = new JMenuItem("Speichern");
		JMenuItem save2tt = new JMenuItem("Speicher aktuelle Klasse");
		JMenuItem save3tt = new JMenuItem("Speicher Turnierdaten"); 
		savett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK));
		JMenuItem saveastt = new JMenuItem("Speichern als");
		saveastt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.ALT_MASK));
		JMenuItem quittt = new JMenuItem("Fenster schliessen");
		quittt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,ActionEvent.ALT_MASK));
		// The checkbox takes its initial tick from autosave.
		JCheckBoxMenuItem saveautott = new JCheckBoxMenuItem("Sutomatisches Speichern",autosave);
		saveautott.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The field is flipped instead of read from the checkbox. The two stay in step
				// only if nothing else changes autosave while the menu exists.
				autosave = !autosave;
			}


		});

		savett.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnierkomplett();
			}


		});

		save3tt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnierdaten();
			}


		});
		save2tt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherklasse(aktKlasse);
			}


		});

		saveastt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnieras();
			}


		});

		quittt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Closing the window always saves first. There is no path from this item that
				// closes without saving.
				speicherturnier();
				closewindow();
			}
		} // end of anonymous inner class
				); // end of call to addActionListener

		dpt = new JMenuItem("Durchgang +1");
		dmt =  new JMenuItem("Durchgang -1");
		kpt = new JMenuItem("Klasse \"runter\"");
		kmt =  new JMenuItem("Klasse \"hoch\"");
		// Ctrl with plus or minus moves between rounds, and Alt with the same keys moves between
		// classes. Reusing a key combination here would make one shortcut fire two actions.
		dpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,ActionEvent.CTRL_MASK));
		dmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,ActionEvent.CTRL_MASK));
		kpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,ActionEvent.ALT_MASK));
		kmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,ActionEvent.ALT_MASK));


		kpt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				kplus();
			}


		});

		kmt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				kminus();
			}


		});
	
		dpt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dplus();
			}


		});

		dmt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dminus();
			}


		});

		dateiteam.add(savett);
		dateiteam.add(saveastt);
		dateiteam.addSeparator();
		// The auto-save toggle and the partial save items are offered only for one registration
		// number. Every other installation sees just save and save-as.
		if (mer.regnr == 100001) {
			dateiteam.add(saveautott);
			dateiteam.add(save3tt);
			dateiteam.add(save2tt);
			dateiteam.addSeparator();
		}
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
	 * Builds the menu fresh on every call. Radio items take their initial selection from the
	 * current turnierkategorie and sortierung, so a rebuild is needed to reflect later outside
	 * changes.
	 */
	protected  JMenu buildEingabenMenu()
	{
		 
	        JMenu dateiteam = new JMenu("Eingaben");
	        dateiteam.setMnemonic('I');
	        JMenuItem killklassett,killdurchgangtt;
        killklassett = new JMenuItem("Klasse löschen");
        killdurchgangtt = new JMenuItem("aktuellen Durchgang löschen");
        
        JMenuItem grundtt = new JMenuItem("Grunddaten ändern");
        grundtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK));
        JMenu grund2att = new JMenu("    Turnierkategorie");
        JRadioButtonMenuItem  grund2a1tt = new JRadioButtonMenuItem("Clubturnier",( "Clubturnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem  grund2a2tt = new JRadioButtonMenuItem("RV-Turnier",("RV-Turnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem  grund2a3tt = new JRadioButtonMenuItem("DBV-Turnier",("DBV-Turnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a4tt = new JRadioButtonMenuItem("Deutsche Meisterschaft",("Deutsche Meisterschaft".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a5tt = new JRadioButtonMenuItem("Reiseveranstaltung",("Reiseveranstaltung".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a6tt = new JRadioButtonMenuItem("Privates Turnier",("Privates Turnier".equals(turnierkategorie)) );
        // The ButtonGroup keeps at most one category selected. Each listener copies the clicked
        // item's text into turnierkategorie, so the label text is the stored value.
        final ButtonGroup katgroup = new ButtonGroup();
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
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	System.out.println("Katneu: "+turnierkategorie);
            	setstatusfensterkopf();
            }});
       grund2a2tt.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
            	System.out.println("Katneu: "+turnierkategorie);
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	setstatusfensterkopf();
            }});
      grund2a3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
               	setstatusfensterkopf();
            }});
       grund2a4tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	setstatusfensterkopf();
            }});
       grund2a5tt.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
        	   turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
        	   setstatusfensterkopf();
           }});
      grund2a6tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
               	setstatusfensterkopf();
            }});
      
        
        JMenuItem grund2tt = new JMenuItem("    Turniernamen ändern");
        JMenuItem grund3tt = new JMenuItem("    Bezeichnung der aktuellen Klasse ändern");
        JMenu grund4tt = new JMenu("    Sortierung der aktuellen Klasse ändern");
        JRadioButtonMenuItem grund5tt = new JRadioButtonMenuItem("1-Linie",( "1-Linie".equals(aktklasse.sortierung)) );
        JRadioButtonMenuItem grund6tt = new JRadioButtonMenuItem("2-Linien",( "2-Linien".equals(aktklasse.sortierung)) );
        JMenuItem grund7tt = new JMenuItem("    Turniernummer ändern");
        JMenuItem grund8tt = new JMenuItem("    Bonus - SP ändern");
        JMenuItem grund9tt = new JMenuItem("    Gewichtung ändern");
        grund4tt.add(grund5tt);
        grund4tt.add(grund6tt);
        // Dirty is only flagged when the sort mode actually switches; picking the already active
        // mode leaves the class clean.
        final ButtonGroup sortg = new ButtonGroup();
        sortg.add(grund5tt);
        sortg.add(grund6tt);
        grund2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = JOptionPane.showInputDialog(
	            "Turniernamen ändern",turnier.name);
	            // showInputDialog returns null on cancel, so nothing changes then.
	            if(st!=null)
	            {	
	            	turnier.name = st;
	            	setstatusfensterkopf();
	            	dirtyturnier=true;
	            }}});
        grund7tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = JOptionPane.showInputDialog(
	            "Turniernummer ändern",turnier.turniernr1);
	            if(st!=null)
	            {		
	            	// A non-numeric entry throws NumberFormatException before any field is
	            	// touched, so the old number stays.
	            	turnier.turniernr1 = Integer.parseInt(st);
	            	setstatusfensterkopf();
	            	dirtyturnier=true;
	            }}});
        
        grund8tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = JOptionPane.showInputDialog(
	            "Bonus - Siegpunkte je Kampf ändern",aktklasse.bonusspjekampf);
	            if(st!=null)
	            {	
	            	// Bonus and weighting are class values but mark the whole tournament dirty,
	            	// not dirty[aktKlasse].
	            	aktklasse.bonusspjekampf = Integer.parseInt(st);
	            	dirtyturnier=true;
	            }}});
        grund9tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = JOptionPane.showInputDialog(
	            "Gewichtung der Kämpfe ändern",aktklasse.kampfgewichtung);
	            if(st!=null)
	            {	
	            	aktklasse.kampfgewichtung = Integer.parseInt(st);
	            	dirtyturnier=true;
	            }}});
       
        
        grund3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
             
            	String st = JOptionPane.showInputDialog(
	            "Bezeichnung der aktuellen Klasse ändern",aktklasse.bezeichnung);
	            if(st!=null)
	            {	
	            	// The class is only marked dirty when the text really differs; the name is
	            	// assigned either way.
	            	if(!aktklasse.bezeichnung.equals(st)) dirty[aktKlasse]=true;
	            	aktklasse.bezeichnung = st;
	            	setstatusfensterkopf();
	            }}});
       grund5tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	if("2-Linien".equals(aktklasse.sortierung))dirty[aktKlasse]=true;
            	aktklasse.sortierung="1-Linie";
            }});
        grund6tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	if("1-Linie".equals(aktklasse.sortierung))dirty[aktKlasse]=true;
               aktklasse.sortierung="2-Linien";
            }});
        
       
        movementtt = new JMenuItem("Movement eingeben/ändern");
        movementtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.ALT_MASK));
         
        JMenuItem namentt = new JMenuItem("Namen eingeben");
        namentt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.ALT_MASK));
        JMenuItem namen2tt = new JMenuItem("\"DBV-Nr\" -> \"EBL-Nr\"");
        namen2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              TeamListeNeu3 tl;
              Vector vh;
              int index1,index2;
                // Walks every team of every group in namen element 0. Teams with teamnummer <= 0
                // are skipped.
                for(int k=0;k<((Vector)aktklasse.namen.elementAt(0)).size();k++)
                { 
                	vh = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(k);                	 
                	for(int j=0;j<vh.size();j++)
                	{
                		tl = (TeamListeNeu3)vh.elementAt(j);
                		if(tl.teamnummer<=0) continue;
                		for(int l=0;l<tl.spielername.length;l++)
                		{
                			// Any existing "[EBLn:...]" tag for this player is cut out first, so
                			// running the item twice does not duplicate tags. Player n is index
                			// l+1.
                			index1=tl.bemerkungen[0].indexOf("[EBL"+(l+1)+":");
                			if(index1>=0) {
                				index2 = tl.bemerkungen[0].indexOf("]",index1)+1;
                				tl.bemerkungen[0] = tl.bemerkungen[0].substring(0, index1)+tl.bemerkungen[0].substring(index2); 
                				tl.bemerkungen[0] = tl.bemerkungen[0].trim();
                			}
                			// Empty numbers add no tag. Example: mnr[0] = " 4711 " appends "
                			// [EBL1:4711]".
                			if(tl.mnr[l].trim().length()>0) tl.bemerkungen[0] = tl.bemerkungen[0]+" [EBL"+(l+1)+":"+tl.mnr[l].trim()+"]";
                		}
                	}
                }
            }});
        ergtt = new JMenuItem("Kampfergebnisse eingeben");
        ergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,ActionEvent.ALT_MASK));
        erg2tt = new JMenuItem("Boardergebnisse eingeben");
        erg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.ALT_MASK));
       
        straftt = new JMenuItem("Straf-/Bonuspunkte eingeben");
        straftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,ActionEvent.ALT_MASK));
        carrytt = new JMenuItem("Carry Over ändern");
        boardshifttt = new JMenuItem("Boardshift ändern");
        JMenuItem liniett = new JMenuItem("Linienbezeichnungen eingeben");
        liniett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,ActionEvent.ALT_MASK));
        JMenuItem schiedtt = new JMenuItem("Schiedsgericht eingeben");
        schiedtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,ActionEvent.ALT_MASK));
        JMenuItem tltt = new JMenuItem("Turnierleitung eingeben");
         tltt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.ALT_MASK));
                
        JMenuItem getsnadpkttt = new JMenuItem( "\"Platzierungspunkte\" für Sandkasten eingeben");
        JMenuItem repairtt = new JMenuItem("Durchgangsdaten \"reparieren\"");
        
       carrytt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	showcarryover();
            }}); 
      repairtt.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          	repariere(aktteamdurchgang); 
          }});
       
       getsnadpkttt.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {           	
        	   // The prompt shows the unscaled value; the answer is rescaled with the same date
        	   // rule. Entering 3 stores 30 before the cut-off and 300 after. Cancel keeps the old
        	   // value; non-numeric input throws and also keeps it.
        	   String pktr = ""+sandkpkt/10;
        	   if(turnier.datum.after(mer.stichtag1))pktr = ""+sandkpkt/100;
        	   pktr = JOptionPane.showInputDialog(
        				 "\"temporäre\" Siegpunkte für Sandkasten eingeben", pktr);
        	   if(pktr==null) return;
        	   sandkpkt=Integer.parseInt(pktr)*10;
        	   if(turnier.datum.after(mer.stichtag1))   sandkpkt=Integer.parseInt(pktr)*100; 	
           }}); 
        
        liniett.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	            LinieEin tlf = new LinieEin(TeamTurnierFenster.this);
	            desk.add(tlf,6);
	            // Frame size is the preferred size capped at the desktop size minus a 20 px margin
	            // on each axis.
	            Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            d2 = tlf.getPreferredSize();
	            dt = desk.getSize();
	            dt.width = dt.width-20;dt.height=dt.height-20; 
	            // 20 px of width is added only when the height has to be cut.
	            if (d2.height>dt.height) d2.width = d2.width +20;
	            dt.height = Math.min(dt.height,d2.height);
	            dt.width = Math.min(dt.width,d2.width);
	            tlf.setPreferredSize(dt);
	            try {
	                tlf.pack();
	                tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	                tlf.setVisible(true);
	                // setSelected may be vetoed; the exception is ignored and the frame stays
	                // visible but unselected.
	                tlf.setSelected(true);
	                tlf.tfsel.requestFocus();
	            }
	            catch (java.beans.PropertyVetoException e1) {}	
            }});
        
        namentt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	namenein();
            }});
        ergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	ergein(0);
            }});
        erg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	ergein(1);
            }});
        
        straftt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	strafein();
            }});
        tltt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TurnierLeitungEin tlf = new TurnierLeitungEin(TeamTurnierFenster.this);
                desk.add(tlf,6);
                try {
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = tlf.getPreferredSize();
                    dt = desk.getSize();
                    dt.width = dt.width-20; dt.height=dt.height-20; 
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width+20);  
                    tlf.setPreferredSize(dt);
                    tlf.pack();
                    tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    tlf.setVisible(true);
                    tlf.setSelected(true);
                    tlf.tfsel.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
            }});
        grundtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Refuses to open the base-data dialog while any dependent window is open. anzop
                // collects a bit per window kind: 1 name entry, 2 movement entry, 4 BridgeMate, 8
                // match results, 16 board results.
                int i,j,anzop;
                Vector hv,klassewin;
          
                anzop=0;
                // klassewin slots 0 and 1 hold class names. Slots 2 and 3 hold pairs of class name
                // and a Vector of Durchgang labels, read two at a time below.
                klassewin = new Vector();
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
                for (i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
                { 
                	// klasse is indexed from minKlasse, while the frame registers use the raw
                	// class number i.
                	KlasseNeu3 kl = klasse.elementAt(i-turnier.minKlasse);
                	if (nameneinframe.size()>i&&nameneinframe.elementAt(i)!=null)
                     {
	                	anzop|=1;
	                	((Vector)klassewin.elementAt(0)).add(kl.bezeichnung);
                     }
                     if (moveeingabeframe.size()>i&&moveeingabeframe.elementAt(i)!=null)
                     { 
	                	anzop|=2;
	                	((Vector)klassewin.elementAt(1)).add(kl.bezeichnung);
                     }
                     // Sets bit 4 on every pass whenever readbridgemate is true, independent of
                     // the class.
                     if(readbridgemate) anzop|=4;
                    boolean vset=true,vset2=true;
                    Vector hv2;
                    hv = new Vector();
                    hv2 = new Vector();
                     // Runs j from 0 to durchgaenge inclusive. Each register is checked for size
                     // before elementAt to avoid index errors.
                     for(j=0;j<=kl.durchgaenge;j++)
                     {
                         if(kampfeinframe.size()>i&&((Vector)kampfeinframe.elementAt(i)).size()>j&&((Vector)kampfeinframe.elementAt(i)).elementAt(j)!=null)
                         {	if(vset)
                        	 {
                        		 ((Vector)klassewin.elementAt(2)).add(kl.bezeichnung);
                        		 ((Vector)klassewin.elementAt(2)).add(hv); 
                        		 hv.add(" "+j);
                        		 vset=false;
                        	 } else hv.add(",  "+j);
                         anzop|=8; 
                         }
                        
                         if(scoreeinframe.size()>i&&((Vector)scoreeinframe.elementAt(i)).size()>j&&((Vector)scoreeinframe.elementAt(i)).elementAt(j)!=null)
                         {	
                        	 if(vset2)
                        	 {
                        		 ((Vector)klassewin.elementAt(3)).add(kl.bezeichnung);
                        		 ((Vector)klassewin.elementAt(3)).add(hv2);
                        		 hv2.add(" "+j);
                        		 vset2=false;
                        	 } else hv2.add(",  "+j);
                        	 anzop|=16; 
                         }
                      }
                   }

                // Class names are only listed when more than one class exists. After the warning
                // the handler returns without opening the dialog.
                if(anzop>0) {
                	String openwind = "Vor der Änderung von Grunddaten bitte erst die folgenden Fenster schließen:";
                	if((anzop&1)==1){
                		openwind+="\nDie Nameneingabe";
                		if(turnier.maxKlasse-turnier.minKlasse>0) 
                        {
                    		openwind+=" (Klasse ";
                            openwind+=" "+((Vector)klassewin.elementAt(0)).elementAt(0);
                            for (int k=1;k<((Vector)klassewin.elementAt(0)).size();k++)
                            	openwind+=",  "+((Vector)klassewin.elementAt(0)).elementAt(k);
                    		openwind+=") ";
                        }
                	}
                	if((anzop&2)==2){
                		openwind+="\nDie Movementeingabe";
                		if(turnier.maxKlasse-turnier.minKlasse>0) 
                        {
                    		openwind+=" (Klasse ";
                            openwind+=" "+((Vector)klassewin.elementAt(1)).elementAt(0);
                            for (int k=1;k<((Vector)klassewin.elementAt(1)).size();k++)
                            	openwind+=",  "+((Vector)klassewin.elementAt(1)).elementAt(k);
                    		openwind+=") ";
                        }
                	}
                	if((anzop&4)==4) {
                		openwind+="\nDas BridgeMate-Einlesefenster";
                		if(anzopenbm>1)openwind+=" ("+anzopenbm+"x geöffnet)";
                	}
                	if((anzop&8)==8)
                	{
                		openwind+="\nDie Ergebniseingabe (Kampfergebnisse) ";
                		
                		// Step of 2 because slot 2 alternates class name and label Vector.
                		for(int k=0;k<((Vector)klassewin.elementAt(2)).size();k+=2)
                		{
                    		if(turnier.maxKlasse-turnier.minKlasse>0) 
                            {
                        		openwind+=" (Klasse ";
                                openwind+=" "+((Vector)klassewin.elementAt(2)).elementAt(k);
                                openwind+="   Durchgang";
                                hv = (Vector)((Vector)klassewin.elementAt(2)).elementAt(k+1);
                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
                        		openwind+=") ";
                            } else
                            {
                            	openwind+=" (Durchgang";
                            	hv = (Vector)((Vector)klassewin.elementAt(2)).elementAt(k+1);
                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
                                openwind+=") ";
                            	
                            }
                		}	
                	}
                	if((anzop&16)==16) 
                	{
                		openwind+="\nDie Ergebniseingabe (Boardergebnisse) ";
	                	for(int k=0;k<((Vector)klassewin.elementAt(3)).size();k+=2)
	                		{
	                    		if(turnier.maxKlasse-turnier.minKlasse>0) 
	                            {
	                        		openwind+=" (Klasse ";
	                                openwind+=" "+((Vector)klassewin.elementAt(3)).elementAt(k);
	                                openwind+="   Durchgang";
	                                hv = (Vector)((Vector)klassewin.elementAt(3)).elementAt(k+1);
	                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
	                        		openwind+=") ";
	                            } else  
	                            {
	                            	openwind+=" (Durchgang";
	                            	hv = (Vector)((Vector)klassewin.elementAt(3)).elementAt(k+1);
	                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
	                                openwind+=") ";
		                            	
	                            }
	                		}
                	}
                	JOptionPane.showMessageDialog(desk, openwind, "Merlin - Warnung", JOptionPane.ERROR_MESSAGE);		  
                	return;
                }
                TurnierGrunddatenA turnieraendern = new TurnierGrunddatenA(TeamTurnierFenster.this);
                desk.add(turnieraendern,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = turnieraendern.getPreferredSize();
                dt = desk.getSize();
                dt.width = dt.width-20; dt.height=dt.height-20; 
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width+20);  
                turnieraendern.setPreferredSize(dt);
              try {
                    turnieraendern.pack();
                    turnieraendern.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    turnieraendern.setVisible(true);
                    turnieraendern.setSelected(true);
                    turnieraendern.Tname.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        schiedtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Schiedsgerichtteam schiedf = new Schiedsgerichtteam(TeamTurnierFenster.this);
                desk.add(schiedf,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = schiedf.getPreferredSize();
                dt = desk.getSize();
                dt.width = dt.width-20; dt.height=dt.height-20; 
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width+20);  
                schiedf.setPreferredSize(dt);
                
               try {
                    schiedf.pack();
                    schiedf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    schiedf.setVisible(true);
                    schiedf.setSelected(true);
                    schiedf.tfsel.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        
        movementtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	moveein();
            }});
      
        killdurchgangtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// teamdurchgang and paardurchgang are indexed by Durchgang number (see
            	// elementAt(aktDurchgang)), so removing one shifts every later Durchgang down by
            	// one. Confirmation is required because nothing can be undone.
            	int removedg = aktDurchgang;
                int retint = JOptionPane.showConfirmDialog(null, "Soll der Durchgang "+removedg+" wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
                		"Durchgang löschen", JOptionPane.YES_NO_OPTION);
                if (retint == JOptionPane.YES_OPTION) {
                	// dminus runs before the count and the lists are reduced, and only when the
                	// removed Durchgang is above 1.
                	if(removedg>1)dminus();aktklasse.durchgaenge--;aktklasse.teamdurchgang.remove(removedg);aktklasse.paardurchgang.remove(removedg);dirtyturnier=true;dirty[aktKlasse]=true;
                	if(aktDurchgang<aktklasse.durchgaenge) dplus();
                }
            }});
       
        killklassett.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// With a single class nothing is asked and nothing is deleted. Otherwise the
            	// highest class number is proposed.
            	int killklassenr = turnier.maxKlasse;
            	if (turnier.maxKlasse - turnier.minKlasse >0)
                {
                	String returnstr = JOptionPane.showInputDialog(
                		    null,
                		    "Welche Klasse soll gelöscht werden?\n\nGeben Sie die entspechende Klassennummer ein ("+turnier.minKlasse+" ... "+turnier.maxKlasse+")",
                		    new Integer(killklassenr));
                	System.out.println("Return:"+returnstr);
                	
                		if (returnstr != null){
                			try{
                				killklassenr = Integer.parseInt(returnstr);
                				// Numbers outside minKlasse..maxKlasse are silently ignored. Parse
                				// errors and any other exception in this block are swallowed by
                				// the catch below.
                				if (killklassenr >= turnier.minKlasse && killklassenr <= turnier.maxKlasse)
                				{
                				int retint = JOptionPane.showConfirmDialog(null, "Soll die Klasse "+killklassenr+" ("
                	            +(klasse.elementAt(killklassenr-turnier.minKlasse).bezeichnung)+") wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
                	            		"Klassen löschen", JOptionPane.YES_NO_OPTION);
                	            if (retint == JOptionPane.YES_OPTION)
                	            {
                	            	// klasse is indexed from minKlasse, so class k sits at k -
                	            	// minKlasse. aktKlasse is clamped when it now exceeds
                	            	// maxKlasse.
                	            	if(killklassenr>0&&turnier.maxKlasse>1) {turnier.maxKlasse--;klasse.removeElementAt(killklassenr-turnier.minKlasse);
                	            	if(aktKlasse>turnier.maxKlasse)aktKlasse=turnier.maxKlasse;}
                	            	
                	            	else if(killklassenr== 0) {turnier.minKlasse=1;klasse.removeElementAt(0);}
                	            	// Classes from the removed number up to maxKlasse-1 are marked
                	            	// dirty.
                	            	for(int i=killklassenr;i<turnier.maxKlasse;i++) dirty[i]=true;
                	            	aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);
                	            	// aktDurchgang is clamped to 1..durchgaenge of the newly
                	            	// current class before the Durchgang objects are fetched by
                	            	// that index.
                	            	if(aktDurchgang==0)aktDurchgang=1;
                	            	if(aktDurchgang>aktklasse.durchgaenge)aktDurchgang=aktklasse.durchgaenge;
                	            	aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
                                    aktteamdurchgang = (TeamDurchgangNeu6) aktklasse.teamdurchgang.elementAt(aktDurchgang);
                	            	// The generator submenu is taken out, the Verteilungen menu
                	            	// rebuilt, then the submenu is reinserted at position 0 of
                	            	// sonstigesmenu.
                	            	sonstigesmenu.remove(handgeneratormenutt);
                	            	buildVerteilungenMenu();
                                    sonstigesmenu.insert(handgeneratormenutt,0);
                                    if (turnier.maxKlasse>1)ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
                                    
                                    // With more than one Durchgang, labels name the range
                                    // 1..aktDurchgang and the table item is shown; otherwise plain
                                    // labels and the table item is hidden.
                                    if(aktDurchgang>1)
           						 	{
           							 privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);
           							boards3tt.setText("als Tabelle  (Dg. 1 bis " +aktDurchgang+")");
           							 boards3tt.setVisible(true);
           						 	} else
           						 	{
           						 		privattt.setText("Kampfergebnisse");
           								boards3tt.setText("als Tabelle");
           						 		boards3tt.setVisible(false);
           						 		
           						 	}
                                    
                                    buttonstatus();
                                    textstatus();
                                    setstatusfensterkopf();
                                    dirtyturnier=true;   
                	            }
                				}
                			} catch(Exception e1){}
                	        
                		}
                		
                	}
                }});
        
        
        boardshifttt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String rstr;
            	int hi,bddif;
            	// minboard is stored one below the smallest board number. The dialog shows
            	// minboard+1 and stores answer-1. Example: minboard 0, answer 17 gives bddif 16
            	// and minboard 16.
            	rstr = (String) JOptionPane.showInputDialog(
       			 null,"Neue kleinste Boardnummer?", "Boardshiftänderung",JOptionPane.QUESTION_MESSAGE, null, null, ""+(aktteamdurchgang.minboard+1));
            	if(rstr!=null)
            	{	try{
            		hi=Integer.parseInt(rstr);
            		bddif = hi-aktteamdurchgang.minboard-1;
            		aktteamdurchgang.minboard=hi-1;
            		
            		// Zettel ändern
            		for(int i=0;i<aktpaardurchgang.boards.size();i++)
    				{
    				Vector v = (Vector)aktpaardurchgang.boards.elementAt(i);
    				Vector vv = (Vector)v.elementAt(0);
    				Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
    				// Every board slip moves by the same offset, and ost/sued are recomputed from
    				// the new nord. Example: nord 6 gives ost 1 and sued (5+1)%4 = 2; nord 17
    				// gives ost 0 and sued 0.
    				an.nord+=bddif;
    				an.ost = (an.nord-1)%4;
    				an.sued = (an.nord-1+(an.nord-1)/4)%4;
    				}
            		// Tischbelegungen ändern
            		for(int l=0;l<aktteamdurchgang.tische.size();l++)
            		{
            		Vector tische = (Vector)aktteamdurchgang.tische.elementAt(l);
            		for(int i=0;i<tische.size();i++)
            		{
            			Object[]dat = (Object[])tische.elementAt(i);
            			Vector tisch = (Vector)dat[1];
            			for(int j=0;j<tisch.size();j++)
            			{
            				Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
            				// zusatz is only shifted when positive; values of zero or less stay as
            				// they are. boardshift is always shifted.
            				if(tdat.zusatz>0) tdat.zusatz+=bddif;
            				tdat.boardshift+=bddif;
            			}	               			
            		}
            		
            		}
            		// Movementdaten ändern
            		for(int i=0;i<aktteamdurchgang.movements.size();i++)
            		{
            			TeamMovegrunddatenNeu moved = (TeamMovegrunddatenNeu)aktteamdurchgang.movements.elementAt(i); 
            			// Movements get the absolute new minboard rather than an offset.
            			moved.abboardnr=aktteamdurchgang.minboard;
            		}
            	}catch(Exception e1){};
            	}}});
        

// Base-data, deletion, movement and name items are only added when prgversion is not 3. Result,
// penalty, carry-over, boardshift, line, committee, director and Sandkasten items are always
// added.
if (mer.prgversion != 3)
        {
        	
       
        dateiteam.add(grundtt);
        dateiteam.addSeparator();
        // This item is only added for one specific licence.
        if(mer.lizenz.equals("Erika Muster"))dateiteam.add(grund7tt);
        dateiteam.add(grund2att);
        dateiteam.add(grund2tt);
        dateiteam.add(grund3tt);
        dateiteam.add(grund4tt);
        dateiteam.add(grund8tt);	
        dateiteam.add(grund9tt);
        dateiteam.addSeparator();
        dateiteam.add(killklassett);
        dateiteam.add(killdurchgangtt);
        dateiteam.addSeparator();
       	dateiteam.add(movementtt);
        dateiteam.addSeparator();
 	
        dateiteam.add(namentt);     
        JMenuItem mailnameneintt = new JMenuItem("Anmeldungen per E-Mail einlesen");
        dateiteam.add(mailnameneintt);
        mailnameneintt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	 getdat(); 
            }});
      
        
        
        
        // The EBL conversion item is only offered for one licence and two registration numbers.
        if(mer.lizenz.equals("Erika Muster")||mer.regnr==100190||mer.regnr==100001){dateiteam.addSeparator();dateiteam.add(namen2tt);}
        dateiteam.addSeparator();
        }
        dateiteam.add(ergtt);
        dateiteam.add(erg2tt);
      
		dateiteam.addSeparator();
		dateiteam.add(straftt);
       dateiteam.addSeparator();	
       dateiteam.add(carrytt);
       dateiteam.addSeparator();
       dateiteam.add(boardshifttt);
       dateiteam.addSeparator();	
       dateiteam.add(liniett);
       dateiteam.addSeparator();	
       dateiteam.add(schiedtt);
       dateiteam.add(tltt); 
       dateiteam.addSeparator();
       dateiteam.add(getsnadpkttt);
       
	return dateiteam;
	}
    
    /**
     * Builds the "Arbeiten" menu. Its layout depends on the tournament date: after mer.stichtag1
     * the team scoring items go into a submenu, and before cpneu the older club point list items
     * are added. The method also sets sandkpkt as a side effect, so it must run before anything
     * reads that field.
     */
    protected JMenu buildArbeitenMenu() {
        JMenu dateiteam = new JMenu("Arbeiten");
        dateiteam.setMnemonic('R');
        JMenu scorem = new JMenu("Berechne Teamergebnisse ");
        JMenuItem imptt3a, imptt3b, imptt3c;
        imptt2 = new JMenuItem("Berechne Siegpunkte");
        imptt3a = new JMenuItem("-> board á match");
        imptt3b = new JMenuItem("-> Patton");
        imptt3c = new JMenuItem("-> Vergleichskämpfe");
        imptt2
        .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                InputEvent.CTRL_MASK));
        JMenuItem imptt3 = new JMenuItem("Berechne Siegpunkte (neue Scala)");
        // After the cutoff date this item sits in the "Berechne Teamergebnisse" submenu, so it
        // gets the shorter label.
        if (turnier.datum.after(mer.stichtag1)) {
            imptt3.setText("-> Siegpunkte");
        }
        imptt = new JMenuItem("Berechne Rangfolge");
        JMenu butlermenu = new JMenu("Butlerwertung");
        butlertt = new JMenuItem("alle Boards");
        butlertt2 = new JMenuItem("einzelne Boards");
        butlertt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
                InputEvent.CTRL_MASK));
        butlertt3 = new JMenuItem("alle Boards (Datumscore über alle Klassen)");
        butlertt4 = new JMenuItem("Triangelmatch");
        butlermenu.add(butlertt);
        butlermenu.add(butlertt2);
        butlermenu.add(butlertt3);
        butlermenu.add(butlertt4);
        JMenu crossimpsmenu = new JMenu("Score CrossImps");
        crossimptt = new JMenuItem("alle Boards");
        crossimptt2 = new JMenuItem("einzelne Boards");
        crossimptt3 = new JMenuItem("alle Boards (Score über alle Klassen)");
        crossimpsmenu.add(crossimptt);
        // crossimptt3 is created and wired below but never added to this submenu.
        crossimpsmenu.add(crossimptt2);
        
        JMenu paarmm = new JMenu("Berechne Paarergebnisse ");
        paarmm.add(butlermenu);
        paarmm.addSeparator();
        paarmm.add(crossimpsmenu);
        sptt = new JMenuItem("Berechne Kampfergebnisse");
        sptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
                InputEvent.CTRL_MASK));
        mptt = new JMenuItem("Score Matchpunkte");
        mptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                InputEvent.CTRL_MASK));
        JMenu aufabsplitt = new JMenu("Klassenzugehörigkeiten ändern");
        aufabtt = new JMenuItem("Auf-Absteiger berechnen (Turnierintern)");
        splitttt = new JMenuItem("Klasse \"splitten\"");
        aufabsplitt.add(aufabtt);
        aufabsplitt.add(splitttt);
        JMenuItem klanztt = new JMenuItem("Klassenzuordnungen korregieren (Turnierintern)");
        aufabsplitt.add(klanztt);
        klanztt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The AufAbTeam object is built for the current class before the team number is
                // asked for.
                AufAbTeam rbar = new AufAbTeam(TeamTurnierFenster.this,aktKlasse);
                String eingabe = JOptionPane.showInputDialog(null, "Klassenausgabe für Teamnummer", "", JOptionPane.QUESTION_MESSAGE);
                // dialog cancelled
                if (eingabe == null) {
                    return;
                }
                int tnr = Integer.parseInt(eingabe);
                rbar.showklasse(tnr);

            }
        });
        aufabtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean noaufabr = false;
                int i = 0;
                // First pass: a class blocks promotion/relegation only if listestat is false and
                // movestat is true. If several classes block, i ends up as the highest one, and
                // that is the class named in the message. Class j is stored at index j -
                // turnier.minKlasse.
                for (int j = 1; j <= turnier.maxKlasse; j++) {
                    if (!((TeamDurchgangNeu4) klasse.elementAt(
                            j - turnier.minKlasse).teamdurchgang
                            .elementAt(aktDurchgang)).listestat) {
                        if (((TeamDurchgangNeu4) klasse.elementAt(
                                j - turnier.minKlasse).teamdurchgang
                                .elementAt(aktDurchgang)).movestat) {
                            noaufabr = true;
                            i = j;
                        }
                    }
                }
                if (noaufabr) {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            "Ergebnisse für Klasse: " + i
                            + " ist noch nicht berechnet\n Auf-/Absteiger können noch nicht berechnet werden!",
                            "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // The flag is reused here with the opposite meaning: it now stays true only if
                    // setaufab succeeds for every class whose listestat is set.
                    noaufabr = true;
                    for (int j = 1; j <= turnier.maxKlasse; j++) {
                        if (((TeamDurchgangNeu4) klasse.elementAt(
                                j - turnier.minKlasse).teamdurchgang
                                .elementAt(aktDurchgang)).listestat) {
                            AufAbTeam rbar = new AufAbTeam(
                                    TeamTurnierFenster.this,
                                    j);
                            if (!rbar.setaufab()) {
                                noaufabr = false;
                            }
                        }
                    }
                    // Rescoring runs only when every class succeeded, so a single failing class
                    // leaves all classes unscored.
                    if (noaufabr) {
                        for (int j = 1; j <= turnier.maxKlasse; j++) {
                            if (((TeamDurchgangNeu4) klasse.elementAt(
                                    j - turnier.minKlasse).teamdurchgang
                                    .elementAt(aktDurchgang)).listestat) {
                                // Victory points are scored again per class, for the current
                                // round, now that the class membership has changed.
                                ScoreVP rbar = new ScoreVP(TeamTurnierFenster.this, j, aktDurchgang);
                                rbar.score();
                            }
                        }
                    }
                }
            }
        });

        splitttt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean noaufabr = false;
                int i = 0;
                // Splitting needs listestat set for every class from 1 to maxKlasse. If several
                // classes fail, the message names the highest one.
                for (int j = 1; j <= turnier.maxKlasse; j++) {
                    if (!((TeamDurchgangNeu4) klasse.elementAt(
                            j - turnier.minKlasse).teamdurchgang
                            .elementAt(aktDurchgang)).listestat) {
                        noaufabr = true;
                        i = j;
                    }
                }
                if (noaufabr) {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            "Ergebnisse für Klasse: " + i
                            + " ist noch nicht berechnet\n Die Klasse kann noch nicht gesplittet werden!",
                            "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    // This keeps the class count from before setsplitten, which raises
                    // turnier.maxKlasse. The copy and rescore steps below depend on the old value.
                    int splittkl = turnier.maxKlasse;

                    // Only the last class, turnier.maxKlasse, is handed to the split.
                    AufAbTeam rbar = new AufAbTeam(
                            TeamTurnierFenster.this,
                            turnier.maxKlasse);
                    
                    rbar.setsplitten();
                    
                    // splitting adds classes; the new ones are marked dirty
                    boolean[] dirtyh = new boolean[turnier.maxKlasse+1];
                    
                    // Flags for classes 0..splittkl are carried over, so dirty must already hold
                    // at least splittkl+1 entries. For example, if 3 classes become 5, entries
                    // 0..3 are copied and entries 4 and 5 are set to true.
                    for (int isplit=0;isplit<=splittkl;isplit++){
                    	dirtyh[isplit]=dirty[isplit];
                    }
                    for (int isplit=splittkl+1;isplit<=turnier.maxKlasse;isplit++){
                    	dirtyh[isplit]=true;
                    }
                    // The array is replaced, not resized in place, so any other reference to the
                    // old dirty array keeps the old length.
                    dirty = dirtyh;
                    dirtyturnier=true;
                    // This runs after dirty and dirtyturnier are updated, so the menu state
                    // reflects the new classes.
                    menustatus();
                    
                    // Only the class that was split, the old last class, is rescored here. The
                    // added classes are only flagged dirty.
                    ScoreVP sbar = new ScoreVP(TeamTurnierFenster.this, splittkl, aktDurchgang);
                    sbar.score();

                }
            }
        });

        JMenu bestoftwot = new JMenu("Best of Two");
        JMenuItem bestoftwo1tt = new JMenuItem("Markiere bestes Ergebnis");
        bestoftwot.add(bestoftwo1tt);
        JMenuItem bestoftwo2tt = new JMenuItem("Demarkiere bestes Ergebnis");
        bestoftwot.add(bestoftwo2tt);

        bestoftwo1tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // These steps must run in this order: the best result is marked first, then match
                // points are scored on that selection, then the teams are sorted.
                BestOfTwo bt = new BestOfTwo(aktklasse, aktDurchgang);
                bt.getbest();
                bt.scoremp();
                bt.sortiereteams(0);

            }
        });
        bestoftwo2tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                BestOfTwo bt = new BestOfTwo(aktklasse, aktDurchgang);

                // Unmarking the best result does not rescore or re-sort the teams.
                bt.resetbest();
            }
        });

        maufabtt = new JMenuItem("\"Markiere\" Auf-/Absteiger");
        maufabtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getaufab();
            }
        });

        cptt = new JMenuItem("Berechne Clubpunkte");
        cptt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK));
        cptt.addActionListener(new ActionListener() {
        	 public void actionPerformed(ActionEvent e) {
        		 getcp();
        	 }
        });

        imptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // A first argument of 1 selects the ranking, matching the "Rangfolge" item. The
                // "Siegpunkte" item passes 0.
                rechne(1, aktDurchgang, aktKlasse,0);
            }
        });
        imptt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechne(0, aktDurchgang, aktKlasse,0);
            }
        });
        imptt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechneneu(0, aktDurchgang, aktKlasse);
            }
        });
        imptt3c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // Results are calculated first, and only then are the team sums added from them.
                rechneneu(0, aktDurchgang, aktKlasse);
                Addiereteams addi=new Addiereteams(TeamTurnierFenster.this,aktKlasse,aktklasse,aktDurchgang);
                addi.addieresp();
                addi = null;
            }
        });
        
        imptt3a.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebam(0, aktDurchgang, aktKlasse);
            }
        });
        imptt3b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnepatton(0, aktDurchgang, aktKlasse);
            }
        });
        butlertt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // The mode follows the menu: 0 for all boards, 1 for single boards, 2 for
                // Triangelmatch.
                rechnebutler(0);
            }
        });
        butlertt4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler(2);
            }
        });
        
        butlertt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler2(0);
            }
        });
        butlertt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnebutler(1);
            }
        });

        crossimptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                // Mode 0 scores all boards and mode 1 scores single boards. The "über alle
                // Klassen" item uses rechnecrossimps2 with 2.
                rechnecrossimps(0);
            }
        });
        crossimptt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnecrossimps(1);
            }
        });
        crossimptt3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                rechnecrossimps2(2);
            }
        });

        mptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent e) {
                rechnemp();
            }
        });
        sptt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(
                    java.awt.event.ActionEvent e) {

                // Both arrays are created fresh for each call. aktseg has aktKlasse+1 entries so
                // it can be indexed by class numbers 0..aktKlasse.
                int[] anzbd = new int[1];
                int[] aktseg = new int[aktKlasse+1];
                rechnekampf(aktDurchgang, aktKlasse, anzbd, 1,aktseg);

            }
        });

        seriett = new JMenuItem("Ergebnis -> Serienturnier");
        seriett
        .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK));
        seriett.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        cpueber3tt = new JMenuItem("Turnierdaten -> \"Reiseveranstaltung\"");
        cpueber3tt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                CpListe3 adl2 = new CpListe3(TeamTurnierFenster.this);
                // Changes are applied only if the file loads. dirtyturnier is set only when
                // setzecp also succeeds. dispose runs on every path.
                if (adl2.ladedatei()) {

                    if (adl2.setzecp()) {
                        dirtyturnier=true;
                        JOptionPane
                        .showInternalMessageDialog(
                                TeamTurnierFenster.this,
                                adl2.infostring,
                                "Merlin - Info",
                                JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        JOptionPane
                        .showInternalMessageDialog(
                                TeamTurnierFenster.this,
                                adl2.errorstring,
                                "Merlin - Fehlermeldung",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    JOptionPane
                    .showInternalMessageDialog(
                            TeamTurnierFenster.this,
                            adl2.errorstring,
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                }
                adl2.dispose();
            }
        });
        qualitt = new JMenu("Qualifikation -> Klassen");
        final JMenuItem qualitt1 = new JMenuItem("gleichmäßige Aufteilung");
        final JMenuItem qualitt2= new JMenuItem("Aufteilung 1, 1, n");
        qualitt.add(qualitt1);
        qualitt.add(qualitt2);
        qualitt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// The true/false argument selects the split named on the menu item: true for even,
            	// false for 1, 1, n. Afterwards every class from 0 to maxKlasse is marked dirty,
            	// whatever the quali changed.
            	new TeamQuali(TeamTurnierFenster.this, true);
            	for (int i=0; i<=turnier.maxKlasse; i++)
            		dirty[i]=true;

            }

        });
        qualitt2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	new TeamQuali(TeamTurnierFenster.this, false);
            	for (int i=0; i<=turnier.maxKlasse; i++)
            		dirty[i]=true;

            }

        });


        cpuebertt = new JMenuItem("Clubpunkte -> Liste");
        cpuebertt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK));
        cpuebertt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		
        		CpListe adl = new CpListe(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// On success every class from minKlasse to maxKlasse is marked dirty.
         					// Index 0 and the tournament flag are left unchanged. On failure
         					// nothing is marked dirty.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });

        cpueberneutt = new JMenuItem("Clubpunkte -> Liste (ab 1. 1. 2015)");
        cpueberneutt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                InputEvent.CTRL_MASK));
        cpueberneutt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {

        		CpListeNeu adl = new CpListeNeu(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// Same marking as the older club point list: on success classes
         					// minKlasse..maxKlasse become dirty, and on failure none do.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         						
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });
        
        
        cpueber2tt = new JMenuItem("Clubpunkte (Zweitmitglieder) -> Liste");
        cpueber2tt.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {

        		CpListe2 adl = new CpListe2(TeamTurnierFenster.this);
        		if (adl.ladedatei()) {

        				if (adl.setzecp()) {
         					// Same marking for the secondary member list: only successful imports
         					// mark classes dirty.
         					for (int i = turnier.minKlasse; i<= turnier.maxKlasse; i++) 
         					{
         						dirty[i]=true;  
         						
         					}
         					JOptionPane
        					.showInternalMessageDialog(
        							TeamTurnierFenster.this,
        							adl.infostring,
        							"Merlin - Info",
        							JOptionPane.INFORMATION_MESSAGE);
         				} else {
         					JOptionPane
         					.showInternalMessageDialog(
         							TeamTurnierFenster.this,
         							adl.errorstring,
         							"Merlin - Fehlermeldung",
         							JOptionPane.ERROR_MESSAGE);
         				}
        		
        		} else {

        			JOptionPane
        			.showInternalMessageDialog(
        					TeamTurnierFenster.this,
        					adl.errorstring,
        					"Merlin - Fehlermeldung",
        					JOptionPane.ERROR_MESSAGE);
        		}

        		adl.dispose();
        	}
        });

        

        // After mer.stichtag1 only the new scale and its match variants are offered, and sandkpkt
        // is raised from 150 to 1200. Before that date the old victory point, new scale and
        // ranking items appear directly in the menu.
        if (turnier.datum.after(mer.stichtag1)){
            scorem.add(imptt3);
            scorem.addSeparator();
            scorem.add(imptt3a);
            scorem.addSeparator();
            scorem.add(imptt3b);
            scorem.addSeparator();
            scorem.add(imptt3c);
            dateiteam.add(scorem);
            dateiteam.addSeparator();
            sandkpkt = 1200;
        } else {
            dateiteam.add(imptt2);
            dateiteam.add(imptt3);
            dateiteam.add(imptt);
            dateiteam.addSeparator();
        }
        dateiteam.add(paarmm);
        dateiteam.addSeparator();
        
        dateiteam.add(cptt);
        dateiteam.addSeparator();
        dateiteam.add(maufabtt);
        dateiteam.addSeparator();
        dateiteam.add(qualitt);
        dateiteam.addSeparator();
        dateiteam.add(aufabsplitt);
        dateiteam.addSeparator();
        // The older club point lists are offered only for tournaments dated before cpneu. The
        // travel event import at the end is always present.
        if (turnier.datum.before(cpneu)){
        	dateiteam.add(cpuebertt);
        	dateiteam.addSeparator();
        	dateiteam.add(cpueber2tt);
        }
        dateiteam.addSeparator();
        dateiteam.add(cpueber3tt);
        return dateiteam;
    }

	
	/**
	 * Builds the "Ausgaben" menu and wires each item to its output. Which items appear depends on
	 * the class count, the licence string, the number of movements of the current round and the
	 * tournament date, all read once here.
	 */
	protected JMenu buildAusgabenMenu() {
		final JMenu ausgabemenu = new JMenu("Ausgaben");
		ausgabemenu.setMnemonic(KeyEvent.VK_U);

		ergebnismenu = new JMenu("Ergebnislisten");	
		// The current class name goes into the title only when there is more than one class.
		if (turnier.maxKlasse>1) {ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");}
		durchergtt = new JMenuItem("Durchgangsergebnis");
		durchergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_D, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischenergtt = new JMenuItem("Zwischenergebnis");
		zwischenergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Z, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		schweizergtt = new JMenuItem("Platzierung für Rundeneinteilung");
		gegnertt = new JMenuItem("Liste der Gegner anzeigen");
		paarett = new JMenuItem("Liste der Paare anzeigen");
		endergtt = new JMenuItem("Endergebnis");
		endergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enderg2tt = new JMenuItem("Korrektur");
		JMenu ausgabeaddimenu = new JMenu("Vergleichskämpfe");
		JMenuItem durchergttaddi = new JMenuItem("Durchgangsergebnis");
		JMenuItem zwischenergttaddi = new JMenuItem("Zwischenergebnis");
		
		JMenuItem endergttaddi = new JMenuItem("Endergebnis");
		ausgabeaddimenu.add(durchergttaddi);
        ausgabeaddimenu.add(zwischenergttaddi);
        ausgabeaddimenu.add(endergttaddi);
        final JMenuItem sitztt = new JMenuItem("Sitzpositionen");
		enderg3tt = new JMenuItem("Endergebnis + Klassen einzeln");
		allerg = new JMenu("Endergebnisse (alle Klassen)");
		runderg2tt = new JMenuItem(
		"\"Rundschreiben\" drucken");
		runderg2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		rundergtt = new JMenuItem(
				"HTML-Datei (\"Rundschreiben\")");
		rundergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		htmlergtt = new JMenuItem(
				"HTML-Datei (\"Homepage-Datei\")");
		htmlergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_H, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		brueckenschlagtt = new JMenuItem("HTML-Datei (\"Brückenschlag\")");
		txtergtt = new JMenuItem("CSV-Datei / Text-Datei (Endergebnis für alle Klassen)");
		
	    
	  JMenu ergtabmenu = new JMenu("Kampfergebnisse");
		boardstt = new JMenuItem("als Liste");
		boardstt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_F, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		boards2tt = new JMenuItem("als Tabelle");
		boards2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
         boards3tt = new JMenuItem("als Tabelle (Zwischenergebnis)");
		
         boards4tt = new JMenuItem("KO-Übersicht");
		
		ergtabmenu.add(boardstt);
		ergtabmenu.add(boards2tt);
		ergtabmenu.add(boards3tt);
		ergtabmenu.addSeparator();
		ergtabmenu.add(boards4tt);
		
		JMenu privatm = new JMenu("Teams: ");
		privattt = new JMenuItem("Kampfergebnisse");
		privat2tt = new JMenuItem("Boards");
		privattt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privat2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privatm.add(privattt);
		privatm.add(privat2tt);
        lktt = new JMenuItem("Laufkarten");
		lktt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_K, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tureintt = new JMenuItem("Teilnehmerliste");
		final JMenuItem turein2tt = new JMenuItem("\"Barcodekarten\"");
		tureintt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tischbelegungtt = new JMenuItem("Tischbelegung");
		tischbelegungtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		kampfeinteilungtt = new JMenuItem("Kampfeinteilung");
		
	    
		kampfeinteilungtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		cpaustt = new JMenuItem("Clubpunktzertifikate");
		cpaustt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		butergebnismenu = new JMenu("Butler-Wertung");
		final JMenu einzelergebnismenu = new JMenu("Einzel-Ergebnisse");
		ergbut0tt = new JMenuItem("Boards");
		ergbut0tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut1tt = new JMenuItem("Durchgangsergebnis");
		ergbut1tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_X, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut2tt = new JMenuItem("Zwischenergebnis");
		ergbut2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Y, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut3tt = new JMenuItem("Endergebnis");
		ergbut3tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut4tt = new JMenuItem("Privatscores (Paare)");
		ergbut5tt = new JMenuItem("Kämpfe");
		boards4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    KoUebersicht ko = new KoUebersicht();
		    // The overview lands in the homepage folder, named by date like the HTML result lists.
		    ko.datstr = mer.homepageordner+"/"+new SimpleDateFormat("yy_MM_dd").format(turnier.datum);
		    ko.getebene(aktklasse, aktklasse.durchgaenge,aktKlasse,mer);
				
			}
		});

		txtergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"TXT"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"Text-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				// Drops the first two characters of the control file name, so that name must be at
				// least two characters long.
				String dateistr = bridgematecontrolfilename.substring(2);
				// A ";" separator gets a .csv default name; any other separator gets .txt.
				if (mer.dein.texttrennert.equals(";")) {
					
				fc.setSelectedFile(new File(direct+"/"+dateistr+".csv"));
				} else {
					fc.setSelectedFile(new File(direct+"/"+dateistr+".txt"));
				}
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					DataOutputStream out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					 out = new DataOutputStream(fileout);
					
					// With a single class the export starts at class 1 even if minKlasse is lower.
					int first = turnier.minKlasse;
					if (turnier.maxKlasse==1) {first=1;}
					AdressListe adrlisth = null;
					 String namdat = turnier.datumstring;
					 // Addresses are attached only when a name file exists for this tournament
					 // date; otherwise adrlisth stays null.
					 if (new File("namen/"+namdat).exists()) { 
						 adrlisth = new AdressListe(mer,namdat,true,false);
					 }

					for (int i=first;i<=turnier.maxKlasse;i++) {
						// Class number i maps to vector index i-minKlasse. The element at index
						// durchgaenge is the last round, and only classes whose last round has
						// listestat set are written.
						if (((TeamDurchgangNeu3)((Klasse)klasse.elementAt(i-turnier.minKlasse)).teamdurchgang.elementAt(((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
							// The choice between the KO list and the normal list depends on the
							// mode of the last round of class i.
							int modusi = ((TeamDurchgangNeu3)((Klasse)klasse.elementAt(i-turnier.minKlasse)).teamdurchgang.elementAt(((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).modus;
							if ((modusi == 2)||(modusi == 3)) {
								TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this,0,i);
								
								
								
								ergliste.writetabelletxt(out,mer.dein.texttrennert,mer.dein.textmodust,mer.dein.textaust);
								ergliste.dispose();
							} else {
								TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,2,i);
								ergliste.adrlist=adrlisth;
								
								ergliste.writetabelletxt(out,mer.dein.texttrennert,mer.dein.textmodust,mer.dein.textaust);
								ergliste.dispose();
							}




						}
					}
					out.close();
					}catch (IOException mee) {}
					
				}
			}
		});
		
		    
		gegnertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			      
				GegnerListeTeam gl = new GegnerListeTeam(TeamTurnierFenster.this);
				gl.pack();
				desk.add(gl, 6);
				gl.setVisible(true);

			}
		});
		
		paarett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			      
				PaarListeTeam pl = new PaarListeTeam(TeamTurnierFenster.this);
				pl.pack();
				desk.add(pl, 6);
				pl.setVisible(true);

			}
		});
		
		

		durchergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With only one round and minKlasse above 0, the round result is shown in
				// final-result mode 2.
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
					ergebnisaus(2);
				} else {
				    ergebnisaus(0);
				}
			}
		});
		
		
		durchergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
		  			ergebnisausaddi(2);
		  		  } else {
		  			ergebnisausaddi(0);
		  		  }
				
			}
		});
		
		
		schweizergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(6);
			}
		});
		

		ergbut1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the other round items, this one checks only the round count, not
				// minKlasse.
				if (aktklasse.durchgaenge==1) {
				   paarergebnisaus(2);} else {
					   paarergebnisaus(0);
				     }
			       }
		        });
		
		ergbut2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
				   paarergebnisaus(2);} else {
					   paarergebnisaus(1);
				     }
			}
		});

		ergbut3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				paarergebnisaus(2);
			}
		});

		ergbut4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				statistikp();
				
			}
		});
		
		ergbut5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				teamergaus();
			}
		});
		ergbut0tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boards();
				
			}
		});

		lktt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lkausgabe();
			}
		});

		zwischenergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					ergebnisaus(1);
			}
		});
		
		endergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(2);
			}
		});
		
		
		zwischenergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisausaddi(1);
			}
		});
		
		
		endergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisausaddi(2);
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

		rundergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getrund(1);
			}
		});
		
		runderg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JDialog dia = new JDialog();
	       		dia.setModal(true);
	       		dia.setTitle("Rundschreiben drucken");
	     
	       		
	       		JPanel pane1 = new JPanel();
	       		// Termine abfragen
	       		String str1;
	       		GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(turnier.datum);
                // Rundennummer bestimmen
				int monat = cal.get(GregorianCalendar.MONTH);
				int woche = cal.get(GregorianCalendar.WEEK_OF_MONTH);
				int jahr = cal.get(GregorianCalendar.YEAR);
				if (woche < 3) {
					str1 = ""+(monat*2+1)+"/"+jahr;
					} else {
				str1 = ""+(monat*2+2)+"/"+jahr;
					}
				
					// Element 1-minKlasse is class number 1; its serie flag presets the checkbox.
					boolean sj = ((Klasse)klasse.elementAt(1-turnier.minKlasse)).serie;
			    	rundja = new JCheckBox("Rundschreiben Nr.",sj);
		             
                    rundnr = new JTextField(str1);
                    JPanel rpane = new JPanel();
                    rpane.add(rundja);
                    rpane.add(rundnr);
                    
                    
                    
                    
	       		// These arrays are rebuilt every time the dialog opens.
	       		termin = new JCheckBox[anztermine];
	       		datum = new JTextField[anztermine];
	       		turtext = new JTextField[anztermine];
	       	    // te starts at the tournament date and is never reset, so each date row continues
	       	    // from the previous row's date.
	       	    GregorianCalendar te = new GregorianCalendar();
	       	    te.setTime(turnier.datum);
	       	    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
	       		// Three columns (checkbox, date, name). Each uses GridLayout(0,1), so the rows
	       		// line up across the columns.
	       		JPanel[] termpane = new JPanel[3];
	       		
// lade Turnierdaten um Text für Termine zu bestimmen
	       		
	       		TurnierDaten turdat = new TurnierDaten();
	   		try {
	   			FileInputStream filein = new FileInputStream("ini/"+mer.turniernamen);
	   			ObjectInputStream input = new ObjectInputStream(filein);
	   			
	   			Object obj = input.readObject();
	   			// Only an object whose class is exactly TurnierDaten is taken. On any read or
	   			// class failure the freshly constructed defaults remain.
	   			if (obj.getClass().getName().equals("TurnierDaten")) {
	   				turdat = (TurnierDaten) obj;
	   			}
	   			
	   			input.close();
	   		} catch (ClassCastException cce) {
	   		} catch (ClassNotFoundException pjnf) {
	   		} catch (IOException ioe) {
	   		}
	       	    
	       		
	       		for (int i=0;i < 3;i++) { 
	       			termpane[i] = new JPanel();
	       			termpane[i].setLayout(new GridLayout(0,1));
	       		}
	       		
                 GregorianCalendar tehelp = new GregorianCalendar();
                 tehelp.setTime(turnier.datum);
	       		// Each row steps forward by wieoft days, at most 7 times, until a date with a
	       		// named tournament is found. If none is found, the row shows the 7th date with an
	       		// empty name. With wieoft 0 the date never moves.
	       		for (int i=0; i < anztermine;i++) {
	       			termin[i] = new JCheckBox("");
	       			termpane[0].add(termin[i]);
	       			datum[i] = new JTextField(7);
	       		    turtext[i] = new JTextField(20);
	       		    //Namen für diese termine merken
	       			
	       			int helpi=0;
	       			String tstr = "";
	       			while(true) {
	       				te.add(Calendar.DATE,turdat.wieoft);
	       				helpi++;
	       			datum[i].setText(df.format(te.getTime()));
	       			
	       			// Turniernummer für Tag bestimmen
	       			int tag = (te.get(Calendar.DAY_OF_MONTH)-1)/7;
	       			
	       			// 0 = Sunday through 6 = Saturday, used as the first index of turniernamen.
	       			int wt = te.get(Calendar.DAY_OF_WEEK) -1;
	       			// Wenn es in der normalen WOche ein Turnier gibt Turniernamen übergeben
	       			if (!turdat.turniernamen[wt][tag].equals("-")) {
	       				String[] hspli = turdat.turniernamen[wt][tag].split(";");
						
	       				tstr = hspli[0];
	       			}
	       			
	       		   tehelp.setTime(te.getTime());
	       		    tehelp.add(Calendar.DATE,7);
	       			
	       			// Letzte Woche des Monats prüfen
	       			if (((tehelp.get(Calendar.DAY_OF_MONTH)-1)/7)==0) {
	       		       if (!turdat.turniernamen[wt][5].equals("-")) {
	           			    //wenn es ein Sonderturnier gibt überschreiben
	       				    String[] hspli = turdat.turniernamen[wt][5].split(";");
	       					
	       				    tstr = hspli[0];
	       			    }
	       		   }
	       		  
	       		    
	       		 turtext[i].setText(tstr);
	       		    	// Stop at the first date that has a name.
	       		    	if (tstr.equals("")!=true) {break;}
	       		    	if (helpi==7) {break;}
	       		}
	       			
	       			
	       			termpane[1].add(datum[i]);
	       			termpane[2].add(turtext[i]);
	       		}
	       		pane1.add(termpane[0]);
	       		pane1.add(termpane[1]);
	       		pane1.add(termpane[2]);
	       	
	       	    // Klassenbereichswahl anbieten
	       	    JPanel grpane = new JPanel();
	       		JLabel stl = new JLabel("Drucke Klasse ");
	       		grpane.add(stl);
	       		final WholeNumberField startklf = new WholeNumberField(1,2);
	       		grpane.add(startklf);
		    	JLabel stl2 = new JLabel(" bis ");
		    	grpane.add(stl2);
		    	// The range defaults to all classes. It is clamped only when printing starts.
		    	final WholeNumberField lastklf = new WholeNumberField(turnier.maxKlasse,2);
		    	grpane.add(lastklf);
	       		
		    	// Anhang Ausgeben ja/nein
		    	JPanel anpane = new JPanel();
	        	anhcb = new JCheckBox("Anhang ausgeben",true);
	        	anpane.add(anhcb);
	        	
	       		// Fusszeilen bereitstellen;
	       		
	       		
	       		fustext = new JTextArea();
	       		
		   		fustext.setEditable(true);
		   		fustext.setFont(new Font("Arial",Font.PLAIN,12)); 
		   		fustext.setLineWrap(true);
		   		fustext.setWrapStyleWord(true);
		   		JScrollPane fuspane = new JScrollPane(fustext); 
		   		fuspane.setPreferredSize(new Dimension(350,200));
		   	    		
		   		// The first footer line goes in without a separator, and every further line is
		   		// prefixed with lf.
		   		if (turnier.fuszeilen.size()>0) {
		   			fustext.setText((String) turnier.fuszeilen.elementAt(0));
		   		}
		   	
		   		for (int i=1; i < turnier.fuszeilen.size();i++) {
		   			String str = (String) turnier.fuszeilen.elementAt(i);
		   			
		   		    fustext.append(lf+str);
		   		}
		   		
		   		fuspane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Fußzeilen"),fuspane.getBorder()));
		   		
		   		
	       		// Buttons anbauen
	       		
	       		
	       		JPanel bupane = new JPanel();
               Button bu = new Button();
	       		bupane.add(bu.printbutton);
	       		bupane.add(bu.exitbutton);
	       		bu.printbutton.addActionListener(new ActionListener() {
	       			public void actionPerformed(ActionEvent e) {
	       			   
	       				ObjectInputStream in=null;
	 		            
	 		            // status and anh are read as two objects in this fixed order. If reading
	 		            // fails, their previous values are kept.
	 		            String datn = "ini/"+mer.datanh[0];
	 		            
	 		            try {
	 		      			FileInputStream filein = new FileInputStream(datn);
	 		      			
	 		      			in = new ObjectInputStream(filein);
	 		      			
	 		      		     status = (int[][])in.readObject();
	 		      		     anh = (Vector) in.readObject();
	 		      		    
	 		      			in.close();
	 		      		} catch (IOException ioe) {} catch (ClassNotFoundException pjnf) {}
	 		      		
	 		                PrinterJob pj = PrinterJob.getPrinterJob();
	 		                pj.setJobName("Ergebnisausgabe");
	 		               
	 		                PageFormat pfd = new PageFormat();
	 	                    Paper pa = new Paper();
	 	                   
	 	                    // 595×842 points is A4 at 72 dpi. The imageable area covers the whole
	 	                    // sheet, so there are no margins from the page format.
	 	                    pa.setSize(595,842);
	 	                    pa.setImageableArea(0,0,595,842);
	 	                    
	 		                pfd.setPaper(pa);
	 	                    // Double buffering is switched off so the components paint directly
	 	                    // into the printer graphics. It is switched back on afterwards, also
	 	                    // when the print dialog is cancelled.
	 	                    RepaintManager curm = RepaintManager.currentManager(TeamTurnierFenster.this);
	 		                curm.setDoubleBufferingEnabled(false);
	 		                // pj.print() calls back into this window's print method with this page
	 		                // format.
	 		                pj.setPrintable(TeamTurnierFenster.this,pfd);
	 		                
	 		            try {
		                	 // If the configured service cannot be set, the job keeps its default
		                	 // service.
		                	 pj.setPrintService(mer.printerservices[mer.printer]);
		                   } catch (Exception mef) {
		          	       }
	 		                if (pj.printDialog()) {
	 		                	// Info welche Klassen ausgedruckt werden sollen
	 		                	firstkl=Math.max(1,startklf.getValue());
	 		                	firstkl=Math.min(turnier.maxKlasse,firstkl);
	 		                	lastkl=Math.min(turnier.maxKlasse,lastklf.getValue());
	 		                	lastkl=Math.max(1,lastkl);
	 		                	lastkl=Math.max(firstkl,lastkl);
	 		                	// Per-job state is reset before print() runs, so each job starts
	 		                	// from the same values.
	 		                	maxseiten=1;
	 		                	
	 		                if (transstartv.size() > 0) {
	 	                		transstartv.setElementAt(new Double(0), 0);
	 	                	} else {
	 		                	transstartv.add(new Double(0));
	 		                }
	 		                	
	 		                	 try {
	 		                        rec = new Rectangle();
	 			             printfirst = 1;
	 		                	    pj.print();
	 		                     }
	 	                         catch (Exception ex) {
	 	   	                       ex.printStackTrace();
	 	   	                       JOptionPane.showMessageDialog(TeamTurnierFenster.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Rundschreiben",JOptionPane.ERROR_MESSAGE);
	 	                        }
	 			                }
	 		                curm.setDoubleBufferingEnabled(true);
	 			                // The dialog closes after the print attempt, whether or not the
	 			                // user confirmed.
	 			                dia.dispose();
	 			            
	       		}});
	       			
	       		bu.exitbutton.addActionListener(new ActionListener() {
	       			public void actionPerformed(ActionEvent e) {
	       				dia.dispose();
	       			}});
                Container cont = dia.getContentPane();
	       	    cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
	       		cont.add(rpane);
	       		cont.add(pane1);
	       		cont.add(grpane);
	       		cont.add(anpane);
	       		cont.add(fuspane);
	       		cont.add(bupane);
	       		
	       		
	       		
	       		dia.pack();
                dia.setLocationRelativeTo(null);
	       		
	       		dia.setVisible(true);
				
			}
		});
		
		htmlergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"HTML","HTM"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				// The default file name is the tournament date as yy_MM_dd.html.
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				String dateistr = formatter.format(turnier.datum);
				fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					BufferedWriter out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					// Both the writer and every list get the same configured charset, so the text
					// encoding matches the header.
					OutputStreamWriter outstream = new OutputStreamWriter(fileout,mer.dein.charset);
					 out = new BufferedWriter(outstream);}
					catch (IOException mee) {}
					TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this,2,aktKlasse);
					ergli.charset = mer.dein.charset;
					// The header and table head come from the current class, then one table per
					// listed class, then the footer. This order builds a single HTML page.
					ergli.writeheader(out,1,0);
					ergli.writetabkopf(out,1);
					for (int i=1;i<=turnier.maxKlasse;i++) {
						// Here the loop starts at class 1, and a class is included only if its
						// last round has listestat set.
						if (((TeamDurchgang)((Klasse)klasse.elementAt(i-turnier.minKlasse)).teamdurchgang.elementAt(((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
							TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,2,i,((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
							ergliste.charset = mer.dein.charset;
							ergliste.writetabelle2(out);
							ergliste.dispose();
						}
					}
					ergli.writefus(out,1,true);
					ergli.dispose();
					
				}
			}
		});

		brueckenschlagtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"HTML","HTM"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				String dateistr = formatter.format(turnier.datum);
				fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					BufferedWriter out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					OutputStreamWriter outstream = new OutputStreamWriter(fileout,mer.dein.charset);
					 out = new BufferedWriter(outstream);
					// lastdg0 is the highest 1-based round with listestat set, or 0 if none.
					// Rounds 1 and 2 listed and round 3 not gives 2.
					int lastdg0=0;
					for (int i=0;i<aktklasse.durchgaenge;i++) {
						TeamDurchgangNeu td0 = (TeamDurchgangNeu)aktklasse.teamdurchgang.elementAt(i+1); 
						if (td0.listestat) {lastdg0=i+1;}
					}
					
					TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this,1,aktKlasse,lastdg0);
					ergli.charset = mer.dein.charset;
					ergli.writeheader(out,1+256,0);
					ergli.writetabkopf(out,1);
					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
					    int lastdg=0;
					    KlasseNeu3 aktkl = klasse.elementAt(i-turnier.minKlasse);
						for (int ii=0;ii<aktkl.durchgaenge;ii++) {
							TeamDurchgangNeu td0 = (TeamDurchgangNeu)aktkl.teamdurchgang.elementAt(ii+1); 
							 if (td0.listestat) {lastdg=ii+1;}
						}
						
						// Classes with no listed round are left out of the file.
						if (lastdg>0) {
						TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,1,i,lastdg);
						ergliste.charset = mer.dein.charset;
						ergliste.writetabelle4(out,0);
						ergliste.dispose();
						}
					}
					ergli.writefus(out,1,true);
					ergli.dispose();}
					catch (IOException mee) {}
				}
			}
		});
		
		
		tureintt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showturniereinteilung();

			}
		});
		turein2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getvisitenkarte();

			}
		});
		
		tischbelegungtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showtischbelegung();

			}
		});
		
		
		kampfeinteilungtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				final RundenAus rbar = new RundenAus(TeamTurnierFenster.this);

				desk.add(rbar, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = rbar.getPreferredSize();
	            // The dialog gets the desktop size minus 20 px, capped at its preferred size, with
	            // width capped at preferred plus 20. A 1000×700 desktop and 600×900 preferred give
	            // 620×680.
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            rbar.setPreferredSize(dt);
	            rbar.pack();
	            rbar.setVisible(true);
			
			}
		});
		

		

		
		privattt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// statistik() runs with statmod 0, and 1 is restored afterwards for all other
				// calls.
				statmod = 0;
				statistik();
				statmod = 1;
				
		
			}
		});
		
		privat2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				statistikb();

			}
		});
		

		boardstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    kampfergaus(0);
			}
		});
		boards2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// In round 1 the table uses mode 2 instead of 1.
				if (aktDurchgang == 1) {
				kampfergaus(2);} else {
					kampfergaus(1);
				}
			}
		});
	    boards3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// After round 1 the current round number is passed as the mode.
				if (aktDurchgang == 1) {
					kampfergaus(2);
				} else {
					kampfergaus(aktDurchgang);
				}
			}
		});
      serieaustt = new JMenuItem("Serienturnier");
		
		serieaustt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_J, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		serieaustt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final SerieS rbar = new SerieS(TeamTurnierFenster.this,false);
				rbar.ladedaten();
				// If showserie() returns false, the dialog is disposed without being shown.
				if (rbar.showserie()) {
				desk.add(rbar, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = rbar.getPreferredSize();
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            rbar.setPreferredSize(dt);
	            rbar.pack();
	            rbar.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            rbar.setVisible(true);
				} else {
					rbar.dispose();
				}
			
			}
		});
		
		 cpaustt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final CPZertifikateAus cpaus = new CPZertifikateAus(TeamTurnierFenster.this);
					desk.add(cpaus, 2);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = cpaus.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            cpaus.setPreferredSize(dt);
		            cpaus.pack();
		            cpaus.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		            // Only fehler 0 shows the certificates. Value 1 also warns that clubpoints
		            // must be recalculated. Any nonzero value clears cpstat and refreshes the
		            // menus.
		            if (cpaus.fehler==0) {cpaus.setVisible(true);}  else {
		            	if (cpaus.fehler==1) { 
		            	JOptionPane.showMessageDialog(mer,"Das Turnier stammt aus einer älteren Version,\n Die Clubpunkte für diese Klasse bitte neu berechnen!",
	   					"Merlin - Warnung",JOptionPane.INFORMATION_MESSAGE);
	   	               } 
		            	cpaus.dispose();
		            	aktklasse.cpstat = false;
		    			menustatus();
		    		    textstatus();
		            }
				}
			});
		 
		 
		 
sitztt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final SitzPositionen si = new SitzPositionen(TeamTurnierFenster.this,aktKlasse,aktDurchgang);
				desk.add(si, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = si.getPreferredSize();
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            si.setPreferredSize(dt);
	            si.pack();
	            si.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            si.setVisible(true);
			}
		});

		
	    butergebnismenu.add(ergbut1tt);
		butergebnismenu.add(ergbut2tt);
		butergebnismenu.add(ergbut3tt);
		
		einzelergebnismenu.add(ergbut0tt);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(privatm);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(ergbut4tt);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(ergbut5tt);
		
		
		
		
		ergebnismenu.add(durchergtt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(zwischenergtt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(endergtt);
		// The correction items are added only for one specific licence string.
		if (mer.lizenz.equals("Erika Beispiel")){
			ergebnismenu.addSeparator();
			ergebnismenu.add(enderg2tt);
			ergebnismenu.add(enderg3tt);
		}
		
		
		// With several classes the all-class outputs get their own submenu; otherwise they are
		// appended to the result list menu.
		if (turnier.maxKlasse>1){  
			allerg.add(runderg2tt);
		    allerg.add(rundergtt);
		    allerg.add(htmlergtt);
		    if (mer.lizenz.equals("Erika Beispiel")){
		    	allerg.addSeparator();
			    allerg.add(brueckenschlagtt);}
		    allerg.addSeparator();
		    allerg.add(txtergtt);} else {
		    ergebnismenu.addSeparator();
		    ergebnismenu.add(runderg2tt);
			ergebnismenu.add(rundergtt);
			ergebnismenu.add(htmlergtt);
			if (mer.lizenz.equals("Erika Beispiel")){
				ergebnismenu.addSeparator();
				ergebnismenu.add(brueckenschlagtt);}
			ergebnismenu.addSeparator();
			ergebnismenu.add(txtergtt);
		
		
		}
		
		JMenu sonstigesmenulokal = new JMenu("Weitere Listen");
		
	   sonstigesmenulokal.add(schweizergtt);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(gegnertt);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(paarett);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(sitztt);
	   ausgabemenu.add(tureintt);
	   // The card output is offered only when mer.spds is set.
	   if (mer.spds) {
	   ausgabemenu.addSeparator();
	   ausgabemenu.add(turein2tt);	
		}
	   ausgabemenu.addSeparator();
	   ausgabemenu.add(kampfeinteilungtt);
	    // With more than one movement there is one entry per table row plus an "all" entry; with
	    // one movement there is a single entry.
	    if (aktteamdurchgang.movements.size() >1) {
	      JMenu kampfeinteilung2tt = new JMenu("Turniereinteilung");
	      JMenuItem kampfeinteilung3att = new JMenuItem("alle Tischreihen");
	      kampfeinteilung2tt.add(kampfeinteilung3att);
	      for (int i=0;i<aktteamdurchgang.movements.size();i++) {
	      JMenuItem kampfeinteilung3tt = new JMenuItem("Tischreihe: "+(i+1));
	      
	       kampfeinteilung2tt.add(kampfeinteilung3tt);
	       // Table rows are 1-based. j is a final copy so each listener keeps its own row.
	       final int j=i+1;
	       kampfeinteilung3tt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					Einteilung gl = new Einteilung(TeamTurnierFenster.this,j);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = gl.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            gl.setPreferredSize(dt);
		            gl.pack();
		            
				    desk.add(gl, 6);
					gl.setVisible(true);

				}
				});
	      }
	      
	      kampfeinteilung3att.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					Einteilung gl = new Einteilung(TeamTurnierFenster.this);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = gl.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            gl.setPreferredSize(dt);
		            gl.pack();
		            
				    desk.add(gl, 6);
					gl.setVisible(true);

				}
				});
	      
	      ausgabemenu.add(kampfeinteilung2tt);}
	    else {
	    	 JMenuItem kampfeinteilung3att = new JMenuItem("Turniereinteilung");
	   
	    	kampfeinteilung3att.addActionListener(new ActionListener() {
	    		public void actionPerformed(ActionEvent e) {
	    			
	    			Einteilung gl = new Einteilung(TeamTurnierFenster.this);
	    			Dimension dt = new Dimension();
	    			Dimension d2 = new Dimension();
	    			//feststellen der Dialoggröße und Anpassen Desktop Pane
	    			d2 = gl.getPreferredSize();
	    			dt = desk.getSize();
	    			dt.width -= 20;
	    			dt.height -= 20;
	    			dt.height = Math.min(dt.height, d2.height);
	    			dt.width = Math.min(dt.width, d2.width+20);
	    			gl.setPreferredSize(dt);
	    			gl.pack();

	    			desk.add(gl, 6);
	    			gl.setVisible(true);

	    		}
	    	});
	    ausgabemenu.addSeparator();
		   ausgabemenu.add(kampfeinteilung3att); }
	    ausgabemenu.addSeparator();
		ausgabemenu.add(ergtabmenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(ergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(ausgabeaddimenu);
		
		if (turnier.maxKlasse>1){
		 ausgabemenu.add(allerg);
		}
		ausgabemenu.addSeparator();
		ausgabemenu.add(butergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(einzelergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(sonstigesmenulokal);
		ausgabemenu.addSeparator();
		// Clubpoint certificates are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
		  ausgabemenu.add(cpaustt);
		  ausgabemenu.addSeparator();
			
     }
		ausgabemenu.add(serieaustt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(tischbelegungtt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lktt);

		return ausgabemenu;
	}


    /**
     * Builds the Import/Export menu. The liveticker, team PBN, lineup, CP, database and
     * ScannerPrintSystem entries depend on the license, tournament number, date, country and
     * mer.spds checks below.
     */
    protected JMenu buildEinAusMenu() {
        JMenu optionen = new JMenu("Import/Export");
        JMenu abrechnungmenu = new JMenu("Turnierabrechnung (Festival)");
        JMenuItem abrechnung1menuitem = new JMenuItem("Teilnehmerliste -> Excel-Datei");
        abrechnungmenu.add(abrechnung1menuitem);
        abrechnung1menuitem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        writeexeclabrechnung();
                    }
                });
        JMenuItem htmlerg2tt = new JMenuItem("Homepage-Seite erzeugen");
        htmlerg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        htmlerg2tt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        gethomepage();
                    }
                });
        JMenu mailmenu = new JMenu("E-Mail");
		JMenuItem mailergtt = new JMenuItem("Ergebnisse per E-Mail senden");
        JMenuItem mailturtt = new JMenuItem("Turnierdatei per E-Mail senden");
        mailergtt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SendMail m = new SendMail(TeamTurnierFenster.this,0);
                        // The dialog is limited to 20 px less than the desktop in each direction.
                        // When the width is limited, 20 px of height is added, and the other way
                        // round. With an 800x600 desktop and a preferred 900x500, the result is
                        // 780x520.
                        Dimension di = desk.getSize();
                        Dimension di2 = m.getPreferredSize();
                        if (di2.width > di.width-20) {
                            di2.width = di.width-20;
                            if (di2.height < di.height+20) di2.height = di2.height+20;
                        }
                        if (di2.height > di.height) {
                            di2.height = di.height - 20;
                            if (di2.width < di.width-40) di2.width = di2.width + 20;
                        }
                        m.setPreferredSize(di2);
                        m.pack();
                        desk.add(m,6);
                        try {
                            m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                            m.setVisible(true);
                            // A veto on selecting the frame is ignored; the frame stays visible
                            // without focus.
                            m.setSelected(true);
                        }
                        catch (PropertyVetoException ex) {}
                    }
                });
        mailturtt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SendMail m = new SendMail(TeamTurnierFenster.this,1);
                        Dimension di = desk.getSize();
                        Dimension di2 = m.getPreferredSize();
                        if (di2.width > di.width-20) {
                            di2.width = di.width-20;
                            if (di2.height < di.height+20) di2.height = di2.height+20;
                        }
                        if (di2.height > di.height) {
                            di2.height = di.height - 20;
                            if (di2.width < di.width-40) di2.width = di2.width + 20;
                        }
                        m.setPreferredSize(di2);
                        m.pack();
                        desk.add(m,6);
                        try {
                            m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                            m.setVisible(true);
                            m.setSelected(true);
                        }
                        catch (PropertyVetoException ex) {}
                    }
                });
        JMenu livetickermenu = new JMenu("Liveticker");
        JMenuItem livetickermenuitem1 = new JMenuItem("FTP-Verbindung und Datei-Upload testen und benötigte Grunddateien hochladen.");
        JMenuItem livetickermenuitem2 = new JMenuItem("Dateien des aktuellen Durchgangs neu erzeugen");
        JMenuItem livetickermenuitem2a = new JMenuItem("Dateien des aktuellen Durchgangs neu erzeugen (Vergleichskämpfe)");
        JMenuItem livetickermenuitem3 = new JMenuItem("\"einzelne\" Dateien uploaden");
        livetickermenu.add(livetickermenuitem1);
        livetickermenu.add(livetickermenuitem3);
        livetickermenu.addSeparator();
        livetickermenu.add(livetickermenuitem2);
        livetickermenu.add(livetickermenuitem2a);
        livetickermenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
                    // The tens digit of livemodus picks the branch. Each branch regenerates all
                    // current-round files with mode 1.
                    if (mer.dein.livemodus/10 == 2) {
                        bm.createliveticker(1);
                    }
                    else if (mer.dein.livemodus/10 == 1) {
                        bm.createliveticker(1);
                    }
                    else  {
                        bm.createliveticker(1);
                    }
                }
            });
        livetickermenuitem2a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
                    // Same as the item above, but the files are built for comparison matches.
                    bm.vergleichskaempfe = true;
                    if (mer.dein.livemodus/10 == 2) {
                        bm.createliveticker(1);
                    }
                    else if (mer.dein.livemodus/10 == 1) {
                        bm.createliveticker(1);
                    }
                    else  {
                        bm.createliveticker(1);
                    }
                }
            });
        livetickermenuitem3.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Fenster erzeugen
                        final JInternalFrame ifr = new JInternalFrame("Liveticker - Dateiupload", true ,true, true, true);
                        JPanel cpane = new JPanel();
                        ifr.setContentPane(cpane);
                        // Auswahl von Kämpfen
                        int bnr = 0, tnr = 0;
                        // This is a one-element array so the nested listeners can read it. It
                        // keeps the reader's comparison-match flag from before the dialog, and
                        // that value is restored at 381 after the upload.
                        final boolean[] vergleichskampfalt = new boolean[1];
                        vergleichskampfalt[0] = false;
                        // bm is read only while readbridgemate is set.
                        if (readbridgemate) vergleichskampfalt[0] = bm.vergleichskaempfe;
                        final JComboBox kampffld = new JComboBox();
                        final JComboBox bnrfld = new JComboBox();
                        final JComboBox teamfld = new JComboBox();
                        final WholeNumberField teamfldnr = new WholeNumberField(tnr, 5);
                        final JCheckBox bnrlabel = new JCheckBox ("Änderung von Scores: Dateien für Kampf Nr. ");
                        JLabel bnrlabel2 = new JLabel (" Board Nr. ");
                        JLabel bnrlabel3 = new JLabel ("neu erzeugen und hochladen");
                        final JCheckBox teamlabel = new JCheckBox ("Eingabe von Strafpunkten: Dateien für Team Nr. ");
                        JLabel teamlabel2 = new JLabel ("neu erzeugen und hochladen");
                        final JCheckBox namlabel = new JCheckBox ("Änderung von Spielernamen: Namensdatei neu erzeugen und hochladen");
                        final JCheckBox alllabel = new JCheckBox ("Alle Dateien neu erzeugen und hochladen");
                        final JCheckBox selektlabel = new JCheckBox ("vorhandene Dateien einzeln auswählen");
                        JCheckBox vergleichcb = new JCheckBox("Vergleichskämpfe,",vergleichskampfalt[0]);
                        // buttongroup
                        ButtonGroup bg = new ButtonGroup();
                        bg.add(bnrlabel);
                        bg.add(teamlabel);
                        bg.add(namlabel);
                        bg.add(alllabel);
                        bg.add(selektlabel);
                        // kampfdaten in Combo-Box
                        for (int i=0;i<aktteamdurchgang.kaempfe.size();i++) {
                            KampfNeu5 k = (KampfNeu5)aktteamdurchgang.kaempfe.elementAt(i);
                            // The team number is split into a block index and a position inside
                            // that block. Math.abs drops the sign, so a negative number finds the
                            // same entry as its positive value. For example, with block 10 and
                            // home -23, the lookup reads block 2, entry 3.
                            TeamListe tl = (TeamListe)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(Math.abs(k.home)/aktklasse.block)).elementAt(Math.abs(k.home)%aktklasse.block);
                            TeamListe tl2 = (TeamListe)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(Math.abs(k.gast)/aktklasse.block)).elementAt(Math.abs(k.gast)%aktklasse.block);
                            kampffld.addItem((i+1)+": "+k.home+" - "+k.gast+" ("+tl.teamname+" - "+tl2.teamname+")");
                        }
                        if (aktpaardurchgang!=null) {
                            for (int i=0;i<aktpaardurchgang.boards.size();i++) {
                                // The first element of the board's first entry holds the label
                                // data. Its nord field is shown as the board number.
                                Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)aktpaardurchgang.boards.elementAt(i)).elementAt(0)).elementAt(0);
                                bnrfld.addItem (" "+boardan.nord+" ");
                            }
                        }
                        for (int i=0;i<((Vector)aktklasse.namen.elementAt(0)).size();i++) {
                            for (int j=0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
                                // k starts at 1, so entry 0 of each team block never appears in
                                // the combo.
                                for (int k=1;k<((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(j)).size();k++) {
                                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(j)).elementAt(k);
                                    teamfld.addItem(tl.teamnummer+": "+tl.teamname);
                                }
                            }
                        }
                        // Oberfläche gestalten
                        GridBagLayout gb = new GridBagLayout();
                        GridBagConstraints c = new GridBagConstraints();
                        cpane.setLayout(gb);
                        JPanel p0 = new JPanel();
                        p0.add(bnrlabel);
                        p0.add(kampffld);
                        p0.add(bnrlabel2);
                        p0.add(bnrfld);
                        p0.add(bnrlabel3);
                        JPanel p1 = new JPanel();
                        p1.add(teamlabel);
                        p1.add(teamfld);
                        p1.add(teamlabel2);
                        JPanel p2 = new JPanel();
                        p2.add(namlabel);
                        JPanel p3 = new JPanel();
                        p3.add(alllabel);
                        JPanel p4 = new JPanel();
                        p4.add(selektlabel);
                        JPanel p5 = new JPanel();
                        p5.add(vergleichcb);
                        JPanel k0 = new JPanel();
                        JPanel k1 = new JPanel();
                        JLabel kl = new JLabel("Liveticker aktualisieren und uploaden");
                        kl.setFont(f2aa.deriveFont(Font.BOLD));
                        JLabel kl2 = new JLabel("Dateien für Durchgang "+(aktDurchgang)+" bearbeiten");
                        kl2.setFont(f3aa.deriveFont(Font.BOLD));
                        k0.add(kl);
                        k1.add(kl2);
                        c.gridx = 0;
                        c.gridy =0;
                        c.anchor = GridBagConstraints.CENTER;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        gb.setConstraints(k0,c);
                        cpane.add(k0);
                        c.gridx = 0;
                        c.gridy =1;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        gb.setConstraints(k1,c);
                        cpane.add(k1);
                        c.gridx = 0;
                        c.gridy =3;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        gb.setConstraints(p0,c);
                        cpane.add(p0);
                        c.gridx = 0;
                        c.gridy =4;
                        gb.setConstraints(p1,c);
                        cpane.add(p1);
                        c.gridx = 0;
                        c.gridy =5;
                        gb.setConstraints(p2,c);
                        cpane.add(p2);
                        c.gridx = 0;
                        c.gridy =6;
                        gb.setConstraints(p3,c);
                        cpane.add(p3);
                        c.gridx = 0;
                        c.gridy =7;
                        gb.setConstraints(p4,c);
                        cpane.add(p4);
                        c.gridx = 0;
                        c.gridy =8;
                        gb.setConstraints(p5,c);
                        cpane.add(p5);
                        Button b = new Button();
                        JPanel bp = new JPanel();
                        bp.add(b.sendbutton);
                        bp.add(b.cancelbutton);
                        c.gridx = 0;
                        c.gridy =9;
                        c.anchor = GridBagConstraints.CENTER;
                        gb.setConstraints(bp,c);
                        cpane.add(bp);
                        ifr.pack();
                        desk.add(ifr);
                        ifr.setVisible(true);
                        b.sendbutton.addActionListener(
                                new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                        // Upload mode: 1 regenerates all files, 3 regenerates the
                                        // names file, and 2 (the default) covers board, team or
                                        // file selection. The button group allows only one option
                                        // at a time.
                                        int mod = 2;
                                        boolean startbridgemate;
                                        boolean vergleichskampf = vergleichcb.isSelected();
                                        // When the BridgeMate reader's timer is in mode 1, its
                                        // start button is pressed here. It is pressed again at
                                        // 382, but only if timermodus reads 0 by then.
                                        // startbridgemate records whether that second press is
                                        // due.
                                        if (readbridgemate) {
                                            if (bm.timermodus == 1) {
                                                bm.startbutton.doClick();
                                                startbridgemate = true;
                                            }
                                            else startbridgemate = false;
                                        }
                                        else {
                                            // Without a running reader, a new BridgeMate replaces
                                            // the field bm for this upload.
                                            bm = new BridgeMate(mer,TeamTurnierFenster.this);
                                            startbridgemate = false;
                                        }
                                        bm.vergleichskaempfe= vergleichskampf;
                                        if (selektlabel.isSelected()) {
                                            JFileChooser fc = new JFileChooser(mer.home+"/liveticker");
                                            fc.setMultiSelectionEnabled(true);
                                            int returnval = fc.showOpenDialog(ifr);
                                            if (returnval == JFileChooser.APPROVE_OPTION) {
                                                File[] sf = fc.getSelectedFiles();
                                                for (int i=0;i<sf.length;i++) {
                                                    String hstr = sf[i].getName();
                                                    // Only file names are stored, not paths. The files
                                                    // are expected in the liveticker folder the chooser
                                                    // opens.
                                                    bm.livetickerdatei.add(hstr);
                                                    bm.livetickerdateineu.add(hstr);
                                                }
                                            }
                                        }
                                        else {
                                            if (alllabel.isSelected()) mod = 1;
                                            if (namlabel.isSelected()) {bm.namenchanged = true; mod = 3;}
                                            if (bnrlabel.isSelected()) {
                                                // The combo index is used directly as an index into
                                                // kaempfe. This only works because the items were
                                                // added at 214 in the same order as that vector.
                                                int knr = kampffld.getSelectedIndex();
                                                // The board number is read back from the combo text.
                                                // The items are built at 219 with surrounding
                                                // spaces, and trim removes them before parsing. A
                                                // change to that label format must be matched here.
                                                int bdnr = Integer.parseInt(((String)bnrfld.getSelectedItem()).trim());
                                                KampfNeu k = (KampfNeu)aktteamdurchgang.kaempfe.elementAt(knr);
                                                // The change lists are kept per class, indexed by
                                                // aktKlasse. The contains check keeps each board or
                                                // team number in a list only once. Integer compares
                                                // by value here.
                                                if (!bm.changebd[aktKlasse].contains(new Integer(bdnr)))
                                                    bm.changebd[aktKlasse].add(new Integer(bdnr));
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(k.home)))
                                                    bm.changeteam[aktKlasse].add(new Integer(k.home));
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(k.gast)))
                                                    bm.changeteam[aktKlasse].add(new Integer(k.gast));
                                            }
                                            if (teamlabel.isSelected()) {
                                                String str = ((String)teamfld.getSelectedItem()).trim();
                                                // The team number is the text before the first ":".
                                                // This relies on the "nr: name" item format built at
                                                // 226.
                                                str = str.substring(0,str.indexOf(":"));
                                                int teamnr = Integer.parseInt(str);
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(teamnr)))
                                                        bm.changeteam[aktKlasse].add(new Integer(teamnr));
                                            }
                                        }
                                        // warten bis Dateien erzeugt sind
                                        final int modf = mod;
                                        // This polls every 60 ms until bm.readok is true, then
                                        // generates and sends the files and closes the dialog. If
                                        // readok never becomes true, the dialog stays open and the
                                        // timer keeps firing.
                                        Action waitAction = new AbstractAction() {
                                            public void actionPerformed(ActionEvent e) {
                                                if (bm.readok) {
                                                    boolean senddat = false;
                                                    // In file-selection mode, createliveticker is
                                                    // skipped. senddat stays false, so sendliveextern is
                                                    // not called from this action.
                                                    if (!selektlabel.isSelected()) {
                                                        senddat = bm.createliveticker(modf);
                                                    }
                                                    if (senddat) {
                                                        // The value 4 bit of livetickermodus turns on the
                                                        // external send.
                                                        if ((bm.livetickermodus&4)==4) {
                                                            bm.senden = 1;
                                                            bm.sendliveextern ();
                                                        }
                                                    }
                                                    ifr.setVisible(false);
                                                    ifr.dispose();
                                                    // Bridgemate-Timer wieder starten
                                                    if (startbridgemate) {
                                                        bm.vergleichskaempfe = vergleichskampfalt[0];
                                                        if (bm.timermodus == 0) bm.startbutton.doClick();
                                                    }
                                                    waittimer.stop();
                                                }
                                            }
                                        };
                                        waittimer = new Timer(60, waitAction);
                                        waittimer.start();
                                    }
                                });
                        b.cancelbutton.addActionListener(
                                new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                        ifr.setVisible(false);
                                        ifr.dispose();
                                    }
                                });
                    }
                });
        livetickermenuitem1.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String errorstr = "";
                        MerlinFtp ftp = new MerlinFtp();
                        FtpKonto k = new FtpKonto();
                        try {
                            int index=0;
                            // Mode 0 uses the first stored FTP account named "liveticker". If the
                            // search reaches the end without a match, a message is shown and
                            // nothing is uploaded.
                            if (mer.dein.ftpmodus==0) {
                                if (mer.ftpkonten.size() > 0) {
                                    do {
                                        k = (FtpKonto)mer.ftpkonten.elementAt(index);
                                        index++;
                                    } while (!k.kontoname.equals("liveticker")&&index<mer.ftpkonten.size());
                                }
                                else index = 1;
                                if (!(index < mer.ftpkonten.size()) && !k.kontoname.equals("liveticker")) {
                                    JOptionPane j = new JOptionPane();
                                    JOptionPane.showMessageDialog(mer.frame,"Für den Datei-Upload bitte erst ein FTP-Konto \"liveticker\" einrichten");
                                    return;
                                }
                            }
                            else {
                                // Other modes use a fixed server account. Only the start folder
                                // changes: "test" for mode 1, the configured folder for mode 3,
                                // otherwise the tournament file name without its path.
                                k.host = "ftp.liveticker.example";
                                k.username = "FTP_USERNAME";
                                k.password = "FTP_PASSWORD";
                                if (mer.dein.ftpmodus==1) k.startfolder = "test";
                                else if (mer.dein.ftpmodus==3) k.startfolder = mer.dein.ftpverzeichnis;
                                else k.startfolder = new File(dateiname).getName();
                            }
                            // login
                            ftp.ftpConnect(k.host, k.username, k.password);
                            // wechsel ins Ordner httpdocs
                            if (mer.dein.ftpmodus>0) ftp.setDirectory("httpdocs");
                            // Verzeichnis überprüfen
                            FtpListResult ftplist = ftp.getDirectoryContent();
                            boolean createordner = true, imageordner=true, tooltipordner=true;
                            // Walks the start folder one segment at a time, creating each missing
                            // segment and changing into it. The listing is fetched again after
                            // each step so the next check sees the new folder's contents. For
                            // "a/b", a is checked in the current folder, then b inside a. split
                            // with limit 0 drops trailing empty parts, so a trailing "/" adds no
                            // step.
                            String[] teststart = k.startfolder.split("/",0);
                            for (int i=0;i<teststart.length;i++) {
                                createordner = true;
                                while (ftplist.next()) {
                                    if (ftplist.getName().equals(teststart[i])) createordner = false;
                                }
                                if (createordner) {
                                    ftp.createDirectory(teststart[i]);
                                }
                                ftp.setDirectory(teststart[i]);
                                ftplist = ftp.getDirectoryContent();
                            }
                            // Element 0 is the local subfolder under liveticker/; every later
                            // element is a file name to upload from it.
                            Vector<String>  hstr = createlivestart();
                            String vz = hstr.elementAt(0)+"/";
                            for (int i=1;i<hstr.size();i++) {
                                String content = mer.getcontent(new File("liveticker/"+vz+hstr.elementAt(i)));
                                // the upload name only: dateiname is the tournament's own file
                                ftp.putAsciiFile(hstr.elementAt(i),content,"\n\r");
                            }
                            ftp.close();
                        }
                        catch (Exception ee) {
                            errorstr = errorstr+"\n"+ee.getMessage();
                            JOptionPane.showMessageDialog(mer.frame,
                                    "Bei der FTP-Übertragung sind Fehler aufgetreten"+errorstr,"Merlin-Datenübertragung - Live-Ticker", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        JOptionPane.showMessageDialog(mer.frame,
                                "Die Verbindung mit "+k.host+" konnte hergestellt werden.\nDie Grunddateien wurden erfolgreich in das Verzeichnis "+k.startfolder+" hochgeladen.","Merlin-Datenübertragung - Live-Ticker-Upload-Test", JOptionPane.INFORMATION_MESSAGE);
                    }
                });
        // PBN-Datei erzeugen (ganzes Turnier bzw. Team)
        pbnmenu = new JMenuItem("PBN-Datei (Hände + reguläre Scores)");
        JMenuItem pbnmenu2 = new JMenuItem("PBN-Datei (Teamweise)");
        pbnmenu.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        PBNOut pbo = new PBNOut(TeamTurnierFenster.this);
                    }
                });
        pbnmenu2.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // dialog - Team auswählen
                        Vector tnam = (Vector)aktklasse.namen.elementAt(0);
                        Vector<Integer> tlist1 = new Vector<Integer>();
                        Vector<String> tlist2 = new Vector<String>();
                        for (int i=0;i<tnam.size();i++) {
                            Vector hv = (Vector)tnam.elementAt(i);
                            for (int j=0;j<hv.size();j++) {
                                TeamListeNeu3 tl = (TeamListeNeu3)hv.elementAt(j);
                                if (tl.teamnummer>0) {
                                    tlist1.add(tl.teamnummer);
                                    tlist2.add(tl.teamname);
                                }
                            }
                        }
                        // The list holds only teams with a positive number (see 489). teamlist[0]
                        // is the preselected entry, so at least one such team must exist.
                        Object[] teamlist = new String[tlist2.size()];
                        for (int i=0;i<tlist2.size();i++) teamlist[i] = tlist2.elementAt(i);
                        String retstr = (String)JOptionPane.showInputDialog(null,"PBN-Datei erstellen für Team",
                                "Merlin - Frage",JOptionPane.QUESTION_MESSAGE,null, teamlist,teamlist[0]);
                        // A cancelled dialog returns null, indexOf gives -1, and nothing is
                        // written. If two teams share a name, indexOf picks the first one's
                        // number.
                        int reti2 = tlist2.indexOf(retstr);
                        if (reti2>=0) {
                            int reti = (int)tlist1.elementAt(reti2);
                            PBNOut pbo = new PBNOut(TeamTurnierFenster.this, reti);
                        }
                    }
                });
        // Verteilungen
        final JMenu vertmenu = new JMenu("Verteilungen");
        // Double-Dummy-Ergebnisse ein- und ausgeben
        JMenuItem ddmenu = new JMenuItem("Double-Dummy");
        ddmenu.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showdd(aktteamdurchgang.boardnr);
                    }
                });
        mailmenu.add(mailergtt);
        mailmenu.add(mailturtt);
        JMenuItem mailnameneintt = new JMenuItem("Anmeldungen per E-Mail einlesen");
        mailmenu.addSeparator();
        mailmenu.add(mailnameneintt);
        mailnameneintt.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getdat();
                }
            });
        vertmenu.add(pbnmenu);
        // Team-wise PBN export is offered only for the license name or registration number checked
        // here.
        if (mer.lizenz.equals("Max Muster")||mer.regnr==100190) vertmenu.add(pbnmenu2);
        vertmenu.add(ddmenu);
        // Vugraph-Menü
        JMenu vugraphmenu = new JMenu("\"Vugraph\"");
        JMenuItem vugraphitem1 = new JMenuItem("Turniereinteilung");
        JMenuItem vugraphitem2 = new JMenuItem("Kampfeinteilung");
        vugraphitem3 = new JMenuItem("Kampfergebnisse");
        vugraphitem4 = new JMenuItem("Durchgangsergebnis");
        vugraphitem5 = new JMenuItem("Zwischenergebnis");
        JMenuItem vugraphitem6 = new JMenuItem("Endergebnis");
        JMenuItem vugraphitem7 = new JMenuItem("Boardzettel");
        JMenuItem vugraphitem8 = new JMenuItem("Sitzpositionen");
        vugraphmenu.add(vugraphitem1);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem2);
        vugraphmenu.add(vugraphitem8);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem3);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem4);
        vugraphmenu.add(vugraphitem5);
        vugraphmenu.add(vugraphitem6);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem7);
        // ActionListener
        vugraphitem7.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BoardsAus bda = new BoardsAus(TeamTurnierFenster.this);
                    bda.charset = "UTF-8";
                    bda.speichercsv(0);
                }
            });
        vugraphitem8.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SitzPositionen ta = new SitzPositionen(TeamTurnierFenster.this, aktKlasse, aktDurchgang);
                        // Entry 6 of vugraphverzeichnis is a ";"-separated list of target folders.
                        // Each one gets Klasse_<n>/erg.csv, which is overwritten.
                        String[] helpstr = mer.dein.vugraphverzeichnis[6].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdirs();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                ta.speichercsv(out);
                                out.close();
                            }
                            catch (IOException e1) {JOptionPane.showMessageDialog(TeamTurnierFenster.this,"Speichern fehlgeschlagen: "+e1.getMessage(),"Vugraph",JOptionPane.ERROR_MESSAGE);}
                        }
                        ta.dispose();
                    }
                });
        vugraphitem1.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        TeamNamenAus ta = new TeamNamenAus(TeamTurnierFenster.this);
                        ta.ret = 17;
                        // Same pattern as the seating export, using entry 0 of the folder list.
                        String[] helpstr = mer.dein.vugraphverzeichnis[0].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdirs();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                ta.speichercsv(out);
                                out.close();
                            }
                            catch (IOException e1) {JOptionPane.showMessageDialog(TeamTurnierFenster.this,"Speichern fehlgeschlagen: "+e1.getMessage(),"Vugraph",JOptionPane.ERROR_MESSAGE);}
                        }
                        ta.dispose();
                    }
                });
        vugraphitem2.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Same pattern, using entry 5 of the folder list. A new RundenAus is built
                        // for each target folder.
                        String[] helpstr = mer.dein.vugraphverzeichnis[5].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdirs();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                RundenAus ergliste = new RundenAus(TeamTurnierFenster.this);
                                ergliste.speichercsv(out);
                                ergliste.dispose();
                                out.close();
                            }
                            catch (IOException e1) {JOptionPane.showMessageDialog(TeamTurnierFenster.this,"Speichern fehlgeschlagen: "+e1.getMessage(),"Vugraph",JOptionPane.ERROR_MESSAGE);}
                        }
                    }
                });
        vugraphitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    KampfErgebnisAus ergliste = new KampfErgebnisAus(TeamTurnierFenster.this, aktKlasse, aktDurchgang);
                    ergliste.bu.saveasbutton.doClick();
                }
            });
        vugraphitem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The round result is exported only once listestat is set for the current
                    // round.
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktDurchgang)).listestat) {
	                    TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 0, aktKlasse);
                        ergliste.writetabellecsv(1);
                        ergliste.dispose();
                    }
                }
            });
        vugraphitem5.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktDurchgang)).listestat) {
                        TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 1, aktKlasse);
                        ergliste.writetabellecsv(2);
                        ergliste.dispose();
                    }
                }
            });
        vugraphitem6.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The final result looks at the round entry at index durchgaenge, not at the
                    // current round.
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge)).listestat) {
                        TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, aktKlasse);
                        ergliste.writetabellecsv(3);
                        ergliste.dispose();
                    }
                }
            });
        // Livetickermenü nur für bestimmte Lizenzen
        if ((mer.seriennr%100)==3&&(mer.regnr == 100001||mer.regnr == 100190||mer.regnr == 100137||mer.lizenz.equals("Hans Probe")||mer.regnr==100231||mer.regnr == 100238)) {
            optionen.add(livetickermenu);
            optionen.addSeparator();
        }
        optionen.add(mailmenu);
        optionen.addSeparator();
        optionen.add(htmlerg2tt);
        optionen.addSeparator();
        optionen.add(vertmenu);
        // Menü Teilnehmer
        JMenu teilnehmermenu = new JMenu("Teilnehmerliste");
        JMenu codier = new JMenu("Zeichensatzkodierung");
        teilnehmermenu.add(codier);
        teilnehmermenu.addSeparator();
        JRadioButtonMenuItem codier1 = new JRadioButtonMenuItem("ISO-588-1",kodierung==0);
        JRadioButtonMenuItem codier2 = new JRadioButtonMenuItem("UTF-8",kodierung==1);
        codier.add(codier1);
        codier.add(codier2);
        JMenu darstellungtt = new JMenu("Namenübernahme");
        teilnehmermenu.add(darstellungtt);
        teilnehmermenu.addSeparator();
        // Array index equals the namueber value. Index 4 is tested as a bit when the item is built
        // at 697.
        darstellung = new JRadioButtonMenuItem[5];
        darstellung[1] = new JRadioButtonMenuItem("[Titel] Vorname Nachname",namueber==1);
        darstellung[2] = new JRadioButtonMenuItem("Anrede [Titel] Nachname",namueber==2);
        darstellung[3] = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",namueber==3);
        darstellung[4] = new JRadioButtonMenuItem("Vorname NACHNAME",(namueber&4)==4);
        darstellung[0] = new JRadioButtonMenuItem("\"Teilnehmerfeld\" direkt übernehmen",namueber==0);
        darstellung[0].setToolTipText("Es erfolgt keine Zuordnung der Namen zur Namensdatei");
        darstellungtt.add(darstellung[1]);
        darstellungtt.add(darstellung[2]);
        darstellungtt.add(darstellung[3]);
        darstellungtt.add(darstellung[4]);
        darstellungtt.addSeparator();
        darstellungtt.add(darstellung[0]);
        JMenuItem teilnehmermenuitem1 = new JMenuItem("<- Teilnehmer einlesen und Namendatei aktualisieren (CSV-Datei)");
        JMenuItem teilnehmermenuitem2 = new JMenuItem("<- nur Teilnehmer einlesen (CSV-Datei)");
        JMenuItem teilnehmermenuitem3 = new JMenuItem("<- nur Namendatei aktualisieren (CSV-Datei)");
        JMenuItem teilnehmermenuitem4 = new JMenuItem("-> CSV-Datei speichern");
        JMenu teilnehmermenuitem5 = new JMenu("Teilnehmer einlesen (Excel-Datei)");
        JMenuItem teilnehmermenuitem5a = new JMenuItem("alle Klassen");
        JMenuItem teilnehmermenuitem5b = new JMenuItem("nur aktuelle Klasse");
        teilnehmermenuitem5.add(teilnehmermenuitem5a);
        teilnehmermenuitem5.add(teilnehmermenuitem5b);
        teilnehmermenu.add(teilnehmermenuitem1);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem2);
        teilnehmermenu.add(teilnehmermenuitem3);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem4);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem5);
        // Buttongroup einfügen
        ButtonGroup datkodierbg = new ButtonGroup();
        datkodierbg.add(codier1);
        datkodierbg.add(codier2);
        ButtonGroup namueberbg = new ButtonGroup();
        namueberbg.add(darstellung[1]);
        namueberbg.add(darstellung[2]);
        namueberbg.add(darstellung[3]);
        namueberbg.add(darstellung[4]);
        namueberbg.add(darstellung[0]);
        // ActionListener
        codier1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    kodierung = 0;
                }
            });
        codier2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    kodierung = 1;
                }
            });
        // Each name option sets its own mix of namenmodust flags 0, 1 and 4. dirtyturnier is set
        // only when namueber actually changes, so picking the current option doesn't mark the
        // tournament as changed.
        darstellung[1].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=1) dirtyturnier = true;
                namueber = 1;
                namenmodust[1] = true;
                namenmodust[0] = false;
                namenmodust[4] = false;
                }
            });
        darstellung[2].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=2) dirtyturnier = true;
                namueber = 2;
                namenmodust[1] = false;
                namenmodust[0] = true;
                namenmodust[4] = false;
                }
            });
        darstellung[3].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=3) dirtyturnier = true;
                namueber = 3;
                namenmodust[1] = true;
                namenmodust[0] = true;
                namenmodust[4] = false;
                }
            });
        darstellung[4].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // This is the only option that sets setinternational. It also turns on all three
                // namenmodust flags.
                setinternational = true;
                namenmodust[1] = true;
                namenmodust[0] = true;
                namenmodust[4] = true;
                if ((namueber&4)!=4) dirtyturnier = true;
                namueber = 4;
                }
            });
        darstellung[0].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=0) dirtyturnier = true;
                namueber = 0;
                namenmodust[1] = false;
                namenmodust[0] = false;
                namenmodust[4] = false;
                }
            });
        teilnehmermenuitem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // 3 reads participants and updates the names file, 1 reads participants only, and
                // 2 updates the names file only (see the menu texts).
                getteilnehmer(3);
                }
            });
        teilnehmermenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer(1);
                }
            });
        teilnehmermenuitem5a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // -1 reads every class; 822 passes aktKlasse to read only the current class.
                getteilnehmer2(1,-1);
                }
            });
        teilnehmermenuitem5b.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer2(1,aktKlasse);
                }
            });
        teilnehmermenuitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer(2);
                }
            });
        teilnehmermenuitem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setteilnehmer();
                }
                });
        JMenu lineupmenu = new JMenu("Champions Cup 2011");
        JMenuItem lineupmenuitem1 = new JMenuItem("Line Up einlesen / ändern");
        JMenuItem lineupmenuitem2 = new JMenuItem("Sitzrechte eingeben / ändern");
        JMenuItem lineupmenuitem3 = new JMenuItem("Passwörter");
        JMenuItem eblmenuitem = new JMenuItem("EBL-Export");
        JMenuItem bulletmenuitem = new JMenuItem("Liveticker / Bulletins");
        lineupmenu.add(lineupmenuitem1);
        lineupmenu.add(lineupmenuitem2);
        lineupmenu.addSeparator();
        lineupmenu.add(lineupmenuitem3);
        lineupmenu.addSeparator();
        lineupmenu.add(bulletmenuitem);
        lineupmenu.addSeparator();
        lineupmenu.add(eblmenuitem);
        eblmenuitem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    EBLExport eble = new EBLExport(TeamTurnierFenster.this);
                    eble.createexel();
                    eble.dispose();
                    }
                });
        bulletmenuitem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.getbulletin();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.showlineup();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.getsitzrechte();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.setpasswort();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        optionen.addSeparator();
        optionen.add(teilnehmermenu);
        optionen.addSeparator();
        optionen.add(abrechnungmenu);
        // The lineup menu appears only for tournament numbers 88 and 133.
        if (turnier.turniernr1==88||turnier.turniernr1==133) {
            optionen.addSeparator();
            optionen.add(lineupmenu);
        }
        optionen.addSeparator();
        optionen.add(vugraphmenu);
		cpexport = new JMenuItem("CP-Abrechnung -> csv-Datei");
        cpexport.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    DataOutputStream out=null;
                    // The export name is the BridgeMate control file name without its first two
                    // characters, so that name must be at least two characters long.
                    String dateistr = bridgematecontrolfilename.substring(2);
                    // adrlisteneu
                    AdressListe adrlisth=null;
                    String namdat = turnier.datumstring;
                    if (new File("namen/"+namdat).exists()) {
                        adrlisth = new AdressListe(mer,namdat,true,false);
                    }
                    // Classes are numbered from 1 to maxKlasse, and the vector index is shifted by
                    // minKlasse. With minKlasse 1, class 1 is element 0. With minKlasse 0, class 1
                    // is element 1.
                    for (int i=1;i<=turnier.maxKlasse;i++) {
                        KlasseNeu3 klasseh = klasse.elementAt(i-turnier.minKlasse);
                        if (klasseh.cpstat) {
                            File file = new File("export/"+dateistr+"_cpliste.csv");
                            // A single class writes <name>_cpliste.csv. With more than one class,
                            // each gets its own file, e.g. <name>_cpliste_Klasse_2.csv.
                            if (turnier.maxKlasse > 1) file = new File("export/"+dateistr+"_cpliste_Klasse_"+i+".csv");
                            FileOutputStream fileout;
                            try {
                                fileout = new FileOutputStream(file);
                                out = new DataOutputStream(fileout);
	                            // The mode of the last round of class i decides whether the KO list
	                            // (modes 2 and 3) or the normal team list writes the CP data.
	                            int modusi = ((TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(klasseh.durchgaenge)).modus;
	                            if (modusi!=2&&modusi!=3) {
	                                TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, i);
		                            ergliste.writetabellecp(out,mer.dein.texttrenner,adrlisth);
		                            ergliste.dispose();
	                            }
                                else {
	                                TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this, 2, i);
		                            ergliste.writetabellecp(out,mer.dein.texttrenner,adrlisth);
		                            ergliste.dispose();
	                            }
                                out.close();
                            }
                            catch (java.io.IOException e1) {}
                        }
                    }
                }
            });
        cpexport2 = new JMenuItem("CP-Abrechnung -> exel-Datei");
        cpexport2.addActionListener(
             new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                    try {
                        String dateistr = bridgematecontrolfilename.substring(2);
                        String datname = "export/"+dateistr+"_cpliste.xls";
                        WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
                        // adrlisteneu
                        AdressListe adrlisth=null;
                        String namdat = turnier.datumstring;
                        if (new File("namen/"+namdat).exists()) {
                            adrlisth = new AdressListe(mer,namdat,true,false);
                        }
                        boolean saveok = true;
                        for (int i=1;i<=turnier.maxKlasse;i++) {
                            KlasseNeu3 klasseh = klasse.elementAt(i-turnier.minKlasse);
                            if (klasseh.cpstat) {
                                WritableSheet sheet = workbook.createSheet("Klasse "+klasseh.bezeichnung,i);
                                int modusi = ((TeamDurchgangNeu3)klasseh.teamdurchgang.elementAt(klasseh.durchgaenge)).modus;
                                if (modusi!=2&&modusi!=3) {
                                    TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, i);
	                                // saveok is chained with &=, so once one class fails, every
	                                // later class is also marked cpueberstat false, even if its
	                                // own sheet was written.
	                                saveok &= ergliste.writeexelcp(sheet,i,adrlisth);
	                                if (saveok) klasseh.cpueberstat = true;
	                                else klasseh.cpueberstat = false;
	                                ergliste.dispose();
                                }
	                            else {
	                                TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this, 2, i);
	                                saveok &= ergliste.writeexelcp(sheet,i,adrlisth);
	                                if (saveok) klasseh.cpueberstat = true;
	                                else klasseh.cpueberstat = false;
	                                ergliste.dispose();
	                            }
                            }
                        }
                        // The workbook is written even when a class failed. Only full success sets
                        // turnier.cpListe.
                        workbook.write();
                        workbook.close();
                        if (saveok) {
                            turnier.cpListe = true;
                            JOptionPane.showMessageDialog(null,
                            "Die CP wurden in der Exceldatei \n"+datname+"\ngespeichert. \nZum Einreichen der CP diese Datei bitte an das Masterpunktsekretariat senden.",
                            "Merlin - Infomeldung",JOptionPane.INFORMATION_MESSAGE);
                        }
                        else {
                            JOptionPane.showMessageDialog(null,
                            "Beim Erzeugen der Exceldatei \n"+datname+"\nist ein Fehler aufgetreten.",
                            "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    catch (Exception ex) {ex.printStackTrace();}
                    // The status text is refreshed even after an exception in the export.
                    textstatus();
                }
            });
		// The CP export entries are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
			optionen.addSeparator();
			optionen.add(cpexport);
			optionen.add(cpexport2);
		}
		if (mer.country.equals("DE")) {
			datenbankitem1 = new JMenuItem("Turnier -> DBV-Datenbank");
			optionen.addSeparator();
			optionen.add(datenbankitem1);
			if (mer.country.equals("DE")) datenbankitem1.setEnabled(true);
			else datenbankitem1.setEnabled(false);
			// The database item gets the "(TET)" label only for the license name or organiser
			// checked here.
			if ("Max Muster".equals(mer.lizenz)||"DBV".equals(turnier.veranstalter)) {
				datenbankitem1.setText("Turnier -> DBV-Datenbank (TET)");
				JMenuItem datenbankitem1a = new JMenuItem("Turnier -> DBV-Datenbank (Merlin)");
				datenbankitem1a.addActionListener(
						new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								Turnierdatenbank tdb = new Turnierdatenbank(turnier, TeamTurnierFenster.this);
								tdb.pack();
								desk.add(tdb, 6);
								tdb.show();
							}
						});
				optionen.add(datenbankitem1a);
			}
			datenbankitem1.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							Turnierdatenbank tdb=null;
							tdb = new Turnierdatenbank(turnier, TeamTurnierFenster.this,1);
							tdb.pack();
							desk.add(tdb, 6);
							tdb.show();
						}
					});
		}
        if (mer.spds) {
        // ScannerPrintSystem

        JMenu datenbankmenue = new JMenu("ScannerPrintSystem");
        JMenuItem datenbankmenueItem0 = new JMenuItem ("Datenbank auswählen");
        JMenuItem datenbankmenueItem1 = new JMenuItem ("Datenbank \"reseten\"");
        JMenuItem datenbankmenueItem1a = new JMenuItem ("SPS-ID korrigieren");
        JMenu datenbankmenue21 = new JMenu("aktuelle Klasse einfügen");
        datenbankmenueItem21a = new JCheckBoxMenuItem("(SP 25:0 Tabelle)",(aktklasse.scoreart==1));
        datenbankmenueItem21b = new JCheckBoxMenuItem("Siegpunkte",(aktklasse.scoreart==2));
        datenbankmenueItem21c = new JCheckBoxMenuItem("Board á match)",(aktklasse.scoreart==3));
        datenbankmenueItem21d = new JCheckBoxMenuItem("Patton",(aktklasse.scoreart==4));
        JMenuItem datenbankmenueItem2a = new JMenuItem ("aktuelle Klasse löschen");
        JMenuItem datenbankmenueItem2b = new JMenuItem ("Scores für die aktuelle Halbzeit neu speichern");
        datenbankmenueItem3 = new JCheckBoxMenuItem("Datenspeicherug aktivieren/deaktivieren",privausaktiv);
        datenbankmenueItem4 = new JMenuItem ("Ausdrucke für aktuellen Durchgang aktivieren");
        datenbankmenueItem4a = new JMenuItem ("Ausdrucke für aktuelle Halbzeit aktivieren");
        JMenuItem datenbankmenueItem5 = new JMenuItem ("Ausdrucke für aktuelle Klasse deaktivieren");
        optionen.addSeparator();
        optionen.add(datenbankmenue);
        datenbankmenue.add(datenbankmenueItem0);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem1);
        datenbankmenue.add(datenbankmenueItem1a);
        datenbankmenue.addSeparator();
        datenbankmenue21.add(datenbankmenueItem21b);
        datenbankmenue21.add(datenbankmenueItem21c);
        datenbankmenue21.add(datenbankmenueItem21d);
        datenbankmenue.add(datenbankmenue21);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem2a);
        if (liga) {
            datenbankmenue.addSeparator();
            datenbankmenue.add(datenbankmenueItem2b);
        }
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem3);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem4);
        datenbankmenue.add(datenbankmenueItem4a);
        datenbankmenue.add(datenbankmenueItem5);
        // ActionLister erzeugen
        datenbankmenueItem0.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser jFileChooser1 = new JFileChooser();
                    jFileChooser1.setName("jFileChooser1");
                    jFileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    int retval = jFileChooser1.showOpenDialog(desk);
                    if (retval == JFileChooser.APPROVE_OPTION) {
                        File selFile = jFileChooser1.getSelectedFile();
                        privscoredatabase = selFile.getPath();
                        // An open Derby connection is closed before the client is replaced, so the
                        // old connection isn't left open.
                        if (derbyclient) spsclient.closeConnection();
                        spsclient = null;
                        spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        spsclient.setConnection();
                        sdsbase.setText(selFile.getParent());
                        getsdsstatus();
                        mer.sdsframe.pack();
                        spsok = true;
                        dirtyturnier=true;
                    }
                }
            });
        datenbankmenueItem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                    if (!derbyclient) spsclient.setConnection();
                    boolean databaseok = spsclient.clearTurnier();
                    // A new SPS id is made only after a successful reset and only while no id
                    // exists yet. The last id and the list of used ids come from ini/tnr.dat. The
                    // id is raised by one and then moved past every used id. For example, a stored
                    // 41 with used ids 42 and 43 gives 44. If the file can't be read, the id
                    // starts from 0 and the list is empty, so the result is 1.
                    if (databaseok&&turniernrprivprt==0) {
                        Vector tnummern = new Vector();
                        try {
                            FileInputStream filein = new FileInputStream("ini/tnr.dat");
                            ObjectInputStream in = new ObjectInputStream(filein);
                            turniernrprivprt = in.readInt();
                            tnummern = (Vector)in.readObject();
                            in.close();
                        } catch (Exception e1) {}
                        turniernrprivprt++;
                        while (tnummern.contains(new Integer(turniernrprivprt))) turniernrprivprt++;
                        dirtyturnier=true; 
                        mer.sdsframe.pack();
                    }
                    getsdsstatus();
                }
            });
        datenbankmenueItem21a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    // The database actions need an SPS id, which exists only after a reset has
                    // assigned one (or it was entered by hand).
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        // The argument matches the scoreart value that preselects the checkbox (1
                        // to 4) at 1087.
                        spsclient.setTeamTurnierdaten(1);
                        datenbankmenueItem21a.setSelected(true);
                        datenbankmenueItem21b.setSelected(false);
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem21b.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setTeamTurnierdaten(2);
                        datenbankmenueItem21b.setSelected(true);
                        datenbankmenueItem21a.setSelected(false);
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem21c.addActionListener(
                        new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                if (!spsok) return;
                                if (turniernrprivprt>0) {
                                    if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                                    if (!derbyclient) spsclient.setConnection();
                                    spsclient.setTeamTurnierdaten(3);
                                    datenbankmenueItem21b.setSelected(true);
                                    datenbankmenueItem21a.setSelected(false);
                                    getsdsstatus();
                                    mer.sdsframe.pack();
                                }
                            }
                        });
        datenbankmenueItem21d.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!spsok) return;
                        if (turniernrprivprt>0) {
                            if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                            if (!derbyclient) spsclient.setConnection();
                            spsclient.setTeamTurnierdaten(4);
                            datenbankmenueItem21b.setSelected(true);
                            datenbankmenueItem21a.setSelected(false);
                            getsdsstatus();
                            mer.sdsframe.pack();
                        }
                    }
                });
        datenbankmenueItem2a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.clearTeamTurnierdaten();
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (spsok) {
                        // The flag flips only with a database selected. The menu check mark is
                        // then reset from the flag, so a click without a database leaves it
                        // unchanged.
                        privausaktiv = !privausaktiv;
                        if (privausaktiv) {
                            sdsl.setBackground(Color.green);
                        }
                        else {
                            sdsl.setBackground(Color.red);
                        }
                    }
                    datenbankmenueItem3.setSelected(privausaktiv);
                }
            });
        datenbankmenueItem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setaktDurchgang(aktDurchgang,true);
                        getsdsstatus();
                        // druckaktiv is kept per class and mirrors the last activate or deactivate
                        // action for that class.
                        druckaktiv[aktKlasse]=true;
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem1a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    turniernrprivprt = Integer.parseInt(JOptionPane.showInputDialog(null,
                            "Die richtige SPS-ID lautet:", new Integer(turniernrprivprt)));
                    sdsl2.setText("Turnier-ID: " + turniernrprivprt);
                    dirtyturnier = true;
                }
            });
        datenbankmenueItem4a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        int session = Integer.parseInt(JOptionPane.showInputDialog(null,
                                "Aktiviere Halbzeit", new Integer(1)));
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setaktSession(aktDurchgang, session,true);
                        getsdsstatus();
                        druckaktiv[aktKlasse]=true;
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem2b.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!spsok) return;
                        if (turniernrprivprt> 0) {
                            int session = 1;
                            // A half is asked for only when the round has more than one segment;
                            // otherwise half 1 is stored.
                            if (aktteamdurchgang.anzsegmente>1) session = Integer.parseInt(JOptionPane.showInputDialog(null,
                                    "Ergebnisse speichern für Halbzeit", new Integer(1)));
                            if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                            if (!derbyclient) spsclient.setConnection();
                            if (spsclient.storeall(aktDurchgang,session)) {
                                JOptionPane.showMessageDialog(null, "Die Scores wurden neu in der Datenbank gespeichert\nZum Zuorden der IMPs bitte bitte den Durchgang neu berechnen.",
                                                                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            }
                            else {
                                JOptionPane.showMessageDialog(null, "Beim Speichern der Scores ist ein Fehler aufgetreten.\nDie Datenbank gegebenenfalls neu erzeugen.",
                                                                "Merlin - Info", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
        datenbankmenueItem5.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.stopprint();
                        druckaktiv[aktKlasse]=false;
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        }
        return optionen;
    }

	/**
	 * Builds the "Verteilungen" menu. With one segment or fewer it has a single set of items.
	 * Otherwise each segment gets a submenu, plus a "Verlängerung" submenu when some match has
	 * more boards than anzbdjekampf.
	 */
	public void buildVerteilungenMenu()
	{
		handgeneratormenutt=new JMenu("Verteilungen");
		System.out.println("Anzseg:"+aktteamdurchgang.anzsegmente);
		handgeneratormod=new JMenu("Zuordnungsmodus");
		handgeneratormod1tt=new JRadioButtonMenuItem("Zuordnung nach Boardnummern",true);
		handgeneratormod2tt=new JRadioButtonMenuItem("Zuordnung nach \"Boardposition\"");
		ButtonGroup vetmodgr=new ButtonGroup();
		vetmodgr.add(handgeneratormod1tt);vetmodgr.add(handgeneratormod2tt);
		// The mode listeners read and write dummy slot 2, so the mode menu is disabled unless that
		// slot exists.
		if(aktteamdurchgang.dummy.size()>2)
		{
			if(((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue()==0)handgeneratormod1tt.setSelected(true);
		}
		else handgeneratormod.setEnabled(false);
		handgeneratormod.add(handgeneratormod1tt);handgeneratormod.add(handgeneratormod2tt);
		handgeneratormod2tt.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent ae)
			{
				if(((JRadioButtonMenuItem)ae.getSource()).isSelected())
				{
					// Slot 2 holds 0 for board-number mode; any other value is the starting
					// position entered here.
					int bdsfiftalt=((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue();
		            int ret=Integer.parseInt(JOptionPane.showInputDialog(null,  "ab Position ",bdsfiftalt));
					aktteamdurchgang.dummy.setElementAt(new Integer(ret),2);
				}
				else aktteamdurchgang.dummy.setElementAt(new Integer(0),2);
			}});
			handgeneratormod1tt.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent ae)
				{
					if(((JRadioButtonMenuItem)ae.getSource()).isSelected())
						aktteamdurchgang.dummy.setElementAt(new Integer(0),2);
					else aktteamdurchgang.dummy.setElementAt(new Integer(1),2);
				}});
		
		// handnr entries are Object[3] {ob[0] reset to 0 on clear, board count, first-board
		// offset}.
		if(aktteamdurchgang.anzsegmente<=1)
		{
			handgeneratortt=new JMenuItem[1];handgenerator2tt=new JMenuItem[1];handgenerator3tt=new JMenuItem[1];
			
			handgeneratortt[0]=new JMenuItem("Verteilungen zuordnen");
			handgeneratortt[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,java.awt.Event.ALT_MASK));
			handgenerator2tt[0]=new JMenuItem("Zuordnete Verteilungen anzeigen");
			handgenerator3tt[0]=new JMenuItem("Zuordnung der Verteilungen löschen");
			
			handgenerator3tt[0].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// Clearing drops all assignments and leaves one handnr entry {0, 36, 0}.
					aktteamdurchgang.boardnr=0;
					Object []ob=new Object[3];ob[0]=new Integer(0);
					ob[1]=new Integer(36);
					ob[2]=new Integer(0);
					aktteamdurchgang.handnr.clear();
					aktteamdurchgang.handnr.add(ob);
					aktteamdurchgang.haende.clear();
					aktteamdurchgang.statistik.clear();
					menustatus();
				}
			});
			
			handgeneratortt[0].addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e)
				{
					// minboard and anzboards are only recomputed when a pair round with boards
					// exists; otherwise the earlier values stay. Example: boards 5..28 give
					// minboard 4 and anzboards 24.
					if((aktpaardurchgang!=null) && (aktpaardurchgang.boards.size()>0))
					{
						// Abfrage der ersten und letzten Boardnummer des Paardurchganges
						Vector board=(Vector)aktpaardurchgang.boards.firstElement();
						Vector boardstatus=(Vector)board.elementAt(0);
						aktteamdurchgang.minboard=((Boardzettelanschrift)boardstatus.elementAt(0)).nord-1;
						board=(Vector)aktpaardurchgang.boards.lastElement();
						boardstatus=(Vector)board.elementAt(0);
						aktteamdurchgang.anzboards=((Boardzettelanschrift)boardstatus.elementAt(0)).nord-aktteamdurchgang.minboard;
					}
					JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,36,aktteamdurchgang.minboard,true,aktDurchgang,aktKlasse);

					// The frame is 20 px smaller than the desktop and placed at (10,10), leaving a
					// 10 px margin on every side.
					Dimension d1=new Dimension();
					d1=desk.getSize(d1);
					d1.width-=20;
					d1.height-=20;
					hg.setLocation(10,10);
					hg.setPreferredSize(d1);

					desk.add(hg,2);
					try 
					{
						hg.pack();
						hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						hg.setVisible(true);
						// A vetoed selection is ignored; the frame stays open, just not focused.
						hg.setSelected(true);
					} catch (PropertyVetoException e1) {}
				}
			});
			
			handgenerator2tt[0].addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e)
				{
					System.out.println("Min:"+aktteamdurchgang.haende.size() +" Anz:"+aktteamdurchgang.anzboards+" MIN "+aktteamdurchgang.minboard);
					JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);

					Dimension d1=new Dimension();
					d1=desk.getSize(d1);
					d1.width-=20;
					d1.height-=20;
					hg.setLocation(10,10);
					hg.setPreferredSize(d1);

					desk.add(hg,2);
					try {
						hg.pack();
						hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						hg.setVisible(true);
						hg.setSelected(true);
					} catch (PropertyVetoException e1) {}
				}
			});
			
			handgeneratormenutt.add(handgeneratortt[0]);
			handgeneratormenutt.addSeparator();
			handgeneratormenutt.add(handgenerator2tt[0]);
			handgeneratormenutt.add(handgenerator3tt[0]);
			handgeneratormenutt.addSeparator();
			handgeneratormenutt.add(handgeneratormod);
		}
		else
		{
			// An unset board count per match defaults to 48.
			if(aktteamdurchgang.anzbdjekampf==0)aktteamdurchgang.anzbdjekampf=48;
			// Only missing segments are added, so existing entries and their values survive a
			// rebuild. Example: 48 boards over 3 segments give counts of 16 and offsets 0, 16, 32.
			for (int j=aktteamdurchgang.handnr.size();j<aktteamdurchgang.anzsegmente;j++)
			{
				Object []ob=new Object[3];ob[0]=new Integer(0);
				ob[1]=new Integer(aktteamdurchgang.anzbdjekampf/aktteamdurchgang.anzsegmente);
				ob[2]=new Integer((aktteamdurchgang.anzbdjekampf/aktteamdurchgang.anzsegmente)*j);
				aktteamdurchgang.handnr.add(ob);
			}
			// One extra slot at index anzsegmente is kept for the extension submenu.
			handgeneratortt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			handgenerator2tt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			handgenerator3tt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			for(int i=0;i<aktteamdurchgang.anzsegmente;i++)
			{
				JMenu segmenutt=new JMenu("Segment "+(i+1));
				Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(i);
				handgeneratortt[i]=new JMenuItem("Verteilungen zuordnen");
				handgenerator2tt[i]=new JMenuItem("Zuordnete Verteilungen anzeigen");
				handgenerator3tt[i]=new JMenuItem("Zuordnung der Verteilungen löschen");
				// Loop index copied into a final so each listener keeps its own segment.
				final int j=i;
				handgenerator3tt[i].addActionListener(new ActionListener()
				{

					public void actionPerformed(ActionEvent e)
					{
						Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(j);
						for(int i=0;i<((Integer)ob[1]).intValue();i++)
						{
							// Indices 0–12 are set to 0, 13–25 to 1, 26–38 to 2 and 39–51 to 3.
							int []ka=new int[52];
							for(int jh=0;jh<4;jh++)
								for(int ih=0;ih<13;ih++)
									ka[ih+13*jh]=jh;
							// Hand index is count*segment+board. Example: 16 per segment, segment
							// j=1, i=2 gives 18. Boards beyond the stored hands are skipped.
							if(((Integer)ob[1]).intValue()*j+i<aktteamdurchgang.haende.size())
								aktteamdurchgang.haende.setElementAt(ka,((Integer)ob[1]).intValue()*j+i);
							// Statistics are indexed by offset+board rather than
							// count*segment+board.
							if(aktteamdurchgang.statistik.size()>0)
								((Vector)aktteamdurchgang.statistik.elementAt(0)).setElementAt(new int[20],((Integer)ob[2]).intValue()+i);
						}
						ob[0]=new Integer(0);
						menustatus();
					}
				});
				handgeneratortt[i].addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e)
					{
						// HandGenerator gets the 1-based segment number and a minimum board of 0.
						JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,true,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});

				handgenerator2tt[i].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{
						HandGenerator hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,false,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});
				handgeneratormenutt.add(segmenutt);
				segmenutt.add(handgeneratortt[i]);
				segmenutt.addSeparator();
				segmenutt.add(handgenerator2tt[i]);
				segmenutt.add(handgenerator3tt[i]);
			}
			boolean verl=false;
			int maxbdverl=0;
			// maxbdverl is the largest excess of any match's board count over anzbdjekampf.
			// Example: 48 per match with matches of 52 and 56 boards gives 8.
			for(int ka=0;ka<aktteamdurchgang.kaempfe.size();ka++)
			{
				if(aktteamdurchgang.anzbdjekampf<((KampfNeu5) aktteamdurchgang.kaempfe.elementAt(ka)).anzboards)
				{
					verl=true;
					maxbdverl=Math.max(maxbdverl,((KampfNeu5) aktteamdurchgang.kaempfe.elementAt(ka)).anzboards-aktteamdurchgang.anzbdjekampf);
				}
			}
			if(verl)
			{
				// Uses <= so that handnr reaches index anzsegmente, which the extension entry
				// needs.
				for (int j=aktteamdurchgang.handnr.size();j<=aktteamdurchgang.anzsegmente;j++)
				{
					Object []ob=new Object[3];ob[0]=new Integer(0);
					ob[1]=new Integer(maxbdverl);
					ob[2]=new Integer(aktteamdurchgang.anzbdjekampf);
					aktteamdurchgang.handnr.add(ob);
				}
				JMenu segmenutt=new JMenu("Verlängerung");
				// An existing extension entry is overwritten, so a changed maximum or match length
				// takes effect.
				Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(aktteamdurchgang.anzsegmente);
				ob[1]=new Integer(maxbdverl);
				ob[2]=new Integer(aktteamdurchgang.anzbdjekampf);
				handgeneratortt[aktteamdurchgang.anzsegmente]=new JMenuItem("Verteilungen zuordnen");
				handgenerator2tt[aktteamdurchgang.anzsegmente]=new JMenuItem("Zuordnete Verteilungen anzeigen");
				handgenerator3tt[aktteamdurchgang.anzsegmente]=new JMenuItem("Zuordnung der Verteilungen löschen");
				// The extension uses segment index anzsegmente, shown to HandGenerator as
				// anzsegmente+1.
				final int j=aktteamdurchgang.anzsegmente;
				handgenerator3tt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener()
				{

					public void actionPerformed(ActionEvent e)
					{
						Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(j);
						for(int i=0;i<((Integer)ob[1]).intValue();i++)
						{
							int []ka=new int[52];
							for(int jh=0;jh<4;jh++)
								for(int ih=0;ih<13;ih++)
									ka[ih+13*jh]=jh;
							aktteamdurchgang.haende.setElementAt(ka,((Integer)ob[1]).intValue()*j+i);
							// Unlike the segment clear, this checks the statistik size against
							// offset+board before writing.
							if(aktteamdurchgang.statistik.size()>(((Integer)ob[2]).intValue()+i))
								((Vector)aktteamdurchgang.statistik.elementAt(0)).setElementAt(new int[20],((Integer)ob[2]).intValue()+i);
						}
						ob[0]=new Integer(0);
						menustatus();
					}
				});
				handgeneratortt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e)
					{
						JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,true,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});
				handgenerator2tt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{
						HandGenerator hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,false,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
						// Only the extension view presses bdanzeige right after opening.
						hg.bdanzeige.doClick();
					}
				});
				handgeneratormenutt.add(segmenutt);
				segmenutt.add(handgeneratortt[aktteamdurchgang.anzsegmente]);
				segmenutt.addSeparator();
				segmenutt.add(handgenerator2tt[aktteamdurchgang.anzsegmente]);
				segmenutt.add(handgenerator3tt[aktteamdurchgang.anzsegmente]);

				handgeneratormenutt.addSeparator();
				handgeneratormenutt.add(handgeneratormod);
			}
		}
	}
	
	protected void buildOptionenMenu() {
		// Menu Sonstiges
		sonstigesmenu = new JMenu("Sonstiges");
		sonstigesmenu.setMnemonic('O');

		buildVerteilungenMenu();
		sonstigesmenu.add(handgeneratormenutt);

		sonstigesmenu.addSeparator();
		JMenuItem tsptab = new JMenuItem("Siegpunkttabelle");
		tsptab.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Kampf k = (Kampf) aktteamdurchgang.kaempfe.elementAt(0);
				String ret;
				String vor = "" + aktteamdurchgang.anzbdjekampf;
				ret = (String) JOptionPane.showInputDialog(null, "Anzahl Boards je Kampf:",
						"Ausgabe Siegpunkttabelle", JOptionPane.QUESTION_MESSAGE, null, null, vor);

				if (ret != null) {
					// A non-numeric entry makes parseInt throw; a negative number shows nothing.
					int i = Integer.parseInt(ret);
					if (i >= 0)
						if (aktklasse.scoreart == 2) {
							mer.showsptabelleneu(i);
						} else
							mer.showsptabelle(i);
				}
			}

		});

		JMenuItem imptabmenu = new JMenuItem("IMP - Tabelle");
		imptabmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				IMPtabelle tr = new IMPtabelle(TeamTurnierFenster.this);
				desk.add(tr, 6);
				try {
					tr.pack();
					Dimension d1 = new Dimension();
					d1 = desk.getSize();
					Dimension d2 = new Dimension();
					d2 = tr.getPreferredSize();
					// Centres the frame; a frame larger than the desktop gets a negative offset.
					int x = (d1.width - d2.width) / 2;
					int y = (d1.height - d2.height) / 2;
					tr.setLocation(x, y);
					tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					tr.setVisible(true);
					tr.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}

		});

		ergmeld = new JMenuItem("Ergebnismeldeformulare");
		ergmeld.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.ALT_MASK));
		ergmeld.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				KampfProtokoll iframe = new KampfProtokoll(TeamTurnierFenster.this);
				iframe.druckdialog();
			}
		});

		JMenuItem teamzet = new JMenuItem("Teamzettel");
		teamzet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Teamzettel t = new Teamzettel(TeamTurnierFenster.this);
				t.dispose();

			}
		});
		JMenuItem teambutzet = new JMenuItem("Butler-Zettel");
		teambutzet.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Teamzettelbutler t = new Teamzettelbutler(TeamTurnierFenster.this);
				t.dispose();

			}
		});
		JMenuItem spielbericht = new JMenuItem("Spielbericht");
		spielbericht.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Spielbericht t = new Spielbericht(TeamTurnierFenster.this, true, aktDurchgang, aktKlasse);
				t.dispose();

			}
		});

		JMenuItem blufftt = new JMenuItem("Bluffmeldeformular ausf\u00fcllen");
		blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
		blufftt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame hg;
				hg = new Bluffformular(TeamTurnierFenster.this, aktklasse.handnr);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = hg.getPreferredSize();
				dt = desk.getSize();
				// Keeps a 20-pixel margin inside the desktop, e.g. 800x600 gives 780x580.
				dt.width -= 20;
				dt.height -= 20;
				// When the form is taller than the space, 20 is added to its width to leave room
				// for a vertical scrollbar; e.g. preferred 500x700 in 780x580 becomes 520x580.
				if (d2.height > dt.height) {
					d2.width += 20;
				}
				;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				hg.setPreferredSize(dt);
				desk.add(hg, 2);
				try {
					hg.pack();
					hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					hg.setVisible(true);
					hg.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}
		});
		JMenuItem schiedsgerichttt = new JMenuItem("Schiedsgerichtsformular ausf\u00fcllen");
		schiedsgerichttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.ALT_MASK));
		schiedsgerichttt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JInternalFrame hg;
				hg = new Schiedsgerichtsformular(TeamTurnierFenster.this, aktklasse.handnr);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = hg.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				if (d2.height > dt.height) {
					d2.width += 20;
				}
				;
				dt.height = Math.min(dt.height, d2.height);
				dt.width = Math.min(dt.width, d2.width);
				hg.setPreferredSize(dt);
				desk.add(hg, 2);
				try {
					hg.pack();
					hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					hg.setVisible(true);
					hg.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}
		});

		JMenuItem verzehrmenu = new JMenuItem("Verzehrkarten");
		verzehrmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.ALT_MASK));
		verzehrmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				vk = new Verzehrkarten(TeamTurnierFenster.this);
			}
		});

		JMenuItem pstat = new JMenuItem("Paarstatistiken anzeigen");
		pstat.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				PaarStatistik ps = new PaarStatistik(TeamTurnierFenster.this);
				desk.add(ps, 2);
				try {
					Dimension dimh = desk.getSize();
					dimh.width -= 20;
					dimh.height -= 20;
					// Height is the preferred height plus 24, capped by the desktop less 20; the
					// width always takes the full available width.
					dimh.height = Math.min(dimh.height, ps.getPreferredSize().height + 24);
					ps.setPreferredSize(dimh);
					ps.pack();
					ps.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					ps.setVisible(true);
					ps.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}
			}

		});
		sonstigesmenu.add(imptabmenu);
		sonstigesmenu.add(tsptab);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(ergmeld);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(teamzet);
		sonstigesmenu.add(teambutzet);
		sonstigesmenu.add(spielbericht);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(schiedsgerichttt);
		sonstigesmenu.add(blufftt);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(verzehrmenu);
		sonstigesmenu.addSeparator();
		sonstigesmenu.add(pstat);
			// These two items are added only when the licence name matches exactly.
			if (mer.lizenz.equals("Max Mustermann")){
			JMenuItem statitem = new JMenuItem("Turnier -> Turnierstatistik");
			sonstigesmenu.addSeparator();
			sonstigesmenu.add(statitem);
			statitem.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					TurnierStatistik tstat = new TurnierStatistik(TeamTurnierFenster.this);
					tstat.setstatistik();
				}
			});
		}
			if (mer.lizenz.equals("Max Mustermann")){
			JMenuItem stat2item = new JMenuItem("Turnierabrechnung");
			sonstigesmenu.addSeparator();
			sonstigesmenu.add(stat2item);
			stat2item.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					TurnierStatistik tstat = new TurnierStatistik(TeamTurnierFenster.this);
					tstat.printturnierabrechnung();
				}
			});
		}

	}

	/*
	 * Ende bildet Menue
	 */

	public void gethomepage() {
		HomepageTeamAus frame = new HomepageTeamAus(this);

		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = frame.getPreferredSize();
		dt = desk.getSize();
		dt.width -= 20;
		dt.height -= 20;
		if (d2.height > dt.height) {
			d2.width += 20;
		}
		;
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		frame.setPreferredSize(dt);
		desk.add(frame, 6);
		try {
			frame.pack();
			frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			frame.setVisible(true);
			frame.setSelected(true);

		} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
		{
		}

	}

	@Override
	public void strafein() {
		// Strafpunkte berechnen und eintragen

		if (aktteamdurchgang != null) {
			// Pads the per-class frame list with nulls so elementAt and setElementAt at aktKlasse
			// cannot go out of range.
			if (aktKlasse >= strafeinframe.size()) {
				for (int i = strafeinframe.size(); i <= aktKlasse; i++) {
					strafeinframe.add(null);
				}
			}
			// At most one penalty frame per class; a later call reuses it.
			if (strafeinframe.elementAt(aktKlasse) == null) {
				TeamAusgleichEin frame = new TeamAusgleichEin(this);
				strafeinframe.setElementAt(frame, aktKlasse);
				desk.add(frame, 6);
				try {
					Dimension dt = new Dimension();
					Dimension d2 = new Dimension();
					d2 = frame.getPreferredSize();
					dt = desk.getSize();
					dt.width -= 20;
					dt.height -= 20;
					dt.height = Math.min(dt.height, d2.height);
					// Width gets 20 extra, capped by the desktop less a 20 margin.
					dt.width = Math.min(dt.width, d2.width + 20);
					frame.setPreferredSize(dt);
					frame.pack();
					frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					frame.setVisible(true);
					frame.setSelected(true);
				} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
				{
				}

			} else {
				TeamAusgleichEin pn = (TeamAusgleichEin) strafeinframe.elementAt(aktKlasse);
				// An iconified frame is restored before being brought forward, otherwise toFront
				// would leave it as an icon.
				if (pn.isIcon()) {
					try {
						pn.setIcon(false);
					} catch (PropertyVetoException e) {
					}
				}
				
				pn.toFront();
				
				try {
					pn.setSelected(true);
				} catch (PropertyVetoException e) {
				}
			}

		}
	}

	public void showtischbelegung() {
		if (aktteamdurchgang != null) {
			JInternalFrame tischmove = new MovementAus(this, false);

			Dimension dt = new Dimension();
			Dimension d2 = new Dimension();
			d2 = tischmove.getPreferredSize();
			dt = desk.getSize();
			dt.width -= 20;
			dt.height -= 20;
			dt.height = Math.min(dt.height, d2.height);
			dt.width = Math.min(dt.width, d2.width + 20);
			tischmove.setPreferredSize(dt);

			desk.add(tischmove, 2);
			try {

				tischmove.pack();
				tischmove.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				tischmove.setVisible(true);
				tischmove.setSelected(true);
			} catch (java.beans.PropertyVetoException f) /* Bedingungen nicht erfuellt */
			{
			}
		}
	}

	public void rechne() {
		int dg = aktDurchgang, klnr = aktKlasse;
		// Same date and scoreart rule as in rechne with arguments; modus 1 and no extra mode.
		if (!turnier.datum.after(mer.stichtag1) && aktklasse.scoreart != 2) {
			rechne(1, dg, klnr,0);
		} else {
			rechneneu(1, dg, klnr);
		}
	}

	/**
	 * Always uses the new scoring, whatever the date.
	 */
	public void rechneneu() {
		int dg = aktDurchgang, klnr = aktKlasse;
		rechneneu(1, dg, klnr);
	}

	/*
	 * Berechnet das Ergebnis aus den eingetragenen Boardergebnissen.
	 */
	@Override
	public int[] rechne(int mod, int dgh, int klnr,int mod2) {

		// The old IMP scoring runs only for tournaments dated on or before mer.stichtag1 whose
		// class does not use scoreart 2; everything else goes to rechneneu.
		if (!turnier.datum.after(mer.stichtag1) && aktklasse.scoreart != 2) {
			int rene, modus = mod;
			KlasseNeu3 klh;
			TeamDurchgangNeu5 atdh;
			PaarDurchgangNeu5 apdh;
			final int[] anzbdgescort = new int[3];
			anzbdgescort[0] = -1;
			boolean dirtyalt;
			// Taken before any autosave so the question below depends on the dirty state on entry.
			dirtyalt = dirty[klnr];
			if (dirty[klnr] && !livetickeraktiv) {
				if (autosave) {
					speicherklasse(aktKlasse);
				}
			}

			// The klasse vector starts at turnier.minKlasse, while dirty is indexed by klnr
			// directly.
			klh = klasse.elementAt(klnr - turnier.minKlasse);
			rene = 0;

			atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
			apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
			if (apdh != null) {
				if (modus == 1 || modus == 2) {
					if (apdh.scoreeinstat) {
						if (dirtyalt) {

							if (!livetickeraktiv) {
								rene = JOptionPane.showConfirmDialog(null,
										"Es sind schon Kampfergebnisse eingegeben\n" +
												"Sollen diese aus den Boardergebnissen neu berechnet werden?",
										"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							}
						}
					}
				}
				// rene stays 0 when no question was asked; 0 is also YES_OPTION, so only "No" or
				// closing the dialog skips rescoring.
				if (rene == 0) {

					ScoreSP rsp = new ScoreSP(this, klnr, dgh);
					rsp.modus = modus;
					int[] retlok = rsp.score();
					if (retlok[0] >= 0) {
						anzbdgescort[0] = retlok[0];
						anzbdgescort[1] = retlok[1];
						anzbdgescort[2] = retlok[2];
						// Every board of every match is scored, e.g. 4 matches with 8 boards give
						// 32.
						if (retlok[0] == atdh.kaempfe.size() * atdh.anzboards) {
							if (klh == aktklasse) {
								mptext.setText(mpstring);
							}

							atdh.scoreeinstat = true;
						}
						klh.cpstat = false;
						textstatus();
						buttonstatus();
						menustatus();
						dirty[klnr] = true;
						// After a first full scoring, modus 0 makes the earlier rounds below get
						// recalculated as well.
						if (modus == 1) {
							modus = 0;
						}
					} else if (retlok[0] < 0) {
						// A negative result packs pair and board as -(pair*100+board), e.g. -1205
						// means pair 12, board 5.
						JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + ((retlok[0] / 100) * -1)
								+ "\n" + "Boardnummer: " + ((retlok[0] * -1) % 100), "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
					rsp.dispose();
				}
			}
			if (dgh > 1 ) {
				TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);

				// Only when the previous round was the first half is its third imps entry reset to
				// 0 for every team in the first name list.
				if (tdalt.ishalbzeit1) {
					// nach der ersten Halbzeit den Eintrag bl[2] der Teamlisten zuruecksetzen
					for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
						Vector h = (Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i);

						for (int j = 0; j < h.size(); j++) {
							TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
							Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
							bl[2] = new Integer(0);
						}
					}
				}
			}
			// hier mit imps Berechnen anfangen.

			if (modus == 0) {
				if (turnier.datum.after(mer.stichtag1)) {
					// Rounds are numbered from 1; all rounds before dgh are rescored first so
					// their results feed into this one.
					for (int i = 1; i < dgh; i++) {
						klh.scoreart = 2;
						ScoreVP rbar = new ScoreVP(this, klnr, i);
						rbar.berechnesp();
						rbar.dispose();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				} else {
					klh.scoreart = 1;
					for (int i = 1; i < dgh; i++) {
						ScoreIMPs rbar = new ScoreIMPs(this, klnr, i);
						rbar.berechnesp();
						rbar.dispose();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				}
			}

			int ret2 = -1;
			if (turnier.datum.after(mer.stichtag1)) {
				klh.scoreart = 2;
				final ScoreVP rbar = new ScoreVP(this, klnr, dgh);
				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.berechnesp();
				ret2 = rbar.score();
			} else {
				final ScoreIMPs rbar = new ScoreIMPs(this, klnr, dgh);

				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.berechnesp();
				ret2 = rbar.score();

			}
			((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus % 100;
			// 0 means the current round scored without error.
			if (ret2 == 0) {
				boolean bh = true;
				for (int i = 0; i < atdh.kaempfe.size(); i++) {
					final KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
					// A match counts as complete when both sides have points or bit 1024 of its
					// flag is set; any other missing value marks the round as not fully entered.
					if (erg.sphome == -1 || erg.spgast == -1) {
						if ((erg.flag & 1024) != 1024) {
							bh = false;
						}
					}
				}

				atdh.scoreeinstat = bh;

				mptext.setText(mpstring);

				atdh.listestat = true;
				klh.cpstat = false;
				textstatus();
				buttonstatus();
				menustatus();
				dirty[klnr] = true;
			} else if (ret2 < 0) {
				// Same packing as the pair error: -(team*100+match), e.g. -307 means team 3, match
				// 7.
				JOptionPane.showMessageDialog(null, "Nicht bekannte Teamnummer: " + ((ret2 / 100) * -1) + "\n"
						+ "Kampfnummer: " + ((ret2 * -1) % 100), "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
			if (turnier.datum.after(mer.stichtag1)) {
				// Later rounds whose list already exists are rescored so their totals follow the
				// change in this round.
				for (int i = dgh + 1; i <= klh.durchgaenge; i++) {
					if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
						final ScoreVP rbar = new ScoreVP(this, klnr, i);
						if (spsok) {
							rbar.spsaktiv = true;
						}
						rbar.score();
						((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
					}
				}

			}
			// This loop rescores later listed rounds with IMPs whatever the date.
			for (int i = dgh + 1; i <= klh.durchgaenge; i++) {
				if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
					final ScoreIMPs rbar = new ScoreIMPs(this, klnr, i);
					if (spsok) {
						rbar.spsaktiv = true;
					}
					rbar.score();
					((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus % 100;
				}
			}
			// First slot stays -1 unless the board scoring succeeded.
			return anzbdgescort;
		} else {
			return rechneneu( mod, dgh, klnr);
		}
	}
	/*
	 * Berechnet das Teamergebnis aus den eingetragenen Boardergebnissen.
	 */
	public int[] rechnebam(int mod, int dgh, int klnr) {

		// Team scoring with ScoreBM; it follows the same steps as rechne but without recalculating
		// earlier rounds.
		int rene, modus = mod;
		KlasseNeu3 klh;
		TeamDurchgangNeu5 atdh;
		PaarDurchgangNeu5 apdh;
		final int[] anzbdgescort = new int[3];
		anzbdgescort[0] = -1;
		boolean dirtyalt;
		dirtyalt = dirty[klnr];
		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		klh = klasse.elementAt(klnr - turnier.minKlasse);
		rene = 0;

		atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		if (apdh != null) {
			if (modus == 1 || modus == 2) {
				if (apdh.scoreeinstat) {
					if (dirtyalt) {

						if (!livetickeraktiv) {
							rene = JOptionPane.showConfirmDialog(null, "Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen neu berechnet werden?",
									"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						}
					}
				}
			}
			// 0 comes from no question asked or a YES answer.
			if (rene == 0) {

				final ScoreBM rsp = new ScoreBM(this, klnr, dgh);
				rsp.score();
				rsp.dispose();

			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit den Eintrag bl[2] der Teamlisten zuruecksetzen
				for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
					Vector h = (Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i);

					for (int j = 0; j < h.size(); j++) {
						TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
						Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
						bl[2] = new Integer(0);
					}
				}
			}
		}

		final ScoreBM rbar = new ScoreBM(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();

		// Only a return of 0 updates the completion status and marks the class dirty.
		final int ret2 = rbar.scoreBM();
		if (ret2 == 0) {
			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				if (erg.sphome == -1 || erg.spgast == -1) {
					if ((erg.flag & 1024) != 1024) {
						bh = false;
					}
				}
			}

			atdh.scoreeinstat = bh;

			mptext.setText(mpstring);
			atdh.listestat = true;
			klh.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[klnr] = true;
		}
		rbar.dispose();
		// Nothing here fills the array, so the first slot is always -1.
		return anzbdgescort;
	}

	/*--------------------------------------------------------------*/
	/* Auswertung von Patton */
	/*--------------------------------------------------------------*/
	public int[] rechnepatton(int mod, int dgh, int klnr) {
		// Patton scoring for round dgh of class klnr. Entry 0 of the returned array is always -1,
		// because this method never fills it.
		int modus = mod;
		int anzbdgescort[] = new int[3];

		anzbdgescort[0] = -1;

		// Taken before the autosave, so the question below depends on the dirty state on entry.
		boolean dirtyalt = dirty[klnr];

		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		KlasseNeu3 klh = klasse.elementAt(klnr - turnier.minKlasse);

		TeamDurchgangNeu5 atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		PaarDurchgangNeu5 apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		if (apdh != null) {
			int rene = 0;
			// Ask only when the method was called after input (modus 1 or 2) and results exist.
			// showConfirmDialog returns 0 for Yes. rene starts at 0, so if no question is asked,
			// the fight results are always recomputed from the boards.
			if ((modus == 1 || modus == 2) && apdh.scoreeinstat && dirtyalt && !livetickeraktiv) {
				rene = JOptionPane.showConfirmDialog(null,
						"Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen"
								+ " neu berechnet werden?",
						"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (rene == 0) {
				ScorePatton rsp = new ScorePatton(this, klnr, dgh);
				rsp.score();
				rsp.dispose();
			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			// Rounds are counted from 1. Once the previous round was the first half, entry 2 of
			// its IMP list is reset for every team.
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit Eintrag 2 der IMP-Liste des Vordurchgangs auf 0 setzen
				for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
					Vector h = (Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i);
					for (int j = 0; j < h.size(); j++) {
						TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
						Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
						bl[2] = new Integer(0);
					}
				}
			}
		}

		ScorePatton rbar = new ScorePatton(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();
		int ret = rbar.scorePatton();
		if (ret == 0) {
			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				// A fight counts as missing a result if either side is still -1, unless flag bit
				// 0x400 is set.
				if ((erg.sphome == -1 || erg.spgast == -1) && ((erg.flag & 0x400) != 0x400))
					bh = false;
			}
			atdh.scoreeinstat = bh;
			mptext.setText(mpstring);
			atdh.listestat = true;
			klh.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[klnr] = true;
		}
		rbar.dispose();

		return anzbdgescort;
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Teamdurchgangs mit VP */
	/*--------------------------------------------------------------*/
	public int[] rechneneu(int mod, int dgh, int klnr) {
		int modus = mod;
		int anzbdgescort[] = new int[3];

		anzbdgescort[0] = -1;

		boolean dirtyalt = dirty[klnr];

		if (dirty[klnr] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}
		KlasseNeu3 klh = klasse.elementAt(klnr - turnier.minKlasse);

		TeamDurchgangNeu5 atdh = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh);
		PaarDurchgangNeu5 apdh = (PaarDurchgangNeu5) klh.paardurchgang.elementAt(dgh);
		klh.scoreart = 2;
		if (apdh != null) {
			int rene = 0;
			if ((modus == 1 || modus == 2) && atdh.scoreeinstat && dirtyalt && !livetickeraktiv) {
				rene = JOptionPane.showConfirmDialog(null,
						"Es sind schon Kampfergebnisse eingegeben\n" + "Sollen diese aus den Boardergebnissen"
								+ " neu berechnet werden?",
						"MERLIN - Frage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (rene == 0) {
				ScoreSP rsp = new ScoreSP(this, klnr, dgh);

				rsp.modus = modus;

				int retlok[] = rsp.score();
				// Only the negative branch below can follow this check, because the test on
				// retlok[0] >= 0 covers everything else.
				if (retlok[0] >= 0) {
					anzbdgescort[0] = retlok[0];
					anzbdgescort[1] = retlok[1];
					anzbdgescort[2] = retlok[2];

					// All boards are in when the count equals fights times boards, e.g. 6 fights
					// with 8 boards each gives 48.
					if (retlok[0] == atdh.kaempfe.size() * atdh.anzboards) {
						if (klh == aktklasse) {
							mptext.setText(mpstring);
						}
						atdh.scoreeinstat = true;
					}
					klh.cpstat = false;
					textstatus();
					buttonstatus();
					menustatus();
					dirty[klnr] = true;
					// After board input succeeds, modus 1 becomes 0, so all earlier rounds are
					// recomputed below.
					if (modus == 1)
						modus = 0;
				} else if (retlok[0] < 0) {
					// A negative code packs a number and a board number: -1203 gives 1203 / 100 =
					// 12 and 1203 % 100 = 3.
					JOptionPane.showMessageDialog(null,
							"Nicht bekannte Paarnummer: " + retlok[0] / 100 * -1 + "\n" + "Boardnummer: "
									+ (retlok[0] * -1) % 100,
							"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				}
				rsp.dispose();
			}
		}

		if (dgh > 1) {
			TeamDurchgangNeu5 tdalt = (TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh - 1);
			if (tdalt.ishalbzeit1) {
				// nach der ersten Halbzeit Eintrag 2 der IMP-Liste des Vordurchgangs auf 0 setzen
				for (int i = 0; i < ((Vector) klh.namen.elementAt(0)).size(); i++) {
					Vector h = ((Vector) ((Vector) klh.namen.elementAt(0)).elementAt(i));
					for (int j = 0; j < h.size(); j++) {
						TeamListeNeu pl = (TeamListeNeu) h.elementAt(j);
						Object[] bl = (Object[]) pl.imps.elementAt(dgh - 1);
						bl[2] = new Integer(0);
					}
				}
			}
		}

		// Earlier rounds 1 to dgh-1 are recomputed first so that the current round builds on their
		// totals. The hundreds of each round's modus are removed afterwards.
		if (modus == 0) {
			for (int i = 1; i < dgh; i++) {
				ScoreVP rbar = new ScoreVP(this, klnr, i);
				rbar.berechnesp();
				rbar.dispose();
				((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
						.elementAt(i)).modus % 100;
			}
		}

		ScoreVP rbar = new ScoreVP(this, klnr, dgh);
		if (spsok) {
			rbar.spsaktiv = true;
		}
		rbar.berechnesp();
		int ret2 = rbar.score();
		if (ret2 == 0) {
			((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(dgh)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
					.elementAt(dgh)).modus % 100;

			boolean bh = true;
			for (int i = 0; i < atdh.kaempfe.size(); i++) {
				KampfNeu5 erg = (KampfNeu5) atdh.kaempfe.elementAt(i);
				if ((erg.sphome == -1 || erg.spgast == -1) && ((erg.flag & 0x400) != 0x400))
					bh = false;
			}
			atdh.scoreeinstat = bh;
			mptext.setText(mpstring);
			atdh.listestat = true;
			klh.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[klnr] = true;
		} else if (ret2 < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Teamnummer: " + ret2 / 100 * -1 + "\n" + "Kampfnummer: "
					+ (ret2 * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		int i;

		// Later rounds that already have a list are rescored, so they reflect the changed totals.
		for (i = dgh + 1; i <= klh.durchgaenge; i++) {
			if (((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).listestat) {
				rbar = new ScoreVP(this, klnr, i);
				if (spsok) {
					rbar.spsaktiv = true;
				}
				rbar.score();
				((TeamDurchgangNeu5) klh.teamdurchgang.elementAt(i)).modus = ((TeamDurchgangNeu5) klh.teamdurchgang
						.elementAt(i)).modus % 100;
			}
		}
		rbar.dispose();
		return anzbdgescort;
	}

	/*--------------------------------------------------------------*/
	/* Matchpunktauswertung */
	/*--------------------------------------------------------------*/
	public void rechnemp() {

		if (dirty[aktKlasse]) {
			if (autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreMp rbar = new ScoreMp(this, 0, aktpaardurchgang.boards.size(), 0);
		int retlok = rbar.score();
		if (retlok == 0) {
			mptext.setText(mpstring);
			aktpaardurchgang.listestat = true;
			aktklasse.cpstat = false;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Kampfes */
	/*--------------------------------------------------------------*/
	public boolean rechnekampf(int dg, int kl, int anzbdgescort[], int modus, int aktseg[]) {
		boolean retb = true;

		if (dirty[kl] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(kl);

			}
		}

		int reret[] = rechne(modus, dg, kl, 0);
		anzbdgescort[0] = reret[0];
		if (anzbdgescort.length > 3)
			anzbdgescort[3] = reret[2];
		aktseg[kl] = reret[1];
		return retb;
	}

	/*--------------------------------------------------------------*/
	/* Auswertung eines Kampfes mit VP */
	/*--------------------------------------------------------------*/
	public boolean rechnekampfneu(int dg, int kl, int anzbdgescort[], int modus, int aktseg[]) {
		boolean retb = true;

		if (dirty[kl] && !livetickeraktiv) {
			if (autosave) {
				speicherklasse(kl);
			}
		}

		int reret[] = rechneneu(modus, dg, kl);
		anzbdgescort[0] = reret[0];
		if (anzbdgescort.length > 3)
			anzbdgescort[3] = reret[2];
		aktseg[kl] = reret[1];
		return retb;
	}

	/*--------------------------------------------------------------*/
	/* Cross-IMP-Auswertung */
	/*--------------------------------------------------------------*/
	public void rechnecrossimps(int modus) {
		// 0 Extern aufgerufen
		// 1 Nach Eingabe

		int vonb = 0;
		int bisb = 0;
		int anzboards = 0;
		int reth = 0;

		if (dirty[aktKlasse]) {
			if (scoredirty && !livetickeraktiv && autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreIMPsAround rbar = null;

		if (modus == 0) {
			rbar = new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 0, 1);
		} else {
			// Suchen letztes Board mit Ergebnissen
			int bnr = 0;
			// Walks back from the last board to the last one with any result. If no board has one,
			// bnr2 ends at -1.
			int bnr2 = aktpaardurchgang.boards.size() - 1;

			Boardzettelanschrift boardan;
			Vector board;
			Vector boardstatus;
			anzboards = aktpaardurchgang.boards.size();

			if (aktpaardurchgang.movestat) {
				if (anzboards > 0) {
					board = ((Vector) aktpaardurchgang.boards.elementAt(bnr2));
					boardstatus = (Vector) (board.elementAt(0));
					boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

					while (boardan.erg1 == 0 && bnr2 > 0) {
						bnr2--;
						board = ((Vector) aktpaardurchgang.boards.elementAt(bnr2));
						boardstatus = (Vector) (board.elementAt(0));
						boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
					}
					if (boardan.erg1 == 0)
						bnr2--;
				}
			} else {
				// Without movements the proposal is always board 1.
				bnr2 = 0;
			}

			barometerstatus2 = bnr2 + 1;

			// bnr2 of -1 means no board has results yet.
			if (barometerstatus2 == 0) {
				// Keine Ergebnisse
				JOptionPane.showMessageDialog(this,
						"Es sind noch keine Ergebnisse eingegeben\n" + "\n" + "Scoren ist bisher nicht möglich",
						"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Suchen erstes komplett eingegebenes Board
			bnr = 0;
			if (aktpaardurchgang.movestat && anzboards > 0) {
				board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
				boardstatus = (Vector) (board.elementAt(0));
				boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

				// A board is complete once erg1 reaches its rows minus west. If none is complete,
				// bnr ends at anzboards.
				while (boardan.erg1 < (board.size() - boardan.west) && bnr < anzboards - 1) {
					bnr++;
					board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
					boardstatus = (Vector) (board.elementAt(0));
					boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
				}
				if (boardan.erg1 < (board.size() - boardan.west))
					bnr++;
			}

			barometerstatus = bnr + 1;

			if (barometerstatus == anzboards + 1) {
				reth = JOptionPane.showConfirmDialog(this, "Es sind noch für kein Board die Ergebnisse komplett"
						+ " eingegeben\n" + "\n" + "Sollen die teilweise " + "eingegebenen Boards gescoret werden?",
						"MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// Yes and closing the dialog both continue with partly entered boards.
				if (reth != JOptionPane.NO_OPTION) {

					// Suchen erstes Board mit Ergebnissen
					bnr = 0;
					if (aktpaardurchgang.movestat && anzboards > 0) {
						board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
						boardstatus = (Vector) (board.elementAt(0));
						boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));

						while (boardan.erg1 == 0 && bnr < anzboards - 1) {
							bnr++;
							board = ((Vector) aktpaardurchgang.boards.elementAt(bnr));
							boardstatus = (Vector) (board.elementAt(0));
							boardan = (Boardzettelanschrift) (boardstatus.elementAt(0));
						}
						if (boardan.erg1 == 0)
							bnr++;
					}

					barometerstatus = bnr;
				} else
					return;
			}

			JPanel p = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);

			JLabel l1 = new JLabel("Score");
			c.gridx = 0;
			c.gridy = 0;
			gridbag.setConstraints(l1, c);
			p.add(l1);

			JLabel l2 = new JLabel("ab Board:");
			c.gridx = 0;
			c.gridy = 1;
			gridbag.setConstraints(l2, c);
			p.add(l2);

			JLabel l3 = new JLabel("bis Board:");
			c.gridx = 0;
			c.gridy = 2;
			gridbag.setConstraints(l3, c);
			p.add(l3);

			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1;
			c.gridy = 1;
			gridbag.setConstraints(vb, c);
			p.add(vb);

			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1;
			c.gridy = 2;
			gridbag.setConstraints(bb, c);
			p.add(bb);

			Button b = new Button();
			c.gridx = 0;
			c.gridy = 3;
			gridbag.setConstraints(b.okbutton, c);
			p.add(b.okbutton);

			c.gridx = 1;
			c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton, c);
			p.add(b.cancelbutton);

			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);

			vonb = barometerstatus;
			bisb = barometerstatus2;
			// Filled by the button listeners. Cancel marks entry 0 with -1.
			final int retint[] = new int[2];

			b.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int helpi = vb.getValue();

					retint[0] = helpi;

					helpi = bb.getValue();

					retint[1] = helpi;

					dia.setVisible(false);
					dia.dispose();
				}
			});
			b.cancelbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();
				}
			});
			dia.pack();
			// The dialog is modal, so retint is set by the time this call returns.
			dia.setVisible(true);

			if (retint[0] == -1)
				return;

			// The range is entered as 1-based. The start becomes 0-based, while the end stays as
			// typed. The full run passes 0 and boards.size(), so the end acts as exclusive:
			// entering 3 to 5 gives 2 and 5.
			if (retint[0] > 0)
				vonb = retint[0] - 1;

			bisb = retint[1];

			if (vonb > bisb) {
				return;
			}
			if (bisb < 0)
				bisb = 0;
			// Keeps the start within the number of boards.
			if (vonb > anzboards)
				vonb = anzboards;

			rbar = new ScoreIMPsAround(this, vonb, bisb, 0, 1);
		}
		int retlok = rbar.score();
		if (retlok >= 0) {
			mptext.setText(impsstring);
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

	/*--------------------------------------------------------------*/
	/* Cross-IMP-Auswertung gesamt */
	/*--------------------------------------------------------------*/
	public void rechnecrossimps2(int modus) {

		if (dirty[aktKlasse]) {
			if (scoredirty && !livetickeraktiv && autosave) {
				speicherklasse(aktKlasse);
			}
		}

		ScoreIMPsAroundGesamt rbar = null;

		rbar = new ScoreIMPsAroundGesamt(this, 0, aktpaardurchgang.boards.size(), 0, 1);
		int retlok = rbar.score();
		if (retlok >= 0) {
			mptext.setText(impsstring);
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		} else if (retlok < 0) {
			JOptionPane.showMessageDialog(null, "Nicht bekannte Paarnummer: " + retlok / 100 * -1 + "\n" + "Boardnummer: "
					+ (retlok * -1) % 100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		}
		rbar.dispose();
	}

	/**
	 * Mode 0 scores every board of the current pair round, and mode 2 does the same with triangel
	 * set. Any other mode asks for a board range, prefilled from the entered results.
	 */
	@Override
	public void rechnebutler( int modus )
	{
		// Saves the current class before scoring only if it and the scores are unsaved, the live
		// ticker is off and autosave is on.
		if (dirty[aktKlasse] && scoredirty && !livetickeraktiv && autosave) speicherklasse(aktKlasse);
		ScoreButler rbar;
		if ( modus == 0 )
			rbar = new ScoreButler( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
		else if ( modus == 2 )
		{
			 rbar = new ScoreButler( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
			 // Mode 2 scores all boards like mode 0 but sets triangel first.
			 rbar.triangel = true;
		}
		else
		{
			int bnr = 0;
			int bnr2 = aktpaardurchgang.boards.size() - 1;
			int anzboards = aktpaardurchgang.boards.size() ;
			// search backwards for the last board with entered results
			if ( aktpaardurchgang.movestat )
			{
				if ( anzboards > 0 )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr2 > 0) )
					{
						bnr2--;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					// If no board has a result, or there are no boards, bnr2 ends at -1.
					// barometerstatus2 then becomes 0 and the method stops with a message.
					if ( boardan.erg1 == 0 ) bnr2--;				
				}
				
			}
			else
				bnr2 = 0;
			// 1-based number of the last board with results. Without movestat it is always 1.
			barometerstatus2 = bnr2 + 1;
			if ( barometerstatus2 == 0 )
			{
				JOptionPane.showMessageDialog( this, "Es sind noch keine Ergebnisse eingegeben\n\nScoren ist bisher nicht möglich", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// search forwards for the first board whose results are not complete
			bnr = 0;
			if ( aktpaardurchgang.movestat && (anzboards > 0 ) )
			{
				Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
				Vector boardstatus = (Vector) board.elementAt( 0 );
				Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				// Despite the heading above, this loop skips boards with fewer results than
				// board.size() - west and stops at the first complete one. If none is complete,
				// bnr ends at anzboards and line 77 asks what to do.
				while ( ( boardan.erg1 < board.size() - boardan.west) && (bnr < anzboards - 1) )
				{
					bnr++;
					board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					boardstatus = (Vector) board.elementAt( 0 );
					boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				}					
				if ( boardan.erg1 < board.size() - boardan.west ) bnr++;
			}
			barometerstatus = bnr + 1;
			if ( barometerstatus == anzboards +1)
			{
				int reth = JOptionPane.showConfirmDialog( this, "Es sind noch für kein Board die Ergebnisse komplett eingegeben\n\nSollen die teilweise eingegebenen Boards gescoret werden?", "MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
				// Only "No" aborts. Any other answer scores the partly entered boards.
				if ( reth == JOptionPane.NO_OPTION ) return; 
				bnr = 0;
				if ( aktpaardurchgang.movestat && (anzboards > 0) )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					// Finds the first board with any result. This stores the 0-based index, not
					// index + 1 as at line 76.
					while ( (boardan.erg1 == 0) && (bnr < anzboards - 1))
					{
						bnr++;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr++;				
				}
				barometerstatus = bnr;
			}
			JPanel p = new JPanel();
			GridBagLayout      gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);
			JLabel l1 = new JLabel( "Score" );
			c.gridx = 0; c.gridy = 0;
			gridbag.setConstraints(l1,c);
			p.add(l1);
			JLabel l2 = new JLabel( "ab Board:" );
			c.gridx = 0; c.gridy = 1;
			gridbag.setConstraints(l2,c);
			p.add(l2);
			JLabel l3 = new JLabel( "bis Board:" );
			c.gridx = 0; c.gridy = 2;
			gridbag.setConstraints(l3,c);
			p.add(l3);
			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1; c.gridy = 1;
			gridbag.setConstraints(vb,c);
			p.add(vb);
			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1; c.gridy = 2;
			gridbag.setConstraints(bb,c);
			p.add(bb);
			Button b = new Button();
			c.gridx = 0; c.gridy = 3;
			gridbag.setConstraints(b.okbutton,c);
			p.add(b.okbutton);
			c.gridx = 1; c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton,c);
			p.add(b.cancelbutton);
			// createDialog returns a modal dialog, so setVisible(true) at line 151 blocks until a
			// button listener hides it. The listeners hand back values through retint.
			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);
			int vonb = barometerstatus;
			int bisb = barometerstatus2;
			final int[] retint = new int[2];
			b.okbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int helpi;
					helpi=vb.getValue();
					retint[0] = helpi;
					helpi=bb.getValue();
					retint[1] = helpi;
					dia.setVisible(false);
					dia.dispose();}});
			b.cancelbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();}});
			dia.pack();
			dia.setVisible(true);
			if ( retint[0] == -1 ) return; 
			// The dialog takes 1-based board numbers. vonb becomes a 0-based start and bisb stays
			// as an exclusive end, like the 0..size() call in mode 0. Entering 3 and 5 gives vonb
			// 2 and bisb 5. An entry of 0 or less keeps the prefilled start.
			if ( retint[0] > 0 ) vonb = retint[0] - 1;
			bisb = retint[1];
			if (vonb > bisb) return;
			if ( bisb < 0 ) bisb = 0;
			// Clamps the start to the board count. An end below zero is raised to 0.
			if (vonb > anzboards) vonb = anzboards;
			rbar = new ScoreButler( this, vonb, bisb, 0, aktKlasse, 0 );
		}
		int retlok = rbar.score();
		// A negative result encodes an unknown pair and board as -(pair*100 + board). For example,
		// -1207 reports pair 12, board 7.
		if ( retlok >= 0 )
		{
			mptext.setText( impsstring );
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			dirty[aktKlasse] = true;
		}
		else if ( retlok < 0 )
			JOptionPane.showMessageDialog( null, "Nicht bekannte Paarnummer: " + (retlok/100)*-1 + "\nBoardnummer: " + retlok*-1%100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE );
		// The butler is disposed whether scoring succeeded or not.
		rbar.dispose();
	}

	/**
	 * Same range selection as rechnebutler, but it scores with ScoreButlerGesamt and skips the
	 * autosave. On success it marks every class dirty.
	 */
	public void rechnebutler2( int modus )
	{
		ScoreButlerGesamt rbar;
		if ( modus == 0 )
			rbar = new ScoreButlerGesamt( this, 0, aktpaardurchgang.boards.size(), 0, aktKlasse, 0 );
		else

		{
			int bnr = 0;
			int bnr2 = aktpaardurchgang.boards.size() - 1;
			int anzboards = aktpaardurchgang.boards.size() ;
			// search backwards for the last board with entered results
			if ( aktpaardurchgang.movestat )
			{
				if ( anzboards > 0 )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr2 > 0) )
					{
						bnr2--;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr2 );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr2--;				
				}
				
			}
			else
				bnr2 = 0;
			barometerstatus2 = bnr2 + 1;
			if ( barometerstatus2 == 0 )
			{
				JOptionPane.showMessageDialog( this, "Es sind noch keine Ergebnisse eingegeben\n\nScoren ist bisher nicht möglich", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// search forwards for the first board whose results are not complete
			bnr = 0;
			if ( aktpaardurchgang.movestat && (anzboards > 0 ) )
			{
				Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
				Vector boardstatus = (Vector) board.elementAt( 0 );
				Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				while ( ( boardan.erg1 < board.size() - boardan.west) && (bnr < anzboards - 1) )
				{
					bnr++;
					board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					boardstatus = (Vector) board.elementAt( 0 );
					boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
				}					
				if ( boardan.erg1 < board.size() - boardan.west ) bnr++;
			}
			barometerstatus = bnr + 1;
			if ( barometerstatus == anzboards +1)
			{
				int reth = JOptionPane.showConfirmDialog( this, "Es sind noch für kein Board die Ergebnisse komplett eingegeben\n\nSollen die teilweise eingegebenen Boards gescoret werden?", "MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
				if ( reth == JOptionPane.NO_OPTION ) return; 
				bnr = 0;
				if ( aktpaardurchgang.movestat && (anzboards > 0) )
				{
					Vector board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
					Vector boardstatus = (Vector) board.elementAt( 0 );
					Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					while ( (boardan.erg1 == 0) && (bnr < anzboards - 1))
					{
						bnr++;
						board = (Vector) aktpaardurchgang.boards.elementAt( bnr );
						boardstatus = (Vector) board.elementAt( 0 );
						boardan = (Boardzettelanschrift) boardstatus.elementAt( 0 );
					}
					if ( boardan.erg1 == 0 ) bnr++;				
				}
				barometerstatus = bnr;
			}
			JPanel p = new JPanel();
			GridBagLayout      gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			p.setLayout(gridbag);
			JLabel l1 = new JLabel( "Score" );
			c.gridx = 0; c.gridy = 0;
			gridbag.setConstraints(l1,c);
			p.add(l1);
			JLabel l2 = new JLabel( "ab Board:" );
			c.gridx = 0; c.gridy = 1;
			gridbag.setConstraints(l2,c);
			p.add(l2);
			JLabel l3 = new JLabel( "bis Board:" );
			c.gridx = 0; c.gridy = 2;
			gridbag.setConstraints(l3,c);
			p.add(l3);
			final WholeNumberField vb = new WholeNumberField(barometerstatus, 4);
			c.gridx = 1; c.gridy = 1;
			gridbag.setConstraints(vb,c);
			p.add(vb);
			final WholeNumberField bb = new WholeNumberField(barometerstatus2, 4);
			c.gridx = 1; c.gridy = 2;
			gridbag.setConstraints(bb,c);
			p.add(bb);
			Button b = new Button();
			c.gridx = 0; c.gridy = 3;
			gridbag.setConstraints(b.okbutton,c);
			p.add(b.okbutton);
			c.gridx = 1; c.gridy = 3;
			gridbag.setConstraints(b.cancelbutton,c);
			p.add(b.cancelbutton);
			final JDialog dia = new JOptionPane().createDialog(this, "Score Butler");
			dia.setContentPane(p);
			int vonb = barometerstatus;
			int bisb = barometerstatus2;
			final int[] retint = new int[2];
			b.okbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int helpi;
					helpi=vb.getValue();
					retint[0] = helpi;
					helpi=bb.getValue();
					retint[1] = helpi;
					dia.setVisible(false);
					dia.dispose();}});
			b.cancelbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					retint[0] = -1;
					dia.setVisible(false);
					dia.dispose();}});
			dia.pack();
			dia.setVisible(true);
			if ( retint[0] == -1 ) return; 
			// Unlike rechnebutler, the start is always taken from the field, so an entry of 0
			// gives -1.
			vonb = retint[0] - 1;
			bisb = retint[1];
			if (vonb > bisb) return;
			if ( bisb < 0 ) bisb = 0;
			if (vonb > anzboards) vonb = anzboards;
			rbar = new ScoreButlerGesamt( this, vonb, bisb, 0, aktKlasse, 0);
		}
		int retlok = rbar.score();
		// Negative results use the same -(pair*100 + board) encoding as in rechnebutler.
		if ( retlok >= 0 )
		{
			mptext.setText( impsstring );
			aktpaardurchgang.listestat = true;
			textstatus();
			buttonstatus();
			menustatus();
			// Marks classes 1 to maxKlasse inclusive.
			for ( int i=1 ; i<= turnier.maxKlasse; i++)
			dirty[i] = true;
		}
		else if ( retlok < 0 )
			JOptionPane.showMessageDialog( null, "Nicht bekannte Paarnummer: " + (retlok/100)*-1 + "\nBoardnummer: " + retlok*-1%100, "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE );
		rbar.dispose();
	}

    /**
     * Shows the club-point dialog for the current class. It then fills cp and cpteam for every
     * team by the chosen rule set, sets cpstat and dirty for the class and, if checked, fires the
     * transfer or export menu action. Aborting, or a failed table load, leaves all points as they
     * were.
     */
    @Override
    public void getcp() {
        file = new File("ini/cpdm.dat");
        cpkt = new Vector();

        // Reset first because the code below only adds to it.
        aktklasse.anztischecp = 0;

        int anztisch = 0;
        int anzteams = 0;
        TeamListeNeu plt = (TeamListeNeu) ((Vector) ((Vector) aktklasse.namen
                .elementAt(0)).elementAt(0)).elementAt(0);
        // Round results sit at imps index 1..durchgaenge, hence jjj + 1. Slot 10 of each entry is
        // taken as the table count, and the largest count over all rounds is kept.
        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
            anztisch = Math.max(
                    anztisch,
                    ((Integer) ((Object[]) plt.imps.elementAt(jjj + 1))[10])
                            .intValue());
        }
        // For the Trophy only the last round's count is used, not the maximum over all rounds.
        if (turnier.name.indexOf("German Bridge Team Trophy") >= 0) {
            aktklasse.anztische = (Integer) ((Object[]) plt.imps
                    .elementAt(aktklasse.durchgaenge))[10];
        } else {
            aktklasse.anztische = anztisch;
        }
        // Class 0 counts only its own tables. Any other class adds its own tables and those of
        // every later class up to maxKlasse: class 2 of 4 with 6, 5 and 3 tables gets 14. klasse
        // is indexed relative to minKlasse.
        if (aktKlasse == 0) {
            aktklasse.anztischecp += aktklasse.anztische;
        } else {
            for (int i = aktKlasse; i <= turnier.maxKlasse; i++) {
                aktklasse.anztischecp += klasse.elementAt(
                        i - turnier.minKlasse).anztische;
            }
        }
        // Table-based events are limited to 50 tables; the Trophy stays unlimited.
        maxt = 0;
        if (turnier.name.indexOf("German Bridge Team Trophy") < 0) {
            maxt = 50;
        }
        file = new File("ini/cpteam.dat");

        // Grenzdaten für Sonderregelungen
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
        Date datetest = new Date();
        Date datetest2 = new Date();
        Date datetest3 = new Date();
        Date datetest4 = new Date();
        Date datetest5 = new Date();
        Date datetest6 = new Date();

        // A failed parse is swallowed. That cutoff and every later one then keep the current time.
        try {
            datetest = df.parse("01.10.01");
            datetest2 = df.parse("01.1.10");
            datetest3 = df.parse("01.1.14");
            datetest4 = df.parse("01.1.15");
            datetest5 = df.parse("18.4.16");
            datetest6 = df.parse("01.7.16");

        } catch (ParseException e) {
        }
        ;
        // These copies are never reassigned, so the anonymous listeners below may capture them.
        // The datetest variables are assigned twice and could not be captured.
        Date cpneu1 = datetest;
        Date cpneu2 = datetest2;
        Date cpneu3 = datetest3;
        Date cpneu4 = datetest4;
        Date cpneu5 = datetest5;
        Date cpneu6 = datetest6;

        // Maximale Anzahl punktberechtigter Teams
        if (turnier.datum.before(cpneu1) && aktKlasse > 1) {
            // Before the first cutoff, classes after the first use a limit of 40.
            maxt = 40;
        }
        if (maxt > 0) {
            aktklasse.anztischecp = Math.min(aktklasse.anztischecp, maxt);
        }

        stat2 = 0;

        ret = 0;
        // Dialogfenster mit Panel einrichten
        JDialog dia = new JDialog();
        dia.setTitle("Clubpunktberechnung");

        dia.setModal(true);
        JPanel ausw = new JPanel();
        ausw.setLayout(new GridLayout(0, 2));

        // Both decimal fields start at the class factor. The presets below overwrite them per rule
        // set.
        WholeNumberField ti = new WholeNumberField(aktklasse.anztischecp, 2);
        DezimalField cpu = new DezimalField(aktklasse.cpfactor, 2);
        DezimalField cpf = new DezimalField(aktklasse.cpfactor, 2);
        cpf.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            // Writes the parsed integer back, so the field shows the value the calculation will
            // read.
            public void focusLost(FocusEvent e) {
                DezimalField ht = (DezimalField) e.getSource();
                int h = ht.getValue();
                ht.setValue(h);
            }
        });
        cpu.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                DezimalField ht = (DezimalField) e.getSource();
                int h = ht.getValue();
                ht.setValue(h);
            }
        });

        JLabel til = new JLabel("Anzahl Tische ", SwingConstants.RIGHT);
        JLabel cpfl = new JLabel("Faktor ", SwingConstants.RIGHT);
        JLabel cpul = new JLabel("CP je Unentschieden ", SwingConstants.RIGHT);
        JLabel cpll = new JLabel("Clubpunkttabelle: ", SwingConstants.RIGHT);
        // The switches in the presets, in the listener and in stat2 rely on this insertion order.
        // Index 0 is the table rule, 1-2 the championships, 3-9 the leagues, 10-12 the cup levels,
        // 13 qualification and 14 Trophy. Inserting an item shifts every case.
        JComboBox cpliste = new JComboBox();
        cpliste.addItem("Team-Tabelle");
        cpliste.addItem("DM Mixed Team"); // Mixed Team CP
        cpliste.addItem("DM offene Team"); // Offene CP
        cpliste.addItem("1. Bundesliga"); // 1. Bundesliga
        cpliste.addItem("2. Bundesliga"); // 2. Bundesliga
        cpliste.addItem("3. Bundesliga"); // 3. Bundesliga
        cpliste.addItem("Aufstiegsrunde zur 3. Bundesliga"); // Aufstiegsrunde
                                                             // zur 3.
                                                             // Bundesliga
        cpliste.addItem("Regionalliga"); // Regionalliga
        cpliste.addItem("1. Landesliga"); // 1. Landesliga
        cpliste.addItem("2. Landesliga"); // 2. Landesliga
        cpliste.addItem("DBV-Pokal DBV-Ebene"); // DBV-Pokal DBV-Ebene
        cpliste.addItem("DBV-Pokal Bezirksebene"); // DBV-Pokal
                                                   // Bezirksebene
        cpliste.addItem("DBV-Pokal Clubebene"); // DBV-Pokal
                                                // Clubebene
        cpliste.addItem("Qualifikation Nationalmannschaft");
        cpliste.addItem("German Team Trophy");
        // The draw field only matters for per-win rules and stays hidden unless a preset shows it.
        cpul.setVisible(false);
        cpu.setVisible(false);

        // Anzahl Boards pro Kampf vorher bestimmen

        TeamDurchgangNeu6 tdhelp = ((TeamDurchgangNeu6) aktklasse.teamdurchgang
                .elementAt(aktklasse.durchgaenge));
        KampfNeu3 kahelp = ((KampfNeu3) tdhelp.kaempfe.elementAt(0));
        // Boards per match are taken from the first match of the last round, with both parts
        // added.
        int anzbdjekampf = kahelp.anzboards + kahelp.anzboardss;

        // Standardvorbelegung für Ligaspiele
        if (turnier.art.equals("Liga")) {

            // If sortierung matches no item, the selection stays where it was (index 0 for a fresh
            // combo box) and none of the league cases apply.
            cpliste.setSelectedItem(aktklasse.sortierung);
            cpul.setVisible(true);
            cpu.setVisible(true);
            stat2 = 3;
            int helpi = cpliste.getSelectedIndex();
            switch (helpi) {

            // Three tiers by event date: before cpneu2, before cpneu3, and later. Throughout the
            // leagues the draw value is half the win value.
            case 3: // 1. Bundesliga
                cpfl.setText("CP je Sieg / Spieler");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(4000);
                    cpu.setValue(2000);
                } else
                    { cpf.setValue(6000);
                cpu.setValue(3000);
                    }
                break;
            case 4: // 2. Bundesliga
                cpfl.setText("CP je Sieg /Spieler");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                } else
                    {
                    cpf.setValue(5000);
                    cpu.setValue(2500); 
                    }
                break;
            case 5: // 3. Bundesliga
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                } else { cpfl.setText("CP je Sieg / Spieler");
                cpf.setValue(4000);
                cpu.setValue(2000);
                }
                break;
            case 6: // Aufstiegsrunde 3. Bundesliga
                if (turnier.datum.before(cpneu3)) {
                    cpfl.setText("CP laut bes. Tabelle"); // AS
                    if (turnier.datum.before(cpneu2)) {
                        cpf.setValue(1800);
                    } else {
                        cpf.setValue(1200);
                    }
                    cpf.setVisible(false);
                    stat2 = 6;
                } else {
                    cpfl.setText("CP je Sieg / Spieler");
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                }
                break;
            case 7: // Regionalliga
                cpfl.setText("CP je Sieg / Team ");
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(1000);
                    cpu.setValue(500);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                }
                break;
            case 8: // 1. Landesliga
                cpfl.setText("CP je Sieg / Team");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(600);
                    cpu.setValue(300);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(750);
                    cpu.setValue(380);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(1600);
                    cpu.setValue(800);
                }
                break;
            case 9: // 2. Landesliga
                cpfl.setText("CP je Sieg / Team ");
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(500);
                    cpu.setValue(250);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(1200);
                    cpu.setValue(600);
                }
                break;
            }
        }
        if (aktklasse.sortierung.equals("Pokal")) { // Pokal
            // Each block's element 0 is the chain anchor, not a team, so it is left out of the
            // count.
            Vector teamnamen = (Vector) aktklasse.namen.elementAt(0);
            for (int j = 0; j < teamnamen.size(); j++) {
                Vector hv = (Vector) teamnamen.elementAt(j);
                anzteams += hv.size() - 1;

            }
            cpfl.setText("CP je Sieg / Team ");
            cpul.setVisible(false);
            cpu.setVisible(false);
            // The organiser string decides the cup level. At this level the points are later fixed
            // by the round reached, so the factor is 0.
            if (turnier.veranstalter.indexOf("DBV") >= 0) { // DBV-Pokal Bundesebene
                cpliste.setSelectedIndex(10);
                ti.setValue(0);
                ti.setValue(anzteams);
                cpf.setValue(0);
                stat2 = 7;
            }
            else if (turnier.veranstalter.indexOf("Bezirk") >= 0 || turnier.veranstalter.indexOf("Landesverband") >= 0) {
                cpliste.setSelectedIndex(11);
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                    stat2 = 5;
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    if (turnier.datum.before(cpneu4)) {
                        cpf.setValue(1500);
                    } else {
                        cpf.setValue(2000);
                    }
                    cpu.setValue(0);
                    stat2 = 8;
                }
            } else { // Annahme Clubturnier
                cpliste.setSelectedIndex(12);
                stat2 = 4;
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(2000);

                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(800);
                    cpu.setValue(400);
                   stat2 = 9; // neue Clubpunktebestimmung
                }
                // Follows the anchor's next link to the first-ranked team.
                Vector hv = (Vector) teamnamen.elementAt(0);
                TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(0);
                int next = (Integer) ((Object[]) pl.next
                        .elementAt(aktklasse.durchgaenge))[1]; 
                System.out.println("NEXT:" + next);
                if (next > 0) {
                    pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next
                            / aktklasse.block)).elementAt(next
                            % aktklasse.block);
                    Object[] impkt = (Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge);
                    System.out.println("IMPKT:" + impkt[11]);
                    // If that team's slot 11 in the last round exceeds 1, or the team belongs to a
                    // block after the first, the event is handled as a ranked event. It switches
                    // back to the table rule with factor 10.
                    if (((Integer) impkt[11]).intValue() > 1
                                                                                      || next / aktklasse.block > 0   
                    ) { 
                        til.setText("Anzahl Tische ");
                        cpliste.setSelectedIndex(0);
                        cpf.setValue(10);
                        cpfl.setText("Faktor ");
                        stat2 = 0;
                    }

                }
            }

        }
        if (turnier.name.indexOf("German Bridge Team Trophy") >= 0) { // Trophy
            cpliste.setSelectedIndex(14);
        }
        if (cpliste.getSelectedIndex() == 13) { // Qualifikation Nationalmannschaft

            // Win value from boards per match: up to 29 boards 2000, from 30 to 59 one thousand
            // more per full ten boards, 60 or more 8000. Example: 45 boards give 2000 + 4 * 1000 =
            // 6000, with a draw at 3000.
            int hcp = 2000;
            if (anzbdjekampf > 59) {
                hcp = 8000;
            } else if (anzbdjekampf > 29) {
                hcp = hcp + anzbdjekampf / 10 * 1000;
            }
            cpfl.setText("CP je Sieg / Spieler ");
            cpf.setValue(hcp);
            cpu.setValue(hcp / 2);

            stat2 = 3;
        }
        // The Trophy uses only its own scale, so no factor or draw value is shown.
        if (cpliste.getSelectedIndex() == 14) { // Trophy
            cpfl.setVisible(false);
            cpf.setVisible(false);
            cpul.setVisible(false);
            cpu.setVisible(false);
            stat2 = 14;
        }

        // Provisional value; the OK and abort buttons overwrite it.
        ret = cpliste.getSelectedIndex() + 1;

        // anzteams is reassigned later, so the combo box listener captures this unchanging copy
        // instead.
        int anzteamsh = anzteams;
        // Änderungen der Combobox
        cpliste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String str = (String) cb.getSelectedItem();
                // Every change starts from no limit and no table file. Only the table-based
                // choices set them again.
                maxt = 0;
                ret = cb.getSelectedIndex();
                file = null;
                if (str.equals("Team-Tabelle")) {
                    maxt = 50;
                    if (turnier.datum.before(cpneu1) && aktKlasse > 1) {
                        maxt = 40;
                    }
                    file = new File("ini/cpteam.dat");
                }
                cpfl.setVisible(true);
                cpf.setVisible(true);
                cpul.setVisible(true);
                cpu.setVisible(true);
                switch (ret) {
                case 0:
                    cpf.setValue(aktklasse.cpfactor);
                    cpfl.setText("Faktor ");
                    stat2 = 0;
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 1:
                    // For classes after the first and before cpneu6, the championship choices fall
                    // back to the table rule: stat2 0, the table file and a limit of 40. Otherwise
                    // the championship scale is built in code and needs no factor.
                    if (aktKlasse > 1) {
                        if (turnier.datum.before(cpneu6)) {
                            maxt = 40;
                            file = new File("ini/cpteam.dat");
                            cpf.setValue(aktklasse.cpfactor);
                            cpfl.setText("Faktor ");
                            stat2 = 0;
                        } else {
                            cpfl.setText("Faktor ");
                            cpf.setValue(0);
                            stat2 = 1;
                            cpfl.setVisible(false);
                            cpf.setVisible(false);
                        }
                    } else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 1;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 2:
                    if (aktKlasse > 1) {
                        if (turnier.datum.before(cpneu6)) {
                        maxt = 40;
                        file = new File("ini/cpteam.dat");
                        cpf.setValue(aktklasse.cpfactor);
                        cpfl.setText("Faktor ");
                        stat2 = 0;
                    } else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 2;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }} else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 2;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }

                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 3:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) { // 1.Offene/Mixed
                        cpf.setValue(3000);
                        cpu.setValue(1500);
                    } else if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(4000);
                        cpu.setValue(2000);
                    } else {
                        cpf.setValue(6000);
                        cpu.setValue(3000);
                    }
                    stat2 = 3;
                    break;
                case 4:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) { // 2.Offene/Mixed
                        cpf.setValue(2000);
                        cpu.setValue(1000);
                    } else if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(3000);
                        cpu.setValue(1500);
                    } else {
                        cpf.setValue(5000);
                        cpu.setValue(2500);
                    }
                    stat2 = 3;
                    break;
                case 5:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(2000); // 3. Bundesliga

                        cpu.setValue(1000);
                    } else {
                        cpf.setValue(4000); // 3. Bundesliga

                        cpu.setValue(2000);
                    }
                    stat2 = 3;
                    break;
                case 6: // Aufstiegsrunde 3. Bundesliga
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP laut bes. Tabelle "); // AS-Runde
                        if (turnier.datum.before(cpneu2)) {
                            cpf.setValue(1800);
                        }
                        else {
                            cpf.setValue(1200);
                        }
                        cpf.setVisible(false);
                        stat2 = 6;
                        cpul.setVisible(false);
                        cpu.setVisible(false);
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        cpf.setValue(2000);
                        cpu.setValue(1000);

                        stat2 = 3;
                    }
                    break;
                case 7: // Regionalliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        stat2 = 3;
                        cpf.setValue(1000);

                        cpu.setValue(500);
                    } else {
                        stat2 = 3;
                        cpf.setValue(2000);

                        cpu.setValue(1000);
                    }
                    break;
                case 8: // 1.Landesliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) {
                        cpf.setValue(600);
                        cpu.setValue(300);
                    }
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(750);
                        cpu.setValue(380);
                    } else {
                        cpf.setValue(1600);
                        cpu.setValue(800);
                    }
                    stat2 = 3;
                    break;
                case 9: // 2.Landesliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(500);
                        cpu.setValue(250);
                    } else {
                        cpf.setValue(1200);
                        cpu.setValue(600);
                    }
                    stat2 = 3;
                    break;
                // Win value depends on the field: two rounds with eight teams give 7000, anything
                // else 9000.
                case 10: // DBV-Pokal DBV-Ebene
                    cpfl.setText("CP je Sieg ");
                    if (aktklasse.durchgaenge == 2 && anzteamsh == 8) {
                        cpf.setValue(7000);
                        cpu.setValue(3500);
                    } else {
                        cpf.setValue(9000); // DBV-Pokal
                        cpu.setValue(4500);
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    stat2 = 7;
                    break;
                case 11: // DBV-Pokal Bezirksebene
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP je Sieg / Team");
                        stat2 = 5;
                        cpf.setValue(3000);
                        cpu.setValue(1500); 
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        stat2 = 8;
                        cpf.setValue(2000);
                        cpu.setValue(1000);
                        if (turnier.datum.before(cpneu4)) {
                            cpf.setValue(1500);
                            cpu.setValue(750);
                        }
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 12: // DBV-Pokal Clubebene
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP je Sieg / Team");
                        cpf.setValue(2000);

                        cpu.setValue(1000);
                        stat2 = 4;
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        cpf.setValue(800);
                        cpu.setValue(400);
                        // Boards per match scale the values. The checks run one after another, so
                        // the smallest matching bound wins. Example: 12 boards give 200 per win
                        // and 100 per draw; 40 boards give 800 and 400.
                        if (anzbdjekampf < 32) {
                            cpf.setValue(400);
                            cpu.setValue(200);
                        } if  (anzbdjekampf < 16) {
                            cpf.setValue(200);
                            cpu.setValue(100);
                        } if (anzbdjekampf < 10) { 
                            cpf.setValue(100);
                            cpu.setValue(50);
                        } 
                        stat2 = 9; // neue Clubpunktebestimmung
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 13: // Qualifikation Nationalmannschaft
                    int hcp = 2000;
                    if (anzbdjekampf > 59) {
                        hcp = 8000;
                    } else if (anzbdjekampf > 29) {
                        // Example: 45 boards give 2000 + (4 + 2) * 1000 = 8000.
                        hcp = hcp + (anzbdjekampf / 10 + 2) * 1000;
                    }
                    cpfl.setText("CP je Sieg / Spieler");
                    cpf.setValue(hcp);
                    cpu.setValue(hcp / 2);
                    stat2 = 3;
                    break;
                case 14: // Trophy
                    cpfl.setVisible(false);
                    cpf.setVisible(false);
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    stat2 = 14;
                    break;
                }
                // Keeps the table count inside the limit of the new choice.
                if (maxt > 0) {
                    aktklasse.anztischecp = Math.min(aktklasse.anztischecp,
                            maxt);
                }
                if (ret < 10 && ret > 12) {
                    ti.setValue(aktklasse.anztischecp);
                }

            }
        });

        ausw.add(cpll);
        ausw.add(cpliste);
        ausw.add(til);
        ausw.add(ti);

        ausw.add(cpfl);
        ausw.add(cpf);
        ausw.add(cpul);
        ausw.add(cpu);

        JPanel bupane = new JPanel();
        Button bu = new Button();
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { // OK
                // Takes over the edited values before the limit is applied.
                aktklasse.anztischecp = ti.getValue();
                aktklasse.cpfactor = cpf.getValue();
                if (aktklasse.anztischecp > maxt)
                    aktklasse.anztischecp = maxt;
                ret = 1;
                // Table-based choices need the file. A read error, or a class in it that cannot be
                // found, sets ret to 0, so no points are computed.
                if (file != null) {
                    String datei = file.getPath();
                    try {
                        FileInputStream filein = new FileInputStream(datei);

                        ObjectInputStream in = new ObjectInputStream(filein);
                        cpkt = (Vector) in.readObject();

                        in.close();
                    } catch (IOException eout) {
                        ret = 0;
                    } catch (ClassNotFoundException eo) {
                        ret = 0;
                    }
                }
                // Disposing the modal dialog returns control from setVisible below.
                dia.dispose();
            }
        });

        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { // Abort
                ret = 0;
                dia.dispose();
            }
        });

        bupane.add(bu.okbutton);
        bupane.add(bu.exitbutton);

        Container cont = dia.getContentPane();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
        cont.add(ausw);
        JPanel cpueb = new JPanel(); // Hier Bereich für Uebernahme in
                                     // CP-Verwaltung definieren
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        if (turnier.datum.before(cpneu)) {
            JLabel cpm1 = new JLabel(
                    "Übernahme der CP in die CP-Verwaltung nach der Berechnung");
            cpueb.setLayout(gb1);
            c1.gridx = 0;
            c1.gridy = 0;
            c1.insets = new Insets(10, 5, 0, 5);
            c1.anchor = GridBagConstraints.WEST;
            gb1.setConstraints(cpm1, c1);
            cpueb.add(cpm1);
        }

        // The transfer boxes are preselected only when every other class already has its club
        // points.
        boolean b = true;
        for (int i = 1; i <= turnier.maxKlasse; i++) {
            if (i != aktKlasse) {
                b = b && klasse.elementAt(i - turnier.minKlasse).cpstat;
            }
        }

        JCheckBox cpu1 = new JCheckBox("für \"Erstmitglieder\"",
                mer.cpmodus0 && turnier.cpListe && b);
        JCheckBox cpu2 = new JCheckBox("für \"Zweitmitglieder\"",
                mer.cpmodus1 && turnier.cpListe && b);

        // Before the cpneu cutoff the user picks the transfer for first and second members. After
        // it no boxes are shown, and b alone decides the export at the end.
        if (turnier.datum.before(cpneu)) {
            c1.gridx = 0;
            c1.insets = new Insets(0, 20, 0, 0);
            c1.gridy = 1;
            gb1.setConstraints(cpu1, c1);
            cpueb.add(cpu1);
            cpu1.setEnabled(turnier.cpListe);
            cpu2.setEnabled(turnier.cpListe);

            c1.gridx = 0;
            c1.gridy = 2;
            gb1.setConstraints(cpu2, c1);
            cpueb.add(cpu2);
            cont.add(cpueb);
        } else {
            cpu1.setSelected(b);
        }
        cont.add(bupane);
        // Closing the window is a cancel, like Abbruch (the list choice also sets ret).
        dia.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                ret = 0;
            }
        });
        dia.pack();
        dia.setLocationRelativeTo(this);
        // Blocks until the dialog is disposed, since it is modal.
        dia.setVisible(true);

        System.out.println("Ret:" + ret + " Stst2: " + stat2);

        // Points are computed only after OK with any needed table loaded. stat2 picks the rule
        // set.
        if (ret == 1) {
            Vector teamnamen;
            System.out.println("Stat2: " + stat2);
            switch (stat2) {

            case 0: // Wahlfreie Tabelle
                // Row for the capped table count, so cpkt needs at least anztischecp + 1 rows.
                Vector cplist = (Vector) cpkt.elementAt(aktklasse.anztischecp);
                getanzahlboards(0);
                int j = 0;
                int anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                int next;
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    // The ranking is a linked chain. The anchor's next[1] is the index of the
                    // first team, each team's next[1] is the index of the following one, and 0
                    // ends the chain. An index i decodes to block i / block, position i % block.
                    i = (Integer) pkt[1];
                    // anzteil is the table count + 1, raised to the largest count of any round
                    // except for the Trophy.
                    anzteil = ((Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10]).intValue() + 1;
                    next = (Integer) pkt[1];

                    if (turnier.name.indexOf("German Bridge Team Trophy") < 0) {
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anzteil = Math
                                    .max(anzteil,
                                            ((Integer) ((Object[]) pl.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue() + 1);
                        }

                    }
                    int anteilgesamt = anzteil;
                    int anzteamscphelp = (anteilgesamt + 1) / 2;
                    // Only the upper half earns points: 9 tables give anzteil 10 and places 1-5.
                    int maxteamscp = anzteil / 2;
                    int anzoben = 0;

                    // Deckel für Landesverbandsligen berücksichtigen
                    if (turnier.datum.after(cpneu5) && turnier.minKlasse == 0) {
                        anteilgesamt = 0; // Tischzahl gesamt für Deckel
                        // bestimmen, wenn in allen TK gespielt wird!
                        for (int l = 1; l <= turnier.maxKlasse; l++) {
                            int anteilhelp = 0;
                            KlasseNeu3 helpklasse = klasse
                                    .elementAt(l);
                            TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                    .elementAt(0)).elementAt(0)).elementAt(0);
                            for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                                anteilhelp = Math
                                        .max(anteilhelp,
                                                ((Integer) ((Object[]) plhelp.imps
                                                        .elementAt(jjj + 1))[10])
                                                        .intValue());
                            }
                            anteilgesamt = anteilgesamt + anteilhelp;
                            if (l < aktKlasse) {
                                anzoben = anzoben + anteilhelp;
                            }
                        }
                        // Half of all tables, minus the tables of higher classes, but never fewer
                        // than half of this class and never more than its participants. Example:
                        // classes 1-3 with 10, 8 and 6 tables, current class 2: (24 + 1) / 2 - 10
                        // = 2, so the own half, 9 / 2 = 4, stays. klasse is indexed by the class
                        // number here because classes start at 0.
                        anzteamscphelp = (anteilgesamt + 1) / 2 - anzoben;
                        maxteamscp = Math.max(maxteamscp, anzteamscphelp);
                        maxteamscp = Math.min(maxteamscp, anzteil); // TN/2 an
                                                                    // Platzzahl
                                                                    // binden
                    }

                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz.elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            // Only players with at least half of the team's maximum boards share
                            // the points. The half is integer division, so 7 of 15 boards is
                            // enough.
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        // plat holds the place times 10 plus the number of teams sharing it. 30 is
                        // a clear third place; 32 means two teams share places 3 and 4.
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp) {
                            if (plat % 10 == 0) { // Eindeutig
                                // File rows are indexed by the place itself. Places beyond the end
                                // of the row count as 0.
                                if (plat / 10 < cplist.size()) {
                                    help = (Integer) cplist
                                            .elementAt(plat / 10);
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                // Zero entries inside the upper third of all tables (less the
                                // higher-class tables) inherit the last nonzero value. This keeps
                                // a short table row from leaving mid-field places empty.
                                if (help == 0 && plat / 10 <= anteilgesamt / 3 - anzoben) { // Wenige
                                                                                            // Teilnehmer?
                                    help = lastpkt;
                                }
                                // The table value is scaled by factor / 10. 120 points with factor
                                // 10 give the team 120, and with 4 qualifying players ceil(120 /
                                // 4) = 30 each.
                                int help1 = (int) Math.ceil((double) help
                                        * aktklasse.cpfactor / 10.0);
                                pl.cpteam = help1;
                                help = (int) Math.ceil((double) help * aktklasse.cpfactor
                                        / 10.0 / anzspiel);
                            } else { // Geteilter Platz
                                // A shared place averages the table values of every place it
                                // covers. Two teams on 32 get (t[3] + t[4]) * factor / 10 / 2,
                                // rounded up, and that is then split per player.
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = 0;
                                    if (plat / 10 + k < cplist.size()) {
                                        help2 = (Integer) cplist
                                                .elementAt(plat / 10 + k);
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0 && plat / 10 <= anteilgesamt / 3 - anzoben) { // Wenig
                                                                                                 // Teilnehmer?
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help * aktklasse.cpfactor
                                        / 10.0 / (plat % 10));
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                        }
                        for (int k = 0; k < 8; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    // Moves to the next block. The loop ends when the blocks run out or the next
                    // block's chain is empty.
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 1: // DM Mixed Team
                // Reads the field again, so the table count here is the entered value without the
                // maxt limit.
                aktklasse.anztischecp = ti.getValue();
                int anteilgesamt = aktklasse.anztischecp;

                int[] cplist3;

                // The default size is roughly three quarters of the tables plus one: 20 tables
                // give (60 + 7) / 4 = 16 entries.
                cplist3 = new int[(aktklasse.anztischecp * 3 + 7) / 4];
                int anzteil3 = anteilgesamt;
                int maxteamscp3 = (anzteil3 * 3 + 7) / 4;

                int anzoben = 0;

                // Auswertung Clubpunktehöhe

                // Deckel für Landesverbandsligen berücksichtigen
                if (turnier.datum.after(cpneu6)) {
                    anteilgesamt = 0; // Tischzahl gesamt für Deckel
                    // bestimmen, wenn in allen TK gespielt wird!
                    for (int l = 1; l <= turnier.maxKlasse; l++) {
                        int anteilhelp = 0;
                        KlasseNeu3 helpklasse = klasse
                                .elementAt(l - turnier.minKlasse);
                        TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anteilhelp = Math
                                    .max(anteilhelp,
                                            ((Integer) ((Object[]) plhelp.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue());
                        }
                        anteilgesamt = anteilgesamt + anteilhelp;
                        if (l < aktKlasse) {
                            anzoben = anzoben + anteilhelp;
                        }
                        if (l == aktKlasse) {
                            anzteil3 = anteilhelp;
                        }
                    }
                    // After cpneu6 the limit follows all classes. It is at most three quarters of
                    // all tables minus those of higher classes, at least the own upper half, and
                    // never above the own table count. Classes from 3 on get only two entries.
                    maxteamscp3 = Math.min(anzteil3, (anteilgesamt * 3 + 3) / 4 - anzoben);
                    int anzteamscphelp3 = Math.min(anzteil3, (anzteil3 + 1) / 2);
                    maxteamscp3 = Math.max(maxteamscp3, anzteamscphelp3);
                    if (aktKlasse > 2) {
                        maxteamscp3 = 2;
                    }
                    cplist3 = new int[maxteamscp3];

                }
                cplist3[0] = 12000;
                if (anteilgesamt > 30) {
                    // Once more than 30 tables play, every full five tables above 26 add 2000.
                    // Example: 40 tables give 12000 + 14 / 5 * 2000 = 16000.
                    cplist3[0] = cplist3[0] + (anteilgesamt - 26) / 5 * 2000;
                }
                // Lower classes start 1000 lower per table of the higher classes. Class 3 never
                // drops below 400; later classes are fixed at 400.
                if (aktKlasse == 2) {
                    cplist3[0] = cplist3[0] - anzoben * 1000;
                }
                if (aktKlasse == 3) {
                    cplist3[0] = cplist3[0] - anzoben * 1000;
                    cplist3[0] = Math.max(cplist3[0], 400);

                }
                if (aktKlasse > 3) {

                    cplist3[0] = 400;
                }
                // Punktetabelle
                for (int j3 = 1; j3 < cplist3.length; j3++) {

                    // Classes from 3 on repeat the top value through their upper half and get 0
                    // after it.
                    if (aktKlasse > 2) {
                        if (j3 < (anzteil3 + 1) / 2) {
                            cplist3[j3] = cplist3[j3 - 1];
                        } else {
                            cplist3[j3] = 0;
                        }
                    } else if (j3 < (anteilgesamt + 1) / 2 - anzoben
                            || j3 < (anzteil3 + 1) / 2) {
                        // Upper half: 1000 less per place, never below 800.
                        cplist3[j3] = Math.max(800, cplist3[j3 - 1] - 1000);
                    } // 1. Hälfte Gesamt/100-%
                      // Teilnehmer beider
                      // Klassen oben
                    else if (j3 + anzoben < (anteilgesamt * 3 + 3) / 4) {
                        // Up to the three-quarter mark: from cpneu6 on, 1000 less per place, never
                        // below 400; earlier, 0. Entries past both marks stay 0.
                        if (turnier.datum.before(cpneu6)) {
                            cplist3[j3] = 0;
                        }
                        else {
                            cplist3[j3] = Math.max(400, cplist3[j3 - 1] - 1000);
                        }
                    }

                }
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(0);
                int j3 = 0;

                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j3)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp3) {
                            if (plat % 10 == 0) { // Eindeutig
                                // These arrays are 0-based, so place p reads entry p - 1. The file
                                // rows of case 0 are indexed by the place itself.
                                if (plat / 10 - 1 < cplist3.length) {
                                    help = cplist3[plat / 10 - 1];
                                } else {
                                    help = 0;
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                // Beyond the end of the array a place inherits the last nonzero
                                // value. The maxteamscp3 check above is the only limit.
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    if (plat / 10 + k - 1 < cplist3.length) {
                                        help2 = cplist3[plat / 10 + k - 1];
                                    } else {
                                        help2 = 0;
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                // cpteam keeps the average over the shared places. The per-player
                                // value divides that further by the qualifying players.
                                pl.cpteam = (int) Math.ceil((double) help / (plat % 10)); // Punkte
                                                                                          // für
                                                                                          // ganze
                                                                                          // Team
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j3 = j3 + 1;
                    if (j3 < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j3)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j3 < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 2: // DM offene Team

                aktklasse.anztischecp = ti.getValue();
                int anteilgesamt5 = aktklasse.anztischecp;

                int[] cplist5;

                cplist5 = new int[(aktklasse.anztischecp * 3 + 7) / 4];
                int anzteil5 = anteilgesamt5;
                int maxteamscp5 = (anzteil5 * 3 + 7) / 4;
                int anzoben5 = 0;

                // Auswertung Clubpunktehöhe

                // Deckel für Landesverbandsligen berücksichtigen
                if (turnier.datum.after(cpneu6)) {
                    anteilgesamt5 = 0; // Tischzahl gesamt für Deckel
                    // bestimmen, wenn in allen TK gespielt wird!
                    for (int l = 1; l <= turnier.maxKlasse; l++) {
                        int anteilhelp = 0;
                        KlasseNeu3 helpklasse = klasse
                                .elementAt(l - turnier.minKlasse);
                        TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anteilhelp = Math
                                    .max(anteilhelp,
                                            ((Integer) ((Object[]) plhelp.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue());
                        }
                        anteilgesamt5 = anteilgesamt5 + anteilhelp;
                        if (l < aktKlasse) {
                            anzoben5 = anzoben5 + anteilhelp;
                        }
                        if (l == aktKlasse) {
                            anzteil5 = anteilhelp;
                        }
                    }
                    maxteamscp5 = Math.min(anzteil5, (anteilgesamt5 * 3 + 3) / 4 - anzoben5);
                    int maxteamscphelp5 = Math.min(anzteil5, (anzteil5 + 1) / 2);
                    maxteamscp5 = Math.max(maxteamscp5, maxteamscphelp5);
                    if (aktKlasse > 2) {
                        maxteamscp5 = 2;
                    }
                    cplist5 = new int[maxteamscp5];
                }

                // Same scheme as the mixed table, but starting at 16000, with 600 for classes
                // after 3.
                cplist5[0] = 16000;
                if (anteilgesamt5 > 30) {
                    cplist5[0] = cplist5[0] + (anteilgesamt5 - 26) / 5 * 2000;
                }
                if (aktKlasse == 2) {
                    cplist5[0] = cplist5[0] - anzoben5 * 1000;

                }
                if (aktKlasse == 3) {
                    cplist5[0] = cplist5[0] - anzoben5 * 1000;
                    cplist5[0] = Math.max(400, cplist5[0]);
                }
                if (aktKlasse > 3) {

                    cplist5[0] = 600;
                }
                // Punktetabelle
                for (int j5 = 1; j5 < cplist5.length; j5++) {

                    // From class 3 on, values fall by 1000 per place down to 400 instead of
                    // repeating.
                    if (aktKlasse > 2) {

                        cplist5[j5] = Math.max(400, cplist5[j5 - 1] - 1000);
                    } else if (j5 < (anteilgesamt5 + 1) / 2 - anzoben5
                            || j5 < (anzteil5 + 1) / 2) {
                        cplist5[j5] = Math.max(800, cplist5[j5 - 1] - 1000);
                    } // 1. Hälfte Gesamt/100-% Teilnehmer beider Klassen
                      // oben
                    else if (j5 + anzoben5 < (anteilgesamt5 * 3 + 3) / 4) {
                        if (turnier.datum.before(cpneu6)) {
                            cplist5[j5] = 0;
                        }
                        else {
                            cplist5[j5] = Math
                                    .max(400, cplist5[j5 - 1] - 1000);
                        }
                    }

                }

                getanzahlboards(2);
                int j5 = 0;

                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j5)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp5) {
                            System.out.println("CP für Platz " + plat / 10
                                    + " -> " + cplist5[plat / 10 - 1]);
                            if (plat % 10 == 0) { // Eindeutig
                                if (plat / 10 - 1 < cplist5.length) {
                                    help = cplist5[plat / 10 - 1];
                                } else {
                                    help = 0;
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);

                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    if (plat / 10 + k - 1 < cplist5.length) {
                                        help2 = cplist5[plat / 10 + k - 1];
                                    } else {
                                        help2 = 0;
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }

                                pl.cpteam = (int) Math.ceil((double) help / (plat % 10)); // Punkte
                                                                                          // für
                                                                                          // ganze
                                                                                          // Team
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                            System.out.println("keine CP für Platz " + plat
                                    / 10 + " -> 0");
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j5 = j5 + 1;
                    if (j5 < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j5)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j5 < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;
            // Per win: the factor counts per won match, the draw field per draw.
            case 3:// Liga (CP je Sieg)
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(2);
                for (int j7 = 0; j7 < teamnamen.size(); j7++) {
                    Vector hv = (Vector) teamnamen.elementAt(j7);
                    for (int i = 0; i < hv.size(); i++) {

                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // -1 marks that points exist per player only, with no team total.
                        pl.cpteam = -1;
                        for (int ii = 0; ii < 8; ii++) {
                            // siege holds wins * 100 + draws. Example: 302 with factor 6000 and
                            // draw value 3000 gives 3 * 6000 / 10 + 2 * 300 = 1800 + 600 = 2400.
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * Math.round(cpu.getValue() / 10.0f);
                        }

                        System.out.println("CPTeam: " + pl.cpteam);
                    }
                }
                aktklasse.cpstat = true;
                // -1 marks that no table count was used.
                aktklasse.anztischecp = -1;
                break;

            case 4: // Club
                getanzahlboards(3);
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        // Older TeamListe entries are replaced in place by TeamListeNeu3, so the
                        // casts below hold.
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 neu = (TeamListeNeu3) hv
                                .elementAt(i);

                    }
                }

                for (int j9 = 0; j9 < aktklasse.durchgaenge; j9++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j9 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        // Matches with flag 0x100, or without both a home and a guest team, are
                        // skipped.
                        if ((k.flag & 0x100) != 256 && k.home > 0 && k.gast > 0) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            if (k.impshome1 + k.impshome2 > k.impsgast1
                                    + k.impsgast2) { // Gewinn

                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                // Each player listed in a won match gets factor / 10 split over
                                // the listed players, rounded up. Factor 2000 and 4 players give
                                // 50 each.
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) {
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                // A draw gives half of that: 25 each in the same example.
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            if (k.impsgast1 + k.impsgast2 > k.impshome1
                                    + k.impshome2) { // Gewinn Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) { // Unentschieden
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }
                aktklasse.cpstat = true;
                break;

            case 5: // DBV-Pokal Bezirksebene

                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // Counters are rebuilt from the matches, so this branch can run again
                        // without doubling.
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = 0;
                            pl.siege[ii] = 0;
                            pl.gespielt[ii] = 0;
                        }
                        pl.wertung = 2;
                        pl.anzkaempfe = 0;
                    }
                }

                for (int j9 = 0; j9 < aktklasse.durchgaenge; j9++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j9 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        System.out.println(k.home + " - " + k.gast + " Flag -> " + (k.flag & 0x100) + "::" + (k.flag & 0x80));
                        // Matches with flag 0x100 or 0x80 count neither as played nor for points.
                        if ((k.flag & 0x100) != 256 && (k.flag & 0x80) != 128) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerh[jj] >= 0) {
                                    pl.gespielt[k.spielerh[jj]]++;
                                }
                            }

                            pl.anzkaempfe++;

                            if (k.impsgast1 + k.impsgast2 < k.impshome1
                                    + k.impshome2) { // Niederlage Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                // The split never uses fewer than four players, so a short team
                                // gets no more per head. Factor 3000 with 3 listed players gives
                                // ceil(3000 / 4 / 10) = 75 each.
                                if (antsp < 4) {
                                    antsp = 4;
                                }

                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) {
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 1;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) {
                                    antsp = 4;
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }

                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerg[jj] >= 0) {
                                    pl.gespielt[k.spielerg[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;

                            if (k.impsgast1 + k.impsgast2 > k.impshome1
                                    + k.impshome2) { // Niederlage Home
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) {
                                    antsp = 4;
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) { // Unentschieden
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 1;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) { antsp = 4; }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }

                TeamDurchgang td5 = (TeamDurchgang) aktklasse.teamdurchgang
                        .elementAt(aktklasse.durchgaenge);
                // Only a last round with exactly one match is treated as a final.
                if (td5.kaempfe.size() == 1) { // Begegnung vorhanden
                    KampfNeu3 k = (KampfNeu3) td5.kaempfe.elementAt(0);
                    TeamListeNeu3 pl;
                    // Home gets the final's bonus only with strictly more IMPs. A tie goes to the
                    // guest.
                    if (k.impsgast1 + k.impsgast2 < k.impshome1 + k.impshome2) {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home
                                / aktklasse.block)).elementAt(k.home
                                % aktklasse.block);
                    } else {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                / aktklasse.block)).elementAt(k.gast
                                % aktklasse.block);
                    }

                    int anzsp = 0;
                    pl.wertung = 3;
                    for (int jj = 0; jj < 8; jj++) {
                        // Players who took part in at least half of the team's matches count. The
                        // 300 bonus is split among them: 6 players get 50 each.
                        if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                            anzsp++;
                        }
                    }
                    int hcp = (int) Math.round(3 * 100.0 / anzsp);

                    for (int jj = 0; jj < 8; jj++) {
                        if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                            pl.cp[jj] = pl.cp[jj] + hcp;
                        }
                    }
                }
                aktklasse.cpstat = true;
                break;

            case 6:
                Vector cplist6 = new Vector();
                // Special scale by place, with index 0 unused. Places 1-3 get the listed values.
                if (turnier.datum.before(cpneu2)) {
                    cplist6.add(new Integer(0));
                    cplist6.add(new Integer(1800));
                    cplist6.add(new Integer(1200));
                    cplist6.add(new Integer(600));
                } else {
                    cplist6.add(new Integer(0));
                    cplist6.add(new Integer(1200));
                    cplist6.add(new Integer(800));
                    cplist6.add(new Integer(500));
                }
                // Zero padding keeps lookups by place in range. Zeros inside the upper third take
                // the last nonzero value.
                for (int i = 0; i < aktklasse.anztischecp; i++) {
                    cplist6.add(new Integer(0));
                }
                ;
                getanzahlboards(1);
                j = 0;
                anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    anzteil = ((Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10]).intValue() + 1;
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        // anzteil is the last round's table count + 1. Only the upper half earns
                        // points.
                        if (plat / 10 <= anzteil / 2) {
                            if (plat % 10 == 0) { // Eindeutig
                                if (plat / 10 < cplist6.size()) {
                                    help = (Integer) cplist6
                                            .elementAt(plat / 10);
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0 && plat / 10 <= anzteil / 3) {
                                    help = lastpkt;
                                }
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = 0;
                                    if (plat / 10 + k < cplist6.size()) {
                                        help2 = (Integer) cplist6
                                                .elementAt(plat / 10 + k);
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0 && plat / 10 <= anzteil / 3) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                        }
                        int spn = 0;
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 7: // DBV-Pokal DBV-Ebene
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                // Win values by distance from the last round: index 0 for the final winner, 1-3
                // for earlier rounds, 4 for nothing.
                int[] pktk = new int[5];
                pktk[4] = 0;
                pktk[0] = 9000;
                pktk[1] = 8000;
                pktk[2] = 7000;
                pktk[3] = 6000;
                pktk[4] = 0;
                // Rounds are processed in order, so those more than four from the end come first
                // while index still holds 4, and their wins earn 0.
                int index = 4;

                // Counted again here, because the preset count is only taken for cup events.
                anzteams = 0;
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    anzteams += hv.size() - 1;
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = 0;
                            pl.siege[ii] = 0;
                            pl.gespielt[ii] = 0;
                        }
                        pl.wertung = 2;
                        pl.anzkaempfe = 0;
                    }
                }

                for (int j7 = 0; j7 < aktklasse.durchgaenge; j7++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j7 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        if ((k.flag & 0x100) != 256) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerh[jj] >= 0) {
                                    pl.gespielt[k.spielerh[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;
                            // && binds tighter than ||. Flag 0x10000 forces a home win. Otherwise
                            // home wins on IMPs, but only while flag 0x8000 is not set.
                            if ((k.flag & 0x10000) == 0x10000 || (k.flag  & 0x8000) == 0   // Durch
                                                                                   // Flag
                                                                                   // erzwungener
                                                                                   // Sieg
                                    && k.impshome1 + k.impshome2 > k.impsgast1
                                            + k.impsgast2) { // Sieg
                                int antsp = 0; 
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                // In the last round the first match is the final (index 0) and the
                                // others get index 1. The second-to-last round gets index 1, the
                                // third index 2, the fourth index 3.
                                if (aktklasse.durchgaenge - j7 == 1) {
                                    if (i == 0) {
                                        index = 0; // Finale
                                    } else {
                                        index = 1;
                                    }
                                }
                                if (aktklasse.durchgaenge - j7 == 2) {
                                    index = 1;
                                }
                                // && binds tighter than ||, so with exactly eight teams these
                                // checks override the earlier ones. The last round gets index 2
                                // and the second-to-last round index 3.
                                if (aktklasse.durchgaenge - j7 == 3
                                        || aktklasse.durchgaenge - j7 == 1
                                        && anzteams == 8) {
                                    index = 2;
                                }
                                if (aktklasse.durchgaenge - j7 == 4
                                        || aktklasse.durchgaenge - j7 == 2
                                        && anzteams == 8) {
                                    index = 3;
                                }

                                int helpcp = 0;
                                if (antsp > 0) {
                                    // Not split among players: each listed player of the final
                                    // winner gets ceil(9000 / 10) = 900.
                                    helpcp = (int) Math.ceil(pktk[index] / 10.0);
                                }
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerg[jj] >= 0) {
                                    pl.gespielt[k.spielerg[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;
                            // Mirror of the home rule. Flag 0x8000 forces a guest win. Otherwise
                            // the guest wins on IMPs, but only while flag 0x10000 is not set.
                            if ((k.flag & 0x8000) == 0x8000 || (k.flag & 0x10000) == 0 // Durch
                                                                                       // Flag
                                                                                       // erzwungener
                                                                                       // Sieg
                                    && k.impsgast1 + k.impsgast2 > k.impshome1
                                            + k.impshome2) { // Sieg Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 100;
                                        antsp++;
                                    }
                                }

                                if (aktklasse.durchgaenge - j7 == 1) {
                                    if (i == 0) {
                                        index = 0;
                                    } else {
                                        index = 1;
                                    }
                                }
                                if (aktklasse.durchgaenge - j7 == 2) {
                                    index = 1;
                                }
                                if (aktklasse.durchgaenge - j7 == 3
                                        || aktklasse.durchgaenge - j7 == 1
                                        && anzteams == 8) {
                                    index = 2;
                                }
                                if (aktklasse.durchgaenge - j7 == 4
                                        || aktklasse.durchgaenge - j7 == 2
                                        && anzteams == 8) {
                                    index = 3;
                                }
                                int helpcp = 0;
                                if (antsp > 0) {
                                    helpcp = (int) Math.ceil(pktk[index] / 10.0);
                                }
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }

                aktklasse.cpstat = true;
                break;

            case 8: // DBV-Pokal Bezirksebene (CP je Spieler)
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(4);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // Stays 0 until some player receives points, then -1 as in the league
                        // rule.
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                td5 = (TeamDurchgang) aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge);
                if (td5.kaempfe.size() == 1) { // Begegnung vorhanden
                    KampfNeu3 k = (KampfNeu3) td5.kaempfe.elementAt(0);
                    TeamListeNeu3 pl;
                    if (k.impsgast1 + k.impsgast2 < k.impshome1 + k.impshome2) {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home
                                / aktklasse.block)).elementAt(k.home
                                % aktklasse.block);
                    } else {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                / aktklasse.block)).elementAt(k.gast
                                % aktklasse.block);
                    }

                    int anzsp = 0;
                    pl.wertung = 3;
                    // Before cpneu4 each counting player of the final's winner gets 150 extra.
                    if (turnier.datum.before(cpneu4)) {
                        int hcp = 3 * 50;
                        cpu.setValue(750);
                        for (int jj = 0; jj < 8; jj++) {
                            if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                                pl.cp[jj] = pl.cp[jj] + hcp;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                aktklasse.anztischecp = -1;
                break;

            case 9: // Club, CP je Spieler
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                // Board counts come from the knockout variant here; the point formula is the
                // league one.
                getanzahlboardsko(2);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                aktklasse.anztischecp = -1;
                break;

            case 13:
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(2);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                break;

            case 14: // German Team Trophy
                // klasse is indexed from minKlasse. The total is the last-round table count of
                // class 1 plus that of every class from 2 up.
                KlasseNeu3 helpklasse = klasse.elementAt(1 - turnier.minKlasse);
                TeamListeNeu plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                int antischegesamt = (Integer) ((Object[]) plth.imps
                        .elementAt(helpklasse.durchgaenge))[10];
                KlasseNeu3 helpklasse3 = klasse.elementAt(3 - turnier.minKlasse);
                TeamListeNeu plthakt = (TeamListeNeu) ((Vector) ((Vector) aktklasse.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                TeamListeNeu plth3 = (TeamListeNeu) ((Vector) ((Vector) helpklasse3.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                int antischegesamt3 = (Integer) ((Object[]) plth3.imps
                        .elementAt(helpklasse3.durchgaenge))[10];
                int antischegesamtakt = (Integer) ((Object[]) plthakt.imps
                        .elementAt(helpklasse3.durchgaenge))[10]; // letzter
                                                                  // Durchgang
                aktklasse.anztischecp = antischegesamtakt;
                int anzplaetzeoben = 0;
                for (int i = 2; i <= turnier.maxKlasse; i++) {
                    helpklasse = klasse.elementAt(i - turnier.minKlasse);
                    plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                            .elementAt(0)).elementAt(0)).elementAt(0);
                    antischegesamt += (Integer) ((Object[]) plth.imps
                            .elementAt(helpklasse.durchgaenge))[10];
                }
                // Two thirds of the own tables. After cpneu5 at least half of all tables minus
                // those of higher classes, but never more than the own count.
                int maxteamscp = aktklasse.anztischecp * 2 / 3;
                if (turnier.datum.after(cpneu5)) {
                    for (int i = 1; i < aktKlasse; i++) {
                        helpklasse = klasse.elementAt(i - turnier.minKlasse);
                        plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        anzplaetzeoben += (Integer) ((Object[]) plth.imps
                                .elementAt(helpklasse.durchgaenge))[10];
                    }
                    maxteamscp = Math.max(maxteamscp,
                            (antischegesamt + 1) / 2 - anzplaetzeoben);
                    maxteamscp = Math.min(maxteamscp, antischegesamtakt);

                }
                cplist3 = new int[maxteamscp];
                if (aktKlasse > 3) {
                    cplist3 = new int[3];
                }
                System.out.println("AnzTCP: " + cplist3.length + "Tische gesamt "
                        + antischegesamt + " AKt " + antischegesamtakt
                        + " OBEN " + anzplaetzeoben);
                // Example: 36 tables in total give 14000 + 10 / 5 * 2000 = 18000. Class 2 gets 40
                // % of that (7200), class 3 16 % (2880).
                cplist3[0] = 14000;
                if (antischegesamt > 30) {
                    cplist3[0] += (antischegesamt - 26) / 5 * 2000;
                }
               
                if (aktKlasse == 2) {
                    cplist3[0] = Math.round(cplist3[0] * 0.4f);
                }
                if (aktKlasse == 3) {
                    cplist3[0] = Math.round(cplist3[0] * 0.16f);
                }
                // For classes after 3 the entries end as 800, 800 and 0.
                if (aktKlasse > 3) {
                    int help = cplist3[0] - 17000;
                    int help2 = cplist3[0] - 18000;
                    if (antischegesamt3 > 11) {
                     help = Math.max(help, 800);
                    }
                    else {
                     help = Math.max(help, 400);
                    }
                    help = 800;
                    cplist3[0] = Math.min(2000, help); // Fall "2. AK"
                    if (antischegesamt3 > 13) {
                        help2 = Math.max(help2, 800);
                       }
                       else {
                        help2 = Math.max(help2, 400);
                       }
                       help2 = 800;
                    cplist3[1] = Math.min(1000, help2); // Fall "3.AK"
                    cplist3[2] = 0;
                    System.out.println("CP PLATZ 6 " + help);
                    System.out.println("CP PLATZ 7 " + help2);
                } else {
                    // Punktetabelle
                    for (int jj = 1; jj < maxteamscp; jj++) {
                        // Each further place is 1000 less, never below 800. Places past two thirds
                        // get values only from cpneu5 on, else 0.
                        if (jj < aktklasse.anztischecp / 2) {
                            cplist3[jj] = Math.max(800, cplist3[jj - 1] - 1000);
                            System.out.println("Erste Hälfte " + cplist3[jj]);
                        } else if (jj < aktklasse.anztischecp * 2 / 3) {
                            cplist3[jj] = Math.max(800, cplist3[jj - 1] - 1000);
                            System.out.println("2. Drittel " + cplist3[jj]);
                        }
                        else if (turnier.datum.after(cpneu5)) {
                            cplist3[jj] = Math
                                    .max(800, cplist3[jj - 1] - 1000);
                            System.out.println("3. Drittel " + cplist3[jj]);
                        }

                    }
                }

                getanzahlboards(2);
                j = 0;
                anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    anzteil = (Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10];
                    System.out.println("AnzT: " + anzteil);
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        // Reads as (place within the cap and class below 4) or place 1-2. The
                        // first two places therefore always get points, in every class.
                        if (plat / 10 <= maxteamscp && aktKlasse < 4 || plat/10<3) {
                            System.out.println("CP für Platz " + plat / 10
                                    + " -> " + cplist3[plat / 10 - 1]);
                            if (plat % 10 == 0) { // Eindeutig
                                help = cplist3[plat / 10 - 1];
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = cplist3[plat / 10 + k - 1];
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            System.out.println("keine CP für Platz " + plat
                                    / 10 + " -> 0");
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            }
            // Marks the class as changed.
            dirty[aktKlasse] = true;
        }
        ;
        textstatus();
        menustatus();
        // Before the cpneu cutoff the checked boxes start the member transfers. After it, the
        // first box routes by turnierkategorie to a transfer or an export.
        if (ret > 0) {
            if (turnier.datum.before(cpneu)) {
            if (cpu1.isSelected())
                cpuebertt.doClick();
            if (cpu2.isSelected())
                cpueber2tt.doClick();
        } else {
            System.out.println("But: " + cpu1.isSelected());
            if (cpu1.isSelected()) {
                if ("Clubturnier".equals(turnierkategorie))
                    cpueberneutt.doClick();
                else if ("RV-Turnier".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("DBV-Turnier".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("Deutsche Meisterschaft".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("Reiseveranstaltung".equals(turnierkategorie))
                    cpueber3tt.doClick();
            }
        }
    }
    }

    /**
     * Asks for the table count, loads the club-point table and gives each team member points by
     * final placing. Expects namen[0][0] to hold a TeamListeNeu and every imps entry
     * 1..durchgaenge to carry its table count at index 10.
     */
    @Override
    public void getcpch()
    {

        file = new File("ini/cpdm.dat");
        cpkt=new Vector();
        aktklasse.anztischecp=0;
        int anztisch=0;
        int next,i,anzteil,plat;
        TeamListeNeu plt = (TeamListeNeu)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(0)).elementAt(0);
        // Anzahl der Tische
        for (int jjj=0; jjj<aktklasse.durchgaenge; jjj++)
            anztisch=Math.max(anztisch,((Integer)((Object[])plt.imps.elementAt(jjj+1))[10]).intValue());
        // The largest table count over all rounds is offered as the default in the dialog.
        aktklasse.anztische=anztisch;
        aktklasse.anztischecp=aktklasse.anztische;
        maxt=0;
        maxt=56;
        file = new File("ini/cpteamch.dat");
        // The default, and later the entered value, are capped at 56 tables.
        aktklasse.anztischecp=Math.min(aktklasse.anztischecp,maxt);

        // ret is read after the modal dialog closes. It is 1 only if OK was pressed and the file
        // was read without error.
        stat2=0;
        ret=0;
        final JDialog dia = new JDialog();
        dia.setTitle("Clubpunktberechnung");
        dia.setModal(true);
        JPanel ausw = new JPanel();
        ausw.setLayout(new GridLayout(0,2));
        final WholeNumberField ti=new WholeNumberField(aktklasse.anztischecp,2);
        JLabel til=new JLabel("Anzahl Tische ",JLabel.RIGHT);
        ausw.add(til);
        ausw.add(ti);
        JPanel bupane=new JPanel();
        Button bu=new Button();
        bu.okbutton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Only the upper bound is enforced. cpfactor 10 makes the scaling at the split
                    // a factor of one (help*10/10.0).
                    aktklasse.anztischecp=ti.getValue();
                    aktklasse.cpfactor=10;
                    if (aktklasse.anztischecp>maxt) aktklasse.anztischecp=maxt;
                    ret=1;
                    if (file != null)
                    {
                        String datei=file.getPath();
                        try
                        {
                            // cpkt is indexed by table count, and each element is a list of points
                            // by place. On a read error ret is 0, but anztischecp and cpfactor
                            // keep the new values.
                            FileInputStream filein = new FileInputStream(datei);
                            ObjectInputStream in = new ObjectInputStream(filein);
                            cpkt=(Vector)in.readObject();
                            in.close();
                        }
                        catch (IOException eout)
                        {
                            ret=0;
                        }
                        catch (ClassNotFoundException eo)
                        {
                            ret=0;
                        }
                    }
                    dia.dispose();
                }
            }
        );
        bu.exitbutton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    ret=0;
                    dia.dispose();
                }
            }
        );

        bupane.add(bu.okbutton);
        bupane.add(bu.exitbutton);
        Container cont=dia.getContentPane();
        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
        cont.add(ausw);
        cont.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(this);
        dia.setVisible(true);
        if (ret==1)
        {
            int platzindex=0;
            // The index is the number of tables, so for 12 tables element 12 is used.
            Vector cplist=(Vector)cpkt.elementAt(aktklasse.anztischecp);
            getanzahlboards(0);

            int j=0;
            int anzspiel,anzein;
            anzteil=0;
            Vector teamnamen = (Vector)aktklasse.namen.elementAt(0);
            // Walks group by group. Position 0 of a group acts as head: its next index names the
            // first-placed team, and the head itself gets no points.
            do
            {
                platzindex=0;
                TeamListeNeu3 pl = (TeamListeNeu3)(((Vector)teamnamen.elementAt(j)).elementAt(0));
                Object pkt[] = (Object[])pl.next.elementAt(aktklasse.durchgaenge);
                Object platob[] = (Object[])pl.platz.elementAt(aktklasse.durchgaenge);
                i=(int)((Integer)pkt[1]);
                anzteil=((Integer)((Object[])pl.imps.elementAt(aktklasse.durchgaenge))[10]).intValue()+1;
                next=(int)((Integer)pkt[1]);
                if (turnier.name.indexOf("German Bridge Team Trophy") <0)
                for (int jjj=0; jjj<aktklasse.durchgaenge; jjj++)
                    anzteil=Math.max(anzteil,((Integer)((Object[])pl.imps.elementAt(jjj+1))[10]).intValue()+1);
                do
                {
                    platzindex++;
                    anzspiel=0;
                    anzein=0;
                    // A team index encodes group and position. With block 8, i=19 is group 2,
                    // position 3.
                    pl = (TeamListeNeu3)(((Vector)teamnamen.elementAt(i/aktklasse.block)).elementAt(i%aktklasse.block));
                    pkt = (Object[])pl.next.elementAt(aktklasse.durchgaenge);
                    platob = (Object[])pl.platz.elementAt(aktklasse.durchgaenge);
                    // Counts members with at least half of maxboards, using integer half. With 7
                    // boards the threshold is 3.
                    for (int k=0; k<pl.anzpaare*2; k++)
                        {if (pl.anzboards[k]>=(pl.maxboards/2)) {anzspiel++;anzein++;}}
                    plat = (int)((Integer)platob[1]);
                    int help=0;
                    // Only places 1 to 5 score, and places beyond the list size score 0. Points
                    // are split among the qualifying members and rounded up: 20 points over 3
                    // members gives 7 each.
                    if (platzindex<=5)
                        {if (platzindex<cplist.size())
                                help=(int)((Integer)cplist.elementAt(platzindex));
                         help=(int)Math.ceil(help*aktklasse.cpfactor/10.0/anzspiel);}
                    else help=0;

                    // Members below the threshold keep whatever cp value they had before.
                    for (int k=0; k<8; k++)
                        if ((pl.anzboards[k])>=(pl.maxboards/2))
                            pl.cp[k]=help;
                    // A next index of 0 or less ends this group's chain.
                    i=(int)(((Integer)pkt[1]));
                }
                while (i>0);
                // Stops at the last group or when a group's head has no next team.
                j++;
                if (j<teamnamen.size())
                    next=(int)((Integer)((Object[])((TeamListeNeu3)((Vector)teamnamen.elementAt(j)).elementAt(0)).next.elementAt(aktDurchgang))[1]);
            }
            while (j<teamnamen.size() && next>0);
            aktklasse.cpstat=true;
            dirty[aktKlasse]=true;
        }
        // Status and menus are refreshed after cancel too.
        textstatus();
        menustatus();
    }

    /**
     * Opens the result list of the current team round. Modes 2 and 3 get the knockout list with
     * mode 0, whatever modus is.
     */
    @Override
    public void ergebnisaus(int modus)
    {
        if (aktteamdurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        JInternalFrame frame;
        if (aktteamdurchgang.modus!=2 && aktteamdurchgang.modus!=3)
            frame = new TeamErgebnisListe(this,modus,aktKlasse);
        else frame = new TeamKoErgebnisListe(this,0,aktKlasse);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            // Keeps a 20 px margin to the desktop and adds 20 px height. It adds 20 px width when
            // the list is taller than the space. Desktop 800x600, preferred 500x700 gives 520x580.
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            d2.height+=20;
            if (d2.height>dt.height) d2.width+=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            // A vetoed selection is ignored, and the frame stays open.
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Same sizing and dispatch as ergebnisaus, using the addition result list.
     */
    public void ergebnisausaddi(int modus)
    {
        // Like the result list menu: only for a round with its list computed.
        if (aktteamdurchgang==null || !aktteamdurchgang.listestat) return;
        deskdim=desk.getSize(deskdim);
        JInternalFrame frame;
        if (aktteamdurchgang.modus!=2 && aktteamdurchgang.modus!=3)
            frame = new TeamAddiErgebnisListe(this,modus,aktKlasse);
        else frame = new TeamKoErgebnisListe(this,0,aktKlasse);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            d2.height+=20;
            if (d2.height>dt.height) d2.width+=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Always adds 20 px width and no height. Desktop 800x600, preferred 400x300 gives 420x300.
     */
    public void paarergebnisaus(int modus)
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        PaarErgebnisListe frame = new PaarErgebnisListe(this,modus,aktKlasse);

        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width+20);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Opens a read-only match view. The guard tests the pair round, not the team round.
     */
    public void teamergaus()
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        KampfeinzelAus frame = new KampfeinzelAus(this,aktDurchgang,aktKlasse,false);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width+20);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
            frame.bu.prevbutton.doClick();
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Keeps one editable match frame per class and round in
     * scoreeinframe[aktKlasse][aktDurchgang], and reuses it while it exists.
     */
    public void teamergein()
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        KampfeinzelAus sc;
        // Pads both vectors so the indices are valid. Size 1 and aktKlasse 3 adds entries 1 to 3.
        if (aktKlasse>=scoreeinframe.size())
            for (int i=scoreeinframe.size(); i<=aktKlasse; i++)
                scoreeinframe.add(new Vector());
        Vector v=(Vector)scoreeinframe.elementAt(aktKlasse);
        if (aktDurchgang>=v.size())
            for (int i=v.size(); i<=aktDurchgang; i++)
                v.add(null);
        // A score-entry frame in this slot is closed through its exit button and replaced.
        // Matching is by exact class name, so subclasses do not match.
        if (v.elementAt(aktDurchgang)!=null)
            if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe2"))
            {((ScoreEingabe2)v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
             v.setElementAt(null,aktDurchgang);}
            else if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe"))
            {((ScoreEingabe)v.elementAt(aktDurchgang)).h.exitbutton.doClick();
             v.setElementAt(null,aktDurchgang);}
        if (v.elementAt(aktDurchgang)==null)
        {
            KampfeinzelAus frame = new KampfeinzelAus(this,aktDurchgang,aktKlasse,true);
            desk.add(frame,6);
            v.setElementAt(frame,aktDurchgang);
            try
            {
                Dimension dt=new Dimension();
                Dimension d2=new Dimension();
                d2=frame.getPreferredSize();
                dt=desk.getSize();
                dt.width-=20;
                dt.height-=20;
                dt.height=Math.min(dt.height, d2.height);
                dt.width=Math.min(dt.width, d2.width+20);
                frame.setPreferredSize(dt);
                frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
                frame.setSelected(true);
            }
            catch (PropertyVetoException e) {}
        }
        else
        {
            // Any other non-null entry must be a KampfeinzelAus, or the cast throws.
            sc=(KampfeinzelAus)v.elementAt(aktDurchgang);
            if (sc.isIcon())
                try
                {
                    sc.setIcon(false); // Bildschirmfenster normal
                }
                catch (PropertyVetoException e) {}
            sc.toFront();
            try
            {
                sc.setSelected(true);
                sc.scrollpane.requestFocus();
            }
            catch (PropertyVetoException e) {}
        }
    }

    public void showturniereinteilung()
    {
        TeamNamenAus ta=new TeamNamenAus(this);
        ta.getmodus();
    }

    /**
     * mod 0 opens the match result list, 1 or less the table in mode 0, and 2 or more the table in
     * that mode.
     */
    public void kampfergaus(int mod)
    {
        if (aktteamdurchgang==null) return;
        JInternalFrame frame;
        if (mod==0)
            frame = new KampfErgebnisAus(this);
        else if (mod<2)
            frame = new KampfErgebnisTabelle(this,0);
        else frame = new KampfErgebnisTabelle(this,mod);
        Dimension d1=new Dimension();
        Dimension dt=new Dimension();
        Dimension d2=new Dimension();
        d2=frame.getPreferredSize();
        d1=desk.getSize();
        dt=desk.getSize();
        dt.width-=20;
        dt.height-=20;
        if (d2.height>dt.height) d2.width+=20;
        dt.height=Math.min(dt.height, d2.height);
        dt.width=Math.min(dt.width, d2.width);
        frame.setPreferredSize(dt);
        desk.add(frame,6);
        try {
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            // Centres on the full desktop size. An 800x600 desktop with a 500x400 frame gives
            // location 150,100.
            frame.setLocation((d1.width-dt.width)/2,(d1.height-dt.height)/2);
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

	@Override
	public void menustatus()
    {
    	System.out.println("Setze Menustatus "+scoresystem[aktDurchgang]);
    	
    	boolean b=true;
    	boolean berg=true, bscore = true;
    	
    	// Only classes 1 to maxKlasse are checked, through the offset minKlasse; a class numbered
    	// 0 never affects b, berg or bscore.
    	for (int i=1; i<=turnier.maxKlasse; i++)
    	{
    		b=b&&klasse.elementAt(i-turnier.minKlasse).cpstat;
    		berg=berg&&((TeamDurchgangNeu6) klasse.elementAt(i-turnier.minKlasse).teamdurchgang.lastElement()).listestat;
    		if (klasse.elementAt(i-turnier.minKlasse).paardurchgang.size() > aktDurchgang)
    		{
    			PaarDurchgangNeu5 pdh = null;
    			pdh = (PaarDurchgangNeu5) klasse.elementAt(i-turnier.minKlasse).paardurchgang.elementAt(aktDurchgang);
    			if (pdh != null)
				{
					// Pair rounds without boards, or missing for this round, do not block the
					// Butler items.
					if (pdh.boards.size() > 0)
					{
    					bscore = bscore && pdh.scoreeinstat;
					}
				}
    		}
    	}
    	cpuebertt.setEnabled(turnier.cpListe&&b);
    	cpueber2tt.setEnabled(turnier.cpListe&&b);
    	cpueber3tt.setEnabled(b);
    	serieaustt.setEnabled(aktklasse.serie);
    	seriett.setEnabled(aktklasse.serie&&aktteamdurchgang.listestat);
    	// Enabled after the list is done, or in a league with no rounds yet, but never for class
    	// 0.
    	cptt.setEnabled(((aktteamdurchgang.listestat)||((turnier.art.equals("Liga"))&&(aktklasse.durchgaenge==0)))&&(aktKlasse!=0));

    	ergebnismenu.setEnabled(aktteamdurchgang.listestat);
    	ergtt.setEnabled(aktteamdurchgang.movestat);
    	ergmeld.setEnabled(aktteamdurchgang.movestat);
    	if (mer.spds)
    	{
	    	// The items may not exist; item 4 is meant for one-segment rounds and 4a for two
	    	// segments.
	    	if (datenbankmenueItem4!=null)
	    		datenbankmenueItem4.setEnabled((aktteamdurchgang.movestat)&&(aktteamdurchgang.anzsegmente==1));
	    	if (datenbankmenueItem4a!=null)
	    		datenbankmenueItem4a.setEnabled((aktteamdurchgang.movestat)&&(aktteamdurchgang.anzsegmente==2));
    	}
    	erg2tt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.movestat));
    	bridgematemenu.setEnabled((aktpaardurchgang != null) && (aktpaardurchgang.movestat));
    	bridgematemenuitem1.setEnabled((aktpaardurchgang != null) && (aktpaardurchgang.movestat));
		// Class 0 checks the "_quali" control file and scoresystemq; other classes check the plain
		// file and scoresystem. Item 8 is set only for class 0 and item 6 only for the others.
		if (aktKlasse > 0)
		{
    		bridgematemenuitem2.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem3.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem4.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem7.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem6.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem9.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem5.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			if (scoresystem[aktDurchgang] == 2)
				bridgematemenuitem7.setText("\"BridgeScorer\" neu starten");
			else
				bridgematemenuitem7.setText("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
			// Items 11 and 13 also require score system 1, while item 7 only changes its text for
			// system 2.
			bridgematemenuitem11.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists()&&(scoresystem[aktDurchgang] == 1));
			bridgematemenuitem10.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem12.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem13.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists()&&(scoresystem[aktDurchgang] == 1));
		}
		else
		{
    		bridgematemenuitem2.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem3.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem4.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem7.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem8.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem9.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem5.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			if (scoresystemq[aktDurchgang] == 2)
				bridgematemenuitem7.setText("\"BridgeScorer\" neu starten");
			else
				bridgematemenuitem7.setText("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
			bridgematemenuitem11.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists()&&(scoresystemq[aktDurchgang] == 1));
			bridgematemenuitem10.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem12.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem13.setEnabled(new File(mer.home+"/bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists()&&(scoresystemq[aktDurchgang] == 1));
		}
    	straftt.setEnabled(aktteamdurchgang.movestat);   
        sptt.setEnabled(aktpaardurchgang!=null);   
    	butlertt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.scoreeinstat));   
    	butlertt2.setEnabled(aktpaardurchgang!=null);
    	if(aktKlasse == 0)
		{
    		butlertt3.setEnabled(false);
			crossimptt3.setEnabled(false);
		}
		else
		{
			butlertt3.setEnabled(bscore);
			crossimptt3.setEnabled(bscore);
		}
    	mptt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.scoreeinstat));   
    	ergbut4tt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.listestat));   
		butergebnismenu.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.listestat));   
		schweizergtt.setEnabled(aktteamdurchgang.listestat);   
    	// Requires an odd modus other than 5.
    	gegnertt.setEnabled(aktteamdurchgang.movestat&&((aktteamdurchgang.modus&1)==1)&&(aktteamdurchgang.modus!=5));   
      	maufabtt.setEnabled(berg);   
    	cpaustt.setEnabled(aktklasse.cpstat);
    	boardstt.setEnabled(aktteamdurchgang.scoreeinstat||aktteamdurchgang.listestat);   
    	boards2tt.setEnabled(aktteamdurchgang.listestat&&(aktteamdurchgang.modus!=2)&&(aktteamdurchgang.modus!=3));   
    	privattt.setEnabled(aktteamdurchgang.scoreeinstat);   
    	lktt.setEnabled(aktteamdurchgang.movestat);   
    	// Guards against an empty name list before reading its first entry.
    	tureintt.setEnabled((aktklasse.namen.size()>0&&((Vector) aktklasse.namen.elementAt(0)).size()>0));
    	tischbelegungtt.setEnabled(aktteamdurchgang.movestat);   
    	qualitt.setEnabled(aktKlasse==0&&((TeamDurchgangNeu6) aktklasse.teamdurchgang.lastElement()).listestat);   
    	kpt.setEnabled(aktKlasse<turnier.maxKlasse);   
    	kmt.setEnabled(aktKlasse>turnier.minKlasse);   
    	dpt.setEnabled(aktDurchgang<aktklasse.durchgaenge);   
    	kampfeinteilungtt.setEnabled(aktteamdurchgang.movestat);   
    	privat2tt.setEnabled((aktteamdurchgang.scoreeinstat)&&(aktpaardurchgang!=null&&aktpaardurchgang.scoreeinstat));
    	boardshifttt.setEnabled(aktteamdurchgang.movestat&&(aktteamdurchgang.anzsegmente==1));
    	// The longer text applies from round 2 on, when any of the lowest three bits of modus is
    	// set.
    	if ((aktDurchgang>1)&&((aktteamdurchgang.modus&7)!=0)) movementtt.setText("Kämpfe berechnen (Movement eingeben/ändern)");
    	else movementtt.setText("Movement eingeben/ändern");
    	dmt.setEnabled(aktDurchgang>1);
    	if (aktteamdurchgang.boardnr == 0)
		{
    		// When no boards are assigned, entry 0 is updated even if anzsegmente is 0. The
    		// handgenerator arrays therefore need at least max(1, anzsegmente) entries.
    		for (int i = 0; i < Math.max(1, aktteamdurchgang.anzsegmente); i++)
			{
				handgeneratortt[i].setText("Verteilungen zuordnen");
				handgenerator2tt[i].setEnabled(false);
				handgenerator3tt[i].setEnabled(false);
			}
		}
    	else
		{
			for (int i = 0; i < Math.max(0, aktteamdurchgang.anzsegmente); i++)
			{
				// With several segments, a segment counts as unassigned when its first handnr
				// field is 0.
				if (((aktteamdurchgang.anzsegmente > 1)&&(aktteamdurchgang.handnr.size() > i)&&(((Integer) ((Object[]) aktteamdurchgang.handnr.elementAt(i))[0]).intValue() == 0))
					||((aktteamdurchgang.anzsegmente == 1)&&(aktteamdurchgang.boardnr==0)))
				{
					handgeneratortt[i].setText("Verteilungen zuordnen");
					handgenerator2tt[i].setEnabled(false);
					handgenerator3tt[i].setEnabled(false);
				}
				else
				{
					handgeneratortt[i].setText("Verteilungen neu zuordnen");
					handgenerator2tt[i].setEnabled(true);
					handgenerator3tt[i].setEnabled(true);
				}
			}
		}
		if (aktteamdurchgang.dummy.size() > 2)
		{
			handgeneratormod.setEnabled(true);
			// Only ever selects the radio item; a value other than 1 leaves its current state
			// unchanged.
			if (((Integer) aktteamdurchgang.dummy.elementAt(2)).intValue() == 1) handgeneratormod2tt.setSelected(true);
		}
		else handgeneratormod.setEnabled(false);
    	// The prompt is shown on every status update while doubledummy stays 0, so "später nochmal
    	// fragen" and closing the dialog both lead to the question being asked again.
    	if ((aktteamdurchgang.grundnrverteilung == mer.randomstart)&&(aktteamdurchgang.boardnr != 0)&&(aktteamdurchgang.doubledummy == 0))
    	{
    		if (new File(aktteamdurchgang.handdatei+"_result.csv").exists())
    		{
    			// wenn Double-Dummy-Analyse vorliegt, muss noch überprüft werden, ob sie für alle Segmente vorliegt
    			if (aktteamdurchgang.anzsegmente <= 1)
				{
					Object[] ant = new Object[3];
					ant[0] = "Ja, jetzt Zuordnen";
					ant[1] = "Nein, später nochmal fragen";
					ant[2] = "Nein, nicht noch mal fragen";
					int retlok=JOptionPane.showOptionDialog(null,"Durchgang:"+aktDurchgang+"\nDouble Dummy Analyse für zugeordnete Verteilungen gefunden\n"+ "Die Analyse nun dem Durchgang zuordnen?",  "Merlin Frage", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					// Option index 2 stores 2, which suppresses the prompt for this round from now
					// on.
					if (retlok==2) aktteamdurchgang.doubledummy=2;
					if (retlok==3) aktteamdurchgang.doubledummy=0;
					if (retlok==0)
					{
						if (new File(aktteamdurchgang.handdatei+"_result.csv").exists())
						{
							// Erst mal alle Ergebnis-Daten einlesen
							FileInputStream filein;
							Vector<String> statvec = new Vector<String>();
							try
							{
								filein = new FileInputStream(new File(aktteamdurchgang.handdatei+"_result.csv"));
								BufferedReader input=new BufferedReader(new InputStreamReader(filein));
								String instr="";
								ergtt.setEnabled(aktteamdurchgang.movestat);
								do
								{
									instr=input.readLine();
									if (instr != null) statvec.add(instr);
								} while (instr != null);
								input.close();
							}
							catch (IOException ignored) { }
							Vector<String> statvec2 = new Vector<String>();
							try
							{
								filein = new FileInputStream(new File(aktteamdurchgang.handdatei+"_stats.csv"));
								BufferedReader input=new BufferedReader(new InputStreamReader(filein));
								String instr="";
								do
								{
									instr=input.readLine();
									if (instr != null) statvec2.add(instr);
								} while (instr != null);
								input.close();
							}
							catch (IOException ignored) { }
							// Sammel-Vektor bauen
							Vector<int[]> statvec3 = new Vector<int[]>();
							// Starts with one zero array per hand, so boards missing from the file
							// end up as all zeros.
							for (int ii=0; ii<aktteamdurchgang.haende.size(); ii++)
								statvec3.add(new int[20]);
							int bnr=0;
							String teststr="";
							// Starts at 1 because the first line of the result file is not read as
							// data; statistik[1][0] later counts the lines after it.
							for (int ii=1; ii < statvec.size(); ii++)
							{
								teststr=statvec.elementAt(ii);
								StringTokenizer tok=new StringTokenizer(teststr,";");
								String instr="";
								int retv=0;
								int[] anzk = new int[20];
								// Starting at 21 makes any numbers before the first "Bd" token be
								// ignored, since only indices below 20 are stored and 20 is never
								// reached from 21.
								int index = 21;
								if (tok.countTokens()>0)
								do
								{
									instr=tok.nextToken();  // das ist entweder Verteilungsnummer, dann s.n.; oder Resultat, dann nächste Verteilungsnummer, oder Ende, dann Ende
									if (instr.indexOf("Bd") >=0)
									{
										String res = instr.split("Bd", 2)[1];
										bnr = Integer.parseInt(res);
										// A fresh array per board is needed because the previous
										// array was stored by reference in statvec3; reusing it
										// would overwrite that board's figures.
										anzk = new int[20];
										index=0;
									}
									else
									{
										if (index<20)
										{
											int anzr=Integer.parseInt(instr);
											anzk[index]=anzr;
										}
										index++;
										if (index==20)
										{
											// Swaps the blocks 0-4 with 5-9 and 10-14 with 15-19
											// before storing. For values a0..a19, the stored array
											// starts a5..a9, a0..a4, then a15..a19, a10..a14.
											for (int i=0; i<5; i++)
											{
												int h=anzk[i];
												anzk[i]=anzk[i+5];
												anzk[i+5]=h;
												h=anzk[i+10];
												anzk[i+10]=anzk[i+15];
												anzk[i+15]=h;
											}
											// Boards numbered above the number of hands are
											// dropped, and their positions keep the zero arrays
											// from the initial fill.
											if (bnr<=statvec3.size())
												statvec3.setElementAt(anzk,bnr-1);
										}
									}
								} while (tok.hasMoreTokens());
							}
							aktteamdurchgang.statistik.clear();
							aktteamdurchgang.statistik.add(new Vector());
							aktteamdurchgang.statistik.add(new Vector());
							Vector stat1 = (Vector) aktteamdurchgang.statistik.elementAt(0);
							for (int j = 0; j < Math.min(aktteamdurchgang.haende.size(),statvec3.size()); j++)
								stat1.add(statvec3.elementAt(j));  // die neuen Statistiken
							Vector stat2=(Vector) aktteamdurchgang.statistik.elementAt(1);
							stat2.add(Integer.valueOf(statvec.size()-1));  // Anzahl Ergebnisse
							// Copies lines 1 to 14 of the stats file, so it must hold at least 15
							// lines. A missing or unreadable file leaves statvec2 empty, because
							// the IOException above is swallowed.
							for (int j=1; j<15; j++)
								stat2.add(statvec2.elementAt(j));
							// Setting 1 stops this prompt from appearing again, because it is only
							// shown while doubledummy is 0.
							aktteamdurchgang.doubledummy=1;
						}
						else
							aktteamdurchgang.doubledummy=0;  // muss neu eingelesen werden
					}
				}
				else  // für die einzelnen Segmente abfragen
				{
					String segtext = "";
					int segzaehler = 0;
					// Lists segments as 1-based numbers when their hand file base (ob[5]) has a
					// result file and ob[6] is 0. Multi-segment rounds are only informed here; no
					// data is read.
					for (int seg = 0; seg < aktteamdurchgang.anzsegmente; seg++)
					{
						if (seg < aktteamdurchgang.handnr.size())
						{
							Object[] ob = (Object[]) aktteamdurchgang.handnr.elementAt(seg);
							if (new File((String) ob[5]+"_result.csv").exists() && ((int) ob[6] == 0))
							{
								if (segzaehler > 0) segtext += ", ";
								segtext += "" + (seg+1);
								segzaehler++;
							}
						}
					}
					if (segzaehler > 1) segtext = " der Segmente " + segtext;
					else
						segtext = " des Segmentes " + segtext;
					JOptionPane.showMessageDialog(null, "Durchgang:"+aktDurchgang+"\nDouble Dummy Analyse für zugeordnete Verteilungen "+segtext+" gefunden\nDie Analyse bitte über den Handgenerator zuordnen.", "Merlin Frage", JOptionPane.INFORMATION_MESSAGE);

				}
    		}
    	}
    }

	/**
	 * The window opens only once the board list of the round is complete.
	 */
	public void boards()
    {
    	if (aktpaardurchgang!=null && aktpaardurchgang.listestat)
    	{
    		BoardsAus frame = new BoardsAus(this);
      		desk.add(frame, 6);
    		try
    		{
    			Dimension dt = new Dimension();
    			Dimension d2 = new Dimension();
    			d2=frame.getPreferredSize();
    			// Fits the frame inside the desk less 20 px per side. Taller content gains 20 px
    			// of width before clamping. Example: a 1000x700 desk and a 600x900 frame give
    			// 620x680.
    			dt=desk.getSize(); dt.width-=20; dt.height-=20;
    			if (d2.height>dt.height) d2.width+=20;
    			dt.height=Math.min(dt.height,d2.height);
    			dt.width=Math.min(dt.width,d2.width);
    			frame.setPreferredSize(dt);
    			frame.pack();
    			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    			frame.setVisible(true);
    			frame.showboard(0);
    			frame.setSelected(true);
    		} catch (PropertyVetoException e2) {}
    	}
    }
	
	
	/*
	 *
	 *  Fuer das Drucken der Laufkarten ...
	 */
	 public void lkausgabe()
	{
		int i;
		int j;
		int k;
		int nr=0;
		int nr2=2;
		/*
		 *  Schauen, wie viele Paare angezeigt und gedruckt werden sollen ...
		 */
		ret=0;
		int[] bnrn = new int[4];
		bnrn[0]=1;
		bnrn[1]=1;
		bnrn[2]=0;
		bnrn[3]=0;
		/*
		 *  starte bei der anfangsnummer
		 */
		Vector v = aktteamdurchgang.laufkarten;
		 j=0;
		nr=0;
		do
		{
			nr=0;
			if (j < v.size()) 
			{
				Vector vv=(Vector)v.elementAt(j);
				for (k=0;k<vv.size(); k++) 
				{
					Vector vvv=(Vector)vv.elementAt(k);
					nr=(Integer)(((Object[])vvv.elementAt(0))[0]);
					if (nr>0) k=vv.size() ;
				} 
			}
			j++;
		}
		while (nr<=0 && j< v.size()); 
		bnrn[0]=nr;
		v = aktteamdurchgang.laufkarten;
		// Scan backwards from the last group for the last team number above zero, which becomes
		// the default end of the range.
		j=v.size()-1;
		nr=0;
		do
		{
			nr=0;
			Vector vv=(Vector)v.elementAt(j);
			for (k=vv.size()-1;k>=0; k--) 
			{
				Vector vvv=(Vector)vv.elementAt(k);
				nr=(Integer)(((Object[])vvv.elementAt(0))[0]);
				if (nr>0) k=-1 ;
			} 
			j--;
		}
		while (nr<=0 && j>=0); 
		bnrn[1]=nr;
		// nr2 becomes the highest value at index 5 of any entry, but never less than 2, so at
		// least two single-pair options are offered.
		for (i=0; i< aktteamdurchgang.laufkarten.size(); i++)
		{
			v = (Vector)aktteamdurchgang.laufkarten.lastElement();
			for (j=0; j<v.size(); j++)
			{
				Vector vv = (Vector)v.elementAt(j);
				nr2 = Math.max(nr2, (int)(((Object[])vv.elementAt(0))[5]));
			}
		}
		JDialog dia= new JDialog();
		dia.setModal(true);
		dia.setTitle("Laufkartenausgabe");
		JPanel dpane= new JPanel();
		JPanel d1pane= new JPanel();
		JPanel d2pane= new JPanel();
		d1pane.setLayout(new GridLayout(0,1));
		d2pane.setLayout(new GridLayout(0,1));
		JLabel vkl=new JLabel("ab Teamnummer: ");
		d1pane.add(vkl);
		WholeNumberField vnr=new WholeNumberField(bnrn[0],4);
		d2pane.add(vnr);
		JLabel bkl=new JLabel("bis Teamnummer: ");
		d1pane.add(bkl);
		WholeNumberField bnr=new WholeNumberField(bnrn[1],4);
		d2pane.add(bnr);
		dpane.add(d1pane);
		dpane.add(d2pane);
		JPanel aapane= new JPanel();
		aapane.setLayout(new BoxLayout(aapane,BoxLayout.Y_AXIS));
		// Index 0 means all pairs and index i means only pair i. The selected index is kept in
		// stat2, which TeamLaufKartenAusgabe receives.
		JRadioButton[] pncb = new JRadioButton[nr2+1];
		ButtonGroup aag = new ButtonGroup();
		stat2=0;
		pncb[0]=new JRadioButton("alle Paare ausgeben",true);
		aapane.add(pncb[0]);
		aag.add(pncb[0]);
		pncb[0].addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
		    	stat2=0;
		    }
		});
		for (i=0; i< nr2; i++)
		{
			pncb[i+1]= new JRadioButton("nur "+(i+1)+". Paar ausgeben",false);
			aapane.add(pncb[i+1]);
			aag.add(pncb[i+1]);
			final int jj=i+1;
			pncb[i+1].addActionListener(new ActionListener()
			{
			    public void actionPerformed(ActionEvent e)
			    {
			    	stat2=jj;
			    }
			});
		}
		JPanel apane= new JPanel();
		apane.setLayout(new BoxLayout(apane,BoxLayout.Y_AXIS));
		/*
		 * 0: Veranstalter
		 * 1: Turniername
		 * 2: Klassenbezeichnung
		 * 3: Durchgang
		 * 4: Namen
		 * 5: Logo
		 * 6: Spalte "im Austausch mit" weglassen
		 */
		final JCheckBox avcb = new JCheckBox("Veranstalter ausgeben",true);
		final JCheckBox atcb = new JCheckBox("Turniername ausgeben",true);
		final JCheckBox akcb = new JCheckBox("Klassenbezeichnung ausgeben",true);
		final JCheckBox adcb = new JCheckBox("Durchgang ausgeben",true);
		final JCheckBox ancb = new JCheckBox("Namen ausgeben",true);
		File lflok= new File("images/logo.gif");
		// The logo can only be chosen when images/logo.gif exists. Otherwise it starts unchecked
		// and is disabled.
		final JCheckBox alcb = new JCheckBox("Logo ausgeben",lflok.exists());
		final JCheckBox barcb = new JCheckBox("Barcodes ausgeben",false);
		final JCheckBox austauschcb = new JCheckBox("Spalte \"im Austausch mit\" nicht  ausgeben",false);
		if (!lflok.exists()) alcb.setEnabled(false);
		apane.add(avcb);
		apane.add(atcb);
		apane.add(akcb);
		apane.add(adcb);
		apane.add(ancb);
		apane.add(alcb);
		apane.add(barcb);
		apane.add(austauschcb);
		JPanel a1pane= new JPanel();
		JPanel a2pane= new JPanel();
		JPanel a3pane= new JPanel();
		a1pane.add(dpane);
		a2pane.add(aapane);
		a3pane.add(apane);
		a1pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Teamauswahl:"),
									a1pane.getBorder()));
		a2pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Paarauswahl:"),
									a2pane.getBorder()));
		a3pane.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder("Ausgaben im Laufkartenkopf"),
									a3pane.getBorder()));
		Container	conpane2	= dia.getContentPane();
		JPanel conpane=new JPanel();
		conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));
		conpane.add(a1pane);
		conpane.add(a2pane);
		conpane.add(a3pane);
		JPanel prtpane=new JPanel();
		JComboBox<String> drucker = new JComboBox<>();
		for (i=0; i< mer.printerservices.length;i++)
			drucker.addItem(mer.printerservices[i].getName());
		// mer.printer must be a valid index into mer.printerservices, or the selection fails.
		drucker.setSelectedIndex(mer.printer);
		JLabel prtla=new JLabel("Ausgabe auf Drucker");
		prtpane.add(prtla);
		prtpane.add(drucker);
		conpane.add(prtpane);
		JPanel bpane=new JPanel();
		Button bu=new Button();
		bpane.add(bu.printbutton);
		bu.okbutton.setIcon(new ImageIcon("images/monitor.gif"));
		bu.okbutton.setText("Monitor");
		bpane.add(bu.okbutton);
		bpane.add(bu.exitbutton);
		/*
		 * Laufkartenausgabe starten
		 */
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The order follows the list above: 0 organiser up to 6 omitting the exchange
				// column. Barcodes are passed separately through prtbarcode.
				boolean[] stat= new boolean[7];
				stat[0]=avcb.isSelected();
				stat[1]=atcb.isSelected();
				stat[2]=akcb.isSelected();
				stat[3]=adcb.isSelected();
				stat[4]=ancb.isSelected();
				stat[5]=alcb.isSelected();
				stat[6]=austauschcb.isSelected();
				// The range typed into the fields replaces the detected defaults only when
				// printing.
				bnrn[0]=vnr.getValue();
				bnrn[1]=bnr.getValue();
				TeamLaufKartenAusgabe lk=
					new TeamLaufKartenAusgabe(TeamTurnierFenster.this,bnrn[0],bnrn[1],stat2);
				lk.prtbarcode=barcb.isSelected();
				lk.drucke(stat,drucker.getSelectedIndex());
				lk.dispose();
				dia.dispose();
			}
		});
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
			}
		});
		bu.okbutton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TeamLaufKartenAusgabe lk=
					new TeamLaufKartenAusgabe(TeamTurnierFenster.this,bnrn[0],bnrn[1],stat2);
				Dimension	dt	= new Dimension();
				Dimension	d2	= new Dimension();
				d2=lk.getPreferredSize();
				dt=desk.getSize();
				// Keep a 20 pixel margin inside the desktop. If the frame is taller than that, add
				// 20 to its width for the vertical scrollbar. Example: an 800x600 desktop and a
				// 500x900 frame give 520x580.
				dt.width	-= 20;
				dt.height	-= 20;
				if (d2.height>dt.height) d2.width+=20;
				dt.height	=Math.min(dt.height, d2.height);
				dt.width	=Math.min(dt.width,d2.width);
				lk.setPreferredSize(dt);
				desk.add(lk,2);
				try
				{
					lk.pack();
					lk.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					lk.setVisible(true);
					lk.setSelected(true);
				}
				catch (PropertyVetoException e1)
				{}           
				dia.dispose();
			}
		});
		conpane.add(bpane);
		JScrollPane scp = new JScrollPane (conpane);
		conpane2.add(scp);	
		dia.pack();
		Dimension  diadim=new Dimension();
		diadim=dia.getPreferredSize();
		Dimension d2=desk.getSize();
		// Cap the scroll pane at the desktop height minus 40 and widen it by 20 for the scrollbar,
		// so the buttons stay reachable.
		if (d2.height<(diadim.height-40)) 
		{
			diadim.height=d2.height-40;
			diadim.width+=20;
			scp.setPreferredSize(diadim);
			dia.pack();
		}
		dia.setLocationRelativeTo	(this);
		dia.setVisible(true);   
	}

	/*
	 *
	 *  Paarergebnisse anzeigen
	 *
	 */
	public void statistikp()
	 {
		if (aktpaardurchgang!=null)
	 	{
			deskdim=desk.getSize(deskdim);
	 		PaarErgebnisAus frame	= new PaarErgebnisAus(this,turnier.art.equals("Individual"));
	 		Dimension	dt	= new Dimension();
			Dimension	d2	= new Dimension();
			d2=frame.getPreferredSize();
			dt=desk.getSize();
			dt.width	-= 20;
			dt.height	-= 20;
			if (d2.height>dt.height) d2.width+=20;
			dt.height	=Math.min(dt.height, d2.height);
			dt.width	=Math.min(dt.width,d2.width);
			frame.setPreferredSize(dt);
	 		desk.add(frame,6);
	 		try
			{
				frame.pack();	
				frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				frame.setVisible(true);
				frame.setSelected(true);  
			}
			catch (PropertyVetoException e)
			{}
	 	}
	 }

	public void statistik() {
		// statmod starts at 1, so pair results open whenever a pair round exists. Otherwise the
		// team list opens, but only when listestat is set.
		if ((aktpaardurchgang!=null)&&(statmod!=0))
		{
			statistikb();
		}
		else 
		{
			if (aktteamdurchgang.listestat) 
			{
				TeamErgebnisAus frame = new TeamErgebnisAus(this);
				desk.add(frame, 6);
				try {
					Dimension	dt	= new Dimension();
					Dimension	d2	= new Dimension();
					d2=frame.getPreferredSize();
					dt=desk.getSize();
					dt.width	-= 20;
					dt.height	-= 20;
					if (d2.height>dt.height) d2.width+=20;
					// Unlike the other frames, this one always gets the extra 20 pixels of width,
					// whether or not it scrolls.
					d2.width+=20;
					dt.height	=Math.min(dt.height, d2.height);
					dt.width	=Math.min(dt.width,d2.width);
					frame.setPreferredSize(dt);
					frame.pack();
					frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					frame.setVisible(true);
					frame.setSelected(true);
				} catch (java.beans.PropertyVetoException e) {
				}
			}
		}
	}

	public void statistikb()
	{
		// The second argument is true for every tournament type except Individual.
		ScoreEingabe2 sc2= new ScoreEingabe2(this,(!turnier.art.equals("Individual")),false,aktDurchgang,aktKlasse);
		desk.add(sc2, 6);
		try {	
				Dimension	dt	= new Dimension();
				Dimension	d2	= new Dimension();
				d2=sc2.getPreferredSize();
				dt=desk.getSize();
				dt.width	-= 20;
				dt.height	-= 20;
				dt.height	=Math.min(dt.height, d2.height);
				dt.width	=Math.min(dt.width,d2.width+20);
				sc2.setPreferredSize(dt);
				sc2.pack();
				sc2.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				sc2.setVisible(true);
				sc2.setSelected(true);
			} catch (java.beans.PropertyVetoException e) {}	
	}
	
/*
 * 
 * Test auf eine neue Email 
 */
	public void getdat()
	{
		/*
		 * 
		 * Teste, ob alle Fenster zu sind
		 */
		if (nameneinframe.size()>aktKlasse)
		{
			if (nameneinframe.elementAt(aktKlasse)!=null)
			{
				JOptionPane.showMessageDialog(desk, 
						"Vor der E-Mail-Abfrage bitte erst die Namenseingabe schliessen",
						"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE );
				return;
			}
		}
		if (moveeingabeframe.size()>aktKlasse)
		{
			if (moveeingabeframe.elementAt(aktKlasse)!=null)
			{
				JOptionPane.showMessageDialog(desk, 
						"Vor der E-Mail-Abfrage bitte erst die Movementeingabe beenden",
						"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE );
				return;
			}
		}
		anznamenneu = new int[2];
		String beznr="";
		int i;
		String nda;
		// The tournament's own name file takes precedence over the default one from mer.
		if (turnier.datumstring.length() >0 ) 
			nda = turnier.datumstring;
		else nda=mer.namendatei;
		try (FileInputStream filein = new FileInputStream("namen/"+nda))
		{
			ObjectInputStream input = new ObjectInputStream(filein);
			// The stream holds a length, then l/3 chars, then the club data. The chars are read
			// only to reach the object. Any failure leaves the club id empty.
			int l=input.readInt();
			char[] d=new char[l];
			for (i=0;i<l/3;i++) 
				d[i]=input.readChar();
			ClubDatenNeu3 cdat=(ClubDatenNeu3)input.readObject();
			beznr = cdat.clubnummer;
		}	
		catch (Exception e1){};
		/*
		 * 
		 * Turnierdatum als Vorgabe
		 */
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(turnier.datum);
			String kennvor=
				gc.get(Calendar.DAY_OF_MONTH)+"."+
					(gc.get(Calendar.MONTH)+1)+"."+
						gc.get(Calendar.YEAR);
		/*
		 * Abfrage des Datums und des Clubkuerzels
		 */
		final String[] retstr= new String[2];		
		retstr[0]="";
		retstr[1]="";
		JOptionPane op=new JOptionPane();
		final JDialog dia= op.createDialog(desk, "Online - Anmeldungen");
		JPanel gridPane = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        gridPane.setLayout(gb);
        JLabel l0= new JLabel("Turnierauswahl für Online-Anmeldungen");
        c.gridx=0;
        c.gridy = 0;
        c.gridwidth=2;
        c.insets=new Insets(10,5,10,5);
        gb.setConstraints(l0, c);
        gridPane.add(l0);
        JLabel l1= new JLabel("Turnierdatum");
        c.gridx=0;
        c.gridy = 1;
        c.gridwidth=1;
        c.insets=new Insets(0,0,0,0);
        gb.setConstraints(l1, c);
        gridPane.add(l1);
        JLabel l2= new JLabel("Clubkennung");
        c.gridx=0;
        c.gridy = 2;
        c.gridwidth=1;
        gb.setConstraints(l2, c);
        gridPane.add(l2); 
        final JTextField tf1= new JTextField(kennvor,8);
        c.gridx=1;
        c.gridy = 1;
        c.gridwidth=1;
        gb.setConstraints(tf1, c);
        gridPane.add(tf1);
        final JTextField tf2= new JTextField(beznr,8);
        // The club id can be edited only for one particular licence name or registration number.
        // Otherwise it stays fixed to the value read from the name file.
        if ((!mer.lizenz.equals("Erika Musterfrau"))&&(mer.regnr !=100190))
        {
        	tf2.setEditable(false);
        	tf2.setEnabled(false);
        }
        else
        {
        	tf2.setEditable(true);
        	tf2.setEnabled(true);
        }
        c.gridx=1;
        c.gridy = 2;
        c.gridwidth=1;
        gb.setConstraints(tf2, c);
        gridPane.add(tf2);
        JPanel p1=new JPanel();
        JButton b1=new JButton("Ok");
        JButton b2=new JButton("Abbruch");
        b1.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    retstr[0]=tf1.getText();
				retstr[1]=tf2.getText();
				dia.setVisible(false);
			}
		});    
        b2.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    retstr[0]="";
				retstr[1]="";
				dia.setVisible(false);
			}
		});
        p1.add(b1);
        p1.add(b2);
        c.gridx=0;
        c.gridy = 3;
        c.gridwidth=2;
        c.insets=new Insets(10,0,10,0);
        gb.setConstraints(p1, c);
        gridPane.add(p1);
        dia.setContentPane(gridPane);
        dia.pack();
        // The dialog from createDialog is modal, so this call blocks until Ok or Abbruch hides it.
        dia.setVisible(true);
        testnam=retstr[0]+";"+retstr[1];
        // Both fields empty yields just the separator, which means no query.
        if (testnam.equals(";")) return;
        /*
         * Fenster zum Anzeigen des Suchstatus,
         * die Suche wird per Timer wiederholt
         */
        final JInternalFrame ifr = new JInternalFrame("Merlin - Info", false,
				true);
		JPanel p = new JPanel();
		JPanel p2= new JPanel();
		p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
		// This placeholder is replaced before the frame is shown.
		anzeige=new JLabel("<html>88.88.  12:88 Uhr: <br>" +
				"Keine E-Mail Anmeldungen</html>");
		p2.add(anzeige);
		p2.add(new JLabel(" "));
		pbar=new JProgressBar(0,100);
		pbar.setIndeterminate(true);
		pbar.setStringPainted(true);
		pbar.setString("Verbindung mit Mail-Server aufbauen");
		p2.add(pbar);
		p2.add(new JLabel(" "));
		JLabel anz2= new JLabel("<html><font color=red>"+
				"Während des Einlesens weder die Namen- <br>"+
				"noch die Movementeingabe öffnen !!</html>");
		p2.add(anz2);
		p.add(p2);
		Button bb= new Button();
		ActionListener emaillist=new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
			    task = new Task();
			    task.addPropertyChangeListener(TeamTurnierFenster.this);
			    task.execute();
				ifr.setVisible(true);        
			}
		};
		// 43200000 ms repeats the query every 12 hours. The first run comes after the 10 second
		// initial delay. Each run starts a new Task reporting to this window and shows the info
		// frame again.
		final Timer timer=new Timer(43200000, emaillist); 
		bb.exitbutton.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
				// Only the exit button stops the timer. Ok just hides the frame and resets both
				// counters, so the queries keep running.
				timer.stop();
				ifr.setVisible(false);
			}
		});
		bb.okbutton.addActionListener(new ActionListener()
		{//Anonyme Klasse als ActionListener
			public void actionPerformed(ActionEvent e)
			{
				anznamenneu[0]=0;
				anznamenneu[1]=0;
				ifr.setVisible(false);
			}
		});
		p.add(bb.okbutton);
		p.add(bb.exitbutton);
		final Container ifrContent = ifr.getContentPane();
		ifrContent.add(p);
		ifr.pack();
        anzeige.setText("<html>Suche E-Mails ...  </html>");
		desk.add(ifr);
		ifr.setVisible(true);
		timer.setInitialDelay(10000);
		timer.start();
	}

	/*
	 *
	 *  Fortschritt der E-Mail-Abfrage anzeigen
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only progress events are handled. A value of 1 marks the download, and values above 1
		// switch the bar to determinate and mean mail number progress - 1 is being tested.
		if ("progress".equals(evt.getPropertyName())) 
		{
            int progress = (Integer)evt.getNewValue();
            if (progress==1) 
            	pbar.setString("E-Mails downloaden");
            if (progress>1) 
            	pbar.setIndeterminate(false);
            pbar.setValue(progress);
            pbar.setString("Teste Mail Nr. "+(progress-1));
            }
	}
	
	/**
	 * Background job that reads registration mails from the POP3 inbox, enters the teams into
	 * their classes and optionally sends confirmations.
	 */
	class Task extends SwingWorker<Void, Void>
    { 

		public Void doInBackground()
		{
			String namen[][] = new String[3][8], vornamen[][] = new String[3][8], dbvnr[][] = new String[3][8],
					tnamen[] = new String[3], npc[] = new String[3],
					bemerk[] = new String[3];
			int[] klassenr = new int[3];
			boolean[] abmeld = new boolean[3];
			boolean rueck = false;
			String email = "";
			int i, j, k, error = 0;
			String turniernam = "", turkenn, turkenn2, instr, teststring, teststr2;
			// testnam has the form "tournament;club". If only one part is given, the club must be
			// empty in the mail.
			String[] testh = testnam.split(";");
			String testnam1 = "-1", testnam2 = "";
			if (testh.length > 0)
				testnam1 = testh[0];
			if (testh.length > 1)
				testnam2 = testh[1];
	        Message[] me;
			Vector namvec = new Vector();
			AdressListe adrlst;
			// The address list comes from turnier.datumstring when set, otherwise from the default
			// names file.
			if (turnier.datumstring.length() > 0)
			{
				adrlst = new AdressListe(mer, turnier.datumstring);
			}
			else
			{
				adrlst = new AdressListe(mer, mer.namendatei);
			}
	        try
	        {
	        	Properties props = System.getProperties();
	        	// A single-space organiser means no mail fetch at all.
	        	if (turnier.veranstalter.equals(" "))
	        		return null;
	        	props.put( "mail.from", "anmeldung@mailhost.example" );
	           URLName url = new URLName("pop3", "pop.onlinehome.de", -1, "", "USER_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
	           // These must be set before connect, because PopupAuthenticator reads the fields at
	           // that time.
	           username = mer.username2;
	           password = mer.password2;
	           Authenticator auth = new PopupAuthenticator();
	           Session session = Session.getInstance(props, auth);
	           session.setDebug(false);
	           Store store = session.getStore(url);
	           store.connect();
	           int progress = 0;
	   		progress++;
   			// SwingWorker progress must stay within 0..100, hence the cap, even when there are
   			// more than 99 messages.
   			setProgress(Math.min(progress, 100));
   			try
   			{
   				// Interruptions are ignored, so cancelling the worker does not cut this pause
   				// short.
   				Thread.sleep(1000);
   			}
   			catch (InterruptedException ignore)
   			{
   			}
	           Folder folder = store.getFolder("INBOX");
	        	   folder.open(Folder.READ_WRITE);
	        turkenn = ""+turnier.turniernr1;
	        turkenn2 = "";
	    if (folder.getMessageCount() > 0)
	    {
        me = folder.getMessages();
        pbar.setMaximum(me.length);
	   for (int ii = 0; ii < me.length; ii++)
	   {
		   progress++;
	   		setProgress(Math.min(progress, 100));
	   		try
	   		{
	   			Thread.sleep(100);
	   		}
	   		catch (InterruptedException ignore)
	   		{
	   		}
			   namvec.clear();
			   // Fresh arrays for every message, so no field from one mail carries over into the
			   // next.
			   namen = new String[3][8]; vornamen = new String[3][8]; dbvnr = new String[3][8]; tnamen = new String[3];
			   bemerk = new String[3]; klassenr = new int[3]; npc = new String[3]; abmeld = new boolean[3];
			   for (int i1=0; i1<3; i1++)
			   {
				   abmeld[i1] = false;
				   klassenr[i1] = -1; tnamen[i1] = ""; npc[i1]=""; bemerk[i1] = "";
				   for (int j1=0; j1<8; j1++)
				   {
					   namen[i1][j1] = ""; vornamen[i1][j1] = ""; dbvnr[i1][j1] = "";
				   }
			   }
			 //Daten aus den Nachrichten holen 
			rueck = false;
			email = "";
			turniernam = "";
			turkenn = "";
			turkenn2 = "";
			InputStream is = me[ii].getInputStream();
            try(BufferedReader input = new BufferedReader(new InputStreamReader(is, "UTF-8")))
            {
               instr = "";
               instr = input.readLine();
               while (instr != null)
               {
            	   int index = instr.indexOf("EMail:");
            	   if (index >= 0)
            		   email = instr.substring(6).trim();
            	   index = instr.indexOf("email:");
            	   if (index >= 0)
            		   email = instr.substring(6).trim();
            	   for (i=0; i<3; i++)
            	   {
            		   // Any exception on a line, such as a non-numeric class or a line too short
            		   // for substring, is swallowed. It also skips the remaining keys for this
            		   // team index on that line, so the order of the checks below matters.
            		   try
            		   {
            			   index = instr.indexOf("Klasse"+(i+1)+":");
            			   if (index >= 0)
            				   klassenr[i] = Integer.parseInt(instr.substring(8).trim());
            			   else
              			   {
              				   index = instr.indexOf("P"+(i+1)+"c");
              					if (index >= 0)
            				   {
              						// A P<n>c line maps the suit word to a class number: PIK is 1,
              						// COEUR is 2, KARO is 3. Any other word leaves klassenr at -1.
              						if (instr.substring(4).trim().equals("PIK"))
              							klassenr[i] = 1;
              						if (instr.substring(4).trim().equals("COEUR"))
              							klassenr[i] = 2;
              						if (instr.substring(4).trim().equals("KARO"))
              							klassenr[i] = 3;
            				   }
              			   }
            			   teststring = "Name"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index < 0)
            			   {
            				   teststring = "P"+(i+1);
            				   index = instr.indexOf(teststring);
            			   }
            			   if (index >= 0)
            			   {	
            				   // The character right after the key picks the player slot: "1"/"a"
            				   // is slot 0 up to "8"/"h" for slot 7. The value starts two
            				   // characters later, skipping the slot character and one separator.
            				   // For example, "Name2c: Meyer" with i=1 puts "Meyer" into
            				   // namen[1][2].
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   namen[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   namen[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   namen[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   namen[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   namen[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   namen[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   namen[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   namen[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "Vorname"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0)
            			   {	
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   vornamen[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   vornamen[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   vornamen[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   vornamen[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   vornamen[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   vornamen[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   vornamen[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   vornamen[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "MNr"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0)
            			   {	
            				   teststr2 = instr.substring(index+teststring.length(), index+teststring.length()+1);
            				   if (teststr2.equals("1") || teststr2.equals("a"))
            					   dbvnr[i][0] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("2") || teststr2.equals("b"))
            					   dbvnr[i][1] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("3") || teststr2.equals("c"))
            					   dbvnr[i][2] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("4") || teststr2.equals("d"))
            					   dbvnr[i][3] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("5") || teststr2.equals("e"))
            					   dbvnr[i][4] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("6") || teststr2.equals("f"))
            					   dbvnr[i][5] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("7") || teststr2.equals("g"))
            					   dbvnr[i][6] = instr.substring(index+teststring.length()+2).trim();
            				   if (teststr2.equals("8") || teststr2.equals("h"))
            					   dbvnr[i][7] = instr.substring(index+teststring.length()+2).trim();
            			   }
            			   teststring = "TName"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            				   tnamen[i] = instr.substring(index+teststring.length()+2).trim();
            			   teststring = "pcVorname"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            				   npc[i] = instr.substring(index+teststring.length()+2).trim();
             			   teststring = "pcanrede"+(i+1);
            			   index = instr.indexOf(teststring);
            			   // The salutation is used only while no first name was found on an
            			   // earlier line. pcName is then appended with a space, so npc ends up as
            			   // "first last" or "salutation last".
            			   if (index >= 0 && instr.length() > teststring.length()+2 && npc[i].length() == 0)
            				   npc[i] = instr.substring(index+teststring.length()+2).trim();
            			   teststring = "pcName"+(i+1);
            			   index = instr.indexOf(teststring);
            			   if (index >= 0 && instr.length() > teststring.length()+2)
            			   {
            				   npc[i] += " "+instr.substring(index+teststring.length()+2).trim();
            				   npc[i] = npc[i].trim();
            			   }
              			   teststring = "Bemerk"+(i+1);
              			   index = instr.indexOf(teststring);
              			   if (index >= 0 && instr.length() > teststring.length()+2)
              			   {
            				   bemerk[i] = instr.substring(index+teststring.length()+2).trim();
             			   }
           				   teststring = "abmeld"+(i+1)+"";
           				   // Checks only one team index per pass; "true" must follow the
           				   // 8-character key.
           				   index = instr.indexOf("abmeld"+(i+1));
           				   if (index >= 0)
           				   {
        					   if (instr.substring(8).trim().equals("true"))
           					   bemerk[i] = "ABMELDUNG "+bemerk[i];
           				   }
           				   index = instr.indexOf("meld:");
              			   if (index >= 0)
            				   rueck = Boolean.valueOf(instr.substring(5).trim()); 
            			   index = instr.indexOf("Turnier:");
              			   if (index >= 0)
            				   turniernam = instr.substring(8).trim();
            			   index = instr.indexOf("Kennung:");
              			   if (index >= 0)
            				   turkenn = instr.substring(8).trim();
             			   index = instr.indexOf("Club:");
              			   if (index >= 0)
            				   turkenn2 = instr.substring(5).trim();
        			   }
            	    catch (Exception err)
        			{
        			}
            	   }
               instr = input.readLine();
               }
            }
            boolean uebernommen = false;
            // Only mails whose Turnier and Club values equal the two parts of testnam are taken
            // over. Mails that do not match stay in the inbox untouched.
            if (turniernam.equals(testnam1) && turkenn2.equals(testnam2))
            {
            	//Hole alle schon vergebenen dbvnummern
            	Vector[] dbvnummern = new Vector[turnier.maxKlasse+1];
                for (i = turnier.minKlasse; i <= turnier.maxKlasse; i++)
                {
                	dbvnummern[i] = new Vector();
               	    KlasseNeu3 kl = klasse.elementAt(i-turnier.minKlasse);
               	    if (kl.namen.size() > 1)
               	    {
               	    for (int j1=0; j1<((Vector)kl.namen.elementAt(0)).size(); j1++)
               	    {
               	      Vector h = (Vector)((Vector)kl.namen.elementAt(0)).elementAt(j1);
               	      // Starts at 1 because element 0 of every group is a blank placeholder team
               	      // (see 331 and 420). Empty and "0" membership numbers are not collected.
               	      for (int k1=1; k1<h.size(); k1++)
               	      {
               	        TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(k1);
               	        if (nh.mnr[0].length() > 0 && !nh.mnr[0].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[0]);
               	        if (nh.mnr[1].length() > 0 && !nh.mnr[1].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[1]);
               	        if (nh.mnr[2].length() > 0 && !nh.mnr[2].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[2]);
               	        if (nh.mnr[3].length() > 0 && !nh.mnr[3].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[3]);
               	        if (nh.mnr[4].length() > 0 && !nh.mnr[4].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[4]);
               	        if (nh.mnr[5].length() > 0 && !nh.mnr[5].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[5]);
               	        if (nh.mnr[6].length() > 0 && !nh.mnr[6].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[6]);
               	        if (nh.mnr[7].length() > 0 && !nh.mnr[7].equals("0"))
               	        	dbvnummern[i].add(nh.mnr[7]);
               	      }
               	    }
               	    }                	      
               	 }
            	for (i = 0; i < 3; i++)
            	{
            	   boolean uebernommen2 = false;
            	   // For this one tournament name, a team with a first player but no class
            	   // defaults to class 1. The comparison uses the whole testnam, not just its
            	   // first part.
            	   if (testnam.equals("Bi-2007-Team") && klassenr[i] == -1 && namen[i][0].length() > 0)
            		   klassenr[i] = 1;
            	   if (klassenr[i] >= turnier.minKlasse && klassenr[i] <= turnier.maxKlasse)
            	   {
                      if (klassenr[i]-turnier.minKlasse < klasse.size())
                      {
                          KlasseNeu3 kl = klasse.elementAt(klassenr[i]-turnier.minKlasse);
                       	  // A class without data gets two vectors. Element 0 holds the team
                       	  // groups, and its first group starts with a placeholder team.
                       	  if (kl.namen.size() == 0)
                       	  {
                       		kl.namen.add(new Vector());
                       		kl.namen.add(new Vector());
                           	Vector teamnamen = (Vector)kl.namen.elementAt(0);
                           	Vector hv = new Vector();
                           	teamnamen.add(hv);
                           	hv = (Vector)teamnamen.elementAt(0);
                    	    TeamListeNeu3 nh = new TeamListeNeu3();
                    	    hv.add(nh);
                       	  }
                       	  Vector teamnamen = (Vector)kl.namen.elementAt(0);
                       	  if (teamnamen.isEmpty())
                       	  {
                       		Vector hv = new Vector();
                           	teamnamen.add(hv);
                           	hv = (Vector)teamnamen.elementAt(0);
                    	    TeamListeNeu3 nh = new TeamListeNeu3();
                    	    hv.add(nh);
                       	  }
                    	  for (j=0; j<teamnamen.size(); j++)
                    	  {
                           	Vector h = (Vector)teamnamen.elementAt(j);
                           	for (k=1; k<h.size(); k++)
                           	{
                    	        TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(k);
                    	        // Fills the first existing team whose first four player names are
                    	        // all empty, i.e. a slot created in advance, before any new team
                    	        // is appended.
                    	        if (nh.spielername[0].length() == 0 && nh.spielername[1].length() == 0 && nh.spielername[2].length() == 0 &&
                    	        		nh.spielername[3].length() == 0)
                    	        {
                    	        	nh.spielername[0] = vornamen[i][0]+" "+namen[i][0];
                        	    	nh.spielername[0] = nh.spielername[0].trim();
                        	    	nh.spielername[1] = vornamen[i][1]+" "+namen[i][1];
               	    			   	nh.spielername[1] = nh.spielername[1].trim();
               	    			   	nh.spielername[2] = vornamen[i][2]+" "+namen[i][2];
              	    			   	nh.spielername[2] = nh.spielername[2].trim();
                	    			nh.spielername[3] = vornamen[i][3]+" "+namen[i][3];
              	    			   	nh.spielername[3] = nh.spielername[3].trim();
               	    			nh.spielername[4] = vornamen[i][4]+" "+namen[i][4];
             	    			   	nh.spielername[4] = nh.spielername[4].trim();
               	    			nh.spielername[5] = vornamen[i][5]+" "+namen[i][5];
             	    			   	nh.spielername[5] = nh.spielername[5].trim();
                    	    		nh.spielername[6] = vornamen[i][6]+" "+namen[i][6];
               	   			   	nh.spielername[6] = nh.spielername[6].trim();
               	    			nh.spielername[7] = vornamen[i][7]+" "+namen[i][7];
               	   			   	nh.spielername[7] = nh.spielername[7].trim();
               	    			// The number of pairs rises to 3 when player 5 or 6 is present and
               	    			// to 4 when player 7 or 8 is present. Because the second check
               	    			// runs last, 4 wins. Otherwise anzpaare is left as it was.
               	    			if (!nh.spielername[4].isEmpty() || !nh.spielername[5].isEmpty())
               	    				nh.anzpaare = 3;
              	    			if (!nh.spielername[6].isEmpty() || !nh.spielername[7].isEmpty())
               	    				nh.anzpaare = 4;
                        	    	    //Nur wenn noch nicht verwendet
                         	    	int indexd = 0;
                        	    	for (int l=0; l<8; l++)
                   	    	   		{
                    	    	    // A membership number is stored only if it is not "0", not
                    	    	    // already used in this class, and the team is not a
                    	    	    // cancellation. Each stored number is added to the set, so a
                    	    	    // second team in the same class cannot claim it.
                    	    	    if (!dbvnr[i][l].equals("0") && !dbvnummern[klassenr[i]].contains(dbvnr[i][l]) &&
                    	    	    	bemerk[i].indexOf("ABMELDUNG") < 0)
                    	    	    {
                    	    	    	dbvnummern[klassenr[i]].add(dbvnr[i][l]);
                  	   		   			nh.mnr[l] = dbvnr[i][l];
                  	   		   			indexd = adrlst.mnummer.indexOf(nh.mnr[l]);
    	                   	    		if (indexd >= 0)
    	                   	    		{
                							Adressenneu2 adn = (Adressenneu2)adrlst.namen.elementAt(indexd);
                							// The address ranking is copied only when the surname
                							// matches the address list entry exactly. Otherwise
                							// nh.index[l] keeps its previous value.
                							if (namen[i][l].trim().equals(adn.name))
                							{
                								int testi = 0;
                								if (adn.cpsammler)
                									testi = 1;
                								if (adn.aufstieg)
                									testi |= 2;
                								// Packs the address entry into one number:
                								// ((index*10 + status)*10) + flags, where flag bit 1
                								// is cpsammler and bit 2 is aufstieg. For index 42,
                								// status 3 and both flags this gives (423*10)+3 =
                								// 4233. This only decodes cleanly while status and
                								// the flag value each stay below 10.
                								nh.index[l] = ((adn.index*10 + adn.status)*10)+testi;
                							}
    	                   	    		}                  	   		   			
                    	    	    }
                   	    		}
                        	    	    nh.teamname = tnamen[i];
                        	    	    nh.npc = npc[i];
                         	    nh.bemerkungen[0] = bemerk[i];
                         	    // anznamenneu[1] counts cancellations and anznamenneu[0] counts
                         	    // all teams taken over.
                         	    if (nh.bemerkungen[0].indexOf("ABMELDUNG") >= 0)
                         	    	anznamenneu[1]++;
                           	    anznamenneu[0]++;
                           	    uebernommen2 = true;
                    	    	// Confirmation row layout: [0] class, [1],[2] players 1-2, [3]
                    	    	// team number, [4]-[7] players 3-6, [8] team name, [9],[10]
                    	    	// players 7-8.
                    	    	Object[] ob = new Object[11];
                    	    	ob[0] = new Integer(klassenr[i]); ob[1] = namen[i][0]; ob[2] = namen[i][1]; ob[4] = namen[i][2];
                    	    	ob[5] = namen[i][3]; ob[6] = namen[i][4]; ob[7] = namen[i][5];
                    	    	ob[9] = namen[i][6]; ob[10] = namen[i][7];
                    	    	ob[8] = nh.teamname;
                    	    	ob[3] = new Integer(nh.teamnummer);
                    	    	namvec.add(ob);
                    	    	k = h.size(); j = (teamnamen.size());//jump out
                    	    	}
                           	}
                    	  }
                    	  //kein leeres Team gefunden: neues Team anhaengen
                    	  if (!uebernommen2)
                    	  {
                    		  // New teams go into the last group. An empty group first gets a
                    		  // placeholder at index 0, so team numbers start at 1.
                    		  Vector h = (Vector)teamnamen.lastElement();
                    		  if (h.isEmpty())
                    			  h.add(new TeamListeNeu3());
                    		  TeamListeNeu3 nh = new TeamListeNeu3();
                          	  nh.spielername[0] = vornamen[i][0]+" "+namen[i][0];
                          	  nh.spielername[0] = nh.spielername[0].trim();
                      	      nh.spielername[1] = vornamen[i][1]+" "+namen[i][1];
                      	      nh.spielername[1] = nh.spielername[1].trim();
                          	  nh.spielername[2] = vornamen[i][2]+" "+namen[i][2];
                          	  nh.spielername[2] = nh.spielername[2].trim();
                      		  nh.spielername[3] = vornamen[i][3]+" "+namen[i][3];
                          	  nh.spielername[3] = nh.spielername[3].trim();
                          	  nh.spielername[4] = vornamen[i][4]+" "+namen[i][4];
                          	  nh.spielername[4] = nh.spielername[4].trim();
                   	   		  nh.spielername[5] = vornamen[i][5]+" "+namen[i][5];
                   	   		  nh.spielername[5] = nh.spielername[5].trim();
                       		  nh.spielername[6] = vornamen[i][6]+" "+namen[i][6];
                       		  nh.spielername[6] = nh.spielername[6].trim();
                          	  nh.spielername[7] = vornamen[i][7]+" "+namen[i][7];
                          	  nh.spielername[7] = nh.spielername[7].trim();
                          	  if (!nh.spielername[4].isEmpty() || !nh.spielername[5].isEmpty())
                       	    	nh.anzpaare = 3;
                          	  if (!nh.spielername[6].isEmpty() || !nh.spielername[7].isEmpty())
                       	    	nh.anzpaare = 4;
                       		  //Nur wenn noch nicht verwendet
                       		  int indexd = 0;
                    	    	    	for (int l=0; l<8; l++)
                    	    	    	{
                    	    	    	    	if (!dbvnr[i][l].equals("0") && !dbvnummern[klassenr[i]].contains(dbvnr[i][l]) &&
                    	    	    	    		bemerk[i].indexOf("ABMELDUNG") < 0)
                    	    	    	    	{
                                    	    	    	dbvnummern[klassenr[i]].add(dbvnr[i][l]);
                      	   		    	    			nh.mnr[l] = dbvnr[i][l];
                      	   		    	    			indexd = adrlst.mnummer.indexOf(nh.mnr[l]);
              	                    	    		    	if (indexd >= 0)
              	                    	    		    	{
                      	   		   							Adressenneu2 adn = (Adressenneu2)adrlst.namen.elementAt(indexd);
                      	   		   							if (namen[i][l].trim().equals(adn.name))
                      	   		   							{
                      	   		   								int testi = 0;
                      	   		   								if (adn.cpsammler)
                      	   		   									testi = 1;
                      	   		   								if (adn.aufstieg)
                      	   		   									testi |= 2;
                      	   		   								nh.index[l] = ((adn.index*10 + adn.status)*10)+testi;
                      	   		   							}
              	                    	    		    	}
              	                    	    	    	}
                    	    	    	}
                    	    		// Taken before the add, so the team number equals the team's
                    	    		// position in the group.
                    	    		nh.teamnummer = h.size();
                    	    		nh.teamname = tnamen[i];
                    	    		nh.npc = npc[i];
                    	    		nh.bemerkungen[0] = bemerk[i];
                    	    		h.add(nh);
                        		 if (nh.bemerkungen[0].indexOf("ABMELDUNG") >= 0)
                         	    	anznamenneu[1]++;
                    		 anznamenneu[0]++;
                    		 	  Object[] ob = new Object[11];
                    		 	  ob[0] = new Integer(klassenr[i]); ob[1] = namen[i][0]; ob[2] = namen[i][1]; ob[4] = namen[i][2];
                        	    	ob[5] = namen[i][3]; ob[6] = namen[i][4]; ob[7] = namen[i][5];
                        	    	ob[9] = namen[i][6]; ob[10] = namen[i][7];
                        	    	ob[8] = nh.teamname;
                        	    	ob[3] = new Integer(nh.teamnummer);
                        	    	namvec.add(ob);

                    	  uebernommen2 = true;
                    		  
                    	  }
                      }
                      else
                    	  error = 1;
                      if (uebernommen2)
              	      dirty[klassenr[i]] = true;
            	   }
            	   else
            		   error = 2;
            	   // Uebernahme endet
            		   
            	   if (uebernommen2)
               		   uebernommen = true;
               }
            	if (uebernommen)
               {
            	  // The mail is flagged for deletion only if at least one team from it was taken
            	  // over. The deletion takes effect at folder.close(true), which an exception
            	  // skips.
            	  me[ii].setFlag(Flags.Flag.DELETED, true);
            	  // Confirmation requires "meld: true" in the mail and a sender address. namvec
            	  // holds only this mail's teams because it is cleared per message.
            	  if (rueck && email.length() > 0)
            	  {
            	      sendbestaetigung(email, namvec, false);
            	  }
               }
            }
	   }
	    }
	    folder.close(true);
	    store.close();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	    System.out.println("E-Mail Error: " + e.getMessage());
	}
			return null;
		}

		@Override
		public void done() {

	    	Date jetzt= new Date();
			SimpleDateFormat df = new SimpleDateFormat("d.M.  HH:mm");
		 	
			String meldung="";
	    	
			if (anznamenneu[0]==0) meldung="<html>"+df.format(jetzt)+" Uhr: <br>Keine E-Mail An- oder Abmeldungen</html>";
			else {
				meldung="<html>"+df.format(jetzt)+" Uhr: <br>"+(anznamenneu[0]-anznamenneu[1])+" Anmeldungen ";

		 		if (anznamenneu[1]>0) {
		 			meldung+="<br>und "+anznamenneu[1]+" Abmeldungen ";
		 			namenmodust[2]=true;
		    		if (namenmodust[3]==false) {
		    			setinternational=false;
		    			namenmodust[1]=mer.namenmodus1;
		    			namenmodust[0]=mer.namenmodus0;
		    			namenmodust[4]=false;
		    			namenmodust[5]=false;
		    			namenmodust[3]=true;
		    		}
		 		}
    			meldung+="</html>";
	    		for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) 
	    			dirty[i]=true;
	    		namenbmdirty=true;
			}
			anzeige.setText(meldung);
		}
	}
	
	/**
	 * Supplies the credentials held in the outer fields username and password.
	 */
	public class PopupAuthenticator extends Authenticator {
		public PasswordAuthentication getPasswordAuthentication() {
		    return new PasswordAuthentication(username, password);
		}

	}

	/**
	 * Sends one confirmation mail to em that lists every team in namvec, and returns false only
	 * when building or sending the mail throws. Each namvec entry is an Object[] with an Integer
	 * class number at 0 and Strings at 1, 2 and 4 to 10.
	 */
	public boolean sendbestaetigung(String em,Vector namvec,boolean test) {
		Vector filevector=new Vector();
		String betreff="Anmeldebestätigung: " +turnier.name;
		String host=mer.host2;
 		String from=mer.user0+ " <"+mer.user2+">";
 		username=mer.username2;
 		password=mer.password2;
 		boolean spaaus1=mer.spaaus1;
 		// This overwrites the configured value, so SMTP authentication is always requested.
 		spaaus1=true;
 		Vector gesendet=new Vector();
		//bisher gesendete Mails laden
	 	try (FileInputStream iofile=new FileInputStream(mer.home+"/email/send.mail")) {
	 		ObjectInputStream in=new ObjectInputStream(iofile);
	 		gesendet=(Vector)in.readObject();
	 		in.close();
	 	} catch(Exception e) { }
	 	// Log entry layout: 0 date, 1 kind, 2 To, 3 and 4 empty recipient arrays, 5 subject, 6
	 	// body, 7 attachment names, 8 sender.
	 	Object[] mailob=new Object[9];

			//jetzt wird die email versendet
		try
	    {
			// These are the JVM-wide system properties, so the SMTP settings stay set for the
			// whole program.
			Properties props = System.getProperties();
    		props.put("mail.smtp.host", host);
			props.put("mail.smtp.auth", spaaus1+"");
			Authenticator auth = new PopupAuthenticator();
			Session session=Session.getInstance(props,auth);
			MimeMessage message = new MimeMessage(session);
			String []sta=new String[1];
			sta[0]="de";
			message.setContentLanguage(sta);
			message.setFrom(new InternetAddress(from));

			message.addRecipient(Message.RecipientType.TO,new InternetAddress(em));
			message.addRecipient(Message.RecipientType.BCC,new InternetAddress("kopie@veranstalter.example"));
			String recip[]=new String[1];
			recip[0]=em;
			mailob[0]=new Date();
			mailob[1]="Anmeldebestätigung";
			mailob[8]=from;
			mailob[2]=recip;
			recip=new String[0];
			mailob[3]=recip;
			mailob[4]=recip;

			message.setSubject(betreff);
			MimeBodyPart mesbody= new MimeBodyPart();
			MimeMultipart multi=new MimeMultipart();
			
			//hiermit wird der Text erzeugt
			String bodytext="Hiermit bestätige ich ihre Anmeldung \n\nTurnier: "+turnier.name
				+" am " +datumstring+"\n ";
			if (namvec.size()>1) bodytext+="\n für die folgenden Teams:\n \n";
			else bodytext+="\n für das folgende Team:\n \n";
			
			// Index 0 stays "Qualifikation". Class i is read from klasse at i-minKlasse, so with
			// minKlasse 1 class 3 is element 2.
			String []klnam=new String[turnier.maxKlasse+1];
			klnam[0]="Qualifikation";
			for (int i=1;i<=turnier.maxKlasse;i++) klnam[i]=((Klasse)klasse.elementAt(i-turnier.minKlasse)).bezeichnung; 
		    for (int i=0;i<namvec.size();i++) {
		    	Object[] ob=(Object[])namvec.elementAt(i);
				// A class line appears only when there is more than one class and no qualification
				// class.
				if (turnier.maxKlasse>turnier.minKlasse && turnier.minKlasse>0) bodytext+="Klasse: "+ klnam[((Integer)ob[0]).intValue()]+":\n";
				bodytext+="   "+ob[8]+"\n";
				bodytext+="        "+ob[1]+" - "+ob[2]+"\n";
				bodytext+="        "+ob[4]+" - "+ob[5]+"\n";
				// The third and fourth pairs are printed only if one of their names is non-empty,
				// and these casts need non-null Strings.
				if (((String)ob[6]).length()>0 || ((String)ob[7]).length()>0 )
					bodytext+="        "+ob[6]+" - "+ob[7]+"\n";
				if (((String)ob[9]).length()>0 || ((String)ob[10]).length()>0 )
					bodytext+="        "+ob[9]+" - "+ob[10]+"\n";
		    }
	    
			bodytext+="\n\n";
			if (turnier.maxKlasse>1 && turnier.minKlasse>0) {
				bodytext+="\n Diese Mail wurde automatisch erzeugt, der Veranstalter behält sich die endgültige Klasseneinteilung vor.\n";
				bodytext+=" Bei Umsetzungen werden Sie jedoch auf jeden Fall rechtzeitig vor dem Turnier benachrichtigt.\n";
			}
			
			bodytext+= "\n\n Anmeldebestätigung Merlin Version "+mer.versiona+"."+mer.versionb+mer.versionc+"\n";
			bodytext+="\n Mit freundlichen Grüßen\n "+mer.lizenz+"\n (" +turnier.veranstalter +")\n";
			
			mesbody.setText(bodytext,"iso-8859-1");
			multi.addBodyPart(mesbody);

			mailob[5]=betreff; 
			mailob[6]=bodytext;
			mailob[7]=filevector;
			
			for (int i=0; i < filevector.size(); i++) {
				String filename=(String)filevector.elementAt(i);
				mesbody = new MimeBodyPart();
				DataSource source = new FileDataSource(filename);
				mesbody.setDataHandler(new DataHandler(source));
				mesbody.setFileName(new File(filename).getName());
				multi.addBodyPart(mesbody);
	    	}
			message.setContent(multi);
			
			Transport transport = session.getTransport("smtp");
			// Host and credentials are passed explicitly here, not taken from the session
			// properties.
			transport.connect(host, username, password);
			transport.sendMessage(message, message.getAllRecipients());

			transport.close();

		 } catch (Exception e) {
		     JOptionPane.showInternalMessageDialog(this,"E-Mail konnte nicht versendet werden:\n "+e.getMessage(),"Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
			 return false;
		 	}
    	JOptionPane.showInternalMessageDialog(this,"Bestätigungs E-Mail wurde versendet","Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
	 	// Only real mails that were sent successfully are logged. A failed send has already
	 	// returned above.
	 	if (!test) {
		 	//speichern
			 try {
				gesendet.add(mailob);
				FileOutputStream iofile=new FileOutputStream(mer.home+"/email/send.mail");
				ObjectOutputStream out=new ObjectOutputStream(iofile);
				out.writeObject(gesendet);
				out.close();
			} catch(Exception e) { }
	 	}
    return true;
	}

	/**	 Startet ein Carryover Fenster*/
	public void showcarryover() {
		deskdim=desk.getSize(deskdim);
		CarryOver mercarr=new CarryOver(this,aktKlasse);
		Dimension dt =new Dimension();
		Dimension d2=new Dimension();
		d2=mercarr.getPreferredSize();
		dt=desk.getSize();
		// Keeps a 20 pixel margin. If the width overflows, 20 is added to the height for a
		// horizontal scrollbar, and if the height overflows, 30 is added to the width for a
		// vertical one. For example, a 800x600 desktop and a 900x500 frame give 780x520.
		dt.width-=20;
		dt.height-=20;
		if (d2.width>dt.width) d2.height+=20;
		if (d2.height>dt.height) d2.width+=30;
		dt.height=Math.min(dt.height,d2.height);
		dt.width=Math.min(dt.width,d2.width);
		mercarr.setPreferredSize(dt);
		desk.add(mercarr,6);
		try {mercarr.setDefaultCloseOperation
		 (JInternalFrame.DISPOSE_ON_CLOSE);
		mercarr.pack();
		mercarr.setVisible(true);
		mercarr.setSelected(true);}
		 catch (PropertyVetoException e2) {}
	}

	@Override
	public int print(Graphics g, PageFormat pf,
			int pi) throws PrinterException {

			System.out.println("Starte DRuck TEam "+barcmod);

		// barcmod 1 prints barcodes instead of the result list.
		if (barcmod==1) return printbar(g,pf,pi);
		// maxseiten and transstartv grow while pages are printed. A page is offered only once the
		// previous page has found overflow.
		if (pi >= maxseiten)
			return Printable.NO_SUCH_PAGE;
		Graphics2D g2=(Graphics2D)g;
		g2.setFont(f11);
		g2.getFontMetrics().getHeight();
		
		double height=pf.getImageableHeight();
		double width=pf.getImageableWidth();
		int vishoch=(int)((height-mer.randoben-mer.randunten));
	
		int drbreite=0;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor (Color.black);
		g2.translate(mer.randlinks,mer.randoben);
		// Each page shifts the same full drawing up by its stored start offset and clips to one
		// visible page height.
		double transstart=((Double)transstartv.elementAt(pi)).doubleValue();
		g2.translate(0.0,-transstart);
		g2.setClip(0, (int)transstart,(int) width, vishoch);
		starty=0;		
		// printfirst changes sign on each call, and the clip rectangle is captured only on the
		// calls where it is -1.
		printfirst*=-1;
		TeamErgebnisListe ergli0=new TeamErgebnisListe(this,2,aktKlasse);
		for (int i=0;i<9; i++) {ergli0.posx[i]=0; ergli0.posz[i]=0;}
		g2.setFont(ergli0.f2);
		if (printfirst==-1) {
			rec=g2.getClipBounds(rec); 
			ergli0.re=rec; }
		ergli0.posx[0]=g2.getFontMetrics().stringWidth("Rang");
		if ((mer.ausgabemodus&4)==4)
			ergli0.posx[2]=g2.getFontMetrics().stringWidth("Nr.");
		ergli0.posx[1]=g2.getFontMetrics().stringWidth("Punkte");
		ergli0.posx[4]=g2.getFontMetrics().stringWidth("Namen");
		ergli0.posx[5]=g2.getFontMetrics().stringWidth("CP");
		ergli0.posx[9]=g2.getFontMetrics().stringWidth("CP");
		// First pass: the widest entry of every class with a finished list sets each column, so
		// all classes share one column layout.
		for (int i1=1;i1<=turnier.maxKlasse;i1++) {
			Klasse klh=((Klasse)(klasse.elementAt(i1-turnier.minKlasse)));
			if (((TeamDurchgang)klh.teamdurchgang.elementAt(klh.durchgaenge)).listestat) {
				TeamErgebnisListe ergli=new TeamErgebnisListe(this,2,i1);
				//initialisieren
				for (int i=ergli.mingruppe;i<ergli.anzgruppe;i++) {
					int hi=0;
					for (int j=0;j<ergli.maxteams;j++) {
						ergli0.posx[0]=Math.max(ergli0.posx[0],g2.getFontMetrics(ergli.f3).stringWidth(ergli.platz[j][i]));
						if ((mer.ausgabemodus&4)==4)
							ergli0.posx[2]=Math.max(ergli0.posx[2],g2.getFontMetrics(ergli.f3).stringWidth(ergli.teamnr[j][i]));
						ergli0.posx[1]=Math.max(ergli0.posx[1],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.siegpkt[j][i]));
						ergli0.posx[5]=Math.max(ergli0.posx[5],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cp[j][i]));
						for (int sp=0;sp<8;sp++)
							ergli0.posx[5]=Math.max(ergli0.posx[5],
									g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cpspieler[j][i][sp])*2+g2.getFontMetrics(f3).stringWidth(","));
						for (int sp=0;sp<8;sp++)
							ergli0.posx[9]=Math.max(ergli0.posx[9],g2.getFontMetrics(ergli.f3).stringWidth(""+ergli.cpspieler[j][i][sp]));

						if ((mer.ausgabemodus&1)==1) {
							g2.setFont(ergli.f4);
							ergli0.posx[4]=Math.max(ergli0.posx[4],g2.getFontMetrics().stringWidth(""+ergli.teamname[j][i]));
							if (ergli.teamname[j][i].length()>0) hi=1;
						}
					}
					for (int j=0;j<ergli.maxteams;j++) {
						if (hi==0) g2.setFont(ergli.f4);
						else g2.setFont(ergli.f5);
						for (int k=0;k<4;k++) {
							
							ergli0.posx[4]=Math.max(ergli0.posx[4],g2.getFontMetrics().stringWidth("T"+ergli.namen[j][i][k]));
							
						}
					}
				}
				ergli.dispose();
			}
		}
		//Spalten
		for (int j=1;j<5;j++) {
			ergli0.posx1[j]=ergli0.posx[j-1]+ergli0.posx1[j-1];
			if (ergli0.posx[j-1]>0) ergli0.posx1[j]+=mer.abstaende[5];
		}
		ergli0.posx1[6]=ergli0.posx[4]+ergli0.posx1[4];
		if (ergli0.posx[4]>0) ergli0.posx1[6]+=mer.abstaende[5];
		ergli0.posx1[7]=ergli0.posx[6]+ergli0.posx1[6];
		if (ergli0.posx[6]>0) ergli0.posx1[7]+=mer.abstaende[5];
		ergli0.posx1[10]=ergli0.posx[7]+ergli0.posx1[7];
		if (ergli0.posx[7]>0) ergli0.posx1[10]+=mer.abstaende[5];
		ergli0.posx1[8]=ergli0.posx[10]+ergli0.posx1[10];
		if (ergli0.posx[10]>0) ergli0.posx1[8]+=mer.abstaende[5];
		int pl=0; 
		pl=ergli0.posx[5]+5;
		// Number of player columns that fit beside the CP column. When posx[8] is 0 there are
		// none, and CP starts at posx1[8].
		ergli0.anzsp=(int)Math.floor((double)(rec.width-ergli0.posx1[8]-pl)/(ergli0.posx[8]+5));
		if (ergli0.posx[8]>0) {
			ergli0.posx1[5]=(ergli0.posx[8]+mer.abstaende[5])*ergli0.anzsp+ergli0.posx1[8];
		}
		else  {
			ergli0.posx1[5]=ergli0.posx1[8];
			ergli0.anzsp=0;
		}
		ergli0.posx1[9]=ergli0.posx[5]+ergli0.posx1[5];
		if (ergli0.posx[5]>0) ergli0.posx1[9]+=mer.abstaende[5];
		drbreite = ergli0.posx1[5]+ergli0.posx[5];
		//Überschriften
		g2.setFont(ergli0.f1);
		String ausg=turnier.name+" vom "+datumstring;
		if (turnier.art.equals("Liga")) ausg=turnier.name+" "+datumstring;
		drbreite=Math.max(drbreite,g2.getFontMetrics().stringWidth(ausg));	
		int term=0;
		int maxdat=0; int maxtext=0; int  maxterm=0;
		g2.setFont(f13);
		int termh=g2.getFontMetrics().getHeight();
		for (int i=0;i<anztermine;i++) {
			if (termin[i].isSelected()) {
				term=1;
				maxdat=Math.max(maxdat,g2.getFontMetrics().stringWidth(datum[i].getText()+": "));	
			}
		}
		g2.setFont(f14);
		termh=Math.max(termh,g2.getFontMetrics().getHeight());
		for (int i=0;i<anztermine;i++) {
			if (termin[i].isSelected()) {
				term=1;
				maxtext=Math.max(maxtext,g2.getFontMetrics().stringWidth(turtext[i].getText()));	
			}
		}
		g2.setFont(f12);
		drbreite=Math.max(drbreite,maxdat+maxtext+g2.getFontMetrics().stringWidth("Termine: "));
		// Centres the block of width drbreite. randlinks is subtracted because the origin already
		// includes it.
		g2.translate(((width-drbreite)/2.0)-mer.randlinks,0.0);
		int titelzeile=0;
		int posyy=0;
		if (rundja.isSelected()) {
			g2.setFont(f11);
			posyy+=g2.getFontMetrics().getHeight();
			titelzeile++;
			String str="Rundschreiben "+rundnr.getText();
	        g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy );
			posyy+=10;
		}
		if(term==1) {
			boolean testf=true;
			for (int i=0;i<anztermine;i++) {
				if (termin[i].isSelected()) {
					posyy+=termh-1;
					if(testf) {
						String str="Termine: ";
						g2.setFont(f12);
						maxterm=g2.getFontMetrics().stringWidth(str);	
						termh=Math.max(termh,g2.getFontMetrics().getHeight());
				        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2,posyy );
				        testf=false;
					}
					g2.setFont(f13);
					String str=this.datum[i].getText()+": ";
			        // Dates are right-aligned to the widest date, and the texts start at one
			        // shared column after them.
			        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat-g2.getFontMetrics().stringWidth(str),posyy );
					g2.setFont(f14);
					str=this.turtext[i].getText();
			        g2.drawString(str,(drbreite-maxdat-maxtext-maxterm)/2+maxterm+maxdat,posyy );
				}
			}
			posyy+=10;
		}
		g2.setFont(ergli0.f1);
		posyy+=g2.getFontMetrics().getHeight();
		g2.drawString(ausg,(drbreite-g2.getFontMetrics().stringWidth(ausg))/2,posyy );
		posyy+=g2.getFontMetrics().getHeight();
		String str="Endergebnis";
        g2.drawString(str,(drbreite-g2.getFontMetrics().stringWidth(str))/2,posyy);
		ergli0.posy=posyy;
		if (mer.demo) ergli0.printdemo(g2,height,drbreite);
		g2.setColor(Color.black);
		g2.setFont(f4);
		// If the title or the dates are wider than the table, all columns shift right by half the
		// difference.
		int help=drbreite-ergli0.posx1[5]-ergli0.posx[5];
		for (int j=0;j<11;j++) ergli0.posx1[j]+=help/2;
		for (int i1=firstkl;i1<=lastkl;i1++) {//Klassen
			Klasse klas=((Klasse)(klasse.elementAt(i1-turnier.minKlasse)));
			if (((TeamDurchgang)klas.teamdurchgang.elementAt(klas.durchgaenge)).listestat) {
				TeamErgebnisListe ergli=new TeamErgebnisListe(this,2,i1,klas.durchgaenge);
				//Spalten
				for (int i2=0;i2<11;i2++) {
					ergli.posx1[i2]=ergli0.posx1[i2];
					ergli.posx[i2]=ergli0.posx[i2];
				}
				ergli.anzsp=ergli0.anzsp;
				if (turnier.maxKlasse>1) {
					String prstr=klas.bezeichnung; 
					g2.setFont(ergli.f2);
					if (i1==firstkl) ergli0.posy+=g2.getFontMetrics().getHeight()+5;
					int hh=0;
					// Pages after the first get the class heading one line lower.
					if (pi>0) hh=g2.getFontMetrics().getHeight();
					g2.drawString(prstr,ergli.posx1[0],ergli0.posy+hh);
				}
				for (int i=ergli.mingruppe;i<ergli.anzgruppe;i++) {//gruppe
					ergli.re=rec;
					ergli.posy=ergli0.posy;
					ergli.starty=starty;
					ergli0.posy= ergli.printgruppe(g2,0,pi);
					starty=ergli.starty;
					// If a group runs past the bottom of this page, one more page is allowed, and
					// it starts at the row where printing stopped.
					if (ergli0.posy>transstart+vishoch && ergli.starty!=0) {
						maxseiten=pi+2;
						if (transstartv.size()>pi+1) transstartv.setElementAt(new Double(ergli.starty),pi+1);						else transstartv.add(new Double(ergli.starty));
					}
					// The group ended on this page, so the next group has no carried-over start
					// row.
					if (ergli0.posy<transstart+vishoch) starty=0;
				}
				ergli.dispose();
			}

		}
		posyy=ergli0.posy+10;
		ergli0.dispose();
		// Undoes the centring, leaving the origin at the left margin, so the footer spans the page
		// width minus both margins.
		g2.translate(((drbreite-width)/2.0)+mer.randlinks,0.0);
		drbreite=(int)(width-mer.randlinks-mer.randrechts);
		posyy=printfuszeilen(g2,posyy,drbreite,f15);
		if (anhcb.isSelected()) {
			g2.setFont(f16);
			posyy=printanhang(g2,posyy,drbreite);
		}
		return Printable.PAGE_EXISTS;
	}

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
											kl=klasse.elementAt(klnr-turnier.minKlasse);
										} else {
											kl=aktklasse;
											klnr=aktKlasse; //Alle Teilnehmer in aktuelle Klasse
										}
									} else {
										klnr=0;
										kl=klasse.elementAt(0);
									}

								} else {
									kl=aktklasse;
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
						hstr = ersettabv.elementAt(vind);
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

	// Die Paarungen in dummy[1] aus der Liste der Kaempfe neu aufbauen
	public void repariere (TeamDurchgangNeu6 td) {
		// Wir suchen einen Satz Kaempfe, der die Paarungen repariert
		if (td.dummy.size() > 1) { 	// Dann muss eine Paarung vorhanden sein
			Vector finale = (Vector)td.dummy.elementAt(1);
			int kindex = 0;
			// kindex runs on across all teams, so kaempfe must list the bouts in pairing order and
			// hold at least as many bouts as boards in total.
			for (int i = 0; i < finale.size(); i++) {
				Vector fteam = (Vector) finale.elementAt(i);
				// Each board takes two entries (home, then guest), so the board count comes from
				// the old size before clearing, e.g. 6 entries give 3 boards.
				int anztf = fteam.size() / 2;		// Anzahl Bretter
				fteam.clear();
				for (int j=0; j<anztf; j++) {
					KampfNeu5 ka = (KampfNeu5) td.kaempfe.elementAt(kindex);
					fteam.add(new Integer(ka.home));
					fteam.add(new Integer(ka.gast));
					kindex++;
				}
			}
		}
	}



	// ###################################################
	// 	Teilnehmerliste als CSV exportieren
	///##################################################

	public void setteilnehmer() {
		String datname = new File(dateiname).getName();
		// Dots become underscores, so ".csv" is the only extension.
		datname = datname.replace('.','_');
		if (turnier.maxKlasse - turnier.minKlasse > 1) datname += "_k_"+aktKlasse;
		File file2 = new File(mer.home+"/export/"+datname+".csv"); 
		BufferedWriter out = null;
		try {
			int pos = -1;
			AdressListe adr = null;
			if ((new File(mer.home+"/namen/"+turnier.datumstring)).exists()) {
				adr = new AdressListe(mer, turnier.datumstring, true, false);
			}
			FileOutputStream fileout = new FileOutputStream(file2);
			OutputStreamWriter outstream;
			if (kodierung == 1) {
				outstream = new OutputStreamWriter(fileout,"utf-8");
			} else {
				outstream = new OutputStreamWriter(fileout);
			}
			out = new BufferedWriter(outstream);

			// Als erstes den Datensatz mit den Daten des Turniers
			out.write(";"+turnier.name+";"+turnier.veranstalter+";"+turnier.ort+";"+turnier.datum+";"+
				turnier.tage+","+turnier.art+lf);
			// Jetzt den Kopfeintrag			
			out.write("Nr.;Klasse;Bemerkungen;Info;Kategorie;Start-Nr.;NPC;Teilnehmer 1;DBV-Nr. 1;Name 1;Vorname 1;Titel 1;Anrede 1");
			out.write(";Teilnehmer 2;DBV-Nr. 2;Name 2;Vorname 2;Titel 2;Anrede 2");
			out.write(";Teilnehmer 3;DBV-Nr. 3;Name 3;Vorname 3;Titel 3;Anrede 3");
			out.write(";Teilnehmer 4;DBV-Nr. 4;Name 4;Vorname 4;Titel 4;Anrede 4");
			out.write(";Teilnehmer 5;DBV-Nr. 5;Name 5;Vorname 5;Titel 5;Anrede 5");
			out.write(";Teilnehmer 6;DBV-Nr. 6;Name 6;Vorname 6;Titel 6;Anrede 6");
			out.write(";Teilnehmer 7;DBV-Nr. 7;Name 7;Vorname 7;Titel 7;Anrede 7");
			out.write(";Teilnehmer 8;DBV-Nr. 8;Name 8;Vorname 8;Titel 8;Anrede 8");
			out.write(lf);
			int fkl = turnier.minKlasse;
			int lkl = turnier.maxKlasse;
			// minKlasse 0 means a single class, so only class 0 is exported.
			if (turnier.minKlasse == 0) lkl = 0;
			int index = 1;
			for (int klnr = fkl; klnr <= lkl; klnr++) {
				KlasseNeu3 akl = klasse.elementAt(klnr - turnier.minKlasse);
				for (int gr = 0; gr < ((Vector)akl.namen.elementAt(0)).size() ; gr ++) {
					Vector tvh = (Vector) (((Vector) akl.namen.elementAt(0)).elementAt(gr));
					for (int first=0;first<tvh.size();first++)
					 	{
						TeamListeNeu3 nl = (TeamListeNeu3) tvh.elementAt(first);
						// Entries with teamnummer 0 or less are skipped and take no running
						// number.
						if (nl.teamnummer > 0) {
							// Erst mal das Bemerkungsfeld bearbeiten
							out.write(index+";"+klnr+";");
							// A "[P:...]" tag is cut out of the remark and its content goes to the
							// Kategorie column, e.g. "ab[P:7]c" gives "abc;;7".
							if (nl.bemerkungen[0].indexOf("[P:") < 0) {
								out.write(nl.bemerkungen[0]+";;");
							} else {
								int index1 = nl.bemerkungen[0].indexOf("[P:");
								int index2 = nl.bemerkungen[0].indexOf("]",index1);
								out.write(nl.bemerkungen[0].substring(0,index1)+nl.bemerkungen[0].
									substring(index2+1)+";;"+nl.bemerkungen[0].substring(index1+3,index2));
							}
							out.write(";"+nl.teamnummer+";"+nl.npc+";"+nl.spielername[0]+";"+nl.mnr[0]+";");
							if (adr != null) pos = adr.mnummer.indexOf(nl.mnr[0]+"");
							// Without an address list pos stays -1; an empty member number also
							// leaves the name columns blank.
							if (pos >= 0 && nl.mnr[0].length() > 0) {
								Adressenneu2 adn = (Adressenneu2) adr.namen.elementAt(pos);
								out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
							} else {
								// Three separators give the four empty address columns, keeping
								// the column count equal to the header.
								out.write(";;;");
							}
							// Players 2 to 8 follow, so spielername and mnr must hold 8 entries.
							for (int j=1;j<8;j++) {
								out.write(";"+nl.spielername[j]+";"+nl.mnr[j]+";");
								if (adr != null) pos = adr.mnummer.indexOf(nl.mnr[j]+"");
								if (pos >= 0 && nl.mnr[j].length() > 0) {
									Adressenneu2 adn = (Adressenneu2) adr.namen.elementAt(pos);
									out.write(adn.name+";"+adn.vorname+";"+adn.titel+";"+adn.anrede);
								} else {
									out.write(";;;");
								}
							}
							out.write(lf);
							index++;
						}
					}
				}
			}
			out.close();
		} catch (Exception ioe) {
			ioe.getMessage();
			ioe.printStackTrace();
		}
	}

    /**
     * Rebuilds the per-player counters (8 slots per team) of the active class. mo is stored in
     * wertung. Wins and draws are counted only for mo 2 or 3. siege packs both into one number,
     * +100 per win and +1 per draw, so 2 wins and 1 draw give 201.
     */
    public void getanzahlboardsko(int mo){
		System.out.println("KO getSiege");
		Vector<TeamListeNeu3> hv = new Vector<TeamListeNeu3> ();
		Vector teamnamen = (Vector)aktklasse.namen.elementAt(0);
		int anzdurch = aktklasse.durchgaenge;
		for (int j=0; j<teamnamen.size(); j++) {
		    hv = (Vector)teamnamen.elementAt(j);
			for (int i=0;i<hv.size();i++) {
				TeamListeNeu3 pl = hv.elementAt(i);
				// Player indices taken from spielerh and spielerg must lie in 0..7. Negative
				// entries mark an empty seat and are skipped.
				for (int ii=0;ii<8;ii++) {
					pl.cp[ii] = 0;
					pl.siege[ii] = 0;
					pl.gespielt[ii] = 0;
					pl.anzboards[ii] = 0;
				}
				pl.anzkaempfe = 0;
				pl.maxboards=0;
				pl.wertung = mo;
			}
		}
		// Übertrag aus der Vor-UK mit einbeziehen
		if (turnier.minKlasse == 0) {
			KlasseNeu3 klasseh = klasse.elementAt(0);
			Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
			// Standings are read at the earlier of the two round counts, so the index stays within
			// class 0's rounds.
			int anzdurchh = Math.min(klasseh.durchgaenge,anzdurch);
			for (int j=0; j<teamnamenh.size(); j++) {
			    hv = (Vector)teamnamenh.elementAt(j);
				for (int i=0;i<hv.size();i++) {
					TeamListeNeu3 pl = hv.elementAt(i);
					for (int ii=0;ii<8;ii++) {
						pl.cp[ii] = 0;
						pl.siege[ii] = 0;
						pl.gespielt[ii] = 0;
						pl.anzboards[ii] = 0;
					}
					pl.anzkaempfe = 0;
					pl.maxboards=0;
					pl.wertung = mo;
				}
			}
			// Rounds start at index 1. The size check skips rounds that have no entry yet.
			for (int j=1;j<=klasseh.durchgaenge; j++) {
				if (klasseh.teamdurchgang.size() > j) {
					TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
					if (td.kaempfe != null) {
						for (int i=0; i<td.kaempfe.size(); i++) {
							KampfNeu7 k = (KampfNeu7)td.kaempfe.elementAt(i);
							// All bits of 0x1e must be set, bit 0x100 must be clear, and the 0x9e
							// bits must not all be set. Class 0 takes knockout matches only,
							// without the 0x400 test used below.
							if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && k.iskokampf) {
								// A team number maps to group number / block and position number %
								// block. Example: block 4, home 9 gives group 2, position 1.
								TeamListeNeu3 pl = (TeamListeNeu3)((Vector)teamnamenh.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
								Object[] obh = (Object[])(pl.imps.elementAt(anzdurchh));
								Object[] bl = (Object[])pl.platz.elementAt(anzdurchh);
								TeamListeNeu3 pl2 = (TeamListeNeu3)((Vector)teamnamenh.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
								Object[] bl2 = (Object[])pl2.platz.elementAt(anzdurchh); 
								Object[] obh2 = (Object[])(pl2.imps.elementAt(anzdurchh));
								// A match counts only if element 2 of both teams' platz entries
								// sums to zero.
								if (((Integer)(bl[2])).intValue() + ((Integer)(bl2[2])).intValue() == 0) {
									for (int jj=0; jj<k.spielerh.length; jj++) {
										if (k.spielerh[jj] >= 0) {
											pl.gespielt[k.spielerh[jj]]++; 
											pl.anzboards[k.spielerh[jj]] += k.anzboards; 
											if (mo == 2) {
												// Here mo 2 judges the winner on the sum of all four
												// parts, and a win needs sphome > 0.
												if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) > (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[k.spielerh[jj]]+=100;
												if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[k.spielerh[jj]]++;
											}
										}
									}
									pl.anzkaempfe++; pl.maxboards += k.anzboards;
									for (int jj=0; jj<k.spielerg.length; jj++) {
										if (k.spielerg[jj] >= 0) {
											pl2.gespielt[k.spielerg[jj]]++; 
											pl2.anzboards[k.spielerg[jj]] += k.anzboards; 
											if (mo == 2) {
												if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) < (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[k.spielerg[jj]]+=100;
												if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[k.spielerg[jj]]++;
											}
										}
									}
									pl2.anzkaempfe++; pl2.maxboards += k.anzboards;
								}
							}
						}
					}
				}
			}
		}
		// Only for an active class above 0. Class number kl sits at index kl - minKlasse, so with
		// minKlasse 1, class 1 is element 0.
		if (aktKlasse > 0) {
			for (int kl=1; kl<=turnier.maxKlasse; kl++) {
				KlasseNeu3 klasseh = klasse.elementAt(kl-turnier.minKlasse);
				Vector<Integer> roundrobin = new Vector<Integer>();
				for (int j=1;j<=anzdurch; j++) {
					if (klasseh.teamdurchgang.size() > j) {
						TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
						if (td.kaempfe != null) {
							for (int i=0; i<td.kaempfe.size(); i++) {
								KampfNeu7 k = (KampfNeu7)td.kaempfe.elementAt(i);
								// Same flag rules as class 0, plus bit 0x400 must be clear. This
								// branch takes only non-knockout matches; knockout ones go to the
								// branch below.
								if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && (k.flag & 0x400) != 1024 && !k.iskokampf) {
									// Mannschaftskampf findet in dieser Klasse statt
									TeamListeNeu3 pl = null;
									TeamListeNeu3 pl2 = null;
									Object[] obh = null;
									Object[] obh2 = null;
									Object[] bl = null;
									Object[] obhr = null;
									Object[] obhr2 = null;
									Object[] bl2 = null;
									// Teams outside the active class's list leave pl null. The
									// null obh then skips that side, while the other side can
									// still be counted.
									if (teamnamen.size() > k.home/klasseh.block &&  ((Vector)teamnamen.elementAt(k.home/klasseh.block)).size() > k.home%klasseh.block ) {				
										pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
										obh = (Object[])(pl.imps.elementAt(anzdurch));
										obhr = (Object[])(pl.imps.elementAt(j));
										bl = (Object[])pl.platz.elementAt(anzdurch);
									}
									if (teamnamen.size() > k.gast/klasseh.block &&  ((Vector)teamnamen.elementAt(k.gast/klasseh.block)).size() > k.gast%klasseh.block ) {
										pl2 = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
										obh2 = (Object[])(pl2.imps.elementAt(anzdurch));
										obhr2 = (Object[])(pl2.imps.elementAt(j));
										bl2 = (Object[])pl2.platz.elementAt(anzdurch);
									}
									int helpi=0;
									if (bl != null) helpi+=((Integer)(bl[2])).intValue();
									if (bl2 != null) helpi+=((Integer)(bl2[2])).intValue();
									System.out.println(k.home+" - " + k.gast+" PLATZ " +helpi);
									if (helpi == 0) {
										// A side is counted only if its entry 26 at the last round
										// equals aktKlasse and its entry 26 at round j equals kl.
										// So it must finish in the active class and have played
										// round j in class kl.
										if (obh != null && ((Integer)(obh[26])).intValue() == aktKlasse && ((Integer)(obhr[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											// Split match: when halbzeitnr > 0 and this entry is
											// not itself a half, the previous halbzeitnr-1 rounds
											// are scanned for the same pairing in either
											// orientation, and their boards are added. Example:
											// halbzeitnr 3 at j = 5 scans rounds 3 and 4. Half
											// entries (halbzeit true) add nothing themselves, so a
											// split match raises anzkaempfe only once.
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerh.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl.gespielt[kh.spielerh[jjh]]++; 
																		pl.anzboards[kh.spielerh[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl.gespielt[kh.spielerg[jjh]]++; 
																		pl.anzboards[kh.spielerg[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												for (int jj=0; jj<k.spielerh.length; jj++) {
													if (k.spielerh[jj] >= 0) {
														pl.gespielt[k.spielerh[jj]]++; 
														pl.anzboards[k.spielerh[jj]] += k.anzboards; 
														 anzboardsgespielt[k.spielerh[jj]] += k.anzboards;
													}
												}
												anzbdk+=k.anzboards;
												if (mo==2 || mo==3) {
													// Each team is collected once, for the round-robin
													// win check after round 1.
													if (!roundrobin.contains(pl.teamnummer))
														roundrobin.add(pl.teamnummer );
												}
												pl.anzkaempfe++; pl.maxboards += anzbdk;
											}
										}
										if (obh2 != null && ((Integer)(obh2[26])).intValue() == aktKlasse && ((Integer)(obhr2[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl2.gespielt[kh.spielerg[jjh]]++; 
																		pl2.anzboards[kh.spielerg[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl2.gespielt[kh.spielerh[jjh]]++; 
																		pl2.anzboards[kh.spielerh[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												anzbdk+=k.anzboards;
												for (int jj=0; jj<k.spielerg.length; jj++) {
													if (k.spielerg[jj] >= 0) {
														pl2.gespielt[k.spielerg[jj]]++; 
														pl2.anzboards[k.spielerg[jj]] += k.anzboards;
														anzboardsgespielt[k.spielerg[jj]] += k.anzboards;
													}
												}
												if (mo==2 || mo==3) {
													if (!roundrobin.contains(pl2.teamnummer))
														roundrobin.add(pl2.teamnummer );
												}
												pl2.anzkaempfe++; pl2.maxboards += anzbdk;
											}
										}
									}
								}
								// Knockout matches are counted like the branch above, but results
								// are awarded per match to the players who played enough boards.
								if ( (k.flag & 0x100) != 256 && (k.flag & 0x9e) != 158 && (k.flag & 0x1e) == 30 && (k.flag & 0x400) != 1024 && k.iskokampf ) {
									TeamListeNeu3 pl = null;
									TeamListeNeu3 pl2 = null;
									Object[] obh = null;
									Object[] obh2 = null;
									Object[] bl = null;
									Object[] obhr = null;
									Object[] obhr2 = null;
									Object[] bl2 = null;
									if (teamnamen.size() > k.home/klasseh.block &&  ((Vector)teamnamen.elementAt(k.home/klasseh.block)).size() > k.home%klasseh.block ) {				
										pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
										obh = (Object[])(pl.imps.elementAt(anzdurch));
										obhr = (Object[])(pl.imps.elementAt(j));
										bl = (Object[])pl.platz.elementAt(anzdurch);
									}
									if (teamnamen.size() > k.gast/klasseh.block &&  ((Vector)teamnamen.elementAt(k.gast/klasseh.block)).size() > k.gast%klasseh.block ) {
										pl2 = (TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
										obh2 = (Object[])(pl2.imps.elementAt(anzdurch));
										obhr2 = (Object[])(pl2.imps.elementAt(j));
										bl2 = (Object[])pl2.platz.elementAt(anzdurch);
									}
									int helpi=0;
									if (bl != null) helpi+=((Integer)(bl[2])).intValue();
									if (bl2 != null) helpi+=((Integer)(bl2[2])).intValue();
									System.out.println("KO "+k.home+" - " + k.gast+" PLATZ " +helpi);
									if (helpi == 0) {
										if (obh != null && ((Integer)(obh[26])).intValue() == aktKlasse && ((Integer)(obhr[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerh.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl.gespielt[kh.spielerh[jjh]]++; 
																		pl.anzboards[kh.spielerh[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl.gespielt[kh.spielerg[jjh]]++; 
																		pl.anzboards[kh.spielerg[jjh]] += kh.anzboards; 
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												for (int jj=0; jj<k.spielerh.length; jj++) {
													if (k.spielerh[jj] >= 0) {
														pl.gespielt[k.spielerh[jj]]++; 
														pl.anzboards[k.spielerh[jj]] += k.anzboards; 
														 anzboardsgespielt[k.spielerh[jj]] += k.anzboards;
													}
												}
												anzbdk+=k.anzboards;
												if (mo==2 || mo==3) {
													for (int jj=0; jj<8;jj++) {
														// A player counts for this knockout match only with
														// more than half its boards. Example: anzbdk 24
														// gives 24/2 = 12, so 13 boards are needed; with 25
														// boards the limit is also 12, so 13 suffice.
														if (anzboardsgespielt[jj] > anzbdk/2) {
															if (mo == 2) {
																// mo 2 scores the home side on the first part only
																// (impshome1+impshome1s against
																// impsgast1+impsgast1s). A draw also needs impshome1
																// >= 0.
																if (k.sphome > 0 && (k.impshome1+k.impshome1s) > (k.impsgast1+k.impsgast1s)) pl.siege[jj]+=100;
																if (k.sphome > 0 && (k.impshome1+k.impshome1s) == (k.impsgast1+k.impsgast1s) && k.impshome1 >= 0) pl.siege[jj]++;
															}
															if (mo == 3) {
																if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) > (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[jj]+=100;
																if (k.sphome > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl.siege[jj]++;
															}
														}
													}
												}
												pl.anzkaempfe++; pl.maxboards += anzbdk;
											}
										}
										if (obh2 != null && ((Integer)(obh2[26])).intValue() == aktKlasse && ((Integer)(obhr2[26])).intValue() == kl) {
											int anzbdk = 0;
											int[] anzboardsgespielt = new int[8];
											if (k.halbzeitnr>0 && !k.halbzeit) {
												for (int halbdg = j-k.halbzeitnr+1;halbdg<j;halbdg++) {
													TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(halbdg);
													if (tdh.kaempfe != null) {
														for (int ih=0; ih<tdh.kaempfe.size(); ih++) {
															KampfNeu6 kh = (KampfNeu6)tdh.kaempfe.elementAt(ih);
															if (kh.home==k.home && kh.gast==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerg[jjh] >= 0) {
																		pl2.gespielt[kh.spielerg[jjh]]++; 
																		pl2.anzboards[kh.spielerg[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerg[jjh]] += kh.anzboards;
																	}
																}
															}
															if (kh.gast==k.home && kh.home==k.gast) {
																anzbdk+=kh.anzboards;
																for (int jjh=0; jjh<kh.spielerg.length; jjh++) {
																	if (kh.spielerh[jjh] >= 0) {
																		pl2.gespielt[kh.spielerh[jjh]]++; 
																		pl2.anzboards[kh.spielerh[jjh]] += kh.anzboards;
																		anzboardsgespielt[kh.spielerh[jjh]] += kh.anzboards;
																	}
																}
															}
														}
													}
												}
											}
											if (!k.halbzeit) {
												anzbdk+=k.anzboards;
												for (int jj=0; jj<k.spielerg.length; jj++) {
													if (k.spielerg[jj] >= 0) {
														pl2.gespielt[k.spielerg[jj]]++; 
														pl2.anzboards[k.spielerg[jj]] += k.anzboards;
														anzboardsgespielt[k.spielerg[jj]] += k.anzboards;
													}
												}
												if (mo==2 || mo==3) {
													for (int jj=0; jj<8;jj++) {
														if (anzboardsgespielt[jj] > anzbdk/2) {
															if (mo == 2) {
																// The guest side under mo 2 is scored on the second
																// part only, and a draw also needs impsgast2 >= 0.
																// Under mo 3 both sides use the totals of all four
																// parts.
																if (k.spgast > 0 && (k.impshome2+k.impshome2s) < (k.impsgast2+k.impsgast2s)) pl2.siege[jj]+=100;
																if (k.spgast > 0 && (k.impshome2+k.impshome2s) == (k.impsgast2+k.impsgast2s) && k.impsgast2 >= 0) pl2.siege[jj]++;
															}
															if (mo == 3) {
																if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) < (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[jj]+=100;
																if (k.spgast > 0 && (k.impshome1+k.impshome2+k.impshome1s+k.impshome2s) == (k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s)) pl2.siege[jj]++;
															}
														}
													}
												}
												pl2.anzkaempfe++; pl2.maxboards += anzbdk;
											}
										}
									}
								}
							}
						}
					}
					// Round-robin matches award no win per match. Instead the teams collected in
					// roundrobin are scored here once, right after round 1 of this class, using
					// the anzboards and maxboards totals reached so far.
					if (j==1) {
						// Sieg für Spieler, die mehr als die Hälfte der Boards gespielt haben
						for (int i=0; i<roundrobin.size(); i++) {
							TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(roundrobin.elementAt(i).intValue()/klasseh.block)).elementAt(roundrobin.elementAt(i).intValue()%klasseh.block);
							Object[] zkt = (Object[])tl.platz.elementAt(1);
							System.out.println("Sieger ? Wertung:"+zkt[4]);
							// Only teams whose round-1 platz entry has element 4 equal to zero get
							// the win.
							if (((Integer)(zkt[4])).intValue()==0) {
								for (int jj=0;jj<8;jj++) {
									System.out.println(jj+" ANZBD: "+tl.anzboards[jj]+ " von "+tl.maxboards);
									// More than half of the team's boards is needed: with
									// maxboards 16, 9 boards earn +100.
									if (tl.anzboards[jj] > tl.maxboards/2) {
										if (mo == 2 || mo == 3) {
											tl.siege[jj] += 100;
											System.out.println("+ 1 Soeg");
										}
									}
								}
							}
						}
					}
				}
			}
			// Adds each team's class 0 totals, found through nralt, after all rounds are counted;
			// nralt must be a valid index into class 0. When aktKlasse is 0 this step is not
			// reached.
			if (turnier.minKlasse == 0) {
				KlasseNeu3 klasseh = klasse.elementAt(0);
				Vector teamnamenh = (Vector)klasseh.namen.elementAt(0);
				// Werte des Teams aus Klasse 0 (über nralt) hinzuaddieren
				for (int j=0; j<teamnamen.size(); j++) {
				    hv = (Vector)teamnamen.elementAt(j);
					for (int i=0;i<hv.size();i++) {
						TeamListeNeu3 pl = hv.elementAt(i);
						TeamListeNeu3 pl2 = (TeamListeNeu3)((Vector)teamnamenh.elementAt(pl.nralt/klasseh.block)).elementAt(pl.nralt%klasseh.block);
						for (int ii=0;ii<8;ii++) {
							pl.gespielt[ii] += pl2.gespielt[ii];
							pl.siege[ii] += pl2.siege[ii];
							pl.anzboards[ii] += pl2.anzboards[ii];
						}
						pl.maxboards += pl2.maxboards;
						pl.anzkaempfe += pl2.anzkaempfe;
					}
				}
			}
		}
	}
        
    /**
     * Rebuilds the per-player counts gespielt, anzboards and siege, and the per-team anzkaempfe
     * and maxboards, for the teams of aktklasse under scoring mode mo. Every counter is zeroed
     * first, so repeated calls do not accumulate. Each team has eight player slots, so every
     * player index taken from a match must lie in 0 to 7.
     */
    public void getanzahlboards(int mo){

          Vector teamnamen,teamnamenh,hv;
          TeamListeNeu3 pl;
          int anzdurch;
          KampfNeu4 k;
          KlasseNeu3 klasseh;
          TeamDurchgangNeu6 td;
          
          teamnamen=(Vector) aktklasse.namen.elementAt(0);
          anzdurch=aktklasse.durchgaenge;
          
          for (int j=0;j<teamnamen.size();j++){    
              hv=(Vector) teamnamen.elementAt(j);
              for (int i=0;i<hv.size();i++){
                 pl=(TeamListeNeu3) hv.elementAt(i);
                 for (int ii=0;ii<8;ii++){
                     pl.cp[ii]=0;
                     pl.siege[ii]=0;
                     pl.gespielt[ii]=0;
                     pl.anzboards[ii]=0;
                 }
                 pl.anzkaempfe=0;
                 pl.maxboards=0;
                 pl.wertung=mo;        
              }               
          }
          
          // Class 0 exists only when minKlasse is 0, and then sits at index 0 of klasse. Its teams
          // are reset too, because their totals are later added onto the teams of aktklasse.
          if (turnier.minKlasse==0){
              klasseh=klasse.elementAt(0);
              teamnamenh=(Vector) klasseh.namen.elementAt(0);
              int anzdurchh=Math.min(klasseh.durchgaenge, anzdurch);
              // Zähler der Teams von Klasse 0 zurücksetzen
              for (int j=0;j<teamnamenh.size();j++){    
                  hv=(Vector) teamnamenh.elementAt(j);
                  for (int i=0;i<hv.size();i++){
                     pl=(TeamListeNeu3) hv.elementAt(i);
                     for (int ii=0;ii<8;ii++){
                         pl.cp[ii]=0;
                         pl.siege[ii]=0;
                         pl.gespielt[ii]=0;
                         pl.anzboards[ii]=0;
                     }
                     pl.anzkaempfe=0;
                     pl.maxboards=0;
                     pl.wertung=mo;        
                  }               
              }
              // Rounds are numbered from 1, so index 0 of teamdurchgang is never read. Rounds
              // beyond the stored list are skipped.
              for (int j=1;j<=klasseh.durchgaenge;j++){
                  if (klasseh.teamdurchgang.size()>j){
                      td=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
                      if (td.kaempfe != null){
                          for (int i=0;i<td.kaempfe.size();i++){
                              k=(KampfNeu4) td.kaempfe.elementAt(i);
                              // 158 holds all bits of 30 plus 128. With the next test, a match is
                              // counted only when bits 2, 4, 8 and 16 are all set and bits 128 and
                              // 256 are both clear.
                              if (((k.flag & 256) != 256) && ((k.flag & 158) !=158)){
                                   if ((k.flag & 30) ==30){
                                         // Team numbers split into group and slot by block. With
                                         // block 4, team 9 is slot 1 of group 2.
                                         pl=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(k.home/klasseh.block)).elementAt(k.home % klasseh.block);
                                         // anzdurchh caps the round index at class 0's own round
                                         // count. With 5 rounds in class 0 and 7 in aktklasse,
                                         // index 5 is read.
                                         Object obh[]=(Object[])pl.imps.elementAt(anzdurchh);
                                         Object bl[]=(Object[])pl.platz.elementAt(anzdurchh);
                                         TeamListeNeu3 pl2=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(k.gast/klasseh.block)).elementAt(k.gast % klasseh.block);
                                         Object bl2[]=(Object[])pl2.platz.elementAt(anzdurchh);
                                         Object obh2[]=(Object[])pl2.imps.elementAt(anzdurchh);
                                         // The match is tallied only when the platz[2] values of
                                         // both teams add up to zero.
                                         if (((Integer) bl[2]).intValue()+((Integer) bl2[2]).intValue()==0){
                                             for (int jj=0;jj<k.spielerh.length;jj++){
                                                   if (k.spielerh[jj]>=0){
                                                       pl.gespielt[k.spielerh[jj]]++;
                                                       pl.anzboards[k.spielerh[jj]]+=k.anzboards;
                                                       if (mo==2){
                                                            // siege packs two counts: a win adds 100 and a tie
                                                            // adds 1. For example, 2 wins and 1 tie give 201.
                                                            if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[k.spielerh[jj]]+=100;
                                                            if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[k.spielerh[jj]]+=1;                                                  
                                                       }
                                                       if (mo==3){
                                                          if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                              // A win adds 100 only above 31 boards; a win on 31
                                                              // boards or fewer adds 1 instead.
                                                              if (k.anzboards>31) pl.siege[k.spielerh[jj]]+=100; else pl.siege[k.spielerh[jj]]+=1;
                                                          }
                                                      }
                                                   }                 
                                             }
                                             // anzkaempfe and maxboards grow once per match and
                                             // team, whatever the number of players listed.
                                             pl.anzkaempfe++;
                                             pl.maxboards+=k.anzboards;                        
                                             for (int jj=0;jj<k.spielerg.length;jj++){
                                               if (k.spielerg[jj]>=0){
                                                   pl2.gespielt[k.spielerg[jj]]++;
                                                   pl2.anzboards[k.spielerg[jj]]+=k.anzboards;
                                                   if (mo==2){
                                                       if (k.spgast>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[k.spielerg[jj]]+=100;
                                                       if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[k.spielerg[jj]]+=1;                                                  
                                                  }
                                                  if (mo==4){
                                                    if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                        if (k.anzboards>31) pl2.siege[k.spielerg[jj]]+=100; else pl2.siege[k.spielerg[jj]]+=1;
                                                    }
                                                  }
                                               }                 
                                             }
                                             pl2.anzkaempfe++;
                                             pl2.maxboards+=k.anzboards;                        
                                       }
                                  }               
                            } 
                        }
                      }                
                  }
              }
          }
          // Rounds of the classes from 1 upward are tallied only when aktKlasse is above 0. The
          // class 0 totals are carried over only in that case too.
          if (aktKlasse > 0){
              for (int j=1;j<=anzdurch;j++){
                  System.out.println("Durchgang "+j);
                  for (int kl=1;kl<=turnier.maxKlasse;kl++){
                      // Class numbers map to klasse indices by subtracting minKlasse. With
                      // minKlasse 1, class 2 sits at index 1.
                      klasseh=klasse.elementAt(kl-turnier.minKlasse);
                      if (klasseh.teamdurchgang.size()>j){
                          if (klasseh.teamdurchgang.size()>j){
                              td=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(j);
                              if (td.kaempfe != null){
                                  for (int i=0;i<td.kaempfe.size();i++){
                                      k=(KampfNeu4) td.kaempfe.elementAt(i);
                                      // These loops rewrite spielerh, spielerh2, spielerg and
                                      // spielerg2 on the match object itself. Every later reader
                                      // sees the lineups derived from the segments.
                                      Vector spielersetz=k.spielersegment;
                                      // Spieler, die in mindestens der Hälfte der Segmente eingesetzt waren,
                                      // kommen nach spielerh/spielerg, die übrigen eingesetzten nach spielerh2/spielerg2
                                      int einsatz[]=new int[8];
                                      Object ob[];
                                      for (int seg=0;seg<td.anzsegmente;seg++){
                                            ob=(Object [])spielersetz.elementAt(seg);
                                            einsatz[((Integer) ob[2]).intValue()]++;
                                            einsatz[((Integer) ob[3]).intValue()]++;
                                            einsatz[((Integer) ob[4]).intValue()]++;
                                            einsatz[((Integer) ob[5]).intValue()]++;
                                      }
                                      int indxh=0;
                                      int indxh2=0;
                                      for (int ii=0;ii<k.spielerh.length;ii++){
                                           // Both lists are cleared to -1 so entries from an
                                           // earlier call cannot survive. -1 marks an empty slot
                                           // and is skipped by every tally loop.
                                           k.spielerh[ii]=-1;    
                                           k.spielerh2[ii]=-1;    
                                      }
                                      for (int ii=0;ii<8;ii++){
                                          // Float division keeps odd counts exact. With 3 segments
                                          // a player needs 2 appearances (2 >= 1.5); with 4
                                          // segments also 2. Others who played at all go to
                                          // spielerh2.
                                          if (einsatz[ii]>=td.anzsegmente/2.0f) {
                                               k.spielerh[indxh]=ii;    
                                               indxh++;
                                          }
                                          else if (einsatz[ii]>0) {
                                              k.spielerh2[indxh2]=ii;    
                                              indxh2++;
                                          }
                                      }
                                      einsatz=new int[8];      
                                      for (int seg=0;seg<td.anzsegmente;seg++){
                                           ob=(Object [])spielersetz.elementAt(seg);         
                                           // Seats 6 to 9 hold the guest players, with the same 0
                                           // to 7 range.
                                           einsatz[((Integer) ob[6]).intValue()]++;
                                           einsatz[((Integer) ob[7]).intValue()]++;
                                           einsatz[((Integer) ob[8]).intValue()]++;
                                           einsatz[((Integer) ob[9]).intValue()]++;
                                       }
                                       indxh=0;
                                       indxh2=0;
                                       for (int ii=0;ii<k.spielerg.length;ii++){
                                           k.spielerg[ii]=-1;    
                                           k.spielerg2[ii]=-1;    
                                       }
                                       for (int ii=0;ii<8;ii++){
                                           if (einsatz[ii]>=td.anzsegmente/2.0f){
                                               k.spielerg[indxh]=ii;    
                                               indxh++;
                                           } else if (einsatz[ii]>0) {
                                               k.spielerg2[indxh2]=ii;    
                                               indxh2++;
                                           }
                                       }          
                                      // As in the class 0 pass, bits 2, 4, 8 and 16 must be set
                                      // and bits 128 and 256 clear; the test below also requires
                                      // bit 1024 clear.
                                      if (((k.flag & 256) != 256) && ((k.flag & 158) !=158)){
                                         if ((k.flag & 30) ==30){
                                             if ((k.flag & 1024) !=1024){
                                                 pl=null;
                                                 TeamListeNeu3 pl2=null;
                                                 Object obh[]=null,bl[]=null,obhr[]=null,obh2[]=null,bl2[]=null,obhr2[]=null;
                                                 // Both teams are looked up in the list of aktklasse
                                                 // with bounds checks. A team not found there stays
                                                 // null and its side of the match is skipped.
                                                 if (teamnamen.size()>k.home/klasseh.block){
                                                    if (((Vector) teamnamen.elementAt(k.home/klasseh.block)).size()>k.home % klasseh.block){
                                                      pl=(TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home/klasseh.block)).elementAt(k.home % klasseh.block);
                                                      obh=(Object[])pl.imps.elementAt(anzdurch);
                                                      obhr=(Object[])pl.imps.elementAt(j);
                                                      bl=(Object[])pl.platz.elementAt(anzdurch);
                                                    }
                                                 }
                                                 if (teamnamen.size()>k.gast/klasseh.block){
                                                    if (((Vector) teamnamen.elementAt(k.gast/klasseh.block)).size()>k.gast % klasseh.block){
                                                       pl2=(TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast/klasseh.block)).elementAt(k.gast % klasseh.block);
                                                       obh2=(Object[])pl2.imps.elementAt(anzdurch);
                                                       obhr2=(Object[])pl2.imps.elementAt(j);
                                                       bl2=(Object[])pl2.platz.elementAt(anzdurch);
                                                    }
                                                 }
                                                 int helpi=0,helpi2=0;
                                                 if (bl!=null) helpi+=((Integer) bl[2]).intValue();
                                                 if (bl2!=null) helpi2+=((Integer) bl2[2]).intValue();
                                             // A team is credited only when three things hold. Its
                                             // platz[2] must be zero. Element 26 of its imps entry
                                             // for round anzdurch must equal aktKlasse. Element 26
                                             // of its imps entry for round j must equal kl. So
                                             // each round counts only under the class the team
                                             // played that round in.
                                             if (obh!=null && helpi==0 && ((Integer) obh[26]).intValue()==aktKlasse && ((Integer) obhr[26]).intValue()==kl)  {
                                                  int anzboardsgespielt[]=new int[8];
                                                  int anzbdk=0;
                                                  // Boards der früheren Durchgänge desselben Kampfes mitzählen
                                                  if (k.halbzeitnr>0 && k.halbzeit==false){
                                                        // Scans the halbzeitnr-1 rounds before j. With
                                                        // halbzeitnr 3 and j 6 this means rounds 4 and 5.
                                                        for (int halbdg=j-k.halbzeitnr+1;halbdg<j;halbdg++){
                                                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(halbdg);
                                                            if (tdh.kaempfe != null){
                                                                 for (int ih=0;ih<tdh.kaempfe.size();ih++){
                                                                     KampfNeu6 kh=(KampfNeu6) tdh.kaempfe.elementAt(ih);
                                                                     if (kh.home == k.home && kh.gast==k.gast){
                                                                          anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerh.length;jjh++){
                                                                                if (kh.spielerh[jjh]>=0){
                                                                                    // gespielt rises once per part, so a player in both
                                                                                    // halves of a two-part match gets 2.
                                                                                    pl.gespielt[kh.spielerh[jjh]]++;
                                                                                    pl.anzboards[kh.spielerh[jjh]]+=kh.anzboards;    
                                                                                    anzboardsgespielt[kh.spielerh[jjh]]+=kh.anzboards;
                                                                                    if (j==7 && kh.home==17) System.out.println("Gespielt: "+kh.spielerh[jjh]);
                                                                                }                                                                      
                                                                          }                                                                
                                                                     } 
                                                                     // The pairing may appear reversed in an earlier
                                                                     // part; this team's players are then in spielerg.
                                                                     if (kh.gast == k.home && kh.home==k.gast){
                                                                         anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerg.length;jjh++){
                                                                                if (kh.spielerg[jjh]>=0){
                                                                                    pl.gespielt[kh.spielerg[jjh]]++;
                                                                                    pl.anzboards[kh.spielerg[jjh]]+=kh.anzboards;    
                                                                                    anzboardsgespielt[kh.spielerg[jjh]]+=kh.anzboards;
                                                                                    if (j==7 && kh.home==17) System.out.println("Gespielt: "+kh.spielerh[jjh]);
                                                                                }                                                                      
                                                                          }                                                                
                                                                     } 
                                                                 }   
                                                            }
                                                        }
                                                  }
                                                  if (k.halbzeit==false){
                                                    for (int jj=0;jj<k.spielerh.length;jj++){
                                                       if (k.spielerh[jj]>=0){
                                                            pl.gespielt[k.spielerh[jj]]++;
                                                            pl.anzboards[k.spielerh[jj]]+=k.anzboards;    
                                                            anzboardsgespielt[k.spielerh[jj]]+=k.anzboards;
                                                            if (j==7 && k.home==17) System.out.println("Gespielt: "+k.spielerh[jj]);
                                                        }
                                                    }
                                                    anzbdk+=k.anzboards;
                                                    if (mo==2 || mo==3 || mo==4){
                                                        for (int jj=0;jj<8;jj++){
                                                            // Integer division, so with 25 boards over all parts
                                                            // a player needs 12 of them to share the result.
                                                            if (anzboardsgespielt[jj]>=anzbdk/2){
                                                                 if (mo==2){
                                                                     // In mode 2 the home side is judged on the 1 and 1s
                                                                     // imps only. A tie counts only when impshome1 is not
                                                                     // negative.
                                                                     if (k.sphome>0 && k.impshome1+k.impshome1s>k.impsgast1+k.impsgast1s) {pl.siege[jj]+=100;if (k.home==17) System.out.println("HOME CP für "+jj);}
                                                                     if (k.sphome>0 && k.impshome1+k.impshome1s==k.impsgast1+k.impsgast1s && k.impshome1>=0) pl.siege[jj]+=1;                                                  
                                                                }
                                                                 if (mo==3) {
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[jj]+=100;
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl.siege[jj]+=1;                                                  
                                                                 }
                                                                 if (mo==4){
                                                                     if (k.sphome>0 && k.impshome1+k.impshome2+k.impshome1s+k.impshome2s>k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) {
                                                                          // The 31-board limit here applies to the boards of
                                                                          // all parts together, not just this round.
                                                                          if (anzbdk>31) pl.siege[jj]+=100; else pl.siege[jj]+=1;
                                                                     }
                                                                 }
                                                            }
                                                        }
                                                    }
                                                    pl.anzkaempfe++;   
                                                    // maxboards takes the boards of all parts, so a
                                                    // split match adds its full length once.
                                                    pl.maxboards+=anzbdk;                        
                                                  }
                                             }
                                             if (obh2!=null && helpi2==0 && ((Integer) obh2[26]).intValue()==aktKlasse && ((Integer) obhr2[26]).intValue()==kl)  {
                                                   int anzboardsgespielt[]=new int[8];
                                                   int anzbdk=0;
                                                  // Boards der früheren Durchgänge desselben Kampfes mitzählen
                                                  if (k.halbzeitnr>0 && k.halbzeit==false){
                                                        for (int halbdg=j-k.halbzeitnr+1;halbdg<j;halbdg++){
                                                            TeamDurchgangNeu6 tdh=(TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(halbdg);
                                                            if (tdh.kaempfe != null){
                                                                 for (int ih=0;ih<tdh.kaempfe.size();ih++){
                                                                     KampfNeu6 kh=(KampfNeu6) tdh.kaempfe.elementAt(ih);
                                                                     if (kh.home == k.home && kh.gast==k.gast){
                                                                          anzbdk+=kh.anzboards;
                                                                          for (int jjh=0;jjh<kh.spielerg.length;jjh++){
                                                                                if (kh.spielerg[jjh]>=0){
                                                                                    pl2.gespielt[kh.spielerg[jjh]]++;
                                                                                    pl2.anzboards[kh.spielerg[jjh]]+=kh.anzboards;        
                                                                                    anzboardsgespielt[kh.spielerg[jjh]]+=kh.anzboards;
                                                                                }                                                                      
                                                                          }                                                                
                                                                     }          
                                                                     // Reversed pairing: the guest team's players are
                                                                     // then in spielerh.
                                                                     if (kh.gast == k.home && kh.home==k.gast){
                                                                         anzbdk+=kh.anzboards;
                                                                         for (int jjh=0;jjh<kh.spielerh.length;jjh++){
                                                                                if (kh.spielerh[jjh]>=0){
                                                                                    pl2.gespielt[kh.spielerh[jjh]]++;
                                                                                    pl2.anzboards[kh.spielerh[jjh]]+=kh.anzboards;        
                                                                                    anzboardsgespielt[kh.spielerh[jjh]]+=kh.anzboards;
                                                                                }                                                                      
                                                                          }                                                                
                                                                     }                                                                   
                                                                 }   
                                                            }
                                                        }
                                                  }
                                                  if (k.halbzeit==false){
                                                        anzbdk+=k.anzboards;  
                                                        for (int jj=0;jj<k.spielerg.length;jj++){
                                                           if (k.spielerg[jj]>=0){
                                                               pl2.gespielt[k.spielerg[jj]]++;
                                                               pl2.anzboards[k.spielerg[jj]]+=k.anzboards;  
                                                               anzboardsgespielt[k.spielerg[jj]]+=k.anzboards;
                                                            }
                                                        }
                                                        if (mo==2 || mo==3 || mo==4){
                                                            for (int jj=0;jj<8;jj++){
                                                                if (anzboardsgespielt[jj]>=anzbdk/2){
                                                                    if (mo==2){
                                                                        // In mode 2 the guest side is judged on the 2 and 2s
                                                                        // imps only. A tie counts only when impsgast2 is not
                                                                        // negative.
                                                                        if (k.spgast>0 && k.impshome2+k.impshome2s<k.impsgast2+k.impsgast2s) {
                                                                            if (k.gast==17) System.out.println("CP für "+jj);
                                                                            pl2.siege[jj]+=100;
                                                                        }
                                                                        if (k.spgast>0 &&  k.impshome2+k.impshome2s==k.impsgast2+k.impsgast2s && k.impsgast2>=0) pl2.siege[jj]+=1;                                                  
                                                                    }
                                                                    if (mo==3){
                                                                        if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[jj]+=100;
                                                                        if (k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s==k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s) pl2.siege[jj]+=1;                                                  
                                                                    }                                                            
                                                                    if (mo==4 && k.spgast>0 &&  k.impshome1+k.impshome2+k.impshome1s+k.impshome2s<k.impsgast1+k.impsgast2+k.impsgast1s+k.impsgast2s){
                                                                        if (anzbdk>31) pl2.siege[jj]+=100; else pl2.siege[jj]+=1;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        pl2.anzkaempfe++;
                                                        pl2.maxboards+=anzbdk;
                                                }

                                              }
                                              }
                                             }
                                      }
                                  }
                             }
                          }
                      }
                  }
              }              

          // Bonuspunkte und Siege von Team-Vater auf Aufsteiger übertragen
          if (turnier.minKlasse==0){
              klasseh=klasse.elementAt(0);
              teamnamenh=(Vector) klasseh.namen.elementAt(0);
              TeamListeNeu3 pl2;
              for (int j=0;j<teamnamen.size();j++){    
                  hv=(Vector) teamnamen.elementAt(j);
                  for (int i=0;i<hv.size();i++){ 
                     hv.elementAt(i);
                     pl=(TeamListeNeu3) hv.elementAt(i);
                     // nralt is the team's number in class 0, split by class 0's block. Every team
                     // of aktklasse needs a valid nralt there, or this lookup throws. This step
                     // must follow both tallies above, since the class 0 counts are added on top
                     // of the current ones.
                     pl2=(TeamListeNeu3) ((Vector) teamnamenh.elementAt(pl.nralt/klasseh.block)).elementAt(pl.nralt % klasseh.block);
                     for (int ii=0;ii<8;ii++){
                         pl.gespielt[ii]+=pl2.gespielt[ii];
                         pl.siege[ii]+=pl2.siege[ii];
                         pl.anzboards[ii]+=pl2.anzboards[ii];
                     }
                     pl.maxboards+=pl2.maxboards;
                     pl.anzkaempfe+=pl2.anzkaempfe;                 
                  }
              }
 
          }
          }          
     }
     
     
    /**
     * Runs the AufAbTeam marking for every class from 1 to maxKlasse; class 0 is never passed.
     */
    public void getaufab(){
        for (int j=1;j<=turnier.maxKlasse;j++){
            AufAbTeam rbar=new AufAbTeam(this,j);
            rbar.markaufab();
        }
    }

    //--------------------------------------------------------------------------------------------------
    public void getrund (int modus){
        // Rundschreiben

        JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setTitle ("Rundschreiben speichern");

        // Mode 2 saves straight to the preselected file without showing the chooser; every other
        // mode asks for a file first.
        boolean notsavedirekt = modus != 2;
        JPanel pane1;

        pane1 = new JPanel();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(turnier.datum);
        int monat = cal.get(Calendar.MONTH);
        int woche = cal.get(Calendar.WEEK_OF_MONTH);
        int jahr = cal.get(Calendar.YEAR);
        String rundText;
        // There are two circular letters per month, and MONTH is 0-based. Weeks 1–2 give the odd
        // number and later weeks the even one. For example, a date in week 4 of March (monat 2)
        // gives 2*2+2 = 6. WEEK_OF_MONTH depends on the locale's first day of the week.
        if (woche < 3){
            rundText = "" + (monat *2 + 1) + "/" + jahr;
        } else {
            rundText = "" + (monat *2 + 2) + "/" + jahr;
        }
        
        // The checkbox is preset from the serie flag of class number 1, which sits at index 1 -
        // minKlasse.
        boolean sj = ((Klasse) klasse.elementAt(1 - turnier.minKlasse)).serie;
        rundja = new JCheckBox("Rundschreiben Nr.:", sj);
        rundnr = new JTextField(rundText);

        JPanel rpane = new JPanel();
        rpane.add(rundja);
        rpane.add(rundnr);

        termin = new JCheckBox[anztermine];

        datum = new JTextField[anztermine];
        turtext = new JTextField[anztermine];
        GregorianCalendar te = new GregorianCalendar();
        te.setTime(turnier.datum);
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        JPanel[] termpane = new JPanel[3];
        // Turnierdaten einlesen
        TurnierDaten turdat = new TurnierDaten();
        FileInputStream filein;
        ObjectInputStream input;
        try{
            // If the file cannot be read or holds no TurnierDaten, the failure is ignored and the
            // freshly constructed defaults are used.
            filein = new FileInputStream("ini/" + mer.turniernamen);
            input = new ObjectInputStream(filein);
            Object obj = input.readObject();
            // This compares the unqualified class name, so only a TurnierDaten in the default
            // package is accepted.
            if (obj.getClass().getName().equals("TurnierDaten")){
                turdat = (TurnierDaten) obj;
            }
            input.close();
        } catch (ClassCastException | ClassNotFoundException | IOException e) {     }
        for (int i=0;i<3;i++){
            termpane[i] = new JPanel();
            termpane[i].setLayout(new GridLayout(0,1));
        }
        GregorianCalendar tehelp = new GregorianCalendar();
        tehelp.setTime(turnier.datum);
        for (int i=0;i<anztermine;i++){
            termin[i] = new JCheckBox("");
            termpane[0].add(termin[i]);
            datum[i] = new JTextField(7);
            turtext[i] = new JTextField(20);
            int helpi = 0;
            String tstr = "";
            // te is shared by all rows, so each row continues after the previous row's date,
            // stepping wieoft days at a time. It stops at the first date with a tournament name,
            // or after 7 tries. In that case the last tried date stays in the row with an empty
            // text.
            do {
                te.add(Calendar.DAY_OF_MONTH, turdat.wieoft);
                helpi ++;
                datum[i].setText(df.format(te.getTime()));
                // This is the week-of-month slot from the day number. For example, the 15th gives
                // 14/7 = 2.
                int tag = (te.get(Calendar.DAY_OF_MONTH)-1) / 7;  // 0..4
                // Calendar counts Sunday as 1, so wt runs from 0 (Sunday) to 6 (Saturday).
                int wt = te.get(Calendar.DAY_OF_WEEK) - 1;
                if (! turdat.turniernamen[wt][tag].equals("-")){
                    // Only the part before the first ';' is shown as the tournament name.
                    String[] hspli = turdat.turniernamen[wt][tag].split(";");
                    tstr = hspli[0];
                }
                // Restmonat?
                tehelp.setTime(te.getTime());
                tehelp.add(Calendar.DAY_OF_MONTH, 7);
                // If the date 7 days later falls on days 1–7, this is the last such weekday of the
                // month. An entry in column 5 then replaces the weekly slot name.
                if ((tehelp.get(Calendar.DAY_OF_MONTH)-1) / 7 == 0 && ! turdat.turniernamen[wt][5].equals("-")){
                    String[] hspli = turdat.turniernamen[wt][5].split(";");
                    tstr = hspli[0];
                }
                turtext[i].setText(tstr);
                // Ist evtl. nicht moeglich bei unguenstigem wachentag im Monat
            } while (tstr.equals("") && helpi <7) ;
            termpane[1].add(datum[i]);
            termpane[2].add(turtext[i]);
        }
        pane1.add(termpane[0]);
        pane1.add(termpane[1]);
        pane1.add(termpane[2]);
        
        // Anhangcheckbox "Anhang ausgeben" (default=true) fuer Rundschreiben
        JPanel anpane = new JPanel();
        anhcb = new JCheckBox ("Anhang ausgeben",true);
        anpane.add(anhcb);

        fustext = new JTextArea();
        fustext.setEditable(true);
        fustext.setFont(new Font("Arial",Font.PLAIN,12));
        fustext.setLineWrap(true);
        fustext.setWrapStyleWord(true);
        JScrollPane fuspane = new JScrollPane(fustext);
        fuspane.setPreferredSize(new Dimension(350,200));
        // Footer lines are joined with lf here, and the text is split on lf again when saving.
        if (turnier.fuszeilen.size() > 0){
            String zeile = (String) turnier.fuszeilen.elementAt(0);
            fustext.setText(zeile);
        }
        for (int i=1;i<turnier.fuszeilen.size();i++){
            String zeile = (String) turnier.fuszeilen.elementAt(i);
            fustext.append(lf + zeile);
        }
        fuspane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Fu\u00dfzeilen")
                ,fuspane.getBorder()));


        JPanel bupane = new JPanel();
        Button bu = new Button();
        bupane.add(bu.savebutton);
        bupane.add(bu.exitbutton);

        bu.savebutton.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                int returnVal = 0;
                String[] htmstr = {"HTML","HTM"};
                fc.addChoosableFileFilter(new TurnierFilter (htmstr,"HTML-Dateien"));
                fc.setAcceptAllFileFilterUsed(false);
                String direct = System.getProperty("user.dir");
                fc.setCurrentDirectory(new File(direct + mer.ergebnisordner));
                Dimension d = fc.getPreferredSize();
                d.width += 50;
                fc.setPreferredSize(d);
                SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
                String dateistr = formatter.format(turnier.datum);
                dateistr += "_" +  extension;
                // The default file name is yy_MM_dd_<extension>.html inside the result folder
                // under the working directory.
                fc.setSelectedFile(new File(direct + mer.ergebnisordner
                        + "/" + dateistr + ".html"));
                // When the chooser is skipped, returnVal stays 0, which equals
                // JFileChooser.APPROVE_OPTION, so the default file below is written.
                if (notsavedirekt)returnVal = fc.showDialog(null, "Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    OutputStreamWriter outstream;
                    FileOutputStream fileout;
                    BufferedWriter out = null;
                    try {
                        fileout = new FileOutputStream(file);
                        outstream = new OutputStreamWriter(fileout,mer.dein.charset);
                        out = new BufferedWriter(outstream);
                    } catch (IOException e2) {
                    }

                    TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this, 2,aktKlasse);
                    ergli.charset = mer.dein.charset;
                    ergli.writeheader(out,0,0);
                    ergli.writekopf(out);
                    // Rundschreiben und Termine
                    int term = 0;
                    // term becomes 1 if at least one date row is ticked. Only then is the dates
                    // block written.
                    for (int i=0;i<anztermine;i++){
                        if (termin[i].isSelected()){
                            term = 1; break;
                        }
                    }
                    if (rundja.isSelected() || term==1){
                        try{
                            out.write("<tr><td><table align=center>"+lf);
                            if (rundja.isSelected()){
                                String rundNr = rundnr.getText();
                                out.write("<tr><th colspan=2 align=center><h3>Rundschreiben "+rundNr+"</th></tr>"+lf);
                            }
                            if (term==1){
                                out.write("<tr><th colspan=2>Termine</th></tr>"+lf);
                                for (int i=0;i<anztermine;i++){
                                    if (termin[i].isSelected()){
                                        out.write("<tr><td align=right>"+datum[i].getText()+"</td>");
                                        out.write("<td>"+turtext[i].getText()+"</td></tr>"+lf);
                                    }
                                }
                            }
                            out.write("</table></td></tr>"+lf);
                        } catch (IOException e2){
                        }
                    }

                    ergli.writetabkopf(out,0);

                    // Classes are numbered from 1 to maxKlasse and stored at i - minKlasse. A
                    // class is listed only if its round at index durchgaenge has listestat set.
                    for (int i=1;i<=turnier.maxKlasse;i++){
                        if (((TeamDurchgang) ((Klasse) klasse.elementAt(i - turnier.minKlasse))
                                .teamdurchgang.elementAt(
                                        ((Klasse) klasse.elementAt(i - turnier.minKlasse)).durchgaenge
                                )).listestat){
                            TeamErgebnisListe ergliste = new TeamErgebnisListe
                                    (TeamTurnierFenster.this, 2,
                                            i,((Klasse) klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
                            ergliste.writetabelle1(out);
                            ergliste.dispose();
                        }
                    }

                    ergli.writetabfus(out);

                    // Fuszeilen

                    try{
                        // The footer lines are rebuilt from the text area and stored back into the
                        // tournament, which is why dirtyturnier is set. StringTokenizer skips
                        // empty lines, so blank lines are dropped.
                        turnier.fuszeilen.clear();
                        String fusText = fustext.getText();
                        if(fusText.length()>0){
                            // anztab is the largest number of tab-separated fields in any line. It
                            // sets the width of the footer table.
                            int anztab = 0;
                            StringTokenizer tok = new StringTokenizer(fusText,lf);
                            while (tok.hasMoreTokens()){
                                StringTokenizer tak
                                        = new StringTokenizer (tok.nextToken(),"\t");
                                anztab = Math.max(anztab,tak.countTokens());
                            }
                            out.write("<tr><td><table width=90% align=center>"+lf);
                            tok = new StringTokenizer(fusText,lf);
                            while (tok.hasMoreTokens()){
                                out.write("<tr>");
                                String helpstr = tok.nextToken();
                                turnier.fuszeilen.add(helpstr);
                                StringTokenizer tak
                                        = new StringTokenizer (helpstr,"\t");
                                int ztab = tak.countTokens();
                                while (tak.hasMoreTokens()){
                                    String helpstr1 = tak.nextToken();
                                    // In a line with fewer fields, each cell spans anztab-ztab+1
                                    // columns. For example, with anztab 3 a single-field line gets
                                    // colspan=3.
                                    if (ztab < anztab){
                                        out.write("<td colspan="+(anztab-ztab +1)+">"+helpstr1+"</td>");
                                    } else {
                                        out.write("<td>"+helpstr1+"</td>");
                                    }
                                }
                                out.write("</tr>"+lf);
                            }
                            out.write("</table></td></tr>"+lf);
                        }
                    } catch (IOException e2){
                    }
                    boolean boolhelp = anhcb.isSelected();

                    ergli.writefus (out, 0, boolhelp);

                    ergli.dispose();

                }
                dia.dispose();

                // These flags are set whenever the save handler runs, even if the chooser was
                // cancelled.
                saverund = true;
                dirtyturnier = true;
            }
        } );

        bu.exitbutton.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        } );


        Container cont = dia.getContentPane();
        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
        cont.add(rpane);
        cont.add(pane1);
        cont.add(anpane);
        cont.add(fuspane);
        cont.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(null);
        dia.setVisible(true);
    }

	public void checkergebnis() {
		int shift=0;
		int mindestan3=2;
		int mindestan2=2;
		int mindestan=3;
		for (int bnr=0;bnr<aktpaardurchgang.boards.size();bnr++) {
			Vector board=(Vector)aktpaardurchgang.boards.elementAt(bnr);
			// Tables per board are board.size()-1 because element 0 is the header. With 21 entries
			// the thresholds are 30% = 6, 20% = 4 and 10% = 2. Each threshold keeps the largest
			// value seen over all boards.
			mindestan3=Math.max(mindestan3,(board.size()-1)*3/10);
			mindestan2=Math.max(mindestan2,(board.size()-1)*2/10);
			mindestan=Math.max(mindestan,(board.size()-1)/10);
			mindestan--;
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)(v2.elementAt(0));
			// The statistics row comes from the board number in the header, unless dummy flag 2 is
			// 1; then the board's position is used.
			int bnrh=an0.nord-1;
			if (((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue()==1)
			  bnrh=bnr;
			shift=bnrh-bnr;
			for (int i=1;i<board.size();i++) {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)(board.elementAt(i));
				if (aktteamdurchgang.statistik!=null&&aktteamdurchgang.statistik.size()>0&&
						((Vector)(aktteamdurchgang.statistik.elementAt(0))).size()>bnrh) {
				// The statistics row holds five strain entries per declarer, read as h[al*5+ko].
				int []h=(int [])((Vector)(aktteamdurchgang.statistik.elementAt(0))).elementAt(bnrh);					
				String konhelp=an.kontrakt;
				// Zuerst wird konhelp gesplittet, um Alleinspieler, Kontrakt und Ergebnis(+/-x) zu erhalten
				konhelp=konhelp.replaceAll("  ", " ");
				int indeh=konhelp.indexOf(":");
				String []konsplit=new String[1];
				konsplit[0]=konhelp;
				if (indeh>0&&an.splitflag==0&&!an.gewichtet) {
					// Joining the double marker to the strain keeps the split at four fields:
					// declarer, level, strain and result.
					konhelp=konhelp.replaceAll(" X","X");
					konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660","S");
						konsplit[2]=konsplit[2].replaceAll("\u2665","H");
						konsplit[2]=konsplit[2].replaceAll("\u2666","D");
						konsplit[2]=konsplit[2].replaceAll("\u2663","C");
						konsplit[2]=konsplit[2].replaceAll("NT","N");
						konsplit[2]=konsplit[2].replaceAll("SA","N");
						// "=" and "+" are rewritten so that parseInt accepts the result field; a
						// minus sign stays.
						konsplit[3]=konsplit[3].replaceAll("=","0");
						konsplit[3]=konsplit[3].replaceAll("\\+","");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						// Later matches overwrite earlier ones, so if the strain text holds
						// several letters, the last test that hits wins.
						if (konsplit[2].indexOf("N")>=0) ko=0;
						if (konsplit[2].indexOf("S")>=0) ko=1;
						if (konsplit[2].indexOf("H")>=0) ko=2;
						if (konsplit[2].indexOf("D")>=0) ko=3;
						if (konsplit[2].indexOf("C")>=0) ko=4;
						int al=-1;
						if (konsplit[0].indexOf("N")>=0) {al=0;}
						if (konsplit[0].indexOf("O")>=0) al=2;
						if (konsplit[0].indexOf("S")>=0) al=1;
						if (konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						// Row 13 means the declarer took exactly the tricks given in the
						// statistics entry. For example, "N: 4 S -1" gives 4+6-1 = 9 tricks; with
						// 10 possible, the count goes to row 12. Column 0 totals all boards and
						// column bnr+1 holds one board. Counts are never reset here, so repeated
						// calls add up.
						stichdif[(numb-h[al*5+ko])+13][0]++;
						stichdif[(numb-h[al*5+ko])+13][bnr+1]++;
					}
				}
			}
		}
		// Slots per board: 0 is the main peak (13 if no row clears the threshold), 1 the lowest
		// filled row, 2 the highest filled row, 3 a secondary peak and 4 a second row close to the
		// main count.
		int [][]maxind=new int[aktpaardurchgang.boards.size()+1][5];
		// Jetzt wird das Array analysiert und die Positionen, die deutlich herausragen,
		// ermittelt.
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			maxind[i+1][0]=13;
			maxind[i+1][4]=0;
		}
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			// i läuft über die Board-Nummern
			// als Erstes wird der Index mit den meisten Tischen oberhalb der Mindestanzahl
			// gesucht
			int max=0;
			int maxne=0;
			for (int j=0;j<28;j++) {
				if (stichdif[j][i+1]>max&&stichdif[j][i+1]>mindestan2) {
					maxind[i+1][0]=j;
					max=stichdif[j][i+1];
					// maxind[i+1][4] trägt einen zweiten Index, dessen Anzahl nahe am Maximum liegt
					if (maxind[i+1][4]==0||maxind[i+1][4]>0&&
							max-stichdif[maxind[i+1][4]][i+1]>3)
						maxind[i+1][4]=j;
				}
				else if (max-stichdif[j][i+1]<4&&stichdif[j][i+1]>mindestan2)
					maxind[i+1][4]=j;
				if (stichdif[j][i+1]>0&&maxind[i+1][1]<1)
					maxind[i+1][1]=j;
			}
			if (maxind[i+1][4]==0) maxind[i+1][4]=maxind[i+1][0];
			// Nebenmaximum: größter lokaler Gipfel außerhalb der beiden Hauptindizes
			for (int j=1;j<27;j++) {
				if (j!=maxind[i+1][0]&&j!=maxind[i+1][4]&&stichdif[j][i+1]>maxne&&stichdif[j][i+1]>stichdif[j-1][i+1]&&
						  stichdif[j][i+1]>stichdif[j+1][i+1]&&stichdif[j][i+1]>mindestan)
				{
					maxne=stichdif[j][i+1];
					maxind[i+1][3]=j;
				}
			}
			for (int j=27;j>0;j--) {
				if (stichdif[j][i+1]>0&&maxind[i+1][2]<1)
					maxind[i+1][2]=j;
			}
		}
		// Export columns cover only the rows from the lowest to the highest filled one across all
		// boards.
		int minab=28;
		int maxab=0;
		for (int i=0;i<aktpaardurchgang.boards.size();i++) {
			if (maxind[i+1][1]<minab) minab=maxind[i+1][1];
			if (maxind[i+1][2]>maxab) maxab=maxind[i+1][2];
		}
	  try {
	   SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
	   String extension=dateiname.substring(dateiname.lastIndexOf(".")+1);
	   String dateistr=formatter.format(turnier.datum)+"_"+extension.toLowerCase();
	   // The file goes under export/ and is named by date, file extension, class and round. A
	   // missing folder or any write error is only printed.
	   WritableWorkbook workbook = Workbook.createWorkbook(new File("export/"+dateistr+"_k"+aktKlasse+"_d"+aktDurchgang+".xls"));
	   WritableSheet sheet = workbook.createSheet("1", 0);

	   WritableFont arial10ptboldFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
	   WritableFont arial10ptFont = new WritableFont(WritableFont.ARIAL, 10);

	   WritableCellFormat wcf=new WritableCellFormat(arial10ptFont);
	   WritableCellFormat wcf0=new WritableCellFormat(arial10ptboldFont);
	   wcf0.setAlignment(Alignment.CENTRE);
	   wcf0.setVerticalAlignment(VerticalAlignment.CENTRE);
	   wcf0.setBackground(Colour.GREY_25_PERCENT);
	   wcf.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf2=new WritableCellFormat(arial10ptFont);
	   wcf2.setBackground(Colour.ICE_BLUE);
	   wcf2.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf2a=new WritableCellFormat(arial10ptFont);
	   wcf2a.setBackground(Colour.LIGHT_GREEN);
	   wcf2a.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf3=new WritableCellFormat(arial10ptFont);
	   wcf3.setBackground(Colour.YELLOW);
	   wcf3.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf4=new WritableCellFormat(arial10ptFont);
	   wcf4.setBackground(Colour.LIGHT_ORANGE);
	   wcf4.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf5=new WritableCellFormat(arial10ptFont);
	   wcf5.setBackground(Colour.ORANGE);
	   wcf5.setAlignment(Alignment.CENTRE);
	   WritableCellFormat wcf6=new WritableCellFormat(arial10ptFont);
	   wcf6.setBackground(Colour.RED);
	   wcf6.setAlignment(Alignment.CENTRE);
	   Label label=new Label(0,0,"Board-Nr.",wcf0);
	   sheet.addCell(label);
	   label=new Label(1,0,"Differenz tatsächliche Stiche - mögliche Stiche",wcf0);
	   sheet.addCell(label);
	   sheet.mergeCells(1,0,maxab-minab+1,0);
	   sheet.mergeCells(0,0,0,1);
	   for (int i=minab;i<=maxab;i++) {
 	     if (i>13)
		       label=new Label(i-minab+1,1,"+"+(i-13),wcf0);
 	     else
		       label=new Label(i-minab+1,1,""+(i-13),wcf0);
 	     sheet.addCell(label);	   
 	   }
	   for (int bnr=0;bnr<aktpaardurchgang.boards.size();bnr++) {
	     // Only the shift of the last board is applied, so these numbers match only when board
	     // numbers run on consecutively.
	     label=new Label(0,bnr+2,""+(bnr+1+shift),wcf0);
	     sheet.addCell(label);	  
	     for (int i=minab;i<=maxab;i++) {
	    	 // The colour marks the distance from the peaks. Blue is on the main or near-max row,
	    	 // and green is one row away or on the secondary peak. Yellow, light orange and orange
	    	 // follow further out, and red is beyond four.
	    	 if (stichdif[i][bnr+1]>0) {
	    		 if (maxind[bnr+1][0]!=i&&maxind[bnr+1][4]!=i)
		    	   if (maxind[bnr+1][0]!=i-1&&maxind[bnr+1][0]!=i+1&&maxind[bnr+1][4]!=i-1&&maxind[bnr+1][4]!=i+1&&maxind[bnr+1][3]!=i)
		    	     if (maxind[bnr+1][0]!=i+2&&maxind[bnr+1][0]!=i-2&&maxind[bnr+1][4]!=i+2&&maxind[bnr+1][4]!=i-2&&maxind[bnr+1][3]!=i+1&&maxind[bnr+1][3]!=i-1)
		    	       if (maxind[bnr+1][0]!=i+3&&maxind[bnr+1][0]!=i-3&&maxind[bnr+1][4]!=i+3&&maxind[bnr+1][4]!=i-3&&maxind[bnr+1][3]!=i+2&&maxind[bnr+1][3]!=i-2)
		    	    	 if (maxind[bnr+1][0]!=i+4&&maxind[bnr+1][0]!=i-4&&maxind[bnr+1][4]!=i+4&&maxind[bnr+1][4]!=i-4&&maxind[bnr+1][3]!=i+3&&maxind[bnr+1][3]!=i-3)
		    	    	   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf6);
		    	         else 
			    		   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf5);
		    	       else 
			    	     label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf4);
       	             else 
	    		       label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf3);
		    	   else 
	    	         label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf2a);
	    	     else 
		    	   label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf2);
	         }
           else {
	     	  label=new Label(i-minab+1,bnr+2,""+stichdif[i][bnr+1],wcf);
	         }
	    	 sheet.addCell(label);
	     }
	   }
	   workbook.write();	 
	   workbook.close();
	   } catch (Exception ee){
	     ee.printStackTrace();	 
	   }
	}

	/**
	 * Fills stichdif2 and kongespielt split by side. It also fills maxdif with the same peaks as
	 * maxind, but with slots 3 and 4 swapped: 3 is the near-max row and 4 the secondary peak.
	 */
	public void checkergebnis(int klnr,int dg) {
		// Class numbers start at turnier.minKlasse, so klnr is shifted to a vector index.
		PaarDurchgangNeu5 pd=(PaarDurchgangNeu5)klasse.elementAt(klnr-turnier.minKlasse).paardurchgang.elementAt(dg);
		TeamDurchgangNeu6 td=(TeamDurchgangNeu6)klasse.elementAt(klnr-turnier.minKlasse).teamdurchgang.elementAt(dg);
		stichdif2=new int[28][2][pd.boards.size()];
		maxdif=new int [5][2][pd.boards.size()];
		kongespielt=new int [5][2][pd.boards.size()];
		for (int i=0;i<pd.boards.size();i++) {
			maxdif[0][0][i]=13;
			maxdif[3][0][i]=0;
			maxdif[4][0][i]=0;
			maxdif[0][1][i]=13;
			maxdif[3][1][i]=0;
			maxdif[4][1][i]=0;
		}
		int mindestan3=3;
		int mindestan2=3;
		int mindestan=2;
		for (int bnr=0;bnr<pd.boards.size();bnr++) {
			Vector board=(Vector)pd.boards.elementAt(bnr);
			mindestan3=Math.max(mindestan3,(board.size()-1)*3/10);
			mindestan2=Math.max(mindestan2,(board.size()-1)*2/10);
			mindestan=Math.max(mindestan,(board.size()-1)/10);
			Vector v2=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)(v2.elementAt(0));
			int bnrh=an0.nord-1;
			if (((Integer)td.dummy.elementAt(2)).intValue()==1)
			  bnrh=bnr;
			for (int i=1;i<board.size();i++) {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)(board.elementAt(i));
				if (td.statistik!=null&&td.statistik.size()>0&&
						((Vector)(td.statistik.elementAt(0))).size()>bnrh) {
				int []h=(int [])((Vector)(td.statistik.elementAt(0))).elementAt(bnrh);		
				String konhelp=an.kontrakt;
				// Zuerst wird konhelp gesplittet, um Alleinspieler, Kontrakt und Ergebnis(+/-x) zu erhalten
				konhelp=konhelp.replaceAll("  ", " ");
				int indeh=konhelp.indexOf(":");
				String []konsplit=new String[1];
				konsplit[0]=konhelp;
				if (indeh>0&&an.splitflag==0&&!an.gewichtet) {
					konhelp=konhelp.replaceAll(" X","X");
					konhelp=konhelp.replaceAll(" XX","XX");
						konsplit=konhelp.split(" ");
						konsplit[2]=konsplit[2].replaceAll("\u2660","S");
						konsplit[2]=konsplit[2].replaceAll("\u2665","H");
						konsplit[2]=konsplit[2].replaceAll("\u2666","D");
						konsplit[2]=konsplit[2].replaceAll("\u2663","C");
						konsplit[2]=konsplit[2].replaceAll("NT","N");
						konsplit[2]=konsplit[2].replaceAll("SA","N");
						konsplit[3]=konsplit[3].replaceAll("=","0");
						konsplit[3]=konsplit[3].replaceAll("\\+","");
						konsplit[0]=konsplit[0].replaceAll(":", "");
						int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
						int ko=-1;
						if (konsplit[2].indexOf("N")>=0) ko=0;
						if (konsplit[2].indexOf("S")>=0) ko=1;
						if (konsplit[2].indexOf("H")>=0) ko=2;
						if (konsplit[2].indexOf("D")>=0) ko=3;
						if (konsplit[2].indexOf("C")>=0) ko=4;
						int al=-1;
						if (konsplit[0].indexOf("N")>=0) {al=0;}
						if (konsplit[0].indexOf("O")>=0) al=2;
						if (konsplit[0].indexOf("S")>=0) al=1;
						if (konsplit[0].indexOf("W")>=0) al=3;
						int op=(al+2)%4;
						// he: 0 = Nord/Süd, 1 = Ost/West
						int he=al/2;
						stichdif2[(numb-h[al*5+ko])+13][he][bnr]++;
						kongespielt[ko][he][bnr]++;
					}
				}
			}
		}
		for (int bnr=0;bnr<pd.boards.size();bnr++) {
			int []max=new int[2];
			int []maxne=new int[2];
			for (int ri=0;ri<2;ri++) {

			for (int j=0;j<28;j++) {
				// Here the main peak must exceed the 30% threshold, not the 20% one used in
				// checkergebnis().
				if (stichdif2[j][ri][bnr]>max[ri]&&stichdif2[j][ri][bnr]>mindestan3) {
					maxdif[0][ri][bnr]=j;
					max[ri]=stichdif2[j][ri][bnr];
					// maxdif[3][ri][bnr] trägt einen zweiten Index, dessen Anzahl nahe am Maximum liegt
					if (maxdif[3][ri][bnr]==0||maxdif[3][ri][bnr]>0&&
							max[ri]-stichdif2[maxdif[3][ri][bnr]][ri][bnr]>3)
						maxdif[3][ri][bnr]=j;
				}
				else if (max[ri]-stichdif2[j][ri][bnr]<4&&stichdif2[j][ri][bnr]>mindestan2)
					maxdif[3][ri][bnr]=j;
			}
			if (maxdif[3][ri][bnr]==0) maxdif[3][ri][bnr]=maxdif[0][ri][bnr];
			for (int j=0;j<28;j++)
				if (stichdif2[j][ri][bnr]>0&&maxdif[1][ri][bnr]<1)
					maxdif[1][ri][bnr]=j;
			for (int j=27;j>0;j--)
				if (stichdif2[j][ri][bnr]>0&&maxdif[2][ri][bnr]<1)
					maxdif[2][ri][bnr]=j;
			// Nebenmaximum: größter lokaler Gipfel außerhalb der beiden Hauptindizes
			for (int j=1;j<27;j++) {
				if (j!=maxdif[0][ri][bnr]&&j!=maxdif[3][ri][bnr]&&stichdif2[j][ri][bnr]>maxne[ri]&&stichdif2[j][ri][bnr]>stichdif2[j-1][ri][bnr]&&
						  stichdif2[j][ri][bnr]>stichdif2[j+1][ri][bnr]&&stichdif2[j][ri][bnr]>mindestan)
				{
					maxne[ri]=stichdif2[j][ri][bnr];
					maxdif[4][ri][bnr]=j;
				}
			}
			// Without a clear secondary peak, it falls back to the main peak.
			if (maxdif[4][ri][bnr]==0) maxdif[4][ri][bnr]=maxdif[0][ri][bnr];
			}
		}
	}

	/**
	 * Opens the list of round warnings for the current Durchgang. Only the qualification class or
	 * only the main classes are offered, depending on whether aktKlasse is 0.
	 */
	public void getwarnungen(){
		JInternalFrame ifr = new JInternalFrame("Rndenwarnungen aktivieren",true,true,true,true);
		Vector<Object[]> nhv = new Vector<Object[]>();
		for (int kl = turnier.minKlasse; kl <= turnier.maxKlasse; kl++){
			KlasseNeu3 klh = klasse.elementAt(kl-turnier.minKlasse);
			TeamDurchgangNeu6 tdh = (TeamDurchgangNeu6)klh.teamdurchgang.elementAt(aktDurchgang);
			for (int i = 0; i < tdh.movements.size(); i++){
				TeamMovegrunddatenNeu md = (TeamMovegrunddatenNeu)tdh.movements.elementAt(i);
				// The slot order is fixed, because the OK handler below casts oh[0] to Integer,
				// oh[1] to String, oh[2] to Integer, oh[3] to Color and oh[4] to String.
				Object[] obh = new Object[5];
				obh[0] = kl;
				obh[1] = klh.bezeichnung;
				obh[2] = md.tischreihe;
				obh[3] = md.zettelfarbe;
				obh[4] = md.tischfarbe;
				// nur Quali oder Hauptklassen anbieten
				if ((aktKlasse == 0 && kl == 0) || (aktKlasse > 0 && kl > 0))
						nhv.add(obh);
						
			}
		}
		String[] kop = {"Warnung anzeigen","klasse","Bezeichnung","Tischreihe","Tischfarbe","Warnung vor Runde","angezeigter Text"};
		WarnungTab wtmod = new WarnungTab(kop);
		final JTable wt = new JTable(wtmod); 

		TableColumn column = null;
	    int[] tabreit = new int[7];
	    tabreit[0] = 110;
	    tabreit[1] = 50;
	    tabreit[2] = 80;
	    tabreit[3] = 80;
	    tabreit[4] = 70;
	    tabreit[5] = 120;
	    tabreit[6] = 300;
		    
		int maxbreit = 0;
		for (int i = 0; i < 7; i++){
			column = wt.getColumnModel().getColumn(i);
			column.setPreferredWidth(tabreit[i]);
			column.setMinWidth(tabreit[i]);
			
			maxbreit += tabreit[i];
		}

			// The height is capped at 10 rows. With a row height of 16 and 3 entries in
			// warnmeldungen this gives min(165, 16*7+5 = 117) = 117 pixels.
			wt.setPreferredScrollableViewportSize(new Dimension(maxbreit,Math.min(wt.getRowHeight()*10+5, wt.getRowHeight()*(warnmeldungen.size()+4) + 5)));
		wt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


		Button b = new Button();

		JPanel p= new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
		p.add(new JScrollPane(wt));
		JPanel p1 = new JPanel();

		b.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				ifr.dispose();
			}
		});
		b.neubutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				final JInternalFrame ifr2 = new JInternalFrame("Neu Warnung",true,true,true,true);
				final JComboBox ausb = new JComboBox();
				for (int i=0;i<nhv.size();i++){
					Object[] oh = nhv.elementAt(i);
					ausb.addItem("Klasse "+oh[0]+" "+oh[1]+" Tischreihe " + oh[2] + " " + oh[4]);
				}
				JPanel p0 = new JPanel();
				p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
				JPanel p = new JPanel();
				JLabel hl = new JLabel("Neue Warnung einf\u00fcgen f\u00fcr:");
				p.add(hl);
				p.add(ausb);
				p0.add(p);
				
				
		    	Button b = new Button();
				JPanel bp = new JPanel();
		    	bp.add(b.okbutton);
		    	b.okbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
		        	{
		        		// The combo box selects its first item when filled, so sel indexes nhv
		        		// whenever nhv is not empty.
		        		int sel = ausb.getSelectedIndex();
		        		Object[] oh = nhv.elementAt(sel);
		        		Warnmeldungen wm = new Warnmeldungen();
		        	    wm.klasse = (Integer)oh[0];
		        	   	wm.klassename = (String)oh[1];
		        	   	// A new warning starts active at round 0 with a placeholder text, both to
		        	   	// be edited in the table.
		        	   	wm.runde = 0;
		        	   	wm.tischcolor = (Color)oh[3];
		        	   	wm.tischfarbe = (String)oh[4];
		        	   	wm.tischreihe = (Integer)oh[2];
		        	   	wm.warnaktiv =1;
		        	   	wm.warntext = " Nach dieser Runde ?";
		        	   	if (aktKlasse ==0)
		        	   		warnmeldungenQuali.elementAt(aktDurchgang).add(wm);
		        	   	else
		        			warnmeldungen.elementAt(aktDurchgang).add(wm);
		        	   	wtmod.fireTableRowsInserted(warnmeldungen.elementAt(aktDurchgang).size()-1,warnmeldungen.elementAt(aktDurchgang).size()-1);	
		          		ifr2.dispose();
		          		dirtyturnier = true;
		          		
	
		        	}
				});
		        b.cancelbutton.addActionListener(new ActionListener(){
			       	public void actionPerformed(ActionEvent e)
		        	{
			           	ifr2.dispose();
		          		
	
		        	}
				});
		    	bp.add(b.cancelbutton);
		    	p0.add(bp);
		    	ifr2.setContentPane(p0);
                ifr2.pack();
		    	// Layer 6 keeps this dialog above the warning list, which sits on layer 5.
		    	desk.add(ifr2,new Integer(6));
		    	ifr2.setVisible(true);
			}
		});
		b.killbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// The table row index is used directly as the index into the current Durchgang's
				// warning vector. A value of -1 means no row is selected.
				int sel = wt.getSelectedRow();
				if (sel >= 0){
					if (aktKlasse ==0)
	        	   		warnmeldungenQuali.elementAt(aktDurchgang).remove(sel);
					else
						warnmeldungen.elementAt(aktDurchgang).remove(sel);
					wtmod.fireTableRowsDeleted(sel,sel);	
					dirtyturnier = true;
				}

			}
		});
		b.neubutton.setToolTipText("Neue Warnung einf\u00fcgen");
		b.killbutton.setToolTipText("Selektierte Warnung l\u00f6schen");
		p1.add(b.neubutton);
		p1.add(b.killbutton);
		p1.add(Box.createHorizontalStrut(20));
		p1.add(b.okbutton);
		p.add(p1);
		ifr.setContentPane(p);
        ifr.pack();
		desk.add(ifr,new Integer(5));
    	ifr.setVisible(true);
	}


	/**
	 * Refreshes druckaktiv for every class from minKlasse to maxKlasse. druckaktiv is indexed by
	 * class number, so it must cover maxKlasse.
	 */
	public void getallsdsstatus(){
		if (spsclient == null)
			spsclient = new StorePrivatscores(aktklasse, aktKlasse,turnier,turniernrprivprt,this);
		// The client is created once and reused. A connection is set only when not running as a
		// derby client.
		if (! derbyclient)
			spsclient.setConnection();

		String retob[];
		for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++){
			retob = spsclient.getstatus(i);
			int retst = Integer.parseInt(retob[0]);
			if (retst == 1)
				druckaktiv[i] = true;
			else
				druckaktiv[i] = false;	
		}	
	}

	@Override
	public void getsdsstatus(){
		if (spsclient == null)
			spsclient = new StorePrivatscores(aktklasse, aktKlasse,turnier,turniernrprivprt,this);
		if (! derbyclient)
			spsclient.setConnection();

		String retob[];
		// retob[0] is the status: 1 means active, 0 means deactivated, anything else means the
		// class is not assigned. retob[1] and retob[2] are the Durchgang and the half, and each is
		// shown only if it is above 0. For example, {"1","2","1"} shows "Ausdruck aktiviert für
		// Durchgang 2 Halbzeit 1".
		retob = spsclient.getstatus();
		int retst = Integer.parseInt(retob[0]);
		if (retst == 1)
			druckaktiv[aktKlasse] = true;
		else
			druckaktiv[aktKlasse] = false;	
		if (retst == 1){
			String anztext = "Ausdruck aktiviert";
			if (Integer.parseInt(retob[1]) > 0){
				anztext += " f\u00fcr Durchgang "+ retob[1];
				if (Integer.parseInt(retob[2]) > 0){
					anztext += " Halbzeit " + retob[2];
				}	
			}
			sdsdruckaktiv.setText(anztext);
			sdsdruckaktiv.setForeground(Color.green.darker());
			privausaktiv = true;
			sdsl.setBackground(Color.green);
			datenbankmenueItem3.setSelected(privausaktiv);
			
		}	
		else if (retst == 0){
			sdsdruckaktiv.setText("Ausdruck deaktiviert");
			sdsdruckaktiv.setForeground(Color.red);
			// Status 0 still means the server answered, so the indicator stays green. Only other
			// status values turn it red, and those leave privausaktiv unchanged.
			privausaktiv = true;
			sdsl.setBackground(Color.green);
			datenbankmenueItem3.setSelected(privausaktiv);
		}	
		else {
			sdsdruckaktiv.setText("Klasse nicht zugeordnet");
			sdsdruckaktiv.setForeground(Color.red);
			sdsl.setBackground(Color.red);
			datenbankmenueItem3.setSelected(privausaktiv);
		}	
			
	}


	/**
	 * Exports one table row of the current class and Durchgang, with its movements, boards, tables
	 * and team names, to a file under export/.
	 */
	ActionListener tischaus = new ActionListener()
	{
		public void actionPerformed( ActionEvent e)
		{
			WholeNumberField t1t;
			JDialog dia = new JDialog(Merlin.frame, false);
			dia.setTitle("Tischreihe exportieren");
			Container conpane = dia.getContentPane();
			conpane.setLayout(new BoxLayout(conpane,BoxLayout.Y_AXIS));

			JPanel dpane = new JPanel();
			JLabel trl = new JLabel("Klasse "+aktklasse.bezeichnung +": Tischreihe exportieren");
			trl.setFont(f3);
			dpane.add(trl);
			conpane.add(dpane);

			JPanel apane = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c= new GridBagConstraints();
			apane.setLayout(gridbag);
			JLabel t1b= new JLabel("Exportiere Tischreihe Nr: ");

			c.gridx=0;
			c.gridy=1;
			gridbag.setConstraints(t1b,c);
			apane.add(t1b);
			t1t = new WholeNumberField(aktpaardurchgang.movements.size(),2);
			c.gridx=1;
			c.gridy=1;
			c.insets = new Insets(0,0,0,0);
			gridbag.setConstraints(t1t,c);
			apane.add(t1t);
			conpane.add(apane);

			JPanel bpane = new JPanel();
			Button bu = new Button();
			bpane.add(bu.okbutton);
			bpane.add(bu.cancelbutton);
			bu.cancelbutton.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{dia.dispose();}});
			bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					int tr=0;
					Vector move = new Vector();
					Vector boards = new Vector();
					Vector<TeamListeNeu3> namen=new Vector<TeamListeNeu3>();
					Vector tisch = new Vector();
					Vector nord = new Vector();
					boolean speicher = false;
					// 9000 is the starting minimum and stays in place if no board belongs to the
					// row.
					int mingr = 9000;
					int maxgr = 0;
					// Tischreihe checken
					tr = t1t.getValue();
					// Valid table rows run from 1 to the number of movements. On invalid input the
					// dialog stays open.
					if ((tr > 0) && (tr <= aktteamdurchgang.movements.size())){
						// Zuerst Grenzen der Tische in dieser Reihe rauskriegen
						for (int i=0;i< aktpaardurchgang.boards.size();i++){
                          Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);
                          // Element 0 of each board vector is its header, so the entries start at
                          // index 1.
                          for (int  j =1;j<board.size();j++){
                          	Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);

                          	if (ba.tischreihe == tr){
                          		mingr = Math.min(mingr,ba.nord/10000);
                          		mingr = Math.min(mingr,ba.ost/10000);
                          		// Zero south or west values are skipped for the minimum so that
                          		// empty seats do not pull it down to 0. They cannot raise the
                          		// maximum.
                          		if (ba.sued > 0)
                          			mingr = Math.min(mingr,ba.sued/10000);
                          		if (ba.west > 0)
                          			mingr = Math.min(mingr,ba.west/10000);

                          		maxgr = Math.max(maxgr,ba.nord/10000);
                          		maxgr = Math.max(maxgr,ba.ost/10000);
                          		maxgr = Math.max(maxgr,ba.west/10000);
                          		maxgr = Math.max(maxgr,ba.sued/10000);
                          	}
                          }
						}

						for (int i=0;i<aktteamdurchgang.movements.size();i++){
							TeamMovegrunddatenNeu mgrund = (TeamMovegrunddatenNeu)aktteamdurchgang.movements.elementAt(i);
							if (mgrund.tischreihe == tr){
								move.add(mgrund);
							}
						}

						Vector<Integer> nai = new Vector<Integer>();
						for (int i = 0;i < aktpaardurchgang.boards.size();i++){
							Vector bd = new Vector();
							Vector board = (Vector)aktpaardurchgang.boards.elementAt(i);

							// header
							bd.add((Vector)board.elementAt(0));

							for (int j =1;j < board.size();j++){
								Boardzettelanschrift3 ba = (Boardzettelanschrift3)board.elementAt(j);

								if (ba.tischreihe == tr){
									bd.add(ba);
									// Dividing by 100 gives the number compared with teamnummer
									// below. For example, 30512/100 = 305.
									nai.add(ba.nord/100);
									nai.add(ba.ost/100);
								}
							}
							boards.add(bd);	
						}

						// Only the first element of aktklasse.namen is searched for team names.
						for (int i =0;i < ((Vector)aktklasse.namen.elementAt(0)).size();i++){
							Vector nl = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(i);
							for (int j=0;j<nl.size();j++){
								TeamListeNeu3 nli = (TeamListeNeu3)nl.elementAt(j);
								if (nai.contains(nli.teamnummer))
									namen.add(nli);
							}
						}
						for (int i=0;i<aktteamdurchgang.tische.size();i++){
							Vector helpvector= (Vector)aktteamdurchgang.tische.elementAt(i);
							// The first element of each tische entry is an Object[] whose slot 0
							// holds the Tischdaten.
							Object[] dat = (Object[])helpvector.elementAt(0);
							Tischdaten tischdat = (Tischdaten)dat[0];
							if (tischdat.tischreihe == tr){
								tisch.add(helpvector);
							}
						}
						speicher = true;
					}
					else{
						if (aktteamdurchgang.movements.size() > 1)
							JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\n"
								+ "Vorhandene Tischreihen: "+ 1 +" bis " + aktteamdurchgang.movements.size()
								,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else
							JOptionPane.showMessageDialog(conpane, "Eingegebene Tischreihe existiert nicht\n"
								+ "Es ist nur Tischreihen 1 vorhanden"
								,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					}
					if (speicher){
						String pathstr = System.getProperty("user.dir");
						SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
						String dateistr = formatter.format(turnier.datum);
						
						if (! new File("export").exists()){
							new File("export").mkdir();
						}
						// Name pattern: yy_MM_dd_K<class>_D<Durchgang>_Tr<row>.trtie, for example
						// ..._K1_D0_Tr2.trtie.
						String filestr = "export/"+dateistr+"_K"+aktKlasse + "_D"+aktDurchgang + "_Tr"+tr +".trtie";
						File file;
						file = new File(filestr);
						FileOutputStream fileout;
						ObjectOutputStream output;
						try {
							fileout = new FileOutputStream(file);
							output = new ObjectOutputStream(fileout);
							// The reading side depends on this exact order: two UTF headers, then
							// tr, mingr, namen, boards, move, tisch, and maxgr last.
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
						}
						catch (IOException ioe) {
							// A "device not ready" message makes the handler return before
							// dispose, so the dialog stays open for a retry. Other write errors
							// are only logged, and the dialog then closes.
							if( ioe.getMessage().indexOf( "(Das Ger\u00e4t ist nicht bereit)") >=0 ){
								JOptionPane.showInternalMessageDialog(conpane,"Bitte erst Diskette einlegen"
									,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							return;
							}
							else 
								System.err.println("Schreibfehler Tischreihen + Namen exportieren: " + ioe.getMessage());
						}

					dia.dispose();
					}
				}
			});
			conpane.add(bpane);
			dia.pack();
			dia.setLocationRelativeTo(TeamTurnierFenster.this);
			dia.setVisible(true);
		}
	};

	public void writeexeclabrechnung() {
		// This runs outside the try, so a control file name shorter than two characters throws out
		// of the method.
		String dateistr = bridgematecontrolfilename.substring(2);
		String datname = "export/" + dateistr + "_abrechnung.xls";
		int firstkl = turnier.minKlasse;
		int lastkl = turnier.maxKlasse;
		// When minKlasse is 0 only one sheet is written, taken from the first entry of klasse.
		if (firstkl == 0) {
			lastkl = 0;
		}
		try {
			int startgeld = 180;
			int wochenkarte = 190;
			HSSFWorkbook wb = new HSSFWorkbook();
			FileOutputStream fileOut = new FileOutputStream(datname);
			AdressListe adrlist = null;
			String namdat = turnier.datumstring;
			if (new File("namen/" + namdat).exists()) {
				adrlist = new AdressListe(mer, namdat, true, false);
			}
			CellStyle stylebg = wb.createCellStyle();
			CellStyle styleeur = wb.createCellStyle();
			stylebg.setFillBackgroundColor(IndexedColors.LIGHT_GREEN.getIndex());
			DataFormat format = wb.createDataFormat();
			styleeur.setDataFormat(format
					.getFormat("#,##0.00 [$\u20ac-470];[RED]-#,##0.00 [$\u20ac-470]"));
			CellStyle styleeurgreen = wb.createCellStyle();
			styleeurgreen.cloneStyleFrom(styleeur);
			styleeurgreen.setFillForegroundColor(IndexedColors.LIGHT_GREEN
					.getIndex());
			// Fill pattern 1 is a solid fill, which is needed for the green foreground colour to
			// show.
			styleeurgreen.setFillPattern((short) 1);
			for (int klnr = firstkl; klnr <= lastkl; klnr++) {
				// klasse is indexed relative to minKlasse, so class number minKlasse maps to
				// element 0.
				KlasseNeu3 klasseh = klasse.elementAt(klnr - turnier.minKlasse);
				HSSFSheet sheet = wb.createSheet(klasseh.bezeichnung);
				Row row = sheet.createRow(0);
				org.apache.poi.ss.usermodel.Cell cell = row.createCell(0);
				cell.setCellValue(turnier.veranstalter);
				cell = row.createCell(5);
				cell.setCellValue(turnier.ort);
				row = sheet.createRow(1);
				cell = row.createCell(0);
				cell.setCellValue(turnier.name);
				cell = row.createCell(5);
				cell.setCellValue(datumstring);
				row = sheet.createRow(2);
				cell = row.createCell(0);
				cell.setCellValue("Startgeld");
				cell = row.createCell(5);
				cell.setCellValue(startgeld);
				cell.setCellStyle(styleeurgreen);
				row = sheet.createRow(3);
				cell = row.createCell(0);
				cell.setCellValue("Wochenkarte");
				cell = row.createCell(5);
				cell.setCellValue(wochenkarte);
				cell.setCellStyle(styleeurgreen);
				row = sheet.createRow(5);
				cell = row.createCell(0);
				cell.setCellValue("Team");
				row = sheet.createRow(6);
				cell = row.createCell(0);
				cell.setCellValue("Teamnummer");
				cell = row.createCell(1);
				cell.setCellValue("Teamname");
				cell = row.createCell(4);
				cell.setCellValue("DBV-Nr.");
				cell = row.createCell(5);
				cell.setCellValue("Name");
				cell = row.createCell(6);
				cell.setCellValue("Vorname");
				cell = row.createCell(7);
				cell.setCellValue("Junior");
				cell = row.createCell(8);
				cell.setCellValue("Wochenkarte");
				cell = row.createCell(9);
				cell.setCellValue("Soll");
				cell = row.createCell(11);
				cell.setCellValue("Ist");
				cell = row.createCell(13);
				cell.setCellValue("Wochenkarte Neu");
				// Rows 0 to 6 hold the header block, so team data starts at POI row 7.
				int zeile = 7;
				Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
				CellStyle style = wb.createCellStyle();
				style.setBorderBottom((short) 1);
				int zeilefirst = 0;
				for (int i = 0; i < teamnamen.size(); i++) {
					Vector vh = (Vector) teamnamen.elementAt(i);
					for (int j = 0; j < vh.size(); j++) {
						TeamListeNeu3 tl = (TeamListeNeu3) vh.elementAt(j);
						if (tl.teamnummer > 0) {
							// This is the 1-based spreadsheet row of the team's first player, the
							// start of the SUM range in the fee formula.
							zeilefirst = zeile + 1;
							row = sheet.createRow(zeile);
							cell = row.createCell(0);
							cell.setCellValue(tl.teamnummer);
							cell = row.createCell(1);
							cell.setCellValue(tl.teamname);
							for (int k = 0; k < tl.anzpaare; k++) {
								for (int l = 0; l < 2; l++) {
									// The first player shares the row with the team number and
									// name, and every later player gets a new row.
									if (k * 2 + l > 0) {
										zeile++;
										row = sheet.createRow(zeile);
									}
									cell = row.createCell(4);
									cell.setCellValue(tl.mnr[k * 2 + l]);
									// A bottom border on the team's last player row separates
									// teams.
									if ((k == tl.anzpaare - 1) && (l == 1)) {
										cell.setCellStyle(style);
									}
									if ((tl.mnr[(k * 2 + l)].length() > 0)
											&& (adrlist != null)
											&& (adrlist.mnummer
													.indexOf(tl.mnr[(k * 2 + l)]) >= 0)) {
										Adressenneu2 adr = (Adressenneu2) adrlist.namen
												.elementAt(adrlist.mnummer.indexOf(tl.mnr[(k * 2 + l)]));
										cell = row.createCell(5);
										cell.setCellValue(adr.name);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(6);
										cell.setCellValue(adr.vorname);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(8);
										if (adr.flag1)
											cell.setCellValue(1.0D);
										else {
											cell.setCellValue("");
										}
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(11);
										cell.setCellValue("");
										cell.setCellStyle(styleeurgreen);
									} else {
										cell = row.createCell(5);
										cell.setCellValue(tl.spielername[(k * 2 + l)]);
										if ((k == tl.anzpaare - 1) && (l == 1)) {
											cell.setCellStyle(style);
										}
										cell = row.createCell(11);
										cell.setCellValue("");
										cell.setCellStyle(styleeurgreen);
										// Without an address entry, the single name spans the Name
										// and Vorname columns.
										sheet.addMergedRegion(new CellRangeAddress(
												zeile, zeile, 5, 6));
									}
									// marks a new weekly pass when the paid amount equals its price
									cell = row.createCell(13);
									cell.setCellType(2);
									// POI rows are 0-based and formula rows are 1-based, hence
									// zeile+1. L is the paid column and F4 is the weekly-pass
									// price. Example: a paid 190 gives 1.
									cell.setCellFormula("IF(L" + (zeile + 1)
											+ "=F4,1,\"\")");
								}
							}
							// row still points at the team's last player row, so the border and
							// the merged B:D area go there.
							cell = row.createCell(0);
							cell.setCellValue("");
							cell.setCellStyle(style);
							cell = row.createCell(1);
							cell.setCellValue("");
							cell.setCellStyle(style);
							sheet.addMergedRegion(new CellRangeAddress(zeile,
									zeile, 1, 3));
							// team fee less a quarter for every player holding a weekly pass
							cell = row.createCell(10);
							cell.setCellValue(startgeld);
							// Example: a fee of 180 with two pass holders gives 180 - 2*180/4 =
							// 90. With five holders the result would be negative, so Max clamps it
							// to 0.
							cell.setCellFormula("Max(F3-(SUM(I" + zeilefirst
									+ ":I" + (zeile + 1)
									+ ")*F3/4),0)");
							cell.setCellStyle(styleeur);
							// This steps past the team's last row so the next team starts on a
							// fresh row.
							zeile++;
						}
					}
				}
			}
			wb.write(fileOut);
			fileOut.close();
		}
		catch (Exception e) {
		}
	}

	/**
	 * The first entry is the directory name. File names are added only after they are written
	 * without error.
	 */
	public Vector<String> createlivestart() {
		Vector<String> livetickerdatei = new Vector<>();
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		// If the name has no dot, the whole name is used as the extension.
		String extension = dateiname.substring(dateiname.lastIndexOf(".") + 1);
		String dateistr = formatter.format(turnier.datum) + "_" + extension.toLowerCase();
		// liveticker/ is created with it when missing. An existing directory is reused.
		new File("liveticker/" + dateistr).mkdirs();
		livetickerdatei.add(dateistr);
		String verzeichnis = "liveticker/" + dateistr + "/";
		File file = new File(verzeichnis + "/index.html");
		String hstr = dateistr;
		// index.html is written only once per directory, while the header file is rewritten on
		// every call.
		if (!file.exists()) {
			try {
				FileOutputStream fileout = new FileOutputStream(file);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout,
						"utf-8");
				BufferedWriter out = new BufferedWriter(outstream);
				out.write("<html><head><title>Liveticker - " + turnier.name
						+ "</title>" + lf);
				out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"
						+ lf);
				out.write("<script>" + lf);
				out.write("function showlink(vziel)" + lf);
				out.write("{" + lf);
				out.write("if ((screen.width>799) && (screen.height>599))");
				// This targets a frame named anzeige2 that is expected inside the "anzeige" frame.
				out.write("anzeige.anzeige2.location.href=vziel;" + lf);
				out.write("else alert('Zur Anzeige der Einzelergebnisse ben&ouml;tigen Sie einen Monitor mit einer Aufl&ouml;sung von mindesten 800 * 600 Pixeln');");
				out.write("}" + lf);
				out.write("</script>" + lf);
				out.write("</head>" + lf);
				// The 70-pixel top frame shows the header page, and the rest shows frame0.html in
				// the frame named "anzeige".
				out.write("<frameset rows=\"70,*\" border=0>" + lf);
				out.write("<frame src=\"" + hstr
						+ "_kopf.html\" name=\"anzeige0\"  marginwidth=\"0\" marginheight=\"2\">"
						+ lf);
				out.write("<frame src=\"frame0.html\" name=\"anzeige\"  marginwidth=\"0\" marginheight=\"2\">"
						+ lf);
				out.write("</frameset>" + lf);
				out.write("</html>");
				out.close();
				livetickerdatei.add(file.getName());
				fileout = null;
				out = null;
			} catch (Exception eout) {
				eout.printStackTrace();
			}
		}
		int aktlinknr = -1;
		file = new File(verzeichnis + hstr + "_kopf.html");
		try {
			FileOutputStream fileout = new FileOutputStream(file);
			OutputStreamWriter outstream = new OutputStreamWriter(fileout,
					"utf-8");
			BufferedWriter out = new BufferedWriter(outstream);
			out.write("<html><head><title>" + turnier.name + "</title>" + lf);
			out.write("<meta name=\"description\" content=\"Livetickerkopf "
					+ turnier.name + "\">" + lf);
			out.write("<meta name=\"author\" content=\"" + mer.lizenz + "\">"
					+ lf);
			out.write("<meta name=\"date\" content=\""
					+ formatter.format(turnier.datum) + "\">" + lf);
			out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">" + lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"
					+ mer.versiona + "." + mer.versionb + "\">" + lf);
			out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"
					+ lf);
			out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"
					+ lf);
			// Unless livemodus ends in digit 1, links in the header open in the "anzeige" frame.
			if (mer.dein.livemodus % 10 != 1)
				out.write("<base target=\"anzeige\">" + lf);
			out.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")) {
				out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
			}
			if (!mer.hintergrundbild.equals(""))
				out.write(" background=\"" + mer.hintergrundbild
						+ "\" bgproperties=\"fixed\"");
			out.write(">" + lf);
			out.write("<center><h1>" + turnier.name + "</h1></center>");
			int lin = 0;
			out.write("<script>" + lf);
			// -1 is published to the top window as aktdurch.
			out.write("var durch=-1;" + lf);
			out.write("top.aktdurch=durch;");
			out.write("</script>" + lf);
			out.write("</body></html>" + lf);
			out.close();
			livetickerdatei.add(file.getName());
			fileout = null;
			out = null;
		} catch (Exception eout) {
			eout.printStackTrace();
		}
		return livetickerdatei;
	}

}
