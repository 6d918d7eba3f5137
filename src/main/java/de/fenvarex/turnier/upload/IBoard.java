/*
 * Represents one board as an Uploadable: ID, number, round, vulnerability and dealer, settable
 * par, DD and distribution strings, and its result list with a factory for new results.
 */
package de.fenvarex.turnier.upload;

import java.util.List;

public interface IBoard extends Uploadable {
	
    
	
	int getID();
	int getNr();
	int getRnd();
	byte getVul();
	byte getDealer();
	
	public void setPar(String par);
	public String getDD();
	public void setDD(String dd);
	public String getPar();
	public String[] getDists();

	public void setDist(String[] dists);
	public List<IBoardRes> getBoardRes();
	
	public IBoardRes createBrdRes();
	
	boolean isInitDeal();
	
}
