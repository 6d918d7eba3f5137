/*
 * Shows one round's team-match table assignments for the current class in an internal frame,
 * prints them as paged sheets and can export them as semicolon-separated text. The constructor
 * copies class, round and match data from the parent tournament window, loads optional header
 * logos and builds a Swing grid in getein. The button bar starts a print job whose print callback
 * redraws the whole list on every page request, clipped to that page. Two table layouts run
 * through every section: two table vectors per movement (open room, closed room), or one vector
 * per movement holding both rooms. Every section finds a table by matching a seat occupant divided
 * by 100 against a match's team number, and resolves team names through the class's name blocks.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

/**
 * Internal frame listing the current round's pairings; as a Printable it renders the same pairings
 * onto pages whose count grows while they are being printed.
 */
class RundenAus extends JInternalFrame implements Printable{
  TeamTurnierFenster parent;
  Container contpane;
  /**
   * Round number taken from the parent at construction; shown in the heading and, for single-round
   * prints, in the round title.
   */
  int aktrunde;
  /**
   * Match set of the current round; its tische, movements and kaempfe vectors drive the screen
   * grid, the printout and the export.
   */
  TeamDurchgangNeu6 aktdurch;
  int aktklasse;
  Klasse klasse;
  /**
   * Page count reported to the print system. It is reset to 1 before each job and raised by print
   * whenever drawn content runs past the current page, so one more page gets requested.
   */
  int maxseiten;
  Font f2,f1,f,f3,f4,f6;
  TeamMovegrunddaten movedaten;
  String tischfarbe2;
  /**
   * trv1 holds open-room tables, or both rooms when a movement has a single vector; trv2 holds
   * closed-room tables, is null in that case during export and the separate-vector print path, and
   * is the same vector as trv1 in the shared-vector print path. getein, speichercsv and print all
   * overwrite both.
   */
  Vector trv1,trv2;  /* Tische  */
  /**
   * Blocks of team entries: team number n is found in block n / klasse.block at position n %
   * klasse.block, so with a block size of 10 team 23 is entry 3 of block 2.
   */
  Vector teamnamen;
  int anzk=0;        /*Anzahl Kaempfe im Durchgang*/
  int maxrunden=1;
  /**
   * Column widths measured in print: open table label, widest table number, closed table label,
   * match numbers and team names. They are reset on every page call.
   */
  int xpos1=0,xpos1a=0,xpos2=0,xpos3=0,xpos4=0;
  /**
   * Set to -1 before a job and negated at the start of each drawn page call, so the first call of
   * a job sees +1. The seating section reads the sign to decide whether to take or to reset its
   * vertical shift.
   */
  int durchlauf=-1;
  
  /**
   * Copied from the seat-position checkbox when Print is pressed; seating is printed after the
   * pairing list only when this is set.
   */
  boolean sitzposflag;
  SitzPositionen sitzpos;
  /**
   * Number of pages the pairing list fills, set once the closing seat notes are drawn on a page;
   * zero until then, so no seating is printed before the list has ended.
   */
  int anzseite;
  /**
   * Vertical shift for seating on pages after the first seating page, taken from the seating
   * printer's own offset on calls with positive durchlauf.
   */
  int verschieb;
  boolean printkopf;/* Werbebild drucken*/
  /**
   * Header logos already scaled to their configured height; each is null when its logo is
   * disabled.
   */
  Image kopfimage1;
  Image kopfimage2;
  Image kopfimage3;      
  Merlin mer;  
  
  /**
   * Reads the active class, round and match set from the parent window, loads each enabled logo,
   * sets up fonts, preselects table vectors and builds the content pane.
   */
  RundenAus(TeamTurnierFenster pa){
    super("Rundeneinteilung",true,true,true,true);
    parent=pa;
    aktklasse=parent.aktKlasse;
    aktrunde=parent.aktDurchgang;
    aktdurch=parent.aktteamdurchgang;
    // Classes are stored relative to the tournament's lowest class number, so class minKlasse is
    // index 0.
    klasse=(Klasse)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
  
    teamnamen=(Vector)klasse.namen.elementAt(0);
    mer=parent.mer;
    
    /* Bilder einlesen */
    printkopf=false;
    if(mer.dein.img1print){
      ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
      if(imageic!=null){
        Image imageh = imageic.getImage();
        int h = imageh.getHeight(this);
        int w = imageh.getWidth(this);
        // Keeps the aspect ratio: an image 400 wide and 100 high with a configured height of 50
        // becomes 200 by 50. The product is formed before the integer division, so rounding
        // happens once.
        kopfimage1=imageh.getScaledInstance(w*mer.dein.img1hoch/h,mer.dein.img1hoch,Image.SCALE_DEFAULT);
        printkopf=true;
      }
    } else kopfimage1=null;
    if(mer.dein.img2print){
      ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
      if(imageic!=null){
        Image imageh = imageic.getImage();
        int h = imageh.getHeight(this);
        int w = imageh.getWidth(this);
        kopfimage2=imageh.getScaledInstance(w*mer.dein.img2hoch/h,mer.dein.img2hoch,Image.SCALE_DEFAULT);
        printkopf=true;
      }
    } else kopfimage2=null;
    if(mer.dein.img3print){
      ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
      if(imageic!=null){
        Image imageh = imageic.getImage();
        int h = imageh.getHeight(this);
        int w = imageh.getWidth(this);
        kopfimage3=imageh.getScaledInstance(w*mer.dein.img3hoch/h,mer.dein.img3hoch,Image.SCALE_DEFAULT);
        printkopf=true;
      }
    } else kopfimage3=null;
    
    
    f1=new Font("Arial",Font.PLAIN,18);
    f=new Font("Arial",Font.BOLD,18);
    f2=new Font("Arial",Font.BOLD,16);
    f3=new Font("Arial",Font.PLAIN,16);
    f4=new Font("Arial",Font.ITALIC,12);
    f6=new Font("Arial",Font.PLAIN,14);
    trv1=new Vector();
    trv2=new Vector();
    
    System.out.println("Tische.size:"+aktdurch.tische.size()+"Movement:"+aktdurch.movements.size());
    // Two vectors per movement means separate open and closed tables, one per movement means both
    // rooms share a vector. Only the first movement is preselected here; getein reselects per
    // movement.
    if(aktdurch.tische.size()==aktdurch.movements.size()*2){
      trv1=(Vector)aktdurch.tische.elementAt(0);
      trv2=(Vector)aktdurch.tische.elementAt(1);
    } else if(aktdurch.tische.size()==aktdurch.movements.size()){
      trv1=(Vector)aktdurch.tische.elementAt(0);
    } else{
      movedaten=null;
    }

    // Building the panel also creates the seat-position helper for this class and round, which
    // print uses later.
    JPanel p=getein();
    setContentPane(p);
    
    parent.mer.mainHB.enableHelpKey(p,"team.kampfaus",null);
  } 
  
  /**
   * Builds the screen view: a title panel, a scrolling grid of table, match and name columns, and
   * the button bar. Sets anzk to the number of match entries covered. In the shared-vector layout
   * it also sets maxrunden.
   */
  public JPanel getein(){
    sitzpos=new SitzPositionen(parent,aktklasse,aktrunde);
    JPanel p0=new JPanel();
    
    String ausgh="Runde: "+aktrunde;
    JLabel l11=new JLabel(ausgh);
    l11.setFont(f1);
  
    JPanel p1=new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    p1.setLayout(gridbag);
  
    JLabel l1=new JLabel("Tisch(e)",SwingConstants.CENTER);
    l1.setFont(f2);
    c.gridx=0;c.gridy=0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;c.insets=new Insets(0,5,0,5);
    gridbag.setConstraints(l1, c);
    p1.add(l1);
    JLabel l2=new JLabel("Kämpfe",SwingConstants.CENTER);
    l2.setFont(f2);
    c.gridx=2;c.gridy=0;
    gridbag.setConstraints(l2, c);
    p1.add(l2);

    JLabel l20a=new JLabel("Open");
    l20a.setFont(f2);
    c.gridx=0;c.gridy=1;c.gridwidth=1;
    gridbag.setConstraints(l20a, c);
    p1.add(l20a);
    JLabel l20b=new JLabel("Closed");
    l20b.setFont(f2);
    c.gridx=1;c.gridy=1;
    gridbag.setConstraints(l20b, c);
    p1.add(l20b);

    JLabel l21a=new JLabel("Teamnr.");
    l21a.setFont(f2);
    c.gridx=2;c.gridy=1;
    gridbag.setConstraints(l21a, c);
    p1.add(l21a);
    JLabel l21b=new JLabel("Teamnamen (Kapitän)");
    l21b.setFont(f2);
    c.gridx=3;c.gridy=1;
    gridbag.setConstraints(l21b, c);
    p1.add(l21b);
  
    // Running index into aktdurch.kaempfe; each movement's matches follow right after the previous
    // movement's block.
    int firsti=0;
    if(aktdurch.tische.size()==aktdurch.movements.size()*2){
      for(int pp=0;pp<aktdurch.movements.size();pp++){
        // Movement pp owns table vectors 2*pp (open room) and 2*pp+1 (closed room).
        trv1=(Vector)aktdurch.tische.elementAt(pp*2);
        trv2=(Vector)aktdurch.tische.elementAt(pp*2+1);
  
        TeamMovegrunddatenNeu tm=(TeamMovegrunddatenNeu)aktdurch.movements.elementAt(pp);
        boolean showsand=(aktrunde%2)==1;
        System.out.println("Sand: "+tm.sandkastenneu);
        if((aktdurch.modus&8)==8)showsand=true;else showsand=false;
        // Sandbox rows are shown exactly when the movement's sandkastenneu flag is set.
        showsand=tm.sandkastenneu;
        System.out.println("Sand: "+showsand);
        // A table row pairs with a match only where both rooms have a table; leftover open tables
        // become sandbox rows below.
        int anzg=Math.min(trv1.size(),trv2.size());
        String str="";
        for(int i=0;i<anzg;i++){
          Kampf k=(Kampf)aktdurch.kaempfe.elementAt(i+firsti);
          
          // The absolute value is taken, so a negative team number still indexes a valid slot in
          // the name blocks.
          TeamListeNeu tlh=(TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block)).elementAt(Math.abs(k.home)%klasse.block);
          TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block)).elementAt(Math.abs(k.gast)%klasse.block);
          
          int tindex=0;
          int tindex2=0;
          Object hobj1[]=(Object[])trv1.elementAt(tindex);
          Tischbelegung3 tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(0);
          Object hobj2[]=(Object[])trv2.elementAt(tindex2);
          Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
          // Linear search for the open table whose first-round north occupant, divided by 100,
          // equals the home team; a north value of 1203 matches team 12. If nothing matches, the
          // search stops on the last table and that table is shown.
          while(Math.abs(tbe1.nord/100)!=Math.abs(k.home) && tindex<trv1.size()-1){
            tindex++;hobj1=(Object[])trv1.elementAt(tindex);
            tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(0);
          }
          // Same search in the closed room, this time matching the visiting team as north.
          while(Math.abs(tbe2.nord/100)!=Math.abs(k.gast) && tindex2<trv2.size()-1 ){
            tindex2++;hobj2=(Object[])trv2.elementAt(tindex2);
            tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
          }  
          Tischdaten td1=(Tischdaten)hobj1[0];
          Tischdaten td2=(Tischdaten)hobj2[0];
          str=td1.nummer+" "+td1.tischfarbe;
          
          JLabel l3=new JLabel(str);l3.setFont(f6);
          // Rows 0 and 1 hold the headings, so match i of a movement goes to row i+2 plus the
          // number of entries before this movement.
          c.gridx=0;c.gridy=i+2+firsti;
          gridbag.setConstraints(l3, c);
          p1.add(l3);
          str=td2.nummer+" "+td2.tischfarbe;
          JLabel l3a=new JLabel(str);
          l3a.setFont(f6);
          c.gridx=1;c.gridy=i+2+firsti;
          gridbag.setConstraints(l3a, c);
          p1.add(l3a);
            
          System.out.println("Kampf: "+tlh.teamnummer+" : "+tlg.teamnummer );  
          str=k.home+" - "+k.gast; 
          // A negative team number marks a bye; the other team is then printed with "Bye".
          if(tlh.teamnummer<0)str=k.gast+" - Bye";
          if(tlg.teamnummer<0)str=k.home+" - Bye";
          JLabel l4=new JLabel(str);
          l4.setFont(f6);
          c.gridx=2;c.gridy=i+2+firsti;
          gridbag.setConstraints(l4, c);
          p1.add(l4);
          
          String hs="";
          // Display name falls back from team name to npc to the first player's name, and to "?"
          // when all three are empty.
          if(tlh.teamnummer>0){
            hs=tlh.teamname;if(hs.equals(""))hs=tlh.npc;if(hs.equals(""))hs=tlh.spielername[0];if(hs.equals(""))hs="?";
          }
          String hs2="";
          if(tlg.teamnummer>0){
            hs2=tlg.teamname;if(hs2.equals(""))hs2=tlg.npc;if(hs2.equals(""))hs2=tlg.spielername[0];if(hs2.equals(""))hs2="?";
          }
          // When one side is empty the pair collapses to a single name followed by "Bye".
          if(!hs.equals("") && !hs2.equals("") )str="("+hs+" - "+hs2+")";
          else str="("+hs+hs2+" - Bye)";
          
          JLabel l5=new JLabel(str);
          l5.setFont(f4);
          c.gridx=3;c.gridy=i+2+firsti;
          gridbag.setConstraints(l5, c);
          p1.add(l5);
        }
        
        // Sandbox tables are the open tables beyond anzg. Each shows one team, the home side of
        // the match at the same index.
        if(showsand){
          for(int i=anzg;i<trv1.size();i++){
            Object hobj1[]=(Object[])trv1.elementAt(i);
            Tischdaten td1=(Tischdaten)hobj1[0];
            str=td1.nummer+" "+td1.tischfarbe;
            JLabel l3=new JLabel(str);l3.setFont(f6);
            c.gridx=0;c.gridy=i+2+firsti;
            gridbag.setConstraints(l3, c);
            p1.add(l3);
            KampfNeu5 k=(KampfNeu5)aktdurch.kaempfe.elementAt(i+firsti);
            System.out.println("KampfNr: "+(firsti+i)+"::"+k.home+" : "+k.gast+" "+k.sandkasten);
            str=k.home+"";
            JLabel l4=new JLabel(str);l4.setFont(f6);
            c.gridx=2;c.gridy=i+2+firsti;
            gridbag.setConstraints(l4, c);
            p1.add(l4);
            
            Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
            TeamListeNeu tl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
            String hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
            str=hs;
            JLabel l5=new JLabel(str);l5.setFont(f4);
            c.gridx=3;c.gridy=i+2+firsti;
            gridbag.setConstraints(l5, c);
            p1.add(l5);
          }  
        }
        // Advances by the number of open tables, so the next movement's matches start after both
        // paired and sandbox entries.
        firsti+=trv1.size();
      } 
      anzk=firsti;
    }
    
    // Shared-vector layout: each movement gets its own four columns starting at pp*4, with its
    // rounds stacked vertically.
    if(aktdurch.tische.size()==aktdurch.movements.size()){
      int kindex=2;
      firsti=0;  
      // maxtische is the largest number of matches per round over all movements: half the tables,
      // because each match uses one table in each room.
      maxrunden=0;int maxtische=0;
      for(int pp=0;pp<aktdurch.movements.size();pp++){
        trv1=(Vector)aktdurch.tische.elementAt(pp);
        TeamMovegrunddaten tmh=(TeamMovegrunddaten)aktdurch.movements.elementAt(pp);
        maxrunden=Math.max(maxrunden,tmh.ende);
        maxtische=Math.max(maxtische,trv1.size()/2);
      }
      System.out.println("MAxrunden: "+maxrunden);
      
      for(int pp=0;pp<aktdurch.movements.size();pp++){
        System.out.println("Tischreihe "+pp);
        // The first movement reuses the headings already placed in columns 0 to 3.
        if(pp>0){
          JLabel l1h=new JLabel("Tisch(e)",SwingConstants.CENTER);
          l1h.setFont(f2);
          c.gridx=pp*4;c.gridy=0;c.gridwidth=2;c.fill=GridBagConstraints.HORIZONTAL;c.insets=new Insets(0,5,0,5);
          gridbag.setConstraints(l1h, c);
          p1.add(l1h);
          JLabel l2h=new JLabel("Kämpfe",SwingConstants.CENTER);
          l2h.setFont(f2);
          c.gridx=pp*4+2;c.gridy=0;
          gridbag.setConstraints(l2h, c);
          p1.add(l2h);

          JLabel l20ah=new JLabel("Open");
          l20ah.setFont(f2);
          c.gridx=pp*4+0;c.gridy=1;c.gridwidth=1;
          gridbag.setConstraints(l20ah, c);
          p1.add(l20ah);
          JLabel l20bh=new JLabel("Closed");
          l20bh.setFont(f2);
          c.gridx=pp*4+1;c.gridy=1;
          gridbag.setConstraints(l20bh, c);
          p1.add(l20bh);

          JLabel l21ah=new JLabel("Teamnr.");
          l21ah.setFont(f2);
          c.gridx=pp*4+2;c.gridy=1;
          gridbag.setConstraints(l21ah, c);
          p1.add(l21ah);
          JLabel l21bh=new JLabel("Teamnamen (Kapitän)");
          l21bh.setFont(f2);
          c.gridx=pp*4+3;c.gridy=1;
          gridbag.setConstraints(l21bh, c);
          p1.add(l21bh);
        }
          
        trv1=(Vector)aktdurch.tische.elementAt(pp);
        TeamMovegrunddaten tm=(TeamMovegrunddaten)aktdurch.movements.elementAt(pp);
        // Rows restart at 2 for each movement, so the side-by-side columns begin level.
        kindex=2;
        int anzg=trv1.size();
        String str="";
        boolean showwarn=false;
  
        // An ende of zero means the movement runs all of its runden.
        int ende=tm.ende;if(tm.ende==0)ende=tm.runden;
        System.out.println("Ausgabe für "+anzg+" Tische "+ende+" Runden");
        for(int kk=0;kk<ende;kk++){
          // With several rounds a "Runde" heading row precedes each round, and the round label in
          // the title panel is hidden.
          if(ende>1){
            System.out.println("Indexy: "+kindex);
            JLabel l3h=new JLabel("Runde: "+(kk+1));l3h.setFont(f2);
            c.gridx=pp*4;c.gridy=kindex;
            gridbag.setConstraints(l3h, c);
            p1.add(l3h);
            kindex++;
            l11.setVisible(false);
          } 
          // Matches of round kk start (tables / 2) * kk entries after this movement's first match;
          // with 8 tables (4 per room) round 2 (kk=1) starts 4 entries in.
          int starti=(trv1.size()/2)*kk;
          boolean showsand=false;
          
          if(kk<ende){
            System.out.println("runde exist"+kk);
            System.out.println("Ab Kampf "+(firsti+starti)+" ("+firsti+" + "+starti+")");
            for(int i=0;i<anzg/2;i++){
              Kampf k=(Kampf)aktdurch.kaempfe.elementAt(i+firsti+starti);
              System.out.println("Suche Kampf "+k.home+"-"+k.gast);
    
              int tindex=0;
              int tindex2=0;
              Object hobj1[]=(Object[])trv1.elementAt(tindex);
              // Occupancy for round kk; both searches scan the same vector, since it holds both
              // rooms.
              Tischbelegung3 tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
              Object hobj2[]=(Object[])trv1.elementAt(tindex2);
              Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);
              System.out.println("Runde "+kk+" Tisch "+tindex+" Paare "+tbe1.nord+"-"+tbe1.ost);
              while(Math.abs(tbe1.nord)/100!=Math.abs(k.home) && tindex<trv1.size()-1){
                tindex++;hobj1=(Object[])trv1.elementAt(tindex);
                tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
                System.out.println("Runde "+kk+" Tisch "+tindex+" Paare "+tbe1.nord+"-"+tbe1.ost);
              }
              while(Math.abs(tbe2.nord)/100!=Math.abs(k.gast)  && tindex2<trv1.size()-1 ){
                tindex2++;hobj2=(Object[])trv1.elementAt(tindex2);
                tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);
              } 
              Tischdaten td1=(Tischdaten)hobj1[0];
              Tischdaten td2=(Tischdaten)hobj2[0];
              
              // Accepted only if the two tables mirror each other: home north and visitor east at
              // the first table, visitor north and home east at the second.
              if(Math.abs(k.home)==Math.abs(tbe1.nord)/100 && Math.abs(k.gast)==Math.abs(tbe1.ost)/100 
                && Math.abs(k.home)==Math.abs(tbe2.ost)/100 && Math.abs(k.gast)==Math.abs(tbe2.nord)/100){
                str=td1.nummer+" "+td1.tischfarbe;
                JLabel l3=new JLabel(str);l3.setFont(f6);
                c.gridx=pp*4;c.gridy=kindex;
                gridbag.setConstraints(l3, c);
                p1.add(l3);
                str=td2.nummer+" "+td2.tischfarbe;
                JLabel l3a=new JLabel(str);
                l3a.setFont(f6);
                c.gridx=pp*4+1;c.gridy=kindex;
                gridbag.setConstraints(l3a, c);
                p1.add(l3a);
              }else{
                str="Tische nicht gefunden";
                JLabel l3=new JLabel(str);
                l3.setFont(f6);
                c.gridx=pp*4;c.gridy=kindex;c.gridwidth=2;
                gridbag.setConstraints(l3, c);
                p1.add(l3);
                c.gridwidth=1;
                showwarn=true;
              }  
              if(kk==0)System.out.println("KAmpfnr:"+(firsti+i+starti));              
              str=k.home+" - "+k.gast; 
              if(k.home<0)str=k.gast+" - Bye";
              if(k.gast<0)str=k.home+" - Bye";
              JLabel l4=new JLabel(str);
              l4.setFont(f6);
              c.gridx=pp*4+2;c.gridy=kindex;
              gridbag.setConstraints(l4, c);
              p1.add(l4);
    
              String hs="";
              // Only positive numbers are looked up here, so a bye side stays empty and the pair
              // collapses to one name plus "Bye".
              if(k.home>0){
                Vector hvh=(Vector)teamnamen.elementAt(k.home/klasse.block);
                TeamListeNeu tl=(TeamListeNeu)hvh.elementAt(k.home%klasse.block);
                hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
              }
              String hs2="";
              if(k.gast>0){
                Vector hvg=(Vector)teamnamen.elementAt(k.gast/klasse.block);
                TeamListeNeu tl2=(TeamListeNeu)hvg.elementAt(k.gast%klasse.block);
                hs2=tl2.teamname;if(hs2.equals(""))hs2=tl2.npc;if(hs2.equals(""))hs2=tl2.spielername[0];if(hs2.equals(""))hs2="?";
              }  
              if(!hs.equals("") && ! hs2.equals(""))str="("+hs+" - "+hs2+")";
              else str="("+hs+hs2+" - Bye)";
              JLabel l5=new JLabel(str);
              l5.setFont(f4);
              c.gridx=pp*4+3;c.gridy=kindex;
              gridbag.setConstraints(l5, c);
              p1.add(l5);
              kindex++;
            }
            // Pads rows so every round block spans maxtische rows, keeping the next round's
            // heading level with the other movements' columns.
            for(int kk2=anzg/2;kk2<maxtische;kk2++){
              System.out.println("tisch not exist"+kk2);
              kindex++;
            }
          }
        }
          
        if(showwarn)JOptionPane.showMessageDialog(null,"Tischzuordnung für mindestens einen Kampf nicht gefunden\n"+
        "Möglicherweise keine direkten Kämpfe?");
        
        // Skips past all rounds of this movement: matches per round times the number of rounds.
        firsti+=(anzg/2)*ende;
  
        System.out.println("First neu: "+firsti+" ("+(anzg/2)+"*"+tm.runden+")");
      }
      anzk=firsti;
    }
    
    
    JPanel p2=new JPanel();
    GridBagLayout gridbag2 = new GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    p2.setLayout(gridbag2);
  
    String ausg=parent.turnier.name;
    // League tournaments omit the date.
    if(!parent.turnier.art.equals("Liga"))ausg+=" vom "+parent.datumstring;
    
    JLabel l0=new JLabel(ausg);
    l0.setFont(f1);
    c2.gridx=0;
    c.gridy=0;
    gridbag2.setConstraints(l0, c2);
    p2.add(l0);
    
    ausg="Kampfeinteilung  ";
    if(parent.turnier.maxKlasse> 1)ausg+=klasse.bezeichnung;
    JLabel l10=new JLabel(ausg);
    l10.setFont(f1);
    c2.gridx=0;
    c.gridy=1;
    gridbag2.setConstraints(l10, c2);
    p2.add(l10);
    
    c2.gridx=0;
    c.gridy=2;
    gridbag2.setConstraints(l11, c2);
    p2.add(l11);
  
    // Title panel, scrollable grid and buttons are stacked vertically.
    p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
    p0.add(p2);
    p0.add(new JScrollPane(p1));
    p0.add(getbuttonpane());
    return p0;
  }

  /**
   * Builds the button bar. The seat-position checkbox is read only when Print is pressed, while
   * the logo checkbox changes printkopf at once, so its choice also applies to any later print
   * from this frame.
   */
  public JPanel getbuttonpane(){
    JPanel bp=new JPanel();
    Button b=new Button();
    JCheckBox sitzposb=new JCheckBox("+ Sitzpositionen");
    bp.add(sitzposb);
    bp.add(b.printbutton);
    // Starts checked when at least one logo was loaded.
    JCheckBox logob=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
    logob.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        printkopf = ((JCheckBox)(ae.getSource())).isSelected();
        
      }
    });
    bp.add(logob);
    bp.add(b.exitbutton);
  
    b.printbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        sitzposflag=sitzposb.isSelected();
        printdialog();
      }
    });
  
    b.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        dispose();
      }
    });
    return bp;
  }
  
  /**
   * Sets up and runs a print job on an A4-sized page whose imageable area is the whole sheet;
   * margins are applied later in print from the configured offsets.
   */
  public void printdialog(){
    PrinterJob pj=PrinterJob.getPrinterJob();
    pj.setJobName("Tischeinteilung");
    PageFormat pfd=new PageFormat();
    Paper pa=new Paper();
    // Size in points at 72 per inch, which is A4 (210 by 297 mm).
    pa.setSize(595.559,841.606);
    pa.setImageableArea(0,0,595,841);
    pfd.setPaper(pa);
    
    final RepaintManager curm=RepaintManager.currentManager(this);
    // Double buffering stays off while the job runs. It is switched back on afterwards, also after
    // a failed print, whose exception is logged and shown in a message.
    curm.setDoubleBufferingEnabled(false);
    // This frame renders the pages, using the page format built above.
    pj.setPrintable(this,pfd);
    // Starts with one page; print raises the count while drawing.
    maxseiten=1;
    // Preselects the configured printer where possible; if that fails the job keeps its default
    // service.
    try{pj.setPrintService(mer.printerservices[mer.printer]);}catch(Exception e){}
    if(pj.printDialog()){
      // Per-job state for the seating section, reset so an earlier job does not carry over.
      durchlauf=-1;
      anzseite=0;
      try{
        pj.print();
      }catch(Exception ex){ex.printStackTrace(); JOptionPane.showMessageDialog(RundenAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Rundeneinteilung",JOptionPane.ERROR_MESSAGE);}
    }
    curm.setDoubleBufferingEnabled(true);
  }
  
  /**
   * Writes the current round's pairings as semicolon-separated lines: tournament name, class and
   * round, a column heading, then one line per match and one per sandbox table. Table lookup uses
   * first-round occupancy only. IO errors are printed, and the writer is neither flushed nor
   * closed here.
   */
  public void speichercsv(BufferedWriter out){
    System.out.println("Kopf:");
    
    try{
      String ausg=parent.turnier.name;
      String lf=System.getProperty("line.separator");
      out.write(ausg+lf);
      
      if(parent.turnier.maxKlasse> 1)out.write(klasse.bezeichnung+" ");
      out.write("Runde: "+aktrunde+lf);
      // The [l] markers in this heading also appear in the data rows.
      out.write("open;closed;Home[l];;Visiting[l]"+lf);
      
      int kindex=0;
      int firsti=0;  
      String prtstr="";
      String prtstr2="";
      boolean sandkastenneu=false;
      
      for(int pp=0;pp<aktdurch.movements.size();pp++){
        int starti=0;
        // With a shared vector the closed-room search runs in the same vector, and the number of
        // matches is tables / 2.
        if(aktdurch.tische.size()==aktdurch.movements.size()*2){
          trv1=(Vector)aktdurch.tische.elementAt(pp*2);
          trv2=(Vector)aktdurch.tische.elementAt(pp*2+1);
        }else{
          trv1=(Vector)aktdurch.tische.elementAt(pp);
          trv2=null;starti=(trv1.size()/2);
        } 
        
        int anzg=0;
        if(trv2==null)anzg=trv1.size()/2;
        else anzg=Math.min(trv1.size(),trv2.size());
        for(int i=0;i<anzg;i++){
          Kampf k=(Kampf)aktdurch.kaempfe.elementAt(i+firsti);
          int tindex=0;
          Object hobj1[]=(Object[])trv1.elementAt(0);
          // Same search as on screen: open table whose north occupant / 100 is the home team,
          // falling back to the last table.
          Tischbelegung3 tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(0);
          while(Math.abs(tbe1.nord)/100!=Math.abs(k.home) && tindex<trv1.size()-1){
            tindex++;hobj1=(Object[])trv1.elementAt(tindex);
            tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(0);
          }
          Object hobj2[];
          if(trv2==null){
            int tindex2=0;
            hobj2=(Object[])trv1.elementAt(0);
            Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
            while(Math.abs(tbe2.nord)/100!=Math.abs(k.gast) && tindex2<trv1.size()-1 ){
              tindex2++;hobj2=(Object[])trv1.elementAt(tindex2);
              tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
            } 
          }else{
            int tindex2=0;
            hobj2=(Object[])trv2.elementAt(0);
            Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
            while(Math.abs(tbe2.nord)/100!=Math.abs(k.gast) && tindex2<trv2.size()-1 ){
              tindex2++;hobj2=(Object[])trv2.elementAt(tindex2);
              tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(0);
            } 
          }  
          Tischdaten td1=(Tischdaten)hobj1[0];
          Tischdaten td2=(Tischdaten)hobj2[0];
          if(td1.tischfarbe.equals(td2.tischfarbe)){
            prtstr=td1.nummer+" + "+td2.nummer+" "+td1.tischfarbe;
          }else{
            prtstr=td1.nummer+" "+td1.tischfarbe+" + "+td2.nummer+" "+td2.tischfarbe;
          }
          
          // Each table cell holds its number, colour name and the slip colour as a packed RGB
          // integer, for example "[C:-65536]" for opaque pure red.
          prtstr=td1.nummer+" "+td1.tischfarbe+"[C:"+td1.zettelfarbe.getRGB()+"]";
          out.write(prtstr+";");
          prtstr=td2.nummer+" "+td2.tischfarbe+"[C:"+td2.zettelfarbe.getRGB()+"]";
          out.write(prtstr+";");
          
          System.out.println("Kampfnr.: "+(firsti+i+starti));
          
          // With a bye the real team's number comes first.
          if(k.home<0) prtstr=k.gast+" ; Bye";
          else if(k.gast<0) prtstr=k.home+" ; Bye";
          else prtstr=k.home+" ; "+k.gast;

          Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
          TeamListeNeu tl=(TeamListeNeu)hv.elementAt(Math.abs(k.home)%klasse.block);
          Vector hv2=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
          TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(Math.abs(k.gast)%klasse.block);
          String hs;
          if(tl.teamnummer<0)hs="Bye";else{
            hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
          }
          String hs2;
          if(tl2.teamnummer<0)hs2="Bye";else{
              hs2=tl2.teamname;if(hs2.equals(""))hs2=tl2.npc;if(hs2.equals(""))hs2=tl2.spielername[0];if(hs2.equals(""))hs2="?";
          }
          // Both real: "nr[l] name; - ;nr[l] name". With a bye the real team fills the home cells
          // and "Bye[l]" the visitor cell.
          if(tl.teamnummer>0 && tl2.teamnummer>0){
            prtstr =tl.teamnummer+"[l] "+hs+"; - ;"+tl2.teamnummer+"[l] "+hs2+lf;
          }else{
            if(tl.teamnummer>0)prtstr =tl.teamnummer+"[l] "+hs+";;"+hs2+"[l]"+lf;
            else prtstr =tl2.teamnummer+"[l] "+hs2+";;"+hs+"[l]"+lf;
          }
          out.write(prtstr);
          kindex++;
        } 
        
        TeamMovegrunddatenNeu tm=(TeamMovegrunddatenNeu)aktdurch.movements.elementAt(pp);
        // Sandbox rows are written only with separate open and closed vectors.
        if(tm.sandkastenneu && trv2!=null){
          sandkastenneu=true;
          int kindexh=kindex;
          for(int i=anzg;i<trv1.size();i++){
            Object hobj1[]=(Object[])trv1.elementAt(i);
            Tischdaten td1=(Tischdaten)hobj1[0];
            prtstr=td1.nummer+" "+td1.tischfarbe;
            out.write(prtstr);
            // The match index cycles through three entries starting at kindex, so the 1st, 4th and
            // 7th sandbox tables show the same match.
            Kampf k=(Kampf)aktdurch.kaempfe.elementAt(kindexh+(i-anzg)%3);
            prtstr=";;"+k.home+"[l] ";
            
            Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
            TeamListeNeu tl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
            String hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
            prtstr=prtstr+hs;
            prtstr=prtstr+";;(Sandkasten)[l]";
            out.write(prtstr+lf);
            kindex++;
          }  
        }
        // League and cup advance the match index by one round's worth per movement; other
        // tournament types skip all rounds of the movement (ende, or runden when ende is 0).
        if(parent.turnier.art.equals("Liga") || parent.turnier.art.equals("Pokal"))firsti+=anzg;
        else firsti+=anzg*(tm.ende==0?tm.runden:tm.ende);
      } 
    }catch(IOException e){e.printStackTrace();}
  }
  
  /**
   * Printable callback that draws the whole sheet on every call, shifted up by one page height per
   * page index and clipped to that page's slice, so page pi shows the range pi*vishoch to
   * (pi+1)*vishoch of one tall virtual page. Returns NO_SUCH_PAGE once pi reaches maxseiten.
   */
  public int print(Graphics g,PageFormat pf,int pi)throws PrinterException{
    if (pi >= maxseiten)return Printable.NO_SUCH_PAGE;
    final Graphics2D g2 = (Graphics2D)g;
    
    g2.setFont(f);
    int hoch=g2.getFontMetrics().getHeight();
    
    double height=pf.getImageableHeight();
    double width=pf.getImageableWidth();
    // Usable height per page after the top margin; it is also the page stride on the virtual page.
    int vishoch=(int)(height-parent.mer.randoben);
    int drbreite=0;
    g2.translate(pf.getImageableX(),pf.getImageableY());
    g2.setColor(Color.black);
    g2.translate(parent.mer.randlinks,parent.mer.randoben);
    // Content at y = vishoch*pi lands at the top of this page; with vishoch 780 and pi 2 the page
    // shows y 1560 to 2340.
    g2.translate(0d,-(double)vishoch*(double)pi);
    g2.setClip(0,vishoch*pi,(int)width,vishoch);
    // Drawing width: the imageable width minus the left margin and 10 points of slack.
    drbreite=(int)(width-parent.mer.randlinks-10);    
    
    int ypos=hoch;int y0=0;
    
    // Logos sit in a band as tall as the tallest enabled one, each centred vertically in it:
    // heights 60 and 40 give offsets 0 and 10. They are placed left, centred and right.
    if(printkopf){
      System.out.println("Drucke Werbung");
      int maxhoch=0;
      if(mer.dein.img1print)maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
      if(mer.dein.img2print)maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
      if(mer.dein.img3print)maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
      if(mer.dein.img1print && kopfimage1!=null)
        g2.drawImage(kopfimage1,0,(maxhoch-mer.dein.img1hoch)/2,this); 
      if(mer.dein.img2print && kopfimage2!=null)
        g2.drawImage(kopfimage2,(drbreite-kopfimage2.getWidth(this))/2,(maxhoch-mer.dein.img2hoch)/2,this); 
      if(mer.dein.img3print && kopfimage3!=null)
        g2.drawImage(kopfimage3,drbreite-kopfimage3.getWidth(this)-30,(maxhoch-mer.dein.img3hoch)/2,this);
      if(mer.dein.img1print ||  mer.dein.img2print || mer.dein.img3print)y0=maxhoch;
    }
      
    ypos+=y0;
    String ausg=parent.turnier.name;
    // The date is appended only if the combined title still fits the drawing width; the title is
    // centred.
    if(!parent.turnier.art.equals("Liga") && (g2.getFontMetrics().stringWidth(ausg+" vom "+parent.datumstring)<drbreite))
      ausg+=" vom "+parent.datumstring;
    g2.drawString(ausg,(drbreite-g2.getFontMetrics().stringWidth(ausg))/2,ypos);
    if(parent.turnier.maxKlasse> 1){
      ypos+=hoch;
      g2.drawString(klasse.bezeichnung,(drbreite-g2.getFontMetrics().stringWidth(klasse.bezeichnung))/2,ypos);
    }
    ypos+=5;
  
    durchlauf*=-1;
    String prtstr="";
    String prtstr2="";
    
    g2.setFont(f6);
    // Widths are measured afresh on each call, so every page sees the same layout.
    xpos1=0;xpos1a=0;xpos2=0;xpos3=0;xpos4=0;
    for(int pp=0;pp<aktdurch.movements.size();pp++){
      Object hobj1[];Object hobj2[];
      // With separate vectors the last open and last closed tables are measured; in the shared
      // layout the last entry of the first half and the last entry of the vector.
      if(aktdurch.tische.size()==aktdurch.movements.size()*2){
        trv1=(Vector)aktdurch.tische.elementAt(pp*2);
        trv2=(Vector)aktdurch.tische.elementAt(pp*2+1);
        hobj1=(Object[])trv1.lastElement();
      }else{
        trv1=(Vector)aktdurch.tische.elementAt(pp);
        trv2=(Vector)aktdurch.tische.elementAt(pp);
        hobj1=(Object[])trv1.elementAt(trv1.size()/2-1);
      }
      Tischdaten td1=(Tischdaten)hobj1[0];     
      hobj2=(Object[])trv2.lastElement();
      Tischdaten td2=(Tischdaten)hobj2[0];     
      prtstr=td1.nummer+" "+td1.tischfarbe+" ";
      prtstr2=td2.nummer+" "+td2.tischfarbe+" ";
      xpos1=Math.max(xpos1,g2.getFontMetrics(f6).stringWidth(prtstr));
      // xpos1a is the widest table number; numbers are drawn right-aligned at this x so the colour
      // names start in one column.
      xpos1a=Math.max(xpos1a,g2.getFontMetrics(f6).stringWidth(""+td1.nummer));
      xpos1a=Math.max(xpos1a,g2.getFontMetrics(f6).stringWidth(""+td2.nummer));
      xpos2=Math.max(xpos2,g2.getFontMetrics(f6).stringWidth(prtstr2));
    }
      // Measures every match's number pair and name pair across all movements.
      for(int pp=0;pp<aktdurch.kaempfe.size();pp++){
        Kampf k=(Kampf)aktdurch.kaempfe.elementAt(pp);
        xpos3=Math.max(xpos3,g2.getFontMetrics(f6).stringWidth(k.home+" - "+k.gast));
        
        Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
        TeamListeNeu tl=(TeamListeNeu)hv.elementAt(Math.abs(k.home)%klasse.block);
        Vector hv2=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
        TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(Math.abs(k.gast)%klasse.block);
        String hs;
        if(tl.teamnummer<0)hs="Bye";else{
          hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
        }
        String hs2;
        if(tl2.teamnummer<0)hs2="Bye";else{
            hs2=tl2.teamname;if(hs2.equals(""))hs2=tl2.npc;if(hs2.equals(""))hs2=tl2.spielername[0];if(hs2.equals(""))hs2="?";
        }
        prtstr="("+hs+" - "+hs2+")";
        xpos4=Math.max(xpos4,g2.getFontMetrics(f4).stringWidth(prtstr));
      }
    // Caps the name column to the width left after the other columns plus 35 points of gaps;
    // longer names are drawn in a shrunk font.
    xpos4=Math.min(xpos4,drbreite-(xpos1+xpos2+xpos3+35));
  
  boolean sandkastenneu=false;
  // Shared-vector layout: one heading block, then each movement's rounds in sequence.
  if(aktdurch.tische.size()==aktdurch.movements.size()){  
    ypos+=hoch;
    g2.setFont(f2);
    prtstr="Closed";xpos2=Math.max(xpos2,g2.getFontMetrics().stringWidth(prtstr));
    prtstr="Open";xpos1=Math.max(xpos1,g2.getFontMetrics().stringWidth(prtstr));
    // Headings are centred over their columns, which start at 0, xpos1+10 and xpos1+xpos2+20.
    prtstr="Tisch(e)";g2.drawString(prtstr,(xpos1+10+xpos2-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
    prtstr="Team-Nr.";xpos3=Math.max(xpos3,g2.getFontMetrics().stringWidth(prtstr));
    prtstr="Kämpfe";g2.drawString(prtstr,(xpos1+xpos2+20)+xpos3+(5-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
  
    ypos+=hoch;
    prtstr="open";
    g2.drawString(prtstr,(xpos1-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
    prtstr="closed";
    xpos2=Math.max(xpos2,g2.getFontMetrics().stringWidth(prtstr));
    g2.drawString(prtstr,(xpos1+10+(xpos2-g2.getFontMetrics().stringWidth(prtstr))/2),ypos);
    prtstr="Team-Nr.";
    g2.drawString(prtstr,(xpos1+xpos2+20),ypos);
    prtstr="Teamname (Kapitän)";
    g2.drawString(prtstr,(xpos1+xpos2+xpos3+30),ypos);
  
    ypos+=hoch;
    // Same match indexing as getein: firsti per movement, starti per round.
    int kindex=2;
    int firsti=0;  
    maxrunden=0;int maxtische=0;
    for(int pp=0;pp<aktdurch.movements.size();pp++){
      trv1=(Vector)aktdurch.tische.elementAt(pp);
      TeamMovegrunddaten tmh=(TeamMovegrunddaten)aktdurch.movements.elementAt(pp);
      maxrunden=Math.max(maxrunden,tmh.ende);
      maxtische=Math.max(maxtische,trv1.size()/2);
    }
    
    for(int pp=0;pp<aktdurch.movements.size();pp++){
      trv1=(Vector)aktdurch.tische.elementAt(pp);
      trv2=(Vector)aktdurch.tische.elementAt(pp);
      TeamMovegrunddaten tm=(TeamMovegrunddaten)aktdurch.movements.elementAt(pp);
      kindex=2;
      int anzg=trv1.size();
      String str="";
      boolean showwarn=false;

      int ende=tm.ende;if(tm.ende==0)ende=tm.runden;
      for(int kk=0;kk<ende;kk++){
        if(ende>1){
          JLabel l3h=new JLabel("Runde: "+(kk+1));
          g2.setFont(f);
          ypos+=5;
          g2.drawString("Runde: "+(kk+1),(drbreite-g2.getFontMetrics().stringWidth("Runde: "+(kk+1)))/2,ypos);
          ypos+=hoch-5;
        } 
        int starti=(trv1.size()/2)*kk;
        boolean showsand=false;
        
        for(int i=0;i<anzg/2;i++){
          Kampf k=(Kampf)aktdurch.kaempfe.elementAt(i+firsti+starti);

          g2.setFont(f6);
          int tindex=0;
          int tindex2=0;
          Object hobj1[]=(Object[])trv1.elementAt(tindex);
          Tischbelegung3 tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
          Object hobj2[]=(Object[])trv2.elementAt(tindex2);
          Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);
          while(Math.abs(tbe1.nord)/100!=Math.abs(k.home) && tindex<trv1.size()-1){
            tindex++;hobj1=(Object[])trv1.elementAt(tindex);
            tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
          }
          while(Math.abs(tbe2.nord)/100!=Math.abs(k.gast) && tindex2<trv2.size()-1 ){
            tindex2++;hobj2=(Object[])trv2.elementAt(tindex2);
            tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);
          } 
          Tischdaten td1=(Tischdaten)hobj1[0];
          Tischdaten td2=(Tischdaten)hobj2[0];
          
          g2.setFont(f6);
          // Same mirrored-seating check as on screen; if it fails, the row gets no table numbers.
          if(Math.abs(k.home)==Math.abs(tbe1.nord)/100 && Math.abs(k.gast)==Math.abs(tbe1.ost)/100 
            && Math.abs(k.home)==Math.abs(tbe2.ost)/100 && Math.abs(k.gast)==Math.abs(tbe2.nord)/100 ){
            prtstr=td1.nummer+" "+td1.tischfarbe;
            // Table numbers are right-aligned to xpos1a; closed-room numbers are offset by
            // xpos1+10.
            g2.drawString(prtstr,xpos1a-g2.getFontMetrics().stringWidth(""+td1.nummer),ypos);
            prtstr=td2.nummer+" "+td2.tischfarbe;
            g2.drawString(prtstr,(xpos1+10+xpos1a-g2.getFontMetrics().stringWidth(""+td2.nummer)),ypos);
          }else{
            str="Tische nicht gefunden";
          }  
          str=k.home+" - "+k.gast; 
          if(k.home<0)str=k.gast+" - Bye";
          if(k.gast<0)str=k.home+" - Bye";
          
          if(k.home<0) prtstr=k.gast+" - Bye";
          else if(k.gast<0) prtstr=k.home+" - Bye";
          else prtstr=k.home+" - "+k.gast;
          
          g2.drawString(prtstr,(xpos1+xpos2+20)+(xpos3-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);

          g2.setFont(f4);
          String hs="";
          if(k.home>0){
            Vector hvh=(Vector)teamnamen.elementAt(k.home/klasse.block);
            TeamListeNeu tl=(TeamListeNeu)hvh.elementAt(k.home%klasse.block);
            hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
          }
          String hs2="";
          if(k.gast>0){
            Vector hvg=(Vector)teamnamen.elementAt(k.gast/klasse.block);
            TeamListeNeu tl2=(TeamListeNeu)hvg.elementAt(k.gast%klasse.block);
            hs2=tl2.teamname;if(hs2.equals(""))hs2=tl2.npc;if(hs2.equals(""))hs2=tl2.spielername[0];if(hs2.equals(""))hs2="?";
          }  
          if(!hs.equals("") && ! hs2.equals(""))str="("+hs+" - "+hs2+")";
          else str="("+hs+hs2+" - Bye)";
          prtstr="("+hs+" - "+hs2+")";
          // The names are drawn only if the row lies inside this page's clip; the row still
          // advances ypos, so every page call computes the same positions.
          int ylimit=ypos;
          if(g2.getClipBounds().contains(100,ylimit)){
            // Shrinks from f4's size in 0.1-point steps until the name pair fits xpos4: a pair 150
            // wide at 12 pt with xpos4 at 120 ends near 9.6 pt.
            Font f4a=f4.deriveFont(f4.getSize2D());
            while(g2.getFontMetrics(f4a).stringWidth(prtstr)>xpos4){
              f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
            }
            g2.setFont(f4a);
            g2.drawString(prtstr,xpos1+xpos2+xpos3+25,ypos);
            g2.setFont(f4);
          }
          // The row advance uses f4's height, because the font is reset after drawing, plus one
          // point.
          ypos+=g2.getFontMetrics().getHeight()+1;
          kindex++;
        }
        // Counts padding rows for shorter movements but draws nothing for them.
        for(int kk2=anzg/2;kk2<maxtische;kk2++){
          kindex++;
        }
      }
      firsti+=(anzg/2)*ende;
    }
    anzk=firsti;
  }else{
    // Other layouts: rounds outer, movements inner, each round with its own title and column
    // headings. This class changes maxrunden only in the shared-vector branches, so unless it is
    // set elsewhere it keeps its initial 1 here.
    for(int kk=0;kk<maxrunden;kk++){
      g2.setFont(f);
      ypos+=hoch;
    // A single round is titled with the tournament's round number, several rounds with their
    // sequence number.
    if(maxrunden>1)g2.drawString("Runde: "+(kk+1),(drbreite-g2.getFontMetrics().stringWidth("Runde: "+(kk+1)))/2,ypos);
    else g2.drawString("Runde: "+aktrunde,(drbreite-g2.getFontMetrics().stringWidth("Runde: "+aktrunde))/2,ypos);
    ypos+=hoch+5;
    g2.setFont(f2);
    prtstr="Closed";xpos2=Math.max(xpos2,g2.getFontMetrics().stringWidth(prtstr));
    prtstr="Open";xpos1=Math.max(xpos1,g2.getFontMetrics().stringWidth(prtstr));
    prtstr="Tisch(e)";g2.drawString(prtstr,(xpos1+10+xpos2-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
    prtstr="Team-Nr.";xpos3=Math.max(xpos3,g2.getFontMetrics().stringWidth(prtstr));
    prtstr="Kämpfe";g2.drawString(prtstr,(xpos1+xpos2+20)+xpos3+(5-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
  
    ypos+=hoch;
    prtstr="open";
    g2.drawString(prtstr,(xpos1-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
    prtstr="closed";
    xpos2=Math.max(xpos2,g2.getFontMetrics().stringWidth(prtstr));
    g2.drawString(prtstr,(xpos1+10+(xpos2-g2.getFontMetrics().stringWidth(prtstr))/2),ypos);
    prtstr="Team-Nr.";
    g2.drawString(prtstr,(xpos1+xpos2+20),ypos);
    prtstr="Teamname (Kapitän)";
    g2.drawString(prtstr,(xpos1+xpos2+xpos3+30),ypos);
  
    ypos+=hoch;
    int kindex=0;
    int firsti=0; 
 
    
    for(int pp=0;pp<aktdurch.movements.size();pp++){
      int starti=0;
      if(aktdurch.tische.size()==aktdurch.movements.size()*2){
        trv1=(Vector)aktdurch.tische.elementAt(pp*2);
        trv2=(Vector)aktdurch.tische.elementAt(pp*2+1);
      }else{
        trv1=(Vector)aktdurch.tische.elementAt(pp);
        // In a shared vector the first half holds open tables and the second half closed ones, so
        // closed lookups add anzg.
        trv2=null;starti=(trv1.size()/2)*kk;
      } 
      int anzg=0;
      if(trv2==null)anzg=trv1.size()/2;
      else anzg=Math.min(trv1.size(),trv2.size());
      
      
      if(aktdurch.tische.size()>1){}
      for(int i=0;i<anzg;i++){
        Kampf k=(Kampf)aktdurch.kaempfe.elementAt(i+firsti+starti);
        g2.setFont(f6);
        
        Object hobj1[]=(Object[])trv1.elementAt(i);
        Object hobj2[];
        if(trv2==null)hobj2=(Object[])trv1.elementAt(i+anzg);
        else hobj2=(Object[])trv2.elementAt(i);
        int tindex=0;
        int tindex2=0;
        hobj1=(Object[])trv1.elementAt(tindex);
        Tischbelegung3 tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
        if(trv2==null)hobj2=(Object[])trv1.elementAt(tindex2+anzg);
        else hobj2=(Object[])trv2.elementAt(tindex2);
        Tischbelegung3 tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);

        while(Math.abs(tbe1.nord)/100!=Math.abs(k.home) && tindex<trv1.size()-1){
          tindex++;hobj1=(Object[])trv1.elementAt(tindex);
          tbe1=(Tischbelegung3)((Vector)hobj1[1]).elementAt(kk);
        }
        // The closed search is bounded to the second half when the vector is shared.
        while(Math.abs(tbe2.nord)/100!=Math.abs(k.gast) && tindex2<(trv2==null?trv1.size()-anzg:trv2.size())-1 ){
          tindex2++;
          
          if(trv2==null)hobj2=(Object[])trv1.elementAt(tindex2+anzg);
          else hobj2=(Object[])trv2.elementAt(tindex2);
          tbe2=(Tischbelegung3)((Vector)hobj2[1]).elementAt(kk);
        } 
        Tischdaten td1=(Tischdaten)hobj1[0];
        Tischdaten td2=(Tischdaten)hobj2[0];
        // Before a movement's first match, when there are several table vectors, prints the line
        // label of the home team's block, joined with the visitor's when the blocks differ: with a
        // block size of 10, teams 12 and 25 give linie[1] + " + " + linie[2].
        if(i==0 && aktdurch.tische.size()>1){
          KampfNeu2 k0=(KampfNeu2)aktdurch.kaempfe.elementAt(i+firsti+starti);

          // Skipped when the block has no entry in klasse.linie or its label is empty.
          if(Math.abs(k0.home)/klasse.block<klasse.linie.size() && ((String)klasse.linie.elementAt(Math.abs(k0.home)/klasse.block)).length()>0){
            ypos+=4;
            prtstr=(String)klasse.linie.elementAt(Math.abs(k0.home)/klasse.block);
            if(Math.abs(k0.home)/klasse.block!=Math.abs(k0.gast)/klasse.block)
              prtstr=(String)klasse.linie.elementAt(Math.abs(k0.home)/klasse.block)+" + "+
                (String)klasse.linie.elementAt(Math.abs(k0.gast)/klasse.block);
            g2.setFont(f2);
            g2.drawString(prtstr,0,ypos);
            g2.setFont(f6);
            ypos+=g2.getFontMetrics().getHeight()+2;
          
          }
        }
        
        if(td1.tischfarbe.equals(td2.tischfarbe)){
          prtstr=td1.nummer+" + "+td2.nummer+" "+td1.tischfarbe;
        }else{
          prtstr=td1.nummer+" "+td1.tischfarbe+" + "+td2.nummer+" "+td2.tischfarbe;
        }
        
        prtstr=td1.nummer+" "+td1.tischfarbe;
        // Numbers right-aligned to xpos1a, as in the shared layout.
        g2.drawString(prtstr,xpos1a-g2.getFontMetrics().stringWidth(""+td1.nummer),ypos);
        prtstr=td2.nummer+" "+td2.tischfarbe;
        g2.drawString(prtstr,(xpos1+10+xpos1a-g2.getFontMetrics().stringWidth(""+td2.nummer)),ypos);
        
        if(k.home<0) prtstr=k.gast+" - Bye";
        else if(k.gast<0) prtstr=k.home+" - Bye";
        else prtstr=k.home+" - "+k.gast;
        
        // Match numbers are centred in the xpos3 column.
        if(g2.getClipBounds().contains(100,ypos)) g2.drawString(prtstr,(xpos1+xpos2+20)+(xpos3-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
        
        g2.setFont(f4);
        
        Vector hv=(Vector)teamnamen.elementAt(Math.abs(k.home)/klasse.block);
        TeamListeNeu tl=(TeamListeNeu)hv.elementAt(Math.abs(k.home)%klasse.block);
        Vector hv2=(Vector)teamnamen.elementAt(Math.abs(k.gast)/klasse.block);
        TeamListeNeu tl2=(TeamListeNeu)hv2.elementAt(Math.abs(k.gast)%klasse.block);
        String hs;
        if(tl.teamnummer<0)hs="Bye";else{
          hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
        }
        String hs2;
        if(tl2.teamnummer<0)hs2="Bye";else{
            hs2=tl2.teamname;if(hs2.equals(""))hs2=tl2.npc;if(hs2.equals(""))hs2=tl2.spielername[0];if(hs2.equals(""))hs2="?";
        }
        prtstr="("+hs+" - "+hs2+")";
        // When home is the bye, the real team's name goes first.
        if(tl.teamnummer<0)prtstr="("+hs2+" - "+hs+")";
        if(g2.getClipBounds().contains(100,ypos)){
          Font f4a=f4.deriveFont(f4.getSize2D());
          while(g2.getFontMetrics(f4a).stringWidth(prtstr)>xpos4){
            f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
          }
          g2.setFont(f4a);
          g2.drawString(prtstr,xpos1+xpos2+xpos3+25,ypos);
          g2.setFont(f4);
        }
        ypos+=g2.getFontMetrics().getHeight()+1;
        kindex++;
      } 
      TeamMovegrunddatenNeu tm=(TeamMovegrunddatenNeu)aktdurch.movements.elementAt(pp);
      // Sandbox tables follow as on screen, one team per table.
      if(tm.sandkastenneu && trv2!=null){
        sandkastenneu=true;
        int kindexh=kindex;
        for(int i=anzg;i<trv1.size();i++){
          g2.setFont(f6);
          Object hobj1[]=(Object[])trv1.elementAt(i);
          Tischdaten td1=(Tischdaten)hobj1[0];
          prtstr=td1.nummer+" "+td1.tischfarbe;
          if(g2.getClipBounds().contains(100,ypos))g2.drawString(prtstr,xpos1-g2.getFontMetrics().stringWidth(prtstr),ypos);
          // Same three-way cycle from kindex as in the export.
          Kampf k=(Kampf)aktdurch.kaempfe.elementAt(kindexh+(i-anzg)%3);
          prtstr=k.home+"";
          if(g2.getClipBounds().contains(100,ypos))g2.drawString(prtstr,(xpos1+xpos2+20)+(xpos3-g2.getFontMetrics().stringWidth(prtstr))/2,ypos);
          g2.setFont(f4);
          
          Vector hv=(Vector)teamnamen.elementAt(k.home/klasse.block);
          TeamListeNeu tl=(TeamListeNeu)hv.elementAt(k.home%klasse.block);
          String hs=tl.teamname;if(hs.equals(""))hs=tl.npc;if(hs.equals(""))hs=tl.spielername[0];if(hs.equals(""))hs="?";
          prtstr="("+hs+")";
          if(g2.getClipBounds().contains(100,ypos)){
            Font f4a=f4.deriveFont(f4.getSize2D());
            while(g2.getFontMetrics(f4a).stringWidth(prtstr)>xpos4){
              f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
            }
            g2.setFont(f4a);
      g2.drawString(prtstr,xpos1+xpos2+xpos3+25,ypos);
    }
  
          ypos+=g2.getFontMetrics().getHeight()+1;
          kindex++;
        }  
        
      }
          
      // Same advance rule as in speichercsv.
      if(parent.turnier.art.equals("Liga") || parent.turnier.art.equals("Pokal"))firsti+=anzg;
      else firsti+=anzg*(tm.ende==0?tm.runden:tm.ende);
  
    } 
  }
}

    // Closing notes on seating: home team N/S in the open room and E/W in the closed room, visitor
    // the reverse.
    String str="Das erstgenannte Team (Hometeam) sitzt im \"Open\" auf N/S und im \"Closed\" auf O/W";
    String str1="Das zweitgenannte Team (Visitingteam) sitzt im \"Open\" auf O/W und im \"Closed\" auf N/S";
    ypos+=g2.getFontMetrics().getHeight();
    int maxypos=ypos+g2.getFontMetrics().getHeight();
    // Printed only on the page whose slice contains the line below these notes; that page index
    // plus one becomes anzseite.
    if(g2.getClipBounds().contains(100,maxypos)){
      Font f4a=f4.deriveFont(f4.getSize2D());
      // Both lines share one font, shrunk until the longer line fits the drawing width.
      while(Math.max(g2.getFontMetrics(f4a).stringWidth(str),g2.getFontMetrics(f4a).stringWidth(str1))>drbreite){
        f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
      }
      g2.setFont(f4a);
      g2.drawString(str,0,ypos);
      g2.drawString(str1,0,ypos+g2.getFontMetrics().getHeight());
      ypos+=g2.getFontMetrics().getHeight();
      anzseite=pi+1;
    }
    // Sandbox note, added when any movement printed sandbox rows; it is drawn without a clip
    // check.
    if(sandkastenneu){
      str1="Teams ohne Gegnerangabe spielen im \"Sandkasten\" und setzen sich komplett an den angegebenen Tisch";
      Font f4a=f4.deriveFont(f4.getSize2D());
      while(g2.getFontMetrics(f4a).stringWidth(str1)>drbreite){
        f4a=f4.deriveFont(f4a.getSize2D()-0.1f);
      }
      g2.setFont(f4a);
      
      g2.drawString(str1,0,ypos+g2.getFontMetrics().getHeight());
      ypos+=g2.getFontMetrics().getHeight();
    }
    
    // Seating starts after the pairing list. On page anzseite it starts at y = vishoch*anzseite+1,
    // the top of that page's slice. On later pages it starts at vishoch*(pi-anzseite) plus
    // verschieb.
    if(sitzposflag && anzseite>0){
      ypos=vishoch*anzseite+1;
      if(pi>anzseite){
        if(durchlauf>0)verschieb=sitzpos.posydif;
        ypos=vishoch*(pi-anzseite)+verschieb;
      }
      // On negative passes the seating printer's offset is cleared before drawing.
      if(durchlauf<0)sitzpos.posydif=0;
      // printpos draws the seating within the clip and returns the y below its output, so the page
      // check below also covers seating.
      ypos=sitzpos.printpos(g2,ypos,drbreite,g2.getClipBounds());
    }
    
    // Content below this page's slice requests one more page: with vishoch 780, pi 0 and ypos
    // 1000, maxseiten becomes 2.
    if(ypos>vishoch*(pi+1))maxseiten=pi+2;
    
    return PAGE_EXISTS;
  }
}
