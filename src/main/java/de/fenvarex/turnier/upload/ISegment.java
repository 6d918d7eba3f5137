package de.fenvarex.turnier.upload;

/**
 * Represents a segment - only in a match
 *
 */
public interface ISegment extends Uploadable {
	/**
	 * RundenID
	 * 
	 * @return
	 */
	int getRnd();

	/**
	 * mtcNr getter
	 * 
	 * @return
	 */
	int getMtcNr();

	/**
	 * Anzahl Boards
	 * 
	 * @param nValue
	 */
	void setAnzBoards(int nValue);

	/**
	 * AnzBoards
	 * 
	 * @return
	 */
	int getAnzBoards();

	/**
	 * Nr setter
	 * 
	 * @param Nr Nr
	 */
	void setNr(int Nr);

	/**
	 * Nr
	 * 
	 * @return
	 */
	int getNr();

	/**
	 * IMP setter
	 * 
	 * @param home
	 * @param visit
	 */
	void setIMP(double home, double visit);

	/**
	 * IMP getter
	 * 
	 * @return
	 */
	String getIMP();

	/**
	 * open room player position setter
	 * 
	 * @param home
	 * @param visit
	 * @param home2
	 * @param visit2
	 */
	void setOpenPlyPos(int home, int visit, int home2, int visit2);

	/**
	 * closed room player position setter
	 * 
	 * @param visit
	 * @param home
	 * @param visit2
	 * @param home2
	 */
	void setClosedPlyPos(int visit, int home, int visit2, int home2);

	/**
	 * Open room player position getter
	 * 
	 * @return
	 */
	String getOpenPlyPos();

	/**
	 * Closed room player position getter
	 * 
	 * @return
	 */
	String getClosedPlyPos();

	/**
	 * erstes Board des Segmentes
	 * 
	 * @param i
	 */
	void setBoard1(int i);

	/**
	 * erstes Board des Segmentes
	 * 
	 * @return
	 */
	int getBoard1();

	/**
	 * player id setter for each place
	 * 
	 * @param pNrHo
	 * @param pNrHw
	 * @param pNrVo
	 * @param pNrVw
	 */
	void setPNr(int pNrHo, int pNrHw, int pNrVo, int pNrVw);

	/**
	 * String with player infos for the segment
	 * 
	 * @return
	 */
	String getPNrs();

	/**
	 * Set butler for the given team
	 * 
	 * @param _butlerH_NS
	 * @param _butlerH_OW
	 * @param _butlerV_NS
	 * @param _butlerV_OW
	 */
	void setButler(double _butlerH_NS, double _butlerH_OW, double _butlerV_NS, double _butlerV_OW);

	/**
	 * String with the butler-infos for the segment
	 * 
	 * @return
	 */
	String getButler();

	/**
	 * Split for each side
	 * 
	 * @param sNS
	 * @param sOW
	 */
	void setSplit(Double sNS, Double sOW);
}
