/*
 * Reads the club's DBV access data, uploads one tournament parsed from the CSV file, and reports
 * the outcome through the exit code. The access data comes from TETuser.dat; if that file is
 * missing and a screen is available, the user is asked once for it through two dialogs. The data
 * is put into the static DBVClient fields before any server call. A tournament whose CSV already
 * carries a server ID first takes over the class IDs and updates its header; if the server no
 * longer knows it, it is uploaded as new.
 */
package de.fenvarex;

import de.fenvarex.common.DBVClient;
import de.fenvarex.common.DBVException;
import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.MinTur;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.UplCSVInterpreter;
import de.fenvarex.turnier.upload.UplTurnier;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * Turnier-Ergebnis-Transfer: lädt die von Merlin geschriebene CSV-Datei auf den DBV-Server.
 * Aufruf (aus dem Merlin-Ordner): java -jar TET.jar export/turnierdaten.csv auto
 * Zugangsdaten aus TETuser.dat (Passwort, DBV-Nummer), die neue Turnier-ID kommt nach TET_TURID.txt.
 * Rückgabewert 0: gespeichert; 1: CSV-Fehler; 2: keine Zugangsdaten; 3: Verbindung/Anmeldung
 * abgelehnt; 4: der Server hat Teile abgelehnt.
 */
public class TET {

	public static void main(String[] args) {
		// Only the first argument, the CSV path, is read; further arguments such as "auto" are
		// ignored.
		System.exit(upload(args[0]));
	}

	public static int upload(String csvdatei) {
		File userdat = new File("TETuser.dat");
		// Without a screen no dialog is shown, so reading the missing file below fails and the
		// result is 2.
		if (!userdat.exists() && !GraphicsEnvironment.isHeadless()) {
			String nr = JOptionPane.showInputDialog(null, "DBV-Nummer", "TET - Anmeldung", JOptionPane.QUESTION_MESSAGE);
			JPasswordField pw = new JPasswordField(20);
			if (nr == null || JOptionPane.showConfirmDialog(null, pw, "TET - Passwort", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
				return 2;
			// The password is written before the number, the order in which they are read back
			// below.
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(userdat))) {
				out.writeUTF(new String(pw.getPassword()));
				out.writeInt(Integer.parseInt(nr.trim()));
			} catch (IOException | NumberFormatException e) {
				System.err.println("TETuser.dat: " + e);
				return 2;
			}
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(userdat))) {
			DBVClient.Password = in.readUTF();
			// The user name is "TET" with the DBV number, e.g. 4711 gives "TET4711".
			DBVClient.Username = "TET" + in.readInt();
		} catch (IOException e) {
			System.err.println("Keine Zugangsdaten (TETuser.dat): " + e);
			return 2;
		}
		UplTurnier tur;
		try {
			tur = UplCSVInterpreter.GetByCSV(csvdatei);
		} catch (DBVException e) {
			System.err.println("CSV-Datei " + csvdatei + ": " + e.getMessage());
			return 1;
		}
		if (tur.getLive() == null)
			tur.setLive(MinTur.Status.Beendet);
		List<DBVLogable> log = new ArrayList<>();
		try {
			// A positive ID means the tournament is already on the server.
			if (tur.getID() > 0) {
				// schon hochgeladen: Klassen-IDs vom Server übernehmen, Turnierkopf aktualisieren
				UplTurnier alt = new UplTurnier();
				try {
					DBVUploadClient.InitTurIDs(alt, tur.getID());
					// Classes are matched by number; a class the server does not have keeps its
					// ID.
					for (IKlasse k : tur.getKlassen())
						if (alt.getByNr(k.getNr()) != null)
							k.setID(alt.getByNr(k.getNr()).getID());
					DBVLogable l = DBVUploadClient.Update(tur);
					if (l != null)
						log.add(l);
				} catch (DBVException e) {
					// Only NOTEXISTING is absorbed; any other server error ends the run with 3.
					// Resetting the ID to 0 makes the upload below treat the tournament as new.
					if (e.log.type != DBVLogable.ErrorType.NOTEXISTING)
						throw e;
					tur.setID(0);
				}
			}
			// Der Interpreter legt alle Teile schon in die Upload-Listen der Klassen.
			List<DBVLogable> r = tur.UploadWithoutPrepare(tur.getID() <= 0);
			// A null result means the login failed.
			if (r == null) {
				System.err.println("Nicht angemeldet");
				return 3;
			}
			log.addAll(r);
		} catch (DBVException e) {
			System.err.println("Upload: " + e.getMessage());
			return 3;
		}
		for (DBVLogable l : log)
			System.err.println(l.type.getDesc() + ": " + l.message);
		// Still no ID after the upload: 3 if the server reported nothing, otherwise 4.
		if (tur.getID() <= 0)
			return log.isEmpty() ? 3 : 4;
		try (Writer w = new OutputStreamWriter(new FileOutputStream("TET_TURID.txt"), StandardCharsets.ISO_8859_1)) {
			w.write("TurnierID=" + tur.getID() + "\n");
		} catch (IOException e) {
			System.err.println("TET_TURID.txt: " + e);
			return 1;
		}
		// The ID file is written even when some parts were rejected, but the result is then 4.
		return log.isEmpty() ? 0 : 4;
	}
}
