package de.fenvarex.turnier.upload;

import java.util.List;

/**
 * Repräsentiert einen Durchgang
 *
 */
public interface IDurchgang extends Uploadable {
	/**
	 * @return
	 */
	ITurnierRes createButler();

	/**
	 * Create Zwischenstand
	 * 
	 * @return
	 */
	ITurnierRes createZwStand();

	/**
	 * @return
	 */
	ITurnierRes createDuRes();

	/**
	 * Create MatchInstance
	 * 
	 * @param anzSegmente
	 * @return
	 */
	IMatch createMatch(int anzSegmente);

	/**
	 * @return
	 */
	IPenalty createPenalty();

	/**
	 * Top
	 * 
	 * @return
	 */
	int getTop();

	/**
	 * Setter for the value getTop returns. The CSV reader fills it from the fifth number of a
	 * Durchgang row, after the Durchgang number, the first board and the two board counts.
	 */
	void setTop(int _top);

	/**
	 * Create board instance
	 * 
	 * @param BID
	 * @param BNr
	 * @param vul
	 * @param dealer
	 * @return
	 */
	IBoard createBoard(int BID, int BNr, byte vul, byte dealer);

	/**
	 * Number of the Durchgang
	 * 
	 * @return
	 */
	int getNr();

	/**
	 * Anzahl Boards
	 * 
	 * @return
	 */
	int getAnzBoards();

	/**
	 * @return
	 */
	int getAnzBoardsGes();

	/**
	 * Flag
	 * 
	 * @return
	 */
	int getFlag();

	/**
	 * @param AnzBoard
	 */
	void setAnzBoards(int AnzBoard);

	/**
	 * @param i
	 */
	void setAnzBoardsGes(int i);

	/**
	 * @param flag
	 */
	void setFlag(int flag);

	/**
	 * getFirstBoard
	 * 
	 * @return
	 */
	int getFirstBoard();

	/**
	 * Boards getter
	 * 
	 * @return
	 */
	List<IBoard> getBoards();

	/**
	 * Matches getter
	 * 
	 * @return
	 */
	List<IMatch> getMatches();

	/**
	 * @return
	 */
	List<IPenalty> getStrafen();

	/**
	 * butler-Listenweise
	 * 
	 * @return
	 */
	List<ITurnierRes> getButler();

	/**
	 * @return
	 */
	List<ITurnierRes> getDuRes();

	/**
	 * Zwischenergebnistabellen
	 * 
	 * @return
	 */
	List<ITurnierRes> getZwRes();
}
