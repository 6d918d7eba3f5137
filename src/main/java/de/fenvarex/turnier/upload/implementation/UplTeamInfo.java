/*
 * Holds a team's details for one start number within a class: name, country, NPC and coach with
 * their EBL codes, and a password. It is written only as a "TEA" upload line with its string
 * values quoted; getCSV returns an empty string, so it adds nothing to CSV output.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.ITeamInfo;

public class UplTeamInfo implements ITeamInfo {

	private int StartNr, Land;
	private long Klasse = 0;
	/**
	 * Empty-string defaults keep unset values from being printed as "null"; Land stays 0 until
	 * set.
	 */
	private String NPC = "", NPC_EBLCode = "", Teamname = "", Passwort = "", Coach = "",
			Coach_EBLCode = "";
	
	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		return "";
	}
	
	public UplTeamInfo(int stNr) {
		StartNr = stNr;
	}

	@Override
	public int getLand() {
		return Land;
	}

	@Override
	public void setLand(int land) {
		Land = land;
	}

	@Override
	public int getStNr() {
		return StartNr;
	}

	@Override
	public void setNPC(String name, String EBLCode) {
		NPC = name;
		NPC_EBLCode = EBLCode;
	}

	@Override
	public String getNPC() {
		return NPC;
	}

	@Override
	public String getNPCEBL() {
		return NPC_EBLCode;
	}

	@Override
	public void setCoach(String name, String EBLCode) {
		Coach = name;
		Coach_EBLCode = EBLCode;
	}

	@Override
	public String getCoach() {
		return Coach;
	}

	@Override
	public String getCoachEBL() {
		return Coach_EBLCode;
	}

	@Override
	public void setTeamname(String teamname) {
		Teamname = teamname;
	}

	@Override
	public String getTeamname() {
		return Teamname;
	}

	@Override
	public void setPassword(String password) {
		Passwort = password;	
	}

	@Override
	public String getPw() {
		return Passwort;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		// Only the team name goes through stringify; the NPC, coach and password are quoted as
		// they are.
		return "TEA " + Klasse + " " + StartNr + " \"" + DBVUploadClient.stringify(Teamname) + "\" " + Land + " \"" + NPC + "\" "
				+ NPC_EBLCode + " \"" + Coach + "\" " + Coach_EBLCode + " \"" + Passwort + "\"";
	}
	
	@Override
	public void setKlasse(long KlID) {
		Klasse = KlID;
	}

}
