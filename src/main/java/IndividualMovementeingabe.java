import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import javax.help.CSH;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import javax.swing.WindowConstants;
import javax.swing.JComponent;
import java.util.Random;
import javax.swing.Box;
import javax.swing.JDesktopPane;

/*
 * Frame for entering individual movement data.
 */
/**
 * Internal frame for entering one table row's movement. It writes the result into
 * durchgang.movements and durchgang.tische at position aktTischreihe - 1, and the pair assignment
 * into klasse.einteilung.
 *
 * Builds the run cards for individual movements of a durchgang and can read Howell data from
 * ini/ind.move.
 *
 * Internal frame for entering movement data. The Springer dialog reads and writes the shared
 * movedaten object directly.
 *
 * This internal frame edits movement settings through modal dialogs: Springer columns, Sitztisch
 * entries and Appendix tables. The results are written into springerz, anzspringer, springerflag
 * and movedaten.
 *
 * Frame for entering individual movement results. It fills the board slips for each
 * round and table, placing the entries for the regular and supplementary boards, and
 * it also provides a combo box renderer, a color swatch icon and a label type.
 *
 * Internal frame for editing an individual movement. Each entry in tische pairs a Tischdaten with
 * one Tischbelegung3 per round, which is why both methods cast elements to Object[2].
 */
class IndividualMovementeingabe extends JInternalFrame {

	PaarDurchgangNeu5 durchgang;
	PaarTurnierFenster parent;
	Vector sitzListe;
	Vector luftpaare;
	IndividualMovegrunddatenNeu3 movedaten;
	int aktTischreihe;
	Container contentpane;
	boolean neu=true;
	JLabel klasn;
	private Toolkit toolkit;
	Dimension diasize = new Dimension();
	boolean loadok = false;
	Font f3 = new Font("Arial",Font.PLAIN,18);
	Font f2 = new Font("Arial",Font.PLAIN,16);
	int ret = 0;
	Vector howdaten;
	Vector howtische;
	boolean howload;
	int aktDurchgang;
	Color farbe[] = new Color[9];
	Vector tische = new Vector<>();
	KlasseNeu klasse;
	String movename = "";
	boolean moveeinfl = false;
	boolean first;
	JOptionPane op;
	boolean movementaendern = false;
	Springerdaten springerz[];
	int anzspringer;
	boolean springerflag;
	Vector benutztegruppen;
	int aktklasse;
	boolean scoreneu = true;
	Vector scoresalt = new Vector();
	Vector zusatzboard;
	Vector zusatzboardnr;
	Vector zusatzboardtische;
	int maxb = 0; 
	
	IndividualMovementeingabe(PaarTurnierFenster fr, int tr) {
		parent = fr;
		howload = true;
		aktklasse = parent.aktKlasse;
		setFrameIcon(new ImageIcon("images/wechsel.gif"));
		aktDurchgang = parent.aktDurchgang;
		klasse =  parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
		durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktDurchgang);
		springerz = new Springerdaten[2];
		springerz[0] = new Springerdaten();
		springerz[1] = new Springerdaten();
		anzspringer = 0;
		springerflag = false;
		op = new JOptionPane();
		movementaendern = false;
		luftpaare = durchgang.luftpaare;
		farbe[0] = new Color(240,240,240);
		farbe[1] = new Color(255,255,255);
		farbe[2] = new Color(255,210,210);
		farbe[3] = new Color(210,255,210);
		farbe[4] = new Color(210,210,255);
		farbe[5] = new Color(255,255,210);
		farbe[6] = new Color(255,153,102);
		farbe[7] = new Color(210,255,255);
		farbe[8] = new Color(255,210,255);
		toolkit = Toolkit.getDefaultToolkit();
		sitzListe = new  Vector();
		zusatzboard = new Vector();
		zusatzboardnr = new Vector();
		zusatzboardtische = new Vector();
		movedaten = new IndividualMovegrunddatenNeu3();
		aktTischreihe = tr;
		// Older saved movement classes are replaced in place by IndividualMovegrunddatenNeu3,
		// matched by class name, so later code can cast entries of those types to the current
		// class.
		for (int i=0; i<durchgang.movements.size(); i++) {
			Object obh = durchgang.movements.elementAt(i);
			if (obh.getClass().getName().equals("IndividualMovegrunddaten")) {
				durchgang.movements.setElementAt(new IndividualMovegrunddatenNeu3((IndividualMovegrunddaten)obh), i);				
			}
			else if (obh.getClass().getName().equals("IndividualMovegrunddatenNeu")) { 
			    durchgang.movements.setElementAt(new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu)obh), i);
		    }
			else if (obh.getClass().getName().equals("IndividualMovegrunddatenNeu2")) { 
				durchgang.movements.setElementAt(new IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu2)obh), i);	      
		    }
		}
		// aktTischreihe is 1-based. A row number up to the count of stored movements edits that
		// entry. A higher number starts from the fresh object created above.
		if (aktTischreihe <= durchgang.movements.size()) {
			switch ((durchgang.movements.elementAt(aktTischreihe-1).getClass().getName())) {
			case "IndividualMovegrunddaten" :
			    movedaten = new IndividualMovegrunddatenNeu3((IndividualMovegrunddaten)durchgang.movements.elementAt(aktTischreihe-1));				
			    break;
			case "IndividualMovegrunddatenNeu" :
				movedaten = new  IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu)durchgang.movements.elementAt(aktTischreihe-1));
				break;
			case "IndividualMovegrunddatenNeu2" :
				   movedaten = new  IndividualMovegrunddatenNeu3((IndividualMovegrunddatenNeu2)durchgang.movements.elementAt(aktTischreihe-1));
				break;
			// In this branch movedaten is the stored object itself, so edits go straight into
			// durchgang.movements. In the converting branches it is a new copy that is not written
			// back here.
			default :
			    movedaten = (IndividualMovegrunddatenNeu3)durchgang.movements.elementAt(aktTischreihe-1);	
			}
			movementaendern = true;
		}
		// boardseinschub holds either 2 vectors (extra boards, their numbers) or 3 (plus their
		// tables). Any other size leaves the three empty vectors created above.
		if (movedaten.boardseinschub.size() == 2) {
			zusatzboard = (Vector) movedaten.boardseinschub.elementAt(0);
			zusatzboardnr = (Vector) movedaten.boardseinschub.elementAt(1);
		}
		if (movedaten.boardseinschub.size() == 3) {
			zusatzboard = (Vector) movedaten.boardseinschub.elementAt(0);
			zusatzboardnr = (Vector) movedaten.boardseinschub.elementAt(1);
			zusatzboardtische = (Vector) movedaten.boardseinschub.elementAt(2);
		}
		// A new table row takes arrowswitch, dummy and boardfolge from the first stored movement.
		// Existing positions are overwritten, missing ones are appended, and extra trailing
		// entries in movedaten are kept.
		if (aktTischreihe > durchgang.movements.size() && durchgang.movements.size() > 0) {
		    IndividualMovegrunddatenNeu3 mgn = (IndividualMovegrunddatenNeu3) durchgang.movements.elementAt(0);
		    if (mgn.arrowswitch != null) {
		       for (int ii=0; ii<mgn.arrowswitch.size(); ii++) {
		    	   if (ii<movedaten.arrowswitch.size()) {
		    		   movedaten.arrowswitch.setElementAt(mgn.arrowswitch.elementAt(ii), ii);
		    	   }
		    	   else {
		    		   movedaten.arrowswitch.add(mgn.arrowswitch.elementAt(ii));		    		   
		    	   }
		       }
		    }
		    for (int ii=0; ii<mgn.dummy.size(); ii++) {
		    	if (ii<movedaten.dummy.size()) {
		    		movedaten.dummy.setElementAt(mgn.dummy.elementAt(ii), ii);
		    	}
		    	else {
		    		movedaten.dummy.add(mgn.dummy.elementAt(ii));	    		   
		    	}		    	
		    }
		    for (int ii=0; ii<mgn.boardfolge.size(); ii++) {
		    	if (ii<movedaten.boardfolge.size()) {
		    		movedaten.boardfolge.setElementAt(mgn.boardfolge.elementAt(ii), ii);
		    	}
		    	else {
		    		movedaten.boardfolge.add(mgn.boardfolge.elementAt(ii));	    		   
		    	}		    	
		    }
		 }
		// Widens a 5-entry nr array to 6. The new last entry is 100 above the largest, e.g.
		// {3,7,1,4,2} gives 107.
		if (movedaten.nr.length == 5) {
			int nrh[] = new int [6];
			int maxnr=0;
			for (int i=0; i<5; i++) {
				nrh[i] = movedaten.nr[i];
				maxnr = Math.max(maxnr,nrh[i]);
			}
			nrh[5] = maxnr+100;
			movedaten.nr = nrh;			
		}
		// ersetze and durch grow from 9 to 10 entries, with 0 in the new slot. ersetzeflag gets
		// true there.
		if (movedaten.ersetze.length == 9) {
			int nrh[] = new int [10];
			System.arraycopy(movedaten.ersetze, 0, nrh, 0, 9);
			nrh[9] = 0;
			movedaten.ersetze = nrh;
		}
		if (movedaten.durch.length == 9) {
			int nrh[] = new int [10];
			System.arraycopy(movedaten.durch, 0, nrh, 0, 9);
			nrh[9] = 0;
			movedaten.durch = nrh;
		}
		if (movedaten.ersetzeflag.length == 9) {
			boolean nrh[] = new boolean [10];
			System.arraycopy(movedaten.ersetzeflag, 0, nrh, 0, 9);
			nrh[9] = true;
			movedaten.ersetzeflag = nrh;
		}
		// Frame erzeugen
		contentpane = getContentPane();
		parent.mer.mainHB.enableHelpKey(contentpane,"tur.moveein",null); 
		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		contentpane.add(getIndMovement());
		InternalFrameListener l =
		    new InternalFrameAdapter() {
		        public void internalFrameClosing(InternalFrameEvent e) { 
		        	// Entry 0 of each board vector holds a status vector whose first element
		        	// carries erg1. Entries from 1 on are score slips. erg1 becomes 1 only when
		        	// every slip has eingabeflag of at least 3, so a board with no slips counts as
		        	// complete.
		        	if (durchgang.boards.size()>0) {
		        	  for (int j=0; j<durchgang.boards.size();j++) {
		        		Vector bd = (Vector)durchgang.boards.elementAt(j);
		        		Vector boardstatus = (Vector) bd.elementAt(0);
		    			Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		    			boardan.erg1 = 1;
		    			for (int i=1; i<bd.size() && boardan.erg1>0; i++) {
		    				Boardzettelanschrift an2 = (Boardzettelanschrift) bd.elementAt(i);
		    				if (an2.eingabeflag < 3) {
		    					boardan.erg1 = 0;
		    				}
		    			}
		        	  }
		   			  int bnr=0;
		   			  Vector bd = (Vector)durchgang.boards.elementAt(bnr);
		   			  Vector boardstatus = (Vector) bd.elementAt(0);
		   			  Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		   			  // Stops at the first incomplete board. scoreeinstat is true only if the scan
		   			  // reached the last board and that board is complete too.
		   			  while (boardan.erg1 == 1 && bnr<durchgang.boards.size()-1) {
		   				  bnr++;
		   				bd = (Vector)durchgang.boards.elementAt(bnr);
		  			    boardstatus = (Vector) bd.elementAt(0);
		  			    boardan = (Boardzettelanschrift) boardstatus.elementAt(0);		   				  
		   			  }
		   			  if (boardan.erg1 == 1 && bnr == durchgang.boards.size()-1) {
		   				  durchgang.scoreeinstat = true;
		   			  }
		   			  else {
		   				  durchgang.scoreeinstat = false;  
		   			  }
		        	}
		    		else {
		    			durchgang.scoreeinstat = false;
		    		}
		        	// Clears the parent's references to this frame so another one can be opened
		        	// for the class.
		        	parent.movedialog  = null;
		        	parent.moveeingabeframe.setElementAt(null,aktklasse);
		        	try {
						parent.setSelected(true);
						parent.turnierFensterframe.setSelected(true);
					} 
		        	catch (PropertyVetoException e1) {
					}
		        }
		    };
		addInternalFrameListener(l);
	}

	private JPanel getIndMovement() {
		// howload is set in the constructor, so the Howell data is loaded every time the panel is
		// built.
		if (howload) {
		  ladehowdaten();
		}
		JPanel tur = new JPanel();
		tur.setLayout(new GridLayout(0,1));
		JLabel tnl = new JLabel(parent.turnier.name+" vom "+parent.datumstring,SwingConstants.CENTER);
	    tnl.setFont(f3);
	    tur.add(tnl);
	    // The class line appears only when the tournament has more than one class, and the round
	    // line only when the class has more than one round.
	    if (parent.turnier.maxKlasse>1) {
	      JLabel turt = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
	      turt.setFont(f3);
	      tur.add(turt);
	    }
		if (klasse.durchgaenge>1) {
          JLabel durchl = new JLabel("Durchgang: "+aktDurchgang,SwingConstants.CENTER);
          durchl.setFont(f3);
          tur.add(durchl);
		}
		klasn = new JLabel("Tischreihe: "+aktTischreihe,SwingConstants.CENTER);
		klasn.setFont(f3);
		tur.add(klasn);
		tur.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                tur.getBorder()));
		JPanel bupane2 = new JPanel();
		bupane2.setLayout(new BoxLayout(bupane2,BoxLayout.X_AXIS));
		Button bu = new Button();
		bu.okbutton.setText("Rainbow-Mitchell-Movement");
		bu.okbutton.setIcon(new ImageIcon("images/Abacus.gif"));
		bu.okbutton.setToolTipText("Rainbow-Mitchell-Movement eingeben");
		bu.okbutton.addActionListener(
	            new ActionListener() {
	                public void actionPerformed(
	                               ActionEvent e) {
	    				// Variant and extra tables are reset only when switching from another
	    				// movement type. Reopening a type-3 movement keeps its settings.
	    				if (movedaten.art != 3) {
	    				  movedaten.variante = 0;  
	    				  movedaten.plustische = 0;
	    				}
	    				movedaten.tischreihe = aktTischreihe; 
	    				getmitchellmovement();            
	                }
	        });
		bu.loadbutton.setText("Movement-Datei (Howell)");
		bu.loadbutton.setToolTipText("Movement aus Datei übernehmen");
		bu.loadbutton.addActionListener(
	            new ActionListener() {
	                public void actionPerformed(
	                               ActionEvent e) {
	    				// Likewise, type 2 keeps its variant when loaded again.
	    				if (movedaten.art != 2) {	 
	    				  movedaten.variante = 0; 
	    				}
	    				movedaten.tischreihe = aktTischreihe;
	    				gethowellmovement();                 
	                }
	        });
		bu.cancelbutton.addActionListener(
	                         new ActionListener() {
	                         public void actionPerformed(
	                                        ActionEvent e) {
	    	                	// Names and travellers are rebuilt, and the class marked unsaved,
	    	                	// only if a movement was entered.
	    	                	if (moveeinfl) {
	    	                		setnamen();
	    	                		setlaufkarten();
	    	        				parent.dirty[aktklasse] = true;
	    	                	}
	    	    				// dispose() alone does not send the closing event, so it is fired
	    	    				// first to run the board-status check and reference cleanup in the
	    	    				// listener.
	    	    				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
	    	        			dispose(); 
	    	                    parent.buttonstatus();
	    	                    parent.textstatus();                                 
	                     }
	         });
		bupane2.add(bu.okbutton);
		bupane2.add(bu.loadbutton);
		bupane2.add(bu.cancelbutton);
		// Three layers: inner padding, a lowered bevel, then outer padding.
		bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
	                bupane2.getBorder()));
		bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), 
				bupane2.getBorder()));
		bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                bupane2.getBorder()));
		JPanel move = new JPanel();
		move.setLayout(new BoxLayout(move,BoxLayout.Y_AXIS));
		move.add(tur); 
		move.add(bupane2);
		return move;
	}
	
	/**
	 * Modal dialog that sets luftmodus and arrowflag. Closing it by the window button changes
	 * neither flag.
	 */
	public void getbarometermodus() {
		JDialog dia = op.createDialog(this,"Barometermodus");
		dia.setModal(true);
		dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dia.setTitle("Barometermodus");
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
		JLabel l0 = new JLabel("Eingabe Boardreihenfolge");
		l0.setFont(f3);
		cdia.gridx = 0;
		cdia.gridy = 0;
		cdia.gridwidth = 2;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l0, cdia);
		diapane.add(l0);
		final JRadioButton [] r = new JRadioButton[3];
		r[0] = new JRadioButton("  1,2,3,4,5,6,...",movedaten.luftmodus == 0); 
		cdia.gridx = 0;
		cdia.gridy = 1;
		cdia.gridwidth = 2;
		cdia.insets = new Insets(5,5,0,5);
		gridbagdia.setConstraints(r[0], cdia);
		diapane.add(r[0]);
		r[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.luftmodus = 0;
			}
		});
		// Modes 1 and 2 share this button, so it is preselected for any value other than 0 and 3.
		r[1] = new JRadioButton("",movedaten.luftmodus != 0 && movedaten.luftmodus != 3);
		cdia.gridx = 0;
		cdia.gridy = 2;
		cdia.gridwidth = 1;
		cdia.gridheight = 2; 
		cdia.insets = new Insets(0,5,0,0);
		gridbagdia.setConstraints(r[1], cdia);
		diapane.add(r[1]);
		// Clicking the button itself picks mode 1. Mode 2 is chosen only through its label.
		r[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.luftmodus = 1;
			}
		});
		JLabel l1 = new JLabel("2,1,4,3,6,5,... (gerade Anzahl von Runden)"); 
		l1.addMouseListener(new MouseAdapter() { 
			public void mouseClicked(MouseEvent e) {
				movedaten.luftmodus = 1;
				r[1].setSelected(true);
			} 
		}); 
		cdia.gridx = 1;
		cdia.gridy = 2;
		cdia.gridwidth = 1;
		cdia.gridheight = 1; 
		cdia.insets = new Insets(0,0,0,5);
		gridbagdia.setConstraints(l1, cdia);
		diapane.add(l1);
		JLabel l2 = new JLabel("3,1,2,5,4,7,6,... (ungerade Anzahl von Runden)"); 
		l2.addMouseListener(new MouseAdapter() { 
			public void mouseClicked(MouseEvent e) {
				movedaten.luftmodus = 2;
				r[1].setSelected(true);
			} 
		});  
		cdia.gridx = 1;
		cdia.gridy = 3;
		cdia.gridwidth = 1;
		cdia.gridheight = 1; 
		cdia.insets = new Insets(0,0,5,5);
		gridbagdia.setConstraints(l2, cdia);
		diapane.add(l2);		
		r[2] = new JRadioButton("  \"per Hand\"",movedaten.luftmodus == 3); 
		cdia.gridx = 0;
		cdia.gridy = 4;
		cdia.gridwidth = 2;
		cdia.insets = new Insets(5,5,0,5);
		gridbagdia.setConstraints(r[2], cdia);
		diapane.add(r[2]);
		r[2].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.luftmodus = 3;
			}
		});		
		ButtonGroup bg = new ButtonGroup();
		bg.add(r[0]);
		bg.add(r[1]);
		bg.add(r[2]);
		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));		
		hpan.add(diapane);
		JPanel bp = new JPanel();
		Button b = new Button();
		bp.add(b.cancelbutton);
		bp.add(b.okbutton);
		bp.add(b.helpbutton);
		b.cancelbutton.setToolTipText("Kein Barometerturnier: \"Boards aus Datei\"");
		b.okbutton.setToolTipText("Barometerturnier: \"Boardreihenfolge übernehmen\"");
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			   movedaten.arrowflag = false;
			   dia.dispose();
			}
		});
		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The manual order is asked for before arrowflag is set.
				if (movedaten.luftmodus == 3) {
					 getboardreihenfolge();
				}
				movedaten.arrowflag = true;
				dia.dispose();
			}
		});
		parent.mer.mainHB.enableHelpOnButton(b.helpbutton,"tur.moveein.barometer",null);
		hpan.add(bp);
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}
    
//////////////////////gridbagdia für die Dialogbox////////////////////    
    
  public void getboardreihenfolge()
   {
    JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE); //Schliesst den Dialog aber nicht die "Mutterform"
    dia.setTitle("Boardreihenfolge");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    
    // Grunddaten    
    JLabel l0 = new JLabel("Eingabe Boardreihenfolge");
    l0.setFont (f3);
    cdia.gridx = 0;          //Position des Elementes
    cdia.gridy = 0;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l0, cdia);
    diapane.add(l0);
    
    // Überschrift Runde  
    JLabel l1 = new JLabel("Runde");
    cdia.gridx = 0;          //Position des Elementes
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l1, cdia);
    diapane.add(l1);   
    
    // Überschrift Boardsatz 
    JLabel l2 = new JLabel("Boardsatz");
    cdia.gridx = 1;          //Position des Elementes
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l2, cdia);
    diapane.add(l2);  // fertig inkl. der Überschriften
    
    // Rows run for rounds 1 through runden, so index 0 of boardfolge is never shown but is still
    // filled with 0.
    for (int i=1; i <= movedaten.runden;i++)
      {
          // boardfolge bis zum Index i mit 0 auffüllen
          for (int j = movedaten.boardfolge.size(); j <= i; j++)
          {
            movedaten.boardfolge.add(0);
          }
          
          // The listener below needs its own copy of i, because i changes while the loop runs.
          int ii = i;
          int retint = ((Integer)movedaten.boardfolge.elementAt(ii));
            JLabel l3 = new JLabel("" + i);
            cdia.gridx = 0;            //Position des Elementes
            cdia.gridy = 1+i;
            cdia.gridwidth = 1;
            cdia.anchor = GridBagConstraints.WEST;
            cdia.fill = GridBagConstraints.NONE;
            gridbagdia.setConstraints(l3, cdia);
            diapane.add(l3);
            WholeNumberField nf = new WholeNumberField(retint,3);    
            nf.addFocusListener(new FocusListener() 
              {
                public void focusLost(FocusEvent evt) 
                {
                   // The edited value is written back to boardfolge only when the field loses
                   // focus.
                   int bs = ((WholeNumberField)evt.getSource()).getValue();
                    movedaten.boardfolge.setElementAt(bs,ii);
                };
                @Override
                public void focusGained(FocusEvent evt) {
                       }
              });
            
               cdia.gridx = 1;            //Position des Elementes
               cdia.gridy = 1+i;
               cdia.gridwidth = 1;
               cdia.anchor = GridBagConstraints.WEST;
               cdia.fill = GridBagConstraints.NONE;
               gridbagdia.setConstraints(nf, cdia);
               diapane.add(nf);
     }
    
    JPanel bp = new JPanel();
    Button b = new Button();
    bp.add(b.cancelbutton);
    bp.add(b.okbutton);
    b.cancelbutton.setToolTipText("Kein Barometerturnier: \"Boards aus Datei\"");
    b.okbutton.setToolTipText("Barometerturnier: \"Boardreihenfolge übernehmen\"");
     b.cancelbutton.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
           {
            // False means "Boards aus Datei", for a tournament that is not a barometer tournament.
            movedaten.arrowflag = false;
            dia.dispose();
           }
        });
    
    b.okbutton.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
           {
            // True means the entered board order is used, for a barometer tournament.
            movedaten.arrowflag = true;
           dia.dispose();
          }
          });
       
        cdia.gridx = 0;            //Position des Elementes
       // Placed below the last round row, which is row 1+runden.
       cdia.gridy = 3+movedaten.runden;
       cdia.gridwidth = 2;
       cdia.anchor = GridBagConstraints.WEST;
       cdia.fill = GridBagConstraints.NONE;
       gridbagdia.setConstraints(bp, cdia);
       diapane.add(bp);
      
      dia.setContentPane(diapane);
      dia.pack();
      dia.setLocationRelativeTo(null);
      // The dialog is modal, so this call blocks until a button disposes it. If the window is
      // closed instead, arrowflag keeps its old value.
      dia.setVisible(true);
       
    } // Ende der getBoardreihenfolge

    class FLabel extends JLabel {
        Color farbe;
    }

    /**
     * Colour sample icon 90x20 with a one-pixel black frame around the fill.
     *
     * A 90×20 swatch: a black rectangle with the colour filled 1 pixel inside it, an 88×18 area.
     */
    class ColorSwatch implements Icon {
        public Color curr;

        public ColorSwatch(Color farbe) {
            curr = farbe;
        }

        /**
         * Without an argument the swatch shows the first base colour.
         */
        public ColorSwatch() {
            curr = farbe[0];
        }

        public int getIconWidth() {
            return 90;
        }

        public int getIconHeight() {
            return 20;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    /**
     * Renders combo entries by icon only. Every value must be a JLabel, otherwise the cast fails;
     * any label text is not shown.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            Icon icon = ((JLabel) value).getIcon();
            setIcon(icon);

            return this;
        }
    }

    
    /**
     * Builds and shows the Mitchell movement dialog for the current table row. Field edits are
     * written into movedaten on focus loss, so a value typed and confirmed without leaving the
     * field may not yet be stored.
     */
    private void getmitchellmovement() {
        final JInternalFrame mitdialog = new JInternalFrame();
        JPanel miteinpane = new JPanel();
        JPanel linksoben = new JPanel();
        GridBagLayout gridbaglo = new GridBagLayout();
        GridBagConstraints clo = new GridBagConstraints();
        linksoben.setLayout(gridbaglo);
        JLabel anztl = new JLabel("Anzahl Tische");
        clo.gridx = 0;
        clo.gridy = 0;
        clo.gridwidth = 1;
        clo.gridheight = 1;
        clo.weightx = 0;
        clo.insets = new Insets(0, 3, 0, 1);
        clo.fill = GridBagConstraints.HORIZONTAL;
        gridbaglo.setConstraints(anztl, clo);
        linksoben.add(anztl);
        // The rounds field is created before the table listener so that listener can cut rounds
        // back when tables shrink.
        final WholeNumberField anzrunden = new WholeNumberField(movedaten.runden, 4);
        final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische, 4);
        JRadioButton[] movevariante = new JRadioButton[3];
        // Holds the OK, Cancel and Help buttons. The table listener compares focus targets against
        // Cancel and Help.
        final Button bu = new Button();
        anztischeein.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                Component com = evt.getOppositeComponent();
                // A positive maxdeftische caps the table count at twice its value, e.g.
                // maxdeftische 7 turns an entry of 17 into 14. A maxdeftische of 0 or less means
                // no cap. When the cap applies, the rest of the check is skipped and
                // movedaten.tische is not updated.
                if (parent.maxdeftische > 0 && anztischeein.getValue() > parent.maxdeftische * 2) {
                    anztischeein.setValue(parent.maxdeftische * 2);
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(IndividualMovementeingabe.this, "Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf " + parent.maxdeftische + " beschränkt", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else {
                    movedaten.tische = anztischeein.getValue();
                    // The divisibility error is suppressed when focus moves to Cancel or Help, so
                    // the user can leave or ask for help without being held in the field. A count
                    // of 0 is not checked here; the OK handlers reject it.
                    if (com != bu.cancelbutton && com != bu.helpbutton && movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                        toolkit.beep();
                        JOptionPane.showInternalMessageDialog(IndividualMovementeingabe.this, "Anzahl Tische darf weder durch 2 noch durch 3 teilbar sein", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        anztischeein.requestFocus();
                    }
                    // Rounds may not exceed tables. For example, 7 tables with 9 rounds entered
                    // sets rounds to 7, and the end round follows the round count.
                    if (movedaten.runden > movedaten.tische) {
                        toolkit.beep();
                        anzrunden.setValue(movedaten.tische);
                        movedaten.runden = anzrunden.getValue();
                        movedaten.ende = movedaten.runden;
                    }
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 0;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anztischeein, clo);
        linksoben.add(anztischeein);
        JLabel anzrl = new JLabel("Anzahl Runden");
        clo.gridx = 0;
        clo.gridy = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzrl, clo);
        linksoben.add(anzrl);
        anzrunden.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.runden = anzrunden.getValue();
                movedaten.ende = movedaten.runden;
                // Here the limit is tables plus plusrunden. With 7 tables and plusrunden 0, an
                // entry of 8 is cut back to 7. ende always mirrors runden.
                if (movedaten.runden > movedaten.tische + movedaten.plusrunden) {
                    toolkit.beep();
                    anzrunden.setValue(movedaten.tische + movedaten.plusrunden);
                    movedaten.runden = anzrunden.getValue();
                    movedaten.ende = movedaten.runden;
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzrunden, clo);
        linksoben.add(anzrunden);
        JLabel anzbl = new JLabel("Anzahl Boards je Runde");
        clo.gridx = 0;
        clo.gridy = 2;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzbl, clo);
        linksoben.add(anzbl);
        WholeNumberField maxboardss = new WholeNumberField(movedaten.maxboards, 4);
        final WholeNumberField anzboardss = new WholeNumberField(movedaten.boards, 4);
        anzboardss.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.boards = anzboardss.getValue();
                if (movedaten.boards < 1) {
                    toolkit.beep();
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzboardss, clo);
        linksoben.add(anzboardss);
        JLabel tf = new JLabel("");
        clo.gridx = 2;
        clo.gridy = 2;
        clo.weightx = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(tf, clo);
        linksoben.add(tf);
        
        // The box starts ticked when additional boards already exist, so zusatzboard must be
        // non-null before this dialog is built.
        final JCheckBox zbdl = new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size() > 0);
        clo.gridx = 0;
        clo.gridy = 6;
        clo.gridwidth = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(zbdl, clo);
        linksoben.add(zbdl);
        zbdl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Additional boards can only be edited once at least one board per round is set.
                // Otherwise the click only toggles the box.
                if (movedaten.boards >= 1) {
                    getzusatzboards(zbdl);
                }
            }
        });

        linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"), linksoben.getBorder()));

        JPanel linksmitte = new JPanel();
        GridBagLayout gridbaglm = new GridBagLayout();
        GridBagConstraints clm = new GridBagConstraints();
        linksmitte.setLayout(gridbaglm);

        JLabel posl = new JLabel(" ");
        clm.gridx = 0;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(posl, clm);
        linksmitte.add(posl);

        JLabel paarnr = new JLabel(" Paarnr. ab ", JLabel.CENTER);
        clm.gridx = 1;
        clm.gridy = 0;
        clm.gridwidth = 3;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr, clm);
        linksmitte.add(paarnr);

        JLabel pgnl = new JLabel(" Nord ");
        clm.gridx = 0;
        clm.gridy = 1;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgnl, clm);
        linksmitte.add(pgnl);

        // Start pair numbers per direction, used in the OK handler to find rows in einteilung by
        // nr / 100.
        final WholeNumberField paarnrn = new WholeNumberField(movedaten.nr[0], 4);
        paarnrn.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[0] = paarnrn.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 1;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrn, clm);
        linksmitte.add(paarnrn);

        JLabel pgol = new JLabel(" Ost ");
        clm.gridx = 0;
        clm.gridy = 2;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgol, clm);
        linksmitte.add(pgol);

        final WholeNumberField paarnro = new WholeNumberField(movedaten.nr[1], 4);
        paarnro.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[1] = paarnro.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 2;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnro, clm);
        linksmitte.add(paarnro);

        JLabel pgsl = new JLabel(" Süd ");
        clm.gridx = 0;
        clm.gridy = 3;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgsl, clm);
        linksmitte.add(pgsl);

        final WholeNumberField paarnrs = new WholeNumberField(movedaten.nr[2], 4);
        paarnrs.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[2] = paarnrs.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 3;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrs, clm);
        linksmitte.add(paarnrs);

        JLabel pgwl = new JLabel(" West ");
        clm.gridx = 0;
        clm.gridy = 4;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgwl, clm);
        linksmitte.add(pgwl);

        final WholeNumberField paarnrw = new WholeNumberField(movedaten.nr[3], 4);
        paarnrw.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[3] = paarnrw.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 4;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrw, clm);
        linksmitte.add(paarnrw);

        linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"), linksmitte.getBorder()));

        JPanel linksunten = new JPanel();
        GridBagLayout gridbaglu = new GridBagLayout();
        GridBagConstraints clu = new GridBagConstraints();
        linksunten.setLayout(gridbaglu);
        linksunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("gerade Tischanzahl"), linksunten.getBorder()));

        JPanel mitteoben = new JPanel();
        GridBagLayout gridbagmo = new GridBagLayout();
        GridBagConstraints cmo = new GridBagConstraints();
        mitteoben.setLayout(gridbagmo);

        final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
        CSH.setHelpIDString(sitztischbutton, "tur.move.sitztisch");
        sitztischbutton.setAlignmentX(LEFT_ALIGNMENT);
        sitztischbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                getsitztisch();
                movedaten.sitzflag = false;
                // After getsitztisch the checkbox reflects whether any of sitz[0..4] is positive,
                // not the click itself. sitz must hold at least five entries.
                for (int i = 0; i < 5; i++) {
                    if (movedaten.sitz[i] > 0) {
                        movedaten.sitzflag = true;
                    }
                }
                cb.setSelected(movedaten.sitzflag);
            }
        });
        cmo.gridx = 0;
        cmo.gridy = 0;
        cmo.gridwidth = 1;
        cmo.gridheight = 1;
        cmo.weightx = 0;
        cmo.insets = new Insets(0, 5, 0, 5);
        cmo.fill = GridBagConstraints.HORIZONTAL;
        gridbagmo.setConstraints(sitztischbutton, cmo);
        mitteoben.add(sitztischbutton);

        final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
        CSH.setHelpIDString(springerbutton, "tur.move.springer");
        springerbutton.setAlignmentX(LEFT_ALIGNMENT);
        springerbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The current dialog size is stored in diasize before getspringer runs. The
                // checkbox then shows springerflag as left by that call.
                diasize = mitdialog.getSize(diasize);
                getspringer();
                cb.setSelected(movedaten.springerflag);
            }
        });
        cmo.gridx = 0;
        cmo.gridy = 1;
        cmo.gridwidth = 1;
        cmo.gridheight = 1;
        cmo.weightx = 0;
        cmo.insets = new Insets(0, 5, 0, 5);
        cmo.fill = GridBagConstraints.HORIZONTAL;
        gridbagmo.setConstraints(springerbutton, cmo);
        mitteoben.add(springerbutton);
        JLabel tf4 = new JLabel("");
        cmo.gridx = 1;
        cmo.gridy = 1;
        cmo.weightx = 1;
        cmo.insets = new Insets(0, 0, 0, 0);
        gridbagmo.setConstraints(tf4, cmo);
        mitteoben.add(tf4);

        mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("nicht komplette Tische"), mitteoben.getBorder()));

        JPanel mittemitte = new JPanel();
        GridBagLayout gridbagmm = new GridBagLayout();
        GridBagConstraints cmm = new GridBagConstraints();
        mittemitte.setLayout(gridbagmm);
        JLabel cphl = new JLabel("Boards duplizieren ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cphl, cmm);
        mittemitte.add(cphl);
        // Stored on focus loss without range check; 0 or negative values pass through.
        final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden, 3);
        cprunden.setAlignmentX(LEFT_ALIGNMENT);
        cprunden.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.doublizierrunden = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cprunden, cmm);
        mittemitte.add(cprunden);
        JLabel cphrl = new JLabel(" Runden", JLabel.RIGHT);
        cmm.gridx = 2;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 1;
        cmm.insets = new Insets(0, 5, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cphrl, cmm);
        mittemitte.add(cphrl);

        JLabel scrl1 = new JLabel("1. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl1, cmm);
        mittemitte.add(scrl1);
        // Up to four scramble rounds, written into scramblerunde[0..3] without range or order
        // check.
        final WholeNumberField scramblerunden1 = new WholeNumberField(movedaten.scramblerunde[0], 3);
        scramblerunden1.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden1.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[0] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 1;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden1, cmm);
        mittemitte.add(scramblerunden1);

        JLabel scrl2 = new JLabel("2. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 2;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl2, cmm);
        mittemitte.add(scrl2);
        final WholeNumberField scramblerunden2 = new WholeNumberField(movedaten.scramblerunde[1], 3);
        scramblerunden2.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden2.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[1] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 2;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden2, cmm);
        mittemitte.add(scramblerunden2);

        JLabel scrl3 = new JLabel("3. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 3;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl3, cmm);
        mittemitte.add(scrl3);
        final WholeNumberField scramblerunden3 = new WholeNumberField(movedaten.scramblerunde[2], 3);
        scramblerunden3.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden3.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[2] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 3;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden3, cmm);
        mittemitte.add(scramblerunden3);

        JLabel scrl4 = new JLabel("4. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 4;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl4, cmm);
        mittemitte.add(scrl4);
        final WholeNumberField scramblerunden4 = new WholeNumberField(movedaten.scramblerunde[3], 3);
        scramblerunden4.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden4.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[3] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 4;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden4, cmm);
        mittemitte.add(scramblerunden4);

        final JCheckBox kopfbutton = new JCheckBox("Kopfpaar(e) (Pivotpaar(e) ", movedaten.kopfflag);
        CSH.setHelpIDString(kopfbutton, "tur.move.kopfpaar");
        kopfbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The checkbox shows kopfflag as left by getkopfpaare, so cancelling there keeps
                // the previous state.
                getkopfpaare();
                cb.setSelected(movedaten.kopfflag);
            }
        });
        cmm.gridx = 0;
        cmm.gridy = 6;
        cmm.gridwidth = 3;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 10, 5, 0);
        gridbagmm.setConstraints(kopfbutton, cmm);
        mittemitte.add(kopfbutton);

        JLabel empl = new JLabel("");
        empl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white), empl.getBorder()));
        cmm.gridx = 0;
        cmm.gridy = 7;
        cmm.insets = new Insets(0, 1, 0, 1);
        cmm.gridwidth = 3;
        cmm.weightx = 0;
        gridbagmm.setConstraints(empl, cmm);
        mittemitte.add(empl);

        final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"", movedaten.arrowflag);
        cmm.gridx = 0;
        cmm.gridy = 8;
        cmm.gridwidth = 3;
        cmm.gridheight = 1;
        cmm.insets = new Insets(5, 10, 0, 0);
        cmm.weightx = 0;
        cmm.weighty = 0;
        gridbagmm.setConstraints(barometer, cmm);
        mittemitte.add(barometer);

        barometer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The checkbox shows arrowflag as left by getbarometermodus rather than the raw
                // click.
                getbarometermodus();
                cb.setSelected(movedaten.arrowflag);
            }
        });
        JLabel bminl = new JLabel("kleinste Boardnummer:");
        cmm.gridx = 0;
        cmm.gridy = 9;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.weighty = 0;
        cmm.insets = new Insets(0, 10, 0, 0);
        gridbagmm.setConstraints(bminl, cmm);
        mittemitte.add(bminl);
        // The field shows board numbers 1-based while minboard is stored 0-based. minboard 0 is
        // shown as 1, and entering 5 stores 4.
        int hi = 1;
        hi = durchgang.minboard + 1;

        final WholeNumberField boardmin = new WholeNumberField(hi, 3);
        cmm.gridx = 1;
        cmm.gridy = 9;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(boardmin, cmm);
        mittemitte.add(boardmin);

        final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
        handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
        cmm.gridx = 0;
        cmm.gridy = 10;
        cmm.gridwidth = 2;
        cmm.weightx = 0;
        cmm.insets = new Insets(10, 5, 0, 0);
        gridbagmm.setConstraints(handbutton, cmm);
        mittemitte.add(handbutton);

        boardmin.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                int hi = boardmin.getValue();
                durchgang.minboard = hi - 1;
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        // The smallest board number may only be set while editing the first table row with at most
        // that one movement stored. Once other rows exist, the field is read-only.
        if (durchgang.movements.size() > 1 || (durchgang.movements.size() == 1 && aktTischreihe != 1)) {
            boardmin.setEnabled(false);
        }
        mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"), mittemitte.getBorder()));

        JPanel rechtsoben = new JPanel();
        GridBagLayout gridbagro = new GridBagLayout();
        GridBagConstraints cro = new GridBagConstraints();
        rechtsoben.setLayout(gridbagro);
        // Buttons 0 and 2 are grouped here, button 1 further down; all three end up in one
        // exclusive group.
        ButtonGroup variante = new ButtonGroup();
        movevariante[0] = new JRadioButton("\"Movement 1\"");
        movevariante[1] = new JRadioButton("\"Movement 2\"");
        movevariante[2] = new JRadioButton("\"Movement 3\"");
        variante.add(movevariante[0]);
        variante.add(movevariante[2]);

        // Created early because the variant listeners enable, disable or reset it.
        final WholeNumberField anzappt = new WholeNumberField(movedaten.plustische, 4);

        // The five offset fields start at -1 until a variant fills them.
        final MoveField anzt1 = new MoveField(-1, 3);
        final MoveField anzt2 = new MoveField(-1, 3);
        final MoveField anzt3 = new MoveField(-1, 3);
        final MoveField anzt4 = new MoveField(-1, 3);
        final MoveField anzt5 = new MoveField(-1, 3);

        anzt1.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                // Offsets are written back only in variant 2. Variants 0 and 1 set fixed presets,
                // and this guard keeps those presets out of arrowswitch.
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt1.getValue(), 0);
                }
            }
        });
        anzt2.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt2.getValue(), 1);
                }
            }
        });
        anzt3.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt3.getValue(), 2);
                }
            }
        });
        anzt4.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt4.getValue(), 3);
                }
            }
        });
        anzt5.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt5.getValue(), 4);
                }
            }
        });
        movevariante[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Variant 0 allows no appendix tables. A non-zero appendix count is reset to 0
                // with a beep, and the offsets are fixed at 0, 1, -2, 2, -1.
                movedaten.variante = 0;
                movedaten.plustische = 0;
                if (anzappt.getValue() != 0) {
                    toolkit.beep();
                    anzappt.setValue(0);
                }
                anzappt.setEnabled(false);
                anzt1.setValue(0);
                anzt2.setValue(1);
                anzt3.setValue(-2);
                anzt4.setValue(2);
                anzt5.setValue(-1);
                anzt1.setEnabled(false);
                anzt2.setEnabled(false);
                anzt3.setEnabled(false);
                anzt4.setEnabled(false);
                anzt5.setEnabled(false);
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
            }
        });
        cro.gridx = 0;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 2;
        cro.weightx = 0;
        cro.weighty = 1;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.WEST;
        gridbagro.setConstraints(movevariante[0], cro);
        rechtsoben.add(movevariante[0]);
        variante.add(movevariante[1]);
        movevariante[1].addActionListener(new ActionListener() {

            // Variant 1 uses the fixed offsets 1, 2, 3, 4, -1 but, unlike variant 0, leaves
            // plustische as entered and enables the appendix field.
            public void actionPerformed(ActionEvent e) {
                movedaten.variante = 1;
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
                anzt1.setValue(1);
                anzt2.setValue(2);
                anzt3.setValue(3);
                anzt4.setValue(4);
                anzt5.setValue(-1);
                anzt1.setEnabled(false);
                anzt2.setEnabled(false);
                anzt3.setEnabled(false);
                anzt4.setEnabled(false);
                anzt5.setEnabled(false);
                anzappt.setEnabled(true);
            }
        });
        cro.gridx = 0;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[1], cro);
        rechtsoben.add(movevariante[1]);
        movevariante[2].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                movedaten.variante = 2;
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
                // arrowswitch is padded with zeros to at least five entries, one per field Nord,
                // Ost, Süd, West, Boards. The size test below is therefore always true after the
                // padding.
                for (int i = movedaten.arrowswitch.size(); i < 5; i++) {
                    movedaten.arrowswitch.add(0);
                }
                anzappt.setEnabled(true);
                if (movedaten.arrowswitch.size() > 4) {
                    int hi = ((Integer) movedaten.arrowswitch.elementAt(0)).intValue();
                    anzt1.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(1)).intValue();
                    anzt2.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(2)).intValue();
                    anzt3.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(3)).intValue();
                    anzt4.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(4)).intValue();
                    anzt5.setValue(hi);
                }
                anzt1.setEnabled(true);
                anzt2.setEnabled(true);
                anzt3.setEnabled(true);
                anzt4.setEnabled(true);
                anzt5.setEnabled(true);
            }
        });
        cro.gridx = 0;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 2;
        cro.weightx = 0;
        cro.weighty = 1;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.WEST;
        gridbagro.setConstraints(movevariante[2], cro);
        rechtsoben.add(movevariante[2]);

        JLabel ari1 = new JLabel("Nord:");
        cro.gridx = 1;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari1, cro);
        rechtsoben.add(ari1);
        cro.gridx = 2;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt1, cro);
        rechtsoben.add(anzt1);
        JLabel ari2 = new JLabel("Ost:");
        cro.gridx = 1;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari2, cro);
        rechtsoben.add(ari2);
        cro.gridx = 2;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt2, cro);
        rechtsoben.add(anzt2);

        JLabel ari3 = new JLabel("Süd:");
        cro.gridx = 1;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari3, cro);
        rechtsoben.add(ari3);
        cro.gridx = 2;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt3, cro);
        rechtsoben.add(anzt3);
        JLabel ari4 = new JLabel("West:");
        cro.gridx = 1;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari4, cro);
        rechtsoben.add(ari4);
        cro.gridx = 2;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt4, cro);
        rechtsoben.add(anzt4);
        JLabel ari5 = new JLabel("Boards:");
        cro.gridx = 1;
        cro.gridy = 4;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari5, cro);
        rechtsoben.add(ari5);
        cro.gridx = 2;
        cro.gridy = 4;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt5, cro);
        rechtsoben.add(anzt5);

        JLabel emp1l = new JLabel("");
        emp1l.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white), emp1l.getBorder()));
        cro.gridx = 0;
        cro.gridy = 5;
        cro.insets = new Insets(5, 1, 5, 1);
        cro.gridwidth = 3;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.HORIZONTAL;
        gridbagro.setConstraints(emp1l, cro);
        rechtsoben.add(emp1l);

        // Swap settings take effect only while this box is ticked. Each count below is the number
        // of boards after which the named pair swaps, and 0 means no swap.
        final JCheckBox dprdl = new JCheckBox("\"Doppelrunden\"  Tausche:", movedaten.doppelflag);
        cro.gridx = 0;
        cro.gridy = 6;
        cro.gridwidth = 3;
        cro.gridheight = 1;
        cro.insets = new Insets(0, 0, 0, 0);
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprdl, cro);
        rechtsoben.add(dprdl);
        dprdl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                movedaten.doppelflag = cb.isSelected();
            }
        });

        JLabel dprd1l = new JLabel("Süd  mit  West nach");
        dprd1l.setToolTipText("<html>Anzahl der Boards nach denen Süd und West die Plätze tauschen<br>Bei Eingabe von 0 erfolgt kein Tausch</html>");
        cro.gridx = 0;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd1l, cro);
        rechtsoben.add(dprd1l);

        final WholeNumberField dprdfd = new WholeNumberField(movedaten.doppel[0], 4);
        cro.gridx = 1;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprdfd, cro);
        rechtsoben.add(dprdfd);

        dprdfd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                WholeNumberField nf = (WholeNumberField) e.getSource();
                movedaten.doppel[0] = nf.getValue();
            }
        });

        JLabel dprd2l = new JLabel("Boards");
        cro.gridx = 2;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd2l, cro);
        rechtsoben.add(dprd2l);

        JLabel dprd3l = new JLabel("Süd  mit    Ost nach");
        dprd3l.setToolTipText("<html>Anzahl der Boards nach denen Süd und Ost die Plätze tauschen<br>Haben vorher Süd und West schon getauscht entspricht dies einem \"Ringtausch\": Ost -> Süd -> West -> Ost der ursprünglichen Paare<br>Bei Eingabe von 0 erfolgt kein Tausch</html>");
        cro.gridx = 0;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd3l, cro);
        rechtsoben.add(dprd3l);

        final WholeNumberField dprd2fd = new WholeNumberField(movedaten.doppel[1], 4);
        cro.gridx = 1;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd2fd, cro);
        rechtsoben.add(dprd2fd);

        dprd2fd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                WholeNumberField nf = (WholeNumberField) e.getSource();
                movedaten.doppel[1] = nf.getValue();
            }
        });

        JLabel dprd4l = new JLabel("Boards");
        cro.gridx = 2;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd4l, cro);
        rechtsoben.add(dprd4l);

        // Clicking the stored variant runs its listener once, which fills and enables or disables
        // the five offset fields and the appendix field. It must come after those fields and all
        // listeners exist, and movedaten.variante must be 0, 1 or 2. For variant 0 this also
        // resets plustische to 0.
        movevariante[movedaten.variante].doClick();
        rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"), rechtsoben.getBorder()));


        JPanel rechtsunten = new JPanel();
        GridBagLayout gridbagru = new GridBagLayout();
        GridBagConstraints cru = new GridBagConstraints();
        rechtsunten.setLayout(gridbagru);
        JLabel apptl = new JLabel("Anzahl Appendixtische ");
        cru.gridx = 0;
        cru.gridy = 0;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptl, cru);
        rechtsunten.add(apptl);
        
        // Stored on focus loss only. Variant 0 already forced this to 0 and disabled the field.
        anzappt.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.plustische = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 0;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(anzappt, cru);
        rechtsunten.add(anzappt);

        JLabel apptnrl = new JLabel("Startnummern Appendixtische", JLabel.CENTER);
        cru.gridx = 0;
        cru.gridy = 1;
        cru.gridwidth = 2;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrl, cru);
        rechtsunten.add(apptnrl);

        JLabel apptnrnl = new JLabel("Nord ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 2;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrnl, cru);
        rechtsunten.add(apptnrnl);

        // Start pair numbers for appendix tables, one per direction, written on focus loss.
        WholeNumberField apptnrn = new WholeNumberField(movedaten.appendixnr[0], 4);
        apptnrn.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[0] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 2;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrn, cru);
        rechtsunten.add(apptnrn);

        JLabel apptnrol = new JLabel("Ost ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 3;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrol, cru);
        rechtsunten.add(apptnrol);

        WholeNumberField apptnro = new WholeNumberField(movedaten.appendixnr[1], 4);
        apptnro.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[1] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 3;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnro, cru);
        rechtsunten.add(apptnro);

        JLabel apptnrsl = new JLabel("Süd ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 4;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrsl, cru);
        rechtsunten.add(apptnrsl);

        WholeNumberField apptnrs = new WholeNumberField(movedaten.appendixnr[2], 4);
        apptnrs.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[2] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 4;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrs, cru);
        rechtsunten.add(apptnrs);

        JLabel apptnrwl = new JLabel("West ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 5;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrwl, cru);
        rechtsunten.add(apptnrwl);

        WholeNumberField apptnrw = new WholeNumberField(movedaten.appendixnr[3], 4);
        apptnrw.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[3] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 5;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrw, cru);
        rechtsunten.add(apptnrw);

        rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Appendixtische"), rechtsunten.getBorder()));

        JPanel links = new JPanel();
        links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
        links.add(linksoben);
        links.add(linksmitte);
        
        mitteoben.setAlignmentX(LEFT_ALIGNMENT);
        mittemitte.setAlignmentX(LEFT_ALIGNMENT);
        
        JPanel mitte = new JPanel();
        mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
        mitte.add(mitteoben);
        mitte.add(mittemitte);
        JPanel rechts = new JPanel();
        rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
        rechts.add(rechtsoben);
        rechts.add(rechtsunten);
        links.setAlignmentY(TOP_ALIGNMENT);
        mitte.setAlignmentY(TOP_ALIGNMENT);
        rechts.setAlignmentY(TOP_ALIGNMENT);
        GridBagLayout gridbagm = new GridBagLayout();
        GridBagConstraints cm = new GridBagConstraints();
        miteinpane.setLayout(gridbagm);
        cm.gridx = 0;
        cm.gridy = 0;
        cm.gridwidth = 1;
        cm.gridheight = 1;
        cm.weightx = 0;
        cm.weighty = 0;
        cm.insets = new Insets(5, 5, 3, 3);
        cm.fill = GridBagConstraints.BOTH;
        cm.anchor = GridBagConstraints.NORTHWEST;
        gridbagm.setConstraints(links, cm);
        miteinpane.add(links);
        cm.gridx = 1;
        cm.gridy = 0;
        cm.insets = new Insets(5, 2, 5, 3);
        gridbagm.setConstraints(mitte, cm);
        miteinpane.add(mitte);
        cm.gridx = 2;
        cm.gridy = 0;
        cm.weighty = 1;
        cm.insets = new Insets(5, 2, 5, 5);
        gridbagm.setConstraints(rechts, cm);
        miteinpane.add(rechts);
        JPanel kopfpane = new JPanel();
        // Header with two columns: table row number and the movement type.
        kopfpane.setLayout(new GridLayout(0, 2));
        JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
        treihel.setFont(f3);
        kopfpane.add(treihel);
        JLabel movebezl = new JLabel("Mitchell-Movement", JLabel.CENTER);
        movebezl.setFont(f3);
        kopfpane.add(movebezl);
        kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), kopfpane.getBorder()));
        // Table colour name on the left and slip colour swatch on the right, with a button to add
        // a new slip colour.
        JPanel farbpane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        farbpane.setLayout(gridbag);
        final JComboBox bfarbe = new JComboBox();
        final JComboBox tfarbe = new JComboBox();
        tfarbe.addItem("");
        tfarbe.addItem("Weiss");
        tfarbe.addItem("Rot");
        tfarbe.addItem("Grün");
        tfarbe.addItem("Blau");
        tfarbe.addItem("Gelb");
        tfarbe.addItem("Orange");
        tfarbe.addItem("Hellblau");
        tfarbe.addItem("Lila");
        tfarbe.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && !"".equals(neu)) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1) {
                        cb.addItem(neu);
                    }
                    cb.setSelectedItem(neu);
                }
                // The first table colour entry ("") makes the combo editable so a custom name can
                // be typed. A typed name not yet in the list is appended. Picking entry i also
                // picks slip colour i when that index exists, because both lists follow the same
                // nine-colour order.
                int in = cb.getSelectedIndex();
                int max = bfarbe.getModel().getSize();
                if (in < max) {
                    bfarbe.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });
        // The fixed renderer size keeps every swatch row 80x20 in the slip colour list.
        ComboBoxRenderer renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(80, 20));
        bfarbe.setRenderer(renderer);
        // Five rows keep the popup short; the remaining colours are reached by scrolling.
        bfarbe.setMaximumRowCount(5);
        int startsel = 0;

        for (int i = 0; i < 9; i++) {
            FLabel sc = new FLabel();
            sc.farbe = farbe[i];
            ColorSwatch sw = new ColorSwatch(farbe[i]);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
            // With duplicate colours in farbe, the last matching index is selected.
            if (movedaten.zettelfarbe.equals(farbe[i])) {
                startsel = i;
            }
        }
        // tfarbe is set first because its listener syncs bfarbe by index. Setting bfarbe
        // afterwards makes the stored slip colour win over that sync.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        bfarbe.setSelectedIndex(startsel);
        // A stored table colour not in the list leaves index 0 selected, so it is appended and
        // selected as an extra entry.
        if (tfarbe.getSelectedIndex() == 0) {
            tfarbe.addItem(movedaten.tischfarbe);
            tfarbe.setSelectedItem(movedaten.tischfarbe);
        }
        // Index 0 after the loop means the stored slip colour matched none of farbe[1..8]. It is
        // then added as its own swatch and selected, also when it equals farbe[0].
        if (bfarbe.getSelectedIndex() == 0) {
            FLabel sc = new FLabel();
            sc.farbe = movedaten.zettelfarbe;
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
            bfarbe.setSelectedItem(sc);
        }

        JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
        lbfarbe.setHorizontalAlignment(JLabel.CENTER);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe, c);
        farbpane.add(lbfarbe);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe, c);
        farbpane.add(tfarbe);

        // The image is loaded from a path relative to the working directory. If it is missing, the
        // button shows only its text.
        ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
        JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
        zfarbe.setVerticalTextPosition(SwingConstants.BOTTOM);
        zfarbe.setHorizontalTextPosition(SwingConstants.CENTER);
        Dimension hdim = zfarbe.getPreferredSize();
        zfarbe.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
                // A cancelled chooser returns null and adds nothing. A chosen colour is appended
                // to the list but not selected.
                Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
                if (c != null) {
                    FLabel sc = new FLabel();
                    sc.farbe = c;
                    ColorSwatch sw = new ColorSwatch(c);
                    sc.setIcon(sw);
                    bfarbe.addItem(sc);
                }
            }
        });
        c.gridx = 2;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 1;
        c.gridheight = 2;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(zfarbe, c);
        farbpane.add(zfarbe);
        JLabel lfarbe = new JLabel(" \"Tischfarbe\": ");
        lfarbe.setHorizontalAlignment(JLabel.CENTER);
        // The table colour label takes the colour button's width so the two colour columns line
        // up.
        Dimension pdim = lfarbe.getPreferredSize();
        pdim.width = hdim.width;
        lfarbe.setPreferredSize(pdim);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe, c);
        farbpane.add(lfarbe);
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe, c);
        farbpane.add(bfarbe);
        farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "), farbpane.getBorder()));
        farbpane.setAlignmentX(CENTER_ALIGNMENT);
        JPanel nfpane = new JPanel();
        nfpane.add(farbpane);
        mitdialog.setTitle("Movementeingabe");
        JPanel mitmovedialog = new JPanel();
        mitmovedialog.setLayout(new BoxLayout(mitmovedialog, BoxLayout.Y_AXIS));
        mitmovedialog.add(kopfpane);
        mitmovedialog.add(nfpane);
        mitmovedialog.add(miteinpane);

        JPanel bupane = new JPanel();
        bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
        bu.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                scoreneu = true;
                // The table count is reread from the field because OK can be pressed without the
                // table field having lost focus.
                movedaten.tische = anztischeein.getValue();
                if (movedaten.tische == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Tischanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                // Rounds and boards are checked from movedaten, so they reflect the last focus
                // loss of their fields.
                if (movedaten.runden == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Rundenanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anzrunden.requestFocus();
                    return;
                }
                // A board count of 0 is replaced by 2 and the save still stops, so the user sees
                // the suggested value before confirming again. Negative counts are not caught
                // here.
                if (movedaten.boards == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Boards je Runde?", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    movedaten.boards = 2;
                    anzboardss.setValue(2);
                    anzboardss.requestFocus();
                    return;
                }
                // Rejects the same table counts as the focus check on the table field (positive
                // and divisible by 2 or 3, e.g. 9 or 10), without a message of its own here.
                if (movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                    return;
                }
                // boardseinschub is rebuilt on every save as exactly three vectors, in this order:
                // zusatzboard, zusatzboardnr, zusatzboardtische. Vector.clone is shallow, so later
                // add/remove on the dialog's vectors does not change the saved lists, but shared
                // elements remain shared.
                movedaten.boardseinschub.clear();
                movedaten.boardseinschub.add((Vector) zusatzboard.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardnr.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardtische.clone());
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.art = 3;
                // The four loops below grow einteilung until the row for each start pair number
                // exists, e.g. nr[0] = 301 needs index 3. Every new row holds one blank Object[5]
                // per durchgang: "", "", white, "", 0.
                Vector eint = klasse.einteilung;
                // Pair numbers below 100 map to index 0, so for them this loop adds nothing once
                // einteilung has a row.
                for (int l = eint.size(); l <= movedaten.nr[0] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[1] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[2] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[3] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                // Existing rows are brought to the current layout. Arrays shorter than 5 are
                // widened with the blank defaults, keeping their old values in front. Rows shorter
                // than klasse.durchgaenge are padded with blank entries, so the
                // elementAt(aktDurchgang - 1) below finds a slot.
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = 0; k < kv.size(); k++) {
                        Object[] data = (Object[]) kv.get(k);
                        if (data.length < 5) {
                            Object[] dat = new Object[5];
                            dat[0] = "";
                            dat[1] = "";
                            dat[2] = Color.white;
                            dat[3] = "";
                            dat[4] = 0;
                            System.arraycopy(data, 0, dat, 0, data.length);
                            kv.set(k, dat);
                        }
                    }
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                }
                // einteilung is indexed by pair number divided by 100, and each row by
                // aktDurchgang - 1, so aktDurchgang is 1-based. For example, nr 215 with
                // aktDurchgang 2 writes row 2, slot 1. The slot receives the table colour,
                // direction, slip colour and table row; dat[3] is left as it was.
                Vector kv = (Vector) eint.elementAt(movedaten.nr[0] / 100);
                Object[] dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Nord";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[1] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Ost";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[2] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Süd";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[3] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "West";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                // gettischbelegung yields the board count used from here on. With "Movement per
                // Hand ändern" ticked, showtischbelegung replaces it, and a negative result aborts
                // the save before anything in durchgang is changed.
                int anzb = gettischbelegung();
                if (handbutton.isSelected()) {
                    anzb = showtischbelegung();
                    if (anzb < 0) {
                        return;
                    }
                }
                // A true result from testemovement aborts the save. All earlier steps have only
                // touched movedaten and einteilung, not durchgang.movements or boards.
                if (testemovement()) {
                    return;
                }
                if (movementaendern) {
                    Object[] ant = new Object[3];
                    ant[2] = "Abbruch";
                    ant[0] = "beibehalten";
                    ant[1] = "löschen";
                    // The option order matters. The dialog returns the index of the pressed
                    // option, so ant[0] "beibehalten" maps to YES_OPTION and ant[1] "löschen" to
                    // NO_OPTION. "Abbruch" or closing the dialog gives any other value and aborts
                    // the save.
                    int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, // Optionstyp
                            JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);

                    // Keeping scores sets scoreneu to false, which makes the board loop below
                    // collect matching entries into scoresalt. Choosing "löschen" leaves scoreneu
                    // true and the entries are simply removed.
                    if (reti == JOptionPane.YES_OPTION) {
                        scoreneu = false;
                        scoresalt = new Vector();
                    } else if (reti != JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                if (aktTischreihe <= durchgang.movements.size()) {
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.tische.remove(aktTischreihe - 1);
                    // scoresalt gets one sub-vector per board so that scoresalt.elementAt(i) lines
                    // up with durchgang.boards.elementAt(i) in the loop below.
                    if (!scoreneu) {
                        scoresalt = new Vector();
                        for (int i = 0; i < durchgang.boards.size(); i++) {
                            scoresalt.add(new Vector());
                        }
                    }
                    // Boards are scanned from the last index down so that removing board i never
                    // shifts a board that is still to be visited. The same holds for the inner
                    // loop over entries j.
                    for (int i = durchgang.boards.size() - 1; i >= 0; i--) {
                        Vector bd = (Vector) durchgang.boards.elementAt(i);
                        Vector helpalt = new Vector();
                        if (!scoreneu) {
                            helpalt = (Vector) scoresalt.elementAt(i);
                        }
                        // Entry 0 of each board vector is never examined or removed. Only entries
                        // 1 and up belonging to the edited table row are taken out.
                        for (int j = bd.size() - 1; j > 0; j--) {
                            Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(j);
                            if (an.tischreihe == aktTischreihe) {
                                // Only when "beibehalten" was chosen, an entry is kept as an old
                                // score if it has both low bits of eingabeflag set and
                                // prozentflagnord is neither 3 nor 5. Inserting at position 0
                                // during the backward scan keeps the kept entries in their
                                // original order.
                                if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                                    helpalt.insertElementAt(an, 0);
                                }
                                bd.remove(j);
                            }
                        }
                        // A board left with only entry 0 is dropped, but only at indexes at or
                        // above the new board count. Lower indexes stay even when empty, so board
                        // positions below anzb are not renumbered.
                        if (bd.size() == 1 && i >= anzb) {
                            durchgang.boards.remove(i);
                        }
                    }
                }
                // The board count never shrinks below the boards still held by other table rows.
                // For example, 24 board vectors remaining and anzb 20 gives 24.
                durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
                durchgang.movestat = true;
                // Inserting at aktTischreihe - 1 puts the new movement back in the slot removed
                // above. When the row is new (aktTischreihe == size + 1), it appends instead.
                // movements and tische must stay index-aligned.
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.tische.add(aktTischreihe - 1, tische);
                getboards(anzb);
                mitdialog.setVisible(false);
                mitdialog.dispose();
                setnamen();
                setlaufkarten();
                // The closing event is fired before dispose so that listeners on this frame run as
                // for a normal close. The parent's button and text state is refreshed afterwards.
                fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
                dispose();
                parent.buttonstatus();
                parent.textstatus();
                parent.dirty[aktklasse] = true;
            }
        });

        // Second OK button that saves this row and immediately opens input for the next one. Its
        // checks repeat the first button's, with an explicit divisibility message.
        final Button bu2 = new Button();
        bu2.okbutton.setText("ok + neue Tischreihe");
        bu2.okbutton.setMnemonic('N');
        bu2.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                scoreneu = true;
                movedaten.tische = anztischeein.getValue();
                if (movedaten.tische == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Tischanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                if (movedaten.runden == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Rundenanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anzrunden.requestFocus();
                    return;
                }
                if (movedaten.boards == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Boards je Runde?", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    movedaten.boards = 2;
                    anzboardss.setValue(2);
                    anzboardss.requestFocus();
                    return;
                }
                // Unlike the first OK button, this one explains the rejection and returns focus to
                // the table field.
                if (movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Tische darf weder durch 2 noch durch 3 teilbar sein", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                movedaten.boardseinschub.clear();
                movedaten.boardseinschub.add((Vector) zusatzboard.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardnr.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardtische.clone());
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                Vector eint = klasse.einteilung;
                movedaten.art = 3;
                for (int l = eint.size(); l <= movedaten.nr[0] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[1] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[2] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[3] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = 0; k < kv.size(); k++) {
                        Object[] data = (Object[]) kv.get(k);
                        if (data.length < 5) {
                            Object[] dat = new Object[5];
                            dat[0] = "";
                            dat[1] = "";
                            dat[2] = Color.white;
                            dat[3] = "";
                            dat[4] = 0;
                            System.arraycopy(data, 0, dat, 0, data.length);
                            kv.set(k, dat);
                        }
                    }
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                }
                Vector kv = (Vector) eint.elementAt(movedaten.nr[0] / 100);
                Object[] dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Nord";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[1] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Ost";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[2] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Süd";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[3] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "West";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                int anzb = gettischbelegung();
                if (handbutton.isSelected()) {
                    anzb = showtischbelegung();
                    if (anzb < 0) {
                        return;
                    }
                }
                if (testemovement()) {
                    return;
                }
                if (movementaendern) {
                    Object[] ant = new Object[3];
                    ant[2] = "Abbruch";
                    ant[0] = "beibehalten";
                    ant[1] = "löschen";
                    int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, // Optionstyp
                            JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);

                    if (reti == JOptionPane.YES_OPTION) {
                        scoreneu = false;
                        scoresalt = new Vector();
                    } else if (reti != JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                // Only an already stored row is removed and its board entries cleared. A new row
                // goes straight to the insert below.
                if (aktTischreihe <= durchgang.movements.size()) {
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.tische.remove(aktTischreihe - 1);
                    if (!scoreneu) {
                        scoresalt = new Vector();
                        for (int i = 0; i < durchgang.boards.size(); i++) {
                            scoresalt.add(new Vector());
                        }
                    }
                    for (int i = durchgang.boards.size() - 1; i >= 0; i--) {
                        Vector bd = (Vector) durchgang.boards.elementAt(i);
                        Vector helpalt = new Vector();
                        if (!scoreneu) {
                            helpalt = (Vector) scoresalt.elementAt(i);
                        }
                        // Same backward scan as in the first OK button, keeping entry 0 of each
                        // board.
                        for (int j = bd.size() - 1; j > 0; j--) {
                            Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                            if (an.tischreihe == aktTischreihe) {
                                if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                                    helpalt.insertElementAt(an, 0);
                                }
                                bd.remove(j);
                            }
                        }
                        // Empty boards at or above the new board count are dropped, as in the
                        // first OK button.
                        if (bd.size() == 1 && i >= anzb) {
                            durchgang.boards.remove(i);
                        }
                    }
                }
                durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
                durchgang.movestat = true;
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.tische.add(aktTischreihe - 1, tische);
                getboards(anzb);
                // After saving, the dialog moves on to a fresh table row numbered one past the
                // last stored one. The cancel button then still finalises names and run cards
                // because moveeinfl is set.
                aktTischreihe = durchgang.tische.size() + 1;
                mitdialog.setVisible(false);
                mitdialog.dispose();
                setVisible(true);
                moveeinfl = true;
                movementaendern = false;

                // A new data object is started so the saved movedaten is not changed by further
                // input. Only the arrow offsets, board order and dummy vector are carried over, as
                // shallow copies.
                Vector hv = (Vector) movedaten.arrowswitch.clone();
                IndividualMovegrunddatenNeu3 movealt = movedaten;
                movedaten = new IndividualMovegrunddatenNeu3();
                movedaten.arrowswitch = hv;
                movedaten.boardfolge = (Vector) movealt.boardfolge.clone();
                movedaten.dummy = (Vector) movealt.dummy.clone();
                klasn.setText("Tischreihe: " + aktTischreihe);
            }
        });
        bupane.add(bu.okbutton);
        // The second OK button for entering another table row is offered only when prgversion is
        // non-zero.
        if (parent.mer.prgversion != 0) {
            bupane.add(bu2.okbutton);
        }
        bupane.add(bu.cancelbutton);
        // Cancel discards the current input and returns to this frame.
        bu.cancelbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // If rows were already stored through "ok + neue Tischreihe", names, run cards and
                // the dirty flag are updated even though the current input is discarded.
                if (moveeinfl) {
                    setnamen();
                    setlaufkarten();
                    parent.dirty[aktklasse] = true;
                }
                mitdialog.dispose();
                setVisible(true);
            }
        });
        // Help is attached to the button and, below, to the scroll pane as the help key target.
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "ind.moveein.rainbow", null);
        bupane.add(bu.helpbutton);
        // Each call wraps the previous border, giving from outside in: empty 10, lowered bevel,
        // empty 10.
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), bupane.getBorder()));
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), bupane.getBorder()));
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), bupane.getBorder()));
        mitmovedialog.add(bupane);
        JScrollPane mitsc = new JScrollPane();
        parent.deskdim = parent.desk.getSize();
        Dimension scrolldim = mitmovedialog.getPreferredSize();
        // The scroll pane is fitted to the desktop. Too tall content is cut to desk height minus
        // 30, otherwise 24 is added for the frame. For example, a 700-high desk with 680 content
        // gives 670, and 500 content gives 524. Width is capped at the desk width, otherwise 20 is
        // added.
        if (scrolldim.height > parent.deskdim.height - 54) {
            scrolldim.height = parent.deskdim.height - 30;
        } else {
            scrolldim.height += 24;
        }
        if (scrolldim.width > parent.deskdim.width - 20) {
            scrolldim.width = parent.deskdim.width;
        } else {
            scrolldim.width += 20;
        }
        mitsc.setPreferredSize(scrolldim);
        mitsc.setViewportView(mitmovedialog);
        mitdialog.setContentPane(mitsc);
        // Opening the dialog places focus in the table field so its focus check runs when the user
        // moves on.
        parent.mer.mainHB.enableHelpKey(mitsc, "ind.moveein.rainbow", null);
        parent.desk.add(mitdialog);
        mitdialog.pack();
        // This frame is hidden while the movement dialog is open. OK disposes it, and Cancel or
        // "ok + neue Tischreihe" make it visible again.
        setVisible(false);
        mitdialog.setVisible(true);
        anztischeein.requestFocus();

    }
   
	/**
	 * Builds and shows a separate internal frame for the individual movement of row aktTischreihe.
	 * Most fields write movedaten when they lose focus. The movement is stored in durchgang only
	 * by the OK buttons, although the lowest board number writes durchgang.minboard directly.
	 */
	public void gethowellmovement() {

		if (howdaten == null) ladehowdaten();
		if (howdaten == null) return;
		JInternalFrame howdialog = new JInternalFrame();

		JPanel einpane = new JPanel();
		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);

		JLabel anzpl = new JLabel("Anzahl Spieler");
		anzpl.setToolTipText("Anzahl der teilnehmenden Spieler");
		clo.gridx = 0;
		clo.gridy = 0;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anzpl,clo);
		linksoben.add(anzpl);

		final JList datbesch = new JList();
		datbesch.setListData(new Vector());
		// first is true only for the initial selection below and is cleared right after it.
		first = true;

		JComboBox anztischebox = new JComboBox();
		final JComboBox anzrundenbox = new JComboBox();
		anzrundenbox.addItem(new Integer(0));
		anztischebox.addItem(new Integer(0));
		// A table count is offered only if the nested lists howdaten[tables][rounds][variant] hold
		// at least one entry somewhere. 0 is added first as the empty choice.
		for(int j=0;j<howdaten.size();j++){
			if(((Vector)howdaten.elementAt(j)).size()>0){ // Muss ueberhaupt Movement enthalten
				Vector hv = (Vector)howdaten.elementAt(j);
				boolean moveb = false;
				for(int jj=0;jj<hv.size();jj++){          // und zwar irgendwo in der Matrix
					Vector hvv = (Vector)hv.elementAt(jj);
					for(int jjj=0;jjj<hvv.size();jjj++){
						if(((Vector)hvv.elementAt(jjj)).size()>0){
							moveb = true;
						}
					}
				}
				if(moveb)anztischebox.addItem(new Integer(j));
			}
		}
		anztischebox.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				int helpint = ((Integer)anztischebox.getSelectedItem()).intValue();
				// JComboBox fires an action event even when the selected value does not change.
				// The first flag forces a full rebuild on the initial setSelectedItem at the end
				// of setup.
				if(helpint!=movedaten.tische || first){
					// The previous round count is saved before the rounds box is emptied. Removing
					// and re-adding its items fires its own listener, which can write 0 into
					// movedaten.runden.
					int helpint2 = movedaten.runden;
					movedaten.tische = helpint;
					anzrundenbox.removeAllItems();
					anzrundenbox.addItem(new Integer(0));
					Vector hv = (Vector)howdaten.elementAt(helpint);
					boolean rf = true;
					for(int j=0;j<hv.size();j++){
						Vector hv2 = (Vector)hv.elementAt(j);
						// Only round counts whose list for variant column variante%10 is non-empty
						// are offered. Entry 0 is always present as the empty choice.
						if((movedaten.variante%10)<hv2.size()){
							Vector hv3 = (Vector)hv2.elementAt(movedaten.variante%10);
							if(hv3.size()>0){
								anzrundenbox.addItem(new Integer(j));
								if(helpint2==j)rf=false;
							}
						}
					}
					// Example: 8 rounds were set and the new table count offers only 6 and 9, so
					// runden falls back to 0. Had 8 been offered, it would stay 8.
					if(rf){
						movedaten.runden=0;
					}else{
						movedaten.runden = helpint2;
					}			
					anzrundenbox.setSelectedItem(new Integer(movedaten.runden));
					anzrundenbox.validate();

					// Movementauswahl aktualisieren

					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					// Each level of the lookup is guarded. A missing table count, a missing round
					// count or an empty list ends in an empty howdat and the red message line
					// instead of an exception. The first variant list (index 0) is always the one
					// used.
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(htrv.size() > 0){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.isEmpty()){
						String[] nomove= new String[1];
						nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
						datbesch.setForeground(Color.red);
						datbesch.setListData(nomove);
					}
					else {
						Vector hd = new Vector();
						for(int i=0;i<howdat.size();i++){
							Object[] howob = (Object[])howdat.elementAt(i);
							hd.add((String)howob[0]);
						}
						datbesch.setListData(hd);
						datbesch.setForeground(Color.black);
						// Selecting index 0 first guarantees a selection. The stored hammel
						// replaces it only when it is a valid index into the new list. Each
						// selection fires the list listener, which sets howtische and movename.
						datbesch.setSelectedIndex(0);
						System.out.println("Setze Variante (TISCHE) HAMMEL "+movedaten.hammel+" von "+hd.size());
						if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
					}
				}
			}
		});
		anztischebox.setSelectedItem(new Integer(movedaten.tische));
		first = false;

		anzrundenbox.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				Integer st = (Integer)anzrundenbox.getSelectedItem();
				// The selected item is null while the table-count listener is emptying this box.
				if(st !=null){
					try{int helpint=st.intValue();
					if(helpint!=movedaten.runden || first){
						movedaten.runden = helpint;

						// Movementauswahl aktualisieren

						Vector htv = new Vector(); 
						Vector htrv = new Vector();
						Vector howdat = new Vector();
						if(movedaten.tische < howdaten.size()){
							htv = (Vector)howdaten.elementAt(movedaten.tische);
						}
						if(movedaten.runden<htv.size()){
							htrv = (Vector)htv.elementAt(movedaten.runden);
						}
						if(htrv.size() > 0){
							howdat = (Vector)htrv.elementAt(0);
						}
						if(howdat.isEmpty()){
							String[] nomove= new String[1];
							nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
							datbesch.setForeground(Color.red);
							datbesch.setListData(nomove);
						}
						else {
							Vector hd = new Vector();
							for(int i=0;i<howdat.size();i++){
								Object[] howob = (Object[])howdat.elementAt(i);
								hd.add((String)howob[0]);
							}
							datbesch.setListData(hd);
							datbesch.setForeground(Color.black);
							datbesch.setSelectedIndex(0);
							System.out.println("Setze Variante (Runden) HAMMEL "+movedaten.hammel);
							if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
						}
					}
					}catch(java.lang.NumberFormatException e1){}
				}
			}
		});
		JLabel anztl = new JLabel("Anzahl Tische");
		anztl.setToolTipText("Anzahl der Tische");
		clo.gridx = 0;
		clo.gridy = 1;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl,clo);
		linksoben.add(anztl);

		// Auswahl der Int-Datei

		datbesch.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				// setListData clears the selection, so index -1 arrives each time the list is
				// refilled. howtische is then empty until a new index is selected.
				int index = datbesch.getSelectedIndex();
				if(index>=0){
					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(0 < htrv.size()){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.size()==0){
						howtische = new Vector();
					}
					else {
						// Each howdat entry is an Object[] with the display name at [0] and the
						// table data vector at [1].
						Object[] howob = (Object[])howdat.elementAt(index);
						howtische = (Vector)howob[1];
						movename = ((String)howob[0]);
						// cut > 0 leaves a name that starts with "(" unchanged.
						int cut = movename.indexOf("("); // Klammerzusatz entfernen
						if(cut > 0)movename = movename.substring(0,cut);
					}
				}
				else { 
					howtische = new Vector();
				}
				System.out.println("NEUE VARIANTE "+movedaten.hammel);
			}});
		// The list is filled once more here. The fill triggered by setSelectedItem above ran
		// before the selection listener existed, so howtische and movename were not yet set.
		Vector htv = new Vector(); 
		Vector htrv = new Vector();
		Vector howdat = new Vector();
		if(movedaten.tische < howdaten.size()){
			htv = (Vector)howdaten.elementAt(movedaten.tische);
		}
		if(movedaten.runden<htv.size()){
			htrv = (Vector)htv.elementAt(movedaten.runden);
		}
		if(htrv.size() > 0){
			howdat = (Vector)htrv.elementAt(0);
		}
		if(howdat.size()==0){
			String[] nomove= new String[1];
			nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
			datbesch.setForeground(Color.red);
			datbesch.setListData(nomove);
		}
		else {
			Vector hd = new Vector();
			for(int i=0;i<howdat.size();i++){
				Object[] howob = (Object[])howdat.elementAt(i);
				hd.add((String)howob[0]);
			}
			datbesch.setListData(hd);
			datbesch.setForeground(Color.black);
			datbesch.setSelectedIndex(0);
			System.out.println("Setze Variante (START) HAMMEL "+movedaten.hammel);
			if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
		}
		clo.gridx = 1;
		clo.gridy = 1;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anztischebox,clo);
		linksoben.add(anztischebox);

		JLabel anzrl = new JLabel("Anzahl Runden");
		anzrl.setToolTipText("Anzahl der zu spielenden Runden");
		clo.gridx = 0;
		clo.gridy = 2;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzrl,clo);
		linksoben.add(anzrl);
		clo.gridx = 1;
		clo.gridy = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzrundenbox,clo);
		linksoben.add(anzrundenbox);

		JLabel anzbl = new JLabel("Anzahl Boards je Runde");
		anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
		clo.gridx = 0;
		clo.gridy = 5;
		clo.gridwidth = 1;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzbl,clo);
		linksoben.add(anzbl);

		final WholeNumberField anzboards = new WholeNumberField(movedaten.maxboards,4);
		final WholeNumberField anzboardss = new WholeNumberField(movedaten.boards,4);
		anzboardss.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.boards = anzboardss.getValue();
				// Values below 1 only beep and are stored as entered; the OK buttons catch 0.
				if(movedaten.boards < 1) {
					toolkit.beep ();
				}
			}
			public void focusGained(FocusEvent evt) {
			}
		});
		clo.gridx = 1;
		clo.gridy = 5;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzboardss,clo);
		linksoben.add(anzboardss);
		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 5;
		clo.weightx = 1;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(tf,clo);
		linksoben.add(tf);

		final JCheckBox zbdl =  new JCheckBox("Zusätzliche Boards einschieben",zusatzboard.size()>0);
		clo.gridx = 0;
		clo.gridy = 6;
		clo.gridwidth = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(zbdl,clo);
		linksoben.add(zbdl);
		zbdl.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// The dialog opens only with at least one board per round. The checkbox's own
				// state flips either way.
				if(movedaten.boards >= 1) getzusatzboards(zbdl);
			}
		}); // end of ActionListener

		linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"),linksoben.getBorder()));

		JPanel linksmitte = new JPanel();
		GridBagLayout gridbaglm = new GridBagLayout();
		GridBagConstraints clm = new GridBagConstraints();
		linksmitte.setLayout(gridbaglm);

		JLabel posl = new JLabel(" ");
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl,clm);
		linksmitte.add(posl);

		final JLabel paarnr = new JLabel("Startnr. ab ",JLabel.CENTER);
		paarnr.setToolTipText("kleinste Startnummer der Spieler (weitere Startnummern jeweils +1)");
		clm.gridx = 1;
		clm.gridy = 0;
		clm.gridwidth = 3;
		clm.insets = new Insets(0,5,0,5);
		gridbaglm.setConstraints(paarnr,clm);
		linksmitte.add(paarnr);

		JLabel pgnsl = new JLabel(" 1. Gruppe: (Nord) ");
		pgnsl.setToolTipText("Startnummern für die 1. Gruppe");
		clm.gridx = 0;
		clm.gridy = 1;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgnsl,clm);
		linksmitte.add(pgnsl);

		final WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
		paarnrns.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[0] = paarnrns.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 1;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrns,clm);
		linksmitte.add(paarnrns);

		JLabel pgowl = new JLabel(" 2. Gruppe (Ost)");
		pgowl.setToolTipText("Startnummern für die 2. Gruppe");
		clm.gridx = 0;
		clm.gridy = 2;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgowl,clm);
		linksmitte.add(pgowl);

		final WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1],4);
		paarnrow.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[1] = paarnrow.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 2;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow,clm);
		linksmitte.add(paarnrow);

		JLabel pgow3l = new JLabel(" 3. Gruppe (Süd)");
		pgow3l.setToolTipText("Startnummern für die 3. Gruppe");
		clm.gridx = 0;
		clm.gridy = 3;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow3l,clm);
		linksmitte.add(pgow3l);

		final WholeNumberField paarnrow3 = new WholeNumberField(movedaten.nr[2],4);
		paarnrow3.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[2] = paarnrow3.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 3;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow3,clm);
		linksmitte.add(paarnrow3);

		JLabel pgow4l = new JLabel(" 4. Gruppe (West)");
		pgow4l.setToolTipText("Startnummern für die 4. Gruppe");
		clm.gridx = 0;
		clm.gridy = 4;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow4l,clm);
		linksmitte.add(pgow4l);

		final WholeNumberField paarnrow4 = new WholeNumberField(movedaten.nr[3],4);
		paarnrow4.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[3] = paarnrow4.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 4;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow4,clm);
		linksmitte.add(paarnrow4);

		JLabel pgow5l = new JLabel(" 5. Gruppe (Springer)");
		pgow5l.setToolTipText("Startnummern für die 5. Gruppe");
		clm.gridx = 0;
		clm.gridy = 5;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow5l,clm);
		linksmitte.add(pgow5l);

		final WholeNumberField paarnrow5 = new WholeNumberField(movedaten.nr[4],4);
		paarnrow5.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[4] = paarnrow5.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 5;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow5,clm);
		linksmitte.add(paarnrow5);

		JLabel pgow6l = new JLabel(" 6. Gruppe ");
		pgow6l.setToolTipText("Startnummern für die 6. Gruppe");
		clm.gridx = 0;
		clm.gridy = 6;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow6l,clm);
		linksmitte.add(pgow6l);

		final WholeNumberField paarnrow6 = new WholeNumberField(movedaten.nr[5],4);
		paarnrow6.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[5] = paarnrow6.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 6;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow6,clm);
		linksmitte.add(paarnrow6);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"),linksmitte.getBorder()));

		JPanel linksunten = new JPanel();
		GridBagLayout gridbaglu = new GridBagLayout();
		GridBagConstraints cu = new GridBagConstraints();
		linksunten.setLayout(gridbaglu);

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)",movedaten.sitzflag);
		sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
		CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
		sitztischbutton.setAlignmentX(Component.LEFT_ALIGNMENT);
		sitztischbutton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				getsitztisch();
				// After the dialog, the flag is rebuilt from sitz[0..4]. The checkbox then shows
				// whether any entry is positive, not what was clicked.
				movedaten.sitzflag = false;
				for(int i=0;i<5;i++){
					if(movedaten.sitz[i]>0)movedaten.sitzflag = true;
				}
				cb.setSelected(movedaten.sitzflag);
			}
		});  // end of ActionListener
		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(sitztischbutton,cmo);
		mitteoben.add(sitztischbutton);

		final JCheckBox springerbutton = new JCheckBox("Springer (Rover)",movedaten.springerflag);
		springerbutton.setToolTipText("Springer eingeben/ändern");
		CSH.setHelpIDString(springerbutton,"tur.move.springer");
		springerbutton.setAlignmentX(Component.LEFT_ALIGNMENT);
		springerbutton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				// The entry frame's current size is stored in diasize before getspringer runs. The
				// checkbox then mirrors springerflag.
				diasize=howdialog.getSize(diasize);
				getspringer();
				cb.setSelected(movedaten.springerflag);
			}
		});  // end of ActionListener
		cmo.gridx = 0;
		cmo.gridy = 1;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(springerbutton,cmo);
		mitteoben.add(springerbutton);
		JLabel tf4= new JLabel("");
		cmo.gridx = 1;
		cmo.gridy = 1;
		cmo.weightx = 1;
		cmo.insets = new Insets(0,0,0,0);
		gridbagmo.setConstraints(tf4,cmo);
		mitteoben.add(tf4);

		mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"ungerade\" Spieleranzahl"),mitteoben.getBorder()));

		JPanel mittemitte = new JPanel();
		GridBagLayout gridbagmm = new GridBagLayout();
		GridBagConstraints cmm = new GridBagConstraints();
		mittemitte.setLayout(gridbagmm);

		JLabel cphl = new JLabel("Boards duplizieren ",JLabel.RIGHT);
		cphl.setToolTipText("Anzahl der (ersten) nicht gespielten Runden");
		cmm.gridx = 0;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,5,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cphl,cmm);
		mittemitte.add(cphl);

		WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden,3);
		cprunden.setAlignmentX(Component.LEFT_ALIGNMENT);
		cprunden.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.doublizierrunden = ((WholeNumberField)evt.getSource()).getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,0,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cprunden,cmm);
		mittemitte.add(cprunden);

		JLabel cphrl = new JLabel(" Runden",JLabel.RIGHT);
		cmm.gridx = 2;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 1;
		cmm.insets = new Insets(0,5,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cphrl,cmm);
		mittemitte.add(cphrl);

		final JCheckBox kopfl =  new JCheckBox("\"Kopfpaare\"",movedaten.kopfflag);
		kopfl.setToolTipText("einzelne Startnummern ändern");
		CSH.setHelpIDString(kopfl,"tur.move.kopfpaar");
		kopfl.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				getkopfpaare();
				// The checkbox mirrors kopfflag as left by the dialog, not the click.
				kopfl.setSelected(movedaten.kopfflag);
			}});
		cmm.gridx = 0;
		cmm.gridy =1;
		cmm.insets = new Insets(0,3,0,1); 
		gridbagmm.setConstraints(kopfl,cmm);
		mittemitte.add(kopfl);

		JLabel startrdl = new JLabel("Start mit Runde");
		startrdl.setToolTipText("erste zu spielende Runde aus Movementdatei verschieben");
		cmm.gridx = 0;
		cmm.gridy = 2;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(startrdl,cmm);
		mittemitte.add(startrdl);
		final WholeNumberField startrunde = new WholeNumberField(movedaten.start,3);
		startrunde.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.start=startrunde.getValue();
				// A start round of 0, or one beyond the round count, is reset to 1 with a beep.
				// Example: 7 rounds and start 9 gives 1. While runden is still 0, any start is
				// reset to 1.
				if(movedaten.start==0) {
					toolkit.beep ();
					movedaten.start=1;
					startrunde.setValue(1);
				}
				if(movedaten.start>movedaten.runden) {
					toolkit.beep ();
					movedaten.start=1;
					startrunde.setValue(1);
				}
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 2;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(startrunde,cmm);
		mittemitte.add(startrunde);

		JLabel endrdl = new JLabel("Abbruch nach Runde");
		endrdl.setToolTipText("Anzahl der gespielten Runden, falls Movement vorzeitig abgebrochen wird");
		cmm.gridx = 0;
		cmm.gridy = 3;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(endrdl,cmm);
		mittemitte.add(endrdl);
		final WholeNumberField endrunde = new WholeNumberField(movedaten.ende,3);
		endrunde.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.ende=endrunde.getValue();
				// An end round beyond the round count is clamped to it. Example: 7 rounds and end
				// 9 gives 7.
				if(movedaten.ende>movedaten.runden) {
					toolkit.beep ();
					movedaten.ende=movedaten.runden;
					endrunde.setValue(movedaten.ende);}
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 3;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(endrunde,cmm);
		mittemitte.add(endrunde);

		JLabel anzbgl = new JLabel("Max. Anzahl Boards je Boardsatz");
		anzbgl.setToolTipText("Anzahl der Boards je Boardsatz (kann größer als die Anzahl der gespielten Boards je Runde sein)");
		cmm.gridx = 0;
		cmm.gridy = 6;
		cmm.gridwidth = 1;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(anzbgl,cmm);
		mittemitte.add(anzbgl);

		anzboards.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.maxboards = anzboards.getValue();
				// A negative value becomes 0. A positive maximum smaller than the boards per round
				// is also reset to 0 with a beep; for example, 3 boards per round with a maximum
				// of 2 gives 0. 0 itself is always accepted.
				if(movedaten.maxboards < 0) {
					movedaten.maxboards = 0;
				}
				if(movedaten.maxboards > 0 && movedaten.maxboards < movedaten.boards ) {
					toolkit.beep ();
					movedaten.maxboards = 0;
				}
				anzboards.setValue(movedaten.maxboards);
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 6;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(anzboards,cmm);
		mittemitte.add(anzboards);

		// ersetzeflag[9] holds the choice of continuous board numbers per set.
		final JCheckBox bodsatz =  new JCheckBox("Boardnummern je Satz fortlaufend",movedaten.ersetzeflag[9]);
		bodsatz.setToolTipText("Boardnummern je Satz immer +1 oder +Anzahl der Boardsätze (für \"alte\" Tischlaufkarten)");
		cmm.gridx = 0;
		cmm.gridy = 7;
		cmm.gridwidth = 2;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(bodsatz,cmm);
		mittemitte.add(bodsatz);
		bodsatz.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				boolean heplb = bodsatz.isSelected();
				movedaten.ersetzeflag[9]=heplb;
			}
		});
		JLabel empl = new JLabel("");
		empl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white),empl.getBorder()));
		cmm.gridx = 0;
		cmm.gridy = 8;
		cmm.insets = new Insets(0,1,0,1);
		cmm.gridwidth = 3;
		cmm.weightx = 0;
		gridbagmm.setConstraints(empl,cmm);
		mittemitte.add(empl);

		final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"",movedaten.arrowflag);
		barometer.setToolTipText("An allen Tischen je Runde die gleichen Boards spielen");
		cmm.gridx = 0;
		cmm.gridy = 9;
		cmm.gridwidth = 3;
		cmm.gridheight = 1;
		cmm.insets = new Insets(5,10,0,0);
		cmm.weightx = 0;
		cmm.weighty = 0;
		gridbagmm.setConstraints(barometer,cmm);
		mittemitte.add(barometer);
		barometer.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				getbarometermodus();
				// The checkbox mirrors arrowflag as left by the dialog, not the click.
				cb.setSelected(movedaten.arrowflag);
			}
		});  // end of ActionListener


		JLabel bminl = new JLabel("kleinste Boardnummer:");
		bminl.setToolTipText("die kleinste Boardnummer (nur bei fortlaufender Nummerierung der Boards über mehrere Durchgänge >1)");
		cmm.gridx = 0;
		cmm.gridy = 10;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.weighty = 0;
		cmm.insets = new Insets(0,10,0,0);
		gridbagmm.setConstraints(bminl,cmm);
		mittemitte.add(bminl);
		int hi=1;
		// minboard is stored one lower than displayed. A stored 0 shows as 1, and entering 17
		// stores 16.
		hi=durchgang.minboard+1;
		final WholeNumberField boardmin = new WholeNumberField(hi,3);
		cmm.gridx = 1;
		cmm.gridy = 10;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,0,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(boardmin,cmm);
		mittemitte.add(boardmin);
		boardmin.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				int hi = boardmin.getValue();
				durchgang.minboard = hi-1;
			}
			public void focusGained(FocusEvent evt) {}
		});
		// The lowest board number can be edited only while this is the first row of the round.
		if(durchgang.movements.size()>1 || (durchgang.movements.size() == 1 && aktTischreihe != 1))boardmin.setEnabled(false);

		final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
		handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
		cmm.gridx = 0;
		cmm.gridy = 11;
		cmm.gridwidth = 2;
		cmm.weightx = 0;
		cmm.insets = new Insets(10,5,0,0);
		gridbagmm.setConstraints(handbutton,cmm); 
		mittemitte.add(handbutton);

		mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"),mittemitte.getBorder()));

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();
		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);

		ButtonGroup variante = new ButtonGroup();
		JRadioButton movevariante[] = new JRadioButton[3];
		movevariante[0] = new JRadioButton("Movement-Datei");
		movevariante[1] = new JRadioButton("Rainbow-Movement");
		CSH.setHelpIDString(movevariante[0],"tur.move.indvariante0");
		CSH.setHelpIDString(movevariante[1],"tur.move.indvariante1");
		// movedaten.variante must be 0 or 1 here. Only two buttons are created, so 2 hits a null
		// element and anything larger is out of range.
		movevariante[movedaten.variante].setSelected(true);
		// The loop runs only for i = 0. The second button is grouped and wired separately below,
		// and its listener does not refill the file list.
		for(int i=0;i<1;i++) {  
			final int j=i;
			variante.add(movevariante[i]);
			movevariante[i].addActionListener(new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					movedaten.variante=j;
					movedaten.plustische = 0;
					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(0 < htrv.size()){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.size()==0){
						String[] nomove= new String[1];
						nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
						datbesch.setForeground(Color.red);
						datbesch.setListData(nomove);
					}
					else {
						Vector hd = new Vector();
						for(int i=0;i<howdat.size();i++){
							Object[] howob = (Object[])howdat.elementAt(i);
							hd.add((String)howob[0]);
						}
						datbesch.setListData(hd);
						datbesch.setForeground(Color.black);
						datbesch.setSelectedIndex(0);
					}
				}
			});  // end of ActionListener
			cro.gridx = 0;
			cro.gridy = i;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0;
			cro.weighty = 0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.NORTHWEST;
			gridbagro.setConstraints(movevariante[i],cro);
			rechtsoben.add(movevariante[i]);    
		}
		variante.add(movevariante[1]);
		movevariante[1].addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				movedaten.variante=1;
				movedaten.plustische = 0;
			}
		});  // end of ActionListener
		cro.gridx = 0;
		cro.gridy = 1;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0;
		cro.weighty = 1;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(movevariante[1],cro);
		rechtsoben.add(movevariante[1]);

		rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"),rechtsoben.getBorder()));

		JPanel rechtsmitte = new JPanel();
		GridBagLayout gridbagrm = new GridBagLayout();
		GridBagConstraints crm = new GridBagConstraints();
		rechtsmitte.setLayout(gridbagrm);

		JScrollPane datscroll = new JScrollPane(datbesch); 

		crm.gridx = 0;
		crm.gridy = 0;
		crm.anchor = GridBagConstraints.NORTH;
		crm.fill = GridBagConstraints.BOTH;
		crm.weighty = 1;
		crm.insets = new Insets(0,5,0,5);
		gridbagrm.setConstraints(datscroll,crm);
		rechtsmitte.add(datscroll);

		rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Datei-/Movementauswahl"),rechtsmitte.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links,BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);
		mitteoben.setAlignmentX(Component.LEFT_ALIGNMENT);
		mittemitte.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel mitte = new JPanel();
		mitte.setLayout (new BoxLayout(mitte,BoxLayout.Y_AXIS));
		mitte.add(mitteoben);
		mitte.add(mittemitte);
		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts,BoxLayout.Y_AXIS));
		rechts.add(rechtsmitte);
		links.setAlignmentY(0.0f);
		mitte.setAlignmentY(0.0f);
		rechts.setAlignmentY(0.0f);
		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		einpane.setLayout(gridbagm);
		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight =1;
		cm.weightx = 0;
		cm.weighty = 0;
		cm.insets = new Insets(5,5,3,3);
		cm.fill = GridBagConstraints.BOTH;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links,cm);
		einpane.add(links);
		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5,2,5,3);
		gridbagm.setConstraints(mitte,cm);
		einpane.add(mitte);
		cm.gridx = 2;
		cm.gridy = 0;
		cm.weighty = 1;
		cm.insets = new Insets(5,2,5,5);
		gridbagm.setConstraints(rechts,cm);
		einpane.add(rechts);

		JPanel kopfpane = new JPanel();
		kopfpane.setLayout(new GridLayout(0,2)); 
		JLabel treihel = new JLabel("Tischreihe: "+movedaten.tischreihe,JLabel.CENTER);
		treihel.setToolTipText("Anzeige der einzugebenden Tischreihe");
		treihel.setFont(f3);
		kopfpane.add(treihel);
		final JLabel movebezl = new JLabel("Individual-Movement",JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);
		kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),kopfpane.getBorder()));


		JPanel farbpane = new JPanel(); 
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		farbpane.setLayout(gridbag);

		final JComboBox bfarbe = new JComboBox ();
		final JComboBox tfarbe = new JComboBox ();
		tfarbe.addItem("");
		tfarbe.addItem("Weiss");
		tfarbe.addItem("Rot");
		tfarbe.addItem("Grün");
		tfarbe.addItem("Blau");
		tfarbe.addItem("Gelb");
		tfarbe.addItem("Orange");
		tfarbe.addItem("Hellblau");
		tfarbe.addItem("Lila");
		tfarbe.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) { 
				JComboBox cb = (JComboBox)e.getSource();
				String neu = (String)cb.getSelectedItem();
				if(cb.isEditable() && neu != ""){  // neuer Eintrag moeglich
					cb.setSelectedItem(neu);
					if(cb.getSelectedIndex()==-1)cb.addItem(neu);
					cb.setSelectedItem(neu);
				}
				// Index i of tfarbe pairs with swatch i of bfarbe. Typed entries beyond the swatch
				// count leave the board colour alone. Only the empty first entry makes the box
				// editable, so new identifiers can be typed there.
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				if(in<max)bfarbe.setSelectedIndex(in);
				if(in==0){
					cb.setEditable(true);
				}else{
					cb.setEditable(false);
				}
			}
		});
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);
		int startsel = 0;
		// Nine preset swatches from farbe[0..8]. startsel becomes the last one equal to the stored
		// board colour and stays 0 when none matches.
		for(int i=0;i<9;i++){
			FLabel sc = new FLabel();
			sc.farbe = farbe[i];
			ColorSwatch sw=new ColorSwatch(farbe[i]);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			if(movedaten.zettelfarbe.equals(farbe[i]))startsel = i;
		}
		// If the stored identifier is not one of the fixed names, the selection stays on the empty
		// entry, so the identifier is appended and selected. The board colour is set after this
		// because every tfarbe selection also moves bfarbe to the same index.
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		bfarbe.setSelectedIndex(startsel);
		if(tfarbe.getSelectedIndex()==0){
			tfarbe.addItem(movedaten.tischfarbe);
			tfarbe.setSelectedItem(movedaten.tischfarbe);
		}
		// Index 0 also stands for "no preset matched", so the stored colour gets its own swatch
		// and is selected.
		if(bfarbe.getSelectedIndex()==0){
			FLabel sc = new FLabel();
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw=new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			bfarbe.setSelectedItem(sc);
		}
		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
		lbfarbe.setToolTipText("wird bei der Ergebniseingabe als Hintergrundfarbe für die Anschriften gesetzt");
		lbfarbe.setHorizontalAlignment(JLabel.CENTER);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx=0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill =  GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe,c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill =  GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,5,5,0);
		gridbag.setConstraints(tfarbe,c);
		farbpane.add(tfarbe);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
		zfarbe.setToolTipText("zusätzliche Farbe definieren");
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
		Dimension hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null,
						"Boardzettelfarbeauswahl",
						c1);
				// A cancelled chooser returns null and adds nothing. A new swatch is appended but
				// not selected.
				if(c!=null){
					FLabel sc = new FLabel();
					sc.farbe = c;
					ColorSwatch sw=new ColorSwatch(c);
					sc.setIcon(sw);
					bfarbe.addItem(sc);
				}
			}
		});
		c.gridx = 2;
		c.gridy = 0;
		c.insets = new Insets(5,5,5,5);
		c.gridwidth = 1;
		c.gridheight = 2;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(zfarbe,c);
		farbpane.add(zfarbe);

		JLabel lfarbe = new JLabel("Tisch \"-farbe\"/ -kennung");
		lfarbe.setToolTipText("zusätzliche Kennung für die Tischreihe");
		lfarbe.setHorizontalAlignment(JLabel.CENTER);
		Dimension pdim = lfarbe.getPreferredSize();
		// The label gets the colour button's preferred width.
		pdim.width=hdim.width;
		lfarbe.setPreferredSize(pdim);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx=0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill =  GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe,c);
		farbpane.add(lfarbe);


		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(0,5,5,0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe,c);
		farbpane.add(bfarbe);


		farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "),farbpane.getBorder()));
		farbpane.setAlignmentX(0.5f);

		JPanel nfpane = new JPanel(); // Flow Layout fuer farbpane
		nfpane.add(farbpane);

		howdialog.setTitle("Movementeingabe");
		JPanel howmovedialog = new JPanel();
		howmovedialog.setLayout(new BoxLayout(howmovedialog,BoxLayout.Y_AXIS));
		howmovedialog.add(kopfpane);
		howmovedialog.add(nfpane);
		howmovedialog.add(einpane);


		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
		Button bu = new Button();
		bu.okbutton.setToolTipText("Boardzettel und Startnummern erzeugen und Movementeingabe beenden");
		bu.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				scoreneu = true;
				if(movedaten.tische == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Tischanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anztischebox.requestFocus();
					return;
				}
				if(movedaten.runden == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Rundenanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anzrundenbox.requestFocus();
					return;
				}      
				// A zero board count is replaced by 2 and the handler stops, so the user sees the
				// value before clicking again. Only 0 is caught here; the focus listener merely
				// beeps below 1.
				if(movedaten.boards == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Anzahl Boards je Runde?","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					movedaten.boards = 2;
					anzboardss.setValue(2);
					anzboardss.requestFocus();
					return;
				}
				for(int i=0;i<4;i++) movedaten.scramblerunde[i] = 0; /* Jetzt immer neu erzeugen! */
				int index = datbesch.getSelectedIndex(); // Movement neu auswählen
				// The list selection is written back to hammel only here. If nothing is selected,
				// the old value is kept.
				if(index >= 0) movedaten.hammel = index;

				// The inserted-board vectors are stored as clones, so later edits in this frame do
				// not change the stored vectors. The copies are shallow.
				movedaten.boardseinschub.clear();
				movedaten.boardseinschub.add(((Vector)zusatzboard.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardnr.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardtische.clone()));
				movedaten.doppelflag=false;
				movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
				movedaten.art=2; //Individual
				// Whichever radio button was chosen, the movement is stored with variante 0.
				movedaten.variante=0;

				// Every entry of klasse.einteilung is padded to a five-element array, and each
				// group's vector is padded to klasse.durchgaenge entries. The loop below writes
				// slots 0, 1, 2 and 4 of entry aktDurchgang-1: table identifier, "Laufkarten",
				// board colour and row number.
				Vector eint = klasse.einteilung;
				for(int l=0;l<eint.size();l++){
					Vector kv = (Vector)eint.elementAt(l);
					for(int k=0;k<kv.size();k++){
						Object[] data = (Object[])kv.get(k);
						if(data.length < 5){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							System.arraycopy(data,0,dat,0,data.length);
							kv.set(k,dat);
						}
					}
					for(int k=kv.size();k<klasse.durchgaenge;k++){
						Object[] dat = new Object[5];
						dat[0] = "";
						dat[1] = "";
						dat[2] = Color.white;
						dat[3] = "";
						dat[4] = new Integer(0);
						kv.add(dat);
					}
				}
				// benutztegruppen is reset here. Only groups added between this line and the loop
				// below get routing card entries.
				benutztegruppen = new Vector();
				int anzb = gettischbelegung();
				if(handbutton.isSelected()){
					anzb = showtischbelegung();
					// A negative result from the manual edit aborts before anything in durchgang
					// is changed.
					if(anzb < 0)return;
				}
				if(testemovement()) return;     // Abbruch bei fehlerhaftem Movement

				if(movementaendern){
					Object[] ant = new Object[3];
					ant[2] = "Abbruch";
					ant[0] = "beibehalten";
					ant[1] = "löschen";
					// The option order maps to the return values: "beibehalten" is YES, "löschen"
					// is NO, "Abbruch" is CANCEL. Closing the dialog returns CLOSED_OPTION and
					// also aborts.
					int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this,
							"Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ",
							"Merlin - Sicherheitsabfrage",
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					if(reti==JOptionPane.YES_OPTION){ //alte Ergebnisse beibehalten
						scoreneu = false;
						scoresalt = new Vector();
					}
					else if(reti!=JOptionPane.NO_OPTION) return;  //Abbruch
				}
				// Laufkartennamen/farben festlegen
				for(int i=0;i<benutztegruppen.size();i++){
					int gr = ((Integer)benutztegruppen.elementAt(i)).intValue();
					// Missing groups up to index gr are created with blank entries so that
					// elementAt(gr) exists. aktDurchgang must be between 1 and klasse.durchgaenge.
					for(int l=eint.size();l<=gr;l++){
						Vector kv = new Vector();
						for(int k=0;k<klasse.durchgaenge;k++){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							kv.add(dat);
						}
						eint.add(kv);
					}
					Vector kv2 =(Vector)eint.elementAt(gr);
					Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
					dat2[0] = movedaten.tischfarbe;
					dat2[1] = "Laufkarten";
					dat2[2] = movedaten.zettelfarbe;
					dat2[4] = new Integer(aktTischreihe);
				}
				// Replacing a row that already exists: its movement and table list are taken out
				// at index aktTischreihe-1 and re-added further down at the same index, so the
				// rows in durchgang stay ordered by row number.
				if(aktTischreihe <= durchgang.movements.size()){
					durchgang.movements.remove(aktTischreihe-1);
					durchgang.tische.remove(aktTischreihe-1);
					// scoresalt gets one vector per board and is sized before any board is
					// removed, so scoresalt index i matches board index i as it was before this
					// pass.
					if(scoreneu==false){  //alte Ergebnisse sichern
						scoresalt = new Vector();
						for(int i=0;i<durchgang.boards.size();i++){
							scoresalt.add(new Vector());
						}
					}
					// Boards and slips are walked from the end so that remove() never shifts
					// entries still to be visited. j stops at 1, so element 0 of a board vector is
					// never removed. A board left with only that element, at an index at or above
					// anzb (the new board count), is dropped as a whole.
					for(int i=durchgang.boards.size()-1;i>= 0;i--){
						Vector bd = (Vector)durchgang.boards.elementAt(i);
						Vector helpalt = new Vector();
						if(scoreneu==false) helpalt = (Vector)scoresalt.elementAt(i);
						for(int j=bd.size()-1;j>0;j--){
							Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
							if(an.tischreihe==aktTischreihe){
								// A slip is kept only when both low bits of eingabeflag are set
								// and prozentflagnord is neither 3 nor 5. Inserting at 0 while
								// walking backwards keeps the kept slips in their original order.
								if(scoreneu==false && ((an.eingabeflag & 3)==3) && (an.prozentflagnord != 3) && ((an.prozentflagnord != 5))){
									helpalt.insertElementAt(an,0);
								}
								bd.remove(j);
							}
						}
						if(bd.size()==1 && i >= anzb){ // Board komplett gelöscht und darf nicht gespielt werden
							durchgang.boards.remove(i);
						}
					}
				}
				// Example: 24 boards already exist from other rows and this movement needs 18, so
				// anzboards stays 24.
				durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
				durchgang.movestat=true;
				// aktTischreihe must lie between 1 and the current row count plus 1; a larger
				// value makes add() throw IndexOutOfBoundsException.
				durchgang.movements.add((aktTischreihe)-1,movedaten);
				durchgang.tische.add(aktTischreihe-1,tische);
				getboards(anzb);
				howdialog.dispose();
				setnamen();
				setlaufkarten();
				parent.buttonstatus();
				parent.textstatus();
				parent.dirty[aktklasse] = true;
				// Listeners of this frame get a closing event before it is disposed.
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
				dispose();    
			}
		});
		final Button bu2 = new Button();
		bu2.okbutton.setText("ok + neue Tischreihe");
		bu2.okbutton.setMnemonic(KeyEvent.VK_N);
		bu2.okbutton.setToolTipText("Boardzettel erzeugen und Movement für weitere Tischreihe eingeben");
		// Same checks and storing as the first OK button. Afterwards a fresh movedaten is prepared
		// for the next row instead of closing.
		bu2.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				scoreneu = true;
				if(movedaten.tische == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Tischanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anztischebox.requestFocus();
					return;
				}
				if(movedaten.runden == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Rundenanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anzrundenbox.requestFocus();
					return;
				}      
				if(movedaten.boards == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Anzahl Boards je Runde?","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					movedaten.boards = 2;
					anzboardss.setValue(2);
					anzboardss.requestFocus();
					return;
				}
				for(int i=0;i<4;i++) movedaten.scramblerunde[i] = 0; /* Jetzt immer neu erzeugen! */
				movedaten.boardseinschub.clear();
				movedaten.boardseinschub.add(((Vector)zusatzboard.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardnr.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardtische.clone()));
				movedaten.doppelflag=false;
				movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
				movedaten.art=2; //Individual
				movedaten.variante=0;

				Vector eint = klasse.einteilung;
				for(int l=0;l<eint.size();l++){
					Vector kv = (Vector)eint.elementAt(l);
					for(int k=0;k<kv.size();k++){
						Object[] data = (Object[])kv.get(k);
						if(data.length < 5){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							System.arraycopy(data,0,dat,0,data.length);
							kv.set(k,dat);
						}
					}
					for(int k=kv.size();k<klasse.durchgaenge;k++){
						Object[] dat = new Object[5];
						dat[0] = "";
						dat[1] = "";
						dat[2] = Color.white;
						dat[3] = "";
						dat[4] = new Integer(0);
						kv.add(dat);
					}
				}
				benutztegruppen = new Vector();
				int anzb = gettischbelegung();
				if(handbutton.isSelected()){
					anzb = showtischbelegung();
					if(anzb < 0)return;
				}
				if(testemovement()) return;     // Abbruch bei fehlerhaftem Movement

				if(movementaendern){
					Object[] ant = new Object[3];
					ant[2] = "Abbruch";
					ant[0] = "beibehalten";
					ant[1] = "löschen";
					int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this,
							"Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ",
							"Merlin - Sicherheitsabfrage",
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					if(reti==JOptionPane.YES_OPTION){ //alte Ergebnisse beibehalten
						scoreneu = false;
						scoresalt = new Vector();
					}
					else if(reti!=JOptionPane.NO_OPTION) return;  //Abbruch
				}
				// Laufkartennamen/farben festlegen
				for(int i=0;i<benutztegruppen.size();i++){
					int gr = ((Integer)benutztegruppen.elementAt(i)).intValue();
					for(int l=eint.size();l<=gr;l++){
						Vector kv = new Vector();
						for(int k=0;k<klasse.durchgaenge;k++){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							kv.add(dat);
						}
						eint.add(kv);
					}
					Vector kv2 =(Vector)eint.elementAt(gr);
					Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
					dat2[0] = movedaten.tischfarbe;
					dat2[1] = "Laufkarten";
					dat2[2] = movedaten.zettelfarbe;
					dat2[4] = new Integer(aktTischreihe);
				}
				if(aktTischreihe <= durchgang.movements.size()){
					durchgang.movements.remove(aktTischreihe-1);
					durchgang.tische.remove(aktTischreihe-1);
					if(scoreneu==false){  //alte Ergebnisse sichern
						scoresalt = new Vector();
						for(int i=0;i<durchgang.boards.size();i++){
							scoresalt.add(new Vector());
						}
					}
					for(int i=durchgang.boards.size()-1;i>= 0;i--){
						Vector bd = (Vector)durchgang.boards.elementAt(i);
						Vector helpalt = new Vector();
						if(scoreneu==false) helpalt = (Vector)scoresalt.elementAt(i);
						for(int j=bd.size()-1;j>0;j--){
							Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
							if(an.tischreihe==aktTischreihe){
								if(scoreneu==false && ((an.eingabeflag & 3)==3) && (an.prozentflagnord != 3) && ((an.prozentflagnord != 5))){
									helpalt.insertElementAt(an,0);
								}
								bd.remove(j);
							}
						}
						if(bd.size()==1 && i >= anzb){ // Board komplett gelöscht und darf nicht gespielt werden
							durchgang.boards.remove(i);
						}
					}
				}
				durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
				durchgang.movestat=true;
				durchgang.movements.add((aktTischreihe)-1,movedaten);
				durchgang.tische.add(aktTischreihe-1,tische);
				getboards(anzb);
				// The next row number is one past the rows stored so far. The new movement takes
				// clones of arrowswitch, boardfolge and dummy from the previous one, so those
				// settings carry over.
				aktTischreihe = durchgang.tische.size()+1;
				IndividualMovegrunddatenNeu3 movealt = movedaten;
				movedaten = new IndividualMovegrunddatenNeu3();
				movedaten.arrowswitch = (Vector)movealt.arrowswitch.clone();
				movedaten.boardfolge = (Vector)movealt.boardfolge.clone();
				movedaten.dummy = (Vector)movealt.dummy.clone();    
				aktTischreihe = durchgang.tische.size()+1;
				// moveeinfl makes a later cancel still write names and routing cards for rows
				// stored here.
				moveeinfl = true;
				movementaendern = false;
				howdialog.setVisible(false);
				howdialog.dispose();
				setVisible(true);
				klasn.setText("Tischreihe: "+aktTischreihe);
			}
		});
		bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne die aktuelle Tischreihe zu verändern");
		bu.cancelbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Names and cards are written only if at least one row was stored with "ok + neue
				// Tischreihe". Otherwise cancel leaves everything as it was.
				if(moveeinfl){
					setnamen();
					setlaufkarten();
					parent.dirty[aktklasse] = true;
				}
				howdialog.dispose();
				setVisible(true);
			}
		});
		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"ind.moveein.how",null);
		bu.helpbutton.setActionCommand("hilfe");
		bu.helpbutton.setToolTipText("Hilfe für Individualmovementeingabe anzeigen");

		bupane.add(bu.okbutton);
		// The second OK button is added only when prgversion is above 0.
		if(parent.mer.prgversion > 0)bupane.add(bu2.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.add(bu.helpbutton);

		// Three nested borders: empty padding inside, a lowered bevel, and empty padding outside
		// it.
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
				bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				bupane.getBorder()));
		howmovedialog.add(bupane);

		// Scrollpane um das ganze Fenster herum
		JScrollPane mitsc = new JScrollPane();
		Dimension scrolldim = new Dimension();
		parent.deskdim = parent.desk.getSize();
		scrolldim = howmovedialog.getPreferredSize();
		// Example: the desk is 700 high and the preferred height is 680, which exceeds 646, so the
		// height becomes 670. A preferred height of 500 becomes 524. Width works the same way with
		// 30 and 10: desk 1000 and preferred 980 gives 990, and preferred 800 gives 820.
		if(scrolldim.height > parent.deskdim.height-54){
			scrolldim.height = parent.deskdim.height-30;
		}else{
			scrolldim.height += 24;
		}
		if(scrolldim.width > parent.deskdim.width-30){
			scrolldim.width = parent.deskdim.width-10;
		}else{
			scrolldim.width +=20;
		}
		mitsc.setPreferredSize(scrolldim);
		mitsc.setViewportView(howmovedialog);
		howdialog.setContentPane(mitsc);

		parent.mer.mainHB.enableHelpKey(contentpane,"ind.moveein.how",null);
		parent.desk.add(howdialog);
		howdialog.pack();
		// This frame stays hidden while the entry frame is open. Cancel and the second OK button
		// show it again; the first OK button disposes it.
		setVisible(false);
		howdialog.setVisible(true);
		anztischebox.requestFocus();
	}
    
    /**
     * Builds the seat and board set assignment for every table and round of table row
     * aktTischreihe. It fills tische and this row's luftpaare slot, updates benutztegruppen,
     * movedaten.ende, anzpaare and ersetze[9], and returns the number of boards needed.
     */
    private int gettischbelegung() {
        // lasttisch is the index of the appendix table row, which exists only when apptische is 1.
        int maxgruppe=0, maxpaare=0, lasttisch = movedaten.tische+movedaten.plustische, apptische=0, i, j ;
        Vector nl = new Vector();
        int maxb = 0;
        Vector startnr = new Vector();
        
        for (i=luftpaare.size(); i < aktTischreihe+1; i++) {
            Vector hv = new Vector();
            luftpaare.addElement(hv);
        }            
        Vector lp = (Vector) luftpaare.elementAt(aktTischreihe);
        lp.clear();
        
        // Substitute k lives in springer[k/2], slot k%2. One of them using the appendix table is
        // enough to add the extra table row.
        for (i=0; i < movedaten.anzspringer; i++) {
            if (movedaten.springer[i/2].appendixtisch[i%2]) 
                apptische = 1;
        }            
        
        int anzahlrunden = movedaten.runden;
        // An end round of runden or more is written back as 0, which means play all rounds.
        // Example: runden 7 with ende 5 gives 5 rounds, and ende 7 is reset to 0, giving 7 rounds.
        if (movedaten.ende >= movedaten.runden) 
            movedaten.ende = 0; 
        if (movedaten.ende > 0) 
            anzahlrunden = movedaten.ende; 
                
        for (j=0; j < anzahlrunden; j++) {
            // Eight slots give one number/board set pair for each of up to four substitutes. Slots
            // 0 and 1 start at 0, and the others stay null until a substitute fills them.
            Object ob[] = new Object[8];
            ob[0] = new Integer(0);
            ob[1] = new Integer(0);
            lp.addElement(ob);
        }

        // Rows are regular tables, then plus tables, then the optional appendix table; columns are
        // the played rounds.
        Tischbelegung3 tischdat[][] = new Tischbelegung3[movedaten.tische +movedaten.plustische+apptische][anzahlrunden];
        Tischdaten tischdat2[] = new Tischdaten[movedaten.tische + movedaten.plustische + apptische];
        for (i=0; i< movedaten.tische+ movedaten.plustische+apptische; i++) {
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
            
            for (j=0; j < anzahlrunden; j++) {
                tischdat[i][j] = new Tischbelegung3();
                tischdat[i][j].boardshift=durchgang.minboard;
            }
        }

        /* jetzt müssen noch die speziellen zusatzboards gesetzt werden */
        sitzListe.clear();
        // zusatzboard holds a 1-based round, zusatzboardnr the extra board, and zusatzboardtische
        // the 1-based table numbers at the same index. A round outside 1..anzahlrunden is ignored.
        // A missing or empty table list applies the board to every regular table, but never to
        // plus or appendix tables.
        for (j=0; j < zusatzboard.size(); j++) {
            int zrd = ((Integer)zusatzboard.elementAt(j)).intValue();
            int zbd = ((Integer)zusatzboardnr.elementAt(j)).intValue();
            if ((zrd > 0) && (zrd < anzahlrunden+1)) {
                Vector hv = new Vector();
                if (j < zusatzboardtische.size())
                    hv = (Vector) zusatzboardtische.elementAt(j);
                for (i=0; i < movedaten.tische; i++) {
                    if ((hv.size()==0) || (hv.contains(new Integer(i+1))))
                        tischdat[i][zrd-1].zusatz = zbd;
                }
            }
        }    
            
        /* Als nächstes die Art des Movements analysieren und entsprechend verarbeiten */
        for (i =0; i < 5; i++) 
            if (movedaten.sitz[i] > 0) 
                sitzListe.addElement(new Integer(movedaten.sitz[i]));
        
        // Stays 0, so the scramble phases always cover all regular and plus tables and never the
        // appendix table.
        int scramblestart = 0;
        if (movedaten.art==2) {
          
            if (howtische.size() > 0) {
              
                
                // The first pass only finds the highest board set in the grid, because the
                // appendix table below needs maxb+1 before any pair is placed.
                for (i=0; i < movedaten.tische; i++) {
                    for (j=0; j < anzahlrunden; j++) {
                        // Starting round start (1-based) rotates the grid, wrapping at most once.
                        // Example: runden 9, start 4, round index 6 gives k = 9, which wraps to 0.
                        int k = j+movedaten.start-1;
                        if (k >= movedaten.runden) 
                            k -= movedaten.runden;
                        
                        Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k);
                        maxb = Math.max(maxb, tib.boardsatz);
                    
                    }
                }
                                
                for (i=0; i < movedaten.tische; i++) {
                    for (j=0; j < anzahlrunden; j++) {
                        int k = j+movedaten.start-1;
                        if (k >= movedaten.runden) 
                            k -= movedaten.runden;
                        
                        Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k);
                        
                        // Maps a grid number to a start number. The hundreds of the grid value
                        // select an entry of movedaten.nr, which supplies the group (its hundreds)
                        // and a pair offset (its remainder minus 1). Example: tib.nord 105 with
                        // nr[1] = 307 gives 300 + 5 + (7 - 1) = 311.
                        tischdat[i][j].nord = (movedaten.nr[(tib.nord)/100])/100*100+
                            (tib.nord%100)+((movedaten.nr[(tib.nord)/100])%100-1);
                        tischdat[i][j].ost= (movedaten.nr[(tib.ost)/100])/100*100+
                            (tib.ost%100)+((movedaten.nr[(tib.ost)/100])%100-1);
                        tischdat[i][j].sued = (movedaten.nr[(tib.sued)/100])/100*100+
                            (tib.sued%100)+((movedaten.nr[(tib.sued)/100])%100-1);
                        tischdat[i][j].west = (movedaten.nr[(tib.west)/100])/100*100+
                            (tib.west%100)+((movedaten.nr[(tib.west)/100])%100-1);
                        tischdat[i][j].boardsatz = tib.boardsatz;
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].nord/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].nord/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].ost/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].ost/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].west/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].west/100));
                        if (!benutztegruppen.contains(new Integer(tischdat[i][j].sued/100))) 
                            benutztegruppen.add(new Integer(tischdat[i][j].sued/100));
                           
                    } 
                } 
                                
                if (apptische==1) {
                    for (j=0; j < anzahlrunden; j++) {
                        tischdat[lasttisch][j].nord = 0;
                        tischdat[lasttisch][j].ost = 0;
                        tischdat[lasttisch][j].sued = 0;
                        tischdat[lasttisch][j].west = 0;
                        // The appendix board set 0 means "not set yet", so the first table that
                        // lends a pair later decides it. Otherwise the appendix gets a set of its
                        // own above every grid set.
                        if (movedaten.luftflag)
                            tischdat[lasttisch][j].boardsatz = 0;
                        else
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                    }
                }
            
            }
        } else  
            if (movedaten.art == 3) {
             
                if (apptische==1) {
                    // Board sets run from 0 to tische+plustische-1 here, so maxb+1 is the first
                    // set free for the appendix table.
                    maxb = lasttisch-1;
                    for (j=0; j < anzahlrunden; j++) {
                        tischdat[lasttisch][j].nord = 0;
                        tischdat[lasttisch][j].ost = 0;
                        tischdat[lasttisch][j].sued = 0;
                        tischdat[lasttisch][j].west = 0;
                        if (movedaten.luftflag)
                            tischdat[lasttisch][j].boardsatz = 0;
                        else
                           tischdat[lasttisch][j].boardsatz = maxb+1;
                    }
                }
                
                int pls[] = new int[5];
                // Arrow switch shifts are read only for variante 2. For any other variante outside
                // 0 and 1 all five shifts stay 0, and every pair and board set stays at its table.
                if (movedaten.variante == 2) 
                    for (i =0; i < 5; i++) 
                        pls[i] = ((Integer)movedaten.arrowswitch.elementAt(i)).intValue();
                for (i=0; i <movedaten.tische; i++) {
                    // N and O are stored plustische rows lower than S and W. The plus pairs fill
                    // the N and O rows below them and the S and W rows above the regular tables,
                    // so each plus table joins pairs from both blocks. Plus row tische+i plays
                    // board set i.
                    tischdat[i+movedaten.plustische][0].nord = movedaten.nr[0]+i;
                    tischdat[i+movedaten.plustische][0].ost = movedaten.nr[1]+i;
                    tischdat[i][0].sued = movedaten.nr[2]+i;
                    tischdat[i][0].west = movedaten.nr[3]+i; 
                    tischdat[i][0].boardsatz = i;
                }
                
                for (i=0; i <movedaten.plustische; i++) {
                    tischdat[i][0].nord = movedaten.appendixnr[0]+i;
                    tischdat[i][0].ost = movedaten.appendixnr[1]+i;
                    tischdat[i+movedaten.tische][0].sued = movedaten.appendixnr[2]+i;
                    tischdat[i+movedaten.tische][0].west = movedaten.appendixnr[3]+i; 
                    tischdat[i+movedaten.tische][0].boardsatz = i;
                }
                
                for (j=1; j<movedaten.runden; j++) {
                    if (movedaten.variante==0) {
                        for (i=0; i<movedaten.tische; i++) {
                            // Each round N stays, O moves one table up, S two tables down, W two
                            // tables up and the boards one table down, all modulo tische. Only
                            // regular tables move.
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[(i-1+movedaten.tische)%movedaten.tische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i+2)%movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i-2+movedaten.tische)%movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz=tischdat[(i+1)%movedaten.tische][j-1].boardsatz;
                        } 
                    } else if (movedaten.variante==1) {
                        for (i=0; i<movedaten.tische; i++) {
                            // Row i takes the pair from row i+1 of the previous round, so N moves
                            // one table down, O two, S three and W four, while the boards move one
                            // table up.
                            tischdat[i+movedaten.plustische][j].nord=
                                tischdat[(i+1)%movedaten.tische+movedaten.plustische][j-1].nord;
                            tischdat[i+movedaten.plustische][j].ost=
                                tischdat[(i+2)%movedaten.tische+movedaten.plustische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i+3)%movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i+4)%movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz=
                                tischdat[(i-1+movedaten.tische)%movedaten.tische][j-1].boardsatz;
                        }
                        // Must run after the loop above, because plus row tische+i copies the
                        // board set that row i has just received in this round.
                        for (i=0; i<movedaten.plustische; i++) {
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[i][j-1].ost;
                            tischdat[i+movedaten.tische][j].sued
                                = tischdat[i+movedaten.tische][j-1].sued;
                            tischdat[i+movedaten.tische][j].west
                                = tischdat[i+movedaten.tische][j-1].west;
                            tischdat[i+movedaten.tische][j].boardsatz
                                = tischdat[i][j].boardsatz;
                        }
                    } else {
                        for (i=0; i<movedaten.tische; i++) {
                            // Row i takes from row i-pls, so each seat moves pls tables up per
                            // round. Adding tische keeps the index non-negative for shifts up to
                            // tische.
                            tischdat[i+movedaten.plustische][j].nord
                                = tischdat[(i-pls[0]+movedaten.tische)
                                          %movedaten.tische+movedaten.plustische][j-1].nord;
                            tischdat[i+movedaten.plustische][j].ost
                                = tischdat[(i-pls[1]+movedaten.tische)
                                          %movedaten.tische+movedaten.plustische][j-1].ost;
                            tischdat[i][j].sued=tischdat[(i-pls[2]+movedaten.tische)
                                                        %movedaten.tische][j-1].sued;
                            tischdat[i][j].west=tischdat[(i-pls[3]+movedaten.tische)
                                                        %movedaten.tische][j-1].west;
                            tischdat[i][j].boardsatz
                                =tischdat[(i-pls[4]+movedaten.tische)%movedaten.tische][j-1].boardsatz;
                        }
                        for (i=0; i<movedaten.plustische; i++) {
                            tischdat[i][j].nord=tischdat[i][j-1].nord;
                            tischdat[i][j].ost=tischdat[i][j-1].ost;
                            tischdat[i+movedaten.tische][j].sued
                                =tischdat[i+movedaten.tische][j-1].sued;
                            tischdat[i+movedaten.tische][j].west
                                =tischdat[i+movedaten.tische][j-1].west;
                            tischdat[i+movedaten.tische][j].boardsatz
                                =tischdat[i][j].boardsatz;
                        }
                    }
                }

            } else JOptionPane.showMessageDialog(null,"Movementart<>2 oder 3\n","MERLIN Fehlermeldung",
                    JOptionPane.ERROR_MESSAGE);
        
        /* Jetzt müssen Kopfwechsel noch eingearbeitet werden */
        if (movedaten.kopfflag) {
            for (i=0; i< movedaten.tische+ movedaten.plustische+apptische; i++) 
            for (j=0; j < anzahlrunden; j++) {
                // For each seat the first matching rule wins. Rules 0 to 4 replace one exact
                // number. Rules 5 to 8 shift every number of the same hundreds group that is at or
                // above ersetze. Example: ersetze[5] 205 with durch[5] 310 turns 207 into 312 and
                // leaves 105 and 204 alone. Index 9 is not a rule; it is written at the end. These
                // replacements run before substitutes are placed, so substitute numbers are never
                // renumbered.
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].nord==movedaten.ersetze[0]))
                    tischdat[i][j].nord = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].nord==movedaten.ersetze[1]))
                    tischdat[i][j].nord = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].nord==movedaten.ersetze[2]))
                    tischdat[i][j].nord = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].nord==movedaten.ersetze[3]))
                    tischdat[i][j].nord = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].nord==movedaten.ersetze[4]))
                    tischdat[i][j].nord = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].nord/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[5])) 
                    tischdat[i][j].nord = movedaten.durch[5]+tischdat[i][j].nord-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].nord/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[6])) 
                    tischdat[i][j].nord = movedaten.durch[6]+tischdat[i][j].nord-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].nord/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[7])) 
                    tischdat[i][j].nord = movedaten.durch[7]+tischdat[i][j].nord-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].nord/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].nord>=movedaten.ersetze[8])) 
                    tischdat[i][j].nord = movedaten.durch[8]+tischdat[i][j].nord-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].ost==movedaten.ersetze[0]))
                    tischdat[i][j].ost = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].ost==movedaten.ersetze[1]))
                    tischdat[i][j].ost = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].ost==movedaten.ersetze[2]))
                    tischdat[i][j].ost = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].ost==movedaten.ersetze[3]))
                    tischdat[i][j].ost = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].ost==movedaten.ersetze[4]))
                    tischdat[i][j].ost = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].ost/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[5])) 
                    tischdat[i][j].ost = movedaten.durch[5]+tischdat[i][j].ost-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].ost/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[6])) 
                    tischdat[i][j].ost = movedaten.durch[6]+tischdat[i][j].ost-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].ost/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[7])) 
                    tischdat[i][j].ost = movedaten.durch[7]+tischdat[i][j].ost-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].ost/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].ost>=movedaten.ersetze[8])) 
                    tischdat[i][j].ost = movedaten.durch[8]+tischdat[i][j].ost-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].sued==movedaten.ersetze[0]))
                    tischdat[i][j].sued = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].sued==movedaten.ersetze[1]))
                    tischdat[i][j].sued = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].sued==movedaten.ersetze[2]))
                    tischdat[i][j].sued = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].sued==movedaten.ersetze[3]))
                    tischdat[i][j].sued = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].sued==movedaten.ersetze[4]))
                    tischdat[i][j].sued = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].sued/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[5])) 
                    tischdat[i][j].sued = movedaten.durch[5]+tischdat[i][j].sued-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].sued/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[6])) 
                    tischdat[i][j].sued = movedaten.durch[6]+tischdat[i][j].sued-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].sued/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[7])) 
                    tischdat[i][j].sued = movedaten.durch[7]+tischdat[i][j].sued-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].sued/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].sued>=movedaten.ersetze[8])) 
                    tischdat[i][j].sued = movedaten.durch[8]+tischdat[i][j].sued-movedaten.ersetze[8];
                if ((movedaten.ersetzeflag[0]) && (tischdat[i][j].west==movedaten.ersetze[0]))
                    tischdat[i][j].west = movedaten.durch[0];
                else if ((movedaten.ersetzeflag[1]) && (tischdat[i][j].west==movedaten.ersetze[1]))
                    tischdat[i][j].west = movedaten.durch[1];
                else if ((movedaten.ersetzeflag[2]) && (tischdat[i][j].west==movedaten.ersetze[2]))
                    tischdat[i][j].west = movedaten.durch[2];
                else if ((movedaten.ersetzeflag[3]) && (tischdat[i][j].west==movedaten.ersetze[3]))
                    tischdat[i][j].west = movedaten.durch[3];
                else if ((movedaten.ersetzeflag[4]) && (tischdat[i][j].west==movedaten.ersetze[4]))
                    tischdat[i][j].west = movedaten.durch[4];
                else if ((movedaten.ersetzeflag[5]) && (tischdat[i][j].west/100==movedaten.ersetze[5]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[5])) 
                    tischdat[i][j].west = movedaten.durch[5]+tischdat[i][j].west-movedaten.ersetze[5];
                else if ((movedaten.ersetzeflag[6]) && (tischdat[i][j].west/100==movedaten.ersetze[6]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[6])) 
                    tischdat[i][j].west = movedaten.durch[6]+tischdat[i][j].west-movedaten.ersetze[6];
                else if ((movedaten.ersetzeflag[7]) && (tischdat[i][j].west/100==movedaten.ersetze[7]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[7])) 
                    tischdat[i][j].west = movedaten.durch[7]+tischdat[i][j].west-movedaten.ersetze[7];
                else if ((movedaten.ersetzeflag[8]) && (tischdat[i][j].west/100==movedaten.ersetze[8]/100) &&
                        (tischdat[i][j].west>=movedaten.ersetze[8])) 
                    tischdat[i][j].west = movedaten.durch[8]+tischdat[i][j].west-movedaten.ersetze[8];
            }
        }

        int bdappendix = 0;
        /* Jetzt müssen noch die Spielerwechsel eingebaut werden */
        for (int k=0; k < movedaten.anzspringer; k++) {
            Vector helpv = (Vector) movedaten.springer[k/2].springerrunde.elementAt(k%2);
            // A first entry of 0 means the substitute walks by tisch, move, abrunde and bisrunde.
            // Anything else means the later entries list table and seat per round.
            int hhh = ((int[]) helpv.elementAt(0))[0];
            // Taken from the first substitute only, yet applied to all of them. When it is 0, the
            // O and S seats are swapped on the appendix table.
            int hhh2 = ((int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0))[1];
            
            if (hhh==0) {
            // abrunde and bisrunde are 1-based and inclusive; rounds past the played count are
            // skipped.
            for (j=movedaten.springer[k/2].abrunde[k%2]-1; j < movedaten.springer[k/2].bisrunde[k%2]; j++) {
                if (j < anzahlrunden) {
                // The j*tische term is a whole multiple of tische and drops out under the modulo;
                // it only keeps the sum non-negative when move is negative, as long as move is not
                // below -tische. Example: tische 6, tisch 2, abrunde 1, move -1, round index 3: 1
                // + 3*(-1) + 18 = 16, and 16 % 6 = 4, which is table 5. Without the term Java
                // would give -2 % 6 = -2.
                int helptisch = (movedaten.springer[k/2].tisch[k%2]-1+
				    (j-movedaten.springer[k/2].abrunde[k%2]+1)*movedaten.springer[k/2].move[k%2]+
				    j*movedaten.tische)%movedaten.tische;
                // A substitute starting at table tische+1 with an appendix stays at index tische
                // until its appendix window opens.
                if ((movedaten.springer[k/2].tisch[k%2] == movedaten.tische+1) && 
                        (movedaten.springer[k/2].appendixtisch[k%2]) && (j < movedaten.springer[k/2].appendabrunde[k%2]-1))
                    helptisch = movedaten.springer[k/2].tisch[k%2]-1;
                // In round sitzrunde this substitute leaves the table as it is.
                if ((movedaten.springer[k/2].sitzrunde[k%2]-1) != j) {
                    // himmel 0 to 3 selects the N, O, S or W seat. A pair displaced inside the
                    // appendix window moves to the same seat of the appendix table.
                    if (movedaten.springer[k/2].himmel[k%2]==0) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && 
				    (j < movedaten.springer[k/2].appendbisrunde[k%2])) 
				tischdat[lasttisch][j].nord=tischdat[helptisch][j].nord;
                        } else {
                            // A pair displaced by a substitute with no appendix table is kept in
                            // this row's luftpaare slot, with its board set, so a call for another
                            // table row can seat it at its appendix table through a negative
                            // appendnr. Index k*2 holds the number and k*2+1 the board set, so the
                            // eight slots hold at most four substitutes.
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].nord);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].nord=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==1) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && (j < 
				 movedaten.springer[k/2].appendbisrunde[k%2])) {
				if (hhh2==0)  
				    tischdat[lasttisch][j].sued=tischdat[helptisch][j].ost;
				else 
				    tischdat[lasttisch][j].ost=tischdat[helptisch][j].ost;
			    }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].ost);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].ost=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==2) {
 			if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && (j < 
				 movedaten.springer[k/2].appendbisrunde[k%2])) {
				if (hhh2==0)  
				    tischdat[lasttisch][j].ost=tischdat[helptisch][j].sued;
				else
				    tischdat[lasttisch][j].sued=tischdat[helptisch][j].sued;
			    }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].sued);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].sued=movedaten.springer[k/2].nummer[k%2];
                    }
                    if (movedaten.springer[k/2].himmel[k%2]==3) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            if ((j >= movedaten.springer[k/2].appendabrunde[k%2]-1) && 
				(j < movedaten.springer[k/2].appendbisrunde[k%2])) 
				tischdat[lasttisch][j].west=tischdat[helptisch][j].west;
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j);
                            ob[k*2] = new Integer(tischdat[helptisch][j].west);
                            ob[k*2+1] = new Integer(tischdat[helptisch][j].boardsatz);
                        }
                        tischdat[helptisch][j].west=movedaten.springer[k/2].nummer[k%2];
                    }
                    // The first lending table sets the appendix board set. If a later one plays a
                    // different set, the appendix gets the separate set maxb+1.
                    if (movedaten.springer[k/2].appendixtisch[k%2]) {
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = tischdat[helptisch][j].boardsatz;
                        if (tischdat[lasttisch][j].boardsatz!=tischdat[helptisch][j].boardsatz) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
                }
            }
            } else {
                // Entry j describes 1-based round j: [0] is the 1-based table, where 0 means it
                // does not play, and [1] is the seat from 1 = N to 4 = W.
                for (j=1; j < helpv.size(); j++) {
                    int helptisch = ((int[]) helpv.elementAt(j))[0];
                    int helpri = ((int[]) helpv.elementAt(j))[1];
                    System.out.println("Runde "+j+"Tisch "+helptisch);
                    if (helptisch > 0) {
                        if (movedaten.springer[k/2].appendixtisch[k%2]) {
                            // Here j is 1-based, so this is the same window as appabrunde-1 <= j-1
                            // < appendbisrunde.
                            if ((j > movedaten.springer[k/2].appendabrunde[k%2]-1) && (j <= 
                                        movedaten.springer[k/2].appendbisrunde[k%2])) {
    				if (helpri==1) tischdat[lasttisch][j-1].nord=tischdat[helptisch-1][j-1].nord;
    				if (helpri==2) 
                                    if (hhh2==0) tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].ost;
                                    else tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].ost;
    				if (helpri==3) 
                                    if (hhh2==0) tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].sued;
                                    else tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].sued;
    				if (helpri==4) tischdat[lasttisch][j-1].west=tischdat[helptisch-1][j-1].west;
                            }
                            if (tischdat[lasttisch][j-1].boardsatz==0) 
                                tischdat[lasttisch][j-1].boardsatz = tischdat[helptisch-1][j-1].boardsatz;
                            if (tischdat[lasttisch][j-1].boardsatz!=tischdat[helptisch-1][j-1].boardsatz) { 
                                tischdat[lasttisch][j-1].boardsatz = maxb+1;
                                bdappendix=1;
                            }
                        } else {
                            Object ob[] = (Object[]) lp.elementAt(j-1);
                            if  (helpri==1) ob[k*2] = new Integer(tischdat[helptisch-1][j-1].nord);
                            // On the appendix table with hhh2 0 the O and S seats are swapped,
                            // matching how displaced pairs were placed there.
                            if (helpri==2) 
                                if (((helptisch-1==lasttisch) && (hhh2==0)))
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].sued);
                                else
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].ost);
                            if (helpri==3) 
                                if (((helptisch-1==lasttisch) && (hhh2==0)))
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].ost);
                                else
                                    ob[k*2] = new Integer(tischdat[helptisch-1][j-1].sued);
                            if (helpri==4) ob[k*2] = new Integer(tischdat[helptisch-1][j-1].west);
                            ob[k*2+1] = new Integer(tischdat[helptisch-1][j-1].boardsatz);
                        }
                       if  (helpri==1) tischdat[helptisch-1][j-1].nord=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==2) 
                            if (((helptisch-1==lasttisch) && (hhh2==0)))
                                tischdat[helptisch-1][j-1].sued=movedaten.springer[k/2].nummer[k%2];
                            else
                                tischdat[helptisch-1][j-1].ost=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==3) 
                            if (((helptisch-1==lasttisch) && (hhh2==0)))
                                tischdat[helptisch-1][j-1].ost=movedaten.springer[k/2].nummer[k%2];
                            else
                                tischdat[helptisch-1][j-1].sued=movedaten.springer[k/2].nummer[k%2];
                        if (helpri==4) tischdat[helptisch-1][j-1].west=movedaten.springer[k/2].nummer[k%2];
                    }
                }
                
            }
            
        } 

        
        if (movedaten.luftflag) {
            // springer[0] and springer[1] together supply the four appendix seats N, O, S and W. A
            // positive value seats that fixed number in every round, and 0 leaves the seat
            // unchanged.
            int helpi = movedaten.springer[0].appendnr[0];
            System.out.println("ANzlufttr:"+luftpaare.size());
            if (helpi < 0) {
                // A negative appendnr names another table row: -3 reads the pairs that a call for
                // table row 3 stored in luftpaare. Row 0 cannot be named this way because 0 means
                // "leave the seat as it is". Rounds beyond that row's list keep their current
                // value.
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].nord = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].nord = helpi;
            helpi = movedaten.springer[0].appendnr[1];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].ost = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].ost = helpi;
            helpi = movedaten.springer[1].appendnr[0];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].sued = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix=1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].sued = helpi;
            helpi = movedaten.springer[1].appendnr[1];
            if (helpi < 0) {
                Vector lph = (Vector) luftpaare.elementAt(helpi*-1);
                for (j=0; j<anzahlrunden; j++) {
                    if (j < lph.size()) {
                        Object ob[] = (Object[]) lph.elementAt(j);
                        tischdat[lasttisch][j].west = ((Integer)ob[0]).intValue();
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = ((Integer)ob[1]).intValue();
                        if (tischdat[lasttisch][j].boardsatz!=((Integer)ob[1]).intValue()) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix = 1;
                        }
                    }
                }
            } else if (helpi>0) 
                for (j=0; j < anzahlrunden; j++) tischdat[lasttisch][j].west = helpi;
            
        }

        // These substitutes come from springerz and anzspringer, not movedaten. They run after the
        // appendix fill, so they can overwrite appendix seats, and the pairs they displace are not
        // kept in luftpaare.
        for (int k=0; k < anzspringer; k++) {
            Vector helpv = (Vector) springerz[k/2].springerrunde.elementAt(k%2);
            int hhh = ((int[]) helpv.elementAt(0))[0];

           if (hhh==0) {
            for (j= springerz[k/2].abrunde[k%2]-1; j < springerz[k/2].bisrunde[k%2]; j++) {
                if (j < anzahlrunden) {
                int helptisch = (springerz[k/2].tisch[k%2]-1+(j-springerz[k/2].abrunde[k%2]+1)*
                    springerz[k/2].move[k%2]+j*movedaten.tische)%movedaten.tische;
                if ((springerz[k/2].tisch[k%2] == movedaten.tische+1) && 
                        (springerz[k/2].appendixtisch[k%2]) && (j < springerz[k/2].appendabrunde[k%2]-1))
                    helptisch = springerz[k/2].tisch[k%2]-1;
                if ((springerz[k/2].sitzrunde[k%2]-1) != j) {
                    if (springerz[k/2].himmel[k%2]==0) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].nord=tischdat[helptisch][j].nord;
                        } 
                        tischdat[helptisch][j].nord=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==1) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].sued=tischdat[helptisch][j].ost;
                        } 
                        tischdat[helptisch][j].ost=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==2) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].ost=tischdat[helptisch][j].sued;
                        } 
                        tischdat[helptisch][j].sued=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].himmel[k%2]==3) {
                        if (springerz[k/2].appendixtisch[k%2]) {
                            if ((j >= springerz[k/2].appendabrunde[k%2]-1) && (j < springerz[k/2].appendbisrunde[k%2]))
                                tischdat[lasttisch][j].west=tischdat[helptisch][j].west;
                        } 
                        tischdat[helptisch][j].west=springerz[k/2].nummer[k%2];
                    }
                    if (springerz[k/2].appendixtisch[k%2]) {
                        if (tischdat[lasttisch][j].boardsatz==0) 
                            tischdat[lasttisch][j].boardsatz = tischdat[helptisch][j].boardsatz;
                        if (tischdat[lasttisch][j].boardsatz!=tischdat[helptisch][j].boardsatz) { 
                            tischdat[lasttisch][j].boardsatz = maxb+1;
                            bdappendix = 1;
                        }
                    }
                }
                }
            }
           } else {
               for (j=1; j < helpv.size(); j++) {
                   int helptisch = ((int[]) helpv.elementAt(j))[0];
                   int helpri = ((int[]) helpv.elementAt(j))[1];
                   if (helptisch > 0) {
                       if ((springerz[k/2].appendixtisch[k%2]) && 
                               (j > springerz[k/2].appendabrunde[k%2]-1) && (j <= 
				    springerz[k/2].appendbisrunde[k%2]))  {
			   if (helpri==1) tischdat[lasttisch][j-1].nord=tischdat[helptisch-1][j-1].nord;
			   if (helpri==2) tischdat[lasttisch][j-1].ost=tischdat[helptisch-1][j-1].ost;
			   if (helpri==3) tischdat[lasttisch][j-1].sued=tischdat[helptisch-1][j-1].sued;
			   if (helpri==4) tischdat[lasttisch][j-1].west=tischdat[helptisch-1][j-1].west;
			   if (tischdat[lasttisch][j-1].boardsatz==0) 
                               tischdat[lasttisch][j-1].boardsatz = tischdat[helptisch-1][j-1].boardsatz;
			   if (tischdat[lasttisch][j-1].boardsatz!=tischdat[helptisch-1][j-1].boardsatz) { 
                               tischdat[lasttisch][j-1].boardsatz = maxb+1;
                               bdappendix = 1;
                           }
		       }
                       if  (helpri==1) tischdat[helptisch-1][j-1].nord=springerz[k/2].nummer[k%2];
		       if  (helpri==2) tischdat[helptisch-1][j-1].ost=springerz[k/2].nummer[k%2];
		       if  (helpri==3) tischdat[helptisch-1][j-1].sued=springerz[k/2].nummer[k%2];
		       if  (helpri==4) tischdat[helptisch-1][j-1].west=springerz[k/2].nummer[k%2];
                   }
               }
               
           }
        }
        /* jetzt müssen noch die Scrambles eingearbeitet werden */
        int scrrd1 = movedaten.scramblerunde[0];
        int scrrd2 = movedaten.scramblerunde[1];
        // scramblerunde holds 0-based start rounds of three phases. A missing end defaults to the
        // last round, and each end is raised to its start. Example: {3, 5, 0, 0} with 8 rounds
        // gives phase 1 for rounds 3-4, phase 2 for 5-7 and an empty phase 3. All zeros means no
        // scrambling.
        if ((scrrd1 > 0) && (scrrd2==0)) scrrd2 = anzahlrunden;
        if (scrrd2 < scrrd1) scrrd2=scrrd1;
        int scrrd3 = movedaten.scramblerunde[2];
        if ((scrrd2 > 0) && (scrrd3==0)) 
            scrrd3 = anzahlrunden;
        if (scrrd3 < scrrd2) scrrd3=scrrd2;
        int scrrd4 = movedaten.scramblerunde[3];
        if ((scrrd3 > 0) && (scrrd4==0)) scrrd4 = anzahlrunden;
        if (scrrd4 < scrrd3) scrrd4=scrrd3;

        // Each pair moves one seat round: N to O, O to S, S to W, W to N.
        for (j=scrrd1; j < scrrd2; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].nord;
            tischdat[i][j].nord = tischdat[i][j].west;
            tischdat[i][j].west = tischdat[i][j].sued;
            tischdat[i][j].sued = help;
        }
        // N swaps with S and O swaps with W.
        for (j=scrrd2; j < scrrd3; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].west;
            tischdat[i][j].west = help;
            help = tischdat[i][j].nord;
            tischdat[i][j].nord = tischdat[i][j].sued;
            tischdat[i][j].sued = help;
        }
        // Each pair moves one seat the other way: N to W, W to S, S to O, O to N.
        for (j = scrrd3; j < scrrd4; j++) for (i=scramblestart; i< movedaten.tische+movedaten.plustische; i++) {
            int help = tischdat[i][j].ost;
            tischdat[i][j].ost = tischdat[i][j].sued;
            tischdat[i][j].sued = tischdat[i][j].west;
            tischdat[i][j].west = tischdat[i][j].nord;
            tischdat[i][j].nord = help;
        }
        
        
        /* Und jetzt und jetzt, können wir das ganze in den Vector geben */
	tische = new Vector(); 
        maxb = 0;
        for (i=0; i< movedaten.tische+movedaten.plustische+apptische; i++) {
            Vector tisch = new Vector();
            for (j=0; j < anzahlrunden; j++) {
                // Numbers listed in sitz are stored negated. Everything below counts only positive
                // numbers, so these pairs are left out of the pair count and the groups.
                if (sitzListe.contains(new Integer(tischdat[i][j].nord))) 
                    tischdat[i][j].nord*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].ost))) 
                    tischdat[i][j].ost*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].sued))) 
                    tischdat[i][j].sued*=-1;
                if (sitzListe.contains(new Integer(tischdat[i][j].west))) 
                    tischdat[i][j].west*=-1;
		// The round object is added by reference, so the board set changes made below for this
		// table still end up in the vector.
		tisch.add(tischdat[i][j]);

                if (tischdat[i][j].nord > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].nord/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].nord%100);
		    nl.add(new Integer(tischdat[i][j].nord));
		}
		if (tischdat[i][j].ost > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].ost/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].ost%100);
		    nl.add(new Integer(tischdat[i][j].ost));
		}
		if (tischdat[i][j].sued > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].sued/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].sued%100);
		    nl.add(new Integer(tischdat[i][j].sued));
		}
		if (tischdat[i][j].west > 0) {
		    maxgruppe=Math.max(maxgruppe,tischdat[i][j].west/100);
		    maxpaare=Math.max(maxpaare,tischdat[i][j].west%100);
		    nl.add(new Integer(tischdat[i][j].west));
		}

            }
            // In the first doublizierrunden rounds the board set b is stored as -(b+1), so set 0
            // becomes -1 and stays apart from 0. Example: set 2 becomes -3.
            for (j=0; j<movedaten.doublizierrunden; j++)
                tischdat[i][j].boardsatz = (tischdat[i][j].boardsatz+1)*-1;
            
            // With arrows every round's board set is rebuilt, including the doubled rounds.
            // luftmodus 0 gives set j, and luftmodus 3 reads the 1-based boardfolge entry j+1.
            if (movedaten.arrowflag) {
                for (j=0; j < anzahlrunden; j++) {
                    if (movedaten.luftmodus==0) 
                        tischdat[i][j].boardsatz = j;
                    else if (movedaten.luftmodus==3) {
                        int jj = ((Integer) movedaten.boardfolge.elementAt(j+1)).intValue()-1;
                        tischdat[i][j].boardsatz = jj;
                    } else {
                        // Other modes swap neighbouring rounds: 1,0,3,2,... for an even count. An
                        // odd count gives 2,0,1 for the first three rounds, then 4,3,6,5,...
                        if (anzahlrunden %2==0) {
                            if (j%2==0)
                                tischdat[i][j].boardsatz = j+1;
                            else
                                tischdat[i][j].boardsatz = j-1;
                        } else {
                            if (j>2) 
                                if (j%2==0) tischdat[i][j].boardsatz = j-1; else tischdat[i][j].boardsatz = j+1;
                            if (j == 0) tischdat[i][j].boardsatz = 2;
                            if (j == 1) tischdat[i][j].boardsatz = 0;
                            if (j == 2) tischdat[i][j].boardsatz = 1;
                        }
                    }
                }
            }

            // dat holds the table settings, the per-round list, the movement name and the two
            // doppel values, or 0 and 0 without doppelflag.
            Object dat[] = new Object[5];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = movename;
            dat[3] = new Integer(0);
            dat[4] = new Integer(0);
            if (movedaten.doppelflag) {
                dat[3] = new Integer(movedaten.doppel[0]);
                dat[4] = new Integer(movedaten.doppel[1]);
                System.out.println("Tischbelegung Doppelrunden gsetzt: "+dat[3]+" + "+dat[4]);
            }
            tische.add(dat);
        }
        
        for (i=0; i < movedaten.tische+movedaten.plustische+apptische; i++) {
            for (j=0; j<anzahlrunden; j++) {
                if ((tischdat[i][j].nord > 0) && (!startnr.contains(new Integer(tischdat[i][j].nord))))
                    startnr.add(new Integer(tischdat[i][j].nord));
                if ((tischdat[i][j].ost > 0) && (!startnr.contains(new Integer(tischdat[i][j].ost))))
                    startnr.add(new Integer(tischdat[i][j].ost));
                if ((tischdat[i][j].west > 0) && (!startnr.contains(new Integer(tischdat[i][j].west))))
                    startnr.add(new Integer(tischdat[i][j].west));
                if ((tischdat[i][j].sued > 0) && (!startnr.contains(new Integer(tischdat[i][j].sued))))
                    startnr.add(new Integer(tischdat[i][j].sued));
                // Recomputed from the final sets, so the negative doubled sets never raise it,
                // while the arrow sets do.
                maxb = Math.max(maxb, tischdat[i][j].boardsatz);
            }
        }
        
        if (benutztegruppen != null)
            for (i=0; i < startnr.size(); i++) {
                int helpi = ((Integer)startnr.elementAt(i)).intValue();
                if (!benutztegruppen.contains(new Integer(helpi/100))) 
                    benutztegruppen.add(new Integer(helpi/100));
                    
            }
        
        movedaten.anzpaare = startnr.size();
        int mb = movedaten.boards;
        if (movedaten.maxboards > movedaten.boards)
            mb = movedaten.maxboards;
        // Example: highest set 6 with boards 3 and maxboards 4 gives 7 * 4 = 28 boards.
        int maxbd = (maxb+1)*mb;
        // Stores the number of board sets used.
        movedaten.ersetze[9] = maxb+1;           
        return maxbd;
    } 
   
   // Die Daten einer Howelldatei einlesen
   
   private void ladehowdaten() {
      FileInputStream filein = null;
      try {
         filein = new FileInputStream("ini/ind.move");
      
         ObjectInputStream in = new ObjectInputStream(filein);
         
         // The leading int is read only to advance the stream, and its value is not used.
         in.readInt();
         
         howdaten = (Vector)in.readObject();
         in.close();
      }
      catch (IOException eo) {
         JOptionPane.showMessageDialog(null,eo.getMessage(),"Fehler beim Howelldaten einlesen",JOptionPane.ERROR_MESSAGE);
      }
      catch (ClassNotFoundException cf) {
           JOptionPane.showMessageDialog(null,cf.getMessage(),"Fehler beim Howelldaten einlesen",JOptionPane.ERROR_MESSAGE);
      }
      finally {
         if (filein != null) {
            try {
               filein.close();
            }
            catch (IOException ec) {
            }
         }
      }
      
      // Both flags are set whether or not the read succeeded. After an error, howdaten keeps its
      // previous value, which is null on the first call.
      howload = false;
      loadok = true;
   }
   
   /**
    * Es werden die Laufkartendaten für alle Tische und Richtungen ermittelt und in durchgang.laufkarten
    * abgespeichert
    */
   public void setlaufkarten() {

      // The cards are rebuilt from scratch on every call. Nothing from an earlier run is kept.
      durchgang.laufkarten.clear();
      
      // Board numbers printed on the cards start one above durchgang.minboard.
      int firstbnr = durchgang.minboard+1;
      int boardsaetze = 1;
      
      int anzrd = 0;
      // Hauptschleife über alle Movements des Durchgangs
      for (int l = 0; l < durchgang.tische.size(); l++) {
         
         // durchgang.tische and durchgang.movements run in parallel, so entry l of each belongs to
         // the same movement. Each table entry holds Tischdaten at [0], the round Vector at [1]
         // and the movement name at [2].
         Vector tische = (Vector)durchgang.tische.elementAt(l);
         
         IndividualMovegrunddaten moved = (IndividualMovegrunddaten)durchgang.movements.elementAt(l);
         
         int maxboards = moved.boards;
         // A positive maxboards overrides moved.boards as the block size per board set.
         if (moved.maxboards > 0) maxboards = moved.maxboards;
         
         // Stride between the boards of one set in the numbering used without Howell data.
         boardsaetze = moved.ersetze[9];
         
         // Schleife über alle Tische, um die Laufkartendaten dort festzustellen
         for (int i = 0; i < tische.size(); i++) {

            Object [] dat = (Object[])tische.elementAt(i);
            
            Vector tisch = (Vector)dat[1];
            // Tracks the largest round count over all tables of all movements. It is stored as
            // durchgang.anzrundenmax at the end.
            if (tisch.size() > anzrd) anzrd = tisch.size();
            
            Tischdaten tdat2 = (Tischdaten)dat[0];
            
            for (int j = 0; j < tisch.size(); j++) {
               Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
               // Writes the board count back into the round data, so every call changes the table
               // assignments it reads.
               tdat.anzboards = maxboards;
               Vector v;
               Object [] ob;                 
               
               // Nord
               
               int h = Math.abs(tdat.nord);
               
               // A player number h is split into h/100, which picks the entry of
               // durchgang.laufkarten, and h%100, which picks the slot inside it. So 205 lands in
               // laufkarten[2], slot 5. Any missing entries up to that index are created empty
               // first.
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  v = new Vector();
                  durchgang.laufkarten.add(v);                 
               }
               v = (Vector)durchgang.laufkarten.elementAt(h/100);
               
               Vector vv;
               // Headers stored with only four fields are widened to five so that ob[4] can be
               // written below. This runs only for the group reached by the North player number.
               for (int k = 0; k < v.size(); k++) {
                  vv = (Vector)v.elementAt(k);
                  if (((Object [])vv.elementAt(0)).length == 4) {
                     Object [] obalt = (Object [])vv.elementAt(0);
                     ob = new Object[5];
                     ob[0] = obalt[0];
                     ob[1] = obalt[1];
                     ob[2] = obalt[2];
                     ob[3] = obalt[3];
                     ob[4] = "";
                     vv.setElementAt(ob,0);
                  }
               }                 
               // Pads the group with placeholder cards up to slot h%100. Each card is a Vector
               // whose element 0 is a five-field header (number, players, rounds, movement name,
               // swap note) and whose elements 1..n hold one Laufkarteanschrift per round.
               for (int k = v.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v.add(vv);
               }

               
               // Only a positive player number gets its card filled in. A negative number still
               // reserves its slot through Math.abs but leaves header and rounds untouched.
               if (tdat.nord > 0) {                 
                  vv = (Vector)v.elementAt(h%100);
                  ob = (Object[])vv.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.nord); 
                  ob[1] = ""+moved.anzpaare + " Spieler";                
                  ob[2] = ""+tisch.size() + " Runden";
                  // The first movement that writes this player stores its name. If a later
                  // movement writes a different name, the entry becomes "Sondermovement".
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  ob[4] = "";
                  // Seat-swap notes exist only when dat has more than four fields. dat[3] and
                  // dat[4] are board counts, and 0 means no swap.
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Süd und West tauschen nach "+dat[3]+" Boards die Plätze";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nSüd und Ost tauschen nach "+dat[4]+" Boards die Plätze";
                     }
                  }                  
                                   
                  // Grows the card to one header plus tisch.size() round entries, so round j is
                  // always found at index j+1.
                  for (int k = vv.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv.add(lkn); 
                  }                  
                  
                  // Round j of table i. Table numbers on the card are 1-based and turn negative
                  // below when boardsatz is negative.
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.richtung = "Nord";
                  // The partner is the opposite seat, and gegner1 and gegner2 are the two side
                  // seats. Each direction block below rotates this same mapping.
                  lk.partner = tdat.sued;
                  lk.gegner2 = tdat.ost;
                  lk.gegner1 = tdat.west;
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        // Howell numbering: set s covers a block of maxboards boards starting at
                        // s*maxboards+firstbnr. With maxboards 3 and minboard 0, set 2 gives
                        // "7..9" when the table plays three boards. A boardsatz of -3 also means
                        // set 2, and it makes the table number negative.
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        // Without Howell data, the first board is boardsatz+firstbnr and each
                        // further board lies boardsaetze higher. With boardsatz 2, firstbnr 1,
                        // boardsaetze 9 and three boards this gives "3, 12, 21". A boardsatz of -3
                        // starts from index 2 the same way and negates the table number.
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                     
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                       
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                      
                     }
                  }
 
                  lk.austausch.clear();                  
                  // Collects the other tables (1-based) that play the same board set in round j.
                  // Every table of the movement must have at least j+1 rounds, or elementAt(j)
                  // throws.
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz) 
                           lk.austausch.add(new Integer(k+1));                           
                     }
                  }                  

               }
               
               // Ost
               
               h = Math.abs(tdat.ost);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v2 = new Vector();
                  durchgang.laufkarten.add(v2);                 
               }
               Vector v2 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v2.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";                  
                  ob[4] = "";
                  vv.add(ob);
                  v2.add(vv);
               }

               
               if (tdat.ost > 0) {                 
                  Vector vv2 = (Vector)v2.elementAt(tdat.ost%100);
                  ob = (Object[])vv2.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.ost); 
                  ob[1] = ""+moved.anzpaare + " Spieler";            
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Süd und West tauschen nach "+dat[3]+" Boards die Plätze";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nnach "+dat[4]+" Boards den Platz mit Süd tauschen.";
                     }
                  }                  

                  
                  for (int k = vv2.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv2.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv2.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.richtung = "Ost";
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.partner = tdat.west;
                  lk.gegner2 = tdat.sued;
                  lk.gegner1 = tdat.nord;
                  
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                     
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                         
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                         
                     }
                  }

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                  
                  
               }
               
               
               // Süd
               
               h = Math.abs(tdat.sued);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v3 = new Vector();
                  durchgang.laufkarten.add(v3);                 
               }
               Vector v3 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v3.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v3.add(vv);
               }
                  
               
               if (tdat.sued > 0) {                 
                  Vector vv3 = (Vector)v3.elementAt(h%100);
                  ob = (Object[])vv3.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.sued); 
                  ob[1] = ""+moved.anzpaare + " Spieler";              
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Nach "+dat[3]+" Boards den Platz mit West tauschen";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nSüd und Ost tauschen nach "+dat[4]+" Boards die Plätze";
                     }
                  }                                                    
                  
                  
                  for (int k = vv3.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv3.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv3.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.richtung = "Süd";
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.partner = tdat.nord;
                  lk.gegner2 = tdat.west;
                  lk.gegner1 = tdat.ost;

                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                        
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                        
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                      
                     }
                  }      

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                  
                  

               }
               
               // West
               
               h = Math.abs(tdat.west);
               
               for (int k = durchgang.laufkarten.size(); k <= h/100; k++) {                    
                  Vector v4 = new Vector();
                  durchgang.laufkarten.add(v4);                 
               }
               Vector v4 = (Vector)durchgang.laufkarten.elementAt(h/100);
               for (int k = v4.size(); k <= h % 100; k++) {                    
                  vv = new Vector();
                  ob = new Object[5];
                  ob[0] = new Integer(0);
                  ob[1] = "";
                  ob[2] = "";
                  ob[3] = "";
                  ob[4] = "";
                  vv.add(ob);
                  v4.add(vv);
               }
                  
               
               if (tdat.west > 0) {                 
                  Vector vv4 = (Vector)v4.elementAt(tdat.west%100);
                  ob = (Object[])vv4.elementAt(0);                              
                  
                  ob[0] = new Integer(tdat.west); 
                  ob[1] = ""+moved.anzpaare + " Spieler";             
                  ob[2] = ""+tisch.size() + " Runden";
                  if (ob[3].equals("")) ob[3] = (String)dat[2];
                  else if (!ob[3].equals((String)dat[2]))
                     ob[3] = "Sondermovement";
                  if (dat.length > 4) {
                     if (((Integer)dat[3]).intValue() > 0) {
                        ob[4] = "Nach "+dat[3]+" Boards den Platz mit Süd tauschen";
                     }
                     if (((Integer)dat[4]).intValue() > 0) {
                        ob[4] = (String)ob[4] + "\nNach "+dat[4]+" Boards den Platz mit Ost tauschen";
                     }
                  }                                                      
                  
                  
                  for (int k = vv4.size(); k <= tisch.size(); k++) {
                     Laufkarteanschrift lkn = new Laufkarteanschrift();
                     vv4.add(lkn); 
                  }                  
                  
                  Laufkarteanschrift lk = (Laufkarteanschrift)vv4.elementAt(j+1);                  
                  lk.tischnr = i+1;
                  lk.tischfarbe = tdat2.tischfarbe;
                  lk.richtung = "West";
                  lk.partner = tdat.ost;
                  lk.gegner2 = tdat.nord;
                  lk.gegner1 = tdat.sued;
                  
                  if (moved.ersetzeflag[9]) {
                     // howelldaten
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        if (tdat2.anzboards > 1) lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr)+".."+((tdat.boardsatz*-1-1)*maxboards+tdat2.anzboards+firstbnr-1);
                        else lk.boards = ""+((tdat.boardsatz*-1-1)*maxboards+firstbnr);
                     }
                     else {
                        if (tdat2.anzboards > 1) lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr)+".."+(tdat.boardsatz*maxboards+tdat2.anzboards+firstbnr-1);                           
                        else lk.boards = ""+(tdat.boardsatz*maxboards+firstbnr);
                     }
                     if (tdat.zusatz > 0)
                        lk.boards = lk.boards + " + "+tdat.zusatz;                        
                  }
                  else {
                     if (tdat.boardsatz < 0) {
                        lk.tischnr *= -1;
                        lk.boards = ""+(tdat.boardsatz*-1-1+firstbnr);                                           
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz*-1-1+boardsaetze*ii+firstbnr); 
                     }
                     else {
                        lk.boards = ""+(tdat.boardsatz+firstbnr);                                           
                        for (int ii = 1; ii < tdat2.anzboards; ii++)
                           lk.boards=lk.boards+", "+(tdat.boardsatz+boardsaetze*ii+firstbnr);                                         
                     }
                  }         

                  lk.austausch.clear();
                  for (int k = 0; k < tische.size(); k++) {
                     if (k != i) {
                        Object [] helpdat = (Object[])tische.elementAt(k);
                        Vector helptisch = (Vector)helpdat[1];                        
                        if (tdat.boardsatz == ((Tischbelegung3)helptisch.elementAt(j)).boardsatz)
                           lk.austausch.add(new Integer(k+1));
                     }
                  }                                    
                  
               }  
                              
            }            
         }
      }
      durchgang.anzrundenmax = anzrd;
   }
	
	/**
	 * Fits klasse.namen to the seats used on the boards of the current round. It resizes groups
	 * and pair lists, moves surplus names into a parked list, places parked names into new slots,
	 * and sets each entry's number (positive for real, negative for phantom, 0 for none).
	 */
	public void setnamen()	{

		Vector nummernListe = new Vector();
                Vector phantomListe = new Vector();
		int maxpaar = 0;
		int maxgruppe = 0;
		
		// Anpassung an Umgruppierung innerhalb vorhandener Gruppen
		
		int maxgralt = klasse.namen.size();
		int maxpalt[] = new int[maxgralt];
		for (int i=0;i<klasse.namen.size();i++)	{
			maxpalt[i] = ((Vector)(klasse.namen.elementAt(i))).size()-1;
			System.out.println("Anzpaare alt:"+maxpalt[i]);
			int jh = ((Vector)(klasse.namen.elementAt(i))).size()-1;
			// Trailing entries with nummer 0 do not count as pairs, so maxpalt[i] becomes the last
			// occupied index. The scan stops at 1, so index 0 is never counted as occupied.
			while ((((NameListeNeu2)((((Vector)(klasse.namen.elementAt(i)))).elementAt(jh))).nummer==0) && jh >0 )	{
				jh--;
			}
			maxpalt[i] = jh;
			System.out.println("Anzpaare neu:"+maxpalt[i]);
			
		}

                Vector kv = durchgang.boards;
		for (int i=0; i<kv.size();i++)	{
			Vector bdv = (Vector)kv.elementAt(i);
			for (int j=1; j<bdv.size();j++)	{
				Boardzettelanschrift bd = (Boardzettelanschrift)bdv.elementAt(j);
				// Seat numbers are read as group*100 + pair, so seat 305 gives group 3 and pair 5.
				// Element 0 of each board vector is not a seat entry, which is why j starts at 1.
				maxgruppe = Math.max(maxgruppe,bd.nord  /100);
				maxgruppe = Math.max(maxgruppe,bd.ost   /100);
				maxgruppe = Math.max(maxgruppe,bd.west  /100);
				maxgruppe = Math.max(maxgruppe,bd.sued  /100);
			}
		}
                
		// From the second round on, the group count never drops below the count already stored in
		// klasse.namen.
		if (aktDurchgang>1)	{
			maxgruppe= Math.max(maxgruppe,maxgralt-1);
		}
		
                int maxpaare[] = new int[maxgruppe+1];
		// This copy cannot overflow maxpaare, because maxgruppe is at least maxgralt-1 here. It
		// also means old pair counts are kept as a minimum.
		if (aktDurchgang>1)	{
			for (int i=0;i<maxgralt;i++){
				maxpaare[i]=maxpalt[i];
			}
		}
		
		for (int i=0; i<kv.size();i++)	{
			Vector bdv = (Vector)kv.elementAt(i);
			for (int j=1; j<bdv.size();j++)	{
				Boardzettelanschrift bd = (Boardzettelanschrift)bdv.elementAt(j);
				Integer tnr = new Integer(bd.nord);
				// Only nummernListe is checked. A number found in sitzListe is never added to it,
				// so it is examined again on each occurrence and may appear several times in
				// phantomListe. Both kinds still raise the pair maximum of their group.
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.nord  %100);
                                        maxpaare[bd.nord  /100] = Math.max(maxpaare[bd.nord  /100],bd.nord  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.nord  %100);
                                        maxpaare[bd.nord  /100] = Math.max(maxpaare[bd.nord  /100],bd.nord  %100);
                                    }		
				}
				tnr = new Integer(bd.ost);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.ost  %100);
                                        maxpaare[bd.ost  /100] = Math.max(maxpaare[bd.ost  /100],bd.ost  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.ost  %100);
                                        maxpaare[bd.ost  /100] = Math.max(maxpaare[bd.ost  /100],bd.ost  %100);
                                    }		
				}
				tnr = new Integer(bd.west);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.west  %100);
                                        maxpaare[bd.west  /100] = Math.max(maxpaare[bd.west  /100],bd.west  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.west  %100);
                                        maxpaare[bd.west  /100] = Math.max(maxpaare[bd.west  /100],bd.west  %100);
                                    }		
				}
				tnr = new Integer(bd.sued);
				if (nummernListe.contains(tnr) == false)	{
                                    if (sitzListe.contains(tnr))	{
                                        maxpaar = Math.max(maxpaar,bd.sued  %100);
                                        maxpaare[bd.sued  /100] = Math.max(maxpaare[bd.sued  /100],bd.sued  %100);
                                        phantomListe.addElement(tnr);
                                    }
                                    else	{
                                        nummernListe.addElement(tnr);
                                        maxpaar = Math.max(maxpaar,bd.sued  %100);
                                        maxpaare[bd.sued  /100] = Math.max(maxpaare[bd.sued  /100],bd.sued  %100);
                                    }		
				}
			}
		}

		Vector eint = klasse.einteilung;
		int anzein = eint.size();

		for (int i=anzein;i<=maxgruppe;i++)	{
			Vector kvv = new Vector();
			for (int k=0;k<klasse.durchgaenge;k++)	{
				Object [] dat = new Object [5];
				dat[0] = "";
				dat[1] = "";
				dat[2] = Color.white;
				dat[3] = "";
				dat[4] = 0;
				kvv.add(dat);
			}
			eint.add(kvv);
		}
		
		System.out.println("MaxGruppen:"+maxgruppe+" (alt: "+maxgralt+")");
		int anzna = 0;
		Vector restnamen = new Vector();
		// Groups past the new maximum hand their numbered entries, as clones, to restnamen before
		// they are removed or ignored.
		for (int i=(maxgruppe+1);i<klasse.namen.size();i++)	{	// übrige Namenseinträge in "Ablage"
			anzna = 0;
			Vector h = (Vector)klasse.namen.elementAt(i);
			for (int j=1;j<h.size();j++)	{
				if (((NameListeNeu2)h.elementAt(j)).nummer!=0)	{
                                        System.out.println("(i,j)"+i+","+j+" Einfügen-> "+((NameListeNeu2)h.elementAt(j)).spielername[0]);
					anzna++;
                                        restnamen.add(cloneName((NameListeNeu2)h.elementAt(j)));
				}
			}
		}
		int gr = Math.min(maxgralt,(maxgruppe+1));

		for (int i=0;i<gr;i++)	{
			System.out.println("AnzPaare Gruppe "+i+": "+maxpaare[i]+" (alt: "+maxpalt[i]+")");
			anzna = 0;
			Vector h = (Vector)klasse.namen.elementAt(i);
			// Within groups that still exist, entries past the new pair count are parked the same
			// way.
			for (int j=maxpaare[i]+1;j<h.size();j++)	{
				if (((NameListeNeu2)h.elementAt(j)).nummer!=0)	{
					anzna++;
					restnamen.add(cloneName((NameListeNeu2)h.elementAt(j)));
					System.out.println(j+" Einfügen-> "+((NameListeNeu2)h.elementAt(j)).spielername[0]);
				}
			}
		}
		
		// Names parked earlier for this class are appended last, so names freed in this call are
		// reassigned first.
		for (int i=0;i<((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).size();i++)	{
			restnamen.add(((NameListeNeu2)((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).elementAt(i)));
		}
		
		// Only in the first round are surplus groups actually deleted. In later rounds they stay
		// in klasse.namen.
		if (aktDurchgang==1)	{
			for (int i=klasse.namen.size()-1;i>maxgruppe;i--)	{
				klasse.namen.removeElementAt(i);
			}
                        ((Vector)(klasse.dummyvector.elementAt(3))).clear();
		}
                
		for (int i=0;i<(maxgruppe+1);i++)	{
			
			Vector v = new Vector();
			if (i>=klasse.namen.size())	{
				klasse.namen.add(v);
			}
			v= (Vector)klasse.namen.elementAt(i);
			System.out.println("Gruppe: "+i+" Anzpaare neu: "+maxpaare[i]+ " ALT: "+v.size());
			// Trim each group to maxpaare[i]+1 entries, then pad with new entries up to that size.
			for (int j=v.size()-1;j>maxpaare[i];j--)	{

				v.removeElementAt(j);
			}
			
			for (int j=0;j<(maxpaare[i]+1);j++)	{
				
				NameListeNeu2 nname = new NameListeNeu2(1);
				if (j>=v.size())	{
					v.add(nname);
				}
                                
				nname = (NameListeNeu2)v.elementAt(j);
                                nname.anzspieler = 1;
				// Only slots that did not exist before receive a parked name: a new group, or a
				// pair index beyond the old count. Index 0 is never filled. A name is placed only
				// when the slot's number is a real or phantom seat. Otherwise it stays in
				// restnamen.
				if (j>0 && (i>=maxgralt || j>maxpalt[i]))	{
					
// Namen einfuegen
					if (restnamen.size()>0)	{

						
						int igr = i*klasse.block+j;
						System.out.print("Neue Nummer:"+igr);
						if (nummernListe.contains(new Integer(igr)) || phantomListe.contains(new Integer(igr)))	{
							NameListeNeu2 n = (NameListeNeu2)restnamen.elementAt(0);
							nname.spielername[0] = n.spielername[0];
							nname.spielername[1] = n.spielername[1];
							nname.spielername[2] = n.spielername[2];
                                                        nname.ehepaar        = n.ehepaar;
							nname.index[0]       = n.index[0];
                                                        nname.index[1]       = n.index[1];
                                                        nname.index[2]       = n.index[2];
                                                        nname.nralt          = n.nralt;
                                                        nname.bonus          = n.bonus;
							nname.wertung        = n.wertung;
                                                        nname.punkte         = n.punkte;
							nname.einzel         = n.einzel;
                                                        nname.anzspieler     = n.anzspieler;
                                                        nname.next           = n.next;
                                                        nname.mnr            = n.mnr;
                                                        nname.bemerkungen    = n.bemerkungen;
                                                        nname.dummy          = (Vector)n.dummy.clone();
                                                        nname.dbvnr          = n.dbvnr;
							restnamen.remove(0);
							System.out.println("Setzen-> "+nname.spielername[0]);
						}
					}				
                                }
				// In the first round every number is cleared, so only the assignment below decides
				// it.
				if (aktDurchgang==1) nname.nummer = 0;
                                
				// Pad punkte to aktDurchgang+1 rows of eleven zeros, and einzel to aktDurchgang
				// entries. Existing rows are left untouched.
				for (int k=(nname.punkte.size());k<(aktDurchgang+1);k++)	{	// punkte
					Object [] pk = new Object[11];
					for (int l=0;l<11;l++)	{
						pk[l] = new Integer(0); 
					}
					nname.punkte.add(pk);
				}
                    
				for (int k=(nname.einzel.size());k<(aktDurchgang);k++)	{	// einzelantworten
					Vector v2 = new Vector();
					Object [] pk2 = new Object[8];
					for (int l=0;l<4;l++)	{
						pk2[l] = new Integer(0);
					}
                                        pk2[4] = "";
                                        pk2[5] = new Integer(0);
                                        pk2[6] = new Integer(0);
                                        pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
				// This must use the same formula as the slot check above. With block 100, group 2
				// and pair 7 give 207.
				int igr = i*klasse.block+j;
				if (nummernListe.contains(new Integer(igr)))	{
					nname.nummer = igr;
				}
                                else  {
                                    if (nummernListe.contains(new Integer(igr))==false && phantomListe.contains(new Integer(igr)))	{
                                        // Phantom seats are stored as negative numbers, for
                                        // example 207 becomes -207. Numbers on no board become 0.
                                        nname.nummer = igr * (-1);
                                    }
                                    else  {
                                        nname.nummer = 0;
                                    }
                                    System.out.println(igr+" auf 0 gesetzt");
                                }
			}
		}
		// Whatever was not placed is stored back as the parked list for this class.
		parent.restnamen.setElementAt(restnamen,aktklasse-parent.turnier.minKlasse);
	}

	/**
	 * Builds a copy whose einzel arrays and punkte rows are new arrays. Their element objects, and
	 * the items of dummy, are shared with the source.
	 */
	public NameListeNeu2 cloneName(NameListeNeu2 nl)	{
		
		NameListeNeu2 nln = new  NameListeNeu2(nl.anzspieler);
		Vector hv1 = new Vector();
		//          ... Einzelwerteingabe
		for (int idx=0;idx<nl.einzel.size();idx++)	{
			if (nl.einzel.elementAt(idx).getClass().getName().equals("java.lang.vector")==false)	{
                            Vector vectoralt = (Vector)nl.einzel.elementAt(idx);
                            Vector v22 = new Vector();
                            for (int ii=0;ii<vectoralt.size();ii++){
                                Object [] objectalt = (Object [])vectoralt.elementAt(ii);
                                // Rows are widened to at least 8 slots. Defaults fill slots the
                                // old row lacks, and its own values then overwrite the rest. Note
                                // that the slot 6 default here is 1, not 0.
                                Object [] pk2 = new Object[Math.max(8, objectalt.length)];
                                for (int l2=0;l2<4;l2++)	{
                                        pk2[l2] = new Integer(0);
                                }
                                pk2[4] = "";
                                pk2[5] = new Integer(0);
                                pk2[6] = new Integer(1);
                                pk2[7] = new Integer(0);
                                for (int l2=0;l2<objectalt.length;l2++)	{
                                    pk2[l2] = objectalt[l2];
                                }
                                v22.add(pk2);
                            }
                            hv1.add(v22);
                        }
                }
		nln.einzel  = hv1;
		nln.nummer  = nl.nummer;
		nln.anzspieler = nl.anzspieler;

		nln.nralt   = nl.nralt;
                nln.index[0]= nl.index[0];
                nln.index[1]= nl.index[1];
                nln.index[2]= nl.index[2];
                nln.ehepaar = nl.ehepaar;
                nln.cp      = nl.cp;

		nln.spielername[0] = nl.spielername[0];
		nln.spielername[1] = nl.spielername[1];
		nln.spielername[2] = nl.spielername[2];
		Vector hv = new Vector();
		for (int idx=0;idx<nl.punkte.size();idx++)	{
				hv.add(((Object [])nl.punkte.elementAt(idx)).clone());
		}
		nln.punkte = hv;
		nln.wertung = nl.wertung;
		nln.bonus = nl.bonus;
                nln.next = nl.next;
                nln.mnr = nl.mnr;
                nln.bemerkungen = nl.bemerkungen;
                nln.dummy    = (Vector)nl.dummy.clone();
                nln.dbvnr    = nl.dbvnr;
                return nln;
		
	}

	/**
	 * Shows a modal dialog to enter table and seat per round for one springer. Results are written
	 * straight into its round vector.
	 */
	public void getspringerpos(int sprnr)	{
        
		// Two entries per springer: sprnr 5 means springer 2, vector 1.
		Vector rundenvector = (Vector)((movedaten.springer[sprnr/2].springerrunde).elementAt(sprnr%2));
		for (int i=0;i<rundenvector.size();i++)	{
			// Older Integer entries are turned into {table, code}. Positive n gives {n,1},
			// negative n gives {-n,2}, and 0 gives {0,0}.
			if (rundenvector.elementAt(i).getClass().getSuperclass()==Number.class)	{
				int helpi = ((Integer)rundenvector.elementAt(i)).intValue();
				int [] ob = new int[2];
				if (helpi == 0)	{
					 ob[0] = 0;
                                         ob[1] = 0;
				}
				else if (helpi <0)	{
					 ob[0] = helpi*(-1);
                                         ob[1] = 2;
				}
				else	{
					 ob[0] = helpi;
                                         ob[1] = 1;
				}
				rundenvector.setElementAt(ob,i);
			}
                }

		// Element 0 holds the flag, and rounds use indices 1 to runden+plusrunden, hence the
		// padding up to and including that index.
		for (int i=(rundenvector.size());i<=(movedaten.runden+movedaten.plusrunden);i++)	{
                        int [] ob = new int[2];
                        ob[0] = 0;
                        ob[1] = 0;
                        rundenvector.add(ob);
		}
		
		JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dia.setTitle("Springereingabe per \"Hand\"");
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);

		JLabel[] rd = new JLabel[(movedaten.runden+movedaten.plusrunden)];
		WholeNumberField [] rdcheck = new WholeNumberField[(movedaten.runden+movedaten.plusrunden)];
                JComboBox [] hibox = new JComboBox[(movedaten.runden+movedaten.plusrunden)];
                JLabel rdt      = new JLabel(" Runde ");
		JLabel rdcheckt = new JLabel(" Tisch ");
		JLabel rdhit    = new JLabel(" Als ");
		cdia.gridx = 0;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdt,cdia);
		diapane.add(rdt);
		cdia.gridx = 1;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdcheckt,cdia);
		diapane.add(rdcheckt);
		cdia.gridx = 2;  cdia.gridy = 0;
		gridbagdia.setConstraints(rdhit,cdia);
		diapane.add(rdhit);
		for (int i=0;i<(movedaten.runden+movedaten.plusrunden);i++)	{
			rd[i] = new JLabel(""+(i+1));
			cdia.gridx = 0;  cdia.gridy = i+1;
			gridbagdia.setConstraints(rd[i],cdia);
			diapane.add(rd[i]);
			int ti = ((int [])rundenvector.elementAt(i+1))[0];
			int ri = ((int [])rundenvector.elementAt(i+1))[1];
			rdcheck[i] = new WholeNumberField(Math.abs(ti),3);
			cdia.gridx = 1;  cdia.gridy = i+1;
			gridbagdia.setConstraints(rdcheck[i],cdia);
			diapane.add(rdcheck[i]);

			hibox[i] = new JComboBox();
			hibox[i].addItem("Sitzrunde");
			hibox[i].addItem("Nord");
			hibox[i].addItem("Ost");
			hibox[i].addItem("Süd");
			hibox[i].addItem("West");
			// The stored code is used directly as the combo index: 0 Sitzrunde, 1 Nord, 2 Ost, 3
			// Süd, 4 West.
			hibox[i].setSelectedIndex(ri);
			cdia.gridx = 2;  cdia.gridy = i+1;
			gridbagdia.setConstraints(hibox[i],cdia);
			diapane.add(hibox[i]);
		}

		ActionListener bulist = new ActionListener()	{
			 public void actionPerformed(ActionEvent e) {
				 if (e.getActionCommand()=="ok")	{
                                 //   Element 0 : Berücksichtigung in Ergebnis
					int [] ob  = (int [])(rundenvector.elementAt(0));
					rundenvector.clear();
					ob[0] = 1;
					rundenvector.add(ob);
					for (int i=0;i<(movedaten.runden+movedaten.plusrunden);i++)	{
						int hi = hibox[i].getSelectedIndex();
						int tis = rdcheck[i].getValue();
						 ob = new int[2];
						ob[0] = tis;
						ob[1] = hi;
						rundenvector.add(ob);
					}
                                }
				// Cancel keeps the round entries but sets the flag to 0.
				if (e.getActionCommand()=="cancel")	{
					int [] ob  = (int [])(rundenvector.elementAt(0));
					ob[0] = 0;
					rundenvector.setElementAt(ob,0);
				}
			dia.dispose();
			 }
		};
		Button bu = new Button();
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
                JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
                bu.okbutton.setText("Tische und Positionen übernehmen");
                bu.cancelbutton.setText("Tische und Positionen nicht übernehmen");
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));
		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
		JLabel tit = new JLabel(" Eingabe Sitzpositionen für Springer Nr. :"+(sprnr+1)+" ",SwingConstants.CENTER);
		tit.setFont(f3);
		tit.setAlignmentX((float)0.5);
		hpan.add(tit);
		JScrollPane diascroll = new JScrollPane(diapane);
		Dimension diadim  = new Dimension();
		Dimension helpdim = new Dimension();
		helpdim = tit.getPreferredSize();	
		diadim = diapane.getPreferredSize();
		// The space left for the table is diasize minus the title and button heights. The scroll
		// pane is only limited when the table would not fit.
		int verfhoehe = diasize.height - helpdim.height;
		helpdim = bupane.getPreferredSize();
		verfhoehe -= helpdim.height;
		if (diadim.height > verfhoehe)	{
			diadim.height = verfhoehe;
			diascroll.setPreferredSize(diadim);
		}
		diascroll.setAlignmentX((float)0.5);
		hpan.add(diascroll);
		bupane.setAlignmentX((float)0.5);
		hpan.add(bupane);
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}

	/*
	 * Builds and shows the modal dialog for entering up to four Springer with
	 * their tables, rounds, seats, compass positions and appendix table settings.
	 */
	private void getspringer() {
		// The dialog comes from op, so op must be set before this method is called.
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
		// Modal, so setVisible at the end blocks until one of the buttons disposes the dialog.
		dia.setModal(true);
		dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dia.setTitle("Springereingabe");
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
		JCheckBox springer[] = new JCheckBox[4];
		WholeNumberField springernr[] = new WholeNumberField[4];
		WholeNumberField springertisch[] = new WholeNumberField[4];
		WholeNumberField springerrd1[] = new WholeNumberField[4];
		WholeNumberField springerrd2[] = new WholeNumberField[4];
		WholeNumberField springersitz[] = new WholeNumberField[4];
		JComboBox springerhim[] = new JComboBox[4];
		MoveField springermove[] = new MoveField[4];
		JCheckBox appendtisch[] = new JCheckBox[4];
		JCheckBox appendtischm[] = new JCheckBox[4];
                WholeNumberField appendnummer[]=new WholeNumberField[4];
                WholeNumberField appendrd1[] = new WholeNumberField[4];
		WholeNumberField appendrd2[] = new WholeNumberField[4];
		JCheckBox frei[] = new JCheckBox[4];
		String posstr[] = { "Nord", "Ost", "Süd", "West" };
		ActionListener taction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox) e.getSource();
				boolean sel = cb.isSelected();
				for (int i = 0; i < 4; i++)
					appendtischm[i].setSelected(sel);
				if (sel) {
					// Field 1 of springer[0], slot 0, element 0 is the single Ost <-> Süd swap
					// flag for all panels: 0 means swap, 1 means no swap. Each click also sets all
					// four swap checkboxes to the same state.
					int[] ob = (int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0);
					ob[1] = 0;
				} else {
					int[] ob = (int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0)).elementAt(0);
					ob[1] = 1;
				}
			}
		};
		for (int i = 0; i < 4; i++) {
			// The four panels map onto two springer entries with two slots each: panel i uses
			// springer[i / 2], slot i % 2. So panels 0 and 1 share springer[0], and panels 2 and 3
			// share springer[1].
			Vector rundenvector = ((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2));
			for (int ii = 0; ii < rundenvector.size(); ii++) {
				// Round entries stored as plain Integer are turned into int[2] pairs in place. A
				// negative value becomes its magnitude with marker 2, so -3 becomes {3, 2}. A
				// positive value keeps its magnitude with marker 1, so 5 becomes {5, 1}.
				if (rundenvector.elementAt(ii).getClass().getSuperclass() == Number.class) {
					int helpi = (Integer) rundenvector.elementAt(ii);
					int[] ob = new int[2];
					if (helpi == 0) {
						ob[0] = 0;
						ob[1] = 0;
					}
					else if (helpi < 0) {
						ob[0] = helpi * -1;
						ob[1] = 2;
					} else {
						ob[0] = helpi;
						ob[1] = 1;
					}
					rundenvector.setElementAt(ob, ii);
				}
			}
			// An empty round list gets a {0, 0} entry, because element 0 is read unconditionally
			// below and in the listeners.
			if (rundenvector.size() == 0) {
				int[] ob = new int[2];
				ob[0] = 0;
				ob[1] = 0;
				rundenvector.add(ob);
			}
			// The anonymous listener needs an effectively final copy of the loop index.
			final int j = i;
			JPanel movediapane = new JPanel();
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			movediapane.setLayout(gridbag);
			springer[i] = new JCheckBox("Springer installieren");
			if (movedaten.anzspringer > i)
				springer[i].setSelected(true);
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 0.0;
			// The constraints object is shared by every cell, so gridwidth must be reset to 1 for
			// the next row.
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springer[i], c);
			movediapane.add(springer[i]);
			JLabel spr1l = new JLabel("Startnummer ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 1;
			c.weightx = 0.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1l, c);
			movediapane.add(spr1l);
			springernr[i] = new WholeNumberField(movedaten.springer[i / 2].nummer[i % 2], 2);
			c.gridx = 1;
			c.gridy = 1;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springernr[i], c);
			movediapane.add(springernr[i]);
			JLabel spr1lti = new JLabel("Starttisch ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 2;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lti, c);
			movediapane.add(spr1lti);
			springertisch[i] = new WholeNumberField(movedaten.springer[i / 2].tisch[i % 2], 2);
			c.gridx = 1;
			c.gridy = 2;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springertisch[i], c);
			movediapane.add(springertisch[i]);
			JLabel spr1lrd1 = new JLabel("ab Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 3;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd1, c);
			movediapane.add(spr1lrd1);
			springerrd1[i] = new WholeNumberField(movedaten.springer[i / 2].abrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 3;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd1[i], c);
			movediapane.add(springerrd1[i]);
			JLabel spr1lrd2 = new JLabel("bis Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 4;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd2, c);
			movediapane.add(spr1lrd2);
			springerrd2[i] = new WholeNumberField(movedaten.springer[i / 2].bisrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 4;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd2[i], c);
			movediapane.add(springerrd2[i]);
			JLabel spr1lst = new JLabel("Sitztisch in Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 5;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lst, c);
			movediapane.add(spr1lst);
			springersitz[i] = new WholeNumberField(movedaten.springer[i / 2].sitzrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 5;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springersitz[i], c);
			movediapane.add(springersitz[i]);
			JLabel spr1lhi = new JLabel("als ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 6;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lhi, c);
			movediapane.add(spr1lhi);
			springerhim[i] = new JComboBox();
			springerhim[i].addItem("Nord");
			springerhim[i].addItem("Ost");
			springerhim[i].addItem("Süd");
			springerhim[i].addItem("West");
			springerhim[i].setSelectedIndex(movedaten.springer[i / 2].himmel[i % 2]);
			c.gridx = 1;
			c.gridy = 6;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerhim[i], c);
			movediapane.add(springerhim[i]);
			JLabel spr1lmo = new JLabel("\"nächster\" Tisch ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 7;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lmo, c);
			movediapane.add(spr1lmo);
			springermove[i] = new MoveField(movedaten.springer[i / 2].move[i % 2], 2);
			c.gridx = 1;
			c.gridy = 7;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springermove[i], c);
			movediapane.add(springermove[i]);
			int getposint = 0;
			// Field 0 of element 0 selects the entry mode. A value of 1 means tables and positions
			// are entered one by one.
			if (((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2)).elementAt(0)
					.getClass().getSuperclass() == Number.class) {
				getposint = (Integer) ((Vector) movedaten.springer[i / 2].springerrunde
						.elementAt(i % 2)).elementAt(0);
				int[] ob = new int[2];
				((Vector) movedaten.springer[i / 2].springerrunde.elementAt(i % 2))
						.setElementAt(ob, 0);
			} else
				getposint = ((int[]) ((Vector) movedaten.springer[i / 2].springerrunde
						.elementAt(i % 2)).elementAt(0))[0];
			frei[i] = new JCheckBox("Tische und Positionen einzeln eingeben",
					getposint == 1);
			// After the detail dialog closes, the checkbox is set from the stored mode, not from
			// the click. It shows whatever getspringerpos left in element 0.
			frei[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JCheckBox cb = (JCheckBox) e.getSource();
					getspringerpos(j);
					int getposint = ((int[]) ((Vector) movedaten.springer[j / 2].springerrunde
							.elementAt(j % 2)).elementAt(0))[0];
					cb.setSelected(getposint == 1);
				}
			});
			c.gridx = 0;
			c.gridy = 8;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(frei[i], c);
			movediapane.add(frei[i]);
			appendtisch[i] = new JCheckBox("+ Appendixtisch",
					movedaten.springer[i / 2].appendixtisch[i % 2]);
			c.gridx = 0;
			c.gridy = 9;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendtisch[i], c);
			movediapane.add(appendtisch[i]);
			// All four swap checkboxes start from the same shared flag, so they always show one
			// common setting.
			appendtischm[i] = new JCheckBox(" Ost <-> Süd tauschen",
					(((int[]) ((Vector) movedaten.springer[0].springerrunde.elementAt(0))
							.elementAt(0))[1] == 0));
			appendtischm[i]
					.setToolTipText("Die Ost- und Südspieler am Appendixtisch tauschen");
			c.gridx = 0;
			c.gridy = 10;
			c.weightx = 0.0;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			// Indents the swap checkbox under its appendix checkbox. The constraints object is
			// reused, so the insets are reset to zero further down.
			c.insets = new Insets(0, 20, 0, 0);

			gridbag.setConstraints(appendtischm[i], c);
			movediapane.add(appendtischm[i]);
			appendtischm[i].addActionListener(taction);
			JLabel spr1lapti = new JLabel("feste Nr. für " + posstr[i],
					JLabel.RIGHT);
                        // Row 14 appears below rows 12 and 13. Display order follows gridy, not
                        // the order components are added.
                        c.gridx = 0;
			c.gridy = 14;
			c.weightx = 0.0;
                        c.gridwidth = 1;
			c.insets = new Insets(0, 0, 0, 0);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lapti, c);
			movediapane.add(spr1lapti);
			appendnummer[i]=new WholeNumberField(movedaten.springer[i/2].appendnr[i%2],2);
                        c.gridx = 1;
			c.gridy = 14;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendnummer[i], c);
			movediapane.add(appendnummer[i]);


			JLabel spr1laprd = new JLabel("ab Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 12;
			c.weightx = 0.0;
			c.gridwidth = 1;
			c.insets = new Insets(0, 0, 0, 0);
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd, c);
			movediapane.add(spr1laprd);
			// Unset appendix rounds (0) default to the full range, only when the round count is
			// known. With runden = 7 this gives rounds 1 to 7. The defaults go into movedaten as
			// the dialog opens, even if it is later cancelled.
			if (movedaten.runden > 0) {
				if (movedaten.springer[i / 2].appendabrunde[i % 2] == 0)
					movedaten.springer[i / 2].appendabrunde[i % 2] = 1;
				if (movedaten.springer[i / 2].appendbisrunde[i % 2] == 0)
					movedaten.springer[i / 2].appendbisrunde[i % 2] = movedaten.runden;
			}
			appendrd1[i] = new WholeNumberField(
					movedaten.springer[i / 2].appendabrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 12;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd1[i], c);
			movediapane.add(appendrd1[i]);
			JLabel spr1laprd2 = new JLabel("bis Runde ", JLabel.RIGHT);
			c.gridx = 0;
			c.gridy = 13;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd2, c);
			movediapane.add(spr1laprd2);
			appendrd2[i] = new WholeNumberField(movedaten.springer[i / 2].appendbisrunde[i % 2], 2);
			c.gridx = 1;
			c.gridy = 13;
			c.weightx = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd2[i], c);
			movediapane.add(appendrd2[i]);

			movediapane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createTitledBorder("" + (i + 1) + ". Springer"), movediapane
					.getBorder()));
			// Each Springer panel takes one column, 0 to 3, in row 0.
			cdia.gridx = i;
			cdia.gridy = 0;
			cdia.weightx = 0.0;
			cdia.fill = GridBagConstraints.HORIZONTAL;
			gridbagdia.setConstraints(movediapane, cdia);
			diapane.add(movediapane);
		}
		ActionListener bulist = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("ActionCommand: "+e.getActionCommand());
				if (e.getActionCommand()=="ok" || e.getActionCommand()=="neu") {
					// Selected panels are packed into consecutive slots. If only panels 1 and 3
					// are checked, they land in springer[0] slots 0 and 1. Slots past the new
					// count keep their old values.
					movedaten.anzspringer = 0;
					for (int i = 0; i < 4; i++) {
						if (springer[i].isSelected()) {
							movedaten.springer[movedaten.anzspringer / 2].nummer[movedaten.anzspringer % 2] =
									springernr[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].abrunde[movedaten.anzspringer % 2] =
									springerrd1[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].bisrunde[movedaten.anzspringer % 2] =
									springerrd2[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].sitzrunde[movedaten.anzspringer % 2] =
									springersitz[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].tisch[movedaten.anzspringer % 2] =
									springertisch[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].himmel[movedaten.anzspringer % 2] =
									springerhim[i].getSelectedIndex();
							movedaten.springer[movedaten.anzspringer / 2].move[movedaten.anzspringer % 2] =
									springermove[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].appendixtisch[movedaten.anzspringer
									% 2] = appendtisch[i].isSelected();
							movedaten.springer[movedaten.anzspringer / 2].appendabrunde[movedaten.anzspringer
									% 2] = appendrd1[i].getValue();
							movedaten.springer[movedaten.anzspringer / 2].appendbisrunde[movedaten.anzspringer
									% 2] = appendrd2[i].getValue();
                                                        movedaten.springer[movedaten.anzspringer / 2].appendnr[movedaten.anzspringer
									% 2] = appendnummer[i].getValue();
							movedaten.anzspringer++;
						}
					}
					// springerflag is true only when at least one Springer was kept.
					if (movedaten.anzspringer > 0)
					movedaten.springerflag = true;
					else
					movedaten.springerflag=false;
				}
				// Every button closes the dialog. Cancel skips the copy above, but swap-flag and
				// entry-mode changes were already written to movedaten when they were made.
				dia.dispose();
                                // "neu" opens the next input dialog only after this one is
                                // disposed.
                                if (e.getActionCommand()=="neu") getspringer2();
			}

		};
		JCheckBox ltbu = new JCheckBox(
				"Appendixtisch \"auffüllen\"",movedaten.luftflag);
		ltbu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox bu = (JCheckBox) e.getSource();

				// After the fill-up dialog confirms, the fixed appendix numbers it may have
				// changed are copied back into the fields. The checkbox then mirrors luftflag
				// instead of its own click state.
				boolean retlt = getlufttisch();
				if (retlt) {
					System.out.println("LF ok");
					for (int i=0;i<4;i++)appendnummer[i].setValue(movedaten.springer[i/2].appendnr[i%2]);
                                        if (movedaten.luftflag)bu.setSelected(true);
                                        else
                                        bu.setSelected(false);
                                }	}
		});
		cdia.gridx = 0;
		cdia.gridy = 1;
		// Spans all four Springer columns so the fill-up checkbox is centred under them.
		cdia.gridwidth = 4;
		cdia.anchor = GridBagConstraints.CENTER;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(ltbu, cdia);
		diapane.add(ltbu);

		Button bu = new Button();
		// OK, cancel and "neu" share one listener, which tells them apart by action command.
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
                bu.neubutton.addActionListener(bulist);
                bu.neubutton.setToolTipText("Weitere Springer einfügen");
		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
                bupane.add(bu.neubutton);
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);

                bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
				bupane.getBorder()));

		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
		JLabel tit = new JLabel(" Eingabe Springer ", JLabel.CENTER);
		tit.setFont(f3);
		hpan.add(tit);
		tit.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		bupane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		diapane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		hpan.add(diapane);
		hpan.add(bupane);
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
	}
	
	private void getspringer2() {
		
		// The dialog is modal, so this method blocks at setVisible until a button or the window
		// close disposes it.
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Springereingabe");
		
		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
	   	
	   	
	   	JCheckBox[] springer = new JCheckBox[4];
	   	WholeNumberField[] springernr = new WholeNumberField[4];
	   	WholeNumberField[] springertisch = new WholeNumberField[4];
	   	WholeNumberField[] springerrd1 = new WholeNumberField[4];
	   	WholeNumberField[] springerrd2 = new WholeNumberField[4];
	   	WholeNumberField[] springersitz = new WholeNumberField[4];
	   	JComboBox[] springerhim = new JComboBox[4];
	   	MoveField[] springermove = new MoveField[4];
	   	
	   	JCheckBox[] appendtisch = new JCheckBox[4];
	   	WholeNumberField[] appendnummer = new WholeNumberField[4];
	   	WholeNumberField[] appendrd1 = new WholeNumberField[4];
	   	WholeNumberField[] appendrd2 = new WholeNumberField[4];

	   	JCheckBox[] frei = new JCheckBox[4];
	   	
		
	   	for (int i = 0; i < 4; i++) {
	   		
	   		// The four dialog columns map onto two Springerdaten with two entries each: i=0 is
	   		// [0][0], 1 is [0][1], 2 is [1][0] and 3 is [1][1]. springerz therefore needs at least
	   		// two elements.
	   		Vector rundenvector = (Vector) springerz[i/2].springerrunde.elementAt(i % 2);
	   		// convert plain Integer entries into {value, kind} pairs
	   		for(int ii=0;ii<rundenvector.size();ii++) {
	   			// Entries already turned into int[] fail this test and are left alone, so opening
	   			// the dialog again does not convert them twice. Only Integer entries are expected
	   			// here, because of the cast below.
	   			if (  rundenvector.elementAt(ii).getClass().getSuperclass() == Number.class  ) {
	   				int helpi = ((Integer) rundenvector.elementAt(ii));
		   			
		   			int[] ob=new int[2];
	   				// The sign picks the kind and the magnitude is kept. For example, 0 becomes
	   				// {0,0}, 4 becomes {4,1} and -3 becomes {3,2}.
	   				if (helpi==0) {
	   					ob[0]=0;
	   					ob[1]=0;
	   				}
	   				else if (helpi<0) {
	   					ob[0]=helpi*-1;
	   					ob[1]=2;
	   				}
	   				else {
	   					ob[0] = helpi;
	   					ob[1]=1;
	   				}
	   				// The conversion is written back into the shared vector, so every later reader
	   				// of springerrunde sees int[] pairs for this slot.
	   				rundenvector.setElementAt(ob,ii);
	   			}
	   		}
	   		
	   		
	   		JPanel movediapane = new JPanel();
	   		GridBagLayout gridbag = new GridBagLayout();
	   	 	GridBagConstraints c = new GridBagConstraints();
	   	 	movediapane.setLayout(gridbag);
	   		
	   		
	   		
	   		springer[i] = new JCheckBox("Springer installieren");
	   		// The first anzspringer columns start selected, matching the slots that hold data.
	   		if(anzspringer>i) springer[i].setSelected(true);
	   		c.gridx=0;c.gridy=0;c.weightx=0.0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springer[i],c);
	   		movediapane.add(springer[i]);
	   		
	   		
	   		JLabel spr1l = new JLabel("Startnummer ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=1;c.weightx=0.0;c.gridwidth=1;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1l,c);
	   		movediapane.add(spr1l);
	   				   		
	   		springernr[i] = new WholeNumberField(springerz[i/2].nummer[i % 2], 2);
	   		c.gridx=1;c.gridy=1;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springernr[i],c);
	   		movediapane.add(springernr[i]);

	   		JLabel spr1lti = new JLabel("Starttisch ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=2;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lti,c);
	   		movediapane.add(spr1lti);

	   		springertisch[i] = new WholeNumberField(springerz[i/2].tisch[i % 2], 2);
	   		c.gridx=1;c.gridy=2;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springertisch[i],c);
	   		movediapane.add(springertisch[i]);

	   		JLabel spr1lrd1 = new JLabel("ab Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=3;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lrd1,c);
	   		movediapane.add(spr1lrd1);
   		
	   		springerrd1[i] = new WholeNumberField(springerz[i/2].abrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=3;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerrd1[i],c);
	   		movediapane.add(springerrd1[i]);

	   		JLabel spr1lrd2 = new JLabel("bis Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=4;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lrd2,c);
	   		movediapane.add(spr1lrd2);

	   		springerrd2[i] = new WholeNumberField(springerz[i/2].bisrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=4;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerrd2[i],c);
	   		movediapane.add(springerrd2[i]);

	   		JLabel spr1lst = new JLabel("Sitztisch in Runde ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=5;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lst,c);
	   		movediapane.add(spr1lst);

	   		springersitz[i] = new WholeNumberField(springerz[i/2].sitzrunde[i % 2], 2);
	   		c.gridx=1;c.gridy=5;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springersitz[i],c);
	   		movediapane.add(springersitz[i]);

	   		JLabel spr1lhi = new JLabel("als ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=6;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lhi,c);
	   		movediapane.add(spr1lhi);

	   		
	   		springerhim[i] = new JComboBox();
	   		springerhim[i].addItem("Nord");
	   		springerhim[i].addItem("Ost");
	   		springerhim[i].addItem("Süd");
	   		springerhim[i].addItem("West");
	   		springerhim[i].setSelectedIndex(springerz[i/2].himmel[i % 2]);
	   		c.gridx=1;c.gridy=6;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springerhim[i],c);
	   		movediapane.add(springerhim[i]);

	   		JLabel spr1lmo = new JLabel("\"nächster\" Tisch ",SwingConstants.RIGHT);
	   		c.gridx=0;c.gridy=7;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(spr1lmo,c);
	   		movediapane.add(spr1lmo);
	   		
	   		springermove[i] = new MoveField(springerz[i/2].move[i % 2], 2);
	   		c.gridx=1;c.gridy=7;c.weightx=0.0;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(springermove[i],c);
	   		movediapane.add(springermove[i]);

	   		final int j = i;
	   		
	   		int getposint;
	   		// The box starts checked only when the first round entry has value 1. The vector must
	   		// not be empty, or elementAt(0) throws.
	   		if (  ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0).getClass().getSuperclass() == Number.class  ) {
	   			getposint = ((Integer) ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0)).intValue();
	   		}
	   		else {
	   			 getposint = ((int []) ((Vector) springerz[i/2].springerrunde.elementAt(i % 2)).elementAt(0))[0];
	   		}
	   		frei[i] = new JCheckBox("Tische und Positionen einzeln eingeben",getposint==1);
	   		frei[i].addActionListener(  new ActionListener() {
	   			
	   			 public void actionPerformed(ActionEvent e) {
	   				 JCheckBox cb = ((JCheckBox) e.getSource());
	   				 getspringerpos(j);
	   				// The box is re-read from the stored data after getspringerpos, so it shows
	   				// what was saved rather than the click itself. The int[] cast relies on the
	   				// conversion above having run for this slot.
	   				int getposint = ((int[]) ((Vector) springerz[j/2].springerrunde.elementAt(j % 2)).elementAt(0))[0];
	   				 cb.setSelected(getposint==1);
	   		    }
	   		  }	);
	   		c.gridx=0;c.gridy=8;c.weightx=0.0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;
	   		gridbag.setConstraints(frei[i],c);
	   		movediapane.add(frei[i]);

	   		
	   		// The columns are titled 5 to 8, counting on from the first four.
	   		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""+(i + 5) + ". Springer"),
	   				movediapane.getBorder()));

		   	cdia.gridx=i;cdia.gridy=0;cdia.weightx=0.0;cdia.fill=GridBagConstraints.HORIZONTAL;
		   	gridbagdia.setConstraints(movediapane,cdia);
		   	diapane.add(movediapane);

		   	
	   	
	   	}
	   		
		
	   	ActionListener bulist = new ActionListener() {
	   	    
			 public void actionPerformed(ActionEvent e) {
			 	
			 	if (e.getActionCommand() == "ok") {
			 	
			 	// Selected columns are packed to the front. For example, if only columns 1 and 3
			 	// are checked, their values go to slots 0 and 1. Slots from anzspringer onward
			 	// keep their old values. springerrunde is not moved with these fields and stays
			 	// with its original slot.
			 	anzspringer=0;
			 	for(int i=0;i<4;i++) {
			 		if(springer[i].isSelected()) {
				 		springerz[anzspringer/2].nummer[anzspringer % 2]=springernr[i].getValue();
				 		springerz[anzspringer/2].abrunde[anzspringer % 2]=springerrd1[i].getValue();
				 		springerz[anzspringer/2].bisrunde[anzspringer % 2]=springerrd2[i].getValue();
				 		springerz[anzspringer/2].sitzrunde[anzspringer % 2]=springersitz[i].getValue();
				 		springerz[anzspringer/2].tisch[anzspringer % 2]=springertisch[i].getValue();
				 		springerz[anzspringer/2].himmel[anzspringer % 2]=springerhim[i].getSelectedIndex();
				 		springerz[anzspringer/2].move[anzspringer % 2]=springermove[i].getValue();
				 		anzspringer++;
			 		}
			 	}
				// springerflag is true exactly when at least one column was selected.
				if (anzspringer>0) springerflag=true;
				else springerflag=false;
			 	}
		 		
		 		// Any other action command leaves springerz, anzspringer and springerflag
		 		// untouched; the dialog closes either way.
		 		dia.dispose();
			    }
			  };
			  
			 Button bu = new Button();
			 bu.okbutton.addActionListener(bulist);
			 bu.cancelbutton.addActionListener(bulist);
			 
			 JPanel bupane = new JPanel();
			 bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
			 bupane.add(bu.okbutton);
			 bupane.add(bu.cancelbutton);
	   
	   	bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
		   
	   	JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Springer ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    hpan.add(tit);
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    diapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    
	    
	    hpan.add(diapane);
	    hpan.add(bupane);
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true);
		
	
	}
	
	/**
	 * Each movedaten.sitz entry packs two values. The magnitude is the pair number and the sign is
	 * the checkbox, with positive meaning checked. For example, -7 shows 7 unchecked and 7 shows 7
	 * checked.
	 */
	private void getsitztisch() {
		
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Sitztischeingabe");
	   	
	   	
	   	ImageIcon okicon = new ImageIcon("images/Ok.gif");
	   	ImageIcon cancelicon = new ImageIcon("images/Cancel.gif");
	   		
		JButton ok = new JButton("Ok", okicon);
		ok.setVerticalTextPosition(AbstractButton.BOTTOM);
		ok.setHorizontalTextPosition(AbstractButton.CENTER);
		ok.setActionCommand("ok") ;  
		ok.setToolTipText("Eingaben übernehmen"); 
				
		JButton cancel = new JButton("Abbruch", cancelicon);
		cancel.setVerticalTextPosition(AbstractButton.BOTTOM);
		cancel.setHorizontalTextPosition(AbstractButton.CENTER);
		cancel.setActionCommand("cancel") ;
		cancel.setToolTipText("Eingaben nicht übernehmen"); 
		
	   	JPanel bupane = new JPanel();
			
		bupane.add(ok);
		bupane.add(cancel);
		
		
		
		
		JPanel movediapane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		movediapane.setLayout(gridbag);
	   			   				 			   		
	   	WholeNumberField[] sitznr = new WholeNumberField[5];
		JCheckBox[] sitztl = new JCheckBox[5];
	   	
		
		// Exactly five rows are built, so movedaten.sitz needs at least five entries.
		for(int i=0;i<5;i++) {
		   	
			int h = Math.abs(movedaten.sitz[i]);
			
			
			sitznr[i]=new WholeNumberField(h,3);
			String nr =  "Sitztisch gegen Paarnummer: ";
			sitztl[i]=new JCheckBox(nr);
			// Zero shows as unchecked, and saving 0 checked also stores 0, so the checked state of
			// a zero entry does not survive.
			if(movedaten.sitz[i]>0) sitztl[i].setSelected(true);
			else sitztl[i].setSelected(false);
			c.gridx=0;c.gridy=i;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(sitztl[i],c);
			movediapane.add(sitztl[i]);
   		
			c.gridx=1;c.gridy=i;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(sitznr[i],c);
			movediapane.add(sitznr[i]);
		
		}
		
		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""),
	   				movediapane.getBorder()));
	   	
	   	
		
			
	   	ActionListener bulist = new ActionListener() {
	   	    
			 public void actionPerformed(ActionEvent e) {
			 	
			 	// Cancel and closing the window leave movedaten.sitz unchanged.
			 	if (e.getActionCommand() == "ok") {
			 		
					for (int i = 0; i < 5; i++) {
						
						// Negating restores the sign encoding. Entering 5 unchecked stores -5.
						if(sitztl[i].isSelected()) movedaten.sitz[i]=sitznr[i].getValue();
						else  movedaten.sitz[i]=sitznr[i].getValue()*-1;
					}
			 	}
		 		
		 		dia.dispose();
			    }
			  };
			
	   	ok.addActionListener(bulist);
	   	cancel.addActionListener(bulist);
	   
		JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Sitztisch(e) ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    
	    bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
	    
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(tit);
	    
	    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(movediapane);
	    
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(bupane);
	    
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();
		
	
	}

	/**
	 * This dialog has only an Ok button. Closing the window disposes it without writing anything
	 * back.
	 */
	private void getappendixtische() {
		
		JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
	    dia.setModal(true);
	   	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   	dia.setTitle("Appendixtischeingabe");
	   	
	   	
	   	ImageIcon okicon = new ImageIcon("images/Ok.gif");
	   		
		JButton ok = new JButton("Ok", okicon);
		ok.setVerticalTextPosition(AbstractButton.BOTTOM);
		ok.setHorizontalTextPosition(AbstractButton.CENTER);
		ok.setActionCommand("ok") ;  
		ok.setToolTipText("Eingaben übernehmen"); 
		
	   	JPanel bupane = new JPanel();
			
		bupane.add(ok);
		
		
		JPanel movediapane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		movediapane.setLayout(gridbag);
	   			   				 			   		
	   	WholeNumberField anzt = new WholeNumberField(movedaten.plustische,2);
	   	WholeNumberField nsnr = new WholeNumberField(movedaten.plus[0],2);
		WholeNumberField ownr = new WholeNumberField(movedaten.plus[1],2);
	   	
		JLabel anztl = new JLabel("Anzahl Appendixtische:");
		JLabel nsl = new JLabel("Paarnummern Nord/Süd ab:");
		JLabel owl = new JLabel("Paarnummern Ost/West ab:");
   		
		c.gridx=0;c.gridy=0;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anztl,c);
		movediapane.add(anztl);
   		
		c.gridx=1;c.gridy=0;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anzt,c);
		movediapane.add(anzt);
		
		c.gridx=0;c.gridy=1;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(nsl,c);
		movediapane.add(nsl);
   		
		c.gridx=1;c.gridy=1;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(nsnr,c);
		movediapane.add(nsnr);
		
		c.gridx=0;c.gridy=2;c.weightx=0.1;c.insets = new Insets(0,5,0,0);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(owl,c);
		movediapane.add(owl);
   		
		c.gridx=1;c.gridy=2;c.weightx=0.0;c.insets = new Insets(0,0,0,5);c.fill=GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(ownr,c);
		movediapane.add(ownr);
	
		movediapane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createTitledBorder(""),
	   				movediapane.getBorder()));
	   	
	   	
		
			
	   	ActionListener bulist = new ActionListener() {
	   	    
			 // No action command is checked because Ok is the only button wired to this listener.
			 public void actionPerformed(ActionEvent e) {
			 	 				 		
			 	movedaten.plus[0]=nsnr.getValue();
			 	movedaten.plus[1]=ownr.getValue();
			 	// The three fields are stored as entered, with no range check between the table
			 	// count and the start numbers.
			 	movedaten.plustische=anzt.getValue();
		 		
		 		dia.dispose();
			    }
			  };
			
	   	ok.addActionListener(bulist);
	   
	   	
		JPanel hpan = new JPanel();
	    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
	     
	    JLabel tit = new JLabel(" Eingabe Appendixtische ",SwingConstants.CENTER);
	    tit.setFont(f3);
	    
	    bupane.setBorder(BorderFactory.createCompoundBorder(
	   				BorderFactory.createEmptyBorder(5,5,5,5),
	   				bupane.getBorder()));
	    
	    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(tit);
	    
	    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(movediapane);
	    
	    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
	    hpan.add(bupane);
	    
	    dia.setContentPane(hpan);

	    
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();		
	}

 	/**
 	 * Opens a modal dialog for the nine head-pair replacement slots and writes the checked slots
 	 * back into movedaten when Ok is pressed. Closing the window instead leaves movedaten
 	 * untouched.
 	 */
 	private void getkopfpaare()
	{
	JDialog dia = op.createDialog(this,"Arrowswitcheingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Kopfpaareingabe");

   ImageIcon okicon=new ImageIcon("images/Ok.gif");
   JButton ok=new JButton("Ok",okicon);
   ok.setVerticalTextPosition(AbstractButton.BOTTOM);
   ok.setHorizontalTextPosition(AbstractButton.CENTER);
   ok.setActionCommand("ok");
   ok.setToolTipText("Eingaben übernehmen");
   JPanel bupane=new JPanel();
   bupane.add(ok);

   JPanel movediapane=new JPanel();

   GridBagLayout gridbag=new GridBagLayout();
   GridBagConstraints c = new GridBagConstraints();
   movediapane.setLayout(gridbag);
	JLabel nsl=new JLabel("Ersetze Paarnummer:");
	JLabel owl=new JLabel("durch Paarnummern:");
   c.gridx=1;c.gridy=0;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(nsl,c);
   movediapane.add(nsl);
   c.gridx=2;c.gridy=0;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(owl,c);
   movediapane.add(owl);

   // Slots 0-4 are single pair replacements and slots 5-8 are the "ab" (from) replacements. The
   // arrays are indexed by slot, not by grid row.
   JCheckBox[] ersetzecb=new JCheckBox[9];
   WholeNumberField[] ersetzenr=new WholeNumberField[9];
   WholeNumberField[] durchnr=new WholeNumberField[9];
   for(int i=0;i<5;i++)
   {
   ersetzenr[i]=new WholeNumberField(movedaten.ersetze[i],2);
   ersetzenr[i].setForeground(Color.red);
   durchnr[i]=new WholeNumberField(movedaten.durch[i],2);
   durchnr[i].setForeground(Color.green);
   ersetzecb[i]=new JCheckBox("",movedaten.ersetzeflag[i]);

   c.gridx=0;c.gridy=i+1;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzecb[i],c);
   movediapane.add(ersetzecb[i]);

   c.gridx=1;c.gridy=i+1;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzenr[i],c);
   movediapane.add(ersetzenr[i]);

   c.gridx=2;c.gridy=i+1;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(durchnr[i],c);
   movediapane.add(durchnr[i]);
   }

	JLabel nsgrl=new JLabel("Ersetze Paarnummer ab:");
	JLabel owgrl=new JLabel("durch Paarnummern ab:");
   // Row 6 stays empty, so the "ab" block starts at row 7 with its own header labels.
   c.gridx=1;c.gridy=7;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(nsgrl,c);
   movediapane.add(nsgrl);
   c.gridx=2;c.gridy=7;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(owgrl,c);
   movediapane.add(owgrl);

   // The "ab" slots take rows 8-11. For example, slot 5 is on row 8 and slot 8 is on row 11.
   for(int i=0;i<4;i++)
   {
   ersetzenr[5+i]=new WholeNumberField(movedaten.ersetze[i+5],2);
   ersetzenr[5+i].setForeground(Color.red);
   durchnr[5+i]=new WholeNumberField(movedaten.durch[i+5],2);
   durchnr[5+i].setForeground(Color.green);
   ersetzecb[5+i]=new JCheckBox(" ",movedaten.ersetzeflag[i+5]);

   c.gridx=0;c.gridy=i+8;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzecb[i+5],c);
   movediapane.add(ersetzecb[i+5]);

   c.gridx=1;c.gridy=i+8;c.weightx=0.1;c.insets=new Insets(0,5,0,0);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(ersetzenr[i+5],c);
   movediapane.add(ersetzenr[i+5]);

   c.gridx=2;c.gridy=i+8;c.weightx=0.0;c.insets=new Insets(0,0,0,5);
   c.fill=GridBagConstraints.HORIZONTAL;
   gridbag.setConstraints(durchnr[i+5],c);
   movediapane.add(durchnr[i+5]);

   }


   movediapane.setBorder(BorderFactory.createCompoundBorder(
     BorderFactory.createTitledBorder(""),movediapane.getBorder()));

  ActionListener bulist = new ActionListener() {
  	public void actionPerformed(ActionEvent e)
	  {
		// kopfflag ends up true only if at least one slot is checked.
		movedaten.kopfflag=false;
		for(int i=0;i<9;i++)
		{
			if(ersetzecb[i].isSelected())
			{
			movedaten.ersetze[i]=ersetzenr[i].getValue();
			movedaten.durch[i]=durchnr[i].getValue();
			movedaten.kopfflag=true;
			movedaten.ersetzeflag[i]=true;
			}
			else
			{
			// An unchecked slot is reset to zero, so its old numbers do not come back the next
			// time the dialog opens.
			movedaten.ersetze[i]=0;
			movedaten.durch[i]=0;
			movedaten.ersetzeflag[i]=false;
			}
		}
	  dia.dispose();
	  }
  };

	ok.addActionListener(bulist);

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Kopfpaare ",JLabel.CENTER);
	tit.setFont(f3);
  bupane.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	movediapane.setAlignmentX(0.5f);
	hpan.add(movediapane);
	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
  dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.show();
	}



	/**
	 * Modal dialog with one checkbox per round, covering runden+plusrunden rows. Round numbers are
	 * kept 1-based in arrowswitch.
	 */
	public void getarrow()
	{
	JDialog dia =op.createDialog(this,"Arrowswitcheingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Arrowswitcheingabe");

	JPanel diapane=new JPanel();
	GridBagLayout gridbagdia=new GridBagLayout();
	GridBagConstraints cdia = new GridBagConstraints();
	diapane.setLayout(gridbagdia);

	JLabel[] rd=new JLabel[movedaten.runden+movedaten.plusrunden];
	JCheckBox[] rdcheck=new JCheckBox[movedaten.runden+movedaten.plusrunden];
	JLabel rdt=new JLabel(" Runde ");
	JLabel rdcheckt=new JLabel(" Switch ");
	cdia.gridx=0;cdia.gridy=0;
	gridbagdia.setConstraints(rdt,cdia);
	diapane.add(rdt);
	cdia.gridx=1;cdia.gridy=0;
	gridbagdia.setConstraints(rdcheckt,cdia);
	diapane.add(rdcheckt);

	for(int i=0;i<movedaten.runden+movedaten.plusrunden;i++)
	{
	rd[i]=new JLabel(""+(i+1));
	cdia.gridx=0;cdia.gridy=i+1;
	gridbagdia.setConstraints(rd[i],cdia);
	diapane.add(rd[i]);
	rdcheck[i]=new JCheckBox();
	cdia.gridx=1;cdia.gridy=i+1;
	gridbagdia.setConstraints(rdcheck[i],cdia);
	diapane.add(rdcheck[i]);
	// rounds are stored 1-based
	if(movedaten.arrowswitch.contains(new Integer(i+1)))
	rdcheck[i].setSelected(true);
	}

	ActionListener bulist = new ActionListener() {
  	public void actionPerformed(ActionEvent e)
	  {
				if(e.getActionCommand() == "ok")
				{
		  	// On Ok the list is rebuilt from scratch, so unchecked rounds are dropped. On cancel
		  	// the list stays as it was.
		  	movedaten.arrowswitch.clear();
		  	for(int i=0;i<movedaten.runden+movedaten.plusrunden;i++)
		  	{
			  if(rdcheck[i].isSelected())
			  movedaten.arrowswitch.add(new Integer(i+1));
		  	}
  		}
		// arrowflag is recomputed on every button, so it always reflects whether arrowswitch is
		// non-empty.
		if(movedaten.arrowswitch.size()>0)
	  	movedaten.arrowflag=true;
		else
	  	movedaten.arrowflag=false;
	  dia.dispose();
	  }
  };
	Button bu=new Button();
	bu.okbutton.addActionListener(bulist);
	bu.cancelbutton.addActionListener(bulist);
	JPanel bupane=new JPanel();
	bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bupane.setBorder(BorderFactory.createCompoundBorder(
   BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Arrow-Switches ",JLabel.CENTER);
	tit.setFont(f3);
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	JScrollPane diascroll=new JScrollPane(diapane);
	Dimension diadim=new Dimension();
	Dimension helpdim=new Dimension();
	helpdim=tit.getPreferredSize();
	diadim=diapane.getPreferredSize();
	// Caps the scroll pane at the space that diasize leaves after the title and the buttons. The
	// cap applies only when the round list is taller than that space.
	diasize.height=diasize.height-helpdim.height;
	helpdim=bupane.getPreferredSize();
	diasize.height=diasize.height-helpdim.height;
	if(diadim.height>(diasize.height))
	{
	diadim.height=diasize.height;
	diascroll.setPreferredSize(diadim);
	}

	diascroll.setAlignmentX(0.5f);

	hpan.add(diascroll);

	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
	dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
	}

	/**
	 * Returns 1 for consecutive board numbers, 2 for the "last" board set on the relay table, and
	 * 0 on cancel. ret is a field because the listener has to write it. The modal show() blocks
	 * until the listener disposes the dialog, so ret is read afterwards.
	 */
	private int getrelaistisch()
{
	JDialog fdia=op.createDialog(this,"Arrowswitcheingabe");
	JPanel optionpane=new JPanel();
	JRadioButton ant2 = new JRadioButton("\"Boardnummern fortlaufend\"",false);
	JRadioButton ant3 = new JRadioButton("\"Letzter\" Boardsatz auf Relaistisch",true);
	optionpane.setLayout(new BoxLayout(optionpane, BoxLayout.Y_AXIS));
	// The action commands are the values returned, parsed by Integer.parseInt. ant3 starts
	// selected, so the group always has a selection on Ok.
	ant2.setActionCommand("1");
	ant3.setActionCommand("2");
	ButtonGroup auswahl=new ButtonGroup();
	auswahl.add(ant2);
	auswahl.add(ant3);
	optionpane.add(ant2);
	optionpane.add(ant3);
	JPanel buttonpane=new JPanel();
	Button bu=new Button();
	buttonpane.add(bu.okbutton);
	optionpane.add(buttonpane);
	ActionListener antworten= new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	if (e.getActionCommand() == "ok") {
	String retst=auswahl.getSelection().getActionCommand();
	ret=Integer.parseInt(retst);
	fdia.dispose();
		}
	   if (e.getActionCommand() == "cancel") {
	   ret=0;
	   fdia.dispose();
	   }
	 }
	};
	bu.okbutton.addActionListener(antworten);
	bu.cancelbutton.addActionListener(antworten);
	buttonpane.add(bu.cancelbutton);
	fdia.setContentPane(optionpane);
	fdia.setTitle("Relaistischoptionen");
	fdia.pack();
	fdia.setLocationRelativeTo(this);
	fdia.setModal(true);
	fdia.show();
	return ret;
}

	/**
	 * Edits the appendix fill-up for the four seats and returns true only if Ok was pressed.
	 */
	public boolean getlufttisch()
	{
	// One-element array so the anonymous listener can set the result.
	boolean[] tretb=new boolean[1];
	tretb[0]=false;

	JDialog dia =op.createDialog(this,"Lufttischeingabe");
	dia.setModal(true);
	dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dia.setTitle("Lufttischeingabe");
	JPanel diapane=new JPanel();
	GridBagLayout gridbagdia=new GridBagLayout();
	GridBagConstraints cdia = new GridBagConstraints();
	diapane.setLayout(gridbagdia);

	ButtonGroup[] bg=new ButtonGroup[4];
	bg[0]=new ButtonGroup();
	bg[1]=new ButtonGroup();
	bg[2]=new ButtonGroup();
	bg[3]=new ButtonGroup();

	JCheckBox[] re=new JCheckBox[4];
	// The sign of appendnr selects the mode: 0 means no fill-up, negative means fill from table
	// row, positive means fill with that pair number. Index i maps to springer[i/2].appendnr[i%2],
	// so North=0/0, East=0/1, South=1/0, West=1/1.
	re[0]=new JCheckBox( "\"Appendixtisch\" auf Nord nicht zusätzlich auffüllen",

	movedaten.springer[0].appendnr[0]==0);

	re[1]=new JCheckBox("\"Appendixtisch\" auf Ost nicht zusätzlich auffüllen",

	movedaten.springer[0].appendnr[1]==0);

	re[2]=new JCheckBox("\"Appendixtisch\" auf Süd nicht zusätzlich auffüllen",

	movedaten.springer[1].appendnr[0]==0);

	re[3]=new JCheckBox("\"Appendixtisch\" auf West nicht zusätzlich auffüllen",

	movedaten.springer[1].appendnr[1]==0);

		JCheckBox[] rn=new JCheckBox[4];
		rn[0]=new JCheckBox(
		"\"Appendixtisch\" auf Nord auffüllen aus Tischreihe",
		movedaten.springer[0].appendnr[0]<0);

		rn[1]=new JCheckBox(
		"\"Appendixtisch\" auf Ost auffüllen aus Tischreihe",
		movedaten.springer[0].appendnr[1]<0);

		rn[2]=new JCheckBox(
		"\"Appendixtisch\" auf Süd auffüllen aus Tischreihe",
		movedaten.springer[1].appendnr[0]<0);

		rn[3]=new JCheckBox(
		"\"Appendixtisch\" auf West auffüllen aus Tischreihe",
		movedaten.springer[1].appendnr[1]<0);

	JCheckBox[] rf=new JCheckBox[4];
	rf[0]=new JCheckBox("\"Appendixtisch\" auf Nord auffüllen mit Paarnr.",
	movedaten.springer[0].appendnr[0]>0);

	rf[1]=new JCheckBox("\"Appendixtisch\" auf Ost auffüllen mit Paarnr.",
	movedaten.springer[0].appendnr[1]>0);

	rf[2]=new JCheckBox("\"Appendixtisch\" auf Süd auffüllen mit Paarnr.",
	movedaten.springer[1].appendnr[0]>0);

	rf[3]=new JCheckBox("\"Appendixtisch\" auf West auffüllen mit Paarnr.",
	movedaten.springer[1].appendnr[1]>0);



	for(int i=0;i<4;i++)
	{
	bg[i].add(re[i]);
	bg[i].add(rn[i]);
	bg[i].add(rf[i]);


	// Each seat uses three rows: re at i*3+1, rf at i*3+2 and rn at i*3+3. For example, West (i=3)
	// uses rows 10, 11 and 12.
	cdia.gridx=0;cdia.gridy=i*3+1;cdia.insets=new Insets(5,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(re[i],cdia);
	diapane.add(re[i]);

	cdia.gridy=i*3+3;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(rn[i],cdia);
	diapane.add(rn[i]);

	cdia.gridy=i*3+2;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(rf[i],cdia);
	diapane.add(rf[i]);
	}

	WholeNumberField[] ltisch=new WholeNumberField[4];
	for(int i=0;i<4;i++)
	{
	// The field shows the magnitude only, because the mode comes from the sign. It spans the rf
	// and rn rows.
	ltisch[i]=new WholeNumberField(Math.abs(movedaten.springer[i/2].appendnr[i%2]),5);
	cdia.gridx=1;cdia.gridy=i*3+2;cdia.gridheight=2;cdia.insets=new Insets(0,5,0,5);
	cdia.fill=GridBagConstraints.HORIZONTAL;
	gridbagdia.setConstraints(ltisch[i],cdia);
	diapane.add(ltisch[i]);
	}

	diapane.setBorder(BorderFactory.createCompoundBorder(
	BorderFactory.createTitledBorder(""),diapane.getBorder()));

	ActionListener bulist = new ActionListener() {
	public void actionPerformed(ActionEvent e)
	{
	if(e.getActionCommand() == "ok")
	{
	movedaten.luftflag=false;
	for(int i=0;i<4;i++)
	{
	// The order matters. The raw field value is stored first, then negated for table-row mode,
	// then zeroed for no fill-up. A value of 0 with rn or rf selected stays 0 and does not set
	// luftflag.
	movedaten.springer[i/2].appendnr[i%2]=ltisch[i].getValue();
	if(rf[i].isSelected()&&movedaten.springer[i/2].appendnr[i%2]>0)
	movedaten.luftflag=true;
	if(rn[i].isSelected()&&movedaten.springer[i/2].appendnr[i%2]>0)
	{
	// The sign change turns a table number of 3 into -3, which marks table-row mode.
	movedaten.springer[i/2].appendnr[i%2]*=-1;
	movedaten.luftflag=true;
	}
	if(re[i].isSelected())
	movedaten.springer[i/2].appendnr[i%2]=0;
	}
	// Set only on Ok. Cancel and window close return false and leave appendnr unchanged.
	tretb[0]=true;
	}
	dia.dispose();
	}
	};
	Button bu=new Button();
	bu.okbutton.addActionListener(bulist);
	bu.cancelbutton.addActionListener(bulist);
	JPanel bupane=new JPanel();
	bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bupane.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createEmptyBorder(5, 5, 5, 5),bupane.getBorder()));

	JPanel hpan = new JPanel();
	hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
	JLabel tit=new JLabel(" Eingabe Lufttisch ",JLabel.CENTER);
	tit.setFont(f3);
	tit.setAlignmentX(0.5f);
	hpan.add(tit);
	diapane.setAlignmentX(0.5f);
	hpan.add(diapane);
	bupane.setAlignmentX(0.5f);
	hpan.add(bupane);
	parent.mer.mainHB.enableHelpKey(hpan,"tur.move.luft",null);
	dia.setContentPane(hpan);
	dia.pack();
	dia.setLocationRelativeTo(this);
	dia.setVisible(true);
	return tretb[0];
	}

  /**
   * Builds the board slips for all rounds and tables.
   */
  private void getboards (int anzbd)
  {
    // Makes sure the list has anzbd slips plus the extra ones, then adds an entry for every table,
    // round and board.
    int i, j, k, helpi, bhelp, tsizeh, anzboards = durchgang.boards.size (), anzbds, anzsaetze;
    int bdhalb, anzahlrunden = movedaten.runden, bnr, posbz, posbzh, maxbd;
    int firstbs;
    if (movedaten.ende > 0)
      anzahlrunden = movedaten.ende;
    maxbd = movedaten.maxboards;
    if (maxbd == 0)
      maxbd = movedaten.boards;
    firstbs = durchgang.minboard;
    
    // Only the header at position 0 of each existing slip is reset here; entries already added
    // behind it stay.
    for (i=0;i<anzboards;i++) // Kopfdaten der vorhandenen Zettel zuruecksetzen
    {
      Vector v = (Vector) durchgang.boards.elementAt (i);
      Vector vv = (Vector) v.elementAt (0);
      Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt (0);
      // Header values follow from the board number; with firstbs 0 and i 5, nord is 6, ost is 1
      // and sued is (5 + 1) % 4 = 2.
      an.nord = i+1+firstbs;
      an.ost = (i+firstbs) % 4;
      an.sued = (i+firstbs+(i+firstbs)/4) % 4;
      an.west = 0;
      an.erg1 = 0;
    }
    for (i=anzboards;i<anzbd;i++) // Erzeuge noch fehlende 
    {
      Vector bd = new Vector ();
      Boardzettelanschrift an = new Boardzettelanschrift ();
      an.nord = i+1+firstbs;
      an.ost = (i+firstbs) % 4;
      an.sued = (i+firstbs+(i+firstbs)/4) % 4;
      an.west = 0;
      an.erg1 = 0;
      bd.add (an);
      Vector v = new Vector ();
      v.add (bd);
      durchgang.boards.add (v);
    }
    int maxbdzusatz=0;
    for(i=0;i<zusatzboardnr.size();i++)
    {
    	// Counts the slips needed past the regular range; with board number 30, firstbs 0 and
    	// anzbd 24 this gives 6.
    	maxbdzusatz = Math.max(maxbdzusatz,((Integer)zusatzboardnr.elementAt(i)).intValue()-firstbs-anzbd);    	
    	System.out.println("Zusatz:"+maxbdzusatz);
    }
    // There are at least as many extra slips as entries in zusatzboard, and they are appended
    // after all slips already present.
    maxbdzusatz = Math.max(maxbdzusatz,zusatzboard.size());
    for(i=durchgang.boards.size();i<anzbd+maxbdzusatz;i++)
    {
        Vector bd = new Vector ();
        Boardzettelanschrift an = new Boardzettelanschrift ();
        an.nord = i+1+firstbs;
        an.ost = (i+firstbs) % 4;
        an.sued = (i+firstbs+(i+firstbs)/4) % 4;
        an.west = 0;
        an.erg1 = 0;
        bd.add (an);
        Vector v = new Vector ();
        v.add (bd);
        durchgang.boards.add (v);
    	
    }
    anzbds = movedaten.boards;
    if (movedaten.maxboards > 0)
      anzbds = movedaten.maxboards;
    // Integer division, so 24 boards at 3 per set give 8 sets, and any remainder is dropped.
    anzsaetze = anzbd / anzbds;
    // The first half of each round's boards is laid out over the tables in forward order and the
    // rest in reverse. A barometer puts every board in the forward pass.
    bdhalb = movedaten.boards/2;
    if (movedaten.barometerflag)
      bdhalb = movedaten.boards;
    for (j=0;j<anzahlrunden;j++)
    {
      for (bhelp=0;bhelp<bdhalb;bhelp++)
      {
        tsizeh = tische.size ();
        for (i=0;i<tsizeh;i++) // Fuer alle Tische
        {
          Object [] obj = new Object [2];
          // Each table entry is an Object[2] whose element 1 holds one Tischbelegung3 per round,
          // so it needs at least anzahlrunden entries.
          obj = (Object []) tische.elementAt (i);
          Vector v = (Vector) obj [1];
          Tischbelegung3 t = new Tischbelegung3 ();
          t = (Tischbelegung3) v.elementAt(j);
          if (movedaten.ersetzeflag[9])
          {
            // With this flag each set occupies consecutive slips, so bnr = set * anzbds + bhelp;
            // set 2 with 3 boards per set and bhelp 1 gives slip 7. A negative boardsatz -k
            // selects set k-1.
            if (t.boardsatz >= 0)
              bnr = t.boardsatz * anzbds + bhelp;
            else
              bnr = (t.boardsatz * -1 - 1) * anzbds + bhelp;
          }
          else
          { 
            // Otherwise the sets are interleaved, so bnr = set + anzsaetze * bhelp; set 2 with 8
            // sets and bhelp 1 gives slip 10.
            if (t.boardsatz >= 0)
              bnr = t.boardsatz + anzsaetze*bhelp;
            else
              bnr = t.boardsatz * -1 - 1 + anzsaetze*bhelp;
          }
          Vector bd = (Vector) durchgang.boards.elementAt(bnr);
          Boardzettelanschrift4 an = new Boardzettelanschrift4 ();
          // Seat numbers are stored as absolute values, while the sign is still checked below to
          // choose the flags.
          an.nord = Math.abs(t.nord);
          an.sued = Math.abs(t.sued);
          an.ost = Math.abs(t.ost);
          an.west = Math.abs(t.west);
          // From board doppel[0] on, sued and west swap places; from doppel[1] on, sued and ost
          // swap. When both apply, the swaps happen in that order.
          if (movedaten.doppelflag)
          {
            if (movedaten.doppel[0] > 0 && bhelp >= movedaten.doppel[0])
            {
              helpi = an.sued;
              an.sued = an.west;
              an.west = helpi;
            }
            if (movedaten.doppel[1] > 0 && bhelp >= movedaten.doppel[1])
            {
              helpi = an.sued;
              an.sued = an.ost;
              an.ost = helpi;
            }
          }
          an.erg1 = -1;
          an.erg2 = -1;
          an.mpnord = 0; an.mpost = 0; an.anzbdnord = 0; an.anzbdost = 0;
          an.impsnord = 0; an.impsost = 0;
          an.tischreihe = movedaten.tischreihe;
          an.zettelfarbe = movedaten.zettelfarbe;
          an.scoregruppe = 1;
          an.eingabeflag = 0;
          // The doublizierrunden rounds come first and win over the seat check; both flagged cases
          // set eingabeflag 3, so no old score is reused for them.
          if (j < movedaten.doublizierrunden)
          {
        	  an.prozentflagnord = 5; an.prozentflagost = 6; an.eingabeflag = 3;
          }
          else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
          {
            an.prozentflagnord = 0; an.prozentflagost = 0;
          }
          else 
          {
        	  an.prozentflagnord = 3; an.prozentflagost = 4; an.eingabeflag = 3;
          }
          // Old entries are taken from the front of each slip's list, so they are reused only if
          // slips are built in the same order as when they were saved. erg0 is cloned so that the
          // new entry does not share the old vector.
          if (!scoreneu && scoresalt.size() > bnr && an.eingabeflag == 0)
          {
          Vector hv = (Vector) scoresalt.elementAt (bnr);
        	  if (hv.size() > 0)
          {
            Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
            an.erg1 = banalt.erg1;
            an.erg2 = banalt.erg2;
            an.eingabeflag = banalt.eingabeflag;
            an.prozentflagnord = banalt.prozentflagnord;
            an.prozentflagost = banalt.prozentflagost;
            an.splitflag = banalt.splitflag;
            an.anzgewichtet = banalt.anzgewichtet;
            an.erg0 = (Vector) banalt.erg0.clone ();
            an.kontrakt = banalt.kontrakt;
          }
          }
          // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
          posbz = 0;
          // Index 0 holds the header, so the search starts at 1. The new entry goes after every
          // entry whose tischreihe is less than or equal to its own, which keeps equal rows in
          // creation order.
          if (bd.size () > 1)
          {
            Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd.elementAt (1);
            do 
            {
              posbz += 1;
              if (posbz < bd.size ())
                balan = (Boardzettelanschrift4) bd.elementAt (posbz);
            } while (posbz < bd.size () && balan.tischreihe <= movedaten.tischreihe);
            bd.insertElementAt (an, posbz);
          }
          else
            bd.add (an);
          // The extra board is placed only once per round, with the round's first board.
          if (bhelp==0 && t.zusatz > 0) // Zusatzboardsatz aufflanschen
          {
    	  int stelle = zusatzboard.indexOf(new Integer(j+1));
    	  if(stelle >=0 && stelle < zusatzboardnr.size())
    	  {
    		  int bnrh = ((Integer) zusatzboardnr.elementAt(stelle)).intValue();
    		  if(bnrh >= anzbd+firstbs)
    		  {
    			  bnr = bnrh-firstbs-1;
    		  }
    	  } 
    	  // For example, zusatz 27 with minboard 0 gives slip index 26.
    	  bnr = t.zusatz-1-durchgang.minboard;
    	  System.out.println("ZusatzBoad:"+bnr);
    	  Vector bd2 = (Vector) durchgang.boards.elementAt(bnr);
              Boardzettelanschrift4 an2 = new Boardzettelanschrift4 ();
              an2.nord = Math.abs(t.nord);
              an2.sued = Math.abs(t.sued);
              an2.ost = Math.abs(t.ost);
              an2.west = Math.abs(t.west);
              an2.erg1 = -1;
              an2.erg2 = -1;
              an2.mpnord = 0; an2.mpost = 0; an2.anzbdnord = 0; an2.anzbdost = 0;
              an2.impsnord = 0; an2.impsost = 0;
              an2.tischreihe = movedaten.tischreihe;
              an2.zettelfarbe = movedaten.zettelfarbe;
              an2.scoregruppe = 1;
              an2.eingabeflag = 0;
              if (j < movedaten.doublizierrunden)
              {
            	  an2.prozentflagnord = 5; an2.prozentflagost = 6; an2.eingabeflag = 3;
              }
              else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
              {
                an2.prozentflagnord = 0; an2.prozentflagost = 0;
              }
              else 
              {
            	// For art 3 the result is a fixed 60/0 split, given to the side whose nord and
            	// sued are both positive, or 0/60 otherwise.
            	if(movedaten.art != 3)
            	{
            	  an2.prozentflagnord = 3; an2.prozentflagost = 4;
            	}
            	else
            	{
            		if(t.nord > 0 && t.sued > 0)
            		{
            			an2.erg1=60;an2.erg2=0;
            			an2.prozentflagnord = 1;an2.prozentflagost=1;an2.splitflag = 1;
            		}
            		else
            		{
            			an2.erg1=0;an2.erg2=60;
            			an2.prozentflagnord = 1;an2.prozentflagost=1;an2.splitflag = 1;
            		}
            	}
              an2.eingabeflag = 3; 
              }
              // The slip gets no entry only when nord and ost are not positive while sued and west
              // are.
              if (t.nord > 0 || t.ost > 0 || t.sued <= 0 || t.west <= 0)
              {
            	  if (!scoreneu && scoresalt.size() > bnr && an2.eingabeflag == 0)
                  {
                  Vector hv = (Vector) scoresalt.elementAt (bnr);
                  if (hv.size() > 0)
                  {
                    Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
                    an2.erg1 = banalt.erg1;
                    an2.erg2 = banalt.erg2;
                    an2.eingabeflag = banalt.eingabeflag;
                    an2.prozentflagnord = banalt.prozentflagnord;
                    an2.prozentflagost = banalt.prozentflagost;
                    an2.splitflag = banalt.splitflag;
                    an2.gewichtet = banalt.gewichtet;
                    an2.anzgewichtet = banalt.anzgewichtet;
                    an2.erg0 = (Vector) banalt.erg0.clone ();
                    an2.kontrakt = banalt.kontrakt;
                  }
                  }
                  // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
                  posbzh = 0;
                  if (bd2.size () > 1)
                  {
                    Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd2.elementAt (1);
                    do 
                    {
                      posbzh += 1;
                      if (posbzh < bd2.size ())
                        balan = (Boardzettelanschrift4) bd2.elementAt (posbzh);
                    } while (posbzh < bd2.size () && balan.tischreihe <= movedaten.tischreihe);
                    bd2.insertElementAt (an2, posbzh);
                  }
                  else
                    bd2.add (an2);
              }
    	    }
        } // for alle Tische
      } // for bhelp
      // Second pass over the remaining boards, walking the tables from last to first.
      for (bhelp=bdhalb;bhelp<movedaten.boards;bhelp++)
      {
        for (k=tische.size();k>0;k--)
        {
          i = k - 1;
          Object [] obj = (Object []) tische.elementAt (i);
          Vector v = (Vector) obj [1];
          Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
          if (movedaten.ersetzeflag[9])
          {
            if (t.boardsatz >= 0)
              bnr = t.boardsatz * anzbds + bhelp;
            else
              bnr = (t.boardsatz * -1 - 1) * anzbds + bhelp;
          }
          else
          { 
            if (t.boardsatz >= 0)
              bnr = t.boardsatz + anzsaetze*bhelp;
            else
              bnr = t.boardsatz * -1 - 1 + anzsaetze*bhelp;
          }
          Vector bd = (Vector) durchgang.boards.elementAt(bnr);
          Boardzettelanschrift4 an = new Boardzettelanschrift4 ();
          an.nord = Math.abs(t.nord);
          an.sued = Math.abs(t.sued);
          an.ost = Math.abs(t.ost);
          an.west = Math.abs(t.west);
          if (movedaten.doppelflag)
          {
            if (movedaten.doppel[0] > 0 && bhelp >= movedaten.doppel[0])
            {
              helpi = an.sued;
              an.sued = an.west;
              an.west = helpi;
            }
            if (movedaten.doppel[1] > 0 && bhelp >= movedaten.doppel[1])
            {
              helpi = an.sued;
              an.sued = an.ost;
              an.ost = helpi;
            }
          }
          an.erg1 = -1;
          an.erg2 = -1;
          an.mpnord = 0; an.mpost = 0; an.anzbdnord = 0; an.anzbdost = 0;
          an.impsnord = 0; an.impsost = 0;
          an.tischreihe = movedaten.tischreihe;
          an.zettelfarbe = movedaten.zettelfarbe;
          an.scoregruppe = 1;
          an.eingabeflag = 0;
          if (j < movedaten.doublizierrunden)
          {
        	  an.prozentflagnord = 5; an.prozentflagost = 6; an.eingabeflag = 3;
          }
          else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
          {
            an.prozentflagnord = 0; an.prozentflagost = 0;
          }
          else 
          {
        	  an.prozentflagnord = 3; an.prozentflagost = 4; an.eingabeflag = 3;
          }
          if (!scoreneu && scoresalt.size() > bnr && an.eingabeflag == 0)
          {
          Vector hv = (Vector) scoresalt.elementAt (bnr);
          if (hv.size() > 0)
          {
            Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
            an.erg1 = banalt.erg1;
            an.erg2 = banalt.erg2;
            an.eingabeflag = banalt.eingabeflag;
            an.prozentflagnord = banalt.prozentflagnord;
            an.prozentflagost = banalt.prozentflagost;
            an.splitflag = banalt.splitflag;
            an.anzgewichtet = banalt.anzgewichtet;
            an.erg0 = (Vector) banalt.erg0.clone ();
            an.kontrakt = banalt.kontrakt;
          }
          }
          // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
          posbz = 0;
          if (bd.size () > 1)
          {
            Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd.elementAt (1);
            do 
            {
              posbz += 1;
              if (posbz < bd.size ())
                balan = (Boardzettelanschrift4) bd.elementAt (posbz);
            } while (posbz < bd.size () && balan.tischreihe <= movedaten.tischreihe);
            bd.insertElementAt (an, posbz);
          }
          else
            bd.add (an);

        } // for alle Tische
      } // for bhelp
    } // for alle Runden

  } // method


  /**
   * Modal dialog for editing the extra boards held in zusatzboard, zusatzboardnr and
   * zusatzboardtische. op, movedaten, durchgang and all three vectors must be non-null. cbb ends
   * up selected exactly when at least one extra board is stored.
   */
  public void getzusatzboards(JCheckBox cbb) {
    final JDialog dia = op.createDialog(this, "Boards \"einschieben\"");
    JCheckBox cb = cbb;
    // Row count is (runden - 2) * 2, capped at 21. For example, runden = 7 gives 10 rows and
    // runden = 20 gives 21. Math.abs keeps runden below 2 from producing a negative array size:
    // runden = 1 gives 2 rows, but runden = 2 gives 0 rows and the dialog has no entry lines.
    final int anzrdz = Math.min(11 * 2 - 1, Math.abs((movedaten.runden - 2) * 2));       // maximal 21 zusätzliche Boards
    final int abd = Math.min(anzrdz, movedaten.boards);
    final int firstbd = durchgang.minboard;
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);

    // Panel: Titel und Hinweis
    JPanel p0 = new JPanel();
    GridBagLayout gridbagp0 = new GridBagLayout();
    GridBagConstraints cp0 = new GridBagConstraints();
    p0.setLayout(gridbagp0);

    JLabel l0 = new JLabel("Zusätzliche Boards einschieben");
    l0.setFont(f3);

    cp0.gridx = 0;
    cp0.gridy = 0;
    cp0.gridwidth = 2;
    gridbagp0.setConstraints(l0, cp0);
    p0.add(l0);

    JLabel l1 = new JLabel("Diese Boards können erst ab BMPFT Version 1.16 in Bridgemates eingegeben werden!");

    cp0.gridx = 0;
    cp0.gridy = 1;
    gridbagp0.setConstraints(l1, cp0);
    p0.add(l1);

    cdia.gridx = 0;
    cdia.gridy = 0;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.CENTER;
    gridbagdia.setConstraints(p0, cdia);
    diapane.add(p0);

    cdia.gridwidth = 1;

// Panel: Titelzeile \ Runde \ Board \ Tisch(e)
    JPanel diapane0 = new JPanel();
    GridBagLayout gridbagdia0 = new GridBagLayout();
    GridBagConstraints cdia0 = new GridBagConstraints();
    diapane0.setLayout(gridbagdia0);

    JLabel l2a = new JLabel(" in Runde ");
    cdia0.gridx = 0;
    cdia0.gridy = 1;
    gridbagdia0.setConstraints(l2a, cdia0);
    diapane0.add(l2a);
    JLabel l2b = new JLabel(" Board-Nr. ");
    cdia0.gridx = 1;
    cdia0.gridy = 1;
    gridbagdia0.setConstraints(l2b, cdia0);
    diapane0.add(l2b);
    JLabel l3a = new JLabel(" an Tisch(en) ");
    cdia0.gridx = 2;
    cdia0.gridy = 1;
    cdia0.gridwidth = 2;
    gridbagdia0.setConstraints(l3a, cdia0);
    diapane0.add(l3a);
    cdia0.gridwidth = 1;

    final ErgebnisField[] boardrd = new ErgebnisField[anzrdz];       // Runde
    final ErgebnisField[] boardnr = new ErgebnisField[anzrdz];       // Board-Nr
    final JRadioButton[][] boardti = new JRadioButton[anzrdz][2];  // 0=an allen Tischen   1= an ausgewählten Tischen

    final Vector ztisch[] = new Vector[anzrdz];

// Zufällige Startrunde ab Runde 2
    int rd = (new Random()).nextInt(Math.max(1, movedaten.runden / 2 - movedaten.boards * 2)) + 2;
    for (int i = 0; i < abd; i++) {
      ztisch[i] = new Vector();
      boardrd[i] = new ErgebnisField(rd + i, 3, 0);
      final int ii = i;
      // Proposed board number lies past runden * abd plus the first board. For example, runden =
      // 7, abd = 2 and minboard = 1 give 16 and 17 for the two prefilled rows.
      boardnr[i] = new ErgebnisField(movedaten.runden * abd + i + 1 + firstbd, 3, 0);
      boardti[i][0] = new JRadioButton("an allen Tischen");
      boardti[i][1] = new JRadioButton("Tische auswählen");
      boardti[i][1].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // ztisch[ii] is read when the button fires, so it picks up a cloned list installed
          // above. gettische refills that same vector in place. Its return value is ignored, so on
          // cancel the radio stays on "Tische auswählen" with the previous list.
          gettische(ii, dia, ztisch[ii]);
        }
      });
      ButtonGroup bg = new ButtonGroup();
      bg.add(boardti[i][0]);
      bg.add(boardti[i][1]);
      // The stored table list is cloned, so a table choice that is later cancelled in this dialog
      // leaves the stored list untouched until OK rebuilds it.
      if (i < zusatzboardtische.size() && ((Vector) zusatzboardtische.elementAt(i)).size() > 0) {
        boardti[i][1].setSelected(true);
        ztisch[i] = (Vector) ((Vector) zusatzboardtische.elementAt(i)).clone();
      } else boardti[i][0].setSelected(true);
      // Stored entries override the proposal. This relies on zusatzboardnr being at least as long
      // as zusatzboard, which the OK handler keeps by adding one entry to each per accepted row.
      if (i < zusatzboard.size()) {
        boardrd[i].setValue(((Integer) zusatzboard.elementAt(i)).intValue());
        boardnr[i].setValue(((Integer) zusatzboardnr.elementAt(i)).intValue());
      }

      cdia0.gridx = 0;
      cdia0.gridy = 3 + i;
      gridbagdia0.setConstraints(boardrd[i], cdia0);
      diapane0.add(boardrd[i]);
      cdia0.gridx = 1;
      gridbagdia0.setConstraints(boardnr[i], cdia0);
      diapane0.add(boardnr[i]);
      cdia0.gridx = 2;
      gridbagdia0.setConstraints(boardti[i][0], cdia0);
      diapane0.add(boardti[i][0]);
      cdia0.gridx = 3;
      gridbagdia0.setConstraints(boardti[i][1], cdia0);
      diapane0.add(boardti[i][1]);
    }
// Leere Zeilen für weitere Boards
    for (int i = abd; i < anzrdz; i++) {
      ztisch[i] = new Vector();
      final int ii = i;
      // -1 marks an empty row. OK keeps only rows whose round is above 0.
      boardrd[i] = new ErgebnisField(-1, 3, 0);
      boardnr[i] = new ErgebnisField(-1, 3, 0);
      boardti[i][0] = new JRadioButton("an allen Tischen");
      boardti[i][1] = new JRadioButton("Tische auswählen");
      boardti[i][1].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          gettische(ii, dia, ztisch[ii]);
        }
      });
      ButtonGroup bg = new ButtonGroup();
      bg.add(boardti[i][0]);
      bg.add(boardti[i][1]);
      if (i < zusatzboardtische.size() && ((Vector) zusatzboardtische.elementAt(i)).size() > 0) {
        ztisch[i] = (Vector) ((Vector) zusatzboardtische.elementAt(i)).clone();
        boardti[i][1].setSelected(true);
      } else boardti[i][0].setSelected(true);
      if (i < zusatzboard.size()) {
        boardrd[i].setValue(((Integer) zusatzboard.elementAt(i)).intValue());
        boardnr[i].setValue(((Integer) zusatzboardnr.elementAt(i)).intValue());
      }

      cdia0.gridx = 0;
      cdia0.gridy = 3 + i;
      gridbagdia0.setConstraints(boardrd[i], cdia0);
      diapane0.add(boardrd[i]);
      cdia0.gridx = 1;
      gridbagdia0.setConstraints(boardnr[i], cdia0);
      diapane0.add(boardnr[i]);
      cdia0.gridx = 2;
      gridbagdia0.setConstraints(boardti[i][0], cdia0);
      diapane0.add(boardti[i][0]);
      cdia0.gridx = 3;
      gridbagdia0.setConstraints(boardti[i][1], cdia0);
      diapane0.add(boardti[i][1]);
    }
// Panel: Buttons
    Button b = new Button();
    JPanel p1 = new JPanel();
    b.killbutton.setToolTipText("<html><font color=red>Alle Eingaben löschen!</html>");
    b.cancelbutton.setToolTipText("<html>Fenster schließen<br>Bestehende Eingaben im Movement für eingeschobene Boards unverändert lassen.</html>");
    b.okbutton.setToolTipText("<html>Fenster schließen<br>Alle Eingaben für eingeschobene Boards übernehmen!</html>");
    GridBagLayout gridbagp1 = new GridBagLayout();
    GridBagConstraints cp1 = new GridBagConstraints();
    p1.setLayout(gridbagp1);

    cp1.gridx = 0;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.okbutton, cp1);
    p1.add(b.okbutton);

    cp1.gridx = 1;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.cancelbutton, cp1);
    p1.add(b.cancelbutton);

    cp1.gridx = 2;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.killbutton, cp1);
    p1.add(b.killbutton);

// Dialogfenster:

    cdia.gridx = 0;
    cdia.gridy = 1;
    cdia.gridwidth = 2;
    gridbagdia.setConstraints(diapane0, cdia);
    diapane.add(diapane0);
    cdia.gridx = 0;
    cdia.gridy = 2;
    cdia.gridwidth = 2;
    cdia.insets = new Insets(5, 0, 0, 0);
    gridbagdia.setConstraints(p1, cdia);
    diapane.add(p1);


// ActionListeners
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Leaves the stored vectors as they were and only syncs the checkbox with whether any
        // extra boards exist.
        cb.setSelected(zusatzboard.size() > 0);
        dia.dispose();
      }
    });
    // Clears only rounds and board numbers. Radio and table choices stay, and nothing is stored
    // until OK.
    b.killbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < anzrdz; i++) {
          boardrd[i].setValue(-1);
          boardnr[i].setValue(-1);
        }
      }
    });
    b.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // All three vectors are rebuilt together, so index i always refers to the same extra board
        // in each.
        zusatzboard.clear();
        zusatzboardnr.clear();
        zusatzboardtische.clear();
        for (int i = 0; i < anzrdz; i++) {
          int rdh = boardrd[i].getValue();
          int bdnrh = boardnr[i].getValue();
          if (rdh > 0) { // Mindestens Runde muß angegeben sein, sonst ignoriert!
            zusatzboard.add(new Integer(rdh));
            if (bdnrh > 0) zusatzboardnr.add(new Integer(bdnrh));
            else zusatzboardnr.add(new Integer(0));
            // An empty table list is stored when "an allen Tischen" is chosen.
            Vector tische = new Vector();
            if (boardti[i][1].isSelected()) {
              System.out.println("Eintrag " + i + " Runde " + rdh + " Addiere " + ztisch[i].size() + " Einzeltische");
              // Keeps only table numbers 1..tische + plustische, in ascending order, so numbers
              // left over from a larger table count are dropped.
              for (int jj = 0; jj < movedaten.tische + movedaten.plustische; jj++) {
                if (ztisch[i].contains(new Integer(jj + 1))) tische.add(new Integer(jj + 1));
              }
            }
            zusatzboardtische.add(tische);
          }
        }
        cb.setSelected(zusatzboard.size() > 0);
        dia.dispose();
      }
    });


    dia.setContentPane(diapane);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

  /**
   * Auswahl der Tische, an denen ein Board eingeschoben wird.
   * Liefert false bei Abbruch, sonst werden die ausgewählten Tische in zv übernommen.
   */
  public boolean gettische(int rd, JDialog diaalt, Vector zv) {
    final JDialog dia = op.createDialog(diaalt, "Tischauswahl");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Tischauswahl für einzuschiebende Boards");
    JPanel diapane = new JPanel();
    GridBagLayout agridbagdia = new GridBagLayout();
    GridBagConstraints acdia = new GridBagConstraints();
    diapane.setLayout(agridbagdia);
    // Array used as a mutable holder the listeners can write. setVisible on the modal dialog
    // blocks until dispose, and then ret[0] is read. Closing the window leaves it at 0, which
    // counts as cancel.
    final int[] ret = new int[1];

    final JCheckBox[] nf = new JCheckBox[movedaten.tische + movedaten.plustische];
    JPanel tp = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    tp.setLayout(gridbagdia);
    JPanel ap = new JPanel();
    GridBagLayout gridbagdiaa = new GridBagLayout();
    GridBagConstraints cdiaa = new GridBagConstraints();
    ap.setLayout(gridbagdiaa);

    JRadioButton r0 = new JRadioButton("an allen ungeraden Tischen");
    r0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
          // Index i stands for table i + 1, so even indices are the odd table numbers.
          if (i % 2 == 0) nf[i].setSelected(true);
          else nf[i].setSelected(false);
        }
      }
    });
    r0.setFont(f3);
    cdiaa.gridx = 0;
    cdiaa.gridy = 0;
    cdiaa.anchor = GridBagConstraints.WEST;
    cdiaa.fill = GridBagConstraints.NONE;
    gridbagdiaa.setConstraints(r0, cdiaa);
    ap.add(r0);
    JRadioButton r1 = new JRadioButton("an allen geraden Tischen");
    r1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
          if (i % 2 == 1) nf[i].setSelected(true);
          else nf[i].setSelected(false);
        }
      }
    });
    r1.setFont(f3);
    cdiaa.gridx = 1;
    cdiaa.gridy = 0;
    gridbagdiaa.setConstraints(r1, cdiaa);
    ap.add(r1);
    JRadioButton r2 = new JRadioButton("Tische einzeln auswählen");
    r2.setFont(f3);
    cdiaa.gridx = 0;
    cdiaa.gridy = 1;
    gridbagdiaa.setConstraints(r2, cdiaa);
    ap.add(r2);
    ButtonGroup bg = new ButtonGroup();
    bg.add(r0);
    bg.add(r1);
    bg.add(r2);
    r2.setSelected(true);

    acdia.gridx = 0;
    acdia.gridy = 0;
    acdia.anchor = GridBagConstraints.CENTER;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(ap, acdia);
    diapane.add(ap);

    JLabel l1 = new JLabel(" Tisch ");
    l1.setFont(f2);
    cdia.gridx = 0;
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l1, cdia);
    tp.add(l1);
    JLabel l2 = new JLabel(" Board einschieben ");
    l2.setFont(f2);
    cdia.gridx = 1;
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l2, cdia);
    tp.add(l2);

    for (int i = 1; i <= movedaten.tische + movedaten.plustische; i++) {
      JLabel l3 = new JLabel("" + i);
      l3.setFont(f2);
      cdia.gridx = 0;
      cdia.gridy = 1 + i;
      cdia.gridwidth = 1;
      cdia.anchor = GridBagConstraints.EAST;
      cdia.fill = GridBagConstraints.NONE;
      cdia.insets = new Insets(0, 5, 0, 5);
      gridbagdia.setConstraints(l3, cdia);
      tp.add(l3);
      // Boxes start checked for the tables already in zv.
      nf[i - 1] = new JCheckBox("", zv.contains(new Integer(i)));
      cdia.gridx = 1;
      cdia.gridy = 1 + i;
      cdia.gridwidth = 1;
      cdia.anchor = GridBagConstraints.CENTER;
      cdia.insets = new Insets(0, 5, 0, 5);
      cdia.fill = GridBagConstraints.NONE;
      gridbagdia.setConstraints(nf[i - 1], cdia);
      tp.add(nf[i - 1]);
    }
    JPanel bp = new JPanel();
    Button b = new Button();
    bp.add(b.okbutton);
    bp.add(b.cancelbutton);
    b.cancelbutton.setToolTipText("Auswahl abbrechen");
    b.okbutton.setToolTipText("Ausgewählte Tische übernehmen");
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dia.dispose();
        ret[0] = 0;
      }
    });
    b.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dia.dispose();
        ret[0] = 1;
      }
    });
    acdia.gridx = 0;
    acdia.gridy = 1;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(tp, acdia);
    diapane.add(tp);
    acdia.gridx = 0;
    acdia.gridy = 3;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(bp, acdia);
    diapane.add(bp);

    dia.setContentPane(diapane);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);

    if (ret[0] == 0)     // Cancel
      return false;

    // zv is refilled in place rather than replaced, so the caller's vector receives the selection.
    zv.clear();
    for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
      if (nf[i].isSelected()) {
        zv.add(new Integer(i + 1));
      }
    }
    return true;
  }

    /**
     * Opens a modal editor for all table assignments and returns the total number of boards (board
     * sets times boards per set). Cancel or closing the window gives -anzbd. Example:
     * board sets 0..4 and 3 boards per set give 5 * 3 = 15.
     */
    public int showtischbelegung() {
        // One-element array so the anonymous listeners can write the result back to this method.
        final int maxbd[] = new int[1];
        maxbd[0] = -1;
        // If maxboards is 0, the boards value is used as the boards per set.
        int anzbd = movedaten.maxboards;
        if (movedaten.maxboards == 0) {
            anzbd = movedaten.boards;
        }
        final JDialog tischframe = op.createDialog(this, "Lufttischeingabe");
        tischframe.setModal(true);
        tischframe.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tischframe.setTitle("Tischbelegung");

        JPanel p = new JPanel();
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(p1);

        // tische must not be empty, because the header and the round count both come from the
        // first table.
        Object[] obj0 = (Object[]) tische.elementAt(0);
        Tischdaten tischdat0 = (Tischdaten) obj0[0];
        JLabel tl = new JLabel("Tischreihe " + tischdat0.tischreihe + ": " + tischdat0.tischfarbe);
        tl.setFont(f3);
        p1.add(tl);

        // The field arrays are sized from the first table's round count. No table may have more
        // rounds than the first, or the index j overflows.
        int anzrunden = ((Vector) obj0[1]).size();

        // Field arrays by role: nf1 Nord, nf5 Süd, nf2 Boardsatz, nf4 Boardnr addition, nf3 Ost,
        // nf6 West. The numbering does not follow column order.
        final WholeNumberField nf1[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf2[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf3[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf4[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf5[][] = new WholeNumberField[tische.size()][anzrunden];
        final WholeNumberField nf6[][] = new WholeNumberField[tische.size()][anzrunden];

        for (int i = 0; i < tische.size(); i++) {
            JPanel p21 = new JPanel();
            p2.add(p21);
            this.setBackground(tischdat0.zettelfarbe);

            GridBagLayout gridb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p21.setLayout(gridb);
            Object[] obj = new Object[2];
            obj = (Object[]) tische.elementAt(i);

            Tischdaten tischdat = (Tischdaten) obj[0];
            String tnrstr = "Tisch: " + tischdat.nummer;
            p21.setBackground(tischdat.zettelfarbe);

            // Table number 0 means unnumbered, so the label falls back to the position in tische,
            // starting at 1.
            if (tischdat.nummer == 0) {
                tnrstr = "Tisch: " + (i + 1);
            }
            JLabel rundel = new JLabel("Runde");
            JLabel nordl = new JLabel("Nord");
            JLabel suedl = new JLabel("Süd");
            JLabel boardl = new JLabel("Boardsatz");
            JLabel boardl2 = new JLabel(" + Boardnr ");
            JLabel ostl = new JLabel("Ost");
            JLabel westl = new JLabel("West");

            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(rundel, c);
            p21.add(rundel);
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(nordl, c);
            p21.add(nordl);
            c.gridx = 2;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(suedl, c);
            p21.add(suedl);
            c.gridx = 3;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl, c);
            p21.add(boardl);
            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl2, c);
            p21.add(boardl2);
            c.gridx = 5;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(ostl, c);
            p21.add(ostl);
            c.gridx = 6;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(westl, c);
            p21.add(westl);

            Vector v = (Vector) obj[1];
            for (int j = 0; j < v.size(); j++) {
                JLabel rdl = new JLabel(j + 1 + "");
                c.gridx = 0;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(rdl, c);
                p21.add(rdl);

                Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
                nf1[i][j] = new WholeNumberField(t.nord, 5);
                c.gridx = 1;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf1[i][j], c);
                p21.add(nf1[i][j]);
                // Board sets are stored 0-based and shown 1-based. The OK handler subtracts the 1
                // again.
                nf2[i][j] = new WholeNumberField(t.boardsatz + 1, 3);
                nf5[i][j] = new WholeNumberField(t.sued, 5);
                c.gridx = 2;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf5[i][j], c);
                p21.add(nf5[i][j]);
                c.gridx = 3;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf2[i][j], c);
                p21.add(nf2[i][j]);
                nf4[i][j] = new WholeNumberField(t.zusatz, 3);
                c.gridx = 4;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf4[i][j], c);
                p21.add(nf4[i][j]);
                nf3[i][j] = new WholeNumberField(t.ost, 5);
                c.gridx = 5;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf3[i][j], c);
                p21.add(nf3[i][j]);
                nf6[i][j] = new WholeNumberField(t.west, 5);
                c.gridx = 6;
                c.gridy = j + 1;
                c.gridwidth = 1;
                gridb.setConstraints(nf6[i][j], c);
                p21.add(nf6[i][j]);
            }
            // Wraps the panel's existing border so the table title is added without replacing it.
            p21.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(tnrstr), p21.getBorder()));
        }
        JDesktopPane dp = parent.desk;
        Dimension desksize = new Dimension();
        desksize = dp.getSize();

        Dimension ds = new Dimension();
        ds = p2.getPreferredSize();

        // Keeps the scroll area 30 pixels inside the desktop. Example: preferred 800x1200 on a
        // 1024x768 desktop gives 800x738.
        ds.width = Math.min(ds.width, desksize.width - 30);
        ds.height = Math.min(ds.height + 30, desksize.height - 30);

        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setViewportView(p2);
        scrollpane.setPreferredSize(ds);
        p.add(scrollpane);

        JPanel bupane = new JPanel();
        p.add(bupane);
        Button b = new Button();
        bupane.add(b.okbutton);
        bupane.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Reset so maxb reflects only the values entered in this dialog.
                maxb = 0;
                for (int i = 0; i < tische.size(); i++) {
                    Object[] obj = (Object[]) tische.elementAt(i);

                    Vector v = (Vector) obj[1];
                    for (int j = 0; j < v.size(); j++) {
                        Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
                        // Overwrites the Tischbelegung3 objects in tische in place. Nothing is
                        // written back before OK.
                        t.nord = nf1[i][j].getValue();
                        t.sued = nf5[i][j].getValue();
                        t.boardsatz = (nf2[i][j].getValue() - 1);
                        t.ost = nf3[i][j].getValue();
                        t.west = nf6[i][j].getValue();
                        t.zusatz = nf4[i][j].getValue();
                        maxb = Math.max(maxb, t.boardsatz);

                    }
                }

                // Number of board sets is the highest 0-based set plus one.
                maxbd[0] = maxb + 1;
                // Slot 2 of dummy holds the board set count. It is replaced if present and
                // appended if dummy has exactly two entries; otherwise dummy is left unchanged.
                if (movedaten.dummy.size() > 2) {
                    movedaten.dummy.setElementAt(new Integer(maxb + 1), 2);
                } else if (movedaten.dummy.size() == 2) {
                    movedaten.dummy.add(new Integer(maxb + 1));
                }

                tischframe.dispose();

            }
        });
        b.cancelbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                tischframe.dispose();
                // The -1 makes the return value negative so callers can tell a cancel apart.
                maxbd[0] = -1;
            }
        });

        tischframe.setContentPane(p);
        tischframe.pack();
        tischframe.setLocation(25, 30);
        // The dialog is modal, so this call blocks until OK, Cancel or close; a close keeps -1.
        tischframe.setVisible(true);
        return (maxbd[0] * anzbd);
    }

    /**
     * Checks the movement for two faults and shows up to five messages of each kind. Returns true
     * if any fault was found. Kind 1 is a pair seated twice in one round; kind 2 is a pair meeting
     * the same board set twice.
     */
    public boolean testemovement() {
        boolean movementfehler = false;
        Vector boardnummern = new Vector();
        Vector error = new Vector();
        int maxrunden = 0;
        int maxboardnummern = 0;
        for (int j = 0; j < tische.size(); j++) {
            Object[] obj = new Object[2];
            obj = (Object[]) tische.elementAt(j);
            Vector v = (Vector) obj[1];
            maxrunden = v.size();
            for (int i = 0; i < v.size(); i++) {
                Tischbelegung3 t = (Tischbelegung3) v.elementAt(i);

                maxboardnummern = Math.max(maxboardnummern, t.boardsatz);
            }
        }
        // One bucket per board set index, holding the pairs that have already played that set in
        // any round.
        for (int i = 0; i <= maxboardnummern; i++) {
            boardnummern.add(new Vector());
        }
        for (int k = 0; k < maxrunden; k++) {

            //test, ob paare an verschiedenen tischen spielen
            Vector paarnummern = new Vector();
            for (int i = 0; i < tische.size(); i++) {
                Object[] obj = new Object[2];
                obj = (Object[]) tische.elementAt(i);
                Vector v = (Vector) obj[1];
                if (k < v.size()) {
                    Tischbelegung3 t = (Tischbelegung3) v.elementAt(k);
                    // negative Boardsatznummern werden auf einen Index abgebildet
                    int bd = t.boardsatz;
                    if (t.boardsatz < 0) {
                        // Maps -1 to 0, -2 to 1 and -3 to 2. A negative set therefore shares a
                        // bucket with the non-negative set numbered one lower than its absolute
                        // value.
                        bd = t.boardsatz * -1 - 1;
                    }
                    // Rows with any seat set to 0 are skipped entirely and produce neither kind of
                    // error.
                    if (t.nord == 0 || t.ost == 0 || t.sued == 0 || t.west == 0) {
                    } else {
                        if (paarnummern.contains(new Integer(t.nord))) {
                            // Error record layout: [kind, pair number, round 1-based, board set
                            // index, table 1-based].
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.nord;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.nord));
                        }
                        // boardnummern is never reset between rounds, so this catches a pair
                        // playing the same set in different rounds.
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.nord))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.nord;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.nord));
                        }
                        if (paarnummern.contains(new Integer(t.ost))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.ost;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.ost));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.ost))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.ost;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.ost));
                        }
                        if (paarnummern.contains(new Integer(t.sued))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.sued;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.sued));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.sued))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.sued;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.sued));
                        }
                        if (paarnummern.contains(new Integer(t.west))) {
                            int[] error0 = new int[5];
                            error0[0] = 1;
                            error0[1] = t.west;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            paarnummern.add(new Integer(t.west));
                        }
                        if (((Vector) boardnummern.elementAt(bd)).contains(new Integer(t.west))) {
                            int[] error0 = new int[5];
                            error0[0] = 2;
                            error0[1] = t.west;
                            error0[2] = k + 1;
                            error0[3] = bd;
                            error0[4] = i + 1;
                            error.add(error0);
                        } else {
                            ((Vector) boardnummern.elementAt(bd)).add(new Integer(t.west));
                        }
                    }
                }
            }
        }
        if (error.size() > 0) {
            String errorstring1[] = new String[6];
            String errorstring2[] = new String[6];

            for (int i = 0; i < 6; i++) {
                // Unused slots hold a space rather than an empty string, so every one of the six
                // labels is still created with text.
                errorstring1[i] = " ";
                errorstring2[i] = " ";
            }
            int ecount1 = 0;
            int ecount2 = 0;
            for (int i = 0; i < error.size(); i++) {

                int hi[] = (int[]) error.elementAt(i);
                if (hi[0] == 1) {
                    ecount1++;
                    // Only the first five messages of each kind are listed. The sixth slot becomes
                    // an ellipsis, and any later errors are only counted.
                    if (ecount1 == 6) {
                        errorstring1[5] = "n...";
                    } else if (ecount1 < 6) {
                        errorstring1[ecount1 - 1] = "Paarnr. " + hi[1] + " spielt in Runde " + hi[2] + " an 2 Tischen: " + hi[4] + " ?";
                    }
                }
                if (hi[0] == 2) {
                    ecount2++;
                    if (ecount2 == 6) {
                        errorstring2[5] = "...";
                    } else if (ecount2 < 6) {
                        errorstring2[ecount2 - 1] = "Paarnr. " + hi[1] + " spielt Boardsatz " + hi[3] + " zweimal Runde: " + hi[2] + " ?";
                    }
                }
            }
            JPanel p = new JPanel();
            JPanel p1 = new JPanel();
            p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
            JPanel p2 = new JPanel();
            p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
            String errorstring = "";
            for (int i = 0; i < 6; i++) {
                p1.add(new JLabel(errorstring1[i]));
            }
            p.add(p1);
            errorstring = "";
            for (int i = 0; i < 6; i++) {
                p2.add(new JLabel(errorstring2[i]));
            }
            p.add(Box.createHorizontalStrut(10));
            p.add(p2);
            JPanel p0 = new JPanel();
            JPanel p3 = new JPanel();
            p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
            p3.add(new JLabel("Im Movement sind schwerwiegende Fehler aufgetreten:"));
            p0.add(p3);
            p0.add(p);
            // The dialog is shown only when errors exist. A clean movement returns false without
            // any message.
            JOptionPane.showMessageDialog(this, p0, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        return (error.size() > 0);
    }
}
