/*
 * Shows a modal dialog with a password field and a repetition field, in a two-column grid. The
 * constructor sets the flag before building the panel, because getdatpane reads it. True gives the
 * label Passwort and the title Passworteingabe; false gives neues Passwort and Passwortänderung.
 * pwf1 and pwf2 remain readable after the dialog closes.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/** Klasse für die Angabe des Passwortes
 */
class Passwort extends JDialog
{ //Erfassung des Passwortes
  //Feld für Passwort
  JPasswordField pwf1;
  //Feld für Wiederholung des Passwortes
  JPasswordField pwf2;
  boolean neu;
  Passwort(boolean ne)
  {
    neu=ne;
    JDialog dialog = new JDialog();
    dialog.setContentPane(getdatpane());
    dialog.setModal(true);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    // The dialog is modal, so show() returns only after it is closed.
    dialog.show();
  }

  /**baue Dialog mit Passwort auf
  * @return Passwortpanel*/
  public JPanel getdatpane()
  {
    //horizontal top level panel
    JPanel helppane4=new JPanel();
    GridBagLayout gridbagpass=new GridBagLayout();
    // One constraints object is reused: the insets set once carry over, labels are anchored east
    // in column 0 and fields west in column 1.
    GridBagConstraints cpass=new GridBagConstraints();
    helppane4.setLayout(gridbagpass);
    JLabel pwfl1=new JLabel("Passwort ");
    if (!neu)
    pwfl1.setText("neues Passwort ");

    pwf1=new JPasswordField(10);
    cpass.gridx=0;
    cpass.gridy=1;
    cpass.insets=new Insets(0,0,0,0);
    cpass.anchor=GridBagConstraints.EAST;
    gridbagpass.setConstraints(pwfl1,cpass);
    helppane4.add(pwfl1);
    cpass.gridx=1;
    cpass.gridy=1;
    cpass.anchor=GridBagConstraints.WEST;
    gridbagpass.setConstraints(pwf1,cpass);
    helppane4.add(pwf1);

    JLabel pwfl2=new JLabel("Passwortwiederholung ");
    pwf2=new JPasswordField(10);
    cpass.gridx=0;
    cpass.gridy=2;
    cpass.anchor=GridBagConstraints.EAST;
    gridbagpass.setConstraints(pwfl2,cpass);
    helppane4.add(pwfl2);
    cpass.gridx=1;
    cpass.gridy=2;
    cpass.anchor=GridBagConstraints.WEST;
    gridbagpass.setConstraints(pwf2,cpass);
    helppane4.add(pwf2);

    if (neu)
    helppane4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Passworteingabe"), helppane4.getBorder()));
    else
    helppane4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Passwortänderung"), helppane4.getBorder()));

    return helppane4;
  }
}
