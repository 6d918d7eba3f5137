import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
  {

  String errorstr = "";

  public void barechne (int mi)        /* mi: 0=aktueller Boardbereich   <0=Bereichsauswahl   sonst alle Boards (1=bmodus) */
    {
    // Pending changes of the current class are saved before any scoring.
    if (dirty[aktKlasse]) speicherklasse(aktKlasse);

    int vonboard = 1;
    if (mi == 0) bisboard = getbisboard();   /* der aktuelle Boardbereich */
    else if (mi<0)
      {
      int bds[] = getvonbisboard();
      bisboard = bds[1];
      vonboard = bds[0];
      }
    else bisboard = aktpaardurchgang.boards.size();

    // vonboard from the range selection is not checked against bisboard or the board count.
    if (bisboard > aktpaardurchgang.boards.size())
      {
      bisboard =  aktpaardurchgang.boards.size();
      errorstr = "eingegebene Boardnummer > Gesamtanzahl Boards\nEingabe wurde berichtigt auf "+aktpaardurchgang.boards.size();
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Warnung",JOptionPane.INFORMATION_MESSAGE);
      }
    // The zero and negative cases only warn and do not return; scoring is skipped by the bisboard
    // > 0 check below.
    if (bisboard < 0)
      {
      errorstr = "eingegebene Boardnummer < 0\nkein Scoren m\u00f6glich";
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      }
    if (bisboard == 0)
      {
      errorstr = "eingegebene Boardnummer = 0\nkein Scoren m\u00f6glich";
      JOptionPane.showInternalMessageDialog(this, errorstr,"MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
      }

    // Only single-range runs ask about unfinished boards; with mi > 0 missing results are scored
    // as sitting tables without asking. barometerstatus is the last fully entered board.
    if (mi <= 0 && bisboard > barometerstatus)
      {
      errorstr = "Die Ergebnissse von Boardnr. "+ (barometerstatus+1) +" sind noch nicht komplett eingegeben";
      Object[] ant = new Object[3];
      ant[0] = "Ja";
      ant[1] = "Nur Boards "+vonboard+" bis "+barometerstatus+" scoren";
      ant[2] = "Nicht Scoren";
      int retint=JOptionPane.showInternalOptionDialog (this,errorstr+"\n\nDie Boards 1 bis "+bisboard+
                                  " versuchen zu scoren?\n Fehlende Eingaben werden dann als Sitztisch gewertet!",
                                  "MERLIN - Frage",JOptionPane.YES_NO_OPTION,
                                  JOptionPane.QUESTION_MESSAGE,null, ant,ant[0]);
      // Option index 1 limits scoring to the completed boards; index 2 sets bisboard to 0, so the
      // check further down skips scoring. Closing the dialog returns -1 and leaves bisboard as it
      // is, so all requested boards are scored.
      if (retint == 1) bisboard = barometerstatus;
      if (retint == 2) bisboard = 0;
      }

    if (bisboard > 0)
      {
      // vonboard is 1-based, so board 1 becomes start index 0, the same start rechnegesamt uses.
      ScoreMp rbar = new ScoreMp(this,vonboard-1,bisboard,0);
      if (mi==1) rbar.bmodus = true;
      int ret2 = rbar.score();

      if (ret2 == 0)
        {
        mptext.setText(mpstring);
        aktpaardurchgang.listestat = true;    /* Boardliste geschrieben */
        aktklasse.cpstat = false;

        textstatus();
        buttonstatus();
        }
      else if (ret2 < 0)
        {
        // A negative result packs pair and board into one number as -(pair*100 + board), e.g.
        // -1205 gives pair 12, board 5; board numbers above 99 would spill into the pair digits.
        JOptionPane.showInternalMessageDialog(this,"Nicht bekannte Paarnummer: "+(ret2/100*-1)+"\nBoardnummer: "+((ret2*-1)%100),
                                              "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
        }
      rbar.dispose();
      // Set after every scoring attempt, even a failed one, so the class is saved before the next
      // run.
      dirty[aktKlasse] = true;
      }
    }

  @Override
  public void rechnegesamt (int mi)
    {
    if (dirty[aktKlasse]) speicherklasse(aktKlasse);

    int bisboard2 = aktpaardurchgang.boards.size();
    ScoreGesamt rbar = new ScoreGesamt(this,0,bisboard2,0);
    if (mi==1) rbar.bmodus = true;
    int ret2 = rbar.score();
    if (ret2 == 0)
      {
      mptext.setText(mpstring);
      aktpaardurchgang.listestat = true;    /* Boardliste geschrieben */
      aktklasse.cpstat = false;

      textstatus();
      buttonstatus();
      dirty[aktKlasse] = true;

      // Only interactive runs (mi == 0) report deviations from the tournament rules; bmodus runs
      // stay silent.
      if (mi==0 && !rbar.errorstring.equals(""))
        JOptionPane.showInternalMessageDialog(this,"Das Scoren entspricht nicht der Turnierordnung:\n"+
                                                                   rbar.errorstring,
                                              "MERLIN - Warnung",JOptionPane.ERROR_MESSAGE);
      }
    else if (ret2 < 0)
      JOptionPane.showInternalMessageDialog(this,"Nicht bekannte Paarnummer: "+(ret2/100*-1)+"\nBoardnummer: "+((ret2*-1)%100),
                                            "MERLIN - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
    rbar.dispose();
    }


  public void startein ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);

      StartEin merst = new StartEin(this);

      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = merst.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      // A too-high frame needs a vertical scrollbar (20 px wider); a too-wide one needs a
      // horizontal one (40 px higher). Example: desk 800x600 gives 780x580; preferred 500x700
      // becomes 520 wide and is cut to 580 high.
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      if (d2.width > dt.width) d2.height += 40;  // Scrollbalken einkalkulieren
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      merst.setPreferredSize(dt);
      desk.add(merst,6);

      try
        {
        merst.pack();
        merst.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        merst.show();
        merst.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void startaus ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);

      StartAus startwin = new StartAus(this);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = startwin.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      if (d2.width > dt.width) d2.height += 40;  // Scrollbalken einkalkulieren
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      startwin.setPreferredSize(dt);
      desk.add(startwin,6);

      try
        {
        startwin.pack();
        startwin.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        startwin.show();
        startwin.setSelected(true);
        }
      catch (PropertyVetoException ex)
        {
        }
      }
    }


  @Override
  public void statistik ()
    {
    if (aktpaardurchgang != null)
      {
      deskdim = desk.getSize(deskdim);
      // True only when the tournament type is exactly "Individual".
      PaarErgebnisAus ergauss = new PaarErgebnisAus(this, (turnier.art.equals("Individual")));
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = ergauss.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
      // Only the vertical scrollbar is allowed for; a too-wide frame is just cut to the desk
      // width.
      dt.height = Math.min(dt.height,d2.height);
      dt.width = Math.min(dt.width,d2.width);
      ergauss.setPreferredSize(dt);
      desk.add(ergauss,6);

      try
        {
        ergauss.pack();
        ergauss.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        ergauss.show();
        ergauss.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void gethomepage()
    {
    HomepageAus homeaus = new HomepageAus(this);
    Dimension dt = new Dimension();
    Dimension d2 = new Dimension();
    d2 = homeaus.getPreferredSize();
    dt = desk.getSize();
    dt.width -= 20;
    dt.height -= 20;
    if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
    dt.height = Math.min(dt.height,d2.height);
    dt.width = Math.min(dt.width,d2.width);
    homeaus.setPreferredSize(dt);
    desk.add(homeaus,6);

    try
      {
      homeaus.pack();
      homeaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
      homeaus.show();
      homeaus.setSelected(true);
      }
    catch (PropertyVetoException ex) {}
    }


  public void freq()
    {
    // Without movestat set nothing is opened.
    if (aktpaardurchgang.movestat)
      {
      FrequenzenAus freqaus = new FrequenzenAus(this);
      desk.add(freqaus,6);

      try
        {
        Dimension dt = new Dimension();
        Dimension d2 = new Dimension();
        d2 = freqaus.getPreferredSize();
        dt = desk.getSize();
        dt.width -= 20;
        dt.height -= 20;
        if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
        dt.height = Math.min(dt.height,d2.height);
        dt.width = Math.min(dt.width,d2.width);
        freqaus.setPreferredSize(dt);
        freqaus.pack();

        freqaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        freqaus.setVisible(true);
        freqaus.showboard(0);
        freqaus.setSelected(true);
        }
      catch (PropertyVetoException ex) {}
      }
    }


  public void boards(int mod)
    {
    if (aktpaardurchgang.movestat)
      {
      if (mod==0)
        {
        BoardsAus bdaus = new BoardsAus(this);
        desk.add(bdaus,6);

        try
          {
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = bdaus.getPreferredSize();
          dt = desk.getSize();
          // Here only the height gets the 20 px margin; the width may fill the whole desk.
          dt.height -= 20;
          if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
          dt.height = Math.min(dt.height,d2.height);
          dt.width = Math.min(dt.width,d2.width);
          bdaus.setPreferredSize(dt);
          bdaus.pack();

          bdaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          bdaus.show();
          bdaus.showboard(0);
          bdaus.setSelected(true);
          }
        catch (PropertyVetoException ex) {}
        }
      else
        {
        ErgebnisChart ergchart = new ErgebnisChart(this);
        desk.add(ergchart,6);

        try
          {
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = ergchart.getPreferredSize();
          dt = desk.getSize();
          dt.width -= 20;
          dt.height -= 20;
          if (d2.height > dt.height) d2.width += 20;  // Scrollbalken einkalkulieren
          dt.height = Math.min(dt.height,d2.height);
          dt.width = Math.min(dt.width,d2.width);
          ergchart.setPreferredSize(dt);
          ergchart.pack();

          ergchart.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          ergchart.show();
          ergchart.setSelected(true);
          }
        catch (PropertyVetoException ex) {}
        }
      }
    }


  }
