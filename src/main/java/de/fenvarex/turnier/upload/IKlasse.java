package de.fenvarex.turnier.upload;

import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.IMinKlasse;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a class to be uploaded
 *
 */
public interface IKlasse extends IMinKlasse {
	/**
	 * Create String for csv Upload
	 * 
	 * @return
	 */
	String getCSV();

	/**
	 * Teilnehmerlist getter
	 * 
	 * @return
	 */
	List<IUplTeilnehmerUnit> getTeilnehmer();

	/**
	 * create header (teams-table) with this upload
	 * 
	 * @param create
	 */
	void setHeadUpload(boolean create);

	/**
	 * may header (teams-table) be uploaded
	 * 
	 * @return
	 */
	boolean shouldUploadHead();

	/**
	 * getDurchgaenge
	 * 
	 * @return
	 */
	List<IDurchgang> getDurchgaenge();

	/**
	 * Create Durchgang
	 * 
	 * @param durchgang
	 * @return
	 */
	IDurchgang createDurchgang(int durchgang);

	/**
	 * Create TeilnehmerUnit
	 * 
	 * @return
	 */
	IUplTeilnehmerUnit createTUnit();

	/**
	 * Clean internal variables after building the upload-array
	 */
	void clean();

	/**
	 * Check if this class is usable for upload
	 * 
	 * @return
	 */
	boolean isUsable();

	/**
	 * Prepare upload
	 */
	void PreparetoUpload();

	/**
	 * Create Upload for the given round
	 * 
	 * @param hrnd
	 * @return
	 */
	List<DBVLogable> UploadRnd(int hrnd);

	/**
	 * upl-list for upload
	 * 
	 * @return
	 */
	List<Uploadable> getUPLList();

	/**
	 * Clear upl-list for upload
	 */
	void clearUPLList();

	/**
	 * clear list of changed rows
	 */
	void clearUpdateList();

	/**
	 * UPDATE data, after upload started
	 * 
	 * @return
	 */
	public ArrayList<DBVLogable> Update();

	/**
	 * add row to update
	 * 
	 * @param row
	 */
	void addUpdateList(Uploadable row);

	/**
	 * Upload penalties for round
	 * 
	 * @param rnd
	 */
	void updatePenaltyForRnd(int rnd);

	/**
	 * Upload boards for round
	 * 
	 * @param rnd
	 */
	void uploadDealsForRnd(int rnd);

	/**
	 * Create upload string for csvupload
	 * 
	 * @return
	 */
	String getUploadString();

	/**
	 * Butlerliste
	 * 
	 * @return
	 */
	List<ITurnierRes> getButler();

	/**
	 * Ergebnisliste
	 * 
	 * @return
	 */
	List<ITurnierRes> getErgebnis();

	/**
	 * Butlerliste
	 * 
	 * @return
	 */
	ITurnierRes createButlerRes();

	/**
	 * Ergebnisliste
	 * 
	 * @return
	 */
	ITurnierRes createFinRes();
}
