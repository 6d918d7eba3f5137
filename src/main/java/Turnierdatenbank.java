/*
 * Exports the results of an open tournament and imports a stored tournament from the online
 * database. The two tournament constructors build option forms whose controls write shared fields:
 * kategorie, the modus bitmask, modus2, the modus3 range bits, firstdg to lastkl, allklassen and
 * modus4. The export button calls starttransfer, which runs TaskTeam for team windows and Task
 * otherwise as a SwingWorker. The worker writes tournament, class, round, name, result, board,
 * deal, match and bidding rows to a JDBC connection, a UTF-8 CSV file, or both, and appends
 * progress text to info, which propertyChange copies into the log area. done() re-enables the
 * export button and may update a web calendar (linkssetzen) and a local log (savelog); the
 * Merlin-only constructor instead builds a panel through ladeturnier that turns a stored
 * tournament into a local .INT file.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.JScrollPane;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.swing.JOptionPane;
import java.sql.PreparedStatement;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.enterprisedt.net.ftp.FileTransferClient;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.io.ObjectOutputStream;
import java.sql.DriverManager;
import javax.swing.JButton;
import javax.swing.JComboBox;

//******************************************************************************
// Turnierdatenbank
//******************************************************************************


/**
 * Internal frame for transferring tournament results to a database and/or a CSV file. It listens
 * for the "progress" property of the background task it starts, so the log and progress bar update
 * while the transfer runs.
 *
 * Internal frame that lets the user pick a club and one of its tournaments from the online
 * database. It writes the selection as a local .INT tournament file and then opens it in the
 * tournament window.
 */
class Turnierdatenbank extends JInternalFrame
					   implements PropertyChangeListener
 {

 /**
  * Rank labels for the 13 cards of a suit, indexed from ace (0) down to two (12), in the German
  * letters used when englisch is not selected. Index jh of a card inside its suit picks the label
  * when the deal strings for Verteilungen are built.
  */
 String kartensymbol[]={ "A","K","D","B","10","9","8","7","6","5","4","3","2"};
 /**
  * Same 13 ranks with T for ten and English court letters, chosen instead of kartensymbol whenever
  * the englisch checkbox is selected during the export.
  */
 String kartensymbol2[]={ "A","K","Q","J","T","9","8","7","6","5","4","3","2"};

 /**
  * Tournament whose data is exported; its minKlasse, maxKlasse, turniernr1, datum, name and art
  * drive almost every row the workers write.
  */
 Turnier turnier;
 TurnierFenster tf;
 /**
  * Progress text shared between threads: the worker thread only appends to it, and propertyChange
  * on the event thread reads it. volatile makes each appended string visible to the event thread,
  * and because the string only grows during a run, the already shown prefix never changes.
  */
 volatile String info = "";
 /**
  * Number of characters of info already copied into wtex, so each progress event appends only the
  * new tail.
  */
 int infoshown;
 JProgressBar pbar;
 JTextArea  wtex;
 /**
  * Set by the worker just before its last setProgress call; propertyChange then stops the
  * indeterminate animation and fills the bar.
  */
 boolean ende;
 /**
  * Main application object; supplies the English-card default, version numbers, registration
  * number, folders and the date cut-off stichtag1.
  */
 Merlin mer;

 /**
  * modus is a bitmask: bit 1 writes to the database, bit 2 writes the CSV file, so 3 does both and
  * 0 makes the worker return at once. modus2 picks the option radio (0 full, 1 partial rounds or
  * classes, 2 tournament and class data, 3 names, 4 deals), modus3 bit 1 limits rounds and bit 2
  * limits classes, and modus4 set to 1 makes the worker run TET.jar on the CSV afterwards.
  */
 int modus,modus2,modus3,modus4,kategorie;
 /**
  * Round range firstdg..lastdg and class range firstkl..lastkl used when modus3 restricts a
  * partial update; allklassen is 1 while the internal promotion checkbox is ticked and goes into
  * the Flag column of Turniere.
  */
 int firstdg,lastdg,firstkl,lastkl,allklassen;
 /**
  * Reset for every class; set during a partial update when the class has finished all its rounds,
  * which makes the team worker rewrite the names as well.
  */
 boolean namenaktualisieren=false;

 Button bu;
 /**
  * Checkbox deciding which rank-label table builds the deal strings; it is read on the worker
  * thread while the export runs.
  */
 JCheckBox englisch;

 /**
  * Platform line separator used to end every CSV line and log line.
  */
 String lf;
 /**
  * Tournament number at the time the frame was built; done() compares it with turniernr1 to decide
  * whether a new database ID must be logged.
  */
 int tidalt;
 /**
  * Organiser club number for the current run. Each worker resets it from tf.clubnummer (ignored
  * when -100) or asks the user. The value -20 switches on the EBL-specific name and Teams columns,
  * and 66 offers the calendar update in done().
  */
 int clubid;

 /** Die Turnierdatenbank (MySQL) für die direkte Datenbankverbindung. */
 static final String DBURL = "jdbc:mysql://turnierdb.example/trophy?user=DB_USER&password=DB_PASSWORD";

//***** Turnierdatenbank *****
Turnierdatenbank(Turnier tur, TurnierFenster turf, int tet)
 {

  // Compact form: category radios, a CSV-only checkbox and the two buttons. Its export button
  // always sets modus to 2, so only the CSV file is written, and modus4 decides whether TET.jar
  // then stores the file in the database.
  super(" Turnierdatenbanktransfer", true, true, true, true);
  turnier=tur; kategorie=0; tf=turf;
  clubid=0;
  mer=tf.mer;
  modus2=0;
  modus3=0;
  firstdg=1;
  allklassen=0;
  // Default last round is the round count of the first class; the cast to KlasseNeu needs
  // tf.klasse to hold at least one such element.
  lastdg=((KlasseNeu)tf.klasse.elementAt(0)).durchgaenge;
  // The class range defaults to the whole tournament, so a partial update without class limits
  // touches every class.
  firstkl=turnier.minKlasse;
  lastkl=turnier.maxKlasse;

  // Remembered so done() can detect that the run assigned a new database ID.
  tidalt=turnier.turniernr1;

  lf=System.getProperty("line.separator");
  JPanel p=new JPanel();
  GridBagLayout gb = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();
  p.setLayout(gb);
  // (char)34 is the double quote, so the label shows the word englische in quotes; the initial
  // state comes from the application default.
  englisch=new JCheckBox("Verteilungen: "+(char)34+"englische"+(char)34+" Kartenbezeichnungen",mer.dein.flagenglisch);

//========== Button-Objekte ==========
  JRadioButton[] rb=new JRadioButton[5];
  // The index of each radio button is the value later stored as the Kategorie column, so the order
  // of this array must not change.
  rb[0]=new JRadioButton("Clubturnier"); rb[1]=new JRadioButton("Regionalverbandsturnier (RV-Turnier)");
  rb[2]=new JRadioButton("\"offenes\" Turnier (DBV-Turnier)"); rb[3]=new JRadioButton("Deutsche Meisterschaft");
  rb[4]=new JRadioButton("Reiseveranstaltung");

  ButtonGroup bg=new ButtonGroup();
  bg.add(rb[0]); bg.add(rb[1]); bg.add(rb[2]); bg.add(rb[3]); bg.add(rb[4]);

  // Stays disabled; it can only become selected through the switch below when the window reports
  // that category.
  rb[4].setEnabled(false);

  // First guess from the tournament data: identifier exactly "wer" gives 2; an identifier
  // containing "dm" or an organiser containing "DBV" gives 3; an identifier containing "bez" gives
  // 1; anything else gives 0. For example the identifier "DM05" lowercases to "dm05" and yields 3.
  if (turnier.kennung.toLowerCase().equals("wer"))
   {
   	rb[2].setSelected(true); kategorie=2;
   }
  else if ((turnier.kennung.toLowerCase().indexOf("dm")>=0) || (turnier.veranstalter.indexOf("DBV")>=0))
   {
   	rb[3].setSelected(true); kategorie=3;
   }
  else if (turnier.kennung.toLowerCase().indexOf("bez")>=0)
   {
   	rb[1].setSelected(true); kategorie=1;
   }
  else
   {
   	rb[0].setSelected(true); kategorie=0;
   }

	System.out.println("TK: "+turf.turnierkategorie);
	// An exact match on the window's category text overrides the guess; any other text keeps it. A
	// switch on a null String throws NullPointerException, so turnierkategorie must be set.
	switch (turf.turnierkategorie)
	 {
	  case "Clubturnier": rb[0].setSelected(true); kategorie=0; break;
	  case "RV-Turnier": rb[1].setSelected(true); kategorie=1; break;
	  case "DBV-Turnier": rb[2].setSelected(true); kategorie=2; break;
	  case "Deutsche Meisterschaft": rb[3].setSelected(true); kategorie=3; break;
	  case "Reiseveranstaltung": rb[4].setSelected(true); kategorie=4; break;
	 }

  for (int i=0; i<5; i++)
  {
 	// Java lets an anonymous class read only an effectively final local, so the loop index is
 	// copied into ihelp.
 	final int ihelp=i;
	// Selecting a radio stores its index in kategorie; the ButtonGroup guarantees only one is
	// selected.
	rb[i].addActionListener(new ActionListener()
	 { public void actionPerformed(ActionEvent e)
	    { JRadioButton rb=(JRadioButton)e.getSource(); if (rb.isSelected()) kategorie=ihelp; } });
  }

  JLabel tka=new JLabel("Turnierkategorie");
  tka.setFont(new Font("Arial",Font.BOLD,15));
  JLabel tl=new JLabel("Turnierergebnisse - Datenbanktransfer");
  tl.setFont(new Font("Arial",Font.BOLD,17));
  // The title spans both grid columns; the category label and the radios fill column 0, one row
  // each from row 1.
  c.gridx=0; c.gridy=0; c.gridwidth=2; c.anchor=GridBagConstraints.CENTER; gb.setConstraints(tl,c); p.add(tl);
  c.gridx=0; c.gridy=1; c.gridwidth=1; c.insets=new Insets(0,0,0,0); c.anchor = GridBagConstraints.WEST; c.fill = GridBagConstraints.HORIZONTAL;
  gb.setConstraints(tka,c); p.add(tka);
  for (int i=0; i<5; i++)
  {
   c.gridx=0; c.gridy=2+i; c.gridwidth=1; c.insets=new Insets(0,0,0,0); gb.setConstraints(rb[i],c); p.add(rb[i]);
  }

    // Default is to run TET.jar after writing the CSV; the checkbox below turns that off.
    modus4=1;

  // Starts unchecked because modus4 is 1 here.
  JCheckBox csv=new JCheckBox("nur CSV-Datei erzeugen, die Datenspeicherung nicht starten",modus4==0);

  c.gridx=0; c.gridy=8; c.gridwidth=2; c.insets=new Insets(0,0,0,0);
  gb.setConstraints(csv,c); p.add(csv);

  // Created even though this form does not place them, because propertyChange writes to pbar and
  // wtex on every progress event and would fail on null.
  pbar=new JProgressBar(0,100);
  wtex=new JTextArea(6,50);
  bu=new Button();

  csv.addActionListener(new ActionListener()
   { public void actionPerformed(ActionEvent e)
      {
       // Checked means only the CSV is produced (modus4 0); unchecked means TET.jar stores it
       // afterwards (modus4 1).
       if (((JCheckBox)e.getSource()).isSelected()) modus4=0; else modus4=1;
	  }});

 // Closing only disposes the frame; a worker already started keeps running.
 bu.exitbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e)
     { dispose(); }
	});

  bu.exportbutton.addActionListener(new ActionListener()
  {

   public void actionPerformed(ActionEvent e)
	{
	 // Forces a CSV-only full export with no round or class limits, whatever was chosen before.
	 modus=2; modus2=0; modus3=0;
	 starttransfer();
	} });

  // The export and exit buttons sit in column 1 next to the radios, each spanning two rows.
  c.gridx=1; c.gridy=3; c.gridheight=2; c.anchor=GridBagConstraints.EAST; gb.setConstraints(bu.exportbutton,c); p.add(bu.exportbutton);
  c.gridx=1; c.gridy=5; c.gridheight=2; c.anchor=GridBagConstraints.CENTER; gb.setConstraints(bu.exitbutton,c); p.add(bu.exitbutton);

// ========== Schluﬂteil ==========

 Container contentpane=this.getContentPane();
 // Yellow background of the content pane; the panel placed on it keeps its own background.
 contentpane.setBackground(java.awt.Color.yellow);
 contentpane.add(p);

 }

    /**
     * Full export form. Two checkboxes choose database and/or CSV output, five mutually exclusive
     * radios set modus2, and four number fields set the round and class ranges. The export button
     * assembles modus and modus3 from the controls and starts the transfer. modus4 is 0 here, so
     * TET.jar is never run from this form.
     */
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
        lastdg=((KlasseNeu)turf.klasse.elementAt(0)).durchgaenge;
        firstkl=turnier.minKlasse;
        lastkl=turnier.maxKlasse;
        tidalt=turnier.turniernr1;
        // No TET.jar run for this form; done() shows the plain file message instead.
        modus4=0;
        lf=System.getProperty("line.separator");

        /* Komponenten erzeugen */
        JPanel p = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        // Database output, read only when the export button is pressed (modus bit 1).
        JCheckBox bc1 = new JCheckBox("direkte Datenbankverbindung");
        // CSV output, read only when the export button is pressed (modus bit 2).
        JCheckBox bc2 = new JCheckBox("CSV-Datei erzeugen");
        bu = new Button();
        // As in the other constructor, the radio index is the stored Kategorie value.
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
        // Same first guess as in the compact form: "wer" gives 2, "dm" or a DBV organiser gives 3,
        // "bez" gives 1, otherwise 0.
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
        // The window's category text overrides the guess when it matches exactly; it must not be
        // null.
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
        // Each radio writes its own index into kategorie when selected.
        for (int i = 0; i < 5; i++) {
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
        // A left inset of 20 indents the checkboxes; the insets set here carry over to later
        // components until they are reassigned.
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
        // The buttons span four rows beside the radios; weightx shares extra width between column
        // 0 (0.5) and column 1 (0.8).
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
        // Full upload: the worker deletes and rewrites every row of each existing class.
        dgall.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {if (((JRadioButton) e.getSource()).isSelected()) {modus2=0;}}});

        JRadioButton dgteil = new JRadioButton("Nur einzelne Durchgänge korrigieren / anfügen ");
        c.gridx = 3;
        c.gridy = 3;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(dgteil, c);
        p.add(dgteil);

        // Partial upload (modus2 1): only the chosen rounds and/or classes are deleted and
        // rewritten.
        dgteil.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {if (((JRadioButton) e.getSource()).isSelected()) {modus2=1;}}});


        // Read only at export time: when ticked, modus3 bit 1 limits rounds to firstdg..lastdg.
        JCheckBox dganhaengen = new JCheckBox("Nur Durchgang");
        c.gridx = 3;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 40, 0, 0);
        gb.setConstraints(dganhaengen, c);
        p.add(dganhaengen);
        // Starts at 1, the same as the default firstdg.
        final WholeNumberField abdg = new WholeNumberField(1, 3);
        c.gridx = 4;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(abdg, c);
        p.add(abdg);
        // The typed number reaches firstdg only when the field loses focus. setSelected does not
        // fire ActionListeners, so focus gain sets modus2 to 1 itself when it selects the partial
        // option and the round checkbox.
        abdg.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                firstdg=abdg.getValue();
            }
            public void focusGained(FocusEvent fe) {dgteil.setSelected(true);dganhaengen.setSelected(true);modus2=1;}
        });

        JLabel dganhaengenl0 = new JLabel("bis");
        c.gridx = 5;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(dganhaengenl0, c);
        p.add(dganhaengenl0);
        // Shows 0 at start, although lastdg defaults to the round count of the first class until
        // this field loses focus.
        final WholeNumberField bisdg = new WholeNumberField(0, 3);
        c.gridx = 6;
        c.gridy = 4;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(bisdg, c);
        p.add(bisdg);
        // Commits the upper round bound on focus loss and, like abdg, switches to partial mode
        // with the round limit ticked.
        bisdg.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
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

        // Starts at the lowest class number, matching the default firstkl.
        final WholeNumberField abkl = new WholeNumberField(turnier.minKlasse, 3);
        c.gridx = 4;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(abkl, c);
        p.add(abkl);
        // Commits the lower class bound on focus loss; focus gain selects partial mode and the
        // class checkbox and sets modus2 to 1 directly.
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
        // Starts at the highest class number, matching the default lastkl.
        final WholeNumberField biskl = new WholeNumberField(turnier.maxKlasse, 3);
        c.gridx = 6;
        c.gridy = 5;
        c.gridwidth = 1;
        c.insets = new Insets(0, 0, 0, 0);
        gb.setConstraints(biskl, c);
        p.add(biskl);
        // Commits the upper class bound on focus loss; focus gain selects partial mode and the
        // class checkbox.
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
        // Names-only update (modus2 3); the team worker uses it to rewrite names of an existing
        // tournament.
        aktnamen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    modus2=3;
                }
            }});
        // Only enabled when the tournament already has a database ID, because this option edits
        // stored rows.
        aktnamen.setEnabled(turnier.turniernr1>0);

        JRadioButton aktverteilungen = new JRadioButton("nur Verteilungen aktualisieren ");
        aktverteilungen.setEnabled(turnier.turniernr1>0);
        c.gridx = 3;
        c.gridy = 8;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(aktverteilungen, c);
        p.add(aktverteilungen);
        // Deals-only update (modus2 4): the workers delete the deal rows of the round range and
        // write them again.
        aktverteilungen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    modus2=4;
                }
            }});

        // Tournament and class data only (modus2 2): neither the round-gated nor the modus2 4
        // sections run, so only the Turniere and class rows change.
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
        // Makes the five options exclusive; dgteil can also be selected by the number fields'
        // focus handlers.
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
        // allklassen goes into the Flag column of a new or updated Turniere row.
        allklassencb.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
                if (((JCheckBox) e.getSource()).isSelected()) {allklassen=1;} else {allklassen=0;}}
        });

        // Replaces the field value; the workers read this checkbox while the export runs.
        englisch = new JCheckBox("Verteilungen: \"englische\" Kartenbezeichnungen", mer.dein.flagenglisch);
        c.gridx = 3;
        c.gridy = 10;
        c.gridwidth = 5;
        c.insets = new Insets(0, 20, 0, 0);
        gb.setConstraints(englisch, c);
        p.add(englisch);

        /* Fortschrittsanzeige */
        pbar = new JProgressBar(0, 100);
        // Sizes only guide the layout manager; setStringPainted(false) hides the percentage text,
        // which during a run would show the cycling counter.
        pbar.setMaximumSize(new Dimension(500, 120));
        pbar.setMinimumSize(new Dimension(400, 80));
        pbar.setStringPainted(false);


        /* Infoanzeige */
        wtex = new JTextArea(6, 50);
        JScrollPane sc = new JScrollPane(wtex);
        sc.setPreferredSize(new Dimension(600, 200));

        // Log below the buttons spanning columns 0 to 2, with the progress bar under it in row 12.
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
                // bc1 sets bit 1 and bc2 sets bit 2, so both ticked gives 3. Neither ticked gives
                // 0, and the worker then returns without writing anything.
                if (bc1.isSelected()) {
                    modus = 1;
                } else {
                    modus = 0;
                }
                if (bc2.isSelected()) {
                    modus = modus | 2;
                }
                // Rebuilt from scratch on every press: bit 1 for the round limit, bit 2 for the
                // class limit, so both ticked gives 3.
                modus3=0;
                if (dganhaengen.isSelected()) {modus3 |=1;}
                if (klanhaengen.isSelected()) {modus3 |=2;}
                starttransfer();
            }
        });

    }

    /**
     * Import-only form. turnier, tf, bu, pbar and wtex stay null, so starttransfer and
     * propertyChange must not be used on this instance.
     */
    Turnierdatenbank(Merlin mr) {
        super(" Turnierdatenbanktransfer", true, true, true, true);
        mer=mr;
        // The whole content comes from ladeturnier, which also opens the database connection.
        JPanel p=ladeturnier();
        Container contentpane = getContentPane();
        contentpane.setBackground(Color.yellow);
        contentpane.add(p);
    }


    /**
     * SwingWorker delivers property changes on the event dispatch thread, so the Swing components
     * can be touched here. Each progress event appends the text added to info since the previous
     * event. Only when ende is set does the bar leave indeterminate mode and show 100.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            // Kept indeterminate while the run lasts, because the counter cycles through 1..99 and
            // does not measure real progress.
            pbar.setIndeterminate(true);
            // Reads the volatile field once, so the substring and the new length come from the
            // same string even if the worker appends in between. Example: with 40 characters shown
            // and info now 55 long, characters 40..54 are appended and infoshown becomes 55.
            String neu = info;
            wtex.append(neu.substring(infoshown));
            infoshown = neu.length();
            // SwingWorker may merge several progress events into one call, so the final event can
            // arrive with ende already true; only then is the bar set to its full value.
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
        // Disabled until done() re-enables it, so a second run cannot start while the worker
        // writes.
        bu.exportbutton.setEnabled(false);
        // Exact class-name match: only a window whose runtime class is exactly TeamTurnierFenster
        // uses the team exporter; any other window, subclasses included, goes to Task.
        if (tf.getClass().getName().equals("TeamTurnierFenster")) {
            TaskTeam task = new TaskTeam();
            // Registers the frame so every setProgress call from the worker reaches propertyChange
            // on the event thread.
            task.addPropertyChangeListener(this);
            // execute returns at once; doInBackground runs on a worker thread and done() later on
            // the event thread.
            task.execute();
        } else {
            Task task = new Task();
            task.addPropertyChangeListener(this);
            task.execute();
        }
    }	// end zu starttransfer

    /**
     * Worker for team tournaments. It writes, class by class, the class row, round rows, team
     * names, final and running results, Butler results, board scores, penalty rows, deals,
     * matches, segments, bids and play, each part as database rows and/or CSV lines.
     */
    class TaskTeam extends javax.swing.SwingWorker<Void, Void> {

        /**
         * Database ID of the tournament row being filled; 0 until an existing row matches or an
         * insert returns its key.
         */
        int aktTurnierID=0;

		@SuppressWarnings("null")
		@Override
		public Void doInBackground() {

			// Starts from the window's club number unless that is -100; 0 later leads to a prompt.
			clubid = 0;
			if (tf.clubnummer != -100) {
				clubid = tf.clubnummer;
			}
			// modus 0 : Abbrechen
			// modus 1 : in Datenbank
			// modus 2 : in Datei
			// modus 3 : in Datenbank und Datei
			if (modus == 0)
				return null;

			// Class objects indexed by class number minus minKlasse.
			Vector<?> klassen = tf.klasse;

			String savedb = "";
			String savedb2 = "";
			// Reset so propertyChange keeps the bar indeterminate until this run finishes.
			ende = false;
			int progress = 0;
			setProgress(progress);

			// Column name handed to prepareStatement so the driver returns the generated ID of
			// inserted rows.
			String[] autokey = { "ID" };
			Connection con0 = null;
			Statement stmt0 = null, stmt1 = null;
			ResultSet rs;
			BufferedWriter out = null;
			String sqlstat;
			int helpint;
			String str, npc, spstr;

			try {
				// The CSV goes to export/turnierdaten.csv relative to the working directory; if
				// that folder is missing, opening fails and the catch at the end stops the whole
				// run.
				if ((modus & 2) == 2) {
					FileOutputStream fileout = new FileOutputStream(new File("export/turnierdaten.csv"));
					OutputStreamWriter outstream = new OutputStreamWriter(fileout, "UTF8");
					out = new BufferedWriter(outstream);
				}

				if ((modus & 1) == 1) {
					con0 = DriverManager.getConnection(DBURL);
					stmt0 = con0.createStatement();
				}
				sqlstat = "SELECT * FROM Clubs WHERE Name = '" + turnier.veranstalter + "'";
				// Default user label; when TETuser.dat exists, its first UTF string is skipped and
				// its int is appended after "TET". Any read error keeps the default silently.
				String user = "Merlin Reg. " + tf.mer.regnr;
				if (new File("TETuser.dat").exists()) {
					try (ObjectInputStream in = new ObjectInputStream((new FileInputStream(new File("TETuser.dat"))))) {
						in.readUTF();
						user = "TET" + in.readInt();
					} catch (Exception ex) {
					}

				}

				// Asks only when no club number is known and the organiser is not exactly "DBV".
				// Cancel or empty input leaves 0; a non-numeric answer throws
				// NumberFormatException, which the outer catch handles by ending the run.
				if (clubid == 0 && !turnier.veranstalter.equals("DBV")) {
					String retstr = JOptionPane.showInputDialog("Bitte geben Sie die Club-Nummer des Veranstalters ein");
					if (retstr != null && retstr.length() > 0) {
						clubid = Integer.parseInt(retstr);
					}
				}
				// Column list for Turniere inserts; the VALUES part must follow this order.
				String saved = "(ID,Club,Name,Datum,Tage,Art,Kategorie,Klassen,Flag,User)";
				// Column list for Spieler: class, start number, team name, eight name and
				// member-number pairs, CP, Flag and Land.
				String columidnamen = "(KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2,Name3,DBV3,Name4,DBV4,Name5,DBV5,Name6,DBV6,Name7,DBV7,Name8,DBV8,CP,Flag,Land)";
				boolean update = false;
				// An existing database ID means the tournament may be updated rather than
				// inserted.
				if (turnier.turniernr1 > 0) {
					// Update Turnier
					if ((modus & 1) == 1) {
						// Only a stored row with the same club counts as this tournament;
						// otherwise update stays false and a new tournament row is inserted below.
						sqlstat = "SELECT * From Turniere  WHERE ID=" + turnier.turniernr1;
						rs = stmt0.executeQuery(sqlstat);
						while (rs.next()) {
							if (rs.getInt("Club") == clubid) {
								update = true;
								aktTurnierID = turnier.turniernr1;
								// Date parts use the deprecated Date getters: getYear counts from
								// 1900 and getMonth from 0, hence +1900 and +1. Month and day are
								// not zero-padded.
								String sql = "UPDATE `Turniere` SET `Name` = ?,`Datum` = '"
										+ (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-"
										+ turnier.datum.getDate() + "',`Tage` = '" + turnier.tage + "',`Art` = ";
								// Art letter: Team gives T, Pokal K, Liga L, anything else ?.
								switch (turnier.art) {
								case "Team":
									sql += "'T',";
									break;
								case "Pokal":
									sql += "'K',";
									break;
								case "Liga":
									sql += "'L',";
									break;
								default:
									sql += "'?',";
								}
								// Klassen is the class count, for example classes 1 to 3 give 3.
								sql += " `Kategorie` = '" + kategorie + "',`Klassen` = '"
										+ ((turnier.maxKlasse - turnier.minKlasse) + 1) + "',`Flag` = '" + allklassen
										+ "',`User` = '" + user + "' WHERE `ID` = " + aktTurnierID + " LIMIT 1";

								// Only the name is bound as a parameter; the other values are
								// already part of the SQL text.
								try (PreparedStatement stmt = con0.prepareStatement(sql);) {
									stmt.setString(1, turnier.name);
									if (modus2 != 3 && modus2 != 4)
										// bei modus2 3 und 4 werden die Turnierdaten nicht angepasst
										stmt.executeUpdate();
								}
							}
						}
					} else {
						// Turnierdaten in Datei
						if ((modus & 2) == 2) {

							out.write("#CHARSET" + lf);
							out.write("UTF8" + lf);

							// In a file-only run an existing ID is reused and update is set, so
							// the Turniere line below is not written a second time.
							aktTurnierID = turnier.turniernr1;
							update = true;
							savedb = aktTurnierID + "," + clubid + ",'" + turnier.name + "','"
									+ (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-"
									+ turnier.datum.getDate() + "'," + turnier.tage + ",";
							switch (turnier.art) {
							case "Team":
								savedb += "'T',";
								break;
							case "Pokal":
								savedb += "'K',";
								break;
							case "Liga":
								savedb += "'L',";
								break;
							default:
								savedb += "'?',";
							}
							savedb += "'" + kategorie + "',";
							// The CSV Turniere line ends with Flag 0 here, while the database
							// update writes allklassen.
							savedb += ((turnier.maxKlasse - turnier.minKlasse) + 1) + "," + 0;
							out.write("#Turniere" + lf);
							out.write(savedb + lf);
						}
					}
				}

				// No matching stored tournament: the tournament row is created, with ID
				// placeholder 0 in the CSV and a generated key in the database.
				if (!update) {
					// Create Turnier
					savedb = clubid + ",'" + turnier.name + "','" + (turnier.datum.getYear() + 1900) + "-"
							+ (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
					switch (turnier.art) {
					case "Team":
						savedb += "'T',";
						break;
					case "Pokal":
						savedb += "'K',";
						break;
					case "Liga":
						savedb += "'L',";
						break;
					default:
						savedb += "'?',";
					}
					savedb += "'" + kategorie + "',";
					savedb += ((turnier.maxKlasse - turnier.minKlasse) + 1) + "," + allklassen;

					if ((modus & 2) == 2) {

						// Turnierdaten in Datei
						out.write("#CHARSET" + lf);
						out.write("UTF8" + lf);
						out.write("#Turniere" + lf);
						// The CSV line starts with 0 in place of the ID, which the database
						// assigns.
						out.write(0 + "," + savedb + lf);
					}

					// The database form gains a Null ID in front and the user label at the end.
					savedb = "Null," + savedb + ",'" + user + "'";

					if ((modus & 1) == 1) {
						// Turnierdaten in Datenbank
						String turnierkopf = "Null," + clubid + ",'" + turnier.name + "'";
						sqlstat = "INSERT INTO Turniere " + saved + " VALUES (Null," + clubid + ",?" + savedb.substring(turnierkopf.length()) + ")";

						try (PreparedStatement pstmt = con0.prepareStatement(sqlstat, autokey)) {
							pstmt.setString(1, turnier.name);
							pstmt.executeUpdate();
							rs = pstmt.getGeneratedKeys();
							// The last generated key is kept; a single insert returns one key.
							while (rs.next()) {
								aktTurnierID = rs.getInt(1);
							}
						}
					}
					// Cycles through 1..99: 98 becomes 99, 99 becomes 1. setProgress ignores a
					// value equal to the current one and rejects values above 100, so each step
					// must change the value and stay in range.
					progress = (progress % 99) + 1;
					info = info + "\nTurnierdaten gespeichert";
					setProgress(progress);
				}

				// Database ID of each class, indexed by class number minus minKlasse; 0 until
				// looked up or inserted.
				int[] aktID = new int[(turnier.maxKlasse - turnier.minKlasse) + 1];
				KlasseNeu2 klasse;
				Vector<?> v, vv;
				Object[] o, pkt = null;
				int gruppe, next, nextindex, platz, sp, helpi;
				int ein;
				// MySQL DATETIME text form for the Scorezeit column.
				SimpleDateFormat zeitformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				// Updating: every stored class of this tournament is first updated, trimmed or
				// removed before new rows are written.
				if (update && ((modus & 1) == 1)) {
					sqlstat = "SELECT * From Klassen  WHERE TurnierID=" + turnier.turniernr1;
					rs = stmt0.executeQuery(sqlstat);

					while (rs.next()) {
						int klIDalt = rs.getInt("ID");
						int aktkl = rs.getInt("Klassennummer");
						// A separate Statement is needed because executing on stmt0 would close
						// the ResultSet this loop is reading.
						stmt1 = con0.createStatement();
						// A stored class number inside the current range is updated; one outside
						// it belongs to a removed class and is deleted with its rows in the else
						// branch.
						if (aktkl >= turnier.minKlasse && aktkl <= turnier.maxKlasse) {
							klasse = (KlasseNeu2) klassen.elementAt(aktkl - turnier.minKlasse);
							// First and last round whose team list is complete. Example: four
							// rounds with complete lists in rounds 2 and 3 give firstdgkl 2 and
							// lastdgkl 3; no complete round leaves both 0.
							int lastdgkl = 0, firstdgkl = 0;
							for (int j = 0; j < klasse.durchgaenge; j++) {
								TeamDurchgangNeu4 td2 = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
								if (td2 != null && td2.listestat) {
									lastdgkl = j + 1;
									if (firstdgkl == 0)
										firstdgkl = j + 1;
								}
							}
							Date scorezeit = null;
							// The newest date found as last element of the first entry vector of
							// each round's first board becomes Scorezeit.
							for (int j = 0; j < klasse.durchgaenge; j++) {
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);
								if (pd != null && pd.boards.size() > 0) {
									v = (Vector<?>) pd.boards.elementAt(0);
									vv = (Vector<?>) v.elementAt(0);
									if (vv.size() > 1)
										if (scorezeit == null) {
											scorezeit = (Date) vv.lastElement();
										} else {
											if (((Date) vv.lastElement()).after(scorezeit)) {
												scorezeit = (Date) vv.lastElement();
											}
										}
								}
							}
							// Without any stored score time the current time is used.
							if (scorezeit == null) {
								scorezeit = new Date();
							}
							String scz = zeitformat.format(scorezeit);
							String sql = "UPDATE `Klassen` SET `Bezeichnung` = ?,`Durchgaenge` = '" + klasse.durchgaenge
									+ "',`Art` = ";
							switch (turnier.art) {
							case "Team":
								sql = sql + "'T',";
								break;
							case "Pokal":
								sql = sql + "'P',";
								break;
							case "Liga":
								sql = sql + "'L',";
								break;
							default:
								sql = sql + "'?',";
							}
							sql += "`Scoreart` = '" + klasse.scoreart + "',`CPFaktor` = '" + klasse.cpfactor
									+ "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top
									+ "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb
									+ tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
							// Flag 0 marks a class whose last round is complete; otherwise it
							// holds the last complete round. Example: five rounds with round 3
							// complete give Flag 3.
							if (lastdgkl == klasse.durchgaenge)
								sql += "0";
							else
								sql += lastdgkl + "";
							// The class row is addressed by its stored ID and at most one row
							// changes.
							sql += "' WHERE `ID` LIKE BINARY '" + klIDalt + "' LIMIT 1";

							int startklh = turnier.minKlasse;
							int endeklh = turnier.maxKlasse;
							// In partial mode with a class limit, only classes inside
							// firstkl..lastkl get the updated class row.
							if (modus2 == 1 && (modus3 & 2) == 2) {
								startklh = firstkl;
								endeklh = lastkl;
							}

							if (aktkl >= startklh && aktkl <= endeklh) {
								try (PreparedStatement pstmt = con0.prepareStatement(sql)) {
									pstmt.setString(1, klasse.bezeichnung);
									pstmt.executeUpdate();
								}
							}
							// Full upload: all dependent rows of the class are removed before
							// rewriting. The OR KlassenID=0 also clears rows stored with class ID
							// 0, and Segmente rows are removed only where both IMP values exceed
							// -2.
							if (modus2 == 0) {
								sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
										+ " OR KlassenID=0) AND IMPsHome>-2 AND IMPsGast>-2";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								sqlstat = "DELETE From Reizung  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
								stmt1.executeUpdate(sqlstat);
								stmt1.close();
							}
							// Partial upload: round-bound tables lose only rows in
							// startdg..endedg, while Ergebnisse loses every row of the class
							// because all results are written again. Spieler and Teams rows stay.
							if (modus2 == 1) {
								int startdg = 1;
								int endedg = klasse.durchgaenge;
								int startkl = turnier.minKlasse;
								int endekl = turnier.maxKlasse;
								if ((modus3 & 1) == 1) {
									startdg = firstdg;
									endedg = lastdg;
								}
								if ((modus3 & 2) == 2) {
									startkl = firstkl;
									endekl = lastkl;
								}
								if (aktkl >= startkl && aktkl <= endekl) {
									sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<="
											+ endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg
											+ " AND IMPsHome>-2 AND IMPsGast>-2";
									stmt1.executeUpdate(sqlstat);
									sqlstat = "DELETE From Reizung  WHERE (KlassenID=" + klIDalt
											+ " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
									stmt1.executeUpdate(sqlstat);
									stmt1.close();
								}
							}
						} else {
							// The class no longer exists in the tournament, so its class row and
							// its dependent rows are removed.
							sqlstat = "DELETE From Klassen  WHERE (ID=" + klIDalt + " OR ID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt
									+ " OR KlassenID=0) AND IMPsHome>-2 AND IMPsGast>-2";
							stmt1.executeUpdate(sqlstat);
							sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
							stmt1.executeUpdate(sqlstat);
							stmt1.close();
						}
					}
				}

				String klfeld = "(ID,TurnierID,Klassennummer,Bezeichnung,Durchgaenge,Art,Scoreart,CPFaktor,Tische,Top,Program,Scorezeit,Gescort,Geprueft,Flag)";
				// Main loop writing each class in turn; the class index into klassen and aktID is
				// i minus minKlasse.
				for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {
					namenaktualisieren = false;
					klasse = (KlasseNeu2) klassen.elementAt(i - turnier.minKlasse);
					// namen.elementAt(0) holds blocks of team entries; each block counts as its
					// size minus one. Example: two blocks of size 5 give 8 teams.
					Vector<?> hvz = (Vector<?>) klasse.namen.elementAt(0);
					int anzteams = 0;
					for (int hint = 0; hint < hvz.size(); hint++) {
						anzteams += ((Vector<?>) hvz.get(hint)).size() - 1;
					}
					System.out.println("ANZTEAMS " + anzteams);
					// Recomputed here because the earlier loop only ran for stored classes.
					int lastdgkl = 0, firstdgkl = 0;
					for (int j = 0; j < klasse.durchgaenge; j++) {
						TeamDurchgangNeu4 td2 = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
						if (td2 != null && td2.listestat) {
							lastdgkl = j + 1;
							if (firstdgkl == 0)
								firstdgkl = j + 1;
						}
					}

					savedb = i + ",'" + klasse.bezeichnung + "'," + klasse.durchgaenge + ",";
					switch (turnier.art) {
					case "Team":
						savedb += "'T',";
						break;
					case "Pokal":
						savedb += "'P',";
						// A cup class of 8 teams in 2 rounds is stored with 4 rounds.
						if (anzteams == 8 && klasse.durchgaenge == 2) {
							savedb = i + ",'" + klasse.bezeichnung + "',4,'P',";
						}
						break;
					case "Liga":
						savedb += "'L',";
						break;
					default:
						savedb += "'?',";
					}
					savedb += klasse.scoreart + ",";
					savedb += klasse.cpfactor + "," + klasse.anztischecp + "," + klasse.top + ",'Merlin V "
							+ tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "'";
					// Scorezeit berechnen
					Date scorezeit = null;
					// Pair-scored rounds contribute the newest date of their first board; rounds
					// without pair data take lastscoretime of the round's last match, overwriting
					// any earlier value.
					for (int j = 0; j < klasse.durchgaenge; j++) {
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);
						if (pd != null && pd.boards.size() > 0) { // Paarturnier

							v = (Vector<?>) pd.boards.elementAt(0);
							vv = (Vector<?>) v.elementAt(0);

							if (vv.size() > 1) {
								// The class-name test guards the Date cast, since the last element
								// need not be a Date.
								if (vv.lastElement().getClass().getName().equals("java.util.Date"))
									if (scorezeit == null) {
										scorezeit = (Date) vv.lastElement();
									} else {
										if (((Date) vv.lastElement()).after(scorezeit)) {
											scorezeit = (Date) vv.lastElement();
										}
									}
							}
						} else {
							TeamDurchgangNeu4 td = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1);
							for (int knri = 0; knri < td.kaempfe.size(); knri++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(knri);
								scorezeit = ka.lastscoretime;
							}
						}

					}
					if (scorezeit == null) {
						scorezeit = new Date();
					}
					// Scorezeit, then Gescort 1 and Geprueft 0 for every written class.
					savedb += ",'" + zeitformat.format(scorezeit) + "',1,0";
					// --------------------
					System.out.println("LASTDG: " + lastdgkl);
					// Flag 0 for a complete class, except the 8-team 2-round cup, which gets 2; an
					// incomplete class stores its last complete round.
					if (lastdgkl == klasse.durchgaenge) {
						if (anzteams == 8 && klasse.durchgaenge == 2) {
							savedb += ",2";
						} else {
							savedb += ",0";
						}
					} else {
						savedb += "," + lastdgkl;
					}

					if ((modus & 2) == 2) {
						out.write("#Klassen" + lf);
						out.write(savedb + lf);
					}
					// The "i,'bezeichnung'" head is cut from savedb so the name can be bound.
					// Example: class 1 named A gives the head "1,'A'" of 5 characters.
					String klassensql = "INSERT INTO Klassen " + klfeld + " VALUES (0," + aktTurnierID + "," + i + ",?"
							+ savedb.substring((i + ",'" + klasse.bezeichnung + "'").length()) + ")";
					savedb = "0," + aktTurnierID + "," + savedb;

					if ((modus & 1) == 1) {
						// In update mode an existing class row with this number is reused; a new
						// row is inserted only when none exists.
						if (update) {
							sqlstat = "SELECT * From Klassen WHERE (TurnierID=" + aktTurnierID + " AND Klassennummer="
									+ i + ")";
							rs = stmt0.executeQuery(sqlstat);
							while (rs.next()) {
								aktID[i - turnier.minKlasse] = rs.getInt(1);
							}

							if (aktID[i - turnier.minKlasse] == 0) {
								try (PreparedStatement pstmt = con0.prepareStatement(klassensql, autokey)) {
									pstmt.setString(1, klasse.bezeichnung);
									pstmt.executeUpdate();
									rs = pstmt.getGeneratedKeys();
									while (rs.next()) {
										aktID[i - turnier.minKlasse] = rs.getInt(1);
									}
								}
							}
						} else {
							// New tournament: each class is inserted and its generated ID kept for
							// all later rows.
							try (PreparedStatement pstmt = con0.prepareStatement(klassensql, autokey)) {
								pstmt.setString(1, klasse.bezeichnung);
								pstmt.executeUpdate();
								rs = pstmt.getGeneratedKeys();
								while (rs.next()) {
									aktID[i - turnier.minKlasse] = rs.getInt(1);
								}
							}
						}
					}

					progress = (progress % 99) + 1;
					info = info + "\nKlasse " + klasse.bezeichnung + ": Klassendaten gespeichert";
					setProgress(progress);

					if ((modus & 2) == 2) {
						out.write("#Durchgang" + lf);
					}

					// startdg starts at 0 here and is used only through Math.max with firstdgkl,
					// so the class's own first complete round decides unless a round limit is set.
					int startdg = 0;
					int endedg = klasse.durchgaenge;
					int startkl = turnier.minKlasse;
					int endekl = turnier.maxKlasse;
					if ((modus3 & 1) == 1) {
						startdg = firstdg;
						endedg = lastdg;
					}
					if ((modus3 & 2) == 2) {
						startkl = firstkl;
						endekl = lastkl;
					}
					// Round, result, board and match data are written for a full upload, or in
					// partial mode only for classes inside the class range.
					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

						int start = firstdgkl;
						int ende = lastdgkl;
						// Partial mode clamps the class's complete rounds to the chosen range, for
						// example complete rounds 1..4 with range 3..6 give 3..4, and updates the
						// class Flag to 0 or the last written round.
						if (modus2 == 1) {
							start = Math.max(start, startdg);
							ende = Math.min(ende, endedg);
							if (lastdgkl == klasse.durchgaenge) {
								namenaktualisieren = true;
							}
							String sql = "UPDATE `Klassen` SET `Flag` = ";

							if (namenaktualisieren)
								sql += "0";
							else
								sql += ende + "";
							sql += " WHERE `ID` = " + aktID[i - turnier.minKlasse];
							stmt0.executeUpdate(sql);
						}

						// start 0 means no complete round, so no round rows are written.
						if (start > 0) {
							for (int j = start - 1; j < ende; j++) {
								int topg = 0;
								// Round row: round number, first board (minboard plus 1), board
								// count, topg (always 0 here), class top and 0.
								savedb = (j + 1) + ","
										+ (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(j + 1)).minboard + 1)
										+ ",";
								// A round without pair data reports 0 boards.
								if ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1) != null) {

									savedb += ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1)).boards
											.size();
								} else {
									savedb += "0";
								}
								savedb = savedb + "," + topg + "," + klasse.top + "," + "0";
								if ((modus & 2) == 2) {
									out.write(savedb + lf);
								}
								// The database form is prefixed with the class ID; the CSV line
								// above omits it.
								savedb = aktID[i - turnier.minKlasse] + "," + savedb;
								if ((modus & 1) == 1) {
									sqlstat = "INSERT INTO Durchgang  VALUES (" + savedb + ")";
									stmt0.executeUpdate(sqlstat);
								}
								progress = (progress % 99) + 1;
								info = info + "\nDurchgang " + (j + 1) + ": Durchgangsdaten gespeichert";
								setProgress(progress);
							}
						}
					}

					// Updates of an existing tournament (any modus2 except 0) only rewrite names,
					// and only in database mode for names-only runs or completed classes;
					// otherwise every name is inserted.
					if (modus2 != 0 && update) {
						// Namen aktualisieren
						if (update && ((modus & 1) == 1) && (modus2 == 3 || namenaktualisieren)) {
							for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
								Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
								for (int j = 0; j < vh.size(); j++) {
									TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
									if (tl.teamnummer > 0) {
										// A missing Spieler row is first inserted with empty
										// values, so the UPDATE below always finds a row.
										String sql0 = "Select * from `Spieler`  WHERE `KlassenID` = "
												+ aktID[i - turnier.minKlasse] + " AND `StartNr` = "
												+ tl.teamnummer;
										rs = stmt0.executeQuery(sql0);
										int zeile = 0;
										while (rs.next()) {
											zeile++;
										}

										if (zeile == 0) {
											// INSERT
											sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES ("
													+ aktID[i - turnier.minKlasse] + "," + tl.teamnummer
													+ ",'','',0,'',0,'',0,'',0,'',0,'',0,'',0,'',0,'0',0,-1)";
											stmt0.executeUpdate(sqlstat);
										}
										// Team name falls back to "Team" plus the captain name,
										// then to "Team" plus the first player; apostrophes become
										// ´ because the value is quoted in SQL text.
										String sql = "UPDATE `Spieler` SET `TName` = '";
										savedb2 = "UPDATE `Teams` SET `TName` = '";
										savedb = "";
										if (tl.teamname.length() > 0) {
											savedb = savedb + tl.teamname.replaceAll("'", "´");
										} else if (tl.npc.length() > 0) {
											savedb = savedb + "Team " + tl.npc.replaceAll("'", "´");
										} else {
											savedb = savedb + "Team " + tl.spielername[0].replaceAll("'", "´");
										}
										sql += savedb + "'";
										savedb2 += savedb + "'";
										int hindex = 0;
										npc = "";
										spstr = "";
										for (int l = 0; l < tl.spielername.length; l++) {
											// EBL club: the member number comes from a
											// "[EBLn:...]" remark. The offset 6 skips "[EBLn:" for
											// a one-digit n, and the text runs up to the next "]".
											if (clubid == -20) { // EBL
												helpint = tl.bemerkungen[0].indexOf("[EBL" + (l + 1) + ":");
												if (helpint >= 0) {
													str = tl.bemerkungen[0].substring(helpint + 6);
													str = str.substring(0, str.indexOf("]"));
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = '#" + str + "'";
												} else {
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = '#0'";
												}
												hindex++;
											} else {
												// Other clubs use the member number field, or 0 when
												// it is blank.
												if (tl.mnr[l].trim().length() > 0) {
													sql = sql + ", `Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "` = " + tl.mnr[l];
												} else {
													sql = sql + ",`Name" + (l + 1) + "` = '"
															+ tl.spielername[l].trim().replaceAll("'", "´")
															+ "', `DBV" + (l + 1) + "`= 0";
												}
												hindex++;
											}
											// When a player's name equals the captain name, npc
											// becomes "#" plus that player's position.
											if (!tl.spielername[l].trim().isEmpty()
													&& tl.spielername[l].trim().equals(tl.npc.trim())) {
												npc = "#" + (l + 1);
											}
											// Each "[Sn]" remark adds digit n to the Flag text, so
											// "[S1]" and "[S3]" give "13"; none gives "0".
											String hstr = "[S" + (l + 1) + "]";
											if (tl.bemerkungen[0].indexOf(hstr) >= 0)
												spstr = spstr + (l + 1);
										}
										// Slots past the written players are blanked up to eight
										// names.
										for (int l = hindex; l < 8; l++) {
											sql = sql + ",`Name" + (l + 1) + "` = '', `DBV" + (l + 1) + "` = 0";
										}

										int firstsp = 0;
										for (int l = 8; l > 0; l--) {
											if (tl.cp[l - 1] > 0) {
												firstsp = l - 1;
											}
										}

										// CP holds all eight values joined by semicolons.
										sql += ", `CP` = '";
										for (int i3 = 0; i3 < 7; i3++) {
											sql = sql + tl.cp[i3] + ";";
										}
										sql = sql + tl.cp[7] + "'";

										if (spstr.isEmpty())
											spstr = "0";

										// Land speichern
										int land = -1;
										if (stmt0 != null) {
											// A "[F:code]" remark is looked up in nationen by
											// image to get the Land index; a missing remark,
											// missing "]" or unknown code keeps -1.
											helpint = tl.bemerkungen[0].indexOf("[F:");
											if (helpint >= 0 && tl.bemerkungen[0].indexOf("]",helpint)>=0) {
												str = tl.bemerkungen[0].substring(helpint + 3);
												str = str.substring(0, str.indexOf("]"));
												sqlstat = "SELECT * From nationen  WHERE image='" + str + "'";
												rs = stmt0.executeQuery(sqlstat);
												while (rs.next()) {
													land = rs.getInt("Index");
												}

											}
										}
										sql += ",`Flag`= '" + spstr + "', `Land`= " + land;
										savedb2 += ",`Land` =" + land;

										// EBL1 gets a captain number from "[EBLC:...]" only when
										// the captain is not one of the players; otherwise it is
										// blanked.
										if (npc.isEmpty()) {
											npc = tl.npc.trim();
											helpint = tl.bemerkungen[0].indexOf("[EBLC:");
											if (helpint >= 0 && !npc.isEmpty()) {
												str = tl.bemerkungen[0].substring(helpint + 6);
												str = str.substring(0, str.indexOf("]"));
												savedb2 += ", `EBL1` = '#" + str + "'";
											} else {
												savedb2 += ", `EBL1` = ''";
											}
										} else {
											savedb2 += ", `EBL1` = ''";
										}

										// Coach: Name#EBL-Nummer
										helpint = tl.bemerkungen[0].indexOf("[Coach:");
										if (helpint >= 0) {
											str = tl.bemerkungen[0].substring(helpint + 7);
											str = str.substring(0, str.indexOf("]"));
											String[] stra = str.split("#", 2);
											savedb2 += ", `Coach` = '" + stra[0] + "'";
											if (stra.length > 1) {
												savedb2 += ", `EBL2` = '#" + stra[1] + "'";
											} else {
												savedb2 += ", `EBL2` = ''";
											}
										} else {
											savedb2 += ", `Coach` = ''";
											savedb2 += ", `EBL2` = ''";
										}
										savedb2 += ", `NPC` = '" + npc + "'";

										sql += " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse]
												+ " AND `StartNr` = " + tl.teamnummer;

										savedb2 += " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse]
												+ " AND `StartNr` = " + tl.teamnummer;

										// Spieler is always updated; Teams only for the EBL club.
										stmt0.executeUpdate(sql);
										if (clubid == -20) {
											stmt0.executeUpdate(savedb2);
										}
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nNamen aktualisiert";
							setProgress(progress);
						}
					} else {
						// Namen
						if ((modus & 2) == 2) {
							out.write("#Spieler" + lf);
						}
						for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
							Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
							for (int j = 0; j < vh.size(); j++) {
								TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
								if (tl.teamnummer > 0) {
									// savedb collects the Spieler values and savedb2 the Teams
									// values, both starting with start number and team name.
									savedb = tl.teamnummer + ",'";
									savedb2 = tl.teamnummer + ",'";
									if (tl.teamname.length() > 0) {
										savedb = savedb + tl.teamname.replaceAll("'", "´");
										savedb2 = savedb2 + tl.teamname.replaceAll("'", "´");
									} else if (tl.npc.length() > 0) {
										savedb = savedb + "Team " + tl.npc.replaceAll("'", "´");
										savedb2 = savedb2 + "Team " + tl.npc.replaceAll("'", "´");
									} else {
										savedb = savedb + "Team " + tl.spielername[0].replaceAll("'", "´");
										savedb2 = savedb2 + "Team " + tl.spielername[0].replaceAll("'", "´");
									}
									savedb = savedb + "'";
									savedb2 = savedb2 + "'";
									int hindex = 0;
									npc = "";
									spstr = "";
									for (int l = 0; l < tl.spielername.length; l++) {
										if (clubid == -20) { // EBL
											helpint = tl.bemerkungen[0].indexOf("[EBL" + (l + 1) + ":");
											if (helpint >= 0) {
												str = tl.bemerkungen[0].substring(helpint + 6);
												str = str.substring(0, str.indexOf("]"));
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "','#" + str + "'";
											} else {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "','#0'";
											}
											hindex++;
										} else {
											if (tl.mnr[l].trim().length() > 0) {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "'," + tl.mnr[l];
											} else {
												savedb = savedb + ",'" + tl.spielername[l].trim().replaceAll("'", "´")
														+ "',0";
											}
											hindex++;
										}
										if (!tl.spielername[l].trim().isEmpty()
												&& tl.spielername[l].trim().equals(tl.npc.trim())) {
											npc = "#" + (l + 1);
										}
										String hstr = "[S" + (l + 1) + "]";
										if (tl.bemerkungen[0].indexOf(hstr) >= 0)
											spstr = spstr + (l + 1);
									}
									int firstsp = 0;
									for (int l = 8; l > 0; l--) {
										if (tl.cp[l - 1] > 0) {
											firstsp = l - 1;
										}
									}
									// Missing player slots are padded with an empty name and
									// number 0, up to eight.
									for (int l = hindex; l < 8; l++) {
										savedb = savedb + ",'',0";
									}
									savedb = savedb + ",'";
									for (int l = 0; l < 7; l++) {
										savedb = savedb + tl.cp[l] + ";";
									}
									savedb = savedb + tl.cp[7] + "'";
									if (spstr.isEmpty())
										spstr = "0";
									// Land speichern
									if (stmt0 != null) {
										int land = -1;
										helpint = tl.bemerkungen[0].indexOf("[F:");
										if (helpint >= 0 && tl.bemerkungen[0].indexOf("]",helpint)>=0) {
											str = tl.bemerkungen[0].substring(helpint + 3);
											str = str.substring(0, str.indexOf("]"));
											sqlstat = "SELECT * From nationen  WHERE image='" + str + "'";
											rs = stmt0.executeQuery(sqlstat);
											while (rs.next()) {
												land = rs.getInt("Index");
											}
										}
										savedb = savedb + ",'" + spstr + "'," + land;
										savedb2 = savedb2 + "," + land;
									} else {
										savedb = savedb + ",'" + spstr + "',-1";
										savedb2 = savedb2 + ",-1";
									}

									// Pass
									int helpintpass = tl.bemerkungen[2].indexOf("[Pass:");
									if (helpintpass >= 0) {
										str = tl.bemerkungen[2].substring(helpintpass + 6);
										str = str.substring(0, str.indexOf("]"));
										savedb2 = savedb2 + ",'" + str + "'";
									} else {
										savedb2 = savedb2 + ",''";
									}

									// The Teams row carries the captain name and an EBL captain
									// number; when the captain is a player, "#n" and an empty
									// number are used instead.
									if (npc.isEmpty()) {
										npc = tl.npc.trim();
										savedb2 = savedb2 + ",'" + npc + "'";
										helpint = tl.bemerkungen[0].indexOf("[EBLC:");
										if (helpint >= 0 && !npc.isEmpty()) {
											str = tl.bemerkungen[0].substring(helpint + 6);
											str = str.substring(0, str.indexOf("]"));
											savedb2 = savedb2 + ",'#" + str + "'";
										} else {
											savedb2 = savedb2 + ",'#0'";
										}
									} else {
										savedb2 = savedb2 + ",'" + npc + "',''";
									}

									// Coach: Name#EBL-Nummer
									helpint = tl.bemerkungen[0].indexOf("[Coach:");
									if (helpint >= 0) {
										str = tl.bemerkungen[0].substring(helpint + 7);
										str = str.substring(0, str.indexOf("]"));
										String[] stra = str.split("#", 2);
										savedb2 = savedb2 + ",'" + stra[0] + "'";
										if (stra.length > 1) {
											savedb2 = savedb2 + ",'#" + stra[1] + "'";
										} else {
											savedb2 = savedb2 + ",''";
										}
									} else {
										savedb2 = savedb2 + ",'',''";
									}

									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}

									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									savedb2 = aktID[i - turnier.minKlasse] + "," + savedb2;
									if ((modus & 1) == 1) {
										sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES (" + savedb + ")";
										stmt0.executeUpdate(sqlstat);

										// Teams rows are written only for the EBL club and only
										// for class 0.
										if (clubid == -20 && i == 0) {
											sqlstat = "INSERT INTO Teams  VALUES (" + savedb2 + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
								}
							}

						}
						// Also for the EBL club in class 0: an extra Teams row named Admin with
						// start number 0 carries the Pass value of the first team of the first
						// block.
						if (clubid == -20 && i == 0) {
							// Admin-Eintrag mit dem Pass des ersten Teams
							Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(0);
							TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(0);
							int helpintpass = tl.bemerkungen[2].indexOf("[Pass:");
							String savepass = "";
							if (helpintpass >= 0) {
								str = tl.bemerkungen[2].substring(helpintpass + 6);
								str = str.substring(0, str.indexOf("]"));
								savepass = ",'" + str + "'";
							} else {
								savepass = ",''";
							}
							savedb2 = aktID[i - turnier.minKlasse] + ",0,'Admin',0" + savepass + ",'','','',''";
							sqlstat = "INSERT INTO Teams  VALUES (" + savedb2 + ")";
							stmt0.executeUpdate(sqlstat);
						}
						progress = (progress % 99) + 1;
						info = info + "\nNamen gespeichert";
						setProgress(progress);
					}

					// Results are written for full uploads, or in partial mode only for classes
					// inside the class range.
					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {
						if ((modus & 2) == 2) {
							out.write("#Ergebnisse" + lf);
						}
						platz = 0;
						str = "";
						helpi = 0;
						if (firstdgkl > 0) {
							// A class with all rounds complete gets final results; otherwise
							// intermediate results after lastdgkl.
							if (lastdgkl == klasse.durchgaenge) {
								// Ergebnis
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										if (tl.teamnummer > 0) {
											o = (Object[]) tl.imps.elementAt(lastdgkl);
											// Element 26 of a team's IMP entry is its class
											// number; only teams in class i are written here.
											if ((((Integer) o[26])).intValue() == i) {
												ein = 1;
												int maxdg = klasse.durchgaenge;
												// The standings round is limited by the length of
												// the team's platz vector.
												maxdg = Math.min(maxdg, tl.platz.size() - 1);
												Object[] impkt = (Object[]) tl.imps.elementAt(maxdg);
												Object[] zkt = (Object[]) tl.platz.elementAt(maxdg);
												platz = (((Integer) zkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												// The player digits of those who played, for example
												// players 1, 2 and 4 give "124".
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(lastdgkl);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}

												} else {
													savedb += "0,0,''";
												}

												// Score type 2 stores element 5 multiplied by 10;
												// all others store it as it is.
												if (klasse.scoreart == 2) {
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												}
												// 'E' marks the final result row.
												savedb += "'E',";

												// Promoted teams get "09" and relegated teams "09"
												// in the next field; all others "0".
												str = "0";
												if (klasse.aufsteiger.contains(new Integer(tl.teamnummer)))
													str += "9";
												savedb += "'" + str + "','";
												str = "0";
												if (klasse.absteiger.contains(new Integer(tl.teamnummer)))
													str += "9";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								info = info + "\nEndergebnis gespeichert";
							} else {
								// Zwischenergebnis
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										if (tl.teamnummer > 0) {
											o = (Object[]) tl.imps.elementAt(lastdgkl);
											if ((((Integer) o[26])).intValue() == i) {
												ein = 1;
												int maxdg = lastdgkl;
												maxdg = Math.min(maxdg, tl.platz.size() - 1);
												Object[] impkt = (Object[]) tl.imps.elementAt(maxdg);
												Object[] zkt = (Object[]) tl.platz.elementAt(maxdg);
												platz = (((Integer) zkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(lastdgkl);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}
												} else {
													savedb += "0,0,''";
												}

												if (klasse.scoreart == 2) {
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",";
												}
												savedb += "'E',";

												str = "0";
												savedb += "'" + str + "','";
												str = "0";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								info = info + "\nZwischenergebnis gespeichert";

							}
							progress = (progress % 99) + 1;
							setProgress(progress);
						}

						// Butlerwertung
						platz = 0;
						str = "";
						helpi = 0;
						gruppe = -1;
						next = 0;
						nextindex = 8;
						int anzgruppen = 1;

						int nextstart = 0;

						if (firstdgkl > 0) {
							// Ergebnis Butlerwertung
							NameListeNeu2 pl = null;
							next = 0;
							// The chain starts at the first entry of the first pair block, if that
							// block exists and is not empty.
							if (klasse.namen.size() > 1 && ((Vector<?>) klasse.namen.elementAt(1)).size() > 0
									&& ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1)).elementAt(0)).size() > 0) {
								pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1)).elementAt(0))
										.elementAt(0);
								pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
								next = ((Integer) pkt[nextindex]).intValue();
							}
							nextstart = next;
							if (next > 0) {
								gruppe++;
								String grbez = "";
								do {
									pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
											.elementAt(next / 100)).elementAt(next % 100);
									if (pl.nummer > 0) {
										TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(0))
												.elementAt((pl.nummer / 100) / klasse.block))
												.elementAt((pl.nummer / 100) % klasse.block);
										// paarnr holds a two-digit pair code; each digit plus one
										// is written, so code 12 becomes "23".
										sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
										ein = 1;
										pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
										platz = ((Integer) pkt[10]).intValue();
										str = (platz / 10) + "";
										// helpi is per-mille: element 3 times 1000 over element 4,
										// rounded; 45 and 60 give 750.
										helpi = Math.round(((Integer) pkt[3]).intValue() * 1000.0F / ((Integer) pkt[4]).intValue());
										savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + platz + ","
												+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]).intValue() + ","
												+ helpi + "," + ((Integer) pkt[4]).intValue() + ",'B',";
										str = "0";
										savedb += "'" + str + "','";
										str = "0";
										savedb = savedb + str + "'";
										if ((modus & 2) == 2) {
											out.write(savedb + lf);
										}
										savedb = aktID[i - turnier.minKlasse] + "," + savedb;
										if ((modus & 1) == 1) {
											sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
									next = ((Integer) pkt[nextindex]).intValue();
								} while (next > 0);
							}

							// modb 2 for a complete class, 1 otherwise, is passed to
							// PaarErgebnisListe.
							int modb = 1;
							if (lastdgkl == klasse.durchgaenge) {
								modb = 2;
							}

							if (nextstart > 0) {
								// Pairs in its owv list are written as an extra group with place
								// 99999; the list object is disposed afterwards.
								PaarErgebnisListe ergliste = new PaarErgebnisListe(tf, modb, i, lastdgkl);
								if (ergliste.owv.size() > 0) {
									gruppe++;
									String grbez = "";
									for (int ih = 0; ih < ergliste.owv.size(); ih++) {
										int pnr = ergliste.owv.elementAt(ih).intValue();
										pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
												.elementAt(pnr / 100)).elementAt(pnr % 100);
										if (pl.nummer > 0) {
											TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(0))
													.elementAt((pl.nummer / 100) / klasse.block))
													.elementAt((pl.nummer / 100) % klasse.block);
											sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
											ein = 1;
											pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
											helpi = Math.round(((Integer) pkt[3]).intValue() * 1000.0F / ((Integer) pkt[4]).intValue());
											savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + "99999" + ","
													+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]).intValue() + ","
													+ helpi + "," + ((Integer) pkt[4]).intValue() + ",'B',";
											str = "0";
											savedb += "'" + str + "','";
											str = "0";
											savedb = savedb + str + "'";
											if ((modus & 2) == 2) {
												out.write(savedb + lf);
											}
											savedb = aktID[i - turnier.minKlasse] + "," + savedb;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								ergliste.dispose();
							}
						}
						progress = (progress % 99) + 1;
						info = info + "\nEndergebnis Butlerwertung gespeichert";
						setProgress(progress);

						// Butlerwertung Zwischenergebnis

						if (klasse.durchgaenge > 1 && firstdgkl > 0) {

							for (int l = firstdgkl; l <= lastdgkl; l++) {
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);
										// Rounds beyond a team's platz or IMP vectors are skipped
										// for that team.
										if (tl.teamnummer > 0 && tl.platz.size() > l && tl.imps.size() > l) {
											if ((((Integer) ((Object[]) tl.imps.elementAt(l))[26])).intValue() == i) {
												pkt = (Object[]) (tl.platz.elementAt(l));

												Object[] impkt = (Object[]) tl.imps.elementAt(l);
												platz = (((Integer) pkt[1])).intValue();
												str = (platz / 10) + "";
												savedb = (tl.teamnummer) + ",'";
												for (int spnr = 0; spnr < 8; spnr++) {
													if (tl.gespielt[spnr] > 0) {
														savedb += (spnr + 1) + "";
													}
												}

												savedb += "'," + platz + ",";

												if (klasse.sortierung.equals("2-Linien")) {
													int linie = (tl.teamnummer) / klasse.block;
													savedb += linie + ",";
													// Gegner
													TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
													int geggr = linie;
													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 kam = (KampfNeu6) td.kaempfe.elementAt(ka);
														if (kam.home == tl.teamnummer) {
															geggr = kam.gast / klasse.block;
														}
														if (kam.gast == tl.teamnummer) {
															geggr = kam.home / klasse.block;
														}
													}
													savedb = savedb + geggr + "";
													if (klasse.linie.size() > linie) {
														savedb += ",'" + ((String) klasse.linie.elementAt(linie)) + "'";
													} else {
														savedb += ",''";
													}
												} else {
													savedb += "0,0,''";
												}

												if (klasse.scoreart == 2) {
													// The result type becomes 'Z' plus the round, and
													// the promotion fields are 0.
													savedb = savedb + "," + (((Integer) impkt[5])) * 10 + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",'Z" + l + "',0,0";
												} else {
													savedb = savedb + "," + ((Integer) impkt[5]) + ","
															+ ((Integer) impkt[3]) + "," + ((Integer) impkt[4]) + ",'Z" + l + "',0,0";
												}

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}
								progress = (progress % 99) + 1;
								info = info + "\nErgebnis nach Durchgang " + l + ": gespeichert";
								setProgress(progress);

								// Zwischenergebnis Butlerwertung
								platz = 0;
								str = "";
								helpi = 0;
								gruppe = -1;
								next = 0;
								// Round-level Butler chains link through element 7 and read place,
								// points and the divisor from elements 9, 0 and 1.
								nextindex = 7;
								anzgruppen = 1;

								if (nextstart > 0) {
									NameListeNeu2 pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen
											.elementAt(1)).elementAt(0)).elementAt(0);
									pkt = (Object[]) pl.punkte.elementAt(l);
									next = ((Integer) pkt[nextindex]).intValue();
									if (next > 0) {
										gruppe++;
										String grbez = "";
										do {
											pl = (NameListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen.elementAt(1))
													.elementAt(next / 100)).elementAt(next % 100);
											if (pl.nummer > 0) {
												TeamListeNeu2 tl = (TeamListeNeu2) ((Vector<?>) ((Vector<?>) klasse.namen
														.elementAt(0)).elementAt((pl.nummer / 100) / klasse.block))
														.elementAt((pl.nummer / 100) % klasse.block);
												sp = ((Integer) tl.paarnr.elementAt(pl.nummer % 100 - 1)).intValue();
												ein = 1;
												pkt = (Object[]) pl.punkte.elementAt(l);
												platz = ((Integer) pkt[9]).intValue();
												str = (platz / 10) + "";
												helpi = Math.round(((Integer) pkt[0]).intValue() * 1000.0F / ((Integer) pkt[1]).intValue());
												savedb = (pl.nummer) + "," + ((sp / 10) + 1) + ((sp % 10) + 1) + "," + platz + ","
														+ gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[0]).intValue()
														+ "," + helpi + "," + ((Integer) pkt[1]).intValue() + ",'B" + l + "',";
												str = "0";
												// A pair's promotion text lists "1" and/or "2" for
												// each member whose index divided by 100 is a
												// promoted team.
												if (klasse.aufsteiger.contains(new Integer(pl.index[0] / 100)))
													str += "1";
												if (klasse.aufsteiger.contains(new Integer(pl.index[1] / 100)))
													str += "2";
												savedb += "'" + str + "','";
												str = "0";
												savedb = savedb + str + "'";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
											next = ((Integer) pkt[nextindex]).intValue();
										} while (next > 0);
									}
								}
								progress = (progress % 99) + 1;
								info = info + "\nButlerwertung Durchgang" + l + " gespeichert";
								setProgress(progress);
							}
						}
					}

					// Boards

					if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {
						if ((modus & 2) == 2) {
							out.write("#Boards" + lf);
						}

						int start = firstdgkl;
						int ende = lastdgkl;
						// Partial mode clamps complete rounds to the chosen round range, as for
						// the round rows.
						if (modus2 == 1) {
							start = Math.max(start, startdg);
							ende = Math.min(ende, endedg);

						}

						if (start > 0) {
							for (int dg = start; dg <= ende; dg++) {
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg);
								TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(dg);

								// Only rounds with pair data and a complete team list carry board
								// results.
								if (pd != null && td.listestat) {
									for (int bn = 0; bn < pd.boards.size(); bn++) {
										Vector<?> bd = (Vector<?>) pd.boards.elementAt(bn);
										Vector<?> bda = (Vector<?>) bd.elementAt(0);
										Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
										// A board is written only when its header count reaches
										// the number of entries minus the header's west value; for
										// example 9 entries with west 1 need at least 8.
										if (an0.erg1 >= (bd.size() - an0.west)) {
											for (int annr = 1; annr < bd.size(); annr++) {
												Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(annr);
												// Entries in score group 0 are not written.
												if (an.scoregruppe >= 1) {
													// Farbsymbole -> !S !H !D !C
													String[] helpstr0 = (an.kontrakt.split("/"));
													String helpstr = helpstr0[0].trim();
													String helpstr3 = "";
													if (helpstr0.length > 1) {
														helpstr3 = helpstr0[1].trim();
													}
													// Suit symbols become !S, !H, !D and !C so the text
													// survives as plain ASCII.
													helpstr = helpstr.replaceAll("♠", "!S");
													helpstr = helpstr.replaceAll("♥", "!H");
													helpstr = helpstr.replaceAll("♦", "!D");
													helpstr = helpstr.replaceAll("♣", "!C");
													String helpstr2 = an.ausspiel.trim();
													helpstr2 = helpstr2.replaceAll("♠", "!S");
													helpstr2 = helpstr2.replaceAll("♥", "!H");
													helpstr2 = helpstr2.replaceAll("♦", "!D");
													helpstr2 = helpstr2.replaceAll("♣", "!C");
													helpstr3 = helpstr3.replaceAll("♠", "!S");
													helpstr3 = helpstr3.replaceAll("♥", "!H");
													helpstr3 = helpstr3.replaceAll("♦", "!D");
													helpstr3 = helpstr3.replaceAll("♣", "!C");

													helpstr3 = helpstr3 + ";" + an.erg2;
													int help = 0;
													// Weighted scores list every stored sub-result as
													// "a,c,contract,b,d,e" and join them with
													// semicolons.
													if (an.gewichtet) {
														String gew = "";
														for (int k = 0; k < an.erg0.size(); k++) {
															Object[] ob = (Object[]) an.erg0.elementAt(k);
															if (k > 0)
																gew += ";";
															helpstr3 = ob[5] + "";
															helpstr3 = helpstr3.replaceAll("♠", "!S");
															helpstr3 = helpstr3.replaceAll("♥", "!H");
															helpstr3 = helpstr3.replaceAll("♦", "!D");
															helpstr3 = helpstr3.replaceAll("♣", "!C");
															gew += ob[0] + "," + ob[2] + "," + helpstr3 + ","
																	+ ob[1] + "," + ob[3] + "," + ob[4];
														}
														// An unset result of -1 is changed to 0 on the board
														// object itself before writing.
														if (an.erg1 == -1)
															an.erg1 = 0;
														// The score type picks matchpoint or IMP columns;
														// types 1 and 2 add element 0 of the group's header
														// entry when it exists, otherwise -1. Art is 8 for
														// weighted scores.
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.mpnord + "," + an.mpost + "," + "8" + "," + "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														case 1:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "8" + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "''"
																		+ ",'" + gew
																		+ "','" + ""
																		+ "'";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "8"
																		+ "," + "-1"
																		+ ",'','"
																		+ gew + "','"
																		+ "" + "'";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "8" + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "''"
																		+ ",'" + gew
																		+ "','" + ""
																		+ "'";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "8"
																		+ "," + "-1"
																		+ ",'','"
																		+ gew + "','"
																		+ "" + "'";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "8" + ","
																	+ "-1" + ",'','"
																	+ gew
																	+ "','" + ""
																	+ "'";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "8" + ","
																	+ "-1" + ",'','"
																	+ gew
																	+ "','" + ""
																	+ "'";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
															break;
														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "8" + ","
																	+ "-1"
																	+ ",'','" + gew
																	+ "','" + ""
																	+ "'";
														}
													} else if (an.splitflag == 1) {
														// Split score flags: bit 1 always, 2 and 4 for
														// percentage flag 1 on north and east, 16 and 32 for
														// percentage flag 2. Example: north 1 and east 2
														// give 1|2|32 = 35.
														help = 1;
														if (an.prozentflagnord == 1)
															help = help | 2;
														if (an.prozentflagost == 1)
															help = help | 4;
														if (an.prozentflagnord == 2)
															help = help | 16;
														if (an.prozentflagost == 2)
															help = help | 32;

														// Flag 2 or an "NP" contract stores "nicht gespielt"
														// with no lead.
														if (an.prozentflagnord == 2 || an.prozentflagost == 2
																|| (an.kontrakt.indexOf("NP") >= 0)) {
															helpstr = "nicht gespielt";
															helpstr2 = "";
														}
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3 + "',''" + "," + "''";
															break;
														case 1:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + help + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + help
																		+ "," + "-1"
																		+ ",'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe) {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + help + ","
																		+ ((((Object[]) bda.elementAt(an.scoregruppe))[0])) + ","
																		+ "'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + help
																		+ "," + "-1"
																		+ ",'" + helpstr3
																		+ "',''" + ","
																		+ "''";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + help
																	+ "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + help
																	+ "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + ","
																	+ "''";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + ","
																	+ "''";
															break;

														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + help + "," + "-1"
																	+ ",'" + helpstr3
																	+ "',''" + "," + "''";
														}
													} else {
														// Plain scores use art 0 and no extra text.
														switch (klasse.scoreart) {
														case 0:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 1:
															// The class-name test makes sure the header element
															// is an Object[] before its first value is used.
															if (bda.size() > an.scoregruppe
																	&& bda.elementAt(an.scoregruppe).getClass().getName()
																			.equals("[Ljava.lang.Object;")) {
																Object[] heob = (Object[]) bda.elementAt(1);
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0" + ","
																		+ heob[0] + ","
																		+ "'',''" + "," + "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost
																		+ "," + an.nord + "," + an.ost + "," + an.sued
																		+ "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "'," + an.erg1
																		+ "," + an.scoregruppe + "," + an.impsnord + ","
																		+ an.impsost + "," + "0"
																		+ "," + "-1"
																		+ ",'',''"
																		+ "," + "''"
																		+ "";
															}
															break;
														case 2:
															if (bda.size() > an.scoregruppe
																	&& bda.elementAt(an.scoregruppe).getClass().getName()
																			.equals("[Ljava.lang.Object;")) {
																Object[] heob = (Object[]) bda.elementAt(1);
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0" + ","
																		+ heob[0] + ","
																		+ "'',''" + "," + "''";
															} else {
																savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																		+ an0.sued + "," + an0.ost + "," + an.nord + ","
																		+ an.ost + ","
																		+ an.sued + "," + an.west + ",'" + helpstr + "','"
																		+ helpstr2 + "',"
																		+ an.erg1 + "," + an.scoregruppe + ","
																		+ an.impsnord + "," + an.impsost + "," + "0"
																		+ "," + "-1"
																		+ ",'',''"
																		+ "," + "''"
																		+ "";
															}
															break;
														case 3:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "0" + ","
																	+ "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 4:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + ","
																	+ an.impsnord + "," + an.impsost + "," + "0" + ","
																	+ "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 5:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0"
																	+ "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														case 6:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost
																	+ "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west
																	+ ",'" + helpstr + "','" + helpstr2
																	+ "'," + an.erg1
																	+ "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
															break;
														default:
															savedb = dg + "," + (bn + 1) + "," + an0.nord + ","
																	+ an0.sued + "," + an0.ost + "," + an.nord + ","
																	+ an.ost + ","
																	+ an.sued + "," + an.west + ",'" + helpstr + "','"
																	+ helpstr2 + "',"
																	+ an.erg1 + "," + an.scoregruppe + "," + an.mpnord + ","
																	+ an.mpost + "," + "0" + "," + "-1"
																	+ ",'',''"
																	+ "," + "''"
																	+ "";
														}
													}

													// gefunden stays true while no match pairs this
													// board's two teams; it then adds two zero IMP
													// values.
													boolean gefunden;
													gefunden = true;

													for (int ka = 0; ka < td.kaempfe.size(); ka++) {
														KampfNeu6 k = (KampfNeu6) td.kaempfe.elementAt(ka);
														// Each IMP value is rounded by magnitude and the
														// sign reapplied, so -2.5 becomes -3 and 2.5 becomes
														// 3.
														int negativhome = 1;
														if ((Double) k.impsjeboardhome.elementAt(bn) < 0) {
															negativhome = -1;
														}
														int negativgast = 1;
														if ((Double) k.impsjeboardgast.elementAt(bn) < 0) {
															negativgast = -1;
														}
														int negativko = 1;
														if ((Double) k.impsjeboardko.elementAt(bn) < 0) {
															negativko = -1;
														}

														// Team numbers are the pair numbers divided by 100;
														// the match is found with either team at home, and
														// the home and guest IMPs are swapped when east's
														// team is home.
														if (k.home == an.nord / 100 && k.gast == an.ost / 100) {
															gefunden = false;
															// A knockout match writes its per-board KO IMPs in
															// both columns.
															if (k.iskokampf) {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko;
															} else {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardhome
																				.elementAt(bn)).floatValue()))
																				* negativhome
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardgast
																				.elementAt(bn)).floatValue()))
																				* negativgast;
															}
														}
														if (k.home == an.ost / 100 && k.gast == an.nord / 100) {
															gefunden = false;
															if (k.iskokampf) {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardko
																				.elementAt(bn)).floatValue()))
																				* negativko;
															} else {
																savedb = savedb
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardgast
																				.elementAt(bn)).floatValue()))
																				* negativgast
																		+ ","
																		+ Math.round(Math.abs(((Double) k.impsjeboardhome
																				.elementAt(bn)).floatValue()))
																				* negativhome;
															}
														}
													}
													if (gefunden) {
														savedb = savedb + ",0,0";
													}
													if ((modus & 2) == 2) {
														out.write(savedb + lf);
													}
													savedb = aktID[i - turnier.minKlasse] + "," + savedb;
													if ((modus & 1) == 1) {
														sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
														stmt0.executeUpdate(sqlstat);
													}
												}
											}
											// One progress step per complete board, labelled with
											// round and board number.
											progress = (progress % 99) + 1;
											info = info + "\nBoard " + dg + "." + an0.nord + ": Scores gespeichert";
											setProgress(progress);
										}
									}
								}
							}

							// Einzelstrafpunkte
							String helpstr = "";
							for (int dg = start; dg <= ende; dg++) {
								for (int k = 0; k < ((Vector<?>) klasse.namen.elementAt(0)).size(); k++) {
									Vector<?> vh = (Vector<?>) ((Vector<?>) klasse.namen.elementAt(0)).elementAt(k);
									for (int j = 0; j < vh.size(); j++) {
										TeamListeNeu2 tl = (TeamListeNeu2) vh.elementAt(j);

										if (tl.teamnummer > 0) {
											System.out.println("Team " + tl.teamnummer + " " + tl.teamname);
											Object[] ergobjh = (Object[]) (tl.platz.elementAt(dg));
											// Elements 7 and 8 of a team's standings hold the two
											// penalty values; a row is written only when one of
											// them is positive.
											if ((((Integer) ergobjh[7])).intValue() > 0
													|| (((Integer) ergobjh[8])).intValue() > 0) {
												String hstr = (String) ergobjh[9];
												StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
												int help5 = to1.countTokens();

												// Score type 2 keeps the values; other types divide
												// by 10.
												if (klasse.scoreart == 2) {
													savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,"
															+ (((Integer) ergobjh[7])).intValue() + ","
															+ "0" + ","
															+ (((Integer) ergobjh[8])).intValue() + "," + "0" + "," + "-1"
															+ ",'',''"
															+ "," + "'");
												} else {
													savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,"
															+ (((Integer) ergobjh[7])).intValue() / 10 + ","
															+ "0" + ","
															+ (((Integer) ergobjh[8])).intValue() / 10 + "," + "0" + "," + "-1"
															+ ",'',''"
															+ "," + "'");
												}

												// Each remark line loses everything from "//" on,
												// lines are joined with <br>, and apostrophes become
												// \'. quoteReplacement is needed because replaceAll
												// reads a backslash in the replacement as an escape.
												for (int jh = 0; jh < help5; jh++) {
													helpstr = to1.nextToken();
													while (helpstr.indexOf("//") >= 0) {
														helpstr = helpstr.substring(0, helpstr.indexOf("//"));
													}
													if (jh > 0)
														savedb += "<br>";
													savedb += helpstr.replaceAll("'", Matcher.quoteReplacement("\\'"));
												}
												savedb += "'," + "0" + "," + "0";

												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}

											// An empty vector is stored when missing, so the
											// segment loop below runs zero times.
											if ((Vector<?>) ergobjh[10] == null) {
												ergobjh[10] = new Vector<Object>();
											}
											// Segment penalties start at index 1: element 10 holds
											// the values and element 11 the texts, and rows are
											// written only for positive values.
											for (int segc = 1; segc < ((Vector<?>) ergobjh[10]).size(); segc++) {

												String hstr = (String) ((Vector<?>) ergobjh[11]).elementAt(segc);
												StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
												int help5 = to1.countTokens();

												savedb = (dg + ",999,999,0,0," + (tl.teamnummer) + ",0,0,0,'','',0,0,"
														+ "0" + ","
														+ 0 + "," + "0" + "," + "-1"
														+ ",'',''"
														+ "," + "'");

												for (int jh = 0; jh < help5; jh++) {
													helpstr = to1.nextToken();
													while (helpstr.indexOf("//") >= 0) {
														helpstr = helpstr.substring(0, helpstr.indexOf("//"));
													}
													if (jh > 0)
														savedb += "<br>";
													savedb += helpstr.replaceAll("'", Matcher.quoteReplacement("\\'"));
												}
												savedb += "'," + segc + "," + ((Vector<?>) ergobjh[10]).elementAt(segc);

												if (((Integer) ((Vector<?>) ergobjh[10]).elementAt(segc)).intValue() > 0) {
													if ((modus & 2) == 2) {
														out.write(savedb + lf);
													}
													savedb = aktID[i - turnier.minKlasse] + "," + savedb;
													if ((modus & 1) == 1) {
														sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
														stmt0.executeUpdate(sqlstat);
													}
												}
											}

										} // Teamnummer>0

									}

								}
								progress = (progress % 99) + 1;
								info = info + "\nDurchgang " + dg + " Straf/Ausgleichspunkte gespeichert";
								setProgress(progress);
							}

							// Verteilungen
							if ((modus & 2) == 2) {
								out.write("#Verteilungen" + lf);
							}

							// Seat letters indexed N, S, O, W and strain labels with no-trump at
							// index 0, used for the optimum contract text.
							String[] alsp = { "N", "S", "O", "W" };
							String[] farbe = { "SA", "!S", "!H", "!D", "!C" };
							for (int l = start; l <= ende; l++) {

								TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
								PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

								int helpnr = td.boardnr;
								int firstbd = td.minboard;

								if (td.anzsegmente > 1)
									firstbd = 0;
								// Rounds with board number 0 have no deals to export.
								if (helpnr != 0) {
									// DoubleDummy is built per round from the round's statistics
									// and hand file; its stiche vector and getopt supply trick
									// tables and the optimum contract.
									DoubleDummy dd = new DoubleDummy(0, mer, td.statistik, 0, pd.boards.size(), 0,
											pd.handdatei);
									for (int j = 0; j < pd.boards.size(); j++) {
										Vector<?> bd = (Vector<?>) pd.boards.elementAt(j);
										Vector<?> bda = (Vector<?>) bd.elementAt(0);
										Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

										if (an0.erg1 >= (bd.size() - an0.west) && bd.size() >= 2) {
											int bdnr = an0.nord;

											int[] kn = null;
											// Hands are indexed by board number minus 1, or by
											// position in the round when the third dummy flag is
											// 1.
											int bdindex = bdnr - 1;
											if (((Integer) td.dummy.elementAt(2)).intValue() == 1)
												bdindex = j;
											// A missing hand ends this round's deal loop.
											if (td.haende.size() <= bdindex)
												break;
											savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;
											if (td.haende.size() > bdindex)
												kn = (int[]) td.haende.elementAt(bdindex);
											if (kn != null) {
												// b[seat][suit] collects the rank labels that seat
												// holds in that suit.
												Vector[][] b = new Vector[4][4];
												for (int jh = 0; jh < 4; jh++) {
													for (int kh = 0; kh < 4; kh++) {
														b[jh][kh] = new Vector<Object>();
													}
												}

												// Karten nach Spieler und Farbe verteilen
												for (int kh = 0; kh < 4; kh++) {
													for (int jh = 0; jh < 13; jh++) {
														if (englisch.isSelected())
															b[(kn[kh * 13 + jh])][kh].add(kartensymbol2[jh]);
														else
															b[(kn[kh * 13 + jh])][kh].add(kartensymbol[jh]);
													}
												}
												String[][] h = new String[4][4];
												for (int lh = 0; lh < 4; lh++) {

													h[lh][0] = "";
													h[lh][1] = "";
													h[lh][2] = "";
													h[lh][3] = "";

													for (int kh = 0; kh < 4; kh++) {
														for (int jh = 0; jh < b[lh][kh].size(); jh++) {
															h[lh][kh] += b[lh][kh].elementAt(jh);
														}
													}

												}
												// check
												int anzch = 0;
												for (int lh = 0; lh < 4; lh++) {
													for (int kh = 0; kh < 4; kh++) {
														if (b[lh][kh].isEmpty()) {
															anzch++;
														}
													}
												}
												if (anzch == 12)
													break;

												// Voids are written as "-" and each hand as four
												// suit strings joined by dots, for example
												// "AKD.-.B10.9".
												for (int ri = 0; ri < 4; ri++) {
													for (int fa = 0; fa < 4; fa++) {
														if (h[ri][fa].length() == 0) {
															h[ri][fa] = "-";
														}
													}

													savedb += ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "."
															+ h[ri][3] + "'";
												}

												// Statistik
												int[] st;
												int[] op;
												// The trick table has 20 entries, 5 strains for each
												// of N, S, O, W, so st[strain] and st[strain+5]
												// compare N with S and +10 and +15 compare O with W.
												// An equal pair adds "/S" or "/W", then level,
												// strain, doubled result or =/+ overtricks, and
												// element 4.
												if (dd.stiche.size() > bdindex) {
													st = (int[]) dd.stiche.elementAt(bdindex);
													op = dd.getopt(st, bdnr);

													if (st.length == 20 && op.length > 3) {
														savedb += ",'";
														savedb += alsp[op[0]];
														if (op[0] == 0) {
															if (st[op[2]] == st[op[2] + 5])
																savedb += "/S";
														}
														if (op[0] == 2) {
															if (st[op[2] + 10] == st[op[2] + 15])
																savedb += "/W";
														}

														savedb += ":" + op[1] + " " + farbe[op[2]];
														if (op[3] < 0) {
															savedb += "X " + op[3];
														} else if (op[3] == 0) {
															savedb += " =";
														} else {
															savedb += " +" + op[3];
														}

														savedb += "; " + op[4];

													} else {
														savedb += (",''");
													}
												} else {
													savedb += (",''");
												}

												// The trick table is written as four seat groups of
												// five numbers, separated by semicolons.
												if (dd.stiche.size() > bdindex) {
													st = (int[]) dd.stiche.elementAt(bdindex);
													if (st.length == 20) {
														savedb += "','";
														for (int al = 0; al < 4; al++) {
															for (int fa = 0; fa < 4; fa++) {
																savedb += st[fa + al * 5] + ",";
															}
															savedb += st[4 + al * 5];
															if (al < 3)
																savedb += ";";
														}
														savedb += "'";
													} else {
														savedb += (",''");
													}
												} else {
													savedb += (",''");
												}
												if ((modus & 2) == 2) {
													out.write(savedb + lf);
												}
												savedb = aktID[i - turnier.minKlasse] + "," + savedb;
												if ((modus & 1) == 1) {
													sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
													stmt0.executeUpdate(sqlstat);
												}
											}
										}
									}
								}

								progress = (progress % 99) + 1;
								info = info + "\nVerteilungen Durchgang " + l + " gespeichert";
								setProgress(progress);
							}
						}

						// Kaempfe
						for (int dg = Math.max(start, 1); dg <= (modus2 == 1 ? Math.min(endedg, klasse.durchgaenge) : klasse.durchgaenge); dg++) {
							TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(dg);
							if ((modus & 2) == 2) {
								out.write("#Kaempfe" + lf);
							}

							for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);

								// Score type 2 multiplies the victory points by 10, as in the
								// results.
								if (klasse.scoreart == 2) {
									// Kaempfe dg,home,gast,erghomiisp,ergg--,impslist,anzboards,segmentanzahl,kampfnr
									savedb = "" + (dg + "," + ka.home + "," + ka.gast + ","
											+ ka.sphome * 10 + "," + ka.spgast * 10 + ",'" + (ka.impshome1 + ka.impshome1s));
								} else {
									// Kaempfe dg,home,gast,erghomiisp,ergg--,impslist,anzboards,segmentanzahl,kampfnr
									savedb = "" + (dg + "," + ka.home + "," + ka.gast + ","
											+ ka.sphome + "," + ka.spgast + ",'" + (ka.impshome1 + ka.impshome1s));
								}
								// When the two IMP totals of a side differ, both are stored
								// separated by ";".
								if (ka.impshome1 + ka.impshome1s != ka.impshome2 + ka.impshome2s) {
									savedb += ";" + (ka.impshome2 + ka.impshome2s);
								}
								savedb += "','" + (ka.impsgast1 + ka.impsgast1s);
								if (ka.impsgast1 + ka.impsgast1s != ka.impsgast2 + ka.impsgast2s) {
									savedb += ";" + (ka.impsgast2 + ka.impsgast2s);

								}
								// segmentanzahl

								int anzseg = 0;
								// With several segments, the count is the size of the table vector
								// that seats these two teams against each other; otherwise 1. A
								// match with no segments found is not written.
								if (td.anzsegmente > 1) {

									hvz = td.tische;
									for (int tr = 0; tr < hvz.size(); tr++) {
										Vector<?> helpvector = (Vector<?>) hvz.elementAt(tr);
										for (int ti = 0; ti < helpvector.size(); ti++) {
											Object[] dat = (Object[]) helpvector.elementAt(ti);
											Vector<?> tisch = (Vector<?>) dat[1];
											if (tisch.size() > 0) {
												for (int k = 0; k < tisch.size(); k++) {
													Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(k);
													if (((tb.nord / 100) == ka.home && (tb.ost / 100) == ka.gast)
															|| ((tb.ost / 100) == ka.home && (tb.nord / 100) == ka.gast))
														anzseg = tisch.size();
												}
											}
										}
									}
								} else
									anzseg = 1;

								savedb += "'," + (ka.anzboards + ka.anzboardss) + "," + anzseg + "," + kanr;

								// The last field marks knockout matches with 1.
								if (ka.iskokampf) {
									savedb += "," + "1";
								} else {
									savedb += "," + "0";
								}
								if (anzseg > 0) {
									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}
									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									if ((modus & 1) == 1) {
										sqlstat = "INSERT INTO Kaempfe  VALUES (" + savedb + ")";
										stmt0.executeUpdate(sqlstat);
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nKämpfe Durchgang " + dg + " gespeichert";
							setProgress(progress);

							// Segmente
							if ((modus & 2) == 2) {
								out.write("#Segmente" + lf);
							}
							for (int kanr = 0; kanr < td.kaempfe.size(); kanr++) {
								KampfNeu6 ka = (KampfNeu6) td.kaempfe.elementAt(kanr);
								// Home and guest team entries are found through block = number /
								// block size and position = number % block size.
								TeamListeNeu2 tlh = (TeamListeNeu2) (((Vector<?>) (((Vector<?>) klasse.namen
										.elementAt(0))).elementAt(Math.abs(ka.home) / klasse.block)))
										.elementAt(Math.abs(ka.home) % klasse.block);
								TeamListeNeu2 tlg = (TeamListeNeu2) (((Vector<?>) (((Vector<?>) klasse.namen
										.elementAt(0))).elementAt(Math.abs(ka.gast) / klasse.block)))
										.elementAt(Math.abs(ka.gast) % klasse.block);

								int anzseg = 1;
								if (td.anzsegmente > 1) {
									anzseg = 0;

									hvz = td.tische;
									for (int tr = 0; tr < hvz.size(); tr++) {
										Vector<?> helpvector = (Vector<?>) hvz.elementAt(tr);
										for (int ti = 0; ti < helpvector.size(); ti++) {
											Object[] dat = (Object[]) helpvector.elementAt(ti);
											Vector<?> tisch = (Vector<?>) dat[1];
											if (tisch.size() > 0) {
												for (int k = 0; k < tisch.size(); k++) {
													Tischbelegung2 tb = (Tischbelegung2) tisch.elementAt(k);
													if (((tb.nord / 100) == ka.home && (tb.ost / 100) == ka.gast)
															|| (((tb.ost / 100) == ka.home) && ((tb.nord / 100) == ka.gast)))
														anzseg = tisch.size();
												}
											}
										}
									}
								}

								// Faelle, bei denen der Kampf nicht gestartet
								// wurde
								for (int seg = ka.spielersegment.size(); seg < anzseg; seg++) {
									Object[] ob = new Object[12];
									ob[0] = -1;
									ob[1] = -1;
									ob[2] = 0;
									ob[3] = 0;
									ob[4] = 0;
									ob[5] = 0;
									ob[6] = 0;
									ob[7] = 0;
									ob[8] = 0;
									ob[9] = 0;
									ob[10] = -1;
									ob[11] = -1;
									ka.spielersegment.add(ob);
								}

								for (int seg = 0; seg < anzseg; seg++) {
									Object[] ob = (Object[]) ka.spielersegment.elementAt(seg);
									// The two player numbers are combined with the smaller one
									// first, for example 3 and 1 give 13, the key used in paarnr.
									int help1 = ((Integer) ob[2]).intValue();
									int help2 = ((Integer) ob[3]).intValue();
									int help = 0;
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									int zeilen = 0;
									// An existing segment row is kept unless this segment has a
									// score; a scored segment's row is deleted and inserted again,
									// while an unscored placeholder never overwrites a stored one.
									if ((modus & 1) == 1) {
										sqlstat = "SELECT * From Segmente  WHERE KlassenID="
												+ (aktID[i - turnier.minKlasse]) + " AND Durchgang=" + dg
												+ " AND SegmentNr=" + (seg + 1) + " AND KampfNr=" + kanr;

										rs = stmt0.executeQuery(sqlstat);
										while (rs.next()) {
											zeilen++;
										}
										if (((Number) ob[0]).doubleValue() >= 0
												|| ((Number) ob[1]).doubleValue() >= 0) {
											sqlstat = "DELETE From Segmente  WHERE KlassenID="
													+ (aktID[i - turnier.minKlasse]) + " AND Durchgang=" + dg
													+ " AND SegmentNr=" + (seg + 1) + " AND KampfNr=" + kanr;
											stmt0.executeUpdate(sqlstat);
											zeilen = 0;
										}
									}

									// dg,ka,segment,wimpshome,wimpsggast,pnrh1,tisch1,pnrh2,tisch2,pnrg1,tisch1,pnrg2,tisch2,startboard,anzboards
									savedb = dg + "," + kanr + "," + (seg + 1) + ",'";
									// Integer values are turned into Double so the Double casts
									// below work for both kinds of stored numbers.
									if (ob[0].getClass().getName() == "java.lang.Integer")
										ob[0] = new Double(((Integer) ob[0]).intValue());
									if (ob.length > 10
											&& (ob[10].getClass().getName() == "java.lang.Integer"))
										ob[10] = new Double(((Integer) ob[10]).intValue());
									if (ob[1].getClass().getName() == "java.lang.Integer")
										ob[1] = new Double(((Integer) ob[1]).intValue());
									if (ob.length > 11
											&& (ob[11].getClass().getName() == "java.lang.Integer"))
										ob[11] = new Double(((Integer) ob[11]).intValue());

									int impsh1 = (int) Math.round(((Double) ob[0]).doubleValue());
									int impsh2 = (int) Math.round(((Double) ob[0]).doubleValue());
									if (ob.length > 10)
										impsh2 = (int) Math.round(((Double) ob[10]).doubleValue());

									// The second IMP value from elements 10 and 11 is added after
									// ";" only when its rounded value differs.
									if (ob.length < 12 || (ob.length >= 12 && (impsh1 == impsh2))) {
										savedb += (int) Math.round(((Double) ob[0]).doubleValue());
									} else
										savedb += (int) Math.round(((Double) ob[0]).doubleValue()) + ";"
												+ (int) Math.round(((Double) ob[10]).doubleValue());

									savedb += "','";
									if (ob.length < 12 || (ob.length >= 12 && (Math.round(((Double) ob[1]).doubleValue()) == Math.round(((Double) ob[11]).doubleValue()))))
										savedb += (int) Math.round(((Double) ob[1]).doubleValue());
									else
										savedb += (int) Math.round(((Double) ob[1]).doubleValue()) + ";"
												+ (int) Math.round(((Double) ob[11]).doubleValue());

									int index = tlh.paarnr.indexOf(new Integer(help));
									if (((Double) ob[0]) >= 0) {
										// The stored player code adds 11, raising each digit by
										// one: 13 becomes 24. The pair number is team*100 plus
										// paarnr position plus 1.
										savedb += "','" + (help + 11);
										if (index >= 0) {
											savedb += "','" + (Math.abs(tlh.teamnummer) * 100 + index + 1) + "'";
										} else {
											savedb = savedb + "','0'";
										}
									} else {
										savedb = savedb + "','0','0'";
									}
									// The pair's points entry for this round is looked up; any
									// missing level yields null, and the segment score then
									// becomes "-".
									Object[] pkt3 = null;
									try {
										NameListeNeu2 nlh = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlh.teamnummer)))
												.elementAt(index + 1));
										if (nlh.punkte.size() > dg)
											pkt3 = (Object[]) nlh.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt3 = null;
									}

									help1 = ((Integer) ob[4]).intValue();
									help2 = ((Integer) ob[5]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									// help0 keeps the seat order of the two players, while help
									// keeps the sorted order for the lookup.
									int help0 = help1 * 10 + help2;
									if (((Double) ob[0]) >= 0) {
										savedb += ",'" + (help0 + 11);
										index = tlh.paarnr.indexOf(new Integer(help));
										savedb = savedb + "','" + (Math.abs(tlh.teamnummer) * 100 + index + 1) + "'";
									} else
										savedb = savedb + ",'0','0'";

									Object[] pkt31 = null;
									try {
										NameListeNeu2 nlh = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlh.teamnummer)))
												.elementAt(index + 1));
										if (nlh.punkte.size() > dg)
											pkt31 = (Object[]) nlh.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt31 = null;
									}

									help1 = ((Integer) ob[6]).intValue();
									help2 = ((Integer) ob[7]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									help0 = help1 * 10 + help2;
									if (((Double) ob[1]) >= 0) {
										savedb += ",'" + (help0 + 11);
										index = tlg.paarnr.indexOf(new Integer(help));
										if (index >= 0) {
											savedb += "','" + (Math.abs(tlg.teamnummer) * 100 + index + 1) + "'";
										} else {
											savedb = savedb + "','0'";
										}
									} else {
										savedb = savedb + ",'0','0'";
									}

									Object[] pkt2 = null;
									try {
										NameListeNeu2 nlg = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlg.teamnummer)))
												.elementAt(index + 1));
										if (nlg.punkte.size() > dg)
											pkt2 = (Object[]) nlg.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt2 = null;
									}

									help1 = ((Integer) ob[8]).intValue();
									help2 = ((Integer) ob[9]).intValue();
									if (help1 < help2) {
										help = help1 * 10 + help2;
									} else {
										help = help2 * 10 + help1;
									}
									if (((Double) ob[1]) >= 0) {
										savedb += ",'" + (help + 11);
										index = tlg.paarnr.indexOf(new Integer(help));
										savedb += "','" + (Math.abs(tlg.teamnummer) * 100 + index + 1);
									} else {
										savedb = savedb + ",'0','0";
									}
									Object[] pkt21 = null;
									try {
										NameListeNeu2 nlg = (NameListeNeu2) (((Vector<?>) ((Vector<?>) klasse.namen
												.elementAt(1)).elementAt(Math.abs(tlg.teamnummer)))
												.elementAt(index + 1));
										if (nlg.punkte.size() > dg)
											pkt21 = (Object[]) nlg.punkte.elementAt(dg);
									} catch (Exception ex) {
										pkt21 = null;
									}

									// Segment scores sit at 11+2*seg and counts at 12+2*seg;
									// Double entries are turned into Integer, and a score is
									// written only when its count is positive.
									if (pkt3 != null && pkt3.length > 11 + seg * 2
											&& (pkt3[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt3[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt3[11 + seg
												* 2]).doubleValue()));
									if (pkt3 != null && pkt3.length > 12 + seg * 2
											&& (pkt3[12 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt3[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt3[12 + seg
												* 2]).doubleValue()));

									if (pkt3 != null && pkt3.length > 12 + seg * 2
											&& (((Integer) pkt3[12 + seg * 2]).intValue() > 0))
										savedb += "','" + ((Integer) pkt3[11 + seg * 2]).intValue() + "'" + ",";
									else
										savedb += "','-'" + ",";

									if (pkt31 != null && pkt31.length > 11 + seg * 2
											&& (pkt31[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt31[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt31[11 + seg
												* 2]).doubleValue()));

									if (pkt31 != null && pkt31.length > 12 + seg * 2
											&& (pkt31[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt31[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt31[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt31 != null && pkt31.length > 12 + seg * 2
											&& (((Integer) pkt31[12 + seg * 2]).intValue() > 0)) {
										savedb += "'" + ((Integer) pkt31[11 + seg * 2]).intValue() + "',";
									} else
										savedb += "'-',";

									if (pkt2 != null && pkt2.length > 11 + seg * 2
											&& (pkt2[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt2[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt2[11 + seg
												* 2]).doubleValue()));

									if (pkt2 != null && pkt2.length > 12 + seg * 2
											&& (pkt2[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt2[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt2[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt2 != null && pkt2.length > 12 + seg * 2
											&& (((Integer) pkt2[12 + seg * 2]).intValue() > 0))
										savedb += "'" + ((Integer) pkt2[11 + seg * 2]).intValue() + "',";
									else
										savedb += "'-',";

									if (pkt21 != null && pkt21.length > 11 + seg * 2
											&& (pkt21[11 + seg * 2]).getClass().getName() == "java.lang.Double")
										pkt21[11 + seg * 2] = new Integer(Math.round((float) ((Double) pkt21[11 + seg
												* 2]).doubleValue()));

									if (pkt21 != null && pkt21.length > 12 + seg * 2
											&& (pkt21[12 + seg * 2]).getClass().getName() == "java.lang.Double") {
										pkt21[12 + seg * 2] = new Integer(Math.round((float) ((Double) pkt21[12 + seg
												* 2]).doubleValue()));
									}

									if (pkt21 != null && pkt21.length > 12 + seg * 2
											&& (((Integer) pkt21[12 + seg * 2]).intValue() > 0))
										savedb += "'" + ((Integer) pkt21[11 + seg * 2]).intValue() + "'";
									else
										savedb += "'-'";

									// Boards per segment: normally start at (boards per match /
									// segments) * seg + 1, for example 24 boards in 2 segments
									// give 13 for segment 1; otherwise boards per half count from
									// 1.
									if (ka.sandkasten == 0 && ka.halbzeitnr < 2) {
										savedb += "," + (((td.anzbdjekampf / td.anzsegmente) * seg + 1)) + ","
												+ ((td.anzbdjekampf / td.anzsegmente));
									} else {
										savedb += "," + ("1") + ","
												+ (((ka.anzboards + ka.anzboardss) / ka.halbzeitnr));
									}

									if ((modus & 2) == 2) {
										out.write(savedb + lf);
									}
									savedb = aktID[i - turnier.minKlasse] + "," + savedb;
									if ((modus & 1) == 1) {
										// Inserted only when no row is kept for this segment.
										if (zeilen == 0) {
											sqlstat = "INSERT INTO Segmente  VALUES (" + savedb + ")";
											stmt0.executeUpdate(sqlstat);
										}
									}
								}
							}
							progress = (progress % 99) + 1;
							info = info + "\nSegmente Durchgang " + dg + " gespeichert";
							setProgress(progress);
						}

					}

					// Verteilungen neu

					if (modus2 == 4) {
						String[] alsp = { "N", "S", "O", "W" };
						String[] farbe = { "SA", "!S", "!H", "!D", "!C" };
						if ((modus & 1) == 1) {
							sqlstat = "DELETE From Verteilungen  WHERE (KlassenID="
									+ (aktID[i - turnier.minKlasse]) + " OR KlassenID=0) AND Durchgang>=" + startdg
									+ " AND Durchgang<=" + endedg;
							stmt0.executeUpdate(sqlstat);
						}
						for (int l = 1; l <= klasse.durchgaenge; l++) {

							TeamDurchgangNeu6 td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(l);
							PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

							int helpnr = td.boardnr;
							int firstbd = td.minboard;

							if (td.anzsegmente > 1)
								firstbd = 0;
							if (helpnr != 0) {
								DoubleDummy dd = new DoubleDummy(0, mer, td.statistik, 0, pd.boards.size(), 0,
										pd.handdatei);
								for (int j = 0; j < pd.boards.size(); j++) {
									Vector<?> bd = (Vector<?>) pd.boards.elementAt(j);
									Vector<?> bda = (Vector<?>) bd.elementAt(0);
									Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

									if (an0.erg1 >= (bd.size() - an0.west) && bd.size() >= 2) {
										int bdnr = an0.nord;

										int[] kn = null;
										int bdindex = bdnr - 1;
										if (((Integer) td.dummy.elementAt(2)).intValue() == 1)
											bdindex = j;

										// A missing hand ends this round's deal loop, as in the
										// full export.
										if (td.haende.size() <= bdindex)
											break;
										savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;
										if (td.haende.size() > bdindex)
											kn = (int[]) td.haende.elementAt(bdindex);
										if (kn != null) {
											Vector[][] b = new Vector[4][4];
											for (int jh = 0; jh < 4; jh++) {
												for (int kh = 0; kh < 4; kh++) {
													b[jh][kh] = new Vector<Object>();
												}
											}

											// Karten nach Spieler und Farbe verteilen
											for (int kh = 0; kh < 4; kh++) {
												for (int jh = 0; jh < 13; jh++) {
													if (englisch.isSelected())
														b[(kn[kh * 13 + jh])][kh].add(kartensymbol2[jh]);
													else
														b[(kn[kh * 13 + jh])][kh].add(kartensymbol[jh]);
												}
											}
											// check
											int anzch = 0;
											for (int lh = 0; lh < 4; lh++) {
												for (int kh = 0; kh < 4; kh++) {
													if (b[lh][kh].isEmpty()) {
														anzch++;
													}
												}
											}
											// Twelve empty cells mean each suit lies in a single
											// hand; that ends the round's loop.
											if (anzch == 12)
												break;

											String[][] h = new String[4][4];
											for (int lh = 0; lh < 4; lh++) {

												h[lh][0] = "";
												h[lh][1] = "";
												h[lh][2] = "";
												h[lh][3] = "";

												for (int kh = 0; kh < 4; kh++) {
													for (int jh = 0; jh < b[lh][kh].size(); jh++) {
														h[lh][kh] += b[lh][kh].elementAt(jh);
													}
												}

											}

											for (int ri = 0; ri < 4; ri++) {
												for (int fa = 0; fa < 4; fa++) {
													if (h[ri][fa].length() == 0) {
														h[ri][fa] = "-";
													}
												}

												savedb += ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "."
														+ h[ri][3] + "'";
											}

											// Statistik
											int[] st;
											int[] op;
											if (dd.stiche.size() > bdindex) {
												st = (int[]) dd.stiche.elementAt(bdindex);

												op = dd.getopt(st, bdnr);

												if (st.length == 20 && op.length > 3) {
													savedb += ",'";
													savedb += alsp[op[0]];
													if (op[0] == 0) {
														if (st[op[2]] == st[op[2] + 5])
															savedb += "/S";
													}
													if (op[0] == 2) {
														if (st[op[2] + 10] == st[op[2] + 15])
															savedb += "/W";
													}

													savedb += ":" + op[1] + " " + farbe[op[2]];
													if (op[3] < 0) {
														savedb += "X " + op[3];
													} else if (op[3] == 0) {
														savedb += " =";
													} else {
														savedb += " +" + op[3];
													}

													savedb += "; " + op[4];

												} else {
													savedb += (",''");
												}
											} else {
												savedb += (",''");
											}

											if (dd.stiche.size() > bdindex) {
												st = (int[]) dd.stiche.elementAt(bdindex);
												if (st.length == 20) {
													savedb += "','";
													for (int al = 0; al < 4; al++) {
														for (int fa = 0; fa < 4; fa++) {
															savedb += st[fa + al * 5] + ",";
														}
														savedb += st[4 + al * 5];
														if (al < 3)
															savedb += ";";
													}
													savedb += "'";
												} else {
													savedb += (",''");
												}
											} else {
												savedb += (",''");
											}
											if ((modus & 2) == 2) {
												out.write(savedb + lf);
											}
											savedb = aktID[i - turnier.minKlasse] + "," + savedb;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
							}

							progress = (progress % 99) + 1;
							info = info + "\nVerteilungen Durchgang " + l + " gespeichert";
							setProgress(progress);
						}
					}

					// Bidding and play cover the class's complete rounds, clamped to the round
					// range in partial mode.
					int start = firstdgkl;
					int ende = lastdgkl;
					if (modus2 == 1) {
						start = Math.max(start, startdg);
						ende = Math.min(ende, endedg);
					}

					for (int l = start; l <= ende; l++) {
						// Every round writes its own "#Reizung" header to the CSV.
						if ((modus & 2) == 2) {
							out.write("#Reizung" + lf);
						}
						// Bidding
						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

						if (pd != null && pd.bidding != null) {
							// je Board: 0 Paarnummern, 1 Positionen, 2 Hilfswerte, 3 Reizungen
							for (int bnr = 0; bnr < pd.bidding.size(); bnr++) {
								Vector<?> hv = (Vector<?>) pd.bidding.elementAt(bnr);
								Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
								Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
								Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
								Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);
								for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
									int pnr = paarnrv.elementAt(pnrind);
									int hi = hiv.elementAt(pnrind);

									// Only entries with help value 0 are written; their position
									// value picks the bid table.
									if (hi == 0) {
										int pos1 = posv.elementAt(pnrind);
										String[][] bids = bidv.elementAt(pos1);
										int count = 0;
										int passcount = 0;
										// Each column of the table is one round of four calls,
										// numbered by count from 1.
										for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
											String bidstr = "";
											count++;
											String hstr;
											for (int pos = 0; pos < 4; pos++) {
												hstr = bids[pos][ibrd];
												// Letters S, H, D and C become !S, !H, !D and !C and
												// "NT" becomes "SA"; for example "2H" gives "2!H",
												// and PASS stays unchanged. SkipBid becomes empty.
												if (!hstr.equals("PASS")) {
													if (hstr.equals("SkipBid")) hstr = "";
													hstr = hstr.replaceAll("S", "!S");
													hstr = hstr.replaceAll("H", "!H");
													hstr = hstr.replaceAll("D", "!D");
													hstr = hstr.replaceAll("C", "!C");
													hstr = hstr.replaceAll("NT", "SA");
												}
												bidstr = bidstr + hstr;
												if (pos < 3)
													bidstr += ";";
											}
											String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr
													+ "','','','',''";
											if ((modus & 2) == 2) {
												out.write(bidding + lf);
											}
											bidding = aktID[i - turnier.minKlasse] + "," + bidding;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Reizung  VALUES (" + bidding + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								// One progress step per board that has bidding data.
								if (pd.bidding.size() > 0) {
									progress = (progress % 99) + 1;
									info = info + "\nReizungen Board " + l + "." + (bnr + 1) + " gespeichert";
									setProgress(progress);
								}
							}
						}
					}
					// ---------------------------------------Abspiel -----------------------------
					for (int l = start; l <= ende; l++) {
						if ((modus & 2) == 2) {
							out.write("#Abspiel" + lf);
						}

						PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

						// Abspiel
						if (pd != null && pd.playdata != null) {
							// je Board: 0 Paarnummern, 1 Positionen, 2 Hilfswerte, 3 Abspiel
							for (int bnr = 0; bnr < pd.playdata.size(); bnr++) {
								Vector<?> hv = (Vector<?>) pd.playdata.elementAt(bnr);
								Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
								Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
								Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
								Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);

								for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
									int pnr = paarnrv.elementAt(pnrind);
									int hi = hiv.elementAt(pnrind);

									if (hi == 0) {
										int pos1 = posv.elementAt(pnrind);
										String[][] bids = bidv.elementAt(pos1);
										int count = 0;
										int passcount = 0;
										for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
											String bidstr = "";
											count++;
											String hstr;
											for (int pos = 0; pos < 4; pos++) {
												hstr = bids[pos][ibrd];
												if (!hstr.equals("PASS")) {
													if (hstr.equals("SkipBid")) hstr = "";
													hstr = hstr.replaceAll("S", "!S");
													hstr = hstr.replaceAll("H", "!H");
													hstr = hstr.replaceAll("D", "!D");
													hstr = hstr.replaceAll("C", "!C");
													hstr = hstr.replaceAll("NT", "SA");
												}
												bidstr = bidstr + hstr;
												if (pos < 3)
													bidstr += ";";
											}
											String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr
													+ "',''";
											if ((modus & 2) == 2) {
												out.write(bidding + lf);
											}
											bidding = aktID[i - turnier.minKlasse] + "," + bidding;
											if ((modus & 1) == 1) {
												sqlstat = "INSERT INTO Abspiel  VALUES (" + bidding + ")";
												stmt0.executeUpdate(sqlstat);
											}
										}
									}
								}
								if (pd.playdata.size() > 0) {
									progress = (progress % 99) + 1;
									info = info + "\nAbspiel Board " + l + "." + (bnr + 1) + " gespeichert";
									setProgress(progress);
								}
							}
						}
					}

				}
				// Closes here on success; the finally block closes again on every path.
				if (con0 != null) {
					con0.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (SQLException s) {
				s.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (con0 != null) {
						con0.close();
					}
				} catch (SQLException s) {
					s.printStackTrace();
				}
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A new database ID is stored only when the database was written; dirtyturnier marks
			// the tournament so the window knows it changed.
			if ((modus & 1) == 1 && aktTurnierID > 0) {
				turnier.turniernr1 = aktTurnierID;
				tf.dirtyturnier = true;
			}

			progress = (progress % 99) + 1;
			info += "\n";
			if ((modus & 1) == 1) {
				// A full upload reports where the results can be found; partial modes only report
				// an update.
				if (modus2 == 0) {
					info += "\nDatenübertragung beendet\n Die Turnierergebnisse finden sie in der Auswahlliste  auf \nwww.ergebnisdienst.example/turnierergebnisse"
							+ "\n\n oder direkt mit \n\nwww.ergebnisdienst.example/turnierergebnisse/index.php?Tur=" + aktTurnierID
							+ "\n";
					if (clubid > 0)
						info += "oder\n" + "www.ergebnisdienst.example/turnierergebnisse/index.php?Club=" + clubid
								+ "&Tur=" + aktTurnierID;
				} else
					info += "Die Turnierergebnisse wurden in der Datenbank aktualisiert" + "\n";
			}

			if ((modus & 2) == 2) {
				info += "\nDatenspeicherung beendet\n Die im Verzeichnis merlin/export erzeugte Datei Turnierdaten.csv bitte auf\n\n"
						+ "www.ergebnisdienst.example/turnierergebnisse/index.php"
						+ "\niüber den Links \"neues Turnier einfügen\" in der Datenbank speichern."
						+ "\n(Der Link ist z.Zt. nicht freigeschaltet)";
			}

			// ende must be set before the last setProgress, or propertyChange would leave the bar
			// running.
			ende = true;
			setProgress(progress);
			// With modus4 1, TET.jar processes the CSV in "auto" mode. The launcher is java.exe in
			// the boot library path if present, else bin/java under java.home, and the worker
			// waits for it to exit.
			if (modus4 == 1) {
				try {
					String[] args = new String[5];
					String javaexe = mer.systemprop.getProperty("sun.boot.library.path");
					args[0] = javaexe + "/java.exe";
					if (!new File(args[0]).exists()) args[0] = System.getProperty("java.home") + "/bin/java";
					args[1] = "-jar";
					args[2] = "TET.jar";
					args[3] = "export/turnierdaten.csv";
					args[4] = "auto";
					Process tetpro = Runtime.getRuntime().exec(args);
					tetpro.waitFor();

					int returnvalue = tetpro.exitValue();

					// Exit code 0 means TET_TURID.txt holds a TurnierID property; 0 there is
					// reported as an error, any other ID is stored if the tournament had none.
					if (returnvalue == 0) {
						Properties versionprop = new Properties();
						try (BufferedReader in = new BufferedReader(new FileReader(new File("TET_TURID.txt")))) {
							versionprop.load(in);
						}
						int aktID = Integer.parseInt(versionprop.getProperty("TurnierID"));
						if (aktID == 0) {
							JOptionPane.showMessageDialog(null, "Beim Speichern der Ergebnisse in die Datenbank ist ein unbekannter Fehler aufgetreten.\nDas Turnier wurde entweder nicht oder mit ID=0 gespeichert.", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						} else {
							if (turnier.turniernr1 == 0) {
								turnier.turniernr1 = aktID;
								tf.dirtyturnier = true;
							}
							tf.setstatusfensterkopf();
							JOptionPane.showMessageDialog(null, "Die Turnierergebnisse wurden in der Datenbank gespeichert.\n"
									+ "Die Ergebnisse finden Sie unter \n" + "www.ergebnisdienst.example/turnierergebnisse/index.php?Club=" + clubid
									+ "&Tur=" + turnier.turniernr1 + "", "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
							// Simulating the exit click disposes the frame after success.
							bu.exitbutton.doClick();
						}
					} else {
						JOptionPane.showMessageDialog(null, "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\nFehlernummer: "
								+ returnvalue + "", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				} catch (IOException | NumberFormatException e) {
					JOptionPane.showMessageDialog(null, "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\n"
							+ e.getMessage(), "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
				} catch (InterruptedException e3) {
				} catch (HeadlessException e6) {
				}
			} else {
				// modus4 0: the file message is shown, and the frame closes when a CSV was
				// written.
				JOptionPane.showMessageDialog(null, "Die Turnierdaten wurden in der Datei Turnierdaten.csv gespeichert", "Merlin - Infomeldung",
						JOptionPane.INFORMATION_MESSAGE);
				if ((modus & 2) == 2) {
					bu.exitbutton.doClick();
				}

			}

			return null;
		}

		@Override
		public void done() {
			// Runs on the event thread after the background work: club 66 gets the calendar offer,
			// a changed ID is logged, and the button is enabled again.
			if (clubid == 66 && turnier.turniernr1 > 0) {
				linkssetzen(turnier.turniernr1);
			}

			if (tidalt != turnier.turniernr1) {
				savelog(turnier.turniernr1);
			}
			bu.exportbutton.setEnabled(true);
		}
    }

	// ---------------------------------------

	class Task extends javax.swing.SwingWorker<Void, Void> {

		/**
		 * Database ID of the tournament row being written; 0 until matched or inserted.
		 */
		int aktTurnierID = 0;
		/**
		 * TET.jar process started in doInBackground and evaluated in done(); null if it never ran
		 * or failed to start.
		 */
		Process tetpro;

        @Override
        public Void doInBackground() {

            int progress = 0;
            // Starts from the window's club number unless that is -100.
            clubid = 0;

            if (tf.clubnummer != -100) {
                clubid = tf.clubnummer;
            }

            if (modus == 0) {
                // No output chosen: nothing is written. With modus4 1, done() then finds no
                // process and reports an error.
                return null;
            }

            // Class objects indexed by class number minus minKlasse.
            Vector klassen = tf.klasse;
            String savedb = "";
            String sqlstat;
            ende = false;

            setProgress(progress);

            String[] autokey = {"ID"};
            // Local line separator, the same value as the field.
            String lf = System.getProperty("line.separator");

            try {
                // Loads the MySQL driver class by name; a failure is only printed, and
                // getConnection then fails if no driver is registered.
                Class.forName("com.mysql.jdbc.Driver").newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
                ex.printStackTrace();
            }

            BufferedWriter out = null;
            Connection con = null;
            try {

                // The CSV is written to export/turnierdaten.csv; a missing folder makes the open
                // fail and ends the run in the catch below.
                if ((modus & 2) == 2) {

                    FileOutputStream fileout = new FileOutputStream(new File("export/turnierdaten.csv"));
                    OutputStreamWriter outstream = new OutputStreamWriter(fileout, "UTF8");
                    out = new BufferedWriter(outstream);
                }

                Statement stmt0 = null;
                if ((modus & 1) == 1) {
                    con = DriverManager.getConnection(DBURL);
                    stmt0 = con.createStatement();
                }

                sqlstat = "SELECT * FROM Clubs WHERE Name = '" + turnier.veranstalter + "'";

                if (clubid == 0 && !turnier.veranstalter.equals("DBV")) {
                    // No null check here: cancelling the dialog passes null to parseInt, which
                    // throws NumberFormatException and ends the run.
                    clubid = Integer.parseInt(JOptionPane.showInputDialog("Bitte geben Sie die Club-Nummer des Veranstalters ein"));
                }

                boolean update = false;

                String user = "Merlin Reg. " + tf.mer.regnr;

                if (new File("TETuser.dat").exists()) {

                    // The first UTF string of TETuser.dat is skipped and the int after it names
                    // the user; read errors keep the default label.
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File("TETuser.dat")))) {
                        in.readUTF();
                        user = " TET" + in.readInt();
                    } catch (Exception e) {
                    }
                }

                String saved = "(ID,Club,Name,Datum,Tage,Art,Kategorie,Klassen,Flag,User)";
                String columidnamen = "(KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2,Name3,DBV3,Name4,DBV4,Name5,DBV5,Name6,DBV6,Name7,DBV7,Name8,DBV8,CP,Flag,Land)";

                if (turnier.turniernr1 > 0) {

                    if ((modus & 1) == 1) {

                        sqlstat = "SELECT * From Turniere  WHERE ID=" + turnier.turniernr1;
                        ResultSet rs = stmt0.executeQuery(sqlstat);

                        while (rs.next()) {
                            // A stored row counts as this tournament only if club, name and date
                            // (compared as milliseconds) all match; otherwise a new tournament row
                            // is inserted.
                            if (rs.getInt("Club") == clubid && rs.getString("Name").equals(turnier.name) && rs.getDate("Datum").getTime() == turnier.datum.getTime()) {

                                update = true;
                                aktTurnierID = turnier.turniernr1;
                                String sql = "UPDATE `Turniere` SET `Name` = ?,`Datum` = '" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "',`Tage` = '" + turnier.tage + "',`Art` = ";
                                // Individual tournaments are stored as I, all others as P.
                                if (turnier.art.equals("Individual")) {
                                    sql = sql + "'I',";
                                } else {
                                    sql = sql + "'P',";
                                }

                                sql = sql + " `Kategorie` = '" + kategorie + "',`Klassen` = '" + (turnier.maxKlasse - turnier.minKlasse + 1) + "',`Flag` = '" + allklassen + "',`User` = ? WHERE `ID` = " + aktTurnierID + " LIMIT 1";
                                // The name and user are bound as the two placeholders.
                                ausfuehren(con, sql, null, turnier.name, user);
                            }
                        }

                    } else if ((modus & 2) == 2) {

                        out.write("#CHARSET" + lf);
                        out.write("UTF8" + lf);

                        aktTurnierID = turnier.turniernr1;
                        update = true;
                        savedb = aktTurnierID + "," + clubid + ",'" + turnier.name + "','" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
                        if (turnier.art.equals("Individual")) {
                            savedb = savedb + "'I',";
                        } else {
                            savedb = savedb + "'P',";
                        }
                        savedb = savedb + "'" + kategorie + "',";
                        savedb = savedb + (turnier.maxKlasse - turnier.minKlasse + 1) + ",0";

                        out.write("#Turniere" + lf);
                        out.write(savedb + lf);
                    }
                }

                if (!update) {

                    // The date, days, art, category and class-count part is shared by the CSV line
                    // and the SQL statement.
                    String turnierwerte = "'" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
                    if (turnier.art.equals("Individual")) {
                        turnierwerte = turnierwerte + "'I',";
                    } else {
                        turnierwerte = turnierwerte + "'P',";
                    }

                    turnierwerte = turnierwerte + "'" + kategorie + "',";
                    turnierwerte = turnierwerte + (turnier.maxKlasse - turnier.minKlasse + 1) + ",0";
                    savedb = clubid + ",'" + turnier.name + "'," + turnierwerte;

                    if ((modus & 2) == 2) {

                        out.write("#CHARSET" + lf);
                        out.write("UTF8" + lf);

                        out.write("#Turniere" + lf);
                        out.write("0," + savedb + lf);
                    }

                    savedb = "Null," + savedb + ",'" + user + "'";

                    if ((modus & 1) == 1) {
                        // Name and user are the two placeholders; the generated key becomes
                        // aktTurnierID.
                        sqlstat = "INSERT INTO Turniere " + saved + " VALUES (Null," + clubid + ",?," + turnierwerte + ",?)";
                        aktTurnierID = ausfuehren(con, sqlstat, autokey, turnier.name, user);
                    }

                    progress = (progress % 99) + 1;
                    info += "\nTurnierdaten gespeichert";
                    setProgress(progress);
                }

                int[] aktID = new int[turnier.maxKlasse - turnier.minKlasse + 1];
                Object[] pkt = null;
                SimpleDateFormat zeitformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                if (update && (modus & 1) == 1) {
                    sqlstat = "SELECT * From Klassen  WHERE TurnierID=" + turnier.turniernr1;
                    ResultSet rs = stmt0.executeQuery(sqlstat);

                    // Updating: each stored class of this tournament is either refreshed or, when
                    // its number is now out of range, removed with its rows.
                    while (rs.next()) {
                        int klIDalt = rs.getInt("ID");

                        // A separate Statement keeps stmt0's ResultSet open while the deletes run.
                        Statement stmt1 = con.createStatement();

                        if (rs.getInt("Klassennummer") >= turnier.minKlasse && rs.getInt("Klassennummer") <= turnier.maxKlasse) {

                            KlasseNeu2 klasse = (KlasseNeu2) klassen.elementAt(rs.getInt("Klassennummer") - turnier.minKlasse);

                            int j;
                            int lastdgkl = 0, firstdgkl = 0;

                            // First and last round whose pair list is complete; both stay 0 when
                            // none is.
                            for (j = 0; j < klasse.durchgaenge; j++) {
                                PaarDurchgangNeu5 td = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                                if (td != null && td.listestat) {
                                    lastdgkl = j + 1;

                                    if (firstdgkl == 0) {
                                        firstdgkl = j + 1;
                                    }
                                }
                            }
                            Date scorezeit = null;

                            // Any unexpected entry type stops the search silently, leaving the
                            // times found so far.
                            try {
                                for (j = 0; j < klasse.durchgaenge; j++) {
                                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                                    if (pd != null && pd.boards.size() > 0 && pd.listestat) {
                                        Vector v = (Vector) pd.boards.elementAt(0);
                                        Vector vv = (Vector) v.elementAt(0);

                                        if (vv.size() > 1) {
                                            if (scorezeit == null) {
                                                scorezeit = (Date) vv.lastElement();

                                            } else if (((Date) vv.lastElement()).after(scorezeit)) {
                                                scorezeit = (Date) vv.lastElement();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            if (scorezeit == null) {
                                scorezeit = new Date();
                            }

                            String scz = zeitformat.format(scorezeit);

                            String sql = "UPDATE `Klassen` SET `Bezeichnung` = ?,`Durchgaenge` = '" + klasse.durchgaenge + "',`Art` = ";

                            if (turnier.art.equals("Individual")) {
                                sql = sql + "'I',";
                            } else if (klasse.sortierung.equals("1-Linie")) {
                                sql = sql + "'H',";
                            } else {
                                sql = sql + "'M',";
                            }

                            // Score type 2 in a tournament dated after stichtag1 is stored as type
                            // 7.
                            if (turnier.datum.after(mer.stichtag1) && klasse.scoreart == 2) {
                                sql = sql + "`Scoreart` = '7',`CPFaktor` = '" + klasse.cpfactor + "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top + "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
                            } else {
                                sql = sql + "`Scoreart` = '" + klasse.scoreart + "',`CPFaktor` = '" + klasse.cpfactor + "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top + "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
                            }

                            if (lastdgkl == klasse.durchgaenge) {
                                sql = sql + "0";
                            } else {
                                sql = sql + lastdgkl + "";
                            }

                            sql = sql + "' WHERE `ID` LIKE BINARY '" + klIDalt + "' LIMIT 1";

                            ausfuehren(con, sql, null, klasse.bezeichnung);

                            // Full upload: every dependent row of the class is removed before
                            // rewriting.
                            if (modus2 == 0) {

                                sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                stmt1.close();
                            }

                            // Partial upload: round-bound rows in startdg..endedg go, Ergebnisse
                            // goes completely, Spieler rows stay.
                            if (modus2 == 1) {

                                int aktkl = rs.getInt("Klassennummer");
                                int startdg = 1;
                                int endedg = klasse.durchgaenge;
                                int startkl = turnier.minKlasse;
                                int endekl = turnier.maxKlasse;

                                if ((modus3 & 1) == 1) {
                                    startdg = firstdg;
                                    endedg = lastdg;
                                }

                                if ((modus3 & 2) == 2) {
                                    startkl = firstkl;
                                    endekl = lastkl;
                                }

                                if (aktkl >= startkl && aktkl <= endekl) {

                                    sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    stmt1.close();
                                }
                            }

                        } else {

                            // Klasse gelöscht
                            sqlstat = "DELETE From Klassen  WHERE (ID=" + klIDalt + " OR ID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            stmt1.close();
                        }
                    }
                }

                // Main loop writing each class; its array index is i minus minKlasse.
                for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {

                    KlasseNeu2 klasse = (KlasseNeu2) klassen.elementAt(i - turnier.minKlasse);
                    namenaktualisieren = false;

                    int j;
                    int lastdgkl = 0, firstdgkl = 0;
                    System.out.println("Klasse: " + i);

                    for (j = 0; j < klasse.durchgaenge; j++) {
                        PaarDurchgangNeu5 td = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                        if (td != null && td.listestat) {
                            lastdgkl = j + 1;

                            if (firstdgkl == 0) {
                                firstdgkl = j + 1;
                            }
                        }
                    }

                    System.out.println("Lastdg :" + lastdgkl);
                    // klassenkopf is kept so its length can cut number and name off savedb for the
                    // prepared statement.
                    String klassenkopf = i + ",'" + klasse.bezeichnung + "',";
                    savedb = klassenkopf + klasse.durchgaenge + ",";
                    
                    if (turnier.art.equals("Individual")) {
                        savedb = savedb + "'I',";
                    } else if (klasse.sortierung.equals("1-Linie")) {
                        savedb = savedb + "'H',";
                    } else {
                        savedb = savedb + "'M',";
                    }

                    // The same type-7 rule as in the update above.
                    if (turnier.datum.after(mer.stichtag1) && klasse.scoreart == 2) {
                        savedb = savedb + "7,";
                    } else {
                        savedb = savedb + klasse.scoreart + ",";
                    }

                    savedb = savedb + klasse.cpfactor + "," + klasse.anztischecp + "," + klasse.top + ",'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "'";
                    Date scorezeit = null;
                    try {
                        for (j = 0; j < klasse.durchgaenge; j++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                            if (pd != null && pd.boards.size() > 0 && pd.listestat) {
                                Vector v = (Vector) pd.boards.elementAt(0);
                                Vector vv = (Vector) v.elementAt(0);

                                if (vv.size() > 1) {
                                    if (scorezeit == null) {
                                        scorezeit = (Date) vv.lastElement();
                                    } else if (((Date) vv.lastElement()).after(scorezeit)) {
                                        scorezeit = (Date) vv.lastElement();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    if (scorezeit == null) {
                        scorezeit = new Date();
                    }
                    // Scorezeit, Gescort 1 and Geprueft 0, then the Flag value.
                    savedb = savedb + ",'" + zeitformat.format(scorezeit) + "',1,0,";

                    // Flag holds the last complete round, or 0 when the class is complete.
                    if (lastdgkl != klasse.durchgaenge) {
                        savedb = savedb + "" + lastdgkl;
                    } else {
                        savedb = savedb + "0";
                    }

                    if ((modus & 2) == 2) {
                        out.write("#Klassen" + lf);
                        out.write(savedb + lf);

                    }
                    // The class ID 0 lets the database assign one; the tournament ID and class
                    // number come first and the name is bound.
                    String klassensql = "INSERT INTO Klassen  VALUES (0," + aktTurnierID + "," + i + ",?," + savedb.substring(klassenkopf.length()) + ")";
                    savedb = "0," + aktTurnierID + "," + savedb;

                    if ((modus & 1) == 1) {

                        // In update mode the stored class row is reused; a class with no stored
                        // row is inserted.
                        if (update) {
                            sqlstat = "SELECT * From Klassen WHERE (TurnierID=" + aktTurnierID + " AND Klassennummer=" + i + ")";
                            ResultSet rs = stmt0.executeQuery(sqlstat);

                            while (rs.next()) {
                                aktID[i - turnier.minKlasse] = rs.getInt(1);
                            }

                            if (aktID[i - turnier.minKlasse] == 0) {

                                sqlstat = klassensql;
                                aktID[i - turnier.minKlasse] = ausfuehren(con, sqlstat, autokey, klasse.bezeichnung);
                            }

                        } else {

                            sqlstat = klassensql;
                            aktID[i - turnier.minKlasse] = ausfuehren(con, sqlstat, autokey, klasse.bezeichnung);
                        }
                    }

                    progress = (progress % 99) + 1;
                    info += "\nKlasse " + klasse.bezeichnung + ": Klassendaten gespeichert";
                    setProgress(progress);

                    if ((modus & 2) == 2) {
                        out.write("#Durchgang" + lf);
                    }

                    int startdg = 1;
                    int endedg = klasse.durchgaenge;
                    int startkl = turnier.minKlasse;
                    int endekl = turnier.maxKlasse;
                    int start = firstdgkl;
                    int ende = lastdgkl;

                    if ((modus3 & 1) == 1) {
                        startdg = firstdg;
                        endedg = lastdg;
                    }
                    if ((modus3 & 2) == 2) {
                        startkl = firstkl;
                        endekl = lastkl;
                    }

                    // Round rows for full uploads or, in partial mode, for classes in the class
                    // range; the complete rounds are then clamped to the round range.
                    if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

                        if (modus2 == 1) {
                            start = Math.max(start, startdg);
                            ende = Math.min(ende, endedg);
                            // In partial mode a complete class has its names rewritten later.
                            if (lastdgkl == klasse.durchgaenge) {
                                namenaktualisieren = true;
                            }
                        }

                        if (start > 0) {
                            for (j = start - 1; j < ende; j++) {

                                int topg = 0;

                                // topg comes from the first numbered pair of each block; break
                                // leaves only the inner loop, so the last block with such a pair
                                // decides the value.
                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    Vector vh = (Vector) klasse.namen.elementAt(k);

                                    for (int jh = 0; jh < vh.size(); jh++) {

                                        NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(jh);

                                        if (nl.nummer <= 0) {
                                            continue;
                                        }

                                        Vector ergv = (Vector) nl.einzel.elementAt(j);
                                        Object[] ergobj = (Object[]) ergv.elementAt(0);
                                        topg = (Integer) ergobj[1];

                                        jh = vh.size();
                                        break;
                                    }
                                }

                                // Round row: number, first board, board count, topg, class top and
                                // 0.
                                savedb = (j + 1) + "," + (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1)).minboard + 1) + "," + ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1)).boards.size() + "," + topg + "," + klasse.top + ",0";
                                if ((modus & 2) == 2) {
                                    out.write(savedb + lf);
                                }

                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                if ((modus & 1) == 1) {
                                    sqlstat = "INSERT INTO Durchgang  VALUES (" + savedb + ")";
                                    stmt0.executeUpdate(sqlstat);
                                }

                                progress = (progress % 99) + 1;
                                info += "\nDurchgang " + (j + 1) + ": Durchgangsdaten gespeichert";
                                setProgress(progress);
                            }
                        }
                    }

                    // Names are inserted for full uploads and new tournaments; otherwise an
                    // existing tournament takes the update path.
                    if (modus2 == 0 || !update) {

                        if ((modus & 2) == 2) {
                            out.write("#Spieler" + lf);
                        }

                        for (int k = 0; k < klasse.namen.size(); k++) {
                            Vector vh = (Vector) klasse.namen.elementAt(k);

                            for (int jh = 0; jh < vh.size(); jh++) {
                                NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(jh);

                                if (pl.nummer <= 0) {
                                    continue;
                                }

                                // Pairs have no team name, so that column is empty.
                                savedb = pl.nummer + ",''";
                                Vector<String> spielerwerte = new Vector<>();
                                int hindex = 0;
                                String spstr = "";

                                // Only non-empty player names take a slot, so the remaining slots
                                // are padded after the loop.
                                for (int l = 0; l < pl.spielername.length; l++) {

                                    if (pl.spielername[l].trim().length() > 0) {

                                        if (clubid == -20) {
                                            // EBL club: "[EBLn:...]" remarks supply the member
                                            // number; offset 6 skips "[EBLn:" for a one-digit n.
                                            int helpint = pl.bemerkungen.indexOf("[EBL" + (l + 1) + ":");

                                            if (helpint >= 0) {
                                                String str = pl.bemerkungen.substring(helpint + 6);
                                                str = str.substring(0, str.indexOf("]"));

                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "','#" + str + "'";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("#" + str);
                                            } else {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "','#0'";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("#0");
                                            }

                                            hindex++;
                                        } else {
                                            if (pl.dbvnr[l].trim().length() > 0) {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "'," + pl.dbvnr[l];
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add(pl.dbvnr[l].trim());
                                            } else {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "',0";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("0");
                                            }

                                            hindex++;
                                        }

                                        String hstr = "[S" + (l + 1) + "]";

                                        if (pl.bemerkungen.indexOf(hstr) >= 0) {
                                            spstr = spstr + (l + 1);
                                        }
                                    }
                                }

                                for (int l = hindex; l < 8; l++) {
                                    savedb = savedb + ",'',0";
                                    spielerwerte.add("");
                                    spielerwerte.add("0");
                                }

                                if (spstr.isEmpty()) {
                                    spstr = "0";
                                }

                                // CP value, the [Sn] Flag digits and Land -1 close the row.
                                savedb = savedb + "," + pl.cp + ",'" + spstr + "',-1";
                                if ((modus & 2) == 2) {
                                    out.write(savedb + lf);
                                }
                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                if ((modus & 1) == 1) {
                                    // One placeholder per collected name and number, normally 16
                                    // for eight slots; CP and Flag follow as literal values.
                                    String spielersql = "INSERT INTO Spieler " + columidnamen + " VALUES (" + aktID[i - turnier.minKlasse] + "," + pl.nummer + ",''";
                                    for (int l = 0; l < spielerwerte.size(); l++) {
                                        spielersql = spielersql + ",?";
                                    }
                                    sqlstat = spielersql + "," + pl.cp + ",'" + spstr + "',-1)";
                                    ausfuehren(con, sqlstat, null, spielerwerte.toArray(new String[0]));
                                }
                            }
                        }

                        progress = (progress % 99) + 1;
                        info += "\nNamen gespeichert";
                        setProgress(progress);
                    } else {

                        // Names are updated only in database mode, for names-only runs or
                        // completed classes in a partial run.
                        if (update && (modus & 1) == 1
                                && (modus2 == 3 || namenaktualisieren)) {

                            for (int k = 0; k < klasse.namen.size(); k++) {

                                Vector vh = (Vector) klasse.namen.elementAt(k);

                                for (int jh = 0; jh < vh.size(); jh++) {

                                    NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(jh);

                                    if (pl.nummer <= 0) {
                                        continue;
                                    }

                                    String sql0 = "Select * from `Spieler`  WHERE `KlassenID` = " + aktID[i - turnier.minKlasse] + " AND `StartNr` = " + pl.nummer;

                                    ResultSet rs = stmt0.executeQuery(sql0);
                                    int zeile = 0;

                                    while (rs.next()) {
                                        zeile++;
                                    }

                                    // A missing Spieler row is inserted with empty values first,
                                    // so the UPDATE finds it.
                                    if (zeile == 0) {
                                        sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES (" + aktID[i - turnier.minKlasse] + "," + pl.nummer + ",'','',0,'',0,'',0,'',0,'',0,'',0,'',0,'',0,'0',0,-1)";
                                        stmt0.executeUpdate(sqlstat);
                                    }

                                    savedb = "UPDATE `Spieler` SET `TName`='' ";
                                    Vector<String> spielerwerte = new Vector<>();
                                    int hindex = 0;
                                    String spstr = "";

                                    for (int l = 0; l < pl.spielername.length; l++) {
                                        if (pl.spielername[l].trim().length() > 0) {

                                            // With a member number both name and number are bound;
                                            // without one the number is written as the literal 0
                                            // and only the name is bound.
                                            if (pl.dbvnr[l].trim().length() > 0) {
                                                savedb = savedb + ", `Name" + (l + 1) + "`=?,`DBV" + (l + 1) + "`=?";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add(pl.dbvnr[l].trim());
                                            } else {
                                                savedb = savedb + ", `Name" + (l + 1) + "` =?, `DBV" + (l + 1) + "`=0";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                            }
                                            hindex++;
                                            String hstr = "[S" + (l + 1) + "]";

                                            if (pl.bemerkungen.indexOf(hstr) >= 0) {
                                                spstr = spstr + (l + 1);
                                            }
                                        }
                                    }

                                    for (int l = hindex; l < 8; l++) {
                                        savedb = savedb + ",`Name" + (l + 1) + "` = '', `DBV" + (l + 1) + "` = 0";
                                    }

                                    if (spstr.isEmpty()) {
                                        spstr = "0";
                                    }

                                    savedb = savedb + ",`CP`= '" + pl.cp + "'";
                                    savedb = savedb + ",`Flag`= '" + spstr + "', `Land`= -1";

                                    if (stmt0 != null) {

                                        savedb = savedb + " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse] + " AND `StartNr` = " + pl.nummer;
                                        ausfuehren(con, savedb, null, spielerwerte.toArray(new String[0]));
                                    }
                                }
                            }

                            progress = (progress % 99) + 1;
                            System.out.println("Namen akt ");
                            info += "\nNamen aktualisiert";
                            setProgress(progress);
                        }
                    }

                    if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

                        // Final standings only when the last complete round has its list; index 0
                        // is used when no round is complete.
                        if (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(lastdgkl)).listestat) {

                            if ((modus & 2) == 2) {
                                out.write("#Ergebnisse" + lf);
                            }

                            int platz = 0;
                            String str = "";
                            int helpi = 0;
                            int gruppe = -1;
                            int next = 0, nextindex = 8;
                            int anzgruppen = 0;

                            // A group is counted for each block whose first entry starts a chain
                            // through element 8.
                            for (int k = 0; k < klasse.namen.size(); k++) {
                                NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(k)).elementAt(0);

                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
                                next = (Integer) pkt[nextindex];

                                if (next > 0) {
                                    anzgruppen++;
                                }
                            }

                            System.out.println("Last DG: " + lastdgkl);
                            if (lastdgkl > 0) {

                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(k)).elementAt(0);

                                    pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
                                    next = (Integer) pkt[nextindex];

                                    if (next > 0) {
                                        gruppe++;

                                        String grbez = "";

                                        // Group label: the line's title when set, otherwise for
                                        // exactly two groups in a non-individual tournament
                                        // "Nord-Süd" for the first and "Ost-West" for the second.
                                        if (anzgruppen > 1 && gruppe < klasse.linie.size()) {
                                            if (((String) klasse.linie.elementAt(gruppe)).length() > 0) {
                                                grbez = ((String) klasse.linie.elementAt(gruppe));

                                            } else if (anzgruppen == 2 && !turnier.art.equals("Individual")) {

                                                if (gruppe == 0) {
                                                    grbez = "Nord-Süd";

                                                } else if (gruppe == 1) {
                                                    grbez = "Ost-West";
                                                }
                                            }
                                        }

                                        // Walks the chain: entries with a number are written with
                                        // place, points and per-mille value.
                                        while (true) {
                                            pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);

                                            if (pl.nummer > 0) {

                                                int ein = 1;
                                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);

                                                platz = (Integer) pkt[10];
                                                str = platz / 10 + "";

                                                // Per-mille value: 45 points of 60 give 750.
                                                helpi = Math.round((float) ((Integer) pkt[3]) * 1000 / (Integer) pkt[4]);

                                                if (turnier.art.equals("Individual")) {
                                                    // The players column holds "1" for individuals and
                                                    // "12" for pairs.
                                                    savedb = pl.nummer + ",1," + platz + "," + gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]) + "," + helpi + ",0,'E',";
                                                } else {
                                                    savedb = pl.nummer + ",12," + platz + "," + gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]) + "," + helpi + ",0,'E',";
                                                }
                                                str = "0";

                                                // Promotion and relegation texts list "1" or "2" for
                                                // each member whose index divided by 100 is in the
                                                // corresponding list.
                                                if (klasse.aufsteiger.contains(pl.index[0] / 100)) {
                                                    str = str + "1";
                                                }

                                                if (klasse.aufsteiger.contains(pl.index[1] / 100)) {
                                                    str = str + "2";
                                                }

                                                savedb = savedb + "'" + str + "','";
                                                str = "0";

                                                if (klasse.absteiger.contains(pl.index[0] / 100)) {
                                                    str = str + "1";
                                                }

                                                if (klasse.absteiger.contains(pl.index[1] / 100)) {
                                                    str = str + "2";
                                                }

                                                savedb = savedb + str + "'";

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }

                                            // The step continues while the entry it just left has
                                            // a wertung between 1 and lastdgkl-1, so the entry
                                            // after such an entry is passed over; the loop ends
                                            // when the chain ends.
                                            do {
                                                pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);

                                                next = (Integer) pkt[nextindex];
                                                System.out.println("Next " + next + " Wertung " + pl.wertung);
                                            } while (pl.wertung > 0 && pl.wertung < lastdgkl);

                                            if (next <= 0) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        progress = (progress % 99) + 1;
                        info += "\nEndergebnis gespeichert";
                        setProgress(progress);

                        // Round results are written for classes with several rounds, and also for
                        // classes above 0 when numbering starts at 0.
                        if (klasse.durchgaenge > 1 || (turnier.minKlasse == 0 && i > 0)) {

                            for (int l = 1; l <= klasse.durchgaenge; l++) {

                                if (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l)).listestat) {

                                    for (int k = 0; k < klasse.namen.size(); k++) {
                                        Vector vh = (Vector) klasse.namen.elementAt(k);

                                        for (j = 0; j < vh.size(); j++) {
                                            NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(j);
                                            if (pl.nummer > 0) {
                                                pkt = (Object[]) pl.punkte.elementAt(l);

                                                int platz = (Integer) pkt[9];
                                                String str = platz / 10 + "";
                                                // Round standings use elements 9, 0 and 1, and the
                                                // type is 'D' plus the round.
                                                int helpi = Math.round((float) ((Integer) pkt[0]) * 1000 / (Integer) pkt[1]);

                                                if (turnier.art.equals("Individual")) {
                                                    savedb = pl.nummer + ",'1'," + platz + ",0,0,'',"
                                                            + ((Integer) pkt[0]) + "," + helpi + ",0,'D" + l + "',0,0";
                                                } else {
                                                    savedb = pl.nummer + ",'12'," + platz + ",0,0,'',"
                                                            + ((Integer) pkt[0]) + "," + helpi + ",0,'D" + l + "',0,0";
                                                }

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }

                                    progress = (progress % 99) + 1;
                                    info += "\nDurchgang " + l + ": Durchgangsergebnis gespeichert";
                                    setProgress(progress);
                                }
                            }
                        }

                        if ((modus & 2) == 2) {
                            out.write("#Boards" + lf);
                        }

                        // Board rows cover the same rounds as the round rows.
                        for (int dg = start; dg <= ende; dg++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg);

                            for (int bn = 0; bn < pd.boards.size(); bn++) {
                                Vector bd = (Vector) pd.boards.elementAt(bn);
                                Vector bda = (Vector) bd.elementAt(0);
                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

                                // A board is written only when its header count reaches the entry
                                // count minus the header's west value.
                                if (an0.erg1 >= bd.size() - an0.west) {

                                    for (int annr = 1; annr < bd.size(); annr++) {
                                        Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(annr);

                                        String[] helpstr0 = an.kontrakt.split("/");
                                        String helpstr = helpstr0[0].trim(), helpstr3 = "";

                                        if (helpstr0.length > 1) {
                                            helpstr3 = helpstr0[1].trim();
                                        }

                                        helpstr = helpstr.replaceAll("♠", "!S");
                                        helpstr = helpstr.replaceAll("♥", "!H");
                                        helpstr = helpstr.replaceAll("♦", "!D");
                                        helpstr = helpstr.replaceAll("♣", "!C");
                                        String helpstr2 = an.ausspiel.trim();

                                        helpstr2 = helpstr2.replaceAll("♠", "!S");
                                        helpstr2 = helpstr2.replaceAll("♥", "!H");
                                        helpstr2 = helpstr2.replaceAll("♦", "!D");
                                        helpstr2 = helpstr2.replaceAll("♣", "!C");
                                        helpstr3 = helpstr3.replaceAll("♠", "!S");
                                        helpstr3 = helpstr3.replaceAll("♥", "!H");
                                        helpstr3 = helpstr3.replaceAll("♦", "!D");
                                        helpstr3 = helpstr3.replaceAll("♣", "!C");
                                        helpstr3 = helpstr3 + ";" + an.erg2;

                                        int help = 0;

                                        // Weighted scores: art 8; the consecutive modes change art
                                        // to 16 or 32 and put "[table contract,score" and the list
                                        // of normal results in front of the weight list.
                                        if (an.gewichtet) {
                                            String gew = "";

                                            for (int k = 0; k < an.erg0.size(); k++) {
                                                Object[] ob = (Object[]) an.erg0.elementAt(k);

                                                if (k > 0) {
                                                    gew = gew + ";";
                                                }

                                                helpstr3 = ob[5] + "";
                                                helpstr3 = helpstr3.replaceAll("♠", "!S");
                                                helpstr3 = helpstr3.replaceAll("♥", "!H");
                                                helpstr3 = helpstr3.replaceAll("♦", "!D");
                                                helpstr3 = helpstr3.replaceAll("♣", "!C");
                                                gew = gew + ob[0] + "," + ob[2] + "," + helpstr3 + "," + ob[1] + "," + ob[3] + "," + ob[4];
                                            }

                                            // An unset result of -1 is set to 0 on the board
                                            // object.
                                            if (an.erg1 == -1) {
                                                an.erg1 = 0;
                                            }

                                            int art = 8;

                                            if (an.consecutive == 1) {
                                                art = 16;

                                                if (an.normal.size() == 1) {
                                                    Object[] ob = (Object[]) an.normal.elementAt(0);

                                                    String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                    helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                    helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                    helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                    helpstr3a = helpstr3a + "," + ob[1];
                                                    gew = "[" + helpstr3a + "[" + gew;

                                                } else {

                                                    String helpstr3b = "";

                                                    Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                    String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");

                                                    helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                    helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                    for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(tsvs);

                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                    }

                                                    gew = "[" + helpstr3b + "[" + gew;
                                                }

                                                String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");

                                                helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                gew = "[" + helpstr3b + "," + an.tischscore + gew;
                                            }
                                            if (an.consecutive == 2) {

                                                art = 32;

                                                if (an.normal.size() == 1) {
                                                    Object[] ob = (Object[]) an.normal.elementAt(0);

                                                    String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                    helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                    helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                    helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                    helpstr3a = helpstr3a + "," + ob[1];
                                                    gew = "[" + helpstr3a + "[" + gew;
                                                } else {
                                                    String helpstr3b = "";

                                                    Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                    String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                    helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                    for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                    }

                                                    gew = "[" + helpstr3b + "[" + gew;
                                                }

                                                String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                gew = "[" + helpstr3b + "," + an.tischscore + gew;
                                            }

                                            switch (klasse.scoreart) {
                                                case 0:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 1:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'','" + gew + "',''";
                                                    break;
                                                case 2:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 3:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 4:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 5:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 6:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                default:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                            }
                                        } else {

                                            if (an.splitflag == 1) {
                                                help = 1;

                                                // Split scores set bit 1, plus 2 and 4 for
                                                // percentage flag 1 on north and east.
                                                if (an.prozentflagnord == 1 || an.prozentflagost == 1) {
                                                    if (an.prozentflagnord == 1) {
                                                        help = help | 2;
                                                    }

                                                    if (an.prozentflagost == 1) {
                                                        help = help | 4;
                                                    }
                                                }

                                                switch (klasse.scoreart) {
                                                    case 0:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 1:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'" + helpstr3 + "','',''";
                                                        break;
                                                    case 2:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 3:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 4:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 5:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 6:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    default:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                }
                                            } else {

                                                // Plain scores put contract and second score into
                                                // the extra text; the consecutive modes clear the
                                                // contract field and prefix the table data as for
                                                // weighted scores.
                                                helpstr3 = helpstr + "," + an.erg2;
                                                int art = 0;

                                                if (an.consecutive == 1) {
                                                    helpstr = "";
                                                    art = 16;

                                                    if (an.normal.size() == 1) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(0);
                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3a = helpstr3a + "," + ob[1];
                                                        helpstr3 = "[" + helpstr3a + "[" + helpstr3;
                                                    } else {
                                                        String helpstr3b = "";
                                                        Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                        String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                        helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                        for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                            Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                            String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                            helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                            helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                            helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                            helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                        }

                                                        helpstr3 = "[" + helpstr3b + "[" + helpstr3;
                                                    }

                                                    String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                    helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                    helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                    helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                    helpstr3 = "[" + helpstr3b + "," + an.tischscore + helpstr3;
                                                }

                                                if (an.consecutive == 2) {
                                                    art = 32;
                                                    helpstr = "";

                                                    if (an.normal.size() == 1) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(0);

                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3a = helpstr3a + "," + ob[1];
                                                        helpstr3 = "[" + helpstr3a + "[" + helpstr3;
                                                    } else {
                                                        String helpstr3b = "";
                                                        Object[] ob0 = (Object[]) an.normal.elementAt(0);

                                                        String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                        helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                        for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                            Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                            String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                            helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                            helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                            helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                            helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                        }

                                                        helpstr3 = "[" + helpstr3b + "[" + helpstr3;
                                                    }

                                                    String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                    helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                    helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                    helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                    helpstr3 = "[" + helpstr3b + "," + an.tischscore + helpstr3;
                                                }

                                                switch (klasse.scoreart) {
                                                    case 0:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 1:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'','" + helpstr3 + "',''";
                                                        break;
                                                    case 2:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 3:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 4:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 5:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 6:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    default:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                }
                                            }
                                        }

                                        // Pair boards carry no IMP pair, so the last two fields
                                        // are 0.
                                        savedb = savedb + ",0,0";

                                        if ((modus & 2) == 2) {
                                            out.write(savedb + lf);
                                        }

                                        savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                        if ((modus & 1) == 1) {
                                            sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
                                            stmt0.executeUpdate(sqlstat);
                                        }
                                    }

                                    progress = (progress % 99) + 1;
                                    info += "\nBoard " + dg + "." + an0.nord + ": Scores gespeichert";
                                    setProgress(progress);
                                }
                            }
                        }

                        String helpstr = "";

                        // Per-pair penalty and adjustment rows use board 999 and take their text
                        // from element 12 of the pair's first single result.
                        if (start > 0) {

                            for (int dg = start; dg <= ende; dg++) {

                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    Vector vh = (Vector) klasse.namen.elementAt(k);

                                    for (j = 0; j < vh.size(); j++) {

                                        NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(j);

                                        if (nl.nummer > 0) {

                                            Object[] ergobjh = (Object[]) nl.punkte.elementAt(dg);
                                            Vector ergv = (Vector) nl.einzel.elementAt(dg - 1);
                                            Object[] ergobjh1 = (Object[]) ergv.elementAt(0);

                                            String hstr = "";
                                            if (ergobjh1.length > 12 && ((String) ergobjh1[12]).length() > 0) {

                                                hstr = (String) ergobjh1[12];

                                                // Strip "//" line comments and "/* */" block comments from the remark text
                                                while (hstr.indexOf("//") >= 0) {

                                                    // Example: "a // x" followed by a new line and "b"
                                                    // keeps the first part and the new line, then "b"; a
                                                    // "//" without a later line break cuts the rest.
                                                    if (hstr.indexOf("\n", hstr.indexOf("//")) > 0) {
                                                        hstr = hstr.substring(0, hstr.indexOf("//"))
                                                                + hstr.substring(hstr.indexOf("\n", hstr.indexOf("//")));
                                                    } else {
                                                        hstr = hstr.substring(0, hstr.indexOf("//"));
                                                    }
                                                }

                                                while (hstr.contains("/*")) {
                                                    if (hstr.indexOf("*/", hstr.indexOf("/*")) > 0) {
                                                        hstr = hstr.substring(0, hstr.indexOf("/*"))
                                                                + hstr.substring(hstr.indexOf("*/", hstr.indexOf("/*")) + 2);
                                                    } else {
                                                        hstr = hstr.substring(0, hstr.indexOf("/*"));
                                                    }
                                                }
                                            }

                                            StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
                                            int help5 = to1.countTokens();

                                            String boardkopf;
                                            // The two score values may be stored as Integer or
                                            // Double; Doubles are rounded to whole numbers.
                                            if (ergobjh1[4].getClass().getName() == "java.lang.Integer") {
                                                boardkopf = dg + ",999,999,0,0," + nl.nummer + ",0,0,0,'',''," + ergobjh[2] + ",1," + ergobjh1[4] + "," + ergobjh[5] + ",0,-1,'','',";
                                            } else {
                                                boardkopf = dg + ",999,999,0,0," + nl.nummer + ",0,0,0,'',''," + ergobjh[2] + ",1," + Math.round(((Double) ergobjh1[4]).floatValue()) + "," + Math.round(((Double) ergobjh[5]).floatValue()) + ",0,-1,'','',";
                                            }

                                            String bemerkung = "";

                                            for (int jh = 0; jh < help5; jh++) {
                                                helpstr = to1.nextToken();

                                                while (helpstr.contains("//")) {
                                                    helpstr = helpstr.substring(0, helpstr.indexOf("//"));
                                                }

                                                if (jh > 0) {
                                                    bemerkung = bemerkung + "<br>";
                                                }

                                                bemerkung = bemerkung + helpstr;
                                            }

                                            // The CSV line escapes apostrophes; the database
                                            // statement binds the raw remark.
                                            savedb = boardkopf + "'" + bemerkung.replaceAll("'", Matcher.quoteReplacement("\\'")) + "',0,0";

                                            if ((modus & 2) == 2) {
                                                out.write(savedb + lf);
                                            }

                                            savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                            if ((modus & 1) == 1) {
                                                sqlstat = "INSERT INTO Boards  VALUES (" + aktID[i - turnier.minKlasse] + "," + boardkopf + "?,0,0)";
                                                ausfuehren(con, sqlstat, null, bemerkung);
                                            }
                                        }
                                    }
                                }

                                progress = (progress % 99) + 1;
                                info += "\nDurchgang " + dg + " Straf/Ausgleichspunkte gespeichert";
                                setProgress(progress);
                            }
                        }

                        if ((modus & 2) == 2) {
                            out.write("#Verteilungen" + lf);
                        }

                        String[] alsp = {"N", "S", "O", "W"};
                        String[] farbe = {"SA", "!S", "!H", "!D", "!C"};

                        for (int l = start; l <= ende; l++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            // Rounds with board number 0 have no deals.
                            if (pd.boardnr != 0) {
                                DoubleDummy dd = new DoubleDummy(0, mer, pd.statistik, 0, pd.boards.size(), 0, pd.handdatei);

                                for (j = 0; j < pd.boards.size(); j++) {
                                    Vector bd = (Vector) pd.boards.elementAt(j);
                                    Vector bda = (Vector) bd.elementAt(0);

                                    Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                    int bdnr = an0.nord;

                                    // Hands are indexed by board number minus 1, so the hand
                                    // vector must reach that board.
                                    if (an0.erg1 >= bd.size() - an0.west && pd.haende.size() >= bdnr) {
                                        savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;

                                        int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);

                                        if (kn != null) {

                                            Vector[][] b = new Vector[4][4];
                                            int jh, kh;

                                            for (jh = 0; jh < 4; jh++) {
                                                for (kh = 0; kh < 4; kh++) {
                                                    b[jh][kh] = new Vector<>();
                                                }
                                            }

                                            for (kh = 0; kh < 4; kh++) {
                                                for (jh = 0; jh < 13; jh++) {
                                                    if (englisch.isSelected()) {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
                                                    } else {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol[jh]);
                                                    }
                                                }
                                            }
                                            
                                            String[][] h = new String[4][4];

                                            for (int lh = 0; lh < 4; lh++) {
                                                h[lh][0] = "";
                                                h[lh][1] = "";
                                                h[lh][2] = "";
                                                h[lh][3] = "";

                                                for (kh = 0; kh < 4; kh++) {
                                                    for (jh = 0; jh < b[lh][kh].size(); jh++) {
                                                        h[lh][kh] = h[lh][kh] + b[lh][kh].elementAt(jh);
                                                    }
                                                }
                                            }

                                            for (int ri = 0; ri < 4; ri++) {
                                                for (int fa = 0; fa < 4; fa++) {
                                                    if (h[ri][fa].length() == 0) {
                                                        h[ri][fa] = "-";
                                                    }
                                                }

                                                savedb = savedb + ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "." + h[ri][3] + "'";
                                            }

                                            // The optimum text and the trick table both need an
                                            // entry at board number minus 1.
                                            if (dd.optkon.size() > bdnr - 1 && dd.stiche.size() > bdnr - 1) {
                                                int[] op = (int[]) dd.optkon.elementAt(bdnr - 1);
                                                int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);
                                                savedb = savedb + ",'";
                                                savedb = savedb + alsp[op[0]];

                                                if (op[0] == 0 && st[op[2]] == st[op[2] + 5]) {
                                                    savedb = savedb + "/S";
                                                }

                                                if (op[0] == 2 && st[op[2] + 10] == st[op[2] + 15]) {
                                                    savedb = savedb + "/W";
                                                }

                                                savedb = savedb + ":" + op[1] + " " + farbe[op[2]];

                                                if (op[3] < 0) {
                                                    savedb = savedb + "X " + op[3];
                                                } else if (op[3] == 0) {
                                                    savedb = savedb + " =";
                                                } else {
                                                    savedb = savedb + " +" + op[3];
                                                }

                                                savedb = savedb + "; " + op[4];
                                            } else {
                                                savedb = savedb + ",'";
                                            }

                                            savedb = savedb + "','";

                                            if (dd.stiche.size() > bdnr - 1) {
                                                int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);

                                                for (int al = 0; al < 4; al++) {
                                                    for (int fa = 0; fa < 4; fa++) {
                                                        savedb = savedb + st[fa + al * 5] + ",";
                                                    }
                                                    savedb = savedb + st[4 + al * 5];
                                                    if (al < 3) {
                                                        savedb = savedb + ";";
                                                    }
                                                }
                                            }

                                            savedb = savedb + "'";

                                            // The row is written only when the first hand's four
                                            // suit strings are shorter than 20 characters in total
                                            // and the four diagonal cells shorter than 52.
                                            if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            progress = (progress % 99) + 1;
                            info += "\nVerteilungen Durchgang " + l + " gespeichert";
                            setProgress(progress);
                        }

                        // Bidding follows the same structure as in the team export: only entries
                        // with help value 0, one row per bidding round.
                        for (int l = start; l <= ende; l++) {

                            if ((modus & 2) == 2) {
                                out.write("#Reizung" + lf);
                            }
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            if (pd != null && pd.bidding != null) {

                                for (int bnr = 0; bnr < pd.bidding.size(); bnr++) {
                                    Vector hv = (Vector) pd.bidding.elementAt(bnr);
                                    Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
                                    Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
                                    Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
                                    Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);

                                    for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
                                        int pnr = paarnrv.elementAt(pnrind);
                                        int hi = hiv.elementAt(pnrind);

                                        if (hi == 0) {

                                            int pos1 = posv.elementAt(pnrind);
                                            String[][] bids = bidv.elementAt(pos1);
                                            int count = 0;
                                            int passcount = 0;

                                            for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
                                                String bidstr = "";
                                                count++;

                                                for (int pos = 0; pos < 4; pos++) {
                                                    String hstr = bids[pos][ibrd];

                                                    if (!hstr.equals("PASS")) {
                                                        if (hstr.equals("SkipBid")) {
                                                            hstr = "";
                                                        }

                                                        hstr = hstr.replaceAll("S", "!S");
                                                        hstr = hstr.replaceAll("H", "!H");
                                                        hstr = hstr.replaceAll("D", "!D");
                                                        hstr = hstr.replaceAll("C", "!C");
                                                        hstr = hstr.replaceAll("NT", "SA");
                                                    }

                                                    bidstr = bidstr + hstr;
                                                    if (pos < 3) {
                                                        bidstr = bidstr + ";";
                                                    }
                                                }

                                                String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr + "','','','',''";
                                                if ((modus & 2) == 2) {
                                                    out.write(bidding + lf);
                                                }

                                                bidding = aktID[i - turnier.minKlasse] + "," + bidding;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Reizung  VALUES (" + bidding + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }
                                    if (pd.bidding.size() > 0) {
                                        progress = (progress % 99) + 1;
                                        info += "\nReizungen Board " + l + "." + (bnr + 1) + " gespeichert";
                                        setProgress(progress);
                                    }
                                }
                            }
                        }
                    }

                    // Deals-only update: the deal rows of the round range are deleted, then every
                    // round of the class is written again.
                    if (modus2 == 4) {

                        String[] alsp = {"N", "S", "O", "W"};
                        String[] farbe = {"SA", "!S", "!H", "!D", "!C"};

                        if ((modus & 1) == 1) {
                            sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + aktID[i - turnier.minKlasse] + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                            stmt0.executeUpdate(sqlstat);
                        }

                        for (int l = 1; l <= klasse.durchgaenge; l++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            if (pd.boardnr != 0) {
                                DoubleDummy dd = new DoubleDummy(0, mer, pd.statistik, 0, pd.boards.size(), 0, pd.handdatei);

                                for (j = 0; j < pd.boards.size(); j++) {
                                    Vector bd = (Vector) pd.boards.elementAt(j);
                                    Vector bda = (Vector) bd.elementAt(0);
                                    Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                    int bdnr = an0.nord;

                                    if (an0.erg1 >= bd.size() - an0.west && pd.haende.size() >= bdnr) {
                                        savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;

                                        int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);

                                        if (kn != null) {
                                            Vector[][] b = new Vector[4][4];
                                            int jh, kh;

                                            for (jh = 0; jh < 4; jh++) {
                                                for (kh = 0; kh < 4; kh++) {
                                                    b[jh][kh] = new Vector<>();
                                                }
                                            }

                                            for (kh = 0; kh < 4; kh++) {
                                                for (jh = 0; jh < 13; jh++) {
                                                    if (englisch.isSelected()) {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
                                                    } else {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol[jh]);
                                                    }
                                                }
                                            }
                                            String[][] h = new String[4][4];

                                            for (int lh = 0; lh < 4; lh++) {
                                                h[lh][0] = "";
                                                h[lh][1] = "";
                                                h[lh][2] = "";
                                                h[lh][3] = "";

                                                for (kh = 0; kh < 4; kh++) {
                                                    for (jh = 0; jh < b[lh][kh].size(); jh++) {
                                                        h[lh][kh] = h[lh][kh] + b[lh][kh].elementAt(jh);
                                                    }
                                                }
                                            }

                                            for (int ri = 0; ri < 4; ri++) {
                                                for (int fa = 0; fa < 4; fa++) {
                                                    if (h[ri][fa].length() == 0) {
                                                        h[ri][fa] = "-";
                                                    }
                                                }

                                                savedb = savedb + ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "." + h[ri][3] + "'";
                                            }

                                            // Deals whose first hand holds the complete first suit
                                            // in German letters are not written.
                                            if (!h[0][0].contains("AKDB1098765432")) {

                                                if (dd.optkon.size() > bdnr - 1 && dd.stiche.size() > bdnr - 1) {

                                                    int[] op = (int[]) dd.optkon.elementAt(bdnr - 1);
                                                    int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);
                                                    savedb = savedb + ",'";
                                                    savedb = savedb + alsp[op[0]];

                                                    if (op[0] == 0 && st[op[2]] == st[op[2] + 5]) {
                                                        savedb = savedb + "/S";
                                                    }

                                                    if (op[0] == 2 && st[op[2] + 10] == st[op[2] + 15]) {
                                                        savedb = savedb + "/W";
                                                    }

                                                    savedb = savedb + ":" + op[1] + " " + farbe[op[2]];

                                                    if (op[3] < 0) {
                                                        savedb = savedb + "X " + op[3];
                                                    } else if (op[3] == 0) {
                                                        savedb = savedb + " =";
                                                    } else {
                                                        savedb = savedb + " +" + op[3];
                                                    }

                                                    savedb = savedb + "; " + op[4];
                                                } else {
                                                    savedb = savedb + ",'";
                                                }

                                                savedb = savedb + "','";

                                                if (dd.stiche.size() > bdnr - 1) {
                                                    int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);

                                                    for (int al = 0; al < 4; al++) {
                                                        for (int fa = 0; fa < 4; fa++) {
                                                            savedb = savedb + st[fa + al * 5] + ",";
                                                        }
                                                        savedb = savedb + st[4 + al * 5];
                                                        if (al < 3) {
                                                            savedb = savedb + ";";
                                                        }
                                                    }
                                                }

                                                savedb = savedb + "'";
                                                if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {

                                                    if ((modus & 2) == 2) {
                                                        out.write(savedb + lf);
                                                    }

                                                    savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                    if ((modus & 1) == 1) {
                                                        sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
                                                        stmt0.executeUpdate(sqlstat);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            progress = (progress % 99) + 1;
                            System.out.println("Verteilung Dg " + l);
                            info += "\nVerteilungen Durchgang " + l + " gespeichert";
                            setProgress(progress);
                        }
                    }
                }

                // Closed here on success; the finally block covers every other path.
                if (con != null) {
                    con.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // The new database ID is kept only when the database was written.
            if ((modus & 1) == 1 && aktTurnierID > 0) {
                turnier.turniernr1 = aktTurnierID;
                tf.dirtyturnier = true;
            }

            progress = (progress % 99) + 1;
            info += "\n";

            if ((modus & 1) == 1) {
                info += "\nDatenübertragung beendet\n Die Turnierergebnisse finden sie in der Auswahlliste auf \nwww.turnierportal.example/turnierergebnisse \noder direkt unter\n\nwww.turnierportal.example/turnierergebnisse/index.php?Tur=" + aktTurnierID + "\n";

                if (clubid > 0) {
                    info += "oder\nwww.turnierportal.example/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + aktTurnierID;
                }
            }

            if ((modus & 2) == 2) {
                info += "\nDatenspeicherung beendet\n Die im Verzeichnis merlin/export erzeugte Datei Turniererdaten.csv bitte auf\n\nwww.turnierportal.example/turnierergebnisse/index.php\niüber den Links \"neues Turnier einfügen\" in der Datenbank speichern.\n(Der Link ist z.Zt. nicht freigeschaltet)";
            }

            ende = true;
            setProgress(progress);

            // With modus4 1, TET.jar processes the CSV in "auto" mode; the launcher is found as in
            // the team export.
            if (modus4 == 1) {
                try {
                    String[] args = new String[5];
                    String javaexe = mer.systemprop.getProperty("sun.boot.library.path");
                    args[0] = javaexe + "/java.exe";
                    if (!new File(args[0]).exists()) args[0] = System.getProperty("java.home") + "/bin/java";
                    args[1] = "-jar";
                    args[2] = "TET.jar";
                    args[3] = "export/turnierdaten.csv";
                    args[4] = "auto";

                    // Blocks this worker thread until TET.jar has finished processing the
                    // exported CSV in "auto" mode; done() evaluates the result.
                    tetpro = Runtime.getRuntime().exec(args);
                    tetpro.waitFor();
                } catch (IOException | InterruptedException ex) {
                    // A failed start or an interrupt leaves tetpro null, which done() reports as
                    // an error.
                    tetpro = null;
                }
            }

            return null;
        }

        /**
         * Prepares sql, binds werte in order to placeholders 1, 2, ..., executes it and returns
         * the last generated key when autokey is given, otherwise 0. Example: werte name and user
         * fill placeholders 1 and 2.
         */
        private int ausfuehren(Connection con, String sql, String[] autokey, String... werte) throws SQLException {
            int id = 0;

            try (PreparedStatement pstmt = autokey != null ? con.prepareStatement(sql, autokey) : con.prepareStatement(sql)) {
                for (int n = 0; n < werte.length; n++) {
                    pstmt.setString(n + 1, werte[n]);
                }

                pstmt.executeUpdate();

                if (autokey != null) {
                    try (ResultSet keys = pstmt.getGeneratedKeys()) {
                        while (keys.next()) {
                            id = keys.getInt(1);
                        }
                    }
                }
            }

            return id;
        }

        @Override
        public void done() {
            // Evaluates the TET.jar run on the event thread; modus4 0 only reports the CSV file.
            if (modus4 == 1) {
                try {
                    // TET.jar has already run to completion in doInBackground.
                    if (tetpro == null) {
                        throw new IOException("TET.jar wurde nicht ausgeführt");
                    }

//Rückgabecode auswerten
                    int returnvalue = tetpro.exitValue();
                    // Exit code 0 means TET_TURID.txt holds the stored TurnierID; other codes are
                    // shown as the error number.
                    if (returnvalue == 0) {
//ID aus Datei TET_TURID.txt in properties-Datei lesen

                        Properties versionprop = new Properties();
                        try (BufferedReader in = new BufferedReader(new FileReader(new File("TET_TURID.txt")))) {
                            versionprop.load(in);
                        }
                        int aktID = Integer.parseInt(versionprop.getProperty("TurnierID"));
                        // ID 0 counts as failure even though the tool ended normally.
                        if (aktID == 0) {
                            JOptionPane.showMessageDialog(null, 
                                    "Beim Speichern der Ergebnisse in die Datenbank ist ein unbekannter Fehler aufgetreten.\n"
                                    + "Das Turnier wurde entweder nicht oder mit ID=0 gespeichert.",
                                    "Merlin - Fehlermeldung",
                                    JOptionPane.ERROR_MESSAGE);

                        } else {
                            // The ID is adopted only when the tournament had none; the message
                            // then tells apart a newly stored and an updated tournament by
                            // comparing the two IDs.
                            if (turnier.turniernr1 == 0) {
                                turnier.turniernr1 = aktID;

                            }
                            tf.dirtyturnier = true;
                            tf.setstatusfensterkopf();

                            if (turnier.turniernr1 == aktID) {
                                JOptionPane.showMessageDialog(null,
                                        "Die Turnierergebnisse wurden in der Datenbank gespeichert.\n"
                                        + "Die Ergebnisse finden Sie unter \n"
                                        + "www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + aktID + "",
                                        "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            } else {
                                JOptionPane.showMessageDialog(null,
                                        "Die Turnierergebnisse wurden in der Datenbank aktualisiert.\n"
                                        + "Die Ergebnisse finden Sie unter \n"
                                        + "www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + turnier.turniernr1 + "",
                                        "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                        //am Ende: Abbrechen
                        bu.exitbutton.doClick();
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\n"
                                + "Fehlernummer: " + returnvalue,
                                "Merlin - Fehlermeldung",
                                JOptionPane.ERROR_MESSAGE);

                    }
                } catch (IOException | NumberFormatException | HeadlessException ex) {
                    JOptionPane.showMessageDialog(null,
                            "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\n"
                            + ex.getMessage(),
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(null,
                        "Die Turnierdaten wurden in der Datei Turnierdaten.csv gespeichert",
                        "Merlin - Infomeldung",
                        JOptionPane.INFORMATION_MESSAGE);
                if ((modus & 2) == 2) {
//am Ende: Abbrechen
                    bu.exitbutton.doClick();
                }
            }
            // As in the team exporter: calendar offer for club 66, a log entry for a changed ID,
            // and the button enabled again.
            if (clubid == 66 && turnier.turniernr1 > 0) {
                linkssetzen(turnier.turniernr1);
            }

            if (tidalt != turnier.turniernr1) {
                savelog(turnier.turniernr1);
            }
            bu.exportbutton.setEnabled(true);
        }

	}

    /**
     * Appends one line "yyyy-MM-dd;name;id" to export/dbexport_<club>.log. writeBytes writes one
     * byte per character, and any error is ignored.
     */
    public void savelog(int tid) {
        try (DataOutputStream logfileout = new DataOutputStream(new FileOutputStream(new File("export/dbexport_" + clubid + ".log"), true))) {
            SimpleDateFormat formatdatum = new SimpleDateFormat("yyyy-MM-dd");

            logfileout.writeBytes(formatdatum.format(turnier.datum) + ";" + turnier.name + ";" + tid + lf);

        } catch (Exception e2) {
        }
    }

    /**
     * Links the stored tournament into a web calendar. It reads the current calendar script, marks
     * outdated entries, sets this tournament's link, writes a new turlist.js with defaults for
     * coming months, and uploads it by FTP as turniere.js.
     */
    public void linkssetzen(int TID) {

        int ret = JOptionPane.showConfirmDialog(null,
                "Soll der Link auf dieses Turnier \n"
                + "im Kalender auf der Homepage gesetzt werden?",
                "Merlin - Frage",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Only an explicit No stops here; closing the dialog continues.
        if (ret == JOptionPane.NO_OPTION) {
            return;
        }
        TurnierDaten turdat = null;
//Turnierdaten auf der erweiterten Homepage
        try {
            // Optional weekday schedule used for the default entries; if it is missing or of
            // another type, turdat stays null and no defaults are generated.
            FileInputStream filein = new FileInputStream("ini/Bielefeld.turniere");
            ObjectInputStream input = new ObjectInputStream(filein);
            Object obj = input.readObject();
            input.close();
            if (obj.getClass().getName().equals("TurnierDaten")) {
                turdat = (TurnierDaten) obj;
            }

        } catch (IOException | ClassNotFoundException e) {
        }

        // Account data for the upload; the start folder also forms the path of the calendar script
        // that is read.
        FtpKonto ftpk = new FtpKonto();
        ftpk.host = "webhost.example";
        ftpk.username = "FTP_USERNAME";
        ftpk.password = "FTP_PASSWORD";
        ftpk.startfolder = "/turniere";

        String[][][][] turni2 = new String[5][12][31][2];

        // turni[month][day][field] with months 1..12 and days 1..31; field 0 is the status, 1 the
        // link and 2 the name. Status "0" and empty quoted strings are the defaults.
        String[][][] turni = new String[13][32][7];
//0: tznr, 
//1: turlink, 
//2: turname

        for (int i = 0; i < 13; i++) {
            for (int j = 0; j < 32; j++) {
                turni[i][j][0] = "0";
                turni[i][j][1] = "\"\"";
                turni[i][j][2] = "\"\"";
                turni[i][j][3] = "\"\"";
                turni[i][j][4] = "\"\"";
                turni[i][j][5] = "\"\"";
                turni[i][j][6] = "\"\"";
            }
        }

        Vector turnieralt = new Vector();

        String homepageordner = mer.homepageordner;

        Date datum = turnier.datum;

        GregorianCalendar cal = new GregorianCalendar();

        cal.setTime(new Date());
        // Current month, year and day decide which old entries are retired and which months get
        // defaults.
        int aktm = cal.get(Calendar.MONTH) + 1;
        int aktj = cal.get(Calendar.YEAR);
        int aktt = cal.get(Calendar.DAY_OF_MONTH);

        try {

            URL u = new URL("http://club-homepage.example" + ftpk.startfolder + "/turniere.js");
            URLConnection uc = u.openConnection();
            InputStream filein = uc.getInputStream();

            DataOutputStream bakupout;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(filein))) {
                // Every line read is also copied to turniere_bak.js in the homepage folder.
                File bakup = new File(homepageordner + "/turniere_bak.js");
                FileOutputStream bakupfileout = new FileOutputStream(bakup);
                bakupout = new DataOutputStream(bakupfileout);
                String zeile;
                String nextt;
                StringTokenizer tok;
                String[] tok0;
                int monat;
                int tindex;
                int vindex;
                int ii = 1;
                int tdex = 0;
                do {
                    zeile = in.readLine();
                    if (zeile != null) {
                        bakupout.writeBytes(zeile + lf);

/*
turnier[1][1][0]=2;
turnier[1][1][1]="ergebnisse/01_04_12_autoturnier.html";
turnier[1][1][2]="Autoturnier";
 */
                        tok0 = zeile.split("=", 2);
                        tok = new StringTokenizer(tok0[0], "[];");
                        while (tok.hasMoreTokens()) {
                            nextt = tok.nextToken();
                            if (nextt.equals("turnier")) {
                                monat = Integer.parseInt(tok.nextToken());
                                tindex = Integer.parseInt(tok.nextToken());
                                vindex = Integer.parseInt(tok.nextToken());
                                // Skips lines without "=" and indices outside the 13x32x7 array;
                                // continue moves on to the next token of the same line. A
                                // non-numeric index instead throws NumberFormatException, which
                                // ends the whole read before turlist.js is written; the upload
                                // below is then skipped.
                                if (tok0.length < 2
                                        || monat < 0 || monat >= turni.length
                                        || tindex < 0 || tindex >= turni[monat].length
                                        || vindex < 0 || vindex >= turni[monat][tindex].length) {
                                    continue;
                                }
                                turni[monat][tindex][vindex] = tok0[1].replaceAll(";", "");
                                // Old links are collected to decide later whether this tournament
                                // already appears.
                                if (vindex == 1) {
                                    turnieralt.add(turni[monat][tindex][1]);
                                }
                                // Status 2 entries outside the window from four months back to one
                                // month ahead become -1 (with aktm 6, month 1 is retired). Other
                                // entries become -1 for past days of this month, the previous
                                // month, or December while it is January.
                                if (vindex == 0) {
                                    if (turni[monat][tindex][0].equals("2")) {
                                        if (monat < aktm - 4 || (aktm > 4 && monat > aktm + 1)) {
                                            turni[monat][tindex][0] = "-1";
                                        }
                                    } else if (monat == aktm && aktt > tindex
                                            || monat == aktm - 1
                                            || aktm == 1 && monat == 12) {
                                        turni[monat][tindex][0] = "-1";
                                    }
                                }
                            }
                        }

                    }
                } while (zeile != null);
            }
            bakupout.close();
            //Turnier hinzufügen

            cal.setTime(datum);
            int indexm = cal.get(Calendar.MONTH) + 1;
            int indext = cal.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat formatter = new SimpleDateFormat(" dd. MM. yy");

            // Only checks that the status is numeric; a NumberFormatException jumps to the error
            // message and nothing is uploaded.
            Integer.parseInt(turni[indexm][indext][0]);

            String tname = turnier.name;
            String extension = tf.dateiname.substring(tf.dateiname.lastIndexOf(".") + 1);
            // Expected result file name: "yy_MM_dd_" of the tournament date, the lowercased
            // extension of the tournament file and ".html".
            String startdatei = new SimpleDateFormat("yy_MM_dd_").format(turnier.datum) + extension.toLowerCase() + ".html";

            // A calendar entry already pointing at the result page or at this tournament's link is
            // replaced directly; otherwise the user is asked before it is added.
            if (turnieralt.contains("\"ergebnisse/" + startdatei + "\"")
                    || turnieralt.contains("\"" + startdatei + "\"")
                    || turnieralt.contains("\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"")) {
                tname = tname.replaceAll("\"", "");
                turni[indexm][indext][1] = "\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"";
                turni[indexm][indext][2] = "\"" + tname + "\"";
                turni[indexm][indext][0] = "2";
            } else {

                tname = tname.replaceAll("\"", "");

                int ret2 = JOptionPane.showConfirmDialog(null,
                        "Das Turnier " + tname + " vom " + formatter.format(datum) + " ist nicht in der Turnierliste aufgeführt!\n"
                        + "Soll dieses Turnier neu eingefügt werden?",
                        "Merlin Frage",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                if (ret2 == JOptionPane.YES_OPTION) {
                    turni[indexm][indext][1] = "\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"";
                    turni[indexm][indext][2] = "\"" + tname + "\"";
                    turni[indexm][indext][0] = "2";
                }

            }

            File outf = new File(homepageordner + "/turlist.js");
            FileOutputStream fileout = new FileOutputStream(outf);
            try (DataOutputStream out = new DataOutputStream(fileout)) {
                GregorianCalendar caltest = new GregorianCalendar();

                SimpleDateFormat dformat = new SimpleDateFormat("yy_MM_dd_");

                // The script defines settur0, which assigns the calendar entries.
                out.writeBytes("function settur0()" + lf + "{" + lf);
                int anzt;
                for (int i = 1; i < 13; i++) {

                    anzt = 0;
                    for (int j = 1; j < 32; j++) {
                        // Only entries with a positive status are written; link and name pass
                        // through jsStringLiteral.
                        if (turni[i][j][0] != null && Integer.parseInt(turni[i][j][0]) > 0) {
                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + turni[i][j][0] + ";" + lf);
                            out.writeBytes("turnier[" + i + "][" + j + "][1]=" + jsStringLiteral(turni[i][j][1]) + ";" + lf);
                            if (turni[i][j][2] == null || turni[i][j][2].equals("null")) {
                                out.writeBytes("turnier[" + i + "][" + j + "][2]=\"\";" + lf);
                            } else {
                                out.writeBytes("turnier[" + i + "][" + j + "][2]=" + jsStringLiteral(turni[i][j][2]) + ";" + lf);
                            }
                            anzt++;
                        }
                    }

                    // Months from the current one to three ahead that have no entries get
                    // defaults; the second test covers the wrap into the next year, for example
                    // aktm 11 also covers months 1 and 2.
                    if ((i >= aktm & i < aktm + 4 || aktm>8 && i< (aktm+4)%12) && anzt == 0) {
                        for (int j = 1; j < 32; j++) {
                            cal.set(aktj, i - 1, j);
                            // Months before the current one belong to next year.
                            if(i<aktm)cal.set(aktj+1, i - 1, j);
                            // tag is 0 for Sunday to 6 for Saturday, woche the week of the month
                            // from 0.
                            int tag = cal.get(Calendar.DAY_OF_WEEK) - 1;
                            int woche = (cal.get(Calendar.DAY_OF_MONTH) - 1) / 7;

                            Date tdat = cal.getTime();

                            String tnam = "";
                            String textension = "";

                            if (turdat != null && turdat.turniernamen != null) {
                                String[] tnamhelp = turdat.turniernamen[tag][woche].split(";");

                                // If the same weekday a week later is in the next month, this is
                                // the month's last such weekday, and the [tag][5] name is used
                                // when set and not "-".
                                cal.add(Calendar.DAY_OF_MONTH, 7);
                                if ((cal.get(Calendar.DAY_OF_MONTH) - 1) / 7 == 0
                                        && turdat.turniernamen[tag][5].length() > 0 && !turdat.turniernamen[tag][5].equals("-")) {
                                    tnamhelp = turdat.turniernamen[tag][5].split(";");

                                }

                                tnam = tnamhelp[0];

                                textension = "";
                                if (tnamhelp.length > 1) {
                                    textension = tnamhelp[1];
                                }
                            }

                            tnam = tnam.replaceAll("\"", "");

                            if (tnam.length() > 0 && !tnam.equals("-")) {
                                // Only Thursdays and Tuesdays get default entries. Thursdays get
                                // status 1; Tuesdays get 5 in week 0, 1 in weeks 1 and 2, and
                                // later 1 or 4 depending on whether the date a week later is still
                                // in this month.
                                if (tag == 4) {//Turniertag Donnerstag
                                    out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][1]=\"ergebnisse/"
                                            + dformat.format(tdat) + textension + ".html" + "\"" + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][2]=\"" + tnam + "\"" + lf);
                                } else if (tag == 2) {//Turniertag Dienstag
                                    if (woche == 0) {
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 5 + lf);
                                    } else if (woche == 1) {
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    } else if (woche == 2) {
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    } else { //bei Turnieren, die zwischen 2 Monaten statt finden 
                                        caltest.set(aktj, i - 1, j + 7);
                                        if (i == 1 && aktm > 10) {
                                            caltest.set(aktj + 1, i - 1, j + 7);
                                        }
                                        if (caltest.get(Calendar.MONTH) == i - 1) {
                                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                        } else {
                                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 4 + lf);
                                        }
                                    }
                                    out.writeBytes("turnier[" + i + "][" + j + "][1]=\"ergebnisse/"
                                            + dformat.format(tdat) + textension + ".html\"" + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][2]=\"" + tnam + "\"" + lf);
                                }
                            }
                        }
                    }
                    out.writeBytes(lf);
                }
                out.writeBytes("}" + lf);
            }
        } catch (IOException | NumberFormatException | HeadlessException ioe) {
            ioe.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "Der Kalender konnte nicht gelesen werden und wurde nicht aktualisiert.",
                    "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Connects, changes into httpdocs and then into each part of the start folder, and
            // uploads turlist.js in binary mode under the name turniere.js.
            FileTransferClient ftpc = new FileTransferClient();
            ftpc.setRemoteHost(ftpk.host);
            ftpc.setUserName(ftpk.username);
            ftpc.setPassword(ftpk.password);
            ftpc.connect();
            ftpc.directoryNameList();

            if (!ftpk.startfolder.equals("")) {
                ftpc.changeDirectory("httpdocs");
                StringTokenizer tok = new StringTokenizer(ftpk.startfolder, "/");
                while (tok.hasMoreTokens()) {
                    ftpc.changeDirectory(tok.nextToken());
                }
            }

            ftpc.setContentType(FTPTransferType.BINARY);
            ftpc.uploadFile(homepageordner + "/turlist.js", "turniere.js");
            ftpc.disconnect();
            JOptionPane.showMessageDialog(null,
                    "Der Kalender wurde mit dem Link auf dieses Turnier aktualisiert.",
                    "Merlin - Info",
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (FTPException | IOException | HeadlessException ee) {
            JOptionPane.showMessageDialog(null,
                    "Fehler beim Verbindungsaufbau: \n" + ee.getMessage(),
                    "Merlin - FTP-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }

    }

    private static String jsStringLiteral(String value) {
        String v = value == null ? "" : value.trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    // Baut das Panel zum Laden eines Turniers aus der Online-Datenbank: Club- und Turnierauswahl sowie Einlesen-Knopf.
    private JPanel ladeturnier() {
        // Own connection string, the same as DBURL; the connection stays open for the listeners
        // below.
        String url3 = "jdbc:mysql://turnierdb.example/trophy?user=DB_USER&password=DB_PASSWORD";
        JPanel p = new JPanel();
        final JComboBox cb = new JComboBox();
        // The prototype value only fixes the combo box width.
        cb.setPrototypeDisplayValue("Spielkreis Musterhausen AB");
        // clubliste runs parallel to cb: combo index n matches list element n holding ID and name;
        // index 0 is an empty placeholder.
        final Vector<String[]> clubliste = new Vector<String[]>();
        String[] strarray = new String[2];
        strarray[0] = "0";
        strarray[1] = "";
        cb.addItem(strarray[1]);
        clubliste.add(strarray);
        final JComboBox cb2 = new JComboBox();
        cb2.setPrototypeDisplayValue("Bielefelder Paarmeisterschaft 2010  210-05-13 ");
        final Vector<String[]> turnierliste = new Vector<String[]>();
        // The same array is reused for the tournament placeholder, so clubliste's first entry ends
        // up holding " --- "; index 0 is never read, because both listeners require an index above
        // 0.
        strarray[0] = "0";
        strarray[1] = " --- ";
        cb2.addItem(strarray[1]);
        turnierliste.add(strarray);
        JButton stb = new JButton("Einlesen");
        final String[] clubarray = new String[2];
        clubarray[0] = "";
        clubarray[1] = "";
        p.add(cb);
        p.add(cb2);
        p.add(stb);
        // Einlesen der Turnierinformationen aus der Datenbank
        try {
            //	öffne Datenbank
            Connection con0 = DriverManager.getConnection(url3);
            // Two statements: stmt1 runs the inner queries while a result set of stmt0 is still
            // being read.
            final Statement stmt0 = con0.createStatement();
            final Statement stmt1 = con0.createStatement();
            // 	lese Clubliste
            String sqlstat = "SELECT * FROM Clubs";
            ResultSet rs = stmt0.executeQuery(sqlstat);
            while (rs.next()) {
                strarray = new String[2];
                strarray[0] = rs.getInt("ID") + "";
                strarray[1] = rs.getString("Name");
                cb.addItem(strarray[1]);
                clubliste.add(strarray);
            }
            // Turnierliste des ausgewählten Clubs laden
            final Turnierdatenbank fenster = this;
            // Selecting a club creates the internet folder if needed, remembers ID and name, and
            // refills the tournament list with name and date of each of the club's tournaments.
            cb.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    File dirfile = new File(mer.home + mer.turnierordner + "/internet");
                    if (!dirfile.exists()) dirfile.mkdir();
                    int seli = ((JComboBox) e.getSource()).getSelectedIndex();
                    if (seli > 0) {
                        try {
                            clubarray[0] = clubliste.elementAt(seli)[0];
                            clubarray[1] = clubliste.elementAt(seli)[1];
                            int ClubId = Integer.parseInt(clubliste.elementAt(seli)[0]);
                            String sqlstat = "SELECT * FROM Turniere WHERE Club = " + ClubId + "";
                            ResultSet rs2 = stmt0.executeQuery(sqlstat);
                            turnierliste.clear();
                            cb2.removeAllItems();
                            String[] strarray2 = new String[2];
                            strarray2[0] = "0";
                            strarray2[1] = " ";
                            cb2.addItem(strarray2[1]);
                            turnierliste.add(strarray2);
                            while (rs2.next()) {
                                strarray2 = new String[2];
                                strarray2[0] = rs2.getInt("ID") + "";
                                strarray2[1] = rs2.getString("Name");
                                cb2.addItem(strarray2[1] + " " + rs2.getDate("Datum"));
                                turnierliste.add(strarray2);
                            }
                        } catch (NumberFormatException | SQLException e2) {
                        }
                    }
                }
            });
            // Einlesen der Turnierdaten
            stb.addActionListener(new ActionListener() {
                // Builds a local tournament file from the chosen stored tournament and opens it.
                public void actionPerformed(ActionEvent e) {
                    int seltur = cb2.getSelectedIndex();
                    if (seltur > 0) {
                        try {
                            String[] turarray = turnierliste.elementAt(seltur);
                            int turID = Integer.parseInt(turarray[0]);
                            String sqlstat = "SELECT * FROM Turniere WHERE ID = " + turID + "";
                            ResultSet rs2 = stmt0.executeQuery(sqlstat);
                            Turnier t = new Turnier();
                            String datname = "";
                            int he = 1;
                            // The Turnier gets classes 1 to the stored class count and art Paar
                            // unless the stored Art letter says otherwise; he becomes 0 for I, 2
                            // for T, 3 for K and L, and stays 1 otherwise.
                            while (rs2.next()) {
                                t.turniernr1 = turID;
                                t.name = rs2.getString("Name");
                                t.veranstalter = clubarray[1];
                                t.ort = "";
                                t.maxKlasse = rs2.getInt("Klassen");
                                t.minKlasse = 1;
                                t.kennung = "INT";
                                t.datum = rs2.getDate("Datum");
                                t.tage = rs2.getInt("Tage");
                                t.art = "Paar";
                                switch (rs2.getString("Art")) {
                                    case "I":
                                        t.art = "Individual";
                                        he = 0;
                                        break;
                                    case "T":
                                        t.art = "Team";
                                        he = 2;
                                        break;
                                    case "K":
                                        t.art = "Pokal";
                                        he = 3;
                                        break;
                                    case "L":
                                        t.art = "Liga";
                                        he = 3;
                                        break;
                                }
                                t.datumstring = "";
                                datname = rs2.getDate("Datum") + ".INT";
                            }
                            // The file is named after the tournament date with hyphens replaced by
                            // underscores and the .INT ending.
                            datname = datname.replaceAll("-", "_");
                            FileOutputStream fileout = new FileOutputStream(mer.home + mer.turnierordner + "/internet/" + datname);
                            try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
                                // Versionsnummer
                                out.writeInt(36);
                                out.writeInt(he);
                                out.writeObject(t);
                                sqlstat = "SELECT * FROM Klassen WHERE TurnierID = " + turID + " ORDER BY Klassennummer ";
                                rs2 = stmt0.executeQuery(sqlstat);
                                Vector paarvec = new Vector();
                                while (rs2.next()) {
                                    KlasseNeu3 k = new KlasseNeu3(rs2.getInt("Klassennummer"));
                                    k.bezeichnung = rs2.getString("Bezeichnung");
                                    k.durchgaenge = rs2.getInt("Durchgaenge");
                                    int klID = rs2.getInt("ID");
                                    // Round slots from 0 to the round count, so rounds are
                                    // addressed from 1; team rounds are null.
                                    for (int i = 0; i <= k.durchgaenge; i++) {
                                        PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
                                        k.paardurchgang.add(pd);
                                        k.teamdurchgang.add(null);
                                    }
                                    String sqlstat2 = "SELECT * FROM Spieler WHERE KlassenID = " + klID;
                                    ResultSet rs3 = stmt1.executeQuery(sqlstat2);
                                    while (rs3.next()) {
                                        int pnr = rs3.getInt("StartNr");
                                        // Start number pnr goes to block pnr/100 at position
                                        // pnr%100, growing the vectors as needed; 203 goes to
                                        // block 2, position 3.
                                        for (int i = k.namen.size(); i <= pnr / 100; i++) k.namen.add(new Vector());
                                        Vector hv = (Vector) k.namen.elementAt(pnr / 100);
                                        for (int i = hv.size(); i <= pnr % 100; i++) {
                                            NameListeNeu2 na = new NameListeNeu2(2);
                                            hv.add(na);
                                        }
                                        NameListeNeu2 na = (NameListeNeu2) hv.elementAt(pnr % 100);
                                        na.anzspieler = 2;
                                        na.spielername[0] = rs3.getString("Name1");
                                        na.spielername[1] = rs3.getString("Name2");
                                        na.dbvnr[0] = rs3.getString("DBV1");
                                        na.dbvnr[1] = rs3.getString("DBV2");
                                        na.nummer = pnr;
                                    }
                                    for (int dg = 1; dg <= k.durchgaenge; dg++) {
                                        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) k.paardurchgang.elementAt(dg);
                                        sqlstat2 = "SELECT * FROM Durchgang WHERE KlassenID = " + klID + " AND Durchgang=" + dg + "";
                                        rs3 = stmt1.executeQuery(sqlstat2);
                                        int anzbd = 0;
                                        int firstbd = 0;
                                        if (rs3.next()) {
                                            firstbd = rs3.getInt("Firstboard");
                                            anzbd = rs3.getInt("Anzahlboardsgesamt");
                                        }
                                        pd.boards.clear();
                                        // Boards are read from the first board of the round
                                        // onward, one query per board.
                                        for (int bd = 0; bd < anzbd; bd++) {
                                            sqlstat2 = "SELECT * FROM Boards WHERE KlassenID = " + klID + " AND Durchgang=" + dg + " AND Boardnr=" + (bd + firstbd);
                                            rs3 = stmt1.executeQuery(sqlstat2);
                                            if (pd.boards.size() <= bd)
                                                pd.boards.add(new Vector());
                                            Vector board = (Vector) pd.boards.elementAt(bd);
                                            board.add(new Vector());
                                            Vector vv = (Vector) board.elementAt(0);
                                            vv.add(new Boardzettelanschrift());
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
                                            // Defaults derived from the board number, replaced by
                                            // the stored Boardnr, Teiler and Gefahr values when
                                            // the board has rows. Example: board 5 gives ost
                                            // (5-1)%4 = 0 and sued (4+1)%4 = 1.
                                            an0.nord = bd + firstbd;
                                            an0.ost = (bd + firstbd - 1) % 4;
                                            an0.sued = (bd + firstbd - 1 + (bd + firstbd - 1) / 4) % 4;
                                            an0.west = 1;
                                            an0.erg1 = 0;
                                            // Each stored row becomes one result entry with pair
                                            // numbers, group, score and the suit codes turned back
                                            // into symbols.
                                            while (rs3.next()) {
                                                int bdnr = rs3.getInt("Boardnr");
                                                int teiler = rs3.getInt("Teiler");
                                                int gefahr = rs3.getInt("Gefahr");
                                                an0.nord = bdnr;
                                                an0.ost = teiler;
                                                an0.sued = gefahr;
                                                Boardzettelanschrift4 an = new Boardzettelanschrift4();
                                                an.nord = rs3.getInt("PaarnrN");
                                                an.ost = rs3.getInt("PaarnrO");
                                                an.sued = rs3.getInt("PaarnrS");
                                                an.west = rs3.getInt("PaarnrW");
                                                an.scoregruppe = rs3.getInt("Gruppe");
                                                an.erg1 = rs3.getInt("Score");
                                                an.erg2 = rs3.getInt("Score");
                                                an.kontrakt = rs3.getString("Kontrakt");
                                                an.kontrakt = an.kontrakt.replaceAll("!S", "♠");
                                                an.kontrakt = an.kontrakt.replaceAll("!H", "♥");
                                                an.kontrakt = an.kontrakt.replaceAll("!D", "♦");
                                                an.kontrakt = an.kontrakt.replaceAll("!C", "♣");
                                                an.ausspiel = rs3.getString("Ausspiel");
                                                an.ausspiel = an.ausspiel.replaceAll("!S", "♠");
                                                an.ausspiel = an.ausspiel.replaceAll("!H", "♥");
                                                an.ausspiel = an.ausspiel.replaceAll("!D", "♦");
                                                an.ausspiel = an.ausspiel.replaceAll("!C", "♣");
                                                an.eingabeflag = 3;
                                                board.add(an);
                                            }
                                        }
                                        // Marks the round as scored and moved so the tournament
                                        // window treats it as filled in.
                                        pd.scoreeinstat = true;
                                        pd.movestat = true;
                                        pd.minboard = firstbd;
                                    }
                                    out.writeObject(k);
                                }
                                boolean[] namenmodust = new boolean[4];
                                namenmodust[0] = false;
                                namenmodust[1] = false;
                                namenmodust[2] = false;
                                namenmodust[3] = false;
                                boolean[] savehomepage = new boolean[6];
                                savehomepage[0] = false;
                                savehomepage[1] = false;
                                savehomepage[2] = false;
                                savehomepage[3] = false;
                                savehomepage[4] = false;
                                savehomepage[5] = false;
                                boolean saverund = false;
                                out.writeObject(savehomepage);
                                out.writeBoolean(saverund);
                                out.writeObject(namenmodust);
                            }
                            // The new file becomes the current tournament file; the window opened
                            // below uses mer.turnierdatei even when nothing was selected or
                            // writing failed.
                            mer.turnierdatei = mer.home + mer.turnierordner + "/internet/" + datname;
                        } catch (NumberFormatException | SQLException | IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    mer.openTurnierfenster();
                    fenster.dispose();
                }
            });
        } catch (Exception e) {
        }
        // If the connection or the club query fails, the panel is still returned, with only the
        // placeholders and no listeners attached.
        return p;
    }

 }
 //Turnierdatenbank
