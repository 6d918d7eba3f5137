import java.awt.Color;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class Movementeingabe extends JInternalFrame  {
  PaarDurchgangNeu6 durchgang;
  PaarTurnierFenster parent;
  Vector sitzListe,luftListe;
  MovegrunddatenNeu4 movedaten;
  int aktTischreihe; 
  int maxb = 0;
  int aktDurchgang;
  Vector tische = new Vector();
  KlasseNeu klasse;
  Vector paarliste;
  boolean rundesetzen;
  
  /**
   * Returns the pair that follows nr in the order used for round aktrd, or 0 when none follows.
   * Callers treat 0 as exhausted.
   */
  public int nextpaar(int nr,int aktrd,int mod) {
    int retin = 0;
    int helpin = 0;
    int maxp = ((Vector)(klasse.namen.elementAt(0))).size();
  
    if (aktrd - mod > 0) {
        Vector namen = klasse.namen;
        NameListeNeu2 pl = (NameListeNeu2)(((Vector)(namen.elementAt(parent.gkon(nr)))).elementAt(
                                  parent.pkon(nr)));
        Object[] pkt = (Object[])pl.punkte.elementAt(aktDurchgang);
        retin = ((int[])(((Vector)(pl.dummy.elementAt(aktDurchgang))).elementAt(aktrd-mod)))[0];
        // When rundesetzen is set, the stored points entry replaces the dummy value.
        if (rundesetzen) retin = ((Integer)pkt[0]).intValue();
      } else {
        if (aktDurchgang > 1) {
          Vector namen = klasse.namen;
          NameListeNeu2 pl = (NameListeNeu2)(((Vector)(namen.elementAt(parent.gkon(nr)))).elementAt(
                                    parent.pkon(nr)));
          PaarDurchgangNeu6 dgh;
          dgh = (PaarDurchgangNeu6)(klasse.paardurchgang.elementAt(aktDurchgang-1));
          MovegrunddatenNeu3 mdath;
          mdath = (MovegrunddatenNeu3)(dgh.movements.elementAt(0));
          // Indexes past the earlier pass's own rounds. For example, 24 boards over 3 per round
          // with aktrd-mod 0 gives index 8.
          helpin = dgh.boards.size() / mdath.boards + aktrd - mod;
          retin = ((int[])(((Vector)pl.dummy.elementAt(aktDurchgang - 1)).elementAt(helpin)))[0];
        } else {
          retin = nr + 1;
          // Pair numbers are read as hundreds plus position. For example, nr 103 gives retin 104
          // and helpin 4 + 1*40 = 44.
          helpin = (retin % 100) + (retin / 100) * 40;
          // Reaching maxp ends the sequence. For example, with 10 pairs in group 0, nr 9 gives
          // retin 10, and helpin 10 returns 0.
          if (helpin == maxp) retin = 0;
        }
      }
    return retin;
  }

  /**
   * Sets the last round by Swiss pairing. Returns 0 if all tables were paired by search, or the
   * number of trailing tables filled without the opponent check.
   */
  private int getschweiz(Vector gegv, int mod, int lastrd) {
    System.out.println("Setze Runde: " + lastrd + " laut Stand nach Rd " + (lastrd-mod));   

    int maxgruppe = 0;        // Index der letzten gefuellten gruppe
    int maxpaare = 0;         // so viele Paare sind maximal zu verarbeiten

    Vector alist = new Vector();

    movedaten.plustische = 0;
    int lasttisch = movedaten.tische + movedaten.plustische;
    int apptische = 0;
    maxb = 0;

    int maxboards = movedaten.maxboards;
    if (movedaten.maxboards == 0) maxboards = movedaten.boards;

    Vector eint = klasse.einteilung;

    movedaten.runden = 1;
    movedaten.ende = 0;

    int anzahlrunden = lastrd;
    // lastrd 0 is treated as round 1, so the arrays keep at least one round column.
    if (anzahlrunden == 0) anzahlrunden++;

    // Indices: 1. durchgehende Tischnummer, 2. Runde
    Tischbelegung4[][] tischdat = new Tischbelegung4[movedaten.tische + movedaten.plustische + apptische][anzahlrunden];
    Tischdaten[] tischdat2 = new Tischdaten[movedaten.tische + movedaten.plustische + apptische];

    if (anzahlrunden > 1) {    // Tischbelegungsdaten kopieren, bis auf letzte Runde
      for (int k = 0;k < durchgang.tische.size();k++) {
        Vector hkv = (Vector)durchgang.tische.elementAt(k);
        for (int i = 0;i < hkv.size();i++) {
          Object[] dath = (Object[])hkv.elementAt(i);
          Vector thv = (Vector)dath[1];
          for (int j = 0;j < anzahlrunden-1;j++) {
            tischdat[i][j] = (Tischbelegung4)thv.elementAt(j);
          }
        }
      }
    }
    int scst0,scst1;
    scst0 = 0;scst1 = 0;

    movedaten.scramblerunde[0] = 0;
    movedaten.scramblerunde[1] = 0;

    for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
      tischdat2[i] = new Tischdaten();                  // Tischdaten anfordern
      tischdat2[i].anzboards = movedaten.boards;
      tischdat2[i].tischreihe = movedaten.tischreihe;
      tischdat2[i].tischfarbe = movedaten.tischfarbe;
      tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
      // Only the last round column gets a fresh object, because earlier columns were copied from
      // durchgang.
      for (int j = anzahlrunden-1;j < anzahlrunden;j++) {
        tischdat[i][j] = new Tischbelegung4(); // Richtige Tischbelegungsklasse anfordern
      }
    }
    sitzListe.clear();
    luftListe.clear();
    for (int i = 0;i < 5;i++) {
      if (movedaten.sitz[i] > 0) sitzListe.addElement(new Integer(movedaten.sitz[i]));
    }
    // Only sitz[4] goes into luftListe. All positive sitz values, including that one, go into
    // sitzListe.
    if (movedaten.sitz[4] > 0) {
      luftListe.addElement(new Integer(movedaten.sitz[4]));
    }
    int scramblestart = 0;
    int scrambleende = movedaten.tische + movedaten.plustische + apptische;
    int plusboards = 0;
    Vector h1 = new Vector();
    Vector h2 = new Vector();
    int maxgr = 0;

    // NE zeilen einschreiben,damit alle Tischumbesetzungen erfasst werden
    for (int i = 0;i < movedaten.tische;i++) {
      for (int j = anzahlrunden-1;j < anzahlrunden;j++) {
        tischdat[i][j].nord = 0; // Gegner minus ne diagonale
        tischdat[i][j].ost = 0;
        tischdat[i][j].sued = 0;
        tischdat[i][j].west = 0;
        tischdat[i][j].boardsatz = j;

        Vector kv;
        Object[] dat2;
        // nord and ost were just set to 0, so he is 0. A row is added only when eint is empty, and
        // both updates below write row 0.
        int he = Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
        for (int l = eint.size();l <= he;l++) {
          kv = new Vector();
          for (int kk = 0;kk < klasse.durchgaenge;kk++) {
            Object[] dat = new Object[5];
            dat[0] = "";
            dat[1] = "";
            dat[2] = Color.white;
            dat[3] = "";
            dat[4] = new Integer(0);
            kv.add(dat);
          }
          eint.add(kv);
        }

        kv = (Vector)eint.elementAt(tischdat[i][j].nord/100);
        dat2 = (Object[])(kv.elementAt(aktDurchgang-1));
        // Entries shorter than five fields are replaced before all five are written.
        if (dat2.length < 5) {
          dat2 = new Object[5];
          kv.setElementAt(dat2,aktDurchgang-1);
        }
        dat2[0] = movedaten.tischfarbe;
        dat2[1] = "Schweizer System";
        dat2[2] = movedaten.zettelfarbe;
        dat2[3] = "";
        dat2[4] = new Integer(aktTischreihe);

        kv = (Vector)eint.elementAt(tischdat[i][j].ost/100);
        dat2 = (Object[])(kv.elementAt(aktDurchgang-1));
        if (dat2.length < 5) {
          dat2 = new Object[5];
          kv.setElementAt(dat2,aktDurchgang-1);
        }
        dat2[0] = movedaten.tischfarbe;
        dat2[1] = "Schweizer System";
        dat2[2] = movedaten.zettelfarbe;
        dat2[3] = "";
        dat2[4] = new Integer(aktTischreihe);

      }
    }

    int aktan = 0;
    // Geht Paare durch, alle Tische, fuer 1 Runde
    do {
      // Backtracking over tables. A true result moves on to the next table, and false steps back
      // one so that table tries its next pairing. The loop ends when every table is filled or the
      // search is used up below table 0.
      if (getanschrift(movedaten.tische,aktan,aktDurchgang,gegv,mod,tischdat,anzahlrunden-1)) {
        aktan++;
      } else {
        aktan--;
      }
    } while (aktan < movedaten.tische && aktan >= 0);

    // Wenn false zurueckgekommen, hat nicht funktioniert, sondern
    // wurde nur abgebrochen
    if (aktan >= movedaten.tische) {

      // Pairs matching a sitz value are stored negative. Later lookups use Math.abs, so the sign
      // does not change the pair number.
      for (int i = 0;i < movedaten.tische;i++) {
        for (int j=0;j<5; j++) {
          if (tischdat[i][anzahlrunden-1].nord == movedaten.sitz[j])
            tischdat[i][anzahlrunden-1].nord = tischdat[i][anzahlrunden-1].nord * -1;
          if (Math.abs(tischdat[i][anzahlrunden-1].ost) == movedaten.sitz[j])
            tischdat[i][anzahlrunden-1].ost = Math.abs(tischdat[i][anzahlrunden-1].ost) * -1;
        }
      }
      tische = new Vector();   // hoesheit der Tische aktualisiert.
      for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
        Vector tisch = new Vector();
        for (int j = 0;j < anzahlrunden;j++) {
          tisch.add(tischdat[i][j]);
        }
        Object[] dat = new Object[4];
        dat[0] = tischdat2[i];
        dat[1] = tisch;
        dat[2] = "Schweizer System";
        dat[3] = new Integer(maxboards);
        tische.add(dat);
      }
      return 0;   // alles i.O. gegangen
    } else {

      // Tische koennen nicht alleine gespielt werden, lauter Gegner bereits
      // gespielt, evtl 1/2 Tisch raus
      // Finde den letzten Tisch, der erfolgreich gespielt werden kann
      int anzk = movedaten.tische;
      int failedtische = 0;
      // Fallback: each pass solves one table fewer by backtracking. The remaining j+1 tables are
      // then filled without any opponent check.
      for (int j = 0;j < movedaten.tische;j++) {
        aktan = 0;
        anzk--;
        do {
          if (getanschrift(anzk,aktan,aktDurchgang,gegv,mod,tischdat,anzahlrunden-1)) {
            aktan++;
          } else {
            aktan--;
          }
        } while (aktan < anzk && aktan >= 0);
        // nun sind Tische b+1 - anzk belegt
        if (aktan >= anzk || anzk == 0) {   // plus 1/2 Tisch
          failedtische = j+1;
          int aktk = 0;
          int next = 0;

          // das naechste auf Kanzel setzen
          for (int ih = failedtische ;ih > 0 ;ih--) {
            next = 0;
            aktk = movedaten.tische-ih;

            do {
              next = nextpaar(Math.abs(next),anzahlrunden-1,mod);
            } while (!paarliste.contains(new Integer(Math.abs(next))) && next != 0);
            tischdat[aktk][anzahlrunden-1].nord = next;
            paarliste.remove(new Integer(Math.abs(next)));
            do {
              next = nextpaar(Math.abs(next),anzahlrunden-1,mod);
            } while (!paarliste.contains(new Integer(Math.abs(next))) && next != 0);
            tischdat[aktk][anzahlrunden-1].ost = next;
            paarliste.remove(new Integer(Math.abs(next)));
          }


          tische = new Vector();   // hoesheit der Tische aktualisiert.
          for (int i = 0;i < movedaten.tische + movedaten.plustische + apptische;i++) {
            Vector tisch = new Vector();
            for (int j2 = 0;j2 < anzahlrunden;j2++) {
              tisch.add(tischdat[i][j2]);
            }
            Object[] dat = new Object[4];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = "Schweizer System";
            dat[3] = new Integer(maxboards);
            tische.add(dat);
          }


          return failedtische;
        }
      }
    }
    return -1;
  }

  private boolean getanschrift(int anzk,int aktk,int aktdg,Vector gegner,int mod,Tischbelegung4[][] tischdat,int aktrd) {
  // Wo immer es geht, einfuegen
    boolean bflag = false;

    // A positive north means this table is being revisited after a backtrack. Its current east
    // goes back into paarliste, and the east search resumes after it.
    if (tischdat[aktk][aktrd].nord > 0) {
      if (tischdat[aktk][aktrd].ost == 0)
        tischdat[aktk][aktrd].ost = tischdat[aktk][0].nord;   // SPRENGPUNKT ?
      else paarliste.add(new Integer(Math.abs(tischdat[aktk][aktrd].ost)));
      // aktrd is a column index, while nextpaar expects the round number, hence the +1.
      bflag = getost(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
    }else {
      bflag = getnord(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
      if (bflag) {
        // The east search starts from north, so only pairs after north in nextpaar order are
        // tried.
        tischdat[aktk][aktrd].ost = tischdat[aktk][aktrd].nord;
        bflag = getost(aktrd + 1,tischdat[aktk][aktrd],gegner,mod);
      }
    }
    return bflag;
  }

  private boolean getnord(int aktrd,Tischbelegung4 an,Vector gegner,int mod) {
    do {
      an.nord = nextpaar(Math.abs(an.nord),aktrd,mod);
    } while (!paarliste.contains(new Integer(Math.abs(an.nord))) && an.nord != 0);
    if (an.nord != 0) {
      paarliste.remove(new Integer(Math.abs(an.nord)));
      return true;
    } else return false;
  }

  private boolean getost(int aktrd,Tischbelegung4 an,Vector gegner,int mod) {
    // Pairs already placed are skipped, and so are pairs whose gegner entry against the current
    // north is zero or more. Only a negative entry allows the pairing. A result of 0 means no east
    // is left.
    do {
      an.ost = nextpaar(Math.abs(an.ost),aktrd,mod);
    } while ((!paarliste.contains(new Integer(Math.abs(an.ost))) && an.ost != 0) || 
        (((Integer)(((Vector)(gegner.elementAt(Math.abs(an.nord)))).elementAt(Math.abs(an.ost)))).intValue() >= 0 && an.ost != 0));
    if (an.ost != 0) {
      paarliste.remove(new Integer(Math.abs(an.ost)));
      return true;
    } else {
      // On failure north goes back into paarliste and is reset to 0, so the next call on this
      // table picks a new north.
      paarliste.add(new Integer(Math.abs(an.nord)));
      an.nord = 0;
      return false;
    }
  }

  /**
   * Returns true and shows a dialog if any pair sits twice in one round (kind 1) or plays a board
   * set twice (kind 2).
   */
  public boolean testemovement() {
  // prueft, ob ein nicht-Schweizer Movement schwerwiegende Fehler (2 gleiche Paar-nummern oder -boardsaetze) hat
    boolean movementfehler = false;
    int maxrunden = 0;
    int maxboardnummern = 0;
    int[] error0;
    int bd = 0;
    Vector boardnummern = new Vector();
    Vector error = new Vector();
    for (int j = 0; j < tische.size(); j++) {
      Object[] obj = new Object[2];
      obj = (Object[])tische.elementAt(j);
      Vector v = (Vector)obj[1];
      // maxrunden ends up as the round count of the last table. Shorter tables are guarded by the
      // k < v.size() test.
      maxrunden = v.size();
      for (int i = 0; i < v.size(); i++) {
        Tischbelegung4 t = (Tischbelegung4)v.elementAt(i);
        maxboardnummern = Math.max(maxboardnummern,t.boardsatz);
      }
    }
    for (int i = 0; i <= maxboardnummern; i++) {
      boardnummern.add(new Vector());
    }

    for (int k = 0; k < maxrunden; k++) {
      Vector paarnummern = new Vector();
      for (int i = 0; i < tische.size(); i++) {
        Object[] obj = new Object[2];
        obj = (Object[])tische.elementAt(i);
        Vector v = (Vector)obj[1];
        if (k < v.size()) {
          Tischbelegung4 t = (Tischbelegung4)v.elementAt(k);
          bd = t.boardsatz;
          // Negative board set numbers map to non-negative slots. For example, -1 maps to 0 and -3
          // maps to 2.
          if (t.boardsatz < 0) bd = t.boardsatz * -1 - 1;
          // Tables with an empty north or east seat are not checked.
          if (t.nord != 0 && t.ost != 0) {
            if (paarnummern.contains(new Integer(t.nord))) {
              error0 = new int[5];error0[0]=1;error0[1]=t.nord;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else paarnummern.add(new Integer(t.nord)); 
            if (((Vector)boardnummern.elementAt(bd)).contains(new Integer(t.nord))) {
              error0 = new int[5];error0[0]=2;error0[1]=t.nord;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else ((Vector)boardnummern.elementAt(bd)).add(new Integer(t.nord));  
            if (paarnummern.contains(new Integer(t.ost))) {
              error0 = new int[5];error0[0]=1;error0[1]=t.ost;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else paarnummern.add(new Integer(t.ost));    
            if (((Vector)boardnummern.elementAt(bd)).contains(new Integer(t.ost))) {
              error0 = new int[5];error0[0]=2;error0[1]=t.ost;error0[2]=k+1;error0[3]=bd;error0[4]=i+1;
              error.add(error0);                                             // echter fehler
            } else ((Vector)boardnummern.elementAt(bd)).add(new Integer(t.ost));   
          }
        }
      }
    }
    
    if (error.size() > 0) {
      String[] errorstring1 = new String[6];
      String[] errorstring2 = new String[6];
      for (int i = 0; i < 6; i++) {
        errorstring1[i] = " ";
        errorstring2[i] = " ";
      }
      int ecount1 = 0;
      int ecount2 = 0;
      for (int i = 0; i < error.size(); i++) {
        int[] hi = (int[])error.elementAt(i);
        if (hi[0] == 1) {
          // Each kind shows at most five messages, and the sixth slot marks that more exist.
          if (++ecount1 == 6) errorstring1[5] = "n..."; else {
            if (ecount1 < 6) errorstring1[ecount1-1] = "Paarnr. " + hi[1] +" spielt in Runde " + hi[2] + " an 2 Tischen: " + hi[4] + " ?";
          } 
        }
        if (hi[0] == 2) {
          if (++ecount2 == 6) errorstring2[5] = "..."; else {
            if (ecount2 < 6) errorstring2[ecount2-1] = "Paarnr. " + hi[1] +" spielt Boardsatz " + hi[3] + " zweimal Runde: " + hi[2] + " ?";
          } 
        }
      }
      JPanel p = new JPanel();
      JPanel p1 = new JPanel();
      p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
      JPanel p2 = new JPanel();
      p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
      String errorstring = "";
      for (int i = 0; i < 6; i++) {
        p1.add(new JLabel(errorstring1[i]));
      }
      p.add(p1);
      errorstring = "";
      for (int i = 0; i < 6; i++) {
        p2.add(new JLabel(errorstring2[i]));
      }
      p.add(Box.createHorizontalStrut(10));
      p.add(p2);
      
      JPanel p0 = new JPanel();
      JPanel p3 = new JPanel();
      p0.setLayout(new BoxLayout(p0,BoxLayout.Y_AXIS));
      p3.add(new JLabel("Im Movement sind schwerwiegende Fehler aufgetreten:"));
      p0.add(p3);
      p0.add(p);
      JOptionPane.showInternalMessageDialog(this,p0,"Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      
    }
    return error.size() > 0;
  }
    
}
