package de.fenvarex.turnier.upload;

import de.fenvarex.common.ScoringType;

/**
 * This Interface defines the Methods of a Class, that can be or will be saved
 * to the Database (DB) on the Server
 * 
 */
public interface Uploadable {

	/**
	 * Returns the Valurs as an CSV-string
	 * 
	 * @param sc
	 *            Scoringmethode of Class
	 * @return the values to save.
	 */
	public String getCSV(ScoringType.Scoreart sc);

	/**
	 * Gets the ID of the Class, of which this Object is a part of
	 * 
	 * @return the InternalID
	 */
	public long getKlasse();

	/**
	 * Sets The internal ID to the Link to the class in which the element is
	 * 
	 * @param KlID
	 *            the new Class-ID
	 */
	public void setKlasse(long KlID);

	/**
	 * Returns the Valurs as an Upload-String. Value are delimited by spaces or
	 * quoted with quotes. Boolean are displayed as 0 or 1. Null as NULL.
	 * 
	 * @param sc
	 *            Scoringmethode of Class
	 * @return the values to save.
	 */
	public String getUploadString(ScoringType.Scoreart sc);
}
