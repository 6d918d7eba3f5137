/*
 * Abstract line-based server connection: subclasses open, read, write and close the link, while
 * the base holds a login flag that DBVClient sets after the server answers "LOGIN OK".
 */
package de.fenvarex.common;

import java.io.IOException;
import java.net.UnknownHostException;

public abstract class ConnectionManager
{
	private boolean loggedin = false;
	/**
	 * The default connector passes TIMEOUT to setSoTimeout, so it is read timeout in milliseconds.
	 */
	public abstract void init(String serv, int port, boolean SSL,int TIMEOUT) throws UnknownHostException, IOException;
	public abstract void closeConn() throws IOException;
	public abstract String readLine() throws IOException;
	public abstract void println(String str);
	public abstract boolean isConnected();
	public abstract boolean isClosed();
	boolean isLoggedIn(){return loggedin;}
	void setIsLoggedIn(boolean b){loggedin = b;}
}
