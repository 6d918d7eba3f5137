/*
 * Holds one bye, penalty or bonus entry for a player number in one round and renders it as a CSV
 * row with fixed filler columns or as a "PEN" line. getType picks which single value is written,
 * and the other two columns get "0". format turns each double into the integer upload form,
 * scaling it by the scoring type unless the object was built as already formatted.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.IPenalty;

public class UplStrafpunkte implements IPenalty {

	protected int PNr, Durchgang;
	protected double Byeausgleich, Strafpunkte, Bonuspunkte;
	protected long Klasse = 0;
	protected String Bemerkung = "";
	/**
	 * When true, the values are already in integer upload form and are only truncated, not scaled.
	 */
	protected boolean formed=false;
	
	private enum type{ 
		Strafe,
		Bye,
		Bonus
	}

	public UplStrafpunkte(int rnd, boolean formatted) {
		Durchgang = rnd;
		formed = formatted;
	}
	
	/**
	 * Leaves formed false, so the values are scaled by the scoring type.
	 */
	public UplStrafpunkte(int rnd) {
		Durchgang = rnd;
	}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		// Example: Strafpunkte 1.5 under SP20 writes 0,150,0 in the three value columns.
		return Durchgang + ",999,999,0,0," + PNr + ",0,0,0,'','',0,0,"
				+ (getType() == type.Bye ? format(Byeausgleich, sc) : "0") + ","
				+ (getType() == type.Strafe ? format(Strafpunkte, sc) : "0") + ","
				+ (getType() == type.Bonus ? format(Bonuspunkte, sc) : "0") + ""
				+",0,'','','"	+ DBVUploadClient.stringify(Bemerkung) + "',0,0\n";
	}

	@Override
	public int getDurchgang() {
		return Durchgang;
	}

	@Override
	public void setPNr(int pnr) {
		PNr = pnr;
	}

	@Override
	public int getPNr() {
		return PNr;
	}

	@Override
	public void setBemerkung(String remark) {
		Bemerkung = remark;
	}

	@Override
	public String getBemerkung() {
		return Bemerkung;
	}

	@Override
	public void setBye(double value) {
		Byeausgleich = value;
	}

	@Override
	public String getBye(ScoringType.Scoreart sc) {
		// The getters format the value whatever getType selects.
		return format(Byeausgleich, sc) + "";
	}

	@Override
	public void setStrafe(double value) {
		Strafpunkte = value;
	}

	@Override
	public String getStrafe(ScoringType.Scoreart sc) {
		return format(Strafpunkte, sc) + "";
	}

	@Override
	public void setBonus(double value) {
		Bonuspunkte = value;
	}

	@Override
	public String getBonus(ScoringType.Scoreart sc) {
		return format(Bonuspunkte, sc) + "";
	}
	
	// Already formatted values are passed through; otherwise scaled to the integer upload format
	private String format(double val, ScoringType.Scoreart sc) {
		if (formed)
			return (int)val + "";
		// SP20 and TeamSP20 scale by 100, everything else by 10; 2.25 under SP25 becomes
		// round(22.5) = 23, while the formatted path truncates 2.9 to 2.
		return (int) Math.round(val * ((sc == ScoringType.Scoreart.SP20 || sc == ScoringType.Scoreart.TeamSP20) ? 100 : 10)) + "";
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		return "PEN " + Klasse + " " + Durchgang + " " + PNr + " "
				+ (getType() == type.Bye ? format(Byeausgleich, sc) : "0") + " "
				+ (getType() == type.Strafe ? format(Strafpunkte, sc) : "0") + " "
				+ (getType() == type.Bonus ? format(Bonuspunkte, sc) : "0") + " "
				+ DBVUploadClient.stringify(Bemerkung);
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		Klasse = KlID;
	}
	
	// Only one kind of value is uploaded: bonus over penalty over bye
	private type getType() {
		// Trace: with penalty 0 and bonus 0 the result is Bye, even if the bye value is 0. Penalty
		// 2 and bonus 1 give Strafe, and penalty 2 and bonus 3 give Bonus.
		type ret = type.Bye;
		if (Strafpunkte > 0)
			ret = type.Strafe;
		if (Bonuspunkte > Strafpunkte)
			ret = type.Bonus;
		return ret;
	}
}
