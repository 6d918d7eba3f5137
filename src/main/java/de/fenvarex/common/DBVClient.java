package de.fenvarex.common;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.fenvarex.common.DBVLogable.DownloadLogable;
import de.fenvarex.common.DBVLogable.ErrorType;

public class DBVClient
{
	/**
	 * The FQDN of the server
	 */
	private static String SERVER = "server.example";
	/**
	 * The port to connect to
	 */
	private static int PORT = 8121;
	private static boolean USESSL = true;
	private static final int TIMEOUT = 8000;
	private static ConnectionManagerFactory factory = null;

	/**
	 * The username that the {@link DBVClient#connect()} method shall use
	 */
	public static String Username = "";
	/**
	 * The password that the {@link DBVClient#connect()} method shall use
	 */
	public static String Password = "";

	/**
	 * Signifies the platform from which a log entry has been submitted for
	 * easier debugging
	 *
	 */
	public enum Interface
	{
		NORMAL, iOS, Android, Website;

		public static Interface fromString(String s)
		{
			// A switch on a null String throws NullPointerException. Unknown text maps to NORMAL,
			// and "Standard" is NORMAL's text in both directions.
			switch (s)
			{
			case "Standard":
				return NORMAL;
			case "iOS":
				return iOS;
			case "Android":
				return Android;
			case "Website":
				return Website;
			default:
				return NORMAL;
			}
		}

		@Override
		public String toString()
		{
			switch (this)
			{
			case NORMAL:
				return "Standard";
			case iOS:
				return "iOS";
			case Android:
				return "Android";
			case Website:
				return "Website";
			default:
				return "Standard";
			}
		}
	}

	protected DBVClient()
	{
	}

	/**
	 * Closes the connection and ignores any failure while doing so.
	 */
	protected static void closeQuietly(ConnectionManager connector)
	{
		try
		{
			connector.closeConn();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Sets up the properties for connection
	 * 
	 * @param server
	 *            server IP
	 * @param port
	 *            server port
	 * @param ssl
	 *            use ssl?
	 */
	public static void setConnectionProperties(String server, int port, boolean ssl)
	{
		// Takes effect on the next connection and is ignored while DBV_TEST=1.
		SERVER = server;
		PORT = port;
		USESSL = ssl;
	}

	/**
	 * Inject a different connection manager than the default socket one.
	 * 
	 * @param manager
	 *            - subclassing {@link ConnectionManagerFactory}, must not return
	 *            null in the getConnManager().
	 */
	public static void setConnManagerFactory(ConnectionManagerFactory manager)
	{
		// Passing null goes back to a new DefaultConnector per connection.
		factory = manager;
	}

	/**
	 * initalize and connect the socket connection. Does, _NOT_ log in.
	 * 
	 * @param trial
	 *            The number of the trial to connect. Use {@literal 0} first, then
	 *            {@literal 1}
	 * @return The connection maager
	 * @throws SocketTimeoutException
	 */
	private static ConnectionManager initsocket(int trial) throws SocketTimeoutException
	{
		try
		{
			ConnectionManager connector;
			if (factory != null)
			{
				connector = factory.getConnManager();
			}
			else
			{

				connector = new ConnectionManagerFactory.DefaultConnector();
			}
			// DBV_TEST=1 overrides setConnectionProperties with localhost, port 8120 and no SSL.
			boolean test = "1".equals(System.getenv("DBV_TEST"));
			String server = test ? "localhost" : SERVER;
			int port = test ? 8120 : PORT;
			boolean usessl = test ? false : USESSL;

			connector.init(server, port, usessl, TIMEOUT);

			// The first line the server sends is read and dropped before any command. If it does
			// not arrive within TIMEOUT, the timeout leads to the retry.
			try
			{
				connector.readLine();
			}
			catch (SocketTimeoutException ste)
			{
				closeQuietly(connector);
				throw ste;
			}

			return connector;
		}
		catch (UnknownHostException e)
		{
			throw new DBVException(ErrorType.CONNERROR, "Host nicht gefunden");
		}
		catch (ConnectException e)
		{
			e.printStackTrace();
			throw new DBVException(ErrorType.CONNERROR, e);
		}
		catch (SocketTimeoutException ste)
		{
			throw ste;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new DBVException(ErrorType.CONNERROR, e);
		}
	}

	/**
	 * Return a connection manager, retrying once after a timeout
	 * 
	 * @return The Socket-connected Connection manager
	 * @throws DBVException
	 *             if connecting failed
	 */
	protected static ConnectionManager initsocket()
	{
		// At most two attempts, and only timeouts are retried. DBVException is unchecked, so
		// callers get a connector or an exception, never null.
		try
		{
			return initsocket(0);
		}
		catch (SocketTimeoutException ste)
		{
			try
			{
				return initsocket(1);
			}
			catch (SocketTimeoutException e)
			{
				throw new DBVException(ErrorType.CONNERROR, e);
			}
		}
	}

	/**
	 * Checks whether connection is possible with these credentials
	 * 
	 * @param User
	 *            The Username to test
	 * @param Pass
	 *            The Password to test
	 * @return <code>true</code> if the provided credentials okay, false otherwise
	 *         or on an error
	 * @throws DBVException
	 *             If I/O error occurred (Connection later impossible probably) !
	 */
	public static boolean testConnect(String User, String Pass)
	{
		ConnectionManager connector = initsocket();
		boolean test = "1".equals(System.getenv("DBV_TEST"));
		// In test mode the isConnected check is skipped.
		if (test || (connector != null && connector.isConnected()))
		{
			connector.println("LOGIN " + User + " " + Pass);
			String ret;
			try
			{
				ret = connector.readLine();
				// The connection is closed before the reply is checked. The check ignores case and
				// leaves Username, Password and the logged-in flag untouched.
				connector.closeConn();
				if (!ret.toUpperCase().equals("LOGIN OK"))
				{
					return false;
				}
				return true;
			}
			catch (IOException e)
			{

				throw new DBVException(ErrorType.CONNERROR, e);
			}
			catch (NullPointerException e)
			{
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception e)
			{
				throw new DBVException(ErrorType.CONNERROR, e);
			}
		}
		else
		{

			return false;
		}
	}

	/**
	 * Like {@link DBVClient#connect()} but returns connection even if userdata are
	 * unset.
	 * 
	 * @return The socket connection manager <em>OR</em> <code>null</code> if a
	 *         connection could not be established at all or the login failed
	 */
	public static ConnectionManager mayConnect()
	{
		ConnectionManager connector = initsocket();
		if (connector != null && connector.isConnected())
		{
			// With either credential empty, the connection is returned without a LOGIN, so it is
			// not logged in.
			if (Username.equals("") || Password.equals(""))
			{
				return connector;
			}
			connector.println("LOGIN " + Username + " " + Password);
			try
			{
				String ret = connector.readLine();
				// A rejected login returns null instead of throwing. A missing reply throws a
				// CONNERROR.
				if (!ret.toUpperCase().equals("LOGIN OK"))
				{
					closeQuietly(connector);
					return null;
				}
				connector.setIsLoggedIn(true);
				return connector;
			}
			catch (IOException e)
			{
				throw new DBVException(ErrorType.CONNERROR, e);
			}
			catch (NullPointerException e)
			{
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception e)
			{
				throw new DBVException(ErrorType.CONNERROR, e);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Creates a Client Connection according to the Login credentials
	 * {@link #Username} and {@link #Password}. If they are unset, no connection
	 * is made.
	 * 
	 * @return The connection manager, or <code>null</code> if no connection
	 *         could be established or the login credentials are unset or invalid
	 */
	public static ConnectionManager connect()
	{
		// Checked before any socket is opened, so unset credentials cause no network traffic.
		if (Username.equals("") || Password.equals(""))
		{
			return null;
		}
		ConnectionManager connector = initsocket();
		if (connector != null && connector.isConnected())
		{
			connector.println("LOGIN " + Username + " " + Password);
			try
			{
				String ret = connector.readLine();
				if (!ret.toUpperCase().equals("LOGIN OK"))
				{
					closeQuietly(connector);
					return null;
				}
				connector.setIsLoggedIn(true);
				return connector;
			}
			catch (IOException e)
			{

				throw new DBVException(ErrorType.CONNERROR, e);
			}
			catch (NullPointerException e)
			{
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception e)
			{
				throw new DBVException(ErrorType.CONNERROR, e);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Sets the Login credentials {@link #Username} and {@link #Password} and
	 * creates a Client Connection with them.
	 * 
	 * @return Whether a successful connection has been established
	 */
	public static boolean connect(String User, String Pass)
	{
		// The credentials stay stored even if the login fails, and later connect() calls reuse
		// them.
		Username = User;
		Password = Pass;
		ConnectionManager connector = connect();
		boolean connected = connector != null && connector.isConnected();
		if (connector != null)
		{
			closeQuietly(connector);
		}
		return connected;
	}

	/**
	 * Deletes a Log file from the server
	 * 
	 * @param ID
	 *            The ID of the entry to delete
	 * @throws DBVException
	 *             If something went wrong
	 */
	public static void deleteLog(long ID)
	{
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected())
		{
			connector.println("DELETE ERR " + ID);
			String ret = "";
			try
			{
				ret = connector.readLine();
			}
			catch (IOException le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
			catch (NullPointerException le)
			{
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
			finally
			{
				closeQuietly(connector);
			}
			// Only the exact reply OK counts as success. A reply containing PERMISSION or NOT
			// LOGGED IN means no permission, and anything else is a RESPERROR with the server's
			// text.
			if (ret.equals("OK"))
			{
				return;
			}
			else if (ret.contains("PERMISSION") || ret.contains("NOT LOGGED IN"))
			{
				throw new DBVException(ErrorType.PERMISSION, "Keine Berechtigung");
			}
			throw new DBVException(ErrorType.RESPERROR, ret);

		}
		else
		{
			throw new DBVException(ErrorType.CONNERROR, "Keine Verbindung m\u00c3\u00b6glich");
		}
	}

	/**
	 * Logs an error to the Server
	 * 
	 * @param e
	 *            The Error to upload
	 * @param in
	 *            From what interface did the exception occur?
	 * @return Whether logging was a success. If no connection could be established,
	 *         will return <code>false</code>.
	 * @see DBVException#tryUpload(Interface)
	 */
	public static boolean logError(DBVLogable e, Interface in)
	{
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected() && e.type.isUploadable())
		{
			// Sentinels become "-": turnierID -2, arg -2 only, and negative kl, rnd or arg2.
			// Example: turnierID -2, kl 3, rnd -1, arg -1, arg2 0 from Website gives LOGERR <type>
			// <spec> - 3 - -1 0 "Website" "<usermessage>" <message>. The message goes last and
			// unquoted.
			connector.println("LOGERR " + e.type.toString() + " " + e.parsespec.toString() + " "
					+ ((e.turnierID == -2) ? "-" : e.turnierID) + " " + ((e.kl < 0) ? "-" : e.kl) + " "
					+ ((e.rnd < 0) ? "-" : e.rnd) + " " + ((e.arg == -2) ? "-" : e.arg) + " "
					+ ((e.arg2 < 0) ? "-" : e.arg2) + " \"" + in.toString() + "\" \"" + e.usermessage + "\" "
					+ e.message);
			String ret;
			try
			{
				ret = connector.readLine();
				if (!ret.equals("OK"))
				{
					return false;
				}
				return true;
			}
			catch (IOException le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
			catch (NullPointerException le)
			{
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
			finally
			{
				closeQuietly(connector);
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Gets the Logs from the Server
	 * 
	 * @return An Array with a logging entry for every line of the server log
	 *         database
	 * @throws DBVException
	 *             if the server returns an error, or the connection could not be
	 *             established
	 */
	public static DownloadLogable[] getErrors()
	{
		ConnectionManager connector = connect();
		if (connector != null && connector.isConnected())
		{
			try
			{
				connector.println("GETERR");
				String k = connector.readLine();
				// The reply must start with OK. Anything else becomes a RESPERROR carrying the
				// server's text.
				if (!k.startsWith("OK"))
				{
					connector.closeConn();
					throw new DBVException(ErrorType.RESPERROR, k);
				}
				else
				{

					ArrayList<String> initarr = new ArrayList<>();
					k = connector.readLine();
					// Lines are collected until one starts with END. If the stream ends first,
					// readLine gives null and the loop throws NullPointerException, which becomes
					// CONNERROR.
					while (!k.startsWith("END"))
					{
						initarr.add(k);
						k = connector.readLine();
					}
					connector.closeConn();
					List<DownloadLogable> re = new ArrayList<>();
					for (String s : initarr)
					{
						re.add(DownloadLogable.getFromDB(s));
					}
					DownloadLogable[] ret = re.toArray(new DownloadLogable[0]);
					return ret;
				}

			}
			catch (DBVException le)
			{
				// Rethrown unchanged; otherwise the generic Exception catch below would turn this
				// RESPERROR into a CONNERROR.
				throw le;
			}
			catch (IOException le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
			catch (NullPointerException le)
			{
				closeQuietly(connector);
				throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
			}
			catch (Exception le)
			{
				throw new DBVException(ErrorType.CONNERROR, le);
			}
		}
		else
		{
			throw new DBVException(ErrorType.CONNERROR, "Keine Verbindung m\u00c3\u00b6glich");
		}
	}

	/**
	 * Performs a query on the tournaments on the server.
	 * 
	 * @return The matching tournaments in short form
	 * @param question
	 *            The search query sent to the server
	 * @throws DBVException
	 *             if no connection could be established, or an error of the server
	 */
	public static MinTur[] quickTurSearch(String question) throws DBVException
	{
		// Uses initsocket directly, so no LOGIN is sent and no credentials are needed.
		ConnectionManager connector = initsocket();
		String k;
		try
		{
			connector.println("TURQSEARCH " + question);
			k = connector.readLine();
			if (!k.startsWith("OK"))
			{
				connector.closeConn();
				throw new DBVException(ErrorType.RESPERROR, k);
			}
			else
			{
				ArrayList<String> initarr = new ArrayList<>();
				k = connector.readLine();
				while (!k.startsWith("END"))
				{
					initarr.add(k);
					k = connector.readLine();
				}
				connector.closeConn();
				List<MinTur> re = new ArrayList<>();
				for (String s : initarr)
				{
					// Expected line: TUR <id> <club> <status byte> [<date text>] "<name>". For
					// example, TUR 17 300 1 X "Spring Cup" gives ID 17, club 300, status 1, name
					// Spring Cup and SQLDatum "X " with its trailing space.
					String[] anf = s.split("\"");
					String[] spl = anf[0].split("\\s+");
					MinTur t = new MinTur();
					t.setID(Long.parseLong(spl[1]));
					// The name runs from the first to the last quote, so inner quotes are kept. A
					// line with no quote throws and is reported as CONNERROR.
					t.setName(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
					t.setClub(Integer.parseInt(spl[2]));
					t.setLive(MinTur.Status.getByByte(Byte.parseByte(spl[3])));
					// The prefix is rebuilt from the parsed ID and club. It only matches when the
					// server writes them as plain decimal numbers, for example without leading
					// zeros.
					t.setSQLDatum(anf.length == 4 ? ""
							: anf[0].replace("TUR " + t.ID + " " + t.Club + " " + spl[3] + " ", ""));
					re.add(t);
				}
				MinTur[] ret = new MinTur[re.size()];
				re.toArray(ret);
				return ret;
			}

		}
		catch (DBVException d)
		{
			throw d;
		}
		catch (IOException e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}
		catch (NullPointerException e)
		{
			closeQuietly(connector);
			throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
		}
		catch (Exception e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}
	}

	/**
	 * Looks up members on the server
	 * 
	 * @param question
	 *            {@link String} as Question to answer.
	 * 
	 * @return {@link MinMember} array of the matching members
	 * @throws DBVException
	 *             if no connection could be established, or an error of the server
	 */
	public static MinMember[] quickSearch(String question) throws DBVException
	{
		ConnectionManager connector = initsocket();
		String k;
		try
		{
			connector.println("QSEARCH " + question);
			k = connector.readLine();
			if (!k.startsWith("OK"))
			{
				connector.closeConn();
				throw new DBVException(ErrorType.RESPERROR, k);
			}
			else
			{
				ArrayList<String> initarr = new ArrayList<>();
				k = connector.readLine();
				while (!k.startsWith("END"))
				{
					initarr.add(k);
					k = connector.readLine();
				}
				connector.closeConn();

				ArrayList<MinMember> re = new ArrayList<>();
				for (String s : initarr)
				{
					MinMember m = new MinMember();
					// Expected line: MEM [<nr>] "<name>" [<club>]. For example, MEM 123 "Name" 45
					// gives DBVNr 123, name Name and firstClub 45. Without the number no DBVNr is
					// set, and without the club firstClub is untouched.
					String[] te = s.split("\"");
					te[0] = te[0].replace("MEM ", "").trim();
					if (!te[0].equals(""))
					{
						m.setDBVNr(te[0]);
					}
					m.name = te[1];
					if (te.length == 3)
					{
						m.firstClub = Integer.parseInt(te[2].trim());
					}
					re.add(m);
				}
				return re.toArray(new MinMember[0]);
			}

		}
		catch (DBVException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}
		catch (NullPointerException e)
		{
			closeQuietly(connector);
			throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
		}
		catch (Exception e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}

	}

	/**
	 * Deliver all unions saved in the list
	 * 
	 * @return The saved clubs with a number below 1 or the number 4242
	 */
	public static MinClub[] getLVs()
	{
		ArrayList<MinClub> ret = new ArrayList<>();
		for (MinClub c : Clubs)
		{
			// Unlike searchByAny("lv"), which takes only Nr < 1, this also includes 4242.
			if (c.Nr < 1 || c.Nr == 4242)
			{
				ret.add(c);
			}
		}
		return ret.toArray(new MinClub[ret.size()]);

	}

	/**
	 * Gets {@link MinClub} by any title of a club: This accepts<br>
	 * - "dbv" for the first saved club<br>
	 * - "lv" for all unions<br>
	 * - parts of the number of a club<br>
	 * - parts of name or town
	 * <p>
	 * On a network connection, this will <b>NOT</b> request CLUBS from server.
	 * </p>
	 * 
	 * @param query
	 *            name, town, number, "lv" or "DBV"
	 * @return All club objects that match the query
	 */
	public static MinClub[] searchByAny(String query)
	{
		ArrayList<MinClub> ret = new ArrayList<>();
		// The query and the club fields are lowercased, so every branch ignores case.
		String form = query.toLowerCase();
		if (form.equals("dbv") || form.equals("dbv"))
		{
			// Takes whatever club is first in the saved list. initcl sorts Nr 0 there, while
			// initClubsWithArray keeps the caller's order. An empty list throws
			// IndexOutOfBoundsException.
			ret.add(Clubs.get(0));
		}
		else if (form.equals("lv"))
		{
			for (MinClub c : Clubs)
			{
				if (c.Nr < 1)
				{
					ret.add(c);
				}
			}
		}
		else if (form.matches("^\\d+$"))
		{
			for (MinClub c : Clubs)
			{
				if ((c.Nr + "").contains(form))
				{
					ret.add(c);
				}
			}
		}
		else
		{
			for (MinClub c : Clubs)
			{
				if (c.Name.toLowerCase().contains(form) || c.Stadt.toLowerCase().contains(form))
				{
					ret.add(c);
				}
			}
		}
		return ret.toArray(new MinClub[ret.size()]);
	}

	public static MinClub getSavedClub(int nr)
	{
		// Returns the first club with that number, or null if none has it.
		for (MinClub c : Clubs)
		{
			if (c.Nr == nr)
			{
				return c;
			}
		}
		return null;
	}

	/**
	 * Gets {@link MinClub} by name<p>
	 * On a network connection, this will <b>NOT</b> request CLUBS from server.</p>
	 * 
	 * @param name
	 *            - whole or partial name to search for
	 * @return List of matching clubs. Recognized "dbv" / "DBV" loosely.
	 */
	public static MinClub[] searchByName(String name)
	{
		ArrayList<MinClub> ret = new ArrayList<>();
		if (name.toLowerCase().equals("dbv"))
		{
			ret.add(Clubs.get(0)); // VERBAND
		}
		else
		{
			for (MinClub c : Clubs)
			{
				if (c.Name.toLowerCase().contains(name.toLowerCase()))
				{
					ret.add(c);
				}
			}
		}
		return ret.toArray(new MinClub[ret.size()]);
	}

	/**
	 * Searches the saved {@link MinClub}s
	 * for city portion string.
	 * <p>
	 * On a network connection, this will <b>NOT</b> request CLUBS
	 * from server.</p>
	 * 
	 * @param city
	 *            string in city name
	 * @return List of {@link MinClub}-objects whose city name contains (case-
	 *         insensitively) the given substring
	 */
	public static MinClub[] searchByTown(String city)
	{
		List<MinClub> ret = new ArrayList<>();
		for (MinClub c : Clubs)
		{
			if (c.Stadt.toLowerCase().contains(city.toLowerCase()))
			{
				ret.add(c);
			}
		}
		return ret.toArray(new MinClub[ret.size()]);
	}

	public static MinClub[] getSubClubs(int parentclnr)
	{
		// Returns the clubs whose Verband equals parentclnr, in saved-list order.
		List<MinClub> ret = new ArrayList<>();
		for (MinClub c : Clubs)
		{
			if (c.Verband == parentclnr)
			{
				ret.add(c);
			}
		}
		return ret.toArray(new MinClub[ret.size()]);
	}

	/**
	 * Returns the saved clubs.
	 * <p>
	 * On a network connection, this will <b>NOT</b> fetch CLUBS from server.
	 * </p>
	 * 
	 * @return ClientClubList as it was being loaded in this client before
	 */
	public static MinClub[] getSavedClubs()
	{
		if (Clubs == null)
		{
			return null;
		}
		// Each call returns a new array, but the MinClub objects are the saved ones, so changing
		// an element changes the saved club.
		return Clubs.toArray(new MinClub[0]);
	}

	/**
	 * Fetch the club listing from the server and save it, sorted by number with
	 * number 0 first.
	 * 
	 * @param connector
	 *            A Connection Manager connected to the server
	 * @throws DBVException
	 *             If an IO error occurs or the server returned an error.
	 */

	protected static void initcl(ConnectionManager connector)
	{
		List<MinClub> ret = new ArrayList<>();
		String byp;
		connector.println("GET CLUBS");
		try
		{
			byp = connector.readLine();
			if (!byp.startsWith("OK"))
			{
				throw new DBVException(ErrorType.RESPERROR, byp);
			}
			byp = connector.readLine();
			while (!byp.startsWith("END"))
			{
				ret.add(MinClub.GetByCommonDownload(byp));
				byp = connector.readLine();
			}
			Collections.sort(ret, new Comparator<MinClub>()
			{

				@Override
				public int compare(MinClub o1, MinClub o2)
				{
					// The intended order is Nr 0 first, then ascending numbers.
					return o1.Nr == o2.Nr ? 0 : ((o1.Nr < o2.Nr && o2.Nr != 0) || o1.Nr == 0 ? -1 : 1);
				}

			});
			// Assigned only after the full list was read and sorted, so any failure leaves the
			// previous listing in place.
			Clubs = ret;

		}
		catch (DBVException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}
		catch (NullPointerException e)
		{
			throw new DBVException(ErrorType.CONNERROR, "Kommunikationsfehler bei Verbindung mit dem Server");
		}
		catch (Exception e)
		{
			throw new DBVException(ErrorType.CONNERROR, e);
		}
	}

	private static List<MinClub> Clubs = new ArrayList<>();

	/**
	 * Set the saved club listing from an array instead of the server.
	 * 
	 * @param init
	 *            The clubs to save, or null to clear the listing
	 */
	public static void initClubsWithArray(MinClub[] init)
	{
		if (init == null)
		{
			Clubs = new ArrayList<>();
		}
		else
		{
			// The list is fixed-size and backed by init, so later writes to that array show up in
			// the saved clubs.
			Clubs = Arrays.asList(init);
		}
	}

	/**
	 * Fetch the club listing from the server and save it.
	 * 
	 * @throws DBVException
	 *             If no connection is possible, an IO error occurs or the server
	 *             returned an error.
	 */
	public static void initClubs() throws DBVException
	{
		// mayConnect works without credentials. Wrong credentials give null here and so the
		// CONNERROR below.
		ConnectionManager connector = mayConnect();
		if (connector != null && connector.isConnected())
		{
			try
			{
				initcl(connector);
			}
			catch (DBVException e)
			{
				closeQuietly(connector);
				throw e;
			}
			try
			{
				// Reached only if initcl succeeded; when initcl throws, the connection is closed
				// above.
				connector.closeConn();
			}
			catch (IOException e)
			{

				throw new DBVException(ErrorType.CONNERROR, e);
			}
		}
		else
		{

			throw new DBVException(ErrorType.CONNERROR, "Keine Verbindung m\u00c3\u00b6glich");
		}
	}

	/**
	 * Wrapper for a return value with log entry
	 *
	 */
	public static class LogableInt
	{
		/**
		 * Log entry - may be filled if {@link #ret} is <b>not</b> filled
		 */
		public DBVLogable log;
		/**
		 * The intended return value - may be filled if {@link #log} is <b>not</b>
		 * filled
		 */
		public int ret;

		public LogableInt(int value, DBVLogable logable)
		{
			log = logable;
			ret = value;
		}
	}

}
