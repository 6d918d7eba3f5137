import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

class TeamMovementeingabe  extends JInternalFrame { 
	
	TeamDurchgangNeu6 durchgang;
	TeamMovegrunddatenNeu movedaten;
	Dimension diasize = new Dimension();
	Vector platzierungko;
		
	/**
	 * Builds and shows the modal dialog for the placement matches (Kreuze), with one block of six
	 * grid columns per Kreuz. anzk must be at least 1, because entry 0 of the list is read for the
	 * SP controls. dimhelp caps the visible width. Edits are written into platzierungko as each
	 * field loses focus.
	 */
	private void getfinale( int anzk, Dimension dimhelp ) { 
	
	int anzkreuze = anzk;
		
	JPanel diapane;
	
	JOptionPane op = new JOptionPane();
	final JDialog dia = op.createDialog(this, "Eingabe Platzierungskämpfe");    
    dia.setModal(true);
    dia.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
	diapane = new JPanel();
	GridBagLayout gridbagdia = new GridBagLayout ();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout( gridbagdia );
	JLabel[] tit1;
	tit1 = new JLabel[anzkreuze];
	JLabel[] finaleLabels = new JLabel[anzkreuze]; 
	Object[] kampfLabels = new Object[anzkreuze]; 
	JRadioButton[] rueckfallButtons = new JRadioButton[anzkreuze];
	// kreuz is the field's own Vector, not a copy. The resizing, conversion and every listener
	// below change platzierungko directly, so Cancel does not undo edits that were already
	// written.
	Vector kreuz = platzierungko;
	int firstpl[], lastpl[];
	lastpl = new int[anzkreuze];
	firstpl = new int[anzkreuze];
	int maxrunden = 2;
	int maxbdjekampf = movedaten.boards;
	// Pads or trims the list to exactly anzkreuze entries, so index j always matches the j-th
	// column block.
	for ( int j=kreuz.size(); j<anzkreuze; j++)
	 kreuz.add( new PlatzierungNeu() );
	for ( int j=kreuz.size()-1; j>=anzkreuze; j--)
	 kreuz.remove(j);
	for ( int j=0; j< anzkreuze; j++ ) {
	// Only entries whose exact runtime class is PlatzierungNeu are converted. All later casts to
	// PlatzierungNeu1 rely on this replacement.
	if ("PlatzierungNeu".equals(kreuz.elementAt(j).getClass().getName())) {
	kreuz.setElementAt( PlatzierungNeu1.convert((PlatzierungNeu) kreuz.elementAt(j)), j);
	 }
	PlatzierungNeu1 pl = (PlatzierungNeu1) kreuz.elementAt(j); 	
	// Each per-match list gets two slots. Slot 0 holds the semifinal value. Slot 1 packs the final
	// (low digits) and the third-place match (high digits). Example with boards = 8: 8*100+8 =
	// 808, meaning 8 boards each; 33 means 3 half-times each; 11 means 1 round each.
	for (int i=pl.anzbdjehalb.size();i<2;i++  )
	 pl.anzbdjehalb.add( new Integer( movedaten.boards*100+movedaten.boards ) );	
	for (int i=pl.anzhalbzeiten.size();i<2;i++  )
	 pl.anzhalbzeiten.add( new Integer( 33 ) );
	for (int i=pl.anzdurchgaenge.size();i<2;i++  )
	 pl.anzdurchgaenge.add( new Integer( 11 ) );	 
	for (int i=pl.bdnrab.size();i<2;i++  )
	 pl.bdnrab.add( new Integer(movedaten.boards+1) );	 
	for (int i=pl.eigenerboardsatz.size();i<2;i++  )
	 pl.eigenerboardsatz.add( Boolean.valueOf( false ) );
	 // firstpl starts at 1 for every Kreuz. The loop below adds up the team counts of the earlier
	 // Kreuze.
	 firstpl[j] = lastpl[j] = 1;	 
	 } 
	
	JComboBox[] anztf = new JComboBox[anzkreuze] ;

	JRadioButton spSwissButton = new JRadioButton("\"SP für Halbfinale\"", ((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnungmodus == 1);
	JRadioButton spAbsolutButton = new JRadioButton("SP \"absolut\"");
	DezimalField spswissf = new DezimalField(((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnung, 3, 0);
	spAbsolutButton.setEnabled(false);
	spswissf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnung = spswissf.getValue();
		}
	});
	
	for ( int i=0; i < anzkreuze; i++ ) { 
	
	int krindex = i;
	// Adds the previous Kreuz's anzteams to this and all later firstpl values. Example: anzteams 4
	// then 2 gives firstpl 1, 5 and lastpl 4, 6.
	if (i>0)
	for ( int j=i; j< anzkreuze; j++ ) {
	 firstpl[j] += ((PlatzierungNeu1) kreuz.elementAt(j-1)).anzteams;
	}
	lastpl[i] = firstpl[i]+((PlatzierungNeu1) kreuz.elementAt(i)).anzteams-1;
	JLabel halbfinaleLabel = new JLabel("\"Halbfinale\"");
	
	// Only with a single Kreuz is the third-place row a radio button paired with "Rückfall ins
	// Swiss". With more than one Kreuz, backtowiss is forced to false.
	if (i == 0 && anzkreuze == 1) {
	kampfLabels[i] = new JRadioButton("\"Kampf um Platz "+(firstpl[i]+2)+"\"", !((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss);
	rueckfallButtons[i] = new JRadioButton("\"Rückfall ins Swiss\" mit", ((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss);	
	ButtonGroup bgg = new ButtonGroup();
	bgg.add((JRadioButton) kampfLabels[i]);
	bgg.add(rueckfallButtons[i]);
	((JRadioButton) kampfLabels[i]).addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss = !((JRadioButton) kampfLabels[0]).isSelected();
		}
	});
	rueckfallButtons[i].addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss = rueckfallButtons[0].isSelected();
		}
	});
	} else {
	kampfLabels[i] = new JLabel("\"Kampf um Platz "+(firstpl[i]+2)+"\"");
	((PlatzierungNeu1) kreuz.elementAt(i)).backtowiss = false;
	}
	finaleLabels[i] = new JLabel("\"Finale\"");
	if ( i>0 ) {
	finaleLabels[i].setText("\"Kampf um Platz "+firstpl[i]+"\"");
	}
	anztf[i] = new JComboBox() ;
	// Index 0/1/2 maps to 0/2/4 teams in the listener below. The item text " n" must match "
	// "+anzteams for the preselection after the loop.
	anztf[i].addItem(" 0" ) ;	
	anztf[i].addItem(" 2" ) ;	
	anztf[i].addItem(" 4" ) ;	
	WholeNumberField abrdf = new WholeNumberField( ((PlatzierungNeu1) kreuz.elementAt(i)).abrunde, 3);
	WholeNumberField[] anzhf = new WholeNumberField[3];
	WholeNumberField[] anzbdf = new WholeNumberField[3];
	WholeNumberField[] anzdgf = new WholeNumberField[3];
	JCheckBox[] eigeneboardscb = new JCheckBox[2];
	WholeNumberField[] abbdf = new WholeNumberField[2];

	abrdf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
		((PlatzierungNeu1) kreuz.elementAt(krindex)).abrunde = abrdf.getValue();
		}
	});

	for (int j=0;j<2;j++) {
	 // Slot 0 is stored unpacked. For slot 1 only the low part is shown here: % 10, or % 100 for
	 // boards.
	 anzhf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzhalbzeiten.elementAt(j)).intValue() % 10 , 3); 
	 anzbdf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzbdjehalb.elementAt(j)).intValue() % 100 , 3); 
	 anzdgf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzdurchgaenge.elementAt(j)).intValue() % 10 , 3);
	 eigeneboardscb[j] = new JCheckBox(" ", ((PlatzierungNeu1) kreuz.elementAt(i)).eigenerboardsatz.elementAt(j).booleanValue() );
	 abbdf[j] = new WholeNumberField( ((PlatzierungNeu1) kreuz.elementAt(i)).bdnrab.elementAt(j).intValue(), 3);
	final int ii = i, jj = j;
	abbdf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){
	 ((PlatzierungNeu1) kreuz.elementAt(ii)).bdnrab.setElementAt( abbdf[jj].getValue(), jj );
	   }
	   });
	eigeneboardscb[j].addActionListener( new ActionListener() {
	public void actionPerformed( ActionEvent fe ){
	 if ( eigeneboardscb[jj].isSelected() )
	  ((PlatzierungNeu1) kreuz.elementAt(ii)).eigenerboardsatz.setElementAt(true, jj);
	else
	 ((PlatzierungNeu1) kreuz.elementAt(ii)).eigenerboardsatz.setElementAt(false, jj);
	   }
	   });
	 }
	// Row three (third-place match) shows the high part of the packed slot 1. Example: 808 / 100 =
	// 8 boards.
	anzhf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzhalbzeiten.elementAt(1)).intValue() / 10 , 3); 
	anzbdf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue() / 100 , 3); 
	anzdgf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzdurchgaenge.elementAt(1)).intValue() / 10 , 3);
	new JLabel( "\"Kreuz "+(i+1)+"\"" );
	tit1[i] = new JLabel("Kämpfe um Platz "+firstpl[i]+" bis "+lastpl[i]);
	
	anztf[i].addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent fe) {
				// Anzahl Teams abfragen und Variablen aktualisieren
				int anzts = anztf[krindex].getSelectedIndex();
				((PlatzierungNeu1) kreuz.elementAt(krindex)).anzrunden = anzts;
				// anzteams = 2^index for index ≥ 1, and 0 for index 0. anzrunden keeps the raw
				// index.
				int anzt=2;
				if (anzts == 0) 
					anzt = 0;
				for ( int i=1; i < anzts; i++ ) {
					anzt *= 2;					
					}
					((PlatzierungNeu1) kreuz.elementAt(krindex)).anzteams = anzt;					
					// Recomputes the placement ranges of this Kreuz and every later one. With 0
					// teams, lastpl = firstpl - 1 and the next Kreuz starts at the same place.
					for ( int j=krindex; j< anzkreuze; j++ ) {
						lastpl[j] = firstpl[j]+((PlatzierungNeu1) kreuz.elementAt(j)).anzteams-1;
						if ( j< anzkreuze-1) firstpl[j+1] = lastpl[j]+1;
						tit1[j].setText("Kämpfe um Platz "+firstpl[j]+" bis "+lastpl[j]);
					}
				for ( int j=krindex+1; j< anzkreuze; j++ ) {
					finaleLabels[j].setText("\"Kampf um Platz "+firstpl[j]+"\"");
					((JLabel) kampfLabels[j]).setText("\"Kampf um Platz "+(firstpl[j]+2)+"\"");
				}
				// Two teams play only a final, so the semifinal row, the third-place row and the
				// SP controls are hidden. Zero or four teams show everything.
				if ( anzt == 2 ) {
					halbfinaleLabel.setVisible(false);
					
					// nur das Finale anzeigen ...
					if (krindex == 0 && anzkreuze == 1) {
						((JRadioButton) kampfLabels[krindex]).setVisible(false);
						rueckfallButtons[krindex].setVisible(false);
						spSwissButton.setVisible(false);
						spAbsolutButton.setVisible(false);
						spswissf.setVisible(false);
					} else {
						((JLabel) kampfLabels[krindex]).setVisible(false);
					}
					
					anzhf[0].setVisible(false);
					anzbdf[0].setVisible(false);
					anzhf[2].setVisible(false);
					anzbdf[2].setVisible(false);
					anzdgf[0].setVisible(false);
					anzdgf[2].setVisible(false);
					eigeneboardscb[0].setVisible(false);
					abbdf[0].setVisible(false);
				}
				else {
					halbfinaleLabel.setVisible(true);

					// auch das Halbfinale anzeigen ...
					if (krindex == 0 && anzkreuze == 1) {
						((JRadioButton) kampfLabels[krindex]).setVisible(true);
						rueckfallButtons[krindex].setVisible(true);
						spSwissButton.setVisible(true);
						spAbsolutButton.setVisible(true);
						spswissf.setVisible(true);
					} else {
						((JLabel) kampfLabels[krindex]).setVisible(true);
					}
					anzhf[0].setVisible(true);
					anzbdf[0].setVisible(true);
					anzhf[2].setVisible(true);
					anzbdf[2].setVisible(true);
					anzdgf[0].setVisible(true);
					anzdgf[2].setVisible(true);
					eigeneboardscb[0].setVisible(true);
					abbdf[0].setVisible(true);
				}
				
				// Re-pack so the dialog adapts to the rows that were shown or hidden.
				dia.pack();
				dia.validate();			
		}
	});

	// Only slot 0 is written unpacked. The slot 1 fields are recombined from two widgets below.
	for (int j=0;j<1;j++) {
	final int jind = j;
	 anzhf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt(new Integer( anzhf[jind].getValue() ), jind );
	}
	});
	anzbdf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt( new Integer(anzbdf[jind].getValue()), jind );
	}
	});
	anzdgf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt(new Integer(anzdgf[jind].getValue()), jind );
	 }
	});
	 }
	// Either widget losing focus rewrites the packed value: high*10 + low, e.g. 2 and 3 gives 23.
	// The value reads back the same only while the low field stays below 10.
	anzhf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt( new Integer(anzhf[2].getValue()*10+anzhf[1].getValue()), 1);
	}
	});
	anzhf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt( new Integer(anzhf[2].getValue()*10+anzhf[1].getValue()), 1);
	}
	});
	anzdgf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt( new Integer(anzdgf[2].getValue()*10+anzdgf[1].getValue()), 1);
	}
	});
	anzdgf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt( new Integer(anzdgf[2].getValue()*10+anzdgf[1].getValue()), 1);
	}
	});
	// Boards use base 100: final 12 and third-place match 8 gives 812. This reads back the same
	// only while the low field stays below 100.
	anzbdf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt(new Integer(anzbdf[2].getValue()*100+anzbdf[1].getValue()), 1);
	}
	});
	anzbdf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt(new Integer(anzbdf[2].getValue()*100+anzbdf[1].getValue() ), 1);
		}
	});
    // cdia is reused for every component, so insets, anchor, gridwidth and gridheight carry over
    // until reset. Reordering these blocks changes the layout.
    cdia.insets = new Insets(5, 5, 5, 5);
    cdia.gridwidth = 6;
    cdia.gridx = i*6;
    cdia.gridy = 4; 
    gridbagdia.setConstraints(tit1[i], cdia);
  	diapane.add( tit1[i] );
	JLabel anzahlTeamsLabel = new JLabel("Anzahl Teams");
	cdia.gridx = i*6;
    cdia.gridy = 5;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.insets = new Insets(0,25,0,5);
    gridbagdia.setConstraints(anzahlTeamsLabel, cdia);
    diapane.add(anzahlTeamsLabel);
    JLabel rundenLabel = new JLabel("Kämpfe setzen ab Runde");
	cdia.gridx = i*6;
    cdia.gridy = 6;
    cdia.gridwidth = 2;
    gridbagdia.setConstraints(rundenLabel, cdia);
    diapane.add(rundenLabel);
    cdia.gridx = i*6+2;
    cdia.gridy = 5;
    cdia.gridwidth = 1;
    cdia.insets = new Insets(0,5,0,5);
    gridbagdia.setConstraints(anztf[i], cdia);
    diapane.add(anztf[i]);
    cdia.gridx = i*6+2;
    cdia.gridy = 6;
	cdia.gridwidth = 1;
    gridbagdia.setConstraints(abrdf, cdia);
    diapane.add(abrdf);
	cdia.gridx = i*6;
    cdia.gridy = 9;
    gridbagdia.setConstraints(halbfinaleLabel, cdia);
    diapane.add(halbfinaleLabel);
	cdia.gridx = i*6;
    cdia.gridy = 10;
	cdia.gridwidth = 1;	
	gridbagdia.setConstraints(finaleLabels[i], cdia);
    diapane.add(finaleLabels[i]);
    cdia.gridx = i*6;
    cdia.gridy = 11;
	cdia.gridwidth = 1;
    if (i == 0 && anzkreuze == 1) {
		gridbagdia.setConstraints((JRadioButton) kampfLabels[i], cdia);
		diapane.add((JRadioButton) kampfLabels[i]);
	} else {
		gridbagdia.setConstraints((JLabel) kampfLabels[i], cdia);
		diapane.add((JLabel) kampfLabels[i]);
	}
	
	if (i == 0 && anzkreuze == 1) {
		cdia.gridx = i*6;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(rueckfallButtons[i], cdia);
		diapane.add(rueckfallButtons[i]);
		
		cdia.gridx = i*6+2;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(spSwissButton, cdia);
		diapane.add(spSwissButton);

		cdia.gridx = i*6+2;
		cdia.gridy = 13;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(spAbsolutButton, cdia);
		diapane.add(spAbsolutButton);
	}
	
	// Columns of a block: i*6 holds labels, +1 rounds, +2 half-times, +3 boards, +4 own board set,
	// +5 board offset. Rows 9, 10 and 11 are semifinal, final and third-place match.
	cdia.gridheight = 1;
    JLabel durchgaengeLabel = new JLabel("<html><center>Anzahl<br>Durchgänge</center></html>");
    cdia.gridx = i*6+1;
    cdia.gridy = 8;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.insets = new Insets(10, 5, 5, 5);
    gridbagdia.setConstraints(durchgaengeLabel, cdia);
    diapane.add(durchgaengeLabel);
    JLabel halbzeitenLabel = new JLabel("<html><center>Anzahl Halbzeiten<br>(je Durchgang)</center></html>");
    cdia.gridx = i*6+2;
    cdia.gridy = 8;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.insets = new Insets(10, 5, 5, 5);
    gridbagdia.setConstraints(halbzeitenLabel, cdia);
    diapane.add(halbzeitenLabel);
    JLabel boardsLabel = new JLabel("<html><center>Boards<br>je Halbzeit</center></html>");
	cdia.gridx = i*6+3;
    cdia.gridy = 8;
    gridbagdia.setConstraints(boardsLabel, cdia);
    diapane.add(boardsLabel);
	JLabel eigenerLabel = new JLabel("<html><center>eigener<br>Boardsatz</center></html>");
	cdia.gridx = i*6+4;
    cdia.gridy = 8;
    gridbagdia.setConstraints(eigenerLabel, cdia);
    diapane.add(eigenerLabel);
    JLabel boardNrLabel = new JLabel("<html><center>Board-Nr.<br>plus</center></html>");
	cdia.gridx = i*6+5;
    cdia.gridy = 8;
    gridbagdia.setConstraints(boardNrLabel, cdia);
    diapane.add(boardNrLabel);	
	
	cdia.gridx = i*6+1;
    cdia.gridy = 9;
	cdia.insets = new Insets(0, 5, 0, 5);
    gridbagdia.setConstraints(anzdgf[0], cdia);
    diapane.add(anzdgf[0]);
    cdia.gridx = i*6+2;
    cdia.gridy = 9;
	cdia.insets = new Insets(0, 5, 0, 5);
    gridbagdia.setConstraints(anzhf[0], cdia);
    diapane.add(anzhf[0]);
    cdia.gridx = i*6+3;
    cdia.gridy = 9;
    gridbagdia.setConstraints(anzbdf[0], cdia);
    diapane.add(anzbdf[0]);
	
	if (i == 0 && anzkreuze == 1) {
		cdia.gridx = i*6+3;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		cdia.gridheight = 2;
		gridbagdia.setConstraints(spswissf, cdia);
		diapane.add(spswissf);
	}
    cdia.gridheight = 1;
    cdia.gridwidth = 1;
    cdia.gridx = i*6+4;
    cdia.gridy = 9;
    gridbagdia.setConstraints(eigeneboardscb[0], cdia);
    diapane.add(eigeneboardscb[0]);
    cdia.gridx = i*6+5;
    cdia.gridy = 9;
    gridbagdia.setConstraints(abbdf[0], cdia);
    diapane.add(abbdf[0]);

	cdia.gridheight = 1;
	cdia.gridx = i*6+1;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzdgf[1], cdia);
    diapane.add(anzdgf[1]);
    cdia.gridx = i*6+2;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzhf[1], cdia);
    diapane.add(anzhf[1]);
    cdia.gridx = i*6+3;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzbdf[1], cdia);
    diapane.add(anzbdf[1]);	
    // The own-board-set controls of slot 1 span the final row and the third-place row, since both
    // matches share slot 1.
    cdia.gridheight = 2;
   	cdia.gridx = i*6+4;
    cdia.gridy = 10;
    gridbagdia.setConstraints(eigeneboardscb[1], cdia);
    diapane.add(eigeneboardscb[1]);
    cdia.gridx = i*6+5;
    cdia.gridy = 10;
    gridbagdia.setConstraints(abbdf[1], cdia);
    diapane.add(abbdf[1]);
    cdia.gridheight = 1;
	cdia.gridx = i*6+1;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzdgf[2], cdia);
    diapane.add(anzdgf[2]);
    cdia.gridx = i*6+2;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzhf[2], cdia);
    diapane.add(anzhf[2]);
    cdia.gridx = i*6+3;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzbdf[2], cdia);
    diapane.add(anzbdf[2]);
	
	}

	// This runs after all blocks exist, because selecting an item fires the listener, which
	// touches labels of later Kreuze. A team count that is not 0, 2 or 4 is not in the list, and
	// the uneditable combo keeps its current selection.
	for (int i=0;i<anzkreuze;i++) 
	 anztf[i].setSelectedItem( " "+((PlatzierungNeu) kreuz.elementAt(i)).anzteams );
	  		
	Button b = new Button();
	JPanel bpan = new JPanel();
	bpan.add( b.okbutton ); 
	bpan.add( b.helpbutton );

  b.okbutton.addActionListener( new ActionListener() {
   public void actionPerformed( ActionEvent e ) { 
    int maxbd = movedaten.boards;
	for ( int i=0; i < kreuz.size(); i++) {			
     maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(0)).intValue()%100 );
	 maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue()%100);
	 maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue()/100);
	}     
	// OK stores the list in slot 0 of durchgang.dummy. Cancel only closes the dialog.
	durchgang.dummy.setElementAt( platzierungko, 0 );
	dia.dispose();
	} }  );  
 	b.cancelbutton.addActionListener( new ActionListener() {
   public void actionPerformed( ActionEvent e ) { 
	dia.dispose();
	} });   
		
	cdia.gridx = 0;
    cdia.gridy = 15; 
    cdia.gridwidth = 6*anzkreuze;
    cdia.insets = new Insets(5, 5, 5, 5);
    gridbagdia.setConstraints(bpan, cdia);
  	diapane.add( bpan );
  	
  	JScrollPane jsp = new JScrollPane( diapane );
  	diasize = diapane.getPreferredSize();  
  	// When the content is wider than the available width, 24 px of height are added to make room
  	// for the horizontal scroll bar.
  	if ( diasize.width > dimhelp.width )
  		diasize.height += 24;  	 	
  	diasize.width  = Math.min(dimhelp.width,diasize.width);
  	jsp.getViewport().setPreferredSize( diasize );
  	dia.setContentPane( jsp );
  	dia.pack();
    dia.setLocationRelativeTo( null );
    // The dialog is modal, so this call blocks until OK, Cancel or closing disposes it.
    dia.setVisible(true);
	
	}
	
}
