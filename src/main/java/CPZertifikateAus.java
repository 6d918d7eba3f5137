/*
 * Shows an internal frame where the user picks options for club-point certificates, then builds
 * the certificate rows and prints them eight to an A4 page. Each of the three constructors draws
 * its data from a different source: a collection list (`parent` stays null), a team tournament
 * window or a pair/individual tournament window. The panel builders getbezeichnung, getausgabe,
 * getwas, getunter and getbuttons lay out the controls, and their listeners write the choices into
 * shared fields such as `sta`, `modus`, `ab`/`bis`, `tbez`, `cpunter`, `verein`, `datumstring` and
 * `cpmerlin`. The print button fills `cppunkte` and starts a PrinterJob. The job then calls
 * print() once per page, and print() reads those same fields.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Implements Printable so that it can pass itself to PrinterJob.setPrintable. All print data lives
 * in instance fields, which the dialog's listeners set before printing starts.
 */
class CPZertifikateAus extends JInternalFrame implements Printable{
	KlasseNeu klasse;
	TurnierFenster parent;
	int aktklasse;

	Font f2 = new Font("Arial",Font.PLAIN,12);
	Font f = new Font("Arial",Font.BOLD,14);
	Font f1 = new Font("Arial",Font.BOLD,12);
	Font f3 = new Font("Arial",Font.PLAIN,10);
	Font f4 = new Font("Arioso",Font.ITALIC,12);
	Font f5 = new Font("Arial",Font.PLAIN,16);
	Font f22 = new Font("Arial",Font.PLAIN,6);
	Font f23 = new Font("Arial",Font.BOLD,8);

	Container contentpane;

	boolean individual;

	int gruppe=0;
	int maxgruppe=0;
	int next=0;
	int first=0;
	int tf=1;
	String tbez;

	/**
	 * Labels for the tournament-type radio buttons. In league mode getbezeichnung preselects an
	 * entry by a substring match against the tournament name.
	 */
	String[] tst = new String[] {"Clubturnier","Vereinspokal","Clubmeisterschaft","1. Bundesliga","Bezirksturnier","2. Bundesliga",

			                     "offenes Turnier","Regionalliga","Wertungsturnier","1. Landesliga","Deutsche Meisterschaft","2. Landesliga",

			                     };

	/**
	 * Which certificates to print: 0 all, 1 to 3 the filters chosen in getausgabe. The tens, units
	 * and hundreds digits of each player's index are tested against it.
	 */
	int modus=0;
	/**
	 * Lower bound of the printed range for each group: index 0 is the first group and index 1 the
	 * second ("Ost/West") group. Both hold places, or encoded team numbers in teameinzel mode.
	 */
	int ab[];
	int bis[];
	/**
	 * Number of chain entries counted per group by the tournament constructors. It supplies the
	 * default upper bound shown in the range fields.
	 */
	int maxpaare[];
	/**
	 * Print switches: [0] tournament type, [1] tournament name, [2] class label, [3] CP factor
	 * line, [4] signature name.
	 */
	boolean[] sta;
	String tlname = "";
	/**
	 * Rows to print. A full row is an Object[5] holding name, rank text, points, extra line and
	 * member number. An Object[1] holding Integer 0 is an empty slot that print() skips.
	 */
	Vector cppunkte = new Vector();
	boolean team;
	/**
	 * True when team certificates are selected by team number instead of by place range.
	 */
	boolean teameinzel;
	/**
	 * Set to 1 when the team constructor returns early without building any controls.
	 */
	int fehler=0;


	Merlin mer;
	/**
	 * True prints on blank paper with a drawn certificate frame. False prints onto pre-printed
	 * forms.
	 */
	boolean cpmerlin;
	String cpunter;
	/**
	 * Watermark colour, parsed from the six-hex-digit colour preference.
	 */
	Color wcol;
	String verein;
	String datumstring;

	CpListe3 cplist=null;
	/**
	 * Index of the round whose `next`/`punkte`/`platz` data is read.
	 */
	int anzdurch; //Durchgang
	boolean printdbvnr = true;	// DBV Nr auf dem Zertifikat beim spieler ausdrucken
	
	// Merlin-Aufruf


	CPZertifikateAus(CpListe3 cpliste) {
		// Collection-list mode: `parent` and `klasse` stay null, so every later branch on
		// `parent==null` takes the list path and print() writes "Sammelzertifikat".
		super();
		parent = null;

		cplist = cpliste;
		mer = cpliste.mer;
		individual=false;
		team=false;
		teameinzel=false;
		verein = "";
		datumstring = "";
		// The date text comes from the list's own formatter and date. The user can still edit it
		// in getausgabe.
		datumstring=""+cplist.datformat2.format(cplist.datum2);

		// Default print switches. The class label (sta[2]) is off because no class exists in this
		// mode.
		sta = new boolean[5];
		sta[0]=true;
		sta[1]=false;
		sta[3]=true;
		sta[2]=false;
		sta[4]=true;
		cpunter = "Max Mustermann";

		cpmerlin = true;

		// Each pair of hex digits gives one RGB channel, for example "FF8000" gives (255,128,0). A
		// shorter or non-hex string throws here.
		int ac=Integer.parseInt( mer.merlinVor.farbe.substring(0,2),16);
		int bc=Integer.parseInt( mer.merlinVor.farbe.substring(2,4),16);
		int cc=Integer.parseInt( mer.merlinVor.farbe.substring(4,6),16);
		wcol = new Color(ac,bc,cc);

		// Only one group exists in list mode, so the range defaults to the list's own first and
		// last print positions.
		maxpaare = new int[1];
		maxpaare[0]=cplist.prtlast;


		ab = new int[2];
		bis = new int[2];
		ab[0] = cplist.prtfirst;
		bis[0] = cplist.prtlast;
		int contentzeile = 0;

		contentpane = getContentPane();
		mer.mainHB.enableHelpKey(contentpane,"tur.cp.aus",null);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentpane.setLayout(gridbag);


		String titel="Ausgabe CP-Sammelzertifikate";
		String turt=cpliste.reisename;
		JLabel kopfl = new JLabel(titel, SwingConstants.CENTER);
		kopfl.setFont(f5);
		JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
		kopfl1.setFont(f5);

		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridwidth=2;
		gridbag.setConstraints(kopfl,c);
		contentpane.add(kopfl);

		// Takes the `parent==null` branch of getbezeichnung, which offers one free text field
		// prefilled with the trip name.
		JPanel bezpane=getbezeichnung();

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.weighty=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridwidth=1;
		c.gridheight=3;
		gridbag.setConstraints(bezpane,c);
		contentpane.add(bezpane);

		JPanel auspane = getausgabe();
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;
		c.gridheight=1;
		gridbag.setConstraints(auspane,c);
		contentpane.add(auspane);

		getwas();

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;

		JPanel unterpane=getunter();

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;
		gridbag.setConstraints(unterpane,c);
		contentpane.add(unterpane);
		JPanel buttonpane = getbuttons();
		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridwidth=2;
		c.anchor=GridBagConstraints.CENTER;
		gridbag.setConstraints(buttonpane,c);
		contentpane.add(buttonpane);
	}

	//Turnier Aufruf


	CPZertifikateAus(TeamTurnierFenster frame) {
		// Team tournament mode: `klasse` is the current class, looked up by its offset from the
		// tournament's lowest class number.
		super("Clubpunktzertifikatausgabe",true,true,true,true);

		parent = frame;
		mer = parent.mer;
		aktklasse = parent.aktKlasse;
		individual=false;
		team=true;
		teameinzel=false;
		datumstring=parent.datumstring;
		klasse = (KlasseNeu)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		Vector teamnamen = (Vector)klasse.namen.elementAt(0);
		// If the first entry has the runtime class "TeamListe", the method marks `fehler` and
		// returns before any control or field below is set up.
		if (((Vector)teamnamen.elementAt(0)).elementAt(0).getClass().getName().equals("TeamListe")){
			fehler=1;
			return;
		}
		// League rounds (except the promotion-round sorting), cup tournaments and classes whose
		// `anztischecp` is -1 are printed per team number instead of per place.
		if ((parent.turnier.art.equals("Liga")&&!klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")) || parent.turnier.art.equals("Pokal")){teameinzel=true;}
		if (parent.aktklasse.anztischecp==-1) teameinzel=true;
		maxpaare = new int[teamnamen.size()];
		ab = new int[2];
		bis = new int[2];
		for (int i=0;i<2;i++){
			ab[i]=0;
			bis[i]=0;}
		sta = new boolean[5];
		sta[0]=true;
		sta[1]=false;
		sta[3]=true;
		// The class label is printed by default only when the tournament has more than one class.
		if (parent.turnier.maxKlasse>1) sta[2]=true;
		else sta[2]=false;
		sta[4]=true;
		anzdurch = klasse.durchgaenge;

		String titel="";
		String turt=parent.turnier.name;
		// Team-number mode leaves the date out of the heading line.
		if (!teameinzel) turt=turt+" vom "+parent.datumstring;
		if (parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+": "+titel;
		JLabel kopfl = new JLabel(titel, SwingConstants.CENTER);
		kopfl.setFont(f5);
		JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
		kopfl1.setFont(f5);
		// Walks the last group backwards until it finds a team with a positive number. For
		// example, numbers 1,2,3,0,0 stop at 3. If no number is positive, the loop ends with the
		// first entry's number.
		if (teameinzel){
			Vector hv = (Vector)teamnamen.lastElement();
			int i = hv.size()-1;
			TeamListeNeu2 tl;
			// hoechste vergebene Teamnummer von hinten suchen
			do {
				tl = (TeamListeNeu2)hv.elementAt(i);
				maxpaare[0]=tl.teamnummer;
			} while (--i>=0 && tl.teamnummer<=0);

		} else {
			// Entry 0 of each group is a head record. Its `next` value for this round starts a
			// chain, and `next` splits into group `next/block` and position `next%block`. For
			// example, with block 100, next=203 means group 2, position 3.
			for (int i=0;i< teamnamen.size();i++){
				TeamListeNeu pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(i)).elementAt(0);
				Object pkt[] = (Object[]) pl.next.elementAt(anzdurch);
				int next = (Integer)pkt[1];
				if (next >0){
					do{
						// Counts one entry per step, before moving on. A chain stops at the first
						// entry whose `next` is 0 or whose first CP value is 0.
						maxpaare[maxgruppe]++;
						pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(next/klasse.block)).elementAt(next%klasse.block);
						pkt = (Object[]) pl.next.elementAt(anzdurch);
						next = (Integer)pkt[1];
						if (next>0) pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(next/klasse.block)).elementAt(next%klasse.block);
					} while (next >0 && pl.cp[0]>0);
					// Only groups with a non-empty chain get a slot, so `maxgruppe` ends as the
					// number of non-empty chains. It can be at most the length of `maxpaare`.
					maxgruppe++;
				}
			}
		}
		// The default range covers the whole first group: places 1 to its count, or team numbers 1
		// to the highest number found.
		ab[0]=1;
		bis[0]=maxpaare[0];
		int contentzeile = 0;

		contentpane = getContentPane();
		mer.mainHB.enableHelpKey(contentpane,"tur.cp.aus",null);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentpane.setLayout(gridbag);
		// Debug output of both heading texts.
		System.out.println("Kopf: "+kopfl1.getText()+" : "+ kopfl.getText());

		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridwidth=2;
		gridbag.setConstraints(kopfl1,c);
		contentpane.add(kopfl1);

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=0;
		c.gridy=contentzeile;
		gridbag.setConstraints(kopfl,c);
		contentpane.add(kopfl);

		JPanel bezpane=getbezeichnung();

		contentzeile++;
		// BOTH lets the tournament-type radio grid fill the three rows it spans on the left.
		c.fill=GridBagConstraints.BOTH;
		c.weightx=1;
		c.weighty=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridheight=3;
		c.gridwidth=1;
		gridbag.setConstraints(bezpane,c);
		contentpane.add(bezpane);

		JPanel auspane = getausgabe();
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;
		c.gridheight=1;
		gridbag.setConstraints(auspane,c);
		contentpane.add(auspane);

		JPanel waspane=getwas();

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;
		gridbag.setConstraints(waspane,c);
		contentpane.add(waspane);

		JPanel unterpane=getunter();

		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=1;
		c.gridy=contentzeile;
		gridbag.setConstraints(unterpane,c);
		contentpane.add(unterpane);
		JPanel buttonpane = getbuttons();
		contentzeile++;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weightx=1;
		c.gridx=0;
		c.gridy=contentzeile;
		c.gridwidth=2;
		gridbag.setConstraints(buttonpane,c);
		contentpane.add(buttonpane);
	}

	/**
	 * Pair/individual mode: it works like the team constructor but follows `NameListe` chains,
	 * whose next link is element 8 of the round's `punkte` entry.
	 */
	CPZertifikateAus(PaarTurnierFenster frame) {
		super("Clubpunktzertifikatausgabe",true,true,true,true);
		parent = frame;
		mer = parent.mer;
        aktklasse = parent.aktKlasse;
		individual=false;
		team=false;
	    teameinzel=false;
		if (parent.turnier.art.equals("Individual")) individual=true;
		datumstring=parent.datumstring;
		klasse = (KlasseNeu)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		// One counter per group. Only the first `maxgruppe` entries get filled by the chain walk
		// below.
		maxpaare = new int[klasse.namen.size()];
        ab = new int[2];
        bis = new int[2];
        for (int i=0;i<2;i++){
        	ab[i]=0;
        	bis[i]=0;}
        sta = new boolean[5];
        sta[0]=true;
        sta[1]=false;
        sta[3]=true;
        if (parent.turnier.maxKlasse>1) sta[2]=true;
        else sta[2]=false;
        sta[4]=true;
        anzdurch = klasse.durchgaenge;

 	    String titel="";
        String turt=parent.turnier.name+" vom "+parent.datumstring;
 	    if (parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+" "+titel;
 		JLabel kopfl = new JLabel(titel, SwingConstants.CENTER);
 		kopfl.setFont(f5);
 		JLabel kopfl1 = new JLabel(turt, SwingConstants.CENTER);
 		kopfl1.setFont(f5);
		// Counts chain length per group. The parent's gkon/pkon map a link to its group and
		// position, and the walk stops at a 0 link or at an entry with no CP.
		for (int i=0;i< klasse.namen.size();i++){
			NameListe pl = (NameListe) ((Vector)klasse.namen.elementAt(i)).elementAt(0);
			Object pkt[] = (Object[]) pl.punkte.elementAt(anzdurch);
 			int next = (Integer)pkt[8];
			if (next >0){
				do{
					maxpaare[maxgruppe]++;
	 				pl = (NameListe) ((Vector)klasse.namen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
	 				pkt = (Object[]) pl.punkte.elementAt(anzdurch);
	 				next = (Integer)pkt[8];
	 			    if (next>0) pl = (NameListe) ((Vector)klasse.namen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
				} while (next >0 && pl.cp>0);
				maxgruppe++;
			}
		}
 		// The default range is places 1 to the size of the first chain.
 		ab[0]=1;
  		bis[0]=maxpaare[0];
 		int contentzeile = 0;

 		contentpane = getContentPane();
 		mer.mainHB.enableHelpKey(contentpane,"tur.cp.aus",null);

 		GridBagLayout gridbag = new GridBagLayout();
 		GridBagConstraints c = new GridBagConstraints();
 		contentpane.setLayout(gridbag);


 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=0;
 		c.gridy=contentzeile;
 		c.gridwidth=2;
 		gridbag.setConstraints(kopfl1,c);
 		contentpane.add(kopfl1);

 		contentzeile++;
 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=0;
 		c.gridy=contentzeile;
 		gridbag.setConstraints(kopfl,c);
 		contentpane.add(kopfl);

 		JPanel bezpane=getbezeichnung();

 		contentzeile++;
 		c.fill=GridBagConstraints.BOTH;
 		c.weightx=1;
 		c.weighty=1;
 		c.gridx=0;
 		c.gridy=contentzeile;
 		c.gridheight=3;
 		c.gridwidth=1;
 		gridbag.setConstraints(bezpane,c);
 		contentpane.add(bezpane);

 		JPanel auspane = getausgabe();
 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=1;
 		c.gridy=contentzeile;
 		c.gridheight=1;
 		gridbag.setConstraints(auspane,c);
 		contentpane.add(auspane);

 		JPanel waspane=getwas();

 		contentzeile++;
 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=1;
 		c.gridy=contentzeile;
 		gridbag.setConstraints(waspane,c);
 		contentpane.add(waspane);

 		JPanel unterpane=getunter();

 		contentzeile++;
 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=1;
 		c.gridy=contentzeile;
 		gridbag.setConstraints(unterpane,c);
 		contentpane.add(unterpane);
  		JPanel buttonpane = getbuttons();
 		contentzeile++;
 		c.fill=GridBagConstraints.HORIZONTAL;
 		c.weightx=1;
 		c.gridx=0;
 		c.gridy=contentzeile;
 		c.gridwidth=2;
 		gridbag.setConstraints(buttonpane,c);
 		contentpane.add(buttonpane);
 	}

	/**
	 * Builds the signature row: a checkbox for sta[4] and an editable combo with an empty entry,
	 * the first tournament director (if any) and the stored default signer.
	 */
	private JPanel getunter(){
	   JPanel bp = new JPanel();
	   bp.setLayout(new GridLayout(0,2));
	   JCheckBox rb1 = new JCheckBox("Name:",sta[4]);

	   // `tlname` keeps its initial "" in list mode or when no director is listed, and then is not
	   // offered.
	   if (parent!=null && parent.turnier.leitung.size()>0){tlname = (String)parent.turnier.leitung.elementAt(0);}
	   // The tournament constructors do not set `wcol`, so it is parsed here the same way as in
	   // the list constructor.
	   int ac=Integer.parseInt( mer.merlinVor.farbe.substring(0,2),16);
		int bc=Integer.parseInt( mer.merlinVor.farbe.substring(2,4),16);
		int cc=Integer.parseInt( mer.merlinVor.farbe.substring(4,6),16);
		wcol = new Color(ac,bc,cc);
	   JComboBox unt = new JComboBox();
	   unt.setEditable(true);
	   unt.addItem("");
	   if (tlname.length()>0){
  	   	  unt.addItem(tlname);
	   }
	   if (mer.merlinVor.cpunter.length()>0){
	   	  unt.addItem(mer.merlinVor.cpunter);
	   }
	   // Sonderlocke cpliste
	   if (parent!=null &&  !parent.turnier.cpListe) {
		   // In tournaments without the cpListe flag, preference `untermodus1` picks the
		   // preselection: 1 the stored signer, 2 the director. List mode and cpListe tournaments
		   // use `untermodus0` instead.
		   if (mer.merlinVor.cpunter.length()>0 && mer.merlinVor.untermodus1==1) unt.setSelectedItem(mer.merlinVor.cpunter);
		   if (tlname.length()>0 && mer.merlinVor.untermodus1==2) unt.setSelectedItem(tlname);
	   } else {
		   if (mer.merlinVor.cpunter.length()>0 && mer.merlinVor.untermodus0==1) unt.setSelectedItem(mer.merlinVor.cpunter);
		   if (tlname.length()>0 && mer.merlinVor.untermodus0==2) unt.setSelectedItem(tlname);
	   } 

	   // Takes the initial signer from the preselection. An empty selection unticks the checkbox.
	   cpunter = (String)unt.getSelectedItem();
	   if (cpunter.equals("")) rb1.setSelected(false);
	   unt.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),unt.getBorder()));
	   rb1.addActionListener(new ActionListener(){
		   public void actionPerformed(ActionEvent e){
		      	    sta[4]=rb1.isSelected();
		   }
	   });
	   // Because the combo is editable, typed text reaches `cpunter` only when the combo fires an
	   // action (Enter or a pick from the list).
	   unt.addActionListener(new ActionListener(){
		   public void actionPerformed(ActionEvent e){
			   JComboBox cb = (JComboBox)e.getSource();
			   cpunter = (String)cb.getSelectedItem();
		   }
	   });

	   bp.add(rb1);
	   bp.add(unt);
       bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Unterschrift"),bp.getBorder()));
	   return bp;
    }

    /**
     * Builds the four "Ausgabe von" checkboxes. One shared listener finds the source by reference
     * and copies its state into sta[0] to sta[3].
     */
    private JPanel getwas(){
	     JPanel bp = new JPanel();
         JCheckBox cb1 = new JCheckBox("Turnierart",sta[0]);
         JCheckBox cb2 = new JCheckBox("Turniername",sta[1]);
         JCheckBox cb3 = new JCheckBox("Klassebezeichnung",sta[2]);
         JCheckBox cb4 = new JCheckBox("CP-Faktor",sta[3]);
         ActionListener cboxlistener = new ActionListener(){
        	 public void actionPerformed(ActionEvent e){

	       	           JCheckBox rbox = (JCheckBox)e.getSource();
	       	           if (rbox==cb1) sta[0]=rbox.isSelected();
	       	           if (rbox==cb2) sta[1]=rbox.isSelected();
	       	           if (rbox==cb3) sta[2]=rbox.isSelected();
	       	           if (rbox==cb4) sta[3]=rbox.isSelected();
            }
         };
         cb1.addActionListener(cboxlistener);
         cb2.addActionListener(cboxlistener);
         cb3.addActionListener(cboxlistener);
         cb4.addActionListener(cboxlistener);
         // A two-column grid: the add order puts type and CP factor in the first row and name and
         // class in the second.
         bp.setLayout(new GridLayout(0,2));
         bp.add(cb1);
         bp.add(cb4);
         bp.add(cb2);
         bp.add(cb3);
         bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ausgabe von"),bp.getBorder()));
         return bp;
    }

 	/**
 	 * Builds the main output panel: the certificate filter (`modus`), the place/index ranges, the
 	 * club and date texts, the paper type and the member-number switch. Each control writes its
 	 * field as soon as it changes, or when it loses focus.
 	 */
 	private JPanel getausgabe(){
 		JPanel bp = new JPanel();
 		bp.setLayout(new BoxLayout(bp,BoxLayout.Y_AXIS));
		ButtonGroup rbg = new ButtonGroup();
 	    JRadioButton rb1;
	    JRadioButton rb2;
	    JRadioButton rb3;
	    JRadioButton rb3a;
	    rb1 = new JRadioButton("alle Zertifikate");
	    rb2 = new JRadioButton("nicht f\u00fcr \"Erstmitglieder\"");
	    rb3 = new JRadioButton("nicht f\u00fcr \"CP-Sammler\"");
	    rb3a = new JRadioButton("nur f\u00fcr \"CP-Sammler\"");
	    rb1.setToolTipText("Zertifikate f\u00fcr alle Turnierteilnehmer drucken");
	    rb2.setToolTipText("Zertifikate f\u00fcr alle Zweitmitglieder und G\u00e4ste drucken");
	    rb3.setToolTipText("Nur Zertifikate f\u00fcr alle Zweitmitglieder und G\u00e4ste, die nicht als CP-Sammler markiert sind drucken");
	    rb3a.setToolTipText("Nur Zertifikate f\u00fcr alle Zweitmitglieder und G\u00e4ste, die als CP-Sammler markiert sind drucken");
	    rb1.addActionListener(new ActionListener(){
    	           public void actionPerformed(ActionEvent e){
    	              if (rb1.isSelected()) modus=0;
    	           }
    	    });
	    rb2.addActionListener(new ActionListener(){
	    	           public void actionPerformed(ActionEvent e){
	    	              if (rb2.isSelected()) modus=1;
	    	           }
	    	    });
	    rb3.addActionListener(new ActionListener(){
    	           public void actionPerformed(ActionEvent e){
    	              if (rb3.isSelected()) modus=2;
    	           }
    	    });
	    rb3a.addActionListener(new ActionListener(){
    	           public void actionPerformed(ActionEvent e){
    	              if (rb3a.isSelected()) modus=3;
    	           }
    	    });
	    rbg.add(rb1);
	    rbg.add(rb2);
 	    rbg.add(rb3);
	    rbg.add(rb3a);
	    // Sonderlocke cpliste
        if (parent!=null && !parent.turnier.cpListe) modus=mer.merlinVor.cpmodus0;
 	    else if (parent==null) modus=cplist.retint[2]-1;
 	    else modus=mer.merlinVor.cpmodus1;
	    // Only one button matches the value taken from the preferences. A value outside 0 to 3
	    // leaves none selected, but `modus` keeps that value.
	    if (modus==0)rb1.setSelected(true);
	    if (modus==1)rb2.setSelected(true);
	    if (modus==2)rb3.setSelected(true);
	    if (modus==3)rb3a.setSelected(true);
 	    // Shows the range that the constructor derived. A change reaches `ab[0]`/`bis[0]` only
 	    // when the field loses focus.
 	    WholeNumberField von1 = new WholeNumberField(ab[0],3);
 	    WholeNumberField bis1 = new WholeNumberField(bis[0],3);

 	    von1.addFocusListener(new FocusAdapter(){
		         public void focusLost(FocusEvent fe){
                     ab[0]=von1.getValue();
           }});
 	    bis1.addFocusListener(new FocusAdapter(){
		         public void focusLost(FocusEvent fe){
                     bis[0]=bis1.getValue();
           }});

 	    JLabel vonl = new JLabel("Ausgabe von Platz: ");
 	    // Later checks override earlier ones: list mode shows index wording and team-number mode
 	    // shows team-number wording.
 	    if (maxgruppe>1)vonl.setText("Ausgabe Nord/S\u00fcd von Platz:");
 	    if (parent==null) vonl.setText("Ausgabe von Index:");
		if (teameinzel) vonl.setText("Ausgabe von Team-Nr.: ");
 	    JLabel bisl = new JLabel(" bis Platz: ");
		if (teameinzel) bisl.setText("bis Team-Nr.: ");
 	    if (parent==null) bisl.setText("bis Index:");
 	    JPanel ap = new JPanel();
 		// In list mode the "all" radio button itself carries the range label, so picking it and
 		// editing the range sit in one row.
 		if (parent==null) {ap.add(rb1);
 			                rb1.setText("Ausgabe von Index:");}
 		else ap.add(vonl);
 	    ap.add(von1);
 	    ap.add(bisl);
 	    ap.add(bis1);
 	    JPanel hp = new JPanel();

 	    JLabel vl = new JLabel("Verein:");
 	    hp.add(vl);
 	    // The club name comes from the tournament's organiser or from the list's `clubprt`. It is
 	    // committed to `verein` on focus loss.
 	    if (parent!=null) verein=parent.turnier.veranstalter;
 	    else {vl.setText("Veranstalter") ; verein=cplist.clubprt;}
    	JTextField vf = new JTextField(verein,15);
	    vf.addFocusListener(new FocusAdapter(){
 	    	public void focusLost(FocusEvent f){
	               verein=((JTextField)f.getSource()).getText();
	               System.out.println("Verein: "+verein);}
	    });
	    hp.add(vf);
	    JLabel dl = new JLabel("Datum:");
 	    hp.add(dl);
 	    JTextField df = new JTextField(datumstring,10);
	    df.addFocusListener(new FocusAdapter(){
 	    	public void focusLost(FocusEvent f){
	               datumstring=((JTextField)f.getSource()).getText();
	            }
	    });
	    hp.add(df);

 	    bp.add(hp);
 	    bp.add(ap);
 	    // Second range, for the second group. It is shown only when two or more non-empty chains
 	    // were found. Otherwise `ab[1]` and `bis[1]` stay 0, so getzertifikate accepts only places
 	    // whose tens part is 0 for that group.
 	    WholeNumberField von2 = new WholeNumberField(0,3);
 	    WholeNumberField bis2 = new WholeNumberField(0,3);
 	    JLabel von2l = new JLabel("Ausgabe Ost/West von Platz: ");
 	    if (teameinzel) von2l.setText("Ausgabe von Team-Nr.: ");
 	    JLabel bis2l = new JLabel(" bis Platz: ");
 	    if (teameinzel) bis2l.setText(" bis Team-Nr.: ");
 	    von2.addFocusListener(new FocusAdapter(){
		         public void focusLost(FocusEvent fe){
                     ab[1]=von2.getValue();
          }});
 	    bis2.addFocusListener(new FocusAdapter(){
		         public void focusLost(FocusEvent fe){
                     bis[1]=bis2.getValue();
         }});
       if (maxgruppe>1) {
           	ab[1]=1;
         	bis[1] = maxpaare[1];
 	       	bis2.setValue(maxpaare[1]);
 	       	von2.setValue(1);
 	       	JPanel ap2= new JPanel();
 	       	ap2.add(von2l);
 	       	ap2.add(von2);
 	       	ap2.add(bis2l);
 	       	ap2.add(bis2);
 	       	bp.add(ap2);
       	}

        // Tournaments show all four filter buttons. List mode shows only rb2, renamed "nur
        // markierte Namen", so there `modus` can only become 0 or 1 by clicking.
        if (parent!=null) {
        	JPanel rp = new JPanel();
        	rp.setLayout(new GridLayout(2,2));
        	rp.add(rb1);
        	rp.add(rb2);
         	rp.add(rb3);
        	rp.add(rb3a);
            bp.add(rp);
        }
        else {
        	JPanel ap3 = new JPanel();
        	rb2.setText("nur markierte Namen ");
        	ap.add(rb2);}
 		// The preferred print mode sets the paper choice. rb4 (plain paper) corresponds to
 		// `cpmerlin` true.
 		cpmerlin=mer.merlinVor.druckmodus;
 		ButtonGroup rbg2 = new ButtonGroup();
        JLabel drl = new JLabel("Ausdruck auf: ");
 		JRadioButton rb4 = new JRadioButton("Normalpapier",cpmerlin);
        JRadioButton rb5 = new JRadioButton("DBV - Vordrucke",!cpmerlin);
        rb5.setToolTipText("Ausdruck auf original DBV - CP-Zertifikaten");
	    rb4.setToolTipText("Ausdruck auf Merlin Ersatz CP-Zertifikaten (leere Din A4 Seiten)");
	    rb4.addActionListener(new ActionListener(){
   	           public void actionPerformed(ActionEvent e){
   	              if (rb4.isSelected()) cpmerlin=true;
   	           }
   	    });
	    rb5.addActionListener(new ActionListener(){
   	           public void actionPerformed(ActionEvent e){
   	              if (rb5.isSelected()) cpmerlin=false;
   	  }});

        // When ticked, print() adds the member number in brackets after the name, subject to its
        // own checks.
        JCheckBox printdbvnrja = new JCheckBox("DBV-Nr. ausdrucken",printdbvnr);
        printdbvnrja.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){ 
        		JCheckBox cb = (JCheckBox)e.getSource();
        		printdbvnr = cb.isSelected();
        		
        	}
        });
        rbg2.add(rb4);
        rbg2.add(rb5);

 	    JPanel rp2 = new JPanel();
 	    rp2.add(drl);
 	    rp2.add(rb4);
 	    rp2.add(rb5);
 		JPanel dbnl = new JPanel();
 		dbnl.add(printdbvnrja);
 		bp.add(dbnl);
 	    bp.add(rp2);
        bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Clubpunktausgabe"),bp.getBorder()));
        return bp;
 	}

    /**
     * Builds the left panel that sets `tbez`, the type text printed on each certificate.
     * Tournaments get one radio per `tst` entry plus a free "Sonstige" field. List mode gets a
     * single text field.
     */
    private JPanel getbezeichnung(){
        JPanel bp = new JPanel();
        if (parent!=null) bp.setLayout(new GridLayout(0,2));
        ButtonGroup rbg = new ButtonGroup();
        tbez="";
        // Merlinturnier
        if (parent!=null){ 
        for (int i=0;i<tst.length;i++){
          final JRadioButton rb = new JRadioButton(tst[i]);
          // Non-league, non-cup tournaments preselect the first entry and cups preselect
          // "Vereinspokal". Leagues preselect by a substring match in either direction, for
          // example the name "Regionalliga Nord" matches "Regionalliga". If several entries match,
          // `tbez` holds the last one.
          if (!parent.turnier.art.equals("Liga")){
        	 if (!parent.turnier.art.equals("Pokal")){
                       if (i==0) {
                       	rb.setSelected(true);
                       	tbez=tst[i];
                       	}
        	   }
           else {
               if(tst[i].equals("Vereinspokal")) {
                   rb.setSelected(true);
                   tbez=tst[i];}
              }
            }
           else {
        	   if (parent.turnier.name.indexOf(tst[i])>=0 || tst[i].indexOf(parent.turnier.name)>=0) { 
                 rb.setSelected(true);
                 tbez=tst[i];
        	   }
           }
           rb.addActionListener(new ActionListener(){
        	   public void actionPerformed(ActionEvent evt){
        		   tbez = rb.getText();}
           });
           bp.add(rb);
           rbg.add(rb);
			}
        // "Sonstige" starts selected only when no entry set `tbez`. Its text becomes `tbez` on
        // click, or on focus loss while it is selected.
        JRadioButton rbs = new JRadioButton("Sonstige: ",tbez.length()==0);
        rbs.setFont(f5);
        final JTextField stf = new JTextField("",5);
        stf.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,0,0),stf.getBorder()));
        stf.addFocusListener(new FocusAdapter() {
           public void focusLost(FocusEvent evt){
        	   	 if (rbs.isSelected())	tbez = stf.getText();
     	 }
        });
        rbs.addActionListener(new ActionListener(){
        	 public void actionPerformed(ActionEvent evt){
    	      tbez=stf.getText();
        	 }
        });

        bp.add(rbs);
 		bp.add(stf);

 		// This sorting forces the free text to the promotion-round name and makes it the type
 		// text.
 		if (klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")){
 		    rbs.setSelected(true);
 		    stf.setText("Aufstiegsrunde zur 2. Bundesliga");
 		    tbez="Aufstiegsrunde zur 2. Bundesliga";

 		}
        rbg.add(rbs);
        bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Turnierart"),bp.getBorder()));
     }
        // Reise

        if (parent==null){
  		// In list mode `tbez` starts as the trip name and follows every edit on focus loss.
  		final JTextField stf = new JTextField("",25);
          stf.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent evt){
              	  tbez = stf.getText();
          	 }
         });
          stf.setText(cplist.reisename);
          tbez=stf.getText();

          bp.add(stf);
          bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Bezeichnung der Reise"),bp.getBorder()));
        }
		return bp;
}
        /**
         * Fills `cppunkte` from the current class for tournament mode, using `modus`, `ab`, `bis`
         * and `anzdurch`. It clears the vector first, so a second call does not duplicate rows.
         */
        public void getzertifikate(){
        	cppunkte=new Vector();
        	Vector namen;
        	if (team){namen = (Vector)klasse.namen.elementAt(0);
                     }
        	else     namen=klasse.namen;
        	// At most two groups are printed, matching the two range pairs in `ab`/`bis`.
        	int hgrenz = Math.min(namen.size(),2);   // Nord-Sued, Ost-West

        	if (team){
        		if (teameinzel){
    				// Team numbers encode group*100+position. When a position runs past its
    				// group's size, j jumps to the next hundred plus one. For example, with 5
    				// entries in group 1, j=105 becomes 201.
    				for (int j=ab[0];j<=bis[0];j++){
    					if (j%100>=((Vector)namen.elementAt(j/100)).size()) j=(j/100+1)*100+1;
    					TeamListeNeu2 pl = (TeamListeNeu2) ((Vector)namen.elementAt(j/100)).elementAt(j%100);
    					if (pl.teamnummer>0){
    						int anzcpteam = 0;
    						// Each team record holds up to 8 player slots. Only slots with
    						// positive CP that pass the `modus` filter are printed.
    						for (int i=0;i<8;i++){
    							// Digit tests on the index: the tens digit `%100/10`, the units
    							// digit `%10` and the hundreds and above `/100`. For example, 112
    							// fails modes 1 to 3 on its tens digit 1. 201 passes modes 1 and 3
    							// but fails mode 2 on its units digit 1.
    							if (pl.cp[i]>0 && (modus== 0
															   	||(modus==1 && pl.index[i]%100/10!=1)     // kein Bezirk
															    ||(modus==2 && pl.index[i]%100/10!=1 && pl.index[i]%10!=1)   // kein Bezirk und Deutscher Meister
															    ||(modus==3 && pl.index[i]%100/10!=1 && (pl.index[i]%10==1 || pl.index[i]/100==0))  // nur Bezirk oder Deutscher Meister
          												  )){
    							Object[] pob = new Object[5];
    					    	pob[0]=pl.spielername[i];
    					    	pob[4]=pl.mnr[i];
    					    	pob[2]=""+pl.cp[i];
    					    	// `siege` packs wins in the hundreds and draws in the units. For
    					    	// example, 203 gives "2 Siege;3 Remi" and 5 gives "5 Remi".
    					    	// print() splits on ";" into two lines.
    					    	if (pl.siege[i]>0){
    					    		String siegstr = "";
    					    		if (pl.siege[i]/100>0) siegstr = siegstr+pl.siege[i]/100;
    					    		if (pl.siege[i]/100>1) siegstr = siegstr +" Siege";
    					    		else if (pl.siege[i]/100>0) siegstr = siegstr+" Sieg";
    					    		if (pl.siege[i]/100>0 && pl.siege[i]%100>0) siegstr=siegstr+";";
    					    		if (pl.siege[i]%100!=0) siegstr = siegstr+pl.siege[i]%100+" Remi";
    					    		pob[1]=siegstr;
  			                        }
    					    	else {
    					    	    // Without wins, the rank comes from the round's place code:
    					    	    // place in the tens and the number of tied teams in the units.
    					    	    // For example, 32 prints "3/4" (3 to 3+2-1) and 30 prints "3".
    					    	    int platz = (Integer)((Object[])pl.platz.elementAt(anzdurch))[1];
   				    		    	if (platz%10>0) pob[1]=""+platz/10+"/"+(platz/10+platz%10-1);
    				    		    else pob[1]=""+platz/10;
   				    	        }
    					    	pob[3]="";
    					    	// The extra line is printed only with `wertung` 3 and when the
    					    	// player took part in at least half the matches, for example 4 of
    					    	// 8.
    					    	if (pl.wertung==3 && pl.gespielt[i]*2>= pl.anzkaempfe)pob[3]="+ Bezirkssieger";
    							cppunkte.add(pob);
    							anzcpteam++;
    							}


    					} // for(i)
   				        // Pads an odd player count with an empty slot, so each team fills whole
   				        // rows of two certificates on the page.
   				        if (anzcpteam%2==1) {
				        	// ungerade Anzahl von CP-Spielern in der Mannschaft, ein Platz bleibt leer !
				        	Object [] pob = new Object[1];
				        	pob[0]=new Integer(0);
				        	cppunkte.add(pob);
				        }
    				}  // if (pl.teamnummer>0)
    			 } //    for(j)
    		} // if (teameinzel)
    		else {
    			// Place-based team mode: it walks each group's chain from its head record as in
    			// the constructor and keeps only teams whose place (the tens part) lies in that
    			// group's range.
    			for (int j =0;j<hgrenz;j++){
    				TeamListeNeu2 pl = (TeamListeNeu2) ((Vector)namen.elementAt(j)).elementAt(0);
    				Object pkt[] = (Object[]) pl.next.elementAt(anzdurch);
    				Object platzob[] = (Object[]) pl.platz.elementAt(anzdurch);
    				int next = (Integer)pkt[1];
    				if (next>0){
    					do{
    						pl = (TeamListeNeu2) ((Vector)namen.elementAt(next/klasse.block)).elementAt(next%klasse.block);
    						pkt = (Object[]) pl.next.elementAt(anzdurch);
    						platzob = (Object[]) pl.platz.elementAt(anzdurch);
    						next = (Integer)pkt[1];
    						if (pl.teamnummer>0){
    							int anzcpteam = 0;
    							if ( ((Integer)platzob[1])/10>=ab[j] && ((Integer)platzob[1])/10<=bis[j]){
    							// Players are visited pair by pair (two slots per pair, up to
    							// `anzpaare`). Slots with an empty name are skipped and not
    							// counted for the padding.
    							for (int ii=0;ii<pl.anzpaare;ii++){
    								for (int iii = 0;iii<2;iii++){
    									int i = ii*2+iii;
    							    	if (pl.cp[i]>0 && (modus== 0
    													   	||(modus==1 && pl.index[i]%100/10!=1 )               // kein Bezirk
    														||(modus==2 && pl.index[i]%100/10!=1 && pl.index[i]%10!=1)
    														||(modus==3 && pl.index[i]%100/10!=1 && (pl.index[i]%10==1 || pl.index[i]/100==0))
    														)){
    								    	Object pob[] = new Object[5];
    								    	pob[3] = "";
    								    	pob[4]=pl.mnr[i];
    								        pob[0]=pl.spielername[i];
    								        pob[2]=""+pl.cp[i];
    								        int platz = ((Integer)platzob[1]);
    						    		    if (platz%10>0) pob[1]=""+platz/10+"/"+(platz/10+platz%10-1);
    						    		    else pob[1]=""+platz/10;
    								        if (((String)pob[0]).length()>0){
    								        	cppunkte.add(pob);
    									        anzcpteam++;
    								        }
    							    	}
    						   }
    					   }
    					  } //if (ab[j])
    						if (anzcpteam%2==1) {
        						// ungerade Anzahl von CP-Spielern in der Mannschaft, ein Platz bleibt leer !
        						Object [] pob = new Object[1];
        						pob[0]=new Integer(0);
        						cppunkte.add(pob);
        						}
	    					}   // if (pl.teamnummer>0)
    					} while (next>0 && pl.cp[0]>0);
    			 }   // if (next>0)
			   }    // for(j<hgrenz)
			  }     //else teameinzel
         } //if (team)
         else {
        	 // Pair/individual mode: it walks the name chains through the parent's gkon/pkon and
        	 // filters by the place code in element 10. Every player of an entry gets the entry's
        	 // shared `cp` value.
        	 for (int j=0;j<hgrenz;j++){
        		 NameListeNeu2 pl = (NameListeNeu2) ((Vector)namen.elementAt(j)).elementAt(0);
        		 Object pkt[] = (Object[]) pl.punkte.elementAt(anzdurch);
        		 int next = (Integer)pkt[8];
        		 if (next>0){
        			 do{
        				 pl = (NameListeNeu2) ((Vector)klasse.namen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
        				 pkt = (Object[]) pl.punkte.elementAt(anzdurch);
        				 next = (Integer)pkt[8];
        				 if (pl.nummer>0){
        					 if (((Integer)pkt[10])/10>=ab[j] && ((Integer)pkt[10])/10<=bis[j]){
        						 for (int i=0;i<pl.anzspieler;i++){
        							 // Debug output of each visited player and index.
        							 System.out.println(pl.spielername[i]+" "+pl.index[i]);
        							 if (modus==0
        									 ||(modus==1 && pl.index[i]%100/10!=1) 	// kein Bezirk
        									 ||(modus==2 && pl.index[i]%100/10!=1 && pl.index[i]%10!=1)  // kein Bezirk und Deutscher Meister
	    									 ||(modus==3 && pl.index[i]%100/10!=1 && (pl.index[i]%10==1 || pl.index[i]/100==0))  // nur Bezirk oder Deutscher Meister
        									 ){
        							 Object pob[] = new Object[5];
        							 pob[3] = "";
        							 pob[4]=pl.dbvnr[i];
        							 pob[0]=pl.spielername[i];
        							 pob[2]=""+pl.cp;
        							 int platz = ((Integer)pkt[10]);
        							 // Here the tied range adds the units digit without
        							 // subtracting one, so 32 prints "3/5". No padding slot is
        							 // added in this mode.
        							 if (platz%10>0) pob[1]=""+platz/10+"/"+(platz/10+platz%10);
        							 else pob[1]=""+platz/10;
        							 cppunkte.add(pob);}
        						 }
        					 }
        				 }
        			 } while (next>0 && pl.cp>0);
        		 }
        	 }
         }
        }

        /**
         * Prints `cppunkte` through this object's print(). With direct printing it goes straight
         * to the configured service. Otherwise it shows a dialog preset to portrait A4 with one
         * copy.
         */
        public void druckecp(){
        	PrinterJob pj = PrinterJob.getPrinterJob();
    		pj.setJobName("CPausgabe");
    		PageFormat pfd = new PageFormat();
         	Paper pa = pfd.getPaper();
         	System.out.println("Papier:"+pa.getHeight());
        	// 595 x 842 points is A4 at 72 points per inch. The imageable area covers the whole
        	// sheet, so print() positions everything from the sheet corner.
        	pa.setSize(595,842);
        	pa.setImageableArea(0,0,595,842);
        	pfd.setPaper(pa);
        	pj.setPrintable(this,pfd);
        	if (mer.dein.printdirect){
        		try {
        			pj.setPrintService(mer.printerservices[mer.printer]);
        			pj.print();
        		}
        		catch(Exception ex){
        			ex.printStackTrace();
        			JOptionPane.showMessageDialog(CPZertifikateAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ausdruck CP-Zertifikate",JOptionPane.ERROR_MESSAGE);
        		}

        	}
        	else {
        		HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
        		hset.add(OrientationRequested.PORTRAIT);
        		hset.add(MediaSizeName.ISO_A4);
        		// The printable area is given in inches: 595/72 is about 8.26 and 841/72 about
        		// 11.68.
        		hset.add(new MediaPrintableArea(0f,0f,595f/72f,841f/72f,MediaPrintableArea.INCH));
        		hset.add(new Copies(1));
        		try{
        			// If the stored printer index cannot be set, the failure is ignored and the
        			// dialog opens with the job's current service.
        			pj.setPrintService(mer.printerservices[mer.printer]);
        		} catch(Exception e){}
        		if(pj.printDialog(hset)){
        			try{
        				pj.print();
        			}
        			catch(Exception ex){
        				ex.printStackTrace();
        				JOptionPane.showMessageDialog(CPZertifikateAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ausdruck CP-Zertifikate",JOptionPane.ERROR_MESSAGE);
        			}
        		}
        	}

        }

 	/**
 	 * Builds the print and close buttons. The print action gathers rows, warns about the paper to
 	 * load, prints, marks the class as printed and then always closes the frame, even after a
 	 * failure or a cancelled dialog.
 	 */
 	private JPanel getbuttons(){
 		JPanel but = new JPanel();
 		Button bu = new Button();
        bu.printbutton2.setToolTipText("Ausdruck der CP-Zertifikate starten");
 		bu.exitbutton.addActionListener(new ActionListener(){
 		    public void actionPerformed(ActionEvent e){
	               dispose();
        }});

 		bu.printbutton2.addActionListener(new ActionListener(){
 		    public void actionPerformed(ActionEvent e){
 		    	// Tournament mode builds the rows here. List mode first copies the range into the
 		    	// list and then passes itself and `modus+1` (1 to 4) to the list's own method.
 		    	if (parent != null) getzertifikate();
 		    	  else { cplist.prtfirst=ab[0];
 		    	         cplist.prtlast=bis[0];
                         cplist.getzertifikate(CPZertifikateAus.this,modus+1);
 		    	  }

 		    	// With no rows, tournaments still record the class as handled and mark it unsaved,
 		    	// so the output step counts as done.
 		    	if (cppunkte.size()==0){
                    	  JOptionPane.showMessageDialog(CPZertifikateAus.this,"Sie ben\u00f6tigen keine Zertifikate",
                        	"Ausdruck CP-Zertifikate", JOptionPane.WARNING_MESSAGE);
                         if (parent!=null) {klasse.cpausstat=true;
                                            parent.dirty[aktklasse]=true;}
                        }
 		    	     else {
 		    		  if (parent==null){
 		    			  if (!cpmerlin){
   	                        JOptionPane.showMessageDialog(CPZertifikateAus.this,
                                              "<html><center><h2>F\u00fcr die Sammelzertifikate bitte <b>gelbe</b> CP-Zertifikate einlegen!</h2>"+
                                              "<br><h4>Sie ben\u00f6tigen Zertifikate f\u00fcr "+cppunkte.size()+" Spieler</h4></center></html>", 
                    		                  "Ausdruck CP-Zertifikate", JOptionPane.WARNING_MESSAGE);
 		    			  }
 		    			  else {
    	                        JOptionPane.showMessageDialog(CPZertifikateAus.this,
                                              "<html><center><h2>F\u00fcr die Sammelzertifikate bitte <b>gelbes</b> Papier einlegen!</h2>"+
                                              "<br><h4>Sie ben\u00f6tigen Zertifikate f\u00fcr "+cppunkte.size()+" Spieler</h4></center></html>", 
                    		                  "Ausdruck CP-Zertifikate", JOptionPane.WARNING_MESSAGE);
 		    			  }
 		    		  }
 		    		  else	if (!cpmerlin || mer.merlinVor.anzspieler)
                       JOptionPane.showMessageDialog(CPZertifikateAus.this,
                                              "Sie ben\u00f6tigen Zertifikate f\u00fcr "+cppunkte.size()+" Spieler",
                    		                  "Ausdruck CP-Zertifikate", JOptionPane.WARNING_MESSAGE);

		    	PrinterJob pj = PrinterJob.getPrinterJob();
		    	pj.setJobName("CPausgabe");
		    	PageFormat pfd = new PageFormat();
 		    	Paper pa = pfd.getPaper();
 		    	System.out.println("PApier:"+pa.getHeight());
		    	pa.setSize(595,842);
		    	pa.setImageableArea(0,0,595,842);
		    	pfd.setPaper(pa);
		    	pj.setPrintable(CPZertifikateAus.this,pfd);
		    	if (mer.dein.printdirect){
		    		try {
		    			pj.setPrintService(mer.printerservices[mer.printer]);
		    			pj.print();
 		    			// The class is flagged as printed only when print() returned without an
 		    			// exception.
 		    			if (parent!=null) {klasse.cpausstat=true;
                                           parent.dirty[aktklasse]=true;}

		    		}
		    		catch(Exception ex){
		    			ex.printStackTrace();
		    			JOptionPane.showMessageDialog(CPZertifikateAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ausdruck CP-Zertifikate",JOptionPane.ERROR_MESSAGE);
		    		}

		    	}
		    	else {
		    		HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
		    		hset.add(OrientationRequested.PORTRAIT);
		    		hset.add(MediaSizeName.ISO_A4);
		    		hset.add(new MediaPrintableArea(0f,0f,595f/72f,841f/72f,MediaPrintableArea.INCH));
		    		hset.add(new Copies(1));
		    		try{
		    			pj.setPrintService(mer.printerservices[mer.printer]);
		    		} catch(Exception e1){}
		    		if(pj.printDialog(hset)){
		    			try{
		    				pj.print();
 		    			    if (parent!=null) {klasse.cpausstat=true;
                                               parent.dirty[aktklasse]=true;}

		    			}
		    			catch(Exception ex){
		    				ex.printStackTrace();
		    				JOptionPane.showMessageDialog(CPZertifikateAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ausdruck CP-Zertifikate",JOptionPane.ERROR_MESSAGE);
		    			}
		    		}
		    	}
 		}
 		// After printing or cancelling, focus returns to the calling window before the frame is
 		// disposed.
 		if (parent!=null) {parent.textstatus();
                           Merlin.frame.toFront();}
 		else cplist.toFront();
 		dispose();
 	}});

 		but.add(bu.printbutton2);
 		but.add(bu.exitbutton);
 		return but;
 	}

 	/**
 	 * Draws page `pi` as a 4 x 2 grid: slot start+2*row+column takes entry pi*8+2*j+i. For
 	 * example, 17 rows give pages 0 to 2, and the last page holds one certificate. Pages past the
 	 * end return NO_SUCH_PAGE.
 	 */
 	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {


 		if (pi*8>=cppunkte.size()) return NO_SUCH_PAGE;
 		Graphics2D g2 = (Graphics2D)g;
        g2.setFont(f);
        double randli = pf.getImageableWidth();

        g2.translate(pf.getImageableX(),pf.getImageableY());
        g2.setColor(Color.black);
        // Offsets and row height differ between pre-printed forms and plain paper. `xplus` shifts
        // the filled-in values right by 20 points on plain paper.
        if (cpmerlin) g2.translate(0,10);
        else g2.translate(7,15);
        int xplus=0;
        if (cpmerlin) xplus=20;
        int zv = 211;
        if (cpmerlin) zv = 210;
        int start = pi*8;
 		for (int j =0;j<4;j++) {
        for(int i=0;i<2;i++) {

        	// Skips slots past the end and the one-element padding entries, leaving that cell
        	// blank.
        	if (start+2*j+i > cppunkte.size()-1 || ((Object[])cppunkte.elementAt(start+2*j+i)).length<=1) continue;
        	int randl;
        	// The left cell starts 20 points in and the right cell 20 points past the page's
        	// horizontal middle.
        	if (i==0) randl=20; else randl=(int)randli/2+20;
 		    if (cpmerlin){
 		      g2.setColor(wcol);

 			  double ein1 = Math.cos(Math.toRadians(315.0));   // Winkel
 		      double ein2 = Math.sin(Math.toRadians(315.0));

 		      // Rotates the watermark text by 315 degrees. The outlines are built once per cell
 		      // and then stamped repeatedly.
 		      AffineTransform transform = new AffineTransform(ein1,ein2,-ein2,ein1,0,0);
 			  FontRenderContext frc = new FontRenderContext(null,true,true);
 			  TextLayout tl = new TextLayout("MERLIN", f1, frc);
 			  Shape outline = tl.getOutline(transform);
 			  TextLayout tl2 = new TextLayout(" CP-Zertifikat", f1, frc);
 			  Shape outline2 = tl2.getOutline(transform);

 			  // Line of Demarcation
 			  g2.setClip(randl-20,j*zv,(int)(randli/2.0),zv);
 			  // Clips drawing to this cell. It draws the cell's top border, and for the left cell
 			  // the vertical divider at mid-page.
 			  g2.drawLine((int)(randli/2.0*i),j*zv,(int)(randli/2.0+randli/2.0*i),j*zv);
 			  if (i==0){ g2.drawLine((int)(randli/2.0),j*zv,(int)(randli/2.0),(j+1)*zv);
 			  }
 			  g2.translate(randl,20+j*zv);

 			  int iii=0;
 			  int jjj=0;
 			  int jjj2=0;
 			  float [] dash = new float[2];
 			  dash[0]=0f;
 			  dash[1]=1f;
 			  // Stamps 8 word pairs per row, each 80 points apart, and shifts 92 points left and
 			  // 55 down per row until iii*55 reaches 250, giving 5 rows.
 			  do {
 			    for (int ii=0;ii<8;ii++){
   			          g2.fill(outline);
   			          g2.draw(outline);

                      g2.translate(25,15);
                      g2.fill(outline2);
                      g2.draw(outline2);
 
                      g2.translate(55,-15);

  			          jjj+=80;
 			          jjj2-=80;
 			          }
 		       iii++;
 		       g2.translate(-jjj-92,55);

 		       jjj2+=jjj+92;
 		       jjj=0;
 		  } while (iii*55<250);      // 5 rows

 		  // Undoes every translation of the pattern: `jjj2` ends at 5*92 = 460, which cancels the
 		  // net leftward drift. The y terms cancel the row and cell offsets, so later text uses
 		  // cell coordinates again.
 		  g2.translate(-randl+jjj2,-iii*55-20-j*zv);
 		      g2.setColor(Color.gray);

 		      // Plain paper only: prints the form's fixed labels, which the pre-printed forms
 		      // already carry.
 		      g2.drawLine(randl-5,7+j*zv,(int)(randl+randli/2.0-30.0),7+j*zv);
 		      g2.setColor(Color.black);
 		      // DBV-CP-Zertifikat
 	       		g2.setFont(f23);
 	       		String str="- Deutscher Bridge-Verband e.V. -";
 	       		g2.drawString(str, (int)(randli/2.0*i+(randli/2.0-g2.getFontMetrics().stringWidth(str))/2.0),6+j*zv);

 		      	 g2.setFont(f22);
 			      	str="Verein";
 			      	g2.drawString(str,randl-5,20+j*zv);
 			      	g2.drawString("Datum",randl+125,20+j*zv);
 					g2.drawString("ung\u00fcltig, wenn nicht innerhalb von 3 Jahren zur Registrierung von Masterpunkten eingereicht!",randl,60+j*zv);
 		      		str="gewonnen von";
 			      	g2.drawString(str,randl-5,80+j*zv);
 		      		str="Tische +";
 		      		g2.drawString(str,randl-5,95+j*zv);
 		      		str="Turnierart";
 		      	    g2.drawString(str,randl-5,103+j*zv);
 		      		str="Rang";
 		      	    g2.drawString(str,randl-5,126+j*zv);
 		      		str="Clubpunkte";
 		      	    g2.drawString(str,randl+65,126+j*zv);
 		      		str="Unterschrift";
 		      	    g2.drawString(str,randl+200,150+j*zv);
 		      		str="Clubpunkt-Zertifikat";
 		      		g2.setFont(f22.deriveFont(Font.BOLD,18));
 		      	    g2.drawString(str,(int)(randli/2.0*i+(randli/2.0-g2.getFontMetrics().stringWidth(str))/2.0),50+j*zv);
 			  }
 			  g2.setColor(Color.black);
 			  // Fills in the variable fields. For pre-printed forms this is all that is drawn.
 			  Object[] ob1 = (Object[])cppunkte.elementAt(start+2*j+i);
 			  //Zeile 1 Verein         Zeile 2

		      g2.setFont(f2);
		      String str = verein;
		      // Shrinks the club font in 0.1-point steps until it fits 124-xplus points, for
		      // example 104 points on plain paper.
		      while (g2.getFontMetrics().stringWidth(str)>124-xplus){

		      	  g2.setFont(f2.deriveFont(((g2.getFont().getSize2D()-.1f))));
		      }
		      g2.drawString(str,randl+xplus,20+j*zv);
		      str=datumstring;
		      if (i==0) randl=170; else randl=(int)randli/2+170;
		      g2.setFont(f2);
		      // The date starts 170 points into the cell and shrinks until it fits the width left
		      // to the cell's edge.
		      while (g2.getFontMetrics().stringWidth(str)>randli/2.0-190){
 			      g2.setFont(f2.deriveFont(g2.getFont().getSize2D()-.1f));
 		      } 
 		      g2.drawString(str,randl,20+j*zv);

 			  g2.setFont(f);

 			   // Zeile 3 Name und DBV-Nr.
 		      str=(String)ob1[0];
 		      String str2="";
 		      // The member number is shown only if present, not "0", enabled and numerically below
 		      // 99000. A non-numeric value makes parseInt throw and aborts the page.
 		      if (ob1.length > 4 && ((String)ob1[4]).length()>0 && !((String)ob1[4]).equals("0") && printdbvnr
 		    		  && Integer.parseInt((String)ob1[4])<99000) str2="   ("+(String)ob1[4]+")";
 		      if (i==0) randl=50; else randl=(int)randli/2+50;
 		      // Schrift verkleinern, bis Name und DBV-Nr. in die Zeile passen
 		      Font f2a = f2.deriveFont(f.getSize2D()-1f);
 		      Font fname = f2.deriveFont(f.getSize2D());
 		      while (g2.getFontMetrics(fname).stringWidth(str)+g2.getFontMetrics(f2a).stringWidth(str2)>randli/2.0-50-xplus){
 		    	  fname = fname.deriveFont(fname.getSize2D()-.5f);
 		    	  f2a = fname.deriveFont(fname.getSize2D()-1f);
 		      }
 		      g2.setFont(fname);
  		      g2.drawString(str,randl+xplus,80+j*zv);
  		      g2.setFont(f2a);
  		      g2.drawString(str2,randl+xplus+g2.getFontMetrics(fname).stringWidth(str),80+j*zv);
  		      g2.setFont(f);

 			   // Zeile 4 Teilnahme
 		      if (klasse == null) str = "Sammelzertifikat";
		      else {  
		    	 str = "" + klasse.anztischecp + " Tische ";
		         if (parent.turnier.art.equals("Team"))str = "" + klasse.anztischecp + " Tische Team";
		         if (parent.turnier.art.equals("Individual"))str = "" + klasse.anztischecp + " Tische Individual";
		         if (parent.turnier.art.equals("Paar")){
		             if (klasse.sortierung.equals("1-Linie")) str = "" + klasse.anztischecp + " Tische Howell";
		             if (klasse.sortierung.equals("2-Linien")) str = "" + klasse.anztischecp + " Tische Mitchell";
 		             if (tbez.equals("Deutsche Meisterschaft")&&aktklasse==1) str = "" + klasse.anztischecp + " Tische";
		         }
 		         if (parent.turnier.art.equals("Liga")) str = "Ligabetrieb";
	             if (parent.turnier.art.equals("Pokal")) str = "Pokal";
		      }
	         if (i==0) randl=35; else randl=(int)randli/2+35;
	         g2.drawString(str,randl+xplus,103+j*zv);
	         // Zeile 5 Platz Clubpunkte
	         str = (String)ob1[1];
	         if (i==0) randl=20; else randl=(int)randli/2+20;
	         if (parent!=null && parent.art==3) randl-=10;
	         String [] strhel;
	         // A wins/draws text containing ";" is split over two lines around the rank line.
	         strhel=str.split(";");
	         if (strhel.length>1){
 	         g2.drawString(strhel[0],randl+xplus,121+j*zv);
 	         g2.drawString(strhel[1],randl+xplus,136+j*zv);}
 	         else g2.drawString(str,randl+xplus,126+j*zv);
	         g2.drawString((String)ob1[3],randl,140+j*zv);
	         str = (String)ob1[2];
	         if (i==0) randl=100; else randl=(int)randli/2+100;
	         g2.drawString(str,randl+xplus,126+j*zv);
	         if (sta[4]){
	            g2.setFont(f4);
                str = cpunter;
	            // Right-aligns the signer 20 points from the cell's right edge, and 7 more on
	            // pre-printed forms.
	            if (i==0) randl=(int)randli/2-g2.getFontMetrics().stringWidth(str)-20;
		        else randl=(int)randli-g2.getFontMetrics().stringWidth(str)-20;
		        if (!cpmerlin)randl=randl-7;
	            g2.drawString(str,randl,140+j*zv);
 	         }
             g2.setFont(f3);
             str="";
             if (i==0) randl =20; else randl=(int)randli/2+20;
             if (parent!=null){
                if (sta[0]) str=tbez;
                if (!parent.turnier.art.equals("Liga") && ! parent.turnier.art.equals("Pokal")
                		    && sta[3] && klasse.cpfactor > 0 ){
     	           // The CP factor is stored in tenths: 15 prints "1,5-fach-Wertung". It is not
     	           // printed for league or cup tournaments, or when the factor is not positive.
     	           str = str + " "+(klasse.cpfactor/10)+","+(klasse.cpfactor%10)+"-fach-Wertung";
                }
                if (!str.equals("")) g2.drawString(str,randl,160+j*zv);
                str="";
                // League certificates omit the name and class line.
                if (!parent.turnier.art.equals("Liga")){
                    if (sta[1]) str=str+parent.turnier.name;
                    if (sta[2]) {if (!str.equals("")) str=str+"  ";
                                 str=str+klasse.bezeichnung;
                                }
                    if (!str.equals("")) g2.drawString(str,randl,172+j*zv);
                }
            }
            else {
        	  // List mode prints only the type text, the trip description, when sta[0] is on.
        	  if (sta[0]) str=tbez;
              if (! str.equals("")) g2.drawString(str,randl,160+j*zv);
            }

            str="";
 		}
 	}
 		return PAGE_EXISTS;

 		}

}
