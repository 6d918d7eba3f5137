/*
 * Edits the results of one round of one class, one board at a time, in a Swing internal frame.
 * Every change is logged to an append-only file and, when savepriv is set, also written to SQL
 * tables. The constructor wraps bare board headers in a Vector, builds the title bar, and calls
 * setBoard to create one set of row fields sized for the largest board. It then fills a per-board
 * status panel through getStatus, adds the button bar and installs its own focus manager, which
 * the exit action later restores. showBoard copies a board's entries into the shared rows; the
 * rows' key and focus listeners write edits back into the current entry (the field an) and pass it
 * to save. Board moves and exit check the shown board with testboard and recount with getStatus,
 * and the weighted-score dialog and the three-part score frame edit a single entry and redraw it
 * through showBoard.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.DataOutputStream;
import java.sql.Connection;
import java.util.Vector;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.sql.Statement;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.BoxLayout;
import javax.swing.SwingConstants;
import java.awt.Graphics;
import java.awt.Toolkit;
import javax.swing.JDialog;
import java.awt.Dialog;
import javax.swing.JCheckBox;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.sql.ResultSet;
import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

/**
 * As a Swing internal frame, its components should be created and changed only on the event
 * dispatch thread.
 *
 * Internal frame that shows one board at a time as rows of reusable fields. Each row has pair
 * numbers in k, results in e, contract in kon and lead in aus. All row arrays must be at least as
 * long as the largest board has entries.
 *
 * Class for Score Entry
 *
 * Internal frame for entering scores board by board; it is registered in parent.scoreeinframe
 * under klassenr and durch and swaps in its own focus manager while open.
 */
public class ScoreEingabe extends JInternalFrame   {
    
    /**
     * The frame's own content pane. The constructor puts contentPane into it inside a JScrollPane
     * and makes it a focus cycle root, so Tab and the arrow handlers cycle inside this frame
     * rather than leaving it.
     */
    Container contPane;
    /**
     * Grid-bag panel that holds, from top to bottom, the title bar, the row grid beside the board
     * status panel, and the button bar.
     */
    JPanel contentPane;
    /**
     * Database connection taken from the parent. Statements on it run only when savepriv is set,
     * and every exception they throw is printed and then ignored.
     */
    Connection conprivat;
    /**
     * Row fields for pairs and groups. Columns 0 to 3 hold the N, S, O and W numbers and column 4
     * the score group. Column 5 is never placed in a panel: it only keeps the row's eingabeflag,
     * which the focus code reads back with getValue.
     */
    PaarField [][]k;
    /**
     * Score fields per row. Column 0 shows erg1, the N/S side; column 1 shows the O/W side. For a
     * non-split entry a negative erg1 is shown positive in column 1, and column 0 is left empty.
     */
    ErgebnisField [][]e;  
    /**
     * One status field per board, in board order, painted by getStatus. Boards whose vector has
     * fewer than two elements still get a field, but it is never added to the side panel.
     */
    StatusField []listData;
    String [][]kst;
    Color []farbe;
    /**
     * Empty label placed after the last row with weighty 1, so spare height collects below the
     * rows instead of spreading them apart.
     */
    JLabel restl=new JLabel("");
    Font f=new Font("Arial",Font.PLAIN,14);
    Font f2=new Font("Arial",Font.PLAIN,18);
    Font f3=new Font("Arial",Font.PLAIN,16);
    Font f4=new Font("Arial",Font.PLAIN,13);
    Font f5=new Font("Arial",Font.BOLD,13);
    TurnierFenster parent;
    /**
     * Board vectors of this round. Element 0 of each board is a Vector whose element 0 is the
     * board header; elements 1 and up are the entries, one per grid row. In the header, nord is
     * the printed board number, ost the dealer index, sued the vulnerability index, erg1 the count
     * of completed entries and west one plus the count of entries that are not counted.
     */
    Vector boards;
    int anzboards;
    /**
     * Rows in use for the shown board, which is board.size()-1. showBoard hides or shows only the
     * rows between the old count and the new one, so this must still hold the previous board's
     * count when showBoard starts.
     */
    int anzanschriften;
    /**
     * Largest board vector size plus 2. It fixes the length of every row array, which cannot grow
     * afterwards; Shift+F10 refuses to insert once a board vector reaches this size.
     */
    int maxanschriften;
    KlasseNeu3 klasse;
    int durch;
    int klassenr;
    /**
     * Zero-based index into boards of the board on screen; the board number shown to the user is
     * boardan.nord.
     */
    int bnr;
    /**
     * When set, the S and W numbers are zeroed and their columns are left out of the grid. Pair
     * tooltips then show both player names, and the header reads N/S and O/W.
     */
    boolean art;
    /**
     * Set by the scroll pane's focus handler in correction mode and cleared by every board change.
     * While it is set, a completed row at lastan is skipped on the next refocus.
     */
    boolean boardneu;
    /**
     * Row from which the scroll pane's focus handler starts searching for the next field to edit.
     * Handlers set it to the row they just finished.
     */
    int lastan;
    /**
     * Handshake between the score fields' key and focus handlers. Enter sets 5 so the focus-lost
     * check is skipped; minus sets 1 (value moved, entry open) or 2 (entry complete); Enter in the
     * O/W field leaves 3 while the entry stays open; Enter in a contract field sets 9. The focus
     * handlers reset it to 0.
     */
    int einm=0;
    /**
     * Height of one column header label, set in setBoard. The title of the board status panel is
     * made twice this tall.
     */
    int headerhoch=0;
    /**
     * 0 shows every entry. A value n above 0 shows only entries whose tischreihe equals n, and
     * makes getStatus count that tischreihe alone.
     */
    int anzeigemodus=0;
    /**
     * Index of the first mode box: 0 for new entry, 1 for correction. It decides whether rows and
     * boards that are already complete are skipped while moving.
     */
    int eingabemodus=0;
    /**
     * Index of the second mode box. 0 takes all digits; 1 multiplies the typed value by 10, so 42
     * becomes 420; 2 enters contracts; 3 enters contracts and leads.
     */
    int eingabemodus2=0;
    Point viewposi;
    Vector board;
    /**
     * The entry being edited. Nearly every listener reloads it from board for its own row before
     * using it, because other handlers reassign it.
     */
    Boardzettelanschrift4 an;
    /**
     * Header of the shown board; the dealer and vulnerability boxes write into its ost and sued
     * fields directly.
     */
    Boardzettelanschrift boardan;
    /**
     * The same object as ergscroll, the row grid's scroll pane. Requesting focus on it makes its
     * focus listener pass focus on to the next field to edit, which is how most handlers move on.
     */
    JScrollPane scrollpane;
    JComboBox teilerauswahl;
    /**
     * Vulnerability box, indexed 0 none, 1 N/S, 2 O/W, 3 all. Its index also picks the table of
     * allowed scores in testerg and is passed to every contract field's getValue.
     */
    JComboBox gefahrauswahl;
    JComboBox eingabeauswahl;
    JComboBox eingabeauswahl2;
    JButton vugraphbut;
    JButton boardminus;
    JButton boardfrage;
    JButton boardplus;
    /**
     * Helper supplying the exit, kill and help buttons of the button bar.
     */
    Button h;
    JPanel ergpane;
    PaarDurchgangNeu6 paardurchgang;
    /**
     * Focus manager installed by the constructor; fmalt keeps the previous one, which the exit
     * action reinstates before disposing.
     */
    MerlinFocusManager fm;
    FocusManager fmalt;
    /**
     * Allowed scores per vulnerability index. The four empty vectors made in the constructor are
     * replaced right away by Theoerg's table.
     */
    Vector[] erggef=new Vector[4];
    Vector boardstatus;
    /**
     * Set whenever an entry changes. The exit action then sets listestat false and marks the class
     * and the scores dirty in the parent.
     */
    boolean dirty=false;
    JLabel bnrl;
    /**
     * In single-tischreihe display, the index just after the last hidden row of a lower
     * tischreihe. The scroll arithmetic measures row positions from here.
     */
    int firstan;
    /**
     * Number of rows showBoard left visible, used to bound the scroll arithmetic in the focus
     * handlers.
     */
    int anzsicht;
    /**
     * Number of rows that fit the grid's viewport, computed in setBoard. The focus handlers keep
     * the focused row at most sichtan-3 rows below the top.
     */
    int sichtan=0;
    JPanel titelpane;
    JPanel buttonpane;
    boolean dirty2;
    /**
     * tischreihe of the entry that last gained focus in a row field.
     */
    int akttischreihe;
    /**
     * Printed number of the first board. The board-number dialog subtracts it to turn a typed
     * number into an index.
     */
    int firstbnr;
    int maxgruppen;
    JButton nbut;
    /**
     * Toggled by clicking the sign indicator or by Alt+minus. While it is set, focus entering an
     * empty row goes to the O/W field first, so a score can be typed as negative.
     */
    boolean minusflag=false;
    StatusField minusauswahl;
    boolean team;
    /**
     * Name lists addressed as number/100 for the group and number%100 within the group. Every pair
     * number is checked against both sizes before a name is looked up.
     */
    Vector paarnamen;
    boolean anzmod=true;
    /**
     * Direction of the last arrow move out of a score field: 1 down, -1 up, 0 none. The score
     * dialogs use it to pick e[j+scrollpl-1] when they hand focus back, then reset it to 0.
     */
    int scrollpl=0;
    JLabel kontraktl;
    JLabel ausspiell;
    /**
     * Contract and lead fields, one per row; they are shown only in entry modes 2 and 3 (contract)
     * and 3 (lead).
     */
    KontraktField []kon;
    AusspielField []aus;
    JButton []gewbutton;
    JButton []tsvsnsbutton;
    JButton []tsvsowbutton;
    /**
     * Preferred grid sizes for score-only, contract, and contract-with-lead entry. The second mode
     * box switches the grid between them.
     */
    Dimension dimkontrakt;
    Dimension dimkontrakt2;
    Dimension dimscore;
    JScrollPane ergscroll;
    JPanel ausgr;
    Color hgruen=new Color(210,255,210);
    /**
     * Side text indexed by an entry's consecutive value: 1 means N/S, 2 means O/W.
     */
    String histr[]={"","N/S","O/W"};
    Component fcom;
    String lf=System.getProperty("line.separator");
    /**
     * Append-only change log opened by the constructor. Each write uses writeBytes and ignores
     * IOException, and the exit action closes it.
     */
    DataOutputStream saveout;
    /**
     * Carries a pending save from the contract field to the lead field in contract-and-lead mode,
     * so the entry is saved once when the lead field loses focus.
     */
    boolean saveerg=false;
    /**
     * Set to 1 by Enter in a contract field, so the focus-lost that follows does not evaluate the
     * same contract a second time.
     */
    int komud=0;
    int anzboards2=0;
    ImageIcon starticon;
    ImageIcon pauseicon;
    /**
     * State of vugraphbut's toggle. While it is set, moving between boards and leaving the frame
     * first call getvu to rewrite the standings files.
     */
    boolean vugb=false;
    /**
     * Per-row flag raised when a complete score field gets focus from its partner field, and
     * cleared by showBoard or a passed testerg. While any flag is set, the board moves and exit
     * return without doing anything.
     */
    boolean [] testergebnis;
    /**
     * Checked and cleared by the score fields' focus-lost handlers before they call testerg;
     * testerg sets it again after showing its dialog.
     */
    boolean testok;
    /**
     * Working weight lists for a three-part score. consecutiveScore fills them from the entry, and
     * gewichteterScore in modes 1 and 2 replaces their contents when its OK succeeds.
     */
    Vector gewichtnormal;
    Vector gewichtregulaer;
    /**
     * Copied from the parent's privausaktiv. When set, seat changes and saved results are also
     * written to the Scores and Gewichte tables through conprivat.
     */
    boolean savepriv;
    Merlin mer;
    /**
     * Set by Enter in a contract field when the new contract text differs from the stored one; the
     * entry is saved only in that case, and the flag is cleared right after.
     */
    boolean changeaktscore;
    /**
     * Header cells over the + and - score columns, tinted by vulnerability: st13 turns red for
     * index 1 or 3, st14 for index 2 or 3.
     */
    JLabel st14,st13;
    Color nichtgefahrbg,gefahrbg;
	

	/**
	 * Closing the frame runs the exit button, so closing gets the same checks and cleanup as exit.
	 * Activation recounts and redraws the shown board, which picks up changes made while another
	 * frame was active.
	 */
	private class InternalFrameAdapterImpl extends InternalFrameAdapter {
		public void internalFrameClosing(InternalFrameEvent e) {
		h.exitbutton.doClick();
		}

		public void internalFrameActivated(InternalFrameEvent e) {
		getStatus(bnr);
		showBoard(bnr);
		}

		public InternalFrameAdapterImpl() {
		}
	}
	
	/**
	 * First mode box: stores new-entry or correction mode, resets the resume row to 0 and
	 * refocuses the grid. The grid's focus handler then picks the first row to edit under the new
	 * mode.
	 */
	private class  ActionListenerImpl implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		eingabemodus=cb.getSelectedIndex();
		boardneu=false;
		lastan=0;
		scrollpane.requestFocus();
		}

            public ActionListenerImpl(){
               };
	}
	
	/**
	 * Display mode box. On a real change it redraws the board and recounts every board, because
	 * getStatus counts per tischreihe when the mode is above 0.
	 */
	private class ActionListenerImpl2 implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		int mo=cb.getSelectedIndex();
		if (mo!=anzeigemodus)
			{
			anzeigemodus=mo;
			showBoard(bnr);
			for (int i=0;i<anzboards;i++)
				{
				getStatus(i);
				}
			}
		boardneu=false;
		scrollpane.requestFocus();
		}

            public ActionListenerImpl2(){
               };
	}
	
	/**
	 * Dealer box. The index goes straight into the header's ost field without a log entry.
	 */
	private class ActionListenerImpl3 implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		boardan.ost=cb.getSelectedIndex();
		boardneu=false;
		scrollpane.requestFocus();
		}

            public ActionListenerImpl3(){
               };
	}

	/**
	 * Up arrow in a pair or group field moves to the previous component in the focus manager's
	 * order, and the key is consumed so the field does not handle it as well.
	 */
	private class KeyListenerImpl implements KeyListener {
		public void keyTyped(KeyEvent key) {}
		public void keyReleased(KeyEvent key) {}
		public void keyPressed(KeyEvent key) {
			if (key.getKeyCode()==KeyEvent.VK_UP)
				{
				anzmod=true;
				fm.focusPreviousComponent((JComponent)key.getSource());
				key.consume();
				}
			}

            public KeyListenerImpl(){
               };
	}

	/**
	 * Down arrow moves to the next component unless that component is boardplus, so the arrow does
	 * not leave the grid for the button bar.
	 */
	private class KeyListenerImpl1 implements KeyListener {
		public void keyTyped(KeyEvent key) {}
		public void keyReleased(KeyEvent key) {}
		public void keyPressed(KeyEvent key) {
			if (key.getKeyCode()==KeyEvent.VK_DOWN
				&& (JComponent)fm.getComponentAfter(contPane,(Component)key.getSource())!=boardplus)
				{
				anzmod=true;
				fm.focusNextComponent((JComponent)key.getSource());
				key.consume();
				}
			}

            public KeyListenerImpl1(){
                     };
	}
	
	/**
	 * Home and End handling for boardplus and the exit button. Instance initialisers run before
	 * the constructor body, so this listener exists when the constructor attaches it.
	 */
	KeyListener bdkeylistener=new KeyAdapterImpl();
	
	/**
	 * at becomes art; klnr is the class number, offset by turnier.minKlasse to find the class
	 * object; dg is the round index into the class's paardurchgang list.
	 */
	ScoreEingabe(TurnierFenster frame,boolean at,int klnr,int dg) 	{
	// The title is followed by resizable, closable, not maximizable, iconifiable.
	super(" Ergebniseingabe",true,true,false,true);
	parent=frame;
	mer=parent.mer;
	starticon=new ImageIcon("images/Pause.gif");
	pauseicon=new ImageIcon("images/runner.gif");
	nichtgefahrbg=new Color(210,255,210);	    // Farben für Gefahr 13 oder 14
	gefahrbg=new Color(255,210,210);
	if (parent.spsok)
		{
		}
	savepriv=frame.privausaktiv;
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setFrameIcon(new ImageIcon("images/bvor.gif"));
	dimkontrakt=new Dimension();
	dimkontrakt2=new Dimension();
	dimscore=new Dimension();
	testok=true;
	try {
		String datname=(new File(parent.dateiname)).getName();
		datname=datname.replace('.', '_');
		// Appends to a file named from the last path component of dateiname, with dots turned into
		// underscores. For "cup.mrl", class 2, round 1 this is save/cup_mrl_k2_d1_erg.save. If
		// opening fails, saveout discards what is written.
		this.saveout=new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+klnr+"_d"+dg+"_erg.save"), true));
	 	} catch(IOException e) {
		this.saveout=new DataOutputStream(new OutputStream() { public void write(int b) {} });
		}

	InternalFrameListener l = new InternalFrameAdapterImpl();

	// Starts from the program-wide entry mode; the board scan below switches it to contract entry
	// as soon as any entry already has a contract.
	eingabemodus2=parent.mer.einmodus;

	addInternalFrameListener(l);
	klassenr=klnr;
	// Example: with minKlasse 1, class 3 is element 2 of parent.klasse.
	klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
	durch=dg;
	art=at;
	Icon buti = new ImageIcon("images/bvor.gif");
	String butstr = "";
	// Task button text: the class name only when the tournament has more than one class, followed
	// by the round when the class has more than one round, e.g. "A 2".
	if (parent.turnier.maxKlasse > 1)
		{
		butstr=klasse.bezeichnung;
		}
	if (klasse.durchgaenge > 1) butstr += " "+dg;	
	nbut=new JButton(butstr,buti);
	// The kind of parent window is recognised by its runtime class name. Pair tournaments take
	// names from klasse.namen directly; team tournaments take element 1, and set team, which
	// enables the team checks.
	if (frame.getClass().getName().equals("PaarTurnierFenster"))
		{
		paarnamen=klasse.namen;
		team=false;
		}
	if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
		paarnamen = (Vector)klasse.namen.elementAt(1); // Teamnamen
		team=true;
		}
	// The task bar is hidden while the button is added and shown again, so it is laid out anew
	// with the button in place.
	parent.fpane.setVisible(false);
	parent.fpane.add(nbut);
	parent.fpane.setVisible(true);
	// Right click toggles this frame between iconified and normal; left click brings it to the
	// front and selects it. A veto of either change is ignored.
	nbut.addMouseListener(new MouseAdapter()	{
		public void mouseClicked(MouseEvent e) {
			try 			{
			    if(e.getButton() == MouseEvent.BUTTON3)
					{
					if(isIcon()) 
					    {
					    setIcon(false);
					    scrollpane.requestFocus();
					    } else {
					    setIcon(true);
					    }
					
					}
			    if(e.getButton() == MouseEvent.BUTTON1)
					{
					moveToFront();
				    	setSelected(true);
				    	scrollpane.requestFocus();
				    }
				} catch(PropertyVetoException e1) {}
		   }
	});
	
	// From here until the exit action, every frame of the program uses this focus manager; the
	// arrow handlers call its focusNext and focusPrevious methods.
	fmalt=FocusManager.getCurrentManager();
	fm=new MerlinFocusManager();
	FocusManager.setCurrentManager(fm);
	
	paardurchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(dg);
	board=new Vector();
	boards=paardurchgang.boards;
	for (int i=0;i<boards.size();i++)
		{
	
		board=(Vector)boards.elementAt(i);
		Object obj=board.elementAt(0);
		// Some boards store a bare header in element 0. Wrapping it in a Vector lets all later
		// code read the header as board.elementAt(0).elementAt(0).
		if (obj.getClass().getName().equals("Boardzettelanschrift4"))
			{
			Vector vn=new Vector();
			vn.add(obj);
			board.setElementAt(vn,0);
			}
		for (int j=1;j<board.size();j++)
			{
			Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j);
			// With art set, the S and W seat numbers are cleared in every entry, so only the N and
			// O numbers take part in the checks and displays.
			if (art)
				{
				an.sued=0;
				an.west=0;
				}
			if (an.kontrakt.length()>0) eingabemodus2=2;
			}
		}
	anzboards=boards.size();
	bnr=0;
	board=(Vector)boards.elementAt(0);
	maxanschriften=0;
	anzboards2=0;
	// Example: board vectors of sizes 1, 5 and 9 give maxanschriften 11 and anzboards2 2, since
	// the size-1 board has only its header and no entries.
	for (int i=0;i<anzboards;i++)
		{
		maxanschriften=Math.max(maxanschriften,((Vector)boards.elementAt(i)).size());
		if (((Vector)boards.elementAt(i)).size() >1) anzboards2++;
		}
	// The two extra rows leave room for Shift+F10, which may insert entries until a board vector
	// reaches maxanschriften.
	maxanschriften+=2;
	for (int i=0;i<4;i++)
		{
		erggef[i]=new Vector();
		}
	erggef=new Theoerg().getteoerg();

    	contPane=getContentPane();
	frame.mer.mainHB.enableHelpKey(contPane, "paar.ergein", null);
		
	contentPane=new JPanel();
	GridBagLayout gridbagcontt=new GridBagLayout();
	GridBagConstraints contt=new GridBagConstraints();
	contentPane.setLayout(gridbagcontt);

	vugraphbut = new JButton("Vugraph",starticon);
	vugraphbut.setVerticalTextPosition(AbstractButton.BOTTOM);
	vugraphbut.setHorizontalTextPosition(AbstractButton.CENTER);
	vugraphbut.setMnemonic('l');
	boardminus = new JButton("Boardnr -", new ImageIcon("images/Minus.gif"));
	boardminus.setVerticalTextPosition(AbstractButton.BOTTOM);
	boardminus.setHorizontalTextPosition(AbstractButton.CENTER);
	boardminus.setMnemonic('v');
	boardfrage = new JButton("Boardnr ?", new ImageIcon("images/help.gif"));
	boardfrage.setVerticalTextPosition(AbstractButton.BOTTOM);
	boardfrage.setHorizontalTextPosition(AbstractButton.CENTER);
	boardfrage.setMnemonic('b');

	ImageIcon plusicon =new ImageIcon("images/Plus.gif");
	boardplus = new JButton("Boardnr +", plusicon);
	boardplus.setVerticalTextPosition(AbstractButton.BOTTOM);
	boardplus.setHorizontalTextPosition(AbstractButton.CENTER);
	boardplus.setActionCommand("bplus");
	boardplus.setMnemonic('n');

	// A round whose scores were already marked complete opens in correction mode, so existing
	// entries are not skipped.
	if (paardurchgang.scoreeinstat) eingabemodus=1;
	conprivat=parent.conprivat;

	// Whenever focus reaches boardplus, the shown board is recounted, so the status panel reflects
	// the last edit before the user moves on.
	boardplus.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent evt)
			{
			getStatus(bnr);
			}
	});

	// Up arrow on a bottom button jumps back into the grid. The search starts at the last row of
	// the board, board.size()-2, and walks up to the nearest row whose N/S field can take focus.
	KeyListener bottomcurseruplistener =  new KeyListener() {
                 public void keyTyped(KeyEvent key) {}
		  public void keyReleased(KeyEvent key) {}
		  public void keyPressed(KeyEvent key) {
	  
	  
		    if(key.getKeyCode()==KeyEvent.VK_UP)
		    {
		int i=(board.size()-2);
		while (i>0 && !e[i][0].isFocusable()) i--;
		e[i][0].requestFocus();
		key.consume();
		    }
		}
	};

	buttonpane = new JPanel();

	// Only switches the button icon and the vugb flag; the export itself runs in getvu whenever a
	// board move or exit sees vugb set.
	AbstractAction vug = new AbstractAction()        // Vugraph aktiv/deaktiv
		{
            	public void actionPerformed(ActionEvent e) {
			if (vugb) 
				{
				vugraphbut.setIcon(starticon);
				vugb=false;
				}
			else
				{
				vugraphbut.setIcon(pauseicon);
				vugb=true;
			
				}
	          	}
        	};

	AbstractAction pma = new AbstractAction()
		{
            	public void actionPerformed(ActionEvent e) {
			// A row whose score is being rechecked blocks the move, so a pending correction is not
			// carried to another board.
			for (int i=0;i<anzanschriften;i++) if (testergebnis[i]) return ;
			int[] testint=testboard(bnr);
			JOptionPane op=new JOptionPane();
			Object[] antw = {"Abbrechen","Ignorieren"};
			// testboard returns {number, position 1 to 4, entry index}. Option 0, "Abbrechen",
			// returns YES_OPTION: focus then goes to the duplicated field, k[entry-1][position-1],
			// and the move is cancelled. "Ignorieren" continues.
			if (testint[0]>0)
				{
				int retdi=op.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\nPaarnummer: "+testint[0]+" ist mehrfach vorhanden\n \nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n ","MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null,antw,antw[0]);
				if(retdi==JOptionPane.YES_OPTION)
					{
					if (testint[1]==1) k[testint[2]-1][0].requestFocus();
					if (testint[1]==2) k[testint[2]-1][1].requestFocus();
					if (testint[1]==3) k[testint[2]-1][2].requestFocus();
					if (testint[1]==4) k[testint[2]-1][3].requestFocus();
					return ;
					}
				}
			// A negative number means a team sits on the same axis at both tables; choosing
			// "Abbrechen" cancels the move, and no field is focused.
			if (testint[0]<0)
				{
				int retdi=op.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\nTeamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n\n ","MERLIN - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null,antw,antw[0]);
				if(retdi==JOptionPane.YES_OPTION)
					{
					return ;
					}
				}
			if (vugb) getvu();
			int anzantr=getStatus(bnr);
			int bnrh;
			// Walks back to the nearest earlier board that has entries, stopping at board 0.
			// Example: from board 5, with boards 3 and 4 empty, it lands on board 2.
			if (bnr > 0)  // vorheriges Board mit Anschriften suchen
				{
				bnrh=bnr;	
				while (--bnrh >0)
					{
					if (((Vector)boards.elementAt(bnrh)).size() <2) continue ;
					break ;
					}
				if (bnr >=0 && ((Vector)boards.elementAt(bnrh)).size() >1)
					{
					bnr=bnrh;
					board=(Vector)boards.elementAt(bnr);
					boardstatus=(Vector)board.elementAt(0);
					boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					anzantr=getStatus(bnr);

					// In new-entry mode it keeps walking back past complete boards. An empty board
					// counts as complete, because size minus west is then 0 and erg1 is 0.
					if (eingabemodus==0)
						{
						// With the whole board shown, a board is complete when erg1 equals size
						// minus west; in single-tischreihe display, when erg2 equals the count
						// getStatus returned for that tischreihe.
						while ((anzeigemodus==0 && boardan.erg1==(board.size()-boardan.west)) ||
						       (anzeigemodus>0 && boardan.erg2==anzantr))
							{
							// Reaching index -1 steps back to 0 and stops, so board 0 is shown
							// even when it is complete.
							if (--bnr<0)
								{
								bnr++;
								break ;
								}
							board=(Vector)boards.elementAt(bnr);
							boardstatus=(Vector)board.elementAt(0);
							boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
							anzantr=getStatus(bnr);
							}
						}

					showBoard(bnr);
					contentPane.validate();
					// The star marks a board whose printed number is below its position, e.g. the
					// third board printed as 2 shows "2*".
					if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
					else  bnrl.setText(""+boardan.nord);
					teilerauswahl.setSelectedIndex(boardan.ost);
					gefahrauswahl.setSelectedIndex(boardan.sued);
					if (boardan.sued==0 || boardan.sued==2) st13.setBackground(nichtgefahrbg);
					else st13.setBackground(gefahrbg);
					if (boardan.sued==0 || boardan.sued==1) st14.setBackground(nichtgefahrbg);
					else st14.setBackground(gefahrbg);
					}
				}
			// Only ever disables minus here and enables plus; board 0 is the one case where minus
			// must go off.
			if (bnr==0) boardminus.setEnabled(false);
			if (bnr<(anzboards-1)) boardplus.setEnabled(true);
			boardneu=false;
			scrollpane.requestFocus();
	          	}
        	};

	// Asks for a board number and jumps to it. Invalid numbers or a board without entries leave
	// the board unchanged, though the buttons are refreshed.
	AbstractAction pfa = new AbstractAction()
		{
            	public void actionPerformed(ActionEvent ev) {
			boolean brc=false;
			// The same guard as the other moves: a row under recheck blocks the jump.
			for (int i=0;i<anzanschriften;i++) if (testergebnis[i]) brc=true;
			if (brc) return ;
			int[] testint=testboard(bnr);
			Object[] ant = {"Abbrechen","Ignorieren"};
			if (testint[0]>0 && JOptionPane.showInternalOptionDialog(parent,
				"Fehler in Board Nr. "+(bnr+1)+"\nPaarnummer: "+testint[0]+" ist mehrfach vorhanden\n\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n ","MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,null,ant,ant[0])==JOptionPane.YES_OPTION)
				{
				if (testint[1]==1) k[testint[2]-1][0].requestFocus();
				if (testint[1]==2) k[testint[2]-1][1].requestFocus();
				if (testint[1]==3) k[testint[2]-1][2].requestFocus();
				if (testint[1]==4) k[testint[2]-1][3].requestFocus();
				return ;
				}
			if (testint[0]<0 && JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\nTeamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n\n ","MERLIN - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null,ant,ant[0])==JOptionPane.YES_OPTION)
				{
				return ;
				}
			if (vugb) getvu();
			getStatus(bnr);
			int ret;
			try
				{
				// Cancelling the dialog returns null, which Integer.parseInt rejects with a
				// NumberFormatException, so cancelling leaves the board unchanged.
				ret=Integer.parseInt(JOptionPane.showInputDialog("Boardnummer?"));
				// Example: with firstbnr 1 and 24 boards, the typed numbers 1 to 24 are accepted
				// and map to indexes 0 to 23.
				if (ret>=firstbnr && ret<(firstbnr+anzboards) && ((Vector)boards.elementAt(ret-firstbnr)).size()> 1)
					{
					bnr=ret-firstbnr;
					board=(Vector)boards.elementAt(bnr);
					boardstatus=(Vector)board.elementAt(0);
					boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
					showBoard(bnr);
					contentPane.validate();
					if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
					else  bnrl.setText(""+boardan.nord);
					teilerauswahl.setSelectedIndex(boardan.ost);
					gefahrauswahl.setSelectedIndex(boardan.sued);
					if (boardan.sued==0 || boardan.sued==2) st13.setBackground(nichtgefahrbg);
					else st13.setBackground(gefahrbg);
					if (boardan.sued==0 || boardan.sued==1) st14.setBackground(nichtgefahrbg);
					else st14.setBackground(gefahrbg);
					}
				if (bnr==0) boardminus.setEnabled(false);
				else boardminus.setEnabled(true);
				if (bnr<(anzboards-1)) boardplus.setEnabled(true);
				else boardplus.setEnabled(false);
				}
			catch (NumberFormatException e)
				{
				}
			boardneu=false;
			scrollpane.requestFocus();
	          	}
        	};

	// Next-board action, also used as boardplus's listener and as its Enter binding.
	AbstractAction pba = new AbstractActionImpl1();
			
	// Each button gets the same action twice: as an Enter binding in its input map, and as an
	// action listener for clicks and mnemonics.
	boardplus.getInputMap().put(
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"bplus"); 
	boardplus.getActionMap().put("bplus",pba);
	boardplus.addActionListener(pba); 

	boardfrage.getInputMap().put(
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"bfrage"); 
	boardfrage.getActionMap().put("bfrage",pfa);
	boardfrage.addActionListener(pfa); 

	boardminus.getInputMap().put(
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"bminus"); 
	boardminus.getActionMap().put("bminus",pma);
	boardminus.addActionListener(pma); 

	vugraphbut.getInputMap().put(
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"vugraph"); 
	vugraphbut.getActionMap().put("vugraph",vug);
	vugraphbut.addActionListener(vug); 

	//Vugraph im Teamturnier deaktivieren
	if (team) vugraphbut.setEnabled(false);

	buttonpane.add(vugraphbut);
	buttonpane.add(boardminus);
	buttonpane.add(boardfrage);
	buttonpane.add(boardplus);
	h=new Button();
	buttonpane.add(h.exitbutton);
	h.killbutton.setToolTipText("alle Eingaben der aktuellen Tischreihe löschen und Board neu eingeben");
	
	// Up from the exit, plus or minus button goes back into the grid; Home and End on plus and
	// exit jump to the first or last board.
	h.exitbutton.addKeyListener(bottomcurseruplistener);
	
	boardplus.addKeyListener(bottomcurseruplistener);
	boardminus.addKeyListener(bottomcurseruplistener);
	boardplus.addKeyListener(bdkeylistener);
	h.exitbutton.addKeyListener(bdkeylistener);
	
	// Recounting when exit gets focus keeps the status panel current before the exit action reads
	// the counts.
	h.exitbutton.addFocusListener(new FocusAdapter() //hier wird Status geckeckt
		{
		public void focusGained(FocusEvent evt) {
			getStatus(bnr);
			}
		});

	AbstractAction bexita = new AbstractActionImpl();
	h.exitbutton.getInputMap().put(
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"bexit"); 
	h.exitbutton.getActionMap().put("bexit",bexita);
	h.exitbutton.addActionListener(bexita); 

	parent.mer.mainHB.enableHelpOnButton(h.helpbutton, "paar.ergein", null);	

	// Clears every result in the tischreihe of an, the entry most recently touched (after
	// showBoard, the board's last entry). Entries whose N/S flag modulo 20 is 3 or more are kept.
	// Nothing is logged or saved here.
	h.killbutton.addActionListener(new ActionListener()
		{
		public void actionPerformed(ActionEvent e) {
			int trtest=an.tischreihe;
			int frret=JOptionPane.showConfirmDialog((JButton)e.getSource(),"eingegebene Scores für Tischreihe "+trtest+" wirklich löschen?","Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if(frret==JOptionPane.YES_OPTION)
				{
				boolean dirty1=false;
				for(int ansnr=1;ansnr<board.size();ansnr++)
					{
					Boardzettelanschrift4 an1=(Boardzettelanschrift4)board.elementAt(ansnr);
					// The %20 strips the flag offset of 20 used by the older self-inflicted-damage
					// marking, so entries flagged 20 or 21 are cleared as well.
					if (an1.tischreihe==trtest && (an1.prozentflagnord%20)<3)
						{
						an1.erg1=-1;
						an1.erg2=-1;
						an1.splitflag=0;
						an1.eingabeflag=0;
						an1.prozentflagnord=0;
						an1.prozentflagost=0;
						an1.kontrakt="";
						an1.ausspiel="";
						an1.erg0.clear();
						an1.normal=new Vector();
						an1.consecutive=0;
						an1.gewichtet = false;
						an1.anzgewichtet=0;
						an1.mpplus=0;
						an1.mpminus=0;
						an1.tischscore=-1;
						an1.kontrakttisch="";
						dirty=true;
						dirty1=true;
						}
					}
				// Redraw and recount happen only if at least one entry was cleared.
				if (dirty1) 
					{
					showBoard(bnr);
					getStatus(bnr);
					}
				}
				
			}
		});

	buttonpane.add(h.helpbutton);
	buttonpane.add(Box.createHorizontalStrut(30));
	buttonpane.add(h.killbutton);
	 
	titelpane = new JPanel();
	GridBagLayout gridbagt=new GridBagLayout();
	GridBagConstraints ct=new GridBagConstraints();
	titelpane.setLayout(gridbagt);

	// Class name and round shown above the mode boxes.
	JLabel bez=new JLabel(klasse.bezeichnung+"   Durchgang: "+durch,JLabel.CENTER);
	bez.setFont(f2);
	JLabel mod1l=new JLabel("Eingabemodus 1");
	mod1l.setFont(f);
	eingabeauswahl=new JComboBox();
	eingabeauswahl.addItem("Neueingabe");
	eingabeauswahl.addItem("Korrektur");
	eingabeauswahl.setSelectedIndex(eingabemodus);
	eingabeauswahl.addActionListener(new ActionListenerImpl()); 
	JLabel mod12l=new JLabel("Eingabemodus 2");
	mod12l.setFont(f);
	eingabeauswahl2=new JComboBox();
	eingabeauswahl2.addItem("Eingabe Scores (aller Ziffern)");
	eingabeauswahl2.addItem("Eingabe Scores (ohne letzte 0)");
	eingabeauswahl2.addItem("Eingabe Kontrakt");
	eingabeauswahl2.addItem("Eingabe Kontrakt + Ausspiel");
	eingabeauswahl2.addActionListener(new ActionListenerImpl1()); 
	JLabel mod2l=new JLabel("Anzeigemodus");
	mod2l.setFont(f);
	JComboBox anzeigeauswahl=new JComboBox();
	anzeigeauswahl.addItem("Alle Anschriften");
	// One display-mode item per movement. Item n selects tischreihe n, which is why the box index
	// is used directly as anzeigemodus.
	for (int i=0;i<paardurchgang.movements.size();i++)
		{
		anzeigeauswahl.addItem("Nur Tischreihe: "+(i+1));
		}
	maxgruppen=klasse.namen.size();
	anzeigeauswahl.addActionListener(new ActionListenerImpl2()); 
	
	JLabel teilerl=new JLabel("Teiler");
	teilerl.setFont(f);
	JLabel gefahrl=new JLabel("Gefahr");
	gefahrl.setFont(f);
	// The label is set at once to the printed board number from the header; the star rule matches
	// the one used by every board move.
	bnrl=new JLabel(""+(bnr+1),JLabel.LEFT);
	bnrl.setFont(f2);
	boardstatus=(Vector)board.elementAt(0);
	boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
	if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
	else  bnrl.setText(""+boardan.nord);
	teilerauswahl=new JComboBox();
	teilerauswahl.addItem("Nord");
	teilerauswahl.addItem("Ost");
	teilerauswahl.addItem("Süd");
	teilerauswahl.addItem("West");
	// Prototype values fix the widths of the two boxes so they do not resize with the selection.
	teilerauswahl.setPrototypeDisplayValue("West d");
	teilerauswahl.setSelectedIndex(boardan.ost);
	teilerauswahl.addActionListener(new ActionListenerImpl3()); 
	gefahrauswahl=new JComboBox();
	gefahrauswahl.addItem("Keiner");
	gefahrauswahl.addItem("Nord/Süd");
	gefahrauswahl.addItem("Ost/West");
	gefahrauswahl.addItem("Alle");
	gefahrauswahl.setPrototypeDisplayValue("Nord/West ");
	// Math.abs guards against a negative vulnerability index in the stored header; every later
	// setting of this box uses sued without it.
	gefahrauswahl.setSelectedIndex(Math.abs(boardan.sued));
	gefahrauswahl.addActionListener(new ActionListenerImpl4()); 
	// Sign indicator: shows " + " on green, or " - " on yellow while minusflag is set. Clicks
	// toggle it through MouseAdapterImpl.
	minusauswahl=new StatusField(" + ");
	minusauswahl.setFont(f3);
	minusauswahl.setEditable(false);
	minusauswahl.setForeground(Color.black);
	minusauswahl.setHorizontalAlignment(JTextField.CENTER);
	minusauswahl.setBorder(
		BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, 0, 0, 0),
	    	minusauswahl.getBorder()));
	minusauswahl.setBackground(new Color(210,255,210));
	minusauswahl.addMouseListener(new MouseAdapterImpl());

	// Title grid: row 0 has the title in columns 0 to 2 and the board number in columns 3 and 4.
	// Row 1 holds captions and row 2 the matching boxes; the dealer and vulnerability boxes span
	// two columns each.
	ct.gridx=0;
	ct.gridy=0;
	ct.gridwidth=3;
	ct.gridheight=1;
	ct.insets=new Insets(0,5,0,5);
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(bez,ct);
 	titelpane.add(bez);
	JLabel bez1=new JLabel("Boardnr.:",JLabel.RIGHT);
	bez1.setFont(f2);
	ct.gridx=3;
	ct.gridy=0;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.insets=new Insets(0,5,0,5);
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(bez1,ct);
 	titelpane.add(bez1);
	ct.gridx=4;
	ct.gridy=0;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.insets=new Insets(0,5,0,5);
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(bnrl,ct);
 	titelpane.add(bnrl);
	
	ct.gridx=0;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(mod1l,ct);
 	titelpane.add(mod1l);
	ct.gridx=1;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(mod12l,ct);
 	titelpane.add(mod12l);
	ct.gridx=3;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(mod2l,ct);
 	titelpane.add(mod2l);
	ct.gridx=4;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(teilerl,ct);
 	titelpane.add(teilerl);
	ct.gridx=5;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	JLabel emll=new JLabel("  ");
	gridbagt.setConstraints(emll,ct);
 	titelpane.add(emll);
	ct.gridx=6;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(gefahrl,ct);
 	titelpane.add(gefahrl);
	
	ct.gridx=0;
	ct.gridy=2;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(eingabeauswahl,ct);
 	titelpane.add(eingabeauswahl);
	ct.gridx=1;
	ct.gridy=2;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(eingabeauswahl2,ct);
 	titelpane.add(eingabeauswahl2);
	ct.gridx=3;
	ct.gridy=2;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(anzeigeauswahl,ct);
 	titelpane.add(anzeigeauswahl);

	JLabel startl=new JLabel("\"Eingabestart\"");
	startl.setFont(f);
	ct.gridx=2;
	ct.gridy=1;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(startl,ct);
	titelpane.add(startl); 
	ct.gridx=2;
	ct.gridy=2;
	ct.gridwidth=1;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(minusauswahl,ct);
	titelpane.add(minusauswahl); 
	
	ct.gridx=4;
	ct.gridy=2;
	ct.gridwidth=2;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(teilerauswahl,ct);
 	titelpane.add(teilerauswahl);
	ct.gridx=6;
	ct.gridy=2;
	ct.gridwidth=2;
	ct.gridheight=1;
	ct.fill=GridBagConstraints.BOTH;
	gridbagt.setConstraints(gefahrauswahl,ct);
 	titelpane.add(gefahrauswahl);

	// Holds the board status panel; its preferred size is set below so it is at least as tall as
	// the row grid.
	JPanel lostboardpane = new JPanel();

	JPanel bspane = new JPanel();
	GridBagLayout gridbagbss=new GridBagLayout();
	GridBagConstraints cbss=new GridBagConstraints();
	bspane.setLayout(gridbagbss);

	// setBoard must run before showBoard: it creates every row field together with kontraktl and
	// ausgr, which showBoard uses.
	scrollpane=setBoard();

	showBoard(bnr);
	scrollpane.revalidate();

	// Board numbers in the status panel and in the number dialog are counted from the first
	// board's printed number.
	firstbnr=boardan.nord;
	listData=new StatusField[anzboards];
	Dimension dh4 = new Dimension();
	dh4.width=42;
	
	dh4.height=24;
	Dimension derg=scrollpane.getPreferredSize();
	// Rows per status column: the grid's preferred height in 24-pixel steps, less 2 for the
	// caption, but at least 10.
	int anzzeilen=sichtan-2;
	anzzeilen=derg.height/dh4.height-2;
	if (anzzeilen<10) 
		{
		anzzeilen=10;
		derg.height=(anzzeilen+2)*dh4.height+5;
		}
	// Columns are rounded up, and the rows are then balanced across them. Example: 27 boards with
	// entries and 18 rows give 2 columns of 14 rows.
	int anzspalten=anzboards2/anzzeilen;
	if ((anzboards2%anzzeilen) >0)
		{
		anzspalten++;
		anzzeilen=(int)Math.ceil((double)anzboards2/anzspalten);
		}
	
	int indexi=0;
	// Every board gets a status field, but only boards with entries are placed. getStatus runs
	// right after the field is created, since it paints that field.
	for (int i=0;i<anzboards;i++)
		{
		// Each field's listener keeps its own board index in jhelp.
		int jhelp=i;
		Boardzettelanschrift bdan=(Boardzettelanschrift)((Vector)((Vector)boards.elementAt(i)).elementAt(0)).elementAt(0);
		if ((i+1)> bdan.nord) listData[i] = new StatusField(""+bdan.nord+"* ");
		else listData[i] = new StatusField(""+bdan.nord+" ");
		listData[i].bdid=i;
		listData[i].klassenr=klassenr;
		getStatus(i);
		listData[i].setFont(f3);
		listData[i].setEditable(false);
		listData[i].setForeground(Color.black);
		listData[i].setHorizontalAlignment(JTextField.RIGHT);
		listData[i].setBorder(
				BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0, 0, 0, 0),
	    	listData[i].getBorder()));
		listData[i].setPreferredSize(dh4);
		listData[i].setMinimumSize(dh4);
		listData[i].setMaximumSize(dh4);
		// Left click on a status field checks the shown board for duplicate numbers, recounts it,
		// then switches to the clicked board and refreshes the labels, boxes and buttons.
		listData[i].addMouseListener(new MouseAdapter()	{
			public void mouseClicked(MouseEvent mev) {
				if (SwingUtilities.isLeftMouseButton(mev))
					{
					int[] testint=testboard(bnr);
					Object[] ant = new Object[2]; 
					ant[0]="Abbrechen";
					ant[1]="Ignorieren";
					if (testint[0]>0 && JOptionPane.showInternalOptionDialog(parent,
						"Fehler in Board Nr. "+(bnr+1)+"\nPaarnummer: "+testint[0]+" ist mehrfach vorhanden\n\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n ","MERLIN - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,null,ant,ant[0])==JOptionPane.YES_OPTION)
						{
						if (testint[1]==1) k[testint[2]-1][0].requestFocus();
						if (testint[1]==2) k[testint[2]-1][1].requestFocus();
						if (testint[1]==3) k[testint[2]-1][2].requestFocus();
						if (testint[1]==4) k[testint[2]-1][3].requestFocus();
						return ;
						}

					getStatus(bnr);
					// Clicking the board already shown only recounts it and refocuses the grid.
					if (bnr!=jhelp)
						{
						bnr=jhelp;
						showBoard(bnr);
						boardstatus=(Vector)board.elementAt(0);
						boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
						if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
						else  bnrl.setText(""+boardan.nord);
						teilerauswahl.setSelectedIndex(boardan.ost);
						gefahrauswahl.setSelectedIndex(boardan.sued);
						if (boardan.sued==0 || boardan.sued==2) st13.setBackground(nichtgefahrbg);
						else st13.setBackground(gefahrbg);
						if (boardan.sued==0 || boardan.sued==1) st14.setBackground(nichtgefahrbg);
						else st14.setBackground(gefahrbg);
						if (bnr==0) boardminus.setEnabled(false);
						else boardminus.setEnabled(true);
						if (bnr<(anzboards-1)) boardplus.setEnabled(true);
						else boardplus.setEnabled(false);
						}
					boardneu=false;
					scrollpane.requestFocus();
					}
				}
			});
   		// Placement fills each column top to bottom. Example: with 14 rows, the fifteenth placed
   		// board goes to column 1, row 1, because row 0 holds the caption.
   		if (((Vector)boards.elementAt(i)).size() >1 )
			{
      			cbss.gridx=indexi/anzzeilen;
      			cbss.gridy=indexi%anzzeilen+1;
      			cbss.weighty=0;
      			cbss.weightx=1;
			// With two columns they lean toward each other: the first is anchored east, the second
			// west.
			if (anzspalten==2)
				{
				if ((indexi/anzzeilen)==0) cbss.anchor = GridBagConstraints.EAST;
				else cbss.anchor = GridBagConstraints.WEST;
				}
			if (anzspalten==1) cbss.anchor = GridBagConstraints.NORTH;
			if (anzspalten>2) cbss.anchor = GridBagConstraints.NORTH;
      			cbss.fill=GridBagConstraints.NONE;
      			gridbagbss.setConstraints(listData[i],cbss);
      			bspane.add(listData[i]);
			indexi++;
			}
		}
	// Two-line caption for the status panel, spanning all columns above the fields.
	JPanel pp2=new JPanel();
	JLabel fbl=new JLabel("Eingabestatus",JLabel.CENTER);
	fbl.setFont(f);
	JLabel fbl2=new JLabel("Boardnr.",JLabel.CENTER);
	fbl2.setFont(f);
	pp2.setLayout(new BorderLayout());
	pp2.add(fbl,BorderLayout.NORTH);
	pp2.add(fbl2,BorderLayout.CENTER);
	Dimension dh=new Dimension();
	// At least 132 pixels wide, or 42 per column, so the caption always fits.
	dh.width=Math.max(132,42*anzspalten);
	dh.height=headerhoch*2;
	pp2.setPreferredSize(dh);
	pp2.setMinimumSize(dh);
	pp2.setMaximumSize(dh);
	pp2.setBorder(
		BorderFactory.createCompoundBorder(
			BorderFactory.createEtchedBorder(),
	    	pp2.getBorder()));
      	cbss.gridx=0;
      	cbss.gridy=0;
      	cbss.weighty=0;
      	cbss.gridwidth=anzspalten;
      	cbss.fill=GridBagConstraints.HORIZONTAL;
      	gridbagbss.setConstraints(pp2,cbss);
      	bspane.add(pp2);
	// The holder panel is at least as tall as the row grid, and tall enough for every status row
	// plus the caption.
	Dimension dh3=new Dimension();
	dh3=scrollpane.getPreferredSize();
 	Dimension dh2=new Dimension();
	Dimension dh5=listData[0].getPreferredSize();
	dh2.width=Math.max(132,44*anzspalten);   
	dh2.height=Math.max(dh3.height,dh5.height*anzzeilen+dh.height);   
 	lostboardpane.setPreferredSize(dh2);
	lostboardpane.add(bspane);
	
	// The title bar spans both columns of row 0 and keeps its preferred size.
	contt.gridx=0;
	contt.gridy=0;
	contt.weighty=0;
	contt.gridwidth=2;
	contt.gridheight=1;
	contt.fill=GridBagConstraints.NONE;
	gridbagcontt.setConstraints(titelpane,contt);
 	contentPane.add(titelpane);

	// The grid sits at column 0 of row 1 and takes all spare height through weighty 1; the status
	// panel sits beside it at the top.
	contt.gridx=0;
	contt.gridy=1;
	contt.weighty=1;
	contt.gridwidth=1;
	contt.gridheight=1;
	contt.insets = new Insets(10,0,0,5); 
	contt.anchor = GridBagConstraints.NORTH;
	contt.fill=GridBagConstraints.NONE;
	gridbagcontt.setConstraints(scrollpane,contt);
 	contentPane.add(scrollpane);
	
	contt.gridx=1;
	contt.gridy=1;
	contt.gridwidth=1;
	contt.gridheight=1;
	contt.insets = new Insets(0,0,0,0); 
	contt.anchor = GridBagConstraints.NORTH;
	contt.fill=GridBagConstraints.NONE;
	gridbagcontt.setConstraints(lostboardpane,contt);
 	contentPane.add(lostboardpane);

	// The button bar fills the width of row 2.
	contt.gridx=0;
	contt.gridy=2;
	contt.gridwidth=2;
	contt.gridheight=1;
	contt.weighty=0;
	contt.fill=GridBagConstraints.HORIZONTAL;
	gridbagcontt.setConstraints(buttonpane,contt);
	contentPane.add(buttonpane);

	if (bnr==0) boardminus.setEnabled(false);
	if (bnr<(anzboards-1)) boardplus.setEnabled(true);
	
	// The whole content can scroll when the internal frame is smaller than its preferred size.
	contPane.add(new JScrollPane(contentPane));
	contPane.setFocusCycleRoot(true);
	// JComboBox fires its action event even when the index does not change, so this runs
	// ActionListenerImpl1. It sizes the grid for the entry mode and draws the board for the first
	// time in that mode.
	eingabeauswahl2.setSelectedIndex(eingabemodus2);
	}
	
	/**
	 * Field initialisers run before the constructor body whatever their place in the file, so
	 * setBoard finds both arrow listeners ready.
	 */
	KeyListener curseruplistener =  new KeyListenerImpl();
	KeyListener curserdownlistener =  new KeyListenerImpl1();


	// liefert {doppelte Nummer, Position 1-4, Anschrift}; negative Nummer: Team an beiden Tischen auf gleicher Achse
	public int[] testboard(int bnr)
		{
		// All three slots stay 0 when nothing is repeated. A later repeat overwrites an earlier
		// one, so the last repeat in scan order is reported. Example: entries (N 1, O 2) and (N 3,
		// O 1) give {1, 3, 2}: pair 1 repeats at position 3 (O) of entry 2.
		int[] boardok=new int[3];
		Vector boardh=(Vector)boards.elementAt(bnr);
		Boardzettelanschrift anh;
		Vector paarnr=new Vector();
		for (int i=1;i<boardh.size();i++)
			{
			anh=(Boardzettelanschrift)boardh.elementAt(i);
			// An entry whose N/S flag is 3 leaves its N and S numbers out of the check; one whose
			// O/W flag is 4 leaves out O and W.
			if (anh.prozentflagnord!=3)
				{
				// Zero and negative numbers are not recorded, so empty seats never count as
				// repeats.
				if (anh.nord>0 )
					{
					if (paarnr.contains(new Integer(anh.nord)))
						{
						boardok[0]=anh.nord;
						boardok[1]=1;
						boardok[2]=i;
						}
					else
						{
						paarnr.add(new Integer(anh.nord));
						}
					}
				if (anh.sued>0 )
					{
					if (paarnr.contains(new Integer(anh.sued)))
						{
						boardok[0]=anh.sued;
						boardok[1]=2;
						boardok[2]=i;
						}
					else
						{
						paarnr.add(new Integer(anh.sued));
						}
					}
				}
			// Position numbers 1 to 4 stand for N, S, O, W, which matches k columns 0 to 3; the
			// callers focus k[entry-1][position-1].
			if (anh.prozentflagost!=4)
				{
				if (anh.ost>0 )
					{
					if (paarnr.contains(new Integer(anh.ost)))
						{
						boardok[0]=anh.ost;
						boardok[1]=3;
						boardok[2]=i;
						}
					else
						{
						paarnr.add(new Integer(anh.ost));
						}
					}
				if (anh.west>0 )
					{
					if (paarnr.contains(new Integer(anh.west)))
						{
						boardok[0]=anh.west;
						boardok[1]=4;
						boardok[2]=i;
						}
					else
						{
						paarnr.add(new Integer(anh.west));
						}
					}
				}
			}
		// Teams are the hundreds of a pair number. Example: N numbers 102 and 105 in two entries
		// give team 1 twice, reported as -1. Only the N seat is examined in this pass.
		if (team)
			{
			paarnr.clear();
			for (int i=1;i<boardh.size();i++)
				{
				anh=(Boardzettelanschrift)boardh.elementAt(i);
				if (anh.prozentflagnord!=3)
					{
					if (anh.nord>0 )
						{
						if (paarnr.contains(new Integer(anh.nord/100)))
							{
							boardok[0]=-anh.nord/100;
							boardok[1]=1;
							boardok[2]=i;
							}
						else
							{
							paarnr.add(new Integer(anh.nord/100));
							}
						}
					}
				}
			}
		return boardok;
		}

    /**
     * zeigt Board im Frame an und zeigt Zusammensetzung von Gewichteten Scores in den
     * Tooltips an
     */
   public void showBoard(int bnr) {

        // Column headers for contract and lead follow the entry mode before any row is filled.
        kontraktl.setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
        ausgr.setVisible(eingabemodus2 == 3);
        board = (Vector)boards.elementAt(bnr);
        lastan = 0;
        firstan = 0;
        boardneu = false;
        boardstatus = (Vector)board.elementAt(0);
        boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
        // Each board starts with a positive sign; a negative sign chosen on one board does not
        // carry over.
        minusflag = false;
        minusauswahl.setBackground(new Color(210,255,210));
        minusauswahl.setText(" + ");


        // Rows from the new board's count up to the old count are hidden. With a shorter board,
        // e.g. old 12 and new 8, rows 8 to 11 go away.
        for (int i = (board.size()-1); i < anzanschriften; i++) {
            k[i][0].setVisible(false);
            k[i][1].setVisible(false);
            k[i][2].setVisible(false);
            k[i][3].setVisible(false);
            k[i][4].setVisible(false);
            k[i][5].setVisible(false);
            e[i][0].setVisible(false);
            e[i][1].setVisible(false);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);
            kon[i].setVisible(false);
            aus[i].setVisible(false);
            gewbutton[i].setVisible(false);
            tsvsnsbutton[i].setVisible(false);
            tsvsowbutton[i].setVisible(false);
        }
        // Rows from the old count up to the new one are shown again. Rows below both counts keep
        // their visibility and are updated in the loop below.
        for (int i = anzanschriften; i < (board.size()-1); i++) {
            k[i][0].setVisible(true);
            k[i][1].setVisible(true);
            k[i][2].setVisible(true);
            k[i][3].setVisible(true);
            k[i][4].setVisible(true);
            k[i][5].setVisible(true);
            e[i][0].setVisible(true);
            e[i][1].setVisible(true);
            gewbutton[i].setVisible(true);
            tsvsnsbutton[i].setVisible(true);
            tsvsowbutton[i].setVisible(true);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);
            kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
            aus[i].setVisible(eingabemodus2 == 3);
        }

        // From here on anzanschriften matches this board, so every handler bounds its row loops by
        // it.
        anzanschriften = (board.size() - 1);
        anzsicht=0;

        for (int i = 0; i < anzanschriften; i++) {

            testergebnis[i] = false;
            kon[i].setToolTipText(null);
            an = (Boardzettelanschrift4)board.elementAt(i+1);

            // Flags 1 and 2 mark a side whose value is kept in the contract field's prozent slots,
            // index 0 for N/S and 1 for O/W.
            if (an.prozentflagnord == 1) {
                kon[i].prozent[0] = an.erg1;
            }

            if (an.prozentflagost == 1) {
                kon[i].prozent[1] = an.erg2;
            }
            if (an.prozentflagnord == 2) {
                kon[i].prozent[0] = an.erg1;
            }

            if (an.prozentflagost == 2) {
                kon[i].prozent[1] = an.erg2;
            }

           // Contract and lead text go into the fields' input-text slots. A weighted entry shows
           // "w" in place of the contract and no lead.
           kon[i].geteintext(an.kontrakt);
           aus[i].geteintext(an.ausspiel);
           if (an.gewichtet) {  // gewichteter Score
               kon[i].eintext = "w";
               kon[i].austext = "";
               aus[i].eintext = "";
           }

          // Boardanschriften eintragen

            k[i][0].setValue(Math.abs(an.nord),0);
            k[i][1].setValue(Math.abs(an.sued),0);
            k[i][2].setValue(Math.abs(an.ost),0);
            k[i][3].setValue(Math.abs(an.west),0);
            // The name tooltip is looked up only when the number's group and position exist.
            // Example: 203 is group 2, position 3; with 2 groups it shows " - ".
            if (Math.abs(an.nord)/100 < paarnamen.size() && Math.abs(an.nord)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.nord) / 100)).size()) {
                NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.nord) / 100)).elementAt(Math.abs(an.nord) % 100);
                k[i][0].setToolTipText(nl.spielername[0] + " - " + nl.spielername[1]);
            } else {
                k[i][0].setToolTipText(" - ");
            }

            if (Math.abs(an.ost)/100 < paarnamen.size() && Math.abs(an.ost)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.ost) / 100)).size()) {
                NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.ost) / 100)).elementAt(Math.abs(an.ost) % 100);
                k[i][2].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
            } else {
                k[i][2].setToolTipText(" - ");
            }

           // Without art each seat has its own number, so the tooltips set above are replaced by
           // the first player name for all four seats.
           if ((!art)) {
                if (Math.abs(an.nord)/100 < paarnamen.size() && Math.abs(an.nord)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.nord) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.nord) / 100)).elementAt(Math.abs(an.nord) % 100);
                    k[i][0].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][0].setToolTipText(" - ");
                }

               if (Math.abs(an.ost)/100 < paarnamen.size() && Math.abs(an.ost)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.ost) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.ost) / 100)).elementAt(Math.abs(an.ost) % 100);
                    k[i][2].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][2].setToolTipText(" - ");
                }

               if (Math.abs(an.sued)/100 < paarnamen.size() && Math.abs(an.sued)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.sued) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.sued) / 100)).elementAt(Math.abs(an.sued) % 100);
                    k[i][1].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][1].setToolTipText(" - ");
                }

                if (Math.abs(an.west)/100 < paarnamen.size() && Math.abs(an.west)%100 < ((Vector)paarnamen.elementAt(Math.abs(an.west) / 100)).size()) {
                    NameListeNeu nl = (NameListeNeu) ((Vector) paarnamen.elementAt(Math.abs(an.west) / 100)).elementAt(Math.abs(an.west) % 100);
                    k[i][3].setToolTipText(nl.spielername[0]);
                } else {
                    k[i][3].setToolTipText(" - ");
                }

            }

            // Column 5 is loaded with eingabeflag here. The navigation code reads completeness
            // from this field instead of from the entry.
            k[i][4].setValue(an.scoregruppe);
            k[i][5].setValue(an.eingabeflag);

            // The display mode is the flag modulo 20. Example: flag 21 is shown like flag 1; the
            // added 20 only marks self-inflicted damage in the pair fields.
            e[i][0].setValue(an.erg1, an.prozentflagnord%20);
            e[i][1].setValue(an.erg2, an.prozentflagost%20);
            e[i][0].setFont(f3);
            e[i][1].setFont(f3);

            // Weighted entries switch to display modes 24 and 25 and a smaller font. The
            // focus-lost handlers skip revalidation for these modes.
            if (an.gewichtet) {
                e[i][0].setValue(an.erg1, 24);
                e[i][1].setValue(an.erg2, 25);
                e[i][0].setFont(f4);
                e[i][1].setFont(f4);
                e[i][1].setHorizontalAlignment(JTextField.LEFT);
            }

           // The row colour comes from the entry's slip colour, so rows of one tischreihe share a
           // colour.
           k[i][0].setBackground(an.zettelfarbe);
            k[i][1].setBackground(an.zettelfarbe);
            k[i][2].setBackground(an.zettelfarbe);
            k[i][3].setBackground(an.zettelfarbe);
            k[i][4].setBackground(an.zettelfarbe);
            k[i][5].setBackground(an.zettelfarbe);
            e[i][0].setBackground(an.zettelfarbe);
            e[i][1].setBackground(an.zettelfarbe);
            kon[i].setBackground(an.zettelfarbe);
            aus[i].setBackground(an.zettelfarbe);

            k[i][0].setForeground(new Color(0,0,0));
            k[i][1].setForeground(new Color(0,0,0));
            k[i][2].setForeground(new Color(0,0,0));
            k[i][3].setForeground(new Color(0,0,0));
            k[i][4].setForeground(new Color(0,0,0));
            k[i][5].setForeground(new Color(0,0,0));

            // Bits 1 and 2 of eingabeflag mean N/S and O/W are entered, so 3 is complete. Bit 4
            // reddens the N number and bit 8 the O number.
            if ((an.eingabeflag &4) == 4) {
                k[i][0].setForeground(Color.red);
            }
            if ((an.eingabeflag &8) == 8) {
                k[i][2].setForeground(Color.red);
            }
            // Tooltip table of the weighted parts. Each erg0 element has the N/S weight in slot 0,
            // the score in 1, the O/W weight in 2 and the contract in 5; the O/W weight column
            // appears only when anzgewichtet is 2.
            String ttext = "";
            if (an.gewichtet) {
               ttext = "<table><tr><td>Gewicht";
               if (an.anzgewichtet == 2) {
                   ttext += " N/S";
               }
               ttext += "</td><td>Kontrakt</td><td>Score</td>";
               if (an.anzgewichtet == 2) {
                   ttext += "<td>Gewicht O/W</td>";
               }
               ttext += "</tr>";

               for (int kl = 0; kl < an.erg0.size(); kl++) {
                   Object[] obge = (Object[])an.erg0.elementAt(kl);
                   ttext += "<tr><td align=right>"+obge[0]+" %</td><td>"+obge[5]+"</td><td align=right>"+obge[1]+"</td>";
                   if (an.anzgewichtet == 2) {
                       ttext += "<td align=right>"+obge[2]+" %</td>";
                   }
                   ttext += "</tr>";
               }
               ttext += "</table>";
            } else {
               // An empty string rather than null: a consecutive entry always gets a tooltip built
               // below, and ttext is appended into it.
               if (an.consecutive > 0) {
                   ttext =  "";
               } else {
                  ttext = null;
               }

            }

           // Rows with self-inflicted damage are darkened by 32 per channel, not below 0. Example:
           // (210, 255, 210) becomes (178, 223, 178).
           if (an.consecutive > 0) {
                int rhelp = an.zettelfarbe.getRed();
                int ghelp = an.zettelfarbe.getGreen();
                int bhelp = an.zettelfarbe.getBlue();

                rhelp = Math.max(0,rhelp -32);
                ghelp = Math.max(0,ghelp -32);
                bhelp = Math.max(0,bhelp -32);

                e[i][0].setBackground(new Color(rhelp,ghelp,bhelp));
                e[i][1].setBackground(new Color(rhelp,ghelp,bhelp));
               if (an.gewichtet) {
                    // With a single normal score, its value is read from slot 1 of the only normal
                    // element; with several, they are listed as a weighted table.
                    if (an.normal.size() == 1) {
                       e[i][0].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                            "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                               "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr></table>" +
                               "regul\u00e4rer Score gewichtet:"+ttext+"</html>");
                       e[i][1].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                            "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                               "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr></table>"+
                               "regul\u00e4rer Score gewichtet:"+ttext+"</html>");
                    } else {
                               String hhttext =  "<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                   "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr></table><br>"+
                                                  "\"Normalscore gewichtet\":<table>";
                               hhttext += "<tr><td>Gewicht</td><td>Kontrakt</td><td>Score</td></tr>";
                               for (int hi2 = 0; hi2 < an.normal.size(); hi2++) {
                                       hhttext += "<tr><td align=right>"+((Object[])an.normal.elementAt(hi2))[2]+" % </td><td>"+((Object[])an.normal.elementAt(hi2))[0]+"</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(hi2))[1]).intValue()+"</td></tr>";
                               }
                               hhttext += "</table><br>regul\u00e4rer Score gewichtet:"+ttext+"</html>";
                               e[i][0].setToolTipText(hhttext);
                               e[i][1].setToolTipText(hhttext);
                    }
                } else {
                    // The tooltip goes on the field that shows the score: a negative erg1 is
                    // displayed in the O/W column, so that field gets it.
                    if (an.erg1 < 0) {
                        e[i][1].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                                "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr>"+
                                "<tr><td>regul\u00e4rer Score</td><td align=right>"+an.erg1+"</td></tr></table</html>");
                        e[i][0].setToolTipText("");
                    } else {
                        e[i][1].setToolTipText("");
                        e[i][0].setToolTipText("<html>teilweise selbstverschuldeter Schaden f\u00fcr "+histr[an.consecutive]+
                                "<table><tr><td>\"Tischscore\":</td><td align=right>"+an.tischscore+"</td></tr>"+
                                "<tr><td>\"Normalscore\":</td><td align=right>"+((Integer)((Object[])an.normal.elementAt(0))[1]).intValue()+"</td></tr>"+
                                "<tr><td>regul\u00e4rer Score</td><td align=right>"+an.erg1+"</td></tr></table</html>");
                    }
                }
            } else {
               if (an.gewichtet) {
                    e[i][0].setToolTipText("<html>Zusammensetzung Gewichteter Score"+ttext+"</html>");
                    e[i][1].setToolTipText("<html>Zusammensetzung Gewichteter Score"+ttext+"</html>");
               } else {
                    e[i][0].setToolTipText(null);
                    e[i][1].setToolTipText(null);
               }
            }

            // Flags 3 and 5, set by Alt+S and Alt+D, show the N/S field in dark red.
            if ((an.prozentflagnord == 3) || (an.prozentflagnord == 5)) {
                e[i][0].setForeground(new Color(128,0,0));
            } else {
                e[i][0].setForeground(new Color(0,0,0));
            }

            // A negative non-split result is shown only in column 1, so column 0 is blanked.
            if ((an.splitflag == 0) && (an.erg1 < 0)) {
                e[i][0].setValue(-1);
            }

            // In a split entry with one side still missing, the missing side's field turns red.
            if (an.splitflag == 1) { // Split-eingabe
                if (an.eingabeflag > 0) {
                     if ((an.eingabeflag&1) == 0) {
                        e[i][0].setBackground(new Color(255,74,74));
                     }
                     if ((an.eingabeflag&2) == 0) {
                        e[i][1].setBackground(new Color(255,74,74));
                     }
                }

            }

            if ((an.prozentflagost == 4) || (an.prozentflagost == 6)) {
                 e[i][1].setHorizontalAlignment(JTextField.LEFT);
                e[i][1].setForeground(new Color(128,0,0));
            } else {
                 e[i][1].setHorizontalAlignment(JTextField.RIGHT);
                 e[i][1].setForeground(new Color(0,0,0));

                 // Weighted entries show both fields in green, left-aligned.
                 if (an.gewichtet) {
                     e[i][1].setHorizontalAlignment(JTextField.LEFT);
                     e[i][1].setForeground(new Color(0,128,0));
                     e[i][0].setForeground(new Color(0,128,0));
                 }
            }

            // A non-negative non-split result lives in column 0, so column 1 is blanked. Below, a
            // value below -1, e.g. -420, shows as 420 in column 1.
            if ((an.splitflag == 0) && (an.erg2 >= 0)) {
                e[i][1].setValue(-1);
            }

            if ((an.splitflag == 0) && (an.erg2 < -1)) {
                e[i][1].setValue(an.erg2*-1);
            }

            // Flag 7 shows both fields in their own display modes 26 and 36, with no value.
            if (an.prozentflagnord == 7) {
                e[i][0].setValue(-1,26);
                e[i][1].setValue(-1,36);
            }

            // In single-tischreihe display only rows of that tischreihe are shown and counted in
            // anzsicht.
            if (anzeigemodus > 0) {
                if (an.tischreihe == anzeigemodus) {
                    k[i][0].setVisible(true);
                    k[i][1].setVisible(true);
                    k[i][2].setVisible(true);
                    k[i][3].setVisible(true);
                    k[i][4].setVisible(true);
                    k[i][5].setVisible(true);
                    e[i][0].setVisible(true);
                    e[i][1].setVisible(true);
                    gewbutton[i].setVisible(true);
                    tsvsnsbutton[i].setVisible(true);
                    tsvsowbutton[i].setVisible(true);
                    kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
                    aus[i].setVisible(eingabemodus2 == 3);
                    anzsicht++;
                } else {
                    k[i][0].setVisible(false);
                    k[i][1].setVisible(false);
                    k[i][2].setVisible(false);
                    k[i][3].setVisible(false);
                    k[i][4].setVisible(false);
                    k[i][5].setVisible(false);
                    e[i][0].setVisible(false);
                    e[i][1].setVisible(false);
                    kon[i].setVisible(false);
                    aus[i].setVisible(false);
                    gewbutton[i].setVisible(false);
                    tsvsnsbutton[i].setVisible(false);
                    tsvsowbutton[i].setVisible(false);
                    // firstan ends one past the last hidden row of a lower tischreihe, so the
                    // scroll code treats the first shown row as the top.
                    if (an.tischreihe < anzeigemodus) {
                        firstan = i +1;
                    }
                }
            } else {
                    k[i][0].setVisible(true);
                    k[i][1].setVisible(true);
                    k[i][2].setVisible(true);
                    k[i][3].setVisible(true);
                    k[i][4].setVisible(true);
                    k[i][5].setVisible(true);
                    e[i][0].setVisible(true);
                    e[i][1].setVisible(true);
                    gewbutton[i].setVisible(true);
                    tsvsnsbutton[i].setVisible(true);
                    tsvsowbutton[i].setVisible(true);
                    kon[i].setVisible(eingabemodus2 == 2 || eingabemodus2 == 3);
                    aus[i].setVisible(eingabemodus2 == 3);
                    anzsicht++;
            }
        }

        // Bidding tooltips exist only for boards with a bidding record. Rows are matched by the N
        // pair number in the field; slot 0 of the record holds pair numbers, slot 1 positions and
        // slot 3 the bidding grids.
        if (paardurchgang.bidding.size() > bnr) {
            Vector hv = (Vector)paardurchgang.bidding.elementAt(bnr);
            Vector<Integer> paarnrv = (Vector<Integer>)hv.elementAt(0);
            Vector<Integer> posv = (Vector<Integer>)hv.elementAt(1);
            Vector<String[][]> bidv = (Vector<String[][]>)hv.elementAt(3);
            for (int i = 0; i < anzanschriften; i++) {
                int pnr = Integer.parseInt(k[i][0].getText());
                int pos = paarnrv.indexOf(pnr);
                if (pos >= 0) {
                    int pos1 = posv.elementAt(pos);
                    String[][] bids = bidv.elementAt(pos1);
                    String bidding = "<html><table><tr><td>West</td><td>Nord</td><td>Ost</td><td>S\u00fcd</td></tr>";

                    for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
                        bidding += "<tr><td>"+gethtmlkon(bids[0][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[1][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[2][ibrd])+"</td><td>"+
                                   gethtmlkon(bids[3][ibrd])+"</tr>";
                    }
                    bidding += "</table></html>";
                    kon[i].setToolTipText(bidding);
                }
            }
        }
       // Scrolling to the top and focusing the grid lets its focus listener choose the row to edit
       // on the new board.
       scrollpane.validate();
       Point viewposih = new Point(0,0);
       scrollpane.getViewport().setViewPosition(viewposih);
       scrollpane.requestFocus() ;
    }

	/**
	 * Creates the fields for all maxanschriften rows once, wires their listeners, lays them out
	 * under a column header and returns the scroll pane. Later, showBoard only fills these rows
	 * and shows or hides them. Each listener captures its row index j and reads entry j+1 of
	 * whichever board is current when it fires.
	 */
	public JScrollPane setBoard() {
		board=(Vector)boards.elementAt(bnr);
		boardstatus=(Vector)board.elementAt(0);
		boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
		lastan=0;
		// anzanschriften starts at the array length, so the first showBoard hides every row past
		// the first board's entries.
		anzanschriften=maxanschriften;
		k=new PaarField[maxanschriften][6];
		e=new ErgebnisField[maxanschriften][2];
		kon=new  KontraktField[maxanschriften];
		aus=new  AusspielField[maxanschriften];
		testergebnis=new boolean[maxanschriften];

		gewbutton=new JButton[maxanschriften];
		tsvsnsbutton=new JButton[maxanschriften];
		tsvsowbutton=new JButton[maxanschriften];
		Insets insets0=new Insets(0,0,0,0);
		for (int i = 0; i < anzanschriften; i++) {
			gewbutton[i]=new JButton(new ImageIcon("images/gewicht.gif"));
			tsvsnsbutton[i]=new JButton(new ImageIcon("images/gekartens.gif"));
			tsvsowbutton[i]=new JButton(new ImageIcon("images/Gekarteow.gif"));
			gewbutton[i].setToolTipText("<html>Eingabe gewichteter Score<br>Tastatureingabe: [Alt W]</html>");
			tsvsnsbutton[i].setToolTipText("<html>Eingabe teilweise selbstverschuldeter Schaden von N/S<br>Tastatureingabe: [Shift N]</html>");
			tsvsowbutton[i].setToolTipText("<html>Eingabe teilweise selbstverschuldeter Schaden von O/W<br>Tastatureingabe: [Shift O]</html>");
			gewbutton[i].setMargin(insets0);
			tsvsnsbutton[i].setMargin(insets0);
			tsvsowbutton[i].setMargin(insets0);
			testergebnis[i]=false;
			// Row index captured by every listener of this row. Entry j+1 of the current board
			// belongs to row j, because element 0 is the header.
			final int j=i;
			gewbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// The weighted dialog is modal, so the grid waits until it closes. Mode 0
					// edits this entry's own parts.
					gewichteterScore gs=new gewichteterScore(j+1,board,0);
					gs.pack();
					gs.setVisible(true);

				}});
			tsvsnsbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// The three-part score frame is an internal frame added at the front of the
					// desk; 1 means N/S, 2 means O/W.
					consecutiveScore cons=new consecutiveScore(j+1,board,1);
					cons.pack();
					parent.desk.add(cons,0);

					cons.setVisible(true);

				}});
			tsvsowbutton[i].addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					consecutiveScore cons=new consecutiveScore(j+1,board,2);
					cons.pack();
					parent.desk.add(cons,0);

					cons.setVisible(true);

				}});

			// Enter in a pair field skips the remaining pair fields and goes to this row's N/S
			// score.
			KeyListener retlistener = new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						e[j][0].requestFocus();
					}
				}
			};
			// Tastenbefehle, die in allen Eingabefeldern einer Zeile gelten
			KeyListener ergkeylistener=new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					// Each key first loads this row's entry into an, so the commands below act on
					// the row that owns the focused field.
					an=(Boardzettelanschrift4)board.elementAt(j+1);
					// Home sets the header's erg1 to 1 only if every entry has both sides entered,
					// otherwise 0, then shows board 0. End below does the same and shows the last
					// board.
					if (key.getKeyCode() == KeyEvent.VK_HOME) {
						key.consume();
						if(vugb)
							getvu();
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardan.erg1=1;
						for(int i=1;i<board.size() && boardan.erg1>0;i++){
							Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i);
							if((an.eingabeflag&3)<3) {
								boardan.erg1=0;
							}
						}
						bnr=0;
						board = (Vector) boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardneu=false;
						showBoard(bnr);
						contentPane.validate();
						if(bnr+1>boardan.nord)
							bnrl.setText(""+boardan.nord+"*");
						else
							bnrl.setText(""+boardan.nord);
						teilerauswahl.setSelectedIndex(boardan.ost);
						gefahrauswahl.setSelectedIndex(boardan.sued);
						if ((boardan.sued == 0)
								|| ((boardan.sued == 2))) {
							st13.setBackground(nichtgefahrbg);
						} else {
							st13.setBackground(gefahrbg);
						}
						if ((boardan.sued == 0)
								|| ((boardan.sued == 1))) {
							st14.setBackground(nichtgefahrbg);
						} else {
							st14.setBackground(gefahrbg);
						}
						if (bnr == 0)
							boardminus.setEnabled(false);
						else
							boardminus.setEnabled(true);
						if (bnr < anzboards - 1)
							boardplus.setEnabled(true);
						else
							boardplus.setEnabled(false);
						boardneu = false;
						scrollpane.requestFocus();
					}
					if (key.getKeyCode() == KeyEvent.VK_END) {
						key.consume();
						if(vugb)
							getvu();
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						boardan.erg1=1;
						for(int i=1;i<board.size() && boardan.erg1>0;i++){
							Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(i);
							if((an.eingabeflag&3)<3) {
								boardan.erg1=0;
							}
						}
						bnr=anzboards-1;
						board = (Vector) boards.elementAt(bnr);
						boardstatus = (Vector) board.elementAt(0);
						boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
						showBoard(bnr);
						contentPane.validate();
						if(bnr+1>boardan.nord)
							bnrl.setText(""+boardan.nord+"*");
						else
							bnrl.setText(""+boardan.nord);
						teilerauswahl.setSelectedIndex(boardan.ost);
						gefahrauswahl.setSelectedIndex(boardan.sued);
						if ((boardan.sued == 0)
								|| ((boardan.sued == 2))) {
							st13.setBackground(nichtgefahrbg);
						} else {
							st13.setBackground(gefahrbg);
						}
						if ((boardan.sued == 0)
								|| ((boardan.sued == 1))) {
							st14.setBackground(nichtgefahrbg);
						} else {
							st14.setBackground(gefahrbg);
						}
						if (bnr == 0)
							boardminus.setEnabled(false);
						else
							boardminus.setEnabled(true);
						if (bnr < anzboards - 1)
							boardplus.setEnabled(true);
						else
							boardplus.setEnabled(false);
						boardneu = false;
						scrollpane.requestFocus();
					}
					// F9 clears results; Shift+F9 clears every entry of this row's tischreihe
					// whose N/S flag modulo 20 is below 3. Each cleared entry is logged as a CLEAR
					// line.
					if ((key.getKeyCode() == KeyEvent.VK_F9)) {
						key.consume();
						if(key.isShiftDown()){
							boolean dirty2=false;
							for(int ansnr=1;ansnr<board.size();ansnr++){
								Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(ansnr);
								if(an.tischreihe==ScoreEingabe.this.an.tischreihe && an.prozentflagnord%20<3){

								an.erg1=-1;
								an.erg2=-1;
								an.erg0.clear();
								an.gewichtet=false;
								an.anzgewichtet=0;
								an.kontrakt="";
								an.ausspiel="";
								an.splitflag=0;
								an.eingabeflag=0;
								an.prozentflagnord=0;
								an.prozentflagost=0;
								an.consecutive=0;
								// A cleared entry keeps one default normal score: empty contract,
								// score -1, weight 100.
								an.normal=new Vector();
								Object[] ob=new Object[3];
								ob[0]="";
								ob[1]=new Integer(-1);
								ob[2]=new Integer(100);
								an.normal.add(ob);
								an.mpplus=0;
								an.mpminus=0;
								an.tischscore=-1;
								an.kontrakttisch="";
								try {
									Date da=new Date();
									// Log line: board number, N, O, S, W, the word CLEAR, then
									// date and time.
									saveout.writeBytes((bnr+1)+","
											+ an.nord + "," + an.ost + ","
											+ an.sued + ","
											+ an.west + ","
											+ "CLEAR,"+mer.datumformatter.format(da)+","+mer.zeitformatter.format(da)+lf);
								} catch (IOException e) {

								}
								kon[ansnr-1].austext = "";
								kon[ansnr-1].eintext = "";
								kon[ansnr-1].setText("");
								aus[ansnr-1].eintext = "";
								aus[ansnr-1].setText("");
								e[ansnr-1][0].setValue(-1, 0);
								e[ansnr-1][1].setValue(-1, 0);
								k[ansnr-1][5].setValue(0);
								e[ansnr-1][0].setBackground(ScoreEingabe.this.an.zettelfarbe);
								e[ansnr-1][1].setBackground(ScoreEingabe.this.an.zettelfarbe);
								e[ansnr-1][0].setFont(f3);
								e[ansnr-1][1].setFont(f3);

								dirty=true;
								dirty2=true;
								}
							}
							if(dirty2){
								showBoard(bnr);
								getStatus(bnr);
							}
						}else{
						// Plain F9 resets only this row's entry, logs it the same way, redraws
						// only this row's fields and puts focus where a new result would be typed.
						an.erg1=-1;
						an.erg2=-1;
						an.splitflag=0;
						an.eingabeflag=0;
						an.prozentflagnord=0;
						an.prozentflagost=0;
						an.kontrakt="";
						an.ausspiel="";
						an.erg0.clear();
						an.gewichtet=false;
						an.anzgewichtet=0;
						an.consecutive=0;
						an.normal=new Vector();
						Object[] ob=new Object[3];
						ob[0]="";
						ob[1]=new Integer(-1);
						ob[2]=new Integer(100);
						an.normal.add(ob);
						an.mpplus=0;
						an.mpminus=0;
						an.tischscore=-1;
						an.kontrakttisch="";
						try {
							Date da=new Date();
							saveout.writeBytes((bnr+1)+","
									+ an.nord + "," + an.ost + ","
									+ an.sued + "," + an.west
									+ "," + "CLEAR,"+mer.datumformatter.format(da)+","+mer.zeitformatter.format(da)+lf);
						} catch (IOException e) {

						}
						kon[j].austext = "";
						kon[j].eintext = "";
						kon[j].setText("");
						aus[j].eintext = "";
						aus[j].setText("");
						e[j][0].setValue(-1, 0);
						e[j][1].setValue(-1, 0);
						k[j][5].setValue(0);
						e[j][0].setBackground(an.zettelfarbe);
						e[j][1].setBackground(an.zettelfarbe);
						e[j][0].setFont(f3);
						e[j][1].setFont(f3);

						dirty = true;
						// In contract mode the contract field takes the new result; in the other
						// modes the N/S score field does.
						if (eingabemodus2==2)
							kon[j].requestFocus();
						else
							e[j][0].requestFocus();
						getStatus(bnr);
						}
					}
					// Alt+F11 deletes this entry; with Shift, every entry of its tischreihe. The
					// scan runs from the end, so removals do not shift the entries still to be
					// visited. Each deletion is logged with its board position.
					if ((key.getKeyCode() == KeyEvent.VK_F11)&&(key.isAltDown())) {
						key.consume();
						if(key.isShiftDown()){
							for(int ansnr=board.size()-1;ansnr>0;ansnr--){
								Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(ansnr);
								if(an.tischreihe==ScoreEingabe.this.an.tischreihe){
									try {
										saveout.writeBytes((bnr+1)+","
												+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "DELETE,"+ansnr+lf);
									} catch (IOException e) {}
									board.removeElementAt(ansnr);
								}
							}
						}else{
						try {
							Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j+1);
							saveout.writeBytes((bnr+1)+","
									+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "DELETE,"+(j+1)+lf);
						} catch (IOException e) {}
						board.removeElementAt(j+1);
						}
						dirty=true;
						showBoard(bnr);
					}
					// Shift+F10 inserts an empty entry after this row, with the same tischreihe
					// and colour. The row arrays cannot grow, so this is refused once the board
					// vector reaches maxanschriften.
					if ((key.getKeyCode() == KeyEvent.VK_F10)&&(key.isShiftDown())) {
						key.consume();
						if(board.size()<maxanschriften){
							Boardzettelanschrift4 an=new Boardzettelanschrift4();
							an.tischreihe=ScoreEingabe.this.an.tischreihe;
							an.nord=0;
							an.ost=0;
							an.ost=0;
							an.west=0;
							an.zettelfarbe=ScoreEingabe.this.an.zettelfarbe;
							board.insertElementAt(an,j+1);
							try {
								saveout.writeBytes((bnr+1)+","
										+an.nord+ "," + an.ost + "," + an.sued + "," + an.west+ "," + "INSERT,"+an.tischreihe+","+an.zettelfarbe.getRGB()+","+(j+1)+lf);
							} catch (IOException e) {}
							dirty=true;
						showBoard(bnr);
						getStatus(bnr);
						}else{
							JOptionPane.showInternalMessageDialog(parent,
									"Das Einfügen einer neuen Anschrift ist z.Zt. nicht möglich\nBitte erst das Eingabefenster schließen und wieder öffnen",
									"MERLIN",JOptionPane.INFORMATION_MESSAGE);
						}
					}
					// Ergebnisse der Tischreihe ab dieser Zeile um eine Anschrift nach oben schieben
					if ((key.getKeyCode() == KeyEvent.VK_F6)&&(key.isAltDown())) {
						// Example, with one tischreihe in rows 2, 3, 4 holding A, B, C and the key
						// pressed in row 2: row 2 gets B, row 3 gets C, and row 4 is cleared.
						// Entries with N/S flag modulo 20 above 2 keep their place and are
						// skipped.
						key.consume();
						int m=j;

							Boardzettelanschrift4 ant = (Boardzettelanschrift4) board.elementAt(m+1);
							// The starting row moves past special entries, so the first row
							// changed is a normal one.
							while(m<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==an.tischreihe){
								m++;
								ant=(Boardzettelanschrift4)board.elementAt(m+1);
							}
							int l=m+1;
							an=(Boardzettelanschrift4)board.elementAt(m+1);
							// Each pass fills entry m+1 from the next normal entry of the same
							// tischreihe, or clears it when none follows, then continues from that
							// entry.
							while(true){
								Boardzettelanschrift4 an=(Boardzettelanschrift4) board
										.elementAt(m + 1);

								l=m+1;
								// Past the last row, ant falls back to row m and l ends the shift.
								ant = (Boardzettelanschrift4) board.elementAt(Math.min(l+1, board.size()-1));
								while(l<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==ScoreEingabe.this.an.tischreihe){
									l++;
									ant=(Boardzettelanschrift4)board.elementAt(l+1);
								}
								// A copy takes over every result field. erg0 and normal are
								// cloned, so the two entries do not share one vector.
								if (l<anzanschriften && ant.tischreihe==ScoreEingabe.this.an.tischreihe && ant.prozentflagnord%20<=2){
									an.erg1=ant.erg1;
									an.erg2=ant.erg2;
									an.splitflag=ant.splitflag;
									an.eingabeflag=ant.eingabeflag;
									an.prozentflagnord=ant.prozentflagnord;
									an.prozentflagost=ant.prozentflagost;
									an.erg0=(Vector)ant.erg0.clone();
									an.gewichtet=ant.gewichtet;
									an.anzgewichtet=ant.anzgewichtet;
									an.kontrakt=ant.kontrakt;
									an.ausspiel=ant.ausspiel;
									an.consecutive=ant.consecutive;
									an.normal=(Vector) ant.normal.clone();
									an.mpplus=ant.mpplus;
									an.mpminus=ant.mpminus;
									an.tischscore=ant.tischscore;
									an.kontrakttisch=ant.kontrakttisch;
									save(an,0);
								}else{
									an.erg1=-1;
									an.erg2=-1;
									an.splitflag=0;
									an.eingabeflag=0;
									an.prozentflagnord=0;
									an.prozentflagost=0;
									an.erg0.clear();
									an.gewichtet=false;
									an.anzgewichtet=0;
									an.kontrakt="";
									an.ausspiel="";
									an.consecutive=0;
									an.normal=new Vector();
									an.mpplus=0;
									an.mpminus=0;
									an.tischscore=-1;
									an.kontrakttisch="";
									save(an,0);
								}
								// The last row of the board is cleared once its result has been
								// moved up.
								if (l==anzanschriften-1 && ant.tischreihe==ScoreEingabe.this.an.tischreihe && ant.prozentflagnord%20<=2){
										ant.erg1=-1;
										ant.erg2=-1;
										ant.splitflag=0;
										ant.eingabeflag=0;
										ant.prozentflagnord=0;
										ant.prozentflagost=0;
										ant.erg0.clear();
										ant.gewichtet=false;
										ant.anzgewichtet=0;
										ant.kontrakt="";
										ant.ausspiel="";
										ant.consecutive=0;
										ant.normal=new Vector();
										ant.mpplus=0;
										ant.mpminus=0;
										ant.tischscore=-1;
										ant.kontrakttisch="";
										save(ant,0);
								}
								m=l;
								// The shift ends at the last row or at the first entry of another
								// tischreihe.
								if(!(m<anzanschriften-1 && ant.tischreihe==ScoreEingabe.this.an.tischreihe))
									break;
							}
						showBoard(bnr);
						dirty=true;
						scrollpane.requestFocus();
					}
					// Ergebnisse der Tischreihe ab dieser Zeile um eine Anschrift nach unten schieben
					if ((key.getKeyCode() == KeyEvent.VK_F7)&&(key.isAltDown())) {
						// Example, with one tischreihe in rows 1, 2, 3 holding A, B, C and the key
						// pressed in row 1: row 1 is cleared, row 2 gets A and row 3 gets B. The
						// result of the tischreihe's last entry is replaced, not appended.
						key.consume();
						Boardzettelanschrift4 ant=new Boardzettelanschrift4();
						Boardzettelanschrift4 an=new Boardzettelanschrift4();
						Boardzettelanschrift4 anhelp=new Boardzettelanschrift4();
						int l=anzanschriften;

						int jj=j;

						ant = (Boardzettelanschrift4) board.elementAt(jj+1);

							// Special entries at the start are skipped, so the first entry cleared
							// is a normal one.
							while(jj<anzanschriften-1 && ant.prozentflagnord%20>2 && ant.tischreihe==ScoreEingabe.this.an.tischreihe){
								jj++;
								ant=(Boardzettelanschrift4)board.elementAt(jj+1);
							}
							// l starts at the last entry of the board and walks up to the last
							// entry of this tischreihe; l is a board index, so entry l is row l-1.
							while(l>jj && ((Boardzettelanschrift4) board.elementAt(l)).tischreihe!=ScoreEingabe.this.an.tischreihe)
								l--;

							int l2=l;
							// Working upward, each entry takes the result of the nearest normal
							// entry above it, so every value is copied before its source is
							// overwritten.
							while(l>jj+1){
								ant=(Boardzettelanschrift4)board.elementAt(l);
								int m=l-1;

									while(m>jj+1 && ((Boardzettelanschrift4)board.elementAt(m)).prozentflagnord%20>2)
											m--;


									an = (Boardzettelanschrift4) board
											.elementAt(m);
								int helpi=an.erg1;
								ant.erg1=helpi;
								helpi=an.erg2;
								ant.erg2=helpi;
								helpi=an.splitflag;
								ant.splitflag=helpi;
								helpi=an.eingabeflag;
								ant.eingabeflag=helpi;
								helpi=an.prozentflagnord;
								ant.prozentflagnord=helpi;
								helpi=an.prozentflagost;
								ant.prozentflagost=helpi;
								ant.erg0=(Vector)an.erg0.clone();
								ant.gewichtet=an.gewichtet;
								ant.anzgewichtet=an.anzgewichtet;
								ant.kontrakt=an.kontrakt;
								ant.ausspiel=an.ausspiel;
								ant.ausspiel=an.ausspiel;
								ant.consecutive=an.consecutive;
								ant.normal=(Vector) an.normal.clone();
								ant.mpplus=an.mpplus;
								ant.mpminus=an.mpminus;
								ant.tischscore=an.tischscore;
								ant.kontrakttisch=an.kontrakttisch;
								save(ant,0);

								l=m;
								e[m-1][0].requestFocus();
							}
							// The first normal entry, now copied down, is cleared and saved.
							anhelp=(Boardzettelanschrift4)board.elementAt(jj+1);
							anhelp.erg1=-1;
							anhelp.erg2=-1;
							anhelp.splitflag=0;
							anhelp.eingabeflag=0;
							anhelp.prozentflagnord=0;
							anhelp.prozentflagost=0;
							anhelp.erg0.clear();
							anhelp.gewichtet=false;
							anhelp.anzgewichtet=0;
							anhelp.kontrakt="";
							anhelp.ausspiel="";
							anhelp.consecutive=0;
							anhelp.normal=new Vector();
							anhelp.mpplus=0;
							anhelp.mpminus=0;
							anhelp.tischscore=-1;
							anhelp.kontrakttisch="";
							save(anhelp,0);
							e[jj][0].setValue(-1, 0);
							e[jj][1].setValue(-1, 0);
							k[jj][5].setValue(0);
							e[jj][0].requestFocus();
						dirty=true;
						// A neighbouring board is shown and then this one again, so showBoard
						// walks every row of this board once more.
						if(bnr>1)
							showBoard(bnr-1);
						else
							showBoard(bnr+1);
						showBoard(bnr);
						e[jj][0].requestFocus();
					}
					// '(' raises the magnitude of the score group for this and every later entry
					// of the same tischreihe. Example: groups 1, 2, -1 become 2, 3, -2; group 0
					// stays 0.
					if ((key.getKeyChar() == '(')) {
						key.consume();
						int tr=an.tischreihe;
						int l=j;
						while(l<anzanschriften){
						an = (Boardzettelanschrift4) board
								.elementAt(l+1);
						if(an.tischreihe==tr){
						if (an.scoregruppe > 0)
							an.scoregruppe++;
						if (an.scoregruppe < 0)
							an.scoregruppe--;
						k[l][4].setValue(an.scoregruppe);
						save(an,1);
						}
						l++;

						}
						dirty = true;
					}
					// ')' moves each group toward 1 for this and every later entry of the
					// tischreihe. Example: 3 becomes 2, 0 becomes 1, -2 becomes -1, and 1 stays 1.
					if ((key.getKeyChar() == ')')) {
						key.consume();
						int tr=an.tischreihe;
						int l=j;
						while(l<anzanschriften){
						an = (Boardzettelanschrift4) board
								.elementAt(l+1);
						if(an.tischreihe==tr){
						if (an.scoregruppe > 1)
							an.scoregruppe--;
						if (an.scoregruppe < 1)
							an.scoregruppe++;
						k[l][4].setValue(an.scoregruppe);
						save(an,1);
						}
						l++;

						}
						dirty = true;
					}
					// Sitzpositionen tauschen
					if (key.getKeyCode() == KeyEvent.VK_LESS) {
						key.consume();
						int nordalt=an.nord;
						int ostalt=an.ost;
						if (art) {
							int h = an.nord;
							an.nord = an.ost;
							an.ost = h;
							k[j][0].setValue(an.nord);
							k[j][2].setValue(an.ost);
						} else {

						if ((key.isShiftDown()==false)&&(key.isControlDown()==false)&& (key.isAltDown()==false)) {
							int h = an.nord;
							an.nord = an.ost;
							an.ost = h;
							k[j][0].setValue(an.nord);
							k[j][2].setValue(an.ost);
						}
						if ((key.isShiftDown() == true)&&(key.isControlDown() == false)&& (key.isAltDown() == false)) {
							int h = an.sued;
							an.sued = an.west;
							an.west = h;
							k[j][1].setValue(an.sued);
							k[j][3].setValue(an.west);
						}
						if ((key.isShiftDown() == false)&&(key.isControlDown() == true)&& (key.isAltDown() == false)) {
							int h = an.nord;
							an.nord = an.west;
							an.west = h;
							k[j][0].setValue(an.nord);
							k[j][3].setValue(an.west);
						}

						if ((key.isShiftDown() == false)&&(key.isControlDown() == false)&& (key.isAltDown() == true)) {
							int h = an.sued;
							an.sued = an.ost;
							an.ost = h;
							k[j][1].setValue(an.sued);
							k[j][2].setValue(an.ost);
						}
						}
						// The seat change is saved and logged with modus 2.
						save(an,2);

						// The SQL row is found by the numbers from before the swap, which were
						// kept in nordalt and ostalt.
						if(savepriv) {
							try {
								Statement stmt=conprivat.createStatement();
								String sqlstat="UPDATE Scores Set NordSued="+an.nord+", OstWest="+an.ost+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+nordalt+" and OstWest="+ostalt+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

								stmt.executeUpdate(sqlstat);
								stmt.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						dirty = true;
					}
				}
			};

			// N seat field.
			k[i][0] = new PaarField(-1, 5, 0);
			k[i][0].setFont(f3);
			k[i][0].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][0]
							.getBorder()));
			k[i][0].addKeyListener(retlistener);
			// A number is accepted only if its group and position exist in paarnamen. Example:
			// with 3 groups of 20, 215 is accepted and 320 is reset to the stored number.
			k[i][0].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int nord = t.getValue();
					if (nord / 100 < paarnamen.size())
						if (nord % 100 < ((Vector)paarnamen.elementAt(nord / 100)).size()) {
							t.setValue(nord);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							boolean chanenord=false;
							// Only a real change updates SQL and saves. The SQL row is found by
							// the old N number before the entry is overwritten.
							if(an.nord!=nord){
								chanenord=true;

								if(savepriv) {
									try {
										Statement stmt=conprivat.createStatement();
										String sqlstat="UPDATE Scores Set NordSued="+nord+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

										stmt.executeUpdate(sqlstat);
										stmt.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							an.nord=nord;
							if(chanenord)
								save(an,2);
							// Resume row for the grid's focus handler.
							lastan = j-1;

							k[j][0].setForeground(new Color(0, 0, 0));
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.nord/100)).elementAt(an.nord%100);
							if(art) {
								k[j][0].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
							} else{
								k[j][0].setToolTipText(nl.spielername[0]);
							}
						} else {
							t.setValue(an.nord);
						}
					else
						t.setValue(an.nord);
				}

				// On focus, the number turns dark green and akttischreihe follows this row. The
				// view scrolls so the row stays within sichtan-3 rows of the top.
				public void focusGained(FocusEvent evt) {
					k[j][0].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					// Example: row height 24, sichtan 15, firstan 0, view top 0 and row 14: 14*24
					// = 336 is more than 12*24 = 288, so the view top moves to 48.
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					// A row above the visible area is scrolled to the top edge.
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			k[i][1] = new PaarField(-1, 5, 0);
			k[i][1].setFont(f3);
			k[i][1].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][1]
							.getBorder()));

			k[i][1].addKeyListener(retlistener);
			// S seat field. It uses the same range check as N, but saves with modus 2 even when
			// the number is unchanged, and updates no SQL row.
			k[i][1].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int sued = t.getValue();
					if (sued / 100 < paarnamen.size())
						if (sued % 100 < ((Vector)paarnamen.elementAt(sued / 100)).size()) {
							t.setValue(sued);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							lastan = j-1;
							if(an.sued!=sued){

							}
							an.sued=sued;
							save(an,2);
							k[j][1].setForeground(new Color(0, 0, 0));
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.sued/100)).elementAt(an.sued%100);

							k[j][1].setToolTipText(nl.spielername[0]);
						} else {
							t.setValue(an.sued);
						}
					else
						t.setValue(an.sued);
				}

				public void focusGained(FocusEvent evt) {
					k[j][1].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			
			// N/S score field. Every board-level key command of ergkeylistener is attached to it
			// besides its own handler below.
			e[i][0] = new ErgebnisField(-1, 6, 0);
			e[i][0].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][0].setFont(f3);
			e[i][0].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), e[i][0]
							.getBorder()));

			e[i][0].addKeyListener(ergkeylistener);
			e[i][0].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent key) {
					// Guard for rows past the end of the board, e.g. after Alt+F11 removed entries
					// while focus stayed here.
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						// Alt+W opens the modal weighted-score dialog for this entry.
						if ((key.getKeyCode() == KeyEvent.VK_W)&& key.isAltDown()) {
							key.consume();

							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setVisible(true);

						}

						// Down looks for the next row whose N/S field can take focus. A weighted
						// entry is entered in O/W; an entered negative non-split result is entered
						// in O/W; otherwise focus goes to N/S.
						if (key.getKeyCode() == KeyEvent.VK_DOWN) {
							key.consume();
							int jj = -1;
							if(eingabemodus==0){
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].canFocusTraversable(); jj++) {
							}
							}else{
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].isFocusable(); jj++) {
							}
							}
							// The dialogs use this to put focus back one row further down.
							scrollpl = 1;
							if (jj < anzanschriften - 1) {
								Boardzettelanschrift4 an = (Boardzettelanschrift4) board
										.elementAt(jj + 2);
								if (an.gewichtet){
									anzmod=true;
									e[jj + 1][1].requestFocus();
								}
								else {
										if (e[jj + 1][0].isVisible()){
											if(an.splitflag==1 || (an.erg1>=0) || (an.eingabeflag==0))
													e[jj + 1][0].requestFocus();
											else
													e[jj + 1][1].requestFocus();
										}
								}
							}
						}
						// Up uses the same rules upward. The extra step at row 1 lets row 0 be
						// reached even when its field cannot take focus.
						if (key.getKeyCode() == KeyEvent.VK_UP) {
							key.consume();
							int jj = -1;

							// Kurz am Anfang muss e[0][0] genommen werden
							// deshalb folgendes gelinse
							if(eingabemodus==0){
							for (jj = j; (jj > 1)
									&& !e[jj - 1][0].canFocusTraversable(); jj--) {
							}
							if ((jj == 1) && (!e[0][0].canFocusTraversable()))
								jj--;
							}else{
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].isFocusable(); jj--) {
									}
							}

							if (jj > 0) {
								anzmod=true;
								scrollpl = -1;
								if (e[jj - 1][0].isVisible()) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board
											.elementAt(jj);
									if (an.gewichtet){
										anzmod=true;
										e[jj - 1][1].requestFocus();
									} else{
										if ((an.splitflag==0 && an.erg1>=0)||(an.eingabeflag==0))
											e[jj - 1][0].requestFocus();
										else
											e[jj - 1][1].requestFocus();
									}
								}
							}
						}
						// '%' switches the N/S side between percent mode 1 and normal, and redraws
						// the typed value in the new mode. The entry is not saved here.
						if ((key.getKeyCode() == KeyEvent.VK_DIVIDE)||(key.getKeyChar() == '%')) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord != 1) {
								an.prozentflagnord = 1;
								e[j][0].ergmodus = 1;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							} else {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							}
						}
						// Alt+D toggles the flag pair 5/6. Switching on marks the entry complete
						// (eingabeflag 3) with no scores; switching off clears it. Both ways reset
						// the point and IMP fields, and the change is saved with modus 3.
						if (((key.getKeyCode() == KeyEvent.VK_D) || (key
								.getKeyCode() == KeyEvent.VK_D))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 5) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.erg1 = -1;
								an.splitflag = 0;

								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 5;
								an.prozentflagost = 6;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 5;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 6;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}
						// Alt+S toggles the flag pair 3/4 in the same way. On switching on, the
						// row is left as done and focus moves to the next row to edit.
						if (((key.getKeyCode() == KeyEvent.VK_S) || (key
								.getKeyCode() == KeyEvent.VK_S))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 3) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;

								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 3;
								an.prozentflagost = 4;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 3;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 4;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						// Alt+F toggles the flag pair 11/12 in the same way, also moving on when
						// switched on.
						if (((key.getKeyCode() == KeyEvent.VK_F) || (key
								.getKeyCode() == KeyEvent.VK_F))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 11) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 11;
								an.prozentflagost = 12;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 11;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 12;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						// 'I' marks the N/S side with flag 2, turning a non-split entry into a
						// split one. It only acts in team tournaments, though dirty is set before
						// that check.
						if (key.getKeyCode() == KeyEvent.VK_I) {
							key.consume();
							dirty = true;
							if(!team)
								return;

							if (an.prozentflagnord == 2) {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							} else {
								// A non-split entry becomes split with the O/W side also flagged
								// 2, and both fields turn red until both sides are entered.
								an.prozentflagnord = 2;
								if(an.splitflag==0) {
									an.splitflag = 1;
									an.prozentflagost = 2;
								}
								e[j][0].ergmodus = 2;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
								int h = e[j][0].getValue();
								e[j][0].setValue(h);
							}
						}

						// Shift+N: for tournaments dated before a fixed cutoff, it toggles flag 20
						// on the N/S side and the pair fields' mode. Otherwise it opens the
						// three-part score frame for N/S.
						if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagnord == 0) {
									an.prozentflagnord = 20;
									e[j][0].ergmodus = 20;
									e[j][0].setValue();
									k[j][0].setmodus(1);
									k[j][1].setmodus(1);
								} else {
									an.prozentflagnord = 0;
									e[j][0].ergmodus = 0;
									e[j][0].setValue();
									k[j][0].setmodus(0);
									k[j][1].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,1);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_O) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagost == 0) {
									an.prozentflagost = 20;
									e[j][1].ergmodus = 20;
									k[j][2].setmodus(1);
									k[j][3].setmodus(1);
								} else {
									an.prozentflagost = 0;
									e[j][1].ergmodus = 0;
									k[j][2].setmodus(0);
									k[j][3].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,2);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						// Alt+minus toggles the sign indicator. Plain minus on a non-split entry
						// moves the typed value to the O/W field. If the entry was complete, the
						// value is stored negative, e.g. 420 becomes erg1 = erg2 = -420, and
						// saved.
						if ((key.getKeyCode() == KeyEvent.VK_MINUS)
								|| (key.getKeyCode() == KeyEvent.VK_SUBTRACT)) {
							key.consume();
							if (key.isAltDown()) {
								if(minusflag) {
									minusflag=false;
									minusauswahl.setBackground(new Color(210, 255, 210));
									minusauswahl.setText(" + ");
								}else {
									minusflag=true;
									minusauswahl.setBackground(new Color(255, 255, 210));
									minusauswahl.setText(" - ");
								}
								scrollpane.requestFocus();
							}else{
							if (an.splitflag == 0) {
								int help = e[j][0].getValue();
								if ((an.eingabeflag&3) == 3) {
									e[j][0].setValue(-1, 0);
									e[j][1].setValue(help);
									an.erg2 = help;
									an.erg2 *= -1;
									an.erg1 = an.erg2;
									dirty = true;
									einm=2;
									save(an, 0);
								} else{
									e[j][0].setValue(-1);
									e[j][1].setValue(help);
									einm=1;
								}
								e[j][1].requestFocus();
							}else{
								// In a split entry minus only negates the typed value in place; an
								// empty field is left as it is.
								int help = e[j][0].getValue();
								if(help!=-1)
									e[j][0].setValue(help*-1);
							}
					}
						}
						// '.' toggles split entry. Switching on turns both fields red and clears
						// eingabeflag; switching off clears both scores and restores the row
						// colour. The change is saved with modus 3.
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)
								|| (key.getKeyCode() == KeyEvent.VK_PERIOD)) {
							key.consume();
							dirty = true;

							if (an.splitflag == 0) {
								an.splitflag = 1;
								an.eingabeflag = 0;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
							} else {
								an.splitflag = 0;
								e[j][0].setValue(-1);
								e[j][1].setValue(-1);
								an.erg1 = -1;
								an.erg2 = -1;
								an.eingabeflag = 0;
								k[j][5].setValue(an.eingabeflag);
								e[j][0].setBackground(an.zettelfarbe);
								e[j][1].setBackground(an.zettelfarbe);
							}
							save(an, 3);
						}

						// Ergebnis der letzten normalen Anschrift darüber übernehmen
						if ((key.getKeyCode() == KeyEvent.VK_PLUS)
								|| (key.getKeyCode() == KeyEvent.VK_ADD)) {
							key.consume();
							// '+' copies a result only into an empty field, or into any field with
							// Ctrl held, so a value being typed is not overwritten by accident.
							String help = e[j][0].getText();
							if ((help.length() == 0) || (key.isControlDown())) {
								// h starts at j, and entry h is the row just above. Entries that
								// are split or have an N/S flag above 0 are skipped. Example: in
								// row 3 with row 2 normal, row 2's result is taken.
								int h = j;
								while (h > 0 && (
										((Boardzettelanschrift) board
												.elementAt(h)).splitflag == 1
												|| ((Boardzettelanschrift) board
														.elementAt(h)).prozentflagnord > 0))
									h--;
								if (h > 0) {
									dirty = true;
									Boardzettelanschrift han = (Boardzettelanschrift) board
											.elementAt(h);
									an.erg1 = han.erg1;
									an.erg2 = han.erg2;
									// The copy makes the entry complete; a negative result is
									// shown in the O/W column.
									an.eingabeflag=3;
									k[j][5].setValue(an.eingabeflag);
									if (an.erg1 >= 0) {
										e[j][0].setValue(an.erg1);
										e[j][1].setValue(-1);
									} else {
										e[j][0].setValue(-1);
										e[j][1].setValue(an.erg1 * -1);
									}
									if ((an.eingabeflag&3) == 3) {
										save(an, 0);
									}
									lastan=j;
									getStatus(bnr);
									scrollpane.requestFocus();
								}
							}
						}

						// Enter or Tab finishes the N/S field. Success recounts the board and
						// moves on through the grid's focus handler; failure puts the typed value
						// back and keeps focus.
						if ((key.getKeyCode() == KeyEvent.VK_ENTER)
								|| (key.getKeyCode() == KeyEvent.VK_TAB)) {
							key.consume();
							boolean dirty2=false;
							einm=5;
							// help2 keeps the raw typed value, so it can be restored if the entry
							// is rejected.
							int help = e[j][0].getValue();
							int help2 = help;
							// An empty field counts as 0 and is stored at once.
							if ((help == -1)) {
								an.erg1 = 0;
								help = 0;

								e[j][0].setValue(an.erg1);
								dirty2=true;
								dirty = true;
							}
							// vierstellige Eingabe über 3000: zwei Prozentwerte NS/OW
							if (help > 3000 && !testerg(help, true, ScoreEingabe.this) ) {
								an = (Boardzettelanschrift4) board
										.elementAt(j+1);
							// Example: 6040 is not an allowed score, so it becomes N/S 60% and O/W
							// 40%, each passed through testprozent. If only the first value
							// passes, the entry stays half entered with eingabeflag 1.
							if (!(help % 100 == an.erg2 && help / 100 == an.erg1 && an.prozentflagnord==1&&an.prozentflagost==1))
								dirty = true;
							if (testprozent(help / 100)) {

								an = (Boardzettelanschrift4) board
										.elementAt(j+1);

								an.erg1 = help / 100;
								an.prozentflagnord = 1;
								an.splitflag = 1;
								an.eingabeflag = 1;
								e[j][0].ergmodus = 1;
								e[j][0].setValue(an.erg1);
								dirty2=true;
								if (testprozent(help % 100)) {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.erg2 = help % 100;
									an.prozentflagost = 1;
									an.eingabeflag = 3;
									e[j][1].ergmodus = 1;
									e[j][1].setValue(an.erg2);
									dirty2=true;
								}
							}
							an = (Boardzettelanschrift4) board
									.elementAt(j+1);
								einm = 0;
							}else
								if (an.splitflag == 0) {
								// In mode 1 the value is multiplied by 10 unless the entry is
								// already complete. Example: 42 becomes 420, but correcting a
								// complete entry takes 420 as typed.
								if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
									help*=10;
								// Normal scores are checked with testerg against the table for the
								// current vulnerability. Accepted, the value goes into both erg1
								// and erg2; rejected, the entry is marked not entered.
								if ((an.prozentflagnord % 20) == 0) {
									if (testerg(help,false,ScoreEingabe.this)) {


										an = (Boardzettelanschrift4) board
										.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;
										an.erg2 = an.erg1;
										if(an.erg1<0){
											e[j][1].setValue(-an.erg1);
											e[j][0].setValue(-1);
										}else{
											e[j][0].setValue(an.erg1);

										}
										an.eingabeflag = 3;

										dirty2=true;
									} else {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag = 0;
									}
								}
								// With percent flag 1 or 41, one accepted value is stored for both
								// sides as a split entry. Example: 50 gives 50/50.
								if ((an.prozentflagnord == 1)||(an.prozentflagnord == 41)) {
									if (testprozent(help)) {

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;
										an.erg2 = an.erg1;
										an.splitflag = 1;
										an.prozentflagost = an.prozentflagnord;

										e[j][0].setValue(an.erg1);
										e[j][1].setValue(an.erg1, an.prozentflagost);

										an.eingabeflag = 3;

										dirty2=true;
									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									e[j][0].setValue(an.erg1);
									an.eingabeflag = 0;

									}
								}
								// Flag 2 values are stored without any check, and only bit 1 is
								// set.
								if (an.prozentflagnord == 2) {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									if (help!=an.erg1)
										dirty = true;
									an.erg1 = help;

									e[j][0].setValue(an.erg1);
									dirty2=true;
									an.eingabeflag |= 1;

								}
							} else {
								// In a split entry only the N/S side changes: accepted, bit 1 is
								// set; rejected, bit 1 is cleared with &= 6.
								if(eingabemodus2==1&&(an.eingabeflag&3)==0)
									help*=10;
								if ((an.prozentflagnord % 20) == 0) {
									if (testerg(help,false,ScoreEingabe.this)) {


										an = (Boardzettelanschrift4) board
										.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;

										e[j][0].setValue(an.erg1);
										dirty2=true;
										an.eingabeflag |= 1;

									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag &=6;
									}
								}else{
								if ((an.prozentflagnord == 1)||(an.prozentflagnord == 1)) {
									if (testprozent(help)) {

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help!=an.erg1)
											dirty = true;
										an.erg1 = help;

										e[j][0].setValue(an.erg1);
										dirty2=true;

										an.eingabeflag |= 1;

									} else {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.eingabeflag &=6;

									}
								}
								if (an.prozentflagnord == 2) {

									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									if (help!=an.erg1)
										dirty = true;
									an.erg1 = help;

									e[j][0].setValue(an.erg1);
									dirty2=true;

									an.eingabeflag |= 1;
									}
								}
								// Once N/S is entered, the red marking of a split row is removed
								// from this field.
								if ((an.eingabeflag & 1) == 1)
									e[j][0].setBackground(an.zettelfarbe);
							}
							// Column 5 gets the new eingabeflag, which the navigation code reads.
							k[j][5].setValue(an.eingabeflag);

							lastan=j;
							einm=0;
							// Only complete entries are saved; a half-entered split entry waits
							// for its other side.
							if ((an.eingabeflag & 3) == 3) {

								save(an, 0);
							}
							// dirty2 records that something was stored. Without it, focus stays
							// here with the typed value back in place.
							if(dirty2){
								getStatus(bnr);
								scrollpane.requestFocus();
							}else{
								e[j][0].requestFocus();
								e[j][0].setValue(help2);
							}

						}
					}
				}
			});
			// Leaving the N/S field runs a second check. It acts only when N/S is already entered,
			// the field is not showing a weighted score (mode 24), and the change did not come
			// from Enter (einm 5).
			e[i][0].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					Boardzettelanschrift4 ban = (Boardzettelanschrift4) board
							.elementAt(j+1);
					Component fvom=evt.getOppositeComponent();
					if ((ban.eingabeflag & 1) == 1&&!(e[j][0].ergmodus==24)&&einm!=5) {
						int help = e[j][0].getValue();
						boolean getch=false;
						// A changed value, or a row flagged as under recheck, goes through testerg
						// once. Accepted, focus continues to where the user was going; rejected,
						// it returns here.
						if((help!=-1)&&(help!=ban.erg1||testergebnis[j])&&testok){
						testok = false;
						if (testerg(help,false,e[j][0])) {
							getch=true;
							testergebnis[j]=false;
						if(fvom!=null){
							fvom.requestFocus();

						}
						}else
							e[j][0].requestFocus();
						}
						// An emptied field clears the result. In a split entry only N/S and bit 1
						// are cleared; otherwise both sides and both bits.
						if (help == -1&&(ban.erg1 >= 0 || (ban.splitflag==1)&&ban.erg1!=-1)) {
							getch=true;
							if(ban.splitflag==1){
								ban.erg1=-1;
								ban.eingabeflag ^= 1;
								e[j][0].setBackground(new Color(255, 74, 74));
								k[j][5].setValue(an.eingabeflag);
							}
							else {
								ban.erg1 = -1;
								ban.erg2 = -1;
								ban.eingabeflag ^= 3;
								k[j][5].setValue(an.eingabeflag);
							}
						}
							// An accepted change is stored: for a split entry in erg1 only,
							// otherwise in both sides, with a negative value shown in O/W. Then it
							// is saved.
							if(getch) {
							if (ban.splitflag == 1) {
								ban.erg1 = help;
								e[j][0].setValue(ban.erg1);
							} else {
								ban.erg1 = help;
								ban.erg2 = help;
								if (ban.erg1 >= 0) {
									e[j][0].setValue(ban.erg1);
									e[j][1].setValue(-1);
								} else {
									e[j][0].setValue(-1);
									e[j][1].setValue(-ban.erg2);
								}
							}
							save(ban, 0);
						}else
							if(help!=-1)
								e[j][0].setValue(ban.erg1);
					} else {
						// A side that is not entered shows the stored erg1 only when it is not
						// negative and einm is neither 0 nor 1; otherwise the field is blank.
						if (einm != 1&&einm!=0 && ban.erg1 >= 0) {
							e[j][0].setValue(ban.erg1, 0);
						} else {
							e[j][0].setValue(-1);
						}
					}
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board
								.elementAt(j+1);
						if ((an.prozentflagnord != 3)
								&& (an.prozentflagnord != 5))
							e[j][0].setForeground(new Color(0, 0, 0));
						// A side still missing is shown in dark red.
						if ((an.eingabeflag & 1) != 1)
							e[j][0].setForeground(new Color(96, 0, 0));
					}
				}

				// Focus entering N/S may be passed on to O/W: for weighted entries, for entered
				// negative non-split results, and for empty rows while minusflag is set after
				// Enter or a dialog.
				public void focusGained(FocusEvent evt) {
					if(j<anzanschriften){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						akttischreihe=an.tischreihe;
						// Negative oder gewichtete Ergebnisse werden im O/W-Feld bearbeitet
						if(an.gewichtet||((k[j][5].getValue()&3)==3 && an.erg1<0 && an.splitflag==0)||
							(k[j][5].getValue()==0&&minusflag&&(einm==0||einm==2))) {
							System.out.println("Focus neu OW:");
							einm=0;
							testergebnis[j]=false;
							e[j][1].requestFocus();
						} else{
							// Returning from the O/W field to a complete row flags the row for
							// recheck, which blocks board moves until the check has run.
							if ((an.eingabeflag&3)==3&&(evt.getOppositeComponent()==e[j][1]))
								testergebnis[j]=true;

						if ((an.prozentflagnord != 3)
								&& (an.prozentflagnord != 5)) {
							e[j][0].setForeground(new Color(0, 96, 0));
						}
						}
					}
					einm=0;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					scrollpane.getViewport().getViewRect();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});

			// O/W score field; it gets the same board-level commands as the N/S field.
			e[i][1] = new ErgebnisField(-1, 6, 0);
			e[i][1].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][1].setFont(f3);
			e[i][1].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), e[i][1]
							.getBorder()));

			e[i][1].addKeyListener(ergkeylistener);
			e[i][1].addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent key) {
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						if ((key.getKeyCode() == KeyEvent.VK_W)
								&& (key.isAltDown())) {
							key.consume();
							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setLocation(new Point(50,40));
							gs.setVisible(true);

						}

						// Down from O/W: weighted entries and entered negative non-split results
						// go to O/W of the next row, all others to N/S.
						if (key.getKeyCode() == KeyEvent.VK_DOWN) {
							key.consume();
							int jj = -1;
							if(eingabemodus==0){
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].canFocusTraversable(); jj++) {
							}
							}else{
							for (jj = j; (jj < board.size())
									&& !e[jj + 1][0].isFocusable(); jj++) {
							}
							}
							if (jj < anzanschriften - 1) {
								if (e[jj + 1][0].isVisible()) {
									Boardzettelanschrift4 an = (Boardzettelanschrift4) board
											.elementAt(jj + 2);
									if(an.gewichtet){
										e[jj + 1][1].requestFocus();
										anzmod=true;
									}else
									if ((an.splitflag!=1) && (an.erg1<0) && (an.eingabeflag!=0))
										e[jj + 1][1].requestFocus();
									else
										e[jj + 1][0].requestFocus();
								}
							}
						}
						// Up from O/W in a split entry goes to this row's N/S field first;
						// otherwise it moves to the row above using the same rules as N/S.
						if (key.getKeyCode() == KeyEvent.VK_UP) {
							key.consume();
							if (an.splitflag == 1) {
								e[j][0].requestFocus();
							} else {
								int jj = -1;
								// Kurz am Anfang muss e[0][0] genommen werden
								// deshalb folgendes gelinse
								if(eingabemodus==0){
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].canFocusTraversable(); jj--) {
								}
								if ((jj == 1) && (!e[0][0].canFocusTraversable()))
									jj--;
								}else{
								for (jj = j; (jj > 1)
										&& !e[jj - 1][0].isFocusable(); jj--) {
								}
								}

								if (jj > 0) {
									if (e[jj - 1][0].isVisible()) {
										Boardzettelanschrift4 an = (Boardzettelanschrift4) board
												.elementAt(jj);
										if(an.gewichtet){
											e[jj - 1][1].requestFocus();
											anzmod=true;
									}else{
										if(an.splitflag==0){
											if ((an.erg1 < 0)&&(an.eingabeflag!=0))
												e[jj - 1][1].requestFocus();

											else
												e[jj - 1][0].requestFocus();
										}else{
											if(an.splitflag==1)
												e[jj - 1][1].requestFocus();
										}
								}
									}
								}
							}
						}

						// '%' switches the O/W side between percent mode 1 and normal. Unlike the
						// N/S variant, this one saves the change with modus 3.
						if ((key.getKeyCode() == KeyEvent.VK_DIVIDE)||(key.getKeyChar() == '%')) {
							key.consume();
							dirty = true;

							if (an.prozentflagost != 1) {
								an.prozentflagost = 1;
								e[j][1].ergmodus = 1;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							}
							save(an, 3);
						}
						// Alt+D, Alt+S and Alt+F act here exactly as in the N/S field, with the
						// same flag pairs, resets and save.
						if (((key.getKeyCode() == KeyEvent.VK_D) || (key
								.getKeyCode() == KeyEvent.VK_D))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 5) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 96, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 5;
								an.prozentflagost = 6;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 5;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 6;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}

						if (((key.getKeyCode() == KeyEvent.VK_S) || (key
								.getKeyCode() == KeyEvent.VK_S))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 3) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 96, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							} else {
								an.prozentflagnord = 3;
								an.prozentflagost = 4;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 3;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 4;
								e[j][1].setValue(-1);
							}
							save(an, 3);
							k[j][5].setValue(an.eingabeflag);
						}
						if (((key.getKeyCode() == KeyEvent.VK_F) || (key
								.getKeyCode() == KeyEvent.VK_F))
								&& (key.isAltDown())) {
							key.consume();
							dirty = true;

							if (an.prozentflagnord == 11) {
								an.prozentflagnord = 0;
								an.prozentflagost = 0;
								an.eingabeflag = 0;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][0].setForeground(new Color(0, 0, 0));
								e[j][1].setHorizontalAlignment(SwingConstants.RIGHT);
								e[j][1].setForeground(new Color(0, 0, 0));
								e[j][0].ergmodus = 0;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 0;
								e[j][1].setValue(-1);
							k[j][5].setValue(an.eingabeflag);
							} else {
								an.prozentflagnord = 11;
								an.prozentflagost = 12;
								an.eingabeflag = 3;
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								an.mpnord = 0;
								an.mpost = 0;
								an.anzbdnord = 0;
								an.anzbdost = 0;
								an.impsnord = 0;
								an.impsost = 0;
								e[j][1].setHorizontalAlignment(SwingConstants.LEFT);
								e[j][1].setForeground(new Color(128, 0, 0));
								e[j][0].setForeground(new Color(128, 0, 0));
								e[j][0].ergmodus = 11;
								e[j][0].setValue(-1);
								e[j][1].ergmodus = 12;
								e[j][1].setValue(-1);
								k[j][5].setValue(an.eingabeflag);

								lastan=j;
								scrollpane.requestFocus();
							}
							save(an, 3);
						}
						// 'I' toggles flag 2 on the O/W side; it acts only in team tournaments and
						// saves with modus 0.
						if (key.getKeyCode() == KeyEvent.VK_I) {
							key.consume();
							if(!team)
								return;
							dirty = true;

							if (an.prozentflagost != 2) {
								an.prozentflagost = 2;
								e[j][1].ergmodus = 2;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								int h = e[j][1].getValue();
								e[j][1].setValue(h);
							}
							save(an, 0);
						}
						// Shift+N and Shift+O act as in the N/S field. Before the cutoff they
						// toggle flag 20 for a side; otherwise they open the three-part score
						// frame.
						if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagnord == 0) {
									an.prozentflagnord = 20;
									e[j][0].ergmodus = 20;

									k[j][0].setmodus(1);
									k[j][1].setmodus(1);
								} else {
									an.prozentflagnord = 0;
									e[j][0].ergmodus = 0;

									k[j][0].setmodus(0);
									k[j][1].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,1);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}
						}
						if ((key.getKeyCode() == KeyEvent.VK_O) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
							key.consume();
							if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
								if (an.prozentflagost == 0) {
									an.prozentflagost = 20;
									e[j][1].ergmodus = 20;
									k[j][2].setmodus(1);
									k[j][3].setmodus(1);
								} else {
									an.prozentflagost = 0;
									e[j][1].ergmodus = 0;
									k[j][2].setmodus(0);
									k[j][3].setmodus(0);
								}
							}else {
								consecutiveScore cons=new consecutiveScore(j+1,board,2);
								cons.pack();
								parent.desk.add(cons,0);

								cons.setVisible(true);
							}

						}
						// Plain minus in O/W moves the value back to N/S as a positive result. A
						// complete entry gets erg1 = erg2 = the value without a save here; an open
						// one only has the value moved.
						if ((key.getKeyCode() == KeyEvent.VK_MINUS)
								|| (key.getKeyCode() == KeyEvent.VK_SUBTRACT)) {
							key.consume();
							if (key.isAltDown()) {
								if(minusflag) {
									minusflag=false;
									minusauswahl.setBackground(new Color(210, 255, 210));
									minusauswahl.setText(" + ");
								}else {
									minusflag=true;
									minusauswahl.setBackground(new Color(255, 255, 210));
									minusauswahl.setText(" - ");
								}
								scrollpane.requestFocus();
							}else{
							if (an.splitflag == 0) {
								int help = e[j][1].getValue();
								System.out.println("EIN:"+help);
								if ((an.eingabeflag&3) == 3) {
									an.erg1 = help;
									an.erg2 = an.erg1;
									e[j][1].setValue(-1, 0);
									e[j][0].setValue(help);
									dirty = true;
									einm = 2;
								} else{
									e[j][1].setValue(-1);
									e[j][0].setValue(help);
									einm=1;
								}
								e[j][0].requestFocus();
							}else{
								int help = e[j][1].getValue();
								if(help!=-1)
									e[j][1].setValue(help*-1);
							}}
						}


						// '.' toggles split entry. Switching off clears both sides and sends focus
						// back to N/S.
						if ((key.getKeyCode() == KeyEvent.VK_DECIMAL)
								|| (key.getKeyCode() == KeyEvent.VK_PERIOD)) {
							key.consume();
							dirty = true;

							if (an.splitflag == 0) {
								an.splitflag = 1;
								e[j][0].setBackground(new Color(255, 74, 74));
								e[j][1].setBackground(new Color(255, 74, 74));
							} else {
								an.splitflag = 0;
								an.erg1 = -1;
								an.erg2 = -1;
								e[j][0].setValue(-1);
								e[j][1].setValue(-1);
								an.eingabeflag = 0;
								e[j][0].setBackground(an.zettelfarbe);
								e[j][1].setBackground(an.zettelfarbe);
								k[j][5].setValue(an.eingabeflag);
								e[j][0].requestFocus();

							}
							save(an, 3);
						}

						// Ergebnis der letzten normalen Anschrift darüber übernehmen
						if ((key.getKeyCode() == KeyEvent.VK_PLUS)
								|| (key.getKeyCode() == KeyEvent.VK_ADD)) {
							key.consume();
							String help = e[j][1].getText();
							// '+' copies like the N/S version, but also resets both flags and
							// split, making the entry a plain complete result.
							if ((help.length() == 0) || (key.isControlDown())) {
								int h = j;
								while (h > 0 && (
										((Boardzettelanschrift) board
												.elementAt(h)).splitflag == 1
												|| ((Boardzettelanschrift) board
														.elementAt(h)).prozentflagnord > 0))
									h--;
								if (h > 0) {
									dirty = true;
									Boardzettelanschrift han = (Boardzettelanschrift) board
											.elementAt(h);
									an.erg1 = han.erg1;
									an.erg2 = han.erg2;
									an.prozentflagnord = 0;
									an.prozentflagost = 0;

									an.splitflag = 0;
									an.eingabeflag=3;
									if (an.erg1 >= 0) {
										e[j][0].setValue(an.erg1);
										e[j][1].setValue(-1);
									} else {
										e[j][0].setValue(-1);
										e[j][1].setValue(an.erg1 * -1);
									}
									if ((an.eingabeflag&3) == 3) {
										save(an, 0);
									}
								k[j][5].setValue(an.eingabeflag);
								einm=2;
								lastan=j;
								scrollpane.requestFocus();
								}

							}
						}

						// Only Enter, not Tab, finishes the O/W field. Success recounts and moves
						// on; otherwise einm 3 keeps focus here, and the focus handler does not
						// redirect it.
						if (key.getKeyCode() == KeyEvent.VK_ENTER) {
							boolean dirty2=false;
							key.consume();
							einm=5;
							int help = e[j][1].getValue();

							// Special display modes above 2 count as done, so Enter just moves on.
							if (e[j][1].ergmodus > 2) {
								dirty2=true;
							}
							// An empty O/W field counts as 0 in normal modes; the N/S field is set
							// to 0 as well.
							if ((help == -1) && (e[j][1].ergmodus < 3)) {
								help = 0;

								e[j][0].setValue(help);
							}
							// vierstellige Eingabe über 3000: zwei Prozentwerte NS/OW
							if (help > 3000&&!testerg(help,true,ScoreEingabe.this)) {
								an = (Boardzettelanschrift4) board
										.elementAt(j+1);
							if (!(help % 100 == an.erg2 && help / 100 == an.erg1&& an.prozentflagnord==1&&an.prozentflagost==1))
							dirty = true;

								if (testprozent(help / 100)) {
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									an.erg1 = help / 100;
									an.prozentflagnord = 1;
									an.splitflag = 1;
									an.eingabeflag = 1;
									e[j][0].ergmodus = 1;
									e[j][0].setValue(an.erg1);
									dirty2=true;
									if (testprozent(help % 100)) {
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										an.erg2 = help % 100;
										an.prozentflagost = 1;
										an.eingabeflag = 3;
										e[j][1].ergmodus = 1;
										e[j][1].setValue(an.erg2);
										dirty2=true;
									} else {
										e[j][1].setValue(help);
									}

								} else {
									e[j][1].setValue(help);
									an = (Boardzettelanschrift4) board
											.elementAt(j+1);
								}
							} else

								if (an.splitflag == 0) {
								// Mode 1 multiplies by 10 unless the entry is complete, as in N/S.
								if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
									help*=10;
								if ((an.prozentflagost % 20) == 0) {
									// A value typed in O/W is an N/S loss: 420 is checked and
									// stored as erg1 = erg2 = -420. If it is rejected, the field
									// shows the value as typed, divided by 10 again in mode 1.
									if (testerg(help*-1,false,ScoreEingabe.this)) {
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										if (help*-1!=an.erg1)
											dirty = true;
										an.erg2 = help*-1;
										an.erg1 = an.erg2;
										an.eingabeflag = 3;
										System.out.println("Setze Value "+help);
										e[j][1].setValue(help);

										dirty2=true;
									} else {
										if(eingabemodus2==1&&(an.eingabeflag&3)!=3) {
											System.out.println("Setze Value "+help/10);
											e[j][1].setValue(help/10);
										} else{
											System.out.println("Setze Value "+help);
											e[j][1].setValue(help);
										}
											an = (Boardzettelanschrift4) board
											.elementAt(j+1);
									}
								}
							} else {
								// In a split entry, mode 1 multiplies only while the O/W side is
								// still missing.
								if(eingabemodus2==1&&(an.eingabeflag&2)!=2)
									help*=10;
								// With N/S already entered, the O/W value is stored as erg2 and
								// bit 2 is set: checked with testerg for normal flags, with
								// testprozent for 1 or 41, unchecked for flag 2.
								if ((an.eingabeflag&1) == 1) {
									if ((an.prozentflagost % 20) == 0) {
										if (testerg(help,false,ScoreEingabe.this)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help!=an.erg2)
												dirty = true;
											an.eingabeflag |= 2;
											an.erg2 = help;
											dirty2=true;
										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										}
									}

									if ((an.prozentflagost == 1)||(an.prozentflagost == 41)) {
										if (testprozent(help)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help!=an.erg2)
												dirty = true;
											an.eingabeflag |= 2;
											an.erg2 = help;
											dirty2=true;

										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);
										an = (Boardzettelanschrift4) board
												.elementAt(j+1);

										}
									}
									if (an.prozentflagost == 2) {
										if (help!=an.erg2)
											dirty = true;
										an.eingabeflag |= 2;
										an.erg2 = help;
										dirty2=true;
									}
									if ((an.eingabeflag&2) == 2) {
										e[j][1].setBackground(an.zettelfarbe);
										e[j][1].setValue(an.erg2);
									}
								} else {
									if ((an.prozentflagost % 20) == 0) {
										// With N/S still missing, the O/W value is stored as a
										// negative N/S result and bit 1 is set. Example: 420
										// becomes erg1 -420.
										if (testerg(help*-1,false,ScoreEingabe.this)) {
											an = (Boardzettelanschrift4) board
													.elementAt(j+1);
											if (help*-1!=an.erg1)
												dirty = true;
											an.eingabeflag |= 1;
											an.erg1 = help*-1;
											e[j][0].setValue(an.erg1);
											e[j][1].setValue(-1);

											dirty2=true;
										} else {
											if(eingabemodus2==1&&(an.eingabeflag&3)!=3)
												e[j][1].setValue(help/10);
											else
												e[j][1].setValue(help);

										an = (Boardzettelanschrift4) board
												.elementAt(j+1);
										}
									}
									if ((an.eingabeflag & 1) == 1)
										e[j][0].setBackground(an.zettelfarbe);
								}
							}

							// The flag field and the save follow the same rule as in N/S: only a
							// complete entry is saved.
							k[j][5].setValue(an.eingabeflag);

							if ((an.eingabeflag&3) == 3) {

							save(an, 0);
						}
						lastan=j;

						if(dirty2){
							getStatus(bnr);
							einm=0;
							scrollpane.requestFocus();
						} else{
							einm=3;
							e[j][1].requestFocus();
						}

					}
					}
					}
			});
			e[i][1].addFocusListener(new FocusListener() {
				// Leaving O/W runs the second check when O/W is entered, the field is not in
				// weighted mode 25, and the change did not come from Enter.
				public void focusLost(FocusEvent evt) {
					Boardzettelanschrift4 ban = (Boardzettelanschrift4) board
							.elementAt(j+1);
					Component fvom=evt.getOppositeComponent();
					if ((ban.eingabeflag & 2) == 2&&!(e[j][1].ergmodus==25)&&einm!=5) {
						int help = e[j][1].getValue();
						// For a non-split entry the shown value is negated, since it is stored as
						// an N/S loss. Example: 420 is compared with an erg2 of -420.
						if (ban.splitflag == 0){
							help *= -1;
							}
						boolean getch=false;
						// Only a changed value, or a flagged row, is rechecked, and not right
						// after minus (einm 2).
						if ((help != ban.erg2||testergebnis[j]) && ban.erg2 != -1&&einm!=2&&testok) {
							testok = false;
							if (testerg(help,false,e[j][1])) {
								getch=true;
								testergebnis[j]=false;
							if(fvom!=null){
								fvom.requestFocus();

							}
							}else{
								System.out.println("Ergebnsi zurück");
								einm=1;
								e[j][1].requestFocus();

							}
						}
						// ein leeres Feld (-1, bei Nicht-Split negiert) löscht das Ergebnis
						if ((ban.splitflag == 1 ? help == -1 : help == 1)&& ban.erg2!=-1 && einm!=2&&!ban.gewichtet) {
							if(ban.splitflag==1){
								ban.erg2=-1;
								ban.eingabeflag ^= 2;
								e[j][1].setBackground(new Color(255, 74, 74));
								k[j][5].setValue(an.eingabeflag);
							}
							else {
								ban.erg1 = -1;
								ban.erg2 = -1;
								ban.eingabeflag ^= 3;
								k[j][5].setValue(an.eingabeflag);
							}
							save(ban, 0);
						} else if (help != 1 && ban.erg2 != -1) {
									if (ban.splitflag == 1) {
										if(getch)
										ban.erg2 = help;
										e[j][1].setValue(ban.erg2);

									} else if (getch) {
										ban.erg1 = help;
										ban.erg2 = help;
										save(ban, 0);
										if (ban.erg2 >= 0) {
											e[j][0].setValue(ban.erg2);
											e[j][1].setValue(-1);
										} else {
											e[j][0].setValue(-1);
											e[j][1].setValue(-ban.erg2);
										}
									} else if (einm == 3) {
									}
						}
					} else {
						// A side that is not entered shows the stored erg2 negated, unless einm is
						// 1.
						if (einm!=1 && ban.erg2 != -1) {
							e[j][1].setValue(-ban.erg2);
						} else
							e[j][1].setValue(-1);

					}
					// Sets the resume row to this row, or to 0 when the row is past the end of the
					// board.
					if (j + 1 < board.size()) {
						an = (Boardzettelanschrift4) board
								.elementAt(j+1);
						if ((an.prozentflagost != 4)
								&& (an.prozentflagost != 6))
							e[j][1].setForeground(new Color(0, 0, 0));
						if ((an.eingabeflag & 2) != 2)
							e[j][1].setForeground(new Color(96, 0, 0));
						lastan=j;
					}
					else {
						lastan=0;

					}

				}

				public void focusGained(FocusEvent evt) {
					// Coming from the N/S field of a complete row outside the plain case flags the
					// row for recheck.
					if (evt.getOppositeComponent()==e[j][0] && einm != 0&&(((Boardzettelanschrift4) board.elementAt(j+1)).eingabeflag&3)==3)
						testergebnis[j]=true;

					// einm 3 means Enter left focus here on purpose, so none of the redirects
					// below run.
					if (einm != 3 && j + 1 < board.size()) {
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;

					// Leere oder positive Ergebnisse werden im N/S-Feld bearbeitet
					if ((k[j][5].getValue() == 0
							&& e[j][1].getValue() == -1
							&& (einm == 0 || einm == 2) && !minusflag && !an.gewichtet)
							|| ((k[j][5].getValue()&3) == 3
									&& an.erg1 >= 0
									&& an.splitflag == 0 && !an.gewichtet)) {
							// Empty rows without the minus sign, and entered non-negative
							// non-split results, are typed in N/S, so focus is sent there.
							einm = 2;
							testergebnis[j]=false;
							e[j][0].requestFocus();
						} else {
							einm = 0;
						}

					if ((an.prozentflagost != 4)
							&& (an.prozentflagost != 6)) {
						e[j][1].setForeground(new Color(0, 96, 0));
					}

					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					}
				}
			});
			// O seat field. It uses the same range check as N; a change is logged as old and new
			// seat numbers and, with savepriv, updated in SQL.
			k[i][2] = new PaarField(-1, 5, 0);
			k[i][2].setFont(f3);
			k[i][2].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][2]
							.getBorder()));

			k[i][2].addKeyListener(retlistener);
			k[i][2].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int ost = t.getValue();
					if (ost / 100 < paarnamen.size()
							&& ost % 100 < ((Vector)paarnamen.elementAt(ost / 100)).size()) {
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						if(an.ost!=ost){
							try {
								// This log line has the old N, O, S, W numbers followed by the new
								// ones, instead of a save record.
								saveout.writeBytes((bnr+1)+","+ an.nord + "," + an.ost + "," + an.sued + "," + an.west+ "," + an.nord + "," + ost + "," + an.sued + "," + an.west+lf);
							} catch (IOException e) {}
							if(savepriv) {
								try {
									Statement stmt=conprivat.createStatement();
									String sqlstat="UPDATE Scores Set OstWest="+ost+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";

									stmt.executeUpdate(sqlstat);
									stmt.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						an.ost = ost;
						lastan = j;
						t.setValue(an.ost);
						k[j][2].setForeground(new Color(0, 0, 0));
						NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.ost/100)).elementAt(an.ost%100);
						if(art) {
							k[j][2].setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
						} else {
							k[j][2].setToolTipText(nl.spielername[0]);
						}
					}
					// The field always ends showing the entry's number, so a rejected value
					// disappears.
					t.setValue(an.ost);
				}

				public void focusGained(FocusEvent evt) {
					k[j][2].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}

				}
			});
			k[i][3] = new PaarField(-1, 5, 0);
			k[i][3].setFont(f3);
			k[i][3].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][3]
							.getBorder()));

			k[i][3].addKeyListener(retlistener);
			// W seat field. A change is only logged as old and new numbers; there is no SQL update
			// and no save.
			k[i][3].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int west = t.getValue();
					if (west / 100 < paarnamen.size())
						if (west % 100 < ((Vector)paarnamen.elementAt(west / 100)).size()) {
							t.setValue(west);
							an = (Boardzettelanschrift4) board.elementAt(j+1);
							if(an.west!=west){
								try {
									saveout.writeBytes((bnr+1)+","+ an.nord + "," + an.ost + "," + an.sued + "," + an.west+ "," + an.nord + "," + an.ost + "," + an.sued + "," + west+lf);
								} catch (IOException e) {}}
							an.west = west;

							k[j][3].setForeground(new Color(0, 0, 0));
							lastan = j;
							NameListeNeu nl=(NameListeNeu)((Vector)paarnamen.elementAt(an.west/100)).elementAt(an.west%100);
							k[j][3].setToolTipText(nl.spielername[0]);
						} else {
							t.setValue(an.west);
						}
					else
						t.setValue(an.west);
				}

				public void focusGained(FocusEvent evt) {
					k[j][3].setForeground(new Color(0, 96, 0));
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});
			k[i][4] = new PaarField(-1, 5, 0);
			k[i][4].setFont(f3);
			k[i][4].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), k[i][4]
							.getBorder()));

			// Score group field. Its value goes into the entry unchecked and is saved with modus 1
			// only when it changed.
			k[i][4].addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					PaarField t = (PaarField) evt.getSource();
					int sc = t.getValue();
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					akttischreihe=an.tischreihe;
					int alt = an.scoregruppe;
					an.scoregruppe = sc;
					if(alt!=sc)
						save(an,1);
					lastan = j;
					t.setValue(sc);
					k[j][4].setForeground(new Color(0, 0, 0));
				}

				public void focusGained(FocusEvent evt) {
					k[j][4].setForeground(new Color(0, 96, 0));
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}
			});

			// Holds eingabeflag only; it is never added to a panel.
			k[i][5] = new PaarField(-1, 3, 0);
			kon[i]=new KontraktField( "", 8,parent);
			kon[i].setFont(f3);
			kon[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), kon[i]
							.getBorder()));
			aus[i]=new AusspielField("",5);
			aus[i].setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0), aus[i]
							.getBorder()));
			// Entries flagged 3 have no contract. Focus passes on to the next row's contract
			// field, or to boardplus, or to exit when plus is disabled.
			kon[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					if (((Boardzettelanschrift4) board.elementAt(j+1)).prozentflagnord==3){
						if (j+2<board.size())
							kon[j+1].requestFocus();
							else{
						if (boardplus.isEnabled())
							boardplus.requestFocus();
						else
							h.exitbutton.requestFocus();
						}
					}
					// The field shows its input text while focused, and its formatted output text
					// once focus leaves.
					KontraktField kf=(KontraktField)key.getSource();
					kf.setText(kf.eintext);
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}

				// Leaving a contract field evaluates it unless Enter already did (komud 1).
				// getValue returns: slot 0 a code, with -3 opening the weighted dialog, -2
				// changing nothing and other negatives applying; slot 1 split; slots 2 and 3 the
				// scores; slots 4 and 5 the flags.
				public void focusLost(FocusEvent key) {
					KontraktField kf=(KontraktField)key.getSource();
					an = (Boardzettelanschrift4) board.elementAt(j+1);
					if(einm==9)
					kf.setText(kf.eintext);
					einm=0;
					if(komud==0){
					int ha[] = kf.getValue(gefahrauswahl.getSelectedIndex());

					// On focus loss a contract is applied only to a complete entry whose contract
					// text changed, or when slot 4 is 41. A new result on an open entry needs
					// Enter.
					if(((((an.eingabeflag&3)==3) && (!kf.austext.equals(an.kontrakt)))||(ha[4]==41))&&(ha[0]<0)){
						if(ha[0]==-3){
						gewichteterScore gs=new gewichteterScore(j+1,board,0);
						gs.pack();
						gs.setVisible(true);
						}else
							if(ha[0]!=-2){
							an.gewichtet=false;
							an.anzgewichtet=0;
							an.erg0.clear();
							an.prozentflagnord = ha[4];
							an.prozentflagost = ha[5];
							an.splitflag = ha[1];
							// A percent flag 1, 2 or 41 on either side always makes the entry
							// split.
							if ((ha[4] == 1)||(ha[5]==1)||(ha[4] == 2)||(ha[5]==2)||(ha[4] == 41)||(ha[5]==41))
								an.splitflag = 1;
							if ((an.erg1!=ha[2])||(an.erg2!=ha[3]))
								dirty = true;
							an.erg1 = ha[2];
							an.erg2 = ha[3];
							// Non-split results go to one column by sign; split entries show each
							// side with its flag modulo 40.
							if (an.splitflag == 0) {
								if (an.erg1>=0) {
									e[j][0].setValue(an.erg1,0);
									e[j][1].setValue(-1,0);
								} else {
									e[j][1].setValue(-an.erg1,0);
									e[j][0].setValue(-1,0);
								}
							} else {
								e[j][0].setValue(an.erg1, an.prozentflagnord
										% 40);
								e[j][1].setValue(an.erg2, an.prozentflagost
										% 40);
							}
							an.kontrakt = kf.austext;
							an.eingabeflag = 3;
							k[j][5].setValue(an.eingabeflag);

							if ((an.eingabeflag&3) == 3) {
								// In contract-and-lead mode, moving on to the lead field postpones
								// the save, so contract and lead are saved together when the lead
								// field loses focus.
								if(eingabemodus2==3&&(key.getOppositeComponent()==null||key.getOppositeComponent().equals(aus[j]))) {
									saveerg = true;
								}
								else
									save(an, 0);
							}
							}
								}
					}
					komud=0;
					kf.setText(kf.austext);
				}
			});
			aus[i].addKeyListener(ergkeylistener);
			kon[i].addKeyListener(ergkeylistener);
			// Lead field. Focus scrolls the same way as in the other fields; losing focus decides
			// whether and how the entry is saved.
			aus[i].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent key) {
					Point viewposi = scrollpane.getViewport().getViewPosition();
					int feldh = k[j][0].getSize().height;
					if (((j-firstan) < anzsicht)
							&& ((j-firstan) * feldh - viewposi.y> (sichtan - 3) * feldh)) {
						viewposi.y = (j-firstan) * feldh - (sichtan - 3) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
					if (((j-firstan) * feldh< viewposi.y)) {
						viewposi.y = (j - firstan) * feldh;
						scrollpane.getViewport().setViewPosition(viewposi);
					}
				}

				public void focusLost(FocusEvent key) {
					AusspielField kf=(AusspielField)key.getSource();
					kf.getValue();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
						boolean ausch=false;
						// A changed lead with no save pending is saved alone with modus 4. With a
						// contract save pending, it goes out as a full modus 0 save.
						if(!an.ausspiel.equals(kf.eintext)){
							if(!saveerg)
								ausch=true;
							an.ausspiel=kf.eintext;
							saveerg=true;
							System.out.println("CHANGE Ausspiel "+ausch);
						}
						if(saveerg){
							if(ausch)
								save(an, 4);
							else
								save(an, 0);
						}
						}
					saveerg=false;
				}
			});
			// In the lead field the arrows move between lead fields of neighbouring rows, and
			// Enter stores the lead and moves on.
			aus[i].addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent key) {
					AusspielField kf=(AusspielField)key.getSource();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						int jj = -1;
						if(eingabemodus==0){
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].canFocusTraversable(); jj++) {
						}
						}else{
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].isFocusable(); jj++) {
						}
						}
						if (jj < anzanschriften - 1) {
							if (e[jj + 1][0].isVisible()) {
								aus[jj + 1].requestFocus();
							}
						}
					}


					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						int jj = -1;
						// Kurz am Anfang muss e[0][0] genommen werden
						// deshalb folgendes gelinse
						if(eingabemodus==0){
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].canFocusTraversable(); jj--) {
						}
						if ((jj == 1) && (!e[0][0].canFocusTraversable()))
							jj--;
						}else{
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].isFocusable(); jj--) {
						}
						}

						if (jj > 0) {

							if (e[jj - 1][0].isVisible()) {
								aus[jj - 1].requestFocus();
							}
						}
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						kf.getValue();
						an.ausspiel=kf.eintext;
						// On the last row, focus goes to boardplus, or to exit when plus is
						// disabled.
						if(j<anzanschriften-1){
							lastan = j;
							getStatus(bnr);
							einm=0;
							scrollpane.requestFocus();
						}else{
							if (boardplus.isEnabled())
								boardplus.requestFocus();
							else
								h.exitbutton.requestFocus();
						}
					}
				    }
				}});
			// In a contract field the arrows move between contract fields of neighbouring rows.
			// Enter parses the contract, applies the result and moves to the lead, the next
			// contract, or the buttons.
			kon[i].addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent key) {
					KontraktField kf=(KontraktField)key.getSource();
					if(j+1<board.size()){
						an = (Boardzettelanschrift4) board.elementAt(j+1);
					if (key.getKeyCode() == KeyEvent.VK_DOWN) {
						key.consume();
						int jj = -1;
						if(eingabemodus==0){
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].canFocusTraversable(); jj++) {
						}
						}else{
						for (jj = j; (jj < board.size())
								&& !e[jj + 1][0].isFocusable(); jj++) {
						}
						}
						if (jj < anzanschriften - 1) {
							if (e[jj + 1][0].isVisible()) {
								kon[jj + 1].requestFocus();
							}
						}
					}


					if (key.getKeyCode() == KeyEvent.VK_UP) {
						key.consume();
						int jj = -1;
						// Kurz am Anfang muss e[0][0] genommen werden
						// deshalb folgendes gelinse
						if(eingabemodus==0){
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].canFocusTraversable(); jj--) {
						}
						if ((jj == 1) && (!e[0][0].canFocusTraversable()))
							jj--;
						}else{
						for (jj = j; (jj > 1)
								&& !e[jj - 1][0].isFocusable(); jj--) {
						}
						}

						if (jj > 0) {

							if (e[jj - 1][0].isVisible()) {
								kon[jj - 1].requestFocus();
							}
						}
					}
					if (key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						// Tells the focus-lost handler that this contract has already been
						// evaluated.
						komud=1;
						int ha[] = kf.getValue(gefahrauswahl.getSelectedIndex());

						// A non-negative code means the text could not be used; focus then stays
						// in this field.
						if(ha[0]<0){
							if(ha[0]==-3){
							gewichteterScore gs=new gewichteterScore(j+1,board,0);
							gs.pack();
							gs.setVisible(true);
							}else
								if(ha[0]!=-2){
								an.gewichtet=false;
								an.anzgewichtet=0;
								an.erg0.clear();
								an.prozentflagnord = ha[4];
								an.prozentflagost = ha[5];
								an.splitflag = ha[1];
								// Unlike the focus-lost variant, only flag 1 on either side or 41
								// on O/W forces split here.
								if ((ha[4] == 1)||(ha[5]==1)||(ha[5]==41))
									an.splitflag = 1;
								if ((an.erg1!=ha[2])||(an.erg2!=ha[3]))
									dirty = true;
								an.erg1 = ha[2];
								an.erg2 = ha[3];

								if (an.splitflag == 0) {
									if (an.erg1>=0) {
										e[j][0].setValue(an.erg1,0);
										e[j][1].setValue(-1,0);
									} else {
										e[j][1].setValue(-an.erg1,0);
										e[j][0].setValue(-1,0);
									}
								} else {
									e[j][0].setValue(an.erg1, an.prozentflagnord
											% 20);
									e[j][1].setValue(an.erg2, an.prozentflagost
											% 20);
								}
								// The entry is saved only if the contract text changed, or, in
								// mode 3, left for the lead field to save.
								if (!an.kontrakt.equals(kf.austext))
									changeaktscore = true;
								an.kontrakt = kf.austext;
								an.eingabeflag = 3;
								k[j][5].setValue(an.eingabeflag);

								if ((an.eingabeflag&3) == 3) {
									if(eingabemodus2==3)
										saveerg = true;
									else
									if (changeaktscore == true)
										save(an, 0);
								}
								changeaktscore = false;
								getStatus(bnr);
							}
							// einm 9 lets the focus-lost handler redisplay the input text before
							// it resets.
							einm=9;
							if(eingabemodus2==3){
								aus[j].requestFocus();
							}else
							if(j<anzanschriften-1){
								kon[j+1].requestFocus();
							}else{
								if (boardplus.isEnabled())
									boardplus.requestFocus();
								else
									h.exitbutton.requestFocus();
							}
						}else{
							kon[j].requestFocus();
						}
					}
					// Alt+W and Shift+N/O work from the contract field as they do from the score
					// fields.
					if(key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
						key.consume();

						gewichteterScore gs=new gewichteterScore(j+1,board,0);
						gs.pack();
						gs.setVisible(true);

					}
					if ((key.getKeyCode() == KeyEvent.VK_N) && (key.isAltDown()==false) && (key.isShiftDown() == true)) {
						key.consume();
						if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
							if (an.prozentflagnord == 0) {
								an.prozentflagnord = 20;
								e[j][0].ergmodus = 20;
								e[j][0].setValue();
								k[j][0].setmodus(1);
								k[j][1].setmodus(1);
							} else {
								an.prozentflagnord = 0;
								e[j][0].ergmodus = 0;
								e[j][0].setValue();
								k[j][0].setmodus(0);
								k[j][1].setmodus(0);
							}
						}else {
							consecutiveScore cons=new consecutiveScore(j+1,board,1);
							cons.pack();
							parent.desk.add(cons,0);

							cons.setVisible(true);
						}
					}
					if (((key.getKeyCode() == KeyEvent.VK_O) || (key
							.getKeyCode() == KeyEvent.VK_O))
							&& (key.isAltDown()==false) && (key.isShiftDown() == true)) {
						key.consume();
						if (parent.turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) {
							if (an.prozentflagost == 0) {
								an.prozentflagost = 20;
								e[j][1].ergmodus = 20;
								k[j][2].setmodus(1);
								k[j][3].setmodus(1);
							} else {
								an.prozentflagost = 0;
								e[j][1].ergmodus = 0;
								k[j][2].setmodus(0);
								k[j][3].setmodus(0);
							}
						}else {
							consecutiveScore cons=new consecutiveScore(j+1,board,2);
							cons.pack();
							parent.desk.add(cons,0);

							cons.setVisible(true);
						}
					}

				}
				}});
			k[i][0].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][1].setHorizontalAlignment(SwingConstants.RIGHT);
			e[i][0].setHorizontalAlignment(SwingConstants.RIGHT);

			k[i][2].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][3].setHorizontalAlignment(SwingConstants.RIGHT);
			k[i][4].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		// Arrow handling for pair and group fields: up on rows after the first, down on rows
		// before the last two array rows. The score fields handle their own arrows.
		for (int i = 0; i < anzanschriften - 1; i++) {
			if(i>0){
			k[i][0].addKeyListener(curseruplistener);
			k[i][1].addKeyListener(curseruplistener);
			k[i][2].addKeyListener(curseruplistener);
			}
			k[i][3].addKeyListener(curseruplistener);
			k[i][4].addKeyListener(curseruplistener);
			if(i<anzanschriften-2){
			k[i][0].addKeyListener(curserdownlistener);
			k[i][1].addKeyListener(curserdownlistener);
			k[i][2].addKeyListener(curserdownlistener);
			k[i][3].addKeyListener(curserdownlistener);
			k[i][4].addKeyListener(curserdownlistener);
			}
		}
		k[anzanschriften-2][0].addKeyListener(curseruplistener);
		k[anzanschriften-2][1].addKeyListener(curseruplistener);
		e[anzanschriften-2][0].addKeyListener(curseruplistener);
		k[anzanschriften-2][3].addKeyListener(curseruplistener);
		k[anzanschriften-2][4].addKeyListener(curseruplistener);
		e[anzanschriften-2][1].addKeyListener(curseruplistener);

		// Column header of the grid, with the same grid x positions as the rows below, so captions
		// line up with the fields.
		JPanel headerpane = new JPanel();
		GridBagLayout headergridbag = new GridBagLayout();
		GridBagConstraints ch = new GridBagConstraints();
		headerpane.setLayout(headergridbag);

		// di is a score field's preferred size and di2 a pair field's, widened below to fit the
		// "Ost/West" caption.
		Dimension di = new Dimension();
		di = e[0][0].getPreferredSize();

		Dimension di2 = new Dimension();
		di2 = k[0][0].getPreferredSize();

        JLabel st12 = new JLabel("Ost/West",SwingConstants.CENTER);
        st12.setFont(f);
        Dimension di2help = new Dimension();
        di2help=st12.getPreferredSize();
        di2.width=Math.max(di2.width,di2help.width);
        st12.setPreferredSize(di2);
        st12.setMinimumSize(di2);
        st12.setMaximumSize(di2);

        // Contract and lead fields keep their own widths but take the pair field's height, so all
        // rows are equally tall.
        Dimension di2a = new Dimension();
        di2a = kon[0].getPreferredSize();
        di2a.height=di2.height;
        Dimension di2b = new Dimension();
        di2b = aus[0].getPreferredSize();
        di2b.height=di2.height;

		for (int i = 0; i < anzanschriften; i++) {
			k[i][0].setPreferredSize(di2);
			k[i][1].setPreferredSize(di2);
			k[i][3].setPreferredSize(di2);
			e[i][0].setPreferredSize(di);
			e[i][1].setPreferredSize(di);
			k[i][1].setPreferredSize(di2);
			k[i][4].setPreferredSize(di2);
			k[i][0].setMaximumSize(di2);
			k[i][1].setMaximumSize(di2);
			k[i][3].setMaximumSize(di2);
			e[i][0].setMaximumSize(di);
			e[i][1].setMaximumSize(di);
			k[i][1].setMaximumSize(di2);
			k[i][4].setMaximumSize(di2);
			k[i][0].setMinimumSize(di2);
			k[i][1].setMinimumSize(di2);
			k[i][3].setMinimumSize(di2);
			e[i][0].setMinimumSize(di);
			e[i][1].setMinimumSize(di);
			k[i][1].setMinimumSize(di2);
			k[i][4].setMinimumSize(di2);
			kon[i].setMinimumSize(di2a);
			kon[i].setMaximumSize(di2a);
			kon[i].setPreferredSize(di2a);
			aus[i].setMinimumSize(di2b);
			aus[i].setMaximumSize(di2b);
			aus[i].setPreferredSize(di2b);
		}
		// With art, N/S sits over column 0 and O/W over column 6. Otherwise N, S, O, W sit over
		// columns 0, 1, 6, 7, matching where the rows place k[i][0] to k[i][3].
		if(art){
            ch.gridx=0;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.weightx=0.5;
            ch.fill=GridBagConstraints.BOTH;
			JLabel st10=new JLabel("Nord/Süd",SwingConstants.CENTER);
	        st10.setFont(f);
	        st10.setPreferredSize(di2);
	        st10.setMinimumSize(di2);
	        st10.setMaximumSize(di2);
	        headerhoch=di2.height;
	        st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st10.getBorder()));
	        headergridbag.setConstraints(st10,ch);
	        headerpane.add(st10);
	        ch.gridx=6;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
            st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st12.getBorder()));
            headergridbag.setConstraints(st12,ch);
            headerpane.add(st12);
		}else{
			ch.gridx=0;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.weightx=0.5;
            ch.fill=GridBagConstraints.BOTH;
            JLabel st10=new JLabel("Nord",SwingConstants.CENTER);
	        st10.setFont(f);
	        st10.setPreferredSize(di2);
	        st10.setMinimumSize(di2);
	        st10.setMaximumSize(di2);
	        headerhoch=di2.height;
	        st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st10.getBorder()));
	        headergridbag.setConstraints(st10,ch);
	        headerpane.add(st10);
	        ch.gridx=1;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
	        JLabel st100=new JLabel("Süd",SwingConstants.CENTER);
	        st100.setFont(f);
	        st100.setPreferredSize(di2);
	        st100.setMinimumSize(di2);
	        st100.setMaximumSize(di2);
	        st100.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st100.getBorder()));
	        headergridbag.setConstraints(st100,ch);
	        headerpane.add(st100);
	        ch.gridx=6;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
            st12=new JLabel("Ost",SwingConstants.CENTER);
	        st12.setFont(f);
	        st12.setPreferredSize(di2);
	        st12.setMinimumSize(di2);
	        st12.setMaximumSize(di2);
	        st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st12.getBorder()));
	        headergridbag.setConstraints(st12,ch);
	        headerpane.add(st12);
	        ch.gridx=7;
            ch.gridy=0;
            ch.gridwidth=1;
            ch.gridheight=2;
            ch.fill=GridBagConstraints.BOTH;
	        JLabel st120=new JLabel("West",SwingConstants.CENTER);
	        st120.setFont(f);
	        st120.setPreferredSize(di2);
	        st120.setMinimumSize(di2);
	        st120.setMaximumSize(di2);
	        st120.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st120.getBorder()));
	        headergridbag.setConstraints(st120,ch);
	        headerpane.add(st120);
		}
		// Contract over column 2 and lead over column 3; showBoard hides these captions when the
		// entry mode has no contract or lead.
		ch.gridx=2;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=1;
        ch.fill=GridBagConstraints.BOTH;
        kontraktl=new JLabel("Kontrakt",SwingConstants.CENTER);
        kontraktl.setFont(f);
        kontraktl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), kontraktl.getBorder()));
        headergridbag.setConstraints(kontraktl,ch);
        headerpane.add(kontraktl);

        ausgr=new JPanel();
		ausgr.setLayout(new BorderLayout());
		JLabel st16a=new JLabel("Aus-",SwingConstants.CENTER);
		st16a.setFont(f);
		ausgr.add(st16a,BorderLayout.NORTH);
		JLabel st17a=new JLabel("spiel ",SwingConstants.CENTER);
		st17a.setFont(f);
		ausgr.add(st17a,BorderLayout.CENTER);
		Dimension di3a = new Dimension();
		di3a.width=di2b.width;
		di3a.height=di2.height*2;
		ausgr.setPreferredSize(di3a);
		ausgr.setMinimumSize(di3a);
		ausgr.setMaximumSize(di3a);
		ausgr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ausgr.getBorder()));
        ch.gridx=3;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=1;
        ch.fill=GridBagConstraints.BOTH;
        headergridbag.setConstraints(ausgr,ch);
        headerpane.add(ausgr);
        kontraktl.setPreferredSize(di2a);
        kontraktl.setMinimumSize(di2a);
        kontraktl.setMaximumSize(di2a);

        // "Score" spans columns 4 and 5 on the first header line; the + and - cells below it take
        // one column each.
        ch.gridx=4;
        ch.gridy=0;
        ch.gridwidth=2;
        ch.gridheight=1;
        ch.weightx=1;
        ch.fill=GridBagConstraints.HORIZONTAL;
        JLabel st11=new JLabel("Score",SwingConstants.CENTER);
        st11.setFont(f);
        st11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st11.getBorder()));
        headergridbag.setConstraints(st11,ch);
        headerpane.add(st11);

        // Two-line caption over the score group column 8. The special-score caption below spans
        // the button columns at a fixed 84 pixels.
        JPanel scgr=new JPanel();
		scgr.setLayout(new BorderLayout());
		JLabel st16=new JLabel(" Score- ",SwingConstants.CENTER);
		st16.setFont(f);
		scgr.add(st16,BorderLayout.NORTH);
		JLabel st17=new JLabel(" gruppe ",SwingConstants.CENTER);
		st17.setFont(f);
		scgr.add(st17,BorderLayout.CENTER);
		Dimension di3 = new Dimension();
		di3.width=di2.width;
		di3.height=di2.height*2;
		scgr.setPreferredSize(di3);
		scgr.setMinimumSize(di3);
		scgr.setMaximumSize(di3);
        ch.gridx=8;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=0.0;
        ch.fill=GridBagConstraints.HORIZONTAL;
        scgr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), scgr.getBorder()));
        headergridbag.setConstraints(scgr,ch);
        headerpane.add(scgr);
		JPanel bugr=new JPanel();
		bugr.setLayout(new BorderLayout());
		JLabel st15=new JLabel(" ");
		JLabel st16b=new JLabel(" besondere ",SwingConstants.CENTER);
		st16b.setFont(f);
		bugr.add(st16b,BorderLayout.NORTH);
		JLabel st17b=new JLabel(" Scores ",SwingConstants.CENTER);
		st17b.setFont(f);
		bugr.add(st17b,BorderLayout.CENTER);
        ch.gridx=9;
        ch.gridy=0;
        ch.gridwidth=1;
        ch.gridheight=2;
        ch.weightx=0.0;
        ch.fill=GridBagConstraints.HORIZONTAL;
        Dimension di4 = new Dimension();
        di4.width=84;
        di4.height=di2.height*2;

        bugr.setPreferredSize(di4);
        bugr.setMinimumSize(di4);
        bugr.setMaximumSize(di4);
		bugr.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), bugr.getBorder()));
        headergridbag.setConstraints(bugr,ch);
        headerpane.add(bugr);


        // The + and - cells are coloured by the vulnerability of the first board, and again by
        // every board change.
        ch.gridx=4;
        ch.gridy=1;
        ch.gridwidth=1;
        ch.gridheight=1;
        ch.weightx=0.5;
		st13=new JLabel(" + ",SwingConstants.CENTER);
		st13.setFont(f);
		st13.setOpaque(true);
		st13.setPreferredSize(di);
		st13.setMinimumSize(di);
		st13.setMaximumSize(di);
		st13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st13.getBorder()));
		headergridbag.setConstraints(st13,ch);
        headerpane.add(st13);
        ch.gridx=5;
        ch.gridy=1;
        ch.gridwidth=1;
		st14=new JLabel(" - ",SwingConstants.CENTER);
		st14.setFont(f);
		st14.setOpaque(true);
		st14.setPreferredSize(di);
		st14.setMinimumSize(di);
		st14.setMaximumSize(di);
		st14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), st14.getBorder()));
		headergridbag.setConstraints(st14,ch);
        headerpane.add(st14);
		if ((boardan.sued == 0)
				|| ((boardan.sued == 2))) {
			st13.setBackground(nichtgefahrbg);
		} else {
			st13.setBackground(gefahrbg);
		}
		if ((boardan.sued == 0)
				|| ((boardan.sued == 1))) {
			st14.setBackground(nichtgefahrbg);
		} else {
			st14.setBackground(gefahrbg);
		}

		// Die Zeilen werden in Gruppen zu je 512 auf eigene Panels verteilt
		ergpane = new JPanel();
		ergpane.setLayout(new BoxLayout(ergpane, BoxLayout.Y_AXIS));
		// Rows are split into panels of 512, so panel i/512 holds row i at grid row i%512.
		// Example: row 700 is row 188 of the second panel.
		maxgruppen=anzanschriften/512;
		JPanel[] ergpan = new JPanel[maxgruppen+1];
		GridBagLayout[] gridbag = new GridBagLayout[maxgruppen+1];
		GridBagConstraints[] c = new GridBagConstraints[maxgruppen+1];
		for(int i=0;i<=maxgruppen;i++){
			ergpan[i]=new JPanel();
			gridbag[i]=new GridBagLayout();
			c[i]=new GridBagConstraints();
			ergpan[i].setLayout(gridbag[i]);
			ergpane.add(ergpan[i]);
		}
		// Every row uses the same grid x positions as the header: N 0, S 1, contract 2, lead 3,
		// scores 4 and 5, O 6, W 7, group 8, buttons 9, 10 and 12.
		for (int i=0;i<anzanschriften;i++){
			c[i/512].gridx = 0;
			c[i/512].gridy = i%512;
			c[i/512].weighty = 0.;
			c[i/512].fill = GridBagConstraints.HORIZONTAL;
			k[i][0].setPreferredSize(di2);
			k[i][0].setMinimumSize(di2);
			k[i][0].setMaximumSize(di2);
			gridbag[i/512].setConstraints(k[i][0], c[i/512]);
			ergpan[i/512].add(k[i][0]);
			c[i/512].gridx = 2;
			c[i/512].gridy = i%512;
			kon[i].setPreferredSize(di2a);
			kon[i].setMinimumSize(di2a);
			kon[i].setMaximumSize(di2a);
			gridbag[i/512].setConstraints(kon[i], c[i/512]);
			ergpan[i/512].add(kon[i]);
			c[i/512].gridx = 3;
			c[i/512].gridy = i%512;
			gridbag[i/512].setConstraints(aus[i], c[i/512]);
			ergpan[i/512].add(aus[i]);
			c[i/512].gridx=4;
            c[i/512].gridy=i%512;
            e[i][0].setPreferredSize(di);
            e[i][0].setMinimumSize(di);
            e[i][0].setMaximumSize(di);
            gridbag[i/512].setConstraints(e[i][0],c[i/512]);
            ergpan[i/512].add(e[i][0]);
			c[i/512].gridx = 5;
			c[i/512].gridy = i%512;
			e[i][1].setPreferredSize(di);
			e[i][1].setMinimumSize(di);
			e[i][1].setMaximumSize(di);
			gridbag[i/512].setConstraints(e[i][1], c[i/512]);
			ergpan[i/512].add(e[i][1]);
			c[i/512].gridx=6;
			c[i/512].gridy=i%512;
			k[i][2].setPreferredSize(di2);
			k[i][2].setMinimumSize(di2);
			k[i][2].setMaximumSize(di2);
            gridbag[i/512].setConstraints(k[i][2],c[i/512]);
            ergpan[i/512].add(k[i][2]);
			c[i/512].gridx=8;
			c[i/512].gridy=i%512;
            k[i][4].setPreferredSize(di2);
            k[i][4].setMinimumSize(di2);
            k[i][4].setMaximumSize(di2);
            gridbag[i/512].setConstraints(k[i][4], c[i/512]);
			ergpan[i/512].add(k[i][4]);

			c[i/512].gridx=9;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(gewbutton[i], c[i/512]);
			ergpan[i/512].add(gewbutton[i]);
			c[i/512].gridx=10;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(tsvsnsbutton[i], c[i/512]);
            ergpan[i/512].add(tsvsnsbutton[i]);
            c[i/512].gridx=12;
            c[i/512].gridy=i%512;
            gridbag[i/512].setConstraints(tsvsowbutton[i], c[i/512]);
            ergpan[i/512].add(tsvsowbutton[i]);
			// S and W fields are placed only when each seat has its own number.
			if(art==false){
				c[i/512].gridx=1;
				c[i/512].gridy=i%512;
				k[i][1].setPreferredSize(di2);
				k[i][1].setMinimumSize(di2);
				k[i][1].setMaximumSize(di2);
	            gridbag[i/512].setConstraints(k[i][1],c[i/512]);
	            ergpan[i/512].add(k[i][1]);

				c[i/512].gridx=7;
				c[i/512].gridy=i%512;
				k[i][3].setPreferredSize(di2);
				k[i][3].setMinimumSize(di2);
				k[i][3].setMaximumSize(di2);
	            gridbag[i/512].setConstraints(k[i][3],c[i/512]);
	            ergpan[i/512].add(k[i][3]);
			}
		}
        // The filler goes into the last panel, just after the last row.
        c[anzanschriften/512].gridx=0;
        c[anzanschriften/512].gridy=anzanschriften%512;
		c[anzanschriften/512].fill=GridBagConstraints.VERTICAL;
		c[anzanschriften/512].gridwidth=7;
        c[anzanschriften/512].weighty=1.0;
        gridbag[anzanschriften/512].setConstraints(restl,c[anzanschriften/512]);
		ergpan[anzanschriften/512].add(restl);

		// The header becomes the scroll pane's column header, so it stays in place while the rows
		// scroll.
		ergscroll = new JScrollPane(ergpane);

		ergscroll.setColumnHeaderView(headerpane);
		Dimension d = new Dimension();
		d = ergscroll.getPreferredSize();
		Dimension d2 = new Dimension();
		Dimension d3 = new Dimension();
		// The room left for the grid is the desk height less the title bar, the button bar and 16
		// pixels.
		d3 = parent.desk.getSize();
		d2 = titelpane.getPreferredSize();
		d3.height -= d2.height;
		d3.height -=16;
		d2 = buttonpane.getPreferredSize();
		d3.height -= d2.height;
		// Width: two score fields, two pair fields (four without art), the group column, 6 pixels
		// and 84 for the buttons.
		d.width = di.width * 2 + di2.width * 2 +di3.width+6+84;
		if(art==false) {
			d.width = di.width * 2 + di2.width * 4+ di3.width+6+84;
		}
		// Platz für die Scrollbar, wenn nicht alle Zeilen sichtbar sind
		if (((d.height - 64) / di.height) > ((d3.height - 64) / di.height)) {
			d.width +=18;
		}
		// Example: with 564 pixels of room and 24-pixel rows, (564-64)/24 gives 20 visible rows if
		// the grid needs more, and a height of 20*24+8 = 488.
		sichtan = Math.min((d.height - 64) / di.height, (d3.height - 64)
				/ di.height);
		d.height = di.height * sichtan + 8;
		dimscore.width = d.width;
		// The contract modes widen the score-only size by the contract field and, for mode 3, also
		// by the lead field.
		dimkontrakt.width=d.width+di2a.width;
		dimkontrakt2.width=d.width+di2a.width+di2b.width;
		dimscore.height = d.height;
		dimkontrakt.height = d.height;
		dimkontrakt2.height = d.height;
		ergscroll.setPreferredSize(dimscore);

		// Fokus an die nächste noch zu bearbeitende Zeile weitergeben
		ergscroll.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {

			}

			public void focusGained(FocusEvent evt) {
				// The search starts at the resume row and skips rows hidden by the display mode.
				int i=lastan;
				if(i<anzanschriften-1){
					while(!(e[i][0].isVisible()))
						i++;
				}else
					i=anzanschriften-1;
				// In new-entry mode it skips rows that are complete or cannot take focus. If none
				// is left, i passes the end and focus goes to the buttons.
				if(eingabemodus==0){
				if(anzanschriften==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
					i=anzanschriften;
				}
				while ((i<anzanschriften-1) &&
						(k[i][5].getValue()==3|| !(e[i][0].canFocusTraversable())))
					i++;
				if (((i==anzanschriften-1)&&
						!(e[i][0].canFocusTraversable()))|| anzanschriften==0)
					i++;
				}
				// In correction mode it goes to the buttons when the resume row is the last.
				// Otherwise it skips a just-finished complete row, special entries (mode above 2)
				// and fields that cannot take focus.
				if(eingabemodus==1){
					if(i==anzanschriften-1||anzanschriften==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
						i=anzanschriften;
					}else{
						if(boardneu&&k[i][5].getValue()==3&&i<anzanschriften-1)
						i++;
						boardneu=true;
						while ((i<anzanschriften-1) &&
									(e[i][0].ergmodus>2))
								i++;
						while ((i<anzanschriften-1) &&
								!(e[i][0].isFocusable()))
							i++;
						if(i==anzanschriften-1&&!(e[i][0].isFocusable()))
							i++;
					}

				}
				if(i<anzanschriften&&anzanschriften>0){
					an = (Boardzettelanschrift4) board.elementAt(i+1);
				// The field to focus follows the flag: contract modes use the contract field while
				// the entry is open; otherwise 0 and 2 go to N/S and 1 to O/W.
				if(eingabemodus2==2||eingabemodus2==3){
					if(k[i][5].getValue()<3)
				kon[i].requestFocus();
				}else{
					if(k[i][5].getValue()==0)
				e[i][0].requestFocus();
					if(k[i][5].getValue()==1)
				e[i][1].requestFocus();
					if(k[i][5].getValue()==2)
				e[i][0].requestFocus();
				}
				// A complete row found this way goes to the buttons in new-entry mode. In
				// correction mode it goes to the contract, to O/W for a negative non-split result,
				// or to N/S.
				if(k[i][5].getValue()==3){
					if(eingabemodus==0){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
					}else
					if(eingabemodus2==2||eingabemodus2==3)
						kon[i].requestFocus();
					else if (an.erg1<0&&an.splitflag==0)
					e[i][1].requestFocus();
				else
					e[i][0].requestFocus();
				}
				// A row outside the shown tischreihe sends focus to the buttons.
				if(anzeigemodus>0&&an.tischreihe!=anzeigemodus){
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
				}
				}else{
					if (boardplus.isEnabled())
						boardplus.requestFocus();
					else
						h.exitbutton.requestFocus();
				}
			}
		});
		return ergscroll;
	}

	/**
	 * Prueft, ob der Score fuer die gewaehlte Gefahrenlage moeglich ist
	 */
	private boolean testerg(int erg,boolean prozent,Component pcom) {System.out.println("ParentCOM: "+pcom.getClass().getName()+" SEZ PArent "+parent.getClass().getName());
	  // Looks the score up in the table for the current vulnerability; a hit returns true with no
	  // dialog. pcom is only printed.
	  int i=gefahrauswahl.getSelectedIndex();
	  if (erggef[i].contains(new Integer(erg))) return true;
	  // With prozent set, a miss returns false silently; the Enter handlers use this to decide
	  // whether a number above 3000 is a score or two percentages.
	  if (prozent) return false;
	  try{
	  Toolkit.getDefaultToolkit().beep();
	  Object[] antworten=new Object[2];
	  antworten[0]="Score \u00e4ndern";
	  antworten[1]="Schiedsgerichtsentscheidung";
	  // The second option accepts the score as a referee decision and returns true; the first, or
	  // closing the dialog, returns false.
	  int ret=JOptionPane.showInternalOptionDialog(parent
	                                              , "Score nicht m\u00f6glich!"
	                                              , "Scoreeingabe"
	                                              , JOptionPane.YES_NO_OPTION
	                                              , JOptionPane.QUESTION_MESSAGE
	                                              ,null
	                                              ,antworten
	                                              ,antworten[0]);
	  if (ret==1) {
	    testok=true;
	    return true;
	    }
	  testok=true;
	  return false;}
	  catch (Exception e) {
	    return false;}
	}
	 /**
	 * Prueft, ob die Prozentwertung zulaessig ist
	 */
	private boolean testprozent(int erg) {
	  // 40, 50 and 60 are accepted silently.
	  boolean khelp=false;
	  if (erg==40) khelp=true;
	  if (erg==50) khelp=true;
	  if (erg==60) khelp=true;
	  if (khelp==false){
	    Toolkit.getDefaultToolkit().beep();
		// Values outside 0 to 100, e.g. 120, are refused with a message. Others, e.g. 55, ask; the
		// second option accepts them.
		if (erg>100 || erg<0) {
		    JOptionPane.showInternalMessageDialog(parent,
		                                 "Prozentwertung "+erg+"% nicht m\u00f6glich!"
		                                 , "Scoreeingabe"
		                                 , JOptionPane.WARNING_MESSAGE);
		    return khelp;}
	    Object[] antworten=new Object[2];
	    antworten[0]="Eingabe \u00e4ndern";
	    antworten[1]="Schiedsgerichtsentscheidung";
	    int ret=JOptionPane.showInternalOptionDialog(parent
	                                                   , "Die Prozentwertung "+erg+"% ist in der TO nicht vorgesehen!"
	                                                   , "Scoreeingabe"
	                                                   , JOptionPane.YES_NO_OPTION
	                                                   , JOptionPane.QUESTION_MESSAGE
	                                                   ,null
	                                                   ,antworten
	                                                   ,antworten[0]);
	    if (ret==1){
	      return true;}
	    return false;
	  }
	  return khelp;
	}
	 /**
	  * Diese Funktion berechnet den Ausfuellstand pro Board
	  */
	public int getStatus(int j){
	  // Recounts board j into its header and repaints its status field. It also updates the
	  // round's progress, either from the parent's reader or from the table lists below.
	  Vector boardgstat=(Vector)boards.elementAt(j);
	  Vector boardstatusgstat=((Vector)boardgstat.elementAt(0));
	  Boardzettelanschrift boardangstat=(Boardzettelanschrift)boardstatusgstat.elementAt(0);
	  int anzantr=0;
	  // erg1 counts complete entries; west starts at 1, so the number needed is the vector size
	  // minus west.
	  boardangstat.erg1=0;
	  boardangstat.west=1;
	  for (int i=1;i<boardgstat.size();i++){
	    Boardzettelanschrift an2=(Boardzettelanschrift)boardgstat.elementAt(i);
	    // Flags are taken modulo 10, so 11, 12 and 20 count like 1, 2 and 0.
	    int prozentf=an2.prozentflagnord%10;
	    // Counted: both sides entered, flag below 3, positive group. Example: 8 entries with one
	    // Alt+S entry give west 2, so 7 complete entries finish the board.
	    if ( ((an2.eingabeflag & 3) == 3) && (prozentf<3) && (an2.scoregruppe > 0))
	      boardangstat.erg1++;
	    // Special entries and negative groups are left out of the total; entries with group 0 are
	    // in neither count.
	    if ( (prozentf>=3) || (an2.scoregruppe < 0) )
	      boardangstat.west++;
	  }
	  // When the parent reads results from its reader, the status update for this class and board
	  // goes to parent.bm, if the class is in its list.
	  if (parent.readbridgemate)
	  {
		  int khelp = -1;
		  for (int hi=0;hi<parent.bm.zulesendeklassen.size() && khelp == -1;hi++)//Klasse suchen
		  {
			  Vector vh = (Vector)parent.bm.zulesendeklassen.elementAt(hi);
			  int klasseh = (Integer)vh.elementAt(0);
			  if (klasseh == klassenr) khelp = hi; //Klassenindex gefunden
		  }
		  if (khelp >= 0)
		  {
              if (parent.bm.bdindex[khelp][j]>=0)
		      {    parent.bm.getStatus(klassenr, khelp,parent.bm.bdindex[khelp][j], j);
		      }
		  }
	  }
	  else
	  {   // erste Runde mit fehlenden Eingaben und Runde nach der letzten vollstaendigen bestimmen
		  // lastrd is the first round with something missing, firstrd one past the last round
		  // where everything is in. Both are stored in the round for the parent's status.
		  int lastrd=paardurchgang.anzrundenmax;
	      int firstrd=0;
		  int kindex=0;
		  for (kindex=0;kindex<(paardurchgang.tische.size());kindex++){
		  		  Vector helpvector=(Vector)paardurchgang.tische.elementAt(kindex);

		  		  if (helpvector.size()>0){


		  			  for (int l=0;l<helpvector.size();l++){
		  				  Object[] dat=(Object[])helpvector.elementAt(l);
		  				  Tischdaten tischdat=(Tischdaten)dat[0];
		  				  Vector tisch=(Vector)dat[1];
		  				  int anzbd=tischdat.anzboards;

		  				  // tische holds lists of {Tischdaten, table occupancy vector}. Index i in
		  				  // the occupancy vector is the round.
		  				  for (int i=0;i<tisch.size();i++){
		  					  Tischbelegung tb=(Tischbelegung)tisch.elementAt(i);
		  					  // A board set of 0 or more counts from 1; a negative set, e.g. -2,
		  					  // means set 2.
		  					  int bsatz=0;
		  					  if (tb.boardsatz>=0) bsatz=tb.boardsatz+1;
		  					  else bsatz=(tb.boardsatz*(-1));
		  					  boolean rdok1=false;
		  					  boolean rdok2=true;
		  					  for (int m=0;m<anzbd;m++){
		  						  // The set's boards are consecutive. Example: 3 boards per set
		  						  // and set 3 give boards 6, 7 and 8.
		  						  if (((bsatz-1)*anzbd+m)<paardurchgang.boards.size()){
		  							  Vector boardh=(Vector)paardurchgang.boards.elementAt((bsatz-1)*anzbd+m);
		  							  int banid=1;
		  							  // A board with no entries counts as missing for that round.
		  							  if (boardh.size()==1) {
		  								  rdok1=true;

		  							  }
		  							  else{
		  								  Boardzettelanschrift4 ban=(Boardzettelanschrift4)boardh.elementAt(banid);
		  								  // The entry for this table is found by matching the N
		  								  // number with the table's N number, or, outside team
		  								  // mode, with its O number. The search stops at the
		  								  // board's last entry.
		  								  while ((Math.abs(ban.nord)!=Math.abs(tb.nord))&&((team)||(Math.abs(ban.nord)!=Math.abs(tb.ost)))&&(banid<(boardh.size()-1))){
		  									  banid++;
		  									  ban=(Boardzettelanschrift4)boardh.elementAt(banid);
		  								  }//while banid
		  								  // Tables with a negative pair number are skipped for the
		  								  // missing check.
		  								  if ((tb.nord>=0)&&(tb.ost>=0)){
		  									  if ((ban.eingabeflag & 3)!=3){
		  										  rdok1=true;

		  									  }
		  								  }else rdok2=false;
		  							  }//else
		  						  }//if boardindex
		  					  }
		  					  if (rdok1){
		  						  lastrd=Math.min(lastrd,i);
		  					  }
		  					  if (!rdok1){
		  						  firstrd=Math.max(firstrd,i+1);
		  					  }

		  				  }//for i
		  			  }//for l
		  		  }//if helpvector.size>0
		  }//for kindex
		  System.out.println("Setze Runde FIRST"+firstrd+" LAST "+lastrd);
		  paardurchgang.anzrundeneinmin=lastrd;
		  paardurchgang.anzrundeneinmax=firstrd;
		  boolean statalt=paardurchgang.scoreeinstat;
			    // Past round 4, the parent's menus are refreshed.
			    if (lastrd>4){
				    parent.menustatus();
			    }
		}
	  // With the whole board shown, the background is red with nothing counted and yellow once
	  // anything counts; the bar is light green, or full green when the board is complete.
	  if (anzeigemodus==0) {
	    boardangstat.erg2=boardangstat.erg1;
	    Color bc=Color.red;
	    Color bc2=new Color(120,255,120);
	    if (boardangstat.erg1==boardgstat.size()-boardangstat.west) {
	    	bc=Color.green;
	    	bc2=Color.green;}
	    if (boardangstat.erg1>0) bc=Color.yellow;
	    listData[j].setBackground(bc);
	    listData[j].setStatus(bc2, boardangstat.erg1,boardgstat.size()-boardangstat.west);
	    }
	  else{
	    boardangstat.erg2=0;
	    anzantr=0;
	    for (int i=1;i<boardgstat.size();i++){
	      Boardzettelanschrift an2=(Boardzettelanschrift)boardgstat.elementAt(i);
	      if ( ((an2.eingabeflag & 3) == 3) && (an2.tischreihe==anzeigemodus) && (an2.prozentflagnord%10<3) )
	        boardangstat.erg2++;
	      if  ((an2.prozentflagnord%10<3) && (an2.tischreihe==anzeigemodus))
	        anzantr++;
	    }
	    Color bc=Color.red;
	    Color bc2=new Color(180,255,180);
	    // Colours: green when the whole board is complete; otherwise pale yellow if the tischreihe
	    // has entries, light green if the tischreihe is complete, pale red if only other
	    // tischreihen have entries.
	    if (boardangstat.erg1==boardgstat.size()-boardangstat.west){
	      	bc=Color.green;
	      	bc2=Color.green;}
	    else{
		    if (boardangstat.erg2>0) bc=new Color(255,255,210);
		    if ((boardangstat.erg1>0) && (boardangstat.erg2==anzantr))
		    	{bc=new Color(120,255,120);
		    	bc2=new Color(120,255,120);}
		    if ((boardangstat.erg1>0) && (boardangstat.erg2==0)) bc=new Color(255,210,210);
	    }
	    listData[j].setBackground(bc);
	    listData[j].setStatus(bc2, boardangstat.erg2, anzantr);
	  }
	  // 0 with the whole board shown, otherwise the count of the tischreihe's non-special entries,
	  // which the board moves compare with erg2.
	  return anzantr;
	}//getstatus
	/**
	 * Text field that paints a progress bar and the board number itself; the text it holds is
	 * empty.
	 */
	class StatusField extends JTextField{
		 Color statcol1;
		 Color statcol2;
		 int anz;
		 int max;
		 boolean drtext=false;
		 String bnrstr;
		 int klassenr;
		 int bdid;
		 /**
		  * The given text is kept for painting; the field itself holds an empty string.
		  */
		 StatusField(String text){
			 super("");
			 bnrstr=text;
			 statcol1=new Color(210,255,210);
			 anz=0;
			 max=1;
		 }//StatusField
		 /**
		  * Remembers the last background so setStatus can apply it again.
		  */
		 public void setBackground(Color a){
			 statcol2=a;
			 super.setBackground(a);
		 }
		 public void setStatus(Color c,int a,int m){
			 statcol1=c;
			 setBackground(statcol2);
			 drtext=true;
			 anz=a;
			 max=m;
			 repaint();
		 }
		 /**
		  * Bar width is 39*anz/max pixels, or full when max is 0. Example: 3 of 8 gives 14 pixels.
		  * The number is right-aligned at x 38, with a check mark when anz equals max.
		  */
		 public void paint(Graphics g){
			 super.paint(g);
			 g.setColor(statcol1);
			 if (max>0)g.fillRect(1,2,39*anz/max,20);
			 else g.fillRect(1,2,39,20);
			 if (drtext) {
				 g.setColor(Color.black);
				 if (anz==max){g.drawString(bnrstr,38-g.getFontMetrics().stringWidth(bnrstr),18);
				 g.drawString("\u221A",2,18);
				 }else g.drawString(bnrstr,38-g.getFontMetrics().stringWidth(bnrstr),18);
			 }
		 }//Paint
	}//class statusfield

	/**
	 * Modal dialog for the weighted parts of entry jj of board bda. Mode 0 edits the entry's own
	 * erg0 and writes it back on OK; modes 1 and 2 replace gewichtnormal and gewichtregulaer.
	 */
	public class gewichteterScore extends JDialog
	{
		/**
		 * Helper supplying the new, kill, OK and cancel buttons of this dialog.
		 */
		Button bb;
		/**
		 * Index of the highlighted part. Its four fields are laste[4*aktanteil] to
		 * laste[4*aktanteil+3].
		 */
		int aktanteil;
 
        gewichteterScore(int jj,Vector bda,int mod) {
              // Application-modal, so the caller's code continues only after the dialog has
              // closed.
              super(Merlin.frame,  " Eingabe gewichteter Score",Dialog.ModalityType.APPLICATION_MODAL);
              int modus=mod;                                   // modus of the entry dialog
              int j=jj;                                        // j=index in bda  
              Vector bd=bda;
              Boardzettelanschrift4 ban2=(Boardzettelanschrift4)bd.elementAt(j);
              JPanel p00 = new JPanel();
              p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));
              JPanel p0 = new JPanel();
              GridBagLayout gb=new GridBagLayout();
              GridBagConstraints c=new GridBagConstraints();
              Vector gean=new Vector();                   // table of weights
              Vector laste=new Vector();                  // entry fields, four per row
              p0.setLayout(gb);
              JLabel l000=new JLabel("Eingabe gewichteter Scores");                            
              l000.setFont(f3);
              JLabel l001=new JLabel(" Tischreihe "+ban2.tischreihe+" ");                            
              l001.setBackground(ban2.zettelfarbe);
              l001.setFont(f3);
              l001.setOpaque(true);
              l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),l001.getBorder()));              
              JLabel l002=new JLabel(" PaarNr N/S ");                           
              JLabel l003=new JLabel(" PaarNr O/W ");             
              JLabel l004=new JLabel(" \"Tisch\"-Score ");             
              l002.setFont(f4);
              l003.setFont(f4);
              l004.setFont(f4);
              // erste Zeile
              c.gridx=0;
              c.gridy=0;
              c.gridwidth=2;
              c.insets=new Insets(10,8,10,0);
              gb.setConstraints(l000,c);
              p0.add(l000);   
              c.gridx=5;
              c.gridy=0;
              c.gridwidth=2;
              c.insets=new Insets(3,3,3,8);                      
              c.anchor=GridBagConstraints.EAST;
              gb.setConstraints(l001,c);
              p0.add(l001);   
              c.gridx=0;
              c.gridy=1;
              c.anchor=GridBagConstraints.CENTER;
              c.gridwidth=1;  
              c.insets=new Insets(0,0,0,0);              
              gb.setConstraints(l002,c);
              p0.add(l002);              
              c.gridx=1;
              c.gridy=1;  
              c.gridwidth=1;               
              gb.setConstraints(l003,c);
              p0.add(l003);
              c.gridx=2;
              c.gridy=1;  
              c.gridwidth=2;               
              gb.setConstraints(l004,c);
              p0.add(l004);                           
              JLabel l0=new JLabel("   Score (+/-)   " );
              JLabel l0k=new JLabel("Kontrakt");
              JLabel l1=new JLabel(" Gewichtung (%) " );
              JLabel l2=new JLabel(" Gewichtung O/W (%) " );
              l0.setFont(f4);
              l0k.setFont(f4);
              l1.setFont(f4);
              l2.setFont(f4);             
              JLabel empty=new JLabel("" );             
              if (ban2.anzgewichtet == 2) {
                   // split weighting: separate weights for N/S and O/W
                   l1.setText(" Gewichtung N/S (%) ");   
              } 
              empty.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
				         createMatteBorder(1,0,0,0, Color.black),empty.getBorder()));  
              empty.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
                      createEmptyBorder(5,0,5,0),empty.getBorder()));  
              JLabel neul=new JLabel(" Gewichte " );                                              
              c.gridx=0;
              c.gridy=3;
              c.gridwidth=1;                             
              gb.setConstraints(neul,c);
              p0.add(neul); 
              c.gridx=1;
              c.gridy=3;
              c.gridwidth=4;
              c.fill=GridBagConstraints.HORIZONTAL;                           
              gb.setConstraints(empty,c);
              p0.add(empty); 
              // The split option is offered except in mode 1. Turning it off copies each N/S
              // weight into the O/W weight and hides the O/W column.
              if (modus != 1) {
                  JCheckBox cb1=new JCheckBox("Gewichtung \"splitten\"",ban2.anzgewichtet == 2); 
                  cb1.addActionListener(new ActionListener() { 
                      public void actionPerformed(ActionEvent e)  {  
                          JCheckBox cb=(JCheckBox)e.getSource();
                          if (cb.isSelected()) {    
                               ban2.anzgewichtet=2;  
                               l2.setVisible(true); 
                               l1.setText(" Gewichtung N/S (%) ");
                               for (int i=0;i< gean.size();i++) {
                                    JComponent com=(JComponent)laste.elementAt((i*4)+3);
                                    com.setVisible(true);
                               }
                               pack();     
                               repaint();      
                          }
                          else {     
                               ban2.anzgewichtet=1; 
                               l2.setVisible(false); 
                               for (int i=0;i< gean.size();i++) {
                                    Object[] ergoh=(Object[])gean.elementAt(i);
                                    WholeNumberField f2=(WholeNumberField)laste.elementAt((i*4)+3);
                                    f2.setValue((Integer)ergoh[0]);   
                                    JComponent com=(JComponent)laste.elementAt((i*4)+3);
                                    com.setVisible(false); 
                                    ergoh[2]=ergoh[0];   
                               }
                               l1.setText(" Gewichtung (%) ");
                          }
                      }  }); 
                   c.gridx=5;
                   c.gridy=3;
                   c.gridwidth=2;                    
                   c.insets=new Insets(10,0,10,0);                      
                   gb.setConstraints(cb1,c);
                   p0.add(cb1);   
              }
              // zweite Zeile
              c.gridx=1;                 
              c.gridy=4;
              c.gridwidth=1;  
              c.fill=GridBagConstraints.NONE;                     
              c.insets=new Insets(10,0,10,0);                                           
              gb.setConstraints(l1,c);
              p0.add(l1);
              c.gridx=2;                 
              c.gridy=4;
              c.gridwidth=1;                    
              gb.setConstraints(l0k,c);
              p0.add(l0k);
              c.gridx=3;                 
              c.gridy=4;
              c.gridwidth=2;                    
              gb.setConstraints(l0,c);
              p0.add(l0); 
              c.gridx=5;                 
              c.gridy=4;
              c.gridwidth=1;                    
              gb.setConstraints(l2,c);
              p0.add(l2);  
              // The O/W weight column appears only for a split weighting.
              l2.setVisible(ban2.anzgewichtet == 2);             
              // Felder nun aufbauen
              if (modus == 0) {
                 for (int i=0;i< ban2.erg0.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])ban2.erg0.elementAt(i);
                     obn[0]=ob[0];obn[1]=ob[1];obn[2]=ob[2];
                     obn[3]=  new Integer(-1);
                     obn[4]=  new Integer(-1);
                     if (ob.length > 3) {
                          obn[3]=ob[3];
                          obn[4]=ob[4];
                     }
                     obn[5]="";
                     if (ob.length > 5) {
                         obn[5]=ob[5];
                     }
                     gean.add(obn);  
                 }
              }
              // Normal scores are stored as {contract, score, weight}. Here they are spread into
              // the dialog's layout with the weight in slots 0 and 2 and the contract in slot 5.
              if (modus == 1) {
                 // gewichtnormal auslesen
                 for (int i=0;i<gewichtnormal.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])gewichtnormal.elementAt(i);
                     obn[0]=ob[2];obn[2]=ob[2];obn[1]=ob[1];
                     obn[5]=ob[0];
                     gean.add(obn);  
                 }
              }
              // Regular parts use the same six-slot layout as erg0.
              if (modus == 2) {
                 for (int i=0;i< gewichtregulaer.size();i++) {
                     Object obn[] = new Object[6];
                     Object ob[]=(Object[])gewichtregulaer.elementAt(i);
                     obn[0]=ob[0];obn[1]=ob[1];obn[2]=ob[2];
                     obn[3]=  new Integer(-1);
                     obn[4]=  new Integer(-1);
                     if (ob.length > 3) {
                         obn[3]=ob[3];
                         obn[4]=ob[4];
                    }
                     obn[5]="";
                     if (ob.length > 5) {
                         obn[5]=ob[5];
                     }
                     gean.add(obn);  
                 }
              }
              // The last part starts highlighted; it is -1 when there are no parts.
              aktanteil=gean.size()-1;
              // Spalten: Norden Osten Kontrakt Score
              JLabel pf1=new JLabel(ban2.nord+"",JLabel.RIGHT);             
              JLabel pf2=new JLabel(ban2.ost+"",JLabel.RIGHT);             
              c.anchor=GridBagConstraints.CENTER;
              c.insets=new Insets(0,0,0,0);  
              c.gridx=0;                 
              c.gridy=2;
              gb.setConstraints(pf1,c);
              p0.add(pf1);
              c.gridx=1;                 
              c.gridy=2;
              gb.setConstraints(pf2,c);
              p0.add(pf2);
              JLabel pf3a=new JLabel(ban2.kontrakt,JLabel.RIGHT);             
              c.gridx=2;                 
              c.gridy=2;
              c.gridwidth=1;              
              gb.setConstraints(pf3a,c);
              p0.add(pf3a);  
              // Shows "erg1/erg2" when the sides differ, e.g. "50/-50", and "-" when nothing is
              // entered.
              JLabel pf3=new JLabel(ban2.erg1+"",JLabel.RIGHT);
              if (ban2.erg1 != ban2.erg2) 
                  pf3.setText(ban2.erg1+"/"+ban2.erg2);
              if (ban2.erg1 == -1) 
                     pf3.setText("-");
              c.anchor=GridBagConstraints.CENTER;
              c.gridx=3;                 
              c.gridy=2;
              c.gridwidth=1;
              gb.setConstraints(pf3,c);
              p0.add(pf3);  
              JLabel empty2=new JLabel("    ");                            
              c.gridx=6;                 
              c.gridy=2;
              c.gridwidth=1;  
              gb.setConstraints(empty2,c);
              p0.add(empty2);
              // laste gets four components per part, in the order N/S weight, contract, score, O/W
              // weight; all the index arithmetic depends on this order.
              for (int i=0;i< gean.size();i++) {                  
                  Object ergo[]=(Object[])gean.elementAt(i);
                  WholeNumberField f0=new WholeNumberField(((Integer)ergo[0]).intValue(),5);                 
                  WholeNumberField f2=new WholeNumberField(((Integer)ergo[2]).intValue(),5);                  
                  WholeNumberField f1=new WholeNumberField(((Integer)ergo[1]).intValue(),7);                  
                  KontraktField kf1=new KontraktField((String)ergo[5],7,parent);
                  laste.add(f0);
                  laste.add(kf1);
                  laste.add(f1);
                  laste.add(f2);
                  kf1.geteintext((String)ergo[5]);
                  // Focus on any field of a part un-highlights the previous part and highlights
                  // this one.
                  kf1.addFocusListener(new FocusAdapter(){        // Focuslistener for kontrakt field
       			         public void focusGained(FocusEvent key) { 
                          kf1.setText(kf1.eintext);
                          Component com=null;
                          if (aktanteil >= 0 && aktanteil*4+3 <laste.size()) {                  
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);                             
                          } 
                          aktanteil=laste.indexOf(f0)/4;
                          com=(Component)laste.elementAt(aktanteil*4);
                          com.setBackground(hgruen);
                          com=(Component)laste.elementAt((aktanteil*4)+1);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+2);
                          com.setBackground(hgruen);
                          com=(Component)laste.elementAt((aktanteil*4)+3);
                          com.setBackground(hgruen);  
                      }           
       			         // Any usable contract stores its text; code -1 also stores its score and
       			         // shows it in the score field.
       			         public void  focusLost(FocusEvent key) { 
                      int [] ha=kf1.getValue(gefahrauswahl.getSelectedIndex());                      
                      if (ha[0] < 0) {
                          ergo[5]=kf1.austext;
                      }
                      if (ha[0] == -1) {
                          dirty=true;                                   
           			      ergo[1]=new Integer(ha[2]);
 	  		             f1.setValue(ha[2]);
                      }
     				     kf1.setText(kf1.austext);

                }
       		});
		        kf1.addKeyListener(new KeyAdapter() {        // Keylistener for kontrakt field
    			      public void keyPressed (KeyEvent key) {
                        if (key.getKeyCode() == key.VK_ENTER){
					         key.consume();
                            f1.requestFocus();
                        }
                    }
                });
               
              // The N/S weight is copied into O/W except when both anzgewichtet is 2 and the mode
              // is 2.
              f0.addFocusListener(new FocusAdapter(){      // Focuslistener for weight N/S
      			     public void focusGained(FocusEvent fe) { 
                     Component com=null;
                     if (aktanteil >= 0) {
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(Color.white);
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(Color.white);
                    }
                    
                    aktanteil=laste.indexOf(f0)/4;                    
                    com=(Component)laste.elementAt(aktanteil*4);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+1);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+2);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+3);
                    com.setBackground(hgruen);                      
                   }
      			  public void  focusLost(FocusEvent fe) { 
                        WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                        int ri = ef.getValue();
                        ergo[0]=new Integer(ri);
                        if (ban2.anzgewichtet != 2 || modus != 2) {
                             ergo[2]=new Integer(ri);
                             f2.setValue(ri);
                        }
                   }
          });
           // The score typed into the field is stored into the part unchecked.
           f1.addFocusListener(new FocusAdapter(){      // Focuslistener for score
           	        public void focusGained(FocusEvent fe) { 
                         Component com=null;
                         if (aktanteil >= 0) {
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);
                         }
                         aktanteil=laste.indexOf(f0)/4;                        
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(hgruen);   
                    }
           	        public void focusLost(FocusEvent fe) { 
                  WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                  int ri = ef.getValue();
                  ergo[1]=new Integer(ri);
              }
           });
           f2.addFocusListener(new FocusAdapter(){      // Focuslistener for weight O/W
       			public void focusGained(FocusEvent fe) { 
                         Component com=null;
                         if (aktanteil >= 0) {
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);
                         }
                         aktanteil=laste.indexOf(f0)/4;                        
                         com=(Component)laste.elementAt(aktanteil*4);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+1);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+2);
                         com.setBackground(hgruen);  
                         com=(Component)laste.elementAt((aktanteil*4)+3);
                         com.setBackground(hgruen);   
                    }
          			public void focusLost(FocusEvent fe) { 
                  WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                  int ri = ef.getValue();
                  ergo[2]=new Integer(ri);
            }
          });
                // Parts start at grid row 5, below the title, captions and entry line.
                c.gridx=1;                 
                c.gridy=5+i;
                c.gridwidth=1;                      
                gb.setConstraints(f0,c);
                 p0.add(f0);  
                c.gridx=2;                 
                c.gridy=5+i;
                c.gridwidth=1;  
                gb.setConstraints(kf1,c);
                p0.add(kf1);  
                c.gridx=3;                 
                c.gridy=5+i;
                c.gridwidth=2;  
                gb.setConstraints(f1,c);
                p0.add(f1);  
                c.gridx=5;                 
                c.gridy=5+i;
                c.gridwidth=1;  
                gb.setConstraints(f2,c);
                p0.add(f2);  
                f2.setVisible(ban2.anzgewichtet == 2);  // O/W weight only visible when split
              }
              // Buttons
              JPanel p1 = new JPanel();
            bb=new Button();
            p1.add(bb.neubutton);
			p1.add(bb.killbutton);
            p1.add(bb.okbutton);
            p1.add(bb.cancelbutton);
			p00.add(p0);
			p00.add(p1);
			// Cancel closes without touching the entry; in mode 0 it also focuses e[j][0] and sets
			// lastan to j.
			bb.cancelbutton.addActionListener(new ActionListener() {
					      public void actionPerformed(ActionEvent ae)
						  { 
                        setVisible(false);
                        dispose();
                        if (modus == 0) {
                            e[j][0].requestFocus();
                            lastan=j;
                        }
                     }
			});
			// Removes the highlighted part. Its four fields are removed at the same laste index
			// four times, since each removal shifts the next field into place. Highlight then
			// moves to the previous part, or to the last when the first was removed.
			bb.killbutton.addActionListener(new ActionListener() {            // removes the current score row
						public void actionPerformed(ActionEvent ae) { 
                              Component com=null;
                              if (aktanteil >= 0) {
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   com=(Component)laste.elementAt(aktanteil*4);
                                   p0.remove(com);
                                   laste.remove(com);
                                   Object obcom= gean.elementAt(aktanteil);
                                   gean.remove(obcom);  
                              }
                              if (aktanteil > 0) {
                                 aktanteil--;
                              } else {
                                  aktanteil=gean.size()-1;
                              }
                              if (aktanteil >= 0) {                  
                                  ((Component)laste.elementAt((aktanteil*4)+1)).requestFocus();                              
                              } 
                             pack();
                             revalidate();
                              }
				      });
				// OK sums the N/S weights and the O/W weights over all parts.
				bb.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
                          int summens=0;
                          int summeow=0;
                          for (int i=0;i< gean.size();i++) {
                              Object ob[]=(Object[])gean.elementAt(i);
                              summens=summens+((Integer)ob[0]).intValue();
                              summeow=summeow+((Integer)ob[2]).intValue();
                          }
                          // With no parts left in mode 0 the entry reverts to a plain result.
                          // eingabeflag is rebuilt from which sides are not -1.
                          if (laste.isEmpty() && modus == 0) {      // Normales Scoring 
                             ban2.eingabeflag=0;
                             if (ban2.erg1 != -1) {
                                 ban2.eingabeflag=ban2.eingabeflag|1;
                             }
                             if (ban2.erg2 != -1) {
                                 ban2.eingabeflag=ban2.eingabeflag|2;
                             }
                             ban2.anzgewichtet=0;
                             ban2.gewichtet=false; 
                             ban2.erg0.clear();
                             setVisible(false);
                             dispose();
                             e[j-1][1].setHorizontalAlignment(SwingConstants.RIGHT);
                             e[j-1][0].ergmodus=0;
                             e[j-1][1].ergmodus=0;
                             e[j-1][0].setValue(ban2.erg1);
                             e[j-1][1].setValue(ban2.erg2);
                             e[j-1][0].setFont(f3);
                             e[j-1][1].setFont(f3);
                             showBoard(bnr);
                             try{
                                  moveToFront();
                                  setSelected(true);
                                  scrollpane.requestFocus();
                                  e[j-1][0].requestFocusInWindow();
                                  anzmod=true;
                             } catch (Exception e) { };

                           }
                           // Both sums must be exactly 100. Example: 60 and 40 pass; 60 and 30 do
                           // not.
                           if (summens == 100 && summeow == 100) {       // two sums must give 100
                                if (modus == 0) {                        // store the weighted scores of the current table
                                    ban2.erg0.clear();
                                    for (int i=0;i< gean.size();i++) {               
                                        Object ob[]=(Object[])gean.elementAt(i);
                                        int hint=0;
                                        int baindex=ban2.erg0.size();
                                        // Parts are kept in descending score order: each part goes
                                        // before the first stored part with a lower score.
                                        // Example: 420, -50, 170 give 420, 170, -50.
                                        if (baindex == 0) {
                                            ban2.erg0.add(ob);
                                          } else {
                                              boolean notein=true;
                                              for (int j=0;j< baindex;j++) {
                                                    Object ob2[]=(Object[])ban2.erg0.elementAt(j);                               
                                                    if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                        ban2.erg0.insertElementAt(ob,j);
                                                        notein=false;
                                                        j=baindex+1;
                                                    }
                                               }
                                               if (notein) {
                                                   ban2.erg0.add(ob);
                                               }
                                          }
                                    }
                                    // A weighted entry counts as complete with at least one
                                    // weighting side, and is saved.
                                    ban2.eingabeflag=3;                         
                                    if (ban2.anzgewichtet == 0) {
                                          ban2.anzgewichtet=1;
                                    }
                                    ban2.gewichtet=true;
                                    save(ban2,0);                                   
                                    setVisible(false);
                                    dispose();
                                    // The row switches to the weighted display modes 24 and 25
                                    // with a smaller font.
                                    if (ban2.erg0.size() > 0) {
                                      e[j-1][1].setHorizontalAlignment(SwingConstants.LEFT);
                                      e[j-1][0].ergmodus=24;
                                      e[j-1][0].setValue(ban2.erg1);
                                      e[j-1][1].ergmodus=25;
                                      e[j-1][1].setValue(ban2.erg2);
                                      e[j-1][0].setFont(f4);
                                      e[j-1][1].setFont(f4);
                                    }
                                    try{  
                                        // einm 2 and the focus request return to the grid, one row
                                        // further when the last move was by arrow.
                                        einm=2;       
                                        moveToFront();
                                        setSelected(true);
                                        scrollpane.requestFocus();
                                        if (scrollpl == 0) {
                                            e[j][0].requestFocusInWindow(); 
                                        } else {
                                            e[j+scrollpl-1][0].requestFocusInWindow();                                                                                 
                                        }
                                        scrollpl=0;
                                    } catch (Exception e) { };
                                }
                                if (modus == 1) {
                                     gewichtnormal.clear();
                                     for (int i=0;i< gean.size();i++) {                                        
                                        Object ob[]=(Object[])gean.elementAt(i);         
                                        int hint=0;       
                                        // Normal scores go back into the {contract, score, weight}
                                        // layout, sorted by score like the others.
                                        Object obh[]= new Object[3];
                                        obh[0]=ob[5];
                                        obh[1]=ob[1];
                                        obh[2]=ob[0];
                                        int baindex=gewichtnormal.size();
                                        if (baindex == 0) {
                                            gewichtnormal.add(obh);
                                        } else {
                                              boolean notein=true;
                                              for (int j=0;j< baindex;j++) {
                                                  Object ob2[]=(Object[])gewichtnormal.elementAt(j);                               
                                                  if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                      gewichtnormal.insertElementAt(obh,j);
                                                      notein=false;
                                                      j=baindex+1;
                                                  }
                                              }
                                              if (notein) {
                                                    gewichtnormal.add(obh);
                                              }
                                       }
                                     }
                                  setVisible(false);
                                  dispose();
                                } 
                                else if (modus == 2) {
                                      gewichtregulaer.clear();
                                      for (int i=0;i< gean.size();i++) {                                                   
                                            Object ob[]=(Object[])gean.elementAt(i);         
                                            int hint=0;              
                                            int baindex=gewichtregulaer.size();
                                            if (baindex == 0) {
                                                gewichtregulaer.add(ob);
                                            } else {
                                                boolean notein=true;
                                                for (int j=0;j< baindex;j++) {
                                                     Object ob2[]=(Object[])gewichtregulaer.elementAt(j);                               
                                                     if (((Integer)ob[1]).intValue() > ((Integer)ob2[1]).intValue()) {
                                                         gewichtregulaer.insertElementAt(ob,j);
                                                         notein=false;
                                                         j=baindex+1;
                                                     }
                                                }
                                                if (notein) {
                                                     gewichtregulaer.add(ob);
                                                }
                                           }
                                     }
                                     setVisible(false);
                                     dispose();
                                   }
                            } else {     // not yet finished
                                      // When the sums do not reach 100, focus goes to the last
                                      // part's N/S weight, or to its O/W weight if only O/W is
                                      // off.
                                      if (gean.size() > 0) {
                                          if (summens != 100) {
                                              Component com=(Component)laste.elementAt((gean.size()-1)*4);
                                              com.requestFocus(); 
                                          } else {
                                                 Component com=(Component)laste.elementAt((gean.size()-1)*4+3);
                                                 com.requestFocus(); 
                                          }
                                     }
                             }
                        }
				});				
				// Adds an empty part whose weights take the remainder. Example: one part at 60
				// leaves 40 for the new one.
				bb.neubutton.addActionListener(new ActionListener() {  // new score-row for the current table  
					public void actionPerformed(ActionEvent e) {
                          int summens=0,summeow=0;
                          for (int i=0;i< gean.size();i++) {     // Sums of NS and EW
                              Object ob[]=(Object[])gean.elementAt(i);
                              summens=summens+((Integer)ob[0]).intValue();
                              summeow=summeow+((Integer)ob[2]).intValue();
                          }
                          Object[] ob = new Object[6];
                          ob[0]=new Integer(100-summens);
                          ob[1]=new Integer(-1);
                          ob[2]=new Integer(100-summeow);
                          ob[3]=new Integer(-1);
                          ob[4]=new Integer(-1);
                          ob[5]="";
                          gean.add(ob);
                          WholeNumberField f0=new WholeNumberField(((Integer)ob[0]).intValue(),5);           // the entry fields NS
                          WholeNumberField f2=new WholeNumberField(((Integer)ob[2]).intValue(),5);            // EW      
                          WholeNumberField f1=new WholeNumberField(((Integer)ob[1]).intValue(),7);            // score
                          KontraktField kf1=new KontraktField("",7,parent);                                   // the contract field
                          // The score field starts empty, although the part holds -1.
                          f1.setText("");                             // leerfeld für Score
                          laste.add(f0);                   // store the components for later use
                          laste.add(kf1);
                          laste.add(f1);
                          laste.add(f2);
                          kf1.geteintext((String)ob[5]);
                          kf1.addFocusListener(new FocusAdapter(){        // Focuslistener for Kontraktfeld
                              public void focusGained(FocusEvent key) { 
                                  kf1.setText(kf1.eintext);
                                  Component com=null;
                                  if (aktanteil >= 0) {                  
                                      com=(Component)laste.elementAt(aktanteil*4);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+1);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+2);
                                      com.setBackground(Color.white);
                                      com=(Component)laste.elementAt((aktanteil*4)+3);
                                      com.setBackground(Color.white);         
                                 } 
                                  aktanteil=laste.indexOf(f0)/4;
                                  com=(Component)laste.elementAt(aktanteil*4);
                                  com.setBackground(hgruen);
                                  com=(Component)laste.elementAt((aktanteil*4)+1);
                                  com.setBackground(hgruen);  
                                  com=(Component)laste.elementAt((aktanteil*4)+2);
                                  com.setBackground(hgruen);
                                  com=(Component)laste.elementAt((aktanteil*4)+3);
                                  com.setBackground(hgruen);  
                              }           
                              public void  focusLost(FocusEvent key) { 
                                  int [] ha=kf1.getValue(gefahrauswahl.getSelectedIndex());                      
                                  if (ha[0] < 0) {
                                      ob[5]=kf1.austext;
                                  }
                                  if (ha[0] == -1) {
                                      dirty=true;                                   
                                      ob[1]=new Integer(ha[2]);
                                      f1.setValue(ha[2]);
                                  }
                                  kf1.setText(kf1.austext);

                              }
                      });  
              kf1.addKeyListener(new KeyAdapter() {        // Keylistener for Kontraktfeld
                  public void keyPressed (KeyEvent key) {
                        if (key.getKeyCode() == key.VK_ENTER){
                            key.consume();
                            f1.requestFocus();
                        }
                   }
               });  
                  f0.addFocusListener(new FocusAdapter(){              // Focuslistener for NS
                      public void focusGained(FocusEvent key) { 
                          Component com=null;
                          if (aktanteil >= 0) {                  
                              com=(Component)laste.elementAt(aktanteil*4);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+1);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+2);
                              com.setBackground(Color.white);
                              com=(Component)laste.elementAt((aktanteil*4)+3);
                              com.setBackground(Color.white);         
                        } 
                          aktanteil=laste.indexOf(f0)/4;                        
                          com=(Component)laste.elementAt(aktanteil*4);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+1);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+2);
                          com.setBackground(hgruen);  
                          com=(Component)laste.elementAt((aktanteil*4)+3);
                          com.setBackground(hgruen);   
                    }
                    
                    
                    
				      public void  focusLost(FocusEvent fe) { 
                          WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                          int ri = ef.getValue();
                          ob[0]=new Integer(ri);
                          // In a new part the N/S weight is copied to O/W unless the weighting is
                          // split.
                          if (ban2.anzgewichtet != 2) {
                              ob[2]=new Integer(ri);
                              f2.setValue(ri);
                         }
                   }
            });
             f1.addFocusListener(new FocusAdapter(){      // Focuslistener for score
                public void focusGained(FocusEvent key) { 
                    Component com=null;
                   if (aktanteil >= 0) {                
                       com=(Component)laste.elementAt(aktanteil*4);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+1);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+2);
                       com.setBackground(Color.white);
                       com=(Component)laste.elementAt((aktanteil*4)+3);
                       com.setBackground(Color.white);       
                  } 
                   aktanteil=laste.indexOf(f0)/4;
                   com=(Component)laste.elementAt(aktanteil*4);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+1);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+2);
                   com.setBackground(hgruen);  
                   com=(Component)laste.elementAt((aktanteil*4)+3);
                   com.setBackground(hgruen);  
                }
                    public void focusLost(FocusEvent fe) { 
                    WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                    int ri = ef.getValue();
                    ob[1]=new Integer(ri);
               }
            });
            f2.addFocusListener(new FocusAdapter(){      // Focuslistener for EW
                public void focusGained(FocusEvent key) { 
                    Component com=null;  
                    if (aktanteil >= 0) {                
                        com=(Component)laste.elementAt(aktanteil*4);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+1);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+2);
                        com.setBackground(Color.white);
                        com=(Component)laste.elementAt((aktanteil*4)+3);
                        com.setBackground(Color.white);       
                   } 
                    aktanteil=laste.indexOf(f0)/4;
                    com=(Component)laste.elementAt(aktanteil*4);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+1);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+2);
                    com.setBackground(hgruen);  
                    com=(Component)laste.elementAt((aktanteil*4)+3);
                    com.setBackground(hgruen);  
                 }
					public void focusLost(FocusEvent fe) { 
                        WholeNumberField ef= (WholeNumberField)fe.getSource(); 
                        int ri = ef.getValue();
                        ob[2]=new Integer(ri);
                }
            });
                	c.anchor=GridBagConstraints.CENTER;
                    c.gridwidth=1;       
                    c.fill=GridBagConstraints.NONE;                              
          	        c.gridx=1;                 
                	c.gridy=5+gean.size()-1;
                    gb.setConstraints(f0,c); 
                     p0.add(f0);  
                c.gridx=2;                 
                c.gridy=5+gean.size()-1;
                    gb.setConstraints(kf1,c);  
                   p0.add(kf1);  
                c.gridx=3;                 
                c.gridy=5+gean.size()-1;
                c.gridwidth=2;       
                    gb.setConstraints(f1,c); 
                     p0.add(f1);  
                c.gridx=5;                 
                c.gridy=5+gean.size()-1;
                c.gridwidth=1;    
                    gb.setConstraints(f2,c); 
                    p0.add(f2);  
                f2.setVisible(ban2.anzgewichtet == 2);
                // The new part's contract field gets focus, ready to type.
                kf1.requestFocus();
                pack();
                 revalidate();
                          
                }
				});
            // Highlights the last part when the dialog opens.
            if (aktanteil >= 0) {                  
                Component com=(Component)laste.elementAt(aktanteil*4);
                com.setBackground(hgruen);
                com=(Component)laste.elementAt((aktanteil*4)+1);
                com.setBackground(hgruen);  
                com=(Component)laste.elementAt((aktanteil*4)+2);
                com.setBackground(hgruen);  
                com=(Component)laste.elementAt((aktanteil*4)+3);
                com.setBackground(hgruen);   
        } 
			setContentPane(p00);
		}
		/**
		 * Overridden to do nothing, so after parts are added or removed only pack lays the dialog
		 * out again.
		 */
		public void revalidate(){};
	}//gewichteterscore

 // gewichteterScore

    /**
     * Internal frame for entering three consecutive scores
     */

 public class consecutiveScore extends JInternalFrame{
    /**
     * Helper supplying the OK, kill and cancel buttons of this frame.
     */
    Button bb;
    /**
     * Contracts of the three lines: the one played at the table, the normal one and the regular
     * one.
     */
    String kontrakt1,kontrakt2,kontrakt3;
    /**
     * Scores of the three lines; eingabeok collects bit 1, 2 and 4 as each line is entered, and OK
     * needs 7.
     */
    int erg1,erg2,erg3,eingabeok;
    /**
     * Set when a regular or normal score was entered as a weighted list.
     */
    boolean gewichtneu,gewichtneunormal;

        /**
         * j is the entry's index in bda, i.e. row j-1 of the grid; ri is 1 for N/S and 2 for O/W.
         */
        consecutiveScore(int j, Vector bda, int ri)
        {
            super(" Eingabe teilweise selbstverschuldeter Score", false, false, false, true);
            //richtung -> ri =1 Nord,  ri =2 Ost

            DecimalFormat pktformater = new DecimalFormat("#0.0");
            pktformater.setMaximumFractionDigits(1);
            pktformater.setMinimumFractionDigits(1);
            DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
            fs.setGroupingSeparator(' ');
            fs.setDecimalSeparator(',');
            pktformater.setDecimalFormatSymbols(fs);
            Boardzettelanschrift4 ban2 = (Boardzettelanschrift4) bda.elementAt(j);

            bb = new Button();

            eingabeok = 0;
            // The shared lists are replaced here, so a new frame never sees the parts of a
            // previous one.
            gewichtnormal = new Vector();
            gewichtregulaer = new Vector();
            // Default normal score when the entry has none: empty contract, -1, weight 100.
            Object[] normalscore = new Object[3];
            normalscore[0] = "";
            normalscore[1] = new Integer(-1);
            normalscore[2] = new Integer(100);

            if (ban2.normal.size() > 0)
            {
                normalscore = (Object[]) ban2.normal.elementAt(0);
                for (int i = 0; i < ban2.normal.size(); i++)
                {
                    Object[] obh = (Object[]) ban2.normal.elementAt(i);
                    gewichtnormal.add(obh);
                }
            }
            // An entry that is already weighted brings its parts along as the regular score's
            // weighting.
            if (ban2.gewichtet == true)
            {
                for (int i = 0; i < ban2.erg0.size(); i++)
                {
                    Object[] obh = (Object[]) ban2.erg0.elementAt(i);
                    gewichtregulaer.add(obh);
                }
            }
            // For an entry without self-inflicted damage, the current result becomes the table
            // score, and the other two lines start empty.
            if (ban2.consecutive == 0)
            {
                //Scores sind im Normalmodus eingetragen
                kontrakt1 = ban2.kontrakt;
                erg1 = ban2.erg1;
                erg3 = -1;
                kontrakt3 = "";
                erg2 = -1;
                kontrakt2 = "";
                if (erg1 != -1) eingabeok = 1;
            }
            else
            {
                // Otherwise the lines come back from the entry: tischscore and kontrakttisch for
                // the table line, the first normal score for the normal line, erg1 and kontrakt
                // for the regular line.
                kontrakt3 = ban2.kontrakt;
                erg1 = ban2.tischscore;
                erg3 = ban2.erg1;
                kontrakt2 = (String) normalscore[0];
                erg2 = ((Integer) normalscore[1]).intValue();
                kontrakt1 = ban2.kontrakttisch;       //der am Tisch gespielte Kontrakt
                if (erg1 != -1) eingabeok = 1;
                if (erg2 != -1) eingabeok |= 2;
                if (erg3 != -1) eingabeok |= 4;
            }
            gewichtneu = false;
            gewichtneunormal = false;
            // All three score fields use display mode 60.
            ErgebnisField ergcon1 = new ErgebnisField(erg1, 6, 60);
            ErgebnisField ergcon2 = new ErgebnisField(erg2, 6, 60);
            ErgebnisField ergcon3 = new ErgebnisField(erg3, 6, 60);

            KontraktField koncon1 = new KontraktField("", 8, ScoreEingabe.this.parent);
            KontraktField koncon2 = new KontraktField("", 8, ScoreEingabe.this.parent);
            KontraktField koncon3 = new KontraktField("", 8, ScoreEingabe.this.parent);

            Insets insets0 = new Insets(0, 0, 0, 0);
            JButton gewichtnormalb = new JButton(new ImageIcon("images/gewicht.gif"));
            gewichtnormalb.setMargin(insets0);
            // The weight button opens the modal dialog in mode 1. When it returns, one or no part
            // shows the plain result; more parts mark the line weighted and entered.
            gewichtnormalb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    gewichteterScore gs = new gewichteterScore(j, board, 1);
                    gs.pack();
                    gs.setVisible(true);
                    if ((gewichtnormal.isEmpty()) || (gewichtnormal.size() == 1))
                    {
                        koncon2.setText(koncon2.austext);
                        ergcon2.setValue(erg2, 0);
                    }
                    else
                    {
                        eingabeok |= 2;
                        koncon2.setText("   gewichteter ");
                        ergcon2.setValue(-1, 25);
                    }
                }
            }); //action
            JButton gewichtregulaerb = new JButton(new ImageIcon("images/gewicht.gif"));
            gewichtregulaerb.setMargin(insets0);
            gewichtregulaerb.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    gewichteterScore gs = new gewichteterScore(j, board, 2);
                    gs.pack();
                    gs.setVisible(true);
                    if ((gewichtregulaer.isEmpty()) || (gewichtregulaer.size() == 1))
                    {
                        koncon3.setText(koncon3.austext);
                        ergcon3.setValue(erg3, 0);
                    }
                    else
                    {
                        eingabeok |= 4;
                        koncon3.setText("   gewichteter ");
                        ergcon3.setValue(-1, 25);
                        gewichtneu = true;
                    }
                }
            }); //action

            JPanel p00 = new JPanel();
            p00.setLayout(new BoxLayout(p00, BoxLayout.Y_AXIS));

            JPanel p0 = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p0.setLayout(gb);

            JLabel l000 = new JLabel("Teilweise selbstverschuldeter Score f\u00fcr N/S");
            if (ri == 2) l000.setText("Teilweise selbstverschuldeter Score f\u00fcr O/W");
            l000.setFont(f3);
            JLabel l001 = new JLabel(" Tischreihe " + ban2.tischreihe + " ");
            l001.setBackground(ban2.zettelfarbe);
            l001.setFont(f3);
            l001.setOpaque(true);
            l001.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
                    l001.getBorder()));
            JLabel l002 = new JLabel(" PaarNr N/S ");
            JLabel l003 = new JLabel(" PaarNr O/W ");
            // The side with self-inflicted damage has its pair label in bold.
            if (ri == 1)
            {
                l002.setFont(f5);
                l003.setFont(f4);
            }
            else
            {
                l002.setFont(f4);
                l003.setFont(f5);
            }

            c.fill = GridBagConstraints.HORIZONTAL;
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 6;
            c.insets = new Insets(10, 8, 10, 0);
            gb.setConstraints(l000, c);
            p0.add(l000);
            c.gridx = 6;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(3, 13, 3, 8);
            c.anchor = GridBagConstraints.EAST;
            gb.setConstraints(l001, c);
            p0.add(l001);
            c.gridx = 3;
            c.gridy = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(0, 0, 0, 0);
            gb.setConstraints(l002, c);
            p0.add(l002);
            c.gridx = 5;
            c.gridy = 1;
            c.gridwidth = 1;
            gb.setConstraints(l003, c);
            p0.add(l003);
            JLabel pf1 = new JLabel(ban2.nord + "", JLabel.RIGHT);
            JLabel pf2 = new JLabel(ban2.ost + "", JLabel.RIGHT);
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(0, 0, 0, 0);
            c.gridx = 3;
            c.gridy = 2;
            gb.setConstraints(pf1, c);
            p0.add(pf1);
            c.gridx = 5;
            c.gridy = 2;
            gb.setConstraints(pf2, c);
            p0.add(pf2);
            JLabel empty2 = new JLabel("    ");
            empty2.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black), empty2.getBorder()));
            empty2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0),
                    empty2.getBorder()));
            c.gridx = 0;
            c.gridy = 3;
            c.gridwidth = 8;
            c.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(empty2, c);
            p0.add(empty2);
            JLabel tischl = new JLabel(" \"Tischscore\"");
            tischl.setToolTipText("der am Tisch erzielter Score");
            c.gridx = 1;
            c.gridy = 5;
            c.gridwidth = 1;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.EAST;
            c.insets = new Insets(0, 5, 0, 5);
            gb.setConstraints(tischl, c);
            p0.add(tischl);
            JLabel norml = new JLabel(" \"normaler Score\"");
            norml.setToolTipText("der zu erwartende Score nach der Regelwidrigkeit");
            c.gridx = 1;
            c.gridy = 6;
            c.gridwidth = 1;
            gb.setConstraints(norml, c);
            p0.add(norml);
            JLabel regl = new JLabel(" \"regul\u00e4rer Score\"");
            regl
                    .setToolTipText("<html>der zu erwartende Score ohne Regelwidrigkeit<br>f\u00fcr einen gewichtetenScore [ALT W] im Ergebnisfeld eingeben.</html>");
            c.gridx = 1;
            c.gridy = 7;
            c.gridwidth = 1;
            gb.setConstraints(regl, c);
            p0.add(regl);

            koncon1.geteintext(kontrakt1);
            koncon2.geteintext(kontrakt2);
            koncon3.geteintext(kontrakt3);
            // Lines stored as weighted lists show the marker text and weighted display mode 25 in
            // place of a single result.
            if (ban2.normal.size() > 1)
            {
                koncon2.setText("   gewichteter ");
                ergcon2.setValue(-1, 25);
            }
            if (ban2.gewichtet == true)
            {
                koncon3.setText("   gewichteter ");
                ergcon3.setValue(-1, 25);
            }

            koncon1.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.eintext);
                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.austext);
                }
            });
            koncon2.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.eintext);
                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    kf.setText(kf.austext);
                }
            });
            // A weighted regular line is not typed into; focus moves on to OK.
            koncon3.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent key)
                {
                    if (ban2.gewichtet == false)
                    {
                        KontraktField kf = (KontraktField) key.getSource();
                        kf.setText(kf.eintext);
                    }
                    else
                    {
                        bb.okbutton.requestFocus();
                    }

                }

                public void focusLost(FocusEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (ban2.gewichtet == false)
                    {
                        kf.setText(kf.austext);
                    }

                }
            });
            // Enter in a contract field takes any usable result except codes -2 and -3, marks the
            // line entered and moves down.
            koncon1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        koncon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
                                erg1 = ha[2];
                                ergcon1.setValue(erg1, 0);
                                kontrakt1 = kf.austext;
                                eingabeok |= 1;
                            }
                            koncon2.requestFocus();
                        }
                    }
                }
            });
            koncon2.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        koncon3.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        koncon1.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
                                erg2 = ha[2];
                                ergcon2.setValue(erg2, 0);
                                kontrakt2 = kf.austext;
                                eingabeok |= 2;

                            }
                            koncon3.requestFocus();
                        }
                    }
                }
            });
            koncon3.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    KontraktField kf = (KontraktField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int[] ha = kf.getValue(gefahrauswahl.getSelectedIndex());
                        if (ha[0] < 0)
                        {
                            if ((ha[0] != -3) && (ha[0] != -2))
                            {
                                erg3 = ha[2];
                                ergcon3.setValue(erg3, 0);
                                kontrakt3 = kf.austext;
                                eingabeok |= 4;
                            }
                        }
                    }
                }
            });
            // Enter in a score field checks the value with testerg; accepted, the line is marked
            // entered and focus moves on, otherwise it stays.
            ergcon1.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        ergcon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int terg = ef.getValue();
                        if (testerg(terg, false, consecutiveScore.this))
                        {
                            erg1 = terg;
                            eingabeok |= 1;
                            ergcon2.requestFocus();
                        }
                        else
                        {
                            ergcon1.requestFocusInWindow();
                        }
                    }
                }
            });
            ergcon2.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                        ergcon3.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        ergcon1.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        int terg = ef.getValue();
                        if (testerg(terg, false, consecutiveScore.this))
                        {
                            erg2 = terg;
                            eingabeok |= 2;
                            ergcon3.requestFocus();
                        }
                        else
                        {
                            ergcon2.requestFocusInWindow();
                        }
                    }
                    // Alt+W in the normal line opens the mode 1 dialog, with the same follow-up as
                    // the weight button.
                    if ((key.getKeyCode() == KeyEvent.VK_W) && (key.isAltDown()))
                    {
                        key.consume();
                        gewichtneunormal = !gewichtneunormal;
                        gewichteterScore gs = new gewichteterScore(j, board, 1);
                        gs.pack();
                        gs.setVisible(true);
                        if ((gewichtnormal.isEmpty()) || (gewichtnormal.size() == 1))
                        {
                            koncon2.requestFocus();
                            ergcon2.setValue(erg2, 0);
                        }
                        else
                        {
                            eingabeok |= 2;
                            koncon2.setText("   gewichteter ");
                            ergcon2.setValue(-1, 25);
                        }
                    }
                }
            });
            ergcon3.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent key)
                {
                    ErgebnisField ef = (ErgebnisField) key.getSource();
                    if (key.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        key.consume();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_UP)
                    {
                        key.consume();
                        ergcon2.requestFocus();
                    }
                    if (key.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        key.consume();
                        // With two or more weighted parts, Enter does nothing; the weighted result
                        // is kept.
                        if (gewichtregulaer.size() < 2)
                        {
                            int terg = ef.getValue();
                            if (testerg(terg, false, consecutiveScore.this))
                            {
                                erg3 = terg;
                                eingabeok |= 4;
                                gewichtneu = false;
                                bb.okbutton.requestFocus();
                            }
                            else
                            {
                                ergcon3.requestFocusInWindow();
                            }
                        }

                    }
                    // Alt+W in the regular line marks it entered and opens the mode 2 dialog.
                    if ((key.getKeyCode() == KeyEvent.VK_W) && (key.isAltDown()))
                    {
                        key.consume();
                        eingabeok |= 4;
                        gewichteterScore gs = new gewichteterScore(j, board, 2);
                        gs.pack();
                        gs.setVisible(true);
                        if ((gewichtregulaer.isEmpty()) || (gewichtregulaer.size() == 1))
                        {
                            koncon3.requestFocus();
                            ergcon3.setValue(erg3, 0);
                        }
                        else
                        {
                            eingabeok |= 4;
                            koncon3.setText("   gewichteter ");
                            ergcon3.setValue(-1, 25);
                            gewichtneu = true;
                        }
                    }

                }
            });

            //Arbeitshilfe für die Aufklärung der Felder wer was war
            ergcon1.setBackground(new Color(255, 214, 214));
            ergcon2.setBackground(new Color(255, 255, 214));
            ergcon3.setBackground(new Color(214, 255, 214));
            koncon1.setBackground(new Color(255, 214, 214));
            koncon2.setBackground(new Color(255, 255, 214));
            koncon3.setBackground(new Color(214, 255, 214));
            JLabel lu1 = new JLabel(" Kontrakt ");
            JLabel lu2 = new JLabel(" Score (+/-) ");
            c.insets = new Insets(0, 0, 0, 0);
            c.gridx = 2;
            c.gridy = 4;
            c.gridwidth = 2;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.NONE;
            gb.setConstraints(lu1, c);
            p0.add(lu1);
            c.gridx = 4;
            c.gridy = 4;
            c.gridwidth = 2;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.NONE;
            gb.setConstraints(lu2, c);
            p0.add(lu2);
            c.gridx = 4;
            c.gridy = 5;
            c.gridwidth = 2;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.NONE;
            gb.setConstraints(ergcon1, c);
            p0.add(ergcon1);
            c.gridx = 4;
            c.gridy = 6;
            c.gridwidth = 2;
            gb.setConstraints(ergcon2, c);
            p0.add(ergcon2);
            c.gridx = 4;
            c.gridy = 7;
            c.gridwidth = 2;
            gb.setConstraints(ergcon3, c);
            p0.add(ergcon3);
            c.gridx = 2;
            c.gridy = 5;
            c.gridwidth = 2;
            gb.setConstraints(koncon1, c);
            p0.add(koncon1);
            c.gridx = 2;
            c.gridy = 6;
            c.gridwidth = 2;
            gb.setConstraints(koncon2, c);
            p0.add(koncon2);
            c.gridx = 2;
            c.gridy = 7;
            c.gridwidth = 2;
            gb.setConstraints(koncon3, c);
            p0.add(koncon3);
            c.gridx = 6;
            c.gridy = 6;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(gewichtnormalb, c);
            p0.add(gewichtnormalb);
            c.gridx = 6;
            c.gridy = 7;
            c.gridwidth = 1;
            gb.setConstraints(gewichtregulaerb, c);
            p0.add(gewichtregulaerb);

            // Point details appear only when the round's list is current. Values are kept in
            // tenths, so 125 is shown as "12,5".
            if (paardurchgang.listestat)
            {
                JLabel mp1l = new JLabel(ban2.mpplus / 10 + "," + ban2.mpplus % 10 + "");
                // Score types 1 to 4 show the values as IMPs.
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp1l.setText(pktformater.format(ban2.mpplus / 10f) + " IMPs");
                }
                c.gridx = 7;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                gb.setConstraints(mp1l, c);
                p0.add(mp1l);
                JLabel mp2l = new JLabel(ban2.mpminus / 10 + "," + ban2.mpminus % 10 + "");
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    String helps = pktformater.format(ban2.mpminus / 10f) + " IMPs";

                    // The prefix ">=" appears when mpplus is at least the side's IMPs, which is
                    // what the comparison reduces to.
                    if (((ri == 1) && (ban2.mpminus >= ban2.impsnord + ban2.mpminus - ban2.mpplus)) ||
                            ((ri == 2) && (ban2.mpminus >= ban2.impsost + ban2.mpminus - ban2.mpplus)))
                    {
                        helps = ">= " + helps;
                    }

                    mp2l.setText(helps);
                }
                c.gridx = 7;
                c.gridy = 6;
                gb.setConstraints(mp2l, c);
                p0.add(mp2l);
                int helpscore = ban2.mpnord;
                if (ri == 2) helpscore = ban2.mpost;
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    helpscore = ban2.impsnord;
                    if (ri == 2) helpscore = ban2.impsost;
                }
                // Example: 50 + 20 - 30 = 40, shown as "4,0".
                helpscore = helpscore + ban2.mpminus - ban2.mpplus;
                JLabel mp3l = new JLabel(pktformater.format(helpscore / 10f));
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp3l.setText(pktformater.format(helpscore / 10f) + " IMPs");
                }
                c.gridx = 7;
                c.gridy = 7;
                gb.setConstraints(mp3l, c);
                p0.add(mp3l);
                JLabel mp4l = new JLabel(" -> " + ban2.mpnord / 10 + "," + ban2.mpnord % 10 + "");
                if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                {
                    mp4l.setText(" -> " + pktformater.format(ban2.impsnord / 10f) + " IMPs");
                }
                if (ri == 2)
                {
                    mp4l.setText(" -> " + ban2.mpost / 10 + "," + ban2.mpost % 10 + "");
                    if ((klasse.scoreart > 0) && (klasse.scoreart < 5))
                    {
                        mp4l.setText(" -> " + pktformater.format(ban2.impsost / 10f) + " IMPs");
                    }
                }
                c.gridx = 7;
                c.gridy = 8;
                gb.setConstraints(mp4l, c);
                p0.add(mp4l);
            }
            JPanel p1 = new JPanel();
            p1.add(bb.okbutton);
            p1.add(bb.killbutton);
            p1.add(bb.cancelbutton);
            bb.okbutton.setToolTipText("Eingaben \u00fcbernehmen");
            bb.killbutton.setToolTipText("<html>kein selbstverschuldeter Anteil<br>Ergebniseingabe auf Tischscore zur\u00fccksetzen</html>");
            bb.cancelbutton.setToolTipText("Eingaben ignorieren");

            p00.add(p0);
            p00.add(p1);

            // OK requires all three lines; otherwise focus goes to the first missing one.
            bb.okbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (eingabeok != 7)
                    { // Eingabefehler
                        if ((eingabeok & 1) == 0)
                        {
                            ergcon1.requestFocusInWindow();
                        }
                        else if ((eingabeok & 2) == 0)
                        {
                            ergcon2.requestFocusInWindow();
                        }
                        else if ((eingabeok & 4) == 0)
                        {
                            ergcon3.requestFocusInWindow();
                        }
                        return;
                    }
                    //tische dort schreiben, wie es sein soll
                    ban2.consecutive = ri;
                    // The regular result becomes the entry's result for both sides, while the
                    // table line is kept in kontrakttisch and tischscore.
                    ban2.kontrakt = kontrakt3;
                    ban2.erg1 = erg3;
                    ban2.erg2 = erg3;
                    ban2.kontrakttisch = kontrakt1;
                    ban2.tischscore = erg1;
                    // A single normal score is stored as {contract, score, 100}.
                    Object[] ob = new Object[3];
                    ob[0] = kontrakt2;
                    ob[1] = new Integer(erg2);
                    ob[2] = new Integer(100); // normaler Score

                    //normaler Score neuer Eintrag
                    ban2.normal.clear();
                    ban2.erg0.clear();
                    ban2.gewichtet = false;
                    // The weighted lists are used only when the field still shows the weighted
                    // mode 25.
                    if ((gewichtnormal.size() > 1) && (ergcon2.ergmodus == 25))
                    {
                        for (int i = 0; i < gewichtnormal.size(); i++)
                        {
                            ob = (Object[]) gewichtnormal.elementAt(i);
                            ban2.normal.add(ob);
                        }
                    }
                    else ban2.normal.add(ob);
                    //gewichteter Score neuer Eintrag
                    if ((gewichtregulaer.size() > 1) && (ergcon3.ergmodus == 25))
                    {
                        for (int i = 0; i < gewichtregulaer.size(); i++)
                        {
                            ob = (Object[]) gewichtregulaer.elementAt(i);
                            ban2.erg0.add(ob);
                        }
                        ban2.gewichtet = true;
                    }
                    // The entry counts as complete.
                    ban2.eingabeflag = 2 + 1;

                    // The damaged side gets flag 20 and pair-field mode 1; the other side is
                    // reset.
                    if (ri == 1)
                    {
                        ban2.prozentflagnord = 20;
                        k[j - 1][0].setmodus(1);
                        k[j - 1][1].setmodus(1);
                        ban2.prozentflagost = 0;
                        k[j - 1][2].setmodus(0);
                        k[j - 1][3].setmodus(0);
                    }
                    else if (ri == 2)
                    {
                        ban2.prozentflagost = 20;
                        ban2.prozentflagnord = 0;
                        k[j - 1][0].setmodus(0);
                        k[j - 1][1].setmodus(0);
                        k[j - 1][2].setmodus(1);
                        k[j - 1][3].setmodus(1);
                    }
                    // The entry is saved, the board redrawn and the frame closed; focus returns as
                    // in the weighted dialog.
                    dirty = true;
                    save(ban2, 0);

                    showBoard(bnr);
                    scrollpane.requestFocus();

                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();

                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception e1)
                    {
                    }
                }
            }); // ActionListener

            // Kill drops the damage and makes the table score the plain result again, with both
            // flags 0.
            bb.killbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    //tische dort schreiben, wie es sein soll
                    ban2.consecutive = 0;
                    ban2.kontrakt = kontrakt1;
                    ban2.erg1 = erg1;
                    ban2.erg2 = erg1;
                    ban2.prozentflagnord = 0;
                    ban2.prozentflagost = 0;
                    k[j - 1][0].setmodus(0);
                    k[j - 1][1].setmodus(0);
                    k[j - 1][2].setmodus(0);
                    k[j - 1][3].setmodus(0);
                    dirty = true;
                    save(ban2, 0);

                    showBoard(bnr);

                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();

                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception ee)
                    {
                    }

                }
            });

            // Cancel closes without changes and returns focus to the grid.
            bb.cancelbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    consecutiveScore.this.setVisible(false); // Fenster wird geschlossen
                    consecutiveScore.this.dispose();
                    try
                    { // Fenster wird im Vordergrund und aktiv geschaltet
                        einm = 2;
                        ScoreEingabe.this.moveToFront();
                        ScoreEingabe.this.setSelected(true);
                        scrollpane.requestFocus();
                        if (scrollpl == 0)
                            e[j][0].requestFocusInWindow();
                        else
                        {
                            e[j + scrollpl - 1][0].requestFocusInWindow();
                        }
                        scrollpl = 0;
                    }
                    catch (Exception ee)
                    {
                    }
                }
            }); // ActionListener

            setContentPane(p00);
        }
        
  }  // consecutiveScore


     
	

	/**
	 * Writes the entry to the log and, with savepriv, to SQL. A plain entry, not weighted, not
	 * consecutive and not split, is first written to a scoring database file if one exists.
	 */
	private void save(Boardzettelanschrift4 ba,int modus)
	{
	// Only plain entries go to the scoring database file.
	if(!ba.gewichtet && ba.consecutive==0 && ba.splitflag==0)
	{	  
		String database="";
		String dan=parent.bridgematecontrolfilename;
		
		// Name example: control file "cup" and round 1 give "cup_1", with "_quali" added for class
		// 0. Spaces are removed.
		if (parent.aktKlasse==0)
		{
			database=dan+"_"+durch+"_quali";
		}
		else
		{
			database=dan+"_"+durch;
		}
		if (paardurchgang.movesystem==2)
		{
			// With movesystem 2 the session is the board number divided by 10, plus 1. Example:
			// board 23 gives "_session_3".
			int sessionnr=boardan.nord/10+1;
			database=database+"_session_"+sessionnr;
		}
		database=database.replaceAll(" ","");
		
		String databasename;
		boolean bridgescorer=false;
		
		String dbdat=mer.home+"/bridgemate/database/"+database+".bws";
		
		// With scoring system 2 and the parent's bsactiv set, the file lies in the event folder's
		// DATA directory.
		if (parent.aktKlasse>0 && parent.scoresystem[durch]==2)
		{
			bridgescorer=true;	
			if (parent.bsactiv)
			{
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
			}
		}
		if (parent.aktKlasse==0 && parent.scoresystemq[durch]==2)
		{
			bridgescorer=true;
			if (parent.bsactiv)
			{
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
			}
		}
		
		databasename=dbdat;
		if (new File(databasename).exists() && mer.BMdefault.aktualisierescores)
		{
			boolean restartbcs=false;
			// If the running process mer.bmProcess uses this same database, it is stopped before
			// the update and restarted after it.
			if (database.equals(mer.aktbm) && mer.bmProcess!=null && !bridgescorer)
			{
				mer.bmProcess.destroy();
				restartbcs=true;
			}

			int trreihe=-1;
			int ti=-1;
			int rd=-1;

			// Tischreihe, Tisch und Runde der Paarung zu diesem Board suchen
			for (int j=0;j<paardurchgang.tische.size();j++)
			{
				Vector helpvector=(Vector)paardurchgang.tische.elementAt(j);
				for (int k=0;k<helpvector.size();k++)
				{
					Object dat[]=(Object[])helpvector.elementAt(k);
					Vector tisch=(Vector)dat[1]; 
					for (int l=0;l<tisch.size();l++)
					{
						Tischbelegung4 tb=(Tischbelegung4)tisch.elementAt(l);
						// The table is found by the pair in either seating, and by the board lying
						// in its board set. Example: set 2 with 3 boards covers indexes 6 to 8;
						// the table's extra board is also matched.
						if (((tb.nord==ba.nord && tb.ost==ba.ost) || (tb.nord==ba.ost && tb.ost==ba.nord)) && ((bnr>=tb.boardsatz*tb.anzboards && bnr<(tb.boardsatz+1)*tb.anzboards) || bnr+1==tb.zusatz))
						{
							ti=k+1;
							rd=l+1;
							ti=k;
							trreihe=j;
							break;
						}
					}
				}
			}

			BridgeMateDatabase bmd=new BridgeMateDatabase(mer,parent);
			// Only a found table and a complete entry are written.
			if (trreihe>=0 && ti>=0 && rd>0 && (ba.eingabeflag & 3)==3)
			{
				bmd.updateanschrift(parent.aktKlasse,trreihe,ti,rd,bnr+1, ba);
			}
			bmd.closeVerbindung();
			if (restartbcs)
			{
				bmd.restartbcs();
			}
			bmd=null;
		}
		}
		// Log line: board number, N, O, S, W, contract, lead, split, flags, scores, gewichtet,
		// consecutive, group, eingabeflag, modus, date, time.
		try
		{	
			Date now = new Date();
			String text;
			int sscore=0;
			int sscorealt=0;
			int scoreart=0;
			
			// Farbsymbole werden in der Datei als Buchstaben, in der Datenbank als !C/!S/!H/!D abgelegt
			saveout.writeBytes((bnr+1)+","+ba.nord+","+ba.ost+","+ba.sued+","+ba.west);
			text=ba.kontrakt;
			text=text.replaceAll("\u2663","T");
			text=text.replaceAll("\u2660","P");
			text=text.replaceAll("\u2665","C");
			text=text.replaceAll("\u2666","K");
			saveout.writeBytes(","+text);	
			text=ba.ausspiel;
			text=text.replaceAll("\u2663","T");
			text=text.replaceAll("\u2660","P");
			text=text.replaceAll("\u2665","C");
			text=text.replaceAll("\u2666","K");
			saveout.writeBytes(","+text);	
			// modus records the kind of change: 0 result, 1 group, 2 seats, 3 flag toggle, 4 lead.
			saveout.writeBytes(","+ba.splitflag+","+ba.prozentflagnord+","+ba.prozentflagost+","+ba.erg1+","+ba.erg2+","+ba.gewichtet+","+ba.consecutive+","+ba.scoregruppe+","+ba.eingabeflag);
			saveout.writeBytes(","+modus+","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
			if (savepriv)
			{
				try
				{
					Statement stmt=conprivat.createStatement();
					text=ba.kontrakt;
					text=text.replaceAll("\u2663","!C");
					text=text.replaceAll("\u2660","!S");
					text=text.replaceAll("\u2665","!H");
					text=text.replaceAll("\u2666","!D");
					String ausspielText=ba.ausspiel;
					ausspielText=ausspielText.replaceAll("\u2663","!C");
					ausspielText=ausspielText.replaceAll("\u2660","!S");
					ausspielText=ausspielText.replaceAll("\u2665","!H");
					ausspielText=ausspielText.replaceAll("\u2666","!D");
					
					// ScoreArt adds 10 for weighted, 100 per consecutive side and 1 for split.
					// Example: weighted with O/W damage gives 210.
					if(ba.gewichtet)
					{
						scoreart=scoreart+10;
					}
					if(ba.consecutive>0)
					{
						scoreart=scoreart+100*ba.consecutive;
					}
					if(ba.splitflag==1)
					{
						scoreart=scoreart+1;
					}
					
					
					
					// Normale Scores: alten Sonderscore-Index merken; Sonderscores: vorhandenen oder neuen Index verwenden
					if (!ba.gewichtet && ba.consecutive<=0)
					{
						String sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+ba.nord+" and OstWest="+ba.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
						ResultSet rs=stmt.executeQuery(sqlstat);
						while(rs.next())
						{
							// For a plain entry the old special-score index is remembered, and 0
							// is written in its place below.
							sscorealt=rs.getInt("SSIndex");
						}
						
					}
					else
					{
						
						String sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+ba.nord+" and OstWest="+ba.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
						ResultSet rs=stmt.executeQuery(sqlstat);
						while(rs.next())
						{
							sscore=rs.getInt("SSIndex");
						}
						
						// A special entry keeps its index, or gets one more than the highest index
						// in this class and round.
						if (sscore==0)
						{
							sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and Durchgang="+durch+")";
							rs=stmt.executeQuery(sqlstat);
							while(rs.next())
							{
								sscore=Math.max(sscore,rs.getInt("SSIndex"));
								
							}
							sscore++;
						}
						
					}
					System.out.println("Sonderscore"+sscore);
					
					
					// Quotes are doubled for the SQL literal. Example: O'Neil becomes O''Neil.
					String sqlstat="UPDATE Scores Set ScoreNS="+ba.erg1+", ScoreOW="+ba.erg2+", Kontrakt='"+text.replace("'","''")+"',Ausspiel='"+ausspielText.replace("'","''")+"', SSIndex="+sscore+", ScoreArt="+scoreart+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+ba.nord+" and OstWest="+ba.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
					stmt.executeUpdate(sqlstat);
					// Weights under the new and old index are deleted first, so the inserts below
					// replace them instead of adding to them.
					sqlstat="DELETE From Gewichte  where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+"  and Durchgang="+durch+" and (GeID="+sscore+" or GeID="+sscorealt+"))";
					stmt.executeUpdate(sqlstat);
					stmt.close();
				}
					catch(Exception ex)
					{
						ex.printStackTrace();
				}
			}
			
			// Consecutive entries add a line "SELBSTVERSCHULDET" with the table contract and
			// score, and every normal score.
			if (ba.consecutive>0)
			{
				saveout.writeBytes("SELBSTVERSCHULDET");
				text=ba.kontrakttisch;
				text=text.replaceAll("\u2663","T");
				text=text.replaceAll("\u2660","P");
				text=text.replaceAll("\u2665","C");
				text=text.replaceAll("\u2666","K");
				saveout.writeBytes(","+text+","+ba.tischscore);	
				for (int i=0;i<ba.normal.size();i++)
				{
					text=(((Object[])(ba.normal.elementAt(i)))[0])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=(((Object[])(ba.normal.elementAt(i)))[1])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=(((Object[])(ba.normal.elementAt(i)))[2])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
				}
				saveout.writeBytes(","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
				if (savepriv)
				{
					
					try
					{
						Statement stmt=conprivat.createStatement();
						String felder="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art";
						
						
						String value;
						
							text=ba.kontrakttisch;
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							// Art 1 is the table score, Art 2 each normal score with its weight in
							// both columns, Art 3 the regular result.
							value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+",-1,-1,'"+text.replace("'","''")+"'"+','+ba.tischscore+",1";
							System.out.println("Tischscore VALUE:"+value);
							String sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
						
							
							for (int i=0;i<ba.normal.size();i++)
							{
								Object[] ob=(Object[])ba.normal.elementAt(i);
								text=((String)ob[0]);
								text=text.replaceAll("\u2663","!C");
								text=text.replaceAll("\u2660","!S");
								text=text.replaceAll("\u2665","!H");
								text=text.replaceAll("\u2666","!D");
								value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+","+ob[2]+","+ob[2]+",'"+text.replace("'","''")+"'"+','+ob[1]+",2";
								System.out.println("Noraml VALUE:"+value);
								sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
								stmt.executeUpdate(sqlstat);
							
							}
							
							
						
						// A weighted regular result is written from the weighted list below
						// instead.
						if (!ba.gewichtet)
							
						{
							text=ba.kontrakt;
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+",-1,-1,'"+text.replace("'","''")+"'"+','+ba.erg1+",3";
							System.out.println("REg VALUE:"+value);
							sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
							
						}
						
						
						stmt.close();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					
				}
			}
				
			if (ba.gewichtet)
			{
				// Weighted entries add a line "GEWICHT" with anzgewichtet, then N/S weight, score,
				// O/W weight and contract of each part.
				saveout.writeBytes("GEWICHT,"+ba.anzgewichtet);
				for (int i=0;i<ba.erg0.size();i++)
				{
					text=(((Object[])(ba.erg0.elementAt(i)))[0])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=(((Object[])(ba.erg0.elementAt(i)))[1])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=(((Object[])(ba.erg0.elementAt(i)))[2])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=(((Object[])(ba.erg0.elementAt(i)))[5])+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
				}
				
				saveout.writeBytes(","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
				if (savepriv)
				{
					
					try
					{
						Statement stmt=conprivat.createStatement();
						String felder="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art";
						
						
						
						for (int i=0;i<ba.erg0.size();i++)
						{
							Object[] ob=(Object[])ba.erg0.elementAt(i);
							text=((String)ob[5]);
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							// Each part is inserted as Art 3 under the same index.
							String value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+","+ob[0]+","+ob[2]+",'"+text.replace("'","''")+"'"+','+ob[1]+",3";
							System.out.println("Tischscore VALUE:"+value);
							String	sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
						}
						
						stmt.close();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
	
					}
				
			
	
		}
			catch(IOException ex)
			{
		}
	}

 /**
  * Exit action: checks the board, passes dirty state to the parent, sets the round's completion,
  * unregisters the frame, restores the focus manager and closes.
  */
 private class AbstractActionImpl extends AbstractAction {

            public AbstractActionImpl(){
                };
      public void actionPerformed(ActionEvent e){
         // leave only when no entry of the current board is marked as faulty
         for (int j=0;j<anzanschriften;j++){
            if (testergebnis[j]) {
               return;
            }
         }
         // Duplicate and team-axis checks work as in the board moves; "Abbrechen" cancels the
         // exit.
         int []testint = testboard(bnr);
         Object[] ant = new Object[2];
         ant[0] = "Abbrechen";
         ant[1] = "Ignorieren";
         if ((testint[0]>0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Paarnummer: "+testint[0]+" ist mehrfach vorhanden\n"+
            "\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n "
             ,"MERLIN - Fehlermeldung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
             null,ant,ant[1]) == JOptionPane.YES_OPTION) {
               if (testint[1]==1) k[testint[2]-1][0].grabFocus();
               if (testint[1]==2) k[testint[2]-1][1].requestFocus();
               if (testint[1]==3) k[testint[2]-1][2].requestFocus();
               if (testint[1]==4) k[testint[2]-1][3].requestFocus();
               return;
         }
         if ((testint[0]<0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Teamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n"+
            "\n "
             ,"MERLIN - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
             null,ant,ant[1]) == JOptionPane.YES_OPTION) return;
         // Changed scores mark the round list stale and the class dirty.
         if (dirty) {
            paardurchgang.listestat=false;
            parent.dirty[klassenr]=true;
            parent.scoredirty = true;
            if (parent.readbridgemate&&(parent.bm.errorlabel.getText().indexOf("alle")>=0)) {
               parent.bm.errorlabel.setVisible(false);
            }
         }
         // The shown board is recounted, so the scan below sees its latest counts.
         getStatus(bnr);
         // The scan has its own board variables: the focused score field still reads the shown
         // board when it loses the focus on dispose.
         int bnr = 0;
         Vector board = (Vector)boards.elementAt(bnr);
         Vector boardstatus = (Vector)board.elementAt(0);
         Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
         // find the first board that is not yet complete
         while (boardan.erg1 == board.size()-boardan.west && bnr<anzboards-1) {
            bnr++;
            board = (Vector)boards.elementAt(bnr);
            boardstatus = (Vector)board.elementAt(0);
            boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
         }         
         // The round is complete only if the scan reached the last board and found it complete.
         if (boardan.erg1 == board.size()-boardan.west && bnr==anzboards-1) {
            paardurchgang.scoreeinstat=true;
         }
         else {
            paardurchgang.scoreeinstat=false;
         }
         // The total is the sum of the header counts of all boards.
         paardurchgang.anzanschriftenein = 0;
         for (int i=0;i<boards.size();i++) {
            board = (Vector)boards.elementAt(i);
            boardstatus = (Vector)board.elementAt(0);
            boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
            paardurchgang.anzanschriftenein += boardan.erg1;
         }
       ((Vector)parent.scoreeinframe.elementAt(klassenr)).setElementAt(null,durch);
       parent.textstatus();
       parent.buttonstatus();
       parent.menustatus();
	   // The old focus manager must be back before dispose, or other frames would keep using this
	   // one.
	   FocusManager.setCurrentManager(fmalt);
       try {
          saveout.close();
       }
       catch (Exception ex) {}
       dispose();
       parent.fpane.setVisible(false);
       parent.fpane.remove(nbut);
       parent.fpane.setVisible(true);
       try {
          parent.setSelected(true);
          parent.turnierFensterframe.setSelected(true);
       }
       catch (PropertyVetoException pve) {}
      }
   };

   /**
    * Next-board action: the same checks as the other moves, then the next board with entries,
    * skipping complete boards in new-entry mode.
    */
   private class AbstractActionImpl1 extends AbstractAction {

            public AbstractActionImpl1(){
               };
   			      public void actionPerformed(ActionEvent e){
  			            // A row under recheck blocks the move.
  			            for (int j=0;j<anzanschriften;j++){
  			               if (testergebnis[j]) 
  			                  return;
  			            }

  			            int []testint = testboard(bnr);
			               Object[] ant = {"Abbrechen", "Ignorieren"};
			               if ((testint[0]>0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Paarnummer: "+testint[0]+" ist mehrfach vorhanden\n"+
   			                  "\nAnwahl von \"Ignorieren\" führt zu falschen Ergebnissen beim Scoren!!\n "
			                  ,"MERLIN - Fehlermeldung",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE,
   			                  null,ant,ant[0]) == JOptionPane.YES_OPTION) {
			                  if (testint[1]==1) k[testint[2]-1][0].requestFocusInWindow();
			                  if (testint[1]==2) k[testint[2]-1][1].requestFocus();
   			               if (testint[1]==3) k[testint[2]-1][2].requestFocus();
   			               if (testint[1]==4) k[testint[2]-1][3].requestFocus();
   			               return;
  			               }
  			               if ((testint[0]<0)&& JOptionPane.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\n"+"Teamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n"+
   			                  "\n "
			                  ,"MERLIN - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
   			                  null,ant,ant[1]) == JOptionPane.YES_OPTION) return;
			               int anzantr = getStatus(bnr);
  			            if (vugb) getvu();

  			            // On the last board nothing moves; the buttons are only refreshed.
  			            if (bnr<anzboards-1) {
   			               int bnrh=bnr;
   			               // next board that holds any entries
   			               do {
   			                  bnrh++;
   			               }
   			               while (bnrh<anzboards-1&&((Vector)boards.elementAt(bnrh)).size()<2) ;
			                  // The do loop stops at the first later board with entries, or at the
			                  // last board.
			                  if (bnr<anzboards&&((Vector)boards.elementAt(bnrh)).size()>1) {
   			                  bnr=bnrh;
   			                  board = (Vector)boards.elementAt(bnr);
   			                  boardstatus = (Vector)board.elementAt(0);
   			                  boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
   			                  anzantr = getStatus(bnr);
   			                  // skip boards that are already complete
   			                  if (eingabemodus==0) while ((anzeigemodus==0&&boardan.erg1==board.size()-boardan.west||anzeigemodus>0&&boardan.erg2==anzantr)&&bnr<anzboards-1) {
   			                     bnr++;
   			                     board = (Vector)boards.elementAt(bnr);
   			                     boardstatus = (Vector)board.elementAt(0);
   			                     boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
   			                     anzantr = getStatus(bnr);
   			                  }
   			                  // The board is shown and the board label, dealer, vulnerability and
   			                  // colours are refreshed.
   			                  showBoard(bnr);
   			                  if (bnr+1>boardan.nord) {
   			                     bnrl.setText(""+boardan.nord+"*");
			                     }
   			                  else {
   			                     bnrl.setText(""+boardan.nord);
			                     }
			                  teilerauswahl.setSelectedIndex(boardan.ost);
			                  gefahrauswahl.setSelectedIndex(boardan.sued);
			                  if (boardan.sued==0||boardan.sued==2) {
			                     st13.setBackground(nichtgefahrbg);
			                  }
			                  else {
			                     st13.setBackground(gefahrbg);
			                  }
			                  if (boardan.sued==0||boardan.sued==1) {
			                     st14.setBackground(nichtgefahrbg);
			                  }
			                  else {
			                     st14.setBackground(gefahrbg);
			                  }
			               }
			            }
  			            // Plus is switched off on the last board only; it is never switched back
  			            // on here.
  			            if (bnr>0) {
			                boardminus.setEnabled(true);
                  }
  			            if (bnr==anzboards-1) {
  							   boardplus.setEnabled(false);
                  }

  			            boardneu=false;
  			            scrollpane.requestFocus();
   			         }
   					};
   			/**
   			 * Second mode box: sizes the grid for score, contract or contract-and-lead entry and
   			 * redraws the board in that mode.
   			 */
   			private class ActionListenerImpl1 implements ActionListener {

            public ActionListenerImpl1(){
               };
   	            public void actionPerformed(ActionEvent e) {
   						JComboBox cb = (JComboBox)e.getSource();

 						eingabemodus2 = cb.getSelectedIndex();
 						boardneu=false;

        					if (eingabemodus2 == 3) ergscroll.setPreferredSize(dimkontrakt2);
        					else if (eingabemodus2 == 2) ergscroll.setPreferredSize(dimkontrakt);
        					else ergscroll.setPreferredSize(dimscore);

        					showBoard(bnr);
        					revalidate();

        					scrollpane.requestFocus();
    					}
   				} ;

					/**
					 * Vulnerability box: writes the index into the header and recolours the + and
					 * - cells. Score checks use the new index from then on.
					 */
					private class ActionListenerImpl4 implements ActionListener {

            public ActionListenerImpl4(){
               };
   					public void actionPerformed(ActionEvent e) {
   						JComboBox cb = (JComboBox)e.getSource();

 						boardan.sued = cb.getSelectedIndex();

 						if (boardan.sued==0||boardan.sued==2) {
  							st13.setBackground(nichtgefahrbg);
                     }
 						else {
  							st13.setBackground(gefahrbg);
                     }
 						if (boardan.sued==0||boardan.sued==1) {
  							st14.setBackground(nichtgefahrbg);
                     }
 						else {
  							st14.setBackground(gefahrbg);
                     }

						boardneu=false;

						scrollpane.requestFocus();
    					}
   				} ;

   					/**
   					 * Clicking the sign indicator toggles minusflag; any click returns focus to
   					 * the grid.
   					 */
   					private class MouseAdapterImpl extends MouseAdapter {

            public MouseAdapterImpl(){
            };
   						public void mouseClicked(MouseEvent mev) {
   							if (SwingUtilities.isLeftMouseButton(mev)) {
      							if (minusflag) {
      								minusflag = false;
      								minusauswahl.setBackground(new Color(210,255,210));
      								minusauswahl.setText(" + ");
      							}
      							else{
      								minusflag = true;
      								minusauswahl.setBackground(new Color(255,255,210));
      								minusauswahl.setText(" - ");
                   			}
                  		}
                  		scrollpane.requestFocus();
    				}
    			} ;

  /**
   * Home and End on boardplus or exit jump to the first or last board, with the same recheck guard
   * and export as the other moves.
   */
  private class KeyAdapterImpl extends KeyAdapter {
     public KeyAdapterImpl() { }
     // Event happens when a key is pressed.
     @Override
     public void keyPressed(KeyEvent key) {
        if (key.getKeyCode() == KeyEvent.VK_HOME) {
           // Don't allow any other events from the key to happen
           key.consume();
           for (int j = 0; j < anzanschriften; j++)
              if (testergebnis[j]) return;
           if (vugb) getvu();

           getStatus(bnr);
           //Board 1
           bnr = 0;
           board = (Vector) boards.elementAt(bnr);
           boardstatus = (Vector) board.elementAt(0);
           boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
           showBoard(bnr);
           contentPane.validate();
           if (bnr + 1 > boardan.nord) bnrl.setText("" + boardan.nord + "*"); else bnrl.setText("" + boardan.nord);
           teilerauswahl.setSelectedIndex(boardan.ost);
           gefahrauswahl.setSelectedIndex(boardan.sued);
           if (boardan.sued == 0 || boardan.sued == 2) st13.setBackground(nichtgefahrbg); else st13.setBackground(gefahrbg);
           if (boardan.sued == 0 || boardan.sued == 1) st14.setBackground(nichtgefahrbg); else st14.setBackground(gefahrbg);
           boardminus.setEnabled(false);
           boardplus.setEnabled(true);
           boardneu = false;
           scrollpane.requestFocus();
        }
        if (key.getKeyCode() == KeyEvent.VK_END) {
           key.consume();
           for (int j = 0; j < anzanschriften; j++)
              if (testergebnis[j]) return;
           if (vugb) getvu();

           getStatus(bnr);
           //Letztes Board
           bnr = anzboards - 1;
           board = (Vector) boards.elementAt(bnr);
           boardstatus = (Vector) board.elementAt(0);
           boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
           showBoard(bnr);
           contentPane.validate();
           if (bnr + 1 > boardan.nord) bnrl.setText("" + boardan.nord + "*"); else bnrl.setText("" + boardan.nord);
           teilerauswahl.setSelectedIndex(boardan.ost);
           gefahrauswahl.setSelectedIndex(boardan.sued);
           if (boardan.sued == 0 || boardan.sued == 2) st13.setBackground(nichtgefahrbg); else st13.setBackground(gefahrbg);
           if (boardan.sued == 0 || boardan.sued == 1) st14.setBackground(nichtgefahrbg); else st14.setBackground(gefahrbg);
           boardminus.setEnabled(true);
           boardplus.setEnabled(false);
           boardneu = false;
           scrollpane.requestFocus();
        }
     }
  }
  /**
   * Scores the whole round and writes a standings file for each folder listed in
   * vugraphverzeichnis entries 9 and 8, separated by ';'. Each file is
   * home/vugraph/<folder>/Klasse_<n>/erg.csv, written in UTF-8.
   */
  public void getvu() {
     // mod2 is set to 2 before scoring.
     ScoreMp rbar = new ScoreMp(parent,klassenr,durch,0,paardurchgang.boards.size(),0);
     rbar.mod2=2;
     // ein selects the score slots 3*ein and 3*ein+1; nextindex 7 is the slot holding the next
     // pair in rank order.
     int ein=0, nextindex=7;
     int platz;
     String str;
     rbar.score();

     Vector boardvu;
     Vector boardstatusvu;
     int bnrvu;
     Boardzettelanschrift boardanvu;
     DecimalFormat pktformater = new DecimalFormat("#0.0");
     pktformater.setMaximumFractionDigits(1);
     pktformater.setMinimumFractionDigits(1);
     DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
     fs.setGroupingSeparator(' ');
     fs.setDecimalSeparator(',');
     pktformater.setDecimalFormatSymbols(fs);
     DecimalFormat prozentformater = new DecimalFormat("#0.00 ");
     prozentformater.setMaximumFractionDigits(2);
     prozentformater.setMinimumFractionDigits(2);
     prozentformater.setDecimalFormatSymbols(fs);
     String datstr;
     int kop;
     try {
        // Any exception abandons the remaining folders of this list without a message.
        String[] helpstr = parent.mer.dein.vugraphverzeichnis[9].split(";");
        for (kop=0;kop<helpstr.length;kop++) {
           datstr = parent.mer.home + "/vugraph/" + helpstr[kop];
           File dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           datstr = datstr + "/Klasse_" + klassenr;
           dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           File cuf = new File(datstr + "/erg.csv");
           FileOutputStream fout = new FileOutputStream(cuf);
           OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
           BufferedWriter out = new BufferedWriter(outstream);
           if (parent.turnier.maxKlasse>1) out.write(parent.turnier.name+" - Klasse "+klasse.bezeichnung+lf);
           else out.write(parent.turnier.name+lf);
           String tab=";";
           bnrvu = 0;
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           // count the boards whose results are complete
           for (int bdnr=0;bdnr<boards.size();bdnr++) {
              boardvu = (Vector) boards.elementAt(bdnr);
              boardstatusvu = (Vector) boardvu.elementAt(0);
              boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
              // Boards counted as complete use the same test as the board moves.
              if (boardanvu.erg1==(boardvu.size()-boardanvu.west)) bnrvu++;
           }
           // The status line carries the count of complete boards and klasse.top times that count.
           if (bnrvu<boards.size()) out.write("Zwischenstand nach "+bnrvu+" Boards;5;0;0;"+(klasse.top*bnrvu)+lf);
           else out.write("Endergebnis;5;0;0;"+(klasse.top*bnrvu)+lf);
           out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen;Klasse"+lf);
           // Each group's element 0 holds the head of a chain of pairs in rank order. next codes a
           // pair as group*100 + position, and 0 ends the chain.
           for (int i = 0; i < klasse.namen.size(); i++) {
              NameListeNeu pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(i)).elementAt(0);
              Object[] pkt = (Object[]) pl.punkte.elementAt(durch);
              int next = (Integer) pkt[nextindex];
              if (next > 0) {
                 NameListeNeu pl0 = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                 Object[] pkt0 = (Object[]) pl0.punkte.elementAt(durch);
                 str = "";
                 int rangB=0;
                 do {
                    pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                    pkt = (Object[]) pl.punkte.elementAt(durch);
                    str="";
                    platz = (Integer) pkt[nextindex + 2];
                    // The rank is kept times 10 plus the number of extra tied places. Example: 31
                    // is shown as "3/4", 30 as "3".
                    if (platz%10==0) str += " "+(platz/10); else str += " "+(platz/10)+"/"+((platz/10)+(platz%10));
                    // Example: 1234 and 200 in the score slots give 61,70 as percent and 123,4 as
                    // points.
                    str+=tab+prozentformater.format((((float)(Integer) pkt[3*ein]) / (Integer) pkt[3*ein+1]*10));
                    str+=tab+pktformater.format(((float)(Integer) pkt[3*ein]) / 10);
                    str+=tab+pl.nummer;
                    str+=tab+pl.spielername[0];
                    str+=" - "+pl.spielername[1];
                    // Pairs marked "[B]" in their remarks get their own running B rank; all others
                    // are class A.
                    if (pl.bemerkungen.indexOf("[B]")>=0) {
                       rangB++;
                       out.write(str+tab+"B"+rangB+lf);
                    }
                    else out.write(str+tab+"A"+lf);
                    next = (Integer) pkt[nextindex];
                 } while (next > 0);
              }
           }
           out.close();
        }
     } catch (Exception e) {
     }
     try {
        // The second list writes the same ranking without the class column and without the top
        // figure.
        String[] helpstr = parent.mer.dein.vugraphverzeichnis[8].split(";");
        for (kop=0;kop<helpstr.length;kop++) {
           datstr = parent.mer.home + "/vugraph/" + helpstr[kop];
           File dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           datstr = datstr + "/Klasse_" + klassenr;
           dirfile = new File(datstr);
           if (!dirfile.exists()) dirfile.mkdir();
           File cuf = new File(datstr + "/erg.csv");
           FileOutputStream fout = new FileOutputStream(cuf);
           OutputStreamWriter outstream = new OutputStreamWriter(fout, "UTF-8");
           BufferedWriter out = new BufferedWriter(outstream);
           if (parent.turnier.maxKlasse>1) out.write(parent.turnier.name+" - Klasse "+klasse.bezeichnung+lf);
           else out.write(parent.turnier.name+lf);
           String tab=";";
           bnrvu = 0;
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           boardvu = (Vector) boards.elementAt(bnrvu);
           boardstatusvu = (Vector) boardvu.elementAt(0);
           boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
           // count the boards whose results are complete
           for (int bdnr=0;bdnr<boards.size();bdnr++) {
              boardvu = (Vector) boards.elementAt(bdnr);
              boardstatusvu = (Vector) boardvu.elementAt(0);
              boardanvu = (Boardzettelanschrift) boardstatusvu.elementAt(0);
              if (boardanvu.erg1==(boardvu.size()-boardanvu.west)) bnrvu++;
           }
           if (bnrvu<boards.size()) out.write("Zwischenstand nach "+bnrvu+" Boards"+lf);
           else out.write("Endergebnis"+lf);
           out.write("Rang;Prozent;Punkte;Paar-Nr.;Namen"+lf);
           for (int i = 0; i < klasse.namen.size(); i++) {
              NameListeNeu pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(i)).elementAt(0);
              Object[] pkt = (Object[]) pl.punkte.elementAt(durch);
              int next = (Integer) pkt[nextindex];
              if (next > 0) {
                 NameListeNeu pl0 = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                 Object[] pkt0 = (Object[]) pl0.punkte.elementAt(durch);
                 str = "";
                 do {
                    pl = (NameListeNeu) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                    pkt = (Object[]) pl.punkte.elementAt(durch);
                    str="";
                    platz = (Integer) pkt[nextindex + 2];
                    if (platz%10==0) str += " "+(platz/10); else str += " "+(platz/10)+"/"+((platz/10)+(platz%10));
                    str+=tab+prozentformater.format((((float)(Integer) pkt[3*ein]) / (Integer) pkt[3*ein+1]*10));
                    str+=tab+pktformater.format(((float)(Integer) pkt[3*ein]) / 10);
                    str+=tab+pl.nummer;
                    str+=tab+pl.spielername[0];
                    str+=" - "+pl.spielername[1];
                    out.write(str+lf);
                    next = (Integer) pkt[nextindex];
                 } while (next > 0);
              }
           }
           out.close();
       }
     } catch (Exception e) {
     }
  }

  /**
   * Turns bidding text into display text with suit symbols. Example: "4S" becomes 4♠.
   */
  public String gethtmlkon(String einstr) {
     // PASS is lowercased first, so its S is not turned into a spade.
     String ausstr=einstr.replaceAll("PASS","Pass");
     ausstr=ausstr.replaceAll("C","\u2663");
     ausstr=ausstr.replaceAll("D","\u2666");
     ausstr=ausstr.replaceAll("H","\u2665");
     ausstr=ausstr.replaceAll("S","\u2660");
     return(ausstr);
  }
    
}
