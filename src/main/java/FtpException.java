/**
 * Checked exception whose only content is the message passed to Exception.
 */
class FtpException extends Exception {
	
	public FtpException (String msg) {
		super (msg);
	}
}
