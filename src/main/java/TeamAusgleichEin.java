/*
 * Shows an internal frame for entering Strafpunkte, remarks and Bonuspunkte for each numbered team
 * of the parent window's current class and round. The constructor takes the class, round and team
 * lists from the parent. It pads older stored per-team arrays to the current lengths and collects
 * the teams playing knockout matches in this round. It then stacks the title, the table and the
 * OK/help buttons, and adds a button for the frame to parent.fpane. Focus-lost handlers write each
 * edit straight into the team's platz and imps arrays and set dirty. OK, which closing the frame
 * also triggers, removes the frame and recalculates if anything changed.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

class TeamAusgleichEin extends JInternalFrame {
   TeamTurnierFenster parent;
   KlasseNeu3 klasse;
   Turnier turnier;
   /**
    * Element 0 of klasse.namen: a Vector of groups, each a Vector of TeamListeNeu entries.
    */
   Vector teamnamen;
   Container contentpane;
   int aktklasse;
   /**
    * Created in getbutton; the closing listener clicks its okbutton, so getbutton must have run
    * before the frame can be closed.
    */
   Button bu;
   /**
    * Set by any focus-lost handler whose new value differs from the stored one; the OK handler
    * recalculates only when it is true.
    */
   boolean dirty;

   JButton nbut;
   int aktdurch;
   TeamDurchgangNeu6 durchgang;
   /**
    * Integer team numbers of the home and guest side of every knockout match in the current round.
    * It stays empty for the "Pokal" sorting, and a team can appear more than once.
    */
   Vector teamsinko;

   TeamAusgleichEin (TeamTurnierFenster fr) {
      super("Eingabe Straf- und Ausgleichspunkte",true,true,true,true);
      parent=fr;
      dirty=false;
      turnier=parent.turnier;
      // Classes are numbered from turnier.minKlasse, so that offset is subtracted to get the
      // Vector index.
      klasse=parent.klasse.elementAt(parent.aktKlasse-turnier.minKlasse);
      aktklasse=parent.aktKlasse;
      aktdurch=parent.aktDurchgang;
      durchgang=parent.aktteamdurchgang;
      teamnamen=(Vector)(klasse.namen.elementAt(0));
      InternalFrameListener l = new InternalFrameAdapter() {
         public void internalFrameClosing(InternalFrameEvent e) {
            // Pending input in the focused field is taken over before the OK handler runs.
            Component fo=KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Only a focus owner inside this frame is flushed. The synthesized FOCUS_LOST event
            // goes directly to its listeners, so the edited value is stored and dirty is set
            // before OK reads it.
            if (fo!=null && SwingUtilities.isDescendingFrom(fo,TeamAusgleichEin.this)) {
               FocusListener[] fl=fo.getFocusListeners();
               FocusEvent fe=new FocusEvent(fo,FocusEvent.FOCUS_LOST);
               for (int i=0;i<fl.length;i++) fl[i].focusLost(fe);
               }
            // Closing runs the same teardown as the OK button, so edits are kept and recalculated
            // rather than discarded.
            bu.okbutton.doClick();
            }
         public void windowOpened(WindowEvent e) { }
         };
      this.addInternalFrameListener(l);
      // aeltere Datenstaende auf die aktuellen Arraylaengen erweitern
      for (int i=0;i<teamnamen.size();i++) {
         Vector h=(Vector)(teamnamen.elementAt(i));
         for (int j=0;j<h.size();j++) {
            TeamListeNeu tl=(TeamListeNeu)(h.elementAt(j));
            // Only numbered teams and the first entry of each group are padded; k runs over round
            // indices 0 to durchgaenge but touches only entries that already exist.
            if (tl.teamnummer>0||j==0) {
               for (int k=0;k<klasse.durchgaenge+1;k++) {
                  if (k<tl.platz.size()) {
                     Object obj2[]=(Object[])(tl.platz.elementAt(k));
                     // A platz entry shorter than 10 keeps its values and gets Integer 0 in the
                     // new slots and "" in slot 9; for example, a 7-slot entry gains 0, 0, "".
                     if (obj2.length<10) {
                        Object obj21[]=new Object[10];
                        for (int k1=0;k1<obj2.length;k1++) obj21[k1]=obj2[k1];
                        for (int k1=obj2.length;k1<10;k1++) {
                           if (k1==9)obj21[k1]=""; else obj21[k1]=new Integer(0);
                           }
                        tl.platz.set(k,obj21);
                        }
                     }
                  if (k<tl.next.size()) {
                     Object obj3[]=(Object[])(tl.next.elementAt(k));
                     // next entries are padded to 3 slots and imps entries to 21 slots below, all
                     // with Integer 0.
                     if (obj3.length<3) {
                        Object obj21[]=new Object[3];
                        for (int k1=0;k1<obj3.length;k1++) obj21[k1]=obj3[k1];
                        for (int k1=obj3.length;k1<3;k1++) obj21[k1]=new Integer(0);
                        tl.next.set(k,obj21);
                        }
                     }
                  if (k<tl.imps.size()) {
                     Object obj[]=(Object[])(tl.imps.elementAt(k));
                     if (obj.length<21) {
                        Object obj21[]=new Object[21];
                        for (int k1=0;k1<obj.length;k1++) obj21[k1]=obj[k1];
                        for (int k1=obj.length;k1<21;k1++) obj21[k1]=new Integer(0);
                        tl.imps.set(k,obj21);
                        }
                     }
                  }
               }
            }
         }
      teamsinko=new Vector();
      // Knockout teams are collected only outside "Pokal" sorting; under "Pokal" every team uses
      // the segment layout anyway.
      if (!klasse.sortierung.equals("Pokal")) {
         for (int i=0;i<durchgang.kaempfe.size();i++) {
            KampfNeu5 ka=(KampfNeu5)(durchgang.kaempfe.elementAt(i));
            if (ka.iskokampf) {
               teamsinko.add(new Integer(ka.home));
               teamsinko.add(new Integer(ka.gast));
               }
            }
         }
      contentpane=this.getContentPane();
      parent.mer.mainHB.enableHelpKey(contentpane,"tur.strafein",null);
      // Title, table and buttons are stacked vertically in this order.
      contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
      contentpane.add(gettitel());
      contentpane.add(gettabelle());
      contentpane.add(getbutton());
      Icon buti=new ImageIcon("images/grkarte.gif");
      nbut=new JButton(buti);
      if (parent.turnier.maxKlasse>1) nbut.setText(klasse.bezeichnung);
      // fpane is hidden while the button is added and then shown again, so it is redrawn with the
      // new button.
      parent.fpane.setVisible(false);
      parent.fpane.add(nbut);
      parent.fpane.setVisible(true);
      nbut.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            try {
               // A right click toggles the iconified state and a left click brings the frame to
               // the front and selects it; a vetoed change is ignored.
               if (e.getButton()==e.BUTTON3) {
                  if (TeamAusgleichEin.this.isIcon()) TeamAusgleichEin.this.setIcon(false);
                  else TeamAusgleichEin.this.setIcon(true);
                  }
               if (e.getButton()==e.BUTTON1) {
                  TeamAusgleichEin.this.moveToFront();
                  TeamAusgleichEin.this.setSelected(true);
                  }
               }
            catch (PropertyVetoException pve) {}
            }
         });
      }
   /**
    * Builds up to three centred bold labels: the frame title, the tournament name and, only when
    * there is more than one class, the class name.
    */
   public JPanel gettitel() {
      Font f = new Font("Arial",Font.BOLD,17);
      JPanel tp=new JPanel();
      tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
      JLabel tl0=new JLabel("Eingabe Straf- und Ausgleichspunkte",SwingConstants.CENTER);
      tl0.setFont(f);
      JPanel tp1=new JPanel();
      tp1.add(tl0);
      tp.add(tp1);
      JLabel tl1=new JLabel(turnier.name,SwingConstants.CENTER);
      tl1.setFont(f);
      JPanel tp2=new JPanel();
      tp2.add(tl1);
      tp.add(tp2);
      if (turnier.maxKlasse>1) {
         JLabel tl2=new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
         tl2.setFont(f);
         JPanel tp3=new JPanel();
         tp3.add(tl2);
         tp.add(tp3);
         }
      return tp;
      }
   public JPanel getbutton() {
      JPanel bp=new JPanel();
      bu=new Button();
      bp.add(bu.okbutton);
      bp.add(bu.helpbutton);
      // Clears this class's strafeinframe slot in the parent and removes the taskbar button before
      // disposing. When dirty, it recalculates only if the round's listestat is set, using
      // rechneneu for scoreart 2, but marks the class dirty in either case.
      bu.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
         parent.strafeinframe.setElementAt(null,aktklasse);
         parent.fpane.setVisible(false);
         parent.fpane.remove(nbut);
         parent.fpane.setVisible(true);
         dispose();
         if (dirty) {
            if (parent.aktteamdurchgang.listestat) {
               if(klasse.scoreart==2) parent.rechneneu();
               else parent.rechne();
               }
            parent.dirty[aktklasse]=true;
            }
         }});
      parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"tur.strafein",null);
      return bp;
      }
   /**
    * Lays out a grid with a header row in columns 0 to 6. The round header spans columns 2 and 3.
    * Each numbered team gets one row, plus extra rows for further segments in segment mode.
    */
   public JScrollPane gettabelle() {
      JScrollPane sp=new JScrollPane();
      JPanel sap=new JPanel();
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      sap.setLayout(gridbag);
      JLabel saptl1=new JLabel("Teamnummer");
      c.gridx=0; c.gridy=0;
      c.insets=new Insets(5,5,5,5);
      gridbag.setConstraints(saptl1,c);
      sap.add(saptl1);
      JLabel saptinfl1=new JLabel("Team");
      c.gridx=1; c.gridy=0;
      c.insets=new Insets(5,5,5,5);
      gridbag.setConstraints(saptinfl1,c);
      sap.add(saptinfl1);
      JLabel saptl2=new JLabel("Strafpunkte (SP) Rd.: "+aktdurch);
      if (klasse.sortierung.equals("Pokal")) saptl2.setText("Strafpunkte (IMPs)");
      c.gridx=2; c.gridy=0;
      c.gridwidth=2;
      gridbag.setConstraints(saptl2,c);
      sap.add(saptl2);
      JLabel saptl2b=new JLabel("Bemerkungen ");
      c.gridx=4; c.gridy=0;
      c.gridwidth=1;
      gridbag.setConstraints(saptl2b,c);
      sap.add(saptl2b);
      JLabel saptl2g=new JLabel("Strafpunkte (Gesamt)");
      c.gridx=5; c.gridy=0;
      gridbag.setConstraints(saptl2g,c);
      sap.add(saptl2g);
      JLabel saptl3=new JLabel("Bonuspunkte (SP)");
      if (klasse.sortierung.equals("Pokal")) saptl3.setText("Bonuspunkte (IMPs)");
      c.gridx=6; c.gridy=0;
      gridbag.setConstraints(saptl3,c);
      sap.add(saptl3);
      int index=0;
      // Data rows use zero insets so the fields sit tightly.
      c.insets=new Insets(0,0,0,0);
      for (int i=0;i<teamnamen.size();i++) {
         Vector h=(Vector)(teamnamen.elementAt(i));
         for (int j=0;j<h.size();j++) {
            TeamListeNeu tl=(TeamListeNeu)(h.elementAt(j));
            if (tl.teamnummer>0) {
               // Ensures imps has at least one entry of 26 zeros, because element 0 is read below
               // as obj.
               for (int k=tl.imps.size();k<1;k++) {
                  Object ob[]=new Object[26];
                  for (int k1=0;k1<26;k1++) ob[k1]=new Integer(0);
                  tl.imps.add(ob);
                  }
               // Platzeintraege auf 13 Felder bringen und ungueltige Werte ersetzen
               for (int k=0;k<tl.platz.size();k++) {
                  Object obalt[]=(Object[])(tl.platz.elementAt(k));
                  // An entry with fewer than 12 slots is copied into 13 slots, with new Vectors in
                  // 10 and 11 and 0 in 12. A 12-slot entry only needs slot 12, added by the next
                  // check; a 10-slot entry goes through the first branch.
                  if (obalt.length<12) {
                     Object ob[]=new Object[13];
                     for (int l=0;l<obalt.length;l++) ob[l]=obalt[l];
                     ob[10]=new Vector();
                     ob[11]=new Vector();
                     ob[12]=new Integer(0);
                     tl.platz.setElementAt(ob,k);
                     }
                  obalt=(Object[])(tl.platz.elementAt(k));
                  if (obalt.length<13) {
                     Object ob[]=new Object[13];
                     for (int l=0;l<obalt.length;l++) ob[l]=obalt[l];
                     ob[12]=new Integer(0);
                     tl.platz.setElementAt(ob,k);
                     }
                  Object obalth[]=(Object[])(tl.platz.elementAt(k));
                  // Slots 6 to 9 holding null or a Vector become Integer 0; a String in slot 9 is
                  // left as it is.
                  for (int l=6;l<10;l++) {
                     if (obalth[l]==null || obalth[l].getClass().getName().equals("java.util.Vector")) obalth[l]=new Integer(0);
                     }
                  if (obalth[10]==null) obalth[10]=new Vector();
                  if (obalth[11]==null) obalth[11]=new Vector();
                  if (obalth[12]==null) obalth[12]=new Integer(0);
                  }
               // Appends zeroed entries until platz has durchgaenge+1 of them, index 0 plus one
               // per round, so that elementAt(aktdurch) below exists.
               for (int k=tl.platz.size();k<=klasse.durchgaenge;k++) {
                  Object ob[]=new Object[13];
                  for (int k1=0;k1<9;k1++) ob[k1]=new Integer(0);
                  ob[9]="";
                  ob[10]=new Vector();
                  ob[11]=new Vector();
                  ob[12]=new Integer(0);
                  tl.platz.add(ob);
                  }
               // obj is imps entry 0, whose slot 7 holds the Bonuspunkte. obj2 is this round's
               // platz entry: slot 8 is the round's Strafpunkte and slot 9 its remark, slots 10
               // and 11 hold the segment values and remarks, and slot 12 is the segment-mode
               // bonus.
               final Object obj[]=(Object[])(tl.imps.elementAt(0));
               final Object obj2[]=(Object[])(tl.platz.elementAt(aktdurch));
               int strafspsummeh=0;
               // Totals slot 8 over rounds 1 to durchgaenge and skips index 0; round values 10, 0
               // and 25 give 35.
               for (int ih=1;ih<=klasse.durchgaenge;ih++) {
                  strafspsummeh+=((Integer)(((Object[])tl.platz.elementAt(ih))[8])).intValue();
                  }
               final int strafspsumme=strafspsummeh;
               index++;
               JLabel tnl=new JLabel(""+tl.teamnummer);
               c.gridx=0; c.gridy=index;
               gridbag.setConstraints(tnl,c);
               sap.add(tnl);
               String teaminfo=tl.teamname;
               // Falls back from teamname to npc, then to the first player name, then to the team
               // number, each prefixed with "Team ".
               if (tl.teamname.length()==0) {
                  teaminfo="Team "+tl.npc;
                  if (tl.npc.length()==0) {
                     teaminfo="Team " + tl.spielername[0];
                     if (tl.spielername[0].length()==0) teaminfo="Team "+tl.teamnummer;
                     }
                  }
               if (teamsinko.contains(new Integer(tl.teamnummer))) teaminfo+=" (* IMPs!)";
               JLabel tinfol=new JLabel(teaminfo,SwingConstants.LEFT);
               if (teamsinko.contains(new Integer(tl.teamnummer))) tinfol.setForeground(Color.blue);
               c.gridx=1; c.gridy=index;
               c.anchor=GridBagConstraints.WEST;
               gridbag.setConstraints(tinfol,c);
               sap.add(tinfol);
               c.anchor=GridBagConstraints.CENTER;
               final DezimalField spf=new DezimalField(strafspsumme,4,0);
               spf.setEditable(false);
               spf.setFocusable(false);
               // Starts from the stored bonus divided by 10 with integer division, so 25 becomes
               // 2; scoreart 2 replaces this below.
               final DezimalField bpf=new DezimalField(((Integer)obj[7]).intValue()/10,4,30);
               // The single-field layout is used outside "Pokal" sorting for teams not in a
               // knockout match; all others get the per-segment layout in the else branch.
               if (!klasse.sortierung.equals("Pokal") && !teamsinko.contains(new Integer(tl.teamnummer))) {
                  // Under scoreart 2, the bonus field shows two decimals with stelle 100 and takes
                  // the raw stored value.
                  if(klasse.scoreart==2) {bpf.f=new DecimalFormat("#0.00"); bpf.stelle=100; bpf.setValue((Integer)obj[7]);}
                  final DezimalField sprf=new DezimalField(((Integer)obj2[8]).intValue(),4,0);
                  // Other scoring shows the round value with one decimal from the stored value
                  // divided by 10.
                  if(klasse.scoreart!=2) {
                     sprf.f=new DecimalFormat("#0.0");
                     sprf.stelle=10;
                     sprf.setValue(((Integer)obj2[8]).intValue()/10);
                     };
                  System.out.println("Modus "+sprf.modus+" STelle "+sprf.stelle);
                  sprf.addFocusListener(new FocusAdapter() {
                     public void focusLost(FocusEvent e) {
                        int hi=sprf.getValue();
	                if(klasse.scoreart!=2) {
                        // The entry is stored times 10, and the total is shifted by the difference
                        // instead of being recomputed. For example, with a total of 35, a stored
                        // 10 and an entry of 2, the stored value becomes 20 and the total 45.
                        if (!obj2[8].equals(new Integer(hi*10))) {
                           dirty=true;
                           int strafg=spf.getValue()+hi*10-((Integer)obj2[8]).intValue();
                           spf.setValue(strafg);
                           obj2[8]=new Integer(hi*10);
                           }
	          } else {
                        // Scoreart 2 stores the entry unscaled and applies the same difference to
                        // the total.
                        if (!obj2[8].equals(new Integer(hi))) {
                           dirty=true;
                           int strafg=spf.getValue()+hi-((Integer)obj2[8]).intValue();
                           spf.setValue(strafg);
                           obj2[8]=new Integer(hi);
                           }
	          }
                        }
                     });
                  c.gridx=3; c.gridy=index;
                  gridbag.setConstraints(sprf,c);
                  sap.add(sprf);
                  // Slot 9 is reset to "" when it is not a String, because it is cast to String
                  // for the text field.
                  if (!obj2[9].getClass().getName().equals("java.lang.String")) obj2[9]="";
                  final JTextField sprbem=new JTextField((String)obj2[9],10);
                  c.gridx=4; c.gridy=index;
                  gridbag.setConstraints(sprbem,c);
                  sap.add(sprbem);
                  sprbem.addFocusListener(new FocusAdapter() {
                     public void focusLost(FocusEvent e) {
                        String hi=sprbem.getText();
                        // The remark is always written back, but only a changed text marks the
                        // frame dirty.
                        if (!obj2[9].equals(hi)) dirty=true;
                        obj2[9]=hi;
                        }
                     });
                  bpf.addFocusListener(new FocusAdapter() {
                     public void focusLost(FocusEvent e) {
                        int hi=bpf.getValue();
                        if(klasse.scoreart!=2){
                          // Outside scoreart 2 the bonus is stored times 10, so an entry of 3 is
                          // compared and saved as 30 in imps slot 7, which is shared by all
                          // rounds.
                          hi *= 10;
                          }
                        if (!obj[7].equals(new Integer(hi))) dirty=true;
                        obj[7]=new Integer(hi);
                        }
                     });
                  }
               else {
                  // In v1, slot 0 holds the segment total and slots 1 to anzsegmente hold each
                  // segment's value; v2 holds the remarks at the same indices. Both are padded to
                  // anzsegmente+1 entries, and the total field then shows v1 slot 0 instead of the
                  // all-round sum.
                  Vector v1=(Vector)obj2[10];
                  final Vector v2=(Vector)obj2[11];
                  bpf.setValue((Integer)obj2[12]);
                  bpf.setBackground(new Color(153,255,255));
                  for (int iii=v1.size();iii<=durchgang.anzsegmente;iii++) v1.add(new Integer(0));
                  for (int iii=v2.size();iii<=durchgang.anzsegmente;iii++) v2.add("");
                  spf.f=new DecimalFormat("#0.0");
                  spf.stelle=10;
                  spf.setValue((Integer)v1.elementAt(0));
                  for (int iii=0;iii<durchgang.anzsegmente;iii++) {
                     final JLabel segnl=new JLabel(" Segment "+(iii+1));
                     if (teamsinko.contains(new Integer(tl.teamnummer))) segnl.setForeground(Color.blue);
                     // Segment rows stack downward from the team's row, so segment 1 shares the
                     // row with the team number.
                     c.gridx=2; c.gridy=index+iii;
                     gridbag.setConstraints(segnl,c);
                     sap.add(segnl);
                     // sps[0] remembers the last value and sps[1] the segment index, kept in a
                     // final array so the listener can update the remembered value.
                     final int sps[]=new int[2];
                     sps[1]=iii+1;
                     sps[0]=((Integer)v1.elementAt(sps[1])).intValue();
                     final DezimalField sprf=new DezimalField(sps[0],4,30);
                     sprf.setBackground(new Color(153,255,255));
                     sprf.addFocusListener(new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                           int hi=((DezimalField)(e.getSource())).getValue();
                           if (sps[0]!=hi) {
                              dirty=true;
                              // Slot 0 moves by the difference: a total of 30 with a segment
                              // changed from 10 to 25 becomes 45.
                              int strafg=((Integer)v1.elementAt(0)).intValue()+hi-sps[0];
                              v1.setElementAt(new Integer(strafg),0);
                              spf.setValue(strafg);
                              }
                           // The segment value and remembered value are stored even when
                           // unchanged.
                           v1.setElementAt(new Integer(hi),sps[1]);
                           sps[0]=hi;
                           }
                        });
                     c.gridx=3; c.gridy=index+iii;
                     gridbag.setConstraints(sprf,c);
                     sap.add(sprf);
                     final JTextField sprbem=new JTextField((String)v2.elementAt(sps[1]),10);
                     sprbem.setBackground(new Color(153,255,255));
                     c.gridx=4; c.gridy=index+iii;
                     gridbag.setConstraints(sprbem,c);
                     sap.add(sprbem);
                     sprbem.addFocusListener(new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                           String hi=sprbem.getText();
                           if (!((String)v2.elementAt(sps[1])).equals(hi)) dirty=true;
                           v2.setElementAt(hi,sps[1]);
                           }
                        });
                     }
                  bpf.addFocusListener(new FocusAdapter() {
                     public void focusLost(FocusEvent e) {
                        int hi=bpf.getValue();
                        // In segment mode the bonus is stored unscaled in this round's slot 12,
                        // not in imps.
                        if (!obj2[12].equals(new Integer(hi))) dirty=true;
                        obj2[12]=new Integer(hi);
                        }
                     });
                  }
               c.gridx=5; c.gridy=index;
               gridbag.setConstraints(spf,c);
               sap.add(spf);
               c.gridx=6; c.gridy=index;
               gridbag.setConstraints(bpf,c);
               sap.add(bpf);
               // Skips the rows used by the extra segments so the next team starts below them;
               // with one segment nothing is skipped.
               index+=durchgang.anzsegmente-1;
               }
            }
         }
      sp.setViewportView(sap);
      return sp;
      }
   }
