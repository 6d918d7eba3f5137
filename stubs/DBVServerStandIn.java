// A small replacement for the federation's result server (outside code, not to be had here): it
// speaks the line protocol that de.fenvarex.common.DBVClient and DBVUploadClient use, stores in
// memory what it receives and answers from that. Only the commands the project's client sends.
// Start:  java -cp target/classes DBVServerStandIn 8120 TET100001=geheim [more user=password]
// and run the program (or TET.jar) with DBV_TEST=1, which points the client at localhost:8120.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBVServerStandIn extends Thread {

	/** Fields of a part line that name it: a second upload with the same ones replaces it. */
	private static final Map<String, int[]> KEY = new HashMap<>();
	static {
		KEY.put("PLY", new int[] {1, 2});
		KEY.put("TEA", new int[] {1, 2});
		KEY.put("RND", new int[] {1, 2});
		KEY.put("RES", new int[] {1, 2, 3, 5});
		KEY.put("BOA", new int[] {1, 2, 3, 4, 7, 8, 9, 10});
		KEY.put("DEA", new int[] {1, 2, 3, 4});
		KEY.put("MTC", new int[] {1, 2, 3, 4});
		KEY.put("SEG", new int[] {1, 2, 3, 4});
		KEY.put("PEN", new int[] {1, 2, 3});
	}

	private final ServerSocket server;
	private final Map<String, String> users;
	/** tournament ID -> fields of its TUR line (index 1 is the ID), plus the owner at the end */
	private final Map<Long, List<String>> turniere = new LinkedHashMap<>();
	/** class ID -> fields of its CLS line (index 1 the class ID, 2 the tournament ID) */
	private final Map<Long, List<String>> klassen = new LinkedHashMap<>();
	/** class ID -> part key -> part line */
	private final Map<Long, Map<String, String>> teile = new HashMap<>();
	private final Map<Long, String> fehlerlog = new LinkedHashMap<>();
	private long naechsteID = 1;

	public DBVServerStandIn(int port, Map<String, String> users) throws IOException {
		super("DBVServerStandIn");
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.users = users;
		setDaemon(true);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> users = new HashMap<>();
		for (int i = 1; i < args.length; i++)
			users.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
		DBVServerStandIn s = new DBVServerStandIn(Integer.parseInt(args[0]), users);
		System.out.println("DBV-Server (Ersatz) auf Port " + s.getPort());
		s.run();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				Socket so = server.accept();
				new Thread(() -> sitzung(so)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void sitzung(Socket so) {
		String user = null;
		List<String> fehler = new ArrayList<>();
		try (Socket s = so;
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8)) {
			out.println("DBV RESULT SERVER (STAND-IN) READY");
			String zeile;
			while ((zeile = in.readLine()) != null) {
				System.out.println("DBV-Server < " + zeile);
				List<String> f = felder(zeile);
				String cmd = f.isEmpty() ? "" : f.get(0);
				List<String> antwort = new ArrayList<>();
				synchronized (this) {
					if (cmd.equals("LOGIN")) {
						user = f.size() == 3 && f.get(2).equals(users.get(f.get(1))) ? f.get(1) : null;
						antwort.add(user != null ? "LOGIN OK" : "LOGIN FAILED");
					} else if (cmd.equals("GET") || cmd.equals("TURQSEARCH") || cmd.equals("QSEARCH")) {
						lesen(f, antwort);
					} else if (user == null) {
						antwort.add("ERROR NOT LOGGED IN");
					} else if (cmd.equals("UPLOAD") || cmd.equals("UPLOADP") || cmd.equals("UPDATE")) {
						String a = speichern(f.subList(1, f.size()), zeile.substring(cmd.length() + 1), user, cmd.equals("UPDATE"), fehler);
						if (a != null)
							antwort.add(a);
					} else if (cmd.equals("END")) {
						if (fehler.isEmpty()) {
							antwort.add("OK");
						} else {
							antwort.add("ERROR");
							antwort.addAll(fehler);
							antwort.add("END");
							fehler.clear();
						}
					} else if (cmd.equals("DELETE")) {
						antwort.add(loeschen(f, user));
					} else if (cmd.equals("LOGERR")) {
						fehlerlog.put(naechsteID++, user + " " + zeile.substring(7));
						antwort.add("OK");
					} else if (cmd.equals("GETERR")) {
						antwort.add("OK");
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						for (Map.Entry<Long, String> e : fehlerlog.entrySet()) {
							List<String> l = felder(e.getValue());
							String rest = e.getValue().substring(e.getValue().indexOf("\"", e.getValue().indexOf("\"") + 1) + 1).trim();
							antwort.add("ERR " + e.getKey() + " " + l.get(0).replaceAll("\\D", "0") + " " + String.join(" ", l.subList(1, 8))
									+ " " + l.get(8) + " " + df.format(new Date()) + " " + rest);
						}
						antwort.add("END");
					} else {
						antwort.add("ERROR UNKNOWN COMMAND");
					}
				}
				for (String a : antwort) {
					System.out.println("DBV-Server > " + a);
					out.println(a);
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** UPLOAD/UPDATE of a tournament or class head (answered at once) or of a part (answered after END). */
	private String speichern(List<String> f, String zeile, String user, boolean update, List<String> fehler) {
		String typ = f.get(0);
		if (typ.equals("TUR")) {
			long id = f.get(1).equals("NULL") ? naechsteID++ : Long.parseLong(f.get(1));
			if (f.get(1).equals("NULL") || eigen(id, user)) {
				List<String> t = new ArrayList<>(f);
				t.set(1, String.valueOf(id));
				t.add(user);
				turniere.put(id, t);
			} else {
				fehler.add(zeile + " NO PERMISSION");
			}
			return update ? null : "OK " + id;
		}
		if (typ.equals("CLS")) {
			long tur = Long.parseLong(f.get(2));
			if (!turniere.containsKey(tur))
				return "ERROR NOT EXISTING";
			if (!eigen(tur, user))
				return "ERROR NO PERMISSION";
			long id = f.get(1).equals("NULL") ? naechsteID++ : Long.parseLong(f.get(1));
			List<String> k = new ArrayList<>(f);
			k.set(1, String.valueOf(id));
			klassen.put(id, k);
			return update ? "OK" : "OK " + id;
		}
		int[] key = KEY.get(typ);
		long kl = f.size() > 1 && f.get(1).matches("\\d+") ? Long.parseLong(f.get(1)) : -1;
		if (key == null || f.size() <= key[key.length - 1]) {
			fehler.add(zeile + " UNKNOWN");
		} else if (!klassen.containsKey(kl)) {
			fehler.add(zeile + " CLASS NOT EXISTING");
		} else if (!eigen(Long.parseLong(klassen.get(kl).get(2)), user)) {
			fehler.add(zeile + " NO PERMISSION");
		} else {
			StringBuilder k = new StringBuilder(typ);
			for (int i : key)
				k.append(' ').append(f.get(i));
			teile.computeIfAbsent(kl, x -> new LinkedHashMap<>()).put(k.toString(), zeile);
		}
		return null;
	}

	private boolean eigen(long tur, String user) {
		List<String> t = turniere.get(tur);
		return t != null && t.get(t.size() - 1).equals(user);
	}

	/** GET TUR id INDEX, GET TUR id part clsid, GET CLUBS, TURQSEARCH q, QSEARCH q */
	private void lesen(List<String> f, List<String> antwort) {
		String q = f.size() > 1 ? String.join(" ", f.subList(1, f.size())).toLowerCase() : "";
		if (f.get(0).equals("TURQSEARCH")) {
			antwort.add("OK");
			for (List<String> t : turniere.values())
				if (t.get(2).toLowerCase().contains(q) || t.get(1).equals(q) || t.get(3).equals(q))
					antwort.add("TUR " + t.get(1) + " " + t.get(3) + " " + t.get(10) + " " + t.get(4) + " \"" + t.get(2) + "\"");
			antwort.add("END");
		} else if (f.get(0).equals("QSEARCH")) {
			antwort.add("OK");
			Set<String> mem = new LinkedHashSet<>();
			for (Map<String, String> m : teile.values())
				for (String z : m.values()) {
					List<String> p = felder(z);
					for (int i = 5; p.get(0).equals("PLY") && i + 1 < p.size() - 1; i += 2)
						if (!p.get(i).isEmpty() && (p.get(i).toLowerCase().contains(q) || p.get(i + 1).equals(q)))
							mem.add("MEM " + p.get(i + 1) + " \"" + p.get(i) + "\"");
				}
			antwort.addAll(mem);
			antwort.add("END");
		} else if (f.size() == 2 && f.get(1).equals("CLUBS")) {
			antwort.add("OK");
			Set<String> clubs = new LinkedHashSet<>();
			for (List<String> t : turniere.values())
				clubs.add("KLUB " + t.get(3) + " 0 \"\" ");
			antwort.addAll(clubs);
			antwort.add("END");
		} else if (f.size() >= 4 && f.get(1).equals("TUR") && f.get(2).matches("\\d+")) {
			List<String> t = turniere.get(Long.parseLong(f.get(2)));
			if (t == null) {
				antwort.add("ERROR NOT EXISTING");
			} else if (f.get(3).equals("INDEX")) {
				antwort.add("OK");
				String[] namen = {"NAME", "CLUB", "DATE", "DAYS", "ART", "CAT", "CLASS", "FLAG", "LIVE", "SEC", "USER"};
				for (int i = 0; i < namen.length; i++)
					antwort.add(namen[i] + " " + t.get(i + 2));
				for (List<String> k : klassen.values())
					if (k.get(2).equals(t.get(1)))
						antwort.add("CLS " + k.get(1) + " " + k.get(3));
				antwort.add("END");
			} else {
				antwort.add("OK");
				Map<String, String> m = f.size() > 4 && f.get(4).matches("\\d+") ? teile.get(Long.parseLong(f.get(4))) : null;
				if (m != null)
					for (String z : m.values())
						if (z.startsWith(f.get(3) + " "))
							antwort.add(z);
				antwort.add("END");
			}
		} else {
			antwort.add("ERROR UNKNOWN COMMAND");
		}
	}

	/** DELETE TUR id / CLS id / RND clsid nr / PLY clsid / RNDPART PEN|DEA clsid rnd / ERR id */
	private String loeschen(List<String> f, String user) {
		if (f.size() < 3 || !f.get(2).matches("\\d+") && !f.get(1).equals("RNDPART"))
			return "ERROR UNKNOWN COMMAND";
		if (f.get(1).equals("ERR"))
			return fehlerlog.remove(Long.parseLong(f.get(2))) != null ? "OK" : "ERROR NOT EXISTING";
		if (f.get(1).equals("TUR")) {
			long id = Long.parseLong(f.get(2));
			if (!turniere.containsKey(id))
				return "ERROR NOT EXISTING";
			if (!eigen(id, user))
				return "ERROR NO PERMISSION";
			turniere.remove(id);
			for (Iterator<Map.Entry<Long, List<String>>> it = klassen.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Long, List<String>> e = it.next();
				if (e.getValue().get(2).equals(String.valueOf(id))) {
					teile.remove(e.getKey());
					it.remove();
				}
			}
			return "OK";
		}
		boolean rndpart = f.get(1).equals("RNDPART");
		long kl = Long.parseLong(f.get(rndpart ? 3 : 2));
		if (!klassen.containsKey(kl))
			return "ERROR NOT EXISTING";
		if (!eigen(Long.parseLong(klassen.get(kl).get(2)), user))
			return "ERROR NO PERMISSION";
		Map<String, String> m = teile.getOrDefault(kl, new HashMap<>());
		switch (f.get(1)) {
		case "CLS":
			klassen.remove(kl);
			teile.remove(kl);
			return "OK";
		case "PLY":
			m.values().removeIf(z -> z.startsWith("PLY ") || z.startsWith("TEA "));
			return "OK";
		case "RND":
			String nr = f.get(3);
			m.values().removeIf(z -> felder(z).get(2).equals(nr) && !z.startsWith("PLY ") && !z.startsWith("TEA ") && !z.startsWith("RES "));
			return "OK";
		case "RNDPART":
			String typ = f.get(2).equals("PEN") ? "PEN " : "DEA ";
			m.values().removeIf(z -> z.startsWith(typ) && felder(z).get(2).equals(f.get(4)));
			return "OK";
		default:
			return "ERROR UNKNOWN COMMAND";
		}
	}

	/** Splits a line at blanks; text in double quotes is one field, without its quotes. */
	static List<String> felder(String zeile) {
		List<String> f = new ArrayList<>();
		StringBuilder sb = null;
		boolean quote = false;
		for (char c : zeile.toCharArray()) {
			if (c == '"') {
				quote = !quote;
				if (sb == null)
					sb = new StringBuilder();
			} else if (c == ' ' && !quote) {
				if (sb != null)
					f.add(sb.toString());
				sb = null;
			} else {
				if (sb == null)
					sb = new StringBuilder();
				sb.append(c);
			}
		}
		if (sb != null)
			f.add(sb.toString());
		return f;
	}
}
