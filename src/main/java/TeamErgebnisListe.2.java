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
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

@SuppressWarnings("serial")
class TeamErgebnisListe  extends JInternalFrame implements Printable {
	KlasseNeu3 klasse;
	int aktdurch;
	int anzdurch;
	TurnierFenster parent;
	int aktklasse;
	int ergmodus; // 0: Durchgangsergebnis, 1: Zwischenergebnis, 2: Endergebnis
	Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11;
	Container contentpane;
	String titel="";
	int[] spalte;
	int starty;
	String ergart;
	Turnier turnier;
	Vector indexvector;
	boolean liga;
	File klassenfile1,klassenfile2;
    Vector klasseliste1,klasseliste2;
    Vector teamnamen;
	String[][] platz;
	String[][] teamnr;
	int[][] siegpkt;
    int[][][] imppkt;
	int[][] strafpkt;
    int[][] bonuspkt;
	String[][] impdif;
	String[][] teamname;
	String[][][] namen;
    String[][][] namenIN;
    String[][][] epkt;
    int[][] cp;
    int[][][] cpspieler;
    Object[][] kampfobj;
    int maxteams;
	int anzgruppe;
    DecimalFormat punkteFormatter;
	float randlinks,randoben;
	int druckmodus=7;
    Vector transstartv;
    JButton nbut;
	int maxkaempfe;
	int minkaempfe;
	int mingruppe;   // erste Gruppe, die Teams enthaelt
	String turt="";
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
	boolean carryoverb,strafpktb,bonuspktb;
	
	public void setanz() {
		printkopf=true;
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    // Scales the header image to the configured height and keeps its aspect ratio.
			    // Example: a 400x200 image with img1hoch 50 becomes 100x50.
			    kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h,mer.dein.img1hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage1=null;
		
		if (mer.dein.img2print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    kopfimage2 = imageh.getScaledInstance(w*mer.dein.img2hoch/h,mer.dein.img2hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage2=null;
		
		if (mer.dein.img3print) {
			ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h=imageh.getHeight(this);
				int w=imageh.getWidth(this);
			    kopfimage3 = imageh.getScaledInstance(w*mer.dein.img3hoch/h,mer.dein.img3hoch,Image.SCALE_FAST);
			}
		} else
			kopfimage3=null;
		
		
		prbemerk=false;
		// Whole values print without decimals, for example 7 gives "7". At most one decimal is
		// kept.
		impsformater=new DecimalFormat("#0");
		impsformater.setMaximumFractionDigits(1);
		impsformater.setMinimumFractionDigits(0);
		charset="utf-8";
		turnier=parent.turnier;
        punkteFormatter=new DecimalFormat("#0.0 ");
    	punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		if (klasse.scoreart==2) {
		    punkteFormatter=new DecimalFormat("#0.00 ");
			punkteFormatter.setMaximumFractionDigits(2);
			punkteFormatter.setMinimumFractionDigits(2);
		}
        // Output uses a decimal comma. Example: 12.5 prints as "12,5 ", or "12,50 " with scoreart
        // 2. The trailing space comes from the pattern.
        DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();	
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        punkteFormatter.setDecimalFormatSymbols(fs);
		liveticker=false;
		adrlist=null;
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				parent.fpane.setVisible(false);
				parent.fpane.remove(nbut);
				parent.fpane.setVisible(true);
			}
		});
		transstartv = new Vector();
		starty=0;
		teamnamen=(Vector)klasse.namen.elementAt(0); 
		anzdurch=klasse.durchgaenge;
		// The final result always covers all rounds.
		if (ergmodus==2)
			aktdurch=anzdurch;
		
		geteingesetztespieler();
        
		scorezeit=null;
		if (klasse.paardurchgang!=null) {
			PaarDurchgangNeu neu = (PaarDurchgangNeu)klasse.paardurchgang.elementAt(aktdurch);
		}
		
        zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
        // Eight fixed columns plus one per round.
        spalte=new int[8+anzdurch];
		indexvector=new Vector();

	 	randlinks=parent.mer.randlinks;
		randoben=parent.mer.randoben;
		f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
		f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
		f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
		f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
		f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
		f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
		f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
		f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
		f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
		f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
		f11=new Font(parent.mer.fname[27],parent.mer.fstil[27],parent.mer.fgros[27]);
		// The low three bits of ausgabemodus select the print mode (0 to 7), and a clear bit 8
		// means line wrapping. Example: 13 gives druckmodus 5 and umbruch false.
		druckmodus=parent.mer.ausgabemodus&7;
		umbruch=(parent.mer.ausgabemodus&8)==0;

		switch (ergmodus) {
			case 0 : titel="Ergebnis Durchgang "+aktdurch; break;
			// In mode 1, the last round is titled as the final result.
			case 1 : titel="Zwischenergebnis nach Durchgang "+aktdurch; if (aktdurch==klasse.durchgaenge) titel="Endergebnis";break;
			case 2 : titel="Endergebnis";break;
			case 3 : titel="Korregiertes Endergebnis";break;
			case 4 : titel="Zwischenergebnis nach "+parent.barometerstatus+" Boards";break;
			case 5 : titel="Endergebnis";break;
			case 6 : titel="Zwischenergebnis nach Durchgang "+aktdurch+" (für Platzierung Schweiz/Dänisch)";break;
		} 
		
			
			String direct=System.getProperty("user.dir");
			direct+=parent.mer.turnierordner+System.getProperty("file.separator");
			GregorianCalendar calend=new GregorianCalendar();
			calend.setTime(turnier.datum);
			SimpleDateFormat formatte=new SimpleDateFormat("yy");
			int datex=parent.mer.namendatei.indexOf(".");
			// The file name is the part of namendatei before its first dot, then "_", the
			// two-digit year of the tournament date, then ".klas". namendatei must contain a dot,
			// or substring throws. klassenfile2 uses the year before.
			String klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(turnier.datum)+".klas";
			klassenfile1=new File(klassendateiname);
			calend.add(Calendar.YEAR, -1);
			klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
			klassenfile2=new File(klassendateiname);
	        // Read failures are ignored and leave the list unset. If the first file fails, the
	        // second is not read either.
	        try {
	        	FileInputStream klassenfile = new FileInputStream(klassenfile1);
	        	ObjectInputStream in2 = new ObjectInputStream(klassenfile);
	        	klasseliste1=(Vector)in2.readObject();
	        	in2.close();
	        	klassenfile = new FileInputStream(klassenfile2);
	        	in2 = new ObjectInputStream(klassenfile);
	        	klasseliste2=(Vector)in2.readObject();
	        	in2.close();
	        } catch (IOException | ClassNotFoundException e1) { 
	        }

		ergart=titel;
        // League tournaments show the name without a date.
        turt=parent.turnier.name+" vom "+parent.datumstring;
        liga=false;
        if (turnier.art.equals("Liga")) {
        	turt=parent.turnier.name;
            liga=true;
        }
        if (parent.turnier.maxKlasse>1)
	        titel=klasse.bezeichnung+": "+titel;

        carryoverb=false;
		strafpktb=false;
		bonuspktb=false;
		// A carry-over is forced for a later class when minKlasse is 0, or in mode 6. In that case
		// the team scan is skipped, so strafpktb and bonuspktb stay false.
		if (aktklasse!=0 && (turnier.minKlasse==0 || ergmodus==6)) {
			carryoverb=true;
		} else
		for (int ii=0;ii<teamnamen.size();ii++) {
		  Vector tnv=(Vector)teamnamen.elementAt(ii);
		  for (int jj=0;jj<tnv.size();jj++) {
			 TeamListeNeu3 tl=(TeamListeNeu3)tnv.elementAt(jj);
		     if ( ((Integer)((Object[])tl.imps.elementAt(0))[2]).intValue()!=0) 
		    	carryoverb=true;
		     int hstr=0;
			 if (aktklasse!=0 && turnier.minKlasse==0)
			   hstr=((Integer)((Object[])tl.imps.elementAt(0))[6]).intValue();
			 // Penalty points are summed from field 8 of platz for rounds 1 to aktdurch. Round 0
			 // is left out.
			 for (int k=1;k<=aktdurch;k++)
				hstr+=((Integer)((Object[])tl.platz.elementAt(k))[8]).intValue();	 
			 if (hstr!=0)
				strafpktb=true;
			 hstr=0;
			 hstr=((Integer)((Object[])tl.imps.elementAt(0))[7]).intValue();
			 if (hstr!=0)
				bonuspktb=true;
		  }
		}
		
        JTextField kopfl=new JTextField(titel,0);  
	    kopfl.setFont(f6); 
	    JTextField kopfl1=new JTextField(turt,0);  
	    kopfl1.setFont(f6);  
	     
        kopfl.setOpaque(false);
        kopfl.setBorder(BorderFactory.createEmptyBorder());
        kopfl.addFocusListener(new FocusAdapter() {
        	@Override
			public void focusLost(FocusEvent e) {
        		titel=((JTextField)e.getSource()).getText();
        		validate();

        		// ergart keeps the title without the "bezeichnung: " prefix that is added when
        		// there are several classes.
        		if (titel.indexOf(klasse.bezeichnung+": ")>=0)
        			ergart=titel.substring(klasse.bezeichnung.length()+2);
		   }
		  });
        kopfl1.setOpaque(false);
        kopfl1.setBorder(BorderFactory.createEmptyBorder());
        kopfl1.addFocusListener(new FocusAdapter() {
        	@Override
			public void focusLost(FocusEvent e) {
        		turt=((JTextField)e.getSource()).getText();
        		validate();
		   }
		  });
    	contentpane = getContentPane(); 
    	parent.mer.mainHB.enableHelpKey(contentpane,"tur.ergaus",null); // fuer Aufrufhilfe setzen

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));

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
	    
	    maxkaempfe=0;
		minkaempfe=0;
		maxteams=0;
		mingruppe=0;
        int testmin=0;
        boolean notmin=false;
        // With "1-Linie" sorting, mingruppe stays 0. Otherwise it becomes the first group holding
        // a team number above 0.
        if (!klasse.sortierung.equals("1-Linie")) {
	        do {      // erste Gruppe mit einem Eintrag suchen
	          Vector hv=(Vector)teamnamen.elementAt(testmin);
	          for (int i=0;i<hv.size();i++) {
	    		 TeamListeNeu pl=(TeamListeNeu)hv.elementAt(i);
	    		 if (pl.teamnummer>0)
	    			 notmin=true;
	          }
	          mingruppe=testmin;
	          testmin++;
	        } while (!notmin);
        }
        // anzgruppe is an upper bound on the group index, not a count. It starts at mingruppe and
        // grows by one per new list.
        anzgruppe=mingruppe;
	          
		int gruppe=mingruppe;
		Object[] pkt=null;
		Object[] nkt=null;
		   
        int next=0;
        int helszeile=-1;
		int anzt=0;
		Vector gruppenvec=new Vector();
		// Walks every group from mingruppe on. A next flag above 0 starts a new result list: the
		// running count anzt closes and restarts with this group's size. Otherwise the group's
		// teams are added to the current list. The flag's index depends on ergmodus: 0 reads
		// nkt[0], 1 to 5 read nkt[1], 6 reads nkt[2]. Example: group sizes 4, 3, 5 with the flag
		// set on the first and third give lists of 7 and 5, so maxteams is 7.
		do { // Gruppentrennungen ermitteln und groesste Teamanzahl je Gruppe bestimmen
			TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamen.elementAt(gruppe)).elementAt(0);
			if (ergmodus==0) {
			  pkt=(Object[])pl.imps.elementAt(aktdurch);
			  nkt=(Object[])pl.next.elementAt(aktdurch);
			  next=((Integer)nkt[0]).intValue();
			}
			if (ergmodus==1 || ergmodus==4) {
				pkt=(Object[])pl.imps.elementAt(aktdurch);
				nkt=(Object[])pl.next.elementAt(aktdurch);
			    next=((Integer)nkt[1]).intValue(); 
			}
			if (ergmodus==2 || ergmodus==3 || ergmodus==5) {
				pkt=(Object[])pl.imps.elementAt(anzdurch);
				nkt=(Object[])pl.next.elementAt(anzdurch);
				next=((Integer)nkt[1]).intValue();
			}
			if (ergmodus==6) {
			  pkt=(Object[])pl.imps.elementAt(aktdurch);
			  nkt=(Object[])pl.next.elementAt(aktdurch);
			  next=((Integer)nkt[2]).intValue();
			}
			if (next>0) {
				anzgruppe++;
			    maxteams=Math.max(maxteams,anzt);
				anzt=((Vector)teamnamen.elementAt(gruppe)).size();
				gruppenvec.add(new Integer(gruppe));
			} else {
				maxteams=Math.max(maxteams,anzt);
				anzt+=((Vector)teamnamen.elementAt(gruppe)).size();
			}
			gruppe++;
		} while (gruppe<teamnamen.size());
		maxteams=Math.max(maxteams,anzt);
	    // The second index is the group index from teamnamen, so every index stored in gruppenvec
	    // fits.
	    platz=new String[maxteams][teamnamen.size()];
	    teamnr=new String[maxteams][teamnamen.size()];
	    siegpkt=new int[maxteams][teamnamen.size()];
        imppkt=new int[maxteams][teamnamen.size()][2];
	    strafpkt=new int[maxteams][teamnamen.size()];
	    bonuspkt=new int[maxteams][teamnamen.size()];
        impdif=new String[maxteams][teamnamen.size()];
    	teamname=new String[maxteams][teamnamen.size()];
    	namen=new String[maxteams][teamnamen.size()][4];
    	namenIN=new String[maxteams][teamnamen.size()][4];
        cp=new int[maxteams][teamnamen.size()];
        cpspieler=new int[maxteams][teamnamen.size()][8];
        for (int i=0;i<maxteams;i++)
        	for (int j=0;j<teamnamen.size();j++) {
        		// -1 marks a player slot as unset.
        		for (int k=0;k<8;k++)
        		  cpspieler[i][j][k]=-1;
        	}
        kampfobj=new Object[maxteams][teamnamen.size()];
        if (ergmodus==1) {
        	int hi=0;
        	if (carryoverb) 
        		hi=1;
        	// Mode 1 has one column per round plus one when a carry-over exists. Mode 6 always
        	// adds that column. Every other mode has none, so the loop below does nothing.
        	epkt=new String[maxteams][teamnamen.size()][aktdurch+hi];
        } else
        if (ergmodus==6)
        	epkt=new String[maxteams][teamnamen.size()][aktdurch+1];
        else
        	epkt=new String[maxteams][teamnamen.size()][0];
	    // Only columns below anzgruppe are filled. Later columns keep the array defaults (null or
	    // 0).
	    for (int i=0;i<maxteams;i++)
	      for (int j=0;j<anzgruppe;j++) {
		    platz[i][j]="";
		    teamnr[i][j]="";
		    // Start at -1 rather than 0.
		    siegpkt[i][j]=-1;
            imppkt[i][j][0]=0;
            imppkt[i][j][1]=0;
		    
		    impdif[i][j]="";
		    cp[i][j]=-1;
		    kampfobj[i][j]=new Object[23];
		    teamname[i][j]="";
		    for (int k=0;k<4;k++) {
		      namen[i][j][k]="";
		      namenIN[i][j][k]="";
		    }
		    for (int k=0;k<epkt[i][j].length;k++)
		    	epkt[i][j][k]="";
	      }


		// Ergebnislisten der Gruppen anlegen
		JPanel pshelp=new JPanel();
		pshelp.setLayout(new BoxLayout(pshelp,BoxLayout.X_AXIS));
		for (int j=0;j<gruppenvec.size();j++) {
			int i=((Integer)gruppenvec.elementAt(j)).intValue();
			JPanel pshelpa=new JPanel();
			pshelpa.setLayout(new BoxLayout(pshelpa,BoxLayout.Y_AXIS));
			// A heading is shown only when there are several lists and klasse.linie has a
			// non-blank entry at that group index.
			if (gruppenvec.size()>1 && klasse.linie.size()>i) {
				String str=(String)klasse.linie.elementAt(i);
				str=str.trim();
				if (str.length()>0) {
			        JLabel t0=new JLabel(str,SwingConstants.CENTER);
			        t0.setFont(f7);
			        pshelpa.add(t0);				    
				}
			}
		    JPanel ergliste=getergliste(i);
			// Several lists are placed side by side in one shared scroll pane. A single list gets
			// its own scroll pane.
			if (gruppenvec.size()>1) {
				pshelpa.add(ergliste);
				pshelpa.add(Box.createVerticalGlue());
				pshelp.add(pshelpa);
				
			} else {
			       JScrollPane ergscroll = new JScrollPane();
			        ergscroll.setViewportView(ergliste);
			        contentpane.add(ergscroll);
			}
		}
		if (gruppenvec.size()>1) {
	       JScrollPane ergscroll = new JScrollPane();
	        ergscroll.setViewportView(pshelp);
	        contentpane.add(ergscroll);
		}

	    contentpane.add(buttonpane);
	    Icon buti = new ImageIcon("images/sieger.gif");
        nbut=new JButton(buti);
        // Indexed by ergmodus, so it needs one entry for each mode 0 to 6, matching the title
        // switch.
        String[] turartst={"Dg. "+aktdurch,"Zw. nach Dg "+aktdurch,"End","End","Zw. nach "+parent.barometerstatus+" Bd","End","Dg. "+aktdurch};
        if (parent.turnier.maxKlasse>1)
	        nbut.setText(klasse.bezeichnung+" "+turartst[ergmodus]);
        else
        	nbut.setText(turartst[ergmodus]);
        // fpane is hidden while nbut is added so the bar is laid out again. The close listener
        // removes nbut the same way.
        parent.fpane.setVisible(false);
        parent.fpane.add(nbut);
        parent.fpane.setVisible(true);
        nbut.addMouseListener(new MouseAdapter() {
    		@Override
			public void mouseClicked(MouseEvent e) {
    			try {
    				// Right click toggles the icon state, left click brings the frame to the
    				// front. A veto is ignored.
    				if (e.getButton()==3) { // rechte Maustaste
    					if (isIcon())
    						setIcon(false);
    					else
    						setIcon(true);
    				}
    				if (e.getButton()==1) { // linke Maustaste
    					moveToFront();
    					setSelected(true);
    				}
    			} catch (PropertyVetoException e1) {}
            }
        });
	}

}
