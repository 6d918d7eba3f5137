import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Stellt den Ergebnisbildschirm nach jedem Durchgang dar.
 */
class TeamAddiErgebnisListe extends JInternalFrame implements Printable {
	KlasseNeu3 klasse; // Turnierklasse
	int aktdurch;
	int anzdurch;
	TeamTurnierFenster parent;
	int aktklasse;
	int ergmodus;
	Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11;
	Container contentpane;
	String titel = "";
	int[] spalte; // Größe der Spalten fuer Printoption
	String ergart; // Ergebnisart: letzte Runde, Endergebnis, Zwischenergebnis
	Turnier turnier; // gespeichertes Turnier, das bearbeitet werden soll
	Vector indexvector;
	boolean liga;
	File klassenfile1,klassenfile2;
	Vector klasseliste1,klasseliste2;
	Vector teamnamen; // Vector mit allen Teamnamen
	String[][] platz;
	String[][] teamnr;
	int[][] siegpkt;
	int[][][] imppkt;
	int[][] strafpkt;
	int[][] bonuspkt;
	String[][] impdif;
	String[][] teamname;
	String[][][] namen;
	String[][][] epkt;
	int[][] cp;
	int[][][] cpspieler;
	Object[][] kampfobj;
	int maxteams;
	int anzgruppe;
	DecimalFormat punkteFormatter;
	float randlinks;
	float randoben;
	int druckmodus=7;
	Vector transstartv;
	int starty;
	JButton nbut;
	int maxkaempfe;
	int minkaempfe;
	int mingruppe;
	String turt = "";
	AdressListe adrlist;
	Date scorezeit;
	SimpleDateFormat zeitformat;
	Merlin mer;
	boolean liveticker;
	boolean umbruch=false;
	String charset;
	DecimalFormat impsformater;
	boolean prbemerk;
	Image kopfimage1,kopfimage2,kopfimage3;
	boolean printkopf;
	boolean carryoverb;
	boolean strafpktb;
	boolean bonuspktb;
	Vector<TeamListeNeu3> teams;
	
	
	public void setanz() {
		printkopf=true;
		if (mer.dein.img1print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img1datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage1=imageh.getScaledInstance(
						w*mer.dein.img1hoch/h, mer.dein.img1hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage1=null;
		if (mer.dein.img2print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img2datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage2=imageh.getScaledInstance(
						w*mer.dein.img2hoch/h, mer.dein.img2hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage2=null;
		if (mer.dein.img3print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img3datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage3=imageh.getScaledInstance(
						w*mer.dein.img3hoch/h, mer.dein.img3hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage3=null;
		prbemerk=false;
		// IMPs print without decimals when whole and with at most one otherwise, so 7 prints as
		// "7" and 7.5 as "7.5", using the default locale's separator.
		impsformater = new DecimalFormat("#0");
		impsformater.setMaximumFractionDigits(1);
		impsformater.setMinimumFractionDigits(0);
		charset="utf-8";
		turnier = parent.turnier;
		// Points use a comma as the decimal separator and a trailing space, so 12.5 prints as
		// "12,5 ". With scoreart 2 it prints as "12,50 ".
		punkteFormatter = new DecimalFormat("#0.0 ");
		punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		if (klasse.scoreart==2) {
			punkteFormatter = new DecimalFormat("#0.00 ");
			punkteFormatter.setMaximumFractionDigits(2);
			punkteFormatter.setMinimumFractionDigits(2);
		}
		DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		punkteFormatter.setDecimalFormatSymbols(fs);
		liveticker=false;
		adrlist=null;
		
		// Closing the frame takes its button back out of the parent's button pane.
		addInternalFrameListener(
				new InternalFrameAdapter() {
					public void internalFrameClosed(InternalFrameEvent e) {
						parent.fpane.setVisible(false);
						parent.fpane.remove(nbut);
						parent.fpane.setVisible(true);
					}
				}

				);
		transstartv = new Vector<Integer>();
		starty=0;
		teamnamen=(Vector) klasse.namen.elementAt(0);
		teams=parent.teams;
		anzdurch=klasse.durchgaenge;
		// The final result always shows the last round.
		if (ergmodus==2) aktdurch=anzdurch;
		scorezeit=null;
		if (klasse.paardurchgang != null) {
			PaarDurchgangNeu neu=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurch);
		}
		zeitformat = new SimpleDateFormat ("d.MM.yy  HH:mm 'Uhr'");
		// There are eight fixed print columns plus one per round, so 7 rounds need 15 widths.
		spalte = new int[8+anzdurch];
		indexvector = new Vector();
		randlinks=parent.mer.randlinks;
		randoben=parent.mer.randoben;
		f1 = new Font(parent.mer.fname[16], parent.mer.fstil[16], parent.mer.fgros[16]);
		f2 = new Font(parent.mer.fname[17], parent.mer.fstil[17], parent.mer.fgros[17]);
		f3 = new Font(parent.mer.fname[18], parent.mer.fstil[18], parent.mer.fgros[18]);
		f4 = new Font(parent.mer.fname[19], parent.mer.fstil[19], parent.mer.fgros[19]);
		f5 = new Font(parent.mer.fname[20], parent.mer.fstil[20], parent.mer.fgros[20]);
		f6 = new Font(parent.mer.fname[21], parent.mer.fstil[21], parent.mer.fgros[21]);
		f7 = new Font(parent.mer.fname[22], parent.mer.fstil[22], parent.mer.fgros[22]);
		f8 = new Font(parent.mer.fname[23], parent.mer.fstil[23], parent.mer.fgros[23]);
		f9 = new Font(parent.mer.fname[24], parent.mer.fstil[24], parent.mer.fgros[24]);
		f10 = new Font(parent.mer.fname[25], parent.mer.fstil[25], parent.mer.fgros[25]);
		f11 = new Font(parent.mer.fname[27], parent.mer.fstil[27], parent.mer.fgros[27]);
		// The low three bits of ausgabemodus give the print mode (0 to 7). A clear bit 8 means
		// wrapping is on.
		druckmodus=parent.mer.ausgabemodus & 7;
		umbruch=(parent.mer.ausgabemodus & 8)==0;
		// The ergmodus values 0 to 6 must stay in step with the turartst labels below.
		switch (ergmodus) {
		case 0:titel="Ergebnis Durchgang "+aktdurch;break;
		case 1:titel="Zwischenergebnis nach Durchgang "+aktdurch;
		if (aktdurch==klasse.durchgaenge) titel="Endergebnis";break;
		case 2:titel="Endergebnis";break;
		case 3:titel="Korregiertes Endergebnis";break;
		case 4:titel="Zwischenergebnis nach "+parent.barometerstatus+" Boards";break;
		case 5:titel="Endergebnis";break;
		case 6:titel="Zwischenergebnis nach Durchgang "+aktdurch+" ("+"f\u00fcr Platzierung Schweiz/D\u00e4nisch)";break;
		}
		String direct=System.getProperty("user.dir");  
		direct=direct+parent.mer.turnierordner+System.getProperty("file.separator");
		GregorianCalendar calend=new GregorianCalendar();
		calend.setTime(turnier.datum);
		SimpleDateFormat formatte=new SimpleDateFormat("yy");
		int datex=parent.mer.namendatei.indexOf(".");
		// The name file's base name must contain a dot. The class file is that base plus "_", the
		// two-digit tournament year and ".klas".
		String klassendateiname=System.getProperty("user.dir")+"/namen"+
			System.getProperty("file.separator")+
			parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(turnier.datum)+".klas";
		klassenfile1=new File(klassendateiname);
		// The second class file uses the same pattern with the year before the tournament year.
		calend.add(Calendar.YEAR,-1);
		klassendateiname=System.getProperty("user.dir")+"/namen"+
		System.getProperty("file.separator")+
		parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
        klassenfile2=new File(klassendateiname);
        
		// If the first file cannot be read, the second is not tried. Any read failure leaves the
		// affected list unassigned and shows no message.
		try{
			FileInputStream klassenfile=new FileInputStream(klassenfile1);
			ObjectInputStream in2=new ObjectInputStream(klassenfile);
			klasseliste1=(Vector) in2.readObject();
			in2.close();
			klassenfile=new FileInputStream(klassenfile2);
			in2=new ObjectInputStream(klassenfile);
			klasseliste2=(Vector) in2.readObject();
			in2.close();
		}

		catch (IOException | ClassNotFoundException e) {}
		ergart=titel;
		turt=parent.turnier.name+" vom "+parent.datumstring;
		liga=false;
		// League results leave the date out of the header line.
		if (turnier.art.equals("Liga")) {
			turt=parent.turnier.name;
			liga=true;
		}
		// With more than one class the title carries the class name as a prefix. ergart keeps the
		// title without it.
		if (parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+": "+titel; 
		carryoverb=false;
		strafpktb=false;
		bonuspktb=false;

		// Carry-over is assumed without scanning when the class is not the first and either
		// minKlasse is 0 or the mode is 6. Otherwise each team is scanned, and the three flags can
		// only switch from false to true.
		if (aktklasse != 0 && (turnier.minKlasse ==0 || ergmodus == 6)) {
			carryoverb=true;
		}
		else for (int ii=0;ii<teamnamen.size();ii++) {
			Vector tnv=(Vector)teamnamen.elementAt(ii);
			for (int jj=0;jj<tnv.size();jj++) {
				TeamListeNeu3 tl=(TeamListeNeu3) tnv.elementAt(jj);
				// Entry 0 of imps holds the starting values: index 2 is the carry-over, 6 the
				// carried penalty and 7 the bonus.
				if (((Integer)((Object[])tl.imps.elementAt(0))[2]).intValue() != 0) {
					carryoverb=true;
				}
				int hstr=0;
				if (aktklasse != 0 && turnier.minKlasse ==0) {
					hstr= ((Integer) ((Object[])tl.imps.elementAt(0))[6]).intValue();
				}
				// Penalties are summed from index 8 of each round's platz entry, for rounds 1 up
				// to aktdurch.
				for (int k=1;k <= aktdurch;k++) {
					hstr +=((Integer) ((Object[])tl.platz.elementAt(k))[8]).intValue();
				}
				if (hstr != 0) strafpktb=true;
				hstr=0;
				hstr= ((Integer) ((Object[])tl.imps.elementAt(0))[7]).intValue();

				if (hstr != 0) bonuspktb=true;
			}
		}
		
		final JTextField kopfl = new JTextField(titel,JTextField.CENTER);
		kopfl.setFont(f6);
		final JTextField kopfl1 = new JTextField(turt,JTextField.CENTER);
		kopfl1.setFont(f6);
		kopfl.setOpaque(false);
		kopfl.setBorder(BorderFactory.createEmptyBorder());

		kopfl.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				titel=((JTextField)e.getSource()).getText();
				validate();
				// After the title is edited, ergart is updated only if the class prefix is still
				// present, and it takes the text after the prefix.
				if (titel.indexOf(klasse.bezeichnung+": ") >= 0) 
					ergart=titel.substring((klasse.bezeichnung+": ").length());
			}
		}
				);

		kopfl1.setOpaque(false);
		kopfl1.setBorder(BorderFactory.createEmptyBorder());

		kopfl1.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				turt=((JTextField) e.getSource()).getText();
				validate();
			}
		}
				);

		contentpane = getContentPane();
		parent.mer.mainHB.enableHelpKey(contentpane,"tur.ergaus",null);
		contentpane.setLayout(new BoxLayout (contentpane,BoxLayout.Y_AXIS));
        JPanel tp=new JPanel();
        tp.setLayout(new GridLayout(0,1));
        JPanel tp0=new JPanel();
        JPanel tp1=new JPanel();
        tp0.add(kopfl1);
        tp1.add(kopfl);
        tp.add(tp0);
        tp.add(tp1);
		contentpane.add(tp);
		JPanel buttonpane = getbuttons();
		// Datenobjekt aufbereiten
		maxkaempfe=0;
		minkaempfe=0;
		maxteams=0;
		int gruppe=0,testmin=0,next;
		Object[] pkt,nkt;
		boolean notmin=false;
		mingruppe=0;
		anzgruppe=mingruppe;
		gruppe=mingruppe;
		next=0;
		int helszeile=-1;
		int anzt=0;
		Vector gruppenvec=new Vector();

		// Only the first team's record decides which per-round entry is read and which grouping
		// value applies. Mode 0 reads nkt[0], modes 1 to 5 read nkt[1] and mode 6 reads nkt[2].
		TeamListeNeu pl=teams.elementAt(0);
		pkt=null;
		nkt=null;
		next=0;
		if (ergmodus == 0) { // Ergebnis eines Durchgangs
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[0]).intValue();
		}
		if (ergmodus == 1 || ergmodus == 4) { // Zwischenergebnis
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[1]).intValue();
		}
		if (ergmodus == 2 || ergmodus == 3 || ergmodus ==5) { // Endergebnis
			pkt=(Object[]) pl.imps.elementAt(anzdurch);
			nkt=(Object[]) pl.next.elementAt(anzdurch);
			next=((Integer)nkt[1]).intValue();
		}
		if (ergmodus == 6) { // Zwischenergebnis fuer Platzierung Schweiz/Daenisch
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[2]).intValue();
		}				

		// A positive value opens group 0 as its own list. Otherwise gruppenvec stays empty, the
		// loop below adds no result panel, and only the header and buttons are shown.
		if (next > 0) {
			anzgruppe++;
			maxteams=Math.max(maxteams,anzt);
			anzt=((Vector)teamnamen.elementAt(gruppe)).size();
			gruppenvec.add(new Integer(gruppe));
		}
		else {
			maxteams=Math.max(maxteams,anzt);
			anzt+=((Vector)teamnamen.elementAt(gruppe)).size();
		}
		
		maxteams=Math.max(maxteams,anzt);
			
		// Every table has one row per team of the largest group and a single column.
		platz=new String[maxteams][1];
		teamnr=new String[maxteams][1];
		siegpkt=new int[maxteams][1];
		imppkt=new int[maxteams][1][2];
		strafpkt=new int[maxteams][1];
		bonuspkt=new int[maxteams][1];
		impdif=new String[maxteams][1];
		teamname=new String[maxteams][1];
		namen=new String[maxteams][1][4];
		cp=new int[maxteams][1];
		cpspieler=new int[maxteams][1][8];
		for (int i=0;i<maxteams;i++)
			for (int k=0;k<8;k++) cpspieler[i][0][k]=-1;
		kampfobj=new Object[maxteams][1];

		// Feld fuer die Punkte je Durchgang
		if (ergmodus==1) {
			int hi=0;
			if (carryoverb) hi=1;
			epkt=new String[maxteams][1][aktdurch+hi];
		}
		else if (ergmodus==6)  {
			epkt=new String[maxteams][1][aktdurch+1];
		}
    else {
			epkt=new String[maxteams][1][0];
		}
		for (int i=0;i<maxteams;i++)
			for (int j=0;j<1;j++) {
				platz[i][j]="";
				teamnr[i][j]="";
				siegpkt[i][j]=-1;
				imppkt[i][j][0]=0;
				imppkt[i][j][1]=0;
				impdif[i][j]="";
				cp[i][j]=-1;
				// Each row gets its own 23-slot array, so rows never share match data.
				kampfobj[i][j]=new Object[23];
				teamname[i][j]="";
				for (int k=0;k<4;k++) namen[i][j][k]="";
				for (int k=0;k<epkt[i][j].length;k++) epkt[i][j][k]="";
			}

		JPanel pshelp=new JPanel();
		pshelp.setLayout(new BoxLayout(pshelp,BoxLayout.X_AXIS));
		for (int j=0;j<gruppenvec.size();j++) {

			int i=((Integer)gruppenvec.elementAt(j)).intValue(); 
			JPanel pshelpa=new JPanel();
			pshelpa.setLayout(new BoxLayout(pshelpa,BoxLayout.Y_AXIS));

			if (gruppenvec.size()>1 && klasse.linie.size() > i) {
				String str=(String) klasse.linie.elementAt(i); str=str.trim();
				if (str.length() > 0) {
					JLabel t0=new JLabel(str,JLabel.CENTER);
					t0.setFont(f7);
					pshelpa.add(t0);
				}
			}
				JPanel ergliste=getergliste(i);
				if (gruppenvec.size()>1) {
					pshelpa.add(ergliste);
					pshelpa.add(Box.createVerticalGlue());
					pshelp.add(pshelpa);
				}
				else {
          JScrollPane ergscroll=new JScrollPane();
					ergscroll.setViewportView(ergliste);
					contentpane.add(ergscroll);
				}
			}
		if (gruppenvec.size()>1) {
			JScrollPane ergscroll=new JScrollPane();
			ergscroll.setViewportView(pshelp);
			contentpane.add(ergscroll);
		}
		contentpane.add(buttonpane);
		Icon buti = new ImageIcon("images/sieger.gif");
		nbut=new JButton(buti);
		// This array is indexed by ergmodus, so it needs exactly one entry per mode, in the order
		// of the switch above.
		String[] turartst={"Dg. "+aktdurch,"Zw. nach Dg "+aktdurch,"End","End","Zw. nach "+parent.barometerstatus+" Bd","End","Dg. "+aktdurch};
		if (parent.turnier.maxKlasse>1) 
			nbut.setText(klasse.bezeichnung+" "+turartst[ergmodus]);
		else nbut.setText(turartst[ergmodus]);
		parent.fpane.setVisible(false);
		parent.fpane.add(nbut);
		parent.fpane.setVisible(true);
		// A right click toggles between iconified and restored, and a left click brings the frame
		// to the front and selects it. A vetoed change is ignored.
		nbut.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try{
					if (e.getButton() == MouseEvent.BUTTON3) {
						if (isIcon()) setIcon(false);
						else setIcon(true);
					}
					if (e.getButton() == MouseEvent.BUTTON1){
						moveToFront();
						setSelected(true);
					}
				}
				catch (PropertyVetoException ex) {} 	
			}
		});
	}

}
