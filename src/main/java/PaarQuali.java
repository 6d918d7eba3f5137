/*
 * Distributes the pairs of a qualification round into several follow-up classes by ranges of their
 * final rank, and shows the dialog used to set this up. The constructor reads the qualification
 * class (element 0 of the class list) and upgrades its older name-list entries in place. It then
 * counts the ranking lines, fills per-class default values and builds the dialog. getaufteilung
 * builds one block of rank-range, score-carryover, group-size and movement fields per target
 * class, and its focus listeners keep the ranges contiguous and the limits in step. The OK handler
 * from getbuttonpane reads those same field arrays, so getaufteilung must run first. The handler
 * checks the input, rebuilds each target class's name lists, copies the ranked pairs with scaled
 * scores into spread-out pair numbers, and reports the result.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class PaarQuali {

	/**
	 * Supplies the tournament, the class list, the help binding, the gkon/pkon lookups and the
	 * position of the dialog.
	 */
	PaarTurnierFenster parent;
	Turnier turnier;
	/**
	 * Element 0 is the qualification class that is read from. Elements 1..maxKlasse are the target
	 * classes, so array index i in this class always refers to element i+1.
	 */
	Vector klassen;
	KlasseNeu3 qual;
	/**
	 * anzteiln is indexed by ranking line. The other three arrays are indexed by target class.
	 */
	int[] anzteiln, maxpunkte,maxtopneu, anzgruppen;
	/**
	 * Indexed [class][line] and filled by the OK handler. von is the first rank taken (at least
	 * 1), and bis is one past the last rank taken.
	 */
	int[][] von, bis;
	int anzpaare=0;	
	boolean dirty=false;
    Font f2=new Font("Arial",Font.BOLD,16);
	/**
	 * A max-points field is created for every class even though it is only placed on screen for
	 * scoreart 0, because the OK handler and the tope listener read it for every class.
	 */
	WholeNumberField[] topt;
	/**
	 * For scoreart 0 this field holds the top, for scoreart 4 the number of entries, and for other
	 * scoreart values a percentage.
	 */
	WholeNumberField[] tope;
	/**
	 * Start rank (platz1) and end rank (platz2) for each [class][line], both inclusive as entered.
	 */
	WholeNumberField[][] platz1;
	WholeNumberField[][] platz2;
	WholeNumberField[] gruppen;
    JDialog dia;
    int anzlinien;
    String[] lbez;
    JCheckBox[] pnuebcheck;
    /**
     * Factor that turns a top or percentage into max points. For scoreart 0 it is pkt[3]/10/top,
     * otherwise pkt[4] of the line header.
     */
    int anzbdquali;
    /**
     * Added to the panel only for scoreart 0. Otherwise it is never shown and stays unselected, so
     * every branch that tests it is skipped.
     */
    JRadioButton kb4la;
    /**
     * Number of pairs inside each class's ranges, summed over all lines. The top and count limits
     * in the checks and tooltips are derived from it.
     */
    int[] anzpaarejeklasse; 
	
    PaarQuali(PaarTurnierFenster frame) {
    	
    	parent=frame;
	    turnier=parent.turnier;
	    klassen=parent.klasse;
	    // Entry 0 must be a KlasseNeu3, because its scoreart, top, durchgaenge, namen and linie
	    // are read below.
	    qual=(KlasseNeu3)klassen.elementAt(0);
	    anzlinien=0;
	    for (int i=0;i<qual.namen.size();i++) {

	    	NameListeNeu2 pl;
	    	Object[] pkt;
	    	
	    	// aeltere Namenslisten in das aktuelle Format umwandeln
	    	Vector hv=(Vector) qual.namen.elementAt(i);
	    	// Replaces each old-format entry in its vector by a NameListeNeu2, matching on the
	    	// runtime class name. A NameListe goes through NameListeNeu first. Every later cast to
	    	// NameListeNeu2 relies on this having run.
	    	for(int j=0;j<hv.size();j++) {
				if (hv.elementAt(j).getClass().getName().equals("NameListe")) {
					NameListeNeu nlna=(new NameListeNeu(0)).konvertNamen((NameListe)hv.elementAt(j));
					NameListeNeu2 nln=(new NameListeNeu2(0)).konvertNamen(nlna);
					hv.setElementAt(nln,j);
				}			
				if (hv.elementAt(j).getClass().getName().equals("NameListeNeu")) {
					NameListeNeu2 nln=(new NameListeNeu2(0)).konvertNamen((NameListeNeu)hv.elementAt(j));
					hv.setElementAt(nln,j);
				}			
	    	}


	    	// Entry 0 of each group vector is a header. Its score array at index durchgaenge
	    	// carries group-wide data, and a positive pkt[8] makes the group count as a ranking
	    	// line. The loops below use groups 0..anzlinien-1.
	    	pl=(NameListeNeu2)((Vector)qual.namen.elementAt(i)).elementAt(0);
	    	pkt=(Object[])pl.punkte.elementAt(qual.durchgaenge);
	    	if (((Integer)pkt[8])>0) anzlinien++;
	    }
	    anzteiln=new int[anzlinien];
	    lbez=new String[anzlinien];
	    for (int i=0;i<anzlinien;i++) {
		    NameListeNeu2 pl=(NameListeNeu2)((Vector)qual.namen.elementAt(i)).elementAt(0);
	    	// Pair numbers are group*100+position. For example, group 1 with 13 entries (header
	    	// plus 12 pairs) gives "(101 - 112)".
	    	lbez[i]="("+(i*100+1)+" - "+(i*100+((Vector)qual.namen.elementAt(i)).size()-1)+")";
	    	Object[] pkt=(Object[])pl.punkte.elementAt(qual.durchgaenge);
		    // pkt[10] is the number of ranked pairs of this line, and it is the upper bound of
		    // every rank range.
		    anzteiln[i]=(Integer)pkt[10];
		    // These per-class arrays are allocated again on each pass of the line loop, so the
		    // defaults kept are those computed from the last line's header.
		    topt=new WholeNumberField[turnier.maxKlasse];
		    tope=new WholeNumberField[turnier.maxKlasse];
		    platz1=new WholeNumberField[turnier.maxKlasse][anzlinien];
		    platz2=new WholeNumberField[turnier.maxKlasse][anzlinien];
		    gruppen =new WholeNumberField[turnier.maxKlasse];
		    pnuebcheck=new JCheckBox[turnier.maxKlasse];
		    anzgruppen = new int[turnier.maxKlasse];
		    maxpunkte= new int[turnier.maxKlasse];
		    maxtopneu = new int[turnier.maxKlasse];
		    anzpaarejeklasse=new int[turnier.maxKlasse];
		    von = new int[turnier.maxKlasse][anzlinien];
		    bis= new int[turnier.maxKlasse][anzlinien];
		    // Example for scoreart 0: pkt[3]=2880 with top 12 gives 2880/10/12 = 24.
		    if (qual.scoreart==0) {
		    	anzbdquali=((Integer)pkt[3])/10/qual.top;
		    } else {
		    	anzbdquali=(Integer)pkt[4];
		    }
		    System.out.println("ANZBD "+anzbdquali);
		    for (int i2=0;i2<turnier.maxKlasse;i2++) {	    	
		    	// The default max points is pkt[3]/10. The default top is qual.top, negated for
		    	// scoreart 4 and replaced by 100 (percent) for the other scoreart values above 0.
		    	maxpunkte[i2]=((Integer)pkt[3])/10;
		    	maxtopneu[i2]=qual.top;
		    	if (qual.scoreart==4) maxtopneu[i2]=-qual.top;
		    	else if (qual.scoreart>0) maxtopneu[i2]=100;
		    	// The default group size is the largest qualification group, not counting its
		    	// header entry.
		    	int maxpaare=0;
		    	for (int ii=0;ii<qual.namen.size();ii++)
		    		maxpaare=Math.max(maxpaare,((Vector)qual.namen.elementAt(ii)).size()-1);
		    	anzgruppen[i2]= maxpaare;
		    }
	    }
	    // Named lines replace the generated range labels, but only for indexes below anzlinien.
	    for(int i=0;i<qual.linie.size();i++) {
	    	if (i<anzlinien) lbez[i]=(String)qual.linie.elementAt(i);
	    }
	    
        dia=new JDialog();
	    JPanel p=getaufteilung();
	    JLabel l=new JLabel(" Zuordnung der Paare zu den einzelnen Klassen ",JLabel.CENTER);
	    l.setFont(f2);
	    parent.mer.mainHB.enableHelpKey(dia.getContentPane(),"paar.quali",null);
	    dia.getContentPane().add(l,"North");
	    dia.getContentPane().add(p,"Center");
	    dia.getContentPane().add(getbuttonpane(),"South");
        // The dialog is packed once all three areas are added, then centred on the parent before
        // it is shown.
        dia.pack();
        dia.setLocationRelativeTo(parent);
	    dia.setVisible(true);
    }

    
    /**
     * Builds the OK and Cancel buttons. OK checks every class first and stops at the first bad
     * value. Only then does it rebuild the target classes and show a summary.
     */
    private JPanel getbuttonpane() {
    	JPanel bu=new JPanel();
        Button b=new Button();
        b.okbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {

        	  // A return from this loop leaves the dialog open. maxpunkte, von, bis and anzgruppen
        	  // of the classes before the failing one have already been overwritten by then.
        	  for (int i=0;i<turnier.maxKlasse;i++) {
      		    maxpunkte[i]=topt[i].getValue();
      		    int maxtop=100;
      		    if (kb4la.isSelected()) 
      		    	maxpunkte[i]=tope[i].getValue()*anzbdquali;
      		    if (qual.scoreart==0) {
      		    	// For 14 pairs: 14/2 = 7, minus 1 gives 6, times 2 gives a top of 12. The
      		    	// max-points limit is then 12×anzbdquali.
      		    	maxtop=anzpaarejeklasse[i]/2;
      		    	maxtop--;
      		    	maxtop*=2;
      		    	if (maxtop*anzbdquali<maxpunkte[i]) {
      		      	  	JOptionPane.showMessageDialog(null,"Der Eingegebene Wert f\u00fcr die Punkt\u00fcbernahme bei Klasse "+(i+1)+" ist zu gro\u00df.\nBitte die maximalen MP auf einen Wert <= "+(maxtop*anzbdquali)+" setzen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);   
      		    		return;		      		    			
      		    	}
      		    } else if (qual.scoreart==4){
  		    	    // For scoreart 4 the entered value may not exceed half the pairs of the class.
  		    	    maxtop=anzpaarejeklasse[i]/2;
  		      	    if (maxtop<tope[i].getValue()) {
  		      	  	  JOptionPane.showMessageDialog(null,"Der Eingegebene Wert f\u00fcr die Punkt\u00fcbernahme bei Klasse "+(i+1)+" ist zu gro\u00df.\nBitte die maximalen MP auf einen Wert <= "+(maxtop)+" setzen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);   
  		      	  	  return;
  		      	    }           	 
      		    } else {
  		    	    // For any other scoreart the entered value is a percentage and is capped at
  		    	    // 100.
  		    	    maxtop=100;
  		      	    if (maxtop<tope[i].getValue()) {
  		      	  	  JOptionPane.showMessageDialog(null,"Der Eingegebene Wert f\u00fcr die Punkt\u00fcbernahme bei Klasse "+(i+1)+" ist zu gro\u00df.\nBitte die maximalen MP auf einen Wert <= "+(maxtop)+" setzen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);   
  		      	  	  return;
  		      	    }      		    	
      		    }
        		// Percentage carryover: 50% with anzbdquali 24 gives round(50×24/100) = 12 max
        		// points.
        		if (qual.scoreart==1||qual.scoreart==3||qual.scoreart==2) {
        			maxpunkte[i]=Math.round(((float)(tope[i].getValue())*(float)anzbdquali/100F));
        		}
        		if (qual.scoreart==4)      			
	   			 	maxpunkte[i]=tope[i].getValue();

        		for (int i2=0;i2<anzlinien;i2++) {
        	    	// Turns the inclusive ranks into a half-open range. Ranks 1..10 give von 1 and
        	    	// bis 11, that is 10 pairs. A start of 0 is raised to 1.
        	    	von[i][i2]=Math.max(platz1[i][i2].getValue(),1);
        	    	bis[i][i2]=platz2[i][i2].getValue()+1;
        	    }
        	    anzgruppen[i]=gruppen[i].getValue();
        	    // A group size below 1 is rejected unless an existing movement is reused, because
        	    // only the fresh layout divides by anzgruppen.
        	    if (anzgruppen[i]<1&&!(((PaarDurchgangNeu3)((KlasseNeu3)klassen.elementAt(i+1)).paardurchgang.elementAt(1)).movestat&&pnuebcheck[i].isSelected())) {
        	    	JOptionPane.showMessageDialog(null,"Der Eingegebene Wert f\u00fcr die Paare je Gruppe bei Klasse "+(i+1)+" ist zu klein.\nBitte einen Wert > 0 setzen","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
        	    	return;
        	    }
        	  }
        	  // Per class, eliste collects pair numbers that received no names, zliste collects
        	  // pair numbers that were added, and pliste counts the assigned pairs.
        	  Vector[] eliste = new Vector[turnier.maxKlasse];
        	  Vector[] zliste = new Vector[turnier.maxKlasse];
        	  int[] pliste=new int[turnier.maxKlasse];
        	  for (int i=0;i<turnier.maxKlasse;i++) {
        		int anzgr,aktg,restp, richtung, pplus, anzpp;
        		int[] aktp;
        		int[] anzpjegr;
	        	// Target class i is element i+1, and it takes over the scoring type of the
	        	// qualification.
	        	KlasseNeu3 klasse=(KlasseNeu3)klassen.elementAt(i+1);
	        	klasse.scoreart=qual.scoreart;
	        	Vector nummer=new Vector();
	        	boolean pnueber=pnuebcheck[i].isSelected();
	        	int anzp=0;
	        	// anzp is the total number of pairs to move into this class over all lines.
	        	for (int i2=0;i2<anzlinien;i2++)
	        		anzp+=bis[i][i2]-von[i][i2];
	        	eliste[i]=new Vector();
	        	zliste[i]=new Vector();
	        	restp=0;

	        	Vector sliste = new Vector();
	        	// he is the size of the largest group. It sets the step width and the start
	        	// positions further down.
	        	int he = anzgruppen[i];
	        	// Reuse branch: the existing group layout is kept, and only the difference between
	        	// needed and usable positions is adjusted.
	        	if((((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(1)).movestat)&&pnueber) {
	        	System.out.println("schon Movement eingegeben");
		        	anzgr=klasse.namen.size();
		        	int anzp2=0;
		        	he=0;
		        	// gesperrte (negative) und leere Paarnummern des vorhandenen Movements sammeln
		        	for (int i2=0;i2<anzgr;i2++) {
		        		Vector h=(Vector)klasse.namen.elementAt(i2);
		        		// Each group adds its positions minus its header. A negative number counts
		        		// as blocked and is stored as its absolute value, and an empty number (0)
		        		// is stored as group*100+position. Neither kind counts as usable.
		        		anzp2+=h.size()-1;
		        		for (int j2=1;j2<h.size();j2++) {
		        			int pnh=((NameListeNeu2)h.elementAt(j2)).nummer;
		        			if (pnh<0) {
		        				anzp2--;
		        				sliste.add(new Integer(pnh*-1));
		        			}
		        			if (pnh==0) {
		        				anzp2--;
		        				sliste.add(new Integer(i2*100+j2));
		        			}
		        		}
		        	}
		        	System.out.println("Differenz="+(anzp-anzp2));
		        	// If there are more pairs than usable positions, one extra group is appended.
		        	if (anzp>anzp2) anzgr++;
		        	anzpjegr=new int[anzgr];
		        	// The existing groups keep their sizes, and he becomes their largest size.
		        	for (int j=0;j<klasse.namen.size();j++) {
		        		Vector h=(Vector)klasse.namen.elementAt(j);
	        			anzpjegr[j]=h.size()-1;
	        			he=Math.max(he,h.size()-1);
		        	}
		        	// With fewer pairs than positions, the last group is only filled up to restp.
		        	// For example, last group 10, anzp2 30 and anzp 27 give restp = 10-30+27 = 7.
		        	if (anzp<anzp2) restp=anzpjegr[anzgr-1]-anzp2+anzp;
		        	// Runs at most once, for the appended group. With 3 existing groups and 4
		        	// missing positions it gets numbers 301..304, and these are reported as added.
		        	for (int j=klasse.namen.size();j<anzgr;j++) {
		        		anzpjegr[j]=anzp-anzp2;
		        		restp=anzp-anzp2;
		        		for (int j2=0;j2<restp;j2++)
		        	    	zliste[i].add(new Integer(((anzgr-1)*100)+j2+1));
		        	}

		        	System.out.println("Rest:"+restp);
	        	} else {
		        	// Fresh layout: 26 pairs with 8 per group gives ceil(26/8) = 4 groups of 8, 8,
		        	// 8 and the remainder 2.
		        	anzgr=(int)Math.ceil((double)anzp/(double)anzgruppen[i]);
		        	anzpjegr=new int[anzgr];
		        	for (int j=0;j<anzgr;j++) {
		        		anzpjegr[j]=anzgruppen[i];
		        	}
		        	restp=anzp-anzp/anzgruppen[i]*anzgruppen[i];
		        	System.out.println("Rest:"+restp);
		        	if (restp>0) anzpjegr[anzgr-1]=restp;
	        	}
	        	aktp=new int[anzgr];
 	        		        	
	        	Vector[] frei=new Vector[anzgr];
	        	// The class's old name lists are dropped here and rebuilt from anzpjegr. Only the
	        	// sliste numbers carry over from a reused movement.
	        	klasse.namen.clear();
	        	for (int j=0;j<anzgr;j++) {
	        		frei[j]=new Vector();
	        		Vector h = new Vector();
	        		// k = 0 builds the header entry. Each entry gets one score array and one
	        		// single-result vector per round, for rounds 0..durchgaenge.
	        		for (int k=0;k<=anzpjegr[j];k++) {
	        			NameListeNeu2 n=new NameListeNeu2(2);
	        			for (int kk=0;kk<klasse.durchgaenge+1;kk++) {
	        				Object[] pk=new Object[11];
	        				for (int l=0;l<11;l++) 
	        					pk[l]=new Integer(0);
	        				// Score slots 0, 1, 3 and 4 start at maxpunkte×10. All other slots
	        				// start at 0.
	        				pk[1]=new Integer(maxpunkte[i]*10);
	        				pk[4]=new Integer(maxpunkte[i]*10);
	        				pk[0]=new Integer(maxpunkte[i]*10);
	        				pk[3]=new Integer(maxpunkte[i]*10);
	        				n.punkte.add(pk);
	        				Vector v22=new Vector();
	        				Object[] pk2=new Object[8];
	        				for (int l=0;l<4;l++) pk2[l]= new Integer(0);
	        				pk2[4]="";
	        				pk2[5]=new Integer(0);
	        				pk2[6]=new Integer(1);
	        				pk2[7]=new Integer(0);
	        				v22.add(pk2);
	        				n.einzel.add(v22);
	        			}
	        			// Pair number group*100+k. Numbers listed in sliste are stored negated, so
	        			// they stay blocked and are not offered as free.
	        			if (k>0) {
	        				n.nummer=j*100+k;
	        				if (sliste.contains(new Integer(n.nummer)))
	        					n.nummer*=-1;
	        			}
	        			// Positions past restp in the last group stay unnamed and are reported.
	        			// Every other positive number becomes a free target in its group.
	        			if (k>0&&restp!=0&&k>restp&&j>=(anzgr-1))
	        				eliste[i].add(new Integer(n.nummer));
	        			else if (k>0&&n.nummer>0) frei[j].add(new Integer(n.nummer));
	        			h.add(n);
	        		}
	        		klasse.namen.add(h);
	        	}        	
	        	// Step width for walking through a group. he = 12 gives 12/3+1 = 5, so consecutive
	        	// pairs land five positions apart.
	        	pplus=he/3+1;
	        	anzpp=(int)Math.ceil((double)he/(double)pplus);
	        	aktg=0;
	        	int[] pz,psz;
	        	pz=new int[anzgr];
	        	psz=new int[anzgr];

	        	richtung=1;
	        	
	        	int minus=0;
	        	int[] startp=new int[anzgr];
	        	// Startposition je Gruppe auf die erste freie Paarnummer setzen
	        	for (int j=0;j<anzgr;j++) {
	        		if (anzpjegr[j]>0) {
	        			// The start offset depends on the group index. With 3 groups, he 8 and 8
	        			// positions, group 0 starts at (3+24-0-0-1)%8 = 2, that is pair number 3.
	        			aktp[j]=(anzgr+he*3-j-minus-1)%(((Vector)klasse.namen.elementAt(j)).size()-1);
	        			startp[j]=(anzgr+he*3-j-minus-1)%(((Vector)klasse.namen.elementAt(j)).size()-1);
	        		// Step by pplus until a free number is hit. After running past the end, the
	        		// start moves up by one and the walk restarts there. A group without a free
	        		// number is marked with -1.
	        		while(frei[j].size()>0&&!(frei[j].contains(new Integer(aktp[j]+1+j*100)))) {
	        			aktp[j]+=pplus;
	        			if (aktp[j]>=((Vector)klasse.namen.elementAt(j)).size()) {
	        				startp[j]++;
	        				startp[j]%=((Vector)klasse.namen.elementAt(j)).size();
	        				aktp[j]=startp[j];
	        			}
	        		}
	        		// -1 marks a group with no free number left, and the group chooser skips such
	        		// groups.
	        		if (frei[j].size()==0) aktp[j]=-1;
	        		} else {
	        			aktp[j]=-1;
	        			// aktg is advanced once for every group without positions, so the first
	        			// target group is moved forward by that many.
	        			aktg++;
	        		}
	        	}
				// Direction toggles for the group chooser further down. All of them start at 1.
				int dl=1;
				int dl2=1;
				int dl3=1;
	        	for (int i2=0;i2<anzlinien;i2++) {
			    	int pnnr; 
			    	Object[] pkt;
			    	NameListeNeu2 pl=(NameListeNeu2)((Vector)qual.namen.elementAt(i2)).elementAt(0);
			    	pkt=(Object[])pl.punkte.elementAt(qual.durchgaenge);
			    	// pkt[8] of the line header is the first link of the ranking chain. Each
			    	// pair's pkt[8] links to the next rank.
			    	int next=(Integer)pkt[8];
			    	pnnr=von[i][i2];
			    	// in der Rangliste bis zum ersten zu uebernehmenden Platz vorlaufen
			    	for (int i3=1;i3<pnnr;i3++) {
			    		// Walks past ranks 1..von-1. gkon and pkon turn a link into the group and
			    		// entry index within the qualification.
			    		pl=(NameListeNeu2)((Vector)qual.namen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
				    	pkt=(Object[])pl.punkte.elementAt(qual.durchgaenge);
				    	next=(Integer)pkt[8];
			    	}

			    	// One pass per rank from von up to, but not including, bis.
			    	while (pnnr<bis[i][i2]) {
			    		pl=(NameListeNeu2)((Vector)qual.namen.elementAt(parent.gkon(next))).elementAt(parent.pkon(next));
				    	pkt=(Object[])pl.punkte.elementAt(qual.durchgaenge);
				    	next=(Integer)pkt[8];
				    	
			    		
	        			// Entry 0 is the header, so free position p is entry p+1.
	        			NameListeNeu2 n=(NameListeNeu2)((Vector)klasse.namen.elementAt(aktg)).elementAt(aktp[aktg]+1);
	        			nummer.add(new Integer(n.nummer));
	        			n.spielername[0]=pl.spielername[0];
	        			n.spielername[1]=pl.spielername[1];
	        			n.spielername[2]=pl.spielername[2];
	        			// Links old and new pair numbers in both directions, so each side can find
	        			// the other.
	        			n.nralt=pl.nummer;
	        			pl.nralt=n.nummer;
	        			n.index[0]=pl.index[0];
	        			n.index[1]=pl.index[1];
	        			n.index[2]=pl.index[2];
	        			n.anzspieler=pl.anzspieler;
	        			n.wertung=pl.wertung;
	        			n.cp=0;
	        			n.ehepaar=pl.ehepaar;
	        			n.bonus=pl.bonus;
	        			n.next=0;
	        			n.mnr=pl.mnr;
	        			n.bemerkungen=pl.bemerkungen;
	        			// Vector.clone copies the list itself but not its elements.
	        			n.dummy=(Vector)pl.dummy.clone();
	        			n.dbvnr[0]=pl.dbvnr[0];
	        			n.dbvnr[1]=pl.dbvnr[1];
	        			n.dbvnr[2]=pl.dbvnr[2];
	        			// Only round 0 receives the carried score, and its slots 1 and 4 hold the
	        			// new maximum.
	        			Object[] pkt2=(Object[])n.punkte.elementAt(0);
	        			pkt2[1]=maxpunkte[i];
	        			pkt2[4]=maxpunkte[i];
	        			// The qualification score is scaled to the new maximum. For example, 180
	        			// of 240 with maxpunkte 60 gives 45.
	        			float hf=((Integer)pkt[3])/(float)((Integer)pkt[4])*(float)maxpunkte[i];
						if (qual.scoreart==4) {
							// scoreart 4 uses the entered count instead. For example, pkt[3] = 6,
							// maxpunkte 11 and -top = 21 give 6×10/20 = 3.
							hf=((((Integer)pkt[3]))*(float)(maxpunkte[i]-1))/(float)(-qual.top-1);
						}	    				
	        			pkt2[0]=Math.round(hf);
	        			pkt2[3]=Math.round(hf);
	        			pkt2[5]=0;
	        			pliste[i]++;
	        			// Moves on by the step width. The modulus is the entry count including the
	        			// header, so the free check below catches out-of-range values.
	        			aktp[aktg]=(aktp[aktg]+pplus)%((Vector)klasse.namen.elementAt(aktg)).size();
	        			frei[aktg].remove(new Integer(n.nummer));
	        			System.out.println("Noch freie Paarnummern f\u00fcr Gruppe " +aktg+":"+frei[aktg].size());
	        			pnnr++;
	        			// Keeps looking for a next slot while ranks of this line or pairs of this
	        			// class are still to be placed.
	        			if (pnnr<bis[i][i2]||pliste[i]<anzp) {

							if (frei[aktg].size()>0) {
								// Same stepping and wrap-around as at the start: step by pplus,
								// and after overrunning, restart one further on.
								while(!(frei[aktg].contains(new Integer(aktp[aktg]+1+aktg*100)))) {
									aktp[aktg]+=pplus;
									if (aktp[aktg]>=((Vector)klasse.namen.elementAt(aktg)).size()) {
										startp[aktg]++;
										startp[aktg]%=((Vector)klasse.namen.elementAt(aktg)).size();
										aktp[aktg]=startp[aktg];
									}
								}
							} else aktp[aktg]=-1;

		        			System.out.println("Neue Nr. Gruppe"+aktg+": "+aktp[aktg]+" AnzPje Gruppe "+anzgruppen[i]);
		        			// naechste Gruppe mit freier Paarnummer suchen, Richtung wechselt an den Enden
		        			do {
		    					// dl flips on every pass. The group moves one step in the current
		    					// direction only when dl is back at 1, or on every pass while the
		    					// current group is shorter than anzgruppen/2×3.
		    					dl*=-1;
		    					if (dl==1 || ((Vector)klasse.namen.elementAt(aktg)).size()<anzgruppen[i]/2*3) {
		    						dl2*=-1;
		    						// dl is forced to -1 whenever dl2 equals dl3, so the next pass
		    						// moves on immediately instead of staying on the group.
		    						if (dl3==-1) { if (dl2==-1) dl=-1;
	    							} else if (dl2==1) dl=-1;
		    						aktg+=richtung;
		    						// At the upper end the direction reverses. The last group is
		    						// visited again if it is larger than half a group, otherwise
		    						// the walk continues at the second-to-last. dl3 may flip,
		    						// which shifts the pattern for the next sweep.
		    						if (aktg==anzgr) {
		    							if (dl2==-1) dl3*=-1;
		    							richtung*=-1;
		    							if (((Vector)klasse.namen.elementAt(aktg-1)).size()>anzgruppen[i]/2) aktg=anzgr-1;
		    							else aktg=anzgr-2;
		    						}
		    						// At the lower end the direction reverses, the walk restarts
		    						// at group 0, and dl3 may flip.
		    						if (aktg<0) {
		    							if (dl2==1) dl3*=-1;
		    							richtung*=-1;
		    							aktg=0;
		    						}
		    					}
			        			System.out.println("Neue Gruppe"+aktg+" Neue NR."+aktp[aktg]);
			        		} while(aktp[aktg]<0);
	        			}
			    	}
	        	}
        	  }
    	      // The dialog closes only after every class has been rebuilt. A summary per class
    	      // follows, listing the assigned count, the unnamed numbers and the added numbers.
    	      dia.dispose();
      		  String hstr="Die Paare wurden komplett zugeordnet\n\n";
      		  for (int i=0;i<turnier.maxKlasse;i++) {
      			  hstr+="Klasse "+(i+1)+":\n";
      			  hstr+="       "+pliste[i]+" Paare zugeordnet\n";
      			  // The plural "n" is appended only when more than one number is listed.
      			  if (eliste[i].size()>0) {
	      			  hstr+="        F\u00fcr vorhandene Paarnummer";
	      			  if (eliste[i].size()>1) hstr+="n";
	      			  hstr+=" "+eliste[i].elementAt(0);
	      			  for (int j2=1;j2<eliste[i].size();j2++)
	      				hstr+=", "+eliste[i].elementAt(j2);
	      			  hstr+=" wurden keine Namen zugeordnet!\n";
      			  }
      			  if (zliste[i].size()>0) {
	      			  hstr+="        Paarnummer";
	      			  if (zliste[i].size()>1) hstr+="n";
	      			  hstr+=" "+zliste[i].elementAt(0);
	      			  for (int j2=1;j2<zliste[i].size();j2++)
	      				hstr+=", "+zliste[i].elementAt(j2);
	      			  hstr+=" zus\u00e4tzlich eingef\u00fcgt!\n";
      			  }
      			  hstr+="\n";
      		  }

  		      JOptionPane.showInternalMessageDialog(parent,hstr);
      		  
          }
        });
        // Cancel closes the dialog without changing any class.
        b.cancelbutton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
        	  dia.dispose();
          }
        });
        bu.add(b.okbutton);
        bu.add(b.cancelbutton);
        return bu;
   }
    
    
    
    
    /**
     * Builds the input grid. Rows 0 and 1 hold the headings, and each target class then takes
     * anzlinien rows, one per ranking line.
     */
    private JPanel getaufteilung() {
        JPanel auf=new JPanel();
        GridBagLayout gridbag=new GridBagLayout();
        GridBagConstraints c=new GridBagConstraints();
        auf.setLayout(gridbag);
        JLabel kbl=new JLabel(" Paare ");
        c.gridx=0;
	    c.gridy=0;
	    c.gridheight=1;
	    c.gridwidth=3;
	    gridbag.setConstraints(kbl,c);
	    auf.add(kbl);
        // The line label column is used only when there is more than one ranking line.
        if (anzlinien>1) {
            JLabel kb0l=new JLabel(" Gruppe ");
            c.gridx=0;
   	        c.gridy=1;
  	        c.gridheight=1;
  	        c.gridwidth=1;
  	        gridbag.setConstraints(kb0l,c);
  	        auf.add(kb0l);
        }
        JLabel kb1l=new JLabel(" von Platz ");
        c.gridx=1;
	    c.gridy=1;
	    c.gridheight=1;
	    c.gridwidth=1;
	    gridbag.setConstraints(kb1l,c);
	    auf.add(kb1l);
        JLabel kb2l=new JLabel(" bis Platz ");
        c.gridx=2;
	    c.gridy=1;
	    c.gridwidth=1;
	    gridbag.setConstraints(kb2l,c);
	    auf.add(kb2l);
        JLabel kb3l=new JLabel(" \u00dcbernehmen ");
        c.gridx=3;
	    c.gridy=0;
	    c.gridwidth=2;
	    c.gridheight=1;
	    gridbag.setConstraints(kb3l,c);
	    auf.add(kb3l);
        JLabel kb7l=new JLabel(" in Klasse ");
        c.gridx=3;
	    c.gridy=1;
	    c.gridwidth=2;
	    c.gridheight=1;
	    gridbag.setConstraints(kb7l,c);
	    auf.add(kb7l);
        JLabel kb61l=new JLabel(" Matchpunk\u00fcbernahme ");
	    // The carryover heading depends on scoreart: match points for 0, SP for 2, and IMPs for
	    // the other values above 0.
	    if (qual.scoreart==2)
	    kb61l.setText(" \u00dcbernahme der SP "); 
		else if (qual.scoreart>0) kb61l.setText(" \u00dcbernahme der IMPs ");
	    c.gridx=5;
	    c.gridy=0;
	    c.gridwidth=2;
	    c.gridheight=1;
	    gridbag.setConstraints(kb61l,c);
	    auf.add(kb61l);
	    JRadioButton kb4l=new JRadioButton(" mit max. MP ");
	    kb4la=new JRadioButton(" mit Top ");
	    // The choice between "max. MP" and "Top" exists only for scoreart 0, and "max. MP" is
	    // preselected.
	    if (qual.scoreart==0) {
	           c.gridx=5;
	           c.gridy=1;
	           c.gridheight=1;
	           c.gridwidth=1;
	           gridbag.setConstraints(kb4l,c);
	           auf.add(kb4l);           
	           c.gridx=6;
	           c.gridy=1;
	           c.gridheight=1;
	           c.gridwidth=1;
	           gridbag.setConstraints(kb4la,c);
	           auf.add(kb4la);
	           ButtonGroup uebgr=new ButtonGroup();
	           uebgr.add(kb4l);
	           uebgr.add(kb4la);
	           kb4l.setSelected(true);
	    } else {         	
	         // For the other scoring types a plain unit label replaces the radio buttons.
	         kb61l=new JLabel(" in % ");
	        	if (qual.scoreart==4) kb61l.setText("mit max. Anzahl Anschriften");
	           c.gridx=5;
	           c.gridy=1;
	           c.gridwidth=2;
	           c.gridheight=1;
	           gridbag.setConstraints(kb61l,c);
	           auf.add(kb61l);	    }
	    JLabel kb5l=new JLabel("  max. Anzahl der  ");
        c.gridx=8;
        c.gridy=0;
        c.gridheight=1;
        c.gridwidth=1;
        gridbag.setConstraints(kb5l, c);
        auf.add(kb5l);
        JLabel kb6l=new JLabel(" Paare je Gruppe:  ");
        c.gridx=8;
        c.gridy=1;
        c.gridheight=1;
        c.gridwidth=1;
        gridbag.setConstraints(kb6l, c);
        auf.add(kb6l);
        JLabel kb8al=new JLabel(" Paarnummer aus ");
        c.gridx=9;
        c.gridy=0;
        c.gridheight=1;
        c.gridwidth=1;
        gridbag.setConstraints(kb8al, c);
        auf.add(kb8al);
        JLabel kb8l=new JLabel(" Movement \u00fcbernehmen ");
        c.gridx=9;
        c.gridy=1;
        c.gridheight=1;
        c.gridwidth=1;
        gridbag.setConstraints(kb8l, c);
        auf.add(kb8l);
    
        // These values carry over from class to class within a line. ende starts at 0, so the
        // first class starts at rank 1.
        int[] start = new int[anzlinien];
        int[] ende = new int[anzlinien];
        for (int i=0;i<turnier.maxKlasse;i++) {

        	anzpaarejeklasse[i]=0;
        	// Final copy of the class index for the listeners created in this pass.
        	final int j=i;
        	for (int i2=0;i2<anzlinien;i2++) {
        		if (anzlinien>1) {
        		  JLabel kblll=new JLabel(lbez[i2],JLabel.RIGHT);
        		  c.gridx=0;
        		  // Row = 2 + class×anzlinien + line. For example, class 1 of 2 lines uses rows 4
        		  // and 5.
        		  c.gridy=i2+2+anzlinien*i;
        		  c.gridheight=1;
        		  c.gridwidth=1;
        		  c.anchor=GridBagConstraints.EAST;	
        		  gridbag.setConstraints(kblll, c);
        		  auf.add(kblll);
        		}
        	
        		c.anchor=GridBagConstraints.CENTER;	

        		start[i2]=ende[i2]+1;
        		platz1[i][i2]=new WholeNumberField(start[i2],5);
        	    c.gridx=1;
        	    c.gridy=i2+2+anzlinien*i;
        	    c.gridwidth=1;
        	    c.gridheight=1;
        	    gridbag.setConstraints(platz1[i][i2],c);
        	    auf.add(platz1[i][i2]);
        	    
        	    // Default ranges split the line evenly and round an odd end up to even. With 28
        	    // pairs and 3 classes this gives 1..10, 11..20 and 21..28. The last class always
        	    // ends at anzteiln.
        	    ende[i2]=start[i2]+anzteiln[i2]/turnier.maxKlasse-1;
        	    if (ende[i2]%2==1) ende[i2]++;
        	    if (((ende[i2]>anzteiln[i2])||(i==(turnier.maxKlasse-1)))) ende[i2]=anzteiln[i2];
        	    platz2[i][i2]=new WholeNumberField(ende[i2],5);
        	    c.gridx=2;
        	    c.gridy=i2+2+anzlinien*i;
        	    gridbag.setConstraints(platz2[i][i2],c);
        	    auf.add(platz2[i][i2]);
        	}
        	// The pair count is computed from the field values just set, with a start below 1
        	// treated as 1.
        	for (int i2=0;i2<anzlinien;i2++)
        		anzpaarejeklasse[i]+=(platz2[i][i2].getValue()+1-Math.max(platz1[i][i2].getValue(),1));
        	  
        	JLabel kkb=new JLabel("    -> ");
        	c.gridx=3;
        	c.gridy=i*anzlinien+2;
        	// The arrow, the class name and the fields that follow span all line rows of the
        	// class. gridheight is reset to 1 only in the next class's line loop.
        	c.gridheight=anzlinien;
        	gridbag.setConstraints(kkb,c);
        	auf.add(kkb);
        
        	JLabel kb= new JLabel(((Klasse)klassen.elementAt(i+1)).bezeichnung);
        	c.gridx=4;
        	c.gridy=i*anzlinien+2;
        	gridbag.setConstraints(kb,c);
        	auf.add(kb);     

        	topt[i]=new WholeNumberField(maxpunkte[i],5);
            if (qual.scoreart==0) {
        	  c.gridx=5;
        	  c.gridy=i*anzlinien+2;
        	  c.gridwidth=1;
        	  c.anchor=GridBagConstraints.CENTER;
        	  gridbag.setConstraints(topt[i],c);
        	  auf.add(topt[i]);
            }
        	tope[i]=new WholeNumberField(maxtopneu[i],5);
        	c.gridx=6;
        	c.gridy=i*anzlinien+2;
        	c.gridwidth=1;
        	gridbag.setConstraints(tope[i],c);
        	auf.add(tope[i]);


        	// The defaults are the highest allowed values: the derived top and max points for
        	// scoreart 0, half the pairs for scoreart 4, and 100% otherwise.
        	if (qual.scoreart==0) {
        	int maxtop=anzpaarejeklasse[i]/2;
        	maxtop--;
        	maxtop*=2;
        	tope[i].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr den Top ist "+maxtop);
        	topt[i].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr den Top ist "+maxtop*anzbdquali);
        	tope[i].setValue(maxtop);
        	topt[i].setValue(maxtop*anzbdquali);
        	} else if (qual.scoreart==4) {
        		int maxanz=anzpaarejeklasse[i]/2;
        		tope[i].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr die Anzahl der Anschriften ist "+maxanz);
        		tope[i].setValue(maxanz);
        	} else { 
        		tope[i].setToolTipText("");
        		tope[i].setValue(100);
        	}

        	
        	// For scoreart 0, a max-points value above top×anzbdquali turns red and focus stays on
        	// the field.
        	topt[i].addFocusListener(new FocusAdapter() {
        		public void focusLost(FocusEvent fe) {
        			if (qual.scoreart==0) {
        	               int maxtop=anzpaarejeklasse[j]/2;
        	               maxtop--;
        	               maxtop*=2;
        	               if (topt[j].getValue()>(maxtop*anzbdquali)) {
        	                     topt[j].setForeground(Color.red);
                      	         topt[j].requestFocus();
        	               }
        	               else topt[j].setForeground(Color.black);
        			}
        		}
        	});
        	// Checks the entered value against the same limits the OK handler uses, and marks a
        	// value over the limit in red.
        	tope[i].addFocusListener(new FocusAdapter() {
        		public void focusLost(FocusEvent fe) {
        			if (qual.scoreart==0) {
        	               int maxtop=anzpaarejeklasse[j]/2;
        	               maxtop--;
        	               maxtop*=2;
           		       	   if (tope[j].getValue()>maxtop) {
           		       			 tope[j].setForeground(Color.red);
            	                 tope[j].requestFocus();
        	               }
        	               else tope[j].setForeground(Color.black);
        			} else if (qual.scoreart==4){
           	               int maxanz=anzpaarejeklasse[j]/2;
          		       	   if (tope[j].getValue()>maxanz) {
          		       			 tope[j].setForeground(Color.red);
           	                 tope[j].requestFocus();
             	               }
             	               else tope[j].setForeground(Color.black);
        			} else if (tope[j].getValue()>100) {
        	     		       	 tope[j].setForeground(Color.red);
        	                 tope[j].requestFocus();
     	            } else {
     	             	tope[j].setForeground(Color.black);
     	            }
        			// Keeps the max-points field in step: top×anzbdquali when "mit Top" is chosen,
        			// or the percentage share of anzbdquali for percentage scoring.
        			if (kb4la.isSelected()) {
        				topt[j].setForeground(Color.green);
        				topt[j].setValue(tope[j].getValue()*anzbdquali);
        			}
        			if (qual.scoreart>0) {
        				topt[j].setValue(Math.round(((float)tope[j].getValue()*(float)anzbdquali/100F)));	
        			}
        			
        		}
        	});
        	    if (qual.scoreart==0) {
        		   int maxtop=anzpaarejeklasse[i]/2;
        		   maxtop--;
        		   maxtop*=2;
        	    } else if (qual.scoreart==4) {
        		int i1=anzpaarejeklasse[i]/2;
        	    } 
        	    // The group size is preset to the largest qualification group.
        	    gruppen[i] = new WholeNumberField(anzgruppen[i],5);
        	    c.gridx=8;
        	    c.gridy=i*anzlinien+2;
        	    c.gridwidth=1;
        	    gridbag.setConstraints(gruppen[i],c);
        	    auf.add(gruppen[i]);

        	    // Preselected when the target class's paardurchgang entry 1 already reports a
        	    // movement.
        	    pnuebcheck[i]=new JCheckBox("",((PaarDurchgangNeu3)((KlasseNeu)klassen.elementAt(i+1)).paardurchgang.elementAt(1)).movestat);
        	    c.gridx=9;
        	    c.gridy=i*anzlinien+2;
        	    gridbag.setConstraints(pnuebcheck[i],c);
        	    auf.add(pnuebcheck[i]);

        	for (int i2=0;i2<anzlinien;i2++) {
        	    // Final copy of the line index for the listener below.
        	    final int j2=i2;
		        	platz2[i][i2].addFocusListener(new FocusAdapter() {
	        		public void focusLost(FocusEvent e) {
	        	  		// An end below the start is raised to start+1.
	        	  		int helpi=platz2[j][j2].getValue();
	        	  		if (helpi<platz1[j][j2].getValue()) {
	        	  			helpi=platz1[j][j2].getValue()+1;
	        	  			platz2[j][j2].setValue(helpi);
	        	  		}
	        	         // Any class but the last: an end beyond the line's ranking is cut to
	        	         // anzteiln, and all later classes of this line are cleared to 0.
	        	         // Otherwise the next class starts right after this end.
	        	         if (j < (turnier.maxKlasse-1)) {
	        		  		if (helpi>anzteiln[j2]) {
	        		  			helpi=anzteiln[j2];
	        		    	 	platz2[j][j2].setValue(anzteiln[j2]);
	        		    	 	
	        		    	 		for (int k=j+1;k<turnier.maxKlasse;k++) {
	        		    	 			platz1[k][j2].setValue(0);
	        		    	 			platz2[k][j2].setValue(0);
	        		    	 		}	

	        		  		}
	        		  		else {
	        		  			helpi++;
	        		    	 	platz1[j+1][j2].setValue(helpi);
	        		  		}
	        	    	 } else {
	        		  		// The last class is pushed to the end of the ranking whenever its end
	        		  		// is positive but short of it.
	        		  		if (helpi<anzteiln[j2]&&helpi>0) {
	        		    	 	platz2[j][j2].setValue(anzteiln[j2]);
	        		  		}
	        	    	 }

	        	         // The pair counts of this class and the next are recomputed, because both
	        	         // ranges may have moved.
	        	         anzpaarejeklasse[j]=0;
	     	             for (int i2=0;i2<anzlinien;i2++)
	        	        		anzpaarejeklasse[j]+=(platz2[j][i2].getValue()+1-Math.max(platz1[j][i2].getValue(),1));

	        	         if (qual.scoreart==0) {

	        	        	int maxtop=anzpaarejeklasse[j]/2;
	        	        	maxtop--;
	        	        	maxtop*=2;
	        	        		
	     		        	tope[j].setToolTipText("Der maximale Wert (bei \"100%\" \u00dcbernahme) f\u00fcr den Top ist "+maxtop);
	     		        	topt[j].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr die max. MP ist "+maxtop*anzbdquali);
	     		        	// A top or max-points value that differs from the new maximum is reset
	     		        	// to it and shown in red.
	     		        	if (tope[j].getValue()!=maxtop) {
	     		        		tope[j].setForeground(Color.red);
	     		        		tope[j].setValue(maxtop);
	     		        	}
	     		        	if (topt[j].getValue()!=maxtop*anzbdquali) {
	     		        		topt[j].setForeground(Color.red);
	     		        		topt[j].setValue(maxtop*anzbdquali);
	     		        	}
	     		          } else if (qual.scoreart==4) {

	     		        	int maxanz=anzpaarejeklasse[j]/2;
	     		        	tope[j].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr die Anzahl der Anschriften ist "+maxanz);
	     		        	if (tope[j].getValue()!=maxanz) {
	     		        		tope[j].setForeground(Color.red);
	     		        		tope[j].setValue(maxanz);
	     		        	}
	     		          } else {	     		        	  
	     		        	tope[j].setToolTipText("");
	     		          }

	        	           
	        	         // The following class gets the same recount and reset, since its start
	        	         // rank may have changed.
	        	         if (j < (turnier.maxKlasse-1)) {
	        	             anzpaarejeklasse[j+1]=0;
	        		         for (int i2=0;i2<anzlinien;i2++)
	        	        		anzpaarejeklasse[j+1]+=(platz2[j+1][i2].getValue()+1-Math.max(platz1[j+1][i2].getValue(),1));
	        		         if (qual.scoreart==0) {

	        		        	int maxtop=anzpaarejeklasse[j+1]/2;
	        		        	maxtop--;
	        		        	maxtop*=2;
	        		        		
	        		        	tope[j+1].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr den Top ist "+maxtop);
	        		        	if (tope[j+1].getValue()!=maxtop) {
	        		        		tope[j+1].setForeground(Color.red);
	        		        		tope[j+1].setValue(maxtop);
	        		        	}
	        		        	if (topt[j+1].getValue()!=maxtop*anzbdquali) {
	        		        		topt[j+1].setForeground(Color.red);
	        		        		topt[j+1].setValue(maxtop*anzbdquali);
	        		        	}
	        		          } else if (qual.scoreart==4) {
	        	     		        int maxanz=anzpaarejeklasse[j+1]/2;
	        	     		        tope[j+1].setToolTipText("Der maximale Wert (\"100%\" \u00dcbernahme) f\u00fcr die Anzahl der Anschriften ist "+maxanz);
	        		        	    if (tope[j+1].getValue()!=maxanz) {
	        		        		      tope[j+1].setForeground(Color.red);
	        		        		      tope[j+1].setValue(maxanz);
	        		        	    }
	        		         } else {	     		        	  
	     		        	      tope[j+1].setToolTipText("");
	        		         }
	        	         }
	        		}
	        	});
        		
        	}
        }
	    return auf; 
    }
	
}
