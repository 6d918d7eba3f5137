/*
 * Models one round of a class: its board counts, top and flag, the boards and matches played in
 * it, its penalties, and three lists of standings. The create methods build objects stamped with
 * this round's number. The add methods accept finished objects but reject any whose round differs.
 * Firstboard follows the lowest board ID seen and is written as the round's first board.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IDurchgang;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.IPenalty;
import de.fenvarex.turnier.upload.ITurnierRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UplDurchgang implements IDurchgang {
	/**
	 * Three standings lists filled by the add and create methods and exposed only as read-only
	 * views.
	 */
	protected List<ITurnierRes> Durchgangsergebnis = new ArrayList<ITurnierRes>();
	protected List<ITurnierRes> Zwischenstand = new ArrayList<ITurnierRes>();
	protected List<ITurnierRes> Durchgangsbutler = new ArrayList<ITurnierRes>();
	protected long Klasse = 0L;

	protected int Top;
	protected int Nr;
	protected int AnzahlBoards;
	protected int AnzBoardsgesamt;
	protected int Flag = 0;
	/**
	 * -1 means no board yet; getUploadString writes it as 0, while getCSV writes -1 unchanged.
	 */
	protected int Firstboard = -1;
	protected List<IBoard> Boards = new ArrayList<IBoard>();
	protected List<IMatch> Matches = new ArrayList<IMatch>();
	protected List<IPenalty> Strafen = new ArrayList<IPenalty>();

	public UplDurchgang(int nr) {
		this.Nr = nr;
	}

	@Override
	public String getCSV(ScoringType.Scoreart sc) {
		return Nr + "," + Firstboard + "," + AnzBoardsgesamt + "," + AnzahlBoards + "," + Top + "," + Flag + "\n";
	}

	@Override
	public List<IMatch> getMatches() {
		return Collections.unmodifiableList(this.Matches);
	}

	@Override
	public List<IBoard> getBoards() {
		return Collections.unmodifiableList(this.Boards);
	}

	public int getNextMtNr() {
		int ret = 0;
		// Finds the smallest non-negative number no match uses: each hit raises the candidate and
		// restarts the scan, e.g. match numbers 0, 1 and 3 give 2.
		for (int i = 0; i < Matches.size(); i++) {
			if (this.Matches.get(i).getNr() == ret) {
				ret++;
				// restart the scan from the first match
				i = -1;
			}
		}
		return ret;
	}

	public void setFirstBoard(int i) {
		this.Firstboard = i;
	}

	public void addButler(ITurnierRes t) {
		Durchgangsbutler.add(t);
	}

	public void addZwStand(ITurnierRes t) {
		Zwischenstand.add(t);
	}

	public void addDuErg(ITurnierRes t) {
		Durchgangsergebnis.add(t);
	}

	public void addMatch(IMatch m) {
		// Matches, boards and penalties from another round are rejected with
		// IllegalArgumentException.
		if (!(m.getRnd() == Nr))
			throw new IllegalArgumentException("Durchgangsnr does not match own nr");
		Matches.add(m);
	}

	public void addBoard(IBoard b) {
		if (!(b.getRnd() == Nr))
			throw new IllegalArgumentException("Durchgangsnr does not match own nr");
		// Keeps Firstboard at the lowest ID; the loop also covers boards already in the list, e.g.
		// adding IDs 5 then 3 gives 3.
		if (Firstboard == -1 || Firstboard > b.getID())
			Firstboard = b.getID();
		for (IBoard ib : Boards) {
			if (ib.getID() < Firstboard) {
				Firstboard = ib.getID();
			}
		}
		Boards.add(b);
	}

	@Override
	public IMatch createMatch(int nr) {
		IMatch ma = new UplMatch(Nr, nr);
		Matches.add(ma);
		return ma;
	}

	@Override
	public IBoard createBoard(int nr, int id, byte vul, byte deal) {
		IBoard b = new UplBoard(id, nr, Nr, vul, deal);
		// Same lowest-ID rule as addBoard, but only the new ID is compared.
		if (this.Firstboard < 0 || this.Firstboard > id)
			this.Firstboard = id;
		Boards.add(b);
		return b;
	}

	@Override
	public String getUploadString(ScoringType.Scoreart sc) {
		return "RND " + Klasse + " " + Nr + " " + AnzahlBoards + " " + Top + " " + AnzBoardsgesamt + " " + (Firstboard < 0 ? 0 : Firstboard) + " " + Flag;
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
	public int getTop() {
		return Top;
	}

	@Override
	public void setTop(int s) {
		this.Top = s;
	}

	@Override
	public int getNr() {
		return Nr;
	}

	@Override
	public int getAnzBoards() {
		return AnzahlBoards;
	}

	@Override
	public int getAnzBoardsGes() {
		return AnzBoardsgesamt;
	}

	@Override
	public int getFlag() {
		return Flag;
	}

	@Override
	public int getFirstBoard() {
		return Firstboard;
	}

	@Override
	public void setAnzBoards(int s) {
		this.AnzahlBoards = s;
	}

	@Override
	public void setAnzBoardsGes(int s) {
		this.AnzBoardsgesamt = s;
	}

	@Override
	public void setFlag(int s) {
		this.Flag = s;
	}

	@Override
	public List<ITurnierRes> getButler() {
		return Collections.unmodifiableList(this.Durchgangsbutler);
	}

	@Override
	public List<ITurnierRes> getDuRes() {
		return Collections.unmodifiableList(this.Durchgangsergebnis);
	}

	@Override
	public List<ITurnierRes> getZwRes() {
		return Collections.unmodifiableList(this.Zwischenstand);
	}

	public void addStrafe(IPenalty b) {
		if (!(b.getDurchgang() == Nr))
			throw new IllegalArgumentException("Durchgangsnr does not match own nr");
		Strafen.add(b);
	}

	@Override
	public IPenalty createPenalty() {
		IPenalty pen = new UplStrafpunkte(Nr);
		Strafen.add(pen);
		return pen;
	}

	@Override
	public List<IPenalty> getStrafen() {
		return Collections.unmodifiableList(this.Strafen);
	}

	@Override
	public ITurnierRes createButler() {
		// The three create methods differ only in their target list and the letter put before the
		// round number in the label, e.g. "B3", "Z3" or "D3" for round 3.
		ITurnierRes ret = new UplTurnierergebnis("B" + this.Nr);
		this.Durchgangsbutler.add(ret);
		return ret;
	}

	@Override
	public ITurnierRes createZwStand() {
		ITurnierRes ret = new UplTurnierergebnis("Z" + this.Nr);
		this.Zwischenstand.add(ret);
		return ret;
	}

	@Override
	public ITurnierRes createDuRes() {
		ITurnierRes ret = new UplTurnierergebnis("D" + this.Nr);
		this.Durchgangsergebnis.add(ret);
		return ret;
	}
}
