import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class TeamMovementeingabe extends JInternalFrame {
  
  TeamDurchgangNeu6 durchgang;
  PaarDurchgangNeu5 pdurchgang;
  TeamTurnierFenster parent;
  TeamMovegrunddatenNeu movedaten;
  int aktDurchgang;
  Vector tische = new Vector();
  KlasseNeu3 klasse;
  int modus = 0;
  Sandkasten5 sandmod;
  Vector platzierungko;
  
  private void setboards(int anzbd, int mbd, boolean bnrneu) {
    int anzboards = pdurchgang.boards.size();
    int anzbdsreg = durchgang.anzsegmente;
    
    PlatzierungNeu1 pl = null;
    if (platzierungko.size() > 0) {
      pl = (PlatzierungNeu1) platzierungko.elementAt(0);
    }
    int startbd = 1;
    // Numbering starts after the round's minboard, replacing the default of 1.
    startbd = durchgang.minboard + 1;
    
    boolean sand = movedaten.ersetzeflag[3];
    Color tischfarbe2 = movedaten.zettelfarbe2;
    
    int anzbdsb = mbd * anzbdsreg;
    // Make sure dummy holds at least three elements. Index 2 is the Integer flag for assigning
    // deals by board position (1) or by board number (0).
    for (int i = durchgang.dummy.size(); i < 2; i++) {
      durchgang.dummy.add(new Vector());
    }
    for (int i = durchgang.dummy.size(); i < 3; i++) {
      durchgang.dummy.add(new Integer(0));
    }
    if (bnrneu) {
      JPanel panel = new JPanel();
      GridBagConstraints c = new GridBagConstraints();
      GridBagLayout gb = new GridBagLayout();
      panel.setLayout(gb);
      WholeNumberField[] nf = new WholeNumberField[anzbd];
      Vector hv = new Vector();
      
      if (movedaten.arrowswitch.size() > 1) {
        hv = (Vector) movedaten.arrowswitch.elementAt(1);
      }
      else {
        // Keep index 0 occupied so the offset list always sits at index 1 of arrowswitch, where
        // the focus listener and the numbering below read it.
        if (movedaten.arrowswitch.size() == 0) {
          movedaten.arrowswitch.add(new Boolean(true));
        }
        movedaten.arrowswitch.add(hv);
      }
      int helpnr = -mbd;
      if (hv.size() > 0) {
        helpnr = ( ((Integer) hv.lastElement()).intValue());
      }
      // Fill in missing start offsets, each mbd after the previous one, wrapping to 0 when the set
      // would pass 32. With mbd = 8 and an empty list this gives 0, 8, 16, 24, then 0.
      for (int j = hv.size(); j < anzbd; j++) {
        
        helpnr += mbd;
        if (helpnr + mbd > 32) {
          helpnr = 0;
        }
        hv.add(new Integer(helpnr));
      }
      for (int j = 0; j < anzbd; j++) {
        JLabel bs = new JLabel("Boardsatz " + (j + 1) + ":   Boardnummern ab: ");
        if (movedaten.plusrunden > 1) {
          bs.setText("Segment " + (j + 1) + ":   Boardnummern ab: ");
        }
        c.gridx = 0;
        c.gridy = j + 2;
        c.anchor = GridBagConstraints.EAST;
        gb.setConstraints(bs, c);
        panel.add(bs);
        int bnh = ( (Integer) hv.elementAt(j)).intValue();
        nf[j] = new WholeNumberField(bnh + 1, 4);
        final int jh = j;
        nf[j].addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent fe) {
            Vector hvh = (Vector) movedaten.arrowswitch.elementAt(1);
            // The field shows one-based numbers, while the list stores zero-based offsets.
            hvh.setElementAt(new Integer(nf[jh].getValue() - 1), jh);
          }
        });
        c.gridx = 1;
        c.gridy = j + 2;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(nf[j], c);
        panel.add(nf[j]);
      }
      
      final JRadioButton vzu = new JRadioButton("Zuordnung der Verteilungen nach \"Boardposition\"",
          ( (Integer) durchgang.dummy.elementAt(2)).intValue() == 1);
      c.gridx = 0;
      c.gridy = anzbd + 4;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.CENTER;
      gb.setConstraints(vzu, c);
      panel.add(vzu);
      
      JRadioButton vzu2 = new JRadioButton("Zuordnung der Verteilungen nach Boardnummern",
          ( (Integer) durchgang.dummy.elementAt(2)).intValue() != 1);
      c.gridx = 0;
      c.gridy = anzbd + 3;
      c.gridwidth = 2;
      gb.setConstraints(vzu2, c);
      panel.add(vzu2);
      ButtonGroup zubg = new ButtonGroup();
      zubg.add(vzu);
      zubg.add(vzu2);
      
      Button b = new Button();
      c.gridx = 1;
      c.gridy = anzbd + 5;
      c.gridwidth = 2;
      gb.setConstraints(b.okbutton, c);
      panel.add(b.okbutton);
      final JDialog dia = new JOptionPane().createDialog(parent,
          "Zuordnung von Boardnummern zu den Boardsätzen");
      dia.setContentPane(panel);
      dia.pack();
      
      b.okbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          if (vzu.isSelected()) {
            durchgang.dummy.setElementAt(new Integer(1), 2);
          }
          else {
            durchgang.dummy.setElementAt(new Integer(0), 2);
          }
          
          dia.dispose();
        }
      });
      // The dialog from JOptionPane.createDialog is modal, so show() blocks until OK disposes it.
      // The offsets read below therefore already hold the values typed into the fields.
      dia.show();
    }
    else {
      // Without new numbering, assignment always falls back to board numbers.
      durchgang.dummy.setElementAt(new Integer(0), 2);
    }
    
    Vector hvn = new Vector();
    if (movedaten.arrowswitch.size() > 1) {
      hvn = ( (Vector) movedaten.arrowswitch.elementAt(1));
    }
    int lastbd = 0;
    for (int k = 0; k < anzbd; k++) {
      // By default sets are numbered consecutively from minboard. With minboard 0 and mbd 8, set 2
      // starts at offset 16.
      int bnh = startbd - 1 + k * mbd;
      // The stored offsets apply only when board numbers are not identical or there is more than
      // one plus round.
      if (k < hvn.size() && ( (movedaten.boardnummernidentisch == false) || (movedaten.plusrunden > 1))) {
        bnh = ( (Integer) hvn.elementAt(k)).intValue();
      }
      int anzbjs = mbd;
      if ( (movedaten.boardnummernidentisch) && (k > 0)) {
        if (movedaten.plusrunden == 1) {
          // With a sandmod modus other than 0, set 1 gets no boards and later sets get half of
          // mbd.
          if (sandmod.modus != 0) {
            if (k == 1) {
              anzbjs = 0;
            }
            else {
              anzbjs /= 2;
            }
          }
          if (k == 2) {
            if (sandmod.bs1 == 0 && sandmod.bs2 == 0)bnh = sandmod.bdshift[2];
            if (sandmod.bs1 == 0 && sandmod.bs2 == 1)bnh = sandmod.bdshift[1];
            if (sandmod.bs1 == 1)bnh = sandmod.bdshift[0];
          }
          if (k == 3) {
            if (sandmod.bs1 == 1 && sandmod.bs2 == 1)
              bnh = sandmod.bdshift[1];
            else
              bnh = sandmod.bdshift[2];
          }
          if (k == 4) {
            bnh = sandmod.bdshift[2];
          }
          ;
        } //nur für 1 + Runden
        if (pl != null) {
          if ( ( (k == 5)) && ( ( (Boolean) pl.eigenerboardsatz.elementAt(0)).booleanValue() == true)) {
            bnh = ( (Integer) pl.bdnrab.elementAt(0)).intValue();anzbjs = mbd;
          }
          ;if ( ( (k == 6)) && ( ( (Boolean) pl.eigenerboardsatz.elementAt(1)).booleanValue() == true)) {
            bnh = ( (Integer) pl.bdnrab.elementAt(1)).intValue();anzbjs = mbd;
          }
          ;
        }
      }
      for (int i = 0; i < anzbjs; i++) {
        int j = i + bnh;
        System.out.println("Last"+(lastbd+i));
        // Grow the list so that index lastbd + i exists. lastbd counts the boards already laid
        // out, so list positions stay contiguous whatever numbers the sets carry.
        if (lastbd+i >= pdurchgang.boards.size()) { // Boards vergrößern
          
          for (int jj = pdurchgang.boards.size(); jj <= lastbd + i; jj++) {
            Vector bd = new Vector();
            Boardzettelanschrift4 an = new Boardzettelanschrift4();
            Vector v = new Vector();
            bd.add(an);
            v.add(bd);
            pdurchgang.boards.add(v);
          }
          
        }
        
        // Each boards entry is a Vector whose element 0 is a Vector holding the header
        // Boardzettelanschrift4. Table entries are appended after it, so they start at index 1.
        Vector v = (Vector) pdurchgang.boards.elementAt(lastbd+i);
        Vector vv = (Vector) v.elementAt(0);
        Boardzettelanschrift4 an = (Boardzettelanschrift4) vv.elementAt(0);
        
        // Worked example: j = 5 gives nord 6, ost 1 and sued (5 + 1) % 4 = 2.
        an.nord = j + 1;
        an.ost = j % 4;
        an.sued = (j + j / 4) % 4;
        an.west = 0;
        an.erg1 = 0;
        
        an.scoregruppe = 1;
      }
      lastbd += anzbjs;
      
    }
    
    for (int i = 0; i < durchgang.kaempfe.size(); i++) {
      KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(i);
      // Matches with flag -1 are skipped unless ersetzeflag[3] is set.
      if ( (kampf.flag != -1) || sand) {
        
        for (int ii = 0; ii < durchgang.tische.size(); ii++) {
          Vector hvv = (Vector) durchgang.tische.elementAt(ii);
          if (i < hvv.size()) {
            Object[] ho = (Object[]) hvv.elementAt(i);
            Vector hv = (Vector) ho[1];
            Tischdaten tdat = (Tischdaten) ho[0];
            
            for (int jj = 0; jj < hv.size(); jj++) {
              Tischbelegung4 tischd = (Tischbelegung4) hv.elementAt(jj);
              
              int bs = tischd.boardsatz;
              if (bnrneu) {
                // Example: a start offset of 20 for set 2 with 8 boards per set gives boardshift
                // 20 - 16 = 4.
                tischd.boardshift = ( (Integer) hvn.elementAt(bs)).intValue() -
                    tischd.anzboards * bs;
              }
              
              if (bs < anzbd || sand) {
                // Against guest 0, surplus sets beyond anzbd mark their second half as unplayed.
                // With 8 boards, boards 4 to 7 get the flags.
                int halb = 1;
                if (kampf.gast == 0) {
                  halb = 2;
                }
                // Append boards when set bs reaches past the end of the list. New numbers continue
                // from the nord of the last existing board.
                if ( (bs + 1) * tischd.anzboards >= pdurchgang.boards.size()) {
                  anzboards = pdurchgang.boards.size();
                  Boardzettelanschrift anh = (Boardzettelanschrift)((Vector)((Vector)pdurchgang.boards.lastElement()).elementAt(0)).elementAt(0);
                  int minbdnr=anh.nord;
                  for (int k = anzboards; k < bs * tischd.anzboards; k++) {
                    int j = k - anzboards+minbdnr;
                    Vector bd = new Vector();
                    Boardzettelanschrift an = new Boardzettelanschrift();
                    an.nord=j + 1;
                    an.ost=j % 4;
                    an.sued=(j + j / 4) % 4;
                    an.west = 0;
                    an.erg1 = 0;
                    bd.add(an);
                    Vector v = new Vector();
                    v.add(bd);
                    pdurchgang.boards.add(v);
                  }
                  
                  for (int k = anzboards; k < (bs + 1) * tischd.anzboards; k++) {
                    int j = k - anzboards+minbdnr;
                    if (pl != null) {
                      // Own sets for places 5 and 6 take their numbers from bdnrab, shifted by
                      // minboard.
                      if ( ( (bs == 5)) && ( ( (Boolean) pl.eigenerboardsatz.elementAt(0)).booleanValue() == true)) {
                        j = k - anzboards + durchgang.minboard + ( (Integer) pl.bdnrab.elementAt(0)).intValue();
                      }
                      ;if ( ( (bs == 6)) && ( ( (Boolean) pl.eigenerboardsatz.elementAt(1)).booleanValue() == true)) {
                        j = k - anzboards + durchgang.minboard + ( (Integer) pl.bdnrab.elementAt(1)).intValue();
                      }
                      ;
                    }
                    Vector bd = new Vector();
                    Boardzettelanschrift an = new Boardzettelanschrift();
                    an.nord=j + 1;
                    an.ost=j % 4;
                    an.sued=(j + j / 4) % 4;
                    an.west = 0;
                    an.erg1 = 0;
                    bd.add(an);
                    Vector v = new Vector();
                    v.add(bd);
                    pdurchgang.boards.add(v);
                  }
                }
                if (kampf.flag == -4) {
                  // Flag -4 reuses the entries of the pair round at index aktDurchgang - 1. For
                  // each board, the entry whose nord and ost match tischd in the hundreds is added
                  // to the new board as the same object.
                  PaarDurchgang pdurchganga = (PaarDurchgang) klasse.paardurchgang.elementAt(aktDurchgang - 1);
                  for (int j = 0; j < tischd.anzboards; j++) {
                    int bnr = bs * tischd.anzboards + j;
                    Vector v = (Vector) pdurchgang.boards.elementAt(bnr);
                    if (bnr < pdurchganga.boards.size()) {
                      Vector va = (Vector) pdurchganga.boards.elementAt(bnr);
                      int jj3 = 1;
                      Boardzettelanschrift4 ana;
                      // The search starts at index 1 because index 0 holds the header. If no entry
                      // matches, nothing is added.
                      do {
                        ana = (Boardzettelanschrift4) va.elementAt(jj3);
                        jj3++;
                      }
                      while ( ( (ana.nord / 100 != tischd.nord / 100) ||
                              (ana.ost / 100 != tischd.ost / 100)) &&
                          (jj3 < va.size()));
                      if ( (ana.nord / 100 == tischd.nord / 100) &&
                          (ana.ost / 100 == tischd.ost / 100)) {
                        v.add(ana);
                      }
                    }
                  }
                }
                else
                for (int j = 0; j < tischd.anzboards; j++) {
                      int bnr=bs * tischd.anzboards +j;
                    Vector v = (Vector) pdurchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();
                    an.nord = tischd.nord;
                    an.ost = tischd.ost;
                    an.tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = tdat.zettelfarbe;
                    v.add(an);
                    // Entries with a negative nord or ost get the flags 3, 4 and 3.
                    if (an.nord < 0 || an.ost < 0) {
                      an.prozentflagnord = 3;
                      an.prozentflagost = 4;
                      an.eingabeflag = 3;
                    }
                    if (bs >= anzbd && j >= tischd.anzboards / halb) {
                      an.prozentflagnord = 3;
                      an.prozentflagost = 4;
                      an.eingabeflag = 3;
                    }
                  }
              }
            }
          }
        }
        // Resetting the flag means the copy from the earlier round happens only once for this
        // match.
        if (kampf.flag == -4)
          kampf.flag = 0;
        
      }
    }
  }
  
  private void getboards(int[] mbd) {
    getboards(mbd, false);
  }
  
  
}
