import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDesktopPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * FTP client over java.net.Socket. Every command reply is checked against FtpReplyResourceBundle:
 * a reply whose first digit is not listed for the command throws FtpException with the reply text.
 * While connected, the dialogue with the server is shown in an FtpObserver console on the program
 * desktop. Passive mode is the default, setPassiveModeTransfer(false) switches to active mode
 * (PORT).
 */
class MerlinFtp {
	Socket steuer;          // Steuerverbindung
	BufferedReader ein;
	Writer aus;
	String system = "";     // Antwort auf SYST, entscheidet über das Format des Listings
	boolean passiv = true;
	String letzteAntwort = "";
	FtpObserver observer;
	ResourceBundle antwortcodes = new FtpReplyResourceBundle();

	/**
	 * Opens the control connection and logs in. PASS is sent only when USER asks for it (3xx).
	 */
	public void ftpConnect(String host, String user, String pass) throws IOException, FtpException {
		observer = new FtpObserver();
		zeigeObserver();
		steuer = new Socket();
		try {
			steuer.connect(new InetSocketAddress(host.trim(), 21), 30000);
			steuer.setSoTimeout(60000);
			ein = new BufferedReader(new InputStreamReader(steuer.getInputStream(), StandardCharsets.UTF_8));
			aus = new OutputStreamWriter(steuer.getOutputStream(), StandardCharsets.UTF_8);
			String antwort = antwort();
			// 120 kündigt die Bereitschaft nur an, 220 folgt
			if (antwort.startsWith("1")) antwort = antwort();
			pruefe("FTP_INIT", antwort);
			if (befehl("USER", user).startsWith("3")) befehl("PASS", pass);
		}
		catch (IOException | FtpException e) {
			trennen();
			throw e;
		}
		try {
			system = befehl("SYST", null);
		}
		catch (FtpException e) {
			system = "UNIX";  // ohne SYST wird ein Unix-Listing angenommen
		}
	}

	public void setPassiveModeTransfer(boolean passive) {
		passiv = passive;
	}

	public void setDirectory(String verzeichnis) throws IOException, FtpException {
		befehl("CWD", verzeichnis);
	}

	/**
	 * Returns the path in quotes from the PWD reply; doubled quotes inside it stand for one quote.
	 */
	public String getDirectory() throws IOException, FtpException {
		String antwort = befehl("PWD", null);
		int a = antwort.indexOf('"');
		if (a < 0) throw new FtpException(antwort);
		StringBuilder pfad = new StringBuilder();
		for (int i = a + 1; i < antwort.length(); i++) {
			char c = antwort.charAt(i);
			if (c == '"') {
				if (i + 1 < antwort.length() && antwort.charAt(i + 1) == '"') i++;
				else break;
			}
			pfad.append(c);
		}
		return pfad.toString();
	}

	public void createDirectory(String verzeichnis) throws IOException, FtpException {
		befehl("MKD", verzeichnis);
	}

	/**
	 * Lists the current directory with LIST and parses it by the server system from SYST.
	 */
	public FtpListResult getDirectoryContent() throws IOException, FtpException {
		befehl("TYPE", "A");
		StringBuilder listing = new StringBuilder();
		Socket daten = datenverbindung("LIST", null);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(daten.getInputStream(), StandardCharsets.UTF_8))) {
			String zeile;
			// FtpListResult erwartet jede Zeile mit '\n' abgeschlossen
			while ((zeile = in.readLine()) != null) {
				if (zeile.trim().length() > 0) listing.append(zeile).append('\n');
			}
		}
		finally {
			daten.close();
		}
		abschluss();
		FtpListResult ergebnis = new FtpListResult();
		ergebnis.parseList(listing.toString(), system);
		return ergebnis;
	}

	/**
	 * Stores content as text file name. The lines of content are separated by lineEnd; in ASCII
	 * mode they are sent with CRLF, and the server writes its own line ends.
	 */
	public void putAsciiFile(String name, String content, String lineEnd) throws IOException, FtpException {
		befehl("TYPE", "A");
		Socket daten = datenverbindung("STOR", name);
		// gleicher Zeichensatz wie beim Einlesen der Datei (Merlin.getcontent): ein Zeichen je Byte
		try (Writer w = new OutputStreamWriter(daten.getOutputStream(), StandardCharsets.ISO_8859_1)) {
			w.write(content.replace(lineEnd, "\r\n"));
		}
		finally {
			daten.close();
		}
		abschluss();
	}

	/**
	 * Sends QUIT and closes the connection. Without an open connection nothing is done, so close
	 * may follow a failed ftpConnect.
	 */
	public void close() throws IOException, FtpException {
		try {
			if (steuer != null && !steuer.isClosed()) befehl("QUIT", null);
		}
		finally {
			trennen();
		}
	}

	/**
	 * Opens the data connection for a command that transfers data (LIST, STOR). In passive mode
	 * the port from the PASV reply is used on the server's address of the control connection.
	 */
	private Socket datenverbindung(String cmd, String arg) throws IOException, FtpException {
		if (passiv) {
			Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)").matcher(befehl("PASV", null));
			if (!m.find()) throw new FtpException("PASV: keine Adresse in der Antwort");
			Socket daten = new Socket();
			daten.connect(new InetSocketAddress(steuer.getInetAddress(),
					Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6))), 30000);
			daten.setSoTimeout(60000);
			try {
				befehl(cmd, arg);
			}
			catch (IOException | FtpException e) {
				daten.close();
				throw e;
			}
			return daten;
		}
		InetAddress lokal = steuer.getLocalAddress();
		try (ServerSocket ss = new ServerSocket(0, 1, lokal)) {
			ss.setSoTimeout(30000);
			befehl("PORT", lokal.getHostAddress().replace('.', ',') + "," + (ss.getLocalPort() / 256) + "," + (ss.getLocalPort() % 256));
			befehl(cmd, arg);
			Socket daten = ss.accept();
			daten.setSoTimeout(60000);
			return daten;
		}
	}

	/**
	 * After a 1xx preliminary reply, waits for the 2xx completion reply of the data transfer.
	 */
	private void abschluss() throws IOException, FtpException {
		if (letzteAntwort.startsWith("1") && !antwort().startsWith("2")) throw new FtpException(letzteAntwort);
	}

	/**
	 * Sends one command and checks its reply. The key in FtpReplyResourceBundle carries a trailing
	 * space when the command has an argument.
	 */
	private String befehl(String cmd, String arg) throws IOException, FtpException {
		String zeile = arg == null ? cmd : cmd + " " + arg;
		protokoll(cmd.equals("PASS") ? "PASS ****" : zeile);
		try {
			aus.write(zeile + "\r\n");
			aus.flush();
		}
		catch (IOException e) {
			trennen();
			throw e;
		}
		return pruefe(arg == null ? cmd : cmd + " ", antwort());
	}

	private String pruefe(String schluessel, String antwort) throws FtpException {
		for (String code : antwortcodes.getStringArray(schluessel)) {
			if (antwort.startsWith(code)) return antwort;
		}
		throw new FtpException(antwort);
	}

	/**
	 * Reads one reply; a multi-line reply "nnn-" runs up to the line starting with "nnn ". A lost
	 * connection closes the control socket.
	 */
	private String antwort() throws IOException {
		try {
			String zeile = ein.readLine();
			if (zeile == null) throw new IOException("Verbindung vom Server getrennt");
			String text = zeile;
			if (zeile.length() > 3 && zeile.charAt(3) == '-') {
				String ende = zeile.substring(0, 3) + " ";
				do {
					zeile = ein.readLine();
					if (zeile == null) throw new IOException("Verbindung vom Server getrennt");
					text = text + "\n" + zeile;
				} while (!zeile.startsWith(ende));
			}
			protokoll(text);
			letzteAntwort = text;
			return text;
		}
		catch (IOException e) {
			trennen();
			throw e;
		}
	}

	private void protokoll(String text) {
		if (observer != null) observer.ftptext.append(text + "\n");
	}

	private void trennen() {
		try {
			if (steuer != null) steuer.close();
		}
		catch (IOException e) {}
		if (observer != null) {
			observer.ftptimer.stop();
			observer.dispose();
			observer = null;
		}
	}

	/**
	 * Puts the FTP console onto the desktop of the main window, if the program window is open. It
	 * can be closed by hand, since a caller that stops on an error may leave the connection open.
	 */
	private void zeigeObserver() {
		JDesktopPane desktop = Merlin.frame == null ? null : sucheDesktop(Merlin.frame.getContentPane());
		if (desktop == null) return;
		final FtpObserver konsole = observer;
		konsole.setClosable(true);
		konsole.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				konsole.ftptimer.stop();
			}
		});
		observer.pack();
		desktop.add(observer, 6);
		observer.setVisible(true);
	}

	private static JDesktopPane sucheDesktop(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JDesktopPane) return (JDesktopPane) k;
			if (k instanceof Container) {
				JDesktopPane d = sucheDesktop((Container) k);
				if (d != null) return d;
			}
		}
		return null;
	}
}
