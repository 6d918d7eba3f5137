import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class ScoreEingabe extends JInternalFrame
	{
	Container contPane;
	JPanel contentPane;
	TurnierFenster parent;
	Boardzettelanschrift boardan;
	Boardzettelanschrift4 an;
	MerlinFocusManager fm;
	FocusManager fmalt;
	JComboBox eingabeauswahl;
	JComboBox eingabeauswahl2;
	StatusField[] listData;
	StatusField minusauswahl;
	PaarField[][] k;
	ErgebnisField[][] e;
	KlasseNeu3 klasse;
	Vector[] erggef=new Vector[4];
	Vector boardstatus;
	int bnr;
	int anzboards;
	int anzboards2=0;
	int anzeigemodus=0;
	int eingabemodus=0;
	int eingabemodus2=0;
	int anzanschriften;
	int maxanschriften;
	boolean[] testergebnis;

	DataOutputStream saveout;
	

	private class InternalFrameAdapterImpl extends InternalFrameAdapter {
		/**
		 * Closing the frame goes through the exit button's action. Activation refreshes status and
		 * board.
		 */
		public void internalFrameClosing(InternalFrameEvent e) {
		h.exitbutton.doClick();
		}

		public void internalFrameActivated(InternalFrameEvent e) {
		getStatus(bnr);
		showBoard(bnr);
		}
	}
	
	private class  ActionListenerImpl implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		// Changing the input mode also resets boardneu and lastan.
		eingabemodus=cb.getSelectedIndex();
		boardneu=false;
		lastan=0;
		scrollpane.requestFocus();
		}
	}
	
	private class ActionListenerImpl2 implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		int mo=cb.getSelectedIndex();
		// Status depends on the display mode, so all boards are recounted after a change.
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
	}
	
	private class ActionListenerImpl3 implements  ActionListener{
		public void actionPerformed(ActionEvent e){
		JComboBox cb = (JComboBox)e.getSource();
		// The dealer choice is written straight into the current board header.
		boardan.ost=cb.getSelectedIndex();
		boardneu=false;
		scrollpane.requestFocus();
		}
	}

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
	}

	private class KeyListenerImpl1 implements KeyListener {
		public void keyTyped(KeyEvent key) {}
		public void keyReleased(KeyEvent key) {}
		public void keyPressed(KeyEvent key) {
			// Down moves to the next component unless that is boardplus; in that case the key is
			// left to default handling.
			if (key.getKeyCode()==KeyEvent.VK_DOWN
				&& (JComponent)fm.getComponentAfter(contPane,(Component)key.getSource())!=boardplus)
				{
				anzmod=true;
				fm.focusNextComponent((JComponent)key.getSource());
				key.consume();
				}
			}
	}

	PaarDurchgangNeu6 paardurchgang;
	Vector board;
	Vector boards;
	int klassenr;
	int durch;
	boolean art;
	Font f=new Font("Arial",Font.PLAIN,14);
	Font f2=new Font("Arial",Font.PLAIN,18);
	Font f3=new Font("Arial",Font.PLAIN,16);
	Vector paarnamen;
	boolean boardneu;
	boolean team;
	boolean savepriv;
	boolean vugb=false;
	boolean testok;
	int sichtan=0;
	int headerhoch=0;
	JLabel bnrl;
	JScrollPane scrollpane;
	JComboBox teilerauswahl;
	JComboBox gefahrauswahl;
	JLabel st13;
	JLabel st14;
	JButton vugraphbut;
	JButton boardminus;
	JButton boardplus;
	JButton boardfrage;
	Button h;
	Dimension dimkontrakt;
	Dimension dimkontrakt2;
	Dimension dimscore;
	ImageIcon starticon;
	ImageIcon pauseicon;
	Color nichtgefahrbg;
	Color gefahrbg;
	Connection conprivat;
	JPanel titelpane;
	JPanel	buttonpane;
	JButton nbut;
	int firstbnr;
	int maxgruppen;
	boolean dirty=false;
	
	Merlin mer;
	
	KeyListener bdkeylistener=new KeyAdapterImpl();
	
	ScoreEingabe(TurnierFenster frame,boolean at,int klnr,int dg) 	{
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
		// opening fails, saveout stays null.
		this.saveout=new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+klnr+"_d"+dg+"_erg.save"), true));
	 	} catch(IOException e) {
		}

	InternalFrameListener l = new InternalFrameAdapterImpl();

	eingabemodus2=parent.mer.einmodus;

	addInternalFrameListener(l);
	klassenr=klnr;
	// The class vector is indexed from minKlasse, so klnr equal to minKlasse is element 0.
	klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
	durch=dg;
	art=at;
	Icon buti = new ImageIcon("images/bvor.gif");
	String butstr = "";
	// The label shows the class name only when maxKlasse exceeds 1, and the round only when the
	// class has more than one. Class "A", round 2 gives "A 2".
	if (parent.turnier.maxKlasse > 1)
		{
		butstr=klasse.bezeichnung;
		}
	if (klasse.durchgaenge > 1) butstr += " "+dg;	
	nbut=new JButton(butstr,buti);
	// The frame type is decided by class name. For any other frame type, paarnamen stays null and
	// team stays false.
	if (frame.getClass().getName().equals("PaarTurnierFenster"))
		{
		paarnamen=klasse.namen;
		team=false;
		}
	if (frame.getClass().getName().equals("TeamTurnierFenster"))
		{
		// In team events, element 1 of namen holds the team names.
		paarnamen = (Vector)klasse.namen.elementAt(1); // Teamnamen
		team=true;
		}
	parent.fpane.setVisible(false);
	parent.fpane.add(nbut);
	parent.fpane.setVisible(true);
	// A right click toggles the iconified state. A left click brings the frame to front and
	// selects it. A vetoed change is ignored.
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
	
	// FocusManager.setCurrentManager is application-wide; the manager that was active before is
	// kept in fmalt.
	fmalt=FocusManager.getCurrentManager();
	fm=new MerlinFocusManager();
	FocusManager.setCurrentManager(fm);
	
	// Rounds are indexed by dg as is, without an offset.
	paardurchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(dg);
	board=new Vector();
	boards=paardurchgang.boards;
	for (int i=0;i<boards.size();i++)
		{
	
		board=(Vector)boards.elementAt(i);
		Object obj=board.elementAt(0);
		// Element 0 of every board must be a Vector whose first item is the board header. A bare
		// Boardzettelanschrift4 there is wrapped, so the later casts on boardstatus.elementAt(0)
		// hold.
		if (obj.getClass().getName().equals("Boardzettelanschrift4"))
			{
			Vector vn=new Vector();
			vn.add(obj);
			board.setElementAt(vn,0);
			}
		for (int j=1;j<board.size();j++)
			{
			Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j);
			// With art set, sued and west of every entry are reset to 0 on opening.
			if (art)
				{
				an.sued=0;
				an.west=0;
				}
			// Any entry that already has contract text switches input mode 2 to contract entry
			// (index 2), overriding mer.einmodus.
			if (an.kontrakt.length()>0) eingabemodus2=2;
			}
		}
	anzboards=boards.size();
	bnr=0;
	// Needs at least one board; an empty boards vector throws here.
	board=(Vector)boards.elementAt(0);
	maxanschriften=0;
	anzboards2=0;
	// maxanschriften is the longest board vector plus 2, and anzboards2 counts the boards with
	// entries. Board sizes 1, 5, 5 give 7 and 2.
	for (int i=0;i<anzboards;i++)
		{
		maxanschriften=Math.max(maxanschriften,((Vector)boards.elementAt(i)).size());
		if (((Vector)boards.elementAt(i)).size() >1) anzboards2++;
		}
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

	// A round with scoreeinstat set opens in Korrektur mode (index 1).
	if (paardurchgang.scoreeinstat) eingabemodus=1;
	conprivat=parent.conprivat;

	boardplus.addFocusListener(new FocusAdapter() {
		public void focusGained(FocusEvent evt)
			{
			getStatus(bnr);
			}
	});

	// Up from the bottom buttons jumps to the result field of the last entry. That is row
	// board.size()-2, since e rows start with entry 1. It skips back over unfocusable rows, but
	// row 0 is taken even if unfocusable.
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
			// Any set testergebnis flag blocks leaving the board, with no message.
			for (int i=0;i<anzanschriften;i++) if (testergebnis[i]) return ;
			int[] testint=testboard(bnr);
			JOptionPane op=new JOptionPane();
			Object[] antw = {"Abbrechen","Ignorieren"};
			// The custom options map to return values by position, so YES_OPTION (0) is
			// "Abbrechen". It focuses the duplicate field and stays on the board. "Ignorieren" or
			// closing the dialog lets the move go ahead.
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
			if (testint[0]<0)
				{
				// testint[0]*-1 turns the negative team result back into the team number shown.
				int retdi=op.showInternalOptionDialog(parent,"Fehler in Board Nr. "+(bnr+1)+"\nTeamnummer: "+testint[0]*-1+" spielt an beiden Tischen auf der gleichen Achse\n\n ","MERLIN - Warnung", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null,antw,antw[0]);
				if(retdi==JOptionPane.YES_OPTION)
					{
					return ;
					}
				}
			if (vugb) getvu();
			int anzantr=getStatus(bnr);
			int bnrh;
			// Walks back to the nearest earlier board that has at least one entry (size above 1).
			// If board 0 has none either, bnr stays unchanged.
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

					// In Neueingabe mode, keeps stepping back past boards whose header counter
					// matches. In full view erg1 is compared with board.size()-west; in single-row
					// view erg2 is compared with the getStatus count. It never goes below board 0.
					if (eingabemodus==0)
						{
						while ((anzeigemodus==0 && boardan.erg1==(board.size()-boardan.west)) ||
						       (anzeigemodus>0 && boardan.erg2==anzantr))
							{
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
					if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
					else  bnrl.setText(""+boardan.nord);
					// The header reuses ost as dealer index (Nord to West) and sued as
					// vulnerability index (Keiner, Nord/Süd, Ost/West, Alle).
					teilerauswahl.setSelectedIndex(boardan.ost);
					gefahrauswahl.setSelectedIndex(boardan.sued);
					// st13 turns red when sued is 1 or 3, and st14 when it is 2 or 3.
					if (boardan.sued==0 || boardan.sued==2) st13.setBackground(nichtgefahrbg);
					else st13.setBackground(gefahrbg);
					if (boardan.sued==0 || boardan.sued==1) st14.setBackground(nichtgefahrbg);
					else st14.setBackground(gefahrbg);
					}
				}
			// Minus is disabled only on reaching board 0. Plus is re-enabled because a later board
			// now exists.
			if (bnr==0) boardminus.setEnabled(false);
			if (bnr<(anzboards-1)) boardplus.setEnabled(true);
			boardneu=false;
			scrollpane.requestFocus();
	          	}
        	};

	AbstractAction pfa = new AbstractAction()
		{
            	public void actionPerformed(ActionEvent ev) {
			boolean brc=false;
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
				// Asks for the printed board number. Numbers from firstbnr to firstbnr+anzboards-1
				// are accepted if that board has entries: with firstbnr 5 and anzboards 10,
				// entering 7 selects bnr 2. Anything else keeps the board. Cancel returns null,
				// and Integer.parseInt(null) throws NumberFormatException, which is ignored like
				// non-numeric input.
				ret=Integer.parseInt(JOptionPane.showInputDialog("Boardnummer?"));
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

	AbstractAction pba = new AbstractActionImpl1();
			
	// Enter on a focused button runs the same action as a click; the same is done for the other
	// buttons.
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
	
	h.exitbutton.addKeyListener(bottomcurseruplistener);
	
	boardplus.addKeyListener(bottomcurseruplistener);
	boardminus.addKeyListener(bottomcurseruplistener);
	boardplus.addKeyListener(bdkeylistener);
	h.exitbutton.addKeyListener(bdkeylistener);
	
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

	h.killbutton.addActionListener(new ActionListener()
		{
		public void actionPerformed(ActionEvent e) {
			// Clears every entry on this board in the table row of an whose prozentflagnord%20 is
			// below 3. A value of 21 is cleared and 23 is kept. Board and status are redrawn only
			// if something was cleared.
			int trtest=an.tischreihe;
			int frret=JOptionPane.showConfirmDialog((JButton)e.getSource(),"eingegebene Scores für Tischreihe "+trtest+" wirklich löschen?","Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if(frret==JOptionPane.YES_OPTION)
				{
				boolean dirty1=false;
				for(int ansnr=1;ansnr<board.size();ansnr++)
					{
					Boardzettelanschrift4 an1=(Boardzettelanschrift4)board.elementAt(ansnr);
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

	JLabel bez=new JLabel(klasse.bezeichnung+"   Durchgang: "+durch,JLabel.CENTER);
	bez.setFont(f2);
	JLabel mod1l=new JLabel("Eingabemodus 1");
	mod1l.setFont(f);
	eingabeauswahl=new JComboBox();
	eingabeauswahl.addItem("Neueingabe");
	eingabeauswahl.addItem("Korrektur");
	// Selected before the listener is attached, so no event fires.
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
	for (int i=0;i<paardurchgang.movements.size();i++)
		{
		// Display mode i+1 shows table row i+1 only, one per movement; mode 0 shows all entries.
		anzeigeauswahl.addItem("Nur Tischreihe: "+(i+1));
		}
	maxgruppen=klasse.namen.size();
	anzeigeauswahl.addActionListener(new ActionListenerImpl2()); 
	
	JLabel teilerl=new JLabel("Teiler");
	teilerl.setFont(f);
	JLabel gefahrl=new JLabel("Gefahr");
	gefahrl.setFont(f);
	bnrl=new JLabel(""+(bnr+1),JLabel.LEFT);
	bnrl.setFont(f2);
	boardstatus=(Vector)board.elementAt(0);
	boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
	// A "*" is added when the header number is below the position bnr+1: position 4 with number 3
	// shows "3*".
	if ((bnr+1) > boardan.nord) bnrl.setText(""+boardan.nord+"*");
	else  bnrl.setText(""+boardan.nord);
	teilerauswahl=new JComboBox();
	teilerauswahl.addItem("Nord");
	teilerauswahl.addItem("Ost");
	teilerauswahl.addItem("Süd");
	teilerauswahl.addItem("West");
	teilerauswahl.setPrototypeDisplayValue("West d");
	teilerauswahl.setSelectedIndex(boardan.ost);
	teilerauswahl.addActionListener(new ActionListenerImpl3()); 
	gefahrauswahl=new JComboBox();
	gefahrauswahl.addItem("Keiner");
	gefahrauswahl.addItem("Nord/Süd");
	gefahrauswahl.addItem("Ost/West");
	gefahrauswahl.addItem("Alle");
	gefahrauswahl.setPrototypeDisplayValue("Nord/West ");
	gefahrauswahl.setSelectedIndex(Math.abs(boardan.sued));
	gefahrauswahl.addActionListener(new ActionListenerImpl4()); 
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

	JPanel lostboardpane = new JPanel();

	JPanel bspane = new JPanel();
	GridBagLayout gridbagbss=new GridBagLayout();
	GridBagConstraints cbss=new GridBagConstraints();
	bspane.setLayout(gridbagbss);

	scrollpane=setBoard();

	showBoard(bnr);
	scrollpane.revalidate();

	// firstbnr is the header number of board 0; the board numbers entered are taken as consecutive
	// from it.
	firstbnr=boardan.nord;
	listData=new StatusField[anzboards];
	Dimension dh4 = new Dimension();
	dh4.width=42;
	
	dh4.height=24;
	Dimension derg=scrollpane.getPreferredSize();
	int anzzeilen=sichtan-2;
	// Status list rows are the scroll pane height in 24-pixel fields minus 2, at least 10. Columns
	// then cover anzboards2 and the rows are evened out: 25 boards at 10 rows give 3 columns of 9.
	anzzeilen=derg.height/dh4.height-2;
	if (anzzeilen<10) 
		{
		anzzeilen=10;
		derg.height=(anzzeilen+2)*dh4.height+5;
		}
	int anzspalten=anzboards2/anzzeilen;
	if ((anzboards2%anzzeilen) >0)
		{
		anzspalten++;
		anzzeilen=(int)Math.ceil((double)anzboards2/anzspalten);
		}
	
	int indexi=0;
	for (int i=0;i<anzboards;i++)
		{
		// jhelp keeps this board's index for the click listener below.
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
		listData[i].addMouseListener(new MouseAdapter()	{
			public void mouseClicked(MouseEvent mev) {
				// A left click switches to this board after the pair duplicate check; no team
				// warning is shown here.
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
   		// Only boards with entries get a cell. They fill column by column, and gridy starts at 1
   		// because row 0 holds the header pp2.
   		if (((Vector)boards.elementAt(i)).size() >1 )
			{
      			cbss.gridx=indexi/anzzeilen;
      			cbss.gridy=indexi%anzzeilen+1;
      			cbss.weighty=0;
      			cbss.weightx=1;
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
	JPanel pp2=new JPanel();
	JLabel fbl=new JLabel("Eingabestatus",JLabel.CENTER);
	fbl.setFont(f);
	JLabel fbl2=new JLabel("Boardnr.",JLabel.CENTER);
	fbl2.setFont(f);
	pp2.setLayout(new BorderLayout());
	pp2.add(fbl,BorderLayout.NORTH);
	pp2.add(fbl2,BorderLayout.CENTER);
	Dimension dh=new Dimension();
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
	Dimension dh3=new Dimension();
	dh3=scrollpane.getPreferredSize();
 	Dimension dh2=new Dimension();
	Dimension dh5=listData[0].getPreferredSize();
	dh2.width=Math.max(132,44*anzspalten);   
	// At least as high as the scroll pane, or high enough for all rows plus the header.
	dh2.height=Math.max(dh3.height,dh5.height*anzzeilen+dh.height);   
 	lostboardpane.setPreferredSize(dh2);
	lostboardpane.add(bspane);
	
	contt.gridx=0;
	contt.gridy=0;
	contt.weighty=0;
	contt.gridwidth=2;
	contt.gridheight=1;
	contt.fill=GridBagConstraints.NONE;
	gridbagcontt.setConstraints(titelpane,contt);
 	contentPane.add(titelpane);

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
	
	contPane.add(new JScrollPane(contentPane));
	// Focus traversal cycles within the frame content.
	contPane.setFocusCycleRoot(true);
	eingabeauswahl2.setSelectedIndex(eingabemodus2);
	}
	
	KeyListener curseruplistener =  new KeyListenerImpl();
	KeyListener curserdownlistener =  new KeyListenerImpl1();


	// liefert {doppelte Nummer, Position 1-4, Anschrift}; negative Nummer: Team an beiden Tischen auf gleicher Achse
	public int[] testboard(int bnr)
		{
		int[] boardok=new int[3];
		Vector boardh=(Vector)boards.elementAt(bnr);
		Boardzettelanschrift anh;
		Vector paarnr=new Vector();
		for (int i=1;i<boardh.size();i++)
			{
			anh=(Boardzettelanschrift)boardh.elementAt(i);
			// A prozentflagnord of 3 leaves the north/south numbers of an entry out of the check,
			// and a prozentflagost of 4 does the same for east/west. Numbers of 0 or less are
			// never checked.
			if (anh.prozentflagnord!=3)
				{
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
		// The team pass runs after the pair pass and overwrites its result. Nord numbers divided
		// by 100 give the team: 305 and 312 both give team 3, and the result becomes -3. Only nord
		// is compared, and a negative result hides any pair duplicate found before.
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
}
