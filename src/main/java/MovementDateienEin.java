/*
 * Loads stored table movements (seats and board sets per table and round) for the tournament kinds
 * chosen by a bit mask (1 pair, 2 individual, 4 team), shows them as a tree inside an internal
 * desktop, and adds new ones. The constructor reads each selected serialized store into movedat
 * and, when modus is true, builds the menu, a desktop pane and the tree window; a double click on
 * a tree leaf hands that entry to showtische. New movements come from three sources: getstart
 * generates them from a typed first-round layout, speichermovement imports them from a text file,
 * and the score-file readers decode a binary file and pass the result to showtische without
 * storing it. speichermovement appends to the in-memory store, rewrites that store's file and
 * calls updatetree, which rebuilds the tree from movedat.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Most actions replace shared fields such as tische, stframe and tiframe rather than keeping state
 * per window, so each field describes only the latest dialog, import or display window.
 */
class MovementDateienEin extends JInternalFrame {
    /**
     * Holds the stores paar, individual and team. Each is a Vector indexed by table count, then by
     * round count, then by movement-kind slot, and ends in a list of Object[] entries
     * {description, tables, extra}. The tree is built from this nesting, and speichermovement
     * appends to it.
     */
    MovementDateien movedat;

    /**
     * Provides the help object, the license string that gates the score-file submenu, and the two
     * version parts that speichermovement writes into each store file.
     */
    Merlin parent;

    /**
     * Result of the latest import or generation: one Vector per table, each holding one
     * Tischbelegung per round. Every path assigns a new Vector before filling it, so a window that
     * already received the previous Vector keeps its own data.
     */
    Vector tische = new Vector();

    String dateiname;

    String dateibeschreibung;

    /**
     * The constructor overwrites this with each store it reads, so after loading it holds the
     * header int of the last file read. The load error dialogs print it.
     */
    int dateiversion; // Version der Movementdaten

    /**
     * Hosts the tree window and every input, display and confirm window opened from the menu.
     */
    JDesktopPane desk;

    Container contentpane;

    /**
     * Set by getstart from the typed table count. The OK handler reads this field at click time,
     * so the value must still match the size the dialog's input arrays were built with.
     */
    int anztische;

    /**
     * Current seats and board set of each table while the OK handler generates rounds. The handler
     * advances these values in place after each recorded round.
     */
    Tischbelegung runde[];

    /**
     * Reassigned for every new-movement dialog. The OK and cancel handlers dispose whichever frame
     * this field holds when they are clicked.
     */
    JInternalFrame stframe; // Tischeingabe

    /**
     * Holds only the most recently opened display window.
     */
    JInternalFrame tiframe; // Tische anzeigen

    int runden;

    /**
     * Bit mask checked throughout: bit 1 pair, bit 2 individual, bit 4 team. Several bits can be
     * set at once; for example, 5 loads and shows the pair and team stores.
     */
    int tart; // Turnierart

    JPanel content;

    /**
     * Tree labels for the pair kinds. The array index is the kind slot k under each round count,
     * so the order must match paarbe2, which decides the slot during import.
     */
    String paarbe[] = { "(Howell)", "(Interwoven-Howell)", "(Stanza)", "(Simultan)",
            "(Barometer)" };

    String indbe[] = { "(Individual)" };

    /**
     * Team labels, indexed by kind slot in the same way as paarbe.
     */
    String teambe[] = { "(Team)", "(Liga)", "(Dupliziertes Paar-Movement)" };

    /**
     * Names matched against the kind line of an imported text file. The index of the match becomes
     * the slot where the movement is stored, so reordering these arrays would change which label
     * stored data gets.
     */
    String paarbe2[] = { "Howell", "Interwoven", "Stanza", "Simultan", "Barometer" };

    String indbe2[] = { "Individual" };

    /**
     * Team counterpart of paarbe2, also indexed by kind slot.
     */
    String teambe2[] = { "Team", "Liga", "Dupliziertes Paar-Movement" };

    JTree tree;

    /**
     * Double-click handler shared by every tree instance. updatetree attaches it to each rebuilt
     * tree.
     */
    MouseListener ml;

    JInternalFrame treeframe;

    /**
     * Kept so that updatetree can place a rebuilt tree in the same window without recreating the
     * frame.
     */
    JScrollPane treeView; // Movement-Treeview

    /**
     * Close item of the Datei menu. The frame's closing listener also clicks it, so both paths
     * share one shutdown sequence.
     */
    JMenuItem quittt;

    /**
     * Version text inserted into the about box.
     */
    String mgversion = "1.01";

    /**
     * Table and round counts read from the header of the most recently imported text file.
     */
    int tneu, rneu;

    /**
     * When false, the constructor only loads the stores. The menu, desktop and tree are not built,
     * so desk, tree, treeView, ml and quittt stay null.
     */
    boolean modus;

    /**
     * Takes the parent frame, the tournament bit mask tt, and mod, which decides whether the
     * visible interface is built as well.
     */
    MovementDateienEin(Merlin fr, int tt, boolean mod) {
        super(" Movementgenerator und Movementanzeige", true, // resizable
                true, // closable
                true, // maximizable
                true);// iconifiable

        parent = fr;
        tart = tt;
        modus = mod;

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setFrameIcon(new ImageIcon("images/wechsel.gif"));

// Listener für InternalFrame anmelden

        InternalFrameListener ifl = new InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                // Closing the frame clicks the close menu item, so every inner frame runs its own
                // default close action before this frame is disposed. quittt exists only when
                // modus is true.
                quittt.doClick();
            }

            public void windowOpened(WindowEvent e) {

            }
        };
        this.addInternalFrameListener(ifl);

// Movementdateien einlesen
        movedat = new MovementDateien();

        // Each store file starts with the int written by speichermovement, followed by one
        // serialized Vector, and is read in that order. A missing file is silent and leaves the
        // movedat field as MovementDateien created it.
        try {

            // Bit 1 selects the pair store. The stored object must be a Vector; any other type
            // raises ClassCastException, which none of the catches below handle.
            if ((tart & (1)) == 1) {
                FileInputStream filein = new FileInputStream("ini/paar.move");
                ObjectInputStream in = new ObjectInputStream(filein);
                dateiversion = in.readInt();
                movedat.paar = (Vector) in.readObject();
                in.close();
            }

        } catch (FileNotFoundException nf) {
            // no store yet (first start): the start-up import writes it
        } catch (IOException eo) {
            // The message combines tart, the version value and the exception text. If readInt
            // itself failed, dateiversion may still hold the value from a store read earlier.
            JOptionPane.showMessageDialog(null,
                    "Lesefehler Turnierart: " + tart + " Dateiversion " + dateiversion
                            + eo.getMessage(), "Fehler beim Howelldaten einlesen",
                    JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException cf) {
            // ObjectInputStream throws this when the stream names a class it cannot load, such as
            // an element type stored inside the Vector.
            JOptionPane.showMessageDialog(null, "Class not Found " + cf.getMessage(),
                    "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        }

        try {
            // Bit 2 selects the individual store, which has the same format as the pair store.
            if ((tart & (2)) == 2) {
                FileInputStream filein = new FileInputStream("ini/ind.move");
                ObjectInputStream in = new ObjectInputStream(filein);
                dateiversion = in.readInt();
                movedat.individual = (Vector) in.readObject();
                in.close();
            }

        } catch (FileNotFoundException nf) {
            // no store yet (first start): the start-up import writes it
        } catch (IOException eo) {
            JOptionPane.showMessageDialog(null,
                    "Lesefehler Turnierart: " + tart + " Dateiversion " + dateiversion
                            + eo.getMessage(), "Fehler beim Howelldaten einlesen",
                    JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException cf) {
            JOptionPane.showMessageDialog(null, "Class not Found " + cf.getMessage(),
                    "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        }

        try {
            // Bit 4 selects the team store, again with the same int-then-Vector layout.
            if ((tart & (4)) == 4) {
                FileInputStream filein = new FileInputStream("ini/team.move");
                ObjectInputStream in = new ObjectInputStream(filein);
                dateiversion = in.readInt();
                movedat.team = (Vector) in.readObject();
                in.close();
            }

        } catch (FileNotFoundException nf) {
            // no store yet (first start): the start-up import writes it
        } catch (IOException eo) {
            // A failure stops loading at that file only; the other stores are read on their own.
            JOptionPane.showMessageDialog(null,
                    "Lesefehler Turnierart: " + tart + " Dateiversion " + dateiversion
                            + eo.getMessage(), "Fehler beim Howelldaten einlesen",
                    JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException cf) {
            JOptionPane.showMessageDialog(null, "Class not Found " + cf.getMessage(),
                    "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        }

        // Everything below builds the visible interface. With modus false, the frame holds only
        // the loaded data.
        if (modus) {

// Menue für den Hauptframe

            // File-Menue erzeugen
            JMenuBar menuBar = new JMenuBar();
            menuBar.setOpaque(true);

            // The Datei menu's items depend on tart. Building it also creates quittt, which the
            // closing listener above relies on.
            JMenu datei = buildTurnierMenu();

            // Hilfe-Menue erzeugen
            JMenu hilfe = buildHilfeMenu();

            // Menues zusammensetzen
            menuBar.add(datei);
            menuBar.add(hilfe);

            // Menue an Frame anketten
            this.setJMenuBar(menuBar);

            // Desktoppane erzeugen
            desk = new JDesktopPane();
            desk.setBackground(new Color(210, 255, 210));

            contentpane = this.getContentPane();
            // Binds the help key on the content pane to the same help entry that the Hilfe menu
            // and the dialog help button open.
            parent.mainHB.enableHelpKey(contentpane, "extras.move", null);

            // A horizontal box layout with the desktop pane as its only child, so the desktop
            // takes the content pane's space.
            contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.X_AXIS));

            // The listener reads the tree field at event time. After updatetree replaces the tree,
            // rows are still resolved against the current one.
            ml = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    int selRow = tree.getRowForLocation(e.getX(), e.getY());
                    TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                    // getRowForLocation returns -1 for clicks outside any row, and only a hit row
                    // leads on to the path and node.
                    if (selRow != -1) {
                        if (e.getClickCount() == 2) {
                            DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath
                                    .getLastPathComponent();
                            if (node == null)
                                return;
                            Object nodeInfo = node.getUserObject();
                            // Only leaves built from stored entries carry a BookInfo. Kind and
                            // count nodes have String user objects, and a kind node with no
                            // movements is a leaf too, so the instanceof test filters it out.
                            if (node.isLeaf() && nodeInfo instanceof BookInfo) {
                                BookInfo book = (BookInfo) nodeInfo;
                                // Passes the entry's copied array, the list it sits in, its index
                                // there, the tournament kind (0 pair, 1 individual, 2 team) and
                                // the kind slot.
                                showtische(book.move, book.vec, book.index, book.art1,
                                        book.art2);
                            }
                        }
                    }
                }
            };

// Movementdaten in Tree einlesen

// Tree oben

            DefaultMutableTreeNode top2 = new DefaultMutableTreeNode("Movementdateien");
            // Tree shape: a root, one node per selected tournament kind, then table-count nodes,
            // round-count nodes, and one leaf per stored movement. Count nodes without movements
            // below them are dropped.
            DefaultMutableTreeNode paartree;

            // Individual is listed first, then pair, then team, whatever order the bits have.
            if ((tart & (2)) == 2) {
                paartree = new DefaultMutableTreeNode("Individualturnier");
                top2.add(paartree);

                // i is the table count, because the store's outer index is the number of tables;
                // for example, element 7 becomes the node "7 Tische".
                for (int i = 0; i < movedat.individual.size(); i++) {
                    DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                            + " Tische");
                    Vector tv = (Vector) movedat.individual.elementAt(i);
                    for (int j = 0; j < tv.size(); j++) {
                        DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                                + " Runden");
                        Vector tartv = (Vector) tv.elementAt(j);
                        // k is the kind slot. indbe[k] is evaluated only when slot k holds
                        // entries, so the empty padding slots that speichermovement creates never
                        // need a label.
                        for (int k = 0; k < tartv.size(); k++) {
                            Vector tmv = (Vector) tartv.elementAt(k);
                            for (int l = 0; l < tmv.size(); l++) {
                                Object[] dat = (Object[]) tmv.elementAt(l);
                                DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                        new BookInfo(tmv, l, k, 1, indbe[k]));
                                rdtree.add(movtree);
                            }
                        }
                        // Round counts without any stored movement are skipped. Padding entries
                        // created by speichermovement therefore never appear in the tree.
                        if (rdtree.getChildCount() > 0) {
                            titree.add(rdtree);
                        }
                    }
                    if (titree.getChildCount() > 0) {
                        paartree.add(titree);
                    }
                }
            }

            // Same walk over the pair store, with leaves labelled from paarbe.
            if ((tart & (1)) == 1) {

                paartree = new DefaultMutableTreeNode("Paarturnier");
                top2.add(paartree);

                for (int i = 0; i < movedat.paar.size(); i++) {
                    DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                            + " Tische");
                    Vector tv = (Vector) movedat.paar.elementAt(i);
                    for (int j = 0; j < tv.size(); j++) {
                        DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                                + " Runden");
                        Vector tartv = (Vector) tv.elementAt(j);
                        for (int k = 0; k < tartv.size(); k++) {
                            Vector tmv = (Vector) tartv.elementAt(k);
                            for (int l = 0; l < tmv.size(); l++) {
                                Object[] dat = (Object[]) tmv.elementAt(l);
                                DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                        new BookInfo(tmv, l, k, 0, paarbe[k]));
                                rdtree.add(movtree);
                            }
                        }
                        if (rdtree.getChildCount() > 0) {
                            titree.add(rdtree);
                        }
                    }
                    if (titree.getChildCount() > 0) {
                        paartree.add(titree);
                    }
                }
            }

            // Same walk over the team store, with leaves labelled from teambe.
            if ((tart & (4)) == 4) {
                paartree = new DefaultMutableTreeNode("Teamturnier");
                top2.add(paartree);

                for (int i = 0; i < movedat.team.size(); i++) {
                    DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                            + " Tische");
                    Vector tv = (Vector) movedat.team.elementAt(i);

                    for (int j = 0; j < tv.size(); j++) {
                        DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                                + " Runden");
                        Vector tartv = (Vector) tv.elementAt(j);
                        for (int k = 0; k < tartv.size(); k++) {
                            Vector tmv = (Vector) tartv.elementAt(k);
                            for (int l = 0; l < tmv.size(); l++) {
                                Object[] dat = (Object[]) tmv.elementAt(l);
                                DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                        new BookInfo(tmv, l, k, 2, teambe[k]));
                                rdtree.add(movtree);
                            }
                        }
                        if (rdtree.getChildCount() > 0) {
                            titree.add(rdtree);
                        }
                    }
                    if (titree.getChildCount() > 0) {
                        paartree.add(titree);
                    }
                }
            }
            // The mouse listener is attached here and again in updatetree, because each rebuild
            // creates a new JTree.
            tree = new JTree(top2);

            tree.addMouseListener(ml);

            treeView = new JScrollPane(tree);

            // Frames in DeskToppane Packen
            contentpane.add(desk);
            treeView.setPreferredSize(new Dimension(400, 300));
            // The second flag is false, so this tree window has no close control while the outer
            // frame is open.
            treeframe = new JInternalFrame("Vorhandene Movementdateien", true, false,
                    true, true);
            treeframe.getContentPane().add(treeView);
            desk.add(treeframe, 0);
            treeframe.pack();
            treeframe.setVisible(true);

        }

    } // Konstruktor

    /**
     * Builds the Hilfe menu. One item opens the parent's help at the same entry id that is bound
     * to the help key; the other shows the about box.
     */
    protected JMenu buildHilfeMenu() {
        JMenu hilfe;

        // Eintraege fuer das Hilfe-Menue
        JMenuItem aboutmenu;

        hilfe = new JMenu("Hilfe");

        JMenuItem openHelp = new JMenuItem("Hilfe zum \"Movement-Generator\"");
        openHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hilfe zum Movementgenerator anzeigen
                parent.mainHB.setCurrentID("extras.move");
                parent.mainHB.setDisplayed(true);
            }
        });
        hilfe.add(openHelp);

        aboutmenu = new JMenuItem("Infos zum Movementgenerator");
        aboutmenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showAboutBox();
            }
        });
        hilfe.add(aboutmenu);

        return hilfe;
    }

    /**
     * Shows an information dialog containing mgversion, positioned relative to the desktop pane.
     */
    public void showAboutBox() {

        String ABOUTMSG = "Merlin Movementgenerator\nVersion: " + mgversion + " \n \n"
                + "Programmmodul zum Anzeigen und Ändern \n der vorhandenen Movements \n sowie zum Erzeugen neuer Movements"
                + "\n \n";

        JOptionPane.showMessageDialog(desk, ABOUTMSG, "Merlin-Movementgenerator",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds the Datei menu. It has three submenus (new movement, score-file import, text-file
     * import), each filled according to the tournament bits, followed by the close item; every
     * item gets its own listener below.
     */
    protected JMenu buildTurnierMenu() {

        JMenu neutt, loadtt, load2tt;

        JMenu datei;

        JMenuItem paart, tpaart, rpaart, indt, teamt, ipaart;

        JMenuItem l0t, l1t, l2t;

        datei = new JMenu("Datei");

        // Hauptmenues definieren
        neutt = new JMenu("Neues Movement");
        loadtt = new JMenu("Scoren-Datei einlesen");
        load2tt = new JMenu("Movement-Text-Datei einlesen");

        // Untermenues
        l0t = new JMenuItem("Individualturnier");
        // Text import for individual movements. The user picks one or more files, each is imported
        // through speichermovement with kind 1, and the names of files already imported are kept
        // in ini/moveadd.dat, a list shared by all three text imports.
        l0t.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

// Merlin-Datei einlesen

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                TurnierFilter ff = new TurnierFilter("i", "Merlin-Individualturnierdateien");
                fc.addChoosableFileFilter(ff);
                // The chooser starts in the movements folder under the current working directory.
                fc.setCurrentDirectory(new File(System.getProperty("user.dir")
                        + "/movements"));
                // Preselects the typed filter while the accept-all filter stays available, so any
                // file can still be chosen.
                fc.setFileFilter(ff);
                fc.setMultiSelectionEnabled(true);

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File[] file = fc.getSelectedFiles();

                    // If the list file is missing or unreadable, the exception is ignored and the
                    // list starts empty, so every chosen file counts as new.
                    Vector addmov = new Vector();
                    try {
                        FileInputStream filein = new FileInputStream("ini/moveadd.dat");
                        ObjectInputStream input = new ObjectInputStream(filein);
                        addmov = (Vector) input.readObject();
                        input.close();
                    } catch (Exception e1) {
                    }

                    int ret, ret2 = 0;
                    for (int iii = 0; iii < file.length; iii++) {

                        String dnam = file[iii].getName();
                        // CANCEL_OPTION, which the YES/NO dialog never returns, marks a name that was not
                        // imported before and no question was asked.
                        ret = JOptionPane.CANCEL_OPTION;

                        // Names are compared without their folder, so a file whose name is already
                        // listed asks the question even if it comes from another folder.
                        if (addmov.contains(dnam))
                            ret = JOptionPane.showInternalConfirmDialog(
                                    MovementDateienEin.this,
                                    "Movement wurde schon einmal importiert!\n"
                                            + "Soll es erneut eingelesen werden?",
                                    "Merlin-Movementimport", JOptionPane.YES_NO_OPTION);
                        // Import runs after a yes, or when no question was asked. A no skips only
                        // this file; the loop continues with the next one.
                        if (ret == JOptionPane.YES_OPTION
                                || ret == JOptionPane.CANCEL_OPTION) // CANCEL: kein
                        // dialog
                        {
                            // A name is recorded only after a first import that speichermovement
                            // reports as successful. A confirmed re-import leaves the list
                            // unchanged, and a failed first import leaves the name off the list so
                            // it is not asked about next time.
                            if (speichermovement(1, file[iii]))
                                if (ret == JOptionPane.CANCEL_OPTION) {
                                    addmov.add(dnam); // Erstimport
                                    ret2 = 1;
                                }
                        }
                    }
                    // ret2 becomes 1 only if some name was added. The list is then written once
                    // after the loop and otherwise left untouched; write errors are ignored.
                    if (ret2 == 1) {
                        try {
                            FileOutputStream fileout = new FileOutputStream(
                                    "ini/moveadd.dat");
                            ObjectOutputStream output = new ObjectOutputStream(fileout);
                            output.writeObject(addmov);
                            output.close();
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        });

        l1t = new JMenuItem("Paarturnier");
        // Same flow for pair movements, stored with kind 0.
        l1t.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

// Merlin-Datei einlesen

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                TurnierFilter ff = new TurnierFilter("p", "Merlin-Paarturnierdateien");
                fc.addChoosableFileFilter(ff);
                fc.setCurrentDirectory(new File(System.getProperty("user.dir")
                        + "/movements"));
                fc.setFileFilter(ff);
                fc.setMultiSelectionEnabled(true);

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File[] file = fc.getSelectedFiles();

                    Vector addmov = new Vector();
                    try {
                        FileInputStream filein = new FileInputStream("ini/moveadd.dat");
                        ObjectInputStream input = new ObjectInputStream(filein);
                        addmov = (Vector) input.readObject();
                        input.close();
                    } catch (Exception e1) {
                    }

                    int ret, ret2 = 0;
                    for (int iii = 0; iii < file.length; iii++) {

                        String dnam = file[iii].getName();
                        ret = JOptionPane.CANCEL_OPTION;

                        if (addmov.contains(dnam))
                            ret = JOptionPane.showInternalConfirmDialog(
                                    MovementDateienEin.this,
                                    "Movement wurde schon einmal importiert!\n"
                                            + "Soll es erneut eingelesen werden?",
                                    "Merlin-Movementimport", JOptionPane.YES_NO_OPTION);
                        if (ret == JOptionPane.YES_OPTION
                                || ret == JOptionPane.CANCEL_OPTION) // CANCEL: kein
                        // dialog
                        {
                            if (speichermovement(0, file[iii]))
                                if (ret == JOptionPane.CANCEL_OPTION) {
                                    addmov.add(dnam); // Erstimport
                                    ret2 = 1;
                                }
                        }
                    }
                    if (ret2 == 1) {
                        try {
                            FileOutputStream fileout = new FileOutputStream(
                                    "ini/moveadd.dat");
                            ObjectOutputStream output = new ObjectOutputStream(fileout);
                            output.writeObject(addmov);
                            output.close();
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        });

        l2t = new JMenuItem("Teamturnier");
        // Same flow for team movements, stored with kind 2.
        l2t.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

// Merlin-Datei einlesen

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                TurnierFilter ff = new TurnierFilter("t", "Merlin-Teamturnierdateien");
                fc.addChoosableFileFilter(ff);
                fc.setCurrentDirectory(new File(System.getProperty("user.dir")
                        + "/movements"));
                fc.setFileFilter(ff);
                fc.setMultiSelectionEnabled(true);

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File[] file = fc.getSelectedFiles();

                    Vector addmov = new Vector();
                    try {
                        FileInputStream filein = new FileInputStream("ini/moveadd.dat");
                        ObjectInputStream input = new ObjectInputStream(filein);
                        addmov = (Vector) input.readObject();
                        input.close();
                    } catch (Exception e1) {
                    }

                    int ret, ret2 = 0;
                    for (int iii = 0; iii < file.length; iii++) {

                        String dnam = file[iii].getName();
                        ret = JOptionPane.CANCEL_OPTION;

                        if (addmov.contains(dnam))
                            ret = JOptionPane.showInternalConfirmDialog(
                                    MovementDateienEin.this,
                                    "Movement wurde schon einmal importiert!\n"
                                            + "Soll es erneut eingelesen werden?",
                                    "Merlin-Movementimport", JOptionPane.YES_NO_OPTION);
                        if (ret == JOptionPane.YES_OPTION
                                || ret == JOptionPane.CANCEL_OPTION) // CANCEL: kein
                        // dialog
                        {
                            if (speichermovement(2, file[iii]))
                                if (ret == JOptionPane.CANCEL_OPTION) {
                                    addmov.add(dnam); // Erstimport
                                    ret2 = 1;
                                }
                        }
                    }
                    if (ret2 == 1) {
                        try {
                            FileOutputStream fileout = new FileOutputStream(
                                    "ini/moveadd.dat");
                            ObjectOutputStream output = new ObjectOutputStream(fileout);
                            output.writeObject(addmov);
                            output.close();
                        } catch (Exception e1) {
                        }
                    }

                }
            }
        });

        // Untermenues
        rpaart = new JMenuItem("Paarturnier");
        // Score-file reader for pairs. Table and round counts come from the file name, fixed
        // binary records are decoded into tische, and the result goes to showtische without being
        // stored.
        rpaart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                // If this start folder is absent, JFileChooser moves to the nearest existing
                // parent or to its default directory.
                String direct = "D:/ATARI/MagiC_C/BRIDGE/SCOREN/MOVEMENT";
                fc.setCurrentDirectory(new File(direct));

                Dimension d = fc.getPreferredSize();
                // Widens the chooser by 50 pixels over its preferred size.
                d.width += 50;
                fc.setPreferredSize(d);

                // Preselects a file name of the expected shape; any other file can still be
                // picked.
                fc.setSelectedFile(new File("34HOW14.9"));

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();

                    String ext = null;
                    String datn = null;
                    String s = file.getName();
                    // Splits the name at its last dot. A name with no dot, or with the dot first
                    // or last, leaves ext or datn null, and the action returns without reading
                    // anything.
                    int i = s.lastIndexOf('.');

                    if (i > 0 && i < s.length() - 1) {
                        ext = s.substring(i + 1).toLowerCase();
                        datn = s.substring(0, i).toLowerCase();
                    }

                    int anzt = 0;
                    int anzr = 0;

                    if (ext == null || datn == null)
                        return;

                    // Keeps only the digits of the extension as the table count; for example,
                    // extension "7" gives 7 tables. An extension without digits gives an empty
                    // string, and parseInt then throws NumberFormatException.
                    char[] source = ext.toCharArray();
                    char[] result = new char[source.length];
                    int j = 0;

                    for (int k = 0; k < result.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                    }
                    ext = new String(result, 0, j);
                    anzt = Integer.parseInt(ext);

                    // Rounds come from the digits of the base name starting at its third
                    // character. For "p1h13.7" the base is "p1h13", the digits after index 1 are
                    // "13", so there are 13 rounds. With no digits there, the count defaults to 2
                    // × tables − 1 (13 for 7 tables). A base of two characters or fewer skips the
                    // loop and leaves 0 rounds.
                    source = datn.toCharArray();
                    result = new char[source.length];
                    j = 0;

                    for (int k = 2; k < source.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                        datn = new String(result, 0, j);
                        if (j > 0)
                            anzr = Integer.parseInt(datn);
                        else
                            anzr = anzt * 2 - 1;
                    }

                    // Starts a new table list, as described on the tische field.
                    tische = new Vector();
                    DataInputStream input = null;

                    try {
                        FileInputStream filein = new FileInputStream(file);
                        input = new DataInputStream(filein);

                        // Reads tables × rounds records, table by table. Each record holds five
                        // values in the order north, east, board, south, west.
                        for (int k = 0; k < anzt; k++) {

                            Vector ti = new Vector();
                            for (int l = 0; l < anzr; l++) {

                                // Each value is two signed bytes combined as first × 255 + second;
                                // for example, bytes 0 and 12 give 12. Byte values of 128 or more
                                // read as negative.
                                int dummy = input.readByte();
                                int nord = input.readByte();
                                nord += dummy * 255;

                                dummy = input.readByte();
                                int ost = input.readByte();
                                ost += dummy * 255;

                                dummy = input.readByte();
                                int board = input.readByte();
                                board += dummy * 255;

                                dummy = input.readByte();
                                int sued = input.readByte();
                                sued += dummy * 255;

                                dummy = input.readByte();
                                int west = input.readByte();
                                west += dummy * 255;

                                Tischbelegung tib = new Tischbelegung();

                                tib.nord = nord;
                                tib.sued = sued;
                                tib.ost = ost;
                                tib.west = west;

                                // Board sets are kept 0-based, so a file value of 1 becomes 0.
                                tib.boardsatz = board - 1;

                                ti.add(tib);

                            }
                            tische.add(ti);
                        }

                        input.close();

                    } catch (IOException e1) {
                        // A read error, such as reaching the end of the file before all records,
                        // only closes the stream. Tables completed before it stay in tische and
                        // are still shown, while a partly read table is dropped.
                        try {
                            if (input != null)
                                input.close();
                        } catch (IOException e2) {
                        }
                    }

                    // Packs the result like a stored entry with an empty description. An empty
                    // list and index -1 are passed in place of a store position.
                    Object[] dat = new Object[2];
                    dat[0] = "";
                    dat[1] = tische;

                    Vector h = new Vector();
                    showtische(dat, h, -1, 0, 0);
                }
            }
        });

        ipaart = new JMenuItem("Individualturnier");
        // Same reader for individual movements; only the table count below differs.
        ipaart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                String direct = "D:/ATARI/MagiC_C/BRIDGE/SCOREN/MOVEMENT";
                fc.setCurrentDirectory(new File(direct));

                Dimension d = fc.getPreferredSize();
                d.width += 50;
                fc.setPreferredSize(d);

                fc.setSelectedFile(new File("34HOW14.9"));

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();

                    String ext = null;
                    String datn = null;
                    String s = file.getName();
                    int i = s.lastIndexOf('.');

                    if (i > 0 && i < s.length() - 1) {
                        ext = s.substring(i + 1).toLowerCase();
                        datn = s.substring(0, i).toLowerCase();
                    }

                    int anzt = 0;
                    int anzr = 0;

                    if (ext == null || datn == null)
                        return;

                    char[] source = ext.toCharArray();
                    char[] result = new char[source.length];
                    int j = 0;

                    for (int k = 0; k < result.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                    }
                    ext = new String(result, 0, j);
                    anzt = Integer.parseInt(ext);
                    // The extension number is divided by four using integer division, so 28 and 30
                    // both give 7 tables. The default round count then uses the divided value.
                    anzt /= 4;

                    source = datn.toCharArray();
                    result = new char[source.length];
                    j = 0;

                    for (int k = 2; k < source.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                        datn = new String(result, 0, j);
                        if (j > 0)
                            anzr = Integer.parseInt(datn);
                        else
                            anzr = anzt * 2 - 1;
                    }

                    tische = new Vector();
                    DataInputStream input = null;

                    try {
                        FileInputStream filein = new FileInputStream(file);
                        input = new DataInputStream(filein);

                        for (int k = 0; k < anzt; k++) {

                            Vector ti = new Vector();
                            for (int l = 0; l < anzr; l++) {

                                int dummy = input.readByte();
                                int nord = input.readByte();
                                nord += dummy * 255;

                                dummy = input.readByte();
                                int ost = input.readByte();
                                ost += dummy * 255;

                                dummy = input.readByte();
                                int board = input.readByte();
                                board += dummy * 255;

                                dummy = input.readByte();
                                int sued = input.readByte();
                                sued += dummy * 255;

                                dummy = input.readByte();
                                int west = input.readByte();
                                west += dummy * 255;

                                Tischbelegung tib = new Tischbelegung();

                                tib.nord = nord;
                                tib.sued = sued;
                                tib.ost = ost;
                                tib.west = west;

                                tib.boardsatz = board - 1;

                                ti.add(tib);

                            }
                            tische.add(ti);
                        }

                        input.close();

                    } catch (IOException e1) {
                        try {
                            if (input != null)
                                input.close();
                        } catch (IOException e2) {
                        }
                    }

                    Object[] dat = new Object[2];
                    dat[0] = "";
                    dat[1] = tische;

                    Vector h = new Vector();
                    // Shown as tournament kind 1.
                    showtische(dat, h, -1, 1, 0);
                }
            }
        });

        tpaart = new JMenuItem("Teamturnier");
        // Same reader for team movements; only the default round count differs.
        tpaart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                JFileChooser fc = new JFileChooser();
                fc.setAcceptAllFileFilterUsed(true);

                String direct = "D:/ATARI/MagiC_C/BRIDGE/SCOREN/MOVEMENT";
                fc.setCurrentDirectory(new File(direct));

                Dimension d = fc.getPreferredSize();
                d.width += 50;
                fc.setPreferredSize(d);

                fc.setSelectedFile(new File("34HOW14.9"));

                int returnVal = fc.showDialog(MovementDateienEin.this, "Laden");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();

                    String ext = null;
                    String datn = null;
                    String s = file.getName();
                    int i = s.lastIndexOf('.');

                    if (i > 0 && i < s.length() - 1) {
                        ext = s.substring(i + 1).toLowerCase();
                        datn = s.substring(0, i).toLowerCase();
                    }

                    int anzt = 0;
                    int anzr = 0;

                    if (ext == null || datn == null)
                        return;

                    char[] source = ext.toCharArray();
                    char[] result = new char[source.length];
                    int j = 0;

                    for (int k = 0; k < result.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                    }
                    ext = new String(result, 0, j);
                    System.out.println("Anz Tische:" + anzt);
                    anzt = Integer.parseInt(ext);

                    source = datn.toCharArray();
                    result = new char[source.length];
                    j = 0;

                    for (int k = 2; k < source.length; k++) {
                        if (Character.isDigit(source[k])) {
                            result[j++] = source[k];
                        }
                        datn = new String(result, 0, j);
                        // Without digits in the base name, rounds default to tables − 1; for
                        // example, 8 tables give 7 rounds.
                        if (j > 0)
                            anzr = Integer.parseInt(datn);
                        else
                            anzr = anzt - 1;
                    }

                    tische = new Vector();
                    DataInputStream input = null;

                    try {
                        FileInputStream filein = new FileInputStream(file);
                        input = new DataInputStream(filein);

                        for (int k = 0; k < anzt; k++) {

                            Vector ti = new Vector();
                            for (int l = 0; l < anzr; l++) {

                                int dummy = input.readByte();
                                int nord = input.readByte();
                                nord += dummy * 255;

                                dummy = input.readByte();
                                int ost = input.readByte();
                                ost += dummy * 255;

                                dummy = input.readByte();
                                int board = input.readByte();
                                board += dummy * 255;

                                dummy = input.readByte();
                                int sued = input.readByte();
                                sued += dummy * 255;

                                dummy = input.readByte();
                                int west = input.readByte();
                                west += dummy * 255;

                                Tischbelegung tib = new Tischbelegung();

                                tib.nord = nord;
                                tib.sued = sued;
                                tib.ost = ost;
                                tib.west = west;

                                tib.boardsatz = board - 1;

                                ti.add(tib);

                            }
                            tische.add(ti);
                        }

                        input.close();

                    } catch (IOException e1) {
                        try {
                            if (input != null)
                                input.close();
                        } catch (IOException e2) {
                        }
                    }

                    Object[] dat = new Object[2];
                    dat[0] = "";
                    dat[1] = tische;

                    Vector h = new Vector();
                    showtische(dat, h, -1, 2, 0);
                }
            }
        });

        paart = new JMenuItem("Paarturnier");
        // Opens the layout dialog for a new pair movement. startmod carries the kind in its low
        // two bits (0 pair) and the value 4 for the extended input fields.
        paart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int startmod;
                startmod = 0;

                stframe = new JInternalFrame("Eingabedialog Tischbelegung 1. Runde",
                        true, // resizable
                        true, // closable
                        true, // maximizable
                        true);// iconifiable

                // Strg + Mausklick: erweiterte Eingabe
                if (e.getModifiers() == 18) {
                    // Only this exact modifier value switches to the extended dialog; any other
                    // combination keeps the plain one.
                    startmod = 4;
                }

                // getstart returns null when the table question is cancelled or answered with 0.
                // In that case the frame assigned to stframe is never added or shown.
                JPanel cont = getstart(startmod);

                if (cont != null) {
                    Container contpan = stframe.getContentPane();
                    contpan.add(cont);

                    stframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

                    desk.add(stframe, 2);
                    stframe.pack();
                    stframe.setVisible(true);
                }
            }
        });

        teamt = new JMenuItem("Teamturnier");
        // Same as the pair item but for teams: kind 2, or 6 in extended mode.
        teamt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int startmod;
                startmod = 2;

                stframe = new JInternalFrame("Eingabedialog Tischbelegung 1. Runde",
                        true, // resizable
                        true, // closable
                        true, // maximizable
                        true);// iconifiable

                // Strg + Mausklick: erweiterte Eingabe
                if (e.getModifiers() == 18) {
                    startmod = 6;
                }

                JPanel cont = getstart(startmod);

                if (cont != null) {
                    Container contpan = stframe.getContentPane();
                    contpan.add(cont);

                    stframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

                    desk.add(stframe, 2);
                    stframe.pack();
                    stframe.setVisible(true);
                }
            }
        });

        indt = new JMenuItem("Individualturnier");
        // Same as the pair item but for individuals: kind 1, or 5 in extended mode. Only this kind
        // gets south and west input columns.
        indt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                int startmod;
                startmod = 1;

                stframe = new JInternalFrame("Eingabedialog Tischbelegung 1. Runde",
                        true, // resizable
                        true, // closable
                        true, // maximizable
                        true);// iconifiable

                // Strg + Mausklick: erweiterte Eingabe
                if (e.getModifiers() == 18) {
                    startmod = 5;
                }

                JPanel cont = getstart(startmod);
                if (cont != null) {
                    Container contpan = stframe.getContentPane();
                    contpan.add(cont);

                    stframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

                    desk.add(stframe, 2);
                    stframe.pack();
                    stframe.setVisible(true);
                }

            } // ActionPerformed
        });

        // Untermenue
        quittt = new JMenuItem("Fenster schliessen");
        // Closes each inner frame through its own default close action, so frames with listeners
        // receive their closing events, and then disposes this frame.
        quittt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

// alle Internal Frames schliessen

                JInternalFrame[] intfram = desk.getAllFrames();
                for (int i = 0; i < intfram.length; i++) {
                    intfram[i].doDefaultCloseAction();
                }

                dispose();
            }
        });

        // Menue zusammensetzen
        if ((tart & (2)) == 2) {
            neutt.add(indt);
            loadtt.add(ipaart);
            load2tt.add(l0t);
        }

        if ((tart & (1)) == 1) {
            neutt.add(paart);
            loadtt.add(rpaart);
            load2tt.add(l1t);
        }

        if ((tart & (4)) == 4) {
            neutt.add(teamt);
            loadtt.add(tpaart);
            load2tt.add(l2t);
        }

// Untermenues zusammenfügen
        datei.add(neutt);
        datei.addSeparator();
        // The score-file submenu is added only when the parent's license string equals one fixed
        // value. Otherwise it is built but never placed in the menu.
        if (parent.lizenz.equals("Hans Beispiel")) {
            datei.add(loadtt);
            datei.addSeparator();
        }
        datei.add(load2tt);
        datei.addSeparator();

        datei.add(quittt);

        return datei;
    }

    /**
     * Builds the first-round input panel for a new movement and wires its OK button to generate
     * all rounds. Returns null when the table question is cancelled or answered with 0.
     */
    private JPanel getstart(int mod1) {

        JPanel tp = new JPanel();

        // This local modus shadows the frame's modus field for the rest of the method, including
        // inside the OK handler.
        int modus = mod1 & 3; // (0 paar, 1 ind, 2 team)
        int modus2 = mod1 & 4; // erweiterte Eingabe

        // The answer must be a whole number. Other text makes parseInt throw
        // NumberFormatException, which nothing here catches, and a negative count fails when the
        // arrays below are created.
        String ret = (String) JOptionPane.showInputDialog(null, "Anzahl Tische:",
                "Neue Movementdatei", JOptionPane.QUESTION_MESSAGE, null, null, "9");

        if (ret != null) {
            anztische = Integer.parseInt(ret);

            if (anztische == 0) {
                tp = null;
            } else {

                JPanel tpp = new JPanel();
                // Individual rows have six columns (table, north, south, east, west, board set);
                // the other kinds have four, without south and west.
                if (modus == 1)
                    tpp.setLayout(new GridLayout(0, 6));
                else
                    tpp.setLayout(new GridLayout(0, 4));

                JLabel rl = new JLabel("Tisch", JLabel.CENTER);
                tpp.add(rl);

                JLabel nl = new JLabel("Nord", JLabel.CENTER);
                tpp.add(nl);

                if (modus == 1) {
                    JLabel sl = new JLabel("Süd", JLabel.CENTER);
                    tpp.add(sl);
                }

                JLabel ol = new JLabel("Ost", JLabel.CENTER);
                tpp.add(ol);

                if (modus == 1) {
                    JLabel wl = new JLabel("West", JLabel.CENTER);
                    tpp.add(wl);
                }

                JLabel bl = new JLabel(" Boardsatz ", JLabel.CENTER);
                tpp.add(bl);

                JLabel rundel[] = new JLabel[anztische];

                WholeNumberField nord[] = new WholeNumberField[anztische];
                WholeNumberField sued[] = new WholeNumberField[anztische];
                WholeNumberField ost[] = new WholeNumberField[anztische];
                WholeNumberField west[] = new WholeNumberField[anztische];
                WholeNumberField board[] = new WholeNumberField[anztische];

                for (int i = 0; i < anztische; i++) {

                    // Single-digit table numbers get a leading space so their labels line up with
                    // two-digit ones.
                    if (i < 9)
                        rundel[i] = new JLabel(" " + (i + 1), JLabel.CENTER);
                    else
                        rundel[i] = new JLabel("" + (i + 1), JLabel.CENTER);

                    // All five fields are created for every row, even when south and west are not
                    // shown, so the OK handler can read them all. Hidden seat fields keep 0, and
                    // the board field starts at 1.
                    nord[i] = new WholeNumberField(0, 3);
                    sued[i] = new WholeNumberField(0, 3);
                    ost[i] = new WholeNumberField(0, 3);
                    west[i] = new WholeNumberField(0, 3);
                    board[i] = new WholeNumberField(1, 3);

                    tpp.add(rundel[i]);
                    tpp.add(nord[i]);
                    if (modus == 1)
                        tpp.add(sued[i]);
                    tpp.add(ost[i]);
                    if (modus == 1)
                        tpp.add(west[i]);
                    tpp.add(board[i]);
                }

                tp.setLayout(new BoxLayout(tp, BoxLayout.Y_AXIS));
                tp.add(tpp);

                JPanel tap;
                tap = new JPanel();
                tap.setLayout(new GridLayout(0, 2));
                WholeNumberField ar;

                // Rounds default to 2 × tables − 1; for example, 9 tables give 17.
                ar = new WholeNumberField(anztische * 2 - 1, 3);

                JLabel arl = new JLabel("Anzahl Runden");
                tap.add(arl);
                tap.add(ar);

                WholeNumberField af;

                // Moving pairs also default to 2 × tables − 1. The other defaults are group size
                // 100, seated tables from 0 (no limit), a change after every round, and 0 moving
                // boards, which the handler replaces with the pair count.
                af = new WholeNumberField(anztische * 2 - 1, 3);
                JLabel afl = new JLabel("Anzahl laufende Paare (je Gruppe)");

                WholeNumberField afm;

                afm = new WholeNumberField(100, 3);
                JLabel afml = new JLabel("\"Max. Gruppengröße\"");

                WholeNumberField lfm;

                lfm = new WholeNumberField(0, 3);
                JLabel lfml = new JLabel("Sitztisch ab Nr.");

                WholeNumberField rfm;

                rfm = new WholeNumberField(1, 3);
                JLabel rfml = new JLabel("Wechsel nach Rd.");

                WholeNumberField bfm;

                bfm = new WholeNumberField(0, 3);
                JLabel bfml = new JLabel("Anzahl \"laufende\" Boards");

                tap.add(afl);
                tap.add(af);

                // The extended fields are added to the panel only in extended mode, but the
                // handler reads them either way, so their defaults apply when they are hidden.
                if (modus2 == 4) {
                    tap.add(bfml);
                    tap.add(bfm);

                    tap.add(afml);
                    tap.add(afm);

                    tap.add(lfml);
                    tap.add(lfm);

                    tap.add(rfml);
                    tap.add(rfm);
                }

                tp.add(tap);

                Button bu = new Button();
                JPanel bup = new JPanel();

                // ok button
                bu.okbutton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Takes the first round as typed: each table's four seats and its 1-based
                        // board set.
                        tische = new Vector();
                        runde = new Tischbelegung[anztische];
                        for (int i = 0; i < anztische; i++) {
                            runde[i] = new Tischbelegung();

                            runde[i].nord = nord[i].getValue();
                            runde[i].sued = Integer.parseInt(sued[i].getText());
                            runde[i].ost = Integer.parseInt(ost[i].getText());
                            runde[i].west = Integer.parseInt(west[i].getText());
                            runde[i].boardsatz = Integer.parseInt(board[i].getText());
                        }

                        int anzrunden, anzpaare, block, sitz, boards, wechsel;

                        anzrunden = ar.getValue();

                        anzpaare = af.getValue();
                        block = afm.getValue(); // nur Schweiz, evtl. spaeter
                        sitz = lfm.getValue(); // nur Schweiz, Sitztische
                        wechsel = rfm.getValue(); // nr Schweiz, alle n Runden ein
                        // wechsel, evtl. nur 1
                        boards = bfm.getValue(); // Anz. Boards

                        // With 0 moving boards, the board sets cycle through as many sets as there
                        // are moving pairs; for example, 17 pairs use sets 1 to 17.
                        if (boards == 0)
                            boards = anzpaare;

                        for (int i = 0; i < anztische; i++) {

                            Vector ti = new Vector();
                            // Each round first records the current state, with the board set
                            // converted to 0-based, and then advances the state for the next
                            // round. Round 1 is therefore exactly the typed layout.
                            for (int j = 0; j < anzrunden; j++) {

                                Tischbelegung tib = new Tischbelegung();

                                tib.nord = runde[i].nord;
                                tib.sued = runde[i].sued;
                                tib.ost = runde[i].ost;
                                tib.west = runde[i].west;

                                tib.boardsatz = runde[i].boardsatz - 1;

                                ti.add(tib);

                                // SCHWEIZ anders
                                if (((j + 1) % wechsel) == 0) {
                                    // A seat moves only if it is positive, its position within its
                                    // block is at most anzpaare, and it is below sitz when sitz is
                                    // set. Zero seats and numbers from sitz upward stay where they
                                    // are.
                                    if (runde[i].nord % block <= anzpaare
                                            && runde[i].nord > 0
                                            && (sitz == 0 || runde[i].nord < sitz)) {
                                        // Adds one and wraps within the block. With anzpaare 17
                                        // and block 100, 5 becomes 6, 17 becomes 17 + 1 − 17 = 1,
                                        // and 117 becomes 101. When block equals anzpaare, a
                                        // remainder of 0 stands for the last pair, so 17 is
                                        // treated as position 17 and also wraps to 1.
                                        int help = runde[i].nord % block;
                                        if ((block == anzpaare) && (help == 0))
                                            help = block;
                                        runde[i].nord += (help % anzpaare) + 1 - help;
                                    }

                                    // East, south and west follow exactly the same rule as north.
                                    if (runde[i].ost % block <= anzpaare
                                            && runde[i].ost > 0
                                            && (sitz == 0 || runde[i].ost < sitz)) {
                                        int help = runde[i].ost % block;
                                        if ((block == anzpaare) && (help == 0))
                                            help = block;
                                        runde[i].ost += (help % anzpaare) + 1 - help;
                                    }

                                    if (runde[i].sued % block <= anzpaare
                                            && runde[i].sued > 0
                                            && (sitz == 0 || runde[i].sued < sitz)) {
                                        int help = runde[i].sued % block;

                                        if ((block == anzpaare) && (help == 0))
                                            help = block;
                                        runde[i].sued = runde[i].sued
                                                + (help % anzpaare) + 1 - help;
                                    }

                                    if (runde[i].west % block <= anzpaare
                                            && runde[i].west > 0
                                            && (sitz == 0 || runde[i].west < sitz)) {
                                        int help = runde[i].west % block;

                                        if ((block == anzpaare) && (help == 0))
                                            help = block;
                                        runde[i].west += (help % anzpaare) + 1 - help;
                                    }

                                } // Wechsel nach n Runden

                                // Board sets advance every round, independent of wechsel. A set b
                                // between 1 and boards becomes b % boards + 1, so with 17 boards,
                                // 17 wraps to 1; 0 and values above boards stay unchanged.
                                if (runde[i].boardsatz <= boards
                                        && runde[i].boardsatz > 0) {
                                    runde[i].boardsatz = (runde[i].boardsatz % boards)
                                            + 1;
                                }

                            }

                            tische.add(ti);

                        }
                        // Closes the dialog held in stframe and passes the generated tables to
                        // showtische with index -1 and this method's kind.
                        stframe.dispose();

                        Object[] dat = new Object[2];
                        dat[0] = "";
                        dat[1] = tische;

                        Vector h = new Vector();
                        showtische(dat, h, -1, modus, 0);

                    }
                });

                // cancel button
                bu.cancelbutton.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Closes the dialog without generating anything.
                        stframe.dispose();

                    }

                });

                // The help button opens the same help entry as the Hilfe menu.
                parent.mainHB.enableHelpOnButton(bu.helpbutton, "extras.move", null);
                bup.add(bu.okbutton);
                bup.add(bu.cancelbutton);
                bup.add(bu.helpbutton);

                tp.add(bup);

            }
        } else {
            tp = null;
        }
        return (tp);
    }

    /**
     * Imports a movement from a text file into store modus (0 pair, 1 individual, 2 team), appends
     * it to movedat, rewrites that store's file and refreshes the tree. Shows a message and
     * returns false on any format, read or write error; returns true once the movement is stored.
     */
    public boolean speichermovement(int modus, File file) {

        Vector mv = new Vector();
        Vector zusatz = new Vector();

        String beschreibung = "";
        String datn = "";
        int art1 = -1;
        String[] bez = null;
        int anzt = 0;
        int anzr = 0;

        System.out.println("Modus: " + modus + " Datei: " + file.getName());

        // Selects the in-memory store, its file and its kind names. mv is the same Vector object
        // as the movedat field, so appending below changes movedat directly. Any other modus
        // leaves bez null, and the later loop over it fails into the general catch.
        if (modus == 0) {
            mv = movedat.paar;
            datn = "ini/paar.move";
            bez = paarbe2;
        }

        if (modus == 1) {
            mv = movedat.individual;
            datn = "ini/ind.move";
            bez = indbe2;
        }

        if (modus == 2) {
            mv = movedat.team;
            datn = "ini/team.move";
            bez = teambe2;
        }

        // The parsed tables go into a new tische Vector; see the field.
        tische = new Vector();
        BufferedReader input = null;

        try {

            FileInputStream filein = new FileInputStream(file);
            // Decoding as ISO-8859-1 makes umlauts such as the one in "süd" single characters of
            // 128 or more, which StreamTokenizer treats as word characters by default.
            input = new BufferedReader(new InputStreamReader(filein, "ISO-8859-1")); // as the export writes it (writeBytes)

            StreamTokenizer tok = new StreamTokenizer(input);

            String instr = "";

            // '#' starts a comment running to the end of the line. Parentheses and '/' become word
            // characters, so kind names like "(Howell)" stay one word.
            tok.commentChar('#');

            tok.wordChars('(', ')');
            tok.wordChars('/', '/');

// erste zeile mit art ## Tische + danach = Beschreibung

            int retv = tok.nextToken();
            // The first token was read before '"' became a quote character and ';' became
            // whitespace. A file that starts with a single separator character therefore returns
            // that character as an ordinary token here.
            tok.quoteChar('"');
            tok.whitespaceChars(';', ';');

            System.out.println("Trenner: " + retv + tok.sval + ": word" + -3 + ": number"
                    + -2 + ": eof" + -1 + ": eol" + 10);

            // retv > 0 means an ordinary character whose value is the character itself. That
            // character becomes whitespace for the rest of the file, and the next token is taken
            // as the kind name; a word is used directly.
            if (retv > 0 && retv != 10) {
                tok.whitespaceChars(retv, retv);
                retv = tok.nextToken();
            }
            instr = tok.sval;

            System.out.println("Art: " + instr);

            String erst[] = { "Paarturnier", "Individualturnier", "Teamturnier" };

            // sval is null when the token is a number or another single character, so the file
            // cannot be assigned to a kind.
            if (instr == null) {
                JOptionPane.showMessageDialog(
                        this,
                        "Die Datei kann keiner "
                                + erst[modus]
                                + "-Movementgruppe zugeordnet werden!\n"
                                + "(Es liegt vermutlich ein Fehler bei der Angabe des (Daten-)Trenners (möglich , oder ,) vor)\nMovement wird nicht weiter eingelesen.",
                        "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

                input.close();
                return false;
            }

            // Each kind name is searched as a substring, and the last match wins. For example,
            // "Interwoven-Howell" contains both "Howell" (slot 0) and "Interwoven" (slot 1), so it
            // gives 1.
            for (int i = 0; i < bez.length; i++) {
                String hst = bez[i];
                if (instr.indexOf(hst) >= 0)
                    art1 = i;
            }

            System.out.println("Art: " + instr + " ->" + art1);

            if (art1 < 0) { // Art nicht erkannt fehler

                String movesoll = bez[0];
                for (int ma = 1; ma < bez.length; ma++)
                    movesoll += " , " + bez[ma];

                JOptionPane.showMessageDialog(this, "Datei kann keiner "
                        + erst[modus] + "-Movementgruppe zugeordnet werden!\n"
                        + "(Datenzeile 2 enthält keine der Bzeichnungen: " + movesoll
                        + ")\n" + "Movement wird nicht weiter eingelesen.",
                        "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

                input.close();
                return false;
            }

            // The next token is the description; a quoted string works because '"' is a quote
            // character. Unquoted text with spaces yields only its first word. A missing or blank
            // description becomes "eingefügtes Movement".
            retv = tok.nextToken();
            beschreibung = tok.sval;

            if (beschreibung == null || beschreibung.trim().length() == 0)
                beschreibung = "eingefügtes Movement";

            int anzli = 0;

            // Table and round counts are taken only if they are numbers. Otherwise they stay 0,
            // and the final size check rejects the file.
            retv = tok.nextToken(); // tische
            anzli = tok.lineno(); // merken

            if (retv == StreamTokenizer.TT_NUMBER)
                anzt = (int) tok.nval;

            retv = tok.nextToken(); // runden

            if (retv == StreamTokenizer.TT_NUMBER)
                anzr = (int) tok.nval;

            System.out.println("Tische:" + anzt + " AnzRunden: " + anzr);

            tneu = anzt;
            rneu = anzr;

// Zahlen im Movement: reihenfolge der Spieler

            int re[] = new int[6];
            // re maps column position to role: 0 north, 1 east, 2 south, 3 west, 4 board set. The
            // value 5 means the column has no recognised name.
            re[0] = 5;
            re[1] = 5;
            re[2] = 5;
            re[3] = 5;
            re[4] = 5;

            int pos = 0;

            // The header line is read token by token until the line number changes. Only words
            // advance pos, so numbers on that line are passed over.
            retv = tok.nextToken(); // Bezeichnung - aber auch Zahl !

            anzli = tok.lineno();

// Spaltenbezeichnungen lesen

            do {

                // Recognised names, ignoring case: nord/n/ns, ost/o/ow, süd/s, west/w,
                // boards/b/boardsatz. Any other word still takes a column position and leaves it
                // at 5, and a seventh word overruns re and ends in the general catch.
                if (retv == StreamTokenizer.TT_WORD) {
                    if (tok.sval.toLowerCase().equals("nord")
                            || tok.sval.toLowerCase().equals("n")
                            || tok.sval.toLowerCase().equals("ns"))
                        re[pos] = 0;
                    if (tok.sval.toLowerCase().equals("ost")
                            || tok.sval.toLowerCase().equals("o")
                            || tok.sval.toLowerCase().equals("ow"))
                        re[pos] = 1;
                    if (tok.sval.toLowerCase().equals("süd")
                            || tok.sval.toLowerCase().equals("s"))
                        re[pos] = 2;
                    if (tok.sval.toLowerCase().equals("west")
                            || tok.sval.toLowerCase().equals("w"))
                        re[pos] = 3;
                    if (tok.sval.toLowerCase().equals("boards")
                            || tok.sval.toLowerCase().equals("b")
                            || tok.sval.toLowerCase().equals("boardsatz"))
                        re[pos] = 4;
                    pos++;
                }
                retv = tok.nextToken(); // bis zur nächsten zeile

            } while (tok.lineno() == anzli);

            String errstr = "Die";
            int anzz = 0;

            // The first three columns must be named for every kind, and the first five for
            // individual. For example, a pair header "N O B" passes, while "Tisch N O B" fails
            // because column 0 is unnamed.
            if (re[0] == 5)
                anzz++;
            if (re[1] == 5)
                anzz++;
            if (re[2] == 5)
                anzz++;

            if (modus == 1) {
                if (re[3] == 5)
                    anzz++;
                if (re[4] == 5)
                    anzz++;
            }

            if (anzz > 0) {
                JOptionPane.showMessageDialog(this, "Für "
                        + anzz
                        + " Spalten konnte keine Bezeichnung eingelesen werden.\n"
                        + "Der Movementimport wird abgebrochen!", "Merlin-Fehlermeldung",
                        JOptionPane.ERROR_MESSAGE);
                input.close();
                return false;
            }

            int maxdaten = 0;

            // Reads tables × rounds rows, table by table. Each row fills he by column role: three
            // numbers for pair and team, five for individual. When an iteration starts, retv
            // already holds the row's first token.
            for (int k = 0; k < anzt; k++) {

                Vector ti = new Vector();
                for (int l = 0; l < anzr; l++) {

                    int gel = 0;

                    Tischbelegung tib = new Tischbelegung();

                    int he[] = new int[6];

                    // he is indexed by role, so a column named boards fills he[4] wherever it
                    // stands. he[4] starts at -1 so that a row without a board value is caught
                    // below.
                    he[4] = -1; // Boardsatz default -1
                    tib.nord = 0;
                    tib.sued = 0;
                    tib.ost = 0;
                    tib.west = 0;
                    tib.boardsatz = 0;

                    anzli = tok.lineno(); // merken
                    // A token that is not a number does not advance gel, so the next number takes
                    // that column's role. A stray word therefore shifts the later values one
                    // column to the left.
                    if (retv == StreamTokenizer.TT_NUMBER) {
                        he[re[gel]] = (int) tok.nval;
                        gel++;

                    }

                    retv = tok.nextToken();

                    if (retv == StreamTokenizer.TT_NUMBER) {
                        he[re[gel]] = (int) tok.nval;
                        gel++;
                    }

                    if (modus == 1) {
                        retv = tok.nextToken();

                        if (retv == StreamTokenizer.TT_NUMBER) {
                            he[re[gel]] = (int) tok.nval;
                            gel++;
                        }

                        retv = tok.nextToken();

                        if (retv == StreamTokenizer.TT_NUMBER) {
                            he[re[gel]] = (int) tok.nval;
                            gel++;
                        }
                    }

                    retv = tok.nextToken();

                    if (retv == StreamTokenizer.TT_NUMBER) {
                        he[re[gel]] = (int) tok.nval;
                        gel++;
                    }

                    maxdaten = Math.max(maxdaten, gel);

                    // überflüssige daten

                    if (retv != StreamTokenizer.TT_EOF) {

                        // Skips the rest of the row. The token that ends this loop is the first
                        // one on the next line and becomes that row's first value.
                        do {
                            retv = tok.nextToken();
                        } while ((tok.lineno() == anzli)
                                && (retv != StreamTokenizer.TT_EOF));

                    }

                    // At the end of the file both loop counters are pushed past their limits, so
                    // this row is still stored and the loops end. The size check after the try
                    // then decides whether the data was complete.
                    if (retv == StreamTokenizer.TT_EOF) {
                        l = anzr + 1;
                        k = anzt + 1;
                    }

                    tib.nord = he[0];
                    tib.ost = he[1];
                    tib.sued = he[2];
                    tib.west = he[3];

                    // Board sets in the file are 1-based and stored 0-based, so 1 becomes 0.
                    if (he[4] >= 0)
                        tib.boardsatz = he[4] - 1;

                    // A missing board value aborts the import and reports the 1-based table and
                    // round being read.
                    if (he[4] < 0) {
                        JOptionPane.showMessageDialog(this,
                                "Es konnten nicht genügend Daten für Tisch "
                                        + (tische.size() + 1) + " und Runde "
                                        + (ti.size() + 1)
                                        + " gelesen werden\n"
                                        + "(Vermutlich fehlt ein korrektes Trennzeichen)\n"
                                        + "Der Movementimport wird abgebrochen!",
                                "Merlin-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        input.close();
                        return false;

                    }

                    ti.add(tib);

                }

                tische.add(ti);
            }

            input.close();

        } catch (Exception eo) {
            // Any other exception, such as a failed parse or an index out of range, closes the
            // reader and aborts with the exception's message.
            try {
                if (input != null)
                    input.close();
            } catch (IOException e1) {
            }
            JOptionPane.showMessageDialog(this,
                    "Es ist ein Fehler beim Einlesen der Daten aufgetreten\n"
                            + eo.getMessage() + "\n"
                            + "Der Movementimport wird abgebrochen!",
                    "Merlin-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The import is accepted only if exactly anzt tables were read and the last one has anzr
        // rounds; for example, a file ending after table 5 of 7 is rejected.
        if (!(tische.size() == anzt && tische.size() > 0
                && ((Vector) tische.lastElement()).size() == anzr)) {
            JOptionPane.showMessageDialog(
                    this,
                    "Es konnten nicht genügend Daten für die angegebene Tisch- und Rundenanzahl gelesen werden\n"
                            + "Der Movementimport wird abgebrochen!",
                    "Merlin-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return false;
        }

// ok -> einfügen

// neue size

        if (tische.size() >= mv.size()) {
            // Grows the store to tische.size() + 1 entries so that index tische.size() exists.
            // With 5 entries and 7 tables, entries 5, 6 and 7 are added; a store that is already
            // larger is left as it is.
            for (int i = mv.size(); i <= tische.size(); i++) {
                Vector tn = new Vector();
                mv.add(tn);
            }
        }

        // The entry for this table count, whose elements are indexed by round count.
        Vector tiv = (Vector) mv.elementAt(tische.size());

        // The round count is taken from the first table and padded the same way. Each new round
        // entry gets five empty kind lists.
        if (((Vector) tische.elementAt(0)).size() >= tiv.size()) {

            for (int i = tiv.size(); i <= ((Vector) tische.elementAt(0)).size(); i++) {
                Vector tir = new Vector();

                for (int j = 0; j < 5; j++) {
                    Vector ta = new Vector();
                    tir.add(ta);
                }

                tiv.add(tir);
            }

        }

        Vector tir = (Vector) tiv.elementAt(((Vector) tische.elementAt(0)).size());

        // Makes sure slot art1 exists even in round entries that hold fewer than art1 + 1 kind
        // lists.
        for (int i = tir.size(); i <= art1; i++) {
            Vector ta = new Vector();
            tir.add(ta);
        }

        System.out.println("Füge an pos " + art1 + " ein");

        Vector tia = (Vector) tir.elementAt(art1);

        // Stored entry layout: description, table data and an empty extra vector. BookInfo copies
        // all three.
        Object[] dat = new Object[3];
        dat[2] = zusatz;

        dat[0] = beschreibung;
        dat[1] = tische;

        tia.add(dat);

        // Rewrites the whole store, not only the new entry, in the same order the constructor
        // reads it.
        if (datn != "" && mv != null) {

            try {
                FileOutputStream fileout = new FileOutputStream(datn);
                ObjectOutputStream out = new ObjectOutputStream(fileout);
                // The header int is the parent's versiona × 10 + versionb; the constructor reads
                // it back into dateiversion.
                out.writeInt(parent.versiona * 10 + parent.versionb);
                out.writeObject(mv);
                out.flush();
                out.close();
            } catch (IOException eo) {
                // After a write error the entry stays in memory but not on disk. Returning false
                // stops the import listener from recording the file name.
                JOptionPane.showMessageDialog(this,
                        "Fehler beim Movementdaten speichern:\n" + eo.getMessage(),
                        "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                return false;
            }

        }

        System.out.println("einfügen ok");

        // The tree is rebuilt only while this frame is visible.
        if (isVisible()) {
            updatetree();
        }

        System.out.println("treeupdate ok");

        return true;

    }

    /**
     * Opens a Movementclass window with the entry array, its list and index, and the two kind
     * numbers, passing movedat and this frame. Adds it to the desktop and keeps it in tiframe.
     */
    private void showtische(Object ti[], Vector h, int i, int k, int l) {

        tiframe = new Movementclass(ti, h, movedat, this, i, k, l);
        desk.add(tiframe, 2);

        tiframe.pack();
        tiframe.setVisible(true);

    }

    /**
     * Tree leaf payload: the label and the location of one stored movement.
     */
    class BookInfo {
        public String bookname;

        public Vector vec;

        public int index;

        public int art1, art2;

        public Object move[];

        /**
         * Copies the first two elements of entry l, plus the third (the extra vector) when
         * present, into a new array. vec and index still point at the original list.
         */
        public BookInfo(Vector dat, int l, int k, int m, String be) {

            Object ho[] = (Object[]) dat.elementAt(l);

            // The label is the description followed by the kind label, for example "eingefügtes
            // Movement (Howell)".
            bookname = (String) ho[0] + " " + be;
            move = new Object[2];
            if (ho.length > 2) {
                move = new Object[3];
                move[2] = ho[2];
            }

            move[0] = ho[0];
            move[1] = ho[1];

            vec = dat; // Movementliste
            index = l; // Position in der Liste
            art2 = k; // Movementart lt. bez
            art1 = m; // Turnierart (0 Paar, 1 Individual, 2 Team)

        }

        /**
         * JTree's default renderer shows this text for the node.
         */
        public String toString() {
            return bookname;
        }

    }

    /**
     * Rebuilds the whole tree from movedat in the same shape as the constructor and places it in
     * the existing scroll pane. It needs treeView and ml, which exist only when modus is true.
     */
    public void updatetree() {

        DefaultMutableTreeNode top2 = new DefaultMutableTreeNode("Movementdateien");

// Tree oben

        DefaultMutableTreeNode paartree;

        // Individual, then pair, then team, as in the constructor, so both builds give the same
        // order.
        if ((tart & (2)) == 2) {
            paartree = new DefaultMutableTreeNode("Individualturnier");
            top2.add(paartree);

            for (int i = 0; i < movedat.individual.size(); i++) {
                DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                        + " Tische");
                Vector tv = (Vector) movedat.individual.elementAt(i);
                for (int j = 0; j < tv.size(); j++) {
                    DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                            + " Runden");
                    Vector tartv = (Vector) tv.elementAt(j);
                    for (int k = 0; k < tartv.size(); k++) {
                        Vector tmv = (Vector) tartv.elementAt(k);

                        for (int l = 0; l < tmv.size(); l++) {
                            Object[] dat = (Object[]) tmv.elementAt(l);
                            DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                    new BookInfo(tmv, l, k, 1, indbe[k]));
                            rdtree.add(movtree);
                        }
                    }
                    if (rdtree.getChildCount() > 0) {
                        titree.add(rdtree);
                    }
                }
                if (titree.getChildCount() > 0) {
                    paartree.add(titree);
                }
            }
        }

        if ((tart & (1)) == 1) {

            paartree = new DefaultMutableTreeNode("Paarturnier");
            top2.add(paartree);

            for (int i = 0; i < movedat.paar.size(); i++) {
                DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                        + " Tische");
                Vector tv = (Vector) movedat.paar.elementAt(i);
                for (int j = 0; j < tv.size(); j++) {
                    DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                            + " Runden");
                    Vector tartv = (Vector) tv.elementAt(j);
                    for (int k = 0; k < tartv.size(); k++) {
                        Vector tmv = (Vector) tartv.elementAt(k);
                        for (int l = 0; l < tmv.size(); l++) {
                            Object[] dat = (Object[]) tmv.elementAt(l);
                            DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                    new BookInfo(tmv, l, k, 0, paarbe[k]));
                            rdtree.add(movtree);
                        }
                    }
                    if (rdtree.getChildCount() > 0) {
                        titree.add(rdtree);
                    }
                }
                if (titree.getChildCount() > 0) {
                    paartree.add(titree);
                }
            }
        }

        if ((tart & (4)) == 4) {
            paartree = new DefaultMutableTreeNode("Teamturnier");
            top2.add(paartree);

            for (int i = 0; i < movedat.team.size(); i++) {
                DefaultMutableTreeNode titree = new DefaultMutableTreeNode("" + i
                        + " Tische");
                Vector tv = (Vector) movedat.team.elementAt(i);

                for (int j = 0; j < tv.size(); j++) {
                    DefaultMutableTreeNode rdtree = new DefaultMutableTreeNode("" + j
                            + " Runden");
                    Vector tartv = (Vector) tv.elementAt(j);
                    for (int k = 0; k < tartv.size(); k++) {
                        Vector tmv = (Vector) tartv.elementAt(k);
                        for (int l = 0; l < tmv.size(); l++) {
                            Object[] dat = (Object[]) tmv.elementAt(l);
                            DefaultMutableTreeNode movtree = new DefaultMutableTreeNode(
                                    new BookInfo(tmv, l, k, 2, teambe[k]));
                            rdtree.add(movtree);
                        }
                    }
                    if (rdtree.getChildCount() > 0) {
                        titree.add(rdtree);
                    }
                }
                if (titree.getChildCount() > 0) {
                    paartree.add(titree);
                }
            }
        }
        // A new JTree starts collapsed, so nodes expanded in the old tree are not carried over.
        tree = new JTree(top2);

        tree.addMouseListener(ml);

        // Replacing only the viewport view keeps the tree window with its current size and
        // position.
        treeView.setViewportView(tree);
    }

} // MovementDateienEin
