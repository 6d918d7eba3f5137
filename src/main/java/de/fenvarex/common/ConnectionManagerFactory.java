package de.fenvarex.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

public interface ConnectionManagerFactory 
{
	ConnectionManager getConnManager();

	public static class DefaultConnector extends ConnectionManager 
	{
		/**
		 * Each DefaultConnector has its own socket and streams (one per connection).
		 */
		protected Socket Anschluss = null;
		protected PrintWriter writer;
		protected BufferedReader reader;
		protected InputStreamReader PortReader;

		DefaultConnector() {}

		@Override
		public void init(String serv, int port, boolean SSL, int timeout) throws UnknownHostException, IOException
		{
			// noSSL option exists so one can run a server process on the localhost for testing
			if (SSL) {
				SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
				SSLSocket sslsocket = (SSLSocket) sslsocketfactory.createSocket(serv, port);
				// Time in milliseconds; a read that waits longer throws SocketTimeoutException.
				sslsocket.setSoTimeout(timeout);
				// Makes the handshake check that the certificate was issued for serv.
				SSLParameters sslparams = sslsocket.getSSLParameters();
				sslparams.setEndpointIdentificationAlgorithm("HTTPS");
				sslsocket.setSSLParameters(sslparams);
				// Forces the handshake now, so TLS failures come out of init as an IOException
				// instead of on the first read.
				sslsocket.startHandshake();
				// Auto-flush sends each println at once, so the reply can be read right after.
				writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(sslsocket.getOutputStream(),
						StandardCharsets.UTF_8)), true);
				PortReader = new InputStreamReader(sslsocket.getInputStream(), StandardCharsets.UTF_8);
				reader = new BufferedReader(PortReader);
				Anschluss = sslsocket;
			} else {
				Anschluss = new Socket(serv, port);
				Anschluss.setSoTimeout(timeout);
				writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(Anschluss.getOutputStream(),
						StandardCharsets.UTF_8)), true);
				PortReader = new InputStreamReader(Anschluss.getInputStream(), StandardCharsets.UTF_8);
				reader = new BufferedReader(PortReader);
			}
		}

		@Override
		public void closeConn() throws IOException
		{
			// Closing the socket also closes its streams; the server sees the end of the session.
			if (Anschluss != null)
				Anschluss.close();
		}

		@Override
		public String readLine() throws IOException
		{
			String ret = "";
			int c = reader.read();
			// Only '\n' ends a line, so a preceding '\r' stays in the returned text.
			while (c != '\n')
			{
				// end of stream before a line break
				if (c == -1)
				{
					// A null here makes the callers' string calls throw NullPointerException,
					// which they report as a communication error.
					return ret.isEmpty() ? null : ret;
				}
				ret = ret + (char) c;
				c = reader.read();
			}
			return ret;
		}

		@Override
		public void println(String str)
		{
			writer.println(str);
		}

		@Override
		public boolean isConnected()
		{
			return Anschluss.isConnected();
		}

		@Override
		public boolean isClosed()
		{
			return Anschluss.isClosed();
		}
	}
}
