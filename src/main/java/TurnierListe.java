/*
 * Builds an internal frame for editing a grid of regular tournament names and a weekly-or-daily
 * display mode, and stores both in a TurnierDaten object serialized to a file under ini. One
 * constructor starts from an empty TurnierDaten and asks for a file name on OK. The other first
 * deserializes an existing file and, on OK, writes back to the same name. The table edits the
 * turniernamen array in place, so the object given to writeObject already holds the typed names.
 * Each constructor must set turdat before building the panes, since getturnierdatenpane reads it.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

class TurnierListe extends JInternalFrame {
    /**
     * Column headers for the name table; there are six, matching the six columns whose widths
     * getturnierdatenpane sets.
     */
    String[] wochel = {"1. Woche","2. Woche","3. Woche","4. Woche",
                       "5. Woche","letzte Woche"};
    /**
     * Seven one-cell rows, Sunday first, shown as a separate one-column table that serves as the
     * row header of the name table.
     */
    String[][] tagl = {{"So"},{"Mo"},{"Di"},{"Mi"},{"Do"},
                       {"Fr"},{"Sa"}};
    
    /**
     * True for a list made by the one-argument constructor; it decides whether OK opens a file
     * chooser or overwrites ini/dateiname.
     */
    boolean neu;
    Merlin parent;

    /**
     * Only a file name; loading and the save of an existing list both prefix it with ini/,
     * relative to the working directory.
     */
    String dateiname = ".turniere";
    TurnierDaten turdat;
    /**
     * Set by ladedatei on failure and used as the message of the exception the loading constructor
     * throws.
     */
    String errorstring = "";
    Container contentpane;
    /**
     * Kept as a field because the OK listener reads it to set turdat.wieoft.
     */
    JRadioButton anzb1;

    TurnierListe(Merlin pa) {
	super("Neue Turnierliste erstellen",true,true,true,true);
        turdat = new TurnierDaten();
        parent = pa;
        contentpane = getContentPane();
        parent.mainHB.enableHelpKey(contentpane, "ein.turnierliste", null);
        neu = true;
	JPanel contpane = new JPanel();
	contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
	contpane.add(getturnierdatenpane());
	contpane.add(getbuttonpane());
	JScrollPane scroll = new JScrollPane(contpane);
	contentpane.add(scroll);
    }

    /**
     * Loads the list before any component is built, so a missing or unreadable file throws here
     * and no content is created; neu is set false only after a successful load.
     */
    TurnierListe(Merlin pa, String dname) throws Exception {
	super("Turnierliste ändern",true,true,true,true);
        parent = pa;
        turdat = new TurnierDaten();
        dateiname = dname;
	if (!ladedatei())   throw new Exception(errorstring);
        neu = false;
	contentpane = getContentPane();
        parent.mainHB.enableHelpKey(contentpane, "ein.turnierliste", null);

	JPanel contpane = new JPanel();
	contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
	contpane.add(getturnierdatenpane());
	contpane.add(getbuttonpane());
	JScrollPane scroll = new JScrollPane(contpane);
	contentpane.add(scroll);
    }


    private JPanel getturnierdatenpane() {
        JPanel datenpane = new JPanel();
	GridBagLayout datengridbag = new GridBagLayout();
	GridBagConstraints datenc = new GridBagConstraints();
	datenpane.setLayout(datengridbag);
	JPanel ctp = new JPanel();
	// A JTable built from arrays writes edits straight into the given array, so changes land in
	// turdat.turniernamen with no copy step.
	JTable turtable = new JTable(turdat.turniernamen,wochel);
	// a name still being typed is taken when the user clicks OK
	turtable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	String[] tagh = {"Tag"};
	JTable turheader = new JTable(tagl,tagh);
        // Automatic resizing is off so the 200-pixel widths below hold and the pane scrolls
        // sideways: six columns take 1200 pixels against a 600-pixel viewport.
        turtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        TableColumn column = turheader.getColumnModel().getColumn(0);
	column.setPreferredWidth(50);
	for (int i=0; i<6 ;i++ ) {
	    column = turtable.getColumnModel().getColumn(i);
	    column.setPreferredWidth(200);
	}
	// The 50-pixel width sizes the weekday header column; 112 is the visible height given to both
	// tables.
	turheader.setPreferredScrollableViewportSize(new Dimension(50,112));
	turtable.setPreferredScrollableViewportSize(new Dimension(600,112));
	JScrollPane cttp = new JScrollPane(turtable);
	cttp.setRowHeaderView(turheader);
	ctp.add(cttp);
	ctp.setBorder(BorderFactory.createCompoundBorder
		    (BorderFactory.createTitledBorder
		     ("regelmäßige Turniere"),ctp.getBorder()));

	JPanel anzp = new JPanel();
	anzb1 = new JRadioButton("Wöchentlich");
	JRadioButton anzb2 = new JRadioButton("Täglich");
	anzp.setLayout(new BoxLayout(anzp, BoxLayout.Y_AXIS));
        ButtonGroup anzbg = new ButtonGroup();
        anzbg.add(anzb1);
        anzbg.add(anzb2);
        // Only the value 7 selects weekly; any other stored value selects daily, and OK then
        // rewrites it as 1.
        if (turdat.wieoft == 7) anzb1.setSelected(true);
        else                    anzb2.setSelected(true);
	anzp.add(anzb1);
	anzp.add(anzb2);
	anzp.setBorder(BorderFactory.createCompoundBorder
		    (BorderFactory.createTitledBorder
		     ("\"Anzeigemodus \""),anzp.getBorder()));

	datenc.gridx = 0;
	datenc.gridy = 0;
	datenc.gridwidth = 1;
	datenc.anchor = GridBagConstraints.CENTER;
	datengridbag.setConstraints(ctp,datenc);
	datenpane.add(ctp);
	datenc.gridx = 0;
	datenc.gridy = 1;
	datenc.gridwidth = 1;
	datenc.anchor = GridBagConstraints.CENTER;
	datengridbag.setConstraints(anzp,datenc);
	datenpane.add(anzp);
        return  datenpane;
    }    
 

    private JPanel getbuttonpane() {
        Button bu = new Button();
	bu.exitbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    dispose();
		}
	    });
        parent.mainHB.enableHelpOnButton(bu.helpbutton, "ein.turnierliste", null);
	bu.okbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
                    // The radio choice is stored as 7 for weekly and 1 for daily, the same
                    // encoding the pane reads back.
                    if (anzb1.isSelected()) turdat.wieoft = 7;
                    else                    turdat.wieoft = 1;
		    if (neu) {
                        JFileChooser fc = new JFileChooser();
                        fc.addChoosableFileFilter(new TurnierFilter("turniere","Turniernamen"));
                        fc.setAcceptAllFileFilterUsed(false);
			// The chooser opens in the ini folder under the working directory, where ladedatei and
			// the save of an existing list also look.
			String direct = System.getProperty("user.dir");
			fc.setCurrentDirectory(new File(direct+"/ini"));
			// Widens the chooser by 50 pixels over its preferred size.
			Dimension d = fc.getPreferredSize();
			d.width  +=50;
			fc.setPreferredSize(d);
                        int returnVal = fc.showDialog(TurnierListe.this,"Speichern");
			// If the chooser is cancelled, nothing is written and the frame still closes below.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
			    File file = fc.getSelectedFile();
			    // the list is found by its extension, as "ändern" and the profile name it
			    if (!file.getName().toLowerCase().endsWith(".turniere"))
				file = new File(file.getPath()+".turniere");
			    // A failed write keeps the frame open; speicherdatei has already shown the error.
			    if (!speicherdatei(file)) return;
			}
		    }
                    else if (!speicherdatei(new File("ini/"+dateiname))) return;
		    dispose();
		}
	    });
        JPanel bupane = new JPanel();
        bupane.add(bu.okbutton);
	bupane.add(bu.exitbutton);
	bupane.add(bu.helpbutton);
	return bupane;
    }


    /**
     * Deserializes one object from ini/dateiname and accepts it only if its runtime class name is
     * exactly TurnierDaten, so a subclass is refused too. On any failure it leaves turdat
     * unchanged, sets errorstring to a message for that case and returns false.
     */
    private boolean ladedatei() {
        FileInputStream filein = null;
        try {
	    filein = new FileInputStream("ini/"+dateiname);
	    ObjectInputStream input = new ObjectInputStream(filein);
            Object obj = input.readObject();
	    if (obj.getClass().getName().equals("TurnierDaten")) {
		turdat = (TurnierDaten) obj;
		input.close();
		return true;
	    }
	    else {
		errorstring = "Keine Merlin - Turnierliste";
		return false;
	    }
        }
        catch (FileNotFoundException eout) {
	    errorstring = "Datei "+dateiname+" nicht gefunden";
	    return false;
	}
	catch (ClassCastException cce) {
	    errorstring = "Keine Merlin - Turnierliste";
	    return false;
        }
        catch (ClassNotFoundException cfe) {
	    errorstring = "Fehlerhafte Merlin- oder Java-Installation";
	    return false;
        }
        catch (IOException ioe) {
	    errorstring = "Lesefehler in Datei "+dateiname;
	    return false;
        }
        finally {
            // Closing the underlying stream here covers the refused-class and exception paths,
            // where the ObjectInputStream itself is not closed; errors on close are ignored.
            if (filein != null) try { filein.close(); } catch (IOException ce) { }
        }
    }

    /**
     * A write error is shown in a message and returns false, so the caller keeps the frame open.
     */
    private boolean speicherdatei(File file) {
        FileOutputStream fileout = null;
        try{
	    // FileOutputStream truncates an existing file, so the old list is replaced whole.
	    fileout = new FileOutputStream(file);
	    ObjectOutputStream output = new ObjectOutputStream(fileout);
	    // Serializes the whole TurnierDaten graph, including the edited name array and wieoft.
	    output.writeObject(turdat);
	    output.close();
	    return true;
	}
	catch (IOException eo) {
	    JOptionPane.showMessageDialog(null, "Die Turnierliste konnte nicht gespeichert werden:\n" + eo.getMessage(),
		    "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	    return false;
	}
        finally {
            if (fileout != null) try { fileout.close(); } catch (IOException ce) { }
        }
    }


}
