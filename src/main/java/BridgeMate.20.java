import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class BridgeMate {
  Merlin mer;
  Turnier turnier;
  int durch;
  Vector<Integer> haende[], haende2[];
  String database;
  TurnierFenster turnierfenster;
  boolean team;
  int anzange, anzanschriften, anzanneu;
  Font f3 = new Font("Arial", 0, 16);
  WholeNumberField l4, l8;
  JInternalFrame ifr;
  JButton nbut;
  StatCanvas ca;
  int[] zumatrix,startreiheklasse;
  JLabel maxanschriftenl;

  JPanel bstatuspane;
  JScrollPane statusscroll, scrollpane2;
  String databasename;

// Boardstatus
  int boardshift;
  StatusField listData[][];
  int[][] bdindex;
  Vector zulesendeklassen;
  JLabel[] maxanschriftenlkl;
  WholeNumberField[] l4a, l8a;
  int[] anzangekl, anzanschriftenkl, anzanneukl;



  /**
   * Status aktualisieren
   */

  public void refreshupdate() {
    System.out.println("REFRESH");
    // setIcon may throw PropertyVetoException; it is ignored so the refresh still runs.
    try {
      if (ifr.isIcon()) {
        ifr.setIcon(false);
      }
    }
    catch (Exception e) {
    }
    // These totals are rebuilt by the recount below, which only adds to them.
    anzanschriften = 0;
    anzange = 0;

    GridBagLayout gridbagbss = (GridBagLayout) bstatuspane.getLayout();
    GridBagConstraints cbss = new GridBagConstraints();

    Dimension dh4 = new Dimension();
    dh4.width = 46;
    dh4.height = 24;

// Boardstatusfeld anpassen
    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassenrhelp = ( (Integer) vh.elementAt(0)).intValue();
      int anzbdh = ( (Integer) vh.elementAt(2)).intValue();

      (new BM_database()).readhand(true, mer,
                                   turnierfenster, turnier,
                                   team, klassenrhelp, durch, database, databasename, haende,haende2);

      // Classes are stored from minKlasse on; with minKlasse 3, class 5 is at index 2.
      KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(
          klassenrhelp - turnier.minKlasse);
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(
          durch);

      if(pd != null && pd.boards != null)
      {
        int indexi = listData[j].length;
        // One past the board position of the last status field, so listData[j] must hold at least
        // one field here.
        int datalast = listData[j][listData[j].length - 1].bdid + 1;

        // The board count is capped at the boards that exist, so later loops stay inside
        // pd.boards.
        if(pd.boards.size() < anzbdh){
          anzbdh = pd.boards.size();
        }

        // Only boards with at least one entry besides the status vector at index 0 get a status
        // field.
        int anzbd2 =0;
        for (int i = 0; i < pd.boards.size(); i++)
        {
          Vector bd = (Vector) pd.boards.elementAt(i);
          if(bd.size() > 1){
            anzbd2++;
          }
        }

// Boards verringern
        if (listData[j].length > anzbd2) {
          Vector listvh = new Vector();
          for(int i = listData[j].length; i> anzbd2; i--){
            gridbagbss.removeLayoutComponent(listData[j][i-1]);
            bstatuspane.remove(listData[j][i-1]);
          }

          listvh.addAll(Arrays.asList(listData[j]));
          listData[j] = new StatusField[anzbd2];
          int datalast2 = 0;

          for(int i =0; i < anzbd2; i++){
            listData[j][i]= (StatusField) listvh.elementAt(i);
            datalast2 = listData[j][i].bdid + 1;
          }

          // bdindex maps a board position to its status field index, or -1 for a board without a
          // field.
          bdindex[j] = new int[anzbdh];

          int indexi2 = 0;
          for (int i = 0; i < datalast2; i++)
          {
            bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
                bdindex[j][i] = indexi2;
                indexi2++;
            }
          }
        }

// Boards erweitern
        if (listData[j].length < anzbd2) {
          Vector listvh = new Vector();
          listvh.addAll(Arrays.asList(listData[j]));
          listData[j] = new StatusField[anzbd2];
          for (int i = 0; i < listvh.size(); i++) {
            listData[j][i] = (StatusField) listvh.elementAt(i);
          }

          bdindex[j] = new int[anzbdh];

          int indexi2 = 0;
          for (int i = 0; i < datalast; i++)
          { bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
              bdindex[j][i] = indexi2;
              indexi2++;
            }
          }

          Vector board = (Vector) pd.boards.elementAt(0);
          Vector boardstatus = (Vector) board.elementAt(0);

          // Number of the first board, kept for later use as the board offset.
          boardshift = ((Boardzettelanschrift) boardstatus.elementAt(0)).nord;
          for (int i = datalast; i < anzbdh; i++)
          {
            bdindex[j][i] = -1;
            Vector boardh = (Vector) pd.boards.elementAt(i);
            if(boardh.size() > 1){
              bdindex[j][i] = indexi;
              Vector boardstatush = (Vector) boardh.elementAt(0);
              int boardnr = ( (Boardzettelanschrift) boardstatush.elementAt(0)).
                  nord;

              // A star marks a board whose number is lower than its one-based position.
              if (boardnr < i + 1) {
                listData[j][indexi] = new StatusField("" + boardnr + "* ");
              }
              else {
                listData[j][indexi] = new StatusField("" + boardnr + " ");
              }
              listData[j][indexi].bdid = i;
              listData[j][indexi].klassenr = klassenrhelp;

              getStatus(klassenrhelp, j, indexi, i);

              listData[j][indexi].setFont(f3);
              listData[j][indexi].setEditable(false);
              listData[j][indexi].setForeground(Color.black);
              listData[j][indexi].setHorizontalAlignment(SwingConstants.RIGHT);

              listData[j][indexi].setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(0, 0, 0, 0), listData[j][indexi].getBorder()));

              listData[j][indexi].setPreferredSize(dh4);
              listData[j][indexi].setMinimumSize(dh4);
              listData[j][indexi].setMaximumSize(dh4);

              // Five columns per class block, side by side; field 7 of the second class sits at
              // grid column 7, row 5.
              cbss.gridx = indexi % 5 + j * 5;
              cbss.gridy = 4 + indexi / 5;

              // Outer columns of each block get 5 px padding to separate neighbouring classes.
              if (indexi % 5 == 0) {
                cbss.insets = new Insets(0, 5, 0, 0);
              }
              else if (indexi % 5 == 4) {
                cbss.insets = new Insets(0, 0, 0, 5);
              }
              else {
                cbss.insets = new Insets(0, 0, 0, 0);
              }

              gridbagbss.setConstraints(listData[j][indexi], cbss);
              bstatuspane.add(listData[j][indexi]);
              indexi++;
            }
          }
          bstatuspane.validate();

          Dimension di1 = turnierfenster.desk.getSize();
          Dimension di1h = turnierfenster.fpane.getSize();
          Dimension di2h = nbut.getPreferredSize();
          di1.height -= (di2h.height - di1h.height);
          Dimension di00 = bstatuspane.getPreferredSize();
          di00.width = Math.min(di00.width, di1.width - 20);
          di00.width = Math.max(di00.width, 440);
          // When the 440 px minimum is wider than the desk allows, a horizontal scrollbar appears,
          // so 24 px are added for it.
          if(di00.width > di1.width - 20){ di00.height += 24; }
          (statusscroll.getViewport()).setPreferredSize(di00);
        }

      }
    }

// Neuzählung
    for (int l = 0; l < zulesendeklassen.size(); l++) {
      anzanschriftenkl[l] = 0;
      anzangekl[l] = 0;

      Vector hv = (Vector) zulesendeklassen.elementAt(l);
      int klnr = ( (Integer) hv.elementAt(0)).intValue();

      KlasseNeu3 klasseh = (KlasseNeu3) turnierfenster.klasse.elementAt(
          klnr - turnier.minKlasse);
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasseh.paardurchgang.elementAt(
          durch);

      if (pd != null) {
        int indexi = 0;
        for (int j = 0; j < pd.boards.size(); j++) {
          Vector board = (Vector) pd.boards.elementAt(j);
          if(board.size() > 1){
            Vector boardstatus = (Vector) board.elementAt(0);
            Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
            // The board's status entry is reused as counters: erg1 counts entered results, west
            // starts at 1 and counts entries left out.
            boardan.erg1 = 0;
            boardan.west = 1;

            for (int i = 1; i < board.size(); i++) {
              Boardzettelanschrift an2 = (Boardzettelanschrift) board.elementAt(
                  i);

              // Only entries with prozentflagnord below 3 in the last digit and a positive
              // scoregruppe count as expected.
              if ( ( (an2.prozentflagnord % 10) < 3) && an2.scoregruppe > 0) {
                anzanschriften++;
                anzanschriftenkl[l]++;
              }

              if ( ( (an2.eingabeflag & 3) == 3) &&
                  ( (an2.prozentflagnord % 10) < 3) && an2.scoregruppe > 0) {
                anzange++;
                anzangekl[l]++;
                boardan.erg1++;
              }
              if ( ( (an2.prozentflagnord % 10) >= 3) || an2.scoregruppe < 0) {
                boardan.west++;
              }
            }

            // indexi counts only boards with entries, so it matches the field index built above.
            getStatus(klnr, l, indexi, j);
            indexi++;

          }
        }
      }
      maxanschriftenlkl[l].setText("Anschriften von " +
                                   anzanschriftenkl[l] + " Neu:");
      l4a[l].setValue(anzangekl[l]);
      l8a[l].setValue(anzanneukl[l]);
    }
    l4.setValue(anzange);
    l8.setValue(anzanneu);
    maxanschriftenl.setText("" + anzanschriften);

    int anztischehelp = 0;

    int[] anzrundenhelp = new int[zulesendeklassen.size()];
    int[] anzbdh = new int[zulesendeklassen.size()];
    int maxrunden = 0, maxbd = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassenrhelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) ( (KlasseNeu3)
                                                  turnierfenster.klasse.
                                                  elementAt(klassenrhelp -
          turnier.minKlasse)).paardurchgang.elementAt(durch);

      if (pd != null) {
        if (team) {
          TeamDurchgangNeu3 td = (TeamDurchgangNeu3)
              turnierfenster.klasse.elementAt(klassenrhelp - turnier.minKlasse).
              teamdurchgang.elementAt(durch);

          for (int k = 0; k < td.tische.size(); k++) {
            Vector helpvector = (Vector) td.tische.elementAt(k);
            anztischehelp += helpvector.size();

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];
                // Rounds per class are the most at any table; boards per round come from the last
                // table seen.
                anzrundenhelp[j] = Math.max(anzrundenhelp[j], tisch.size());
                anzbdh[j] = tischdat.anzboards;
                maxrunden = Math.max(anzrundenhelp[j], maxrunden);
                maxbd = Math.max(anzbdh[j], maxbd);
              }
            }
          }
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            anztischehelp += helpvector.size();

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];
                anzrundenhelp[j] = Math.max(anzrundenhelp[j], tisch.size());
                anzbdh[j] = tischdat.anzboards;
                maxrunden = Math.max(anzrundenhelp[j], maxrunden);
                maxbd = Math.max(anzbdh[j], maxbd);
              }
            }
          }
        }
      }
    }

    ca.anztische = anztischehelp;
    ca.anzrunden = anzrundenhelp;
    ca.anzbd = anzbdh;
    ca.maxrunden = maxrunden;
    ca.maxbd = maxbd;

    ca.anzeigefeld = new Rectangle[zulesendeklassen.size()];

    ca.anzbdplus = new int[zulesendeklassen.size()][];
    for(int i=0; i < zulesendeklassen.size(); i++){
      ca.anzbdplus[i] = new int[ca.anzrunden[i]];
    }

    int tihelp = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {
      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassehelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) ( (KlasseNeu3)
                                                  turnierfenster.klasse.
                                                  elementAt(klassehelp -
          turnier.minKlasse)).paardurchgang.elementAt(durch);

      if (pd != null) {
        if (team) {
          // Team display width is rounds times boards per round; pair mode also adds the extra
          // boards.
          ca.maxbdanzeige = Math.max(ca.maxbdanzeige,
                                     anzrundenhelp[j] * anzbdh[j]);
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                tihelp++;
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                int anzbdzu = 0;
                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(i);
                  if (tb.zusatz > 0) {
                    anzbdzu++;
                  }
                  // Running maximum of extra boards any table has had up to round i, so the
                  // display width covers the worst table; e.g. extra boards in rounds 0 and 2 give
                  // 1, 1, 2.
                  ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i], anzbdzu);
                  ca.maxbdanzeige = Math.max(ca.maxbdanzeige,
                                             anzrundenhelp[j] * anzbdh[j] +
                                             ca.anzbdplus[j][i]);
                }

                // falls letzte Runde beim letzten Tisch nicht gespielt wird
                for (int i = tisch.size(); i < ca.anzbdplus[j].length; i++) {
                  ca.anzbdplus[j][i] = Math.max(ca.anzbdplus[j][i],ca.anzbdplus[j][tisch.size() - 1]);
                }

              }
            }
          }
        }
      }
    }

    // Arrays are sized from the counts above, and helpi walks the tables in the same order as the
    // counting loop, so both loops must visit the same tables.
    ca.tischzu = new int[anztischehelp][4];
    ca.bdnr = new int[anztischehelp][maxrunden];
    ca.tb = new Tischbelegung4[anztischehelp][maxrunden];
    ca.pnr = new int[anztischehelp][maxrunden][4];
    ca.lastrd = new int[zulesendeklassen.size()];
    ca.tischfarbe = new String[anztischehelp];

    int helpi = 0;
    int trbm = 0;

    for (int j = 0; j < zulesendeklassen.size(); j++) {

      Vector vh = (Vector) zulesendeklassen.elementAt(j);
      int klassehelp = ( (Integer) vh.elementAt(0)).intValue();
      PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) ( (KlasseNeu3)
                                                  turnierfenster.klasse.
                                                  elementAt(klassehelp -
          turnier.minKlasse)).paardurchgang.elementAt(durch);

      new JPanel();
      if (pd != null) {
        if (team) {

          TeamDurchgangNeu3 td = (TeamDurchgangNeu3)
              turnierfenster.klasse.elementAt(klassehelp - turnier.minKlasse).
              teamdurchgang.elementAt(durch);

          int trplus = 0;
          for (int k = 0; k < td.tische.size(); k++) {
            Vector helpvector = (Vector) td.tische.elementAt(k);
            TeamMovegrunddatenNeu md;

            // With one movement per table group each group uses its own; otherwise two groups
            // share one movement, taken at k / 2.
            if(td.tische.size() == td.movements.size())
            {
              md = (TeamMovegrunddatenNeu) td.movements.elementAt(k);
            }
            else
            {
              md = (TeamMovegrunddatenNeu) td.movements.elementAt(k / 2);
            }

            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                // In team mode the table row shifts by trplus whenever these movement settings
                // split a group, so later rows of the class move down.
                if (md.variante == 0 && md.art % 10 == 2 &&
                    l == helpvector.size() / 2) {
                  trplus++;
                }
                if (md.variante != 0 || md.art % 10 != 2) {
                  if (k + 1 < td.tische.size()) {
                    if ( (md.art % 10 == 0 &&
                          (md.variante == 1 || md.variante == 6 ||
                           md.variante == 7 || md.variante == 2)) ||
                        (md.art % 10 == 1 && md.variante == 5)) {
                      Vector helpvector2 = (Vector) td.tische.elementAt(k + 1);
                      if (helpvector.size() - helpvector2.size() == 3) {
                        System.out.println("Sandkasten ");
                        if (l == helpvector.size() - 3) {
                          trplus++;
                        }

                      }
                    }
                  }
                }

                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                ca.tischzu[helpi][0] = klassehelp;
                ca.tischzu[helpi][1] = k + 1 + trplus;
                ca.tischzu[helpi][2] = tischdat.nummer;
                // A table number of 0 is replaced by the table's position in its group, one-based.
                if(ca.tischzu[helpi][2] == 0){ ca.tischzu[helpi][2] = l + 1; }

                // Row into zumatrix is the class's start row plus the group row, including any
                // team shift.
                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp] + k + trplus];

                ca.tischfarbe[helpi] = tischdat.tischfarbe;

                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);

                  int bsatz = 0;
                  if(tb.boardsatz >= 0){ bsatz = tb.boardsatz+1; }
                  else{ bsatz = tb.boardsatz*(-1); }

                  ca.pnr[helpi][i][0] = tb.nord;
                  ca.pnr[helpi][i][1] = tb.ost;
                  ca.pnr[helpi][i][2] = tb.sued;
                  ca.pnr[helpi][i][3] = tb.west;
                  ca.tb[helpi][i] = tb;
                  // First board number of the set, with bsatz one-based: boardsatz 2 gives bsatz
                  // 3, and with 3 boards per round that is board 7; boardsatz -2 gives bsatz 2 and
                  // board 4.
                  ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                }
                helpi++;
              }
            }
          }
          trbm += td.tische.size() + trplus;
        }
        else {
          for (int k = 0; k < pd.tische.size(); k++) {
            Vector helpvector = (Vector) pd.tische.elementAt(k);
            if (helpvector.size() > 0) {
              for (int l = 0; l < helpvector.size(); l++) {
                Object[] dat = (Object[]) helpvector.elementAt(l);
                Tischdaten tischdat = (Tischdaten) dat[0];
                Vector tisch = (Vector) dat[1];

                ca.tischzu[helpi][0] = klassehelp;
                ca.tischzu[helpi][1] = k + 1;
                ca.tischzu[helpi][2] = l + 1;
                ca.tischzu[helpi][3] = zumatrix[startreiheklasse[klassehelp] + k];

                ca.tischfarbe[helpi] = tischdat.tischfarbe;

                for (int i = 0; i < tisch.size(); i++) {
                  Tischbelegung4 tb = (Tischbelegung4) tisch.elementAt(i);
                  int bsatz = 0;
                  if(tb.boardsatz >= 0){ bsatz = tb.boardsatz+1; }
                  else{ bsatz = tb.boardsatz*(-1); }


                  ca.pnr[helpi][i][0] = tb.nord;
                  ca.pnr[helpi][i][1] = tb.ost;
                  ca.pnr[helpi][i][2] = tb.sued;
                  ca.pnr[helpi][i][3] = tb.west;
                  ca.tb[helpi][i] = tb;
                  // Same first-board rule as in team mode, with boardsatz 2 and 3 boards giving
                  // board 7.
                  ca.bdnr[helpi][i] = (bsatz - 1) * tb.anzboards + 1;
                }
                helpi++;
              }
            }
          }
        }
      }
    }

    JScrollPane ps = (JScrollPane) ifr.getContentPane();
    ca.getPreferredSize();
    // Canvas height gives 14 px per table plus two header lines per class; 10 tables in 2 classes
    // give 14 * 14 + 12 = 208.
    Dimension d = new Dimension(ca.maxbdanzeige * ca.anzpx + 60,
                                14 * (anztischehelp + zulesendeklassen.size() * 2) +
                                12);
    ca.setPreferredSize(d);

    Dimension di01 = new Dimension();
    Dimension di1a = turnierfenster.desk.getSize();
    di01.width = d.width;
    // Height is capped at the desk minus 80, or when the frame is showing, at its viewport height
    // minus 15.
    di01.height = Math.min(d.height, di1a.height - 80);
    if(ifr.isShowing()){
      Dimension di1ah = (ps.getViewport()).getPreferredSize();
      di01.height = Math.min(d.height, di1ah.height - 15);
    }

    (scrollpane2.getViewport()).setPreferredSize(di01);

    Dimension di02 = new Dimension();
    if(di01.height == d.height){ di02.height = di01.height + 5; }
    else{ di02.height = di01.height; }

    // A clipped canvas gets 18 px extra width for the vertical scrollbar, otherwise 5 px of
    // margin.
    if(di01.height < d.height){ di02.width = di01.width + 18; }
    else{ di02.width = di01.width + 5; }

    scrollpane2.setPreferredSize(di02);

    scrollpane2.validate();
    ca.repaint();

    bstatuspane.validate();
    Dimension di1 = turnierfenster.desk.getSize();
    Dimension di1h = turnierfenster.fpane.getSize();
    Dimension di2h = nbut.getPreferredSize();
    di1.height -= (di2h.height - di1h.height);
    Dimension di00 = bstatuspane.getPreferredSize();
    di00.width = Math.min(di00.width, di1.width - 20);
    // At this point the status pane also leaves room for the canvas pane plus 60 px.
    di00.width = Math.min(di00.width, di1.width - di02.width - 60);
    if(di00.width > di1.width - 20){ di00.height += 24; }

    (statusscroll.getViewport()).setPreferredSize(di00);

    Dimension di002a = ps.getPreferredSize();
    if(di002a.width > di1a.width - 20){
      di002a.height += 24;
    }
    // Extra 16 px of width for a vertical scrollbar when the content is taller than the desk or
    // the canvas is clipped.
    if(di002a.height > di1a.height - 60 || di01.height < d.height ){
      di002a.width += 16;
    }
    di002a.width = Math.min(di002a.width, di1a.width - 20);
    di002a.height = Math.min(di002a.height, di1a.height - 60);
    (ps.getViewport()).setPreferredSize(di002a);

    // pack applies the new preferred sizes before the layout is redone.
    ifr.pack();
    ifr.doLayout();
  }



}
