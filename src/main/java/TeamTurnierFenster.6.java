import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Team tournament window. It adds a Bridgemate menu and a tournament menu on top of the shared
 * TurnierFenster behaviour.
 */
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {


	// Menü Bridgemate

	JMenu bridgematemenu;
	JMenuItem bridgematemenuitem1, bridgematemenuitem1a, bridgematemenuitem2, bridgematemenuitem3, bridgematemenuitem4,
	bridgematemenuitem5, bridgematemenuitem6, bridgematemenuitem7,bridgematemenuitem8, bridgematemenuitem9,
	bridgematemenuitem10, bridgematemenuitem11, bridgematemenuitem12, bridgematemenuitem13,bridgematemenuitem14, bridgematemenuitem15;
	int ret;




	/**
	 * Builds the Bridgemate menu. It also stores the menu and the numbered items in fields, so
	 * each call replaces the previous instances.
	 */
	protected JMenu buildBMMenu() {



		// All items are created first, then given their listeners, and only at the end added to
		// the menu in display order. Moving an add() call changes only the order the user sees.
		bridgematemenu = new JMenu("Bridgemate");

		JMenuItem bridgematemenuitem00 = new JMenuItem("Hilfe zu \"BridgeMate\" anzeigen");

		JMenuItem bridgematemenuitem0 = new JMenuItem("Rechnernamen eingeben/ändern");

		JMenuItem bridgemategesamtmenu = new JMenuItem("Database erzeugen und Scores einlesen");
		bridgemategesamtmenu.setForeground(Color.green.darker().darker());
		bridgemategesamtmenu.setToolTipText("<html><center>Die für das BridgeMate-System benötigte Datenbank erzeugen,<br>" +
				"die Bridgemate Control Software starten<br>" +
				"und das Einlesen der Scores starten.<br><br>" +
				"Für das Erzeugen der Database werden die Default-Werte <br>" +
				"bzw. die bei diesem Turnier bisher genutzten Einstellungen verwendet.</center></html>");



		bridgematemenuitem1 = new JMenuItem("          - Database erzeugen");
		bridgematemenuitem1.setForeground(Color.blue);
		bridgematemenuitem1.setToolTipText("<html>Die für das BridgeMate-System benötigte Datenbank erzeugen<br></html>");

		bridgematemenuitem1a = new JMenuItem("Database \"reseten\"");
		bridgematemenuitem1a.setToolTipText("<html>BridgeMate-System Neustart nach Datenverlust im Server.</html>");

		bridgematemenuitem5 = new JMenuItem(" -> Database: Movement aktualisieren");
		bridgematemenuitem5.setToolTipText("<html>Das Movement im BridgeMate-System aktualisieren..</html>");

		bridgematemenuitem2 = new JMenuItem("          - Scores einlesen");
		bridgematemenuitem2.setForeground(Color.blue);



		bridgematemenuitem9 = new JMenuItem(" -> Database: Spielernamen aktualisieren (BM II)");
		bridgematemenuitem9.setToolTipText("<html>Die Spielernamne in der Bridgemate-Datenbank aktualisieren<br>(nur BM II).</html>");

		bridgematemenuitem3 = new JMenuItem(" <- Namen einlesen (Datei-Index)");
		bridgematemenuitem4 = new JMenuItem(" <- Namen einlesen (DBV-Mitgliedsnummer)");
		bridgematemenuitem7 = new JMenuItem("\"BMPro\" neu starten (ohne Server-Reset)");
		bridgematemenuitem7.setForeground(Color.green.darker().darker().darker());
		JMenuItem bridgematemenuitem2a = new JMenuItem(" -> Database: Scores speichern");
		// This item is a submenu that groups the two line-up readers added further down.
		JMenu bmbutmenu = new JMenu(" <- Spielernummern (\"Line Up\") einlesen (Paare und Sitzpositionen)");
		JMenuItem bridgematemenuitem1aa = new JMenuItem("Warnmeldungen aktivieren");

		bridgematemenuitem6 = new JMenuItem(" <- Spielernummern aus Database einlesen");

		bridgematemenuitem8 = new JMenuItem(" <- Spielernummern aus Sicherungsdatei(en) erneut einlesen");

		bridgematemenuitem2.setToolTipText("<html>Ergebnisse von BridgeMate einlesen</html>");

		bridgematemenuitem10 = new JMenuItem(" <- Verteilungen einlesen");

		bridgematemenuitem11 = new JMenuItem(" -> Database: BridgeMate-Einstellungen ändern");
		bridgematemenuitem12 = new JMenuItem(" -> Database: Verteilungen aktualisieren");

		bridgematemenuitem13 = new JMenuItem(" <- Reizung einlesen");
		JMenuItem bridgematemenuitem13a = new JMenuItem(" <- Abspiel einlesen");
		bridgematemenuitem14 = new JMenuItem(" Lineup für Screen ausgeben");
		bridgematemenuitem15 = new JMenuItem(" \"Screenschilder\" drucken");


		bridgematemenuitem2a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				boolean restart = false;
				// The scoring program is stopped before the scores are written, but only while its
				// process handle exists and the current round's score system is 1. If destroy()
				// throws, restart stays false and nothing is relaunched.
				if (mer.bmProcess != null && scoresystem[aktDurchgang] == 1) {
					try{
						mer.bmProcess.destroy();
						restart = true;
					} catch (Exception ee) {}
				}
				bm.setanschriften();
				try {
					// The connection is closed before the restart so the relaunched program does
					// not meet a connection this window still holds. Close failures are ignored so
					// that the restart still runs.
					bm.con.close();
				} catch (Exception ee){
				}
				// Relaunch only when this handler stopped the process itself; a program that was
				// not running stays stopped.
				if (restart) bm.restartbcs();
			}


		});

		bridgematemenuitem15.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The constructor receives the tournament and this window; dispose() follows
				// straight after, so nothing from it stays open.
				screencards lu = new screencards(turnier,TeamTurnierFenster.this);
				lu.dispose();
			}


		});



		bridgematemenuitem14.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The lineup is printed before the dialog object is disposed; swapping the two
				// calls would print from a disposed object.
				Lineup lu = new Lineup(turnier,TeamTurnierFenster.this);
				lu.printlineup();
				lu.dispose();
			}


		});

		bridgematemenuitem13.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				bm.getallbidding();
			}


		});
		bridgematemenuitem13a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm = new BridgeMateDatabase(mer,TeamTurnierFenster.this);
				bm.getallplay();
			}


		});

		bridgematemenuitem11.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.changebmeinstellungen();
			}


		});

		bridgematemenuitem12.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.changeverteilungen();
			}


		});

		bridgematemenuitem10.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				// A board number of 0 reads the hands straight away. -2 asks first, then reads
				// them again. Any other value refuses, so hands already assigned are never
				// overwritten from here.
				if (aktteamdurchgang.boardnr == 0) {
					int anzein = new BM_database().readhand(false,mer, TeamTurnierFenster.this, turnier, true, aktKlasse,aktDurchgang, bm.database, bm.databasename, bm.haende, bm.haende2);		
					JOptionPane.showMessageDialog(desk, "Es wurden die Verteilungen für " + anzein + " von " + aktpaardurchgang.boards.size() +" Boards eingelesen", "Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
				} else if (aktteamdurchgang.boardnr == -2) {
					if ( 0 == JOptionPane.showConfirmDialog(desk, "Sollen die vorhandenen Verteilungen neu eingelesen werden", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)) {
						int anzein = new BM_database().readhand(false,mer, TeamTurnierFenster.this, turnier, true, aktKlasse,aktDurchgang, bm.database, bm.databasename, bm.haende, bm.haende2);		
						JOptionPane.showMessageDialog(desk, "Es wurden die Verteilungen für " + anzein + " von " + aktpaardurchgang.boards.size() +" Boards eingelesen", "Merlin - INFO",JOptionPane.INFORMATION_MESSAGE);
					}
				} else	JOptionPane.showMessageDialog(desk, "Es sind schon Verteilungen zugeordnet!\nEin Überschreiben der Verteilungen ist nicht möglich", "Merlin - Warnung", JOptionPane.ERROR_MESSAGE);		    					   
			}


		});

		bridgematemenuitem0.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.getpcname();
			}


		});

		bridgematemenuitem00.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The help viewer is moved to the Bridgemate topic before it is made visible, so
				// it opens on that page.
				mer.mainHB.setCurrentID("bridgemate.hilfe");
				mer.mainHB.setDisplayed(true);
			}


		});

		bridgematemenuitem1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				bm2 = new BridgeMate2(mer,TeamTurnierFenster.this);
				// Mode 0 is the same mode the combined item uses, but here the dialog is shown so
				// the settings can be edited before confirming.
				bm2.getzuordnungen(0);
				bm2.ifr2.setVisible(true);
			}


		});

		bridgemategesamtmenu.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The combined action keeps its objects in the fields bm2 and bm, not in locals,
				// as the single create and read items also do.
				bm2 = new BridgeMate2(mer,TeamTurnierFenster.this);
				bm2.getzuordnungen(0);
				// The create dialog is confirmed by a programmatic click instead of being shown.
				// The scores are read and the start is triggered only when bm2.dirty is set after
				// that click.
				bm2.b.okbutton.doClick();
				if (bm2.dirty) {
					bm = new BridgeMate(mer, TeamTurnierFenster.this);
					bm.readscores();
					bm.startbutton.doClick();
				}	
			}


		});

		bridgematemenuitem1aa.addActionListener(e -> getwarnungen());

		bridgematemenuitem1a.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm = new BridgeMate2(mer,TeamTurnierFenster.this);
				// The mode argument picks the variant: 2 for the reset item, 1 for the movement
				// update, 0 for creation.
				bm.getzuordnungen(2);
				bm.ifr2.setVisible(true);
			}


		});

		bridgematemenuitem5.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm = new BridgeMate2(mer,TeamTurnierFenster.this);
				bm.getzuordnungen(1);
				bm.ifr2.setVisible(true);
			}


		});

		bridgematemenuitem9.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.actualisierenamen();
			}


		});

		bridgematemenuitem7.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				startbmpro();		
			}


		});

		bridgematemenuitem2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readscores();			
			}


		});

		bridgematemenuitem3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readnament();
			}


		});

		bridgematemenuitem4.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readnamentmnr();
			}


		});

		bridgematemenuitem6.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				// With at most one segment, a single read is done with segment argument 0 and no
				// prompt.
				if (aktteamdurchgang.anzsegmente <= 1) {
					new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm,0); 
				} else {
					// This local ret shadows the int field ret of the same name.
					String ret = JOptionPane.showInputDialog(null, "Namen einlesen für Session?\n(0 bis "+aktteamdurchgang.anzsegmente+")\n\n0 für Einlesen der Namen von allen Segmenten", "Merlin - Frage",JOptionPane.QUESTION_MESSAGE);
					try {
						// Cancelling the dialog gives null and text that is not a number fails
						// here. Both fall through to the catch and its error message, so no read
						// happens.
						int retint = Integer.parseInt(ret);
						if ((retint > 0) && (retint <= aktteamdurchgang.anzsegmente))  {
							new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm, retint);
						} else if (retint == 0) {
							for (int rd = 1; rd <= aktteamdurchgang.anzsegmente; rd++) {
								new BM_database().readnamentbutler(mer, bm.turnierfenster, bm.turnier, bm.durch, bm, rd); 

							}
						} else if (retint > aktteamdurchgang.anzsegmente) JOptionPane.showMessageDialog(null,"Die eingegebene Session-Nr. ist zu groß\nEs werden nur "+ aktteamdurchgang.anzsegmente + " Sessions gespielt!", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
						else JOptionPane.showMessageDialog(null,"Für die Session bitte einen Wert größer 0 eingeben", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					} catch (Exception es) {
						es.printStackTrace();
						JOptionPane.showMessageDialog(null,"Bitte die Nummer der einzulesenden Session eingeben (1 bis"+ aktteamdurchgang.anzsegmente + ")", "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					}
				}
			}


		});

		bridgematemenuitem8.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
				bm.readlineupsave();
			}


		});

		bridgematemenu.add(bridgematemenuitem1aa);

		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgemategesamtmenu);

		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgematemenuitem1);


		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgematemenuitem2);

		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem7);

		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgematemenuitem5);
		bridgematemenu.add(bridgematemenuitem9);

		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem11);
		bridgematemenu.add(bridgematemenuitem12);

		bridgematemenu.addSeparator();

		bridgematemenu.add(bridgematemenuitem2a);	
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem3);
		bridgematemenu.add(bridgematemenuitem4);
		bridgematemenu.addSeparator();
		bmbutmenu.add(bridgematemenuitem6);
		bmbutmenu.add(bridgematemenuitem8);
		bridgematemenu.add(bmbutmenu);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem10);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem13);
		// The bidding-only item is always added. The play, lineup and screen-card items appear
		// only for two particular licence names in mer.lizenz.
		if (mer.lizenz.equals("Hans Muster") || mer.lizenz.equals("Erika Beispiel")) {
			bridgematemenu.add(bridgematemenuitem13a);
			bridgematemenu.addSeparator();
			bridgematemenu.add(bridgematemenuitem14);
			bridgematemenu.addSeparator();
			bridgematemenu.add(bridgematemenuitem15);
		}
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem00);

		return bridgematemenu;

	}

// Menü Turnier

	
	protected JMenu buildTurnierMenu() {

		// Builds the tournament menu. The round and class navigation items go into the fields dpt,
		// dmt, kpt and kmt rather than locals.
		JMenu dateiteam = new JMenu("Turnier");
		dateiteam.setMnemonic('T');
		JMenuItem savett = new JMenuItem("Speichern");
		JMenuItem save2tt = new JMenuItem("Speicher aktuelle Klasse");
		JMenuItem save3tt = new JMenuItem("Speicher Turnierdaten"); 
		savett.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK));
		JMenuItem saveastt = new JMenuItem("Speichern als");
		saveastt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.ALT_MASK));
		JMenuItem quittt = new JMenuItem("Fenster schliessen");
		quittt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,ActionEvent.ALT_MASK));
		// The checkbox takes its initial tick from autosave.
		JCheckBoxMenuItem saveautott = new JCheckBoxMenuItem("Sutomatisches Speichern",autosave);
		saveautott.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The field is flipped instead of read from the checkbox. The two stay in step
				// only if nothing else changes autosave while the menu exists.
				autosave = !autosave;
			}


		});

		savett.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnierkomplett();
			}


		});

		save3tt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnierdaten();
			}


		});
		save2tt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherklasse(aktKlasse);
			}


		});

		saveastt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				speicherturnieras();
			}


		});

		quittt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Closing the window always saves first. There is no path from this item that
				// closes without saving.
				speicherturnier();
				closewindow();
			}
		} // end of anonymous inner class
				); // end of call to addActionListener

		dpt = new JMenuItem("Durchgang +1");
		dmt =  new JMenuItem("Durchgang -1");
		kpt = new JMenuItem("Klasse \"runter\"");
		kmt =  new JMenuItem("Klasse \"hoch\"");
		// Ctrl with plus or minus moves between rounds, and Alt with the same keys moves between
		// classes. Reusing a key combination here would make one shortcut fire two actions.
		dpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,ActionEvent.CTRL_MASK));
		dmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,ActionEvent.CTRL_MASK));
		kpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS,ActionEvent.ALT_MASK));
		kmt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,ActionEvent.ALT_MASK));


		kpt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				kplus();
			}


		});

		kmt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				kminus();
			}


		});
	
		dpt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dplus();
			}


		});

		dmt.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dminus();
			}


		});

		dateiteam.add(savett);
		dateiteam.add(saveastt);
		dateiteam.addSeparator();
		// The auto-save toggle and the partial save items are offered only for one registration
		// number. Every other installation sees just save and save-as.
		if (mer.regnr == 100001) {
			dateiteam.add(saveautott);
			dateiteam.add(save3tt);
			dateiteam.add(save2tt);
			dateiteam.addSeparator();
		}
		dateiteam.add(kpt);
		dateiteam.add(kmt);
		dateiteam.addSeparator();
		dateiteam.add(dpt);
		dateiteam.add(dmt);
		dateiteam.addSeparator();
		dateiteam.add(quittt);
		return dateiteam;
	}
}
