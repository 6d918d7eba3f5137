import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Tournament window for pair and individual events; it adds club point calculation, either from a
 * stored table file or from fixed formulas.
 */
public class PaarTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener, Printable{
	JMenuItem cpuebertt;
	JMenuItem cperg2tt;
	JMenuItem cpueber2tt;
	JMenuItem cpueber3tt;
	JMenuItem cpueberneutt;
	int ret=0;
	JTextField[] datum;

	int maxt;
	int cpmod;
	File file;
	Vector cpkt;

	/**
	 * Shows the point dialog for the current class. On OK it writes a value into pl.cp for every
	 * ranked entry of that class and marks the class as computed.
	 */
	@Override
	public void getcp(){
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		Date cpneutest5 = new Date();
		Date cpneutest6 = new Date();
		Date cpneutest7 = new Date();
		try {
			cpneutest5 = df.parse("18.04.16");
			cpneutest6 = df.parse("31.07.16");
			cpneutest7 = df.parse("01.01.20");
		} catch (ParseException e1) {
			
		}
		Date cpneu5 = cpneutest5;
		Date cpneu6 = cpneutest6;
		Date cpneu7 = cpneutest7;
		
		
		int aktKlasseh=aktKlasse;
		// klasse is indexed from turnier.minKlasse, so class k sits at k-minKlasse.
		KlasseNeu3 klasseh=klasse.elementAt(aktKlasse-turnier.minKlasse);
		
		file = new File("ini/cpdm.dat");
		cpkt = new Vector();

		klasseh.anztischecp=0;
		// Points cover this class and all lower ones; the total is then capped at the largest
		// table count the chosen list supports.
		for (int i=aktKlasse;i<=turnier.maxKlasse;i++) klasseh.anztischecp+=(klasse.elementAt(i-turnier.minKlasse)).anztische;

		maxt=0;
		int anztischeoben=0;
		// Tables of the classes above the current one, e.g. classes 1 and 2 with 10 and 8 tables
		// give 18 for class 3.
		for (int i=1;i<(aktKlasse);i++) anztischeoben=(anztischeoben+(klasse.elementAt(i-turnier.minKlasse)).anztische);
		
		if (turnier.art.equals("Paar")&&(klasseh.sortierung.equals("2-Linien")||klasseh.sortierung.equals("n-Linien")))
			{maxt=50;file = new File("ini/cpmit.dat");}
		if ((turnier.art.equals("Paar")||turnier.art.equals("MarathonPaar"))&&klasseh.sortierung.equals("1-Linie"))
		    {maxt=80;file = new File("ini/cphow.dat");}
		if (turnier.art.equals("Individual")) 
		    {maxt=36;file = new File("ini/cpind.dat");}
	    if (turnier.art.equals("Individual")) maxt=36;
		if (maxt>0) klasseh.anztischecp=Math.min(klasseh.anztischecp,maxt);
		// ret stays 0 unless OK is pressed; 1 means a table was loaded and 2 means a formula mode
		// was chosen.
		ret=0;
		
		JDialog dia= new JDialog(Merlin.frame,true);
		dia.setTitle("Clubpunktberechnung");
		JPanel ausw = new JPanel();
		GridBagLayout gb= new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		ausw.setLayout(gb);
		WholeNumberField ti = new WholeNumberField(klasseh.anztischecp,4);
		
		DezimalField cpf = new DezimalField(klasseh.cpfactor,4);
		cpf.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				DezimalField ht = (DezimalField)e.getSource();
				int h = ht.getValue();
				ht.setValue(h);
            }
        });
		
		

		
		JLabel til = new JLabel("Anzahl Tische ",SwingConstants.RIGHT);
		JLabel cpfl = new JLabel("Faktor ",SwingConstants.RIGHT);
		JLabel cpll = new JLabel("Clubpunkttabelle: ",SwingConstants.RIGHT);
		JComboBox cpliste = new JComboBox();

		if (turnier.art.equals("Individual")){
			cpliste.addItem("Individual-Tabelle");
			cpliste.addItem("DM - Individual");

		}
		if (turnier.art.equals("Paar")) {
			if (aktklasse.sortierung.equals("2-Linien"))cpliste.addItem("Mitchell-Tabelle");
			if (aktklasse.sortierung.equals("1-Linie")){
				cpliste.addItem("Howell-Tabelle");
			    cpliste.addItem("DM - Open");
			    cpliste.addItem("DM - Herren");
			    cpliste.addItem("DM - Frauen");
			    cpliste.addItem("DM - Mixed");
			    cpliste.addItem("DM - Senioren");
			    cpliste.addItem("DM - Junioren");
			    cpliste.addItem("Quali für Nationalmannschaft - Open");
			    cpliste.addItem("Quali für Nationalmannschaft - Herren");
			    cpliste.addItem("Quali für Nationalmannschaft - Frauen");
			    cpliste.addItem("Quali für Nationalmannschaft - Mixed");
			    cpliste.addItem("Quali für Nationalmannschaft - Senioren");
			    cpliste.addItem("Quali für Nationalmannschaft - Junioren");
				cpliste.addItem("Paarliga - 1. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 2. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 3. Bundesliga (Open)");
				cpliste.addItem("Paarliga - 1. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - 2. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - 3. Bundesliga (Frauen)");
				cpliste.addItem("Paarliga - Regionalliga");
			}
		}
		if (turnier.art.equals("MarathonPaar")) {
			cpliste.addItem("Howell-Tabelle");
		}
		// Items are added before this listener, so the initial selection fires no event, and the
		// file and maxt chosen above apply until the user picks another entry.
		cpliste.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            JComboBox cb = (JComboBox)e.getSource();
	            String str = (String)cb.getSelectedItem();
				// Every choice first restores the defaults and then sets cpmod. A value of 0 reads
				// a table file on OK, and 1 to 15 select a fixed formula below.
				maxt=0;
				cpfl.setVisible(true);
				cpf.setVisible(true);
				til.setText("Anzahl Tische ");
				if (str.equals("Individual-Tabelle")){
					maxt=36;
					file = new File("ini/cpind.dat");
					cpmod=0;
				}

				if (str.equals("Mitchell-Tabelle")) {
					cpmod=0;
					maxt=50;
					file = new File("ini/cpmit.dat");
				}
				if (str.equals("Howell-Tabelle")) {
					cpmod=0;
					maxt=80;
					file = new File("ini/cphow.dat");
				}
				if (str.equals("DM - Open")) {
					// When a lower class uses the Howell file, it is capped at 40 tables and the
					// factor follows the class: 100 for class 2, then 60, 40 and 30, and 20 from
					// class 6 on.
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=1;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=1;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Herren")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=40;
						file = new File("ini/cphow.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=2;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Frauen")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu7)){
							cpmod=2;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=2;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Mixed")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=3;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=3;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Senioren")) {
					if (aktKlasse>1) {
						if (turnier.datum.after(cpneu6)){
							cpmod=12;
							cpfl.setVisible(false);
							cpf.setVisible(false);
						}else {
							cpmod=0;
							maxt=40;
							file = new File("ini/cphow.dat");
							int cpff[] = new int [6];
							cpff[1]=100;
							cpff[2]=60;
							cpff[3]=40;
							cpff[4]=30;
							cpff[5]=20;
							cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
						}
					} else {
						cpmod=3;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Junioren")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=40;
						file = new File("ini/cphow.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=4;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				if (str.equals("DM - Individual")) {
					if (aktKlasse>1) {
						cpmod=0;
						maxt=36;
						file = new File("ini/cpind.dat");
						int cpff[] = new int [6];
						cpff[1]=100;
						cpff[2]=60;
						cpff[3]=40;
						cpff[4]=30;
						cpff[5]=20;
						cpf.setValue(cpff[Math.min(aktKlasse-1, 5)]);
					} else {
						cpmod=5;	
						cpfl.setVisible(false);
						cpf.setVisible(false);
					}
				}
				// The Quali Open test must come before the generic Quali test, which would also
				// match it. The tables field then holds boards and is preset to 126.
				if (str.equals("Quali für Nationalmannschaft - Open")) {
					System.out.println("Quali Open");
					cpmod=6;
					cpfl.setVisible(false);
					cpf.setVisible(false);
					til.setText("Anzahl Boards:");
					ti.setValue(126);
				} else if (str.contains("Quali für Nationalmannschaft")) {
					System.out.println("Quali sonstige");
					cpmod=7;
					cpfl.setVisible(false);
					cpf.setVisible(false);
					til.setText("Anzahl Boards:");
					ti.setValue(126);
				} else if (str.contains("1. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=8;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("2. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=9;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("3. Bundesliga (Open)")) {
					System.out.println("Paarliga");
					cpmod=10;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("Regionalliga")) {
					System.out.println("Paarliga");
					cpmod=11;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("1. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=13;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("2. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=14;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				} else if (str.contains("3. Bundesliga (Frauen)")) {
					System.out.println("Paarliga");
					cpmod=15;
					cpfl.setVisible(false);
					cpf.setVisible(false);
				}
	    }
	    });

		c.gridx=0;
		c.gridy=0;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(cpll,c);
		ausw.add(cpll);
		c.gridx=1;
		c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(cpliste,c);
		ausw.add(cpliste);
		c.gridx=0;
		c.gridy=1;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(til,c);
		ausw.add(til);
		c.gridx=1;
		c.gridy=1;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(ti,c);
		ausw.add(ti);
		c.gridx=0;
		c.gridy=2;
		c.anchor=GridBagConstraints.EAST;
		gb.setConstraints(cpfl,c);
		ausw.add(cpfl);
		c.gridx=1;
		c.gridy=2;
		c.anchor=GridBagConstraints.WEST;
		gb.setConstraints(cpf,c);
		ausw.add(cpf);



		final	JPanel bupane = new JPanel();
		final Button bu = new Button();

		ret=0;
		bu.okbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					ret=0;
					if (cpmod==0) {
					String datei=file.getPath();

					try {
							FileInputStream filein = new FileInputStream(datei);
							ObjectInputStream in = new ObjectInputStream(filein);

							// The table file is a serialized Vector read through Java object
							// streams. On a read error cpkt stays the empty Vector made in getcp,
							// and ret still becomes 1.
							cpkt = (Vector)in.readObject();
							in.close();
						}
					catch (IOException eio){
					}
					catch (ClassNotFoundException ecnf){}
					ret=1;}

					if (cpmod>0&&cpmod<16) ret=2;
					dia.dispose();
					dirty[aktKlasse]=true;

				}
		});

		bu.exitbutton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					ret=0;
					dia.dispose();

				}
		});
		bupane.add(bu.okbutton);
		bupane.add(bu.exitbutton);

		final JCheckBox cpu1 = new JCheckBox("für \"Erstmitglieder\"");
		final JCheckBox cpu2 = new JCheckBox("für \"Zweitmitglieder\"");




		Container cont = dia.getContentPane();

        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
		cont.add(ausw);
		if (turnier.datum.before(cpneu)){

			JPanel cpueb = new JPanel();
			JLabel cpm1 = new JLabel("Übernahme der CP in die CP-Verwaltung nach der Berechnung");
			GridBagLayout gb1= new GridBagLayout();
			GridBagConstraints c1 = new GridBagConstraints();
			cpueb.setLayout(gb1);
			c1.gridx=0;
			c1.gridy=0;
			c1.insets=new Insets(10, 5, 0, 5);
			c1.anchor=GridBagConstraints.WEST;
			gb1.setConstraints(cpm1,c1);
			cpueb.add(cpm1);
			boolean b=true;
			// The transfer box is preselected only when every other class already has its points
			// computed.
			for (int i=1;i<=turnier.maxKlasse;i++)
				if (i!=aktKlasse) b=(b&&(klasse.elementAt(i-turnier.minKlasse)).cpstat);
			//Wenn cpmodus-cp übernommen werden sollen setze Haken, sonst aus
			cpu1.setSelected(mer.cpmodus0&&turnier.cpListe&&b);
			c1.gridx=0;
			c1.gridy=1;
			c1.insets=new Insets(0, 20, 0, 0);
			gb1.setConstraints(cpu1,c1);
			cpueb.add(cpu1);
			cpu2.setSelected(mer.cpmodus1&&turnier.cpListe&&b);
			cpu1.setEnabled(turnier.cpListe);
			cpu2.setEnabled(turnier.cpListe);
			c1.gridx=0;
			c1.gridy=2;
			gb1.setConstraints(cpu2,c1);
			cpueb.add(cpu2);
			cont.add(cpueb);
		}else{
			boolean b=true;
			for (int i=1;i<=turnier.maxKlasse;i++)
				if (i!=aktKlasseh) b=(b&&(klasse.elementAt(i-turnier.minKlasse)).cpstat);
			// From cutoff cpneu the boxes are not shown. cpu1 is set so that the transfer below
			// runs once all other classes are done.
			cpu1.setSelected(b);
		}
		cont.add(bupane);
		//size with all needed room
		dia.pack();
		dia.setLocationRelativeTo(this);
		// The dialog is modal, so this call returns only after OK or Cancel has disposed of it,
		// and ret then holds the outcome.
		dia.setVisible(true);
		System.out.println("RET " +ret+" Modus " + cpmod);
		switch (ret){
			case 1:
				//setcp
				klasseh.anztischecp = ti.getValue();
				klasseh.cpfactor = cpf.getValue();
				if (maxt>0)maxt = Math.min(klasseh.anztischecp,maxt);

				// Each element of the loaded table is the per-place list for one table count.
				// Index maxt, capped at the entered tables, selects it, and places index that list
				// directly from 1.
				Vector cplist = (Vector)cpkt.elementAt(maxt);
				int i = 0;
				int j = 0;
				int anzteil = 0;
				int help;
				int lastpkt;
				int plat;
				NameListe pl;
				Object pkt[];
				int next;
				do{
				    i=0;
				    plat = 0;
					lastpkt=0;
					pl = (NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0);
			    	// Slot 10 of a group's first entry is read as the participant count. In the
			    	// ranked entries below, the same slot holds the place times ten plus the
			    	// number of further places shared, e.g. 52 is place 5 tied across places 5, 6
			    	// and 7.
			    	pkt = (Object []) pl.punkte.elementAt(klasseh.durchgaenge);
			    	i = ((Integer)pkt[8]).intValue();
			    	anzteil = ((Integer)pkt[10]).intValue();
									
			    	next=((Integer)pkt[8]).intValue();

					int anzoben=0;
					// By default half the participants, rounded up, are paid: 15 gives 8.
					int anzpaarecp=(anzteil+1)/2;
					int anzteilgesamt = anzteil;
					if (turnier.datum.after(cpneu5)&&turnier.minKlasse==0){
						anzteilgesamt = 0;
						for (int k=1;k<=turnier.maxKlasse;k++){
							int anteilhelp=0;
							KlasseNeu3 helpklasse=(KlasseNeu3)klasse.elementAt(k);
							NameListe plhelp = (NameListe)((Vector)helpklasse.namen.elementAt(0)).elementAt(0);
							Object pkthelp []= (Object[]) plhelp.punkte.elementAt(helpklasse.durchgaenge);
							anzteilgesamt = anzteilgesamt+((java.lang.Integer) pkthelp[10]).intValue();
							if (k<aktKlasse)anzoben=anzoben+((java.lang.Integer) pkthelp[10]).intValue();
						}
						// From cutoff cpneu5, in tournaments whose classes start at 0, at least a
						// third of all participants across classes, less those in higher classes,
						// receive points, but never more than this class has. With 30, 24 and 18
						// players, class 1 pays (72+2)/3=24 places instead of 15; for class 3,
						// 24-54 is negative, so its half of 9 stays.
						anzpaarecp=Math.max(anzpaarecp, (anzteilgesamt+2)/3-anzoben);
						anzpaarecp = Math.min(anzpaarecp ,anzteil);
					}

					// Walks the ranking chain. Slot 8 names the next entry, which is resolved
					// through gkon and pkon, and 0 ends the group.
					do{
						pl = (NameListe)((Vector)klasseh.namen.elementAt(gkon(i))).elementAt(pkon(i));
						pkt = (Object [])pl.punkte.elementAt(klasseh.durchgaenge);
						plat = ((Integer)pkt[10]).intValue();
						help=0;
						if (plat/10 <= anzpaarecp){
							if (plat%10==0) {
								if (plat/10<cplist.size()) help=(Integer)cplist.elementAt(plat/10);
								else help=0;
								if (help>0) lastpkt = help;
								// A zero table value inside that third of all participants falls
								// back to the last non-zero value, so the table may end before the
								// paid places do.
								if (help==0&&plat/10<=anzteilgesamt/3-anzoben)help=lastpkt;
								// cpfactor is held in tenths, so 10 keeps the table value; 120
								// points with factor 15 give ceil(120*15/10.0)=180.
								help = (int)Math.ceil((double)help*(klasseh.cpfactor)/10.0);
							}
							else {
								int help2=0;
								help=0;
								for (int k=0;k<=plat%10;k++){
									if (plat/10+k<cplist.size())help2=(Integer)cplist.elementAt(plat/10+k);
									else help2=0;
								    if (help2>0) lastpkt = help2;
									if (help2==0&&plat/10+k<=anzteilgesamt/3-anzoben)help2=lastpkt;
									// Tied places reaching past the paid range add nothing and
									// clear lastpkt, so later places in the tie do not inherit it.
									if (help2>0&&plat/10+k>anzpaarecp){help2=0;lastpkt=0; }
									help= help + help2;
								}
								// A shared place gets the mean of all the places it spans, scaled
								// by the factor and rounded up, e.g. places 5-7 worth 120, 110 and
								// 100 with factor 10 give ceil(330*10/10/3)=110.
								help = (int)Math.ceil((float)help*(klasseh.cpfactor)/10/(plat%10+1));
							}
						}else {help=0;}
						pl.cp=help;
						i = ((Integer)pkt[8]).intValue();
					}while(i>0);
					j++;
					if (j<klasseh.namen.size()){
						// Further groups are read only while the first entry of the next group
						// links onward.
						next=( (Integer) ((Object [])((NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8]).intValue();
					}
				}while(j<klasseh.namen.size()&&next>0);
				klasseh.cpstat=true;
				break;

			case 2:
				//setcp
				klasseh.anztischecp = ti.getValue();
				klasseh.cpfactor = cpf.getValue();
				if (maxt>0)maxt = Math.min(klasseh.anztischecp,maxt);
				// Each full ten tables above 41 adds 300 points to the top place, so 61 tables
				// give 2 and +600. Below 51 tables the result is 0 or negative and no bonus
				// applies.
				int anzt = (klasseh.anztischecp-41)/10;
				// The default list length is about one and a half times the tables, e.g. 10 tables
				// give 67/4=16 places.
				int cp[]= new int [(klasseh.anztische*6+7)/4];
				
				switch(cpmod){
					case 1:
						if (turnier.datum.after(cpneu6)){
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=3000+anzt*300;
								else cp[0]=3000;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
							
						}else {
							if (anzt>0)cp[0]=3000+anzt*300;
							else cp[0]=3000;
							// Points drop by 100 per place. They do not fall below 100 within the
							// first anztische places and not below 50 after that.
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						break;
					case 2:
						if (turnier.datum.after(cpneu6)&&aktKlasseh==1){
							 cp= new int [klasseh.anztische*2];
							 
						}
						cp[0]=2500;
						for (i=1;i<cp.length;i++)
						{
							if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
						}
						if (turnier.minKlasse==0&&turnier.maxKlasse>1) {
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								System.out.println("Anz Tische oben: " +anztischeoben);
								if (anzt>0)cp[0]=2500+anzt*300;
									else cp[0]=2500;
								// A lower class starts 200 points below the top value for each
								// table in the higher classes, e.g. 3 tables above turn 2500 into
								// 1900; the result is then held at no less than 100 or 50.
								cp[0]=cp[0]-(200*anztischeoben);
								if (0<klasseh.anztische-10)cp[0]=Math.max(100,cp[0]);
								else if (0f<Math.ceil(klasseh.anztische*6f/4f))cp[0]=Math.max(50,cp[0]);
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}
						break;
					case 3:
						if (turnier.datum.after(cpneu6)){
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.err.println("Anz Tische CP: "+cp.length);
								cp[0]=500;
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.err.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}else {
							if (anzt>0)cp[0]=2500+anzt*300;
							else cp[0]=2500;
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						break;
					case 4:
						if (anzt>0)cp[0]=1500+anzt*300;
						else cp[0]=1500;
						System.out.println("Anz Tische: "+klasseh.anztische);
						for (i=1;i<cp.length;i++)
						{
							if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
						}
						break;
					case 5:
						cp= new int [(klasseh.anztische*12+7)/4];
						if (anzt>0)cp[0]=1500+anzt*300;
						else cp[0]=1500;
						for (i=1;i<cp.length;i++)
						{
							// For the Individual DM, values descend for twice the tables, stay at
							// a flat 50 up to three times the tables, then drop to 0.
							if (i<klasseh.anztische*2)cp[i]=Math.max(100,cp[i-1]-100);
							else if (i<Math.ceil(klasseh.anztische*6f/2f))cp[i]=50;
							else cp[i]=0;
						}
						break;
					case 6://Open
						System.out.println("Setze Open");
						// About two thirds of the tables are paid, rounded up; 180 or more boards
						// in the tables field double every value.
						cp= new int [(klasseh.anztische*2+2)/3];
						int kath = 1;
						if (ti.getValue()>=180) kath = 2;
						cp[0]=800*kath;
						if (cp.length>1)cp[1]=700*kath;
						if (cp.length>2)cp[2]=600*kath;
						if (cp.length>3)cp[3]=400*kath;
						if (cp.length>4)cp[4]=300*kath;
						for (i=5;i<cp.length;i++)cp[i]=150*kath;
						break;
					case 7://Damen
						System.out.println("Setze Damen");
						cp= new int [(klasseh.anztische*2+2)/3];
						kath = 1;
						if (ti.getValue()>=180) kath = 2;
						cp[0]=500*kath;
						if (cp.length>1)cp[1]=400*kath;
						if (cp.length>2)cp[2]=300*kath;
						for (i=3;i<cp.length;i++)cp[i]=200*kath;
						break;
					case 8://1BL
						cp= new int [27];
						cp[0]=3000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-100);
						break;
					case 9://2BL
						cp= new int [21];
						cp[0]=2000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-100);
						break;
					case 10://3BL
						cp= new int [21];
						cp[0]=1000;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-50);
						break;
					case 11://Regionalliga
						cp= new int [klasseh.anztische];
						cp[0]=500;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-50);
						break;
					case 12://Senioren
						if (aktKlasseh==1) {
							cp= new int [klasseh.anztische*2];
							if (anzt>0)cp[0]=2500+anzt*300;
							else cp[0]=2500;
							for (i=1;i<cp.length;i++)
								{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
								else cp[i]=Math.max(50,cp[i-1]-100);
								}
						}
						if (aktKlasseh>1) {
							cp= new int [10];

							cp[0]=700;
							for (i=1;i<cp.length;i++)
							{

									cp[i]=Math.max(50,cp[i-1]-100);

							}
						}
						if (turnier.minKlasse==0&&turnier.maxKlasse>1) {
							if (aktKlasseh==1) {
								cp= new int [klasseh.anztische*2];
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								for (i=1;i<cp.length;i++)
									{if (i<klasseh.anztische)cp[i]=Math.max(100,cp[i-1]-100);
									else cp[i]=Math.max(50,cp[i-1]-100);
									}
							}
							if (aktKlasseh>1) {
								cp= new int [klasseh.anztische*6/4];
								System.out.println("Anz Tische CP: "+cp.length);
								cp[0]=1000;
								System.out.println("Anz Tische oben: " +anztischeoben);
								if (anzt>0)cp[0]=2500+anzt*300;
								else cp[0]=2500;
								cp[0]=cp[0]-(200*anztischeoben);
								if (0<klasseh.anztische-10)cp[0]=Math.max(100,cp[0]);
								else if (0f<Math.ceil(klasseh.anztische*6f/4f))cp[0]=Math.max(50,cp[0]);
								for (i=1;i<cp.length;i++)
								{
									if (i<klasseh.anztische-10)cp[i]=Math.max(100,cp[i-1]-100);
									else if (i<Math.ceil(klasseh.anztische*6f/4f))cp[i]=Math.max(50,cp[i-1]-100);
									System.out.println("Platz: "+(i+1)+" CP: "+cp[i]);
								}
							}
						}
						break;
					case 13://1FBL
						cp= new int [27];
						cp[0]=1800;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-60);
						break;
					case 14://2FBL
						cp= new int [21];
						cp[0]=1200;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(50,cp[i-1]-60);
						break;
					case 15://3FBL
						cp= new int [21];
						cp[0]=600;
						for (i=1;i<cp.length;i++)cp[i]=Math.max(30,cp[i-1]-30);
						break;
					default:
					    for (i=0;i<cp.length;i++)cp[i]=0;
                        break;
					}
				i = 0;
				j = 0;
				anzteil = 0;
				int maxp=3;
				do{
				    i=0;
				    plat = 0;
					lastpkt=0;
					pl = (NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0);
			    	pkt = (Object []) pl.punkte.elementAt(klasseh.durchgaenge);
			    	i = ((Integer)pkt[8]).intValue();
			    	// Paid places are anzteil/maxp; in the DM modes this is three quarters of
			    	// participants plus one, e.g. 20 gives 63/4=15.
			    	if ((cpmod>0&&cpmod<=4)||cpmod==12){
						anzteil = ((Integer)pkt[10]).intValue()*3+3;
						maxp=4;
						// After cutoff cpneu6 with more than two classes, class 1 pays every
						// participant, and lower classes subtract two per table of the higher
						// classes before dividing by four.
						if (turnier.datum.after(cpneu6)&&turnier.maxKlasse-turnier.minKlasse>1) {	
							if (aktKlasseh==1){
							anzteil = (Integer)pkt[10];
							maxp=1;}
							else {
							anzteil = anzteil-anztischeoben*2;
						}}
					}
			    	else {
				    	if (cpmod==8||cpmod==13){
				    		anzteil = (Integer)pkt[10];
				    		maxp=1;
				    	}else{
		    				// && binds tighter than ||, so this covers modes 9, 10, 14 and 15,
		    				// which pay a fixed 20 places.
		    				if (cpmod>8&&cpmod<11||cpmod>13&&cpmod<16) {anzteil=20;maxp=1;}
		    				else 	if (turnier.maxKlasse>1||cpmod==11){
						    		anzteil = ((Integer)pkt[10]).intValue()+1;
						    		maxp=2;
		    					} else {
		    						anzteil = ((Integer)pkt[10]).intValue()+2;
						    		maxp=3;
		    					}
				    		}
			    		}
				    	next=( (Integer)pkt[8]).intValue();
				    	System.err.println("cpmod " + cpmod + " Anz CP: "+ anzteil + " / "+maxp+" -> " + anzteil/maxp);
				    do{
				    	pl = (NameListe)((Vector)klasseh.namen.elementAt(gkon(i))).elementAt(pkon(i));
						pkt = (Object [])pl.punkte.elementAt(klasseh.durchgaenge);
						plat = ((Integer)pkt[10]).intValue();
						help=0;
						if (plat/10 <= anzteil/maxp)
						{
							if (plat%10==0) {
								System.out.println(pl.nummer+ "CP für Platz: "+plat/10+" Wertung:"+pl.wertung);
								// Places are 1-based while cp is 0-based, hence the minus one.
								help=cp[plat/10-1];
								if (turnier.datum.after(cpneu6)) {
									if (help>49) lastpkt = help;
									else lastpkt=50;
									}
								else {
									if (help>19) lastpkt = help;
									else lastpkt=20;
								}
								// After cutoff cpneu6 any value under 20 becomes 50, and before it
								// 20, so each paid place gets at least that floor. Values from 20
								// to 49 stay as they are.
								if (help<20&&plat/10<=anzteil/maxp)help=lastpkt;
							}
							else {
								int help2=0;
								help=0;
								System.out.println(pl.nummer+ "CP für Platz: "+plat/10+" geteilter Paltz");
								for (int k=0;k<=plat%10;k++){
									if (plat/10+k-1<cp.length)help2=cp[plat/10+k-1];
									else help2=0;
								    if (help2>0) lastpkt = help2;
									if (help2==0&&plat/10+k<=anzteil/maxp)help2=lastpkt;
									help= help + help2;
								}
								help = (int)Math.ceil((float)help/(plat%10+1));
							}
						}else {help=0;}
						pl.cp=help;
						i = ((Integer)pkt[8]).intValue();
					}while(i>0);
					j++;
					if (j<klasseh.namen.size()){
						next=( (Integer) ((Object [])((NameListe)((Vector)klasseh.namen.elementAt(j)).elementAt(0)).punkte.elementAt(aktDurchgang))[8]).intValue();
					}
				}while(j<klasseh.namen.size()&&next>0);
				klasseh.cpstat=true;
				break;
		}
		textstatus();
		menustatus();
		if (ret>0){
			if (turnier.datum.before(cpneu)){
			if (cpu1.isSelected()) cpuebertt.doClick();
			if (cpu2.isSelected()) cpueber2tt.doClick();
			} else {
				// A null category is checked first because a switch on a null String throws;
				// unlisted categories transfer nothing.
				if (cpu1.isSelected()&&null!=turnierkategorie) {
					switch (turnierkategorie) {
					case "Clubturnier":	cpueberneutt.doClick(); break;
					case "RV-Turnier":	cperg2tt.doClick(); break;
					case "DBV-Turnier":	cperg2tt.doClick(); break;
					case "Deutsche Meisterschaft":	cperg2tt.doClick(); break;
					case "Reiseveranstaltung":	cpueber3tt.doClick(); break;
					}
				}
					
			}
		}
	}

}
