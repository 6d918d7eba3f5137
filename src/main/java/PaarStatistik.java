/*
 * Builds an internal Swing window that compares, for each pair, the contracts it bid in four
 * categories with what each board's stored trick counts say its side could make. The categories
 * are grand slam, small slam, game and part-score. The constructor walks the rounds of the current
 * class and, for each board, marks the highest category each side can make. For each result line
 * it parses the contract with splitkontrakt and updates a 4×7 counter matrix belonging to the
 * declaring pair. Four parallel lists, all aligned by first-seen position, hold the pairs; sorting
 * paarnr sets the display order. getnamentabelle and gettabelle lay out a name column plus one
 * table per category, and printtabelle writes the raw counts to the console.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class PaarStatistik extends JInternalFrame {

	/**
	 * Pair numbers in the order they were first seen; positions here index paarnamen and paarerg.
	 */
	ArrayList<Integer> paarindex;
	/**
	 * Same numbers as paarindex, sorted ascending after collection so the tables list pairs by
	 * number while paarindex keeps the lookup positions.
	 */
	ArrayList<Integer> paarnr;
	ArrayList<String> paarnamen;
	/**
	 * One matrix per pair. Rows are 0 grand slam, 1 small slam, 2 game, 3 part-score. Columns are
	 * 0/1 bid and made or failed when makeable, 2 makeable but not bid, 3/4 bid and made or failed
	 * when not makeable, 5 total made, 6 total bid.
	 */
	ArrayList<int[][]> paarerg;
	/**
	 * Table titles indexed by the same row numbers as the paarerg matrices.
	 */
	String[] stueber={"Großschlemm","Kleinschlemm","Partie","Teilkontrakt"};
	
	/**
	 * The pattern's percent sign multiplies by 100, so 0.5 formats as "50,00 %" with the comma
	 * separator set below.
	 */
	DecimalFormat prozentformater;
	
	PaarStatistik(TurnierFenster tf){
		// Arguments are title, resizable, closable, not maximizable, iconifiable.
		super("Paarstatistiken",true,true,false,true);
		System.out.println("Paarst gestartet");
		
		prozentformater = new DecimalFormat("#0.00 %");
		prozentformater.setMaximumFractionDigits(2);
		prozentformater.setMinimumFractionDigits(2);
		DecimalFormatSymbols fs=prozentformater.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		prozentformater.setDecimalFormatSymbols(fs);

		
		paarindex = new ArrayList<Integer>();
		paarnr = new ArrayList<Integer>();
		paarnamen = new ArrayList<String>();
		paarerg = new ArrayList<int[][]>();
		int[][] ergo=new int[4][7];
		
		int klnr=tf.aktKlasse;
		// The class vector is indexed relative to the tournament's lowest class number.
		KlasseNeu3 klasse= tf.klasse.elementAt(tf.aktKlasse-tf.turnier.minKlasse);
		for(int dg=1;dg<=klasse.durchgaenge;dg++) {
			PaarDurchgangNeu5 durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(dg);
			TeamDurchgangNeu5 tdurchgang=null;
			Vector paarnamenh=klasse.namen;
			boolean team=false;
			// The team window keeps its names one level deeper, at element 1 of namen, and its
			// statistics flag and trick table in the team round.
			if (tf.getClass().getName().equals("TeamTurnierFenster")) {
			    tdurchgang=(TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(dg);
			    paarnamenh=(Vector)klasse.namen.elementAt(1);
			    team=true;
			}
			if( durchgang == null || (!team && !durchgang.scoreeinstat) || (team && !tdurchgang.scoreeinstat) )
			    continue;
			int maxanschriften=0;
			
			int handnr=durchgang.boardnr;
			int minbdnr=durchgang.minboard;
			DoubleDummy doubledummy=null;
			
			
			// The generator is only built when the round has boards.
			if (handnr != 0) {
			    HandGenerator generator = new HandGenerator(tf,0,1,minbdnr,false,dg,klnr);
			    if (durchgang.doubledummy > 0) {
				doubledummy=generator.dd;
			    }
			}  
			
			Vector helpv=null;
			if (team)
			    helpv=(Vector)tdurchgang.statistik.get(0);
			else
			    helpv=(Vector)durchgang.statistik.get(0);
			
			// Each board vector holds a header entry at 0, whose nord field carries the board
			// number, followed by one result line per table.
			for(int i=0;i<durchgang.boards.size();i++) {
				Vector board=(Vector)durchgang.boards.elementAt(i);
				if (board.size() > 0) {
				    maxanschriften=Math.max(maxanschriften,board.size()-1);
				}
				int anzbdgew=0;
				if(board.size()>=2) {
				    Vector v=(Vector)board.elementAt(0);
				    Boardzettelanschrift an0 = (Boardzettelanschrift)v.elementAt(0);
				    int bdnrh=an0.nord;
				    
				    System.err.println("Durchgang "+dg+" Board "+(i+1)+" BDNr. "+bdnrh);
				    
				    // Trick table for the board, indexed from board 1 at position 0. Entries 0–9
				    // belong to north-south and 10–19 to east-west, each as two blocks of five in
				    // the strain order splitkontrakt produces (notrump, spades, hearts, diamonds,
				    // clubs).
				    int stiche[]=(int[])helpv.get(bdnrh-1);
				    
				    boolean gsns=false;
				    boolean ksns=false;
				    boolean partiens=false;
				    boolean teilns=false;
				    boolean gsow=false;
				    boolean ksow=false;
				    boolean partieow=false;
				    boolean teilow=false;
				    
				    
				    // Only the highest makeable category is flagged per side: ksns is checked only
				    // without a grand slam, game only without any slam, part-score only without
				    // game.
				    for(int j=0;j<10;j++) {
					if(stiche[j] == 13) gsns=true;
				    }
				    if(!gsns)
					for(int j=0;j<10;j++) {
					    if(stiche[j] == 12)
						ksns=true;
					}
				    if(!gsns && !ksns){
					// Game thresholds per strain are 9 tricks in notrump, 10 in the majors and 11
					// in the minors, applied to both five-entry blocks.
					if( stiche[0] >=9 ||stiche[1] >=10 ||stiche[2] >=10 ||stiche[3] >=11 ||stiche[4] >=11){
					    partiens=true;
					}
					if(  stiche[5] >=9 ||stiche[6] >=10 ||stiche[7] >=10 ||stiche[8] >=11 ||stiche[9] >=11){
					    partiens=true;
					}
				    }
				    
				    if(!gsns && !ksns && !partiens){
					for(int j=0;j<10;j++){
					    // More than six tricks in any strain means at least a one-level contract
					    // makes.
					    if( stiche[j] >6)
						teilns=true;
					}
				    }
				    
				    for(int j=10;j<20;j++) {
					if(stiche[j] == 13) gsow=true;
				    }
				    if(!gsow)
					for(int j=10;j<20;j++) {
					    if(stiche[j] == 12)
						ksow=true;
					}
				    if(!gsow && !ksow){
					if( stiche[10] >=9 ||stiche[11] >=10 ||stiche[12] >=10 ||stiche[13] >=11 ||stiche[14] >=11){
					    partieow=true;
					}
					if(  stiche[15] >=9 ||stiche[16] >=10 ||stiche[17] >=10 ||stiche[18] >=11 ||stiche[19] >=11){
					    partieow=true;
					}
				    }
				    
				    if(!gsow && !ksow && !partieow){
					for(int j=10;j<20;j++){
					    if( stiche[j] >6)
						teilow=true;
					}
				    }
				    
				    // Result lines start at index 1, skipping the board header.
				    for(int j=1;j<board.size();j++) {
					Boardzettelanschrift3 an = (Boardzettelanschrift3)board.elementAt(j);
					// A pair number encodes its name list as number/100 and its entry as
					// number%100, so 205 reads entry 5 of list 2. Pairs whose entry has nummer 0
					// or below are never registered, and their results are skipped at ppos < 0.
					NameListeNeu2 pl=(NameListeNeu2)((Vector)paarnamenh.elementAt(an.nord/100)).elementAt(an.nord%100);
					if(pl.nummer>0 && !paarindex.contains(an.nord)) {
					    paarindex.add(an.nord);
					    paarnr.add(an.nord);						
					    paarnamen.add(pl.spielername[0]+" - "+pl.spielername[1]);
					    paarerg.add(new int[4][7]);
					}
					pl=(NameListeNeu2)((Vector)paarnamenh.elementAt(an.ost/100)).elementAt(an.ost%100);
					if(pl.nummer>0 && !paarindex.contains(an.ost)) {
					    paarindex.add(an.ost);
					    paarnr.add(an.ost);						
					    paarnamen.add(pl.spielername[0]+" - "+pl.spielername[1]);
					    paarerg.add(new int[4][7]);
					}
					int h[]=new int[4]; 
					splitkontrakt(an.kontrakt,h);
					int ppos=-1;
					int pnr=0;
					
					//0. Richtung, 1. Wert, 2. Farbe, 3. Anzahl
					if(h[0]%2==0){
					    ppos=paarindex.indexOf(an.nord);
					    pnr=an.nord;
					} else {
					    ppos=paarindex.indexOf(an.ost);
					    pnr=an.ost;
					}
					if(ppos>=0) {
					    int[][] ergh=paarerg.get(ppos);
					    // Each category block below looks only at the declaring side's flags. A
					    // contract of this category counts under makeable (columns 0/1) or not
					    // makeable (3/4), split by whether the trick count reached the level. Any
					    // other contract counts as missed (column 2) only when this is the side's
					    // highest makeable category.
					    if(h[1] == 7){
						if(h[0]%2 == 0){
						    if(gsns){
							if(h[3] == 13){
							    ergh[0][0]++;
							} else
							    ergh[0][1]++;
						    } else {
							if(h[3] == 13){
							    ergh[0][3]++;
							} else
							    ergh[0][4]++;
						    }
						} else {
						    if(gsow){
							if(h[3] == 13){
							    ergh[0][0]++;
							} else
							    ergh[0][1]++;
						    } else {
							if(h[3] == 13){
							    ergh[0][3]++;
							} else
							    ergh[0][4]++;
						    }
						}
					    } else {
						// A seven-level contract never reaches here, so any lower contract on a
						// grand-slam board is a missed grand slam.
						if(gsns && h[0]%2 == 0){
						    ergh[0][2]++;
						} else if(gsow && h[0]%2 == 1){
						    ergh[0][2]++;
						}
					    }
					    if(h[1] == 6){
						if(h[0]%2 == 0){
						    // A small slam counts as makeable when a grand also makes, since ksns
						    // is not set on those boards.
						    if(ksns || gsns){
							if(h[3] >= 12){
							    ergh[1][0]++;
							} else
							    ergh[1][1]++;
						    } else {
							if(h[3] >= 12){
							    ergh[1][3]++;
							} else
							    ergh[1][4]++;
						    }
						} else {
						    if(ksow || gsow){
							if(h[3] >= 12){
							    ergh[1][0]++;
							} else
							    ergh[1][1]++;
						    } else {
							if(h[3] >= 12){
							    ergh[1][3]++;
							} else
							    ergh[1][4]++;
						    }
						}
					    } else {
						// Because ksns is false whenever gsns is true, a missed small slam is only
						// counted on boards where twelve tricks is the maximum. That includes a
						// failed seven-level bid, which lands here.
						if(ksns && h[0]%2 == 0){
						    ergh[1][2]++;
						} else if(ksow && h[0]%2 == 1){
						    ergh[1][2]++;
						}
					    }
					    // Game contracts are any five-level bid, four of notrump, spades or
					    // hearts, and three notrump. For example, 4♥ by north with ten tricks on a
					    // board flagged partiens increments ergh[2][0].
					    if(h[1] == 5){
						if(h[0]%2 == 0){
						    if(partiens || ksns || gsns){
							if(h[3] >= 11){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 11){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						} else {
						    if(partieow || ksow || gsow){
							if(h[3] >= 11){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 11){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						}
					    } else if(h[1] == 4 && (h[2] == 0 || h[2] == 1 || h[2] == 2)){
						if(h[0]%2 == 0){
						    if(partiens || ksns || gsns){
							if(h[3] >= 10){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 10){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						} else {
						    if(partieow || ksow || gsow){
							if(h[3] >= 10){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 10){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						}
					    } else if(h[1] == 3 && h[2] == 0){
						if(h[0]%2 == 0){
						    if(partiens || ksns || gsns){
							if(h[3] >= 9){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 9){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						} else {
						    if(partieow || ksow || gsow){
							if(h[3] >= 9){
							    ergh[2][0]++;
							} else
							    ergh[2][1]++;
						    } else {
							if(h[3] >= 9){
							    ergh[2][3]++;
							} else
							    ergh[2][4]++;
						    }
						}
					    } else {
						if(partiens && h[0]%2 == 0){
						    ergh[2][2]++;
						} else if(partieow && h[0]%2 == 1){
						    ergh[2][2]++;
						}
					    }
					    // The part-score row takes levels up to 3 in strains 1–4, one and two
					    // notrump, plus four-level minors. Anything else falls to the else branch
					    // and counts as missed when teilns/teilow is set. A contract without ':'
					    // leaves h all zero and lands there for north-south.
					    if((h[1] <= 3 && h[2] != 0) || (h[2] == 0 && (h[1] == 1 || h[1] == 2))){
						if(h[0]%2 == 0){
						    if(teilns || partiens || ksns || gsns){
							if(h[3] >= h[1]+6){
							    ergh[3][0]++;
							} else
							    ergh[3][1]++;
						    } else {
							if(h[3] >= h[1]+6){
							    ergh[3][3]++;
							} else
							    ergh[3][4]++;
						    }
						} else {
						    if(teilow || partieow || ksow || gsow){
							if(h[3] >= h[1]+6){
							    ergh[3][0]++;
							} else
							    ergh[3][1]++;
						    } else {
							if(h[3] >= h[1]+6){
							    ergh[3][3]++;
							} else
							    ergh[3][4]++;
						    }
						}
					    } else if(h[1] == 4 && (h[2] == 3 || h[2] == 4)){
						if(h[0]%2 == 0){
						    if(teilns || partiens || ksns || gsns){
							if(h[3] >= h[1]+6){
							    ergh[3][0]++;
							} else
							    ergh[3][1]++;
						    } else {
							if(h[3] >= h[1]+6){
							    ergh[3][3]++;
							} else
							    ergh[3][4]++;
						    }
						} else {
						    if(teilow || partieow || ksow || gsow){
							if(h[3] >= h[1]+6){
							    ergh[3][0]++;
							} else
							    ergh[3][1]++;
						    } else {
							if(h[3] >= h[1]+6){
							    ergh[3][3]++;
							} else
							    ergh[3][4]++;
						    }
						}
					    } else {
						if(teilns && h[0]%2 == 0){
						    ergh[3][2]++;
						} else if(teilow && h[0]%2 == 1){
						    ergh[3][2]++;
						}
					    }
					}
				    }
				}
			    } //for board
		} // for dg
		
		// Column 5 adds made contracts from both makeable and non-makeable cases. Column 6 adds
		// every bid contract, leaving out the missed column 2.
		for(int i=0;i<paarerg.size();i++) {
		    int[][] erg=paarerg.get(i);
		    for(int j=0;j<4;j++) {
			erg[j][5]=erg[j][0]+erg[j][3];
			erg[j][6]=erg[j][0]+erg[j][1]+erg[j][3]+erg[j][4];
		    }
		}
		
		// Only paarnr is sorted; paarindex must keep its insertion order because the table
		// builders map each sorted number back through paarindex.indexOf.
		Collections.sort(paarnr);
		JPanel p = new JPanel();
		Container container = getContentPane();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth=1;
		JPanel pna = getnamentabelle();
		gb.setConstraints(pna,c);
		p.add(pna);
		
		// The four category tables sit in grid columns 1–4 to the right of the name column. Every
		// panel starts its data rows at gridy 3, so row i is the same pair in each.
		for(int i=0;i<4;i++){
		    c.gridx = 1+i;
		    c.gridy = 0;
		    c.gridwidth=1;
		    c.insets = new Insets(0,2,0,2);
		    JPanel pgs = gettabelle(i);
		    gb.setConstraints(pgs,c);
		    p.add(pgs);
		}
		
		container.add(new JScrollPane(p));
		
		// Console output follows insertion order, not the sorted order of the window.
		printtabelle();
	}
	
	private JPanel getnamentabelle() {
		JPanel p= new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		// The three header rows match the three header rows of gettabelle so the name rows line up
		// with the count rows.
		JLabel l0=new JLabel(" ");
		l0.setBorder(BorderFactory.createMatteBorder(1,1,0,1, Color.black));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth=5;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.anchor=GridBagConstraints.CENTER;
		gb.setConstraints(l0,c);
		p.add(l0);
		
		JLabel l1 = new JLabel(" Namen ",SwingConstants.CENTER);
		l1.setBorder(BorderFactory.createMatteBorder(0,1,0,1, Color.black));
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth=3;
		gb.setConstraints(l1,c);
		p.add(l1);
		

		
		JLabel l3=new JLabel(" ");
		l3.setBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black));
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l3,c);
		p.add(l3);
		
		// Rows alternate gray backgrounds; the last row gets a closing bottom border. paarnamen
		// has the same size as paarnr, so the size check hits the final row.
		for(int i=0;i<paarnr.size();i++){
		    int pos=paarindex.indexOf(paarnr.get(i));
		    String help=paarnamen.get(pos);
		    c.gridx = 0;
		    c.gridy = 3+i;
		    c.gridwidth=1;
		    JLabel namel = new JLabel(" "+help+" ",SwingConstants.LEFT);
		    namel.setOpaque(true);
		    if(i%2 == 1)
			namel.setBackground(Color.LIGHT_GRAY);
		    namel.setBorder(BorderFactory.createMatteBorder(0,1,0,1, Color.black));
		    
		    if(i == paarnamen.size()-1)
			namel.setBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black));
		    gb.setConstraints(namel,c);
		    p.add(namel);
		}
		return p;
	}
	
	/**
	 * Builds the table for category ka, using row ka of each pair's matrix. The GridBagConstraints
	 * object is reused, so fill BOTH and the other settings persist into every later cell unless
	 * overwritten.
	 */
	private JPanel gettabelle(int ka){
		JPanel p= new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		
		JLabel l0=new JLabel(stueber[ka],SwingConstants.CENTER);
		l0.setBorder(BorderFactory.createMatteBorder(1,1,0,1, Color.black));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth=7;
		c.fill=GridBagConstraints.BOTH;
		c.anchor=GridBagConstraints.CENTER;
		gb.setConstraints(l0,c);
		p.add(l0);
		
		// Spans the three columns for cases the trick table says are makeable: made, failed and
		// not bid.
		JLabel l1 = new JLabel("DD möglich",SwingConstants.CENTER);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth=3;
		l1.setBorder(BorderFactory.createMatteBorder(0,1,0,0, Color.black));
		gb.setConstraints(l1,c);
		p.add(l1);
		
		JLabel l2 = new JLabel("DD nicht möglich",SwingConstants.CENTER);
		l2.setBorder(BorderFactory.createMatteBorder(0,1,0,0, Color.black));
		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth=2;
		gb.setConstraints(l2,c);
		p.add(l2);
		
		JLabel l3 = new JLabel("   erfüllt   ",SwingConstants.CENTER);
		l3.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l3,c);
		p.add(l3);
		JLabel l4 = new JLabel(" nicht erfüllt ",SwingConstants.CENTER);
		l4.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l4,c);
		p.add(l4);
		JLabel l5 = new JLabel(" nicht gereizt ",SwingConstants.CENTER);
		l5.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l5,c);
		p.add(l5);
		
		JLabel l6 = new JLabel("   erfüllt   ",SwingConstants.CENTER);
		l6.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 3;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l6,c);
		p.add(l6);
		JLabel l7 = new JLabel(" nicht erfüllt ",SwingConstants.CENTER);
		l7.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 4;
		c.gridy = 2;
		c.gridwidth=1;
		gb.setConstraints(l7,c);
		p.add(l7);
		
		// The two ratio columns sit at x 5 and 6, under a header spanning both.
		JLabel l8 = new JLabel(" Erfolgsquote ", SwingConstants.CENTER);
		l8.setBorder(BorderFactory.createMatteBorder(0,1,0,1, Color.black));
		c.gridx = 5;
		c.gridy = 1;
		c.gridwidth=2;
		c.gridheight=1;
		gb.setConstraints(l8,c);
		p.add(l8);
		
		JLabel l9 = new JLabel(" gereizt ", SwingConstants.CENTER);
		l9.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		c.gridx = 5;
		c.gridy = 2;
		c.gridwidth=1;
		c.gridheight=1;
		gb.setConstraints(l9,c);
		p.add(l9);
		
		JLabel l10 = new JLabel(" erfüllt ", SwingConstants.CENTER);
		l10.setBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black));
		c.gridx = 6;
		c.gridy = 2;
		c.gridwidth=1;
		c.gridheight=1;
		gb.setConstraints(l10,c);
		p.add(l10);
		
		for(int i=0;i<paarnr.size();i++){
		    int pos=paarindex.indexOf(paarnr.get(i));
		    int[][] help=paarerg.get(pos);
		    // Columns 0–4 show the raw counters; 5 and 6 are shown only as the ratios below.
		    for(int j=0;j<5;j++){
			c.gridx = j;
			c.gridy = 3+i;
			c.gridwidth=1;
			c.gridheight=1;
			JLabel gereizt = new JLabel(""+help[ka][j],SwingConstants.CENTER);
			gereizt.setBorder(BorderFactory.createMatteBorder(0,1,0,0, Color.black));
			gereizt.setOpaque(true);
			if(i%2 == 1)
			    gereizt.setBackground(Color.LIGHT_GRAY);
			if(i == paarnamen.size()-1)
			    gereizt.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
			gb.setConstraints(gereizt,c);
			p.add(gereizt);
		    }
		    c.gridx = 5;
		    c.gridy = 3+i;
		    c.gridwidth=1;
		    JLabel erfolg = new JLabel(" - ",SwingConstants.CENTER);
		    // The bid ratio divides makeable contracts that were bid by all makeable chances. For
		    // example, 3 made, 1 failed and 4 missed give 4/8, shown as "50,00 %"; with no
		    // makeable chance it stays " - ".
		    if((help[ka][0]+help[ka][1]+help[ka][2])>0)
			erfolg.setText(prozentformater.format((double)(help[ka][0]+help[ka][1])/(help[ka][0]+help[ka][1]+help[ka][2])));
		    erfolg.setBorder(BorderFactory.createMatteBorder(0,1,0,0, Color.black));
		    erfolg.setOpaque(true);
		    if(i%2 == 1)
			erfolg.setBackground(Color.LIGHT_GRAY);
		    if(i == paarnamen.size()-1)
			erfolg.setBorder(BorderFactory.createMatteBorder(0,1,1,0, Color.black));
		    gb.setConstraints(erfolg,c);
		    p.add(erfolg);
		    
		    c.gridx = 6;
		    c.gridy = 3+i;
		    c.gridwidth=1;
		    JLabel erfolg2 = new JLabel(" - ",SwingConstants.CENTER);
		    // The made ratio is total made over total bid, columns 5 and 6; zero bids leave " - ".
		    if(help[ka][6]>0)
			erfolg2.setText(prozentformater.format((double)(help[ka][5])/(help[ka][6])));
		    erfolg2.setBorder(BorderFactory.createMatteBorder(0,1,0,1, Color.black));
		    erfolg2.setOpaque(true);
		    if(i%2 == 1)
			erfolg2.setBackground(Color.LIGHT_GRAY);
		    if(i == paarnamen.size()-1)
			erfolg2.setBorder(BorderFactory.createMatteBorder(0,1,1,1, Color.black));
		    gb.setConstraints(erfolg2,c);
		    p.add(erfolg2);
		    
		}
		return p;
    }
	
	// Ausgabe der Paarergebnisse auf der Konsole
	private void printtabelle(){
		// Prints pair number, names and columns 0–4 of each of the four rows, without the derived
		// totals.
		for(int i=0;i<paarerg.size();i++){
		    int[][] help=paarerg.get(i);
		    System.out.print(paarindex.get(i)+" "+paarnamen.get(i)+" :: ");
		    for(int k=0;k<4;k++){
			for(int j=0;j<5;j++)
			    System.out.print(" "+help[k][j]);
			System.out.print(" ");
		    }
		    System.out.println(" ");
		}
	}


	/**
	 * Fills h with direction (0 N, 1 O, 2 S, 3 W), level, strain (0 N, 1 S, 2 H, 3 D, 4 C) and
	 * tricks taken, which is level plus six plus the result. For example, "N: 4 ♠ =" gives 0, 4,
	 * 1, 10. Without a colon past position 0, h is left as passed in.
	 */
	private void splitkontrakt(String kontr,int[] h){
		String konhelp=kontr;
		// Collapsing doubled spaces keeps split(" ") from yielding empty tokens between fields.
		konhelp=konhelp.replaceAll("  ", " ");
		int indeh=konhelp.indexOf(":");
		String[] konsplit=new String[1];
		konsplit[0]=konhelp;
		
		if(indeh > 0) {
		    // Pulling a double marker onto the strain token keeps the result in token 3, e.g. "4 ♥
		    // X -1" becomes "4 ♥X -1"; the strain checks still find the letter.
		    konhelp=konhelp.replaceAll(" X", "X");
		    konhelp=konhelp.replaceAll(" XX", "XX");
		    
		    // Fewer than four tokens throws an ArrayIndexOutOfBoundsException, and a non-numeric
		    // level or result throws a NumberFormatException, from the calls below.
		    konsplit=konhelp.split(" ");
		    konsplit[2]=konsplit[2].replaceAll("♠", "S");
		    konsplit[2]=konsplit[2].replaceAll("♥", "H");
		    konsplit[2]=konsplit[2].replaceAll("♦", "D");
		    konsplit[2]=konsplit[2].replaceAll("♣", "C");
		    konsplit[2]=konsplit[2].replaceAll("NT", "N");
		    konsplit[2]=konsplit[2].replaceAll("SA", "N");
		    // "=" becomes 0 and a leading plus is dropped, so "+2" parses as 2 and "-1" as -1.
		    konsplit[3]=konsplit[3].replaceAll("=", "0");
		    konsplit[3]=konsplit[3].replaceAll("\\+", "");
		    konsplit[0]=konsplit[0].replaceAll(":", "");
		    int numb=Integer.parseInt(konsplit[1])+6+Integer.parseInt(konsplit[3]);
		    h[1]=Integer.parseInt(konsplit[1]);
		    h[3]=numb;
		    // The checks run in sequence and a later match overwrites an earlier one. "NT" and
		    // "SA" were already reduced to "N", so they do not trip the spade check.
		    if(konsplit[2].indexOf("N")>= 0)
			h[2]=0;
		    if(konsplit[2].indexOf("S")>= 0)
			h[2]=1;
		    if(konsplit[2].indexOf("H")>= 0)
			h[2]=2;
		    if(konsplit[2].indexOf("D")>= 0)
			h[2]=3;
		    if(konsplit[2].indexOf("C")>= 0)
			h[2]=4;
		    if(konsplit[0].indexOf("N")>= 0)
			h[0]=0;
		    if(konsplit[0].indexOf("O")>= 0)
			h[0]=1;
		    if(konsplit[0].indexOf("S")>= 0)
			h[0]=2;
		    if(konsplit[0].indexOf("W")>= 0)
			h[0]=3;
		}
	}
}
