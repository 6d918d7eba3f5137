/*
 * Shows a non-modal dialog that lists error entries and lets the user send a chosen subset to
 * DBVClient.logError. Connection and permission errors appear as fixed German texts, and any other
 * entry shows its own message. The list is filled in the same order as the array it comes from, so
 * a selected list index maps directly to the matching array element. The OK button ends the whole
 * program, not just the dialog.
 */
package de.fenvarex.tools;

import de.fenvarex.common.DBVClient;
import de.fenvarex.common.DBVLogable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ErrorDialog extends JDialog implements ActionListener {

  private static final long serialVersionUID = 1L;
  private final JPanel contentPanel = new JPanel();
  private final JButton okButton;
  private final JButton meldenButton;
  private final List list;
  private JLabel lblchoose;
  private DBVLogable[] logs;

  /**
   * Returns as soon as the dialog is shown, because a JDialog built from a frame alone is not
   * modal. Closing it from the title bar only disposes it and does not exit.
   */
  public static void showDialog(DBVLogable[] toshow, JFrame par) {
    ErrorDialog ed = new ErrorDialog(toshow, par);
    ed.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    ed.setVisible(true);
  }

  private ErrorDialog(DBVLogable[] toshow, JFrame par) {
    super(par);
    // Kept so that the report handler can map selected list indexes back to the error objects.
    logs = toshow;
    setBounds(100, 100, 450, 352);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);

    list = new List();
    // Lets the user select several entries and report them in one click.
    list.setMultipleMode(true);
    for (DBVLogable s : toshow)
      if (s.type == DBVLogable.ErrorType.CONNERROR)
        list.add("Verbindungsfehler");
      else if (s.type == DBVLogable.ErrorType.PERMISSION)
        list.add("Keine Berechtigung für diesen Club");
      else
        list.add(s.message);
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    lblchoose = new JLabel(
        "<html><body>Bitte wählen Sie zum Melden nur wenige, exemplarische Objekte aus</body></html>");
    lblchoose.setAlignmentX(Component.CENTER_ALIGNMENT);
    contentPanel.add(lblchoose);
    contentPanel.add(list);
    {
      JPanel buttonPane = new JPanel();
      buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
      getContentPane().add(buttonPane, BorderLayout.SOUTH);
      {
        meldenButton = new JButton("Problem melden");
        meldenButton.addActionListener(this);
        buttonPane.add(meldenButton);
      }
      {
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        buttonPane.add(okButton);
      }
    }

    // Pressing Enter triggers OK and so exits the program.
    getRootPane().setDefaultButton(okButton);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == okButton) {
      setVisible(false);
      // Terminates the JVM for the whole application, not only this window.
      System.exit(0);
    } else if (event.getSource() == meldenButton) {
      // With nothing selected, nothing is sent. The dialog stays open after reporting, so the same
      // entries can be sent again.
      int[] sels = list.getSelectedIndexes();
      for (int i : sels)
        DBVClient.logError(logs[i], DBVClient.Interface.NORMAL);
    }
  }
}
