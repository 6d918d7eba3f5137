import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class HandGenerator extends JInternalFrame implements Serializable, ActionListener, Printable,  PropertyChangeListener{
    int karten[] = new int[52];
    String gefahr[] = {"Keiner","Nord/Süd","Ost/West","Alle"};
    String teiler[] = {"Nord","Ost","Süd","West"};
    // enthält die Boards, jedes aus 16 Feldern
    // zuerst 13 Pik- dann13 Coeur-13 Karo- und 13 Treff-Karten, jeweils von Ass abfallend,
    Vector boards = new Vector();
    /**
     * Entries read in repstatistik are int[52] arrays of values 0 to 3.
     */
    Vector haende = new Vector(); // enthält die Hände (13 Zahlen, die Farbe der Karten in Reihenfolge, 0 ist Pik, 1 ist Cöeur, 2 ist Karo, 3 ist Treff)
    JLabel [] nord;
    ImageIcon pikimage;
    ImageIcon coeurimage;
    ImageIcon karoimage;
    ImageIcon treffimage;
    int kennung;
    long kennung2;
    public int                        maxbd;
    Vector<Integer> erzeugtnrneu;
    Object [] vertd;
    PaarDurchgangNeu5 pdhelp;
    Merlin frame;
    JInternalFrame statistikframe;
    JInternalFrame bdframe;
    JInternalFrame allframe;
    JPanel titepane;
    int firstbnr =0;
    int showfirstbnr =0;
    boolean neumodus;
    boolean boardmodus;
    String aktdatei;
    String rechnername;
    String datnamehelp;



    boolean setextern;
        boolean movestatus;

        private JPanel getboardanzeige(){
          JPanel hoeab = new JPanel();
          hoeab.setOpaque(false);

          hoeab.setLayout(new GridLayout(0,6));
          System.out.print("First: "+firstbnr+" Show ab: "+showfirstbnr+"maxbd "+maxbd);
          // (maxbd+5)/6 rounds the row count up. For example, 14 boards give 3 rows, and the check
          // below leaves the last 4 cells of row 3 empty.
          for (int i=0 ;i<(maxbd+5)/6;i++){
            for(int j=0;j<6;j++){
                int bnranz;
              // For example, firstbnr 8, showfirstbnr 0, row 1, column 2 gives board index 16.
              int bnr =i*6+j+firstbnr+showfirstbnr;
              if (bnr<maxbd+firstbnr+showfirstbnr) {
                  if (bnr<boards.size()) {
                      bnranz = bnr;
                      int bnrh = bnr - firstbnr;
                      // When boards are being moved, the shown board number comes from the nord
                      // value of the matching pdhelp entry, minus one. Outside boardmodus, the
                      // board content follows that number as well.
                      if (!neumodus && movestatus) {
                          if (pdhelp!= null) {
                              if (pdhelp.boards!= null) {
                                  if (pdhelp.boards.size() > bnr - firstbnr) {
                                      Vector bd = (Vector) pdhelp.boards.elementAt(bnr - firstbnr);
                                      Vector bda = (Vector) bd.elementAt(0);
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                  bnrh = an0.nord-1;
                                      if (!boardmodus) bnranz = bnrh;


                                  }

                              }
                          }
                      }
                      // bnranz may have been replaced by that number, so it is bounds-checked
                      // again.
                      if (boards.size() > bnranz) {

                          Vector board = (Vector) boards.elementAt(bnranz);
                          // Board entries 0-3 are North, 4-7 East, 8-11 South and 12-15 West, each
                          // in the order spade, heart, diamond, club, matching the icons.
                          JLabel hand[] = new JLabel[16];

                          hand[0] = new JLabel((String) board.elementAt(0), pikimage, JLabel.LEFT);
                          hand[1] = new JLabel((String) board.elementAt(1), coeurimage, JLabel.LEFT);
                          hand[2] = new JLabel((String) board.elementAt(2), karoimage, JLabel.LEFT);
                          hand[3] = new JLabel((String) board.elementAt(3), treffimage, JLabel.LEFT);
                          hand[4] = new JLabel((String) board.elementAt(4), pikimage, JLabel.LEFT);
                          hand[5] = new JLabel((String) board.elementAt(5), coeurimage, JLabel.LEFT);
                          hand[6] = new JLabel((String) board.elementAt(6), karoimage, JLabel.LEFT);
                          hand[7] = new JLabel((String) board.elementAt(7), treffimage, JLabel.LEFT);
                          hand[8] = new JLabel((String) board.elementAt(8), pikimage, JLabel.LEFT);
                          hand[9] = new JLabel((String) board.elementAt(9), coeurimage, JLabel.LEFT);
                          hand[10] = new JLabel((String) board.elementAt(10), karoimage, JLabel.LEFT);
                          hand[11] = new JLabel((String) board.elementAt(11), treffimage, JLabel.LEFT);
                          hand[12] = new JLabel((String) board.elementAt(12), pikimage, JLabel.LEFT);
                          hand[13] = new JLabel((String) board.elementAt(13), coeurimage, JLabel.LEFT);
                          hand[14] = new JLabel((String) board.elementAt(14), karoimage, JLabel.LEFT);
                          hand[15] = new JLabel((String) board.elementAt(15), treffimage, JLabel.LEFT);

                          for (int k = 0; k < 16; k++) {
                              // An empty suit is shown as "-".
                              if (((String) board.elementAt(k)).equals("")) {
                                  hand[k].setText("-");
                              }
                          }
                          JPanel nordpane = new JPanel();
                          nordpane.setOpaque(false);
                          nordpane.setLayout(new GridLayout(0, 1));
                          nordpane.add(hand[0]);
                          nordpane.add(hand[1]);
                          nordpane.add(hand[2]);
                          nordpane.add(hand[3]);
                          JPanel ostpane = new JPanel();
                          ostpane.setOpaque(false);
                          ostpane.setLayout(new GridLayout(0, 1));
                          ostpane.add(hand[4]);
                          ostpane.add(hand[5]);
                          ostpane.add(hand[6]);
                          ostpane.add(hand[7]);
                          JPanel westpane = new JPanel();
                          westpane.setOpaque(false);
                          westpane.setLayout(new GridLayout(0, 1));
                          westpane.add(hand[12]);
                          westpane.add(hand[13]);
                          westpane.add(hand[14]);
                          westpane.add(hand[15]);
                          JPanel suedpane = new JPanel();
                          suedpane.setLayout(new GridLayout(0, 1));
                          suedpane.setOpaque(false);
                          suedpane.add(hand[8]);
                          suedpane.add(hand[9]);
                          suedpane.add(hand[10]);
                          suedpane.add(hand[11]);
                          JPanel centerpane = new JPanel();
                          centerpane.setLayout(new GridLayout(0, 1));
                          centerpane.setOpaque(false);
                          JLabel bnrll = new JLabel("Boardnr.", SwingConstants.CENTER);
                          JLabel bnrlll = new JLabel("" + (bnrh + 1), SwingConstants.CENTER);
                          centerpane.add(new JLabel(" "));
                          centerpane.add(bnrll);
                          centerpane.add(bnrlll);
                          centerpane.add(new JLabel(" "));
                          JPanel teilerpane = new JPanel();
                          teilerpane.setOpaque(false);
                          teilerpane.setLayout(new GridLayout(0, 1));
                          JPanel gefahrpane = new JPanel();
                          gefahrpane.setOpaque(false);
                          gefahrpane.setLayout(new GridLayout(0, 1));
                          JLabel gefahrll = new JLabel("Gefahr");
                          JLabel teilerll = new JLabel("Teiler");
                          // Both lookups use the zero-based board number and repeat every 16
                          // boards. Board 1 (0) gives Keiner and dealer Nord. Board 5 (4) gives
                          // (4+1)%4=1, Nord/Süd. Board 16 (15) gives (15+3)%4=2, Ost/West, with
                          // dealer West.
                          JLabel gefahrlll = new JLabel(gefahr[(bnrh + bnrh / 4) % 4]);
                          JLabel teilerlll = new JLabel(teiler[bnrh % 4]);
                          gefahrpane.add(new JLabel(" "));
                          gefahrpane.add(gefahrll);
                          gefahrpane.add(gefahrlll);
                          gefahrpane.add(new JLabel(" "));
                          teilerpane.add(new JLabel(" "));
                          teilerpane.add(teilerll);
                          teilerpane.add(teilerlll);
                          teilerpane.add(new JLabel(" "));
                          JPanel leerpane1 = new JPanel();
                          JPanel leerpane2 = new JPanel();
                          leerpane1.setOpaque(false);
                          leerpane2.setOpaque(false);
                          JPanel boardpane = new JPanel();
                          boardpane.setOpaque(false);
                          // GridLayout fills row by row: dealer top left, North top centre, West,
                          // centre, East in the middle row, vulnerability and South at the bottom.
                          boardpane.setLayout(new GridLayout(3, 3));
                          boardpane.add(teilerpane);
                          boardpane.add(nordpane);
                          boardpane.add(leerpane1);
                          boardpane.add(westpane);
                          boardpane.add(centerpane);
                          boardpane.add(ostpane);
                          boardpane.add(gefahrpane);
                          boardpane.add(suedpane);
                          boardpane.add(leerpane2);
                          // Inner empty padding is wrapped in an outer black line.
                          boardpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5), boardpane.getBorder()));
                          boardpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), boardpane.getBorder()));
                          hoeab.add(boardpane);
                      }
                  }
              }

            }
          }
          JPanel returnpane = new JPanel();
          returnpane.setLayout(new BoxLayout(returnpane, BoxLayout.Y_AXIS));
          returnpane.setOpaque(false);

          returnpane.add(titepane);
          returnpane.add(hoeab);
          returnpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2, 2), returnpane.getBorder()));

  // A right-button double click hides allframe.
  returnpane.addMouseListener(new MouseAdapter(){
    public void mouseClicked(MouseEvent e){
      if (e.getClickCount()==2 && SwingUtilities.isRightMouseButton(e)){
        allframe.setVisible(false);
      }
    }
  });
  return returnpane;
}

    Vector handnrgesamt = new Vector();
    Vector handanzgesamt = new Vector();
    Vector handnrscoregesamt = new Vector();
    Vector handanzscoregesamt = new Vector();

    int pktgesamt[][] = new int[4][6];
    int anzsinglegesamt[] = new int[5];
    int handvertgesamt[] = new int[24];
    int farbvertgesamt[] = new int[24];
    int boardsgesamt = 0;
    int        scoregesamt[][] = new int[22][4];
    int [][] restkgesamt = new int[14][14];
    int        anzstichegesamt[][] = new int[5][4];




    /**
     * Rebuilds all totals from scratch from the hand files of every generated kennung, then
     * reports how many files were added, missing or rejected.
     */
    public void repstatistik() {
        handnrgesamt = new Vector();
        handanzgesamt = new Vector();
        handanzscoregesamt = new Vector();
        handnrscoregesamt = new Vector();
        pktgesamt = new int[4][6];
        anzsinglegesamt = new int[5];

        handvertgesamt = new int[24];
        farbvertgesamt = new int[24];
        restkgesamt = new int[14][14];
        boardsgesamt = 0;
        scoregesamt = new int[22][4];
        anzstichegesamt = new int[5][4];
        // The loop below overwrites boards, haende, kennung, maxbd and aktdatei for every file, so
        // they are saved here and restored after the loop.
        Vector aktbd = (Vector) boards.clone();
        Vector aktbh = (Vector) haende.clone();
        int aktk = kennung;
        int aktmbd = maxbd;
        String aktdateid = aktdatei;

        // Base name is "hand_", then regnr modulo 1000, then the last four characters of
        // rechnername (or all of it if shorter), then "_". For regnr 12345 and "ABCDEFG" this
        // gives "hand_345DEFG_". Files are numbered by their position in erzeugtnrneu.
        String vertdname = "hand_" + (frame.regnr % 1000) + rechnername.substring(Math.max(0, rechnername.length() - 4)) + "_";
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;


        for (int khi = 0; khi < erzeugtnrneu.size(); khi++) {
            int regnrh = erzeugtnrneu.elementAt(khi);
            File datei = new File("haende/" + vertdname + khi + ".mer2");

            if (datei.exists()) {
                try {
                FileInputStream filein = new FileInputStream(datei);
                DataInputStream in = new DataInputStream(filein);
                boards.clear();
                haende.clear();
                int count = 0;
                int index = -1;
                int mod = 0;
                // Read order is fixed: UTF number, UTF computer name, kennung, five UTF strings,
                // int maxbd, 100 hands of 13 bytes, int checksum. Reordering any read shifts
                // everything after it.
                String regnrerzeugt = in.readUTF();

                // An underscore marks the format whose kennung is a full int; without one it is a
                // single byte. An underscore at position 0 is not taken as the marker.
                if ((index = regnrerzeugt.indexOf("_")) > 0) {
                    regnrerzeugt = regnrerzeugt.substring(0, index);
                    mod = 1;
                }

                int regnrerzeugtint = Integer.parseInt(regnrerzeugt);
                int check = regnrerzeugtint;
                String rechnernameimport = in.readUTF();
                int kennungimport = 0;
                if (mod == 1) {
                    kennungimport = in.readInt();
                } else {
                    kennungimport = in.readByte();
                }
                // readByte returns -128..127, and adding 256 brings the single-byte form back to
                // 0..255.
                if (kennungimport < 0) {
                    kennungimport = kennungimport + 256;
                }
                // Checksum is the XOR of the number before any underscore, the kennung, and every
                // hand byte; the five strings and maxbd are not part of it. It must equal the
                // trailing int, or the file counts as unreadable.
                check = check ^ kennungimport; //XOR-Verknüpfung
                Object[] vertdh = new Object[5];
                vertdh[0] = in.readUTF();
                vertdh[1] = in.readUTF();
                vertdh[2] = in.readUTF();
                vertdh[3] = in.readUTF();
                vertdh[4] = in.readUTF();

                maxbd = in.readInt();

                // lies die Hände (je 13 Bytes, 4 Karten pro Byte)


                for (int hnrh = 0; hnrh < 100; hnrh++) {

                    int[] handb = new int[52];
                    for (int i = 0; i < 13; i++) {

                        int c = in.readUnsignedByte();
                        check = check ^ c;
                        // Each byte packs four 2-bit values, highest bits first. For example, byte
                        // 27 (binary 00011011) yields 0, 1, 2, 3 at positions i*4 to i*4+3, so 13
                        // bytes fill all 52 entries with values 0 to 3.
                        for (int j = 3; j >= 0; j--) {
                            handb[i * 4 + j] = c % 4;
                            c = c >> 2;
                        }
                    }

                    if (count < maxbd) {
                        haende.add(handb);
                    }
                    count++;
                }
                int checkimport = in.readInt();
                if (check != checkimport) { // Datei nicht korrekt
                    count3++;
                    in.close();
                } else if (!(datei.getName().equals((String) vertdh[4] + ".mer2"))) { // Dateiname weicht von  "extern" ab

                    count3++;
                    in.close();
                } else { // Datei ist korrekt
                    // A file is accepted only if it was made with this regnr on this computer. If
                    // COMPUTERNAME is unset, "Unbekannt" is used for the comparison.
                    String rechnernameh = System.getenv("COMPUTERNAME");
                    if (rechnernameh == null)  rechnernameh = "Unbekannt";

                    if (regnrerzeugtint == frame.regnr && (rechnernameimport.equals(rechnernameh))
                    ) {
                        aktdatei = (String) vertdh[4];
                        kennung = kennungimport;

                    } else {
                        count3++;
                        kennung = -1;
                    }

                }

                in.close();
            } catch (Exception e) {}
            // Only a file that passed every check leaves kennung above zero; a mismatched origin
            // sets it to -1.
            if (kennung > 0) {
                getstatistik();
                count1++;

            }
        } else {
            count2++;
        }
    }

    // Restoring the saved state before the final getstatistik lets the current boards be counted
    // as well.
    boards = (Vector) aktbd.clone();
    haende = (Vector) aktbh.clone();

    kennung = aktk;
    maxbd = aktmbd;
    aktdatei = aktdateid;
    getstatistik();
    JOptionPane.showMessageDialog(null, "Es wurden " + count1 + " Dateien neu eingelesen und in die Statistik aufgenommen.\n"
            + count2 + " Dateien wurden nicht gefunden\n" + count3 + " Dateien konnten nicht korrekt eingelesen werden.");

}

JTextField datnameh;

    JCheckBox datnl;
    /**
     * Modal dialog for dealing new boards. It proposes a fresh kennung and file name; only OK
     * changes maxbd, firstbnr and the tournament data.
     */
    public void mischeneu(){
        bdframe.setVisible(false);
        statistikframe.setVisible(false);
        if (vertd == null) {
            vertd = new Object[5];
            vertd[0] = " ";
            vertd[1] = " ";
            vertd[2] = " ";
            vertd[3] = "0";
            vertd[4] = " ";
        }
        int kennungalt = kennung;
        if (kennung <= 0)      kennung = 1;

        // This picks the first kennung of 1 or more not yet generated. For example, with {1,2,4}
        // already generated and kennung 0, the result is 3.
        while (erzeugtnrneu.contains(new Integer(kennung))) {
            kennung++;
        }


        final JDialog dia = new JDialog();
        dia.setModal(true);
        dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dia.setTitle("Boards mischen");
        JPanel diapane = new JPanel();
        JLabel tl = new JLabel("Neue Verteilungen erzeugen");
        JPanel tp = new JPanel();
        tp.add(tl);
        JLabel tanzl = new JLabel("Anzahl Boards:", SwingConstants.RIGHT);
        JLabel tminl = new JLabel("ab Boardnummer:", SwingConstants.RIGHT);
        JLabel tkennl = new JLabel("Kennung:", SwingConstants.RIGHT);
        JLabel tkenn2l = new JLabel("Kennung2:", SwingConstants.RIGHT);
        JPanel tlp = new JPanel();
        tlp.setLayout(new GridLayout(0, 1));
        tlp.add(tanzl);
        tlp.add(tminl);
        tlp.add(tkennl);
        final WholeNumberField tanz = new WholeNumberField(maxbd, 4);
        final WholeNumberField tmin = new WholeNumberField(1, 4);
        final WholeNumberField tkenn2 = new WholeNumberField((int) kennung2, 4);
        final WholeNumberField tkenn = new WholeNumberField((int) kennung, 4);
        JLabel tnal = new JLabel("Turnierbezeichnung");
        JLabel tkll = new JLabel("Klassenbezeichnung");
        JLabel tdatl = new JLabel("Turnierdatum");
        JLabel tdgl = new JLabel("Durchgang");
        final JTextField tnameh = new JTextField((String) vertd[0], 20);
        final JTextField tklasseh = new JTextField((String) vertd[2], 20);
        final JTextField tdatumh = new JTextField((String) vertd[1], 7);
        // An empty round string becomes "0" so parseInt gets a number.
        if (vertd[3].equals("")) vertd[3] = "0";
        final WholeNumberField tdurchgangh = new WholeNumberField(Integer.parseInt((String) vertd[3]), 6);
        JLabel htl = new JLabel("vorgesehener Einsatz bei");
        JPanel tilp = new JPanel();
        GridBagLayout gbti = new GridBagLayout();
        GridBagConstraints cti = new GridBagConstraints();
        tilp.setLayout(gbti);
        tilp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1), tilp.getBorder()));

        cti.gridx = 0;
        cti.gridy = 0;
        cti.gridwidth = 2;
        cti.insets = new Insets(10, 0, 5, 0);
        gbti.setConstraints(htl, cti);
        tilp.add(htl);

        cti.gridx = 0;
        cti.gridy = 1;
        cti.gridwidth = 1;
        cti.insets = new Insets(0, 0, 0, 0);
        gbti.setConstraints(tnal, cti);
        tilp.add(tnal);

        cti.gridx = 1;
        cti.gridy = 1;
        cti.gridwidth = 1;
        gbti.setConstraints(tdatl, cti);
        tilp.add(tdatl);

        cti.gridx = 0;
        cti.gridy = 2;
        cti.gridwidth = 1;
        gbti.setConstraints(tnameh, cti);
        tilp.add(tnameh);

        cti.gridx = 1;
        cti.gridy = 2;
        cti.gridwidth = 1;
        gbti.setConstraints(tdatumh, cti);
        tilp.add(tdatumh);

        cti.gridx = 0;
        cti.gridy = 3;
        cti.gridwidth = 1;
        gbti.setConstraints(tkll, cti);
        tilp.add(tkll);

        cti.gridx = 1;
        cti.gridy = 3;
        cti.gridwidth = 1;
        gbti.setConstraints(tdgl, cti);
        tilp.add(tdgl);

        cti.gridx = 0;
        cti.gridy = 4;
        cti.gridwidth = 1;
        gbti.setConstraints(tklasseh, cti);
        tilp.add(tklasseh);

        cti.gridx = 1;
        cti.gridy = 4;
        cti.gridwidth = 1;
        gbti.setConstraints(tdurchgangh, cti);
        tilp.add(tdurchgangh);

        JPanel einp = new JPanel();
        GridBagLayout gbein = new GridBagLayout();
        einp.setLayout(gbein);
        GridBagConstraints cein = new GridBagConstraints();

        cein.gridx = 0;
        cein.gridy = 0;
        gbein.setConstraints(tanzl, cein);
        einp.add(tanzl);

        cein.gridx = 1;
        cein.gridy = 0;
        gbein.setConstraints(tanz, cein);
        einp.add(tanz);

        tanz.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                int hi = tanz.getValue();
                // The cap of 100 matches the 100 hands stored per file.
                if (hi > 100) tanz.setValue(100);
            }
        });
        //Hinzufügen der Eingabe für extern
        System.out.println("DefaultName " +datnamehelp);
        String datnamehelpa=datnamehelp;
        // The default name repeats the pattern used by repstatistik, followed by the kennung.
        if (datnamehelpa.isEmpty()) {
            datnamehelpa = "hand_" + (frame.regnr % 1000) +
                    rechnername.substring(Math.max(0, rechnername.length() - 4)) + "_" + kennung;
        } else {
            // angehängte Ziffernfolge im Dateinamen um eins erhöhen
            char[] datnhchr = datnamehelpa.toCharArray();
            int helpi = datnhchr.length-1;
            int index = 0;
            // helpi stops at 1, so the first character never counts as a digit. For example, "x_7"
            // becomes "x_8" and "x09" becomes "x10". Leading zeros are lost ("x007" becomes "x8"),
            // and a name with no trailing digits stays unchanged.
            while (helpi>0 && Character.isDigit(datnhchr[helpi])) {
                helpi--;
                index++;
            }
            if (index>0){
                char result[]= new char[index];
                for(int i=0;i<index;i++){
                    result[i] = datnhchr[helpi+i+1];
                }
                String indexh = new String(result);
                int helpind =Integer.parseInt(indexh);
                helpind++;
                datnamehelpa=datnamehelpa.substring(0,helpi+1)+helpind;
            }
        }
        datnameh = new JTextField(datnamehelpa, 27);
        datnl = new JCheckBox("Dateiname für \"zusätzliche\" Dateiformate", setextern);

        cti.gridx = 0;
        cti.gridy = 5;
        cti.gridwidth = 2;
        cti.anchor = GridBagConstraints.WEST;
        cti.insets = new Insets(10, 0, 0, 0);
        gbti.setConstraints(datnl, cti);
        tilp.add(datnl);



        cti.gridx = 0;
        cti.gridy = 6;
        cti.gridwidth = 2;
        cti.insets = new Insets(0, 0, 0, 0);
        cti.anchor = GridBagConstraints.WEST;

        gbti.setConstraints(datnameh, cti);
        tilp.add(datnameh);

        JPanel bup = new JPanel();
        Button bu = new Button();
        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel restores the kennung from before the dialog.
                kennung = kennungalt;
                dia.dispose();
            }
        });
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int ah;
                boolean mi = true;
                // An empty or non-numeric field throws here, before dispose, so the dialog stays
                // open.
                ah = Integer.parseInt(tanz.getText());
                String hi = tkenn.getText();
                String hia[] = hi.split(",", 0);
                int ak = Integer.parseInt(tkenn.getText());
                kennung2 = Integer.parseInt(tkenn2.getText());
                int afirst = Integer.parseInt(tmin.getText());
                dia.dispose();

                vertd[0] = tnameh.getText() + "";
                vertd[2] = tklasseh.getText() + "";
                vertd[1] = tdatumh.getText() + "";
                vertd[3] = tdurchgangh.getValue() + "";
                mi = true;

                maxbd = ah;
                kennung = ak;
                // The one-based start number becomes the zero-based firstbnr.
                firstbnr = afirst - 1;


                // karten is refilled with 13 copies each of 0 to 3 before dealing.
                for (int i = 0; i < 52; i++) {
                    karten[i] = i % 4;
                }

                // The end number is passed. For example, 16 boards starting at number 9 give
                // firstbnr 8 and getboards(24, ...).
                getboards(maxbd + firstbnr, kennung);
            }
        });
        bup.add(bu.okbutton);
        bup.add(bu.cancelbutton);
        diapane.setLayout(new BoxLayout(diapane, BoxLayout.Y_AXIS));
        diapane.add(tp);
        diapane.add(einp);
        diapane.add(tilp);
        diapane.add(bup);
        dia.setContentPane(diapane);
        dia.pack();
        dia.setLocationRelativeTo(this);
        // Being modal, this call blocks until OK or Cancel disposes the dialog.
        dia.setVisible(true);


    }

    private JButton addbut(String name, String ttext, String bcommand, JPanel toolBar) {
        Insets insets0 = new Insets(0, 0, 0, 0);

        // The icon loads from images/<name>.gif relative to the working directory. Clicks reach
        // this frame's actionPerformed with bcommand.
        JButton b1 = (JButton) toolBar.add(new JButton(new ImageIcon("images/" + name + ".gif")));
        b1.setToolTipText(ttext);
        b1.setMargin(insets0);
        b1.addActionListener(this);
        b1.setActionCommand(bcommand);
        b1.setFocusPainted(false);


        return b1;
    }

}
