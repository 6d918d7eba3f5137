/*
 * Lets the user pick mail recipients for a SendMail window from a master list and sort them into
 * "to", "cc" and "bcc" lists. The master list is built in a fixed order: address entries with an
 * e-mail are loaded and sorted, then saved groups and the tournament participants are placed in
 * front of them. Each entry is an Object[]: length 2 marks a group (label, Vector of members) and
 * length 4 a person (first name, surname, address, index). The three recipient vectors belong to
 * the SendMail, so the arrow buttons edit them directly, and OK rebuilds the SendMail combo boxes
 * from them before closing.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

class MailEmpfaenger extends JInternalFrame {
    /**
     * Backs mlist: groups sit at the front, and persons follow, sorted by surname and then by
     * first name.
     */
    Vector        email;
    Merlin        mer;
    JTable        glist, mlist, tolist, cclist, bcclist;
    /**
     * The recipient vectors are the ones held in SendMail.empfaengervec, not copies, so every add
     * or remove here changes what SendMail holds; glistv collects only the group entries.
     */
    Vector            tolistv, cclistv, bcclistv, glistv;
    SendMail          smm;
    MailEmpfaenger(Merlin m, SendMail sm) {
        super("E-Mail-Liste", true, true, true, true);
	mer = m;
	smm = sm;
	email = new Vector();
	tolistv = sm.empfaengervec[0];
	cclistv = sm.empfaengervec[1];
	bcclistv = sm.empfaengervec[2];
	glistv = new Vector();
	// Addresses must be loaded first, because the sorted insertion in ladeadressen compares
	// element 1 of existing entries as strings, and a group's element 1 is a Vector.
	ladeadressen();
	ladegruppen();
	// teilnehmer has the group shape (label, Vector of members) and is offered only when it has at
	// least one member; inserting it at index 0 makes it the first row, which the renderer's
	// tooltip check relies on.
	Object[] obh = sm.teilnehmer;
	if (((Vector)obh[1]).size() > 0) {
	    email.add(0,obh); glistv.add(obh);
	}
	MailModel mmodel = new MailModel();
	mlist = new JTable(mmodel);
	MailEModel tomodel = new MailEModel("an", tolistv);
	tolist = new JTable(tomodel);
	MailEModel ccmodel = new MailEModel("cc", cclistv);
	cclist = new JTable(ccmodel);
	MailEModel bccmodel = new MailEModel("bcc", bcclistv);
	bcclist = new JTable(bccmodel);
	// The master list is three times as tall as each recipient table, matching its span over the
	// three grid rows that hold those tables.
	Dimension dsize = new Dimension(180, 360);
	mlist.setPreferredScrollableViewportSize(dsize);
	Dimension dsize2 = new Dimension(180, 120);
	tolist.setPreferredScrollableViewportSize(dsize2);
	cclist.setPreferredScrollableViewportSize(dsize2);
	bcclist.setPreferredScrollableViewportSize(dsize2);
	mlist.getColumnModel().getColumn(0).setPreferredWidth(180);
	tolist.getColumnModel().getColumn(0).setPreferredWidth(180);
	cclist.getColumnModel().getColumn(0).setPreferredWidth(180);
	bcclist.getColumnModel().getColumn(0).setPreferredWidth(180);
	DefaultTableCellRenderer renderer = 
	    new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(JTable table, 
							       Object ob,
							       boolean isSelected,
							       boolean hasFocus,
							       int row, int column) {
		    Component com=super.getTableCellRendererComponent(table, 
								      ob, 
								      isSelected,
								      hasFocus,
								      row, column);
		    // The entry is read straight from email by view row, so this assumes the table is
		    // neither sorted nor filtered.
		    Object[] k = (Object[])email.elementAt(row);
		    // The renderer component is reused for every cell, so the tooltip is cleared first;
		    // otherwise a group's tooltip would carry over to person rows.
		    setToolTipText("");
		    if (k.length == 2) {
			com.setFont(getFont().deriveFont(Font.BOLD));
			// Only a first row labelled "Turnierteilnehmer" gets the long tooltip; other groups
			// get the short right-click hint.
			if (row == 0 && k[0].equals("Turnierteilnehmer")) {
			    setToolTipText("<html>aus der Mitgliederliste übernommene Turnierteilnehmer mit in der Liste eingetragener E-Mail-Adresse auswählen<br>Anzeige der Namen mit \"Rechtsklick\"</html>");
			} else {
			    setToolTipText("Anzeige der Namen mit \"Rechtsklick\"");
			}
		    }
		    return com;
		}
	    };
	DefaultTableCellRenderer torenderer = 
	    new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(JTable table, 
							       Object ob,
							       boolean isSelected,
							       boolean hasFocus,
							       int row, int column) {
		    Component com=super.getTableCellRendererComponent(table, 
								      ob, 
								      isSelected,
								      hasFocus,
								      row, column);
		    // Groups are shown in bold here, as in the master list, by reading the entry from the
		    // shared to-vector.
		    Object[] k = (Object[])tolistv.elementAt(row);
		    if (k.length == 2) {
			com.setFont(getFont().deriveFont(Font.BOLD));
		    }
		    return com;
		}
	    };
	DefaultTableCellRenderer ccrenderer = 
	    new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(JTable table, 
							       Object ob,
							       boolean isSelected,
							       boolean hasFocus,
							       int row, int column) {
		    Component com=super.getTableCellRendererComponent(table, 
								      ob, 
								      isSelected,
								      hasFocus,
								      row, column);
		    Object[] k = (Object[])cclistv.elementAt(row);
		    if (k.length == 2) {
			com.setFont(getFont().deriveFont(Font.BOLD));
		    }
		    return com;
		}
	    };
	DefaultTableCellRenderer bccrenderer = 
	    new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(JTable table, 
							       Object ob,
							       boolean isSelected,
							       boolean hasFocus,
							       int row, int column) {
		    Component com=super.getTableCellRendererComponent(table, 
								      ob, 
								      isSelected,
								      hasFocus,
								      row, column);
		    Object[] k = (Object[])bcclistv.elementAt(row);
		    if (k.length == 2) {
			com.setFont(getFont().deriveFont(Font.BOLD));
		    }
		    return com;
		}
	    };
	mlist.getColumnModel().getColumn(0).setCellRenderer(renderer);
	tolist.getColumnModel().getColumn(0).setCellRenderer(torenderer);
	cclist.getColumnModel().getColumn(0).setCellRenderer(ccrenderer);
	bcclist.getColumnModel().getColumn(0).setCellRenderer(bccrenderer);
	mlist.setToolTipText("");
	mlist.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    // Derives the row from the click height, assuming equal row heights: with a row height
		    // of 16, a click at y=40 gives row 2. Clicks below the last row fail the size check
		    // and are ignored.
		    int row = e.getY() / mlist.getRowHeight();
		    if (row < email.size()) {
			Object[] k = (Object[])email.elementAt(row);
			// Only a right click on a group opens a popup; it lists each member as "surname, first
			// name" for viewing, and the items have no actions.
			if (k.length == 2 &&
			    e.getButton() == MouseEvent.BUTTON3) {
			    e.consume();
			    JPopupMenu pp = new JPopupMenu((String)k[0]);
			    Vector v = (Vector)k[1];
			    for (int i = 0; i < v.size(); i++) {
				Object[] obh = (Object[])v.elementAt(i);
				pp.add(""+obh[1]+", "+obh[0]);
			    }
			    pp.show(e.getComponent(), e.getX(), e.getY());
			}
		    }
		}
	    });
	JPanel cp = new JPanel();
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c  = new GridBagConstraints();
	cp.setLayout(gridbag);
	JLabel l00 = new JLabel("E-Mail Empfänger auswählen", 
				SwingConstants.CENTER);
	l00.setFont(l00.getFont().deriveFont(Font.BOLD, 16));
	// Grid: row 0 holds the title across three columns, column 0 the master list over rows 1 to 3,
	// column 1 the arrow panels, column 2 the to, cc and bcc tables, and row 4 the OK and cancel
	// buttons.
	c.gridx = 0; c.gridy = 0; c.gridwidth = 3; c.fill = GridBagConstraints.NONE;
	gridbag.setConstraints(l00,c); cp.add(l00);
	c.gridx = 0; c.gridy = 1; c.gridheight = 3; c.gridwidth = 1; 
	c.fill = GridBagConstraints.VERTICAL;
	JScrollPane scr = new JScrollPane(mlist);
	gridbag.setConstraints(scr,c); cp.add(scr);
	// gridheight goes back to 1 and stays so for the recipient tables and the arrow panels placed
	// after them.
	c.gridx = 2; c.gridy = 1; c.gridheight = 1; 
	c.fill = GridBagConstraints.NONE;
	JScrollPane scr1 = new JScrollPane(tolist);
	JScrollPane scr2 = new JScrollPane(cclist);
	JScrollPane scr3 = new JScrollPane(bcclist);
	gridbag.setConstraints(scr1,c); cp.add(scr1);
	c.gridx = 2; c.gridy = 2; c.gridheight = 1; 
	gridbag.setConstraints(scr2,c); cp.add(scr2);
	c.gridx = 2; c.gridy = 3; c.gridheight = 1; 
	gridbag.setConstraints(scr3,c); cp.add(scr3);
	if (true) {
	    JButton ok1 = new JButton("-->");
	    ok1.setToolTipText("ausgewählte Namen in die Empfängerliste übernehmen");
	    ok1.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Entries are added by reference: contains on an Object[] compares identity, so
			// picking the same master entry twice adds it once.
			int[] ii = mlist.getSelectedRows();
			for (int i=0; i< ii.length; i++) {
			    Object[] k = (Object[])email.elementAt(ii[i]);
			    if (!tolistv.contains(k)) {
				tolistv.add(k);
			    }
			}
			tolist.revalidate();
		    }
		});
	    JButton cancel1 = new JButton("<--");
	    cancel1.setToolTipText("ausgewählte Namen aus der Empfängerliste löschen");
	    cancel1.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			int[] ii = tolist.getSelectedRows();
			// Selected rows come in ascending order, so walking them from the last one down
			// removes the higher rows first and leaves the lower indexes pointing at the rows that
			// were selected.
			for (int i=ii.length-1; i>=0; i--) {
			    if (ii[i] < tolistv.size()) {
				Object[] k = (Object[])tolistv.elementAt(ii[i]);
				// remove(Object) drops the first element equal to k, which is the selected row as
				// long as the vector holds each entry only once, as the add buttons ensure.
				tolistv.remove(k);
			    }
			}
			tolist.revalidate();
		    }
		});
	    JPanel ph1 = new JPanel();
	    ph1.setLayout(new BoxLayout(ph1, BoxLayout.Y_AXIS));
	    ph1.add(ok1); ph1.add(cancel1);
	    c.gridx = 1; c.gridy = 1;
	    gridbag.setConstraints(ph1,c); cp.add(ph1);
	    JButton ok2 = new JButton("-->");
	    ok2.setToolTipText("ausgewählte Namen in die Empfängerliste (Kopie an) übernehmen");
	    // The same add and remove logic as the to buttons, applied to the cc vector and table.
	    ok2.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			int[] ii = mlist.getSelectedRows();
			for (int i=0; i< ii.length; i++) {
			    Object[] k = (Object[])email.elementAt(ii[i]);
			    if (!cclistv.contains(k)) {
				cclistv.add(k);
			    }
			}
			cclist.revalidate();
		    }
		});
	    JButton cancel2 = new JButton("<--");
	    cancel2.setToolTipText("ausgewählte Namen aus der Empfängerliste (Kopie an) löschen");
	    cancel2.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			int[] ii = cclist.getSelectedRows();
			for (int i=ii.length-1; i>=0; i--) {
			    if (ii[i] < cclistv.size()) {
				Object[] k = (Object[])cclistv.elementAt(ii[i]);
				cclistv.remove(k);
			    }
			}
			cclist.revalidate();
		    }
		});
	    JPanel ph2 = new JPanel();
	    ph2.setLayout(new BoxLayout(ph2, BoxLayout.Y_AXIS));
	    ph2.add(ok2); ph2.add(cancel2);
	    c.gridx = 1; c.gridy = 2;
	    gridbag.setConstraints(ph2,c); cp.add(ph2);
	    JButton ok3 = new JButton("-->");
	    ok3.setToolTipText("ausgewählte Namen in die Empfängerliste (Kopie ohne Weitergabe der E-Mail-Adresse an) übernehmen");
	    // The same add and remove logic again, for the bcc vector and table.
	    ok3.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			int[] ii = mlist.getSelectedRows();
			for (int i=0; i< ii.length; i++) {
			    Object[] k = (Object[])email.elementAt(ii[i]);
			    if (!bcclistv.contains(k)) {
				bcclistv.add(k);
			    }
			}
			bcclist.revalidate();
		    }
		});
	    JButton cancel3 = new JButton("<--");
	    cancel3.setToolTipText("ausgewählte Namen aus der Empfängerliste (Kopie ohne Weitergabe der E-Mail-Adresse an) löschen");
	    cancel3.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			int[] ii = bcclist.getSelectedRows();
			for (int i=ii.length-1; i>=0; i--) {
			    if (ii[i] < bcclistv.size()) {
				Object[] k = (Object[])bcclistv.elementAt(ii[i]);
				bcclistv.remove(k);
			    }
			}
			bcclist.revalidate();
		    }
		});
	    JPanel ph3 = new JPanel();
	    ph3.setLayout(new BoxLayout(ph3, BoxLayout.Y_AXIS));
	    ph3.add(ok3); ph3.add(cancel3);
	    c.gridx = 1; c.gridy = 3;
	    gridbag.setConstraints(ph3,c); cp.add(ph3);
	}
	{
	    Button b = new Button();
	    JPanel p1 = new JPanel();
	    p1.add(b.okbutton); p1.add(b.cancelbutton); 
	    b.okbutton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// All three combo boxes are rebuilt from scratch, so afterwards they show exactly what
			// the recipient vectors hold.
			smm.empfaengerbox0.removeAllItems();
			smm.empfaengerbox1.removeAllItems();
			smm.empfaengerbox2.removeAllItems();
			// The to-box is made non-editable while it is filled. It becomes editable again
			// afterwards, with an empty item at index 0 ahead of the chosen recipients.
			smm.empfaengerbox0.setEditable(false);
			for (int i = 0; i < tolistv.size(); i++) {
			    Object[] ob = (Object[])tolistv.elementAt(i);
			    System.out.println("Obj size:"+ob.length);
			    // Groups and three-element entries show element 0; persons show "surname, first
			    // name", so ("Anna","Berg",...) reads "Berg, Anna".
			    if (ob.length == 2) {
				smm.empfaengerbox0.addItem(ob[0]);
			    } else if (ob.length == 3) {
                                smm.empfaengerbox0.addItem(ob[0]);
                            } else {
				smm.empfaengerbox0.addItem(ob[1]+", "+ob[0]);
			    }
			}
			// Only obh[2], an empty string, is used, as the leading blank item.
			Object[] obh = new Object[3];
			obh[0] = ""; obh[1] = ""; obh[2] = "";
			smm.empfaengerbox0.insertItemAt(obh[2],0);
			smm.empfaengerbox0.setEditable(true);
			// The cc and bcc boxes follow the same rule but have no three-element case: anything
			// other than a group is shown as "element 1, element 0".
			for (int i = 0; i < cclistv.size(); i++) {
			    Object[] ob = (Object[])cclistv.elementAt(i);
			    if (ob.length == 2) {
				smm.empfaengerbox1.addItem(ob[0]);
			    } else {
				smm.empfaengerbox1.addItem(ob[1]+", "+ob[0]);
			    }
			}
			for (int i = 0; i < bcclistv.size(); i++) {
			    Object[] ob = (Object[])bcclistv.elementAt(i);
			    if (ob.length == 2) {
				smm.empfaengerbox2.addItem(ob[0]);
			    } else {
				smm.empfaengerbox2.addItem(ob[1]+", "+ob[0]);
			    }
			}
			smm.revalidate();
			// Cancel only disposes the window, so recipient changes already made with the arrow
			// buttons stay in the shared vectors either way.
			dispose();
		    }
		});
	    b.cancelbutton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			dispose();
		    }
		});
	    b.neubutton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			Object[] ob = new Object[2]; ob[1] = new Vector();
			ob[0] = JOptionPane.
			    showInputDialog("Bezeichnung der neuen Gruppe?");
			if (ob[0] != null) {
			    glistv.add(ob); glist.revalidate();
			    email.add(0,ob); mlist.revalidate();
			}
		    }
		});
	    c.gridx = 0; c.gridy = 4; c.gridwidth = 3;
	    gridbag.setConstraints(p1,c); cp.add(p1);
	}

        // The whole panel sits in a scroll pane, so the frame can be made smaller than the
        // layout's preferred size.
        getContentPane().add(new JScrollPane(cp));
	mer.mainHB.enableHelpKey(getContentPane(),"inter.email.liste",null);
    }
    /**
     * Reads a serialized Vector of group entries from the email folder under mer.home. A missing
     * file is passed over silently, other read errors are printed to stderr, and in both cases no
     * groups are added. Each group is inserted at index 0, so the file order is reversed in the
     * master list: groups A, B, C appear as C, B, A above the addresses.
     */
    private void ladegruppen() {
	Vector gruppen = new Vector();
	FileInputStream filein = null;
	try {
	    filein = 
		new FileInputStream(mer.home+"/email/gruppen.dat");
	    ObjectInputStream input = 
		new ObjectInputStream(filein);
	    gruppen = (Vector)input.readObject();
	    input.close();
	} catch (FileNotFoundException e) {
	} catch (ClassCastException cce) {
	    System.err.println("Class Cast Error (E-Mail-Gruppen) "+cce.getMessage());
	} catch (ClassNotFoundException cfe) {
	    System.err.println("Class nicht gefunden (E-Mail-Gruppen) "+cfe.getMessage());
        } catch (IOException ioe) {
	    System.err.println("Lesefehler (E-Mail-Gruppen) "+ioe.getMessage());
	} finally {
	    if (filein != null) {
		// Closes the file stream even when the ObjectInputStream could not be built or read.
		try { filein.close(); } catch (IOException ce) { }
	    }
	}
	for (int i = 0; i < gruppen.size(); i++) {
	    Object[] ob = (Object[])gruppen.elementAt(i);
	    email.add(0,ob); glistv.add(ob);
	}
    }
    /**
     * Reads the names file: an int l, then l characters in three slices around two objects, the
     * club data and then the Vector of address records. Every error is swallowed, and namen stays
     * empty unless that Vector itself was read.
     */
    private void ladeadressen() {
        int l;
        char d[];
        Vector namen = new Vector();
        FileInputStream  filein = null;
        try {
            filein = new FileInputStream("namen/"+
                                                          mer.namendatei);
            ObjectInputStream input = new ObjectInputStream(filein);
            l=input.readInt();
            d=new char[l];
            // The char slices cover [0, l/3), [l/3, 2l/3) and [2l/3, l); for l=10 that is 3, 3 and
            // 4 characters, 10 in all, which keeps the stream aligned with the objects between
            // them.
            for (int i=0;i<l/3;i++) d[i]=input.readChar();
            Object ob = input.readObject();
            ClubDatenNeu2 club;
            // The club object's class is checked by name, and older formats are passed through
            // konvertiere; this method uses nothing from it, and the read moves the stream past
            // the object.
            if (ob.getClass().getName().equals("ClubDatenNeu2")) {
                club = (ClubDatenNeu2)ob;
            } else if (ob.getClass().getName().equals("ClubDatenNeu")) {
                new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob);
            } else {
                new ClubDatenNeu2().konvertiere((ClubDaten)ob);
            }
            for (int i=l/3;i<l*2/3;i++) d[i]=input.readChar();
            namen = (Vector)input.readObject();
	    namen.size();
            for (int i=l*2/3;i<l;i++) d[i]=input.readChar();
            input.close();
        } catch (ClassCastException e) {

        } catch (ClassNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (filein != null) {
                try { filein.close(); } catch (IOException ce) { }
            }
        }
	Adressenneu n;
	Object[] ob;
	// PRIMARY strength ignores case and accent differences, so "Müller" and "muller" count as
	// equal and fall back to the first-name comparison.
	Collator gerCollator = Collator.getInstance(Locale.GERMANY);
	gerCollator.setStrength(Collator.PRIMARY);
        for (int i=0;i<namen.size(); i++) {
	    n = (Adressenneu)namen.elementAt(i);
	    // Only records whose first e-mail slot is non-empty become entries.
	    if (n.email[0].length() > 0) {
		ob = new Object[4];
		ob[0] = n.vorname; 
		ob[1] = n.name; ob[2] = n.email[0];
		ob[3] = new Integer(n.index);
		// Linear insertion: j moves past every entry whose surname is smaller, or equal with a
		// smaller first name, and the new entry goes before the first one not smaller, ahead of
		// any equal ones. With Berg/Anna and Klein/Otto present, Fuchs/Eva stops at j=1 and lands
		// between them.
		int j = 0;
		if (j < email.size()) {
		    Object[] ob2 = (Object[])email.elementAt(j);
		    while (j < email.size() && 
			   (gerCollator.compare(ob2[1], ob[1]) < 0 ||
			    (gerCollator.compare(ob2[1], ob[1]) == 0 &&
			     gerCollator.compare(ob2[0], ob[0]) < 0))) {
			j++;
			if (j < email.size()) {
			    ob2 = (Object[])email.elementAt(j);
			}
		    }
		    // If j reached the end of the list, the entry is appended.
		    if (j < email.size()) {
			email.add(j,ob);
		    } else {
			email.add(ob);
		    }
		} else {
		    email.add(ob);
		}
            }
        }
    }

    /**
     * Model of the master list: one column, read live from email, showing the label for groups and
     * "surname, first name" for persons.
     */
    class MailModel extends AbstractTableModel  {

	String colnam[] = {"Name"};
	public String getColumnName(int column) {
	    return colnam[column];
	}
        public int getRowCount() {
	    return email.size();
	}
        public int getColumnCount() {
	    return 1;
	}
        public Object getValueAt(int row, int column) {
	    Object[] k = (Object[])email.elementAt(row);
	    if (k.length == 2) {
		return k[0];
	    } else {
		return k[1]+", "+k[0];
	    }
        }
    }
    
    /**
     * Model for one recipient table, backed by the shared vector it is given; persons are shown as
     * "first name surname", unlike in the master list.
     */
    class MailEModel extends AbstractTableModel  {

	String colnam;
	Vector to;
	MailEModel(String t, Vector tv) {
	    colnam = t; to = tv;
	}
	public String getColumnName(int column) {
	    return colnam;
	}
        public int getRowCount() {
	    return to.size();
	}
        public int getColumnCount() {
	    return 1;
	}
        public Object getValueAt(int row, int column) {
	    Object[] k = (Object[])to.elementAt(row);
	    if (k.length == 2) {
		return k[0];
	    } else {
		return k[0]+" "+k[1];
	    }
        }
    }
}
