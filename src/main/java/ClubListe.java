/*
 * Creates, shows and edits the club data of a names file in the folder namen, and changes its
 * password, inside an internal frame. The one-argument constructor starts from empty club data and
 * writes a new file. The other constructors first read the file with ladedatei, which fills
 * clubdat, namen, pw and zusatzfelder, and then offer either a password change or the club fields.
 * The club fields are shown only after the stored password is asked for. Every save goes through
 * speicherdatei, which rewrites the whole file from those four fields, so all of them must be
 * loaded or set first; the club-field paths run uebernehmen before it.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Clubdaten einer Namen-Datei (namen/...): anzeigen/ändern, Passwort eingeben/ändern oder eine neue
 * Namen-Datei erzeugen. Das Dateiformat ist das von AdressListe.speicheradressen: int Länge des
 * Passwortes, erstes Drittel der Passwortzeichen, ClubDatenNeu4, zweites Drittel, Vector der Namen
 * (Adressenneu2), letztes Drittel, Vector zusatzfelder.
 */
class ClubListe extends JInternalFrame {
	/**
	 * Host frame; its help broker mainHB wires the help button when it exists.
	 */
	Merlin mer;
	/**
	 * File name relative to the namen folder; only the loading constructors set it, so it stays
	 * null for a new file.
	 */
	String namdat;
	/**
	 * Club data written as the first object of the file; uebernehmen edits it in place.
	 */
	ClubDatenNeu4 clubdat;
	/**
	 * Password kept as plain characters and saved in three slices around the objects; an empty
	 * value means no prompt when showing club data.
	 */
	String pw = "";
	/**
	 * Name entries; uebernehmen reads each one as Adressen to find the highest group number. It is
	 * empty for a new file.
	 */
	Vector namen;
	/**
	 * Extra-field table written last; null when the loaded file had none, and then speicherdatei
	 * writes nothing after the password.
	 */
	Vector zusatzfelder;
	/**
	 * Created by getdatpane; they stay null in password mode, where uebernehmen is never reached.
	 */
	JTextField dateif, namef, nummerf, gruppenf, mailcpf;
	JCheckBox clubcb, bemcb, dbvcb;
	JPasswordField altpf;

	/** neue Namen-Datei erzeugen (auch beim ersten Start, dort nur clubdat und speicherdatei) */
	ClubListe(Merlin frame) {
		super("neue Namen-Datei erzeugen", true, true, true, true);
		mer = frame;
		clubdat = new ClubDatenNeu4();
		namen = new Vector();
		// A new file starts with the default extra-field rows, so speicherdatei writes a complete
		// file.
		zusatzfelder = standardzusatzfelder();
		Container cont = getContentPane();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		JPanel dpane = new JPanel();
		dateif = new JTextField(20);
		dpane.add(new JLabel("Dateiname (im Ordner namen): "));
		dpane.add(dateif);
		cont.add(dpane);
		cont.add(getdatpane());
		Button b = new Button();
		b.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = dateif.getText().trim();
				// Slashes are refused so the name stays a single path element inside namen.
				if (name.isEmpty() || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
					meldung("Bitte einen gültigen Dateinamen angeben");
					return;
				}
				// The suffix check ignores case and looks anywhere in the name: "Club" becomes
				// "Club.namen", while "Club.NAMEN" stays as typed.
				if (name.toLowerCase().indexOf(".namen") < 0) name = name + ".namen";
				File f = new File("namen/" + name);
				// An existing file is never overwritten here; changing one goes through the
				// loading constructors.
				if (f.exists()) {
					meldung("Die Namen-Datei " + name + " existiert bereits");
					return;
				}
				// The club fields are taken over before the password dialog, so a bad group list
				// stops before any password is asked.
				if (!uebernehmen()) return;
				Passwort p = new Passwort(true);
				String ps = new String(p.pwf1.getPassword());
				if (!ps.equals(new String(p.pwf2.getPassword()))) {
					meldung("Passwort und Passwortwiederholung stimmen nicht überein\nDie Datei wurde nicht erzeugt");
					return;
				}
				pw = ps;
				// On first start the folder may be missing; mkdirs creates it, and speicherdatei
				// reports any write error that remains.
				new File("namen").mkdirs();
				if (speicherdatei(f)) {
					JOptionPane.showMessageDialog(ClubListe.this, "Die Namen-Datei " + name + " wurde erzeugt",
							"Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
					// The frame closes only after a successful write; on failure speicherdatei has
					// already shown the error.
					dispose();
				}
			}
		});
		cont.add(getbuttonpane(b, b.savebutton));
	}

	/** Clubdaten anzeigen/ändern */
	ClubListe(Merlin frame, String datei) throws Exception {
		this(frame, datei, false);
	}

	/** passwort true: Passwort eingeben/ändern, sonst Clubdaten anzeigen/ändern */
	ClubListe(Merlin frame, String datei, boolean passwort) throws Exception {
		super(passwort ? "Passwort eingeben/ändern" : "Clubdaten anzeigen/ändern", true, true, true, true);
		mer = frame;
		namdat = datei;
		// Reading happens before any component is built, so an unreadable file ends construction
		// with one Exception that carries the cause's message.
		try {
			ladedatei(new File("namen/" + namdat));
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			throw new Exception("Namendatei " + namdat + " kann nicht gelesen werden\n" + e.getMessage());
		}
		Container cont = getContentPane();
		cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
		Button b = new Button();
		// Password mode builds only the old-password field and the ok button, then returns before
		// the club fields exist.
		if (passwort) {
			JPanel ppane = new JPanel();
			altpf = new JPasswordField(10);
			ppane.add(new JLabel("bisheriges Passwort: "));
			ppane.add(altpf);
			cont.add(ppane);
			b.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The typed old password is compared with the one read from the file; with an
					// empty stored password, an empty entry passes.
					if (!pw.equals(new String(altpf.getPassword()))) {
						altpf.setText("");
						meldung("Eingabe eines falschen Passwortes\nDas Passwort wird nicht geändert");
						return;
					}
					Passwort p = new Passwort(false);
					String ps = new String(p.pwf1.getPassword());
					if (!ps.equals(new String(p.pwf2.getPassword()))) {
						meldung("Passwort und Passwortwiederholung stimmen nicht überein\nDas Passwort wird nicht geändert");
						return;
					}
					pw = ps;
					// The whole file is rewritten with the new password; clubdat, namen and
					// zusatzfelder go back unchanged, as read.
					if (speicherdatei(new File("namen/" + namdat))) {
						JOptionPane.showMessageDialog(ClubListe.this, "Das Passwort der Namendatei " + namdat + " wurde geändert",
								"Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
						dispose();
					}
				}
			});
			cont.add(getbuttonpane(b, b.okbutton));
			return;
		}
		// A protected file shows its club data only after the stored password is entered; cancel
		// or a wrong entry throws, so the caller gets no frame.
		if (!pw.isEmpty()) {
			JPasswordField pf = new JPasswordField(10);
			JPanel lpane = new JPanel();
			lpane.add(new JLabel("Passwort: "));
			lpane.add(pf);
			int ret = JOptionPane.showConfirmDialog(null, lpane, "Passwort-Eingabe", JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			if (ret != JOptionPane.OK_OPTION || !pw.equals(new String(pf.getPassword())))
				throw new Exception("Eingabe eines falschen Passwortes\nDie Clubdaten der Namendatei " + namdat
						+ " werden nicht angezeigt");
		}
		cont.add(getdatpane());
		// The counts are shown as stored in clubdat; they are not recounted from namen here.
		cont.add(new JLabel("Namen: " + clubdat.anznamen + "   Mitglieder: " + clubdat.anzmit + " (Erstmitglieder: "
				+ clubdat.anzerst + ", Zweitmitglieder: " + clubdat.anzzweit + ")   Jugendliche: " + clubdat.anzjugend
				+ "   CP-Sammler: " + clubdat.anzcp));
		b.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// If uebernehmen rejects the groups, nothing is written and the frame stays open.
				if (uebernehmen() && speicherdatei(new File("namen/" + namdat))) dispose();
			}
		});
		cont.add(getbuttonpane(b, b.savebutton));
	}

	/** Felder der Clubdaten (nur die vom Programm benutzten) */
	private JPanel getdatpane() {
		JPanel pane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		pane.setLayout(gridbag);
		c.insets = new Insets(2, 4, 2, 4);
		namef = new JTextField(clubdat.name, 30);
		nummerf = new JTextField(clubdat.clubnummer, 10);
		StringBuilder gr = new StringBuilder();
		// anzgruppen holds the last group index, so groups 0 through anzgruppen are joined, and
		// the size bound guards a shorter list; anzgruppen 2 with names A, B, C shows "A, B, C".
		for (int i = 0; i <= clubdat.anzgruppen && i < clubdat.gruppennamen.size(); i++) {
			if (i > 0) gr.append(", ");
			gr.append(clubdat.gruppennamen.elementAt(i));
		}
		gruppenf = new JTextField(gr.toString(), 30);
		// A null mailcp is shown as empty and saved back as an empty string.
		mailcpf = new JTextField(clubdat.mailcp == null ? "" : clubdat.mailcp, 30);
		clubcb = new JCheckBox("Club anzeigen", clubdat.anzeigeclub);
		bemcb = new JCheckBox("Bemerkungen anzeigen", clubdat.anzeigebemerkungen);
		dbvcb = new JCheckBox("DBV-Nummer anzeigen", clubdat.anzeigedbvnr);
		zeile(pane, gridbag, c, 0, "Clubname: ", namef);
		zeile(pane, gridbag, c, 1, "Clubnummer (Bezirk.Club): ", nummerf);
		zeile(pane, gridbag, c, 2, "Gruppen (mit Komma getrennt): ", gruppenf);
		zeile(pane, gridbag, c, 3, "E-Mail für CP-Abrechnung: ", mailcpf);
		JPanel cbpane = new JPanel();
		cbpane.add(clubcb);
		cbpane.add(bemcb);
		cbpane.add(dbvcb);
		zeile(pane, gridbag, c, 4, "Bei der Namensauswahl: ", cbpane);
		pane.setBorder(BorderFactory.createTitledBorder("Clubdaten"));
		return pane;
	}

	/**
	 * Reuses the caller's constraints and changes only gridx, gridy and anchor, so the insets set
	 * in getdatpane apply to every row; the label goes right-aligned in column 0 and the component
	 * left-aligned in column 1.
	 */
	private void zeile(JPanel pane, GridBagLayout gridbag, GridBagConstraints c, int y, String text, JComponent comp) {
		JLabel l = new JLabel(text);
		c.gridx = 0;
		c.gridy = y;
		c.anchor = GridBagConstraints.EAST;
		gridbag.setConstraints(l, c);
		pane.add(l);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(comp, c);
		pane.add(comp);
	}

	private JPanel getbuttonpane(Button b, javax.swing.JButton okbutton) {
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Help is wired only when the host has a help broker.
		if (mer.mainHB != null) mer.mainHB.enableHelpOnButton(b.helpbutton, "club.namen", null);
		JPanel bupane = new JPanel();
		bupane.add(okbutton);
		bupane.add(b.cancelbutton);
		bupane.add(b.helpbutton);
		return bupane;
	}

	/** Feldinhalte in clubdat übernehmen; false, wenn die Gruppen nicht zu den Namen passen */
	private boolean uebernehmen() {
		// Pieces are trimmed and empty ones dropped: "A,, B ," gives A and B.
		Vector gruppen = new Vector();
		for (String s : gruppenf.getText().split(",")) {
			if (!s.trim().isEmpty()) gruppen.add(s.trim());
		}
		// maxgruppe starts at 0, so an empty name list still needs one group name.
		int maxgruppe = 0;
		for (int i = 0; i < namen.size(); i++) {
			maxgruppe = Math.max(maxgruppe, ((Adressen) namen.elementAt(i)).gruppe);
		}
		// At least max(1, highest group + 1) names are required; with names in groups 0 to 2,
		// three are needed. A shorter list is refused before clubdat changes.
		if (gruppen.size() < Math.max(1, maxgruppe + 1)) {
			meldung("Es werden mindestens " + Math.max(1, maxgruppe + 1) + " Gruppennamen benötigt,\n"
					+ "da Namen der Datei diesen Gruppen zugeordnet sind");
			return false;
		}
		clubdat.name = namef.getText().trim();
		clubdat.clubnummer = nummerf.getText().trim();
		clubdat.gruppennamen = gruppen;
		// Stores the last index, not the count: three names give 2.
		clubdat.anzgruppen = gruppen.size() - 1;
		clubdat.mailcp = mailcpf.getText().trim();
		clubdat.anzeigeclub = clubcb.isSelected();
		clubdat.anzeigebemerkungen = bemcb.isSelected();
		clubdat.anzeigedbvnr = dbvcb.isSelected();
		return true;
	}

	/** liest eine Namen-Datei wie AdressListe; ältere Clubdaten werden nach ClubDatenNeu4 konvertiert */
	private void ladedatei(File f) throws IOException, ClassNotFoundException {
		// If the object stream header cannot be read, the file stream is closed by hand, because
		// input does not exist yet.
		FileInputStream fin = new FileInputStream(f);
		ObjectInputStream input;
		try {
			input = new ObjectInputStream(fin);
		} catch (IOException e) {
			fin.close();
			throw e;
		}
		try {
			int l = input.readInt();
			// Slices follow the same split speicherdatei writes; length 7 gives l/3 = 2 and l*2/3
			// = 4, so characters 0-1 come before the club data, 2-3 after it and 4-6 after the
			// names.
			char[] d = new char[l];
			for (int i = 0; i < l / 3; i++) d[i] = input.readChar();
			// Older club data classes are converted step by step up to ClubDatenNeu4; the last
			// branch casts to ClubDaten, so any other type throws ClassCastException, which the
			// constructor reports.
			Object ob = input.readObject();
			if (ob instanceof ClubDatenNeu4) clubdat = (ClubDatenNeu4) ob;
			else if (ob instanceof ClubDatenNeu3) clubdat = new ClubDatenNeu4().konvertiere((ClubDatenNeu3) ob);
			else if (ob instanceof ClubDatenNeu2) clubdat = new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
			else if (ob instanceof ClubDatenNeu)
				clubdat = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
			else clubdat = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
			for (int i = l / 3; i < l * 2 / 3; i++) d[i] = input.readChar();
			namen = (Vector) input.readObject();
			for (int i = l * 2 / 3; i < l; i++) d[i] = input.readChar();
			pw = new String(d);
			// ältere Dateien haben keine Zusatzfelder; AdressListe ergänzt sie beim Lesen
			try {
				// Reading past the end of an older file throws an IOException, which here only
				// means the file has no extra fields.
				zusatzfelder = (Vector) input.readObject();
			} catch (IOException e) {
				zusatzfelder = null;
			}
		} finally {
			input.close();
		}
	}

	/**
	 * schreibt die Namen-Datei im Format von AdressListe.speicheradressen; erst in eine .tmp-Datei,
	 * die dann die alte Datei ersetzt
	 */
	public boolean speicherdatei(File f) {
		// Everything goes to name.tmp first and replaces the target only after a complete write,
		// so a failed write leaves the old file as it was.
		File tmp = new File(f.getPath() + ".tmp");
		try {
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(tmp));
			try {
				// Passwort in drei Teilen zwischen den gespeicherten Objekten ablegen
				output.writeInt(pw.length());
				// Slice bounds use integer division of the current length, matching the bounds
				// ladedatei reads back.
				for (int i = 0; i < pw.length() / 3; i++) output.writeChar(pw.charAt(i));
				output.writeObject(clubdat);
				for (int i = pw.length() / 3; i < pw.length() * 2 / 3; i++) output.writeChar(pw.charAt(i));
				output.writeObject(namen);
				for (int i = pw.length() * 2 / 3; i < pw.length(); i++) output.writeChar(pw.charAt(i));
				// With zusatzfelder null the stream ends after the last password characters, and
				// ladedatei reads that back as null again.
				if (zusatzfelder != null) output.writeObject(zusatzfelder);
			} finally {
				output.close();
			}
			Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			// The partial temp file is removed, and the message names the file and the exception
			// text.
			tmp.delete();
			meldung("Beim Speichern der Namen-Datei " + f.getName() + " ist ein Fehler aufgetreten:\n" + e.getMessage());
			return false;
		}
	}

	/** Zusatzfelder einer neuen Datei, wie AdressListe sie für Dateien ohne Zusatzfelder anlegt */
	private static Vector standardzusatzfelder() {
		// Each row becomes one Object[] element of the vector, in the order listed.
		Object[][] felder = {
				{ false, "Flag 1", "Boolean", "flag1", -1 },
				{ false, "Bemerkungen", "String", "sonstiges1", -1 },
				{ false, "Flag 2", "Boolean", "flag2", -1 },
				{ false, "Bemerkungen (2)", "String", "sonstiges2", -1 },
				{ true, "Namen \"sperren\"", "Boolean", "sperren", 0 },
				{ true, "\"Namen-Kürzel\" für BM II", "String", "kürzel", 1 } };
		Vector zf = new Vector();
		for (Object[] feld : felder) zf.add(feld);
		return zf;
	}

	private void meldung(String text) {
		JOptionPane.showMessageDialog(this, text, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	}
}
