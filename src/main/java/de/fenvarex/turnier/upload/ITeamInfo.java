package de.fenvarex.turnier.upload;

/**
 * Represents a team for the database
 *
 */
public interface ITeamInfo extends Uploadable {
	/**
	 * startnumber of the team
	 * 
	 * @return
	 */
	int getStNr();

	/**
	 * NPC setter
	 * 
	 * @param _npcNSv vname
	 * @param _npcNSn nname
	 */
	void setNPC(String _npcNSv, String _npcNSn);

	/**
	 * Land
	 * 
	 * @return
	 */
	int getLand();

	/**
	 * Land
	 * 
	 * @param land
	 */
	void setLand(int land);

	/**
	 * getter npc
	 * 
	 * @return
	 */
	String getNPC();

	/**
	 * getter npcebl
	 * 
	 * @return
	 */
	String getNPCEBL();

	/**
	 * Trainer
	 * 
	 * @param vname
	 * @param nname
	 */
	void setCoach(String vname, String nname);

	/**
	 * Trainer
	 * 
	 * @return
	 */
	String getCoach();

	/**
	 * getter coachebl
	 * 
	 * @return
	 */
	String getCoachEBL();

	/**
	 * Teamname in case of team tournaments
	 * 
	 * @param teamname
	 */
	void setTeamname(String teamname);

	/**
	 * Teamname in case of team tournaments
	 * 
	 * @return
	 */
	String getTeamname();

	/**
	 * Teampasswort
	 * 
	 * @param string
	 */
	void setPassword(String string);

	/**
	 * Read side of setPassword. The two names differ, so look for both when changing how the team
	 * password is stored or uploaded.
	 */
	String getPw();
}
