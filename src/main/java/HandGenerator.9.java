import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class HandGenerator extends JInternalFrame implements Serializable,ActionListener,Printable, PropertyChangeListener
{
    /**
     * Theoretical share of each of the 24 patterns in tenths of a percent, for example 105 shows
     * as "10,5". The values sum to 1000, and their order must match verteilung.
     */
    int[] theovert = {105,216,30,155,105,129,12,32,9,56,34,47,13,7,7,1,5,19,3,4,4,1,0,6};
    /**
     * Theoretical shares for 0 to 4 hands with a single or chicane, in tenths of a percent. They
     * sum to 999.
     */
    int[] siteo = {206,334,308,129,22};
    /**
     * Indexed as [player][row]. Players are 0..3 for Nord, Ost, Süd, West. Row 0 holds points and
     * rows 1..5 hold aces down to tens.
     */
    int[][] pktgesamt = new int[4][6];
    int[] anzsinglegesamt = new int[5];
    int[] handvertgesamt = new int[24];
    int[] farbvertgesamt = new int[24];
    int boardsgesamt = 0;
    /**
     * Per row: [0] score sum and [1] board count when not vulnerable, [2] score sum and [3] board
     * count when vulnerable. Only rows 0..20 are shown.
     */
    int[][] scoregesamt = new int [22][4];
    /**
     * Row 13-i holds i cards in the combined hands and column k the shorter side. Column 13 is
     * that row's total, which serves as the percentage base.
     */
    int[][] restkgesamt = new int[14][14];
    JLabel[] handvgesamt = new JLabel[24];
    JLabel[] handfgesamt = new JLabel[24];
    JLabel[] farbvgesamt = new JLabel[24];
    JLabel[] farbfgesamt = new JLabel[24];
    JLabel[][] vertprorestgesamt = new JLabel[14][14];
    JLabel[][] vertfrrestgesamt = new JLabel[14][14];
    JLabel[] singleprolabelgesamt = new JLabel[5];
    JLabel[] singlelabelgesamt = new JLabel[5];
    JLabel merlgesamt;
    JLabel[][] pktlgesamt = new JLabel[6][6];
    int[][] anzstichegesamt = new int[5][4];
    Font f2 = new Font("Arial", Font.BOLD, 24);
    Merlin frame;
    JInternalFrame statistikframe;
    String hgversion = "2.0";
    DecimalFormat pktformater=new DecimalFormat("#.00");

    
/**
 * Builds the overall statistics view from the accumulated totals and returns it. It only reads the
 * counters, and each call creates new labels. Before calling, boardsgesamt must be above zero,
 * because the integer divisions further down throw on zero. frame must also be set.
 */
private JPanel getstatistikpanel2()
{
   JPanel statpane = new JPanel();
    statpane.setOpaque(false);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    statpane.setLayout(gridbag);

    JPanel labelpane = new JPanel();
    labelpane.setOpaque(false);
    labelpane.setLayout(new GridLayout(0,1));
    JLabel stattitel = new JLabel("Verteilung");
    labelpane.add(stattitel);
    for(int i=0;i<24;i++)
     {
      JLabel stat = new JLabel(verteilung[i],JLabel.RIGHT);
      labelpane.add(stat);
     }
    c.gridx = 0;
    c.gridy = 1;
    // These constraints are reused for every later component, so insets, gridwidth and gridheight
    // carry over until they are set again.
    c.insets = new Insets(0,5,0,5);
    gridbag.setConstraints(labelpane,c);
    statpane.add(labelpane);

    JPanel handfreqpane = new JPanel();
    handfreqpane.setOpaque(false);
    handfreqpane.setLayout(new GridLayout(0,1));
    JLabel handfreqtitel = new JLabel("Frequenz");
    handfreqpane.add(handfreqtitel);
    // This local array hides the field of the same name, so the field does not get these labels.
    JLabel[] handfgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         handfgesamt[i] = new JLabel(""+handvertgesamt[i],JLabel.RIGHT);
         handfreqpane.add(handfgesamt[i]);
        }
     c.gridx = 1;
    c.gridy = 1;
    gridbag.setConstraints(handfreqpane,c);
    statpane.add(handfreqpane);


    JPanel handvertpane = new JPanel();
    handvertpane.setOpaque(false);
    handvertpane.setLayout(new GridLayout(0,1));
    JLabel handverttitel = new JLabel("Prozent");
    handvertpane.add(handverttitel);
    JLabel[] handvgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         // Each board counts four hands, so count*250/boards is tenths of a percent. Example: 1050
         // in 1000 boards gives 262, shown as "26,2". The product exceeds int above about 8.5
         // million counts.
         int help = Math.round(handvertgesamt[i]*250/boardsgesamt);
         handvgesamt[i] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
         handvertpane.add(handvgesamt[i]);
        }
     c.gridx = 2;
    c.gridy = 1;
    gridbag.setConstraints(handvertpane,c);
    statpane.add(handvertpane);


    JPanel theoriepane = new JPanel();
    theoriepane.setOpaque(false);
    theoriepane.setLayout(new GridLayout(0,1));
    JLabel theoriekopf=new JLabel("Theorie");
    JLabel theorietitel = new JLabel("Prozent");
    theoriepane.add(theorietitel);
    for(int i=0;i<24;i++)
    {
     JLabel theo = new JLabel(""+theovert[i]/10+","+theovert[i]%10,JLabel.RIGHT) ;
     theoriepane.add(theo);
  }
    c.gridx = 3;
    c.gridy = 1;
	c.gridheight = 1;
    gridbag.setConstraints(theoriepane,c);
    statpane.add(theoriepane);
	c.gridx = 3;
    c.gridy = 0;
	c.gridheight = 1;
	gridbag.setConstraints(theoriekopf,c);
    statpane.add(theoriekopf);


    JLabel handtitel = new JLabel("H\u00e4nde");
    c.gridx = 1;
    c.gridy = 0;
    // gridwidth 2 spans the frequency and percent columns. It stays 2 for "Farben" and is reset
    // only at the colour frequency panel.
    c.gridwidth =2;
    c.gridheight = 1;
    gridbag.setConstraints(handtitel,c);
    statpane.add(handtitel);

    JLabel farbtitel = new JLabel("Farben");
    c.gridx = 4;
    c.gridy = 0;
    c.gridwidth =2;
    c.gridheight = 1;
    gridbag.setConstraints(farbtitel,c);
    statpane.add(farbtitel);

    JPanel farbfreqpane = new JPanel();
    farbfreqpane.setOpaque(false);
    farbfreqpane.setLayout(new GridLayout(0,1));
    JLabel farbfreqtitel = new JLabel("Frequenz");
    farbfreqpane.add(farbfreqtitel);
    JLabel[] farbfgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         farbfgesamt[i] = new JLabel(""+farbvertgesamt[i],JLabel.RIGHT);
         farbfreqpane.add(farbfgesamt[i]);
        }
     c.gridx = 4;
    c.gridy = 1;
	c.gridwidth = 1;
    gridbag.setConstraints(farbfreqpane,c);
    statpane.add(farbfreqpane);


    JPanel farbvertpane = new JPanel();
    farbvertpane.setOpaque(false);
    farbvertpane.setLayout(new GridLayout(0,1));
    JLabel farbverttitel = new JLabel("Prozent");
    farbvertpane.add(farbverttitel);
    // This local array also hides the field.
    JLabel[] farbvgesamt = new JLabel[24];
    for(int i=0;i<24;i++)
        {
         // Uses the same ×250 scaling as the hand patterns, so it also assumes four entries per
         // board.
         int help = Math.round(farbvertgesamt[i]*250/boardsgesamt);
         farbvgesamt[i] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
         farbvertpane.add(farbvgesamt[i]);
        }
     c.gridx = 5;
    c.gridy =1 ;
    gridbag.setConstraints(farbvertpane,c);
    statpane.add(farbvertpane);

  statpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Verteilungen"),
                                    statpane.getBorder()));
                               
    JPanel restpane1 = new JPanel();
    restpane1.setOpaque(false);
    restpane1.setLayout(new BoxLayout(restpane1,BoxLayout.Y_AXIS));

 JPanel restpane2 = new JPanel();
    restpane2.setOpaque(false);
    restpane2.setLayout(new BoxLayout(restpane2,BoxLayout.Y_AXIS));

    for(int i=2;i<10;i++)
      { 
       JPanel restfarb = new JPanel();
    restfarb.setOpaque(false);
    JPanel vertpa = new JPanel();
    vertpa.setOpaque(false);
    vertpa.setLayout(new GridLayout(0,1));
    JLabel vertpakopf = new JLabel("Verteilung");
    vertpa.add(vertpakopf);
    // k runs to i/2, so only the split with the longer side first is listed. For i=5 that is 5-0,
    // 4-1 and 3-2.
    for(int k=0;k<=i/2;k++)
      { JLabel v = new JLabel((i-k)+" - "+k,JLabel.RIGHT);
       vertpa.add(v);
      }
    restfarb.add(vertpa);
    
    JPanel vertfr = new JPanel();
    vertfr.setOpaque(false);
    vertfr.setLayout(new GridLayout(0,1));
    JLabel vertfrkopf = new JLabel("Frequenz");
    vertfr.add(vertfrkopf);
    for(int k=0;k<=i/2;k++)
     { 
      vertfrrestgesamt[i][k] = new JLabel(""+restkgesamt[13-i][k],JLabel.RIGHT);
      vertfr.add(vertfrrestgesamt[i][k]);
     }
    restfarb.add(vertfr);
    
    JPanel vertpro = new JPanel();
    vertpro.setOpaque(false);
    vertpro.setLayout(new GridLayout(0,1));
    JLabel vertprokopf = new JLabel("Prozent");
    vertpro.add(vertprokopf);
    for(int k=0;k<=i/2;k++)
     {
     // A card count that never occurred shows "-" instead of dividing by zero.
     if(restkgesamt[13-i][13]>0)
      {
       // count*1000/total gives tenths of a percent. Example: 40 out of 100 gives 400, shown as
       // "40,0".
       int help = Math.round(restkgesamt[13-i][k]*1000/restkgesamt[13-i][13]);
       vertprorestgesamt[i][k] = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
      }
     else
      {
       vertprorestgesamt[i][k] = new JLabel("-",JLabel.RIGHT);
      }
      vertpro.add(vertprorestgesamt[i][k]);
     }
      restfarb.add(vertpro);
    
    JPanel vertteo = new JPanel();
    vertteo.setOpaque(false);
    vertteo.setLayout(new GridLayout(0,1));
    JLabel vertteokopf = new JLabel("Theorie");
    vertteo.add(vertteokopf);  
    for(int k=0;k<=i/2;k++)
     {
      // teorestk is indexed by i directly, not by 13-i like restkgesamt.
      int help = teorestk[i][k];
      JLabel vertteorest = new JLabel(""+help/10+","+help%10,JLabel.RIGHT);
      vertteo.add(vertteorest);
     } 
     restfarb.add(vertteo);
   
      restfarb.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder(""+i+" Karten in gemeinsamen H\u00e4nden"),
                                    restfarb.getBorder()));
      // Even card counts go to the first column and odd ones to the second.
      if(i%2==0)
      {restpane1.add(restfarb);}
    else
      {restpane2.add(restfarb);}
      } 

      JPanel punktepane = new JPanel();
    punktepane.setOpaque(false);
    JPanel pkpane = new JPanel();
    pkpane.setOpaque(false);
    pkpane.setLayout(new GridLayout(0,1));
    JLabel leerl = new JLabel(" ");
    pkpane.add(leerl);
    JLabel pktkl = new JLabel("Punkte");
    pkpane.add(pktkl);
    String[] figur = {"Asse","K\u00f6nige","Damen","Buben","Zehnen"};
    for(int i=0;i<5;i++)
    {JLabel fig = new JLabel(figur[i],JLabel.LEFT);
    pkpane.add(fig);}
    punktepane.add(pkpane);
    
     JPanel pknpane = new JPanel();
     pknpane.setOpaque(false);
     // Six columns: each row adds four player labels, then the N/S and O/W percentages. The add
     // order must stay that way.
     pknpane.setLayout(new GridLayout(0,6));
      String[] pkkopf = {"Nord","Ost ","S\u00fcd ","West"," % N/S "," % O/W "};
     for(int i=0;i<6;i++)
    {JLabel pktnl = new JLabel(pkkopf[i],JLabel.RIGHT);
    pknpane.add(pktnl);}
     for(int j=0;j<6;j++)
    {
    for(int i=0;i<4;i++)
        {
         // The labels are indexed [row][player], the reverse of pktgesamt.
         pktlgesamt[j][i] = new JLabel(""+pktgesamt[i][j],JLabel.RIGHT);
        pknpane.add(pktlgesamt[j][i]);
       }
    // For points (j=0), sum*2.5/boards, shown after /100. Example: 20000 N/S points in 1000 boards
    // gives 5000, shown as 50.00.
    int helpi = Math.round((pktgesamt[0][j]+pktgesamt[2][j])*250f/boardsgesamt);
     if(j>0)
        {
         // For honours, sum*25/boards is the share of the four cards of that rank. Example: 2000
         // aces in 1000 boards gives 50.00.
         helpi = Math.round((pktgesamt[0][j]+pktgesamt[2][j])*2500f/boardsgesamt);
        }
     // With "#.00" there is no leading zero, so 0.5 shows as ".50".
     pktlgesamt[j][4] = new JLabel(pktformater.format(helpi/100f),JLabel.RIGHT);
     helpi = Math.round((pktgesamt[1][j]+pktgesamt[3][j])*250f/boardsgesamt);
     if(j>0)
        {
         helpi = Math.round((pktgesamt[1][j]+pktgesamt[3][j])*2500f/boardsgesamt);
        }
     pktlgesamt[j][5] = new JLabel(""+pktformater.format(helpi/100f),JLabel.RIGHT);
     pknpane.add(pktlgesamt[j][4]);
     pknpane.add(pktlgesamt[j][5]);
    }
     punktepane.add(pknpane);
    punktepane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Punkte und Figuren"),
                                    punktepane.getBorder()));
    
    JPanel singpane = new JPanel();
    singpane.setOpaque(false);
     JPanel sclabpane = new JPanel();
     sclabpane.setOpaque(false);
     sclabpane.setLayout(new GridLayout(0,1));
     JLabel scl = new JLabel("H\u00e4nde mit Single/Chicane");
     sclabpane.add(scl);
      for(int i=0;i<5;i++)
        {
        JLabel anzl = new JLabel("" +i,JLabel.CENTER);
        sclabpane.add(anzl);
       }
     singpane.add(sclabpane);
     
      JPanel anzbpane = new JPanel();
      anzbpane.setOpaque(false);
      anzbpane.setLayout(new GridLayout(0,1));
       JLabel anzblab = new JLabel( " Boards ",JLabel.RIGHT);
      anzbpane.add(anzblab);
      for(int i=0;i<5;i++)
      {singlelabelgesamt[i] = new JLabel("" +anzsinglegesamt[i]+"  ",JLabel.RIGHT);
      anzbpane.add(singlelabelgesamt[i]);}
      singpane.add(anzbpane);
     
     JPanel singpropane = new JPanel();
     singpropane.setOpaque(false);
     singpropane.setLayout(new GridLayout(0,2));
     JLabel sklab = new JLabel(" Prozent ");
     singpropane.add(sklab);
     JLabel sklab2 = new JLabel(" Theorie");
     singpropane.add(sklab2);
     for(int i=0;i<5;i++)
        {
          // The float cast keeps the multiplication from overflowing and avoids truncating before
          // rounding. The result is the share of boards in tenths of a percent.
          int help = Math.round(1000*(float)anzsinglegesamt[i]/boardsgesamt);
          singleprolabelgesamt[i] = new JLabel( ""+help/10+","+help%10+"   ",JLabel.RIGHT);
          singpropane.add(singleprolabelgesamt[i]);
          JLabel singleteol = new JLabel( ""+siteo[i]/10+","+siteo[i]%10,JLabel.RIGHT);
          singpropane.add(singleteol);
         }
      singpane.add(singpropane);  
     
     singpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Single und Chicane"),
                                    singpane.getBorder()));
          
      JPanel kontraktpane = new JPanel();
      JLabel[][] anstichlgesamt = new JLabel[5][2];
     kontraktpane.setOpaque(false);
      GridBagLayout kgb = new GridBagLayout();
      GridBagConstraints kc = new GridBagConstraints();
      kontraktpane.setLayout(kgb);
      
      JLabel l1k = new JLabel("<7 Stiche");
      kc.anchor = GridBagConstraints.WEST;
      kc.gridx = 0;
      kc.gridy = 1;
      kgb.setConstraints(l1k,kc);
      kontraktpane.add(l1k);

      JLabel l2k = new JLabel("Teilkontrakt");
      kc.gridx = 0;
      kc.gridy = 2;
      kgb.setConstraints(l2k,kc);
      kontraktpane.add(l2k);

      JLabel l3k = new JLabel("Partie");
      kc.gridx = 0;
      kc.gridy = 3;
      kgb.setConstraints(l3k,kc);
      kontraktpane.add(l3k);

      JLabel l4k = new JLabel("Schlemm");
      kc.gridx = 0;
      kc.gridy = 4;
      kgb.setConstraints(l4k,kc);
      kontraktpane.add(l4k);

      JLabel l5k = new JLabel("Gro\u00dfschlemm");
      kc.gridx = 0;
      kc.gridy = 5;
      kgb.setConstraints(l5k,kc);
      kontraktpane.add(l5k);

      JLabel l1p = new JLabel("Nord/S\u00fcd");
      kc.anchor = GridBagConstraints.EAST;
      kc.insets = new Insets(0,5,0,5);
      kc.gridx = 1;
      kc.gridy = 0;
      kgb.setConstraints(l1p,kc);
      kontraktpane.add(l1p);

      JLabel l3p = new JLabel("Ost/West");
      kc.gridx = 2;
      kc.gridy = 0;
      kgb.setConstraints(l3p,kc);
      kontraktpane.add(l3p);
      kc.insets = new Insets(0,5,0,10);
       // Only columns 0 and 1 (N/S and O/W) of anzstichegesamt are shown.
       for(int i=0;i<5;i++)
       { for(int j=0;j<2;j++)
        {
          anstichlgesamt[i][j] = new JLabel(anzstichegesamt[i][j]+"  ");
          kc.gridx = j+1;
          kc.gridy = i+1;
          kgb.setConstraints(anstichlgesamt[i][j],kc);
          kontraktpane.add(anstichlgesamt[i][j]);
        }} 
        
          kontraktpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("m\u00f6gliche Kontrakte"),
                                    kontraktpane.getBorder()));
          
     JPanel spalte3pane = new JPanel();
     spalte3pane.setOpaque(false);
     spalte3pane.setLayout(new BoxLayout(spalte3pane,BoxLayout.Y_AXIS));
     spalte3pane.add(punktepane);
     spalte3pane.add(singpane);
     spalte3pane.add(kontraktpane);
     
     JPanel punktpane = new JPanel();
     punktpane.setOpaque(false);
     GridBagLayout pktgb = new GridBagLayout();
     GridBagConstraints pktc = new GridBagConstraints();
     punktpane.setLayout(pktgb);

     JLabel pktl0 = new JLabel("Punkte");
     JLabel pktl1 = new JLabel("Score");
      JLabel pktl11 = new JLabel("Score");
     JLabel pktl2 = new JLabel(" Nicht Gefahr ");
     JLabel pktl3 = new JLabel(" Gefahr ");
     JLabel pktl4 = new JLabel( " Anz. Boards ");
     JLabel pktl5 = new JLabel(" Anz. Boards ");

     pktc.gridx = 0;
     pktc.gridy = 1;
     pktgb.setConstraints(pktl0,pktc);
     punktpane.add(pktl0);
    
     pktc.gridx = 1;
     pktc.gridy = 0;
     pktc.gridwidth = 2;
     pktgb.setConstraints(pktl2,pktc);
     punktpane.add(pktl2);

      pktc.gridx = 1;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl1,pktc);
     punktpane.add(pktl1);

      pktc.gridx = 2;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl4,pktc);
     punktpane.add(pktl4);



      pktc.gridx = 3;
     pktc.gridy = 0;
     pktc.gridwidth = 2;
     pktgb.setConstraints(pktl3,pktc);
     punktpane.add(pktl3);

      pktc.gridx = 3;
     pktc.gridy = 1;
     pktc.gridwidth = 1;
     pktgb.setConstraints(pktl11,pktc);
     punktpane.add(pktl11);

      pktc.gridx = 4;
     pktc.gridy = 1;
     pktgb.setConstraints(pktl5,pktc);
     punktpane.add(pktl5);


     // There are 21 rows, labelled with 20 to 40 points.
     for(int i=0;i<21;i++)
       {
        pktc.gridx = 0;
        pktc.gridy = 2+i;
        JLabel ll0 = new JLabel(""+(20+i));
        pktgb.setConstraints(ll0,pktc);
        punktpane.add(ll0);

        pktc.gridx = 1;
        pktc.gridy = 2+i;
        // Average score rounded to the nearest 10. Example: 12345 over 30 boards is 411.5, which
        // becomes 41, shown as 410. The division is in float, so a zero count does not throw.
        JLabel ll1 = new JLabel(""+Math.round((float)scoregesamt[i][0]/(float)scoregesamt[i][1]/10)*10);
        pktgb.setConstraints(ll1,pktc);
        punktpane.add(ll1);

        pktc.gridx = 2;
        pktc.gridy = 2+i;
        JLabel ll2 = new JLabel("("+scoregesamt[i][1]+")");
        pktgb.setConstraints(ll2,pktc);
        punktpane.add(ll2);

        pktc.gridx = 3;
        pktc.gridy = 2+i;
        JLabel ll3 = new JLabel(""+Math.round((float)scoregesamt[i][2]/(float)scoregesamt[i][3]/10)*10);
        pktgb.setConstraints(ll3,pktc);
        punktpane.add(ll3);

          pktc.gridx = 4;
        pktc.gridy = 2+i;
        JLabel ll4 = new JLabel("("+scoregesamt[i][3]+")");
        pktgb.setConstraints(ll4,pktc);
        punktpane.add(ll4);

       }
        
        punktpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("durchschnittliche Scores"),
                                    punktpane.getBorder()));

       JPanel spalte4pane = new JPanel();
       spalte4pane.setOpaque(false);
       spalte4pane.setLayout(new BoxLayout(spalte4pane,BoxLayout.Y_AXIS));
       spalte4pane.add(punktpane);
   
       JPanel merlinpane = new JPanel();
       merlinpane.setOpaque(false);
       merlinpane.setLayout(new GridLayout(0,1));
       merlgesamt = new JLabel("Merlin - Handgenerator: Version "+hgversion);
       merlinpane.add(merlgesamt);
        merlinpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder(""),
                                    merlinpane.getBorder()));
      spalte3pane.add(merlinpane);

     JPanel returnpane = new JPanel();
    returnpane.setOpaque(false);
    GridBagLayout retgridbag = new GridBagLayout();
    GridBagConstraints retc = new GridBagConstraints();
    returnpane.setLayout(retgridbag);
    retc.gridx = 0;
    retc.gridy = 0;
    // weighty with anchor NORTHWEST keeps all columns pinned to the top-left instead of centred.
    retc.weighty =1;
    retc.fill =GridBagConstraints.NONE;
    retc.anchor=GridBagConstraints.NORTHWEST;
    retgridbag.setConstraints(statpane,retc);
    returnpane.add(statpane);
    retc.gridx = 1;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane1,retc);
    returnpane.add(restpane1);
    retc.gridx = 2;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane2,retc);
    returnpane.add(restpane2);
    retc.gridx = 3;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte3pane,retc);
    returnpane.add(spalte3pane);
    // the average-score column is only shown for one licence holder
    if(frame.lizenz.equals("Erika Beispiel"))
     {
   retc.gridx = 4;
    retc.gridy = 0;
    retc.fill =GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte4pane,retc);
    returnpane.add(spalte4pane);
     }

returnpane.setBorder(BorderFactory.createCompoundBorder(
                                    BorderFactory.createTitledBorder("Statistik f\u00fcr "+(boardsgesamt)+" Boards"),
                                    returnpane.getBorder()));

   JPanel repane = new JPanel();
   repane.setOpaque(false);
  repane.setLayout(new BoxLayout(repane,BoxLayout.Y_AXIS));
    JPanel titepane = new JPanel();
   titepane.setOpaque(false);
   JLabel titdurch = new JLabel(" Merlin - Handgenerator-Gesamtstatistik ");
   titdurch.setFont(f2);
   titepane.add(titdurch);
   repane.add(titepane);
   repane.add(returnpane);
   
   // A right double-click only hides statistikframe. It must be set by then.
   repane.addMouseListener(new MouseAdapter() 
                {public void mouseClicked(MouseEvent e)
                    {if(e.getClickCount()==2  && SwingUtilities.isRightMouseButton(e))
                        statistikframe.setVisible(false);
                    } } ); 
  return repane;
}

    
}
