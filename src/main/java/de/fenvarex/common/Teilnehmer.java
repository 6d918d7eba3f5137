/*
 * Holds one player: name, DBV number and CP as text, a guest mark, and whether to show the name.
 */
package de.fenvarex.common;

import java.io.Serializable;

/**
 * Teilnehmer.
 */

public class Teilnehmer implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Name = "";
	/**
	 * "0" marks a player without a DBV number. Each constructor that takes a number turns an empty
	 * one into "0".
	 */
	public String DBV_Nr = "0";
	public String CP = "0";
	public boolean Guest = false;
	public boolean showName = true;

	public Teilnehmer() {}
	
	public Teilnehmer(String dbvnr) { 
		DBV_Nr = dbvnr;
		if(DBV_Nr == null || DBV_Nr.equals("")) DBV_Nr = "0";
	}
	
	/**
	 * trim() runs before the empty check, so name, dbvnr and cp must not be null.
	 */
	public Teilnehmer(String name, String dbvnr, String cp) {
		Name = name.trim();
		DBV_Nr = dbvnr.trim();
		CP = cp.trim();
		if(DBV_Nr == null || DBV_Nr.equals("")) DBV_Nr = "0";
	}
	
	public Teilnehmer(String name, String dbvNr, boolean guest) {
		this.Name = name.trim();
		this.DBV_Nr = dbvNr.trim();
		this.Guest = guest;
		if(DBV_Nr == null || DBV_Nr.equals("")) DBV_Nr = "0";
	}

	/**
	 * Empty means no DBV number (blank or "0") and no name. For example, DBV_Nr "0" with Name "X"
	 * is not empty.
	 */
	public boolean isEmpty() { return (DBV_Nr.equals("") || DBV_Nr.equals("0")) && Name.equals(""); }
}
