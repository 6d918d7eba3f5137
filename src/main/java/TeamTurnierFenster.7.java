import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Window for a team tournament. buildEingabenMenu assembles the "Eingaben" menu and wires each
 * item to the current class (aktklasse) and Durchgang (aktteamdurchgang / aktpaardurchgang).
 */
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener,Printable { 

	/**
	 * Sandkasten points kept scaled: ×10 for tournaments dated on or before mer.stichtag1, ×100
	 * after it. The default 150 is shown as 15 before the cut-off and as 1 after it (integer
	 * division).
	 */
	int sandkpkt=150;
	JTextField[] datum;
	
	JMenuItem  straftt,ergtt,erg2tt;
	JMenu ergebnismenu;
	JMenuItem privattt;
	JMenuItem  movementtt,boardshifttt,carrytt,boards3tt;
	
	JMenu handgeneratormenutt,sonstigesmenu;

	/**
	 * Open-frame registers indexed directly by class number, not by number minus minKlasse.
	 * kampfeinframe entries are themselves Vectors indexed by Durchgang. A non-null entry means
	 * that window is open.
	 */
	Vector kampfeinframe,nameneinframe,moveeingabeframe;
	
  
	
	/**
	 * Builds the menu fresh on every call. Radio items take their initial selection from the
	 * current turnierkategorie and sortierung, so a rebuild is needed to reflect later outside
	 * changes.
	 */
	protected  JMenu buildEingabenMenu()
	{
		 
	        JMenu dateiteam = new JMenu("Eingaben");
	        dateiteam.setMnemonic('I');
	        JMenuItem killklassett,killdurchgangtt;
        killklassett = new JMenuItem("Klasse löschen");
        killdurchgangtt = new JMenuItem("aktuellen Durchgang löschen");
        
        JMenuItem grundtt = new JMenuItem("Grunddaten ändern");
        grundtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK));
        JMenu grund2att = new JMenu("    Turnierkategorie");
        JRadioButtonMenuItem  grund2a1tt = new JRadioButtonMenuItem("Clubturnier",( "Clubturnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem  grund2a2tt = new JRadioButtonMenuItem("RV-Turnier",("RV-Turnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem  grund2a3tt = new JRadioButtonMenuItem("DBV-Turnier",("DBV-Turnier".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a4tt = new JRadioButtonMenuItem("Deutsche Meisterschaft",("Deutsche Meisterschaft".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a5tt = new JRadioButtonMenuItem("Reiseveranstaltung",("Reiseveranstaltung".equals(turnierkategorie)) );
        JRadioButtonMenuItem grund2a6tt = new JRadioButtonMenuItem("Privates Turnier",("Privates Turnier".equals(turnierkategorie)) );
        // The ButtonGroup keeps at most one category selected. Each listener copies the clicked
        // item's text into turnierkategorie, so the label text is the stored value.
        final ButtonGroup katgroup = new ButtonGroup();
        katgroup.add(grund2a1tt);
        katgroup.add(grund2a2tt);
        katgroup.add(grund2a3tt);
        katgroup.add(grund2a4tt);
        katgroup.add(grund2a5tt);
        katgroup.add(grund2a6tt);
        grund2att.add(grund2a1tt);
        grund2att.add(grund2a2tt);
        grund2att.add(grund2a3tt);
        grund2att.add(grund2a4tt);
        grund2att.add(grund2a5tt);
        grund2att.add(grund2a6tt);
        
        grund2a1tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	System.out.println("Katneu: "+turnierkategorie);
            	setstatusfensterkopf();
            }});
       grund2a2tt.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
            	System.out.println("Katneu: "+turnierkategorie);
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	setstatusfensterkopf();
            }});
      grund2a3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
               	setstatusfensterkopf();
            }});
       grund2a4tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
            	setstatusfensterkopf();
            }});
       grund2a5tt.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
        	   turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
        	   setstatusfensterkopf();
           }});
      grund2a6tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	turnierkategorie = ((JRadioButtonMenuItem)e.getSource()).getText();
               	setstatusfensterkopf();
            }});
      
        
        JMenuItem grund2tt = new JMenuItem("    Turniernamen ändern");
        JMenuItem grund3tt = new JMenuItem("    Bezeichnung der aktuellen Klasse ändern");
        JMenu grund4tt = new JMenu("    Sortierung der aktuellen Klasse ändern");
        JRadioButtonMenuItem grund5tt = new JRadioButtonMenuItem("1-Linie",( "1-Linie".equals(aktklasse.sortierung)) );
        JRadioButtonMenuItem grund6tt = new JRadioButtonMenuItem("2-Linien",( "2-Linien".equals(aktklasse.sortierung)) );
        JMenuItem grund7tt = new JMenuItem("    Turniernummer ändern");
        JMenuItem grund8tt = new JMenuItem("    Bonus - SP ändern");
        JMenuItem grund9tt = new JMenuItem("    Gewichtung ändern");
        grund4tt.add(grund5tt);
        grund4tt.add(grund6tt);
        // Dirty is only flagged when the sort mode actually switches; picking the already active
        // mode leaves the class clean.
        final ButtonGroup sortg = new ButtonGroup();
        sortg.add(grund5tt);
        sortg.add(grund6tt);
        grund2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = (String)
	            JOptionPane.showInputDialog(
	            "Turniernamen ändern",turnier.name);
	            // showInputDialog returns null on cancel, so nothing changes then.
	            if(st!=null)
	            {	
	            	turnier.name = st;
	            	setstatusfensterkopf();
	            	dirtyturnier=true;
	            }}});
        grund7tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = (String)
	            JOptionPane.showInputDialog(
	            "Turniernummer ändern",turnier.turniernr1);
	            if(st!=null)
	            {		
	            	// A non-numeric entry throws NumberFormatException before any field is
	            	// touched, so the old number stays.
	            	turnier.turniernr1 = Integer.parseInt(st);
	            	setstatusfensterkopf();
	            	dirtyturnier=true;
	            }}});
        
        grund8tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = (String)
	            JOptionPane.showInputDialog(
	            "Bonus - Siegpunkte je Kampf ändern",aktklasse.bonusspjekampf);
	            if(st!=null)
	            {	
	            	// Bonus and weighting are class values but mark the whole tournament dirty,
	            	// not dirty[aktKlasse].
	            	aktklasse.bonusspjekampf = Integer.parseInt(st);
	            	dirtyturnier=true;
	            }}});
        grund9tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String st = (String)
	            JOptionPane.showInputDialog(
	            "Gewichtung der Kämpfe ändern",aktklasse.kampfgewichtung);
	            if(st!=null)
	            {	
	            	aktklasse.kampfgewichtung = Integer.parseInt(st);
	            	dirtyturnier=true;
	            }}});
       
        
        grund3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
             
            	String st = (String)
	            JOptionPane.showInputDialog(
	            "Bezeichnung der aktuellen Klasse ändern",aktklasse.bezeichnung);
	            if(st!=null)
	            {	
	            	// The class is only marked dirty when the text really differs; the name is
	            	// assigned either way.
	            	if(!aktklasse.bezeichnung.equals(st)) dirty[aktKlasse]=true;
	            	aktklasse.bezeichnung = st;
	            	setstatusfensterkopf();
	            }}});
       grund5tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	if("2-Linien".equals(aktklasse.sortierung))dirty[aktKlasse]=true;
            	aktklasse.sortierung="1-Linie";
            }});
        grund6tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	if("1-Linie".equals(aktklasse.sortierung))dirty[aktKlasse]=true;
               aktklasse.sortierung="2-Linien";
            }});
        
       
        movementtt = new JMenuItem("Movement eingeben/ändern");
        movementtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,ActionEvent.ALT_MASK));
         
        JMenuItem namentt = new JMenuItem("Namen eingeben");
        namentt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.ALT_MASK));
        JMenuItem namen2tt = new JMenuItem("\"DBV-Nr\" -> \"EBL-Nr\"");
        namen2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              TeamListeNeu3 tl;
              Vector vh;
              int index1,index2;
                // Walks every team of every group in namen element 0. Teams with teamnummer <= 0
                // are skipped.
                for(int k=0;k<((Vector)aktklasse.namen.elementAt(0)).size();k++)
                { 
                	vh = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(k);                	 
                	for(int j=0;j<vh.size();j++)
                	{
                		tl = (TeamListeNeu3)vh.elementAt(j);
                		if(tl.teamnummer<=0) continue;
                		for(int l=0;l<tl.spielername.length;l++)
                		{
                			// Any existing "[EBLn:...]" tag for this player is cut out first, so
                			// running the item twice does not duplicate tags. Player n is index
                			// l+1.
                			index1=tl.bemerkungen[0].indexOf("[EBL"+(l+1)+":");
                			if(index1>=0) {
                				index2 = tl.bemerkungen[0].indexOf("]",index1)+1;
                				tl.bemerkungen[0] = tl.bemerkungen[0].substring(0, index1)+tl.bemerkungen[0].substring(index2); 
                				tl.bemerkungen[0] = tl.bemerkungen[0].trim();
                			}
                			// Empty numbers add no tag. Example: mnr[0] = " 4711 " appends "
                			// [EBL1:4711]".
                			if(tl.mnr[l].trim().length()>0) tl.bemerkungen[0] = tl.bemerkungen[0]+" [EBL"+(l+1)+":"+tl.mnr[l].trim()+"]";
                		}
                	}
                }
            }});
        ergtt = new JMenuItem("Kampfergebnisse eingeben");
        ergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,ActionEvent.ALT_MASK));
        erg2tt = new JMenuItem("Boardergebnisse eingeben");
        erg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.ALT_MASK));
       
        straftt = new JMenuItem("Straf-/Bonuspunkte eingeben");
        straftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,ActionEvent.ALT_MASK));
        carrytt = new JMenuItem("Carry Over ändern");
        boardshifttt = new JMenuItem("Boardshift ändern");
        JMenuItem liniett = new JMenuItem("Linienbezeichnungen eingeben");
        liniett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,ActionEvent.ALT_MASK));
        JMenuItem schiedtt = new JMenuItem("Schiedsgericht eingeben");
        schiedtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,ActionEvent.ALT_MASK));
        JMenuItem tltt = new JMenuItem("Turnierleitung eingeben");
         tltt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.ALT_MASK));
                
        JMenuItem getsnadpkttt = new JMenuItem( "\"Platzierungspunkte\" für Sandkasten eingeben");
        JMenuItem repairtt = new JMenuItem("Durchgangsdaten \"reparieren\"");
        
       carrytt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	showcarryover();
            }}); 
      repairtt.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          	repariere(aktteamdurchgang); 
          }});
       
       getsnadpkttt.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {           	
        	   // The prompt shows the unscaled value; the answer is rescaled with the same date
        	   // rule. Entering 3 stores 30 before the cut-off and 300 after. Cancel keeps the old
        	   // value; non-numeric input throws and also keeps it.
        	   String pktr = ""+sandkpkt/10;
        	   if(turnier.datum.after(mer.stichtag1))pktr = ""+sandkpkt/100;
        	   pktr = (String) JOptionPane.showInputDialog(
        				 "\"temporäre\" Siegpunkte für Sandkasten eingeben", pktr);
        	   if(pktr==null) return;
        	   sandkpkt=Integer.parseInt(pktr)*10;
        	   if(turnier.datum.after(mer.stichtag1))   sandkpkt=Integer.parseInt(pktr)*100; 	
           }}); 
        
        liniett.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	            LinieEin tlf = new LinieEin(TeamTurnierFenster.this);
	            desk.add(tlf,6);
	            // Frame size is the preferred size capped at the desktop size minus a 20 px margin
	            // on each axis.
	            Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            d2 = tlf.getPreferredSize();
	            dt = desk.getSize();
	            dt.width = dt.width-20;dt.height=dt.height-20; 
	            // 20 px of width is added only when the height has to be cut.
	            if (d2.height>dt.height) d2.width = d2.width +20;
	            dt.height = Math.min(dt.height,d2.height);
	            dt.width = Math.min(dt.width,d2.width);
	            tlf.setPreferredSize(dt);
	            try {
	                tlf.pack();
	                tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	                tlf.setVisible(true);
	                // setSelected may be vetoed; the exception is ignored and the frame stays
	                // visible but unselected.
	                tlf.setSelected(true);
	                tlf.tfsel.requestFocus();
	            }
	            catch (java.beans.PropertyVetoException e1) {}	
            }});
        
        namentt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	namenein();
            }});
        ergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	ergein(0);
            }});
        erg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	ergein(1);
            }});
        
        straftt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	strafein();
            }});
        tltt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TurnierLeitungEin tlf = new TurnierLeitungEin(TeamTurnierFenster.this);
                desk.add(tlf,6);
                try {
                    Dimension dt = new Dimension();
                    Dimension d2 = new Dimension();
                    d2 = tlf.getPreferredSize();
                    dt = desk.getSize();
                    dt.width = dt.width-20; dt.height=dt.height-20; 
                    dt.height = Math.min(dt.height,d2.height);
                    dt.width = Math.min(dt.width,d2.width+20);  
                    tlf.setPreferredSize(dt);
                    tlf.pack();
                    tlf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    tlf.setVisible(true);
                    tlf.setSelected(true);
                    tlf.tfsel.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
            }});
        grundtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Refuses to open the base-data dialog while any dependent window is open. anzop
                // collects a bit per window kind: 1 name entry, 2 movement entry, 4 BridgeMate, 8
                // match results, 16 board results.
                int i,j,anzop;
                Vector hv,klassewin;
          
                anzop=0;
                // klassewin slots 0 and 1 hold class names. Slots 2 and 3 hold pairs of class name
                // and a Vector of Durchgang labels, read two at a time below.
                klassewin = new Vector();
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
            	klassewin.add(new Vector());
                for (i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
                { 
                	// klasse is indexed from minKlasse, while the frame registers use the raw
                	// class number i.
                	KlasseNeu3 kl = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
                	if (nameneinframe.size()>i&&nameneinframe.elementAt(i)!=null)
                     {
	                	anzop|=1;
	                	((Vector)klassewin.elementAt(0)).add(kl.bezeichnung);
                     }
                     if (moveeingabeframe.size()>i&&moveeingabeframe.elementAt(i)!=null)
                     { 
	                	anzop|=2;
	                	((Vector)klassewin.elementAt(1)).add(kl.bezeichnung);
                     }
                     // Sets bit 4 on every pass whenever readbridgemate is true, independent of
                     // the class.
                     if(readbridgemate) anzop|=4;
                    boolean vset=true,vset2=true;
                    Vector hv2;
                    hv = new Vector();
                    hv2 = new Vector();
                     // Runs j from 0 to durchgaenge inclusive. Each register is checked for size
                     // before elementAt to avoid index errors.
                     for(j=0;j<=kl.durchgaenge;j++)
                     {
                         if(kampfeinframe.size()>i&&((Vector)kampfeinframe.elementAt(i)).size()>j&&((Vector)kampfeinframe.elementAt(i)).elementAt(j)!=null)
                         {	if(vset)
                        	 {
                        		 ((Vector)klassewin.elementAt(2)).add(kl.bezeichnung);
                        		 ((Vector)klassewin.elementAt(2)).add(hv); 
                        		 hv.add(" "+j);
                        		 vset=false;
                        	 } else hv.add(",  "+j);
                         anzop|=8; 
                         }
                        
                         if(scoreeinframe.size()>i&&((Vector)scoreeinframe.elementAt(i)).size()>j&&((Vector)scoreeinframe.elementAt(i)).elementAt(j)!=null)
                         {	
                        	 if(vset2)
                        	 {
                        		 ((Vector)klassewin.elementAt(3)).add(kl.bezeichnung);
                        		 ((Vector)klassewin.elementAt(3)).add(hv2);
                        		 hv2.add(" "+j);
                        		 vset2=false;
                        	 } else hv2.add(",  "+j);
                        	 anzop|=16; 
                         }
                      }
                   }

                // Class names are only listed when more than one class exists. After the warning
                // the handler returns without opening the dialog.
                if(anzop>0) {
                	String openwind = "Vor der Änderung von Grunddaten bitte erst die folgenden Fenster schließen:";
                	if((anzop&1)==1){
                		openwind+="\nDie Nameneingabe";
                		if(turnier.maxKlasse-turnier.minKlasse>0) 
                        {
                    		openwind+=" (Klasse ";
                            openwind+=" "+((Vector)klassewin.elementAt(0)).elementAt(0);
                            for (int k=1;k<((Vector)klassewin.elementAt(0)).size();k++)
                            	openwind+=",  "+((Vector)klassewin.elementAt(0)).elementAt(k);
                    		openwind+=") ";
                        }
                	}
                	if((anzop&2)==2){
                		openwind+="\nDie Movementeingabe";
                		if(turnier.maxKlasse-turnier.minKlasse>0) 
                        {
                    		openwind+=" (Klasse ";
                            openwind+=" "+((Vector)klassewin.elementAt(1)).elementAt(0);
                            for (int k=1;k<((Vector)klassewin.elementAt(1)).size();k++)
                            	openwind+=",  "+((Vector)klassewin.elementAt(1)).elementAt(k);
                    		openwind+=") ";
                        }
                	}
                	if((anzop&4)==4) {
                		openwind+="\nDas BridgeMate-Einlesefenster";
                		if(anzopenbm>1)openwind+=" ("+anzopenbm+"x geöffnet)";
                	}
                	if((anzop&8)==8)
                	{
                		openwind+="\nDie Ergebniseingabe (Kampfergebnisse) ";
                		
                		// Step of 2 because slot 2 alternates class name and label Vector.
                		for(int k=0;k<((Vector)klassewin.elementAt(2)).size();k+=2)
                		{
                    		if(turnier.maxKlasse-turnier.minKlasse>0) 
                            {
                        		openwind+=" (Klasse ";
                                openwind+=" "+((Vector)klassewin.elementAt(2)).elementAt(k);
                                openwind+="   Durchgang";
                                hv = (Vector)((Vector)klassewin.elementAt(2)).elementAt(k+1);
                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
                        		openwind+=") ";
                            } else
                            {
                            	openwind+=" (Durchgang";
                            	hv = (Vector)((Vector)klassewin.elementAt(2)).elementAt(k+1);
                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
                                openwind+=") ";
                            	
                            }
                		}	
                	}
                	if((anzop&16)==16) 
                	{
                		openwind+="\nDie Ergebniseingabe (Boardergebnisse) ";
	                	for(int k=0;k<((Vector)klassewin.elementAt(3)).size();k+=2)
	                		{
	                    		if(turnier.maxKlasse-turnier.minKlasse>0) 
	                            {
	                        		openwind+=" (Klasse ";
	                                openwind+=" "+((Vector)klassewin.elementAt(3)).elementAt(k);
	                                openwind+="   Durchgang";
	                                hv = (Vector)((Vector)klassewin.elementAt(3)).elementAt(k+1);
	                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
	                        		openwind+=") ";
	                            } else  
	                            {
	                            	openwind+=" (Durchgang";
	                            	hv = (Vector)((Vector)klassewin.elementAt(3)).elementAt(k+1);
	                                for(int l=0;l<hv.size();l++) openwind+=hv.elementAt(l);
	                                openwind+=") ";
		                            	
	                            }
	                		}
                	}
                	JOptionPane.showMessageDialog(desk, openwind, "Merlin - Warnung", JOptionPane.ERROR_MESSAGE);		  
                	return;
                }
                TurnierGrunddatenA turnieraendern = new TurnierGrunddatenA(TeamTurnierFenster.this);
                desk.add(turnieraendern,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = turnieraendern.getPreferredSize();
                dt = desk.getSize();
                dt.width = dt.width-20; dt.height=dt.height-20; 
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width+20);  
                turnieraendern.setPreferredSize(dt);
              try {
                    turnieraendern.pack();
                    turnieraendern.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    turnieraendern.setVisible(true);
                    turnieraendern.setSelected(true);
                    turnieraendern.Tname.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        schiedtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Schiedsgerichtteam schiedf = new Schiedsgerichtteam(TeamTurnierFenster.this);
                desk.add(schiedf,6);
                Dimension dt = new Dimension();
                Dimension d2 = new Dimension();
                d2 = schiedf.getPreferredSize();
                dt = desk.getSize();
                dt.width = dt.width-20; dt.height=dt.height-20; 
                dt.height = Math.min(dt.height,d2.height);
                dt.width = Math.min(dt.width,d2.width+20);  
                schiedf.setPreferredSize(dt);
                
               try {
                    schiedf.pack();
                    schiedf.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                    schiedf.setVisible(true);
                    schiedf.setSelected(true);
                    schiedf.tfsel.requestFocus();
                }
                catch (java.beans.PropertyVetoException e1) {}
        }});
        
        movementtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	moveein();
            }});
      
        killdurchgangtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// teamdurchgang and paardurchgang are indexed by Durchgang number (see
            	// elementAt(aktDurchgang)), so removing one shifts every later Durchgang down by
            	// one. Confirmation is required because nothing can be undone.
            	int removedg = aktDurchgang;
                int retint = JOptionPane.showConfirmDialog(null, "Soll der Durchgang "+removedg+" wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
                		"Durchgang löschen", JOptionPane.YES_NO_OPTION);
                if (retint == JOptionPane.YES_OPTION) {
                	// dminus runs before the count and the lists are reduced, and only when the
                	// removed Durchgang is above 1.
                	if(removedg>1)dminus();aktklasse.durchgaenge--;aktklasse.teamdurchgang.remove(removedg);aktklasse.paardurchgang.remove(removedg);dirtyturnier=true;dirty[aktKlasse]=true;
                	if(aktDurchgang<aktklasse.durchgaenge) dplus();
                }
            }});
       
        killklassett.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// With a single class nothing is asked and nothing is deleted. Otherwise the
            	// highest class number is proposed.
            	int killklassenr = turnier.maxKlasse;
            	if (turnier.maxKlasse - turnier.minKlasse >0)
                {
                	String returnstr = (String)JOptionPane.showInputDialog(
                		    null,
                		    "Welche Klasse soll gelöscht werden?\n\nGeben Sie die entspechende Klassennummer ein ("+turnier.minKlasse+" ... "+turnier.maxKlasse+")",
                		    new Integer(killklassenr));
                	System.out.println("Return:"+returnstr);
                	
                		if (returnstr != null){
                			try{
                				killklassenr = Integer.parseInt(returnstr);
                				// Numbers outside minKlasse..maxKlasse are silently ignored. Parse
                				// errors and any other exception in this block are swallowed by
                				// the catch below.
                				if (killklassenr >= turnier.minKlasse && killklassenr <= turnier.maxKlasse)
                				{
                				int retint = JOptionPane.showConfirmDialog(null, "Soll die Klasse "+killklassenr+" ("
                	            +(((KlasseNeu3)klasse.elementAt(killklassenr-turnier.minKlasse)).bezeichnung)+") wirklich gelöscht werden?\n Es ist kein UNDO möglich!",
                	            		"Klassen löschen", JOptionPane.YES_NO_OPTION);
                	            if (retint == JOptionPane.YES_OPTION)
                	            {
                	            	// klasse is indexed from minKlasse, so class k sits at k -
                	            	// minKlasse. aktKlasse is clamped when it now exceeds
                	            	// maxKlasse.
                	            	if(killklassenr>0&&turnier.maxKlasse>1) {turnier.maxKlasse--;klasse.removeElementAt(killklassenr-turnier.minKlasse);
                	            	if(aktKlasse>turnier.maxKlasse)aktKlasse=turnier.maxKlasse;}
                	            	
                	            	else if(killklassenr== 0) {turnier.minKlasse=1;klasse.removeElementAt(0);}
                	            	// Classes from the removed number up to maxKlasse-1 are marked
                	            	// dirty.
                	            	for(int i=killklassenr;i<turnier.maxKlasse;i++) dirty[i]=true;
                	            	aktklasse=((KlasseNeu3) klasse.elementAt(aktKlasse-turnier.minKlasse));
                	            	// aktDurchgang is clamped to 1..durchgaenge of the newly
                	            	// current class before the Durchgang objects are fetched by
                	            	// that index.
                	            	if(aktDurchgang==0)aktDurchgang=1;
                	            	if(aktDurchgang>aktklasse.durchgaenge)aktDurchgang=aktklasse.durchgaenge;
                	            	aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
                                    aktteamdurchgang = (TeamDurchgangNeu6) aktklasse.teamdurchgang.elementAt(aktDurchgang);
                	            	// The generator submenu is taken out, the Verteilungen menu
                	            	// rebuilt, then the submenu is reinserted at position 0 of
                	            	// sonstigesmenu.
                	            	sonstigesmenu.remove(handgeneratormenutt);
                	            	buildVerteilungenMenu();
                                    sonstigesmenu.insert(handgeneratormenutt,0);
                                    if (turnier.maxKlasse>1)ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
                                    
                                    // With more than one Durchgang, labels name the range
                                    // 1..aktDurchgang and the table item is shown; otherwise plain
                                    // labels and the table item is hidden.
                                    if(aktDurchgang>1)
           						 	{
           							 privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);
           							boards3tt.setText("als Tabelle  (Dg. 1 bis " +aktDurchgang+")");
           							 boards3tt.setVisible(true);
           						 	} else
           						 	{
           						 		privattt.setText("Kampfergebnisse");
           								boards3tt.setText("als Tabelle");
           						 		boards3tt.setVisible(false);
           						 		
           						 	}
                                    
                                    buttonstatus();
                                    textstatus();
                                    setstatusfensterkopf();
                                    dirtyturnier=true;   
                	            }
                				}
                			} catch(Exception e1){}
                	        
                		}
                		
                	}
                }});
        
        
        boardshifttt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	String rstr;
            	int hi,bddif;
            	// minboard is stored one below the smallest board number. The dialog shows
            	// minboard+1 and stores answer-1. Example: minboard 0, answer 17 gives bddif 16
            	// and minboard 16.
            	rstr = (String) JOptionPane.showInputDialog(
       			 null,"Neue kleinste Boardnummer?", "Boardshiftänderung",JOptionPane.QUESTION_MESSAGE, null, null, ""+(aktteamdurchgang.minboard+1));
            	if(rstr!=null)
            	{	try{
            		hi=Integer.parseInt(rstr);
            		bddif = hi-aktteamdurchgang.minboard-1;
            		aktteamdurchgang.minboard=hi-1;
            		
            		// Zettel ändern
            		for(int i=0;i<aktpaardurchgang.boards.size();i++)
    				{
    				Vector v = (Vector)aktpaardurchgang.boards.elementAt(i);
    				Vector vv = (Vector)v.elementAt(0);
    				Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
    				// Every board slip moves by the same offset, and ost/sued are recomputed from
    				// the new nord. Example: nord 6 gives ost 1 and sued (5+1)%4 = 2; nord 17
    				// gives ost 0 and sued 0.
    				an.nord+=bddif;
    				an.ost = (an.nord-1)%4;
    				an.sued = (an.nord-1+(an.nord-1)/4)%4;
    				}
            		// Tischbelegungen ändern
            		for(int l=0;l<aktteamdurchgang.tische.size();l++)
            		{
            		Vector tische = (Vector)aktteamdurchgang.tische.elementAt(l);
            		for(int i=0;i<tische.size();i++)
            		{
            			Object[]dat = (Object[])tische.elementAt(i);
            			Vector tisch = (Vector)dat[1];
            			for(int j=0;j<tisch.size();j++)
            			{
            				Tischbelegung3 tdat = (Tischbelegung3)tisch.elementAt(j);
            				// zusatz is only shifted when positive; values of zero or less stay as
            				// they are. boardshift is always shifted.
            				if(tdat.zusatz>0) tdat.zusatz+=bddif;
            				tdat.boardshift+=bddif;
            			}	               			
            		}
            		
            		}
            		// Movementdaten ändern
            		for(int i=0;i<aktteamdurchgang.movements.size();i++)
            		{
            			TeamMovegrunddatenNeu moved = (TeamMovegrunddatenNeu)aktteamdurchgang.movements.elementAt(i); 
            			// Movements get the absolute new minboard rather than an offset.
            			moved.abboardnr=aktteamdurchgang.minboard;
            		}
            	}catch(Exception e1){};
            	}}});
        

// Base-data, deletion, movement and name items are only added when prgversion is not 3. Result,
// penalty, carry-over, boardshift, line, committee, director and Sandkasten items are always
// added.
if (mer.prgversion != 3)
        {
        	
       
        dateiteam.add(grundtt);
        dateiteam.addSeparator();
        // This item is only added for one specific licence.
        if(mer.lizenz.equals("Erika Muster"))dateiteam.add(grund7tt);
        dateiteam.add(grund2att);
        dateiteam.add(grund2tt);
        dateiteam.add(grund3tt);
        dateiteam.add(grund4tt);
        dateiteam.add(grund8tt);	
        dateiteam.add(grund9tt);
        dateiteam.addSeparator();
        dateiteam.add(killklassett);
        dateiteam.add(killdurchgangtt);
        dateiteam.addSeparator();
       	dateiteam.add(movementtt);
        dateiteam.addSeparator();
 	
        dateiteam.add(namentt);     
        JMenuItem mailnameneintt = new JMenuItem("Anmeldungen per E-Mail einlesen");
        dateiteam.add(mailnameneintt);
        mailnameneintt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	 getdat(); 
            }});
      
        
        
        
        // The EBL conversion item is only offered for one licence and two registration numbers.
        if(mer.lizenz.equals("Erika Muster")||mer.regnr==100190||mer.regnr==100001){dateiteam.addSeparator();dateiteam.add(namen2tt);}
        dateiteam.addSeparator();
        }
        dateiteam.add(ergtt);
        dateiteam.add(erg2tt);
      
		dateiteam.addSeparator();
		dateiteam.add(straftt);
       dateiteam.addSeparator();	
       dateiteam.add(carrytt);
       dateiteam.addSeparator();
       dateiteam.add(boardshifttt);
       dateiteam.addSeparator();	
       dateiteam.add(liniett);
       dateiteam.addSeparator();	
       dateiteam.add(schiedtt);
       dateiteam.add(tltt); 
       dateiteam.addSeparator();
       dateiteam.add(getsnadpkttt);
       
	return dateiteam;
	}

}
