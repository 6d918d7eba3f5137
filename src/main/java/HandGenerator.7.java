import java.awt.Dimension;

class HandGenerator extends javax.swing.JInternalFrame implements java.io.Serializable, java.awt.event.ActionListener, java.awt.print.Printable, java.beans.PropertyChangeListener {

	javax.swing.JProgressBar pbar;
	javax.swing.JTextArea ta;
	boolean ende;
	String info;
	javax.swing.JInternalFrame mischeframe;
	boolean neumischen;
	javax.swing.JButton tbut;

	int handvert[] = new int[24];
	int farbvert[] = new int[24];
	int[] karten = new int[52];
	int[][] restk = new int[14][14];
	int[][] pkt= new int[4][6];
	int [] anzsingle = new int[5];

	java.security.SecureRandom zufall;
	java.util.Vector boards = new java.util.Vector();
	java.util.Vector haende = new java.util.Vector();
	javax.swing.JLabel merkl;
	javax.swing.JLabel merl;
	javax.swing.border.TitledBorder vertbt;
	javax.swing.JTextField tname;
	javax.swing.JTextField tklasse;

	/** maximale Anzahl der Boards */
	public int maxbd;

	java.util.Vector<Integer> erzeugtnrintern;

	javax.swing.JDesktopPane desk;
	Object[] hd;
	boolean dirty;
	int firstbnr = 0;

	java.util.Vector stiche = new java.util.Vector();
	java.util.Vector testverteilung;
	
	String aktdatei;
 
	/**
	 * Fisher-Yates shuffle of karten in place. Each card value stays in the deck; only the order
	 * changes.
	 */
	private void mische() {
		int i, k, help = 0;
		//swap entries
		for(i=51;i>0;i--) {
			help=karten[i];
			// nextInt((i+1)*10)/10 gives each index 0..i the same chance. For i=51, 0..519 maps to
			// 0..51 with ten draws each.
			k=zufall.nextInt((i+1)*10);
			k=k/10;
			karten[i]=karten[k];
			karten[k]=help;
		}
	}

	/**
	 * erzeugt neue Verteilungen und startet bei kenn1 > 0 die Double Dummy Analyse
	 */
	public void getboards(int anz, int kenn1) {
		int i, j, k;
		hd = new Object[4];
		hd[0] = new Integer(kenn1);
		hd[1] = new Integer(anz);
		hd[2] = tname.getText();
		hd[3] = tklasse.getText();

		// dirty is true only the first time this kenn1 is seen.
		if (erzeugtnrintern.contains(new Integer(kenn1))) {
			dirty = false;
		} else {
			dirty = true;
		}
		if (!erzeugtnrintern.contains(new Integer(kenn1))) {
			erzeugtnrintern.add(new Integer(kenn1));
		}
		if (kenn1 > 0) {
			merkl.setText("Verteilung Datei: " + aktdatei);
			vertbt.setTitle("Statistik für Boards " + ((1 + firstbnr) + " bis " + (maxbd + firstbnr)));
			tbut.setText("Handgenerator (" + aktdatei + ")");
		} else {
			merl.setText("Generator: unbekannt");
			merkl.setText("Verteilungen: Datei: " + aktdatei);
			tbut.setText("Handgenerator (" + aktdatei + ")");
			vertbt.setTitle("Statistik für Boards " + ((1) + " bis " + (boards.size())));

		}

		mischeframe = new javax.swing.JInternalFrame("Verteilungen erzeugen", true, true, true, true);
		javax.swing.JPanel p = new javax.swing.JPanel();
		p.setLayout(new javax.swing.BoxLayout(p, javax.swing.BoxLayout.Y_AXIS));
		javax.swing.JLabel l0 = new javax.swing.JLabel("Neue Verteilungen erzeugen", javax.swing.SwingConstants.CENTER);
		javax.swing.JPanel p1 = new javax.swing.JPanel();
		p1.add(l0);
		p.add(p1);
		ta = new javax.swing.JTextArea(4, 30);
		javax.swing.JScrollPane sc = new javax.swing.JScrollPane(ta);
		sc.setMaximumSize(new Dimension(500, 200));
		sc.setSize(700, 200);
		p.add(sc);
		pbar = new javax.swing.JProgressBar(0, 99);
		pbar.setMaximumSize(new Dimension(500, 120));
		pbar.setMinimumSize(new Dimension(400, 80));
		pbar.setStringPainted(true);
		pbar.setIndeterminate(false);
		ende = false;
		p.add(pbar);
		// The frame is shown only when shuffling, but ta and pbar are always created since later
		// lines use them.
		if (kenn1 > 0) {
			mischeframe.setContentPane(p);
			mischeframe.pack();
			desk.add(mischeframe);
			mischeframe.setVisible(true);
		}

		zufall = new java.security.SecureRandom();
		boards.clear();
		haende.clear();
		stiche.clear();
		for (i = 0; i < 52; i++) {
			karten[i] = i % 4;
		}

		// Overwrites the previous loop, so positions 0-12 hold 0, 13-25 hold 1, and so on,
		// thirteen of each.
		for (j = 0; j < 4; j++)
			for (i = 0; i < 13; i++) {
				karten[i + j * 13] = j;
			}
		for (i = 0; i < 24; i++) {
			handvert[i] = 0;
			farbvert[i] = 0;
		}
		for (i = 0; i < 14; i++) {
			for (j = 0; j < 14; j++) {
				restk[i][j] = 0;
			}
		}
		for (j = 0; j < 4; j++) {
			for (i = 0; i < 6; i++) {
				pkt[j][i] = 0;
			}
		}
		for (i = 0; i < 5; i++) {
			anzsingle[i] = 0;
		}

		if (kenn1 >= 0) { //if kenn


			// With kenn1 == 0 nothing is shuffled, so all 100 entries are the sorted deck. A
			// negative kenn1 skips generation entirely.
			for (k = 0; k < 100; k++) {
				if (kenn1 > 0) {
					//----------Karten mischen----------
					mische();
				}
				int[] kn =new int[52];
				// Copy needed because karten is reshuffled next round and would change the stored
				// deal.
				System.arraycopy(karten,0,kn,0,52);
				haende.add(kn);
			}

			info = "";

			ta.append("Verteilungen erzeugt\n");

			if (kenn1 > 0) {
				// Only the first deal is checked against earlier kenn1 values.
				testedoppelt((int[])haende.elementAt(0),kenn1);

				neumischen = true;
				ta.append("Berechne Double Dummy Analyse\n\n");
				l0.setText("Berechne Double Dummy Analyse");
				Task task = new Task();
				task.addPropertyChangeListener(this);
				task.execute();

			}
		} //if kenn
	} //getboards


	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			pbar.setValue((Integer) evt.getNewValue());
			ta.append(info);
			info = "";
			// When ende is set, the bar is forced to its end and statistics are built.
			if (ende) {
				pbar.setIndeterminate(false);
				pbar.setValue(100);
				getstatistik();
			}
		}
	}

	public void testedoppelt(int[] hand1, int kenn1) {
	    String tstr="";
		for (int i = 0; i < 13; i++) {
			int c=0;
			for (int j=0;j<4;j++){
				// Packs four 0..3 entries into one 0..255 value. For example, 0,1,2,3 gives
				// ((0*4+1)*4+2)*4+3 = 27.
				c=(c<<2)+hand1[i*4+j];
			} //forj
			tstr=tstr+""+c;
	    } //fori
		// Element 0 holds the deal strings and element 1 the kenn1 per string, at matching
		// indices.
		if(((java.util.Vector)testverteilung.elementAt(0)).contains(tstr)){
		String errorstringh = "Die Verteilung für Hand 1 ist doppelt!!\n";
		int index=((java.util.Vector)testverteilung.elementAt(0)).indexOf(tstr);
		int kennalt=((Integer)((java.util.Vector)testverteilung.elementAt(1)).elementAt(index)).intValue();
		errorstringh += ("\nIdentisch erzeugt bei Kennung: " + kennalt);
		javax.swing.JOptionPane.showMessageDialog(null, errorstringh, "Merlin - Fehlermeldung", javax.swing.JOptionPane.ERROR_MESSAGE);
		}else{
			((java.util.Vector)testverteilung.elementAt(0)).add(tstr);
			((java.util.Vector)testverteilung.elementAt(1)).add(new Integer(kenn1));
		}
} //methode
 } //class
