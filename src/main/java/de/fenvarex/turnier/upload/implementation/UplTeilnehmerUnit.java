/*
 * Holds one start number's team: up to eight players in fixed slots, the team name, the country
 * and an optional UplTeamInfo that setTeamname and setLand keep in step. The CP and flag come from
 * explicit overrides when set, or are worked out from the players. The unit is written as a CSV
 * row or as a "PLY" upload line.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.common.Teilnehmer;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.ITeamInfo;
import de.fenvarex.turnier.upload.IUplTeilnehmerUnit;

public class UplTeilnehmerUnit implements IUplTeilnehmerUnit {

	private long Klasse = 0;
	protected int Startnr;
	/**
	 * Stays -1 until setLand runs.
	 */
	protected int Land = -1;
	protected ITeamInfo Info = null;
	protected Teilnehmer[] Spieler = new Teilnehmer[8];
	/**
	 * A null Flag or CP means getFlag and getCP work the value out from the players.
	 */
	protected String Teamname = "", Flag = null, CP = null;
	
	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		// Each slot adds a name column and a DBV number column, with null slots giving a blank
		// name and '0', so the row always has eight pairs.
		String ret = Startnr + ",'" + Teamname + "','";
		for (Teilnehmer t : Spieler) {
			if (t == null)
				ret += "','0','";
			else
				ret += t.Name + "','" + t.DBV_Nr + "','";
		}
		ret += getCP() + "','" + getFlag() + "'," + Land + "\n";
		
		return ret;
	}
	
	@Override
	public void setStartnr(int startNr) {
		Startnr = startNr;
	}

	@Override
	public void setLand(int land) {
		Land = land;
		if (Info != null)
			Info.setLand(Land);
	}

	@Override
	public void initTeamInfo() {
		// Copies the current start number, name and country and replaces any existing Info; a
		// later setStartnr does not reach it.
		Info = new UplTeamInfo(Startnr);
		Info.setTeamname(Teamname);
		Info.setLand(Land);
	}

	@Override
	public Teilnehmer addSpieler(String name, String DBVNr, boolean showName) {
		return addSpieler(name, DBVNr, showName, -1);
	}
	
	public Teilnehmer addSpieler(String name, String DBVNr, boolean showName, int pos) {
		Teilnehmer t = new Teilnehmer(name, DBVNr, showName);
		// A position outside 0..7 goes to the first free slot; a position inside that range
		// overwrites whatever is there.
		if (pos < 0 || pos > 7)
			addSpieler(t);
		else
			Spieler[pos] = t;
		return t;
	}
	
	// Puts the player into the first free or empty slot
	public void addSpieler(Teilnehmer t) {
		int i;
		// Null and empty players both count as free; a ninth non-empty player throws.
		for (i = 0; i < 8 && Spieler[i] != null && !Spieler[i].isEmpty(); i++);
		if (i < 8)
			Spieler[i] = t;
		else
			throw new IllegalArgumentException("Too many players");
	}

	@Override
	public String getTeamname() {
		return Teamname;
	}

	@Override
	public void setTeamname(String teamname) {
		Teamname = teamname;
		if (Info != null)
			Info.setTeamname(teamname);
	}
	
	public boolean playersEmpty() {
		int i;
		for (i = 0; i < 8; i++) {
			if (Spieler[i] != null && !Spieler[i].isEmpty())
				return false;
		}
		return true;
	}

	// A single CP value if all players share it, otherwise all values separated by ';'
	@Override
	public String getCP() {
		if (CP != null)
			return CP;
		if (playersEmpty())
			return "0";
		// playersEmpty returned false, so a non-null slot exists and this scan ends. It stops at
		// the first non-null slot, even an empty one.
		int f = 0;
		while (Spieler[f] == null)
			f++;
		String ret = Spieler[f].CP;
		boolean diff=false;
		for (int i = 0; i < 8; i++) {
			// Example: CPs "A","A" give "A"; "A",null,"B" make diff true and give "A;B".
			if (Spieler[i] != null && !Spieler[i].CP.equals(ret)) {
				diff = true;
				break;
			}
		}
		if (diff) {
			for (int i = f + 1; i < 8; i++) {
				if (Spieler[i] != null)
					ret += ";" + Spieler[i].CP;
			}
		}
		return ret;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		Klasse = KlID;
	}

	// Concatenated 1-based positions of players whose names are hidden, "0" if none
	@Override
	public String getFlag() {
		if (Flag != null)
			return Flag;
		String s = "";
		// Example: hidden names in slots 2 and 5 give "25".
		for (int i = 0; i < Spieler.length; i++) {
			if (Spieler[i] != null && !Spieler[i].showName)
				s += (i+1)+"";
		}
		if (s.isEmpty())
			s = "0";
		return s;
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		// Writes the header fields, then eight quoted name and number pairs, then the team name
		// through stringify.
		String ret = "PLY " + Klasse + " " + Startnr + " " + Land + " " + getFlag() + " \"" + getCP() + "\"";
		for (int i = 0; i < 8; i++) {
			if (Spieler[i] == null)
				ret += " \"\" 0";
			else
				ret += " \"" + Spieler[i].Name + "\" " + Spieler[i].DBV_Nr;
		}
		ret += " \"" + DBVUploadClient.stringify(Teamname) + "\"";
		return ret;
	}

	@Override
	public ITeamInfo getTeamInfo() {
		return Info;
	}

	@Override
	public void setTeamInfo(ITeamInfo ti) {
		// The cast fails for any ITeamInfo that is not a UplTeamInfo. Only the coach, the NPC and
		// the password are copied; the name and country come from this unit.
		UplTeamInfo temp = (UplTeamInfo) ti;
		if (Info == null)
			initTeamInfo();
		Info.setCoach(temp.getCoach(), temp.getCoachEBL());
		Info.setNPC(temp.getNPC(), temp.getNPCEBL());
		Info.setPassword(temp.getPw());
	}

	@Override
	public Teilnehmer[] getSpieler() {
		// The array is copied, but the Teilnehmer objects inside it are shared.
		return Spieler.clone();
	}

	@Override
	public void setCP(String cp) {
		CP = cp;
	}

	@Override
	public void setFlag(String flag) {
		Flag = flag;
	}
	
	@Override
	public int getAnzSpieler() {
		int ret = 0;
		for (Teilnehmer sp : Spieler)
			if (sp != null && !sp.isEmpty())
				ret++;
				
		return ret;
	}
	
	@Override
	public int getLand() {
		return Land;
	}
	
	@Override
	public int getStartnr() {
		return Startnr;
	}

}
