/*
 * Holds a turnier summary: ID, club number, name, date, last change time, status, type and
 * category. The nested enums map the status to byte codes, the category to digit strings and the
 * type to letter codes. Dates arrive in SQL form and are returned in dd.MM.yyyy form. Input that
 * cannot be parsed is stored as null. The club name is looked up from the client's saved clubs.
 */
package de.fenvarex.common;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MinTur implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The three real states use bytes 0 to 2. Error catches any other byte and is written back as
	 * -1.
	 */
	public enum Status { 
		Beendet,
		Pausiert,
		Aktiv,
		Error;
		public static Status getByByte(byte b) {
			switch(b) {
			case 0: return Beendet;
			case 1: return Pausiert;
			case 2: return Aktiv;
			default: return Error;
			}
		}
		
		public byte getByte() {
			switch(this) {
			case Beendet: return 0;
			case Pausiert: return 1;
			case Aktiv: return 2;
			default: return -1;
			}
		}
	}
	
	public enum Kategorie {
		Clubturnier,
		Landesverbandsturnier,
		DBV_Turnier,
		DeutscheMeisterschaft,
		Reiseveranstaltung,
		Sonstige;
		/**
		 * Any key other than "0" to "4" gives Sonstige, which getInt writes as 5. So an unknown
		 * key comes back from a round trip as "5".
		 */
		public static Kategorie fromString(String key) {
			switch(key) {
			case "0": return Clubturnier;
			case "1": return Landesverbandsturnier;
			case "2": return DBV_Turnier;
			case "3": return DeutscheMeisterschaft;
			case "4": return Reiseveranstaltung;
			default: return Sonstige;
			}
		}
		
		public int getInt() {
			switch(this) {
			case Clubturnier: return 0;
			case Landesverbandsturnier: return 1;
			case DBV_Turnier: return 2;
			case DeutscheMeisterschaft: return 3;
			case Reiseveranstaltung: return 4;
			case Sonstige: return 5;
			}
			// The compiler treats a switch over an enum as possibly incomplete, so a return is
			// needed here, although every constant already returns inside the switch.
			return 5;	
		}
	}
	
	public enum Art {
		Individualturnier,
		Paarturnier,
		Teamturnier,
		Liga,
		Pokal,
		Paarliga;
		/**
		 * Unknown letters fall back to Paarturnier. These letters differ from ScoringType's: here
		 * "P" is Paarturnier and "K" is Pokal, while ScoringType reads "P" as PokalKO.
		 */
		public static Art fromString(String key) {
			switch(key) {
			case "P": return Paarturnier;
			case "I": return Individualturnier;
			case "T": return Teamturnier;
			case "L": return Liga;
			case "K": return Pokal;
			case "D": return Paarliga;
			default: return Paarturnier;
			}
		}
		
		public String toString() {
			switch(this) {
			case Individualturnier: return "I";
			case Paarturnier: return "P";
			case Teamturnier: return "T";
			case Liga: return "L";
			case Pokal: return "K";
			case Paarliga: return "D";
			default: return "P";
			}
		}
	}
	
	public MinTur() {}
	
	public MinTur(long id) {
		ID = id;
	}
	
	/**
	 * date is expected as yyyy-MM-dd. A live byte outside 0 to 2 gives Status.Error.
	 */
	public MinTur(long id, String date, String name, int club, byte live) {
		ID = id;
		setSQLDatum(date);
		Name = name;
		Club = club;
		Live = Status.getByByte(live);
	}
	
	/**
	 * Copies seven fields from mt. lastchange is not copied. The Date object is shared, not
	 * duplicated, because setDate keeps the reference it is given.
	 */
	public void initWithMinTur(MinTur mt) {
		setID(mt.getID());
		setClub(mt.getClub());
		setName(mt.getName());
		setDate(mt.getDate());
		setLive(mt.getLive());
		setTyp(mt.getTyp());
		setEbene(mt.getEbene());
	}
	
	protected long ID;
	protected int Club;
	protected String Name;
	protected java.util.Date date;
	protected Date lastchange;
	protected Status Live;
	protected Art Typ;
	protected Kategorie Ebene;
	
	public void setDate(java.util.Date sqldate) {
		date = sqldate;
	}
	
	public String getLastChange() {
		if(lastchange == null) return null;
		// SimpleDateFormat is not thread-safe, so each call makes its own instance instead of
		// sharing one.
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		return df.format(lastchange);
	}

	/**
	 * Expects yyyy-MM-dd HH:mm:ss. Null or text that cannot be parsed clears the value, and
	 * getLastChange then returns null.
	 */
	public void setLastChange(String value) {
		if(value == null) { lastchange = null; return;}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Parsing is lenient by default, so fields out of range roll over; for example, month
			// 13 becomes January of the next year.
			lastchange = df.parse(value);
		} catch (ParseException e) {
			lastchange = null;
		}
	}
	
	public String getDatum() {
		// Returns a zero placeholder instead of null when no date is set.
		if(date == null) return "00.00.0000";
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		return df.format(date);
	}
	
	/**
	 * Null, or text that does not parse as yyyy-MM-dd, sets date to null. getDatum and getSQLDatum
	 * then fall back to their zero placeholders.
	 */
	public void setSQLDatum(String value) {
		if(value == null) { date = null; return;}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = df.parse(value);
		} catch (ParseException e) {
			date = null;
		}
	}
	
	public String getSQLDatum() {
		if(date == null) return "0000-00-00";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}
	
	public java.util.Date getDate() {
		return date;
	}
	
	public String getName() { return Name; }
	public void setName(String name) { Name = name; }
	public void setID(long id) { ID = id; }
	public long getID() { return ID; }
	
	public int getClub() { return Club; }

	public void setClub(int club) { Club = club; }
	
	/**
	 * Looks the club up by number in DBVClient's saved clubs. getClubname turns a null result into
	 * an empty name.
	 */
	public MinClub getSavedClub() {
		return DBVClient.getSavedClub(Club);
	}
	
	public String getClubname() {
		MinClub c = getSavedClub();
		if(c != null) return c.Name;
		else return "";
	}
	
	public Status getLive() { return Live; }

	public void setLive(Status live) { Live = live; }
	
	public Kategorie getEbene() { return Ebene; }

	public void setEbene(Kategorie ebene) { Ebene = ebene; }
	
	public Art getTyp() { return Typ; }

	public void setTyp(Art typ) { Typ = typ; }
	
	
}
