/*
 * Shows a stored list of e-mails, read as a serialized vector from email/send.mail under the
 * program's home directory. Each entry is an Object array: slot 0 a Date, 1 the sender, 2 to 4
 * string arrays of recipients, 5 the subject, 6 the body text, 7 a vector of attachment file paths
 * or null, and an optional slot 8 that the detail header shows as the sender in place of slot 1.
 * MailModel lists the entries in a table, and selecting a row fills the sender, recipient, subject
 * and body fields built by getmailpane and rebuilds the attachment popup. Attachments that pass
 * the HTML filter open read-only in a new internal frame on the main desktop.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.AbstractTableModel;

class GMail extends JInternalFrame {
	Container contentpane;
	JTable mailtabelle;
	Merlin mer;
	Button bu;
	Vector mailliste;
	JLabel absenderl;
	JTextArea empfaengerl;
	JLabel betreffl;
	JButton anhangb;
	JTextPane ta;
	JPopupMenu anhangpopup;
	
	GMail(Merlin frame) {
		super("Versendete E-Mails", true, true, true, true);
		mer = frame;
		contentpane = getContentPane();
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
		mailliste = new Vector();
		InternalFrameListener l = new InternalFrameAdapter() {
			public void windowOpened(WindowEvent e) {
			}
			// Closing the frame runs the exit button's handler, so both paths end in dispose.
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}
		};
		addInternalFrameListener(l);
		try {
			File inf = new File(mer.home + "/email/send.mail");
			if (inf.exists()) {
				FileInputStream iofile = new FileInputStream(inf);
				try {
					ObjectInputStream in = new ObjectInputStream(iofile);
					mailliste = (Vector) in.readObject();
					in.close();
				}
				finally {
					iofile.close();
				}
			}
			else {
				mailliste = new Vector();
			}
		}
		catch (Exception e1) {}
		// getmailpane must run before getmaillistepane, whose initial row selection writes into
		// the labels and text pane created here.
		JPanel mp = getmailpane();
		JPanel tp = gettitelpane();
		JScrollPane mtp = getmaillistepane();
		JPanel bp = getbuttonpane();
		contentpane.add(tp);
		contentpane.add(mtp);
		contentpane.add(mp);
		contentpane.add(bp);
	}
	
	public JPanel gettitelpane() {
		JPanel  p = new JPanel();
		JLabel l = new JLabel("Versendete E-Mail");
		l.setFont(l.getFont().deriveFont(Font.BOLD, (float)14));
		p.add(l);
		return p;
	}
	
	public JPanel getmailpane() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
		absenderl= new JLabel("");
		absenderl.setAlignmentY(TOP_ALIGNMENT);
		JLabel l1 = new JLabel("Von ");
		l1.setAlignmentY(TOP_ALIGNMENT);
		l1.setFont(l1.getFont().deriveFont(Font.BOLD));
		p1.add(l1);
		p1.add(absenderl);
		JLabel l2 = new JLabel(" An: ");
		l2.setAlignmentY(TOP_ALIGNMENT);
		l2.setFont(l2.getFont().deriveFont(Font.BOLD));
		empfaengerl = new JTextArea(0, 0);
		empfaengerl.setFont(absenderl.getFont());
		empfaengerl.setWrapStyleWord(true);
		empfaengerl.setLineWrap(true);
		empfaengerl.setEditable(false);
		empfaengerl.setOpaque(false);
		empfaengerl.setAlignmentY(TOP_ALIGNMENT);
		p1.add(l2);
		p1.add(empfaengerl);
		p1.add(Box.createHorizontalGlue());
		anhangb = new JButton(new ImageIcon("images/openbook.gif"));
		anhangb.setAlignmentY(TOP_ALIGNMENT);
		anhangb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The popup stays null until a mail with attachments has been selected.
				if (anhangpopup != null) anhangpopup.show(p1, anhangb.getX(), anhangb.getHeight()+10);
			}
		});
		p1.add(anhangb);
		p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""),
																				p1.getBorder()));
		p.add(p1);
		JPanel p2 = new JPanel();
		p2.setLayout(new BoxLayout(p2, BoxLayout.X_AXIS));
		JLabel l3 = new JLabel("Betreff: ");
		l3.setFont(l3.getFont().deriveFont(Font.BOLD));
		betreffl = new JLabel("");
		p2.add(l3);
		p2.add(betreffl);
		p2.add(Box.createHorizontalGlue());
		p.add(p2);
		ta = new JTextPane();
		ta.setEditable(false);
		JScrollPane sp = new JScrollPane(ta);
		p.add(sp);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		Dimension preferredSize = sp.getPreferredSize();
		preferredSize.height = 100;
		sp.setPreferredSize(preferredSize);
		return p;
	}
	
	public JScrollPane getmaillistepane() {
		MailModel tabmod = new MailModel(mailliste);
		mailtabelle = new JTable(tabmod);
		mailtabelle.getColumnModel().getColumn(0).setPreferredWidth(30);
		mailtabelle.getColumnModel().getColumn(1).setPreferredWidth(100);
		mailtabelle.getColumnModel().getColumn(2).setPreferredWidth(250);
		mailtabelle.getColumnModel().getColumn(3).setPreferredWidth(120);
		mailtabelle.getColumnModel().getColumn(4).setPreferredWidth(100);
		mailtabelle.setAutoResizeMode(mailtabelle.AUTO_RESIZE_OFF);
		mailtabelle.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		javax.swing.ListSelectionModel rowSM = mailtabelle.getSelectionModel();
		rowSM.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
				javax.swing.ListSelectionModel lsm =
						(javax.swing.ListSelectionModel)e.getSource();
				if (!lsm.isSelectionEmpty()) {
					// The table allows a single selection, so the minimum index is the selected
					// row; events still adjusting are skipped so the fields are filled once per
					// selection.
					int selectedRow = lsm.getMinSelectionIndex();
					if (!e.getValueIsAdjusting()) {
						Object[] ob = (Object[]) mailliste.elementAt(selectedRow);
						// The sender is cut before its first "<" unless the text starts there:
						// "Name <addr>" becomes "Name " with its trailing space, while "<addr>"
						// stays whole.
						if (ob.length >8) {
							int hint = 0;
							String hstr = (String) ob[8];
							hint = hstr.indexOf("<");
							if (hint >0) hstr = hstr.substring(0, hint);
							absenderl.setText(hstr);
						}
						else {
							int hint = 0;
							String hstr = (String) ob[1];
							hint = hstr.indexOf("<");
							if (hint >0) hstr = hstr.substring(0, hint);
							absenderl.setText(hstr);
						}
						String[] strf = (String[]) ob[2];
						String hstr = "";
						int hint = 0;
						String hstr2 = "";
						// All three recipient arrays are joined into one line, each entry cut
						// before " <" and followed by "; ", so "A <a>" and "B" give "A; B; ".
						for (int i=0; i<strf.length; i++) {
							hstr = strf[i];
							hint = hstr.indexOf(" <");
							if (hint >0) hstr = hstr.substring(0, hint);
							hstr2 = hstr2 + hstr + "; ";
						}
						strf = (String[]) ob[3];
						for (int i=0; i<strf.length; i++) {
							hstr = strf[i];
							hint = hstr.indexOf(" <");
							if (hint >0) hstr = hstr.substring(0, hint);
							hstr2 = hstr2 + hstr + "; ";
						}
						strf = (String[]) ob[4];
						for (int i=0; i<strf.length; i++) {
							hstr = strf[i];
							hint = hstr.indexOf(" <");
							if (hint >0) hstr = hstr.substring(0, hint);
							hstr2 = hstr2 + hstr + "; ";
						}
						empfaengerl.setText(hstr2);
						betreffl.setText((String) ob[5]);
						// The popup is rebuilt for each selected mail with one item per attachment
						// path; with no attachments the button is hidden instead.
						if ((ob[7] != null) && (((Vector)ob[7]).size() >0)) {
							Vector hv = (Vector) ob[7];
							anhangb.setVisible(true);
							anhangpopup = new JPopupMenu();
							for (int i=0; i<hv.size(); i++) {
								JMenuItem mi = new JMenuItem((String) hv.elementAt(i));
								mi.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent e) {
										JMenuItem mi = (JMenuItem) e.getSource();
										String[]fi = {"HTML", "HTM"};
										TurnierFilter tf = new TurnierFilter(fi, "HTML-Dateien");
										File anhangfile = new File(mi.getText());
										// Only files the TurnierFilter built for HTML and HTM
										// accepts are opened, and other items do nothing. The path
										// is turned into a file: URL for JEditorPane, and if
										// loading fails the pane stays null and no frame appears.
										if (tf.accept(new File(mi.getText()))) {
											JEditorPane anhangpane = null;
											try {
												String s = anhangfile.getAbsolutePath();
												s = "file:"+s;
												URL url = new URL(s);
												anhangpane = new JEditorPane(url);
												anhangpane.setEditable(false);
											}
											catch(Exception e1){};
											if (anhangpane != null) {
												JInternalFrame intf = new JInternalFrame(anhangfile.getName(), true, true, true, true);
												intf.setBounds(100, 25, 600, 560);
												intf.getContentPane().add(new JScrollPane(anhangpane));
												mer.desktop.add(intf, 6);
												intf.setVisible(true);
											}
										}
									}
								});
								anhangpopup.add(mi);
							}
						}
						else anhangb.setVisible(false);
						ta.setText((String) ob[6]);
					}
				}
			}
		});
		// Selecting the last row fires the listener above, so the last mail in the list is shown
		// on opening; with no mails the index is -1 and nothing gets selected.
		rowSM.setSelectionInterval(mailtabelle.getRowCount()-1, mailtabelle.getRowCount()-1);
		JScrollPane sc = new JScrollPane(mailtabelle);
		sc.setVerticalScrollBarPolicy(sc.VERTICAL_SCROLLBAR_ALWAYS);
		Dimension preferredSize = sc.getPreferredSize();
		preferredSize.height = 200;
		preferredSize.width = 624;
		sc.setPreferredSize(preferredSize);
		return sc;
	}
	
	public JPanel getbuttonpane() {
		JPanel p = new JPanel();
		bu = new Button();
		p.add(bu.exitbutton);
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		return p;
	}
	
	/**
	 * Read-only table over the mail vector; getValueAt makes a new SimpleDateFormat on each call
	 * to format column 3.
	 */
	class MailModel extends AbstractTableModel{
		String[] columnNames = {" ", "Empfänger", "Betreff", "Datum", "Absender"};
		Vector mails;
		ImageIcon appicon = new ImageIcon("images/closebook.gif");
		ImageIcon noappicon = new ImageIcon("images/dp.gif");
		
		MailModel(Vector mv) {
			mails = mv;
		}
		
		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return mails.size();
		}

		public String getColumnName(int col) {
		return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			SimpleDateFormat sf = new SimpleDateFormat( "dd.MM.yyyy   HH:mm" );
			if (row < mails.size()) {
				Object[] ob = (Object[]) mails.elementAt(row);
				switch (col) {
					// Column 0 shows the closed-book icon only for mails with a non-empty
					// attachment vector.
					case 0: if ((ob[7] != null) && (((Vector)ob[7]).size() >0)) {
								return appicon;
							}
							else {
								return null;
							}
					// Column 1 shows only the first entry of slot 2, cut before " <", or empty
					// text if that array is empty.
					case 1: if (((String[])ob[2]).length >0) {
								String hstr = ((String[])ob[2])[0];
								int hint = 0;
								hint = hstr.indexOf(" <");
								if (hint >0) hstr = hstr.substring(0, hint);
								return hstr;
							}
							else return "";
					case 2: return (String) ob[5];
					case 3: return sf.format((Date) ob[0]);
					case 4: return ob[1];
				}
			}
			return "";
		}

		/**
		 * Looks up the class from the first mail's array at the column's own index and reports
		 * ImageIcon for column 0, so the attachment marker renders as an icon; with no mails it
		 * returns null.
		 */
		public Class getColumnClass(int c) {
			if (mails.size()>0) {
				Object[] ob = (Object[]) mails.elementAt(0);
				if (c >0) return ob[c].getClass();
				else return appicon.getClass();
			}
			else
				return null;
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}
}
