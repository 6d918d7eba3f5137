/*
 * Prints seat cards for the team matches of the current round in the active class. Each match is
 * sent as its own print job, with two pages for the open-room table and two for the closed-room
 * table. The constructor does all the work: it reads the round's matches (kaempfe), tables
 * (tische) and movements from the tournament window. In one table layout it also shows a modal
 * dialog per table row, whose listeners write header texts, match range, segment and options into
 * fields. For each match it then puts both teams, their flag images and the table labels into
 * fields and calls drucke, whose job calls print back for each page. print only reads those
 * fields, so they must be set before each drucke call; a -1 from drucke (aborted job) ends the
 * current loop.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The PrinterJob started in drucke calls print with this object as its painter, and print also
 * passes this as the image observer.
 */
public class screencards extends JInternalFrame implements Printable{

    /**
     * Organiser text printed at the top of each card; the dialog can overwrite it.
     */
    String club;
    /**
     * Card title; a literal "/n" in it splits it into two printed lines.
     */
    String turname;
    Font f1,f2,f1b,f3,f3b;
    /**
     * Supplies the printer list and selected index used by drucke.
     */
    Merlin mer;
    /**
     * Logo drawn at the top left of every page.
     */
    ImageIcon logoicon;
    /**
     * Flag images of the current home and guest team; null when the team's remarks carry no
     * complete flag marker.
     */
    ImageIcon flaggeicon,flagge2icon;
    /**
     * Index of the current round in the class's teamdurchgang vector.
     */
    int round;
    Vector teamnamen;
    Connection con2;
    int klassenr;
    int indexes[];
  
    /**
     * The round whose matches, tables and movements are printed.
     */
    TeamDurchgangNeu6 teamdurchgang;
    /**
     * Table labels shown after "Tisch"; tischnrclosed holds "0" for a match without a closed-room
     * table.
     */
    String tischnropen="";
    String tischnrclosed="";
    /**
     * Names printed for the current match; an empty name means the match is skipped.
     */
    String teamnamehome="";
    String teamnamegast="";
    /**
     * 1-based first and last match of a table row to print, taken from the dialog.
     */
    int starttisch;
    int lasttisch;
    /**
     * Whether the extra open-room-only matches of a row are printed as well.
     */
    boolean showsand;
    /**
     * Options set by the dialog's checkboxes; both default to false.
     */
    boolean printnamen;
    boolean printflaggen;
    /**
     * Team records of the current match; print reads their player names.
     */
    TeamListeNeu2 tlh,tlg;
    /**
     * Current match, selected segment index and that segment's player data; print indexes
     * spielername with printob's Integer elements.
     */
    KampfNeu7 printkampf;
    int printsegment;
    Object printob[];
    /**
     * The two title lines as edited in the dialog, recombined into turname.
     */
    String printturname1,printturname2;
    /**
     * Movement text and round label printed in the middle row of each card.
     */
    String movementart;
    String durchgangbezeichnung;
    /**
     * Runs the whole printing run during construction. turname gets a second line with the class
     * name only when maxKlasse exceeds minKlasse by more than one.
     */
    screencards(Turnier tur, TeamTurnierFenster turfenster){
         this.mer=turfenster.mer;
        club=tur.veranstalter;
        turname=tur.name;
        printsegment=0;
        printturname1=tur.name;
        printturname2="";
        if(tur.maxKlasse-tur.minKlasse>1){
           // The two characters "/n" are not a newline: print splits on exactly this text to draw
           // a two-line title.
           turname+="/n"+turfenster.aktklasse.bezeichnung;
           printturname2=turfenster.aktklasse.bezeichnung; 
        }
        round=turfenster.aktDurchgang;
        // Teams are looked up in this vector by number: outer index number/block, inner index
        // number%block.
        teamnamen = (Vector) turfenster.aktklasse.namen.elementAt(0);
        klassenr=turfenster.aktKlasse;
        teamdurchgang=(TeamDurchgangNeu6)turfenster.aktklasse.teamdurchgang.elementAt(round);
            f3 = new Font( "Arial",Font.PLAIN, 16);
            f3b = new Font( "Arial",Font.BOLD, 20);
            f1 = new Font("Times", Font.PLAIN, 28);
            f1b = new Font("Times", Font.BOLD, 28);
            f2 = new Font("Times", Font.PLAIN, 24);
            logoicon=new ImageIcon("images/dbv_logo.png");
         durchgangbezeichnung= "Runde "+round;
         // printsegment is still 0 here, so a multi-segment round gets ".1", e.g. round 3 gives
         // "Runde 3.1"; choosing another segment later does not change this label, only the text
         // field does.
         if(teamdurchgang.anzsegmente>1) durchgangbezeichnung= durchgangbezeichnung+"."+(printsegment+1); 
        movementart="Round Robin";
        int anzk=0;
        // firsti is the kaempfe index of the current row's first match; each row adds its own
        // count, so the rows' matches lie back to back.
        int firsti=0;
        // First layout: two table vectors per movement, element 2pp searched by home team (open
        // room) and 2pp+1 searched by guest (closed room).
        if(teamdurchgang.tische.size()==teamdurchgang.movements.size()*2){
            for(int pp=0;pp<teamdurchgang.movements.size();pp++){
               Vector trv1=(Vector)teamdurchgang.tische.elementAt(pp*2);
               Vector trv2=(Vector)teamdurchgang.tische.elementAt(pp*2+1);
               TeamMovegrunddatenNeu tm=(TeamMovegrunddatenNeu)teamdurchgang.movements.elementAt(pp);
               showsand=true;
               // anzg counts matches that have both rooms; if trv1 is longer, the matches from
               // index anzg on only have an open-room table and are printed as sandbox matches.
               int anzg=Math.min(trv1.size(), trv2.size());
               String str="";
                    // The default range is every full match of the row, 1..anzg.
                    starttisch=1;
                    lasttisch=anzg;
                            Merlin mer=this.mer;
                            // The dialog is modal, so setVisible(true) below blocks until the
                            // print button hides it; only then are the fields written by the
                            // listeners read.
                            final JDialog dia = new JDialog(Merlin.frame,true);
                            dia.setModal(true);
                            JPanel p0=new JPanel();
                            GridBagLayout gridbag0=new GridBagLayout();
                            GridBagConstraints c0=new GridBagConstraints();
                            p0.setLayout(gridbag0);
                            JLabel l0=new JLabel("Ausdruck Screenschilder für Tischreihe "+(pp+1));
                            JLabel l1=new JLabel("von Kampf Nr. ");
                            JLabel l2=new JLabel("bis Kampf Nr. ");
                            WholeNumberField nf1= new WholeNumberField(starttisch,4);
                            WholeNumberField nf2= new WholeNumberField(lasttisch,4);
                            JLabel l0a=new JLabel("Veranstalter ");

                            JLabel l0b=new JLabel("Turnierbezeichnung ");
                            JLabel l0b1=new JLabel("       Zeile 1:  ");
                            JLabel l0b2=new JLabel("       Zeile 2:  ");
                            final JTextField veran=new JTextField(club,21);
                            JLabel l1a=new JLabel("\"Movement\" ");
                            JLabel l1b=new JLabel("\"Rundenbezeichnung\" ");
                            final JTextField moveart=new JTextField(movementart,15);
                            final JTextField rundenbez=new JTextField(durchgangbezeichnung,15);
                            final JTextField klassean1=new JTextField(printturname1,15);
                            final JTextField klassean2=new JTextField(printturname2,15);
                            
                            // Edits reach the fields only on focus loss or on a click, so the
                            // fields hold whatever was last committed when the dialog closes.
                            rundenbez.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    durchgangbezeichnung=((JTextField)fe.getSource()).getText();
                                }
                            });
                            moveart.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    movementart=((JTextField)fe.getSource()).getText();
                                }
                            });
                            veran.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    club=((JTextField)fe.getSource()).getText();
                                }
                            });
                            // Both title fields rebuild turname the same way: two non-empty lines
                            // are joined with "/n", otherwise they are concatenated into one line,
                            // e.g. "Cup" and "" give "Cup".
                            klassean1.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    printturname1=klassean1.getText();
                                    printturname2=klassean2.getText();
                                    if(!printturname1.isEmpty()&&!printturname2.isEmpty()){
                                        turname=printturname1+"/n"+printturname2;
                                    } else{
                                        turname=printturname1+printturname2;
                                    }
                                }
                            });
                            klassean2.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    printturname1=klassean1.getText();
                                    printturname2=klassean2.getText();
                                    if(!printturname1.isEmpty()&&!printturname2.isEmpty()){
                                        turname=printturname1+"/n"+printturname2;
                                    } else{
                                        turname=printturname1+printturname2;
                                    }
                                }
                            });
                            nf1.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    WholeNumberField nfh=(WholeNumberField)fe.getSource();
                                    starttisch=nfh.getValue();
                                }
                            });
                            nf2.addFocusListener(new FocusAdapter(){
                                public void focusLost(FocusEvent fe){
                                    WholeNumberField nfh=(WholeNumberField)fe.getSource();
                                    lasttisch=nfh.getValue();
                                }
                            });
                            JCheckBox cb1=new JCheckBox("Spielernamen ausdrucken ",false);
                            JCheckBox cb2=new JCheckBox("Länderflagge ausdrucken",false);
                            cb1.addActionListener(new ActionListener(){
                                public void actionPerformed(ActionEvent e){
                                       printnamen=((JCheckBox)e.getSource()).isSelected(); 
                                }
                            });
                            cb2.addActionListener(new ActionListener(){
                                public void actionPerformed(ActionEvent e){
                                       printflaggen=((JCheckBox)e.getSource()).isSelected(); 
                                }
                            });
                            // Grid rows: 0 heading, 2 organiser, 4–5 title lines, 6–7 movement and
                            // round labels, 8–9 match range, 10 sandbox option, 12 flags, 13 names
                            // and segment, 16 button.
                            c0.gridx=0;
                            c0.gridy=0;
                            c0.gridwidth=3;
                            c0.anchor=GridBagConstraints.CENTER;
                            gridbag0.setConstraints(l0,c0);
                            p0.add(l0);
                            
                    
                            c0.gridx=0;
                            c0.gridy=2;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.EAST;
                            gridbag0.setConstraints(l0a,c0);
                            p0.add(l0a);
                            
                            c0.gridx=1;
                            c0.gridy=2;
                            c0.gridwidth=2;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(veran,c0);
                            p0.add(veran);
                            
                            c0.gridx=0;
                            c0.gridy=4;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.CENTER;
                            gridbag0.setConstraints(l0b,c0);
                            p0.add(l0b);
                            
                            c0.gridx=1;
                            c0.gridy=4;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.EAST;
                            gridbag0.setConstraints(l0b1,c0);
                            p0.add(l0b1);
                            
                            c0.gridx=1;
                            c0.gridy=5;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.EAST;
                            gridbag0.setConstraints(l0b2,c0);
                            p0.add(l0b2);
                    
                            c0.gridx=2;
                            c0.gridy=4;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(klassean1,c0);
                            p0.add(klassean1);
                            
                            c0.gridx=2;
                            c0.gridy=5;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(klassean2,c0);
                            p0.add(klassean2);
                            
                            c0.gridx=1;
                            c0.gridy=6;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(l1a,c0);
                            p0.add(l1a);

                            c0.gridx=1;
                            c0.gridy=7;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(l1b,c0);
                            p0.add(l1b);
                            
                            c0.gridx=2;
                            c0.gridy=6;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(moveart,c0);
                            p0.add(moveart);
                            
                            c0.gridx=2;
                            c0.gridy=7;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(rundenbez,c0);
                            p0.add(rundenbez);
                           
                            c0.gridx=0;
                            c0.gridy=8;
                            c0.gridwidth=2;
                            c0.anchor=GridBagConstraints.EAST;
                            gridbag0.setConstraints(l1,c0);
                            p0.add(l1);
                            
                            c0.gridx=0;
                            c0.gridy=9;
                            c0.gridwidth=2;
                            gridbag0.setConstraints(l2,c0);
                            p0.add(l2);
                            
                            c0.gridx=0;
                            c0.gridy=12;
                            c0.gridwidth=3;
                            c0.anchor=GridBagConstraints.CENTER;
                            gridbag0.setConstraints(cb2,c0);
                            p0.add(cb2);
                            
                  // With several segments the names checkbox shares row 13 with the segment
                  // combobox in column 2, so it spans two columns instead of three.
                  if(teamdurchgang.anzsegmente>1){ // muss ausgewählt werden können
                            c0.gridx=0;
                            c0.gridy=13;
                            c0.gridwidth=2;
                            gridbag0.setConstraints(cb1,c0);
                            p0.add(cb1);
                            
                        
                  } else{
                            c0.gridx=0;
                            c0.gridy=13;
                            c0.gridwidth=3;
                            c0.anchor=GridBagConstraints.CENTER;
                            gridbag0.setConstraints(cb1,c0);
                            p0.add(cb1);
                            
                  }
                  // The combobox is filled even for one segment but is only placed when
                  // anzsegmente>1; with exactly two segments the items read as halves. Its index
                  // selects the player set from each match's spielersegment.
                  JComboBox spseg = new JComboBox();
                  for(int seg=0;seg<teamdurchgang.anzsegmente;seg++){
                   if(teamdurchgang.anzsegmente==2) spseg.addItem(" für Halbzeit "+(seg+1));
                   else spseg.addItem(" für Segment "+(seg+1));
                  }
                  spseg.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent ae){
                          printsegment=((JComboBox)ae.getSource()).getSelectedIndex();
                      }
                  });
                  if(teamdurchgang.anzsegmente>1){
                            c0.gridx=2;
                            c0.gridy=13;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(spseg,c0);
                            p0.add(spseg);
                  }
                            
                            c0.gridx=2;
                            c0.gridy=8;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(nf1,c0);
                            p0.add(nf1);
                            
                            c0.gridx=2;
                            c0.gridy=9;
                            c0.gridwidth=1;
                            gridbag0.setConstraints(nf2,c0);
                            p0.add(nf2);
                            
                            // The sandbox option appears only when the open-room vector has more
                            // tables than the closed one; showsand was set true above, so sandbox
                            // matches print unless unchecked.
                            if(anzg<trv1.size()){
                                JCheckBox cbsand=new JCheckBox("+ Sandkasten",showsand);
                                cbsand.addActionListener(new ActionListener(){
                                     public void actionPerformed(ActionEvent e){
                                     showsand=((JCheckBox)e.getSource()).isSelected(); 
                                     }
                                });
                            c0.gridx=2;
                            c0.gridy=10;
                            c0.gridwidth=1;
                            c0.anchor=GridBagConstraints.WEST;
                            gridbag0.setConstraints(cbsand,c0);
                            p0.add(cbsand);
                            }
                            // The print button only hides the dialog, which returns control to the
                            // constructor.
                            Button b = new Button();
                            c0.gridx=0;
                            c0.gridy=16;
                            c0.gridwidth=3;
                            c0.anchor=GridBagConstraints.CENTER;
                            gridbag0.setConstraints(b.printbutton,c0);
                            p0.add(b.printbutton);
                            b.printbutton.addActionListener(new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                             dia.setVisible(false);
                            }   
                            });
                        dia.setContentPane(p0);                        
                        dia.pack();
                        dia.setLocationRelativeTo(null);
                        dia.setVisible(true);
                        // Runs after the blocking setVisible returns; the loop below then uses the
                        // committed values.
                        dia.dispose();

                        // Turns the 1-based range into kaempfe indices offset by firsti, e.g.
                        // firsti 6 and range 2..4 give elements 7, 8 and 9.
                        for(int i=starttisch-1;i<lasttisch;i++){
                            // The same element is read as Kampf for the team numbers and as
                            // KampfNeu7 for the segment's player data that print uses.
                            Kampf k=(Kampf)teamdurchgang.kaempfe.elementAt(i+firsti);
                            printkampf=(KampfNeu7)teamdurchgang.kaempfe.elementAt(i+firsti);
                            printob=(Object[])printkampf.spielersegment.elementAt(printsegment);
                            // Math.abs is applied before the lookup, so a negative number finds
                            // the same entry as its positive, e.g. block 10 and home 23 give
                            // teamnamen[2][3].
                            tlh = (TeamListeNeu2) ((Vector)teamnamen.elementAt(Math.abs(k.home)/turfenster.aktklasse.block)).elementAt(Math.abs(k.home)%turfenster.aktklasse.block);
                            tlg = (TeamListeNeu2) ((Vector)teamnamen.elementAt(Math.abs(k.gast)/turfenster.aktklasse.block)).elementAt(Math.abs(k.gast)%turfenster.aktklasse.block);
                            // a flag is given in the remarks as "[F:file]"
                            int helpint;
                            // The flag file name is the text after "[F:" up to the first "]" in
                            // bemerkungen[0], and it is loaded from homepage/images/. A marker
                            // without its closing "]" gives no flag.
                            helpint=tlh.bemerkungen[0].indexOf("[F:");
                            if(helpint>=0 && tlh.bemerkungen[0].indexOf("]",helpint)>=0){
                            str=tlh.bemerkungen[0].substring(helpint+3);
                            System.out.println("Drucke Flagge: images/"+str.substring(0, str.indexOf("]")));
                            flaggeicon=new ImageIcon("homepage/images/"+str.substring(0, str.indexOf("]")));
                            } else flaggeicon=null;
                            helpint=tlg.bemerkungen[0].indexOf("[F:");
                            if(helpint>=0 && tlg.bemerkungen[0].indexOf("]",helpint)>=0){
                            str=tlg.bemerkungen[0].substring(helpint+3);
                            System.out.println("Drucke Flagge: images/"+str.substring(0, str.indexOf("]")));
                            flagge2icon=new ImageIcon("homepage/images/"+str.substring(0, str.indexOf("]")));
                            } else flagge2icon=null;
                              
                            // Both searches start at the row's first table and step on until that
                            // table's first seating has the team's number in nord/100 (e.g. nord
                            // 1203 gives team 12); if none matches, the last table is used.
                            int tindex=0; 
                            int tindex2=0;
                            
                            Object hobj1[]=(Object[])trv1.elementAt(tindex);
                            Tischbelegung3 tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(0));
                            Object hobj2[]=(Object[])trv2.elementAt(tindex2);
                            Tischbelegung3 tbe2=(Tischbelegung3)(((Vector)hobj2[1]).elementAt(0));
                            while(tbe1.nord/100!=k.home&&tindex<trv1.size()-1){
                                tindex++;
                                hobj1=(Object[])trv1.elementAt(tindex);
                                tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(0));
                            }
                            // The closed-room table is found in trv2 by the guest's number, since
                            // the guest sits North there.
                            while(tbe2.nord/100!=k.gast&&tindex2<trv2.size()-1){
                                tindex2++;
                                hobj2=(Object[])trv2.elementAt(tindex2);
                                tbe2=(Tischbelegung3)(((Vector)hobj2[1]).elementAt(0));
                            }
                            Tischdaten td1=(Tischdaten)hobj1[0];
                            Tischdaten td2=(Tischdaten)hobj2[0];
                            // Each label is the table number followed by its colour, as print
                            // shows it after "Tisch".
                            tischnropen=td1.nummer+" "+td1.tischfarbe;
                           tischnrclosed=td2.nummer+" "+td2.tischfarbe;
                           str=(k.home)+" - "+(k.gast);
 
                                // Name fallback: teamname, else "Team " plus npc, else "Team "
                                // plus the first player name, else "?"; a team with teamnummer<=0
                                // keeps "" and its match is not printed.
                                String hs="";
                                if(tlh.teamnummer>0){
                                    hs=tlh.teamname;
                                    if(hs.equals("")){
                                        if(!tlh.npc.isEmpty()) hs="Team "+tlh.npc;
                                        else if(!tlh.spielername[0].isEmpty()) hs="Team "+tlh.spielername[0];
                                    }
                                    if(hs.equals("")) hs="?";
                                }
                                String hs2="";
                                if(tlg.teamnummer>0){
                                    hs2=tlg.teamname;
                                    if(hs2.equals("")) {
                                        if(!tlg.npc.isEmpty()) hs2="Team "+tlg.npc;
                                        else if(!tlg.spielername[0].isEmpty()) hs2="Team "+tlg.spielername[0];
                                    }
                                    if(hs2.equals("")) hs2="?";
                                }
                                int drret=0;
                                // Only matches with both names go to the printer; otherwise drret
                                // stays 0 and the loop goes on.
                                if(!hs.equals("")&&!hs2.equals("")) {
                                    teamnamehome=hs;
                                    teamnamegast=hs2;
                                    drret=drucke();
                                }
                                // -1 means the job was aborted; this leaves only the range loop,
                                // so the sandbox matches and later rows still run, and -2 errors
                                // go on to the next match.
                                if(drret==-1) break;
                            }
                            // Sandbox matches follow the full ones in kaempfe, at
                            // anzg..trv1.size()-1 after firsti, and ignore the chosen range.
                            if(showsand&&anzg<trv1.size()){
                                for(int i=anzg;i<trv1.size();i++){
                                    KampfNeu5 k=(KampfNeu5)teamdurchgang.kaempfe.elementAt(i+firsti);
                                    printkampf=(KampfNeu7)teamdurchgang.kaempfe.elementAt(i+firsti);
                                    printob=(Object[])printkampf.spielersegment.elementAt(printsegment);
                                    str=(k.home)+" - "+(k.gast);
                                    tlh = (TeamListeNeu2) ((Vector)teamnamen.elementAt(Math.abs(k.home)/turfenster.aktklasse.block)).elementAt(Math.abs(k.home)%turfenster.aktklasse.block);
                                    tlg = (TeamListeNeu2) ((Vector)teamnamen.elementAt(Math.abs(k.gast)/turfenster.aktklasse.block)).elementAt(Math.abs(k.gast)%turfenster.aktklasse.block);
                                    int helpint=tlh.bemerkungen[0].indexOf("[F:");
                                    if(helpint>=0 && tlh.bemerkungen[0].indexOf("]",helpint)>=0){
                                    str=tlh.bemerkungen[0].substring(helpint+3);
                                    flaggeicon=new ImageIcon("homepage/images/"+str.substring(0, str.indexOf("]")));
                                    } else flaggeicon=null;
                                    helpint=tlg.bemerkungen[0].indexOf("[F:");
                                    if(helpint>=0 && tlg.bemerkungen[0].indexOf("]",helpint)>=0){
                                    str=tlg.bemerkungen[0].substring(helpint+3);
                                    flagge2icon=new ImageIcon("homepage/images/"+str.substring(0, str.indexOf("]")));
                                    } else flagge2icon=null;
                                    str=(k.home)+" - "+(k.gast);
                                    int tindex=0; 
                                    Object hobj1[]=(Object[])trv1.elementAt(tindex);
                                    Tischbelegung3 tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(0));
                                    // Only the open-room table is searched, the same way as above.
                                    while(tbe1.nord/100!=k.home&&tindex<trv1.size()-1){
                                        tindex++;
                                        hobj1=(Object[])trv1.elementAt(tindex);
                                       tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(0));
                                    }
                                    Tischdaten td1=(Tischdaten)hobj1[0];
                                    tischnropen=td1.nummer+" "+td1.tischfarbe;
                                    // sandbox matches have no closed room
                                    tischnrclosed="0";
                                    String hs="";
                                    if(tlh.teamnummer>0){
                                        hs=tlh.teamname;
                                        if(hs.equals("")) {
                                            if(!tlh.npc.isEmpty()) hs="Team "+tlh.npc;
                                            else if(!tlh.spielername[0].isEmpty()) hs="Team "+tlh.spielername[0];
                                        }
                                        if(hs.equals("")) hs="?";
                                    }
                                    String hs2="";
                                    if(tlg.teamnummer>0){
                                        hs2=tlg.teamname;
                                        if(hs2.equals("")) {
                                            if(!tlg.npc.isEmpty()) hs2="Team "+tlg.npc;
                                            else if(!tlg.spielername[0].isEmpty()) hs2="Team "+tlg.spielername[0];
                                        }
                                        if(hs2.equals("")) hs2="?";
                                    }
                                    int drret=0;
                                    if(!hs.equals("")&&!hs2.equals("")) {
                                        teamnamehome=hs;
                                        teamnamegast=hs2;
                                        drret=drucke();
                                    } 
                                    if(drret==-1) break;
                                }
                            }
                            // firsti advances by the open-room table count, which includes the
                            // sandbox matches, so the next row starts after them.
                            firsti+=trv1.size();
                        }
            anzk=firsti;
           }
        // Second layout: one vector per movement holds the tables of both rooms with a seating per
        // round. No dialog appears, so range, options, labels and segment keep their constructor
        // values. Both layouts can hold only when movements is empty, and then both loops do
        // nothing.
        if(teamdurchgang.tische.size()==teamdurchgang.movements.size()){
            int kindex=2;
            firsti=0;
            int maxrunden=0; //max anzahl runden aller teile;
            int maxtische=0; //max anzahl tische aller teile;
            // A first pass collects the largest ende and the largest number of table pairs over
            // all movements.
            for(int pp=0;pp<teamdurchgang.movements.size();pp++){
               Vector trv1=(Vector)teamdurchgang.tische.elementAt(pp);
               TeamMovegrunddaten tmh=(TeamMovegrunddaten)teamdurchgang.movements.elementAt(pp);
                maxrunden=Math.max(maxrunden,tmh.ende);
               maxtische=Math.max(maxtische,trv1.size()/2);
            }
            System.out.println("MAxrunden: "+maxrunden);
            for(int pp=0;pp<teamdurchgang.movements.size();pp++){
               System.out.println("Tischreihe "+pp);
               Vector trv1=(Vector)teamdurchgang.tische.elementAt(pp);
               TeamMovegrunddaten tm=(TeamMovegrunddaten)teamdurchgang.movements.elementAt(pp);
               kindex=2;
               int anzg=trv1.size();
               String str="";
               boolean showwarn=false;
               int ende=tm.ende;
               // ende 0 means the movement's runden value is the round count.
               if(tm.ende==0) ende=tm.runden;
               for(int kk=0;kk<ende;kk++){
                   boolean showsand=false;
                   if(kk<ende){
                   System.out.println("runde exist"+kk);
                    // Each movement has anzg/2 matches per round, e.g. 8 tables give 4; the same
                    // kaempfe slice from firsti is checked in every round kk, and only the seating
                    // (element kk of each table) changes.
                    for(int i=0;i<anzg/2;i++){
                     Kampf k=(Kampf)teamdurchgang.kaempfe.elementAt(i+firsti);
                                        int tindex=0; 
                                        int tindex2=0;
                                        Object hobj1[]=(Object[])trv1.elementAt(tindex);
                                        // Both searches run over the same vector: tbe1 ends at the
                                        // table where home sits North in round kk, tbe2 where the
                                        // guest does.
                                        Tischbelegung3 tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(kk));
                                        Object hobj2[]=(Object[])trv1.elementAt(tindex2);
                                        Tischbelegung3 tbe2=(Tischbelegung3)(((Vector)hobj2[1]).elementAt(kk));
                                        while(tbe1.nord/100!=k.home&&tindex<trv1.size()-1){
                                            tindex++;
                                            hobj1=(Object[])trv1.elementAt(tindex);
                                            tbe1=(Tischbelegung3)(((Vector)hobj1[1]).elementAt(kk));
                                        }
                                        while(tbe2.nord/100!=k.gast&&tindex2<trv1.size()-1){
                                            tindex2++;
                                            hobj2=(Object[])trv1.elementAt(tindex2);
                                            tbe2=(Tischbelegung3)(((Vector)hobj2[1]).elementAt(kk));
                                        }
                                        Tischdaten td1=(Tischdaten)hobj1[0];
                                        Tischdaten td2=(Tischdaten)hobj2[0];
                         // Prints only when the two tables mirror each other, e.g. home 5 and
                         // guest 7 pass with tbe1 nord 512 and ost 703 and tbe2 nord 701 and ost
                         // 505; any other seating, including a search that stopped on the last
                         // table without a hit, skips the match for this round.
                         if(k.home==tbe1.nord/100&&k.gast==tbe1.ost/100&&k.home==tbe2.ost/100&&k.gast==tbe2.nord/100){
                             tischnropen=td1.nummer+" "+td1.tischfarbe;
                             tischnrclosed=td2.nummer+" "+td2.tischfarbe;
                            str=(k.home)+" - "+(k.gast);
                            if(k.home<0){
                            str=(k.gast)+" - Bye";
                            }
                            if(k.gast<0){
                            str=(k.home)+" - Bye";
                            }
                      
                                        // Names here come from TeamListeNeu without a "Team "
                                        // prefix: teamname, npc, first player name, then "?"; a
                                        // non-positive number leaves the name empty, so that match
                                        // is not printed.
                                        String hs="";
                                        if(k.home>0){
                                            Vector hvh=(Vector)teamnamen.elementAt(k.home/turfenster.aktklasse.block);
                                            TeamListeNeu tl=(TeamListeNeu)hvh.elementAt((k.home%turfenster.aktklasse.block));
                                            hs=tl.teamname;
                                            if(hs.equals("")) hs=tl.npc;
                                            if(hs.equals("")) hs=tl.spielername[0];
                                            if(hs.equals("")) hs="?";
                                        }
                                        String hs2="";
                                        if(k.gast>0){
                                            Vector hvg=(Vector)teamnamen.elementAt(k.gast/turfenster.aktklasse.block);
                                            TeamListeNeu tl2=(TeamListeNeu)hvg.elementAt((k.gast%turfenster.aktklasse.block));
                                            hs2=tl2.teamname;
                                            if(hs2.equals("")) hs2=tl2.npc;
                                            if(hs2.equals("")) hs2=tl2.spielername[0];
                                            if(hs2.equals("")) hs2="?";
                                        }      
                                        int drret=0;
                                        if(!hs.equals("")&&!hs2.equals("")) {
                                            System.out.println("Drucke Tische "+tischnropen+" + "+tischnrclosed);
                                            teamnamehome=hs;
                                            teamnamegast=hs2;
                                            drret=drucke();
                                        }
                                        // This leaves only the loop over the current round's
                                        // matches; later rounds and movements still print.
                                        if(drret==-1) break;
                  
                         }
                      for(int kk2=anzg/2;kk2<maxtische;kk2++){
                          System.out.println("tisch not exist"+kk2);
                         kindex++;
                        }
                    }
                   }
                    
                    // After all rounds of a movement, firsti moves past its anzg/2 matches.
                    firsti+=anzg/2;
                }
                anzk=firsti;
            }
        }
    }
    /**
     * Prints the current match's cards as one job on the printer selected in mer, without a print
     * dialog. Returns 0 once print finishes, -1 when the job is aborted and -2 for any other
     * exception, after printing its stack trace.
     */
    public int drucke(){
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Screenschilder");
        PageFormat pfd = new PageFormat();
    Paper pa=pfd.getPaper();
    // 595 by 842 points (1/72 inch) is A4; the imageable area covers the whole sheet, so print's
    // coordinates start at the paper's corner.
    pa.setSize(595,842);
    pa.setImageableArea(0,0,595,842);
    pfd.setPaper(pa);
    // Reverse landscape turns the long side into the imageable width that print centres against.
    pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        pj.setPrintable(this,pfd);
        try {
           pj.setPrintService(mer.printerservices[mer.printer]);
    HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
            // Per the Printable contract, pages are requested from index 0 until print returns
            // NO_SUCH_PAGE.
            pj.print(hset);
            
            return(0);
         }catch(PrinterAbortException abr){
            System.out.println(abr.getMessage());
            return(-1);
        } catch(Exception ex){
            ex.printStackTrace();
        return(-2);
        }
    }
    
  // pages 0 and 1 are for the open room, pages 2 and 3 for the closed room
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException{
      // Width is the imageable width, 842 with drucke's page format; every horizontal position is
      // derived from it.
      double width = pf.getImageableWidth();
    String prstr="";
    // Up to four pages per match; pages 2 and 3 are dropped when tischnrclosed holds the "0" set
    // for sandbox matches, so those jobs print two pages.
    if(pageIndex<=3&&(pageIndex<=1||tischnrclosed!="0")){
      g.setColor(Color.black);
      g.drawImage(logoicon.getImage(),30, 56, 200,108,this);
      // A limit of 2 keeps any later "/n" in the second line. One part gives a single line at y
      // 131; two parts give lines at 123 and 160, and the club moves up from 85 to 75.
      String tns[]=turname.split("/n",2);
      prstr=club;
      g.setFont(f1);
      // Centred in the area right of the logo, x 260 to width-30, e.g. width 842 and a 200-wide
      // text give 260+(842-290-200)/2 = 436.
      if(tns.length>1) g.drawString(prstr,(int)(260+(width-290-g.getFontMetrics().stringWidth(prstr))/2.0),75);
      else g.drawString(prstr,(int)(260+(width-290-g.getFontMetrics().stringWidth(prstr))/2.0),85);
      if(tns.length>1){
          prstr=tns[0];
          g.drawString(prstr,(int)(260+(width-290-g.getFontMetrics().stringWidth(prstr))/2.0),123);
          prstr=tns[1];
          g.drawString(prstr,(int)(260+(width-290-g.getFontMetrics().stringWidth(prstr))/2.0),160);
      } else {
         prstr=turname;
         g.drawString(prstr,(int)(260+(width-290-g.getFontMetrics().stringWidth(prstr))/2.0),131);
      }  
      g.setFont(f3);
      // Pages 0–1 name the open-room table, pages 2–3 the closed-room table.
      if(pageIndex<2) prstr="Tisch "+this.tischnropen;
      else prstr="Tisch "+this.tischnrclosed;
        g.drawString(prstr,30,200);
       g.setFont(f2);
        prstr=movementart;
        g.drawString(prstr,260,200);
        
        prstr=durchgangbezeichnung;
        // The round label is right-aligned 30 points from the right edge.
        g.drawString(prstr,(int)(width-g.getFontMetrics().stringWidth(prstr)-30),200);
        g.setFont(f1b);
        prstr=teamnamehome+" - "+teamnamegast;
        g.drawLine(30,280,(int)width-30,280);
        // Flags are drawn only when enabled and both teams have one. The match line then sits
        // between rules at 235 and 280, small 54x36 flags are placed 6 points from each end of the
        // text, and large flags go above the seat boxes. Without flags the text goes at 313
        // between rules at 280 and 325.
        if(printflaggen&&flaggeicon!=null&&flagge2icon!=null){
            g.drawLine(30,235,(int)width-30,235);
        g.drawString(prstr,(int)((width-g.getFontMetrics().stringWidth(prstr))/2.0),268);
        g.drawImage(flaggeicon.getImage(),(int)((width-g.getFontMetrics().stringWidth(prstr))/2.0)-60,240,54,36,this);
        g.drawImage(flagge2icon.getImage(),(int)((width-g.getFontMetrics().stringWidth(prstr))/2.0)+g.getFontMetrics().stringWidth(prstr)+6,240,54,36,this);
        // Large flags follow the names below them: on open-room pages the guest's flag is left and
        // home's right, on closed-room pages the reverse.
        if(pageIndex<2) {
        g.drawImage(flagge2icon.getImage(),40,355,162,108,this);
        g.drawImage(flaggeicon.getImage(),(int)width/2+40,355,162,108,this);
        } else{
            g.drawImage(flaggeicon.getImage(),40,340,162,108,this);
            g.drawImage(flagge2icon.getImage(),(int)width/2+40,340,162,108,this);
        }
        } else {
            g.drawLine(30,325,(int)width-30,325);
       g.drawString(prstr,(int)((width-g.getFontMetrics().stringWidth(prstr))/2.0),313);
        }

        int plusy=0;
        // plusy moves the whole lower block down 70 points to make room for the large flags.
        if(printflaggen&&flaggeicon!=null&&flagge2icon!=null) plusy=70;
       g.setFont(f3b);
        // The left box shows the guest on pages 0–1 and home on pages 2–3; the right box shows the
        // other team.
        if(pageIndex<2)  prstr=this.teamnamegast;
        else prstr=this.teamnamehome;
        g.drawString(prstr,40,420+plusy);
        if(pageIndex>1)  prstr=this.teamnamegast;
        else prstr=this.teamnamehome;
        g.drawString(prstr,(int)width/2+40,420+plusy);
        // Of each room's two pages, the odd one greys the O/N row and the even one greys the W/S
        // row, so each copy shows one row in black.
        if(pageIndex%2==1) g.setColor(Color.gray);
        else g.setColor(Color.black);
        prstr="O: ";
        // "O:" is shifted by the width difference between " W:" and " O:" so its colon lines up
        // with "W:" below it; player names start after the width of " W: ".
        g.drawString(prstr,40+g.getFontMetrics().stringWidth(" W:")-g.getFontMetrics().stringWidth(" O:"),450+plusy);
        prstr="N: ";
        g.drawString(prstr,(int)width/2+40,450+plusy);
        // Player names come from printob's Integer elements as indices into spielername: 8 and 9
        // for the guest and 2 and 3 for home in the open room, 4 and 5 for home and 6 and 7 for
        // the guest in the closed room.
        if(printnamen){
        if(pageIndex<2)  g.drawString(this.tlg.spielername[((Integer)printob[8]).intValue()],40+g.getFontMetrics().stringWidth(" W: "),450+plusy);
        else g.drawString(this.tlh.spielername[((Integer)printob[4]).intValue()],40+g.getFontMetrics().stringWidth(" W: "),450+plusy);
        if(pageIndex<2)  g.drawString(this.tlh.spielername[ ((Integer)printob[2]).intValue()],(int)width/2+40+g.getFontMetrics().stringWidth(" W: "),450+plusy);
        else g.drawString(this.tlg.spielername[((Integer)printob[6]).intValue()],(int)width/2+40+g.getFontMetrics().stringWidth(" W: "),450+plusy);
        
        }
        if(pageIndex%2==0) g.setColor(Color.gray);
        else g.setColor(Color.black);
        prstr="W: ";
        g.drawString(prstr,40,482+plusy);
        prstr="S: ";
        g.drawString(prstr,(int)width/2+40,482+plusy);
        if(printnamen){
        if(pageIndex<2)  g.drawString(this.tlg.spielername[((Integer)printob[9]).intValue()],40+g.getFontMetrics().stringWidth(" W: "),482+plusy);
        else g.drawString(this.tlh.spielername[((Integer)printob[5]).intValue()],40+g.getFontMetrics().stringWidth(" W: "),482+plusy);
        if(pageIndex<2) g.drawString(this.tlh.spielername[((Integer)printob[3]).intValue()],(int)width/2+40+g.getFontMetrics().stringWidth(" W: "),482+plusy);
        else g.drawString(this.tlg.spielername[((Integer)printob[7]).intValue()],(int)width/2+40+g.getFontMetrics().stringWidth(" W: "),482+plusy);
        }
        // Two grey boxes, each with rules at 430, 460 and 490 (+plusy) and two vertical ends, left
        // from 30 to width/2-30 and right from width/2+30 to width-30, frame the O/N and W/S rows.
        g.setColor(Color.gray);
        
        g.drawLine(30,430+plusy,(int)width/2-30,430+plusy);
        g.drawLine(30,460+plusy,(int)width/2-30,460+plusy);
        g.drawLine(30,490+plusy,(int)width/2-30,490+plusy);
        g.drawLine(30,430+plusy,30,490+plusy);
        g.drawLine((int)width/2-30,430+plusy,(int)width/2-30,490+plusy);
        g.drawLine((int)width/2+30,430+plusy,(int)width-30,430+plusy);
        g.drawLine((int)width/2+30,460+plusy,(int)width-30,460+plusy);
        g.drawLine((int)width/2+30,490+plusy,(int)width-30,490+plusy);
        g.drawLine((int)width/2+30,430+plusy,(int)width/2+30,490+plusy);
        g.drawLine((int)width-30,430+plusy,(int)width-30,490+plusy);
      
        return PAGE_EXISTS;
    } else{
        return NO_SUCH_PAGE;
    }
  }
}
