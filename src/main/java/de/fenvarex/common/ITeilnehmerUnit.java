/*
 * Declares a participant unit with a team name, a country code, flag and CP text, a start number
 * and its players as Teilnehmer objects. addSpieler adds a player from a name, a DBV number and a
 * guest mark, and returns it.
 */
package de.fenvarex.common;

public interface ITeilnehmerUnit {

	public abstract void setTeamname(String teamname);

	/**
	 * Landeskennzeichen nach Liste
	 */
	public abstract void setLand(int land);

	/**
	 * Landeskennzeichen nach Liste
	 */
	public abstract int getLand();

	public abstract Teilnehmer addSpieler(String name, String dbvNr, boolean guest);

	public abstract String getTeamname();
	public abstract String getCP();
	
	
	public abstract void setFlag(String flag);
	public abstract String getFlag();
	public abstract Teilnehmer[] getSpieler();
	public abstract int getAnzSpieler();
	public abstract int getStartnr();

}
