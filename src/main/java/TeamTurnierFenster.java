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

/**
 * Suppresses the compiler's serialization warnings, since no serialVersionUID is declared here.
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

}
