package de.fenvarex.turnier.upload;

import de.fenvarex.common.ScoringType;

/**
 * Represents results (intermediate/final/butler) for a team
 *
 */
public interface ITurnierRes extends Uploadable {
	/**
	 * Platz und alter Platz setter
	 * 
	 * @param who
	 * @param old
	 */
	void setRang(int who, int old);

	/**
	 * Bezeichnung setter
	 * 
	 * @param getback
	 */
	void setBezeichnung(String getback);

	/**
	 * Auf oder Abstieg setter
	 * 
	 * @param Auf
	 * @param ab
	 */
	void setUpDown(String Auf, String ab);

	/**
	 * Name
	 * 
	 * @param name
	 */
	void setSpieler(String name);

	/**
	 * Startnummer
	 * 
	 * @param stnr
	 */
	void setStNr(int stnr);

	/**
	 * Gruppennummer
	 * 
	 * @param index
	 */
	void setGruppe(int index);

	/**
	 * Gegnergruppennummer
	 * 
	 * @param index
	 */
	void setGegnGruppe(int index);

	/**
	 * Punkte
	 * 
	 * @param pkte
	 */
	void setPunkte(double pkte);

	/**
	 * Prozent
	 * 
	 * @param prozent
	 */
	void setProzent(double prozent);

	/**
	 * IMPs Away Boards
	 * 
	 * @param iawb
	 */
	void setIMPAwayBoards(double iawb);

	/**
	 * Getter
	 * 
	 * @return
	 */
	String getRang();

	/**
	 * Getter
	 * 
	 * @return
	 */
	String getBezeichnung();

	/**
	 * Getter
	 * 
	 * @return
	 */
	String getUpDown();

	/**
	 * Getter
	 * 
	 * @return
	 */
	String getSpieler();

	/**
	 * Kennung
	 * 
	 * @return
	 */
	String getKennung();

	/**
	 * Getter
	 * 
	 * @return
	 */
	int getStNr();

	/**
	 * Getter
	 * 
	 * @return
	 */
	int getGruppe();

	/**
	 * Getter
	 * 
	 * @return
	 */
	int getGegnGruppe();

	/**
	 * Points are set as a double but returned as text that depends on the scoring type passed in.
	 */
	String getPunkte(ScoringType.Scoreart sa);

	/**
	 * Like getPunkte: the percentage is set as a double and returned as text for the given scoring
	 * type.
	 */
	String getProzent(ScoringType.Scoreart sa);

	/**
	 * Unlike points and percentage, this comes back as a plain double and takes no scoring type.
	 */
	double getIMPAwayBoards();
}
