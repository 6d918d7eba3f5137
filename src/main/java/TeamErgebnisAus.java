/*
 * Shows, prints and exports one team's round-by-round results within a team tournament class. The
 * constructors take the class and round from the owning tournament window. setcon then builds the
 * internal frame, finds the first real team in the name table and fills the result grid through
 * showerg. The plus/minus buttons walk teamnr through that table and redraw the grid. print puts
 * optional header logos and the result panel on one page. printhtml and printhtmlhome write the
 * same team's rounds as HTML tables with links, flags, tooltips, penalties and ranks; both read
 * teamnr and the option fields (showtool, setlinks, saveteameinzel, linkgrund, homepage,
 * toolversion), which must be set before the call.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

/**
 * Einzelergebnis eines Teams
 */
public class TeamErgebnisAus extends JInternalFrame implements Printable{
	/**
	 * Class whose teams are shown; both constructors fetch it from parent.klasse at index class
	 * number minus turnier.minKlasse, so class minKlasse is element 0.
	 */
	KlasseNeu3 klasse;
	/**
	 * Last round included: showerg lists rounds 1..aktdurchgang, and the HTML writers print scores
	 * only for rounds with index i < aktdurchgang.
	 */
	int aktdurchgang;
	/**
	 * Round object for aktdurchgang; printhtml and printhtmlhome overwrite it with each
	 * qualification round while they write that block, and later link tests still read this field.
	 */
	TeamDurchgangNeu6 durchgang;
	TeamTurnierFenster parent;
	Container contentpane;
	Font f1,f2,f3,f4;
	JLabel tnl,tnnl;
	JPanel ergl;
	/**
	 * Team number used as a position in the name table: group teamnr/block, index teamnr%block
	 * (block 10, team 23 gives group 2, index 3).
	 */
	int teamnr;
	/**
	 * Outer result panel; print renders exactly this component, so whatever showerg puts into ergl
	 * is what gets printed.
	 */
	JPanel teampane;
	JButton nbut;
	Button bu ;
	/**
	 * Platform line separator appended after each HTML line, so the exported files use the local
	 * line ending.
	 */
	String lf;
	/**
	 * f prints tenths-based values with a comma and at most one decimal; VPf prints victory points
	 * with a fixed number of decimals chosen in setcon.
	 */
	DecimalFormat f,VPf;
	int aktklasse;
	/**
	 * Prefix for every generated link file name in the HTML output; it has no default, so callers
	 * set it before printhtml or printhtmlhome.
	 */
	String linkgrund ;
	/**
	 * Bit 1 switches on mouse-over tooltips in the HTML output; the other bits are not read here.
	 */
	int showtool = 0;
	/**
	 * setlinks/setlinksq allow links to match pages for the main and the qualification part;
	 * saveteameinzel/saveteameinzelq link round numbers or opponents to per-round team pages;
	 * homepage suppresses the id=g marking of incomplete matches.
	 */
	boolean setlinks = true;
	boolean setlinksq = true;
	boolean homepage = false;
	boolean saveteameinzel = false;
	boolean saveteameinzelq = false;
	/**
	 * With value 2 every tooltip cell also gets onmouseout=UnTip(), so the tooltip closes when the
	 * pointer leaves.
	 */
	int toolversion = 1;
	String charset;
	/**
	 * Whether print draws the header logos; set true by setcon when at least one logo was loaded,
	 * then toggled by the checkbox.
	 */
	boolean printkopf;
	Merlin mer;
	/**
	 * Header logos pre-scaled to their configured heights in setcon; null when the matching print
	 * option is off.
	 */
	Image kopfimage1,kopfimage2,kopfimage3;

	/**
	 * Opens the view for the class and round currently selected in the tournament window.
	 */
	TeamErgebnisAus(TeamTurnierFenster ttf){
		super("Teameinzelergebnisse",true,true,true,true);
		parent = ttf;
		mer = parent.mer;
		aktklasse = parent.aktKlasse;
		// Class list index is the class number minus minKlasse, so with minKlasse 0 the
		// qualification class sits at index 0.
		klasse = parent.klasse.elementAt(aktklasse-ttf.turnier.minKlasse);
		aktdurchgang = parent.aktDurchgang;
		durchgang = parent.aktteamdurchgang;
		setcon();
	}
	/**
	 * Opens the view for an explicit class kl and round du instead of the window's current
	 * selection.
	 */
	TeamErgebnisAus(TeamTurnierFenster ttf,int kl,int du){
		super("Teameinzelergebnisse",true,true,true,true);
		parent = ttf;
		mer = parent.mer;
		aktklasse = kl;
		klasse = parent.klasse.elementAt(kl-parent.turnier.minKlasse);
		aktdurchgang = du;
		// teamdurchgang is indexed by round number (round du is element du), the same convention
		// showerg uses with elementAt(ll).
		durchgang = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(du);
		setcon();
	}
	/**
	 * Builds the whole frame: loads logos, sets up number formats and fonts, lays out title,
	 * result panel and buttons, shows the first real team and adds a taskbar button to the parent.
	 * Called once from each constructor.
	 */
	public void setcon(){
		printkopf = false;
		// Logo 1 is scaled to img1hoch pixels high, keeping the aspect ratio.
		if ( mer.dein.img1print ){	
			ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
			if(imageic != null){
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				// Width is computed as w*hoch/h in integer arithmetic: a 400x200 image with
				// img1hoch 50 gives 400*50/200 = 100 pixels wide.
				kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h,mer.dein.img1hoch,java.awt.Image.SCALE_DEFAULT);
				printkopf = true;
			}
		}
		else kopfimage1 = null;
		// Logo 2 follows the same scaling rule with its own file and height.
		if ( mer.dein.img2print ){	
			ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
			if(imageic != null){
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage2 = imageh.getScaledInstance(w*mer.dein.img2hoch/h,mer.dein.img2hoch,java.awt.Image.SCALE_DEFAULT);
				printkopf = true;
			}
		}
		else kopfimage2 = null;
		// Logo 3 follows the same scaling rule with its own file and height.
		if ( mer.dein.img3print ){	
			ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
			if(imageic != null){
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage3 = imageh.getScaledInstance(w*mer.dein.img3hoch/h,mer.dein.img3hoch,java.awt.Image.SCALE_DEFAULT);
				printkopf = true;
			}
		}
		else kopfimage3 = null;
		charset = "utf-8";
		// f: with "#0.#" and the separator not forced, 125/10.0 prints "12,5" and 120/10.0 prints
		// "12".
		f= new DecimalFormat("#0.#");
		f.setDecimalSeparatorAlwaysShown(false);
		DecimalFormatSymbols fs = f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		f.setDecimalFormatSymbols(fs);
		// VPf fraction digits end up fixed by the call order: setMin(2) raises max to 2, setMax(1)
		// lowers min to 1, setMin(1) keeps it, so one decimal ("2,5"); with scoreart 2 min and max
		// both become 2, so 1250/100.0 prints "12,50".
		VPf= new DecimalFormat("#0.#");
		VPf.setDecimalSeparatorAlwaysShown(true);
		VPf.setDecimalFormatSymbols(fs);
		VPf.setMinimumFractionDigits(2);
		VPf.setMaximumFractionDigits(1);
		VPf.setMinimumFractionDigits(1);
		if ( klasse.scoreart == 2 )VPf.setMinimumFractionDigits(2);
		f1 = new Font("Arial",Font.BOLD,16);
		f2 = new Font("Arial",Font.PLAIN,13);
		f3 = new Font("Arial",Font.BOLD,13);
		f4 = new Font("Arioso",Font.PLAIN,13);
		// Used as the line ending of every HTML line written by the export methods.
		lf = System.getProperty("line.separator");
		contentpane = getContentPane();
		// Pressing the help key inside the frame opens the help topic registered under this id.
		parent.mer.mainHB.enableHelpKey(contentpane,"team.privataus",null);
		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		JPanel titelpane1 = new JPanel();
		// Title shows tournament name and date; league tournaments replace it with the name alone.
		JLabel titell = new JLabel(parent.turnier.name+" vom "+parent.datumstring, SwingConstants.CENTER);
		if ( parent.turnier.art.equals("Liga"))titell.setText(parent.turnier.name);
		titell.setFont(f1);
		titelpane1.add(titell);
		String str ="";
		// The subtitle carries the class name only when there are several classes and the round
		// only when the class has several rounds; the panel is added only if something remains.
		if ( parent.turnier.maxKlasse>1) str = klasse.bezeichnung;
		if ( klasse.durchgaenge>1) str = str+"  Durchgang: "+aktdurchgang;
		contentpane.add(titelpane1);
		if ( str.length() > 0 ){
			JPanel titelpane2 = new JPanel();
			JLabel titel2l = new JLabel(str, SwingConstants.CENTER);
			titel2l.setFont(f1);
			titelpane2.add(titel2l);
			contentpane.add(titelpane2);
		}
		// The result panel is created before showerg runs below, because showerg fills the ergl
		// panel made here.
		teampane = getergpane();
		contentpane.add(new JScrollPane(teampane));
		contentpane.add(getbuttonpane());
		// Finds the first entry with a non-zero teamnummer: it steps within a group, and at the
		// group's last entry jumps to index 0 of the next group ((group+1)*block). With no real
		// team at all it runs past the last group and fails.
		Vector teamnamen  = (Vector)klasse.namen.elementAt(0);
		TeamListeNeu tl;
		teamnr = 0;
		do{
			Vector hv = (Vector)teamnamen.elementAt(teamnr/klasse.block);
			tl = (TeamListeNeu)hv.elementAt(teamnr%klasse.block);
			if ( tl.teamnummer == 0 )
				if ( teamnr%klasse.block < hv.size()-1 ) teamnr++;
				else teamnr = (teamnr/klasse.block+1)*klasse.block;
		}while(  tl.teamnummer == 0 );
		// teamnr is now the position of the first real team, which showerg resolves the same way
		// (teamnr/block, teamnr%block).
		showerg(teamnr);
		Icon buti = new ImageIcon("images/Charts.gif");
		nbut = new JButton(buti);
		if ( parent.turnier.maxKlasse > 1 )	nbut.setText(klasse.bezeichnung+" Privat");
		// Hiding and re-showing the parent's button bar around add makes it lay out and paint the
		// new button.
		parent.fpane.setVisible(false);
		parent.fpane.add(nbut);
		parent.fpane.setVisible(true);
		// Right click toggles between iconified and normal, left click brings the frame to the
		// front and selects it; a vetoed state change is ignored.
		nbut.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				try{
					if (e.getButton() == MouseEvent.BUTTON3){
						if( isIcon()) setIcon(false);
						else setIcon(true);
					}
					if (e.getButton() == MouseEvent.BUTTON1){
						moveToFront();
						setSelected(true);
					}

				}catch(PropertyVetoException pve){}
			}
		});

	}
	/**
	 * Creates the navigation, print, logo and close controls and wires their actions; the
	 * previous/next handlers change teamnr and call showerg.
	 */
	private JPanel getbuttonpane(){
		JPanel bp = new JPanel();
		// Button supplies the prevbutton, nextbutton, printbutton and exitbutton used below; only
		// icons and texts of the first two are changed here.
		bu = new Button();
		bu.prevbutton.setIcon(new ImageIcon("images/Minus.gif"));
		bu.prevbutton.setText("Teamnr. -1");
		bu.nextbutton.setIcon(new ImageIcon("images/Plus.gif"));
		bu.nextbutton.setText("Teamnr. +1");
		bp.add(bu.prevbutton);
		bp.add(bu.nextbutton);
		bp.add(bu.printbutton);
		// Starts checked when setcon loaded at least one logo; each click copies the box state
		// into printkopf, which print reads.
		JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		logob.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				printkopf = ((JCheckBox)ae.getSource()).isSelected();
			}
		});
		bp.add(logob);
		bp.add(bu.exitbutton);
		// Moves to the next real team: steps the index within the current group and, at the last
		// entry, moves to index 1 of the next group, so index 0 of each later group is never
		// shown.
		bu.nextbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Vector teamnamen  = (Vector)klasse.namen.elementAt(0);
				int tn = teamnr%klasse.block;
				int tg = teamnr/klasse.block;
				Vector vh = (Vector)teamnamen.elementAt(tg);
				TeamListeNeu tl = (TeamListeNeu)vh.elementAt(tn);
				// The loop repeats while the entry has teamnummer <= 0, skipping empty slots; when
				// tn is outside a shorter group, tl keeps the previously read entry.
				do{
					if ( tn < vh.size()-1 ) tn++;
					else{
						tg++;
						tn=1;
					}
					if ( tg < teamnamen.size() ){
						vh = (Vector)teamnamen.elementAt(tg);
						if ( tn < vh.size() )	tl = (TeamListeNeu)vh.elementAt(tn);
					}
				}while( tg < teamnamen.size() &&  tl.teamnummer <= 0);
				// Past the last group nothing changes; otherwise teamnr takes the found entry's
				// teamnummer and the grid is rebuilt.
				if ( tg < teamnamen.size() ){
					teamnr = tl.teamnummer;
					showerg(teamnr);
					contentpane.validate();
				}
			}
		});
		// Mirror of the next handler: steps back within the group down to index 1, then continues
		// at the last index of the previous group.
		bu.prevbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Vector teamnamen  = (Vector)klasse.namen.elementAt(0);
				int tn = teamnr%klasse.block;
				int tg = teamnr/klasse.block;
				Vector vh = (Vector)teamnamen.elementAt(tg);
				TeamListeNeu tl = (TeamListeNeu)vh.elementAt(tn);
				do{
					if ( tn > 1 ) tn--;
					else{
						tg--;
						// Going below group 0 sets tg to -1, which ends the loop and leaves teamnr
						// and the display unchanged.
						if ( tg >= 0 ) tn = ((Vector)teamnamen.elementAt(tg)).size()-1;
						else tn = 0;
					}
					if ( tg >= 0 ){
						vh = (Vector)teamnamen.elementAt(tg);
						if ( tn < vh.size() )	tl = (TeamListeNeu)vh.elementAt(tn);
					}
				}while( tg >= 0 &&  tl.teamnummer <= 0);
				if ( tg >= 0 ){
					teamnr = tl.teamnummer;
					showerg(teamnr);
					contentpane.validate();
				}
			}
		});
		// Removes the taskbar button added in setcon before disposing, so the parent's button bar
		// does not keep a dead entry.
		bu.exitbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				parent.fpane.setVisible(false);
				parent.fpane.remove(nbut);
				parent.fpane.setVisible(true);
				dispose();
			}
		});
		// Prints the result panel on one page through the print method, after the user confirms
		// the print dialog.
		bu.printbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PrinterJob pj = PrinterJob.getPrinterJob();
				pj.setJobName("Teamergebnisausgabe");
				PageFormat pfd= new PageFormat();
				Paper pa = new Paper();
				// 595 x 842 points is A4 at 72 points per inch; the imageable area covers the
				// whole sheet, and print applies its own margins.
				pa.setSize(595,842);
				pa.setImageableArea(0,0,595,842);
				pfd.setPaper(pa);
				RepaintManager.currentManager(TeamErgebnisAus.this);
				pj.setPrintable(TeamErgebnisAus.this,pfd);
				try{
					// Preselects the printer chosen in the application; any failure here is
					// ignored, so the job keeps the default printer.
					pj.setPrintService(mer.printerservices[mer.printer]);
				}catch(Exception ex1){}
				// Cancelling the dialog skips printing; a print failure is logged and reported in
				// a dialog, and the main frame is brought to the front in both cases.
				if (pj.printDialog()){
					try {
						pj.print();

					} catch (Exception ex) {
						ex.printStackTrace();
						JOptionPane.showMessageDialog(TeamErgebnisAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Teameinzelergebnisse",JOptionPane.ERROR_MESSAGE);
					}
				}
				parent.mer.frame.toFront();
			}
		});
		return bp;
	}
	/**
	 * Creates the outer panel (stored as teampane) with the inner panel ergl, which showerg clears
	 * and refills for each team.
	 */
	private JPanel getergpane(){
		JPanel ep = new JPanel();
		ep.setLayout(new BoxLayout(ep,BoxLayout.Y_AXIS));
		ergl = new JPanel();
		ep.add(ergl);
	
		return ep;
	}
	/**
	 * Rebuilds ergl for team position i: title, team name, a header row, one row per match in
	 * rounds 1..aktdurchgang, then penalty, bonus, optional carry over and total SP. Columns: 0
	 * round, 1-2 opponent, 3-5 IMPs "a : b", 6-8 SP "a : b".
	 */
	private void showerg(int i){
		// Same lookup as elsewhere: block 10 and i 23 read namen[0][2][3].
		TeamListeNeu tl = (TeamListeNeu)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i/klasse.block)).elementAt(i%klasse.block);
		String str = tl.teamname;
		// With no team name the label falls back to the npc text, and if that is also empty to the
		// first player's name.
		if ( str.length() == 0 ){
			if ( tl.npc.length() > 0 ) str = "Team: "+tl.npc;
			else str = "Team: "+tl.spielername[0];
		}
		str = str+" ";
		// All components are removed first, so switching teams never leaves rows of the previous
		// team behind.
		ergl.removeAll();
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		ergl.setLayout(g);
		ergl.setBackground(Color.white);
		ergl.setOpaque(true);
		ergl.repaint();
		// Rows 0 and 1 span 8 columns for the title and team name; the column headers start in row
		// 2.
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(10,5,0,5);
		c.gridwidth=8;
		JLabel el = new JLabel("Einzelergebnisse für Teamnr. "+tl.teamnummer+" ");
		el.setFont(f3);
		g.setConstraints(el,c);
		ergl.add(el);
		JLabel tnnl = new JLabel(str);
		tnnl.setFont(f3);
		c.gridx = 0;
		c.gridy = 1;
		c.insets = new Insets(0,5,0,5);
		c.gridwidth=8;
		g.setConstraints(tnnl,c);
		ergl.add(tnnl);
		int zeiley = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 0;
		c.gridy = zeiley;
		c.gridwidth = 1;
		c.insets = new Insets(5,5,5,5);
		JLabel t00 = new JLabel("Runde");
		t00.setBackground(Color.white);
		t00.setOpaque(true);
		t00.setFont(f3);
		g.setConstraints(t00,c);
		ergl.add(t00);
		c.gridx = 1;
		c.gridy = zeiley;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5,5,5,5);
		JLabel t0l = new JLabel("Gegner");
		t0l.setBackground(Color.white);
		t0l.setOpaque(true);
		t0l.setFont(f3);
		g.setConstraints(t0l,c);
		ergl.add(t0l);
		c.gridx = 3;
		c.gridy = zeiley;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		JLabel t1l = new JLabel("IMPs");
		t1l.setBackground(Color.white);
		t1l.setOpaque(true);
		t1l.setFont(f3);
		g.setConstraints(t1l,c);
		ergl.add(t1l);
		c.gridx = 6;
		c.gridy = zeiley;
		JLabel t2l = new JLabel("SP");
		t2l.setBackground(Color.white);
		t2l.setOpaque(true);
		t2l.setFont(f3);
		g.setConstraints(t2l,c);
		ergl.add(t2l);
		c.gridwidth = 1;
		// maxzeile tracks the highest opponent number while matches are read, and is reset to the
		// next free row before the summary lines.
		int maxzeile = 0;
		int sumsp = 0,sumsp2=0;
		int sumimp = 0,sumimp2 = 0;
		int aktzeile = zeiley+1;
		// One slot more than rounds, because a Sandkasten match in round ll also fills rundel[ll]
		// for the following round.
		JLabel[] rundel = new JLabel[aktdurchgang+1];
		boolean first = true;
		for ( int ll = 1 ; ll<=aktdurchgang ;ll++ ){
			int anzkampf = 0;
			TeamDurchgangNeu6 durchgang = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(ll);
			c.gridx = 0;
			c.gridy = aktzeile;
			first = false;
			if ( rundel[ll-1] == null){
				c.insets = new Insets(5,5,0,5);
				rundel[ll-1] = new JLabel(ll+" ");
				first = true;
			}
			c.anchor = GridBagConstraints.CENTER;
			g.setConstraints(rundel[ll-1],c);
			ergl.add(rundel[ll-1]);
			boolean sandk = true;
			c.anchor = GridBagConstraints.EAST;
			// Collects every match of this round with sandkasten 3, so the Mini-Sandkasten summary
			// row can total them.
			Vector sand = new Vector();
			for ( int ii = 0 ; ii < durchgang.kaempfe.size() ; ii++ ){
				if ( ((KampfNeu4)durchgang.kaempfe.elementAt(ii)).sandkasten == 3 )sand.add(((KampfNeu4)durchgang.kaempfe.elementAt(ii)));
			}
			for ( int ii = 0 ; ii < durchgang.kaempfe.size() ; ii++ ){
				KampfNeu4 k = (KampfNeu4)durchgang.kaempfe.elementAt(ii);
				// Only matches where the team is home or guest are shown; anzkampf counts them for
				// the no-match case below.
				if ( k.home == i || k.gast==i){  //suchen
					anzkampf++;
					c.gridy = aktzeile;
					c.gridx = 1;
					int im1=0,im2=0;
					int gegennr = 0;
					JLabel k1l ;
					int sp1,sp2;
					if ( k.home == i){
						// A missing opponent (number <= 0) or flag bit 128 shows "Bye"; gegennr
						// then becomes minus the opponent number, so it is not positive and the
						// IMPs stay 0.
						if ( k.gast >  0 && (k.flag&128) == 0){
							k1l = new JLabel(k.gast+" ",SwingConstants.LEFT);
							gegennr = k.gast;
						}
						else {
							k1l = new JLabel("Bye ",SwingConstants.LEFT);
							gegennr = -k.gast;
						}
						if ( gegennr > 0){
							// As home the team's IMPs come from the first set of fields (impshome1
							// plus impshome1s), the opponent's from impsgast1 plus impsgast1s.
							im1 = (k.impshome1+k.impshome1s);
							im2 = (k.impsgast1+k.impsgast1s);
						}
						sp1 = k.sphome;
						sp2 = k.spgast;
						maxzeile = Math.max(maxzeile,Math.abs(k.gast));
					}
					else{
						if ( k.home > 0 && (k.flag&128) == 0){
							k1l = new JLabel(k.home+" ",SwingConstants.LEFT);
							gegennr = k.home;
						}
						else {
							k1l = new JLabel("Bye ",SwingConstants.LEFT);
							gegennr = -k.home;
						}
						if ( gegennr > 0){
							// As guest the second set of fields is used with sides swapped: own
							// IMPs from impsgast2+impsgast2s, opponent's from
							// impshome2+impshome2s.
							im2 = (k.impshome2+k.impshome2s);
							im1 = (k.impsgast2+k.impsgast2s);
						}
						sp1 = k.spgast;
						sp2 = k.sphome;
						maxzeile = Math.max(maxzeile,Math.abs(k.home));
					}
					sumsp +=sp1;
					sumsp2 += sp2;
					sumimp += im1;
					sumimp2 += im2;
					k1l.setFont(f2);
					k1l.setBackground(Color.white);
					k1l.setOpaque(true);
					c.anchor = GridBagConstraints.EAST;
					// sandkasten 1 or 2 only produces a single "Sandkasten" line per round (branch
					// further down); every other value gets a normal match row.
					if ( k.sandkasten != 1 && k.sandkasten != 2){
						// For the first sandkasten-3 match of the round an extra Mini-Sandkasten
						// row is written that totals the IMPs of all such matches the team played.
						if ( k.sandkasten == 3 && sandk ){
							c.insets = new Insets(5,5,0,5);
							c.gridx = 1;
							c.anchor = GridBagConstraints.WEST;
							k1l = new JLabel("Mini-Sandkasten",SwingConstants.LEFT);
							k1l.setFont(f2);
							g.setConstraints(k1l,c);
							ergl.add(k1l);
							int impsand1 = 0,impsand2 = 0,spsand = 0;
							for ( int jj = 0 ; jj < sand.size() ; jj++ ){
								KampfNeu4 k2 = (KampfNeu4)sand.elementAt(jj);
								if ( k2.home == i ){
									impsand1 += k2.impshome1 + k2.impshome1s;
									impsand2 += k2.impsgast1 + k2.impsgast1s;
									// spsand is overwritten, not summed: it keeps sphome of the
									// last sandkasten-3 match in which the team is home, and stays
									// 0 if it is only guest.
									spsand = k2.sphome;
								}
								if ( k2.gast == i ){
									impsand1 += k2.impsgast2 + k2.impsgast2s;
									impsand2 += k2.impshome2 + k2.impshome2s;
								}
							}
							// IMPs are stored in tenths: impsand1 of 125 prints "12,5 ".
							JLabel nols = new JLabel(""+f.format(impsand1/10.0)+" ",SwingConstants.RIGHT);
							nols.setFont(f2);
							c.insets = new Insets(5,5,0,0);
							c.gridx = 3;
							c.anchor = GridBagConstraints.EAST;
							g.setConstraints(nols,c);
							ergl.add(nols);
							c.insets = new Insets(5,0,0,0);
							JLabel nols1 = new JLabel(" : ");
							nols1.setFont(f2);
							c.gridx = 4;
							g.setConstraints(nols1,c);
							ergl.add(nols1);
							JLabel nols2 = new JLabel(""+f.format(impsand2/10.0)+" ",SwingConstants.RIGHT);
							nols2.setFont(f2);
							c.gridx = 5;
							c.insets = new Insets(5,0,0,5);
							g.setConstraints(nols2,c);
							ergl.add(nols2);
							JLabel nols3 = new JLabel(""+f.format(spsand/10.0)+"",SwingConstants.RIGHT);
							nols3.setFont(f2);
							c.insets = new Insets(5,5,0,0);
							c.gridx = 6;
							g.setConstraints(nols3,c);
							ergl.add(nols3);
							sandk = false;
							aktzeile++;
							c.gridy = aktzeile;
						}
						if ( first) c.insets = new Insets(5,5,0,5);
						else c.insets = new Insets(0,5,0,5);
						c.anchor = GridBagConstraints.EAST;
						// For a real opponent the label reads "<number>: (<name>)", e.g. "12:
						// (Name)   ", with the same empty-name fallback as the team title;
						// otherwise it stays " Bye".
						String str2 = " Bye";
						if ( gegennr > 0){
							TeamListeNeu tl2 = (TeamListeNeu)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(gegennr/klasse.block)).elementAt(gegennr%klasse.block);
							str2 = tl2.teamname;
							if ( str2.length() == 0 ){
								if ( tl2.npc.length() > 0 ) str2 = "Team "+tl2.npc;
								else str2 = "Team "+tl2.spielername[0];
							}
							str2 = gegennr+": ("+str2+")   ";
						}
						c.gridwidth = 2;
						c.gridx = 1;
						if ( first) c.insets = new Insets(5,5,0,0);
						else c.insets = new Insets(0,5,0,0);
						JLabel gegl = new JLabel(str2,SwingConstants.RIGHT);
						gegl.setFont(f2);
						c.anchor = GridBagConstraints.WEST;
						g.setConstraints(gegl,c);
						ergl.add(gegl);
						c.gridx = 3;
						c.gridwidth = 1;
						// Negative IMPs on either side mark an unfinished match and take the else
						// branch, which shows "Halbzeit" across the SP columns.
						if ( im1 >= 0 && im2 >= 0){
							JLabel nol = new JLabel(""+f.format(im1/10.0)+" ",SwingConstants.RIGHT);
							nol.setFont(f2);
							c.anchor = GridBagConstraints.EAST;
							g.setConstraints(nol,c);
							ergl.add(nol);
							c.gridx = 4;
							if ( first ) c.insets = new Insets(5,0,0,0);
							else c.insets = new Insets(0,0,0,0);
							JLabel no1l = new JLabel(" : ");
							no1l.setFont(f2);
							g.setConstraints(no1l,c);
							ergl.add(no1l);
							c.gridx = 5;
							if ( first ) c.insets = new Insets(5,0,0,5);
							else c.insets = new Insets(0,0,0,5);
							JLabel no2l = new JLabel(f.format(im2/10.0)+" ",SwingConstants.RIGHT);
							no2l.setFont(f2);
							g.setConstraints(no2l,c);
							ergl.add(no2l);
							// SP appear only for non-sandkasten-3 matches and only when the round
							// is not flagged as first half.
							if ( k.sandkasten != 3 ){
								if ( !durchgang.ishalbzeit1  ){
									c.gridx = 6;
									if ( first ) c.insets = new Insets(5,5,0,0);
									else c.insets = new Insets(0,5,0,0);
									JLabel no3l = new JLabel(f.format(sp1/10.0)+"",SwingConstants.RIGHT);
									// Normal SP are tenths (125 prints "12,5"); with scoreart 2
									// they are hundredths printed by VPf (1250 prints "12,50"); an
									// own SP of -1 prints "-".
									if ( klasse.scoreart == 2 ) no3l.setText(VPf.format(sp1/100.0));
									if ( sp1 == -1 ) no3l.setText("-");
									no3l.setFont(f2);
									g.setConstraints(no3l,c);
									ergl.add(no3l);
									c.gridx = 7;
									if ( first) c.insets = new Insets(5,0,0,0);
									else c.insets = new Insets(0,0,0,0);
									JLabel no4l = new JLabel(" : ");
									no4l.setFont(f2);
									g.setConstraints(no4l,c);
									ergl.add(no4l);
									c.gridx = 8;
									if ( first) c.insets = new Insets(5,0,0,5);
									else c.insets = new Insets(0,0,0,5);
									// Builds the comma by hand: sp2 125 gives 125/10 = 12 and
									// 125%10 = 5, so "12,5"; 120 gives "12 ".
									JLabel no5l = new JLabel(""+sp2/10+" ",SwingConstants.RIGHT);
									if ( sp2 % 10 != 0 ) no5l.setText(""+sp2/10+","+sp2 % 10);
									if ( klasse.scoreart == 2 ) no5l.setText(VPf.format(sp2/100.0));
									no5l.setFont(f2);
									// The opponent's cell also shows "-" when the own SP value is
									// -1, so both sides blank out together.
									if ( sp1 == -1 ) no5l.setText("-");
									g.setConstraints(no5l,c);
									ergl.add(no5l);
								}
							}
						}	
						else{
							JLabel nol = new JLabel("",SwingConstants.RIGHT);
							nol.setFont(f2);
							c.anchor = GridBagConstraints.EAST;
							g.setConstraints(nol,c);
							ergl.add(nol);
							c.gridx = 4;
							if ( first ) c.insets = new Insets(5,0,0,0);
							else c.insets = new Insets(0,0,0,0);
							JLabel no1l = new JLabel("  ");
							no1l.setFont(f2);
							g.setConstraints(no1l,c);
							ergl.add(no1l);
							c.gridx = 5;
							if ( first ) c.insets = new Insets(5,0,0,5);
							else c.insets = new Insets(0,0,0,5);
							JLabel no2l = new JLabel(" ",SwingConstants.RIGHT);
							no2l.setFont(f2);
							g.setConstraints(no2l,c);
							ergl.add(no2l);
							c.gridx = 6;
							if ( first) c.insets = new Insets(5,5,0,5);
							else c.insets = new Insets(0,5,0,5);
							JLabel no3l = new JLabel("Halbzeit",SwingConstants.RIGHT);
							no3l.setFont(f2);
							c.gridwidth = 3;
							g.setConstraints(no3l,c);
							ergl.add(no3l);
							c.gridwidth = 1;
						}
						// After the first match row of a round the following rows use zero top
						// spacing.
						first = false;
						aktzeile++;	
					}
					else if ( sandk ){
						c.insets = new Insets(5,5,0,5);
						c.gridx = 1;
						c.anchor = GridBagConstraints.WEST;
						k1l = new JLabel("Sandkasten",SwingConstants.LEFT);
						k1l.setFont(f2);
						g.setConstraints(k1l,c);
						ergl.add(k1l);
						sandk = false;
						aktzeile++;
						rundel[ll-1].setText(ll+"/"+(ll+1));
						rundel[ll] = new JLabel(" ");
					}
				}
			}
			// When the team played no match in a round, only an SP value is shown, read from slot
			// 18 of the imps entry for aktdurchgang (tenths, 125 prints "12,5").
			if ( anzkampf==0){
				c.gridx = 6;
				if ( first) c.insets = new Insets(5,5,0,0);
				else c.insets = new Insets(0,5,0,0);
				Object[] obj = (Object[])tl.imps.elementAt(aktdurchgang);
				JLabel no3l = new JLabel(f.format(((Integer)obj[18]).intValue()/10f)+" ",SwingConstants.RIGHT);
				no3l.setFont(f2);
				g.setConstraints(no3l,c);
				ergl.add(no3l);
				aktzeile++;
			}
		}
		// imps element 0 holds the team-level totals used below: slot 6 penalty, slot 7 bonus,
		// slot 2 carry over, all in hundredths.
		Object[] obj = (Object[])tl.imps.elementAt(0);
		// The summary block starts one row below the last match row, leaving a blank grid row as
		// spacing.
		maxzeile = aktzeile+1;
		c.gridx = 0;
		c.gridwidth = 1;
		c.gridy = maxzeile;
		c.insets = new Insets(15,5,0,5);
		c.anchor = GridBagConstraints.WEST;
		JLabel ns0l = new JLabel("Strafpunkte: ");
		ns0l.setFont(f2);
		g.setConstraints(ns0l,c);
		ergl.add(ns0l);
		int straf = ((Integer)obj[6]).intValue();
		c.gridx = 2;
		c.gridwidth = 1;
		c.insets = new Insets(15,5,0,5);
		c.anchor = GridBagConstraints.EAST;
		// Hundredths through VPf: a penalty of 250 prints "2,5" normally and "2,50" with scoreart
		// 2.
		JLabel ns1l = new JLabel(VPf.format(straf/100.0)+" ");
		ns1l.setFont(f2);
		g.setConstraints(ns1l,c);
		ergl.add(ns1l);
		maxzeile++;
		c.gridx = 0;
		c.gridwidth = 1;
		c.gridy = maxzeile;
		c.insets = new Insets(0,5,0,5);
		c.anchor = GridBagConstraints.WEST;
		JLabel nb0l = new JLabel("Bonuspunkte: ");
		nb0l.setFont(f2);
		g.setConstraints(nb0l,c);
		ergl.add(nb0l);
		int bonus  = ((Integer)obj[7]).intValue();
		c.gridx = 2;
		c.gridwidth = 1;
		c.insets = new Insets(0,5,0,5);
		c.anchor = GridBagConstraints.EAST;
		JLabel nb1l = new JLabel(VPf.format(bonus/100.0)+" ");
		nb1l.setFont(f2);
		g.setConstraints(nb1l,c);
		ergl.add(nb1l);
		// Carry over applies only when a qualification class 0 exists and this is a later class;
		// the non-short-circuit & evaluates both sides, with the same result.
		if ( parent.turnier.minKlasse==0 & aktklasse>0 ){
			maxzeile++;
			c.gridx = 0;
			c.gridwidth = 1;
			c.gridy = maxzeile;
			c.insets = new Insets(0,5,0,5);
			c.anchor = GridBagConstraints.WEST;
			JLabel nc0l = new JLabel("Carry Over: ");
			nc0l.setFont(f2);
			g.setConstraints(nc0l,c);
			ergl.add(nc0l);
			int carry = ((Integer)obj[2]).intValue();
			c.gridx = 2;
			c.gridwidth = 1;
			c.insets = new Insets(0,5,0,5);
			c.anchor = GridBagConstraints.EAST;
			JLabel nc1l = new JLabel(VPf.format(carry/100.0)+" ");
			nc1l.setFont(f2);
			g.setConstraints(nc1l,c);
			ergl.add(nc1l);
		}
		// Total SP come from slot 5 of the imps entry for aktdurchgang, i.e. the running total
		// after the shown round.
		Object[] impkt = (Object[])tl.imps.elementAt(aktdurchgang);
		int spg = ((Integer)impkt[5]).intValue();
		// The last round gets more bottom spacing under the total than an intermediate round.
		if ( aktdurchgang < klasse.durchgaenge) 
			c.insets = new Insets(0,5,10,5);
		else c.insets = new Insets(0,5,15,5);
		maxzeile++;
		c.gridx = 0;
		c.gridwidth = 1;
		c.gridy = maxzeile;
		c.anchor = GridBagConstraints.WEST;
		JLabel ne0l = new JLabel("SP gesamt: ");
		ne0l.setFont(f2);
		g.setConstraints(ne0l,c);
		ergl.add(ne0l);
		int spg2 = ((Integer)obj[5]).intValue();
		c.gridx = 2;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.EAST;
		// Total SP are tenths by default (1234 prints "123,4"); with scoreart 2 they are
		// hundredths, so 12340 prints "123,40".
		JLabel ne1l = new JLabel(f.format(spg/10.0)+" ");
		if ( klasse.scoreart == 2){
			ne1l.setText(VPf.format(spg/100.0));
		}
		ne1l.setFont(f2);
		g.setConstraints(ne1l,c);
		ergl.add(ne1l);
		contentpane.validate();
	}
	
	/**
	 * Printable callback: only page 0 exists, so the whole result panel is drawn on one page,
	 * shifted below any header logos.
	 */
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		int y0 = 0;
		if ( pi > 0 )return Printable.NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D)g;
		double hoch,breit;
		hoch = pf.getImageableHeight();
		breit = pf.getImageableWidth();
		// drbreite is the page width minus the left margin; the logo positions are based on it.
		int vishoch = (int)(hoch-parent.mer.randoben-parent.mer.randunten);
		int drbreite = (int)(breit-parent.mer.randlinks);
		// Moves the origin to the imageable area, then 10 points right and down by the top margin.
		g2.translate(pf.getImageableX(),pf.getImageableY());
		g2.setColor(Color.black);
		g2.translate(10,parent.mer.randoben);
		if (printkopf){
			// The logo row is as high as the tallest enabled logo, and every logo is centred
			// vertically in it: height 60 and a 40-high logo give y = (60-40)/2 = 10.
			int maxhoch = 0;
			if ( mer.dein.img1print )maxhoch = Math.max(maxhoch,mer.dein.img1hoch);
			if ( mer.dein.img2print )maxhoch = Math.max(maxhoch,mer.dein.img2hoch);
			if ( mer.dein.img3print )maxhoch = Math.max(maxhoch,mer.dein.img3hoch);
			if (mer.dein.img1print && kopfimage1 != null){
				// Logo 1 sits 20 points from the left; logo 2 is centred (drbreite 500, width 100
				// gives x = 195); logo 3 ends 20 points before drbreite (width 80 gives x = 400).
				g2.drawImage(kopfimage1,20,(maxhoch-kopfimage1.getHeight(this))/2, this);
			}
			if (mer.dein.img2print && kopfimage2 != null){
				g2.drawImage(kopfimage2,(drbreite-kopfimage2.getWidth(this))/2-5,(maxhoch-kopfimage2.getHeight(this))/2, this);
			}
			if (mer.dein.img3print && kopfimage3 != null){
				g2.drawImage(kopfimage3,drbreite-kopfimage3.getWidth(this)-20,(maxhoch-kopfimage3.getHeight(this))/2, this);
			}
			// Content is pushed down by the logo row plus 10 points, but only when at least one
			// logo option is on.
			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)	y0 = maxhoch+10;
		}
		g2.translate(0,y0);
		// printAll draws the panel with all children; its size is what was laid out on screen,
		// with no scaling to the page.
		teampane.printAll(g2);
		return Printable.PAGE_EXISTS;
	}
	/**
	 * Escapes & first so the entities added afterwards are not escaped again: "A&B<" becomes
	 * "A&amp;B&lt;". A null argument becomes the text "null" through String.valueOf.
	 */
	private static String html(String s){
		return String.valueOf(s).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
	}
	/**
	 * Prepares text for Tip('...') inside a double-quoted onmouseover attribute. Backslashes and
	 * apostrophes get a backslash for the JavaScript string, and the second html pass survives the
	 * attribute decoding: "A&B" becomes "A&amp;amp;B", which the browser decodes to "A&amp;B" for
	 * the tooltip, shown as A&B.
	 */
	private static String tip(String s){
		return html(html(s).replace("\\","\\\\").replace("'","\\'"));
	}
	/**
	 * Writes team teamnr's results as an HTML fragment: a header with flag and name, an optional
	 * qualification block, one row per match of each round, a total row, and hidden spans that
	 * hold the tooltip player lists. IOExceptions are only printed to stderr.
	 */
	public void printhtml(BufferedWriter out){
		Vector teamnamen  = (Vector)klasse.namen.elementAt(0);
		int tn = teamnr%klasse.block;
		int tg = teamnr/klasse.block;
		Vector vh = (Vector)teamnamen.elementAt(tg);
		TeamListeNeu2 tl = (TeamListeNeu2)vh.elementAt(tn);
		// Element 0 of imps holds the team totals; its slot 6 (penalty) is added to the total SP
		// at the end.
		Object[] obj4 = (Object[])tl.imps.elementAt(0);
		KampfNeu4 k=null;                
		KampfNeu4 kl = null;
		Vector tooltags = new Vector();
		Vector tooltagsa = new Vector();
		// English labels are used when the tournament name contains one of two event names or the
		// English option is set.
		boolean englisch = parent.turnier.name.indexOf("Bonn Nations Cup") >=0 || parent.turnier.name.indexOf("German Bridge Team Trophy") >=0 || parent.mer.dein.flagenglisch;
		boolean pokal = parent.turnier.art.equals("Pokal");
		String klstr = "";
		try{
			out.write("<center><table border=1 cellpadding=0 cellspacing=0");
			if ( parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
			out.write(">"+lf);
			out.write("<tr bgcolor=silver><th align=center><table cellpadding=2 cellspacing=0><tr><td>");
			if ( englisch )out.write("Results Team ");
			else out.write("Einzelergebnisse Team ");
			out.write(" </td>");
			String strh = "&nbsp";
			if ( tl.bemerkungen[0].indexOf("[F:") >= 0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0){
				int hindex = tl.bemerkungen[0].indexOf("[F:");
				strh = tl.bemerkungen[0].substring(hindex+3);
				hindex = strh.indexOf("]");
				strh = strh.substring(0,hindex);
				strh = "&nbsp;<img class=flags src=\"../images/"+html(strh)+"\" height=18 border=0> ";
			}
			out.write("<td>"+strh+"</td>");
			// With tooltips the name cell refers to a span id team<number>, which is written after
			// the table from the tooltags list; contains() keeps each number once.
			if ( (showtool&1) == 1){
				out.write("<td onmouseover=\"TagToTip('team"+tl.teamnummer+"')\"");
				if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
				out.write(">"+html(tl.teamname)+"</td></tr></table></th></tr>"+lf);
				if ( !tooltags.contains(new Integer(tl.teamnummer)) )tooltags.add(new Integer(tl.teamnummer));
			}
			else out.write("<td>"+html(tl.teamname)+"</td></tr></table></th></tr>"+lf);
			out.write("<tr><th><table");
			if ( parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
			out.write(" cellpadding=2 cellspacing=0>"+lf);
			// Header of the inner table: round, opponent, IMPs, SP, penalty with reason, rank; the
			// data rows below fill the same column positions.
			if ( englisch )
				out.write("<tr bgcolor=silver><th id=b6>Round</th><th colspan=2 id=b6>Opponents</th><th colspan=3 id=b6>&nbsp;IMPs&nbsp;</th><td width=5 id=b6>&nbsp;</td><th id=b6>&nbsp;VP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp; +/-&nbsp; </th><th id=b6> Reason </th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;Rank&nbsp;</th>"+lf);
			else 
				out.write("<tr bgcolor=silver><th id=b6>Runde</th><th colspan=2 id=b6>Gegner</th><th colspan=3 id=b6>&nbsp;IMPs&nbsp;</th><td width=5 id=b6>&nbsp;</td><th id=b6>&nbsp;SP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6 colspan=2>&nbsp; Strafpunkte (in SP)&nbsp; </th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;Rang&nbsp;</th>"+lf);
			Object[] obj = null;
			int kanrdg = -1;
			String linkstr = "";
			// Qualification block: the team's earlier rounds in class 0, found through tl.nralt,
			// its number there.
			if ( parent.turnier.minKlasse == 0 & aktklasse>0 ){ // mit Quali
				KlasseNeu3 klassequali = parent.klasse.elementAt(0);
				Vector teamnamenquali = (Vector)klassequali.namen.elementAt(0);
				TeamListeNeu2 tlquali = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(tl.nralt/klassequali.block)).elementAt(tl.nralt%klassequali.block);
				Object [] obj2;
				Object[] obj4q = (Object[])tlquali.imps.elementAt(0);
				for ( int i = 0 ; i < klassequali.durchgaenge ; i++ ){
					kanrdg = -1;
					durchgang = (TeamDurchgangNeu6)klassequali.teamdurchgang.elementAt(i+1);
					String strg = "&nbsp";
					int geg = 0;
					int kanr = -1;
					for ( int ii = 0 ; ii < durchgang.kaempfe.size() ; ii++ ){
						k=(KampfNeu4)durchgang.kaempfe.elementAt(ii);
						// kanr counts the round's matches without flag 0x1000 and is the match
						// index in the link file name; a match with the flag reuses the previous
						// count.
						if ( (k.flag&0x1000)==0 )kanr++;
						if ( k.home == tl.nralt || k.gast==tl.nralt){
							// kanrdg counts this team's matches in the round; from the second one
							// on, the previous row is closed with four empty cells and a new row
							// starts with an empty round cell.
							if (++kanrdg>0){
								out.write("<td colspan=4>&nbsp;</td>");
								out.write("</tr>"+lf);
								out.write("<tr><td align=right>&nbsp;</td>");
							}
							else out.write("<tr><td align=right>"+(i+1)+"&nbsp;</td>");
							if ( k.home == tl.nralt){
								geg  = k.gast;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(k.gast/klassequali.block)).elementAt(k.gast%klassequali.block);
								strg = "&nbsp;";
								// Link to the match page: linkgrund "x", round 3, kanr 2 give
								// "x_ke_d3_s1_k2.html", or "x_ke_k0_d3_s1_k2.html" when there are
								// several classes or a qualification.
								linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
								if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0)
									linkstr = linkgrund+"_ke_k"+0+"_d"+(i+1)+"_s1_k"+kanr+".html";
								// Matches with fewer scored than played boards get " id=g"
								// appended to the unquoted link, which the browser reads as an id
								// attribute of the anchor.
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"../images/"+html(strg)+"\" height=18 border=0>";
								}
								if ( (k.flag&0x80) == 0){
									if (  (showtool&1) == 1){
										// The opponent is linked only for counted matches in a
										// listed round that has a pair round.
										if ( (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"TagToTip('teama"+tlg.teamnummer+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(tlg.teamname)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"TagToTip('teama"+tlg.teamnummer+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(tlg.teamname)+"</td>");
										}
										if ( !tooltagsa.contains(new Integer(tlg.teamnummer)) )tooltagsa.add(new Integer(tlg.teamnummer));
									}
									else{
										if ( (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(tlg.teamname)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(tlg.teamname)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								// IMPs are shown when the match is not flagged -1 and has
								// non-negative home IMPs; otherwise six empty cells fill the
								// columns.
								if ( k.flag != -1 && k.impshome1 >= 0){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
										out.write("<td align=right id=g>"+f.format(k.impshome1/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format(k.impsgast1/10f)+"</td><td></td>");
									else 
										out.write("<td align=right>"+f.format(k.impshome1/10f)+"</td><td>:</td><td align=right>"+f.format(k.impsgast1/10f)+"</td><td></td>");
									// Cup tournaments leave the SP cell empty; scoreart 2 prints
									// hundredths through VPf, otherwise whole points from tenths
									// (125 gives 12).
									if ( pokal ) out.write("<td></td>");
									else if ( klasse.scoreart == 2 ){
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
											out.write("<td align=right id=g>"+VPf.format(k.sphome/100f)+"</td>");
										else 
											out.write("<td align=right>"+VPf.format(k.sphome/100f)+"</td>");
									}
									else { 
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
											out.write("<td align=right id=g>"+(k.sphome/10)+"</td>");
										else 
											out.write("<td align=right>"+(k.sphome/10)+"</td>");
									}
									out.write("<td></td>");
								}
								else out.write("<td colspan=6>&nbsp;</td>");
							}
							else{
								geg  = k.home;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(k.home/klassequali.block)).elementAt(k.home%klassequali.block);
								strg = "&nbsp";
								linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
								if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0)
									linkstr = linkgrund+"_ke_k"+0+"_d"+(i+1)+"_s1_k"+kanr+".html";
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"../images/"+html(strg)+"\" height=18 border=0>";
								}
								if ( (k.flag&0x80) == 0){
									if ( (showtool&1) == 1){
										if ( (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"TagToTip('teama"+tlg.teamnummer+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(tlg.teamname)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"TagToTip('teama"+tlg.teamnummer+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(tlg.teamname)+"</td>");
										}
										if ( !tooltagsa.contains(new Integer(tlg.teamnummer)) )tooltagsa.add(new Integer(tlg.teamnummer));
									}
									else{
										if ( (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(tlg.teamname)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(tlg.teamname)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								if ( k.flag != -1 && k.impsgast1 >= 0){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
										out.write("<td align=right id=g>"+f.format(k.impsgast2/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format(k.impshome2/10f)+"</td><td></td>");
									else 
										out.write("<td align=right>"+f.format(k.impsgast2/10f)+"</td><td>:</td><td align=right>"+f.format(k.impshome2/10f)+"</td><td></td>");
									if ( pokal ) out.write("<td></td>");
									else if ( klasse.scoreart == 2 ){
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
											out.write("<td align=right id=g>"+VPf.format(k.spgast/100f)+"</td>");
										else 
											out.write("<td align=right>"+VPf.format(k.spgast/100f)+"</td>");
									}
									else {
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
											out.write("<td align=right id=g>"+(k.spgast/10)+"</td>");
										else 
											out.write("<td align=right>"+(k.spgast/10)+"</td>");
									}
									out.write("<td></td>");
								}
								else out.write("<td colspan=6>&nbsp;</td>");
							}
						}
					}
					// Penalty and rank cells use platz entry i+1. The grey marking tests k, which
					// is the last match scanned in the round, not necessarily the team's own.
					if ( i+1 < tlquali.platz.size() ){
						linkstr = "";
						if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 )
							linkstr = " id=g";
						obj2 = (Object[])tlquali.platz.elementAt(i+1);
						if ( ((Integer)obj2[8]).intValue() != 0 ){
							// Slot 8 is shown negated in hundredths: 250 prints "-2,5"; slot 9 is
							// printed as the reason.
							out.write("<td align=right"+linkstr+">"+f.format(((Integer)obj2[8]).intValue()*-1f/100f)+"&nbsp;</td><td"+linkstr+">"+obj2[9]+"</td>");
						}
						else out.write("<td colspan=2>&nbsp;</td>");
						klstr = "";
						// For the second named event, qualification ranks get the suffix " (Q)".
						if ( parent.turnier.name.indexOf("German Bridge Team Trophy") >=0 ) klstr = " (Q)";
						if ( ((Integer)obj2[1]).intValue()/10 > 0){
							out.write("<td></td><td align=right"+linkstr+">"+((Integer)obj2[1]).intValue()/10+klstr+"&nbsp;</td>");
						}
						else out.write("<td colspan=2>&nbsp;</td>");
					}
					else out.write("<td colspan=4>&nbsp;</td>");
					out.write("</tr>"+lf);
				}
				// Walks back from the last round to the last one with listestat set (7 rounds, 6
				// and 7 not listed gives 5) and takes that round's running totals.
				int lastdg = klassequali.durchgaenge;
				while ( ((TeamDurchgangNeu3)klassequali.teamdurchgang.elementAt(lastdg)).listestat != true && lastdg>0)lastdg--;
				obj = (Object[])tlquali.imps.elementAt(lastdg);
				if ( !pokal ){
					if ( englisch ){
						if ( klassequali.scoreart == 2 ){
							// Total row: slot 3 own IMPs, slot 4 opponent IMPs (whole points),
							// slot 5 SP plus the penalty from slot 6 of element 0; the penalty
							// cell is written only when that penalty is non-zero.
							if ( ((Integer)obj4q[6]).intValue() != 0 )out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/100f)+"</td><td id=b7>&nbsp;</td><td align=right id=b7 align=right>"+f.format(((Integer)obj4q[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b7>&nbsp;</td></tr>");
							else out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/100f)+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						}
						else{
							if ( ((Integer)obj4q[6]).intValue() != 0 )out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/10+"</td><td id=b7>&nbsp;</td><td align=right id=b7 align=right>"+f.format(((Integer)obj4q[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b7>&nbsp;</td></tr>");
							else out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/10+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						}
					}
					else{
						if ( klassequali.scoreart == 2 ){
							if ( ((Integer)obj4q[6]).intValue() != 0 )out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/100f)+"</td><td id=b7>&nbsp;</td><td align=right id=b7 align=right>"+f.format(((Integer)obj4q[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b7>&nbsp;</td></tr>");
							else out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/100f)+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						}
						else{
							if ( ((Integer)obj4q[6]).intValue() != 0 )out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/10+"</td><td id=b7>&nbsp;</td><td align=right id=b7 align=right>"+f.format(((Integer)obj4q[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b7>&nbsp;</td></tr>");
							else out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4q[6]).intValue())/10+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						}
					}
					out.write(lf);
				}
				// Hidden spans with up to eight player names for the qualification tooltips;
				// players tagged "[S<n>]" in the remarks print as NN, and apostrophes get a
				// backslash.
				for (int ii = 0 ; ii < tooltagsa.size() ; ii++ ){
					int tnrh = ((Integer)tooltagsa.elementAt(ii)).intValue();
					TeamListeNeu2 tln = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(tnrh/klassequali.block)).elementAt(tnrh%klassequali.block);
					out.write("<span id=teama"+tnrh+">");
					int kk=0;
					for ( int jj = 0 ;jj < 8 ; jj++){
						if ( tln.spielername[jj].length()>0 ){
							if ( ++kk > 1 )out.write("<br>");
							if ( tln.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0)out.write("NN");
							else out.write(html(tln.spielername[jj]).replaceAll("'",Matcher.quoteReplacement("\\'")));
						}
					}
					out.write("</span>"+lf);
				}
			}
			// Becomes false after a knockout round with a placement, which suppresses the final
			// total row.
			boolean showtotal = true;
			int geg = 0;
			int kanr = -1;
			KlasseNeu3 klasseh;
			for ( int i = 0 ; i < klasse.durchgaenge ; i++ ){
				// Slot 26 of the round's imps entry, when present, names the class the team played
				// in that round; otherwise the current class is used.
				int klnrh = aktklasse;
				if ( tl.imps.size() > i+1 ){
					Object[] tlimps = (Object[])tl.imps.elementAt(i+1);
					if ( tlimps.length > 26 )klnrh = ((Integer)tlimps[26]).intValue();
				}
				klasseh = parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				TeamDurchgangNeu6 durchgangh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(i+1);
				String strg = "&nbsp";
				geg = 0;
				kanr = -1;
				kanrdg = -1;
				linkstr = "";
				for ( int ii = 0 ; ii < durchgangh.kaempfe.size() ; ii++ ){
					k=(KampfNeu4)durchgangh.kaempfe.elementAt(ii);
					if ( (k.flag&0x1000)==0 )kanr++;
					// Each match of the round involving the team yields cells; kl keeps the last
					// such match for the rank column.
					if ( k.home == teamnr || k.gast==teamnr){
						if ( ++kanrdg>0){
							out.write("<td colspan=4>&nbsp;</td>");
							out.write("</tr>"+lf);
							out.write("<tr><td align=right>&nbsp;</td>");
						}
						else out.write("<tr><td align=right>"+(i+1)+"&nbsp;</td>");
						if ( k.home == teamnr){
							geg = k.gast;
							kl = k;
							// The opponent is looked up in the current class's name table,
							// although the match comes from the round's class klasseh.
							TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamen.elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
							strg = "&nbsp";
							linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
							if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0)
								linkstr = linkgrund+"_ke_k"+aktklasse+"_d"+(i+1)+"_s1_k"+kanr+".html";
							if ( k.anzbdgescort < k.anzboards )
								linkstr += " id=g";

							if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
								int hindex = tlg.bemerkungen[0].indexOf("[F:");
								strg = tlg.bemerkungen[0].substring(hindex+3);
								hindex = strg.indexOf("]");
								strg = strg.substring(0,hindex);
								strg = "<img class=flags src=\"../images/"+html(strg)+"\" height=18 border=0>";
							}
							if ( (k.flag&0x80) == 0){
								if (  (showtool&1) == 1){
									// The link test reads the field durchgang (the constructor's
									// round, or the last qualification round after that block ran)
									// and the pair round of klasse.
									if ( (k.flag&0x1000)==0 && durchgang.listestat && klasse.paardurchgang.elementAt(i+1) != null ){
										out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"TagToTip('team"+tlg.teamnummer+"')\"");
										if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
										out.write(">"+html(tlg.teamname)+"</a></td>");
									}
									else {
										out.write("<td>"+strg+"</td><td onmouseover=\"TagToTip('team"+tlg.teamnummer+"')\"");
										if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
										out.write(">"+html(tlg.teamname)+"</td>");
									}
									if ( !tooltags.contains(new Integer(tlg.teamnummer)) )tooltags.add(new Integer(tlg.teamnummer));
								}
								else{
									if ( (k.flag&0x1000)==0 && durchgang.listestat && klasse.paardurchgang.elementAt(i+1) != null ){
										out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(tlg.teamname)+"</a></td>");
									}
									else out.write("<td>"+strg+"</td><td>"+html(tlg.teamname)+"</td>");
								}
							}
							else out.write("<td></td><td>Bye</td>");
							// Scores are written only for rounds before aktdurchgang with valid
							// home IMPs; later rounds get blank cells.
							if ( k.flag != -1 && k.impshome1 >= 0 && i<aktdurchgang ){
								// Knockout matches (flag bits 0x800, 0x400, 0x200) other than a
								// sandkasten-2 match in the current round show the mean of both
								// halves and "-" for SP: home IMPs 30+0+34+0 = 64, 64/2 = 32,
								// printed as "3,2".
								if ( (k.flag&(0x800|0x400|0x200)) != 0 && !(k.sandkasten==2 && i+1==aktdurchgang)){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
										out.write("<td align=right id=g>"+f.format((k.impshome1+k.impshome1s+k.impshome2+k.impshome2s)/2/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impsgast1+k.impsgast1s+k.impsgast2+k.impsgast2s)/2/10f)+"</td><td></td><td align=right id=g>-</td>");
									else 
										out.write("<td align=right>"+f.format((k.impshome1+k.impshome1s+k.impshome2+k.impshome2s)/2/10f)+"</td><td>:</td><td align=right>"+f.format((k.impsgast1+k.impsgast1s+k.impsgast2+k.impsgast2s)/2/10f)+"</td><td></td><td align=right>-</td>");
									out.write("<td></td>");
								}
								else{
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 )
										out.write("<td align=right id=g>"+f.format((k.impshome1+k.impshome1s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impsgast1+k.impsgast1s)/10f)+"</td><td></td><td align=right id=g>");
									else 
										out.write("<td align=right>"+f.format((k.impshome1+k.impshome1s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impsgast1+k.impsgast1s)/10f)+"</td><td></td><td align=right>");
									if ( pokal ) out.write("<td></td>");
									else if ( klasseh.scoreart == 2 ) out.write(VPf.format(k.sphome/100f)+"</td>");
									else if ( k.sphome % 10  == 0 )out.write((k.sphome/10)+"</td>");
									else out.write((k.sphome/10)+","+(k.sphome%10)+"</td>");
									out.write("<td></td>");
								}
							}
							else out.write("<td colspan=6>&nbsp;</td>");
						}
						else{
							geg = k.home;
							kl = k;
							TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamen.elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
							strg = "&nbsp";
							linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
							if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0)
								linkstr = linkgrund+"_ke_k"+aktklasse+"_d"+(i+1)+"_s1_k"+kanr+".html";
							if ( k.anzbdgescort < k.anzboards )
								linkstr += " id=g";

							if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
								int hindex = tlg.bemerkungen[0].indexOf("[F:");
								strg = tlg.bemerkungen[0].substring(hindex+3);
								hindex = strg.indexOf("]");
								strg = strg.substring(0,hindex);
								strg = "<img class=flags src=\"../images/"+html(strg)+"\" height=18 border=0>";
							}
							if ( (k.flag&0x80) == 0){
								if (  (showtool&1) == 1){
									if ( (k.flag&0x1000)==0 && durchgang.listestat && klasse.paardurchgang.elementAt(i+1) != null ){
										out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"TagToTip('team"+tlg.teamnummer+"')\"");
										if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
										out.write(">"+html(tlg.teamname)+"</a></td>");
									}
									else {
										out.write("<td>"+strg+"</td><td onmouseover=\"TagToTip('team"+tlg.teamnummer+"')\"");
										if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
										out.write(">"+html(tlg.teamname)+"</td>");
									}
									if ( !tooltags.contains(new Integer(tlg.teamnummer)) )tooltags.add(new Integer(tlg.teamnummer));
								}
								else{
									if ( (k.flag&0x1000)==0 && durchgang.listestat && klasse.paardurchgang.elementAt(i+1) != null ){
										out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(tlg.teamname)+"</a></td>");
									}
									else out.write("<td>"+strg+"</td><td>"+html(tlg.teamname)+"</td>");
								}
							}
							else out.write("<td></td><td>Bye</td>");
							if ( k.flag != -1 && k.impsgast2 >= 0 && i < aktdurchgang ){
								if ( (k.flag&(0x800|0x400|0x200)) != 0 && !(k.sandkasten==2 && i+1==aktdurchgang)){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0)
										out.write("<td align=right id=g>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right id=g>-</td>");
									else 
										out.write("<td align=right>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right>-</td>");
									out.write("<td></td>");
								}
								else{
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 )
										out.write("<td align=right id=g>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right id=g>");
									else 
										out.write("<td align=right>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right>");
									if ( pokal ) out.write("<td></td>");
									else if ( klasseh.scoreart == 2 ) out.write(VPf.format(k.spgast/100f)+"</td>");
									else if ( k.spgast % 10 == 0 )out.write((k.spgast/10)+"</td>");
									else out.write((k.spgast/10)+","+(k.spgast%10)+"</td>");
									out.write("<td></td>");

								}
							}
							else out.write("<td colspan=6>&nbsp;</td>");
						}
					}
					out.flush();
				}
				// Rank cells only follow when the team played in the round; otherwise the row
				// closes as it is.
				if ( kanrdg >= 0 ){
					if ( i+1 < tl.platz.size() ){
						// For a knockout round the rank column shows a placement instead of the
						// table rank.
						if ( (kl.flag&(0x800|0x400|0x200))!=0 && kl.sandkasten == 0 ){
							linkstr = "";
							if ( kl.anzbdgescort < kl.anzboards && (k.flag&0x80)==0 )
								linkstr = " id=g";
							obj = (Object[])tl.platz.elementAt(i+1);
							if ( ((Integer)obj[8]).intValue() != 0 ){
								out.write("<td align=right"+linkstr+">"+f.format(((Integer)obj[8]).intValue()*-1f/100f)+"&nbsp;</td><td"+linkstr+">"+obj[9]+"</td>");
							}
							else out.write("<td colspan=2"+linkstr+">&nbsp;</td>");
							// A win (home ahead in the first half, guest ahead in the second, or
							// first-half IMPs equal) gives 1, otherwise 2.
							if ( (kl.flag&0x800) == 2048 ){
								if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
									||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
									|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
									out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">1&nbsp;</td>");
								}
								else out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">2&nbsp;</td>");
							}
							else if ( kl.sandkasten > 0 ) out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">&nbsp;</td>");
							else{
								// Other knockout rounds: before the last two rounds winners get 1
								// and losers 3; in the last two rounds 3 and 4 (5 rounds: i = 0..2
								// use 1/3, i = 3 and 4 use 3/4).
								if ( i < klasse.durchgaenge-2 ){
									if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
										||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
										|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
										out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">1&nbsp;</td>");
									}
									else out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">3&nbsp;</td>");
								}
								else{
									if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
										||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
										|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
										out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">3&nbsp;</td>");
									}
									else out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">4&nbsp;</td>");
								}
							}
							showtotal = false;
						}
						else {
							linkstr = "";
							if ( kl.anzbdgescort < kl.anzboards && (kl.flag&0x80)==0 )
								linkstr = " id=g";
							obj = (Object[])tl.platz.elementAt(i+1);
							if ( ((Integer)obj[8]).intValue() != 0 ){
								out.write("<td align=right"+linkstr+">"+f.format(((Integer)obj[8]).intValue()*-1f/100f)+"&nbsp;</td><td"+linkstr+">"+obj[9]+"</td>");
							}
							else out.write("<td colspan=2>&nbsp;</td>");
							klstr = "";
							// For the second named event the rank is followed by the class name of
							// that round.
							if (  parent.turnier.name.indexOf("German Bridge Team Trophy") >=0 ) klstr = " ("+klasseh.bezeichnung+") ";
							if ( ((Integer)obj[1]).intValue()/10 > 0 && i<aktdurchgang && kl.impshome1 >= 0){
								out.write("<td></td><td align=right"+linkstr+">"+((Integer)obj[1]).intValue()/10+klstr+"&nbsp;</td>");
							}
							else out.write("<td colspan=2>&nbsp;</td>");
							showtotal = true;
						}
					}
					else out.write("<td colspan=4>&nbsp;</td>");
				}
				out.write("</tr>"+lf);
			}
			// The total row is skipped for cup tournaments and after a knockout round.
			if ( showtotal && !pokal ){
				int lastdg = klasse.durchgaenge;
				while ( ((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(lastdg)).listestat != true && lastdg>0)lastdg--;
				obj = (Object[])tl.imps.elementAt(lastdg);
				if (klasse.scoreart == 2){
					if ( englisch ){
						// With scoreart 2 and no penalty the SP total is slot 5 in hundredths;
						// otherwise the penalty from element 0 is added and shown negated.
						if ( ((Integer)obj4[6]).intValue() == 0 )out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
						else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4[6]).intValue())/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>"+VPf.format(((Integer)obj4[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					}
					else{ 
						if ( ((Integer)obj4[6]).intValue() == 0 )out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
						else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format((((Integer)obj[5]).intValue()+((Integer)obj4[6]).intValue())/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>"+VPf.format(((Integer)obj4[6]).intValue()*-1f/100f)+"&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					}
					
				}
				else{
					if ( englisch ){
						// For tenth-based scoring the SP total is truncated to whole points and
						// the penalty is divided by 10.
						if ( ((Integer)obj4[6]).intValue() == 0 )out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+((Integer)obj[5]).intValue()/10+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
						else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4[6]).intValue())/10+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>"+f.format(((Integer)obj4[6]).intValue()*-1f/10f)+"&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					}
					else{
						if ( ((Integer)obj4[6]).intValue() == 0 )out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+((Integer)obj[5]).intValue()/10+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
						else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+(((Integer)obj[5]).intValue()+((Integer)obj4[6]).intValue())/10+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>"+f.format(((Integer)obj4[6]).intValue()*-1f/10f)+"&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					}
				}
			}
			out.write("</table></th></tr></table></center>"+lf);
			// Tooltip spans for the main part: span id team<number> lists up to eight non-empty
			// player names, with NN for players tagged "[S<n>]".
			for (int ii = 0 ; ii < tooltags.size() ; ii++ ){
				int tnrh = ((Integer)tooltags.elementAt(ii)).intValue();
				TeamListeNeu2 tln = (TeamListeNeu2)((Vector)teamnamen.elementAt(tnrh/klasse.block)).elementAt(tnrh%klasse.block);
				out.write("<span id=team"+tnrh+">");
				int kk=0;
				for ( int jj = 0 ;jj < 8 ; jj++){
					if ( tln.spielername[jj].length()>0 ){
						if ( ++kk > 1 )out.write("<br>");
						if ( tln.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0)out.write("NN");
						else out.write(html(tln.spielername[jj]));
					}
				}
				out.write("</span>"+lf);
			}
		}catch(IOException e){
			System.err.println(e.getMessage());
		}
	}
	/**
	 * Homepage variant of printhtml: images under "images/", tooltips built inline from the
	 * players who actually played, optional links to per-round team pages, bonus and weighting
	 * notes, a cumulative SP column, a footer hint and a script line with the last score time.
	 */
	public void printhtmlhome(BufferedWriter out){
		Vector teamnamen  = (Vector)klasse.namen.elementAt(0);
		int tn = teamnr%klasse.block;
		int tg = teamnr/klasse.block;
		Vector vh = (Vector)teamnamen.elementAt(tg);
		TeamListeNeu2 tl = (TeamListeNeu2)vh.elementAt(tn);
		Object[] obj4 = (Object[])tl.imps.elementAt(0);
		KampfNeu5 k=null;                
		KampfNeu5 kl = null;
		Vector tooltags = new Vector();
		Vector tooltagsa = new Vector();
		SimpleDateFormat zeitformat;
		String scorezeit = "";
		// Unlike printhtml, the English option is not consulted here; only the two event names
		// switch to English.
		boolean englisch = parent.turnier.name.indexOf("Bonn Nations Cup") >=0 || parent.turnier.name.indexOf("German Bridge Team Trophy") >=0;
		// German date-time pattern for the score time in the closing script line.
		zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
		boolean pokal = parent.turnier.art.equals("Pokal");
		String klstr = "";
		try{
			out.write("<center><br><table border=1 cellpadding=0 cellspacing=0");
			if ( parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
			out.write(">"+lf);
			out.write("<tr bgcolor=silver><th align=center><table cellpadding=2 cellspacing=0><tr><td>");
			if ( englisch )out.write("Results Team ");
			else out.write("Einzelergebnisse Team ");
			out.write(" </td>");
			String strh = "&nbsp";
			if ( tl.bemerkungen[0].indexOf("[F:") >= 0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0){
				int hindex = tl.bemerkungen[0].indexOf("[F:");
				strh = tl.bemerkungen[0].substring(hindex+3);
				hindex = strh.indexOf("]");
				strh = strh.substring(0,hindex);
				strh = "&nbsp;<img class=flags src=\"images/"+html(strh)+"\" height=18 border=0> ";
			}
			out.write("<td>"+strh+"</td>");
			String tagstr = "";
			// The tooltip lists all non-empty player names, each passed through tip for the
			// JavaScript string.
			if ( (showtool&1) == 1){
				tagstr = "";
				int kk=0;
				for ( int jj = 0 ;jj < 8 ; jj++){
					if ( tl.spielername[jj].length()>0 ){
						if ( ++kk > 1 ) tagstr += "<br>";
						tagstr += tip(tl.spielername[jj]);
					}
				}
				out.write("<td onmouseover=\"Tip('"+tagstr+"')\"");
				if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
				out.write(">"+html(tl.teamname)+"</td></tr></table></th></tr>"+lf);
			}
			else out.write("<td>"+html(tl.teamname)+"</td></tr></table></th></tr>"+lf);
			out.write("<tr><th><table");
			if ( parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
			out.write(" cellpadding=2 cellspacing=0>"+lf);
			if ( englisch )
				out.write("<tr bgcolor=silver><th id=b6>Round</th><th colspan=2 id=b6>Opponents</th><th colspan=3 id=b6>&nbsp;IMPs&nbsp;</th><td width=5 id=b6>&nbsp;</td><th id=b6>&nbsp;VP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp; +/-&nbsp; </th><th id=b6> Reason </th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;&#8721; VP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;Rank&nbsp;</th>"+lf);
			else 
				out.write("<tr bgcolor=silver><th id=b6>Runde</th><th colspan=2 id=b6>Gegner</th><th colspan=3 id=b6>&nbsp;IMPs&nbsp;</th><td width=5 id=b6>&nbsp;</td><th id=b6>&nbsp;SP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6 colspan=2>&nbsp; Strafpunkte (in SP)&nbsp; </th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;&#8721; SP&nbsp;</th><td width=10 id=b6>&nbsp;</td><th id=b6>&nbsp;Rang&nbsp;</th>"+lf);
			Object[] obj = null;
			int kanrdg = -1;
			String linkstr = "";
			String teamnamegegner="";
			int anzkampf =0;
			// Qualification block as in printhtml, but tooltips list the players of the match and
			// links follow saveteameinzelq and setlinksq.
			if ( parent.turnier.minKlasse == 0 & aktklasse>0 ){ // mit Quali
				KlasseNeu3 klassequali = parent.klasse.elementAt(0);
				Vector teamnamenquali = (Vector)klassequali.namen.elementAt(0);
				TeamListeNeu2 tlquali = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(tl.nralt/klassequali.block)).elementAt(tl.nralt%klassequali.block);
				Object [] obj2;
				Object[] obj4q = (Object[])tlquali.imps.elementAt(0);
				for ( int i = 0 ; i < klassequali.durchgaenge ; i++ ){
					kanrdg = -1;
					anzkampf = 0;
					durchgang = (TeamDurchgangNeu6)klassequali.teamdurchgang.elementAt(i+1);
					String strg = "&nbsp";
					int geg = 0;
					int kanr = -1;
					for ( int ii = 0 ; ii < durchgang.kaempfe.size() ; ii++ ){
						k=(KampfNeu5)durchgang.kaempfe.elementAt(ii);
						if ( (k.flag&0x1000)==0 )kanr++;
						if ( k.home == tl.nralt || k.gast==tl.nralt){
							kanrdg++;
							// Overwritten for each match of the team; the value left at the end
							// goes into the score variable of the script line.
							scorezeit = zeitformat.format(k.lastscoretime);
							if ( k.home == tl.nralt){
								geg  = k.gast;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(k.gast/klassequali.block)).elementAt(k.gast%klassequali.block);
								// An empty team name falls back to "Team " plus the npc text, and
								// if that is empty to "Team " plus the first player.
								teamnamegegner = tlg.teamname.trim();
								if ( teamnamegegner.length() == 0){
									teamnamegegner = "Team "+tlg.npc.trim();
									if (tlg.npc.trim().length() == 0 )
										teamnamegegner = "Team "+tlg.spielername[0].trim();
								}
								strg = "&nbsp;";
								// saveteameinzelq links to the team's page for the round ("_te_"),
								// else setlinksq to the match page ("_ke_"), else no link; with
								// several classes class 0 is added to the name.
								if ( saveteameinzelq ){
									linkstr = linkgrund+"_te_d"+(i+1)+"_t"+tl.nralt+".html";
									if ( parent.turnier.maxKlasse-parent.turnier.minKlasse>0 )
										linkstr = linkgrund+"_te_k"+0+"_d"+(i+1)+"_t"+tl.nralt+".html";
								}
								else if ( setlinksq ){
									linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
									if ( parent.turnier.maxKlasse-parent.turnier.minKlasse>0 )
										linkstr = linkgrund+"_ke_k"+0+"_d"+(i+1)+"_s1_k"+kanr+".html";
								}
								else linkstr = "";
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								if ( kanrdg>0){
									out.write("<td colspan=4>&nbsp;</td>");
									out.write("</tr>"+lf);
									out.write("<tr><td align=right>&nbsp;</td>");
								}
								else if ( saveteameinzelq )out.write("<tr><td align=right><a href="+linkstr+">"+(i+1)+"&nbsp;</a></td>");
								else out.write("<tr><td align=right>"+(i+1)+"&nbsp;</td>");
								
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"images/"+html(strg)+"\" height=18 border=0>";
								}
								// The tooltip lists the opponent players of the match: six slots
								// in spielerg and six in spielerg2, where negative entries mean no
								// player.
								tagstr = "";
								int kk=0;
								for ( int jj = 0 ; jj < 6 ; jj++ ){
									if ( k.spielerg[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerg[jj]]);
									}
									if ( k.spielerg2[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerg2[jj]]);
									}
								}
								if ( (k.flag&0x80) == 0){
									if ( (showtool&1) == 1){
										if ( setlinksq && (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</td>");
										}
									}
									else{
										if ( setlinksq && (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(teamnamegegner)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(teamnamegegner)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								// anzkampf counts matches with an SP cell, i.e. not cup and not
								// first half; it drives the bonus shown per round.
								if ( k.flag != -1 && k.impshome1 >= 0){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && !homepage)
										out.write("<td align=right id=g>"+f.format(k.impshome1/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format(k.impsgast1/10f)+"</td><td></td>");
									else 
										out.write("<td align=right>"+f.format(k.impshome1/10f)+"</td><td>:</td><td align=right>"+f.format(k.impsgast1/10f)+"</td><td></td>");
									if ( !pokal && !durchgang.ishalbzeit1){
										String sphstr = ""+k.sphome/10;
										if ( klasse.scoreart == 2 )sphstr = VPf.format(k.sphome/100f);
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && !homepage)
											out.write("<td align=right id=g>"+sphstr+"</td>");
										else 
											out.write("<td align=right>"+sphstr+"</td>");
										anzkampf++;
									}
									else out.write("&nbsp;-</td>");
									out.write("<td></td>");
								}
								else out.write("<td colspan=7>&nbsp;</td>");
							}
							else{
								geg  = k.home;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(k.home/klassequali.block)).elementAt(k.home%klassequali.block);
								teamnamegegner = tlg.teamname.trim();
								if ( teamnamegegner.length() == 0){
									teamnamegegner = "Team "+tlg.npc.trim();
									if (tlg.npc.trim().length() == 0 )
										teamnamegegner = "Team "+tlg.spielername[0].trim();
								}
								strg = "&nbsp";
								if ( saveteameinzelq ){
									linkstr = linkgrund+"_te_d"+(i+1)+"_t"+tl.nralt+".html";
									if ( parent.turnier.maxKlasse-parent.turnier.minKlasse>0 )
										linkstr = linkgrund+"_te_k"+0+"_d"+(i+1)+"_t"+tl.nralt+".html";
								}
								else if ( setlinksq ){
									linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
									if ( parent.turnier.maxKlasse-parent.turnier.minKlasse>0 )
										linkstr = linkgrund+"_ke_k"+0+"_d"+(i+1)+"_s1_k"+kanr+".html";
								}
								else linkstr = "";
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								if ( kanrdg>0){
									out.write("<td colspan=4>&nbsp;</td>");
									out.write("</tr>"+lf);
									out.write("<tr><td align=right>&nbsp;</td>");
								}
								else if ( saveteameinzelq )out.write("<tr><td align=right><a href="+linkstr+">"+(i+1)+"&nbsp;</a></td>");
								else out.write("<tr><td align=right>"+(i+1)+"&nbsp;</td>");
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"images/"+html(strg)+"\" height=18 border=0>";
								}
								tagstr = "";
								int kk=0;
								for ( int jj = 0 ; jj < 6 ; jj++ ){
									if ( k.spielerh[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerh[jj]]);
									}
									if ( k.spielerh2[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerh2[jj]]);
									}
								}
								if ( (k.flag&0x80) == 0){
									if ( (showtool&1) == 1){
										if ( setlinksq && (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</td>");
										}
									}
									else{
										if ( setlinksq && (k.flag&0x1000)==0 && durchgang.listestat && klassequali.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(teamnamegegner)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(teamnamegegner)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								if ( k.flag != -1 && k.impsgast1 >= 0){
									if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && !homepage)
										out.write("<td align=right id=g>"+f.format(k.impsgast2/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format(k.impshome2/10f)+"</td><td></td>");
									else 
										out.write("<td align=right>"+f.format(k.impsgast2/10f)+"</td><td>:</td><td align=right>"+f.format(k.impshome2/10f)+"</td><td></td>");
									if ( !pokal && !durchgang.ishalbzeit1){
										String sphstr = ""+k.spgast/10;
										if ( klasse.scoreart == 2 )sphstr = VPf.format(k.spgast/100f);
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && !homepage)
											out.write("<td align=right id=g>"+sphstr+"</td>");
										else 
											out.write("<td align=right>"+sphstr+"</td>");
										anzkampf++;
									}
									else out.write("<td>-</td>");
									out.write("<td></td>");
								}
								else out.write("<td colspan=7>&nbsp;</td>");
							}
						}
					}
					// Penalty, bonus, weighting, cumulative SP and rank for the qualification
					// round; homepage output never gets the grey marking.
					if ( i+1 < tlquali.platz.size() ){
						linkstr = "";
						if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && !homepage)
							linkstr = " id=g";
						obj2 = (Object[])tlquali.platz.elementAt(i+1);
						Object[] obj3 = (Object[])tlquali.imps.elementAt(i+1);
						out.write("<td align=right"+linkstr+">");
						// When the reason cell starts with a weighting line, a leading blank line
						// here keeps bonus and penalty numbers level with their texts.
						if ( klassequali.kampfgewichtung != 100 && ( klassequali.bonusspjekampf > 0 ||  ((Integer)obj2[8]).intValue() != 0) )out.write("&nbsp;<br>");
						if ( klassequali.bonusspjekampf > 0 ) {
							// Bonus per match times counted matches: bonus 2 with two matches
							// prints "+4".
							out.write("+"+klassequali.bonusspjekampf*anzkampf);
							if ( ((Integer)obj2[8]).intValue() != 0 )out.write("<br>");
						}
						if ( ((Integer)obj2[8]).intValue() != 0 ){
							out.write(f.format(((Integer)obj2[8]).intValue()*-1f/100f)+"&nbsp;");
						}
						if (  klassequali.bonusspjekampf == 0  && ((Integer)obj2[8]).intValue() == 0 ) out.write("&nbsp;");
						out.write("</td><td"+linkstr+">");
						if ( klassequali.kampfgewichtung != 100 ) {
							out.write("Übernahme "+klassequali.kampfgewichtung+" %" );
							if ( klassequali.bonusspjekampf > 0  ||  ((Integer)obj2[8]).intValue() != 0)out.write("<br>");
						}
						if ( klassequali.bonusspjekampf > 0 ){
							out.write("Bonus Klasse Q");
							if ( ((Integer)obj2[8]).intValue() != 0 )out.write("<br>");
						}
						if ( ((Integer)obj2[8]).intValue() != 0 ){
							out.write(obj2[9]+"&nbsp;");
						}
						out.write("</td>");
						klstr = "";
						// The cumulative SP cell comes from slot 5 of the round's imps entry; cup
						// and first-half rounds leave it blank.
						if ( !pokal && !durchgang.ishalbzeit1){
							if ( klasse.scoreart == 2 )out.write("<td></td><td align=right valign=bottom"+linkstr+">"+VPf.format(((Integer)obj3[5]).intValue()/100f)+"&nbsp;</td>");
							else out.write("<td></td><td align=right valign=bottom"+linkstr+">"+f.format(((Integer)obj3[5]).intValue()/10f)+"&nbsp;</td>");
						}
						else out.write("<td></td><td align=right valign=bottom"+linkstr+">"+"&nbsp;</td>");
						if (  parent.turnier.name.indexOf("German Bridge Team Trophy") >=0 ) klstr = " (Q)";
						if ( ((Integer)obj2[1]).intValue()/10 > 0){
							out.write("<td></td><td align=right valign=bottom"+linkstr+">"+((Integer)obj2[1]).intValue()/10+klstr+"&nbsp;</td>");
						}
						else out.write("<td colspan=2>&nbsp;</td>");
					}
					else out.write("<td colspan=4>&nbsp;</td>");
					out.write("</tr>"+lf);
				}
				// Qualification total from the last listed round, without adding a penalty.
				int lastdg = klassequali.durchgaenge;
				while ( ((TeamDurchgangNeu3)klassequali.teamdurchgang.elementAt(lastdg)).listestat != true && lastdg>0)lastdg--;
				obj = (Object[])tlquali.imps.elementAt(lastdg);
				if ( !pokal ){
					if ( englisch ){
						if ( klasse.scoreart == 2 )out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						else out.write("<tr><td colspan=3 align=right id=b7>Total&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+((Integer)obj[5]).intValue()/10+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
					}
					else{
						if ( klasse.scoreart == 2 )out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
						else out.write("<tr><td colspan=3 align=right id=b7>Summe&nbsp;Qualifikation&nbsp;</td><td align=right id=b7>"+((Integer)obj[3]).intValue()/10+"</td><td id=b7>:</td><td align=right id=b7>"+((Integer)obj[4]).intValue()/10+"</td><td id=b7>&nbsp;</td><td id=b7 align=right>"+((Integer)obj[5]).intValue()/10+"</td><td colspan=11 id=b7>&nbsp;</td></tr>");
					}
				}
				out.write(lf);
				// Tooltip spans for qualification opponents, with all eight possible player names
				// and no NN substitution.
				for (int ii = 0 ; ii < tooltagsa.size() ; ii++ ){
					int tnrh = ((Integer)tooltagsa.elementAt(ii)).intValue();
					TeamListeNeu2 tln = (TeamListeNeu2)((Vector)teamnamenquali.elementAt(tnrh/klassequali.block)).elementAt(tnrh%klassequali.block);
					out.write("<span id=teama"+tnrh+">");
					int kk=0;
					for ( int jj = 0 ;jj < 8 ; jj++){
						if ( tln.spielername[jj].length()>0 ){
							if ( ++kk > 1 )out.write("<br>");
							out.write(html(tln.spielername[jj]));
						}
					}
					out.write("</span>"+lf);
				}
			}
			boolean showtotal = true;
			int geg = 0;
			int kanr = -1;
			KlasseNeu3 klasseh;
			// Main rounds: as in printhtml, the round's class comes from slot 26; here opponents
			// are looked up in that class's own name table.
			for ( int i = 0 ; i < klasse.durchgaenge ; i++ ){
				int klnrh = aktklasse;
				if ( tl.imps.size() > i+1 ){
					Object[] tlimps = (Object[])tl.imps.elementAt(i+1);
					if ( tlimps.length > 26 )klnrh = ((Integer)tlimps[26]).intValue();
				}
				klasseh = parent.klasse.elementAt(klnrh-parent.turnier.minKlasse);
				TeamDurchgangNeu6 durchgangh = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(i+1);
				String strg = "&nbsp";
				geg = 0;
				kanr = -1;
				kanrdg = -1;
				linkstr = "";
				anzkampf = 0;
				for ( int ii = 0 ; ii < durchgangh.kaempfe.size() ; ii++ ){
					k=(KampfNeu5)durchgangh.kaempfe.elementAt(ii);
					if ( (k.flag&0x1000)==0 ) kanr++;
					if ( k.home == teamnr || k.gast==teamnr){
						kanrdg++;
						scorezeit = zeitformat.format(k.lastscoretime);
						if ( kanrdg>0){
							out.write("<td colspan=4>&nbsp;</td>");
							out.write("</tr>"+lf);
							out.write("<tr valign=top><td align=right>&nbsp;</td>");
						}
						else{
							// With saveteameinzel the round number links to the team's page for
							// that round and class, e.g. "x_te_k1_d2_t7.html".
							if ( saveteameinzel )out.write("<tr valign=top><td align=right><a href="+linkgrund+"_te_k"+klnrh+"_d"+(i+1)+"_t"+teamnr+".html>"+(i+1)+"&nbsp;</a></td>");
							else out.write("<tr valign=top><td align=right>"+(i+1)+"&nbsp;</td>");
						}
						if ( k.home == teamnr){
							geg = k.gast;
							// A match without an opponent writes a single Bye-Runde row; geg then
							// stays <= 0, which skips the rank cells below.
							if ( k.gast <= 0 ){
								out.write("<td></td><td colspn=13>Bye-Runde</td></tr>");
							}
							else{
								kl = k;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(k.gast/klasseh.block)).elementAt(k.gast%klasseh.block);
								strg = "&nbsp";
								teamnamegegner =tlg.teamname.trim();
								if ( teamnamegegner.length() == 0){
									teamnamegegner = "Team "+tlg.npc.trim();
									if ( tlg.npc.trim().length() == 0) teamnamegegner = "Team "+tlg.spielername[0].trim();
								}
								// A half number above 1 goes into the link name ("_s2_"), so each
								// half links to its own match page.
								if ( k.halbzeitnr > 1 )
									linkstr = linkgrund+"_ke_d"+(i+1)+"_s"+k.halbzeitnr+"_k"+kanr+".html";
								else linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
								if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0){
									if ( k.halbzeitnr > 1 )
										linkstr = linkgrund+"_ke_k"+klnrh+"_d"+(i+1)+"_s"+k.halbzeitnr+"_k"+kanr+".html";
									else linkstr = linkgrund+"_ke_k"+klnrh+"_d"+(i+1)+"_s1_k"+kanr+".html";
								}
								
								
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"images/"+html(strg)+"\" height=18 border=0>";
								}
								tagstr = "";
								int kk=0;
								for ( int jj = 0 ; jj < 6 ; jj++ ){
									if ( k.spielerg[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerg[jj]]);
									}
									if ( k.spielerg2[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerg2[jj]]);
									}
								}
								if ( (k.flag&0x80) == 0){
									// The tooltip is attached only once the match has valid home
									// IMPs.
									if (  (showtool&1) == 1 && k.flag != -1 && k.impshome1 >= 0){
										if ( setlinks && (k.flag&0x1000)==0 && durchgangh.listestat && klasseh.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"Tip('"+ tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</td>");
										}
									}
									else{
										if ( setlinks && (k.flag&0x1000)==0 && durchgangh.listestat && klasseh.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(teamnamegegner)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(teamnamegegner)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								if ( k.flag != -1 && k.impshome1 >= 0 && i<aktdurchgang ){
									if ( (k.flag&(0x800|0x400|0x200)) != 0 && !(k.sandkasten==2 && i+1==aktdurchgang)){
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && klasseh.paardurchgang.elementAt(i+1) != null && !homepage )
											out.write("<td align=right id=g>"+f.format((k.impshome1+k.impshome1s+k.impshome2+k.impshome2s)/2/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impsgast1+k.impsgast1s+k.impsgast2+k.impsgast2s)/2/10f)+"</td><td></td><td align=right id=g>-</td>");
										else 
											out.write("<td align=right>"+f.format((k.impshome1+k.impshome1s+k.impshome2+k.impshome2s)/2/10f)+"</td><td>:</td><td align=right>"+f.format((k.impsgast1+k.impsgast1s+k.impsgast2+k.impsgast2s)/2/10f)+"</td><td></td><td align=right>-</td>");
										out.write("<td></td>");
									}
									else{
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && klasseh.paardurchgang.elementAt(i+1) != null && !homepage )
											out.write("<td align=right id=g>"+f.format((k.impshome1+k.impshome1s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impsgast1+k.impsgast1s)/10f)+"</td><td></td><td align=right id=g>");
										else 
											out.write("<td align=right>"+f.format((k.impshome1+k.impshome1s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impsgast1+k.impsgast1s)/10f)+"</td><td></td><td align=right>");
										// SP of tenth-based matches without a decimal print as
										// whole numbers, others through f (125 gives "12,5").
										if ( !pokal && !durchgangh.ishalbzeit1){
											if ( klasseh.scoreart == 2 ) out.write(VPf.format(k.sphome/100f)+"</td>");
											else if ( k.sphome % 10  == 0 )out.write((k.sphome/10)+"</td>");
											else out.write(f.format(k.sphome/10f)+"</td>");
											anzkampf++;
										}
										else out.write("&nbsp;-</td>");
										out.write("<td></td>");
									}
								}
								else out.write("<td colspan=7>&nbsp;</td>");
							}
						}
						else{
							geg = k.home;
							if ( k.home <= 0 ){
								out.write("<td></td><td colspn=13>Bye-Runde</td></tr>");
							}
							else{
								kl = k;
								TeamListeNeu2 tlg = (TeamListeNeu2)((Vector)((Vector)klasseh.namen.elementAt(0)).elementAt(k.home/klasseh.block)).elementAt(k.home%klasseh.block);
								teamnamegegner = tlg.teamname.trim();
								if ( teamnamegegner.length() == 0){
									teamnamegegner = "Team "+tlg.npc.trim();
									if (tlg.npc.trim().length() == 0 )
										teamnamegegner = "Team "+tlg.spielername[0].trim();
								}
								strg = "&nbsp";
								if ( k.halbzeitnr > 1 )
									linkstr = linkgrund+"_ke_d"+(i+1)+"_s"+k.halbzeitnr+"_k"+kanr+".html";
								else linkstr = linkgrund+"_ke_d"+(i+1)+"_s1_k"+kanr+".html";
								if ( parent.turnier.maxKlasse>1 || parent.turnier.minKlasse==0){
									if ( k.halbzeitnr > 1 )
										linkstr = linkgrund+"_ke_k"+klnrh+"_d"+(i+1)+"_s"+k.halbzeitnr+"_k"+kanr+".html";
									else linkstr = linkgrund+"_ke_k"+klnrh+"_d"+(i+1)+"_s1_k"+kanr+".html";
								}
								
								if ( k.anzbdgescort < k.anzboards )
									linkstr += " id=g";
								
								if ( tlg.bemerkungen[0].indexOf("[F:") >= 0 && tlg.bemerkungen[0].indexOf("]",tlg.bemerkungen[0].indexOf("[F:"))>=0){
									int hindex = tlg.bemerkungen[0].indexOf("[F:");
									strg = tlg.bemerkungen[0].substring(hindex+3);
									hindex = strg.indexOf("]");
									strg = strg.substring(0,hindex);
									strg = "<img class=flags src=\"images/"+html(strg)+"\" height=18 border=0>";
								}
								tagstr = "";
								int kk=0;
								for ( int jj = 0 ; jj < 6 ; jj++ ){
									if ( k.spielerh[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerh[jj]]);
									}
									if ( k.spielerh2[jj] >= 0 ){
										if ( ++kk > 1 )tagstr += "<br>";
										tagstr += tip(tlg.spielername[k.spielerh2[jj]]);
									}
								}
								if ( (k.flag&0x80) == 0){
									if (  (showtool&1) == 1 && k.flag != -1 && k.impshome1 >= 0){
										if ( setlinks && (k.flag&0x1000)==0 && durchgangh.listestat && klasseh.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+" onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</a></td>");
										}
										else {
											out.write("<td>"+strg+"</td><td onmouseover=\"Tip('"+tagstr+"')\"");
											if ( toolversion == 2 )out.write(" onmouseout=UnTip()");
											out.write(">"+html(teamnamegegner)+"</td>");
										}
									}
									else{
										if ( setlinks && (k.flag&0x1000)==0 && durchgangh.listestat && klasseh.paardurchgang.elementAt(i+1) != null ){
											out.write("<td><a href="+linkstr+">"+strg+"</a></td><td><a href="+linkstr+">"+html(teamnamegegner)+"</a></td>");
										}
										else out.write("<td>"+strg+"</td><td>"+html(teamnamegegner)+"</td>");
									}
								}
								else out.write("<td></td><td>Bye</td>");
								if ( k.flag != -1 && k.impsgast2 >= 0 && i < aktdurchgang){
									if ( (k.flag&(0x800|0x400|0x200)) != 0 && !(k.sandkasten==2 && i+1==aktdurchgang)){
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && klasseh.paardurchgang.elementAt(i+1) != null && !homepage )
											out.write("<td align=right id=g>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right id=g>-</td>");
										else 
											out.write("<td align=right>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right>-</td>");
										out.write("<td></td>");
									}
									else {
										if ( k.anzbdgescort < k.anzboards && (k.flag&0x80)==0 && klasseh.paardurchgang.elementAt(i+1) != null && !homepage )
											out.write("<td align=right id=g>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td id=g>:</td><td align=right id=g>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right id=g>");
										else 
											out.write("<td align=right>"+f.format((k.impsgast2+k.impsgast2s)/10f)+"</td><td>:</td><td align=right>"+f.format((k.impshome2+k.impshome2s)/10f)+"</td><td></td><td align=right>");
										if ( !pokal && !durchgangh.ishalbzeit1){
											if ( klasseh.scoreart == 2 ) out.write(VPf.format(k.spgast/100f)+"</td>");
											else {
												if ( k.spgast % 10 == 0 )out.write((k.spgast/10)+"</td>");
												else out.write(f.format(k.spgast/10f)+"</td>");
											}
											anzkampf++;
										}
										else out.write("&nbsp;-</td>");
										out.write("<td></td>");
									}
								}
								else out.write("<td colspan=7>&nbsp;</td>");
							}
						}
					}
				}
				out.flush();
				// Rank cells need a real opponent and platz and imps entries for the round;
				// otherwise four empty cells close the row.
				if ( kanrdg >= 0 && geg>0){
					if ( i+1 < tl.platz.size() && i+1 < tl.imps.size() ){
						if ( (kl.flag&(0x800|0x400|0x200))!=0 && kl.sandkasten == 0 ){
							linkstr = "";
							if ( kl.anzbdgescort < kl.anzboards && (k.flag&0x80)==0 && !homepage)
								linkstr = " id=g";
							obj = (Object[])tl.platz.elementAt(i+1);
							if ( ((Integer)obj[8]).intValue() != 0 ){
								out.write("<td align=right"+linkstr+">"+f.format(((Integer)obj[8]).intValue()*-1f/100f)+"&nbsp;</td><td"+linkstr+">"+obj[9]+"</td>");
							}
							else out.write("<td colspan=2"+linkstr+">&nbsp;</td>");
							if ( (kl.flag&0x800) == 2048 ){
								if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
									||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
									|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
									out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">1&nbsp;</td>");
								}
								else out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">2&nbsp;</td>");
							}
							else if ( kl.sandkasten > 0 ) out.write("<td"+linkstr+">&nbsp;</td><td align=right"+linkstr+">&nbsp;</td>");
							else{
								if ( i < klasse.durchgaenge-2 ){
									if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
										||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
										|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
										out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">1&nbsp;</td>");
									}
									else out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">3&nbsp;</td>");
								}
								else{
									if ( kl.impshome1+kl.impshome1s > kl.impsgast1+kl.impsgast1s && tl.teamnummer == kl.home
										||	kl.impshome2+kl.impshome2s < kl.impsgast2+kl.impsgast2s && tl.teamnummer == kl.gast
										|| 	kl.impshome1+kl.impshome1s == kl.impsgast1+kl.impsgast1s	){
										out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">3&nbsp;</td>");
									}
									else out.write("<td"+linkstr+">&nbsp;</td><td align=right valign=bottom"+linkstr+">4&nbsp;</td>");
								}
							}
							showtotal = false;
						}
						else {
							linkstr = "";
							if ( kl.anzbdgescort < kl.anzboards && (kl.flag&0x80)==0 && !homepage)
								linkstr = " id=g";
							obj = (Object[])tl.platz.elementAt(i+1);
							Object[] obj3 = (Object[])tl.imps.elementAt(i+1);
							klstr = "";
							if (  parent.turnier.name.indexOf("German Bridge Team Trophy") >=0 ) klstr = " ("+klasseh.bezeichnung+") ";
							out.write("<td align=right"+linkstr+">");
							// Same layout as the qualification block: bonus (bonusspjekampf times
							// anzkampf) and penalty lines in one cell, weighting, bonus class and
							// reason lines in the next.
							if ( klasseh.kampfgewichtung != 100 && ( klasseh.bonusspjekampf > 0 ||  ((Integer)obj[8]).intValue() != 0) )out.write("&nbsp;<br>");
							if ( klasseh.bonusspjekampf > 0 ) {
								out.write("+"+klasseh.bonusspjekampf*anzkampf);
								if ( ((Integer)obj[8]).intValue() != 0 )out.write("<br>");
							}
							if ( ((Integer)obj[8]).intValue() != 0 ){
								out.write(f.format(((Integer)obj[8]).intValue()*-1f/100f)+"&nbsp;");
							}
							if (  klasseh.bonusspjekampf == 0  && ((Integer)obj[8]).intValue() == 0 ) out.write("&nbsp;");
							out.write("</td><td"+linkstr+">");
							if ( klasseh.kampfgewichtung != 100 ) {
								out.write("Übernahme "+klasseh.kampfgewichtung+" %" );
								if ( klasseh.bonusspjekampf > 0  ||  ((Integer)obj[8]).intValue() != 0)out.write("<br>");
							}
							if ( klasseh.bonusspjekampf > 0 ){
								out.write("Bonus Klasse "+klasseh.bezeichnung);
								if ( ((Integer)obj[8]).intValue() != 0 )out.write("<br>");
							}
							if ( ((Integer)obj[8]).intValue() != 0 ){
								out.write(obj[9]+"&nbsp;");
							}
							out.write("</td>");
							// Running SP total after this round, hundredths with scoreart 2,
							// tenths otherwise.
							if ( !pokal && !durchgangh.ishalbzeit1){
								if ( klasseh.scoreart == 2 )out.write("<td></td><td align=right valign=bottom"+linkstr+">"+VPf.format(((Integer)obj3[5]).intValue()/100f)+"&nbsp;</td>");
								else out.write("<td></td><td align=right valign=bottom"+linkstr+">"+f.format(((Integer)obj3[5]).intValue()/10f)+"&nbsp;</td>");
							}
							else out.write("<td></td><td align=right valign=bottom"+linkstr+">"+"&nbsp;</td>");
							if ( ((Integer)obj[1]).intValue()/10 > 0 && i<aktdurchgang  && kl.impshome1 >= 0){
								out.write("<td></td><td align=right valign=bottom"+linkstr+">"+((Integer)obj[1]).intValue()/10+klstr+"&nbsp;</td>");
							}
							else out.write("<td colspan=2>&nbsp;</td>");
							showtotal = true;
						}
					}
					else out.write("<td colspan=4>&nbsp;</td>");
				}
				out.write("</tr>"+lf);
			}
			// Final total row: IMPs and SP from the last listed round's running totals, without a
			// penalty column value.
			if ( showtotal && !pokal ){
				int lastdg = klasse.durchgaenge;
				while ( ((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(lastdg)).listestat != true && lastdg>0)lastdg--;
				obj = (Object[])tl.imps.elementAt(lastdg);
				if ( klasse.scoreart == 2 ){
					if ( englisch ) out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+VPf.format(((Integer)obj[5]).intValue()/100f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
				}
				else{
					if ( englisch )out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Total&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+((Integer)obj[5]).intValue()/10+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
					else out.write("<tr><td id=b5>&nbsp;</td><td colspan=2 align=right id=b5>Summe&nbsp;</td><td align=right id=b5>"+f.format(((Integer)obj[3]).intValue()/10f)+"</td><td id=b5>:</td><td align=right id=b5>"+f.format(((Integer)obj[4]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td id=b5 align=right>"+f.format(((Integer)obj[5]).intValue()/10f)+"</td><td id=b5>&nbsp;</td><td align=right id=b5 align=right>&nbsp;</td><td colspan=9 id=b5>&nbsp;</td></tr>");
				}
			}
			out.write("</table></th></tr></table></center>"+lf);
			// A hint under the table tells readers what the links do; saveteameinzel adds the note
			// about clickable round numbers.
			if ( setlinks ){
				out.write("<br><center><table width=90%>");
				out.write("<tr><td colspan=2><hr></td></tr>");
				if ( englisch) {
					out.write("<tr><td colspan=2 align=center>to see the boardresults klick on the opponent´s teamname");
					if ( saveteameinzel ) out.write(" or for the qualification on the number of the round");
					out.write(".</td></tr>");

				}
				else {
					out.write("<tr><td colspan=2 align=center>Zur Anzeige der Einzelergebnisse der Kämpfe auf die Teamnamen der jeweiligen Gegner ");
					if ( saveteameinzel )out.write("bzw. bei der Qualifikation auf die Rundennummer ");
					out.write("klicken.</td></tr>");
				}
				out.write("<tr><td colspan=2><hr></td></tr>");
				out.write("<tr><td colspan=2>&nbsp;</td></tr>");
				out.write("</table></center><br>");
			}
			else if ( saveteameinzel ){
				out.write("<br><center><table width=90%>");
				out.write("<tr><td colspan=2><hr></td></tr>");
				out.write("<tr><td colspan=2 align=center>Zur Anzeige der Einzelergebnisse des Teams auf die Runde klicken</td></tr>");
				out.write("<tr><td colspan=2><hr></td></tr>");
				out.write("<tr><td colspan=2>&nbsp;</td></tr>");
				out.write("</table></center><br>");
			}
	
			// Hands the score time of the last scanned match to the page's script; it stays empty
			// when the team played no match.
			out.write("<script>link='';score='"+scorezeit+"';</script>"+lf);
			
		}
		catch (Exception e){
			// Any exception, including lookup or cast failures, ends the output at that point and
			// is only printed, so callers may get a partial fragment.
			e.printStackTrace();
		}
	}
}
