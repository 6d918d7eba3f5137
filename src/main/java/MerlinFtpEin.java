/*
 * Shows the FTP accounts held in the parent's shared ftpkonten list as a one-column table inside
 * an internal frame. Buttons beside the table open a MerlinFtpK frame for a new account or the
 * selected one, or remove the selected entry after a confirmation. All edits act on the parent's
 * list in memory. Save serializes the whole list to a file under the parent's home directory, and
 * Cancel only closes the frame.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class MerlinFtpEin extends JInternalFrame { 
  String host = "ftp.example";
  String username = "USERNAME_PLACEHOLDER";
  String password = "PASSWORD_PLACEHOLDER";
  String kontoname= "Musterkonto";
  String folder = "muster";
  boolean standart = false;
  
  FtpKonto konto;
  Merlin parent;
  FtpKontoModel lmod;
  JTable list;
  Container contentpane;
  /**
   * Stacks the account panel above the save/cancel row on a vertical BoxLayout and registers a
   * help key on the content pane.
   */
  MerlinFtpEin (Merlin merlin) { 
    super("Merlin FTP-Konten", true, true, true, true);  
    parent = merlin;
    contentpane = getContentPane();
   
    contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
    parent.mainHB.enableHelpKey(contentpane, "inter.email.konto",null);
    contentpane.add(getAnzeigepane());
    contentpane.add(getButtonpane());
  }
  
  /**
   * Reads parent.ftpkonten live on every call and keeps no copy, so table row i is always vector
   * element i, which the buttons below depend on.
   */
  class FtpKontoModel extends AbstractTableModel {
    public String getColumnName(int column) {
      return "Zugang";
    }
    public int getRowCount() {
      return parent.ftpkonten.size();
    }
    public int getColumnCount() {
      return 1;
    }
    public Object getValueAt(int row, int column) {
      FtpKonto k = (FtpKonto) parent.ftpkonten.elementAt(row);  
      return k.kontoname;
    }  
  }

  /**
   * Lays out the label at row 0 and the scrolled table at column 0 spanning rows 1 to 4, with the
   * three buttons in column 2 at rows 1, 2 and 3.
   */
  public javax.swing.JPanel getAnzeigepane() {
    javax.swing.JPanel p = new JPanel(); 
    JLabel label = new JLabel("FTP - Konten");
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    p.setLayout(gridbag);

    c.gridx=0;
    c.gridy=0;
    c.gridwidth=1;
    gridbag.setConstraints(label,c);
    p.add(label);

    lmod = new FtpKontoModel();
    list = new JTable(lmod);
    JScrollPane sc = new JScrollPane(list);

    c.gridx=0;
    c.gridy=1;
    c.gridwidth=1;
    c.gridheight=4;
    gridbag.setConstraints(sc,c);
    p.add(sc);

    JButton neu = new JButton("Neue Zugangsdaten einrichten");
    JButton change = new JButton("ausgew\u00e4hlte Zugangsdaten anzeigen");
    JButton kill = new JButton("ausgew\u00e4hlte Zugangsdaten l\u00f6schen");

    kill.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
	// getSelectedRow returns -1 when nothing is selected, so the guard makes the button do nothing
	// then.
	int i = list.getSelectedRow();
	if (i>=0) { 
	  FtpKonto k = (FtpKonto) parent.ftpkonten.elementAt(i);  
	  int choice = JOptionPane.showConfirmDialog(MerlinFtpEin.this,
	    "Die Zugangsdaten \"" + k.kontoname + "\" wirklich l\u00f6schen?",
	    "Merlin - FTP-Konto l\u00f6schen",
	    JOptionPane.YES_NO_OPTION,
	    JOptionPane.QUESTION_MESSAGE);
      
          // A closed dialog or No leaves the list unchanged.
          if (choice == JOptionPane.YES_OPTION) {           // eintrag löschen
                // The row is removed from the shared vector before the model is told, so the table
                // redraws from the shortened list. The file changes only when Save is pressed.
                parent.ftpkonten.removeElementAt(i);
                list.clearSelection();
                lmod.fireTableRowsDeleted(i, i);
          }


	} 
      }
    });    

    neu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
	// A fresh account is opened with true, and the change button passes an existing one with
	// false.
	FtpKonto k = new FtpKonto();
	MerlinFtpK mm = new MerlinFtpK(k,MerlinFtpEin.this,true);
	getDesktopPane().add(mm);
	mm.pack();
	mm.setVisible(true); 
      } 
    });

    change.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
	int i = list.getSelectedRow();
	if (i>=0) { 
	  FtpKonto k = (FtpKonto) parent.ftpkonten.elementAt(i);  
	  MerlinFtpK mm = new MerlinFtpK(k,MerlinFtpEin.this,false);
	  getDesktopPane().add(mm);
	  mm.pack();
	  mm.setVisible(true);
	} 
      }
    });


    c.gridx=2;
    c.gridy=1;
    c.gridwidth=1;
    // The shared constraints object still has gridheight 4 from the table, so it is reset here.
    // The fill and insets set next carry over to the two buttons below.
    c.gridheight=1;
    c.fill=GridBagConstraints.HORIZONTAL;
    c.insets= new Insets(0,5,0,5);
    gridbag.setConstraints(neu,c);
    p.add(neu);


    c.gridx=2;
    c.gridy=2;
    gridbag.setConstraints(change,c);
    p.add(change);


    c.gridx=2;
    c.gridy=3;
    gridbag.setConstraints(kill,c);
    p.add(kill);

    return p;
  }
  
  public javax.swing.JPanel getButtonpane() { 
    javax.swing.JPanel p = new JPanel(); 
    Button b = new Button();
    p.add(b.savebutton);
    p.add(b.cancelbutton);

    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { 
        // Closing discards nothing: deletions already applied to parent.ftpkonten stay in memory.
        dispose();
      }
    });

    b.savebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { 
	try {
	  File file = new File(parent.home+"/email/ftp.dat");
	  // Overwrites ftp.dat with the entire vector as one serialized object.
	  ObjectOutputStream einstream = new ObjectOutputStream(new FileOutputStream(file));
	  try {
	    einstream.writeObject(parent.ftpkonten);
	  } finally {
	    // Closing in finally releases the file even when writeObject throws.
	    einstream.close();
	  }
	} catch (Exception ce) { 
	  // Any failure, including a missing email directory, is reported here, and the frame stays
	  // open.
	  JOptionPane.showMessageDialog(MerlinFtpEin.this,
	    "Die FTP-Konten konnten nicht gespeichert werden: " + ce.getMessage(),
	    "Merlin - FTP-Konten speichern",
	    JOptionPane.ERROR_MESSAGE);
	}
	
      }

    });
    return p; 
  }
  
}
