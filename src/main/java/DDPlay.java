/*
 * Lets the user play out bridge boards card by card, with every card the solver lists coloured by
 * whether playing it keeps or loses the contract. Boards come from hand, one int array per board
 * naming the holder of each of the 52 cards. The contract is taken from DoubleDummy.getopt on the
 * stiche entry or entered in a dialog. setkontrakt resets the shared play state and calls
 * setboard, which builds the card buttons, fills the rank bitmasks and runs the first solve. Each
 * legal click updates the trick state and the solver deal ca, then setneu recolours; Undo pops
 * trickstore to reverse those updates.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Seat indices are 0 Nord, 1 Ost, 2 Süd, 3 West throughout, so seat % 2 gives the partnership (0
 * for Nord/Süd, 1 for Ost/West); suit indices are 0 Pik, 1 Coeur, 2 Karo, 3 Treff, with 4 standing
 * for no trump (SA).
 */
public class DDPlay extends JInternalFrame {
  /**
   * One int array per board, read at index bdnr-1; entry k names the seat (0..3) holding card k,
   * where 0..12 are Pik ace down to two, 13..25 Coeur, 26..38 Karo and 39..51 Treff.
   */
  Vector hand;
  /**
   * Optional per-board int arrays, read at bdnr-1 and handed to DoubleDummy.getopt; when null,
   * setkontrakt(0) falls through to the contract dialog.
   */
  Vector stiche;
  /**
   * Board number, 1-based; the navigation buttons keep it within 1..hand.size().
   */
  int bdnr;
  Vector abspiel;
  /**
   * Seat whose turn it is; a card click is accepted only when the card's owner equals it, and it
   * is briefly -1 while a finished trick is being closed.
   */
  int position;
  /**
   * Rank labels by column: column c holds rank 14-c, so the ace (rank 14) is column 0 and the two
   * (rank 2) column 12.
   */
  String kartensymbol[] ={"A","K","Q","J","10","9","8","7","6","5","4","3","2"};
  String alsp[]={"N","O","S","W"};
  /**
   * Suit symbols indexed by denomination, with index 4 used for no trump in the contract label.
   */
  String farbe[]={"\u2660","\u2665","\u2666","\u2663","SA"};
  /**
   * cardvalue[seat][suit] is a bitmask of that seat's unplayed cards, bit r set for rank r
   * (2..14); a zero entry for the led suit is what lets a seat discard or ruff.
   */
  int cardvalue[][];
  /**
   * Contract level 0..7, as the dialog offers; the declarer's side needs 6+akttricks tricks.
   */
  int akttricks;
  /**
   * Denomination 0..3 for a suit or 4 for no trump; since no card suit equals 4, no card counts as
   * trump then.
   */
  int aktdenomination;
  /**
   * Declarer seat 0..3; the opening lead comes from the seat after it.
   */
  int aktalleinspieler;
  /**
   * Seat that led the current trick; the trick is complete when play comes back round to it.
   */
  int firstlead;
  /**
   * Suit of the card led to the current trick, or -1 before the lead, when any card may be played.
   */
  int firstdenomination;
  /**
   * Seat whose card currently wins the trick, -1 before any card is played.
   */
  int aktwin;
  /**
   * Strength of that winning card as value plus trumpf; starting at 0 makes the lead the winner at
   * once, since every real card has value 2 or more.
   */
  int aktwert;
  /**
   * Deal handed to the solver: remainCards holds the unplayed bitmasks at index seat*4+suit, and
   * first, currentTrickRank and currentTrickSuit describe the trick in progress; each play and
   * each Undo keeps it in step with cardvalue.
   */
  DDSolver.deal.ByValue ca;
  /**
   * Result of the latest solve, read for each listed card as suit, rank, score and equals mask.
   */
  DDSolver.futureTricks ft;
  /**
   * kartenr counts the cards of the open trick stored in ca (0..3) and becomes the status of the
   * next card played; stichnr counts completed tricks, 0..13.
   */
  int kartenr, stichnr;
  /**
   * Card buttons as playkart[suit][column], the column being 14 minus the rank; solver results are
   * mapped back to buttons through this table.
   */
  Spielkarte playkart[][];
  /**
   * Tricks won: index 0 Nord/Süd, index 1 Ost/West, chosen by seat % 2 of the trick winner.
   */
  int gewonnen[];
  Font fsym,fsym2;
  /**
   * Every card played on this board, in order across tricks; Undo always takes back the last
   * element, and the cards of the open trick are its last kartenr entries.
   */
  Vector<Spielkarte> trickstore;
  /**
   * One panel per seat and suit; component 0 of each is the suit symbol label, which setboard
   * keeps while removing the cards after it.
   */
  JPanel pikp[],coeurp[],karop[],treffp[];
  /**
   * Seat name labels; the seat to move is shown green, the others orange.
   */
  JLabel spielerp[];
  /**
   * playn, playo, plays and playw show the card each seat added to the current or last trick, the
   * winner's turning green; tricknsl and trickowl show the trick counts.
   */
  JLabel playn,playo,plays,playw,tricknsl,trickowl;
  JLabel kontraktl,bdnl;
  /**
   * Fires once, five seconds after a trick is closed, to hide that trick; a new lead stops it
   * early.
   */
  Timer waittimer;
  Action waitAction;

  /**
   * Used without a stiche list, so setkontrakt(0) asks for the contract through the dialog, preset
   * with every contract field at zero (Nord, level 0, Pik).
   */
  DDPlay(Vector ha){
    super("Double Dummy Play",true,true,true,true);
    hand=ha;
    stiche=null;
    bdnr=1;
    getpane();
  }

  /**
   * With a stiche list the contract for each board is derived from it, starting at board 1.
   */
  DDPlay(Vector ha,Vector sti){
    super("Double Dummy Play",true,true,true,true);
    hand=ha;
    stiche=sti;
    bdnr=1;
    getpane();
  }

  /**
   * Builds the whole window once: seat panels, trick area, buttons and menu, ending with
   * setkontrakt(0) to load board bdnr. Every widget and array read by setkontrakt, setboard and
   * setneu is created before that call.
   */
  public void getpane(){
    // Hides all four trick labels and stops its own timer, so it runs once per start.
    waitAction=new AbstractAction(){
      public void actionPerformed(ActionEvent e){
        playn.setVisible(false);
        playo.setVisible(false);
        plays.setVisible(false);
        playw.setVisible(false);
        waittimer.stop();
      }
    };
    // Both the first and the repeat delay are five seconds, and the action stops the timer on its
    // first firing.
    waittimer=new Timer(5000,waitAction);
    waittimer.setInitialDelay(5000);
    fsym=new Font("Arial", Font.PLAIN,19);
    fsym2=new Font("Arial", Font.BOLD, 19);
    trickstore=new Vector<Spielkarte>();


    // Outer panel on a GridBagLayout: info at top left, Nord top centre, West, trick area and Ost
    // across the middle row, control buttons at bottom left and Süd bottom centre.
    JPanel p0=new JPanel();
    p0.setOpaque(true);
    p0.setBackground(new Color(255,255,187));


    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    spielerp=new JLabel[4];
    spielerp[0]=new JLabel("Nord",JLabel.CENTER);
    spielerp[1]=new JLabel("Ost",JLabel.CENTER);
    spielerp[2]=new JLabel("S\u00fcd",JLabel.CENTER);
    spielerp[3]=new JLabel("West",JLabel.CENTER);
    spielerp[0].setOpaque(true);
    spielerp[1].setOpaque(true);
    spielerp[2].setOpaque(true);
    spielerp[3].setOpaque(true);
    spielerp[0].setBackground(Color.orange);
    spielerp[1].setBackground(Color.orange);
    spielerp[2].setBackground(Color.orange);
    spielerp[3].setBackground(Color.orange);
    spielerp[0].setBorder(BorderFactory.createRaisedBevelBorder());
    spielerp[1].setBorder(BorderFactory.createRaisedBevelBorder());
    spielerp[2].setBorder(BorderFactory.createRaisedBevelBorder());
    spielerp[3].setBorder(BorderFactory.createRaisedBevelBorder());

    p0.setLayout( gb );
    JPanel nordp=new JPanel();
    JPanel ostp=new JPanel();
    JPanel suedp=new JPanel();
    JPanel westp=new JPanel();
    JPanel centerp=new JPanel();
    JPanel anzeigep=new JPanel();
    JPanel emptyn2p=new JPanel();
    JPanel emptys1p=new JPanel();
    JPanel emptys2p=new JPanel();
    emptys2p.setOpaque(false);

    GridBagLayout gbcenter = new GridBagLayout();
    GridBagConstraints ccenter = new GridBagConstraints();
    centerp.setLayout(gbcenter);
    centerp.setBackground(new Color(229,255,229));

    centerp.setOpaque(true);
    centerp.setBorder(BorderFactory.createLineBorder(Color.red));

    // The four trick labels share one yellow style and start hidden until a card is played.
    playn=new JLabel(" ");
    playn.setBackground(new Color(255,255,187));
    playn.setOpaque(true);
    playn.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(11,2,11,2)));
    ccenter.gridx=1;
    ccenter.gridy=2;
    ccenter.gridwidth=1;
    ccenter.gridheight=1;
    ccenter.fill=GridBagConstraints.NONE;
    ccenter.anchor=GridBagConstraints.NORTH;
    ccenter.weightx=1.0;
    ccenter.weighty=1.0;
    // An empty label in the middle cell with weight 1 absorbs spare space inside the trick area.
    JLabel el=new JLabel("");
    gbcenter.setConstraints(el,ccenter);
    centerp.add(el);

    // ccenter is reused for every label; setConstraints stores a copy, so later changes do not
    // affect components already added, but any field not reset here carries over to the next one.
    ccenter.gridx=0;
    ccenter.gridy=1;
    ccenter.gridwidth=3;
    ccenter.gridheight=1;
    ccenter.fill=GridBagConstraints.NONE;
    ccenter.weighty=0.0;
    ccenter.weightx=0.0;
    ccenter.insets=new Insets(5,0,0,0);
    ccenter.anchor=GridBagConstraints.NORTH;
    gbcenter.setConstraints(playn,ccenter);
    centerp.add(playn);
    playn.setVisible(false);

    playw=new JLabel(" ");
    playw.setBackground(new Color(255,255,187));
    playw.setOpaque(true);
    playw.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(11,2,11,2)));
    playw.setVisible(false);
    // West sits at the left edge spanning three rows and Ost at the right edge; Nord spans the top
    // row and Süd the bottom one.
    ccenter.gridx=0;
    ccenter.gridy=1;
    ccenter.gridwidth=1;
    ccenter.gridheight=3;
    ccenter.insets=new Insets(0,5,0,0);
    ccenter.anchor=GridBagConstraints.WEST;
    gbcenter.setConstraints(playw,ccenter);
    centerp.add(playw);

    playo=new JLabel(" ");
    playo.setBackground(new Color(255,255,187));
    playo.setOpaque(true);
    playo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(11,2,11,2)));
    playo.setVisible(false);
    ccenter.gridx=2;
    ccenter.gridy=1;
    ccenter.gridwidth=1;
    ccenter.gridheight=3;
    ccenter.insets=new Insets(0,0,0,5);
    ccenter.anchor=GridBagConstraints.EAST;
    gbcenter.setConstraints(playo,ccenter);
    centerp.add(playo);

    plays=new JLabel(" ");
    plays.setBackground(new Color(255,255,187));
    plays.setOpaque(true);
    plays.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(11,2,11,2)));
    plays.setVisible(false);
    ccenter.gridx=0;
    ccenter.gridy=3;
    ccenter.gridwidth=3;
    ccenter.gridheight=1;
    ccenter.weightx=1.0;
    ccenter.insets=new Insets(0,0,5,0);
    ccenter.anchor=GridBagConstraints.SOUTH;
    gbcenter.setConstraints(plays,ccenter);
    centerp.add(plays);



    JPanel nordp0=new JPanel();
    nordp0.add(nordp);
    nordp0.setOpaque(false);
    nordp.setOpaque(false);
    JPanel suedp0=new JPanel();
    suedp0.add(suedp);
    suedp0.setOpaque(false);
    suedp.setOpaque(false);


    // c is reused as well; anchor, fill and insets set for one cell stay in force for later cells
    // until reassigned.
    c.anchor=GridBagConstraints.WEST;
    c.gridx = 0; c.gridy = 0; c.gridwidth = 1;c.insets=new Insets(0,20,0,0);
    gb.setConstraints(anzeigep, c);
    p0.add(anzeigep);
    anzeigep.setOpaque(false);
    anzeigep.setLayout(new BoxLayout(anzeigep,BoxLayout.Y_AXIS));
    bdnl=new JLabel(" Board Nr.: "+bdnr);
    bdnl.setOpaque(false);
    anzeigep.add(bdnl);

    kontraktl=new JLabel(" Kontrakt: ");
    kontraktl.setOpaque(false);
    anzeigep.add(kontraktl);

    c.gridx = 2; c.gridy = 0; c.gridwidth = 2;c.insets=new Insets(0,0,0,0);
    gb.setConstraints(nordp0, c);
    p0.add(nordp0);

    c.gridx = 3; c.gridy = 0; c.gridwidth = 1;c.insets=new Insets(0,0,0,0);
    c.anchor=GridBagConstraints.EAST;
    gb.setConstraints(emptyn2p, c);
    p0.add(emptyn2p);
    emptyn2p.setOpaque(false);
    emptyn2p.setBorder(BorderFactory.createEmptyBorder(0,0,0,20));
    // The trick count labels go into the info panel under the board and contract lines; their text
    // stays at "-" until the first trick closes.
    JLabel trickl=new JLabel(" Anzahl der bisherigen Stiche");
    emptyn2p.setLayout(new BoxLayout(emptyn2p,BoxLayout.Y_AXIS));
    tricknsl=new JLabel(" Nord/S\u00fcd: - ");
    trickowl=new JLabel(" Ost/West: - ");
    anzeigep.add(new JLabel(" "));
    anzeigep.add(trickl);
    anzeigep.add(tricknsl);
    anzeigep.add(trickowl);
    trickl.setOpaque(false);
    tricknsl.setOpaque(false);
    trickowl.setOpaque(false);



    c.gridx = 3; c.gridy = 1; c.gridwidth = 1;c.insets=new Insets(0,0,0,0);
    c.anchor=GridBagConstraints.WEST;
    gb.setConstraints(ostp, c);
    p0.add(ostp);

    c.gridx = 2;c.gridy = 1;c.gridwidth = 1;  c.insets=new Insets(0,0,0,0);
    c.fill=GridBagConstraints.BOTH;
    gb.setConstraints(centerp, c);
    p0.add(centerp);

    c.gridx = 0;c.gridy = 1;c.gridwidth = 2;
    c.fill=GridBagConstraints.NONE;
    gb.setConstraints(westp, c);
    p0.add(westp);

    c.gridx = 2; c.gridy = 2; c.gridwidth = 2;
    gb.setConstraints(suedp0, c);
    p0.add(suedp0);

    GridBagLayout gbnord = new GridBagLayout();
    GridBagConstraints cnord = new GridBagConstraints();
    nordp.setLayout( gbnord );

    GridBagLayout gbost = new GridBagLayout();
    GridBagConstraints cost = new GridBagConstraints();
    ostp.setLayout( gbost );

    GridBagLayout gbsued = new GridBagLayout();
    GridBagConstraints csued = new GridBagConstraints();
    suedp.setLayout( gbsued );

    GridBagLayout gbwest = new GridBagLayout();
    GridBagConstraints cwest = new GridBagConstraints();
    westp.setLayout( gbwest );
    westp.setOpaque(false);

    ostp.setOpaque(false);

    // Sixteen suit panels, one per seat and suit, each a left-aligned flow of the symbol label
    // followed by card buttons.
    pikp=new JPanel[4];
    coeurp=new JPanel[4];
    karop=new JPanel[4];
    treffp=new JPanel[4];
    for (int i=0;i<4;i++){
      pikp[i]=new JPanel();
      pikp[i].setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
      coeurp[i]=new JPanel();
      coeurp[i].setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
      karop[i]=new JPanel();
      karop[i].setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
      treffp[i]=new JPanel();
      treffp[i].setLayout(new FlowLayout(FlowLayout.LEFT,3,2));
    }


   // Each seat panel is one column: name label on row 0, then Pik, Coeur, Karo and Treff on rows 1
   // to 4; the same pattern is repeated for Süd, West and Ost below.
   cnord.gridx = 0; cnord.gridy = 0;
   cnord.fill = GridBagConstraints.HORIZONTAL;
   cnord.anchor = GridBagConstraints.CENTER;
   gbnord.setConstraints( spielerp[0], cnord);
   nordp.add( spielerp[0] );

   cnord.gridx = 0; cnord.gridy = 1;cnord.fill=GridBagConstraints.NONE;
   cnord.anchor = GridBagConstraints.WEST ;
   gbnord.setConstraints( pikp[0], cnord);
   nordp.add( pikp[0] );

   cnord.gridx = 0; cnord.gridy = 2;cnord.fill=GridBagConstraints.NONE;
   cnord.anchor = GridBagConstraints.WEST ;
   gbnord.setConstraints( coeurp[0], cnord);
   nordp.add( coeurp[0] );

   cnord.gridx = 0; cnord.gridy = 3;cnord.fill=GridBagConstraints.NONE;
   cnord.anchor = GridBagConstraints.WEST ;
   gbnord.setConstraints( karop[0], cnord);
   nordp.add( karop[0] );

   cnord.gridx = 0; cnord.gridy = 4; cnord.fill=GridBagConstraints.NONE;
   cnord.anchor = GridBagConstraints.WEST ;
   gbnord.setConstraints( treffp[0], cnord);
   nordp.add( treffp[0] );

    // the trick area is five card buttons wide
    Dimension dim=new JButton("A").getPreferredSize();
    Dimension dim2=centerp.getPreferredSize();
    dim2.width=dim.width*5;
    centerp.setPreferredSize(dim2);
    // Setting the minimum as well keeps GridBagLayout from shrinking the trick area below five
    // buttons when the window is narrow.
    centerp.setMinimumSize(dim2);

    // The bottom-left cell hosts the control buttons, stacked in rows 0 to 4 of its own grid.
    c.gridx = 0; c.gridy = 2; c.gridwidth = 1;c.insets=new Insets(0,20,0,0);
    gb.setConstraints(emptys1p, c);
    p0.add(emptys1p);

    c.gridx = 3; c.gridy = 2; c.gridwidth = 1;c.insets=new Insets(0,0,0,0);
    gb.setConstraints(emptys2p, c);
    p0.add(emptys2p);
    emptys1p.setOpaque(false);

    GridBagLayout gbbut = new GridBagLayout();
    GridBagConstraints cbut = new GridBagConstraints();
    emptys1p.setLayout(gbbut);

    JButton undob=new JButton("Undo");
    cbut.gridx=0;
    cbut.gridy=0;
    cbut.fill=GridBagConstraints.HORIZONTAL;
    cbut.anchor=GridBagConstraints.CENTER;
    gbbut.setConstraints(undob,cbut);
    emptys1p.add(undob);
    // Takes back the last card in trickstore. A status below 3 means the card belongs to a trick
    // still open; status 3 marks the fourth card, whose removal reopens the trick it closed and
    // takes that trick off the score. With an empty trickstore nothing happens.
    undob.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            if (trickstore.size()>0){
               Spielkarte hb=trickstore.lastElement();
               if (hb.status <3){
                 trickstore.remove(hb);
                 hb.setForeground(Color.black);
                 hb.setBackground(Color.white);
                 // The card's status is its index in the trick, so the open trick shrinks back to
                 // that many stored cards.
                 kartenr=hb.status;
                 hb.status=-1;
                 // Restores the card's rank bit, e.g. a king (value 13) adds 1<<13, to both
                 // cardvalue and the solver's remainCards, so the card is playable again and seen
                 // by the next solve.
                 int value=1<<hb.value;
                 cardvalue[hb.position][hb.suit]+=value;
                 ca.remainCards[hb.position*4+hb.suit]+=value;
                 // The card's owner is to move again, and only its own trick label is hidden,
                 // keeping the earlier cards of the trick on view.
                 spielerp[position].setBackground(Color.orange);
                 position=hb.position;
                 if (position == 0){
                     playn.setVisible(false);
                 }
                 if (position == 1){
                     playo.setVisible(false);
                 }
                 if (position == 2){
                     plays.setVisible(false);
                 }
                 if (position == 3){
                     playw.setVisible(false);
                 }
                 spielerp[position].setBackground(Color.green);
                 // Leader of the open trick, found by stepping back kartenr seats: a second card
                 // (kartenr 1) taken back from Süd (2) gives (2+4-1)%4 = 1, Ost.
                 ca.first =(position + 4 - kartenr) % 4;
                 // Clears the solver's slot for the removed card; the earlier slots still hold the
                 // cards played before it.
                 ca.currentTrickRank[kartenr] = 0;
                 ca.currentTrickSuit[kartenr] = 0;
                 // The led suit and the winner so far are worked out again from the cards left in
                 // the open trick, which are the last kartenr entries of trickstore.
                 firstdenomination=-1;
                 aktwin=-1;
                 aktwert=0;
                 // With kartenr 0 the loop does nothing, leaving firstdenomination at -1 so any
                 // suit may be led again; otherwise the led suit is set before the strength test
                 // so the lead passes its own suit check.
                 for (int i=0; i<kartenr; i++){
                   Spielkarte hbh=trickstore.elementAt(trickstore.size()-kartenr+i);
                   if (i==0){
                     firstdenomination=hbh.suit;
                   }
                   // A card can only win if it follows the led suit or is trump; trumpf adds 15,
                   // so any trump beats any plain card.
                   if (hbh.value + hbh.trumpf > aktwert && (firstdenomination == hbh.suit || aktdenomination == hbh.suit)) {
                     aktwert=hbh.value + hbh.trumpf;
                     aktwin=hbh.position;
                   }
                 }
                 // Recolours the remaining cards for the restored position.
                 setneu();
                }
               else
                 if (hb.status ==3){
                     // the last card of a finished trick is taken back
                     waittimer.stop();
                     // The winner is recomputed from scratch below, so the values left by the
                     // closed trick are cleared first; the timer is stopped so the restored trick
                     // labels are not hidden.
                     aktwert=0;
                     aktwin = -1;

                     trickstore.remove(hb);
                     hb.setForeground(Color.black);
                     hb.setBackground(Color.white);
                     // kartenr becomes 3: three cards stay in the reopened trick and the fourth
                     // seat is to move again.
                     kartenr=hb.status;
                     hb.status=-1;
                     int value=1<<hb.value;
                     cardvalue[hb.position][hb.suit]+=value;
                     ca.remainCards[hb.position*4+hb.suit]+=value;
                     spielerp[position].setBackground(Color.orange);
                     position=hb.position;
                     spielerp[position].setBackground(Color.green);
                     // The leader is the seat after the fourth player, e.g. when West (3) takes
                     // back its card, Nord (0) had led.
                     ca.first =(position + 1) % 4;
                     // Removes the green winner marking and shows the cards of the other three
                     // seats in the reopened trick.
                     playn.setBackground(new Color(255,255,187));
                     playo.setBackground(new Color(255,255,187));
                     plays.setBackground(new Color(255,255,187));
                     playw.setBackground(new Color(255,255,187));
                     for (int poh=0;poh<4;poh++){
                        if (poh==0){
                           if (poh == position){
                              playn.setVisible(false);
                           }else{
                              playn.setVisible(true);
                           }
                        }
                        if (poh==1){
                           if (poh == position){
                              playo.setVisible(false);
                           }else{
                              playo.setVisible(true);
                           }
                        }
                        if (poh==2){
                           if (poh == position){
                              plays.setVisible(false);
                           }else{
                              plays.setVisible(true);
                           }
                        }
                        if (poh==3){
                           if (poh == position){
                              playw.setVisible(false);
                           }else{
                              playw.setVisible(true);
                           }
                        }
                     }

                     // rebuild the first three cards of the trick
                     for (int i=0; i<3; i++){
                       // The removed card is gone, so the trick's first three cards are the last
                       // three entries: i 0 reads size-3, i 2 reads size-1. firstlead is restored
                       // from the leader's card.
                       Spielkarte hbh =trickstore.elementAt(trickstore.size() - 1 - (2 - i));
                       ca.currentTrickRank[i] = hbh.value;
                       ca.currentTrickSuit[i] = hbh.suit;
                       if (i == 0){
                         firstdenomination = hbh.suit;
                         firstlead = hbh.position;
                       }
                       if (hbh.value + hbh.trumpf > aktwert && (firstdenomination == hbh.suit || aktdenomination == hbh.suit)) {
                         aktwert = hbh.value + hbh.trumpf;
                         aktwin = hbh.position;
                       }
                     }
                     // altwin is the winner with the undone fourth card included, so the side that
                     // scored this trick is reduced; aktwin keeps the winner among the first three
                     // for the replay.
                     int altwin = aktwin;
                     if (hb.value + hb.trumpf > aktwert && (firstdenomination == hb.suit || aktdenomination == hb.suit)) {
                        altwin = hb.position;
                     }
                     gewonnen[altwin % 2]--;
                     // One trick fewer is complete, which also lets setneu solve again if this was
                     // the thirteenth.
                     stichnr--;
                     tricknsl.setText(" Nord/S\u00fcd: " + gewonnen[0] + " ");
                     trickowl.setText(" Ost/West: " + gewonnen[1] + " ");
                     setneu();
                }

            }
        }
    });

    JButton prevb=new JButton(" vorheriges Board ");
    cbut.gridx=0;
    cbut.gridy=1;
    gbbut.setConstraints(prevb,cbut);
    emptys1p.add(prevb);
    prevb.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
           // Stays on board 1 at the lower end; setkontrakt(0) reloads the contract and deal for
           // the new number.
           if (bdnr>1){
             bdnr--;
             setkontrakt(0);
           }
       }
    });

    JButton frageb=new JButton("Board ?");
    cbut.gridx=0;
    cbut.gridy=2;
    gbbut.setConstraints(frageb,cbut);
    emptys1p.add(frageb);
    frageb.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
          try{
            // Cancelling the prompt gives null, which Integer.parseInt rejects with
            // NumberFormatException just like non-numeric input, so both leave the board
            // unchanged; numbers outside 1..hand.size() are ignored.
            int nr=Integer.parseInt(JOptionPane.showInputDialog("Board-Nr. ?"));
            if (nr>=1 && nr<=hand.size()){
              bdnr=nr;
              setkontrakt(0);
            }
          }catch(NumberFormatException ex){
          }
       }
    });


    JButton nextb=new JButton("n\u00e4chstes Board");
    cbut.gridx=0;
    cbut.gridy=3;
    gbbut.setConstraints(nextb,cbut);
    emptys1p.add(nextb);
    nextb.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
           // Stops at the last board, hand.size().
           if (bdnr<hand.size()){
             bdnr++;
             setkontrakt(0);
           }
       }
    });

    JButton changeb=new JButton("Kontrakt \u00e4ndern");
    changeb.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
          // Mode 1 always opens the contract dialog, even when stiche is present, and restarts the
          // current board with the chosen contract.
          setkontrakt(1);
       }
    });
    cbut.gridx=0;
    cbut.gridy=4;
    gbbut.setConstraints(changeb,cbut);
    emptys1p.add(changeb);

    csued.gridx = 0; csued.gridy = 0;csued.fill= GridBagConstraints.HORIZONTAL;
    csued.anchor = GridBagConstraints.CENTER;
    gbsued.setConstraints( spielerp[2], csued);
    suedp.add( spielerp[2] );

    csued.gridx = 0; csued.gridy = 1;csued.fill=GridBagConstraints.NONE;
    csued.anchor = GridBagConstraints.WEST ;
    gbsued.setConstraints( pikp[2], csued);
    suedp.add( pikp[2] );

    csued.gridx = 0; csued.gridy = 2;csued.fill=GridBagConstraints.NONE;
    csued.anchor = GridBagConstraints.WEST ;
    gbsued.setConstraints( coeurp[2], csued);
    suedp.add( coeurp[2] );

    csued.gridx = 0; csued.gridy = 3;csued.fill=GridBagConstraints.NONE;
    csued.anchor = GridBagConstraints.WEST ;
    gbsued.setConstraints( karop[2], csued);
    suedp.add( karop[2] );

    csued.gridx = 0; csued.gridy = 4; csued.fill=GridBagConstraints.NONE;
    csued.anchor = GridBagConstraints.WEST ;
    gbsued.setConstraints( treffp[2], csued);
    suedp.add( treffp[2] );

    cwest.gridx = 0; cwest.gridy = 0;
    cwest.fill = GridBagConstraints.HORIZONTAL;
    cwest.anchor = GridBagConstraints.CENTER;
    gbwest.setConstraints( spielerp[3], cwest);
    westp.add( spielerp[3] );

    cwest.gridx = 0; cwest.gridy = 1;cwest.fill=GridBagConstraints.NONE;
    cwest.anchor = GridBagConstraints.WEST ;
    gbwest.setConstraints( pikp[3], cwest);
    westp.add( pikp[3] );

    cwest.gridx = 0; cwest.gridy = 2;cwest.fill=GridBagConstraints.NONE;
    cwest.anchor = GridBagConstraints.WEST ;
    gbwest.setConstraints( coeurp[3], cwest);
    westp.add( coeurp[3] );

    cwest.gridx = 0; cwest.gridy = 3;cwest.fill=GridBagConstraints.NONE;
    cwest.anchor = GridBagConstraints.WEST ;
    gbwest.setConstraints( karop[3], cwest);
    westp.add( karop[3] );

    cwest.gridx = 0; cwest.gridy = 4; cwest.fill=GridBagConstraints.NONE;
    cwest.anchor = GridBagConstraints.WEST ;
    gbwest.setConstraints( treffp[3], cwest);
    westp.add( treffp[3] );

    // playkart, cardvalue and gewonnen are created here, before setkontrakt(0) runs setboard,
    // which fills them.
    playkart=new Spielkarte[4][13];
    cardvalue= new int[4][4];
    gewonnen= new int[2];

    for (int i=0;i<4;i++){
      pikp[i].setOpaque(false);
      coeurp[i].setOpaque(false);
      karop[i].setOpaque(false);
      treffp[i].setOpaque(false);
    }

    pikp[0].add(new JLabel("\u2660"));
    pikp[1].add(new JLabel("\u2660"));
    pikp[2].add(new JLabel("\u2660"));
    pikp[3].add(new JLabel("\u2660"));
    JLabel herz1=new JLabel("\u2665");
    herz1.setForeground(Color.RED);
    JLabel herz2=new JLabel("\u2665");
    herz2.setForeground(Color.RED);
    JLabel herz3=new JLabel("\u2665");
    herz3.setForeground(Color.RED);
    JLabel herz4=new JLabel("\u2665");
    herz4.setForeground(Color.RED);
    coeurp[0].add(herz1);
    coeurp[1].add(herz2);
    coeurp[2].add(herz3);
    coeurp[3].add(herz4);

    JLabel karo1=new JLabel("\u2666");
    karo1.setForeground(Color.orange);
    JLabel karo2=new JLabel("\u2666");
    karo2.setForeground(Color.orange);
    JLabel karo3=new JLabel("\u2666");
    karo3.setForeground(Color.orange);
    JLabel karo4=new JLabel("\u2666");
    karo4.setForeground(Color.orange);
    karo1.setFont(fsym2);
    karo2.setFont(fsym2);
    karo3.setFont(fsym2);
    karo4.setFont(fsym2);
    karop[0].add(karo1);
    karop[1].add(karo2);
    karop[2].add(karo3);
    karop[3].add(karo4);

    JLabel treff1=new JLabel("\u2663");
    treff1.setForeground(Color.green.darker());
    JLabel treff2=new JLabel("\u2663");
    treff1.setFont(fsym);
    treff2.setFont(fsym);
    treff2.setForeground(Color.green.darker());
    JLabel treff3=new JLabel("\u2663");
    treff3.setForeground(Color.green.darker());
    JLabel treff4=new JLabel("\u2663");
    treff4.setForeground(Color.green.darker());
    treff3.setFont(fsym);
    treff4.setFont(fsym);
    treffp[0].add(treff1);
    treffp[1].add(treff2);
    treffp[2].add(treff3);
    treffp[3].add(treff4);

    cost.gridx = 0; cost.gridy = 0;
    cost.fill = GridBagConstraints.HORIZONTAL;
    cost.anchor = GridBagConstraints.CENTER;
    gbost.setConstraints( spielerp[1], cost);
    ostp.add( spielerp[1] );

    cost.gridx = 0; cost.gridy = 1;cost.fill=GridBagConstraints.NONE;
    cost.anchor = GridBagConstraints.WEST ;
    gbost.setConstraints( pikp[1], cost);
    ostp.add( pikp[1] );

    cost.gridx = 0; cost.gridy = 2;cost.fill=GridBagConstraints.NONE;
    cost.anchor = GridBagConstraints.WEST ;
    gbost.setConstraints( coeurp[1], cost);
    ostp.add( coeurp[1] );

    cost.gridx = 0; cost.gridy = 3;cost.fill=GridBagConstraints.NONE;
    cost.anchor = GridBagConstraints.WEST ;
    gbost.setConstraints( karop[1], cost);
    ostp.add( karop[1] );

    cost.gridx = 0; cost.gridy = 4; cost.fill=GridBagConstraints.NONE;
    cost.anchor = GridBagConstraints.WEST ;
    gbost.setConstraints( treffp[1], cost);
    ostp.add( treffp[1] );

    setkontrakt(0);
    setContentPane(p0);
    JMenuBar menuBar=new JMenuBar();
    JMenu mu=new JMenu("Double Dummy Play");
    JMenuItem mi=new JMenuItem("Fenster Schliessen");
    menuBar.add(mu);
    mu.add(mi);
    mi.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          dispose();
        }
    });

    JMenu mu2=new JMenu("Arbeiten");
     menuBar.add(mu2);
    JMenuItem mia0=new JMenuItem("Undo");
    JMenuItem mia1=new JMenuItem("Board-Nr ?");
    JMenuItem mia2=new JMenuItem("Board-Nr -1");
    JMenuItem mia3=new JMenuItem("Board-Nr +1");
    JMenuItem mia4=new JMenuItem("Kontrakt \u00e4ndern");
    mu2.add(mia0);
    mu2.addSeparator();
    mu2.add(mia4);
    mu2.addSeparator();
    mu2.add(mia1);
    mu2.add(mia2);
    mu2.add(mia3);
    // Each menu item clicks the matching button, so menu and buttons run the same code.
    mia0.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          undob.doClick();
        }
    });
    mia1.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          frageb.doClick();
        }
    });
    mia2.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          prevb.doClick();
        }
    });
    mia3.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          nextb.doClick();
        }
    });
    mia4.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          changeb.doClick();
        }
    });

    setJMenuBar(menuBar);
  }


 /**
  * Sets the contract for board bdnr and restarts play on it. With mod 0 and a stiche list the
  * contract comes from DoubleDummy.getopt; otherwise a modal dialog asks for declarer, level and
  * denomination, and anything but OK returns without touching the board. Both paths then reset
  * every trick, score and solver field and call setboard.
  */
 public void setkontrakt(int mod){
   String hstr="";
   if ( mod==0 && stiche!=null){
        int triks[]=new int[20];
        if (stiche!=null)
            triks=(int[]) stiche.elementAt(bdnr-1);
        DoubleDummy dd=new DoubleDummy();
        // optkon holds declarer, level, denomination and the over- or undertrick count, each
        // decoded below.
        int optkon[]=dd.getopt(triks,bdnr);
        aktalleinspieler=optkon[0];
        // getopt's seat numbers 1 and 2 are swapped relative to this class's Nord, Ost, Süd, West
        // order; 0 and 3 are kept.
        if (optkon[0]==1)
          aktalleinspieler=2;
        if (optkon[0]==2)
          aktalleinspieler=1;
        akttricks=optkon[1];
        // getopt uses 0 for no trump and positive values for the suits, so a positive value is
        // shifted down by one (3 becomes 2, Karo) and 0 becomes 4 (SA).
        if (optkon[2]>0)
          aktdenomination=optkon[2]-1;
        else
          aktdenomination=4;
        hstr=" = ";
        // The result is shown beside the contract: -2 becomes "( - 2 )", 1 becomes "( + 1 )" and 0
        // becomes "( = )".
        if (optkon[3]<0)
           hstr=" - "+optkon[3]*-1+" ";
        else if (optkon[3]>0)
          hstr=" + "+optkon[3]+" ";
        hstr="("+hstr+")";
   }else{
      // A one-element array lets the button listeners report back: 1 for OK, 0 for Cancel, and -1
      // stays if the dialog is closed some other way.
      int ret[]=new int[1];
      ret[0]=-1;
      // A dialog made by JOptionPane.createDialog is modal, so setVisible(true) below blocks until
      // a listener hides it.
      final JDialog dia= new JOptionPane().createDialog("Kontrakt Eingabe");
      final JComboBox alcb=new JComboBox();
      alcb.addItem("Nord");
      alcb.addItem("Ost");
      alcb.addItem("S\u00fcd");
      alcb.addItem("West");
      // The combo boxes are preselected with the contract currently in force.
      alcb.setSelectedIndex(aktalleinspieler);
      final JComboBox trickcb=new JComboBox();
      trickcb.addItem("0");
      trickcb.addItem("1");
      trickcb.addItem("2");
      trickcb.addItem("3");
      trickcb.addItem("4");
      trickcb.addItem("5");
      trickcb.addItem("6");
      trickcb.addItem("7");
      trickcb.setSelectedIndex(akttricks);
      final JComboBox dennomcb=new JComboBox();
      dennomcb.addItem("Pik");
      dennomcb.addItem("Coeur");
      dennomcb.addItem("Karo");
      dennomcb.addItem("Treff");
      dennomcb.addItem("SA");
      dennomcb.setSelectedIndex(aktdenomination);
      JLabel tl0=new JLabel(" Alleinspieler ");
      JLabel tl1=new JLabel(" \"Stufe\" ");
      JLabel tl2=new JLabel(" Denomination ");

      JPanel pap=new JPanel();

      GridBagLayout gbt = new GridBagLayout();
      GridBagConstraints ct = new GridBagConstraints();
      pap.setLayout(gbt);
      ct.gridx = 0; ct.gridy = 0;
      gbt.setConstraints(tl0,ct);
      pap.add(tl0);
      ct.gridx = 1; ct.gridy = 0;
      gbt.setConstraints(tl1,ct);
      pap.add(tl1);
      ct.gridx = 2; ct.gridy = 0;
      gbt.setConstraints(tl2,ct);
      pap.add(tl2);

      ct.gridx = 0; ct.gridy = 1;
      gbt.setConstraints(alcb,ct);
      pap.add(alcb);
      ct.gridx = 1; ct.gridy = 1;
      gbt.setConstraints(trickcb,ct);
      pap.add(trickcb);
      ct.gridx = 2; ct.gridy = 1;
      gbt.setConstraints(dennomcb,ct);
      pap.add(dennomcb);

      Button bu=new Button();
      JPanel pap2=new JPanel();
      ct.gridx = 0; ct.gridy = 2;ct.gridwidth=3;
      gbt.setConstraints(pap2,ct);
      pap.add(pap2);
      pap2.add(bu.okbutton);
      pap2.add(bu.cancelbutton);
      bu.okbutton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            ret[0]=1;
            dia.setVisible(false);
        }
      });
      bu.cancelbutton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
              ret[0]=0;
              dia.setVisible(false);
          }
      });
      dia.setContentPane(pap);
      dia.pack();
      dia.setVisible(true);
      // Anything but OK leaves the contract and the board in play untouched.
      if (ret[0]!=1)
         return;

         // The combo indices equal the field encodings: seat 0..3, level 0..7, denomination 0..4
         // with 4 as SA.
         aktalleinspieler=alcb.getSelectedIndex();
         akttricks=trickcb.getSelectedIndex();
         aktdenomination=dennomcb.getSelectedIndex();
   }
   // Everything below restarts play from the first trick, whichever path set the contract.
   spielerp[0].setBackground(Color.orange);
   spielerp[1].setBackground(Color.orange);
   spielerp[2].setBackground(Color.orange);
   spielerp[3].setBackground(Color.orange);
   tricknsl.setText(" Nord/S\u00fcd: - ");
   trickowl.setText(" Ost/West: - ");
   trickstore.clear();
   // The opening lead belongs to the seat after declarer, e.g. declarer West (3) gives (3+1)%4 =
   // 0, Nord.
   position=aktalleinspieler;
   position++;
   position%=4;
   firstlead=position;
   firstdenomination=-1;
   aktwin=-1;
   aktwert=0;
   gewonnen[0]=0;
   gewonnen[1]=0;
   // Fresh solver structures, so no cards or trick from the previous board remain in them;
   // setboard fills remainCards.
   ca = new DDSolver.deal.ByValue();
   ft =new DDSolver.futureTricks();
   spielerp[position].setBackground(Color.green);
   kartenr=0;
   stichnr=0;
   kontraktl.setText(" Kontrakt: "+alsp[aktalleinspieler]+": "+akttricks+farbe[aktdenomination]+"  "+hstr+"");
   // setboard needs the reset fields above: it reads aktdenomination for the trump flags and
   // firstlead for the solver.
   setboard();
 }



 /**
  * Rebuilds the card buttons for board bdnr, refills cardvalue and ca, solves the opening position
  * and colours the opening leader's choices against the contract.
  */
 public void setboard(){
   bdnl.setText(" Board Nr.: "+bdnr);
   for (int i=0;i<4;i++){
     // Removes from the last index down to 1, so the indices stay valid while removing and the
     // suit symbol at index 0 stays.
     for (int j=pikp[i].getComponentCount()-1;j>0;j--)
        pikp[i].remove(j);
     for (int j=coeurp[i].getComponentCount()-1;j>0;j--)
        coeurp[i].remove(j);
     for (int j=karop[i].getComponentCount()-1;j>0;j--)
        karop[i].remove(j);
     for (int j=treffp[i].getComponentCount()-1;j>0;j--)
        treffp[i].remove(j);
     cardvalue[i][0]=0;
     cardvalue[i][1]=0;
     cardvalue[i][2]=0;
     cardvalue[i][3]=0;
   }
   // karts[k] is the seat of card k; the four loops below each handle one suit of thirteen.
   int karts[]=(int[])hand.elementAt(bdnr-1);
   for (int i=0;i<13;i++){
     // Shift binds weaker than minus, so this is 1<<(14-i): i 0 (ace) gives 1<<14, i 12 (two)
     // gives 1<<2.
     int value=1<<14-i;
     final int j=karts[i];
     // Cards of the trump suit are built with trump flag 1, giving them 15 extra strength.
     if (aktdenomination==0){
       playkart[0][i]=new Spielkarte(kartensymbol[i],14-i,0,1,karts[i]);
     }
     else
       playkart[0][i]=new Spielkarte(kartensymbol[i],14-i,0,0,karts[i]);

     pikp[karts[i]].add(playkart[0][i]);
     cardvalue[karts[i]][0]+=value;
     // Pik click handler; the Coeur, Karo and Treff handlers below do the same with their own suit
     // index. j is the card's owner, captured for the handler.
     playkart[0][i].addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent ae){
             Spielkarte hb=(Spielkarte)ae.getSource();
             // Accepted only when it is the owner's turn, the card is unplayed and suit is
             // followed: no lead yet, Pik led, or the owner holds no card of the led suit
             // (cardvalue zero), which allows a discard or ruff.
             if (position == j && hb.status==-1 &&(firstdenomination==-1 || firstdenomination==0 || cardvalue[j][firstdenomination]==0)){
                hb.setForeground(Color.darkGray);
                // The status records the card's place in the trick, 0 for the lead up to 3 for the
                // fourth, which Undo relies on.
                hb.status=kartenr;
                // Leading sets the led suit before the strength test below so the lead passes its
                // suit check, and clears the previous trick's display.
                if (position==firstlead){
                    firstdenomination=0;
                    playn.setVisible(false);
                    playo.setVisible(false);
                    plays.setVisible(false);
                    playw.setVisible(false);
                    playn.setBackground(new Color(255,255,187));
                    playo.setBackground(new Color(255,255,187));
                    plays.setBackground(new Color(255,255,187));
                    playw.setBackground(new Color(255,255,187));
                    waittimer.stop();
                }
                // A card becomes the winner only if stronger than the current one and either of
                // the led suit or trump; in no trump only the led suit counts. Example with Coeur
                // trump: a Coeur two scores 2+15 = 17 and beats a led Pik ace at 14.
                if (hb.value+hb.trumpf > aktwert && (firstdenomination==0 ||aktdenomination==0)){
                  aktwert=hb.value+hb.trumpf;
                  aktwin=j;
                }
                cardvalue[j][0]-=value;
                // remainCards is cardvalue flattened as seat*4+suit, so both lose the same bit.
                ca.remainCards[j*4  ]-=value;
                trickstore.add(hb);
                // Only the first three cards go into ca's trick; the fourth completes the trick,
                // which is then cleared from ca below.
                if (kartenr<3){
                  ca.currentTrickRank [kartenr]=hb.value;
                  ca.currentTrickSuit [kartenr]=0;
                  kartenr++;
                }
                // Shows the card in the owner's place in the trick area.
                if (j==0){
                  playn.setText(" \u2660 "+hb.getText()+" ");
                  playn.setVisible(true);
                }else
                  if (j==1){
                    playo.setText(" \u2660 "+hb.getText()+" ");
                    playo.setVisible(true);
                  }else
                    if (j==2){
                      plays.setText(" \u2660 "+hb.getText()+" ");
                      plays.setVisible(true);
                    }else
                      if (j==3){
                        playw.setText(" \u2660 "+hb.getText()+" ");
                        playw.setVisible(true);
                      }
                // The seat that just played loses its green mark; play moves on in seat order 0,
                // 1, 2, 3.
                spielerp[position].setBackground(Color.orange);
                position++;
                position%=4;
                // Play has come back to the leader, so four cards are down: the trick is scored,
                // the winner leads next and ca is reset to an empty trick led by the winner.
                if (position==firstlead){
                  position=-1;
                  // The winner's seat % 2 picks the side: Nord (0) or Süd (2) count for index 0,
                  // Ost (1) or West (3) for index 1.
                  gewonnen[aktwin%2]++;
                  switch (aktwin){
                     case 0:playn.setBackground(new Color(153,255,152));break;
                     case 1:playo.setBackground(new Color(153,255,152));break;
                     case 2:plays.setBackground(new Color(153,255,152));break;
                     case 3:playw.setBackground(new Color(153,255,152));break;
                  }
                  ca.first=aktwin;
                  ca.currentTrickRank[0]=0;
                  ca.currentTrickRank[1]=0;
                  ca.currentTrickRank[2]=0;
                  ca.currentTrickSuit[0]=0;
                  ca.currentTrickSuit[1]=0;
                  ca.currentTrickSuit[2]=0;
                  // kartenr back at 0 starts filling ca's trick slots from the next lead.
                  kartenr=0;
                  position=aktwin;
                  aktwin=-1;
                  aktwert=0;
                  firstlead=position;
                  firstdenomination=-1;
                  stichnr++;
                  tricknsl.setText(" Nord/S\u00fcd: "+gewonnen[0]+" ");
                  trickowl.setText(" Ost/West: "+gewonnen[1]+" ");
                  // The finished trick stays on view until the timer or the next lead hides it.
                  waittimer.start();
                  setneu();
                }else{
                  setneu();
                }
               }
               // After the thirteenth trick no seat is marked as being to move.
               if (stichnr<13){
                 spielerp[position].setBackground(Color.green);
               }

           }
   });
   }

   // Coeur cards are card indices 13..25; 27-i gives the rank, e.g. i 13 is the ace (14) with bit
   // 1<<14.
   for (int i=13;i<26;i++){
     int value=1<<27-i;
     final int j=karts[i];
     if (aktdenomination==1){
       playkart[1][i-13]=new Spielkarte(kartensymbol[i-13],27-i,1,1,karts[i]);
    }else{
       playkart[1][i-13]=new Spielkarte(kartensymbol[i-13],27-i,1,0,karts[i]);
    }
    coeurp[karts[i]].add(playkart[1][i-13]);
    cardvalue[karts[i]][1]+=value;
    playkart[1][i-13].addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent ae){
             Spielkarte hb=(Spielkarte)ae.getSource();
             // Same acceptance rule as for Pik, with 1 as this handler's suit.
             if (position == j && hb.status==-1 && (firstdenomination==-1 || firstdenomination==1 || cardvalue[j][firstdenomination]==0)){
                hb.setForeground(Color.darkGray);
                hb.status=kartenr;
                trickstore.add(hb);
                if (position==firstlead){
                    firstdenomination=1;
                    playn.setVisible(false);
                    playo.setVisible(false);
                    plays.setVisible(false);
                    playw.setVisible(false);
                    playn.setBackground(new Color(255,255,187));
                    playo.setBackground(new Color(255,255,187));
                    plays.setBackground(new Color(255,255,187));
                    playw.setBackground(new Color(255,255,187));
                    waittimer.stop();
                }
                if (hb.value+hb.trumpf > aktwert && (firstdenomination==1 || aktdenomination==1)){
                  aktwert=hb.value +hb.trumpf;
                  aktwin=j;
                }

                cardvalue[j][1]-=value;
                ca.remainCards[j*4+1]-=value;
                if (kartenr<3){
                  ca.currentTrickRank [kartenr]=hb.value;
                  ca.currentTrickSuit [kartenr]=1;
                  kartenr++;
                }

                if (j==0){
                  playn.setText("<html><font color=red> \u2665</font> "+hb.getText()+" </html>");
                  playn.setVisible(true);
                }else
                  if (j==1){
                    playo.setText("<html><font color=red> \u2665</font> "+hb.getText()+" </html>");
                    playo.setVisible(true);
                  }else
                    if (j==2){
                      plays.setText("<html><font color=red> \u2665</font> "+hb.getText()+" </html>");
                      plays.setVisible(true);
                    }else
                      if (j==3){
                        playw.setText("<html><font color=red> \u2665</font> "+hb.getText()+" </html>");
                        playw.setVisible(true);
                      }
                spielerp[position].setBackground(Color.orange);
                position++;
                position%=4;
                if (position==firstlead){
                  position=-1;
                  gewonnen[aktwin%2]++;
                  switch (aktwin){
                     case 0:playn.setBackground(new Color(153,255,152));break;
                     case 1:playo.setBackground(new Color(153,255,152));break;
                     case 2:plays.setBackground(new Color(153,255,152));break;
                     case 3:playw.setBackground(new Color(153,255,152));break;
                  }
                  ca.first=aktwin;
                  ca.currentTrickRank[0]=0;
                  ca.currentTrickRank[1]=0;
                  ca.currentTrickRank[2]=0;
                  ca.currentTrickSuit[0]=0;
                  ca.currentTrickSuit[1]=0;
                  ca.currentTrickSuit[2]=0;
                  kartenr=0;
                  position=aktwin;
                  aktwin=-1;
                  aktwert=0;
                  firstlead=position;
                  firstdenomination=-1;
                  stichnr++;
                  tricknsl.setText(" Nord/S\u00fcd: "+gewonnen[0]+" ");
                  trickowl.setText(" Ost/West: "+gewonnen[1]+" ");
                  waittimer.start();
                  setneu();
                }else{
                  setneu();
                }
               if (stichnr<13){
                 spielerp[position].setBackground(Color.green);
               }
              }
           }
   });
   }

   // Karo cards are card indices 26..38, with rank 40-i.
   for (int i=26;i<39;i++){
      int value=1<<40-i;
      final int j=karts[i];
      if (aktdenomination==2){
        playkart[2][i-26]=new Spielkarte(kartensymbol[i-26],40-i,2,1,karts[i]);
      }else{
        playkart[2][i-26]=new Spielkarte(kartensymbol[i-26],40-i,2,0,karts[i]);
      }
      karop[karts[i]].add(playkart[2][i-26]);
      cardvalue[karts[i]][2]+=value;
      playkart[2][i-26].addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent ae){
             Spielkarte hb=(Spielkarte)ae.getSource();
             if (position == j && hb.status==-1 &&(firstdenomination==-1 || firstdenomination==2 || cardvalue[j][firstdenomination]==0)){
                hb.setForeground(Color.darkGray);
                hb.status=kartenr;
                if (position==firstlead){
                    firstdenomination=2;
                    playn.setVisible(false);
                    playo.setVisible(false);
                    plays.setVisible(false);
                    playw.setVisible(false);
                    playn.setBackground(new Color(255,255,187));
                    playo.setBackground(new Color(255,255,187));
                    plays.setBackground(new Color(255,255,187));
                    playw.setBackground(new Color(255,255,187));
                    waittimer.stop();
                }
                if (hb.value+hb.trumpf > aktwert && (firstdenomination==2 || aktdenomination==2)){
                  aktwert=hb.value +hb.trumpf;
                  aktwin=j;
                }
                trickstore.add(hb);
                cardvalue[j][2]-=value;
                ca.remainCards[j*4  +2  ]-=value;
                if (kartenr<3){
                  ca.currentTrickRank [kartenr]=hb.value;
                  ca.currentTrickSuit [kartenr]=2;
                  kartenr++;
                }
                if (j==0){
                  playn.setText("<html><font color='#ff9900'> \u2666</font> "+hb.getText()+" </html>");
                  playn.setVisible(true);
                }else
                  if (j==1){
                    playo.setText("<html><font color='#ff9900'> \u2666</font> "+hb.getText()+" </html>");
                    playo.setVisible(true);
                  }else
                    if (j==2){
                      plays.setText("<html><font color='#ff9900'> \u2666</font> "+hb.getText()+" </html>");
                      plays.setVisible(true);
                    }else
                      if (j==3){
                        playw.setText("<html><font color='#ff9900'> \u2666</font> "+hb.getText()+" </html>");
                        playw.setVisible(true);
                      }
                spielerp[position].setBackground(Color.orange);
                position++;
                position%=4;
                if (position==firstlead){
                  position=-1;
                  gewonnen[aktwin%2]++;
                  switch (aktwin){
                     case 0:playn.setBackground(new Color(153,255,152));break;
                     case 1:playo.setBackground(new Color(153,255,152));break;
                     case 2:plays.setBackground(new Color(153,255,152));break;
                     case 3:playw.setBackground(new Color(153,255,152));break;
                  }
                  ca.first=aktwin;
                  ca.currentTrickRank[0]=0;
                  ca.currentTrickRank[1]=0;
                  ca.currentTrickRank[2]=0;
                  ca.currentTrickSuit[0]=0;
                  ca.currentTrickSuit[1]=0;
                  ca.currentTrickSuit[2]=0;
                  kartenr=0;
                  position=aktwin;
                  aktwin=-1;
                  aktwert=0;
                  firstlead=position;
                  firstdenomination=-1;
                  stichnr++;
                  tricknsl.setText(" Nord/S\u00fcd: "+gewonnen[0]+" ");
                  trickowl.setText(" Ost/West: "+gewonnen[1]+" ");
                  waittimer.start();
                  setneu();
                }else{
                  setneu();
                }
               if (stichnr<13){
                 spielerp[position].setBackground(Color.green);
               }
              }
           }
   });
   }

   // Treff cards are card indices 39..51, with rank 53-i.
   for (int i=39;i<52;i++){
      int value=1<<53-i;
      final int j=karts[i];
      if (aktdenomination==3){
        playkart[3][i-39]=new Spielkarte(kartensymbol[i-39],53-i,3,1,karts[i]);
      }else{
        playkart[3][i-39]=new Spielkarte(kartensymbol[i-39],53-i,3,0,karts[i]);
      }
      treffp[karts[i]].add(playkart[3][i-39]);
      cardvalue[karts[i]][3]+=value;
      playkart[3][i-39].addActionListener(
        new ActionListener(){
          public void actionPerformed(ActionEvent ae){
             Spielkarte hb=(Spielkarte)ae.getSource();
             // Same rule as the other suits; the foreground set next is Color.DARK_GRAY, the same
             // constant as the Color.darkGray used by the other handlers, which setneu tests to
             // find played cards.
             if (position == j && hb.status == -1 && (firstdenomination==-1 ||firstdenomination==3 || cardvalue[j][firstdenomination]==0)){
                hb.status=kartenr;
                hb.setForeground(Color.DARK_GRAY);
                if (position==firstlead){
                    firstdenomination=3;
                    playn.setVisible(false);
                    playo.setVisible(false);
                    plays.setVisible(false);
                    playw.setVisible(false);
                    playn.setBackground(new Color(255,255,187));
                    playo.setBackground(new Color(255,255,187));
                    plays.setBackground(new Color(255,255,187));
                    playw.setBackground(new Color(255,255,187));
                    waittimer.stop();
                }
                if (hb.value+hb.trumpf > aktwert && (firstdenomination==3 || aktdenomination==3)){
                  aktwert=hb.value +hb.trumpf;
                  aktwin=j;
                }
                trickstore.add(hb);
                cardvalue[j][3]-=value;
                ca.remainCards[j*4+3]-=value;
                if (kartenr<3){
                  ca.currentTrickRank [kartenr]=hb.value;
                  ca.currentTrickSuit [kartenr]=3;
                  kartenr++;
                }
                if (j==0){
                  playn.setText("<html><font color=green> \u2663</font> "+hb.getText()+" </html>");
                  playn.setVisible(true);
                }else
                  if (j==1){
                    playo.setText("<html><font color=green> \u2663</font> "+hb.getText()+" </html>");
                    playo.setVisible(true);
                  }else
                    if (j==2){
                      plays.setText("<html><font color=green> \u2663</font> "+hb.getText()+" </html>");
                      plays.setVisible(true);
                    }else
                      if (j==3){
                        playw.setText("<html><font color=green> \u2663</font> "+hb.getText()+" </html>");
                        playw.setVisible(true);
                      }
                spielerp[position].setBackground(Color.orange);
                position++;
                position%=4;
                if (position==firstlead){
                  position=-1;
                  gewonnen[aktwin%2]++;
                  switch (aktwin){
                     case 0:playn.setBackground(new Color(153,255,152));break;
                     case 1:playo.setBackground(new Color(153,255,152));break;
                     case 2:plays.setBackground(new Color(153,255,152));break;
                     case 3:playw.setBackground(new Color(153,255,152));break;
                  }
                  ca.first=aktwin;
                  ca.currentTrickRank[0]=0;
                  ca.currentTrickRank[1]=0;
                  ca.currentTrickRank[2]=0;
                  ca.currentTrickSuit[0]=0;
                  ca.currentTrickSuit[1]=0;
                  ca.currentTrickSuit[2]=0;
                  kartenr=0;
                  position=aktwin;
                  aktwin=-1;
                  aktwert=0;
                  firstlead=position;
                  firstdenomination=-1;
                  stichnr++;
                  tricknsl.setText(" Nord/S\u00fcd: "+gewonnen[0]+" ");
                  trickowl.setText(" Ost/West: "+gewonnen[1]+" ");
                  waittimer.start();
                  setneu();
                }else{
                  setneu();
                }
               if (stichnr<13){
                 spielerp[position].setBackground(Color.green);
               }
              }
           }
   });
   }
   // Prints to standard output whether the Treff ace was placed in Nord's Treff panel.
   System.out.println("Treff As bei Nord: "+treffp[0].isAncestorOf(playkart[3][0]));

  // A suit panel holding only its symbol means a void, and a "-" placeholder with value 0 fills
  // the row. Placeholders are not stored in playkart, so the colouring never touches them.
  for (int i=0;i<4;i++){
    if (pikp[i].getComponentCount()==1)
        pikp[i].add(new Spielkarte("-",0,0,0,i));
    if (coeurp[i].getComponentCount()==1)
        coeurp[i].add(new Spielkarte("-",0,1,0,i));
    if (karop[i].getComponentCount()==1)
        karop[i].add(new Spielkarte("-",0,2,0,i));
    if (treffp[i].getComponentCount()==1)
        treffp[i].add(new Spielkarte("-",0,3,0,i));
  }
  // ca.trump takes the same 0..4 code as aktdenomination.
  ca.trump =aktdenomination;
    // The solve starts with the opening leader on move and an empty trick.
    ca.first = firstlead;
    ca.currentTrickSuit [0] = 0;
    ca.currentTrickRank [0] = 0;
    for (int i = 0; i < 4; i++){
      // Each seat's four suit masks are copied into remainCards at index seat*4, matching the
      // seat*4+suit index used when cards are played.
      System.arraycopy(cardvalue[i],0,ca.remainCards,i*4,4);
    }
    DDSolver.SolveBoard(ca, -1, 3,1, ft, 0);
    // Colours every card the solve lists. The opening leader is a defender, who needs 8-akttricks
    // tricks to beat the contract, so a score above 7-akttricks is red with the undertricks and
    // any other score green with the overtricks. Example: level 4, score 5 gives red "-2"; score 2
    // gives green "+1".
    for (int i=0;i<ft.cards;i++){
       // Bit for the rank just below this card; it is the first one tested against the equals
       // mask.
       int value=1<<(ft.rank[i]-1);
       int conut=0;
       // The first listed score is taken as the best; cards scoring lower get the paler shade of
       // their colour.
       int optscore=ft.score[0];
       if (ft.score[i] >7-akttricks ){
         Color hcol=Color.red;
         if (ft.score[i]<optscore)
            hcol=new Color(255,153,153);
         // Column 14-rank maps the solver's rank back to the button: rank 14 is column 0.
         playkart[ft.suit[i]][14-ft.rank[i]].setBackground(hcol);
         playkart[ft.suit[i]][14-ft.rank[i]].setToolTipText("-"+(ft.score[i]-(7-akttricks)));

         // lower cards of equal value get the same marking
         if (ft.equals[i]>0){
            // Walks down from the card's column, testing one lower rank bit per step: for a king
            // (rank 13) the first step tests bit 12 and colours column 2, the queen, if it is set.
            conut=14-ft.rank[i];
            while (value>1){
              conut++;
              if ((ft.equals[i]&value)==value){
                playkart[ft.suit[i]][conut].setBackground(hcol);
                playkart[ft.suit[i]][conut].setToolTipText("-"+(ft.score[i]-(7-akttricks)));
              }
              value=value>>1;
            }
         }
       }
       else{
         // Green means the contract still makes; the tooltip gives the overtricks from declarer's
         // view.
         Color hcol=Color.green;
         if (ft.score[i]<optscore)
            hcol=new Color(153,255,153);
         playkart[ft.suit[i]][14-ft.rank[i]].setBackground(hcol);
         playkart[ft.suit[i]][14-ft.rank[i]].setToolTipText("+"+((7-akttricks)-ft.score[i]));
         if (ft.equals[i]>0){
            conut=14-ft.rank[i];
            while (value>1){
              conut++;
              if ((ft.equals[i]&value)==value){
                playkart[ft.suit[i]][conut].setBackground(hcol);
                playkart[ft.suit[i]][conut].setToolTipText("+"+((7-akttricks)-ft.score[i]));
              }
              value=value>>1;
            }
         }
       }
    }
   // Repacks the frame for the new set of buttons.
   pack();
   revalidate();
 }


 /**
  * Recolours after every play or Undo: played cards go light grey and the others white, then,
  * while fewer than 13 tricks are complete, a new solve colours the choices of the seat to move
  * against what its side still needs.
  */
 public void setneu(){
   for (int ii=0;ii<4;ii++){
      for (int jj=0;jj<13;jj++){
         // The == test works because the handlers set either Color.darkGray or Color.DARK_GRAY,
         // which are the same constant.
         if (playkart[ii][jj].getForeground() == Color.DARK_GRAY){
           playkart[ii][jj].setBackground(Color.lightGray);
         }else{
           playkart[ii][jj].setBackground(Color.white);
         }
      }
   }
   // After 13 tricks no solve runs, and every card keeps its grey or white reset.
   if (stichnr<13){
     DDSolver.SolveBoard(ca, -1, 3,1, ft, 0);
     for (int i=0;i<ft.cards;i++){
       int value=1<<(ft.rank[i]-1);
       int conut=0;
       int ziel=7-akttricks;
       // ziel starts as the tricks the defence may still take without beating the contract:
       // 7-level minus the tricks it already has.
       ziel-=gewonnen[(aktalleinspieler+1)%2];
       // 0 when the declarer's side is to play
       int relpos=(aktalleinspieler+position)%2;
       // For declarer's side ziel is instead the tricks still needed, 6+level minus those already
       // won.
       if (relpos==0){
         ziel=6+akttricks;
         ziel-=gewonnen[aktalleinspieler%2];
       }
       int optscore=ft.score[0];
       // Red when the card lets the contract fail: declarer's side scoring below ziel, or the
       // defence scoring above it. Example: Süd declares at level 3 with 5 tricks won; with Nord
       // to move ziel is 9-5 = 4, so score 3 is red "-1" and score 5 green "+1".
       if ((ft.score[i] >ziel && relpos==1) ||(ft.score[i] <ziel && relpos==0)){
         Color hcol=Color.red;
         if (ft.score[i]<optscore)
            hcol=new Color(255,153,153);
         playkart[ft.suit[i]][14-ft.rank[i]].setBackground(hcol);
         // The tooltip is the distance from ziel, the tricks short of or spare over what the
         // contract needs.
         playkart[ft.suit[i]][14-ft.rank[i]].setToolTipText("-"+Math.abs(ft.score[i]-ziel));
         if (ft.equals[i]>0){
            conut=14-ft.rank[i];
            while (value>1){
              conut++;
              if ((ft.equals[i]&value)==value){
                playkart[ft.suit[i]][conut].setBackground(hcol);
                playkart[ft.suit[i]][conut].setToolTipText("-"+Math.abs(ft.score[i]-ziel));
              }
              value=value>>1;
            }
         }
       }
       else{
         Color hcol=Color.green;
         if (ft.score[i]<optscore)
            hcol=new Color(153,255,153);
         playkart[ft.suit[i]][14-ft.rank[i]].setBackground(hcol);
         playkart[ft.suit[i]][14-ft.rank[i]].setToolTipText("+"+Math.abs(ft.score[i]-ziel));
         if (ft.equals[i]>0){
            conut=14-ft.rank[i];
            while (value>1){
              conut++;
              if ((ft.equals[i]&value)==value){
                playkart[ft.suit[i]][conut].setBackground(hcol);
                playkart[ft.suit[i]][conut].setToolTipText("+"+Math.abs(ft.score[i]-ziel));
              }
              value=value>>1;
            }
         }
       }
     }
  }
 }



 /**
  * Card button carrying what the play logic needs: owner seat, suit, rank value 2..14 (0 for the
  * "-" placeholder), trump bonus and status.
  */
 public class Spielkarte extends JButton{
    int status,value,suit,trumpf,position;
    Spielkarte(String ka, int val,int su, int tr,int pos){
        super(ka);
        suit=su;
        // status -1 marks an unplayed card; play sets it to the card's place in its trick, 0..3,
        // and Undo sets it back to -1.
        status=-1;
        value=val;
        // tr is 0 or 1; multiplying by 15 lifts any trump above the highest plain rank, 14.
        trumpf=tr*15;
        position=pos;
        setBackground(Color.white);
        setFont(new Font("Arial", Font.BOLD, 10));
    }
  }

}
