import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

class PaarNamenEin extends JInternalFrame {

	String klassendateiname, namdat;
	Vector<Integer> namenist;
	Vector zusatzfelder;

	Vector namen;
	String pw = "";

	Vector klasseliste;
	GregorianCalendar heute;
	SimpleDateFormat df2;

	boolean vornameflag;
	ClubDatenNeu4 club;

	String[] titelliste = { "Prof. Dr.", "Dr.", "Prof.", "Dr", "Prof" };

	private void ladeklassenliste() {
		try {
			SimpleDateFormat formatte = new SimpleDateFormat("yy");

			int indexp = namdat.indexOf(".");
			if (indexp >= 0) {
				// The class file uses namdat up to its first dot, plus a two-digit year, e.g.
				// "club.dat" becomes "namen/club_YY.klas".
				klassendateiname = "namen/" + namdat.substring(0, indexp)
						+ "_" + formatte.format(heute.getTime()) + ".klas";
				FileInputStream klassenfile = new FileInputStream(
						klassendateiname);
				ObjectInputStream in2 = new ObjectInputStream(klassenfile);
				klasseliste = (Vector) in2.readObject();
				in2.close();
			} else {
				klasseliste = null;
			}
		} catch (FileNotFoundException ioe) {
			klasseliste = null;
		} catch (IOException | ClassNotFoundException ioe) {
			klasseliste = null;
		}

	}

	private boolean neuname(NameListeNeu2 nlist, int in, int aktgr) {
		// true, wenn übernommen

		boolean imp_ok = false;
		{
			int i = 1;
			if (namen.size() > 0) {
				Adressen n1 = (Adressen) namen.elementAt(namen.size() - 1);
				i = n1.index + 1;
			}
			Adressenneu2 adr = new Adressenneu2(i);
			adr.cpsammler = false;

			// nachfragen, als was der Name übernommen wird
			int ret;
			{
				Object[] antwort = new Object[4];
				antwort[0] = "Gast";
				antwort[1] = "Erstmitglied";
				antwort[2] = "Zweitmitglied";
				antwort[3] = "nicht übernehmen";
				ret = JOptionPane.showOptionDialog(null, ""
						+ nlist.spielername[in] + " in Datei übernehmen als:",
						"Namenübernahme in Namendatei",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, antwort,
						antwort[0]);
			}
			if (ret < 3) {
				adr.status = ret;
				adr.gruppe = aktgr;

				try {
					// Birth year 1 keeps new entries out of the youth count in speichername.
					adr.geb.setTime(df2.parse("01.01.0001"));
				} catch (java.text.ParseException e) {
				}

				// Adds one default per "vector" field, so extra stays aligned with zusatzfelder.
				if (zusatzfelder.size() > 0) {
					for (int ii1 = 0; ii1 < zusatzfelder.size(); ii1++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(ii1);
						if (((String) ob[3]).equals("vector")) {
							if (((String) ob[2]).equals("Boolean"))
								adr.extra.add(Boolean.valueOf(false));
							if (((String) ob[2]).equals("String"))
								adr.extra.add("");
							if (((String) ob[2]).equals("Integer"))
								adr.extra.add(new Integer(0));
							if (((String) ob[2]).equals("Date"))
								adr.extra.add(new Date());
						}
					}
				}

				imp_ok = true;

				KlassezuNeu kl = new KlassezuNeu();
				if (klasseliste != null) {
					if (i < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(i);
						for (int j = klasseliste.size() - 1; j > i; j--)
							klasseliste.removeElementAt(j);
					}
				}

				// Encodes the position and the status as a single number, e.g. i=7 with status 2
				// gives (70+2)*10 = 720.
				int dumm = (i * 10 + adr.status) * 10;
				nlist.index[in] = dumm;
				adr.mitgliedsnummer = nlist.dbvnr[in];
				if (dumm > 0)
					namenist.add(new Integer(dumm));
				// The length check keeps both substrings in range. One separator character is
				// expected after "Frau"/"Herr".
				if (nlist.spielername[in].length() > 5
						&& (nlist.spielername[in].substring(0, 4)
								.equals("Frau") || nlist.spielername[in]
								.substring(0, 4).equals("Herr"))) {
					adr.name = nlist.spielername[in].substring(5);
					adr.anrede = nlist.spielername[in].substring(0, 4);
				} else {
					adr.name = nlist.spielername[in];
				}

				// Titel am Namensanfang abtrennen
				for (int j = 0; j < titelliste.length; j++) {
					if (adr.name.startsWith(titelliste[j] + " ")) {
						adr.titel = titelliste[j];
						adr.name = adr.name
								.substring(titelliste[j].length() + 1);
					}
				}

				if (vornameflag) {
					// Only the first word becomes vorname.
					if (adr.name.indexOf(" ") >= 0) {
						int help = adr.name.indexOf(" ");
						adr.vorname = adr.name.substring(0, help);
						adr.name = adr.name.substring(help + 1);
					}
				}

				namen.add(adr);

				int mo = heute.get(Calendar.MONTH);
				if (klasseliste != null) {
					// Pads with empty entries up to adr.index.
					for (int j = klasseliste.size() + 1; j < adr.index; j++) {
						KlassezuNeu k = new KlassezuNeu();
						klasseliste.add(k);
					}

					// Adds mo+1 zeros, so the group lands at position mo+1. In March that is three
					// zeros and then the group.
					for (int iii = 0; iii <= mo; iii++) {
						kl.zugehoerig.add(new Integer(0));
					}
					kl.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl);
				}

			}
		}
		return imp_ok;
	}

	private void speichername() {

		try {
			FileOutputStream fileout = new FileOutputStream("namen/" + namdat);
			try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
				// The counters are rebuilt from namen before club is written.
				club.anznamen = namen.size();
				club.anzerst = 0;
				club.anzzweit = 0;
				club.anzmit = 0;
				club.anzjugend = 0;
				club.anzjugenderst = 0;
				club.anzjugendzweit = 0;
				club.anzcp = 0;
				int hy = heute.get(Calendar.YEAR);
				for (int i = 0; i < namen.size(); i++) {
					Adressenneu2 a = (Adressenneu2) namen.elementAt(i);
					if (a.status == 1) {
						club.anzmit++;
						club.anzerst++;
					}
					if (a.status == 2) {
						club.anzmit++;
						club.anzzweit++;
					}
					if (a.cpsammler)
						club.anzcp++;
					if (hy - a.geb.get(Calendar.YEAR) < 27) {
						club.anzjugend++;
						if (a.status == 1)
							club.anzjugenderst++;
						if (a.status == 2)
							club.anzjugendzweit++;
					}
				}

				// The password length comes first, then its characters are split into thirds
				// around club and namen. For length 7: chars 0-1 before club, 2-3 before namen,
				// 4-6 after. A reader must use the same order.
				output.writeInt(pw.length());
				for (int i = 0; i < pw.length() / 3; i++) {
					output.writeChar(pw.charAt(i));
				}
				output.writeObject(club);
				for (int i = pw.length() / 3; i < pw.length() * 2 / 3; i++) {
					output.writeChar(pw.charAt(i));
				}
				output.writeObject(namen);
				for (int i = pw.length() * 2 / 3; i < pw.length(); i++) {
					output.writeChar(pw.charAt(i));
				}

				if (zusatzfelder != null)
					output.writeObject(zusatzfelder);

			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// Written back only if it was loaded.
		if (klasseliste != null) {
			try {
				FileOutputStream klassenfile = new FileOutputStream(
						klassendateiname);
				try (ObjectOutputStream out2 = new ObjectOutputStream(
						klassenfile)) {
					out2.writeObject(klasseliste);
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	}

}
