package de.fenvarex.turnier.upload;

import de.fenvarex.common.ITeilnehmerUnit;

/**
 * Represents a team to be uploaded
 *
 */
public interface IUplTeilnehmerUnit extends Uploadable, ITeilnehmerUnit {

	/**
	 * gets the teaminfo
	 * 
	 * @return
	 */
	public ITeamInfo getTeamInfo();

	/**
	 * setter of the teaminfo attribute
	 * 
	 * @param teamInfo
	 */
	public void setTeamInfo(final ITeamInfo teamInfo);

	/**
	 * Startnumber of the team
	 * 
	 * @param startnr
	 */
	void setStartnr(int startnr);

	/**
	 * Country of the team
	 * 
	 * @param land
	 */
	@Override
	void setLand(int land);

	/**
	 * Initialize Team infos
	 */
	void initTeamInfo();

	/**
	 * Takes the CP info as text. The CSV reader passes the column after the eight player slots,
	 * with only the quotes removed.
	 */
	void setCP(String cp);
}
