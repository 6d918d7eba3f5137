/*
 * Provides an internal window for typing the match results of one class and one Durchgang of a
 * team tournament. Each Tischreihe gets a square grid whose cell in column i, row j holds the IMPs
 * and SP of the match between the teams at positions i and j, with the row team's values on the
 * left. The constructor calls setKampf first, because it counts rows and teams and sizes the
 * fields that the later builders use. Focus listeners point aktkampf at the match of the focused
 * cell, and the focusLost handlers write typed values into that match, set its flag bits,
 * recompute SP and refresh the row sums. One field grid serves every Tischreihe, and
 * showtischreihe refills it.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * The fields are package-visible and shared by all the listeners below. Every matrix is indexed
 * [column][row] by a team's position in the sorted team list of the Tischreihe on screen.
 */
public class KampfErgEin extends JInternalFrame {
	Container contPane;
	JPanel contentPane;
	TeamTurnierFenster parent;
	KlasseNeu3 klasse;
	Turnier turnier;
	int durchgang;
	int klassenr;
	TeamDurchgangNeu6 team;
	/**
	 * Per grid cell, imps1/imps2 are the left and right IMP fields and sp1/sp2 the left and right
	 * SP fields. summeimps and summesp hold one row's IMP balance and SP total. setKampf sizes all
	 * of them to maxteam.
	 */
	ErgebnisField imps1[][], imps2[][], sp1[][], sp2[][],summeimps[],summesp[];
	/**
	 * The colon labels between the left and right IMP fields (dp1) and the left and right SP
	 * fields (dp2) of each cell.
	 */
	JLabel dp1[][],dp2[][];
	/**
	 * showtischreihe writes each filled cell's match flag into einstatus. setKampf fills both
	 * arrays with zero.
	 */
	int vectorindex[][],einstatus[][];
	int anzteams=0;
	/**
	 * The largest number of teams in any one Tischreihe. The grid is maxteam by maxteam, and rows
	 * with fewer teams hide the surplus fields.
	 */
	int maxteam;	
	/**
	 * feld is the size of a colon label and feld2 is twice an IMP field in each direction, which
	 * is one whole cell. dd is the size of a sum field.
	 */
	Dimension feld,feld2,dd,restd;
	/**
	 * The number of teams per Tischreihe, indexed from 1 like tnummern. Index 0 counts the teams
	 * of matches whose tischreihe is 0.
	 */
	int anztgr[];
	Font f3,f4;
	int anzgruppen;
	/**
	 * The Tischreihe on screen, starting at 1. The focusLost handlers ignore a match whose
	 * tischreihe differs from it.
	 */
	int akttr=1;
	JPanel kamppane,colpane[],rowpane[];
	JScrollPane scr;
	ImageIcon dpicon;
	Vector teamnamen;
	Color bordercol;
	/**
	 * The field or exit button that last gained focus, so the Tischreihe buttons can flush its
	 * pending value before switching.
	 */
	JComponent focusobj;
	FocusManager fm;
	/**
	 * Supplies the exit and help buttons. All closing work sits in the exit button's listener, so
	 * the frame-closing event only clicks it.
	 */
	Button bu;
	/**
	 * Set whenever a stored result changes. On exit, a Durchgang that is both complete and dirty
	 * triggers parent.rechne().
	 */
	boolean dirty;
	/**
	 * The traversal policy used for the content pane and for the manual next-field searches in the
	 * Enter, Alt-H, Alt-G and row-switch handlers.
	 */
	FocusTraversalPolicy defpol;
	/**
	 * The match of the cell that last gained focus. The key and focusLost handlers of every cell
	 * act on this match rather than on their own cell.
	 */
	KampfNeu4 aktkampf;
	String trstr;
	/**
	 * The title line with class and Durchgang. showtischreihe puts trstr plus the Tischreihe
	 * number into it.
	 */
	JLabel kl;
	/**
	 * A round filter for enabling fields. 0 enables every match of the row; any other value
	 * enables only matches whose flag holds that round from bit 10 up.
	 */
	int einmodus;
	JMenu modusmenu;
	int []grtr,trgr;
	/**
	 * The highest tischreihe of any match, computed in setKampf. Rows are numbered from 1.
	 */
	int anztischreihen;
	/**
	 * eingabemodus true means SP are computed from the IMPs. eingabemodus2 true (Korrektur) makes
	 * Enter walk to every IMP field instead of to the next empty field.
	 */
	boolean eingabemodus,eingabemodus2; // Modus für den Punkteeintrag
	/**
	 * The button for this frame in the parent's window bar; the exit button removes it again.
	 */
	JButton nbut;
	/**
	 * The sorted team numbers per Tischreihe, indexed by tischreihe. A team's index in its row's
	 * list is both its column and its row in the grid.
	 */
	Vector<Integer>[]tnummern;
	/**
	 * True when SP use the scale for klasse.scoreart 2. That scale means getspNeu, values in
	 * hundredths up to 2000, and wider SP fields.
	 */
	boolean eingabemodus3;

	/**
	 * Builds the whole window for the parent's current class and Durchgang. The parent must be a
	 * TeamTurnierFenster, or the cast throws.
	 */
	KampfErgEin(TurnierFenster frame){
		super(" Ergebniseingabe",true,true,true,true);
		parent=(TeamTurnierFenster)frame;
		// A wait cursor shows while the grids are built, and the old cursor is restored at the
		// end.
		Cursor altcur=parent.getCursor();
		parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		einmodus=0;
		eingabemodus3=false;
		fm=FocusManager.getCurrentManager();
		defpol=fm.getDefaultFocusTraversalPolicy();
		bu=new Button();
		bu.exitbutton.setName("Exit");
		// Closing the frame from its title bar goes through the exit button, so the same
		// bookkeeping runs.
		InternalFrameListener l= new InternalFrameAdapter(){
			public void internalFrameClosing(InternalFrameEvent e){
				bu.exitbutton.doClick();
			}
		};	
		this.addInternalFrameListener(l);
		dirty=false;
		klassenr=parent.aktKlasse;
		bordercol=new Color(0,192,0);
		turnier=parent.turnier;
		// The classes sit in parent.klasse offset by the tournament's lowest class number.
		klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
		durchgang=parent.aktDurchgang;
		// team is this Durchgang's match list. setKampf and gethalbzeiterg rewrite its matches in
		// place.
		team=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		eingabemodus=parent.rechnemodus;
		eingabemodus2=team.scoreeinstat;
		// Tournaments dated after the parent's stichtag1 are switched to scoreart 2 on the class
		// itself. In every case, the class's scoreart then decides eingabemodus3 on the next line.
		if (parent.turnier.datum.after(parent.mer.stichtag1)){
			eingabemodus3=true;
			klasse.scoreart=2;
		}
		eingabemodus3=(klasse.scoreart==2);
		Icon buti=new ImageIcon("images/bvor.gif");
		String butstr="";
		// The bar button's caption names the class only when there are several classes, and the
		// Durchgang only when the class has several.
		if(parent.turnier.maxKlasse>1)butstr=klasse.bezeichnung;
		if(klasse.durchgaenge>1)butstr+=" "+durchgang;
		nbut=new JButton(butstr,buti);
		// A right click toggles the iconified state, and a left click raises and selects the
		// frame. A vetoed change is ignored.
		nbut.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				try{
					if (e.getButton()==MouseEvent.BUTTON3) { 
						if (isIcon()) setIcon(false);
						else setIcon(true);
					}
					if (e.getButton()==MouseEvent.BUTTON1){ 
						moveToFront();
						setSelected(true);
					}
				}catch(PropertyVetoException ee){}
			}
		});
		parent.fpane.setVisible(false);
                parent.fpane.add(nbut);
		parent.fpane.setVisible(true);
		feld=new Dimension();
		feld2=new Dimension();
		restd=new Dimension();
		f3=new Font("Arial",Font.PLAIN,18);
		f4=new Font("Ariosa",Font.PLAIN,9);
		contPane=this.getContentPane();
		parent.mer.mainHB.enableHelpKey(contPane,"team.spein",null);
		// Only the first entry of klasse.namen is used. Its size is the group count, which decides
		// whether the title line is shown.
		teamnamen=(Vector)klasse.namen.elementAt(0);
		anzgruppen=teamnamen.size();
		dpicon=new ImageIcon("images/dp.gif");
		scr=new JScrollPane();

		// Order matters here. setKampf sets anztischreihen, tnummern, maxteam, feld, feld2 and dd,
		// which getcol, getrow and getbutton read. gettitel creates kl before showtischreihe
		// writes to it.
		kamppane = setKampf();
		// From the second Durchgang on, carried-over first-half IMPs and boards are filled in
		// before any SP are computed.
		if (durchgang>1) gethalbzeiterg();
		colpane=getcol();
		rowpane=getrow();
		JPanel tpane=gettitel();
		JPanel bpane=getbutton();

		// The column and row headers start with the panels of Tischreihe 1. showtischreihe swaps
		// them when the row changes.
		scr.setViewportView(kamppane);
		scr.setColumnHeaderView(colpane[0]);
		scr.setRowHeaderView(rowpane[0]);
		// The scroll pane may grow at most 20 pixels beyond its preferred size in each direction.
		Dimension dim=scr.getPreferredSize();
		dim.width+=20;
		dim.height+=20;
		scr.setMaximumSize(dim);
		contPane.setLayout(new BoxLayout(contPane,BoxLayout.Y_AXIS));
		contPane.add(tpane);
		contPane.add(scr);
		contPane.add(bpane);
		// The content pane becomes its own focus cycle, so the getComponentAfter searches in the
		// handlers stay inside this frame.
		contPane.setFocusCycleRoot(true);
		contPane.setFocusTraversalPolicy(defpol);
		// Fills the grid for Tischreihe 1 and puts the cursor in its first match field.
		showtischreihe(1);
		parent.setCursor(altcur);
	}

	/**
	 * Links each match of this Durchgang that is a second half to the same pairing in the previous
	 * Durchgang. It copies that first half's IMPs and boards into the carry-over fields, whose
	 * names end in s. The previous match is marked halbzeit with SP -1, so getsp and getspNeu give
	 * it no SP of its own.
	 */
	public void gethalbzeiterg(){
		TeamDurchgangNeu3 teamdalt=(TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(durchgang-1);
		int i=0;
		KampfNeu4 erg,erg2,kampalt;

		// halbzeit is first reset on every previous match, so only the pairings found again below
		// end up marked.
		for(int j=0;j<teamdalt.kaempfe.size();j++){
			erg=(KampfNeu4)teamdalt.kaempfe.elementAt(j);
			erg.halbzeit=false;
		}
		for(int j=0;j<team.kaempfe.size();j++){
			erg=(KampfNeu4)team.kaempfe.elementAt(j);
			// Carry-over values are cleared before being refilled, so a match without a first half
			// starts from zero.
			erg.impshome1s=0;
			erg.impshome2s=0;
			erg.impsgast1s=0;
			erg.impsgast2s=0;
			erg.anzboardss=0;
			// In a Liga, a match flagged as a half that still has the full board count per match
			// is cut to half; for example, 16 boards become 8.
			if((team.ishalbzeit2 || erg.halbzeitnr >0) && parent.turnier.art.equals("Liga") && erg.anzboards ==team.anzbdjekampf){
				erg.anzboards=erg.anzboards/2;
			}
			// The search runs through the previous Durchgang until a match with the same two
			// teams, in either orientation, is found. If none is found, kampalt is the last match,
			// which fails both tests below, so nothing is copied.
			if(team.ishalbzeit2 || erg.halbzeitnr >1){
				i=0;
				do{
					erg2=(KampfNeu4)teamdalt.kaempfe.elementAt(i);
					kampalt=erg2;
					i++;
				}while ((i<teamdalt.kaempfe.size()) && !((kampalt.home==erg.home && kampalt.gast==erg.gast) || (kampalt.home==erg.gast && kampalt.gast==erg.home)));

				// Same orientation: home carries over to home, and guest to guest.
				if (kampalt.home==erg.home && kampalt.gast==erg.gast){
					kampalt.sphome= -1;
					kampalt.spgast= -1;
					kampalt.halbzeit=true;
					// sandkasten 1 copies nothing. sandkasten 4 writes the first half's pair-1
					// IMPs into the spielersegment entry chosen by the previous match's
					// halbzeitnr, instead of into the carry-over fields.
					if (kampalt.sandkasten!=1){
						if (kampalt.sandkasten==4){
							Object []ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
							ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);
							ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
							// impshome1 is seeded from the first half only while it is still empty
							// (-1).
							if (erg.impshome1==-1)erg.impshome1=kampalt.impshome1s+kampalt.impshome1;
							erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
							System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
						}
						else{
							// The carry-over is what the first half itself carried plus what was
							// played in it, so chained halves add up; for example, 12 carried plus
							// 20 played gives 32.
							erg.impshome1s=kampalt.impshome1s+kampalt.impshome1;
							erg.impsgast1s=kampalt.impsgast1s+kampalt.impsgast1;
							erg.impshome2s=kampalt.impshome2s+kampalt.impshome2;
							erg.impsgast2s=kampalt.impsgast2s+kampalt.impsgast2;
							// The first half's board count is halved the same way for a full Liga
							// match before it is added to anzboardss.
							if(kampalt.anzboards==teamdalt.anzbdjekampf && parent.turnier.art.equals("Liga")) kampalt.anzboards=kampalt.anzboards/2;
						}
						// Carried boards accumulate too. getsp and getspNeu choose their table by
						// anzboards plus anzboardss.
						erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					}
				}
				else if (kampalt.home==erg.gast && kampalt.gast==erg.home){
					kampalt.sphome= -1;
					kampalt.spgast= -1;
					kampalt.halbzeit=true;
					if (kampalt.sandkasten!=1){
						if (kampalt.sandkasten==4){
							Object []ob=(Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
							ob[0]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
							ob[1]=new Integer(kampalt.impshome1s+kampalt.impshome1);
							System.out.println("Setze Halbzeitergebnis:"+erg.impshome1s+":"+erg.impsgast1s+"Boards:"+erg.anzboardss+"Sand:"+kampalt.sandkasten);
						}
						else{
							erg.impshome1s=kampalt.impsgast1s+kampalt.impsgast1;
							erg.impsgast1s=kampalt.impshome1s+kampalt.impshome1;
							erg.impshome2s=kampalt.impsgast2s+kampalt.impsgast2;
							erg.impsgast2s=kampalt.impshome2s+kampalt.impshome2;
							if(kampalt.anzboards==teamdalt.anzbdjekampf && parent.turnier.art.equals("Liga")) kampalt.anzboards=kampalt.anzboards/2;
						}
						erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					}
				}
			}
		}
	}
	
	/**
	 * Builds the title block: the tournament name, an optional class and Durchgang line, and two
	 * combo boxes that switch the entry and calculation modes while the window is open.
	 */
	public JPanel gettitel(){
		JPanel tp=new JPanel();
		tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
		JLabel nl=new JLabel(turnier.name,SwingConstants.CENTER);
		nl.setFont(f3);
		nl.setAlignmentX(Component.CENTER_ALIGNMENT);
		tp.add(nl);
		trstr="";
		if(turnier.maxKlasse>1)trstr+=klasse.bezeichnung+"  ";
		if(klasse.durchgaenge>1)trstr+="Durchgang: "+durchgang;
		// kl exists even when it is not added to the panel, because showtischreihe sets its text
		// whenever there are several Tischreihen.
		if(trstr.equals("")&&anzgruppen<=1)kl=new JLabel();
		else{
			kl=new JLabel(trstr,SwingConstants.CENTER);
			kl.setFont(f3);
			kl.setAlignmentX(Component.CENTER_ALIGNMENT);
			tp.add(kl);
		}

		JPanel p0=new JPanel();	
		final JComboBox cb0=new JComboBox();
		// Index 1 (Korrektur) sets eingabemodus2, so Enter and Alt-H/Alt-G stop at every IMP
		// field. The initial choice follows team.scoreeinstat, which the exit button sets when
		// every match is complete.
		cb0.addItem("Neueingabe");
		cb0.addItem("Korrektur");
                if(eingabemodus2) cb0.setSelectedIndex(1);
		else cb0.setSelectedIndex(0);
		JLabel p0l0=new JLabel("Eingabemodus: ");
		p0.add(p0l0);
		p0.add(cb0);
                cb0.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
			eingabemodus2 = (cb0.getSelectedIndex()==1);
                    }
                });
                
		JComboBox cb1=new JComboBox();
		// Index 0 sets eingabemodus. SP are then computed from the IMPs, and a typed SP value is
		// refused for a pair whose IMPs are complete and not marked as hand-entered.
		cb1.addItem("Siegpunkte berechnen");
		cb1.addItem("Siegpunkte \"per Hand\"");
		if(eingabemodus)cb1.setSelectedIndex(0);
                else cb1.setSelectedIndex(1);
		cb1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){eingabemodus=(cb1.getSelectedIndex()==0);
				}
                        
                });
                JLabel p0l1=new JLabel("Rechenmodus: ");
		p0.add(p0l1);
		p0.add(cb1);
		tp.add(p0);

		// The block is wrapped in a FlowLayout panel, so it keeps its preferred width inside the
		// vertical BoxLayout.
		JPanel ep=new JPanel();
		ep.add(tp);
		return ep;
	}// end: gettitel

	/**
	 * Builds the button bar. The exit button closes the window, and the two Tischreihe buttons
	 * appear only when there is more than one row.
	 */
	public JPanel getbutton(){
		JPanel bup=new JPanel();
		bu.exitbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				boolean okf=true;
                                // The Durchgang counts as complete only if every match has all
                                // four IMP bits 0x02, 0x04, 0x08 and 0x10 set (30 is 0x1e). A
                                // Durchgang with no matches counts as complete.
                                for (int i=0; i < team.kaempfe.size();i++) {
				    Kampf ka = (Kampf)team.kaempfe.elementAt(i);
				    if ((ka.flag & 30) != 30) okf=false;
                                }
				// scoreeinstat decides whether the window next opens in Korrektur mode.
				team.scoreeinstat=okf;
				parent.buttonstatus();
				parent.textstatus();
                                // Results are recalculated only when something changed and every
                                // match is complete.
                                if(okf && dirty) parent.rechne();
				// The frame is disposed, the parent's frame entry for this class and Durchgang is
				// set to null, the class is marked dirty and the bar button is removed.
				KampfErgEin.this.dispose();
				((Vector)parent.kampfeinframe.elementAt(klassenr)).setElementAt(null,durchgang);
				parent.dirty[klassenr]=true;
				parent.fpane.setVisible(false);
				parent.fpane.remove(nbut);
				parent.fpane.setVisible(true);
			}
		});
		bu.exitbutton.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent fe){
				focusobj=bu.exitbutton;
			}
		});
		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"team.spein",null);
		if (anztischreihen>1){
			// Both buttons switch the Tischreihe on screen, then resize the scroll pane and the
			// frame to the new row's team count.
			final JButton trp=new JButton("Tischreihe + 1");
			final JButton trm=new JButton("Tischreihe - 1");
			trp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// A score field still holding the cursor is taken into its row's match before
					// the fields show the other row; its focus loss comes only after that.
					if(focusobj!=null&&focusobj.isFocusOwner())for(java.awt.event.FocusListener fl:focusobj.getFocusListeners())fl.focusLost(new FocusEvent(focusobj,FocusEvent.FOCUS_LOST));
					// akttr changes before the refill. Focus moving during the refill therefore
					// finds aktkampf on the old row, and the focusLost guards store nothing.
					if(akttr<anztischreihen){
						akttr++;
						showtischreihe(akttr);
						Dimension dim=scr.getPreferredSize();
						Dimension dt=new Dimension();
						dt=parent.desk.getSize();
						dt.width-=20;
						dt.height-=20;
						// Height is one cell (feld2 less 2 pixels) per team. Width is one cell
						// plus 3 pixels per team and for the row header, plus half a cell for the
						// sums and 5 pixels. For example, 4 teams with feld2 at 80 by 40 give 152
						// high and 5*83+40+5 = 460 wide.
						dim.height=anztgr[akttr]*(feld2.height-2);
						dim.width=(anztgr[akttr]+1)*(feld2.width+3)+ //Platz für die Spieler
							feld2.width/2; // halbbreites Feld für Summe
						dim.width+=5;
						// A row wider than the desktop less 20 pixels gets 20 more pixels of
						// height for the horizontal scrollbar.
						if(dim.width>dt.width) dim.height+=20; //Platz für Scrollbar
						scr.setPreferredSize(dim);
						scr.setMaximumSize(dim);
						scr.setMinimumSize(dim);
						Dimension dim2=new Dimension();
						dim2.width=dim.width+12;
						dim2.height=dim.height+199;
						Dimension d2=new Dimension();
						// The frame's preferred size is capped at the desktop size less 40 pixels
						// in each direction before pack. A 1000 by 700 desktop, for example,
						// allows at most 960 by 660.
						d2=KampfErgEin.this.getPreferredSize();
						dt.width-=20;
						dt.height-=20;
						dim.height+=60;
						dt.height=Math.min(dt.height,d2.height);
						dt.width=Math.min(dt.width,d2.width);
						KampfErgEin.this.setPreferredSize(dt);
						KampfErgEin.this.pack();
					}
					// Each button is disabled at its own end of the range 1 to anztischreihen.
					if(akttr==anztischreihen)trp.setEnabled(false);
					else trp.setEnabled(true);
					if(akttr==1)trm.setEnabled(false);
					else trm.setEnabled(true);
					// Focus goes to the first field named IMPs after the top-left corner, or else
					// to the exit button. Unnamed components are named leer so that the name test
					// has a string to compare.
					Component com=imps1[0][0];
					do{
						com=defpol.getComponentAfter(contPane,com);
						if (com.getName()==null)com.setName("leer");
					}while(!(com.getName().equals("IMPs")||com.getName().equals("Exit")));
					com.requestFocus();
				}
			});
				// Mirror of the plus button: it moves one Tischreihe down and repeats the same
				// resize and focus steps.
				trm.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// A score field still holding the cursor is taken into its row's match before
					// the fields show the other row; its focus loss comes only after that.
					if(focusobj!=null&&focusobj.isFocusOwner())for(java.awt.event.FocusListener fl:focusobj.getFocusListeners())fl.focusLost(new FocusEvent(focusobj,FocusEvent.FOCUS_LOST));
					if(akttr>1){
						akttr--;
						showtischreihe(akttr);
						Dimension dim=scr.getPreferredSize();
						Dimension dt=new Dimension();
						dt=parent.desk.getSize();
						dt.width-=20;
						dt.height-=20;
						dim.height=anztgr[akttr]*(feld2.height-2);
						dim.width=(anztgr[akttr]+1)*(feld2.width+3)+ //Platz für die Spieler
							feld2.width/2; // halbbreites Feld für Summe
						dim.width+=5;
						if(dim.width>dt.width) dim.height+=20; //Platz für Scrollbar
						scr.setPreferredSize(dim);
						scr.setMaximumSize(dim);
						scr.setMinimumSize(dim);
						Dimension dim2=new Dimension();
						dim2.width=dim.width+12;
						dim2.height=dim.height+199;
						Dimension d2=new Dimension();
						d2=KampfErgEin.this.getPreferredSize();
						dt.width-=20;
						dt.height-=20;
						dim.height+=60;
						dt.height=Math.min(dt.height,d2.height);
						dt.width=Math.min(dt.width,d2.width);
						KampfErgEin.this.setPreferredSize(dt);
						KampfErgEin.this.pack();
					}
					if(akttr==anztischreihen)trp.setEnabled(false);
					else trp.setEnabled(true);
					if(akttr==1)trm.setEnabled(false);
					else trm.setEnabled(true);
					Component com=imps1[0][0];
					do{
						com=defpol.getComponentAfter(contPane,com);
						if (com.getName()==null)com.setName("leer");
					}while(!(com.getName().equals("IMPs")||com.getName().equals("Exit")));
					com.requestFocus();
				}
			});
			bup.add(trp);
			bup.add(trm);
			// Sets the enabled state of both buttons for Tischreihe 1.
			if(akttr==anztischreihen)trp.setEnabled(false);
			else trp.setEnabled(true);
			if(akttr==1)trm.setEnabled(false);
			else trm.setEnabled(true);
	               
		}
		bup.add(bu.exitbutton);
		bup.add(bu.helpbutton);
		return bup;
	}

	/**
	 * Shows Tischreihe trh (1-based) in the shared field grid. It clears and hides every field,
	 * fills the cells of this row's matches, recomputes every row sum and swaps the header panels.
	 * It always returns true.
	 */
	public boolean showtischreihe(int trh){
		boolean retb=true;
		int maxrd=0;
		int tr=trh-1;
		if (anztischreihen>1) kl.setText(trstr+"  Tischreihe: "+trh);
		// Every field is first disabled, emptied and turned grey. Only the slots within this row's
		// team count stay visible, so cells without a match stay grey and disabled.
		for (int i=0;i<maxteam;i++){
			if(i>=tnummern[tr+1].size()){
				summeimps[i].setVisible(false);
				summesp[i].setVisible(false);
			}
			else {
				summeimps[i].setVisible(true);
				summesp[i].setVisible(true);
			}
			for (int j=0;j<maxteam;j++){
				imps1[i][j].setEnabled(false);
				imps2[i][j].setEnabled(false);
				sp1[i][j].setEnabled(false);
				sp2[i][j].setEnabled(false);
				imps1[i][j].setValue(-1,28);
				imps2[i][j].setValue(-1,28);
				sp1[i][j].setValue(-1);
				sp2[i][j].setValue(-1);
				if (i<tnummern[tr+1].size() && j<tnummern[tr+1].size()) {
					imps1[i][j].setVisible(true);
					imps2[i][j].setVisible(true);
					sp1[i][j].setVisible(true);
					sp2[i][j].setVisible(true);
					dp1[i][j].setVisible(true);
					dp2[i][j].setVisible(true);
                                        imps1[i][j].setBackground(Color.lightGray);
					imps2[i][j].setBackground(Color.lightGray);
					sp1[i][j].setBackground(Color.lightGray);
					sp2[i][j].setBackground(Color.lightGray);
					dp1[i][j].setBackground(Color.lightGray);
					dp2[i][j].setBackground(Color.lightGray);
					dp1[i][j].setText("");
					dp2[i][j].setText("");
				}
				else{
					imps1[i][j].setVisible(false);
					imps2[i][j].setVisible(false);
					sp1[i][j].setVisible(false);
					sp2[i][j].setVisible(false);
					dp1[i][j].setVisible(false);
					dp2[i][j].setVisible(false);
				}					
			}
		}
//Schreibe die Ergebnisse in die Maske
		for(int i=0;i<team.kaempfe.size();i++){
			// Each match fills two mirrored cells: column home/row guest and column guest/row
			// home. In each cell the row team's values sit on the left, so impshome1 is on the
			// left in the home row and impsgast2 in the guest row.
			KampfNeu4 ka=(KampfNeu4)team.kaempfe.elementAt(i);
			if (ka.tischreihe==(tr+1)){
				// The bits from 10 up hold the match's round. With einmodus 0, every match is
				// enabled.
				int aktrunde=ka.flag>>10;
				maxrd=Math.max(maxrd,aktrunde);
				int index1=tnummern[tr+1].indexOf(new Integer(ka.home));
				int index2=tnummern[tr+1].indexOf(new Integer(ka.gast));
				imps1[index1][index2].setEnabled(aktrunde==einmodus||einmodus==0);
				imps2[index1][index2].setEnabled(aktrunde==einmodus||einmodus==0);
				imps1[index2][index1].setEnabled(aktrunde==einmodus||einmodus==0);
				imps2[index2][index1].setEnabled(aktrunde==einmodus||einmodus==0);
				sp1[index1][index2].setEnabled(aktrunde==einmodus||einmodus==0);
				sp2[index1][index2].setEnabled(aktrunde==einmodus||einmodus==0);
				sp1[index2][index1].setEnabled(aktrunde==einmodus||einmodus==0);
				sp2[index2][index1].setEnabled(aktrunde==einmodus||einmodus==0);
				imps2[index1][index2].setValue(ka.impshome2);
				imps1[index1][index2].setValue(ka.impsgast2);
				imps2[index2][index1].setValue(ka.impsgast1);
				imps1[index2][index1].setValue(ka.impshome1);
				sp2[index1][index2].setValue(ka.sphome);
				sp1[index1][index2].setValue(ka.spgast);
				sp2[index2][index1].setValue(ka.spgast);
				sp1[index2][index1].setValue(ka.sphome);
				// Cells of real matches take the match's slip colour for IMPs and near-white for
				// SP, which sets them apart from the grey empty cells.
				imps1[index1][index2].setBackground(ka.zettelfarbe);
				imps2[index1][index2].setBackground(ka.zettelfarbe);
				sp1[index1][index2].setBackground(new Color(250,250,250));
				sp2[index1][index2].setBackground(new Color(250,250,250));
				imps1[index2][index1].setBackground(ka.zettelfarbe);
				imps2[index2][index1].setBackground(ka.zettelfarbe);
				sp1[index2][index1].setBackground(new Color(250,250,250));
				sp2[index2][index1].setBackground(new Color(250,250,250));
				einstatus[index1][index2]=ka.flag;
				einstatus[index2][index1]=ka.flag;
				dp1[index1][index2].setBackground(ka.zettelfarbe);
				dp1[index2][index1].setBackground(ka.zettelfarbe);
                                dp2[index1][index2].setBackground(new Color(250,250,250));
                                dp2[index2][index1].setBackground(new Color(250,250,250));
                                dp1[index1][index2].setText(":");
                                dp2[index1][index2].setText(":");
                                dp1[index2][index1].setText(":");
                                dp2[index2][index1].setText(":");
				imps2[index1][index2].setHorizontalAlignment(SwingConstants.RIGHT);
				imps2[index2][index1].setHorizontalAlignment(SwingConstants.RIGHT);
				if((ka.flag & 0x01)==1){ // Sandkasten
					imps1[index1][index2].setBackground(Color.red);
					imps1[index2][index1].setBackground(Color.red);
					imps2[index1][index2].setBackground(Color.red);
					imps2[index2][index1].setBackground(Color.red);
					sp1[index1][index2].setBackground(new Color(255,210,210));
					sp1[index2][index1].setBackground(new Color(255,210,210));
					sp2[index2][index1].setBackground(new Color(255,210,210));
					sp2[index1][index2].setBackground(new Color(255,210,210));
					dp1[index1][index2].setBackground(Color.red);
					dp1[index2][index1].setBackground(Color.red);
				        dp2[index1][index2].setBackground(new Color(255,210,210));
				        dp2[index2][index1].setBackground(new Color(255,210,210));
				}
				if((ka.flag & 0x11e)==0x11e){ // per Alt-H/Alt-G gewertet
					// A match awarded by Alt-H/Alt-G shows its IMPs left-aligned without colons.
					// setValue gets 9 and 10, as in the Alt-H handlers.
					imps2[index1][index2].setValue(ka.impshome2,10);
					imps1[index1][index2].setValue(ka.impsgast2,9);
					imps2[index2][index1].setValue(ka.impsgast1,10);
					imps1[index2][index1].setValue(ka.impshome1,9);
					imps2[index1][index2].setHorizontalAlignment(SwingConstants.LEFT);
					imps2[index2][index1].setHorizontalAlignment(SwingConstants.LEFT);
					dp1[index1][index2].setText("");
					dp2[index1][index2].setText("");
					dp1[index2][index1].setText("");
					dp2[index2][index1].setText("");
				}
				// A flag containing 0x9e (all four IMP bits plus 0x80) blanks the IMP fields with
				// the arguments 7 and 8 and drops the colons.
				if((ka.flag & 0x9e)==0x9e){
					imps1[index1][index2].setValue(-1,7);
					imps2[index1][index2].setValue(-1,8);
					imps1[index2][index1].setValue(-1,7);
					imps2[index2][index1].setValue(-1,8);
					imps2[index1][index2].setHorizontalAlignment(SwingConstants.LEFT);
					imps2[index2][index1].setHorizontalAlignment(SwingConstants.LEFT);
					dp1[index1][index2].setText("");
					dp2[index1][index2].setText("");
					dp1[index2][index1].setText("");
					dp2[index2][index1].setText("");
				}
				// These listeners are added anew on every call, so after row changes a field holds
				// listeners for several matches. The focusLost handlers therefore check
				// aktkampf.tischreihe against akttr before storing.
				imps1[index1][index2].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				imps2[index1][index2].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				imps1[index2][index1].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				imps2[index2][index1].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				sp1[index1][index2].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				sp2[index1][index2].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				sp1[index2][index1].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
				sp2[index2][index1].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						aktkampf=ka;
					}
				});
			}// end:if (ka.tischreihe==(tr+1))
		}
		// Sums are computed for every row position: the row team's IMP balance (left minus right
		// IMP fields across the row) and its SP total. A sum turns green when every enabled cell
		// in the row has an SP value and two IMP values, and red otherwise; for example, 3 enabled
		// cells need 3 SP and 6 IMP values.
		int impsg,spg,anzimp,anzsp,hi,anzka;
		for(int i=0;i<maxteam;i++){
			impsg=0;
			spg=0;
			anzimp=0;
			anzsp=0;
			anzka=0;
			for (int j=0;j<maxteam;j++){
				hi=imps1[j][i].wert;
				if(hi>=0){
					impsg+=hi;
					anzimp++;
				}
				hi=imps2[j][i].getValue();
				hi=imps2[j][i].wert;
				if(hi>=0){
					impsg-=hi;
					anzimp++;
				}
				hi=sp1[j][i].getValue();
				if(hi>=0){
					spg+=hi;
					anzsp++;
				}
				if(sp1[j][i].isEnabled())anzka++;
			}
			summeimps[i].setValue(impsg,29);
			summesp[i].setValue(spg,38);
			if(eingabemodus3)summesp[i].setValue(spg,58);
			if(anzsp==anzka)summesp[i].setBackground(new Color(210,255,210));
			else summesp[i].setBackground(new Color(255,210,210));
			if(anzimp==anzka*2)summeimps[i].setBackground(new Color(210,255,210));
			else summeimps[i].setBackground(new Color(255,210,210));
		}
		// Ändere Colpanel und Rowpanel für die aktuelle Tischreihe
		scr.setColumnHeaderView(colpane[tr]);
		scr.setRowHeaderView(rowpane[tr]);
		// The cursor starts in column 1 of row 0, the first off-diagonal cell. If that cell is
		// disabled, it goes to the next focusable component.
		if(imps1[1][0].isEnabled()) imps1[1][0].requestFocus();
		else fm.focusNextComponent(imps1[1][0]);
		return retb;
	}// end: showtischreihe
// Ermittelt die Spaltenpanels
	public JPanel[] getcol(){
		// Builds one column header panel per Tischreihe. Each team has a "Team n" label, with its
		// four player names as a tooltip, over a short name label, and a Summe label spans both
		// lines. The label width d equals one cell (two IMP fields plus the colon label), and each
		// line is one field high, so the headers line up with the grid.
		JLabel ll,ll2;
		String str;
		int sta;
		GridBagLayout []gl;
		GridBagConstraints []cc;
		JPanel tp[];
		Dimension d;
		Dimension dd2;
		TeamListeNeu tl;
		int tn;

		tp=new JPanel[anztischreihen];
		d=new Dimension();
		d.height=feld2.height/2;
		d.width=feld2.width+feld.width;
		dd2=new Dimension();
		dd2.height=feld2.height;
		dd2.width=dd.width;
		
		gl=new GridBagLayout[anztischreihen];
		cc=new GridBagConstraints[anztischreihen];
		for (int i=0;i<anztischreihen;i++){
			gl[i]=new GridBagLayout();
			cc[i]=new GridBagConstraints();
			tp[i]=new JPanel();
			tp[i].setLayout(gl[i]);
			cc[i].gridheight=1;
			for (int j=0;j<tnummern[i+1].size();j++){
				tn=tnummern[i+1].elementAt(j).intValue();
				// Team numbers are split by klasse.block into a group in teamnamen and a position
				// within it; for example, with block 10, team 23 is entry 3 of group 2.
				tl=(TeamListeNeu)((Vector)teamnamen.elementAt(tn/klasse.block)).elementAt(tn%klasse.block);
				ll=new JLabel("Team "+tl.teamnummer,SwingConstants.CENTER);
				ll.setToolTipText("<html>"+tl.spielername[0]+"-"+tl.spielername[1]+"<br>"+tl.spielername[2]+"-"+tl.spielername[3]+"</html>");
				ll.setPreferredSize(d);
				ll.setMaximumSize(d);
				ll.setMinimumSize(d);
				ll.setBorder(BorderFactory.createMatteBorder(1,1,0,1,bordercol));
				cc[i].gridx=j;
				cc[i].gridy=0;
				gl[i].setConstraints(ll,cc[i]);
				tp[i].add(ll);
			}
			for (int j=0;j<tnummern[i+1].size();j++){
				tn=tnummern[i+1].elementAt(j).intValue();
				tl=(TeamListeNeu)((Vector)teamnamen.elementAt(tn/klasse.block)).elementAt(tn%klasse.block);
				// The team name wins over npc, which wins over the first player's name.
				str=tl.spielername[0];
				if(tl.npc.length()>0)str=tl.npc;
				if(tl.teamname.length()>0)str=tl.teamname;
				ll2=new JLabel(str,SwingConstants.CENTER);
				ll2.setFont(f4);
				// A name wider than the cell is cut to 16 characters plus "...", skipping a
				// leading Frau or Herr and the character after it. For example, a 30-character
				// name starting with Herr keeps characters 5 to 20.
				if (ll2.getPreferredSize().width>d.width){
					sta=0;
					if (str.indexOf("Frau")==0||str.indexOf("Herr")==0)sta=5;
					int endi=Math.min(16+sta,str.length());
					ll2.setText(str.substring(sta,endi)+"...");
				}
				ll2.setPreferredSize(d);
				ll2.setMaximumSize(d);
				ll2.setMinimumSize(d);
				ll2.setBorder(BorderFactory.createMatteBorder(0,1,1,1,bordercol));
				cc[i].gridx=j;
				cc[i].gridy=1;
				gl[i].setConstraints(ll2,cc[i]);
				tp[i].add(ll2);
			}
			JLabel s0=new JLabel("Summe",SwingConstants.CENTER);
			s0.setPreferredSize(dd2);
			s0.setMaximumSize(dd2);
			s0.setMinimumSize(dd2);
			s0.setBorder(BorderFactory.createMatteBorder(1,1,0,1,bordercol));
			cc[i].gridx=anztgr[i+1]+1;
			cc[i].gridy=0;
			cc[i].gridheight=2;
			gl[i].setConstraints(s0,cc[i]);
			tp[i].add(s0);
			tp[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),tp[i].getBorder()));
		}
		return tp;
	}
// Ermittelt die Reihenpanels
	public JPanel[] getrow(){
		// Builds one row header panel per Tischreihe, one team per grid line. Each panel is an
		// editable "Team n" field beside two labels, IMPs and SP, and is one cell (feld2) in size.
		JPanel tp[];
		JPanel lp;
		int tn;
		tp=new JPanel[anztischreihen];
		for (int i=0;i<anztischreihen;i++){
			tp[i]=new JPanel();
			tp[i].setLayout(new GridLayout(0,1));
			for (int j=0;j<tnummern[i+1].size();j++){
				tn=tnummern[i+1].elementAt(j).intValue();
				TeamListeNeu tl=(TeamListeNeu)((Vector)teamnamen.elementAt(tn/klasse.block)).elementAt(tn%klasse.block);
				lp=new JPanel();
				final GridBagLayout grid=new GridBagLayout();
				GridBagConstraints c=new GridBagConstraints();
				lp.setLayout(grid);
				JTextField ll=new JTextField("Team "+tl.teamnummer,0);
				ll.setBorder(null);
				// Leaving the team field renumbers that team throughout this Durchgang.
				ll.addFocusListener(new FocusAdapter(){
					public void focusLost(FocusEvent fe){
						String hstr=ll.getText();
						// The text after the last space must be an integer. Every match of this
						// Durchgang whose home or guest equals the team's number is moved to the
						// new number, and the number takes the old one's place in the rows' team
						// lists. Text without a space or number there makes substring or
						// parseInt throw.
						hstr=hstr.substring(hstr.lastIndexOf(" "));
						int tlnrneu=Integer.parseInt(hstr.trim());
						for(Vector<Integer> tv:tnummern)if(tv.indexOf(tl.teamnummer)>=0)tv.setElementAt(tlnrneu,tv.indexOf(tl.teamnummer));
						for(int i=0;i<team.kaempfe.size();i++){
							KampfNeu6 ka=(KampfNeu6)team.kaempfe.elementAt(i);
							if(ka.home==tl.teamnummer)ka.home=tlnrneu;
							if(ka.gast==tl.teamnummer)ka.gast=tlnrneu;
						}
					}
				});
				ll.setToolTipText("<html>"+tl.spielername[0]+"-"+tl.spielername[1]+"<br>"+tl.spielername[2]+"-"+tl.spielername[3]+"</html>");
				JLabel l1l=new JLabel("IMPs ",SwingConstants.RIGHT);
				JLabel l2l=new JLabel("SP ",SwingConstants.RIGHT);
				c.gridx=0;
				c.gridy=0;
				c.gridheight=2;
				c.weightx=1.0;
				c.fill=GridBagConstraints.BOTH;
				c.anchor=GridBagConstraints.WEST;
				grid.setConstraints(ll,c);
				lp.add(ll);
				c.gridx=1;
				c.gridy=0;
				c.gridheight=1;
				c.weightx=1.0;
				c.anchor=GridBagConstraints.EAST;
				grid.setConstraints(l1l,c);
				lp.add(l1l);
				c.gridx=1;
				c.gridy=1;
				c.gridheight=1;
				grid.setConstraints(l2l,c);
				lp.add(l2l);
				lp.setPreferredSize(feld2);
				lp.setMaximumSize(feld2);
				lp.setMinimumSize(feld2);
				lp.setBorder(BorderFactory.createLineBorder(bordercol));
				tp[i].add(lp);
			}
			tp[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),tp[i].getBorder()));
		}// end: tischreihen
		return tp;
	}
	
	/**
	 * Prepares the match list and the complete field grid. It converts matches of older classes,
	 * groups teams per Tischreihe, creates and sizes all fields, wires the focus order and every
	 * key and focus listener, and lays out the grid. Returns the grid panel.
	 */
	public JPanel setKampf(){
		KampfNeu4 ka;
		anztischreihen=0;
		for (int i=0;i<team.kaempfe.size();i++){
			// Only the exact classes Kampf and KampfNeu are converted, matched by class name. Each
			// is replaced in team.kaempfe by a KampfNeu4.
			if(team.kaempfe.elementAt(i).getClass().getName().equals("Kampf")){ // convert old Kampf to KampfNeu4
				ka=new KampfNeu4();
				ka.convert((Kampf)team.kaempfe.elementAt(i));
				team.kaempfe.setElementAt(ka,i);
			}
			if(team.kaempfe.elementAt(i).getClass().getName().equals("KampfNeu")){ // convert old KampfNeu to KampfNeu4
				ka=new KampfNeu4();
				ka.convert((KampfNeu)team.kaempfe.elementAt(i));
				team.kaempfe.setElementAt(ka,i);
			}
			ka=(KampfNeu4)team.kaempfe.elementAt(i);
			// anztischreihen ends as the highest tischreihe, or 0 when the list is empty.
			anztischreihen=Math.max(anztischreihen,ka.tischreihe);
		}
		anztgr=new int[anztischreihen+1];
		tnummern=new Vector[anztischreihen+1];
		maxteam=0;
		// The arrays are sized anztischreihen+1 so a tischreihe number can index them directly.
		for(int i=0;i<anztischreihen+1;i++) tnummern[i]=new Vector();
		for (int i=0;i<team.kaempfe.size();i++){
			ka=(KampfNeu4)team.kaempfe.elementAt(i);
			// Each team is listed once per row. Sorting makes grid position follow team number;
			// for example, teams 7, 3 and 5 get positions 2, 0 and 1.
			if (!tnummern[ka.tischreihe].contains(new Integer(ka.home))){
				tnummern[ka.tischreihe].add(new Integer(ka.home));
			}
			if (!tnummern[ka.tischreihe].contains(new Integer(ka.gast))){
				tnummern[ka.tischreihe].add(new Integer(ka.gast));
			}
		}
		for(int i=0;i<anztischreihen+1;i++) Collections.sort(tnummern[i]);
		for (int i=0;i<anztischreihen+1;i++){
			anztgr[i]=tnummern[i].size();
		}
		anzteams=0;
		// anzteams sums the rows from 1 on, and maxteam is the largest row. Rows of 4 and 6 teams,
		// for example, give a 6 by 6 grid.
		for (int i=0;i<anztischreihen;i++){
			anzteams+=anztgr[i+1];
			maxteam=Math.max(maxteam,anztgr[i+1]);
		}
		imps1=new ErgebnisField[maxteam][maxteam];
		imps2=new ErgebnisField[maxteam][maxteam];
		sp1=new ErgebnisField[maxteam][maxteam];
		sp2=new ErgebnisField[maxteam][maxteam];

		dp1=new JLabel[maxteam][maxteam];
		dp2=new JLabel[maxteam][maxteam];

		summeimps=new ErgebnisField[maxteam];
		summesp=new ErgebnisField[maxteam];
		for (int i=0;i<maxteam;i++){
			// The IMP sum fields are italic. The SP sum fields are bold, and wider on the new
			// scale.
			summeimps[i]=new ErgebnisField(-1,SwingConstants.RIGHT,29);
			summeimps[i].setFont(summeimps[i].getFont().deriveFont(Font.ITALIC));
			summesp[i]=new ErgebnisField(-1,SwingConstants.RIGHT,38);
			if (eingabemodus3) summesp[i]=new ErgebnisField(-1,SwingConstants.RIGHT,58);
			summesp[i].setFont(summesp[i].getFont().deriveFont(Font.BOLD));
			summeimps[i].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
			summeimps[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,1,0,1,bordercol),summeimps[i].getBorder()));
			summeimps[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),summeimps[i].getBorder()));
			summesp[i].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
			summesp[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1,bordercol),summesp[i].getBorder()));
		}
		vectorindex=new int[maxteam][maxteam];
		einstatus=new int[maxteam][maxteam];
		for (int i=0;i<maxteam;i++){
			for (int j=0;j<maxteam;j++){
				imps1[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,28);
				imps2[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,28);
				// The name IMPs marks where the next-field searches in the Enter, Alt-H/Alt-G and
				// Tischreihe handlers stop.
				imps1[i][j].setName("IMPs");
				imps2[i][j].setName("IMPs");
				sp1[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,38);
				sp2[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,38);
				if(eingabemodus3){
					sp1[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,58);
					sp2[i][j]=new ErgebnisField(-1,SwingConstants.RIGHT,58);
				}
				imps1[i][j].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
				imps2[i][j].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
				imps1[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,1,0,0,bordercol),imps1[i][j].getBorder()));
				imps2[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,1,bordercol),imps2[i][j].getBorder()));
				sp1[i][j].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
				sp2[i][j].setBorder(BorderFactory.createEmptyBorder(0,1,0,5));
				sp1[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,0,bordercol),sp1[i][j].getBorder()));
				sp2[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,bordercol),sp2[i][j].getBorder()));
				imps1[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),imps1[i][j].getBorder()));
				imps2[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),imps2[i][j].getBorder()));
				vectorindex[i][j]=0;
				einstatus[i][j]=0;
				imps1[i][j].setEnabled(false);
				imps2[i][j].setEnabled(false);
				sp1[i][j].setEnabled(false);
				sp2[i][j].setEnabled(false);
			}
		}
		// Sets the focus order. Within a cell it goes from the left IMP field to the right one,
		// then to the next column of the same row. From the last column it goes to column 0 of the
		// next row, and from the last cell to the exit button.
		for (int i=0;i<maxteam;i++){
			for(int j=0;j<maxteam;j++){
				imps1[i][j].setNextFocusableComponent(imps2[i][j]);
			}
		}
		for(int i=0;i<maxteam-1;i++){
			for(int j=0;j<maxteam-1;j++){
				imps2[i][j].setNextFocusableComponent(imps1[i+1][j]);
			}
		}
		for(int i=0;i<maxteam-1;i++){
			imps2[i][maxteam-1].setNextFocusableComponent(imps1[i+1][maxteam-1]);
			imps2[maxteam-1][i].setNextFocusableComponent(imps1[0][i+1]);
		}
		imps2[maxteam-1][maxteam-1].setNextFocusableComponent(bu.exitbutton);
		Dimension d=new Dimension();
		// All cell fields take the preferred size of the first IMP field. feld2, twice that in
		// width and height, is the size of one cell, and dd is the size of the SP sum field.
		d=imps1[0][0].getPreferredSize();
		feld2.width=d.width*2;
		feld2.height=d.height*2;
		dd=summesp[0].getPreferredSize();
		for (int i=0;i<maxteam;i++){
			summeimps[i].setPreferredSize(dd);
			summeimps[i].setMaximumSize(dd);
			summeimps[i].setMinimumSize(dd);
			summesp[i].setPreferredSize(dd);
			summesp[i].setMaximumSize(dd);
			summesp[i].setMinimumSize(dd);
			for (int j=0;j<maxteam;j++){
				imps1[i][j].setPreferredSize(d);
				imps2[i][j].setPreferredSize(d);
				sp1[i][j].setPreferredSize(d);
				sp2[i][j].setPreferredSize(d);
				imps1[i][j].setMaximumSize(d);
				imps2[i][j].setMaximumSize(d);
				sp1[i][j].setMaximumSize(d);
				sp2[i][j].setMaximumSize(d);
				imps1[i][j].setMinimumSize(d);
				imps2[i][j].setMinimumSize(d);
				sp1[i][j].setMinimumSize(d);
				sp2[i][j].setMinimumSize(d);
				imps1[i][j].setHorizontalAlignment(SwingConstants.RIGHT);
				imps2[i][j].setHorizontalAlignment(SwingConstants.RIGHT);
				sp1[i][j].setHorizontalAlignment(SwingConstants.RIGHT);
				sp2[i][j].setHorizontalAlignment(SwingConstants.RIGHT);
				// ii is the field's column and jj its row, captured for the listeners.
				final int ii=i;
				final int jj=j;
				
                                //KeyListener für die IMPs: Alt-H bzw. Alt-G tragen ein Ergebnis
				//mit der Differenz aus den Tabellen ein
                                imps1[i][j].addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent key){
						JTextField akte=(JTextField)key.getSource();
						int akti=aktkampf.home%klasse.block;
						int aktj=aktkampf.gast%klasse.block;
						// akti and aktj end as the grid positions of aktkampf's home and guest
						// teams in its own Tischreihe.
						akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						// Alt-H awards the match to the team of the cursor's row. That team gets
						// the table difference di in both IMP pairs and spzu SP, and the other
						// team gets zero. ii==aktj means the column is the guest's, so the row is
						// the home team's.
						if(key.getKeyCode()==KeyEvent.VK_H && key.isAltDown()){
							key.consume();
							aktkampf.flag|=0x11e;
							// di comes from the table chosen by the board count, including
							// carried-over boards.
							Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
							int tabindex=tabell.getindex(aktkampf.anzboards+aktkampf.anzboardss);
							int di=tabell.getdifferenz(tabindex);
							// spzu is 180 on the old scale and 1200 (hundredths) for tournaments
							// after stichtag1.
							int spzu=180;
							if (turnier.datum.after(parent.mer.stichtag1)) spzu=1200;
							if(ii==aktj){
								aktkampf.impshome1=di;
								aktkampf.impshome2=di;
								aktkampf.impsgast1=0;
								aktkampf.impsgast2=0;
								aktkampf.sphome=spzu;
								aktkampf.spgast=0;
                                            
							}
							else{
								aktkampf.impshome1=0;
								aktkampf.impshome2=0;
								aktkampf.impsgast1=di;
								aktkampf.impsgast2=di;
								aktkampf.sphome=0;
								aktkampf.spgast=spzu;
							}
							// The values are written to both mirrored cells: column guest/row home
							// and column home/row guest.
							imps1[aktj][akti].setValue(aktkampf.impshome1,9);
							imps2[aktj][akti].setValue(aktkampf.impsgast1,10);
							imps1[akti][aktj].setValue(aktkampf.impsgast2,9);
							imps2[akti][aktj].setValue(aktkampf.impshome2,10);
                                                        imps2[akti][aktj].setHorizontalAlignment(SwingConstants.LEFT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.LEFT);
							sp2[akti][aktj].setValue(aktkampf.sphome);
							sp1[aktj][akti].setValue(aktkampf.sphome);
							sp1[akti][aktj].setValue(aktkampf.spgast);
							sp2[aktj][akti].setValue(aktkampf.spgast);
							dirty=true;
							// In Korrektur mode the search stops at the next IMP field or at Exit.
							// In Neueingabe it stops at the next ErgebnisField still holding -1,
							// and a component of any other class also ends the search, through a
							// field built with -1.
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
								do{
									com=defpol.getComponentAfter(contPane,com);
									if(com.getName()==null)com.setName("leer");
								}while(!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						// Alt-G awards the match to the column team instead, with the same table
						// difference and SP.
						if(key.getKeyCode()== KeyEvent.VK_G && key.isAltDown()){
							key.consume();
							aktkampf.flag|=0x11e;
							aktkampf.impshome1=-1;
							aktkampf.impshome2=-1;
							aktkampf.impsgast1=-1;
							aktkampf.impsgast2=-1;
							Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
							int tabindex=tabell.getindex(aktkampf.anzboards+aktkampf.anzboardss);
							int di=tabell.getdifferenz(tabindex);
							int spzu=180;
							if (turnier.datum.after(parent.mer.stichtag1)) spzu=1200;
							if(ii==aktj){
								aktkampf.impshome1=0;
								aktkampf.impshome2=0;
								aktkampf.impsgast1=di;
								aktkampf.impsgast2=di;
								aktkampf.sphome=0;
								aktkampf.spgast=spzu;
							}
							else{
								aktkampf.impshome1=di;
								aktkampf.impshome2=di;
								aktkampf.impsgast1=0;
								aktkampf.impsgast2=0;
								aktkampf.sphome=spzu;
								aktkampf.spgast=0;
							}
							imps1[aktj][akti].setValue(aktkampf.impshome1,9);
							imps2[aktj][akti].setValue(aktkampf.impsgast1,10);
							imps1[akti][aktj].setValue(aktkampf.impsgast2,9);
							imps2[akti][aktj].setValue(aktkampf.impshome2,10);
                                                        imps2[akti][aktj].setHorizontalAlignment(SwingConstants.LEFT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.LEFT);
							sp2[akti][aktj].setValue(aktkampf.sphome);
							sp1[aktj][akti].setValue(aktkampf.sphome);
							sp1[akti][aktj].setValue(aktkampf.spgast);
							sp2[aktj][akti].setValue(aktkampf.spgast);
							dirty=true;
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
								do{
									com=defpol.getComponentAfter(contPane,com);
									if(com.getName()==null)com.setName("leer");
								}while(!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						// Enter only moves on, by the same rule as the awards above.
						if(key.getKeyCode()== KeyEvent.VK_ENTER){
							key.consume();
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
							do{
								com=defpol.getComponentAfter(contPane,com);
								if(com.getName()==null)com.setName("leer");
							}while(com!=null&&!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						// Shift-Down moves one component on and Ctrl-Down two. Alt-Down jumps to
						// the next enabled left IMP field further down the same column, and stays
						// put if there is none.
						if(key.getKeyCode()== KeyEvent.VK_DOWN){
							if(key.isShiftDown()){
								key.consume();
								Component com=akte;
								com=defpol.getComponentAfter(contPane,com);
								com.requestFocus();
							}
							if(key.isControlDown()){
								key.consume();
								Component com=akte;
								com=defpol.getComponentAfter(contPane,com);
								com=defpol.getComponentAfter(contPane,com);
								com.requestFocus();
							}
							if(key.isAltDown()){
								key.consume();
								if(jj<maxteam){
									int helpjj=jj;
									do{
										helpjj++;
									}while(helpjj<maxteam && !imps1[ii][helpjj].isEnabled());
									if(helpjj<maxteam && imps1[ii][helpjj].isEnabled())imps1[ii][helpjj].requestFocus();
								}
							}
						}
						// F9 empties the match. All IMPs and SP become -1 and every flag bit is
						// cleared except 0x200, 0x400 and 0x800; the cells get back their slip and
						// near-white colours.
						if(key.getKeyCode()== KeyEvent.VK_F9){
							key.consume();
							aktkampf.flag=aktkampf.flag & 0xe00;
							aktkampf.impshome1=-1;
							aktkampf.impshome2=-1;
							aktkampf.impsgast1=-1;
							aktkampf.impsgast2=-1;
							aktkampf.sphome=-1;
							aktkampf.spgast=-1;
							imps1[aktj][akti].setValue(aktkampf.impshome2,28);
							imps2[aktj][akti].setValue(aktkampf.impsgast2,28);
							imps1[akti][aktj].setValue(aktkampf.impshome1,28);
							imps2[akti][aktj].setValue(aktkampf.impsgast1,28);
							sp1[akti][aktj].setValue(aktkampf.sphome);
							sp2[aktj][akti].setValue(aktkampf.sphome);
							sp2[akti][aktj].setValue(aktkampf.spgast);
							sp1[aktj][akti].setValue(aktkampf.spgast);
							imps1[akti][aktj].setBackground(aktkampf.zettelfarbe);
							imps2[aktj][akti].setBackground(aktkampf.zettelfarbe);
                                                        dp1[akti][aktj].setText(":");
                                                        dp1[aktj][akti].setText(":");
                                                        dp1[akti][aktj].setBackground(aktkampf.zettelfarbe);
                                                        dp1[aktj][akti].setBackground(aktkampf.zettelfarbe);
                                                        sp1[akti][aktj].setBackground(new Color(250,250,250));
                                                        sp2[aktj][akti].setBackground(new Color(250,250,250));
                                                        dp1[akti][aktj].setBackground(new Color(250,250,250));
                                                        dp2[aktj][akti].setBackground(new Color(250,250,250));

							imps1[aktj][akti].setBackground(aktkampf.zettelfarbe);
							imps2[akti][aktj].setBackground(aktkampf.zettelfarbe);
							sp1[aktj][akti].setBackground(new Color(250,250,250));
							sp2[akti][aktj].setBackground(new Color(250,250,250));
                                                        imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
							dirty=true;
						}
						// The decimal point toggles bit 0x01. While it is set the cells are red,
						// and the focusLost handlers stop mirroring one IMP pair into the other.
						if(key.getKeyCode()==KeyEvent.VK_DECIMAL || key.getKeyCode()==KeyEvent.VK_PERIOD ){
							key.consume();
							aktkampf.flag=aktkampf.flag ^ 0x01;
							dirty=true;
							if ((aktkampf.flag & 0x01)==0x01){
								imps1[akti][aktj].setBackground(Color.red);
								imps1[aktj][akti].setBackground(Color.red);
								imps2[akti][aktj].setBackground(Color.red);
								imps2[aktj][akti].setBackground(Color.red);
                                                                dp1[aktj][akti].setBackground(Color.red);
                                                                dp1[akti][aktj].setBackground(Color.red);
                                                                dp2[akti][aktj].setBackground(new Color(255,210,210));
                                                                dp2[aktj][akti].setBackground(new Color(255,210,210));
                                                                sp1[akti][aktj].setBackground(new Color(255,210,210));
								sp1[aktj][akti].setBackground(new Color(255,210,210));
								sp2[aktj][akti].setBackground(new Color(255,210,210));
								sp2[akti][aktj].setBackground(new Color(255,210,210));
								imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
                                                		imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
							}
							else {
								imps1[akti][aktj].setBackground(aktkampf.zettelfarbe);
								imps2[aktj][akti].setBackground(aktkampf.zettelfarbe);
								dp1[akti][aktj].setBackground(aktkampf.zettelfarbe);
								dp1[aktj][akti].setBackground(aktkampf.zettelfarbe);
								sp1[akti][aktj].setBackground(new Color(250,250,250));
								sp2[aktj][akti].setBackground(new Color(250,250,250));
                                                                dp1[akti][aktj].setBackground(new Color(250,250,250));
                                                                dp2[aktj][akti].setBackground(new Color(250,250,250));
                                                                imps1[aktj][akti].setBackground(aktkampf.zettelfarbe);
								imps2[akti][aktj].setBackground(aktkampf.zettelfarbe);
								sp1[aktj][akti].setBackground(new Color(250,250,250));
								sp2[akti][aktj].setBackground(new Color(250,250,250));
								imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
								imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
							}
						}
					}
				});
                                //end keyListener für die IMPS
				imps1[i][j].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						focusobj=imps1[ii][jj];

					}
					// Stores the left IMP value into aktkampf, then recomputes SP and the sums of
					// both teams' rows.
					public void focusLost(FocusEvent e){
						JTextField akte=(JTextField)e.getSource();
						int impsh,impsg,anzimp,anzsp,spg,hi,anzka;
						// Before any match cell has had focus there is nothing to store, and after a
						// row switch the field shows the other row (its value was taken before).
						if(aktkampf==null||aktkampf.tischreihe!=akttr) return;
						// Positions are taken from aktkampf, not from this field's own ii and jj.
						int akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						int aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						// When the column is the guest's, this is the home row and the field holds
						// impshome1. Otherwise it is the guest row and the field holds impsgast2.
						if (ii==aktj){
							impsh=imps1[ii][jj].getValue();
							if(impsh>=0){
								// A value typed over hand-entered SP (0x20) in compute mode also
								// counts as a change.
								if(aktkampf.impshome1!=impsh || ((aktkampf.flag & 0x20)==0x20 && eingabemodus)){
									dirty=true;
								}
								aktkampf.impshome1=impsh;
								imps1[ii][jj].setValue(impsh);
								// 0x02 records impshome1 as entered, and clearing 0x20 drops that
								// side's hand-SP mark.
								aktkampf.flag|=0x02;
								aktkampf.flag&=(~0x20);
								if((aktkampf.flag & 0x01)==0){ // Nur bei Regulär
									// The mirror copy into impshome2 and the other cell's right
									// field sets 0x08 and clears 0x40.
									if(aktkampf.impshome2!=impsh){
										aktkampf.impshome2=aktkampf.impshome1;
										imps2[jj][ii].setValue(aktkampf.impshome2,28);
										aktkampf.flag|=0x08;
										aktkampf.flag&=(~0x40);
									}
								}
							}
							else{
								// Emptying a field clears the stored value only if one was set and
								// the match is not an Alt-H/Alt-G award. A -2 from the field
								// clears the value but leaves the flag bits and SP untouched.
								if (aktkampf.impshome1!=-1 && (aktkampf.flag & 0x11e)!=0x11e){
									dirty=true;
									aktkampf.impshome1=-1;
									imps1[ii][jj].setValue(-1);
									if (impsh!=-2){
										// XOR flips 0x02, which clears it when it was set. That
										// side's SP are emptied in both cells and stored as 0.
										aktkampf.flag^=0x02;
										sp1[ii][jj].setValue(-1);
										sp2[jj][ii].setValue(-1);
										aktkampf.sphome=0;
									}
									if ((aktkampf.flag & 0x01)==0){ // Nur bei Regulär
										if(aktkampf.impshome2!=-1){
											aktkampf.impshome2=-1;
											if (impsh!=-2){
												imps2[jj][ii].setValue(aktkampf.impshome2,28);
												aktkampf.flag^=0x08;
												sp2[ii][jj].setValue(-1);
												sp1[jj][ii].setValue(-1);
												aktkampf.spgast=0;
											}
										}
									}
								}
							}
                                                        // SP are recomputed only in compute mode and once a
                                                        // pair is complete: 0x06 means both pair-1 values
                                                        // are in, 0x18 both pair-2 values. getspNeu is used
                                                        // on the new scale.
                                                        if(((ii==aktj&&(aktkampf.flag & 0x20)!=0x20) || (ii==aktj&&(aktkampf.flag & 0x40)!=0x40)) && impsh!=-2){
								if((((aktkampf.flag & 0x06)==0x06)|| (aktkampf.flag & 0x18)==0x18) && eingabemodus){ //SP neu berechnen
									if(eingabemodus3)getspNeu(aktkampf);
									else getsp(aktkampf);
									sp1[ii][jj].setValue(aktkampf.sphome);
									sp2[jj][ii].setValue(aktkampf.sphome);
									sp2[ii][jj].setValue(aktkampf.spgast);
									sp1[jj][ii].setValue(aktkampf.spgast);
								}
							}
						}
						else{
							// In the guest row the field holds impsgast2, mirrored into impsgast1.
							// That sets bits 0x10 and 0x04 and clears both hand marks, 0x40 and
							// 0x20.
							impsh=imps1[ii][jj].getValue();
							if(impsh>=0){
								if(aktkampf.impsgast2!=impsh  || ((aktkampf.flag & 0x40)==0x40 && eingabemodus)){
									dirty=true;
									aktkampf.impsgast2=impsh;
									imps1[ii][jj].setValue(impsh);
									aktkampf.flag&=(~0x40);
									aktkampf.flag|=0x10;
									if((aktkampf.flag & 0x01)==0){
										if(aktkampf.impsgast1!=impsh){
											aktkampf.impsgast1=aktkampf.impsgast2;
										}
										imps2[jj][ii].setValue(aktkampf.impsgast1,28);
										aktkampf.flag&=(~0x20);
										aktkampf.flag|=0x04;									
									}
								}
							}
							else{
								if (aktkampf.impsgast2!=-1 && (aktkampf.flag & 0x11e)!=0x11e){
									dirty=true;
									aktkampf.impsgast2=-1;
									imps1[ii][jj].setValue(-1);
									if(impsh!=-2){
										aktkampf.flag^=0x10;
										sp1[jj][ii].setValue(-1);
										sp2[ii][jj].setValue(-1);
										aktkampf.spgast=0;
									}
									if ((aktkampf.flag & 0x01)==0){ // Nur bei Regulär
										if(aktkampf.impsgast1!=-1){
											aktkampf.impsgast1=aktkampf.impsgast2;
											if(impsh!=-2){
												imps2[jj][ii].setValue(aktkampf.impsgast1,28);
												aktkampf.flag^=0x04;
												sp1[ii][jj].setValue(-1);
												sp2[jj][ii].setValue(-1);
												aktkampf.sphome=0;
											}
										}
									}
								}
							}
                                                        if(((ii==akti&&(aktkampf.flag & 0x20)!=0x20) || (ii==akti&&(aktkampf.flag & 0x40)!=0x40)) && impsh!=-2){
								if((((aktkampf.flag & 0x06)==0x06) || (aktkampf.flag & 0x18)==0x18) && eingabemodus){ //SP neu berechnen
									if(eingabemodus3)getspNeu(aktkampf);
									else getsp(aktkampf);
									sp1[jj][ii].setValue(aktkampf.sphome);
									sp2[ii][jj].setValue(aktkampf.sphome);
									sp1[ii][jj].setValue(aktkampf.spgast);
									sp2[jj][ii].setValue(aktkampf.spgast);
								}
                                                        }
						}
						// Refreshes the sums of row jj, which is this cell's row, and of row ii,
						// which is the column team's row; together these are both teams of the
						// match.
						impsg=0;
						spg=0;
						anzsp=0;
						anzimp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][jj].wert;
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][jj].getValue();
							hi=imps2[ji][jj].wert;
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][jj].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][jj].isEnabled())anzka++;
						}			
						summeimps[jj].setValue(impsg,29);
						summesp[jj].setValue(spg);
						if(anzsp==anzka) summesp[jj].setBackground(new Color(210,255,210));
						else summesp[jj].setBackground(new Color(255,210,210));
						// Green needs an SP value in every enabled cell of the row and two IMP
						// values in each.
						if(anzimp==anzka*2) summeimps[jj].setBackground(new Color(210,255,210));
						else summeimps[jj].setBackground(new Color(255,210,210));
						impsg=0;
						spg=0;
						anzsp=0;
						anzimp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][ii].wert;
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][ii].wert;
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][ii].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][ii].isEnabled())anzka++;
						}			
						summeimps[ii].setValue(impsg,29);
						summesp[ii].setValue(spg);
						if(anzsp==anzka) summesp[ii].setBackground(new Color(210,255,210));
						else summesp[ii].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2) summeimps[ii].setBackground(new Color(210,255,210));
						else summeimps[ii].setBackground(new Color(255,210,210));
					}
				});
				// Handles the same keys as the left IMP field. Here Alt-H and Alt-G set the flag
				// to exactly 286 (0x11e) instead of adding those bits, and Alt-Down searches the
				// right IMP fields.
				imps2[i][j].addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent key){
						JTextField akte=(JTextField)key.getSource();
						int akti=aktkampf.home%klasse.block;
						int aktj=aktkampf.gast%klasse.block;
						akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						if(key.getKeyCode()==KeyEvent.VK_H && key.isAltDown()){
							key.consume();
							aktkampf.flag=286;
							Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
							int tabindex=tabell.getindex(aktkampf.anzboards+aktkampf.anzboardss);
							int di=tabell.getdifferenz(tabindex);
							int spzu=180;
							if (turnier.datum.after(parent.mer.stichtag1)) spzu=1200;
							if(ii==aktj){
								aktkampf.impshome1=di;
								aktkampf.impshome2=di;
								aktkampf.impsgast1=0;
								aktkampf.impsgast2=0;
								aktkampf.sphome=spzu;
								aktkampf.spgast=0;
							}
							else{
								aktkampf.impshome1=0;
								aktkampf.impshome2=0;
								aktkampf.impsgast1=di;
								aktkampf.impsgast2=di;
								aktkampf.sphome=0;
								aktkampf.spgast=spzu;
							}
							imps1[aktj][akti].setValue(aktkampf.impshome1,9);
							imps2[aktj][akti].setValue(aktkampf.impsgast1,10);
							imps1[akti][aktj].setValue(aktkampf.impsgast2,9);
							imps2[akti][aktj].setValue(aktkampf.impshome2,10);
                                                        imps2[akti][aktj].setHorizontalAlignment(SwingConstants.LEFT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.LEFT);
							sp2[akti][aktj].setValue(aktkampf.sphome);
							sp1[aktj][akti].setValue(aktkampf.sphome);
							sp1[akti][aktj].setValue(aktkampf.spgast);
							sp2[aktj][akti].setValue(aktkampf.spgast);
							dirty=true;
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
								do{
									com=defpol.getComponentAfter(contPane,com);
									if(com.getName()==null)com.setName("leer");
								}while(!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						if(key.getKeyCode()== KeyEvent.VK_G && key.isAltDown()){
							key.consume();
							aktkampf.flag=286;
							aktkampf.impshome1=-1;
							aktkampf.impshome2=-1;
							aktkampf.impsgast1=-1;
							aktkampf.impsgast2=-1;
							Tabellen tabell=new Tabellen(parent.mer.merlinVor.teamspmod);
							int tabindex=tabell.getindex(aktkampf.anzboards+aktkampf.anzboardss);
							int di=tabell.getdifferenz(tabindex);
							int spzu=180;
							if (turnier.datum.after(parent.mer.stichtag1)) spzu=1200;
							if(ii==aktj){
								aktkampf.impshome1=0;
								aktkampf.impshome2=0;
								aktkampf.impsgast1=di;
								aktkampf.impsgast2=di;
								aktkampf.sphome=0;
								aktkampf.spgast=spzu;
							}
							else{
								aktkampf.impshome1=di;
								aktkampf.impshome2=di;
								aktkampf.impsgast1=0;
								aktkampf.impsgast2=0;
								aktkampf.sphome=spzu;
								aktkampf.spgast=0;
							}
							imps1[aktj][akti].setValue(aktkampf.impshome1,9);
							imps2[aktj][akti].setValue(aktkampf.impsgast1,10);
							imps1[akti][aktj].setValue(aktkampf.impsgast2,9);
							imps2[akti][aktj].setValue(aktkampf.impshome2,10);
                                                        imps2[akti][aktj].setHorizontalAlignment(SwingConstants.LEFT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.LEFT);
							sp2[akti][aktj].setValue(aktkampf.sphome);
							sp1[aktj][akti].setValue(aktkampf.sphome);
							sp1[akti][aktj].setValue(aktkampf.spgast);
							sp2[aktj][akti].setValue(aktkampf.spgast);
							dirty=true;
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
								do{
									com=defpol.getComponentAfter(contPane,com);
									if(com.getName()==null)com.setName("leer");
								}while(!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						if(key.getKeyCode()== KeyEvent.VK_ENTER){
							key.consume();
							ErgebnisField ergf=new ErgebnisField(0,0,0);
							Component com=akte;
							if(eingabemodus2){
							do{
								com=defpol.getComponentAfter(contPane,com);
								if(com.getName()==null)com.setName("leer");
							}while(!(com.getName().equals("IMPs") || com.getName().equals("Exit")));
							}
							else do{
								com=defpol.getComponentAfter(contPane,com);
								if(!com.getClass().getName().equals("ErgebnisField")) ergf=new ErgebnisField(-1,0,0);
								else ergf=(ErgebnisField)com;
							}while(ergf.getValue()!=-1);
							if(com!=null)com.requestFocus();
						}
						if(key.getKeyCode()== KeyEvent.VK_DOWN){
							if(key.isShiftDown()){
								key.consume();
								Component com=akte;
								com=defpol.getComponentAfter(contPane,com);
								com.requestFocus();
							}
							if(key.isControlDown()){
								key.consume();
								Component com=akte;
								com=defpol.getComponentAfter(contPane,com);
								com=defpol.getComponentAfter(contPane,com);
								com.requestFocus();
							}
							if(key.isAltDown()){
								key.consume();
								if(jj<maxteam){
									int helpjj=jj;
									do{
										helpjj++;
									}while(helpjj<maxteam && !imps2[ii][helpjj].isEnabled());
									if(helpjj<maxteam && imps2[ii][helpjj].isEnabled())imps2[ii][helpjj].requestFocus();
								}
							}
						}
						if(key.getKeyCode() == KeyEvent.VK_F9){
							key.consume();
							aktkampf.flag=aktkampf.flag & 0xe00;
							aktkampf.impshome1=-1;
							aktkampf.impshome2=-1;
							aktkampf.impsgast1=-1;
							aktkampf.impsgast2=-1;
							aktkampf.sphome=-1;
							aktkampf.spgast=-1;
							imps1[aktj][akti].setValue(aktkampf.impshome2,28);
							imps2[aktj][akti].setValue(aktkampf.impsgast2,28);
							imps1[akti][aktj].setValue(aktkampf.impshome1,28);
							imps2[akti][aktj].setValue(aktkampf.impsgast1,28);
							sp1[akti][aktj].setValue(aktkampf.sphome);
							sp2[aktj][akti].setValue(aktkampf.sphome);
							sp2[akti][aktj].setValue(aktkampf.spgast);
							sp1[aktj][akti].setValue(aktkampf.spgast);
                                                        dp1[akti][aktj].setText(":");
							dp1[aktj][akti].setText(":");
							dp1[akti][aktj].setBackground(aktkampf.zettelfarbe);
							dp1[aktj][akti].setBackground(aktkampf.zettelfarbe);
							sp1[akti][aktj].setBackground(new Color(250,250,250));
							sp2[aktj][akti].setBackground(new Color(250,250,250));
                                                        dp1[akti][aktj].setBackground(new Color(250,250,250));
                                                        dp2[aktj][akti].setBackground(new Color(250,250,250));
							imps1[aktj][akti].setBackground(aktkampf.zettelfarbe);
							imps2[akti][aktj].setBackground(aktkampf.zettelfarbe);
							sp1[aktj][akti].setBackground(new Color(250,250,250));
							sp2[akti][aktj].setBackground(new Color(250,250,250));
							imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
                                                        imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
							dirty=true;
						}
						if(key.getKeyCode()==KeyEvent.VK_DECIMAL || key.getKeyCode()==KeyEvent.VK_PERIOD ){
							key.consume();
							aktkampf.flag=aktkampf.flag ^ 0x01;
							dirty=true;
							if ((aktkampf.flag & 0x01)==0x01){
								imps1[akti][aktj].setBackground(Color.red);
								imps1[aktj][akti].setBackground(Color.red);
								imps2[akti][aktj].setBackground(Color.red);
								imps2[aktj][akti].setBackground(Color.red);
                                                                dp1[aktj][akti].setBackground(Color.red);
                                                                dp1[akti][aktj].setBackground(Color.red);
                                                                dp2[akti][aktj].setBackground(new Color(255,210,210));
                                                                dp2[aktj][akti].setBackground(new Color(255,210,210));
								sp1[akti][aktj].setBackground(new Color(255,210,210));
								sp1[aktj][akti].setBackground(new Color(255,210,210));
								sp2[aktj][akti].setBackground(new Color(255,210,210));
								sp2[akti][aktj].setBackground(new Color(255,210,210));
								imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
                                                                imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
							}
							else {
								imps1[akti][aktj].setBackground(aktkampf.zettelfarbe);
								imps2[aktj][akti].setBackground(aktkampf.zettelfarbe);
								sp1[akti][aktj].setBackground(new Color(250,250,250));
								sp2[aktj][akti].setBackground(new Color(250,250,250));
								imps1[aktj][akti].setBackground(aktkampf.zettelfarbe);
								imps2[akti][aktj].setBackground(aktkampf.zettelfarbe);
								sp1[aktj][akti].setBackground(new Color(250,250,250));
								sp2[akti][aktj].setBackground(new Color(250,250,250));
								imps2[aktj][akti].setHorizontalAlignment(SwingConstants.RIGHT);
								imps2[akti][aktj].setHorizontalAlignment(SwingConstants.RIGHT);
								dp1[akti][aktj].setBackground(aktkampf.zettelfarbe);
								dp1[aktj][akti].setBackground(aktkampf.zettelfarbe);
                                                                dp2[akti][aktj].setBackground(new Color(250,250,250));
                                                                dp2[aktj][akti].setBackground(new Color(250,250,250));
							}
						}
					}
				});
				imps2[i][j].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						focusobj=imps2[ii][jj];
					}
					// Counterpart for the right IMP field. In the home row it holds impsgast1 (bit
					// 0x04, mirrored into impsgast2 with 0x10). In the guest row it holds
					// impshome2 (bit 0x08, mirrored into impshome1 with 0x02).
					public void focusLost(FocusEvent e){
						// As on the left field, a match from another Tischreihe is left alone.
						if(aktkampf.tischreihe!=akttr) return;
						JTextField akte=(JTextField)e.getSource();
						int impsg,anzimp,anzka,anzsp,spg,hi;
						int akti=aktkampf.home%klasse.block;
						int aktj=aktkampf.gast%klasse.block;
						akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						if (ii==aktj){
							impsg=imps2[ii][jj].getValue();
							if(impsg>=0){
								if(aktkampf.impsgast1!=impsg  || ((aktkampf.flag & 0x20)==0x20 && eingabemodus)){
									dirty=true;
								}
								aktkampf.impsgast1=impsg;
								imps2[ii][jj].setValue(impsg);
								aktkampf.flag&=(~0x20);
								aktkampf.flag|=0x04;
								if((aktkampf.flag & 0x01)==0){
									if(aktkampf.impsgast2!=impsg){
										aktkampf.impsgast2=aktkampf.impsgast1;
									}
									imps1[jj][ii].setValue(aktkampf.impsgast2,28);
									aktkampf.flag&=(~0x40);
									aktkampf.flag|=0x10;
								}
							}
							else{
								if (aktkampf.impsgast1!=-1 && (aktkampf.flag & 0x11e)!=0x11e){
									dirty=true;
									aktkampf.impsgast1=-1;
									imps2[ii][jj].setValue(-1);
									if(impsg!=-2){
										aktkampf.flag^=0x04;
										sp1[ii][jj].setValue(-1);
										sp2[jj][ii].setValue(-1);
										aktkampf.sphome=0;
									}
									if ((aktkampf.flag & 0x01)==0){
										if(aktkampf.impsgast2!=-1){
											aktkampf.impsgast2=aktkampf.impsgast1;
											if(impsg!=-2){
												imps1[jj][ii].setValue(aktkampf.impsgast2,28);
												aktkampf.flag^=0x10;
												sp2[ii][jj].setValue(-1);
												sp1[jj][ii].setValue(-1);
												aktkampf.spgast=0;
											}
										}
									}
								}
							}
                                                        if(((ii==aktj&&(aktkampf.flag & 0x20)!=0x20) || (ii==aktj&&(aktkampf.flag & 0x40)!=0x40)) && impsg!=-2){
								if((((aktkampf.flag & 0x06)==0x06)|| (aktkampf.flag & 0x18)==0x18) && eingabemodus){ //SP neu berechnen
									if(eingabemodus3)getspNeu(aktkampf);
									else getsp(aktkampf);
									sp1[ii][jj].setValue(aktkampf.sphome);
									sp2[jj][ii].setValue(aktkampf.sphome);
									sp2[ii][jj].setValue(aktkampf.spgast);
									sp1[jj][ii].setValue(aktkampf.spgast);
								}
							}
						}
						else{
							impsg=imps2[ii][jj].getValue();
							if(impsg>=0){
								if(aktkampf.impshome2!=impsg  || ((aktkampf.flag & 0x40)==0x40 && eingabemodus)){
									dirty=true;
									aktkampf.impshome2=impsg;
									imps2[ii][jj].setValue(impsg);
									aktkampf.flag&=(~0x40);
									aktkampf.flag|=0x08;
									if((aktkampf.flag & 0x01)==0){
										if(aktkampf.impshome1!=impsg){
											aktkampf.impshome1=aktkampf.impshome2;
										}
										imps1[jj][ii].setValue(aktkampf.impshome1,28);
										aktkampf.flag&=(~0x20);
										aktkampf.flag|=0x02;
									}
								}
							}
							else{
								if (aktkampf.impshome2!=-1 && (aktkampf.flag & 0x11e)!=0x11e){
									dirty=true;
									aktkampf.impshome2=-1;
									imps2[ii][jj].setValue(-1);
									if(impsg!=-2){
										aktkampf.flag^=0x08;
										sp2[ii][jj].setValue(-1);
										sp1[jj][ii].setValue(-1);
										aktkampf.spgast=0;
									}
									if ((aktkampf.flag & 0x01)==0){
										if(aktkampf.impshome1!=-1){
											aktkampf.impshome1=aktkampf.impshome2;
											if(impsg!=-2){
												imps1[jj][ii].setValue(aktkampf.impshome1,28);
												aktkampf.flag^=0x02;
												sp1[ii][jj].setValue(-1);
												sp2[jj][ii].setValue(-1);
												aktkampf.sphome=0;
											}
										}
									}
								}
							}
							if(((ii==akti&&(aktkampf.flag & 0x20)!=0x20) || (ii==akti&&(aktkampf.flag & 0x40)!=0x40)) && impsg!=-2 ){
								if((((aktkampf.flag & 0x06)==0x06) || (aktkampf.flag & 0x18)==0x18) && eingabemodus){ //SP neu berechnen
									if(eingabemodus3)getspNeu(aktkampf);
									else getsp(aktkampf);
									sp1[jj][ii].setValue(aktkampf.sphome);
									sp2[ii][jj].setValue(aktkampf.sphome);
									sp1[ii][jj].setValue(aktkampf.spgast);
									sp2[jj][ii].setValue(aktkampf.spgast);
								}
							}
						}
						impsg=0;
						spg=0;
						anzimp=0;
						anzsp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][jj].wert;
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][jj].wert;
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][jj].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][jj].isEnabled())anzka++;
						}			
						summeimps[jj].setValue(impsg,29);
						summesp[jj].setValue(spg);
						if(anzsp==anzka) summesp[jj].setBackground(new Color(210,255,210));
						else summesp[jj].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2) summeimps[jj].setBackground(new Color(210,255,210));
						else summeimps[jj].setBackground(new Color(255,210,210));
						impsg=0;
						spg=0;
						anzimp=0;
						anzsp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][ii].wert;
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][ii].wert;
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][ii].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][ii].isEnabled())anzka++;
						}			
						summeimps[ii].setValue(impsg,29);
						summesp[ii].setValue(spg);
						if(anzsp==anzka) summesp[ii].setBackground(new Color(210,255,210));
						else summesp[ii].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2)summeimps[ii].setBackground(new Color(210,255,210));
						else summeimps[ii].setBackground(new Color(255,210,210));
					}
				});
				// Enter in the left SP field goes to the right SP field of the same cell.
				sp1[i][j].addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent key){
						if(key.getKeyCode()== KeyEvent.VK_ENTER){
							sp2[ii][jj].requestFocus();
						}
					}
				});
				// Enter in the right SP field walks along the row and then down to the next row,
				// skipping the diagonal and hidden or disabled cells; past the last cell it goes
				// to the exit button. With 3 teams, for example, it wraps from column 2, row 0 to
				// column 0, row 1.
				sp2[i][j].addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent key){
						if(key.getKeyCode()== KeyEvent.VK_ENTER){
							int helpi=ii;
							int helpj=jj;
							do{//Zeilen
								helpi++;
								if(helpi>=maxteam){
									helpj++;
									helpi=0;
								}
							}while(helpj<maxteam && (helpi==helpj || !sp1[helpi][helpj].isVisible() || !sp1[helpi][helpj].isEnabled()));
							if(helpj<maxteam)sp1[helpi][helpj].requestFocus();
							else bu.exitbutton.requestFocus();
						}
					}
				});
				sp1[i][j].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						focusobj=sp1[ii][jj];
					}
					// Stores a typed left SP value into aktkampf. The left SP field is sphome in
					// the home row and spgast in the guest row.
					public void focusLost(FocusEvent e){
						if(aktkampf.tischreihe!=akttr) return;
						JTextField akte=(JTextField)e.getSource();
						int impsg,anzimp,anzsp,anzka,spg,hi;
						int akti=aktkampf.home%klasse.block;
						int aktj=aktkampf.gast%klasse.block;
						akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						int spakt=sp1[ii][jj].getValue();
						if(ii==aktj){
							// Hand SP are accepted from 0 to 250 (2500 in hundredths); anything else restores the
							// stored value.
							if(spakt<(eingabemodus3?2501:251) && spakt>=0){
								if(spakt!=aktkampf.sphome){
									// In compute mode, the SP of a complete pair that were not
									// entered by hand are calculated, so a differing typed value
									// is replaced by the stored one.
									if(eingabemodus&&((aktkampf.flag&0x06)==0x06)&&((aktkampf.flag&0x20)==0)){
										sp1[ii][jj].setValue(aktkampf.sphome);
									}
									else{
										aktkampf.sphome=spakt;
										if((aktkampf.flag&0x01)==0){
											// In compute mode, a hand value empties all four IMPs
											// of a regular match. 0x26 sets the pair-1 bits 0x02
											// and 0x04 and the hand mark 0x20.
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impshome2=-1;
												aktkampf.impsgast1=-1;
												aktkampf.impsgast2=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
												imps1[jj][ii].setValue(-1);
												imps2[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x26;
										}
										else{
											// In a Sandkasten match only pair 1 is emptied, and
											// 0x22 is set.
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impsgast1=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
											}
											aktkampf.flag|=0x22;
										}
										// A regular match mirrors the value into the other cell's
										// right SP field.
										if((aktkampf.flag & 0x01)==0)sp2[jj][ii].setValue(aktkampf.sphome);
										dirty=true;
									}
								}
							}
							else{
								sp1[ii][jj].setValue(aktkampf.sphome);
								sp2[jj][ii].setValue(aktkampf.sphome);
							}
						}
						else{
							// In the guest row the value is spgast, guarded by pair 2 (0x18) and
							// the hand mark 0x40. A regular match gets 0x7e (all four IMP bits
							// plus both hand marks), and a Sandkasten match gets 0x58.
							if(spakt<(eingabemodus3?2501:251) && spakt>=0){
								if(spakt!=aktkampf.spgast){
									if(eingabemodus&&((aktkampf.flag&0x18)==0x18)&&((aktkampf.flag&0x40)==0)){
										sp1[ii][jj].setValue(aktkampf.spgast);
									}
									else{
										aktkampf.spgast=spakt;
										if((aktkampf.flag&0x01)==0){
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impshome2=-1;
												aktkampf.impsgast1=-1;
												aktkampf.impsgast2=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
												imps1[jj][ii].setValue(-1);
												imps2[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x7e;
										}
										else{
											if(eingabemodus){
												aktkampf.impshome2=-1;
												aktkampf.impsgast2=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
											}
											aktkampf.flag|=0x58;
										}
										if((aktkampf.flag & 0x01)==0)sp2[jj][ii].setValue(aktkampf.spgast);
										dirty=true;
									}
								}
							}
							else{
								sp1[ii][jj].setValue(aktkampf.spgast);
								sp2[jj][ii].setValue(aktkampf.spgast);
							}
						}
						// Only the SP sums and the colours of both rows are refreshed; the IMP sum
						// values stay as they were.
						impsg=0;
						spg=0;
						anzimp=0;
						anzsp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][jj].getValue();
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][jj].getValue();
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][jj].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][jj].isEnabled())anzka++;
						}			
						summesp[jj].setValue(spg);
						if(anzsp==anzka) summesp[jj].setBackground(new Color(210,255,210));
						else summesp[jj].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2) summeimps[jj].setBackground(new Color(210,255,210));
						else summeimps[jj].setBackground(new Color(255,210,210));
						impsg=0;
						spg=0;
						anzsp=0;
						anzimp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][ii].getValue();
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][ii].getValue();
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][ii].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][ii].isEnabled())anzka++;
						}			
						summesp[ii].setValue(spg);
						if(anzsp==anzka) summesp[ii].setBackground(new Color(210,255,210));
						else summesp[ii].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2)summeimps[ii].setBackground(new Color(210,255,210));
						else summeimps[ii].setBackground(new Color(255,210,210));
					}
				});
				sp2[i][j].addFocusListener(new FocusAdapter(){
					public void focusGained(FocusEvent fe){
						focusobj=sp2[ii][jj];
					}
					// Counterpart for the right SP field. It holds spgast in the home row and
					// sphome in the guest row, with the same checks and flag bits as the left
					// field.
					public void focusLost(FocusEvent e){
						if(aktkampf.tischreihe!=akttr) return;
						JTextField akte=(JTextField)e.getSource();
						int impsg,anzimp,anzka,anzsp,spg,hi;
						int akti=aktkampf.home%klasse.block;
						int aktj=aktkampf.gast%klasse.block;
						akti=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.home));
						aktj=tnummern[aktkampf.tischreihe].indexOf(new Integer(aktkampf.gast));
						int spakt=sp2[ii][jj].getValue();
						if(ii==aktj){
							if(spakt<(eingabemodus3?2501:251) && spakt>=0){
								if(spakt!=aktkampf.spgast){
									if(eingabemodus&&((aktkampf.flag&0x18)==0x18)&&((aktkampf.flag&0x40)==0)){
										sp2[ii][jj].setValue(aktkampf.spgast);
									}
									else{
										aktkampf.spgast=spakt;
										if((aktkampf.flag&0x01)==0){
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impshome2=-1;
												aktkampf.impsgast1=-1;
												aktkampf.impsgast2=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
												imps1[jj][ii].setValue(-1);
												imps2[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x7e;
										}
										else{
											if(eingabemodus){
												aktkampf.impshome2=-1;
												aktkampf.impsgast2=-1;
												imps2[jj][ii].setValue(-1);
												imps1[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x58;
										}
										if((aktkampf.flag & 0x01)==0)sp1[jj][ii].setValue(aktkampf.spgast);
										dirty=true;
									}
								}
							}
							else{
								sp2[ii][jj].setValue(aktkampf.spgast);
								sp1[jj][ii].setValue(aktkampf.spgast);
							}
						}
						else{
							if(spakt<(eingabemodus3?2501:251) && spakt>=0){
								if(spakt!=aktkampf.sphome){
									if(eingabemodus&&((aktkampf.flag&0x06)==0x06)&&((aktkampf.flag&0x20)==0)){
										sp2[ii][jj].setValue(aktkampf.sphome);
									}
									else{
										aktkampf.sphome=spakt;
										if((aktkampf.flag&0x01)==0){
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impshome2=-1;
												aktkampf.impsgast1=-1;
												aktkampf.impsgast2=-1;
												imps1[ii][jj].setValue(-1);
												imps2[ii][jj].setValue(-1);
												imps1[jj][ii].setValue(-1);
												imps2[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x26;
										}
										else{
											if(eingabemodus){
												aktkampf.impshome1=-1;
												aktkampf.impsgast1=-1;
												imps2[jj][ii].setValue(-1);
												imps1[jj][ii].setValue(-1);
											}
											aktkampf.flag|=0x22;
										}
										if((aktkampf.flag & 0x01)==0)sp1[jj][ii].setValue(aktkampf.sphome);
										dirty=true;
									}
								}
							}
							else{
								sp2[ii][jj].setValue(aktkampf.sphome);
								sp1[jj][ii].setValue(aktkampf.sphome);
							}
						}
						impsg=0;
						spg=0;
						anzimp=0;
						anzsp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][jj].getValue();
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][jj].getValue();
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][jj].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][jj].isEnabled())anzka++;
						}			
						summesp[jj].setValue(spg);
						if(anzsp==anzka) summesp[jj].setBackground(new Color(210,255,210));
						else summesp[jj].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2) summeimps[jj].setBackground(new Color(210,255,210));
						else summeimps[jj].setBackground(new Color(255,210,210));
						impsg=0;
						spg=0;
						anzsp=0;
						anzimp=0;
						anzka=0;
						for (int ji=0;ji<maxteam;ji++){
							hi=imps1[ji][ii].getValue();
							if(hi>=0){
								impsg+=hi;
								anzimp++;
							}
							hi=imps2[ji][ii].getValue();
							if(hi>=0){
								impsg-=hi;
								anzimp++;
							}
							hi=sp1[ji][ii].getValue();
							if(hi>=0){
								spg+=hi;
								anzsp++;
							}
							if(sp1[ji][ii].isEnabled())anzka++;
						}			
						summesp[ii].setValue(spg);
						if(anzsp==anzka) summesp[ii].setBackground(new Color(210,255,210));
						else summesp[ii].setBackground(new Color(255,210,210));
						if(anzimp==anzka*2)summeimps[ii].setBackground(new Color(210,255,210));
						else summeimps[ii].setBackground(new Color(255,210,210));
					}
				});

			}
		}// ende maxteam
		// Each cell (i, j) takes grid columns 3i to 3i+2 (left field, colon, right field) and grid
		// rows 2j (IMPs) and 2j+1 (SP). For example, cell (1, 2) spans columns 3 to 5 and rows 4
		// and 5.
		JPanel kapane=new JPanel();
		GridBagLayout gridbag=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		kapane.setLayout(gridbag);
		for (int i=0;i<maxteam;i++){
			for (int j=0;j<maxteam;j++){
				c.gridx=i*3;
				c.gridy=j*2;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(imps1[i][j],c);
				kapane.add(imps1[i][j]);
				// The fields are enabled here, and showtischreihe disables them again as needed.
				imps1[i][j].setEnabled(true);
				imps2[i][j].setEnabled(true);
				sp1[i][j].setEnabled(true);
				sp2[i][j].setEnabled(true);
				dp1[i][j]=new JLabel(":",SwingConstants.CENTER);
				dp1[i][j].setOpaque(true);
				dp1[i][j].setBackground(imps1[i][j].getBackground());
				dp1[i][j].setBorder(BorderFactory.createMatteBorder(1,0,0,0,bordercol));
				dp1[i][j].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),dp1[i][j].getBorder()));
				// feld keeps the colon label's size for getcol's header width.
				feld=dp1[i][j].getPreferredSize();
				dp1[i][j].setPreferredSize(feld);
				dp1[i][j].setMinimumSize(feld);
				dp1[i][j].setMaximumSize(feld);
				c.gridx=i*3+1;
				c.gridy=j*2;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(dp1[i][j],c);
				kapane.add(dp1[i][j]);
				c.gridx=i*3+2;
				c.gridy=j*2;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(imps2[i][j],c);
				kapane.add(imps2[i][j]);
				c.gridx=i*3;
				c.gridy=j*2+1;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(sp1[i][j],c);
				kapane.add(sp1[i][j]);
				dp2[i][j]=new JLabel(":",SwingConstants.CENTER);
				dp2[i][j].setOpaque(true);
				dp2[i][j].setBackground(sp1[i][j].getBackground());
				dp2[i][j].setBorder(BorderFactory.createMatteBorder(0,0,1,0,bordercol));
				c.gridx=i*3+1;
				c.gridy=j*2+1;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(dp2[i][j],c);
				kapane.add(dp2[i][j]);
				c.gridx=i*3+2;
				c.gridy=j*2+1;
				c.gridwidth=1;
				c.gridheight=1;
				c.insets=new Insets(0,0,0,0);
				c.fill=GridBagConstraints.BOTH;
				gridbag.setConstraints(sp2[i][j],c);
				kapane.add(sp2[i][j]);
			}
		}
		// The sum fields sit in grid column 3*maxteam, with IMPs on the row's first line and SP on
		// its second.
		for (int i=0;i<maxteam;i++){
			c.gridx=maxteam*3;
			c.gridy=i*2;
			c.gridwidth=1;
			c.gridheight=1;
			c.insets=new Insets(0,0,0,0);
			c.fill=GridBagConstraints.BOTH;
			gridbag.setConstraints(summeimps[i],c);
			kapane.add(summeimps[i]);
			c.gridx=maxteam*3;
			c.gridy=i*2+1;
			c.gridwidth=1;
			c.gridheight=1;
			c.insets=new Insets(0,0,0,0);
			c.fill=GridBagConstraints.BOTH;
			gridbag.setConstraints(summesp[i],c);
			kapane.add(summesp[i]);
		}

		kapane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),kapane.getBorder()));
		return kapane;
	}
	/**
	 * Computes old-scale SP into sphome (from pair 1) and spgast (from pair 2), both including
	 * carried-over IMPs. The result is -1 for an incomplete pair or a first half.
	 */
	public void getsp(KampfNeu4 erg){
		int sptab[]=new int[15];
		int dif1=0;
		int dif2=0;
		dif1=erg.impshome1+erg.impshome1s;
		dif1-=(erg.impsgast1+erg.impsgast1s);
		dif2=erg.impshome2+erg.impshome2s;
		dif2-=(erg.impsgast2+erg.impsgast2s);
		// Both differences are divided by 10 with integer truncation toward zero before the table
		// lookup.
		dif1/=10;
		dif2/=10;
		boolean alt;
		alt=false;
		// alt selects the older Siegpunkttabelle for tournaments dated before the fixed day built
		// here; GregorianCalendar months count from 0.
		if(turnier.datum.before(new GregorianCalendar(2008,8,1).getTime()))alt=true;
		System.out.println("Alte TO:"+alt);
		// füllt sptab
		new Siegpunkttabelle(erg.anzboards+erg.anzboardss,sptab,alt,parent.mer);
		if(erg.halbzeit==false){
			if((erg.flag & 0x06)==0x06){
				boolean spfl=true;
				// A negative difference is made positive and spfl set false, so the home side gets
				// the loser's value.
				if(dif1<0){
					dif1*=-1;
					spfl=false;
				}
				int j;
				// j is the first threshold index the difference does not exceed, at most 14, or 15
				// beyond sptab[14]. The winner gets 15+j capped at 25 and the loser 15-j, both
				// times 10. For example, j=3 gives 180:120, j=12 gives 250:30 and j=15 gives
				// 250:0.
				for(j=0;dif1>sptab[j] && j<14;j++);
				if(dif1>sptab[14]) j=15;
				
				int sperg1=15+j;
				if(sperg1>25)sperg1=25;
				int sperg2=15-j;
				if(spfl)erg.sphome=sperg1*10;
				else erg.sphome=sperg2*10;
			}
			else erg.sphome=-1;
			if((erg.flag & 0x18)==0x18){
				boolean spfl=true;
				if(dif2<0){
					dif2*=-1;
					spfl=false;
				}
				int j;
				for(j=0;dif2>sptab[j] && j<14;j++);
				if(dif2>sptab[14]) j=15;
                                
				int sperg1=15+j;
				if(sperg1>25)sperg1=25;
				int sperg2=15-j;
				// For spgast the roles are reversed: a positive pair-2 difference favours home, so
				// the guest receives the loser's value.
				if(spfl)erg.spgast=sperg2*10;
				else erg.spgast=sperg1*10;
			}
			else erg.spgast=-1;
		}
		else{
			// A first half gets no SP of its own.
			erg.sphome=-1;
			erg.spgast=-1;
		}
	}
	/**
	 * Computes new-scale SP in hundredths. The winner gets VP_Neu's entry for the difference and
	 * board count (carry-over included), or 2000 past the end of the table; the loser gets 2000
	 * minus that. If the entry for 7 were 1432, the sides would get 1432 and 568. The result is -1
	 * for incomplete pairs or a first half.
	 */
	public void getspNeu(KampfNeu4 erg){
		int dif1=0;
		int dif2=0;
		dif1=erg.impshome1+erg.impshome1s;
		dif1-=(erg.impsgast1+erg.impsgast1s);
		dif2=erg.impshome2+erg.impshome2s;
		dif2-=(erg.impsgast2+erg.impsgast2s);
		dif1/=10;
		dif2/=10;
		VP_Neu vp_tab = new VP_Neu();
                int[] VPtab = vp_tab.getVP(erg.anzboards + erg.anzboardss);
		if(erg.halbzeit==false){
			if((erg.flag & 0x06)==0x06){
				boolean spfl=true;
				if(dif1<0){
					dif1*=-1;
					spfl=false;
				}
                                int sperg1=2000;
                                if(dif1< VPtab.length) sperg1 = VPtab[dif1];
				int sperg2=2000-sperg1;
				if(spfl)erg.sphome=sperg1;
				else erg.sphome=sperg2;
			}
			else erg.sphome=-1;
			if((erg.flag & 0x18)==0x18){
				boolean spfl=true;
				if(dif2<0){
					dif2*=-1;
					spfl=false;
				}
                                int sperg1=2000;
                                if(dif2< VPtab.length) sperg1 = VPtab[dif2];
  				int sperg2=2000-sperg1;
				// For pair 2 the guest gets the loser's share when home leads.
				if(spfl)erg.spgast=sperg2;
				else erg.spgast=sperg1;
			}
			else erg.spgast=-1;
		}
		else{
			erg.sphome=-1;
			erg.spgast=-1;
		}
	}
	
}
