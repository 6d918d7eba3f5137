/*
 * Builds a Swing internal frame where a bluff on one board of a bridge tournament is recorded, and
 * prints it as a one-page A4 report. The tournament constructor copies event data, picks the
 * current class and round, loads the stored hands and then calls getform. getform lays out the
 * header, hand, bidding, director's decision and contact fields and chains their focus handlers.
 * Entering a board number fills dealer, vulnerability and hands; entering a pair, player or team
 * number calls setpaare or setpaareteam, which fill names, opponents and result from the board's
 * traveller rows. Buttons write the form to a per-board file that load reads back in the same
 * order, merge it into a bluff list file, or print it through print. The Merlin constructor skips
 * getform and prepares only what print reads for the blank form.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

/**
 * Acts as its own Printable: drucke passes this instance to the printer job, and print reads the
 * current contents of the fields built in getform (or, for the blank form, only ent1 and adresse1)
 * instead of painting the Swing components.
 */
class Bluffformular extends JInternalFrame implements Printable {
    // Dies sind die allgemeinen Turnierdaten

    String turnierdatum, turniername, klassenname, turnierart, leitung;
    /**
     * Choices for the director combo. It has at least one slot, so a tournament without directors
     * still gets a one-entry array holding the empty string; otherwise each slot holds one name
     * from turnier.leitung, in order.
     */
    String[] leit;
    /**
     * bnr is the board number taken from the board field and pnr the pair, starting or team number
     * typed by the user. gegner, partner and gegner2 are set by setpaare or setpaareteam from the
     * matching traveller row; partner and gegner2 only in individual events. klnr is the class
     * number that goes into file names and bluff-list keys.
     */
    int durchgang, bnr, pnr, gegner, gegner2, partner, klnr;
    Container contentpane;
    /**
     * f is the bold title font and f3 the small font of the Name captions above the bidding
     * columns.
     */
    Font f = new Font("Arial", Font.BOLD, 16), f2 = new Font("Arial", Font.PLAIN, 14), f3 = new Font("Arial", Font.PLAIN, 9), f4 = new Font("Arial", Font.PLAIN, 12);
    /**
     * dateformatter gives the dd.MM.yyyy date shown on the form and printed; dateformatter2 gives
     * the yyyy_MM_dd date used in the bluff folder name, which sorts by date.
     */
    SimpleDateFormat dateformatter = new SimpleDateFormat("dd.MM.yyyy"), dateformatter2 = new SimpleDateFormat("yyyy_MM_dd");
    DecimalFormat dezformat;
    /**
     * True only for the blank form built by the Merlin constructor; in getform it makes the header
     * fields editable and focusable.
     */
    boolean modus;
    HandGenerator generator;
    /**
     * nord holds the 16 hand fields, four per seat: Nord 0-3, Ost 4-7, Süd 8-11, West 12-15, each
     * block in spade, heart, diamond, club order. spnamen holds one player name per seat, indexed
     * 0 Nord to 3 West like tartc and richtung.
     */
    JTextField nord[], spnamen[];
    /**
     * reizung[seat][round]: four seat columns, Nord to West, by eight bidding rounds. Save, load,
     * the bluff list and print all walk it in this order.
     */
    JTextField[][] reizung;
    JTextField erg1t, erg2t;
    /**
     * Class of the current round, chosen in the tournament constructor; its namen, paardurchgang,
     * teamdurchgang and block serve every name and board lookup.
     */
    Klasse klasse;
    JTextArea ent1;
    TurnierFenster parent;
    JComboBox tkatt, tleitt, tteilert, tgefahrt;
    ErgebnisField tbnrt;
    /**
     * Text for the bluffing side and for the other side, set from the seat found in the traveller
     * or from the direction picked in tartc. print writes beschwerde under Bluffendes Paar and
     * prints blanks when it is null, which it stays on the blank form.
     */
    String beschwerde, gegenseite;
    JComboBox tur62l;
    DezimalField protgeb;
    /**
     * Boards of the round, each a vector whose first 16 strings are the hands in nord order. It
     * stays null when the round has no stored distribution, and then entering a board number
     * leaves the hand fields untouched.
     */
    Vector haende = null;
    ImageIcon pikimage, coeurimage, karoimage, treffimage;

    String[] gefahr = {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
    String[] teiler = {"Nord", "Ost", "Süd", "West"};
    String[] richtung = {"Nord", "Ost", "Süd", "West"};
    JCheckBox b1, b2;
    boolean b11, b21;
    JTextField[] adresse1, adresse2;
    String[] adresse11, adresse21;
    /**
     * Event type code: 0 Individual, 1 Paar, 2 Team, 3 Liga, 4 Pokal. -1 means either the blank
     * form or an unrecognised type, for which getform adds neither the pair nor the team controls.
     */
    int tart = -1;
    Merlin mer;
    /**
     * bluffnr divided by 100 selects the slot of the bluff list file that the entry goes to;
     * partnernr is stored there divided by 100 in the same way.
     */
    int bluffnr, partnernr;                 //int-Werte von bluffendem Spieler und Bluff-Partner
    String bluffna, partnerna;              // String-Werte von Bluffendem und Bluff-Partner

    /**
     * Index valid for both bluffname and bluffnummer, which are filled in step; the bluffpartner
     * handler refuses the same index, and the value is saved to and restored from the per-board
     * file.
     */
    int bluffselect;                 // Nummer des Bluff-Namens aus Bluff-Namensliste
    JComboBox tartc;   // Combobox für die Himmelsrichtung des bluffenden Spielers

    /**
     * Only compared with 1: for a one-day tournament the date field is locked unless modus is set.
     */
    int turniertage; // Anzahl der Turniertage
    TeamDurchgangNeu6 td;   // z.Zeit akt. Team-Durchgang
    PaarDurchgangNeu5 pd;   // z.Zeit akt. Paar-Durchgang
    /**
     * Dot and suffix of the tournament file name; it is appended to the date in the bluff folder
     * name, so tournament files with the same name and date but a different suffix get separate
     * folders.
     */
    String extension = "";

    /**
     * Written first to every per-board bluff file; loading reads this value and drops it.
     */
    int verteilnr;   // Boardnummer des aktuellen Durchgangs

    int nschange = 1, owchange = 1;    // Vorzeichen wechselt bei jedem Namenstausch N<->S bzw. O<->W

    JButton chns, chow;   // Buttons für Namenstausch N<->S; W<->O

    /**
     * Filled only in team rounds with more than one segment. A board number's position in this
     * list is the position of that board in pd.boards and in haende, so setpaare, setpaareteam and
     * sethaende use indexOf instead of bnr - 1 when the number is listed.
     */
    Vector bnrliste = new Vector(); // Liste der gespielten Boardnummern

    Vector paarnamen;              //Paarnamenliste

    JComboBox bluffname, bluffpartner;  // Liste mit den zur Auswahl stehenden Bluff-Namen (beide Partner)
    JComboBox bluffnummer;   // Nummerierung der einzelnen Namen (nur Bluff-Partei)
    /**
     * Also picks the richtung name in team file names, and is saved to and restored from the
     * per-board file, where load feeds it back into tartc.
     */
    int bluffri = 0;  // Richtung des Bluffes (0 (Nord) bis 3 (West))


    /**
     * Builds the form for the window's current class and round; handnr is not read. Everything
     * getform and its listeners need (header strings, tart, directors, klasse, round, hands and,
     * for teams, the board-number list) is set before getform runs at the end.
     */
    Bluffformular(TurnierFenster frame, int handnr) {
        super(" Bluffmeldung", true, true, true, true);

        // turnier.datum is formatted once here for display; save writes the date field's text,
        // while the folder name formats turnier.datum again with dateformatter2.
        turniername = frame.turnier.name;
        turnierdatum = dateformatter.format(frame.turnier.datum);
        // Everything from the last dot on, so a file name a.b.tur gives .tur.
        extension = frame.dateiname.substring(frame.dateiname.lastIndexOf("."));
        turnierart = frame.turnier.art;

        turniertage = frame.turnier.tage;



        // Each comparison is exact and case-sensitive, so any other spelling of the art leaves
        // tart at -1.
        if (turnierart.equals("Individual")) tart = 0;
        if (turnierart.equals("Paar")) tart = 1;
        if (turnierart.equals("Team")) tart = 2;
        if (turnierart.equals("Liga")) tart = 3;
        if (turnierart.equals("Pokal")) tart = 4;


        beschwerde = "";
        gegenseite = "";
        leitung = "";
        dezformat = new DecimalFormat("#0.00");

        DecimalFormatSymbols fs = dezformat.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        dezformat.setDecimalFormatSymbols(fs);
        // The first director becomes the default TL; with no directors leitung stays empty.
        if (frame.turnier.leitung.size() > 0) {
            leitung = (String)frame.turnier.leitung.elementAt(0);
        }
        // Math.max keeps at least one slot so that leit[0] can be set to the empty string even
        // when the list is empty; the loop then overwrites the slots with the real names.
        leit = new String[Math.max(1, frame.turnier.leitung.size())];
        leit[0] = "";
        for (int i = 0; i < frame.turnier.leitung.size(); i++) {
            leit[i] = (String)frame.turnier.leitung.elementAt(i);
        }

        // parent gives the load and save handlers turnier.datum and dateiname, the bluff list
        // turnier.maxKlasse, and the scroll-pane sizing the desk.
        parent = frame;
        mer = parent.mer;
        // Classes are stored from minKlasse on, so the active class number is shifted to a
        // zero-based index: with minKlasse 1 and aktKlasse 3 the form uses element 2.
        klasse = frame.klasse.elementAt(frame.aktKlasse - frame.turnier.minKlasse);
        klassenname = klasse.bezeichnung;
        // For Liga and Pokal the class name is blanked; getform also hides the Klasse field for
        // them, and print then leaves the class out.
        if (tart > 2) klassenname = "";
        klnr = parent.aktKlasse;
        durchgang = frame.aktDurchgang;
        // Board 1 until the user enters one, so (bnr - 1) % 4 picks the Nord bidding column for
        // the early focus moves.
        bnr = 1;
        pnr = 0;
        pikimage = new ImageIcon("images/pik.gif");
        coeurimage = new ImageIcon("images/coeur.gif");
        karoimage = new ImageIcon("images/karo.gif");
        treffimage = new ImageIcon("images/treff.gif");
        modus = false;
        // Individual and pair events read their names straight from klasse.namen. Hands are set up
        // only when the round's boardnr is non-zero; otherwise haende stays null.
        if (tart < 2) {
            paarnamen = klasse.namen;
            if (((PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang)).boardnr != 0) {
                // The generator is given the stored hand records of the round; getstatistik then
                // fills its boards vector, which becomes haende and is later copied into the hand
                // fields by sethaende.
                generator = new HandGenerator(frame, 0, 1, 0, false, durchgang, klnr);
                verteilnr = ((PaarDurchgangNeu2)klasse.paardurchgang.elementAt(durchgang)).boardnr;
                generator.haende = ((PaarDurchgangNeu2)klasse.paardurchgang.elementAt(durchgang)).haende;
                generator.getstatistik();
                haende = generator.boards;
            }
        } else {
            // In team events klasse.namen holds the team lists at element 0 and the pair name
            // lists at element 1. paarnamen takes the pair lists because the traveller rows carry
            // pair numbers, which setpaareteam turns into names.
            paarnamen = (Vector)klasse.namen.elementAt(1);
            td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
            if (((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang)).boardnr != 0) {
                generator = new HandGenerator(frame, 0, 1, 0, false, durchgang, klnr);
                verteilnr = ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(durchgang)).boardnr;

                generator.haende = ((TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang)).haende;
                generator.getstatistik();
                haende = generator.boards;

            }
            pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
            // With more than one segment, board positions in pd.boards no longer equal board
            // number minus one, so the number of each stored board is collected in position order.
            if (td.anzsegmente > 1 && pd != null) {
                for (int i = 0; i < pd.boards.size(); i++) {
                    Vector v = (Vector)pd.boards.elementAt(i);
                    Vector vv = (Vector)v.elementAt(0);
                    // For each board the first entry of its first sub-vector is read, and its nord
                    // field serves as that board's number. If the segment held boards 9 to 16,
                    // board 12 would later be found at index 3.
                    Boardzettelanschrift an = (Boardzettelanschrift)vv.elementAt(0);
                    bnrliste.add(new Integer(an.nord));
                    System.out.println("BNR " + an.nord + " addiert");
                }
            }
        }


        // getform comes last because its layout reads parent.desk and its listeners read the
        // fields set above.
        contentpane = getContentPane();
        frame.mer.mainHB.enableHelpKey(contentpane, "tur.bluff.aus", null);
        getform();
    }

    /**
     * Blank form for printing: getform is not called, so only what print reads on its parent ==
     * null path is created, an empty ent1 and six empty adresse1 fields, while beschwerde stays
     * null and prints as blanks.
     */
    Bluffformular(Merlin frame) {
        super(" Bluffmeldung", true, true, true, true);
        turniername = "";
        turnierdatum = "";
        turniertage = 2;
        turnierart = "";
        leitung = "";
        klassenname = "";
        durchgang = 0;
        bnr = 0;
        pnr = 0;
        pikimage = new ImageIcon("images/pik.gif");
        coeurimage = new ImageIcon("images/coeur.gif");
        karoimage = new ImageIcon("images/karo.gif");
        treffimage = new ImageIcon("images/treff.gif");
        // Marks the free form; the header fields built by getform are editable in this mode.
        modus = true;
        ent1 = new JTextArea(1, 1);
        ent1.setText("");
        tart = -1;
        contentpane = getContentPane();
        frame.mainHB.enableHelpKey(contentpane, "form.bluff", null);
        adresse1 = new JTextField[6];
        for (int i = 0; i < 6; i++) adresse1[i] = new JTextField();
        mer = frame;
        // print tests parent for null to choose the blank layout.
        parent = null;

    }

    /**
     * Creates all controls, stacks them vertically in p1 inside a scroll pane and wires the
     * listeners. The focus handlers chain the input order: the board number fills dealer,
     * vulnerability and hands; then the pair or team number fills names and result; then the name
     * lists; then focus reaches the dealer's first bid. Needs the tournament constructor's state,
     * including parent.
     */
    public void getform() {
        JPanel p, p1 = new JPanel();
        p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));

        JLabel tl = new JLabel("Bluffmeldung");
        tl.setFont(f);
        p1.add(tl);

        // Erste Daten-Eingabe-Maske

        JPanel p2 = new JPanel();

        JLabel tur2l = new JLabel("Datum");
        JTextField tdatt = new JTextField(turnierdatum, 10); //tdatt ist das JTextField für Turnierdatum
        // The date may be edited in modus or when turniertage is not 1; every other header field
        // only in modus.
        tdatt.setEditable(modus || turniertage != 1);
        tdatt.setFocusable(modus || turniertage != 1);
        p2.add(tur2l);
        p2.add(tdatt);
        JLabel tur1l = new JLabel("Turnier");
        JTextField tnamt = new JTextField(turniername, 25); //tnamt ist das JTextField für Turniername
        tnamt.setEditable(modus);
        tnamt.setFocusable(modus);
        p2.add(tur1l);
        p2.add(tnamt);
        JLabel tur3l = new JLabel("Klasse");
        JTextField tklast = new JTextField(klassenname, 10); //tklast ist das JTextField für Klasse
        tklast.setEditable(modus);
        tklast.setFocusable(modus);
        // The class field is added only for tart below 3, so Liga and Pokal forms have no Klasse
        // entry.
        if (tart < 3) {
            p2.add(tur3l);
            p2.add(tklast);
        }
        p1.add(p2);

        // Zweite Daten-Eingabe-Maske

        p = new JPanel();

        JLabel tur4l = new JLabel("Turnierart");
        JTextField tartt = new JTextField(turnierart, 10); //tartt ist das JTextField für Turnierart
        tartt.setEditable(modus);
        tartt.setFocusable(modus);
        p.add(tur4l);
        p.add(tartt);
        JLabel tur5l = new JLabel("Systemkategorie");
        tkatt = new JComboBox(); //tkatt ist die JComboBox für Systemkategorie
        tkatt.addItem("A");
        tkatt.addItem("B");
        tkatt.addItem("C");
        tkatt.addItem("N");
        // Category choices A, B, C and N; B is preselected.
        tkatt.setSelectedIndex(1);
        p.add(tur5l);
        p.add(tkatt);

        JLabel tur6l = new JLabel("Turnierleiter");
        tleitt = new JComboBox(leit); //tleitt ist die JComboBox für Turnierleiter
        // Editable, so a name not in the list can be typed; the listener copies each selection or
        // typed entry into leitung, which save, the bluff list and print use.
        tleitt.setEditable(true);
        tleitt.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent e) {
                                         leitung = (String)tleitt.getSelectedItem();
                                         System.out.println("TL: " + leitung);
                                     }
                                 });
        p.add(tur6l);
        p.add(tleitt);
        p1.add(p);

        // Zeile Durchgang, Boardnummer, Teiler und Gefahr

        JPanel p4 = new JPanel();

        JLabel tur7l = new JLabel("Durchgang");
        // Shows the current round; editable only in modus, and save writes whatever value the
        // field holds.
        ErgebnisField tdurcht = new ErgebnisField(durchgang, 4, 0); //tdurcht ist das ErgebnisField für Durchgang
        tdurcht.setEditable(modus);
        tdurcht.setFocusable(modus);
        tdurcht.foc = false;
        p4.add(tur7l);
        p4.add(tdurcht);
        JLabel tur8l = new JLabel("Boardnummer");
        // Starts at -1 so no board is shown; its focus handler below ignores values below 1.
        tbnrt = new ErgebnisField(-1, 3, 0); //tbnrt ist das ErgebnisField für Boardnummer
        p4.add(tur8l);
        p4.add(tbnrt);
        JLabel tur9l = new JLabel(" Teiler");
        tteilert = new JComboBox(teiler); //tteilert ist die JComboBox für Teiler
        p4.add(tur9l);
        p4.add(tteilert);
        JLabel tur10l = new JLabel(" Gefahr");
        tgefahrt = new JComboBox(gefahr);      // wird nach Eingabe der Boardnummer gesetzt
        p4.add(tur10l);
        p4.add(tgefahrt);

        // Zeile mit den Namen von bluffendem Paar

        JPanel p7 = new JPanel();
        // One field serves as pair number, starting number (Individual) or team number, depending
        // on tart; load writes the saved number back into it.
        ErgebnisField tpnrt = new ErgebnisField(-1, 3, 0); //tpnrt ist das ErgebnisField für bluffendes Paar bzw. Team in int
        tartc = new JComboBox();        //tartc ist die JComboBox für Wahl der Bluff-HimmelsRichtung
        bluffname = new JComboBox();     //JComboBox aller bluff-verdächtigen Personen
        bluffpartner = new JComboBox();
        bluffnummer = new JComboBox();     //für Nummerierung der Bluff-Namen
        // Holds the numbers matching bluffpartner entry by entry; final so the anonymous handlers
        // can use it.
        final JComboBox partnernummer = new JComboBox();

        // Individual and pair events: the typed number fixes the seat through setpaare, so tartc
        // is filled but not added to the panel.
        if (tart >= 0 && tart < 2) {
            JLabel tur11l = new JLabel(" Bluffendes Paar (Paarnr.):"); // Elemente für bluffendes Paar
            if (tart == 0) {tur11l.setText("Bluffender Spieler (Startnr.):");}      // Startnr bei Individual
            tartc.addItem("Nord");                                         // HimmelsRichtungen angeben
            tartc.addItem("Ost");
            tartc.addItem("Süd");
            tartc.addItem("West");
            p7.add(tur11l);
            p7.add(tpnrt);
            tpnrt.addFocusListener   // nach Verlassen des Paar-Eingabefeldes Focus auf die Namen-Auswahlliste setzen ...
                    (new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                            ErgebnisField ef = (ErgebnisField)e.getSource();
                            // The number is read once focus leaves the field; 0 or a negative
                            // value leaves lists and names as they were.
                            pnr = ef.getValue();
                            if (pnr > 0) {
                                // setpaare runs first: besides names, opponents and result, it
                                // sets partner in individual events, which the lookup below needs.
                                setpaare();
                                // Numbers are split into list and position by klasse.block; if
                                // block were 100, number 203 would read list 2, entry 3.
                                NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);

                                bluffname.removeAllItems();   //leere Namenslisten für bluffenden, Partner, Number
                                bluffpartner.removeAllItems();
                                bluffnummer.removeAllItems();
                                partnernummer.removeAllItems();

                                // Pair events: every player of the pair goes into both lists in
                                // the same order, numbers alongside, so bluffer and partner are
                                // picked from the same names.
                                if (tart == 1) {            // bei Paar erhält die Namensauswahlliste alle Paarnamen
                                    for (int i = 0; i < nl.anzspieler; i++) {
                                        bluffnummer.addItem(new Integer(nl.index[i]));
                                        partnernummer.addItem(new Integer(nl.index[i]));
                                        bluffname.addItem(nl.spielername[i]);
                                        bluffpartner.addItem(nl.spielername[i]);
                                    }
                                    bluffname.requestFocus();

                                } else {                          // bei Individual enthält die Namensliste nur 1 Eintrag
                                    // Individual events: the bluffer is the typed player and the
                                    // partner the player found opposite by setpaare, so each list
                                    // gets one entry and bluffnr, bluffna, partnernr and partnerna
                                    // are set here without a selection.
                                    NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(partner / klasse.block)).elementAt(partner % klasse.block);
                                    bluffnummer.addItem(new Integer(nl.index[0]));
                                    bluffname.addItem(nl.spielername[0]);
                                    partnernummer.addItem(new Integer(nl2.index[0]));
                                    bluffpartner.addItem(nl2.spielername[0]);
                                    bluffnr = nl.index[0];        // int-Wert des bluffenden Spielers
                                    bluffna = nl.spielername[0];   // String-Wert des bluffenden Spielers
                                    partnernr = nl2.index[0];            // int-Wert des Partners
                                    partnerna = nl2.spielername[0];      // String-Wert des Partners

                                    // Focus goes to the dealer's first bid: board 6 gives (6 - 1)
                                    // % 4 = 1, the Ost column.
                                    reizung[(bnr - 1) % 4][0].requestFocus();
                                }
                            }
                        }
                    });
        }

        // Team events (Team, Liga, Pokal): the team number alone does not fix the seat, so the
        // bluffer's direction is picked in tartc.
        if (tart >= 2) {
            JLabel tur12l = new JLabel(" Teamnummer: ");
            JLabel tur11l = new JLabel(" Bluffender Spieler:");
            tartc.addItem("Nord");
            tartc.addItem("Ost");
            tartc.addItem("Süd");
            tartc.addItem("West");

            tartc.addActionListener(new ActionListener() {
                                        public void actionPerformed(ActionEvent e) {
                                            // Only events whose modifiers equal exactly
                                            // BUTTON1_MASK are handled, so a plain mouse pick
                                            // counts, while events with other modifiers or none
                                            // are ignored.
                                            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                                                int in = tartc.getSelectedIndex();
                                                // tbstr[in] names the side of the chosen seat and
                                                // tbstr[3 - in] the other side: Nord (0) gives
                                                // Nord/Süd against tbstr[3], Ost/West; Ost (1) gives
                                                // Ost/West against tbstr[2], Nord/Süd.
                                                String[] tbstr = {"Nord/Süd", "Ost/West", "Nord/Süd", "Ost/West"}; // "tbstr" ist das String-Array für partieteilnehmende Paare
                                                beschwerde = tbstr[in];
                                                gegenseite = tbstr[3 - in];
                                                // The opponent is cleared here and found again by
                                                // setpaareteam when a team number is present.
                                                gegner = 0;
                                                bluffname.requestFocus();

                                                pnr = tpnrt.getValue();
                                                bluffri = in;
                                                // The direction is stored in bluffri before
                                                // setpaareteam runs, because file names, save and
                                                // load all use it.
                                                if (pnr > 0) setpaareteam(in);
                                            }
                                        }
                                    });



            tpnrt.addFocusListener   // Focus-Einstellung nach dem Bluff-partnehmden Team

                    (new FocusAdapter() {
                        public void focusLost(FocusEvent e) {
                            ErgebnisField ef = (ErgebnisField)e.getSource();
                            pnr = ef.getValue();
                            // This first call fills seat names, opponents and result from the
                            // traveller before the name lists are rebuilt below.
                            setpaareteam(tartc.getSelectedIndex());
                            // Guards the team lookup: the team block pnr / klasse.block must exist
                            // in klasse.namen element 0 and hold an entry at pnr % klasse.block;
                            // otherwise focus returns to the field.
                            if (pnr > 0 && ((Vector)klasse.namen.elementAt(0)).size() > pnr / klasse.block && ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(pnr / klasse.block)).size() > pnr % klasse.block) {
                                TeamListeNeu tl = ((TeamListeNeu)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block));

                                bluffname.removeAllItems();   //leere Namenslisten für bluffenden, Partner, Number
                                bluffpartner.removeAllItems();
                                bluffnummer.removeAllItems();
                                partnernummer.removeAllItems();
                                // Lists are filled pair by pair, two players each: with anzpaare 2
                                // the order is pair 0 player 0, pair 0 player 1, pair 1 player 0,
                                // pair 1 player 1, numbers in step.
                                for (int i = 0; i < tl.anzpaare; i++) {
                                    partnernummer.addItem(new Integer(tl.index[i * 2]));
                                    bluffpartner.addItem(tl.spielername[i * 2]);
                                    bluffnummer.addItem(new Integer(tl.index[i * 2]));
                                    bluffname.addItem(tl.spielername[i * 2]);
                                    partnernummer.addItem(new Integer(tl.index[i * 2 + 1]));
                                    bluffpartner.addItem(tl.spielername[i * 2 + 1]);
                                    bluffnummer.addItem(new Integer(tl.index[i * 2 + 1]));
                                    bluffname.addItem(tl.spielername[i * 2 + 1]);
                                }
                                // Start from the first team member, then call setpaareteam again
                                // now that the lists hold this team's names, so its
                                // setSelectedItem calls can pick bluffer and partner for the
                                // chosen direction; bluffselect and bluffnr are then read back
                                // from that selection.
                                bluffselect = 0;
                                bluffnr = tl.index[bluffselect];        // int-Wert des bluffenden Spielers
                                bluffna = tl.spielername[bluffselect];   // String-Wert des bluffenden Spielers
                                setpaareteam(tartc.getSelectedIndex());
                                bluffselect = bluffname.getSelectedIndex();
                                bluffnr = ((Integer)bluffnummer.getItemAt(bluffselect)).intValue();

                                // Next input step is the bluffer's direction.
                                tartc.requestFocus();

                            } else ef.requestFocus();
                        }
                    });
            p7.add(tur12l);
        p7.add(tpnrt);
            p7.add(tur11l);
            p7.add(tartc);
        }

        // This caption is added only for tart up to 2, so Liga and Pokal forms show the name list
        // right after the team controls.
        JLabel tur12xl = new JLabel(" Bluffender Spieler: ");
        if (tart <= 2) p7.add(tur12xl);
        p7.add(bluffname);
        JLabel tur12yl = new JLabel(" Partner: ");
        p7.add(tur12yl);
        p7.add(bluffpartner);
        p1.add(p4);
        p1.add(p7);
        // Picking a bluffer: the same index reads bluffnummer, and the partner list is moved to
        // the next entry, wrapping round.
        bluffname.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                    bluffselect = bluffname.getSelectedIndex();
                    bluffnr = ((Integer)bluffnummer.getItemAt(bluffselect)).intValue();      // int-Wert des bluffenden Spielers
                    bluffna = (String)bluffname.getSelectedItem();             // String-Wert des bluffenden Spielers
                    // With two names, choosing 0 selects partner 1 and choosing 1 selects partner
                    // 0; with four team names, choosing 1 selects 2.
                    bluffpartner.setSelectedIndex((bluffselect + 1) % bluffpartner.getItemCount());
                    // Pair and individual forms go straight to the dealer's first bid; team forms
                    // write the name into the seat picked in tartc and move on to the partner
                    // list.
                    if (tart < 2) reizung[(bnr - 1) % 4][0].requestFocus();           // setzt Cursor an den Anfang auf 1 Reizrunde
                    else {
                        int in = tartc.getSelectedIndex();
                        spnamen[in].setText(bluffna);
                        bluffpartner.requestFocus();   // Springt hinter Bluffname ins Feld Bluffpartner
                    }
                }
            }
        });


        bluffpartner.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                    int i = bluffpartner.getSelectedIndex();
                    // Both lists share one order, so an equal index means the bluffer was chosen
                    // as partner; focus then stays on the partner list.
                    if (i != bluffselect) {
                        partnernr = ((Integer)partnernummer.getItemAt(i)).intValue();      // int-Wert des bluffenden Spielerpartners
                        partnerna = (String)bluffpartner.getSelectedItem();
                        if (tart > 1) {
                            int in = tartc.getSelectedIndex();
                            // Team forms write the partner to the opposite seat: (in + 2) % 4 maps
                            // Ost (1) to West (3) and Süd (2) to Nord (0).
                            spnamen[(in + 2) % 4].setText(partnerna);
                        }

                        reizung[(bnr - 1) % 4][0].requestFocus();
                    } else bluffpartner.requestFocus();
                }
            }
        });

        JPanel nordpane = new JPanel();
        JPanel ostpane = new JPanel();
        JPanel westpane = new JPanel();
        JPanel suedpane = new JPanel();
        // Suit icons for the hand fields, in the same order as nord: per seat spade, heart,
        // diamond, club, for the seats Nord, Ost, Süd, West.
        JLabel[] nord1 = new JLabel[16];
        nord = new JTextField[16];
        nord1[0] = new JLabel(pikimage, JLabel.LEFT);
        nord1[1] = new JLabel(coeurimage, JLabel.LEFT);
        nord1[2] = new JLabel(karoimage, JLabel.LEFT);
        nord1[3] = new JLabel(treffimage, JLabel.LEFT);
        nord1[4] = new JLabel(pikimage, JLabel.LEFT);
        nord1[5] = new JLabel(coeurimage, JLabel.LEFT);
        nord1[6] = new JLabel(karoimage, JLabel.LEFT);
        nord1[7] = new JLabel(treffimage, JLabel.LEFT);
        nord1[8] = new JLabel(pikimage, JLabel.LEFT);
        nord1[9] = new JLabel(coeurimage, JLabel.LEFT);
        nord1[10] = new JLabel(karoimage, JLabel.LEFT);
        nord1[11] = new JLabel(treffimage, JLabel.LEFT);
        nord1[12] = new JLabel(pikimage, JLabel.LEFT);
        nord1[13] = new JLabel(coeurimage, JLabel.LEFT);
        nord1[14] = new JLabel(karoimage, JLabel.LEFT);
        nord1[15] = new JLabel(treffimage, JLabel.LEFT);

        // Each seat gets its own panel and GridBagLayout; row 0 carries the seat caption across
        // both columns.
        GridBagLayout gbn = new GridBagLayout();
        GridBagConstraints cn = new GridBagConstraints();

        nordpane.setLayout(gbn);
        JLabel nll = new JLabel("Nord", JLabel.LEFT);
        cn.gridx = 0;
        cn.gridy = 0;
        cn.gridwidth = 2;
        cn.insets = new Insets(0, 0, 0, 0);
        cn.anchor = GridBagConstraints.CENTER;
        cn.fill = GridBagConstraints.NONE;
        gbn.setConstraints(nll, cn);
        nordpane.add(nll);

        GridBagLayout gbo = new GridBagLayout();
        GridBagConstraints co = new GridBagConstraints();

        ostpane.setLayout(gbo);
        JLabel oll = new JLabel("Ost", JLabel.LEFT);
        co.gridx = 0;
        co.gridy = 0;
        co.gridwidth = 2;
        co.insets = new Insets(0, 0, 0, 0);
        co.anchor = GridBagConstraints.CENTER;
        co.fill = GridBagConstraints.NONE;
        gbo.setConstraints(oll, co);
        ostpane.add(oll);

        GridBagLayout gbs = new GridBagLayout();
        GridBagConstraints cs = new GridBagConstraints();

        suedpane.setLayout(gbs);
        JLabel sll = new JLabel("Süd", JLabel.LEFT);
        cs.gridx = 0;
        cs.gridy = 0;
        cs.gridwidth = 2;
        cs.insets = new Insets(0, 0, 0, 0);
        cs.anchor = GridBagConstraints.CENTER;
        cs.fill = GridBagConstraints.NONE;
        gbs.setConstraints(sll, cs);
        suedpane.add(sll);

        GridBagLayout gbw = new GridBagLayout();
        GridBagConstraints cw = new GridBagConstraints();
        westpane.setLayout(gbw);
        JLabel wll = new JLabel("West", JLabel.LEFT);
        cw.gridx = 0;
        cw.gridy = 0;
        cw.gridwidth = 2;
        cw.insets = new Insets(0, 0, 0, 0);
        cw.anchor = GridBagConstraints.CENTER;
        cw.fill = GridBagConstraints.NONE;
        gbw.setConstraints(wll, cw);
        westpane.add(wll);


        // Each hand field starts with "-"; sethaende also writes "-" for an empty suit string, so
        // a void reads the same either way.
        for (int i = 0; i < 16; i++) nord[i] = new JTextField("-", 8);               // nord[16] ist das JTextField-Array für Nord/Ost/Süd/West

        // Row i + 1 of every seat panel is suit i: icon in column 0 with 5 points of right inset,
        // field in column 1; i, i + 4, i + 8 and i + 12 pick that suit for Nord, Ost, Süd and
        // West.
        for (int i = 0; i < 4; i++) {
            cn.gridx = 0;
            cn.gridy = i + 1;
            cn.gridwidth = 1;
            cn.insets = new Insets(0, 0, 0, 5);
            cn.anchor = GridBagConstraints.WEST;
            cn.fill = GridBagConstraints.HORIZONTAL;
            gbn.setConstraints(nord1[i], cn);
            nordpane.add(nord1[i]);

            cn.gridx = 1;
            cn.gridy = i + 1;
            cn.gridwidth = 1;
            cn.insets = new Insets(0, 0, 0, 0);
            cn.fill = GridBagConstraints.HORIZONTAL;
            gbn.setConstraints(nord[i], cn);
            nordpane.add(nord[i]);

            co.gridx = 0;
            co.gridy = i + 1;
            co.gridwidth = 1;
            co.insets = new Insets(0, 0, 0, 5);
            co.anchor = GridBagConstraints.WEST;
            co.fill = GridBagConstraints.HORIZONTAL;
            gbo.setConstraints(nord1[i + 4], co);
            ostpane.add(nord1[i + 4]);

            co.gridx = 1;
            co.gridy = i + 1;
            co.gridwidth = 1;
            co.insets = new Insets(0, 0, 0, 0);
            co.fill = GridBagConstraints.HORIZONTAL;
            gbo.setConstraints(nord[i + 4], co);
            ostpane.add(nord[i + 4]);

            cs.gridx = 0;
            cs.gridy = i + 1;
            cs.gridwidth = 1;
            cs.insets = new Insets(0, 0, 0, 5);
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.HORIZONTAL;
            gbs.setConstraints(nord1[i + 8], cs);
            suedpane.add(nord1[i + 8]);

            cs.gridx = 1;
            cs.gridy = i + 1;
            cs.gridwidth = 1;
            cs.insets = new Insets(0, 0, 0, 0);
            cs.fill = GridBagConstraints.HORIZONTAL;
            gbs.setConstraints(nord[i + 8], cs);
            suedpane.add(nord[i + 8]);

            cw.gridx = 0;
            cw.gridy = i + 1;
            cw.gridwidth = 1;
            cw.insets = new Insets(0, 0, 0, 5);
            cw.anchor = GridBagConstraints.WEST;
            cw.fill = GridBagConstraints.HORIZONTAL;
            gbw.setConstraints(nord1[i + 12], cw);
            westpane.add(nord1[i + 12]);

            cw.gridx = 1;
            cw.gridy = i + 1;
            cw.gridwidth = 1;
            cw.insets = new Insets(0, 0, 0, 0);
            cw.fill = GridBagConstraints.HORIZONTAL;
            gbw.setConstraints(nord[i + 12], cw);
            westpane.add(nord[i + 12]);
        }
        // An etched line is put around each seat panel, with its existing border kept inside.
        nordpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), nordpane.getBorder()));
        ostpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ostpane.getBorder()));
        suedpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), suedpane.getBorder()));
        westpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), westpane.getBorder()));

        // The 3x3 grid places the seats like a compass: Nord top centre, West and Ost on the
        // middle row's left and right, Süd bottom centre, the name-swap buttons top right and
        // empty panels elsewhere.
        JPanel boardpane = new JPanel();
        JPanel leerpane1 = new JPanel();
        JPanel leerpane2 = new JPanel();
        JPanel leerpane3 = new JPanel();
        JPanel leerpane4 = new JPanel();
        JPanel leerpane5 = new JPanel();

        GridBagLayout gridt = new GridBagLayout();
        GridBagConstraints ct0 = new GridBagConstraints();
        chns = new JButton("N<->S");
        chow = new JButton("O<->W");
        leerpane2.setLayout(gridt);
        // Swaps only the Nord and Süd name fields and flips the sign of nschange; hands and
        // bidding stay in their columns.
        chns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String hstr = spnamen[0].getText();
                spnamen[0].setText(spnamen[2].getText());
                spnamen[2].setText(hstr);
                nschange *= -1;
            }
        });
        // Same swap for Ost and West, flipping owchange.
        chow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String hstr = spnamen[1].getText();
                spnamen[1].setText(spnamen[3].getText());
                spnamen[3].setText(hstr);
                owchange *= -1;
            }
        });

        // The two captions and both buttons stack in column 0, rows 0 to 3.
        JLabel spl = new JLabel("Spielernamen");
        ct0.gridx = 0;
        ct0.gridy = 0;
        gridt.setConstraints(spl, ct0);
        leerpane2.add(spl);
        JLabel spl1 = new JLabel("\"tauschen\"");
        ct0.gridx = 0;
        ct0.gridy = 1;
        gridt.setConstraints(spl1, ct0);
        leerpane2.add(spl1);
        ct0.gridx = 0;
        ct0.gridy = 2;
        ct0.anchor = GridBagConstraints.EAST;
        ct0.fill = GridBagConstraints.HORIZONTAL;
        gridt.setConstraints(chns, ct0);
        leerpane2.add(chns);
        ct0.gridx = 0;
        ct0.gridy = 3;
        gridt.setConstraints(chow, ct0);
        leerpane2.add(chow);

        boardpane.setLayout(new GridLayout(3, 3));
        boardpane.add(leerpane1);
        boardpane.add(nordpane);
        boardpane.add(leerpane2);
        boardpane.add(westpane);
        boardpane.add(leerpane3);
        boardpane.add(ostpane);
        boardpane.add(leerpane4);
        boardpane.add(suedpane);
        boardpane.add(leerpane5);

        JPanel p5 = new JPanel();
        p5.add(boardpane);

        // Board number step: values below 1 are ignored; otherwise dealer, vulnerability and hands
        // follow from bnr, and focus moves on to the pair or team number.
        tbnrt.addFocusListener(
                new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        ErgebnisField ef = (ErgebnisField)e.getSource();
                        if (ef.getValue() < 1) return;
                        bnr = ef.getValue();
                        // Vulnerability moves one extra step every four boards: board 1 gives
                        // index 0 (Keiner), board 4 gives 3 (Alle), board 5 gives (4 + 1) % 4 = 1
                        // (Nord/Süd), board 6 gives 2 (Ost/West); the pattern repeats every 16
                        // boards.
                        tgefahrt.setSelectedItem(gefahr[((bnr - 1 + ((bnr - 1) / 4)) % 4)]);
                        // Dealer cycles Nord, Ost, Süd, West: board 6 gives (6 - 1) % 4 = 1, Ost.
                        tteilert.setSelectedItem(teiler[(bnr - 1) % 4]);
                        tpnrt.requestFocus();
                        if (haende != null) sethaende();
                    }
                });


        JPanel p6 = new JPanel();
        p6.setLayout(new BoxLayout(p6, BoxLayout.Y_AXIS));

        JLabel rl = new JLabel("Reizung");
        p6.add(rl);
        JPanel reizpane = new JPanel();
        GridBagLayout gbr = new GridBagLayout();
        GridBagConstraints cr = new GridBagConstraints();
        reizpane.setLayout(gbr);
        // Rows 0 to 2 of the bidding grid hold, per seat column, a Name caption, the name field
        // and the seat label.
        spnamen = new JTextField[4];
        reizung = new JTextField[4][8];
        for (int i = 0; i < 4; i++) {
            JLabel rnl = new JLabel("Name");
            JLabel ril = new JLabel(richtung[i]);

            rnl.setFont(f3);
            cr.gridx = i;
            cr.gridy = 0;
            cr.gridwidth = 1;
            cr.insets = new Insets(0, 0, 0, 0);
            cr.anchor = GridBagConstraints.CENTER;
            cr.fill = GridBagConstraints.NONE;
            gbr.setConstraints(rnl, cr);
            reizpane.add(rnl);
            spnamen[i] = new JTextField("", 10);
            cr.gridx = i;
            cr.gridy = 1;
            cr.gridwidth = 1;
            cr.insets = new Insets(0, 0, 0, 0);
            cr.anchor = GridBagConstraints.CENTER;
            cr.fill = GridBagConstraints.NONE;
            gbr.setConstraints(spnamen[i], cr);
            reizpane.add(spnamen[i]);
            cr.gridx = i;
            cr.gridy = 2;
            cr.gridwidth = 1;
            cr.insets = new Insets(0, 0, 0, 0);
            cr.anchor = GridBagConstraints.WEST;
            cr.fill = GridBagConstraints.NONE;
            gbr.setConstraints(ril, cr);
            reizpane.add(ril);
        }
        // Bidding rounds go to rows 3 to 10, one column per seat.
        for (int j = 0; j < 8; j++)
            for (int i = 0; i < 4; i++) {
                reizung[i][j] = new JTextField("", 10);
                cr.gridx = i;
                cr.gridy = 3 + j;
                cr.gridwidth = 1;
                cr.insets = new Insets(0, 0, 0, 0);
                cr.anchor = GridBagConstraints.WEST;
                cr.fill = GridBagConstraints.NONE;
                gbr.setConstraints(reizung[i][j], cr);
                reizpane.add(reizung[i][j]);
                // Alt+P, Alt+C, Alt+K and Alt+T insert the spade, heart, diamond and club symbols
                // (U+2660, U+2665, U+2666, U+2663) at the caret or over the selection after
                // consuming the key event. print splits text on exactly these four characters to
                // colour them.
                reizung[i][j].addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent f) {
                        if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
                            f.consume();
                            JTextField tf = (JTextField)f.getSource();
                            char rec[] = new char[1];
                            rec[0] = (char)0x2660;
                            tf.replaceSelection(new String(rec));
                        }
                        if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
                            f.consume();
                            JTextField tf = (JTextField)f.getSource();
                            char rec[] = new char[1];
                            rec[0] = (char)0x2665;
                            tf.replaceSelection(new String(rec));
                        }
                        if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
                            f.consume();
                            JTextField tf = (JTextField)f.getSource();
                            char rec[] = new char[1];
                            rec[0] = (char)0x2666;
                            tf.replaceSelection(new String(rec));
                        }
                        if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
                            f.consume();
                            JTextField tf = (JTextField)f.getSource();
                            char rec[] = new char[1];
                            rec[0] = (char)0x2663;
                            tf.replaceSelection(new String(rec));
                        }
                    }
                });

            }
        p6.add(reizpane);
        JPanel p8 = new JPanel();
        p8.add(new JLabel("Erzieltes Ergebnis"));
        // The contract result; setpaare and setpaareteam fill it from erg1 of the traveller row
        // for Nord/Süd and from erg2 for Ost/West, and the user may overwrite it.
        erg1t = new JTextField("", 15);
        p8.add(erg1t);
        p6.add(p8);


        p5.add(p6);
        p1.add(p5);

        // Zweite Text-Ausgabe-Maske

        JPanel h1 = new JPanel();
        h1.add(new JLabel("Darstellung und Entscheidung des Turnierleiters"));
        p1.add(h1);
        JPanel h2 = new JPanel();
        h2.setBackground(Color.white);
        h2.setOpaque(true);
        GridBagLayout gridb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        h2.setLayout(gridb);


        // The text area gets 80 columns under the Metal look and feel and 120 under any other.
        if (mer.currentLookAndFeel.equals(mer.metal)) ent1 = new JTextArea(1, 80);
        else ent1 = new JTextArea(1, 120);

        ent1.setLineWrap(true);
        ent1.setWrapStyleWord(true);
        // Borrows the border of the result field so the area looks like the other inputs.
        ent1.setBorder(erg1t.getBorder());
        // Same suit shortcuts as in the bidding fields, so the decision text prints with coloured
        // suits too.
        ent1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent f) {
                if (f.getKeyCode() == KeyEvent.VK_P && f.isAltDown()) {
                    f.consume();
                    JTextArea tf = (JTextArea)f.getSource();
                    char rec[] = new char[1];
                    rec[0] = (char)0x2660;
                    tf.replaceSelection(new String(rec));
                }
                if (f.getKeyCode() == KeyEvent.VK_C && f.isAltDown()) {
                    f.consume();
                    JTextArea tf = (JTextArea)f.getSource();
                    char rec[] = new char[1];
                    rec[0] = (char)0x2665;
                    tf.replaceSelection(new String(rec));
                }
                if (f.getKeyCode() == KeyEvent.VK_K && f.isAltDown()) {
                    f.consume();
                    JTextArea tf = (JTextArea)f.getSource();
                    char rec[] = new char[1];
                    rec[0] = (char)0x2666;
                    tf.replaceSelection(new String(rec));
                }
                if (f.getKeyCode() == KeyEvent.VK_T && f.isAltDown()) {
                    f.consume();
                    JTextArea tf = (JTextArea)f.getSource();
                    char rec[] = new char[1];
                    rec[0] = (char)0x2663;
                    tf.replaceSelection(new String(rec));
                }
            }
        });
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        // weightx 1.0 gives the cell the spare width, while fill NONE keeps the area at its
        // preferred size, centred.
        c.weightx = 1.0d;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;



        gridb.setConstraints(ent1, c);
        h2.add(ent1);
        p1.add(h2);


        // Daten des Bluffenden

        JPanel h3 = new JPanel();
        JPanel gh31 = new JPanel();
        GridBagLayout h31g = new GridBagLayout();
        GridBagConstraints c31con = new GridBagConstraints();
        gh31.setLayout(h31g);

        // getform makes its own address fields and empty mirror strings. Save uses the mirror
        // adresse11, which the focus handler below updates whenever a field loses focus.
        adresse1 = new JTextField[6];
        adresse11 = new String[6];
        for (int i = 0; i < 6; i++) {
            adresse11[i] = new String();

        }
        JLabel l310 = new JLabel("Bluffendes Paar");          // Elemente für adresse1
        c31con.gridx = 0;
        c31con.gridy = 0;
        c31con.gridwidth = 2;
        h31g.setConstraints(l310, c31con);
        gh31.add(l310);
        JLabel l311 = new JLabel("Name, Vorname");
        c31con.gridx = 0;
        c31con.gridy = 1;
        c31con.gridwidth = 1;
        h31g.setConstraints(l311, c31con);
        gh31.add(l311);
        JLabel l312 = new JLabel("Strasse");
        c31con.gridx = 0;
        c31con.gridy = 2;
        h31g.setConstraints(l312, c31con);
        gh31.add(l312);
        JLabel l316 = new JLabel("PLZ Ort");
        c31con.gridx = 0;
        c31con.gridy = 3;
        h31g.setConstraints(l316, c31con);
        gh31.add(l316);
        JLabel l313 = new JLabel("Tel.:");
        c31con.gridx = 0;
        c31con.gridy = 4;
        h31g.setConstraints(l313, c31con);
        gh31.add(l313);
        JLabel l314 = new JLabel("Fax:");
        c31con.gridx = 0;
        c31con.gridy = 5;
        h31g.setConstraints(l314, c31con);
        gh31.add(l314);
        JLabel l315 = new JLabel("E-Mail:");
        c31con.gridx = 0;
        c31con.gridy = 6;
        h31g.setConstraints(l315, c31con);
        gh31.add(l315);

        for (int i = 0; i < 6; i++) {
            adresse1[i] = new JTextField(adresse11[i], 20);
            c31con.gridx = 1;
            c31con.gridy = i + 1;
            h31g.setConstraints(adresse1[i], c31con);
            gh31.add(adresse1[i]);
            // Copy of the loop index for the anonymous handler, which can only use final locals.
            final int j = i;
            adresse1[i].addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent f) {
                    adresse11[j] = adresse1[j].getText();
                }
            });
        }
        h3.add(gh31);
        p1.add(h3);


        JPanel bupane = new JPanel();
        // Button bundles the print, load, save, save-as and exit buttons; load and save are
        // relabelled for bluff reports.
        Button bu = new Button();
        bupane.add(bu.printbutton);
        bupane.add(bu.loadbutton);
        bu.loadbutton.setToolTipText("Bluffmeldung laden");
        bu.loadbutton.setText("Bluffmeldung");

        // Loads a per-board bluff file from this tournament's bluff folder; if the folder does not
        // exist a message is shown and nothing changes.
        bu.loadbutton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        JFileChooser fc = new JFileChooser();
                        TurnierFilter filter = new TurnierFilter("bluff", "Bluffmeldungen");
                        fc.addChoosableFileFilter(filter);
                        fc.setAcceptAllFileFilterUsed(false);
                        String direct = System.getProperty("user.dir");
                        direct += "/bluffs";
                        // Folder user.dir/bluffs/<tournament>_(<yyyy_MM_dd><extension>), the same
                        // path save writes to.
                        direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";
                        File ordnerf = new File(direct);
                        if (!ordnerf.exists()) {
                            JOptionPane.showMessageDialog((javax.swing.JButton)e.getSource()
                                    , "Für dieses Turnier sind keine Bluffs gespeichert",
                                    "Merlin - Meldung",
                                    JOptionPane.INFORMATION_MESSAGE);
                            return;
                        }
                        fc.setCurrentDirectory(new File(direct));
                        // The dialog is made 50 points wider than its preferred size.
                        Dimension d = fc.getPreferredSize();
                        d.width += 50;
                        fc.setPreferredSize(d);
                        int returnVal = fc.showDialog(parent.desk, "Laden");
                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                            File file = fc.getSelectedFile();
                            FileInputStream filein = null;
                            try {
                                filein = new FileInputStream(file);
                                ObjectInputStream input = new ObjectInputStream(filein);

                                // Values are read in exactly the order save writes them; the first
                                // int is verteilnr, which is dropped.
                                input.readInt();
                                leitung = input.readUTF();


                                // A director name not in the list is added and then selected, so
                                // the loaded name shows even if it is new.
                                tleitt.setSelectedItem(leitung);
                                if (tleitt.getSelectedIndex() < 0) {
                                    tleitt.addItem(leitung);    // Falls TL-Name noch in keinem anderen Turnier verwendet wurde
                                    tleitt.setSelectedItem(leitung);
                                }
                                System.out.println("leitung gesetzt:" + leitung + "->" + tleitt.getSelectedItem());

                                // Each header string is kept in its variable and shown in its
                                // field; the category is selected by value.
                                turnierdatum = input.readUTF();
                                tdatt.setText(turnierdatum);
                                turniername = input.readUTF();
                                tnamt.setText(turniername);
                                klassenname = input.readUTF();
                                tklast.setText(klassenname);
                                klnr = input.readInt();
                                turnierart = input.readUTF();
                                tartt.setText(turnierart);
                                String kat = input.readUTF();
                                tkatt.setSelectedItem(kat);
                                durchgang = input.readInt();
                                tdurcht.setValue(durchgang);
                                bnr = input.readInt();
                                tbnrt.setValue(bnr);
                                // Vulnerability and dealer are not stored; they are computed again
                                // from the loaded board number with the same formulas as the board
                                // field.
                                tgefahrt.setSelectedItem(gefahr[((bnr - 1 + ((bnr - 1) / 4)) % 4)]);
                                tteilert.setSelectedItem(teiler[(bnr - 1) % 4]);
                                pnr = input.readInt();
                                tpnrt.setValue(pnr);
                                // Focus goes to the number field so its focus-lost handler runs
                                // once focus moves on, rebuilding names and name lists from the
                                // loaded number.
                                tpnrt.requestFocus();
                                gegner = input.readInt();
                                // The decision text comes before beschwerde, matching the write
                                // order.
                                String ent = input.readUTF();
                                ent1.setText(ent);
                                beschwerde = input.readUTF();
                                for (int i = 0; i < 8; i++) {
                                    reizung[0][i].setText(input.readUTF());
                                    reizung[1][i].setText(input.readUTF());
                                    reizung[2][i].setText(input.readUTF());
                                    reizung[3][i].setText(input.readUTF());
                                }
                                erg1t.setText(input.readUTF());
                                // The seat names from the file replace any set earlier from the
                                // traveller.
                                for (int i = 0; i < 4; i++) spnamen[i].setText(input.readUTF());
                                for (int i = 0; i < 6; i++) {
                                    // Both the mirror and the visible field are set, since save
                                    // writes the mirror.
                                    adresse11[i] = input.readUTF();
                                    adresse1[i].setText(adresse11[i]);
                                }
                                for (int i = 0; i < 16; i++) nord[i].setText(input.readUTF());
                                gegner2 = input.readInt();
                                partner = input.readInt();
                                bluffselect = input.readInt();
                                bluffri = input.readInt();
                                // The saved direction is restored before the bluffer index that
                                // refers to the name list.
                                tartc.setSelectedIndex(bluffri);
                                bluffname.setSelectedIndex(bluffselect);

                                input.close();
                            } catch (Exception ioe) {
                                // Any exception, for example from a short file or a missing list
                                // entry, ends reading and shows a warning; fields read before it
                                // keep their loaded values, the rest keep their earlier ones.
                                JOptionPane.showMessageDialog(null, "Es sind nicht alle erforderlichen Daten korrekt eingelesen \n(Der Eintrag ist vermutlich eine Datei aus einer älteren Version)\n\nVor einer übernahme in die Bluffliste bitte den bluffenden Spieler neu auswählen",
                                        "Merlin - Warnung",
                                        JOptionPane.WARNING_MESSAGE);
                            } finally {
                                // The stream is closed here whether reading succeeded or not.
                                if (filein != null) try { filein.close(); } catch (IOException ce) { }
                            }
                            // Focus ends on the save button.
                            bu.savebutton.requestFocus();
                        }
                    }
                });
        bupane.add(bu.savebutton);
        bu.savebutton.setToolTipText("Eintrag als Bluffmeldung speichern");
        bu.savebutton.setText("Bluffmeldung");
        // Writes the form to one file per board and pair or team, replacing an earlier file of the
        // same name.
        bu.savebutton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Both folder levels are created first; mkdirs does nothing when they
                        // already exist.
                        String direct = System.getProperty("user.dir");
                        direct += "/bluffs";
                        (new File(direct)).mkdirs();
                        direct += "/" + turniername + "_(" + dateformatter2.format(parent.turnier.datum) + extension + ")";
                        (new File(direct)).mkdirs();
                        // Pair and individual: class 1, board 12, pair 5 against 8 gives
                        // /K1_B12_P5-8.bluff. Team (tart above 1): team 3 bluffing from Süd gives
                        // /K1_B12_T3-Süd.bluff.
                        String datstr = "/K" + klnr + "_B" + bnr + "_P" + pnr + "-" + gegner + ".bluff";
                        if (tart > 1) datstr = "/K" + klnr + "_B" + bnr + "_T" + pnr + "-" + richtung[bluffri] + ".bluff";
                        File file = new File(direct + datstr);
                        FileOutputStream fileout = null;
                        try {
                            fileout = new FileOutputStream(file);
                            ObjectOutputStream output = new ObjectOutputStream(fileout);

                            // This write order is the file format; load reads the same sequence,
                            // so any change must be made on both sides.
                            output.writeInt(verteilnr);
                            output.writeUTF(leitung);
                            System.out.println("Gespeichert: Vertnr " + verteilnr + "Leitung" + leitung);
                            output.writeUTF(tdatt.getText());
                            output.writeUTF(tnamt.getText());
                            output.writeUTF(tklast.getText());
                            output.writeInt(klnr);
                            output.writeUTF(tartt.getText());
                            output.writeUTF((String)tkatt.getSelectedItem());
                            // Round, board and number are taken from the fields rather than the
                            // variables, so values edited in the fields are what gets saved.
                            output.writeInt(tdurcht.getValue());
                            output.writeInt(tbnrt.getValue());
                            output.writeInt(tpnrt.getValue());
                            output.writeInt(gegner);
                            output.writeUTF(ent1.getText());
                            output.writeUTF(beschwerde);
                            for (int i = 0; i < 8; i++) {
                                output.writeUTF(reizung[0][i].getText());
                                output.writeUTF(reizung[1][i].getText());
                                output.writeUTF(reizung[2][i].getText());
                                output.writeUTF(reizung[3][i].getText());
                            }
                            output.writeUTF(erg1t.getText());
                            for (int i = 0; i < 4; i++) output.writeUTF(spnamen[i].getText());
                            // Addresses come from the mirror array, not from the text fields.
                            for (int i = 0; i < 6; i++) output.writeUTF(adresse11[i]);
                            for (int i = 0; i < 16; i++) output.writeUTF(nord[i].getText());
                            // Individual opponents and partner, then the selection state that load
                            // restores.
                            output.writeInt(gegner2);
                            output.writeInt(partner);
                            output.writeInt(bluffselect);
                            output.writeInt(bluffri);

                            output.close();

                        } catch (IOException ioe) {
                            // Write errors are printed to the error stream and shown to the user.
                            System.err.println("IOError (Speicher Bluffmeldung): " + ioe.getMessage());
                            // A partly written file is left in place.
                            JOptionPane.showMessageDialog(null, "Die Bluffmeldung konnte nicht gespeichert werden:\n" + ioe.getMessage(),
                                    "Merlin - Fehler",
                                    JOptionPane.ERROR_MESSAGE);
                        } finally {
                            if (fileout != null) try { fileout.close(); } catch (IOException ce) { }
                        }
                    }
                });
        bupane.add(bu.saveasbutton);
        bu.saveasbutton.setToolTipText("Eintrag in Bluffdatei speichern");
        bu.saveasbutton.setText("Bluffdatei");
        // Adds or updates this board in the bluff list file that belongs to the current names
        // file, under user.dir/namen.
        bu.saveasbutton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String direct = System.getProperty("user.dir");
                        direct += "/namen/";
                        (new File(direct)).mkdirs();
                        // The names file without its extension gives the list file: names.dat
                        // becomes namen/names.bluff.
                        int iext = mer.namendatei.lastIndexOf(".");
                        String str = mer.namendatei.substring(0, iext);
                        Vector blufflist = new Vector();
                        File file = new File(direct + str + ".bluff");
                        // Without an existing file the list starts empty; when reading fails,
                        // nothing is written and the existing file is kept.
                        FileInputStream filein = null;
                        if (file.exists()) try {
                            filein = new FileInputStream(file);
                            ObjectInputStream input = new ObjectInputStream(filein);
                            // The file holds one serialized Vector, the whole list; both
                            // IOException and ClassNotFoundException end the handler with a
                            // message.
                            blufflist = (Vector)input.readObject();
                            input.close();
                        } catch (IOException ioe) {
                            System.err.println("IOError (Lese Bluffdatei): " + ioe.getMessage());
                            JOptionPane.showMessageDialog(null, "Die Bluffdatei konnte nicht gelesen werden und wurde nicht verändert.",
                                    "Merlin - Fehler",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        } catch (ClassNotFoundException cnfe) {
                            System.err.println("Classnot Found (Lese Bluffdatei): " + cnfe.getMessage());
                            JOptionPane.showMessageDialog(null, "Die Bluffdatei konnte nicht gelesen werden und wurde nicht verändert.",
                                    "Merlin - Fehler",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        } finally {
                            if (filein != null) try { filein.close(); } catch (IOException ce) { }
                        }

                        // Slot of the bluffing player: bluffnr 1234 gives slot 12.
                        int datnr = bluffnr / 100;
                        // Missing slots are padded up to datnr, each as [keys, entries, name]:
                        // with 5 slots and datnr 12, slots 5 to 12 are added.
                        for (int i = blufflist.size(); i <= datnr; i++) {
                            Vector h = new Vector();
                            h.add(new Vector());
                            h.add(new Vector());
                            h.add("");
                            blufflist.add(h);
                        }
                        // A slot holds the board keys, the entries at the same positions and a
                        // name, which is replaced by the current bluffer's name on every save.
                        Vector bl = (Vector)blufflist.elementAt(datnr);
                        Vector hv = (Vector)bl.elementAt(0);
                        Vector bv = (Vector)bl.elementAt(1);
                        String pna = (String)bl.elementAt(2);
                        pna = bluffna;
                        bl.setElementAt(pna, 2);
                        // The key joins tournament file name, board, class and round: board 7,
                        // class 1, round 2 gives the file name followed by 7K1D2.
                        String tk = parent.dateiname + bnr + "K" + klnr + "D" + durchgang;
                        System.out.println("Size alt hv:" + hv.size());
                        System.out.println("Size alt bv:" + bv.size());
                        // Keys without an entry are cut from the end so key i belongs to entry i:
                        // 5 keys and 3 entries leave keys 0 to 2.
                        if (hv.size() > bv.size()) for (int j = hv.size() - 1; j >= bv.size(); j--) hv.removeElementAt(j);  // damit kein Versatz zwischen Eintrag und Liste...
                        // An existing key means the board was recorded before, and its entry is
                        // overwritten instead of added twice.
                        int bn = hv.indexOf(tk);   // sichert gleichzeitig dass kein Board doppelt auftritt
                        // New board: key and empty entry are appended together, so both lists grow
                        // in step.
                        if (bn == -1) {
                            hv.add(tk);
                            Bluffeintrag2 blue = new Bluffeintrag2();
                            bv.add(blue);
                            bn = hv.size() - 1;
                        } else {
                            // An entry of the older Bluffeintrag class is converted in place to
                            // Bluffeintrag2 before it is filled.
                            if (bv.elementAt(bn).getClass().getName().equals("Bluffeintrag")) {
                                Bluffeintrag2 ben = new Bluffeintrag2();
                                ben.convert((Bluffeintrag)bv.elementAt(bn));
                                bv.setElementAt(ben, bn);
                            }
                        }
                        System.out.println("Size neu hv: " + hv.size() + " bv: " + bv.size() + " nr:" + bn);
                        // The entry at bn, new or old, is filled completely from the form, so a
                        // repeated save replaces its earlier content.
                        Bluffeintrag2 be = (Bluffeintrag2)bv.elementAt(bn);
                        be.bnr = bnr;
                        // Partner number stored divided by 100, on the same scale as datnr.
                        be.partnernr = partnernr / 100;
                        be.partner = partnerna;
                        be.turnier = turniername;
                        // The class name is appended only when the tournament has more than one
                        // class, the round only when the class has more than one round.
                        if (parent.turnier.maxKlasse > 1) be.turnier += "  " + klassenname;
                        if (klasse.durchgaenge > 1) be.turnier += " Durchgang: " + durchgang;
                        be.datum = turnierdatum;
                        // Category, dealer, vulnerability and director are taken as currently
                        // selected.
                        be.kategorie = (String)tkatt.getSelectedItem();
                        be.teiler = (String)tteilert.getSelectedItem();
                        be.gefahr = (String)tgefahrt.getSelectedItem();
                        be.tl = leitung;
                        // Hands, bidding, decision text and seat names are copied from the fields
                        // as they are, including "-" placeholders.
                        for (int i = 0; i < 16; i++) be.hand[i] = nord[i].getText();
                        for (int i = 0; i < 8; i++) {
                            be.reizung[0][i] = reizung[0][i].getText();
                            be.reizung[1][i] = reizung[1][i].getText();
                            be.reizung[2][i] = reizung[2][i].getText();
                            be.reizung[3][i] = reizung[3][i].getText();
                        }
                        be.bemerkung = ent1.getText();
                        be.nord = spnamen[0].getText();
                        be.ost = spnamen[1].getText();
                        be.sued = spnamen[2].getText();
                        be.west = spnamen[3].getText();
                        blufflist.setElementAt(bl, datnr);

                        // The whole list is written back; a write error here is only logged.
                        FileOutputStream fileout = null;
                        try {
                            fileout = new FileOutputStream(file);
                            ObjectOutputStream output = new ObjectOutputStream(fileout);
                            output.writeObject(blufflist);
                            output.close();
                        } catch (IOException ioe) {
                            System.err.println("ERROR: (Speicher Bluffdtei): " + ioe.getMessage());
                        } finally {
                            if (fileout != null) try { fileout.close(); } catch (IOException ce) { }
                        }

                    }
                });
        bupane.add(bu.exitbutton);
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closes the frame without saving.
                dispose();
            }
        });
        bu.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                drucke();
            }
        });
        p1.add(bupane);
        // The scroll pane is sized to the form but kept inside the desktop.
        JScrollPane sc = new JScrollPane(p1);
        Dimension dsim = new Dimension();
        dsim = parent.desk.getSize();
        Dimension ddim = new Dimension();
        ddim = sc.getPreferredSize();
        // If taller than desk height minus 40, it is cut to that and made 24 points wider for the
        // scrollbar; if wider than desk width minus 40, it is set to desk width minus 20. A
        // 1000x700 desk and a 900x800 form give 924x660.
        if (ddim.height > dsim.height - 40) {
            ddim.height = dsim.height - 40;
            ddim.width += 24;
        }
        if (ddim.width > dsim.width - 40) ddim.width = dsim.width - 20;
        sc.setPreferredSize(ddim);

        contentpane.add(sc);
    }

    /**
     * Prints the report on one portrait A4 page after the user confirms the print dialog.
     */
    public void drucke() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Bluffmeldung");
        PageFormat pfd = new PageFormat();
        Paper pa = pfd.getPaper();
        // A4
        pa.setSize(595, 842);
        // Paper of 595 x 842 points with the whole sheet imageable; print lays out its own margins
        // inside it.
        pa.setImageableArea(0, 0, 595, 842);
        pfd.setPaper(pa);
        // Double buffering is off while printing and switched on again after the dialog, also when
        // printing failed or was cancelled.
        RepaintManager curm = RepaintManager.currentManager(this);
        curm.setDoubleBufferingEnabled(false);

        pfd.setOrientation(PageFormat.PORTRAIT);
        pj.setPrintable(this, pfd);
        // Nothing is printed if the dialog is cancelled.
        if (pj.printDialog()) {
            try {
                pj.print();
            } catch (Exception ex) {
                // Print errors are logged and shown in a message.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(Bluffformular.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Bluffmeldung",JOptionPane.ERROR_MESSAGE);
            }
        }
        curm.setDoubleBufferingEnabled(true);
        // Brings the main window back to the front after the print dialog.
        Merlin.frame.toFront();
    }

    /**
     * Looks up the entered pair or player in the traveller rows of the current board and fills
     * seat names, opponent numbers, the bluffing side and the result. Does nothing when the board
     * is neither within the stored boards nor in bnrliste.
     */
    private void setpaare() {
        PaarDurchgangNeu pdurch = (PaarDurchgangNeu)klasse.paardurchgang.elementAt(durchgang);
        // Board position is bnr - 1, or its index in bnrliste when the number is listed.
        if ((bnr - 1) < pdurch.boards.size() || bnrliste.contains(new Integer(bnr))) {
            Vector board;
            if (bnrliste.contains(new Integer(bnr))) board = (Vector)pdurch.boards.elementAt(bnrliste.indexOf(new Integer(bnr)));
            else board = (Vector)pdurch.boards.elementAt(bnr - 1);
            // Rows start at index 1, since element 0 of a board is read as a nested vector in the
            // team constructor, not as a row. Every row is checked, so if the number matches in
            // several rows the last one wins.
            for (int j = 1; j < board.size(); j++) {
                Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(j);
                // Seat Nord: the side is Nord/Süd, the result comes from erg1 and the opponent is
                // the Ost entry.
                if (an.nord == pnr) {
                    tartc.setSelectedIndex(0);
                    beschwerde = "Nord/Sod";
                    gegenseite = "Ost/West";
                    erg1t.setText("" + an.erg1);
                    // In pair events the second listed player goes to Nord and the first to Süd,
                    // and the same for the opponents in Ost and West.
                    if (!turnierart.equals("Individual")) {
                        gegner = an.ost;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[0].setText(nl.spielername[1]);
                        spnamen[2].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[1].setText(nl2.spielername[1]);
                        spnamen[3].setText(nl2.spielername[0]);

                    } else {
                        gegner = an.ost;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[0].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[1].setText(nl2.spielername[0]);
                        partner = an.sued;
                        NameListe nl3 = (NameListe)((Vector)paarnamen.elementAt(partner / klasse.block)).elementAt(partner % klasse.block);
                        spnamen[2].setText(nl3.spielername[0]);
                        gegner2 = an.west;
                        NameListe nl4 = (NameListe)((Vector)paarnamen.elementAt(gegner2 / klasse.block)).elementAt(gegner2 % klasse.block);
                        spnamen[3].setText(nl4.spielername[0]);
                    }

                }
                // Seat Süd: same side and result as Nord; Paar uses the pair mapping, otherwise
                // players are placed one by one with the Nord player as partner and the West
                // player as gegner2.
                if (an.sued == pnr) {
                    tartc.setSelectedIndex(2);
                    beschwerde = "Nord/Süd";
                    gegenseite = "Ost/West";
                    erg1t.setText("" + an.erg1);
                    if (turnierart.equals("Paar")) {
                        gegner = an.ost;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[0].setText(nl.spielername[1]);
                        spnamen[2].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[1].setText(nl2.spielername[1]);
                        spnamen[3].setText(nl2.spielername[0]);
                    } else {

                        gegner = an.ost;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[2].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[1].setText(nl2.spielername[0]);
                        partner = an.nord;
                        NameListe nl3 = (NameListe)((Vector)paarnamen.elementAt(partner / klasse.block)).elementAt(partner % klasse.block);
                        spnamen[0].setText(nl3.spielername[0]);
                        gegner2 = an.west;
                        NameListe nl4 = (NameListe)((Vector)paarnamen.elementAt(gegner2 / klasse.block)).elementAt(gegner2 % klasse.block);
                        spnamen[3].setText(nl4.spielername[0]);

                    }

                }
                // Seat Ost: side Ost/West, result from erg2, opponent the Nord entry; in
                // individual events the partner is West and gegner2 Süd.
                if (an.ost == pnr) {
                    tartc.setSelectedIndex(1);
                    beschwerde = "Ost/West";
                    gegenseite = "Nord/Sod";
                    erg1t.setText("" + an.erg2);
                    if (!turnierart.equals("Individual")) {
                        gegner = an.nord;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[1].setText(nl.spielername[1]);
                        spnamen[3].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[0].setText(nl2.spielername[1]);
                        spnamen[2].setText(nl2.spielername[0]);
                    } else {
                        gegner = an.nord;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[1].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[0].setText(nl2.spielername[0]);
                        partner = an.west;
                        NameListe nl3 = (NameListe)((Vector)paarnamen.elementAt(partner / klasse.block)).elementAt(partner % klasse.block);
                        spnamen[3].setText(nl3.spielername[0]);
                        gegner2 = an.sued;
                        NameListe nl4 = (NameListe)((Vector)paarnamen.elementAt(gegner2 / klasse.block)).elementAt(gegner2 % klasse.block);
                        spnamen[2].setText(nl4.spielername[0]);
                    }
                }
                // Seat West: as for Ost, but in individual events the partner is the Ost player.
                if (an.west == pnr) {
                    tartc.setSelectedIndex(3);
                    beschwerde = "Ost/West";
                    gegenseite = "Nord/Sod";
                    erg1t.setText("" + an.erg2);
                    if (!turnierart.equals("Individual")) {
                        gegner = an.nord;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[1].setText(nl.spielername[1]);
                        spnamen[3].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[0].setText(nl2.spielername[1]);
                        spnamen[2].setText(nl2.spielername[0]);
                    } else {
                        gegner = an.nord;
                        NameListe nl = (NameListe)((Vector)paarnamen.elementAt(pnr / klasse.block)).elementAt(pnr % klasse.block);
                        spnamen[3].setText(nl.spielername[0]);
                        NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);
                        spnamen[0].setText(nl2.spielername[0]);
                        partner = an.ost;
                        NameListe nl3 = (NameListe)((Vector)paarnamen.elementAt(partner / klasse.block)).elementAt(partner % klasse.block);
                        spnamen[1].setText(nl3.spielername[0]);
                        gegner2 = an.sued;
                        NameListe nl4 = (NameListe)((Vector)paarnamen.elementAt(gegner2 / klasse.block)).elementAt(gegner2 % klasse.block);
                        spnamen[2].setText(nl4.spielername[0]);

                    }
                }
            }
        }
    }

    /**
     * Team version, where ri is the bluffer's direction. A row matches when its Nord pair belongs
     * to team pnr for an even ri (Nord, Süd), or its Ost pair for an odd ri (Ost, West); names,
     * opponent and result come from that row, and bluffname and bluffpartner are preselected.
     */
    private void setpaareteam(int ri) {
        PaarDurchgangNeu5 pdurch = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
        // Board position is found as in setpaare.
        if ((bnr - 1) < pdurch.boards.size() || bnrliste.contains(new Integer(bnr))) {
            Vector board;
            if (bnrliste.contains(new Integer(bnr))) board = (Vector)pdurch.boards.elementAt(bnrliste.indexOf(new Integer(bnr)));
            else board = (Vector)pdurch.boards.elementAt(bnr - 1);
            for (int j = 1; j < board.size(); j++) {

                Boardzettelanschrift an = (Boardzettelanschrift)board.elementAt(j);

                // Pair numbers map to teams by division: if klasse.block were 10, pair 34 would
                // belong to team 3.
                if (an.nord / klasse.block == pnr && ri % 2 == 0) {
                    beschwerde = "Nord/Sod";
                    gegenseite = "Ost/West";
                    erg1t.setText("" + an.erg1);
                    gegner = an.ost;
                    // The opponent is the Ost pair, written to Ost with its second player and to
                    // West with its first.
                    NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);

                    spnamen[1].setText(nl2.spielername[1]);
                    spnamen[3].setText(nl2.spielername[0]);
                    NameListe nl = (NameListe)((Vector)paarnamen.elementAt(an.nord / klasse.block)).elementAt(an.nord % klasse.block);
                    spnamen[0].setText(nl.spielername[1]);
                    spnamen[2].setText(nl.spielername[0]);
                    // Nord shows spielername[1] and Süd spielername[0], so Nord as bluffer selects
                    // [1] with [0] as partner, and Süd the reverse.
                    if (ri == 0) {
                        bluffname.setSelectedItem(nl.spielername[1]);
                        bluffpartner.setSelectedItem(nl.spielername[0]);
                    } else {
                        bluffname.setSelectedItem(nl.spielername[0]);
                        bluffpartner.setSelectedItem(nl.spielername[1]);
                    }
                }
                if (an.ost / klasse.block == pnr && ri % 2 == 1) {
                    beschwerde = "Ost/West";
                    gegenseite = "Nord/Sod";
                    erg1t.setText("" + an.erg2);
                    gegner = an.nord;
                    NameListe nl2 = (NameListe)((Vector)paarnamen.elementAt(gegner / klasse.block)).elementAt(gegner % klasse.block);

                    spnamen[0].setText(nl2.spielername[1]);
                    spnamen[2].setText(nl2.spielername[0]);
                    NameListe nl = (NameListe)((Vector)paarnamen.elementAt(an.ost / klasse.block)).elementAt(an.ost % klasse.block);
                    spnamen[1].setText(nl.spielername[1]);
                    spnamen[3].setText(nl.spielername[0]);
                    // Same rule for Ost ([1]) and West ([0]).
                    if (ri == 1) {
                        bluffname.setSelectedItem(nl.spielername[1]);
                        bluffpartner.setSelectedItem(nl.spielername[0]);
                    } else {
                        bluffname.setSelectedItem(nl.spielername[0]);
                        bluffpartner.setSelectedItem(nl.spielername[1]);
                    }

                }
            }
        }
    }

    /**
     * Copies the 16 hand strings of the current board into the hand fields, showing "-" for an
     * empty suit; the board position is found as in setpaare.
     */
    private void sethaende() {
        if ((bnr - 1) < haende.size() || bnrliste.contains(new Integer(bnr))) {
            Vector board;
            if (bnrliste.contains(new Integer(bnr))) board = (Vector)haende.elementAt(bnrliste.indexOf(new Integer(bnr)));
            else board = (Vector)haende.elementAt(bnr - 1);
            for (int i = 0; i < 16; i++) {
                if (((String)board.elementAt(i)).equals("")) {
                    nord[i].setText("-");
                } else {
                    nord[i].setText((String)board.elementAt(i));
                }
            }
        }
    }

    /**
     * Draws the report on page 0 and returns NO_SUCH_PAGE for every later index, so one page is
     * printed.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        if (pi > 0)

            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D)g;
        Font f12 = new Font("Arial", Font.PLAIN, 16);
        Font f1 = new Font("Arial", Font.PLAIN, 7);
        Font f21 = new Font("Arial", Font.PLAIN, 10);
        new Font("Arioso", Font.PLAIN, 9);
        Font f41 = new Font("Arioso", Font.PLAIN, 8);   // Für die Namen
        Font f5 = new Font("Arial", Font.BOLD, 10);
        pf.getImageableHeight();
        double width = pf.getImageableWidth();
        pf.getImageableX();
        pf.getImageableY();
        g2.setColor(Color.black);
        double hhh = 0.0;
        g2.translate(hhh, hhh);
        // Left margin of 60 points.
        int rand = 60;
        if (pi == 1) rand = 40;

        String str = "";
        // Content width is the page width less 100, so 495 with the 595-point page from drucke,
        // giving a frame from x 58 to 557.
        int breite = (int)width - 100;
        // Überschrift des Gesamt-Ausdruckes
        g2.setColor(Color.lightGray);
        // Grey title band from y 21 to 41 between lines at 20 and 42, with the title centred on
        // baseline 40.
        g2.fillRect(rand - 1, 21, breite + 2, 20);
        g2.setColor(Color.black);
        g2.drawLine(rand - 2, 20, rand + breite + 2, 20);
        str = "Bluffmeldung";
        g2.setFont(f12);
        g2.drawString(str, rand + (breite - g2.getFontMetrics().stringWidth(str)) / 2, 40);

        // Erste Maske
        g2.drawLine(rand - 2, 42, rand + breite + 2, 42);      // Beginnt dort, wo die Schrift endet

        if (pi == 0) {
            g2.setFont(f21);
            // Blank form (parent null): only captions and seat and suit labels are drawn, leaving
            // space to fill in by hand.
            if (parent == null) {
                // Allgemeine Turnierdaten
                str = "Turnier: ";
                g2.drawString(str, rand, 60);
                str = "Turnierart:                       ";
                str += "     System-Kat.:              ";
                g2.drawString(str, rand + breite - g2.getFontMetrics().stringWidth(str), 60);
                g2.setColor(Color.lightGray);
                g2.drawLine(rand - 2, 62, rand + breite + 2, 62);
                g2.setColor(Color.black);

                // zweite Maske
                str = "Klasse:                    ";
                str += "Turnierleiter:                                     Unterschrift:";
                g2.drawString(str, rand, 79);
                g2.drawLine(rand - 2, 81, rand + breite + 2, 81);
                str = "Durchgang:           Boardnummer.:            Gefahr:                       Teiler: ";
                g2.drawString(str, rand, 100);
                g2.drawLine(rand - 2, 102, rand + breite + 2, 102);


                // x1 becomes the West column width: widest suit symbol plus 10, at least 60; x2
                // and x3 do the same for the Nord/Süd and Ost columns.
                int x0 = 5;
                int x1 = 0;


                str = "  West";
                g2.drawString(str, rand + x0, 213);
                str = "\u2660 "; // pik
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 228);
                str = "\u2665 "; // Herz
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 242);
                str = "\u2666 "; // Karo
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 256);
                str = "\u2663 "; // Treff
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 270);

                x1 += 10;
                x1 = Math.max(x1, 60);
                g2.setFont(f21);
                str = "   Nord";
                int x2 = 0;
                g2.drawString(str, rand + x0 + x1, 156);
                str = "\u2660 "; // pik
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 171);
                str = "\u2665 "; // Herz
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 185);
                str = "\u2666 "; // Karo
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 199);
                str = "\u2663 "; // Treff
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 213);

                str = "  Sod";
                g2.setFont(f21);
                g2.drawString(str, rand + x0 + x1, 270);
                str = "\u2660 "; // pik
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 285);
                str = "\u2665 "; // Herz
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 299);
                str = "\u2666 "; // Karo
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 313);
                str = "\u2663 "; // Treff
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1, 327);

                g2.setFont(f21);
                x2 += 10;

                x2 = Math.max(x2, 60);
                int x3 = 0;
                str = "  Ost";
                g2.drawString(str, rand + x0 + x1 + x2, 213);
                str = "\u2660 "; // pik
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2, 228);
                str = "\u2665 "; // Herz
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2, 242);
                str = "\u2666 "; // Karo
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2, 256);
                str = "\u2663 "; // Treff
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2, 270);

                x3 += 10;
                x3 = Math.max(x3, 60);
                // Vertical divider between hand diagram and bidding, from y 146 to 338.
                g2.drawLine(rand + x0 + x1 + x2 + x3, 146, rand + x0 + x1 + x2 + x3, 338);
                g2.setFont(f21);
                str = "Die Hand";
                g2.drawString(str, rand + x1 + (x2 - g2.getFontMetrics().stringWidth(str)) / 2, 126);

                // Bidding starts 10 points right of the hand columns and the rest of breite is
                // split into four seat columns of width x2: with x1 = x2 = x3 = 60, x4 is 190 and
                // each column (495 - 190) / 4 = 76.
                int x4 = x1 + x2 + x3 + 10;
                x1 = 5;
                x2 = (breite - x4) / 4;

                str = "Nord";
                g2.drawString(str, rand + x4, 156);
                str = "Ost";
                g2.drawString(str, rand + x4 + x2, 156);
                str = "Süd";
                g2.drawString(str, rand + x4 + x2 + x2, 156);
                str = "West";
                g2.drawString(str, rand + x4 + x2 + x2 + x2, 156);

                str = "Die Reizung";
                g2.drawString(str, rand + x4 + (x2 + x2 + x2 + x2 - g2.getFontMetrics().stringWidth(str)) / 2, 126);
                str = "Erzieltes Ergebnis:              ";
                g2.drawString(str, rand + x4, 313);


            } else {
                // Filled form: event type and category are right-aligned on baseline 60, with Liga
                // and Pokal shown as Teamturnier.
                if (turnierart.equals("Liga") || turnierart.equals("Pokal")) str = "Teamturnier";
                else str = "Turnierart: " + turnierart + "turnier";
                str += "      System-Kat.: " + (String)tkatt.getSelectedItem();
                str += "   ";
                g2.drawString(str, rand + breite - g2.getFontMetrics().stringWidth(str), 60);

                // hi is where that right-aligned text starts; if the title plus 60 points would
                // reach it, the title is drawn in the 7-point font.
                int hi = rand + breite - g2.getFontMetrics().stringWidth(str);
                str = turniername + " vom " + turnierdatum;
                if (g2.getFontMetrics().stringWidth(str) + 60 > hi) g2.setFont(f1);
                g2.drawString(str, rand, 60);
                g2.setFont(f21);
                g2.setColor(Color.lightGray);
                g2.drawLine(rand - 2, 62, rand + breite + 2, 62);
                g2.setColor(Color.black);

                // zweite Maske
                str = "";
                // The class name is printed only when not blank, so Liga and Pokal forms start
                // with the director.
                if (!klassenname.equals("")) str += klassenname + "      ";
                str += "Turnierleiter: " + leitung + "     Unterschrift:";
                g2.drawString(str, rand, 79);
                g2.drawLine(rand - 2, 81, rand + breite + 2, 81);
                // Board number is read from the field, vulnerability and dealer from their combos.
                str = "Durchgang: " + durchgang + "     Boardnummer.: " + tbnrt.getValue() + "     Gefahr: " + tgefahrt.getSelectedItem() + "     Teiler: " + tteilert.getSelectedItem();
                g2.drawString(str, rand, 100);
                g2.drawLine(rand - 2, 102, rand + breite + 2, 102);


                int x0 = 5;
                int x1 = 0;
                // x00 is the widest suit symbol; card strings are drawn right after it.
                int x00 = 0;


                str = "  West";
                g2.drawString(str, rand + x0, 213);
                str = "\u2660 "; // pik
                x00 = Math.max(x00, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 228);
                str = "\u2665 "; // Herz
                x00 = Math.max(x00, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 242);
                str = "\u2666 "; // Karo
                x00 = Math.max(x00, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 256);
                str = "\u2663 "; // Treff
                x00 = Math.max(x00, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0, 270);
                g2.setFont(f21);
                str = " " + nord[12].getText();
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x00, 228);
                str = " " + nord[13].getText();
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x00, 242);
                str = " " + nord[14].getText();
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x00, 256);
                str = " " + nord[15].getText();
                x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x00, 270);


                // West column width: longest card string plus 10 plus the symbol width, at least
                // 60.
                x1 += 10 + x00;
                x1 = Math.max(x1, 60);
                str = "   Nord";
                int x2 = 0;
                g2.drawString(str, rand + x0 + x1 + x00, 156);
                // Suit symbols for Nord (y 171 to 213) and Süd (y 285 to 327) are drawn together,
                // since both share one column.
                str = "\u2660 "; // pik
                g2.drawString(str, rand + x0 + x1, 171);
                g2.drawString(str, rand + x0 + x1, 285);
                str = "\u2665 "; // Herz
                g2.drawString(str, rand + x0 + x1, 185);
                g2.drawString(str, rand + x0 + x1, 299);
                str = "\u2666 "; // Karo
                g2.drawString(str, rand + x0 + x1, 199);
                g2.drawString(str, rand + x0 + x1, 313);
                str = "\u2663 "; // Treff
                g2.drawString(str, rand + x0 + x1, 213);
                g2.drawString(str, rand + x0 + x1, 327);

                g2.setFont(f21);
                str = " " + nord[0].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 171);
                str = " " + nord[1].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 185);
                str = " " + nord[2].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 199);
                str = " " + nord[3].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 213);

                str = "  Süd";
                g2.drawString(str, rand + x0 + x1 + x00, 270);
                str = " " + nord[8].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 285);
                str = " " + nord[9].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 299);
                str = " " + nord[10].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 313);
                str = " " + nord[11].getText();
                x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x00, 327);

                // Nord/Süd column width from the longest string of both hands, same rule.
                x2 += 10 + x00;
                x2 = Math.max(x2, 60);
                int x3 = 0;
                str = "  Ost";
                g2.drawString(str, rand + x0 + x1 + x2 + x00, 213);
                str = "\u2660 "; // pik
                g2.drawString(str, rand + x0 + x1 + x2, 228);
                str = "\u2665 "; // Herz
                g2.drawString(str, rand + x0 + x1 + x2, 242);
                str = "\u2666 "; // Karo
                g2.drawString(str, rand + x0 + x1 + x2, 256);
                str = "\u2663 "; // Treff
                g2.drawString(str, rand + x0 + x1 + x2, 270);

                g2.setFont(f21);
                str = " " + nord[4].getText();
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2 + x00, 228);
                str = " " + nord[5].getText();
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2 + x00, 242);
                str = " " + nord[6].getText();
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2 + x00, 256);
                str = " " + nord[7].getText();
                x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));
                g2.drawString(str, rand + x0 + x1 + x2 + x00, 270);

                // Ost column width, same rule; the divider follows it.
                x3 += 10 + x00;
                x3 = Math.max(x3, 60);
                g2.drawLine(rand + x0 + x1 + x2 + x3, 146, rand + x0 + x1 + x2 + x3, 338);
                str = "Die Hand";
                g2.drawString(str, rand + x1 + (x2 - g2.getFontMetrics().stringWidth(str)) / 2, 126);

                int x4 = x1 + x2 + x3 + 10;
                x1 = 5;
                x2 = (breite - x4) / 4;

                str = "Nord";
                g2.drawString(str, rand + x4, 156);
                // Seat names use the 8-point font on baseline 169, under the seat caption.
                g2.setFont(f41);
                str = (spnamen[0].getText());
                // A name as wide as the column is cut to its length minus 4 characters plus "...",
                // one character shorter per pass, until it fits or two characters remain. For a
                // 10-character name the first try keeps 6.
                if (g2.getFontMetrics().stringWidth(str) >= x2) {
                    int l = str.length() - 4;
                    String strt;
                    do {
                        strt = str.substring(0, l) + "...";
                        l--;
                    } while (g2.getFontMetrics().stringWidth(strt) >= x2 && l > 1);
                    str = strt;
                }
                g2.drawString(str, rand + x4, 169);
                g2.setFont(f21);
                // Each of the eight rounds sits on baseline 186 + 14 * i. The text is split with
                // the four suit symbols as tokens of their own: spades and clubs print black,
                // hearts and diamonds red, other text black in 10 points, each piece placed after
                // the width of those before. A 1 followed by a heart prints 1 in black, then a red
                // heart.
                for (int i = 0; i < 8; i++) {
                    str = str = reizung[0][i].getText();
                    int xz = 0;
                    boolean itok = false;
                    StringTokenizer to1 = new StringTokenizer(str, "\u2660\u2663\u2665\u2666", true);
                    int help2 = to1.countTokens();
                    for (int ii = 0; ii < help2; ii++) {
                        String tok = to1.nextToken();
                        itok = false;
                        if (tok.indexOf(0x2660) >= 0) {// pik
                            g2.setColor(Color.black);
                            g2.drawString("\u2660", rand + x4 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2660");
                            itok = true;
                        }
                        if (tok.indexOf(0x2663) >= 0) {// Treff
                            g2.setColor(Color.black);
                            g2.drawString("\u2663", rand + x4 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2663");
                            itok = true;
                        }
                        if (tok.indexOf(0x2665) >= 0) {//Herz
                            g2.setColor(Color.red);
                            g2.drawString("\u2665", rand + x4 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2665");
                            itok = true;
                        }
                        if (tok.indexOf(0x2666) >= 0) {//Karo
                            g2.setColor(Color.red);
                            g2.drawString("\u2666", rand + x4 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2666");
                            itok = true;

                        }
                        if (!itok) {
                            g2.setFont(f21);
                            g2.setColor(Color.black);
                            g2.drawString(tok, (rand + x4 + xz), 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth(tok);
                        }
                        g2.setColor(Color.black);
                    }

                }


                x1 += 10;
                // Ost column: same name shortening and bidding drawing, one column width further
                // right.
                str = "Ost";
                g2.drawString(str, rand + x4 + x2, 156);
                str = (spnamen[1].getText());
                g2.setFont(f41);
                if (g2.getFontMetrics().stringWidth(str) >= x2) {
                    int l = str.length() - 4;
                    String strt;
                    do {
                        strt = str.substring(0, l) + "...";
                        l--;
                    } while (g2.getFontMetrics().stringWidth(strt) >= x2 && l > 1);
                    str = strt;
                }
                g2.drawString(str, rand + x4 + x2, 169);
                g2.setFont(f21);
                for (int i = 0; i < 8; i++) {
                    str = str = reizung[1][i].getText();
                    int xz = 0;
                    boolean itok = false;
                    StringTokenizer to1 = new StringTokenizer(str, "\u2660\u2663\u2665\u2666", true);
                    int help2 = to1.countTokens();
                    for (int ii = 0; ii < help2; ii++) {
                        String tok = to1.nextToken();
                        itok = false;
                        if (tok.indexOf(0x2660) >= 0) {// pik
                            g2.setColor(Color.black);
                            g2.drawString("\u2660", rand + x4 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2660");
                            itok = true;
                        }
                        if (tok.indexOf(0x2663) >= 0) {// Treff
                            g2.setColor(Color.black);
                            g2.drawString("\u2663", rand + x4 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2663");
                            itok = true;
                        }
                        if (tok.indexOf(0x2665) >= 0) {//Herz
                            g2.setColor(Color.red);
                            g2.drawString("\u2665", rand + x4 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2665");
                            itok = true;
                        }
                        if (tok.indexOf(0x2666) >= 0) {//Karo
                            g2.setColor(Color.red);
                            g2.drawString("\u2666", rand + x4 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2666");
                            itok = true;

                        }
                        if (!itok) {
                            g2.setFont(f21);
                            g2.setColor(Color.black);
                            g2.drawString(tok, (rand + x4 + x2 + xz), 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth(tok);
                        }
                        g2.setColor(Color.black);
                    }
                }

                // Süd column, two column widths from the start of the bidding.
                str = "Süd";
                g2.drawString(str, rand + x4 + x2 + x2, 156);
                str = (spnamen[2].getText());
                g2.setFont(f41);
                if (g2.getFontMetrics().stringWidth(str) >= x2) {
                    int l = str.length() - 4;
                    String strt;
                    do {
                        strt = str.substring(0, l) + "...";
                        l--;
                    } while (g2.getFontMetrics().stringWidth(strt) >= x2 && l > 1);
                    str = strt;
                }
                g2.drawString(str, rand + x4 + x2 + x2, 169);
                g2.setFont(f21);
                for (int i = 0; i < 8; i++) {
                    str = str = reizung[2][i].getText();
                    int xz = 0;
                    boolean itok = false;
                    StringTokenizer to1 = new StringTokenizer(str, "\u2660\u2663\u2665\u2666", true);
                    int help2 = to1.countTokens();
                    for (int ii = 0; ii < help2; ii++) {
                        String tok = to1.nextToken();
                        itok = false;
                        if (tok.indexOf(0x2660) >= 0) {// pik
                            g2.setColor(Color.black);
                            g2.drawString("\u2660", rand + x4 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2660");
                            itok = true;
                        }
                        if (tok.indexOf(0x2663) >= 0) {// Treff
                            g2.setColor(Color.black);
                            g2.drawString("\u2663", rand + x4 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2663");
                            itok = true;
                        }
                        if (tok.indexOf(0x2665) >= 0) {//Herz
                            g2.setColor(Color.red);
                            g2.drawString("\u2665", rand + x4 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2665");
                            itok = true;
                        }
                        if (tok.indexOf(0x2666) >= 0) {//Karo
                            g2.setColor(Color.red);
                            g2.drawString("\u2666", rand + x4 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2666");
                            itok = true;

                        }
                        if (!itok) {
                            g2.setFont(f21);
                            g2.setColor(Color.black);
                            g2.drawString(tok, (rand + x4 + x2 + x2 + xz), 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth(tok);
                        }
                        g2.setColor(Color.black);
                    }
                }

                // West column, three column widths from the start of the bidding.
                str = "West";
                g2.drawString(str, rand + x4 + x2 + x2 + x2, 156);
                str = (spnamen[3].getText());
                g2.setFont(f41);
                if (g2.getFontMetrics().stringWidth(str) >= x2) {
                    int l = str.length() - 4;
                    String strt;
                    do {
                        strt = str.substring(0, l) + "...";
                        l--;
                    } while (g2.getFontMetrics().stringWidth(strt) >= x2 && l > 1);
                    str = strt;
                }
                g2.drawString(str, rand + x4 + x2 + x2 + x2, 169);
                g2.setFont(f21);
                for (int i = 0; i < 8; i++) {
                    str = str = reizung[3][i].getText();
                    int xz = 0;
                    boolean itok = false;
                    StringTokenizer to1 = new StringTokenizer(str, "\u2660\u2663\u2665\u2666", true);
                    int help2 = to1.countTokens();
                    for (int ii = 0; ii < help2; ii++) {
                        String tok = to1.nextToken();
                        itok = false;
                        if (tok.indexOf(0x2660) >= 0) {// pik
                            g2.setColor(Color.black);
                            g2.drawString("\u2660", rand + x4 + x2 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2660");
                            itok = true;
                        }
                        if (tok.indexOf(0x2663) >= 0) {// Treff
                            g2.setColor(Color.black);
                            g2.drawString("\u2663", rand + x4 + x2 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2663");
                            itok = true;
                        }
                        if (tok.indexOf(0x2665) >= 0) {//Herz
                            g2.setColor(Color.red);
                            g2.drawString("\u2665", rand + x4 + x2 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2665");
                            itok = true;
                        }
                        if (tok.indexOf(0x2666) >= 0) {//Karo
                            g2.setColor(Color.red);
                            g2.drawString("\u2666", rand + x4 + x2 + x2 + x2 + xz, 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth("\u2666");
                            itok = true;

                        }
                        if (!itok) {
                            g2.setFont(f21);
                            g2.setColor(Color.black);
                            g2.drawString(tok, (rand + x4 + x2 + x2 + x2 + xz), 156 + i * 14 + 30);
                            xz += g2.getFontMetrics().stringWidth(tok);
                        }
                        g2.setColor(Color.black);
                    }
                }
                g2.setFont(f21);
                g2.setColor(Color.black);

                // Caption centred across all four bidding columns.
                str = "Die Reizung";
                g2.drawString(str, rand + x4 + (x2 + x2 + x2 + x2 - g2.getFontMetrics().stringWidth(str)) / 2, 126);
                // Caption and result are tokenised together, so suit symbols in the result are
                // coloured too, on baseline 313 below the bidding.
                str = erg1t.getText();
                str = "Erzieltes Ergebnis:              " + str;
                int xz = 0;
                boolean itok = false;
                StringTokenizer to1 = new StringTokenizer(str, "\u2660\u2663\u2665\u2666", true);
                int help2 = to1.countTokens();
                for (int ii = 0; ii < help2; ii++) {
                    String tok = to1.nextToken();
                    itok = false;
                    if (tok.indexOf(0x2660) >= 0) {// pik
                        g2.setColor(Color.black);
                        g2.drawString("\u2660", rand + x4 + xz, 313);
                        xz += g2.getFontMetrics().stringWidth("\u2660");
                        itok = true;
                    }
                    if (tok.indexOf(0x2663) >= 0) {// Treff
                        g2.setColor(Color.black);
                        g2.drawString("\u2663", rand + x4 + xz, 313);
                        xz += g2.getFontMetrics().stringWidth("\u2663");
                        itok = true;
                    }
                    if (tok.indexOf(0x2665) >= 0) {//Herz
                        g2.setColor(Color.red);
                        g2.drawString("\u2665", rand + x4 + xz, 313);
                        xz += g2.getFontMetrics().stringWidth("\u2665");
                        itok = true;
                    }
                    if (tok.indexOf(0x2666) >= 0) {//Karo
                        g2.setColor(Color.red);
                        g2.drawString("\u2666", rand + x4 + xz, 313);
                        xz += g2.getFontMetrics().stringWidth("\u2666");
                        itok = true;

                    }
                    if (!itok) {
                        g2.setFont(f21);
                        g2.setColor(Color.black);
                        g2.drawString(tok, (rand + x4 + xz), 313);
                        xz += g2.getFontMetrics().stringWidth(tok);
                    }
                    g2.setColor(Color.black);
                }

            }

            // Darstellung und Entscheidung der Turnierleitung
            g2.setColor(new Color(230, 230, 230));
            // Grey band for the director section from y 338 to 356.
            g2.fillRect(rand - 2, 338, breite + 4, 18);
            g2.setColor(Color.black);
            g2.drawLine(rand - 2, 338, rand + breite + 2, 338);
            g2.setFont(f5);
            str = "Darstellung des Turnierleiters und seine Entscheidung";
            g2.drawString(str, rand, 352);
            g2.setFont(f21);
            g2.drawLine(rand - 2, 338 + 17, rand + breite + 2, 338 + 17);
            str = ent1.getText();
            // Decision text is wrapped by hand: paragraphs split at line breaks, words at spaces
            // and tabs, each word again at suit symbols. A piece that would pass breite starts a
            // new line, and each paragraph ends its line. Lines sit 15 points apart from baseline
            // 370.
            StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
            int help5 = to1.countTokens();
            int help1 = 0;
            for (int j = 0; j < help5; j++) {
                String tt1 = to1.nextToken();
                StringTokenizer to = new StringTokenizer(tt1, " \t", false);
                int help2 = to.countTokens();
                int help3 = 0;
                for (int i = 0; i < help2; i++) {
                    String tt2 = to.nextToken();
                    StringTokenizer to2 = new StringTokenizer(tt2, "\u2660\u2663\u2665\u2666", true);
                    int help4 = to2.countTokens();
                    for (int i2 = 0; i2 < help4; i2++) {
                        String tt = to2.nextToken();
                        boolean itok = false;
                        boolean itok2 = false;
                        if (tt.indexOf(0x2660) >= 0) {// pik
                            g2.setColor(Color.black);

                            tt = "\u2660";
                            itok = true;

                        }
                        if (tt.indexOf(0x2663) >= 0) {// Treff
                            g2.setColor(Color.black);

                            tt = "\u2663";
                            itok = true;
                            itok2 = true;
                        }
                        if (tt.indexOf(0x2665) >= 0) {//Herz
                            g2.setColor(Color.red);

                            tt = "\u2665";
                            itok = true;
                            itok2 = true;
                        }
                        if (tt.indexOf(0x2666) >= 0) {//Karo
                            g2.setColor(Color.red);

                            tt = "\u2666";
                            itok = true;
                            itok2 = true;
                        }
                        if (!itok) {
                            g2.setFont(f21);
                            g2.setColor(Color.black);
                        }
                        // Wrapping is checked per piece, so a word can break just before a suit
                        // symbol, and a piece wider than breite is still drawn on a line of its
                        // own.
                        if (help3 + g2.getFontMetrics().stringWidth(tt) > breite) {
                            help1++;
                            help3 = 0;
                        }
                        g2.drawString(tt, rand + help3, 370 + help1 * 15);
                        help3 += g2.getFontMetrics().stringWidth(tt);
                        // Club, heart and diamond symbols get one extra point of space after them;
                        // spades do not.
                        if (itok2) help3++;
                        g2.setFont(f21);
                        g2.setColor(Color.black);
                    }
                    // One space width follows each word.
                    help3 += g2.getFontMetrics().stringWidth(" ");
                }
                help1++;
                help3 = 0;
            }
            // Bluffendes Paar:
            help1 = Math.max(help1, 9);
            // At least nine text lines are reserved, so the next section starts at 372 + 9 * 15 =
            // 507, or lower down for longer text.
            g2.drawLine(rand - 2, 372 + help1 * 15, rand + breite + 2, 372 + help1 * 15);
            g2.setFont(f5);
            str = "Bluffendes Paar: ";
            g2.drawString(str, rand, 372 + help1 * 15 + 15);
            int px = g2.getFontMetrics().stringWidth(str);
            g2.setFont(f21);
            str = "";
            // Null side text prints blanks, as on the blank form.
            if (beschwerde != null) str += beschwerde;
            else str += "       ";
            g2.drawString(str, rand + px, 372 + help1 * 15 + 15);
            str = "Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
            g2.drawString(str, rand, 372 + help1 * 15 + 30);
            g2.setColor(Color.lightGray);
            g2.drawLine(rand - 2, 372 + help1 * 15 + 32, rand + breite + 2, 372 + help1 * 15 + 32);
            g2.setColor(Color.black);
            // Name, street and town share one line; phone, fax and mail follow only when filled,
            // joined with " ; ".
            str = adresse1[0].getText();
            str += " " + adresse1[1].getText();
            str += ", " + adresse1[2].getText();
            g2.drawString(str, rand, 372 + help1 * 15 + 45);
            str = "";
            if (adresse1[3].getText().length() > 0) str = "Tel. " + adresse1[3].getText();
            if (adresse1[4].getText().length() > 0) {
                if (str.length() > 0) str += " ; ";
                str += "FAX:  " + adresse1[4].getText();
            }
            if (adresse1[5].getText().length() > 0) {
                if (str.length() > 0) str += " ; ";
                str += "E-Mail: " + adresse1[5].getText();
            }
            g2.drawString(str, rand, 372 + help1 * 15 + 60);

            // Stellungnahme des bluffenden Paares
            g2.setColor(new Color(230, 230, 230));
            g2.fillRect(rand - 2, 372 + help1 * 15 + 77, breite + 4, 18);
            g2.setColor(Color.black);
            g2.drawLine(rand - 2, 372 + help1 * 15 + 77, rand + breite + 2, 372 + help1 * 15 + 77);
            // Statement section: with nine text lines y0 is 374 + 135 + 92 = 601, ten ruled lines
            // follow 20 points apart, and the side borders run from the title line at 20 down to
            // y0 + 202 = 803, inside the 842-point page.
            int y0 = 374 + help1 * 15 + 92;
            g2.setFont(f5);
            str = "Stellungnahme des bluffenden Paares";
            g2.drawString(str, rand, y0);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            g2.setFont(f21);
            for (int i = 0; i < 10; i++) g2.drawLine(rand - 2, y0 + 22 + i * 20, rand + breite + 2, y0 + 22 + i * 20);
            g2.drawLine(rand - 2, 20, rand - 2, y0 + 22 + 180);
            g2.drawLine(rand + breite + 2, 20, rand + breite + 2, y0 + 22 + 180);
        } else {
            int y0 = 57;
            g2.setFont(f21);
            g2.setFont(f5);
            str = "Gegenpartei: ";

            g2.drawString(str, rand, y0);
            int px = g2.getFontMetrics().stringWidth(str);
            g2.setFont(f21);
            str = "";
            if (gegenseite != null) str += gegenseite;
            else str += "       ";
            if (b21) str += "     Die Gegenpartei will gehört werden:  Ja";
            else str += "     Die Gegenpartei will gehört werden:  Nein";
            g2.drawString(str, rand + px, y0);
            str = "Kontakt (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
            g2.drawString(str, rand, y0 + 15);
            g2.setColor(Color.lightGray);
            g2.drawLine(rand - 2, y0 + 17, rand + breite + 2, y0 + 17);
            g2.setColor(Color.black);
            str = adresse2[0].getText();
            str += " " + adresse2[1].getText();
            str += ", " + adresse2[2].getText();
            g2.drawString(str, rand, y0 + 30);
            str = "";
            if (adresse2[3].getText().length() > 0) str = "Tel. " + adresse2[3].getText();
            if (adresse2[4].getText().length() > 0) {
                if (str.length() > 0) str += " ; ";
                str += "FAX:  " + adresse2[4].getText();
            }
            if (adresse2[5].getText().length() > 0) {
                if (str.length() > 0) str += " ; ";
                str += "E-Mail: " + adresse2[5].getText();
            }
            g2.drawString(str, rand, y0 + 45);
            y0 += 15;
            // Stellungnahme der Gegenpartei
            g2.setColor(new Color(230, 230, 230));
            g2.fillRect(rand - 2, y0 + 47, breite + 4, 19);
            g2.setColor(Color.black);
            g2.drawLine(rand - 2, y0 + 47, rand + breite + 2, y0 + 47);
            y0 += 64;
            g2.setFont(f5);
            str = "Stellungnahme der Gegenpartei";
            g2.drawString(str, rand, y0);
            g2.setFont(f21);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            for (int i = 0; i < 10; i++) g2.drawLine(rand - 2, y0 + 22 + i * 20, rand + breite + 2, y0 + 22 + i * 20);
            g2.drawLine(rand - 2, 20, rand - 2, y0 + 22 + 180);
            g2.drawLine(rand + breite + 2, 20, rand + breite + 2, y0 + 22 + 180);
            // Turnierschieds und Disziplinargericht
            g2.setColor(new Color(230, 230, 230));
            g2.fillRect(rand - 2, y0 + 202, breite + 4, 18);  // 202
            g2.setColor(Color.black);

            y0 += 217;
            g2.setFont(f5);
            str = "Turnierschieds- und Disziplinargericht: ";
            g2.drawString(str, rand, y0);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            str = "Besetzung";
            y0 += 17;
            g2.drawString(str, rand + (breite - g2.getFontMetrics().stringWidth(str)) / 2, y0);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            g2.setFont(f21);
            for (int i = 0; i < 3; i++) {
                g2.setFont(f21);
                str = (i + 1) + ".)";
                g2.drawString(str, rand + (breite / 3) * i + 5, y0 + 17);
                g2.setFont(f1);
                str = "(Name, Vorname)";

                g2.drawString(str, rand + (breite / 3) * i + 5 + ((breite / 3) - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 32);
                str = "(Unterschrift)";
                g2.drawString(str, rand + (breite / 3) * i + 5 + ((breite / 3) - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 62);
            }

            g2.drawLine(rand + breite / 3, y0 + 2, rand + breite / 3, y0 + 64);
            g2.drawLine(rand + breite / 3 * 2, y0 + 2, rand + breite / 3 * 2, y0 + 64);
            g2.setFont(f21);
            g2.drawLine(rand - 2, y0 + 64, rand + breite + 2, y0 + 64);
            y0 += 64;
            str = "Kontakt des Vorsitzenden (Name, Vorname, Adresse, ggfs. Tel., Fax und e-mail):";
            g2.drawString(str, rand, y0 + 15);
            g2.setColor(Color.lightGray);
            g2.drawLine(rand - 2, y0 + 17, rand + breite + 2, y0 + 17);
            g2.setColor(Color.black);
            g2.drawLine(rand - 2, y0 + 62, rand + breite + 2, y0 + 62);
            y0 += 77;
            // Protestgebühr:
            str = "Die Protestgebühr   wird einbehalten / wird zurückgegeben";
            g2.drawString(str, rand, y0);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            y0 += 17;
            str = "Bemerkungen zur Protestgebühr: ";
            g2.drawString(str, rand, y0);
            g2.setColor(new Color(230, 230, 230));
            g2.fillRect(rand - 2, y0 + 2, breite + 4, 18);
            g2.setColor(Color.black);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            y0 += 17;
            // Entscheidung
            g2.setFont(f5);
            str = "Entscheidung und ggfs. Begründung";
            g2.drawString(str, rand, y0);
            g2.setFont(f21);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            for (int i = 0; i < 10; i++) g2.drawLine(rand - 2, y0 + 22 + i * 20, rand + breite + 2, y0 + 22 + i * 20);

            // DBV-Geschäftsstelle
            g2.setColor(new Color(230, 230, 230));
            g2.fillRect(rand - 2, y0 + 202, breite + 4, 18);  // 202
            g2.setColor(Color.black);
            y0 += 217;
            g2.setFont(f5);
            str = "DBV-Geschäftsstelle";
            g2.drawString(str, rand, y0);
            g2.setFont(f21);
            g2.drawLine(rand - 2, y0 + 2, rand + breite + 2, y0 + 2);
            y0 += 2;
            str = "Protest - Nr.:";
            g2.drawString(str, rand, y0 + 15);
            g2.drawLine(rand + breite / 2, y0, rand + breite / 2, y0 + 17);
            str = "aus dem Jahr: ";
            g2.drawString(str, rand + breite / 2 + 5, y0 + 15);
            y0 += 17;
            g2.drawLine(rand - 2, y0, rand + breite + 2, y0);
            g2.drawLine(rand - 2, 20, rand - 2, y0);
            g2.drawLine(rand + breite + 2, 20, rand + breite + 2, y0);
        }
        // Page 0 has been drawn.
        return PAGE_EXISTS;
    }


}
