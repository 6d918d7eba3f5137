import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame for one open tournament file. It hosts a desktop pane for its sub-windows,
 * registers itself in the parent's open-tournament lists and menus when opened, and removes itself
 * from them on a successful close.
 */
public class TurnierFenster extends JInternalFrame implements ActionListener, Printable {
	
	/**
	 * Status frame: it has a title and can be maximized, but it cannot be resized, closed or
	 * iconified.
	 */
	class TurnierFensterFrame extends JInternalFrame {
		
		TurnierFensterFrame() {
			super("Turnierstatus",false,false,true,false);
			Container content = getContentPane();
			content.setLayout(new BoxLayout(content,BoxLayout.Y_AXIS));
			setFrameIcon(new ImageIcon("images/status.gif"));
			content.add(getturniername());
			content.add(getstatusfenster());
			buttonstatus();
			textstatus();
		}
		
	}
	
	Connection conprivat;
	
	boolean individual;
	int maxdeftische;
	Merlin mer;
	Turnier turnier;
	Vector<KlasseNeu3> klasse;
	
	
	PaarDurchgangNeu6 aktpaardurchgang;
	TeamDurchgangNeu6 aktteamdurchgang;
	int barometerstatus;
	int barometerstatus2;
	int barometerstatus3;
	int bisboard;
	
	JMenuItem menuitem;
	
	boolean setinternational = true;

	
    int aktKlasse; 		// Nr der im Turnierfenster aktuellen Klasse
    KlasseNeu3 aktklasse; // Klassenobjekt der aktuellen Klasse
	int aktDurchgang; 	// Nr des im Turnierfenster aktuellen Durchgangs
	
	JDialog dialo;
	boolean dialogok=false;
	
	Vector nummernListe;  // Liste Strings, die die Spielernamen enthalten
	Vector nrListe;       // Liste mit Spielerindizes, passend zu nummernListe

	ImageIcon rot = new ImageIcon("images/buttonrot.gif");
	ImageIcon gruen = new ImageIcon("images/buttongruen.gif");
	ImageIcon moveeingabeicon = new ImageIcon("images/Wechsel.gif");
	JLabel sdsl,sdsl2,sdsbase,sdsdruckaktiv;
	JCheckBoxMenuItem datenbankmenueItem3;


	JLabel moveicon = new JLabel(rot);
	JLabel kaempfeicon = new JLabel(rot);
	JLabel ergicon = new JLabel(rot);
	JLabel ergeinzelicon = new JLabel(rot);
    JLabel namenteamicon = new JLabel(rot);
    JLabel namenspielericon = new JLabel(rot);
    JLabel mpicon = new JLabel(rot);
    JLabel spicon = new JLabel(rot);
    JLabel listeicon = new JLabel(rot);
    JLabel cpicon = new JLabel(rot);
    JLabel cpausicon = new JLabel(rot);
    JLabel cpuebericon = new JLabel(rot);
    JLabel serieuebericon = new JLabel(rot);
	

	JLabel movetext = new JLabel("Movement eingegeben");
	JLabel kaempfetext = new JLabel("Rundeneinteilung berechnet");
	JLabel ergtext = new JLabel("Kampfergebnisse eingegeben");
	JLabel ergeinzeltext = new JLabel("Boardergebnisse eingegeben");
	JLabel namenteamtext = new JLabel("Teamnamen eingegeben");
	JLabel namenspielertext = new JLabel("Spielernamen eingegeben");
	String mpstring="Matchpunkte berechnet",impsstring="IMPs berechnet";
	JLabel mptext = new JLabel(mpstring);
	JLabel sptext = new JLabel("Siegpunkte berechnet");
	JLabel listetext = new JLabel("Ergebnisliste erstellt");
	JLabel cptext = new JLabel("Clubpunkte berechnet");
	JLabel cpaustext = new JLabel("Clubpunktzertifikate ausgedruckt");
	JLabel cpuebertext = new JLabel("Clubpunkte in Liste übernommern");
	JLabel serieuebertext = new JLabel("Ergebnis in Seriendatei übernommen");
	
	JPanel movepane = new JPanel();
	JPanel kaempfepane = new JPanel();
	JPanel ergpane = new JPanel();
	JPanel ergeinzelpane = new JPanel();
	JPanel namenteampane = new JPanel();
	JPanel namenspielerpane = new JPanel();
	JPanel mppane = new JPanel();
	JPanel sppane = new JPanel();
	JPanel listepane = new JPanel();
	JPanel cppane = new JPanel();
	
	JLabel klassenbezeichnung = new JLabel("",SwingUtilities.CENTER);
	JLabel durchganganzeige = new JLabel("",SwingUtilities.CENTER);
	
	JLabel turname,turnierid,turnierkat;
	JPanel movementpane;

	Font f3 = new Font("Arial",Font.PLAIN,18);
	Font f2 = new Font("Arial",Font.PLAIN,16);
	Font fbut = new Font("Arial",Font.PLAIN,9);

	JDesktopPane desk;
	Container contentpane;
	TurnierFensterFrame turnierFensterframe;	
	JButton durchplus, durchminus, klasseplus, klasseminus;
	JButton moveeingabe,ergebniseingabe,ausgleicheingabe,nameneingabe;
	JButton ergebnisberechnen, cpberechnen;
	JButton ergebnisausgeben,statistikausgeben,exitbutton;
    JButton hilfe;
    
	JMenuItem datenbankitem1;
	Color[] farbe = new Color[9];
	Vector[] paarliste;
	int anztische;
	int stat;
	Vector tischbelegung;
	int seppos;
	int dateiversion;
	int art;
	Vector scoreeinframe;
	Vector strafeinframe;
	boolean demo;
	String dateiname;
	JMenuItem dpt,dmt,kpt,kmt;
	Dimension deskdim = new Dimension();
	Dimension diasize = new Dimension();
	String datumstring;
	int[][] status;
	Vector anh;
	JCheckBox anhcb;
	Font f16;
	String htmltoken[] = {"<b>","</b>","<i>","</i>","<B>","</B>","<I>","</I>","<br>","<BR>"};
	String lf;
    JTextArea fustext;
    SimpleDateFormat formatjahr;
    String errorstring;
	boolean[] dirty;
	boolean dirtyturnier,scoredirty;
	JMenuItem turnieritem;
	String jahrordner;
	boolean[] savehomepage;
	boolean saverund=false;
	JButton tbut;
	JPanel fpane;
	Vector restnamen;
	boolean[] namenmodust;
	String extension;
	String bridgematecontrolfilename;
	String lastbridgemate;
	boolean readbridgemate;
	BridgeMate bm;
	BridgeMate2 bm2;
	boolean bmm;
	int anzopenbm;
	JButton nbut0;
	String bmordner;
	String titelgrund;
	PaarErgebnisDiagramm ergdiagramm;
	int gesamtwertungmodus=0;
	Verzehrkarten vk;
	boolean livetickeraktiv;
	boolean savebackup;
	boolean namenbmdirty;
	int bmserver;
	boolean ja64=false;
	boolean autosave;
	boolean bsactiv;
	String[] eventordner;
	String aktevent;
	int[] scoresystem,scoresystemq; // sc Swiss, scq Quali
	int[][][] stichdif2,maxdif,kongespielt;
	Vector<Vector<KontraktCheck>> kcqlist,kcklist;
	int maxdurchgaenge;
	Vector<Vector<Warnmeldungen>> warnmeldungen,warnmeldungenQuali;
	
	int turniernrprivprt;
	String privscoredatabase;
	boolean privausaktiv;
	boolean spsok;
	boolean derbyclient=false;
	JButton derbyb;
	StorePrivatscores spsclient;
	
	boolean[] druckaktiv;
	
	String visitenkartezeile1="1. Deutsche Meisterschaftswoche";
	String visitenkartezeile2="Berlin, 10. - 18. August 2013";
	Color  visitenkartenhintergrund = new Color(85,153,221);
	Color visitenkartenfarbe=new Color(255,255,255);
	String visitenkarteimage1="images/dbv_logo.png";
	String visitenkarteimage2="images/berlin.jpeg";
	int vkbreit=850,vkhoch=550,vkrando=100,vkrandl=150,vkabho=100,vkabver=0;
	int vkbreit2=960,vkbreit3=840,vkhoch2=508,vkrando2=210,vkrandl2=90,vkabho2=25,vkabver2=0;
	boolean vkclub=true;
	boolean vkbarcode=true,vkbarcodemodus=false;
	ImageIcon dbvlogoicon,berlinlogoicon;
	Image dbvlogoimage,berlinlogoimage;
	Vector barcodevector;
	int aufspalten,aufzeilen;
	float ro=28.35f,rl=18.43f,rr=18.43f,ru=28.35f;
	Vector lastzeile;
	int lastzeile2,eins;
	Vector<String[]> tnamen;
	int barcmod=0;
	int[] bnrn;
	String turnierkategorie="Clubturnier";
	Date cpneu;
	int clubnummer;
	int aktbmdurchgang=0;
	Vector<Integer> dbvnrliste = new Vector<Integer>();
	
	
	TurnierFenster(Merlin parent, String dateinam) {
		super(" ",true,true,true,true);
		
		try {
			// The embedded Derby driver is loaded only when lib/derbyclient.jar is present. Any
			// failure to load it is ignored.
			if ((new File("lib/derbyclient.jar")).exists()) {
				Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
			}
		} catch (Exception e) {;}
		
		// The two-digit year is resolved by SimpleDateFormat relative to the current time. If
		// parsing fails, cpneu keeps the current time.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		cpneu=new Date();
		try {
			cpneu=df.parse("01.01.15");
		} catch (ParseException e1) {;}
		
		kcqlist = new Vector<Vector<KontraktCheck>>();
		kcklist = new Vector<Vector<KontraktCheck>>();
		warnmeldungen = new Vector<Vector<Warnmeldungen>>();
		warnmeldungenQuali = new Vector<Vector<Warnmeldungen>>();
		
		privausaktiv=false;
		autosave=true;
		spsok=false;
		livetickeraktiv=false;
		savebackup=true;
		mer=parent;
		// The parent's bsaktiv value is kept in bsactiv, and the parent flag is cleared while this
		// window exists.
		bsactiv=mer.bsaktiv;
		mer.bsaktiv=false;
		readbridgemate=false;
		anzopenbm=0;
		bmordner=parent.BMdefault.verzeichnis;
		bmserver=1;
		namenbmdirty=false;
		savehomepage=new boolean[6];
		savehomepage[0] = false;
		savehomepage[1] = false;
		savehomepage[2] = false;
		savehomepage[3] = false;
		savehomepage[4] = false;
		savehomepage[5] = false;
		errorstring="";
		dateiname=dateinam;
		maxdeftische = parent.maxdeftische;
		demo = parent.demo;
		aktevent=mer.eventordner;
		// The extension is the text after the last dot, e.g. "turnier.tur" gives "tur". A name
		// without a dot yields the whole name, because lastIndexOf returns -1.
		extension=dateiname.substring(dateiname.lastIndexOf(".")+1);
		System.out.println("ext: "+extension);
		f16 = new Font(mer.fname[26],mer.fstil[26],mer.fgros[26]);
		restnamen=new Vector();
		
		// Any IOException, including a missing or unreadable bridgemate.last, leaves
		// lastbridgemate as an empty string. Try-with-resources closes both streams.
		try {
			File testf = new File(mer.home+"/bridgemate/"+bmordner+"/bridgemate.last");
			try (FileInputStream filein = new FileInputStream(testf);
				 ObjectInputStream in = new ObjectInputStream(filein)) {
				lastbridgemate=in.readUTF();
			}
	    } catch (IOException ioe) {
			lastbridgemate="";
		}

        this.addInternalFrameListener ( new InternalFrameListener()
        		{
        			public void internalFrameClosing ( InternalFrameEvent e )
        			{
        				// zuerst alle Unterfenster des Turniers schließen
        				JInternalFrame[] intfram = desk.getAllFrames();
        				for (int i=0;i<intfram.length;i++) {
        					intfram[i].doDefaultCloseAction();
        				}
        				boolean closeok=true;
       
        				// restnamen is indexed by class number minus minKlasse. Classes beyond its
        				// size are skipped.
        				for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
            				if (i-turnier.minKlasse<restnamen.size()) {
            					// Once the user answers No, closeok is false and no further
            					// classes are checked or prompted.
            					if (closeok && ((Vector)restnamen.elementAt(i-turnier.minKlasse)).size()>0) {
            						Vector v = ((Vector)restnamen.elementAt(i-turnier.minKlasse));
            						int anzrest=0;
            						for (int j=0;j<v.size();j++) {
            							// A free name entry counts when either player name is
            							// non-empty.
            							if (((NameListeNeu2)v.elementAt(j)).spielername[0].length()>0 || ((NameListeNeu2)v.elementAt(j)).spielername[1].length()>0) {
            								anzrest++;
            							}
            						}

            						if (anzrest>0) {

            							int ret=JOptionPane.showConfirmDialog(null,"Für Klasse "+i+" sind noch "+anzrest+" \"freie\" Namen eingegeben, die beim Schließen verloren gehen!\n"
            									+"Turnier dennoch schließen?","Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
            							if (ret==JOptionPane.NO_OPTION) {
            								closeok=false;
            							}
            						}
            					}
            				}
            			}

        				if (closeok) {
        					if (dirtyturnier) {
        						closeok=speicherturnierdaten();
        						System.out.println("Turnierdaten gespeichert "+closeok);
        					}
        					// Every class is saved on close.
        					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
        						boolean closeokh;
        						if (dirty[i]) {
        						}
        						// The save result is computed before the && so that a failed class
        						// does not stop the later classes from being saved.
        						closeokh=speicherklasse(i);
        						System.out.println("Klasse "+i+" gespeichert "+closeokh);
        						closeok=closeok&&closeokh;
        					}

        					if (!closeok) {
        						// errorstring holds the save error text. Answering Yes closes the
        						// window without saving again.
        						int ret=JOptionPane.showConfirmDialog(null,errorstring+"\nTurnier ohne speichern schließen?",
        								"Fehler beim Turnier speichern",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
        						if (ret==JOptionPane.YES_OPTION) {
        							closeok=true;
        						}
        					}
        					if (closeok) {
        						// Undoes the registration done in internalFrameOpened.
        						mer.opentur.remove(menuitem);
        						mer.anzopenturniere--;
        						// When the last tournament closes, the submenu and the separator
        						// at seppos are removed. seppos is the index recorded when the
        						// first tournament window opened. The submenu is removed first; it
        						// was added after the separator, so the separator's index stays
        						// valid.
        						if (mer.anzopenturniere==0) {
        							mer.optionen.remove(mer.opentur);
        							mer.optionen.remove(seppos);
        						}
        						mer.openturniere.remove(dateiname);
        						mer.openturnierfenster.remove(TurnierFenster.this);

        						// oFenster is hidden while its button set changes and shown again
        						// afterwards, so it appears with the new set of buttons.
        						mer.oFenster.setVisible(false);
        						mer.oFenster.remove(tbut);
        						mer.oFenster.setVisible(true);

        						if (ergdiagramm!=null) ergdiagramm.dispose();
        						dispose();
        					}
        				}
        			}

        			public void internalFrameClosed ( InternalFrameEvent e ) {
        			}

        			public void internalFrameOpened ( InternalFrameEvent e ) {
        				// Only the first open tournament window inserts the separator and the
        				// open-tournaments submenu. Its position is kept in seppos for removal on
        				// close.
        				if (mer.anzopenturniere==0) {
        					seppos = mer.optionen.getItemCount();
        					mer.optionen.insertSeparator(seppos);
        					mer.optionen.add(mer.opentur);
        				}
        				// The date text labels both the menu entry and the taskbar button.
        				datumstring = getdat(turnier.datum,turnier.tage);
        				turnieritem = new JMenuItem(turnier.name+" "+datumstring);
        				tbut = new JButton(turnier.name+" "+datumstring);
        				tbut.setFont(fbut);
        				tbut.addMouseListener(new MouseAdapter() {
        		            public void mouseClicked(MouseEvent e) {
  		            		  try {
  		            			  // A right click toggles iconified state. A left click brings the
  		            			  // frame to the front and selects it. A veto of either change is
  		            			  // ignored.
  		            			  if (e.getButton ()==MouseEvent.BUTTON3) {
  		            				  if (isIcon()) { setIcon(false);
  		            				  } else { setIcon(true); }
  		            			  }
  		            			  if (e.getButton ()==MouseEvent.BUTTON1) {
                            		  	moveToFront();
                            		  	setSelected(true);
  		            			  }
  		            		  } catch (PropertyVetoException PVE) { ; }
        		            }
        				});
        				mer.oFenster.setVisible(false);
        				mer.oFenster.add(tbut);
        				mer.oFenster.setVisible(true);
        				
        				mer.opentur.add(turnieritem);
        				menuitem = turnieritem;
        				turnieritem.addActionListener ( new ActionListener()
        						{
        					public void actionPerformed ( ActionEvent e )
        					{

        						try {
            		            	if (isIcon()) setIcon(false);
           		            		moveToFront();
           		            		setSelected(true);
        						} catch (PropertyVetoException PVE) { ; }
        					}
        						} );
        				mer.anzopenturniere++;
        				// Only the file name is shown in the recent-files menu. The lists store
        				// the full path.
        				String datnam = dateiname;
        				File datf = new File(dateiname);
        				datnam=datf.getName();
        				mer.openturniere.add(dateiname);
        				mer.openturnierfenster.add(TurnierFenster.this);
        				// lastturniere is most-recent-first. A known file is moved to index 0
        				// without creating a new menu item.
        				if (mer.lastturniere.contains(dateiname)) {
        					mer.lastturniere.remove(dateiname);
        					mer.lastturniere.add(0,dateiname);
        				} else {
        					int lastz = mer.lastturniere.size();
        					JMenuItem lastturnieritem = new JMenuItem(datnam);
        					Font f = lastturnieritem.getFont();
        					Font f2 = f.deriveFont(Font.ITALIC);
        					lastturnieritem.setFont(f2);
        					lastturnieritem.setToolTipText("Öffnet dieses Turnier");
        					mer.lastturniere.add(0,dateiname);
        					lastturnieritem.addActionListener ( new ActionListener()
        							{
        						public void actionPerformed ( ActionEvent e )
        						{
        							// The menu item reopens the file through the parent using the
        							// full path.
        							mer.turnierdatei=dateiname;
        							mer.openTurnierfenster();

        						}
        							} );
        					// The first recent entry adds two separators and records seppos2. Each
        					// new item is inserted at seppos2, so the newest appears first.
        					if (mer.lastturniere.size()==1) {
        						mer.datei.addSeparator();
        						mer.datei.addSeparator();
        						mer.seppos2=mer.datei.getItemCount();
        					}
        					mer.datei.add(lastturnieritem,mer.seppos2);
        				}
        			}

        			public void internalFrameIconified ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameDeiconified ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameDeactivated ( InternalFrameEvent e )
        			{
        			}

        			public void internalFrameActivated ( InternalFrameEvent e )
        			{
        			}
        		} );

		nummernListe=new Vector<Object>();
		nrListe=new Vector<Object>();
		tischbelegung = new Vector<Object>();
		
		if (stat!=0) {
		}

		// Palette with indices 0 to 8; the array is sized to exactly these nine colors.
		farbe[0] = new Color(240,240,240); 
		farbe[1] = new Color(255,255,255); 
		farbe[2] = new Color(255,210,210);
		farbe[3] = new Color(210,255,210);
		farbe[4] = new Color(210,210,255);
		farbe[5] = new Color(255,255,210);
		farbe[6] = new Color(255,153,102);
		farbe[7] = new Color(210,255,255);
		farbe[8] = new Color(255,210,255);

		
		movetext.setFont(f2);
		kaempfetext.setFont(f2);
		ergeinzeltext.setFont(f2);
		ergtext.setFont(f2);
		namenteamtext.setFont(f2);
		namenspielertext.setFont(f2);
		sptext.setFont(f2);
		mptext.setFont(f2);
		listetext.setFont(f2);
		cptext.setFont(f2);
		cpaustext.setFont(f2);
		cpuebertext.setFont(f2);
		serieuebertext.setFont(f2);
		// Class and round numbering start at 1.
		aktKlasse=1;
		aktDurchgang=1;
		desk = new JDesktopPane();
		desk.setBackground(new Color(210,255,210));
		
        contentpane = getContentPane();
        mer.mainHB.enableHelpKey(contentpane,"aufbau.turnier",null);

        JPanel cp = new JPanel();
        cp.setLayout(new BoxLayout(cp,BoxLayout.X_AXIS));
		cp.add(getbuttonpane());
		JPanel cpd = new JPanel();
		fpane = new JPanel();
		fpane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		cpd.setLayout(new BorderLayout());
		cpd.add(desk,BorderLayout.CENTER);
		cpd.add(fpane,BorderLayout.SOUTH);
		cp.add(cpd);
		// Button color shows the Derby state: red when the server is not ok, green when running as
		// client, yellow otherwise. derbyclient is still false here, so with a working server the
		// button starts yellow.
		if (mer.spds) {
			derbyb=new JButton("Derby");
			if (mer.derbyserverok) {
				if (derbyclient) {
					derbyb.setBackground(Color.green);
				} else {
					derbyb.setBackground(Color.yellow);
				}
			} else {
				derbyb.setBackground(Color.red);
			}
			fpane.add(derbyb);
		} else {
			JButton nbut = new JButton(" ");
			nbut.setBorder(new EmptyBorder(0,2,0,2));
			fpane.add(nbut);
		}
		contentpane.add(new JScrollPane(cp));
	}

}
