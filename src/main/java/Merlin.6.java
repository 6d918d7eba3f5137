import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Main panel that hosts the internal frames in desktop and builds the club menu; the prgversion
 * value decides which menu entries appear.
 */
public class Merlin extends JPanel implements Serializable {
	
	int prgversion;
	
    JDesktopPane desktop;
    String turnierordner = "/turniere";
    String namendatei = "merlin.namen";
    String club = "";
    JMenu serienmenu;
    JMenu mitmenu;

    JMenuItem clubnmenue;
    JMenuItem namenmenue;
    JMenuItem functionenmenue;
    JMenuItem clubdatmenue;
    JMenuItem clubpassmenue;
    JMenuItem cp1tt;
    JMenuItem cp1neutt;
    JMenuItem cp2neutt;
    JMenuItem cp2tt;
    JMenuItem cp4tt;
    JMenuItem cp5tt;
    Object[] antwort;
    String[][] menuitemstring;

    String home = "";

 
    /**
     * Builds the "Clubdaten" menu. menuitemstring must hold at least [0][3] and antwort at least
     * one entry before this runs, or it throws. desktop must be set before any item is chosen,
     * because every listener sizes its frame against it.
     */
    protected JMenu buildClubMenu() {
        JMenu clubmenu = new JMenu("Clubdaten");
        clubmenu.setMnemonic(KeyEvent.VK_C);
        mitmenu = new JMenu("Mitgliederliste");
        clubnmenue = new JMenuItem("neue Namen-Datei erzeugen");
        namenmenue = new JMenuItem("Liste anzeigen/ändern");
        namenmenue.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));
        functionenmenue = new JMenuItem("Funktionen anzeigen/ändern");
        clubdatmenue = new JMenuItem("Clubdaten anzeigen/ändern");
        clubpassmenue = new JMenuItem("Passwort eingeben/ändern");
        JMenu clubpunktemenu = new JMenu("CP-Verwaltung (alt)");
         JMenu cpneumenu = new JMenu("CP-Verwaltung (neu)");

        cp1neutt = new JMenuItem("Liste anzeigen/exportieren");
        cp2neutt = new JMenuItem("Externe CP eingeben");
        cp1tt = new JMenuItem("Clubpunktliste anzeigen (alt)");
        cp1neutt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK));
        cp2tt = new JMenuItem("Clubpunktliste \"Zweitmitglieder\" anzeigen");
        cp4tt = new JMenuItem("aktuelle Turnierliste \"Reiseveranstaltung\" anzeigen");
        cp5tt = new JMenuItem("\"alte\" Turnierliste \"Reiseveranstaltung\" anzeigen");
        JMenuItem cp3tt = new JMenuItem("abgerechnete Clubpunktliste anzeigen");
        JMenuItem cp6tt = new JMenuItem("abgerechnete Clubpunktliste \"Zweitmitglieder\" anzeigen");

        JMenuItem blufftt = new JMenuItem("Bluffdatei anzeigen");
        blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
        JMenuItem klasseaustt = new JMenuItem("Gruppenzugehörigkeit anzeigen");
        JMenu turnierstatistikm = new JMenu("Statistik der Clubturniere anzeigen");
 		  
		  // Adds one year entry for each statistics file found when the menu is built, for indexes
		  // 0 to 29 (years 2000 to 2029). Files created later need the menu to be rebuilt before
		  // they show up.
		  for (int i=0;i<30;i++){	
			  String str = "";
	 		  // The base name is namendatei up to its last dot. If there is no dot, or the only
	 		  // dot is the first character, str stays empty and the file name begins with the year
	 		  // digits.
	 		  int iext = namendatei.lastIndexOf(".");
			  if (iext > 0) {
			  	str = namendatei.substring(0, iext);
		 	  }
			  // Years below 10 get a leading zero. With "merlin.namen", i = 5 gives
			  // "merlin05.statistik" and i = 12 gives "merlin12.statistik".
			  String statistikdateiname = str + "0" + i + ".statistik";
			  if (i>9)	statistikdateiname = str + i + ".statistik";
	 		   // Resolved against the working directory, not against home.
	 		   File namneu = new File("namen/"+statistikdateiname);
	 		   if(namneu.exists()){
	           JMenuItem turnierstatistikt = new JMenuItem(""+(2000+i));
	           turnierstatistikm.add(turnierstatistikt);
	           String jahrh = "0"+i;
	           if (i>9) jahrh = ""+i;
				  // Final copy of the two-digit year so the listener can capture it; jahrh itself
				  // is reassigned.
				  final String jahr = jahrh;
	           turnierstatistikt.addActionListener(new java.awt.event.ActionListener() {
	 					public void actionPerformed(ActionEvent e) {
		 				   TurnierStatistik rbar = new TurnierStatistik(Merlin.this,jahr);
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							if (rbar.showtabelle()){
              		  d2 = rbar.getPreferredSize();
              		  // Fits the frame into the desktop with a 20-pixel margin. The frame's height
              		  // grows by 20, and its width grows by 20 when that height exceeds the space,
              		  // to leave room for a vertical scrollbar. Example: desktop 800x600 gives
              		  // 780x580; preferred 500x700 becomes 500x720, which is taller than 580, so
              		  // the width becomes 520 and the result is 520x580.
              		  dt = desktop.getSize();
              		  dt.width -= 20;
              		  dt.height -= 20;
							  d2.height += 20;
							  if (d2.height > dt.height) d2.width += 20;
							  dt.height = Math.min(dt.height,d2.height);
							  dt.width = Math.min(dt.width,d2.width);
				 		     rbar.setPreferredSize(dt);
	                   // The int overload of add is used, so 7 is an insertion index, not an
	                   // Integer layer constraint.
	                   desktop.add(rbar,7);
			                 rbar.pack();
			                 rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			                 rbar.setVisible(true);
		 				   } 
		 				   else rbar.dispose();
	 					}
					 });
	  			}
		  }
         // The series menu is always created but is added to the club menu only when it has
         // entries.
         serienmenu = new JMenu(menuitemstring[0][3]);
         serienmenu.setMnemonic(KeyEvent.VK_S);
			Vector liste = new Vector();
			// serien.dat holds a Vector of Object[] pairs: [0] is the menu label and [1] is the
			// file path with '/' separators. A missing or unreadable file leaves the list empty,
			// so no series entries appear.
			try {
				FileInputStream serienfile = new FileInputStream(home+"/ini/serien.dat");
				ObjectInputStream in = new ObjectInputStream(serienfile);
				liste = (Vector) in.readObject();
				in.close();
			} catch (FileNotFoundException e1) {
			} catch (IOException | ClassNotFoundException e1) {
			}
			boolean spfl = false;
			int j = 0;
			char sep1 = '/';
			// Walks backwards so that removeElementAt(i) never shifts an entry that has not been
			// visited yet. As a result, the menu lists the series in reverse file order.
			for (int i=liste.size()-1;i>=0;--i) {
				Object[] ob = (Object[]) liste.elementAt(i);
				String sname = (String)(ob[1]);
				// Stored paths use '/', so they are converted to the platform separator before
				// checking whether the file exists.
				sname = sname.replace(sep1,System.getProperty("file.separator").toCharArray()[0]);
				if ((new File(sname)).exists() == false) {
					int li = sname.lastIndexOf(System.getProperty("file.separator"));
					// If the stored path is gone, the same file name is tried under home +
					// turnierordner. For example, "alt/serie1" becomes home + "/turniere/serie1".
					if (li >= 0) sname = home+turnierordner+"/"+sname.substring(li+1);
					else sname = home+turnierordner+"/"+sname;
					sname = sname.replace(sep1,System.getProperty("file.separator").toCharArray()[0]);
				}
				// Final copy for capture by the listener; sname is reassigned above.
				final String snn = sname;
				if ((new File(snn)).exists()) {
	             JMenuItem smenu = new JMenuItem((String)(ob[0]));
	             smenu.addActionListener(new java.awt.event.ActionListener() {
		 				public void actionPerformed(ActionEvent e) {
		 					showserie(snn);
		 				}
		 			});
	             serienmenu.add(smenu);
				}
				else {
					// The options come from antwort, with antwort[0] as the default. YES_OPTION is
					// 0, so choosing the first entry of antwort deletes the record.
					int ret = JOptionPane.showOptionDialog(null, "Die Serienturnierdatei: "+sname+"\n(Serienbezeichnung: "+ob[0]+")" +
							"\nexistiert nicht.\nDen Eintrag in der Startdatei löschen?","MERLIN Warnung",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, antwort,antwort[0]);
					if (ret == JOptionPane.YES_OPTION) {
						liste.removeElementAt(i);
						spfl = true;
					}
				}
			}
			// The file is rewritten only when at least one record was removed. Paths are converted
			// back to '/' in the stored arrays so the file stays the same across platforms. A
			// write failure is ignored; the list in memory is already pruned, and only the file
			// keeps the old entries.
			if (spfl) {
				try {
					for (int i=0;i<liste.size();++i){
						Object[] ob = (Object[]) liste.elementAt(i);
						String sname = (String)(ob[1]);
						ob[1] = sname.replace(System.getProperty("file.separator").toCharArray()[0],sep1);
					}
					FileOutputStream serienfileo = new FileOutputStream(home+"/ini/serien.dat");
					try (ObjectOutputStream out = new ObjectOutputStream(serienfileo)) {
						out.writeObject(liste);
					}
				} catch (FileNotFoundException e1) {
				} catch (IOException e1) {
				}
			}
        
		  klasseaustt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Serie2 rbar = new Serie2(Merlin.this);
		 			rbar.ladedaten();
					// A negative value from getmonat means nothing is shown.
					int hi = rbar.getmonat();
		 			if (hi >= 0) {
		 				// If the class file cannot be loaded, a new one is created for hi, and
		 				// showklasse is then given the negated value.
		 				if (!(rbar.ladeklasse())) {
		 					rbar.getneueklassendatei(hi);
		 					hi = hi * -1;	
		 				}
		 				if (rbar.showklasse(hi)) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = rbar.getPreferredSize();
							dt = desktop.getSize();
							dt.width -= 20;
							dt.height -= 20;
							d2.height += 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height,d2.height);
							dt.width = Math.min(dt.width,d2.width);
				 		rbar.setPreferredSize(dt);
		                 desktop.add(rbar,7);
		                rbar.pack();
		                rbar.setVisible(true);
		 				} 
		 				else rbar.dispose();
					}
					else rbar.dispose();
				}
			});	

		  JMenuItem gesamtaustt = new JMenuItem("\"Gesamtwertung\" anzeigen");
		  gesamtaustt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int iext = namendatei.lastIndexOf(".");
	 		 	  	String str = namendatei.substring(0, iext);
					boolean derror = false;
				    SerieG rbar = new SerieG(Merlin.this, str);
					// Here error being true is the state in which the overall table is shown.
					// False, or a false result from showserie, shows errorstring and disposes the
					// frame.
					if(rbar.error) {
			 		 	if (rbar.showserie(true)) {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              		d2 = rbar.getPreferredSize();
	              		dt = desktop.getSize();
	              		dt.width -= 20;
	              		dt.height -= 20;
							// This frame gets 40 extra pixels of height rather than 20, and it is
							// inserted at index 2 instead of 7.
							d2.height += 40;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
	              		rbar.setPreferredSize(dt);
	                    desktop.add(rbar,2);
		                rbar.pack();
			                 rbar.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			                 rbar.setVisible(true);
		 				} 
		 				else derror = true;
					}
					else derror = true;
		 			if (derror) {
		 				JOptionPane.showInternalMessageDialog(desktop, rbar.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
		 				rbar.dispose();
		 			}
				}
			});

			// The member list is always present. prgversion 3 offers only that entry, prgversion 0
			// adds everything except the new-file entry, and any other value adds all entries.
			mitmenu.add(namenmenue);
			if (prgversion != 3) {
				mitmenu.addSeparator();
				mitmenu.add(functionenmenue);
				mitmenu.add(clubdatmenue);
				mitmenu.add(clubpassmenue);
				if (prgversion != 0) {
					mitmenu.addSeparator();
					mitmenu.add(clubnmenue);
				}
        
			}
  		
			// Listeners are attached whether or not the item was added to a menu; an item that is
			// not in a menu can never fire.
			clubnmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new ClubListe(Merlin.this);
				      // The frame is added to the desktop before it is sized and packed. Without
				      // the +20 height step, only the scrollbar widening applies.
				      desktop.add(adl,6);
				      try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
			        		adl.setPreferredSize(dt);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		// setSelected can be vetoed. The veto is ignored, so the frame stays
		          		// visible but unselected.
		          		adl.setSelected(true);						      
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			blufftt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new BluffListe(Merlin.this);
				      desktop.add(adl,6);
				      try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width);
			        		adl.setPreferredSize(dt);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		adl.setSelected(true);						      
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			functionenmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
           		JInternalFrame adl = new Functionen(Merlin.this);
				      desktop.add(adl,6);
				      try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
							// The scrollbar check here compares against the full desktop height,
							// before the 20-pixel margin is taken off. That margin is subtracted
							// only afterwards.
							if (d2.height > d1.height) d2.width += 20;
	              d1.width -= 20;
	              d1.height -= 20;
							d2.width = Math.min(d2.width, d1.width);
							d2.height = Math.min(d2.height, d1.height);
            	 	adl.setPreferredSize(d2);
				         adl.pack();
				         adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		          		adl.setVisible(true);
		          		adl.setSelected(true);
   	         }          
   	         catch (java.beans.PropertyVetoException e1) {}
				}
			});
   
			clubdatmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// The constructor may throw. Any exception other than a veto is shown as
						// its message, and the frame is not added.
						JInternalFrame adl = new ClubListe(Merlin.this, namendatei);
					   desktop.add(adl,6);
					   Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
						if (d2.height > dt.height) d2.width += 20;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						adl.setPreferredSize(dt);
					   adl.pack();
				      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		      	   adl.setVisible(true);
				      adl.setSelected(true);						      
		      	}          
   	      	catch (java.beans.PropertyVetoException e1) {}
      			catch(Exception pe) {
		 				JOptionPane.showMessageDialog(null, pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      			}
				}
			});
   
			clubpassmenue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						JInternalFrame adl = new ClubListe(Merlin.this, namendatei, true);
					   desktop.add(adl,6);
					   Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
						if (d2.height > dt.height) d2.width += 20;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						adl.setPreferredSize(dt);
					   adl.pack();
				      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		      	   adl.setVisible(true);
				      adl.setSelected(true);						      
		      	}          
   	      	catch (java.beans.PropertyVetoException e1) {}
      			catch(Exception pe) {
		 				JOptionPane.showMessageDialog(null,pe.getMessage(),"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      			}
				}
			});
   
			namenmenue.addActionListener(new java.awt.event.ActionListener() {
		
				public void actionPerformed(ActionEvent e) {
			   	AdressListe adl = new AdressListe(Merlin.this);
			   	// If the password check fails, the frame is never added to the desktop, and only
			   	// the error message appears.
			   	if (adl.pass) {
					   desktop.add(adl,6);
					   try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
	              d2 = adl.getPreferredSize();
	              dt = desktop.getSize();
	              dt.width -= 20;
	              dt.height -= 20;
							// Only the height is clamped here; the width keeps its preferred
							// value, widened by 20 when a scrollbar is expected.
							if (d2.height > dt.height) d2.width += 20;
							dt.height = Math.min(dt.height, d2.height);
				        	adl.setPreferredSize(dt);
					      adl.pack();
					      adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	    		   		adl.setVisible(true);
			        		adl.setSelected(true);						      
					   }           
	             catch (java.beans.PropertyVetoException e1) {}
			   	}	
			   	else JOptionPane.showMessageDialog(null, "Eingabe eines falschen Passwortes\nDie Namendatei "+namendatei+" wird nicht angezeigt",
			   	"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		      
				}
			});
        
			cp1tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		// Clubpoint lists always take the full desktop width minus 20, and only their
			   		// height is clamped. A false result from ladedatei reports the club points
			   		// file for club. A false result from showcp reports the names file, with
			   		// errorstring added when it is not empty.
			   		CpListe adl = new CpListe(Merlin.this, 0);
			   		if (adl.ladedatei()) {
			   			if (adl.showcp()) {
				      		desktop.add(adl,6);
				      		try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 		adl.setPreferredSize(d2);
					      		adl.pack();
					    		  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 	adl.setVisible(true);
			    	     	 	adl.setSelected(true);						      
			   	    	}          
   		      		catch (java.beans.PropertyVetoException e1) {}
   		      	}
   		      	else {
   		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
   		      		adl.dispose();
		      		}
              } 
			   	else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
	      /* neuer Punkte-Dialog */
		  cp1neutt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListeNeu adl = new CpListeNeu(Merlin.this, 0);
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }       
				else {
					if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					adl.dispose();
				}
		   	}
		   	else {
		   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		    	adl.dispose();
			}	        
		   }
		});
		cp2neutt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListeNeu adl = new CpListeNeu(Merlin.this, 0);
		   		// The input mode must be set before ladedatei, because the same class and mode
		   		// value are otherwise used for the plain list view.
		   		adl.eingabemodus = true;
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }       
				else {
					if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					adl.dispose();
				}
		   	}
		   	else {
		   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		    	adl.dispose();
			}	        
		   }
		});
   
      cp2tt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListe2 adl = new CpListe2(Merlin.this);
		   		if (adl.ladedatei()) {
		   			if (adl.showcp()) {
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					  			adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		   		adl.setVisible(true);
		      		   	adl.setSelected(true);						      
			         	}          
	         	      catch (java.beans.PropertyVetoException e1) {}
	      	     }
		      	else {
	   		   		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      	adl.dispose();
		      	}
            } 
				else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
      cp4tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		CpListe3 adl = new CpListe3(Merlin.this); // aktuelle Reise
			   		if (adl.ladedatei()) {
			   			if (adl.showcp()) {
				      		desktop.add(adl,6);
				      		try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 		adl.setPreferredSize(d2);
					      		adl.pack();
					    		  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 	adl.setVisible(true);
			    	     	 	adl.setSelected(true);						      
			   	    	}          
   		      		catch (java.beans.PropertyVetoException e1) {}
   		      	}
   		      	else {
   		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
							else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
   		      		adl.dispose();
		      		}
               } 
			   	else {
				   	JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		            adl.dispose();
				}
	        
			   }
			});
   
      cp5tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   		CpListe3 adl = new CpListe3(Merlin.this, true); // alte Reise
			   		// Only mod == 1 opens the old list. mod == -1 means nothing is stored and
			   		// shows an info message; any other value disposes the frame without a message.
			   		if (adl.mod == 1) {
			   			if (adl.ladedatei()) {
			   				if (adl.showcp()) {
				      			desktop.add(adl,6);
				      			try {
										Dimension d1 = new Dimension();
					      			d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              			d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	        	 			adl.setPreferredSize(d2);
					      			adl.pack();
					    		  		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	      		 		adl.setVisible(true);
			    	     	 		adl.setSelected(true);						      
			   	    		}          
   		      			catch (java.beans.PropertyVetoException e1) {}
   		      		}
   		      		else {
			      		// Reports adl.namendatei, not this panel's namendatei.
			      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+adl.namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+adl.namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      		adl.dispose();
		      		}
               	} 
			   	else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		            adl.dispose();
				}
	         }
			else {
	         	if (adl.mod == -1) JOptionPane.showMessageDialog(null, "Es sind keine alten Reiseveranstaltungen gespeichert","MERLIN INFO",JOptionPane.INFORMATION_MESSAGE);
	          	adl.dispose();
	         }
        
		   }
		});
		cp6tt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
		   		CpListe2 adl = new CpListe2(Merlin.this);
		   		if (adl.ladedateialt()) {
		   			if (adl.showcp()) {
			      		// The archived list is read-only here, so its new-entry button is disabled
			      		// before the frame is shown.
			      		adl.b.neubutton.setEnabled(false);
			      		desktop.add(adl,6);
			      		try {
				      		Dimension d1 = new Dimension();
				      		d1 = desktop.getSize(d1);
				      		Dimension d2 = new Dimension();
				      		d2 = adl.getPreferredSize();
				      		d1.width -= 20;
				      		d1.height -= 20;
				      		d2.width = d1.width;
				      		d2.height = Math.min(d2.height, d1.height);
				      		adl.setPreferredSize(d2);
					   		adl.pack();
					   		adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
	      		 			adl.setVisible(true);
		      		 		adl.setSelected(true);						      
			         	}          
	               	catch (java.beans.PropertyVetoException e1) {}
	            }
		      	else {
	   		   		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
	   		      	adl.dispose();
		      	}
            } 
				else {
			   		JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         	adl.dispose();
				}
	        
			   }
			});
   
			cp3tt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			   	// Mode 1 with ladedateialt loads the settled list, while cp1tt uses mode 0 with
			   	// ladedatei.
			   	CpListe adl = new CpListe(Merlin.this, 1);
		   		if (adl.ladedateialt()) {
		   			if (adl.showcp()) {
				      	desktop.add(adl,6);
				      	try {
									Dimension d1 = new Dimension();
					      		d1 = desktop.getSize(d1);
									Dimension d2 = new Dimension();
		              		d2 = adl.getPreferredSize();
									d1.width -= 20;
									d1.height -= 20;
									d2.width = d1.width;
									d2.height = Math.min(d2.height, d1.height);
	    	    	     	adl.setPreferredSize(d2);
					      	adl.pack();
					    	  	adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		    	    	  		adl.setVisible(true);
			    	 	 		adl.setSelected(true);						      
			   			}          
   		   			catch (java.beans.PropertyVetoException e1) {}
      		    	}
		      	else {
		      		if (adl.errorstring.equals("")) JOptionPane.showMessageDialog(null, "Namendatei "+namendatei+"nicht vorhanden","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null, "Namendatei: "+namendatei+"\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      		      adl.dispose();
      		}
         	} 
			else {
			   	JOptionPane.showMessageDialog(null, "Clubpunktdatei für "+club+" nicht vorhanden/fehlerhaft\n"+adl.errorstring,"MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
		         adl.dispose();
			}
	        
			   }
			});
      clubpunktemenu.add(cp1tt);
      clubpunktemenu.add(cp2tt);
      clubpunktemenu.addSeparator();
      clubpunktemenu.add(cp3tt);
      clubpunktemenu.add(cp6tt);
   
   
	  	clubmenu.add(mitmenu);
	  	// The clubpoint, travel, bluff, group, overall, statistics and series entries appear only
	  	// when prgversion is neither 0 nor 3.
	  	if (prgversion != 0 && prgversion != 3) {
	  		clubmenu.addSeparator();
			clubmenu.add(cpneumenu);
    			   cpneumenu.add(cp1neutt);
    			   cpneumenu.add(cp2neutt);
				clubmenu.addSeparator();
				clubmenu.add(clubpunktemenu);
   
	      clubmenu.addSeparator();
		 	clubmenu.add(cp4tt);
		   clubmenu.add(cp5tt);
		   clubmenu.addSeparator();
		   clubmenu.add(blufftt);
		   clubmenu.addSeparator();
		   clubmenu.add(klasseaustt);
		   clubmenu.addSeparator();
		   clubmenu.add(gesamtaustt);
		   clubmenu.addSeparator();
		   clubmenu.add(turnierstatistikm);
		   // Empty when serien.dat was missing or every record was removed, and in that case the
		   // series submenu is left out.
		   if (serienmenu.getItemCount() > 0) {
		   	clubmenu.addSeparator();
		   	clubmenu.add(serienmenu);
		   }
	     }
		return clubmenu;
	}
}
