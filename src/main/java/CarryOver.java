/*
 * Shows an internal frame for viewing and editing the carry-over values that a pair or team class
 * takes from the qualification class, which is element 0 of the window's class list. The table
 * binds each editable field to an Object[] held in an entry's first punkte or imps element. When a
 * field loses focus it writes straight back into that array, and dirty is set if the value differs
 * from the one shown when the row was built. The button pane either copies Butler totals for teams
 * or recomputes pair carry-overs from a chosen maximum, matching each entry to its qualification
 * entry through nralt. Recomputing flags the class in turf.dirty, disposes the frame and calls
 * showcarryover on the window, while OK only passes dirty on and closes.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

class CarryOver extends JInternalFrame {
    /**
     * Set by the constructors to the pair or team window they receive; the button listeners cast
     * it back to that subclass.
     */
    TurnierFenster turf;
    PaarTurnierFenster turfp;
    TeamTurnierFenster turft;
    Merlin mer;
    /**
     * Index into turf.dirty for the flags set on close or recompute; klasse itself is picked
     * through tf.aktKlasse, not through this value.
     */
    int klassenr;
    KlasseNeu3 klasse;
    /**
     * Set by table fields whose value differs from their build-time value on focus loss; nothing
     * here clears it after construction, so reverting an edit leaves it set.
     */
    boolean dirty;
    int topg=0;
    /**
     * Created only by the pair variant of getButtonPane and read on recompute to decide whether
     * qualification penalty points are carried over.
     */
    JCheckBox l2;
    /**
     * Board count of the qualification, used to convert the maxima between percentages and
     * absolute values in both directions.
     */
    int anzbdquali;

    CarryOver(PaarTurnierFenster tf,int kl) {
	super("Carry Over",true, true,true,true);
	this.turf=tf;
	this.mer=tf.mer;
	klassenr=kl;
	// turf must already be assigned, since minKlasse is read through it, and klasse must be set
	// before getTabelle and getButtonPane, which both read it.
	klasse=tf.klasse.elementAt(tf.aktKlasse-turf.turnier.minKlasse);
	JScrollPane  cp = new JScrollPane(getTabelle());
	JPanel bp = getButtonPane(0);
	JPanel pane = new JPanel();
	pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
	pane.add(cp);
	pane.add(bp);
	setContentPane(pane);
	dirty=false;
    }
    /**
     * Same construction as for pairs, but with the team table and the Butler-copy button pane
     * (te=1).
     */
    CarryOver(TeamTurnierFenster tf,int kl) {
	super("Carry Over",true, true,true,true);
	this.turf=tf;
	this.mer=tf.mer;
	klassenr=kl;
	klasse=tf.klasse.elementAt(tf.aktKlasse-turf.turnier.minKlasse);
	JScrollPane  cp = new JScrollPane(getTeamTabelle());
	JPanel bp = getButtonPane(1);
	JPanel pane = new JPanel();
	pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
	pane.add(cp);
	pane.add(bp);
	setContentPane(pane);     
	dirty=false;
    }

    /**
     * With te 1 builds the team variant with a button that copies Butler totals; any other value
     * builds the pair variant with a maximum field, a penalty checkbox and field, and a recompute
     * button. Both start with an OK button spanning two grid rows.
     */
    public JPanel getButtonPane(int te) {
	JPanel p= new JPanel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	p.setLayout(gb);  
	Button b =new Button();
	b.okbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // Edits are already in the score arrays from focus loss, so OK only passes dirty on to
		    // the window's flag for klassenr before closing.
		    if (dirty) turf.dirty[klassenr]=true; 
		    CarryOver.this.dispose();
		}
	    });
	c.gridx=0;c.gridy=0;c.gridheight=2;
	c.insets=new Insets(0,10,0,2);
	gb.setConstraints(b.okbutton, c);
	p.add(b.okbutton);
	if (te==1) {
	    b.neubutton.setToolTipText("Carry Over für Butlerwertung neu aus Quali übernehmen");
	    b.neubutton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// namen element 1 holds the pair groups of a team class; each pair's punkte element 0
			// gets the qualification Butler total in [0] and its board count in [1].
			Vector paarnamen=(Vector) klasse.namen.elementAt(1);
			KlasseNeu3 quali=turf.klasse.elementAt(0);
			Vector paarnamenq=(Vector)quali.namen.elementAt(1);
			for (int i=0;i<paarnamen.size();i++) {
			    Vector hepv=(Vector)paarnamen.elementAt(i);
			    for (int j=0;j<hepv.size();j++) {
				NameListeNeu2 nl=(NameListeNeu2) hepv.elementAt(j);
				Object[] imps=(Object[])nl.punkte.elementAt(0);
				System.out.println("NR:"+nl.nummer+" alt "+nl.nralt);
				// nralt addresses the qualification entry as group*100 + position
				if (nl.nralt>0 && nl.nralt%100 < ((Vector)paarnamenq.elementAt(nl.nralt/100)).size())   {
				    NameListeNeu2 nlq=(NameListeNeu2)((Vector)paarnamenq.elementAt(nl.nralt/100)).elementAt(nl.nralt%100);
				    // Element quali.durchgaenge is the last of the per-round entries (element 0
				    // holds the carry-over itself); its [3] and [4] become the carry-over.
				    Object[] impsq=(Object[])nlq.punkte.elementAt(quali.durchgaenge);
				    System.out.println("IMPS über"+impsq[3]+"ANz bd:"+impsq[4]);
				    imps[0]=impsq[3];
				    imps[1]=impsq[4];
				} else {
				    imps[0]=new Integer(0);
				    imps[1]=new Integer(0);
				}
			    }    
			}
			// The frame is disposed before showcarryover is called, so its fields, which still
			// hold the old values, are discarded.
			turf.dirty[klassenr]=true;
			CarryOver.this.dispose();
			((TeamTurnierFenster) turf).showcarryover();
		    }
		});
            // Enabled only when the qualification is the window's first class and this frame does
            // not edit that class.
            b.neubutton.setEnabled( (klassenr>0) && (turf.turnier.minKlasse==0));
	    c.gridx=1;c.gridy=0;
	    c.insets=new Insets(0,2,0,4);
	    gb.setConstraints(b.neubutton, c);
	    p.add(b.neubutton);
	} else {
	    // The HTML spacing makes OK three lines high and wider, like the three-line recompute
	    // button.
	    b.okbutton.setText("<html><center> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>Ok<br>&nbsp; </center></htnl>");
	    // The first entry of group 0 stores the pair maxima: [0] at ten times the scale of the
	    // maximum field and [5] for penalties; the recompute writes topstrafn into its [5], and
	    // topn*10 into its [0] when it has no qualification match.
	    topg=((Integer)((Object[])((NameListeNeu2)((Vector)klasse.namen.elementAt(0)).elementAt(0)).punkte.elementAt(0))[0]).intValue()/10;
	    int topstrafg=(Integer)((Object[])((NameListeNeu2)((Vector)klasse.namen.elementAt(0)).elementAt(0)).punkte.elementAt(0))[5];
	    KlasseNeu3 quali=turf.klasse.elementAt(0);
	    Vector paarnamenq = quali.namen;
            // anzbdquali comes from the first qualification entry alone.
            NameListeNeu2 pl=(NameListeNeu2)((Vector)paarnamenq.elementAt(0)).elementAt(0);
            Object pkt[]=(Object[])pl.punkte.elementAt(quali.durchgaenge);
            // For scoreart 0 the divisor is derived from the first qualification entry's total.
            // For example, pkt[3]=4800 and top=12 give 4800/10/12 = 40. A qualification without a top
            // yet (not scored) gives 0.
            if (quali.scoreart==0) anzbdquali=quali.top==0 ? 0 : ((Integer)pkt[3]).intValue()/10/quali.top;
	    else anzbdquali=(Integer)pkt[4];
	    // For scoreart 1, 2 and 3 the fields show a percentage of anzbdquali, once it is above 0
	    // (the recalculation turns any value into 0 for 0 boards). For example, topg=30
	    // and anzbdquali=60 show as 50, and line 141 turns 50 back into 30.
	    if (anzbdquali>0 && (quali.scoreart==1||quali.scoreart==3||quali.scoreart==2)) {
		// This is integer division before rounding: topg=31 and anzbdquali=60 give 3100/60=51,
		// which maps back to round(30.6)=31.
		topg=Math.round(topg*100/anzbdquali);
		topstrafg=Math.round(topstrafg*100/anzbdquali);
	    }
	    WholeNumberField topf = new WholeNumberField(topg,3);
	    WholeNumberField topstraf = new WholeNumberField(topstrafg,3);
            b.changebutton.setToolTipText("Carry Over für alle Paare/Spieler neu berechnen.");
	    b.changebutton.setText("<html><center>Carry over<br>neu<br>berechnen</center></html>");
	    b.changebutton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			Vector paarnamen=klasse.namen;	 	 
			KlasseNeu3 quali=turf.klasse.elementAt(0);
			Vector paarnamenq=quali.namen;
			int topn=topf.getValue();
			int topstrafn=topstraf.getValue();
 			if (quali.scoreart==1||quali.scoreart==3||quali.scoreart==2) {
			    System.out.println("ANZBD: "+anzbdquali+" Top "+quali.top);
			    // Float arithmetic here turns the percentage back into points, e.g. 50 with 60
			    // boards gives 30.
			    topn=Math.round((float)topn*anzbdquali/100f);
			    topstrafn=Math.round((float)topstrafn*anzbdquali/100f);
			}
			for (int i=0;i<paarnamen.size();i++) {
			    Vector hepv=(Vector)paarnamen.elementAt(i);
			    for (int j=0;j<hepv.size();j++) {
				NameListeNeu2 nl=(NameListeNeu2) hepv.elementAt(j);
				Object[] imps=(Object[])nl.punkte.elementAt(0);
				if (nl.nralt>0 && nl.nralt%100 < ((Vector)paarnamenq.elementAt(nl.nralt/100)).size())   {
				    NameListeNeu2 nlq=(NameListeNeu2)((Vector)paarnamenq.elementAt(nl.nralt/100)).elementAt(nl.nralt%100);
				    Object[] impsq=(Object[])nlq.punkte.elementAt(quali.durchgaenge);
				    int strafpkt = 0;
				    // With the checkbox set, the penalty points [5] of qualification rounds 1 to
				    // durchgaenge are summed; otherwise strafpkt stays 0 and only the score
				    // carries over.
				    if ((l2.isSelected())) {
					for(int dgq=0;dgq<quali.durchgaenge;dgq++) {
					    Object[] impsqh=(Object[])nlq.punkte.elementAt(dgq+1); 
					    strafpkt+=(Integer) impsqh[5];
					}
				    }  
				    // For scoreart 2 the penalty sum is scaled by 10 before being added to the
				    // qualification total [3].
				    if (quali.scoreart==2) strafpkt*=10;
				    // Scales the qualification total by the maximum per board: impsq[3]=1200,
				    // strafpkt=0, topn=30 and impsq[4]=60 give round(1200*30/60)=600.
				    imps[0]=Math.round((float) ((int)(Integer)impsq[3]+strafpkt)*topn/(Integer)impsq[4]);
				    // For scoreart 4 that value is replaced: with impsq[3]=5, topn=21 and
				    // quali.top=-11 the divisor is 10 and the result is round(5*20/10)=10.
				    if (quali.scoreart==4)
					imps[0]=Math.round((float) ((int)(Integer)impsq[3]+strafpkt)*(topn-1)/(-quali.top-1));
				    imps[1]=new Integer(topn);
				    // This value (e.g. strafpkt=6, topstrafn=10, quali.top=12 gives 5) is kept
				    // only for scoreart 0 or below; scoreart 4 and other positive scoreart
				    // overwrite it next.
				    imps[5]=Math.round(strafpkt*(float)topstrafn/quali.top);
				    if (quali.scoreart==4)  imps[5]=Math.round(strafpkt*(float)(topstrafn-1)/(-quali.top-1));
				    else if (quali.scoreart>0) imps[5]=Math.round((float) strafpkt/(Integer)impsq[4]*topstrafn);
				} else {
				    // Unmatched pairs get the full maximum, with [0] at ten times the scale of
				    // [1].
				    imps[0]=new Integer(topn*10);
				    imps[1]=new Integer(topn);
				}
				// The first entry of group 0 takes the chosen penalty maximum, or 0 without the
				// checkbox, overriding what the branch above wrote; getButtonPane reads it back as
				// the start value of the penalty field and checkbox.
				if (i==0&&j==0) {
				    if (l2.isSelected()) imps[5]=topstrafn; else imps[5]=0;
				}
			    }    
			}
			turf.dirty[klassenr]=true;
			// As for teams, the stale frame closes before the window shows the carry-over again.
			CarryOver.this.dispose();
			((PaarTurnierFenster) turf).showcarryover();
		    }
		});
	    c.gridx=1;c.gridy=0;
	    c.insets=new Insets(0,2,0,2);
	    gb.setConstraints(b.changebutton, c);
	    p.add(b.changebutton);
	    JLabel l1=new JLabel("max. Punkte");
	    // Preselected when the stored penalty maximum is above 0, so it reflects the previous
	    // recompute.
	    l2=new JCheckBox("Übernahme Strafpkt. mit Top",topstrafg>0);
	    
	    // The labels switch to percentages for scoreart 1 to 3, matching the conversion applied to
	    // topg and topstrafg.
	    if (quali.scoreart==1||quali.scoreart==3) { l1.setText("übernahme IMPs in %"); l2.setText("übernahme Strafpkt. in %"); }
            if (quali.scoreart==2) { l1.setText("übernahme SP in %"); l2.setText("übernahme Strafpkt. in %"); }
	    if (quali.scoreart==4) {l1.setText("Übernahme mit Anzahl Anschriften"); l2.setText("übernahme Strafpkt. auf Anzahl Anschriften");}
	
	    // Labels and fields fill columns 2 and 3 over two rows, beside the buttons that span both
	    // rows.
	    c.gridx=2;c.gridy=0;
	    c.gridheight=1;
	    c.insets=new Insets(10,2,0,2);
	    c.anchor=GridBagConstraints.EAST;
	    gb.setConstraints(l1, c);
	    p.add(l1);
	    c.gridx=3;c.gridy=0;
	    c.insets=new Insets(10,2,0,4);
	    gb.setConstraints(topf, c);
	    p.add(topf);
	    c.gridx=2;c.gridy=1;
	    c.insets=new Insets(0,2,0,2);
	    gb.setConstraints(l2, c);
	    p.add(l2);
	    c.gridx=3;c.gridy=1;
	    c.insets=new Insets(0,2,0,4);
	    gb.setConstraints(topstraf, c);
	    p.add(topstraf);
	}
	
	return p;
    }

    /**
     * Builds a two-row header, then one row per entry with carry-over points, penalty points and
     * maximum points bound to [0], [5] and [1] of the entry's punkte element 0.
     */
    public JPanel getTabelle() {
        JPanel p= new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
	
        p.setLayout(gb);        
	
        int index=0;
        JLabel l00=new JLabel("Paarnummer");
        c.gridx=0;c.gridy=index;
	c.gridheight=2;
        gb.setConstraints(l00,c);
        p.add(l00);
        JLabel l02a=new JLabel("Carry over");
        c.gridx=1;c.gridy=index;c.gridwidth=2;
	c.gridheight=1;
        gb.setConstraints(l02a,c);
        p.add(l02a);
        JLabel l01=new JLabel("Punkte");
        c.gridx=1;c.gridy=index+1;c.gridwidth=1;
	c.gridheight=1;
        gb.setConstraints(l01,c);
        p.add(l01);
        JLabel l01a=new JLabel("Strafpkt.");
        c.gridx=2;c.gridy=index+1;
        gb.setConstraints(l01a,c);
        p.add(l01a);
        JLabel l02=new JLabel("Max. Punkte");
        c.gridx=3;c.gridy=index;c.gridheight=2;
        gb.setConstraints(l02,c);
        p.add(l02);
	c.gridheight=1;
        // index is 1 here and grows before each row, so the data rows start at gridy 2 below the
        // header.
        index++;
	int mod=30;
	if (klasse.scoreart==2) mod=1;  
        for (int i=0; i<klasse.namen.size();i++) {
            Vector hv=(Vector) klasse.namen.elementAt(i);
            for (int j=0;j<hv.size();j++) {
                NameListe nl=(NameListe) hv.elementAt(j);
                // Entries numbered 0 or below get no row and cannot be edited here.
                if (nl.nummer>0) {
                    index++;
                    JLabel l0=new JLabel(""+nl.nummer ,SwingConstants.LEFT);
		    l0.setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
                    c.gridx=0;c.gridy=index;
                    gb.setConstraints(l0,c);
                    p.add(l0);
		    final Object pkt[]=(Object[])nl.punkte.elementAt(0);
                    final int erg=((Integer)pkt[0]).intValue();
                    final int ergstrf=((Integer)pkt[5]).intValue();
		    // [1] is shown multiplied by 10, on the same scale as [0].
		    final int erg1=((Integer)pkt[1]).intValue()*10;
		    
                    DezimalField carry = new DezimalField(erg,7,mod);
                    c.gridx=1;c.gridy=index;
                    gb.setConstraints(carry,c);
                    p.add(carry);
 		    DezimalField carrystrf = new DezimalField(ergstrf,7,mod);
                    c.gridx=2;c.gridy=index;
                    gb.setConstraints(carrystrf,c);
                    p.add(carrystrf);
                    DezimalField carryt = new DezimalField(erg1,7,mod);
                    c.gridx=3;c.gridy=index;
                    gb.setConstraints(carryt,c);
                    p.add(carryt);
                    // Each field writes back on every focus loss, even when unchanged; dirty
                    // compares against the value captured when the row was built, not against the
                    // last write.
                    carry.addFocusListener( new FocusAdapter() {
			    public void focusLost(FocusEvent e) {
				int help=carry.getValue();
				if (help!=erg) dirty=true;
                                pkt[0]=new Integer(help);
                            }}    );
		    carrystrf.addFocusListener( new FocusAdapter() {
			    public void focusLost(FocusEvent e) {
				int help=carrystrf.getValue();
				if (help!=ergstrf) dirty=true;
                                pkt[5]=new Integer(help);
                            }}    );
		    carryt.addFocusListener( new FocusAdapter() {
			    public void focusLost(FocusEvent e) {
				// Integer division truncates: entering 305 with erg1=300 stores 30, and since
				// 30*10 equals 300 it does not set dirty.
				int help=carryt.getValue()/10;
				if (help*10!=erg1) dirty=true;
                                pkt[1]=new Integer(help);
                            }}    );
                }
            }
        }
        return p;
    }
    /**
     * Lists each team numbered above 0 with its victory-point and penalty carry-over from imps
     * element 0, then its pairs from the matching group of namen element 1, with Butler total and
     * board count from each pair's punkte element 0.
     */
    public JPanel getTeamTabelle() {
        JPanel p= new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);        
	Font f1=new Font("Arial",Font.PLAIN,9);
        int index=0;
        JLabel l00=new JLabel(" Teamnummer ");
        c.gridx=0;c.gridy=index;
        gb.setConstraints(l00,c);
        p.add(l00);
        JLabel l05a=new JLabel(" Carry over ");
        c.gridx=1;c.gridy=index;c.gridwidth=2;
        gb.setConstraints(l05a,c);
        p.add(l05a);
        JLabel l01=new JLabel(" Siegpunkte) ");
        c.gridx=1;c.gridy=index+1;c.gridwidth=1;
        gb.setConstraints(l01,c);
        p.add(l01);
        JLabel l05=new JLabel(" Strafpunkte ");
        c.gridx=2;c.gridy=index+1;
        gb.setConstraints(l05,c);
        p.add(l05);
        JLabel l03=new JLabel(" Paarnummern ");
        c.gridx=3;c.gridy=index;
        gb.setConstraints(l03,c);
        p.add(l03);
        JLabel l02a=new JLabel(" Carry over ");
        c.gridx=4;c.gridy=index;c.gridwidth=2;
        gb.setConstraints(l02a,c);
        p.add(l02a);
        JLabel l02=new JLabel(" Butler ");
        c.gridx=4;c.gridy=index+1;c.gridwidth=1;
        gb.setConstraints(l02,c);
        p.add(l02);
        JLabel l04=new JLabel(" Anzahl Boards ");
        c.gridx=5;c.gridy=index+1;
        gb.setConstraints(l04,c);
        p.add(l04);
        index++;
        Vector teamnamen=(Vector) klasse.namen.elementAt(0);
        Vector paarnamen=(Vector) klasse.namen.elementAt(1);
        for (int i=0; i<teamnamen.size();i++) {
            Vector hv=(Vector) teamnamen.elementAt(i);
            for (int j=0;j<hv.size();j++) {
                TeamListeNeu tl=(TeamListeNeu) hv.elementAt(j);
                if (tl.teamnummer>0) {
                    index++;
                    JLabel l0=new JLabel(""+tl.teamnummer,SwingConstants.RIGHT );
                    c.gridx=0;c.gridy=index;
                    gb.setConstraints(l0,c);
                    p.add(l0);
		    String helpstr=tl.teamname;
		    // An empty team name falls back to "Team " plus npc, or the first player name when npc
		    // is empty.
		    if (helpstr.isEmpty()) {
			helpstr="Team ";
			if (tl.npc.isEmpty()) helpstr+=tl.spielername[0]; else helpstr+=tl.npc;
		    }
		    JLabel l0a=new JLabel("("+helpstr+")",SwingConstants.CENTER);
		    l0a.setFont(f1);
		    // The name label sits in column 0, one row below the team number.
		    c.gridx=0;c.gridy=index+1;
                    gb.setConstraints(l0a,c);
                    p.add(l0a);
		    final Object pkt[]=(Object[])tl.imps.elementAt(0);
                    final int erg=((int)(Integer)pkt[2]);
		    DezimalField carry;
		    if (klasse.scoreart==2)
			   carry = new DezimalField(erg,5,1);
		    else
			carry = new DezimalField(erg,5);
                    c.gridx=1;c.gridy=index;
                    gb.setConstraints(carry,c);
                    p.add(carry);
                    carry.addFocusListener( new FocusAdapter() {
			    public void focusLost(FocusEvent e) {
				int help=carry.getValue();
				System.out.println("CARRAY neu: "+help);
				if (help!=erg) dirty=true;
                                // One edited value goes into [2], [5] and [18], so the three slots
                                // agree after an edit.
                                pkt[2]=new Integer(help); 
				pkt[5]=new Integer(help); 
                                pkt[18]=new Integer(help); 
                            }});
		    final int ergstraf=((int)(Integer)pkt[6]);
                    DezimalField carrystraf = klasse.scoreart==2 ? new DezimalField(ergstraf,5,1) : new DezimalField(ergstraf,5);
		    c.gridx=2;c.gridy=index;
                    gb.setConstraints(carrystraf,c);
                    p.add(carrystraf);
                    carrystraf.addFocusListener( new FocusAdapter() {
			    public void focusLost(FocusEvent e) {
				int help=carrystraf.getValue();
				if (help!=ergstraf) dirty=true;
                                pkt[6]=new Integer(help); 
                            }});
                    // The pair group index is the team number, and position 0 of that group is
                    // skipped, so pair k sits at k+1 and gets a row only while that position
                    // exists.
                    for (int k=0;k<tl.paarnr.size() ;k++) {
                        System.out.println("Paarnr:"+(tl.teamnummer*100+k+1));
                        if (k+1<((Vector)paarnamen.elementAt(tl.teamnummer)).size()) {
                            // The first pair shares the team's row; each later pair adds a row.
                            if (k>0) index++;
                            NameListeNeu2 nl=(NameListeNeu2)((Vector)paarnamen.elementAt(tl.teamnummer)).elementAt(k+1);
                            JLabel l2=new JLabel(""+nl.nummer ,SwingConstants.LEFT);
			    l2.setToolTipText(nl.spielername[0]+" - "+nl.spielername[1]);
                            c.gridx=3;c.gridy=index;
                            gb.setConstraints(l2,c);
                            p.add(l2);
                            // These are the slots the team copy button fills from the
                            // qualification: [0] Butler total and [1] boards.
                            final Object[] imps=(Object[])nl.punkte.elementAt(0);
                            final int erg2=((Integer)imps[0]).intValue();
                            DezimalField carry2 = new DezimalField(erg2,5);
                            c.gridx=4;c.gridy=index;
                            gb.setConstraints(carry2,c);
                            p.add(carry2);
                            final int erg3=((Integer)imps[1]).intValue();
                            WholeNumberField carry3 = new WholeNumberField(erg3,5);
                            c.gridx=5;c.gridy=index;
                            gb.setConstraints(carry3,c);
                            p.add(carry3);
                            carry2.addFocusListener( new FocusAdapter() {
				    public void focusLost(FocusEvent e) {
					int help=((DezimalField)e.getSource()).getValue();                                       
					if (help!=erg2) dirty=true;
					imps[0]=new Integer(help);
				    }}     );
                            carry3.addFocusListener( new FocusAdapter() {
				    public void focusLost(FocusEvent e) {
					int help=((WholeNumberField)e.getSource()).getValue();                                       
					if (help!=erg3) dirty=true;
					imps[1]=new Integer(help);
				    }}                   );
                        }
                    }
                }
            }
        }
        return p;
    }
}
