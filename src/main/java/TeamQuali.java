/*
 * Builds a modal dialog that takes ranked places from the qualifying class, element 0 of the class
 * list, and moves them into the groups of each target class, which are elements 1 to maxKlasse.
 * The constructor finds the qualifying groups that carry a ranking, which it calls lines, and sets
 * defaults, getaufteilung lays out one input row per class and line, and the OK handler in
 * getbuttonpane copies the inputs into the shared arrays. The handler then rebuilds each target
 * class's team groups, seeds carried-over victory points, copies earlier matches between
 * transferred teams and regenerates the pair-name records. Rankings are walked as linked lists of
 * combined team numbers, which gkon and pkon split into group and position. Because the dialog is
 * modal, the constructor returns only after OK or Cancel disposes it.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The arrays below are filled by the constructor and getaufteilung and are read back by the OK
 * handler, so their [class][line] indexing must match in all three places.
 */
class TeamQuali { // Übernahme von Qualigruppenplätzen in die eigentlichen Gruppen 

  TeamTurnierFenster parent;
  Turnier    turnier;
  /**
   * Element 0 is the qualifying class, and elements 1..maxKlasse are the classes that receive
   * teams, so target array index ki maps to klassen element ki+1.
   */
  Vector     klassen;
  Klasse     qual;
  /**
   * Number of ranked teams per line, read from field 10 of the first entry's imps for the last
   * round; it caps the place ranges offered in the grid.
   */
  int[]      anzteiln;
  /**
   * Percentage of the qualifying victory points carried over, per class and line; it defaults to
   * 100 and is divided out again by 100 when points are written.
   */
  int[][]    maxpunkte;
  int[]      anzgruppen;
  /**
   * First place taken, 1-based and inclusive; the OK handler raises values below 1 to 1.
   */
  int[][]    von;
  /**
   * One past the last place taken, because the OK handler stores the entered value plus one, so
   * bis minus von is the number of teams a class takes from a line.
   */
  int[][]    bis;
  /**
   * Start offset for team numbers in a target class, split by qual.block into whole leading empty
   * groups and leading placeholder slots inside each group.
   */
  int[]      nrshift;
  int        anzpaare = 0;
  boolean    dirty = false;
  Font       f2 = new Font( "Arial",Font.BOLD,16 );
  /**
   * Input widgets per class and line: topt holds the percentage, platz1 and platz2 hold the place
   * range, and was selects which points are counted.
   */
  WholeNumberField[][] topt;
  WholeNumberField[][] platz1;
  WholeNumberField[][] platz2;
  WholeNumberField[]   gruppen;
  WholeNumberField[]   teamshift;
  JCheckBox[]          gegner;
  JDialog              dia;
  int                  anzlinien;
  /**
   * Row labels that show the team-number span of each line, used only when there is more than one
   * line.
   */
  String[]             lbez;
  Vector               paarnamen;  
  Vector               teamnamen;  
  JComboBox[][]        was;
  /**
   * Maps a line number to its group index in the qualifying team list.
   */
  int[]                index;
  boolean              teamnummerngleich = false;
  /**
   * Replaced by a new instance in getaufteilung; the OK handler reads whichever instance this
   * field holds when it runs.
   */
  JCheckBox            tnridentisch = new JCheckBox ("",false);
  boolean              modus;      // Standardaufteilung im Doppel-KO, andernfalls beide Bestenplätze
  boolean              strafextra; // Strafpunkte nicht abziehen
  
  /**
  * Constructor (Übernahme von Qualiergebnissen)
  */
  TeamQuali(TeamTurnierFenster frame, boolean mod){
    modus = mod;
    strafextra = false;
    parent = frame;
    turnier = parent.turnier;
    klassen = parent.klasse;
    // The qualifying class's namen holds the team groups at index 0 and the per-team pair lists at
    // index 1.
    qual = (Klasse) klassen.elementAt(0);
    anzlinien = 0;
    
    paarnamen = (Vector)qual.namen.elementAt(1);
    teamnamen = (Vector)qual.namen.elementAt(0);
    
    // A group counts as a line only when field 0 of its first entry's next record for the final
    // round is positive; that first entry carries the group's ranking data, not a team.
    for ( int ti = 0; ti < teamnamen.size(); ti++ ) {
      TeamListeNeu pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(ti)).elementAt(0);
      Object[] pkt = (Object[]) pl.next.elementAt(qual.durchgaenge);
      if ( ((Integer)pkt[0]).intValue() > 0 ) {
        System.out.println("neue Linie: "+ti);
        anzlinien++;
      }
    }
    System.out.println("Anzahl Linien:"+anzlinien);

    index = new int[anzlinien];

    // The second pass repeats the same test so that index[] receives exactly anzlinien entries in
    // group order.
    int linienindex = -1;
    for ( int ti = 0; ti < teamnamen.size(); ti++ ) {
      TeamListeNeu pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(ti)).elementAt(0);
      Object[] pkt = (Object[]) pl.next.elementAt(qual.durchgaenge);
      if ( ((Integer)pkt[0]).intValue() > 0 ) {
        System.out.println("neue Linie: "+ti);
        linienindex++;
        index[linienindex] = ti;
      }
    }
    
    anzteiln = new int[anzlinien];
    lbez = new String[anzlinien];
    topt = new WholeNumberField[turnier.maxKlasse][anzlinien];
    platz1 = new WholeNumberField[turnier.maxKlasse][anzlinien];
    platz2 = new WholeNumberField[turnier.maxKlasse][anzlinien];
    was = new JComboBox[turnier.maxKlasse][anzlinien];
    gruppen = new WholeNumberField[turnier.maxKlasse];
    gegner = new JCheckBox[turnier.maxKlasse];
    anzgruppen = new int[turnier.maxKlasse];
    maxpunkte = new int[turnier.maxKlasse][anzlinien];
    von = new int[turnier.maxKlasse][anzlinien];
    bis = new int[turnier.maxKlasse][anzlinien];
    
    for (int li = 0; li < anzlinien; li++ ){
      TeamListeNeu pl = (TeamListeNeu) ((Vector)teamnamen.elementAt(index[li])).elementAt(0);
      
      // With a block of 16, index 2 and a group of 9 entries, the label reads "(33 - 40)": 2*16+1
      // and 2*16+9-1, with the leading entry excluded from the count.
      lbez[li] = "("+((index[li]*qual.block)+1)+" - "+(index[li]*qual.block+((Vector)teamnamen.elementAt(index[li])).size()-1)+")";
      Object[] pkt = (Object[]) pl.imps.elementAt(qual.durchgaenge);
      anzteiln[li] = ((Integer)pkt[10]).intValue();
      
      // The defaults are 100 percent for every class and line and one group per class;
      // getaufteilung shows these values in the input fields.
      for ( int ki = 0; ki < turnier.maxKlasse; ki++ ) {
        maxpunkte[ki][li] = 100;
        anzgruppen[ki] = 1;
      }
    }
    
    Merlin mer = parent.mer;
    // The dialog is modal, so setVisible below blocks until one of the buttons disposes it.
    dia = new JDialog (Merlin.frame,true);
    JPanel p = getaufteilung();
    JLabel l = new JLabel(" Zuordnung der Teams zu den einzelnen Klassen ",JLabel.CENTER);
    l.setFont(f2);
    
    parent.mer.mainHB.enableHelpKey(dia.getContentPane(),"team.quali",null);
    dia.getContentPane().add(l,"North");
    JScrollPane sp = new JScrollPane();
    sp.setViewportView(p);
    dia.getContentPane().add(sp,"Center");
    dia.getContentPane().add(getbuttonpane(),"South");
    Dimension dimh = frame.desk.getSize();
    Dimension dimh2 = dia.getPreferredSize();
    Dimension dim = new Dimension();
    // The preferred size gets a 40-pixel margin but is capped at the desktop size minus a border,
    // so a large grid scrolls instead of overflowing.
    dim.height=Math.min(dimh2.height+40,dimh.height-40);
    dim.width=Math.min(dimh2.width+40,dimh.width-20);
    dia.setPreferredSize(dim);
    dia.pack();
    dia.setLocationRelativeTo(parent);
    dia.setVisible(true);
  }
  private JPanel getbuttonpane(){
    JPanel bu = new JPanel();
     Button b = new Button();
     b.okbutton.addActionListener
     (new ActionListener(){
      public void actionPerformed(ActionEvent e){
        int ki, li, gr;
        // Keeping team numbers overrides the group count and the start offset, so the numbers in
        // each class mirror the qualifying layout.
        teamnummerngleich = tnridentisch.isSelected();
        for ( ki = 0; ki < turnier.maxKlasse; ki++ ) {
          for (li = 0; li < anzlinien; li++ ) {
            maxpunkte[ki][li] = topt[ki][li].getValue();
            // Places are 1-based; a 0 left in the field, for example after the focus handler
            // clears later classes, is raised to 1 here.
            von[ki][li] = Math.max(platz1[ki][li].getValue(),1);
            // Storing end+1 makes bis exclusive, so from 3 to 5 gives von=3 and bis=6, which is
            // three teams.
            bis[ki][li] = platz2[ki][li].getValue()+1;
          }
          anzgruppen[ki] = gruppen[ki].getValue();
          nrshift[ki] = teamshift[ki].getValue();
          if ( teamnummerngleich ) {
            anzgruppen[ki] = teamnamen.size();
            nrshift[ki] = 1;
          }
        }
        Vector klasseneugesetzt = new Vector();
        for ( ki = 0; ki < turnier.maxKlasse; ki++ ) {
          int anzp = 0;
          // Collects every team number taken into this class across all lines; it limits the
          // opponent-only points and the copied matches.
          Vector uteam = new Vector();
          for (li = 0; li < anzlinien; li++ ) {
            anzp += bis[ki][li]-von[ki][li];
          }
          // Classes that take no places are left unchanged and are not listed in klasseneugesetzt,
          // so their names are not rebuilt below.
          if ( anzp > 0 ) {
            klasseneugesetzt.add(new Integer(ki+1));
            // The target's namen is cleared and rebuilt with teams at index 0 and pairs at index
            // 1, matching the qualifying layout.
            KlasseNeu3 klasse = (KlasseNeu3) klassen.elementAt(ki+1);
            klasse.namen.clear();
            Vector namenv = new Vector();
            Vector teamv = new Vector();
            klasse.namen.add(teamv);
            klasse.namen.add(namenv);
            // Teams per group rounded up: 10 teams in 3 groups gives 3.33, so he is 4.
            double hd = ((double)anzp)/((double)anzgruppen[ki]);
            int he = (int)(Math.ceil(hd));
            // With kept numbers, the group size is the largest qualifying group size, less its
            // leading entry, across the first anzgruppen groups.
            if ( teamnummerngleich ) {
              he = 0;
              for ( gr = 0; gr < anzgruppen[ki]; gr++ ) {
                he = Math.max(he,((Vector)teamnamen.elementAt(gr)).size()-1); 
              }
            }
            int rst = anzp%anzgruppen[ki];
            
            // With a block of 16 and a shift of 1, startgr is 0 and startnr is 1, so each group
            // keeps slot 0 free and teams start at slot 1.
            int startgr = nrshift[ki]/qual.block;
            int startnr = nrshift[ki]%qual.block;
            
            // Each skipped group gets a single placeholder entry numbered 0, so later groups keep
            // their block-based numbering.
            for (gr = 0; gr < startgr; gr++) {
              Vector gruppe = new Vector();
              TeamListeNeu3 neu = new TeamListeNeu3();
              neu.teamnummer = 0;
              gruppe.add(neu);
              teamv.add(gruppe);
            }
            for (gr = 0; gr < anzgruppen[ki]; gr++) {
              Vector gruppe = new Vector();
              // Offset slots are filled with empty entries, and only slot 0 gets zeroed imps and
              // next records for every round.
              for ( int nr = 0; nr < startnr; nr++ ) {
                TeamListeNeu3 neu = new TeamListeNeu3();
                if ( nr == 0 ) {
                  for ( int dgc = 0; dgc < klasse.durchgaenge+1; dgc++ ) {
                    Object[] pkImps = new Object[22];
                    for ( int x=0; x<22; x++ ) pkImps[x] = new Integer(0);
                    neu.imps.add(pkImps);
                    Object[] pkNext = new Object[3];
                    for ( int x=0; x<3; x++ ) pkNext[x] = new Integer(0);
                    neu.next.add(pkNext);
                  }
                }
                gruppe.add(neu);
              }
              // Each team slot gets 22 zero imps fields and 3 zero next fields for every round
              // from 0 to durchgaenge, so the records read and written below exist.
              for ( int nr = 0; nr < he; nr++ ) {
                TeamListeNeu3 neu = new TeamListeNeu3();
                for ( int dgc = 0; dgc < klasse.durchgaenge+1; dgc++ ) {
                  Object[] pkImps = new Object[22];
                  for ( int x=0; x<22; x++ ) pkImps[x] = new Integer(0);
                  neu.imps.add(pkImps);
                  Object[] pkNext = new Object[3];
                  for ( int x=0; x<3; x++ ) pkNext[x] = new Integer(0);
                  neu.next.add(pkNext);
                }
                gruppe.add(neu);              
              }    
              teamv.add(gruppe);
            }
            int aktg = 0;
            // Step used to spread teams inside a group; with he=8 the step is 3.
            int pplus = he/4+1;
            int anzpp = (int) Math.ceil(((double)he)/pplus);
               
            int[] aktp = new int[anzgruppen[ki]];
            int[] startp = new int[anzgruppen[ki]];
            int[] pz = new int[anzgruppen[ki]];
            int[] psz = new int[anzgruppen[ki]];
            for (gr = 0; gr < anzgruppen[ki]; gr++ ) {
              // This works out to -gr mod he, so with he=4 groups 0, 1 and 2 start at slots 0, 3
              // and 2, and each group's first team lands in a different slot.
              aktp[gr] = (he-gr+gr*he)%he;
              startp[gr] = (he-gr+gr*he)%he;
              pz[gr] = 1;
              psz[gr] = 1;
            }
            int pnnr;
            int pos;
            int tnr;
            Vector gesetzt = new Vector();
            
            for ( li = 0; li < anzlinien; li++ ) {
              TeamListeNeu3 pl = (TeamListeNeu3) ((Vector)teamnamen.elementAt(index[li])).elementAt(0);
              Object[] nextobj = (Object[]) pl.next.elementAt(qual.durchgaenge);
              Object[] impsobj = (Object[]) pl.imps.elementAt(qual.durchgaenge);
              Object[] impsobj0 = (Object[]) pl.imps.elementAt(0);
              // Field 1 of a next record holds the combined group and position number of the
              // following team in the ranking; 0 ends the chain.
              int next = ((Integer)nextobj[1]).intValue();
              pnnr = von[ki][li];
              // Follows the chain von-1 times so that next points to the team ranked at place von.
              for ( int pi = 1; pi < pnnr; pi++){
                pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
                nextobj = (Object[]) pl.next.elementAt(qual.durchgaenge);
                next = ((Integer)nextobj[1]).intValue();
              }
              // Combo entry 0 counts all victory points, and entry 1 counts only points won
              // against teams moved into this class.
              boolean umod = was[ki][li].getSelectedIndex() == 0; // Kumulierte Siegpunkte, andernfalls nur Konkurrenzsiegpunkte
              int next0 = next;
              // A first pass over the same range fills uteam before any points are computed,
              // because the opponent-only sum needs the full set of opponents.
              for (pos=pnnr; pos < bis[ki][li] && next0 != 0; pos++){
                TeamListeNeu3 pl0 = (TeamListeNeu3)((Vector)teamnamen.elementAt(gkon(next0))).elementAt(pkon(next0));
                Object[] nextobj0 = (Object[]) pl0.next.elementAt(qual.durchgaenge);
                next0 = ((Integer)nextobj0[1]).intValue();
                uteam.add(new Integer(pl0.teamnummer));
              } 
              // The loop stops at bis or when the chain ends, so a range longer than the ranking
              // takes fewer teams.
              for (;pnnr < bis[ki][li] && next != 0; pnnr++){
                pl = (TeamListeNeu3)((Vector)teamnamen.elementAt(gkon(next))).elementAt(pkon(next));
                nextobj = (Object[]) pl.next.elementAt(qual.durchgaenge);
                impsobj = (Object[]) pl.imps.elementAt(qual.durchgaenge);
                impsobj0 = (Object[]) pl.imps.elementAt(0);
                next = ((Integer)nextobj[1]).intValue();
                tnr = 0;
                TeamListeNeu3 neu;
                // With kept numbers the team goes into the slot that its old number addresses;
                // otherwise it takes the current group's next free slot and a number derived from
                // that slot.
                if ( teamnummerngleich ) {
                  neu = ((TeamListeNeu3)((Vector)teamv.elementAt(pl.teamnummer/qual.block))
                    .elementAt(pl.teamnummer%qual.block));
                  neu.teamnummer = pl.teamnummer;
                } else {
                  neu = ((TeamListeNeu3)((Vector)teamv.elementAt(aktg+startgr))
                    .elementAt(aktp[aktg]+startnr));
                  neu.teamnummer = ((aktg+startgr)*klasse.block+aktp[aktg]+startnr);
                }
                neu.teamname = pl.teamname;
                neu.anzspieler = pl.anzspieler;
                neu.anzpaare = pl.anzpaare;
                neu.npc = pl.npc;
                neu.paarnr = pl.paarnr;
                for (int mi=0; mi<8; mi++) {
                  neu.mnr[mi]=pl.mnr[mi];
                }
                for ( int pn = 0; pn < neu.anzpaare; pn++) {
                  for ( int s=0; s < 2; s++) {
                    neu.spielername[pn*2+s] = pl.spielername[pn*2+s];
                    neu.index[pn*2+s] = pl.index[pn*2+s];
                    neu.cp[pn*2+s] = 0;
                  }
                }
                // Old and new numbers are cross-linked: neu.nralt keeps the qualifying number, and
                // pl.nralt receives the new one, which the match copy below uses to renumber
                // opponents.
                neu.nralt = pl.teamnummer;
                neu.bemerkungen = pl.bemerkungen;
                pl.nralt = neu.teamnummer;
                for ( int ii = 0; ii < 4; ii++ ){
                  neu.ehepaar[ii] = pl.ehepaar[ii];
                }
                
                Object[] impsobj2 = (Object[]) neu.imps.elementAt(0);
                float hf = 0;
                // With imps field 5 at 40, penalty field 6 at 2 and 50 percent, hf is 42*50=2100;
                // subtracting 2*100 gives 1900, and the stored value is 19.
                if ( umod ) {
                  hf = (float) (((Integer)impsobj[5]).intValue()+((Integer)impsobj0[6]).intValue())*maxpunkte[ki][li];
                } else {
                  // Adds this team's victory points from every qualifying round, counting only
                  // matches whose opponent is in uteam, as home or as guest.
                  int helpsp = 0;
                  for ( int dg = 1; dg <= qual.durchgaenge; dg++ ) {
                    TeamDurchgangNeu6 durchgang = (TeamDurchgangNeu6) qual.teamdurchgang.elementAt(dg);
                    for ( int kampfIdx = 0; kampfIdx < durchgang.kaempfe.size(); kampfIdx++ ) {
                      KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(kampfIdx);
                      if ( kampf.home == pl.teamnummer ) {
                        if ( uteam.contains(new Integer(kampf.gast)) ) helpsp += kampf.sphome;
                      }
                      if ( kampf.gast == pl.teamnummer ) {
                        if ( uteam.contains(new Integer(kampf.home)) ) helpsp += kampf.spgast;
                      }
                    }
                  }
                  hf = helpsp*maxpunkte[ki][li];
                }
                // Penalties are subtracted at full weight after scaling; with strafextra set they
                // are instead kept separately in field 6.
                if ( !strafextra ) hf -= ((Integer)impsobj0[6]).floatValue()*100;
                // Math.round on a float gives an int, which is boxed into the Object array like
                // the Integer fields around it.
                impsobj2[2] = Math.round(hf/100f); // Gruppe 1
                impsobj2[6] = 0;
                if ( strafextra ) impsobj2[6] = ((Integer)impsobj0[6]).intValue(); // Strafpunkte extra
                                                      //mit Strafpunkten nur für Spielstärkenermittlung
                impsobj2[5] = Math.round(hf/100f); // Sollpunkte (= Rangpunkte)
                impsobj2[18] = Math.round(hf/100f); // Abgewertete Sollpunkte
                // Records the slot just filled so that the search below never reuses it within
                // this class.
                gesetzt.add(new Integer(((aktg+startgr)*qual.block)+aktp[aktg]+startnr));
                
                // Once a group holds he teams its position is no longer advanced, and the
                // round-robin simply moves on.
                pz[aktg]++;
                if ( pz[aktg] <= he ) {
                  // Steps by pplus and wraps to the next unused start offset at he-1 or beyond;
                  // with he=8 group 0 fills slots 0, 3, 6, 1, 4, 2, 5, 7.
                  do {
                    aktp[aktg] += pplus;
                    if ( aktp[aktg] >= he-1 ) {
                      aktp[aktg] = (startp[aktg]+psz[aktg])%he;
                      psz[aktg]++;
                    }
                  } while (gesetzt.contains(new Integer(((aktg+startgr)*qual.block)+aktp[aktg]+startnr)) );
                }
                // Teams are dealt round-robin over the groups, and aktg carries over between
                // lines, so the next line continues with the group after the last one used.
                aktg++;
                aktg%=anzgruppen[ki];
              }
            }
            // Copied qualifying matches go into round 0 of the target class, and any earlier
            // matches there are dropped first.
            TeamDurchgangNeu6 durchn = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(0);
            durchn.kaempfe.clear();
            if ( gegner[ki].isSelected() ) {
              for ( int dg = 1; dg <= qual.durchgaenge; dg++ ) {
                TeamDurchgangNeu6 durchgang = (TeamDurchgangNeu6) qual.teamdurchgang.elementAt(dg);
                for ( int kampfIdx = 0; kampfIdx < durchgang.kaempfe.size(); kampfIdx++ ) {
                  KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(kampfIdx);
                  TeamListeNeu3 pl1 = ((TeamListeNeu3)((Vector)teamnamen.elementAt(gkon(kampf.home))).elementAt(pkon(kampf.home)));
                  TeamListeNeu3 pl2 = ((TeamListeNeu3)((Vector)teamnamen.elementAt(gkon(kampf.gast))).elementAt(pkon(kampf.gast)));
                  // A match is skipped when either side is a real team, meaning one with a
                  // non-negative number, that was not moved into this class.
                  if ( (pl1.teamnummer >= 0 && !uteam.contains(new Integer(pl1.teamnummer)))
                    || (pl2.teamnummer >= 0 && !uteam.contains(new Integer(pl2.teamnummer))) ) continue;
                  KampfNeu9 kn = new KampfNeu9();
                  kn.convert(kampf);
                  // Negative-numbered sides become -7, which the bye step below replaces with the
                  // new bye team's number; real teams are mapped to their new numbers through
                  // nralt.
                  if ( pl1.teamnummer < 0 ) kn.home = -7; 
                  else kn.home = pl1.nralt;
                  if ( pl2.teamnummer < 0 ) kn.gast = -7;
                  else kn.gast = pl2.nralt;
                  durchn.kaempfe.add(kn);
                }
              }
            }
          }
        }
        // Namen neu erzeugen
        for ( int ki2 = 0; ki2 < turnier.maxKlasse; ki2++ ) {
          // Only classes rebuilt above get fresh pair records, built from the new team list
          // including placeholder entries.
          if ( klasseneugesetzt.contains(new Integer(ki2+1)) ) {
            KlasseNeu klasse = (KlasseNeu) klassen.elementAt(ki2+1);
            Vector paarnamen = (Vector) klasse.namen.elementAt(1);
            Vector teamnamen = (Vector) klasse.namen.elementAt(0);
            paarnamen.clear();
            for (int nrvv = 0; nrvv < teamnamen.size(); nrvv++){ // group index
              for (int nz1 = 0; nz1 < ((Vector)teamnamen.elementAt(nrvv)).size(); nz1++){ // team
                TeamListeNeu3 tl = (TeamListeNeu3) ((Vector)teamnamen.elementAt(nrvv)).elementAt(nz1);
                int pnr = tl.teamnummer;
                // Grows the pair list so that index pnr exists, with empty vectors for any numbers
                // in between.
                for (int pi = paarnamen.size(); pi <=pnr; pi++) paarnamen.add(new Vector());
                Vector vh = (Vector) paarnamen.elementAt(pnr);
                // Each team gets paarnr.size()+1 pair records, and entry 0 is kept apart from the
                // numbered pairs.
                for ( int x = vh.size(); x <= tl.paarnr.size(); x++ ) vh.add(new NameListeNeu2(2));
                for (int pn = 0; pn <= tl.paarnr.size(); pn++) {
                  NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(pn);
                  if ( pn > 0 ) {
                    // Pair numbers are team number times 100 plus pair index, so pair 2 of team 12
                    // is 1202, and nralt uses the same scheme with the old team number.
                    nl.nummer = pnr*100+pn;
                    nl.nralt = tl.nralt*100+pn;
                  }
                  // Anzahl Paare, Startpunkte, durchgänge, spalten
                  for ( int dgc = 0; dgc < klasse.durchgaenge+1; dgc++ ) {
                    Object[] pkPunkte= new Object[11];
                    for ( int x=0; x<11; x++ ) pkPunkte[x] = new Integer(0);
                    nl.punkte.add(pkPunkte);
                    Vector einzelListe = new Vector();
                    Object[] pkEinzel = new Object[8];
                    for ( int x=0; x<4; x++ ) pkEinzel[x] = new Integer(0);
                    pkEinzel[4] = "";
                    pkEinzel[5] = new Integer(0);
                    pkEinzel[6] = new Integer(1);
                    pkEinzel[7] = new Integer(0);
                    einzelListe.add(pkEinzel);
                    nl.einzel.add(einzelListe);
                  }
                  Object[] ob = (Object[]) nl.punkte.elementAt(0);
                  // Alte Punkte übernehmen (als Gruppe 0, als Paarnamen)
                  if ( ((Vector)qual.namen.elementAt(1)).size() > nl.nralt/100 ) {
                    if ( pn < ((Vector)((Vector)qual.namen.elementAt(1)).elementAt(nl.nralt/100)).size() ) {
                      NameListeNeu2 nlalt = (NameListeNeu2) ((Vector)((Vector)qual.namen.elementAt(1))
                                                             .elementAt(nl.nralt/100))
                                                             .elementAt(nl.nralt%100);
                      if ( qual.durchgaenge < nlalt.punkte.size() ){
                        Object[] obalt = (Object[]) nlalt.punkte.elementAt(qual.durchgaenge);
                        // Fields 3 and 4 of the old final-round record seed both fields 0/1 and
                        // 3/4 of round 0 in the new record.
                        ob[0] = obalt[3];
                        ob[1] = obalt[4];
                        ob[3] = obalt[3];
                        ob[4] = obalt[4];
                      } else {
                        ob[0] = new Integer(0);
                        ob[1] = new Integer(0);
                        ob[3] = new Integer(0);
                        ob[4] = new Integer(0);                        
                      }
                    }
                  }
                }
              }
            }
          }
        }

        // Start Bye - Team nur bei ungerader Anzahl!!!
        if ( teamnummerngleich ) {
          KlasseNeu klasseh = (KlasseNeu) klassen.elementAt(turnier.maxKlasse);
          Vector teamnamen = (Vector) klasseh.namen.elementAt(0);
          int anzt = 0;
          for ( int gi = 0; gi < teamnamen.size(); gi++ ) {
            Vector hv = (Vector) teamnamen.elementAt(gi);
            for ( int ti = 1; ti < hv.size(); ti++ ) {
              TeamListeNeu3 tl = (TeamListeNeu3) hv.elementAt(ti);
              if ( tl.teamnummer > 0 ) anzt++; 
            }
          }
          if ( anzt%2 == 1 ) {
            Vector hv = (Vector) teamnamen.elementAt(0);
            // vorhandenen Hilfsvector nehmen
            KlasseNeu klassehq = (KlasseNeu) klassen.elementAt(0);
            Vector teamnamenq = (Vector) klassehq.namen.elementAt(0);
            Vector hvq = (Vector) teamnamenq.elementAt(0);
            // Pads group 0 with empty entries up to the size of the qualifying group 0, so the bye
            // takes the same slot index.
            for ( int tn = hv.size(); tn < hvq.size(); tn++ ) {
              TeamListeNeu3 tl = new TeamListeNeu3();
              hv.add(tl);              
            }
            TeamListeNeu3 tlbye = new TeamListeNeu3();
            // The bye's number is the negated slot it is about to take, so a group with 5 entries
            // gives -5 and the bye becomes element 5.
            tlbye.teamnummer = -(hv.size());
            tlbye.teamname = "Bye";
            hv.add(tlbye);
            TeamDurchgangNeu6 durchn = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(0);
            // Round-0 matches that were copied with a -7 side now point at the bye.
            for ( int kanr = 0; kanr < durchn.kaempfe.size(); kanr++ ) {
              KampfNeu9 kn = (KampfNeu9) durchn.kaempfe.elementAt(kanr);
              if ( kn.home == -7 ) kn.home = tlbye.teamnummer;
              if ( kn.gast == -7 ) kn.gast = tlbye.teamnummer;              
            }
          }
        }
        // Ende Bye - Team
  
        dia.dispose();
      }
     });
     b.cancelbutton.addActionListener
     (new ActionListener(){
      public void actionPerformed(ActionEvent e){
        // Cancel leaves every class unchanged, since nothing is written before OK.
        dia.dispose();
      }
     });
    bu.add(b.okbutton);
    bu.add(b.cancelbutton);
    return bu;
  }
  
  private JPanel getaufteilung(){
     JPanel auf = new JPanel();
     GridBagLayout gridbag = new GridBagLayout();
     GridBagConstraints c = new GridBagConstraints();
     auf.setLayout(gridbag);
     c.anchor = GridBagConstraints.CENTER;
     JLabel kbl = new JLabel(" Teams ");
     c.gridx = 1;
     c.gridy = 0;
     c.gridheight = 1;
     c.gridwidth = 2;
     gridbag.setConstraints(kbl,c);
     auf.add(kbl);     
     
     // The line label column appears only when there are several lines.
     if ( anzlinien > 1 ) {
       JLabel kb0l = new JLabel(" Gruppe ");
       c.gridx = 0;
       c.gridy = 1;
       c.gridheight = 1;
       c.gridwidth = 1;
       gridbag.setConstraints(kb0l,c);
       auf.add(kb0l);
     }
     
     JLabel kb1l = new JLabel(" von Platz ");
     c.gridx = 1;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb1l,c);
     auf.add(kb1l);
     
     JLabel kb2l = new JLabel(" bis Platz ");
     c.gridx = 2;
     c.gridy = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb2l,c);
     auf.add(kb2l);
     
     JLabel kb3l = new JLabel(" Übernehmen                  \t    ");
     c.gridx = 3;
     c.gridy = 0;
     c.gridwidth = 3;
     c.gridheight = 1;
     gridbag.setConstraints(kb3l,c);
     auf.add(kb3l);
     
     JLabel kb7l = new JLabel(" in Klasse ");
     c.gridx = 5; 
     c.gridy = 1;
     c.gridwidth = ( 2 );
     c.gridheight = 1;
     gridbag.setConstraints(kb7l,c);
     auf.add(kb7l);
     
     JLabel kb4l = new JLabel(" % der SP");
     c.gridx = 3;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb4l,c);
     auf.add(kb4l);
     
     JLabel kb41l = new JLabel(" von ");
     c.gridx = 4;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb41l,c);
     auf.add(kb41l);
     
     JLabel kb5l = new JLabel(" Anzahl der ");
     c.gridx = 7;
     c.gridy = 0;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb5l,c);
     auf.add(kb5l);
     
     JLabel kb6l = new JLabel(" Gruppen: ");
     c.gridx = 7;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb6l,c);
     auf.add(kb6l);
     
     JLabel kb8nl = new JLabel(" ab ");
     c.gridx = 8;
     c.gridy = 0;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb8nl,c);
     auf.add(kb8nl);
     JLabel kb8anl = new JLabel(" Teamnummer ");
     c.gridx = 8;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb8anl,c);
     auf.add(kb8anl);
     JLabel kb81l = new JLabel(" Gegner merken ");
     c.gridx = 10;
     c.gridy = 1;
     c.gridheight = 1;
     c.gridwidth = 1;
     gridbag.setConstraints(kb81l,c);
     auf.add(kb81l);
     
     
     // start and ende persist across the class loop, so each class's default range begins one
     // place after the previous class's end.
     int[] start = new int[anzlinien];
     int[] ende = new int[anzlinien];
     nrshift = new int[turnier.maxKlasse];
     teamshift = new WholeNumberField[turnier.maxKlasse];
     
     for (int ki = 0; ki < turnier.maxKlasse; ki++){
       // The default team-number offset is 1; the OK handler reads the edited value back from
       // teamshift.
       nrshift[ki] = 1;
       final int kc = ki;
       for (int li = 0; li < anzlinien; li++ ){
         if ( li == 0 ) c.insets = new Insets(10,0,0,0);
         else c.insets = new Insets(0,0,0,0);
         if ( anzlinien > 1 ) {
           JLabel kblll = new JLabel(lbez[li],JLabel.RIGHT);
           c.gridx = 0;
           // Each class takes anzlinien rows starting at row 2, one per line.
           c.gridy = li+2+anzlinien*ki;
           c.gridheight = 1;
           c.gridwidth = 1;
           c.anchor = c.EAST;
           gridbag.setConstraints(kblll,c);
           auf.add(kblll);
         }
         
         c.anchor = c.CENTER;
         start[li] =   ende[li]+1;
         System.out.println("Start:"+start[li]+" Ende:"+ende[li]);
         // Caps the default start at the number of ranked teams, so classes after the last team
         // all start at that last place.
         if ( start[li] > anzteiln[li] ) start[li] = anzteiln[li];
         platz1[ki][li] = new WholeNumberField(start[li],5);
         c.gridx = 1;
         c.gridy = li+2+anzlinien*ki;
         c.gridwidth = 1;
         c.gridheight = 1;
         gridbag.setConstraints(platz1[ki][li],c);
         auf.add(platz1[ki][li]);
         // Bestenplatz DKO
         if ( modus ) {
          	// Splits a line evenly by class count and rounds an odd end up to even: 20 teams over
          	// 3 classes gives 1-6, 7-12 and 13-20.
          	ende[li] = start[li]+anzteiln[li]/turnier.maxKlasse-1;
          	System.out.println("Gesamt:"+anzteiln[li]+"AnzKlasse:"+turnier.maxKlasse+"Teil je klasse:"+
          	  anzteiln[li]/turnier.maxKlasse+" ende:"+ende[li]);
          	if ( ende[li]%2==1 ) ende[li]++;
         // Bestenplatz Swiss
         } else {
          	// Without modus each class defaults to a single place, and the last class takes the
          	// rest.
          	ende[li] = start[li];
         }
         // The last class always runs to the final ranked place, so by default every team of a
         // line is assigned somewhere.
         if (ende[li] > anzteiln[li] || ki == turnier.maxKlasse-1) ende[li] = anzteiln[li];
         System.out.println("Klasse:"+ki+"Linie:"+li+" von:"+start[li]+" ende:"+ende[li]);
         platz2[ki][li] = new WholeNumberField(ende[li],5);
         c.gridx = 2;
         c.gridy = li+2+anzlinien*ki;
         gridbag.setConstraints(platz2[ki][li],c);
         auf.add(platz2[ki][li]);
        
         was[ki][li] = new JComboBox();
         was[ki][li].addItem("allen Siegpunkten");
         was[ki][li].addItem("Kämpfe -> Platz "+start[li]+" bis "+ende[li]);
         // The prototype text uses the largest team count so that the combo width does not change
         // when entry 1 is rewritten.
         was[ki][li].setPrototypeDisplayValue("Kämpfe -> Platz "+anzteiln[anzlinien-1]+" bis "+anzteiln[anzlinien-1]);
         c.gridx = 4;
         c.gridy = li+2+anzlinien*ki;
         gridbag.setConstraints(was[ki][li],c);
         auf.add(was[ki][li]);
         
         topt[ki][li] = new WholeNumberField(maxpunkte[ki][li],5);
         c.gridx = 3;
         c.gridy = li+2+anzlinien*ki;
         gridbag.setConstraints(topt[ki][li],c);
         auf.add(topt[ki][li]);
       }

      JLabel kkb = new JLabel(" -> ");
      c.gridx = 5;
      c.gridy = ki*anzlinien+2;
      // Class-wide controls span all of the class's line rows.
      c.gridheight = anzlinien;
      gridbag.setConstraints(kkb,c);
      auf.add(kkb);
      
      JLabel kb = new JLabel( ((Klasse)klassen.elementAt(ki+1)).bezeichnung );
      c.gridx = 6;
      c.gridy = ki*anzlinien+2;
      gridbag.setConstraints(kb,c);
      auf.add(kb);
      
      teamshift[ki] = new WholeNumberField(nrshift[ki],5);
      c.gridx = 8;
      c.gridy = ki*anzlinien+2;
      gridbag.setConstraints(teamshift[ki],c);
      auf.add(teamshift[ki]);
      
      
      // Copying the qualifying matches is switched on by default for every class.
      gegner[ki] = new JCheckBox("",true);
      c.gridx = 10;
      c.gridy = ki*anzlinien+2;
      gridbag.setConstraints(gegner[ki],c);
      auf.add(gegner[ki]);
      
      gruppen[ki] = new WholeNumberField(anzgruppen[ki],5);
      c.gridx = 7;
      c.gridy = ki*anzlinien+2;
      gridbag.setConstraints(gruppen[ki],c);
      auf.add(gruppen[ki]);
      
      for (int li = 0; li < anzlinien; li++ ){
        final int lc = li;
        // Leaving an end-place field keeps the ranges consistent: it relabels the combo, corrects
        // the value and updates the next class's start.
        platz2[ki][li].addFocusListener
        (new FocusAdapter() {
        	public void focusLost(FocusEvent e) { 
            int helpi = platz2[kc][lc].getValue();
            int selhelp = was[kc][lc].getSelectedIndex();
            // Entry 1 is rebuilt with the new range, and the previous selection index is restored
            // so that the chosen mode survives the relabel.
            was[kc][lc].removeItemAt(1);
            was[kc][lc].addItem("Kämpfe -> Platz "+platz1[kc][lc].getValue()+" bis "+platz2[kc][lc].getValue());
            was[kc][lc].setSelectedIndex(selhelp);
            // An end more than one below the start is raised to the start, making a one-place
            // range.
            if (helpi < platz1[kc][lc].getValue()-1) {
              helpi = platz1[kc][lc].getValue();
              platz2[kc][lc].setValue(helpi);
              selhelp = was[kc][lc].getSelectedIndex();
              was[kc][lc].removeItemAt(1);
              was[kc][lc].addItem("Kämpfe -> Platz "+platz1[kc][lc].getValue()+" bis "+platz2[kc][lc].getValue());
              was[kc][lc].setSelectedIndex(selhelp);
            }
           
            if ( kc < turnier.maxKlasse-1 ) { 
           	    // An end beyond the ranking is clamped to the team count, and all later classes
           	    // are zeroed on this line because no places remain for them.
           	    if ( helpi > anzteiln[lc] ) {
           	      helpi = anzteiln[lc];
           	      platz2[kc][lc].setValue(anzteiln[lc]);
           	      selhelp = was[kc][lc].getSelectedIndex();
                  was[kc][lc].removeItemAt(1);
                  was[kc][lc].addItem("Kämpfe -> Platz "+platz1[kc][lc].getValue()+" bis "+platz2[kc][lc].getValue());
                  was[kc][lc].setSelectedIndex(selhelp);
           	      for ( int kx = kc+1; kx < turnier.maxKlasse; kx++ ) {
           	        platz1[kx][lc].setValue(0);
           	        platz2[kx][lc].setValue(0);
                    selhelp = was[kx][lc].getSelectedIndex();
                    was[kx][lc].removeItemAt(1);
                    was[kx][lc].addItem("Kämpfe -> Platz "+platz1[kx][lc].getValue()+" bis "+platz2[kx][lc].getValue());
                    was[kx][lc].setSelectedIndex(selhelp);
           	      }
           	    } else {
           	      // Otherwise the next class starts right after this end, so ranges on a line stay
           	      // contiguous.
           	      helpi++;
           	      platz1[kc+1][lc].setValue(helpi);
           	      selhelp = was[kc+1][lc].getSelectedIndex();
                  was[kc+1][lc].removeItemAt(1);
                  was[kc+1][lc].addItem("Kämpfe -> Platz "+platz1[kc+1][lc].getValue()+" bis "+platz2[kc+1][lc].getValue());
                  was[kc+1][lc].setSelectedIndex(selhelp);  
           	    }
            } else if ((helpi < anzteiln[lc] && helpi > 0) || helpi > anzteiln[lc]){
              platz2[kc][lc].setValue(anzteiln[lc]);
              selhelp = was[kc][lc].getSelectedIndex();
              was[kc][lc].removeItemAt(1);
              was[kc][lc].addItem("Kämpfe -> Platz "+platz1[kc][lc].getValue()+" bis "+platz2[kc][lc].getValue());
              was[kc][lc].setSelectedIndex(selhelp);
            }
            System.out.println("Neu");
            // Repacking lets the dialog fit any resized combo box text.
            dia.pack();
          }
        });
      }
     }
     
     // The grid gets its own new checkbox, and because the field now refers to it, the OK handler
     // reads this instance.
     tnridentisch = new JCheckBox("Teamnummern beibehalten");
     c.gridx = 11;
     c.gridy = 2;
     c.gridheight = anzlinien;
     gridbag.setConstraints(tnridentisch,c);
     auf.add(tnridentisch);
     
     return auf;
    }
    /**
     * Position inside a group, taken from the absolute value: with a block of 16, -35 gives 3.
     */
    public int pkon(int i) {
      int help = Math.abs(i);
      help = help%qual.block;
      return help;
    }
    /**
     * Group index, taken from the absolute value: with a block of 16, -35 gives group 2.
     */
    public int gkon(int i) {
      int help = Math.abs(i);
      help = help/qual.block;
      return help;
    }
}
