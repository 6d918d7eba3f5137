/*
 * Holds a copy of an uploaded match that can be renumbered and moved to other teams and rounds
 * before upload. A match is built either from an existing IMatch, copying each segment into a
 * PSegment, or from one whitespace-separated download line. Each setter changes the match field
 * and then walks every segment, so the segments carry the same team, round, match or board
 * numbering. Player positions in a segment are kept as strings of the form "a,b;c,d" and are
 * remapped through the 1-based newplindexes of a PokalTU.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.common.ScoringType;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.ISegment;
import de.fenvarex.turnier.upload.implementation.UplMatch;

class PMatch extends UplMatch {

	/**
	 * Takes the IMP and SP values for both sides, with SP read under the given scoring type. Each
	 * segment goes through addSegment, so it is stored as a PSegment copy.
	 */
	PMatch(IMatch m, ScoringType.Scoreart sc) {
		super(m.getRnd(), m.getNr());
		this.Homenr = m.getHomeNr();
		this.VisitNr = m.getVisitNr();
		this.defHIMP = m.getIMP(true);
		this.defVIMP = m.getIMP(false);
		this.defHSP = m.getSP(sc, true);
		this.defVSP = m.getSP(sc, false);
		this.Flag = m.getFlag();
		this.AnzSegmente = m.getAnzSegmente();
		this.AnzBoards = m.getAnzBoards();
		this.Klasse = m.getKlasse();
		for(ISegment s : m.getSegments())
			this.addSegment(s);
	}
	
	/**
	 * Used by GetByDownload, which fills in every field itself.
	 */
	private PMatch(int rnd, int nr) {
		super(rnd, nr);
	}

	void addSegment(ISegment s) {
		this.Segmente.add(new PSegment(s));		
	}
	
	@Override
	public void addSegment(ISegment e, boolean newnr) {
		// A segment must name this match's number; a mismatch throws instead of adding the
		// segment.
		if(e.getMtcNr() != this.Nr)
			throw new IllegalArgumentException("Segment.matchnr does not match Nr");
		// With newnr the segment gets the next number after those present, e.g. 2 existing
		// segments give it 3. This changes the passed segment before it is copied.
		if(newnr)
			e.setNr(this.Segmente.size() + 1);
		this.Segmente.add(new PSegment(e));
	}
	/**
	 * Moves both sides to new teams at once. Each pair number becomes 100 * newstnr + 99, e.g.
	 * team 5 gives 599 for both of its pairs.
	 */
	void setTeamnr(PokalTU home, PokalTU visit) {
		this.Homenr = home.newstnr;
		this.VisitNr = visit.newstnr;
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			s.setPNr(100 * home.newstnr + 99, 100 * home.newstnr + 99, 100 * visit.newstnr + 99, 100 * visit.newstnr + 99);
			// Open-room positions hold the home pair before ';' and the visiting pair after it. In
			// the closed room the order is reversed, so closedpos[0] is remapped through the
			// visiting team.
			String[] openpos = s.getOpenPlyPos().split(";");
			String[] closedpos = s.getClosedPlyPos().split(";");
			int[] open = new int[4];
			// Old positions are 1-based, so "2,3" with home.newplindexes {7,8,9} gives 8 and 9.
			// The four values interleave home and visiting players in the order setOpenPlyPos
			// takes them.
			open[0] = home.newplindexes[Integer.parseInt(openpos[0].split(",")[0])-1];
			open[1] = visit.newplindexes[Integer.parseInt(openpos[1].split(",")[0])-1];
			open[2] = home.newplindexes[Integer.parseInt(openpos[0].split(",")[1])-1];
			open[3] = visit.newplindexes[Integer.parseInt(openpos[1].split(",")[1])-1];
			s.setOpenPlyPos(open[0], open[1], open[2], open[3]);
			int[] closed = new int[4];
			closed[0] = visit.newplindexes[Integer.parseInt(closedpos[0].split(",")[0])-1];
			closed[1] = home.newplindexes[Integer.parseInt(closedpos[1].split(",")[0])-1];
			closed[2] = visit.newplindexes[Integer.parseInt(closedpos[0].split(",")[1])-1];
			closed[3] = home.newplindexes[Integer.parseInt(closedpos[1].split(",")[1])-1];
			s.setClosedPlyPos(closed[0], closed[1], closed[2], closed[3]);
			this.Segmente.set(i, s);
		}
	}

	/**
	 * Only the visiting side is remapped. Home positions are parsed back unchanged, and the home
	 * pair numbers are rebuilt from the current Homenr.
	 */
	void setVisitNr(PokalTU visit) {
		this.VisitNr = visit.newstnr;
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			s.setPNr(100 * this.Homenr + 99, 100 * this.Homenr + 99, 100 * visit.newstnr + 99, 100 * visit.newstnr + 99);
			String[] openpos = s.getOpenPlyPos().split(";");
			String[] closedpos = s.getClosedPlyPos().split(";");
			int[] open = new int[4];
			open[0] = Integer.parseInt(openpos[0].split(",")[0]);
			open[1] = visit.newplindexes[Integer.parseInt(openpos[1].split(",")[0])-1];
			open[2] = Integer.parseInt(openpos[0].split(",")[1]);
			open[3] = visit.newplindexes[Integer.parseInt(openpos[1].split(",")[1])-1];
			s.setOpenPlyPos(open[0], open[1], open[2], open[3]);
			int[] closed = new int[4];
			closed[0] = visit.newplindexes[Integer.parseInt(closedpos[0].split(",")[0])-1];
			closed[1] = Integer.parseInt(closedpos[1].split(",")[0]);
			closed[2] = visit.newplindexes[Integer.parseInt(closedpos[0].split(",")[1])-1];
			closed[3] = Integer.parseInt(closedpos[1].split(",")[1]);
			s.setClosedPlyPos(closed[0], closed[1], closed[2], closed[3]);
			this.Segmente.set(i, s);
		}
	}

	/**
	 * Mirror of setVisitNr: only home positions are remapped and visiting ones pass through. The
	 * visiting pair numbers use the current VisitNr.
	 */
	void setHomenr(PokalTU home) {
		this.Homenr = home.newstnr;
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			s.setPNr(100 * home.newstnr + 99, 100 * home.newstnr + 99, 100 * this.VisitNr + 99, 100 * this.VisitNr + 99);
			String[] openpos = s.getOpenPlyPos().split(";");
			String[] closedpos = s.getClosedPlyPos().split(";");
			int[] open = new int[4];
			open[0] = home.newplindexes[Integer.parseInt(openpos[0].split(",")[0])-1];
			open[1] = Integer.parseInt(openpos[1].split(",")[0]);
			open[2] = home.newplindexes[Integer.parseInt(openpos[0].split(",")[1])-1];
			open[3] = Integer.parseInt(openpos[1].split(",")[1]);
			s.setOpenPlyPos(open[0], open[1], open[2], open[3]);
			int[] closed = new int[4];
			closed[0] = Integer.parseInt(closedpos[0].split(",")[0]);
			closed[1] = home.newplindexes[Integer.parseInt(closedpos[1].split(",")[0])-1];
			closed[2] = Integer.parseInt(closedpos[0].split(",")[1]);
			closed[3] = home.newplindexes[Integer.parseInt(closedpos[1].split(",")[1])-1];
			s.setClosedPlyPos(closed[0], closed[1], closed[2], closed[3]);
			this.Segmente.set(i, s);
		}
	}

	/**
	 * Renumbers each segment's first board by its place in oldids, e.g. oldids {10,20,30} with
	 * startid 1 turns board 20 into 2.
	 */
	void setFirstBoards(int[] oldids, int startid) {
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			int indx = getindxofArr(oldids, s.getBoard1());
			s.setBoard1(startid + indx);
			this.Segmente.set(i, s);
		}
	}
	/**
	 * Returns the first matching index, or ids.length when id is absent, so an unknown board lands
	 * just past the new range.
	 */
	private int getindxofArr(int[] ids, int id) {
		for(int i = 0; i< ids.length; i++)
			if(ids[i] == id)
				return i;
		return ids.length;
	}
	void setRnd(int rnd) {
		this.Durchgang = rnd;
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			s.setRnd(rnd);
			this.Segmente.set(i, s);
		}
		
	}

	/**
	 * Home is checked first, so a team matching both numbers is applied only as home. A team
	 * matching neither leaves the match untouched.
	 */
	void setTeamIfNec(PokalTU t) {
		if(t.getStartnr() == this.Homenr)
			this.setHomenr(t);
		else if(t.getStartnr() == this.VisitNr)
			this.setVisitNr(t);
	}

	/**
	 * Segments carry their own match number, so each one is updated to the new number too.
	 */
	@Override
	public void setNr(int nr) {
		this.Nr = nr;
		for(int i = 0; i < this.Segmente.size(); i++) {
			PSegment s = (PSegment) this.Segmente.get(i);
			s.setMtNr(nr);
			this.Segmente.set(i, s);
		}
		
	}

	/**
	 * Token 0 is the record key, then: 1 class, 2 round, 3 home, 4 visit, 5 and 6 IMP, 7 boards, 8
	 * segments, 9 match number, 10 flag, 11 and 12 SP. A shorter line throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static PMatch GetByDownload(String cur) {
		String[] stemp = cur.split("\\s+");
		PMatch mret = new PMatch(Integer.parseInt(stemp[2]),Integer.parseInt(stemp[9]));
		mret.Klasse = Integer.parseInt(stemp[1]);
		mret.Homenr = Integer.parseInt(stemp[3]);
		mret.VisitNr = Integer.parseInt(stemp[4]);
		mret.defHIMP = stemp[5];
		mret.defVIMP = stemp[6];
		mret.AnzBoards = Integer.parseInt(stemp[7]);
		mret.AnzSegmente = Integer.parseInt(stemp[8]);
		mret.Flag = Integer.parseInt(stemp[10]);
		mret.defHSP = stemp[11];
		mret.defVSP = stemp[12];
		return mret;
	}

}
