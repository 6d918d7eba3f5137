/*
 * Holds one segment of a team match, keyed by round and match number, and renders it either as a
 * CSV row (getCSV) or as a space-separated "SEG" line (getUploadString). Callers fill it through
 * setters: seats for the open and closed rooms, pair numbers, IMPs, optional split IMPs, Butler
 * values, the first board and the board count. IMP and Butler doubles are stored as integers in
 * tenths. String defaults set through setDefIMP or the string setButler replace the computed
 * values in every output. The scoring type argument plays no part in either format.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.ISegment;

public class UplSegment implements ISegment {

	/**
	 * hhIMP and vhIMP hold the home and visiting IMPs from setIMP, and hvIMP and vvIMP hold the
	 * second values from setSplit, all in tenths; the H_/V_ seat fields are filled across both
	 * rooms by the two seating setters.
	 */
	protected int Durchgang, Kampfnr, Nr, hhIMP, hvIMP, vhIMP, vvIMP,
			H_N, H_S, H_O, H_W, H_PNrNS, H_PNrOW, V_N, V_S, V_O, V_W,
			V_PNrNS, V_PNrOW, Board1, AnzBoards;
	protected long Klasse = 0;
	protected boolean split=false;
	/**
	 * The Butler strings keep "-10" unless a setButler overload runs; a null defHIMP or defVIMP
	 * means the computed IMPs are written.
	 */
	protected String H_ButNS="-10", H_ButOW="-10", V_ButNS="-10", V_ButOW="-10", defHIMP = null, defVIMP = null;

	public UplSegment(int rnd, int mtnr) {
		Durchgang = rnd;
		Kampfnr = mtnr;
	}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		// Seat numbers are concatenated without a separator, so H_N 3 and H_S 7 give '37'; with
		// split on, hhIMP 125 and hvIMP 30 give '125;30'.
		return Durchgang + "," + Kampfnr + "," + Nr + ",'"
				+ (defHIMP == null ? (split ? hhIMP + ";" + hvIMP : hhIMP) : defHIMP) + "','"
				+ (defVIMP == null ? (split ? vhIMP + ";" + vvIMP : vhIMP) : defVIMP) + "','"
				+ H_N + H_S + "','" + H_PNrNS + "','" + H_O + H_W + "','" + H_PNrOW + "','"
				+ V_N + V_S + "','" + V_PNrNS + "','" + V_O + V_W + "','" + V_PNrOW + "','"
				+ H_ButNS + "','" + H_ButOW + "','" + V_ButNS + "','" + V_ButOW + "'," + Board1 + "," + AnzBoards + "\n";
	}

	// Open room: home pair sits N/S, visiting pair E/W
	@Override
	public void setOpenPlyPos(int N, int O, int S, int W) {
		H_N = N;
		V_O = O;
		H_S = S;
		V_W = W;
	}

	// Closed room: visiting pair sits N/S, home pair E/W
	@Override
	public void setClosedPlyPos(int N, int O, int S, int W) {
		V_N = N;
		H_O = O;
		V_S = S;
		H_W = W;
	}
	
	@Override
	public void setButler(double H_NS, double H_OW, double V_NS, double V_OW) {
		
		// 1.25 becomes round(12.5) = 13, stored as "13".
		H_ButNS = (int)Math.round(10*H_NS)+"";
		H_ButOW = (int)Math.round(10*H_OW)+"";
		V_ButNS = (int)Math.round(10*V_NS)+"";
		V_ButOW = (int)Math.round(10*V_OW)+"";
	}
	
	/**
	 * Stored verbatim with no scaling, so the strings appear in the output exactly as passed.
	 */
	public void setButler(String H_NS, String H_OW, String V_NS, String V_OW) {
		
		H_ButNS = H_NS;
		H_ButOW = H_OW;
		V_ButNS = V_NS;
		V_ButOW = V_OW;
	}
	
	/**
	 * Non-null values replace the IMP columns in getCSV, getUploadString and getIMP; passing null
	 * brings back the computed IMPs.
	 */
	public void setDefIMP(String homeIMP, String visitIMP) {
		defHIMP = homeIMP;
		defVIMP = visitIMP;
	}

	@Override
	public void setAnzBoards(int count) {
		AnzBoards = count;
	}

	@Override
	public void setNr(int nr) {
		Nr = nr;
	}

	@Override
	public void setIMP(double home, double visit) {
		// 4.25 becomes round(42.5) = 43.
		hhIMP = (int) Math.round(10 * home);
		vhIMP = (int) Math.round(10 * visit);
	}

	@Override
	public void setPNr(int H_NS, int H_OW, int V_NS, int V_OW) {
		H_PNrNS = H_NS;
		H_PNrOW = H_OW;
		V_PNrNS = V_NS;
		V_PNrOW = V_OW;
	}

	@Override
	public void setBoard1(int bid) {
		Board1 = bid;
	}

	@Override
	public void setSplit(Double homeimp, Double visitimp) {
		// If either value is null, split turns off; hvIMP and vvIMP keep their old values but are
		// no longer written.
		if (homeimp == null || visitimp == null) {
			split=false;
			return;
		}
		split=true;
		hvIMP = (int) Math.round(10*homeimp);
		vvIMP = (int) Math.round(10*visitimp);
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		// The field order differs from getCSV: the class ID comes first, and the pair numbers and
		// Butler values follow each team's seats.
		return "SEG " + Klasse + " " + Durchgang + " " + Kampfnr + " " + Nr + " "
				+ (defHIMP == null ? (split ? hhIMP + ";" + hvIMP : hhIMP) : defHIMP) + " "
				+ (defVIMP == null ? (split ? vhIMP + ";" + vvIMP : vhIMP) : defVIMP) + " "
				+ H_N + H_S + " "
				+ H_O + H_W + " "
				+ H_PNrNS + " " + H_PNrOW + " "
				+ H_ButNS + " " + H_ButOW + " "
				+ V_N + V_S + " " + V_O + V_W + " "
				+ V_PNrNS + " " + V_PNrOW + " "
				+ V_ButNS + " " + V_ButOW + " "
				+ Board1 + " " + AnzBoards;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}
	
	@Override
	public void setKlasse(long KlID) {
		Klasse = KlID;
	}
	
	public void setRnd(int rnd) {
		Durchgang = rnd;
	}
	
	@Override
	public int getRnd() {
		return Durchgang;
	}
	
	@Override
	public int getAnzBoards() {
		return AnzBoards;
	}
	
	@Override
	public int getNr() {
		return Nr;
	}
	
	@Override
	public String getIMP() {
		// The home and visiting values are joined with ':', so a split result reads like
		// "125;30:40".
		return (defHIMP == null ? (split ? hhIMP + ";" + hvIMP : hhIMP + "") : defHIMP)
				+ ":" + (defVIMP == null ? (split ? vhIMP + ";" + vvIMP : vhIMP + "") : defVIMP);
	}
	
	@Override
	public String getOpenPlyPos() {
		// The home N/S seats come first, then the visiting E/W seats, for example "3,7;4,8".
		return H_N +"," + H_S + ";" + V_O + "," + V_W;
	}
	
	@Override
	public String getClosedPlyPos() {
		return V_N +"," + V_S + ";" + H_O + "," + H_W;
	}
	
	@Override
	public int getBoard1() {
		return Board1;
	}
	
	@Override
	public String getPNrs() {
		return H_PNrNS + "," + H_PNrOW + ";" + V_PNrNS + "," + V_PNrOW;
	}
	
	@Override
	public String getButler() {
		return H_ButNS + "," + H_ButOW + ";" + V_ButNS + "," + V_ButOW;
	}
	
	@Override
	public int getMtcNr() {
		return Kampfnr;
	}
}
