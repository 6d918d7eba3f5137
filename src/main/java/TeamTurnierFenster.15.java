import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Team-tournament window. getcp turns the final standings or match results of the current class
 * into club points per player (cp) and per team (cpteam); the rule set is chosen in a modal
 * dialog.
 */
public class TeamTurnierFenster extends TurnierFenster implements
        ActionListener, PropertyChangeListener, Printable {

    JTextField[] datum;
    JMenuItem cpuebertt, cpueberneutt, cpueber2tt, cpueber3tt, cpexport2;
    /**
     * Source of the point table for the table-based rules. null means the OK button loads nothing
     * and cpkt stays empty.
     */
    File file;
    /**
     * Upper bound for anztischecp. 0 means no bound, since each cap is guarded by maxt > 0.
     */
    int maxt;

    /**
     * Dialog outcome, read after the modal dialog returns. OK sets 1; abort or a failed table load
     * sets 0. Only 1 starts the calculation.
     */
    int ret;
    /**
     * Point table read from the file: one row per table count, each row a Vector of Integer points
     * indexed by place.
     */
    Vector cpkt;
    /**
     * Selects the calculation branch after OK. The presets set it, and every combo box change sets
     * it again, so it follows the last selection.
     */
    int stat2;

    /**
     * Shows the club-point dialog for the current class. It then fills cp and cpteam for every
     * team by the chosen rule set, sets cpstat and dirty for the class and, if checked, fires the
     * transfer or export menu action. Aborting, or a failed table load, leaves all points as they
     * were.
     */
    @Override
    public void getcp() {
        file = new File("ini/cpdm.dat");
        cpkt = new Vector();

        // Reset first because the code below only adds to it.
        aktklasse.anztischecp = 0;

        int anztisch = 0;
        int anzteams = 0;
        TeamListeNeu plt = (TeamListeNeu) ((Vector) ((Vector) aktklasse.namen
                .elementAt(0)).elementAt(0)).elementAt(0);
        // Round results sit at imps index 1..durchgaenge, hence jjj + 1. Slot 10 of each entry is
        // taken as the table count, and the largest count over all rounds is kept.
        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
            anztisch = Math.max(
                    anztisch,
                    ((Integer) ((Object[]) plt.imps.elementAt(jjj + 1))[10])
                            .intValue());
        }
        // For the Trophy only the last round's count is used, not the maximum over all rounds.
        if (turnier.name.indexOf("German Bridge Team Trophy") >= 0) {
            aktklasse.anztische = (Integer) ((Object[]) plt.imps
                    .elementAt(aktklasse.durchgaenge))[10];
        } else {
            aktklasse.anztische = anztisch;
        }
        // Class 0 counts only its own tables. Any other class adds its own tables and those of
        // every later class up to maxKlasse: class 2 of 4 with 6, 5 and 3 tables gets 14. klasse
        // is indexed relative to minKlasse.
        if (aktKlasse == 0) {
            aktklasse.anztischecp += aktklasse.anztische;
        } else {
            for (int i = aktKlasse; i <= turnier.maxKlasse; i++) {
                aktklasse.anztischecp += klasse.elementAt(
                        i - turnier.minKlasse).anztische;
            }
        }
        // Table-based events are limited to 50 tables; the Trophy stays unlimited.
        maxt = 0;
        if (turnier.name.indexOf("German Bridge Team Trophy") < 0) {
            maxt = 50;
        }
        file = new File("ini/cpteam.dat");

        // Grenzdaten für Sonderregelungen
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
        Date datetest = new Date();
        Date datetest2 = new Date();
        Date datetest3 = new Date();
        Date datetest4 = new Date();
        Date datetest5 = new Date();
        Date datetest6 = new Date();

        // A failed parse is swallowed. That cutoff and every later one then keep the current time.
        try {
            datetest = df.parse("01.10.01");
            datetest2 = df.parse("01.1.10");
            datetest3 = df.parse("01.1.14");
            datetest4 = df.parse("01.1.15");
            datetest5 = df.parse("18.4.16");
            datetest6 = df.parse("01.7.16");

        } catch (ParseException e) {
        }
        ;
        // These copies are never reassigned, so the anonymous listeners below may capture them.
        // The datetest variables are assigned twice and could not be captured.
        Date cpneu1 = datetest;
        Date cpneu2 = datetest2;
        Date cpneu3 = datetest3;
        Date cpneu4 = datetest4;
        Date cpneu5 = datetest5;
        Date cpneu6 = datetest6;

        // Maximale Anzahl punktberechtigter Teams
        if (turnier.datum.before(cpneu1) && aktKlasse > 1) {
            // Before the first cutoff, classes after the first use a limit of 40.
            maxt = 40;
        }
        if (maxt > 0) {
            aktklasse.anztischecp = Math.min(aktklasse.anztischecp, maxt);
        }

        stat2 = 0;

        ret = 0;
        // Dialogfenster mit Panel einrichten
        JDialog dia = new JDialog();
        dia.setTitle("Clubpunktberechnung");

        dia.setModal(true);
        JPanel ausw = new JPanel();
        ausw.setLayout(new GridLayout(0, 2));

        // Both decimal fields start at the class factor. The presets below overwrite them per rule
        // set.
        WholeNumberField ti = new WholeNumberField(aktklasse.anztischecp, 2);
        DezimalField cpu = new DezimalField(aktklasse.cpfactor, 2);
        DezimalField cpf = new DezimalField(aktklasse.cpfactor, 2);
        cpf.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            // Writes the parsed integer back, so the field shows the value the calculation will
            // read.
            public void focusLost(FocusEvent e) {
                DezimalField ht = (DezimalField) e.getSource();
                int h = ht.getValue();
                ht.setValue(h);
            }
        });
        cpu.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                DezimalField ht = (DezimalField) e.getSource();
                int h = ht.getValue();
                ht.setValue(h);
            }
        });

        JLabel til = new JLabel("Anzahl Tische ", SwingConstants.RIGHT);
        JLabel cpfl = new JLabel("Faktor ", SwingConstants.RIGHT);
        JLabel cpul = new JLabel("CP je Unentschieden ", SwingConstants.RIGHT);
        JLabel cpll = new JLabel("Clubpunkttabelle: ", SwingConstants.RIGHT);
        // The switches in the presets, in the listener and in stat2 rely on this insertion order.
        // Index 0 is the table rule, 1-2 the championships, 3-9 the leagues, 10-12 the cup levels,
        // 13 qualification and 14 Trophy. Inserting an item shifts every case.
        JComboBox cpliste = new JComboBox();
        cpliste.addItem("Team-Tabelle");
        cpliste.addItem("DM Mixed Team"); // Mixed Team CP
        cpliste.addItem("DM offene Team"); // Offene CP
        cpliste.addItem("1. Bundesliga"); // 1. Bundesliga
        cpliste.addItem("2. Bundesliga"); // 2. Bundesliga
        cpliste.addItem("3. Bundesliga"); // 3. Bundesliga
        cpliste.addItem("Aufstiegsrunde zur 3. Bundesliga"); // Aufstiegsrunde
                                                             // zur 3.
                                                             // Bundesliga
        cpliste.addItem("Regionalliga"); // Regionalliga
        cpliste.addItem("1. Landesliga"); // 1. Landesliga
        cpliste.addItem("2. Landesliga"); // 2. Landesliga
        cpliste.addItem("DBV-Pokal DBV-Ebene"); // DBV-Pokal DBV-Ebene
        cpliste.addItem("DBV-Pokal Bezirksebene"); // DBV-Pokal
                                                   // Bezirksebene
        cpliste.addItem("DBV-Pokal Clubebene"); // DBV-Pokal
                                                // Clubebene
        cpliste.addItem("Qualifikation Nationalmannschaft");
        cpliste.addItem("German Team Trophy");
        // The draw field only matters for per-win rules and stays hidden unless a preset shows it.
        cpul.setVisible(false);
        cpu.setVisible(false);

        // Anzahl Boards pro Kampf vorher bestimmen

        TeamDurchgangNeu6 tdhelp = ((TeamDurchgangNeu6) aktklasse.teamdurchgang
                .elementAt(aktklasse.durchgaenge));
        KampfNeu3 kahelp = ((KampfNeu3) tdhelp.kaempfe.elementAt(0));
        // Boards per match are taken from the first match of the last round, with both parts
        // added.
        int anzbdjekampf = kahelp.anzboards + kahelp.anzboardss;

        // Standardvorbelegung für Ligaspiele
        if (turnier.art.equals("Liga")) {

            // If sortierung matches no item, the selection stays where it was (index 0 for a fresh
            // combo box) and none of the league cases apply.
            cpliste.setSelectedItem(aktklasse.sortierung);
            cpul.setVisible(true);
            cpu.setVisible(true);
            stat2 = 3;
            int helpi = cpliste.getSelectedIndex();
            switch (helpi) {

            // Three tiers by event date: before cpneu2, before cpneu3, and later. Throughout the
            // leagues the draw value is half the win value.
            case 3: // 1. Bundesliga
                cpfl.setText("CP je Sieg / Spieler");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(4000);
                    cpu.setValue(2000);
                } else
                    { cpf.setValue(6000);
                cpu.setValue(3000);
                    }
                break;
            case 4: // 2. Bundesliga
                cpfl.setText("CP je Sieg /Spieler");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                } else
                    {
                    cpf.setValue(5000);
                    cpu.setValue(2500); 
                    }
                break;
            case 5: // 3. Bundesliga
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                } else { cpfl.setText("CP je Sieg / Spieler");
                cpf.setValue(4000);
                cpu.setValue(2000);
                }
                break;
            case 6: // Aufstiegsrunde 3. Bundesliga
                if (turnier.datum.before(cpneu3)) {
                    cpfl.setText("CP laut bes. Tabelle"); // AS
                    if (turnier.datum.before(cpneu2)) {
                        cpf.setValue(1800);
                    } else {
                        cpf.setValue(1200);
                    }
                    cpf.setVisible(false);
                    stat2 = 6;
                } else {
                    cpfl.setText("CP je Sieg / Spieler");
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                }
                break;
            case 7: // Regionalliga
                cpfl.setText("CP je Sieg / Team ");
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(1000);
                    cpu.setValue(500);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(2000);
                    cpu.setValue(1000);
                }
                break;
            case 8: // 1. Landesliga
                cpfl.setText("CP je Sieg / Team");
                if (turnier.datum.before(cpneu2)) {
                    cpf.setValue(600);
                    cpu.setValue(300);
                } else if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(750);
                    cpu.setValue(380);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(1600);
                    cpu.setValue(800);
                }
                break;
            case 9: // 2. Landesliga
                cpfl.setText("CP je Sieg / Team ");
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(500);
                    cpu.setValue(250);
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(1200);
                    cpu.setValue(600);
                }
                break;
            }
        }
        if (aktklasse.sortierung.equals("Pokal")) { // Pokal
            // Each block's element 0 is the chain anchor, not a team, so it is left out of the
            // count.
            Vector teamnamen = (Vector) aktklasse.namen.elementAt(0);
            for (int j = 0; j < teamnamen.size(); j++) {
                Vector hv = (Vector) teamnamen.elementAt(j);
                anzteams += hv.size() - 1;

            }
            cpfl.setText("CP je Sieg / Team ");
            cpul.setVisible(false);
            cpu.setVisible(false);
            // The organiser string decides the cup level. At this level the points are later fixed
            // by the round reached, so the factor is 0.
            if (turnier.veranstalter.indexOf("DBV") >= 0) { // DBV-Pokal Bundesebene
                cpliste.setSelectedIndex(10);
                ti.setValue(0);
                ti.setValue(anzteams);
                cpf.setValue(0);
                stat2 = 7;
            }
            else if (turnier.veranstalter.indexOf("Bezirk") >= 0 || turnier.veranstalter.indexOf("Landesverband") >= 0) {
                cpliste.setSelectedIndex(11);
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(3000);
                    cpu.setValue(1500);
                    stat2 = 5;
                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    if (turnier.datum.before(cpneu4)) {
                        cpf.setValue(1500);
                    } else {
                        cpf.setValue(2000);
                    }
                    cpu.setValue(0);
                    stat2 = 8;
                }
            } else { // Annahme Clubturnier
                cpliste.setSelectedIndex(12);
                stat2 = 4;
                if (turnier.datum.before(cpneu3)) {
                    cpf.setValue(2000);

                } else {
                    cpfl.setText("CP je Sieg / Spieler ");
                    cpf.setValue(800);
                    cpu.setValue(400);
                   stat2 = 9; // neue Clubpunktebestimmung
                }
                // Follows the anchor's next link to the first-ranked team.
                Vector hv = (Vector) teamnamen.elementAt(0);
                TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(0);
                int next = (Integer) ((Object[]) pl.next
                        .elementAt(aktklasse.durchgaenge))[1]; 
                System.out.println("NEXT:" + next);
                if (next > 0) {
                    pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next
                            / aktklasse.block)).elementAt(next
                            % aktklasse.block);
                    Object[] impkt = (Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge);
                    System.out.println("IMPKT:" + impkt[11]);
                    // If that team's slot 11 in the last round exceeds 1, or the team belongs to a
                    // block after the first, the event is handled as a ranked event. It switches
                    // back to the table rule with factor 10.
                    if (((Integer) impkt[11]).intValue() > 1
                                                                                      || next / aktklasse.block > 0   
                    ) { 
                        til.setText("Anzahl Tische ");
                        cpliste.setSelectedIndex(0);
                        cpf.setValue(10);
                        cpfl.setText("Faktor ");
                        stat2 = 0;
                    }

                }
            }

        }
        if (turnier.name.indexOf("German Bridge Team Trophy") >= 0) { // Trophy
            cpliste.setSelectedIndex(14);
        }
        if (cpliste.getSelectedIndex() == 13) { // Qualifikation Nationalmannschaft

            // Win value from boards per match: up to 29 boards 2000, from 30 to 59 one thousand
            // more per full ten boards, 60 or more 8000. Example: 45 boards give 2000 + 4 * 1000 =
            // 6000, with a draw at 3000.
            int hcp = 2000;
            if (anzbdjekampf > 59) {
                hcp = 8000;
            } else if (anzbdjekampf > 29) {
                hcp = hcp + anzbdjekampf / 10 * 1000;
            }
            cpfl.setText("CP je Sieg / Spieler ");
            cpf.setValue(hcp);
            cpu.setValue(hcp / 2);

            stat2 = 3;
        }
        // The Trophy uses only its own scale, so no factor or draw value is shown.
        if (cpliste.getSelectedIndex() == 14) { // Trophy
            cpfl.setVisible(false);
            cpf.setVisible(false);
            cpul.setVisible(false);
            cpu.setVisible(false);
            stat2 = 14;
        }

        // Provisional value; the OK and abort buttons overwrite it.
        ret = cpliste.getSelectedIndex() + 1;

        // anzteams is reassigned later, so the combo box listener captures this unchanging copy
        // instead.
        int anzteamsh = anzteams;
        // Änderungen der Combobox
        cpliste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String str = (String) cb.getSelectedItem();
                // Every change starts from no limit and no table file. Only the table-based
                // choices set them again.
                maxt = 0;
                ret = cb.getSelectedIndex();
                file = null;
                if (str.equals("Team-Tabelle")) {
                    maxt = 50;
                    if (turnier.datum.before(cpneu1) && aktKlasse > 1) {
                        maxt = 40;
                    }
                    file = new File("ini/cpteam.dat");
                }
                cpfl.setVisible(true);
                cpf.setVisible(true);
                cpul.setVisible(true);
                cpu.setVisible(true);
                switch (ret) {
                case 0:
                    cpf.setValue(aktklasse.cpfactor);
                    cpfl.setText("Faktor ");
                    stat2 = 0;
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 1:
                    // For classes after the first and before cpneu6, the championship choices fall
                    // back to the table rule: stat2 0, the table file and a limit of 40. Otherwise
                    // the championship scale is built in code and needs no factor.
                    if (aktKlasse > 1) {
                        if (turnier.datum.before(cpneu6)) {
                            maxt = 40;
                            file = new File("ini/cpteam.dat");
                            cpf.setValue(aktklasse.cpfactor);
                            cpfl.setText("Faktor ");
                            stat2 = 0;
                        } else {
                            cpfl.setText("Faktor ");
                            cpf.setValue(0);
                            stat2 = 1;
                            cpfl.setVisible(false);
                            cpf.setVisible(false);
                        }
                    } else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 1;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 2:
                    if (aktKlasse > 1) {
                        if (turnier.datum.before(cpneu6)) {
                        maxt = 40;
                        file = new File("ini/cpteam.dat");
                        cpf.setValue(aktklasse.cpfactor);
                        cpfl.setText("Faktor ");
                        stat2 = 0;
                    } else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 2;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }} else {
                        cpfl.setText("Faktor ");
                        cpf.setValue(0);
                        stat2 = 2;
                        cpfl.setVisible(false);
                        cpf.setVisible(false);
                    }

                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 3:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) { // 1.Offene/Mixed
                        cpf.setValue(3000);
                        cpu.setValue(1500);
                    } else if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(4000);
                        cpu.setValue(2000);
                    } else {
                        cpf.setValue(6000);
                        cpu.setValue(3000);
                    }
                    stat2 = 3;
                    break;
                case 4:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) { // 2.Offene/Mixed
                        cpf.setValue(2000);
                        cpu.setValue(1000);
                    } else if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(3000);
                        cpu.setValue(1500);
                    } else {
                        cpf.setValue(5000);
                        cpu.setValue(2500);
                    }
                    stat2 = 3;
                    break;
                case 5:
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(2000); // 3. Bundesliga

                        cpu.setValue(1000);
                    } else {
                        cpf.setValue(4000); // 3. Bundesliga

                        cpu.setValue(2000);
                    }
                    stat2 = 3;
                    break;
                case 6: // Aufstiegsrunde 3. Bundesliga
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP laut bes. Tabelle "); // AS-Runde
                        if (turnier.datum.before(cpneu2)) {
                            cpf.setValue(1800);
                        }
                        else {
                            cpf.setValue(1200);
                        }
                        cpf.setVisible(false);
                        stat2 = 6;
                        cpul.setVisible(false);
                        cpu.setVisible(false);
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        cpf.setValue(2000);
                        cpu.setValue(1000);

                        stat2 = 3;
                    }
                    break;
                case 7: // Regionalliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        stat2 = 3;
                        cpf.setValue(1000);

                        cpu.setValue(500);
                    } else {
                        stat2 = 3;
                        cpf.setValue(2000);

                        cpu.setValue(1000);
                    }
                    break;
                case 8: // 1.Landesliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu2)) {
                        cpf.setValue(600);
                        cpu.setValue(300);
                    }
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(750);
                        cpu.setValue(380);
                    } else {
                        cpf.setValue(1600);
                        cpu.setValue(800);
                    }
                    stat2 = 3;
                    break;
                case 9: // 2.Landesliga
                    cpfl.setText("CP je Sieg / Spieler");
                    if (turnier.datum.before(cpneu3)) {
                        cpf.setValue(500);
                        cpu.setValue(250);
                    } else {
                        cpf.setValue(1200);
                        cpu.setValue(600);
                    }
                    stat2 = 3;
                    break;
                // Win value depends on the field: two rounds with eight teams give 7000, anything
                // else 9000.
                case 10: // DBV-Pokal DBV-Ebene
                    cpfl.setText("CP je Sieg ");
                    if (aktklasse.durchgaenge == 2 && anzteamsh == 8) {
                        cpf.setValue(7000);
                        cpu.setValue(3500);
                    } else {
                        cpf.setValue(9000); // DBV-Pokal
                        cpu.setValue(4500);
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    stat2 = 7;
                    break;
                case 11: // DBV-Pokal Bezirksebene
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP je Sieg / Team");
                        stat2 = 5;
                        cpf.setValue(3000);
                        cpu.setValue(1500); 
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        stat2 = 8;
                        cpf.setValue(2000);
                        cpu.setValue(1000);
                        if (turnier.datum.before(cpneu4)) {
                            cpf.setValue(1500);
                            cpu.setValue(750);
                        }
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 12: // DBV-Pokal Clubebene
                    if (turnier.datum.before(cpneu3)) {
                        cpfl.setText("CP je Sieg / Team");
                        cpf.setValue(2000);

                        cpu.setValue(1000);
                        stat2 = 4;
                    } else {
                        cpfl.setText("CP je Sieg / Spieler");
                        cpf.setValue(800);
                        cpu.setValue(400);
                        // Boards per match scale the values. The checks run one after another, so
                        // the smallest matching bound wins. Example: 12 boards give 200 per win
                        // and 100 per draw; 40 boards give 800 and 400.
                        if (anzbdjekampf < 32) {
                            cpf.setValue(400);
                            cpu.setValue(200);
                        } if  (anzbdjekampf < 16) {
                            cpf.setValue(200);
                            cpu.setValue(100);
                        } if (anzbdjekampf < 10) { 
                            cpf.setValue(100);
                            cpu.setValue(50);
                        } 
                        stat2 = 9; // neue Clubpunktebestimmung
                    }
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    break;
                case 13: // Qualifikation Nationalmannschaft
                    int hcp = 2000;
                    if (anzbdjekampf > 59) {
                        hcp = 8000;
                    } else if (anzbdjekampf > 29) {
                        // Example: 45 boards give 2000 + (4 + 2) * 1000 = 8000.
                        hcp = hcp + (anzbdjekampf / 10 + 2) * 1000;
                    }
                    cpfl.setText("CP je Sieg / Spieler");
                    cpf.setValue(hcp);
                    cpu.setValue(hcp / 2);
                    stat2 = 3;
                    break;
                case 14: // Trophy
                    cpfl.setVisible(false);
                    cpf.setVisible(false);
                    cpul.setVisible(false);
                    cpu.setVisible(false);
                    stat2 = 14;
                    break;
                }
                // Keeps the table count inside the limit of the new choice.
                if (maxt > 0) {
                    aktklasse.anztischecp = Math.min(aktklasse.anztischecp,
                            maxt);
                }
                if (ret < 10 && ret > 12) {
                    ti.setValue(aktklasse.anztischecp);
                }

            }
        });

        ausw.add(cpll);
        ausw.add(cpliste);
        ausw.add(til);
        ausw.add(ti);

        ausw.add(cpfl);
        ausw.add(cpf);
        ausw.add(cpul);
        ausw.add(cpu);

        JPanel bupane = new JPanel();
        Button bu = new Button();
        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { // OK
                // Takes over the edited values before the limit is applied.
                aktklasse.anztischecp = ti.getValue();
                aktklasse.cpfactor = cpf.getValue();
                if (aktklasse.anztischecp > maxt)
                    aktklasse.anztischecp = maxt;
                ret = 1;
                // Table-based choices need the file. A read error, or a class in it that cannot be
                // found, sets ret to 0, so no points are computed.
                if (file != null) {
                    String datei = file.getPath();
                    try {
                        FileInputStream filein = new FileInputStream(datei);

                        ObjectInputStream in = new ObjectInputStream(filein);
                        cpkt = (Vector) in.readObject();

                        in.close();
                    } catch (IOException eout) {
                        ret = 0;
                    } catch (ClassNotFoundException eo) {
                        ret = 0;
                    }
                }
                // Disposing the modal dialog returns control from setVisible below.
                dia.dispose();
            }
        });

        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { // Abort
                ret = 0;
                dia.dispose();
            }
        });

        bupane.add(bu.okbutton);
        bupane.add(bu.exitbutton);

        Container cont = dia.getContentPane();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
        cont.add(ausw);
        JPanel cpueb = new JPanel(); // Hier Bereich für Uebernahme in
                                     // CP-Verwaltung definieren
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        if (turnier.datum.before(cpneu)) {
            JLabel cpm1 = new JLabel(
                    "Übernahme der CP in die CP-Verwaltung nach der Berechnung");
            cpueb.setLayout(gb1);
            c1.gridx = 0;
            c1.gridy = 0;
            c1.insets = new Insets(10, 5, 0, 5);
            c1.anchor = GridBagConstraints.WEST;
            gb1.setConstraints(cpm1, c1);
            cpueb.add(cpm1);
        }

        // The transfer boxes are preselected only when every other class already has its club
        // points.
        boolean b = true;
        for (int i = 1; i <= turnier.maxKlasse; i++) {
            if (i != aktKlasse) {
                b = b && klasse.elementAt(i - turnier.minKlasse).cpstat;
            }
        }

        JCheckBox cpu1 = new JCheckBox("für \"Erstmitglieder\"",
                mer.cpmodus0 && turnier.cpListe && b);
        JCheckBox cpu2 = new JCheckBox("für \"Zweitmitglieder\"",
                mer.cpmodus1 && turnier.cpListe && b);

        // Before the cpneu cutoff the user picks the transfer for first and second members. After
        // it no boxes are shown, and b alone decides the export at the end.
        if (turnier.datum.before(cpneu)) {
            c1.gridx = 0;
            c1.insets = new Insets(0, 20, 0, 0);
            c1.gridy = 1;
            gb1.setConstraints(cpu1, c1);
            cpueb.add(cpu1);
            cpu1.setEnabled(turnier.cpListe);
            cpu2.setEnabled(turnier.cpListe);

            c1.gridx = 0;
            c1.gridy = 2;
            gb1.setConstraints(cpu2, c1);
            cpueb.add(cpu2);
            cont.add(cpueb);
        } else {
            cpu1.setSelected(b);
        }
        cont.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(this);
        // Blocks until the dialog is disposed, since it is modal.
        dia.setVisible(true);

        System.out.println("Ret:" + ret + " Stst2: " + stat2);

        // Points are computed only after OK with any needed table loaded. stat2 picks the rule
        // set.
        if (ret == 1) {
            Vector teamnamen;
            System.out.println("Stat2: " + stat2);
            switch (stat2) {

            case 0: // Wahlfreie Tabelle
                // Row for the capped table count, so cpkt needs at least anztischecp + 1 rows.
                Vector cplist = (Vector) cpkt.elementAt(aktklasse.anztischecp);
                getanzahlboards(0);
                int j = 0;
                int anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                int next;
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    // The ranking is a linked chain. The anchor's next[1] is the index of the
                    // first team, each team's next[1] is the index of the following one, and 0
                    // ends the chain. An index i decodes to block i / block, position i % block.
                    i = (Integer) pkt[1];
                    // anzteil is the table count + 1, raised to the largest count of any round
                    // except for the Trophy.
                    anzteil = ((Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10]).intValue() + 1;
                    next = (Integer) pkt[1];

                    if (turnier.name.indexOf("German Bridge Team Trophy") < 0) {
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anzteil = Math
                                    .max(anzteil,
                                            ((Integer) ((Object[]) pl.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue() + 1);
                        }

                    }
                    int anteilgesamt = anzteil;
                    int anzteamscphelp = (anteilgesamt + 1) / 2;
                    // Only the upper half earns points: 9 tables give anzteil 10 and places 1-5.
                    int maxteamscp = anzteil / 2;
                    int anzoben = 0;

                    // Deckel für Landesverbandsligen berücksichtigen
                    if (turnier.datum.after(cpneu5) && turnier.minKlasse == 0) {
                        anteilgesamt = 0; // Tischzahl gesamt für Deckel
                        // bestimmen, wenn in allen TK gespielt wird!
                        for (int l = 1; l <= turnier.maxKlasse; l++) {
                            int anteilhelp = 0;
                            KlasseNeu3 helpklasse = (KlasseNeu3) klasse
                                    .elementAt(l);
                            TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                    .elementAt(0)).elementAt(0)).elementAt(0);
                            for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                                anteilhelp = Math
                                        .max(anteilhelp,
                                                ((Integer) ((Object[]) plhelp.imps
                                                        .elementAt(jjj + 1))[10])
                                                        .intValue());
                            }
                            anteilgesamt = anteilgesamt + anteilhelp;
                            if (l < aktKlasse) {
                                anzoben = anzoben + anteilhelp;
                            }
                        }
                        // Half of all tables, minus the tables of higher classes, but never fewer
                        // than half of this class and never more than its participants. Example:
                        // classes 1-3 with 10, 8 and 6 tables, current class 2: (24 + 1) / 2 - 10
                        // = 2, so the own half, 9 / 2 = 4, stays. klasse is indexed by the class
                        // number here because classes start at 0.
                        anzteamscphelp = (anteilgesamt + 1) / 2 - anzoben;
                        maxteamscp = Math.max(maxteamscp, anzteamscphelp);
                        maxteamscp = Math.min(maxteamscp, anzteil); // TN/2 an
                                                                    // Platzzahl
                                                                    // binden
                    }

                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz.elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            // Only players with at least half of the team's maximum boards share
                            // the points. The half is integer division, so 7 of 15 boards is
                            // enough.
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        // plat holds the place times 10 plus the number of teams sharing it. 30 is
                        // a clear third place; 32 means two teams share places 3 and 4.
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp) {
                            if (plat % 10 == 0) { // Eindeutig
                                // File rows are indexed by the place itself. Places beyond the end
                                // of the row count as 0.
                                if (plat / 10 < cplist.size()) {
                                    help = (Integer) cplist
                                            .elementAt(plat / 10);
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                // Zero entries inside the upper third of all tables (less the
                                // higher-class tables) inherit the last nonzero value. This keeps
                                // a short table row from leaving mid-field places empty.
                                if (help == 0 && plat / 10 <= anteilgesamt / 3 - anzoben) { // Wenige
                                                                                            // Teilnehmer?
                                    help = lastpkt;
                                }
                                // The table value is scaled by factor / 10. 120 points with factor
                                // 10 give the team 120, and with 4 qualifying players ceil(120 /
                                // 4) = 30 each.
                                int help1 = (int) Math.ceil((double) help
                                        * aktklasse.cpfactor / 10.0);
                                pl.cpteam = help1;
                                help = (int) Math.ceil((double) help * aktklasse.cpfactor
                                        / 10.0 / anzspiel);
                            } else { // Geteilter Platz
                                // A shared place averages the table values of every place it
                                // covers. Two teams on 32 get (t[3] + t[4]) * factor / 10 / 2,
                                // rounded up, and that is then split per player.
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = 0;
                                    if (plat / 10 + k < cplist.size()) {
                                        help2 = (Integer) cplist
                                                .elementAt(plat / 10 + k);
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0 && plat / 10 <= anteilgesamt / 3 - anzoben) { // Wenig
                                                                                                 // Teilnehmer?
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help * aktklasse.cpfactor
                                        / 10.0 / (plat % 10));
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                        }
                        for (int k = 0; k < 8; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    // Moves to the next block. The loop ends when the blocks run out or the next
                    // block's chain is empty.
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 1: // DM Mixed Team
                // Reads the field again, so the table count here is the entered value without the
                // maxt limit.
                aktklasse.anztischecp = ti.getValue();
                int anteilgesamt = aktklasse.anztischecp;

                int[] cplist3;

                // The default size is roughly three quarters of the tables plus one: 20 tables
                // give (60 + 7) / 4 = 16 entries.
                cplist3 = new int[(aktklasse.anztischecp * 3 + 7) / 4];
                int anzteil3 = anteilgesamt;
                int maxteamscp3 = (anzteil3 * 3 + 7) / 4;

                int anzoben = 0;

                // Auswertung Clubpunktehöhe

                // Deckel für Landesverbandsligen berücksichtigen
                if (turnier.datum.after(cpneu6)) {
                    anteilgesamt = 0; // Tischzahl gesamt für Deckel
                    // bestimmen, wenn in allen TK gespielt wird!
                    for (int l = 1; l <= turnier.maxKlasse; l++) {
                        int anteilhelp = 0;
                        KlasseNeu3 helpklasse = (KlasseNeu3) klasse
                                .elementAt(l);
                        TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anteilhelp = Math
                                    .max(anteilhelp,
                                            ((Integer) ((Object[]) plhelp.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue());
                        }
                        anteilgesamt = anteilgesamt + anteilhelp;
                        if (l < aktKlasse) {
                            anzoben = anzoben + anteilhelp;
                        }
                        if (l == aktKlasse) {
                            anzteil3 = anteilhelp;
                        }
                    }
                    // After cpneu6 the limit follows all classes. It is at most three quarters of
                    // all tables minus those of higher classes, at least the own upper half, and
                    // never above the own table count. Classes from 3 on get only two entries.
                    maxteamscp3 = Math.min(anzteil3, (anteilgesamt * 3 + 3) / 4 - anzoben);
                    int anzteamscphelp3 = Math.min(anzteil3, (anzteil3 + 1) / 2);
                    maxteamscp3 = Math.max(maxteamscp3, anzteamscphelp3);
                    if (aktKlasse > 2) {
                        maxteamscp3 = 2;
                    }
                    cplist3 = new int[maxteamscp3];

                }
                cplist3[0] = 12000;
                if (anteilgesamt > 30) {
                    // Once more than 30 tables play, every full five tables above 26 add 2000.
                    // Example: 40 tables give 12000 + 14 / 5 * 2000 = 16000.
                    cplist3[0] = cplist3[0] + (anteilgesamt - 26) / 5 * 2000;
                }
                // Lower classes start 1000 lower per table of the higher classes. Class 3 never
                // drops below 400; later classes are fixed at 400.
                if (aktKlasse == 2) {
                    cplist3[0] = cplist3[0] - anzoben * 1000;
                }
                if (aktKlasse == 3) {
                    cplist3[0] = cplist3[0] - anzoben * 1000;
                    cplist3[0] = Math.max(cplist3[0], 400);

                }
                if (aktKlasse > 3) {

                    cplist3[0] = 400;
                }
                // Punktetabelle
                for (int j3 = 1; j3 < cplist3.length; j3++) {

                    // Classes from 3 on repeat the top value through their upper half and get 0
                    // after it.
                    if (aktKlasse > 2) {
                        if (j3 < (anzteil3 + 1) / 2) {
                            cplist3[j3] = cplist3[j3 - 1];
                        } else {
                            cplist3[j3] = 0;
                        }
                    } else if (j3 < (anteilgesamt + 1) / 2 - anzoben
                            || j3 < (anzteil3 + 1) / 2) {
                        // Upper half: 1000 less per place, never below 800.
                        cplist3[j3] = Math.max(800, cplist3[j3 - 1] - 1000);
                    } // 1. Hälfte Gesamt/100-%
                      // Teilnehmer beider
                      // Klassen oben
                    else if (j3 + anzoben < (anteilgesamt * 3 + 3) / 4) {
                        // Up to the three-quarter mark: from cpneu6 on, 1000 less per place, never
                        // below 400; earlier, 0. Entries past both marks stay 0.
                        if (turnier.datum.before(cpneu6)) {
                            cplist3[j3] = 0;
                        }
                        else {
                            cplist3[j3] = Math.max(400, cplist3[j3 - 1] - 1000);
                        }
                    }

                }
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(0);
                int j3 = 0;

                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j3)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp3) {
                            if (plat % 10 == 0) { // Eindeutig
                                // These arrays are 0-based, so place p reads entry p - 1. The file
                                // rows of case 0 are indexed by the place itself.
                                if (plat / 10 - 1 < cplist3.length) {
                                    help = cplist3[plat / 10 - 1];
                                } else {
                                    help = 0;
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                // Beyond the end of the array a place inherits the last nonzero
                                // value. The maxteamscp3 check above is the only limit.
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    if (plat / 10 + k - 1 < cplist3.length) {
                                        help2 = cplist3[plat / 10 + k - 1];
                                    } else {
                                        help2 = 0;
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                // cpteam keeps the average over the shared places. The per-player
                                // value divides that further by the qualifying players.
                                pl.cpteam = (int) Math.ceil((double) help / (plat % 10)); // Punkte
                                                                                          // für
                                                                                          // ganze
                                                                                          // Team
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j3 = j3 + 1;
                    if (j3 < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j3)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j3 < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 2: // DM offene Team

                aktklasse.anztischecp = ti.getValue();
                int anteilgesamt5 = aktklasse.anztischecp;

                int[] cplist5;

                cplist5 = new int[(aktklasse.anztischecp * 3 + 7) / 4];
                int anzteil5 = anteilgesamt5;
                int maxteamscp5 = (anzteil5 * 3 + 7) / 4;
                int anzoben5 = 0;

                // Auswertung Clubpunktehöhe

                // Deckel für Landesverbandsligen berücksichtigen
                if (turnier.datum.after(cpneu6)) {
                    anteilgesamt5 = 0; // Tischzahl gesamt für Deckel
                    // bestimmen, wenn in allen TK gespielt wird!
                    for (int l = 1; l <= turnier.maxKlasse; l++) {
                        int anteilhelp = 0;
                        KlasseNeu3 helpklasse = (KlasseNeu3) klasse
                                .elementAt(l);
                        TeamListeNeu3 plhelp = (TeamListeNeu3) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        for (int jjj = 0; jjj < aktklasse.durchgaenge; jjj++) {
                            anteilhelp = Math
                                    .max(anteilhelp,
                                            ((Integer) ((Object[]) plhelp.imps
                                                    .elementAt(jjj + 1))[10])
                                                    .intValue());
                        }
                        anteilgesamt5 = anteilgesamt5 + anteilhelp;
                        if (l < aktKlasse) {
                            anzoben5 = anzoben5 + anteilhelp;
                        }
                        if (l == aktKlasse) {
                            anzteil5 = anteilhelp;
                        }
                    }
                    maxteamscp5 = Math.min(anzteil5, (anteilgesamt5 * 3 + 3) / 4 - anzoben5);
                    int maxteamscphelp5 = Math.min(anzteil5, (anzteil5 + 1) / 2);
                    maxteamscp5 = Math.max(maxteamscp5, maxteamscphelp5);
                    if (aktKlasse > 2) {
                        maxteamscp5 = 2;
                    }
                    cplist5 = new int[maxteamscp5];
                }

                // Same scheme as the mixed table, but starting at 16000, with 600 for classes
                // after 3.
                cplist5[0] = 16000;
                if (anteilgesamt5 > 30) {
                    cplist5[0] = cplist5[0] + (anteilgesamt5 - 26) / 5 * 2000;
                }
                if (aktKlasse == 2) {
                    cplist5[0] = cplist5[0] - anzoben5 * 1000;

                }
                if (aktKlasse == 3) {
                    cplist5[0] = cplist5[0] - anzoben5 * 1000;
                    cplist5[0] = Math.max(400, cplist5[0]);
                }
                if (aktKlasse > 3) {

                    cplist5[0] = 600;
                }
                // Punktetabelle
                for (int j5 = 1; j5 < cplist5.length; j5++) {

                    // From class 3 on, values fall by 1000 per place down to 400 instead of
                    // repeating.
                    if (aktKlasse > 2) {

                        cplist5[j5] = Math.max(400, cplist5[j5 - 1] - 1000);
                    } else if (j5 < (anteilgesamt5 + 1) / 2 - anzoben5
                            || j5 < (anzteil5 + 1) / 2) {
                        cplist5[j5] = Math.max(800, cplist5[j5 - 1] - 1000);
                    } // 1. Hälfte Gesamt/100-% Teilnehmer beider Klassen
                      // oben
                    else if (j5 + anzoben5 < (anteilgesamt5 * 3 + 3) / 4) {
                        if (turnier.datum.before(cpneu6)) {
                            cplist5[j5] = 0;
                        }
                        else {
                            cplist5[j5] = Math
                                    .max(400, cplist5[j5 - 1] - 1000);
                        }
                    }

                }

                getanzahlboards(2);
                int j5 = 0;

                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j5)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        if (plat / 10 <= maxteamscp5) {
                            System.out.println("CP für Platz " + plat / 10
                                    + " -> " + cplist5[plat / 10 - 1]);
                            if (plat % 10 == 0) { // Eindeutig
                                if (plat / 10 - 1 < cplist5.length) {
                                    help = cplist5[plat / 10 - 1];
                                } else {
                                    help = 0;
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                pl.cpteam = help;
                                help = (int) Math.ceil((double) help / anzspiel);

                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    if (plat / 10 + k - 1 < cplist5.length) {
                                        help2 = cplist5[plat / 10 + k - 1];
                                    } else {
                                        help2 = 0;
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }

                                pl.cpteam = (int) Math.ceil((double) help / (plat % 10)); // Punkte
                                                                                          // für
                                                                                          // ganze
                                                                                          // Team
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            pl.cpteam = help;
                            System.out.println("keine CP für Platz " + plat
                                    / 10 + " -> 0");
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j5 = j5 + 1;
                    if (j5 < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j5)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j5 < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;
            // Per win: the factor counts per won match, the draw field per draw.
            case 3:// Liga (CP je Sieg)
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(2);
                for (int j7 = 0; j7 < teamnamen.size(); j7++) {
                    Vector hv = (Vector) teamnamen.elementAt(j7);
                    for (int i = 0; i < hv.size(); i++) {

                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // -1 marks that points exist per player only, with no team total.
                        pl.cpteam = -1;
                        for (int ii = 0; ii < 8; ii++) {
                            // siege holds wins * 100 + draws. Example: 302 with factor 6000 and
                            // draw value 3000 gives 3 * 6000 / 10 + 2 * 300 = 1800 + 600 = 2400.
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * (int) Math.round(cpu.getValue() / 10.0f);
                        }

                        System.out.println("CPTeam: " + pl.cpteam);
                    }
                }
                aktklasse.cpstat = true;
                // -1 marks that no table count was used.
                aktklasse.anztischecp = -1;
                break;

            case 4: // Club
                getanzahlboards(3);
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        // Older TeamListe entries are replaced in place by TeamListeNeu3, so the
                        // casts below hold.
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 neu = (TeamListeNeu3) hv
                                .elementAt(i);

                    }
                }

                for (int j9 = 0; j9 < aktklasse.durchgaenge; j9++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j9 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        // Matches with flag 0x100, or without both a home and a guest team, are
                        // skipped.
                        if ((k.flag & 0x100) != 256 && k.home > 0 && k.gast > 0) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            if (k.impshome1 + k.impshome2 > k.impsgast1
                                    + k.impsgast2) { // Gewinn

                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                // Each player listed in a won match gets factor / 10 split over
                                // the listed players, rounded up. Factor 2000 and 4 players give
                                // 50 each.
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) {
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                // A draw gives half of that: 25 each in the same example.
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            if (k.impsgast1 + k.impsgast2 > k.impshome1
                                    + k.impshome2) { // Gewinn Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) { // Unentschieden
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        antsp++;
                                    }
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }
                aktklasse.cpstat = true;
                break;

            case 5: // DBV-Pokal Bezirksebene

                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // Counters are rebuilt from the matches, so this branch can run again
                        // without doubling.
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = 0;
                            pl.siege[ii] = 0;
                            pl.gespielt[ii] = 0;
                        }
                        pl.wertung = 2;
                        pl.anzkaempfe = 0;
                    }
                }

                for (int j9 = 0; j9 < aktklasse.durchgaenge; j9++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j9 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        System.out.println(k.home + " - " + k.gast + " Flag -> " + (k.flag & 0x100) + "::" + (k.flag & 0x80));
                        // Matches with flag 0x100 or 0x80 count neither as played nor for points.
                        if ((k.flag & 0x100) != 256 && (k.flag & 0x80) != 128) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerh[jj] >= 0) {
                                    pl.gespielt[k.spielerh[jj]]++;
                                }
                            }

                            pl.anzkaempfe++;

                            if (k.impsgast1 + k.impsgast2 < k.impshome1
                                    + k.impshome2) { // Niederlage Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                // The split never uses fewer than four players, so a short team
                                // gets no more per head. Factor 3000 with 3 listed players gives
                                // ceil(3000 / 4 / 10) = 75 each.
                                if (antsp < 4) {
                                    antsp = 4;
                                }

                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) {
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 1;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) {
                                    antsp = 4;
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }

                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerg[jj] >= 0) {
                                    pl.gespielt[k.spielerg[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;

                            if (k.impsgast1 + k.impsgast2 > k.impshome1
                                    + k.impshome2) { // Niederlage Home
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) {
                                    antsp = 4;
                                }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 10.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }
                            if (k.impsgast1 + k.impsgast2 == k.impshome1
                                    + k.impshome2) { // Unentschieden
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 1;
                                        antsp++;
                                    }
                                }
                                if (antsp < 4) { antsp = 4; }
                                int helpcp = (int) Math.ceil((double) aktklasse.cpfactor
                                        / antsp / 20.0);
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }

                TeamDurchgang td5 = (TeamDurchgang) aktklasse.teamdurchgang
                        .elementAt(aktklasse.durchgaenge);
                // Only a last round with exactly one match is treated as a final.
                if (td5.kaempfe.size() == 1) { // Begegnung vorhanden
                    KampfNeu3 k = (KampfNeu3) td5.kaempfe.elementAt(0);
                    TeamListeNeu3 pl;
                    // Home gets the final's bonus only with strictly more IMPs. A tie goes to the
                    // guest.
                    if (k.impsgast1 + k.impsgast2 < k.impshome1 + k.impshome2) {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home
                                / aktklasse.block)).elementAt(k.home
                                % aktklasse.block);
                    } else {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                / aktklasse.block)).elementAt(k.gast
                                % aktklasse.block);
                    }

                    int anzsp = 0;
                    pl.wertung = 3;
                    for (int jj = 0; jj < 8; jj++) {
                        // Players who took part in at least half of the team's matches count. The
                        // 300 bonus is split among them: 6 players get 50 each.
                        if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                            anzsp++;
                        }
                    }
                    int hcp = (int) Math.round(3 * 100.0 / anzsp);

                    for (int jj = 0; jj < 8; jj++) {
                        if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                            pl.cp[jj] = pl.cp[jj] + hcp;
                        }
                    }
                }
                aktklasse.cpstat = true;
                break;

            case 6:
                Vector cplist6 = new Vector();
                // Special scale by place, with index 0 unused. Places 1-3 get the listed values.
                if (turnier.datum.before(cpneu2)) {
                    cplist6.add(new Integer(0));
                    cplist6.add(new Integer(1800));
                    cplist6.add(new Integer(1200));
                    cplist6.add(new Integer(600));
                } else {
                    cplist6.add(new Integer(0));
                    cplist6.add(new Integer(1200));
                    cplist6.add(new Integer(800));
                    cplist6.add(new Integer(500));
                }
                // Zero padding keeps lookups by place in range. Zeros inside the upper third take
                // the last nonzero value.
                for (int i = 0; i < aktklasse.anztischecp; i++) {
                    cplist6.add(new Integer(0));
                }
                ;
                getanzahlboards(1);
                j = 0;
                anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    anzteil = ((Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10]).intValue() + 1;
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        // anzteil is the last round's table count + 1. Only the upper half earns
                        // points.
                        if (plat / 10 <= anzteil / 2) {
                            if (plat % 10 == 0) { // Eindeutig
                                if (plat / 10 < cplist6.size()) {
                                    help = (Integer) cplist6
                                            .elementAt(plat / 10);
                                }
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0 && plat / 10 <= anzteil / 3) {
                                    help = lastpkt;
                                }
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = 0;
                                    if (plat / 10 + k < cplist6.size()) {
                                        help2 = (Integer) cplist6
                                                .elementAt(plat / 10 + k);
                                    }
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0 && plat / 10 <= anzteil / 3) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                        }
                        int spn = 0;
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            case 7: // DBV-Pokal DBV-Ebene
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                // Win values by distance from the last round: index 0 for the final winner, 1-3
                // for earlier rounds, 4 for nothing.
                int[] pktk = new int[5];
                pktk[4] = 0;
                pktk[0] = 9000;
                pktk[1] = 8000;
                pktk[2] = 7000;
                pktk[3] = 6000;
                pktk[4] = 0;
                // Rounds are processed in order, so those more than four from the end come first
                // while index still holds 4, and their wins earn 0.
                int index = 4;

                // Counted again here, because the preset count is only taken for cup events.
                anzteams = 0;
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    anzteams += hv.size() - 1;
                    for (int i = 0; i < hv.size(); i++) {
                        Object ho = hv.elementAt(i);
                        if (ho.getClass().getName().equals("TeamListe")) {
                            TeamListeNeu3 tln;
                            tln = new TeamListeNeu3((TeamListe) ho);
                            hv.setElementAt(tln, i);
                        }
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = 0;
                            pl.siege[ii] = 0;
                            pl.gespielt[ii] = 0;
                        }
                        pl.wertung = 2;
                        pl.anzkaempfe = 0;
                    }
                }

                for (int j7 = 0; j7 < aktklasse.durchgaenge; j7++) {
                    TeamDurchgang td = (TeamDurchgang) aktklasse.teamdurchgang
                            .elementAt(j7 + 1);
                    for (int i = 0; i < td.kaempfe.size(); i++) {
                        KampfNeu3 k = (KampfNeu3) td.kaempfe
                                .elementAt(i);
                        if ((k.flag & 0x100) != 256) {
                            // HOME
                            TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                                    .elementAt(k.home / aktklasse.block))
                                    .elementAt(k.home % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerh[jj] >= 0) {
                                    pl.gespielt[k.spielerh[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;
                            // && binds tighter than ||. Flag 0x10000 forces a home win. Otherwise
                            // home wins on IMPs, but only while flag 0x8000 is not set.
                            if ((k.flag & 0x10000) == 0x10000 || (k.flag  & 0x8000) == 0   // Durch
                                                                                   // Flag
                                                                                   // erzwungener
                                                                                   // Sieg
                                    && k.impshome1 + k.impshome2 > k.impsgast1
                                            + k.impsgast2) { // Sieg
                                int antsp = 0; 
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.siege[k.spielerh[jj]] = pl.siege[k.spielerh[jj]] + 100;
                                        antsp++;
                                    }
                                }
                                // In the last round the first match is the final (index 0) and the
                                // others get index 1. The second-to-last round gets index 1, the
                                // third index 2, the fourth index 3.
                                if (aktklasse.durchgaenge - j7 == 1) {
                                    if (i == 0) {
                                        index = 0; // Finale
                                    } else {
                                        index = 1;
                                    }
                                }
                                if (aktklasse.durchgaenge - j7 == 2) {
                                    index = 1;
                                }
                                // && binds tighter than ||, so with exactly eight teams these
                                // checks override the earlier ones. The last round gets index 2
                                // and the second-to-last round index 3.
                                if (aktklasse.durchgaenge - j7 == 3
                                        || aktklasse.durchgaenge - j7 == 1
                                        && anzteams == 8) {
                                    index = 2;
                                }
                                if (aktklasse.durchgaenge - j7 == 4
                                        || aktklasse.durchgaenge - j7 == 2
                                        && anzteams == 8) {
                                    index = 3;
                                }

                                int helpcp = 0;
                                if (antsp > 0) {
                                    // Not split among players: each listed player of the final
                                    // winner gets ceil(9000 / 10) = 900.
                                    helpcp = (int) Math.ceil(pktk[index] / 10.0);
                                }
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerh[jj] >= 0) {
                                        pl.cp[k.spielerh[jj]] += helpcp;
                                    }
                                }
                            }
                            pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                    / aktklasse.block)).elementAt(k.gast
                                    % aktklasse.block);
                            for (int jj = 0; jj < 6; jj++) {
                                if (k.spielerg[jj] >= 0) {
                                    pl.gespielt[k.spielerg[jj]]++;
                                }
                            }
                            pl.anzkaempfe++;
                            // Mirror of the home rule. Flag 0x8000 forces a guest win. Otherwise
                            // the guest wins on IMPs, but only while flag 0x10000 is not set.
                            if ((k.flag & 0x8000) == 0x8000 || (k.flag & 0x10000) == 0 // Durch
                                                                                       // Flag
                                                                                       // erzwungener
                                                                                       // Sieg
                                    && k.impsgast1 + k.impsgast2 > k.impshome1
                                            + k.impshome2) { // Sieg Gast
                                int antsp = 0;
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.siege[k.spielerg[jj]] = pl.siege[k.spielerg[jj]] + 100;
                                        antsp++;
                                    }
                                }

                                if (aktklasse.durchgaenge - j7 == 1) {
                                    if (i == 0) {
                                        index = 0;
                                    } else {
                                        index = 1;
                                    }
                                }
                                if (aktklasse.durchgaenge - j7 == 2) {
                                    index = 1;
                                }
                                if (aktklasse.durchgaenge - j7 == 3
                                        || aktklasse.durchgaenge - j7 == 1
                                        && anzteams == 8) {
                                    index = 2;
                                }
                                if (aktklasse.durchgaenge - j7 == 4
                                        || aktklasse.durchgaenge - j7 == 2
                                        && anzteams == 8) {
                                    index = 3;
                                }
                                int helpcp = 0;
                                if (antsp > 0) {
                                    helpcp = (int) Math.ceil(pktk[index] / 10.0);
                                }
                                for (int jj = 0; jj < 6; jj++) {
                                    if (k.spielerg[jj] >= 0) {
                                        pl.cp[k.spielerg[jj]] += helpcp;
                                    }
                                }
                            }

                        }

                    }
                }

                aktklasse.cpstat = true;
                break;

            case 8: // DBV-Pokal Bezirksebene (CP je Spieler)
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(4);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        // Stays 0 until some player receives points, then -1 as in the league
                        // rule.
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * (int) Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                td5 = (TeamDurchgang) aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge);
                if (td5.kaempfe.size() == 1) { // Begegnung vorhanden
                    KampfNeu3 k = (KampfNeu3) td5.kaempfe.elementAt(0);
                    TeamListeNeu3 pl;
                    if (k.impsgast1 + k.impsgast2 < k.impshome1 + k.impshome2) {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.home
                                / aktklasse.block)).elementAt(k.home
                                % aktklasse.block);
                    } else {
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast
                                / aktklasse.block)).elementAt(k.gast
                                % aktklasse.block);
                    }

                    int anzsp = 0;
                    pl.wertung = 3;
                    // Before cpneu4 each counting player of the final's winner gets 150 extra.
                    if (turnier.datum.before(cpneu4)) {
                        int hcp = 3 * 50;
                        cpu.setValue(750);
                        for (int jj = 0; jj < 8; jj++) {
                            if (pl.gespielt[jj] * 2 >= pl.anzkaempfe) {
                                pl.cp[jj] = pl.cp[jj] + hcp;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                aktklasse.anztischecp = -1;
                break;

            case 9: // Club, CP je Spieler
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                // Board counts come from the knockout variant here; the point formula is the
                // league one.
                getanzahlboardsko(2);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * (int) Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                aktklasse.anztischecp = -1;
                break;

            case 13:
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                getanzahlboards(2);
                for (int j9 = 0; j9 < teamnamen.size(); j9++) {
                    Vector hv = (Vector) teamnamen.elementAt(j9);
                    for (int i = 0; i < hv.size(); i++) {
                        TeamListeNeu3 pl = (TeamListeNeu3) hv.elementAt(i);
                        pl.cpteam = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            pl.cp[ii] = pl.siege[ii] / 100 * aktklasse.cpfactor
                                    / 10;
                            pl.cp[ii] = pl.cp[ii]
                                    + pl.siege[ii]
                                    % 100
                                    * (int) Math.round(cpu.getValue() / 10.0f);
                            if (pl.cp[ii] > 0) {
                                pl.cpteam = -1;
                            }
                        }
                    }
                }
                aktklasse.cpstat = true;
                break;

            case 14: // German Team Trophy
                // klasse is indexed by class number. The total is the last-round table count of
                // class 1 plus that of every class from 2 up.
                KlasseNeu3 helpklasse = (KlasseNeu3) klasse.elementAt(1);
                TeamListeNeu plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                int antischegesamt = (Integer) ((Object[]) plth.imps
                        .elementAt(helpklasse.durchgaenge))[10];
                KlasseNeu3 helpklasse3 = (KlasseNeu3) klasse.elementAt(3);
                TeamListeNeu plthakt = (TeamListeNeu) ((Vector) ((Vector) aktklasse.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                TeamListeNeu plth3 = (TeamListeNeu) ((Vector) ((Vector) helpklasse3.namen
                        .elementAt(0)).elementAt(0)).elementAt(0);
                int antischegesamt3 = (Integer) ((Object[]) plth3.imps
                        .elementAt(helpklasse3.durchgaenge))[10];
                int antischegesamtakt = (Integer) ((Object[]) plthakt.imps
                        .elementAt(helpklasse3.durchgaenge))[10]; // letzter
                                                                  // Durchgang
                aktklasse.anztischecp = antischegesamtakt;
                int anzplaetzeoben = 0;
                for (int i = 2; i <= turnier.maxKlasse; i++) {
                    helpklasse = (KlasseNeu3) klasse.elementAt(i);
                    plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                            .elementAt(0)).elementAt(0)).elementAt(0);
                    antischegesamt += (Integer) ((Object[]) plth.imps
                            .elementAt(helpklasse.durchgaenge))[10];
                }
                // Two thirds of the own tables. After cpneu5 at least half of all tables minus
                // those of higher classes, but never more than the own count.
                int maxteamscp = aktklasse.anztischecp * 2 / 3;
                if (turnier.datum.after(cpneu5)) {
                    for (int i = 1; i < aktKlasse; i++) {
                        helpklasse = (KlasseNeu3) klasse.elementAt(i);
                        plth = (TeamListeNeu) ((Vector) ((Vector) helpklasse.namen
                                .elementAt(0)).elementAt(0)).elementAt(0);
                        anzplaetzeoben += (Integer) ((Object[]) plth.imps
                                .elementAt(helpklasse.durchgaenge))[10];
                    }
                    maxteamscp = Math.max(maxteamscp,
                            (antischegesamt + 1) / 2 - anzplaetzeoben);
                    maxteamscp = Math.min(maxteamscp, antischegesamtakt);

                }
                cplist3 = new int[maxteamscp];
                if (aktKlasse > 3) {
                    cplist3 = new int[3];
                }
                System.out.println("AnzTCP: " + cplist3.length + "Tische gesamt "
                        + antischegesamt + " AKt " + antischegesamtakt
                        + " OBEN " + anzplaetzeoben);
                // Example: 36 tables in total give 14000 + 10 / 5 * 2000 = 18000. Class 2 gets 40
                // % of that (7200), class 3 16 % (2880).
                cplist3[0] = 14000;
                if (antischegesamt > 30) {
                    cplist3[0] += (antischegesamt - 26) / 5 * 2000;
                }
               
                if (aktKlasse == 2) {
                    cplist3[0] = Math.round(cplist3[0] * 0.4f);
                }
                if (aktKlasse == 3) {
                    cplist3[0] = Math.round(cplist3[0] * 0.16f);
                }
                // For classes after 3 the entries end as 800, 800 and 0.
                if (aktKlasse > 3) {
                    int help = cplist3[0] - 17000;
                    int help2 = cplist3[0] - 18000;
                    if (antischegesamt3 > 11) {
                     help = Math.max(help, 800);
                    }
                    else {
                     help = Math.max(help, 400);
                    }
                    help = 800;
                    cplist3[0] = Math.min(2000, help); // Fall "2. AK"
                    if (antischegesamt3 > 13) {
                        help2 = Math.max(help2, 800);
                       }
                       else {
                        help2 = Math.max(help2, 400);
                       }
                       help2 = 800;
                    cplist3[1] = Math.min(1000, help2); // Fall "3.AK"
                    cplist3[2] = 0;
                    System.out.println("CP PLATZ 6 " + help);
                    System.out.println("CP PLATZ 7 " + help2);
                } else {
                    // Punktetabelle
                    for (int jj = 1; jj < maxteamscp; jj++) {
                        // Each further place is 1000 less, never below 800. Places past two thirds
                        // get values only from cpneu5 on, else 0.
                        if (jj < aktklasse.anztischecp / 2) {
                            cplist3[jj] = Math.max(800, cplist3[jj - 1] - 1000);
                            System.out.println("Erste Hälfte " + cplist3[jj]);
                        } else if (jj < aktklasse.anztischecp * 2 / 3) {
                            cplist3[jj] = Math.max(800, cplist3[jj - 1] - 1000);
                            System.out.println("2. Drittel " + cplist3[jj]);
                        }
                        else if (turnier.datum.after(cpneu5)) {
                            cplist3[jj] = Math
                                    .max(800, cplist3[jj - 1] - 1000);
                            System.out.println("3. Drittel " + cplist3[jj]);
                        }

                    }
                }

                getanzahlboards(2);
                j = 0;
                anzteil = 0;
                teamnamen = (Vector) aktklasse.namen.elementAt(0);
                do {
                    int platzindex = 0;
                    int i = 0;
                    int plat = 0;
                    int lastpkt = 0;
                    TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen
                            .elementAt(j)).elementAt(0);
                    Object[] pkt = (Object[]) pl.next
                            .elementAt(aktklasse.durchgaenge);
                    Object[] platob = (Object[]) pl.platz
                            .elementAt(aktklasse.durchgaenge);
                    i = (Integer) pkt[1];
                    anzteil = (Integer) ((Object[]) pl.imps
                            .elementAt(aktklasse.durchgaenge))[10];
                    System.out.println("AnzT: " + anzteil);
                    next = (Integer) pkt[1];
                    do {
                        platzindex++;
                        int anzspiel = 0;
                        int anzein = 0;
                        pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i
                                / aktklasse.block)).elementAt(i
                                % aktklasse.block);
                        pkt = (Object[]) pl.next.elementAt(aktklasse.durchgaenge);
                        platob = (Object[]) pl.platz
                                .elementAt(aktklasse.durchgaenge);
                        // Anzahl Spieler mit mindestens der Hälfte der Boards
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                anzspiel++;
                                anzein++;
                            }
                        }
                        plat = (Integer) platob[1];
                        int help = 0;
                        // Reads as (place within the cap and class below 4) or place 1-2. The
                        // first two places therefore always get points, in every class.
                        if (plat / 10 <= maxteamscp && aktKlasse < 4 || plat/10<3) {
                            System.out.println("CP für Platz " + plat / 10
                                    + " -> " + cplist3[plat / 10 - 1]);
                            if (plat % 10 == 0) { // Eindeutig
                                help = cplist3[plat / 10 - 1];
                                if (help > 0) {
                                    lastpkt = help;
                                }
                                if (help == 0) {
                                    help = lastpkt;
                                }
                                help = (int) Math.ceil((double) help / anzspiel);
                            } else { // Geteilter Platz
                                int help2 = 0;
                                help = 0;
                                for (int k = 0; k < plat % 10; k++) {
                                    help2 = cplist3[plat / 10 + k - 1];
                                    if (help2 > 0) {
                                        lastpkt = help2;
                                    }
                                    if (help2 == 0) {
                                        help2 = lastpkt;
                                    }
                                    help += help2;
                                }
                                help = (int) Math.ceil((double) help / anzspiel
                                        / (plat % 10));
                            }
                        } else {
                            help = 0;
                            System.out.println("keine CP für Platz " + plat
                                    / 10 + " -> 0");
                        }
                        for (int k = 0; k < pl.anzpaare * 2; k++) {
                            if (pl.anzboards[k] >= pl.maxboards / 2) {
                                pl.cp[k] = help;
                            }
                        }
                        i = (Integer) pkt[1];
                    } while (i > 0);
                    j = j + 1;
                    if (j < teamnamen.size())
                        next = (Integer) ((Object[]) ((TeamListeNeu3) ((Vector) teamnamen
                                .elementAt(j)).elementAt(0)).next
                                .elementAt(aktDurchgang))[1];
                } while (j < teamnamen.size() && next > 0);
                aktklasse.cpstat = true;
                break;

            }
            // Marks the class as changed.
            dirty[aktKlasse] = true;
        }
        ;
        textstatus();
        menustatus();
        // Before the cpneu cutoff the checked boxes start the member transfers. After it, the
        // first box routes by turnierkategorie to a transfer or an export.
        if (ret > 0) {
            if (turnier.datum.before(cpneu)) {
            if (cpu1.isSelected())
                cpuebertt.doClick();
            if (cpu2.isSelected())
                cpueber2tt.doClick();
        } else {
            System.out.println("But: " + cpu1.isSelected());
            if (cpu1.isSelected()) {
                if ("Clubturnier".equals(turnierkategorie))
                    cpueberneutt.doClick();
                else if ("RV-Turnier".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("DBV-Turnier".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("Deutsche Meisterschaft".equals(turnierkategorie)) // Export
                    cpexport2.doClick();
                else if ("Reiseveranstaltung".equals(turnierkategorie))
                    cpueber3tt.doClick();
            }
        }
    }
    }

}
