import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HandGenerator extends JInternalFrame implements Serializable,ActionListener,Printable,PropertyChangeListener{
	JTextField tname;
	JTextField tdatum;
	JTextField tklasse;
	WholeNumberField tdurchgang,tbnr0,tbnr1;

	int kennung,modus,ret,bn[]=new int[2];
	boolean modus2,modus3,modus4;
	int modus5,modus6,modus7;
	int modus8=3;		//Bit 0 - Boardnummern untereinander, Bit 1 - sortieren
	Object[] vertd;
	PaarDurchgangNeu5 pdhelp;
	Merlin frame;
	JInternalFrame statistikframe;
	JPanel tipane;
	JLabel titnam,titdat,titklas,titdurch;

	int tr=1,mo2=0,ti=1,maxbds=30;
	float zab=9;
	int bab=109,oab=40,ob=32,bgw=134,bgh=44;
	int maxw=6,maxs=5;
	Font f7 = new Font("Arioso",0,8), f9 = new Font("Arial",0,7);
	int mo3=0;

	String aktdatei;

	class FLabel extends JLabel{
		Color farbe;
	}

	/**
	 * Builds and shows the modal print dialog, then runs the chosen print job once it closes. ret
	 * holds the choice: 0 = nothing, 1 = distributions, 2 = statistics, 3 = both, 4 = board or
	 * carbon slips, 5 to 7 = sticker format, 10 = single hands. startmodus 1 preselects board
	 * slips.
	 */
	public void druckevert(int startmodus){
		ret=0;
		// Modal, so setVisible(true) further down blocks until one of the buttons disposes the
		// dialog; everything after that call reads what the user left in ret and the fields.
		final JDialog dia=new JOptionPane().createDialog(this,"Drucken");
		dia.setModal(true);
		dia.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel diapane=new JPanel();
		tipane=gettitelpane();
		JPanel bup=new JPanel();
		Button bu=new Button();
		bu.printbutton2.setToolTipText("Ausdruck starten (auf im Hauptfenster ausgewähltem Drucker)");
		bu.cancelbutton.setToolTipText("kein Ausdruck");
		// Cancel forces ret to 0 so that no branch after the dialog prints.
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				dia.dispose();
				ret=0;
			}
		});
		bu.printbutton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				// Only for ret 0, 1 or 2 are the entered title texts copied into the title labels
				// and the statistics frame repacked; other jobs leave the labels as they are.
				if(ret<3){
					if(tname.getText().length()>0)titnam.setText(" "+tname.getText()+" ");
					else titnam.setText(" ");
					if(tdatum.getText().length()>0)titdat.setText(" "+tdatum.getText()+" ");
					else titdat.setText(" ");
					if(!tname.getText().equals("alle") && tname.getText().length()<=0)titklas.setText(" "+(tklasse.getText())+" ");
					else titklas.setText(" ");
					// A pass number of 0 means no pass line is printed.
					if(tdurchgang.getValue()==0)titdurch.setText(" ");
					else titdurch.setText(" Durchgang: "+tdurchgang.getValue()+" ");
					statistikframe.pack();
				}
				dia.dispose();
			}
		});
		bup.add(bu.printbutton2);
		bup.add(bu.cancelbutton);
		JPanel tp=new JPanel();
		JLabel tt= new JLabel("Ausgabe Verteilungen Datei :"+aktdatei);
		// kennung 0 means no distributions are loaded, so only blank board slips are offered and
		// most options below are left out of the dialog.
		if(kennung==0){
			tt.setText("Ausgabe \"leere\" Boardzettel (ohne Verteilungen)");
			ret=4;
		}
		tp.add(tt);

		final JCheckBox trickcbox=new JCheckBox("Anzahl Stiche ausdrucken ",modus3);
		trickcbox.setToolTipText("<html>Die Anzahl der möglichen Stiche je Kontrakt und Alleinspieler ausdrucken<br>nur bei Boardzettel-Ausdruck und Durchschreibzettel für Paarturniere möglich</html>");
		trickcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus3=trickcbox.isSelected();
			}
		});

		final JCheckBox optcbox=new JCheckBox("\"Par\"-Kontrakt ausdrucken ",modus4);
		optcbox.setToolTipText("<html>Den optimalen Kontrakt ausdrucken<br>nur bei Boardzettel, Durchschreibzettel und Verteilungsausdruck möglich</html>");
		optcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus4=optcbox.isSelected();
			}
		});
		JPanel boxpanetrick=new JPanel();
		boxpanetrick.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpanetrick.add(trickcbox);
		boxpanetrick.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpanetrick.getBorder()));
		JPanel boxpaneopt=new JPanel();
		boxpaneopt.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpaneopt.add(optcbox);
		boxpaneopt.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpaneopt.getBorder()));


		JPanel ap=new JPanel();
		ap.setLayout(new FlowLayout(FlowLayout.LEFT));
		final ErgebnisField aufn1=new ErgebnisField(1,2,0);
		final ErgebnisField aufn2=new ErgebnisField(1,2,0);
		final JLabel anrl=new JLabel("Ausdruck starten mit Aufkleber in Zeile:");
		anrl.setToolTipText("Die Zeile der Aufkleber des ersten Boards festlegen");
		final JLabel anrl2=new JLabel(" und Spalte:");
		anrl2.setToolTipText("Die Spalte der Aufkleber des ersten Boards festlegen");

		final JCheckBox pnrcbox=new JCheckBox("Paarnummern ausdrucken für Tischreihe: ",false);
		pnrcbox.setToolTipText("Zusätzlich die Paarnummern laut Movement ausdrucken");
	  	if(modus==2){
			pnrcbox.setText("Startnummern ausdrucken für Tischreihe: ");
			pnrcbox.setToolTipText("Zusätzlich die Startnummern laut Movement ausdrucken");
		}
		pnrcbox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				modus2=pnrcbox.isSelected();
			}
		});
		final JComboBox trcbox=new JComboBox();
		trcbox.setToolTipText("Die Tischreihe für Paarnummernausdruck auswählen");
		// The table row list exists only when a movement is loaded. It offers rows 1 to the number
		// of tables, and a remembered tr outside that range falls back to 1.
		if(pdhelp!=null && pdhelp.movestat){
			for(int i=0;i<pdhelp.tische.size();i++)
				trcbox.addItem(new Integer(i+1));
			trcbox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					tr=((Integer)trcbox.getSelectedItem()).intValue();
				}});
			if(tr>pdhelp.tische.size())tr=1;
			trcbox.setSelectedItem(new Integer(tr));
		}

		JPanel boxpane=new JPanel();
		boxpane.setLayout(new FlowLayout(FlowLayout.LEFT));
		boxpane.add(pnrcbox);
		boxpane.add(trcbox);
		boxpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),boxpane.getBorder()));

		JPanel einp=new JPanel();
		einp.setLayout(new BoxLayout(einp,BoxLayout.Y_AXIS));
		JPanel ausw=new JPanel();
		ausw.setLayout(new BoxLayout(ausw,BoxLayout.Y_AXIS));
		JRadioButton r1=new JRadioButton("Drucke Verteilungen ");
		r1.setToolTipText("Ausdruck der Verteilungen");
		r1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=1;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		// Initial state matches a click on r1: distributions selected, sticker and board-slip
		// options disabled.
		ret=1;
		aufn1.setEnabled(false);
		aufn2.setEnabled(false);
		anrl.setEnabled(false);
		anrl2.setEnabled(false);
		trcbox.setEnabled(false);
		pnrcbox.setEnabled(false);
		trickcbox.setEnabled(false);
		r1.setSelected(true);
		final WholeNumberField maxbdjeseite=new WholeNumberField(0,2);
		// A new maximum is accepted only if it is below maxw*maxs of the current format; otherwise
		// the field is reset to maxbds. For example, with 3*8 = 24, entering 20 is kept and 30 is
		// reset.
		maxbdjeseite.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe){
				int anzbhelp=maxbdjeseite.getValue();
				if(anzbhelp<maxw*maxs)maxbds=anzbhelp;
				else maxbdjeseite.setValue(maxbds);
			}});
		// The item order must match the printformat cases in both switches below, because the
		// selected index is stored as printformat.
		final JComboBox anzbsbox=new JComboBox();
		anzbsbox.setToolTipText("Ausgabeformat der Verteilungen festlegen");
		anzbsbox.addItem("12 Boards/Seite (3*4 hoch)");
		anzbsbox.addItem("15 Boards/Seite (3*5 hoch)");
		anzbsbox.addItem("18 Boards/Seite (3*6 hoch)");
		anzbsbox.addItem("20 Boards/Seite (5*4 quer)");
		anzbsbox.addItem("21 Boards/Seite (3*7 hoch)");
		anzbsbox.addItem("24 Boards/Seite (3*8 hoch)");
		anzbsbox.addItem("28 Boards/Seite (4*7 hoch)");
		anzbsbox.addItem("30 Boards/Seite (6*5 quer)");
		anzbsbox.addItem("32 Boards/Seite (4*8 hoch)");
		ti=1;
		anzbsbox.setSelectedIndex(printformat);

		// Sets the page layout for the stored format. maxbds is always maxw*maxs (for example 3*8
		// = 24 for case 5), and ti is 1 exactly for the two landscape ("quer") formats 3 and 7.
		// This switch and the one in the listener below must be kept in step.
		switch(printformat){
			case 0:	maxbds=12;zab=12;bab=149;oab=72;ob=60;bgw=184;bgh=61;maxw=3;maxs=4;
					f7 = new Font("Arioso",0,11);f9 = new Font("Arial",0,11);ti=0;
					break;
			case 1:	maxbds=15;zab=12;bab=149;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=5;
					f7 = new Font("Arioso",0,11);f9 = new Font("Arial",0,11);ti=0;
					break;
			case 2: maxbds=18;zab=10;bab=125;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=6;
					f7 = new Font("Arioso",0,10);f9 = new Font("Arial",0,10);ti=0;
					break;
			case 3: maxbds=20;zab=10;bab=125;oab=42;ob=32;bgw=161;bgh=53;maxw=5;maxs=4;
					f7 = new Font("Arioso",0,10);f9 = new Font("Arial",0,10);ti=1;
					break;
			case 4: maxbds=21;zab=8.5f;bab=109;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=7;
					f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
					ti=0;
					break;
			case 5: maxbds=24;zab=8.0f;bab=97;oab=49;ob=42;bgw=184;bgh=61;maxw=3;maxs=8;
					f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
					ti=0;
					break;
			case 6: maxbds=28;zab=8.5f;bab=109;oab=60;ob=48;bgw=139;bgh=46;maxw=4;maxs=7;
					f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
					ti=0;
					break;
			case 7: maxbds=30;zab=9;bab=109;oab=40;ob=32;bgw=134;bgh=44;maxw=6;maxs=5;
					f7 = new Font("Arioso",0,8);f9 = new Font("Arial",0,7);ti=1;
					break;
			case 8: maxbds=32;zab=8;bab=97;oab=49;ob=42;bgw=139;bgh=46;maxw=4;maxs=8;
					f7 = new Font("Arioso",0,8);f9 = new Font("Arial",0,8);ti=0;
					break;
		}
		maxbdjeseite.setValue(maxbds);
		// Same table as above, applied when the user picks another format; it also refreshes the
		// maximum-boards field.
		anzbsbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				printformat=anzbsbox.getSelectedIndex();
				switch(printformat){
					case 0:	maxbds=12;zab=12;bab=149;oab=72;ob=60;bgw=184;bgh=61;maxw=3;maxs=4;
							f7 = new Font("Arioso",0,11);f9 = new Font("Arial",0,11);ti=0;
							break;
					case 1:	maxbds=15;zab=12;bab=149;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=5;
							f7 = new Font("Arioso",0,11);f9 = new Font("Arial",0,11);ti=0;
							break;
					case 2: maxbds=18;zab=10;bab=125;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=6;
							f7 = new Font("Arioso",0,10);f9 = new Font("Arial",0,10);ti=0;
							break;
					case 3: maxbds=20;zab=10;bab=125;oab=42;ob=32;bgw=161;bgh=53;maxw=5;maxs=4;
							f7 = new Font("Arioso",0,10);f9 = new Font("Arial",0,10);ti=1;
							break;
					case 4: maxbds=21;zab=8.5f;bab=109;oab=60;ob=48;bgw=184;bgh=61;maxw=3;maxs=7;
							f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
							ti=0;
							break;
					case 5: maxbds=24;zab=8.0f;bab=97;oab=49;ob=42;bgw=184;bgh=61;maxw=3;maxs=8;
							f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
							ti=0;
							break;
					case 6: maxbds=28;zab=8.5f;bab=109;oab=60;ob=48;bgw=139;bgh=46;maxw=4;maxs=7;
							f7 = new Font("Arioso",0,8).deriveFont(8.5f);f9 = new Font("Arial",0,8).deriveFont(8.5f);
							ti=0;
							break;
					case 7: maxbds=30;zab=9;bab=109;oab=40-2;ob=32-2;bgw=134;bgh=44;maxw=6;maxs=5;
							f7 = new Font("Arioso",0,8);f9 = new Font("Arial",0,7);ti=1;
							break;
					case 8: maxbds=32;zab=8;bab=97;oab=49;ob=42;bgw=139;bgh=46;maxw=4;maxs=8;
							f7 = new Font("Arioso",0,8);f9 = new Font("Arial",0,8);ti=0;
							break;
				}
				maxbdjeseite.setValue(maxbds);
			}});
		JPanel panban=new JPanel();
		panban.setLayout(new FlowLayout(FlowLayout.LEFT));
		panban.add(r1);
		panban.add(anzbsbox);
		JLabel l0000=new JLabel("Max. Boards je Seite");
		panban.add(l0000);
		panban.add(maxbdjeseite);
		JRadioButton r2=new JRadioButton("Drucke Statistik");
		r2.setToolTipText("Ausdruck der Statistik");
		r2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=2;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		JRadioButton r3=new JRadioButton("Drucke Verteilungen und Statistik");
		r3.setToolTipText("<html>Ausdruck der Verteilungen und der Statistik<br>Bei der Statistikausgabe erfolgt kein Seitenumbruch, falls der Platz auf der Seite nicht ausreicht, werden nur die passenden Tabellen ausgegeben</html>");
		r3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=3;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
			}
		});
		// modus6 encodes the slip format: 1 = DIN A5, 2 = normal, 4 = distribution slips. The
		// check box starts ticked only for 1.
		final JCheckBox dina5=new JCheckBox("Ausgabe: DIN A5",(modus6==1));

		JRadioButton r4=new JRadioButton("Drucke Boardzettel");
		r4.setToolTipText("Ausdruck von Boardzetteln (2 Zettel je DinA4-Seite)");
		// Board slips: modus5 0, ret 4. Trick and table-row options are enabled here, and the
		// format is forced back to normal (not A5).
		r4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				JRadioButton rb=(JRadioButton)evt.getSource();
				if(rb.isSelected())modus5=0;
				ret=4;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(true);
				trcbox.setEnabled(true);
				pnrcbox.setEnabled(true);
				modus6=2;
				dina5.setSelected(false);
			}
		});
		final JComboBox bdmbox=new JComboBox();
		bdmbox.setToolTipText("Auswahl der Turnierart für Board- und Durchschreibzettelausdruck");
		bdmbox.addItem("Paarturnier");
		bdmbox.addItem("Individualturnier");
		bdmbox.setSelectedIndex(mo2);
		bdmbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mo2=bdmbox.getSelectedIndex();
			}
		});
		final JComboBox spaltebox;
		trcbox.setSelectedItem(new Integer(tr));
		JPanel boxpane2=new JPanel();
		GridBagLayout gb2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		boxpane2.setLayout(gb2);
		c2.gridx=0;
		c2.gridy=0;
		c2.anchor=GridBagConstraints.WEST;
		gb2.setConstraints(r4,c2);
		boxpane2.add(r4);
		// The tournament type choice is shown only when modus is 0; otherwise mo2 keeps its stored
		// value.
		if(modus==0){
			c2.gridx=1;
			c2.gridy=0;
			gb2.setConstraints(bdmbox,c2);
			boxpane2.add(bdmbox);
		}
		JLabel spaltel=new JLabel(" Ergebnisspalten ");
		c2.gridx=2;
		c2.gridy=0;
		c2.anchor=GridBagConstraints.EAST;
		gb2.setConstraints(spaltel,c2);
		boxpane2.add(spaltel);
		spaltebox=new JComboBox();
		spaltebox.setToolTipText("Auswahl der Überschriften für die \"Score\"-Spalten");
		spaltebox.addItem("  +      - ");
		spaltebox.addItem("N/S  O/W");
		spaltebox.setSelectedIndex(mo3);
		spaltebox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mo3=spaltebox.getSelectedIndex();
			}
		});
		c2.gridx=3;
		c2.gridy=0;
		c2.gridwidth=1;
		c2.anchor=GridBagConstraints.WEST;
		gb2.setConstraints(spaltebox,c2);
		boxpane2.add(spaltebox);
		c2.gridx=5;
		c2.gridy=0;
		c2.gridwidth=1;
		JLabel empty=new JLabel("");
		gb2.setConstraints(empty,c2);
		boxpane2.add(empty);

		c2.gridwidth=1;
		// A format of 0 is normalised to 2, so modus6 is always 1, 2 or 4 when printing.
		if(modus6==0)modus6=2;
		JRadioButton r4b=new JRadioButton("\"Verteilungszettel\"");
		r4b.setToolTipText("Verteilungen auf DinA6 Format drucken (nur Verteilungen)");

		JRadioButton r4a=new JRadioButton("Drucke Durchschreibzettel");
		r4a.setToolTipText("\"Merlin-Durchschreibzettel\"- bedrucken (nur Verteilungen)");

		// Distribution slips: modus5 3, ret 4, format 4.
		r4b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				JRadioButton rb=(JRadioButton)e.getSource();
				if(rb.isSelected())modus5=3;
				ret=4;
				aufn1.setEnabled(false);
				aufn2.setEnabled(false);
				anrl.setEnabled(false);
				anrl2.setEnabled(false);
				trickcbox.setEnabled(true);
				trcbox.setEnabled(true);
				pnrcbox.setEnabled(true);
				modus6=4;
			}
		});
		// Carbon slips, A5, colour marking and the colour choice exist only when distributions are
		// loaded; otherwise the format is forced to normal.
		if(kennung!=0){
			// Carbon slips: modus5 1, ret 4, and the A5 format is selected along with the check
			// box.
			r4a.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					JRadioButton rb=(JRadioButton)e.getSource();
					if(rb.isSelected())modus5=1;
					ret=4;
					aufn1.setEnabled(false);
					aufn2.setEnabled(false);
					anrl.setEnabled(false);
					anrl2.setEnabled(false);
					trickcbox.setEnabled(true);
					trcbox.setEnabled(true);
					pnrcbox.setEnabled(true);
					modus6=1;
					dina5.setSelected(true);
				}
			});

			dina5.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(dina5.isSelected()) modus6=1;
					else modus6=2;
				}
			});

			final JCheckBox farbem=new JCheckBox("+ Farbmarkierung:",modus7==1);
			farbem.setToolTipText("Durchschreibzettel zusätzlich mit farbigem Streifen markieren");
			farbem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(farbem.isSelected()) modus7=1;
					else modus7=0;
				}
			});

			// Palette for the colour stripe on carbon slips; its index order is the order of the
			// colour list.
			Color[]i=new Color[9];
			i[0]=new Color(255,255,255);
			i[1]=new Color(192,192,192);
			i[2]=new Color(255,192,192);
			i[3]=new Color(192,255,192);
			i[4]=new Color(192,192,255);
			i[5]=new Color(255,255,192);
			i[6]=new Color(255,153,102);
			i[7]=new Color(192,255,255);
			i[8]=new Color(255,192,255);
			markcol=i[3];

			final JComboBox bfarbe;
			bfarbe=new JComboBox();
			bfarbe.setToolTipText("Farbe für Markierung der Durchschreibzettel festlegen");
			final ComboBoxRenderer renderer = new ComboBoxRenderer();
			renderer.setPreferredSize(new Dimension(80,20));
			bfarbe.setRenderer(renderer);
			bfarbe.setMaximumRowCount(5);
			for(int k=0;k<9;k++){
				// The colour is kept on the label itself so the listener can read it back; the
				// renderer only shows the icon.
				FLabel sc=new FLabel();
				sc.farbe=i[k];
				ColorSwatch sw=new ColorSwatch(i[k]);
				sc.setIcon(sw);
				bfarbe.addItem(sc);

			}
			bfarbe.setSelectedIndex(0);
			// The listener is added after setSelectedIndex(0), so only a choice made by the user
			// updates markcol.
			bfarbe.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					markcol=((FLabel)bfarbe.getSelectedItem()).farbe;
				}
			});

			c2.gridx=0;
			c2.gridy=1;
			gb2.setConstraints(r4a,c2);
			boxpane2.add(r4a);

			// For this one licence name the A5 check box is shown and the marking controls move
			// one column to the right; for all others they start in column 1.
			if(frame.lizenz.equals("Erika Beispiel")){
				c2.gridx=1;
				c2.gridy=1;
				gb2.setConstraints(dina5,c2);
				boxpane2.add(dina5);

				c2.gridx=2;
				c2.gridy=1;
				gb2.setConstraints(farbem,c2);
				boxpane2.add(farbem);

				c2.gridx=3;
				c2.gridy=1;
				gb2.setConstraints(bfarbe,c2);
				boxpane2.add(bfarbe);
			} else {
				c2.gridx=1;
				c2.gridy=1;
				gb2.setConstraints(farbem,c2);
				boxpane2.add(farbem);

				c2.gridx=2;
				c2.gridy=1;
				gb2.setConstraints(bfarbe,c2);
				boxpane2.add(bfarbe);
			}
		} else modus6=2;

		c2.gridx=0;
		c2.gridy=2;
		gb2.setConstraints(r4b,c2);
		boxpane2.add(r4b);

		boxpane2.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));

		JRadioButton r5=new JRadioButton("Drucke Aufkleber");
		r5.setToolTipText("Verteilungen auf Aufkleber ausdrucken");

		final JComboBox aufkbox=new JComboBox();
		aufkbox.setToolTipText("\"Format\" der Aufkleber auswählen");
		aufkbox.addItem("(42,3*105 mm 14 (7*2) Etiketten je Seite)");
		aufkbox.addItem("(37*70 mm 24 (8*3) Etiketten je Seite)");
		aufkbox.addItem("(37*105 mm 16 (8*2) Etiketten je Seite)");

		aufkbox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Sticker formats map to ret 5, 6 and 7 in list order. The list order must
				// therefore match what printzettel expects for those values.
				ret=aufkbox.getSelectedIndex()+5;
			}
		});

		// Stickers are the only job that enables the start row and column fields.
		r5.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				aufn1.setEnabled(true);
				aufn2.setEnabled(true);
				anrl.setEnabled(true);
				anrl2.setEnabled(true);
				trickcbox.setEnabled(false);
				trcbox.setEnabled(false);
				pnrcbox.setEnabled(false);
				ret=aufkbox.getSelectedIndex()+5;
			}
		});


		JRadioButton r6=new JRadioButton("Drucke Hände einzeln");
		r6.setToolTipText("<html>Verteilungen nur für einzelne Spieler ausgeben<br>z.B. für Reizübungen</html>");

		final JComboBox hrbox=new JComboBox();
		hrbox.setToolTipText("Auswahl der auszudruckenden Hände für Handeinzelausdruck");
		hrbox.addItem("alle Hände");
		hrbox.addItem("nur Nord");
		hrbox.addItem("nur Ost");
		hrbox.addItem("nur Süd");
		hrbox.addItem("nur West");
		final JComboBox hrbox2=new JComboBox();
		hrbox2.setToolTipText("<html>Ausgabeformat für Handeinzelausdruck festlegen<br>das \"TOOPS\"-Format wurde (noch) nicht auf passende Größe überprüft!</html>");
		Object ob1="36 Boards/Seite (4*9)";
		hrbox2.addItem(ob1);
		hrbox2.addItem("64 Boards/Seite (\"TOOPS\"-Format)");
		r6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt){
				ret=10;
			}
		});

		JPanel aufkp=new JPanel();
		aufkp.setLayout(new FlowLayout(FlowLayout.LEFT));
		aufkp.add(r5);
		aufkp.add(aufkbox);

		if(kennung!=0){
			ausw.add(panban);
			JPanel helpp=new JPanel();
			helpp.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp.add(r2);

			JPanel helpp2=new JPanel();
			helpp2.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp2.add(r3);
			ausw.add(helpp);
			ausw.add(helpp2);

			JPanel helpp3=new JPanel();
			helpp3.setLayout(new FlowLayout(FlowLayout.LEFT));
			helpp3.add(r6);
			helpp3.add(hrbox);
			helpp3.add(hrbox2);
			ausw.add(helpp3);
		}
		ausw.add(boxpane2);
		if(boleandd){
			ausw.add(boxpanetrick);
			ausw.add(boxpaneopt);
		}
		if(pdhelp!=null && pdhelp.movestat)ausw.add(boxpane);
		// With kennung 0 only the two board-slip buttons are grouped; the rest are neither added
		// nor shown.
		ButtonGroup btg=new ButtonGroup();
		btg.add(r4);
		btg.add(r4b);
		if(kennung!=0){
			ausw.add(aufkp);
			btg.add(r1);
			btg.add(r2);
			btg.add(r3);
			btg.add(r4a);
			btg.add(r5);
			btg.add(r6);
			ap.add(anrl);
			ap.add(aufn1);
			ap.add(anrl2);
			ap.add(aufn2);
			ap.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),ap.getBorder()));
			ausw.add(ap);
		}
		// In modus 3 board slips and all their options stay disabled.
		if(modus==3){
			r4.setEnabled(false);
			aufn1.setEnabled(false);
			aufn2.setEnabled(false);
			anrl.setEnabled(false);
			anrl2.setEnabled(false);
			trickcbox.setEnabled(false);
			pnrcbox.setEnabled(false);
			trcbox.setEnabled(false);
			anrl.setEnabled(false);
		}
		einp.add(tipane);
		einp.add(ausw);
		JPanel copip=new JPanel();
		copip.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel copcl=new JLabel("Anzahl Exemplare:");
		copies=1;
		final WholeNumberField copf=new WholeNumberField(copies,3);
		// copies is taken from the field only when it loses focus.
		copf.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe){
				copies=copf.getValue();
			}});
		copip.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,20,0,0),copip.getBorder()));
		final JCheckBox duplexb=new JCheckBox("beidseitiger Druck",duplex);
		duplexb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				duplex=((JCheckBox)e.getSource()).isSelected();
			}
		});
		// Bit 0 of modus8 follows this pair of radio buttons: set means board numbers run one
		// below another, clear means consecutive numbering. Both listeners write the same bit so
		// it always matches the selected button.
		final JRadioButton sortiereb=new JRadioButton("Boardnummern untereinander",(modus8&1)==1);
		sortiereb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JRadioButton)e.getSource()).isSelected())
					modus8|=1;
				else modus8&=~1;
			}
		});
		final JRadioButton sortiereb2=new JRadioButton("Boardnummern fortlaufend",(modus8&1)==0);
		sortiereb2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JRadioButton)e.getSource()).isSelected())
					modus8&=~1;
				else modus8|=1;
			}
		});
		ButtonGroup sortbg=new ButtonGroup();
		sortbg.add(sortiereb);
		sortbg.add(sortiereb2);
		// Bit 1 of modus8 holds the sorting option; the default 3 turns on both bits.
		final JCheckBox sortierenb=new JCheckBox("sortieren",(modus8&2)==2);
		sortierenb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(((JCheckBox)e.getSource()).isSelected())
					modus8|=2;
				else modus8&=~2;
			}
		});
		copip.add(copcl);
		copip.add(copf);
		JPanel sortp=new JPanel();
		sortp.setLayout(new BoxLayout(sortp,BoxLayout.Y_AXIS));
		JPanel sortp2=new JPanel();
		sortp2.setLayout(new BoxLayout(sortp2,BoxLayout.Y_AXIS));
		sortp2.add(duplexb);
		sortp2.add(sortierenb);
		copip.add(sortp2);
		sortp.add(sortiereb);
		sortp.add(sortiereb2);
		copip.add(sortp);
		einp.add(copip);

		diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));
		diapane.add(tp);
		diapane.add(einp);
		diapane.add(bup);
		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		// doClick runs r4's listener before the dialog appears, so ret, modus5 and modus6 already
		// hold the board-slip settings.
		if(startmodus==1)r4.doClick();
		dia.setVisible(true);
		int hi=0;
		if(ret!=0){
			bn[0]=tbnr0.getValue();
			bn[1]=tbnr1.getValue();
			// With a start board of 0 the end board is lowered by one. For example, 0 to 16
			// becomes bn = {0, 15}, which is still 16 boards.
			if(bn[0]==0)bn[1]--;
			if(kennung!=0)
				hi=10*aufn1.getValue()+aufn2.getValue();
			try{
				// Saves the title texts into slots 0 to 3 of vertd, so vertd must already have at
				// least four slots. The array is written to a file named after kennung. If the
				// write fails with an IOException, only the save is skipped; printing still goes
				// ahead.
				FileOutputStream fileout=new FileOutputStream("haende/hand."+kennung);
				ObjectOutputStream out=new ObjectOutputStream(fileout);
				vertd[0]=tname.getText();
				vertd[1]=tdatum.getText();
				vertd[2]=tklasse.getText();
				vertd[3]=tdurchgang.getText();
				out.writeObject(vertd);
				out.close();
			} catch(IOException e1){}
		}
		if(ret==1){
			// ti selects the portrait or landscape layout of the chosen format; 2 and 3 request
			// statistics only and both.
			printverteilung(ti);
			ret=0;
		}
		if(ret==2){
			printverteilung(2);
			ret=0;
		}
		if(ret==3){
			printverteilung(3);
			ret=0;
		}
		if(ret==4){
			// Board slips receive the tournament type, while stickers below receive the packed
			// start position.
			printzettel(mo2);
			ret=0;
		}
		if(ret==5 || ret==6 || ret==7){
			printzettel(hi);
			ret=0;
		}
		if(ret==8){
			printverteilung(4);
			ret=0;
		}
		if(ret==9){
			printverteilung(5);
			ret=0;
		}
		if(ret==10){
			printhaende(hrbox.getSelectedIndex(),hrbox2.getSelectedIndex());
			ret=0;
		}
	}
	int copies;
	int printformat=5;					//24 Boards
	boolean duplex=false;
  	class ComboBoxRenderer extends JLabel implements ListCellRenderer{
		public ComboBoxRenderer(){
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}
		/**
		 * Every list value must be a JLabel (here an FLabel); only its icon is shown, on the
		 * list's normal or selection colours.
		 */
		public Component getListCellRendererComponent(JList list,Object value,int index,
				boolean isSelected, boolean cellHasFocus){
			if (isSelected){
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			Icon icon=((JLabel)value).getIcon();
			setIcon(icon);
			return this;
		}
	}
	Color markcol;
	/**
	 * A 100 by 20 pixel swatch: a black one-pixel frame around a 98 by 18 fill in the given
	 * colour.
	 */
	class ColorSwatch implements Icon{
    	public Color curr;
    	public ColorSwatch(Color farbe){
			curr=farbe;
		}
    	public int getIconWidth(){
			return 100;
		}
    	public int getIconHeight(){
			return 20;
		}
    	public void paintIcon(Component c,Graphics g,int x,int y){
			g.setColor(Color.black);
        	g.fillRect(x,y,getIconWidth(),getIconHeight());
        	g.setColor(curr);
        	g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
    	}
   	}
	boolean boleandd;
}
