import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Pair-tournament window. It runs the scoring variants for the current class and round and
 * refreshes the result text. When privausaktiv is set, it also copies scores and standings into
 * the conprivat database.
 */
public class PaarTurnierFenster extends TurnierFenster implements ActionListener,
PropertyChangeListener, Printable {

  JMenuItem cptt; 

  /**
   * Holds the last warning or error text; getbisboard writes it on non-numeric input.
   */
  String errorstr = "";
  
  
  
  /**
   * Asks for the last board to score and offers barometerstatus2+1 as the default. Returns 0 if
   * the dialog is cancelled and -1 if the input is not a whole number.
   */
  public int getbisboard() {
    Object[] ant = new Object[1];
    ant[0] = new Integer(barometerstatus);
    String retob = (String) JOptionPane.showInternalInputDialog(this, "Score Board 1 bis: ",
        "Score-Barometerturnier", JOptionPane.QUESTION_MESSAGE, null, null, ""+(barometerstatus2+1));
    
    int bb= 0;
    if(retob != null) {
      try {
        bb= Integer.parseInt(retob);
        
      } catch (NumberFormatException nfe) {
        errorstr = "Bitte nur Ziffern für die Boardnummer eingeben";
        bb= -1;
      }
    } 
    
    return bb;
  }

  /**
   * Butler scoring of boards 1..bisboard for the current class. Input above the board count is
   * clamped, and only a positive bisboard reaches the scorer.
   */
  public void barechnebutler(int modus) {

    // dirty is set after every scoring run, so the next run first saves the class through
    // speicherklasse.
    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    bisboard = getbisboard();

    if (bisboard > aktpaardurchgang.boards.size()) {
      bisboard = aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards"+
          "\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size(); 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Warnung",
          JOptionPane.INFORMATION_MESSAGE);
    }
    // Negative and zero values only show a message. The bisboard > 0 test below is what stops
    // scoring.
    if (bisboard < 0) {
      errorstr = "eingegebene Boardnummer < 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }
    if (bisboard == 0) {
      errorstr = "eingegebene Boardnummer = 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }

    // Abfrage, ob wirklich nur bis
    // Barometerstatus gescort werden soll.

    if (bisboard > barometerstatus) {


      errorstr =
          "Die Ergebnissse von Boardnr. " + (barometerstatus+1) + " sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards 1 bis "+(barometerstatus)+" scoren";
      ant[2] = "Nicht Scoren";
      int retint =
          JOptionPane.showInternalOptionDialog(this, errorstr + "\n\nDie Boards 1 bis "+
              (bisboard) +" versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
              "MERLIN - Frage",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              ant,
              ant[0]);
      // Option 0 ("Ja") keeps bisboard, and missing results then count as sitting tables. Closing
      // the dialog returns -1, which also keeps bisboard.
      if (retint == 1) 
        bisboard = barometerstatus;
      if (retint == 2) 
        bisboard = 0;
    }

    if (bisboard > 0 ) {
      ScoreButler rbar =
          new ScoreButler(this, 0, bisboard, 0, aktKlasse, modus);
      int ret2 = rbar.score();
      // ScoreButler reports success with a positive value. ScoreIMPsAround and ScoreMp report
      // success with 0.
      if (ret2 > 0) {

        aktpaardurchgang.anzrundengescortmax =
            aktpaardurchgang.anzrundeneinmax;
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmin;
        // With scoreeinstat set, the lower scored-round count is raised to the highest entered
        // round.
        if (aktpaardurchgang.scoreeinstat)
          aktpaardurchgang.anzrundengescortmin =
              aktpaardurchgang.anzrundeneinmax;

        mptext.setText(impsstring);
        aktpaardurchgang.listestat = true;
        aktklasse.cpstat = false;
        textstatus();
        buttonstatus();
      } else if (ret2 < 0) {
        // A negative result encodes pair*100 + board, negated: -1203 gives pair 12 and board 3.
        // The split only holds while board numbers stay below 100.
        JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
            ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
            JOptionPane.ERROR_MESSAGE);


      }
      rbar.dispose();
      dirty[aktKlasse] = true;
    }
  }
  /**
   * Scores IMPs across the field on all boards. The database copy below runs whatever score()
   * returned.
   */
  public void rechnearound(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreIMPsAround rbar =
        new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 0, mod);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      aktpaardurchgang.anzrundengescortmax =
          aktpaardurchgang.anzrundeneinmax;
      aktpaardurchgang.anzrundengescortmin =
          aktpaardurchgang.anzrundeneinmin;
      if (aktpaardurchgang.scoreeinstat)
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmax;

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }

    if (privausaktiv) {
      
      // Session stays 0 unless movesystem is 2. Then it is one more than a fifth of the scored
      // rounds, e.g. 12 rounds give session 3.
      int aktsession = 0;
      if (aktpaardurchgang.movesystem == 2) {
       aktsession = aktpaardurchgang.anzrundengescortmax / 5;
       aktsession++;
      }
      try (Statement stmt = conprivat.createStatement()) {
        for (int bnr = 0; bnr < aktpaardurchgang.boards.size(); bnr++) {
          Vector board = (Vector) aktpaardurchgang.boards.elementAt(bnr);
          // Element 0 of each board vector wraps the board header, whose nord field is used as the
          // board number. Elements from 1 on are the results.
          Vector anv= (Vector) board.elementAt(0);
          Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
          for (int annr = 1; annr < board.size(); annr++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
            // Only results with both low bits of eingabeflag set are written.
            if (((an.eingabeflag & 3) == 3)) {
            String sqlstat =
                "UPDATE SCORES Set PunkteNS=" + an.impsnord + ", PunkteOW=" +
                   an.impsost + " where (TurnierID=" + turniernrprivprt + 
                   " and Klasse=" + aktKlasse + " and NordSued=" + an.nord +
                   " and OstWest=" + an.ost + " and Durchgang="+aktDurchgang+
                   " and Boardnummer=" +an0.nord + ")";
            try {
              sqlstat =  "UPDATE SCORES Set PunkteNS=" + an.impsnord + ", PunkteOW="+an.impsost+" where (TurnierID="+ turniernrprivprt+" and Klasse="+ aktKlasse + " and NordSued=" + an.nord+
                         " and OstWest=" + an.ost +" and Durchgang="+aktDurchgang+
                         " and Boardnummer="+ an0.nord+")";
              
            // A failed update is ignored, so the remaining results are still written.
            stmt.executeUpdate(sqlstat);
            } catch (Exception e) {
              
            }
            }
          }
        }
        
        String sqlstat = "UPDATE TURNIER Set SART=1 where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ aktKlasse + ")";
        
        stmt.executeUpdate(sqlstat);
        
        // Deleting this class, round and session first makes the inserts below replace earlier
        // rows rather than add to them.
        sqlstat = "DELETE From ERGEBNISSE where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ aktKlasse + " AND Durchgang="+aktDurchgang+ " AND Session="+aktsession+")";
        
        stmt.executeUpdate(sqlstat);

        for (int i=0; i<aktklasse.namen.size(); i++) {
          Vector hv = (Vector)aktklasse.namen.elementAt(i);
          // Entry 0 of each name vector is skipped; pairs start at index 1.
          for (int j=1; j < hv.size(); j++) {
            NameListeNeu pl = (NameListeNeu)hv.elementAt(j); 
            Object[] pkt = (Object[]) pl.punkte.elementAt(aktDurchgang);


            // Mapping of the punkte entries: 0 round points, 3 total points, 9 round rank, 10
            // total rank, 1 round maximum, 4 total maximum.
            String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
            String values = turniernrprivprt +","+aktKlasse+","+pl.nummer+","+aktDurchgang+","+aktsession+","+
                            pkt[0]+","+pkt[3]+","+pkt[9]+","+pkt[10]+","+pkt[1]+","+pkt[4];
            sqlstat =  "INSERT INTO ERGEBNISSE ("+felder+") VALUES ("+values+")";
            stmt.executeUpdate(sqlstat);
          }
          
        }

      }

        
        catch (Exception sqle) {
        // Any other database error ends the remaining updates and inserts and is only printed.
        sqle.printStackTrace();
      }
    
      } 
    rbar.dispose();
    dirty[aktKlasse] = true;
  }

  /**
   * Same as rechnearound with fourth constructor argument 1 and without the database copy.
   */
  public void simimpsrechne(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreIMPsAround rbar =
        new ScoreIMPsAround(this, 0, aktpaardurchgang.boards.size(), 1, mod);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      aktpaardurchgang.anzrundengescortmax =
          aktpaardurchgang.anzrundeneinmax;
      aktpaardurchgang.anzrundengescortmin =
          aktpaardurchgang.anzrundeneinmin;
      if (aktpaardurchgang.scoreeinstat)
        aktpaardurchgang.anzrundengescortmin =
            aktpaardurchgang.anzrundeneinmax;

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }
  /**
   * Barometer variant of IMP scoring. On success the scored-round counters are left unchanged
   * here.
   */
  public void barechnearound(int mod) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    bisboard = getbisboard();

    if (bisboard > aktpaardurchgang.boards.size()) {
      bisboard = aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards"+
          "\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size(); 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Warnung",
          JOptionPane.INFORMATION_MESSAGE);
    }
    if (bisboard < 0) {
      errorstr = "eingegebene Boardnummer < 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }
    if (bisboard == 0) {
      errorstr = "eingegebene Boardnummer = 0"+
          "\nkein Scoren möglich"; 
      JOptionPane.showInternalMessageDialog(this, errorstr, "MERLIN - Fehlermeldung",
          JOptionPane.ERROR_MESSAGE);
    }

    // Abfrage, ob wirklich nur bis
    // Barometerstatus gescort werden soll.

    if (bisboard > barometerstatus) {


      errorstr =
          "Die Ergebnissse von Boardnr. " + (barometerstatus+1) + " sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards 1 bis "+(barometerstatus)+" scoren";
      ant[2] = "Nicht Scoren";
      int retint =
          JOptionPane.showInternalOptionDialog(this, errorstr + "\n\nDie Boards 1 bis "+
              (bisboard) +" versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
              "MERLIN - Frage",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              ant,
              ant[0]);
      if (retint == 1) 
        bisboard = barometerstatus;
      if (retint == 2) 
        bisboard = 0;
    }

    if (bisboard > 0 ) {
      ScoreIMPsAround rbar =
          new ScoreIMPsAround(this, 0, bisboard, 0, mod);
      int ret2 = rbar.score();
      if (ret2 == 0) {
        mptext.setText(mpstring);
        aktpaardurchgang.listestat = true;
        aktklasse.cpstat = false;
        textstatus();
        buttonstatus();
      } else if (ret2 < 0) {
        JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
            ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
            JOptionPane.ERROR_MESSAGE);


      }
      rbar.dispose();
      dirty[aktKlasse] = true;
    }
  }

  /**
   * Matchpoint scoring of round dgh in class klnr, followed by rescoring of dependent rounds.
   * Always returns a one-element array holding 0.
   */
  @Override
  public int[] rechne(int ii, int dgh, int klnr, int mod2) {
    String rstr;
    if (dirty[klnr]) 
      speicherklasse(klnr);

    // The class vector starts at turnier.minKlasse, so klnr is shifted by it.
    KlasseNeu3 klh = klasse.elementAt(klnr - turnier.minKlasse);
    PaarDurchgangNeu6 apdh =
        (PaarDurchgangNeu6) klh.paardurchgang.elementAt(dgh);
    System.out.println("EINgabe: Runde "+apdh.anzrundeneinmax+" bis "+apdh.anzrundeneinmin);
    ScoreMp rbar = null;
    // Movesystems 1 and 2 score only up to barometerstatus; all others score every board.
    if (apdh.movesystem == 1 || apdh.movesystem == 2) 
      rbar = new ScoreMp(this, 0, barometerstatus, 0);
    else
      rbar = new ScoreMp(this, 0, apdh.boards.size(), 0);

    if (ii == 1 )
      rbar.mod2 = 1;
    if (ii == 2) 
      rbar.mod2 = 2;
    // mod2 = 1 -> Sechstagerennen im letzten Durchgang
    if (mod2 == 1 && dgh == klh.durchgaenge) 
      rbar.sechstagerennen = true;

    int ret2 = rbar.score();
    klh.cpstat = false;

    // Result 1 triggers a rescore of rounds 1..dgh. A round's list flag becomes true only if its
    // rescore returns 0.
    if (ret2 == 1) {
      for (int i = 1; i <= dgh; i++) {
        PaarDurchgangNeu5 dgang =
            (PaarDurchgangNeu5) klh.paardurchgang.elementAt(i);
        ScoreMp rbar2 = new ScoreMp(this, i, 0, dgang.boards.size(), 0);
        if (rbar2.score() == 0)
          dgang.listestat = true;
        else
          dgang.listestat = false;
      }    
    }
    // Later rounds are rescored only if they already have a list, so their totals follow the
    // changed round.
    for (int i = dgh + 1; i <= klh.durchgaenge; i++){

      PaarDurchgangNeu5 dgang =
          (PaarDurchgangNeu5) klh.paardurchgang.elementAt(i);
      if (dgang.listestat) {
        ScoreMp rbar2 = new ScoreMp(this, i, 0, dgang.boards.size(), 0);
        if (rbar2.score() == 0)
          dgang.listestat = true;
        else
          dgang.listestat = false;
      }
    }


    if (ret2 == 0 || ret2 == 2) {


      if (rbar.doppelt.size() > 0) {
        rstr = "Die folgenden Paar-Nr. sind doppelt vorhanden:";
        // At most six duplicates are listed; any further ones are shown as "...".
        for (int i=0; i< Math.min(6, rbar.doppelt.size());i++) {
          int[] hi = (int[]) rbar.doppelt.get(i);
          rstr += "\nBoard Nr. "+hi[1] + " Paar-Nr. "+hi[0];
        }
        if (rbar.doppelt.size() > 6)
          rstr += "\n...";
        rstr += "\n\nDas Scoren führte zu keinem korrekten Turnierergebnis!";
        JOptionPane.showInternalMessageDialog(this, rstr, "Merlin - Fehlermeldung",
            JOptionPane.ERROR_MESSAGE);
      }
      mptext.setText(mpstring);
      apdh.listestat = true;
      dirty[klnr] = true;
      // After the last round, a series file is written when element 2 of dummyvector is TRUE. Its
      // name is datumstring up to the last dot, e.g. "abc.x" gives "abc", and "_" if there is no
      // dot or it comes first.
      if (dgh == klh.durchgaenge) {
        if (klh.dummyvector.size() > 2 && ((Boolean) klh.dummyvector.elementAt(2)).booleanValue() ) {

          int iext = turnier.datumstring.lastIndexOf(".");
          String str = "_";
          if (iext > 0) str = turnier.datumstring.substring(0, iext);

          SerieG rser = new SerieG(this, str);
          boolean derror;
          // derror stays false only when rser.error is true and both getdaten(false) and
          // speicher() succeed. The message appears only for a non-empty errorstring.
          if (rser.error) {
            if (rser.getdaten(false) == true) 
              derror = ! rser.speicher();
            else
              derror = true;
          } else
            derror = true;
          
          if (derror && (rser.errorstring.length() > 0))
              JOptionPane.showInternalMessageDialog(this, rser.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

          rser.dispose();
        }
      }
    } 

    else if (ret2 < 0) {

      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    
    // Same copy as in rechnearound, but with matchpoints, class klnr and round dgh, and without
    // the TURNIER update. Errors here are dropped without output.
    if (privausaktiv) {
      
      int aktsession = 0;
      if (apdh.movesystem == 2) {
       aktsession = apdh.anzrundengescortmax / 5;
       aktsession++;
      }
      try (Statement stmt = conprivat.createStatement()) {
        for (int bnr = 0; bnr < apdh.boards.size(); bnr++) {
          Vector board = (Vector) apdh.boards.elementAt(bnr);
          Vector anv= (Vector) board.elementAt(0);
          Boardzettelanschrift an0 = (Boardzettelanschrift) anv.elementAt(0);
          for (int annr = 1; annr < board.size(); annr++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(annr);
            if (((an.eingabeflag & 3) == 3)) {
            String sqlstat =
                "UPDATE SCORES Set PunkteNS=" + an.mpnord + ", PunkteOW=" +
                   an.mpost + " where (TurnierID=" + turniernrprivprt + 
                   " and Klasse=" + klnr + " and NordSued=" + an.nord +
                   " and OstWest=" + an.ost + " and Durchgang="+dgh+
                   " and Boardnummer=" +an0.nord + ")";
            try {
              sqlstat =  "UPDATE SCORES Set PunkteNS=" + an.mpnord + ", PunkteOW="+an.mpost+" where (TurnierID="+ turniernrprivprt+" and Klasse="+ klnr+ " and NordSued=" + an.nord+
                         " and OstWest=" + an.ost +" and Durchgang="+dgh+
                         " and Boardnummer="+ an0.nord+")";
              
            stmt.executeUpdate(sqlstat);
            } catch (Exception e) {
              
            }
            }
          }
        }
        
        String sqlstat = "DELETE From ERGEBNISSE where (TurnierID="+ turniernrprivprt+
            " and Klasse="+ klnr + " AND Durchgang="+dgh+ " AND Session="+aktsession+")";
        
        stmt.executeUpdate(sqlstat);

        for (int i=0; i<klh.namen.size(); i++) {
          Vector hv = (Vector)klh.namen.elementAt(i);
          for (int j=1; j < hv.size(); j++) {
            NameListeNeu pl = (NameListeNeu)hv.elementAt(j); 
            Object[] pkt = (Object[]) pl.punkte.elementAt(dgh);


            String felder = "TurnierID, Klasse,Startnummer, Durchgang, Session, PunkteDg, PunkteGesamt,RangDG,RangGesamt,MaxPktDg,MaxPktGesamt";
            String values = turniernrprivprt +","+klnr+","+pl.nummer+","+dgh+","+aktsession+","+
                pkt[0]+","+pkt[3]+","+pkt[9]+","+pkt[10]+","+pkt[1]+","+pkt[4];
            sqlstat =  "INSERT INTO ERGEBNISSE ("+felder+") VALUES ("+values+")";
            stmt.executeUpdate(sqlstat);
          }
          
        }

      }

        
        catch (Exception sqle) {
      }
    

    }
    textstatus();
    buttonstatus();
    return new int[1];
  }

  /**
   * Matchpoint scoring of all boards with fourth argument 1. On success the cptt item is disabled.
   */
  public void simrechne() {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreMp rbar =
        new ScoreMp(this, 0, aktpaardurchgang.boards.size(), 1);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
      cptt.setEnabled(false);
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }
  /**
   * Butler counterpart of simrechne. Success here is 0, not the positive value that barechnebutler
   * checks.
   */
  public void simbarechne(int modus) {

    if (dirty[aktKlasse]) 
      speicherklasse(aktKlasse);

    ScoreButler rbar =
        new ScoreButler(this, 0, aktpaardurchgang.boards.size(), 1, aktKlasse, modus);
    int ret2 = rbar.score();
    if (ret2 == 0) {

      mptext.setText(impsstring);
      aktpaardurchgang.listestat = true;
      aktklasse.cpstat = false;
      textstatus();
      buttonstatus();
      cptt.setEnabled(false);
    } else if (ret2 < 0) {
      JOptionPane.showInternalMessageDialog(this, "Nicht bekannte Paarnummer: "+
          ret2/100 * -1 + "\n"+"Boardnummer: "+ (ret2*-1)%100, "MERLIN - Fehlermeldung", 
          JOptionPane.ERROR_MESSAGE);


    }
    rbar.dispose();
    dirty[aktKlasse] = true;
  }

}
