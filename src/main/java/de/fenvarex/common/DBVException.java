package de.fenvarex.common;

import de.fenvarex.common.DBVClient.Interface;
import de.fenvarex.common.DBVLogable.ErrorType;
import de.fenvarex.common.DBVLogable.ParseType;

/**
 * 
 * The class for all DBV exceptions.
 *
 */
public class DBVException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	/**
	 * The log associated with this exception.
	 */
	public DBVLogable log;

	/**
	 * @param logable
	 *            The logable to init this with
	 */
	public DBVException(DBVLogable logable)
	{
		super();
		log = logable;
	}

	public DBVException(ErrorType e, Exception basis)
	{
		super();
		// basis needs at least one stack frame, or [0] throws ArrayIndexOutOfBoundsException. Only
		// its frames are copied; basis is not kept as the cause.
		log = new DBVLogable(e, basis.getStackTrace()[0].toString());
		setStackTrace(basis.getStackTrace());
	}

	/**
	 * Initialize with an error type and a message
	 * 
	 * @param e
	 *            The Type of error
	 * @param msg
	 *            A message to attach
	 */
	public DBVException(ErrorType e, String msg)
	{
		super();
		log = new DBVLogable(e, msg);
	}

	public DBVException(ErrorType e, String msg, String usermsg)
	{
		super();
		log = new DBVLogable(e, msg, usermsg);
	}

	/**
	 * Initialize knowing the related tournament ID
	 * 
	 * @param e
	 *            Type of error
	 * @param msg
	 *            The message to attach
	 * @param tID
	 *            If given, a related Tournament ID
	 * @see #DBVException(Exception, ParseType, long, int, int, int, int)
	 */
	public DBVException(ErrorType e, String msg, long tID)
	{
		super();
		log = new DBVLogable(e, msg, tID);
	}

	/**
	 * @param basis
	 *            The begin exception, so that {@link #tryUpload(Interface)} gets
	 *            good information
	 * @param parsed
	 *            At what context was the error caught?
	 * @param tID
	 *            Which tournament was being worked on, if possible
	 * @param klasse
	 *            Tournament Class ID
	 * @param durch
	 *            Tournament Round
	 * @param arg_1
	 *            Additional argument
	 * @param arg_2
	 *            Additional argument
	 */

	public DBVException(Exception basis, ParseType parsed, long tID, int klasse, int durch, int arg_1, int arg_2)
	{
		setStackTrace(basis.getStackTrace());
		// The message is the exception class name plus its top frame, so basis must have at least
		// one frame.
		log = new DBVLogable(basis.getClass().getName() + " " + basis.getStackTrace()[0].toString(), parsed, tID, klasse,
				durch, arg_1, arg_2);
	}

	/**
	 * Tries to upload the log to the server.
	 * 
	 * @param platform
	 *            specify this interface
	 */

	public void tryUpload(Interface platform)
	{
		// logError throws DBVException on I/O failure, so this can throw too. The boolean result
		// is dropped.
		DBVClient.logError(log, platform);
	}

	/**
	 * Prints the error type and message before the stack trace.
	 */
	@Override
	public void printStackTrace()
	{
		System.err.println("ErrorType: " + log.type.getDesc() + " " + log.message);
		super.printStackTrace();
	}

	@Override
	public String getMessage()
	{
		if (getStackTrace().length > 0)
		{
			// Gives the top frame, then "::" and the message unless it is empty, for example
			// "a.B.c(B.java:5)::Host nicht gefunden".
			return getStackTrace()[0].toString() + (log.message.equals("") ? "" : "::" + log.message);
		}
		else
		{
			return log.message;
		}
	}
}
