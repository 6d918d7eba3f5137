import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

/**
 * Team-tournament window. Printing of the circular runs through this window itself as the
 * Printable, so the print fields below are part of its state.
 */
public class TeamTurnierFenster extends TurnierFenster implements
		ActionListener, PropertyChangeListener,Printable {
	int firstkl;
	int lastkl;
	JCheckBox[] termin;
	JTextField[] datum;
	JTextField[] turtext;
	JCheckBox rundja;
	JTextField rundnr;
	/**
	 * Number of upcoming dates offered in the circular dialog, one row per date.
	 */
	int anztermine = 5;
	JMenuItem ergbut0tt,ergbut1tt,ergbut2tt,ergbut3tt,ergbut4tt,ergbut5tt;
	JMenu butergebnismenu;
	JMenu ergebnismenu;
	JMenuItem durchergtt,zwischenergtt,schweizergtt,gegnertt,paarett,
	  endergtt,txtergtt,enderg2tt,enderg3tt;
	JMenu allerg;
	JMenuItem rundergtt,runderg2tt,htmlergtt,brueckenschlagtt,boardstt,privattt,privat2tt,lktt,tureintt,tischbelegungtt,
	  kampfeinteilungtt,cpaustt,serieaustt,boards2tt,boards3tt,boards4tt;

 		File file;
 		int maxseiten;
        
		/**
		 * Its first element is set to 0 before every print job.
		 */
		Vector <Double> transstartv = new Vector <Double> ();
		/**
		 * Stays 1 except while the team result statistics run from the private-scores item.
		 */
		int statmod=1;
		
                int printfirst;
                Rectangle rec;

	
	/**
	 * Builds the "Ausgaben" menu and wires each item to its output. Which items appear depends on
	 * the class count, the licence string, the number of movements of the current round and the
	 * tournament date, all read once here.
	 */
	protected JMenu buildAusgabenMenu() {
		final JMenu ausgabemenu = new JMenu("Ausgaben");
		ausgabemenu.setMnemonic(KeyEvent.VK_U);

		ergebnismenu = new JMenu("Ergebnislisten");	
		// The current class name goes into the title only when there is more than one class.
		if (turnier.maxKlasse>1) {ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");}
		durchergtt = new JMenuItem("Durchgangsergebnis");
		durchergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_D, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischenergtt = new JMenuItem("Zwischenergebnis");
		zwischenergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Z, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		schweizergtt = new JMenuItem("Platzierung für Rundeneinteilung");
		gegnertt = new JMenuItem("Liste der Gegner anzeigen");
		paarett = new JMenuItem("Liste der Paare anzeigen");
		endergtt = new JMenuItem("Endergebnis");
		endergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enderg2tt = new JMenuItem("Korrektur");
		JMenu ausgabeaddimenu = new JMenu("Vergleichskämpfe");
		JMenuItem durchergttaddi = new JMenuItem("Durchgangsergebnis");
		JMenuItem zwischenergttaddi = new JMenuItem("Zwischenergebnis");
		
		JMenuItem endergttaddi = new JMenuItem("Endergebnis");
		ausgabeaddimenu.add(durchergttaddi);
        ausgabeaddimenu.add(zwischenergttaddi);
        ausgabeaddimenu.add(endergttaddi);
        final JMenuItem sitztt = new JMenuItem("Sitzpositionen");
		enderg3tt = new JMenuItem("Endergebnis + Klassen einzeln");
		allerg = new JMenu("Endergebnisse (alle Klassen)");
		runderg2tt = new JMenuItem(
		"\"Rundschreiben\" drucken");
		runderg2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		rundergtt = new JMenuItem(
				"HTML-Datei (\"Rundschreiben\")");
		rundergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		htmlergtt = new JMenuItem(
				"HTML-Datei (\"Homepage-Datei\")");
		htmlergtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_H, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		brueckenschlagtt = new JMenuItem("HTML-Datei (\"Brückenschlag\")");
		txtergtt = new JMenuItem("CSV-Datei / Text-Datei (Endergebnis für alle Klassen)");
		
	    
	  JMenu ergtabmenu = new JMenu("Kampfergebnisse");
		boardstt = new JMenuItem("als Liste");
		boardstt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_F, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		boards2tt = new JMenuItem("als Tabelle");
		boards2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
         boards3tt = new JMenuItem("als Tabelle (Zwischenergebnis)");
		
         boards4tt = new JMenuItem("KO-Übersicht");
		
		ergtabmenu.add(boardstt);
		ergtabmenu.add(boards2tt);
		ergtabmenu.add(boards3tt);
		ergtabmenu.addSeparator();
		ergtabmenu.add(boards4tt);
		
		JMenu privatm = new JMenu("Teams: ");
		privattt = new JMenuItem("Kampfergebnisse");
		privat2tt = new JMenuItem("Boards");
		privattt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privat2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privatm.add(privattt);
		privatm.add(privat2tt);
        lktt = new JMenuItem("Laufkarten");
		lktt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_K, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tureintt = new JMenuItem("Teilnehmerliste");
		final JMenuItem turein2tt = new JMenuItem("\"Barcodekarten\"");
		tureintt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tischbelegungtt = new JMenuItem("Tischbelegung");
		tischbelegungtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		kampfeinteilungtt = new JMenuItem("Kampfeinteilung");
		
	    
		kampfeinteilungtt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		cpaustt = new JMenuItem("Clubpunktzertifikate");
		cpaustt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		butergebnismenu = new JMenu("Butler-Wertung");
		final JMenu einzelergebnismenu = new JMenu("Einzel-Ergebnisse");
		ergbut0tt = new JMenuItem("Boards");
		ergbut0tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut1tt = new JMenuItem("Durchgangsergebnis");
		ergbut1tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_X, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut2tt = new JMenuItem("Zwischenergebnis");
		ergbut2tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Y, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut3tt = new JMenuItem("Endergebnis");
		ergbut3tt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		ergbut4tt = new JMenuItem("Privatscores (Paare)");
		ergbut5tt = new JMenuItem("Kämpfe");
		boards4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    KoUebersicht ko = new KoUebersicht();
		    ko.getebene(aktklasse, aktklasse.durchgaenge,aktKlasse,mer);
				
			}
		});

		txtergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"TXT"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"Text-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				// Drops the first two characters of the control file name, so that name must be at
				// least two characters long.
				String dateistr = bridgematecontrolfilename.substring(2);
				// A ";" separator gets a .csv default name; any other separator gets .txt.
				if (mer.dein.texttrennert.equals(";")) {
					
				fc.setSelectedFile(new File(direct+"/"+dateistr+".csv"));
				} else {
					fc.setSelectedFile(new File(direct+"/"+dateistr+".txt"));
				}
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					DataOutputStream out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					 out = new DataOutputStream(fileout);
					
					// With a single class the export starts at class 1 even if minKlasse is lower.
					int first = turnier.minKlasse;
					if (turnier.maxKlasse==1) {first=1;}
					AdressListe adrlisth = null;
					 String namdat = turnier.datumstring;
					 // Addresses are attached only when a name file exists for this tournament
					 // date; otherwise adrlisth stays null.
					 if (new File("namen/"+namdat).exists()) { 
						 adrlisth = new AdressListe(mer,namdat,true,false);
					 }

					for (int i=first;i<=turnier.maxKlasse;i++) {
						// Class number i maps to vector index i-minKlasse. The element at index
						// durchgaenge is the last round, and only classes whose last round has
						// listestat set are written.
						if (((TeamDurchgangNeu3)((Klasse)klasse.elementAt(i-turnier.minKlasse)).teamdurchgang.elementAt(((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
							// The choice between the KO list and the normal list depends on the
							// mode of the current round, not of class i.
							if ((aktteamdurchgang.modus == 2)||(aktteamdurchgang.modus == 3)) {
								TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this,0,aktKlasse);
								
								
								
								ergliste.writetabelletxt(out,mer.dein.texttrennert,mer.dein.textmodust,mer.dein.textaust);
								ergliste.dispose();
							} else {
								TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,2,i);
								ergliste.adrlist=adrlisth;
								
								ergliste.writetabelletxt(out,mer.dein.texttrennert,mer.dein.textmodust,mer.dein.textaust);
								ergliste.dispose();
							}




						}
					}
					out.close();
					}catch (IOException mee) {}
					
				}
			}
		});
		
		    
		gegnertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			      
				GegnerListeTeam gl = new GegnerListeTeam(TeamTurnierFenster.this);
				gl.pack();
				desk.add(gl, 6);
				gl.setVisible(true);

			}
		});
		
		paarett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
			      
				PaarListeTeam pl = new PaarListeTeam(TeamTurnierFenster.this);
				pl.pack();
				desk.add(pl, 6);
				pl.setVisible(true);

			}
		});
		
		

		durchergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With only one round and minKlasse above 0, the round result is shown in
				// final-result mode 2.
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
					ergebnisaus(2);
				} else {
				    ergebnisaus(0);
				}
			}
		});
		
		
		durchergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
		  			ergebnisausaddi(2);
		  		  } else {
		  			ergebnisausaddi(0);
		  		  }
				
			}
		});
		
		
		schweizergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(6);
			}
		});
		

		ergbut1tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the other round items, this one checks only the round count, not
				// minKlasse.
				if (aktklasse.durchgaenge==1) {
				   paarergebnisaus(2);} else {
					   paarergebnisaus(0);
				     }
			       }
		        });
		
		ergbut2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ((aktklasse.durchgaenge==1)&&(turnier.minKlasse>0)) {
				   paarergebnisaus(2);} else {
					   paarergebnisaus(1);
				     }
			}
		});

		ergbut3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				paarergebnisaus(2);
			}
		});

		ergbut4tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				statistikp();
				
			}
		});
		
		ergbut5tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				teamergaus();
			}
		});
		ergbut0tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boards();
				
			}
		});

		lktt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lkausgabe();
			}
		});

		zwischenergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					ergebnisaus(1);
			}
		});
		
		endergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(2);
			}
		});
		
		
		zwischenergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisausaddi(1);
			}
		});
		
		
		endergttaddi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisausaddi(2);
			}
		});

		enderg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(3);
			}
		});
		
		enderg3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ergebnisaus(5);
			}
		});

		rundergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getrund(1);
			}
		});
		
		runderg2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JDialog dia = new JDialog();
	       		dia.setModal(true);
	       		dia.setTitle("Rundschreiben drucken");
	     
	       		
	       		JPanel pane1 = new JPanel();
	       		// Termine abfragen
	       		String str1;
	       		GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(turnier.datum);
                // Rundennummer bestimmen
				int monat = cal.get(GregorianCalendar.MONTH);
				int woche = cal.get(GregorianCalendar.WEEK_OF_MONTH);
				int jahr = cal.get(GregorianCalendar.YEAR);
				if (woche < 3) {
					str1 = ""+(monat*2+1)+"/"+jahr;
					} else {
				str1 = ""+(monat*2+2)+"/"+jahr;
					}
				
					// Element 1-minKlasse is class number 1; its serie flag presets the checkbox.
					boolean sj = ((Klasse)klasse.elementAt(1-turnier.minKlasse)).serie;
			    	rundja = new JCheckBox("Rundschreiben Nr.",sj);
		             
                    rundnr = new JTextField(str1);
                    JPanel rpane = new JPanel();
                    rpane.add(rundja);
                    rpane.add(rundnr);
                    
                    
                    
                    
	       		// These arrays are rebuilt every time the dialog opens.
	       		termin = new JCheckBox[anztermine];
	       		datum = new JTextField[anztermine];
	       		turtext = new JTextField[anztermine];
	       	    // te starts at the tournament date and is never reset, so each date row continues
	       	    // from the previous row's date.
	       	    GregorianCalendar te = new GregorianCalendar();
	       	    te.setTime(turnier.datum);
	       	    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
	       		// Three columns (checkbox, date, name). Each uses GridLayout(0,1), so the rows
	       		// line up across the columns.
	       		JPanel[] termpane = new JPanel[3];
	       		
// lade Turnierdaten um Text für Termine zu bestimmen
	       		
	       		TurnierDaten turdat = new TurnierDaten();
	   		try {
	   			FileInputStream filein = new FileInputStream("ini/"+mer.turniernamen);
	   			ObjectInputStream input = new ObjectInputStream(filein);
	   			
	   			Object obj = input.readObject();
	   			// Only an object whose class is exactly TurnierDaten is taken. On any read or
	   			// class failure the freshly constructed defaults remain.
	   			if (obj.getClass().getName().equals("TurnierDaten")) {
	   				turdat = (TurnierDaten) obj;
	   			}
	   			
	   			input.close();
	   		} catch (ClassCastException cce) {
	   		} catch (ClassNotFoundException pjnf) {
	   		} catch (IOException ioe) {
	   		}
	       	    
	       		
	       		for (int i=0;i < 3;i++) { 
	       			termpane[i] = new JPanel();
	       			termpane[i].setLayout(new GridLayout(0,1));
	       		}
	       		
                 GregorianCalendar tehelp = new GregorianCalendar();
                 tehelp.setTime(turnier.datum);
	       		// Each row steps forward by wieoft days, at most 7 times, until a date with a
	       		// named tournament is found. If none is found, the row shows the 7th date with an
	       		// empty name. With wieoft 0 the date never moves.
	       		for (int i=0; i < anztermine;i++) {
	       			termin[i] = new JCheckBox("");
	       			termpane[0].add(termin[i]);
	       			datum[i] = new JTextField(7);
	       		    turtext[i] = new JTextField(20);
	       		    //Namen für diese termine merken
	       			
	       			int helpi=0;
	       			String tstr = "";
	       			while(true) {
	       				te.add(Calendar.DATE,turdat.wieoft);
	       				helpi++;
	       			datum[i].setText(df.format(te.getTime()));
	       			
	       			// Turniernummer für Tag bestimmen
	       			int tag = (te.get(Calendar.DAY_OF_MONTH)-1)/7;
	       			
	       			// 0 = Sunday through 6 = Saturday, used as the first index of turniernamen.
	       			int wt = te.get(Calendar.DAY_OF_WEEK) -1;
	       			// Wenn es in der normalen WOche ein Turnier gibt Turniernamen übergeben
	       			if (!turdat.turniernamen[wt][tag].equals("-")) {
	       				String[] hspli = turdat.turniernamen[wt][tag].split(";");
						
	       				tstr = hspli[0];
	       			}
	       			
	       		   tehelp.setTime(te.getTime());
	       		    tehelp.add(Calendar.DATE,7);
	       			
	       			// Letzte Woche des Monats prüfen
	       			if (((tehelp.get(Calendar.DAY_OF_MONTH)-1)/7)==0) {
	       		       if (!turdat.turniernamen[wt][5].equals("-")) {
	           			    //wenn es ein Sonderturnier gibt überschreiben
	       				    String[] hspli = turdat.turniernamen[wt][5].split(";");
	       					
	       				    tstr = hspli[0];
	       			    }
	       		   }
	       		  
	       		    
	       		 turtext[i].setText(tstr);
	       		    	// Stop at the first date that has a name.
	       		    	if (tstr.equals("")!=true) {break;}
	       		    	if (helpi==7) {break;}
	       		}
	       			
	       			
	       			termpane[1].add(datum[i]);
	       			termpane[2].add(turtext[i]);
	       		}
	       		pane1.add(termpane[0]);
	       		pane1.add(termpane[1]);
	       		pane1.add(termpane[2]);
	       	
	       	    // Klassenbereichswahl anbieten
	       	    JPanel grpane = new JPanel();
	       		JLabel stl = new JLabel("Drucke Klasse ");
	       		grpane.add(stl);
	       		final WholeNumberField startklf = new WholeNumberField(1,2);
	       		grpane.add(startklf);
		    	JLabel stl2 = new JLabel(" bis ");
		    	grpane.add(stl2);
		    	// The range defaults to all classes. It is clamped only when printing starts.
		    	final WholeNumberField lastklf = new WholeNumberField(turnier.maxKlasse,2);
		    	grpane.add(lastklf);
	       		
		    	// Anhang Ausgeben ja/nein
		    	JPanel anpane = new JPanel();
	        	anhcb = new JCheckBox("Anhang ausgeben",true);
	        	anpane.add(anhcb);
	        	
	       		// Fusszeilen bereitstellen;
	       		
	       		
	       		fustext = new JTextArea();
	       		
		   		fustext.setEditable(true);
		   		fustext.setFont(new Font("Arial",Font.PLAIN,12)); 
		   		fustext.setLineWrap(true);
		   		fustext.setWrapStyleWord(true);
		   		JScrollPane fuspane = new JScrollPane(fustext); 
		   		fuspane.setPreferredSize(new Dimension(350,200));
		   	    		
		   		// The first footer line goes in without a separator, and every further line is
		   		// prefixed with lf.
		   		if (turnier.fuszeilen.size()>0) {
		   			fustext.setText(turnier.fuszeilen.elementAt(0));
		   		}
		   	
		   		for (int i=1; i < turnier.fuszeilen.size();i++) {
		   			String str = turnier.fuszeilen.elementAt(i);
		   			
		   		    fustext.append(lf+str);
		   		}
		   		
		   		fuspane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Fußzeilen"),fuspane.getBorder()));
		   		
		   		
	       		// Buttons anbauen
	       		
	       		
	       		JPanel bupane = new JPanel();
               Button bu = new Button();
	       		bupane.add(bu.printbutton);
	       		bupane.add(bu.exitbutton);
	       		bu.printbutton.addActionListener(new ActionListener() {
	       			public void actionPerformed(ActionEvent e) {
	       			   
	       				ObjectInputStream in=null;
	 		            
	 		            // status and anh are read as two objects in this fixed order. If reading
	 		            // fails, their previous values are kept.
	 		            String datn = "ini/"+mer.datanh[0];
	 		            
	 		            try {
	 		      			FileInputStream filein = new FileInputStream(datn);
	 		      			
	 		      			in = new ObjectInputStream(filein);
	 		      			
	 		      		     status = (int[][])in.readObject();
	 		      		     anh = (Vector<TurnierAnhang>) in.readObject();
	 		      		    
	 		      			in.close();
	 		      		} catch (IOException ioe) {} catch (ClassNotFoundException pjnf) {}
	 		      		
	 		                PrinterJob pj = PrinterJob.getPrinterJob();
	 		                pj.setJobName("Ergebnisausgabe");
	 		               
	 		                PageFormat pfd = new PageFormat();
	 	                    Paper pa = new Paper();
	 	                   
	 	                    // 595×842 points is A4 at 72 dpi. The imageable area covers the whole
	 	                    // sheet, so there are no margins from the page format.
	 	                    pa.setSize(595,842);
	 	                    pa.setImageableArea(0,0,595,842);
	 	                    
	 		                pfd.setPaper(pa);
	 	                    // Double buffering is switched off so the components paint directly
	 	                    // into the printer graphics. It is switched back on afterwards, also
	 	                    // when the print dialog is cancelled.
	 	                    RepaintManager curm = RepaintManager.currentManager(TeamTurnierFenster.this);
	 		                curm.setDoubleBufferingEnabled(false);
	 		                // pj.print() calls back into this window's print method with this page
	 		                // format.
	 		                pj.setPrintable(TeamTurnierFenster.this,pfd);
	 		                
	 		            try {
		                	 // If the configured service cannot be set, the job keeps its default
		                	 // service.
		                	 pj.setPrintService(mer.printerservices[mer.printer]);
		                   } catch (Exception mef) {
		          	       }
	 		                if (pj.printDialog()) {
	 		                	// Info welche Klassen ausgedruckt werden sollen
	 		                	firstkl=Math.max(1,startklf.getValue());
	 		                	firstkl=Math.min(turnier.maxKlasse,firstkl);
	 		                	lastkl=Math.min(turnier.maxKlasse,lastklf.getValue());
	 		                	lastkl=Math.max(1,lastkl);
	 		                	lastkl=Math.max(firstkl,lastkl);
	 		                	// Per-job state is reset before print() runs, so each job starts
	 		                	// from the same values.
	 		                	maxseiten=1;
	 		                	
	 		                if (transstartv.size() > 0) {
	 	                		transstartv.setElementAt(new Double(0), 0);
	 	                	} else {
	 		                	transstartv.add(new Double(0));
	 		                }
	 		                	
	 		                	 try {
	 		                        rec = new Rectangle();
	 			             printfirst = 1;
	 		                	    pj.print();
	 		                     }
	 	                         catch (Exception ex) {
	 	   	                       ex.printStackTrace();
	 	                        }
	 			                }
	 		                curm.setDoubleBufferingEnabled(true);
	 			                // The dialog closes after the print attempt, whether or not the
	 			                // user confirmed.
	 			                dia.dispose();
	 			            
	       		}});
	       			
	       		bu.exitbutton.addActionListener(new ActionListener() {
	       			public void actionPerformed(ActionEvent e) {
	       				dia.dispose();
	       			}});
                Container cont = dia.getContentPane();
	       	    cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
	       		cont.add(rpane);
	       		cont.add(pane1);
	       		cont.add(grpane);
	       		cont.add(anpane);
	       		cont.add(fuspane);
	       		cont.add(bupane);
	       		
	       		
	       		
	       		dia.pack();
                dia.setLocationRelativeTo(null);
	       		
	       		dia.setVisible(true);
				
			}
		});
		
		htmlergtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"HTML","HTM"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				// The default file name is the tournament date as yy_MM_dd.html.
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				String dateistr = formatter.format(turnier.datum);
				fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					BufferedWriter out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					// Both the writer and every list get the same configured charset, so the text
					// encoding matches the header.
					OutputStreamWriter outstream = new OutputStreamWriter(fileout,mer.dein.charset);
					 out = new BufferedWriter(outstream);}
					catch (IOException mee) {}
					TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this,2,aktKlasse);
					ergli.charset = mer.dein.charset;
					// The header and table head come from the current class, then one table per
					// listed class, then the footer. This order builds a single HTML page.
					ergli.writeheader(out,1,0);
					ergli.writetabkopf(out,1);
					for (int i=1;i<=turnier.maxKlasse;i++) {
						// Here the loop starts at class 1, and a class is included only if its
						// last round has listestat set.
						if (((TeamDurchgang)((Klasse)klasse.elementAt(i-turnier.minKlasse)).teamdurchgang.elementAt(((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge)).listestat) {
							TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,2,i,((Klasse)klasse.elementAt(i-turnier.minKlasse)).durchgaenge);
							ergliste.charset = mer.dein.charset;
							ergliste.writetabelle2(out);
							ergliste.dispose();
						}
					}
					ergli.writefus(out,1,true);
					ergli.dispose();
					
				}
			}
		});

		brueckenschlagtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				String[] htmstr ={"HTML","HTM"};
				fc.setAcceptAllFileFilterUsed(true);
				fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
				String direct = mer.homepageordner;
				fc.setCurrentDirectory(new File(direct));
				Dimension d = fc.getPreferredSize();
				d.width +=50;
				fc.setPreferredSize(d);
				
				SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
				String dateistr = formatter.format(turnier.datum);
				fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
				int returnVal = fc.showDialog(null, "Speichern");
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					BufferedWriter out = null;
					try {
					FileOutputStream fileout = new FileOutputStream(file);
					OutputStreamWriter outstream = new OutputStreamWriter(fileout,mer.dein.charset);
					 out = new BufferedWriter(outstream);
					// lastdg0 is the highest 1-based round with listestat set, or 0 if none.
					// Rounds 1 and 2 listed and round 3 not gives 2.
					int lastdg0=0;
					for (int i=0;i<aktklasse.durchgaenge;i++) {
						TeamDurchgangNeu td0 = (TeamDurchgangNeu)aktklasse.teamdurchgang.elementAt(i+1); 
						if (td0.listestat) {lastdg0=i+1;}
					}
					
					TeamErgebnisListe ergli = new TeamErgebnisListe(TeamTurnierFenster.this,1,aktKlasse,lastdg0);
					ergli.charset = mer.dein.charset;
					ergli.writeheader(out,1+256,0);
					ergli.writetabkopf(out,1);
					for (int i=turnier.minKlasse;i<=turnier.maxKlasse;i++) {
					    int lastdg=0;
					    KlasseNeu3 aktkl = klasse.elementAt(i-turnier.minKlasse);
						for (int ii=0;ii<aktkl.durchgaenge;ii++) {
							TeamDurchgangNeu td0 = (TeamDurchgangNeu)aktkl.teamdurchgang.elementAt(ii+1); 
							 if (td0.listestat) {lastdg=ii+1;}
						}
						
						// Classes with no listed round are left out of the file.
						if (lastdg>0) {
						TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this,1,i,lastdg);
						ergliste.charset = mer.dein.charset;
						ergliste.writetabelle4(out,0);
						ergliste.dispose();
						}
					}
					ergli.writefus(out,1,true);
					ergli.dispose();}
					catch (IOException mee) {}
				}
			}
		});
		
		
		tureintt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showturniereinteilung();

			}
		});
		turein2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getvisitenkarte();

			}
		});
		
		tischbelegungtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showtischbelegung();

			}
		});
		
		
		kampfeinteilungtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				
				final RundenAus rbar = new RundenAus(TeamTurnierFenster.this);

				desk.add(rbar, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = rbar.getPreferredSize();
	            // The dialog gets the desktop size minus 20 px, capped at its preferred size, with
	            // width capped at preferred plus 20. A 1000×700 desktop and 600×900 preferred give
	            // 620×680.
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            rbar.setPreferredSize(dt);
	            rbar.pack();
	            rbar.setVisible(true);
			
			}
		});
		

		

		
		privattt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// statistik() runs with statmod 0, and 1 is restored afterwards for all other
				// calls.
				statmod = 0;
				statistik();
				statmod = 1;
				
		
			}
		});
		
		privat2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				statistikb();

			}
		});
		

		boardstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    kampfergaus(0);
			}
		});
		boards2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// In round 1 the table uses mode 2 instead of 1.
				if (aktDurchgang == 1) {
				kampfergaus(2);} else {
					kampfergaus(1);
				}
			}
		});
	    boards3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// After round 1 the current round number is passed as the mode.
				if (aktDurchgang == 1) {
					kampfergaus(2);
				} else {
					kampfergaus(aktDurchgang);
				}
			}
		});
      serieaustt = new JMenuItem("Serienturnier");
		
		serieaustt.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_J, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		serieaustt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final SerieS rbar = new SerieS(TeamTurnierFenster.this,false);
				rbar.ladedaten();
				// If showserie() returns false, the dialog is disposed without being shown.
				if (rbar.showserie()) {
				desk.add(rbar, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = rbar.getPreferredSize();
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            rbar.setPreferredSize(dt);
	            rbar.pack();
	            rbar.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            rbar.setVisible(true);
				} else {
					rbar.dispose();
				}
			
			}
		});
		
		 cpaustt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					final CPZertifikateAus cpaus = new CPZertifikateAus(TeamTurnierFenster.this);
					desk.add(cpaus, 2);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = cpaus.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            cpaus.setPreferredSize(dt);
		            cpaus.pack();
		            cpaus.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		            // Only fehler 0 shows the certificates. Value 1 also warns that clubpoints
		            // must be recalculated. Any nonzero value clears cpstat and refreshes the
		            // menus.
		            if (cpaus.fehler==0) {cpaus.setVisible(true);}  else {
		            	if (cpaus.fehler==1) { 
		            	JOptionPane.showMessageDialog(mer,"Das Turnier stammt aus einer älteren Version,\n Die Clubpunkte für diese Klasse bitte neu berechnen!",
	   					"Merlin - Warnung",JOptionPane.INFORMATION_MESSAGE);
	   	               } 
		            	cpaus.dispose();
		            	aktklasse.cpstat = false;
		    			menustatus();
		    		    textstatus();
		            }
				}
			});
		 
		 
		 
sitztt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final SitzPositionen si = new SitzPositionen(TeamTurnierFenster.this,aktKlasse,aktDurchgang);
				desk.add(si, 2);
				Dimension dt = new Dimension();
	            Dimension d2 = new Dimension();
	            //feststellen der Dialoggröße und Anpassen Desktop Pane
	            d2 = si.getPreferredSize();
	            dt = desk.getSize();
	            dt.width -= 20;
	            dt.height -= 20;
	            dt.height = Math.min(dt.height, d2.height);
	            dt.width = Math.min(dt.width, d2.width+20);
	            si.setPreferredSize(dt);
	            si.pack();
	            si.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            si.setVisible(true);
			}
		});

		
	    butergebnismenu.add(ergbut1tt);
		butergebnismenu.add(ergbut2tt);
		butergebnismenu.add(ergbut3tt);
		
		einzelergebnismenu.add(ergbut0tt);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(privatm);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(ergbut4tt);
		einzelergebnismenu.addSeparator();
		einzelergebnismenu.add(ergbut5tt);
		
		
		
		
		ergebnismenu.add(durchergtt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(zwischenergtt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(endergtt);
		// The correction items are added only for one specific licence string.
		if (mer.lizenz.equals("Erika Beispiel")){
			ergebnismenu.addSeparator();
			ergebnismenu.add(enderg2tt);
			ergebnismenu.add(enderg3tt);
		}
		
		
		// With several classes the all-class outputs get their own submenu; otherwise they are
		// appended to the result list menu.
		if (turnier.maxKlasse>1){  
			allerg.add(runderg2tt);
		    allerg.add(rundergtt);
		    allerg.add(htmlergtt);
		    if (mer.lizenz.equals("Erika Beispiel")){
		    	allerg.addSeparator();
			    allerg.add(brueckenschlagtt);}
		    allerg.addSeparator();
		    allerg.add(txtergtt);} else {
		    ergebnismenu.addSeparator();
		    ergebnismenu.add(runderg2tt);
			ergebnismenu.add(rundergtt);
			ergebnismenu.add(htmlergtt);
			if (mer.lizenz.equals("Erika Beispiel")){
				ergebnismenu.addSeparator();
				ergebnismenu.add(brueckenschlagtt);}
			ergebnismenu.addSeparator();
			ergebnismenu.add(txtergtt);
		
		
		}
		
		JMenu sonstigesmenulokal = new JMenu("Weitere Listen");
		
	   sonstigesmenulokal.add(schweizergtt);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(gegnertt);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(paarett);
	   sonstigesmenulokal.addSeparator();
	   sonstigesmenulokal.add(sitztt);
	   ausgabemenu.add(tureintt);
	   // The card output is offered only when mer.spds is set.
	   if (mer.spds) {
	   ausgabemenu.addSeparator();
	   ausgabemenu.add(turein2tt);	
		}
	   ausgabemenu.addSeparator();
	   ausgabemenu.add(kampfeinteilungtt);
	    // With more than one movement there is one entry per table row plus an "all" entry; with
	    // one movement there is a single entry.
	    if (aktteamdurchgang.movements.size() >1) {
	      JMenu kampfeinteilung2tt = new JMenu("Turniereinteilung");
	      JMenuItem kampfeinteilung3att = new JMenuItem("alle Tischreihen");
	      kampfeinteilung2tt.add(kampfeinteilung3att);
	      for (int i=0;i<aktteamdurchgang.movements.size();i++) {
	      JMenuItem kampfeinteilung3tt = new JMenuItem("Tischreihe: "+(i+1));
	      
	       kampfeinteilung2tt.add(kampfeinteilung3tt);
	       // Table rows are 1-based. j is a final copy so each listener keeps its own row.
	       final int j=i+1;
	       kampfeinteilung3tt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					Einteilung gl = new Einteilung(TeamTurnierFenster.this,j);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = gl.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            gl.setPreferredSize(dt);
		            gl.pack();
		            
				    desk.add(gl, 6);
					gl.setVisible(true);

				}
				});
	      }
	      
	      kampfeinteilung3att.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					Einteilung gl = new Einteilung(TeamTurnierFenster.this);
					Dimension dt = new Dimension();
		            Dimension d2 = new Dimension();
		            //feststellen der Dialoggröße und Anpassen Desktop Pane
		            d2 = gl.getPreferredSize();
		            dt = desk.getSize();
		            dt.width -= 20;
		            dt.height -= 20;
		            dt.height = Math.min(dt.height, d2.height);
		            dt.width = Math.min(dt.width, d2.width+20);
		            gl.setPreferredSize(dt);
		            gl.pack();
		            
				    desk.add(gl, 6);
					gl.setVisible(true);

				}
				});
	      
	      ausgabemenu.add(kampfeinteilung2tt);}
	    else {
	    	 JMenuItem kampfeinteilung3att = new JMenuItem("Turniereinteilung");
	   
	    	kampfeinteilung3att.addActionListener(new ActionListener() {
	    		public void actionPerformed(ActionEvent e) {
	    			
	    			Einteilung gl = new Einteilung(TeamTurnierFenster.this);
	    			Dimension dt = new Dimension();
	    			Dimension d2 = new Dimension();
	    			//feststellen der Dialoggröße und Anpassen Desktop Pane
	    			d2 = gl.getPreferredSize();
	    			dt = desk.getSize();
	    			dt.width -= 20;
	    			dt.height -= 20;
	    			dt.height = Math.min(dt.height, d2.height);
	    			dt.width = Math.min(dt.width, d2.width+20);
	    			gl.setPreferredSize(dt);
	    			gl.pack();

	    			desk.add(gl, 6);
	    			gl.setVisible(true);

	    		}
	    	});
	    ausgabemenu.addSeparator();
		   ausgabemenu.add(kampfeinteilung3att); }
	    ausgabemenu.addSeparator();
		ausgabemenu.add(ergtabmenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(ergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(ausgabeaddimenu);
		
		if (turnier.maxKlasse>1){
		 ausgabemenu.add(allerg);
		}
		ausgabemenu.addSeparator();
		ausgabemenu.add(butergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(einzelergebnismenu);
		ausgabemenu.addSeparator();
		ausgabemenu.add(sonstigesmenulokal);
		ausgabemenu.addSeparator();
		// Clubpoint certificates are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
		  ausgabemenu.add(cpaustt);
		  ausgabemenu.addSeparator();
			
     }
		ausgabemenu.add(serieaustt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(tischbelegungtt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lktt);

		return ausgabemenu;
	}
	
	
	
}
