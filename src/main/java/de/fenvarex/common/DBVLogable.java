/*
 * Holds one client log entry: an error category, a message, an optional text for the user,
 * optional turnier, kl and rnd context, and the parse step for parse errors. Entries are built
 * with the public constructors and sent with Log, which hands them to DBVClient.logError. The
 * nested enums turn categories and parse steps into the short codes used in stored entries and
 * back. DownloadLogable rebuilds an entry from one stored line and fills the same fields the
 * constructors use.
 */
package de.fenvarex.common;

/**
 * Ein allgemeines Element, das ins Logging des Clients geschrieben werden kann
 */

public class DBVLogable {
	/**
	 * Only the first five categories have a stored numeric code. These numbers do not follow
	 * declaration order (PARSEERROR is 1, LOADERROR is 3), so ordinal() cannot stand in for them.
	 */
	public enum ErrorType {
		/** Sonstiger Fehler */	OTHER,
		/** Fehler beim Datenholen */ LOADERROR,
		/** Parse-Fehler */	PARSEERROR,
		/** Fehler beim Upload */ UPLOADERROR,
		/** Problem mit lokalem CSV File */ CSVERROR,
		/** Fehlende Berechtigung */ PERMISSION,
		/** Verbindungsproblem */ CONNERROR,
		/** Antwort entspricht nicht den Erwartungen*/ RESPERROR,
		/** Nicht eingeloggt */ NOTLOGGEDIN,
		/** Turnier existiert nicht */ NOTEXISTING;
		
		/**
		 * Reverses getByte for 0 to 4. Any other number falls back to OTHER, so a category that
		 * getByte writes as -1, such as PERMISSION, reads back as OTHER.
		 */
		public static ErrorType getFromDBInt(int i) {
			switch(i) {
			case 0: return OTHER;
			case 1: return PARSEERROR;
			case 2: return CSVERROR;
			case 3: return LOADERROR;
			case 4: return UPLOADERROR;
			default: return OTHER;
			}
		}
		
		/**
		 * Returns the same code as getByte, as text. Categories without a numeric code give "-".
		 */
		public String toString() {
			switch(this) {
			case OTHER: return "0";
			case PARSEERROR: return "1";
			case CSVERROR: return "2";
			case LOADERROR: return "3";
			case UPLOADERROR: return "4";
			default: return "-";
			}
		}
		
		public byte getByte() {
			switch(this) {
			case OTHER: return 0;
			case PARSEERROR: return 1;
			case CSVERROR: return 2;
			case LOADERROR: return 3;
			case UPLOADERROR: return 4;
			default: return -1;
			}
		}
		
		public String getDesc() {
			switch(this) {
			case OTHER: return "Andere";
			case PARSEERROR: return "Parseerror";
			case CSVERROR: return "CSV";
			case LOADERROR: return "Loaderror";
			case UPLOADERROR: return "Upload";
			case PERMISSION: return "Berechtigung";
			case CONNERROR: return "Verbindung";
			case RESPERROR: return "Falsche Antwort";
			case NOTLOGGEDIN: return "Nicht angemeldet";
			case NOTEXISTING: return "Turnier existiert nicht";
			default: return "";
			}
		}
		
		/**
		 * True for exactly the five categories that have a numeric code in getByte.
		 */
		public boolean isUploadable() {
			switch(this) {
			case OTHER:
			case PARSEERROR:
			case CSVERROR:
			case LOADERROR:
			case UPLOADERROR: return true;
			default: return false;
			}
		}
	}
	
	/**
	 * The codes 0 to 12 follow the alphabetical order of the names, not declaration order. none
	 * means no parse step and is written as "-".
	 */
	public enum ParseType {
		AbrZttl,
		DRes,
		ZwStand,
		MainRes,
		Butler,
		MainButler,
		Brdzttl,
		Verteilungen,
		PrvScore,
		MtRes,
		MtMainRes,
		Crtbl,
		Teamhist,
		none;
		
		/**
		 * Reverses toString. "-" and any unknown code give none. s must not be null, because
		 * switching on a null String throws NullPointerException.
		 */
		public static ParseType getFromDB(String s) {
			switch(s) {
			case "0": return ParseType.AbrZttl;
			case "1": return ParseType.Brdzttl;
			case "2": return ParseType.Butler;
			case "3": return ParseType.Crtbl;
			case "4": return ParseType.DRes;
			case "5": return ParseType.MainButler;
			case "6": return ParseType.MainRes;
			case "7": return ParseType.MtMainRes;
			case "8": return ParseType.MtRes;
			case "9": return ParseType.PrvScore;
			case "10": return ParseType.Teamhist;
			case "11": return ParseType.Verteilungen;
			case "12": return ParseType.ZwStand;
			case "-": 
			default: return ParseType.none;
			}
		}
		
		public String toString() {
			switch(this) {
			case AbrZttl: return "0";
			case Brdzttl: return "1";
			case Butler: return "2";
			case Crtbl: return "3";
			case DRes: return "4";
			case MainButler: return "5";
			case MainRes: return "6";
			case MtMainRes: return "7";
			case MtRes: return "8";
			case PrvScore: return "9";
			case Teamhist: return "10";
			case Verteilungen: return "11";
			case ZwStand: return "12";
			case none: return "-";
			default: return "-";
			}
		}
		
		public String getReadableString() {
			switch(this) {
			case AbrZttl: return "AbrZttl";
			case Brdzttl: return "Brdzttl";
			case Butler: return "Butler";
			case Crtbl: return "Crtbl";
			case DRes: return "DRes";
			case MainButler: return "MainButler";
			case MainRes: return "MainRes";
			case MtMainRes: return "MtMainRes";
			case MtRes: return "MtRes";
			case PrvScore: return "PrvScore";
			case Teamhist: return "Teamhist";
			case Verteilungen: return "Verteilungen";
			case ZwStand: return "ZwStand";
			default: return "-";
			}
		}

	}
	
	/**
	 * Schreibt das Element über den DBVClient ins Logging.
	 */
	public void Log(DBVClient.Interface interf) { DBVClient.logError(this, interf); }
	
	/**
	 * Used only by DownloadLogable, which sets every field itself.
	 */
	private DBVLogable() {}
	
	/**
	 * Fields not set here keep their markers: -2 for the numbers and none for parsespec.
	 */
	public DBVLogable(ErrorType errorType, String msg) { type = errorType; message = msg; }
	
	public DBVLogable(ErrorType errorType, String msg, String umsg) {
		type = errorType;
		message = msg;
		usermessage = umsg;
	}
	
	public DBVLogable(ErrorType errorType, String msg, long tID) {
		type = errorType;
		message = msg;
		turnierID = tID;
	}
	
	/**
	 * Always records a PARSEERROR. klasse, durch, arg_1 and arg_2 go to kl, rnd, arg and arg2.
	 */
	public DBVLogable(String msg, ParseType parsed, long tID, int klasse, int durch, int arg_1, int arg_2) {
		parsespec = parsed;
		type = ErrorType.PARSEERROR;
		message = msg;
		turnierID = tID;
		kl = klasse;
		rnd = durch;
		arg = arg_1;
		arg2 = arg_2;
		
	}
	
	public ErrorType type;
	public String message;
	public String usermessage = "";
	/**
	 * -2 marks a value that no constructor set. -100 marks a "-" read back from a stored entry by
	 * getDBInfo or getLongDBInfo.
	 */
	public long turnierID = -2;
	public int kl = -2;
	public int rnd = -2;
	public int arg = -2;
	public int arg2 = -2;
	public ParseType parsespec = ParseType.none;
	
	
	/**
	 * Maps "-" to -100. Any other text that is not a number throws NumberFormatException.
	 */
	private static int getDBInfo(String s) {
		if(s.equals("-")) return -100;
		return Integer.parseInt(s);
	}
	
	private static Long getLongDBInfo(String s) {
		if(s.equals("-")) return (long) -100;
		return Long.parseLong(s);
	}
	
	/**
	 * Erweiterter Typ, der aus dem DB-Entry zurückgewonnen wurde.
	 * Zusätzlich zum Parent-Typ wird das Client.Interface übernommen sowie der Timestamp und die DBV-Nummer des uploadenden Users
	 */
	public static class DownloadLogable extends DBVLogable {
		private DownloadLogable() {}
		public DBVClient.Interface interf = null;
		public String timestamp;
		public long ID;
		public int dbvnr;
		/**
		 * The text before the first quote is split on whitespace. Token 0 is skipped, and tokens 1
		 * to 12 hold ID, dbvnr, type code, parse code, turnierID, kl, rnd, arg, arg2, the
		 * interface and a two-token timestamp. The first quoted text becomes the user message. The
		 * piece between it and the next quote is dropped, and everything after that is the
		 * message.
		 */
		public static DownloadLogable getFromDB(String entry) {
			String s[] = entry.split("\"");
			String s2[] = s[0].split("\\s+");
			DownloadLogable result = new DownloadLogable();
			result.ID = Long.parseLong(s2[1]);
			result.dbvnr = Integer.parseInt(s2[2]);
			result.type = ErrorType.getFromDBInt(Integer.parseInt(s2[3]));
			result.parsespec = ParseType.getFromDB(s2[4]);
			result.turnierID = DBVLogable.getLongDBInfo(s2[5]);
			result.kl = DBVLogable.getDBInfo(s2[6]);
			result.rnd = DBVLogable.getDBInfo(s2[7]);
			result.arg = DBVLogable.getDBInfo(s2[8]);
			result.arg2 = DBVLogable.getDBInfo(s2[9]);
			result.interf = DBVClient.Interface.fromString(s2[10]);
			// The timestamp contains a space, so the whitespace split cuts it into tokens 11 and
			// 12, and they are joined here with one space.
			result.timestamp = s2[11] + " " + s2[12];
			result.usermessage = s[1];
			result.message = "";
			// The message may itself contain quotes, so its pieces are rejoined with a quote after
			// each and the last quote is removed. For example, the tail ' "a"b"' gives the pieces
			// 'a' and 'b' from index 3, which build 'a"b"' and then 'a"b'. An empty "" leaves no
			// pieces, because split drops trailing empty strings, and the length check then skips
			// the substring.
			for(int i =3; i < s.length; ++i) {
				result.message+= s[i] + "\"";
			}
			if(result.message.length() > 0) result.message = result.message.substring(0, result.message.length() -1);
			return result;
		}
	}
}
