package de.fenvarex.turnier.upload;

import de.fenvarex.common.ScoringType;

/**
 * Repräsentiert ein Board, das NICHT einem Match zugeordnet ist.
 *
 */
public interface IBoardRes extends Uploadable {
	/**
	 * Rundenzuordnung
	 * 
	 * @return Runde
	 */
	int getRnd();

	/**
	 * BoardID
	 * 
	 * @return
	 */
	int getBID();

	/**
	 * Boardnummer
	 * 
	 * @return
	 */
	int getBNr();

	/**
	 * Gefahrenlage
	 * 
	 * @return
	 */
	byte getVul();

	/**
	 * Teiler
	 * 
	 * @return
	 */
	byte getDealer();

	/**
	 * Vertrag
	 * 
	 * @return
	 */
	String getContract();

	/**
	 * Anspiel
	 * 
	 * @return
	 */
	String getLead();

	/**
	 * NS-Score
	 * 
	 * @return
	 */
	int getScoreNS();

	/**
	 * Boardpunkte
	 * 
	 * @return
	 */
	String getSplitScore();

	/**
	 * IMP
	 * 
	 * @return
	 */
	String getIMP();

	/**
	 * MP
	 * 
	 * @return
	 */
	String getMP(ScoringType.Scoreart tmw);

	/**
	 * Datum
	 * 
	 * @return
	 */
	String getDateScore();

	/**
	 * Paarnummer, Komma-getrennt
	 * 
	 * @return
	 */
	String getPNr();

	/**
	 * gewertete Boardpunkte
	 * 
	 * @return
	 */
	String getGewScore();

	/**
	 * VerfBoard getter
	 * 
	 * @return
	 */
	int getVerfBoard();

	/**
	 * scoretype getter
	 * 
	 * @return
	 */
	int getScoretype();

	/**
	 * Vertrag setter
	 * 
	 * @param Vertrag
	 */
	void setContract(String Vertrag);

	/**
	 * Anspiel setter
	 * 
	 * @param Anspiel
	 */
	void setLead(String Anspiel);

	/**
	 * NS-Score setter
	 * 
	 * @param scoreNS
	 */
	void setScoreNS(int scoreNS);

	/**
	 * Boardpunkte setter
	 * 
	 * @param set
	 */
	void setSplitScore(String set);

	/**
	 * Scoretype setter
	 * 
	 * @param scoretype
	 */
	void setScoretype(int scoretype);

	/**
	 * @param IMPNS
	 * @param IMPOW
	 */
	void setIMP(double IMPNS, double IMPOW);

	/**
	 * @param IMPNS
	 * @param IMPOW
	 */
	void setIMPSplit(Double IMPNS, Double IMPOW);

	/**
	 * @param MPNS
	 * @param MPOW
	 */
	void setMP(double MPNS, double MPOW);

	/**
	 * Scoringzeit
	 * 
	 * @param date
	 */
	void setDateScore(String date);

	/**
	 * gewertete Boardpunkte
	 * 
	 * @param gewScore
	 */
	void setGewScore(String gewScore);

	/**
	 * @param NPNr north player number
	 * @param OwPNr east player number
	 */
	void setPNrNO(int NPNr, int OwPNr);

	/**
	 * @param SPNr south player number
	 * @param WPNr west player number
	 */
	void setPNrSW(int SPNr, int WPNr);

	/**
	 * verfuegbares Board
	 * 
	 * @param i
	 */
	void setVerfBoard(int i);
}
