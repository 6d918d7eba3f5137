// A small replacement for the program maker's update web server (outside code, not to be had
// here): a static HTTP file server for what the program asks of that server, served from one
// folder: /merlin/updates/merlin.ver, merlin.up, merlininfo.html and the files merlin.up lists
// (<folder>/updates/), and the news /merlin/info/info<n>.txt (<folder>/info/). It also answers
// requests sent to it as an HTTP proxy (absolute URLs), so the program can reach it either way.
// Start:  java -cp target/classes UpdateServerStandIn <folder> [port, default 80]
// and point the update host names the program uses (see Merlin) at this machine in /etc/hosts,
// or start the program with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class UpdateServerStandIn {

	private final HttpServer server;

	/** Serves the folder on this port (0: a free one) of all local addresses. */
	public UpdateServerStandIn(File ordner, int port) throws IOException {
		File basis = ordner.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/merlin/", ex -> antworte(ex, basis));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void antworte(HttpExchange ex, File basis) throws IOException {
		try {
			String pfad = ex.getRequestURI().getPath().substring("/merlin/".length());
			File datei = new File(basis, pfad).getCanonicalFile();
			if (!ex.getRequestMethod().equals("GET") || !datei.toPath().startsWith(basis.toPath())
					|| !datei.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] inhalt = Files.readAllBytes(datei.toPath());
			String typ = URLConnection.guessContentTypeFromName(datei.getName());
			ex.getResponseHeaders().set("Content-Type", typ != null ? typ : "application/octet-stream");
			ex.getResponseHeaders().set("Last-Modified",
					java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
							java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(datei.lastModified()),
									java.time.ZoneOffset.UTC)));
			ex.sendResponseHeaders(200, inhalt.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(inhalt);
			}
		} finally {
			ex.close();
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("Aufruf: java UpdateServerStandIn <Ordner> [Port]");
			System.exit(1);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		UpdateServerStandIn s = new UpdateServerStandIn(new File(args[0]), port);
		System.out.println("Update-Server: " + new File(args[0]).getAbsolutePath() + " auf Port " + s.getPort());
	}
}
