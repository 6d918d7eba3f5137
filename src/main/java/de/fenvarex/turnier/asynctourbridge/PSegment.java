/*
 * Copies a segment of a match so that PMatch can rewrite its match number, round, pair numbers and
 * player positions. A copy is built either from an ISegment by parsing its packed strings, or from
 * one whitespace-separated download line whose positional tokens map straight onto fields.
 */
package de.fenvarex.turnier.asynctourbridge;

import de.fenvarex.turnier.upload.ISegment;
import de.fenvarex.turnier.upload.implementation.UplSegment;

class PSegment extends UplSegment {

	PSegment(int rnd, int mtnr) {
		super(rnd, mtnr);
	}

	/**
	 * Used by PMatch.setNr to keep each segment's match number in step with its match.
	 */
	void setMtNr(int nr) {
		this.Kampfnr = nr;
	}

	/**
	 * The source strings are expected as "a,b;c,d" for butler values, positions and pair numbers,
	 * and as "home:visit" for IMP. A string without these separators throws
	 * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
	 */
	PSegment(ISegment s) {
		super(s.getRnd(), s.getMtcNr());
		Klasse = s.getKlasse();
		Nr = s.getNr();
		Board1 = s.getBoard1();
		AnzBoards = s.getAnzBoards();
		Kampfnr = s.getMtcNr();
		String[] butler = s.getButler().split(";");
		this.setButler(butler[0].split(",")[0], butler[0].split(",")[1], butler[1].split(",")[0], butler[1].split(",")[1]);
		this.setButler(butler[0].split(",")[0], butler[0].split(",")[1], butler[1].split(",")[0], butler[1].split(",")[1]);
		String[] openpos = s.getOpenPlyPos().split(";");
		String[] closedpos = s.getClosedPlyPos().split(";");
		// Arguments interleave the sides: first home player, first visiting player, second home
		// player, second visiting player. This is the same order PMatch uses when it remaps them.
		this.setOpenPlyPos(Integer.parseInt(openpos[0].split(",")[0]), Integer.parseInt(openpos[1].split(",")[0]), Integer.parseInt(openpos[0].split(",")[1]), Integer.parseInt(openpos[1].split(",")[1]));
		this.setClosedPlyPos(Integer.parseInt(closedpos[0].split(",")[0]), Integer.parseInt(closedpos[1].split(",")[0]), Integer.parseInt(closedpos[0].split(",")[1]), Integer.parseInt(closedpos[1].split(",")[1]));
		String[] pnrs = s.getPNrs().split(";");
		this.setPNr(Integer.parseInt(pnrs[0].split(",")[0]), Integer.parseInt(pnrs[0].split(",")[1]), Integer.parseInt(pnrs[1].split(",")[0]), Integer.parseInt(pnrs[1].split(",")[1]));
		this.defHIMP = s.getIMP().split(":")[0];
		this.defVIMP = s.getIMP().split(":")[1];
	}

	@Override
	public void setRnd(int rnd) {
		this.Durchgang = rnd;		
	}
	
	@Override
	public void setButler(String H_NS, String H_OW, String V_NS, String V_OW) {
		this.H_ButNS = H_NS;
		this.H_ButOW = H_OW;
		this.V_ButNS = V_NS;
		this.V_ButOW = V_OW;
	}
	
	
	/**
	 * Token 3 is the match number and token 4 the segment number. Tokens 13, 14, 21 and 22 hold
	 * the butler values.
	 */
	static PSegment GetByDownload(String cur) {
		String[] stemp = cur.split("\\s+");
		PSegment sret = new PSegment(Integer.parseInt(stemp[2]), Integer.parseInt(stemp[3]));
		sret.Klasse = Integer.parseInt(stemp[1]);
		sret.Nr = Integer.parseInt(stemp[4]);
		//[5] = Punkte
		sret.defHIMP = stemp[5];
		sret.defVIMP = stemp[6];
		//[7] = Home N
		sret.H_N = Integer.parseInt(stemp[7]);
		//[8] = Home S
		sret.H_S = Integer.parseInt(stemp[8]);
		//[9] = Home O
		sret.H_O = Integer.parseInt(stemp[9]);
		//[10] = Home W
		sret.H_W = Integer.parseInt(stemp[10]);
		//[11] = HomeNr NS
		sret.H_PNrNS = Integer.parseInt(stemp[11]);
		//[12] = HomeNR OW
		sret.H_PNrOW = Integer.parseInt(stemp[12]);
		//[13] = Homebutler NS
		//[14] = Homebutler OW
		//[15] = Guest N
		sret.V_N = Integer.parseInt(stemp[15]);
		//[16] = guest s
		sret.V_S = Integer.parseInt(stemp[16]);
		//[17] = guest O
		sret.V_O = Integer.parseInt(stemp[17]);
		//[18] = guest w
		sret.V_W = Integer.parseInt(stemp[18]);
		//[19] = guestnr NS
		sret.V_PNrNS = Integer.parseInt(stemp[19]);
		//[20] = guestnr OW
		sret.V_PNrOW = Integer.parseInt(stemp[20]);
		//[21] = guest butler NS
		//[22] = guest butler OW
		if(!stemp[21].equals("-") && !stemp[22].equals("-") && !stemp[13].equals("-") && !stemp[14].equals("-")){
			// Butler values are taken only when all four are present; a single "-" leaves all four
			// unset here.
			sret.H_ButNS = stemp[13];
			sret.H_ButOW = stemp[14];
			sret.V_ButNS = stemp[21];
			sret.V_ButOW = stemp[22];
		}
		//[23] = firstboard
		sret.Board1 = Integer.parseInt(stemp[23]);
		//[24] = nr boards
		sret.AnzBoards = Integer.parseInt(stemp[24]);
		return sret;
	}

}
