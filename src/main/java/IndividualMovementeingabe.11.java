import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Frame for entering individual movement results. It fills the board slips for each
 * round and table, placing the entries for the regular and supplementary boards, and
 * it also provides a combo box renderer, a color swatch icon and a label type.
 */
class IndividualMovementeingabe extends JInternalFrame 
{
  PaarDurchgangNeu5 durchgang;
  IndividualMovegrunddatenNeu3 movedaten;
  Color[] farbe = new Color[9];
  Vector tische = new Vector ();
  /**
   * While true, no entries from scoresalt are reused.
   */
  boolean scoreneu = true;
  /**
   * Indexed by slip number; each element is a list of old entries that is used up from the front.
   */
  Vector scoresalt = new Vector ();
  /**
   * Holds round numbers, looked up as round index + 1.
   */
  Vector zusatzboard;
        /**
         * Parallel to zusatzboard and holds board numbers.
         */
        Vector zusatzboardnr;

  /**
   * Builds the board slips for all rounds and tables.
   */
  private void getboards (int anzbd)
  {
    // Makes sure the list has anzbd slips plus the extra ones, then adds an entry for every table,
    // round and board.
    int i, j, k, helpi, bhelp, tsizeh, anzboards = durchgang.boards.size (), anzbds, anzsaetze;
    int bdhalb, anzahlrunden = movedaten.runden, bnr, posbz, posbzh, maxbd;
    int firstbs;
    if (movedaten.ende > 0)
      anzahlrunden = movedaten.ende;
    maxbd = movedaten.maxboards;
    if (maxbd == 0)
      maxbd = movedaten.boards;
    firstbs = durchgang.minboard;
    
    // Only the header at position 0 of each existing slip is reset here; entries already added
    // behind it stay.
    for (i=0;i<anzboards;i++) // Kopfdaten der vorhandenen Zettel zuruecksetzen
    {
      Vector v = (Vector) durchgang.boards.elementAt (i);
      Vector vv = (Vector) v.elementAt (0);
      Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt (0);
      // Header values follow from the board number; with firstbs 0 and i 5, nord is 6, ost is 1
      // and sued is (5 + 1) % 4 = 2.
      an.nord = i+1+firstbs;
      an.ost = (i+firstbs) % 4;
      an.sued = (i+firstbs+(i+firstbs)/4) % 4;
      an.west = 0;
      an.erg1 = 0;
    }
    for (i=anzboards;i<anzbd;i++) // Erzeuge noch fehlende 
    {
      Vector bd = new Vector ();
      Boardzettelanschrift an = new Boardzettelanschrift ();
      an.nord = i+1+firstbs;
      an.ost = (i+firstbs) % 4;
      an.sued = (i+firstbs+(i+firstbs)/4) % 4;
      an.west = 0;
      an.erg1 = 0;
      bd.add (an);
      Vector v = new Vector ();
      v.add (bd);
      durchgang.boards.add (v);
    }
    int maxbdzusatz=0;
    for(i=0;i<zusatzboardnr.size();i++)
    {
    	// Counts the slips needed past the regular range; with board number 30, firstbs 0 and
    	// anzbd 24 this gives 6.
    	maxbdzusatz = Math.max(maxbdzusatz,((Integer)zusatzboardnr.elementAt(i)).intValue()-firstbs-anzbd);    	
    	System.out.println("Zusatz:"+maxbdzusatz);
    }
    // There are at least as many extra slips as entries in zusatzboard, and they are appended
    // after all slips already present.
    maxbdzusatz = Math.max(maxbdzusatz,zusatzboard.size());
    for(i=anzbd;i<anzbd+maxbdzusatz;i++)
    {
        Vector bd = new Vector ();
        Boardzettelanschrift an = new Boardzettelanschrift ();
        an.nord = i+1+firstbs;
        an.ost = (i+firstbs) % 4;
        an.sued = (i+firstbs+(i+firstbs)/4) % 4;
        an.west = 0;
        an.erg1 = 0;
        bd.add (an);
        Vector v = new Vector ();
        v.add (bd);
        durchgang.boards.add (v);
    	
    }
    anzbds = movedaten.boards;
    if (movedaten.maxboards > 0)
      anzbds = movedaten.maxboards;
    // Integer division, so 24 boards at 3 per set give 8 sets, and any remainder is dropped.
    anzsaetze = anzbd / anzbds;
    // The first half of each round's boards is laid out over the tables in forward order and the
    // rest in reverse. A barometer puts every board in the forward pass.
    bdhalb = movedaten.boards/2;
    if (movedaten.barometerflag)
      bdhalb = movedaten.boards;
    for (j=0;j<anzahlrunden;j++)
    {
      for (bhelp=0;bhelp<bdhalb;bhelp++)
      {
        tsizeh = tische.size ();
        for (i=0;i<tsizeh;i++) // Fuer alle Tische
        {
          Object [] obj = new Object [2];
          // Each table entry is an Object[2] whose element 1 holds one Tischbelegung3 per round,
          // so it needs at least anzahlrunden entries.
          obj = (Object []) tische.elementAt (i);
          Vector v = (Vector) obj [1];
          Tischbelegung3 t = new Tischbelegung3 ();
          t = (Tischbelegung3) v.elementAt(j);
          if (movedaten.ersetzeflag[9])
          {
            // With this flag each set occupies consecutive slips, so bnr = set * anzbds + bhelp;
            // set 2 with 3 boards per set and bhelp 1 gives slip 7. A negative boardsatz -k
            // selects set k-1.
            if (t.boardsatz >= 0)
              bnr = t.boardsatz * anzbds + bhelp;
            else
              bnr = (t.boardsatz * -1 - 1) * anzbds + bhelp;
          }
          else
          { 
            // Otherwise the sets are interleaved, so bnr = set + anzsaetze * bhelp; set 2 with 8
            // sets and bhelp 1 gives slip 10.
            if (t.boardsatz >= 0)
              bnr = t.boardsatz + anzsaetze*bhelp;
            else
              bnr = t.boardsatz * -1 - 1 + anzsaetze*bhelp;
          }
          Vector bd = (Vector) durchgang.boards.elementAt(bnr);
          Boardzettelanschrift4 an = new Boardzettelanschrift4 ();
          // Seat numbers are stored as absolute values, while the sign is still checked below to
          // choose the flags.
          an.nord = Math.abs(t.nord);
          an.sued = Math.abs(t.sued);
          an.ost = Math.abs(t.ost);
          an.west = Math.abs(t.west);
          // From board doppel[0] on, sued and west swap places; from doppel[1] on, sued and ost
          // swap. When both apply, the swaps happen in that order.
          if (movedaten.doppelflag)
          {
            if (movedaten.doppel[0] > 0 && bhelp >= movedaten.doppel[0])
            {
              helpi = an.sued;
              an.sued = an.west;
              an.west = helpi;
            }
            if (movedaten.doppel[1] > 0 && bhelp >= movedaten.doppel[1])
            {
              helpi = an.sued;
              an.sued = an.ost;
              an.ost = helpi;
            }
          }
          an.erg1 = -1;
          an.erg2 = -1;
          an.mpnord = 0; an.mpost = 0; an.anzbdnord = 0; an.anzbdost = 0;
          an.impsnord = 0; an.impsost = 0;
          an.tischreihe = movedaten.tischreihe;
          an.zettelfarbe = movedaten.zettelfarbe;
          an.scoregruppe = 1;
          an.eingabeflag = 0;
          // The doublizierrunden rounds come first and win over the seat check; both flagged cases
          // set eingabeflag 3, so no old score is reused for them.
          if (j < movedaten.doublizierrunden)
          {
        	  an.prozentflagnord = 5; an.prozentflagost = 6; an.eingabeflag = 3;
          }
          else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
          {
            an.prozentflagnord = 0; an.prozentflagost = 0;
          }
          else 
          {
        	  an.prozentflagnord = 3; an.prozentflagost = 4; an.eingabeflag = 3;
          }
          // Old entries are taken from the front of each slip's list, so they are reused only if
          // slips are built in the same order as when they were saved. erg0 is cloned so that the
          // new entry does not share the old vector.
          if (!scoreneu && scoresalt.size() > bnr && an.eingabeflag == 0)
          {
          Vector hv = (Vector) scoresalt.elementAt (bnr);
        	  if (hv.size() > 0)
          {
            Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
            an.erg1 = banalt.erg1;
            an.erg2 = banalt.erg2;
            an.eingabeflag = banalt.eingabeflag;
            an.prozentflagnord = banalt.prozentflagnord;
            an.prozentflagost = banalt.prozentflagost;
            an.splitflag = banalt.splitflag;
            an.anzgewichtet = banalt.anzgewichtet;
            an.erg0 = (Vector) banalt.erg0.clone ();
            an.kontrakt = banalt.kontrakt;
          }
          }
          // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
          posbz = 0;
          // Index 0 holds the header, so the search starts at 1. The new entry goes after every
          // entry whose tischreihe is less than or equal to its own, which keeps equal rows in
          // creation order.
          if (bd.size () > 1)
          {
            Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd.elementAt (1);
            do 
            {
              posbz += 1;
              if (posbz < bd.size ())
                balan = (Boardzettelanschrift4) bd.elementAt (posbz);
            } while (posbz < bd.size () && balan.tischreihe <= movedaten.tischreihe);
            bd.insertElementAt (an, posbz);
          }
          else
            bd.add (an);
          // The extra board is placed only once per round, with the round's first board.
          if (bhelp==0 && t.zusatz > 0) // Zusatzboardsatz aufflanschen
          {
    	  int stelle = zusatzboard.indexOf(new Integer(j+1));
    	  if(stelle >=0 && stelle < zusatzboardnr.size())
    	  {
    		  int bnrh = ((Integer) zusatzboardnr.elementAt(stelle)).intValue();
    		  if(bnrh >= anzbd+firstbs)
    		  {
    			  bnr = bnrh-firstbs-1;
    		  }
    	  } 
    	  // For example, zusatz 27 with minboard 0 gives slip index 26.
    	  bnr = t.zusatz-1-durchgang.minboard;
    	  System.out.println("ZusatzBoad:"+bnr);
    	  Vector bd2 = (Vector) durchgang.boards.elementAt(bnr);
              Boardzettelanschrift4 an2 = new Boardzettelanschrift4 ();
              an2.nord = Math.abs(t.nord);
              an2.sued = Math.abs(t.sued);
              an2.ost = Math.abs(t.ost);
              an2.west = Math.abs(t.west);
              an2.erg1 = -1;
              an2.erg2 = -1;
              an2.mpnord = 0; an2.mpost = 0; an2.anzbdnord = 0; an2.anzbdost = 0;
              an2.impsnord = 0; an2.impsost = 0;
              an2.tischreihe = movedaten.tischreihe;
              an2.zettelfarbe = movedaten.zettelfarbe;
              an2.scoregruppe = 1;
              an2.eingabeflag = 0;
              if (j < movedaten.doublizierrunden)
              {
            	  an2.prozentflagnord = 5; an2.prozentflagost = 6; an2.eingabeflag = 3;
              }
              else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
              {
                an2.prozentflagnord = 0; an2.prozentflagost = 0;
              }
              else 
              {
            	// For art 3 the result is a fixed 60/0 split, given to the side whose nord and
            	// sued are both positive, or 0/60 otherwise.
            	if(movedaten.art != 3)
            	{
            	  an2.prozentflagnord = 3; an2.prozentflagost = 4;
            	}
            	else
            	{
            		if(t.nord > 0 && t.sued > 0)
            		{
            			an2.erg1=60;an2.erg2=0;
            			an2.prozentflagnord = 1;an2.prozentflagost=1;an2.splitflag = 1;
            		}
            		else
            		{
            			an2.erg1=0;an2.erg2=60;
            			an2.prozentflagnord = 1;an2.prozentflagost=1;an2.splitflag = 1;
            		}
            	}
              an2.eingabeflag = 3; 
              }
              // The slip gets no entry only when nord and ost are not positive while sued and west
              // are.
              if (t.nord > 0 || t.ost > 0 || t.sued <= 0 || t.west <= 0)
              {
            	  if (!scoreneu && scoresalt.size() > bnr && an2.eingabeflag == 0)
                  {
                  Vector hv = (Vector) scoresalt.elementAt (bnr);
                  if (hv.size() > 0)
                  {
                    Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
                    an2.erg1 = banalt.erg1;
                    an2.erg2 = banalt.erg2;
                    an2.eingabeflag = banalt.eingabeflag;
                    an2.prozentflagnord = banalt.prozentflagnord;
                    an2.prozentflagost = banalt.prozentflagost;
                    an2.splitflag = banalt.splitflag;
                    an2.gewichtet = banalt.gewichtet;
                    an2.anzgewichtet = banalt.anzgewichtet;
                    an2.erg0 = (Vector) banalt.erg0.clone ();
                    an2.kontrakt = banalt.kontrakt;
                  }
                  }
                  // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
                  posbzh = 0;
                  if (bd2.size () > 1)
                  {
                    Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd2.elementAt (1);
                    do 
                    {
                      posbzh += 1;
                      if (posbzh < bd2.size ())
                        balan = (Boardzettelanschrift4) bd2.elementAt (posbzh);
                    } while (posbzh < bd2.size () && balan.tischreihe <= movedaten.tischreihe);
                    bd2.insertElementAt (an2, posbzh);
                  }
                  else
                    bd2.add (an2);
              }
    	    }
        } // for alle Tische
      } // for bhelp
      // Second pass over the remaining boards, walking the tables from last to first.
      for (bhelp=bdhalb;bhelp<movedaten.boards;bhelp++)
      {
        for (k=tische.size();k>0;k--)
        {
          i = k - 1;
          Object [] obj = (Object []) tische.elementAt (i);
          Vector v = (Vector) obj [1];
          Tischbelegung3 t = (Tischbelegung3) v.elementAt(j);
          if (movedaten.ersetzeflag[9])
          {
            if (t.boardsatz >= 0)
              bnr = t.boardsatz * anzbds + bhelp;
            else
              bnr = (t.boardsatz * -1 - 1) * anzbds + bhelp;
          }
          else
          { 
            if (t.boardsatz >= 0)
              bnr = t.boardsatz + anzsaetze*bhelp;
            else
              bnr = t.boardsatz * -1 - 1 + anzsaetze*bhelp;
          }
          Vector bd = (Vector) durchgang.boards.elementAt(bnr);
          Boardzettelanschrift4 an = new Boardzettelanschrift4 ();
          an.nord = Math.abs(t.nord);
          an.sued = Math.abs(t.sued);
          an.ost = Math.abs(t.ost);
          an.west = Math.abs(t.west);
          if (movedaten.doppelflag)
          {
            if (movedaten.doppel[0] > 0 && bhelp >= movedaten.doppel[0])
            {
              helpi = an.sued;
              an.sued = an.west;
              an.west = helpi;
            }
            if (movedaten.doppel[1] > 0 && bhelp >= movedaten.doppel[1])
            {
              helpi = an.sued;
              an.sued = an.ost;
              an.ost = helpi;
            }
          }
          an.erg1 = -1;
          an.erg2 = -1;
          an.mpnord = 0; an.mpost = 0; an.anzbdnord = 0; an.anzbdost = 0;
          an.impsnord = 0; an.impsost = 0;
          an.tischreihe = movedaten.tischreihe;
          an.zettelfarbe = movedaten.zettelfarbe;
          an.scoregruppe = 1;
          an.eingabeflag = 0;
          if (j < movedaten.doublizierrunden)
          {
        	  an.prozentflagnord = 5; an.prozentflagost = 6; an.eingabeflag = 3;
          }
          else if (t.nord > 0 && t.ost > 0 && t.sued > 0 && t.west > 0)
          {
            an.prozentflagnord = 0; an.prozentflagost = 0;
          }
          else 
          {
        	  an.prozentflagnord = 3; an.prozentflagost = 4; an.eingabeflag = 3;
          }
          if (!scoreneu && scoresalt.size() > bnr && an.eingabeflag == 0)
          {
          Vector hv = (Vector) scoresalt.elementAt (bnr);
          if (hv.size() > 0)
          {
            Boardzettelanschrift4 banalt = (Boardzettelanschrift4) hv.remove (0);
            an.erg1 = banalt.erg1;
            an.erg2 = banalt.erg2;
            an.eingabeflag = banalt.eingabeflag;
            an.prozentflagnord = banalt.prozentflagnord;
            an.prozentflagost = banalt.prozentflagost;
            an.splitflag = banalt.splitflag;
            an.anzgewichtet = banalt.anzgewichtet;
            an.erg0 = (Vector) banalt.erg0.clone ();
            an.kontrakt = banalt.kontrakt;
          }
          }
          // Nun die Boards nach Tischreihen sortiert je Boardsatz einsortieren
          posbz = 0;
          if (bd.size () > 1)
          {
            Boardzettelanschrift4 balan = (Boardzettelanschrift4) bd.elementAt (1);
            do 
            {
              posbz += 1;
              if (posbz < bd.size ())
                balan = (Boardzettelanschrift4) bd.elementAt (posbz);
            } while (posbz < bd.size () && balan.tischreihe <= movedaten.tischreihe);
            bd.insertElementAt (an, posbz);
          }
          else
            bd.add (an);

        } // for alle Tische
      } // for bhelp
    } // for alle Runden

  } // method
    
  class ComboBoxRenderer extends JLabel
                             implements ListCellRenderer {
      public ComboBoxRenderer() {
          // Without opacity the selection background colors would not be painted.
          setOpaque(true);
          setHorizontalAlignment(LEFT);
          setVerticalAlignment(CENTER);
      }

      /*
       * Shows the icon of the label passed as value, using the
       * list's selection colors when selected.
       */
      public Component getListCellRendererComponent(
                                         JList list,
                                         Object value,
                                         int index,
                                         boolean isSelected,
                                         boolean cellHasFocus) {
          if (isSelected) {
              setBackground(list.getSelectionBackground());
              setForeground(list.getSelectionForeground());
          } else {
              setBackground(list.getBackground());
              setForeground(list.getForeground());
          }

          // The value has to be a JLabel; only its icon is shown, not its text.
          Icon icon = ((JLabel) value).getIcon();
          setIcon(icon);
          return this;
      }
  }

  class ColorSwatch implements Icon {
      public Color curr;

      public ColorSwatch(Color farbe) {
          curr = farbe;
      }

       public ColorSwatch() {
          // Uses the first color of the enclosing frame.
          curr = farbe[0];
      }

      public int getIconWidth() { return 90; }
      public int getIconHeight() { return 20; }
      public void paintIcon(Component c, Graphics g, int x, int y) 
      {
        g.setColor (Color.black);
        // Fills the whole area in black first, so the colored inner fill leaves a one-pixel black
        // border around the 90 by 20 swatch.
        g.fillRect (x, y, getIconWidth(), getIconHeight());
        g.setColor (curr);
        g.fillRect (x+1, y+1, getIconWidth()-2, getIconHeight()-2);
      }
  }
  class FLabel extends JLabel
  {
    Color farbe;
  }
}
