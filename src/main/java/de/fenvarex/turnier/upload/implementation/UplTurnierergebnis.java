/*
 * Holds one result row of a tournament: start number, rank, name, groups, points, percentage, IMPs
 * away, identifier and up/down markers. It renders the row as CSV or as a "RES" line. getMP and
 * getIMP turn points and percentage into integers scaled by the scoring type, and an identifier
 * starting with "B" gets its own fixed scaling. The identifier must be set before any output,
 * because each scaling path calls startsWith on it unless a string default replaces the value.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.ITurnierRes;

public class UplTurnierergebnis implements ITurnierRes {

	protected int StartNr, Gruppe, GegnGruppe;
	protected double Punkte, Prozent, IMPAway;
	protected long Klasse = 0;
	/**
	 * Up and Down default to "0"; a null defMP, defProzent or defIMPAway means the value is
	 * computed.
	 */
	protected String Rang, Bezeichnung, Up = "0", Down = "0", Spieler, Kennung, defMP = null, defProzent = null,
			defIMPAway = null;

	/**
	 * The int arguments are stored as raw doubles and scaled only on output; the identifier stays
	 * unset.
	 */
	public UplTurnierergebnis (int snr, String rang, String bezeichnung, int punkte, int prozent, int impaway) {
		StartNr = snr;
		Rang = rang;
		Bezeichnung = bezeichnung;
		Punkte = punkte;
		Prozent = prozent;
		IMPAway = impaway;
	}
	
	public UplTurnierergebnis(String kennung) {
		Kennung = kennung;
	}
	
	public UplTurnierergebnis() {}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		return StartNr + ",'" + Spieler + "','" + Rang + "'," + Gruppe + "," + GegnGruppe
				+ ",'" + DBVUploadClient.stringify(Bezeichnung) + "'," + (defMP == null ? getMP(Punkte, sc) : defMP)
				+ "," + (defProzent == null ? getIMP(Prozent, sc) : defProzent) + "," + getFormatIMPAway()
				+ ",'" + Kennung + "','" + Up + "','" + Down + "'\n";
	}

	private String getFormatIMPAway() {
		if (defIMPAway != null)
			return defIMPAway;
		if (Kennung.startsWith("B"))
			return (int) IMPAway + "";
		// This truncates rather than rounds: 3.47 gives (int) 34.7 = 34, and an identifier
		// starting with "B" keeps only the whole part, 3.
		return (int) (IMPAway * 10) + "";
	}

	// Scales the points to the integer upload format depending on the scoring type
	private String getMP(double val, ScoringType.Scoreart sc) {
		// Example: 15.25 under SP20 gives 1525, under TeamSP20 15250, and under SP25 round(152.5)
		// = 153; unlisted types are truncated.
		if (Kennung.startsWith("B"))
			return (int) Math.round(val * 10) + "";
		switch (sc) {
		case SP25:
		case Matchpunkte:
		case TeamIMPs:
		case TeamSP25:
		case Butler:
		case CrossIMPs:
		case TotalIMPs:
			return (int) Math.round(val * 10) + "";
		case TeamSP20:
			return (int) Math.round(val * 1000) + "";
		case SP20:
			return (int) Math.round(val * 100) + "";
		case normPunkte:
		case Punkte:
		case Patton:
			return (int) Math.round(val * 10) + "";
		default:
			return (int) val + "";
		}
	}

	private String getIMP(double val, ScoringType.Scoreart sc) {
		
		// Example: a percentage of 54.25 under Matchpunkte gives 5425, under Butler 542500, and
		// under TeamIMPs round(542.5) = 543.
		if (Kennung.startsWith("B"))
			return (int) Math.round(val * 10000) + "";
		switch (sc) {
		case SP25:
		case TeamIMPs:
		case TeamSP25:
		case TeamSP20:
		case SP20:
		case Patton:
		case BaMatch:
			return (int) Math.round(val * 10) + "";
		case Matchpunkte:
			return (int) Math.round(100 * val) + "";
		case Butler:
		case CrossIMPs:
		case TotalIMPs:
		case normPunkte:
		case Punkte:
			return (int) Math.round(10000 * val) + "";
		default:
			return (int) val + "";
		}
	}
	
	public void setDefPunkte(String points) {
		defMP = points;
	}
	
	public void setDefProzent(String percent) {
		defProzent = percent;
	}

	public void setRang(String rang) {
		Rang = rang;
	}
	
	public void setSharedRang(String shared) {
		// Appends to the rank already stored, so setRang must run first.
		Rang = Rang + shared;
	}

	@Override
	public void setBezeichnung(String name) {
		Bezeichnung = name;
	}

	@Override
	public void setUpDown(String up, String down) {
		Up = up;
		Down = down;
	}

	@Override
	public void setSpieler(String player) {
		Spieler = player;
	}

	public void setKennung(String kennung) {
		Kennung = kennung;
	}

	@Override
	public void setStNr(int startNr) {
		StartNr = startNr;
	}

	@Override
	public void setGruppe(int group) {
		Gruppe = group;
	}

	@Override
	public void setGegnGruppe(int opponentGroup) {
		GegnGruppe = opponentGroup;
	}

	@Override
	public void setPunkte(double points) {
		Punkte = points;
	}

	@Override
	public void setProzent(double percent) {
		Prozent = percent;
	}

	@Override
	public void setIMPAwayBoards(double impAway) {
		IMPAway = impAway;
	}
	
	public void setIMPAwayBoards(String impAway) {
		defIMPAway = impAway;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		Klasse = KlID;
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		// The name is quoted without stringify, while the player and rank fields are written
		// unquoted.
		return "RES " + Klasse + " " + StartNr + " " + Spieler + " " + Rang + " " + Kennung + " " + Gruppe + " "
				+ GegnGruppe + " \"" + Bezeichnung + "\" " + (defMP == null ? getMP(Punkte, sc) : defMP) + " "
						+ (defProzent == null ? getIMP(Prozent, sc) : defProzent) + " " + getFormatIMPAway()
						+ " " + Up + " " + Down;
	}

	// The rank is followed by a single digit for the number of shared places, capped at 9
	@Override
	public void setRang(int rang, int shared) {
		// Example: rank 3 shared by 2 gives "32", and shared by 12 gives "39".
		Rang = rang + (shared > 9 ? "9" : String.valueOf(shared));
	}

	@Override
	public String getRang() {
		return Rang;
	}

	@Override
	public String getBezeichnung() {
		return Bezeichnung;
	}

	@Override
	public String getUpDown() {
		return  Up + ";" + Down;
	}

	@Override
	public String getSpieler() {
		return Spieler;
	}

	@Override
	public String getKennung() {
		return Kennung;
	}

	@Override
	public int getStNr() {
		return StartNr;
	}

	@Override
	public int getGruppe() {
		return Gruppe;
	}

	@Override
	public int getGegnGruppe() {
		return GegnGruppe;
	}

	@Override
	public String getPunkte(ScoringType.Scoreart sc) {
		// Always computes the value and ignores any default from setDefPunkte, unlike getCSV and
		// getUploadString.
		return getMP(Punkte, sc);
	}

	@Override
	public String getProzent(ScoringType.Scoreart sc) {
		return getIMP(Prozent, sc);
	}

	@Override
	public double getIMPAwayBoards() {
		// Returns the raw value, without the scaling or default that output applies.
		return IMPAway;
	}
}
