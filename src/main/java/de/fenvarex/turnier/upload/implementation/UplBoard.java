/*
 * Stores one board of a round: its numbers, vulnerability and dealer bytes, four hand
 * distributions, par and double-dummy strings, and the results played on it. Both output formats
 * stay empty until setDist has accepted a deal. Results are added only when their board ID and
 * round match this board.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IBoardRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UplBoard implements IBoard {

	protected List<IBoardRes> Results = new ArrayList<IBoardRes>();
	protected boolean Initdeal = false;
	/**
	 * Four empty strings until setDist succeeds; Initdeal records whether that has happened.
	 */
	protected String[] Verteilungen = { "", "", "", "" };
	protected byte Gefahr;
	protected byte Teiler;
	protected long Klasse = 0L;
	protected String Parscore;
	protected String DDString;
	// Board
	protected int ID;
	protected int Nr;
	protected int Durchgang;

	public UplBoard(int id, int nr, int durch, byte vul, byte deal) {
		this.ID = id;
		this.Nr = nr;
		this.Gefahr = vul;
		this.Teiler = deal;
		this.Durchgang = durch;
	}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		if (!Initdeal)
			return "";
		String ret = Durchgang + "," + ID + "," + Nr + "," + Gefahr + "," + Teiler + ",'";
		for (String s : Verteilungen)
			ret += s.replace("D", "Q").replace("B", "J").replace("Z", "T") + "','";
		ret += Parscore + "','" + DDString + "'\n";
		return ret;
	}

	@Override
	public int getID() {
		return ID;
	}

	@Override
	public int getNr() {
		return Nr;
	}

	@Override
	public int getRnd() {
		return Durchgang;
	}

	@Override
	public void setPar(String s) {
		Parscore = s;
	}

	@Override
	public String getDD() {
		return DDString;
	}

	@Override
	public void setDD(String s) {
		this.DDString = s;
	}

	@Override
	public String getPar() {
		return Parscore;
	}

	@Override
	public String[] getDists() {
		// Returns a copy, so callers cannot change the stored array; setDist likewise stores a
		// copy of its input.
		return this.Verteilungen.clone();
	}

	@Override
	public void setDist(String[] dists) {
		// Input with other than four entries, or with a first entry shorter than 16 characters, is
		// ignored without error and leaves Initdeal unchanged.
		if (dists.length != 4 || dists[0].length() < 16)
			return;
		Verteilungen = dists.clone();
		Initdeal = true;
	}

	public void addBrdRes(IBoardRes e) {
		if (!(e.getBID() == ID && e.getRnd() == Durchgang))
			throw new IllegalArgumentException("Boardnr or Durchgangsnr does not match own Boardnr or Durchgangsnr");
		Results.add(e);
	}

	@Override
	public List<IBoardRes> getBoardRes() {
		return Collections.unmodifiableList(Results);
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		if (!Initdeal)
			return "";
		// The class ID comes first and stays 0 until setKlasse is called.
		String ret = "DEA " + Klasse + " " + Durchgang + " " + ID + " " + Nr + " " + Gefahr + " " + Teiler + " ";
		for (String s : Verteilungen)
			ret += s.replace("D", "Q").replace("B", "J").replace("Z", "T") + " ";
		ret += "\"" + Parscore + "\" " + DDString;
		return ret;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		this.Klasse = KlID;
	}

	@Override
	public IBoardRes createBrdRes() {
		// The new result takes this board's ID, round, vulnerability and dealer, so it would pass
		// the check in addBrdRes.
		IBoardRes ret = new UplBoardergebnis(ID, this.Nr, this.Durchgang, this.Gefahr, this.Teiler);
		Results.add(ret);
		return ret;
	}

	@Override
	public byte getVul() {
		return Gefahr;
	}

	@Override
	public byte getDealer() {
		return Teiler;
	}

	@Override
	public boolean isInitDeal() {
		return Initdeal;
	}
}
