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
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

class HandGenerator extends JInternalFrame implements Serializable,ActionListener, Printable, PropertyChangeListener {

    /**
     * Expected shares in tenths of a percent, one for each of the 24 rows of the Theorie column;
     * 105 is shown as "10.5".
     */
    int theovert[]={105,216,30,155,105,129,12,32,9,56,34,47,13,7,7,1,5,19,3,4,4,1,0,6};
    int handvert[]=new int[24];
    int farbvert[]=new int[24];
    /**
     * Row 13-i holds the splits for i cards in the common hands, with k as the smaller part;
     * column 13 holds the row total used as the percentage base.
     */
    int [][]restk=new int [14][14];
    /**
     * Tenths of a percent for 0 to 4 hands with single or chicane; 206 is shown as "20,6".
     */
    int [] siteo={206,334,308,129,22};
    int [][] pkt=new int[4][6];
    int [] anzsingle=new int[5];
    JLabel [][] pktl=new JLabel[6][6] ;
    Vector haende=new Vector();

    JLabel handv[]=new JLabel[24];
    JLabel handf[]=new JLabel[24];
    JLabel farbv[]=new JLabel[24];
    JLabel farbf[]=new JLabel[24];
    JLabel vertprorest[][]=new JLabel[14][14];
    JLabel vertfrrest[][]=new JLabel[14][14];
    JLabel singleprolabel[]=new JLabel[5];
    JLabel singlelabel[]=new JLabel[5];
    JLabel merkl,merl; 
    TitledBorder vertbt;
    
    JTextField tname;
    JTextField tdatum;
    JTextField tklasse;
    WholeNumberField tdurchgang;
    
    int kennung,modus;
    public int maxbd;
    Font f2=new Font("Arial",Font.BOLD,24);
  JInternalFrame statistikframe;
  JPanel titepane;
  JLabel titnam,titdat,titklas,titdurch;
  String hgversion="2.0";

    int firstbnr=0; // Boardoffset der Statistik
    
    JLabel anstichl[][];
    JPanel kontraktpane;
    String aktdatei;
    
    /**
     * Builds the statistics view from the current counters. The value labels are kept in fields
     * (handf, handv, farbf, farbv, vertfrrest, vertprorest, pktl, singlelabel, singleprolabel,
     * anstichl). maxbd must not be zero, and tname, tdatum, tklasse and tdurchgang must exist,
     * because they are read here even when modus is 0.
     */
    private JPanel getstatistikpanel()
   {
    JPanel statpane=new JPanel();
    statpane.setOpaque(false);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    statpane.setLayout(gridbag);

                   
    JPanel labelpane=new JPanel();
    labelpane.setOpaque(false);
    labelpane.setLayout(new GridLayout(0,1));
    JLabel stattitel=new JLabel("Verteilung");
    labelpane.add(stattitel);
    for (int i=0;i<24;i++){
      JLabel stat=new JLabel(verteilung[i],JLabel.RIGHT);
      labelpane.add(stat);}
    // The GridBagConstraints object is reused, so these insets also apply to every later component
    // of statpane.
    c.gridx=0;c.gridy=1;c.insets=new Insets(0,5,0,5);
    gridbag.setConstraints(labelpane,c);
    statpane.add(labelpane);
    JPanel handfreqpane=new JPanel();
    handfreqpane.setOpaque(false);
    handfreqpane.setLayout(new GridLayout(0,1));
    JLabel handfreqtitel=new JLabel("Frequenz");
    handfreqpane.add(handfreqtitel);
    for (int i=0;i<24;i++){
      handf[i]=new JLabel(""+handvert[i],JLabel.RIGHT); 
      handfreqpane.add(handf[i]);}
    c.gridx=1;c.gridy=1;
    gridbag.setConstraints(handfreqpane,c);
    statpane.add(handfreqpane);

    JPanel handvertpane=new JPanel();
    handvertpane.setOpaque(false);
    handvertpane.setLayout(new GridLayout(0,1));
    JLabel handverttitel=new JLabel("Prozent");
    handvertpane.add(handverttitel);
    for (int i=0;i<24;i++){
      // Four hands per board, so tenths of a percent are count*1000/(4*maxbd) = count*250/maxbd.
      // With maxbd=32 and count 16 this gives 125, shown as "12.5". The integer division already
      // truncates before Math.round is applied.
      int help=Math.round(handvert[i]*250/maxbd); // Zehntelprozent
      handv[i]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT); 
      handvertpane.add(handv[i]);}
    c.gridx=2;c.gridy=1;
    gridbag.setConstraints(handvertpane,c);
    statpane.add(handvertpane);

    JPanel theoriepane=new JPanel();
    theoriepane.setOpaque(false);
    theoriepane.setLayout(new GridLayout(0,1));
    JLabel theoriekopf=new JLabel("Theorie");
    JLabel theorietitel=new JLabel("Prozent");
    theoriepane.add(theorietitel);
    for (int i=0;i<24;i++){
      JLabel theo=new JLabel(""+theovert[i]/10+"."+theovert[i]%10,JLabel.RIGHT); 
      theoriepane.add(theo);}
    // The Theorie header sits in row 0 above this panel, so the panel begins with "Prozent" to
    // stay level with the other columns.
    c.gridx=3;c.gridy=1;c.gridheight=1;
    gridbag.setConstraints(theoriepane,c);
    statpane.add(theoriepane); 
    c.gridx=3;c.gridy=0;c.gridheight=1;
    gridbag.setConstraints(theoriekopf,c);
    statpane.add(theoriekopf); 
    
    JLabel handtitel=new JLabel("H\u00e4nde");
      // Hands spans columns 1 and 2. This gridwidth stays in force for Farben below and has to be
      // reset to 1 before farbfreqpane.
      c.gridx=1;c.gridy=0;c.gridwidth=2;c.gridheight=1;
    gridbag.setConstraints(handtitel,c);
    statpane.add(handtitel); 

    JLabel farbtitel=new JLabel("Farben");
      c.gridx=4;c.gridy=0;c.gridwidth=2;c.gridheight=1;
    gridbag.setConstraints(farbtitel,c);
    statpane.add(farbtitel);     
    
    JPanel farbfreqpane=new JPanel();
    farbfreqpane.setOpaque(false);
    farbfreqpane.setLayout(new GridLayout(0,1));
    JLabel farbfreqtitel=new JLabel("Frequenz");
    farbfreqpane.add(farbfreqtitel);
    for (int i=0;i<24;i++){
      farbf[i]=new JLabel(""+farbvert[i],JLabel.RIGHT); 
      farbfreqpane.add(farbf[i]);}
    c.gridx=4;c.gridy=1;c.gridwidth=1;
    gridbag.setConstraints(farbfreqpane,c);
    statpane.add(farbfreqpane);

    JPanel farbvertpane=new JPanel();
    farbvertpane.setOpaque(false);
    farbvertpane.setLayout(new GridLayout(0,1));
    JLabel farbverttitel=new JLabel("Prozent");
    farbvertpane.add(farbverttitel);
    for (int i=0;i<24;i++){
      // Uses the same scaling as the hand column, count*250/maxbd, so its base is also four per
      // board.
      int help=Math.round(farbvert[i]*250/maxbd); // Zehntelprozent
      farbv[i]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT); 
      farbvertpane.add(farbv[i]);}
    c.gridx=5;c.gridy=1;
    gridbag.setConstraints(farbvertpane,c);
    statpane.add(farbvertpane);     
    
                                       // Nun noch weitere Statistikteile unten
    
    statpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Verteilungen"),statpane.getBorder()));

    JPanel restpane1=new JPanel();
    restpane1.setOpaque(false);
    restpane1.setLayout(new BoxLayout(restpane1,BoxLayout.Y_AXIS));
    JPanel restpane2=new JPanel();
    restpane2.setOpaque(false);
    restpane2.setLayout(new BoxLayout(restpane2,BoxLayout.Y_AXIS));
    
    // Handles 2 to 9 common cards. For i=5 the rows are 5 - 0, 4 - 1 and 3 - 2, because k only
    // runs up to i/2.
    for (int i=2;i<10;i++){
      JPanel restfarb=new JPanel();
      restfarb.setOpaque(false);
      
      JPanel vertpa=new JPanel();
      vertpa.setOpaque(false);
      vertpa.setLayout(new GridLayout(0,1));
      JLabel vertpakopf=new JLabel("Verteilung");
      vertpa.add(vertpakopf);
      for (int k=0;k<=i/2;k++){
        JLabel v = new JLabel(""+(i-k)+" - "+k,JLabel.RIGHT);
        vertpa.add(v);
      }

      restfarb.add(vertpa);
      
      JPanel vertfr=new JPanel();
      vertfr.setOpaque(false);
      vertfr.setLayout(new GridLayout(0,1));
      JLabel vertfrkopf=new JLabel("Frequenz");
      vertfr.add(vertfrkopf);
      for (int k=0;k<=i/2;k++){
       // restk is read by 13-i, while the labels and teorestk are read by i itself.
       vertfrrest[i][k]=new JLabel(""+restk[13-i][k],JLabel.RIGHT);
       vertfr.add(vertfrrest[i][k]);
      }
      restfarb.add(vertfr);
      
      JPanel vertpro=new JPanel();
      vertpro.setOpaque(false);
      vertpro.setLayout(new GridLayout(0,1));
      JLabel vertprokopf=new JLabel("Prozent");
      vertpro.add(vertprokopf);
      for (int k=0;k<=i/2;k++){
        // Tenths of a percent of the row total in column 13. An empty row shows "-" so there is no
        // division by zero. Since k is at most 4, it never reaches the total column.
        if(restk[13-i][13]>0) {int help=Math.round(restk[13-i][k]*1000/restk[13-i][13]);
         vertprorest[i][k]=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT);}
        else vertprorest[i][k]=new JLabel("-",JLabel.RIGHT);
        vertpro.add(vertprorest[i][k]);
      }
      restfarb.add(vertpro);

      JPanel vertteo=new JPanel();
      vertteo.setOpaque(false);
      vertteo.setLayout(new GridLayout(0,1));
      JLabel vertteokopf=new JLabel("Theorie");
      vertteo.add(vertteokopf);
      for (int k=0;k<=i/2;k++){
       int help=teorestk[i][k];
       JLabel vertteorest=new JLabel(""+help/10+"."+help%10,JLabel.RIGHT);
       vertteo.add(vertteorest);
      }
      restfarb.add(vertteo);      


       restfarb.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""+i+" Karten in gemeinsamen H\u00e4nden"),
               restfarb.getBorder()));
      
      
      // Even counts (2, 4, 6, 8) go in the first column and odd counts in the second.
      if(i%2==0) restpane1.add(restfarb);
      else restpane2.add(restfarb);
    }

    JPanel punktepane=new JPanel();
    punktepane.setOpaque(false);
    JPanel pkpane=new JPanel();
    pkpane.setOpaque(false); 
    pkpane.setLayout(new GridLayout(0,1));
    JLabel leerl=new JLabel(" ");
    pkpane.add(leerl);
    JLabel pktkl=new JLabel("Punkte");
    pkpane.add(pktkl);
    String [] figur={"Asse","K\u00f6nige","Damen","Buben","Zehnen"};
    for (int i=0;i<5;i++){
     JLabel fig=new JLabel(figur[i],JLabel.LEFT);
     pkpane.add(fig);}
    
    punktepane.add(pkpane);
    JPanel pknpane=new JPanel();
    pknpane.setOpaque(false);
    // GridLayout fills row by row. Six headers come first, then each row adds four players and two
    // percentages, in that order.
    pknpane.setLayout(new GridLayout(0,6));
    String [] pkkopf={"Nord","Ost ","S\u00fcd ","West"," % N/S "," % O/W "};
    for (int i=0;i<6;i++){
     JLabel pktnl=new JLabel(pkkopf[i],JLabel.RIGHT);
     pknpane.add(pktnl);}
    // Rows 0 to 5 match "Punkte" and the five figure names in pkpane. pkt is stored as
    // [player][row], so it is read here transposed.
    for (int j=0;j<6;j++){
      for (int i=0;i<4;i++) { 
       pktl[j][i]=new JLabel(""+pkt[i][j],JLabel.RIGHT);
       pknpane.add(pktl[j][i]);}
      // Placeholder text until the percentages are filled in.
      pktl[j][4]=new JLabel("50,55",JLabel.RIGHT);
      pktl[j][5]=new JLabel("50,55",JLabel.RIGHT);
      pknpane.add(pktl[j][4]);
      pknpane.add(pktl[j][5]);

                        }
    punktepane.add(pknpane); 
    punktepane.setBorder(BorderFactory.createCompoundBorder(
    	    BorderFactory.createTitledBorder("Punkte und Figuren"),punktepane.getBorder()));

    JPanel singpane=new JPanel();
    singpane.setOpaque(false);
    JPanel sclabpane=new JPanel();
    sclabpane.setOpaque(false);
    sclabpane.setLayout(new GridLayout(0,1));
    JLabel scl=new JLabel("H\u00e4nde mit Single/Chicane");
    sclabpane.add(scl);
    for(int i=0;i<5;i++){
      JLabel anzl=new JLabel(""+i,JLabel.CENTER);
      sclabpane.add(anzl);
    }
    singpane.add(sclabpane);
    JPanel anzbpane=new JPanel();
    anzbpane.setOpaque(false);
    anzbpane.setLayout(new GridLayout(0,1));
    JLabel anzblab=new JLabel(" Boards ",JLabel.RIGHT);
    anzbpane.add(anzblab);
    for (int i=0;i<5;i++){
      singlelabel[i]=new JLabel(""+anzsingle[i]+"  ",JLabel.RIGHT);
      anzbpane.add(singlelabel[i]);      
    }
    singpane.add(anzbpane);
    JPanel singpropane=new JPanel();
    singpropane.setOpaque(false);
    singpropane.setLayout(new GridLayout(0,2));
    JLabel sklab=new JLabel(" Prozent ");
    singpropane.add(sklab);
    JLabel sklab2=new JLabel(" Theorie");
    singpropane.add(sklab2);
    for (int i=0;i<5;i++){
      // Placeholder until the shares are filled in.
      singleprolabel[i]=new JLabel("00.0",JLabel.RIGHT);
      singpropane.add(singleprolabel[i]);
      JLabel singleteol=new JLabel(""+siteo[i]/10+","+siteo[i]%10,JLabel.RIGHT);
      singpropane.add(singleteol);
    }
    singpane.add(singpropane); 
    singpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Single und Chicane"),singpane.getBorder()));

     kontraktpane=new JPanel();
    anstichl=new JLabel[5][2];
    kontraktpane.setOpaque(false);
    GridBagLayout kgb = new GridBagLayout();
    GridBagConstraints kc = new GridBagConstraints();
    kontraktpane.setLayout(kgb);
    JLabel l1k=new JLabel("<7 Stiche");
    kc.anchor=GridBagConstraints.WEST;
    kc.gridx=0;kc.gridy=1;
    kgb.setConstraints(l1k,kc);
    kontraktpane.add(l1k);
    JLabel l2k=new JLabel("Teilkontrakt");
    kc.gridx=0;kc.gridy=2;
    kgb.setConstraints(l2k,kc);
    kontraktpane.add(l2k);
    JLabel l3k=new JLabel("Partie");
    kc.gridx=0;kc.gridy=3;
    kgb.setConstraints(l3k,kc);
    kontraktpane.add(l3k);
    JLabel l4k=new JLabel("Schlemm");
    kc.gridx=0;kc.gridy=4;
    kgb.setConstraints(l4k,kc);
    kontraktpane.add(l4k);
    JLabel l5k=new JLabel("Gro\u00dfschlemm");
    kc.gridx=0;kc.gridy=5;
    kgb.setConstraints(l5k,kc);
    kontraktpane.add(l5k);
    JLabel l1p=new JLabel("Nord/S\u00fcd");
    kc.anchor=GridBagConstraints.EAST;
    // These insets and the EAST anchor carry over to the Ost/West header and all the count cells.
    kc.insets=new Insets(0,5,0,5);
    kc.gridx=1;kc.gridy=0;
    kgb.setConstraints(l1p,kc);
    kontraktpane.add(l1p);
    JLabel l3p=new JLabel("Ost/West");
    kc.gridx=2;kc.gridy=0;
    kgb.setConstraints(l3p,kc);
    kontraktpane.add(l3p);
    kc.insets=new Insets(0,5,0,10);
    // Row i+1 is the contract class in the same order as the row labels. Column j+1 is N/S for j=0
    // and O/W for j=1.
    for(int i=0;i<5;i++)
     for(int j=0;j<2;j++){
      anstichl[i][j]=new JLabel(" 0 ");
      kc.gridx=j+1;kc.gridy=i+1;
      kgb.setConstraints(anstichl[i][j],kc);
      kontraktpane.add(anstichl[i][j]);     }
      
    kontraktpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("m\u00f6gliche Kontrakte"),kontraktpane.getBorder()));

     JPanel spalte3pane=new JPanel();
     spalte3pane.setOpaque(false);
     spalte3pane.setLayout(new BoxLayout(spalte3pane,BoxLayout.Y_AXIS));
     spalte3pane.add(punktepane);
     spalte3pane.add(singpane);
     spalte3pane.add(kontraktpane);
     
      JPanel merlinpane=new JPanel();
      merlinpane.setOpaque(false);
      merlinpane.setLayout(new GridLayout(0,1));
      merl=new JLabel("Merlin - Handgenerator: Version "+hgversion);
      // This is built before the kennung check, so for negative kennung its text is replaced. A
      // null aktdatei appears as "null".
      merkl=new JLabel("Verteilung: "+aktdatei);
      // A negative kennung hides the generator version. -1 names the source file, and any other
      // negative value means the boards were shuffled by hand.
      if(kennung<0)
      {merl.setText("Generator: unbekannt");
      if(kennung==-1) merkl.setText("Verteilungen: Datei: "+aktdatei);
      else merkl.setText("Verteilungen von Hand gemischt");}
      merlinpane.add(merl);
      merlinpane.add(merkl);
      // Event name, date, class and round are listed only when modus is not 0.
      if(modus!=0){
      JLabel mertl=new JLabel(tname.getText()+" vom "+tdatum.getText());
      JLabel merkll=new JLabel(tklasse.getText()+" Durchgang: "+tdurchgang.getValue());
      merlinpane.add(mertl);
      merlinpane.add(merkll);}
      merlinpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Verteilungskennung"),merlinpane.getBorder()));
      spalte3pane.add(merlinpane);
      
    JPanel returnpane=new JPanel();
    returnpane.setOpaque(false);
    GridBagLayout retgridbag = new GridBagLayout();
    GridBagConstraints retc = new GridBagConstraints();
    returnpane.setLayout(retgridbag);
    retc.gridx=0;retc.gridy=0;retc.weighty=1;
    retc.fill=GridBagConstraints.NONE;
    retc.anchor=GridBagConstraints.NORTHWEST;
    retgridbag.setConstraints(statpane,retc);
    returnpane.add(statpane);
    retc.gridx=1;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane1,retc);
    returnpane.add(restpane1);
    retc.gridx=2;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(restpane2,retc);
    returnpane.add(restpane2);
    retc.gridx=3;retc.gridy=0;retc.fill=GridBagConstraints.NONE;
    retgridbag.setConstraints(spalte3pane,retc);    
    returnpane.add(spalte3pane);
    // The upper end is capped by the number of stored hands. With firstbnr=0, maxbd=32 and 28
    // entries in haende, the title reads "1 bis 28".
    vertbt=new TitledBorder("Statistik f\u00fcr Boards "+(1+firstbnr)+" bis "+Math.min(maxbd+firstbnr, haende.size()));
    returnpane.setBorder(BorderFactory.createCompoundBorder(vertbt,returnpane.getBorder()));
    JPanel repane=new JPanel();
    repane.setOpaque(false);
    repane.setLayout(new BoxLayout(repane,BoxLayout.Y_AXIS));

    titepane=new JPanel();
    titepane.setOpaque(false);
    titnam = new JLabel(" "+tname.getText()+" ");
     titnam.setFont(f2);
    titepane.add(titnam);
    titdat= new JLabel(" "+tdatum.getText()+" ");
     titdat.setFont(f2);
    titepane.add(titdat);
    titklas= new JLabel(" "+tklasse.getText()+" ");
     titklas.setFont(f2);
    titepane.add(titklas);
    titdurch= new JLabel(" Durchgang: "+tdurchgang.getValue()+" ");
     titdurch.setFont(f2);
    titepane.add(titdurch);
    repane.add(titepane);
    repane.add(returnpane);
    // Doppelklick mit rechter Maustaste schliesst das Statistikfenster
    repane.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount()==2&&SwingUtilities.isRightMouseButton(e))
            {
                // The frame is only hidden, not disposed, so it keeps its contents and can be
                // shown again.
                statistikframe.setVisible(false);
            }
        }
		});
    return repane;
   }



  
  
}
