// A small replacement for the French result server that the Masters Roy René export posts its
// PBN file to (outside code, not to be had here): only validation_post.php as royrene.sendedateihttp
// uses it. It takes the multipart/form-data upload (field "fichier"), checks the file the way the
// client's messages describe, keeps the accepted files and answers one line per finding ("!..."),
// or "Fichier complet" when the file is accepted.
// Start:  java -cp target/classes PbnUploadStandIn [port, default 80]
// and point the server's host name (see royrene) at this machine in /etc/hosts.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PbnUploadStandIn {

	private final HttpServer server;
	/** Accepted files: "RRN03 0000042" (rep and cl of the request) -> file name and content. */
	public final Map<String, String[]> dateien = new LinkedHashMap<>();

	/** Listens on the loopback address and this port (0: a free one). */
	public PbnUploadStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/validation_post.php", this::antworte);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void antworte(HttpExchange ex) throws IOException {
		Map<String, String> par = new LinkedHashMap<>();
		String q = ex.getRequestURI().getRawQuery();
		for (String p : q == null ? new String[0] : q.split("&")) {
			int i = p.indexOf('=');
			if (i > 0) par.put(p.substring(0, i), p.substring(i + 1));
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String typ = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String[] datei = "POST".equals(ex.getRequestMethod()) ? teil(body, typ, "fichier") : null;
		List<String> meldungen = new ArrayList<>();
		if (datei == null) {
			meldungen.add("!Le fichier n'a pas été remonté sur le serveur");
		} else {
			pruefe(datei[1], par, meldungen);
		}
		if (meldungen.isEmpty()) {
			synchronized (dateien) {
				dateien.put(par.get("rep") + " " + par.get("cl"), datei);
			}
			meldungen.add("Fichier complet");
		}
		// answered in the charset the upload is declared in
		byte[] antwort = String.join("\n", meldungen).concat("\n").getBytes(StandardCharsets.ISO_8859_1);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
		ex.sendResponseHeaders(200, antwort.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(antwort);
		}
	}

	/** Name and content (ISO-8859-1, as the client declares it) of a form field's file. */
	private static String[] teil(byte[] body, String typ, String feld) {
		int b = typ.indexOf("boundary=");
		if (b < 0) return null;
		String grenze = "--" + typ.substring(b + 9).trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String t : text.split(java.util.regex.Pattern.quote(grenze))) {
			int kopfende = t.indexOf("\r\n\r\n");
			if (kopfende < 0) continue;
			String kopf = t.substring(0, kopfende);
			if (!kopf.contains("name=\"" + feld + "\"")) continue;
			int n = kopf.indexOf("filename=\"");
			if (n < 0) return null;
			String name = kopf.substring(n + 10, kopf.indexOf('"', n + 10));
			String inhalt = t.substring(kopfende + 4);
			if (inhalt.endsWith("\r\n")) inhalt = inhalt.substring(0, inhalt.length() - 2);
			return new String[] {name, inhalt};
		}
		return null;
	}

	/** The checks the client has messages for: header, tournament, club, scores, pairs. */
	private static void pruefe(String inhalt, Map<String, String> par, List<String> meldungen) {
		if (inhalt.trim().isEmpty()) {
			meldungen.add("!Le fichier est vide");
			return;
		}
		String[] zeilen = inhalt.split("\r?\n");
		if (!zeilen[0].startsWith("[Program ")) meldungen.add("!Première ligne du fichier incorrecte");
		if (!inhalt.contains("[Event \"")) meldungen.add("!Nom du tournoi non-trouvé");
		String rep = String.valueOf(par.get("rep"));
		if (!rep.matches("RRN\\d\\d")) meldungen.add("!Type de tournoi incorrect : " + rep);
		if (!String.valueOf(par.get("cl")).matches("\\d*[1-9]\\d*")) meldungen.add("!Identifiant club non-indiqué");
		String bereich = "";
		int board = 0, paare = 0;
		for (int z = 0; z < zeilen.length; z++) {
			String l = zeilen[z].trim();
			if (l.startsWith("[")) {
				bereich = l.startsWith("[Board ") || l.startsWith("[Section ") ? "Score" : l.startsWith("[Pairs ") ? "Pairs" : bereich;
				if (l.startsWith("[Board ")) board = Integer.parseInt(l.replaceAll("\\D", ""));
				if (l.startsWith("[ScoreTable ")) bereich = "Score";
				continue;
			}
			if (l.isEmpty()) continue;
			if ("Pairs".equals(bereich)) {
				paare++;
			} else if ("Score".equals(bereich)) {
				String[] w = l.split("\\s+");
				// Group Pair_NS Pair_EW Score_NS Score_EW [Contract Declarer Lead Result]
				for (int i = 3; i < Math.min(5, w.length); i++) {
					if (!w[i].matches("-|-?\\d+|S-?\\d+|A\\d+|A-")) {
						meldungen.add("!Score invalide : donne " + board + " ligne " + (z + 1) + " score " + w[i]);
					}
				}
			}
		}
		if (paare == 0) meldungen.add("!Les paires sont manquantes");
	}

	public static void main(String[] args) throws IOException {
		new PbnUploadStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}
}
