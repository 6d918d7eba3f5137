package de.fenvarex.turnier.upload;

import de.fenvarex.common.ScoringType;

/**
 * Represents a penalty for all platforms
 *
 */
public interface IPenalty extends Uploadable {
	/**
	 * Round infos
	 * 
	 * @return Round
	 */
	int getDurchgang();

	/**
	 * Player number
	 * 
	 * @param pNr
	 */
	void setPNr(int pNr);

	/**
	 * Player number
	 * 
	 * @return
	 */
	int getPNr();

	/**
	 * Comment
	 * 
	 * @param bem
	 */
	void setBemerkung(String bem);

	/**
	 * Comment
	 * 
	 * @return
	 */
	String getBemerkung();

	/**
	 * bye
	 * 
	 * @param bye
	 */
	void setBye(double bye);

	/**
	 * bye
	 * 
	 * @return
	 */
	String getBye(ScoringType.Scoreart sa);

	/**
	 * Penalty
	 * 
	 * @param strafe
	 */
	void setStrafe(double strafe);

	/**
	 * Penalty
	 * 
	 * @return
	 */
	String getStrafe(ScoringType.Scoreart sa);

	/**
	 * Bonus;
	 * 
	 * @param bonus
	 */
	void setBonus(double bonus);

	/**
	 * Bonus;
	 * 
	 * @return
	 */
	String getBonus(ScoringType.Scoreart sa);
}
