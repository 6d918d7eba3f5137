import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {
	JMenuItem namentt;
	JMenuItem bridgematemenuitem1;
	JMenuItem bridgematemenuitem1a;
	JMenuItem bridgematemenuitem2;
	JMenuItem bridgematemenuitem3;
	JMenuItem bridgematemenuitem5;
	JMenuItem bridgematemenuitem4;
	JMenuItem bridgematemenuitem7;
	JMenuItem bridgematemenuitem9;
	JMenuItem bridgematemenuitem10;
	JMenuItem bridgematemenuitem11;
	JMenuItem bridgematemenuitem12;
	JMenu bridgematemenu;

	/**
	 * Builds the Bridgemate menu and stores it in bridgematemenu. Items that other code may need
	 * to enable or relabel are kept in fields; items used only here stay local.
	 */
	protected JMenu buildBMMenu() {
		bridgematemenu=new JMenu("Bridgemate");
		JMenuItem bridgematemenuitem1aa=new JMenuItem("Warnmeldungen aktivieren");
		JMenuItem bridgematemenuitem00=new JMenuItem("Hilfe zu \"BridgeMate\" anzeigen");
		JMenuItem bridgematemenuitem0=new JMenuItem("Rechnernamen eingeben/ändern");
		JMenuItem bridgemategesamtmenu=new JMenuItem("Database erzeugen und Scores einlesen");
		bridgemategesamtmenu.setForeground(Color.green.darker());
		bridgemategesamtmenu.setToolTipText(
				"<html><center>Die für das BridgeMate-System benötigte Datenbank erzeugen,<br>" +
						"die Bridgemate Control Software starten<br>" +
						"und das Einlesen der Scores starten.<br><br>" +
						"Für das Erzeugen der Database werden die Default-Werte <br>" +
						"bzw. die bei diesem Turnier bisher genutzten Einstellungen verwendet."+"</center></html>");
		bridgematemenuitem1=new JMenuItem("          - Database erzeugen");
		bridgematemenuitem1.setForeground(Color.blue);
		bridgematemenuitem1.setToolTipText("<html>Die für BridgeMate benötigte Datenbank erzeugen.</html>");
		bridgematemenuitem1a=new JMenuItem("Database \"reseten\"");
		bridgematemenuitem1a.setToolTipText("<html>BridgeMate-System Neustart nach Datenverlust im Server.</html>");
		bridgematemenuitem4=new JMenuItem(" -> Database: Movement aktualisieren");
		bridgematemenuitem4.setToolTipText("<html>Die BridgeMate-Datenbank aktualisieren.</html>");
		bridgematemenuitem2=new JMenuItem("          - Scores einlesen");
		bridgematemenuitem2.setForeground(Color.blue);
		JMenuItem bridgematemenuitem2a=new JMenuItem(" -> Database: Scores speichern");
		bridgematemenuitem7=new JMenuItem("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
		bridgematemenuitem7.setForeground(Color.green.darker());
		bridgematemenuitem2.setToolTipText("<html>Ergebnisse von BridgeMate einlesen</html>");
		bridgematemenuitem3=new JMenuItem(" <- \"Namen\" einlesen (Datei-Index)");
		bridgematemenuitem3.setToolTipText("<html>Die Namen aufgrund der in Bridgemate eingegebenen \"Merlin\"-Indexnummern zuordnen</html>");
		bridgematemenuitem5=new JMenuItem(" <- \"Namen\" einlesen (DBV-Nummer)");
		bridgematemenuitem5.setToolTipText("<html>Die Namen aufgrund der in Bridgemate eingegebenen DBV-Mitgliedsnummern zuordnen</html>");
		bridgematemenuitem9=new JMenuItem(" -> Database: Spielernamen aktualisieren (BM II)");
		bridgematemenuitem9.setToolTipText("<html>Die Spielernamne in der Bridgemate-Datenbank aktualisieren<br>(nur BM II).</html>");
		bridgematemenuitem10=new JMenuItem(" <- Verteilungen einlesen");
		bridgematemenuitem11=new JMenuItem(" -> Database: BridgeMate-Einstellungen ändern");
		bridgematemenuitem12=new JMenuItem(" -> Database: Verteilungen aktualisieren");
		JMenuItem bridgematemenuitem13=new JMenuItem(" <- Reizung einlesen");
		JMenuItem bridgematemenuitem13a=new JMenuItem(" <- Abspiel einlesen");
		// With score system 2 this entry only gets a different label. Its listener still calls
		// startbmpro() either way.
		if(scoresystem[aktDurchgang]==2)bridgematemenuitem7.setText("\"BridgeScorer\" starten");
		bridgematemenuitem13.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				bm.getallbidding();

			}} );
		bridgematemenuitem13a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				bm.getallplay();

			}} );
		bridgematemenuitem11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok){
					bm.changebmeinstellungen();
				}
			} });

		bridgematemenuitem12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok){
					bm.changeverteilungen();
					}
			} });
		bridgematemenuitem7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startbmpro();
			} });



		bridgematemenuitem10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					// A boardnr of 0 reads hands without asking, and -2 asks before reading them
					// again. Any other value refuses, so assigned hands are never overwritten from
					// here.
					if(aktpaardurchgang.boardnr==0){
						int anzein=new BM_database().readhand(false,mer,PaarTurnierFenster.this,turnier,false,aktKlasse,aktDurchgang,bm.database,bm.databasename,bm.haende,bm.haende2);
						JOptionPane.showMessageDialog(desk,
								"Es wurden die Verteilungen für "+anzein+" von "+aktpaardurchgang.boards.size()+" Boards eingelesen",
								"Merlin - INFO",
								JOptionPane.INFORMATION_MESSAGE);
					}
					else if(aktpaardurchgang.boardnr==-2){
						// showConfirmDialog returns 0 for YES_OPTION, so only a "Yes" starts the
						// re-read.
						if(0==JOptionPane.showConfirmDialog(desk,
								"Sollen die vorhandenen Verteilungen neu eingelesen werden","Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)) {
							int anzein=new BM_database().readhand(false,mer,PaarTurnierFenster.this,turnier,false,aktKlasse,aktDurchgang,bm.database,bm.databasename,bm.haende,bm.haende2);
							JOptionPane.showMessageDialog(desk,
									"Es wurden die Verteilungen für "+anzein+" von "+aktpaardurchgang.boards.size()+" Boards eingelesen",
									"Merlin - INFO",
									JOptionPane.INFORMATION_MESSAGE);
						}

					}
					else{
						JOptionPane.showMessageDialog(desk,
								"Es sind schon Verteilungen zugeordnet!\nEin Überschreiben der Verteilungen ist nicht möglich",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}} );
		bridgematemenuitem0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				bm.getpcname();

			}} );
		bridgematemenuitem9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) bm.actualisierenamen();
			}} );
		bridgematemenuitem00.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The help ID must match an entry in the help set shown by mainHB, or the page
				// will not open.
				mer.mainHB.setCurrentID("bridgemate.hilfe");
				mer.mainHB.setDisplayed(true);
			}} );
		bridgematemenuitem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stores the new instance in the bm2 field rather than a local. The combined
				// action reads bm2.dirty right after clicking this item.
				bm2 = new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					// Mode 0 creates the database. The reset item uses 2 and the movement update
					// uses 1.
					bm2.getzuordnungen(0);
					// While bmm is false the dialog is skipped and its OK button is pressed
					// directly. The combined action relies on this.
					if(bmm)bm2.ifr2.setVisible(true);
					else bm2.b.okbutton.doClick();
				}

			}} );
		bridgemategesamtmenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Database ohne Dialog erzeugen, danach Scores einlesen
				bmm=false;
				bridgematemenuitem1.doClick();
				bmm=true;
				// Scores are read only if creating the database left bm2 dirty. The startbutton
				// belongs to the bm field, not to the local created in the scores item's listener.
				if(bm2.dirty) {
					bridgematemenuitem2.doClick();
					bm.startbutton.doClick();
				}

			}} );
		bridgematemenuitem1aa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getwarnungen();
			}} );

		bridgematemenuitem1a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm2=new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					bm2.getzuordnungen(2);
					bm2.ifr2.setVisible(true);
				}
			}} );

		bridgematemenuitem4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate2 bm2=new BridgeMate2(mer,PaarTurnierFenster.this);
				if(bm2.initok){
					bm2.getzuordnungen(1);
					bm2.ifr2.setVisible(true);
				}
			}} );

		bridgematemenuitem2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) bm.readscores();
			}} );
		bridgematemenuitem2a.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMateDatabase bm=new BridgeMateDatabase(mer,PaarTurnierFenster.this);
				boolean restart=false;
				// The running control process is stopped only under score system 1. A restart
				// afterwards happens only if that stop call did not throw.
				if(mer.bmProcess!=null && scoresystem[aktDurchgang]==1){
					try {
						mer.bmProcess.destroy();
						restart=true;
					}
					catch(Exception e1){}
				}
				// Addresses are written before the connection is closed. Failures while stopping
				// the process or closing the connection are ignored.
				bm.setanschriften();
				try {
					bm.con.close();
				}
				catch(Exception e1) {}
				if(restart)bm.restartbcs();
			}} );

		bridgematemenuitem3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					if(!new BM_database().readnamen(mer,PaarTurnierFenster.this,turnier,aktDurchgang,bm))
						JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,
								"Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
										"Bitte kontrollieren Sie die eingegebenen Namen.","Merlin - Import",JOptionPane.ERROR_MESSAGE);
					// The names entry is enabled even after a failed import, so the names read so
					// far can be checked.
					namentt.setEnabled(true);
				}
			}} );
		bridgematemenuitem5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BridgeMate bm=new BridgeMate(mer,PaarTurnierFenster.this);
				if(bm.initok) {
					if(!new BM_database().readnamenmnr(mer,PaarTurnierFenster.this,turnier,aktDurchgang,bm))
						JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,
								"Beim Einlesen der Namen ist ein Fehler aufgetreten\n"+
										"Bitte kontrollieren Sie die eingegebenen Namen.","Merlin - Import",JOptionPane.ERROR_MESSAGE);
					namentt.setEnabled(true);
				}
			}} );



		// The order of these calls is the order shown in the menu. The two name-import entries
		// share one group with no separator between them.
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
		bridgematemenu.add(bridgematemenuitem11);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem4);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem9);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem12);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem2a);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem3);
		bridgematemenu.add(bridgematemenuitem5);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem10);
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem13);
		// The play import entry appears only for these three licence strings. Its listener is
		// still attached for every licence.
		if(mer.lizenz.equals("Lizenz Nutzer Eins")||
				mer.lizenz.equals("Lizenz Nutzer Zwei")||
				mer.lizenz.equals("Lizenz Nutzer Drei")){
			bridgematemenu.add(bridgematemenuitem13a);}
		bridgematemenu.addSeparator();
		bridgematemenu.add(bridgematemenuitem00);

		return bridgematemenu;
	}
}
