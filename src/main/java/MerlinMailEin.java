/*
 * Internal window for managing the e-mail accounts kept in the parent's konten vector: a
 * one-column table lists them, and side buttons create, open or delete an account. The table model
 * reads straight from that shared vector, so every change to it must be followed by a model event.
 * Creating and opening both hand an account to a MerlinMail frame on the same desktop. Save
 * serializes the whole vector to a file, while cancel only closes the window, so deletions already
 * made stay in memory.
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

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class MerlinMailEin extends JInternalFrame {

String host1="www.mailhost.example";
String host2="www.mailhost.example";
String username1="<USERNAME>";
String username2="<USERNAME>";
String password1="<PASSWORD>";
String password2="<PASSWORD>";
String kontoname="Beispielkonto";
String folder="bsp";
boolean standart=false;
FtpKonto konto;
Merlin parent;
KontoModel lmod;
JTable list;
Container contentpane;


MerlinMailEin(Merlin pa)
		{
		// The four flags make the frame resizable, closable, maximizable and iconifiable; pa and
		// its mainHB must be non-null.
		super("Merlin E-Mail-Konten",true,true,true,true);
		parent=pa;
		contentpane=getContentPane();
		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		parent.mainHB.enableHelpKey(contentpane,"inter.email.konto",null);
		contentpane.add(getAnzeigepane());
		contentpane.add(getButtonpane());
		}

/**
 * Row indexes equal vector indexes, since no sorter is installed, so a selected row maps directly
 * to parent.konten.elementAt.
 */
class KontoModel extends AbstractTableModel
     {
  public String getColumnName(int column)
	 {
   return "Konto";
	 }
  public int getRowCount()
	 {
	 return parent.konten.size();
	 }
  public int getColumnCount()
	 {
	 return 1;
	 }
  public Object getValueAt(int row,int column)
	 {
	 // Each element must be castable to Konto, or painting the table throws ClassCastException.
	 Konto k=(Konto)parent.konten.elementAt(row);
   return k.kontoname;
	 }
	 }


public JPanel getAnzeigepane()
	 {
	 JPanel p=new JPanel();
	 JLabel l0=new JLabel("E-Mail - Konten");
	 GridBagLayout gridbag=new GridBagLayout();
   GridBagConstraints c=new GridBagConstraints();
	 p.setLayout(gridbag);
   
	 // 1. Feld beschriften
	 c.gridx=0;c.gridy=0;c.gridwidth=1;
	 gridbag.setConstraints(l0,c);
	 p.add(l0);
   
	 lmod=new KontoModel();
	 list=new JTable(lmod);
	 JScrollPane sc=new JScrollPane(list);
	 c.gridx=0;c.gridy=1;c.gridwidth=1;c.gridheight=4;
	 gridbag.setConstraints(sc,c);
	 p.add(sc);

	 JButton neu=new JButton("Neues Konto einrichten");
	 JButton change=new JButton("ausgewähltes Konto anzeigen");
	 JButton kill=new JButton("ausgewähltes Konto löschen");
	 kill.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent ee)
	       {
					// getSelectedRow returns -1 when nothing is selected, so the button then does
					// nothing.
					int i=list.getSelectedRow();
					if (i>=0)
					    {
							Konto1 k=(Konto1)parent.konten.elementAt(i);
	            int reti=JOptionPane.showConfirmDialog(MerlinMailEin.this,
							                            "Das Konto \""+k.kontoname+"\" wirklich löschen?",
																					"Merlin - E-Mail - Konto löschen",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
							if (reti==JOptionPane.YES_OPTION)
							   {
									// The element is removed before the event fires, so the table
									// already sees the smaller row count when it repaints.
									parent.konten.removeElementAt(i);
									lmod.fireTableRowsDeleted(i,i);
									list.clearSelection();
									list.revalidate();
									}
					    }
	       }
			});
	 neu.addActionListener(new ActionListener()
	   {
	   public void actionPerformed(ActionEvent ee)
		    {
				Konto1 k=new Konto1();
				// The third argument is true for a new account and false when the selected one is
				// opened.
				MerlinMail mm=new MerlinMail(k,MerlinMailEin.this,true);
				// The frame must sit in a desktop pane, otherwise getDesktopPane returns null and
				// this call throws.
				getDesktopPane().add(mm);
				mm.pack();
				mm.setVisible(true);
				}
		});
	 change.addActionListener(new ActionListener()
	   {
	   public void actionPerformed(ActionEvent ee)
				{
		    int i=list.getSelectedRow();
				if (i>=0)
				    {
						Konto1 k=(Konto1)parent.konten.elementAt(i);
						MerlinMail mm=new MerlinMail(k,MerlinMailEin.this,false);
						getDesktopPane().add(mm);
						mm.pack();
						mm.setVisible(true);
						}
				}
		});
	 // The buttons fill column 2, rows 1 to 3, beside the scroll pane spanning rows 1 to 4; since
	 // c is reused, later buttons only change gridy.
	 c.gridx=2;c.gridy=1;c.gridwidth=1;c.gridheight=1;c.fill=GridBagConstraints.HORIZONTAL;
	 c.insets=new Insets(0,5,0,5);
	 gridbag.setConstraints(neu,c);
	 p.add(neu);
	 c.gridx=2;c.gridy=2;
	 gridbag.setConstraints(change,c);
	 p.add(change);
	 c.gridx=2;c.gridy=3;
	 gridbag.setConstraints(kill,c);
	 p.add(kill);

	 return p;
	 }

public JPanel getButtonpane()
	 {
	 JPanel p=new JPanel();
	 Button b=new Button();
	 p.add(b.savebutton);
	 p.add(b.cancelbutton);
	 b.cancelbutton.addActionListener(new ActionListener()
	  {
	  public void actionPerformed(ActionEvent e)
		   {
		   dispose();
			 }
		});
	 b.savebutton.addActionListener(new ActionListener()
	  {
		public void actionPerformed(ActionEvent e)
        {
				try {
				   // The file is overwritten each time; if the email directory is missing, the
				   // stream throws and the error dialog shows.
				   File file=new File(parent.home+"/email/mail.dat");
					 ObjectOutputStream einstream=new ObjectOutputStream(new FileOutputStream(file));
		       try {
		          einstream.writeObject(parent.konten);
		          }
		       finally {
		          einstream.close();
		          }
					 }
				catch (Exception ee)
				   {
				   JOptionPane.showMessageDialog(MerlinMailEin.this,
				                                 "Die Konten konnten nicht gespeichert werden: "+ee.getMessage(),
				                                 "Merlin - E-Mail - Konten",JOptionPane.ERROR_MESSAGE);
				   }
        }
		});
	 return p;
	 }

public class PopupAuthenticator extends Authenticator
	{
  public PasswordAuthentication getPasswordAuthentication()
    {
    // The credentials are read from the fields at each call, so later changes to username2 and
    // password2 take effect.
    return new PasswordAuthentication(username2,password2);
    }
	}

}
