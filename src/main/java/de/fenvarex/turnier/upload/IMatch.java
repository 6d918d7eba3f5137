package de.fenvarex.turnier.upload;

import de.fenvarex.common.ScoringType;

import java.util.List;

/**
 * Represents a match
 *
 */
public interface IMatch extends Uploadable {
	/**
	 * Temp setter for match ImpSplit
	 * 
	 * @param _homeIMP
	 * @param _visitIMP
	 * @param _homeSP
	 * @param _visitSP
	 */
	void setIMP(final double _homeIMP, final double _visitIMP, final double _homeSP, final double _visitSP);

	/**
	 * Temp setter for match Split
	 * 
	 * @param _homeSplit
	 * @param _visitSplit
	 */
	void setSplit(final Double _homeSplit, final Double _visitSplit);

	/**
	 * Match-Round (not turnamentround)
	 * 
	 * @return
	 */
	int getRnd();

	/**
	 * Create Segment
	 * 
	 * @return
	 */
	ISegment createSegment();

	/**
	 * Segmentlist getter
	 * 
	 * @return
	 */
	List<ISegment> getSegments();

	/**
	 * Get IMP^s as String
	 * 
	 * @param splitpoints
	 * 
	 * @return
	 */
	String getIMP(boolean splitpoints);

	/**
	 * Get Splitpoints as String for the given Score type
	 * 
	 * @param sar scoringtype and info if it is pairs or teams
	 * @return
	 */
	String getSP(final ScoringType.Scoreart sar);

	/**
	 * MatchpointString
	 * 
	 * @param s
	 * @param splitpoints
	 * @return
	 */
	String getSP(ScoringType.Scoreart s, boolean splitpoints);

	/**
	 * number of the match
	 * 
	 * @return
	 */
	int getNr();

	/**
	 * set team numbers
	 * 
	 * @param home
	 * @param visit
	 */
	void setTeamNr(int home, int visit);

	/**
	 * get home team number
	 * 
	 * @return
	 */
	int getHomeNr();

	/**
	 * get visit team number
	 * 
	 * @return
	 */
	int getVisitNr();

	/**
	 * set number of boards
	 * 
	 * @param anzBoards
	 */
	void setAnzBoards(int anzBoards);

	/**
	 * get number of boards
	 * 
	 * @return
	 */
	int getAnzBoards();

	/**
	 * set number of segments
	 * 
	 * @param anzSegmente
	 */
	void setAnzSegmente(int anzSegmente);

	/**
	 * get number of segments
	 * 
	 * @return
	 */
	int getAnzSegmente();

	/**
	 * Flag
	 * 
	 * @param flag
	 */
	void setFlag(int flag);

	/**
	 * getFlag
	 * 
	 * @return
	 */
	int getFlag();
}
