/*
 * Represents one team match between a home and a visiting team number in a round, and owns its
 * segments. IMPs are kept as tenths in ints, with an optional second "split" value; score points
 * are kept as doubles and scaled per Scoreart when written. Override strings set by setDefIMPSP
 * replace the computed values in getCSV, getUploadString and the getters.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.ScoringType.Scoreart;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.ISegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UplMatch implements IMatch{

	/**
	 * IMPs are stored times ten and rounded: hhIMP and vhIMP hold the first value, hvIMP and vvIMP
	 * the split second value.
	 */
	protected int Homenr,VisitNr,hhIMP,hvIMP,vhIMP,vvIMP;
	protected double hSP,vSP;
	protected int Nr,Flag;
	protected ArrayList<ISegment> Segmente=new ArrayList<>();

	protected int Durchgang,AnzSegmente,AnzBoards;
	
	protected long Klasse=0;
	

	/**
	 * When these are not null, they are written as given instead of the computed IMPs or SP.
	 */
	protected String defHIMP=null,defVIMP=null,defHSP=null,defVSP=null;
	protected boolean split=false;
	
	public UplMatch(int durch,int nr){
		Durchgang=durch;
		Nr=nr;
	}
	
	/**
	 * TeamIMPs gives "-1", TeamSP25 gives tenths (15.5 becomes "155"), TeamSP20 gives thousandths
	 * (14.5 becomes "14500"), and any other Scoreart truncates (7.9 becomes "7").
	 */
	protected String getHomeSP(Scoreart sc){
		if(defHSP!=null)return defHSP;
		switch(sc){
		case TeamIMPs:
			return "-1";
		case TeamSP25:
			return (int)Math.round(10*hSP)+"";
		case TeamSP20:
			return (int)Math.round(1000*hSP)+"";
		}
		return (int)hSP+"";
	}
	
	protected String getVisitSP(Scoreart sc){
		if(defVSP!=null)return defVSP;
		switch(sc){
		case TeamIMPs:
			return "-1";
		case TeamSP25:
			return (int)Math.round(10*vSP)+"";
		case TeamSP20:
			return (int)Math.round(1000*vSP)+"";
		}
		return (int)vSP+"";
	}
	

	@Override
	public String getCSV(Scoreart sc){
		// An IMP cell holds the override if set, otherwise "hh;hv" when split, otherwise hh;
		// setIMP(3.2,…) with setSplit(1.5,…) gives '32;15'.
		return Durchgang+","+Homenr+","+VisitNr+",'"+
				(defHIMP==null?(split?hhIMP+";"+hvIMP:hhIMP):defHIMP)+"','"+
				(defVIMP==null?(split?vhIMP+";"+vvIMP:vhIMP):defVIMP)+"','"+
				getHomeSP(sc)+"','"+getVisitSP(sc)+"',"+
				AnzBoards+","+AnzSegmente+","+ Nr+","+Flag+"\n";
	}
	public void setNr(int nr) {
		Nr=nr;
	}

	@Override
	public long getKlasse() {
		return Klasse;
	}

	@Override
	public void setKlasse(long KlID) {
		Klasse=KlID;
	}

	

	public void setDefIMPSP(String hIMP, String vIMP, String hSP, String vSP) {
		// Missing SP overrides become "-10", so after this call the SP getters always return an
		// override, while a null IMP override still falls back to the computed value.
		if(hSP==null)hSP="-10";
		if(vSP==null)vSP="-10";
		defHIMP=hIMP;
		defVIMP=vIMP;
		defHSP=hSP;
		defVSP=vSP;
	}

	@Override
	public void setIMP(double home, double visit, double homeSP, double visitSP) {
		// Does not change split, so a split set earlier stays in effect.
		hhIMP=(int) Math.round(10*home);
		vhIMP=(int) Math.round(10*visit);
		hSP=homeSP;
		vSP=visitSP;
	}

	@Override
	public void setSplit(Double homeimp, Double visitimp) {
		// If either value is null, split is turned off; old second values are kept but no longer
		// written.
		if(homeimp==null || visitimp==null){
			split=false;
		}else{
			split=true;
			hvIMP=(int) Math.round(10*homeimp);
			vvIMP=(int) Math.round(10*visitimp);
		}
	}

	@Override
	public String getUploadString(Scoreart sc) {
		// Same values as getCSV but in a different order, with the class ID first and the SP at
		// the end.
		return "MTC "+Klasse+" "+Durchgang+" "+Homenr+" "+VisitNr+" "+
				(defHIMP==null?(split?hhIMP+";"+hvIMP:hhIMP):defHIMP)+" "+
				(defVIMP==null?(split?vhIMP+";"+vvIMP:vhIMP):defVIMP)+" "+
				AnzBoards+" "+AnzSegmente+" "+Nr+" "+Flag+" "+
				(defHSP==null?getHomeSP(sc):defHSP)+" "+
				(defVSP==null?getVisitSP(sc):defVSP);
	}


	public void addSegment(ISegment e,boolean newnr){
		// Rejects a segment belonging to another match; with newnr it is numbered after the
		// existing ones, so with 2 segments it gets 3.
		if(e.getMtcNr()!=Nr)throw new IllegalArgumentException("Segment.matchnr does not match Nr");
		if(newnr)e.setNr(Segmente.size()+1);
		Segmente.add(e);
	}

	

	@Override
	public int getRnd() {
		return Durchgang;
	}

	@Override
	public ISegment createSegment() {
		// The new segment carries this match's round and number, so it passes the check in
		// addSegment.
		ISegment se=new UplSegment(Durchgang, Nr);
		Segmente.add(se);
		return se;
	}

	@Override
	public List<ISegment> getSegments() {
		return Collections.unmodifiableList(Segmente);
	}

	@Override
	public String getIMP(boolean home) {
		if(home)
			return defHIMP==null?(split?hhIMP+";"+hvIMP:hhIMP+""):defHIMP;
		return defVIMP==null?(split?vhIMP+";"+vvIMP:vhIMP+""):defVIMP;
	}

	@Override
	public String getSP(Scoreart sc) {
		// Joins both sides with "-", for example "155-95".
		return getHomeSP(sc)+"-"+getVisitSP(sc);
	}

	@Override
	public void setTeamNr(int home, int visit) {
		Homenr=home;
		VisitNr=visit;
	}

	@Override
	public int getNr() {
		return Nr;
	}

	@Override
	public int getHomeNr() {
		return Homenr;
	}

	@Override
	public int getVisitNr() {
		return VisitNr;
	}

	@Override
	public void setAnzBoards(int anz) {
		AnzBoards=anz;
	}

	@Override
	public int getAnzBoards() {
		return AnzBoards;
	}

	@Override
	public void setAnzSegmente(int anz) {
		AnzSegmente=anz;
	}

	@Override
	public int getAnzSegmente() {
		return AnzSegmente;
	}

	@Override
	public void setFlag(int f) {
		Flag=f;
	}

	@Override
	public int getFlag() {
		return Flag;
	}

	@Override
	public String getSP(Scoreart sc, boolean home) {
		return home?(defHSP==null?getHomeSP(sc):defHSP):(defVSP==null?getVisitSP(sc):defVSP);
	}

}
