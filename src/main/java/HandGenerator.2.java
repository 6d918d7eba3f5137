import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame that loads or generates hand distributions for a tournament round or for the main
 * window, and shows them with statistics. The mode is fixed in the constructor by the class of the
 * parent.
 */
@SuppressWarnings("serial")
class HandGenerator extends JInternalFrame implements Serializable,ActionListener,
Printable,PropertyChangeListener
{
	int startsand;
	String info;
	boolean paar,team;
	boolean neumischen;
	JButton tbut;
    Font fbut=new Font("Arial",Font.PLAIN,9);
	String[] kartensymbol = {"A", "K", "D", "B","10","9","8","7","6","5","4","3","2"};
	int [] karten=new int[52];
	int [][] pktgesamt=new int[4][6];
	int [] anzsinglegesamt=new int[5];
	int [] handvertgesamt=new int[24];
	int [] farbvertgesamt=new int[24];
	int boardsgesamt=0;
	int [][] scoregesamt=new int[22][4];
	Vector handnrgesamt=new Vector();
	Vector handanzgesamt=new Vector();
	Vector handnrscoregesamt=new Vector();
	Vector handanzscoregesamt=new Vector();
	
	
	int [][] restkgesamt=new int[14][14];
	int [][] anzstichegesamt=new int[5][4];
	
	long kenn0;
	SecureRandom zufall;
	String [] gefahr={"Keiner","Nord/Süd","Ost/West","Alle"};
	String [] teiler={"Nord","Ost","Süd","West"};
	Vector boards=new Vector();
	
	Vector haende=new Vector();
	
	JLabel[] nord;

	ImageIcon pikimage,coeurimage,karoimage,treffimage;
		
	Container contentpane;
	
	JTextField tname,tdatum,tklasse;
	WholeNumberField tdurchgang;
	int kennung;
	long kennung2;
	Font fti=new Font("Arial",Font.BOLD,14);

	
	int modus;
	boolean modus2,modus3,modus4;
	int modus5;
	int modus6;
	public int maxbd;
	Vector<Integer> erzeugtnr;
	Vector<Integer> erzeugtnrneu;
	Vector<Integer> erzeugtnrintern;
	Object[] vertd;
	boolean demo=true;
	int aktDurchgang;
	TurnierFenster turnierfenster;
	PaarDurchgangNeu5 pdhelp;

	TeamDurchgangNeu6 tdhelp;
	Klasse klhelp;
	Merlin frame;
    JDesktopPane desk;
    JButton exitbutton;
	JInternalFrame statistikframe,bdframe,allframe;
	JPanel statistikpane,tipane;
	boolean dirty,dirty2,dirty3;
	 int mo2=0;

	 JScrollPane allscroll;
	 int firstbnr=0;
	 int showfirstbnr=0;
	 Vector stiche=new Vector();
	 boolean boleandd2;
	 String dddatei;
        
    Color[] col;
    
	String ordner;
	JLabel tborder;
	Vector testverteilung,dateinamenneu;

	boolean neumodus;
	int session;
	boolean showbut=false;
	int klnr;
	Vector bdnrliste;
	boolean boardmodus;
	int aktbd;
	int bdshift=0;
	boolean liveticker;
	boolean idversion=true;
	boolean englisch=false;
	String aktdatei;
	int[] datautoexport;
	String rechnername;
	String datnamehelp;
	boolean setextern;
	boolean movestatus;
	int autodd;
	boolean ausgabemodus;
	int printseg;
	String tort;
	String dealerverzeichnis;
	Vector<Integer>[] turboards;
	
	/**
	 * pa must be a PaarTurnierFenster, TeamTurnierFenster or Merlin, compared by exact class name,
	 * so a subclass matches none of them. frame is set only in those branches and is dereferenced
	 * from line 360 on. mod1 other than 0 overrides kennung, maxbd and firstbnr (mod2 and mod3).
	 * In team mode mod2 also selects the 1-based session.
	 */
	HandGenerator(Object pa,int mod1,int mod2,int mod3,boolean nmod,int dg,int kl) {
		
		super("Merlin-Handgenerator",true,true,true,true);
		// kennung is still 0 here, so the button first reads "Handgenerator (0)".
		tbut=new JButton("Handgenerator ("+kennung+")");
		bdnrliste=new Vector();
		info="";
		ausgabemodus=false;
		datnamehelp="";
		rechnername="";
		setextern=false;
		paar=false;
		team=false;
		col=new Color[4];
		movestatus=false;
		col[0]=Color.black;
		col[1]=Color.red;
		col[2]=Color.orange;
		col[3]=Color.green;
		aktbd=0;
		turboards=new Vector[1];
		turboards[0]=new Vector<Integer>();
		try {
			// getenv returns null when the variable is unset, and a SecurityException is also
			// possible. Both fall back to "Unbekannt".
			rechnername=System.getenv("COMPUTERNAME");
			if (rechnername==null) {
				rechnername="Unbekannt";
			}
		}
		catch (Exception ee) {
			rechnername="Unbekannt";
		}
		// This fills 0,1,2,3,0,1,… so each value from 0 to 3 occurs 13 times.
		for (int i=0;i<52;i++) {karten[i]=i%4;}
		aktDurchgang=dg;
		neumodus=nmod;
		neumischen=false;
		klnr=kl;
		session=0;
		printseg=0;
		testverteilung=new Vector();
		testverteilung.add(new Vector());
		testverteilung.add(new Vector());
		
		dateinamenneu=new Vector();
		dateinamenneu.add(new Vector());
		dateinamenneu.add(new Vector());
		datautoexport=new int[5];
		dddatei="";
		aktdatei="";
		dirty=false;
		dirty2=false;
		dirty3=false;
		modus2=false;
		modus3=false;
		modus4=false;
		modus5=0;
		modus6=2;
		firstbnr=0;
		liveticker=false;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setFrameIcon(new ImageIcon("images/wechsel.gif"));
        ladeprop();
        dealerverzeichnis="C:/Programme/Dealer4";
        
        // fall back to the 32-bit program folder if Dealer4 is installed there
        if (!(new File(dealerverzeichnis+"/dealer4.exe").exists()) && new File("C:/Program Files (x86)/Dealer4/dealer4.exe").exists()) {
        	dealerverzeichnis="C:/Program Files (x86)/Dealer4";
        }
		// Keeps tbut in the parent's button bar while this frame is open. showbut makes removal
		// happen only after an add. The container is hidden while its children change and is then
		// shown again.
		InternalFrameListener l = new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
    		// This runs before DISPOSE_ON_CLOSE takes effect, so the exit button's handling always
    		// precedes disposal.
    		exitbutton.doClick();
            }
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            	if (turnierfenster==null) {
            		frame.oFenster.setVisible(false);
            		frame.oFenster.add(tbut);
            		frame.oFenster.setVisible(true);
            	}
            	else {
                turnierfenster.fpane.setVisible(false);
            	turnierfenster.fpane.add(tbut);
            	turnierfenster.fpane.setVisible(true);
            	}
            	showbut=true;
            }
      
            @Override
			public void internalFrameActivated(InternalFrameEvent e) {
            }
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            	if (showbut) {
                	if (turnierfenster==null) {
                		frame.oFenster.setVisible(false);
                		frame.oFenster.remove(tbut);
                		frame.oFenster.setVisible(true);
                	}
                	else {
                    turnierfenster.fpane.setVisible(false);
                	turnierfenster.fpane.remove(tbut);
                	turnierfenster.fpane.setVisible(true);
                	}
                	showbut=false;
            	}
            };
			public void windowOpened(WindowEvent e) {
			};
        };
		addInternalFrameListener(l);
		kennung=1;
		kennung2=1;
		// This default of 36 stays unless a round, a session entry or mod2 supplies another count.
		maxbd=36;
		modus=0;
		erzeugtnr=new Vector<Integer>();
		erzeugtnrneu=new Vector<Integer>();
		erzeugtnrintern = new Vector<Integer>();
		boardmodus=false;

		vertd=new Object[5];
		vertd[0]="";
		vertd[1]="";
		vertd[2]="";
		vertd[3]="0";
		vertd[4]="";
		// mkdir creates only the last folder level and reports failure by its return value, not by
		// an exception.
		ordner=System.getProperty("user.dir") + "/haende";
		File dirfile = new File(ordner);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
		// haendeneu.dat is read in the same try. A failure on haende.dat therefore skips it too,
		// and a missing file leaves the empty vectors from above.
		try {
			if (new File("ini/haende.dat").exists()) {
		FileInputStream filein=new FileInputStream("ini/haende.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		erzeugtnr=(Vector<Integer>)in.readObject();
		in.close();
		for (int i=0;i<erzeugtnr.size();i++){
			erzeugtnrintern.add(erzeugtnr.elementAt(i));
		}
			}
        FileInputStream filein=new FileInputStream("ini/haendeneu.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		erzeugtnrneu=(Vector<Integer>)in.readObject();
		in.close();
        }

		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }
		
		try {
        FileInputStream filein=new FileInputStream("haende/doppeltest.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		testverteilung=(Vector)in.readObject();
		in.close();
        }
		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }

		
		try {
        FileInputStream filein=new FileInputStream("haende/dateinamenneu.dat");
		ObjectInputStream in = new ObjectInputStream(filein);
		dateinamenneu=(Vector)in.readObject();
		in.close();
        }
		catch (IOException e) {
		}
		catch ( ClassNotFoundException e ) { }

		// The read order must match the order used when writing: four Vectors, then the int
		// arrays, boardsgesamt as a raw int, then scoregesamt and anzstichegesamt. A failure part
		// way leaves the fields read so far replaced and the rest at their defaults.
		File statistik=new File(ordner+"/statistikneu.dat");
		if (statistik.exists()){
			
			try {
				FileInputStream filein=new FileInputStream(statistik);
				ObjectInputStream in = new ObjectInputStream(filein);
				handanzgesamt=(Vector)in.readObject();
				handnrgesamt=(Vector)in.readObject();
				handanzscoregesamt=(Vector)in.readObject();
				handnrscoregesamt=(Vector)in.readObject();
				pktgesamt=(int[][])in.readObject();
				anzsinglegesamt=(int[])in.readObject();
				handvertgesamt=(int[])in.readObject();
				farbvertgesamt=(int[])in.readObject();
				restkgesamt=(int[][])in.readObject();
				boardsgesamt=in.readInt();
				scoregesamt=(int[][])in.readObject();
				anzstichegesamt=(int[][])in.readObject();
				in.close();
			}
			catch(Exception e1) {}

		}
		tort="?";
		if (pa.getClass().getName().equals("PaarTurnierFenster")) {
			
			turnierfenster = (PaarTurnierFenster)pa;
			frame=turnierfenster.mer;
			tort=turnierfenster.turnier.ort;
			paar=true;
		}
		else if (pa.getClass().getName().equals("TeamTurnierFenster")) {
			turnierfenster = (TeamTurnierFenster)pa;
			frame=turnierfenster.mer;
			
			team=true;
			tort=turnierfenster.turnier.ort;
		}
		if (pa.getClass().getName().equals("Merlin")) {
			
			frame=(Merlin)pa;
		}
		// The colours from the main settings replace the defaults set above.
		for (int i=0;i<4;i++) {col[i]=frame.dein.symbolfarbe[i];}
		kennung=0;
		pikimage=new ImageIcon("images/pik.gif");
		coeurimage=new ImageIcon("images/coeur.gif");
		karoimage=new ImageIcon("images/karo.gif");
		treffimage=new ImageIcon("images/treff.gif");
		// tname, tklasse, tdatum and tdurchgang are not assigned earlier in this constructor but
		// are used from line 385 on.
		tipane=gettitelpane();
		autodd=frame.dein.doubledummy[0];
		buildMenus();

		bdshift=0;
		firstbnr=0;
		if (pa.getClass().getName().equals("PaarTurnierFenster")) {
		modus=1;
		mo2=0;
		demo=turnierfenster.mer.demo;

		liveticker=turnierfenster.livetickeraktiv;
		if (turnierfenster.turnier.art.equals("Individual")) {
			modus=2;
			mo2=1;
		}

		// Factor 23·19·17·13 = 96577, computed in long because of 23L. For example, randomstart 2
		// gives 193155.
		kenn0=frame.randomstart*23L*19L*17L*13L+1;

	tname.setText(turnierfenster.turnier.name);
	// The class list is indexed from minKlasse. For example, klnr 3 with minKlasse 1 reads element
	// 2.
	tklasse.setText(((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).bezeichnung);
	// With only one class in the tournament, the class label is left blank.
	if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse==0) {tklasse.setText("");}
	SimpleDateFormat dateformatter=new SimpleDateFormat("dd.MM.yyyy");	
	tdatum.setText(dateformatter.format(turnierfenster.turnier.datum));
	tdurchgang.setValue(aktDurchgang);	
	// A class with a single round shows round 0.
	if (((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).durchgaenge==1) {	
	tdurchgang.setValue(0);
	}
	klhelp=(Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse);
	tdhelp = null;
	pdhelp=(PaarDurchgangNeu5)(klhelp.paardurchgang.elementAt(aktDurchgang));
	movestatus=pdhelp.movestat;
	// vertd layout: 0 name, 1 date, 2 class, 3 round as text, 4 stays "".
	vertd[0]=tname.getText();
	vertd[2]=tklasse.getText();
	vertd[1]=tdatum.getText();
	vertd[3]=tdurchgang.getValue()+"";
	int helpi=pdhelp.boardnr;
	// boardnr 0 means no stored distribution, so the defaults stay. anzboards replaces maxbd only
	// when positive.
	if (helpi !=0) {
		if (pdhelp.anzboards>0) {
			maxbd=pdhelp.anzboards;
		}
		firstbnr=pdhelp.minboard;
		bdshift=pdhelp.minboard;
		// idversion is true only when the stored base number equals the current randomstart.
		if (pdhelp.grundnrverteilung==frame.randomstart) {
			idversion=true;
		}
		else {
			idversion=false;
		}
	}
	if (mod1 !=0) {
		kennung=mod1;
		if (mod2 >0) {maxbd=mod2;}
		firstbnr=mod3;
		aktdatei=pdhelp.handdatei;
	}
	}
	else if (pa.getClass().getName().equals("TeamTurnierFenster")) {
	modus=3;
	mo2=0;

	liveticker=turnierfenster.livetickeraktiv;
	demo=turnierfenster.mer.demo;
			kenn0=frame.randomstart*23L*19L*17L*13L+1;
	
	tname.setText(turnierfenster.turnier.name);
	tklasse.setText(((Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse))).bezeichnung);
	if (turnierfenster.turnier.maxKlasse-turnierfenster.turnier.minKlasse==0) {tklasse.setText("");}
	SimpleDateFormat dateformatter=new SimpleDateFormat("dd.MM.yyyy");	
	tdatum.setText(dateformatter.format(turnierfenster.turnier.datum));
	tdurchgang.setValue(aktDurchgang);	
	if (((Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse))).durchgaenge==1) {	
	tdurchgang.setValue(0);
	}
	klhelp=(Klasse)(turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse));
	
	
	
	pdhelp=(PaarDurchgangNeu5)((klhelp.paardurchgang.elementAt(aktDurchgang)));
	tdhelp=(TeamDurchgangNeu6)((klhelp.teamdurchgang.elementAt(aktDurchgang)));
	movestatus=tdhelp.movestat;
	vertd[0]=tname.getText();
	vertd[2]=tklasse.getText();
	vertd[1]=tdatum.getText();
	vertd[3]=tdurchgang.getValue()+"";
	int helpi=tdhelp.boardnr;
	if (helpi !=0) {

		kennung=helpi;
		if (tdhelp.anzboards>0) {
			maxbd=tdhelp.anzboards;
		}
		// The board count of the pair round takes precedence over tdhelp.anzboards when it is
		// non-empty.
		if (pdhelp != null) {
			if (pdhelp.boards.size()>0) {
				maxbd=pdhelp.boards.size();
			}
		}
		firstbnr=tdhelp.minboard;
		if (tdhelp.grundnrverteilung==frame.randomstart) {
			idversion=true;
		}
		else {
			idversion=false;
		}
		aktdatei=tdhelp.handdatei;
	}
    
	System.out.println("Sessions:"+tdhelp.anzsegmente+" handsize:"+tdhelp.handnr.size()+"Mod2:"+mod2+" MAXBD "+maxbd+" First "+firstbnr);
	// boardmodus is set only when dummy has at least three entries and entry 2 is 1.
	if (tdhelp.dummy.size()>2) {
	if ((Integer)tdhelp.dummy.elementAt(2)==1) {
		boardmodus=true;
	}
	}
	// mod2 must be at least 1 here, since entry mod2-1 is read. Entry layout: [0] kennung, [1]
	// boards, [2] showfirstbnr, [3] firstbnr, [5] file name.
	if (tdhelp.anzsegmente > 1) {
		if (tdhelp.handnr.size() >= mod2) {
		session=mod2;
		Object[] obh=(Object[])tdhelp.handnr.elementAt(mod2-1);
		kennung=(Integer)obh[0];
		maxbd=(Integer)obh[1];
		firstbnr=(Integer)obh[3];
		showfirstbnr=(Integer)obh[2];
		idversion=((Integer)obh[3]==frame.randomstart);
		aktdatei=(String)obh[5];
		// In this mode maxbd also counts all later sessions. For example, sessions of 8, 10 and 12
		// boards with mod2 = 1 give 30.
		if (neumodus) {
			for (int i2=mod2;i2<tdhelp.handnr.size();i2++) {
				Object[] obh2=(Object[])tdhelp.handnr.elementAt(i2);
				maxbd+=(Integer)obh2[1];
			}
		}
		}
		
		
	}
	if (mod1 !=0) {
		kennung=mod1;
		// Unlike the pair branch, mod2 is taken even when it is 0 or negative.
		maxbd=mod2;
		firstbnr=mod3;
		aktdatei=tdhelp.handdatei;
	}
	}
	else {
	liveticker=false;
		
	if (pa.getClass().getName().equals("Merlin")) {
		modus=0;
		demo=frame.demo;
	kenn0=frame.randomstart*23L*19L*17L*13L+1;
	firstbnr=0;
	}
	klhelp=null;
		turnierfenster=null;
		pdhelp=null;
		tdhelp=null;
	}

	// Session 1 and "no session" both give printseg 0.
	printseg=session;
	if (printseg >0) {
		printseg--;
	}
	System.out.println("Modus"+modus+" MAXBD "+maxbd);
	JPanel dp = new JPanel();
	dp.setLayout(new BorderLayout());
	desk = new JDesktopPane();
	desk.setBackground(new Color(210,255,210));
	desk.setBorder(BorderFactory.createCompoundBorder(
			               BorderFactory.createMatteBorder(0,0,5,5, Color.lightGray),
			               BorderFactory.createTitledBorder("")));
     new JOptionPane().createDialog(desk, "");
     JPanel pt=new JPanel();
 	tborder = new JLabel("Verteilungen Datei helpoo.dlm "+kennung);
 	tborder.setFont(fti);
 	pt.add(tborder);
 	dp.add(tborder,BorderLayout.NORTH);
 	dp.add(desk,BorderLayout.CENTER);
 	contentpane=getContentPane();
 	frame.mainHB.enableHelpKey(contentpane,"extras.hand",null);
	
	contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.X_AXIS));
	contentpane.add(getbuttonpane());
	contentpane.add(dp);

	JPanel boardpane = getboardpanel();
	bdframe=new JInternalFrame("Verteilungen",true,true,true,true);
	bdframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
	bdframe.getContentPane().add(boardpane);
	bdframe.pack();
	
	desk.add(bdframe,2);

	statistikpane = getstatistikpanel();
	statistikpane.setBackground(Color.white);
	statistikpane.setOpaque(true);
	JScrollPane statistikscroll=new JScrollPane();
	statistikscroll.setViewportView(statistikpane);
	statistikscroll.setPreferredSize(new Dimension(600,400));
	statistikframe=new JInternalFrame("Statistik",true,true,true,true);
	statistikframe.getContentPane().add(statistikscroll);
	statistikframe.pack();
	statistikframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
	
	desk.add(statistikframe,2);

	zufall=new SecureRandom();

	allscroll=new JScrollPane();
	boolean vertok=true;
	boleandd2=false;
	System.out.println("Neu:"+neumodus);
	// Existing hands and trick arrays are copied from the team round if present, otherwise from
	// the pair round. Tricks are taken only while statistik element 0 has an entry for that hand.
	if (neumodus==false) {
		boards.clear();
		haende.clear();
		stiche.clear();
		if (tdhelp!=null) {
			int bnr=0;
			for (int j=0;j<tdhelp.haende.size();j++) {
				haende.add(tdhelp.haende.elementAt(j));
				if (tdhelp.statistik.size() >1) {
					if (((Vector)tdhelp.statistik.elementAt(0)).size()>j) {
						stiche.add((int[])(((Vector)tdhelp.statistik.elementAt(0)).elementAt(j)));
					}
				}
			}
			// A round without a movement and without a board count shows exactly the stored hands.
			if (tdhelp.movestat==false && tdhelp.anzboards==0) {
				maxbd=haende.size();
			}
		}
		else if (pdhelp!=null) {
			for (int j=0;j<pdhelp.haende.size();j++) {
				haende.add(pdhelp.haende.elementAt(j));
				if (pdhelp.statistik.size() >1) {
					if (((Vector)pdhelp.statistik.elementAt(0)).size()>j) {
						stiche.add((int[])(((Vector)pdhelp.statistik.elementAt(0)).elementAt(j)));
					}
				}
			}
			if (pdhelp.movestat==false && pdhelp.anzboards==0) {
				maxbd=haende.size();
			}
		}
		// For example, 24 analysed boards with maxbd 36 and firstbnr 0 offer boards 24 to 36.
		// Answer 0 is YES in the yes/no dialog.
		if (stiche.size()>0) {
		if (maxbd+firstbnr > stiche.size()) {
			// boards without double dummy analysis: offer to compute the missing ones
			if (0==JOptionPane.showConfirmDialog(null,"Für die Boards ab Nr "+stiche.size()+" bis Nr. "+(maxbd+firstbnr)+" ist keine Double Dummy Analyse vorhanden.\nSoll diese nun berechnet werden?","Merlin - DoubleDummy-Analyse",0)) {
				int firstbd=stiche.size();
				// Without the solver library file nothing is computed and boleandd2 stays false.
				if (new File(DDSolver.JNA_LIBRARY_NAME).exists()) {
				int lastbd=(int)(maxbd+firstbnr+1);
				boolean vertvar=getdd(firstbd,lastbd,true);
				if (vertvar) {
					boleandd2=true;
				}
			}
			}
		System.out.println("AnzStiche akt "+stiche.size());
		}
		}
	}
	else if (neumodus){
		boards.clear();
		haende.clear();
		stiche.clear();
		// Generation always starts from kennung 0, whatever was loaded above.
		kennung=0;
		for (int i22=0;i22<1;i22++) {
		getboards((int)maxbd,(int)kennung);
		}
	}
	if (!neumodus) {
	if (team) { 
		if (session>0) {
	// 99999 remains when no board set reaches the threshold below.
	startsand=99999;
			turboards=new Vector[tdhelp.anzsegmente];
	for (int seg=0;seg<tdhelp.anzsegmente;seg++) {
		turboards[seg]=new Vector<Integer>();
	}
		for (int i=0;i<tdhelp.tische.size();i++) {
			Vector helpvector=(Vector)tdhelp.tische.elementAt(i);
			int lastt=(int)(helpvector.size());
			int anttr=1;
			// Two-room movements keep both rooms in one vector: the first half is room 0, the
			// second half room 1. With an odd size, the last entry is skipped.
			if (tdhelp.tische.size()==tdhelp.movements.size() && (((TeamMovegrunddatenNeu)tdhelp.movements.elementAt(i)).art%10==2) && ((TeamMovegrunddatenNeu)tdhelp.movements.elementAt(i)).variante==0) {
				anttr=2;
				lastt=(int)(helpvector.size()/2);
			}
			System.out.println("Anz Raum:"+anttr+" Tische"+lastt);

			for (int trhelp=0;trhelp<anttr;trhelp++)
			if (helpvector.size()>0) {
				
				for (int tnr=0;tnr<lastt;tnr++) {
					Object[] dat=(Object[])helpvector.elementAt(trhelp*lastt+tnr);
					Vector tisch=(Vector)dat[1];		
				// Rounds are split evenly across segments. For example, 12 rounds and 3 segments
				// give 4 per segment, so segment 1 covers rounds 4 to 7. A remainder is ignored.
				int anzsegjesession=tisch.size()/tdhelp.anzsegmente;
					for (int seg=0;seg<tdhelp.anzsegmente;seg++) {
					for (int trnr=seg*anzsegjesession;trnr<(seg+1)*anzsegjesession;trnr++) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(trnr);
					for (int bd=0;bd<tb.anzboards;bd++) {
					// The board index is the set times its size plus the offset. For example, set
					// 2 with 4 boards gives 8 to 11.
					int bnr=tb.boardsatz*tb.anzboards+bd;
					Vector bdv=(Vector)(pdhelp.boards.elementAt(bnr));
					Vector bda=(Vector)(bdv.elementAt(0));
					Boardzettelanschrift an0=(Boardzettelanschrift)(bda.elementAt(0));
					if (boardmodus) {
						if (turboards[seg].contains(bnr+1)==false) {
							turboards[seg].add(bnr+1);
							System.out.println("0 Segment " + seg + " Addiere BoardNr " + (bnr + 1));
						}
					}	
					else {
					if (turboards[seg].contains(an0.nord)==false) {
						turboards[seg].add(an0.nord);
						System.out.println("segment " + seg + " Addiere BoardNr " + an0.nord);
						}
					}
					// Only sets numbered at or beyond segments × rounds per segment feed
					// startsand.
					if (tb.boardsatz>=(1*(tdhelp.anzsegmente-0)*(anzsegjesession))) {
						System.out.println("ANZBDDG: "+tb.boardsatz+ " :: "+an0.nord);
						startsand = Math.min(startsand,an0.nord);
					}				
				}
				}

					}
			}
				}
			}
		}
		// Boards were added in table order, so each segment list is sorted ascending here.
		for (int seg=0;seg< turboards.length ;seg++) {
			Collections.sort(turboards[seg]);
		}

	}// es gibt Sessions
	// Applies only to single-segment team rounds whose first table list has exactly 5 entries and
	// only for that exact regnr. Rounds 0–1 form segment 0, rounds 2–3 form segment 1, and later
	// rounds are ignored.
	if (tdhelp!=null && team && tdhelp.anzsegmente==1 && tdhelp.tische.size()>0 && ((Vector)tdhelp.tische.elementAt(0)).size()==5 && frame.regnr==100001) {
		startsand=99999;
		turboards=new Vector[2];
		for (int seg=0;seg<2;seg++) {
			turboards[seg]=new Vector<Integer>();
		}
		for (int i=0;i<tdhelp.tische.size();i++) {
			Vector helpvector=(Vector)tdhelp.tische.elementAt(i);
			int lastt=(int)(helpvector.size());
			int anttr=1;

			for (int trhelp=0;trhelp<anttr;trhelp++)
			if (helpvector.size()>0) {
				
				for (int tnr=0;tnr<lastt;tnr++) {
					Object[] dat=(Object[])helpvector.elementAt(trhelp*lastt+tnr);
					Vector tisch=(Vector)dat[1];		
				int anzsegjesession=tisch.size()/tdhelp.anzsegmente;
					for (int seg=0;seg<2;seg++) {
					for (int trnr=seg*2;trnr<(seg+1)*2;trnr++) {
						if (tisch.size() > trnr) {
					Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(trnr);
					for (int bd=0;bd<tb.anzboards;bd++) {
					int bnr=tb.boardsatz*tb.anzboards+bd;
					Vector bdv=(Vector)(pdhelp.boards.elementAt(bnr));
					Vector bda=(Vector)(bdv.elementAt(0));
					Boardzettelanschrift an0=(Boardzettelanschrift)(bda.elementAt(0));
					if (boardmodus) {
						if (turboards[seg].contains(bnr+1)==false) {
							turboards[seg].add(bnr+1);
							System.out.println("0 Segment " + seg + " Addiere BoardNr " + (bnr + 1));
						}
					}	
					else {
					if (turboards[seg].contains(an0.nord)==false) {
						turboards[seg].add(an0.nord);
						System.out.println("segment " + seg + " Addiere BoardNr " + an0.nord);
						}
					}
					if (tb.boardsatz>=4) {
						System.out.println("ANZBDDG: "+tb.boardsatz+ " :: "+an0.nord);
						startsand = Math.min(startsand,an0.nord);
					}				
				}
						}

					}
			}
				}
			}
		}
		for (int seg=0;seg< turboards.length ;seg++) {
			Collections.sort(turboards[seg]);
		}

	}
	
	
	}// Ende if !neumodus
	getstatistik();

	bdframe.setTitle("Verteilungen Datei "+aktdatei);
	
	allscroll.setPreferredSize(new Dimension(600,400));
	allframe=new JInternalFrame("Verteilungen Datei: "+aktdatei,true,true,true,true);
	allframe.getContentPane().add(allscroll);
	allframe.pack();
	allframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

	desk.add(allframe,2);

	tbut.setFont(fbut);
	tbut.addMouseListener(new MouseAdapter(){
		@Override
		public void mouseClicked(MouseEvent e){
	 // The right button toggles the icon state. The left button brings the frame to the front and
	 // selects it. A veto leaves the frame as it was.
	 try { if (e.getButton()==3) {
		 if (isIcon()) {setIcon(false);}
		 else{setIcon(true);}}
	if (e.getButton()==1) {moveToFront();
	    setSelected(true);}
	    }
	 catch(PropertyVetoException e2){}
	}
	 });
	if (englisch) {
	gefahr[0]="None";
	gefahr[1]="North/South";
	gefahr[2]="East/West";
	gefahr[3]="All";
	teiler[0]="North";
	teiler[1]="East";
	teiler[2]="South";
	teiler[3]="West";
	// Only the face cards differ between the languages, and the number ranks are shared.
	kartensymbol[0] = "A";
	kartensymbol[1] = "K";
	kartensymbol[2] = "Q";
	kartensymbol[3] = "J";
	kartensymbol[4] = "10";
	}
	
	System.out.println("FirstBD:"+firstbnr+" von "+maxbd);
	aktbd=showfirstbnr;
	// aktbd is 0-based, while showboard takes a 1-based number, so 0 shows board 1.
	showboard(1+showfirstbnr);
	}//End Konstruktor


		
	}
