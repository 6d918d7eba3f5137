import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Random;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings(value={"unchecked"})
class TeamMovementeingabe extends JInternalFrame {
   TeamDurchgangNeu6 durchgang;
   PaarDurchgangNeu5 pdurchgang;
   TeamTurnierFenster parent;
   TeamMovegrunddatenNeu movedaten;
   Random zufall;
   int aktTischreihe;

   Vector tische = new Vector();

   KlasseNeu3 klasse;

   int modus = 0;

   boolean bdnrfortlaufend = false;

   Sandkasten5 sandmod;
   int shiftpos;

   // mbd[0] is the position from which numbering continues at sandmod.bs3, mbd[1] the target board
   // count and mbd[2] the boards per set. bnrneu asks for start numbers per set.
   private void getboards(int mbd[], boolean bnrneu) {
      int anzboards = pdurchgang.boards.size();
      System.out.println("get Boards Anz Boards" + anzboards + " neu: " + mbd[0] + " + " + mbd[1] + " - " + mbd[2] + " fortlfd: " + bdnrfortlaufend);
      int startbd = 1;
      startbd = durchgang.minboard + 1;

      // Pads dummy so that entries 0 and 1 are Vectors and entry 2 is an Integer, which is read
      // below as the shift position.
      for (int i = durchgang.dummy.size(); i < 2; i++)
         durchgang.dummy.add(new Vector());

      for (int i = durchgang.dummy.size(); i < 3; i++)
         durchgang.dummy.add(new Integer(0));

      int anzbds = durchgang.anzsegmente;
      if (durchgang.anzsegmente == 1 || ((parent.turnier.art.equals("Liga") && (movedaten.ersetzeflag[2])))) {
         // Number of board sets, e.g. 24 boards at 4 per set gives 6. mbd[2] must not be 0 here.
         anzbds = mbd[1] / mbd[2];
            }

      if (bnrneu) {
         JPanel panel = new JPanel();
         GridBagConstraints c = new GridBagConstraints();
         GridBagLayout gb = new GridBagLayout();
         panel.setLayout(gb);
         WholeNumberField nf[] = new WholeNumberField[anzbds];

         Vector hv = new Vector();
         // Slot 1 of arrowswitch holds the per-set start offsets. If the list is empty, slot 0 is
         // first filled with true so the new list lands at index 1.
         if (movedaten.arrowswitch.size() > 1)
            hv = (Vector) movedaten.arrowswitch.elementAt(1);
         else {
            if (movedaten.arrowswitch.size() == 0)
               movedaten.arrowswitch.add(new Boolean(true));
            movedaten.arrowswitch.add(hv);
         }
         // Missing set offsets are zero-based and continue from the last entry in steps of mbd[2].
         // A set that would run past board 32 restarts at 0. Example with 4 boards per set and an
         // empty list: 0, 4, 8. After 28 the next offset is 0.
         int helpnr = -mbd[2];
         if (hv.size() > 0)
            helpnr = ((Integer) hv.lastElement()).intValue();
         for (int j = hv.size(); j < anzbds; j++) {
            helpnr += mbd[2];
            if (helpnr + mbd[2] > 32)
               helpnr = 0;
            hv.add(new Integer(helpnr));
         }


         for (int j = 0; j < anzbds; j++) {
            JLabel bs = new JLabel("Boardsatz " + (j + 1) + ":   Boardnummern ab: ");
            if (movedaten.plusrunden > 1)
               bs.setText("Segment " + (j + 1) + ":   Boardnummern ab: ");
            c.gridx = 0;
            c.gridy = j + 2;
            c.anchor = GridBagConstraints.EAST;
            gb.setConstraints(bs, c);
            panel.add(bs);
            int bnh = ((Integer) hv.elementAt(j)).intValue();
            // The field shows one-based board numbers. On focus loss, the value minus one is
            // stored back into the offset list.
            nf[j] = new WholeNumberField(bnh + 1, 4);
            final int jh = j;
            nf[j].addFocusListener(new FocusAdapter() {
               public void focusLost(FocusEvent fe) {
                  Vector hvh = (Vector) movedaten.arrowswitch.elementAt(1);
                  hvh.setElementAt(new Integer(nf[jh].getValue() - 1), jh);
               }
            });
            c.gridx = 1;
            c.gridy = j + 2;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(nf[j], c);
            panel.add(nf[j]);
         }

         // A dummy[2] of 0 means assignment by board numbers. A positive value is the start
         // position for assignment by board position.
         JRadioButton vzu = new JRadioButton("Zuordnung der Verteilungen nach \"Boardposition\" ab Position:  ",((Integer) durchgang.dummy.elementAt(2)).intValue()>0);
         c.gridx = 0;
         c.gridy = anzbds + 4;
         c.gridwidth = 2;
         c.anchor = GridBagConstraints.CENTER;
         gb.setConstraints(vzu, c);
         panel.add(vzu);

         shiftpos = ((Integer) durchgang.dummy.elementAt(2)).intValue();
         if (shiftpos == 0) shiftpos = 1;
         WholeNumberField zushift = new WholeNumberField(shiftpos,3);
         c.gridx = 3;
         c.gridy = anzbds + 4;
         c.gridwidth = 1;
         c.anchor = GridBagConstraints.CENTER;
         gb.setConstraints(zushift, c);
         panel.add(zushift);

         JRadioButton vzu2 = new JRadioButton("Zuordnung der Verteilungen nach Boardnummern",((Integer) durchgang.dummy.elementAt(2)).intValue()==0);
         c.gridx = 0;
         c.gridy = anzbds + 3;
         c.gridwidth = 2;
         gb.setConstraints(vzu2, c);
         panel.add(vzu2);

         ButtonGroup zubg = new ButtonGroup();
         zubg.add(vzu);
         zubg.add(vzu2);

         Button b = new Button();
         c.gridx = 0;
         c.gridy = anzbds + 5;
         c.gridwidth = 2;
         gb.setConstraints(b.okbutton, c);
         panel.add(b.okbutton);

         final JDialog dia = new JOptionPane().createDialog(parent, "Zuordnung von Boardnummern zu den Boardsätzen");
         dia.setContentPane(panel);
         dia.pack();

         b.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
               if (vzu.isSelected()) {
                  shiftpos = zushift.getValue();
                  durchgang.dummy.setElementAt(new Integer(shiftpos), 2);
               }
               else
                  durchgang.dummy.setElementAt(new Integer(0), 2);
               dia.dispose();
            }
         });
         // From the second table row on, the dialog is discarded without being shown, so the
         // offsets and shift entered earlier are reused. The shown dialog is modal, so the
         // numbering below sees the values confirmed with OK.
         if (aktTischreihe > 1)
            dia.dispose();
         else
            dia.show();
      }
      else
         durchgang.dummy.setElementAt(new Integer(0), 2);
      // hvn stays empty unless bnrneu is set, so without new numbering the boards are numbered
      // consecutively from minboard + 1.
      Vector hvn = new Vector();
      if (movedaten.arrowswitch.size() > 1 && bnrneu)
         hvn = (Vector) movedaten.arrowswitch.elementAt(1);
      for (int i = 0; i < anzboards; i++) {
         // Zero-based board number. It runs consecutively from minboard, continues at sandmod.bs3
         // from position mbd[0], and is overridden by the set offset plus the position within the
         // set. Example: 4 per set, offsets [0, 16], i = 5 gives j = 17.
         int j = i + startbd - 1;
         if ((i >= mbd[0] && mbd[0] >= 0))
            j = i - mbd[0] + sandmod.bs3 - 1;
         if (mbd[2] > 0 && ((i / mbd[2]) < hvn.size()))
            j = ((Integer) hvn.elementAt(i / mbd[2])).intValue() + i % mbd[2];
         Vector v = (Vector) pdurchgang.boards.elementAt(i);
         Vector vv = (Vector) v.elementAt(0);
         Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt(0);
         // Example for j = 17: nord 18, ost 17 % 4 = 1, sued (17 + 4) % 4 = 1.
         an.nord = j + 1;
         an.ost = j % 4;
         an.sued = (j + (j / 4)) % 4;
         an.west = 0;
         an.erg1 = 0;
         an.scoregruppe = movedaten.plusrunden;
      }
      // Appends headers for the missing boards up to mbd[1]. Each board is a Vector whose first
      // element is a Vector holding the header. Here the mbd[0] shift applies only when mbd[0] is
      // positive.
      for (int i = anzboards; i < mbd[1]; i++) {
         int j = i + startbd - 1;
         if ((i >= mbd[0] && mbd[0] > 0))
            j = i - mbd[0] + sandmod.bs3 - 1;
         if (mbd[2] > 0 && (i / mbd[2]) < anzbds && (i / mbd[2]) < hvn.size())
            j = ((Integer) hvn.elementAt(i / mbd[2])).intValue() + i % mbd[2];
         Vector bd = new Vector();
         Boardzettelanschrift4 an = new Boardzettelanschrift4();
         an.nord = j + 1;
         an.ost = j % 4;
         an.sued = (j + (j / 4)) % 4;
         an.west = 0;
         an.erg1 = 0;
         bd.add(an);
         Vector v = new Vector();
         v.add(bd);
         pdurchgang.boards.add(v);
         an.scoregruppe = movedaten.plusrunden;
      }
      if (movedaten.runden == 0)
         movedaten.runden = 1;
      // In modus 5 the start round is always 1. A positive ende replaces runden as the last round.
      int abrd = movedaten.start;
      if (modus == 5)
         abrd = 1;
      int bisrd = movedaten.runden;
      if (movedaten.ende > 0)
         bisrd = movedaten.ende;
      if (parent.turnier.art.equals("Liga")) {
         for(int ii = 0; ii < durchgang.tische.size();ii++) {
            Vector helptische = (Vector) durchgang.tische.elementAt(ii);
            if (helptische.size() > 0) {
               Object testdat[] = (Object[])helptische.elementAt(0);
               Tischdaten testtischdat = (Tischdaten)testdat[0];
               // A group belongs to the current row when its first table has that tischreihe.
               // Empty groups are skipped.
               if (testtischdat.tischreihe == aktTischreihe) {
                  int tsizeh = helptische.size();
                  // In modus 6 and 7 the table count comes from group 1 instead of this group.
                  if (modus == 6 || modus == 7)
                     tsizeh = ((Vector)durchgang.tische.elementAt(1)).size();
                  for (int i = 0; i < tsizeh; i++) {
                     Object obj[] = new Object[2];
                     obj = (Object[]) helptische.elementAt(i);
                     Vector v = (Vector) obj[1];
                     Tischdaten tischdat = (Tischdaten)obj[0];
                     Tischbelegung4 t = new Tischbelegung4();
                     int lastrd = v.size();
                     for (int j = 0; j < lastrd ; j++) {
                        // Rounds are read cyclically from start round abrd: with 7 rounds and abrd
                        // 3, j = 5 reads entry 0.
                        t = (Tischbelegung4) v.elementAt((j + abrd - 1) % v.size());
                        if (bnrneu) {
                           System.out.println("Boardstz " + t.boardsatz + " set BDShift: (von) " + hvn.size());
                           // The shift moves a set's boards to its entered offset. With 8 boards
                           // per set, set 2 and offset 40, the shift is 40 - 16 = 24. Half-size
                           // sets share one offset per pair, so set 3 with 4 boards gets offset[1]
                           // - 8.
                           if (t.anzboards == movedaten.boards) {
                              t.boardshift =((Integer) hvn.elementAt(t.boardsatz)).intValue() - t.anzboards * t.boardsatz;
                                      }
                           else {
                              if ((t.boardsatz / 2) < hvn.size() && (t.boardsatz / 2) < anzbds) {
                                 int hiint = t.boardsatz % 2;
                                 t.boardshift =((Integer) hvn.elementAt(t.boardsatz / 2)).intValue() - t.anzboards * (t.boardsatz - hiint);
                              }
                              }
                           }

                        int anzboardsrd = movedaten.boards;
                        // A table with more entries than the last round plays half the boards per
                        // round.
                        if (v.size() > bisrd)
                           anzboardsrd /= 2;
                        for (int bhelp = 0; bhelp < anzboardsrd; bhelp++) {
                           int bnr = 0;
                           // A negative boardsatz encodes set -boardsatz - 1, so -1 is set 0 and
                           // -3 is set 2. Board indices past the end of the list are skipped.
                           if (t.boardsatz >= 0)
                              bnr = t.boardsatz * anzboardsrd + bhelp;
                           else
                              bnr = (t.boardsatz * -1 - 1) * anzboardsrd + bhelp;
                           if (bnr < pdurchgang.boards.size()) {
                              Vector bd = (Vector) pdurchgang.boards.elementAt(bnr);
                              Boardzettelanschrift4 an = new Boardzettelanschrift4();

                              an.nord = Math.abs(t.nord);
                              an.sued = Math.abs(t.nord);
                              an.ost = Math.abs(t.ost);
                              an.west = Math.abs(t.ost);
                              an.sued = 0;
                              an.west = 0;
                              an.erg1 = -1;
                              an.erg2 = -1;
                              an.mpnord = 0;
                              an.mpost = 0;
                              an.anzbdnord = 0;
                              an.anzbdost = 0;
                              an.impsnord = 0;
                              an.impsost = 0;
                              an.tischreihe = movedaten.tischreihe;
                              an.zettelfarbe = tischdat.zettelfarbe;
                              an.scoregruppe = 1;
                              an.eingabeflag = 0;
                              // Rounds before doublizierrunden get flags 5/6. In later rounds, a
                              // pair number of zero or less on either side gets 3/4. Both cases
                              // set eingabeflag 3.
                              if (j < movedaten.doublizierrunden) {
                                 an.prozentflagnord = 5;
                                 an.prozentflagost = 6;
                                 an.eingabeflag = 3;
                              }
                              else {
                                 if (t.nord > 0 && t.ost > 0) {
                                    an.prozentflagnord = 0;
                                    an.prozentflagost = 0;
                                 }
                                 else {
                                    an.prozentflagnord = 3;
                                    an.prozentflagost = 4;
                                    an.eingabeflag = 3;
                                 }
                              }
                              bd.add(an);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      else {
         // Only rounds up to bisrd are built here, each with the full board count.
         for (int j = 0; j < bisrd; j++) {
            for(int ii = 0; ii < durchgang.tische.size();ii++) {
               Vector helptische = (Vector) durchgang.tische.elementAt(ii);
               Object testdat[] = (Object[])helptische.elementAt(0);
               Tischdaten testtischdat = (Tischdaten)testdat[0];
               if (testtischdat.tischreihe == aktTischreihe) {
                  int tsizeh = helptische.size();
                  if (modus == 6 || modus == 7)
                     tsizeh = ((Vector)durchgang.tische.elementAt(1)).size();
                  for (int i = 0; i < tsizeh; i++) {
                     Object obj[] = new Object[2];
                     obj = (Object[]) helptische.elementAt(i);
                     Vector v = (Vector) obj[1];
                     Tischdaten tischdat = (Tischdaten)obj[0];
                     Tischbelegung4 t = new Tischbelegung4();
                     t = (Tischbelegung4) v.elementAt((j + abrd - 1) % v.size());
                     if (bnrneu) {
                        // When bnrneu is set, hvn needs an entry for every boardsatz met here.
                        t.boardshift =((Integer) hvn.elementAt(t.boardsatz)).intValue() - t.anzboards * t.boardsatz;
                                 }
                     int anzboardsrd = movedaten.boards;
                     for (int bhelp = 0; bhelp < anzboardsrd; bhelp++) {
                        int bnr = 0;
                        if (t.boardsatz >= 0)
                           bnr = t.boardsatz * anzboardsrd + bhelp;
                        else
                           bnr = (t.boardsatz * -1 - 1) * anzboardsrd + bhelp;
                        if (bnr < pdurchgang.boards.size()) {
                           Vector bd = (Vector) pdurchgang.boards.elementAt(bnr);
                           Boardzettelanschrift4 an = new Boardzettelanschrift4();

                           an.nord = Math.abs(t.nord);
                           an.sued = Math.abs(t.nord);
                           an.ost = Math.abs(t.ost);
                           an.west = Math.abs(t.ost);
                           an.sued = 0;
                           an.west = 0;
                           an.erg1 = -1;
                           an.erg2 = -1;
                           an.mpnord = 0;
                           an.mpost = 0;
                           an.anzbdnord = 0;
                           an.anzbdost = 0;
                           an.impsnord = 0;
                           an.impsost = 0;
                           an.tischreihe = movedaten.tischreihe;
                           an.zettelfarbe = tischdat.zettelfarbe;
                           an.scoregruppe = 1;
                           an.eingabeflag = 0;
                           if (j < movedaten.doublizierrunden) {
                              an.prozentflagnord = 5;
                              an.prozentflagost = 6;
                              an.eingabeflag = 3;
                           }
                           else {
                              if (t.nord > 0 && t.ost > 0) {
                                 an.prozentflagnord = 0;
                                 an.prozentflagost = 0;
                              }
                              else {
                                 an.prozentflagnord = 3;
                                 an.prozentflagost = 4;
                                 an.eingabeflag = 3;
                              }
                           }
                           bd.add(an);
                        }
                     }
                  }
               }
            }
         }
      }
   }
   private void getzufall() {
      Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
      Vector nlv = (Vector) teamnamenh.elementAt(0);

      int anzt = nlv.size();
      if (parent.turnier.turniernr2 == 0) { // Seed auf 0 bedeuted neu festgelegt,
         while (parent.turnier.turniernr2 == 0) // Seed darf aber natuerlich nicht 0 sein
            parent.turnier.turniernr2 = (int) System.currentTimeMillis(); // aktuelle Millisekunde
      }
      if (parent.turnier.turniernr2 == 0)
         parent.turnier.turniernr2++;
      // The seed stays stored in the tournament so the draw can be repeated. Adding aktKlasse
      // gives each class its own sequence.
      zufall = new Random(parent.turnier.turniernr2 + parent.aktKlasse); // Zufallsgenerator festlegen
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         // A short link array is replaced by three zeros, which points both of that team's links
         // at team 0.
         if (objp1.length < 3) {
            objp1 = new Object[3];
            objp1[0] = new Integer(0);
            objp1[1] = new Integer(0);
            objp1[2] = new Integer(0);
            tl1.prev.setElementAt(objp1, 0);
                  }
         if (objn1.length < 3) {
            objn1 = new Object[3];
            objn1[0] = new Integer(0);
            objn1[1] = new Integer(0);
            objn1[2] = new Integer(0);
            tl1.next.setElementAt(objn1, 0);
                  }

      }
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         int heln1 = ((Integer) objn1[2]).intValue();
         // Links may be stored negative and only their magnitude is used. The values written back
         // below are never negative.
         heln1 = Math.abs(heln1);
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         int help1 = ((Integer) objp1[2]).intValue();
         help1 = Math.abs(help1);
         TeamListeNeu3 tln1 = (TeamListeNeu3) nlv.elementAt(heln1);
         TeamListeNeu3 tlp1 = (TeamListeNeu3) nlv.elementAt(help1);
         // Each team draws exactly one number, so the same seed and team count give the same
         // order. With two teams, k is always i or its successor, so nothing moves.
         int k = zufall.nextInt(anzt);
         if (k != heln1 && k != i) { //wenn Zufallsnummer weder das Team selbst noch sein Nachfolger ist, kann man tauschen
            TeamListeNeu3 tl2 = (TeamListeNeu3) nlv.elementAt(k);
            Object objn2[] = (Object[]) tl2.next.elementAt(0);
            Object objp2[] = (Object[]) tl2.prev.elementAt(0);
            int heln2 = ((Integer) objn2[2]).intValue();
            int help2 = ((Integer) objp2[2]).intValue();
            heln2 = Math.abs(heln2);
            help2 = Math.abs(help2);
            TeamListeNeu3 tln2 = (TeamListeNeu3) nlv.elementAt(heln2);
            TeamListeNeu3 tlp2 = (TeamListeNeu3) nlv.elementAt(help2);
            // The slot-2 links form a ring of team indices. This unlinks team k by joining its
            // predecessor and successor, and the lines below insert k right after team i. Links
            // mix teamnummer and list position i, so a team's teamnummer must equal its index in
            // nlv.
            Object objp22[] = (Object[]) tln2.prev.elementAt(0);
            objp22[2] = new Integer(tlp2.teamnummer);
            Object objn22[] = (Object[]) tlp2.next.elementAt(0);
            objn22[2] = new Integer(heln2);
            heln1 = ((Integer) objn1[2]).intValue();
            heln1 = Math.abs(heln1);
            objn1[2] = new Integer(tl2.teamnummer);
            objp2[2] = new Integer(i);
            objn2[2] = new Integer(heln1);
            objp2[2] = new Integer(i);
            Object objp12[] = (Object[]) tln1.prev.elementAt(0);
            objp12[2] = new Integer(tl2.teamnummer);
               }
      }
      // The same splice is applied to the slot-0 ring. Its draws follow those of the slot-2 pass.
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         int heln1 = ((Integer) objn1[0]).intValue();
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         int help1 = ((Integer) objp1[0]).intValue();
         heln1 = Math.abs(heln1);
         help1 = Math.abs(help1);
         TeamListeNeu3 tln1 = (TeamListeNeu3) nlv.elementAt(heln1);
         TeamListeNeu3 tlp1 = (TeamListeNeu3) nlv.elementAt(help1);
         int k = zufall.nextInt(anzt);
         if (k != heln1 && k != i) {
            TeamListeNeu3 tl2 = (TeamListeNeu3) nlv.elementAt(k);
            Object objn2[] = (Object[]) tl2.next.elementAt(0);
            Object objp2[] = (Object[]) tl2.prev.elementAt(0);
            int heln2 = ((Integer) objn2[0]).intValue();
            int help2 = ((Integer) objp2[0]).intValue();
            heln2 = Math.abs(heln2);
            help2 = Math.abs(help2);
            TeamListeNeu3 tln2 = (TeamListeNeu3) nlv.elementAt(heln2);
            TeamListeNeu3 tlp2 = (TeamListeNeu3) nlv.elementAt(help2);
            Object objp22[] = (Object[]) tln2.prev.elementAt(0);
            objp22[0] = new Integer(tlp2.teamnummer);
            Object objn22[] = (Object[]) tlp2.next.elementAt(0);
            objn22[0] = new Integer(heln2);
            heln1 = ((Integer) objn1[0]).intValue();
            heln1 = Math.abs(heln1);
            objn1[0] = new Integer(tl2.teamnummer);
            objp2[0] = new Integer(i);
            objn2[0] = new Integer(heln1);
            Object objp12[] = (Object[]) tln1.prev.elementAt(0);
            objp12[0] = new Integer(tl2.teamnummer);
         }
      }
   }
}
