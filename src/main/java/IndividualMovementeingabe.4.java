import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IndividualMovementeingabe extends JInternalFrame {
   PaarDurchgangNeu5 durchgang;
   PaarTurnierFenster parent;
   IndividualMovegrunddatenNeu3 movedaten;
   int aktTischreihe;
   Container contentpane;
   boolean neu = true;
   JLabel klasn;
   private Toolkit toolkit;
   Dimension diasize = new Dimension();
   Font f3 = new Font("Arial",Font.PLAIN,18);
   Vector howdaten;
   Vector howtische;
   int aktDurchgang;
   Color farbe[] = new Color[9];
   Vector tische = new Vector();
   KlasseNeu klasse;
   String movename = "";
   boolean moveeinfl=false;
   boolean first;
   boolean movementaendern;
   boolean springerflag;
   Vector benutztegruppen;
   int aktklasse;
   boolean scoreneu = true;
   Vector scoresalt = new Vector();
   Vector zusatzboard;
   Vector zusatzboardnr;
   Vector zusatzboardtische;
   
   /**
    * Renders only the icon of each item. Items must be JLabel instances (FLabel here), or the cast
    * fails.
    */
   class ComboBoxRenderer extends JLabel implements ListCellRenderer {
	   public ComboBoxRenderer() {
		   setOpaque(true);
		   setHorizontalAlignment(LEFT);
		   setVerticalAlignment(CENTER);
	   }

	   /*
	    * Shows only the color icon of the value, without text.
	    */
	   public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) 
       {
           if(isSelected) {
               setBackground(list.getSelectionBackground());
               setForeground(list.getSelectionForeground());
           } else {
               setBackground(list.getBackground());
               setForeground(list.getForeground());
           }

           //Set the icon
           Icon icon = ((JLabel) value).getIcon();
           setIcon(icon);

           return this;
       }
   }
   /**
    * A 90×20 swatch: a black rectangle with the colour filled 1 pixel inside it, an 88×18 area.
    */
   class ColorSwatch implements Icon {
	   public Color curr;
	   public ColorSwatch(Color farbe) {
		   this.curr = farbe;
	   }
	   /**
	    * The no-argument form takes farbe[0] of the enclosing frame.
	    */
	   public ColorSwatch() {
			curr = farbe[0];
		   }
	   public int getIconWidth(){
		   return 90;
	   }
	   public int getIconHeight(){
		   return 20;
	   }
	   public void paintIcon(Component c, Graphics g, int x, int y) {
		   g.setColor(Color.black);
		   g.fillRect(x, y, getIconWidth(), getIconHeight());
		   g.setColor(curr);
		   g.fillRect(x+1, y+1, getIconWidth()-2, getIconHeight()-2);
		 }
   }
   /**
    * A combo item that carries its own colour. It is read back when the board colour is stored and
    * when the chooser is seeded.
    */
   class FLabel extends JLabel{
	   Color farbe;
   }
   
	/**
	 * Builds and shows a separate internal frame for the individual movement of row aktTischreihe.
	 * Most fields write movedaten when they lose focus. The movement is stored in durchgang only
	 * by the OK buttons, although the lowest board number writes durchgang.minboard directly.
	 */
	public void gethowellmovement() {

		JInternalFrame howdialog = new JInternalFrame();

		JPanel einpane = new JPanel();
		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);

		JLabel anzpl = new JLabel("Anzahl Spieler");
		anzpl.setToolTipText("Anzahl der teilnehmenden Spieler");
		clo.gridx = 0;
		clo.gridy = 0;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anzpl,clo);
		linksoben.add(anzpl);

		final JList datbesch = new JList();
		datbesch.setListData(new Vector());
		// first is true only for the initial selection below and is cleared right after it.
		first = true;

		JComboBox anztischebox = new JComboBox();
		final JComboBox anzrundenbox = new JComboBox();
		anzrundenbox.addItem(new Integer(0));
		anztischebox.addItem(new Integer(0));
		// A table count is offered only if the nested lists howdaten[tables][rounds][variant] hold
		// at least one entry somewhere. 0 is added first as the empty choice.
		for(int j=0;j<howdaten.size();j++){
			if(((Vector)howdaten.elementAt(j)).size()>0){ // Muss ueberhaupt Movement enthalten
				Vector hv = (Vector)howdaten.elementAt(j);
				boolean moveb = false;
				for(int jj=0;jj<hv.size();jj++){          // und zwar irgendwo in der Matrix
					Vector hvv = (Vector)hv.elementAt(jj);
					for(int jjj=0;jjj<hvv.size();jjj++){
						if(((Vector)hvv.elementAt(jjj)).size()>0){
							moveb = true;
						}
					}
				}
				if(moveb)anztischebox.addItem(new Integer(j));
			}
		}
		anztischebox.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				int helpint = ((Integer)anztischebox.getSelectedItem()).intValue();
				// JComboBox fires an action event even when the selected value does not change.
				// The first flag forces a full rebuild on the initial setSelectedItem at the end
				// of setup.
				if(helpint!=movedaten.tische || first){
					// The previous round count is saved before the rounds box is emptied. Removing
					// and re-adding its items fires its own listener, which can write 0 into
					// movedaten.runden.
					int helpint2 = movedaten.runden;
					movedaten.tische = helpint;
					anzrundenbox.removeAllItems();
					anzrundenbox.addItem(new Integer(0));
					Vector hv = (Vector)howdaten.elementAt(helpint);
					boolean rf = true;
					for(int j=0;j<hv.size();j++){
						Vector hv2 = (Vector)hv.elementAt(j);
						// Only round counts whose list for variant column variante%10 is non-empty
						// are offered. Entry 0 is always present as the empty choice.
						if(((int)movedaten.variante%10)<hv2.size()){
							Vector hv3 = (Vector)hv2.elementAt(movedaten.variante%10);
							if(hv3.size()>0){
								anzrundenbox.addItem(new Integer(j));
								if(helpint2==j)rf=false;
							}
						}
					}
					// Example: 8 rounds were set and the new table count offers only 6 and 9, so
					// runden falls back to 0. Had 8 been offered, it would stay 8.
					if(rf){
						movedaten.runden=0;
					}else{
						movedaten.runden = helpint2;
					}			
					anzrundenbox.setSelectedItem(new Integer(movedaten.runden));
					anzrundenbox.validate();

					// Movementauswahl aktualisieren

					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					// Each level of the lookup is guarded. A missing table count, a missing round
					// count or an empty list ends in an empty howdat and the red message line
					// instead of an exception. The first variant list (index 0) is always the one
					// used.
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(htrv.size() > 0){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.isEmpty()){
						String[] nomove= new String[1];
						nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
						datbesch.setForeground(Color.red);
						datbesch.setListData(nomove);
					}
					else {
						Vector hd = new Vector();
						for(int i=0;i<howdat.size();i++){
							Object[] howob = (Object[])howdat.elementAt(i);
							hd.add((String)howob[0]);
						}
						datbesch.setListData(hd);
						datbesch.setForeground(Color.black);
						// Selecting index 0 first guarantees a selection. The stored hammel
						// replaces it only when it is a valid index into the new list. Each
						// selection fires the list listener, which sets howtische and movename.
						datbesch.setSelectedIndex(0);
						System.out.println("Setze Variante (TISCHE) HAMMEL "+movedaten.hammel+" von "+hd.size());
						if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
					}
				}
			}
		});
		anztischebox.setSelectedItem(new Integer(movedaten.tische));
		first = false;

		anzrundenbox.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				Integer st = (Integer)anzrundenbox.getSelectedItem();
				// The selected item is null while the table-count listener is emptying this box.
				if(st !=null){
					try{int helpint=st.intValue();
					if(helpint!=movedaten.runden || first){
						movedaten.runden = helpint;

						// Movementauswahl aktualisieren

						Vector htv = new Vector(); 
						Vector htrv = new Vector();
						Vector howdat = new Vector();
						if(movedaten.tische < howdaten.size()){
							htv = (Vector)howdaten.elementAt(movedaten.tische);
						}
						if(movedaten.runden<htv.size()){
							htrv = (Vector)htv.elementAt(movedaten.runden);
						}
						if(htrv.size() > 0){
							howdat = (Vector)htrv.elementAt(0);
						}
						if(howdat.isEmpty()){
							String[] nomove= new String[1];
							nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
							datbesch.setForeground(Color.red);
							datbesch.setListData(nomove);
						}
						else {
							Vector hd = new Vector();
							for(int i=0;i<howdat.size();i++){
								Object[] howob = (Object[])howdat.elementAt(i);
								hd.add((String)howob[0]);
							}
							datbesch.setListData(hd);
							datbesch.setForeground(Color.black);
							datbesch.setSelectedIndex(0);
							System.out.println("Setze Variante (Runden) HAMMEL "+movedaten.hammel);
							if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
						}
					}
					}catch(java.lang.NumberFormatException e1){}
				}
			}
		});
		JLabel anztl = new JLabel("Anzahl Tische");
		anztl.setToolTipText("Anzahl der Tische");
		clo.gridx = 0;
		clo.gridy = 1;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0;
		clo.insets = new Insets(0,3,0,1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl,clo);
		linksoben.add(anztl);

		// Auswahl der Int-Datei

		datbesch.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				// setListData clears the selection, so index -1 arrives each time the list is
				// refilled. howtische is then empty until a new index is selected.
				int index = datbesch.getSelectedIndex();
				if(index>=0){
					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(0 < htrv.size()){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.size()==0){
						howtische = new Vector();
					}
					else {
						// Each howdat entry is an Object[] with the display name at [0] and the
						// table data vector at [1].
						Object[] howob = (Object[])howdat.elementAt(index);
						howtische = (Vector)howob[1];
						movename = ((String)howob[0]);
						// cut > 0 leaves a name that starts with "(" unchanged.
						int cut = movename.indexOf("("); // Klammerzusatz entfernen
						if(cut > 0)movename = movename.substring(0,cut);
					}
				}
				else { 
					howtische = new Vector();
				}
				System.out.println("NEUE VARIANTE "+movedaten.hammel);
			}});
		// The list is filled once more here. The fill triggered by setSelectedItem above ran
		// before the selection listener existed, so howtische and movename were not yet set.
		Vector htv = new Vector(); 
		Vector htrv = new Vector();
		Vector howdat = new Vector();
		if(movedaten.tische < howdaten.size()){
			htv = (Vector)howdaten.elementAt(movedaten.tische);
		}
		if(movedaten.runden<htv.size()){
			htrv = (Vector)htv.elementAt(movedaten.runden);
		}
		if(htrv.size() > 0){
			howdat = (Vector)htrv.elementAt(0);
		}
		if(howdat.size()==0){
			String[] nomove= new String[1];
			nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
			datbesch.setForeground(Color.red);
			datbesch.setListData(nomove);
		}
		else {
			Vector hd = new Vector();
			for(int i=0;i<howdat.size();i++){
				Object[] howob = (Object[])howdat.elementAt(i);
				hd.add((String)howob[0]);
			}
			datbesch.setListData(hd);
			datbesch.setForeground(Color.black);
			datbesch.setSelectedIndex(0);
			System.out.println("Setze Variante (START) HAMMEL "+movedaten.hammel);
			if(movedaten.hammel<hd.size())datbesch.setSelectedIndex(movedaten.hammel);
		}
		clo.gridx = 1;
		clo.gridy = 1;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anztischebox,clo);
		linksoben.add(anztischebox);

		JLabel anzrl = new JLabel("Anzahl Runden");
		anzrl.setToolTipText("Anzahl der zu spielenden Runden");
		clo.gridx = 0;
		clo.gridy = 2;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzrl,clo);
		linksoben.add(anzrl);
		clo.gridx = 1;
		clo.gridy = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzrundenbox,clo);
		linksoben.add(anzrundenbox);

		JLabel anzbl = new JLabel("Anzahl Boards je Runde");
		anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
		clo.gridx = 0;
		clo.gridy = 5;
		clo.gridwidth = 1;
		clo.insets = new Insets(0,3,0,1);
		gridbaglo.setConstraints(anzbl,clo);
		linksoben.add(anzbl);

		final WholeNumberField anzboards = new WholeNumberField(movedaten.maxboards,4);
		final WholeNumberField anzboardss = new WholeNumberField(movedaten.boards,4);
		anzboardss.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.boards = anzboardss.getValue();
				// Values below 1 only beep and are stored as entered; the OK buttons catch 0.
				if(movedaten.boards < 1) {
					toolkit.beep ();
				}
			}
			public void focusGained(FocusEvent evt) {
			}
		});
		clo.gridx = 1;
		clo.gridy = 5;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(anzboardss,clo);
		linksoben.add(anzboardss);
		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 5;
		clo.weightx = 1;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(tf,clo);
		linksoben.add(tf);

		final JCheckBox zbdl =  new JCheckBox("Zusätzliche Boards einschieben",zusatzboard.size()>0);
		clo.gridx = 0;
		clo.gridy = 6;
		clo.gridwidth = 2;
		clo.insets = new Insets(0,2,0,3);
		gridbaglo.setConstraints(zbdl,clo);
		linksoben.add(zbdl);
		zbdl.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// The dialog opens only with at least one board per round. The checkbox's own
				// state flips either way.
				if(movedaten.boards >= 1) getzusatzboards(zbdl);
			}
		}); // end of ActionListener

		linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"),linksoben.getBorder()));

		JPanel linksmitte = new JPanel();
		GridBagLayout gridbaglm = new GridBagLayout();
		GridBagConstraints clm = new GridBagConstraints();
		linksmitte.setLayout(gridbaglm);

		JLabel posl = new JLabel(" ");
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl,clm);
		linksmitte.add(posl);

		final JLabel paarnr = new JLabel("Startnr. ab ",JLabel.CENTER);
		paarnr.setToolTipText("kleinste Startnummer der Spieler (weitere Startnummern jeweils +1)");
		clm.gridx = 1;
		clm.gridy = 0;
		clm.gridwidth = 3;
		clm.insets = new Insets(0,5,0,5);
		gridbaglm.setConstraints(paarnr,clm);
		linksmitte.add(paarnr);

		JLabel pgnsl = new JLabel(" 1. Gruppe: (Nord) ");
		pgnsl.setToolTipText("Startnummern für die 1. Gruppe");
		clm.gridx = 0;
		clm.gridy = 1;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgnsl,clm);
		linksmitte.add(pgnsl);

		final WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
		paarnrns.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[0] = paarnrns.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 1;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrns,clm);
		linksmitte.add(paarnrns);

		JLabel pgowl = new JLabel(" 2. Gruppe (Ost)");
		pgowl.setToolTipText("Startnummern für die 2. Gruppe");
		clm.gridx = 0;
		clm.gridy = 2;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgowl,clm);
		linksmitte.add(pgowl);

		final WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1],4);
		paarnrow.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[1] = paarnrow.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 2;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow,clm);
		linksmitte.add(paarnrow);

		JLabel pgow3l = new JLabel(" 3. Gruppe (Süd)");
		pgow3l.setToolTipText("Startnummern für die 3. Gruppe");
		clm.gridx = 0;
		clm.gridy = 3;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow3l,clm);
		linksmitte.add(pgow3l);

		final WholeNumberField paarnrow3 = new WholeNumberField(movedaten.nr[2],4);
		paarnrow3.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[2] = paarnrow3.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 3;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow3,clm);
		linksmitte.add(paarnrow3);

		JLabel pgow4l = new JLabel(" 4. Gruppe (West)");
		pgow4l.setToolTipText("Startnummern für die 4. Gruppe");
		clm.gridx = 0;
		clm.gridy = 4;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow4l,clm);
		linksmitte.add(pgow4l);

		final WholeNumberField paarnrow4 = new WholeNumberField(movedaten.nr[3],4);
		paarnrow4.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[3] = paarnrow4.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 4;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow4,clm);
		linksmitte.add(paarnrow4);

		JLabel pgow5l = new JLabel(" 5. Gruppe (Springer)");
		pgow5l.setToolTipText("Startnummern für die 5. Gruppe");
		clm.gridx = 0;
		clm.gridy = 5;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow5l,clm);
		linksmitte.add(pgow5l);

		final WholeNumberField paarnrow5 = new WholeNumberField(movedaten.nr[4],4);
		paarnrow5.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[4] = paarnrow5.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 5;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow5,clm);
		linksmitte.add(paarnrow5);

		JLabel pgow6l = new JLabel(" 6. Gruppe ");
		pgow6l.setToolTipText("Startnummern für die 6. Gruppe");
		clm.gridx = 0;
		clm.gridy = 6;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0;
		clm.insets = new Insets(0,5,0,5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(pgow6l,clm);
		linksmitte.add(pgow6l);

		final WholeNumberField paarnrow6 = new WholeNumberField(movedaten.nr[5],4);
		paarnrow6.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.nr[5] = paarnrow6.getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		clm.gridx = 1;
		clm.gridy = 6;
		clm.insets = new Insets(0,0,0,0);
		gridbaglm.setConstraints(paarnrow6,clm);
		linksmitte.add(paarnrow6);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"),linksmitte.getBorder()));

		JPanel linksunten = new JPanel();
		GridBagLayout gridbaglu = new GridBagLayout();
		GridBagConstraints cu = new GridBagConstraints();
		linksunten.setLayout(gridbaglu);

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)",movedaten.sitzflag);
		sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
		CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
		sitztischbutton.setAlignmentX(Component.LEFT_ALIGNMENT);
		sitztischbutton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				getsitztisch();
				// After the dialog, the flag is rebuilt from sitz[0..4]. The checkbox then shows
				// whether any entry is positive, not what was clicked.
				movedaten.sitzflag = false;
				for(int i=0;i<5;i++){
					if(movedaten.sitz[i]>0)movedaten.sitzflag = true;
				}
				cb.setSelected(movedaten.sitzflag);
			}
		});  // end of ActionListener
		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(sitztischbutton,cmo);
		mitteoben.add(sitztischbutton);

		final JCheckBox springerbutton = new JCheckBox("Springer (Rover)",movedaten.springerflag);
		springerbutton.setToolTipText("Springer eingeben/ändern");
		CSH.setHelpIDString(springerbutton,"tur.move.springer");
		springerbutton.setAlignmentX(Component.LEFT_ALIGNMENT);
		springerbutton.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				// The entry frame's current size is stored in diasize before getspringer runs. The
				// checkbox then mirrors springerflag.
				diasize=howdialog.getSize(diasize);
				getspringer();
				cb.setSelected(movedaten.springerflag);
			}
		});  // end of ActionListener
		cmo.gridx = 0;
		cmo.gridy = 1;
		cmo.gridwidth = 1;
		cmo.gridheight = 1;
		cmo.weightx = 0;
		cmo.insets = new Insets(0,5,0,5);
		cmo.fill = GridBagConstraints.HORIZONTAL;
		gridbagmo.setConstraints(springerbutton,cmo);
		mitteoben.add(springerbutton);
		JLabel tf4= new JLabel("");
		cmo.gridx = 1;
		cmo.gridy = 1;
		cmo.weightx = 1;
		cmo.insets = new Insets(0,0,0,0);
		gridbagmo.setConstraints(tf4,cmo);
		mitteoben.add(tf4);

		mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"ungerade\" Spieleranzahl"),mitteoben.getBorder()));

		JPanel mittemitte = new JPanel();
		GridBagLayout gridbagmm = new GridBagLayout();
		GridBagConstraints cmm = new GridBagConstraints();
		mittemitte.setLayout(gridbagmm);

		JLabel cphl = new JLabel("Boards duplizieren ",JLabel.RIGHT);
		cphl.setToolTipText("Anzahl der (ersten) nicht gespielten Runden");
		cmm.gridx = 0;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,5,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cphl,cmm);
		mittemitte.add(cphl);

		WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden,3);
		cprunden.setAlignmentX(Component.LEFT_ALIGNMENT);
		cprunden.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.doublizierrunden = ((WholeNumberField)evt.getSource()).getValue();
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,0,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cprunden,cmm);
		mittemitte.add(cprunden);

		JLabel cphrl = new JLabel(" Runden",JLabel.RIGHT);
		cmm.gridx = 2;
		cmm.gridy = 0;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 1;
		cmm.insets = new Insets(0,5,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(cphrl,cmm);
		mittemitte.add(cphrl);

		final JCheckBox kopfl =  new JCheckBox("\"Kopfpaare\"",movedaten.kopfflag);
		kopfl.setToolTipText("einzelne Startnummern ändern");
		CSH.setHelpIDString(kopfl,"tur.move.kopfpaar");
		kopfl.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				getkopfpaare();
				// The checkbox mirrors kopfflag as left by the dialog, not the click.
				kopfl.setSelected(movedaten.kopfflag);
			}});
		cmm.gridx = 0;
		cmm.gridy =1;
		cmm.insets = new Insets(0,3,0,1); 
		gridbagmm.setConstraints(kopfl,cmm);
		mittemitte.add(kopfl);

		JLabel startrdl = new JLabel("Start mit Runde");
		startrdl.setToolTipText("erste zu spielende Runde aus Movementdatei verschieben");
		cmm.gridx = 0;
		cmm.gridy = 2;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(startrdl,cmm);
		mittemitte.add(startrdl);
		final WholeNumberField startrunde = new WholeNumberField(movedaten.start,3);
		startrunde.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.start=startrunde.getValue();
				// A start round of 0, or one beyond the round count, is reset to 1 with a beep.
				// Example: 7 rounds and start 9 gives 1. While runden is still 0, any start is
				// reset to 1.
				if(movedaten.start==0) {
					toolkit.beep ();
					movedaten.start=1;
					startrunde.setValue(1);
				}
				if(movedaten.start>movedaten.runden) {
					toolkit.beep ();
					movedaten.start=1;
					startrunde.setValue(1);
				}
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 2;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(startrunde,cmm);
		mittemitte.add(startrunde);

		JLabel endrdl = new JLabel("Abbruch nach Runde");
		endrdl.setToolTipText("Anzahl der gespielten Runden, falls Movement vorzeitig abgebrochen wird");
		cmm.gridx = 0;
		cmm.gridy = 3;
		cmm.insets = new Insets(0,3,0,1);
		gridbagmm.setConstraints(endrdl,cmm);
		mittemitte.add(endrdl);
		final WholeNumberField endrunde = new WholeNumberField(movedaten.ende,3);
		endrunde.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.ende=endrunde.getValue();
				// An end round beyond the round count is clamped to it. Example: 7 rounds and end
				// 9 gives 7.
				if(movedaten.ende>movedaten.runden) {
					toolkit.beep ();
					movedaten.ende=movedaten.runden;
					endrunde.setValue(movedaten.ende);}
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 3;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(endrunde,cmm);
		mittemitte.add(endrunde);

		JLabel anzbgl = new JLabel("Max. Anzahl Boards je Boardsatz");
		anzbgl.setToolTipText("Anzahl der Boards je Boardsatz (kann größer als die Anzahl der gespielten Boards je Runde sein)");
		cmm.gridx = 0;
		cmm.gridy = 6;
		cmm.gridwidth = 1;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(anzbgl,cmm);
		mittemitte.add(anzbgl);

		anzboards.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				movedaten.maxboards = anzboards.getValue();
				// A negative value becomes 0. A positive maximum smaller than the boards per round
				// is also reset to 0 with a beep; for example, 3 boards per round with a maximum
				// of 2 gives 0. 0 itself is always accepted.
				if(movedaten.maxboards < 0) {
					movedaten.maxboards = 0;
				}
				if(movedaten.maxboards > 0 && movedaten.maxboards < movedaten.boards ) {
					toolkit.beep ();
					movedaten.maxboards = 0;
				}
				anzboards.setValue(movedaten.maxboards);
			}
			public void focusGained(FocusEvent evt) {}
		});
		cmm.gridx = 1;
		cmm.gridy = 6;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(anzboards,cmm);
		mittemitte.add(anzboards);

		// ersetzeflag[9] holds the choice of continuous board numbers per set.
		final JCheckBox bodsatz =  new JCheckBox("Boardnummern je Satz fortlaufend",movedaten.ersetzeflag[9]);
		bodsatz.setToolTipText("Boardnummern je Satz immer +1 oder +Anzahl der Boardsätze (für \"alte\" Tischlaufkarten)");
		cmm.gridx = 0;
		cmm.gridy = 7;
		cmm.gridwidth = 2;
		cmm.insets = new Insets(0,2,0,3);
		gridbagmm.setConstraints(bodsatz,cmm);
		mittemitte.add(bodsatz);
		bodsatz.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				boolean heplb = bodsatz.isSelected();
				movedaten.ersetzeflag[9]=heplb;
			}
		});
		JLabel empl = new JLabel("");
		empl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white),empl.getBorder()));
		cmm.gridx = 0;
		cmm.gridy = 8;
		cmm.insets = new Insets(0,1,0,1);
		cmm.gridwidth = 3;
		cmm.weightx = 0;
		gridbagmm.setConstraints(empl,cmm);
		mittemitte.add(empl);

		final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"",movedaten.arrowflag);
		barometer.setToolTipText("An allen Tischen je Runde die gleichen Boards spielen");
		cmm.gridx = 0;
		cmm.gridy = 9;
		cmm.gridwidth = 3;
		cmm.gridheight = 1;
		cmm.insets = new Insets(5,10,0,0);
		cmm.weightx = 0;
		cmm.weighty = 0;
		gridbagmm.setConstraints(barometer,cmm);
		mittemitte.add(barometer);
		barometer.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				JCheckBox cb = (JCheckBox)e.getSource();
				getbarometermodus();
				// The checkbox mirrors arrowflag as left by the dialog, not the click.
				cb.setSelected(movedaten.arrowflag);
			}
		});  // end of ActionListener


		JLabel bminl = new JLabel("kleinste Boardnummer:");
		bminl.setToolTipText("die kleinste Boardnummer (nur bei fortlaufender Nummerierung der Boards über mehrere Durchgänge >1)");
		cmm.gridx = 0;
		cmm.gridy = 10;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.weighty = 0;
		cmm.insets = new Insets(0,10,0,0);
		gridbagmm.setConstraints(bminl,cmm);
		mittemitte.add(bminl);
		int hi=1;
		// minboard is stored one lower than displayed. A stored 0 shows as 1, and entering 17
		// stores 16.
		hi=durchgang.minboard+1;
		final WholeNumberField boardmin = new WholeNumberField(hi,3);
		cmm.gridx = 1;
		cmm.gridy = 10;
		cmm.gridwidth = 1;
		cmm.gridheight = 1;
		cmm.weightx = 0;
		cmm.insets = new Insets(0,0,0,0);
		cmm.fill = GridBagConstraints.HORIZONTAL;
		gridbagmm.setConstraints(boardmin,cmm);
		mittemitte.add(boardmin);
		boardmin.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent evt) {
				int hi = boardmin.getValue();
				durchgang.minboard = hi-1;
			}
			public void focusGained(FocusEvent evt) {}
		});
		// The lowest board number can be edited only while this is the first row of the round.
		if(durchgang.movements.size()>1 || (durchgang.movements.size() == 1 && aktTischreihe != 1))boardmin.setEnabled(false);

		final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
		handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
		cmm.gridx = 0;
		cmm.gridy = 11;
		cmm.gridwidth = 2;
		cmm.weightx = 0;
		cmm.insets = new Insets(10,5,0,0);
		gridbagmm.setConstraints(handbutton,cmm); 
		mittemitte.add(handbutton);

		mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"),mittemitte.getBorder()));

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();
		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);

		ButtonGroup variante = new ButtonGroup();
		JRadioButton movevariante[] = new JRadioButton[3];
		movevariante[0] = new JRadioButton("Movement-Datei");
		movevariante[1] = new JRadioButton("Rainbow-Movement");
		CSH.setHelpIDString(movevariante[0],"tur.move.indvariante0");
		CSH.setHelpIDString(movevariante[1],"tur.move.indvariante1");
		// movedaten.variante must be 0 or 1 here. Only two buttons are created, so 2 hits a null
		// element and anything larger is out of range.
		movevariante[movedaten.variante].setSelected(true);
		// The loop runs only for i = 0. The second button is grouped and wired separately below,
		// and its listener does not refill the file list.
		for(int i=0;i<1;i++) {  
			final int j=i;
			variante.add(movevariante[i]);
			movevariante[i].addActionListener(new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					movedaten.variante=j;
					movedaten.plustische = 0;
					Vector htv = new Vector(); 
					Vector htrv = new Vector();
					Vector howdat = new Vector();
					if(movedaten.tische < howdaten.size()){
						htv = (Vector)howdaten.elementAt(movedaten.tische);
					}
					if(movedaten.runden<htv.size()){
						htrv = (Vector)htv.elementAt(movedaten.runden);
					}
					if(0 < htrv.size()){
						howdat = (Vector)htrv.elementAt(0);
					}
					if(howdat.size()==0){
						String[] nomove= new String[1];
						nomove[0] = "Keine Individual-Datei für "+movedaten.tische+" Tische ; "+movedaten.runden+" Runden";
						datbesch.setForeground(Color.red);
						datbesch.setListData(nomove);
					}
					else {
						Vector hd = new Vector();
						for(int i=0;i<howdat.size();i++){
							Object[] howob = (Object[])howdat.elementAt(i);
							hd.add((String)howob[0]);
						}
						datbesch.setListData(hd);
						datbesch.setForeground(Color.black);
						datbesch.setSelectedIndex(0);
					}
				}
			});  // end of ActionListener
			cro.gridx = 0;
			cro.gridy = i;
			cro.gridwidth = 1;
			cro.gridheight = 1;
			cro.weightx = 0;
			cro.weighty = 0;
			cro.insets = new Insets(0,5,0,5);
			cro.fill = GridBagConstraints.NONE;
			cro.anchor = GridBagConstraints.NORTHWEST;
			gridbagro.setConstraints(movevariante[i],cro);
			rechtsoben.add(movevariante[i]);    
		}
		variante.add(movevariante[1]);
		movevariante[1].addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				movedaten.variante=1;
				movedaten.plustische = 0;
			}
		});  // end of ActionListener
		cro.gridx = 0;
		cro.gridy = 1;
		cro.gridwidth = 1;
		cro.gridheight = 1;
		cro.weightx = 0;
		cro.weighty = 1;
		cro.insets = new Insets(0,5,0,5);
		cro.fill = GridBagConstraints.NONE;
		cro.anchor = GridBagConstraints.NORTHWEST;
		gridbagro.setConstraints(movevariante[1],cro);
		rechtsoben.add(movevariante[1]);

		rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"),rechtsoben.getBorder()));

		JPanel rechtsmitte = new JPanel();
		GridBagLayout gridbagrm = new GridBagLayout();
		GridBagConstraints crm = new GridBagConstraints();
		rechtsmitte.setLayout(gridbagrm);

		JScrollPane datscroll = new JScrollPane(datbesch); 

		crm.gridx = 0;
		crm.gridy = 0;
		crm.anchor = GridBagConstraints.NORTH;
		crm.fill = GridBagConstraints.BOTH;
		crm.weighty = 1;
		crm.insets = new Insets(0,5,0,5);
		gridbagrm.setConstraints(datscroll,crm);
		rechtsmitte.add(datscroll);

		rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Datei-/Movementauswahl"),rechtsmitte.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links,BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);
		mitteoben.setAlignmentX(Component.LEFT_ALIGNMENT);
		mittemitte.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel mitte = new JPanel();
		mitte.setLayout (new BoxLayout(mitte,BoxLayout.Y_AXIS));
		mitte.add(mitteoben);
		mitte.add(mittemitte);
		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts,BoxLayout.Y_AXIS));
		rechts.add(rechtsmitte);
		links.setAlignmentY(0.0f);
		mitte.setAlignmentY(0.0f);
		rechts.setAlignmentY(0.0f);
		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		einpane.setLayout(gridbagm);
		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight =1;
		cm.weightx = 0;
		cm.weighty = 0;
		cm.insets = new Insets(5,5,3,3);
		cm.fill = GridBagConstraints.BOTH;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links,cm);
		einpane.add(links);
		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5,2,5,3);
		gridbagm.setConstraints(mitte,cm);
		einpane.add(mitte);
		cm.gridx = 2;
		cm.gridy = 0;
		cm.weighty = 1;
		cm.insets = new Insets(5,2,5,5);
		gridbagm.setConstraints(rechts,cm);
		einpane.add(rechts);

		JPanel kopfpane = new JPanel();
		kopfpane.setLayout(new GridLayout(0,2)); 
		JLabel treihel = new JLabel("Tischreihe: "+movedaten.tischreihe,JLabel.CENTER);
		treihel.setToolTipText("Anzeige der einzugebenden Tischreihe");
		treihel.setFont(f3);
		kopfpane.add(treihel);
		final JLabel movebezl = new JLabel("Individual-Movement",JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);
		kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),kopfpane.getBorder()));


		JPanel farbpane = new JPanel(); 
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		farbpane.setLayout(gridbag);

		final JComboBox bfarbe = new JComboBox ();
		final JComboBox tfarbe = new JComboBox ();
		tfarbe.addItem("");
		tfarbe.addItem("Weiss");
		tfarbe.addItem("Rot");
		tfarbe.addItem("Grün");
		tfarbe.addItem("Blau");
		tfarbe.addItem("Gelb");
		tfarbe.addItem("Orange");
		tfarbe.addItem("Hellblau");
		tfarbe.addItem("Lila");
		tfarbe.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) { 
				JComboBox cb = (JComboBox)e.getSource();
				String neu = (String)cb.getSelectedItem();
				if(cb.isEditable() && neu != ""){  // neuer Eintrag moeglich
					cb.setSelectedItem(neu);
					if(cb.getSelectedIndex()==-1)cb.addItem(neu);
					cb.setSelectedItem(neu);
				}
				// Index i of tfarbe pairs with swatch i of bfarbe. Typed entries beyond the swatch
				// count leave the board colour alone. Only the empty first entry makes the box
				// editable, so new identifiers can be typed there.
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				if(in<max)bfarbe.setSelectedIndex(in);
				if(in==0){
					cb.setEditable(true);
				}else{
					cb.setEditable(false);
				}
			}
		});
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);
		int startsel = 0;
		// Nine preset swatches from farbe[0..8]. startsel becomes the last one equal to the stored
		// board colour and stays 0 when none matches.
		for(int i=0;i<9;i++){
			FLabel sc = new FLabel();
			sc.farbe = farbe[i];
			ColorSwatch sw=new ColorSwatch(farbe[i]);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			if(movedaten.zettelfarbe.equals(farbe[i]))startsel = i;
		}
		// If the stored identifier is not one of the fixed names, the selection stays on the empty
		// entry, so the identifier is appended and selected. The board colour is set after this
		// because every tfarbe selection also moves bfarbe to the same index.
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		bfarbe.setSelectedIndex(startsel);
		if(tfarbe.getSelectedIndex()==0){
			tfarbe.addItem(movedaten.tischfarbe);
			tfarbe.setSelectedItem(movedaten.tischfarbe);
		}
		// Index 0 also stands for "no preset matched", so the stored colour gets its own swatch
		// and is selected.
		if(bfarbe.getSelectedIndex()==0){
			FLabel sc = new FLabel();
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw=new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
			bfarbe.setSelectedItem(sc);
		}
		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
		lbfarbe.setToolTipText("wird bei der Ergebniseingabe als Hintergrundfarbe für die Anschriften gesetzt");
		lbfarbe.setHorizontalAlignment(JLabel.CENTER);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx=0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill =  GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe,c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill =  GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,5,5,0);
		gridbag.setConstraints(tfarbe,c);
		farbpane.add(tfarbe);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
		zfarbe.setToolTipText("zusätzliche Farbe definieren");
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
		Dimension hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null,
						"Boardzettelfarbeauswahl",
						c1);
				// A cancelled chooser returns null and adds nothing. A new swatch is appended but
				// not selected.
				if(c!=null){
					FLabel sc = new FLabel();
					sc.farbe = c;
					ColorSwatch sw=new ColorSwatch(c);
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

		JLabel lfarbe = new JLabel("Tisch \"-farbe\"/ -kennung");
		lfarbe.setToolTipText("zusätzliche Kennung für die Tischreihe");
		lfarbe.setHorizontalAlignment(JLabel.CENTER);
		Dimension pdim = lfarbe.getPreferredSize();
		// The label gets the colour button's preferred width.
		pdim.width=hdim.width;
		lfarbe.setPreferredSize(pdim);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx=0.5;
		c.insets = new Insets(5,5,0,0);
		c.fill =  GridBagConstraints.NONE;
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

		JPanel nfpane = new JPanel(); // Flow Layout fuer farbpane
		nfpane.add(farbpane);

		howdialog.setTitle("Movementeingabe");
		JPanel howmovedialog = new JPanel();
		howmovedialog.setLayout(new BoxLayout(howmovedialog,BoxLayout.Y_AXIS));
		howmovedialog.add(kopfpane);
		howmovedialog.add(nfpane);
		howmovedialog.add(einpane);


		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
		Button bu = new Button();
		bu.okbutton.setToolTipText("Boardzettel und Startnummern erzeugen und Movementeingabe beenden");
		bu.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				scoreneu = true;
				if(movedaten.tische == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Tischanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anztischebox.requestFocus();
					return;
				}
				if(movedaten.runden == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Rundenanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anzrundenbox.requestFocus();
					return;
				}      
				// A zero board count is replaced by 2 and the handler stops, so the user sees the
				// value before clicking again. Only 0 is caught here; the focus listener merely
				// beeps below 1.
				if(movedaten.boards == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Anzahl Boards je Runde?","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					movedaten.boards = 2;
					anzboardss.setValue(2);
					anzboardss.requestFocus();
					return;
				}
				for(int i=0;i<4;i++) movedaten.scramblerunde[i] = 0; /* Jetzt immer neu erzeugen! */
				int index = datbesch.getSelectedIndex(); // Movement neu auswählen
				// The list selection is written back to hammel only here. If nothing is selected,
				// the old value is kept.
				if(index >= 0) movedaten.hammel = index;

				// The inserted-board vectors are stored as clones, so later edits in this frame do
				// not change the stored vectors. The copies are shallow.
				movedaten.boardseinschub.clear();
				movedaten.boardseinschub.add(((Vector)zusatzboard.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardnr.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardtische.clone()));
				movedaten.doppelflag=false;
				movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
				movedaten.art=2; //Individual
				// Whichever radio button was chosen, the movement is stored with variante 0.
				movedaten.variante=0;

				// Every entry of klasse.einteilung is padded to a five-element array, and each
				// group's vector is padded to klasse.durchgaenge entries. The loop below writes
				// slots 0, 1, 2 and 4 of entry aktDurchgang-1: table identifier, "Laufkarten",
				// board colour and row number.
				Vector eint = klasse.einteilung;
				for(int l=0;l<eint.size();l++){
					Vector kv = (Vector)eint.elementAt(l);
					for(int k=0;k<kv.size();k++){
						Object[] data = (Object[])kv.get(k);
						if(data.length < 5){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							System.arraycopy(data,0,dat,0,data.length);
							kv.set(k,dat);
						}
					}
					for(int k=kv.size();k<klasse.durchgaenge;k++){
						Object[] dat = new Object[5];
						dat[0] = "";
						dat[1] = "";
						dat[2] = Color.white;
						dat[3] = "";
						dat[4] = new Integer(0);
						kv.add(dat);
					}
				}
				// benutztegruppen is reset here. Only groups added between this line and the loop
				// below get routing card entries.
				benutztegruppen = new Vector();
				int anzb = gettischbelegung();
				if(handbutton.isSelected()){
					anzb = showtischbelegung();
					// A negative result from the manual edit aborts before anything in durchgang
					// is changed.
					if(anzb < 0)return;
				}
				if(testemovement()) return;     // Abbruch bei fehlerhaftem Movement

				if(movementaendern){
					Object[] ant = new Object[3];
					ant[2] = "Abbruch";
					ant[0] = "beibehalten";
					ant[1] = "löschen";
					// The option order maps to the return values: "beibehalten" is YES, "löschen"
					// is NO, "Abbruch" is CANCEL. Closing the dialog returns CLOSED_OPTION and
					// also aborts.
					int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this,
							"Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ",
							"Merlin - Sicherheitsabfrage",
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					if(reti==JOptionPane.YES_OPTION){ //alte Ergebnisse beibehalten
						scoreneu = false;
						scoresalt = new Vector();
					}
					else if(reti!=JOptionPane.NO_OPTION) return;  //Abbruch
				}
				// Laufkartennamen/farben festlegen
				for(int i=0;i<benutztegruppen.size();i++){
					int gr = ((Integer)benutztegruppen.elementAt(i)).intValue();
					// Missing groups up to index gr are created with blank entries so that
					// elementAt(gr) exists. aktDurchgang must be between 1 and klasse.durchgaenge.
					for(int l=eint.size();l<=gr;l++){
						Vector kv = new Vector();
						for(int k=0;k<klasse.durchgaenge;k++){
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
					Vector kv2 =(Vector)eint.elementAt(gr);
					Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
					dat2[0] = movedaten.tischfarbe;
					dat2[1] = "Laufkarten";
					dat2[2] = movedaten.zettelfarbe;
					dat2[4] = new Integer(aktTischreihe);
				}
				// Replacing a row that already exists: its movement and table list are taken out
				// at index aktTischreihe-1 and re-added further down at the same index, so the
				// rows in durchgang stay ordered by row number.
				if(aktTischreihe <= durchgang.movements.size()){
					durchgang.movements.remove(aktTischreihe-1);
					durchgang.tische.remove(aktTischreihe-1);
					// scoresalt gets one vector per board and is sized before any board is
					// removed, so scoresalt index i matches board index i as it was before this
					// pass.
					if(scoreneu==false){  //alte Ergebnisse sichern
						scoresalt = new Vector();
						for(int i=0;i<durchgang.boards.size();i++){
							scoresalt.add(new Vector());
						}
					}
					// Boards and slips are walked from the end so that remove() never shifts
					// entries still to be visited. j stops at 1, so element 0 of a board vector is
					// never removed. A board left with only that element, at an index at or above
					// anzb (the new board count), is dropped as a whole.
					for(int i=durchgang.boards.size()-1;i>= 0;i--){
						Vector bd = (Vector)durchgang.boards.elementAt(i);
						Vector helpalt = new Vector();
						if(scoreneu==false) helpalt = (Vector)scoresalt.elementAt(i);
						for(int j=bd.size()-1;j>0;j--){
							Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
							if(an.tischreihe==aktTischreihe){
								// A slip is kept only when both low bits of eingabeflag are set
								// and prozentflagnord is neither 3 nor 5. Inserting at 0 while
								// walking backwards keeps the kept slips in their original order.
								if(scoreneu==false && ((an.eingabeflag & 3)==3) && (an.prozentflagnord != 3) && ((an.prozentflagnord != 5))){
									helpalt.insertElementAt(an,0);
								}
								bd.remove(j);
							}
						}
						if(bd.size()==1 && i >= anzb){ // Board komplett gelöscht und darf nicht gespielt werden
							durchgang.boards.remove(i);
						}
					}
				}
				// Example: 24 boards already exist from other rows and this movement needs 18, so
				// anzboards stays 24.
				durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
				durchgang.movestat=true;
				// aktTischreihe must lie between 1 and the current row count plus 1; a larger
				// value makes add() throw IndexOutOfBoundsException.
				durchgang.movements.add((aktTischreihe)-1,movedaten);
				durchgang.tische.add(aktTischreihe-1,tische);
				getboards(anzb);
				howdialog.dispose();
				setnamen();
				setlaufkarten();
				parent.buttonstatus();
				parent.textstatus();
				parent.dirty[aktklasse] = true;
				// Listeners of this frame get a closing event before it is disposed.
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
				dispose();    
			}
		});
		final Button bu2 = new Button();
		bu2.okbutton.setText("ok + neue Tischreihe");
		bu2.okbutton.setMnemonic(KeyEvent.VK_N);
		bu2.okbutton.setToolTipText("Boardzettel erzeugen und Movement für weitere Tischreihe eingeben");
		// Same checks and storing as the first OK button. Afterwards a fresh movedaten is prepared
		// for the next row instead of closing.
		bu2.okbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				scoreneu = true;
				if(movedaten.tische == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Tischanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anztischebox.requestFocus();
					return;
				}
				if(movedaten.runden == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Es ist noch keine Rundenanzahl eingegeben","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					anzrundenbox.requestFocus();
					return;
				}      
				if(movedaten.boards == 0) {
					toolkit.beep ();
					JOptionPane.showInternalMessageDialog (howdialog,"Anzahl Boards je Runde?","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
					movedaten.boards = 2;
					anzboardss.setValue(2);
					anzboardss.requestFocus();
					return;
				}
				for(int i=0;i<4;i++) movedaten.scramblerunde[i] = 0; /* Jetzt immer neu erzeugen! */
				movedaten.boardseinschub.clear();
				movedaten.boardseinschub.add(((Vector)zusatzboard.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardnr.clone()));
				movedaten.boardseinschub.add(((Vector)zusatzboardtische.clone()));
				movedaten.doppelflag=false;
				movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
				movedaten.art=2; //Individual
				movedaten.variante=0;

				Vector eint = klasse.einteilung;
				for(int l=0;l<eint.size();l++){
					Vector kv = (Vector)eint.elementAt(l);
					for(int k=0;k<kv.size();k++){
						Object[] data = (Object[])kv.get(k);
						if(data.length < 5){
							Object[] dat = new Object[5];
							dat[0] = "";
							dat[1] = "";
							dat[2] = Color.white;
							dat[3] = "";
							dat[4] = new Integer(0);
							System.arraycopy(data,0,dat,0,data.length);
							kv.set(k,dat);
						}
					}
					for(int k=kv.size();k<klasse.durchgaenge;k++){
						Object[] dat = new Object[5];
						dat[0] = "";
						dat[1] = "";
						dat[2] = Color.white;
						dat[3] = "";
						dat[4] = new Integer(0);
						kv.add(dat);
					}
				}
				benutztegruppen = new Vector();
				int anzb = gettischbelegung();
				if(handbutton.isSelected()){
					anzb = showtischbelegung();
					if(anzb < 0)return;
				}
				if(testemovement()) return;     // Abbruch bei fehlerhaftem Movement

				if(movementaendern){
					Object[] ant = new Object[3];
					ant[2] = "Abbruch";
					ant[0] = "beibehalten";
					ant[1] = "löschen";
					int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this,
							"Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ",
							"Merlin - Sicherheitsabfrage",
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					if(reti==JOptionPane.YES_OPTION){ //alte Ergebnisse beibehalten
						scoreneu = false;
						scoresalt = new Vector();
					}
					else if(reti!=JOptionPane.NO_OPTION) return;  //Abbruch
				}
				// Laufkartennamen/farben festlegen
				for(int i=0;i<benutztegruppen.size();i++){
					int gr = ((Integer)benutztegruppen.elementAt(i)).intValue();
					for(int l=eint.size();l<=gr;l++){
						Vector kv = new Vector();
						for(int k=0;k<klasse.durchgaenge;k++){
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
					Vector kv2 =(Vector)eint.elementAt(gr);
					Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
					dat2[0] = movedaten.tischfarbe;
					dat2[1] = "Laufkarten";
					dat2[2] = movedaten.zettelfarbe;
					dat2[4] = new Integer(aktTischreihe);
				}
				if(aktTischreihe <= durchgang.movements.size()){
					durchgang.movements.remove(aktTischreihe-1);
					durchgang.tische.remove(aktTischreihe-1);
					if(scoreneu==false){  //alte Ergebnisse sichern
						scoresalt = new Vector();
						for(int i=0;i<durchgang.boards.size();i++){
							scoresalt.add(new Vector());
						}
					}
					for(int i=durchgang.boards.size()-1;i>= 0;i--){
						Vector bd = (Vector)durchgang.boards.elementAt(i);
						Vector helpalt = new Vector();
						if(scoreneu==false) helpalt = (Vector)scoresalt.elementAt(i);
						for(int j=bd.size()-1;j>0;j--){
							Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
							if(an.tischreihe==aktTischreihe){
								if(scoreneu==false && ((an.eingabeflag & 3)==3) && (an.prozentflagnord != 3) && ((an.prozentflagnord != 5))){
									helpalt.insertElementAt(an,0);
								}
								bd.remove(j);
							}
						}
						if(bd.size()==1 && i >= anzb){ // Board komplett gelöscht und darf nicht gespielt werden
							durchgang.boards.remove(i);
						}
					}
				}
				durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
				durchgang.movestat=true;
				durchgang.movements.add((aktTischreihe)-1,movedaten);
				durchgang.tische.add(aktTischreihe-1,tische);
				getboards(anzb);
				// The next row number is one past the rows stored so far. The new movement takes
				// clones of arrowswitch, boardfolge and dummy from the previous one, so those
				// settings carry over.
				aktTischreihe = durchgang.tische.size()+1;
				IndividualMovegrunddatenNeu3 movealt = movedaten;
				movedaten = new IndividualMovegrunddatenNeu3();
				movedaten.arrowswitch = (Vector)movealt.arrowswitch.clone();
				movedaten.boardfolge = (Vector)movealt.boardfolge.clone();
				movedaten.dummy = (Vector)movealt.dummy.clone();    
				aktTischreihe = durchgang.tische.size()+1;
				// moveeinfl makes a later cancel still write names and routing cards for rows
				// stored here.
				moveeinfl = true;
				howdialog.setVisible(false);
				howdialog.dispose();
				setVisible(true);
				klasn.setText("Tischreihe: "+aktTischreihe);
			}
		});
		bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne die aktuelle Tischreihe zu verändern");
		bu.cancelbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Names and cards are written only if at least one row was stored with "ok + neue
				// Tischreihe". Otherwise cancel leaves everything as it was.
				if(moveeinfl){
					setnamen();
					setlaufkarten();
					parent.dirty[aktklasse] = true;
				}
				howdialog.dispose();
				setVisible(true);
			}
		});
		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"ind.moveein.how",null);
		bu.helpbutton.setActionCommand("hilfe");
		bu.helpbutton.setToolTipText("Hilfe für Individualmovementeingabe anzeigen");

		bupane.add(bu.okbutton);
		// The second OK button is added only when prgversion is above 0.
		if(parent.mer.prgversion > 0)bupane.add(bu2.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.add(bu.helpbutton);

		// Three nested borders: empty padding inside, a lowered bevel, and empty padding outside
		// it.
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
				bupane.getBorder()));
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),
				bupane.getBorder()));
		howmovedialog.add(bupane);

		// Scrollpane um das ganze Fenster herum
		JScrollPane mitsc = new JScrollPane();
		Dimension scrolldim = new Dimension();
		parent.deskdim = parent.desk.getSize();
		scrolldim = howmovedialog.getPreferredSize();
		// Example: the desk is 700 high and the preferred height is 680, which exceeds 646, so the
		// height becomes 670. A preferred height of 500 becomes 524. Width works the same way with
		// 30 and 10: desk 1000 and preferred 980 gives 990, and preferred 800 gives 820.
		if(scrolldim.height > parent.deskdim.height-54){
			scrolldim.height = parent.deskdim.height-30;
		}else{
			scrolldim.height += 24;
		}
		if(scrolldim.width > parent.deskdim.width-30){
			scrolldim.width = parent.deskdim.width-10;
		}else{
			scrolldim.width +=20;
		}
		mitsc.setPreferredSize(scrolldim);
		mitsc.setViewportView(howmovedialog);
		howdialog.setContentPane(mitsc);

		parent.mer.mainHB.enableHelpKey(contentpane,"ind.moveein.how",null);
		parent.desk.add(howdialog);
		howdialog.pack();
		// This frame stays hidden while the entry frame is open. Cancel and the second OK button
		// show it again; the first OK button disposes it.
		setVisible(false);
		howdialog.setVisible(true);
		anztischebox.requestFocus();
	}
}
