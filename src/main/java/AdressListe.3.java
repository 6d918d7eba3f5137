import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;

import jxl.Cell;
import jxl.Sheet;

class AdressListe extends JInternalFrame implements Serializable, Printable {
	
	Vector namen;
	ClubDatenNeu4 club;
	Merlin mer;
	AdressenModel adressModel;
	TableSorter adresssorter;
	SimpleDateFormat df;
	SimpleDateFormat df2;
	SimpleDateFormat df2a;
	boolean dirty = false;
	GregorianCalendar heute;
	Vector klasseliste;
	Button bu;
	Vector change;
	int[] invers;
	Vector zusatzfelder;
	Vector mnummer;
    Sheet dbv_sheet;
    boolean excelja = false;
    Vector<dbvch> dbvnrchange;
    Vector<mstatus> statuschange;

	/**
	 * Builds a non-modal dialog to create or edit entry n. Every field writes into n as soon as it
	 * loses focus or changes. OK only registers the entry, so cancelling a new entry leaves n
	 * outside namen but already modified.
	 */
	private void newname(final Adressenneu2 n, final KlassezuNeu klz, final boolean neu) {
		// A one-element array so the final-only anonymous listeners can set the flag. OK reads it
		// to decide whether to rewrite the group history.
		final boolean[] changegruppe = new boolean[1];
		changegruppe[0] = false;
		JPanel l1pane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		l1pane.setLayout(gridbag);
		// Change record: element 0 is today's date, element 1 the entry index, and then one label
		// per edited field in edit order. It is filed into change only when OK is pressed on an
		// existing entry.
		final Vector changen = new Vector();

		changen.add(heute.getTime());
		changen.add(new Integer(n.index));

		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.gridx = 0;
		makelabel(l1pane, "Anrede", gridbag, c);
		c.gridx = 1;
		c.gridy = 1;
		makelabel(l1pane, "Titel", gridbag, c);

		JComboBox anredef = new JComboBox();
		anredef.addItem("Frau");
		anredef.addItem("Herr");
		anredef.setSelectedItem(n.anrede);
		anredef.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				String hstr = (String)combo.getSelectedItem();
				if (!hstr.equals(n.anrede)) {
					n.anrede = hstr;
					changen.add("Anrede");
				}
			}
		});
		c.gridx = 0;
		c.gridy = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(anredef, c);
		l1pane.add(anredef);

		c.gridx = 1;
		c.gridy = 2;
		c.fill = GridBagConstraints.NONE;
		final JTextField titelf = new JTextField(n.titel, 6);
		titelf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.titel)) {
					n.titel = hstr;
					changen.add("Titel");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});

		gridbag.setConstraints(titelf, c);
		l1pane.add(titelf);

		c.gridy = 3;
		c.gridx = 0;
		c.gridwidth = 3;
		makelabel(l1pane, "Vorname", gridbag, c);
		c.gridy = 4;
		c.gridx = 0;
		final JTextField vornamef = new JTextField(n.vorname, 25);
		vornamef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.vorname)) {
					n.vorname = hstr;
					changen.add("Vorname");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(vornamef, c);
		l1pane.add(vornamef);

		c.gridx = 0;
		c.gridy = 5;
		makelabel(l1pane, "Nachname", gridbag, c);
		c.gridy = 6;
		c.gridx = 0;
		final JTextField namef = new JTextField(n.name, 25);
		namef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.name)) {
					n.name = hstr;
					changen.add("Name");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(namef, c);
		l1pane.add(namef);
	
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 3;
		makelabel(l1pane,"\"Kürzel\" für Namensanzeige in BM II",gridbag,c);
		// n.extra slot 1 holds the Kürzel string, slot 0 the lock flag as a Boolean. The Kürzel is
		// not logged in changen.
		KuerzelField kuerzelf = new KuerzelField((String)n.extra.elementAt(1), 25,mer);
		kuerzelf.setToolTipText("Anzahl Zeichen: "+((String)n.extra.elementAt(1)).length());
		kuerzelf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals((String)n.extra.elementAt(1))) {
					n.extra.setElementAt(hstr,1);
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		c.gridx = 0;
		c.gridy = 8;
		gridbag.setConstraints(kuerzelf, c);
		l1pane.add(kuerzelf);
		
		c.gridx = 0;
		c.gridy = 9;
		c.gridwidth = 3;
		makelabel(l1pane, "Straße und Hausnummer", gridbag, c);

		final JTextField strassef = new JTextField(n.strasse, 25);
		strassef.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.strasse)) {
					n.strasse = hstr;
					changen.add("Strasse");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		c.gridx = 0;
		c.gridy = 10;

		gridbag.setConstraints(strassef, c);
		l1pane.add(strassef);

		c.gridx = 0;
		c.gridy = 11;
		c.gridwidth = 1;
		makelabel(l1pane, "PLZ", gridbag, c);
		c.gridx = 1;
		c.gridy = 11;
		c.gridwidth = 2;
		makelabel(l1pane, "Ort", gridbag, c);

		final JTextField plzf = new JTextField(n.plz, 6);
		plzf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.plz)) {
					n.plz = hstr;
					changen.add("PLZ");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		final JTextField ortf = new JTextField(n.ort, 19);
		ortf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.ort)) {
					n.ort = hstr;
					changen.add("Ort");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});

		c.gridx = 0;
		c.gridy = 12;
		c.gridwidth = 1;
		gridbag.setConstraints(plzf, c);
		l1pane.add(plzf);
		c.gridx = 1;
		c.gridy = 12;
		c.gridwidth = 2;
		gridbag.setConstraints(ortf, c);
		l1pane.add(ortf);

		c.gridx = 0;
		c.gridy = 13;
		c.gridwidth = 1;
		makelabel(l1pane, "Tel. (p)", gridbag, c);
		c.gridx = 2;
		c.gridy = 13;
		makelabel(l1pane, "Mobil", gridbag, c);
		c.gridx = 1;
		c.gridy = 13;
		makelabel(l1pane, "Fax (p)", gridbag, c);

		c.gridx = 2;
		c.gridy = 15;
		makelabel(l1pane, "E-Mail", gridbag, c);

		c.gridx = 0;
		c.gridy = 14;
		final JTextField telpf = new JTextField(n.tel[0], 6);
		telpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.tel[0])) {
					n.tel[0] = hstr;
					changen.add("Telefon (p)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(telpf, c);
		l1pane.add(telpf);

		c.gridx = 1;
		c.gridy = 14;
		final JTextField faxpf = new JTextField(n.fax[0], 6);
		faxpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.fax[0])) {
					n.fax[0] = hstr;
					changen.add("Fax (p)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(faxpf, c);
		l1pane.add(faxpf);

		c.gridx = 2;
		c.gridy = 16;
		final JTextField mailpf = new JTextField(n.email[0], 13);
		mailpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.email[0])) {
					n.email[0] = hstr;
					changen.add("E-Mail");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(mailpf, c);
		l1pane.add(mailpf);

		c.gridx = 0;
		c.gridy = 15;
		c.gridwidth = 1;
		makelabel(l1pane, "Tel. (b)", gridbag, c);
		c.gridx = 1;
		c.gridy = 15;
		makelabel(l1pane, "Fax (b)", gridbag, c);

		c.gridx = 0;
		c.gridy = 16;
		final JTextField telbf = new JTextField(n.tel[1], 6);
		telbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.tel[1])) {
					n.tel[1] = hstr;
					changen.add("Telefon (b)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(telbf, c);
		l1pane.add(telbf);

		c.gridx = 1;
		c.gridy = 16;
		final JTextField faxbf = new JTextField(n.fax[1], 6);
		faxbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.fax[1])) {
					n.fax[1] = hstr;
					changen.add("Fax (b)");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(faxbf, c);
		l1pane.add(faxbf);

		c.gridx = 2;
		c.gridy = 14;
		final JTextField mailbf = new JTextField(n.email[1], 13);
		mailbf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.email[1])) {
					n.email[1] = hstr;
					changen.add("Mobil");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(mailbf, c);
		l1pane.add(mailbf);

		c.gridx = 0;
		c.gridy = 17;
		c.gridwidth = 2;
		makelabel(l1pane, "Geburtstag", gridbag, c);
		c.gridy = 18;
		c.gridx = 0;
		final JTextField gebf = new JTextField(df.format(n.geb.getTime()), 12);
		gebf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				try {
					// An empty birthday is stored as 01.01.0001. A hyphen after the first
					// character selects df2a, otherwise df2. On a parse failure n.geb keeps its
					// old value.
					if (tf.getText().equals(""))	tf.setText("01.01.0001");					
					if (tf.getText().indexOf("-")>0) 
						n.geb.setTime(df2a.parse(tf.getText()));	
					else 
						n.geb.setTime(df2.parse(tf.getText()));
					
				} catch (ParseException e1) {
				}
			}
			

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(gebf, c);
		l1pane.add(gebf);
		c.gridy = 17;
		c.gridx = 2;
		c.gridwidth = 1;
		makelabel(l1pane, "Eintrittsdatum (Monat.Jahr)", gridbag, c);
		c.gridy = 18;
		c.gridx = 2;
		final DezimalField jahrf = new DezimalField(n.eintritt, 6, 10);
		jahrf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				n.eintritt = jahrf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag.setConstraints(jahrf, c);
		l1pane.add(jahrf);

		JPanel l2pane = new JPanel();
		GridBagConstraints c2 = new GridBagConstraints();
		GridBagLayout gridbag2 = new GridBagLayout();
		l2pane.setLayout(gridbag2);
		c2.gridx = 0;
		c2.gridy = 0;
		c2.gridwidth = 2;
		c2.weightx = 0.5;
		c2.anchor = GridBagConstraints.WEST;
		c2.fill = GridBagConstraints.NONE;
		c2.insets = new Insets(0, 10, 0, 0);
		makelabel(l2pane, "Mitgliedsstatus", gridbag2, c2);
		final JTextField erstf = new JTextField(n.club, 20);
		c2.gridx = 0;
		c2.gridy = 1;
		final JComboBox statusf = new JComboBox();
		statusf.addItem("Gast");
		statusf.addItem("Mitglied mit Verbandsabgaben");
		statusf.addItem("Mitglied ohne Verbandsabgaben");
		// Index into the three items above: 0 guest, 1 with Verbandsabgaben, 2 without.
		statusf.setSelectedIndex(n.status);
		statusf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				int helpi = combo.getSelectedIndex();
				if (helpi != n.status) {
					n.status = helpi;
					// Status 1 always puts the own club into the Erstmitgliedschaft field.
					if (n.status == 1) {
						erstf.setText(club.name);
						n.club = (club.name);
						if (!club.name.equals(n.club)) {
							changen.add("Verbandsabgaben");
						}
					}
					changen.add("Status");
					if (!neu) {
						int[] he = new int[3];
						he[0]=n.index;
						if (!n.mitgliedsnummer.isEmpty())
							he[1]=Integer.parseInt(n.mitgliedsnummer);
						// Status code is status*10, plus 1 for a Masterpunkt collector. For
						// example, status 2 with the box ticked gives 21. he[1] stays 0 when the
						// member number is empty.
						int stneu=n.status*10;
						if (n.cpsammler) stneu++;
						he[2] = stneu;
						mstatus dc = new mstatus(he);
						// One pending entry per member as matched by mstatus's equals. A repeat
						// change only overwrites statusneu, so the first recorded state is kept.
						int indexstc = statuschange.indexOf(dc);
						if (indexstc>=0) {
							dc = statuschange.elementAt(indexstc);
							dc.statusneu = stneu;
							}
						else statuschange.add(dc);
					}
				}
			}
		});
		// Set after the listener is attached, so a new entry goes through the same path. Status
		// becomes 1 and the club field gets club.name. The statuschange part is skipped because
		// neu is true. No event fires if n.status is already 1.
		if(neu)  statusf.setSelectedIndex(1); 
		gridbag2.setConstraints(statusf, c2);
		l2pane.add(statusf);

		c2.gridx = 0;
		c2.gridy = 2;
		makelabel(l2pane, "Erstmitgliedschaft in", gridbag2, c2);
		c2.gridx = 0;
		c2.gridy = 3;		
		erstf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				JTextField tf = (JTextField)e.getSource();
				String hstr = tf.getText();
				if (!hstr.equals(n.club)) {
					n.club = hstr;
					changen.add("Verbandsabgaben");
				}
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(erstf, c2);
		l2pane.add(erstf);

		c2.gridx = 0;
		c2.gridy = 4;
		makelabel(l2pane, "Funktion", gridbag2, c2);
		c2.gridx = 0;
		c2.gridy = 5;
		
		final JComboBox functionf = new JComboBox();
		for (int i3 = 0, j = func.length; i3 < j; i3++) {
			functionf.addItem(func[i3]);
		}
		functionf.setSelectedIndex(n.function);
		functionf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				int helpi = combo.getSelectedIndex();
				if (helpi != n.function) {
					n.function = combo.getSelectedIndex();
					changen.add("Funktion");
				}
			}
		});
		gridbag2.setConstraints(functionf, c2);
		l2pane.add(functionf);

		c2.gridx = 0;
		c2.gridy = 6;
		makelabel(l2pane, " ", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 7;
		c2.fill = GridBagConstraints.NONE;
		final JCheckBox mpsammlerf = new JCheckBox("Masterpunktsammler", n.cpsammler);
		mpsammlerf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox combo = (JCheckBox)e.getSource();
				boolean heb = combo.isSelected();
				if (heb != n.cpsammler) {
					n.cpsammler = heb;
					changen.add("CP-Sammler");
					if (!neu) {
						int[] he = new int[3];
						he[0]=n.index;
						if (!n.mitgliedsnummer.isEmpty())
							he[1]=Integer.parseInt(n.mitgliedsnummer);
						int stneu=n.status*10;
						if (n.cpsammler) stneu++;
						he[2] = stneu;
						mstatus dc = new mstatus(he);
						int indexstc = statuschange.indexOf(dc);
						if (indexstc>=0) {
							dc = statuschange.elementAt(indexstc);
							dc.statusneu = stneu;
							}
						else statuschange.add(dc);
					}

				}
			}
		});
		gridbag2.setConstraints(mpsammlerf, c2);
		l2pane.add(mpsammlerf);

		c2.gridx = 0;
		c2.gridy = 8;
		c2.gridwidth = 1;
		makelabel(l2pane, "Masterpunkte", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 9;
		final WholeNumberField mpf = new WholeNumberField(n.mp, 6);
		mpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				WholeNumberField tf = (WholeNumberField)e.getSource();
				n.mp = tf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(mpf, c2);
		l2pane.add(mpf);
		c2.gridx = 1;
		c2.gridy = 8;
		makelabel(l2pane, "Clubpunkte (Rest)", gridbag2, c2);

		c2.gridx = 1;
		c2.gridy = 9;
		final WholeNumberField cpf = new WholeNumberField(n.restcp, 6);
		cpf.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				WholeNumberField tf = (WholeNumberField)e.getSource();
				n.restcp = tf.getValue();
			}

			public void focusGained(FocusEvent e) {
			}
		});
		gridbag2.setConstraints(cpf, c2);
		l2pane.add(cpf);

		c2.gridx = 0;
		c2.gridy = 10;
		makelabel(l2pane, " ", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 11;
		makelabel(l2pane, "Gruppenzugehörigkeit", gridbag2, c2);

		c2.gridx = 0;
		c2.gridy = 12;
		c2.fill = GridBagConstraints.HORIZONTAL;
		final JComboBox gruppef = new JComboBox();
		// gruppennamen holds anzgruppen+1 names. New entries and out-of-range groups get the last
		// one, index anzgruppen.
		for (int i4 = 0; i4 <= club.anzgruppen; i4++) {
			gruppef.addItem((String)club.gruppennamen.elementAt(i4));
		}
		if (neu || (n.gruppe > club.anzgruppen)) {
			n.gruppe = club.anzgruppen;
		}

		gruppef.setSelectedIndex(n.gruppe);
		gruppef.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox combo = (JComboBox)e.getSource();
				// Flags only a real change. OK then overwrites just the latest entry of the
				// member's zugehoerig history.
				if (n.gruppe != combo.getSelectedIndex()) {
					changegruppe[0] = true;
				}
				n.gruppe = combo.getSelectedIndex();
			}
		});
		gridbag2.setConstraints(gruppef, c2);
		l2pane.add(gruppef);

		c2.gridx = 0;
		c2.gridy = 13;
		final JCheckBox aufstiegf = new JCheckBox("Aufstiegsverzicht", n.aufstieg);
		aufstiegf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox combo = (JCheckBox)e.getSource();
				n.aufstieg = combo.isSelected();
			}
		});
		gridbag2.setConstraints(aufstiegf, c2);
		l2pane.add(aufstiegf);
		final JCheckBox sperrenf = new JCheckBox("Namen sperren", ((Boolean)n.extra.elementAt(0)).booleanValue());
		c2.gridx = 0;
		c2.gridy = 14;
		gridbag2.setConstraints(sperrenf, c2);
		l2pane.add(sperrenf);
		sperrenf.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JCheckBox cb = (JCheckBox) e.getSource();
				n.extra.setElementAt(new Boolean(cb.isSelected()), 0);
			}
		});

		l1pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l1pane.getBorder()));
		l2pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l2pane.getBorder()));

		JPanel lpane = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagLayout gridbag1 = new GridBagLayout();
		lpane.setLayout(gridbag1);
		
		c1.gridx = 0;
		c1.gridy = 0;
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = 1;
		c1.insets = new Insets(5, 0, 10, 5);
		makelabel(lpane, "Mitgliedsnummer (DBV):", gridbag1, c1);
		
		c1.gridx = 1;
		c1.gridy = 0;
		c1.gridwidth = 1;
		c1.anchor = GridBagConstraints.WEST;
		c1.fill = GridBagConstraints.NONE;
		c1.insets = new Insets(5, 5, 10, 0);
		// A number that does not parse shows as 0. A stored "0" is shown as an empty field.
		int intmnrnr = 0;
		try { 
			intmnrnr = Integer.parseInt(n.mitgliedsnummer);
		} catch (Exception e) {
			intmnrnr = 0;
		}
        final WholeNumberField mitnrf = new WholeNumberField(intmnrnr, 9);	
        if (n.mitgliedsnummer.equals("0")) mitnrf.setText("");
		mitnrf.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				String dbvalt = n.mitgliedsnummer;
				JTextField tf = (JTextField) e.getSource();
	            String mitgliedsnummer = tf.getText().trim(); 
	            // The DBV sheet is consulted only when it is loaded, the entry is new and a number
	            // was typed. Otherwise the trimmed text is taken as is.
	            if (excelja && neu && !mitgliedsnummer.isEmpty()) {
	            	// A number already in mnummer is rejected before any lookup, and
	            	// n.mitgliedsnummer stays unchanged.
	            	if (!mitgliedsnummer.isEmpty() && mnummer.contains(mitgliedsnummer)) {
						JOptionPane.showMessageDialog(null, "Für die eingegebene DBV-Nummer existiert schon ein Eintrag in der Mitgliederliste", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
						tf.requestFocus();
	            		return;        		
	            	}
	            	namef.setBackground(Color.white);
	            	// Row 0 is never compared. The loop stops on a match or at the last row, so
	            	// the match is tested again afterwards.
	            	Cell[] zellen = dbv_sheet.getColumn(0);
	             	String aktnr = "";
	             	int zeilenindex = 0;
	             	
	             		do   {
	                		zeilenindex++;	
	                		aktnr = zellen[zeilenindex].getContents();
	             		} while (!aktnr.equals(mitgliedsnummer) && zeilenindex < zellen.length-1);
	             		if (aktnr.equals(mitgliedsnummer)) {
	             			zellen = dbv_sheet.getRow(zeilenindex);
//	            			0: MNR, 1: Nachname, 2: Vorname, 3: Titel, 4: Anrede, 5: Club
			             	String anrede = zellen[4].getContents().trim();
			             	String titel = zellen[3].getContents().trim();
			             	String vorname = zellen[2].getContents().trim();
			             	String nachname = zellen[1].getContents().trim();
			             	String club = zellen[5].getContents().trim();                		
			             	// DBV data is copied without asking only when both name fields are
			             	// still empty.
			             	if (n.name.isEmpty()&& n.vorname.isEmpty()) {
			             		n.mitgliedsnummer = tf.getText();
			             		n.name = nachname; 
			             		n.vorname = vorname;
			             		n.titel = titel;
			             		n.anrede = anrede ;
			             		n.club = club;
			             		anredef.setSelectedItem(anrede);	       
			             		vornamef.setText(vorname);
			             		titelf.setText(titel);
			             		namef.setText(nachname);
			             		erstf.setText(club);
		        				// A Kürzel is generated when the name is too long for BM II or,
		        				// with the umlaut setting on, contains ß or an umlaut. Without a
		        				// title the limit is 17 characters of vorname+name, with one it is
		        				// 16. "Vorname Name" is used if shorter than 17, else the initial
		        				// plus the last name. For example, Alexander Zimmermann (19
		        				// characters) becomes "A. Zimmermann".
		        				if ((n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16) || 
		        						(mer.BMdefault.umlaut && ((n.vorname+n.name).indexOf("ß")>=0 || (n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
		        								(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0)))  {						
		        					if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
		        					else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);      						
		        					if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
		        						n.extra.setElementAt(kuerzelf.getText(),1);
		        					}		        					
		        				}
			             	} else {
	             		
			 					// No question when the last name matches, either first name is
			 					// empty, or the first names agree.
			 					if (n.name.equals(nachname) || n.vorname.isEmpty() || vorname.isEmpty() || n.vorname.equals(vorname)) {
			 						
			 					} else {
				 					int retint = JOptionPane.showConfirmDialog(null,  "Der eingegebenen Mitgliedsnummer ist der Name ( " + 
				 						vorname + " " + nachname +  " ) zugeordnet! \n\nSoll der vorhandene Namen ersetzt werden? (Ja)\n"+
				 						"die Mitgliedsnummer korrigiert werden (Nein)\noder die Nummer diesem Namen (Tippfehler in der DBV-Datei) zugeordnet werden (Cancel)\n", 
				 						"Merlin Hinwies", 
				 						JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.WARNING_MESSAGE);
				 					// 0 (Yes) replaces the name with the DBV data. 1 (No) returns
				 					// focus for a corrected number. Cancel or closing the dialog
				 					// keeps the typed name and takes the number.
				 					if (retint == 0) {
				 						// Namen ändern
					             		n.mitgliedsnummer = tf.getText();
					             		n.name = nachname; 
					             		n.vorname = vorname;
					             		n.titel = titel;
					             		n.anrede = anrede ;
					             		n.club = club;
					             		anredef.setSelectedItem(anrede);	       
					             		vornamef.setText(vorname);
					             		titelf.setText(titel);
					             		namef.setText(nachname);
					             		erstf.setText(club);
				        				if ((n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16) || 
				        						(n.vorname+n.name).indexOf("ß")>=0 || (n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
				        								(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0)  {						
				        					if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
				        					else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);     						
				        					if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
				        						n.extra.setElementAt(kuerzelf.getText(),1);
				        					}
				        				}			             		
				 					} else if (retint == 1) {
				 						// Mitgliedsnummer ändern lassen und übernehmen
				 						tf.requestFocus();
				 					} else {
				 						// Mitgliedsnummer ersetzen
					             		n.mitgliedsnummer = tf.getText();
				 					}
			 					}
	             		}
	             	} else {
					 	// The number is taken even when not found. The warning is shown only for
					 	// numbers below 99000.
					 	if (Integer.parseInt(tf.getText())<99000)
							JOptionPane.showMessageDialog(null, "Für die eingegebene Nummer wurde kein Eintrag in der DBV-Liste gefunden!\n\nGegebenenfalls die Excel-Datei aktualisieren.", "Merlin - Warnung", JOptionPane.WARNING_MESSAGE);

					 	n.mitgliedsnummer = tf.getText();
	             	}
	             		
	             
	            } else {
                	n.mitgliedsnummer = mitgliedsnummer;
	            }
             	// For existing entries a changed number is queued in dbvnrchange as {new number,
             	// index, old number}. An empty or "0" old number is recorded as 0. Only entries
             	// whose new number is above 0 are queued.
             	if (!neu) {
             		if (!dbvalt.equals(n.mitgliedsnummer)) {
             			int[] hi = new int[3];
						if ("".equals(dbvalt)||"0".equals(dbvalt)) {
							hi[0] = Integer.parseInt(n.mitgliedsnummer);
							hi[1] = n.index;
							hi[2] = 0;
						}
						else {	
							// The lookup key puts the old number in the new-number slot, so it
							// finds (by dbvch's equals) an earlier pending change that led to
							// dbvalt. That entry is removed and its original old number carried
							// over. For example, 100 -> 200 followed by 200 -> 300 leaves one
							// entry, 100 -> 300.
							int[] hi2 = new int[3];
							hi2[0]=Integer.parseInt(dbvalt);
							hi2[1]=n.index;
							hi2[2]=0;
							dbvch dba = new dbvch(hi2);
							int indexa = dbvnrchange.indexOf(dba);
							if (indexa>=0) {							
								dba = dbvnrchange.remove(indexa);
								hi[0] = Integer.parseInt(n.mitgliedsnummer);
								hi[1] = n.index;
								hi[2] = dba.dbvalt;
							}
							else {
								hi[0] = Integer.parseInt(n.mitgliedsnummer);
								hi[1] = n.index;
								hi[2] = Integer.parseInt(dbvalt);
							}
		 				}
					 	dbvch db = new dbvch(hi);
					 	if (hi[0]>0)dbvnrchange.add(db);
		 				System.out.println("DBVChange: "+hi[1]+": "+hi[2]+" -> "+hi[0]);
	             	}

             		// Re-applies the Kürzel rule after any number change, so a Kürzel also follows
             		// names the user typed.
             		if (((String)n.extra.elementAt(1)).isEmpty() && (n.titel.isEmpty() && (n.vorname+n.name).length()>17) || (!n.titel.isEmpty() && (n.titel+n.vorname+n.name).length()>16)	|| 
	        				(mer.BMdefault.umlaut && ((n.vorname+n.name).indexOf("ß")>=0 ||	(n.vorname+n.name).indexOf("ä")>=0 || (n.vorname+n.name).indexOf("ö")>=0 || 
	        						(n.vorname+n.name).indexOf("ü")>=0 || (n.vorname+n.name).indexOf("Ä")>=0 || (n.vorname+n.name).indexOf("Ö")>=0 || (n.vorname+n.name).indexOf("Ü")>=0)))  {						
             			if ((n.vorname + " " +n.name).length() < 17) kuerzelf.setText(n.vorname + " "+ n.name);
	        			else kuerzelf.setText(n.vorname.substring(0,1)+". "+n.name);	        						
	        			if (!kuerzelf.getText().equals((String)n.extra.elementAt(1))) {
	        				n.extra.setElementAt(kuerzelf.getText(),1);
	        			}
             		}
             	}
			}
			
			@Override
			public void focusGained(FocusEvent e) { 	
				
			}
		});
		gridbag1.setConstraints(mitnrf, c1);
		lpane.add(mitnrf);

		c1.gridx = 0;
		c1.gridy = 1;
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.NORTH;
		c1.insets = new Insets(0, 0, 10, 0);

		gridbag1.setConstraints(l1pane, c1);
		lpane.add(l1pane);
		c1.gridx = 1;
		c1.gridy = 1;
		c1.insets = new Insets(0, 0, 10, 0);
		gridbag1.setConstraints(l2pane, c1);
		lpane.add(l2pane);

		JPanel l3pane = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		l3pane.setLayout(gb3);
		int anzzusatzfelder = 0;
		// Index 0 of zusatzfelder is skipped. Each entry is {Boolean shown, label, type, target,
		// Integer slot in n.extra for "vector"}. A slot beyond n.extra.size() gets no editor. For
		// Integer and Date its label is still added, but the field is not counted.
		for (int i10 = 1; i10 < zusatzfelder.size(); i10++) {
			Object[] ob = (Object[])zusatzfelder.elementAt(i10);

			if (((Boolean)ob[0]).booleanValue()) {
				if (((String)ob[2]).equals("Boolean")) {
					JCheckBox cbn0 = null;

					if (((String)ob[3]).equals("flag1")) {
						cbn0 = new JCheckBox((String)ob[1], n.flag1);
						cbn0.addChangeListener(new ChangeListener() {
							public void stateChanged(ChangeEvent e) {
								JCheckBox cb = (JCheckBox) e.getSource();
								n.flag1 = cb.isSelected();
							}
						});
					}
					if (((String)ob[3]).equals("flag2")) {
						cbn0 = new JCheckBox((String)ob[1], n.flag2);
						cbn0.addChangeListener(new ChangeListener() {
							public void stateChanged(ChangeEvent e) {
								JCheckBox cb = (JCheckBox) e.getSource();
								n.flag2 = cb.isSelected();
							}
						});
					}
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();

						if (hi < n.extra.size()) {
							cbn0 = new JCheckBox((String)ob[1], ((Boolean)n.extra.elementAt(hi)).booleanValue());
							cbn0.addChangeListener(new ChangeListener() {
								public void stateChanged(ChangeEvent e) {
									JCheckBox cb = (JCheckBox) e.getSource();
									n.extra.setElementAt(new Boolean(cb.isSelected()), hi);
								}
							});
						}
					}
					if (cbn0 != null) {
						c3.gridx = 0;
						// The row follows the configuration index, so the order stays fixed even
						// when entries are skipped.
						c3.gridy = i10;
						gb3.setConstraints(cbn0, c3);
						l3pane.add(cbn0);
						anzzusatzfelder++;
					}
				}
				if (((String)ob[2]).equals("String")) {
					JTextField cbn1 = null;

					if (((String)ob[3]).equals("sonstiges1")) {
						cbn1 = new JTextField(n.sonstiges1, 10);
						cbn1.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent fe) {
								JTextField tf = (JTextField) fe.getSource();
								n.sonstiges1 = tf.getText();
							}
						});
					}
					if (((String)ob[3]).equals("sonstiges2")) {
						cbn1 = new JTextField(n.sonstiges2, 10);
						cbn1.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent fe) {
								JTextField tf = (JTextField) fe.getSource();
								n.sonstiges2 = tf.getText();
							}
						});
					}
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();

						if (hi < n.extra.size()) {
							Object obj = n.extra.elementAt(hi);

							// A non-String value in a text slot is replaced by "" so the field can
							// be built. This change is written into n.extra at once.
							if (!obj.getClass().getName().equals("java.lang.String")) {
								n.extra.setElementAt("", hi);
							}
							cbn1 = new JTextField((String)n.extra.elementAt(hi), 10);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									JTextField tf = (JTextField) fe.getSource();
									n.extra.setElementAt(tf.getText(), hi);
								}
							});
						}
					}
					if (cbn1 != null) {
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);
						anzzusatzfelder++;
						c3.gridx = 1;
						c3.gridy = i10;
						gb3.setConstraints(cbn1, c3);
						l3pane.add(cbn1);
					}
				}
				if (((String)ob[2]).equals("Integer")) {
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);

						if (hi < n.extra.size()) {
							WholeNumberField cbn1 = new WholeNumberField(((Integer)n.extra.elementAt(hi)).intValue(), 5);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									WholeNumberField tf = (WholeNumberField) fe.getSource();
									n.extra.setElementAt(new Integer(tf.getValue()), hi);
								}
							});
							c3.gridx = 1;
							c3.gridy = i10;
							gb3.setConstraints(cbn1, c3);
							l3pane.add(cbn1);
							anzzusatzfelder++;
						}
					}
				}
				if (((String)ob[2]).equals("Date")) {
					if (((String)ob[3]).equals("vector")) {
						final int hi = ((Integer)ob[4]).intValue();
						JLabel tl = new JLabel((String)ob[1]);
						c3.gridx = 0;
						c3.gridy = i10;
						gb3.setConstraints(tl, c3);
						l3pane.add(tl);

						if (hi < n.extra.size()) {
							JTextField cbn1 = new JTextField(df.format((Date)n.extra.elementAt(hi)), 10);
							cbn1.addFocusListener(new FocusAdapter() {
								public void focusLost(FocusEvent fe) {
									try {
										JTextField tf = (JTextField) fe.getSource();
										// Text that does not parse leaves the stored date
										// unchanged.
										n.extra.setElementAt(df.parse(tf.getText()), hi);
									} catch (ParseException e) {
									}
								}
							});
							c3.gridx = 1;
							c3.gridy = i10;
							gb3.setConstraints(cbn1, c3);
							l3pane.add(cbn1);
							anzzusatzfelder++;
						}
					}
				}
			}
		}
		// The extra panel is added only when at least one editor was created.
		if (anzzusatzfelder > 0) {
			c1.gridx = 2;
			c1.gridy = 1;
			c1.gridheight = 1;
			c1.insets = new Insets(0, 0, 10, 0);
			gridbag1.setConstraints(l3pane, c1);
			lpane.add(l3pane);
			l3pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Zusätzliche Felder"), l3pane.getBorder()));
			l3pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), l3pane.getBorder()));
		}
		lpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), lpane.getBorder()));

		JPanel bupane = new JPanel();
		final Button b = new Button();
		// Non-modal, so the load, new and delete buttons of bu are disabled while it is open. Both
		// OK and cancel re-enable them.
		final JDialog dia = new JOptionPane().createDialog(this, "");
		if (neu) {
			dia.setTitle("Neuer Adresseintrag");
		} else {
			dia.setTitle("Adresseintrag ändern");
		}
		dia.setModal(false);

		b.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dirty = true;

				if (neu) {
					namen.add(n);
					// heute.get(2) is Calendar.MONTH, counting from 0. If klasseliste is
					// non-empty, the first entry's history length minus 1 is used instead. mo
					// zeros precede the current group.
					int mo = heute.get(2);

					if (klasseliste.size() > 0) {
						mo = ((KlassezuNeu)klasseliste.elementAt(0)).zugehoerig.size() - 1;
					}
					klz.index = n.index;
					klz.name = n.anrede + " " + n.vorname + " " + n.name;

					// Placeholder entries for indices between the list end and n.index each get mo
					// zeros and the new entry's group.
					for (int j = klasseliste.size() + 1; j < n.index; j++) {
						KlassezuNeu k = new KlassezuNeu();
						k.index = j;

						for (int iii = 0; iii < mo; iii++) {
							k.zugehoerig.add(new Integer(0));
						}
						k.zugehoerig.add(new Integer(n.gruppe));
						klasseliste.add(k);
					}

					for (int iii = 0; iii < mo; iii++) {
						klz.zugehoerig.add(new Integer(0));
					}
					klz.zugehoerig.add(new Integer(n.gruppe));

					// klasseliste is indexed by entry index. It is appended past the end,
					// otherwise the slot is replaced.
					if (klz.index >= klasseliste.size()) {
						klasseliste.add(klz);
					} else {
						klasseliste.setElementAt(klz, klz.index);
					}
				} else {
					// change[0] holds entry indices and change[1] a parallel Vector of record
					// lists. Each OK on an existing entry appends one changen record.
					Vector hv = (Vector) change.elementAt(0);
					Vector hv2 = (Vector) change.elementAt(1);
					int hi = hv.indexOf(new Integer(n.index));

					if (hi >= 0) {
						Vector hv3 = (Vector) hv2.elementAt(hi);
						hv3.add(changen);
					} else {
						hv.add(new Integer(n.index));
						Vector hh = new Vector();
						hv2.add(hh);
						hh.add(changen);
					}
					if (changegruppe[0] == true) {
						KlassezuNeu klzun = (KlassezuNeu)klasseliste.elementAt(n.index);
						klzun.zugehoerig.setElementAt(new Integer(n.gruppe), klzun.zugehoerig.size() - 1);
					}
				}
				bu.loadbutton.setEnabled(true);
				bu.neubutton.setEnabled(true);
				bu.killbutton.setEnabled(true);
				dia.dispose();

				// Columns are resolved through invers. The three sorts run in this order after new
				// entries.
				adressModel.fireTableChanged(new TableModelEvent(adressModel));
				if (neu) {
					adresssorter.sortByColumn(invers[4], true);
					adresssorter.sortByColumn(invers[2], true);
					adresssorter.sortByColumn(invers[5], true);
				}
			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bu.loadbutton.setEnabled(true);
				bu.neubutton.setEnabled(true);
				bu.killbutton.setEnabled(true);
				dia.dispose();
			}
		});
		bupane.add(b.okbutton);
		// Existing entries get only OK, because their edits are already in n.
		if (neu) {
			bupane.add(b.cancelbutton);
		}
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray), bupane.getBorder()));

		JPanel cont = new JPanel();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		cont.add(lpane);
		cont.add(bupane);
		dia.setContentPane(cont);
		dia.pack();

		dia.setLocationRelativeTo(this);

		bu.loadbutton.setEnabled(false);
		bu.neubutton.setEnabled(false);
		bu.killbutton.setEnabled(false);

		dia.setVisible(true);
	}

}
