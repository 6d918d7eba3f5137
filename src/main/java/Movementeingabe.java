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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.WindowConstants;
import java.awt.Component;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import java.io.BufferedReader;
import java.io.FileReader;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.AbstractButton;
import javax.swing.SwingConstants;
import java.awt.Cursor;
import java.awt.GridLayout;
import javax.swing.border.BevelBorder;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import javax.help.CSH;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.JDesktopPane;
import javax.swing.Box;
import java.util.Random;

/**
 * Internal frame whose dialogs write their input directly into movedaten.
 *
 * Internal frame whose modal dialogs edit the movement data; each dialog writes its results
 * straight back into movedaten or into the fields below.
 *
 * Internal frame that turns the movement settings in movedaten into table assignments for one
 * Tischreihe of a class.
 *
 * Internal frame that lays out, for every board, one entry per table that plays it. Each element
 * of durchgang.boards is a Vector. Its element 0 is a Vector holding the board's
 * Boardzettelanschrift header. The Boardzettelanschrift4 entries follow from index 1, kept in
 * ascending tischreihe order.
 *
 * Internal frame for entering a table row's movement. The Mitchell dialog edits movedaten and, on
 * OK, stores it with its tables in durchgang.
 *
 * Internal frame that hosts the Howell movement input. gethowellmovement builds a second internal
 * frame, howdialog, on parent.desk and hides this frame while howdialog is shown. Cancel and "ok +
 * neue Tischreihe" make this frame visible again. OK disposes both frames.
 *
 * Holds extra boards as three parallel vectors, index for index: zusatzboard (round),
 * zusatzboardnr (board number, 0 if none given) and zusatzboardtische (table numbers, where an
 * empty list means all tables).
 */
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
		 					mf.convert((MovegrunddatenNeu) ob);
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
		 		luftpaare=durchgang.luftpaare;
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
		 			if (durchgangalt.movesystem != 2 && aktTischreihe <= durchgangalt.movements.size()
		 					&& durchgangalt.movements.elementAt(aktTischreihe-1) instanceof Movegrunddaten) {
		 				Object obalt=durchgangalt.movements.elementAt(aktTischreihe-1);
		 				MovegrunddatenNeu movedatenalt;
		 				if (obalt instanceof MovegrunddatenNeu)
		 					movedatenalt=(MovegrunddatenNeu)obalt;
		 				else {
		 					movedatenalt=new MovegrunddatenNeu();
		 					movedatenalt.convert((Movegrunddaten)obalt);
		 				}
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

					public void internalFrameOpened(InternalFrameEvent e) {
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
		    					if (parent.readbridgemate && parent.bm.dan.equals(parent.bridgematecontrolfilename) && parent.bm.durch == aktDurchgang && parent.bm.quali == quali) {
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
			try (FileInputStream filein = new FileInputStream("ini/paar.move");
			    ObjectInputStream in = new ObjectInputStream(filein)) {
			    in.readInt();   
               	howdaten=(Vector)in.readObject();
               	in.close();
               	howload=false;
			} 
			catch (IOException eo) {
        		JOptionPane.showMessageDialog(this, 
   						 eo.getMessage(),  "Fehler beim Howelldaten einlesen",
   						 JOptionPane.ERROR_MESSAGE);
        		howload=true;
        		howdaten=null;
		    }
			catch (ClassNotFoundException cf) {
        		JOptionPane.showMessageDialog(this, 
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

	/**
	 * Shows a modal dialog for entering the board set of each round. It writes into
	 * movedaten.dummy and movedaten.barometerflag and returns only after the dialog is disposed.
	 */
	public void getboardreihenfolge() {
		final JDialog dia = op.createDialog(this, "Boardreihenfolge");
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dia.setTitle("Boardreihenfolge");

		JPanel diapane = new JPanel();
		// Layout verwenden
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

		JLabel l1 = new JLabel("Runde");
		cdia.gridx = 0;
		cdia.gridy = 1;
		cdia.gridwidth = 1;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l1, cdia);
		diapane.add(l1);

		JLabel l2 = new JLabel("Boardsatz");
		cdia.gridx = 1;
		cdia.gridy = 1;
		cdia.gridwidth = 1;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(l2, cdia);
		diapane.add(l2);

		for (int i = 1; i <= movedaten.runden; i++) {
			// Pads dummy so that index i+2 exists before it is read. Index 1 gets Boolean true and
			// every other new slot gets Integer 0, so a fresh vector becomes [0, true, 0, 0, ...].
			for (int j = movedaten.dummy.size(); j <= i + 2; j++) {
				if (j == 1)
					movedaten.dummy.add(new Boolean(true));
				else
					movedaten.dummy.add(new Integer(0));
			}
			// Round i is stored at dummy index i+2, so round 1 is at index 3. Indices 1 and 2 hold
			// other settings that setlaufkarten reads.
			final int ii = i + 2;
			int retint = ((Integer) movedaten.dummy.elementAt(ii)).intValue();

			JLabel l3 = new JLabel("" + i);
			cdia.gridx = 0;
			cdia.gridy = 1 + i;
			cdia.gridwidth = 1;
			cdia.anchor = GridBagConstraints.WEST;
			cdia.fill = GridBagConstraints.NONE;
			gridbagdia.setConstraints(l3, cdia);
			diapane.add(l3);

			WholeNumberField nf = new WholeNumberField(retint, 3);
			// The entered value is stored only when the field loses focus.
			nf.addFocusListener(new FocusListener() {
				public void focusLost(FocusEvent evt) {
					int bs = ((WholeNumberField) evt.getSource()).getValue();
					movedaten.dummy.setElementAt(new Integer(bs), ii);
				}

				public void focusGained(FocusEvent evt) {
				}
			});

			cdia.gridx = 1;
			cdia.gridy = 1 + i;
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

		// OK and Cancel both close the dialog but set barometerflag to opposite values. Closing
		// the window directly leaves barometerflag unchanged.
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.barometerflag = false;
				dia.dispose();
			}
		});

		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				movedaten.barometerflag = true;
				dia.dispose();
			}
		});

		cdia.gridx = 0;
		// Round rows use gridy 2 to runden+1, so the buttons go below the last round.
		cdia.gridy = 3 + movedaten.runden;
		cdia.gridwidth = 2;
		cdia.anchor = GridBagConstraints.WEST;
		cdia.fill = GridBagConstraints.NONE;
		gridbagdia.setConstraints(bp, cdia);
		diapane.add(bp);

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}

	/**
	 * Rewrites each zusatzdup entry in place. Slots 0 to 4 hold the player number, board set
	 * index, boards per set, board count and table number, which setlaufkarten reads.
	 */
	public void setzusatz() // Setzt ein paar Daten in den Zusatztisch vor
	{
		for (int i = 0; i < zusatzdup.size(); i++) {
			Object[] obh = (Object[]) zusatzdup.elementAt(i);
			int h = ((Integer) obh[0]).intValue();
			// h is split as h/100 and h%100, and nr[h/100] is split the same way. With h=203 and
			// nr[2]=105, the result is 100 + 3 + 5 - 1 = 107.
			int h2 = ((movedaten.nr[h / 100]) / 100) * 100 + (h % 100) + ((movedaten.nr[h / 100]) % 100) - 1;
			obh[0] = new Integer(h2);

			// Both branches compute (x - 1 + relais) mod (maxb+1). The negative branch adds maxb
			// instead of subtracting 1 to keep the dividend non-negative, because Java's % keeps
			// the sign. With x=2, relais=-1 and maxb=4, this gives 0. With maxb at 0 every result
			// is 0.
			if (movedaten.relais >= 0)
				obh[1] = new Integer(((((Integer) obh[1]).intValue() - 1 + movedaten.relais) % (maxb + 1)));
			else
				obh[1] = new Integer(((((Integer) obh[1]).intValue() + movedaten.relais + maxb) % (maxb + 1)));
			if (movedaten.maxboards > 0)
				obh[2] = new Integer(movedaten.maxboards);
			else
				obh[2] = new Integer(movedaten.boards);
			obh[3] = new Integer(movedaten.boards);
			// Extra tables are numbered directly after the movedaten.tische regular tables.
			obh[4] = new Integer(movedaten.tische + 1 + i);

		}

	}

	/**
	 * Rebuilds durchgang.laufkarten from scratch. Level one is indexed by number/100 and level two
	 * by number%100. Each leaf holds a header Object[4] at index 0 (number, tables, rounds,
	 * movement name) and the card for round j at index j+1.
	 */
	public void setlaufkarten() {

		durchgang.laufkarten.clear();

		int firstbnr = durchgang.minboard+1;
		int boardsaetze = ((Integer) movedaten.dummy.elementAt(2)).intValue();
		boolean movealt = ((Boolean) movedaten.dummy.elementAt(1)).booleanValue();

		for (int i = 0; i < zusatzdup.size(); i++) {
			Object[] obh = (Object[]) zusatzdup.elementAt(i);

			int h = ((Integer) obh[0]).intValue();

			if (h > 0) {

				// Grows both levels so that elementAt below cannot go out of range.
				for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
					Vector v = new Vector();
					durchgang.laufkarten.add(v);
				}
				Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
				for (int k = v.size(); k <= h % 100; k++) {
					Vector vv = new Vector();
					Object[] ob = new Object[4];
					ob[0] = new Integer(0);
					ob[1] = "";
					ob[2] = "";
					ob[3] = "";
					vv.add(ob);
					v.add(vv);
				}
				Vector vv = (Vector) v.elementAt(h % 100);

				Laufkarteanschrift lk = new Laufkarteanschrift();
				// A negative table number marks the card as belonging to an extra table.
				lk.tischnr = -((Integer) obh[4]).intValue();
				lk.tischfarbe = movedaten.tischfarbe;
				lk.richtung = "Nord/Süd";
				lk.partner = 0;
				lk.gegner2 = 0;
				lk.gegner1 = 0;
				// Consecutive range, where set s holds boards s*size+firstbnr onward. For example,
				// s=2, size 3 and firstbnr 1 give "7..9".
				if (movealt) {
					if (((Integer) obh[3]).intValue() > 1)
						lk.boards = "" + (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + firstbnr) + ".."
								+ (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + ((Integer) obh[3]).intValue()
										+ firstbnr - 1);
					else
						lk.boards = "" + (((Integer) obh[1]).intValue() * ((Integer) obh[2]).intValue() + firstbnr);
				} else {
					// Interleaved boards with stride boardsaetze. For example, set 2, stride 5,
					// three boards and firstbnr 1 give "3, 8, 13".
					lk.boards = "" + (((Integer) obh[1]).intValue() + firstbnr);
					for (int ii = 1; ii < ((Integer) obh[3]).intValue(); ii++) {
						lk.boards = lk.boards + ", " + (((Integer) obh[1]).intValue() + boardsaetze * ii + firstbnr);
					}
				}
				lk.austausch.clear();
				vv.add(lk);
			}
		}

		int anzrd = 0;
		for (int l = 0; l < durchgang.tische.size(); l++) {
			Vector tische = (Vector) durchgang.tische.elementAt(l);
			int maxboards = 0;

			for (int i = 0; i < tische.size(); i++) {
				Object[] dat = (Object[]) tische.elementAt(i);
				Vector tisch = (Vector) dat[1];

				Tischdaten tdat2 = (Tischdaten) dat[0];
				anzrd = Math.max(anzrd, tisch.size());
				// dat[3], when present, overrides the table's own board count as the set size.
				if (dat.length > 3)
					maxboards = ((Integer) dat[3]).intValue();
				else
					maxboards = tdat2.anzboards;

				for (int j = 0; j < tisch.size(); j++) {
					Tischbelegung4 tdat = (Tischbelegung4) tisch.elementAt(j);
					// This overwrites the stored board count of every round at this table.
					if (movealt)
						tdat.anzboards = maxboards;
					System.out.println("LK ANzbd " + tdat.anzboards);
					// abs is used so that slots are created even for non-positive entries; cards
					// are filled only when the number is > 0.
					int h = Math.abs(tdat.nord);

					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v = new Vector();
						durchgang.laufkarten.add(v);
					}
					Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						Vector vv = new Vector();
						Object[] ob = new Object[4];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						vv.add(ob);
						v.add(vv);
					}

					if (tdat.nord > 0) {
						Vector vv = (Vector) v.elementAt(h % 100);
						Object ob[] = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(tdat.nord);
						ob[1] = "" + tische.size() + " Tische";
						ob[2] = "" + tisch.size() + " Runden";
						// A player who appears in movements with different names gets
						// "Sondermovement".
						if (ob[3].equals(""))
							ob[3] = (String) dat[2];
						else if (!ob[3].equals((String) dat[2]))
							ob[3] = "Sondermovement";

						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);

						lk.tischnr = i + 1;
						lk.tischfarbe = tdat2.tischfarbe;
						lk.richtung = "Nord/Süd";
						lk.partner = 0;
						lk.gegner2 = 0;
						lk.gegner1 = tdat.ost;

						if (movealt) {
							// A negative board set -n stands for set n-1 and flips the table
							// number negative. For example, -3 means set 2.
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								if (tdat.anzboards > 1) {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr) + ".."
											+ ((tdat.boardsatz * -1 - 1) * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr);
								}
							} else {
								if (tdat.anzboards > 1) {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr) + ".." + (tdat.boardsatz * maxboards + tdat.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr);
								}
								if (tdat.zusatz > 0) {
									lk.boards = lk.boards + " + " + tdat.zusatz;
								}

							}
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								lk.boards = "" + (tdat.boardsatz * -1 - 1 + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz * -1 - 1 + boardsaetze * ii + firstbnr);
								}
							} else {
								lk.boards = "" + (tdat.boardsatz + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz + boardsaetze * ii + firstbnr);
								}
							}
						}
						lk.austausch.clear();

						// Lists the other tables, numbered from 1, that play the same board set in
						// round j with both pairs present. Such lists are built only when no
						// barometer order was chosen.
						if (!movedaten.barometerflag && tdat.ost > 0) {
							for (int k = 0; k < tische.size(); k++) {
								if (k != i) {

									Object helpdat[] = (Object[]) tische.elementAt(k);
									Vector helptisch = (Vector) helpdat[1];
									Tischbelegung4 tdathelp = (Tischbelegung4) helptisch.elementAt(j);
									if (tdat.boardsatz == tdathelp.boardsatz && tdathelp.nord > 0 && tdathelp.ost > 0)
										lk.austausch.add(new Integer(k + 1));

								}
							}
						}
					}
					h = Math.abs(tdat.ost);
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v2 = new Vector();
						durchgang.laufkarten.add(v2);
					}
					v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						Vector vv = new Vector();
						Object[] ob = new Object[4];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						vv.add(ob);
						v.add(vv);
					}

					if (tdat.ost > 0) {
						Vector vv = (Vector) v.elementAt((tdat.ost) % 100);
						Object[] ob = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(tdat.ost);
						ob[1] = "" + tische.size() + " Tische";
						ob[2] = "" + tisch.size() + " Runden";
						if (ob[3].equals(""))
							ob[3] = (String) dat[2];
						else if (!ob[3].equals((String) dat[2]))
							ob[3] = "Sondermovement";

						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);

						lk.tischnr = i + 1;
						lk.tischfarbe = tdat2.tischfarbe;
						lk.richtung = "Ost/West";
						lk.partner = 0;
						lk.gegner2 = 0;
						lk.gegner1 = tdat.nord;

						if (movealt) {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								if (tdat2.anzboards > 1) {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr) + ".."
											+ ((tdat.boardsatz * -1 - 1) * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + ((tdat.boardsatz * -1 - 1) * maxboards + firstbnr);
								}
							} else {
								if (tdat2.anzboards > 1) {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr) + ".." + (tdat.boardsatz * maxboards + tdat2.anzboards + firstbnr - 1);
								} else {
									lk.boards = "" + (tdat.boardsatz * maxboards + firstbnr);
								}
								if (tdat.zusatz > 0) {
									lk.boards = lk.boards + " + " + tdat.zusatz;
								}

							}
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr *= -1;
								lk.boards = "" + (tdat.boardsatz * -1 - 1 + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz * -1 - 1 + boardsaetze * ii + firstbnr);
								}
							} else {
								lk.boards = "" + (tdat.boardsatz + firstbnr);
								for (int ii = 1; ii < tdat2.anzboards; ii++) {
									lk.boards = lk.boards + ", " + (tdat.boardsatz + boardsaetze * ii + firstbnr);
								}
							}
						}
						lk.austausch.clear();

						if (!movedaten.barometerflag && tdat.nord > 0) {
							for (int k = 0; k < tische.size(); k++) {
								if (k != i) {
									Object helpdat[] = (Object[]) tische.elementAt(k);
									Vector helptisch = (Vector) helpdat[1];
									Tischbelegung4 tdathelp = (Tischbelegung4) helptisch.elementAt(j);
									if (tdat.boardsatz == tdathelp.boardsatz && tdathelp.nord > 0 && tdathelp.ost > 0)
										lk.austausch.add(new Integer(k + 1));
								}
							}
						}
					}
				}
			}

		}
		// This is the largest round count found across all tables.
		durchgang.anzrundenmax = anzrd;
	}
  
  
  // Namenlisten nach Einlesen des Movement aktualisieren
  public void setnamen() {
   Vector nummernListe=new Vector();  // Liste der schon im Tunier gefundenen Nummern
   Vector phantomListe=new Vector();  // Liste der geloeschten Phantomnummern
   int maxpaar=0;                     // Maximal gebrauchte Paarnummer
   int maxgruppe=0;                   // Maximal gebrauchte Gruppe
   int maxgralt=klasse.namen.size();  // Anzahl Gruppen vor Einlesen
   int[] maxpalt=new int[maxgralt];   // Maximale Paarnummer pro Gruppe vor Einlesen 
   Vector<Integer> namenalt=new Vector<Integer>();  //Liste der alten Paarnummern
   int jh;
   Vector hv;
   int i,j; 
   NameListeNeu2 nl;

    for (i=0; i<klasse.namen.size(); i++) {
      hv=(Vector)klasse.namen.elementAt(i);
      for (j=0; j<hv.size(); j++) {
        nl=(NameListeNeu2)hv.elementAt(j);
        if (nl.nummer>0) namenalt.add(nl.nummer);
      }
      maxpalt[i]=hv.size();
      // Walks back from the end while nummer is 0, stopping at index 0, so maxpalt[i] becomes the
      // last numbered index plus 1. Six entries with the last two at 0 give 4.
      for(jh=hv.size()-1; (jh>0 && ((NameListeNeu2)((Vector)klasse.namen.
        elementAt(i)).elementAt(jh)).nummer==0);jh--);
        maxpalt[i]=jh+1;
    }
    
   
   Boardzettelanschrift bd;
   Vector bdv, kv;
   Integer tnr;

   kv=durchgang.boards;
   for (i=0; i<kv.size(); i++) {
     bdv=(Vector)kv.elementAt(i);
     // Element 0 of each board vector is skipped.
     for (j=1; j<bdv.size(); j++) {
      bd=(Boardzettelanschrift)bdv.elementAt(j);
      tnr=new Integer(bd.nord);
      // The group is nummer/100 and the pair within it is nummer%100, so 205 is pair 5 of group 2.
      maxgruppe=Math.max(maxgruppe,bd.nord/100); 
      tnr=new Integer(bd.ost);
      maxgruppe=Math.max(maxgruppe,bd.ost/100);
    }
  }
      // In later rounds, no group that existed before may be dropped.
      if (aktDurchgang>1) maxgruppe=Math.max(maxgruppe,maxgralt-1);  
      // Indexed by group number, so there is one slot per group 0..maxgruppe.
      int maxpaare[]=new int[maxgruppe+1];
  
      for (int jj=1; jj<=aktDurchgang; jj++) {
       PaarDurchgangNeu3 pd=((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(jj));
       kv=pd.boards;
       for (i=0; i<kv.size(); i++) {
         bdv=(Vector)kv.elementAt(i);
         for (j=1; j<bdv.size(); j++) {
           bd=(Boardzettelanschrift)bdv.elementAt(j);       
  
    
          // Entries with flag 5 are ignored and never count toward groups or pairs.
          if (bd.prozentflagnord != 5 ) {
      tnr=new Integer(bd.nord);
      if (nummernListe.contains(tnr)==false) {
        // A number in sitzListe with flag 3 is recorded as a phantom, not as in use, but it still
        // raises the maximum pair number.
        if ((sitzListe.contains(tnr)) && (bd.prozentflagnord==3)) {
          maxpaar=Math.max(maxpaar,bd.nord%100);
          maxpaare[bd.nord/100]=Math.max(maxpaare[bd.nord/100],bd.nord%100);
          if (phantomListe.contains(tnr)==false) phantomListe.addElement(tnr);               
        } else {
          nummernListe.addElement(tnr);
          maxpaar=Math.max(maxpaar,bd.nord%100);
          maxpaare[bd.nord/100]=Math.max(maxpaare[bd.nord/100],bd.nord%100);
        }
      }
      tnr=new Integer(bd.ost);
      if (nummernListe.contains(tnr)==false) {
         if ((sitzListe.contains(tnr)) && (bd.prozentflagnord==3)) {
          
           maxpaar=Math.max(maxpaar,bd.ost%100);
           maxpaare[bd.ost/100]=Math.max(maxpaare[bd.ost/100],bd.ost%100);
           if (phantomListe.contains(tnr)==false) phantomListe.addElement(tnr);
         } else {
         
           nummernListe.addElement(tnr);
           maxpaar=Math.max(maxpaar,bd.ost%100);
           maxpaare[bd.ost/100]=Math.max(maxpaare[bd.ost/100],bd.ost%100);
         }
      }
          }
    }
  }
}
    
//Restnamen nach Besetzen der Phantomnummern

int anzna=0;
Vector<NameListeNeu2> restnamen=new Vector<NameListeNeu2>();

 // Named entries (index 1 and up) of groups beyond maxgruppe become leftover names.
 for (i=maxgruppe+1; i<klasse.namen.size();i++) { 
   anzna=0;
   Vector h=(Vector)klasse.namen.elementAt(i);
    for (j=1; j<h.size(); j++) {
      if (((NameListeNeu2)h.elementAt(j)).nummer != 0) {
        anzna++;
        restnamen.add(((NameListeNeu2)h.elementAt(j))); 
      }   
    }  
 }
    
  int gr=Math.min(maxgralt,maxgruppe+1); 

 for (i=0; i<gr; i++) { 
  anzna=0;
   Vector h=(Vector)klasse.namen.elementAt(i);
    // In kept groups, named entries beyond the highest pair used become leftover names.
    for (j=maxpaare[i]+1; j<h.size(); j++) { 
       if (((NameListeNeu2)h.elementAt(j)).nummer != 0) {
           anzna++;
           restnamen.add(((NameListeNeu2)h.elementAt(j)));     
       }
 }
 }
    
//Restnamen dieses Paartunierfensters:
for (int i2=0; i2<((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).size();i2++) restnamen.add((NameListeNeu2)(((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).elementAt(i2)));
       
      
 // Only the first round deletes surplus groups; later rounds keep them.
 if (aktDurchgang==1)  {
   for (i=klasse.namen.size()-1; i>maxgruppe; i--) klasse.namen.removeElementAt(i);
   ((Vector)klasse.dummyvector.elementAt(3)).clear();
 }
    
// einteilung erweitern und neue Felder auf 0 setzen
    
Vector eint=klasse.einteilung;
int anzein=eint.size();
   
  // Each new group gets one default 5-slot array per round so einteilung covers groups
  // 0..maxgruppe.
  for (i=anzein; i<=maxgruppe; i++) {
    Vector kvv=new Vector();
    for (int k=0; k<klasse.durchgaenge; k++) {
      Object dat[]=new Object[5];
      dat[0]="";
      dat[1]="";
      dat[2]=Color.white;
      dat[3]="";
      dat[4]=0;    
      kvv.add(dat);
    }
    eint.add(kvv);
  }  


   
    boolean namenvorhanden=false;
    
    for (i=0; i<maxgruppe+1; i++) { 
      Vector v=new Vector();
    
      if (i >= klasse.namen.size()) klasse.namen.add(new Vector());
      v=(Vector)klasse.namen.elementAt(i);
     
      
      // The first round trims each group to maxpaare[i]+1 entries, index 0 included.
      if (aktDurchgang==1) { 
        for (j=v.size()-1; j>(maxpaare[i]); j--) 
          v.removeElementAt(j);      
      }
      for (j=0; j<(maxpaare[i])+1; j++) {
        NameListeNeu2 nname;
        if (parent.turnier.art.equals("Marathon-Paar"))
          nname=new NameListeNeu2(3);
        else  nname=new NameListeNeu2(2);
        
        if (j>=v.size()) {
          
          v.add(nname);
          
           // Leftover names fill only new slots (a new group, or beyond the old last numbered
           // pair) whose number actually occurs, and are taken in order from the front of
           // restnamen.
           if (j > 0 && (i >= maxgralt  || j>= maxpalt[i]) && restnamen.size()>0) {
            int igr=i*klasse.block+j;  
            if (nummernListe.contains(new Integer(igr)) || phantomListe.contains(new Integer(igr))) {
            NameListeNeu2 n=restnamen.elementAt(0);

            nname.spielername[0]=n.spielername[0];
            nname.spielername[1]=n.spielername[1]; 
            nname.spielername[2]=n.spielername[2]; 
            nname.ehepaar=n.ehepaar;
            nname.index[0]=n.index[0];
            nname.index[1]=n.index[1];
            nname.index[2]=n.index[2];
            nname.dbvnr[0]=n.dbvnr[0];
            nname.dbvnr[1]=n.dbvnr[1];
            nname.dbvnr[2]=n.dbvnr[2];
            nname.nralt=n.nralt; 
            nname.bonus=n.bonus;
            nname.wertung=n.wertung;
            // punkte, einzel and dummy get new containers, so the new entry does not share those
            // vectors with the leftover name it was copied from.
            Vector hpktv=new Vector();
            for (int ii=0; ii<n.punkte.size(); ii++) {
              hpktv.add(((Object[])n.punkte.elementAt(ii)).clone());           
            }
            nname.punkte=hpktv;
            Vector heinzv=new Vector();
            for (int ii=0; ii<n.einzel.size(); ii++) {
              heinzv.add(((Vector)n.einzel.elementAt(ii)).clone());
            } 
            nname.einzel=heinzv;
            nname.dummy=(Vector)n.dummy.clone();
            nname.mnr=n.mnr;
            nname.bemerkungen=n.bemerkungen;
        
            restnamen.remove(0);
            }             
          }         
        }
        
        nname=(NameListeNeu2)v.elementAt(j);
        // Single-player entries are widened to 3 players for Marathon-Paar, otherwise to 2.
        if (nname.anzspieler == 1) {  
          if (parent.turnier.art.equals("Marathon-Paar")) {
            nname.anzspieler=3;
            } else {
           nname.anzspieler=2;
           }
        }
        
        if (aktDurchgang==1) nname.nummer=0;
        
        // punkte gets entries up to index aktDurchgang with 11 zero Integers each, and einzel gets
        // aktDurchgang entries, each a vector holding one 8-slot array whose slot 4 is an empty
        // string.
        if (nname.punkte.size()<klasse.durchgaenge+1) {
          for (int k=nname.punkte.size(); k<aktDurchgang+1; k++) {           
            Object[] pk=new Object[11];
            for (int l=0; l<11; l++)
              pk[l]=new Integer(0);
            nname.punkte.add(pk);
          }
        
          for (int k=nname.einzel.size(); k<aktDurchgang; k++) {
            Vector v2=new Vector();
            Object[] pk2=new Object[8];
            for (int l=0; l<4; l++) pk2[l]=new Integer(0);
              pk2[4]="";
              pk2[5]=new Integer(0);
              pk2[6]=new Integer(0);
              pk2[7]=new Integer(0);
              v2.add(pk2);          
              nname.einzel.add(v2);
          }
      }  
     
          
        int igr=i*klasse.block+j;
  
       // The sign of nummer encodes the seat: positive for a number in use (or a phantom when
       // movedaten.art is 3), negative for a phantom only, 0 for an unused slot. For example, igr
       // 105 seen only as a phantom gets -105.
       if (nummernListe.contains(new Integer(igr)) || (movedaten.art==3 && phantomListe.contains(new Integer(igr)))) { 
          nname.nummer=igr;
        } else if (nummernListe.contains(new Integer(igr))==false && phantomListe.contains(new Integer(igr))) {  
          nname.nummer=igr*-1;
        } else nname.nummer=0;

        for (int na=0; na<3; na++) if (nname.spielername[na].length()>0) namenvorhanden=true;
      }
    }
     
      
    // Unused leftover names are handed back to the window for this class so a later call can place
    // them.
    parent.restnamen.setElementAt(restnamen,aktklasse-parent.turnier.minKlasse);
   
    boolean namenchanged=false;
    // Names count as changed when the number of groups or any group's length differs from before.
    if (maxgruppe+1 != maxgralt) namenchanged=true;
    else {  
       for (int i4=0; i4<=maxgruppe; i4++) {
         if (maxpalt[i4] != maxpaare[i4]+1) namenchanged=true;
      }
    }
    if (namenchanged && namenvorhanden ) {
      String datname=new File(parent.dateiname).getName();
      datname=datname.replace('.','_');
      try (DataOutputStream saveout=new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktklasse+"_namen.save"),true))) {
        String lf=System.getProperty("line.separator");
        for (i=0; i<klasse.namen.size(); i++) {
          hv=(Vector)klasse.namen.elementAt(i);
          for (j=0; j<hv.size(); j++) {
            nl=(NameListeNeu2)hv.elementAt(j);
            if (nl.nummer > 0) {              // Keine gelöschten Nummern speichern
              if (nl.spielername[0].length()>0 || nl.spielername[1].length() >0) {
                // One line per named pair: nummer;name;dbvnr;index for both players, then
                // ehepaar;bemerkungen;bonus. writeBytes keeps only the low eight bits of each
                // char.
                saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+
                nl.bemerkungen+";"+nl.bonus+lf);
              }
            }
          }
        }
        saveout.close();
            
      } catch(IOException e) {
          
      }
    }
    
    // From the second round on, warns about positive numbers that had no entry before, listing at
    // most five.
    if (aktDurchgang>1) {
        Vector<Integer> naneu=new Vector<Integer>();
        for (i=0; i<klasse.namen.size(); i++) {
              hv=(Vector)klasse.namen.elementAt(i);
              for (j=0; j<hv.size(); j++) {
                nl=(NameListeNeu2)hv.elementAt(j);
                if (nl.nummer > 0 && namenalt.contains(nl.nummer)==false) {
                  naneu.add(nl.nummer);
                }   
              }
        }
        if (naneu.size() >0) {
            String hstr="";
            for (i=0; i<Math.min(5,naneu.size()); i++) hstr+=naneu.get(i)+"\n";
            if (naneu.size() >5) hstr+="...\n";
            JOptionPane.showMessageDialog(null,"Es wurden Felder für neue Paarnamen erzeugt:\n"
            +hstr+"Möglicherweise liegt eine fehlende Nummernersetzung für \"Kopfpaare\" vor",
            "Merlin - Warnung",JOptionPane.WARNING_MESSAGE);
        }
    }
  }

    // Eingabe Scrambelrunden für Springer sprnr bzw. Appendix-Tisch sprnr
  public boolean getspringerscramble(int sprnr,int mod) {
    // An array so the listener can set the result. The modal dialog blocks setVisible until it is
    // disposed, and closing the window leaves false.
    final boolean[] retval=new boolean[1];
    retval[0]=false;
    JDialog dia = op.createDialog(this,"Springereingabe per \"Hand\"");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Eingabe Scrambelrunden");

    JPanel diapane=new JPanel();
    GridBagLayout gridbagdia=new GridBagLayout();
    GridBagConstraints cdia=new GridBagConstraints(); 
    diapane.setLayout(gridbagdia);

    // One row per round including plusrunden. Rows are shown 1-based and stored 0-based.
    JLabel[] rd=new JLabel[movedaten.runden+movedaten.plusrunden];
    final JCheckBox[] scramblecheck=new JCheckBox[movedaten.runden+movedaten.plusrunden];  

    JLabel rdt=new JLabel(" Runde ");
    JLabel rdcheckt=new JLabel(" Scrambeln ");
    int i;
    
    cdia.gridx=0;
    cdia.gridy=0;
    gridbagdia.setConstraints(rdt,cdia);
    diapane.add(rdt);
    cdia.gridx=1;
    cdia.gridy=0;
    gridbagdia.setConstraints(rdcheckt,cdia);
    diapane.add(rdcheckt);
    for (i=0; i<movedaten.runden+movedaten.plusrunden; i++) {
      rd[i]=new JLabel(""+(i+1));
      cdia.gridx=0;
      cdia.gridy=i+1;
      gridbagdia.setConstraints(rd[i],cdia);
      diapane.add(rd[i]);
      // mod 0 edits scrambleroverrunden and mod 1 edits scrambleappendixrunden for the same sprnr.
      scramblecheck[i]=new JCheckBox("",movedaten.scrambleroverrunden[sprnr].contains(i));
      if (mod==1) scramblecheck[i].setSelected(movedaten.scrambleappendixrunden[sprnr].contains(i));
      cdia.gridx=1;
      cdia.gridy=i+1;
      gridbagdia.setConstraints(scramblecheck[i],cdia);
      diapane.add(scramblecheck[i]);
    } 
    ActionListener bulist=new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        int i;
     
          if (e.getActionCommand()=="ok") {         
              // Confirming replaces the stored rounds with exactly the checked ones.
              if (mod==0) movedaten.scrambleroverrunden[sprnr].clear();
              else movedaten.scrambleappendixrunden[sprnr].clear();
              for (i=0; i<movedaten.runden+movedaten.plusrunden; i++) {
                if (scramblecheck[i].isSelected()) {
                  if (mod==0) movedaten.scrambleroverrunden[sprnr].add(i);
                  else movedaten.scrambleappendixrunden[sprnr].add(i);
             
               }
            }       
            retval[0]=true;
          } 
          if (e.getActionCommand()=="cancel") {
            retval[0]=false;
          }
          dia.dispose();    
        }
      };
    Button bu=new Button();
    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);
    JPanel bupane=new JPanel();
    bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
    bu.okbutton.setText("Scrambelrunden übernehmen");
    bu.cancelbutton.setText("Kein Scrambeln");
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(
BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));

    JPanel hpan=new JPanel();
    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
    JLabel tit=new JLabel(" Eingabe Scrambelrunden für Springer Nr. "+(sprnr+1)+" ", JLabel.CENTER);
    if (mod==1) tit.setText(" Eingabe Scrambelrunden für Appendixtisch "+(sprnr+1)+" ");
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    JScrollPane diascroll=new JScrollPane(diapane);
    Dimension diadim=new Dimension();
    Dimension helpdim=new Dimension();
    helpdim=tit.getPreferredSize();
    diadim=diapane.getPreferredSize();
    diasize.height-=helpdim.height;
    helpdim=bupane.getPreferredSize();
    diasize.height-=helpdim.height;
    // The list is capped to the height left after subtracting the title and buttons, and scrolls
    // beyond that.
    if (diadim.height > diasize.height) {
      diadim.height=diasize.height;
      diascroll.setPreferredSize(diadim);
    } 
    diascroll.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diascroll);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true); 
    return retval[0];
  }




    public void getspringerpos(int sprnr, int mod){
        Vector rundenvector = (Vector) movedaten.springer.springerrunde.elementAt(sprnr);

        // Pads so that index 0 plus one entry per round exists, e.g. runden 7 and plusrunden 1
        // give size 9; the loop at 200 reads elementAt(i+1) for every round.
        for (int i=rundenvector.size(); i<=movedaten.runden+movedaten.plusrunden; i++) rundenvector.add(new Integer(0));

        Vector<int[]> defaultpos = new Vector<int[]>();
        String spdat="";
        int[] possp=null;
        // A one-element array so the anonymous listeners below can change the current alternative
        // index.
        final int[] alternative = new int[1];

        if (mod==0) {
            if (movedaten.variante==0) {
                if (movedaten.relais>0)  spdat="springerpos_relais.dat";
                else spdat="springerpos_skip.dat";
            }
            else if (movedaten.variante==9) spdat="springerpos_crisscross.dat";
            else if (movedaten.variante==4) spdat="springerpos_2table_appendix.dat";
            else if (movedaten.variante==12) spdat="springerpos_web.dat";


            File file = new File("ini/"+spdat);
            try	{  if (file.exists()) {
                FileReader filein=new FileReader(file);
                BufferedReader in=new BufferedReader(filein);
                String instr; String[] eingelesen = {"0"}; String[] eingelesen2;
                int anzt=0; int anzrd=0;
                do {
                    instr=in.readLine();
                    if (instr!=null) {
                        // Each line has the form "tables[;rounds],pos,pos,...". A position's sign
                        // gives the direction and 0 a sit-out round.
                        eingelesen=instr.split(",", -1); eingelesen2=eingelesen[0].split(";", -1);
                        anzt=Integer.parseInt(eingelesen2[0]);
                        anzrd=0;
                        if (eingelesen2.length>1) anzrd=Integer.parseInt(eingelesen2[1]);
                        // A line matches only if its table count equals movedaten.tische; a round
                        // count of 0 matches any number of rounds.
                        if ( (anzt==movedaten.tische)&&(anzrd==0) || (anzt==movedaten.tische)&&(anzrd==movedaten.runden) )
                        {
                            // A line may hold fewer positions than there are rounds; the buttons
                            // then set the remaining rounds to sit-out.
                            possp = new int[eingelesen.length-1];
                            for (int i=1; i<eingelesen.length;i++) {
                                possp[i-1]=Integer.parseInt(eingelesen[i]);
                            }
                            defaultpos.add(possp);
                        }
                    }
                } while (instr!=null);

                in.close();
            }
            }
            catch (Exception e) {}
        }

        JDialog dia = op.createDialog(this, "Springereingabe per \"Hand\"");
        dia.setModal(true);
        dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dia.setTitle("Springereingabe per \"Hand\"");


        JPanel diapane= new JPanel();
        GridBagLayout gridbagdia = new GridBagLayout();
        GridBagConstraints cdia = new GridBagConstraints();
        diapane.setLayout(gridbagdia);



        JLabel [] rd = new JLabel[movedaten.runden+movedaten.plusrunden];
        final WholeNumberField [] rdcheck = new WholeNumberField [movedaten.runden+movedaten.plusrunden];
        final JComboBox [] hibox = new JComboBox[movedaten.runden+movedaten.plusrunden];
        JLabel rdt = new JLabel(" Runde ");
        JLabel rdcheckt = new JLabel(" Tisch ");
        JLabel rdhit = new JLabel(" \"ersetze\" ");
        cdia.gridx=0; cdia.gridy=0;
        gridbagdia.setConstraints(rdt,cdia); diapane.add(rdt);
        cdia.gridx=1; cdia.gridy=0;
        gridbagdia.setConstraints(rdcheckt,cdia); diapane.add(rdcheckt);
        cdia.gridx=2; cdia.gridy=0;
        gridbagdia.setConstraints(rdhit,cdia); diapane.add(rdhit);


        if (mod==0){
            JEditorPane tf = new JEditorPane("text/html","<html>Bei Auswahl von<br>Nord/Süd wird <b>immer</b> das Paar der Nord/Süd-Gruppe ("+(movedaten.nr[0])+" - " +(movedaten.nr[0]+movedaten.tische-1)+") verdrängt<br>Ost/West wird <b>immer</b> das Paar der Ost/West-Gruppe ("+(movedaten.nr[1])+" - " +(movedaten.nr[1]+movedaten.tische-1)+") verdrängt<br><br><font color=red>Bei Scramblen/Arrowswitches oder Ring-Dance-Mitchell<br>spielt der Springer dann entsprechend der \"Gruppen-Position\" <br>in der jeweiligen Runde als N/S oder O/W</html>");
            tf.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),tf.getBorder())); tf.setEditable(false);
            tf.setFocusable(false);
            // Rows are shown as 1..n, with n = runden+plusrunden. The info pane spans at least 6
            // rows; the buttons and the shift field sit in the rows just below it. For n=10 that
            // is pane rows 1-8, buttons row 9, shift row 10.
            cdia.gridx=3; cdia.gridy=1; cdia.gridwidth=2; cdia.anchor=GridBagConstraints.NORTH;cdia.gridheight=Math.max(6,movedaten.runden+movedaten.plusrunden-2);
            gridbagdia.setConstraints(tf,cdia); diapane.add(tf);

            JButton defaultb = new JButton("Default-Positionen setzen");
            cdia.gridx=3; cdia.gridwidth=1; cdia.insets = new Insets(0,5,0,5);
            cdia.gridy=Math.max(7,movedaten.runden+movedaten.plusrunden-1); cdia.anchor=GridBagConstraints.EAST; cdia.gridheight=1;
            gridbagdia.setConstraints(defaultb,cdia); diapane.add(defaultb);

            JButton alternativeb = new JButton("Alternativ-Positionen setzen");
            cdia.gridx=4;
            cdia.gridy=Math.max(7,movedaten.runden+movedaten.plusrunden-1); cdia.anchor=GridBagConstraints.WEST; cdia.gridheight=1;
            gridbagdia.setConstraints(alternativeb,cdia); diapane.add(alternativeb);

            JPanel tish = new JPanel();

            cdia.insets = new Insets(0,0,0,0);
            JLabel tischshiftl = new JLabel ("Tische \"verschieben\" um ");
            final WholeNumberField tischshiftf = new WholeNumberField(0,2);
            tish.add (tischshiftl);  tish.add(tischshiftf);
            cdia.gridx=3;  cdia.gridy=Math.max(8,movedaten.runden+movedaten.plusrunden); cdia.anchor=GridBagConstraints.CENTER; cdia.gridheight=1; cdia.gridwidth=2;  gridbagdia.setConstraints(tish,cdia); diapane.add(tish);
            cdia.gridwidth=1;

            // This keeps elementAt(0) in the default listener from running on an empty list.
            if (defaultpos.size()==0) defaultb.setEnabled(false);
            // Enabled only by the default button, and only with two or more entries, so the modulo
            // at 174 never divides by zero.
            alternativeb.setEnabled(false);

            defaultb.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int[] possp = defaultpos.elementAt(0);
                    // Setting the defaults restarts the cycle, so the next alternative is entry 1.
                    alternative[0] = 0;
                    for (int i=0; i<movedaten.runden+movedaten.plusrunden; i++) {

                        if (i<possp.length) {
                            // Rotates the table number within 1..tische. For tische 7, position -6
                            // and shift 3: (6+3-1)%7+1 = 2, played as Ost/West. With shift 0 a
                            // position of 0 stays 0.
                            int ti = (Math.abs(possp[i]) + tischshiftf.getValue() - 1) % movedaten.tische + 1;
                            rdcheck[i].setValue(ti);
                            if (possp[i] > 0) hibox[i].setSelectedIndex(1);
                            else if (possp[i] < 0) hibox[i].setSelectedIndex(2);
                            else hibox[i].setSelectedIndex(0);
                        }
                        else
                        {
                            rdcheck[i].setValue(0);
                            hibox[i].setSelectedIndex(0);
                        }

                    }
                    if (defaultpos.size()>1) alternativeb.setEnabled(true);
                    else alternativeb.setEnabled(false);
                }
            }
            );

            alternativeb.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // Cycles through every matching line, and from the last one back to entry 0.
                    alternative[0] = (alternative[0] + 1) % defaultpos.size();

                    int[] possp = defaultpos.elementAt(alternative[0]);
                    for (int i=0; i<movedaten.runden+movedaten.plusrunden; i++) {

                        if (i<possp.length) {
                            int ti = (Math.abs(possp[i]) + tischshiftf.getValue() - 1) % movedaten.tische + 1;
                            rdcheck[i].setValue(ti);
                            if (possp[i] > 0) hibox[i].setSelectedIndex(1);
                            else if (possp[i] < 0) hibox[i].setSelectedIndex(2);
                            else hibox[i].setSelectedIndex(0);
                        }
                        else
                        {
                            rdcheck[i].setValue(0);
                            hibox[i].setSelectedIndex(0);
                        }

                    }
                }
            }
            );

        }

        cdia.gridheight=1;
        for (int i=0;i<movedaten.runden+movedaten.plusrunden;i++) {
            rd[i] = new JLabel(""+(i+1));
            cdia.gridx=0; cdia.gridy=i+1;
            gridbagdia.setConstraints(rd[i],cdia); diapane.add(rd[i]);

            // positive Tischnummer: Nord/Süd, negative: Ost/West, 0: Sitzrunde
            int ti = (Integer) rundenvector.elementAt(i+1);
            // The field shows only the table number; the direction is carried by the combo box
            // below.
            rdcheck[i] = new WholeNumberField(Math.abs(ti),3);
            cdia.gridx=1; cdia.gridy=i+1;
            gridbagdia.setConstraints(rdcheck[i],cdia); diapane.add(rdcheck[i]);

            hibox[i] = new JComboBox();
            hibox[i].addItem("Sitzrunde"); hibox[i].addItem("Nord/Süd"); hibox[i].addItem("Ost/West");
            if (ti<0) hibox[i].setSelectedIndex(2);
            if (ti>0) hibox[i].setSelectedIndex(1);
            if (ti==0) hibox[i].setSelectedIndex(0);

            cdia.gridx=2; cdia.gridy=i+1;
            gridbagdia.setConstraints(hibox[i],cdia); diapane.add(hibox[i]);
        }

        ActionListener bulist = new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                // OK rebuilds the vector from scratch: flag 1, then one signed entry per round. A
                // sit-out stores 0, whatever table is typed.
                if (e.getActionCommand()=="ok") {rundenvector.clear(); rundenvector.add(new Integer(1));
                    for (int i=0;i<movedaten.runden+movedaten.plusrunden;i++) {
                        int hi = hibox[i].getSelectedIndex();
                        int tis = rdcheck[i].getValue();
                        if (hi==1) { rundenvector.add(new Integer(tis));}
                        if (hi==2) {   rundenvector.add(new Integer(tis*-1)); }
                        if (hi==0) {   rundenvector.add(new Integer(0)); }
                    }
                }
                if (e.getActionCommand()=="cancel" ) {
                    rundenvector.setElementAt(new Integer (0),0);
                }

                dia.dispose();
            }
        };

        Button bu = new Button();
        bu.okbutton.addActionListener(bulist);
        bu.cancelbutton.addActionListener(bulist);
        JPanel bupane = new JPanel();
        bupane.setLayout( new BoxLayout(bupane,BoxLayout.X_AXIS));
        bu.okbutton.setText("Tische und Positionen übernehmen");
        bu.cancelbutton.setText("Tische und Positionen nicht übernehmen");
        bupane.add(bu.okbutton);
        bupane.add(bu.cancelbutton);
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));

        JPanel hpan = new JPanel(); hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
        JLabel tit = new JLabel(" Eingabe Sitzpositionen für Springer Nr. :"+(sprnr+1)+" ",JLabel.CENTER);
        tit.setFont(f3); tit.setAlignmentX((float)0.5);
        hpan.add(tit);
        JScrollPane diascroll = new JScrollPane(diapane);
        Dimension diadim = new Dimension(); Dimension helpdim = new Dimension();
        helpdim=tit.getPreferredSize();
        diadim=diapane.getPreferredSize();
        // The title and button row are subtracted from diasize, and the height left caps the
        // scroll pane; a taller grid scrolls.
        int verfhoehe=diasize.height-helpdim.height;
        helpdim=bupane.getPreferredSize();
        verfhoehe-=helpdim.height;
        if (diadim.height>verfhoehe){  diadim.height=verfhoehe; diascroll.setPreferredSize(diadim);}
        diascroll.setAlignmentX((float)0.5);
        hpan.add(diascroll);
        bupane.setAlignmentX((float)0.5); hpan.add(bupane);



        // Replaces the option pane's content, so only the dialog frame from createDialog is used.
        dia.setContentPane(hpan);
        dia.pack();
        dia.setLocationRelativeTo(null);

        // The dialog is modal, so this call blocks until OK or cancel disposes it. Closing it with
        // the window button leaves rundenvector as padded, with element 0 unchanged.
        dia.setVisible(true);

    }

	/**
	 * zeigt den Dialog zur Eingabe von bis zu zwei Springern
	 */
	private void getspringer(JCheckBox checkbox, final int mod){
		// op must already be set, because the dialog is created from it.
		final JDialog dia=op.createDialog(Movementeingabe.this,"Springereingabe");
		final JCheckBox cb=checkbox;
		final int modu=mod;
		// Because the dialog is modal, setVisible at the end blocks until dispose is called.
		dia.setModal(true);
		dia.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		JPanel diapane=new JPanel();  
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();

		diapane.setLayout(gridbagdia);
		
		final JCheckBox[] springer=new JCheckBox[2];

		final WholeNumberField[] springernr=new WholeNumberField[2];
		final WholeNumberField[] springertisch=new WholeNumberField[2];
		final WholeNumberField[] springerrd1=new WholeNumberField[2];
		final WholeNumberField[] springerrd2=new WholeNumberField[2];
		final WholeNumberField[] springersitz=new WholeNumberField[2];


		final JComboBox[] springerhim=new JComboBox[2];
		final MoveField[] springermove=new MoveField[2];
		
		final JCheckBox[] appendtisch=new JCheckBox[2];
		final JCheckBox[] roverscramble=new JCheckBox[2];
		final JCheckBox[] appendixscramble=new JCheckBox[2];


		final JCheckBox[] frei=new JCheckBox[2];
		final WholeNumberField[] appendnummer=new WholeNumberField[2];
		final WholeNumberField[] appendrd1=new WholeNumberField[2];
		final WholeNumberField[] appendrd2=new WholeNumberField[2];
		for (int i=0;i<2;i++){
		    // j and modu are final copies for the anonymous listeners. They tie each listener to
		    // its own panel index.
		    final int j=i;	
			JPanel movediapane=new JPanel();  
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			movediapane.setLayout(gridbag);
			
			springer[i]=new JCheckBox("Springer installieren");
			// The first anzspringer panels start ticked. With anzspringer 1, only the first is
			// ticked.
			if (movedaten.anzspringer>i) springer[i].setSelected(true);
			c.gridx=0;
			c.gridy=0;
			c.weightx=0.;
			// The same constraints object is reused. gridwidth 2 lets a checkbox span both columns
			// and must be reset to 1 before the next label row.
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springer[i],c);
			movediapane.add(springer[i]);


			JLabel spr1l=new JLabel("Startnummer ", 
			                 JLabel.TRAILING);
			c.gridx=0;
			c.gridy=1;
			c.weightx=0.;
			c.gridwidth=1;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1l,c);
			movediapane.add(spr1l);
			
			springernr[i]=new WholeNumberField(movedaten.springer.nummer[i],2);
			c.gridx=1;
			c.gridy=1;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springernr[i],c);
			movediapane.add(springernr[i]);
			
			JLabel spr1lti=new JLabel("Starttisch ", 
			                 JLabel.TRAILING);
			c.gridx=0;
			c.gridy=2;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lti,c);
			movediapane.add(spr1lti);
			
			springertisch[i]=new WholeNumberField(movedaten.springer.tisch[i],2);
			c.gridx=1;
			c.gridy=2;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springertisch[i],c);
			movediapane.add(springertisch[i]);
			
			JLabel spr1lrd1=new JLabel("ab Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=3;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd1,c);
			movediapane.add(spr1lrd1);
			
			springerrd1[i]=new WholeNumberField(movedaten.springer.abrunde[i],2);
			c.gridx=1;
			c.gridy=3;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd1[i],c);
			movediapane.add(springerrd1[i]);
			
			JLabel spr1lrd2=new JLabel("bis Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=4;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lrd2,c);
			movediapane.add(spr1lrd2);
			
			springerrd2[i]=new WholeNumberField(movedaten.springer.bisrunde[i],2);
			c.gridx=1;
			c.gridy=4;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerrd2[i],c);
			movediapane.add(springerrd2[i]);
			
			JLabel spr1lst=new JLabel("Sitztisch in Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=5;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lst,c);
			movediapane.add(spr1lst);
			
			springersitz[i]=new WholeNumberField(movedaten.springer.sitzrunde[i],2);
			c.gridx=1;
			c.gridy=5;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springersitz[i],c);
			movediapane.add(springersitz[i]);
			
			JLabel spr1lhi=new JLabel("als ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=6;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lhi,c);
			movediapane.add(spr1lhi);
			
			springerhim[i]=new JComboBox();
			springerhim[i].addItem("Nord-S\u00fcd");
			springerhim[i].addItem("Ost-West");
			// himmel is used as the combo index: 0 is Nord-Süd, 1 is Ost-West.
			springerhim[i].setSelectedIndex(movedaten.springer.himmel[i]);
			c.gridx=1;
			c.gridy=6;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springerhim[i],c);
			movediapane.add(springerhim[i]);

			JLabel spr1lmo=new JLabel("\"n\u00e4chster\" Tisch ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=7;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lmo,c);
			movediapane.add(spr1lmo);

			// This is the "next" table the Springer moves to, read back through
			// MoveField.getValue().
			springermove[i]=new MoveField(movedaten.springer.move[i],2);
			c.gridx=1;
			c.gridy=7;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(springermove[i],c);
			movediapane.add(springermove[i]);

			// altes Format (int[]) wird auf Integer umgestellt
			int getposint;
			// Element 0 of each inner vector of springerrunde may still be an int[] instead of an
			// Integer. It is replaced in place by an Integer holding its first entry (int[]{1,
			// ...} becomes 1), because the listener below casts it straight to Integer.
			if (((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0).getClass().getSuperclass()==Number.class){
				getposint=((Integer)((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0)).intValue();
			} else {
				getposint=((int[])((Vector)movedaten.springer.springerrunde.elementAt(i)).elementAt(0))[0];	
				((Vector)movedaten.springer.springerrunde.elementAt(i)).setElementAt(new Integer(getposint),0);
			}
			
			// The value 1 means tables and positions for this Springer are entered one by one.
			frei[i]=new JCheckBox("Tische und Positionen einzeln eingeben",getposint==1);
			frei[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					// The box is not left as clicked. After getspringerpos the box is set from the
					// stored value, so cancelling that dialog leaves the old state.
					getspringerpos(j,modu);
					int getposint=((Integer)((Vector)movedaten.springer.springerrunde.elementAt(j)).elementAt(0)).intValue();
					cb.setSelected((getposint==1));
				}
			});
			
			c.gridx=0;
			c.gridy=8;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(frei[i],c);
			movediapane.add(frei[i]);
			
			roverscramble[i]=new JCheckBox("Am Springertisch \"scrambeld\"",movedaten.scramblerover[i]);
			roverscramble[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					// The second argument picks the target: 0 for the Springer table, 1 for the
					// Appendix table. The box shows whatever getspringerscramble returns.
					boolean tmp=getspringerscramble(j,0);
					cb.setSelected(tmp);
				}
			});
			c.gridx=0;
			c.gridy=9;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(roverscramble[i],c);
			movediapane.add(roverscramble[i]);
			
			appendtisch[i]=new JCheckBox("+ Appendixtisch",movedaten.springer.appendixtisch[i]);
			c.gridx=0;
			c.gridy=10;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendtisch[i],c);
			movediapane.add(appendtisch[i]);

			JLabel spr1lapti=new JLabel("Startnummer ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=11;
			c.weightx=0.;
			// gridwidth goes back to 1 here because the two checkbox rows before it set it to 2.
			c.gridwidth=1;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1lapti,c);
			movediapane.add(spr1lapti);
			
			appendnummer[i]=new WholeNumberField(movedaten.springer.appendnr[i],2);
			c.gridx=1;
			c.gridy=11;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendnummer[i],c);
			movediapane.add(appendnummer[i]);
			
			JLabel spr1laprd=new JLabel("ab Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=12;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd,c);
			movediapane.add(spr1laprd);
			
			appendrd1[i]=new WholeNumberField(movedaten.springer.appendabrunde[i],2);
			c.gridx=1;
			c.gridy=12;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd1[i],c);
			movediapane.add(appendrd1[i]);
			
			JLabel spr1laprd2=new JLabel("bis Runde ", JLabel.TRAILING);
			c.gridx=0;
			c.gridy=13;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(spr1laprd2,c);
			movediapane.add(spr1laprd2);
			
			appendrd2[i]=new WholeNumberField(movedaten.springer.appendbisrunde[i],2);
			c.gridx=1;
			c.gridy=13;
			c.weightx=0.;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendrd2[i],c);
			movediapane.add(appendrd2[i]);


			appendixscramble[i]=new JCheckBox("Am Appendixtisch \"scrambeld\"",movedaten.scrambleappendix[i]);
			appendixscramble[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					JCheckBox cb=(JCheckBox)e.getSource();
					boolean tmp=getspringerscramble(j,1);
					cb.setSelected(tmp);
				}
			});
			c.gridx=0;
			c.gridy=14;
			c.weightx=0.;
			c.gridwidth=2;
			c.fill=GridBagConstraints.HORIZONTAL;
			gridbag.setConstraints(appendixscramble[i],c);
			movediapane.add(appendixscramble[i]);
			
			// The titled border wraps the panel's existing border instead of replacing it.
			movediapane.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(""+(i+1)+". Springer"), 
						movediapane.getBorder()));
			
			// Each Springer gets its own column, so the two panels sit side by side.
			cdia.gridx=i;
			cdia.gridy=0;
			cdia.weightx=0.;
			cdia.fill=GridBagConstraints.HORIZONTAL;
			gridbagdia.setConstraints(movediapane,cdia);
			diapane.add(movediapane);
		}
		
		ActionListener bulist=new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Any other command, such as cancel, only closes the dialog and writes nothing.
				if (e.getActionCommand()=="ok") {
				    movedaten.anzspringer=0;
				    int getspn=0;

				    for (int i=0;i<2;i++){
				        if (springer[i].isSelected()){
					        boolean spok=true;
					        // Selected Springers are packed to the front at index anzspringer. If
					        // only the second is ticked, its data lands in slot 0 and anzspringer
					        // ends at 1.
					        movedaten.springer.nummer[movedaten.anzspringer]=springernr[i].getValue();
							movedaten.springer.abrunde[movedaten.anzspringer]=springerrd1[i].getValue();
							movedaten.springer.bisrunde[movedaten.anzspringer]=springerrd2[i].getValue();
							movedaten.springer.sitzrunde[movedaten.anzspringer]=springersitz[i].getValue();
							movedaten.springer.tisch[movedaten.anzspringer]=springertisch[i].getValue();
							movedaten.springer.himmel[movedaten.anzspringer]=springerhim[i].getSelectedIndex();
							movedaten.springer.move[movedaten.anzspringer]=springermove[i].getValue();

							movedaten.springer.appendixtisch[movedaten.anzspringer]=appendtisch[i].isSelected();
							movedaten.springer.appendabrunde[movedaten.anzspringer]=appendrd1[i].getValue();
							movedaten.springer.appendbisrunde[movedaten.anzspringer]=appendrd2[i].getValue();
							movedaten.springer.appendnr[movedaten.anzspringer]=appendnummer[i].getValue();

							movedaten.scramblerover[movedaten.anzspringer]=roverscramble[i].isSelected();
							movedaten.scrambleappendix[movedaten.anzspringer]=appendixscramble[i].isSelected();

					        // A Startnummer of at least 1 is always required. The table and round
					        // checks below apply only when positions are not entered one by one.
					        if (movedaten.springer.nummer[movedaten.anzspringer]<=0){
					            spok=false;
								springernr[i].requestFocus();
					        }
							if (!frei[i].isSelected()){
								// Allowed ranges: table 1..tische, both rounds 1..runden, and
								// abrunde no greater than bisrunde. Only the first failing check
								// moves the focus.
								if ((spok)&&(movedaten.springer.tisch[movedaten.anzspringer]<=0)){
									spok=false;
									springertisch[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.tisch[movedaten.anzspringer]>movedaten.tische)){
									spok=false;
									springertisch[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]<=0)){
									spok=false;
									springerrd1[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]>movedaten.runden)){
									spok=false;
									springerrd1[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.bisrunde[movedaten.anzspringer]<=0)){
									spok=false;
									springerrd2[i].requestFocus();
								}
								if ((spok)&&(movedaten.springer.bisrunde[movedaten.anzspringer]>movedaten.runden)){
									spok=false;
									springerrd2[i].requestFocus();
								}
								// When the rounds are in the wrong order, the focus goes to the
								// "bis Runde" field.
								if ((spok)&&(movedaten.springer.abrunde[movedaten.anzspringer]>movedaten.springer.bisrunde[movedaten.anzspringer])){
									spok=false;
									springerrd2[i].requestFocus();
								}
							}
					        // After the beep the method returns before dia.dispose(), so the
					        // dialog stays open for correction.
					        if (!spok) {
					            Toolkit.getDefaultToolkit().beep();
					            return;
					        }
					        getspn++;
					        movedaten.anzspringer++;
						}
					}

					// At this point getspn equals anzspringer. The flag is true only if at least
					// one Springer was accepted.
					if (getspn>0) movedaten.springerflag=true;
					else movedaten.springerflag=false;
					// The checkbox passed in mirrors the result, so it ends up unticked when no
					// Springer is installed.
					cb.setSelected(movedaten.springerflag);
					}
				dia.dispose();
			}
		};
		
		final Button bu=new Button();
		bu.okbutton.addActionListener(bulist);
		bu.cancelbutton.addActionListener(bulist);
		
		JPanel bupane=new JPanel();  
		bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
		
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.setBorder(BorderFactory.createCompoundBorder(
						 BorderFactory.createEmptyBorder(5,5,5,5),
                         bupane.getBorder()));


		JPanel hpan=new JPanel();  
		hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
		JLabel tit=new JLabel(" Eingabe Springer ",JLabel.CENTER);	
		tit.setFont(f3);
		hpan.add(tit);
		tit.setAlignmentX(0.5f);
		bupane.setAlignmentX(0.5f);
		diapane.setAlignmentX(0.5f);
		hpan.add(diapane);
		hpan.add(bupane);
		
		// The help key is registered on the content panel before it is set on the dialog.
		parent.mer.mainHB.enableHelpKey(hpan, "tur.move.springer", null);
		
		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(Movementeingabe.this);
		dia.setVisible(true);
	}

  /**
   * Edits movedaten.sitz[0..4], so that array must hold at least 5 entries. The sign of each entry
   * carries the checkbox state and its magnitude carries the pair number. With mod 1 only the
   * first row stays editable.
   */
  private void getsitztisch(int mod) {
    // Sitztischeingabe
    final JDialog dia = op.createDialog(this, "Sitztischeingabe");
    // The dialog is modal, so setVisible(true) at the end blocks until a button disposes it. The
    // method therefore returns only after sitz has been written or left alone.
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Sitztischeingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");
    ImageIcon cancelicon = new ImageIcon("images/Cancel.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JButton cancel = new JButton("Abbruch", cancelicon);
    cancel.setVerticalTextPosition(AbstractButton.BOTTOM);
    cancel.setHorizontalTextPosition(AbstractButton.CENTER);
    cancel.setActionCommand("cancel");
    cancel.setToolTipText("Eingaben nicht übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    bupane.add(cancel);

    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    // Only the five rows 0..4 are read from and written back to sitz.
    final WholeNumberField sitznr[] = new WholeNumberField[5];
    final JCheckBox sitztl[] = new JCheckBox[5];

    for (int i=0; i<5; i++) {
      // The field shows the magnitude and the checkbox shows the sign. For example, -7 appears as
      // 7 unchecked and 7 appears as 7 checked. A stored 0 always comes back unchecked.
      int h=Math.abs(movedaten.sitz[i]);
      sitznr[i] = new WholeNumberField(h, 3);
      sitztl[i] = new JCheckBox("Sitztisch gegen Paarnummer: ");
      if (movedaten.sitz[i]>0) sitztl[i].setSelected(true);
      else sitztl[i].setSelected(false);
      // The single constraints object is reused for every cell. Each field is set again before
      // every setConstraints call, so a cell never inherits a stale value from the cell before it.
      c.gridx = 0;
      c.gridy = i;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(sitztl[i], c);
      movediapane.add(sitztl[i]);
      c.gridx = 1;
      c.gridy = i;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(sitznr[i], c);
      movediapane.add(sitznr[i]);
    }
    // In mode 1 rows 1..3 are locked and rows 1..4 are unchecked. Their values are still written
    // on Ok, so they are stored negated. For example, a 5 in row 2 becomes -5.
    if (mod == 1) {
      sitztl[1].setEnabled(false);
      sitznr[1].setEnabled(false);
      sitztl[2].setEnabled(false);
      sitznr[2].setEnabled(false);
      sitztl[3].setEnabled(false);
      sitznr[3].setEnabled(false);
      sitztl[1].setSelected(false);
      sitztl[2].setSelected(false);
      sitztl[3].setSelected(false);
      sitztl[4].setSelected(false);

    }
    // Row 4 can never be edited here. It keeps whatever magnitude it had and is saved with the
    // sign its checkbox shows.
    sitztl[4].setEnabled(false);
    sitznr[4].setEnabled(false);

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button funktion
    ActionListener bulist = new ActionListener() {
      // Ok and Abbruch share this listener and are told apart by their action command. Abbruch,
      // like closing the window, only disposes and leaves sitz unchanged.
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          // Übergabe Sitztische
          for (int i = 0; i < 5; i++) {
            if (sitztl[i].isSelected()) {
              movedaten.sitz[i] = sitznr[i].getValue();
            }
            else movedaten.sitz[i] = sitznr[i].getValue()*-1;
          }
        }        
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);
    cancel.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Sitztisch(e) ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

  /**
   * rbe is the radio button whose label is refreshed with the new table count. anzapp is only the
   * initial value of the count field. The count itself is stored in movedaten.plustische.
   */
  private void getappendixtische(final JRadioButton rbe,final int anzapp) {
    final JRadioButton rb=rbe;
    // Appendixtischeingabe
    final JDialog dia = op.createDialog(this, "Appendixtischeingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Appendixtischeingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);

    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    // Eingabefeld erzeugen
    final WholeNumberField anzt = new WholeNumberField(anzapp, 3);
    // plus[0] holds the first North/South pair number and plus[1] the first East/West pair number,
    // as the labels next to the fields say.
    final WholeNumberField nsnr = new WholeNumberField(movedaten.plus[0], 3);
    final WholeNumberField ownr = new WholeNumberField(movedaten.plus[1], 3);

    JLabel anztl = new JLabel("Anzahl Appendixtische:");
    JLabel nsl = new JLabel("Paarnummern Nord/Süd ab:");
    JLabel owl = new JLabel("Paarnummern Ost/West ab:");

    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(anztl, c);
    movediapane.add(anztl);
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(anzt, c);
    movediapane.add(anzt);

    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 1;
    c.gridy = 1;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsnr, c);
    movediapane.add(nsnr);

    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);
    c.gridx = 1;
    c.gridy = 2;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(ownr, c);
    movediapane.add(ownr);

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      // Only Ok reaches this listener. Closing the window disposes the dialog without storing
      // anything, and the radio button keeps its old text.
      public void actionPerformed(ActionEvent e) {
        movedaten.plus[0] = nsnr.getValue();
        movedaten.plus[1] = ownr.getValue();
        movedaten.plustische=anzt.getValue();
        // The label is rebuilt from the stored count. For example, 3 gives "Appendix Mitchell 3
        // Tische".
        rb.setText("Appendix Mitchell "+movedaten.plustische+" Tische");
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Appendixtische ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }

  /**
   * Edits seven replacement rows, so ersetze, durch and ersetzeflag must each hold at least 7
   * entries. Rows 0..4 replace a single pair number. Rows 5..6 replace numbers from a starting
   * pair onward.
   */
  private void getkopfpaare() {
    // Kopfpaareingabe
    final JDialog dia = op.createDialog(this, "Kopfpaareingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Kopfpaareingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("Ersetze Paarnummer:");
    JLabel owl = new JLabel("durch Paarnummern:");
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);

    final JCheckBox ersetzecb[] = new JCheckBox[7];
    final WholeNumberField ersetzenr[] = new WholeNumberField[7];
    final WholeNumberField durchnr[] = new WholeNumberField[7];
    for (int i = 0; i < 5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.ersetze[i], 2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.durch[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.ersetzeflag[i]);
      c.gridx = 0;
      // Single rows sit on grid rows 1..5 under the header in row 0. The range rows below use grid
      // rows 7..9.
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }
    // Grpaare
    JLabel nsgrl = new JLabel("Ersetze Paarnummer ab:");
    JLabel owgrl = new JLabel("durch Paarnummern ab:");
    c.gridx = 1;
    c.gridy = 7;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsgrl, c);
    movediapane.add(nsgrl);
    c.gridx = 2;
    c.gridy = 7;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owgrl, c);
    movediapane.add(owgrl);
    // Array slots 5 and 6 are the "ab" rows, placed on grid rows 8 and 9 under their own header.
    for (int i = 0; i < 2; i++) {
      ersetzenr[5 + i] = new WholeNumberField(movedaten.ersetze[i+5], 2);
      ersetzenr[5 + i].setForeground(Color.red);
      durchnr[5 + i] = new WholeNumberField(movedaten.durch[i+5],2);
      durchnr[5 + i].setForeground(Color.green);
      ersetzecb[5 + i] = new JCheckBox(" ", movedaten.ersetzeflag[i+5]);
      c.gridx = 0;
      c.gridy = i + 8;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[5 + i], c);
      movediapane.add(ersetzecb[5 + i]);
      c.gridx = 1;
      c.gridy = i + 8;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[5 + i], c);
      movediapane.add(ersetzenr[5 + i]);
      c.gridx = 2;
      c.gridy = i + 8;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[5 + i], c);
      movediapane.add(durchnr[5 + i]);
    }

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // kopfflag ends up true only if at least one row is checked on Ok.
        movedaten.kopfflag = false;
        for (int i = 0; i < 7; i++) {
          if (ersetzecb[i].isSelected()) {
            movedaten.ersetze[i] = ersetzenr[i].getValue();
            movedaten.durch[i] = durchnr[i].getValue();
            movedaten.kopfflag = true;
            movedaten.ersetzeflag[i] = true;
          }
          else {
            // An unchecked row is cleared to 0/0. Its numbers are lost and the dialog shows zeros
            // next time.
            movedaten.ersetze[i] = 0;
            movedaten.durch[i] = 0;
            movedaten.ersetzeflag[i] = false;
          }
        }
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Kopfpaare ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    // This shares its help key with the exchange dialog below.
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }
  /**
   * Edits five exchange rows, so tausche, tauschemit and tauscheflag must each hold at least 5
   * entries. Unlike the head pair dialog, unchecked rows keep their numbers.
   */
  private void getchangepaare() {
    // Paare tauschen
    final JDialog dia = op.createDialog(this, "Paare tauschen");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Paare tauschen");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("tausche Paarnummer:   ");
    JLabel owl = new JLabel("mit Paarnummern:      ");
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);

    final JCheckBox ersetzecb[] = new JCheckBox[5];
    final WholeNumberField ersetzenr[] = new WholeNumberField[5];
    final WholeNumberField durchnr[] = new WholeNumberField[5];
    for (int i = 0; i < 5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.tausche[i], 2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.tauschemit[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.tauscheflag[i]);
      c.gridx = 0;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // tauschepaareflag ends up true only if at least one row is checked.
        movedaten.tauschepaareflag=false;
        for (int i = 0; i < 5; i++) {
          // Both numbers are stored whether or not the row is checked. Only tauscheflag tells
          // whether a row applies.
          movedaten.tausche[i] = ersetzenr[i].getValue();
          movedaten.tauschemit[i] = durchnr[i].getValue();
          if (ersetzecb[i].isSelected()){
            movedaten.tauschepaareflag=true;
            movedaten.tauscheflag[i]=true;
          }
          else movedaten.tauscheflag[i]=false;
        }
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Paare tauschen ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }

  /**
   * Five fixed rows, each swapping board set tauscheboard[i] with tauscheboardmit[i] when its box
   * is ticked. There is no cancel button; closing the window keeps the old values.
   */
  private void getchangeboards() {
    final JDialog dia = op.createDialog(this, "Boardsätze tauschen");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Boardsätze tauschen");
    JButton ok;
    ImageIcon okicon = new ImageIcon("images/Ok.gif");
    ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(SwingConstants.BOTTOM);
    ok.setHorizontalTextPosition(SwingConstants.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("tausche Boardsatz:   ");
    JLabel owl = new JLabel("mit Boardsatz:      ");
    // One GridBagConstraints is reused for every cell; setConstraints stores a copy, so later
    // changes do not move components already placed.
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = .1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.;
    c.insets = new Insets(0, 0,  0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);
    JCheckBox ersetzecb[] = new JCheckBox[5];
    WholeNumberField ersetzenr[] = new WholeNumberField[5];
    WholeNumberField durchnr[] = new WholeNumberField[5];
    for (int i = 0; i<5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.tauscheboard[i],2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.tauscheboardmit[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.tauscheboardflag[i]);
      c.gridx = 0;
      c.gridy = i + 1;
      c.weightx = .1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = .1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.;
      c.insets = new Insets(0, 0,  0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }
    
    movediapane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(""), movediapane.getBorder()));
      
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Set true below if any row is ticked, so it means "at least one swap active". The numbers
        // of unticked rows are stored too.
        movedaten.tauscheboardsflag = false;
        for (int i=0;i<5;i++) {
          movedaten.tauscheboard[i] = ersetzenr[i].getValue();
          movedaten.tauscheboardmit[i] = durchnr[i].getValue();
          if (ersetzecb[i].isSelected()) {
            movedaten.tauscheboardsflag = true;
            movedaten.tauscheboardflag[i] = true;
          }
          else  movedaten.tauscheboardflag[i] = false;
        }
        dia.dispose();
      }
    };
    ok.addActionListener(bulist);
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Boardsatz tauschen ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }

  /**
   * For variant 11 the rows are tables and a tick makes that table start as O/W. Otherwise the
   * rows are rounds (runden + plusrunden) and a tick marks an arrow switch. Either way arrowswitch
   * holds zero-based row indices.
   */
  public void getarrow() {
    final JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Arrowswitcheingabe");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    JLabel rdt = new JLabel(" Runde ");
    JLabel rdcheckt = new JLabel(" Switch ");
    int anzsp = movedaten.runden + movedaten.plusrunden;
    if (movedaten.variante == 11) {
      rdt.setText(" Tisch ");
      rdcheckt.setText(" als O/W ");
      dia.setTitle("Startpositionen für \"Nord/Süd\"-Gruppe");
    anzsp = movedaten.tische;      
    }
    JLabel rd[] = new JLabel[anzsp];
    final JCheckBox rdcheck[] = new JCheckBox[anzsp];
    cdia.gridx = 0;
    cdia.gridy = 0;
    gridbagdia.setConstraints(rdt, cdia);
    diapane.add(rdt);
    cdia.gridx = 1;
    cdia.gridy = 0;
    gridbagdia.setConstraints(rdcheckt, cdia);
    diapane.add(rdcheckt);
    for (int i=0;i<anzsp;i++) {
      rd[i] = new JLabel(""+(i+1));
      cdia.gridx = 0;
      cdia.gridy = i+1;
      gridbagdia.setConstraints(rd[i], cdia);
      diapane.add(rd[i]);
      rdcheck[i] = new JCheckBox();
      cdia.gridx = 1;
      cdia.gridy = i+1;
      gridbagdia.setConstraints(rdcheck[i], cdia);
      diapane.add(rdcheck[i]);
      // Presets ticks from the stored indices. Entries outside 0..anzsp-1 get no row here and are
      // dropped when OK rebuilds the list.
      if (movedaten.arrowswitch.contains(new Integer(i)))  rdcheck[i].setSelected(true);
    }
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Cancel keeps arrowswitch as it was, but arrowflag is still recomputed from it below.
        if (e.getActionCommand() == "ok") {
          movedaten.arrowswitch.clear();
          for (int i=0;i<rdcheck.length;i++) {
            if (rdcheck[i].isSelected()) movedaten.arrowswitch.add(new Integer(i));
          }
        }
        if (movedaten.arrowswitch.size() > 0) movedaten.arrowflag = true;
        else movedaten.arrowflag = false;
        dia.dispose();
      }
    };

    Button bu = new Button();
    bu.changebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        FileReader filein;
        String[] eingelesen;
        // The file holds lines "tables,n1,n2,..." with one-based table numbers. Every line whose
        // first field equals movedaten.tische adds its numbers, so duplicate lines combine.
        // Example: with 4 tables, "4,2,4" ticks rows 2 and 4 (indices 1 and 3).
        Vector<Integer> defaultow = new Vector<Integer>();
        boolean defaultstr = false;

        String instr;
        try {
          File file = new File("ini/startpos_ringdance.dat");
          if (file.exists()) {
            filein = new FileReader(file);
            BufferedReader in = new BufferedReader(filein);
            eingelesen = new String[1];
            eingelesen[0] = "0";
            do {
              instr = in.readLine();
              if (instr != null) {
                // The -1 limit keeps trailing empty fields. An empty or non-numeric field makes
                // parseInt throw, and the catch then leaves every checkbox unchanged.
                eingelesen = instr.split(",",-1);
                int anzttr = Integer.parseInt(eingelesen[0]);
                if (anzttr == movedaten.tische) {
                  int[] possp = new int[eingelesen.length - 1];
                  int hehi;
                  for (int i = 1; i < eingelesen.length; i++) {
                    hehi = Integer.parseInt(eingelesen[i]);
                    defaultow.add(hehi);
                  }
                  defaultstr = true;
                }
              }
            } while (instr != null);
            in.close();
            // Ticks for tables the matching lines do not list are cleared.
            for (int i=0;i<movedaten.tische;i++) {
              if (defaultow.contains(new Integer(i + 1)))  rdcheck[i].setSelected(true);
              else  rdcheck[i].setSelected(false);
            }
          }
        }
        catch (Exception e) {}
      }
    });

    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);

    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    // The default button is enabled only if the file has a line for the current table count. If
    // reading fails, its enabled state stays as Button left it.
    if (movedaten.variante == 11) {
      bupane.add(bu.changebutton);
      bu.changebutton.setText("Default-Werte");
      try {
        File file = new File("ini/startpos_ringdance.dat");
        if (file.exists()) {
          FileReader filein = new FileReader(file);
          BufferedReader in = new BufferedReader(filein);
          String[] eingelesen = new String[1];
          eingelesen[0] = "0";
          boolean defok = false;
          String instr;
          do {
            instr = in.readLine();
            if (instr != null) {
              eingelesen = instr.split(",",-1);
              if (Integer.parseInt(eingelesen[0]) == movedaten.tische) defok = true;
            }
          } while (instr != null);
          in.close();
          bu.changebutton.setEnabled(defok);
        }
        else {
          bu.changebutton.setEnabled(false);
        }
      }
      catch (Exception e) {}
    }
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(dia.getTitle(), SwingConstants.CENTER);
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    JScrollPane diascroll = new JScrollPane(diapane);
    Dimension diadim = new Dimension();
    Dimension helpdim = new Dimension();
    helpdim = tit.getPreferredSize();
    diadim = diapane.getPreferredSize();
    // This subtracts from the field itself, so the available height shrinks with every call of
    // getarrow.
    diasize.height -= helpdim.height;
    helpdim = bupane.getPreferredSize();
    diasize.height -= helpdim.height;
    // The scroll pane is capped only when the rows are taller than the remaining height; otherwise
    // it takes its natural size.
    if (diadim.height >  diasize.height) {
      diadim.height = diasize.height;
      diascroll.setPreferredSize(diadim);
    }
    diascroll.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diascroll);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);
  }

  private int getrelaistisch() {
    final JDialog fdia = op.createDialog(this, "Relaistischoptionen");
    JPanel optionpane = new JPanel();
    // A relais value of 0 or less preselects option 2 as well.
    JRadioButton ant2 = new JRadioButton("\"Boardnummern fortlaufend\"", movedaten.relais == 1);
    JRadioButton ant3 = new JRadioButton("\"Letzter\" Boardsatz auf Relaistisch",
                                    movedaten.relais == 2 || movedaten.relais <= 0);
    optionpane.setLayout(new BoxLayout(optionpane, BoxLayout.Y_AXIS));

    ant2.setActionCommand("1");
    ant3.setActionCommand("2");
    final ButtonGroup auswahl = new ButtonGroup();
    auswahl.add(ant2);
    auswahl.add(ant3);

    optionpane.add(ant2);
    optionpane.add(ant3);

    JPanel buttonpane = new JPanel();
    Button bu = new Button();
    buttonpane.add(bu.okbutton);
    optionpane.add(buttonpane);

    ActionListener antworten = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          String retst = auswahl.getSelection().getActionCommand();
          // Action commands "1" and "2" become the return value; 0 means cancelled.
          ret = Integer.parseInt(retst);
          // Only renamed on OK; any name other than "Mitchell" stays as it is.
          if (movename.equals("Mitchell"))  movename = "Relais-Mitchell";
          fdia.dispose();
        }
        if (e.getActionCommand() == "cancel") {
          ret = 0;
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
    // The modal show blocks until the dialog is disposed, so ret below already holds the choice.
    // Closing through the window button leaves ret at its previous value.
    fdia.setModal(true);
    fdia.show();
    return ret;
  }

  /**
   * luftmodus: 0 is no air table and 1 means the opponent changes table row. Values 2 to 4 fill
   * the sit table from table row luftreihe, using the combo choice (free seat, always N/S, always
   * O/W).
   */
  public void getlufttisch() {
    WholeNumberField stisch, ltisch;
    final JDialog dia = op.createDialog(this, "Lufttischeingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Lufttischeingabe");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    ButtonGroup ltgr = new ButtonGroup();
    JRadioButton r[] = new JRadioButton[3];
    r[0] = new JRadioButton("kein Lufttisch");
    ltgr.add(r[0]);

    JCheckBox stischl = new JCheckBox("Sitztisch gegen Paarnr.: ");
    if (movedaten.sitz[4]>0)  stischl.setSelected(true);
    cdia.gridx = 0;
    cdia.gridy = 0;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(stischl, cdia);
    diapane.add(stischl);
    stisch = new WholeNumberField(movedaten.sitz[4], 5);
    cdia.gridx = 1;
    cdia.gridy = 0;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(stisch, cdia);
    diapane.add(stisch);

    r[1] = new JRadioButton("Gegner wechselt Tischreihe");
    ltgr.add(r[1]);
    r[2] = new JRadioButton("\"Sitztisch\" auffüllen aus Tischreihe ");
    ltgr.add(r[2]);
    // Modes 2 to 4 all select the third radio button; the combo below tells them apart.
    if (movedaten.luftmodus <3) r[movedaten.luftmodus].setSelected(true);
    else r[2].setSelected(true);
    for (int i =0;i<3;i++) {
      cdia.gridx = 0;
      cdia.gridy = i+1;
      cdia.insets = new Insets(0, 5, 0, 5);
      cdia.fill = GridBagConstraints.HORIZONTAL;
      gridbagdia.setConstraints(r[i], cdia);
      diapane.add(r[i]);
    }
    ltisch = new WholeNumberField(movedaten.luftreihe, 5);
    cdia.gridx = 1;
    cdia.gridy = 3;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(ltisch, cdia);
    diapane.add(ltisch);

    JComboBox ltrcombo = new JComboBox();
    ltrcombo.addItem(" \"wechselnde\" Paar auf \"freien\" Platz");
    ltrcombo.addItem(" \"wechselnde\" Paar immer als N/S");
    ltrcombo.addItem(" \"wechselnde\" Paar immer als O/W");
    cdia.gridx = 2;
    cdia.gridy = 3;
    cdia.gridheight = 1;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(ltrcombo, cdia);
    diapane.add(ltrcombo);

    // Example: luftmodus 4 selects combo index 2, "always O/W". Outside 2..4 the combo keeps its
    // first item.
    if (movedaten.luftmodus > 1 && movedaten.luftmodus < 5) ltrcombo.setSelectedIndex(movedaten.luftmodus - 2);
      
    diapane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(""), diapane.getBorder()));
      
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          movedaten.sitz[4] = stisch.getValue();
          // Reset so that a row number is kept only for the modes that use it.
          movedaten.luftreihe = 0;
          
          // a negative seat pair number marks "no air table"
          if (r[0].isSelected()) {
            movedaten.luftmodus = 0;
            // Only the sign changes, so the pair number survives. Example: 7 becomes -7 and comes
            // back as 7 when an air table is chosen again.
            movedaten.sitz[4] = Math.abs(movedaten.sitz[4])*-1;
          }
          else  movedaten.sitz[4] = Math.abs(movedaten.sitz[4]);
          
          if (r[1].isSelected()) movedaten.luftmodus = 1;
          if (r[2].isSelected())  movedaten.luftmodus = ltrcombo.getSelectedIndex() + 2;

          if (movedaten.luftmodus > 1) {
            movedaten.luftreihe = ltisch.getValue();
          }            
        }
        // Also runs on cancel, recomputing luftflag from the unchanged luftmodus.
        if (movedaten.luftmodus > 0) movedaten.luftflag = true;
        else  movedaten.luftflag = false;
        dia.dispose();
      }
    };

    Button bu = new Button();
    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);

    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Lufttisch ", SwingConstants.CENTER);
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    diapane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diapane);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.luft", null);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

	/**
	 * Builds the per-table, per-round seating for the current movement into tische: one Object[4]
	 * per table holding its Tischdaten, its round list, movename and maxboards. It also rewrites
	 * movedaten fields (ende, scramblerunde[1], relais, hammel, nr, dummy). Returns the board-set
	 * count times boards per set, so 8 sets of 3 boards gives 24.
	 */
	private int gettischbelegung () {
			int maxgruppe=0, maxpaare=0;
			Vector nl = new Vector();
			int lasttisch=movedaten.tische+movedaten.plustische,apptische=0;
			int maxboards=movedaten.maxboards,plusboards=0;
			maxb=0;
			if (movedaten.maxboards==0) maxboards=movedaten.boards;
			boolean movealt=((Boolean) movedaten.dummy.elementAt(1)).booleanValue();
			System.out.println("Movement ALt" + movealt);
			Vector eint=klasse.einteilung;
			// Appendixtische
			for (int i=0;i<movedaten.anzspringer;i++) if (movedaten.springer.appendixtisch[i]) apptische++;
			int anzahlrunden=movedaten.runden;
			// An end round at or beyond runden is reset to 0, meaning all rounds are played; a
			// smaller positive value cuts the rounds. With runden 9, ende 7 gives 7 rounds and
			// ende 9 gives 9.
			if (movedaten.ende>=movedaten.runden) movedaten.ende=0;
			if (movedaten.ende >0) anzahlrunden=movedaten.ende;
			// Row layout: main tables are 0..tische-1, then come the plustische extra tables, then
			// the appendix rows. The appendix row of rover k is lasttisch+k.
			Tischbelegung4 tisch[][]=new Tischbelegung4[movedaten.tische+movedaten.plustische+apptische][anzahlrunden];
			// tischhelp has start extra columns so a generated movement can be run ahead and then
			// copied from column anzrundenhelpplus on.
			Tischbelegung4 tischhelp[][]=new Tischbelegung4[movedaten.tische+movedaten.plustische+apptische][anzahlrunden+movedaten.start];
			Tischdaten tischdat[]=new Tischdaten[movedaten.tische+movedaten.plustische+apptische];
			int j,i;
			// Anfang bis wohin scrambeln
			int scramblestart=0,scrambleende=movedaten.tische+movedaten.plustische+apptische;
			int scst0=0,scst1=0;
			// Scrambling by range is off when scramblerunde[0] is 0: scst0 and scst1 stay 0, so
			// the range loop runs no round. scramblerunde[1] of 0 means up to the last round, and
			// larger values are clamped to runden. scst1 is exclusive.
			if (movedaten.scramblerunde[0]>0) {
			   scst0=movedaten.scramblerunde[0];
				 if (movedaten.scramblerunde[1]>movedaten.runden) movedaten.scramblerunde[1]=movedaten.runden;
			   scst1=movedaten.scramblerunde[1];
				 if (movedaten.scramblerunde[1]==0) 	scst1=movedaten.runden;}
			boolean scrambleextra=false;
				// Startbelegung
				for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) {
					tischdat[i]=new Tischdaten();
					tischdat[i].anzboards=movedaten.boards;
					tischdat[i].tischreihe=movedaten.tischreihe;   
					tischdat[i].tischfarbe=movedaten.tischfarbe;
					tischdat[i].zettelfarbe=movedaten.zettelfarbe;
					for (j=0;j<anzahlrunden;j++) { tisch[i][j]=new Tischbelegung4();
						tisch[i][j].boardshift=durchgang.minboard;
					}
					for (j=0;j<anzahlrunden+movedaten.start;j++) { tischhelp[i][j]=new Tischbelegung4();
						tischhelp[i][j].boardshift=durchgang.minboard;
					}
				}
				sitzListe.clear(); luftListe.clear();
				// Non-zero sitz entries are the sitting pairs, which are stored negated further
				// down. sitz[4] is also the Luft pair handled by luftmodus.
				for (i=0;i<5;i++) if (movedaten.sitz[i]>0) sitzListe.addElement(new Integer(movedaten.sitz[i]));
				if (movedaten.sitz[4]>0) luftListe.addElement(new Integer(movedaten.sitz[4]));
				
				Vector notscramble=new Vector(),scramble2=new Vector();
				// Zusatzboards je Runde, wahlweise nur an bestimmten Tischen
				for (j=0;j<zusatzboard .size() ;j++){
					int zrd=(Integer)zusatzboard.elementAt(j);
					int zbd=(Integer)zusatzboardnr.elementAt(j);
					if (zrd>0 && zrd <anzahlrunden+1) {
						Vector hv=new Vector();
						if (j< zusatzboardtische.size()) hv=(Vector)zusatzboardtische.elementAt(j);
						for (i=0;i<movedaten.tische ;i++) {
									if (hv.isEmpty() || hv.contains(new Integer(i+1))){
 									// Written to both arrays because for art 1 the tisch entries
 									// are later replaced by the tischhelp objects.
 									tisch[i][zrd-1].zusatz=zbd;
						 			tischhelp[i][zrd-1].zusatz=zbd;
						 			tisch[i][zrd-1].bnrzusatz.add(Integer.valueOf(zbd));
						 			tischhelp[i][zrd-1].bnrzusatz.add(Integer.valueOf(zbd));}
	 					}}}

				if (movedaten.art==0) {
					int maxgr=0;
					
					plusboards=movedaten.relais;
					for(i=0;i<movedaten.tische;i++) { // Tischnummern
						for (j=0;j<anzahlrunden;j++) 		{	// Runden
							// Round offset by start, with wrap: start 3, runden 7 and j 5 give k
							// 7, wrapped to 0.
							int k=j+movedaten.start - 1;
							if (k>= movedaten.runden) k-=movedaten.runden;
							Tischbelegung tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(k);
							// maxgr tracks the highest source group used. Groups above it get nr
							// cleared below, so nr needs at least five entries.
							maxgr=Math.max(maxgr,tib.nord/100);
							maxgr=Math.max(maxgr,tib.ost/100);
							// Pair numbers are group*100+pair. nr[g] gives the target hundreds and
							// a start offset: source 105 with nr[1]=310 becomes 300+5+10-1=314,
							// and with nr[1]=301 it stays 305. A source of 0 or an unset nr gives
							// an empty seat 0.
							if (tib.nord >0 && movedaten.nr[tib.nord /100]>0) 	tisch[i][j].nord=movedaten.nr[tib.nord/100]/100*100+tib.nord %100+movedaten.nr[tib.nord/100] %100-1;
							else tisch[i][j].nord=0;
							if (tib.ost >0 && movedaten.nr[tib.ost /100]>0      ) 	tisch[i][j].ost=movedaten.nr[tib.ost /100]/100*100+tib.ost  %100+movedaten.nr[tib.ost /100] %100-1;
							else tisch[i][j].ost=0;
							tisch[i][j].sued=0;tisch[i][j].west=0;
							tisch[i][j].boardsatz=tib.boardsatz;
							tisch[i][j].boardshift=durchgang.minboard;
							int he=Math.max(tisch[i][j].nord /100, tisch[i][j].ost/100);
							// Grows klasse.einteilung up to the highest group seen here, each new
							// entry holding one blank Object[5] per Durchgang, so the elementAt
							// calls below stay in range.
							for (int l=eint.size();l<=he;l++) {Vector kv=new Vector();
								for (int kk=0;kk<klasse.durchgaenge;kk++){
									Object[] dat=new Object[5];
									dat[0]=""; dat[1]="";dat[2]=Color.white; dat[3]=""; dat[4]=0;
									kv.add(dat);}
									eint.add(kv);
							}
							// The entries for both pairs' groups in this Durchgang (aktDurchgang
							// is 1-based) are marked with the table colours and aktTischreihe. An
							// empty seat marks group 0.
							Vector kv=(Vector)eint.elementAt(tisch[i][j].nord/100); 
							Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
							// Older entries shorter than five fields are replaced, not extended.
							if (dat.length<5) {dat=new Object[5]; kv.setElementAt(dat,aktDurchgang-1);}
							dat[0]=movedaten.tischfarbe;dat[1]="Laufkarten";dat[2]=movedaten.zettelfarbe;dat[3]="";dat[4]=aktTischreihe;
							Vector kv2=(Vector)eint.elementAt(tisch[i][j].ost/100); 
							Object[] dat2=(Object[])kv2.elementAt(aktDurchgang-1);
							if (dat2.length<5) {dat2=new Object[5]; kv2.setElementAt(dat2,aktDurchgang-1);}
							dat2[0]=movedaten.tischfarbe;dat2[1]="Laufkarten";dat2[2]=movedaten.zettelfarbe;dat2[3]="";dat2[4]=aktTischreihe;
						}
					}			
					for (int l=maxgr+1;l<5;l++) movedaten.nr[l]=0;
				}
				
				
				if (movedaten.art==1) {
					// The movement is generated from its first round and run start-1 rounds ahead.
					// Those leading columns are dropped when tischhelp is copied into tisch. Start
					// 3 drops two rounds; start 0 or 1 drops none.
					int anzrundenhelpplus=movedaten.start-1;
					if (movedaten.start ==0)  anzrundenhelpplus=0;
					if (movedaten.variante==0 && (movedaten.tische %2)==1) movedaten.relais=0; // kein Relais bei ungerader Zahl
					// variante 12: the hammel round is the middle one for an even round count,
					// otherwise there is none. The first helpt tables step their board set +1 per
					// round and the rest -1, all modulo runden.
					if (movedaten.variante==12) {
						if (movedaten.runden %2==0) movedaten.hammel=movedaten.runden /2 ;
						else movedaten.hammel=0;
						anzrundenhelpplus=0;
						for (i=0;i<movedaten.tische;i++)	{
							// NS and EW pairs are numbered from nr[0] and nr[1]: nr[0]=101 puts
							// pair 103 North at the third table.
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							// Initial board sets for even tables fold back in the second half: 8
							// tables and 7 rounds give 0,1,2,3,2,1,0,6.
							tischhelp[i][0].boardsatz=i%movedaten.runden;
						if ((movedaten.tische %2)==0) {	
							if (i>=movedaten.tische/2 && i<movedaten.tische-1) tischhelp[i][0].boardsatz=(movedaten.tische -i-2)%movedaten.runden ;
							if (i==movedaten.tische-1) tischhelp[i][0].boardsatz=movedaten.runden -1;
   							 }
   						 else{ int helpt= movedaten.tische-movedaten.runden;
							if (i>=movedaten.runden+helpt/2 && i<movedaten.tische-1) tischhelp[i][0].boardsatz=(movedaten.tische -i-2)%movedaten.runden ;
							if (i==movedaten.tische-1) tischhelp[i][0].boardsatz=movedaten.runden -1;
						}}
						int helpt=movedaten.tische /2;
						if ((movedaten.tische %2)==1) helpt=movedaten.runden+(movedaten.tische-movedaten.runden)/2  ;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<helpt;i++)	{
							tischhelp[i][j].boardsatz=(tischhelp[i][j-1].boardsatz +1)%movedaten.runden;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							for (i=helpt;i<movedaten.tische;i++)	{
								tischhelp[i][j].boardsatz=(tischhelp[i][j-1].boardsatz +movedaten.runden-1)%movedaten.runden;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							// At the hammel round EW pairs move two tables instead of one.
							if (j==movedaten.hammel) {
							for (i=0;i<movedaten.tische;i++) {
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;}}
						}
					}
					// variante 11: boards stay at their table, NS pairs move one table down and EW
					// pairs one table up each round.
					if (movedaten.variante==11) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						// The default skip round is the middle round for an even table count. An
						// odd count keeps 0, which no round j of 1 or more matches, so there is no
						// skip.
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz;
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[(i+1)%movedaten.tische ][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}}
							else 			{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].nord=tischhelp[(i+1)%movedaten.tische ][j-1].nord;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}}
						}
					}
					if (movedaten.variante==0 && movedaten.relais<=0) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						// Barometer forces no skip round.
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;
							// With relais below 0 the skip is done on the boards instead: EW pairs
							// still move one table and the boards jump two.
							if (movedaten.relais<0)	{
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+2)%movedaten.tische ][j-1].boardsatz; }
								}}
							else 			{
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							// NS pairs stay, EW pairs take the seat of the previous table and
							// boards come from the next table, with table indices wrapping modulo
							// tische.
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;
								}
							}
						}
					}	
					if (movedaten.variante==0 && movedaten.relais>0) {
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						// If the last table's North pair is not a sitting pair, scrambling starts
						// at table 1.
						if (!sitzListe.contains(new Integer(tischhelp[movedaten.tische-1][0].nord)) )
     scramblestart=1;
						// The last table shares its board set with table 0: it starts on set 0 and
						// copies table 0's set each round.
						tischhelp[movedaten.tische-1][0].boardsatz=0;
						 int help=movedaten.tische-1,halb=movedaten.tische/2;	
						 // help is the set resting on the relay. relais 1 puts the relay in the
						 // middle, so tables from halb on start one set higher.
						 if (movedaten.relais==1) {help=halb; for (i=help;i<movedaten.tische-1;i++)	tischhelp[i][0].boardsatz++;  }
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
							tischhelp[i][j].sued=0;
							tischhelp[i][j].west=0;}
							// Each round the relay set goes to table halb-1, and the set table
							// halb had last round goes onto the relay.
							tischhelp[halb-1][j].boardsatz=help;
							help=tischhelp[halb][j-1].boardsatz;
							tischhelp[movedaten.tische-1][j].boardsatz=tischhelp[0][j].boardsatz;
						}
					}	
					if (movedaten.variante==1) {
						// variante 1: the last table is never scrambled. An extra EW pair numbered
						// nr[1]+tische circulates through help. The last table's outgoing EW pair
						// waits one round in help and then sits North there, while its outgoing
						// North pair moves to East at table 0.
						scrambleende=movedaten.tische-1;
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[1]+movedaten.tische;
						tischhelp[movedaten.tische-1][0].nord= movedaten.nr[1]+movedaten.tische+1;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel && movedaten.tische%2==0) 	{
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[0][j].ost=help;
								tischhelp[1][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								help=tischhelp[movedaten.tische -2][j-1].ost;
								}
							 else 			{
								for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische -1][j].nord=help;
								help=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
							}
						}
					}
					if (movedaten.variante==2) {
						// variante 2 uses row tische beyond the main tables, so at least one extra
						// table must exist. That row is not scrambled and is swapped with the last
						// main table after scrambling.
						notscramble.add(new Integer(movedaten.tische));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische-1][0].nord= movedaten.nr[0]+movedaten.tische ;
						tischhelp[movedaten.tische-1][0].ost=movedaten.nr[1]+movedaten.tische ;
						// The extra row starts on the last table's set and the last table on the
						// second-last table's set, so the last two main tables start on the same
						// set.
						tischhelp[movedaten.tische][0].boardsatz=tischhelp[movedaten.tische-1][0].boardsatz;
						tischhelp[movedaten.tische-1][0].boardsatz=tischhelp[movedaten.tische-2][0].boardsatz;
						tischhelp[movedaten.tische][0].nord= movedaten.nr[1]+movedaten.tische+1;
						tischhelp[movedaten.tische][0].ost= movedaten.nr[1]+movedaten.tische -1;
						tischhelp[movedaten.tische][0].sued=0;tischhelp[movedaten.tische][0].west=0;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						if (movedaten.barometerflag ) movedaten.hammel=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel && movedaten.tische%2==0) 	{
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische)%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=(tischhelp[movedaten.tische -1][j-1].boardsatz-1 +movedaten.tische )%movedaten.tische ;
								tischhelp[movedaten.tische -2][j].boardsatz=tischhelp[movedaten.tische][j-1].boardsatz;								
								tischhelp[1][j].ost=tischhelp[movedaten.tische][j-1].nord;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].ost;	
								tischhelp[movedaten.tische][j].nord=tischhelp[movedaten.tische][j-1].ost;
								tischhelp[movedaten.tische][j].ost=tischhelp[movedaten.tische -3][j-1].ost;		
								tischhelp[movedaten.tische][j].sued=0;tischhelp[movedaten.tische][j].west=0;
								}
							 else 			{
								for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische)%movedaten.tische ][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;}
								tischhelp[movedaten.tische][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=(tischhelp[movedaten.tische -1][j-1].boardsatz-1 +movedaten.tische )%movedaten.tische ;
								tischhelp[movedaten.tische -2][j].boardsatz=tischhelp[movedaten.tische][j-1].boardsatz;								
								tischhelp[0][j].ost=tischhelp[movedaten.tische][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische][j-1].ost;
								tischhelp[movedaten.tische ][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische ][j].ost=tischhelp[movedaten.tische -2][j-1].ost;		
							}}
					}
									
					if (movedaten.variante==3) {
						// variante 3 uses row tische as an extra table, so plustische must be at
						// least 1, and table 0 is not scrambled. help starts as pair
						// nr[1]+tische+1 and holds the EW pair leaving row tische for one round.
						scramblestart=1;
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[1]+movedaten.tische+1;
						tischhelp[movedaten.tische ][0].boardsatz=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
						if (j== movedaten.hammel)
							{for (i=0;i<movedaten.tische+1;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								if (i>1) tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
								if (i==0) tischhelp[i][j].ost=tischhelp[movedaten.tische][j-1].ost;
								if (i==1) { tischhelp[i][j].ost=help;
									help=tischhelp[movedaten.tische-1][j-1].ost;}
								if (i<movedaten.tische)tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								else tischhelp[i][j].boardsatz=tischhelp[1][j-1].boardsatz;
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;
							}
							} else {
								for (i=0;i<movedaten.tische+1;i++)	{
									tischhelp[i][j].sued=0;
									tischhelp[i][j].west=0;
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else {tischhelp[i][j].ost=help; help=tischhelp[movedaten.tische][j-1].ost;}
									if (i<movedaten.tische)tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
									else tischhelp[i][j].boardsatz=tischhelp[1][j-1].boardsatz;
								}
							}
					}
		}				
								
					if (movedaten.variante==4) {
						// variante 4 uses rows tische and tische+1, so plustische must be at least
						// 2. Row tische always plays table 0's set of the same round, and row
						// tische+1 counts its set down by one each round.
						scramblestart=1;
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische+1][0].boardsatz=tischhelp[movedaten.tische-1][0].boardsatz;
						tischhelp[movedaten.tische][0].boardsatz=0;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
						if (j== movedaten.hammel)
							{
							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][j].sued=0;
								tischhelp[i][j].west=0;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								if (i>1) tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
								if (i==0) tischhelp[i][j].ost=tischhelp[movedaten.tische][j-1].ost;
								if (i==1) tischhelp[i][j].ost=tischhelp[movedaten.tische+1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
							}
							i=movedaten.tische;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[0][j].boardsatz;
							i=movedaten.tische+1;
							tischhelp[i][j].nord=tischhelp[i][j-1].nord;
							tischhelp[i][j].ost=tischhelp[i-2][j-1].ost;
							tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz-1;
							}
							 else  {
								for (i=0;i<movedaten.tische;i++)	{
									tischhelp[i][j].sued=0;
									tischhelp[i][j].west=0;
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else tischhelp[i][j].ost=tischhelp[movedaten.tische+1][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								}
								i=movedaten.tische;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[0][j].boardsatz;
								i=movedaten.tische+1;
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
								tischhelp[i][j].boardsatz=tischhelp[i][j-1].boardsatz-1;
							}
					}
		}
					if (movedaten.variante==5) {
						for (i=0;i<movedaten.tische;i++)	{
							// variante 5 shifts the main tables' North pairs down by plustische
							// rows, while their EW pairs and board sets stay at rows 0..tische-1.
							// Appendix North pairs fill rows 0..plustische-1 and appendix EW pairs
							// fill rows from tische on.
							tischhelp[i+movedaten.plustische][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].boardsatz=i;
						}
						// && binds before ||, so the question is asked when arrowflag is set or
						// when scst0 lies between 1 and runden-2.
						if (scst0 >0 && scst0 <movedaten.runden -1 || movedaten.arrowflag) 
							scrambleextra=(JOptionPane.showConfirmDialog(this,"An den Tischen "+(movedaten.tische+1)+" bis "+ (movedaten.tische+movedaten.plustische)+ " nur die 2. Hälfte der Runden scramblen?","Zusatzoption",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION);
						for (i=0;i<movedaten.plustische;i++)	{ // Appendix
							// A yes answer puts the extra tables into scramble2.
							if ((scst0>0 || movedaten.arrowflag) && scrambleextra) scramble2.add(new Integer(i+movedaten.tische));
							tischhelp[i][0].nord=movedaten.plus[0]+i;
							tischhelp[i+movedaten.tische][0].ost=movedaten.plus[1]+i;
							tischhelp[i+movedaten.tische][0].boardsatz=i;
						}
						for (i=0;i<movedaten.tische+movedaten.plustische;i++)	{
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
						}
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							for (i=0;i<movedaten.plustische;i++)	{
								tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[i+movedaten.tische][j].ost=tischhelp[i+movedaten.tische][j-1].ost;
								tischhelp[i][j].sued=0;tischhelp[i+movedaten.tische][j].west=0;
							}
							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i+movedaten.plustische][j].sued=0;
								tischhelp[i][j].west=0;
								
									// North pairs of the main tables move two rows per round,
									// wrapping inside the shifted block.
									if(i>1) tischhelp[i+movedaten.plustische][j].nord=tischhelp[i+movedaten.plustische-2][j-1].nord;
									if (i ==1) tischhelp[1+movedaten.plustische][j].nord=tischhelp[movedaten.tische -1+movedaten.plustische][j-1].nord;
									if (i==0) tischhelp[movedaten.plustische][j].nord=tischhelp[movedaten.tische -2+movedaten.plustische][j-1].nord;
									if (i>0) tischhelp[i][j].ost=tischhelp[i-1][j-1].ost;
									else tischhelp[i][j].ost=tischhelp[movedaten.tische -1][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
							}
							for (i=0;i<movedaten.plustische;i++) tischhelp[i+movedaten.tische][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
						
					}}
															

				if (movedaten.variante==6) {
						// variante 6: the last table is not scrambled. Its North seat starts with
						// the extra pair nr[1]+tische and then takes the EW pair that arrived
						// there, while its North pair moves to East at table 0.
						notscramble.add(new Integer(movedaten.tische -1));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische-1][0].nord=movedaten.nr[1]+movedaten.tische ;
						if ((movedaten.tische %2)==1) {
							int help=movedaten.tische ;
							int halb=movedaten.tische /2;
							// Odd tables: one set rests on the relay, with help starting at
							// tische. relais 1 moves the relay to the middle.
							if (movedaten.relais==1) {help=halb; for (i=help;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz++;}  }
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -1;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help;
								help=tischhelp[halb][j-1].boardsatz;							}}
						if ((movedaten.tische %2)==0) {
							int help1=movedaten.tische -1;
							int help2=movedaten.tische ;
							int halb=movedaten.tische /2;
							tischhelp[movedaten.tische -1][0].boardsatz=0;
							// Even tables: two sets queue on the relay, help1 going out next and
							// help2 after it.
							if (movedaten.relais==1) {help1=halb; help2=halb+1; for (i=halb;i<movedaten.tische-1;i++)	{ tischhelp[i][0].boardsatz+=2;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -1;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;	
	}}}				

	if (movedaten.variante==7) {
						if ((movedaten.tische %2)==1) {
							notscramble.add(new Integer(movedaten.tische -1));
							notscramble.add(new Integer(movedaten.tische -3));

							for (i=0;i<movedaten.tische;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i;
								tischhelp[i][0].ost=movedaten.nr[1]+i;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							tischhelp[movedaten.tische -2][0].nord=tischhelp[movedaten.tische -3][0].nord;
							tischhelp[movedaten.tische -3][0].nord=movedaten.nr[1]+movedaten.tische ;
							tischhelp[movedaten.tische -1][0].nord=movedaten.nr[1]+movedaten.tische +1;
							// Odd tables: halb counts only tische-3 tables, and two sets queue on
							// the relay.
							int halb=(movedaten.tische -3)/2;
							int help1=movedaten.tische;
							int help2=movedaten.tische +1;
							if (movedaten.relais==1) {help1=halb; help2=halb+1; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=2;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;	}}
							
						
						if ((movedaten.tische %2)==0) {
							notscramble.add(new Integer(movedaten.tische -2));
							notscramble.add(new Integer(movedaten.tische/2));
							for (i=0;i<=movedaten.tische /2;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i;
								tischhelp[i][0].ost=movedaten.nr[1]+i;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							for (i=movedaten.tische /2 +1;i<movedaten.tische;i++)	{
								tischhelp[i][0].nord=movedaten.nr[0]+i-1;
								tischhelp[i][0].ost=movedaten.nr[1]+i+1;
								tischhelp[i][0].sued=0;
								tischhelp[i][0].west=0;
								tischhelp[i][0].boardsatz=i;
							}
							int halb=movedaten.tische /2 ;
							tischhelp[movedaten.tische -1][0].nord--;
							tischhelp[halb][0].nord=movedaten.nr[1]+halb+1;
							tischhelp[movedaten.tische -2][0].nord=movedaten.nr[1]+movedaten.tische +1;
							int help1=movedaten.tische;
							int help2=movedaten.tische +1;
							if (movedaten.relais==1) {help1--; help2--; tischhelp[movedaten.tische -1][0].boardsatz+=2;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische ;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								tischhelp[halb+1][j].ost=tischhelp[halb][j-1].nord;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[halb][j].nord=tischhelp[halb][j-1].ost;
								for (i=0;i<movedaten.tische -2;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[movedaten.tische -2][j].boardsatz=help1;
								help1=help2; help2=tischhelp[movedaten.tische -1][j-1].boardsatz;	
						}}
					}
						
				if (movedaten.variante==8) {
						notscramble.add(new Integer(movedaten.tische -1));
						notscramble.add(new Integer(movedaten.tische -2));
						notscramble.add(new Integer(movedaten.tische -3));
						for (i=0;i<movedaten.tische;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						tischhelp[movedaten.tische -2][0].nord=tischhelp[movedaten.tische -1][0].ost;
						tischhelp[movedaten.tische -1][0].ost=movedaten.nr[1]+movedaten.tische ;
						tischhelp[movedaten.tische -3][0].nord=movedaten.nr[1]+movedaten.tische +1;
						tischhelp[movedaten.tische -1][0].nord=movedaten.nr[1]+movedaten.tische +2;
						int help1=movedaten.tische;
						int help2=movedaten.tische +1;
						int help3=movedaten.tische +2;
						int halb=(movedaten.tische -3)/2;
						if ((movedaten.tische %2)==1)
							{
							// Three sets queue on the relay here.
							if (movedaten.relais==1) {help1=halb; help2=halb+1;help3=halb+2; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=3;}}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -3;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -2][j-1].ost;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=help3; help3=tischhelp[halb][j-1].boardsatz;	}}
						else {
							if (movedaten.relais==1) {help1=halb; help2=halb+1; help3=movedaten.tische +1; for (i=halb;i<movedaten.tische;i++)	{ tischhelp[i][0].boardsatz+=2;}
								tischhelp[movedaten.tische-1 ][0].boardsatz++;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische -3;i++)	tischhelp[i][j].nord=tischhelp[i][j-1].nord;
								for (i=1;i<movedaten.tische ;i++) tischhelp[i][j].ost=tischhelp[i -1][j-1].ost;
								tischhelp[0][j].ost=tischhelp[movedaten.tische -1][j-1].nord;
								tischhelp[movedaten.tische -3][j].nord=tischhelp[movedaten.tische -1][j-1].ost;
								tischhelp[movedaten.tische -2][j].nord=tischhelp[movedaten.tische -2][j-1].ost;
								tischhelp[movedaten.tische -1][j].nord=tischhelp[movedaten.tische -3][j-1].nord;
								tischhelp[movedaten.tische -1][j].ost=tischhelp[movedaten.tische -2][j-1].nord;
								for (i=0;i<movedaten.tische -1;i++) tischhelp[i][j].boardsatz=tischhelp[i+1][j-1].boardsatz;
								tischhelp[movedaten.tische -1][j].boardsatz=tischhelp[0][j-1].boardsatz;
								tischhelp[halb-1][j].boardsatz=help1;
								help1=help2; help2=tischhelp[halb][j-1].boardsatz;
								tischhelp[movedaten.tische -2][j].boardsatz=help3; help3=tischhelp[movedaten.tische -1][j-1].boardsatz;}}
						
						}	
			
									
					if (movedaten.variante==9) {
						for (i=0;i<movedaten.tische ;i++) {tischhelp[i][0].nord=movedaten.nr[0]+i;
															 		 tischhelp[i][0].ost=movedaten.nr[1]+i;
																tischhelp[i][0].sued=0;
																tischhelp[i][0].west=0;
									 							  tischhelp[i][0].boardsatz=i;}
							for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
								for (i=0;i<movedaten.tische ;i++) 	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									
									// variante 9: EW pairs with an odd number move up one table
									// and even ones down one table, and their boards move the
									// opposite way.
									if ((tischhelp[i][j-1].ost %2)==1) { tischhelp[(i+1)%movedaten.tische ][j].ost=tischhelp[i][j-1].ost;
																		 tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j].boardsatz=tischhelp[i][j-1].boardsatz;}
									else  {tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j].ost=tischhelp[i][j-1].ost;
																		 tischhelp[(i+1)%movedaten.tische ][j].boardsatz=tischhelp[i][j-1].boardsatz;}
								}
								// In round tische/2 the boards are shifted by half the tables
								// instead.
								if (j==movedaten.tische /2) {
									for (i=0;i<movedaten.tische ;i++) {
									tischhelp[i][j].boardsatz=tischhelp[(i+movedaten.tische /2)%movedaten.tische ][j-1].boardsatz;}
									
								}
							}
						}
				
				if (movedaten.variante==10) {
						for (i=0;i<movedaten.tische ;i++)	{
							tischhelp[i][0].nord=movedaten.nr[0]+i;
							tischhelp[i][0].ost=movedaten.nr[1]+i;
							tischhelp[i][0].sued=0;
							tischhelp[i][0].west=0;
							tischhelp[i][0].boardsatz=i;
						}
						int help=movedaten.nr[0]+movedaten.tische ;
						if (movedaten.hammel==0 && movedaten.tische%2==0) movedaten.hammel=movedaten.tische/2;
						for (j=1;j<movedaten.runden+anzrundenhelpplus;j++) {
							if (j==movedaten.hammel) 	{
								for (i=0;i<movedaten.tische ;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-2+movedaten.tische )%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;}
									// variante 10: in round j, table j-1 gets the waiting NS pair
									// (starting with nr[0]+tische), and its own NS pair waits for
									// the next round. runden-1+anzrundenhelpplus must not exceed
									// tische.
									tischhelp[j-1][j].nord=help;
									help=tischhelp[j-1][j-1].nord;							}
								else 			{
								for (i=0;i<movedaten.tische ;i++)	{
									tischhelp[i][j].nord=tischhelp[i][j-1].nord;
									tischhelp[i][j].ost=tischhelp[(i-1+movedaten.tische )%movedaten.tische ][j-1].ost;
									tischhelp[i][j].boardsatz=tischhelp[(i+1)%movedaten.tische ][j-1].boardsatz;}
									tischhelp[j-1][j].nord=help;
									help=tischhelp[j-1][j-1].nord;						
						}}			
					}
		
					// Umspeichern
					for (j=0;j<movedaten.tische+movedaten.plustische;j++) 
							for (i=anzrundenhelpplus;i<movedaten.runden+anzrundenhelpplus;i++)  
										tisch[j][i-anzrundenhelpplus]=tischhelp[j][i];
				}

				// Boards tauschen
			if (movedaten.tauscheboardsflag)
 			for(int k=0;k<5;k++) {
				// tauscheboard and tauscheboardmit are 1-based set numbers, while boardsatz is
				// 0-based. The else-if swaps each value once, so a set changed into its partner is
				// not changed back in the same pass.
				if (movedaten.tauscheboardflag[k])
			 	for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 					for (j=0;j<anzahlrunden;j++)  
						if (tisch[i][j].boardsatz==movedaten.tauscheboard[k]-1)		
							tisch[i][j].boardsatz=movedaten.tauscheboardmit[k]-1;	
						else if (tisch[i][j].boardsatz==movedaten.tauscheboardmit[k]-1)		
							tisch[i][j].boardsatz=movedaten.tauscheboard[k]-1;
         }
				// Paare ersetzen
				if (movedaten.kopfflag) 
						for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 							for (j=0;j<anzahlrunden;j++) 
							{
								// Only the first matching rule changes a seat. Rules 0 to 4
								// replace one exact number. Rules 5 and 6 shift every number of
								// the same group from ersetze on: ersetze 205 with durch 310 maps
								// 207 to 312 and leaves 204 and 301 alone. This runs before the
								// pair swaps, so they see the replaced numbers.
								if (movedaten.ersetzeflag[0] && tisch[i][j].nord==movedaten.ersetze[0])  tisch[i][j].nord=movedaten.durch[0];
							else if(movedaten.ersetzeflag[1] && tisch[i][j].nord==movedaten.ersetze[1]) tisch[i][j].nord=movedaten.durch[1];
							else if(movedaten.ersetzeflag[2] && tisch[i][j].nord==movedaten.ersetze[2]) tisch[i][j].nord=movedaten.durch[2];
							else if(movedaten.ersetzeflag[3] && tisch[i][j].nord==movedaten.ersetze[3]) tisch[i][j].nord=movedaten.durch[3];
							else if(movedaten.ersetzeflag[4] && tisch[i][j].nord==movedaten.ersetze[4]) tisch[i][j].nord=movedaten.durch[4];
							else if(movedaten.ersetzeflag[5] && tisch[i][j].nord/100==movedaten.ersetze[5]/100 && tisch[i][j].nord>=movedaten.ersetze[5]) tisch[i][j].nord=movedaten.durch[5]+tisch[i][j].nord-movedaten.ersetze[5];
							else if(movedaten.ersetzeflag[6] && tisch[i][j].nord/100==movedaten.ersetze[6]/100 && tisch[i][j].nord>=movedaten.ersetze[6]) tisch[i][j].nord=movedaten.durch[6]+tisch[i][j].nord-movedaten.ersetze[6];
							if (movedaten.ersetzeflag[0] && tisch[i][j].ost==movedaten.ersetze[0])  tisch[i][j].ost=movedaten.durch[0];
							else if(movedaten.ersetzeflag[1] && tisch[i][j].ost==movedaten.ersetze[1]) tisch[i][j].ost=movedaten.durch[1];
							else if(movedaten.ersetzeflag[2] && tisch[i][j].ost==movedaten.ersetze[2]) tisch[i][j].ost=movedaten.durch[2];
							else if(movedaten.ersetzeflag[3] && tisch[i][j].ost==movedaten.ersetze[3]) tisch[i][j].ost=movedaten.durch[3];
							else if(movedaten.ersetzeflag[4] && tisch[i][j].ost==movedaten.ersetze[4]) tisch[i][j].ost=movedaten.durch[4];
							else if(movedaten.ersetzeflag[5] && tisch[i][j].ost/100==movedaten.ersetze[5]/100 && tisch[i][j].ost>=movedaten.ersetze[5]) tisch[i][j].ost=movedaten.durch[5]+tisch[i][j].ost-movedaten.ersetze[5];
							else if(movedaten.ersetzeflag[6] && tisch[i][j].ost/100==movedaten.ersetze[6]/100 && tisch[i][j].ost>=movedaten.ersetze[6]) tisch[i][j].ost=movedaten.durch[6]+tisch[i][j].ost-movedaten.ersetze[6];
							}


				// Paare tauschen
			if (movedaten.tauschepaareflag)
 			for(int k=0;k<5;k++) {
				// Swaps two pair numbers in both seats, each value once per pass.
				if (movedaten.tauscheflag[k])
			 	for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
 					for (j=0;j<anzahlrunden;j++) 
						{ if (tisch[i][j].nord==movedaten.tausche[k])		
							tisch[i][j].nord=movedaten.tauschemit[k];	
						else if (tisch[i][j].nord==movedaten.tauschemit[k])		
							tisch[i][j].nord=movedaten.tausche[k];	
						if (tisch[i][j].ost==movedaten.tausche[k])		
							tisch[i][j].ost=movedaten.tauschemit[k];	
						else if (tisch[i][j].ost==movedaten.tauschemit[k])		
							tisch[i][j].ost=movedaten.tausche[k];
	 		}	}

				// Makes sure luftpaare has an entry for this Tischreihe. luftmodus 1 then fills it
				// with one {opponent, board set} pair per round, starting as {0,0}.
				for (int k=luftpaare.size();k<aktTischreihe+1;k++) {Vector hv=new Vector(); luftpaare.addElement(hv);}  
					Vector lp=(Vector)luftpaare.elementAt(aktTischreihe);	
					lp.clear();
					if (movedaten.luftmodus==1) for (j=0;j<anzahlrunden;j++) {Object ob[]=new Object[2]; ob[0]=new Integer(0); ob[1]=new Integer(0); lp.addElement(ob);} 				
					for (int k=0;k<movedaten.anzspringer;k++) {
						Vector helpv=(Vector)movedaten.springer.springerrunde.elementAt(k);
						// helpv[0] of 0 means the rover's table follows a fixed step from abrunde
						// to bisrunde, which are 1-based and inclusive.
						if ((((Integer)helpv.elementAt(0))).intValue()==0) 	for (j=movedaten.springer.abrunde[k]-1;j<movedaten.springer.bisrunde[k];j++) {
							// Table for round j: start table plus move per round since abrunde,
							// wrapped modulo tische. The |move|*tische*j term keeps the sum
							// non-negative when move is negative. With tische 7, table 3, move -1,
							// abrunde 1 and j 4: 2-4+28=26, and 26%7=5, which is table 6.
							int helptisch=(movedaten.springer.tisch[k]-1+(j-movedaten.springer.abrunde[k]+1)*movedaten.springer.move[k]+ Math.abs(movedaten.springer.move[k])*movedaten.tische*j)%movedaten.tische;
 
							// The rover is not placed in its sit-out round.
							if (movedaten.springer.sitzrunde[k]-1!=j ) { // nicht in der Sitzrunde
								
								// himmel 0 puts the rover North and 1 puts it East. The displaced
								// pair goes to the rover's appendix row lasttisch+k if it has one.
								// There it meets appendnr only between appendabrunde and
								// appendbisrunde, and otherwise nobody (0).
								if (movedaten.springer.himmel[k]==0)  	{
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j].nord=tisch[helptisch][j].nord;
										if (j>=movedaten.springer.appendabrunde[k]-1 && j<movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j].ost=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j].ost=0;
										tisch[lasttisch+k][j].boardsatz=tisch[helptisch][j].boardsatz;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j].nord=tisch[lasttisch+k][j].ost;
											tisch[lasttisch+k][j].ost=tisch[helptisch][j].nord; }
										}
									// For luftmodus 1 only the first rover's displaced pair and
									// board set are recorded, before the seat is overwritten.
									if (movedaten.luftmodus==1 && k==0)  {Object ob[]=(Object[])lp.elementAt(j); ob[0]=new Integer(tisch[helptisch][j].nord); ob[1]=new Integer(tisch[helptisch][j].boardsatz);}
                  tisch[helptisch][j].nord=movedaten.springer.nummer[k];
									// In the listed rounds the rover and its opponent swap seats.
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch][j].nord=tisch[helptisch][j].ost;
										tisch[helptisch][j].ost=movedaten.springer.nummer[k]; }
										}
								if (movedaten.springer.himmel[k]==1)  {
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j].ost=tisch[helptisch][j].ost;
										if (j>=movedaten.springer.appendabrunde[k]-1 && j<movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j].nord=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j].nord=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j].ost=tisch[lasttisch+k][j].nord;
											tisch[lasttisch+k][j].nord=tisch[helptisch][j].ost;
										}
										tisch[lasttisch+k][j].boardsatz=tisch[helptisch][j].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j); ob[0]=new Integer(tisch[helptisch][j].ost); ob[1]=new Integer(tisch[helptisch][j].boardsatz);}
									tisch[helptisch][j].ost=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch][j].ost=tisch[helptisch][j].nord;
										tisch[helptisch][j].nord=movedaten.springer.nummer[k]; }
								}}}
						else 	for (j=1;j<helpv.size();j++) { // Tisch je Runde, negativ bei Ost
								// Here j is the 1-based round, because helpv[0] holds the mode.
								// The arrays use j-1, while scrambleroverrunden,
								// scrambleappendixrunden and the appendix round range are compared
								// with j itself. A 0 entry leaves the rover out that round.
								int helptisch=(Integer)helpv.elementAt(j);
								if (helptisch>0 )  	{
									if (movedaten.springer.appendixtisch[k] )  	{
										tisch[lasttisch+k][j-1].nord=tisch[helptisch-1][j-1].nord;
									if (j>movedaten.springer.appendabrunde[k]-1 && j<=movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j-1].ost=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j-1].ost=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j-1].nord=tisch[lasttisch+k][j-1].ost;
											tisch[lasttisch+k][j-1].ost=tisch[helptisch-1][j-1].nord; }
										tisch[lasttisch+k][j-1].boardsatz=tisch[helptisch-1][j-1].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j-1); ob[0]=new Integer(tisch[helptisch-1][j-1].nord);  ob[1]=new Integer(tisch[helptisch-1][j-1].boardsatz);}
                  tisch[helptisch-1][j-1].nord=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch-1][j-1].nord=tisch[helptisch-1][j-1].ost;
										tisch[helptisch-1][j-1].ost=movedaten.springer.nummer[k]; }
								}
								if (helptisch<0 )  	{
									if (movedaten.springer.appendixtisch[k] ) {
										tisch[lasttisch+k][j-1].ost=tisch[helptisch*-1-1][j-1].ost; 
									if (j>movedaten.springer.appendabrunde[k]-1 && j<=movedaten.springer.appendbisrunde[k]) tisch[lasttisch+k][j-1].nord=movedaten.springer.appendnr[k];
										else tisch[lasttisch+k][j-1].nord=0;
										if (movedaten.scrambleappendix[k] && movedaten.scrambleappendixrunden[k].contains(j)) 	{
											tisch[lasttisch+k][j-1].ost=tisch[lasttisch+k][j-1].nord;
											tisch[lasttisch+k][j-1].nord=tisch[helptisch*-1-1][j-1].ost;}
										tisch[lasttisch+k][j-1].boardsatz=tisch[helptisch*-1-1][j-1].boardsatz;}
									if (movedaten.luftmodus==1 && k==0) {Object ob[]=(Object[])lp.elementAt(j-1); ob[0]=new Integer(tisch[helptisch*-1-1][j-1].ost);  ob[1]=new Integer(tisch[helptisch*-1-1][j-1].boardsatz);}
                  tisch[helptisch*-1-1][j-1].ost=movedaten.springer.nummer[k];
									if (movedaten.scramblerover[k] && movedaten.scrambleroverrunden[k].contains(j)) 	{
										tisch[helptisch*-1-1][j-1].ost=tisch[helptisch*-1-1][j-1].nord;
										tisch[helptisch*-1-1][j-1].nord=movedaten.springer.nummer[k]; }
								
								}}}
					
								// Barometer skips the normal scrambling. For variante 11,
								// arrowswitch holds table indices whose seats are swapped in every
								// round.
								if (movedaten.barometerflag ) {  // Barometer
									if (movedaten.variante==11) {
                for (i=0;i<movedaten.tische+movedaten.plustische;i++) {
                	if (movedaten.arrowswitch.contains(new Integer(i)))   	{
									 for (j=0;j<movedaten.runden ;j++) 	{
										 int help=tisch[i][j].ost;
										 tisch[i][j].ost=tisch[i][j].nord;
										 tisch[i][j].nord=help;
								}}}}
								
						}
						else {  // nicht barometer
							if (!movedaten.arrowflag ) {
							// Swaps North and East in rounds scst0..scst1-1 at tables
							// scramblestart..scrambleende-1, except those in notscramble.
							for (j=scst0;j<scst1;j++) {
 							for (i=scramblestart;i<scrambleende;i++) 	{
								if (!notscramble.contains(new Integer(i)))  {
								// Tische die gescramblet werden
								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}}}

							}
							if (movedaten.arrowflag ) // Arrow
							for (j=0;j<anzahlrunden ;j++) 	{
								// With arrowflag set, arrowswitch holds round indices instead.
								if (movedaten.arrowswitch.contains(new Integer(j)))   	{ // Runde des Turns
 								for (i=scramblestart;i<scrambleende ;i++) 	{ // Tische des Turns
									if (!notscramble.contains(new Integer(i)))  	{
										int help=tisch[i][j].ost;
										tisch[i][j].ost=tisch[i][j].nord;
										tisch[i][j].nord=help;}}}}
							if (movedaten.arrowflag ) // nochmal scramblen in der 2. Halbzeit
							{
							// Swaps the scramble2 tables again in every round from
							// anzahlrunden/2+1 on.
							for (j=anzahlrunden/2+1;j<anzahlrunden ;j++) {
								for (i=scramblestart;i<scrambleende ;i++) 	{
									if (scramble2.contains(new Integer(i)))  	{
										int help=tisch[i][j].ost;
										tisch[i][j].ost=tisch[i][j].nord;
										tisch[i][j].nord=help;}}}}
							if (!movedaten.arrowflag)
								for (int ii=0;ii<scramble2.size() ;ii++) {
								i=(Integer)scramble2.elementAt(ii); {		
  							// The first half of scst0..scst1 is swapped a second time, which
  							// cancels the main scramble there. These tables end up scrambled only
  							// in the second half of that range, and the rounds after scst1 get the
  							// first half of the rest. With scst0 2, scst1 8 and 12 rounds, rounds
  							// 2-4 are swapped back and 8-9 are newly swapped.
  							for (j=scst0;j<scst0+(scst1-scst0)/2;j++) {
  								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}
							for (j=scst1;j<scst1+(anzahlrunden-scst1)/2;j++) {
  								int help=tisch[i][j].ost;
								tisch[i][j].ost=tisch[i][j].nord;
								tisch[i][j].nord=help;}
								}}}
										
				// variante 2's extra row and the last main table swap all seats and board sets,
				// after scrambling has left the extra row unscrambled.
				if (movedaten.art==1 && movedaten.variante==2) {
					for (j=0;j<anzahlrunden ;j++) 	{
						int help=tisch[movedaten.tische ][j].ost;
						tisch[movedaten.tische ][j].ost= tisch[movedaten.tische -1][j].ost;
						tisch[movedaten.tische -1][j].ost=help;
						help= tisch[movedaten.tische ][j].nord;
						tisch[movedaten.tische ][j].nord= tisch[movedaten.tische -1][j].nord;
						tisch[movedaten.tische -1][j].nord=help;
						help= tisch[movedaten.tische ][j].boardsatz; 
						tisch[movedaten.tische ][j].boardsatz= tisch[movedaten.tische -1][j].boardsatz;
						tisch[movedaten.tische -1][j].boardsatz=help;}}
					
				tische=new Vector();
				int plusb=0;

				
				// maxb is the highest 0-based set in use, so maxb+1 sets exist.
				for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++)
						for (j=0;j<anzahlrunden;j++) { maxb=Math.max(maxb,tisch[i][j].boardsatz);}
				// Rotates the sets for art 0 by relais, modulo the set count: with 7 sets,
				// plusboards 2 turns set 5 into 0.
				if (plusboards!=0) {
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) 
						for (j=0;j<anzahlrunden;j++) 
								{ tisch[i][j].boardsatz=(tisch[i][j].boardsatz+plusboards+maxb+1)%(maxb+1);}
					
				}
				// Unless movealt is set, a table's extra boards become extra 1-based set numbers,
				// one block of maxb+1 per extra board. With 7 sets, set 2 and anzboards 3, this
				// adds 10 and 17. anzboards then becomes 1.
				if (!movealt) for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) for (j=0;j<anzahlrunden;j++)	{
					System.out.println("ANZB alt "+tischdat[i].anzboards);
					for (int help=1;help<tischdat[i].anzboards;help++) { 	tisch[i][j].bnrzusatz.add(new Integer(tisch[i][j].boardsatz+help*(maxb+1)+1)); System.out.println("zusatz gesetzt " + (tisch[i][j].boardsatz+help*(maxb+1)+1));}
					tisch[i][j].anzboards=1;
					System.out.println("ANZB gesetzt "+tisch[i][j].anzboards);
				}
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) { Vector tisch2=new Vector();
						for (j=0;j<anzahlrunden;j++) {
							int nordnr=Math.abs(tisch[i][j].nord)	;		
 							// Sitting pairs are stored negative. Taking abs first keeps an already
 							// negated pair negative.
 							if (sitzListe.contains(new Integer(nordnr)))  tisch[i][j].nord=nordnr*-1;
							int ostnr=Math.abs(tisch[i][j].ost);       
							if (sitzListe.contains(new Integer(ostnr)))  tisch[i][j].ost=ostnr*-1;
						}
					}
						
					// Luft pair: in modus 1 its opponent and board set are saved into this
					// Tischreihe's luftpaare and the opponent is negated. Modes 2 to 4 take the
					// saved opponent from row luftreihe instead.
					for (i=0;i<movedaten.tische+movedaten.plustische+apptische;i++) { Vector tisch2=new Vector(); // Luftplaetze
						for (j=0;j<anzahlrunden;j++) {
							int nordnr=Math.abs(tisch[i][j].nord)	;		
							if (luftListe.contains(new Integer(nordnr)))  { 		      
if (movedaten.luftmodus==1) { Vector hv=(Vector)luftpaare.elementAt(aktTischreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	ob[0]=new Integer(tisch[i][j].ost);  ob[1]=new Integer(tisch[i][j].boardsatz); tisch[i][j].ost=Math.abs(tisch[i][j].ost)*-1;}}
// When the saved set differs from this table's set, the table gets its own set maxb+1, and plusb
// adds one to the set count.
if (movedaten.luftmodus==4) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); tisch[i][j].nord=tisch[i][j].ost; tisch[i][j].ost= (Integer)ob[0];int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}}}
if (movedaten.luftmodus==2 || movedaten.luftmodus==3 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].nord=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
}	 
							int ostnr=Math.abs(tisch[i][j].ost);       
							if (luftListe.contains(new Integer(ostnr)))  { 		       
if (movedaten.luftmodus==1) { Vector hv=(Vector)luftpaare.elementAt(aktTischreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	ob[0]=new Integer(tisch[i][j].nord);  ob[1]=new Integer(tisch[i][j].boardsatz); tisch[i][j].nord=Math.abs(tisch[i][j].nord )*-1; }}
if (movedaten.luftmodus==2 || movedaten.luftmodus==4 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].ost=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
if (movedaten.luftmodus==3 ) { Vector hv=(Vector)luftpaare.elementAt(movedaten.luftreihe); if(j<hv.size()) {Object ob[]=(Object[])hv.elementAt(j); 	tisch[i][j].ost=tisch[i][j].nord;tisch[i][j].nord=(Integer)ob[0]; int bd=(Integer)ob[1]; if (bd!=tisch[i][j].boardsatz) {tisch[i][j].boardsatz= maxb+1;plusb=1;}} }
}	
						// tisch2 holds the same objects, so the board changes below still reach
						// the stored rows.
						tisch2.add(tisch[i][j]);
						if (tisch[i][j].nord>0){ maxgruppe=Math.max(maxgruppe,tisch[i][j].nord/100); maxpaare=Math.max(maxpaare,tisch[i][j].nord%100); nl.add(new Integer(tisch[i][j].nord));}
						if (tisch[i][j].ost>0){ maxgruppe=Math.max(maxgruppe,tisch[i][j].ost/100); maxpaare=Math.max(maxpaare,tisch[i][j].ost%100); nl.add(new Integer(tisch[i][j].ost));}	}
					
						// The first doublizierrunden rounds store the set as -(set+1), so set 0
						// becomes -1 and can still be told apart from it.
						for (j=0;j<movedaten.doublizierrunden;j++) 
							tisch[i][j].boardsatz=(tisch[i][j].boardsatz+1)*-1;			
					// Barometer: every table plays the same set per round, and the set count
					// becomes anzahlrunden. Mode 0 uses the round index, and mode 3 takes 1-based
					// sets from dummy[3] onward.
					if (movedaten.barometerflag) { for (j=0;j<anzahlrunden;j++) { // Boards anpassen
						if (movedaten.barometermodus==0) 	tisch[i][j].boardsatz=j;
						else if (movedaten.barometermodus==3) {int jj=((Integer)movedaten.dummy.elementAt(j+3)).intValue()-1; tisch[i][j].boardsatz=jj;}
					 else if ((anzahlrunden %2)==0) {
						if ((j%2)==0) tisch[i][j].boardsatz=j+1; 
						else tisch[i][j].boardsatz=j-1;}
  					else {
						if (j>2) { 
						 	if ((j%2)==0) tisch[i][j].boardsatz=j-1;  
						else tisch[i][j].boardsatz=j+1;
						}
						if (j==0) tisch[i][j].boardsatz=2;
						if (j==1) tisch[i][j].boardsatz=0;
						if (j==2) tisch[i][j].boardsatz=1;
					}
					}
					maxb=anzahlrunden-1;
					plusb=0;
					}
					
					Object dat[]=new Object[4]; 
					dat[0]=tischdat[i]; 
					dat[1]=tisch2;
					dat[2]=movename;
					dat[3]=new Integer(maxboards); 
					tische.add(dat);
				}					

			// Stores the set count in dummy[2], appending it when dummy has exactly two elements.
			if (movedaten.dummy.size()>2) movedaten.dummy.setElementAt(new Integer(maxb+1+plusb),2);
			else if (movedaten.dummy.size()==2) movedaten.dummy.add(new Integer(maxb+1+plusb));
			// maxb+1+plusb sets times maxboards, so 8 sets of 3 boards returns 24.
			return (maxb+1+plusb)*maxboards;
	}

    /**
     * Appends maxbd fresh slots after the existing ones. Entries are added only for round rdneu
     * and only for board positions below bdhalb. No old score is carried over here.
     */
    private void addboards(int rdneu){ //Boards und Scorekarten für die jetzt vorhandene Runde addieren
        System.out.print("Addiere Runde "+rdneu);
        int anzboardsalt = durchgang.boards.size();
        // dummy must hold an Integer first board number at 0, a Boolean at 1 and an Integer
        // board-set count at 2, or the casts throw ClassCastException.
        int anzboardsaetze = ((Integer)movedaten.dummy.elementAt(2)).intValue();
        boolean movealt = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
        int anzahlrunden = movedaten.runden;
        // The round loop below runs exactly once, with j = rdneu - 1.
        anzahlrunden = rdneu;
        int maxbd = movedaten.maxboards;
        if (maxbd == 0)
            maxbd = movedaten.boards;
        int firstbs =((Integer)movedaten.dummy.elementAt(0)).intValue();
        // firstbs becomes an offset: first board number 1 gives offset 0, so slot i carries board
        // number i + 1.
        firstbs--;
        for (int i = anzboardsalt; i < anzboardsalt +maxbd;i++){
            Vector bd = new Vector();
            Boardzettelanschrift an = new Boardzettelanschrift();
            // Header values for slot i with offset o are nord = i + 1 + o, ost = (i + o) % 4 and
            // sued = (i + o + (i + o) / 4) % 4. With o = 0 and i = 5 this gives nord 6, ost 1 and
            // sued (5 + 1) % 4 = 2.
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;
            
            bd.add(an);
            Vector v = new Vector();

            v.add(bd);
            durchgang.boards.add(v);
            System.out.println("Boardnr "+an.nord+" addiert");

        }
        // Without barometer only the first half of the positions is walked here; with 5 boards
        // bdhalb is 2.
        int bdhalb = movedaten.boards/2;
        if (movedaten.barometerflag)   //beim Barometer alle Boardpositionen in einer Schleife
            bdhalb = movedaten.boards;
        for (int j = anzahlrunden-1;j<anzahlrunden;j++)
            for (int bhelp = 0;bhelp < bdhalb;bhelp++){
                //nun entsprechende Boardnummer ermitteln

                int tsizeh = tische.size();
                for (int i = 0; i < tsizeh;i++){
                    Object[] obj = new Object[2];
                    obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    Tischbelegung4 t = new Tischbelegung4();
                    // Throws when a table has fewer round entries than the round asked for.
                    t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    // There are two board-set layouts. With movealt each set is a block of maxbd
                    // consecutive slots: set 2, position 1 and maxbd 3 give slot 7. Otherwise sets
                    // are interleaved: set 2, position 1 and 4 sets give slot 2 + 4 * 1 = 6. A
                    // negative set s counts as -s - 1, so -1 lands on the same slots as 0.
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }
                        System.out.println("Anschrift von Tsich "+(i+1)+" addiert");
                    // bnr has to fall inside durchgang.boards, or elementAt throws
                    // ArrayIndexOutOfBoundsException.
                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();


                    // The sign of t.nord and t.ost only drives the flags below; the entry stores
                    // the magnitude.
                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an. tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    // Rounds below doublizierrunden get flags 5/6 and eingabeflag 3, whatever the
                    // pair numbers are.
                    if (j < movedaten.doublizierrunden) {
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{
                        
                        // A table whose north or east number is zero or negative gets eingabeflag
                        // 3 at once. With art 3 the side with the positive number gets 60, the
                        // other side gets 0, and splitflag is set.
                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }

                    //Boardposition sortieren nach Tischreihe
                    int posbz = 0;
                    // Inserts before the first entry with a larger tischreihe, or at the end.
                    // Entries with equal tischreihe keep the order they were added in, which is
                    // what lets the reversed table loop in getboards reverse their order. Index 0
                    // is the header vector and is never compared. When posbz reaches the size, the
                    // condition short-circuits before the stale balan is read.
                    if (bd.size() > 1 ){
                        Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                        while (true) {
                            posbz++;
                            if (posbz < bd.size()) {
                                balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                            }
                            if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                bd.insertElementAt(an,posbz);
                                break;
                            }
                        }
                    }

                    else{//end of 1. boardposition
                        bd.add(an);
                    }


                }
            }
    }

    /**
     * Builds the entries for all rounds into the boards list; mbd is the number of regular boards.
     * Existing slots get their headers relabelled, and slots missing up to mbd plus the extra
     * boards are appended. Entries already present in a slot stay, and new ones are inserted among
     * them.
     */
    private void getboards(int mbd){
        //Boardanschriften bei gegebener Anzahl von Runden und Boards einlesen
        int anzboards = durchgang.boards.size();
        int anzboardsaetze = ((Integer)movedaten.dummy.elementAt(2)).intValue();
        boolean movealt = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
        int anzahlrunden = movedaten.runden;
        // ende, when positive, replaces runden as the number of rounds walked. Every table then
        // needs at least that many round entries.
        if (movedaten.ende > 0)
            anzahlrunden = movedaten.ende;
        int maxbd = movedaten.maxboards;
        if (maxbd == 0)
            maxbd = movedaten.boards;
        int firstbs = ((Integer)movedaten.dummy.elementAt(0)).intValue();
        firstbs--;

        for (int i = 0; i < anzboards;i++){
            Vector v = (Vector) durchgang.boards.elementAt(i);
            Vector vv = (Vector)v.elementAt(0);
            Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;

        }
    // zusaetzliche Boardsaetze werden ans Ende der Tabelle geschrieben
        int maxbdzusatz = 0;
        for (int i = 0; i < zusatzboardnr.size();i++){
            // This counts how many slots past mbd the extra board numbers need. Offset 0, mbd 24
            // and extra board 26 give 2, so the list grows to 26 slots. An empty list or lower
            // numbers leave it at 0.
            maxbdzusatz = Math.max(maxbdzusatz,((Integer)zusatzboardnr.elementAt(i)).intValue()-firstbs-mbd);
        }


        // Starts at the current size, so nothing is appended when the list is already long enough.
        for (int i = anzboards; i < mbd+maxbdzusatz;i++){
            Vector bd = new Vector();
            Boardzettelanschrift an = new Boardzettelanschrift();
            an.nord=i+1+firstbs;
            an.ost = (i+firstbs)%4;
            an.sued=(i+firstbs+(i+firstbs)/4)%4;
            an.west=0;
            an.erg1 = 0;
            
            bd.add(an);
            Vector v = new Vector();

            v.add(bd);
            durchgang.boards.add(v);
        }
        // Positions below bdhalb walk the tables first to last; the rest are handled after this
        // loop in reverse table order.
        int bdhalb = movedaten.boards/2;
        if (movedaten.barometerflag)
            bdhalb = movedaten.boards;
        for (int j = 0;j<anzahlrunden;j++){//runde
            for (int bhelp = 0;bhelp < bdhalb;bhelp++){//board

                //nun entsprechende Boardnummer ermitteln
                int tsizeh = tische.size();
                for (int i = 0; i < tsizeh;i++){//tisch
                    Object[] obj = new Object[2];
                    obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    Tischbelegung4 t = new Tischbelegung4();
                    t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }

                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();


                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an.tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    if (j < movedaten.doublizierrunden) { //doubliziert
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{

                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }

                    // alten Score uebernehmen
                    if (t.nord > 0 || t.ost > 0){
                        // An old score is taken over only when scoreneu is false, scoresalt has
                        // this slot, and the entry is still open with eingabeflag 0. Doubled
                        // rounds and tables with a non-positive number keep the fixed flags set
                        // above.
                        if (scoreneu == false){
                            if (scoresalt.size() > bnr){
                                if (an.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                    Vector hv = (Vector)scoresalt.elementAt(bnr);
                                    if (hv.size() > 0){
                                        Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                        System.out.println("Setze alten Score "+an.nord+" - "+an.ost);
                                        an.scoregruppe = banalt.scoregruppe;
                                        an.erg1 = banalt.erg1;
                                        an.erg2 = banalt.erg2;
                                        an.eingabeflag = banalt.eingabeflag;
                                        an.prozentflagnord = banalt.prozentflagnord;
                                        an.prozentflagost = banalt.prozentflagost;
                                        an.splitflag = banalt.splitflag;
                                        an.gewichtet = banalt.gewichtet;
                                        an.anzgewichtet = banalt.anzgewichtet;
                                        // erg0 and normal are cloned so the new entry does not
                                        // share those Vectors with the old one.
                                        an.erg0 = (Vector)banalt.erg0.clone();
                                        an.kontrakt = banalt.kontrakt;
                                        an.ausspiel = banalt.ausspiel;
                                        an.consecutive = banalt.consecutive;
                                        an.normal = (Vector)banalt.normal.clone();
                                        an.mpplus = banalt.mpplus;
                                        an.mpminus = banalt.mpminus;
                                        an.tischscore = banalt.tischscore;
                                        an.kontrakttisch = banalt.kontrakttisch;
                                        System.out.println("SCotregruppe:"+ an.scoregruppe);
                                        
                                        



                                    }
                                }
                            }

                        }
                    //Boardposition sortieren nach Tischreihe
                        int posbz = 0;
                        if (bd.size() > 1 ){
                            Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                            while (true) {
                                posbz++;
                                 if (posbz < bd.size()) {
                                        balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                                 }
                                if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                    bd.insertElementAt(an,posbz);
                                    break;
                                }
                            }
                        }

                        else{//end of 1. boardposition
                            bd.add(an);
                        }
                    }

                    // An extra board is entered once per round and table, on the pass for position
                    // 0 only.
                    if (bhelp == 0 && t.zusatz > 0) { //zusaetzliche Boards, nur fuer erste Boardposition
                        int stelle = zusatzboard.indexOf(new Integer(j+1));
                        if (stelle >= 0) {
                            bnr = anzboardsaetze*maxbd + zusatzboard.indexOf(new Integer(j+1));
                            if (stelle < zusatzboardnr.size()){
                                int bnrh = ((Integer)zusatzboardnr.elementAt(stelle)).intValue();
                                if (bnrh >= anzboardsaetze*maxbd+firstbs) {
                                    bnr = bnrh-firstbs-1;
                                }
                            }
                        }
                        // t.zusatz is taken as a board number in header numbering: zusatz 26 with
                        // offset 0 goes to slot 25. The same slot is used as the scoresalt index
                        // below.
                        bnr = t.zusatz-1-firstbs;
                        Vector bd2 = (Vector)durchgang.boards.elementAt(bnr);
                        Boardzettelanschrift4 an2 = new Boardzettelanschrift4();

                        an2.nord = Math.abs(t.nord);
                        an2.sued = 0;
                        an2.ost = Math.abs(t.ost);
                        an2.west = 0;
                        an2.erg1 = -1;
                        an2.erg2 = -1;
                        an2.mpnord = 0;
                        an2.mpost = 0;
                        an2.anzbdnord = 0;
                        an2.anzbdost = 0;
                        an2.impsnord = 0;
                        an2.impsost = 0;
                        an2. tischreihe = movedaten.tischreihe;
                        an2.zettelfarbe = movedaten.zettelfarbe;
                        an2.scoregruppe=1;
                        an2.eingabeflag = 0;

                        if (j < movedaten.doublizierrunden) {
                            an2.prozentflagnord = 5;
                            an2.prozentflagost = 6;
                            an2.eingabeflag = 3;
                        }
                        else{
                            
                            if (t.nord <= 0 || t.ost <=0){
                                if (movedaten.art != 3) {
                                    an2.prozentflagnord = 3;
                                    an2.prozentflagost = 4;
                                }
                                else{
                                    if (t.nord <= 0 ){
                                        an2.erg1 = 0;
                                        an2.erg2 = 60;
                                        an2.prozentflagnord = 1;
                                        an2.prozentflagost =1;
                                        an2.splitflag = 1;
                                    }
                                    else{
                                        an2.erg1 = 60;
                                        an2.erg2 = 0;
                                        an2.prozentflagnord = 1;
                                        an2.prozentflagost =1;
                                        an2.splitflag =1;
                                    }

                                }
                                an2.eingabeflag =3;
                                
                            }
                            else{
                                an2.prozentflagnord = 0;
                                an2.prozentflagost = 0;
                            }
                        }


                // alten Score uebernehmen
                        if (t.nord > 0 || t.ost > 0){
                            if (scoreneu == false){
                                if (scoresalt.size() > bnr){
                                    if (an2.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                        Vector hv = (Vector)scoresalt.elementAt(bnr);
                                        if (hv.size() > 0){
                                            Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                            an2.erg1 = banalt.erg1;
                                            an2.erg2 = banalt.erg2;
                                            an2.eingabeflag = banalt.eingabeflag;
                                            an2.prozentflagnord = banalt.prozentflagnord;
                                            an2.prozentflagost = banalt.prozentflagost;
                                            an2.splitflag = banalt.splitflag;
                                            an2.gewichtet = banalt.gewichtet;
                                            an2.anzgewichtet = banalt.anzgewichtet;
                                            an2.erg0 = (Vector)banalt.erg0.clone();
                                            an2.kontrakt = banalt.kontrakt;
                                            an2.scoregruppe = banalt.scoregruppe;
                                            an2.ausspiel = banalt.ausspiel;
                                            an2.consecutive = banalt.consecutive;
                                            an2.normal = (Vector)banalt.normal.clone();
                                            an2.mpplus = banalt.mpplus;
                                            an2.mpminus = banalt.mpminus;
                                            an2.tischscore = banalt.tischscore;
                                            an2.kontrakttisch = banalt.kontrakttisch;
                                            System.out.println("SCotregruppe:"+ an2.scoregruppe);

                                        }
                                    }
                                }

                            }
                //Boardposition sortieren nach Tischreihe
                            int posbz = 0;
                            if (bd2.size() > 1 ){
                                  Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd2.elementAt(1);
                                  while (true) {
                                      posbz++;
                                      if (posbz < bd2.size()) {
                                        balan = (Boardzettelanschrift4)bd2.elementAt(posbz);
                                      }
                                      if (posbz >= bd2.size() ||balan.tischreihe > movedaten.tischreihe) {
                                            bd2.insertElementAt(an2,posbz);
                                            break;
                                      }
                                  }
                            }

                            else{//end of 1. boardposition
                                  bd2.add(an2);
                            }
                        }
                    }
                }
            }



    //restliche Boardpositionen, Tische in umgekehrter Reihenfolge
            for (int bhelp = bdhalb;bhelp < movedaten.boards;bhelp++){//board

                    //nun entsprechende Boardnummer ermitteln
                for (int k = tische.size(); k >0;k--){
                    int i = k - 1;
                    Object[] obj = (Object[])tische.elementAt(i);
                    Vector v = (Vector)obj[1];

                    // j is still the round of the enclosing loop.
                    Tischbelegung4 t = (Tischbelegung4)v.elementAt(j);
                    int bnr;
                    if (movealt) {
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz*maxbd +bhelp;
                        else
                            bnr = (t.boardsatz*-1-1)*maxbd+bhelp;
                    }
                    else{
                        if (t.boardsatz >= 0)
                            bnr = t.boardsatz +anzboardsaetze*bhelp;
                        else
                            bnr = t.boardsatz*-1-1 +anzboardsaetze*bhelp;
                    }

                    Vector bd = (Vector)durchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();

                    an.nord = Math.abs(t.nord);
                    an.sued = 0;
                    an.ost = Math.abs(t.ost);
                    an.west = 0;
                    an.erg1 = -1;
                    an.erg2 = -1;
                    an.mpnord = 0;
                    an.mpost = 0;
                    an.anzbdnord = 0;
                    an.anzbdost = 0;
                    an.impsnord = 0;
                    an.impsost = 0;
                    an. tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = movedaten.zettelfarbe;
                    an.scoregruppe=1;
                    an.eingabeflag = 0;
                    if (j < movedaten.doublizierrunden) {
                        an.prozentflagnord = 5;
                        an.prozentflagost = 6;
                        an.eingabeflag = 3;
                    }
                    else{
                        if (t.nord <= 0 || t.ost <=0){
                            if (movedaten.art != 3) {
                                an.prozentflagnord = 3;
                                an.prozentflagost = 4;
                            }
                            else{
                                if (t.nord <= 0 ){
                                    an.erg1 = 0;
                                    an.erg2 = 60;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag = 1;
                                }
                                else{
                                    an.erg1 = 60;
                                    an.erg2 = 0;
                                    an.prozentflagnord = 1;
                                    an.prozentflagost =1;
                                    an.splitflag =1;
                                }

                            }
                            an.eingabeflag =3;
                            
                        }
                        else{
                            an.prozentflagnord = 0;
                            an.prozentflagost = 0;
                        }
                    }


                    // alten Score uebernehmen
                    if (t.nord > 0 || t.ost > 0){
                        if (scoreneu == false){
                            if (scoresalt.size() > bnr){
                                if (an.eingabeflag == 0){//nur setzen, wenn nicht doubliziert oder splitter!!!
                                    Vector hv = (Vector)scoresalt.elementAt(bnr);
                                    if (hv.size() > 0){
                                        System.out.println("Setze alten Score "+an.nord+" - "+an.ost);
                                        Boardzettelanschrift4 banalt = (Boardzettelanschrift4)hv.remove(0);
                                        an.erg1 = banalt.erg1;
                                        an.erg2 = banalt.erg2;
                                        an.eingabeflag = banalt.eingabeflag;
                                        an.prozentflagnord = banalt.prozentflagnord;
                                        an.prozentflagost = banalt.prozentflagost;
                                        an.splitflag = banalt.splitflag;
                                        an.gewichtet = banalt.gewichtet;
                                        an.anzgewichtet = banalt.anzgewichtet;
                                        an.erg0 = (Vector)banalt.erg0.clone();
                                        an.kontrakt = banalt.kontrakt;
                                        an.scoregruppe = banalt.scoregruppe;
                                        System.out.println("SCotregruppe:"+ an.scoregruppe);

                                        an.ausspiel = banalt.ausspiel;
                                        an.consecutive = banalt.consecutive;
                                        an.normal = (Vector)banalt.normal.clone();
                                        an.mpplus = banalt.mpplus;
                                        an.mpminus = banalt.mpminus;
                                        an.tischscore = banalt.tischscore;
                                        an.kontrakttisch = banalt.kontrakttisch;

                                    }
                                }
                            }

                        }
                //Boardposition sortieren nach Tischreihe
                        int posbz = 0;
                        if (bd.size() > 1 ){
                              Boardzettelanschrift4 balan = (Boardzettelanschrift4)bd.elementAt(1);
                              while (true) {
                                  posbz++;
                                  if (posbz < bd.size()) {
                                    balan = (Boardzettelanschrift4)bd.elementAt(posbz);
                                  }
                                  if (posbz >= bd.size() ||balan.tischreihe > movedaten.tischreihe) {
                                        bd.insertElementAt(an,posbz);
                                        break;
                                  }
                              }
                        }

                                           //end of 1. boardposition
                        else{
                              bd.add(an);
                        }
                    }
                }
            }
        }

    //ueberpruefen, ob alles eingetragen
        for (int i = 0 ; i < mbd;i++){
            Vector board = (Vector) durchgang.boards.elementAt(i);
            Vector boardstatus = (Vector)board.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
            boardan.erg1 = 1;
            for (int ii = 1; ii< board.size() && boardan.erg1 > 0 ; ii++) {
                
                Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(ii);
                if (an2.eingabeflag < 3){
                   boardan.erg1 = 0;
                }
            }
        }
    }
   
   // Movementauswahl
      public JPanel getPaarMovement()
      {
         // Movement-Daten aus Datei laden, falls noch ausstehend
               if (howload) ladehowdaten();
               
               JPanel tur = new JPanel();
               tur.setLayout(new GridLayout(0,1));

               JLabel tnl = new JLabel(parent.turnier.name+" vom "+parent.datumstring,SwingConstants.CENTER);
               tnl.setFont(f3);
               tur.add(tnl);

// Klassenbezeichnung nur bei mehreren Klassen
               if (parent.turnier.maxKlasse>1)
               {
                  JLabel turt = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
                  turt.setFont(f3);
                  tur.add(turt);
               }
               // The pass number is shown only when the class has more than one pass.
               if (klasse.durchgaenge>1)
               {
                  JLabel durchl = new JLabel("Durchgang: "+aktDurchgang,SwingConstants.CENTER);
                  durchl.setFont(f3);
                  tur.add(durchl);
               }

               klasn = new JLabel("Tischreihe: "+aktTischreihe,SwingConstants.CENTER);
               klasn.setFont(f3);
               tur.add(klasn);

               tur.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEtchedBorder(),
                  tur.getBorder()));
// Pane mit Buttons
               JPanel bupane2 = new JPanel();
               // Two columns for the six buttons give three rows.
               bupane2.setLayout(new GridLayout(0,2));

// Mitchell-Movement
               bu = new Button();
               bu.okbutton.setText("Mitchell-Movement");
               bu.okbutton.setIcon(new ImageIcon("images/Abacus.gif"));
               bu.okbutton.setToolTipText("Mitchell-Movement eingeben");
               bu.okbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // Every movement choice first records the current table row in movedaten.
                        movedaten.tischreihe=aktTischreihe;
                        // variante is reset to 0 only when the stored art differs from 1, so an
                        // existing Mitchell variant is kept.
                        if (movedaten.art!=1) movedaten.variante=0;
                        // Afterwards element 1 of dummy is always Boolean true. An empty or null
                        // vector is first rebuilt with Integer 1 at index 0, so the appended true
                        // lands at index 1; a one-element vector gets it appended at index 1.
                        if (movedaten.dummy!=null && movedaten.dummy.size()>1) movedaten.dummy.setElementAt(new Boolean(true),1);
                        else
                        {
                           if (movedaten.dummy==null || movedaten.dummy.size()==0)
                           {
                              movedaten.dummy = new Vector();
                              movedaten.dummy.add(new Integer(1));
                           }
                           movedaten.dummy.add(new Boolean(true));
                        }
                        getmitchellmovement();
                     }
                  }
               );

// Howell-, Interwoven- bzw. Stanzaschema vorgeben

               bu.loadbutton.setText("Movement-Datei");
               bu.loadbutton.setToolTipText("vorgegebenes Movement aus Datei eingeben (Howell, Interwoven, Stanza,...)");
               bu.loadbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        movedaten.tischreihe=aktTischreihe;
                        // Same rule for art 0: a different art drops the stored variante to 0.
                        if (movedaten.art!=0) movedaten.variante=0;
                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        // warten, bis die Movement-Dateien geladen sind
                        int ii=0;
                        // The handler does not go on until loadok is true; the loop has no timeout
                        // or pause.
                        if (!loadok)
                           do
                           {
                              ii++;
                           } while (!loadok);

                        // If loading left howdaten null, the button does nothing more.
                        if (howdaten!=null) gethowellmovement();
                     }
                  }
               );

// Schweizersystem-Movement

               bu.sendbutton.setText("Schweizer/D\u00e4nisches System");
               bu.sendbutton.setIcon(new ImageIcon("images/status.gif"));
               bu.sendbutton.setToolTipText("Movement laut Schweizer oder D\u00e4nischem System berechnen");
               bu.sendbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        movedaten.tischreihe=aktTischreihe;
                        // Switching to the Swiss system forces art 2 with variante 1; if art is
                        // already 2, the chosen variante stays.
                        if (movedaten.art!=2)
                        {
                           movedaten.art=2;
                           movedaten.variante=1;
                        }
                        getschweizermovement();
                     }
                  }
               );

               bu.changebutton.setText("\"Polish\" - Movement");
               bu.changebutton.setIcon(new ImageIcon("images/Wechsel.gif"));
               bu.changebutton.setToolTipText("Das \"Polnische-Movement\" eingeben.");
               bu.changebutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // The Polish dialog gets this frame as well as the parent and is placed on
                        // the parent's desktop.
                        PolnishMovement pm = new PolnishMovement(parent,Movementeingabe.this);
                        pm.pack();
                        parent.desk.add(pm);
                        pm.setVisible(true);
                     }
                  }
               );

// Nur erlaubte Movements zulassen
               if (durchgang.movestat)
               {
                  if (durchgang.movesystem==1)
                  {
                     bu.okbutton.setEnabled(false);
                     bu.loadbutton.setEnabled(false);
                     bu.changebutton.setEnabled(false);
                  }
                  else if (durchgang.movesystem==2)
                  {
                     bu.okbutton.setEnabled(false);
                     bu.loadbutton.setEnabled(false);
                     bu.sendbutton.setEnabled(false);
                  }
                  else
                  {
                     bu.sendbutton.setEnabled(false);
                     bu.changebutton.setEnabled(false);
                  }
               }

// Ende-Button
               bu.cancelbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // Names, route cards and the dirty flag for aktklasse are written only if
                        // moveeinfl is set; otherwise closing changes no data.
                        if (moveeinfl)
                        {
                           setnamen();
                           setlaufkarten();
                           parent.dirty[aktklasse]=true;
                        }
                        // The frame is disposed before the closing event fires and the parent
                        // refreshes its buttons and texts.
                        dispose();
                        fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
                        parent.buttonstatus();
                        parent.textstatus();
                        // A veto on the first setSelected skips the second; the veto itself is
                        // ignored.
                        try
                        {
                           parent.setSelected(true);  // Mainframe auf jeden Fall
                           parent.turnierFensterframe.setSelected(true);
                        }
                        catch (PropertyVetoException ex){}
                     }
                  }
               );

               parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"tur.moveein",null);

               bupane2.add(bu.okbutton);
               bupane2.add(bu.loadbutton);
               bupane2.add(bu.sendbutton);
               bupane2.add(bu.changebutton);
               bupane2.add(bu.helpbutton);
               bupane2.add(bu.cancelbutton);

               // Each call wraps the previous border, so the last one is outermost: 10 px empty,
               // then a lowered bevel, then 10 px empty inside it.
               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,10,10,10),
                  bupane2.getBorder()));

               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                  bupane2.getBorder()));

               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,10,10,10),
                  bupane2.getBorder()));

// Gesamtanzeige fuer die Movementauswahl
               JPanel move = new JPanel();
               move.setLayout(new BoxLayout(move,BoxLayout.Y_AXIS));

// Obere Anzeige -  allgemeines
               move.add(tur);

// Movementauswahl ankuendigen

               JLabel ma = new JLabel("Movementauswahl");
               ma.setFont(f3);

               JPanel mp = new JPanel();
               mp.add(ma);

               // The empty border wraps the etched one, giving 10 px above and 5 px on the other
               // sides outside the line.
               mp.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEtchedBorder(),
                  mp.getBorder()));

               mp.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,5,5,5),
                  mp.getBorder()));

               move.add(mp);

// Buttons

               move.add(bupane2);

               return move;
         }
  
  /**
   * Renders board-slip colour entries by showing the icon of the FLabel item. One shared label
   * serves all cells.
   *
   * Zeigt in der Auswahlliste nur das Farbicon des jeweiligen Labels.
   */
  class ComboBoxRenderer extends JLabel
	                 implements ListCellRenderer {

  public ComboBoxRenderer() {
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);
  }

  /*
   * Returns the label, set up to display the color swatch
   * of the given value.
   */
  public Component getListCellRendererComponent(
                                     JList list,
                                     Object value,
                                     int index,
                                     boolean isSelected,
                                     boolean cellHasFocus) {
    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }
       
    //Set the icon of the label: It's either the selected
    //color patch in the menu or in the combo box.
    Icon icon = ((JLabel)value).getIcon();
    setIcon(icon);

    return this;
  }
}

/**
 * Icon of 90x20 pixels: a colour field with a 1 px black frame. The no-argument form uses
 * farbe[0].
 */
class ColorSwatch implements Icon
{ public Color curr;
  public ColorSwatch(Color farbe) { curr = farbe; }
  public ColorSwatch() { curr = farbe[0]; }
  public int getIconWidth() { return 90; }
  public int getIconHeight() { return 20; }
  public void paintIcon(Component c, Graphics g, int x, int y)
  { g.setColor(Color.black);
    g.fillRect(x, y, getIconWidth(), getIconHeight());
    g.setColor(curr);
    g.fillRect(x+1, y+1, getIconWidth()-2, getIconHeight()-2);
  }
}

class FLabel extends JLabel
{ Color farbe;
}

	
/**
 * Builds and shows the Mitchell entry dialog for the current table row. Every field writes
 * straight into movedaten on focus loss or click. Only OK stores the movement in durchgang, and
 * this frame stays hidden while the dialog is open.
 */
private void getmitchellmovement()
{ int restorerunden = movedaten.runden;
  int restoreende = movedaten.ende;
final JInternalFrame mitdialog; 
  // Variant and relay settings are kept only when the data already came from this dialog. The OK
  // handlers set art to 1.
  if(movedaten.art != 1)
  { movedaten.variante = 0;
  }
  mitdialog = new JInternalFrame();
  JPanel miteinpane = new JPanel();
  
  JPanel linksoben = new JPanel();
  GridBagLayout gridbaglo = new GridBagLayout();
  GridBagConstraints clo = new GridBagConstraints();
  linksoben.setLayout(gridbaglo);
  
  movedaten.nr[2] = 0;
  movedaten.nr[3] = 0;
  movedaten.nr[4] = 0;
  
  JLabel anztl = new JLabel("Anzahl Tische");
  anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
  clo.gridx=0;
  clo.gridy=0;
  clo.gridwidth=1;
  clo.gridheight=1;
  clo.weightx=0.0;
  clo.insets=new Insets(0,3,0,1);
  clo.fill=GridBagConstraints.HORIZONTAL;
  gridbaglo.setConstraints(anztl,clo);
  linksoben.add(anztl);
  
  // relais encodes the even-table mode: 0 means skip with pairs moving +2 tables, -1 means skip
  // with boards moving -2 tables, and a value above 0 is the relay table returned by
  // getrelaistisch.
  if(movedaten.art != 1) movedaten.relais = 0;
  JRadioButton skip1,skip2,skip,none,relais;
  skip1 = new JRadioButton("(Paare +2 Tische)", movedaten.relais == 0);
  skip2 = new JRadioButton("(Boards -2 Tische)", movedaten.relais < 0);
   
  if(movedaten.relais <= 0) 
  { skip = new JRadioButton("Hammelsprung nach Runde", true);
    if(movedaten.relais == 0) skip1.setSelected(true);
    else                      skip2.setSelected(true);
  }
  else
  { skip = new JRadioButton("Hammelsprung nach Runde", false);
  }
  CSH.setHelpIDString(skip,"tur.move.hammel");
  skip.setToolTipText("gerade Tischanzahl: Auswahl Skip-Movement: laufende Paare überspringen einen Tisch nach angegebener Runde");
  // Never added to a panel. Selecting it clears the skip/relay group when the table count is odd.
  none = new JRadioButton();
  if(movedaten.relais > 0)
  { relais = new JRadioButton("Relaistisch", true);
  }
  else
  { relais = new JRadioButton("Relaistisch", false);
  }
  CSH.setHelpIDString(relais,"tur.move.hammel");
  relais.setToolTipText("gerade Tischanzahl: Auswahl: Relais-Mitchell: Boards ruhen eine Runde auf "+
		        "Relaistisch (zwischen Tisch n/2 und n/1 +1), Tisch 1 und n spielen Boards im Austausch");
  
  final WholeNumberField skiprd = new WholeNumberField(movedaten.hammel,3);
  final WholeNumberField anzrunden = new WholeNumberField(movedaten.runden,4);
  final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische,4);
final  JRadioButton[] movevariante = new JRadioButton[13];
	  			
  anztischeein.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { if (parent.maxdeftische > 0 && anztischeein.getValue() > parent.maxdeftische)
      { anztischeein.setValue(parent.maxdeftische);
        toolkit.beep();
	JOptionPane.showInternalMessageDialog(Movementeingabe.this,
	  "Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf "+
          parent.maxdeftische+" beschränkt", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
      }
      else
      { movedaten.tische = anztischeein.getValue();
        // The variant with extra appendix tables is offered only for counts divisible by neither 2
        // nor 3: 7 tables yes, 8 or 9 no.
        if((movedaten.tische % 2) == 0 || (movedaten.tische % 3) == 0)
          movevariante[5].setEnabled(false);
        else
          movevariante[5].setEnabled(true);
        // Criss-Cross needs a multiple of 4 tables: 8 yes, 6 no.
        if((movedaten.tische % 4) == 0)
          movevariante[9].setEnabled(true);
        else
          movevariante[9].setEnabled(false);
        // With an even table count the skip round is forced to half the tables (8 tables: round
        // 4), with a beep when that changes the value.
        if((movedaten.tische % 2) == 0)
        { if(skiprd.getValue() != (movedaten.tische/2))
    	  { toolkit.beep();
          }
          skiprd.setValue(movedaten.tische/2);
	  movedaten.hammel = skiprd.getValue();
          skiprd.setEnabled(true);
          skip.setEnabled(true);
          relais.setEnabled(true);
          if(movedaten.relais == 0)
          { 
            skip.setSelected(true);
	    skip1.setSelected(true);
          }	 
	  else
	  { relais.setSelected(true);
	  }	
        }
        else
        { if(skiprd.getValue() != 0)
	  { toolkit.beep();
          }
          skiprd.setValue(0);
	  movedaten.hammel = skiprd.getValue();
          none.setSelected(true);
          skiprd.setEnabled(false);
          skip.setEnabled(false);
	  // With an odd count the relay option stays available only for the expanded variants 6 to 8.
	  if(movedaten.variante >= 6 && movedaten.variante <= 8)
	  { relais.setEnabled(true);
          }
          else relais.setEnabled(false);
        } 
	// Rounds never exceed tables plus plusrunden: 7 tables with Expanded 2 allow 9 rounds.
	if(movedaten.runden > (movedaten.tische+movedaten.plusrunden))
	{ toolkit.beep();
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	}
        // Expanded 1, 2 and 3 need at least 3, 4 and 5 tables.
        if(movedaten.tische < 3)
          movevariante[6].setEnabled(false);
        else movevariante[6].setEnabled(true);
        if(movedaten.tische < 4)
          movevariante[7].setEnabled(false);
        else movevariante[7].setEnabled(true);
        if(movedaten.tische < 5)
          movevariante[8].setEnabled(false);
        else movevariante[8].setEnabled(true);
        	
	// For Expanded Mitchell the round count always follows the table count.
	if(movename.equals("Expanded-Mitchell"))
	{ anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	}	
      }	
    }	
    public void focusGained(FocusEvent evt) 
    { 
    }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=0;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anztischeein,clo);
  linksoben.add(anztischeein);
  
final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
   
  JLabel anzrl = new JLabel("Anzahl Runden");
  anzrl.setToolTipText("Anzahl der zu spielenden Runden");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=0;
  clo.gridy=1;
  clo.insets=new Insets(0,3,0,1);
  gridbaglo.setConstraints(anzrl,clo);
  linksoben.add(anzrl);
  
  anzrunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.runden = anzrunden.getValue();
      movedaten.ende = movedaten.runden;
      // The round cap is skipped while manual seating changes are selected. ende always follows
      // runden.
      if(!handbutton.isSelected() && movedaten.runden > (movedaten.tische+movedaten.plusrunden))
      { toolkit.beep();
	anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	movedaten.runden = anzrunden.getValue();
	movedaten.ende = movedaten.runden;
      }
      // Web Mitchell is blocked for an odd table count with an even round count, for example 7
      // tables and 6 rounds.
      if ((movedaten.tische%2) == 1 && (movedaten.runden%2) == 0)
	movevariante[12].setEnabled(false);
      else movevariante[12].setEnabled(true);
    }	
    public void focusGained(FocusEvent evt) 
    { }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=1;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anzrunden,clo);
  linksoben.add(anzrunden);
  
  JLabel anzbl = new JLabel("Anzahl Boards je Runde");
  anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=0;
  clo.gridy=2;
  clo.insets=new Insets(0,3,0,1);
  gridbaglo.setConstraints(anzbl,clo);
  linksoben.add(anzbl);
  
  final WholeNumberField anzboards = new WholeNumberField(movedaten.boards,4);
  anzboards.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.boards = anzboards.getValue();
      // A board count below 1 falls back to 2.
      if(movedaten.boards < 1)
      { toolkit.beep();
        movedaten.boards = 2;
	anzboards.setValue(2);
      }
    }	
    public void focusGained(FocusEvent evt) 
    { if(movedaten.boards < 1)      
      { if(setkorr)
        { toolkit.beep();
	  movedaten.boards = 2;
	  anzboards.setValue(2);
	  setkorr = false;
        }
      }
    }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=2;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anzboards,clo);
  linksoben.add(anzboards);
  
  JLabel tf = new JLabel(" ");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=2;
  clo.gridy=2;
  clo.weightx=1;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(tf,clo);
  linksoben.add(tf);
  
  final JCheckBox zbdl =
    new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size() > 0);  
  clo.gridx=0;
  clo.gridy=3;
  clo.insets=new Insets(0,2,0,3);
  clo.gridwidth=2;
  gridbaglo.setConstraints(zbdl,clo);
  linksoben.add(zbdl);
  
  
  // The extra-board dialog opens only once a board count of at least 1 is known.
  zbdl.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(movedaten.boards >= 1)
      { getzusatzboards(zbdl);
      }	
    }
  });
  
  linksoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Grunddaten"),linksoben.getBorder()));
  
  JPanel linksmitte = new JPanel();
  GridBagLayout gridbaglm = new GridBagLayout();
  GridBagConstraints clm = new GridBagConstraints();
  linksmitte.setLayout(gridbaglm);
  
  JLabel posl = new JLabel(" ");
  clm.gridx=0;
  clm.gridy=0;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(posl,clm);
  linksmitte.add(posl);
  
  JLabel paarnr = new JLabel("Paarnr. ab ",JLabel.CENTER);
  paarnr.setToolTipText("Paarnummer für Paare an Tisch 1, (weitere Paarnummern jeweils +1)");
  clm.gridx=1;
  clm.gridy=0;
  clm.gridwidth=1;
  clm.insets=new Insets(0,5,0,5);
  gridbaglm.setConstraints(paarnr,clm);
  linksmitte.add(paarnr);
  
  JLabel pgnsl = new JLabel(" Nord/Süd ");
  pgnsl.setToolTipText("Paarnummer für das Nord/Süd-Paar");
  clm.gridx=0;
  clm.gridy=1;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(pgnsl,clm);
  linksmitte.add(pgnsl);
  
  final WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
  paarnrns.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.nr[0] = paarnrns.getValue();
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clm.fill=GridBagConstraints.NONE;
  clm.gridx=1;
  clm.gridy=1;
  clm.insets=new Insets(0,0,0,0);
  gridbaglm.setConstraints(paarnrns,clm);
  linksmitte.add(paarnrns);

  JLabel pgowl = new JLabel(" Ost/West ");
  pgowl.setToolTipText("Paarnummern für das Ost/West-Paar");
  clm.fill=GridBagConstraints.HORIZONTAL;
  clm.gridx=0;
  clm.gridy=2;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(pgowl,clm);
  linksmitte.add(pgowl);
  
  final WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1],4);
  paarnrow.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.nr[1] = paarnrow.getValue();
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clm.fill=GridBagConstraints.NONE;
  clm.gridx=1;
  clm.gridy=2;
  clm.insets=new Insets(0,0,0,0);
  gridbaglm.setConstraints(paarnrow,clm);
  linksmitte.add(paarnrow);

  
  JLabel tf1 = new JLabel(" ");
  clm.fill=GridBagConstraints.HORIZONTAL;
  clm.gridx=2;
  clm.gridy=3;
  clm.weightx=1;
  clm.insets=new Insets(0,2,0,3);
  gridbaglm.setConstraints(tf1,clm);
  linksmitte.add(tf1);
      
  linksmitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Paarnummern"),linksmitte.getBorder()));
  
  JPanel linksunten = new JPanel();
  GridBagLayout gridbaglu = new GridBagLayout();
  GridBagConstraints clu = new GridBagConstraints();
  linksunten.setLayout(gridbaglu);
  
  ButtonGroup geradebt = new ButtonGroup(); 
  skip.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent evt) 
    { if(skip.isSelected())
      { if(skip1.isSelected()) movedaten.relais = 0;
        else if(skip2.isSelected()) movedaten.relais = -1;
	else
	{ skip1.setSelected(true);
	  movedaten.relais = 0;
        }
      }
    }
  });
    
  geradebt.add(skip);
  clu.gridx=0;
  clu.gridy=0;
  clu.gridwidth=1;
  clu.weightx=0.0;
  clu.insets=new Insets(0,5,0,5);
  clu.fill=GridBagConstraints.HORIZONTAL;
  gridbaglu.setConstraints(skip,clu);
  linksunten.add(skip);
  
  skiprd.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.hammel = skiprd.getValue();
      // The skip round is capped at half the tables, rounded down: 7 tables allow round 3.
      if(movedaten.hammel > movedaten.tische/2)
      { toolkit.beep();
        movedaten.hammel = movedaten.tische/2;
	skiprd.setValue(movedaten.hammel);
      }
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clu.gridx=1;
  clu.gridy=0;
  clu.insets=new Insets(0,0,0,5);
  gridbaglu.setConstraints(skiprd,clu);
  linksunten.add(skiprd);
  
  // skip1 and skip2 form their own group, so their choice survives while relais is selected. They
  // only change relais while skip is selected.
  ButtonGroup skipmod = new ButtonGroup(); 
  
  
  
  skipmod.add(skip1);
  skipmod.add(skip2);
  clu.gridx=0;
  clu.gridy=1;
  clu.gridheight=1;
  clu.insets=new Insets(0,20,0,0);
  gridbaglu.setConstraints(skip1,clu);
  linksunten.add(skip1);
    
  clu.gridx=0;
  clu.gridy=2;
  clu.gridwidth=2;
  clu.insets=new Insets(0,20,0,5);
  gridbaglu.setConstraints(skip2,clu);
  linksunten.add(skip2);
  clu.gridwidth=1;
  
  skip1.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(skip.isSelected())
      { if(skip1.isSelected())
          movedaten.relais = 0;
        if(skip2.isSelected())  
    	  movedaten.relais = -1;
      }
    }
  });
  skip2.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(skip.isSelected())
      { if(skip1.isSelected())
          movedaten.relais = 0;
        if(skip2.isSelected())  
    	  movedaten.relais = -1;
      }
    }
  });
  
  geradebt.add(none);
  geradebt.add(relais);
  
  relais.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(relais.isSelected())
      { int ret = getrelaistisch();
        movedaten.relais = ret;
        if (ret == 0)
    	  skip.setSelected(true);
      }
    }
  });
  
  clu.gridx=0;
  clu.gridy=3;
  clu.gridwidth=2;
  clu.gridheight=1;
  clu.weightx=0.0;
  clu.insets=new Insets(0,5,0,5);
  clu.fill=GridBagConstraints.HORIZONTAL;
  gridbaglu.setConstraints(relais,clu);
  linksunten.add(relais);
  
  linksunten.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("gerade Tischanzahl"),linksunten.getBorder()));
  
  JPanel mitteoben = new JPanel();
  GridBagLayout gridbagmo = new GridBagLayout();
  GridBagConstraints cmo = new GridBagConstraints();
  mitteoben.setLayout(gridbagmo);
  
final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
  CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
  sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
  sitztischbutton.setAlignmentX(0);
  sitztischbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      // The checkbox shows whether any of the five sitz entries is above 0 after the dialog, not
      // the state the click produced.
      getsitztisch(0);
      movedaten.sitzflag = false;
      for(int i=0; i<5; i++)
      { if(movedaten.sitz[i] > 0) movedaten.sitzflag = true;
      }  
      cb.setSelected(movedaten.sitzflag);
    }
  });
  cmo.gridx=0;
  cmo.gridy=0;
  cmo.gridwidth=1;
  cmo.gridheight=1;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,5);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  gridbagmo.setConstraints(sitztischbutton,cmo);
  mitteoben.add(sitztischbutton);
  
final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
  CSH.setHelpIDString(springerbutton,"tur.move.springer");
  springerbutton.setToolTipText("Springer eingeben/ändern");
  springerbutton.setAlignmentX(0);
  springerbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      // The current dialog size is stored before the sub-dialog opens.
      diasize = mitdialog.getSize(diasize);
      getspringer(cb,0);
    }
  });
  cmo.gridx=0;
  cmo.gridy=1;
  cmo.gridwidth=1;
  cmo.gridheight=1;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,5);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  gridbagmo.setConstraints(springerbutton,cmo);
  mitteoben.add(springerbutton);
  
  JLabel tf4 = new JLabel("");
  cmo.gridx=1;
  cmo.gridy=1;
  cmo.weightx=1.0;
  cmo.insets=new Insets(0,0,0,0);
  gridbagmo.setConstraints(tf4,cmo);
  mitteoben.add(tf4);
  
final JCheckBox lufttischbutton = new JCheckBox("\"Lufttisch\"", movedaten.luftflag);
  lufttischbutton.setToolTipText("\"Lufttisch\" eingeben/ändern (Zusammenfassen von 2 Sitztischen)");
  CSH.setHelpIDString(lufttischbutton,"tur.move.luft");
  lufttischbutton.setAlignmentX(0);
  lufttischbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getlufttisch();
     cb.setSelected(movedaten.luftflag);
    }
  });
  cmo.gridx=0;
  cmo.gridy=2;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,0);
  gridbagmo.setConstraints(lufttischbutton,cmo);
  mitteoben.add(lufttischbutton);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  
  mitteoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("ungerade Paaranzahl"),mitteoben.getBorder()));
  
  JPanel mittemitte = new JPanel();
  GridBagLayout gridbagmm = new GridBagLayout();
  GridBagConstraints cmm = new GridBagConstraints();
  mittemitte.setLayout(gridbagmm);
  
  JLabel cphl = new JLabel("Boards duplizieren ", JLabel.RIGHT);
  cphl.setToolTipText("Anzahl der (ersten) Runden, in denen Boards nicht gespielt werden");
  cmm.gridx=0;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cphl,cmm);
  mittemitte.add(cphl);
  
  final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden,3);
  cprunden.setAlignmentX(0);
  cprunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.doublizierrunden = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cprunden,cmm);
  mittemitte.add(cprunden);
  
  JLabel cphrl = new JLabel(" Runden", JLabel.RIGHT);
  cmm.gridx=2;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=1.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cphrl,cmm);
  mittemitte.add(cphrl);
  
  JLabel cph1l = new JLabel("Start mit Runde ", JLabel.RIGHT);
  cph1l.setToolTipText("Überspringen der erste(n) Runde(n)");
  cmm.gridx=0;
  cmm.gridy=1;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cph1l,cmm);
  mittemitte.add(cph1l);
  
  final WholeNumberField notplayrunden = new WholeNumberField(movedaten.start,3);
  notplayrunden.setAlignmentX(0);
  notplayrunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.start = notplayrunden.getValue();
      // A start round outside 1..runden is reset to 1.
      if(movedaten.start > movedaten.runden)
      { toolkit.beep();
        movedaten.start = 1;
	notplayrunden.setValue(1);
      }
      if(movedaten.start < 1)
      { toolkit.beep();
        movedaten.start = 1;
	notplayrunden.setValue(1);
      }
	      
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=1;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(notplayrunden,cmm);
  mittemitte.add(notplayrunden);
    
  
  JLabel scrl1 = new JLabel("1. Scramblen nach Runde ", JLabel.RIGHT);
  scrl1.setToolTipText("Wechseln der Sitzposition nach eingegebener Runde");
  cmm.gridx=0;
  cmm.gridy=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(scrl1,cmm);
  mittemitte.add(scrl1);
  
  final WholeNumberField scramblerunden1 = new WholeNumberField(movedaten.scramblerunde[0],3);
  scramblerunden1.setAlignmentX(0);
  scramblerunden1.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.scramblerunde[0] = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=2;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(scramblerunden1,cmm);
  mittemitte.add(scramblerunden1);

  JLabel scrl2 = new JLabel("2. Scramblen nach Runde ", JLabel.RIGHT);
  scrl2.setToolTipText("Wechseln der Sitzpositionen nach angegebener Runde");
  cmm.gridx=0;
  cmm.gridy=3;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(scrl2,cmm);
  mittemitte.add(scrl2);
  
  final WholeNumberField scramblerunden2 = new WholeNumberField(movedaten.scramblerunde[1],3);
  scramblerunden2.setAlignmentX(0);
  scramblerunden2.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.scramblerunde[1] = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=3;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(scramblerunden2,cmm);
  mittemitte.add(scramblerunden2);
  
 
  final JCheckBox arrowbutton = new JCheckBox("Arrowswitches ", movedaten.arrowflag);
  if(movedaten.variante == 11)
  { arrowbutton.setText("O/W Starttische für \"N/S\"-Gruppe");
  }	
  arrowbutton.setToolTipText
    ("Wechseln der Sitzpositionen in einzelnen Runden (Eingegebene Scramblerunden werden ignoriert)");  
  arrowbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      diasize = mitdialog.getSize(diasize);
      getarrow();
      cb.setSelected(movedaten.arrowflag);
    }
  });
  cmm.gridx=0;
  cmm.gridy=4;
  cmm.gridwidth=3;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(arrowbutton,cmm);
  mittemitte.add(arrowbutton);
  
  final JCheckBox kopfbutton = new JCheckBox("Kopfpaar(e) (Pivotpaar(e) ", movedaten.kopfflag);
  CSH.setHelpIDString(kopfbutton,"tur.move.kopfpaar");
  kopfbutton.setToolTipText("Ersetzen von einzelnen Paarnummern, durch andere Nummern");
  kopfbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getkopfpaare();
      cb.setSelected(movedaten.kopfflag);
    }
  });
  cmm.gridx=0;
  cmm.gridy=5;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(kopfbutton,cmm);
  mittemitte.add(kopfbutton);

  
  final JCheckBox paarechangebutton = new JCheckBox("Paare tauschen ", movedaten.tauschepaareflag);
  paarechangebutton.setToolTipText("Positionen von Paaren tauschen");
  cmm.gridx=0;
  cmm.gridy=6;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(paarechangebutton,cmm);
  mittemitte.add(paarechangebutton);

  final JCheckBox boardsatzchangebutton = 
    new JCheckBox("Boardsätze tauschen ", movedaten.tauscheboardsflag);
  boardsatzchangebutton.setToolTipText("falsch aufgelege Boardsätze tauschen");
  cmm.gridx=0;
  cmm.gridy=7;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(boardsatzchangebutton,cmm);
  mittemitte.add(boardsatzchangebutton);

  handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
  cmm.gridx=0;
  cmm.gridy=8;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(10,5,0,0);
  gridbagmm.setConstraints(handbutton,cmm);
  mittemitte.add(handbutton);
  
  boardsatzchangebutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getchangeboards();
      cb.setSelected(movedaten.tauscheboardsflag);
    } 
  });
  paarechangebutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getchangepaare();
      cb.setSelected(movedaten.tauschepaareflag);
    } 
  });
  
  
  mittemitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("weitere Einstellungen"),mittemitte.getBorder()));

  JPanel rechtsoben = new JPanel();
  GridBagLayout gridbagro = new GridBagLayout();
  GridBagConstraints cro = new GridBagConstraints();
  rechtsoben.setLayout(gridbagro);
   
  ButtonGroup  variante = new ButtonGroup();

  movevariante[0] = new JRadioButton("Grundmovement");
  CSH.setHelpIDString(movevariante[0],"paar.move.mitchell");
  movevariante[0].setToolTipText
    ("Mitchell-Grundmovement auswählen, bei gerader Tischanzahl entweder Skip- oder Relaismitchell");
  movevariante[1] = new JRadioButton("Pivot Mitchell");
  CSH.setHelpIDString(movevariante[1],"paar.move.mitchell.pivot");
  movevariante[1].setToolTipText("Pivot-Mitchell auswählen");
  movevariante[2] = new JRadioButton("Filled Out Pivot Mitchell");
  CSH.setHelpIDString(movevariante[2],"paar.move.mitchell.filledoutpivot");
  movevariante[2].setToolTipText("Filled-Out Pivot Mitchell auswählen");
  movevariante[3] = new JRadioButton("1 1/2 Tische Appendix");
  CSH.setHelpIDString(movevariante[3],"paar.move.mitchell.1appendix");
  movevariante[3].setToolTipText("1 1/2 Tische Appendix-Mitchell auswählen");
  movevariante[4] = new JRadioButton("2 Tische Appendix");
  CSH.setHelpIDString(movevariante[4],"paar.move.mitchell.2appendix");
  movevariante[4].setToolTipText("2 Tische Appendix-Mitchell auswählen");
  movevariante[5] = new JRadioButton("Mitchell mit "+movedaten.plustische+" Appendixtischen");
  CSH.setHelpIDString(movevariante[5],"paar.move.mitchell.appendix");
  movevariante[5].setToolTipText("Mitchell mit Appendixtischen auswählen");
  movevariante[6] = new JRadioButton("Expanded Mitchell 1 Runde");
  CSH.setHelpIDString(movevariante[6],"paar.move.mitchell.expanded1");
  movevariante[6].setToolTipText("Expanded Mitchell (1 Runde) auswählen");
  movevariante[7] = new JRadioButton("Expanded Mitchell 2 Runden");
  CSH.setHelpIDString(movevariante[7],"paar.move.mitchell.expanded2");
  movevariante[7].setToolTipText("Expanded Mitchell (2 Runden) auswählen");
  movevariante[8] = new JRadioButton("Expanded Mitchell 3 Runden");
  movevariante[8].setToolTipText("Expanded Mitchell (3 Runden) auswählen");
  CSH.setHelpIDString(movevariante[8],"paar.move.mitchell.expanded3");
  movevariante[9] = new JRadioButton("Criss-Cross Mitchell");
  CSH.setHelpIDString(movevariante[9],"paar.move.mitchell.crisscross");
  movevariante[9].setToolTipText("Criss-Cross Mitchell auswählen");
  movevariante[10] = new JRadioButton("Bump Mitchell");
  CSH.setHelpIDString(movevariante[10],"paar.move.mitchell.bump");
  movevariante[10].setToolTipText("Bump Mitchell auswählen");
  movevariante[11] = new JRadioButton("Ring Dance Mitchell");
  CSH.setHelpIDString(movevariante[11],"paar.move.mitchell.ring");
  movevariante[11].setToolTipText("Ring Dance Mitchell auswählen");
  movevariante[12] = new JRadioButton("Web - Mitchell");
  movevariante[12].setToolTipText("Web Mitchell auswählen");
  
  // Variants 0 to 11 share one handler and are told apart by j. Variant 12 gets its own handler
  // below.
  for(int i=0; i<12; i++)
  { int j=i;
    variante.add(movevariante[i]);
    movevariante[i].addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent e) 
      { int ptalt = movedaten.plustische;
	 movedaten.variante = j;
        movedaten.plustische = 0;
	movedaten.plusrunden = 0; 
	arrowbutton.setText("Arrowswitches ");
	if(j == 0)
        { movename = "Mitchell-Movement";
          relais.setEnabled(true);
        }
        if(j == 1) movename = "Pivot-Mitchell";
        if(j == 2) { movedaten.plustische = 1; movename = "Pivot-Mitchell"; }
        if(j == 3) { movedaten.plustische = 1; movename = "Appendix-Mitchell"; }
        if(j == 4) { movedaten.plustische = 2; movename = "Appendix-Mitchell"; }
        if(j == 5)
        { JRadioButton rb = (JRadioButton)e.getSource();
          getappendixtische(rb, ptalt);
          movename = "Appendix-Mitchell"; 
        }
        if(j == 6) 
        { movedaten.plusrunden = 1;
	  // The round field shows the widened count in red while relais.doClick() runs the relay
	  // handler, then turns black again with the same value.
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
	}
        if(j == 7) 
        { movedaten.plusrunden = 2;
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
        }
        if(j == 8) 
        { movedaten.plusrunden = 3;
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
	}
        if(j == 9) movename = "Criss-Cross-Mitchell";
        // Bump Mitchell plays one round less than the table count.
        if(j == 10) { movedaten.plusrunden = -1; movename = "Bump-Mitchell"; }
	
        if(j == 11)
        { arrowbutton.setText("O/W Starttische für \"N/S\"-Gruppe");
	  movedaten.plusrunden = 0;
          movedaten.plustische = 0;
	  movename = "Ring-Dance-Mitchell";
	  relais.setEnabled(false);
          // Ring Dance with an even table count forces the skip variant with the skip after round
          // tische/2, for example round 4 with 8 tables.
          if((movedaten.tische % 2) == 0)
	  { skiprd.setValue(movedaten.tische/2);
	    movedaten.hammel = skiprd.getValue();
            skip.setSelected(true);
            skiprd.setEnabled(true);
            skip.setEnabled(true);
	  }
	}	
        
      }	
    });
    cro.gridx=0;
    cro.gridy=i;
    cro.gridwidth=1;
    cro.gridheight=1;
    cro.weightx=0.0;
    cro.weighty=0.0;
    cro.insets=new Insets(0,5,0,5);
    cro.fill=GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(movevariante[i],cro);
    rechtsoben.add(movevariante[i]);
  }
  
  variante.add(movevariante[12]);
  movevariante[12].addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { arrowbutton.setText("Arrowswitches ");
      movedaten.variante = 12;
      movedaten.plusrunden = 0; 
      movedaten.plustische = 0;
      movename = "Web-Mitchell";
      relais.setEnabled(false);
	  
    }
  });
  cro.gridx=0;
  cro.gridy=12;
  cro.gridwidth=1;
  cro.gridheight=1;
  cro.weightx=0.0;
  // weighty 1 on the last variant pushes spare height below the list so the buttons stay packed at
  // the top.
  cro.weighty=1.0;
  cro.insets=new Insets(0,5,0,5);
  cro.fill=GridBagConstraints.NONE;
  cro.anchor=GridBagConstraints.NORTHWEST;
  gridbagro.setConstraints(movevariante[12],cro);
  rechtsoben.add(movevariante[12]);
  
  // setSelected fires no ActionEvent, so this line does not update movename, plusrunden or
  // plustische. Those keep their stored values until a variant is clicked.
  movevariante[movedaten.variante].setSelected(true);
  
  final JCheckBox barometer = 
    new JCheckBox("\"Boards: Barometer circulation\"", movedaten.barometerflag);
  barometer.setToolTipText("an allen Tischen je Runde die gleichen Boards spielen");
  cro.gridx=0;
  cro.gridy=13;
  cro.gridwidth=1;
  cro.gridheight=1;
  cro.weightx=0.0;
  cro.weighty=1.0;
  cro.insets=new Insets(10,5,0,5);
  cro.fill=GridBagConstraints.NONE;
  cro.anchor=GridBagConstraints.NORTHWEST;
  gridbagro.setConstraints(barometer,cro);
  rechtsoben.add(barometer);
  
  barometer.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getbarometermodus();
      cb.setSelected(movedaten.barometerflag);
    }
  });
  rechtsoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Movementvarianten"),rechtsoben.getBorder()));

  JPanel rechtsmitte = new JPanel();
  GridBagLayout gridbagrm = new GridBagLayout();
  GridBagConstraints crm = new GridBagConstraints();
  rechtsmitte.setLayout(gridbagrm);
  
  JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
  bnrplus2l.setToolTipText
    ("die kleinste Boardnummer (nur bei fortlaufenden Boardnummern über mehrere Durchgänge > 1)");
  crm.gridx = 0;
  crm.gridy = 0;
  crm.insets = new Insets(0, 3, 0, 1);
  gridbagrm.setConstraints(bnrplus2l, crm);
  rechtsmitte.add(bnrplus2l);
  
  // Element 0 of movedaten.dummy holds the smallest board number, and durchgang.minboard is kept
  // one below it. With no entry yet, minboard 16 gives 17.
  int hi = 1;
  if(movedaten.dummy != null && movedaten.dummy.size() > 0)
     hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
  else
  { hi = durchgang.minboard + 1;
    movedaten.dummy = new Vector();
    movedaten.dummy.add(new Integer(hi));
  }  
  durchgang.minboard = hi -1;
  final WholeNumberField bnrplus2 = new WholeNumberField(hi,3);
  bnrplus2.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { int hi = bnrplus2.getValue();
      durchgang.minboard = hi-1;
      movedaten.dummy.setElementAt(new Integer(hi),0);
    }
    public void focusGained(FocusEvent evt) 
    { } 
  });    
  
  crm.gridx = 1;
  crm.gridy = 0;
  crm.weightx = 1;
  crm.anchor = GridBagConstraints.WEST;
  crm.insets = new Insets(0, 2, 0, 3);
  gridbagrm.setConstraints(bnrplus2, crm);
  rechtsmitte.add(bnrplus2);

  // The smallest board number can only be edited while the first table row is the only one or no
  // movement exists yet.
  if(durchgang.movements.size() > 1 ||
     (durchgang.movements.size() == 1 && aktTischreihe != 1)
    )
  { bnrplus2.setEnabled(false);
  }

  rechtsmitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder(""),rechtsmitte.getBorder()));

  
  JPanel links = new JPanel();
  links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
  links.add(linksoben);
  links.add(linksmitte);
  links.add(linksunten);
  
  mitteoben.setAlignmentX(JPanel.LEFT_ALIGNMENT);
  mittemitte.setAlignmentX(JPanel.LEFT_ALIGNMENT);
  
  
  JPanel mitte = new JPanel();
  mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
  mitte.add(mitteoben);
  mitte.add(mittemitte);
  
  JPanel rechts = new JPanel();
  rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
  rechts.add(rechtsoben);
  rechts.add(rechtsmitte);
  
  links.setAlignmentY(JPanel.TOP_ALIGNMENT);
  mitte.setAlignmentY(JPanel.TOP_ALIGNMENT);
  rechts.setAlignmentY(JPanel.TOP_ALIGNMENT);
  
  GridBagLayout gridbagm = new GridBagLayout();
  GridBagConstraints cm = new GridBagConstraints();
  miteinpane.setLayout(gridbagm);
  
  cm.gridx=0;
  cm.gridy=0;
  cm.gridwidth=1;
  cm.gridheight=1;
  cm.weightx=0.0;
  cm.weighty=0.0;
  cm.insets=new Insets(5,5,3,3);
  cm.fill=GridBagConstraints.BOTH;
  cm.anchor=GridBagConstraints.NORTHWEST;
  gridbagm.setConstraints(links,cm);
  miteinpane.add(links);
  
  cm.gridx=1;
  cm.gridy=0;
  cm.insets=new Insets(5,2,5,3);
  gridbagm.setConstraints(mitte,cm);
  miteinpane.add(mitte);
  
  cm.gridx=2;
  cm.gridy=0;
  cm.weighty=1;
  cm.insets=new Insets(5,2,5,5);
  gridbagm.setConstraints(rechts,cm);
  miteinpane.add(rechts);
  
  JPanel kopfpane = new JPanel();
  kopfpane.setLayout(new GridLayout(0,2));
  JLabel treihel = new JLabel("Tischreihe: "+movedaten.tischreihe,JLabel.CENTER);
  treihel.setToolTipText("Nummer der aktuell einzugebenden Tischreihe");
  treihel.setFont(f3);
  kopfpane.add(treihel);
  JLabel movebezl = new JLabel("Mitchell-Movement",JLabel.CENTER);
  movebezl.setFont(f3);
  kopfpane.add(movebezl);
  kopfpane.setBorder(BorderFactory.createCompoundBorder
  (BorderFactory.createTitledBorder(""),kopfpane.getBorder()));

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

  tfarbe.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent evt) 
    { JComboBox cb = (JComboBox)evt.getSource();
      String neu = (String)cb.getSelectedItem();
      // Index 0 (blank) makes the combo editable, so typed text becomes a new entry when not yet
      // in the list.
      if(cb.isEditable() && neu != "")
      { cb.setSelectedItem(neu);
         // prüfen, ob wirklich eine neue Farbe
        if(cb.getSelectedIndex() == -1) cb.addItem(neu);
        cb.setSelectedItem(neu);
      }
      int in = cb.getSelectedIndex();
      int max = bfarbe.getModel().getSize();
      // Both combos start with 9 entries in the same order, so choosing a table colour also picks
      // the matching board-slip colour. Added entries beyond the swatch count leave the swatch
      // unchanged.
      if(in < max) bfarbe.setSelectedIndex(in);
      if(in == 0) cb.setEditable(true);
      else        cb.setEditable(false);
    }
  });
  
ComboBoxRenderer renderer = new ComboBoxRenderer();
renderer.setPreferredSize(new Dimension(80, 20));
bfarbe.setRenderer(renderer);
bfarbe.setMaximumRowCount(5);

int startsel = 0;
// startsel stays 0 when the stored slip colour matches none of the 9 defaults.
for(int i=0; i<9; i++)
{ FLabel sc = new FLabel();
  sc.farbe = farbe[i];
  ColorSwatch sw = new ColorSwatch(farbe[i]);
  sc.setIcon(sw);
  bfarbe.addItem(sc);
  if(movedaten.zettelfarbe.equals(farbe[i])) startsel = i;
}
tfarbe.setSelectedItem(movedaten.tischfarbe);
bfarbe.setSelectedIndex(startsel);
// A stored table colour not in the list leaves index 0 selected, so it is appended and selected.
if(tfarbe.getSelectedIndex() == 0)
{ tfarbe.addItem(movedaten.tischfarbe);
  tfarbe.setSelectedItem(movedaten.tischfarbe);
}
// Likewise a stored slip colour not among the defaults is appended as its own swatch.
if(bfarbe.getSelectedIndex() == 0)
{ FLabel sc = new FLabel();
  sc.farbe = movedaten.zettelfarbe;
  ColorSwatch sw = new ColorSwatch(sc.farbe);
  sc.setIcon(sw);
  bfarbe.addItem(sc);
  bfarbe.setSelectedItem(sc);
}

JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
lbfarbe.setHorizontalAlignment(JLabel.CENTER);
lbfarbe.setToolTipText("wird in der Ergebniseingabemaske bei den "+  
                   "zugehörigen Anschriftenfeldern als Hintergrundfarbe gesetzt");
c.gridx = 1;
c.gridy = 0;
c.gridwidth = 1;
c.gridheight = 1;
c.weightx = .5;
c.insets = new Insets(5,5,0,0);
c.fill = GridBagConstraints.NONE;
gridbag.setConstraints(lbfarbe,c);
farbpane.add(lbfarbe);

c.gridx = 0;
c.gridy = 1;
c.gridwidth = 1;
c.fill = GridBagConstraints.HORIZONTAL;
c.insets = new Insets(0,5,5,0);
gridbag.setConstraints(tfarbe,c);
farbpane.add(tfarbe);

ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
zfarbe.setToolTipText("zusätzliche Farbe definieren");
zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
Dimension hdim = new Dimension();
hdim = zfarbe.getPreferredSize();
zfarbe.addActionListener(new ActionListener()
{ public void actionPerformed(ActionEvent e) 
  { Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
    // JColorChooser returns null on cancel, and then nothing is added. A chosen colour is appended
    // but not selected.
    Color c = JColorChooser.showDialog(
        null,
        "Boardzettelfarbeauswahl",
        c1);
    c1 = null;
    if (c != null)
    { FLabel sc = new FLabel();
      sc.farbe = c;
      ColorSwatch sw = new ColorSwatch(c);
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

JLabel lfarbe = new JLabel(" \"Tischfarbe\" / -kennung: ");
lfarbe.setToolTipText("Zusätzliche Kennung für diese Tischreihe");
lfarbe.setHorizontalAlignment(JLabel.CENTER);
Dimension pdim = new Dimension();
pdim = lfarbe.getPreferredSize();
// The label takes the width of the colour button so the two columns line up.
pdim.width = hdim.width;  
lfarbe.setPreferredSize(pdim);
c.gridx = 0;
c.gridy = 0;
c.gridwidth = 1;
c.gridheight = 1;
c.weightx = .5;
c.insets = new Insets(5,5,0,0);
c.fill = GridBagConstraints.NONE;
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

farbpane.setBorder(BorderFactory.createCompoundBorder
  (BorderFactory.createTitledBorder(" "),farbpane.getBorder()));
farbpane.setAlignmentX(JPanel.CENTER_ALIGNMENT);

JPanel nfpane = new JPanel();
nfpane.add(farbpane);

  mitdialog.setTitle("Movementeingabe");
  
  JPanel mitmovedialog = new JPanel();
  mitmovedialog.setLayout(new BoxLayout(mitmovedialog, BoxLayout.Y_AXIS));
  mitmovedialog.add(kopfpane);
  mitmovedialog.add(nfpane);
  mitmovedialog.add(miteinpane);
  
  JPanel bupane = new JPanel();
  bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
  
  Button bu = new Button();
  bu.okbutton.setToolTipText
    ("Anschriften auf Boardzettel und Paarnummern generieren und Movementeingabe beenden");
  bu.okbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { scoreneu = true;
      if(durchgang.movestat) movechanged = true;
      if(movementaendern && durchgang.anzanschriftenein > 0)
      { Object[] ant = new Object[3];
        ant[2] = "Abbruch";
        ant[0] = "beibehalten"; ant[1] = "löschen";
        // Option 0 ("beibehalten") keeps already entered scores, option 1 ("löschen") continues
        // without them. Abbruch or closing the dialog (-1) leaves the handler with nothing saved.
        int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this,
          "Für diese Tischreihe wird das Movement geändert!\n\n"+
          "Schon eingegebene Scores\n "
          , "Merlin - Sicherheitsabfrage"
          , JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
          null, ant, ant[0]);
        if(reti == 0) {scoreneu = false; scoresalt= new Vector(); }
        else if(reti != 1) return;
      }
      movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
      movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      // art and maxboards are written to movedaten before the checks below, so they stay changed
      // even when a later check returns early.
      movedaten.art = 1;
      movedaten.maxboards = 0; 
      if(movedaten.nr[0] == 0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Bitte geben Sie noch eine Paarnummer ungleich 0 für das N/S-Paar an Tisch 1 ein.",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	paarnrns.requestFocus();
        return;
      }
      if(movedaten.nr[1] == 0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Bitte geben Sie noch eine Paarnummer ungleich 0 für das O/W-Paar an Tisch 1 ein.",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	paarnrow.requestFocus();
        return;
      }
      // Pivot, filled-out pivot, expanded variants 6 to 8, any scramble round or arrow switches
      // together with "2-Linien" sorting offer a switch to "1-Linie". Answering no does not stop
      // the save.
      if ( (movedaten.variante == 1 || 
            movedaten.variante == 2 || 
           (movedaten.variante > 5 && movedaten.variante < 9) ||
            movedaten.scramblerunde[0] > 0 || 
            movedaten.scramblerunde[1] > 0 || 
            movedaten.arrowflag
           ) &&
           klasse.sortierung.equals("2-Linien") 
          )
      { int reti=JOptionPane.showInternalConfirmDialog
		  (Movementeingabe.this,"Sortierung in 1 - Line ändern?",
		   "Merlin - Fehlermeldung", 
		   JOptionPane.YES_NO_OPTION, 
		   JOptionPane.ERROR_MESSAGE);
        if(reti == JOptionPane.YES_OPTION)
          klasse.sortierung = "1-Linie";
      }


      if(movedaten.boards ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Boards je Runde eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	// setkorr makes the focusGained handler of the boards field reset a value below 1 to 2 once
	// focus returns there.
	setkorr = true;
	anzboards.requestFocus();
        return;
      }      
      if(movedaten.runden ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Runden eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzrunden.requestFocus();
        return;
      }      
      movedaten.boardseinschub.clear();
      // Each list is cloned so later edits in the extra-board dialog do not change the saved
      // movement. Vector.clone copies the list, not its elements.
      movedaten.boardseinschub.add((Vector)zusatzboard.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());

      Vector eint = klasse.einteilung;

      // Every existing row is padded to klasse.durchgaenge entries of the default record {"", "",
      // white, "", 0}, so index aktDurchgang-1 exists in each row.
      for(int l=0; l<eint.size(); l++)
      { Vector kv = (Vector)eint.elementAt(l);
        for(int k = kv.size(); k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
      }
      // Rows of klasse.einteilung are indexed by pair number divided by 100. Rows are appended up
      // to that index so elementAt below cannot fail: N/S number 301 needs rows 0 to 3.
      for(int l=eint.size(); l<=movedaten.nr[0]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      for(int l=eint.size(); l<=movedaten.nr[1]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
	  kv.add(dat);
        }
        eint.add(kv);
      }
      Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
      Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
      // A record shorter than 5 slots is replaced by a new 5-slot array, and the next line reads
      // it back from the vector, so the writes below always land in the stored entry.
      if(dat.length < 5)
      { Object[] datn = new Object[5];
        kv.setElementAt(datn,aktDurchgang-1);
      }
      dat = (Object[])kv.elementAt(aktDurchgang-1);
      dat[0] = movedaten.tischfarbe;
      dat[1] = "Nord/Süd";
      dat[2] = movedaten.zettelfarbe;
      dat[3] = "";
      dat[4] = new Integer(aktTischreihe);
    // OW-Paar
      Vector kv2 = (Vector)eint.elementAt(movedaten.nr[1]/100);
      Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      // When the N/S and O/W numbers share a hundred, kv2 is kv and dat2 is the very array just
      // filled for N/S, so Arrays.equals is true. Any record equal to the N/S one is swapped for a
      // fresh array before the O/W fields go in, so they cannot overwrite the N/S values through a
      // shared array.
      if(dat2.length < 5 || Arrays.equals(dat,dat2))
      { dat2 = new Object[5];
        kv2.setElementAt(dat2,aktDurchgang-1);
      }
      dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      dat2[0] = movedaten.tischfarbe;
      dat2[1] = "Ost/West";dat2[3] = "";
      dat2[2] = movedaten.zettelfarbe;
      dat2[4] = new Integer(aktTischreihe);

      // A manual edit of the computed seating replaces the board count. A negative result from
      // showtischbelegung cancels the save, as does a true result from testemovement.
      int anzb = gettischbelegung();
      if(handbutton.isSelected())
      { anzb = showtischbelegung();
        if (anzb < 0) return;
      }
      if(testemovement()) return;
      
      // Tischreihe schon vorhanden?
      if(aktTischreihe <= durchgang.movements.size())
      { durchgang.movements.remove(aktTischreihe-1);
        durchgang.tische.remove(aktTischreihe-1);
  	if(!scoreneu)
        { scoresalt = new Vector();
          for(int i=0; i<durchgang.boards.size(); i++)
          { scoresalt.add(new Vector());
          }
        }
        // Boards are walked from the end so that removing one does not shift the indexes still to
        // be visited.
        for(int i=durchgang.boards.size()-1; i>=0; i--)  // Boards löschen
        { Vector bd = (Vector)durchgang.boards.elementAt(i);
          Vector helpalt = new Vector();
	  if(!scoreneu)
          { helpalt = (Vector)scoresalt.elementAt(i);
          }
          // j stops at 1 because index 0 holds the board header, which always stays.
          for(int j=bd.size()-1; j>0; j--)  
          { Boardzettelanschrift4 an = (Boardzettelanschrift4)bd.elementAt(j);
            if(an.tischreihe == aktTischreihe)
            { if(!scoreneu && (an.eingabeflag & 0x03) == 0x03 && 
                 an.prozentflagnord != 3 && an.prozentflagnord != 5)
              { helpalt.insertElementAt(an, 0);
	      }
	      bd.remove(j);
            }
          }
          // A board left with only its header is removed, but only from index anzb on, so the
          // first anzb boards always survive.
          if( bd.size() == 1 &&       // nur Boardschild am Anfang übriggeblieben
              i >= anzb // nur nicht im ersten Block löschen
            )
          { durchgang.boards.remove(i);
          }
        }
      }

      // The board count never shrinks below the boards still held by other table rows.
      durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
      durchgang.movestat = true;
      durchgang.movesystem = 0;
      durchgang.movements.add(aktTischreihe-1, movedaten);
      durchgang.tische.add(aktTischreihe-1, tische);
	  
      getboards(anzb);
      mitdialog.setVisible(false);
      mitdialog.dispose();
      setnamen();
      setlaufkarten();
      parent.buttonstatus();
      parent.textstatus();
      parent.dirty[aktklasse] = true;
      // The closing event is fired before dispose so listeners on this frame see the entry end.
      fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
      dispose();
    }
  });
  Button bu2 = new Button();
  bu2.okbutton.setText("ok + neue Tischreihe");
  bu2.okbutton.setMnemonic(KeyEvent.VK_N);
  bu2.okbutton.setToolTipText
    ("Anschriften auf Boardzettel erzeugen und eine weitere Tischreihe eingeben");
  bu2.okbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { scoreneu = true;
      if(durchgang.movestat) movechanged = true;
      if(movementaendern && durchgang.anzanschriftenein > 0)
      { Object[] ant = new Object[3];
        ant[2] = "Abbruch";
        ant[0] = "beibehalten"; ant[1] = "löschen";
        int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this,
          "Für diese Tischreihe wird das Movement geändert!\n\n"+
          "Schon eingegebene Scores\n "
          , "Merlin - Sicherheitsabfrage"
          , JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
          null, ant, ant[0]);
        if(reti == 0) {scoreneu = false; scoresalt= new Vector(); }
        else if(reti != 1) return;
      }      
      movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
      movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      Vector eint = klasse.einteilung;
      movedaten.art = 1;
      movedaten.maxboards = 0; 
      if (
           (movedaten.variante == 1 || 
            movedaten.variante == 2 || 
           (movedaten.variante > 5 && movedaten.variante < 9) ||
            movedaten.scramblerunde[0] > 0 || 
            movedaten.scramblerunde[1] > 0 || 
            movedaten.arrowflag
           ) &&
           klasse.sortierung.equals("2-Linien") 
          )
      { int reti=JOptionPane.showInternalConfirmDialog
		  (Movementeingabe.this,"Sortierung in 1 - Line ändern?",
		   "Merlin - Fehlermeldung", 
		   JOptionPane.YES_NO_OPTION, 
		   JOptionPane.ERROR_MESSAGE);
        if(reti == JOptionPane.YES_OPTION)
          klasse.sortierung = "1-Linie";
      }
      if(movedaten.boards ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Boards je Runde eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzboards.requestFocus();
        return;
      }      
      if(movedaten.runden ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Runden eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzrunden.requestFocus();
        return;
      }      
      
      movedaten.boardseinschub.clear();
      movedaten.boardseinschub.add((Vector)zusatzboard.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());

      for(int l=0; l<eint.size(); l++)
      { Vector kv = (Vector)eint.elementAt(l);
        for(int k = kv.size(); k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
      }
      for(int l=eint.size(); l<=movedaten.nr[0]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      for(int l=eint.size(); l<=movedaten.nr[1]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
      Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
      if(dat.length < 5) 
      { dat = new Object[5];     
        kv.setElementAt(dat,aktDurchgang-1);
      }
      dat[0] = movedaten.tischfarbe;
      dat[1] = "Nord/Süd";
      dat[2] = movedaten.zettelfarbe;
      dat[3] = "";
      dat[4] = new Integer(aktTischreihe);
      Vector kv2 = (Vector)eint.elementAt(movedaten.nr[1]/100);
      Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      if(dat2.length < 5) 
      { dat2 = new Object[5];     
        kv2.setElementAt(dat2,aktDurchgang-1);
      }
      dat2[0] = movedaten.tischfarbe;
      dat2[1] = "Ost/West";
      dat2[2] = movedaten.zettelfarbe;
      dat2[3] = "";
      dat2[4] = new Integer(aktTischreihe);

      int anzb = gettischbelegung();
      if(handbutton.isSelected())
      { anzb = showtischbelegung();
        if(anzb < 0) return;
      }
      if(testemovement()) return;
      // Tischreihe schon vorhanden?
      if(aktTischreihe <= durchgang.movements.size())
      { durchgang.movements.remove(aktTischreihe-1);
        durchgang.tische.remove(aktTischreihe-1);
  	if(!scoreneu)
        { scoresalt = new Vector();
          for(int i=0; i<durchgang.boards.size(); i++)
          { scoresalt.add(new Vector());
          }
        }
        for(int i=durchgang.boards.size()-1; i>=0; i--)  // Boards löschen
        { Vector bd = (Vector)durchgang.boards.elementAt(i);
          Vector helpalt = new Vector();
	  if(!scoreneu)
          { helpalt = (Vector)scoresalt.elementAt(i);
          }
          for(int j=bd.size()-1; j>0; j--)  
          { Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
            if(an.tischreihe == aktTischreihe)
            { if(!scoreneu && (an.eingabeflag & 0x03) == 0x03 && 
                 an.prozentflagnord != 3 && an.prozentflagnord != 5)
              { helpalt.insertElementAt(an, 0);
	      }
	      bd.remove(j);
            }
          }
          if( bd.size() == 1 &&       // nur Boardschild am Anfang übriggeblieben
              i >= anzb // nur nicht im ersten Block löschen
            )
          { durchgang.boards.remove(i);
          }
        }
      }

      durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
      durchgang.movestat = true;
      durchgang.movesystem = 0;
      durchgang.movements.add(aktTischreihe-1, movedaten);
      durchgang.tische.add(aktTischreihe-1, tische);
      getboards(anzb);
      // The next table row number is one past the rows now stored, not aktTischreihe+1, because an
      // edited row may have been replaced in the middle.
      aktTischreihe = durchgang.tische.size() + 1;
      mitdialog.setVisible(false);
      mitdialog.dispose();
      setVisible(true);
      // moveeinfl tells the cancel button that rows were already saved, so names and route cards
      // must still be regenerated.
      moveeinfl = true;
      klasn.setText("Tischreihe: "+aktTischreihe);
      // The new row starts from a copy of the previous settings. dummy is cloned so the two rows
      // do not share the list holding the smallest board number.
      Vector hv = (Vector)movedaten.dummy.clone();
      MovegrunddatenNeu3 movealt = movedaten;
      movedaten = new MovegrunddatenNeu4();
      movedaten.dummy = hv;
      movedaten.art = movealt.art;
      movedaten.variante = movealt.variante;
      movedaten.tische = movealt.tische;
      movedaten.runden = movealt.runden;
      movedaten.boards = movealt.boards;
      movedaten.start = movealt.start;
      for(int iii = 0; iii<5; iii++)
        movedaten.sitz[iii] = movealt.sitz[iii];
      movedaten.sitzflag = movealt.sitzflag;
      
      // Pair numbers move two hundreds up, so 101/102 become 301/302 and the new row gets its own
      // rows in klasse.einteilung.
      movedaten.nr[0] = movealt.nr[0]+200;
      movedaten.nr[1] = movealt.nr[1]+200;
      int i = tfarbe.getSelectedIndex();
      // The table colour moves to the next list entry when there is one. tischreihe and the
      // colours of the new movedaten are only set in that case.
      if(i < tfarbe.getItemCount()-1)
      { tfarbe.setSelectedIndex(i+1);
        movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
        movedaten.tischreihe = aktTischreihe;
        movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      }
    }
  });
  bupane.add(bu.okbutton);
  // The "ok + neue Tischreihe" button is only offered when parent.mer.prgversion is not 0.
  if(parent.mer.prgversion != 0) bupane.add(bu2.okbutton);
  bupane.add(bu.cancelbutton);
  bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel und Paarnummern zu verändern");  
  bu.cancelbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(movementaendern)
      { movedaten.runden = restorerunden;
        movedaten.ende = restoreende;
      }
      mitdialog.dispose();
      if(moveeinfl)
      { setnamen();
        setlaufkarten();
        parent.dirty[aktklasse] = true;
        moveeinfl = false;
      }
      setVisible(true);
    }
  });
  parent.mer.mainHB.enableHelpOnButton
    (bu.helpbutton,"paar.moveein.mitchell",null);
  bu.helpbutton.setToolTipText("Hilfefenster für Mitchell-Movement öffnen");
  bupane.add(bu.helpbutton);
  
  // The three calls wrap outward, giving a 10 px margin, a lowered bevel and 10 px inner padding.
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
  
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
  
  mitmovedialog.add(bupane);
  
  JScrollPane mitsc = new JScrollPane();
  Dimension scrolldim = new Dimension();
  parent.deskdim = parent.desk.getSize();
  scrolldim= mitmovedialog.getPreferredSize();
  // The scroll pane is limited to the desktop. With a 700 px desktop, a 680 px form gets 670 px
  // and a 500 px form gets 524 px.
  if(scrolldim.height > parent.deskdim.height - 54)
     scrolldim.height = parent.deskdim.height - 30;
  else scrolldim.height += 24;
  if(scrolldim.width  > parent.deskdim.width -20) 
     scrolldim.width = parent.deskdim.width ;
  else scrolldim.width += 20;    
  
  mitsc.setPreferredSize(scrolldim);
  mitsc.setViewportView(mitmovedialog);
  mitdialog.setContentPane(mitsc);
  
  parent.mer.mainHB.enableHelpKey
  (mitsc, "paar.moveein.mitchell", null);

  parent.desk.add(mitdialog);
  
  mitdialog.pack();
  Dimension dim2 =  mitdialog.getPreferredSize();
  Dimension dim1 = parent.desk.getSize();
  // The dialog is centred on the desktop: 1000 px wide with an 800 px dialog puts it at x = 100.
  mitdialog.setLocation(((dim1.width-dim2.width)/2),(dim1.height-dim2.height)/2);
  setVisible(false);
  
  mitdialog.setVisible(true);
  anztischeein.requestFocus();
}   // Ende Mitchell-Movement

  
  /**
   * Builds and shows the whole movement dialog. It relies on howdaten being nested as
   * howdaten[table count][round count][variante % 10], a Vector of Object[] {description, table
   * vector, optional duplicate vector}. Missing or short levels are treated as "no file".
   */
  private void gethowellmovement() {
    
 /* steuert die gesamte Dateneingabe
   */      
    
    JPanel howeinpane = new JPanel();
    JInternalFrame howdialog = new JInternalFrame();       // das Movement-Dialog Fenster
    JPanel nfpane;                          // Panel für die Farbeingabe
    
    JLabel anztl,anzrl;
    JPanel linksoben = new JPanel();
    GridBagLayout gridbaglo = new GridBagLayout();
    GridBagConstraints clo = new GridBagConstraints();
    
    linksoben.setLayout(gridbaglo);
    anztl = new JLabel("Anzahl Tische");
    anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
    clo.gridx = 0; clo.gridy = 0;
    clo.gridwidth = 1; clo.gridheight=1;
    clo.weightx =0.0;
    clo.insets = new Insets(0,3,0,1);
    clo.fill = GridBagConstraints.HORIZONTAL;
    gridbaglo.setConstraints(anztl, clo);
    linksoben.add(anztl);
    
    final JList datbesch = new JList();     //Beschreibung des jeweiligen Movements
    // variante packs two values: variante % 10 is the movement type (0 Howell, 1 Interwoven, 2
    // Stanza, 3 Simultan, 4 Barometer), and variante / 10 is the index of the chosen file in the
    // description list. Example: 23 means file 2 of type Simultan.
    int datnr = movedaten.variante/10;
    
    String[] nomove = {" "};
    
    datbesch.setListData(nomove);
    datbesch.setSelectedIndex(0);
    
    first = true;
    
    final JComboBox anztischebox = new JComboBox();
    final JComboBox anzrundenbox = new JComboBox();
    
    anzrundenbox.addItem("0");
    anztischebox.addItem("0");
    
    // The index into howdaten is the table count itself, so index 0 stands for 0 tables.
    int maxtische = howdaten.size();
    
    if (parent.maxdeftische > 0) {
      // The + 1 is needed because indices start at 0 tables. Example: maxdeftische 8 allows
      // entries 0 to 8, unless howdaten is shorter.
      maxtische = Math.min(parent.maxdeftische + 1, howdaten.size());
      }
    
    
    // When art is 1 on entry, relais (shown as "Boardnummern plus") starts at 0. OK later sets art
    // to 0.
    if (movedaten.art == 1) {
      movedaten.relais = 0;
      }
    
    // Offers a table count only if at least one round count has a non-empty file list for the
    // current type. The size check guards against shorter type vectors.
    for (int j = 0;j < maxtische;j++) {
      // wenn für die Tischanzahl ein Movement der aktuellen Variante vorhanden ist, so füge Anzahl der Tische in combobox ein
      Vector hv = (Vector)howdaten.elementAt(j);
      boolean rf = false;
      for (int jj = 0;jj < hv.size();jj++) {
        Vector hv2 = (Vector)hv.elementAt(jj);
        if (movedaten.variante % 10 < hv2.size() && ((Vector)hv2.elementAt(movedaten.variante % 10)).size() > 0) {
          rf = true;
          }
        }
      if (rf) {
        String st = "" + j;
        
        anztischebox.addItem(st);
        }
      }
    
    anztischebox.addActionListener(
        
        new ActionListener() {
      
      public void actionPerformed (ActionEvent e) {
        
        // change is true while a variant button rebuilds this box. removeAllItems and addItem fire
        // action events, and these must not rebuild the round list.
        if (!change) {
          String st = (String)anztischebox.getSelectedItem();
          int helpint = Integer.parseInt(st, 10);
          // On the first call (first is true) the lists are filled even though the table count is
          // unchanged, so the dialog opens with the stored rounds and file.
          if (helpint != movedaten.tische || first) {
            
            int helpint2 = movedaten.runden;
            movedaten.tische=helpint; 
            anzrundenbox.removeAllItems();
            
            anzrundenbox.addItem("0");
            Vector hv = (Vector)howdaten.elementAt(helpint);
            
            boolean rf = true;
            for (int j = 0;j < hv.size();j++) {
              Vector hv2 = (Vector)hv.elementAt(j);
              // hv2 = Tabelle der Howelldateien je Movementvariante
            
              if (movedaten.variante % 10 < hv2.size()) {
                Vector hv3 = (Vector)hv2.elementAt(movedaten.variante % 10);
                if (hv3.size() > 0) {
                  String sth ="" + j;
                  anzrundenbox.addItem(sth);
                  if (helpint2 == j) {
                    rf = false;
                    }
                  }
                }
              }   // Ende for und if
            // The previous round count is kept only if it is still offered for the new table
            // count; otherwise it falls back to 0.
            if (rf) {
              movedaten.runden=0;
              }
            else {
              movedaten.runden=helpint2;
              }
            // Programmatic selection fires the round box listener, which may refill datbesch
            // again.
            anzrundenbox.setSelectedItem("" + movedaten.runden);
            anzrundenbox.validate();
            
            
            Vector htv = new Vector();
            Vector htrv = new Vector();
            Vector howdat = new Vector();
            // Liste der Movements für Tische, Runden und Variante
            
            if (movedaten.tische < howdaten.size())
              htv = (Vector)howdaten.elementAt(movedaten.tische);
            if(movedaten.runden < htv.size()) 
              htrv = (Vector)htv.elementAt(movedaten.runden);
            if(movedaten.variante% 10 < htrv.size()
                ) 
              howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
            
            if (howdat.size() == 0) {
              // Meldung, wenn keine Movementdatei zur Verfügung steht
              String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
              String[] nomove = new String[1];
              nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
              datbesch.setForeground(Color.red);
              datbesch.setListData(nomove);
              }
            else {
              Vector hd = new Vector();
              for (int i = 0;i < howdat.size();i++) {
                Object[] howob = (Object[])howdat.elementAt(i);
                hd.add((String)howob[0]);
                }
              
              datbesch.setListData(hd);
              datbesch.setForeground(Color.black);
              // First pass only: reselects the stored file (variante / 10) and takes over its
              // tables, name and duplicate list directly.
              if (first) {
                datbesch.setSelectedIndex(datnr);       // bisher gewähltes Movement
                if (howdat.size() == 0) {
                  howtische = new Vector();
                  zusatzdup = new Vector();
                  }
                else if (howdat.size() > datnr) {
                  Object[] howob = (Object[])howdat.elementAt(datnr);
                  howtische = (Vector)howob[1];
                  movename = (String)howob[0];
                  if (howob.length > 2) {
                    zusatzdup = (Vector)howob[2];
                    }
                  else
                    zusatzdup = new Vector();
                  // Drops everything from the first "(" on. A "(" at position 0 is not cut.
                  // Example: "Howell 7 (3/4)" becomes "Howell 7 ".
                  int cut = movename.indexOf("(");
                  if (cut > 0)
                    movename = movename.substring(0, cut);
                  cut = movedaten.variante % 10;
                  // Keeps the type digit and replaces the file index. Example: type 2 with datnr 3
                  // gives 32.
                  movedaten.variante = 10 * datnr + cut;
                  }
                else {
                  datbesch.setSelectedIndex(0);
                  JOptionPane.showMessageDialog(null, " Das ausgwählte Movement stimmt nicht mit dem bisherigen überein!\n\nDas bisherige Movement stammmt vermutlich von einem anderen Rechner und ist nicht vorhanden.", "Merlin - Warnhinweis", JOptionPane.WARNING_MESSAGE);
                  }
                }
              else {
                datbesch.setSelectedIndex(0);
                }
              }
            }
          }
        }
      
      }
    
    );
    
    // Runs while first is still true, so the table listener fills the rounds and selects the
    // stored file even if the table count does not change. The round box listener is not attached
    // yet.
    anztischebox.setSelectedItem("" + movedaten.tische);
    first = false;
    anzrundenbox.addActionListener(
        
        new ActionListener() {
      
      public void actionPerformed (ActionEvent e) {
        String st = (String)anzrundenbox.getSelectedItem();
        // st is null while the box is emptied by removeAllItems.
        if (st != null) {
          
          try {
            
            int helpint = Integer.parseInt(st, 10);  // wird auch beim Ändern der Anzahl Tische aufgerufen
            // A new round count resets the file choice to the first entry of the new list.
            if (helpint != movedaten.runden || first) {
              
              movedaten.runden=helpint; 
              Vector htv = new Vector();
              Vector htrv = new Vector();
              Vector howdat = new Vector();
              // Liste der Movements für Tische, Runden und Variante
              
              if (movedaten.tische < howdaten.size())
                htv = (Vector)howdaten.elementAt(movedaten.tische);
              if (movedaten.runden < htv.size())
                htrv = (Vector)htv.elementAt(movedaten.runden);
              if (movedaten.variante % 10 < htrv.size()
                  )
                howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
              
              
              if (howdat.size() == 0) {
                // Meldung, wenn keine Movementdatei zur Verfügung steht
                String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
                String[] nomove = new String[1];
                nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
                datbesch.setForeground(Color.red);
                datbesch.setListData(nomove);
                }
              else {
                Vector hd = new Vector();
                for (int i = 0;i < howdat.size();i++) {
                  Object[] howob = (Object[])howdat.elementAt(i);
                  hd.add((String)howob[0]);
                  }
                
                datbesch.setListData(hd);
                //  dann wähle erste Beschreibung aus
                datbesch.setForeground(Color.black);
                // Selecting index 0 fires MovementDatenListListener, which takes over the tables
                // of that entry.
                datbesch.setSelectedIndex(0);
                }
              }
            }
          catch(NumberFormatException eee) {
            }
          
          }
      
        
        }
      
      }
    
    );
    
    
    
    clo.gridx = 1; clo.gridy = 0;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anztischebox, clo);
    linksoben.add(anztischebox);
    
    anzrl=new JLabel("Anzahl Runden");
    anzrl.setToolTipText("Anzahl der zu spielenden Runden");
    clo.gridx = 0; clo.gridy = 1;
    clo.insets = new Insets(0,3,0,1);
    gridbaglo.setConstraints(anzrl, clo);
    linksoben.add(anzrl);
    
    
    clo.gridx = 1; clo.gridy = 1;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anzrundenbox, clo);
    linksoben.add(anzrundenbox);
    
    WholeNumberField anzboards = new WholeNumberField(movedaten.maxboards, 4);
    JLabel anzbsl=new JLabel("Anzahl Boards je Runde");
    anzbsl.setToolTipText("Anzahl der zu spielenden Boards je Runde");
    clo.gridx = 0; clo.gridy = 5;
    clo.gridwidth = 1;
    clo.insets = new Insets(0,3,0,1);
    gridbaglo.setConstraints(anzbsl, clo);
    linksoben.add(anzbsl);
    
    anzboardss = new WholeNumberField(movedaten.boards, 4);
    anzboardss.addFocusListener(
        new FocusListener() {
            public void focusLost(FocusEvent evt) {
            movedaten.boards = anzboardss.getValue();
            // Fewer than 1 board per round is replaced by 2.
            if (movedaten.boards < 1) {
              toolkit.beep();
              movedaten.boards = 2;
              anzboardss.setValue(movedaten.boards);
              }
            // maxboards 0 means "no separate limit". A limit below the boards per round is dropped
            // back to 0.
            if (movedaten.boards > movedaten.maxboards && movedaten.maxboards > 0) {
              toolkit.beep();
              movedaten.maxboards = 0;
              anzboards.setValue(movedaten.maxboards);
              }
            }
          
          public void focusGained(FocusEvent evt) {
            // Only after OK found no board count (setkorr), the value is forced to 2 when the
            // field gets focus again.
            if (movedaten.boards < 1 && setkorr) {
              
              toolkit.beep();
              movedaten.boards = 2;
              anzboardss.setValue(2);
              setkorr = false;
              if (movedaten.boards > movedaten.maxboards && movedaten.maxboards > 0) {
                toolkit.beep();
                movedaten.maxboards = 0;
                anzboards.setValue(movedaten.maxboards);
                }
              }
            
            }
          }
        
      );
    
    clo.gridx = 1; clo.gridy = 5;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anzboardss, clo);
    linksoben.add(anzboardss);
    
    // Preselected when inserted boards already exist.
    final JCheckBox zbdl = new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size()>0);
    
    clo.gridx = 0; clo.gridy = 6;
    clo.gridwidth = 2;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(zbdl, clo);
    linksoben.add(zbdl);
    
    zbdl.addActionListener(
        new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            // nur wenn die Anzahl der Boards je Runde gesetzt ist
            if (movedaten.boards >= 1)
              getzusatzboards(zbdl);
            }
          }
        
      );
    
    linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"), linksoben.getBorder()));
    
    // Dialog für Paarnummerneingaben
    
    JPanel linksmitte = new JPanel();
    GridBagLayout gridbaglm = new GridBagLayout();
    GridBagConstraints clm = new GridBagConstraints();
    
    linksmitte.setLayout(gridbaglm);
    JLabel posl = new JLabel(" ");
    clm.gridx = 0; clm.gridy = 0;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(posl, clm);
    linksmitte.add(posl);
    
    JLabel paarnr=new JLabel(" Paarnr. ab ",SwingConstants.CENTER);
    paarnr.setToolTipText("Kleinste Paarnummer (weitere Startnummern jeweils +1)");
    clm.gridx = 1; clm.gridy = 0;
    clm.gridwidth = 1;
    clm.insets = new Insets(0,5,0,5);
    gridbaglm.setConstraints(paarnr, clm);
    linksmitte.add(paarnr);
    
    JLabel pgnsl=new JLabel(" 1. Gruppe: ");
    pgnsl.setToolTipText("Paarnummern für 1. Gruppe (alle Movements)");
    clm.gridx = 0; clm.gridy = 1;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgnsl, clm);
    linksmitte.add(pgnsl);
    WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0], 4);
    
    paarnrns.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[0] = paarnrns.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =1;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrns, clm);
    linksmitte.add(paarnrns);
    
    JLabel pgowl=new JLabel(" 2. Gruppe ");
    pgowl.setToolTipText("Paarnummern für 2. Gruppe (Interwoven- und Stanza- Movements)");
    clm.gridx = 0; clm.gridy = 2;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgowl, clm);
    linksmitte.add(pgowl);
    
    
    WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1], 4);
    paarnrow.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[1] = paarnrow.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =2;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow, clm);
    linksmitte.add(paarnrow);
    
    // Paareingabe für die Gruppen 3 bis 5
    
    JLabel pgow3l=new JLabel(" 3. Gruppe ");
    pgow3l.setToolTipText("Paarnummern für 3. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 3;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow3l, clm);
    linksmitte.add(pgow3l);
    
    
    WholeNumberField paarnrow3 = new WholeNumberField(movedaten.nr[2], 4);
    paarnrow3.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[2] = paarnrow3.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =3;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow3, clm);
    linksmitte.add(paarnrow3);
    
    JLabel pgow4l=new JLabel(" 4. Gruppe ");
    pgow4l.setToolTipText("Paarnummern für 4. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 4;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow4l, clm);
    linksmitte.add(pgow4l);
    
    
    WholeNumberField paarnrow4 = new WholeNumberField(movedaten.nr[3], 4);
    paarnrow4.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[3] = paarnrow4.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =4;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow4, clm);
    linksmitte.add(paarnrow4);
    
    
    JLabel pgow5l=new JLabel(" 5. Gruppe ");
    pgow5l.setToolTipText("Paarnummern für 5. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 5;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow5l, clm);
    linksmitte.add(pgow5l);
    
    
    WholeNumberField paarnrow5 = new WholeNumberField(movedaten.nr[4], 4);
    paarnrow5.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[4] = paarnrow5.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =5;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow5, clm);
    linksmitte.add(paarnrow5);
    
    linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"), linksmitte.getBorder()));
    
    
    class MovementDatenListListener implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent e) {
        // Takes over the chosen file: howtische, movename and zusatzdup follow the selection, and
        // variante gets the index as its tens part. Index -1 (no selection) clears the tables.
        int index = datbesch.getSelectedIndex();
        Vector htv = new Vector();
        Vector htrv = new Vector();
        Vector howdat = new Vector();
        
        if (index >= 0) {
          
          
          if (movedaten.tische < howdaten.size())
            htv = (Vector)howdaten.elementAt(movedaten.tische);
          
          if (movedaten.runden < htv.size())
            htrv = (Vector)htv.elementAt(movedaten.runden);
          
          if (movedaten.variante% 10 < htrv.size()
              )
            howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
          
          if (howdat.size() == 0) {
            // kein passendes Movement vorhanden
            howtische = new Vector();
            zusatzdup = new Vector();
            }
          else {
            // index comes from the list built out of the same howdat, so it lies within howdat.
            Object[] howob = (Object[])howdat.elementAt(index);
            howtische = (Vector)howob[1];
            // ausgewähltes Movement übernehmen
            movename = (String)howob[0];
            if (howob.length > 2) {
              zusatzdup = (Vector)howob[2];
              }
            else
              zusatzdup = new Vector();
            int cut = movename.indexOf("(");
            if (cut > 0)
              movename = movename.substring(0, cut);
            cut = movedaten.variante % 10;
            // Example: index 2 with type 1 gives variante 21.
            movedaten.variante = 10 * index + cut;
            }
          }
        else {
          howtische = new Vector();
          zusatzdup = new Vector();
          }
    }
      // Ende valueChanged
    
      };    // Ende MovementDatenListListener

    datbesch.addListSelectionListener(new MovementDatenListListener());

    final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"", movedaten.barometerflag);
    barometer.setToolTipText("spielen der gleichen Boards an allen Tischen je Runde");
    // Barometer type: the barometer circulation option is switched off and locked, and groups 2 to
    // 5 are grayed.
    if (movedaten.variante % 10 == 4) {
      // Barometer
      movedaten.barometerflag = false;
      barometer.setSelected(false);
      barometer.setEnabled(false);
      
      // Graying only changes the color. The fields stay editable, and OK zeroes nr[1] to nr[4] for
      // Howell and nr[2] to nr[4] for Interwoven.
      paarnrow.setForeground(Color.gray);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.gray);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 0 || movedaten.variante % 10 == 3 ) {
      // Howell, Simultan: Paargruppen 2 bis 5 ausgrauen
      paarnrow.setForeground(Color.gray);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.gray);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 1) {
      // Interwoven: 2. Gruppe aktiv
      paarnrow.setForeground(Color.black);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.black);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 2) {
      // Stanza
      paarnrow.setForeground(Color.black);
      paarnrow3.setForeground(Color.black);
      paarnrow4.setForeground(Color.black);
      paarnrow5.setForeground(Color.black);
      pgowl.setForeground(Color.black);
      pgow3l.setForeground(Color.black);
      pgow4l.setForeground(Color.black);
      pgow5l.setForeground(Color.black);
      }
    
    JPanel linksunten = new JPanel();
    GridBagLayout gridbaglu = new GridBagLayout();
    GridBagConstraints clu = new GridBagConstraints();
    
    linksunten.setLayout(gridbaglu);
  
    JPanel mitteoben = new JPanel();
    GridBagLayout gridbagmo = new GridBagLayout();
    GridBagConstraints cmo = new GridBagConstraints();
    mitteoben.setLayout(gridbagmo);
    final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
    sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
    CSH.setHelpIDString(sitztischbutton, "tur.move.sitztisch");;
    sitztischbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    sitztischbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        // After the sub-dialog the checkbox shows whether any of the five sitz entries is above 0,
        // not the state of the click.
        getsitztisch(0);
        movedaten.sitzflag = false;
        // prüfe, ob ein Sitztisch gesetzt ist
        for (int i = 0;i < 5;i++) {
          if (movedaten.sitz[i] > 0) {
            movedaten.sitzflag = true;
            }
          }
        cb.setSelected(movedaten.sitzflag);
        }
      }
    
  );
    
    cmo.gridx = 0; cmo.gridy = 0;
    cmo.gridwidth = 1; cmo.gridheight=1;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,5);
    cmo.fill = GridBagConstraints.HORIZONTAL;
    gridbagmo.setConstraints(sitztischbutton, cmo);
    mitteoben.add(sitztischbutton);
    
    final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
    springerbutton.setToolTipText("Springer eingeben/ändern");
    CSH.setHelpIDString(springerbutton, "tur.move.springer");;
    springerbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    springerbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        // Remembers the dialog size before the rover dialog opens.
        diasize = howdialog.getSize(diasize);
        getspringer(cb, 1);
        }
      }
    
  );
    
    cmo.gridx = 0; cmo.gridy = 1;
    cmo.gridwidth = 1; cmo.gridheight =1;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,5);
    cmo.fill = GridBagConstraints.HORIZONTAL;
    gridbagmo.setConstraints(springerbutton, cmo);
    mitteoben.add(springerbutton);
    
    JLabel tf4=new JLabel("");
    cmo.gridx = 1; cmo.gridy = 1;
    cmo.weightx = 1.0;
    cmo.insets = new Insets(0,0,0,0);
    gridbagmo.setConstraints(tf4, cmo);
    mitteoben.add(tf4);
    
    final JCheckBox lufttischbutton = new JCheckBox("\"Lufttisch\"", movedaten.luftflag);
    lufttischbutton.setToolTipText("Lufttisch eingeben/ändern (zusammenfassen von 2 Sitztischen)");
    CSH.setHelpIDString(lufttischbutton, "tur.move.luft");
    lufttischbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    lufttischbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getlufttisch();
        // Like the other option boxes, the checkbox is reset to the stored flag after the
        // sub-dialog.
        cb.setSelected(movedaten.luftflag);
 
        }
      }
    
  ); 
    
    
    cmo.gridx = 0; cmo.gridy = 2;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,0);
    gridbagmo.setConstraints(lufttischbutton, cmo);
    mitteoben.add(lufttischbutton);
  
    
    cmo.fill = GridBagConstraints.HORIZONTAL;
    mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ungerade Paaranzahl"), mitteoben.getBorder()));
    
    JPanel mittemitte = new JPanel();
    GridBagLayout gridbagmm = new GridBagLayout();
    GridBagConstraints cmm = new GridBagConstraints();
    
    mittemitte.setLayout(gridbagmm);
    
    
    JLabel cphl = new JLabel("Boards duplizieren ",SwingConstants.RIGHT);
    cphl.setToolTipText("Angabe der (ersten) Runden, in denen die Boards nicht gespielt werden");
    cmm.gridx = 0; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight=1;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,3,0,1);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cphl, cmm);
    mittemitte.add(cphl);
    
    final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden, 3);
    
    cprunden.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    cprunden.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.doublizierrunden = (((WholeNumberField)evt.getSource()).getValue());
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight =1;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,2,0,3);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cprunden, cmm);
    mittemitte.add(cprunden);
    
    JLabel cphrl = new JLabel(" Runden", SwingConstants.RIGHT);
    cmm.gridx = 2; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight = 1;
    cmm.weightx =1.0;
    cmm.insets = new Insets(0,2,0,0);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cphrl, cmm);
    mittemitte.add(cphrl);
    
    JLabel startrdl=new JLabel("Start mit Runde");
    startrdl.setToolTipText("verschieben der ersten Runde");
    cmm.gridx = 0; cmm.gridy = 2;
    cmm.insets = new Insets(0,3,0,1);
    gridbagmm.setConstraints(startrdl, cmm);
    mittemitte.add(startrdl);
    
    final WholeNumberField startrunde = new WholeNumberField(movedaten.start, 3);
    
    startrunde.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.start = startrunde.getValue();
        // The start round must lie in 1 to runden; otherwise it is reset to 1.
        if (movedaten.start > movedaten.runden) {
          toolkit.beep();
          movedaten.start = 1;
          startrunde.setValue(1);
          }
        if (movedaten.start < 1) {
          toolkit.beep();
          movedaten.start = 1;
          startrunde.setValue(1);
          }
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 2;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(startrunde, cmm);
    mittemitte.add(startrunde);
    

    JLabel endrdl=new JLabel("Anzahl der gespielten Runden");
    endrdl.setToolTipText("<html>Anzahl der gespielten Runden <br>(möglichst maximal um 1 kleiner als maximale Rundenanzahl)<br>Eingabe 0: alle Runden spielen</html>");
    cmm.gridx = 0; cmm.gridy = 3;
    cmm.insets = new Insets(0,3,0,1);
    gridbagmm.setConstraints(endrdl, cmm);
    mittemitte.add(endrdl);
    
    final WholeNumberField endrunde = new WholeNumberField(movedaten.ende, 3);
    
    endrunde.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.ende = endrunde.getValue();
        // The end round is capped at runden. 0 stays allowed and means all rounds, as the tooltip
        // says.
        if (movedaten.ende > movedaten.runden) {
          toolkit.beep();
          movedaten.ende= movedaten.runden;
          endrunde.setValue(movedaten.ende);
          }
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 3;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(endrunde, cmm);
    mittemitte.add(endrunde);
    

    JLabel bnrplusl=new JLabel("Boardnummern plus");
    bnrplusl.setToolTipText("zu spielende Boardsätze verschieben");
    cmm.gridx = 0; cmm.gridy = 4;
    cmm.insets = new Insets(5,3,0,1);
    gridbagmm.setConstraints(bnrplusl, cmm);
    mittemitte.add(bnrplusl);
    
    WholeNumberField bnrplus = new WholeNumberField(movedaten.relais, 3);
    
    bnrplus.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.relais = bnrplus.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 4;
    cmm.insets = new Insets(5,2,0,3);
    gridbagmm.setConstraints(bnrplus, cmm);
    mittemitte.add(bnrplus);
    
    JLabel anzbl=new JLabel("Max. Anzahl Boards je Boardsatz");
    anzbl.setToolTipText("Anzahl der Boards je Boardsatz (kann größer als die Anzahl der zu spielenden Boards je Runde sein)");
    cmm.gridx = 0; cmm.gridy = 6;
    cmm.gridwidth = 1;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(anzbl, cmm);
    mittemitte.add(anzbl);
    
  
    anzboards.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.maxboards = anzboards.getValue();
        // Negative values become 0 (no limit). A limit below the boards per round is also reset to
        // 0.
        if (movedaten.maxboards < 0){
          movedaten.maxboards = 0;
          }
        if (movedaten.maxboards > 0 && 
        		movedaten.maxboards < movedaten.boards) {
          toolkit.beep();
          movedaten.maxboards = 0;
          }
        anzboards.setValue(movedaten.maxboards);  
        }
      
      public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 6;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(anzboards, cmm);
    mittemitte.add(anzboards);
  

    
    boolean hi2 = true;
    // movedaten.dummy holds element 0, an Integer with the smallest board number, and element 1, a
    // Boolean for "fortlaufend". Both are created here if missing, so setElementAt(…, 1) below
    // cannot fail.
    if (movedaten.dummy != null && movedaten.dummy.size() > 1) {
      hi2 = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
      }
    else {
      hi2 = true;
      if (movedaten.dummy == null || movedaten.dummy.size() == 0) {
        movedaten.dummy = new Vector();
        movedaten.dummy.add(new Integer(1));           // Element 0: kleinste Boardnummer
        }
      // Appended as element 1; element 0 is guaranteed to exist at this point.
      movedaten.dummy.add(new Boolean(true));
      }
    final JCheckBox bodsatz = new JCheckBox("Boardnummern je Satz fortlaufend", hi2);
    bodsatz.setToolTipText("nächstes Board eines Boardsatz hat die Boardnummer +1 oder Boardnummer +Anzahl Boardsätze (für \"alte Tischlaufkarten\")");
    cmm.gridx = 0; cmm.gridy = 7;
    cmm.gridwidth = 2;
    cmm.insets = new Insets(5,5,0,0);
    gridbagmm.setConstraints(bodsatz, cmm);
    mittemitte.add(bodsatz);
    
    bodsatz.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        boolean heplb = bodsatz.isSelected();
        movedaten.dummy.setElementAt(new Boolean(heplb), 1);
        
        }
      }
    
  );
    
    JLabel tm = new JLabel("");
    final JCheckBox kopfl = new JCheckBox("\"Kopfpaare\"",movedaten.kopfflag);
    kopfl.setToolTipText("einzelne Paarnummern ändern");
    CSH.setHelpIDString(kopfl, "tur.move.kopfpaar");;
    kopfl.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            getkopfpaare();
            kopfl.setSelected(movedaten.kopfflag);
            }
          }

      );
    
    cmm.gridx = 0; cmm.gridy = 8;
    cmm.insets = new Insets(5,5,0,0);
    gridbagmm.setConstraints(kopfl, cmm);
    mittemitte.add(kopfl);
    
    

    
    JCheckBox paarechangebutton = new JCheckBox("Paare tauschen ", movedaten.tauschepaareflag);
    paarechangebutton.setToolTipText("Positionen von Paaren tauschen");
    cmm.gridx = 0; cmm.gridy = 9;
    cmm.gridwidth = 2;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,5,0,0);
    gridbagmm.setConstraints(paarechangebutton, cmm);
    mittemitte.add(paarechangebutton);
   
    
    JCheckBox boardsatzchangebutton = new JCheckBox("Boardsätze tauschen ", movedaten.tauscheboardsflag);
    boardsatzchangebutton.setToolTipText("falsch aufgelege Boardsätze tauschen");
    cmm.gridx = 0; cmm.gridy = 10;
    cmm.gridwidth = 2;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,5,0,0);
    gridbagmm.setConstraints(boardsatzchangebutton, cmm);
    mittemitte.add(boardsatzchangebutton);
    
    JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
	handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
	cmm.gridx = 0; cmm.gridy = 11;
	cmm.gridwidth = 2;
	cmm.weightx =0.0;
	cmm.insets = new Insets(10,5,0,0);
	gridbagmm.setConstraints(handbutton, cmm);
	mittemitte.add(handbutton);
  
    
    
    boardsatzchangebutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getchangeboards();
        cb.setSelected(movedaten.tauscheboardsflag);
        }
      }
    
  );
    paarechangebutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getchangepaare();
        cb.setSelected(movedaten.tauschepaareflag);
        }
      }
    
  );
    
    mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"), mittemitte.getBorder()));
  
    JPanel rechtsoben = new JPanel();
    GridBagLayout gridbagro = new GridBagLayout();
    GridBagConstraints cro = new GridBagConstraints();
    
    rechtsoben.setLayout(gridbagro);
    
    
    
    // Auswahl der Movementvariante
    
    ButtonGroup variante = new ButtonGroup();
    final JRadioButton[] movevariante = new JRadioButton[5];
    movevariante[0] = new JRadioButton("(Reduced-) Howell-Movement");
    movevariante[1] = new JRadioButton("Interwoven-Howell-Movement");
    movevariante[2] = new JRadioButton("Stanza-Movement");
    movevariante[3] = new JRadioButton("Simultan-Movement");
    movevariante[4] = new JRadioButton("Barometer-Movement");
    
    movevariante[0].setToolTipText("\"normales\" (3/4-) Howell auswählen");
    movevariante[1].setToolTipText("Interwoven-Howell auswählen");
    movevariante[2].setToolTipText("Stanza Howell auswählen");
    movevariante[3].setToolTipText("Spezielle Movements für Simultan-Turniere auswählen");
    movevariante[4].setToolTipText("Spezielle Movements für Barometer-Turniere auswählen");
    CSH.setHelpIDString(movevariante[0],"paar.move.howell");
    CSH.setHelpIDString(movevariante[1],"paar.move.howell.interwoven");
    CSH.setHelpIDString(movevariante[2],"paar.move.howell.stanza");
    CSH.setHelpIDString(movevariante[3],"paar.move.howell.simultan");
    CSH.setHelpIDString(movevariante[4],"paar.move.howell.barometer");
    
    // A stored type digit outside 0 to 4 is turned into Howell while the file index is kept.
    // Example: 27 becomes 20.
    if (movedaten.variante % 10 < 5) {
      movevariante[movedaten.variante % 10].setSelected(true);
     }
    else {
      // gespeicherte Variante unbekannt: Howell wählen
      movedaten.variante = movedaten.variante - (movedaten.variante % 10);      
      movevariante[0].setSelected(true);
      }
    
    
    for  (int i = 0;i < 5;i++) {
	// Copy of the loop index, because the listener needs a final value.
	final int j = i;
      variante.add(movevariante[i]);
      movevariante[i].addActionListener (
          new ActionListener () {
        
        public void actionPerformed(ActionEvent e) {
            // Replaces the whole value, so the file index (variante / 10) becomes 0 and plustische
            // is reset.
            movedaten.variante = j;
            movedaten.plustische = 0;
              int helpint2 = movedaten.runden;
  		int helpint3 = movedaten.tische;
  		// Suppresses the table box listener while the items are rebuilt.
  		change=true;
         anzrundenbox.removeAllItems();
    
         anzrundenbox.addItem("0");
       anztischebox.removeAllItems();
       
       anztischebox.addItem("0");
         for (int jj = 0;jj < howdaten.size();jj++) {
            // wenn für die Tischanzahl ein Movement vorhanden ist, so füge Anzahl der Tische in combobox ein
            Vector hv = (Vector)howdaten.elementAt(jj);
            boolean tf = false;
          
            for (int jjj =  0;jjj < hv.size();jjj++) {
              Vector hv2 = (Vector)hv.elementAt(jjj);
              if(movedaten.variante % 10 < hv2.size()) { 
               Vector hv3 = (Vector)hv2.elementAt(movedaten.variante%10);
                if(hv3.size() > 0){
              tf = true;
          }
          }
          }
          if (tf) {
            anztischebox.addItem("" + jj);
            
            }
          }
          change = false;
        // Fires the table listener with change false. If the previous count is not offered for the
        // new type, the selection is not changed and the value read back below is taken instead.
        anztischebox.setSelectedItem("" + helpint3);
        
        
      // Reads back what the box actually shows, so movedaten.tische matches the displayed count.
      movedaten.tische=Integer.parseInt((String)anztischebox.getSelectedItem(),10);
        
       Vector hv = (Vector)howdaten.elementAt(movedaten.tische);
        
        boolean rf = true;
        for (int j1 = 0;j1 < hv.size();j1++) {
          Vector hv2 = (Vector)hv.elementAt(j1);
          // hv2 = Tabelle der Howelldateien je Movementvariante
       
          if (movedaten.variante % 10 < hv2.size()) {
            Vector hv3 = (Vector)hv2.elementAt(movedaten.variante % 10);
            if(hv3.size()>0){
              String sth ="" + j1;
          anzrundenbox.addItem(sth);
          if (helpint2 == j1) {
            rf = false;
            }
          }
          }
        }   // Ende for und if
        if (rf) {
          movedaten.runden = 0;
          }
        else {
         movedaten.runden = helpint2;
          }
        anzrundenbox.setSelectedItem("" + movedaten.runden);
        anzrundenbox.validate();
       
        // j is the type just chosen (0 to 4). Barometer locks the circulation option, and every
        // other type enables it again.
        if (j == 4) {
          // Barometer
          movedaten.barometerflag = false;
          barometer.setSelected(false);
          barometer.setEnabled(false);
          
          paarnrow.setForeground(Color.gray);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.gray);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 0 || j == 3) {
          // Howell, Simultan: Paargruppen 2 bis 5 ausgrauen
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.gray);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.gray);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 1) {
          // Interwoven: 2. Gruppe aktiv
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.black);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.black);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 2) {
          // Stanza
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.black);
          paarnrow3.setForeground(Color.black);
          paarnrow4.setForeground(Color.black);
          paarnrow5.setForeground(Color.black);
          pgowl.setForeground(Color.black);
          pgow3l.setForeground(Color.black);
          pgow4l.setForeground(Color.black);
          pgow5l.setForeground(Color.black);
          }
        
        Vector htv = new Vector();
            Vector htrv = new Vector();
            Vector howdat = new Vector();
            // Liste der Movements für Tische, Runden und Variante
            
            if (movedaten.tische < howdaten.size())
              htv = (Vector)howdaten.elementAt(movedaten.tische);
            if (movedaten.runden < htv.size())
              htrv = (Vector)htv.elementAt(movedaten.runden);
            if (movedaten.variante % 10 < htrv.size()
                )
              howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
            
          
            if (howdat.size() == 0) {
              // Meldung, wenn keine Movementdatei zur Verfügung steht
              String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
              String[] nomove = new String[1];
              nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
              datbesch.setForeground(Color.red);
              datbesch.setListData(nomove);
              }
            else {
              Vector hd = new Vector();
              for (int i = 0;i < howdat.size();i++) {
                Object[] howob = (Object[])howdat.elementAt(i);
                hd.add((String)howob[0]);
                }
              
              datbesch.setListData(hd);
              //  dann wähle erste Beschreibung aus
              datbesch.setForeground(Color.black);
              // Selecting an entry fires MovementDatenListListener, which rewrites variante with
              // the new index.
              datbesch.setSelectedIndex(0);
              if (movedaten.variante / 10 < hd.size()) {
                datbesch.setSelectedIndex(movedaten.variante / 10);
                // bisherigen Eintrag wählen, wenn vorhanden
                }
              }
            
        
          }


      }
    );
      
      
      }     // Ende Variante
  
    
    
    for (int i = 0;i < 5;i++) {
      
      cro.gridx = 0; cro.gridy = i;
    cro.gridwidth = 1; cro.gridheight=1;
    cro.weightx =0.0;
    cro.weighty =0.0;
    cro.insets = new Insets(0,5,0,5);
    cro.fill = GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(movevariante[i], cro);
    rechtsoben.add(movevariante[i]);
      }
    cro.gridx = 0; cro.gridy = 5;
    cro.gridwidth = 1; cro.gridheight=1;
    cro.weightx =0.0;
    cro.weighty = 1.0;
    cro.insets = new Insets(10,5,0,5);
    cro.fill = GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(barometer, cro);
    rechtsoben.add(barometer);
    
    barometer.addActionListener( new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getbarometermodus();
        cb.setSelected(movedaten.barometerflag);
        }
      }
    
    );
    
    
    rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"), rechtsoben.getBorder())); 
    
    JPanel rechtsmitte = new JPanel();
    GridBagLayout gridbagrm = new GridBagLayout();
    GridBagConstraints crm = new GridBagConstraints();
    rechtsmitte.setLayout(gridbagrm);
    
    
    
    JLabel bnrplus2l=new JLabel("kleinste Boardnummer:");
    bnrplus2l.setToolTipText("Angabe der kleinsten Boardnummer (nur bei fortlaufender Nummerierung der Boards über mehrere Durchgänge >1)");
    crm.gridx = 0; crm.gridy = 0;
    crm.insets = new Insets(0,3,0,1);
    gridbagrm.setConstraints(bnrplus2l, crm);
    rechtsmitte.add(bnrplus2l);
  
    // The smallest board number is kept in dummy element 0, and durchgang.minboard holds that
    // number minus one. Example: smallest board 17 gives minboard 16.
    int hi = 1;
    if (movedaten.dummy != null && movedaten.dummy.size() > 0) {
      hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
      }
    else {
      hi = durchgang.minboard + 1;
      movedaten.dummy = new Vector();
      movedaten.dummy.add(new Integer(hi));
      }
    durchgang.minboard = hi - 1;
    
    final WholeNumberField bnrplus2 = new WholeNumberField(hi, 3);
    
    bnrplus2.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        int hi = bnrplus2.getValue();
        durchgang.minboard = hi - 1;
        movedaten.dummy.setElementAt(new Integer(hi), 0);           // speichere kleinste Boardnummer
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    crm.gridx = 1; crm.gridy = 0;
    crm.weightx = 1.0; crm.anchor = GridBagConstraints.WEST;
    crm.insets = new Insets(0,2,0,3);
    gridbagrm.setConstraints(bnrplus2, crm);
    rechtsmitte.add(bnrplus2);
    
    // Editable only when no movement is stored yet, or when exactly one is stored and row 1 is
    // being edited.
    if (durchgang.movements.size() > 1 || (durchgang.movements.size() == 1 && aktTischreihe != 1)) {
      // nur bei der ersten Tischreihe änderbar
      bnrplus2.setEnabled(false);
      }

  
    rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), rechtsmitte.getBorder()));
  
    JPanel rechtsunten = new JPanel();
    GridBagLayout gridbagru = new GridBagLayout();
    GridBagConstraints cru = new GridBagConstraints();
    rechtsunten.setLayout(gridbagru);
    JScrollPane datscroll = new JScrollPane(datbesch);
    datscroll.setPreferredSize(new Dimension(260, 80));
    cru.gridx = 0; cru.gridy = 0;
    cru.insets = new Insets(0,5,0,5);
    gridbagru.setConstraints(datscroll, cru);
    rechtsunten.add(datscroll);
    rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Dateiauswahl"), rechtsunten.getBorder()));
    

    JPanel links = new JPanel();
    links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
    links.add(linksoben);
    links.add(linksmitte);
    
    
    mitteoben.setAlignmentX(JButton.LEFT_ALIGNMENT);

    mittemitte.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    JPanel mitte = new JPanel();
    mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
    mitte.add(mitteoben);
    mitte.add(mittemitte);
    
    JPanel rechts = new JPanel();
    rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
    rechts.add(rechtsoben);
    rechts.add(rechtsmitte);
    rechts.add(rechtsunten);

    links.setAlignmentY(JPanel.TOP_ALIGNMENT);
    mitte.setAlignmentY(JPanel.TOP_ALIGNMENT);
    rechts.setAlignmentY(JPanel.TOP_ALIGNMENT);

    GridBagLayout gridbagm = new GridBagLayout();
    GridBagConstraints cm = new GridBagConstraints();
    howeinpane.setLayout(gridbagm);
    cm.gridx = 0; cm.gridy = 0;
    cm.gridwidth = 1; cm.gridheight = 1;
    cm.weightx =0.0;
    cm.weighty =0.0;
    cm.insets = new Insets(5,5,3,3);
    cm.fill = GridBagConstraints.BOTH;
    cm.anchor = GridBagConstraints.NORTHWEST;
    gridbagm.setConstraints(links, cm);
    howeinpane.add(links);
    cm.gridx = 1; cm.gridy = 0;
    cm.insets = new Insets(5,2,5,3);
    gridbagm.setConstraints(mitte, cm);
    howeinpane.add(mitte);
    cm.gridx = 2; cm.gridy = 0;
    cm.weighty =1.0;
    cm.insets = new Insets(5,2,5,5);
    gridbagm.setConstraints(rechts, cm);
    howeinpane.add(rechts);
    
    JPanel kopfpane = new JPanel();
    kopfpane.setLayout(new GridLayout(0,2));
    
    JLabel treihel=new JLabel("Tischreihe: " + movedaten.tischreihe, SwingConstants.CENTER);
    treihel.setToolTipText("Anzeige der einzugebenden Tischreihe");
    treihel.setFont(f3);
    kopfpane.add(treihel);
    final JLabel movebezl=new JLabel("Howell-Movement", SwingConstants.CENTER);
    movebezl.setFont(f3);
    kopfpane.add(movebezl);
    kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), kopfpane.getBorder()));
    
    
    // Farbauswahl für Tischreihe und Boardzettel
    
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
        final JComboBox cb = (JComboBox)e.getSource();
        String neu=(String)cb.getSelectedItem();
        // An editable entry typed by the user is appended if the list does not contain it yet.
        if (cb.isEditable() && neu != "") {
          cb.setSelectedItem(neu);
          
          if(cb.getSelectedIndex()== -1){
            cb.addItem(neu);    // neue Eingabe in die Liste übernehmen
            }
          cb.setSelectedItem(neu);
          }
        
        // Both boxes start with nine entries in the same order, so choosing a table color also
        // picks the slip color with the same index, as far as bfarbe has one.
        int in=cb.getSelectedIndex();
        int max=bfarbe.getModel().getSize();
        if (in < max) {
          bfarbe.setSelectedIndex(in);
          }
        // Only the empty first entry can be edited, to enter a custom label.
        if (in == 0) {
          cb.setEditable(true);
          }
        else {
          cb.setEditable(false);
          }
        
        }
      }
    
  );
    
    ComboBoxRenderer renderer = new ComboBoxRenderer();
    renderer.setPreferredSize(new Dimension(80, 20));
    bfarbe.setRenderer(renderer);
    bfarbe.setMaximumRowCount(5);
    
    int startsel = 0;
    for (int i = 0;i < 9;i++) {
      FLabel sc = new FLabel();
      sc.farbe = farbe[i];
      ColorSwatch sw = new ColorSwatch(farbe[i]);
      sc.setIcon(sw);
      bfarbe.addItem(sc);
      // zettelfarbe must not be null here, because equals is called on it.
      if (movedaten.zettelfarbe.equals(farbe[i])) {
        startsel = i;
        }
      }
    
    tfarbe.setSelectedItem(movedaten.tischfarbe);
    bfarbe.setSelectedIndex(startsel);
    
    // If the stored label is not a fixed entry, the selection stays on entry 0, and the label is
    // then appended and selected.
    if (tfarbe.getSelectedIndex() == 0) {
      tfarbe.addItem(movedaten.tischfarbe);
      tfarbe.setSelectedItem(movedaten.tischfarbe);
      }
    
    // startsel stays 0 both when nothing matched and when farbe[0] matched. In either case an
    // extra swatch with the stored color is appended and selected.
    if (bfarbe.getSelectedIndex() == 0) {
      FLabel sc = new FLabel();
      sc.farbe = movedaten.zettelfarbe;
      ColorSwatch sw = new ColorSwatch(sc.farbe);
      sc.setIcon(sw);
      bfarbe.addItem(sc);
      bfarbe.setSelectedItem(sc);
      }
    
    JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
    lbfarbe.setToolTipText("wird bei der Scoreeingabe als Hintergrundfarbe bei den zugehörigen Anschriften gesetzt");
    lbfarbe.setHorizontalAlignment(JLabel.CENTER);
    
    c.gridx = 1; c.gridy = 0;
    c.gridwidth = 1; c.gridheight =1;
    c.weightx = 0.5;
    c.insets = new Insets(5,5,0,0);
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(lbfarbe, c);
    farbpane.add(lbfarbe);
    
    
    c.gridx = 0; c.gridy = 1;
    c.gridwidth =1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0,5,5,0);
    gridbag.setConstraints(tfarbe, c);
    farbpane.add(tfarbe);
    
    ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
    JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
    zfarbe.setToolTipText("Zusätzliche Farbe auswählen");
    zfarbe.setVerticalTextPosition(JButton.BOTTOM);
    zfarbe.setHorizontalTextPosition(JButton.CENTER);
    
    Dimension hdim = new Dimension();
    hdim = zfarbe.getPreferredSize();
    zfarbe.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // The chosen color starts from the current slip color. A cancelled chooser (null) adds
        // nothing, and a new color is appended but not selected.
        Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
        Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
         
        c1 = null;
        
        if (c != null) {
          FLabel sc = new FLabel();
          sc.farbe = c;
          ColorSwatch sw = new ColorSwatch(c);
          sc.setIcon(sw);
          bfarbe.addItem(sc);
          }
        
        }
      });
    
    c.gridx = 2; c.gridy = 0;
    c.insets = new Insets(5,5,5,5);
    c.gridwidth = 1; c.gridheight = 2;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(zfarbe, c);
    farbpane.add(zfarbe);
    
    JLabel lfarbe = new JLabel(" Tisch-\"farbe\" / -kennung ");
    lfarbe.setToolTipText("Zusätzliche Kennung für die Tischreihe");
    lfarbe.setHorizontalAlignment(JLabel.CENTER);
    Dimension pdim = new Dimension();
    pdim = lfarbe.getPreferredSize();
    // The label width follows the button width so that the columns line up.
    pdim.width = hdim.width;
    lfarbe.setPreferredSize(pdim);
    
    c.gridx = 0; c.gridy = 0;
    c.gridwidth = 1; c.gridheight =1;
    c.weightx = 0.5;
    c.insets = new Insets(5,5,0,0);
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(lfarbe, c);
    farbpane.add(lfarbe);
    
    c.gridx = 1; c.gridy = 1;
    c.insets = new Insets(0,5,5,0);
    c.gridwidth = 1; c.gridheight = 1;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(bfarbe, c);
    farbpane.add(bfarbe);
    
    farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "), farbpane.getBorder()));
    
    farbpane.setAlignmentX(JButton.CENTER_ALIGNMENT);
    
    nfpane = new JPanel();
    nfpane.add(farbpane);
    
    
    howdialog.setTitle("Movementeingabe");

    // Aufbau untereinander: Kopf, Farben, Eingabebereich, Buttons
    
    JPanel howmovedialog = new JPanel();
    howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
    howmovedialog.add(kopfpane);
    howmovedialog.add(nfpane);
    howmovedialog.add(howeinpane);
    
    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    
    // ok-cancel-help Buttons
    Button bu=new Button();
    bu.okbutton.setToolTipText("Anschriften auf Boardzettel und Startnummern erzeugen und Movementeingabe beenden");
    bu.okbutton.addActionListener(
        new ActionListener() {
        public void actionPerformed(ActionEvent e) {
       
          // Unless the user chooses to keep scores, old score entries of this row are discarded.
          scoreneu = true;
          if (durchgang.movestat) {
              movechanged= true;
              
            }
          // Asks only when an existing movement is changed and scores exist. 0 keeps them, 1
          // deletes them, and any other answer, including closing the dialog, aborts.
          if (movementaendern && durchgang.anzanschriftenein > 0) {
          // schon eingegebene Anschriften: nachfragen
            Object[] ant = new Object[3];
          	ant[2] = "Abbruch";
          	ant[0] = "beibehalten";
          	ant[1] = "löschen";
          	int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);
          	if (reti == 0) {
          	// beibehalten
            	scoreneu = false;
          		scoresalt = new Vector();
          	}else
          	if (reti != 1) {
          	    //Abbruch
          		return;
          		}
          	}
          // Scramble rounds and the arrow flag are reset on every store.
          movedaten.scramblerunde[0] = 0;
          movedaten.scramblerunde[1] = 0;
          movedaten.arrowflag = false;
          boolean heplb = bodsatz.isSelected();
          movedaten.dummy.setElementAt(new Boolean(heplb), 1);
        
          // Every check that can abort comes before durchgang is changed.
          if (movedaten.tische == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Tischanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
            }
        
          if (movedaten.runden == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Rundenanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
            }
          if (movedaten.boards == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie müssen noch die Anzahl der Boards je Runde eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            setkorr = true;
            anzboardss.requestFocus();
            return;
            }
          if (klasse.sortierung.equals("2-Linien") ) {
          	int reti = JOptionPane.showInternalConfirmDialog(Movementeingabe.this, "Sortierung in 1 - Line ändern?", "Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
          	if (reti == 0)
          		klasse.sortierung = "1-Linie";
          }
          movedaten.boardseinschub.clear();
          // The lists are cloned, so later edits in this dialog do not change the stored Vector
          // objects; the elements themselves are shared.
          movedaten.boardseinschub.add((Vector)zusatzboard.clone());
          movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
          movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());
          movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
          movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
          // Unused pair groups are zeroed, so they create no einteilung entries below.
          if (movedaten.variante % 10 == 0) {
            // Howell: nur 1. Paargruppe
            movedaten.nr[1] = 0;
            movedaten.nr[2] = 0;
            movedaten.nr[3] = 0;
            movedaten.nr[4] = 0;
            }
          if (movedaten.variante % 10 == 1) {
            // Interwoven: Paargruppen 3 bis 5 auf Null
            movedaten.nr[2] = 0;
            movedaten.nr[3] = 0;
            movedaten.nr[4] = 0;
            }
          Vector eint = klasse.einteilung;
          // Every einteilung row is padded to klasse.durchgaenge entries with empty defaults.
          movedaten.art = 0;
                              // Einteilung für alle Durchgänge sicherstellen
                            
          for (int l = 0;l < eint.size();l++) {
            Vector kv = (Vector)eint.elementAt(l);
            for (int k = kv.size();k < klasse.durchgaenge;k++) {
              Object[] dat = new Object[5];
              dat[0] = "";
              dat[1] = "";
              dat[2] = Color.white;
              dat[3] = "";
              dat[4] = 0;
              kv.add(dat);                            // lege neue Einteilung an
              }
            
            }
          for (int ii = 0; ii < 5;ii++) {
            if (movedaten.nr[ii] > 0) {
              // The einteilung row of a pair group is nr / 100. Rows are added until that index
              // exists. Example: nr 305 with two rows adds rows 2 and 3.
              for (int l = eint.size(); l <= movedaten.nr[ii] / 100;l++) {
                Vector kv = new Vector();
                for (int k = 0;k < klasse.durchgaenge;k++) {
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
              }
            }
         
          for (int ii = 0;ii < 5;ii++) {
            if (movedaten.nr[ii] > 0) {
              Vector kv = (Vector)eint.elementAt(movedaten.nr[ii] / 100);
              // Marks this round's entry for each used group with the row's color, slip color and
              // row number. An array shorter than 5 is replaced first.
              Object[] dat = (Object[])kv.elementAt(aktDurchgang - 1);
              if (dat.length < 5) {
                dat = new Object[5];
                kv.setElementAt(dat, aktDurchgang - 1);
                }
              dat[0] = movedaten.tischfarbe;
              dat[1] = "Laufkarten";
              dat[2] = movedaten.zettelfarbe;
              dat[3] = "";
              dat[4] = aktTischreihe;
              }
            
            }

          
          // anzb is the number of boards the new table assignment needs.
          int anzb = gettischbelegung();
          if (zusatzdup.size() > 0) {
            setzusatz();
            }
          
          // wenn Handänderung, dann Tischbelegung anzeigen lassen
          if (handbutton.isSelected()) {
          	// A negative result means the manual edit was cancelled; nothing is stored.
          	anzb = showtischbelegung();
          	if (anzb < 0)
          		// return bei cancel
          		return;
          	}
          
          // testemovement returning true aborts. Up to here durchgang.movements, tische and boards
          // are unchanged.
          if (testemovement()) {
          	return;
          }
          
          // bisheriges Movement dieser Tischreihe und dessen Boardzettelanschriften entfernen
          
          if (aktTischreihe <= durchgang.movements.size()) {
            // Änderung des Movements
            durchgang.movements.remove(aktTischreihe - 1);
            durchgang.tische.remove(aktTischreihe - 1);
            if (!scoreneu) {                    // rette Scoreeingaben der geänderten Tischreihe
              // One slot per board for the kept scores, in the same board order.
              scoresalt = new Vector();
              for (int i = 0;i < durchgang.boards.size();i++) {
                scoresalt.add(new Vector());
                }
              }

            // Boards are scanned from the end, so removing one does not shift the boards not yet
            // visited.
            for (int i =  durchgang.boards.size() - 1;i >= 0;i--) {
            
              Vector bd = (Vector)durchgang.boards.elementAt(i);
              Vector helpalt = new Vector();
              if (!scoreneu) {
                helpalt = (Vector)scoresalt.elementAt(i);
                }
              
              // Element 0 of each board vector is never removed; a board with size 1 counts as
              // empty. The backward scan keeps the indices of unvisited entries valid.
              for (int j = bd.size() - 1;j > 0;j--) {
                // von hinten nach vorne scannen
              
                Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
                if (an.tischreihe == aktTischreihe) {
                  // Only entries with both low bits of eingabeflag set and prozentflagnord neither
                  // 3 nor 5 are kept. Inserting at 0 while scanning backwards keeps their original
                  // order.
                  if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                    helpalt.insertElementAt(an, 0);
                    }
                  bd.remove(j);
                  }
                }
            // An empty board is dropped only if it lies beyond the new board count.
            if (bd.size() == 1 && i >= anzb) {
              // Board ist nun leer und wird nicht mehr gebraucht
              durchgang.boards.remove(i);
              }
            }
          
          }                          // Ende bisheriges Movement löschen
          // Board count is whichever is larger: the boards still present or the new need.
          durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
          
          durchgang.movestat = true;
          durchgang.movesystem = 0;
          // Inserted at aktTischreihe - 1, the slot freed above or the end for a new row.
          durchgang.movements.add(aktTischreihe - 1, movedaten);            // neue Movementdaten speichern
          durchgang.tische.add(aktTischreihe - 1, tische);                  // neue Tischbelegung speichern
       

          getboards(anzb);
          
       
          howdialog.dispose();
          
          setnamen();
          setlaufkarten();
          parent.buttonstatus();
          parent.textstatus();
     
          parent.dirty[aktklasse] = true;

          // Tells listeners on this frame that it is closing before dispose is called directly.
          fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
          dispose();
          
          }
        }             // OK gedrückt
      
    );
    
    Button bu2=new Button();
    bu2.okbutton.setText("ok + neue Tischreihe");
    bu2.okbutton.setMnemonic(KeyEvent.VK_N);
    bu2.okbutton.setToolTipText("Anschriften auf Boardzettel erzeugen und Movement für weitere Tischreihe eingeben");
    bu2.okbutton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          
            scoreneu = true;
            if (durchgang.movestat) {
       
                movechanged= true;
       
              }
            if (movementaendern && durchgang.anzanschriftenein > 0) {
            // schon eingegebene Anschriften: nachfragen
              Object[] ant = new Object[3];
          		ant[2] = "Abbruch";
          		ant[0] = "beibehalten";
          		ant[1] = "löschen";
          		int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);
          		if (reti == 0) {
          		// beibehalten
            		scoreneu = false;
          			scoresalt = new Vector();
          		}
          		else
          		if (reti == 1) {
          		//löschen
          	    }
          		else{
          			//Abbruch
          			return;
          			}
          		}
            movedaten.scramblerunde[0] = 0;
            movedaten.scramblerunde[1] = 0;
            movedaten.arrowflag = false;
            movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
            movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
        
            if (movedaten.tische == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Tischanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
        
            if (movedaten.runden == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Rundenanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
            // This button also refuses to store when no movement file is chosen.
            if (howtische.size() == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Movementdatei ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
       
            if (movedaten.boards == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie müssen noch die Anzahl der Boards je Runde eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              setkorr = true;
              anzboardss.requestFocus();
              return;
              }
            if (klasse.sortierung.equals("2-Linien") ) {
              int reti = JOptionPane.showInternalConfirmDialog(Movementeingabe.this, "Sortierung in 1 - Line ändern?", "Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
              if (reti == 0)
                klasse.sortierung = "1-Linie";
              }
            movedaten.boardseinschub.clear();
            movedaten.boardseinschub.add((Vector)zusatzboard.clone());
            movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
            movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());
            if (movedaten.variante % 10 == 0) {
              // Howell: nur 1. Paargruppe
              movedaten.nr[1] = 0;
              movedaten.nr[2] = 0;
              movedaten.nr[3] = 0;
              movedaten.nr[4] = 0;
              }
            if (movedaten.variante % 10 == 1) {
              // Interwoven: Paargruppen 3 bis 5 auf Null
              movedaten.nr[2] = 0;
              movedaten.nr[3] = 0;
              movedaten.nr[4] = 0;
              }
            Vector eint = klasse.einteilung;
            movedaten.art = 0;
            for (int l = 0;l < eint.size();l++) {
              Vector kv = (Vector)eint.elementAt(l);
              for (int k = kv.size();k < klasse.durchgaenge;k++) {
                Object[] dat = new Object[5];
                dat[0] = "";
                dat[1] = "";
                dat[2] = Color.white;
                dat[3] = "";
                dat[4] = 0;
                kv.add(dat);                            // lege neue Einteilung an
                }
              
              }
            for (int ii = 0;ii < 5;ii++) {
              if (movedaten.nr[ii] > 0) {
                for (int l = eint.size();l<= movedaten.nr[ii]/100;l++) {
                  Vector kv = new Vector();
                for (int k = 0;k < klasse.durchgaenge;k++) {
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
                }
              }

            for (int ii = 0;ii < 5;ii++) {
              if (movedaten.nr[ii] > 0) {
                Vector kv = (Vector)eint.elementAt(movedaten.nr[ii] / 100);
                Object[] dat = (Object[])kv.elementAt(aktDurchgang - 1);
                if (dat.length < 5) {
                  dat = new Object[5];
                  kv.setElementAt(dat, aktDurchgang - 1);
                  }
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Laufkarten";
                dat[2] = movedaten.zettelfarbe;
                dat[3] = "";
                dat[4] = aktTischreihe;
                }
              
              }

            int anzb = gettischbelegung();
            if (zusatzdup.size() > 0) {
              setzusatz();
              }
       
         
            // wenn Handänderung, dann Tischbelegung anzeigen lassen
          if (handbutton.isSelected()) {
          	anzb = showtischbelegung();
          	if (anzb < 0)
          		// return bei cancel
          		return;
          	}
            
            if (testemovement()) {
          		return;
          		}
            // bisheriges Movement dieser Tischreihe und dessen Boardzettelanschriften entfernen
            
            if (aktTischreihe <= durchgang.movements.size()) {
              durchgang.movements.remove(aktTischreihe - 1);
              durchgang.tische.remove(aktTischreihe - 1);
              if (!scoreneu) {                    // rette Scoreeingaben der geänderten Tischreihe
                scoresalt = new Vector();
                for (int i = 0;i < durchgang.boards.size();i++) {
                  scoresalt.add(new Vector());
                  }
                }
              
              for (int i =  durchgang.boards.size() - 1;i >= 0;i--) {
                
                Vector bd = (Vector)durchgang.boards.elementAt(i);
                Vector helpalt = new Vector();
                if (!scoreneu) {
                  helpalt = (Vector)scoresalt.elementAt(i);
                  }
                
                for (int j = bd.size() - 1;j > 0;j--) {
                  // von hinten nach vorne scannen
                  
                  Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
                  if (an.tischreihe == aktTischreihe) {
                    if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                      helpalt.insertElementAt(an, 0);
                      }
                    bd.remove(j);
                    }
                  }
                if (bd.size() == 1 && i >= anzb) {
                  // Board ist nun leer und wird nicht mehr gebraucht
                  durchgang.boards.remove(i);
                  }
                }
              
              }                // Ende bisheriges Movement löschen
            
            
            durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
            
            durchgang.movestat = true;
            durchgang.movesystem = 0;
            durchgang.movements.add(aktTischreihe - 1, movedaten);
            durchgang.tische.add(aktTischreihe - 1, tische);
            
            getboards(anzb);
            
            // The next row is appended after all stored rows.
            aktTischreihe = durchgang.tische.size() + 1;
            moveeinfl = true;
            
            howdialog.setVisible(false);
            
            howdialog.dispose();
            setVisible(true);
            
            klasn.setText("Tischreihe: " + aktTischreihe);
            // Vorbelegung für die nächste Tischreihe
            
            Vector hv = (Vector)movedaten.dummy.clone();
            MovegrunddatenNeu3 movealt = movedaten;
            movedaten = new MovegrunddatenNeu4();
            movedaten.dummy = hv;
            movedaten.art = movealt.art;
            movedaten.variante = movealt.variante;
            movedaten.tische = movealt.tische;
            movedaten.runden = movealt.runden;
            movedaten.boards = movealt.boards;
            movedaten.nr[0] = movealt.nr[0] + 100;
            movedaten.nr[1] = movealt.nr[0] + 200;
            int i = tfarbe.getSelectedIndex();
            // Advances to the next table label unless the last one is selected. Only then are the
            // row number and colors written into the new data.
            if (i < tfarbe.getItemCount() - 1) {
              tfarbe.setSelectedIndex(i + 1);
              movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
              movedaten.tischreihe = aktTischreihe;
              movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
              }
  
            
            }
          }             // OK 2 gedrückt
      
    );
    
    bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel zu verändern");
    bu.cancelbutton.addActionListener(
        new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // bereits übernommene Tischreihen nachbearbeiten
        if (moveeinfl) {
          setnamen();
          setlaufkarten();
          parent.dirty[aktklasse] = true;
          moveeinfl = false;
      
          }
        howdialog.dispose();
        setVisible(true);
        }
      });
    
    parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "paar.moveein.howell", null);
    bu.helpbutton.setToolTipText("Hilfetext für Howell-Movementeingabe anzeigen");
    
    bupane.add(bu.okbutton);
    // The second OK button is offered only when prgversion is not 0.
    if (parent.mer.prgversion != 0) {
      bupane.add(bu2.okbutton);
      }
    bupane.add(bu.cancelbutton);
    bupane.add(bu.helpbutton);
    
    // Empty, bevelled and empty again: spacing on both sides of the lowered border.
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
    
    howmovedialog.add(bupane);
    
    JScrollPane mitsc = new JScrollPane();
    Dimension scrolldim = new Dimension();
    parent.deskdim = (parent.desk).getSize();
    scrolldim = howmovedialog.getPreferredSize();
    
    // The height is capped to the desktop. Otherwise room for a scrollbar is added. Example:
    // desktop 700, dialog 680 gives 670; dialog 500 gives 524.
    if (scrolldim.height > parent.deskdim.height - 54) {
      // Höhe auf den Desktop begrenzen
      scrolldim.height = parent.deskdim.height - 30;
      }
    else {
      // für scrollbar platz lassen 
      scrolldim.height = scrolldim.height + 24;
      }
    // The width is capped to the desktop. Otherwise 20 pixels are added for a vertical scrollbar.
    if (scrolldim.width > parent.deskdim.width - 20) {
      scrolldim.width = parent.deskdim.width;
      }
    else {
      // für scrollbar platz lassen 
      scrolldim.width = scrolldim.width + 20;
      }
    
    mitsc.setPreferredSize(scrolldim);
    mitsc.setViewportView(howmovedialog);
    
    howdialog.setContentPane(mitsc);
    parent.mer.mainHB.enableHelpKey(mitsc, "paar.moveein.howell", null);

    parent.desk.add(howdialog);
    
    
    howdialog.pack();
    Dimension dim2 = howdialog.getPreferredSize();
    Dimension dim1 = parent.desk.getSize();
    // Centered horizontally, and placed at a quarter of the free height. Example: desktop 1000 x
    // 800, dialog 600 x 400 gives position 200, 100.
    howdialog.setLocation((dim1.width - dim2.width)/2, (dim1.height - dim2.height)/4);
    // This frame stays hidden while the movement dialog is open.
    setVisible(false);
    howdialog.setVisible(true);
    anztischebox.requestFocus();
    
    }     // end gethowellmovement
    
    /**
     * Opens a modal dialog for editing every table's seatings and blocks until it closes. Returns
     * the number of board sets times the boards per set, e.g. highest set index 3 (shown as 4)
     * with 3 boards gives 12; Cancel or closing the window gives minus the boards per set.
     */
    public int showtischbelegung()
    {
        // A one-element array, so the listeners can write the result that is read after the modal
        // dialog returns.
        int maxbd[] = new int[1];
        maxbd[0] = -1;
        int anzbd = movedaten.maxboards;
        // A maxboards of 0 means "not set", so the plain board count is used instead.
        if (movedaten.maxboards == 0)
            anzbd = movedaten.boards;
        // op must be set before this is called, and tische must hold at least one table.
        JDialog tischframe = op.createDialog(this,"Lufttischeingabe");
        tischframe.setModal(true);
        tischframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        tischframe.setTitle("Tischbelegung");
        JPanel p = new JPanel();
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        p.setLayout(new BoxLayout( p, BoxLayout.Y_AXIS ));
        p.add(p1);
        Object[] obj0 = (Object[])tische.elementAt(0);
        Tischdaten tischdat0 = (Tischdaten)obj0[0];
        JLabel tl = new JLabel("Tischreihe "+tischdat0.tischreihe +": "+tischdat0.tischfarbe);
        tl.setFont(f3);
        p1.add(tl);
        // The grids are sized by the first table's round count, so no later table may have more
        // rounds than the first.
        int anzrunden = ((Vector)obj0[1]).size();
        WholeNumberField nf1[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf2[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf3[][] = new WholeNumberField[tische.size()][anzrunden];
        WholeNumberField nf4[][] = new WholeNumberField[tische.size()][anzrunden];
        for (int i=0;i<tische.size();i++)
        {
            JPanel p21 = new JPanel();
            p2.add(p21);
            setBackground(tischdat0.zettelfarbe);
            GridBagLayout gridb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p21.setLayout(gridb);
            Tischbelegung4 t;
            Object[] obj = new Object[2];
            obj = (Object[])tische.elementAt(i);
            Tischdaten tischdat = (Tischdaten)obj[0];
            String tnrstr = "Tisch: "+tischdat.nummer;
            p21.setBackground(tischdat.zettelfarbe);
            // A table number of 0 falls back to the table's 1-based position in the list.
            if (tischdat.nummer ==0)
                tnrstr = "Tisch: "+(i+1);
            JLabel rundel = new JLabel("Runde");
            JLabel nordl = new JLabel("Nord");
            JLabel boardl = new JLabel("Boardsatz");
            JLabel boardl2 = new JLabel(" + Boardnr ");
            JLabel ostl = new JLabel("Ost");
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
            gridb.setConstraints(boardl, c);
            p21.add(boardl);
            c.gridx = 3;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(boardl2, c);
            p21.add(boardl2);
            c.gridx = 4;
            c.gridy = 0;
            c.gridwidth = 1;
            gridb.setConstraints(ostl, c);
            p21.add(ostl);
            
            Vector v = (Vector)obj[1];
            for (int j=0;j<v.size();j++)
            {
                JLabel rdl = new JLabel(""+(j+1));
                c.gridx = 0;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(rdl, c);
                p21.add(rdl);
                t = (Tischbelegung4)v.elementAt(j);
                
                // Columns are North, board set, extra board number, East; the array names do not
                // follow this column order.
                nf1[i][j] = new WholeNumberField(t.nord,5);
                c.gridx = 1;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf1[i][j], c);
                p21.add(nf1[i][j]);
                
                // Board sets are stored 0-based but shown 1-based; the OK handler subtracts the 1
                // again.
                nf2[i][j] = new WholeNumberField(t.boardsatz+1,3);
                c.gridx = 2;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf2[i][j], c);
                p21.add(nf2[i][j]);

                nf4[i][j] = new WholeNumberField(t.zusatz,3);
                c.gridx = 3;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf4[i][j], c);
                p21.add(nf4[i][j]);

                nf3[i][j] = new WholeNumberField(t.ost,5);
                c.gridx = 4;
                c.gridy = j+1;
                c.gridwidth = 1;
                gridb.setConstraints(nf3[i][j], c);
                p21.add(nf3[i][j]);

            }
            // Wraps the panel's current border so the table title is added around it.
            p21.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder(tnrstr),
                            p21.getBorder()));
        }
        JDesktopPane dp = parent.desk;
        Dimension desksize = new Dimension();
        desksize = dp.getSize();
        Dimension ds = new Dimension();
        ds = p2.getPreferredSize();
        // Keeps the scroll area 30 px inside the desktop; e.g. a 1200x900 panel on a 1000x800
        // desktop gives 970x770.
        ds.width = Math.min(ds.width,desksize.width-30);
        ds.height = Math.min(ds.height+30,desksize.height-30);
        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setViewportView(p2);
        scrollpane.setPreferredSize(ds);
        p.add(scrollpane);
        JPanel bupane = new JPanel();
        p.add(bupane);
        Button b = new Button();
        bupane.add(b.okbutton);
        bupane.add(b.cancelbutton);
        b.okbutton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Reset first, so a second OK press does not keep the highest set from an
                        // earlier pass.
                        maxb = 0;
                        Object[] obj;
                        Vector v;
                        Tischbelegung4 t;
                        for (int i=0;i<tische.size();i++)
                        {
                            obj = (Object[])tische.elementAt(i);
                            v = (Vector)obj[1];
                            for (int j=0;j<v.size();j++)
                            {
                                t = (Tischbelegung4)v.elementAt(j);
                                t.nord = nf1[i][j].getValue();
                                t.boardsatz = nf2[i][j].getValue()-1;
                                t.ost = nf3[i][j].getValue();
                                t.zusatz = nf4[i][j].getValue();
                                maxb = Math.max(maxb,t.boardsatz);
                                
                            }
                        }
                        maxbd[0] = maxb+1;
                        // Slot 2 of dummy holds the board-set count. It is overwritten if present
                        // and appended only when exactly two entries exist; shorter lists are left
                        // unchanged.
                        if (movedaten.dummy.size() > 2)
                            movedaten.dummy.setElementAt(new Integer(maxb+1), 2);
                        else if (movedaten.dummy.size() == 2)
                        	movedaten.dummy.add(new Integer(maxb+1));
                        tischframe.dispose();
                             
                    }
                }
        );
        b.cancelbutton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        tischframe.dispose();
                        maxbd[0] = -1;
                    }
                }
        );
        tischframe.setContentPane(p);
        tischframe.pack();
        tischframe.setLocation(25,30);
        tischframe.setVisible(true);
        return maxbd[0]*anzbd;
    }


	/** Dialog zur Eingabe eines Paarmovements nach Schweizer bzw. Daenischem System. */
	public void getschweizermovement() {
		JInternalFrame mitdialog = new JInternalFrame();
		JPanel miteinpane = new JPanel();
		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);
		// Pair numbering always starts at 1 here; nr[2] to nr[4] are cleared.
		movedaten.nr[2] = 0;
		movedaten.nr[3] = 0;
		movedaten.nr[4] = 0;

		// Linke Spalte mit "Grunddaten"

		JLabel anztl = new JLabel("Anzahl Tische");
		anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
		clo.gridx = 0;
		clo.gridy = 0;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0.0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl,clo);
		linksoben.add(anztl);

		final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische, 4);
		JRadioButton[] movevariante = new JRadioButton[4];

		anztischeein.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				// A maximum of 0 means no limit. Above the limit the field is reset, and
				// movedaten.tische is only written when the value is within the limit.
				if(parent.maxdeftische>0 && anztischeein.getValue()>parent.maxdeftische) {
					anztischeein.setValue(parent.maxdeftische);
					toolkit.beep();
					JOptionPane.showInternalMessageDialog(Movementeingabe.this,
							"Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf "+parent.maxdeftische+" beschränkt",
							"MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				}
				else movedaten.tische = anztischeein.getValue();
			}
			public void focusGained(FocusEvent evt) { 
		    }
		});

		clo.gridx = 1;
		clo.gridy = 0;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anztischeein,clo);
		linksoben.add(anztischeein);

		JLabel anzbl = new JLabel("Anzahl Boards je Runde");
		anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
		clo.gridx = 0;
		clo.gridy = 2;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzbl,clo);
		linksoben.add(anzbl);

		final WholeNumberField anzboards = new WholeNumberField(movedaten.boards, 4);
		anzboards.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				movedaten.boards = anzboards.getValue();
				// Fewer than one board per round is replaced by 2.
				if(movedaten.boards<1) {
					toolkit.beep();
					movedaten.boards = 2;
					anzboards.setValue(2);
				}
				
			 }
			 public void focusGained(FocusEvent evt) { 
				// This only acts after the OK handler set setkorr for a board count of 0.
				if(movedaten.boards<1 && setkorr ) {
					toolkit.beep();
					movedaten.boards = 2;
					anzboards.setValue(2);
					setkorr=false;
				}
		     }
		});

		clo.gridx = 1;
		clo.gridy = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzboards,clo);
		linksoben.add(anzboards);
		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 2;
		clo.weightx=1.0;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(tf,clo);
		linksoben.add(tf);

		linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"),
				linksoben.getBorder()));

		//Linke Spalte Mitte "Paarnummern"

		JPanel linksmitte = new JPanel();
		GridBagLayout gridbaglm = new GridBagLayout();
		GridBagConstraints clm = new GridBagConstraints();
		linksmitte.setLayout(gridbaglm);

		JLabel posl = new JLabel(" ");
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0.0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl,clm);
		linksmitte.add(posl);

		JLabel paarnr = new JLabel("Paarnr. ab ",JLabel.CENTER);
		paarnr.setToolTipText("kleinste Paarnummer, (weitere Paarnummern jeweils +1); "+
				"zur Zeit nur Paarnr 1 möglich!");
		clm.gridx = 1;
		clm.gridy = 0;
		clm.gridwidth = 3;
		clm.insets = new Insets(0,5,0,5);
		gridbaglm.setConstraints(paarnr,clm);
		linksmitte.add(paarnr);

		movedaten.nr[0] = 1;

		WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
		paarnrns.setEditable(false);

		clm.gridx = 1;
		clm.gridy = 1;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrns,clm);
		linksmitte.add(paarnrns);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"),
				linksmitte.getBorder()));

		// Mitte Oben "Phantompaare"

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)",movedaten.sitzflag );
		CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
		sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
		sitztischbutton.setAlignmentX(0.0f);
		sitztischbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				// After editing, sitzflag is recomputed from the first five sitz entries, and the
				// checkbox shows whether any is set.
				getsitztisch(1);
				movedaten.sitzflag = false;
				for(int i=0; i<5; i++)
					if(movedaten.sitz[i]>0) movedaten.sitzflag=true;
				cb.setSelected(movedaten.sitzflag);
			}
		});

		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0.0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(sitztischbutton,cmo);
		mitteoben.add(sitztischbutton);

		mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ungerade Paaranzahl"),
				mitteoben.getBorder()));

		//Mitte Mitte "Weitere Einstellungen"

		JPanel mittemitte = new JPanel();
		GridBagLayout gridbagmm = new GridBagLayout();
		GridBagConstraints cmm = new GridBagConstraints();
		mittemitte.setLayout(gridbagmm);

		final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
		handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");

		cmm.gridx = 0;
		cmm.gridy = 5;
		cmm.gridwidth = 2;
		cmm.weightx = 0.0;
		cmm.insets = new Insets(10,5,0,0);
		gridbagmm.setConstraints(handbutton,cmm);
		mittemitte.add(handbutton);

		mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"),
				mittemitte.getBorder()));

		//		 Rechte Spalte
		// oben Rundenstatus

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();

		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);
		ButtonGroup variante = new ButtonGroup();

		int maxergein = 0;
		// maxergein becomes the highest 1-based position i+1 in any table's Tischbelegung list
		// whose boards already carry a result (erg1 > 0). A non-negative boardsatz b means set b+1
		// and a negative one means set -b. Set s covers board indices (s-1)*anzbd to
		// (s-1)*anzbd+anzbd-1. Example: boardsatz 2 or -3 with 4 boards gives indices 8 to 11.
		for (int kindex=0 ; kindex< durchgang.tische.size(); kindex++) {
			Vector helpvector = (Vector)durchgang.tische.elementAt(kindex);
			if (helpvector.size() > 0) {
				for (int l = 0; l < helpvector.size(); l++) {
					Object[] dat = (Object[]) helpvector.elementAt(l);
					Tischdaten tischdat = (Tischdaten) dat[0];
					Vector tisch = (Vector) dat[1];
					int anzbd = tischdat.anzboards;

					for (int i=0; i < tisch.size(); i++) {
						Tischbelegung tb = (Tischbelegung) tisch.elementAt(i);
						int bsatz = 0;
						if (tb.boardsatz >= 0) bsatz = tb.boardsatz + 1;
						else bsatz = tb.boardsatz * -1;
						for (int m=0; m < anzbd; m++)
							if ((bsatz - 1) * anzbd + m < durchgang.boards.size()) {
								Vector boardh = (Vector) durchgang.boards.elementAt((bsatz - 1) * anzbd + m);
								Vector boardstatusgstat = (Vector) boardh.elementAt(0);
								Boardzettelanschrift boardangstat = (Boardzettelanschrift) boardstatusgstat.elementAt(0);
								if (boardangstat.erg1>0) 
									maxergein = Math.max(maxergein, i+1);
							}
					}
				}
			}
		}

		// aktrunde[0] is the round to compute, aktrunde[1] the system (0 Swiss, 1 delayed Swiss, 2
		// Danish, 3 delayed Danish), and aktrunde[2] the action (0 compute a new round, 1 delete
		// the round, 2 recompute it). The radio button listeners write into this array, which is
		// why it is an array and not separate locals.
		int[] aktrunde = new int[3];
		aktrunde[0] = 1;  // neue Einteilung
		aktrunde[1] = movedaten.variante % 10;  // gewaehltes Movementsystem

		JLabel rdgl0 = new JLabel("Runde");
		cro.gridx = 0;
		cro.gridy = 0;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(rdgl0,cro);
		rechtsoben.add(rdgl0);

		JLabel rdgl1 = new JLabel("Status");
		cro.gridx = 1;
		cro.gridy = 0;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(rdgl1,cro);
		rechtsoben.add(rdgl1);

		JLabel rdgl2 = new JLabel("\"Aktion\"");
		cro.gridx = 2;
		cro.gridy = 0;
		cro.gridwidth = 2;
		cro.gridheight = 1;
		cro.weightx = 0.0;
		cro.weighty = 0.0;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.CENTER;
		gridbagro.setConstraints(rdgl2,cro);
		rechtsoben.add(rdgl2);
		// The scored-round count is clamped to the highest round with results.
		if (durchgang.anzrundengescortmin > maxergein) durchgang.anzrundengescortmin=maxergein;
		// Status rows use even grid rows (rd+1)*2. Rounds up to the scored count show "gescort",
		// up to maxergein "Ergebnisse vorhanden", and the rest "Einteilung berechnet".
		for (int rd = 0; rd < durchgang.anzrundengescortmin; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("gescort");
			rdgla.setForeground(Color.GREEN.darker());
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);
		}

		for (int rd = durchgang.anzrundengescortmin; rd < maxergein; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("Ergebnisse vorhanden");
			rdgla.setForeground(Color.YELLOW);
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

		}

		for (int rd = maxergein; rd < durchgang.anzrundenmax; rd++) {
			JLabel rdgl = new JLabel(""+(rd+1)+"");
			cro.gridx = 0;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("Einteilung berechnet");
			rdgla.setForeground(Color.RED);
			cro.gridx = 1;
			cro.gridy = (rd+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);
			// Only the last computed round gets the recompute and delete choices. Both buttons are
			// created selected, but ButtonGroup keeps the first selection, so "neuberechnen" stays
			// active, matching aktrunde[2] = 2.
			if (rd == durchgang.anzrundenmax-1) {
				// With no results yet, aktrunde[0] stays 1, so the whole movement is computed from
				// round 1.
				if (maxergein>0) aktrunde[0] = rd + 1;  // keine neue Einteilung
				final int rdh = rd+1;
				aktrunde[2] = 2;
				JRadioButton rdneu = new JRadioButton("Einteilung neuberechnen",true);
				rdneu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						aktrunde[0] = rdh;
						aktrunde[2] = 2;
					}
				});
				variante.add(rdneu);
				cro.gridx = 2;
				cro.gridy = (rd + 1) * 2;
				cro.gridwidth = 1;
				cro.gridheight = 1;
				cro.weightx = 0.0;
				cro.weighty = 0.0;
				cro.insets = new Insets(0, 5, 0, 5);
				cro.fill = GridBagConstraints.NONE;
				cro.anchor = GridBagConstraints.WEST;
				gridbagro.setConstraints(rdneu, cro);
				rechtsoben.add(rdneu);

				JRadioButton rdkill = new JRadioButton("Runde löschen",true);
				rdkill.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						aktrunde[0] = rdh;
						aktrunde[2] = 1;
					}
				});
				variante.add(rdkill);
				cro.gridx = 3;
				cro.gridy = (rd + 1) * 2;
				cro.gridwidth = 1;
				cro.gridheight = 1;
				cro.weightx = 0.0;
				cro.weighty = 0.0;
				cro.insets = new Insets(0, 5, 0, 5);
				cro.fill = GridBagConstraints.NONE;
				cro.anchor = GridBagConstraints.WEST;
				gridbagro.setConstraints(rdkill, cro);
				rechtsoben.add(rdkill);
			}
		}
		// neue Runde

		if(durchgang.anzrundengescortmin==(durchgang.anzrundenmax)) {
			JLabel rdgl = new JLabel(""+(durchgang.anzrundenmax+1)+"");
			cro.gridx = 0;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("-");
			cro.gridx = 1;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

			aktrunde[0] = durchgang.anzrundenmax+1;

			final JRadioButton rdneu = new JRadioButton("Einteilung berechnen",true);
			variante.add(rdneu);
			rdneu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					aktrunde[0] = durchgang.anzrundenmax+1;
					aktrunde[2] = 0;
				}
			});

			cro.gridx = 2;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdneu,cro);
			rechtsoben.add(rdneu);
		}

		// aktrundef is fixed at this point. The doClick at 623 later changes aktrunde[0] but not
		// this value.
		int aktrundef = Math.max(1, aktrunde[0]);

		// delayed System: naechste Runde ebenfalls zur Berechnung anbieten

		if (durchgang.anzrundengescortmin==(durchgang.anzrundenmax-1) && aktrunde[1]%2==1) {
			JLabel rdgl = new JLabel(""+(durchgang.anzrundenmax+1)+"");
			cro.gridx = 0;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.CENTER;
			gridbagro.setConstraints(rdgl,cro);
			rechtsoben.add(rdgl);

			JLabel rdgla = new JLabel("-");
			cro.gridx = 1;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdgla,cro);
			rechtsoben.add(rdgla);

			JRadioButton rdneu = new JRadioButton("Einteilung berechnen",true);
			variante.add(rdneu);
			rdneu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					aktrunde[0] = durchgang.anzrundenmax+1;
					aktrunde[2] = 0;
				}
			});
			rdneu.doClick();

			cro.gridx = 2;
			cro.gridy = (durchgang.anzrundenmax+1)*2;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0.0;
			cro.weighty = 0.0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.WEST;
			gridbagro.setConstraints(rdneu,cro);
			rechtsoben.add(rdneu);
		}

		// Rechte Spalte unten: Movementsystem

		JPanel rechtsunten = new JPanel();
		GridBagLayout gridbagru = new GridBagLayout();
		GridBagConstraints cru = new GridBagConstraints();
		rechtsunten.setLayout(gridbagru);

		rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"Movementsystem\""),
				rechtsunten.getBorder()));

		//Auswahl Movementsystem

		JPanel hp = new JPanel();
		JLabel trl = new JLabel("Runden berechnen mit ");
		cru.gridx=0;
		cru.gridy=(durchgang.anzrundenmax+2)*2;
		cru.gridwidth=4;
		cru.gridheight=1;
		cru.weightx=0.0;
		cru.weighty=0.0;
		cru.insets= new Insets(0,5,0,5);
		cru.fill = GridBagConstraints.NONE;
		cru.anchor = GridBagConstraints.CENTER;
		gridbagru.setConstraints(trl,cru);
		rechtsunten.add(trl);
		hp.setLayout(new GridLayout(0,2));

		ButtonGroup variante2 = new ButtonGroup();
		JRadioButton rdneua= new JRadioButton("Schweizer System",aktrunde[1]==0);
		rdneua.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 0;
			}
		});

		variante2.add(rdneua);
		hp.add(rdneua);
		JRadioButton rdneub= new JRadioButton("delayed Schweizer System",aktrunde[1]==1);
		rdneub.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 1;
			}
		});

		variante2.add(rdneub);
		hp.add(rdneub);

		JRadioButton rdneua2= new JRadioButton("Dänischem System",aktrunde[1]==2);
		rdneua2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 2;
			}
		});

		variante2.add(rdneua2);
		hp.add(rdneua2);

		JRadioButton rdneub2= new JRadioButton("delayed Dänischem System",aktrunde[1]==3);
		rdneub2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aktrunde[1] = 3;
			}
		});

		variante2.add(rdneub2);
		hp.add(rdneub2);


		cru.gridx = 0;
		cru.gridy = (durchgang.anzrundenmax+2)*2+1;
		cru.gridwidth = 4;
		cru.gridheight = 1;
		cru.weightx = 0.0;
		cru.weighty = 0.0;
		cru.insets = new Insets(0,5,0,5);
		cru.fill = GridBagConstraints.NONE;
		gridbagru.setConstraints(hp,cru);
		rechtsunten.add(hp);

		movedaten.barometerflag = true;
		JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"",movedaten.barometerflag);
		barometer.setToolTipText("an allen Tischen je Runde die gleichen Boards spielen");
		barometer.setEnabled(false);

		rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Rundenstatus"), 
				rechtsoben.getBorder()));

		//		 Rechte Spalte Mitte

		JPanel rechtsmitte = new JPanel();
		GridBagLayout gridbagrm = new GridBagLayout();
		GridBagConstraints cricm = new GridBagConstraints();
		rechtsmitte.setLayout(gridbagrm);

		JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
		bnrplus2l.setToolTipText("die kleinste Boardnummer (nur bei fortlaufenden Boardnummern über mehrere Durchgänge > 1)");
		cmm.gridx = 0;
		cmm.gridy = 6;
		cmm.gridwidth = 1;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(bnrplus2l,cmm);
		mittemitte.add(bnrplus2l);

		// dummy[0] holds the smallest board number and durchgang.minboard that number minus 1.
		// Example: smallest board 17 gives minboard 16. If dummy[0] is absent, it is taken from
		// minboard+1.
		int hi=1;
		if(movedaten.dummy!=null && movedaten.dummy.size()>0)
			hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
		
		else {

			hi = durchgang.minboard+1;
			movedaten.dummy = new Vector();
			movedaten.dummy.add(new Integer(hi));
		}

		durchgang.minboard = hi-1;

		final WholeNumberField bnrplus2 = new WholeNumberField(hi,3);
		bnrplus2.addFocusListener(new FocusListener() {  
			public void focusLost(FocusEvent evt) { 
				int hi;
				hi=bnrplus2.getValue();
				durchgang.minboard = hi-1;
				movedaten.dummy.setElementAt(new Integer(hi),0);
			}
			public void focusGained(FocusEvent evt) { 
		     }
		});

		cmm.gridx = 1;
		cmm.gridy = 6;
		cmm.weightx = 1.0;
		cmm.anchor = GridBagConstraints.WEST;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(bnrplus2,cmm);
		mittemitte.add(bnrplus2);
		// The start board can only be changed for table row 1 of a Durchgang with a single
		// movement.
		if(durchgang.movements.size()>1 || (durchgang.movements.size()==1 && aktTischreihe!=1)) bnrplus2.setEnabled(false);

		rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), 
				rechtsmitte.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links,BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);

		mitteoben.setAlignmentX(Component.LEFT_ALIGNMENT);
		mittemitte.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel mitte = new JPanel();
		mitte.setLayout(new BoxLayout(mitte,BoxLayout.Y_AXIS));
		mitte.add(mitteoben);
		mitte.add(mittemitte);

		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts,BoxLayout.Y_AXIS));
		rechts.add(rechtsoben);
		rechts.add(rechtsunten);

		links.setAlignmentY(Component.TOP_ALIGNMENT);
		mitte.setAlignmentY(Component.TOP_ALIGNMENT);
		rechts.setAlignmentY(Component.TOP_ALIGNMENT);


		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		miteinpane.setLayout(gridbagm);

		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight = 1;
		cm.weightx = 0.0;
		cm.weighty = 0.0;
		cm.insets = new Insets(5,5,3,3);
		cm.fill = GridBagConstraints.BOTH;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links,cm);
		miteinpane.add(links);

		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5,2,5,3);
		gridbagm.setConstraints(mitte,cm);
		miteinpane.add(mitte);

		cm.gridx = 2;
		cm.gridy = 0;
		cm.weighty = 1.0;

		cm.insets = new Insets(5,2,5,5);
		gridbagm.setConstraints(rechts,cm);
		miteinpane.add(rechts);

		// When results exist, only the round status is shown; otherwise only the base data and
		// settings.
		if(maxergein>0) {  // es liegen Ergebnisse vor -> Grunddaten ausblenden
			links.setVisible(false);
			mitte.setVisible(false);
		} else 
			rechtsoben.setVisible(false);


		JPanel kopfpane = new JPanel();

		kopfpane.setLayout(new GridLayout(0,2));
		JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
		treihel.setToolTipText("Nummer der aktuell einzugebenden Tischreihe");
		treihel.setFont(f3);
		kopfpane.add(treihel);
		
		JLabel movebezl ; 
		movebezl = new JLabel("Paarmovement laut Schweizer System",JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);

		kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),
				kopfpane.getBorder()));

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
				JComboBox cb = (JComboBox)e.getSource();
				String neu = (String)cb.getSelectedItem();
				if(cb.isEditable() && neu!="") {
					cb.setSelectedItem(neu);
					if(cb.getSelectedIndex()==-1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				// The board colour follows the table colour index when a swatch exists at that
				// index; the nine names line up with the nine entries of farbe. Index 0 makes the
				// box editable for a free-text label.
				if(in<max) bfarbe.setSelectedIndex(in);
				if(in==0) cb.setEditable(true);
				else cb.setEditable(false);

			}
		});

		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);

		int startsel=0;
		for(int i=0; i<9; i++) {
			FLabel sc = new FLabel();
			sc.farbe = farbe[i];
			ColorSwatch sw = new ColorSwatch(farbe[i]);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			// startsel is the last standard colour equal to the stored one.
			if(movedaten.zettelfarbe.equals(farbe[i])) startsel=i;
		
		}
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		bfarbe.setSelectedIndex(startsel);

		// A stored table label not in the list leaves index 0 selected, so it is appended and
		// selected.
		if(tfarbe.getSelectedIndex()==0) {
			tfarbe.addItem(movedaten.tischfarbe);
			tfarbe.setSelectedItem(movedaten.tischfarbe);

		}
		// If index 0 is still selected, the stored colour is appended as its own swatch and
		// selected.
		if(bfarbe.getSelectedIndex()==0) {
			FLabel sc = new FLabel();
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			bfarbe.setSelectedItem(sc);
		}

		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
		lbfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		lbfarbe.setToolTipText("wird in der Ergebniseingabemaske bei den zugehörigen Anschriftenfeldern "+
		"als Hintergrundfarbe gesetzt");

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe,c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,5,5,0);
		gridbag.setConstraints(tfarbe,c);
		farbpane.add(tfarbe);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		final JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
		zfarbe.setToolTipText("zusätzliche Farbe definieren");
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);

		Dimension hdim = new Dimension();
		hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color c1=((FLabel)bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null,"Boardzettelfarbeauswahl",c1);

				c1=null;
				if(c!=null) {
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
		c.insets = new Insets(5,5,5,5);
		c.gridwidth = 1;
		c.gridheight = 2;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(zfarbe,c);
		farbpane.add(zfarbe);

		JLabel lfarbe = new JLabel(" \"Tischfarbe\" / -kennung: ");
		lfarbe.setToolTipText("Zusätzliche Kennung für diese Tischreihe");
		lfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension pdim = new Dimension();
		pdim = lfarbe.getPreferredSize();
		// The label takes the button's width so both columns line up.
		pdim.width = hdim.width;
		lfarbe.setPreferredSize(pdim);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill = GridBagConstraints.NONE;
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
		JPanel nfpane = new JPanel();
		nfpane.add(farbpane);
		mitdialog.setTitle("Movementeingabe");
		JPanel mitmovedialog = new JPanel();
		mitmovedialog.setLayout(new BoxLayout(mitmovedialog,BoxLayout.Y_AXIS));
		mitmovedialog.add(kopfpane);
		mitmovedialog.add(nfpane);
		mitmovedialog.add(miteinpane);

		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
		Button bu = new Button();

		// The OK button is disabled while fewer rounds are scored than have results. Delayed
		// systems subtract one, because their last computed round may still be unscored. Example:
		// maxergein 3 with 2 rounds scored disables OK for the plain system (2 < 3) but not for
		// the delayed one (2 < 2 is false). aktrunde[1] is read once here, so changing the system
		// afterwards does not re-check this.
		if(durchgang.anzrundengescortmin<(maxergein-aktrunde[1]%2)) {  // soll neue Runde berechnet werden?
			// ja: dann erst scoren!
			bu.okbutton.setEnabled(false);
			JLabel hinwl=null;
			if(durchgang.anzrundeneinmin==maxergein)
				hinwl = new JLabel("Zur Berechnung der nächsten Runde erst neu scoren");
			else
				hinwl = new JLabel("Zur Neuberechnung der letzten Runde erst die vorhandenen Scores löschen!");
			JPanel ph = new JPanel();
			ph.add(hinwl);
			mitmovedialog.add(ph);
		}

		bu.okbutton.setToolTipText("Anschriften auf Boardzettel und Paarnummern generieren und "+
		"Movementeingabe beenden");
		bu.okbutton.addActionListener(new ActionListener() {  
			public void actionPerformed(ActionEvent e) {
				if(durchgang.movestat) movechanged=true;
				int aktrundef2=Math.max(1,aktrunde[0]);

				if(aktrunde[2]==1) {    // Runde löschen
				 
					// Deleting a round truncates the boards to the rounds before it, then drops
					// the last Tischbelegung of every table. Example: round 3 with 4 boards keeps
					// boards 0 to 7.
					for(int i=durchgang.boards.size(); i > (aktrundef2-1)*movedaten.boards; i--) {
						int lastbd  = durchgang.boards.size();
						durchgang.boards.removeElementAt(lastbd-1);
					}
					for(int k=0; k< durchgang.tische.size(); k++) {

						Vector hkv = (Vector)durchgang.tische.elementAt(k);

						for(int i=0; i<hkv.size(); i++) {
							Object dath[] = (Object[])hkv.elementAt(i);
							Vector thv = (Vector)dath[1];

							thv.remove(thv.lastElement());
						}
					}
					// The scored-round count may not exceed the entered-round count after a
					// deletion.
					if(durchgang.anzrundengescortmin>durchgang.anzrundeneinmin)
						durchgang.anzrundengescortmin = durchgang.anzrundeneinmin;
					
				} else {    // Einteilung (neu)berechnen   
					if(aktrunde[2]==2) {

						// Recomputing discards the boards of the recomputed round and of every
						// later round before new ones are built.
						for(int i=durchgang.boards.size(); i > (aktrundef2-1)*movedaten.boards; i--) {
							System.out.println("Board gelöscht "+durchgang.boards.remove(durchgang.boards.lastElement()));
						}

					}
					movedaten.variante = aktrundef2*10+aktrunde[1];

					scoreneu = false;
					if(movementaendern && durchgang.anzanschriftenein>0) {
						scoreneu = false;
						scoresalt=new Vector();
					}
					movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
					movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;

					movedaten.art = 2;
					movedaten.maxboards = 0;

					// dummy must end up with three entries: [0] smallest board number, [1] a
					// Boolean, [2] an Integer. This tops up lists of length 1 or 2.
					if(movedaten.dummy.size()==2) {
						movedaten.dummy.add(new Integer(1));
					}
					if(movedaten.dummy.size()==1) {
						movedaten.dummy.add(new Boolean(true));
						movedaten.dummy.add(new Integer(1));
					}
					if(klasse.sortierung.equals("2-Linien")) {
						int reti=JOptionPane.showInternalConfirmDialog(Movementeingabe.this,
								"Sortierung in 1 - Line ändern?",
								"Merlin - Fehlermeldung",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.ERROR_MESSAGE);
						if(reti==JOptionPane.YES_OPTION) klasse.sortierung="1-Linie";

					}
					
					// setkorr tells the focusGained handler of anzboards to replace 0 by 2. The
					// return keeps the dialog open.
					if(movedaten.boards==0) { 
						JOptionPane.showInternalMessageDialog(Movementeingabe.this,
								"Sie müssen noch die Anzahl der Boards je Runde eingeben",
								"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						setkorr = true;
						anzboards.requestFocus();
						return;
					}

					// Klassen-Einteilung

					Vector eint = klasse.einteilung;

					// Every row of the class Einteilung is padded to klasse.durchgaenge records of
					// five fields: table colour, movement name, board colour, an empty string,
					// table row. The row nr[0]/100 is created if missing. With nr[0] fixed at 1,
					// that is row 0.
					for(int l=0; l<eint.size(); l++) {
						Vector kv = (Vector)eint.elementAt(l);
						for(int k=kv.size(); k<klasse.durchgaenge; k++) {
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							kv.add(dat);
						}
					}
					for(int l=eint.size(); l<=movedaten.nr[0]/100; l++) {
						Vector kv = new Vector();

						for(int k=0; k<klasse.durchgaenge; k++) {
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
					Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
					Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);

					// Records shorter than five fields are replaced before the fields are written.
					if(dat.length<5) {
						dat = new Object[5];
						kv.setElementAt(dat,aktDurchgang-1);
					}

					dat[0] = movedaten.tischfarbe;
					dat[1] = movename;
					dat[2] = movedaten.zettelfarbe;
					dat[3] = "";
					dat[4] = new Integer(aktTischreihe);

					Vector gegner=new Vector();
					paarliste=new Vector();

					// The first name list needs at least 2*tische+1 entries so every pair number
					// is a valid index. Example: 7 tables needs 15.
					if (aktDurchgang == 1) {
						Vector v = new Vector();
						if (klasse.namen.size()==0) klasse.namen.add(new Vector());
						v = (Vector)klasse.namen.elementAt(0);

						for (int j=v.size(); j<movedaten.tische*2+1; j++) {
							NameListeNeu2 nname = new NameListeNeu2(2);
							v.add(nname);
						}
					}

					// The matrix is (2*tische+1) square, indexed directly by pair number, and -1
					// means the two pairs have not met. Example: 7 tables gives a 15 x 15 matrix.
					for(int j=0; j<movedaten.tische*2+1; j++) {
						paarliste.add(new Integer(j));
						Vector h = new Vector();
						for(int k=0; k<movedaten.tische*2+1; k++) {
							h.add(new Integer(-1));
						}
						{ 
							gegner.add(h);
						}
					}

					// bisher gespielte Paarungen in der Gegnermatrix markieren

					if(movedaten.variante%10 < 2) {
						int j;
						for(j=1; j<aktDurchgang; j++) {
							Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(j)).boards;
							for(int k=0; k<boards.size(); k++) {
								Vector hv = (Vector)boards.elementAt(k);
								for(int l=1; l<hv.size(); l++) {
									Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
									((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(0),an.ost);
									((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(0),an.nord);
								}
							}
						}
						Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(aktDurchgang)).boards;
						// This covers only the boards of the rounds before the one being computed.
						// Example: round 3 with 4 boards per round marks boards 0 to 7.
						for(int k=0; k<(aktrundef2-1)*movedaten.boards; k++) {
							Vector hv = (Vector)boards.elementAt(k);
							for(int l=1; l<hv.size(); l++) {
								Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
								((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(k),an.ost);
								((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(k),an.nord);
							}
						}
					}


					// Odd variants are the delayed systems and get mod 2. Since variante is
					// round*10 + system, variante % 2 equals system % 2.
					int mod = 2;
					if(movedaten.variante%2==0) mod = 1;

					// Paarung berechnen

					int anznicht = getschweiz(gegner, mod, aktrundef2);

					if(anznicht<0) {
						JOptionPane.showMessageDialog(null,
								"Es konnte kein Movement nach Schweizer System erstellt werden",
								"Merlin - Fehlermeldung",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					if(anznicht>0) JOptionPane.showMessageDialog(null,
							"Es konnte kein Movement nach Schweizer System erstellt werden\n"+
							"Die Paarungen der letzten "+anznicht+" Tische wurden nach Dänischem System gesetzt!",
							"Merlin - Warnung",
							JOptionPane.WARNING_MESSAGE);

					// Tischbelegung anzeigen/ändern

					int anzb = movedaten.boards * aktrundef2;
					
					// beim delayed System wird die erste Runde nicht einzeln angezeigt und geprueft

					if(aktrundef2!=1 || mod!=2) {   
						if (handbutton.isSelected()) {
							anzb = showtischbelegung();
							if (anzb < 0) return;
						}

						if(testemovement()) return; // ungültige Boardbelegung
					}
					// When this table row already has a movement, it is removed first so it can be
					// re-added at the same index.
					if(aktTischreihe <=  durchgang.movements.size()) {
						durchgang.movements.remove(aktTischreihe-1);
						durchgang.tische.remove(aktTischreihe-1);
						if (!scoreneu) {
							scoresalt = new Vector();
							for(int i=0; i<durchgang.boards.size(); i++)
								scoresalt.add(new Vector());
						}
						if(aktrundef2==1) {
							// The loop runs backwards so removing boards and entries does not
							// shift indices still to be visited. Entries of this table row are
							// dropped. Those with both low eingabeflag bits set and
							// prozentflagnord not 3 or 5 are kept in scoresalt at the same board
							// index. Boards left with only their status entry are removed only
							// from index anzb upward.
							for(int i=durchgang.boards.size()-1; i>=0; i--) {
								Vector bd = (Vector)durchgang.boards.elementAt(i);
								Vector helpalt=new Vector();
								if (!scoreneu) helpalt=(Vector)scoresalt.elementAt(i);
								for(int j=bd.size()-1; j>0; j--) {
									Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
									if (an.tischreihe == aktTischreihe) {
										if (!scoreneu && ((an.eingabeflag&3)==3) && an.prozentflagnord!=3 && an.prozentflagnord!=5) 
											helpalt.insertElementAt(an,0);
										bd.remove(j);
									}
								}
								if(bd.size()==1 && i>=anzb) durchgang.boards.remove(i);
							}
						}
					}

					durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
					durchgang.movestat = true;
					durchgang.movesystem = 1;
					// Inserting at aktTischreihe-1 keeps movements and tische indexed by table
					// row.
					durchgang.movements.add(aktTischreihe-1,movedaten);
					durchgang.tische.add(aktTischreihe-1,tische);
					movedaten.runden = aktrundef2;

					// Round 1 builds the board list from scratch; later rounds only append.
					if(aktrundef2==1) getboards(anzb);
					else {
						addboards(aktrundef2);
					}
					// For the delayed system, round 2 is computed immediately after round 1, but
					// only if round 1 needed no Danish fallback.
					if(aktrundef2==1 && mod==2 && anznicht==0) {

						// delayed System: zweite Runde gleich mitberechnen

						paarliste.clear();
						for(int j=0; j<movedaten.tische*2+1; j++) {
							paarliste.add(new Integer(j));
							Vector h = new Vector();
							for(int k=0; k<movedaten.tische*2+1; k++) {
								h.add(new Integer(-1));
							}
							{ 
								gegner.add(h);
							}
						}

						if(movedaten.variante%10 < 2) {
							int j;
							for(j=1; j<aktDurchgang; j++) {
								Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(j)).boards;
								for(int k=0; k<boards.size(); k++) {
									Vector hv = (Vector)boards.elementAt(k);
									for(int l=1; l<hv.size(); l++) {
										Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
										((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(0),an.ost);
										((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(0),an.nord);
									}
								}
							}
							Vector boards = ((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(aktDurchgang)).boards;
							// This marks all boards up to and including round aktrundef2, so round
							// 2 avoids the pairings just made in round 1.
							for(int k=0; k<(aktrundef2)*movedaten.boards; k++) {
								Vector hv = (Vector)boards.elementAt(k);
								for(int l=1; l<hv.size(); l++) {
									Boardzettelanschrift an = (Boardzettelanschrift)hv.elementAt(l);
									((Vector)gegner.elementAt(an.nord)).setElementAt(new Integer(k),an.ost);
									((Vector)gegner.elementAt(an.ost)).setElementAt(new Integer(k),an.nord);
								}
							}
						}

						anznicht = getschweiz(gegner, mod, aktrundef2+1);

						if(anznicht<0) {
							JOptionPane.showMessageDialog(null,
									"Es konnte kein Movement nach Schweizer System erstellt werden",
									"Merlin - Fehlermeldung",
									JOptionPane.ERROR_MESSAGE);
							return;
						}
						if(anznicht>0) JOptionPane.showMessageDialog(null,
								"Es konnte kein Movement nach Schweizer System erstellt werden\n"+
								"Die Paarungen der letzten "+anznicht+" Tische wurden nach Dänischem System gesetzt!",
								"Merlin - Warnung",
								JOptionPane.WARNING_MESSAGE);


						// anzb here uses aktrundef, which was taken when the dialog was built and
						// not from aktrundef2.
						anzb = movedaten.boards * (aktrundef+1);

						if (handbutton.isSelected()) {
							anzb = showtischbelegung();
							if (anzb < 0) return;
						}

						if(testemovement()) return; // ungültige Boardbelegung

						if(aktTischreihe <=  durchgang.movements.size()) {
							durchgang.movements.remove(aktTischreihe-1);
							durchgang.tische.remove(aktTischreihe-1);
							if (!scoreneu) {
								scoresalt = new Vector();
								for(int i=0; i<durchgang.boards.size(); i++)
									scoresalt.add(new Vector());
							}
							for(int i=durchgang.boards.size()-1; i>=0; i--) {
								Vector bd = (Vector)durchgang.boards.elementAt(i);
								Vector helpalt=new Vector();
								if (!scoreneu) helpalt=(Vector)scoresalt.elementAt(i);
								for(int j=bd.size()-1; j>0; j--) {
									Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
									if (an.tischreihe == aktTischreihe) {
										if (!scoreneu && ((an.eingabeflag&3)==3) && an.prozentflagnord!=3 && an.prozentflagnord!=5) 
											helpalt.insertElementAt(an,0);
										bd.remove(j);
									}
								}
								if(bd.size()==1 && i>=anzb) durchgang.boards.remove(i);
							}
						}

						durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
						durchgang.movestat = true;
						durchgang.movesystem = 1;
						durchgang.movements.add(aktTischreihe-1,movedaten);
						durchgang.tische.add(aktTischreihe-1,tische);
						movedaten.runden = aktrundef+1;

						getboards(anzb);
					}
				}
				// Reached only after a successful computation, since every early return above
				// leaves the dialog open.
				mitdialog.setVisible(false);
				mitdialog.dispose();
				setnamen();
				setlaufkarten();
				parent.buttonstatus();
				parent.textstatus();
				parent.dirty[aktklasse] = true;
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
				dispose();
			}
		}
		);
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel und Paarnummern zu verändern");
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitdialog.dispose();
				// Names and Laufkarten are refreshed on Cancel only if moveeinfl was set.
				if(moveeinfl) {
					setnamen();
					setlaufkarten();
					parent.dirty[aktklasse] = true;
					moveeinfl = false;
				}
				setVisible(true);
			}
		}
		);

		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"paar.moveein.swiss",null);
		bu.helpbutton.setToolTipText("Hilfefenster für Swiss-Movement öffnen");
		bupane.add(bu.helpbutton);

		// Empty, bevel and empty borders are layered to give padding on both sides of the bevel.
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
		mitmovedialog.add(bupane);

		JScrollPane mitsc = new JScrollPane();
		Dimension scrolldim = new Dimension();
		parent.deskdim = parent.desk.getSize();
		scrolldim = mitmovedialog.getPreferredSize();
		// The scroll pane is capped to the desktop size; otherwise it is enlarged to leave room
		// for scrollbars and the frame border.
		if(scrolldim.height > parent.deskdim.height-54) scrolldim.height=parent.deskdim.height-30;
		else scrolldim.height+= 24;
		if(scrolldim.width > parent.deskdim.width-20) scrolldim.width=parent.deskdim.width;
		else scrolldim.width+= 20;
		mitsc.setPreferredSize(scrolldim);

		mitsc.setViewportView(mitmovedialog);
		mitdialog.setContentPane(mitsc);

		
		parent.mer.mainHB.enableHelpKey(mitsc,"paar.moveein.mitchell",null);
		
		parent.desk.add(mitdialog);
		mitdialog.pack();
		// This frame stays hidden while the dialog is open; Cancel makes it visible again.
		setVisible(false);
		mitdialog.setVisible(true);
		anztischeein.requestFocus();
	}
  
  /**
   * Returns the pair that follows nr in the order used for round aktrd, or 0 when none follows.
   * Callers treat 0 as exhausted.
   */
  public int nextpaar(int nr,int aktrd,int mod) {
    int retin = 0;
    int helpin = 0;
    int maxp = ((Vector)(klasse.namen.elementAt(0))).size();
  
    if (aktrd - mod > 0) {
        Vector namen = klasse.namen;
        NameListeNeu2 pl = (NameListeNeu2)(((Vector)(namen.elementAt(parent.gkon(nr)))).elementAt(
                                  parent.pkon(nr)));
        Object[] pkt = (Object[])pl.punkte.elementAt(aktDurchgang);
        retin = ((int[])(((Vector)(pl.dummy.elementAt(aktDurchgang))).elementAt(aktrd-mod)))[0];
        // When rundesetzen is set, the stored points entry replaces the dummy value.
        if (rundesetzen) retin = ((Integer)pkt[0]).intValue();
      } else {
        if (aktDurchgang > 1) {
          Vector namen = klasse.namen;
          NameListeNeu2 pl = (NameListeNeu2)(((Vector)(namen.elementAt(parent.gkon(nr)))).elementAt(
                                    parent.pkon(nr)));
          PaarDurchgangNeu6 dgh;
          dgh = (PaarDurchgangNeu6)(klasse.paardurchgang.elementAt(aktDurchgang-1));
          MovegrunddatenNeu3 mdath;
          mdath = (MovegrunddatenNeu3)(dgh.movements.elementAt(0));
          // Indexes past the earlier pass's own rounds. For example, 24 boards over 3 per round
          // with aktrd-mod 0 gives index 8.
          helpin = dgh.boards.size() / mdath.boards + aktrd - mod;
          retin = ((int[])(((Vector)pl.dummy.elementAt(aktDurchgang - 1)).elementAt(helpin)))[0];
        } else {
          retin = nr + 1;
          // Pair numbers are read as hundreds plus position. For example, nr 103 gives retin 104
          // and helpin 4 + 1*40 = 44.
          helpin = (retin % 100) + (retin / 100) * 40;
          // Reaching maxp ends the sequence. For example, with 10 pairs in group 0, nr 9 gives
          // retin 10, and helpin 10 returns 0.
          if (helpin == maxp) retin = 0;
        }
      }
    return retin;
  }

  /**
   * Sets the last round by Swiss pairing. Returns 0 if all tables were paired by search, or the
   * number of trailing tables filled without the opponent check.
   */
  private int getschweiz(Vector gegv, int mod, int lastrd) {
    System.out.println("Setze Runde: " + lastrd + " laut Stand nach Rd " + (lastrd-mod));   

    int maxgruppe = 0;        // Index der letzten gefuellten gruppe
    int maxpaare = 0;         // so viele Paare sind maximal zu verarbeiten

    Vector alist = new Vector();

    movedaten.plustische = 0;
    int lasttisch = movedaten.tische + movedaten.plustische;
    int apptische = 0;
    maxb = 0;

    int maxboards = movedaten.maxboards;
    if (movedaten.maxboards == 0) maxboards = movedaten.boards;

    Vector eint = klasse.einteilung;

    movedaten.runden = 1;
    movedaten.ende = 0;

    int anzahlrunden = lastrd;
    // lastrd 0 is treated as round 1, so the arrays keep at least one round column.
    if (anzahlrunden == 0) anzahlrunden++;

    // Indices: 1. durchgehende Tischnummer, 2. Runde
    Tischbelegung4[][] tischdat = new Tischbelegung4[movedaten.tische + movedaten.plustische + apptische][anzahlrunden];
    Tischdaten[] tischdat2 = new Tischdaten[movedaten.tische + movedaten.plustische + apptische];

    if (anzahlrunden > 1) {    // Tischbelegungsdaten kopieren, bis auf letzte Runde
      for (int k = 0;k < durchgang.tische.size();k++) {
        Vector hkv = (Vector)durchgang.tische.elementAt(k);
        for (int i = 0;i < hkv.size();i++) {
          Object[] dath = (Object[])hkv.elementAt(i);
          Vector thv = (Vector)dath[1];
          for (int j = 0;j < anzahlrunden-1;j++) {
            tischdat[i][j] = (Tischbelegung4)thv.elementAt(j);
          }
        }
      }
    }
    int scst0,scst1;
    scst0 = 0;scst1 = 0;

    movedaten.scramblerunde[0] = 0;
    movedaten.scramblerunde[1] = 0;

    for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
      tischdat2[i] = new Tischdaten();                  // Tischdaten anfordern
      tischdat2[i].anzboards = movedaten.boards;
      tischdat2[i].tischreihe = movedaten.tischreihe;
      tischdat2[i].tischfarbe = movedaten.tischfarbe;
      tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
      // Only the last round column gets a fresh object, because earlier columns were copied from
      // durchgang.
      for (int j = anzahlrunden-1;j < anzahlrunden;j++) {
        tischdat[i][j] = new Tischbelegung4(); // Richtige Tischbelegungsklasse anfordern
      }
    }
    sitzListe.clear();
    luftListe.clear();
    for (int i = 0;i < 5;i++) {
      if (movedaten.sitz[i] > 0) sitzListe.addElement(new Integer(movedaten.sitz[i]));
    }
    // Only sitz[4] goes into luftListe. All positive sitz values, including that one, go into
    // sitzListe.
    if (movedaten.sitz[4] > 0) {
      luftListe.addElement(new Integer(movedaten.sitz[4]));
    }
    int scramblestart = 0;
    int scrambleende = movedaten.tische + movedaten.plustische + apptische;
    int plusboards = 0;
    Vector h1 = new Vector();
    Vector h2 = new Vector();
    int maxgr = 0;

    // NE zeilen einschreiben,damit alle Tischumbesetzungen erfasst werden
    for (int i = 0;i < movedaten.tische;i++) {
      for (int j = anzahlrunden-1;j < anzahlrunden;j++) {
        tischdat[i][j].nord = 0; // Gegner minus ne diagonale
        tischdat[i][j].ost = 0;
        tischdat[i][j].sued = 0;
        tischdat[i][j].west = 0;
        tischdat[i][j].boardsatz = j;

        Vector kv;
        Object[] dat2;
        // nord and ost were just set to 0, so he is 0. A row is added only when eint is empty, and
        // both updates below write row 0.
        int he = Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
        for (int l = eint.size();l <= he;l++) {
          kv = new Vector();
          for (int kk = 0;kk < klasse.durchgaenge;kk++) {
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

        kv = (Vector)eint.elementAt(tischdat[i][j].nord/100);
        dat2 = (Object[])(kv.elementAt(aktDurchgang-1));
        // Entries shorter than five fields are replaced before all five are written.
        if (dat2.length < 5) {
          dat2 = new Object[5];
          kv.setElementAt(dat2,aktDurchgang-1);
        }
        dat2[0] = movedaten.tischfarbe;
        dat2[1] = "Schweizer System";
        dat2[2] = movedaten.zettelfarbe;
        dat2[3] = "";
        dat2[4] = new Integer(aktTischreihe);

        kv = (Vector)eint.elementAt(tischdat[i][j].ost/100);
        dat2 = (Object[])(kv.elementAt(aktDurchgang-1));
        if (dat2.length < 5) {
          dat2 = new Object[5];
          kv.setElementAt(dat2,aktDurchgang-1);
        }
        dat2[0] = movedaten.tischfarbe;
        dat2[1] = "Schweizer System";
        dat2[2] = movedaten.zettelfarbe;
        dat2[3] = "";
        dat2[4] = new Integer(aktTischreihe);

      }
    }

    int aktan = 0;
    // Geht Paare durch, alle Tische, fuer 1 Runde
    do {
      // Backtracking over tables. A true result moves on to the next table, and false steps back
      // one so that table tries its next pairing. The loop ends when every table is filled or the
      // search is used up below table 0.
      if (getanschrift(movedaten.tische,aktan,aktDurchgang,gegv,mod,tischdat,anzahlrunden-1)) {
        aktan++;
      } else {
        aktan--;
      }
    } while (aktan < movedaten.tische && aktan >= 0);

    // Wenn false zurueckgekommen, hat nicht funktioniert, sondern
    // wurde nur abgebrochen
    if (aktan >= movedaten.tische) {

      // Pairs matching a sitz value are stored negative. Later lookups use Math.abs, so the sign
      // does not change the pair number.
      for (int i = 0;i < movedaten.tische;i++) {
        for (int j=0;j<5; j++) {
          if (tischdat[i][anzahlrunden-1].nord == movedaten.sitz[j])
            tischdat[i][anzahlrunden-1].nord = tischdat[i][anzahlrunden-1].nord * -1;
          if (Math.abs(tischdat[i][anzahlrunden-1].ost) == movedaten.sitz[j])
            tischdat[i][anzahlrunden-1].ost = Math.abs(tischdat[i][anzahlrunden-1].ost) * -1;
        }
      }
      tische = new Vector();   // hoesheit der Tische aktualisiert.
      for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
        Vector tisch = new Vector();
        for (int j = 0;j < anzahlrunden;j++) {
          tisch.add(tischdat[i][j]);
        }
        Object[] dat = new Object[4];
        dat[0] = tischdat2[i];
        dat[1] = tisch;
        dat[2] = "Schweizer System";
        dat[3] = new Integer(maxboards);
        tische.add(dat);
      }
      return 0;   // alles i.O. gegangen
    } else {

      // Tische koennen nicht alleine gespielt werden, lauter Gegner bereits
      // gespielt, evtl 1/2 Tisch raus
      // Finde den letzten Tisch, der erfolgreich gespielt werden kann
      int anzk = movedaten.tische;
      int failedtische = 0;
      // Fallback: each pass solves one table fewer by backtracking. The remaining j+1 tables are
      // then filled without any opponent check.
      for (int j = 0;j < movedaten.tische;j++) {
        aktan = 0;
        anzk--;
        do {
          if (getanschrift(anzk,aktan,aktDurchgang,gegv,mod,tischdat,anzahlrunden-1)) {
            aktan++;
          } else {
            aktan--;
          }
        } while (aktan < anzk && aktan >= 0);
        // nun sind Tische b+1 - anzk belegt
        if (aktan >= anzk || anzk == 0) {   // plus 1/2 Tisch
          failedtische = j+1;
          int aktk = 0;
          int next = 0;

          // das naechste auf Kanzel setzen
          for (int ih = failedtische ;ih > 0 ;ih--) {
            next = 0;
            aktk = movedaten.tische-ih;

            do {
              next = nextpaar(Math.abs(next),anzahlrunden-1,mod);
            } while (!paarliste.contains(new Integer(Math.abs(next))) && next != 0);
            tischdat[aktk][anzahlrunden-1].nord = next;
            paarliste.remove(new Integer(Math.abs(next)));
            do {
              next = nextpaar(Math.abs(next),anzahlrunden-1,mod);
            } while (!paarliste.contains(new Integer(Math.abs(next))) && next != 0);
            tischdat[aktk][anzahlrunden-1].ost = next;
            paarliste.remove(new Integer(Math.abs(next)));
          }


          tische = new Vector();   // hoesheit der Tische aktualisiert.
          for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
            Vector tisch = new Vector();
            for (int j2 = 0;j2 < anzahlrunden;j2++) {
              tisch.add(tischdat[i][j2]);
            }
            Object[] dat = new Object[4];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = "Schweizer System";
            dat[3] = new Integer(maxboards);
            tische.add(dat);
          }


          return failedtische;
        }
      }
    }
    return -1;
  }

  private boolean getanschrift(int anzk,int aktk,int aktdg,Vector gegner,int mod,Tischbelegung4[][] tischdat,int aktrd) {
  // Wo immer es geht, einfuegen
    boolean bflag = false;

    // A positive north means this table is being revisited after a backtrack. Its current east
    // goes back into paarliste, and the east search resumes after it.
    if (tischdat[aktk][aktrd].nord > 0) {
      if (tischdat[aktk][aktrd].ost == 0)
        tischdat[aktk][aktrd].ost = tischdat[aktk][0].nord;   // SPRENGPUNKT ?
      else paarliste.add(new Integer(Math.abs(tischdat[aktk][aktrd].ost)));
      // aktrd is a column index, while nextpaar expects the round number, hence the +1.
      bflag = getost(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
    }else {
      bflag = getnord(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
      if (bflag) {
        // The east search starts from north, so only pairs after north in nextpaar order are
        // tried.
        tischdat[aktk][aktrd].ost = tischdat[aktk][aktrd].nord;
        bflag = getost(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
      }
    }
    return bflag;
  }

  private boolean getnord(int aktrd,Tischbelegung4 an,Vector gegner,int mod) {
    do {
      an.nord = nextpaar(Math.abs(an.nord),aktrd,mod);
    } while (!paarliste.contains(new Integer(Math.abs(an.nord))) && an.nord != 0);
    if (an.nord != 0) {
      paarliste.remove(new Integer(Math.abs(an.nord)));
      return true;
    } else return false;
  }

  private boolean getost(int aktrd,Tischbelegung4 an,Vector gegner,int mod) {
    // Pairs already placed are skipped, and so are pairs whose gegner entry against the current
    // north is zero or more. Only a negative entry allows the pairing. A result of 0 means no east
    // is left.
    do {
      an.ost = nextpaar(Math.abs(an.ost),aktrd,mod);
    } while ((!paarliste.contains(new Integer(Math.abs(an.ost))) && an.ost != 0) || 
        (((Integer)(((Vector)(gegner.elementAt(Math.abs(an.nord)))).elementAt(Math.abs(an.ost)))).intValue() >= 0 && an.ost != 0));
    if (an.ost != 0) {
      paarliste.remove(new Integer(Math.abs(an.ost)));
      return true;
    } else {
      // On failure north goes back into paarliste and is reset to 0, so the next call on this
      // table picks a new north.
      paarliste.add(new Integer(Math.abs(an.nord)));
      an.nord = 0;
      return false;
    }
  }

  /**
   * Returns true and shows a dialog if any pair sits twice in one round (kind 1) or plays a board
   * set twice (kind 2).
   */
  public boolean testemovement() {
  // prueft, ob ein nicht-Schweizer Movement schwerwiegende Fehler (2 gleiche Paar-nummern oder -boardsaetze) hat
    boolean movementfehler = false;
    int maxrunden = 0;
    int maxboardnummern = 0;
    int[] error0;
    int bd = 0;
    Vector boardnummern = new Vector();
    Vector error = new Vector();
    for (int j = 0; j < tische.size(); j++) {
      Object[] obj = new Object[2];
      obj = (Object[])tische.elementAt(j);
      Vector v = (Vector)obj[1];
      // maxrunden ends up as the round count of the last table. Shorter tables are guarded by the
      // k < v.size() test.
      maxrunden = v.size();
      for (int i = 0; i < v.size(); i++) {
        Tischbelegung4 t = (Tischbelegung4)v.elementAt(i);
        maxboardnummern = Math.max(maxboardnummern,t.boardsatz);
      }
    }
    for (int i = 0; i <= maxboardnummern; i++) {
      boardnummern.add(new Vector());
    }

    for (int k = 0; k < maxrunden; k++) {
      Vector paarnummern = new Vector();
      for (int i = 0; i < tische.size(); i++) {
        Object[] obj = new Object[2];
        obj = (Object[])tische.elementAt(i);
        Vector v = (Vector)obj[1];
        if (k < v.size()) {
          Tischbelegung4 t = (Tischbelegung4)v.elementAt(k);
          bd = t.boardsatz;
          // Negative board set numbers map to non-negative slots. For example, -1 maps to 0 and -3
          // maps to 2.
          if (t.boardsatz < 0) bd = t.boardsatz * -1 - 1;
          // Tables with an empty north or east seat are not checked.
          if (t.nord != 0 && t.ost != 0) {
            if (paarnummern.contains(new Integer(t.nord))) {
              error0 = new int[5];error0[0]=1;error0[1]=t.nord;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else paarnummern.add(new Integer(t.nord)); 
            if (((Vector)boardnummern.elementAt(bd)).contains(new Integer(t.nord))) {
              error0 = new int[5];error0[0]=2;error0[1]=t.nord;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else ((Vector)boardnummern.elementAt(bd)).add(new Integer(t.nord));  
            if (paarnummern.contains(new Integer(t.ost))) {
              error0 = new int[5];error0[0]=1;error0[1]=t.ost;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else paarnummern.add(new Integer(t.ost));    
            if (((Vector)boardnummern.elementAt(bd)).contains(new Integer(t.ost))) {
              error0 = new int[5];error0[0]=2;error0[1]=t.ost;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else ((Vector)boardnummern.elementAt(bd)).add(new Integer(t.ost));   
          }
        }
      }
    }
    
    if (error.size() > 0) {
      String[] errorstring1 = new String[6];
      String[] errorstring2 = new String[6];
      for (int i = 0; i < 6; i++) {
        errorstring1[i] = " ";
        errorstring2[i] = " ";
      }
      int ecount1 = 0;
      int ecount2 = 0;
      for (int i = 0; i < error.size(); i++) {
        int[] hi = (int[])error.elementAt(i);
        if (hi[0] == 1) {
          // Each kind shows at most five messages, and the sixth slot marks that more exist.
          if (++ecount1 == 6) errorstring1[5] = "n..."; else {
            if (ecount1 < 6) errorstring1[ecount1-1] = "Paarnr. " + hi[1] +" spielt in Runde " + hi[2] + " an 2 Tischen: " + hi[4] + " ?";
          } 
        }
        if (hi[0] == 2) {
          if (++ecount2 == 6) errorstring2[5] = "..."; else {
            if (ecount2 < 6) errorstring2[ecount2-1] = "Paarnr. " + hi[1] +" spielt Boardsatz " + hi[3] + " zweimal Runde: " + hi[2] + " ?";
          } 
        }
      }
      JPanel p = new JPanel();
      JPanel p1 = new JPanel();
      p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
      JPanel p2 = new JPanel();
      p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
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
      p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
      p3.add(new JLabel("Im Movement sind schwerwiegende Fehler aufgetreten:"));
      p0.add(p3);
      p0.add(p);
      JOptionPane.showMessageDialog(this,p0,"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      
    }
    return error.size() > 0;
  }

	/**
	 * Setzt optional, in welcher Runde ZUSÄTZLICHE BOARDS (Zusatzboards) gespielt werden.
	 */
	public void getzusatzboards(JCheckBox cbb) {


		JDialog dia = op.createDialog(this, "Boards \"einschieben\"");
		
		final JCheckBox cb=cbb;
		// Row count is |(runden-2)*2|, capped at 21. For example 7 rounds give 10 rows, 12 rounds
		// give 20 and 2 rounds give none.
		int anzrdz=Math.min(21, Math.abs((movedaten.runden-2)*2));
		// Only the first abd rows get suggested round and board numbers. The rest start empty
		// (-1).
		int abd=Math.min(anzrdz, movedaten.boards);
		int firstbd=durchgang.minboard;
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		final JPanel diapane=new JPanel();
		GridBagLayout gridbagdia=new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);
		JPanel p0=new JPanel();
		GridBagLayout gridbagp0=new GridBagLayout();
		GridBagConstraints cp0=new GridBagConstraints();
		p0.setLayout(gridbagp0);
		JLabel l0=new JLabel("Zusätzliche Boards einschieben");
	    l0.setFont(f3);
	    cp0.gridx=0; cp0.gridy=0;
	    cp0.gridwidth=2;
	    gridbagp0.setConstraints(l0, cp0);
	    p0.add(l0);
	    JLabel l1=new JLabel("Diese Boards können erst ab BMPFT Version 1.16 in Bridgemates eingegeben werden!");
	    cp0.gridx=0; cp0.gridy=1;
	    gridbagp0.setConstraints(l1, cp0);
	    p0.add(l1);
	    
	    
		cdia.gridx=0; cdia.gridy=0;
		cdia.gridwidth=2;
		cdia.anchor=GridBagConstraints.CENTER;
		gridbagdia.setConstraints(p0, cdia);
		diapane.add(p0);
		
		cdia.gridwidth=1;
		final JPanel diapane0=new JPanel();
		GridBagLayout gridbagdia0=new GridBagLayout();
		GridBagConstraints cdia0 = new GridBagConstraints();
		diapane0.setLayout(gridbagdia0);
		JLabel l2a=new JLabel(" in Runde ");
		cdia0.gridx=0; cdia0.gridy=1;
		gridbagdia0.setConstraints(l2a, cdia0);
		diapane0.add(l2a);
		JLabel l2b=new JLabel(" Board-Nr. ");
		cdia0.gridx=1; cdia0.gridy=1;
		gridbagdia0.setConstraints(l2b, cdia0);
		diapane0.add(l2b);
		JLabel l3a=new JLabel(" an Tisch(en) ");
		cdia0.gridx=2; cdia0.gridy=1; 
		cdia0.gridwidth=2;
		gridbagdia0.setConstraints(l3a, cdia0);
		diapane0.add(l3a);
		cdia0.gridwidth=1;
		final ErgebnisField[] boardrd=new ErgebnisField[anzrdz];
		final ErgebnisField[] boardnr=new ErgebnisField[anzrdz];
		final JRadioButton[][] boardti=new JRadioButton[anzrdz][2];
		final Vector[] ztisch=new Vector[anzrdz];
		// The first suggested round is at least 2. With 14 rounds and 2 boards the bound is 7-4=3,
		// so rd is 2, 3 or 4. max(1, …) keeps the bound positive, because Random.nextInt throws on
		// a bound of 0 or less.
		int rd=new Random().nextInt(Math.max(1,movedaten.runden/2-movedaten.boards*2))+2;
		for (int i=0; i<abd; i++) {
			final int ii=i;
			ztisch[i]=new Vector();
			boardrd[i]=new ErgebnisField(rd+i, 3, 0);
			// Suggested board numbers follow all regular boards. With 7 rounds, abd=2 and minboard
			// 1, the rows get 7*2+0+1+1=16 and 17.
			boardnr[i]=new ErgebnisField(movedaten.runden*abd+i+1+firstbd, 3, 0);
			boardti[i][0]=new JRadioButton("an allen Tischen");
			boardti[i][1]=new JRadioButton("Tische auswählen");
			boardti[i][1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reads ztisch[ii] at click time, so the sub-dialog edits this row's current
					// copy. Its return value is ignored: on cancel the copy stays as it was.
					gettische(ii, dia, ztisch[ii]);
				}
			});			
			ButtonGroup bg=new ButtonGroup();
			bg.add(boardti[i][0]);
			bg.add(boardti[i][1]);
			// The stored table list is cloned, so selecting tables changes only the copy.
			// zusatzboardtische is rebuilt only on OK.
			if (i<zusatzboardtische.size() && ((Vector)zusatzboardtische.elementAt(i)).size()>0) {
				boardti[i][1].setSelected(true);
				ztisch[i]=(Vector)((Vector)zusatzboardtische.elementAt(i)).clone();
			}
			else boardti[i][0].setSelected(true);
			// Saved entries override the suggestions. zusatzboardnr must have at least as many
			// entries as zusatzboard, which the OK handler guarantees by adding to both together.
			if (i<zusatzboard.size()) {
				boardrd[i].setValue(((Integer)zusatzboard.elementAt(i)).intValue());
				boardnr[i].setValue(((Integer)zusatzboardnr.elementAt(i)).intValue());
			}
			cdia0.gridx=0; cdia0.gridy=3+i;
			gridbagdia0.setConstraints(boardrd[i], cdia0);
			diapane0.add(boardrd[i]);
			cdia0.gridx=1;
			gridbagdia0.setConstraints(boardnr[i], cdia0);
			diapane0.add(boardnr[i]);
			cdia0.gridx=2;
			gridbagdia0.setConstraints(boardti[i][0], cdia0);
			diapane0.add(boardti[i][0]);
			cdia0.gridx=3;
			gridbagdia0.setConstraints(boardti[i][1], cdia0);
			diapane0.add(boardti[i][1]);
		}
		// Rows past abd start at -1, so they are dropped on OK unless a round is typed in.
		for (int i=abd; i<anzrdz; i++) {
			ztisch[i]=new Vector();
			final int ii=i;
			boardrd[i]=new ErgebnisField(-1, 3, 0);
			boardnr[i]=new ErgebnisField(-1, 3, 0);
			boardti[i][0]=new JRadioButton("an allen Tischen");
			boardti[i][1]=new JRadioButton("Tische auswählen");
			boardti[i][1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					gettische(ii, dia, ztisch[ii]);
				}
			});			
			ButtonGroup bg=new ButtonGroup();
			bg.add(boardti[i][0]);
			bg.add(boardti[i][1]);
			if (i<zusatzboardtische.size() && ((Vector)zusatzboardtische.elementAt(i)).size()>0) {
				ztisch[i]=(Vector)((Vector)zusatzboardtische.elementAt(i)).clone();
				boardti[i][1].setSelected(true);
			}
			else boardti[i][0].setSelected(true);
			if (i<zusatzboard.size()) {
				boardrd[i].setValue(((Integer)zusatzboard.elementAt(i)).intValue());
				boardnr[i].setValue(((Integer)zusatzboardnr.elementAt(i)).intValue());
			}
			cdia0.gridx=0; cdia0.gridy=3+i;
			gridbagdia0.setConstraints(boardrd[i], cdia0);
			diapane0.add(boardrd[i]);
			cdia0.gridx=1;
			gridbagdia0.setConstraints(boardnr[i], cdia0);
			diapane0.add(boardnr[i]);
			cdia0.gridx=2;
			gridbagdia0.setConstraints(boardti[i][0], cdia0);
			diapane0.add(boardti[i][0]);
			cdia0.gridx=3;
			gridbagdia0.setConstraints(boardti[i][1], cdia0);
			diapane0.add(boardti[i][1]);
		}

		Button b=new Button();
		final JPanel p1=new JPanel();
		b.killbutton.setToolTipText("<html><font color=red>Alle Eingaben löschen!</html>");
		b.cancelbutton.setToolTipText("<html>Fenster schließen<br>Bestehende Eingaben im Movement für eingeschobene Boards unverändert lassen.</html>");
		b.okbutton.setToolTipText("<html>Fenster schließen<br>Alle Eingaben für eingeschobene Boards übernehmen!</html>");
		GridBagLayout gridbagp1=new GridBagLayout();
		GridBagConstraints cp1 = new GridBagConstraints();
		p1.setLayout(gridbagp1);
		cp1.gridx=0; cp1.gridy=0;
		gridbagp1.setConstraints(b.okbutton, cp1);
		p1.add(b.okbutton);
		cp1.gridx=1; cp1.gridy=0;
		gridbagp1.setConstraints(b.cancelbutton, cp1);
		p1.add(b.cancelbutton);
		cp1.gridx=2; cp1.gridy=0;
		gridbagp1.setConstraints(b.killbutton, cp1);
		p1.add(b.killbutton);
		cdia.gridx=0; cdia.gridy=1; 
		cdia.gridwidth=2; 
		gridbagdia.setConstraints(diapane0, cdia);
		diapane.add(diapane0);
		cdia.gridx=0; cdia.gridy=2; 
		cdia.gridwidth=2;
		cdia.insets=new Insets(5,0,0,0);
		gridbagdia.setConstraints(p1, cdia);
		diapane.add(p1);

		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Leaves the stored vectors untouched. The checkbox only reflects whether any
				// extra boards were already stored.
				cb.setSelected(zusatzboard.size()>0);
				dia.dispose();
			}
		});
		b.killbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears only the input fields. The stored vectors and table selections change
				// only if OK follows.
				for (int i=0; i<anzrdz; i++) {
					boardrd[i].setValue(-1);
					boardnr[i].setValue(-1);
				}
			}
		});

		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Rebuilds all three vectors together, so they stay parallel. Rows are compacted,
				// so saved entry k reappears in row k next time.
				zusatzboard.clear();
				zusatzboardnr.clear();
				zusatzboardtische.clear();
				for (int i=0; i<anzrdz; i++) {
					int rdh=boardrd[i].getValue();
					int bdnrh=boardnr[i].getValue();
					// Only rows with a round above 0 are kept. A missing board number is stored as
					// 0.
					if (rdh>0) {
						zusatzboard.add(new Integer(rdh));
						if (bdnrh>0)
							zusatzboardnr.add(new Integer(bdnrh));
						else zusatzboardnr.add(new Integer(0));
						// Check, welche Tische ausgewählt sind.
						Vector tische=new Vector();
						// Tables are stored only when "Tische auswählen" is chosen. An empty
						// selection is stored as an empty list and reopens as "an allen Tischen".
						// Numbers above tische+plustische are dropped.
						if (boardti[i][1].isSelected()) {
							for (int jj=0; jj<movedaten.tische+movedaten.plustische; jj++) {
								if (ztisch[i].contains(new Integer(jj+1)))
									tische.add(new Integer(jj+1));
							}
						}
						zusatzboardtische.add(tische);
					}
				}
				cb.setSelected(zusatzboard.size()>0);
				dia.dispose();
			}
		});


		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.setVisible(true); 
	}

	/**
	 * Setzt optional 1 oder mehr ZUSÄTZLICHE BOARDS (Zusatzboards) speziell nur an gewählten Tischen zu spielen.
	 */
	public boolean gettische(int rd, JDialog diaalt, Vector zv) {

		// The owner is the calling dialog, so this one stays above it.
		JDialog dia = op.createDialog(diaalt, "Tischauswahl");
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		dia.setTitle("Tischauswahl für einzuschiebende Boards");
		JPanel diapane=new JPanel();
		GridBagLayout agridbagdia=new GridBagLayout();
		GridBagConstraints acdia = new GridBagConstraints();
		diapane.setLayout(agridbagdia);
		// Array so the listeners can set the result. It stays 0 (false) if the window is closed
		// without a button.
		final int[] retti=new int[1];
		final JCheckBox[] nf=new JCheckBox[movedaten.tische+movedaten.plustische];
		JPanel tp=new JPanel();
		GridBagLayout gridbagdia=new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		tp.setLayout(gridbagdia);
		JPanel ap=new JPanel();
		GridBagLayout gridbagdiaa=new GridBagLayout();
		GridBagConstraints cdiaa = new GridBagConstraints();
		ap.setLayout(gridbagdiaa);
		JRadioButton r0=new JRadioButton("an allen ungeraden Tischen");
		r0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
					// Index 0 is table 1, so even indices are the odd table numbers.
					if (i%2==0) nf[i].setSelected(true);
					else nf[i].setSelected(false);
				}
			}
		});
		r0.setFont(f3);
		cdiaa.gridx=0; cdiaa.gridy=0;
		cdiaa.anchor=GridBagConstraints.WEST;
		cdiaa.fill=GridBagConstraints.NONE;
		gridbagdiaa.setConstraints(r0, cdiaa);
		ap.add(r0);
		JRadioButton r1=new JRadioButton("an allen geraden Tischen");
		r1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
					if (i%2==1) nf[i].setSelected(true);
					else nf[i].setSelected(false);
				}
			}
		});
		r1.setFont(f3);
		cdiaa.gridx=1; cdiaa.gridy=0;
		gridbagdiaa.setConstraints(r1, cdiaa);
		ap.add(r1);
		JRadioButton r2=new JRadioButton("Tische einzeln auswählen");
		r2.setFont(f3);
		cdiaa.gridx=0; cdiaa.gridy=1;
		gridbagdiaa.setConstraints(r2, cdiaa);
		ap.add(r2);
		ButtonGroup bg=new ButtonGroup();
		bg.add(r0); bg.add(r1); bg.add(r2);
        // This choice has no listener and keeps the current checkbox state.
        r2.setSelected(true);
        acdia.gridx=0; acdia.gridy=0;
        acdia.anchor=GridBagConstraints.CENTER;
        acdia.fill=GridBagConstraints.NONE;
        agridbagdia.setConstraints(ap, acdia);
		diapane.add(ap);
		JLabel l1=new JLabel(" Tisch ");
	    l1.setFont(f2);
	    cdia.gridx=0; cdia.gridy=1;
	    cdia.gridwidth=1;
	    cdia.anchor=GridBagConstraints.CENTER;
	    cdia.fill=GridBagConstraints.NONE;
		gridbagdia.setConstraints(l1, cdia);
	    tp.add(l1);
	    JLabel l2=new JLabel(" Board einschieben ");
	    l2.setFont(f2);
	    cdia.gridx=1; cdia.gridy=1;
	    cdia.gridwidth=1;
	    cdia.fill=GridBagConstraints.NONE;
		gridbagdia.setConstraints(l2, cdia);
	    tp.add(l2);
		for (int i=1; i<=movedaten.tische+movedaten.plustische; i++) {
		    JLabel l3=new JLabel("" + i);
	        l3.setFont(f2);
 	        cdia.gridx=0; cdia.gridy=1+i;
	        cdia.gridwidth=1;
	        cdia.anchor=GridBagConstraints.EAST;
	        cdia.fill=GridBagConstraints.NONE;
	        cdia.insets=new Insets(0,5,0,5);
            gridbagdia.setConstraints(l3, cdia);
            tp.add(l3);
			nf[i-1]=new JCheckBox("", zv.contains(new Integer(i)));
		    cdia.gridx=1; cdia.gridy=1+i;
	        cdia.gridwidth=1;
	        cdia.anchor=GridBagConstraints.CENTER;
 	        cdia.insets=new Insets(0,5,0,5);
	        cdia.fill=GridBagConstraints.NONE;
            gridbagdia.setConstraints(nf[i-1], cdia);
            tp.add(nf[i-1]);
		}
		JPanel bp=new JPanel();
		Button b=new Button();
		bp.add(b.okbutton);
		bp.add(b.cancelbutton);
		b.cancelbutton.setToolTipText("Auswahl abbrechen");
		b.okbutton.setToolTipText("Ausgewählte Tische übernehmen");
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				retti[0]=0;
			}
		});
		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
				retti[0]=1;
			}
		});
		acdia.gridx=0;   acdia.gridy=1;
		acdia.fill=GridBagConstraints.NONE;
		agridbagdia.setConstraints(tp, acdia); 
		diapane.add(tp);
		acdia.gridx=0;   acdia.gridy=3;
		acdia.fill=GridBagConstraints.NONE;
		agridbagdia.setConstraints(bp, acdia); 
		diapane.add(bp);

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(null);
		// Blocks until the dialog is disposed, so retti and the checkboxes are read only after the
		// user has finished.
		dia.setVisible(true); 

		if (retti[0]==0) return false;
		else { 
			// Changes the caller's vector in place.
			zv.clear();
			for (int i=0; i<movedaten.tische+movedaten.plustische; i++) {
				if (nf[i].isSelected())
					zv.add(new Integer(i+1));
			}
			return true;
		}
	}
		
}
