/*
 * Declares getters and setters for a record keyed by ID and turnier. The record carries a number,
 * a round count, a CP factor, a flag, a table count, a score time, a label, a top value, program
 * text and a scoring type. getArt and getScoreart return the two enum types that make up
 * ScoringType, and setScoringType accepts either a whole ScoringType or those two parts.
 */
package de.fenvarex.common;

import java.util.Date;

public interface IMinKlasse {

	public abstract ScoringType getType();

	public abstract void setNr(int nr);

	public abstract void setAnzDurchgaenge(int anzDurchgaenge);

	public abstract void setCPFaktor(int cPFaktor);

	public abstract void setFlag(int flag);

	public abstract void setTische(int tische);

	public abstract void setID(long id);

	public abstract void setTurnier(long turnier);

	public abstract void setScorezeit(Date scorezeit);
	
	public abstract void setBezeichnung(String bezeichnung);
	
	public abstract void setTop(int top);
	
	 public abstract void setProgram (String s);

	public abstract int getNr();

	public abstract int getAnzDurchgaenge();
	
	public abstract ScoringType.Scoreart getScoreart();
	
	public abstract void setScoringType(ScoringType scoringType);
	
	public abstract void setScoringType(ScoringType.Art art, ScoringType.Scoreart scoreart);

	public abstract int getCPFaktor();

	public abstract int getFlag();

	public abstract int getTische();

	public abstract long getID();

	public abstract long getTurnier();

	public abstract Date getScorezeit();

	public abstract ScoringType.Art getArt();

	public abstract String getBezeichnung();

	public abstract int getTop();

	public abstract String getProgram();

}
