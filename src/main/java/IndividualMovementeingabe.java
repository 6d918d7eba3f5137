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

/*
 * Frame for entering individual movement data.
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
		hpan.setLayout(new BoxLayout(hpan,1));		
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
}
