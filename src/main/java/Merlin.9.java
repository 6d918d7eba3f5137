import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;
import javax.print.PrintService;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JWindow;
import javax.swing.MenuElement;
import javax.swing.Timer;

 /** Hauptprogramm Merlin
 *
 * Grundfenster des Programms. Hier wird nur die Oberfläche erzeugt.
 * Die Funktionalität findet sich in den Frames.
 */

public class Merlin extends JPanel implements Serializable {

    int versiona = 5;
    int versionb = 7;
    String versionc = ".3";

    JDesktopPane desktop;
    JPanel oFenster;

    String[] ABOUTMSG = new String[2];
    String startinf = "merlin.ein";
    boolean spds = false;

    public String turnierdatei;

    public JFrame btimer;
    /**
     * Holds the file names of open tournaments, in step with openturnierfenster.
     */
    Vector openturniere;
    Vector openturnierfenster;
    int anzopenturniere;
    JMenu druckermenue;
   
    String windefaultpr ="";

    Dimension screenSize;

    MerlinProperties mprop;
    DruckProperties dprop;

    String startdruck = "";

    int sprachmodus;

    MerlinEin mein = null;
    TurnierGrunddaten turnierneu;
    PrintService[] printerservices;
  
    /** Club-Punktetabellenfenster hochfahren
     *
     * @param ltab Tabellenart
     *
     */

    public void showcptabelle(int ltab) {
	JInternalFrame cptabel = new Clubpunkttabelle(ltab, this);
	desktop.add(cptabel, 6);
	try {
	    Dimension dt = new Dimension();
	    Dimension d3 = new Dimension();
	    dt = desktop.getSize();
	    d3 = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    cptabel.setPreferredSize(dt);
	    cptabel.pack();
	    cptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    // Centres the frame: (d3 - dt) / 2 leaves 10 px on each side.
	    cptabel.setLocation((d3.width - dt.width) / 2, (d3.height - dt.height) / 2);
	    cptabel.setVisible(true);
	    cptabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** Einzel-Punktetabellenfenster hochfahren
     *
     * @param ltab ranglistennummer; bei 0 oder kleiner das Gesamtergebnis
     *
     */

    public void showsptabelle(int ltab) {
	JInternalFrame sptabel;
	// A ranking number of 0 or less opens the overall result instead.
	if (ltab > 0) {
	    sptabel = new Siegpunkttabelle(ltab, this);}
	else {
	    sptabel = new Siegpunkttabelle(this);
	}
	desktop.add(sptabel, 6);
	try {
	    Dimension dt = new Dimension();
	    Dimension d2 = new Dimension();
	    d2 = sptabel.getPreferredSize();
	    dt = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    // Fits the frame to the desktop less 20 px. When the height is clipped, 20 px are added to
	    // the width. Desktop 1000x700 and preferred 600x900 give 980x680, then width 620, so the
	    // result is 620x680.
	    if (d2.height > dt.height) {
		d2.width += 20;
	    }
	    dt.height = Math.min(dt.height, d2.height);
	    dt.width = Math.min(dt.width, d2.width);
	    sptabel.setPreferredSize(dt);
	    sptabel.pack();
	    sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    sptabel.setVisible(true);
	    sptabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

     /** neue Einzel-Punktetabellenfenster hochfahren
     *
     * @param ltab ranglistennummer; bei 0 oder kleiner geschieht nichts
     *
     */

    public void showsptabelleneu(int ltab) {
	if (ltab > 0) {
	    JInternalFrame sptabel = new Siegpunkttabelleneu(ltab, this);
	    desktop.add(sptabel, 6);
	    try {
		Dimension dt = new Dimension();
		Dimension d2 = new Dimension();
		d2 = sptabel.getPreferredSize();
		dt = desktop.getSize();
		dt.width -= 20;
		dt.height -= 20;
		if (d2.height > dt.height) {
		    d2.width += 20;
		}
		dt.height = Math.min(dt.height, d2.height);
		dt.width = Math.min(dt.width, d2.width);
		sptabel.setPreferredSize(dt);
		sptabel.pack();
		sptabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		sptabel.setVisible(true);
		sptabel.setSelected(true);
	    } catch (java.beans.PropertyVetoException e) {
	    }
	}
    }


     /** Boardzettel-Fenster hochfahren
     *
     */

    public void showboardzettel() {
	int[] bnr = new int[2];
	bnr[0] = 1;
	bnr[1] = 30;
	JInternalFrame bdtabel = new Boardzettel(bnr, null);
	desktop.add(bdtabel, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = bdtabel.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if (d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min(dt.height, d2.height);
	dt.width = Math.min(dt.width, d2.width);
	bdtabel.setPreferredSize(dt);
	try {
	    bdtabel.pack();
	    bdtabel.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    bdtabel.setVisible(true);
	    bdtabel.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** Programmeinstellungen laden
     *
     */

    public MerlinEin ladeeinstellungen() {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Programmeinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);

	String direct = System.getProperty( "user.dir");
	// Settings files are looked up under the working directory's "namen" folder. Page settings use
	// "ini".
	fc.setCurrentDirectory( new File( direct + "/namen"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	fc.setSelectedFile( new File( direct + "/namen/" + startinf));
	int returnVal = fc.showDialog( desktop, "Laden");
	// Cleared first, so a cancelled dialog or a read error returns null.
	mein = null;
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		mein = mprop.loadProperties( new FileInputStream( file));
		/* Drucker im Druckermenü auswählen */
		System.out.println( "Neuer Drucker " + mein.drucker);
		JPopupMenu rbh=((JPopupMenu)(druckermenue.getSubElements())[0]);
		MenuElement[] rb = rbh.getSubElements();
		String testdr = windefaultpr;
		// "auto" selects the system default printer held in windefaultpr. Any other value must
		// match a menu item text exactly.
		if ( ! mein.drucker.equals( "auto")) {
		    testdr = mein.drucker;
		}
		// The popup's radio items are indexed like printerservices, so the menu must hold at least
		// that many entries. Each match is clicked.
		for ( int i = 0; i < printerservices.length ; i++) {
		    if ( (((JRadioButtonMenuItem)( rb[ i])).getText()).equals( testdr)) {
			((JRadioButtonMenuItem)( rb[ i])).doClick();
		    }
		}
		
	    } catch ( IOException e) {
		return null;
	    }
	}
	return mein;
    }

     /** Druckereinstellungen laden
     *
     */

    public DruckEin ladedruckeinstellungen() {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Seiteneinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);
      
	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/ini"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
      
	fc.setSelectedFile( new File( direct + "/ini/" + startdruck));
	int returnVal = fc.showDialog( desktop, "Laden");
	DruckEin dein = null;
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		dein = dprop.loadProperties( new FileInputStream( file));
	    } catch ( IOException e) {
		return null;
	    }
	}
	return dein;
    }


    /** Programmeinstellungen in Datei speichern
     *
     * @param mein aktuelle Einstellungen
     *
     */

    public void speichereinstellungen( MerlinEin mein) {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Programmeinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);

	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/namen"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	int returnVal = fc.showDialog( desktop, "Speichern");
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    
	    /* Name behalten, Endung ggf. anhängen */
	    
	    String filename = file.getName();
	    String path = file.getParent();
	    int sepin = filename.lastIndexOf( ".");
	    // A name starting with its only dot, e.g. ".ein", aborts without saving.
	    if ( sepin == 0) {
		return;
	    }
	    // Examples: "liga" gives "liga.ein", "liga." gives "liga.ein", "liga.txt" gives
	    // "liga.txt.ein", and "liga.EIN" is kept.
	    if ( sepin < 0) {
		/* Endung hinzufügen */
		filename = filename + ".ein";
	    } else {
		if ( sepin == filename.length()-1) {
		    filename = filename + "ein";
		} else {
		    if (! filename.substring( sepin+1).toLowerCase().equals( "ein")) {
			filename = filename + ".ein";
		    }
		}
	    }
	    file = new File( path + "/" + filename);
	    
	    try {
		// A write error is ignored, and the user gets no message.
		mprop.speicherProperties( new FileOutputStream( file), mein);
	    } catch ( IOException e) {
	    }
	}
    }

    /** Druckereinstellungen in Datei speichern
     *
     * @param dein aktuelle Einstellungen
     *
     */

    public void speicherdruckeinstellungen( DruckEin dein) {
	TurnierFilter filter;
	//Set up the file chooser.
	JFileChooser fc = new JFileChooser();
	filter = new TurnierFilter( "ein", "Seiteneinstellungen");
	fc.addChoosableFileFilter( filter );
	fc.setAcceptAllFileFilterUsed( false);
      
	String direct = System.getProperty( "user.dir");
	fc.setCurrentDirectory( new File( direct + "/ini"));
	Dimension d = fc.getPreferredSize();
	d.width += 50;
	fc.setPreferredSize( d);
	
	fc.setSelectedFile( new File( direct + "/ini/" + startdruck));
	int returnVal = fc.showDialog( desktop, "Speichern");
	if ( returnVal == JFileChooser.APPROVE_OPTION) {
	    // Unlike the program settings, the chosen name is used as is, with no ".ein" added.
	    File file = fc.getSelectedFile();
	    try {
		dprop.speicherProperties( new FileOutputStream( file), dein);
	    } catch ( IOException e) {
	    }
	}
    }



    /** Voreinstellungen machen
     *
     */

    public void getVor() {
	// define, show and manipulate a Turnier-Vor-frame
	JInternalFrame turnierVorFrame = new TurnierVoreinstellungenNeu(this);
	desktop.add( turnierVorFrame, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = turnierVorFrame.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if ( d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min( dt.height, d2.height);
	dt.width = Math.min( dt.width, d2.width);
	turnierVorFrame.setPreferredSize( dt);
	try {
	    turnierVorFrame.pack();
	    turnierVorFrame.setDefaultCloseOperation( JInternalFrame.DISPOSE_ON_CLOSE);
	    turnierVorFrame.setMaximum(false);
	    turnierVorFrame.show();
	    turnierVorFrame.setSelected(true);
	} catch ( java.beans.PropertyVetoException e) {
	}
    }

    /** Turnierformeln
     *
     * @param ext Extension-Vector
     * @param dat Schlüssel
     *
     */
    public void setextension( Vector ext, String dat) {
	// define, show and manipulate a  Turntierverformelfenster
	JInternalFrame textframe = new TurnierExtensions(this, ext, dat);
	desktop.add(textframe, 6);
	Dimension dt = new Dimension();
	Dimension d2 = new Dimension();
	d2 = textframe.getPreferredSize();
	dt = desktop.getSize();
	dt.width -= 20;
	dt.height -= 20;
	if ( d2.height > dt.height) {
	    d2.width += 20;
	}
	dt.height = Math.min(dt.height, d2.height);
	dt.width = Math.min(dt.width, d2.width);
	textframe.setPreferredSize(dt);
	try {
	    textframe.pack();
	    textframe.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    textframe.setVisible(true);
	    textframe.setSelected(true);
	} catch (java.beans.PropertyVetoException e) {
	}
    }

    /** neues Turniers öffnen
     *
     */

    public void newTurnier() {
	// Only one basic-data frame is created while turnierneu is non-null. Nothing in this class
	// sets it back to null.
	if ( turnierneu == null) {
	    frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));
	    turnierneu = new TurnierGrunddaten( this);                             
	    // Packed before sizing so getPreferredSize reflects the laid-out content.
	    turnierneu.pack();                                                     
	    desktop.add( turnierneu, 6);
	    Dimension dt = new Dimension();
	    Dimension d2 = new Dimension();
	    d2 = turnierneu.getPreferredSize();
	    dt = desktop.getSize();
	    dt.width -= 20;
	    dt.height -= 20;
	    if ( d2.height > dt.height) {
		d2.width += 20;
	    }
	    dt.height = Math.min( dt.height, d2.height);
	    dt.width = Math.min( dt.width, d2.width);
	    turnierneu.setPreferredSize( dt);
	    try {
		turnierneu.pack();
		turnierneu.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		turnierneu.setVisible(true);
		turnierneu.setSelected(true);
	    } catch (java.beans.PropertyVetoException e) {
	    }
	    // Restores the cursor saved in altcur, replacing the wait cursor set above.
	    frame.setCursor( altcur);
	}
    }

    /**
     * Cursor to restore after each wait cursor.
     */
    Cursor altcur;

    /** Turnierauswahl treffen
     *
     */

    public void openTurnier() {
	frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));
	new TurnierChooser( this);
    }
    
    /** Turnierfenster erzeugen aus Turnierdatei
     *
     */

    public final void openTurnierfenster() {
	// Checked before the wait cursor is set. The cursor left by openTurnier is restored before the
	// error box.
	if ( ! (new File( turnierdatei)).exists()) {
	    frame.setCursor( altcur);
	    JOptionPane.showInternalMessageDialog(desktop, "Turnierdatei "
						  +turnierdatei+" nicht gefunden\n", "MERLIN - Fehlermeldung"
						  , JOptionPane.ERROR_MESSAGE);
	    return;
	}
	int index, version;
	frame.setCursor( new Cursor( Cursor.WAIT_CURSOR));

	// existiert für Dateinamen schon ein Fenster ?
	index = openturniere.indexOf( turnierdatei);
	// openturniere and openturnierfenster are parallel: a name and its window share one index. A
	// name without a window is dropped, so the next call builds a new window.
	if ( index >= 0) {
	    if ( openturnierfenster.size() <= index) {
		openturniere.remove( turnierdatei);
		return;
	    }
	    TurnierFenster turwin  = ( TurnierFenster) openturnierfenster.elementAt( index);
	    try {
		turwin.moveToFront();
		turwin.setSelected(true);
	    } catch ( java.beans.PropertyVetoException e) {
	    }
	} else {
	    // Version und Turnierart einlesen
	    
	    version = 0;
	    FileInputStream filein;
	    ObjectInputStream input = null;
	    // Art defaults to 3. If the stream cannot be opened, input stays null, gelesen stays true
	    // and version 0, so a team window is still tried on that file.
	    int art = 3;

	    try {
		filein = new FileInputStream( turnierdatei);
		input = new ObjectInputStream( filein);
	    } catch (IOException e){
	    }
	    boolean gelesen = true;
	    if ( input != null) {
		try {
		    version = input.readInt();
		    art = input.readInt();
		    input.close();
		} catch ( IOException eo) {
		    gelesen = false;
		}
	    }
	    // The file version counts tenths, and integer division compares only its major part with
	    // versiona: 57 gives 5 and opens, 60 gives 6 and is refused without a message.
	    if ( version / 10 > versiona) {
		gelesen = false;
	    }
	    if ( gelesen) {
		TurnierFenster turnierfenster;
		// Turnierfenster hochfahren, abhängig von Paar-Art
		switch ( art) {
		case 0:
		    turnierfenster = new PaarTurnierFenster( this, turnierdatei);
		    break;
		case 1:
		    turnierfenster = new PaarTurnierFenster( this, turnierdatei);
		    break;
		case 2:
		    turnierfenster = new TeamTurnierFenster( this, turnierdatei);
		    break;
		case 3:
		    turnierfenster = new TeamTurnierFenster( this, turnierdatei);
		    break;
		default:
		    turnierfenster = null;
		}
		if ( turnierfenster != null) {
		    // Only a window reporting stat 0 is shown. Any other value disposes it without adding
		    // it to the desktop.
		    if ( turnierfenster.stat == 0) {
			// The int is a position, not an Integer layer, so every frame lands in the default
			// layer.
			desktop.add( turnierfenster, 5);
			try {
			    Dimension d1 = new Dimension();
			    JButton b = new JButton( " ");
			    // The blank button is added and removed around the size read, and only when no
			    // tournament is open, so oFenster ends unchanged.
			    if ( anzopenturniere == 0) {
				oFenster.add( b);
			    }
			    d1 = desktop.getSize( d1);
			    System.out.println( "Anz T: " + anzopenturniere);
			    if ( anzopenturniere == 0) {
				oFenster.remove( b);
			    }
			    // Fills the desktop with a 5 px margin on each side, matching setLocation(5, 5).
			    d1.width -= 10;
			    d1.height -= 10;
			    
			    turnierfenster.setLocation( 5, 5);
			    turnierfenster.setPreferredSize( d1);
			    turnierfenster.pack();
			    turnierfenster.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			    turnierfenster.show();
			    turnierfenster.setSelected(true);
			    if ( spds) {
				sdsframe = new JInternalFrame( "");
				JPanel p0 = new JPanel();
				p0.setLayout( new BoxLayout( p0, BoxLayout.Y_AXIS));
				turnierfenster.sdsl = new JLabel( " SPS ");
				turnierfenster.sdsl.setFont( new Font( "Arial", Font.BOLD, 16));
				turnierfenster.sdsl.setOpaque( true);
				turnierfenster.sdsl.setBackground( Color.red);
				turnierfenster.sdsl2 = new JLabel( "Turnier-ID: "+ turnierfenster.turniernrprivprt);
				turnierfenster.sdsl2.setFont( new Font( "Arial", Font.PLAIN, 14));
				turnierfenster.sdsbase = new JLabel( "nicht verbunden");
				turnierfenster.sdsdruckaktiv = new JLabel( "Ausdruck aktiviert für Durchgang 88 Halbzeit 2");
				turnierfenster.sdsdruckaktiv.setFont( new Font( "Arial", Font.BOLD, 14));
				// privscoredatabase must not be null. Only an existing file sets spsok and shows
				// its folder.
				if ( ! turnierfenster.privscoredatabase.isEmpty()) {
				    File testf = new File( turnierfenster.privscoredatabase);
				    if ( testf.exists()) {
					turnierfenster.sdsbase.setText( testf.getParent());
					turnierfenster.spsok = true;
				    }
				}
				turnierfenster.sdsbase.setFont( new Font( "Arial", Font.PLAIN, 12));
				JPanel p1 = new JPanel();
				p1.add( turnierfenster.sdsl);
				JPanel p2 = new JPanel();
				JPanel p3 = new JPanel();
				JPanel p4 = new JPanel();
				p3.add( turnierfenster.sdsl2);
				p2.add( turnierfenster.sdsbase);
				p4.add( turnierfenster.sdsdruckaktiv);
				p0.add( p1);
				p0.add( p3);
				p0.add( p2);
				p0.add( p4);
				sdsframe.setContentPane( p0);
				// Packing happens while the label holds the long sample text, so the frame keeps
				// that width after the label is cleared or updated.
				sdsframe.pack();
				turnierfenster.desk.add( sdsframe, 2);
				sdsframe.setVisible( true);
				Dimension sdsdim = sdsframe.getPreferredSize();
				// Right-aligns the status frame 80 px inside the tournament window width, 10 px
				// from the top.
				sdsframe.setLocation( d1.width-sdsdim.width -80, 10);
				if ( turnierfenster.spsok) {
				    turnierfenster.getsdsstatus();
				} else {
				    turnierfenster.sdsdruckaktiv.setText( "");
				}
			    }
			} catch (java.beans.PropertyVetoException e) {
			}
		    } else {
			turnierfenster.dispose();
		    }
		}
	    }
	}
	
	frame.setCursor( altcur);
    }
    
    /** Turnier-SDS als Popup
     *
     */

    JInternalFrame sdsframe;

    /** Turnier-Über-box zeigen
     *
     */

    public void showAboutBox() {
	// sprachmodus indexes ABOUTMSG and must be 0 or 1.
	JOptionPane.showInternalMessageDialog(desktop, ABOUTMSG[sprachmodus]
					      , "Über Merlin", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** Merlintimer aufrufen
     *
     */

    public void openTimer() {
	btimer = new MerlinTimer( this);
	btimer.pack();
	btimer.setVisible(true);
    }
    
    /***********************Start- und Pausenscreen***************************/
    
    private JWindow splashScreen = null;

    private MovingImageTimer controller;

    static JFrame frame;

    /** Startlogomitte anzeigen
     *
     */
    private void createStartScreen() {
	splashScreen = new JWindow();
	// The splash window gets a fixed size first, so the centring below can use it.
	splashScreen.setSize( 527, 442);
	controller = new MovingImageTimer( splashScreen);
	controller.startAnimation();
	splashScreen.setLocation( screenSize.width / 2 - splashScreen.getSize().width / 2,
				  screenSize.height / 2 - splashScreen.getSize().height / 2);
	splashScreen.setVisible( true);
    }

    /**
     * Startlogomitte einbauen
     *
     */
    
    public class MovingImageTimer extends Panel implements ActionListener {

	int frameNumber = -1;

	boolean frozen = false;

	Timer timer;

	Intro introPane;

	MovingImageTimer( JWindow splashScreen) {
	    int fps = 10;
	    // Builds the shown version, e.g. 5 + "." + 7 + ".3" gives "5.7.3".
	    introPane = new Intro( versiona+"."+versionb+versionc);
	    
	    // fps is fixed at 10, so the delay is 200 / 10 = 20 ms, and the 100 ms fallback is not
	    // reached.
	    int delay = (fps > 0) ? (200 / fps) : 100;
	    timer = new Timer(delay, this);
	    // The first frame fires at once. Coalescing merges queued ticks when painting lags.
	    timer.setInitialDelay( 0);
	    timer.setCoalesce( true);
	    
	    splashScreen.getContentPane().add( introPane, BorderLayout.CENTER);
	}
		
	public synchronized void startAnimation() {
	    if ( frozen) {
		//Do nothing.  The user has requested that we
		//stop changing the image.
	    } else {
		//Start animating!
		if ( ! timer.isRunning()) {
		    timer.start();
		}
	    }
	}

	public synchronized void stopAnimation() {
	    //Stop the animating thread.
	    if ( timer.isRunning()) {
		timer.stop();
	    }
	}


	public void actionPerformed( ActionEvent e) {
	    //Advance the animation frame.
	    frameNumber++;
	    introPane.repaint();
	}

	class AnimationPane extends JPanel {
	    Image background;
	    Image foreground;

	    public AnimationPane( Image background, Image foreground) {
		this.background = background;
		this.foreground = foreground;
	    }

	    public void paintComponent( Graphics g) {
		super.paintComponent( g);
		int compWidth = getWidth();
		int compHeight = getHeight();
		    
		// Draw background image.
		
		int imageWidth = background.getWidth( this);
		int imageHeight = background.getHeight( this);
		
		// Image.getWidth returns -1 until the size is known. The foreground is only drawn once the
		// background has a size.
		if ( ( imageWidth > 0) && ( imageHeight > 0)) {
		    g.drawImage( background, 0, 0, this);
		}
		g.drawString( "Lade Daten bitte warten", 10, 200);
		// infostring must be set before the first paint, since drawString rejects null.
		g.drawString( infostring, 10, 220);

		// Draw cloud in current offset.
		
		if ( ( imageWidth > 0) && ( imageHeight > 0)) {
		    imageWidth = foreground.getWidth( this);
		    imageHeight = foreground.getHeight( this);
		    
		    if ( ( imageWidth > 0) && ( imageHeight > 0)) {
			// The cloud moves 5 px per frame from -imageWidth and wraps after imageWidth +
			// compWidth. With 100 and 527 the period is 627 px, and frame 125 sits at x = 525.
			g.drawImage( foreground,
				     ( ( frameNumber * 5) % ( imageWidth + compWidth)) - imageWidth,
				     ( compHeight - imageHeight) / 2 + 20, this);
		    }
		}
	    }
	}
    }
    
    /*********************** end Start- und Pausenscreen***************************/
    /***********************Info***************************/

    String infostring;
    
    /*********************** end Info***************************/
}
/* ende Merlin.java */
