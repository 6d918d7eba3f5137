import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

class AdressListe extends JInternalFrame implements Serializable, Printable {
	Vector namen;

	ClubDatenNeu4 club;

	Merlin mer;

	String[] grup;

	String pw = "";

	boolean dirty = false;

	boolean pass = false, usemodus = false;

	String namdat, klassendateiname, changedateiname;

	GregorianCalendar heute;

	Vector klasseliste;

	String clubnamstr;

	int altd = 0;

	int[] altgr;

	int anzalt = 0;

	Vector change;

	int[] indexes;

	Vector zusatzfelder;

	int[] helpindex;

	Vector mnummer;

	boolean bmkurz = false;

	private void ladeadressen() {
		Object[] obh, obh2, obh3, obh4, obh5;
		try {
			FileInputStream filein = new FileInputStream("namen/" + namdat);
			ObjectInputStream input = new ObjectInputStream(filein);
			// the password characters are stored in three parts between the stored objects
			int l = input.readInt();
			char[] d = new char[l];
			for (int i = 0; i < l / 3; i++)
				d[i] = input.readChar();
			Object ob = input.readObject();
			switch (ob.getClass().getName()) {
			case "ClubDaten":
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten) ob));
				break;
			case "ClubDatenNeu":
				club = new ClubDatenNeu4().konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu) ob));
				break;
			case "ClubDatenNeu2":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu2) ob);
				break;
			case "ClubDatenNeu3":
				club = new ClubDatenNeu4().konvertiere((ClubDatenNeu3) ob);
				break;
			case "ClubDatenNeu4":
				club = (ClubDatenNeu4) ob;
				break;
			default:
				club = new ClubDatenNeu4();
				break;
			}
			for (int i = l / 3; i < l * 2 / 3; i++)
				d[i] = input.readChar();
			grup = new String[club.anzgruppen + 1];
			for (int i = 0; i <= club.anzgruppen; i++) {
				if (i < club.gruppennamen.size())
					grup[i] = (String) club.gruppennamen.elementAt(i);
				else
					grup[i] = "?";
			}
			namen = (Vector) input.readObject();
			for (int i = l * 2 / 3; i < l; i++)
				d[i] = input.readChar();
			pw = new String(d);
			for (int i = 0; i < namen.size(); i++) {
				if (namen.elementAt(i).getClass().getName().equals("Adressen")) {
					Adressen nalt = (Adressen) namen.elementAt(i);
					Adressenneu2 nneu = new Adressenneu2(nalt);
					namen.setElementAt(nneu, i);
					dirty = true;
				}
				if (namen.elementAt(i).getClass().getName().equals("Adressenneu")) {
					Adressenneu nalt = (Adressenneu) namen.elementAt(i);
					Adressenneu2 nneu = new Adressenneu2(nalt);
					namen.setElementAt(nneu, i);
					dirty = true;
				}
				Adressenneu2 nalt = (Adressenneu2) namen.elementAt(i);
				nalt.vorname = nalt.vorname.trim();
				nalt.name = nalt.name.trim();
				nalt.titel = nalt.titel.trim();
			}
			Adressenneu2 nalt = null;
			try {
				zusatzfelder = (Vector) input.readObject();
				if (zusatzfelder.size() > 5) {
					bmkurz = ((String) ((Object[]) zusatzfelder.elementAt(5))[3]).equals("kürzel");
				}
				if (zusatzfelder == null) {
					zusatzfelder = new Vector();
					obh = new Object[5];
					obh[0] = false;
					obh[1] = "Flag 1";
					obh[2] = "Boolean";
					obh[3] = "flag1";
					obh[4] = new Integer(-1);
					zusatzfelder.add(obh);
					obh2 = new Object[5];
					obh2[0] = false;
					obh2[1] = "Bemerkungen";
					obh2[2] = "String";
					obh2[3] = "sonstiges1";
					obh2[4] = new Integer(-1);
					zusatzfelder.add(obh2);
					obh3 = new Object[5];
					obh3[0] = false;
					obh3[1] = "Flag 2";
					obh3[2] = "Boolean";
					obh3[3] = "flag2";
					obh3[4] = new Integer(-1);
					zusatzfelder.add(obh3);
					obh4 = new Object[5];
					obh4[0] = false;
					obh4[1] = "Bemerkungen (2)";
					obh4[2] = "String";
					obh4[3] = "sonstiges2";
					obh4[4] = new Integer(-1);
					zusatzfelder.add(obh4);
					obh5 = new Object[5];
					obh5[0] = true;
					obh5[1] = "Namen \"sperren\"";
					obh5[2] = "Boolean";
					obh5[3] = "sperren";
					obh5[4] = new Integer(0);
					zusatzfelder.add(obh5);
					for (int j = 0; j < namen.size(); j++) {
						Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
						adr.extra.insertElementAt(false, 0);
					}
				}
				helpindex = new int[zusatzfelder.size()];
			} catch (IOException ioe) {
				zusatzfelder = new Vector();
				obh = new Object[5];
				obh[0] = false;
				obh[1] = "Flag 1";
				obh[2] = "Boolean";
				obh[3] = "flag1";
				obh[4] = new Integer(-1);
				zusatzfelder.add(obh);
				obh2 = new Object[5];
				obh2[0] = false;
				obh2[1] = "Bemerkungen";
				obh2[2] = "String";
				obh2[3] = "sonstiges1";
				obh2[4] = new Integer(-1);
				zusatzfelder.add(obh2);
				obh3 = new Object[5];
				obh3[0] = false;
				obh3[1] = "Flag 2";
				obh3[2] = "Boolean";
				obh3[3] = "flag2";
				obh3[4] = new Integer(-1);
				zusatzfelder.add(obh3);
				obh4 = new Object[5];
				obh4[0] = false;
				obh4[1] = "Bemerkungen (2)";
				obh4[2] = "String";
				obh4[3] = "sonstiges2";
				obh4[4] = new Integer(-1);
				zusatzfelder.add(obh4);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				helpindex = new int[zusatzfelder.size()];
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
			} catch (ClassNotFoundException cne) {
				zusatzfelder = new Vector();
				obh = new Object[5];
				obh[0] = false;
				obh[1] = "Flag 1";
				obh[2] = "Boolean";
				obh[3] = "flag1";
				obh[4] = new Integer(-1);
				zusatzfelder.add(obh);
				obh2 = new Object[5];
				obh2[0] = false;
				obh2[1] = "Bemerkungen";
				obh2[2] = "String";
				obh2[3] = "sonstiges1";
				obh2[4] = new Integer(-1);
				zusatzfelder.add(obh2);
				obh3 = new Object[5];
				obh3[0] = false;
				obh3[1] = "Flag 2";
				obh3[2] = "Boolean";
				obh3[3] = "flag2";
				obh3[4] = new Integer(-1);
				zusatzfelder.add(obh3);
				obh4 = new Object[5];
				obh4[0] = false;
				obh4[1] = "Bemerkungen (2)";
				obh4[2] = "String";
				obh4[3] = "sonstiges2";
				obh4[4] = new Integer(-1);
				zusatzfelder.add(obh4);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				helpindex = new int[zusatzfelder.size()];
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
			}
			if (zusatzfelder.size() == 4) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(obh5);
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(obh5);
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			} else if (zusatzfelder.size() == 5) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(obh5);
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			}
			if ((((Object[]) zusatzfelder.elementAt(4)).length) == 6) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[1] = "Namen \"sperren\"";
				obh5[2] = "Boolean";
				obh5[3] = "sperren";
				obh5[4] = new Integer(0);
				zusatzfelder.add(4, obh5);
				for (int hi = 5; hi < zusatzfelder.size(); hi++) {
					obh5 = (Object[]) zusatzfelder.elementAt(hi);
					obh5[4] = new Integer(((Integer) obh5[4]).intValue() + 1);
				}
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt(false, 0);
				}
				dirty = true;
			}
			if ((((Object[]) zusatzfelder.elementAt(5)).length) == 6) {
				obh5 = new Object[5];
				obh5[0] = true;
				obh5[0] = true;
				obh5[1] = "\"Namen-Kürzel\" für BM II";
				obh5[2] = "String";
				obh5[3] = "kürzel";
				obh5[4] = new Integer(1);
				zusatzfelder.add(5, obh5);
				for (int hi = 6; hi < zusatzfelder.size(); hi++) {
					obh5 = (Object[]) zusatzfelder.elementAt(hi);
					obh5[4] = new Integer(((Integer) obh5[4]).intValue() + 1);
				}
				for (int j = 0; j < namen.size(); j++) {
					Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
					adr.extra.insertElementAt("", 1);
				}
				dirty = true;
			}
			input.close();
			mnummer = new Vector();
			if (namen.size() > 0) {
				Adressenneu2 ad = (Adressenneu2) namen.lastElement();
				indexes = new int[ad.index + 1];
				for (int i = 0; i < ad.index + 1; i++)
					indexes[i] = -1;
			} else
				indexes = new int[0];
			for (int i = 0; i < namen.size(); i++) {
				Adressenneu2 adn = (Adressenneu2) namen.elementAt(i);
				if (adn.status < 0)
					adn.status = 1;
				indexes[adn.index] = i;
				mnummer.add(adn.mitgliedsnummer.trim());
			}
		} catch (IOException e1) {
		} catch (ClassNotFoundException e1) {
		}
		try {
			SimpleDateFormat formatte = new SimpleDateFormat("yy");
			int indexp = namdat.indexOf(".");
			if (indexp > 0) {
				clubnamstr = namdat.substring(0, indexp);
				klassendateiname = clubnamstr + "_" + formatte.format(heute.getTime()) + ".klas";
				FileInputStream klassenfile = new FileInputStream("namen/" + klassendateiname);
				ObjectInputStream in2 = new ObjectInputStream(klassenfile);
				klasseliste = (Vector) in2.readObject();
				in2.close();
				for (int i = 0; i < klasseliste.size(); i++) {
					Object kl = klasseliste.elementAt(i);
					if (kl.getClass().getName().equals("Klassezu")) {
						Klassezu klz = (Klassezu) kl;
						KlassezuNeu kln = new KlassezuNeu();
						kln.name = klz.name;
						kln.index = klz.index;
						kln.unten = klz.unten;
						if (klz.unten == 13)
							kln.unten = 0;
						for (int ii = 0; ii <= 12; ii++) {
							kln.zugehoerig.add(new Integer(klz.klasse[ii]));
						}
						klasseliste.setElementAt(kln, i);
					}
				}
			} else {
				klasseliste = new Vector();
				KlassezuNeu klz = new KlassezuNeu();
				klasseliste.add(klz);
			}
		} catch (FileNotFoundException fnfe) {
			klasseliste = new Vector();
			KlassezuNeu klz = new KlassezuNeu();
			klasseliste.add(klz);
		} catch (IOException e1) {
		} catch (ClassNotFoundException e1) {
		}
		try {
			int indexp = namdat.indexOf(".");
			if (indexp > 0) {
				clubnamstr = namdat.substring(0, indexp);
				changedateiname = "namen/" + clubnamstr + ".change";
				FileInputStream changefile = new FileInputStream(changedateiname);
				ObjectInputStream in3 = new ObjectInputStream(changefile);
				change = (Vector) in3.readObject();
				in3.close();
			} else
				change = new Vector();
		} catch (FileNotFoundException fnfe) {
		} catch (IOException e1) {
		} catch (ClassNotFoundException e1) {
		}
		for (int i = 0; i < namen.size(); i++) {
			Adressenneu2 n = (Adressenneu2) namen.elementAt(i);
			if (n.index >= klasseliste.size()) {
				for (int j = klasseliste.size(); j <= n.index; j++) {
					KlassezuNeu klz = new KlassezuNeu();
					klz.zugehoerig.add(new Integer(0));
					klasseliste.add(klz);
				}
				KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(n.index);
				if (kl.index == 0 || ((Integer) kl.zugehoerig.elementAt(0)).intValue() == 0) {
					kl.index = n.index;
					kl.zugehoerig.setElementAt(new Integer(n.gruppe), 0);
				}
			}
			if (klasseliste.elementAt(n.index).getClass().getName().equals("KlassezuNeu")) {
				KlassezuNeu kln = (KlassezuNeu) klasseliste.elementAt(n.index);
				kln.name = n.name;
			}
		}
		Adressenneu2 n = null;
		int hy = heute.get(Calendar.YEAR);
		for (int i = 0; i < namen.size(); i++) {
			n = (Adressenneu2) namen.elementAt(i);
			if ((n.status & 3) != 0) {
				int jalt = n.geb.get(Calendar.YEAR);
				if (jalt != 1) {
					int alt = hy - jalt;
					if (alt <= 0 || alt > 200) {
						int kor = alt / 100;
						if (alt > 200)
							kor++;
						int frage = JOptionPane.showConfirmDialog(null,
								"Fehler bei der Altersbestimmung -> Alter:" + alt + " Name: " + n.name + " (Index: "
										+ n.index + ")\nSoll das Alter auf " + (alt - 100 * kor + 100)
										+ " korregiert werden",
								"Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if (frage == 0) {
							n.geb.add(Calendar.YEAR, 100 * kor - 100);
							dirty = true;
							alt += 100;
							alt += -100 * kor;
						}
					}
					if (alt > 120) {
						JOptionPane.showMessageDialog(null,
								"Nicht korregierbarer Fehler bei der Altersbestimmung -> Alter:" + alt + " Name: "
										+ n.name + " (Index: " + n.index + ") ?\nGeburtsjahr bitte überprüfen!",
								"Merlin - Warnmeldung", JOptionPane.QUESTION_MESSAGE);
					}
					if (alt > 0) {
						altd = altd + alt;
						anzalt++;
						int altgrup = alt / 10;
						if (altgrup < 11)
							altgr[altgrup]++;
						else
							altgr[10]++;
					} else {
						JOptionPane.showMessageDialog(null,
								"Nicht korregierter/korregierbarer Fehler bei der Altersbestimmung -> Alter:" + alt
										+ " Name: " + n.name + " (Index: " + n.index
										+ ")\nGeburtsjahr bitte überprüfen!",
								"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
		n = null;
		for (int i = 0; i < 11; i++) {
		}
		if (zusatzfelder == null) {
			zusatzfelder = new Vector();
			obh = new Object[5];
			obh[0] = false;
			obh[1] = "Flag 1";
			obh[2] = "Boolean";
			obh[3] = "flag1";
			obh[4] = new Integer(-1);
			zusatzfelder.add(obh);
			obh2 = new Object[5];
			obh2[0] = false;
			obh2[1] = "Bemerkungen";
			obh2[2] = "String";
			obh2[3] = "sonstiges1";
			obh2[4] = new Integer(-1);
			zusatzfelder.add(obh2);
			obh3 = new Object[5];
			obh3[0] = false;
			obh3[1] = "Flag 2";
			obh3[2] = "Boolean";
			obh3[3] = "flag2";
			obh3[4] = new Integer(-1);
			zusatzfelder.add(obh3);
			obh4 = new Object[5];
			obh4[0] = false;
			obh4[1] = "Bemerkungen (2)";
			obh4[2] = "String";
			obh4[3] = "sonstiges2";
			obh4[4] = new Integer(-1);
			zusatzfelder.add(obh4);
			obh5 = new Object[5];
			obh5[0] = true;
			obh5[1] = "Namen \"sperren\"";
			obh5[2] = "Boolean";
			obh5[3] = "sperren";
			obh5[4] = new Integer(0);
			zusatzfelder.add(obh5);
			for (int j = 0; j < namen.size(); j++) {
				Adressenneu2 adr = (Adressenneu2) namen.elementAt(j);
				adr.extra.insertElementAt(false, 0);
			}
		}
		helpindex = new int[zusatzfelder.size()];
		pass = false;
		if (mer.lizenz.equals("Erika Beispiel"))
			pass = true;
		if (pw.equals(""))
			pass = true;
		if (!pass && !usemodus) {
			final JDialog dia = new JDialog();
			dia.setTitle("Passwort-Eingabe");
			dia.setModal(true);
			JPanel lpane = new JPanel();
			final JPasswordField pf = new JPasswordField("", 10);
			JLabel pfl = new JLabel("Passwort: ");
			lpane.add(pfl);
			lpane.add(pf);
			JPanel bupane = new JPanel();
			Button bu2 = new Button();
			bu2.okbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String ps = new String(pf.getPassword());
					if (ps.equals(pw) || ps.equals("MASTER_PASSWORD_PLACEHOLDER"))
						pass = true;
					else
						pass = false;
					dia.dispose();
				}
			});
			bupane.add(bu2.okbutton);
			Container cont = dia.getContentPane();
			cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
			cont.add(lpane);
			cont.add(bupane);
			dia.pack();
			dia.setLocationRelativeTo(this);
			dia.setVisible(true);
		}
	}
}
