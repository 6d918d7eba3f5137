import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class BridgeMate {
  Turnier turnier;      // Turnier enthält alle relevanten Infos und Daten
  
  KlasseNeu3 klasse;
  int anzbd;
  int durch;
  
  TurnierFenster turnierfenster;
  boolean team;
  boolean individual;
  int anzrunden;
  int anzboards;
  Vector zulesendeklassen;   // Vektor aller aktuellen Klassen, die Übertragungen von Tischen erwarten/ erhalten
  int indexes[] = new int[27];
  int[][][][] bdshifttisch;
  Vector tischindex[][] = new Vector[27][];
  String tischfarbe[] = new String[27];
  StatCanvas ca;
  Vector<int[]> tischzu = new Vector<int[]>();
  
  /**
   * Panel with one rectangle per class in anzeigefeld, each holding table rows of height balkh and
   * board columns anzpx pixels wide. Pressing a cell pops up that table's class, row, table,
   * round, board number and the seated pairs, teams or players. Its anzrunden, anzbd, tischzu and
   * tischfarbe shadow the outer fields of the same names.
   */
  class StatCanvas extends JPanel {
    int anztische;
    int[] anzrunden;
    int[] anzbd;
    int maxrunden;
    int maxbd;
    int maxh;
    int anzpx = 6;
    int balkw;
    int balkh;
    int tischzu[][];
    int bdnr[][];
    int pnr[][][];
    JPopupMenu popup;
    int[] lastrd;
    Rectangle[] anzeigefeld;
    String[] tischfarbe;
    int[][] anzbdplus;
    int maxbdanzeige;
    Tischbelegung4[][] tb;
    
    
    StatCanvas() {
      setOpaque(false);
      addMouseListener(new MouseAdapter() {
        public void mouseReleased (MouseEvent me) {
          // Releasing the button hides the popup again, so it is only visible while the mouse is
          // held down.
          if (popup != null) {
            popup.setVisible(false);
            popup = null;
          }
        }
        public void mousePressed (MouseEvent me) {
          int helpx = me.getX();
          int helpy = me.getY();
          int rd = -1;
          int bd = 0;
          int ti = -1;
          // Erst klassenzuordnung, dann Zeilenzuordnung, dann Rundenzuordnung
          for (int i = 0; i < zulesendeklassen.size(); i++) {
            // Klasse
            if (anzeigefeld[i].contains(helpx,helpy)) {
              System.out.print("Klasse "+i);
              // The horizontal offset inside the class field is turned into a column index. For
              // example, with anzpx 6, an offset of 25 gives column 4.
              int hi = helpx - (int) anzeigefeld[i].getX();
              int helpi = (int) hi/anzpx;
              System.out.println("Board "+helpi);
              // Lokalisieren der Runde
              for (int ii=anzrunden[i]-1;ii>=0;ii--) {
                // anzbdplus[i][ii] adds extra columns to the end of round ii. The loop runs
                // downwards without breaking, so the lowest round whose end lies past helpi wins.
                // Example with anzbd 3 and no extras: helpi 4 is below 9 and below 6 but not below
                // 3, so rd becomes 1 and bd becomes 4 - 3 = 1.
                if (helpi < anzbd[i]*(ii+1)+anzbdplus[i][ii]) {
                  rd = ii;
                  if (ii == 0) {
                    // In round 0 nothing precedes the column, so the column index is the board
                    // index.
                    bd = helpi - anzbd[i]*ii;
                  }
                  else {
                    bd = helpi-(anzbd[i]*ii+anzbdplus[i][ii-1]);
                  }
                  // A column past the round's regular boards is marked with -2, which is later
                  // shown as an inserted board.
                  if (bd >= anzbd[i]) {
                    bd = -2;
                  }
                  System.out.println("BD "+(bd));
                }
              }
              // Tisch lokalisieren
              hi = helpy - (int) anzeigefeld[i].getY();
              ti = 0;
              // Table indices run on across classes, so the rows of every earlier class field are
              // counted first. Each field height is divided by balkh to get its row count.
              for (int j = 0; j < i; j++) ti+=(int) anzeigefeld[j].getHeight()/balkh;
              ti += hi/balkh;
            }
          }
          // The popup only opens when the press hit a table row and a round, and that cell has a
          // board assigned. Outside every class field ti stays -1.
          if (ti >= 0 && ti < tischzu.length && rd >= 0 && rd < bdnr[ti].length && bdnr[ti][rd] > 0) {
            JPanel p = new JPanel();
            GridBagLayout g = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p.setLayout(g);
            // tischzu[ti][0] is a class number. It is offset by minKlasse to index the
            // tournament's class list.
            KlasseNeu3 kln = turnierfenster.klasse.elementAt(tischzu[ti][0]-turnier.minKlasse);
            JLabel l0 = new JLabel("Klasse:");
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l0, c);
            p.add(l0);
            JLabel l0n = new JLabel(kln.bezeichnung);
            c.gridx = 1;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 3;
            g.setConstraints(l0n, c);
            p.add(l0n);
            JLabel l01 = new JLabel("Tischreihe:");
            c.gridx = 0;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            // The same constraints object is reused for every label, so gridwidth from the
            // previous label sticks until it is reset here.
            c.gridwidth = 1;
            g.setConstraints(l01, c);
            p.add(l01);
            // indexes is the outer field, addressed by the row number kept in tischzu[ti][3].
            // tischzu[ti][2] is the table number.
            JLabel l01n1 = new JLabel(""+indexes[tischzu[ti][3]]);
            c.gridx = 1;
            c.gridy = 1;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l01n1, c);
            p.add(l01n1);
            // This tischfarbe is the canvas's own array, indexed by table rather than by row.
            JLabel l01n11 = new JLabel(" "+tischfarbe[ti]);
            c.gridx = 2;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 3;
            g.setConstraints(l01n11, c);
            p.add(l01n11);
            JLabel l01n2 = new JLabel("Tisch:");
            c.gridx = 0;
            c.gridy = 2;
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = 1;
            g.setConstraints(l01n2, c);
            p.add(l01n2);
            JLabel l01n3 = new JLabel(""+tischzu[ti][2]);
            c.gridx = 1;
            c.gridy = 2;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l01n3, c);
            p.add(l01n3);
            JLabel l1 = new JLabel("Runde:");
            c.gridx = 0;
            c.gridy = 3;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l1, c);
            p.add(l1);
            JLabel l1n = new JLabel(""+(rd+1));
            c.gridx = 1;
            c.gridy = 3;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l1n, c);
            p.add(l1n);
            JLabel l2 = new JLabel("Board-Nr.:");
            c.gridx = 0;
            c.gridy = 4;
            c.anchor = GridBagConstraints.WEST;
            g.setConstraints(l2, c);
            p.add(l2);
            JLabel l2n;
            // Im Teamturnier ist die Zuordnung Bnr - Runde besonders
            if (team) {
            // Boardnr ermitteln
              int klnr = tischzu[ti][0];
              int tischreihehelp =  tischzu[ti][3];
              System.out.println("Tisch "+ti+" Runde "+rd+" TR "+tischreihehelp+" SUCHE "+tischzu[ti][2]);
              // The team board number is bdnr plus the column within the round, minus this table's
              // shift for the round. The shift is found through the table number's position in
              // tischindex for the row and class.
              l2n = new JLabel(""+(bdnr[ti][rd]+bd-bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd]));
              // A positive shift marks the board number with a star.
              if (bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd] >0) {
                l2n.setText(""+(bdnr[ti][rd]+bd-bdshifttisch[tischreihehelp][klnr][tischindex[tischreihehelp][klnr].indexOf(new Integer(tischzu[ti][2]))][rd])+"*");
              }
            }
            else {
              System.out.println("BDArray: "+bdnr[ti][rd]+" BDNR "+bd);
              if (bd != -2) {
              // Auf erstes Board im Durchgang zugreifen und shift ermitteln
                Vector board0 = (Vector) ((PaarDurchgangNeu5) kln.paardurchgang.elementAt(durch)).boards.elementAt(0);
                Boardzettelanschrift boardan0 = (Boardzettelanschrift) ((Vector) board0.elementAt(0)).elementAt(0);
                int bdshift = boardan0.nord;
                // When the table has at most one board set in this round, later columns take their
                // number from bnrzusatz. Its entries start at column 1, hence bd-1.
                if (bd != 0 && tb[ti][rd].anzboards <= 1) {
                  l2n = new JLabel(""+(tb[ti][rd].bnrzusatz.elementAt(bd-1).intValue()+bdshift-1));
                }
                else {
                  // For example, with bdnr 5, column 1 and offset 1, the label reads 6.
                  l2n = new JLabel(""+(bdnr[ti][rd]+bd+bdshift-1)); // -1, weil Startwert 1 ist.
                }
              }
              else {
                // The -2 marker from the column search ends up here.
                l2n = new JLabel("eingeschobenes Board");
              }
            }
            c.gridx = 1;
            c.gridy = 4;
            c.anchor = GridBagConstraints.EAST;
            g.setConstraints(l2n, c);
            p.add(l2n);
            boolean sitz = false;
            Vector namen;
            // For teams, the first element of namen holds the grouped team lists.
            if (team) {
              namen = (Vector) kln.namen.elementAt(0);
            }
            else {
              namen = kln.namen;
            }
            if (team) {
              // A north value of zero or below is shown as a bye.
              if (tb[ti][rd].nord > 0) {
              // Nordpaar
                JLabel l3 = new JLabel("Team (N/S):");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                // The value is team*100 + pair. The team divided by block picks the group, and the
                // team modulo block picks the entry within it. Example with 1203 and block 5: team
                // 12, group 2, entry 2, pair 3.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].nord)/100/kln.block);
                TeamListeNeu nl = (TeamListeNeu) vh.elementAt(Math.abs(tb[ti][rd].nord/100) % kln.block);
                // Pair numbers start at 1, so 1 is subtracted to index paarnr.
                int pindex = ((Integer) nl.paarnr.elementAt(tb[ti][rd].nord %100-1)).intValue();
                JLabel l3n1 = new JLabel(nl.teamname+" ("+tb[ti][rd].nord/100+") ");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 3;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
                JLabel l3n3 = new JLabel("  (Paar "+tb[ti][rd].nord%100+") ");
                c.gridx = 4;
                c.gridy = 6;
                c.anchor = GridBagConstraints.EAST;
                c.gridwidth = 1;
                g.setConstraints(l3n3, c);
                p.add(l3n3);
                // pindex holds two player indices as tens and units digits. For example, 13 shows
                // spielername[1] and spielername[3].
                JLabel l3n4 = new JLabel(nl.spielername[pindex/10]+" - "+nl.spielername[pindex%10]);
                c.gridx = 2;
                c.gridy = 6;
                c.gridwidth = 2;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n4, c);
                p.add(l3n4);
              }
              else {
                // Bye
                JLabel l3 = new JLabel("Bye - Runde");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
              }
            }
            else {
              // Paare- Zeile
              if (individual) {
                JLabel l3 = new JLabel("Spieler:");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel("N");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              else {
                JLabel l3 = new JLabel("Paare:");
                c.gridx = 0;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel("N/S");
                c.gridx = 1;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              if (tb[ti][rd].nord > 0) {
                // The value is group*100 + entry. For example, 205 selects entry 5 of group 2.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].nord)/100);
                NameListeNeu nl = (NameListeNeu) vh.elementAt(Math.abs(tb[ti][rd].nord) % 100);
                // The raw coded number is shown next to the names.
                JLabel l3n2 = new JLabel("  ("+tb[ti][rd].nord+") ");
                c.gridx = 2;
                c.gridy = 5;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
                if (individual) {
                  JLabel l3n3 = new JLabel(nl.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 5;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
                else {
                  JLabel l3n3 = new JLabel(nl.spielername[0]+" - "+nl.spielername[1]);
                  c.gridx = 3;
                  c.gridy = 5;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
              }
              else {
                JLabel l3n2 = new JLabel("  Bye ");
                c.gridx = 3;
                c.gridy = 5;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
              }
              if (individual) {
                JLabel l3i = new JLabel("S");
                c.gridx = 1;
                c.gridy = 6;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3i, c);
                p.add(l3i);
                if (tb[ti][rd].sued > 0) {
                  Vector vhi = (Vector) namen.elementAt(Math.abs(tb[ti][rd].sued)/100);
                  NameListeNeu nli = (NameListeNeu) vhi.elementAt(Math.abs(tb[ti][rd].sued)%100);
                  JLabel l3in1 = new JLabel("  ("+tb[ti][rd].sued+") ");
                  c.gridx = 2;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                  JLabel l3in2 = new JLabel(nli.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in2, c);
                  p.add(l3in2);
                }
                else {
                  JLabel l3in1 = new JLabel("  Bye ");
                  c.gridx = 3;
                  c.gridy = 6;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                }
              }
            }
            if (team) {
              if (tb[ti][rd].ost > 0) {
                // Same team*100 + pair decoding as for north.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].ost)/100/kln.block);
                TeamListeNeu nl = (TeamListeNeu) vh.elementAt(Math.abs(tb[ti][rd].ost/100) % kln.block);
                int pindex = ((Integer) nl.paarnr.elementAt(tb[ti][rd].ost %100-1)).intValue();
                JLabel l3 = new JLabel("Team (O/W): ");
                c.gridx = 0;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                g.setConstraints(l3, c);
                p.add(l3);
                JLabel l3n1 = new JLabel(nl.teamname+" ("+tb[ti][rd].ost/100+") ");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 3;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
                JLabel l3n2 = new JLabel(" ");
                c.gridx = 1;
                c.gridy = 8;
                c.gridwidth = 1;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
                JLabel l3n3 = new JLabel("  (Paar "+tb[ti][rd].ost%100+") ");
                c.gridx = 4;
                c.gridy = 8;
                c.anchor = GridBagConstraints.EAST;
                c.gridwidth = 1;
                g.setConstraints(l3n3, c);
                p.add(l3n3);
                JLabel l3n4 = new JLabel(nl.spielername[pindex/10]+" - "+nl.spielername[pindex%10]);
                c.gridx = 2;
                c.gridy = 8;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 2;
                g.setConstraints(l3n4, c);
                p.add(l3n4);
              }
              else {
                JLabel l3 = new JLabel("Bye - Runde ");
                c.gridx = 0;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                c.gridwidth = 1;
                g.setConstraints(l3, c);
                p.add(l3);
              }
            }
            else {
              // Paare-Zeile
              if (individual) {
                JLabel l3n1 = new JLabel("O");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              else {
                JLabel l3n1 = new JLabel("O/W");
                c.gridx = 1;
                c.gridy = 7;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3n1, c);
                p.add(l3n1);
              }
              // An east value of zero or below is shown as a bye.
              if (tb[ti][rd].ost > 0) {
                // Same group*100 + entry decoding as for north.
                Vector vh = (Vector) namen.elementAt(Math.abs(tb[ti][rd].ost)/100);
                NameListeNeu nl = (NameListeNeu) vh.elementAt(Math.abs(tb[ti][rd].ost) % 100);
                if (individual) {
                  JLabel l3n2 = new JLabel("  ("+tb[ti][rd].ost+") ");
                  c.gridx = 2;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                  JLabel l3n3 = new JLabel(nl.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
                else {
                  JLabel l3n2 = new JLabel("  ("+tb[ti][rd].ost+"): ");
                  c.gridx = 2;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                  JLabel l3n3 = new JLabel(nl.spielername[0]+" - "+nl.spielername[1]);
                  c.gridx = 3;
                  c.gridy = 7;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n3, c);
                  p.add(l3n3);
                }
              }
              else {
                JLabel l3n2 = new JLabel("  Bye ");
                c.gridx = 3;
                c.gridy = 7;
                c.anchor = GridBagConstraints.WEST;
                g.setConstraints(l3n2, c);
                p.add(l3n2);
              }
              if (individual) {
                JLabel l3i = new JLabel("W");
                c.gridx = 1;
                c.gridy = 8;
                c.anchor = GridBagConstraints.EAST;
                g.setConstraints(l3i, c);
                p.add(l3i);
                // West uses the same group*100 + entry decoding and bye rule as the other seats.
                if (tb[ti][rd].west > 0) {
                  Vector vhi = (Vector) namen.elementAt(Math.abs(tb[ti][rd].west)/100);
                  NameListeNeu nli = (NameListeNeu) vhi.elementAt(Math.abs(tb[ti][rd].west)%100);
                  JLabel l3in1 = new JLabel("  ("+tb[ti][rd].west+") ");
                  c.gridx = 2;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.EAST;
                  g.setConstraints(l3in1, c);
                  p.add(l3in1);
                  JLabel l3in2 = new JLabel(nli.spielername[0]);
                  c.gridx = 3;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3in2, c);
                  p.add(l3in2);
                }
                else {
                  JLabel l3n2 = new JLabel("  Bye ");
                  c.gridx = 3;
                  c.gridy = 8;
                  c.anchor = GridBagConstraints.WEST;
                  g.setConstraints(l3n2, c);
                  p.add(l3n2);
                }
              }
            }
            popup = new JPopupMenu();
            popup.insert(p, 0);
            Point pca = ca.getLocationOnScreen();
            // The popup is packed first so that getPreferredSize returns its real size for
            // positioning.
            popup.pack();
            Dimension dp = popup.getPreferredSize();
            // The popup's bottom-right corner is placed at the press point. The canvas screen
            // position plus the click offset, minus the popup size, gives its top-left corner.
            popup.setLocation((int) (pca.getX()+me.getX()-dp.width), (int) (pca.getY()+me.getY()-dp.height));
            popup.setVisible(true);
          }
        }
      }
      );
    }
  }
}
