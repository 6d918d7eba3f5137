import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BridgeMate {
    int durch;
    Vector<int[]> tischzu = new Vector<int[]>();
    Vector<Integer> tischneu = new Vector<Integer>();
    boolean[][] sendbdlive;

    Vector<String> tischbm;

    Vector zulesendeklassen;
    int[] indexes = new int[27];
    int[][][][] bdshifttisch;
    Vector[][] tischindex = new Vector[27][];
    String[] tischfarbe = new String[27];
    int[] zumatrix;
    int[] startreiheklasse;
    Font f1 = new Font("Arial", Font.BOLD, 16);
    Font f5 = new Font("Arial", Font.PLAIN, 11);

    Merlin mer;
    Turnier turnier;

    String database;
    TurnierFenster turnierfenster;

    Vector<int[]> tischmerlin;

    /**
     * Reads the saved lineups from the backup file, then assigns players segment by segment and
     * shows one status row per segment.
     */
    public void readlineupsave() {
        //Einlesen der Aufstellungen als Backup für das Neueinlesen über den Namensbutler

        final JInternalFrame itfr = new JInternalFrame("Sicherung der Spielernummern einlesen");

        JPanel panel = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gb);

        JLabel l1 = new JLabel(" Einlesen des eingesetzten Spieler aus den Sicherungsdateien ");
        l1.setFont(f1);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        gb.setConstraints(l1, c);
        panel.add(l1);

        // Lesen der internen Sicherungsdatei
        try {
            // The objects must be read in exactly the order and number they were written,
            // including the skipped entry, because each cast depends on its position in the
            // stream.
            File inf = new File(mer.home + "/bridgemate/data/" + database + ".bm");
            FileInputStream filein = new FileInputStream(inf);
            ObjectInputStream in = new ObjectInputStream(filein);
            zulesendeklassen = (Vector) in.readObject();
            indexes = (int[]) in.readObject();
            tischfarbe = (String[]) in.readObject();
            bdshifttisch = (int[][][][]) in.readObject();
            tischindex = (Vector[][]) in.readObject();
            zumatrix = (int[]) in.readObject();
            startreiheklasse = (int[]) in.readObject();
            // dieser Eintrag wird nicht benötigt und übersprungen
            in.readObject();
            tischneu = (Vector) in.readObject();
            tischzu = (Vector) in.readObject();
            sendbdlive = (boolean[][]) in.readObject();
            tischbm = (Vector) in.readObject();
            // Merlin-Daten lesen
            tischmerlin = (Vector) in.readObject();
        } catch (Exception ex) {

        }

        JLabel l2 = new JLabel("Segment");
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.insets = new Insets(5, 0, 5, 0);
        gb.setConstraints(l2, c);
        panel.add(l2);
        JLabel l3 = new JLabel("Einlesestatus");
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l3, c);
        panel.add(l3);
        JLabel l4 = new JLabel("Bemerkungen");
        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l4, c);
        panel.add(l4);

        Vector hv;
        KlasseNeu3 klasseh;
        int klnr;
        int maxsegmente = 0;
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            hv = (Vector) zulesendeklassen.elementAt(j);
            klnr = (Integer) hv.elementAt(0);
            // The class list starts at turnier.minKlasse, so class 5 with minKlasse 3 sits at
            // index 2.
            klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            TeamDurchgangNeu6 td1 = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            // The class with the most segments decides how many segment rows the window gets.
            maxsegmente = Math.max(maxsegmente, td1.anzsegmente);
        }

        // Index 0 is the "all segments" row and indexes 1 to maxsegmente are the single segments,
        // so three segments give four labels.
        final JLabel[] lsegstat = new JLabel[maxsegmente + 1];
        JLabel[] lsegbemerk = new JLabel[maxsegmente + 1];

        JLabel l5 = new JLabel("alle Segmente ");
        c.insets = new Insets(0, 0, 0, 0);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(l5, c);
        panel.add(l5);
        lsegstat[0] = new JLabel(new ImageIcon("images/pause.gif"));
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(lsegstat[0], c);
        panel.add(lsegstat[0]);
        // Platzhaltertext, damit pack() die Breite der Spalte reserviert; wird danach geleert
        lsegbemerk[0] = new JLabel("F\u00fcr 199 Teams die Spieler nicht zugeordnet");
        lsegbemerk[0].setFont(f5);
        c.gridx = 2;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(lsegbemerk[0], c);
        panel.add(lsegbemerk[0]);

        // With only one segment, the "all segments" row is the only one shown, and the array slots
        // above 0 stay unset.
        if (maxsegmente > 1) {
            for (int i = 1; i <= maxsegmente; i++) {
                JLabel lseg = new JLabel("Segment " + i);
                c.gridx = 0;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lseg, c);
                panel.add(lseg);
                lsegstat[i] = new JLabel(new ImageIcon("images/pause.gif"));
                c.gridx = 1;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lsegstat[i], c);
                panel.add(lsegstat[i]);
                lsegbemerk[i] = new JLabel("");
                lsegbemerk[i].setFont(f5);
                c.gridx = 2;
                c.gridy = 2 + i;
                c.gridwidth = 1;
                gb.setConstraints(lsegbemerk[i], c);
                panel.add(lsegbemerk[i]);
            }
        }

        Button buh = new Button();
        c.gridx = 0;
        // Segment rows end at 2 + maxsegmente, so the button sits below them. With three segments,
        // rows 3 to 5 are used and the button is in row 7.
        c.gridy = 4 + maxsegmente;
        c.gridwidth = 3;
        gb.setConstraints(buh.okbutton, c);
        panel.add(buh.okbutton);
        buh.okbutton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                itfr.setVisible(false);
                itfr.dispose();
            }
        });

        itfr.setContentPane(panel);
        itfr.pack();
        lsegbemerk[0].setText("");
        turnierfenster.desk.add(itfr);
        itfr.setVisible(true);

        int reti;
        // All classes share the same status rows, so a later class overwrites what an earlier one
        // showed for the same segment.
        for (int j = 0; j < zulesendeklassen.size(); j++) {
            hv = (Vector) zulesendeklassen.elementAt(j);
            klnr = (Integer) hv.elementAt(0);
            klasseh = turnierfenster.klasse.elementAt(klnr - turnier.minKlasse);
            TeamDurchgangNeu6 td1 = (TeamDurchgangNeu6) klasseh.teamdurchgang.elementAt(durch);
            if (td1.anzsegmente == 1) {
                // A result of 0 means all players were read, a positive value counts the teams
                // left unassigned, and a negative one means no backup file was found.
                reti = readnamentbutleralt(0);
                if (reti == 0) {
                    lsegstat[0].setIcon(new ImageIcon("images/buttongruen.gif"));
                    lsegbemerk[0].setText("Alle Spieler eingelesen");
                } else if (reti > 0) {
                    lsegstat[0].setIcon(new ImageIcon("images/buttonrot.gif"));
                    lsegbemerk[0].setText("F\u00fcr " + reti + " Teams die Spieler nicht zugeordnet");
                } else {
                    lsegstat[0].setIcon(new ImageIcon("images/kill.gif"));
                    lsegbemerk[0].setText("Keine Sicherungsdatei gefunden");
                }

            } else if (td1.anzsegmente > 1) {
                // The loop includes both 0 and anzsegmente, so it also fills the "all segments"
                // row. Because anzsegmente never exceeds maxsegmente, i stays inside the label
                // arrays.
                for (int i = 0; i <= td1.anzsegmente; i++) {
                    reti = readnamentbutleralt(i);
                    if (reti == 0) {
                        lsegstat[i].setIcon(new ImageIcon("images/buttongruen.gif"));
                        lsegbemerk[i].setText("Alle Spieler eingelesen");
                    } else if (reti > 0) {
                        lsegstat[i].setIcon(new ImageIcon("images/buttonrot.gif"));
                        lsegbemerk[i].setText("F\u00fcr " + reti + " Teams die Spieler nicht zugeordnet");
                    } else {
                        lsegstat[i].setIcon(new ImageIcon("images/kill.gif"));
                        lsegbemerk[i].setText("Keine Sicherungsdatei gefunden");
                    }
                }
            }
        }
    }
}
