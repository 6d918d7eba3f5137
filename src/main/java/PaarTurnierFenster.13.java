import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {
	JTextField[] datum;
	JMenu ergebnismenu;
	File file;
	JMenuItem endergtt;
    JMenuItem textergtt;
    JMenuItem lktt,lk2tt;
    JMenuItem enderg2tt;           // Korrektur
    JMenuItem startaustt;
    JMenuItem durchergtt,durcherg2tt,zwischenergtt,schweizerg;
    JMenuItem cpaustt;
    JMenu allerg; 
    JMenuItem rundergtt,runderg2tt,htmlergtt;
    JMenuItem boardstt, boards2tt;
    JMenuItem privattt;
    JMenuItem tischbelegungtt;
    JMenuItem tureintt, turein2tt;
    JMenuItem enderg3tt;           // Klassen einzeln
    JMenuItem serieaustt;

	/**
	 * Builds the Ausgaben menu. Each call creates new items and stores most of them in fields;
	 * enderg4tt, boards3tt and turein3tt stay local. Shortcuts are Ctrl+Alt plus a letter, and
	 * each letter is used once.
	 */
	protected JMenu buildAusgabenMenu() {
//		Ausgaben
		JMenu ausgabemenu = new JMenu("Ausgaben");
		ausgabemenu.setMnemonic(KeyEvent.VK_U);
	    ergebnismenu = new JMenu("Ergebnislisten");
	    // With several classes, the heading names the current class, because these lists cover
	    // only aktklasse.
	    if(turnier.maxKlasse>1) ergebnismenu .setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
		durchergtt = new JMenuItem("Durchgangsergebnis");
		durchergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		durcherg2tt = new JMenuItem("Durchgangsergebnis (unsortiert)");
		durcherg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischenergtt = new JMenuItem("Zwischenergebnis");
		zwischenergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		endergtt = new JMenuItem("Endergebnis");
        JMenuItem enderg4tt = new JMenuItem("Endergebnis +neue Startpositionen");
		endergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enderg2tt = new JMenuItem("Korrektur");
		enderg3tt = new JMenuItem("Endergebnis + Klassen einzeln");
        schweizerg = new JMenuItem("Rundenergebnisse (Schweizer System)");
		allerg = new JMenu("Endergebnisse (alle Klassen)");
		runderg2tt = new JMenuItem("\"Rundschreiben\" drucken");
		runderg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		rundergtt=new JMenuItem("HTML-Datei (\"Rundschreiben\")");
		rundergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		htmlergtt=new JMenuItem("HTML-Datei (\"Homepage-Datei\")");
		htmlergtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		textergtt=new JMenuItem("CSV-Datei / Text-Datei");
		boardstt=new JMenuItem("Boards (Boardzettel)");
		final JMenuItem boards3tt=new JMenuItem("Boards (Frequenzen)");
		boardstt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		boards2tt=new JMenuItem("Ergebnistabelle");
		boards2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		privattt = new JMenuItem("Privatscores");
		privattt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		lktt = new JMenuItem("Laufkarten");
		lktt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tureintt =new JMenuItem("Teilnehmerliste / Turniereinteilung");
		final JMenuItem turein3tt =new JMenuItem("\"Barcodekarten\"");
		turein2tt =new JMenuItem("Sitzpositionen (Schweizer System)");
		tureintt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		tischbelegungtt=new JMenuItem("Tischbelegung");
		tischbelegungtt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		cpaustt =new JMenuItem("Clubpunktzertifikate");
		cpaustt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
			ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		startaustt=new JMenuItem("Startpositionen je Durchgang");
		lk2tt = new JMenuItem("Tisch-Laufkarten");
		
		
		turein3tt.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		      getvisitenkartepaar();
		    }
		  });
		
		
		schweizerg.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        int reti=0;
		        	try {
		        		// The input dialog is prefilled with the highest round reached, so
		        		// pressing OK prints the latest standing.
		        		reti=Integer.parseInt(JOptionPane.showInputDialog(null,"Ergebnisausganbe Stand nach Runde (1 - "+aktpaardurchgang.anzrundengescortmax+"",aktpaardurchgang.anzrundengescortmax));
		        	} catch (Exception ee2) { reti=0;}
		        	// A valid round n is passed as mode n*10+7, so round 3 gives 37. Cancelling
		        	// returns null and non-numeric text fails to parse; both become 0, and so does
		        	// any number outside 1 to anzrundengescortmax, so nothing is printed.
		        	if (reti>0 && reti<=aktpaardurchgang.anzrundengescortmax) 
		        	    ergebnisaus(reti*10+7);
		    }
		  });
		
		
		
		
		durchergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	// With one durchgang, minKlasse above 0 and anzrundengescortmin equal to
              	// anzrundenmax, this uses mode 2, the same as the Endergebnis item; otherwise it
              	// uses mode 0.
              	if (aktklasse.durchgaenge==1 && turnier.minKlasse>0 && 
              			aktpaardurchgang.anzrundengescortmin==aktpaardurchgang.anzrundenmax	) ergebnisaus(2);
              	else ergebnisaus(0);
            }
          });
		durcherg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               ergebnisaus(6);
            }
          });
		
		lktt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	  lkausgabe();
            }
          });
		lk2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

              	  // A new TischLaufkarte is built for the current durchgang on every click.
              	  new TischLaufkarte(aktpaardurchgang,mer,PaarTurnierFenster.this).drucke();
            }
          });
		startaustt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	  startaus();
            }
          });
		
		zwischenergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// If barometerstatus equals the board count, the full-state mode is used (2 with a
            	// single durchgang and minKlasse above 0, else 1); any other count uses mode 4.
            	if (aktklasse.durchgaenge==1 && turnier.minKlasse>0) {
            		if (barometerstatus==aktpaardurchgang.boards.size()) ergebnisaus(2);
            		else ergebnisaus(4);
            		
            	} else {
            	if (barometerstatus==aktpaardurchgang.boards.size()) ergebnisaus(1);
              	else ergebnisaus(4);
            	
            	}
            }
          });
		endergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              ergebnisaus(2);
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
		enderg4tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ergebnisaus(6);
            }
          });
		
		runderg2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getrund(1);
            }
          });
		rundergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        	  getrund(0);
        	  // saverund is set only for the HTML circular, after getrund(0) returns; the printed
        	  // circular leaves it untouched.
        	  saverund=true;
            }
          });
		htmlergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                String[] htmstr={"HTML","HTM"};
                fc.setAcceptAllFileFilterUsed(true);
                fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
                String direct=mer.homepageordner;
                fc.setCurrentDirectory(new File(direct));
                Dimension d=fc.getPreferredSize();
                // Widens the file chooser by 50 px beyond its preferred width.
                d.width+=50;
                fc.setPreferredSize(d);
                // The default file name is the tournament date as two-digit year, month and day
                // joined by underscores, placed in homepageordner.
                SimpleDateFormat formatter= new SimpleDateFormat("yy_MM_dd");
		    	String dateistr=(formatter.format(turnier.datum));
		    	fc.setSelectedFile(new File(direct+"/"+dateistr+".html")); 
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    BufferedWriter out=null;
                    try {
                    	FileOutputStream fileout=new FileOutputStream(file);
                    	// The HTML file is encoded with mer.dein.charset, and the list gets the
                    	// same charset so it can match its header.
                    	OutputStreamWriter outstream=new OutputStreamWriter(fileout,mer.dein.charset);
                    	out= new BufferedWriter(outstream);
                    	// This list writes only the shared header before the loop and the footer
                    	// after it. Each class table comes from its own list for class i, and this
                    	// order keeps one valid HTML page.
                    	PaarErgebnisListe ergli=new PaarErgebnisListe(PaarTurnierFenster.this,2,aktKlasse);
                    	ergli.charset=mer.dein.charset;
                    	ergli.writeheader(out,1,0);
                    	out.write("<center><table cellpadding=5>"+lf);
                    	// only classes whose final list is available
		        	    for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
		    			    // Class number i maps to vector index i-minKlasse. The durchgang is
		    			    // read at index durchgaenge, so that vector needs at least
		    			    // durchgaenge+1 entries. Classes whose listestat is false are skipped.
		    			    if (((PaarDurchgangNeu5)(klasse.elementAt(i-turnier.minKlasse).
		    			    	paardurchgang.elementAt(klasse.elementAt(i- turnier.minKlasse).durchgaenge))).listestat) {
		    		    	   PaarErgebnisListe ergliste=new PaarErgebnisListe(PaarTurnierFenster.this,2,i);
		    			   	   ergliste.writetabelle2(out,0);
		    			   	   ergliste.dispose();
		    			    }
		    		    }
		        	    ergli.writefus(out,1,true);
		        	    ergli.dispose();
                    } catch (IOException e1) {
                    }
                }
            }
          });
		
		
		textergtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fc = new JFileChooser();
                String[] htmstr={"CSV","TXT"};
                fc.setAcceptAllFileFilterUsed(true);
                fc.addChoosableFileFilter(new TurnierFilter(htmstr, "Text-Dateien"));
                String direct=mer.homepageordner;
                fc.setCurrentDirectory(new File(direct));
                Dimension d=fc.getPreferredSize();
                d.width+=50;
                fc.setPreferredSize(d);
                // Drops the first two characters of bridgematecontrolfilename. A name shorter than
                // two characters throws StringIndexOutOfBoundsException.
                String dateistr=bridgematecontrolfilename.substring(2);
                // A semicolon separator suggests a .csv name; any other separator suggests .txt.
                if (mer.dein.texttrenner.equals(";")) fc.setSelectedFile(new File(direct+"/"+dateistr+".csv")); 
                else fc.setSelectedFile(new File(direct+"/"+dateistr+".txt")); 
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    DataOutputStream out=null;
                    try {
                    	FileOutputStream fileout=new FileOutputStream(file);
                    	// Unlike the HTML export, there is no charset writer here; each class
                    	// table is written straight to the byte stream by writetabelletxt.
                    	out= new DataOutputStream(fileout);
    
		        	   // All classes with a ready final list go into one file, using the
		        	   // separator, mode and output settings in mer.dein.
		        	   for (int i=turnier.minKlasse; i<=turnier.maxKlasse; i++) {
		    			if (((PaarDurchgangNeu5)(klasse.elementAt(i-turnier.minKlasse).
		    			   	paardurchgang.elementAt(klasse.elementAt(i-turnier.minKlasse).durchgaenge))).listestat) {
		    		    	PaarErgebnisListe ergliste=new PaarErgebnisListe(PaarTurnierFenster.this,2,i);
		    				ergliste.writetabelletxt(out,mer.dein.texttrenner,mer.dein.textmodus,mer.dein.textaus);
		    			   	ergliste.dispose();
		    			}
		    		}
		        	out.close();
                    } catch (IOException e1) {
                    }
                }
            }
          });
		tureintt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getTurniereinteilung(0);
            }
          });
		turein2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              getTurniereinteilung(1);
            }
          });
		tischbelegungtt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              	showtischbelegung();
            }
          });
		privattt.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
              	statistik();
              }
            });
		
		boardstt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              boards(0);
            }
          });
		boards2tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              boards(1);
            }
          });
		boards3tt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              freq();
            }
          });
		
	    serieaustt=new JMenuItem("Serienturnier Ergebnisliste");
		serieaustt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J,
				ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		serieaustt.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
   
            	 final Serie2 rbar=new Serie2(PaarTurnierFenster.this,false,aktKlasse);
                 rbar.ladedaten();
            	 // If showserie returns false, the frame is disposed without being shown.
            	 if (rbar.showserie(true)) {
                	Dimension dt=new Dimension();
                    Dimension d2=new Dimension();
                    d2=rbar.getPreferredSize();
                    // The window is fitted to the desktop minus a 20 px margin, and 40 px of
                    // height is added to the preferred size. Example: desktop 800x600 and
                    // preferred 500x700 give 740 > 580, so the width grows to 520 and the result
                    // is 520x580.
                    dt=(desk.getSize());
                    dt.width-=20;
                    dt.height-=20;
                    d2.height+=40;
                    // When the height will be clipped, 20 px of width is added to the preferred
                    // size.
                    if (d2.height>dt.height) d2.width+=20;
                    dt.height=Math.min(dt.height,d2.height);
                    dt.width=Math.min(dt.width,d2.width);
                    rbar.setPreferredSize(dt);
                    desk.add(rbar, 2);
                    rbar.pack();
                    rbar.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    rbar.setVisible(true);
                 } else rbar.dispose();
              }
            });
		
		cpaustt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
           	  CPZertifikateAus cpaus=new CPZertifikateAus(PaarTurnierFenster.this);
                Dimension dt=new Dimension();
                Dimension d2=new Dimension();
                d2=cpaus.getPreferredSize();
                dt=(desk.getSize());
                dt.width-=20;
                dt.height-=20;
               
                // Same fit as the series window, but without the 40 px height allowance.
                if (d2.height>dt.height) d2.width+=20;
                dt.height=Math.min(dt.height,d2.height);
                dt.width=Math.min(dt.width,d2.width);
                cpaus.setPreferredSize(dt);
                desk.add(cpaus, 2);
                cpaus.pack();
                cpaus.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                cpaus.setVisible(true);
            	}
          });
		
		
		ergebnismenu.add(durcherg2tt);
		ergebnismenu.addSeparator();
		ergebnismenu.add(durchergtt);
		ergebnismenu.add(zwischenergtt);
		ergebnismenu.add(endergtt);
		// Only one licence value enables the three extra result types (Korrektur, Klassen einzeln,
		// new start positions).
		if (mer.lizenz.equals("Erika Beispiel")) { // Zuschaltung von 3 nicht-standardg. Ergebnistypen
			ergebnismenu.add(enderg2tt);
			ergebnismenu.add(enderg3tt);
			ergebnismenu.add(enderg4tt);
		}
		// Swiss-system round results are offered only when the tournament is not an individual
		// event.
		if (!individual) {
			ergebnismenu.addSeparator();
			ergebnismenu.add(schweizerg);
		}
        // With maxKlasse above 1, the all-class outputs go into their own submenu, added further
        // down. Otherwise they sit at the end of the results menu.
        if (turnier.maxKlasse>1) {
			allerg.add(runderg2tt);
			allerg.add(rundergtt);
			allerg.add(htmlergtt);
			allerg.addSeparator();
			allerg.add(textergtt);
		} else {
			ergebnismenu.addSeparator();
			ergebnismenu.add(runderg2tt);
			ergebnismenu.add(rundergtt);
			ergebnismenu.add(htmlergtt);
			ergebnismenu.addSeparator();
			ergebnismenu.add(textergtt);
		}
		
        JMenu diamenu= new JMenu("Ergebnisdiagramm");
		JMenuItem durchdiatt = new JMenuItem("Durchgangsergebnis");
		JMenuItem zwischendiatt = new JMenuItem("Zwischenergebnis");
		JMenuItem enddiatt = new JMenuItem("Endergebnis");
		 
		durchdiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		zwischendiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		enddiatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		durchdiatt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	getDiagramm(0);
            }
          });
		zwischendiatt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Same barometerstatus test as the Zwischenergebnis list: diagram type 1 when it
            	// equals the board count, otherwise 3.
            	if (barometerstatus==aktpaardurchgang.boards.size()) getDiagramm(1);
            	else getDiagramm(3);
            }
          });
		enddiatt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getDiagramm(2);
			}
		});
		diamenu.add(durchdiatt);
		diamenu.add(zwischendiatt);
		diamenu.add(enddiatt);
		
		
		ausgabemenu.add(tureintt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(turein2tt);
		
		// Barcode cards are offered only when mer.spds is set.
		if (mer.spds) {
			ausgabemenu.addSeparator();
			ausgabemenu.add(turein3tt);
		}
		
		ausgabemenu.addSeparator();
		ausgabemenu.add(boardstt);
		ausgabemenu.add(boards3tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(boards2tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(privattt);
		
		
		
		
		ausgabemenu.addSeparator();		
		ausgabemenu.add(ergebnismenu);
		// Must keep the same maxKlasse test as above, or the all-classes items would be shown
		// nowhere or left in an unattached menu.
		if (turnier.maxKlasse>1) ausgabemenu.add(allerg);
		ausgabemenu.addSeparator();
		ausgabemenu.add(diamenu);
		ausgabemenu.addSeparator();
		// Club point certificates are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
		  ausgabemenu.add(cpaustt);
		  ausgabemenu.addSeparator();
		}
		ausgabemenu.add(serieaustt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(tischbelegungtt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lktt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(lk2tt);
		ausgabemenu.addSeparator();
		ausgabemenu.add(startaustt);
		
		return ausgabemenu;		

	}
}
