/*
 * Holds one class of a tournament with its header data, participants, rounds and final results,
 * and turns them into a sectioned CSV text, a one-line upload record and upload lists for
 * DBVUploadClient. The create and add methods build the tree of rounds, matches, segments, boards
 * and results. PreparetoUpload flattens that tree into UPLList, and Update stamps every entry with
 * the current ID, uploads it and then sends the deferred updates. The scoring type must be set
 * before getCSV, getUploadString, getScoreart or getArt are called, because each of them reads
 * type.
 */
package de.fenvarex.turnier.upload.implementation;

import de.fenvarex.common.DBVLogable;
import de.fenvarex.common.ScoringType;
import de.fenvarex.common.ScoringType.Art;
import de.fenvarex.common.ScoringType.Scoreart;
import de.fenvarex.turnier.upload.DBVUploadClient;
import de.fenvarex.turnier.upload.IBoard;
import de.fenvarex.turnier.upload.IBoardRes;
import de.fenvarex.turnier.upload.IDurchgang;
import de.fenvarex.turnier.upload.IKlasse;
import de.fenvarex.turnier.upload.IMatch;
import de.fenvarex.turnier.upload.IPenalty;
import de.fenvarex.turnier.upload.ISegment;
import de.fenvarex.turnier.upload.ITurnierRes;
import de.fenvarex.turnier.upload.IUplTeilnehmerUnit;
import de.fenvarex.turnier.upload.Uploadable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UplKlasse implements IKlasse{
	protected int Nr;
	protected int AnzDurchgaenge;
	protected int Tische;
	protected ScoringType type;
	protected String Bezeichnung;
	protected String Program;
	/**
	 * Final results get tag "E" from createFinRes and butler results get tag "B" from
	 * createButlerRes.
	 */
	private List<ITurnierRes> Endergebnis=new ArrayList<>(),EndButler=new ArrayList<>();
	protected List<IDurchgang> Durchgaenge=new ArrayList<>();
	protected int Flag=0,Top;
	private List<IUplTeilnehmerUnit> Spieler=new ArrayList<>();
	protected int CPFaktor;
	
	//Upload-Members
	protected long ID=0;
	protected long Turnier;
	/**
	 * Gescort and Geprueft are written as 1 or 0, and shouldupl is only read back through
	 * shouldUploadHead.
	 */
	protected boolean Gescort=false,Geprueft=false,shouldupl=true;
	protected Date Scorezeit=null;
	private List<Uploadable> UpdateList=new ArrayList<>();
	/**
	 * Stays null until PreparetoUpload or addToUPL runs, so getUPLList can tell "never prepared"
	 * apart from an empty list.
	 */
	protected List<Uploadable> UPLList = null;
	/**
	 * Holds round numbers whose penalty lists Update deletes and uploads again; addUpdateList
	 * keeps each number in it once.
	 */
	private List<Integer> updatePenRnds=new ArrayList<>();
	
	@Override
	public String getCSV() {
		String ret="#Klassen\n";
		// The header row goes first; a null Scorezeit is written as an unquoted NULL, otherwise as
		// the quoted formatted time.
		ret=ret+getNr()+",'"+getBezeichnung()+"',"+getAnzDurchgaenge()+",'"+type.getArtString()+"',"+
				type.getScoreIntVal()+","+getCPFaktor()+","+getTische()+","+getTop()+
				",'"+ getProgram()+"',"+(Scorezeit==null?"NULL":"'"+GetFullScorezeit()+"'")
				+","+(Gescort?1:0)+","+(Geprueft?1:0)+","+getFlag()+"\n";
		
		// These collectors gather the children of every round, so each section below is written as
		// one block after all rounds.
		List<IMatch> ma=new ArrayList<>();
		List<ISegment> se=new ArrayList<>();
		List<ITurnierRes> re=new ArrayList<>();
		List<IPenalty> pe=new ArrayList<>();
		List<IBoard> bo=new ArrayList<>();
		List<IBoardRes> be=new ArrayList<>();
		
		// In the #Ergebnisse section, butler results come before final results.
		re.addAll(getButler());
		re.addAll(getErgebnis());
		
		ret=ret+"#Spieler\n";
		for(IUplTeilnehmerUnit tu:Spieler)ret=ret+tu.getCSV(type.getScoreart());
		ret=ret+"#Durchgang\n";
		for(IDurchgang pd:getDurchgaenge()){
			pd.getCSV(type.getScoreart());
			ma.addAll(pd.getMatches());
			for(IMatch m:pd.getMatches())se.addAll(m.getSegments());
			bo.addAll(pd.getBoards());
			for(IBoard br:pd.getBoards())be.addAll(br.getBoardRes());
			pe.addAll(pd.getStrafen());
			ret=ret+pd.getCSV(type.getScoreart());
		}
		
		ret=ret+"#Kaempfe\n";
		for(IMatch m:ma)ret+=m.getCSV(type.getScoreart());
		ret=ret+"#Segmente\n";
		for(ISegment m:se)ret+=m.getCSV(type.getScoreart());
		ret=ret+"#Verteilungen\n";
		for(IBoard m:bo)ret+=m.getCSV(type.getScoreart());
		ret=ret+"#Boards\n";
		for(IBoardRes m:be)ret+=m.getCSV(type.getScoreart());
		for(IPenalty m:pe)ret+=m.getCSV(type.getScoreart());
		
		ret=ret+"#Ergebnisse\n";
		for(ITurnierRes m:re)ret+=m.getCSV(type.getScoreart());
		
		
		
		return ret;
	}
	
	@Override
	public List<Uploadable> getUPLList(){
		if(UPLList==null)return null;
		return Collections.unmodifiableList(UPLList);
	}
	@Override
	public void clean(){
		// After a remove, i is decremented so the element that shifted into slot i is checked too.
		// For example, with rounds [A without boards, B], A is removed at i=0, i becomes -1, then
		// 0, and B is checked.
		for(int i=0;i<Durchgaenge.size();i++){
			IDurchgang d=Durchgaenge.get(i);
			// For non-pair scoring, a round without matches is dropped; any round without boards
			// is dropped whatever the type.
			if(!type.isPair()){
				if(d.getMatches().isEmpty()){
					Durchgaenge.remove(i--);
					continue;
				}
			}
			if(d.getBoards().isEmpty())
				Durchgaenge.remove(i--);
		}
	}
	@Override
	public boolean isUsable(){
		if(Spieler.size()==0)return false;
		if(Durchgaenge.size()==0)return false;
		return true;
	}
	protected String GetFullScorezeit() {
		if (Scorezeit != null) {
			// Uses a 24-hour pattern; a missing time gives the all-zero text instead.
			DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return df.format(Scorezeit); 
		}
		return "0000-00-00 00:00:00";
	}
	
	public UplKlasse(int nr){
		Nr=nr;
	}
	@Override
	public void PreparetoUpload(){
		// Builds a new list on each call, replacing any earlier one. Order: participants, their
		// team infos, rounds, final results, then per-round results, boards, matches, segments and
		// board results, so rounds precede their boards and matches, and these precede their
		// segments and board results.
		UPLList=new ArrayList<>();
		UPLList.addAll(getTeilnehmer());
		for(IUplTeilnehmerUnit tu:getTeilnehmer()){
			if(tu.getTeamInfo()!=null)
				UPLList.add(tu.getTeamInfo());
		}
		UPLList.addAll(getDurchgaenge());
		UPLList.addAll(EndButler);
		UPLList.addAll(Endergebnis);
		ArrayList<IBoard> boards=new ArrayList<>();
		ArrayList<IMatch> mtcs=new ArrayList<>();
		for(IDurchgang d:Durchgaenge){
			UPLList.addAll(d.getZwRes());
			UPLList.addAll(d.getButler());
			UPLList.addAll(d.getDuRes());
			boards.addAll(d.getBoards());
			mtcs.addAll(d.getMatches());
		}
		UPLList.addAll(boards);
		UPLList.addAll(mtcs);
		for(IMatch m:mtcs){
			UPLList.addAll(m.getSegments());
		}
		for(IBoard b:boards){
			UPLList.addAll(b.getBoardRes());
		}
	}

	@Override
	public List<DBVLogable> UploadRnd(int rnd){
		ArrayList<Uploadable> upls=new ArrayList<>();
		// GetRndIndxByNr gives -1 for an unknown round number, and get(-1) then throws
		// IndexOutOfBoundsException.
		IDurchgang temp=Durchgaenge.get(GetRndIndxByNr(rnd));
		upls.add(temp);
		upls.addAll(temp.getZwRes());
		upls.addAll(temp.getButler());
		upls.addAll(temp.getDuRes());
		upls.addAll(temp.getBoards());
		upls.addAll(temp.getMatches());
		for(IBoard b:temp.getBoards())upls.addAll(b.getBoardRes());
		for(IMatch m:temp.getMatches())upls.addAll(m.getSegments());
		// Uploads at once with the same per-round ordering as PreparetoUpload and does not touch
		// UPLList.
		return DBVUploadClient.UploadParts(upls, getScoreart());
	}
	public void addToUPL(Uploadable up){
		// Creates the list on demand, so single entries can be queued without PreparetoUpload.
		if(UPLList==null)
			UPLList=new ArrayList<Uploadable>();
		UPLList.add(up);
	}
	@Override
	public void clearUPLList(){
		if(UPLList!=null)
			UPLList.clear();
	}
	
	@Override
	public ArrayList<DBVLogable> Update()
	{
		ArrayList<DBVLogable> ret=new ArrayList<DBVLogable>();
		if(UPLList != null){
			for(int i=0;i<UPLList.size();i++){
				Uploadable up=UPLList.get(i);
				// Each entry receives whatever ID holds at call time, which is 0 until setID is
				// called.
				up.setKlasse(ID);
				UPLList.set(i, up);
			}
			ret.addAll(DBVUploadClient.UploadParts(UPLList, getScoreart()));
			// Clearing after the upload keeps the next Update from sending the same entries again.
			UPLList.clear();
		}
		// UpdateList is not emptied here; clearUpdateList does that.
		ret.addAll(DBVUploadClient.Update(UpdateList, getScoreart()));
		// For each queued round, old penalties are deleted first; the current list is uploaded
		// only if the round still exists, because an index of -1 skips the upload.
		for(Integer i:updatePenRnds){
			DBVUploadClient.DeletePenalty(ID, i);
			int idx=GetRndIndxByNr(i);
			if(idx>=0)
				DBVUploadClient.UploadParts(Durchgaenge.get(idx).getStrafen(), getScoreart());
		}
		updatePenRnds.clear();
		return ret;
	}
	/**
	 * Linear search that returns the index of the first round with that number, or -1.
	 */
	public int GetRndIndxByNr(int dnr){
		for(int d=0;d<Durchgaenge.size();d++)
			if(Durchgaenge.get(d).getNr()==dnr)return d;
		return -1;
	}


	@Override
	public String getUploadString(){
		// An ID of 0 or below is sent as NULL; text fields pass through stringify and are quoted.
		return "CLS "+(ID>0? ID:"NULL")+" "+Turnier+" "+Nr+" \""+DBVUploadClient.stringify(Bezeichnung)+"\" "+
				AnzDurchgaenge+" "+type.getArtString()+" "+type.getScoreIntVal()+" "+CPFaktor+" "+
				Tische+" "+Top+" "+(Gescort?1:0)+" "+(Geprueft?1:0)+" "+Flag+" \""+DBVUploadClient.stringify(Program)+"\" "+GetFullScorezeit();
	}
	

	public void setGescortGeprueft(boolean sc,boolean pr){
		Gescort=sc;
		Geprueft=pr;
	}


	@Override
	public int getNr() {
		return Nr;
	}
	@Override
	public int getAnzDurchgaenge() {
		return AnzDurchgaenge;
	}
	@Override
	public int getCPFaktor() {
		return CPFaktor;
	}
	@Override
	public int getFlag() {
		return Flag;
	}
	@Override
	public int getTische() {
		return Tische;
	}
	@Override
	public long getID() {
		return ID;
	}

	@Override
	public long getTurnier() {
		return Turnier;
	}

	@Override
	public Date getScorezeit() {
		return Scorezeit;
	}
	@Override
	public Art getArt() {
		return type.getArt();
	}
	@Override
	public String getBezeichnung() {
		return Bezeichnung;
	}
	@Override
	public int getTop() {
		return Top;
	}
	@Override
	public String getProgram() {
		return Program;
	}
	@Override
	public List<ITurnierRes> getButler(){
		return Collections.unmodifiableList(EndButler);
	}
	@Override
	public List<ITurnierRes> getErgebnis(){
		return Collections.unmodifiableList(Endergebnis);
	}
	@Override
	public void setNr(int nr) {
		Nr = nr;
	}
	@Override
	public void setAnzDurchgaenge(int anz) {
		AnzDurchgaenge = anz;
	}
	@Override
	public void setCPFaktor(int cp) {
		CPFaktor = cp;
	}
	@Override
	public void setFlag(int fl) {
		Flag = fl;
	}
	@Override
	public void setTische(int ti) {
		Tische=ti;
	}
	@Override
	public void setID(long id){
		ID=id;
	}
	@Override
	public void setTurnier(long id) {
		Turnier=id;
	}

	@Override
	public void setScorezeit(Date d) {
		Scorezeit=d;
	}

	@Override
	public void setBezeichnung(String b) {
		Bezeichnung=b;
	}

	@Override
	public void setTop(int t) {
		Top=t;
	}

	@Override
	public void setProgram(String s) {
		Program=s;
	}
	public void addButler(ITurnierRes b){
		EndButler.add(b);
	}
	public void addErgebnis(ITurnierRes e){
		Endergebnis.add(e);
	}

	@Override
	public void clearUpdateList() {
		UpdateList.clear();
	}

	/**
	 * Main-methode to access update-methods
	 * adds Uploadable to update-list, which Update() passes to DBVUploadClient.Update(update-list); other types use different update methods
	 * currently implemented:
	 * > if(IPenalty): holds Round-numbers with necessary penalty-updates(deletes penalty for each round in db and uploads new penalty-list)
	 */
	@Override
	public void addUpdateList(Uploadable u) {
		// Penalties are queued by round number rather than as objects, so two penalties of round 3
		// leave just [3] in updatePenRnds. All other types go to UpdateList.
		if(IPenalty.class.isAssignableFrom(u.getClass())){
			if(!updatePenRnds.contains(((IPenalty)u).getDurchgang()))
				updatePenRnds.add(((IPenalty)u).getDurchgang());
		}else UpdateList.add(u);
		
	}

	@Override
	public Scoreart getScoreart() {
		return type.getScoreart();
	}

	/**
	 * Methode to update the penalty of one round(deletes old ones at DB and uploads all new ones).
	 * To be used if something with the penalty-list changed.
	 * @param nr Number of the Round whose penalty-list have to be updated
	 */
	@Override
	public void updatePenaltyForRnd(int nr) {
		// Works immediately instead of waiting for Update; an unknown round number makes get(-1)
		// throw before anything is deleted.
		IDurchgang d=Durchgaenge.get(GetRndIndxByNr(nr));
		DBVUploadClient.DeletePenalty(ID, nr);
		DBVUploadClient.UploadParts(d.getStrafen(), getScoreart());
	}
	
	/**
	 * Methode to update one rounds's deal.
	 * All deals of the round are deleted in DB, then deals in Durchgang are uploaded again
	 * @param nr Number of the Round whose deals have to be updated
	 */
	@Override
	public void uploadDealsForRnd(int nr) {
		// Deletes first, then uploads the round's current boards; an unknown round throws before
		// the delete.
		IDurchgang d=Durchgaenge.get(GetRndIndxByNr(nr));
		DBVUploadClient.DeleteDeals(ID, nr);
		DBVUploadClient.UploadParts(d.getBoards(), getScoreart());
	}
	
	//Getter/Setter for Durchgang
	@Override
	public List<IDurchgang> getDurchgaenge(){
		return Collections.unmodifiableList(Durchgaenge);
	}
	public void addDurchgang(IDurchgang d){
		Durchgaenge.add(d);
	}
	
	//Getter/Setter for TeilnehmerUnit
	@Override
	public List<IUplTeilnehmerUnit> getTeilnehmer(){
		return Collections.unmodifiableList(Spieler);
	}
	public void addTeilnehmer(IUplTeilnehmerUnit tu){
		Spieler.add(tu);
	}

	@Override
	public IDurchgang createDurchgang(int nr) {
		// Each create method registers the new child in this class's list before returning it, so
		// the caller fills in an object that is already part of the tree.
		IDurchgang ret=new UplDurchgang(nr);
		Durchgaenge.add(ret);
		return ret;
	}

	@Override
	public IUplTeilnehmerUnit createTUnit() {
		IUplTeilnehmerUnit ret=new UplTeilnehmerUnit();
		Spieler.add(ret);
		return ret;
	}

	@Override
	public ITurnierRes createButlerRes() {
		ITurnierRes ret = new UplTurnierergebnis("B");
		EndButler.add(ret);
		return ret;
	}

	@Override
	public ITurnierRes createFinRes() {
		ITurnierRes ret = new UplTurnierergebnis("E");
		Endergebnis.add(ret);
		return ret;
	}
	
	@Override
	public void setHeadUpload(boolean upl) {
		shouldupl=upl;
	}
	@Override
	public boolean shouldUploadHead() {
		return shouldupl;
	}

	@Override
	public ScoringType getType() {
		return type;
	}

	@Override
	public void setScoringType(ScoringType st) {
		type=st;
	}

	@Override
	public void setScoringType(Art a, Scoreart s) {
		// Replaces any earlier scoring type with a new one built from the two parts.
		type=new ScoringType(a, s);
	}
	
}
