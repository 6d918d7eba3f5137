import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Internal frame for transferring tournament results to a database and/or a CSV file. It listens
 * for the "progress" property of the background task it starts, so the log and progress bar update
 * while the transfer runs.
 */
class Turnierdatenbank extends JInternalFrame implements PropertyChangeListener {

    Turnier turnier;
    TurnierFenster tf;
    String info;
    JProgressBar pbar;
    JTextArea wtex;
    boolean ende;
    Merlin mer;
    /**
     * modus holds bit flags: 1 means direct connection, 2 means CSV, and both give 3. modus2 is
     * the option chosen in optgroup (0 to 4). modus3 holds bit flags: 1 limits by Durchgang, 2
     * limits by Klasse. kategorie equals the index of the selected category radio button.
     * allklassen is 0 or 1.
     */
    int modus, modus2,modus3,modus4,kategorie,firstdg,lastdg,firstkl,lastkl,allklassen;
    Button bu;
    JCheckBox englisch;

    String lf;
    int tidalt,clubid;

    Turnierdatenbank(Turnier tur, TurnierFenster turf) {
        super(" Turnierdatenbanktransfer", true, true, true, true);
        turnier = tur;
        kategorie=0;
        tf = turf;
        clubid=0;
        mer=tf.mer;
        modus2=0;
        modus3=0;
        firstdg=1;
        allklassen=0;
        // The default upper Durchgang comes from the first class, so tf.klasse must not be empty
        // or this throws.
        lastdg=((KlasseNeu)turf.klasse.elementAt(0)).durchgaenge;
        firstkl=turnier.minKlasse;
        lastkl=turnier.maxKlasse;
        // Keeps the tournament number as it was when the frame opened.
        tidalt=turnier.turniernr1;
        modus4=0;
        // Platform line separator, e.g. "\r\n" on Windows, used for the text this frame produces.
        lf=System.getProperty("line.separator");

        /* Komponenten erzeugen */
        JPanel p = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        JCheckBox bc1 = new JCheckBox("direkte Datenbankverbindung");
        JCheckBox bc2 = new JCheckBox("CSV-Datei erzeugen");
        bu = new Button();
        JRadioButton rb[] = new JRadioButton[5];
        rb[0] = new JRadioButton("Clubturnier");
        rb[1] = new JRadioButton("Regionalverbandsturnier (RV-Turnier)");
        rb[2] = new JRadioButton("\"offenes\" Turnier (DBV-Turnier)");
        rb[3] = new JRadioButton("Deutsche Meisterschaft");
        rb[4] = new JRadioButton("Reiseveranstaltung");
        ButtonGroup bg = new ButtonGroup();
        bg.add(rb[0]);
        bg.add(rb[1]);
        bg.add(rb[2]);
        bg.add(rb[3]);
        bg.add(rb[4]);
        /* Reiseveranstaltung ist nicht auswählbar */
        rb[4].setEnabled(false);
        // A first guess from kennung and veranstalter. "wer" is tested before "dm"/"DBV", so a
        // "wer" tournament counts as DBV-Turnier even if its organizer contains "DBV".
        if (turnier.kennung.toLowerCase().equals("wer")) {
            rb[2].setSelected(true);
            kategorie=2;
        } else if (turnier.kennung.toLowerCase().indexOf("dm") >= 0 || turnier.veranstalter.indexOf("DBV") >= 0) {
            rb[3].setSelected(true);
            kategorie=3;
        } else if (turnier.kennung.toLowerCase().indexOf("bez") >= 0) {
            rb[1].setSelected(true);
            kategorie=1;
        } else { rb[0].setSelected(true);
            kategorie=0;
        }
        // A known turnierkategorie overrides the guess above. Any other text keeps the guess. A
        // null value makes the String switch throw a NullPointerException.
        switch (turf.turnierkategorie) {
            case "Clubturnier":
                rb[0].setSelected(true);
                kategorie=0;
                break;
            case "RV-Turnier":
                rb[1].setSelected(true);
                kategorie=1;
                break;
            case "DBV-Turnier":
                rb[2].setSelected(true);
                kategorie=2;
                break;
            case "Deutsche Meisterschaft":
                rb[3].setSelected(true);
                kategorie=3;
                break;
            case "Reiseveranstaltung":
                rb[4].setSelected(true);
                kategorie=4;
                break;
            default:
        }
        // kategorie is taken from the button index, so the order of rb must match the category
        // numbers used above.
        for (int i = 0; i < 5; i++) {
            // Copied into a final local so the anonymous listener can capture the loop index.
            final int ihelp=i;
            rb[i].addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    JRadioButton rb = (JRadioButton) e.getSource();
                    if (rb.isSelected()) {
                        kategorie=ihelp;
                    }
                }
            });
        }
        JLabel tka = new JLabel("Turnierkategorie");
        tka.setFont(new Font("Arial", Font.BOLD, 15));
        JLabel tl = new JLabel("Turnierergebnisse - Datenbanktransfer");
        tl.setFont(new Font("Arial", Font.BOLD, 17));

        /* Elemente setzen, erster Block */

        c.gridx = 0;
        c.gridy = 0;
        // The single constraints object c is reused for every component. Any field not reset
        // carries over to later components, e.g. gridheight 4 from the buttons stays until the
        // options block sets it back to 1, and weightx 0.8 is never reset.
        c.gridwidth = 8;
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(tl, c);
        p.add(tl);

        c.gridx = 2;
        c.gridy = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(tka, c);
        p.add(tka);

        JLabel topt = new JLabel("Optionen");
        topt.setFont(new Font("Arial", Font.BOLD, 15));
        c.gridx = 3;
        c.gridy = 1;
        c.gridwidth = 8;
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(topt, c);
        p.add(topt);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 2;
        c.insets = new Insets(10, 20, 0, 0);
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(bc1, c);
        p.add(bc1);


        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(bc2, c);
        p.add(bc2);

        for (int i = 0; i < 5; i++) {
            c.gridx = 2;
            c.gridy = 2 + i;
            c.gridwidth = 1;
            c.insets = new Insets(0, 0, 0, 0);
            gb.setConstraints(rb[i], c);
            p.add(rb[i]);
        }
                /* die Buttons */
        c.gridx = 0;
        c.gridy = 3;
        c.gridheight = 4;
        c.weightx = 0.5;
        c.insets = new Insets(10, 20, 0, 20);
        c.anchor = GridBagConstraints.EAST;
        gb.setConstraints(bu.exportbutton, c);
        p.add(bu.exportbutton);
        c.gridx = 1;
        c.gridy = 3;
        c.gridheight = 4;
        c.weightx = 0.8;
        c.insets = new Insets(10, 20, 0, 20);
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(bu.exitbutton, c);
        p.add(bu.exitbutton);

                /* Optionen */
        JRadioButton dgall = new JRadioButton("Das Turnier komplett hochladen", true);
        c.gridx = 3;
        c.gridy = 2;
        c.gridwidth = 5;
        c.gridheight = 1;
        c.insets = new Insets(0, 20, 0, 0);
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(dgall, c);
        p.add(dgall);
        // The options form one ButtonGroup, so modus2 always holds the value of the last selected
        // option. dgall starts selected, which matches modus2 = 0.
        dgall.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {if (((JRadioButton) e.getSource()).isSelected()) {modus2=0;}}});

        JRadioButton dgteil = new JRadioButton("Nur einzelne Durchgänge korrigieren / anfügen ");
        c.gridx = 3;
        c.gridy = 3;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(dgteil, c);
        p.add(dgteil);

        dgteil.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {if (((JRadioButton) e.getSource()).isSelected()) {modus2=1;}}});


        JCheckBox dganhaengen = new JCheckBox("Nur Durchgang");
        c.gridx = 3;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 40, 0, 0);
        gb.setConstraints(dganhaengen, c);
        p.add(dganhaengen);
        final WholeNumberField abdg = new WholeNumberField(1, 3);
        c.gridx = 4;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(abdg, c);
        p.add(abdg);
        abdg.addFocusListener(new FocusAdapter() {

            // firstdg is updated only when the field loses focus, not while typing.
            public void focusLost(FocusEvent fe) {
                firstdg=abdg.getValue();
            }
            // Entering a range field switches to partial mode: it selects dgteil, ticks the range
            // checkbox and sets modus2 to 1.
            public void focusGained(FocusEvent fe) {dgteil.setSelected(true);dganhaengen.setSelected(true);modus2=1;}
        });

        JLabel dganhaengenl0 = new JLabel("bis");
        c.gridx = 5;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(dganhaengenl0, c);
        p.add(dganhaengenl0);
        final WholeNumberField bisdg = new WholeNumberField(0, 3);
        c.gridx = 6;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(bisdg, c);
        p.add(bisdg);
        bisdg.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                // lastdg keeps the durchgaenge default set in the constructor until this field
                // loses focus.
                lastdg=bisdg.getValue();
            }
            public void focusGained(FocusEvent fe) {dgteil.setSelected(true);dganhaengen.setSelected(true);modus2=1;}
        });
        JLabel dganhaengenl = new JLabel("einfügen");
        c.gridx = 7;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(dganhaengenl, c);
        p.add(dganhaengenl);


// Klassen
        JCheckBox klanhaengen = new JCheckBox("Nur Klasse");
        c.gridx = 3;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 40, 0, 0);
        gb.setConstraints(klanhaengen, c);
        p.add(klanhaengen);

        final WholeNumberField abkl = new WholeNumberField(turnier.minKlasse, 3);
        c.gridx = 4;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(abkl, c);
        p.add(abkl);
        abkl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                firstkl=abkl.getValue();
            }
            public void focusGained(FocusEvent fe) {dgteil.setSelected(true);klanhaengen.setSelected(true);modus2=1;}
        });

        JLabel klanhaengenl0 = new JLabel("bis");
        c.gridx = 5;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(klanhaengenl0, c);
        p.add(klanhaengenl0);
        final WholeNumberField biskl = new WholeNumberField(turnier.maxKlasse, 3);
        c.gridx = 6;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(biskl, c);
        p.add(biskl);
        biskl.addFocusListener(new FocusAdapter() {public void focusLost(FocusEvent fe) {lastkl=biskl.getValue();}
                        public void focusGained(FocusEvent fe) {dgteil.setSelected(true);klanhaengen.setSelected(true);modus2=1;}
        });
        JLabel klanhaengenl = new JLabel("einfügen");
        c.gridx = 7;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(klanhaengenl, c);
        p.add(klanhaengenl);


        JRadioButton aktnamen = new JRadioButton("nur Namen aktualisieren ");
        c.gridx = 3;
        c.gridy = 7;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(aktnamen, c);
        p.add(aktnamen);
        aktnamen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    modus2=3;
                }
            }});
        // Options 2, 3 and 4 are enabled only when turniernr1 is positive.
        aktnamen.setEnabled(turnier.turniernr1>0);

        JRadioButton aktverteilungen = new JRadioButton("nur Verteilungen aktualisieren ");
        aktverteilungen.setEnabled(turnier.turniernr1>0);
        c.gridx = 3;
        c.gridy = 8;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(aktverteilungen, c);
        p.add(aktverteilungen);
        aktverteilungen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    modus2=4;
                }
            }});

        JRadioButton dgnamen = new JRadioButton("Nur Turnier- und Klassendaten ändern ");
        c.gridx = 3;
        c.gridy = 6;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(dgnamen, c);
        p.add(dgnamen);
        dgnamen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    modus2=2;
                }
            }});
        dgnamen.setEnabled(turnier.turniernr1>0);
        ButtonGroup optgroup = new ButtonGroup();
        optgroup.add(dgall);
        optgroup.add(dgteil);
        optgroup.add(dgnamen);
        optgroup.add(aktnamen);
        optgroup.add(aktverteilungen);

        JCheckBox allklassencb = new JCheckBox("Turnierinterner Auf-/Abstieg");
        c.gridx = 3;
        c.gridy = 9;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(allklassencb, c);
        p.add(allklassencb);
        allklassencb.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
                if (((JCheckBox) e.getSource()).isSelected()) {allklassen=1;} else {allklassen=0;}}
        });

        // Starts from the stored English flag. It has no listener, so its state is read directly
        // wherever it is needed.
        englisch = new JCheckBox("Verteilungen: \"englische\" Kartenbezeichnungen", mer.dein.flagenglisch);
        c.gridx = 3;
        c.gridy = 10;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(englisch, c);
        p.add(englisch);

        /* Fortschrittsanzeige */
        pbar = new JProgressBar(0, 100);
        pbar.setMaximumSize(new Dimension(500, 120));
        pbar.setMinimumSize(new Dimension(400, 80));
        // The bar only switches between indeterminate and full (see propertyChange), so no
        // percentage text is painted.
        pbar.setStringPainted(false);


        /* Infoanzeige */
        wtex = new JTextArea(6, 50);
        JScrollPane sc = new JScrollPane(wtex);
        sc.setPreferredSize(new Dimension(600, 200));

        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 3;
        c.gridheight = 4;
        c.insets = new Insets(10, 10, 0, 10);
        c.anchor = GridBagConstraints.CENTER;
        gb.setConstraints(sc, c);
        p.add(sc);
        c.gridx = 0;
        c.gridy = 12;
        c.gridwidth = 3;
        c.gridheight = 1;
        c.insets = new Insets(10, 10, 10, 10);
        gb.setConstraints(pbar, c);
        p.add(pbar);

        Container contentpane = getContentPane();
        contentpane.setBackground(Color.yellow);
        contentpane.add(p);

        /* Activity */
        modus = 0;

        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        bu.exportbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // bit 1 is assigned and bit 2 is ORed in, so ticking both boxes gives modus = 3.
                if (bc1.isSelected()) {
                    modus = 1;
                }
                if (bc2.isSelected()) {
                    modus = modus | 2;
                }
                // Reset on every click so range flags from an earlier export do not carry over.
                modus3=0;
                if (dganhaengen.isSelected()) {modus3 |=1;}
                if (klanhaengen.isSelected()) {modus3 |=2;}
                starttransfer();
            }
        });

    }

    /**
     * Builds its panel through ladeturnier. turnier, tf, bu, pbar and wtex stay unset, so
     * starttransfer and propertyChange must not be used on a frame created this way.
     */
    Turnierdatenbank(Merlin mr) {
        super(" Turnierdatenbanktransfer", true, true, true, true);
        mer=mr;
        JPanel p=ladeturnier();
        Container contentpane = getContentPane();
        contentpane.setBackground(Color.yellow);
        contentpane.add(p);
    }


    /**
     * SwingWorker delivers property changes on the event dispatch thread, so the Swing components
     * can be touched here. Each progress event appends the text collected in info and then clears
     * it. Only when ende is set does the bar leave indeterminate mode and show 100.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            pbar.setIndeterminate(true);
            wtex.append(info);
            info="";
            if (ende) {
                pbar.setIndeterminate(false);
                pbar.setValue(100);
            }
            }
        }

    public void starttransfer() {
        /* modus :   1 direkte Datenbankverbindung
                     2 CSV Datei wird erzeugt
         */
        System.out.println(tf.art + tf.getClass().getName() + "  " + turnier.art);
        // Disabled so a second click cannot start another task while one is running.
        bu.exportbutton.setEnabled(false);
        // Compares the exact runtime class name, so a subclass of TeamTurnierFenster gets the
        // single-player Task.
        if (tf.getClass().getName().equals("TeamTurnierFenster")) {
            TaskTeam task = new TaskTeam();
            task.addPropertyChangeListener(this);
            task.execute();
        } else {
            Task task = new Task();
            task.addPropertyChangeListener(this);
            task.execute();
        }
    }	// end zu starttransfer

    /**
     * Worker for team tournaments. execute() runs doInBackground off the event thread.
     */
    class TaskTeam extends javax.swing.SwingWorker<Void, Void> {

        int aktTurnierID=0;

        @Override
        protected Void doInBackground() {
            return null;
        }
    }

}
