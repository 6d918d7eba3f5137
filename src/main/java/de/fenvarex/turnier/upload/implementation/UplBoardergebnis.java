/*
 * Holds one played result of a board and writes it as a CSV row or a BOA upload line. It covers
 * the player numbers by seat, the contract, lead and score, and the matchpoint and IMP values.
 * Matchpoints are kept as doubles and formatted per scoring type on output, while IMPs are stored
 * as integer tenths. A non-null string set through setDefMP or setDefIMP replaces the computed
 * value in both outputs. With split IMPs, each side writes two values joined by a semicolon.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoardRes;

public class UplBoardergebnis implements IBoardRes {

	// Results
	protected String DateScore = "-1";
	protected int PNrN;
	protected int PNrS;
	protected int PNrO;
	protected int PNrW;
	protected int Durchgang;
	protected int VerfBoard;
	protected byte Gefahr;
	protected byte Teiler;
	protected int Score = 0;
	protected int Scoretype = 0;
	protected int ID = 0;
	protected int Boardnr;
	protected String Contract = "";
	protected String Lead = "";
	/**
	 * Null means the computed nMP and oMP are used; any non-null string is written as is.
	 */
	protected String defNSMP = null;
	protected String defOWMP = null;
	protected String SplitscoreOW = "";
	protected String GewScore = "";
	protected String defNSIMP = null;
	protected String defOWIMP = null;
	protected double nMP;
	protected double oMP;
	/**
	 * IMP values in tenths: hhimp and vhimp come from setIMP, hvimp and vvimp from setIMPSplit.
	 */
	protected int hhimp, hvimp, vhimp, vvimp;
	protected boolean splitimp = false;
	protected long Klasse = 0L;

	public UplBoardergebnis(int id, int nr, int durch, byte vul, byte deal) {
		this.ID = id;
		this.Boardnr = nr;
		this.Gefahr = vul;
		this.Teiler = deal;
		this.Durchgang = durch;
	}

	private String getMP(double val, ScoringType.Scoreart sc) {
		switch (sc) {
		case Butler:
		case CrossIMPs:
		case Matchpunkte:
		case TeamIMPs:
		case TeamSP20:
		case TeamSP25:
		case SP20:
		case SP25:
		case BaMatch:
		case Patton:
		case TotalIMPs:
			// These scoring types write the value as whole tenths, e.g. 4.56 becomes 46 and 7.25
			// becomes 73; every other type writes the double's plain text, such as 4.56.
			return (int) Math.round(val * 10) + "";
		default:
			return val + "";
		}
	}

	private int getScore() {
		return Score;
	}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		// Seat columns run N, O, S, W, as in getPNr. Each IMP column holds the defined string, or
		// the home or visitor tenths followed by ';' and the split value when splitimp is set.
		String ret = Durchgang + "," + ID + "," + Boardnr + "," + Gefahr + "," + Teiler + ","
				+ PNrN + "," + PNrO + "," + PNrS + "," + PNrW + ",'" + Contract + "','" + Lead
				+ "'," + Score + "," + VerfBoard + ",'" + (defNSMP == null ? getMP(nMP, sc) : defNSMP) + "','"
				+ (defOWMP == null ? getMP(oMP, sc) : defOWMP) + "'," + Scoretype + ",'" + DateScore + "','"
				+ SplitscoreOW + "','" + GewScore + "','',"
				+ (defNSIMP == null ? splitimp ? (hhimp + ";" + hvimp) : hhimp : defNSIMP) + ","
				+ (defOWIMP == null ? splitimp ? (vhimp + ";" + vvimp) : vhimp : defOWIMP);
		return ret + "\n";
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		String ret = "BOA " + Klasse + " " + Durchgang + " " + ID + " " + Boardnr + " " + Gefahr + " " + Teiler + " ";
		ret += PNrN + " " + PNrO + " " + PNrS + " " + PNrW + " " + (defNSMP == null ? getMP(nMP, sc) : defNSMP) + " "
				+ (defOWMP == null ? getMP(oMP, sc) : defOWMP) + " "
				+ (defNSIMP == null ? splitimp ? (hhimp + ";" + hvimp) : hhimp : defNSIMP) + " "
				+ (defOWIMP == null ? splitimp ? (vhimp + ";" + vvimp) : vhimp : defOWIMP) + " " + DateScore + " "
				+ Scoretype + " \"" + Contract + "\" \"" + this.getFormLead() + "\" \"" + this.getScore() + "\" "
				+ VerfBoard + " \"" + SplitscoreOW + "\" \"" + GewScore + "\"";
		return ret;
	}

	private String getFormLead() {
		// Leads shorter than three characters are returned untouched; otherwise only the last
		// character has B, Z and Q mapped to J, T and D, e.g. "ABZ" becomes "ABT".
		if (Lead.length() < 3)
			return Lead;
		String le = this.Lead.substring(0, Lead.length() - 1);
		le += this.Lead.substring(this.Lead.length() - 1).replace("B", "J").replace("Z", "T").replace("Q", "D");
		return le;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		this.Klasse = KlID;
	}

	public void setDefMP(String ns, String ow) {
		defNSMP = ns;
		defOWMP = ow;
	}

	public void setDefIMP(String ns, String ow) {
		defNSIMP = ns;
		defOWIMP = ow;
	}

	@Override
	public void setContract(String s) {
		this.Contract = s;
	}

	@Override
	public void setLead(String s) {
		this.Lead = s;
	}

	@Override
	public void setScoreNS(int s) {
		this.Score = s;
	}

	@Override
	public void setSplitScore(String s) {
		this.SplitscoreOW = s;
	}

	@Override
	public void setScoretype(int s) {
		this.Scoretype = s;
	}

	@Override
	public int getScoretype() {
		return this.Scoretype;
	}

	@Override
	public void setIMP(double hom, double vis) {
		// Rounded to tenths with Math.round, e.g. 1.25 becomes 13 and -0.5 becomes -5.
		hhimp = (int) Math.round(hom * 10);
		vhimp = (int) Math.round(vis * 10);
	}

	@Override
	public void setIMPSplit(Double homeimp, Double visitimp) {
		// A null on either side turns splitting off but keeps the earlier split values, which are
		// then no longer written.
		if (homeimp == null || visitimp == null) {
			splitimp = false;
			return;
		}
		splitimp = true;
		hvimp = (int) Math.round(homeimp * 10);
		vvimp = (int) Math.round(visitimp * 10);
	}

	@Override
	public void setMP(double n, double o) {
		this.nMP = n;
		this.oMP = o;
	}

	@Override
	public void setDateScore(String s) {
		this.DateScore = s;
	}

	@Override
	public void setPNrNO(int n, int o) {
		this.PNrN = n;
		this.PNrO = o;
	}

	@Override
	public void setPNrSW(int s, int w) {
		this.PNrS = s;
		this.PNrW = w;
	}

	@Override
	public void setVerfBoard(int s) {
		this.VerfBoard = s;
	}

	@Override
	public int getRnd() {
		return Durchgang;
	}

	@Override
	public int getBID() {
		return ID;
	}

	@Override
	public String getContract() {
		return Contract;
	}

	@Override
	public String getLead() {
		return Lead;
	}

	@Override
	public int getScoreNS() {
		return Score;
	}

	@Override
	public String getSplitScore() {
		return this.SplitscoreOW;
	}

	@Override
	public String getIMP() {
		// Sides are joined by ':' here, while getMP joins them by ';', the same sign that
		// separates split IMP values.
		if (defNSIMP != null)
			return defNSIMP + ":" + defOWIMP;
		return (splitimp ? (hhimp + ";" + hvimp) : hhimp) + ":" + (splitimp ? (vhimp + ";" + vvimp) : vhimp + "");
	}

	@Override
	public String getMP(ScoringType.Scoreart sc) {
		if (defNSMP != null)
			return defNSMP + ";" + defOWMP;
		return getMP(nMP, sc) + ";" + getMP(oMP, sc);
	}

	@Override
	public String getDateScore() {
		return DateScore;
	}

	@Override
	public String getPNr() {
		return PNrN + "," + PNrO + "," + PNrS + "," + PNrW;
	}

	@Override
	public int getVerfBoard() {
		return VerfBoard;
	}

	@Override
	public String getGewScore() {
		return GewScore;
	}

	@Override
	public void setGewScore(String s) {
		this.GewScore = s;
	}

	@Override
	public int getBNr() {
		return Boardnr;
	}

	@Override
	public byte getVul() {
		return Gefahr;
	}

	@Override
	public byte getDealer() {
		return Teiler;
	}
}
