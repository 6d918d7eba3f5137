import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class Movementeingabe extends JInternalFrame{
		PaarDurchgangNeu6 durchgang;
		PaarTurnierFenster parent;
		Vector sitzListe;
		Vector luftListe;
		MovegrunddatenNeu4 movedaten;
		Vector luftpaare;
		int aktTischreihe;
		Container contentpane;
		boolean neu=true;
		JLabel klasn;
		private Toolkit toolkit;
		Vector zusatzdup;
		int maxb=0;
		Dimension diasize=new Dimension();
		boolean loadok = false;
		Font f3 = new Font("Arial",Font.PLAIN,18);
		Font f2 = new Font("Arial",Font.PLAIN,16);
		int ret=0;
		Vector howdaten,howtische;
		boolean howload=true;
		int aktDurchgang;
		Color[] farbe=new Color[9];
		Vector tische=new Vector();
		KlasseNeu klasse;
		String movename="";
		WholeNumberField anzboardss;
		boolean first,change;  
		boolean moveeinfl=false;
		SwingWorker loadhowellmo=null;
		boolean movementaendern;
		JOptionPane op;
		int aktklasse;
		Vector paarliste;
		boolean rundesetzen;
		boolean scoreneu=true;
		Vector scoresalt=new Vector();
		Vector zusatzboard;
		Vector zusatzboardnr;
		Vector zusatzboardtische;
		boolean test=true;
		boolean setkorr=false;
		Button bu;
		int anzboardsalt;
		boolean movechanged;
		boolean trneu;
		boolean quali;
		
	
	   Movementeingabe(PaarTurnierFenster fr,int tr) {
			super("Movementeingabe",true,true,true,true);
			parent=fr;
			change=false;
			movementaendern=false;
			movechanged=false;
			trneu=false;
			this.setFrameIcon(new ImageIcon("images/wechsel.gif"));
			
			op=new JOptionPane();
			zusatzdup=new Vector();
			aktDurchgang=parent.aktDurchgang;
			aktklasse=parent.aktKlasse;
			// Class 0 is the qualification. quali is compared with the BridgeMate state on
			// closing.
			if (aktklasse == 0)
			   quali=true;
			else
			   quali=false;
			

			 // The klasse vector starts at minKlasse, so the class number is shifted by that
			 // value.
			 klasse = (KlasseNeu)parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
			 durchgang=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang);
		    new MerlinFocusManager();
		 	farbe[0]=new Color(192,192,192); //grau
		 	farbe[1]=new Color(255,255,255); //weiss
		 	farbe[2]=new Color(255,192,192); //rot
		 	farbe[3]=new Color(192,255,192); //gruen
		 	farbe[4]=new Color(192,192,255); //blau
		 	farbe[5]=new Color(255,255,192);
		 	farbe[6]=new Color(255,153,102);
		 	farbe[7]=new Color(192,255,255);
		 	farbe[8]=new Color(255,192,255);

		 	toolkit = Toolkit.getDefaultToolkit();
		 	sitzListe=new Vector();
		 	luftListe=new Vector();
		 	zusatzboard=new Vector();
		 	zusatzboardnr=new Vector();
		 	zusatzboardtische=new Vector();

		 	movedaten=new MovegrunddatenNeu4();
		 	aktTischreihe=tr;
		 	// A stored movement is loaded only if this pass has no movement system 2, or has no
		 	// movements stored yet. Otherwise movedaten stays a fresh MovegrunddatenNeu4.
		 	if (durchgang.movesystem != 2 || durchgang.movements.size() == 0) {
		 		// aktTischreihe is 1-based. A table row beyond the stored movements starts from
		 		// fresh data, and movementaendern stays false.
		 		if (aktTischreihe <= durchgang.movements.size()) {
		 			// aeltere Movementformate in das aktuelle Format umwandeln
		 			Object ob=durchgang.movements.elementAt(aktTischreihe-1);
		 			// Stored movements are matched by exact class name, without a package. Each
		 			// older format is converted step by step until it reaches MovegrunddatenNeu4.
		 			if (ob.getClass().getName().equals("Movegrunddaten")) {
		 				MovegrunddatenNeu mf=new MovegrunddatenNeu();
		 				mf.convert((Movegrunddaten) ob);
		 				MovegrunddatenNeu2 mf2=new MovegrunddatenNeu2();
		 				mf2.convert(mf);
						movedaten.convert(mf2);
		 			}
		 			else 
		 				if (ob.getClass().getName().equals("MovegrunddatenNeu")) {
		 					MovegrunddatenNeu2 mf=new MovegrunddatenNeu2();
		 					mf.convert((MovegrunddatenNeu2) ob);
		 					movedaten.convert(mf);
		 				}
		 				else 
		 					if (ob.getClass().getName().equals("MovegrunddatenNeu2")) {
		 						movedaten.convert((MovegrunddatenNeu2) ob);
		 					}
		 					else
		 						if (ob.getClass().getName().equals("MovegrunddatenNeu3")) {
		 							movedaten.convert((MovegrunddatenNeu3) ob);
		 						}
		 						else {
		 							// Any class name not listed above is cast directly to
		 							// MovegrunddatenNeu4.
		 							movedaten=(MovegrunddatenNeu4) ob;
		 						}
		 			System.err.println(":: "+movedaten.getClass().getName());

		 			// Data converted from older formats can lack springerrunde. It gets two rows,
		 			// each holding pair number 0.
		 			if (movedaten.springer.springerrunde == null) {
		 				movedaten.springer.springerrunde=new Vector();
		 				for (int i=0;i<2;i++) {
		 					Vector h=new Vector();
		 					h.add(new Integer(0)); // Paarnr
		 					movedaten.springer.springerrunde.add(h);
		 				}
		 			}
		 				
		 			// This marks an edit of an existing movement, so the copy from the previous
		 			// pass further down is skipped.
		 			movementaendern=true;
		 		}
		 		// boardseinschub holds 2 or 3 vectors. Any other size leaves the empty vectors
		 		// created in the constructor.
		 		if (movedaten.boardseinschub.size() == 2) {
		 			zusatzboard=(Vector) movedaten.boardseinschub.elementAt(0);
		 			zusatzboardnr=(Vector) movedaten.boardseinschub.elementAt(1);
		 		}		
		 		if (movedaten.boardseinschub.size() == 3) {
		 			zusatzboard=(Vector) movedaten.boardseinschub.elementAt(0);
		 			zusatzboardnr=(Vector) movedaten.boardseinschub.elementAt(1);
		 			zusatzboardtische=(Vector) movedaten.boardseinschub.elementAt(2);
		 		}		
		 		luftpaare=(Vector) durchgang.luftpaare;
		 		// For table rows after the first, dummy entries are taken from row 1's movement.
		 		// They overwrite by position and append any surplus. This happens only when row 1
		 		// is stored as MovegrunddatenNeu, Neu2 or Neu3.
		 		if (aktTischreihe > 1 && durchgang.movements.size() > 0) {
		 			Object obh=durchgang.movements.elementAt(0);
		 			if (obh.getClass().getName().equals("MovegrunddatenNeu") && ((MovegrunddatenNeu) obh).dummy != null && ((MovegrunddatenNeu) obh).dummy.size() > 0) {
		 				MovegrunddatenNeu mgn=(MovegrunddatenNeu) obh;
		 				for (int ii=0;ii<mgn.dummy.size();ii++) {
		 					if (ii < movedaten.dummy.size())
		 						movedaten.dummy.setElementAt(mgn.dummy.elementAt(ii),ii);
		 					else
		 						movedaten.dummy.add(mgn.dummy.elementAt(ii));
		 				}
		 			}
		 			else
				 		if (obh.getClass().getName().equals("MovegrunddatenNeu2") && ((MovegrunddatenNeu2) obh).dummy != null && ((MovegrunddatenNeu2) obh).dummy.size() > 0) {
			 				MovegrunddatenNeu2 mgn=(MovegrunddatenNeu2) obh;
	 						for (int ii=0;ii<mgn.dummy.size();ii++) {
	 							if (ii < movedaten.dummy.size())
	 								movedaten.dummy.setElementAt(mgn.dummy.elementAt(ii),ii);
	 							else
	 								movedaten.dummy.add(mgn.dummy.elementAt(ii));
			 				}
				 		}
		 			else 
				 		if (obh.getClass().getName().equals("MovegrunddatenNeu3") && ((MovegrunddatenNeu3) obh).dummy != null && ((MovegrunddatenNeu3) obh).dummy.size() > 0) {
			 				MovegrunddatenNeu3 mgn=(MovegrunddatenNeu3) obh;
	 						for (int ii=0;ii<mgn.dummy.size();ii++) {
	 							if (ii < movedaten.dummy.size())
	 								movedaten.dummy.setElementAt(mgn.dummy.elementAt(ii),ii);
	 							else
	 								movedaten.dummy.add(mgn.dummy.elementAt(ii));
			 				}
				 		}

		 		}
		 		// A new movement takes its settings from the same table row of the previous pass.
		 		if (aktDurchgang > 1 && !movementaendern) {		// alle movedaten eines vorhergehenden Durchgangs
		 			PaarDurchgangNeu6 durchgangalt=(PaarDurchgangNeu6)klasse.paardurchgang.elementAt(aktDurchgang-1);
		 			if (durchgangalt.movesystem != 2 && aktTischreihe <= durchgangalt.movements.size()) {
		 				MovegrunddatenNeu movedatenalt=(MovegrunddatenNeu)durchgangalt.movements.elementAt(aktTischreihe-1);
		 				if (movedatenalt.art == 3) {	//movements .. Dummyelement0 neu setzen
		 					// For art 3, dummy[0] continues after the previous pass. For example,
		 					// a start of 1 with 24 boards gives 25. movedaten.dummy must already
		 					// hold an element 0.
		 					int lastbd=((Integer)movedatenalt.dummy.elementAt(0)).intValue();
		 					lastbd=lastbd+movedatenalt.boards;
		 					movedaten.dummy.setElementAt(new Integer(lastbd),0);
		 					movedaten.art=3;
		 				}
		 				movedaten.tische=movedatenalt.tische;
		 				movedaten.boards=movedatenalt.boards;
		 				movedaten.runden=movedatenalt.runden;
		 				// Only the first 5 sitz entries are copied.
		 				for (int i=0;i<5;i++)
		 					movedaten.sitz[i]=movedatenalt.sitz[i];
		 				movedaten.tischfarbe=movedatenalt.tischfarbe;
		 				movedaten.zettelfarbe=movedatenalt.zettelfarbe;
		 				movedaten.art=movedatenalt.art;
		 				movedaten.variante=movedatenalt.variante;
		 				movedaten.sitzflag=movedatenalt.sitzflag;
		 			}
		 		}
		 	}

		 	contentpane=getContentPane();
		 	contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		 	JPanel pmove=getPaarMovement();
		 	contentpane.add(pmove);
		 	parent.mer.mainHB.enableHelpKey(contentpane, "tur.moveein", null);

		    	InternalFrameListener l=new InternalFrameAdapter() {

					public void InternalFrameOpened(InternalFrameEvent e) {
		    			anzboardsalt=0;
		    			if (durchgang.boards != null)
		    				anzboardsalt=durchgang.boards.size();
		    		}
		    		
		    		
		    		// On closing, the entry statistics are recounted for every board and stored in
		    		// the pass.
		    		public void internalFrameClosing(InternalFrameEvent e) {
		    			int j,bnr,i;
		    			durchgang.anzanschriftenein=0;
		    			if (durchgang.boards.size() > 0) {
		    				for (j=0;j<durchgang.boards.size();j++) {
		    					Vector bd=(Vector)durchgang.boards.elementAt(j);
		    					// Element 0 of each board vector holds the status record. It is
		    					// used as a counter here.
		    					Vector boardstatus=(Vector)bd.elementAt(0);
		    					Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
		    					boardan.erg1=0;
		    					// west starts at 1 so that it also counts the status element.
		    					// bd.size()-west is then the number of slips that need entries.
		    					// For example, with 6 elements and one slip whose flag%10 is 3 or
		    					// more, west is 2 and 4 entries are needed.
		    					boardan.west=1;
		    					for (i=1;i<bd.size();i++) {
		    						Boardzettelanschrift an=(Boardzettelanschrift)bd.elementAt(i);
		    						// A slip counts as entered only when both low bits of
		    						// eingabeflag are set.
		    						if ((an.eingabeflag & 3) == 3 && an.prozentflagnord%10 < 3) {
		    							boardan.erg1++;  //erg1= Anzahl eingetragener Zettel
		    						}
		    						if (an.prozentflagnord%10 >= 3) {
		    							boardan.west++;	//west= Anzahl der West-ns
		    						}
		    					}
		    					durchgang.anzanschriftenein+=boardan.erg1;
		    				}
		    				bnr=0;
		    				Vector bd=(Vector)durchgang.boards.elementAt(bnr);
	    					Vector boardstatus=(Vector)bd.elementAt(0);
	    					Boardzettelanschrift boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
	    					// This skips complete boards and stops at the first incomplete one or
	    					// at the last board. scoreeinstat is true only if every board is
	    					// complete.
	    					while (boardan.erg1 == bd.size()-boardan.west && bnr < durchgang.boards.size()-1) {
	    						bnr++;
	    						bd=(Vector)durchgang.boards.elementAt(bnr);
		    					boardstatus=(Vector)bd.elementAt(0);
		    					boardan=(Boardzettelanschrift)boardstatus.elementAt(0);
	    					}
	    					if (boardan.erg1 ==  bd.size()-boardan.west && bnr == durchgang.boards.size()-1)
	    						durchgang.scoreeinstat=true;
	    					else
	    						durchgang.scoreeinstat=false;
		    			}
		    			else {
		    				// With no boards there are no scores, so the entry is not complete.
		    				durchgang.scoreeinstat = false;
		    			}
		    			// Unregisters this frame in the parent, so a new input frame can be opened
		    			// for this class.
		    			parent.movedialog=null;
		    			parent.moveeingabeframe.setElementAt(null,aktklasse);
		    			if (parent.dirty[aktklasse])
		    				parent.speicherklasse(aktklasse);
		    			// The database is rebuilt only after a movement change, and only if
		    			// updating is enabled.
		    			if (movechanged && parent.mer.BMdefault.aktualisieredatabase) {
		    				try {
		    					// The BridgeMate window is reused only if it shows this control
		    					// file, this pass and the same quali state. Its frame is iconified
		    					// before a new BridgeMate2 is built.
		    					if (parent.readbridgemate && parent.bm.database.equals(parent.bridgematecontrolfilename) && parent.bm.durch == aktDurchgang && parent.bm.quali == quali) {
		    						int jj=1;
		    						parent.bm.ifr.setIcon(true);
		    						BridgeMate2 bm=new BridgeMate2(parent.mer,parent);
		    						bm.getzuordnungen(jj);
		    						// With trneu the assignment window is shown to the user.
		    						// Otherwise OK is clicked automatically.
		    						if (trneu){bm.ifr2.setVisible(true);}
		    						else {bm.b.okbutton.doClick();
		   						     JOptionPane.showMessageDialog(null, "Die Database wurde mit den neuen Movementdaten aktualisert\n"
                                         +"(ab den fr\u00fchest m\u00f6glichen Runden ohne vorhandene Scores zu l\u00f6schen) ", 
									    "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
		    						}
		    					}
		    					else {
		    						if (parent.bridgematemenuitem4.isEnabled()) {
		    							BridgeMate2 bm=new BridgeMate2(parent.mer,parent);
		    							bm.getzuordnungen(1);
		    							if (trneu){bm.ifr2.setVisible(true);}
		    							else {bm.b.okbutton.doClick();
		   							     JOptionPane.showMessageDialog(null, "Die Database ("+bm.databasename+") wurde mit den neuen Movementdaten aktualisert\n"
                                             +"(ab den fr\u00fchest m\u00f6glichen Runden ohne vorhandene Scores zu l\u00f6schen) ", 
									        "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
		    							}
		    						}
		    						parent.setSelected(true);
		    						parent.turnierFensterframe.setSelected(true);
		    					}
		    				}	catch (PropertyVetoException e1) {
		    				}
		    			}
		    		}

		    	};
		    	addInternalFrameListener(l);
		}
		
		/**
		 * Reads ini/paar.move: an int that is skipped, then the data vector. howload stays true
		 * while the data has not been loaded.
		 */
		private void ladehowdaten() {
			try {
			    FileInputStream filein = new FileInputStream("ini/paar.move");
			    ObjectInputStream in = new ObjectInputStream(filein);
			    in.readInt();   
               	howdaten=(Vector)in.readObject();
               	in.close();
               	howload=false;
			} 
			catch (IOException eo) {
        		JOptionPane.showInternalMessageDialog(this, 
   						 eo.getMessage(),  "Fehler beim Howelldaten einlesen",
   						 JOptionPane.ERROR_MESSAGE);
        		howload=true;
        		howdaten=null;
		    }
			catch (ClassNotFoundException cf) {
        		JOptionPane.showInternalMessageDialog(this, 
						 cf.getMessage(),  "Fehler beim Howelldaten einlesen",
						 JOptionPane.ERROR_MESSAGE);
				howload=true;
				howdaten=null;
		    }
			// loadok only signals that the attempt has finished. It is also set after a read
			// error, when howdaten is null.
			loadok = true;
		}
		
		
		/**
		 * Opens a modal dialog for the barometer board order. barometermodus is 0 for sequential,
		 * 1 for the even-round order, 2 for the odd-round order, and 3 for manual.
		 */
		public void getbarometermodus() {
			JDialog dia=op.createDialog(this,"Barometermodus");
			dia.setModal(true);
			dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dia.setTitle("Barometermodus");			
			JPanel jpan=new JPanel();
    		GridBagLayout gridbagdia=new GridBagLayout();
    		GridBagConstraints cdia=new GridBagConstraints();
           	jpan.setLayout(gridbagdia);
           	JLabel l0 = new JLabel("Eingabe Boardreihenfolge");
    		l0.setFont(f3);
    		cdia.gridx = 0;
    		cdia.gridy = 0;
    		cdia.gridwidth = 2;
    		cdia.anchor = GridBagConstraints.WEST;
    		cdia.fill=GridBagConstraints.NONE;
    		gridbagdia.setConstraints(l0, cdia);
    		jpan.add(l0);
           	JRadioButton[] r=new JRadioButton[3];
           	r[0]=new JRadioButton("  1,2,3,4,5,6,...",movedaten.barometermodus == 0);
    		cdia.gridx = 0;
    		cdia.gridy = 1;
    		cdia.gridwidth = 2;
    		cdia.insets=new Insets(5,5,0,5);
    		gridbagdia.setConstraints(r[0], cdia);
    		jpan.add(r[0]);
    		r[0].addActionListener(new ActionListener(){
        		public void actionPerformed(ActionEvent e) {
			    	movedaten.barometermodus=0;
        		}
        	});
           	// One radio button covers modes 1 and 2. Clicking it sets 1, and the two labels next
           	// to it set the exact mode.
           	r[1]=new JRadioButton("",movedaten.barometermodus != 0 && movedaten.barometermodus !=  3);
    		cdia.gridx = 0;
    		cdia.gridy = 2;
    		cdia.gridwidth = 1;
    		cdia.gridheight = 2;
    		cdia.insets=new Insets(0,5,0,0);
    		gridbagdia.setConstraints(r[1], cdia);
    		jpan.add(r[1]);
    		r[1].addActionListener(new ActionListener(){
        		public void actionPerformed(ActionEvent e) {		
			    	movedaten.barometermodus=1;
        		}
        	});
    		JLabel l1 = new JLabel("2,1,4,3,6,5,... (gerade Anzahl von Runden)");
    		l1.addMouseListener(new MouseAdapter() {
    			public void mouseClicked(MouseEvent e){
    				movedaten.barometermodus=1;
			    	r[1].setSelected(true);
    			}
    		});
    		cdia.gridx = 1;
    		cdia.gridy = 2;
    		cdia.gridwidth = 1;
    		cdia.gridheight = 1;
    		cdia.insets=new Insets(0,0,0,5);
    		gridbagdia.setConstraints(l1, cdia);
    		jpan.add(l1);
    		JLabel l2 = new JLabel("3,1,2,5,4,7,6,... (ungerade Anzahl von Runden)");
    		l2.addMouseListener(new MouseAdapter() {
    			public void mouseClicked(MouseEvent e){
    				movedaten.barometermodus=2;
			    	r[1].setSelected(true);
    			}
    		});
    		cdia.gridx = 1;
    		cdia.gridy = 3;
    		cdia.gridwidth = 1;
    		cdia.gridheight = 1;
    		cdia.insets=new Insets(0,0,5,5);
    		gridbagdia.setConstraints(l2, cdia);
    		jpan.add(l2);
    		r[2]=new JRadioButton("  \"per Hand\"",movedaten.barometermodus == 3);
    		cdia.gridx = 0;
    		cdia.gridy = 4;
    		cdia.gridwidth = 2;
    		cdia.insets=new Insets(5,5,0,5);
    		gridbagdia.setConstraints(r[2], cdia);
    		jpan.add(r[2]);
    		r[2].addActionListener(new ActionListener(){
        		public void actionPerformed(ActionEvent e) {		
			    	movedaten.barometermodus=3;
        		}
        	});
    		ButtonGroup bg=new ButtonGroup();
    		bg.add(r[0]);
    		bg.add(r[1]);
    		bg.add(r[2]);

// buttons 
			JPanel hpan=new JPanel();
			hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
			hpan.add(jpan);
			JPanel bp = new JPanel();
			Button b = new Button();

			bp.add(b.cancelbutton);
			bp.add(b.okbutton);
			bp.add(b.helpbutton);
			b.cancelbutton.setToolTipText("Kein Barometerturnier: \"Boards aus Datei\"");
			b.okbutton.setToolTipText("Barometerturnier: \"Boardreihenfolge \u00fcbernehmen\"");
			b.cancelbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Cancel switches barometer play off but keeps the mode that was chosen.
					movedaten.barometerflag = false;
					// Closing the dialog through its window frame leaves barometerflag unchanged.
					dia.dispose();
				}
		
			});
			b.okbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// In manual mode the board order is requested before the flag is set.
					if (movedaten.barometermodus == 3)
						getboardreihenfolge();
					movedaten.barometerflag = true;
					dia.dispose();
				}
		
			});
			parent.mer.mainHB.enableHelpOnButton(b.helpbutton, "tur.moveein.barometer", null);
			hpan.add(bp);
			dia.setContentPane(hpan);
			dia.pack();
			dia.setLocationRelativeTo(null);
			dia.setVisible(true);
		}
		
}
