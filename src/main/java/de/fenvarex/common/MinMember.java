/*
 * Holds a member's name, the DBV number as text and an optional first club number. The club itself
 * is looked up from the client's saved clubs when asked for.
 */
package de.fenvarex.common;

public class MinMember {
	public MinMember() {}
	
	public MinMember(String dbvnr, String name, Integer firstClub) {
		this.name = name;
		this.dbvnr = dbvnr;
		this.firstClub = firstClub;
	}
	
	protected String name = "";
	protected String dbvnr = "0";
	protected Integer firstClub;
	
	public void setName(String name) { this.name = name; }
	public void setFirstClub(Integer nr) { firstClub = nr; }
	public void setDBVNr(String dbvnr) { this.dbvnr = dbvnr; }
	
	public String getDBVNr() { return dbvnr; } 
	public String getName() { return name; }
	public Integer getFirstClubNr() { return firstClub; }
	/**
	 * Returns null without a lookup when no club number is set. Otherwise it returns whatever
	 * DBVClient.getSavedClub gives for that number.
	 */
	public MinClub getFirstClub() {
		if(firstClub == null) return null;
		return DBVClient.getSavedClub(getFirstClubNr());
	}
}
