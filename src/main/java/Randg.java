import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

//Tabelle mit Einstellmöglichkeiten für Drucker und Bildschirmurnierausgabe
class Randg extends JInternalFrame {
	Merlin parent;
	Container contpane;
	int in1,in2,in3,in4,in5;
	WholeNumberField r1,r2,r4,r5;
	JComboBox r3;
	String fn[];
	int fs[];
	String fg[];
	String fa[];
	JCheckBox tncb,spncb,tnncb,umb;
	Color markcol[];
	int mark[];
	String farbname[];
	boolean farbesymbole,farbesymbole2;
	String bemerktext="Bemerkungen";
	String ttrenner;
	int tmodus;
	boolean taus[];
	String ttrennert;
	int tmodust;
	boolean taust[];
	boolean tvutnamen,tvuspnamen;
	int ftpm;
	String ftpordner;
	String vugraphverzeichnis[];
	Color symcol[];
	String symcolhtml[];
	int aktc;
	boolean alleklassen;
	/**
	 * Holds three live ticker settings, each filled from parent.dein.liveein in the constructor.
	 */
	LiveEin live[]= new LiveEin[3];
	int liverefrashtimeh;
	boolean printdirect;
	boolean liveneu=false;
	int butleranzboards,butleranzscores;
	boolean butler;
	boolean screenein;
	boolean flagspaar[],flagsteam[];
	String homepageordner,hintergrundbild,hintergrundfarbe;
	String hintergrundtabelle;
	String rahmentabelle;
	int tabellerahmen;
	String kopftabelle;
	String schriftkopftabelle;
	String schrifttabelle;
	String schriftlinkstabelle;
	boolean flaglinks,flaglinks2,flaglinks3;
	String javascript;
	String textformate;
	String datan2,datan3,datan4,datan5;
	String charset;
	int inhseite;
	boolean seitenanzeige[];
	boolean flagenglisch;
	boolean flagwbfneu;
	int doubledummy[];
	int ausblendpro;
	int ausblendplatz;
	int ausblendfirst;
	String b1datei;
	boolean b1is;
	int b1hoch;
	String b2datei;
	boolean b2is;
	int b2hoch;
	String b3datei;
	boolean b3is;
	int b3hoch;

	Randg(Merlin pa) {
		// The arguments are the title, then resizable, closable, maximizable and iconifiable.
		super("Druckeinstellungen",true,true,true,true);
		parent=pa;
		b1datei=parent.dein.img1datei;
		b1is=parent.dein.img1print;
		// Uses the same 254/720 scaling with rounding as the margins below, so 360 gives 127.
		b1hoch=Math.round(( (float) parent.dein.img1hoch)*254/720);
		b2datei=parent.dein.img2datei;
		b2is=parent.dein.img2print;
		b2hoch=Math.round(( (float) parent.dein.img2hoch)*254/720);
		b3datei=parent.dein.img3datei;
		b3is=parent.dein.img3print;
		b3hoch=Math.round(( (float) parent.dein.img3hoch)*254/720);
		doubledummy=new int[3];
		doubledummy[0]=parent.dein.doubledummy[0];
		doubledummy[1]=parent.dein.doubledummy[1];
		doubledummy[2]=parent.dein.doubledummy[2];
		flagspaar=new boolean[13];
		flagsteam=new boolean[15];
		ausblendfirst=parent.dein.ausblendfirst;
		ausblendplatz=parent.dein.ausblendplatz;
		ausblendpro=parent.dein.ausblendpro;
		homepageordner=parent.homepageordner;
		hintergrundbild=parent.hintergrundbild;
		hintergrundfarbe=parent.hintergrundfarbe;
		hintergrundtabelle=parent.hintergrundtabelle;
		javascript=parent.javascript;
		textformate=parent.textformate;
		// datanh[0] is not copied; only entries 1 to 4 are.
		datan2=parent.datanh[1];
		datan3=parent.datanh[2];
		datan4=parent.datanh[3];
		datan5=parent.datanh[4];
		rahmentabelle=parent.dein.rahmentabelle;
		tabellerahmen=parent.dein.tabellerahmen;
		kopftabelle=parent.dein.kopftabelle;
		schriftkopftabelle=parent.dein.schriftkopftabelle;
		schrifttabelle=parent.dein.schrifttabelle;
		schriftlinkstabelle=parent.dein.schriftlinkstabelle;
		flaglinks=parent.dein.flaglinks;
		flaglinks2=parent.dein.flaglinks2;
		flaglinks3=parent.dein.flaglinks3;
		charset=parent.dein.charset;
		// Indices 0 to 12 are shared by both flag arrays. The team array has two more entries,
		// copied below, so parent.dein.flagsteam needs at least 15 entries.
		for (int i=0; i<13; i++)	{
			flagspaar[i]=parent.dein.flagspaar[i];
			flagsteam[i]=parent.dein.flagsteam[i];
		}
		flagsteam[13]=parent.dein.flagsteam[13];
		flagsteam[14]=parent.dein.flagsteam[14];
		inhseite=parent.dein.inhseite;
		seitenanzeige=new boolean[5];
		for (int i=0; i<5; i++)
			seitenanzeige[i]=parent.dein.dateianzeige[i];
		// The float cast matters. Margins are scaled by 254/720 and rounded, so 2 becomes 1
		// (0.71), where integer arithmetic would give 0, and 720 becomes 254.
		in1=Math.round(( (float) parent.randoben)*254/720);
		in2=Math.round(( (float) parent.randlinks)*254/720);
		in4=Math.round(( (float) parent.randunten)*254/720);
		in5=Math.round(( (float) parent.randrechts)*254/720);
		// Keeps only the last decimal digit, so 13 gives 3, and writes it back into the shared
		// settings. Opening this frame therefore changes parent.dein.livemodus.
		aktc=parent.dein.livemodus%10;
		parent.dein.livemodus=aktc;
		liveneu=(parent.dein.livemodus/10==1);
		alleklassen=(parent.dein.livealleklassen==1);
		// Integer division drops the remainder, so 2500 gives 2.
		liverefrashtimeh=parent.dein.liverefrashtime/1000;
		butleranzboards=parent.dein.butleranzboards;
		butleranzscores=parent.dein.butleranzscores;
		butler=parent.dein.butler;
		screenein=parent.dein.screenein;
		for (int i=0; i<3; i++)	{
			live[i]=new LiveEin();
			live[i].spaltejegruppe=parent.dein.liveein[i].spaltejegruppe;
			live[i].anzkampfjespalte=parent.dein.liveein[i].anzkampfjespalte;
			live[i].anzteamsjespalte=parent.dein.liveein[i].anzteamsjespalte;
			for (int j=0; j<4; j++)
				live[i].tooltip[j]=parent.dein.liveein[i].tooltip[j];
		}
		fn=new String[33];
		fs=new int[33];
		fg=new String[33];
		fa=new String[6];
		farbname=new String[2];
		markcol=new Color[4];
		// The first 30 fonts come from parent and the last three from parent.dein. Sizes are kept
		// as strings.
		for (int i=0; i<30; i++)	{
			fn[i]=parent.fname[i];
			fs[i]=parent.fstil[i];
			fg[i]=parent.fgros[i]+"";
		}
		fn[30]=parent.dein.fontname[30];
		fs[30]=parent.dein.fontstil[30];
		fg[30]=parent.dein.fontgroesse[30]+"";
		fn[31]=parent.dein.fontname[31];
		fs[31]=parent.dein.fontstil[31];
		fg[31]=parent.dein.fontgroesse[31]+"";
		fn[32]=parent.dein.fontname[32];
		fs[32]=parent.dein.fontstil[32];
		fg[32]=parent.dein.fontgroesse[32]+"";
		// The first two mark colours come from parent.fontcol, the other two from
		// parent.dein.fontcol.
		markcol[0]=parent.fontcol[0];
		markcol[1]=parent.fontcol[1];
		markcol[2]=parent.dein.fontcol[2];
		markcol[3]=parent.dein.fontcol[3];
		farbname[0]=parent.dein.farbname[0];
		farbname[1]=parent.dein.farbname[1];
		for (int i=0; i<6; i++)
			fa[i]=parent.abstaende[i]+"";
		in3=parent.ausgabemodus;
		mark=new int[2];
		mark[0]=parent.dein.markierung[0];
		mark[1]=parent.dein.markierung[1];
		farbesymbole=parent.dein.farbesymbole;
		farbesymbole2=parent.dein.farbesymbole2;
		bemerktext=parent.dein.bemerktext;
		ttrenner=parent.dein.texttrenner;
		tmodus=parent.dein.textmodus;
		// Only the array reference is taken, so taus and taust are the same arrays as in
		// parent.dein. Any change to them takes effect there at once, unlike the copied arrays
		// above.
		taus=parent.dein.textaus;
		ttrennert=parent.dein.texttrennert;
		tmodust=parent.dein.textmodust;
		taust=parent.dein.textaust;
		tvutnamen=parent.dein.vugraphteam;
		tvuspnamen=parent.dein.vugraphspieler;
		ftpm=parent.dein.ftpmodus;
		ftpordner=parent.dein.ftpverzeichnis;
		vugraphverzeichnis=new String[10];
		for (int i=0; i<10; i++)
			vugraphverzeichnis[i]=parent.dein.vugraphverzeichnis[i];
		printdirect=parent.dein.printdirect;
		flagenglisch=parent.dein.flagenglisch;
		flagwbfneu=parent.dein.flagwbfneu;
		symcol=new Color[8];
		symcolhtml=new String[4];
		for (int i=0; i<4; i++) {
			symcol[i]=parent.dein.symbolfarbe[i];
			// Entries 4 to 7 are rebuilt from the HTML colour strings, which must look like
			// "#RRGGBB", with two hex digits at positions 1-2, 3-4 and 5-6, so "#FF8000" gives
			// 255, 128, 0. A shorter or non-hex string throws, and the constructor stops before
			// any tab is built.
			symcol[i+4]=new Color(Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(1,3),16),
					Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(3,5),16),
					Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(5,7),16));
			symcolhtml[i]=parent.dein.symbolfarbehtml[i];
		}
		// getdoubledummy reads doubledummy to preselect its buttons, so all copying into the
		// fields has to be finished before the tabs are built.
		contpane=getContentPane();
		parent.mainHB.enableHelpKey(contpane, "ein.ausgabe", null);
		JTabbedPane tp = new JTabbedPane();
		tp.addTab("Allgemeine Einstellungen", geteinpanerand());
		tp.addTab("Vugraph", geteinvugraph());
		tp.addTab("Ergebnislisten für Paarturniere", geteinpanepaar(0));
		tp.addTab("Ergebnislisten für Teamturniere", geteinpaneteam(0));
		tp.addTab("Privatscores", geteinpaneprivatpaar());
		tp.addTab("Ergebnis-Export als Textdatei", getexportpane());
		tp.addTab("Liveticker", geteinliveticker());
		tp.addTab("Homepageausgabe", geteinhomepage());
		tp.addTab("Double Dummy Analyse", getdoubledummy());
		// Stacks the title, the tabs and the buttons vertically, in the order they are added.
		contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
		contpane.add(gettitelpane());
		contpane.add(tp);
		contpane.add(getbuttonpane());
	}
	/**
	 * Builds the tab with three button groups, one per entry of doubledummy. Entry 0 is for
	 * generated deals, 1 for imported ones and 2 for deals read from the Bridgemate database. A
	 * stored value with no matching button leaves its group with nothing selected.
	 */
	public JPanel getdoubledummy() {
		JPanel p=new JPanel();
		GridBagLayout gb=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		p.setLayout(gb);
		JPanel p0=new JPanel();
		GridBagLayout gb0=new GridBagLayout();
		GridBagConstraints c0=new GridBagConstraints();
		p0.setLayout(gb0);
		// In this group 0 means none, 2 a limited number and 1 all deals, so the button order does
		// not follow the numbers.
		JRadioButton rb1=new JRadioButton("keine Double Dummy Anaylse berechnen",
					doubledummy[0]==0);
		JRadioButton rb2=new JRadioButton("Double Dummy Anaylse nur für angegebene Anzahl von Verteilungen  berechnen",
				doubledummy[0]==2);
		JRadioButton rb3=new JRadioButton("Double Dummy Anaylse für alle Verteilungen berechnen",
				doubledummy[0]==1);
		rb1.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	JRadioButton rb=(JRadioButton) e.getSource();
	            	if (rb.isSelected())
	            		doubledummy[0]=0;
	            }
	        });
		rb2.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	JRadioButton rb=(JRadioButton) e.getSource();
	            	if (rb.isSelected())
	            		doubledummy[0]=2;
	            }
	        });
		rb3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[0]=1;
            }
        });
		ButtonGroup bg1=new ButtonGroup();
		bg1.add(rb1);
		bg1.add(rb2);
		bg1.add(rb3);
		// The constraints object is reused for each row. setConstraints keeps a copy, so changing
		// gridy afterwards does not move earlier buttons, while anchor and fill carry over.
		c0.gridx=0; c0.gridy=0;
		c0.anchor=GridBagConstraints.WEST;
		c0.fill=GridBagConstraints.HORIZONTAL;
		gb0.setConstraints(rb1,c0);
		p0.add(rb1);
		c0.gridx=0; c0.gridy=1;
		gb0.setConstraints(rb2,c0);
		p0.add(rb2);
		c0.gridx=0; c0.gridy=2;
		gb0.setConstraints(rb3,c0);
		p0.add(rb3);
		// The titled border wraps the panel's existing border instead of replacing it.
		p0.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen erzeugen",TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),p0.getBorder()));
		JPanel p1=new JPanel();
		GridBagLayout gb1=new GridBagLayout();
		GridBagConstraints c1=new GridBagConstraints();
		p1.setLayout(gb1);
		// Here 0 means none, 1 ask and 2 always. The third group uses the same codes.
		final JRadioButton rb4=new JRadioButton("keine Double Dummy Anaylse berechnen",
				doubledummy[1]==0);
		final JRadioButton rb5=new JRadioButton("bezgl. Double Dummy Anaylse nachfragen",
				doubledummy[1]==1);
		final JRadioButton rb6=new JRadioButton("Double Dummy Anaylse immer berechnen",
				doubledummy[1]==2);
		ButtonGroup bg2=new ButtonGroup();
		bg2.add(rb4);
		bg2.add(rb5);
		bg2.add(rb6);
		rb4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=0;
            }
        });
		rb5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=1;
            }
        });
		rb6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=2;
            }
        });
		c1.gridx=0; c1.gridy=0;
		c1.anchor=GridBagConstraints.WEST;
		c1.fill=GridBagConstraints.HORIZONTAL;
		gb1.setConstraints(rb4,c1);
		p1.add(rb4);
		c1.gridx=0; c1.gridy=1;
		gb1.setConstraints(rb5,c1);
		p1.add(rb5);
		c1.gridx=0; c1.gridy=2;
		gb1.setConstraints(rb6,c1);
		p1.add(rb6);
		p1.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen importieren",TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),p1.getBorder()));
		JPanel p2=new JPanel();
		GridBagLayout gb2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		p2.setLayout(gb2);
		final JRadioButton rb7=new JRadioButton("keine Double Dummy Anaylse berechnen",
				doubledummy[2]==0);
		final JRadioButton rb8=new JRadioButton("bezgl. Double Dummy Anaylse nachfragen",
				doubledummy[2]==1);
		final JRadioButton rb9=new JRadioButton("Double Dummy Anaylse immer berechnen",
				doubledummy[2]==2);
		ButtonGroup bg3=new ButtonGroup();
		bg3.add(rb7);
		bg3.add(rb8);
		bg3.add(rb9);
		rb7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=0;
            }
        });
		rb8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=1;
            }
        });
		rb9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=2;
            }
        });
		c2.gridx=0; c2.gridy=0;
		c2.anchor=GridBagConstraints.WEST;
		c2.fill=GridBagConstraints.HORIZONTAL;
		gb2.setConstraints(rb7,c2);
		p2.add(rb7);
		c2.gridx=0; c2.gridy=1;
		gb2.setConstraints(rb8,c2);
		p2.add(rb8);
		c2.gridx=0; c2.gridy=2;
		gb2.setConstraints(rb9,c2);
		p2.add(rb9);
		p2.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen aus Bridgemate-Database einlesen",TitledBorder.LEADING,
				TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p2.getBorder()));
		c.gridx=0; c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		c.fill=GridBagConstraints.HORIZONTAL;
		gb.setConstraints(p0,c);
		p.add(p0);
		c.gridx=0; c.gridy=1;
		gb.setConstraints(p1,c);
		p.add(p1);
		c.gridx=0; c.gridy=2;
		gb.setConstraints(p2,c);
		p.add(p2);
		return p;
	}
	/**
	 * Builds the heading shown above the tabs.
	 */
	public JPanel gettitelpane() {
		JPanel tp=new JPanel();
		Font f2=new Font("Arial",Font.BOLD,16);
		JLabel tl=new JLabel("Ausgabeeinstellungen");
		tl.setFont(f2);
		tp.add(tl);
		return tp;
	}
	
}
